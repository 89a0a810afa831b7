/*
 * Maps one asset record to the mMajetek table as a JPA and Hibernate entity. The mapping
 * annotations sit on the getters, so Hibernate reads and writes state through the accessors. Each
 * scalar and to-one setter stores the new value and then fires firePropertyChange with the old and
 * new value, using one of the name constants declared at the top. Each collection getter reports
 * the read through firePropertyAccess. The transient values uctovatZar and stitky are computed on
 * read while the inherited virtual-property flag asks for it, and their setters clear that flag.
 * Two unmapped helpers derive the original placement date and the price base for tax depreciation
 * from stored fields.
 */
package cz.talretro.vo.maj;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.Zamekable;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.dok.DoklFak;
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
 * Karta majetku.
 */
@Entity
@Table(name = "mMajetek")
@SequenceGenerator(name = "SEQ_MMAJETEK", sequenceName = "seq_mMajetek", allocationSize = 1)
@BatchSize(size = 30)
public class Majetek extends RokCiselnik implements Klicable, Strediskable,
        Zamekable, ExtIdsHaving, Uzivatelable {

    private static final Logger LOG = LoggerFactory.getLogger(Majetek.class);

    public static final boolean CACHEABLE = false;

    /**
     * Each of these constants equals the bean property name of the field it is named after. It is
     * passed as the event name to firePropertyChange, and for UCTOVAT_ZAR and STITKY it is also
     * the key of the virtual-property flag, so a constant and its property must be renamed
     * together.
     */
    public static final String CENA = "cena";

    public static final String CENA_DANOVA = "cenaDanova";

    public static final String ROZDILNA_CENA_DANOVA = "rozdilnaCenaDanova";

    public static final String KUSY_SOUBOR = "kusySoubor";

    public static final String DRUH_K = "druhK";

    public static final String CID_PORIZ = "cidPoriz";

    public static final String ZPUS_POR = "zpusPor";

    public static final String DAT_KOUPE = "datKoupe";

    public static final String DAT_VYROBY = "datVyroby";

    public static final String VYR_CIS = "vyrCis";

    public static final String MJ_ZARUKY_K = "mjZarukyK";

    public static final String ZARUKA = "zaruka";

    public static final String DAT_ZAR = "datZar";

    public static final String STARI_POR = "stariPor";

    public static final String ZUST_UCET = "zustUcet";

    public static final String ZUST_DAN = "zustDan";

    public static final String TECH_ZHOD = "techZhod";

    public static final String DAT_ZAC_DAN = "datZacDan";

    public static final String DAT_ZAC_UCET = "datZacUcet";

    public static final String ZPUS_ODP_K = "zpusOdpK";

    public static final String ZVYS_ZRYCH_K = "zvysZrychK";

    public static final String NAHR_UCET_ODP_K = "nahrUcetOdpK";

    public static final String PREDPIS_UCET_ODP = "predpisUcetOdp";

    public static final String EAN_KOD = "eanKod";

    public static final String ZAMEK = "zamek";

    public static final String UCTOVAT_ZAR = "uctovatZar";

    public static final String STARI_TECH_ZHOD = "stariTechZhod";

    public static final String DAT_UDAL_ZAR = "datUdalZar";

    public static final String DAT_UDAL_VYR = "datUdalVyr";

    public static final String ZAMEK_K = "zamekK";

    public static final String SKP = "skp";

    public static final String POCET_PRILOH = "pocetPriloh";

    public static final String STITKY = "stitky";

    public static final String KATASTR_UZEMI = "katastrUzemi";

    public static final String PARCELA = "parcela";

    public static final String VOZ_CISLO = "vozCislo";

    public static final String VOZ_SPZ = "vozSpz";

    public static final String VOZ_ZNACKA = "vozZnacka";

    public static final String VOZ_MODEL = "vozModel";

    public static final String VOZ_TYP = "vozTyp";

    public static final String VOZ_OBJEM = "vozObjem";

    public static final String VOZ_HAVAR = "vozHavar";

    public static final String VOZ_HAVAR_VYSE = "vozHavarVyse";

    public static final String VOZ_VYBAVA = "vozVybava";

    public static final String SAZBA = "sazba";

    public static final String MISTNOST = "mistnost";

    public static final String SEKCE = "sekce";

    public static final String OBJEKT = "objekt";

    public static final String TYP_MAJETKU = "typMajetku";

    public static final String ZAKAZKA = "zakazka";

    public static final String STREDISKO = "stredisko";

    public static final String DOKL_FAK = "doklFak";

    public static final String DODAVATEL = "dodavatel";

    public static final String VYROBCE = "vyrobce";

    public static final String PRIMARNI_UCET = "primarniUcet";

    public static final String PROTI_UCET_ZARAZENI = "protiUcetZarazeni";

    public static final String OPRAVNY_UCET = "opravnyUcet";

    public static final String ODPISOVY_UCET = "odpisovyUcet";

    public static final String ZUST_VYRAZ_UCET = "zustVyrazUcet";

    public static final String UZIVATEL = "uzivatel";

    /**
     * The collection constants name the six collection properties and are the event names passed
     * to firePropertyAccess in the matching getters.
     */
    public static final String UCETNI_ODPISY_SET = "ucetniOdpisy";

    public static final String DANOVE_ODPISY_SET = "danoveOdpisy";

    /**
     * Události majetku.
     */
    public static final String UDALOSTI_SET = "udalosti";

    public static final String ZAPUJCKY_SET = "zapujcky";

    public static final String EXT_IDS_SET = "extIds";

    public static final String VYB_KLICE_SET = "vybKlice";

    /**
     * Primitive price that can never be null. Its column is numeric(15,2) with a default of 0.0,
     * matching the zero set in initDefaults.
     */
    private double cena;

    /**
     * Boxed so it can be absent. getCenaProDanoveOdpisy reads it only when rozdilnaCenaDanova is
     * true and it is non-null; otherwise cena is used.
     */
    private Double cenaDanova;

    /**
     * Příznak, zda je daňová cena majetku rozdílná od pořizovací ceny.
     */
    private boolean rozdilnaCenaDanova;

    private int kusySoubor;

    private String druhK;

    private String cidPoriz;

    private String zpusPor;

    private Calendar datKoupe;

    private Calendar datVyroby;

    private String vyrCis;

    private String mjZarukyK;

    private int zaruka;

    private Calendar datZar;

    /**
     * Age at acquisition in months. getPuvZar moves datZar back by this many months, and for a new
     * asset a non-zero value makes initUctovatZar produce false.
     */
    private int stariPor;

    private double zustUcet;

    private double zustDan;

    private boolean techZhod;

    private Calendar datZacDan;

    private Calendar datZacUcet;

    private String zpusOdpK;

    private String zvysZrychK;

    private String nahrUcetOdpK;

    private double predpisUcetOdp;

    private String eanKod;

    private boolean zamek;

    /**
     * Has no column, because isUctovatZar is transient. It is filled lazily by initUctovatZar or
     * set explicitly through setUctovatZar.
     */
    private boolean uctovatZar;

    private int stariTechZhod;

    private Calendar datUdalZar;

    private Calendar datUdalVyr;

    private String zamekK;

    private String skp;

    /**
     * Loaded from the row but never written by Hibernate, because its column is neither insertable
     * nor updatable.
     */
    private int pocetPriloh;

    /**
     * Transient text built from vybKlice on read of getStitky; it is not stored.
     */
    private String stitky;

    private String katastrUzemi;

    private String parcela;

    private String vozCislo;

    private String vozSpz;

    private String vozZnacka;

    private String vozModel;

    private String vozTyp;

    private double vozObjem;

    private String vozHavar;

    private double vozHavarVyse;

    private String vozVybava;

    /**
     * Each to-one reference below is mapped as a lazy proxy loaded by a separate select when first
     * used.
     */
    private Sazba sazba;

    /**
     * mistnost, sekce and objekt all point at Umisteni, each through its own join column, so the
     * three can reference different rows.
     */
    private Umisteni mistnost;

    private Umisteni sekce;

    private Umisteni objekt;

    private TypMaj typMajetku;

    private Zakazka zakazka;

    private Stredisko stredisko;

    private DoklFak doklFak;

    private Adresar dodavatel;

    private Adresar vyrobce;

    /**
     * The five account references all target Ucet, each through a separate join column.
     */
    private Ucet primarniUcet;

    private Ucet protiUcetZarazeni;

    private Ucet opravnyUcet;

    private Ucet odpisovyUcet;

    private Ucet zustVyrazUcet;

    private Uzivatel uzivatel;

    /**
     * The collections start as empty LinkedHashSet instances, so a new unsaved asset can be
     * iterated without null checks and keeps insertion order. On load, Hibernate installs its own
     * collections through the setters, because mapping is on the getters.
     */
    private Set<UcetOdpis> ucetniOdpisy = new LinkedHashSet<UcetOdpis>();
    private Set<DanOdpis> danoveOdpisy = new LinkedHashSet<DanOdpis>();
    private Set<Udalost> udalosti = new LinkedHashSet<Udalost>();
    private Set<Zapujcka> zapujcky = new LinkedHashSet<Zapujcka>();
    private Set<MajetekExtId> extIds = new LinkedHashSet<MajetekExtId>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

    @Override
    protected void initDefaults() {
        // Inherited defaults are applied first. Then every primitive field is reset by direct
        // assignment, so no change events fire. Boxed, string, date, reference and collection
        // fields are left untouched.
        super.initDefaults();
        cena = 0;
        rozdilnaCenaDanova = false;
        kusySoubor = 0;
        zaruka = 0;
        stariPor = 0;
        zustUcet = 0;
        zustDan = 0;
        techZhod = false;
        predpisUcetOdp = 0;
        zamek = false;
        // uctovatZar is the only field here that defaults to true. Unlike setUctovatZar, this
        // plain write leaves the virtual-property flag as it is, so isUctovatZar still recomputes
        // the value while that flag is set.
        uctovatZar = true;
        stariTechZhod = 0;
        pocetPriloh = 0;
        vozObjem = 0;
        vozHavarVyse = 0;
    }

    /**
     * Účtovat zařazení: nový majetek bez stáří při pořízení, nebo uložený
     * majetek s událostí zařazení.
     */
    public void initUctovatZar() {
        // Becomes true only when a persisted asset has an event of the placement type.
        boolean existZar = false;
        // Events are scanned only for a persisted asset. For a new one, existZar stays false and
        // the outcome depends on stariPor alone.
        if (isPersistent()) {
            // Iterates the field rather than getUdalosti, so no access event is fired. On a
            // persisted entity, iterating the lazy set initialises it from the database.
            for (Udalost udalost : udalosti) {
                // Exact string match on the event type code. With the literal on the left, an
                // event with a null code is simply skipped. One match is enough, so the loop
                // breaks.
                if ("typUdal.zarazeni".equals(udalost.getTypUdalostiK())) {
                    existZar = true;
                    break;
                }
            }
        }
        // Worked cases: a new asset with stariPor 0 gives true, and a new asset with stariPor 12
        // gives false. A persisted asset gives true only when a placement event was found,
        // whatever stariPor holds.
        boolean isUctovatZar = (!isPersistent() && getStariPor() == 0) || existZar;
        // Storing through the setter clears the virtual-property flag, so later reads return this
        // value until the flag is raised again. It also fires a change event from the previous
        // value.
        setUctovatZar(isUctovatZar);
    }

    /**
     * Původní datum zařazení - datum zařazení posunuté zpět o stáří při
     * pořízení (v měsících).
     */
    @Transient
    public Calendar getPuvZar() {
        // Returns null when stariPor is 0 or datZar is missing.
        final int stariPor = getStariPor();
        Calendar puvZar = null;
        if (stariPor != 0 && getDatZar() != null) {
            // Clones before shifting because Calendar.add mutates in place, and without the copy
            // the stored datZar would move.
            puvZar = (Calendar) getDatZar().clone();
            // Example: a datZar on the fifteenth of March with stariPor 14 gives the fifteenth of
            // January of the previous year. If the target month is shorter, the day is clamped to
            // its last day. A negative stariPor moves the date forward instead.
            puvZar.add(Calendar.MONTH, -1 * stariPor);
        }
        return puvZar;
    }

    /**
     * Chooses the price base for tax depreciation. Example with cena 1000 and cenaDanova 800: it
     * gives 800 when the flag is on and 1000 when it is off. It also gives 1000 when the flag is
     * on but cenaDanova is null, and that null check keeps the conditional from unboxing a null
     * Double.
     */
    @Transient
    public double getCenaProDanoveOdpisy() {
        return rozdilnaCenaDanova && cenaDanova != null ? cenaDanova : cena;
    }

    /**
     * Overridden only to carry the id mapping; the value comes from the inherited getter. New ids
     * are drawn from the seq_mMajetek sequence declared on the class, and allocationSize 1 means
     * one sequence call per inserted asset.
     */
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MMAJETEK")
    @Column(name = "IdMajetku")
    public int getId() {
        return super.getId();
    }

    /**
     * The column definition fixes the database type and default used when the schema is generated
     * from these annotations.
     */
    @Column(name = "Cena", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getCena() {
        return cena;
    }

    /**
     * The old value is captured before the assignment so the event carries both values. The event
     * fires after the field is updated, so a listener reading the getter already sees the new
     * value. Every scalar and to-one setter below follows this pattern.
     */
    public void setCena(double cena) {
        double oldValue = this.cena;
        double newValue = cena;
        this.cena = cena;
        firePropertyChange(CENA, oldValue, newValue);
    }

    /**
     * Nullable, unlike Cena, so an asset without a separate tax price stores no value here.
     */
    @Column(name = "CenaDanova", nullable = true, unique = false, columnDefinition = "numeric (15,2)")
    public Double getCenaDanova() {
        return cenaDanova;
    }

    public void setCenaDanova(Double cenaDanova) {
        Double oldValue = this.cenaDanova;
        Double newValue = cenaDanova;
        this.cenaDanova = cenaDanova;
        firePropertyChange(CENA_DANOVA, oldValue, newValue);
    }

    /**
     * Switching this off does not clear cenaDanova. The stored tax price simply stops being used
     * by getCenaProDanoveOdpisy.
     */
    @Column(name = "RozdilnaCenaDanova", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isRozdilnaCenaDanova() {
        return rozdilnaCenaDanova;
    }

    public void setRozdilnaCenaDanova(boolean rozdilnaCenaDanova) {
        boolean oldValue = this.rozdilnaCenaDanova;
        boolean newValue = rozdilnaCenaDanova;
        this.rozdilnaCenaDanova = rozdilnaCenaDanova;
        firePropertyChange(ROZDILNA_CENA_DANOVA, oldValue, newValue);
    }

    @Column(name = "KusySoubor", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getKusySoubor() {
        return kusySoubor;
    }

    public void setKusySoubor(int kusySoubor) {
        int oldValue = this.kusySoubor;
        int newValue = kusySoubor;
        this.kusySoubor = kusySoubor;
        firePropertyChange(KUSY_SOUBOR, oldValue, newValue);
    }

    /**
     * Not null with no column default, and initDefaults assigns nothing, so a value has to be set
     * before the row is written.
     */
    @Column(name = "DruhK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
    public String getDruhK() {
        return druhK;
    }

    public void setDruhK(String druhK) {
        String oldValue = this.druhK;
        String newValue = druhK;
        this.druhK = druhK;
        firePropertyChange(DRUH_K, oldValue, newValue);
    }

    @Column(name = "CidPoriz", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCidPoriz() {
        return cidPoriz;
    }

    public void setCidPoriz(String cidPoriz) {
        String oldValue = this.cidPoriz;
        String newValue = cidPoriz;
        this.cidPoriz = cidPoriz;
        firePropertyChange(CID_PORIZ, oldValue, newValue);
    }

    @Column(name = "ZpusPor", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getZpusPor() {
        return zpusPor;
    }

    public void setZpusPor(String zpusPor) {
        String oldValue = this.zpusPor;
        String newValue = zpusPor;
        this.zpusPor = zpusPor;
        firePropertyChange(ZPUS_POR, oldValue, newValue);
    }

    /**
     * Not null with no default and no value from initDefaults, so the purchase date must be set
     * before the row is written.
     */
    @Column(name = "DatKoupe", nullable = false, unique = false, columnDefinition = "date not null")
    public Calendar getDatKoupe() {
        return datKoupe;
    }

    public void setDatKoupe(Calendar datKoupe) {
        Calendar oldValue = this.datKoupe;
        Calendar newValue = datKoupe;
        this.datKoupe = datKoupe;
        firePropertyChange(DAT_KOUPE, oldValue, newValue);
    }

    @Column(name = "DatVyroby", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatVyroby() {
        return datVyroby;
    }

    public void setDatVyroby(Calendar datVyroby) {
        Calendar oldValue = this.datVyroby;
        Calendar newValue = datVyroby;
        this.datVyroby = datVyroby;
        firePropertyChange(DAT_VYROBY, oldValue, newValue);
    }

    @Column(name = "VyrCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getVyrCis() {
        return vyrCis;
    }

    public void setVyrCis(String vyrCis) {
        String oldValue = this.vyrCis;
        String newValue = vyrCis;
        this.vyrCis = vyrCis;
        firePropertyChange(VYR_CIS, oldValue, newValue);
    }

    @Column(name = "MjZarukyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getMjZarukyK() {
        return mjZarukyK;
    }

    public void setMjZarukyK(String mjZarukyK) {
        String oldValue = this.mjZarukyK;
        String newValue = mjZarukyK;
        this.mjZarukyK = mjZarukyK;
        firePropertyChange(MJ_ZARUKY_K, oldValue, newValue);
    }

    @Column(name = "Zaruka", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getZaruka() {
        return zaruka;
    }

    public void setZaruka(int zaruka) {
        int oldValue = this.zaruka;
        int newValue = zaruka;
        this.zaruka = zaruka;
        firePropertyChange(ZARUKA, oldValue, newValue);
    }

    /**
     * Nullable; when it is null, getPuvZar returns null regardless of stariPor.
     */
    @Column(name = "DatZar", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZar() {
        return datZar;
    }

    public void setDatZar(Calendar datZar) {
        Calendar oldValue = this.datZar;
        Calendar newValue = datZar;
        this.datZar = datZar;
        firePropertyChange(DAT_ZAR, oldValue, newValue);
    }

    /**
     * Stored as a whole number of months, as getPuvZar applies it to Calendar.MONTH.
     */
    @Column(name = "StariPor", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getStariPor() {
        return stariPor;
    }

    public void setStariPor(int stariPor) {
        int oldValue = this.stariPor;
        int newValue = stariPor;
        this.stariPor = stariPor;
        firePropertyChange(STARI_POR, oldValue, newValue);
    }

    @Column(name = "ZustUcet", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getZustUcet() {
        return zustUcet;
    }

    public void setZustUcet(double zustUcet) {
        double oldValue = this.zustUcet;
        double newValue = zustUcet;
        this.zustUcet = zustUcet;
        firePropertyChange(ZUST_UCET, oldValue, newValue);
    }

    @Column(name = "ZustDan", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getZustDan() {
        return zustDan;
    }

    public void setZustDan(double zustDan) {
        double oldValue = this.zustDan;
        double newValue = zustDan;
        this.zustDan = zustDan;
        firePropertyChange(ZUST_DAN, oldValue, newValue);
    }

    @Column(name = "TechZhod", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isTechZhod() {
        return techZhod;
    }

    public void setTechZhod(boolean techZhod) {
        boolean oldValue = this.techZhod;
        boolean newValue = techZhod;
        this.techZhod = techZhod;
        firePropertyChange(TECH_ZHOD, oldValue, newValue);
    }

    @Column(name = "DatZacDan", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZacDan() {
        return datZacDan;
    }

    public void setDatZacDan(Calendar datZacDan) {
        Calendar oldValue = this.datZacDan;
        Calendar newValue = datZacDan;
        this.datZacDan = datZacDan;
        firePropertyChange(DAT_ZAC_DAN, oldValue, newValue);
    }

    @Column(name = "DatZacUcet", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZacUcet() {
        return datZacUcet;
    }

    public void setDatZacUcet(Calendar datZacUcet) {
        Calendar oldValue = this.datZacUcet;
        Calendar newValue = datZacUcet;
        this.datZacUcet = datZacUcet;
        firePropertyChange(DAT_ZAC_UCET, oldValue, newValue);
    }

    @Column(name = "ZpusOdpK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZpusOdpK() {
        return zpusOdpK;
    }

    public void setZpusOdpK(String zpusOdpK) {
        String oldValue = this.zpusOdpK;
        String newValue = zpusOdpK;
        this.zpusOdpK = zpusOdpK;
        firePropertyChange(ZPUS_ODP_K, oldValue, newValue);
    }

    @Column(name = "ZvysZrychK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZvysZrychK() {
        return zvysZrychK;
    }

    public void setZvysZrychK(String zvysZrychK) {
        String oldValue = this.zvysZrychK;
        String newValue = zvysZrychK;
        this.zvysZrychK = zvysZrychK;
        firePropertyChange(ZVYS_ZRYCH_K, oldValue, newValue);
    }

    @Column(name = "NahrUcetOdpK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getNahrUcetOdpK() {
        return nahrUcetOdpK;
    }

    public void setNahrUcetOdpK(String nahrUcetOdpK) {
        String oldValue = this.nahrUcetOdpK;
        String newValue = nahrUcetOdpK;
        this.nahrUcetOdpK = nahrUcetOdpK;
        firePropertyChange(NAHR_UCET_ODP_K, oldValue, newValue);
    }

    @Column(name = "PredpisUcetOdp", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getPredpisUcetOdp() {
        return predpisUcetOdp;
    }

    public void setPredpisUcetOdp(double predpisUcetOdp) {
        double oldValue = this.predpisUcetOdp;
        double newValue = predpisUcetOdp;
        this.predpisUcetOdp = predpisUcetOdp;
        firePropertyChange(PREDPIS_UCET_ODP, oldValue, newValue);
    }

    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return eanKod;
    }

    public void setEanKod(String eanKod) {
        String oldValue = this.eanKod;
        String newValue = eanKod;
        this.eanKod = eanKod;
        firePropertyChange(EAN_KOD, oldValue, newValue);
    }

    @Column(name = "Zamek", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZamek() {
        return zamek;
    }

    public void setZamek(boolean zamek) {
        boolean oldValue = this.zamek;
        boolean newValue = zamek;
        this.zamek = zamek;
        firePropertyChange(ZAMEK, oldValue, newValue);
    }

    /**
     * Never stored. While the inherited flag for UCTOVAT_ZAR reports that initialisation is
     * needed, the value is recomputed by initUctovatZar. Otherwise the last computed or set value
     * is returned. The computed result depends on isPersistent(), so the same asset can yield
     * different values before and after it is saved.
     */
    @Transient
    public boolean isUctovatZar() {
        if (isNeedInitVirtualProperty(UCTOVAT_ZAR)) {
            initUctovatZar();
        }
        return uctovatZar;
    }

    public void setUctovatZar(boolean uctovatZar) {
        boolean oldValue = this.uctovatZar;
        boolean newValue = uctovatZar;
        this.uctovatZar = uctovatZar;
        // The flag is cleared before the event fires. A listener that calls isUctovatZar during
        // the event gets the value just set, and later reads do not overwrite an explicit value
        // with a computed one.
        setNeedInitVirtualProperty(UCTOVAT_ZAR, false);
        firePropertyChange(UCTOVAT_ZAR, oldValue, newValue);
    }

    @Column(name = "StariTechZhod", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
    public int getStariTechZhod() {
        return stariTechZhod;
    }

    public void setStariTechZhod(int stariTechZhod) {
        int oldValue = this.stariTechZhod;
        int newValue = stariTechZhod;
        this.stariTechZhod = stariTechZhod;
        firePropertyChange(STARI_TECH_ZHOD, oldValue, newValue);
    }

    @Column(name = "DatUdalZar", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatUdalZar() {
        return datUdalZar;
    }

    public void setDatUdalZar(Calendar datUdalZar) {
        Calendar oldValue = this.datUdalZar;
        Calendar newValue = datUdalZar;
        this.datUdalZar = datUdalZar;
        firePropertyChange(DAT_UDAL_ZAR, oldValue, newValue);
    }

    @Column(name = "DatUdalVyr", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatUdalVyr() {
        return datUdalVyr;
    }

    public void setDatUdalVyr(Calendar datUdalVyr) {
        Calendar oldValue = this.datUdalVyr;
        Calendar newValue = datUdalVyr;
        this.datUdalVyr = datUdalVyr;
        firePropertyChange(DAT_UDAL_VYR, oldValue, newValue);
    }

    @Column(name = "ZamekK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getZamekK() {
        return zamekK;
    }

    public void setZamekK(String zamekK) {
        String oldValue = this.zamekK;
        String newValue = zamekK;
        this.zamekK = zamekK;
        firePropertyChange(ZAMEK_K, oldValue, newValue);
    }

    @Column(name = "Skp", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getSkp() {
        return skp;
    }

    public void setSkp(String skp) {
        String oldValue = this.skp;
        String newValue = skp;
        this.skp = skp;
        firePropertyChange(SKP, oldValue, newValue);
    }

    /**
     * With insertable and updatable both false, Hibernate only reads this column. setPocetPriloh
     * changes the in-memory value and fires its event but is never written back.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(int pocetPriloh) {
        int oldValue = this.pocetPriloh;
        int newValue = pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        firePropertyChange(POCET_PRILOH, oldValue, newValue);
    }

    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            // Rebuilds the text from vybKlice through WSFormatUtil.formatToString. Going through
            // getVybKlice fires its access event and loads the lazy many-to-many. Going through
            // setStitky clears the flag and fires a change event from the previous text.
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    public void setStitky(String stitky) {
        String oldValue = this.stitky;
        String newValue = stitky;
        this.stitky = stitky;
        // An explicitly set text replaces the computed one until the flag is raised again, and
        // because the getter is transient it is never persisted.
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(STITKY, oldValue, newValue);
    }

    @Column(name = "KatastrUzemi", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getKatastrUzemi() {
        return katastrUzemi;
    }

    public void setKatastrUzemi(String katastrUzemi) {
        String oldValue = this.katastrUzemi;
        String newValue = katastrUzemi;
        this.katastrUzemi = katastrUzemi;
        firePropertyChange(KATASTR_UZEMI, oldValue, newValue);
    }

    @Column(name = "Parcela", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getParcela() {
        return parcela;
    }

    public void setParcela(String parcela) {
        String oldValue = this.parcela;
        String newValue = parcela;
        this.parcela = parcela;
        firePropertyChange(PARCELA, oldValue, newValue);
    }

    @Column(name = "VozCislo", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozCislo() {
        return vozCislo;
    }

    public void setVozCislo(String vozCislo) {
        String oldValue = this.vozCislo;
        String newValue = vozCislo;
        this.vozCislo = vozCislo;
        firePropertyChange(VOZ_CISLO, oldValue, newValue);
    }

    @Column(name = "VozSpz", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozSpz() {
        return vozSpz;
    }

    public void setVozSpz(String vozSpz) {
        String oldValue = this.vozSpz;
        String newValue = vozSpz;
        this.vozSpz = vozSpz;
        firePropertyChange(VOZ_SPZ, oldValue, newValue);
    }

    @Column(name = "VozZnacka", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozZnacka() {
        return vozZnacka;
    }

    public void setVozZnacka(String vozZnacka) {
        String oldValue = this.vozZnacka;
        String newValue = vozZnacka;
        this.vozZnacka = vozZnacka;
        firePropertyChange(VOZ_ZNACKA, oldValue, newValue);
    }

    @Column(name = "VozModel", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozModel() {
        return vozModel;
    }

    public void setVozModel(String vozModel) {
        String oldValue = this.vozModel;
        String newValue = vozModel;
        this.vozModel = vozModel;
        firePropertyChange(VOZ_MODEL, oldValue, newValue);
    }

    @Column(name = "VozTyp", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozTyp() {
        return vozTyp;
    }

    public void setVozTyp(String vozTyp) {
        String oldValue = this.vozTyp;
        String newValue = vozTyp;
        this.vozTyp = vozTyp;
        firePropertyChange(VOZ_TYP, oldValue, newValue);
    }

    @Column(name = "VozObjem", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getVozObjem() {
        return vozObjem;
    }

    public void setVozObjem(double vozObjem) {
        double oldValue = this.vozObjem;
        double newValue = vozObjem;
        this.vozObjem = vozObjem;
        firePropertyChange(VOZ_OBJEM, oldValue, newValue);
    }

    @Column(name = "VozHavar", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getVozHavar() {
        return vozHavar;
    }

    public void setVozHavar(String vozHavar) {
        String oldValue = this.vozHavar;
        String newValue = vozHavar;
        this.vozHavar = vozHavar;
        firePropertyChange(VOZ_HAVAR, oldValue, newValue);
    }

    @Column(name = "VozHavarVyse", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
    public double getVozHavarVyse() {
        return vozHavarVyse;
    }

    public void setVozHavarVyse(double vozHavarVyse) {
        double oldValue = this.vozHavarVyse;
        double newValue = vozHavarVyse;
        this.vozHavarVyse = vozHavarVyse;
        firePropertyChange(VOZ_HAVAR_VYSE, oldValue, newValue);
    }

    @Column(name = "VozVybava", nullable = true, unique = false, columnDefinition = "text")
    public String getVozVybava() {
        return vozVybava;
    }

    public void setVozVybava(String vozVybava) {
        String oldValue = this.vozVybava;
        String newValue = vozVybava;
        this.vozVybava = vozVybava;
        firePropertyChange(VOZ_VYBAVA, oldValue, newValue);
    }

    /**
     * FetchMode.SELECT with a PROXY to-one means getSazba returns a proxy, and a separate select
     * loads the row on first use of that proxy.
     */
    @ManyToOne
    @JoinColumn(name = "IdSazby")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Sazba getSazba() {
        return sazba;
    }

    public void setSazba(Sazba sazba) {
        Sazba oldValue = this.sazba;
        Sazba newValue = sazba;
        this.sazba = sazba;
        firePropertyChange(SAZBA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdUmisMist")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Umisteni getMistnost() {
        return mistnost;
    }

    public void setMistnost(Umisteni mistnost) {
        Umisteni oldValue = this.mistnost;
        Umisteni newValue = mistnost;
        this.mistnost = mistnost;
        firePropertyChange(MISTNOST, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdUmisSekce")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Umisteni getSekce() {
        return sekce;
    }

    public void setSekce(Umisteni sekce) {
        Umisteni oldValue = this.sekce;
        Umisteni newValue = sekce;
        this.sekce = sekce;
        firePropertyChange(SEKCE, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdUmisObj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Umisteni getObjekt() {
        return objekt;
    }

    public void setObjekt(Umisteni objekt) {
        Umisteni oldValue = this.objekt;
        Umisteni newValue = objekt;
        this.objekt = objekt;
        firePropertyChange(OBJEKT, oldValue, newValue);
    }

    /**
     * optional=false declares the type as required to Hibernate, so an asset cannot be saved
     * without one.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdTypMaj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypMaj getTypMajetku() {
        return typMajetku;
    }

    public void setTypMajetku(TypMaj typMajetku) {
        TypMaj oldValue = this.typMajetku;
        TypMaj newValue = typMajetku;
        this.typMajetku = typMajetku;
        firePropertyChange(TYP_MAJETKU, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }

    public void setZakazka(Zakazka zakazka) {
        Zakazka oldValue = this.zakazka;
        Zakazka newValue = zakazka;
        this.zakazka = zakazka;
        firePropertyChange(ZAKAZKA, oldValue, newValue);
    }

    /**
     * Also declared optional=false; together with the type it is one of only two required to-one
     * references.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    public void setStredisko(Stredisko stredisko) {
        Stredisko oldValue = this.stredisko;
        Stredisko newValue = stredisko;
        this.stredisko = stredisko;
        firePropertyChange(STREDISKO, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDoklFak")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DoklFak getDoklFak() {
        return doklFak;
    }

    public void setDoklFak(DoklFak doklFak) {
        DoklFak oldValue = this.doklFak;
        DoklFak newValue = doklFak;
        this.doklFak = doklFak;
        firePropertyChange(DOKL_FAK, oldValue, newValue);
    }

    /**
     * Supplier and manufacturer share the Adresar type but use separate join columns, so they can
     * be the same record or different ones.
     */
    @ManyToOne
    @JoinColumn(name = "IdFirmyDod")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getDodavatel() {
        return dodavatel;
    }

    public void setDodavatel(Adresar dodavatel) {
        Adresar oldValue = this.dodavatel;
        Adresar newValue = dodavatel;
        this.dodavatel = dodavatel;
        firePropertyChange(DODAVATEL, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdFirmyVyr")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getVyrobce() {
        return vyrobce;
    }

    public void setVyrobce(Adresar vyrobce) {
        Adresar oldValue = this.vyrobce;
        Adresar newValue = vyrobce;
        this.vyrobce = vyrobce;
        firePropertyChange(VYROBCE, oldValue, newValue);
    }

    /**
     * Reference to the primary account. The counter-account, adjustment, depreciation and
     * residual-value accounts below follow the same lazy mapping.
     */
    @ManyToOne
    @JoinColumn(name = "IdPrimUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getPrimarniUcet() {
        return primarniUcet;
    }

    public void setPrimarniUcet(Ucet primarniUcet) {
        Ucet oldValue = this.primarniUcet;
        Ucet newValue = primarniUcet;
        this.primarniUcet = primarniUcet;
        firePropertyChange(PRIMARNI_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdProtiUcetZar")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getProtiUcetZarazeni() {
        return protiUcetZarazeni;
    }

    public void setProtiUcetZarazeni(Ucet protiUcetZarazeni) {
        Ucet oldValue = this.protiUcetZarazeni;
        Ucet newValue = protiUcetZarazeni;
        this.protiUcetZarazeni = protiUcetZarazeni;
        firePropertyChange(PROTI_UCET_ZARAZENI, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdOpravUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getOpravnyUcet() {
        return opravnyUcet;
    }

    public void setOpravnyUcet(Ucet opravnyUcet) {
        Ucet oldValue = this.opravnyUcet;
        Ucet newValue = opravnyUcet;
        this.opravnyUcet = opravnyUcet;
        firePropertyChange(OPRAVNY_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdOdpUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getOdpisovyUcet() {
        return odpisovyUcet;
    }

    public void setOdpisovyUcet(Ucet odpisovyUcet) {
        Ucet oldValue = this.odpisovyUcet;
        Ucet newValue = odpisovyUcet;
        this.odpisovyUcet = odpisovyUcet;
        firePropertyChange(ODPISOVY_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZustVyrazUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getZustVyrazUcet() {
        return zustVyrazUcet;
    }

    public void setZustVyrazUcet(Ucet zustVyrazUcet) {
        Ucet oldValue = this.zustVyrazUcet;
        Ucet newValue = zustVyrazUcet;
        this.zustVyrazUcet = zustVyrazUcet;
        firePropertyChange(ZUST_VYRAZ_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdUziv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUzivatel() {
        return uzivatel;
    }

    public void setUzivatel(Uzivatel uzivatel) {
        Uzivatel oldValue = this.uzivatel;
        Uzivatel newValue = uzivatel;
        this.uzivatel = uzivatel;
        firePropertyChange(UZIVATEL, oldValue, newValue);
    }

    /**
     * The inverse side: the foreign key lives on UcetOdpis in its majetek property, so an element
     * added here must also have its majetek set to this asset to be linked. orphanRemoval deletes
     * an element removed from the set, and the listed cascades carry saves, merges, deletes,
     * detach, replicate and lock down to the children. Loaded elements are ordered by datVyst
     * ascending.
     */
    @OneToMany(orphanRemoval = true, mappedBy = "majetek")
    @Cascade({ CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH,
            CascadeType.REPLICATE, CascadeType.LOCK })
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("datVyst ASC")
    public Set<UcetOdpis> getUcetniOdpisy() {
        // Reports the read to listeners before returning the live set, so changes made to the
        // returned set act directly on this entity.
        firePropertyAccess(UCETNI_ODPISY_SET, ucetniOdpisy);
        return ucetniOdpisy;
    }

    /**
     * Replaces the reference without firing a change event. This is also the path Hibernate uses
     * to install its collection on load.
     */
    public void setUcetniOdpisy(Set<UcetOdpis> ucetniOdpisy) {
        this.ucetniOdpisy = ucetniOdpisy;
    }

    /**
     * Same ownership, orphan removal and cascades as the accounting depreciation set. An OrderBy
     * without direction is ascending in JPA, so both sets come back in datVyst order.
     */
    @OneToMany(orphanRemoval = true, mappedBy = "majetek")
    @Cascade({ CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH,
            CascadeType.REPLICATE, CascadeType.LOCK })
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("datVyst")
    public Set<DanOdpis> getDanoveOdpisy() {
        firePropertyAccess(DANOVE_ODPISY_SET, danoveOdpisy);
        return danoveOdpisy;
    }

    public void setDanoveOdpisy(Set<DanOdpis> danoveOdpisy) {
        this.danoveOdpisy = danoveOdpisy;
    }

    /**
     * The set that initUctovatZar scans for a placement event. It is ordered by datVyst like the
     * depreciation sets.
     */
    @OneToMany(orphanRemoval = true, mappedBy = "majetek")
    @Cascade({ CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH,
            CascadeType.REPLICATE, CascadeType.LOCK })
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("datVyst")
    public Set<Udalost> getUdalosti() {
        firePropertyAccess(UDALOSTI_SET, udalosti);
        return udalosti;
    }

    public void setUdalosti(Set<Udalost> udalosti) {
        this.udalosti = udalosti;
    }

    /**
     * Ordered by id instead of a date, so elements come back in id order.
     */
    @OneToMany(orphanRemoval = true, mappedBy = "majetek")
    @Cascade({ CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH,
            CascadeType.REPLICATE, CascadeType.LOCK })
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Zapujcka> getZapujcky() {
        firePropertyAccess(ZAPUJCKY_SET, zapujcky);
        return zapujcky;
    }

    public void setZapujcky(Set<Zapujcka> zapujcky) {
        this.zapujcky = zapujcky;
    }

    /**
     * CascadeType.ALL covers every Hibernate cascade type. The Where clause adds idMajetek is not
     * null to the SQL that loads this set, so rows lacking that column value are never included.
     */
    @OneToMany(orphanRemoval = true, mappedBy = "majetek")
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idMajetek is not null")
    public Set<MajetekExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<MajetekExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Owning side of a many-to-many through join table WKLI_MMAJETEK, with IdMajetku pointing here
     * and IdVybKlic at the key. With no cascade, adding or removing an element only writes or
     * deletes the join row, so each VybKlic must already be persisted. getStitky formats this set
     * into text.
     */
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_MMAJETEK", joinColumns = @JoinColumn(name = "IdMajetku"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice(){
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    /**
     * Replacing this set does not touch the stitky flag, so any text already computed stays until
     * that flag is raised again.
     */
    public void setVybKlice(Set<VybKlic> vybKlice){
        this.vybKlice = vybKlice;
    }
}
