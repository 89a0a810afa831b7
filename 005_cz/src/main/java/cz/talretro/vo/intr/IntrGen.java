/*
 * Holds the columns and lookup references shared by IntrPol and IntrRadka; as a mapped superclass
 * it has no table of its own, and each subclass table repeats these columns. The values are plain
 * text and double amounts plus nine many-to-one links to code lists: Nomen, five other code lists
 * of this package and three separate Stat roles. Mapping sits on the getters, so persistence reads
 * and writes through these accessors rather than the fields.
 */
package cz.talretro.vo.intr;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Stat;

import jakarta.persistence.Column;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

@MappedSuperclass
public class IntrGen extends WSValueObject {

    /**
     * Each constant spells exactly the name of the property it stands for, so renaming a property
     * means changing its constant too.
     */
    public static final String TYP_POHYBU_K = "typPohybuK";
    public static final String KOD_SLED = "kodSled";
    public static final String FAKT_HODNOTA = "faktHodnota";
    public static final String STAT_HODNOTA = "statHodnota";
    public static final String HMOT_MJ = "hmotMj";
    public static final String MNOZ_DOPLN = "mnozDopln";
    public static final String NAZEV_POL_CEN = "nazevPolCen";
    public static final String DIC_PARTNERA = "dicPartnera";
    public static final String NOMEN = "nomen";
    public static final String STAT_ODESL = "statOdesl";
    public static final String STAT_URC = "statUrc";
    public static final String STAT_PUVOD = "statPuvod";
    public static final String KRAJ_URC = "krajUrc";
    public static final String DOD_PODM = "dodPodm";
    public static final String OBCH_TRANS = "obchTrans";
    public static final String DRUH_DOPR = "druhDopr";
    public static final String ZVL_POH = "zvlPoh";

    private String typPohybuK;
    private String kodSled;
    /**
     * Primitive doubles cannot hold NULL, so a row with NULL in any of these four columns cannot
     * be loaded into them, and a never-set field is written as 0.0.
     */
    private double faktHodnota;
    private double statHodnota;
    private double hmotMj;
    private double mnozDopln;
    private String nazevPolCen;
    private String dicPartnera;

    /**
     * Each reference is fetched lazily: the getter can return an uninitialised proxy whose row is
     * read on first use, which needs the persistence session still open.
     */
    private Nomen nomen;
    private Stat statOdesl;
    private Stat statUrc;
    private Stat statPuvod;
    private KrajUrc krajUrc;
    private DodPodm dodPodm;
    private ObchTrans obchTrans;
    private DruhDopr druhDopr;
    private ZvlPoh zvlPoh;


    @Column(name = "typPohybuK")
    public String getTypPohybuK() {
        return typPohybuK;
    }

    /**
     * Setters here only assign; unlike Nomen.setIntrMerJed they fire no property change event.
     */
    public void setTypPohybuK(String typPohybuK) {
        this.typPohybuK = typPohybuK;
    }

    @Column(name = "kodSled")
    public String getKodSled() {
        return kodSled;
    }

    public void setKodSled(String kodSled) {
        this.kodSled = kodSled;
    }

    @Column(name = "faktHodnota")
    public double getFaktHodnota() {
        return faktHodnota;
    }

    public void setFaktHodnota(double faktHodnota) {
        this.faktHodnota = faktHodnota;
    }

    @Column(name = "statHodnota")
    public double getStatHodnota() {
        return statHodnota;
    }

    public void setStatHodnota(double statHodnota) {
        this.statHodnota = statHodnota;
    }

    @Column(name = "hmotMj")
    public double getHmotMj() {
        return hmotMj;
    }

    public void setHmotMj(double hmotMj) {
        this.hmotMj = hmotMj;
    }

    @Column(name = "mnozDopln")
    public double getMnozDopln() {
        return mnozDopln;
    }

    public void setMnozDopln(double mnozDopln) {
        this.mnozDopln = mnozDopln;
    }

    @Column(name = "nazevPolCen")
    public String getNazevPolCen() {
        return nazevPolCen;
    }

    public void setNazevPolCen(String nazevPolCen) {
        this.nazevPolCen = nazevPolCen;
    }

    @Column(name = "dicPartnera")
    public String getDicPartnera() {
        return dicPartnera;
    }

    public void setDicPartnera(String dicPartnera) {
        this.dicPartnera = dicPartnera;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idNomen")
    public Nomen getNomen() {
        return nomen;
    }

    public void setNomen(Nomen nomen) {
        this.nomen = nomen;
    }

    /**
     * The three Stat references share one target type but use separate join columns idStatOdesl,
     * idStatUrc and idStatPuvod, so each may point to a different row or to the same one.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStatOdesl")
    public Stat getStatOdesl() {
        return statOdesl;
    }

    public void setStatOdesl(Stat statOdesl) {
        this.statOdesl = statOdesl;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStatUrc")
    public Stat getStatUrc() {
        return statUrc;
    }

    public void setStatUrc(Stat statUrc) {
        this.statUrc = statUrc;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStatPuvod")
    public Stat getStatPuvod() {
        return statPuvod;
    }

    public void setStatPuvod(Stat statPuvod) {
        this.statPuvod = statPuvod;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idKrajUrc")
    public KrajUrc getKrajUrc() {
        return krajUrc;
    }

    public void setKrajUrc(KrajUrc krajUrc) {
        this.krajUrc = krajUrc;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idDodPodm")
    public DodPodm getDodPodm() {
        return dodPodm;
    }

    public void setDodPodm(DodPodm dodPodm) {
        this.dodPodm = dodPodm;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idObchTrans")
    public ObchTrans getObchTrans() {
        return obchTrans;
    }

    public void setObchTrans(ObchTrans obchTrans) {
        this.obchTrans = obchTrans;
    }


    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idDruhDopr")
    public DruhDopr getDruhDopr() {
        return druhDopr;
    }

    public void setDruhDopr(DruhDopr druhDopr) {
        this.druhDopr = druhDopr;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idZvlPoh")
    public ZvlPoh getZvlPoh() {
        return zvlPoh;
    }

    public void setZvlPoh(ZvlPoh zvlPoh) {
        this.zvlPoh = zvlPoh;
    }
}
