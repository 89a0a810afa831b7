/*
 * JPA/Hibernate entity stored in table dDoklInt that extends Doklad with payment, pairing,
 * stock-generation, rounding and Eet-prefixed columns, an alternative currency with its total, and
 * several child collections. All mapping annotations sit on getters, so Hibernate uses property
 * access and column names come from the @Column annotations, not from field names. Each scalar or
 * reference setter saves the old value, assigns the new one and fires a property-change event
 * keyed by the matching name constant. Collection getters report each read through
 * firePropertyAccess, while collection setters only swap the reference and fire nothing.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.WSHashable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.ucto.Mena;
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
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The unique constraint on kod plus modul covers columns not declared in this class.
 * allocationSize 1 makes each new row take its own value from seq_dDoklInt, with no block of ids
 * kept in memory.
 */
@Entity
@Table(name = "dDoklInt", uniqueConstraints = @UniqueConstraint(columnNames = {"kod", "modul"}))
@SequenceGenerator(name = "SEQ_DDOKLINT", sequenceName = "seq_dDoklInt", allocationSize = 1)
public class DoklInt extends Doklad implements DanEvidable, WSHashable, WSEetable, ExtIdsHaving, WSUcelable, WSRoundable {
    private static final Logger LOG = LoggerFactory.getLogger(DoklInt.class);
    // Flag exposed for other code to read; nothing in this class consults it.
    public static final boolean CACHEABLE = false;

    // Property names used as event keys by the setters below, so each must stay equal to the bean
    // property it names or listeners keyed on the property will miss the event.
    public static final String DAN_EVID_K = "danEvidK";
    public static final String ID_JOURNAL = "idJournal";
    public static final String SPAROVANO = "sparovano";
    public static final String JAK_UHR_K = "jakUhrK";
    public static final String FORMA_UHR_K = "formaUhrK";
    public static final String GENEROVAT_SKL = "generovatSkl";
    public static final String ZDROJ_PRO_SKL = "zdrojProSkl";
    public static final String ZAPOCET = "zapocet";
    public static final String VYPIS_HASH = "vypisHash";
    public static final String VYPIS_CIS_DOKL = "vypisCisDokl";
    public static final String OSOB_UPRAVA_DPH = "osobUpravaDph";
    public static final String CIS_SOUHRNNE = "cisSouhrnne";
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
    public static final String SUM_CELKEM_ALT = "sumCelkemAlt";

    // English aliases paired with the keys above; none of them is read inside this class, and
    // several begin with '#', unlike the rest.
    public static final String DAN_EVID_K_EN = "taxK";
    public static final String ID_JOURNAL_EN = "idJournal";
    public static final String SPAROVANO_EN = "coupled";
    public static final String JAK_UHR_K_EN = "formPaymentK";
    public static final String FORMA_UHR_K_EN = "settledMethodK";
    public static final String GENEROVAT_SKL_EN = "generateStock";
    public static final String ZDROJ_PRO_SKL_EN = "stockSource";
    public static final String ZAPOCET_EN = "offset";
    public static final String VYPIS_HASH_EN = "hashCode";
    public static final String VYPIS_CIS_DOKL_EN = "bandDocNum";
    public static final String OSOB_UPRAVA_DPH_EN = "customTax";
    public static final String CIS_SOUHRNNE_EN = "sumNumber";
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
    public static final String SUM_CELKEM_ALT_EN = "sumTotalAlt";

    // Keys for the two many-to-one references; FORMA_UHRADY_CIS and MENA_ALT are the names their
    // setters fire under.
    public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
    public static final String MENA_ALT = "menaAlt";
    public static final String FORMA_UHRADY_CIS_EN = "settledType";
    public static final String MENA_ALT_EN = "currencyAlt";

    // Collection keys passed to firePropertyAccess by the collection getters;
    // POLOZKY_INT_DOKLADU_SET is also the key getPolozkyDokladu looks up.
    public static final String POLOZKY_INT_DOKLADU_SET = "polozkyIntDokladu";
    public static final String ATRIBUTY_SET = "atributy";
    public static final String UCELY_SET = "ucely";
    public static final String EXT_IDS_SET = "extIds";

    public static final String POLOZKY_INT_DOKLADU_SET_EN = "internalDocItems";
    public static final String ATRIBUTY_SET_EN = "attributes";
    public static final String UCELY_SET_EN = "ucely";
    public static final String EXT_IDS_SET_EN = "extIds";
    public static final String VYB_KLICE_SET = "vybKlice";
    public static final String VYB_KLICE_SET_EN = "selectiveTags";


    // Backing fields only; with property access the database mapping is driven by the annotated
    // getters, so renaming a field alone does not change any column.
    private String danEvidK;
    private Integer idJournal;
    private boolean sparovano;
    private String jakUhrK;
    private String formaUhrK;
    private boolean generovatSkl;
    private boolean zdrojProSkl;
    private boolean zapocet;
    private String vypisHash;
    private String vypisCisDokl;
    private boolean osobUpravaDph;
    private String cisSouhrnne;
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
    // Stored in a numeric(15,2) column, so two decimals are kept and at most 13 digits fit before
    // the point (15 minus 2).
    private double sumCelkemAlt;


    private FormaUhradyCis formaUhradyCis;
    private Mena menaAlt;

    // Collections start as empty insertion-ordered sets so a new, unsaved document never returns
    // null; once loaded, Hibernate supplies its own collection through the setters.
    private Set<PolInt> polozkyIntDokladu = new LinkedHashSet<>();
    private Set<Atribut> atributy = new LinkedHashSet<>();
    private Set<UcelUcto> ucely = new LinkedHashSet<>();
    private Set<UctoExtId> extIds = new LinkedHashSet<>();
    private Set<VybKlic> vybKlice = new LinkedHashSet<>();

    // Runs the parent's defaults first, then sets each primitive flag and the alternative total to
    // the same value as its column's database default. Fields are assigned directly, so no
    // property-change events fire here.
    @Override
    protected void initDefaults() {
        super.initDefaults();
        sparovano = false;
        generovatSkl = true;
        zdrojProSkl = true;
        zapocet = false;
        osobUpravaDph = false;
        eetPovereniVicePopl = false;
        eetTisknoutPkp = true;
        vytvaretKorPol = true;

        sumCelkemAlt = 0D;
    }


    // Returns the item set through the generic getValue lookup under the collection key rather
    // than reading the field. The raw cast widens Set<PolInt> to Set<PolDokl>; @Transient keeps
    // this view from being mapped as a second association.
    @Override
    @Transient
    public Set<PolDokl> getPolozkyDokladu() {
        return (Set) getValue(POLOZKY_INT_DOKLADU_SET);
    }


    // Reads the same value as getEetPok; @Transient keeps it from creating a column of its own.
    // The two getters after it follow the same pattern for getEetEvidJednotka and
    // getEetEicPoverujiciho.
    @Transient
    @Deprecated
    public String getEetFik() {
        return getEetPok();
    }


    @Transient
    @Deprecated
    public Integer getEetProvozovna() {
        return getEetEvidJednotka();
    }


    @Transient
    @Deprecated
    public String getEetDicPoverujiciho() {
        return getEetEicPoverujiciho();
    }


    // Overridden only to carry the id mapping for this table: column IdDoklInt, value drawn from
    // the SEQ_DDOKLINT generator declared on the class.
    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DDOKLINT")
    @Column(name = "IdDoklInt")
    public int getId() {
        return super.getId();
    }


    @Override
    @Column(name = "DanEvidK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getDanEvidK() {
        return danEvidK;
    }

    // Pattern shared by every setter here: keep the old value, assign, then fire with the constant
    // key so listeners see both old and new values.
    @Override
    public void setDanEvidK(String danEvidK) {
        String oldValue = this.danEvidK;
        this.danEvidK = danEvidK;
        firePropertyChange(DAN_EVID_K, oldValue, danEvidK);
    }


    // insertable and updatable are false, so Hibernate never writes this column; a value set
    // through the setter exists only in memory and is replaced by the stored value when the entity
    // is reloaded.
    @Column(name = "IdJournal", nullable = true, unique = false, columnDefinition = "integer", insertable = false, updatable = false)
    public Integer getIdJournal() {
        return idJournal;
    }

    public void setIdJournal(Integer idJournal) {
        Integer oldValue = this.idJournal;
        this.idJournal = idJournal;
        firePropertyChange(ID_JOURNAL, oldValue, idJournal);
    }


    // Primitive boolean matches the not-null column; a null in the database cannot be loaded into
    // this property.
    @Column(name = "Sparovano", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSparovano() {
        return sparovano;
    }

    public void setSparovano(boolean sparovano) {
        boolean oldValue = this.sparovano;
        this.sparovano = sparovano;
        firePropertyChange(SPAROVANO, oldValue, sparovano);
    }


    @Column(name = "JakUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getJakUhrK() {
        return jakUhrK;
    }

    public void setJakUhrK(String jakUhrK) {
        String oldValue = this.jakUhrK;
        this.jakUhrK = jakUhrK;
        firePropertyChange(JAK_UHR_K, oldValue, jakUhrK);
    }


    @Override
    @Column(name = "FormaUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getFormaUhrK() {
        return formaUhrK;
    }

    @Override
    public void setFormaUhrK(String formaUhrK) {
        String oldValue = this.formaUhrK;
        this.formaUhrK = formaUhrK;
        firePropertyChange(FORMA_UHR_K, oldValue, formaUhrK);
    }


    // Defaults to true both in initDefaults and in the column definition, so documents created in
    // code and rows inserted without the column agree.
    @Column(name = "GenerovatSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isGenerovatSkl() {
        return generovatSkl;
    }

    public void setGenerovatSkl(boolean generovatSkl) {
        boolean oldValue = this.generovatSkl;
        this.generovatSkl = generovatSkl;
        firePropertyChange(GENEROVAT_SKL, oldValue, generovatSkl);
    }


    @Column(name = "ZdrojProSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isZdrojProSkl() {
        return zdrojProSkl;
    }

    public void setZdrojProSkl(boolean zdrojProSkl) {
        boolean oldValue = this.zdrojProSkl;
        this.zdrojProSkl = zdrojProSkl;
        firePropertyChange(ZDROJ_PRO_SKL, oldValue, zdrojProSkl);
    }


    @Column(name = "Zapocet", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isZapocet() {
        return zapocet;
    }

    public void setZapocet(boolean zapocet) {
        boolean oldValue = this.zapocet;
        this.zapocet = zapocet;
        firePropertyChange(ZAPOCET, oldValue, zapocet);
    }


    // Overrides an interface accessor; the column allows up to 255 characters, wider than the 50
    // used by most text columns here.
    @Override
    @Column(name = "VypisHash", nullable = true, unique = false, columnDefinition = "varchar (255)")
    //Col length: 255
    public String getVypisHash() {
        return vypisHash;
    }

    @Override
    public void setVypisHash(String vypisHash) {
        String oldValue = this.vypisHash;
        this.vypisHash = vypisHash;
        firePropertyChange(VYPIS_HASH, oldValue, vypisHash);
    }


    @Column(name = "VypisCisDokl", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getVypisCisDokl() {
        return vypisCisDokl;
    }

    public void setVypisCisDokl(String vypisCisDokl) {
        String oldValue = this.vypisCisDokl;
        this.vypisCisDokl = vypisCisDokl;
        firePropertyChange(VYPIS_CIS_DOKL, oldValue, vypisCisDokl);
    }


    @Column(name = "OsobUpravaDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isOsobUpravaDph() {
        return osobUpravaDph;
    }

    public void setOsobUpravaDph(boolean osobUpravaDph) {
        boolean oldValue = this.osobUpravaDph;
        this.osobUpravaDph = osobUpravaDph;
        firePropertyChange(OSOB_UPRAVA_DPH, oldValue, osobUpravaDph);
    }


    // Column width is 30, so longer values exceed the varchar limit on write.
    @Column(name = "CisSouhrnne", nullable = true, unique = false, columnDefinition = "varchar (30)")
    //Col length: 30
    public String getCisSouhrnne() {
        return cisSouhrnne;
    }

    public void setCisSouhrnne(String cisSouhrnne) {
        String oldValue = this.cisSouhrnne;
        this.cisSouhrnne = cisSouhrnne;
        firePropertyChange(CIS_SOUHRNNE, oldValue, cisSouhrnne);
    }


    @Override
    @Column(name = "EetPokladniZarizeni", nullable = true, unique = false, columnDefinition = "varchar (20)")
    //Col length: 20
    public String getEetPokladniZarizeni() {
        return eetPokladniZarizeni;
    }

    @Override
    public void setEetPokladniZarizeni(String eetPokladniZarizeni) {
        String oldValue = this.eetPokladniZarizeni;
        this.eetPokladniZarizeni = eetPokladniZarizeni;
        firePropertyChange(EET_POKLADNI_ZARIZENI, oldValue, eetPokladniZarizeni);
    }


    // Property name and column name differ: eetEvidJednotka is stored in column EetProvozovna,
    // which is the column getEetProvozovna also exposes.
    @Override
    @Column(name = "EetProvozovna", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getEetEvidJednotka() {
        return eetEvidJednotka;
    }

    @Override
    public void setEetEvidJednotka(Integer eetEvidJednotka) {
        Integer oldValue = this.eetEvidJednotka;
        this.eetEvidJednotka = eetEvidJednotka;
        firePropertyChange(EET_EVID_JEDNOTKA, oldValue, eetEvidJednotka);
    }


    // Column EetDicPoverujiciho holds the property eetEicPoverujiciho; queries written against the
    // column must use the column name.
    @Override
    @Column(name = "EetDicPoverujiciho", nullable = true, unique = false, columnDefinition = "varchar (20)")
    //Col length: 20
    public String getEetEicPoverujiciho() {
        return eetEicPoverujiciho;
    }

    @Override
    public void setEetEicPoverujiciho(String eetEicPoverujiciho) {
        String oldValue = this.eetEicPoverujiciho;
        this.eetEicPoverujiciho = eetEicPoverujiciho;
        firePropertyChange(EET_EIC_POVERUJICIHO, oldValue, eetEicPoverujiciho);
    }


    @Override
    @Column(name = "EetPovereniVicePopl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isEetPovereniVicePopl() {
        return eetPovereniVicePopl;
    }

    @Override
    public void setEetPovereniVicePopl(boolean eetPovereniVicePopl) {
        boolean oldValue = this.eetPovereniVicePopl;
        this.eetPovereniVicePopl = eetPovereniVicePopl;
        firePropertyChange(EET_POVERENI_VICE_POPL, oldValue, eetPovereniVicePopl);
    }


    @Override
    @Column(name = "EetTypK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getEetTypK() {
        return eetTypK;
    }

    @Override
    public void setEetTypK(String eetTypK) {
        String oldValue = this.eetTypK;
        this.eetTypK = eetTypK;
        firePropertyChange(EET_TYP_K, oldValue, eetTypK);
    }


    @Override
    @Column(name = "EetStavK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getEetStavK() {
        return eetStavK;
    }

    @Override
    public void setEetStavK(String eetStavK) {
        String oldValue = this.eetStavK;
        this.eetStavK = eetStavK;
        firePropertyChange(EET_STAV_K, oldValue, eetStavK);
    }


    // eetPok is stored in column EetFik, the same value getEetFik returns; text columns have no
    // length limit here.
    @Column(name = "EetFik", nullable = true, unique = false, columnDefinition = "text")
    public String getEetPok() {
        return eetPok;
    }

    @Override
    public void setEetPok(String eetPok) {
        String oldValue = this.eetPok;
        this.eetPok = eetPok;
        firePropertyChange(EET_POK, oldValue, eetPok);
    }


    @Override
    @Column(name = "EetPkp", nullable = true, unique = false, columnDefinition = "text")
    public String getEetPkp() {
        return eetPkp;
    }

    @Override
    public void setEetPkp(String eetPkp) {
        String oldValue = this.eetPkp;
        this.eetPkp = eetPkp;
        firePropertyChange(EET_PKP, oldValue, eetPkp);
    }


    // Stored as a timestamp; Hibernate converts between Calendar and the column value, so the time
    // of day is kept.
    @Override
    @Column(name = "EetDatCasTrzby", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getEetDatCasTrzby() {
        return eetDatCasTrzby;
    }

    @Override
    public void setEetDatCasTrzby(Calendar eetDatCasTrzby) {
        Calendar oldValue = this.eetDatCasTrzby;
        this.eetDatCasTrzby = eetDatCasTrzby;
        firePropertyChange(EET_DAT_CAS_TRZBY, oldValue, eetDatCasTrzby);
    }


    @Override
    @Column(name = "EetTisknoutPkp", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isEetTisknoutPkp() {
        return eetTisknoutPkp;
    }

    @Override
    public void setEetTisknoutPkp(boolean eetTisknoutPkp) {
        boolean oldValue = this.eetTisknoutPkp;
        this.eetTisknoutPkp = eetTisknoutPkp;
        firePropertyChange(EET_TISKNOUT_PKP, oldValue, eetTisknoutPkp);
    }


    @Override
    @Column(name = "EetBkp", nullable = true, unique = false, columnDefinition = "text")
    public String getEetBkp() {
        return eetBkp;
    }

    @Override
    public void setEetBkp(String eetBkp) {
        String oldValue = this.eetBkp;
        this.eetBkp = eetBkp;
        firePropertyChange(EET_BKP, oldValue, eetBkp);
    }


    @Override
    @Column(name = "MetodaZaokrDoklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    //Col length: 50
    public String getMetodaZaokrDoklK() {
        return metodaZaokrDoklK;
    }

    @Override
    public void setMetodaZaokrDoklK(String metodaZaokrDoklK) {
        String oldValue = this.metodaZaokrDoklK;
        this.metodaZaokrDoklK = metodaZaokrDoklK;
        firePropertyChange(METODA_ZAOKR_DOKL_K, oldValue, metodaZaokrDoklK);
    }


    // Defaults to true both here and in the database, in step with initDefaults.
    @Override
    @Column(name = "VytvaretKorPol", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isVytvaretKorPol() {
        return vytvaretKorPol;
    }

    @Override
    public void setVytvaretKorPol(boolean vytvaretKorPol) {
        boolean oldValue = this.vytvaretKorPol;
        this.vytvaretKorPol = vytvaretKorPol;
        firePropertyChange(VYTVARET_KOR_POL, oldValue, vytvaretKorPol);
    }

    // Double maps onto a fixed-scale numeric column, so the value read back after saving is
    // limited to two decimals.
    @Column(name = "SumCelkemAlt", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    //Col length: 15
    public double getSumCelkemAlt() {
        return sumCelkemAlt;
    }

    public void setSumCelkemAlt(double sumCelkemAlt) {
        double oldValue = this.sumCelkemAlt;
        this.sumCelkemAlt = sumCelkemAlt;
        firePropertyChange(SUM_CELKEM_ALT, oldValue, sumCelkemAlt);
    }



    // Lazy proxy with a separate select: the referenced row is loaded on first use of a non-id
    // member. Touching it after the session is closed raises Hibernate's lazy initialization
    // error.
    @Override
    @ManyToOne
    @JoinColumn(name = "IdFormaUhradyCis")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaUhradyCis getFormaUhradyCis() {
        return formaUhradyCis;
    }

    @Override
    public void setFormaUhradyCis(FormaUhradyCis formaUhradyCis) {
        FormaUhradyCis oldValue = this.formaUhradyCis;
        this.formaUhradyCis = formaUhradyCis;
        firePropertyChange(FORMA_UHRADY_CIS, oldValue, formaUhradyCis);
    }


    // Alternative currency for sumCelkemAlt, mapped through IdMenyAlt and loaded lazily in the
    // same way as the payment form reference.
    @ManyToOne
    @JoinColumn(name = "IdMenyAlt")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMenaAlt() {
        return menaAlt;
    }

    public void setMenaAlt(Mena menaAlt) {
        Mena oldValue = this.menaAlt;
        this.menaAlt = menaAlt;
        firePropertyChange(MENA_ALT, oldValue, menaAlt);
    }


    // The item side owns the foreign key (mappedBy doklInt), so an item added here is stored with
    // this link only if its own doklInt is set. Removing an item from the set deletes its row
    // through orphan removal. Items load ordered by cisRad ascending.
    @OneToMany(mappedBy = "doklInt", orphanRemoval = true)
    @Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("cisRad ASC")
    public Set<PolInt> getPolozkyIntDokladu() {
        // Reports the read before returning the live set; callers change items by mutating this
        // set.
        firePropertyAccess(POLOZKY_INT_DOKLADU_SET, polozkyIntDokladu);
        return polozkyIntDokladu;
    }

    // Hibernate tracks the loaded collection instance for orphan removal; replacing it on a
    // managed entity with a new set is rejected at flush, so change the contents of the existing
    // set instead.
    public void setPolozkyIntDokladu(Set<PolInt> polozkyIntDokladu) {
        this.polozkyIntDokladu = polozkyIntDokladu;
    }


    // Attributes cascade every operation and are removed when taken out of the set; they load
    // ordered by id.
    @OneToMany(mappedBy = "doklInt", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Atribut> getAtributy() {
        firePropertyAccess(ATRIBUTY_SET, atributy);
        return atributy;
    }

    public void setAtributy(Set<Atribut> atributy) {
        this.atributy = atributy;
    }

    // The @Where clause limits loaded rows to those with iddoklint set, and the byDefiniceUcelu
    // filter narrows them further only when that filter is enabled on the session. No @OrderBy, so
    // load order is whatever the database returns.
    @Override
    @OneToMany(mappedBy = "doklInt", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "iddoklint is not null")
    @Filter(name = "byDefiniceUcelu")
    public Set<UcelUcto> getUcely() {
        firePropertyAccess(UCELY_SET, ucely);
        return ucely;
    }

    public void setUcely(Set<UcelUcto> ucely) {
        this.ucely = ucely;
    }

    // Same not-null restriction as the purposes but without a session filter, ordered by id;
    // orphan removal deletes any entry taken out of the set.
    @Override
    @OneToMany(mappedBy = "doklInt", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "iddoklint is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    // This side owns the join table WKLI_DOKLINT (no mappedBy). With no cascade, the keys must
    // already be persisted; removing one from the set deletes only the link row, never the key
    // itself.
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_DOKLINT",
            joinColumns = @JoinColumn(name = "IdDoklInt"),
            inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        firePropertyAccess(VYB_KLICE_SET, vybKlice);
        return vybKlice;
    }

    // Like the other collection setters it fires no event, so listeners learn of a replaced set
    // only through a later firePropertyAccess call on read.
    @Override
    public void setVybKlice(Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }
}
