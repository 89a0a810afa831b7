/*
 * Maps one row of table pMzdSloz to a JPA/Hibernate entity and reports every edit through the
 * change hooks inherited from WSVersionedValueObject. Each scalar or reference setter keeps the
 * previous value, stores the new one and then calls firePropertyChange with the matching name
 * constant. The two collection getters call firePropertyAccess before they hand out their sets.
 * Because the mapping annotations sit on the getters, Hibernate reads and writes state through
 * these accessors. That means the setters also run, and fire their events, when a row is loaded.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The id comes from sequence seq_pMzdSloz. Because allocationSize is 1, each insert takes exactly
 * one value from the database sequence instead of reserving a block in memory. This keeps the
 * generated ids in step with any other writer that uses the same sequence.
 */
@Entity
@Table(name = "pMzdSloz")
@SequenceGenerator(name = "SEQ_PMZDSLOZ", sequenceName = "seq_pMzdSloz", allocationSize = 1)
public class MzdSloz extends WSVersionedValueObject implements Klicable, Osobable, PracPomable, ExtIdsHaving, WSCiselnikAPI {

    private static final Logger LOG = LoggerFactory.getLogger(MzdSloz.class);
    public static final boolean CACHEABLE = false;

    /**
     * Each constant equals the Java property name of the field it stands for, and setters pass it
     * as the property name of their change event. When a field is renamed, rename its constant in
     * step, or the events will carry a name that no longer matches the property.
     */
    public static final String CIS_RAD = "cisRad";
    public static final String KOD = "kod";
    public static final String NAZEV = "nazev";
    public static final String POZNAM = "poznam";
    public static final String TYP_SLOZKY_K = "typSlozkyK";
    public static final String SKUP_SLOZKY_K = "skupSlozkyK";
    public static final String ROK = "rok";
    public static final String MESIC = "mesic";
    public static final String DATUM_OD = "datumOd";
    public static final String DATUM_DO = "datumDo";
    public static final String DNY_PRAC = "dnyPrac";
    public static final String DNY_KAL = "dnyKal";
    public static final String DNY_KAL_REAL = "dnyKalReal";
    public static final String DNY_SVATEK = "dnySvatek";
    public static final String HODINY = "hodiny";
    public static final String HODINY_SVATEK = "hodinySvatek";
    public static final String CASTKA_HOD = "castkaHod";
    public static final String CASTKA_DEN = "castkaDen";
    public static final String PROC_MZD = "procMzd";
    public static final String ZAKL_MZD = "zaklMzd";
    public static final String ZAKL_JE_KRACEN = "zaklJeKracen";
    public static final String CAST_MZD = "castMzd";
    public static final String ZMENA_CAST_MZD = "zmenaCastMzd";
    public static final String ZMENA_CASU = "zmenaCasu";
    public static final String POCET_MES = "pocetMes";
    public static final String CIS_DOKL_NEM = "cisDoklNem";
    public static final String PRUM_NA_DEN_NEM = "prumNaDenNem";
    public static final String PRUM_NA_HOD_NEM = "prumNaHodNem";
    public static final String DOPLAT_ZDRAV_K = "doplatZdravK";
    public static final String PRACOVNI = "pracovni";
    public static final String DATUM_DOKLAD = "datumDoklad";
    public static final String ROK_PLATBA = "rokPlatba";
    public static final String MESIC_PLATBA = "mesicPlatba";
    public static final String DOUBLE_X = "doubleX";
    public static final String OSOBA = "osoba";
    public static final String PRAC_POM = "pracPom";
    public static final String CIS_MZD_SLOZ = "cisMzdSloz";
    public static final String STREDISKO = "stredisko";
    public static final String ZAKAZKA = "zakazka";
    public static final String STALA_MZD_SLOZ = "stalaMzdSloz";
    public static final String SRAZKA = "srazka";
    public static final String NEPRITOMNOST = "nepritomnost";
    public static final String ODMENA = "odmena";
    /**
     * These two names are used only by firePropertyAccess in the collection getters; the
     * collection setters fire nothing.
     */
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";

    /**
     * The Integer, String and Calendar fields may be null, matching their nullable columns. The
     * double and boolean fields are primitives, so they always hold a value and start at 0.0 or
     * false.
     */
    private Integer cisRad;
    private String kod;
    private String nazev;
    private String poznam;
    private String typSlozkyK;
    private String skupSlozkyK;
    private Integer rok;
    private Integer mesic;
    private Calendar datumOd;
    private Calendar datumDo;
    private double dnyPrac;
    private double dnyKal;
    private double dnyKalReal;
    private double dnySvatek;
    private double hodiny;
    private double hodinySvatek;
    private double castkaHod;
    private double castkaDen;
    private double procMzd;
    private double zaklMzd;
    private boolean zaklJeKracen;
    private double castMzd;
    private boolean zmenaCastMzd;
    private boolean zmenaCasu;
    private Integer pocetMes;
    private Integer cisDoklNem;
    private double prumNaDenNem;
    private double prumNaHodNem;
    private String doplatZdravK;
    private boolean pracovni;
    private Calendar datumDoklad;
    private Integer rokPlatba;
    private Integer mesicPlatba;
    /**
     * Unlike the other numeric columns, which keep two decimal places, this one is declared
     * numeric(15,6) and keeps six.
     */
    private double doubleX;
    private OsobaHlav osoba;
    private PracPomHlav pracPom;
    /**
     * The mapping below enforces the NN note with optional = false, so a row cannot be saved while
     * this reference is null.
     */
    private CisMzdSloz cisMzdSloz; /* LAZY*/ /* NN*/
    private Stredisko stredisko;
    private Zakazka zakazka;
    private StalaMzdSloz stalaMzdSloz;
    private Srazka srazka;
    private Nepritomnost nepritomnost;
    /**
     * Refers to another row of this same table through column IdOdmena. It is null when there is
     * no such link.
     */
    private MzdSloz odmena;
    /**
     * Both sets start as empty LinkedHashSets, so a freshly built instance never returns null from
     * the getters and keeps elements in insertion order. Hibernate may replace them with its own
     * collection types after loading.
     */
    private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    @Override
    protected void initDefaults() {
        // The superclass defaults are applied first, so the values set below are never overwritten
        // by them.
        super.initDefaults();

        // Assigns the fields directly rather than through the setters, so resetting to defaults
        // fires no property change events. Only primitive fields are listed here; object fields
        // and references are left as they are.
        dnyPrac = 0.0;
        dnyKal = 0.0;
        dnyKalReal = 0.0;
        dnySvatek = 0.0;
        hodiny = 0.0;
        hodinySvatek = 0.0;
        castkaHod = 0.0;
        castkaDen = 0.0;
        procMzd = 0.0;
        zaklMzd = 0.0;
        zaklJeKracen = false;
        castMzd = 0.0;
        zmenaCastMzd = false;
        zmenaCasu = false;
        prumNaDenNem = 0.0;
        prumNaHodNem = 0.0;
        pracovni = false;
        doubleX = 0.0;
    }

    /**
     * Marked transient, so the persistence provider neither reads nor writes it. It yields null on
     * every call.
     */
    @Transient
    public String getStitky() {
        return null;
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PMZDSLOZ")
    @Column(name = "IdMzdSloz")
    public int getId() {
        return super.getId();
    }

    /**
     * The columnDefinition strings take effect only when the schema is generated from these
     * mappings. At runtime Hibernate maps to whatever column already exists.
     */
    @Column(name = "CisRad", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getCisRad() {
        return cisRad;
    }

    /**
     * The old value is read before the field is overwritten so the event can report both states.
     * The event is fired after assignment, so a listener that reads the getter already sees the
     * new value. Every setter below follows this same three-step order.
     */
    public void setCisRad(Integer cisRad) {
        final Integer newValue = cisRad;
        final Integer oldValue = this.cisRad;
        this.cisRad = newValue;
        firePropertyChange(CIS_RAD, oldValue, newValue);
    }

    /**
     * Declared non-nullable, so kod must be set before the entity is flushed or the insert fails.
     * It is not unique, so several rows may share one code.
     */
    @Column(name = "Kod", nullable = false, unique = false)
    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        final String newValue = kod;
        final String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange(KOD, oldValue, newValue);
    }

    @Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        final String newValue = nazev;
        final String oldValue = this.nazev;
        this.nazev = newValue;
        firePropertyChange(NAZEV, oldValue, newValue);
    }

    @Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }

    public void setPoznam(String poznam) {
        final String newValue = poznam;
        final String oldValue = this.poznam;
        this.poznam = newValue;
        firePropertyChange(POZNAM, oldValue, newValue);
    }

    @Column(name = "TypSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypSlozkyK() {
        return typSlozkyK;
    }

    public void setTypSlozkyK(String typSlozkyK) {
        final String newValue = typSlozkyK;
        final String oldValue = this.typSlozkyK;
        this.typSlozkyK = newValue;
        firePropertyChange(TYP_SLOZKY_K, oldValue, newValue);
    }

    @Column(name = "SkupSlozkyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getSkupSlozkyK() {
        return skupSlozkyK;
    }

    public void setSkupSlozkyK(String skupSlozkyK) {
        final String newValue = skupSlozkyK;
        final String oldValue = this.skupSlozkyK;
        this.skupSlozkyK = newValue;
        firePropertyChange(SKUP_SLOZKY_K, oldValue, newValue);
    }

    @Column(name = "Rok", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getRok() {
        return rok;
    }

    public void setRok(Integer rok) {
        final Integer newValue = rok;
        final Integer oldValue = this.rok;
        this.rok = newValue;
        firePropertyChange(ROK, oldValue, newValue);
    }

    @Column(name = "Mesic", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMesic() {
        return mesic;
    }

    public void setMesic(Integer mesic) {
        final Integer newValue = mesic;
        final Integer oldValue = this.mesic;
        this.mesic = newValue;
        firePropertyChange(MESIC, oldValue, newValue);
    }

    /**
     * Mapped to a date column, so only the calendar day is kept. Any time of day in the Calendar
     * is dropped on write.
     */
    @Column(name = "DatumOd", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Calendar datumOd) {
        final Calendar newValue = datumOd;
        final Calendar oldValue = this.datumOd;
        this.datumOd = newValue;
        firePropertyChange(DATUM_OD, oldValue, newValue);
    }

    @Column(name = "DatumDo", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Calendar datumDo) {
        final Calendar newValue = datumDo;
        final Calendar oldValue = this.datumDo;
        this.datumDo = newValue;
        firePropertyChange(DATUM_DO, oldValue, newValue);
    }

    /**
     * Day and hour counts and amounts are stored as numeric(15,2). A double written here is
     * rounded by the database to two decimal places, so 8.333 is read back as 8.33. Code that
     * compares loaded values with freshly computed ones should allow for this. The column default
     * of 0.0 applies only to inserts that omit the column.
     */
    @Column(name = "DnyPrac", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getDnyPrac() {
        return dnyPrac;
    }

    public void setDnyPrac(double dnyPrac) {
        // A primitive double is passed as both old and new value. Setting the same number again
        // still calls firePropertyChange; whether a listener is notified is decided there.
        final double newValue = dnyPrac;
        final double oldValue = this.dnyPrac;
        this.dnyPrac = newValue;
        firePropertyChange(DNY_PRAC, oldValue, newValue);
    }

    @Column(name = "DnyKal", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getDnyKal() {
        return dnyKal;
    }

    public void setDnyKal(double dnyKal) {
        final double newValue = dnyKal;
        final double oldValue = this.dnyKal;
        this.dnyKal = newValue;
        firePropertyChange(DNY_KAL, oldValue, newValue);
    }

    @Column(name = "DnyKalReal", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getDnyKalReal() {
        return dnyKalReal;
    }

    public void setDnyKalReal(double dnyKalReal) {
        final double newValue = dnyKalReal;
        final double oldValue = this.dnyKalReal;
        this.dnyKalReal = newValue;
        firePropertyChange(DNY_KAL_REAL, oldValue, newValue);
    }

    @Column(name = "DnySvatek", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getDnySvatek() {
        return dnySvatek;
    }

    public void setDnySvatek(double dnySvatek) {
        final double newValue = dnySvatek;
        final double oldValue = this.dnySvatek;
        this.dnySvatek = newValue;
        firePropertyChange(DNY_SVATEK, oldValue, newValue);
    }

    @Column(name = "Hodiny", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getHodiny() {
        return hodiny;
    }

    public void setHodiny(double hodiny) {
        final double newValue = hodiny;
        final double oldValue = this.hodiny;
        this.hodiny = newValue;
        firePropertyChange(HODINY, oldValue, newValue);
    }

    @Column(name = "HodinySvatek", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getHodinySvatek() {
        return hodinySvatek;
    }

    public void setHodinySvatek(double hodinySvatek) {
        final double newValue = hodinySvatek;
        final double oldValue = this.hodinySvatek;
        this.hodinySvatek = newValue;
        firePropertyChange(HODINY_SVATEK, oldValue, newValue);
    }

    @Column(name = "CastkaHod", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getCastkaHod() {
        return castkaHod;
    }

    public void setCastkaHod(double castkaHod) {
        final double newValue = castkaHod;
        final double oldValue = this.castkaHod;
        this.castkaHod = newValue;
        firePropertyChange(CASTKA_HOD, oldValue, newValue);
    }

    @Column(name = "CastkaDen", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getCastkaDen() {
        return castkaDen;
    }

    public void setCastkaDen(double castkaDen) {
        final double newValue = castkaDen;
        final double oldValue = this.castkaDen;
        this.castkaDen = newValue;
        firePropertyChange(CASTKA_DEN, oldValue, newValue);
    }

    @Column(name = "ProcMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getProcMzd() {
        return procMzd;
    }

    public void setProcMzd(double procMzd) {
        final double newValue = procMzd;
        final double oldValue = this.procMzd;
        this.procMzd = newValue;
        firePropertyChange(PROC_MZD, oldValue, newValue);
    }

    @Column(name = "ZaklMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getZaklMzd() {
        return zaklMzd;
    }

    public void setZaklMzd(double zaklMzd) {
        final double newValue = zaklMzd;
        final double oldValue = this.zaklMzd;
        this.zaklMzd = newValue;
        firePropertyChange(ZAKL_MZD, oldValue, newValue);
    }

    /**
     * Boolean flags use nullable boolean columns with a false default. The Java field is a
     * primitive, so the entity always writes true or false.
     */
    @Column(name = "ZaklJeKracen", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZaklJeKracen() {
        return zaklJeKracen;
    }

    public void setZaklJeKracen(boolean zaklJeKracen) {
        final boolean newValue = zaklJeKracen;
        final boolean oldValue = this.zaklJeKracen;
        this.zaklJeKracen = newValue;
        firePropertyChange(ZAKL_JE_KRACEN, oldValue, newValue);
    }

    @Column(name = "CastMzd", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getCastMzd() {
        return castMzd;
    }

    public void setCastMzd(double castMzd) {
        final double newValue = castMzd;
        final double oldValue = this.castMzd;
        this.castMzd = newValue;
        firePropertyChange(CAST_MZD, oldValue, newValue);
    }

    @Column(name = "ZmenaCastMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isZmenaCastMzd() {
        return zmenaCastMzd;
    }

    public void setZmenaCastMzd(boolean zmenaCastMzd) {
        final boolean newValue = zmenaCastMzd;
        final boolean oldValue = this.zmenaCastMzd;
        this.zmenaCastMzd = newValue;
        firePropertyChange(ZMENA_CAST_MZD, oldValue, newValue);
    }

    /**
     * The only flag declared NOT NULL both in the mapping and in the DDL, so the database rejects
     * a row without it.
     */
    @Column(name = "ZmenaCasu", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZmenaCasu() {
        return zmenaCasu;
    }

    public void setZmenaCasu(boolean zmenaCasu) {
        final boolean newValue = zmenaCasu;
        final boolean oldValue = this.zmenaCasu;
        this.zmenaCasu = newValue;
        firePropertyChange(ZMENA_CASU, oldValue, newValue);
    }

    /**
     * The Integer fields in this block have no database default, so they stay null until set.
     */
    @Column(name = "PocetMes", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getPocetMes() {
        return pocetMes;
    }

    public void setPocetMes(Integer pocetMes) {
        final Integer newValue = pocetMes;
        final Integer oldValue = this.pocetMes;
        this.pocetMes = newValue;
        firePropertyChange(POCET_MES, oldValue, newValue);
    }

    @Column(name = "CisDoklNem", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getCisDoklNem() {
        return cisDoklNem;
    }

    public void setCisDoklNem(Integer cisDoklNem) {
        final Integer newValue = cisDoklNem;
        final Integer oldValue = this.cisDoklNem;
        this.cisDoklNem = newValue;
        firePropertyChange(CIS_DOKL_NEM, oldValue, newValue);
    }

    @Column(name = "PrumNaDenNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getPrumNaDenNem() {
        return prumNaDenNem;
    }

    public void setPrumNaDenNem(double prumNaDenNem) {
        final double newValue = prumNaDenNem;
        final double oldValue = this.prumNaDenNem;
        this.prumNaDenNem = newValue;
        firePropertyChange(PRUM_NA_DEN_NEM, oldValue, newValue);
    }

    @Column(name = "PrumNaHodNem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getPrumNaHodNem() {
        return prumNaHodNem;
    }

    public void setPrumNaHodNem(double prumNaHodNem) {
        final double newValue = prumNaHodNem;
        final double oldValue = this.prumNaHodNem;
        this.prumNaHodNem = newValue;
        firePropertyChange(PRUM_NA_HOD_NEM, oldValue, newValue);
    }

    /**
     * A free string key of up to 50 characters. Nothing in this class checks its content.
     */
    @Column(name = "DoplatZdravK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getDoplatZdravK() {
        return doplatZdravK;
    }

    public void setDoplatZdravK(String doplatZdravK) {
        final String newValue = doplatZdravK;
        final String oldValue = this.doplatZdravK;
        this.doplatZdravK = newValue;
        firePropertyChange(DOPLAT_ZDRAV_K, oldValue, newValue);
    }

    @Column(name = "Pracovni", nullable = true, unique = false, columnDefinition = "boolean Default false")
    public boolean isPracovni() {
        return pracovni;
    }

    public void setPracovni(boolean pracovni) {
        final boolean newValue = pracovni;
        final boolean oldValue = this.pracovni;
        this.pracovni = newValue;
        firePropertyChange(PRACOVNI, oldValue, newValue);
    }

    /**
     * Stored as a date like datumOd and datumDo, so only the day part is kept.
     */
    @Column(name = "DatumDoklad", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatumDoklad() {
        return datumDoklad;
    }

    public void setDatumDoklad(Calendar datumDoklad) {
        final Calendar newValue = datumDoklad;
        final Calendar oldValue = this.datumDoklad;
        this.datumDoklad = newValue;
        firePropertyChange(DATUM_DOKLAD, oldValue, newValue);
    }

    @Column(name = "RokPlatba", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getRokPlatba() {
        return rokPlatba;
    }

    public void setRokPlatba(Integer rokPlatba) {
        final Integer newValue = rokPlatba;
        final Integer oldValue = this.rokPlatba;
        this.rokPlatba = newValue;
        firePropertyChange(ROK_PLATBA, oldValue, newValue);
    }

    @Column(name = "MesicPlatba", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getMesicPlatba() {
        return mesicPlatba;
    }

    public void setMesicPlatba(Integer mesicPlatba) {
        final Integer newValue = mesicPlatba;
        final Integer oldValue = this.mesicPlatba;
        this.mesicPlatba = newValue;
        firePropertyChange(MESIC_PLATBA, oldValue, newValue);
    }

    /**
     * With scale 6, a value such as 0.1234567 is kept as 0.123457, whereas the same number in a
     * two-decimal column would become 0.12.
     */
    @Column(name = "DoubleX", nullable = true, unique = false, columnDefinition = "numeric (15,6) Default 0.0")
    public double getDoubleX() {
        return doubleX;
    }

    public void setDoubleX(double doubleX) {
        final double newValue = doubleX;
        final double oldValue = this.doubleX;
        this.doubleX = newValue;
        firePropertyChange(DOUBLE_X, oldValue, newValue);
    }

    /**
     * With optional = false, Hibernate treats IdOsoba as required and refuses to persist while
     * osoba is null. FetchMode.SELECT with a PROXY means the referenced row is fetched by a
     * separate query the first time a non-id member is used. Touching it after the session is
     * closed raises a lazy initialization error.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public OsobaHlav getOsoba() {
        return osoba;
    }

    /**
     * Implements the Osobable contract, so code working through that interface triggers the same
     * change event.
     */
    @Override
    public void setOsoba(OsobaHlav osoba) {
        final OsobaHlav newValue = osoba;
        final OsobaHlav oldValue = this.osoba;
        this.osoba = newValue;
        firePropertyChange(OSOBA, oldValue, newValue);
    }

    /**
     * Optional, unlike osoba: IdPracPom may be null. It is lazily proxied in the same way.
     */
    @ManyToOne
    @JoinColumn(name = "IdPracPom")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public PracPomHlav getPracPom() {
        return pracPom;
    }

    /**
     * Implements the PracPomable contract.
     */
    @Override
    public void setPracPom(PracPomHlav pracPom) {
        final PracPomHlav newValue = pracPom;
        final PracPomHlav oldValue = this.pracPom;
        this.pracPom = newValue;
        firePropertyChange(PRAC_POM, oldValue, newValue);
    }

    /**
     * Required like osoba, and loaded lazily as the field comment states. Every row must point to
     * an existing referenced record before flush.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdCisMzdSloz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CisMzdSloz getCisMzdSloz() {
        return cisMzdSloz;
    }

    public void setCisMzdSloz(CisMzdSloz cisMzdSloz) {
        final CisMzdSloz newValue = cisMzdSloz;
        final CisMzdSloz oldValue = this.cisMzdSloz;
        this.cisMzdSloz = newValue;
        firePropertyChange(CIS_MZD_SLOZ, oldValue, newValue);
    }

    /**
     * The following references are optional many-to-one links, each loaded lazily through its own
     * join column.
     */
    @ManyToOne
    @JoinColumn(name = "IdStredisko")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        final Stredisko newValue = stredisko;
        final Stredisko oldValue = this.stredisko;
        this.stredisko = newValue;
        firePropertyChange(STREDISKO, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZakazka")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        final Zakazka newValue = zakazka;
        final Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdStalaMzdSloz")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public StalaMzdSloz getStalaMzdSloz() {
        return stalaMzdSloz;
    }

    public void setStalaMzdSloz(StalaMzdSloz stalaMzdSloz) {
        final StalaMzdSloz newValue = stalaMzdSloz;
        final StalaMzdSloz oldValue = this.stalaMzdSloz;
        this.stalaMzdSloz = newValue;
        firePropertyChange(STALA_MZD_SLOZ, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdSrazka")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Srazka getSrazka() {
        return srazka;
    }

    public void setSrazka(Srazka srazka) {
        final Srazka newValue = srazka;
        final Srazka oldValue = this.srazka;
        this.srazka = newValue;
        firePropertyChange(SRAZKA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdNepritomnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Nepritomnost getNepritomnost() {
        return nepritomnost;
    }

    public void setNepritomnost(Nepritomnost nepritomnost) {
        final Nepritomnost newValue = nepritomnost;
        final Nepritomnost oldValue = this.nepritomnost;
        this.nepritomnost = newValue;
        firePropertyChange(NEPRITOMNOST, oldValue, newValue);
    }

    /**
     * Kept as a lazy proxy so that loading one row does not pull in a chain of rows linked through
     * IdOdmena one after another.
     */
    @ManyToOne
    @JoinColumn(name = "IdOdmena")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MzdSloz getOdmena() {
        return odmena;
    }

    public void setOdmena(MzdSloz odmena) {
        final MzdSloz newValue = odmena;
        final MzdSloz oldValue = this.odmena;
        this.odmena = newValue;
        firePropertyChange(ODMENA, oldValue, newValue);
    }

    /**
     * The MzdyExtId side owns the foreign key through its mzdSloz property, so adding an element
     * here without setting that back-reference stores no link. Because cascade is ALL, saving or
     * deleting this entity does the same to its ext ids. orphanRemoval deletes any element removed
     * from the set at flush. The Where clause skips rows with a null idmzdsloz. Elements come back
     * sorted by id, and the LinkedHashSet keeps that order.
     */
    @OneToMany(mappedBy = "mzdSloz", orphanRemoval = true)
    @Cascade(value = {CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idmzdsloz is not null")
    public Set<MzdyExtId> getExtIds() {
        // The access event is fired on every read, including reads Hibernate makes while flushing,
        // before the live set is returned. Callers therefore get the managed collection itself,
        // not a copy.
        firePropertyAccess(EXT_IDS_SET, this.extIds);
        return extIds;
    }

    /**
     * Fires no event. On a managed entity, change the contents of the existing set instead of
     * passing a new set. Hibernate rejects replacing a collection mapped with orphan removal once
     * it has started tracking the old one.
     */
    public void setExtIds(Set<MzdyExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * This side owns the association and writes pairs of IdMzdSloz and IdVybKlic into join table
     * WKLI_PMZDSLOZ. There is no cascade, so every VybKlic must already be persistent. Removing
     * one from the set deletes only its join row, never the VybKlic itself.
     */
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_PMZDSLOZ", joinColumns = {@JoinColumn(name = "IdMzdSloz")}, inverseJoinColumns = {@JoinColumn(name = "IdVybKlic")})
    public Set<VybKlic> getVybKlice() {
        // Like getExtIds, reports the read and then exposes the live set, so changes made by the
        // caller are what Hibernate flushes.
        firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
        return vybKlice;
    }

    /**
     * Replaces the set without firing a change event. Listeners learn of the new collection only
     * through later calls to the getter.
     */
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }
}
