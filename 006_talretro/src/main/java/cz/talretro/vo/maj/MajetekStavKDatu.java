/*
 * Persists, through Jakarta Persistence, one asset's state at the end of a sub-period. That state
 * covers input and current prices in accounting and tax variants, commissioning and depreciation
 * start dates, cumulative and per-period depreciation, balances, the last depreciation dates and
 * amounts, and price-change sums. Mapping uses property access, so each getter carries its column
 * and the provider fills the entity through the setters. Eight associations (asset type, rate,
 * centre and five Ucet accounts) are lazy many-to-one joins. The class holds no logic: no value is
 * computed or checked here, and the string constants name its properties.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.vyk.AbstractVykaz;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

/**
 * Název: MajetekStavKDatu<br>
 * Popis: Zprávy majetku, jeho statistyky ke konci d&#237;lčího obdob&#237; - minimalizované Majetek.<br>
 */
@Entity
public class MajetekStavKDatu extends AbstractVykaz implements NazevAbcable, Strediskable {
    public static final boolean CACHEABLE = false;

    /**
     * Each constant is spelled exactly like the property it names, and that is the property, not
     * the column: PREDPIS_UCET_ODP is predpisUcetOdp while its column is predpisucetodp. Renaming
     * a getter/setter pair therefore means updating the matching constant too, or any string-based
     * reference to that property stops matching.
     */
    public static final String ID_MAJETEK_STAV_K_DATU = "idMajetekStavKDatu";
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String TYP_MAJETKU = "typMajetku";
    public static final String SAZBA = "sazba";
    public static final String CENA = "cena";
    public static final String CENA_DANOVA = "cenaDanova";
    public static final String CENA_AKTUALNI = "cenaAktualni";
    public static final String CENA_AKTUALNI_DAN = "cenaAktualniDan";
    public static final String DAT_ZAR = "datZar";
    public static final String STARI_POR = "stariPor";
    public static final String DAT_PUV_ZAR = "datPuvZar";
    public static final String DAT_UDAL_VYR = "datUdalVyr";
    public static final String DAT_ZAC_UCET = "datZacUcet";
    public static final String DAT_ZAC_DAN = "datZacDan";
    public static final String DANOVE_ODPISY = "danoveOdpisy";
    public static final String UCETNI_ODPISY = "ucetniOdpisy";
    public static final String DANOVE_ODPISY_OBDOBI = "danoveOdpisyObdobi";
    public static final String UCETNI_ODPISY_OBDOBI = "ucetniOdpisyObdobi";
    public static final String UCETNI_STEJNE_JAKO_DANOVE = "ucetniStejneJakoDanove";
    public static final String ZUSTATEK_DANOVY = "zustatekDanovy";
    public static final String ZUSTATEK_UCETNI = "zustatekUcetni";
    public static final String STREDISKO = "stredisko";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String PREDPIS_UCET_ODP = "predpisUcetOdp";
    public static final String DOBA_ODP_MESIC = "dobaOdpMesic";
    public static final String PRIM_UCET = "primUcet";
    public static final String PROTI_UCET_ZAR = "protiUcetZar";
    public static final String ODP_UCET = "odpUcet";
    public static final String OPRAV_UCET = "opravUcet";
    public static final String ZUST_VYRAZ_UCET = "zustVyrazUcet";
    public static final String DAT_POSL_DAN_ODPIS = "datPoslDanOdpis";
    public static final String DAT_POSL_UCET_ODPIS = "datPoslUcetOdpis";
    public static final String SUM_POSL_DAN_ODPIS = "sumPoslDanOdpis";
    public static final String SUM_POSL_UCET_ODPIS = "sumPoslUcetOdpis";
    public static final String ZMENA_CENY_ZKL = "zmenaCenyZkl";
    public static final String ZMENA_CENY_ZKL_DAN = "zmenaCenyZklDan";
    public static final String SUM_VYRAZENI = "sumVyrazeni";
    public static final String SUM_TECH_ZHODNOCENI = "sumTechZhodnoceni";
    public static final String SUM_ZMENA_VSTUPNI_CENY_DAN = "sumZmenaVstupniCenyDan";
    public static final String SUM_ZMENA_VSTUPNI_CENY_UCET = "sumZmenaVstupniCenyUcet";

    /**
     * Primitive long, so a new instance holds 0 until setIdMajetekStavKDatu is called. No
     * generator is declared on the id getter, so the value has to be assigned before the entity is
     * persisted.
     */
    private long idMajetekStavKDatu;
    /** Kód majetku */
    private String kod;
    /** Fulltextový název majetku. */
    private String nazev;
    /** Název odpisové část A */
    private String nazevA;
    /** Název odpisové část B */
    private String nazevB;
    /** Název odpisové část C */
    private String nazevC;
    /**
     * Mapped by getPredpisUcetOdp to the column predpisucetodp. Like the other double fields, it
     * starts at 0.0 and cannot represent a null value.
     */
    private double predpisUcetOdp;
    /** Odpisová skupina */
    private TypMaj typMajetku;
    /** Způsob odpisování */
    private Sazba sazba;
    /** Odpisové stredisko */
    private Stredisko stredisko;
    /** Pořizovací cena. */
    private double cena;
    /** Pořizovací cena pro daňové účely. */
    private double cenaDanova;
    /** Aktuální cena majetku. */
    private double cenaAktualni;
    /** Aktuální cena majetku pro daňové účely. */
    private double cenaAktualniDan;
    /** Datum zar. do používání. */
    private Calendar datZar;
    /** Starý počet roků používání. */
    private int stariPor;
    /** Původní datum uvedení do používaní. */
    private Calendar datPuvZar;
    /** Datum Události s ukončetím majetku. */
    private Calendar datUdalVyr;
    /** Datum zahájení odpisů pro účetní účely. */
    private Calendar datZacUcet;
    /** Datum zahájení odpisů pro d&#225;novou evidenci. */
    private Calendar datZacDan;
    /** Kumul&#225;t daňových odpisů. */
    private double danoveOdpisy;
    /** Kumul&#225;t účetních odpisů. */
    private double ucetniOdpisy;
    /** Kumul&#225;t daňových odpisů za obdobi */
    private double danoveOdpisyObdobi;
    /** Kumul&#225;t účetních odpisů za obdobi */
    private double ucetniOdpisyObdobi;
    /** Účetní odpisy jsou stejné jako d&#225;ňové. */
    private boolean ucetniStejneJakoDanove;
    /** Zůstatek daňový. */
    private double zustatekDanovy;
    /** Zůstatek účetní. */
    private double zustatekUcetni;
    /** Předepsaná doba odpisovaní (mesíce). */
    private Integer dobaOdpMesic;
    /** Primarní účet. */
    private Ucet primUcet;
    /** Proti účet u zarazení */
    private Ucet protiUcetZar;
    /** Odpisový účet. */
    private Ucet odpUcet;
    /** Oprávky účet. */
    private Ucet opravUcet;
    /** Účet zustatkové ceny při vyřazení */
    private Ucet zustVyrazUcet;
    /** Datum poslední daňového odpisu. */
    private Calendar datPoslDanOdpis;
    /** Datum poslední účetního odpisu. */
    private Calendar datPoslUcetOdpis;
    /** Částka poslední daňového odpisu. */
    private double sumPoslDanOdpis;
    /** Částka poslední účetního odpisu. */
    private double sumPoslUcetOdpis;
    /** Změna ceny zklimitem dila (technicke zhodnocení). */
    private double zmenaCenyZkl;
    /** Změna ceny zklimitem dila (technicke zhodnocení) pro DP. */
    private double zmenaCenyZklDan;

    /**
     * Each of these four totals is a plain double mapped to a column of its own name and is 0.0 on
     * a fresh instance.
     */
    private double sumVyrazeni;
    private double sumTechZhodnoceni;
    private double sumZmenaVstupniCenyDan;
    private double sumZmenaVstupniCenyUcet;

    /**
     * The provider instantiates rows through this public no-argument constructor and then fills
     * them through the setters. Removing it, or leaving only constructors that take arguments,
     * breaks loading.
     */
    public MajetekStavKDatu() {
    }

    @Id
    @Column(name = "idMajetekStavKDatu")
    public long getIdMajetekStavKDatu() {
        return idMajetekStavKDatu;
    }

    public void setIdMajetekStavKDatu(final long idMajetekStavKDatu) {
        this.idMajetekStavKDatu = idMajetekStavKDatu;
    }

    @Column(name = "kod")
    public String getKod() {
        return kod;
    }

    public void setKod(final String kod) {
        this.kod= kod;
    }

    @Column(name = "nazev")
    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idTypMaj")
    public TypMaj getTypMajetku() {
        return typMajetku;
    }

    public void setTypMajetku(TypMaj typMajetku) {
        this.typMajetku = typMajetku;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idSazby")
    public Sazba getSazba() {
        return sazba;
    }

    public void setSazba(Sazba sazba) {
        this.sazba = sazba;
    }

    @Column(name = "cena")
    public double getCena() {
        return cena;
    }

    public void setCena(final double cena) {
        this.cena = cena;
    }

    @Column(name = "cenaDanova")
    public double getCenaDanova() {
        return cenaDanova;
    }

    public void setCenaDanova(final double cenaDanova) {
        this.cenaDanova = cenaDanova;
    }

    @Column(name = "cenaAktualni")
    public double getCenaAktualni() {
        return cenaAktualni;
    }

    public void setCenaAktualni(final double cenaAktualni) {
        this.cenaAktualni = cenaAktualni;
    }

    @Column(name = "cenaAktualniDan")
    public double getCenaAktualniDan() {
        return cenaAktualniDan;
    }

    public void setCenaAktualniDan(double cenaAktualniDan) {
        this.cenaAktualniDan = cenaAktualniDan;
    }

    /**
     * Calendar values are stored and returned by reference, not copied. Changing a Calendar after
     * passing it to a setter, or after reading it from a getter, therefore alters this entity's
     * date as well. Every Calendar field is null until set.
     */
    @Column(name = "datZar")
    public Calendar getDatZar() {
        return datZar;
    }

    public void setDatZar(Calendar datZar) {
        this.datZar = datZar;
    }

    @Column(name = "stariPor")
    public int getStariPor() {
        return stariPor;
    }

    public void setStariPor(final int stariPor) {
        this.stariPor = stariPor;
    }

    @Column(name = "datPuvZar")
    public Calendar getDatPuvZar() {
        return datPuvZar;
    }

    public void setDatPuvZar(final Calendar datPuvZar) {
        this.datPuvZar = datPuvZar;
    }

    @Column(name = "datUdalVyr")
    public Calendar getDatUdalVyr() {
        return datUdalVyr;
    }

    public void setDatUdalVyr(final Calendar datUdalVyr) {
        this.datUdalVyr = datUdalVyr;
    }

    @Column(name = "datZacUcet")
    public Calendar getDatZacUcet() {
        return datZacUcet;
    }

    public void setDatZacUcet(final Calendar datZacUcet) {
        this.datZacUcet = datZacUcet;
    }

    @Column(name = "datZacDan")
    public Calendar getDatZacDan() {
        return datZacDan;
    }

    public void setDatZacDan(final Calendar datZacDan) {
        this.datZacDan = datZacDan;
    }

    @Column(name = "danoveOdpisy")
    public double getDanoveOdpisy() {
        return danoveOdpisy;
    }

    public void setDanoveOdpisy(final double danoveOdpisy) {
        this.danoveOdpisy = danoveOdpisy;
    }

    @Column(name = "ucetniOdpisy")
    public double getUcetniOdpisy() {
        return ucetniOdpisy;
    }

    public void setUcetniOdpisy(final double ucetniOdpisy) {
        this.ucetniOdpisy = ucetniOdpisy;
    }

    @Column(name = "danoveOdpisyObdobi")
    public double getDanoveOdpisyObdobi() {
        return danoveOdpisyObdobi;
    }

    public void setDanoveOdpisyObdobi(final double danoveOdpisyObdobi) {
        this.danoveOdpisyObdobi = danoveOdpisyObdobi;
    }

    @Column(name = "ucetniOdpisyObdobi")
    public double getUcetniOdpisyObdobi() {
        return ucetniOdpisyObdobi;
    }

    public void setUcetniOdpisyObdobi(final double ucetniOdpisyObdobi) {
        this.ucetniOdpisyObdobi = ucetniOdpisyObdobi;
    }

    /**
     * Only a stored flag: nothing in this class keeps ucetniOdpisy equal to danoveOdpisy, or the
     * period amounts equal to each other, when it is true.
     */
    @Column(name = "ucetniStejneJakoDanove")
    public boolean isUcetniStejneJakoDanove() {
        return ucetniStejneJakoDanove;
    }

    public void setUcetniStejneJakoDanove(boolean ucetniStejneJakoDanove) {
        this.ucetniStejneJakoDanove = ucetniStejneJakoDanove;
    }

    /**
     * The balances are stored values, not computed from prices minus depreciation. For example,
     * after setCena(1000) and setDanoveOdpisy(200), getZustatekDanovy still returns whatever was
     * last set, which is 0.0 on a new instance rather than 800.
     */
    @Column(name = "zustatekDanovy")
    public double getZustatekDanovy() {
        return zustatekDanovy;
    }

    public void setZustatekDanovy(final double zustatekDanovy) {
        this.zustatekDanovy = zustatekDanovy;
    }

    @Column(name = "zustatekUcetni")
    public double getZustatekUcetni() {
        return zustatekUcetni;
    }

    public void setZustatekUcetni(final double zustatekUcetni) {
        this.zustatekUcetni = zustatekUcetni;
    }

    @Column(name = "nazevA")
    public String getNazevA() {
        return nazevA;
    }

    /**
     * The parameter is named nazev, but the setter writes nazevA, not the nazev field; setNazevB
     * and setNazevC follow the same pattern for their own parts.
     */
    public void setNazevA(final String nazev) {
        nazevA = nazev;
    }

    @Column(name = "nazevB")
    public String getNazevB() {
        return nazevB;
    }

    public void setNazevB(final String nazev) {
        nazevB = nazev;
    }

    @Column(name = "nazevC")
    public String getNazevC() {
        return nazevC;
    }

    public void setNazevC(final String nazev) {
        nazevC = nazev;
    }

    /* (non-Javadoc)
     * @see cz.talretro.vo.Strediskable#getStredisko()
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idStred")
    public Stredisko getStredisko() {
        return stredisko;
    }

    /* (non-Javadoc)
     * @see cz.talretro.vo.Strediskable#setStredisko(cz.talretro.vo.ucto.Stredisko)
     */
    public void setStredisko(Stredisko stredisko) {
        this.stredisko = stredisko;
    }

    /**
     * This column is the lowercase predpisucetodp, unlike the other columns, which repeat the
     * camel-case property name. A schema or native query has to use that exact spelling.
     */
    @Column(name = "predpisucetodp")
    public double getPredpisUcetOdp() {
        return predpisUcetOdp;
    }

    public void setPredpisUcetOdp(final double predpisUcetOdp) {
        this.predpisUcetOdp = predpisUcetOdp;
    }

    /**
     * Integer rather than int, so a null column comes back as null here. A caller that unboxes the
     * result must handle null or it gets a NullPointerException.
     */
    @Column(name = "dobaOdpMesic")
    public Integer getDobaOdpMesic() {
        return dobaOdpMesic;
    }

    public void setDobaOdpMesic(final Integer dobaOdpMesic) {
        this.dobaOdpMesic = dobaOdpMesic;
    }

    /**
     * Each of the five Ucet links (primUcet, protiUcetZar, odpUcet, opravUcet, zustVyrazUcet) uses
     * its own join column. The same account can therefore be referenced by several of them
     * independently, and setting one leaves the others unchanged.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idPrimUcet")
    public Ucet getPrimUcet() {
        return primUcet;
    }

    public void setPrimUcet(final Ucet primUcet) {
        this.primUcet = primUcet;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idProtiUcetZar")
    public Ucet getProtiUcetZar() {
        return protiUcetZar;
    }

    public void setProtiUcetZar(Ucet protiUcetZar) {
        this.protiUcetZar = protiUcetZar;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idOdpUcet")
    public Ucet getOdpUcet() {
        return odpUcet;
    }

    public void setOdpUcet(final Ucet odpUcet) {
        this.odpUcet = odpUcet;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idOpravUcet")
    public Ucet getOpravUcet() {
        return opravUcet;
    }

    public void setOpravUcet(final Ucet opravUcet) {
        this.opravUcet = opravUcet;
    }

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "idZustVyrazUcet")
    public Ucet getZustVyrazUcet() {
        return zustVyrazUcet;
    }

    public void setZustVyrazUcet(Ucet zustVyrazUcet) {
        this.zustVyrazUcet = zustVyrazUcet;
    }

    /**
     * The last depreciation date and amount are separate fields, for tax and accounting alike:
     * setting a date does not set its sum, so callers must set both for them to agree.
     */
    @Column(name = "datPoslDanOdpis")
    public Calendar getDatPoslDanOdpis() {
        return datPoslDanOdpis;
    }

    public void setDatPoslDanOdpis(Calendar datPoslDanOdpis) {
        this.datPoslDanOdpis = datPoslDanOdpis;
    }

    @Column(name = "datPoslUcetOdpis")
    public Calendar getDatPoslUcetOdpis() {
        return datPoslUcetOdpis;
    }

    public void setDatPoslUcetOdpis(Calendar datPoslUcetOdpis) {
        this.datPoslUcetOdpis = datPoslUcetOdpis;
    }

    @Column(name = "sumPoslDanOdpis")
    public double getSumPoslDanOdpis() {
        return sumPoslDanOdpis;
    }

    public void setSumPoslDanOdpis(double sumPoslDanOdpis) {
        this.sumPoslDanOdpis = sumPoslDanOdpis;
    }

    @Column(name = "sumPoslUcetOdpis")
    public double getSumPoslUcetOdpis() {
        return sumPoslUcetOdpis;
    }

    public void setSumPoslUcetOdpis(double sumPoslUcetOdpis) {
        this.sumPoslUcetOdpis = sumPoslUcetOdpis;
    }

    @Column(name = "zmenaCenyZkl")
    public double getZmenaCenyZkl() {
        return zmenaCenyZkl;
    }

    public void setZmenaCenyZkl(double zmenaCenyZkl) {
        this.zmenaCenyZkl = zmenaCenyZkl;
    }

    @Column(name = "zmenaCenyZklDan")
    public double getZmenaCenyZklDan() {
        return zmenaCenyZklDan;
    }

    public void setZmenaCenyZklDan(double zmenaCenyZklDan) {
        this.zmenaCenyZklDan = zmenaCenyZklDan;
    }

    /**
     * Stored as-is: no accessor here derives cenaAktualni or cenaAktualniDan from these sums or
     * from the depreciation totals, so nothing in this class keeps those values consistent.
     */
    @Column(name = "sumVyrazeni")
    public double getSumVyrazeni() {
        return sumVyrazeni;
    }

    public void setSumVyrazeni(double sumVyrazeni) {
        this.sumVyrazeni = sumVyrazeni;
    }

    @Column(name = "sumTechZhodnoceni")
    public double getSumTechZhodnoceni() {
        return sumTechZhodnoceni;
    }

    public void setSumTechZhodnoceni(double sumTechZhodnoceni) {
        this.sumTechZhodnoceni = sumTechZhodnoceni;
    }

    @Column(name = "sumZmenaVstupniCenyDan")
    public double getSumZmenaVstupniCenyDan() {
        return sumZmenaVstupniCenyDan;
    }

    public void setSumZmenaVstupniCenyDan(double sumZmenaVstupniCenyDan) {
        this.sumZmenaVstupniCenyDan = sumZmenaVstupniCenyDan;
    }

    @Column(name = "sumZmenaVstupniCenyUcet")
    public double getSumZmenaVstupniCenyUcet() {
        return sumZmenaVstupniCenyUcet;
    }

    public void setSumZmenaVstupniCenyUcet(double sumZmenaVstupniCenyUcet) {
        this.sumZmenaVstupniCenyUcet = sumZmenaVstupniCenyUcet;
    }
}
