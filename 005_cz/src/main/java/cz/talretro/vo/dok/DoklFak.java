/*
 * Maps one row of table dDoklFak as a JPA/Hibernate entity built on Doklad. It adds dates, amounts
 * kept in two parallel forms (plain and Men), status codes, EET fields, references to
 * FormaUhradyCis and Skonto, and five child collections. Each scalar setter stores the new value
 * and then reports the old and new value through firePropertyChange under the matching name
 * constant, while the collection getters report each read through firePropertyAccess. Four amounts
 * are not stored but recomputed on every read from sumCelkem, juhSum and sumZalohy, with SQL
 * expressions that let queries compute the same values. initDefaults brings a new object's fields
 * in line with the column defaults.
 */
package cz.talretro.vo.dok;

import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSMath;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Skontable;
import cz.talretro.vo.VirtualFieldHqlExpression;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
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
import jakarta.persistence.UniqueConstraint;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The unique constraint forbids two rows with the same kod and modul pair. An insert or update
 * that repeats an existing pair fails in the database, not in this class. With allocationSize 1,
 * Hibernate fetches one value from seq_dDoklFak for each new row instead of reserving a block of
 * identifiers in memory.
 */
@Entity
@Table(name = "dDoklFak", uniqueConstraints = {@UniqueConstraint(columnNames = {"kod", "modul"})})
@SequenceGenerator(name = "SEQ_DDOKLFAK", sequenceName = "seq_dDoklFak", allocationSize = 1)
public class DoklFak extends Doklad implements DanEvidable, WSEetable, WSUcelable, ExtIdsHaving, WSRoundable, Skontable {
    // Property names passed to firePropertyChange and firePropertyAccess. Each value equals the
    // Java property name of its getter and setter pair, so renaming a property means changing the
    // matching constant as well, or listeners keyed on the old name stop receiving events.
    public static final String DAT_UP_1 = "datUp1";
    public static final String DAT_UP_2 = "datUp2";
    public static final String DAT_SMIR = "datSmir";
    public static final String DAT_PENALE = "datPenale";
    public static final String PODPIS_PRIK = "podpisPrik";
    public static final String PRIKAZ_SUM = "prikazSum";
    public static final String PRIKAZ_SUM_MEN = "prikazSumMen";
    public static final String DAN_EVID_K = "danEvidK";
    public static final String ID_JOURNAL = "idJournal";
    public static final String JUH_SUM = "juhSum";
    public static final String JUH_SUM_MEN = "juhSumMen";
    public static final String JUH_DAT = "juhDat";
    public static final String JUH_DAT_MEN = "juhDatMen";
    public static final String FORMA_UHR_K = "formaUhrK";
    public static final String STAV_UHR_K = "stavUhrK";
    public static final String JUH_SUM_PP = "juhSumPp";
    public static final String JUH_SUM_PP_MEN = "juhSumPpMen";
    public static final String ZBYVA_UHRADIT = "zbyvaUhradit";
    public static final String ZBYVA_UHRADIT_MEN = "zbyvaUhraditMen";
    public static final String SUM_PREPL = "sumPrepl";
    public static final String SUM_PREPL_MEN = "sumPreplMen";
    public static final String SUM_ZALOHY = "sumZalohy";
    public static final String SUM_ZALOHY_MEN = "sumZalohyMen";
    public static final String STAV_ODPOCET_K = "stavOdpocetK";
    public static final String SUM_CELKEM_BEZ_ZALOH = "sumCelkemBezZaloh";
    public static final String SUM_CELKEM_BEZ_ZALOH_MEN = "sumCelkemBezZalohMen";
    public static final String GENEROVAT_SKL = "generovatSkl";
    public static final String ZDROJ_PRO_SKL = "zdrojProSkl";
    public static final String HROM_FAKT = "hromFakt";
    public static final String ZAOKROUHLIT_PO_ODPOCTU = "zaokrouhlitPoOdpoctu";
    public static final String PRODEJKA = "prodejka";
    public static final String STAV_MAIL_K = "stavMailK";
    public static final String STAV_E_FAKTURACE_K = "stavEFakturaceK";
    public static final String ZAKAZ_PLATBA = "zakazPlatba";
    public static final String DOBROPISOVANO = "dobropisovano";
    public static final String OSOB_UPRAVA_DPH = "osobUpravaDph";
    public static final String OSOB_UPRAVA_DPH_DODAVATEL = "osobUpravaDphDodavatel";
    public static final String ODPOC_AUTO = "odpocAuto";
    public static final String EET_POKLADNI_ZARIZENI = "eetPokladniZarizeni";
    public static final String EET_EVID_JEDNOTKA = "eetEvidJednotka";
    public static final String EET_EIC_POVERUJICIHO = "eetEicPoverujiciho";
    public static final String EET_POVERENI_VICE_POPL = "eetPovereniVicePopl";
    public static final String EET_TYP_K = "eetTypK";
    public static final String EET_STAV_K = "eetStavK";
    public static final String EET_POK = "eetPok";
    public static final String EET_PKP = "eetPkp";
    public static final String EET_DAT_CAS_TRZBY = "eetDatCasTrzby";
    public static final String EET_TISKNOUT_PKP = "eetTisknoutPkp";
    public static final String EET_BKP = "eetBkp";
    public static final String METODA_ZAOKR_DOKL_K = "metodaZaokrDoklK";
    public static final String VYTVARET_KOR_POL = "vytvaretKorPol";
    public static final String SKONTO_DATUM = "skontoDatum";
    public static final String SKONTO_SLEVA = "skontoSleva";
    public static final String SUM_CELKEM_SKONTO = "sumCelkemSkonto";
    public static final String SUM_CELKEM_SKONTO_MEN = "sumCelkemSkontoMen";
    // Parallel names for the same properties. Most differ from their Czech counterparts, but
    // ID_JOURNAL_EN, UCELY_SET_EN, EXT_IDS_SET_EN and SKONTO_EN hold exactly the same strings.
    // Nothing in this class reads these _EN values.
    public static final String DAT_UP_1_EN = "dateDemand1";
    public static final String DAT_UP_2_EN = "dateDemand2";
    public static final String DAT_SMIR_EN = "dateConc";
    public static final String DAT_PENALE_EN = "datePenalty";
    public static final String PODPIS_PRIK_EN = "orderSignatuture";
    public static final String PRIKAZ_SUM_EN = "sumOrder";
    public static final String PRIKAZ_SUM_MEN_EN = "sumOrderCurr";
    public static final String DAN_EVID_K_EN = "taxK";
    public static final String ID_JOURNAL_EN = "idJournal";
    public static final String JUH_SUM_EN = "sumSettled";
    public static final String JUH_SUM_MEN_EN = "sumSettledCurr";
    public static final String JUH_DAT_EN = "dateSettled";
    public static final String JUH_DAT_MEN_EN = "dateSettledCurr";
    public static final String FORMA_UHR_K_EN = "settledMethodK";
    public static final String STAV_UHR_K_EN = "settledStatusK";
    public static final String JUH_SUM_PP_EN = "sumSettledOver";
    public static final String JUH_SUM_PP_MEN_EN = "sumSettledOverCurr";
    public static final String ZBYVA_UHRADIT_EN = "settledRemain";
    public static final String ZBYVA_UHRADIT_MEN_EN = "settledRemainCurr";
    public static final String SUM_PREPL_EN = "sumOverPay";
    public static final String SUM_PREPL_MEN_EN = "sumOverPayCurr";
    public static final String SUM_ZALOHY_EN = "sumAdvance";
    public static final String SUM_ZALOHY_MEN_EN = "sumAdvanceCurr";
    public static final String STAV_ODPOCET_K_EN = "deductionK";
    public static final String SUM_CELKEM_BEZ_ZALOH_EN = "sumTotalWithoutAdvance";
    public static final String SUM_CELKEM_BEZ_ZALOH_MEN_EN = "sumTotalWithoutAdvanceCurr";
    public static final String GENEROVAT_SKL_EN = "stockGenerate";
    public static final String ZDROJ_PRO_SKL_EN = "stockSource";
    public static final String HROM_FAKT_EN = "multipleInvoice";
    public static final String ZAOKROUHLIT_PO_ODPOCTU_EN = "roundAfterAdvance";
    public static final String PRODEJKA_EN = "salesDraft";
    public static final String STAV_MAIL_K_EN = "emailStatusK";
    public static final String STAV_E_FAKTURACE_K_EN = "eInvoicingStatusK";
    public static final String ZAKAZ_PLATBA_EN = "noOrder";
    public static final String DOBROPISOVANO_EN = "creditNote";
    public static final String OSOB_UPRAVA_DPH_EN = "customTax";
    public static final String OSOB_UPRAVA_DPH_DODAVATEL_EN = "customTaxSupplier";
    public static final String ODPOC_AUTO_EN = "autoDeduction";
    // Unlike the other _EN constants, the EET entries keep the Czech property name and only add a
    // leading '#'.
    public static final String EET_POKLADNI_ZARIZENI_EN = "#eetPokladniZarizeni";
    public static final String EET_EVID_JEDNOTKA_EN = "#eetEvidJednotka";
    public static final String EET_EIC_POVERUJICIHO_EN = "#eetEicPoverujiciho";
    public static final String EET_POVERENI_VICE_POPL_EN = "#eetPovereniVicePopl";
    public static final String EET_TYP_K_EN = "#eetTypK";
    public static final String EET_STAV_K_EN = "#eetStavK";
    public static final String EET_POK_EN = "#eetPok";
    public static final String EET_PKP_EN = "#eetPkp";
    public static final String EET_DAT_CAS_TRZBY_EN = "#eetDatCasTrzby";
    public static final String EET_TISKNOUT_PKP_EN = "#eetTisknoutPkp";
    public static final String EET_BKP_EN = "#eetBkp";
    public static final String METODA_ZAOKR_DOKL_K_EN = "roundMethodK";
    public static final String VYTVARET_KOR_POL_EN = "createCorectionItem";
    public static final String SKONTO_DATUM_EN = "skontoDate";
    public static final String SKONTO_SLEVA_EN = "skontoDiscount";
    public static final String SUM_CELKEM_SKONTO_EN = "sumTotalSkonto";
    public static final String SUM_CELKEM_SKONTO_MEN_EN = "sumTotalSkontoCurr";
    // Names for the three single-valued references: the two FormaUhradyCis links and the Skonto
    // link. They are fired by the matching setters like any scalar property.
    public static final String FORMA_UHRADY_CIS_KASA = "formaUhradyCisKasa";
    public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
    public static final String SKONTO = "skonto";
    public static final String FORMA_UHRADY_CIS_KASA_EN = "settledTypeCashDesk";
    public static final String FORMA_UHRADY_CIS_EN = "settledType";
    public static final String SKONTO_EN = "skonto";
    // Collection names. The getters pass these to firePropertyAccess, and POLOZKY_FAKTURY_SET is
    // also the key getPolozkyDokladu uses with getValue.
    public static final String POLOZKY_FAKTURY_SET = "polozkyFaktury";
    public static final String ATRIBUTY_SET = "atributy";
    public static final String UCELY_SET = "ucely";
    public static final String EXT_IDS_SET = "extIds";
    public static final String POLOZKY_FAKTURY_SET_EN = "invoiceItems";
    public static final String ATRIBUTY_SET_EN = "attributes";
    public static final String UCELY_SET_EN = "ucely";
    public static final String EXT_IDS_SET_EN = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String VYB_KLICE_SET_EN = "selectiveTags";

    private static final Logger LOG = LoggerFactory.getLogger(DoklFak.class);
    public static final boolean CACHEABLE = false;

    // Backing fields for the mapped getters. Mapping annotations sit on the getters, so Hibernate
    // uses property access and goes through the getters and setters, not these fields directly.
    private Calendar datUp1;
    private Calendar datUp2;
    private Calendar datSmir;
    private Calendar datPenale;
    private boolean podpisPrik;
    // Amounts in pairs: the plain field and its Men twin are always separate values. Nothing in
    // this class converts one into the other; each pair must be kept up to date by whoever sets
    // it.
    private double prikazSum;
    private double prikazSumMen;
    private String danEvidK;
    private Integer idJournal;
    private double juhSum;
    private double juhSumMen;
    private double juhDat;
    private double juhDatMen;
    private String formaUhrK;
    private String stavUhrK;
    private double juhSumPp;
    private double juhSumPpMen;
    private double zbyvaUhradit;
    private double zbyvaUhraditMen;
    private double sumPrepl;
    private double sumPreplMen;
    private double sumZalohy;
    private double sumZalohyMen;
    private String stavOdpocetK;
    private double sumCelkemBezZaloh;
    private double sumCelkemBezZalohMen;
    private boolean generovatSkl;
    private boolean zdrojProSkl;
    private boolean hromFakt;
    private boolean zaokrouhlitPoOdpoctu;
    private boolean prodejka;
    private String stavMailK;
    private String stavEFakturaceK;
    private boolean zakazPlatba;
    private boolean dobropisovano;
    private boolean osobUpravaDph;
    private boolean osobUpravaDphDodavatel;
    private boolean odpocAuto;
    private String eetPokladniZarizeni;
    private Integer eetEvidJednotka;
    private String eetEicPoverujiciho;
    private boolean eetPovereniVicePopl;
    private String eetTypK;
    private String eetStavK;
    private String eetPok;
    private String eetPkp;
    private Calendar eetDatCasTrzby;
    private boolean eetTisknoutPkp;
    private String eetBkp;
    private String metodaZaokrDoklK;
    private boolean vytvaretKorPol;
    private Calendar skontoDatum;
    private double skontoSleva;
    private double sumCelkemSkonto;
    private double sumCelkemSkontoMen;
    private FormaUhradyCis formaUhradyCisKasa;
    private FormaUhradyCis formaUhradyCis;
    private Skonto skonto;
    // Every collection starts as an empty LinkedHashSet, so a freshly built object never returns
    // null from its collection getters. The insertion order is kept, which preserves the order
    // Hibernate loads rows in, for example cisRad ascending for polozkyFaktury.
    private Set<PolFak> polozkyFaktury = new LinkedHashSet<>();
    private Set<Atribut> atributy = new LinkedHashSet<>();
    private Set<UcelUcto> ucely = new LinkedHashSet<>();
    private Set<UctoExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    // Calls the base defaults first so that any field this class also sets ends up with the value
    // given here. Dates, code strings, references and idJournal are left null; only primitives are
    // touched.
    @Override
    protected void initDefaults() {
        // Must stay first. Moving it below the assignments would let the base class override
        // nothing here, but any base logic that reads these fields would see Java defaults instead
        // of the values below.
        super.initDefaults();
        this.podpisPrik = false;
        this.prikazSum = 0;
        this.prikazSumMen = 0;
        this.juhSum = 0;
        this.juhSumMen = 0;
        this.juhDat = 0;
        this.juhDatMen = 0;
        this.juhSumPp = 0;
        this.juhSumPpMen = 0;
        this.zbyvaUhradit = 0;
        this.zbyvaUhraditMen = 0;
        this.sumPrepl = 0;
        this.sumPreplMen = 0;
        this.sumZalohy = 0;
        this.sumZalohyMen = 0;
        this.sumCelkemBezZaloh = 0;
        this.sumCelkemBezZalohMen = 0;
        // The four flags set to true here (generovatSkl, zdrojProSkl, eetTisknoutPkp,
        // vytvaretKorPol) are exactly the columns declared with Default true. The false and 0
        // assignments match the other column defaults. An object created in memory therefore
        // carries the same values a database insert with defaults would give.
        this.generovatSkl = true;
        this.zdrojProSkl = true;
        this.hromFakt = false;
        this.zaokrouhlitPoOdpoctu = false;
        this.prodejka = false;
        this.zakazPlatba = false;
        this.dobropisovano = false;
        this.osobUpravaDph = false;
        this.osobUpravaDphDodavatel = false;
        this.odpocAuto = false;
        this.eetPovereniVicePopl = false;
        this.eetTisknoutPkp = true;
        this.vytvaretKorPol = true;
        this.skontoSleva = 0.0;
        this.sumCelkemSkonto = 0.0;
        this.sumCelkemSkontoMen = 0.0;
    }

    // Hands out the item set under the generic PolDokl element type required by Doklad. It reads
    // it through the base getValue with the polozkyFaktury key and casts the raw Set. Because of
    // type erasure the cast checks nothing at runtime. @Transient keeps Hibernate from mapping the
    // items a second time under this name.
    @Override
    @Transient
    public Set<PolDokl> getPolozkyDokladu() {
        return (Set) getValue(POLOZKY_FAKTURY_SET);
    }

    // Returns the same value as getEetPok, whose column is named EetFik. Being @Transient, it adds
    // no mapping of its own, so reads through either name hit the one stored value.
    @Transient
    @Deprecated
    public String getEetFik() {
        return getEetPok();
    }

    // Delegates to getEetEvidJednotka, which is mapped to the EetProvozovna column. No separate
    // state exists behind this name.
    @Transient
    @Deprecated
    public Integer getEetProvozovna() {
        return getEetEvidJednotka();
    }

    // Delegates to getEetEicPoverujiciho, which is stored in the EetDicPoverujiciho column.
    @Transient
    @Deprecated
    public String getEetDicPoverujiciho() {
        return getEetEicPoverujiciho();
    }

    // Overridden only to attach the id mapping to this table. The value itself stays in Doklad. It
    // is generated from the SEQ_DDOKLFAK generator on insert, so it is only meaningful after the
    // entity has been persisted.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DDOKLFAK")
    @Column(name = "IdDoklFak")
    public int getId() {
        return super.getId();
    }

    // A date column: only the day part of the Calendar is stored, so any time of day set here is
    // lost after a reload. The same holds for datUp2, datSmir, datPenale and skontoDatum.
    @Column(name = "DatUp1", nullable = true, columnDefinition = "date")
    public Calendar getDatUp1() {
        return datUp1;
    }

    // Pattern shared by every scalar setter in this class. It keeps the previous value, assigns,
    // then fires with the constant name. Example: setDatUp1(c) on a fresh object fires "datUp1"
    // with old value null and new value c. Assigning before firing means listeners that read the
    // getter already see the new value.
    public void setDatUp1(final Calendar datUp1) {
        final Calendar oldValue = this.datUp1;
        this.datUp1 = datUp1;
        firePropertyChange(DAT_UP_1, oldValue, datUp1);
    }

    @Column(name = "DatUp2", nullable = true, columnDefinition = "date")
    public Calendar getDatUp2() {
        return datUp2;
    }

    public void setDatUp2(final Calendar datUp2) {
        final Calendar oldValue = this.datUp2;
        this.datUp2 = datUp2;
        firePropertyChange(DAT_UP_2, oldValue, datUp2);
    }

    @Column(name = "DatSmir", nullable = true, columnDefinition = "date")
    public Calendar getDatSmir() {
        return datSmir;
    }

    public void setDatSmir(final Calendar datSmir) {
        final Calendar oldValue = this.datSmir;
        this.datSmir = datSmir;
        firePropertyChange(DAT_SMIR, oldValue, datSmir);
    }

    @Column(name = "DatPenale", nullable = true, columnDefinition = "date")
    public Calendar getDatPenale() {
        return datPenale;
    }

    public void setDatPenale(final Calendar datPenale) {
        final Calendar oldValue = this.datPenale;
        this.datPenale = datPenale;
        firePropertyChange(DAT_PENALE, oldValue, datPenale);
    }

    // Booleans mapped to not-null columns. The primitive type fits, since the database can never
    // hand back NULL here.
    @Column(name = "PodpisPrik", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isPodpisPrik() {
        return podpisPrik;
    }

    public void setPodpisPrik(final boolean podpisPrik) {
        final boolean oldValue = this.podpisPrik;
        this.podpisPrik = podpisPrik;
        firePropertyChange(PODPIS_PRIK, oldValue, podpisPrik);
    }

    // Money column numeric(15,2): at most 13 digits before the point and 2 after, while the Java
    // side holds a double. Any extra decimals set in memory are cut to 2 by the database on save.
    @Column(name = "PrikazSum", nullable = true, columnDefinition = "numeric (15,2) Default 0.0")
    public double getPrikazSum() {
        return prikazSum;
    }

    public void setPrikazSum(final double prikazSum) {
        final double oldValue = this.prikazSum;
        this.prikazSum = prikazSum;
        firePropertyChange(PRIKAZ_SUM, oldValue, prikazSum);
    }

    @Column(name = "PrikazSumMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getPrikazSumMen() {
        return prikazSumMen;
    }

    public void setPrikazSumMen(final double prikazSumMen) {
        final double oldValue = this.prikazSumMen;
        this.prikazSumMen = prikazSumMen;
        firePropertyChange(PRIKAZ_SUM_MEN, oldValue, prikazSumMen);
    }

    // Implements DanEvidable, so code working through that interface reads and writes this same
    // field and event.
    @Override
    @Column(name = "DanEvidK", nullable = true, columnDefinition = "varchar (50)")
    public String getDanEvidK() {
        return danEvidK;
    }

    @Override
    public void setDanEvidK(final String danEvidK) {
        final String oldValue = this.danEvidK;
        this.danEvidK = danEvidK;
        firePropertyChange(DAN_EVID_K, oldValue, danEvidK);
    }

    // insertable and updatable are false, so Hibernate never writes this column. A value set
    // through setIdJournal exists only in memory and is replaced by the database value on the next
    // load or refresh.
    @Column(name = "IdJournal", nullable = true, columnDefinition = "integer", insertable = false, updatable = false)
    public Integer getIdJournal() {
        return idJournal;
    }

    public void setIdJournal(final Integer idJournal) {
        final Integer oldValue = this.idJournal;
        this.idJournal = idJournal;
        firePropertyChange(ID_JOURNAL, oldValue, idJournal);
    }

    // Input to getZbyvaUhradit. Changing juhSum does not fire a ZBYVA_UHRADIT event by itself;
    // that event appears only when getZbyvaUhradit is next read.
    @Column(name = "JuhSum", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhSum() {
        return juhSum;
    }

    public void setJuhSum(final double juhSum) {
        final double oldValue = this.juhSum;
        this.juhSum = juhSum;
        firePropertyChange(JUH_SUM, oldValue, juhSum);
    }

    @Column(name = "JuhSumMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhSumMen() {
        return juhSumMen;
    }

    public void setJuhSumMen(final double juhSumMen) {
        final double oldValue = this.juhSumMen;
        this.juhSumMen = juhSumMen;
        firePropertyChange(JUH_SUM_MEN, oldValue, juhSumMen);
    }

    @Column(name = "JuhDat", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhDat() {
        return juhDat;
    }

    public void setJuhDat(final double juhDat) {
        final double oldValue = this.juhDat;
        this.juhDat = juhDat;
        firePropertyChange(JUH_DAT, oldValue, juhDat);
    }

    @Column(name = "JuhDatMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhDatMen() {
        return juhDatMen;
    }

    public void setJuhDatMen(final double juhDatMen) {
        final double oldValue = this.juhDatMen;
        this.juhDatMen = juhDatMen;
        firePropertyChange(JUH_DAT_MEN, oldValue, juhDatMen);
    }

    // Overrides from one of the implemented interfaces, so the string code and the FormaUhradyCis
    // reference below are separate values that this class never synchronises.
    @Override
    @Column(name = "FormaUhrK", nullable = true, columnDefinition = "varchar (50)")
    public String getFormaUhrK() {
        return formaUhrK;
    }

    @Override
    public void setFormaUhrK(final String formaUhrK) {
        final String oldValue = this.formaUhrK;
        this.formaUhrK = formaUhrK;
        firePropertyChange(FORMA_UHR_K, oldValue, formaUhrK);
    }

    @Column(name = "StavUhrK", nullable = true, columnDefinition = "varchar (50)")
    public String getStavUhrK() {
        return stavUhrK;
    }

    public void setStavUhrK(final String stavUhrK) {
        final String oldValue = this.stavUhrK;
        this.stavUhrK = stavUhrK;
        firePropertyChange(STAV_UHR_K, oldValue, stavUhrK);
    }

    // Stored like juhSum but not used by any derived value in this class.
    @Column(name = "JuhSumPp", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhSumPp() {
        return juhSumPp;
    }

    public void setJuhSumPp(final double juhSumPp) {
        final double oldValue = this.juhSumPp;
        this.juhSumPp = juhSumPp;
        firePropertyChange(JUH_SUM_PP, oldValue, juhSumPp);
    }

    @Column(name = "JuhSumPpMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getJuhSumPpMen() {
        return juhSumPpMen;
    }

    public void setJuhSumPpMen(final double juhSumPpMen) {
        final double oldValue = this.juhSumPpMen;
        this.juhSumPpMen = juhSumPpMen;
        firePropertyChange(JUH_SUM_PP_MEN, oldValue, juhSumPpMen);
    }

    // Recomputed on every read and stored through the setter, so a listener gets a change event
    // whenever the result moves. Any value given to setZbyvaUhradit is overwritten by the next
    // read. With no payment recorded (juhSum exactly 0) it returns sumCelkem unrounded. Otherwise
    // the double subtraction is rounded, which absorbs floating-point noise. Example: sumCelkem
    // 1210.00 and juhSum 500.00 give 710.00. The SQL expression gives the same difference when the
    // value is evaluated in SQL queries, the HQL expression in HQL queries.
    @Transient
    @VirtualFieldSqlExpression(value = "{a}.sumCelkem - {a}.juhSum")
    @VirtualFieldHqlExpression("{a}.sumCelkem - {a}.juhSum")
    public double getZbyvaUhradit() {
        setZbyvaUhradit((getJuhSum() != 0) ? MathBL.roundFraction(getSumCelkem() - getJuhSum()) : getSumCelkem());
        return zbyvaUhradit;
    }

    // Besides the usual event, it calls setNeedInitVirtualProperty with false for ZBYVA_UHRADIT;
    // the stored plain columns never make this call. The getter always goes through this setter,
    // so every read makes that call again.
    public void setZbyvaUhradit(final double zbyvaUhradit) {
        final double oldValue = this.zbyvaUhradit;
        this.zbyvaUhradit = zbyvaUhradit;
        setNeedInitVirtualProperty(ZBYVA_UHRADIT, false);
        firePropertyChange(ZBYVA_UHRADIT, oldValue, zbyvaUhradit);
    }

    // Counterpart of getZbyvaUhradit for the Men amounts. It carries only an SQL expression and no
    // HQL expression, so only the SQL form is declared for queries.
    @Transient
    @VirtualFieldSqlExpression(value = "{a}.sumCelkemMen - {a}.juhSumMen")
    public double getZbyvaUhraditMen() {
        // Example: sumCelkemMen 400.00 and juhSumMen 150.00 give 250.00 after rounding. With
        // juhSumMen exactly 0 it returns 400.00 as is. A negative juhSumMen such as -50.00 counts
        // as nonzero and gives 450.00. As with the plain amount, any value passed to
        // setZbyvaUhraditMen lasts only until the next read.
        setZbyvaUhraditMen((getJuhSumMen() != 0)? MathBL.roundFraction(getSumCelkemMen() - getJuhSumMen()) : getSumCelkemMen());
        return zbyvaUhraditMen;
    }

    // Same sequence as setZbyvaUhradit: it assigns the value, calls
    // setNeedInitVirtualProperty(ZBYVA_UHRADIT_MEN, false), and fires ZBYVA_UHRADIT_MEN. It is
    // also called from inside the getter on every read.
    public void setZbyvaUhraditMen(final double zbyvaUhraditMen) {
        final double oldValue = this.zbyvaUhraditMen;
        this.zbyvaUhraditMen = zbyvaUhraditMen;
        setNeedInitVirtualProperty(ZBYVA_UHRADIT_MEN, false);
        firePropertyChange(ZBYVA_UHRADIT_MEN, oldValue, zbyvaUhraditMen);
    }

    // Read-only mapping like idJournal: the database fills SumPrepl and SumPreplMen, and values
    // set from Java are not written back.
    @Column(name = "SumPrepl", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0", insertable = false, updatable = false)
    public double getSumPrepl() {
        return sumPrepl;
    }

    public void setSumPrepl(final double sumPrepl) {
        final double oldValue = this.sumPrepl;
        this.sumPrepl = sumPrepl;
        firePropertyChange(SUM_PREPL, oldValue, sumPrepl);
    }

    @Column(name = "SumPreplMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0", insertable = false, updatable = false)
    public double getSumPreplMen() {
        return sumPreplMen;
    }

    public void setSumPreplMen(final double sumPreplMen) {
        final double oldValue = this.sumPreplMen;
        this.sumPreplMen = sumPreplMen;
        firePropertyChange(SUM_PREPL_MEN, oldValue, sumPreplMen);
    }

    // Input to getSumCelkemBezZaloh. The getter reads this field directly, not through
    // getSumZalohy. Setting it does not fire a SUM_CELKEM_BEZ_ZALOH event until the derived getter
    // is read.
    @Column(name = "SumZalohy", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumZalohy() {
        return sumZalohy;
    }

    public void setSumZalohy(final double sumZalohy) {
        final double oldValue = this.sumZalohy;
        this.sumZalohy = sumZalohy;
        firePropertyChange(SUM_ZALOHY, oldValue, sumZalohy);
    }

    @Column(name = "SumZalohyMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumZalohyMen() {
        return sumZalohyMen;
    }

    public void setSumZalohyMen(final double sumZalohyMen) {
        final double oldValue = this.sumZalohyMen;
        this.sumZalohyMen = sumZalohyMen;
        firePropertyChange(SUM_ZALOHY_MEN, oldValue, sumZalohyMen);
    }

    @Column(name = "StavOdpocetK", nullable = true, columnDefinition = "varchar (50)")
    public String getStavOdpocetK() {
        return stavOdpocetK;
    }

    public void setStavOdpocetK(final String stavOdpocetK) {
        final String oldValue = this.stavOdpocetK;
        this.stavOdpocetK = stavOdpocetK;
        firePropertyChange(STAV_ODPOCET_K, oldValue, stavOdpocetK);
    }

    // Recomputed on every read as sumCelkem plus sumZalohy, rounded with WSMath.roundFraction, and
    // stored through its setter so listeners see a change event. Example: sumCelkem 1000.00 and
    // sumZalohy 250.00 give 1250.00. Unlike getZbyvaUhradit, it always rounds, with no zero
    // shortcut. The SQL expression uses the same sum when queries evaluate the value.
    @Transient
    @VirtualFieldSqlExpression(value = "{a}.sumCelkem + {a}.sumZalohy")
    public double getSumCelkemBezZaloh() {
        // Any value put in with setSumCelkemBezZaloh is overwritten here on the next read, so
        // setting it from outside has no lasting effect.
        setSumCelkemBezZaloh(WSMath.roundFraction(getSumCelkem() + sumZalohy));
        return sumCelkemBezZaloh;
    }

    // Clears the virtual-property flag for SUM_CELKEM_BEZ_ZALOH through setNeedInitVirtualProperty
    // before firing, like the other derived setters.
    public void setSumCelkemBezZaloh(final double sumCelkemBezZaloh) {
        final double oldValue = this.sumCelkemBezZaloh;
        this.sumCelkemBezZaloh = sumCelkemBezZaloh;
        setNeedInitVirtualProperty(SUM_CELKEM_BEZ_ZALOH, false);
        firePropertyChange(SUM_CELKEM_BEZ_ZALOH, oldValue, sumCelkemBezZaloh);
    }

    // Men twin of getSumCelkemBezZaloh: sumCelkemMen from the base class plus the sumZalohyMen
    // field, rounded the same way. Example: 80.00 plus 20.00 gives 100.00.
    @Transient
    @VirtualFieldSqlExpression(value = "{a}.sumCelkemMen + {a}.sumZalohyMen")
    public double getSumCelkemBezZalohMen() {
        setSumCelkemBezZalohMen(WSMath.roundFraction(getSumCelkemMen() + sumZalohyMen));
        return sumCelkemBezZalohMen;
    }

    public void setSumCelkemBezZalohMen(final double sumCelkemBezZalohMen) {
        final double oldValue = this.sumCelkemBezZalohMen;
        this.sumCelkemBezZalohMen = sumCelkemBezZalohMen;
        setNeedInitVirtualProperty(SUM_CELKEM_BEZ_ZALOH_MEN, false);
        firePropertyChange(SUM_CELKEM_BEZ_ZALOH_MEN, oldValue, sumCelkemBezZalohMen);
    }

    // Defaults to true, both in the column definition and in initDefaults, as does zdrojProSkl
    // below.
    @Column(name = "GenerovatSkl", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isGenerovatSkl() {
        return generovatSkl;
    }

    public void setGenerovatSkl(final boolean generovatSkl) {
        final boolean oldValue = this.generovatSkl;
        this.generovatSkl = generovatSkl;
        firePropertyChange(GENEROVAT_SKL, oldValue, generovatSkl);
    }

    @Column(name = "ZdrojProSkl", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isZdrojProSkl() {
        return zdrojProSkl;
    }

    public void setZdrojProSkl(final boolean zdrojProSkl) {
        final boolean oldValue = this.zdrojProSkl;
        this.zdrojProSkl = zdrojProSkl;
        firePropertyChange(ZDROJ_PRO_SKL, oldValue, zdrojProSkl);
    }

    @Column(name = "HromFakt", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isHromFakt() {
        return hromFakt;
    }

    public void setHromFakt(final boolean hromFakt) {
        final boolean oldValue = this.hromFakt;
        this.hromFakt = hromFakt;
        firePropertyChange(HROM_FAKT, oldValue, hromFakt);
    }

    @Column(name = "ZaokrouhlitPoOdpoctu", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isZaokrouhlitPoOdpoctu() {
        return zaokrouhlitPoOdpoctu;
    }

    public void setZaokrouhlitPoOdpoctu(final boolean zaokrouhlitPoOdpoctu) {
        final boolean oldValue = this.zaokrouhlitPoOdpoctu;
        this.zaokrouhlitPoOdpoctu = zaokrouhlitPoOdpoctu;
        firePropertyChange(ZAOKROUHLIT_PO_ODPOCTU, oldValue, zaokrouhlitPoOdpoctu);
    }

    @Column(name = "Prodejka", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isProdejka() {
        return prodejka;
    }

    public void setProdejka(final boolean prodejka) {
        final boolean oldValue = this.prodejka;
        this.prodejka = prodejka;
        firePropertyChange(PRODEJKA, oldValue, prodejka);
    }

    @Column(name = "StavMailK", nullable = true, columnDefinition = "varchar (50)")
    public String getStavMailK() {
        return stavMailK;
    }

    public void setStavMailK(final String stavMailK) {
        final String oldValue = this.stavMailK;
        this.stavMailK = stavMailK;
        firePropertyChange(STAV_MAIL_K, oldValue, stavMailK);
    }

    @Column(name = "StavEFakturaceK", nullable = true, columnDefinition = "varchar (50)")
    public String getStavEFakturaceK() {
        return stavEFakturaceK;
    }

    public void setStavEFakturaceK(final String stavEFakturaceK) {
        final String oldValue = this.stavEFakturaceK;
        this.stavEFakturaceK = stavEFakturaceK;
        firePropertyChange(STAV_E_FAKTURACE_K, oldValue, stavEFakturaceK);
    }

    @Column(name = "ZakazPlatba", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isZakazPlatba() {
        return zakazPlatba;
    }

    public void setZakazPlatba(final boolean zakazPlatba) {
        final boolean oldValue = this.zakazPlatba;
        this.zakazPlatba = zakazPlatba;
        firePropertyChange(ZAKAZ_PLATBA, oldValue, zakazPlatba);
    }

    // Read-only in the mapping: the Dobropisovano column is never inserted or updated from this
    // entity, so setDobropisovano changes only the in-memory value until the next reload.
    @Column(name = "Dobropisovano", nullable = false, columnDefinition = "boolean not null Default false", insertable = false, updatable = false)
    public boolean isDobropisovano() {
        return dobropisovano;
    }

    public void setDobropisovano(final boolean dobropisovano) {
        final boolean oldValue = this.dobropisovano;
        this.dobropisovano = dobropisovano;
        firePropertyChange(DOBROPISOVANO, oldValue, dobropisovano);
    }

    @Column(name = "OsobUpravaDph", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isOsobUpravaDph() {
        return osobUpravaDph;
    }

    public void setOsobUpravaDph(final boolean osobUpravaDph) {
        final boolean oldValue = this.osobUpravaDph;
        this.osobUpravaDph = osobUpravaDph;
        firePropertyChange(OSOB_UPRAVA_DPH, oldValue, osobUpravaDph);
    }

    @Column(name = "OsobUpravaDphDodavatel", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isOsobUpravaDphDodavatel() {
        return osobUpravaDphDodavatel;
    }

    public void setOsobUpravaDphDodavatel(final boolean osobUpravaDphDodavatel) {
        final boolean oldValue = this.osobUpravaDphDodavatel;
        this.osobUpravaDphDodavatel = osobUpravaDphDodavatel;
        firePropertyChange(OSOB_UPRAVA_DPH_DODAVATEL, oldValue, osobUpravaDphDodavatel);
    }

    @Column(name = "OdpocAuto", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isOdpocAuto() {
        return odpocAuto;
    }

    public void setOdpocAuto(final boolean odpocAuto) {
        final boolean oldValue = this.odpocAuto;
        this.odpocAuto = odpocAuto;
        firePropertyChange(ODPOC_AUTO, oldValue, odpocAuto);
    }

    // The EET accessors implement WSEetable. Most carry @Override, and the Java property names do
    // not always match the column names; see the EetProvozovna, EetDicPoverujiciho and EetFik
    // mappings below.
    @Override
    @Column(name = "EetPokladniZarizeni", nullable = true, columnDefinition = "varchar (20)")
    public String getEetPokladniZarizeni() {
        return eetPokladniZarizeni;
    }

    @Override
    public void setEetPokladniZarizeni(final String eetPokladniZarizeni) {
        final String oldValue = this.eetPokladniZarizeni;
        this.eetPokladniZarizeni = eetPokladniZarizeni;
        firePropertyChange(EET_POKLADNI_ZARIZENI, oldValue, eetPokladniZarizeni);
    }

    // Stored in column EetProvozovna although the property is eetEvidJednotka. Renaming the column
    // means changing this annotation, not the property.
    @Override
    @Column(name = "EetProvozovna", nullable = true, columnDefinition = "integer")
    public Integer getEetEvidJednotka() {
        return eetEvidJednotka;
    }

    @Override
    public void setEetEvidJednotka(final Integer eetEvidJednotka) {
        final Integer oldValue = this.eetEvidJednotka;
        this.eetEvidJednotka = eetEvidJednotka;
        firePropertyChange(EET_EVID_JEDNOTKA, oldValue, eetEvidJednotka);
    }

    // Stored in column EetDicPoverujiciho, limited to 20 characters by varchar (20).
    @Override
    @Column(name = "EetDicPoverujiciho", nullable = true, columnDefinition = "varchar (20)")
    public String getEetEicPoverujiciho() {
        return eetEicPoverujiciho;
    }

    @Override
    public void setEetEicPoverujiciho(final String eetEicPoverujiciho) {
        final String oldValue = this.eetEicPoverujiciho;
        this.eetEicPoverujiciho = eetEicPoverujiciho;
        firePropertyChange(EET_EIC_POVERUJICIHO, oldValue, eetEicPoverujiciho);
    }

    @Override
    @Column(name = "EetPovereniVicePopl", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isEetPovereniVicePopl() {
        return eetPovereniVicePopl;
    }

    @Override
    public void setEetPovereniVicePopl(final boolean eetPovereniVicePopl) {
        final boolean oldValue = this.eetPovereniVicePopl;
        this.eetPovereniVicePopl = eetPovereniVicePopl;
        firePropertyChange(EET_POVERENI_VICE_POPL, oldValue, eetPovereniVicePopl);
    }

    @Override
    @Column(name = "EetTypK", nullable = true, columnDefinition = "varchar (50)")
    public String getEetTypK() {
        return eetTypK;
    }

    @Override
    public void setEetTypK(final String eetTypK) {
        final String oldValue = this.eetTypK;
        this.eetTypK = eetTypK;
        firePropertyChange(EET_TYP_K, oldValue, eetTypK);
    }

    @Override
    @Column(name = "EetStavK", nullable = true, columnDefinition = "varchar (50)")
    public String getEetStavK() {
        return eetStavK;
    }

    @Override
    public void setEetStavK(final String eetStavK) {
        final String oldValue = this.eetStavK;
        this.eetStavK = eetStavK;
        firePropertyChange(EET_STAV_K, oldValue, eetStavK);
    }

    // Property eetPok lives in column EetFik, declared as text, so no length limit applies here as
    // it does for the varchar EET fields.
    @Column(name = "EetFik", nullable = true, columnDefinition = "text")
    public String getEetPok() {
        return eetPok;
    }

    @Override
    public void setEetPok(final String eetPok) {
        final String oldValue = this.eetPok;
        this.eetPok = eetPok;
        firePropertyChange(EET_POK, oldValue, eetPok);
    }

    @Override
    @Column(name = "EetPkp", nullable = true, columnDefinition = "text")
    public String getEetPkp() {
        return eetPkp;
    }

    @Override
    public void setEetPkp(final String eetPkp) {
        final String oldValue = this.eetPkp;
        this.eetPkp = eetPkp;
        firePropertyChange(EET_PKP, oldValue, eetPkp);
    }

    // The only timestamp column in this class, so the time of day is kept, unlike the date-only
    // columns.
    @Override
    @Column(name = "EetDatCasTrzby", nullable = true, columnDefinition = "timestamp")
    public Calendar getEetDatCasTrzby() {
        return eetDatCasTrzby;
    }

    @Override
    public void setEetDatCasTrzby(final Calendar eetDatCasTrzby) {
        final Calendar oldValue = this.eetDatCasTrzby;
        this.eetDatCasTrzby = eetDatCasTrzby;
        firePropertyChange(EET_DAT_CAS_TRZBY, oldValue, eetDatCasTrzby);
    }

    // Defaults to true in both the column definition and initDefaults.
    @Override
    @Column(name = "EetTisknoutPkp", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isEetTisknoutPkp() {
        return eetTisknoutPkp;
    }

    @Override
    public void setEetTisknoutPkp(final boolean eetTisknoutPkp) {
        final boolean oldValue = this.eetTisknoutPkp;
        this.eetTisknoutPkp = eetTisknoutPkp;
        firePropertyChange(EET_TISKNOUT_PKP, oldValue, eetTisknoutPkp);
    }

    @Override
    @Column(name = "EetBkp", nullable = true, columnDefinition = "text")
    public String getEetBkp() {
        return eetBkp;
    }

    @Override
    public void setEetBkp(final String eetBkp) {
        final String oldValue = this.eetBkp;
        this.eetBkp = eetBkp;
        firePropertyChange(EET_BKP, oldValue, eetBkp);
    }

    // Implements WSRoundable together with isVytvaretKorPol. The code is a free string of at most
    // 50 characters and is not checked against any list here.
    @Override
    @Column(name = "MetodaZaokrDoklK", nullable = true, columnDefinition = "varchar (50)")
    public String getMetodaZaokrDoklK() {
        return metodaZaokrDoklK;
    }

    @Override
    public void setMetodaZaokrDoklK(final String metodaZaokrDoklK) {
        final String oldValue = this.metodaZaokrDoklK;
        this.metodaZaokrDoklK = metodaZaokrDoklK;
        firePropertyChange(METODA_ZAOKR_DOKL_K, oldValue, metodaZaokrDoklK);
    }

    // Defaults to true in the column and in initDefaults.
    @Override
    @Column(name = "VytvaretKorPol", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isVytvaretKorPol() {
        return vytvaretKorPol;
    }

    @Override
    public void setVytvaretKorPol(final boolean vytvaretKorPol) {
        final boolean oldValue = this.vytvaretKorPol;
        this.vytvaretKorPol = vytvaretKorPol;
        firePropertyChange(VYTVARET_KOR_POL, oldValue, vytvaretKorPol);
    }

    // Date-only column, so a Skonto date keeps no time of day.
    @Column(name = "SkontoDatum", nullable = true, columnDefinition = "date")
    public Calendar getSkontoDatum() {
        return skontoDatum;
    }

    public void setSkontoDatum(final Calendar skontoDatum) {
        final Calendar oldValue = this.skontoDatum;
        this.skontoDatum = skontoDatum;
        firePropertyChange(SKONTO_DATUM, oldValue, skontoDatum);
    }

    // numeric (6,2) allows at most 4 digits before the point, so 9999.99 is the largest storable
    // value. A larger value in memory fails or is rejected by the database on save. The column is
    // nullable, but the field is a primitive double.
    @Column(name = "SkontoSleva", nullable = true, columnDefinition = "numeric (6,2) Default 0.0")
    public double getSkontoSleva() {
        return skontoSleva;
    }

    public void setSkontoSleva(final double skontoSleva) {
        final double oldValue = this.skontoSleva;
        this.skontoSleva = skontoSleva;
        firePropertyChange(SKONTO_SLEVA, oldValue, skontoSleva);
    }

    // Not mapped and not derived: unlike the other transient sums it has no SQL expression and is
    // not recomputed on read. It holds only what was last set through setSumCelkemSkonto, from the
    // Skontable interface, and is lost on reload.
    @Transient
    public double getSumCelkemSkonto() {
        return sumCelkemSkonto;
    }

    @Override
    public void setSumCelkemSkonto(final double sumCelkemSkonto) {
        final double oldValue = this.sumCelkemSkonto;
        this.sumCelkemSkonto = sumCelkemSkonto;
        firePropertyChange(SUM_CELKEM_SKONTO, oldValue, sumCelkemSkonto);
    }

    // Same as sumCelkemSkonto for the Men amount: memory only, set through the Skontable setter,
    // with no recomputation.
    @Transient
    public double getSumCelkemSkontoMen() {
        return sumCelkemSkontoMen;
    }

    @Override
    public void setSumCelkemSkontoMen(final double sumCelkemSkontoMen) {
        final double oldValue = this.sumCelkemSkontoMen;
        this.sumCelkemSkontoMen = sumCelkemSkontoMen;
        firePropertyChange(SUM_CELKEM_SKONTO_MEN, oldValue, sumCelkemSkontoMen);
    }

    // Lazy many-to-one on column IdFormaUhradyCisKasa. Hibernate hands out a proxy and loads the
    // row with a separate select on first real access. Touching it after the session is closed
    // raises a lazy-initialization error.
    @ManyToOne
    @JoinColumn(name = "IdFormaUhradyCisKasa")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaUhradyCis getFormaUhradyCisKasa() {
        return formaUhradyCisKasa;
    }

    public void setFormaUhradyCisKasa(final FormaUhradyCis formaUhradyCisKasa) {
        final FormaUhradyCis oldValue = this.formaUhradyCisKasa;
        this.formaUhradyCisKasa = formaUhradyCisKasa;
        firePropertyChange(FORMA_UHRADY_CIS_KASA, oldValue, formaUhradyCisKasa);
    }

    // A second, independent reference to FormaUhradyCis on column IdFormaUhradyCis, loaded lazily
    // in the same way. Setting one of the two references never changes the other.
    @Override
    @ManyToOne
    @JoinColumn(name = "IdFormaUhradyCis")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaUhradyCis getFormaUhradyCis() {
        return formaUhradyCis;
    }

    @Override
    public void setFormaUhradyCis(final FormaUhradyCis formaUhradyCis) {
        final FormaUhradyCis oldValue = this.formaUhradyCis;
        this.formaUhradyCis = formaUhradyCis;
        firePropertyChange(FORMA_UHRADY_CIS, oldValue, formaUhradyCis);
    }

    // Lazy reference to the Skonto row through IdSkonto, loaded by its own select when first used.
    @ManyToOne
    @JoinColumn(name = "IdSkonto")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Skonto getSkonto() {
        return skonto;
    }

    public void setSkonto(final Skonto skonto) {
        final Skonto oldValue = this.skonto;
        this.skonto = skonto;
        firePropertyChange(SKONTO, oldValue, skonto);
    }

    // The PolFak side owns the link through its doklFak property, so adding an item here without
    // setting its doklFak leaves the foreign key unset. orphanRemoval deletes an item row once it
    // leaves this set. The cascade is an explicit list that, unlike CascadeType.ALL on the other
    // child sets, does not include REFRESH. Items load lazily in cisRad order.
    @OneToMany(mappedBy = "doklFak", orphanRemoval = true)
    @Cascade(value = {org.hibernate.annotations.CascadeType.PERSIST, org.hibernate.annotations.CascadeType.MERGE, org.hibernate.annotations.CascadeType.DELETE, org.hibernate.annotations.CascadeType.REMOVE, org.hibernate.annotations.CascadeType.SAVE_UPDATE, org.hibernate.annotations.CascadeType.DETACH, org.hibernate.annotations.CascadeType.REPLICATE, org.hibernate.annotations.CascadeType.LOCK})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy("cisRad ASC")
    public Set<PolFak> getPolozkyFaktury() {
        // Reports the read under POLOZKY_FAKTURY_SET before returning the live set. Callers modify
        // the managed collection itself, not a copy.
        firePropertyAccess(POLOZKY_FAKTURY_SET, polozkyFaktury);
        return polozkyFaktury;
    }

    // Replaces the set reference without any event. With orphanRemoval on, Hibernate expects a
    // managed entity to keep its original collection instance; swapping in a new set on a loaded
    // entity can make the flush fail.
    public void setPolozkyFaktury(final Set<PolFak> polozkyFaktury) {
        this.polozkyFaktury = polozkyFaktury;
    }

    // Owned by Atribut.doklFak, with full cascade and orphan removal, so saving or deleting this
    // entity does the same to its attributes. Rows load lazily and ordered by id.
    @OneToMany(mappedBy = "doklFak", orphanRemoval = true)
    @Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Atribut> getAtributy() {
        firePropertyAccess(ATRIBUTY_SET, atributy);
        return atributy;
    }

    public void setAtributy(final Set<Atribut> atributy) {
        this.atributy = atributy;
    }

    // Loaded lazily with a fixed SQL condition iddoklfak is not null and the Hibernate filter
    // byDefiniceUcelu. That filter narrows the rows only in sessions where it has been enabled.
    // Full cascade and orphan removal apply, and no order is declared, so iteration follows load
    // order.
    @Override
    @OneToMany(mappedBy = "doklFak", orphanRemoval = true)
    @Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @org.hibernate.annotations.Filter(name = "byDefiniceUcelu")
    @org.hibernate.annotations.Where(clause = "iddoklfak is not null")
    public Set<UcelUcto> getUcely() {
        firePropertyAccess(UCELY_SET, ucely);
        return ucely;
    }

    public void setUcely(final Set<UcelUcto> ucely) {
        this.ucely = ucely;
    }

    // Same ownership, cascade and orphan rules as atributy, with the same fixed iddoklfak is not
    // null condition as ucely, ordered by id.
    @Override
    @OneToMany(mappedBy = "doklFak", orphanRemoval = true)
    @Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @OrderBy("id")
    @org.hibernate.annotations.Where(clause = "iddoklfak is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(final Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    // The one relation owned by this side: links live in join table WKLI_DOKLFAK (IdDoklFak,
    // IdVybKlic). There is no cascade, so a VybKlic must already be persisted. Removing one from
    // the set deletes only the link row, never the VybKlic.
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(value = LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_DOKLFAK", joinColumns = @JoinColumn(name = "IdDoklFak"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    // Plain reference swap with no event, matching the other collection setters. On a managed
    // entity Hibernate rewrites the join-table rows to match the new set at flush.
    @Override
    public void setVybKlice(final Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

}
