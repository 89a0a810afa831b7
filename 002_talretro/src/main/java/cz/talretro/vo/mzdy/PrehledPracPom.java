/*
 * Maps records built on AbstractVykaz, each carrying rok and mesic, a personal number and name,
 * four Calendar dates, the text fields funkce and pracRozvrhK, three double values and lazy links
 * to Osoba, PracPom, StalaMzdSloz, SkupOsob and Stredisko. Mapping goes through the getters. Every
 * setter only assigns its field and fires no change event, unlike the setters in PraceStred. Each
 * string constant holds the name of the property it refers to. No @Table is given, so the table
 * name defaults to the entity name.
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
import java.util.Calendar;

@Entity
public class PrehledPracPom extends AbstractVykaz implements
        Serializable {
    public static final boolean CACHEABLE = false;
    
    public static final String ID_PREHLED_PRAC_POM = "idPrehledPracPom";
    public static final String ROK = "rok";
    public static final String MESIC = "mesic";
    public static final String OSB_CIS = "osbCis";
    public static final String JMENO = "jmeno";
    public static final String NASTUP = "nastup";
    public static final String UKONCENI = "ukonceni";
    public static final String KONEC_ZKUS_DOBY = "konecZkusDoby";
    public static final String KONEC_URCITE_DOBY = "konecUrciteDoby";
    public static final String FUNKCE = "funkce";
    public static final String PRAC_ROZVRH_K = "pracRozvrhK";
    public static final String UVAZEK = "uvazek";
    public static final String CAST_MES = "castMes";
    public static final String CAST_HOD = "castHod";
    /**
     * OSOBA and PRAC_POM name the properties osoba and pracPom. These point to the types Osoba and
     * PracPom, not to the OsobaHlav and PracPomHlav used by PraceStred and PracPravPrumer.
     */
    public static final String OSOBA = "osoba";
    public static final String PRAC_POM = "pracPom";
    public static final String STALA_MZD_SLOZ = "stalaMzdSloz";
    public static final String SKUP_OSOB = "skupOsob";    
    public static final String STREDISKO = "stredisko";
    
    private long idPrehledPracPom;
    private int rok;
    private int mesic;
    private String osbCis;
    private String jmeno;
    /**
     * The strings and the four Calendar fields are the only scalars that can be null. rok, mesic,
     * uvazek, castMes and castHod start at zero.
     */
    private Calendar nastup;
    private Calendar ukonceni;
    private Calendar konecZkusDoby;
    private Calendar konecUrciteDoby;
    private String funkce;
    private String pracRozvrhK;
    private double uvazek;
    private double castMes;
    private double castHod;  
    private Osoba osoba;
    private PracPom pracPom;
    private StalaMzdSloz stalaMzdSloz;
    private SkupOsob skupOsob;
    private Stredisko stredisko;
    
        
    @Id
    @Column(name = "idPrehledPracPom")
    public long getIdPrehledPracPom() {
        return idPrehledPracPom;
    }

    public void setIdPrehledPracPom(long idPrehledPracPom) {
        this.idPrehledPracPom = idPrehledPracPom;
    }

    /**
     * rok is an int, so a missing year reads as 0 in memory, and mesic below behaves the same way.
     */
    @Column(name = "rok")
    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        this.rok = rok;
    }
    @Column(name = "mesic")
    public int getMesic() {
        return mesic;
    }

    public void setMesic(int mesic) {
        this.mesic = mesic;
    }
    
    @Column(name = "osbCis")
    public String getOsbCis() {
        return osbCis;
    }

    public void setOsbCis(String osbCis) {
        this.osbCis = osbCis;
    }
    
    @Column(name = "jmeno")
    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }
    
    @Column(name = "nastup")
    public Calendar getNastup() {
        return nastup;
    }

    /**
     * The setter stores the caller's Calendar reference as is, so changing that object afterwards
     * also changes this entity's value. The other three date setters behave the same way.
     */
    public void setNastup(Calendar nastup) {
        this.nastup = nastup;
    }
    
    @Column(name = "ukonceni")
    public Calendar getUkonceni() {
        return ukonceni;
    }

    public void setUkonceni(Calendar ukonceni) {
        this.ukonceni = ukonceni;
    }
    
    @Column(name = "konecZkusDoby")
    public Calendar getKonecZkusDoby() {
        return konecZkusDoby;
    }

    public void setKonecZkusDoby(Calendar konecZkusDoby) {
        this.konecZkusDoby = konecZkusDoby;
    }
    
    @Column(name = "konecUrciteDoby")
    public Calendar getKonecUrciteDoby() {
        return konecUrciteDoby;
    }

    public void setKonecUrciteDoby(Calendar konecUrciteDoby) {
        this.konecUrciteDoby = konecUrciteDoby;
    }
    
    @Column(name = "funkce")
    public String getFunkce() {
        return funkce;
    }

    public void setFunkce(String funkce) {
        this.funkce = funkce;
    }
    
    @Column(name = "pracRozvrhK")
    public String getPracRozvrhK() {
        return pracRozvrhK;
    }

    public void setPracRozvrhK(String pracRozvrhK) {
        this.pracRozvrhK = pracRozvrhK;
    }
    
    /**
     * uvazek, castMes and castHod are primitive doubles, each 0.0 on a new instance.
     */
    @Column(name = "uvazek")
    public double getUvazek() {
        return uvazek;
    }

    public void setUvazek(double uvazek) {
        this.uvazek = uvazek;
    }
    
    @Column(name = "castMes")
    public double getCastMes() {
        return castMes;
    }

    public void setCastMes(double castMes) {
        this.castMes = castMes;
    }
    
    @Column(name = "castHod")
    public double getCastHod() {
        return castHod;
    }

    public void setCastHod(double castHod) {
        this.castHod = castHod;
    }
    
    /**
     * The link is lazy, so the getter may return a proxy whose state needs an open persistence
     * context. The foreign key is stored in column idOsoba.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idOsoba")
    public Osoba getOsoba() {
        return osoba;
    }

    public void setOsoba(Osoba osoba) {
        this.osoba = osoba;
    }
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idPracPom")
    public PracPom getPracPom() {
        return pracPom;
    }

    public void setPracPom(PracPom pracPom) {
        this.pracPom = pracPom;
    }
    
    /**
     * StalaMzdSloz follows the same lazy pattern through column idStalaMzdSloz, as do SkupOsob and
     * Stredisko below through idSkupOsob and idStredisko.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStalaMzdSloz")
    public StalaMzdSloz getStalaMzdSloz() {
        return stalaMzdSloz;
    }

    public void setStalaMzdSloz(StalaMzdSloz stalaMzdSloz) {
        this.stalaMzdSloz = stalaMzdSloz;
    }
    
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSkupOsob")
    public SkupOsob getSkupOsob() {
        return skupOsob;
    }

    public void setSkupOsob(SkupOsob skupOsob) {
        this.skupOsob = skupOsob;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStredisko")
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }    
    
}
