/*
 * JPA entity with no @Table, so it maps to the default table for its class name. Each row holds
 * one person's figures for a year (rok): personal number, name and a series of double amounts.
 * Those amounts are narok, pomCast, lonska, celkem, kraceno, vybrano, zbyva, zbyvaPoKraceni,
 * narokAktualni, narokZbyva and necerpana. Four lazy many-to-one links point to the person,
 * employment record, person group and Stredisko. Every getter/setter pair is a plain field copy;
 * no setter fires a change event, and no field is computed from another here.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

@Entity
public class DovolenaCerpani extends AbstractVykaz implements Serializable {
    public static final boolean CACHEABLE = false;
    /**
     * Each constant equals the bean property name it stands for, so callers can name a property
     * without a literal string.
     */
    public static final String ID_DOVOLENA_CERPANI = "idDovolenaCerpani";
    public static final String ROK = "rok";
    public static final String OSB_CIS = "osbCis";
    public static final String JMENO = "jmeno";
    public static final String NAROK = "narok";
    public static final String POM_CAST = "pomCast";
    public static final String LONSKA = "lonska";
    public static final String CELKEM = "celkem";
    public static final String KRACENO = "kraceno";
    public static final String VYBRANO = "vybrano";
    public static final String ZBYVA = "zbyva";
    public static final String ZBYVA_PO_KRACENI = "zbyvaPoKraceni";
	public static final String NAROK_AKTUALNI = "narokAktualni";
	public static final String NAROK_ZBYVA = "narokZbyva";
    public static final String NECERPANA = "necerpana";
    public static final String OSOBA_HLAV = "osobaHlav";
    public static final String PRAC_POM_HLAV = "pracPomHlav";
    public static final String SKUP_OSOB = "skupOsob";
    public static final String STREDISKO = "stredisko";

    // Fields

    private long idDovolenaCerpani;
    private int rok;
    private String osbCis;
    private String jmeno;
    /**
     * These doubles are primitives, so they default to 0.0, and a NULL in the matching column
     * cannot be loaded into them; the columns must hold a number.
     */
    private double narok;
    private double pomCast;
    private double lonska;
    private double celkem;
    private double kraceno;
    private double vybrano;
    private double zbyva;
    private double narokAktualni;
    private double narokZbyva;
    private double zbyvaPoKraceni;
    private double necerpana;
    private OsobaHlav osobaHlav;
    private PracPomHlav pracPomHlav;
    private SkupOsob skupOsob;
    private Stredisko stredisko;

    @Id
    @Column(name = "idDovolenaCerpani")
    public long getIdDovolenaCerpani() {
        return idDovolenaCerpani;
    }

    public void setIdDovolenaCerpani(long idDovolenaCerpani) {
        this.idDovolenaCerpani = idDovolenaCerpani;
    }

    @Column(name = "rok")
    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        this.rok = rok;
    }

    @Column(name = "osbCis")
    public String getOsbCis() {
        return this.osbCis;
    }

    public void setOsbCis(String osbCis) {
        this.osbCis = osbCis;
    }

    @Column(name = "jmeno")
    public String getJmeno() {
        return this.jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    @Column(name = "narok")
    public double getNarok() {
        return narok;
    }

    public void setNarok(double narok) {
        this.narok = narok;
    }

    @Column(name = "pomCast")
    public double getPomCast() {
        return pomCast;
    }

    public void setPomCast(double pomCast) {
        this.pomCast = pomCast;
    }

    @Column(name = "lonska")
    public double getLonska() {
        return lonska;
    }

    public void setLonska(double lonska) {
        this.lonska = lonska;
    }

    @Column(name = "celkem")
    public double getCelkem() {
        return celkem;
    }

    public void setCelkem(double celkem) {
        this.celkem = celkem;
    }

    @Column(name = "kraceno")
    public double getKraceno() {
        return kraceno;
    }

    public void setKraceno(double kraceno) {
        this.kraceno = kraceno;
    }

    @Column(name = "vybrano")
    public double getVybrano() {
        return vybrano;
    }

    public void setVybrano(double vybrano) {
        this.vybrano = vybrano;
    }

    @Column(name = "zbyva")
    public double getZbyva() {
        return zbyva;
    }

    public void setZbyva(double zbyva) {
        this.zbyva = zbyva;
    }

    @Column(name = "zbyvaPoKraceni")
    public double getZbyvaPoKraceni() {
        return this.zbyvaPoKraceni;
    }

    public void setZbyvaPoKraceni(double zbyvaPoKraceni) {
        this.zbyvaPoKraceni = zbyvaPoKraceni;
    }

    public double getNarokAktualni() {
	    return narokAktualni;
    }

    public void setNarokAktualni(double narokAktualni) {
	    this.narokAktualni = narokAktualni;
    }

    public double getNarokZbyva() {
	    return narokZbyva;
    }

    public void setNarokZbyva(double narokZbyva) {
	    this.narokZbyva = narokZbyva;
    }

    @Column(name = "necerpana")
    public double getNecerpana() {
        return necerpana;
    }

    public void setNecerpana(double necerpana) {
        this.necerpana = necerpana;
    }

    /**
     * A LAZY link returns a proxy that is loaded on first use. That first use therefore needs an
     * open persistence session.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idOsobaHlav")
    public OsobaHlav getOsobaHlav() {
        return osobaHlav;
    }

    public void setOsobaHlav(OsobaHlav osobaHlav) {
        this.osobaHlav = osobaHlav;
    }

    /**
     * Lazy like the person link, joined through idPracPomHlav.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idPracPomHlav")
    public PracPomHlav getPracPomHlav() {
        return pracPomHlav;
    }

    public void setPracPomHlav(PracPomHlav pracPomHlav) {
        this.pracPomHlav = pracPomHlav;
    }

    /**
     * Lazy link to the person group, joined through idSkupOsob.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSkupOsob")
    public SkupOsob getSkupOsob() {
        return skupOsob;
    }

    public void setSkupOsob(SkupOsob skupOsob) {
        this.skupOsob = skupOsob;
    }

    /**
     * The only association here whose type comes from the ucto package rather than this one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko() {
        return this.stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }

}
