/*
 * Maps one leasing record to the mLeasing table through Hibernate. It holds the price and
 * repayment sums, purchase and warranty data, vehicle details, and links to accounts, partners,
 * cost centre, order and user, plus child sets of schedule rows, tax cost rows, loans, external
 * ids and selected keys. Every mapping annotation sits on a getter, so Hibernate reads and writes
 * state through the accessors. Each scalar and to-one setter keeps the previous value, stores the
 * new one and then calls firePropertyChange with its name constant, and each collection getter
 * calls firePropertyAccess before returning its set. The stitky text is not stored: it is built
 * from the selected keys on first read and cached.
 */
package cz.talretro.vo.maj;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.MajetekExtId;
import cz.talretro.vo.w.Uzivatel;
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

import org.hibernate.annotations.BatchSize;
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
 * allocationSize 1 makes Hibernate take one value from seq_mLeasing for each insert instead of
 * reserving a block in memory, and the generator name here must match the one used on getId.
 * BatchSize 30 lets Hibernate initialize up to 30 pending Leasing proxies with one query when the
 * first of them is touched.
 */
@Entity
@Table(name = "mLeasing")
@SequenceGenerator(name = "SEQ_MLEASING", sequenceName = "seq_mLeasing", allocationSize = 1)
@BatchSize(size = 30)
public class Leasing extends RokCiselnik implements Klicable, Strediskable, ExtIdsHaving, Uzivatelable {

    private static final Logger LOG = LoggerFactory.getLogger(Leasing.class);
    public static final boolean CACHEABLE = false;
    /**
     * Název vlastnosti první úrovně: eanKod.
     */
    public static final String EAN_KOD = "eanKod";
    /**
     * Each constant's value equals the bean property name derived from its getter (getDruhK gives
     * druhK). The setters pass these constants to firePropertyChange, and the _SET constants go to
     * firePropertyAccess, so renaming a property means changing its constant too.
     */
    public static final String DRUH_K = "druhK";
    public static final String CENA = "cena";
    public static final String SUM_SPLACENO = "sumSplaceno";
    public static final String SUM_ZBYVA = "sumZbyva";
    public static final String CID_PORIZ = "cidPoriz";
    public static final String DAT_KOUPE = "datKoupe";
    public static final String DAT_VYROBY = "datVyroby";
    public static final String VYR_CIS = "vyrCis";
    public static final String MJ_ZARUKY_K = "mjZarukyK";
    public static final String ZARUKA = "zaruka";
    public static final String ZAMEK = "zamek";
    public static final String POCET_SPLATEK = "pocetSplatek";
    public static final String POCET_DAN_NAKL = "pocetDanNakl";
    public static final String FREK_DAN_NAKL_K = "frekDanNaklK";
    public static final String POCET_PRILOH = "pocetPriloh";
    public static final String STITKY = "stitky";
    public static final String VOZ_CISLO = "vozCislo";
    public static final String VOZ_SPZ = "vozSpz";
    public static final String VOZ_ZNACKA = "vozZnacka";
    public static final String VOZ_MODEL = "vozModel";
    public static final String VOZ_TYP = "vozTyp";
    public static final String VOZ_OBJEM = "vozObjem";
    public static final String VOZ_HAVAR = "vozHavar";
    public static final String VOZ_HAVAR_VYSE = "vozHavarVyse";
    public static final String VOZ_VYBAVA = "vozVybava";
    public static final String TYP_LEASINGU = "typLeasingu";
    public static final String MENA = "mena";
    public static final String CAS_UCET = "casUcet";
    public static final String ZAVAZ_UCET = "zavazUcet";
    public static final String NAKL_UCET = "naklUcet";
    public static final String DPH_ZAKL_UCET = "dphZaklUcet";
    public static final String DPH_SNIZ_UCET = "dphSnizUcet";
    public static final String DODAVATEL = "dodavatel";
    public static final String VYROBCE = "vyrobce";
    public static final String STREDISKO = "stredisko";
    public static final String ZAKAZKA = "zakazka";
    public static final String UZIVATEL = "uzivatel";
    public static final String SPLAT_KALENDAR_SET = "splatKalendar";
    public static final String DAN_NAKLAD_SET = "danNaklad";
    public static final String ZAPUJCKY_SET = "zapujcky";
    public static final String EXT_IDS_SET = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";
    /**
     * Backing fields only. Because the id mapping is on a getter, JPA uses property access for the
     * whole entity, and Hibernate fills and reads these fields through the getters and setters,
     * not directly.
     */
    private String eanKod;
    private String druhK;
    private double cena;
    private double sumSplaceno;
    private double sumZbyva;
    private String cidPoriz;
    private Calendar datKoupe;
    private Calendar datVyroby;
    private String vyrCis;
    private String mjZarukyK;
    private int zaruka;
    private boolean zamek;
    private int pocetSplatek;
    private int pocetDanNakl;
    private String frekDanNaklK;
    private int pocetPriloh;
    private String stitky;
    private String vozCislo;
    private String vozSpz;
    private String vozZnacka;
    private String vozModel;
    private String vozTyp;
    private double vozObjem;
    private String vozHavar;
    private double vozHavarVyse;
    private String vozVybava;
    private TypLeas typLeasingu;
    private Mena mena;
    private Ucet casUcet;
    private Ucet zavazUcet;
    private Ucet naklUcet;
    private Ucet dphZaklUcet;
    private Ucet dphSnizUcet;
    private Adresar dodavatel;
    private Adresar vyrobce;
    private Stredisko stredisko;
    private Zakazka zakazka;
    private Uzivatel uzivatel;
    /**
     * The sets start empty rather than null, so a new unsaved entity can be filled through its
     * getters straight away. LinkedHashSet keeps the order in which elements are added until
     * Hibernate replaces the set on load.
     */
    private Set<SplatKal> splatKalendar = new LinkedHashSet<SplatKal>();
    private Set<DanNakl> danNaklad = new LinkedHashSet<DanNakl>();
    private Set<Zapujcka> zapujcky = new LinkedHashSet<Zapujcka>();
    private Set<MajetekExtId> extIds = new LinkedHashSet<MajetekExtId>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    /**
     * The parent's defaults run first, and then every numeric and boolean field here is reset to
     * zero or false, matching the Default clauses in the column definitions. Strings, dates,
     * references and collections are left as they are.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        cena = 0d;
        sumSplaceno = 0d;
        sumZbyva = 0d;
        zaruka = 0;
        zamek = false;
        pocetSplatek = 0;
        pocetDanNakl = 0;
        pocetPriloh = 0;
        vozObjem = 0d;
        vozHavarVyse = 0d;
    }

    /**
     * Returns the parent's stored id unchanged. The override exists in the code only to hang the
     * id mapping on column IdLeasing, with values drawn from the SEQ_MLEASING generator declared
     * on the class.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MLEASING")
    @Column(name = "IdLeasing")
    public int getId() {
        return super.getId();
    }

    /**
     * columnDefinition is used when the schema is generated; at most 20 characters fit the column,
     * and null is allowed.
     */
    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return eanKod;
    }

    public void setEanKod(final String eanKod) {
        // The old value is read before the field is overwritten so the change event receives both.
        // Hibernate also calls setters like this one while loading a row, so the event fires
        // during loading as well.
        final String newValue = eanKod;
        final String oldValue = this.eanKod;
        this.eanKod = newValue;
        firePropertyChange(EAN_KOD, oldValue, newValue);
    }

    /**
     * The column is not null, so a record with no druhK fails when it is flushed to the database.
     */
    @Column(name = "DruhK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getDruhK() {
        return druhK;
    }

    public void setDruhK(final String druhK) {
        final String newValue = druhK;
        final String oldValue = this.druhK;
        this.druhK = newValue;
        firePropertyChange(DRUH_K, oldValue, newValue);
    }

    /**
     * numeric(15,2) holds at most 13 digits before the decimal point and two after, so the double
     * is rounded to cents when stored; for example 1234.567 comes back as about 1234.57.
     */
    @Column(name = "Cena", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getCena() {
        return cena;
    }

    public void setCena(final double cena) {
        final double newValue = cena;
        final double oldValue = this.cena;
        this.cena = newValue;
        firePropertyChange(CENA, oldValue, newValue);
    }

    /**
     * Stored independently of cena and of the schedule rows. Nothing in this class recomputes
     * sumSplaceno or sumZbyva, so whoever changes payments must keep these totals consistent.
     */
    @Column(name = "SumSplaceno", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumSplaceno() {
        return sumSplaceno;
    }

    public void setSumSplaceno(final double sumSplaceno) {
        final double newValue = sumSplaceno;
        final double oldValue = this.sumSplaceno;
        this.sumSplaceno = newValue;
        firePropertyChange(SUM_SPLACENO, oldValue, newValue);
    }

    @Column(name = "SumZbyva", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumZbyva() {
        return sumZbyva;
    }

    public void setSumZbyva(final double sumZbyva) {
        final double newValue = sumZbyva;
        final double oldValue = this.sumZbyva;
        this.sumZbyva = newValue;
        firePropertyChange(SUM_ZBYVA, oldValue, newValue);
    }

    @Column(name = "CidPoriz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCidPoriz() {
        return cidPoriz;
    }

    public void setCidPoriz(final String cidPoriz) {
        final String newValue = cidPoriz;
        final String oldValue = this.cidPoriz;
        this.cidPoriz = newValue;
        firePropertyChange(CID_PORIZ, oldValue, newValue);
    }

    /**
     * A date column keeps only the calendar day, so any time of day in the Calendar is lost on
     * save; null is rejected by the not-null column at flush.
     */
    @Column(name = "DatKoupe", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getDatKoupe() {
        return datKoupe;
    }

    public void setDatKoupe(final Calendar datKoupe) {
        final Calendar newValue = datKoupe;
        final Calendar oldValue = this.datKoupe;
        this.datKoupe = newValue;
        firePropertyChange(DAT_KOUPE, oldValue, newValue);
    }

    /**
     * Unlike datKoupe this date may be null, so callers must handle a missing value.
     */
    @Column(name = "DatVyroby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyroby() {
        return datVyroby;
    }

    public void setDatVyroby(final Calendar datVyroby) {
        final Calendar newValue = datVyroby;
        final Calendar oldValue = this.datVyroby;
        this.datVyroby = newValue;
        firePropertyChange(DAT_VYROBY, oldValue, newValue);
    }

    @Column(name = "VyrCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getVyrCis() {
        return vyrCis;
    }

    public void setVyrCis(final String vyrCis) {
        final String newValue = vyrCis;
        final String oldValue = this.vyrCis;
        this.vyrCis = newValue;
        firePropertyChange(VYR_CIS, oldValue, newValue);
    }

    @Column(name = "MjZarukyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMjZarukyK() {
        return mjZarukyK;
    }

    public void setMjZarukyK(final String mjZarukyK) {
        final String newValue = mjZarukyK;
        final String oldValue = this.mjZarukyK;
        this.mjZarukyK = newValue;
        firePropertyChange(MJ_ZARUKY_K, oldValue, newValue);
    }

    /**
     * Stored as an integer that defaults to 0 in the database; it goes together with mjZarukyK,
     * which is a separate nullable text column.
     */
    @Column(name = "Zaruka", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getZaruka() {
        return zaruka;
    }

    public void setZaruka(final int zaruka) {
        final int newValue = zaruka;
        final int oldValue = this.zaruka;
        this.zaruka = newValue;
        firePropertyChange(ZARUKA, oldValue, newValue);
    }

    /**
     * Mapped to a not-null boolean with default false; initDefaults also sets it to false for new
     * instances.
     */
    @Column(name = "Zamek", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZamek() {
        return zamek;
    }

    public void setZamek(final boolean zamek) {
        final boolean newValue = zamek;
        final boolean oldValue = this.zamek;
        this.zamek = newValue;
        firePropertyChange(ZAMEK, oldValue, newValue);
    }

    /**
     * These counters are plain stored columns. Nothing in this class ties pocetSplatek or
     * pocetDanNakl to the size of splatKalendar or danNaklad.
     */
    @Column(name = "PocetSplatek", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPocetSplatek() {
        return pocetSplatek;
    }

    public void setPocetSplatek(final int pocetSplatek) {
        final int newValue = pocetSplatek;
        final int oldValue = this.pocetSplatek;
        this.pocetSplatek = newValue;
        firePropertyChange(POCET_SPLATEK, oldValue, newValue);
    }

    @Column(name = "PocetDanNakl", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getPocetDanNakl() {
        return pocetDanNakl;
    }

    public void setPocetDanNakl(final int pocetDanNakl) {
        final int newValue = pocetDanNakl;
        final int oldValue = this.pocetDanNakl;
        this.pocetDanNakl = newValue;
        firePropertyChange(POCET_DAN_NAKL, oldValue, newValue);
    }

    @Column(name = "FrekDanNaklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getFrekDanNaklK() {
        return frekDanNaklK;
    }

    public void setFrekDanNaklK(final String frekDanNaklK) {
        final String newValue = frekDanNaklK;
        final String oldValue = this.frekDanNaklK;
        this.frekDanNaklK = newValue;
        firePropertyChange(FREK_DAN_NAKL_K, oldValue, newValue);
    }

    /**
     * insertable and updatable are false, so Hibernate reads this column but never writes it.
     * Setting it changes only the in-memory value and the change event, and the database value is
     * unaffected.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0",
            insertable = false, updatable = false)
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(final int pocetPriloh) {
        final int newValue = pocetPriloh;
        final int oldValue = this.pocetPriloh;
        this.pocetPriloh = newValue;
        firePropertyChange(POCET_PRILOH, oldValue, newValue);
    }

    /**
     * Pomocná vlastnost, při prvním přístupu se sestaví z vybraných klíčů.
     */
    @Transient
    public String getStitky() {
        // While the STITKY flag says the value still needs building, the text is produced from the
        // selected keys and stored through setStitky, which clears the flag. Later reads then
        // return the cached text without loading vybKlice again. The first read touches the lazy
        // key set, so it needs an open session if that set is not yet loaded.
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    public void setStitky(final String stitky) {
        final String newValue = stitky;
        final String oldValue = this.stitky;
        this.stitky = newValue;
        // Clearing the flag here means an explicitly set value, null included, takes the place of
        // the computed text. Later changes to vybKlice are not reflected until the flag is set
        // back to true.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, newValue);
    }

    /**
     * The vehicle text columns are nullable varchar(255), so longer strings do not fit the column.
     */
    @Column(name = "VozCislo", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozCislo() {
        return vozCislo;
    }

    public void setVozCislo(final String vozCislo) {
        final String newValue = vozCislo;
        final String oldValue = this.vozCislo;
        this.vozCislo = newValue;
        firePropertyChange(VOZ_CISLO, oldValue, newValue);
    }

    @Column(name = "VozSpz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozSpz() {
        return vozSpz;
    }

    public void setVozSpz(final String vozSpz) {
        final String newValue = vozSpz;
        final String oldValue = this.vozSpz;
        this.vozSpz = newValue;
        firePropertyChange(VOZ_SPZ, oldValue, newValue);
    }

    @Column(name = "VozZnacka", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozZnacka() {
        return vozZnacka;
    }

    public void setVozZnacka(final String vozZnacka) {
        final String newValue = vozZnacka;
        final String oldValue = this.vozZnacka;
        this.vozZnacka = newValue;
        firePropertyChange(VOZ_ZNACKA, oldValue, newValue);
    }

    @Column(name = "VozModel", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozModel() {
        return vozModel;
    }

    public void setVozModel(final String vozModel) {
        final String newValue = vozModel;
        final String oldValue = this.vozModel;
        this.vozModel = newValue;
        firePropertyChange(VOZ_MODEL, oldValue, newValue);
    }

    @Column(name = "VozTyp", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozTyp() {
        return vozTyp;
    }

    public void setVozTyp(final String vozTyp) {
        final String newValue = vozTyp;
        final String oldValue = this.vozTyp;
        this.vozTyp = newValue;
        firePropertyChange(VOZ_TYP, oldValue, newValue);
    }

    /**
     * Like cena, this is numeric with two decimal places, so the double is rounded to hundredths
     * when stored.
     */
    @Column(name = "VozObjem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getVozObjem() {
        return vozObjem;
    }

    public void setVozObjem(final double vozObjem) {
        final double newValue = vozObjem;
        final double oldValue = this.vozObjem;
        this.vozObjem = newValue;
        firePropertyChange(VOZ_OBJEM, oldValue, newValue);
    }

    @Column(name = "VozHavar", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozHavar() {
        return vozHavar;
    }

    public void setVozHavar(final String vozHavar) {
        final String newValue = vozHavar;
        final String oldValue = this.vozHavar;
        this.vozHavar = newValue;
        firePropertyChange(VOZ_HAVAR, oldValue, newValue);
    }

    /**
     * Stored with two decimal places and a database default of 0.0; it is independent of the
     * vozHavar text.
     */
    @Column(name = "VozHavarVyse", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getVozHavarVyse() {
        return vozHavarVyse;
    }

    public void setVozHavarVyse(final double vozHavarVyse) {
        final double newValue = vozHavarVyse;
        final double oldValue = this.vozHavarVyse;
        this.vozHavarVyse = newValue;
        firePropertyChange(VOZ_HAVAR_VYSE, oldValue, newValue);
    }

    /**
     * text has no declared length, unlike the other vehicle columns, so long descriptions belong
     * here.
     */
    @Column(name = "VozVybava", nullable = true, unique = false, columnDefinition = "text")
    public String getVozVybava() {
        return vozVybava;
    }

    public void setVozVybava(final String vozVybava) {
        final String newValue = vozVybava;
        final String oldValue = this.vozVybava;
        this.vozVybava = newValue;
        firePropertyChange(VOZ_VYBAVA, oldValue, newValue);
    }

    /**
     * optional=false makes the link required, so a record without a TypLeas cannot be saved. PROXY
     * with SELECT fetch means the getter may return an uninitialized proxy, whose data is loaded
     * by a separate query on first use.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypLeas")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public TypLeas getTypLeasingu() {
        return typLeasingu;
    }

    public void setTypLeasingu(final TypLeas typLeasingu) {
        final TypLeas newValue = typLeasingu;
        final TypLeas oldValue = this.typLeasingu;
        this.typLeasingu = newValue;
        firePropertyChange(TYP_LEASINGU, oldValue, newValue);
    }

    /**
     * A nullable link using the same lazy proxy setup as every to-one link here. Reading fields of
     * the returned object outside an open session fails if the proxy was never initialized.
     */
    @ManyToOne
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }

    public void setMena(final Mena mena) {
        final Mena newValue = mena;
        final Mena oldValue = this.mena;
        this.mena = newValue;
        firePropertyChange(MENA, oldValue, newValue);
    }

    /**
     * Five links point to Ucet, each through its own foreign key column. The same account may
     * therefore appear in several of them, and setting one leaves the others unchanged.
     */
    @ManyToOne
    @JoinColumn(name = "IdCasUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getCasUcet() {
        return casUcet;
    }

    public void setCasUcet(final Ucet casUcet) {
        final Ucet newValue = casUcet;
        final Ucet oldValue = this.casUcet;
        this.casUcet = newValue;
        firePropertyChange(CAS_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZavazUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getZavazUcet() {
        return zavazUcet;
    }

    public void setZavazUcet(final Ucet zavazUcet) {
        final Ucet newValue = zavazUcet;
        final Ucet oldValue = this.zavazUcet;
        this.zavazUcet = newValue;
        firePropertyChange(ZAVAZ_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdNaklUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getNaklUcet() {
        return naklUcet;
    }

    public void setNaklUcet(final Ucet naklUcet) {
        final Ucet newValue = naklUcet;
        final Ucet oldValue = this.naklUcet;
        this.naklUcet = newValue;
        firePropertyChange(NAKL_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDphZaklUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getDphZaklUcet() {
        return dphZaklUcet;
    }

    public void setDphZaklUcet(final Ucet dphZaklUcet) {
        final Ucet newValue = dphZaklUcet;
        final Ucet oldValue = this.dphZaklUcet;
        this.dphZaklUcet = newValue;
        firePropertyChange(DPH_ZAKL_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDphSnizUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Ucet getDphSnizUcet() {
        return dphSnizUcet;
    }

    public void setDphSnizUcet(final Ucet dphSnizUcet) {
        final Ucet newValue = dphSnizUcet;
        final Ucet oldValue = this.dphSnizUcet;
        this.dphSnizUcet = newValue;
        firePropertyChange(DPH_SNIZ_UCET, oldValue, newValue);
    }

    /**
     * Two Adresar links stored in separate columns, IdFirmyDod and IdFirmyVyr, so the same address
     * record may be used for both.
     */
    @ManyToOne
    @JoinColumn(name = "IdFirmyDod")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Adresar getDodavatel() {
        return dodavatel;
    }

    public void setDodavatel(final Adresar dodavatel) {
        final Adresar newValue = dodavatel;
        final Adresar oldValue = this.dodavatel;
        this.dodavatel = newValue;
        firePropertyChange(DODAVATEL, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdFirmyVyr")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Adresar getVyrobce() {
        return vyrobce;
    }

    public void setVyrobce(final Adresar vyrobce) {
        final Adresar newValue = vyrobce;
        final Adresar oldValue = this.vyrobce;
        this.vyrobce = newValue;
        firePropertyChange(VYROBCE, oldValue, newValue);
    }

    /**
     * Like typLeasingu this link is required (optional=false), so a leasing must have a Stredisko
     * before it is saved.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(final Stredisko stredisko) {
        final Stredisko newValue = stredisko;
        final Stredisko oldValue = this.stredisko;
        this.stredisko = newValue;
        firePropertyChange(STREDISKO, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(final Zakazka zakazka) {
        final Zakazka newValue = zakazka;
        final Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

    /**
     * A nullable link to a Uzivatel, using the same lazy proxy setup as the other to-one links.
     */
    @ManyToOne
    @JoinColumn(name = "IdUziv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(value = LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(final Uzivatel uzivatel) {
        final Uzivatel newValue = uzivatel;
        final Uzivatel oldValue = this.uzivatel;
        this.uzivatel = newValue;
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }

    /**
     * mappedBy makes the leasing property on SplatKal the owner of the foreign key, so adding a
     * row to this set alone does not link it: the row's own leasing must be set too. With cascade
     * ALL, saving or deleting this record also saves or deletes its rows. With orphanRemoval, a
     * row removed from the set is deleted. OrderBy sorts the rows in SQL as they load.
     */
    @OneToMany(mappedBy = "leasing", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "cisRad, typSplK, clenSplK, datVyst")
    public Set<SplatKal> getSplatKalendar() {
        // The access is reported before the set is returned, so it happens even when the caller
        // only reads the set.
        firePropertyAccess(SPLAT_KALENDAR_SET, splatKalendar);
        return splatKalendar;
    }

    /**
     * Hibernate calls this setter with its own tracked set when loading. Because orphanRemoval is
     * on, change a managed entity's rows through the set returned by the getter; if the tracked
     * set is replaced by a new collection, Hibernate throws at flush.
     */
    public void setSplatKalendar(final Set<SplatKal> splatKalendar) {
        this.splatKalendar = splatKalendar;
    }

    /**
     * Uses the same owner, cascade and orphan rules as the schedule. Rows load sorted by datVyst
     * only, so rows with equal dates come back in an order the database chooses.
     */
    @OneToMany(mappedBy = "leasing", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "datVyst")
    public Set<DanNakl> getDanNaklad() {
        firePropertyAccess(DAN_NAKLAD_SET, danNaklad);
        return danNaklad;
    }

    public void setDanNaklad(final Set<DanNakl> danNaklad) {
        this.danNaklad = danNaklad;
    }

    /**
     * Loans follow the same cascade and orphan rules and load sorted by id.
     */
    @OneToMany(mappedBy = "leasing", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    public Set<Zapujcka> getZapujcky() {
        firePropertyAccess(ZAPUJCKY_SET, zapujcky);
        return zapujcky;
    }

    public void setZapujcky(final Set<Zapujcka> zapujcky) {
        this.zapujcky = zapujcky;
    }

    /**
     * The Where clause is added to the SQL for this set, so only MajetekExtId rows with a non-null
     * idLeasing are loaded. Cascade and orphan removal apply just as for the other child sets.
     */
    @OneToMany(mappedBy = "leasing", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy(value = "id")
    @Where(clause = "idLeasing is not null")
    public Set<MajetekExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(final Set<MajetekExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * This side owns the link table WKLI_MLEASING, which has columns IdLeasing and IdVybKlic.
     * There is no cascade, so each key must already be saved, and removing a key from the set
     * deletes only its row in the link table. A cached stitky text does not follow changes made
     * here.
     */
    @ManyToMany(targetEntity = cz.talretro.vo.w.VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_MLEASING",
            joinColumns = {@JoinColumn(name = "IdLeasing")},
            inverseJoinColumns = {@JoinColumn(name = "IdVybKlic")}
    )
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * Replacing the set changes the link rows written at the next flush. The cached stitky text is
     * not cleared here.
     */
    public void setVybKlice(final Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

}
