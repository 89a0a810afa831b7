/*
 * Maps one record of the aAdresar table as a Hibernate entity that uses property access: the
 * mapping annotations sit on the getters, so Hibernate reads and writes state through the getters
 * and setters. Each scalar setter captures the old value, assigns the new one and passes both to
 * firePropertyChange under one of the name constants. Each collection getter reports the read
 * through firePropertyAccess before it returns the live set. A few transient members are derived
 * instead of stored: the single place chosen from mistaUrceni, the sending address built from the
 * inherited name and email, and the stitky text built lazily from vybKlice. Seven of the eight
 * one-to-many sets are owned by the child side and cascade with CascadeType.ALL and orphan
 * removal.
 */
package cz.talretro.vo.adr;

import cz.talretro.mailer.Mailer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.AdrCiselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.FaAdresable;
import cz.talretro.vo.FaRegionable;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.MistUrcHaving;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSEanable;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSINable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSVatIdable;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.vo.dok.FormaUhradyCis;
import cz.talretro.vo.skl.Rezervace;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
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
 * Each insert draws one value from seq_aAdresar because allocationSize is 1, so no block of ids is
 * reserved on the client side. The generated id is stored in column IdFirmy through the overridden
 * getId.
 */
@Entity
@Table(name = "aAdresar")
@SequenceGenerator(name = "SEQ_AADRESAR", sequenceName = "seq_aAdresar", allocationSize = 1)
//CHECKSTYLE IGNORE LINE: MethodCount FOR NEXT 1 LINE
public class Adresar extends AdrCiselnik implements Klicable, Strediskable, WSEanable, WSVatIdable, WSINable,
        WSEmailable, MistUrcHaving, WSUcelable, ExtIdsHaving,
        FaAdresable, FaRegionable, UserModifiable {

    private static final Logger LOG = LoggerFactory.getLogger(Adresar.class);

    public final static boolean CACHEABLE = false;

    // Normal properties
    public final static String EAN_KOD = "eanKod";
    /**
     * These strings are the property names the setters pass to firePropertyChange, so listeners
     * identify a changed property by them. Each one must equal the Java property name of its
     * accessor pair; for example IC is "ic" for getIc and setIc. If the constant and the property
     * drift apart, listeners see a name that matches no accessor.
     */
    public final static String IC = "ic";
    public final static String DIC = "dic";
    public final static String VAT_ID = "vatId";
    public final static String PEPPOL_ID = "peppolId";
    public final static String PEPPOL_ID_SCHEME = "peppolIdScheme";
    public final static String POSTOVNI_SHODNA = "postovniShodna";
    public final static String FA_EAN_KOD = "faEanKod";
    public final static String FA_JMENO_FIRMY = "faJmenoFirmy";
    public final static String FA_ULICE = "faUlice";
    public final static String FA_MESTO = "faMesto";
    public final static String FA_PSC = "faPsc";
    public final static String SPLAT_DNY = "splatDny";
    public final static String LIMIT_FAK = "limitFak";
    public final static String LIMIT_PO_SPLAT_DNY = "limitPoSplatDny";
    public final static String LIMIT_PO_SPLAT_ZAKAZ = "limitPoSplatZakaz";
    public final static String PLATCE_DPH = "platceDph";
    public final static String BONITA = "bonita";
    public final static String FORM_EXPORT_K = "formExportK";
    public final static String SPEC_SYM = "specSym";
    public final static String TYP_VZTAHU_K = "typVztahuK";
    public final static String KOD_POJISTOVNY = "kodPojistovny";
    public final static String NAZEV_POJISTOVNY = "nazevPojistovny";
    public final static String OSLOVENI = "osloveni";
    public final static String SLEVA_DOKL = "slevaDokl";
    public final static String OBP_AUTOM_HOTOVO = "obpAutomHotovo";
    public final static String NAZEV_2 = "nazev2";
    public final static String NAZEV_2_A = "nazev2A";
    public final static String NAZEV_2_B = "nazev2B";
    public final static String NAZEV_2_C = "nazev2C";
    public final static String INSOLVENCE = "insolvence";
    public final static String NESPOLEHLIVY_PLATCE = "nespolehlivyPlatce";
    public final static String REVIZE = "revize";
    public final static String STITKY = "stitky";
    public final static String POCET_PRILOH = "pocetPriloh";
    public final static String KATASTR_UZEMI = "katastrUzemi";
    public final static String PARCELA = "parcela";
    public final static String DAT_NAROZ = "datNaroz";
    public final static String ROD_CIS = "rodCis";
    public final static String DAT_ZALOZ = "datZaloz";
    public final static String SKRYT_NEUHR_FAKT_NA_TISKU = "skrytNeuhrFaktNaTisku";
    public final static String CREDIT_CHECK_K = "creditCheckK";
    public final static String CANCELED = "canceled";
    public final static String ISDOC_PRILOHA_MAILU_K = "isdocPrilohaMailuK";
    public final static String CUSTOMER_NUMBER = "customerNumber";
    public final static String SUPPLIER_NUMBER = "supplierNumber";
    public final static String CUSTOMER_NUMBER_GENERATED = "customerNumberGenerated";
    public final static String SUPPLIER_NUMBER_GENERATED = "supplierNumberGenerated";
    public final static String CREATED_DATE = "createdDate";

    // English equivalents
    public final static String EAN_KOD_EN = "barCode";
    /**
     * A second set of external names for the same properties. No method in this class reads any of
     * the _EN constants; the setters always report the internal names above.
     */
    public final static String IC_EN = "companyId";
    public final static String DIC_EN = "vatId";
    public final static String VAT_ID_EN = "vatId2";
    public final static String PEPPOL_ID_EN = "peppolId";
    public final static String PEPPOL_ID_SCHEME_EN = "peppolIdScheme";
    public final static String POSTOVNI_SHODNA_EN = "postalIdentical";
    public final static String FA_EAN_KOD_EN = "postalBarCode";
    public final static String FA_JMENO_FIRMY_EN = "postalCompanyName";
    public final static String FA_ULICE_EN = "postalStreet";
    public final static String FA_MESTO_EN = "postalCity";
    public final static String FA_PSC_EN = "postalPostCode";
    public final static String SPLAT_DNY_EN = "dueDateDays";
    public final static String LIMIT_FAK_EN = "limitInvoice";
    public final static String LIMIT_PO_SPLAT_DNY_EN = "overDueDateDays";
    public final static String LIMIT_PO_SPLAT_ZAKAZ_EN = "overDueDateDenied";
    public final static String PLATCE_DPH_EN = "vatPayer";
    public final static String BONITA_EN = "standing";
    public final static String FORM_EXPORT_K_EN = "exportFormatK";
    public final static String SPEC_SYM_EN = "specSym";
    public final static String TYP_VZTAHU_K_EN = "relationTypeK";
    public final static String KOD_POJISTOVNY_EN = "insuranceCompanyCode";
    public final static String NAZEV_POJISTOVNY_EN = "insuranceCompanyName";
    public final static String OSLOVENI_EN = "salutation";
    public final static String SLEVA_DOKL_EN = "docDiscount";
    public final static String OBP_AUTOM_HOTOVO_EN = "orderAutoReady";
    public final static String NAZEV_2_EN = "name2";
    public final static String NAZEV_2_A_EN = "name2A";
    public final static String NAZEV_2_B_EN = "name2B";
    public final static String NAZEV_2_C_EN = "name2C";
    public final static String INSOLVENCE_EN = "insolvence";
    public final static String NESPOLEHLIVY_PLATCE_EN = "irresponsiblePayer";
    public final static String REVIZE_EN = "revision";
    public final static String STITKY_EN = "tags";
    public final static String POCET_PRILOH_EN = "attachmentCount";
    public final static String KATASTR_UZEMI_EN = "cadastralArea";
    public final static String PARCELA_EN = "parcela";
    public final static String DAT_NAROZ_EN = "birthDate";
    public final static String ROD_CIS_EN = "personalIdNumber";
    public final static String DAT_ZALOZ_EN = "establishmentDate";
    public final static String SKRYT_NEUHR_FAKT_NA_TISKU_EN = "disableAdvanceDoc";
    public final static String CREDIT_CHECK_K_EN = "creditCheckK";
    public final static String CANCELED_EN = "canceled";
    public final static String ISDOC_PRILOHA_MAILU_K_EN = "isdocPrilohaMailuK";
    public final static String CUSTOMER_NUMBER_EN = "customerNumber";
    public final static String SUPPLIER_NUMBER_EN = "supplierNumber";
    public final static String CUSTOMER_NUMBER_GENERATED_EN = "customerNumberGenerated";
    public final static String SUPPLIER_NUMBER_GENERATED_EN = "supplierNumberGenerated";
    public final static String CREATED_DATE_EN = "createdDate";

    // Many-to-one properties
    public final static String SKUP_FIR = "skupFir";
    /**
     * Names for the many-to-one references. Each reference setter passes its own constant to
     * firePropertyChange.
     */
    public final static String STREDISKO = "stredisko";
    public final static String FA_STAT = "faStat";
    public final static String FA_REGION = "faRegion";
    public final static String ZODP_OSOBA = "zodpOsoba";
    public final static String SKUP_CEN = "skupCen";
    public final static String FORMA_UHRADY_CIS = "formaUhradyCis";
    public final static String UPDATED_BY = "updatedBy";
    public final static String CREATED_BY = "createdBy";

    // English equivalents
    public final static String SKUP_FIR_EN = "companyGroup";
    public final static String STREDISKO_EN = "centre";
    public final static String FA_STAT_EN = "postalCounry";
    public final static String FA_REGION_EN = "postalRegion";
    public final static String ZODP_OSOBA_EN = "personInCharge";
    public final static String SKUP_CEN_EN = "priceGroup";
    public final static String FORMA_UHRADY_CIS_EN = "settledType";
    public final static String UPDATED_BY_EN = "updatedBy";
    public final static String CREATED_BY_EN = "createdBy";

    // Sets
    public final static String BANKOVNI_SPOJENI_SET = "bankovniSpojeni";
    /**
     * Names the collection getters pass to firePropertyAccess. The collection setters only swap
     * the reference and fire nothing.
     */
    public final static String KONTAKTY_SET = "kontakty";
    public final static String MISTA_URCENI_SET = "mistaUrceni";
    public final static String UDALOSTI_SET = "udalosti";
    public final static String REZERVACE_SET = "rezervace";
    public final static String UCELY_SET = "ucely";
    public final static String EXT_IDS_SET = "extIds";
    public final static String ATRIBUTY_SET = "atributy";

    // English equivalents
    public final static String BANKOVNI_SPOJENI_SET_EN = "bankAccount";
    public final static String KONTAKTY_SET_EN = "contacts";
    public final static String MISTA_URCENI_SET_EN = "destinations";
    public final static String UDALOSTI_SET_EN = "events";
    public final static String REZERVACE_SET_EN = "reservations";
    public final static String UCELY_SET_EN = "ucely";
    public final static String EXT_IDS_SET_EN = "extIds";
    public final static String ATRIBUTY_SET_EN = "attributes";

    // Also sets, mapped via @ManyToMany
    public final static String VYB_KLICE_SET = "vybKlice";
    public final static String CEN_HLADINY_SET = "cenHladiny";

    // English equivalents
    public final static String VYB_KLICE_SET_EN = "selectiveTags";
    public final static String CEN_HLADINY_SET_EN = "priceLevels";

    // Normal properties
    private String eanKod;
    /**
     * These are the backing fields for the mapped getters. Under property access Hibernate fills
     * them by calling the setters on load, so firePropertyChange is also invoked while a record is
     * being loaded.
     */
    private String ic;
    private String dic;
    private String vatId;
    private String peppolId;
    private String peppolIdScheme;
    private boolean postovniShodna;
    private String faEanKod;
    private String faJmenoFirmy;
    private String faUlice;
    private String faMesto;
    private String faPsc;
    private Integer splatDny;
    /**
     * Primitive, unlike splatDny, so it can never hold null; an unset limit reads as 0.0, which
     * initDefaults also assigns.
     */
    private double limitFak;
    private Integer limitPoSplatDny;
    private boolean limitPoSplatZakaz;
    private boolean platceDph;
    private int bonita;
    private String formExportK;
    private String specSym;
    private String typVztahuK;
    private String kodPojistovny;
    private String nazevPojistovny;
    private String osloveni;
    private double slevaDokl;
    private boolean obpAutomHotovo;
    private String nazev2;
    private String nazev2A;
    private String nazev2B;
    private String nazev2C;
    private boolean insolvence;
    private boolean nespolehlivyPlatce;
    private int revize;
    /**
     * Holds the cached text for the transient stitky property. It has no column of its own and is
     * filled by getStitky or setStitky.
     */
    private String stitky;
    /**
     * Filled only from the database on load, because its column is neither insertable nor
     * updatable.
     */
    private int pocetPriloh;
    private String katastrUzemi;
    private String parcela;
    private Calendar datNaroz;
    private String rodCis;
    private Calendar datZaloz;
    private boolean skrytNeuhrFaktNaTisku;
    private String creditCheckK;
    private boolean canceled;
    private String isdocPrilohaMailuK;
    private String customerNumber;
    private String supplierNumber;
    /**
     * Both flags live only in memory; their getters are transient, so they are never saved or
     * loaded.
     */
    private boolean customerNumberGenerated;
    private boolean supplierNumberGenerated;
    private Calendar createdDate;

    // Many-to-one properties
    private SkupFir skupFir;
    /**
     * Every reference starts null. No join column below is declared non-nullable, so each
     * reference may stay null on save.
     */
    private Stredisko stredisko;
    private Stat faStat;
    private Region faRegion;
    private Uzivatel zodpOsoba;
    private SkupCen skupCen;
    private FormaUhradyCis formaUhradyCis;
    private Uzivatel updatedBy;
    private Uzivatel createdBy;

    // One-to-many properties
    private Set<BanSpoj> bankovniSpojeni = new LinkedHashSet<BanSpoj>();
    private Set<Kontakt> kontakty = new LinkedHashSet<Kontakt>();
    private Set<MistUrc> mistaUrceni = new LinkedHashSet<MistUrc>();
    private Set<AdrUdalost> udalosti = new LinkedHashSet<AdrUdalost>();
    private Set<Rezervace> rezervace = new LinkedHashSet<Rezervace>();
    private Set<UcelUcto> ucely = new LinkedHashSet<UcelUcto>();
    private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
    private Set<Atribut> atributy = new LinkedHashSet<Atribut>();

    // Many-to-many properties
    private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
    /**
     * Many-to-many sets also start empty. Changes to them are written as rows of the join tables
     * named on the getters.
     */
    private Set<CenHlad> cenHladiny = new LinkedHashSet<CenHlad>();

    /**
     * Runs the inherited defaults first, then sets this class's own. Fields are written directly
     * rather than through the setters, so no property-change events fire here. The values mirror
     * the column defaults declared on the getters; for example postovniShodna is true, matching
     * "Default true". A new instance therefore holds what the database would otherwise supply. The
     * two transient generated flags start false because no column backs them.
     */
    @Override
    protected void initDefaults() {
        super.initDefaults();
        postovniShodna = true;
        limitFak = 0.0;
        limitPoSplatZakaz = false;
        platceDph = false;
        bonita = 0;
        slevaDokl = 0.0;
        obpAutomHotovo = false;
        insolvence = false;
        nespolehlivyPlatce = false;
        revize = 0;
        pocetPriloh = 0;
        skrytNeuhrFaktNaTisku = false;
        canceled = false;
        customerNumberGenerated = false;
        supplierNumberGenerated = false;
    }

    /**
     * Pokud je v me prave jenom jedno misto urceni, tak jej vratim.
     * Jinak vratim prvni primarni misto urceni, a pokud zadne neni, tak null.
     * @return misto urceni
     */
    @Override
    @Transient
    public MistUrc getMistUrc() {
        // A null or empty collection gives null. The field is read directly, so unlike
        // getMistaUrceni this raises no firePropertyAccess.
        if (mistaUrceni == null || mistaUrceni.isEmpty()) {
            return null;
        }
        // A lone place is returned even when it is not marked primarni.
        if (mistaUrceni.size() == 1) {
            return mistaUrceni.iterator().next();
        }
        // With several places, the first primarni one in iteration order wins; for loaded rows
        // that order is by nazev, per the mapping on getMistaUrceni. For example, places A, B
        // (primarni) and C (primarni) give B, while two places that are not primarni give null.
        for (MistUrc misto : mistaUrceni) {
            if (misto.isPrimarni()) {
                return misto;
            }
        }
        return null;
    }

    /**
     * Returns null when the inherited email is blank according to WSValidationUtil.isBlank.
     * Otherwise it passes the inherited name, or an empty string when that name is null, together
     * with the trimmed email to Mailer.formatEmailAdress, and returns what that method builds.
     */
    @Transient
    @Override
    public String getEmailForSending() {
        if (!WSValidationUtil.isBlank(getEmail())) {
            final String nazev = getNazev() != null ? getNazev() : "";
            final String kontaktEmail = getEmail() != null ? getEmail().trim() : "";
            return Mailer.formatEmailAdress(nazev, kontaktEmail);
        }
        return null;
    }

    /**
     * Always returns the empty string, never null.
     */
    @Transient
    @Override
    public String getText4Email() {
        return "";
    }

    /**
     * Wraps the one address from getEmailForSending in the fixed-size list that Arrays.asList
     * returns, so add or remove on the result throws UnsupportedOperationException. With a blank
     * email the list is not empty: it holds one null element, so callers must check the element
     * itself, not just the size.
     */
    @Override
    @Transient
    public List<String> getEmails() {
        return Arrays.asList(getEmailForSending());
    }

    @Override
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AADRESAR")
    @Column(name = "IdFirmy")
    public int getId() {
        return super.getId();
    }

    @Column(name = "EanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return eanKod;
    }

    /**
     * Every scalar setter follows this pattern. The old value is read before the assignment
     * because firePropertyChange needs both values; reversing the two steps would report the new
     * value as the old one.
     */
    public void setEanKod(final String eanKod) {
        final String oldValue = this.eanKod;
        this.eanKod = eanKod;
        this.firePropertyChange(Adresar.EAN_KOD, oldValue, eanKod);
    }

    @Column(name = "Ic", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getIc() {
        return ic;
    }

    public void setIc(final String ic) {
        final String oldValue = this.ic;
        this.ic = ic;
        this.firePropertyChange(Adresar.IC, oldValue, ic);
    }

    @Column(name = "Dic", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getDic() {
        return dic;
    }

    public void setDic(final String dic) {
        final String oldValue = this.dic;
        this.dic = dic;
        this.firePropertyChange(Adresar.DIC, oldValue, dic);
    }

    @Column(name = "VatId", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getVatId() {
        return vatId;
    }

    public void setVatId(final String vatId) {
        final String oldValue = this.vatId;
        this.vatId = vatId;
        this.firePropertyChange(Adresar.VAT_ID, oldValue, vatId);
    }

    /**
     * This is the only identifier column here sized varchar(50); the other identifier columns such
     * as Ic, Dic and VatId allow 20 characters.
     */
    @Column(name = "PeppolId", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getPeppolId() {
        return peppolId;
    }

    public void setPeppolId(final String peppolId) {
        final String oldValue = this.peppolId;
        this.peppolId = peppolId;
        this.firePropertyChange(Adresar.PEPPOL_ID, oldValue, peppolId);
    }

    @Column(name = "PeppolIdScheme", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getPeppolIdScheme() {
        return peppolIdScheme;
    }

    public void setPeppolIdScheme(final String peppolIdScheme) {
        final String oldValue = this.peppolIdScheme;
        this.peppolIdScheme = peppolIdScheme;
        this.firePropertyChange(Adresar.PEPPOL_ID_SCHEME, oldValue, peppolIdScheme);
    }

    /**
     * Implements an interface accessor. The column is not null with default true, matching
     * initDefaults, and the field is a primitive, so it can never load as null.
     */
    @Override
    @Column(name = "PostovniShodna", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
    public boolean isPostovniShodna() {
        return postovniShodna;
    }

    @Override
    public void setPostovniShodna(final boolean postovniShodna) {
        final boolean oldValue = this.postovniShodna;
        this.postovniShodna = postovniShodna;
        this.firePropertyChange(Adresar.POSTOVNI_SHODNA, oldValue, postovniShodna);
    }

    @Column(name = "FaEanKod", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getFaEanKod() {
        return faEanKod;
    }

    public void setFaEanKod(final String faEanKod) {
        final String oldValue = this.faEanKod;
        this.faEanKod = faEanKod;
        this.firePropertyChange(Adresar.FA_EAN_KOD, oldValue, faEanKod);
    }

    @Column(name = "FaJmenoFirmy", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFaJmenoFirmy() {
        return faJmenoFirmy;
    }

    public void setFaJmenoFirmy(final String faJmenoFirmy) {
        final String oldValue = this.faJmenoFirmy;
        this.faJmenoFirmy = faJmenoFirmy;
        this.firePropertyChange(Adresar.FA_JMENO_FIRMY, oldValue, faJmenoFirmy);
    }

    /**
     * The faUlice, faMesto and faPsc accessors implement interface methods. Each of these text
     * columns allows null and up to 255 characters, FaPsc included.
     */
    @Override
    @Column(name = "FaUlice", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFaUlice() {
        return faUlice;
    }

    @Override
    public void setFaUlice(final String faUlice) {
        final String oldValue = this.faUlice;
        this.faUlice = faUlice;
        this.firePropertyChange(Adresar.FA_ULICE, oldValue, faUlice);
    }

    @Override
    @Column(name = "FaMesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFaMesto() {
        return faMesto;
    }

    @Override
    public void setFaMesto(final String faMesto) {
        final String oldValue = this.faMesto;
        this.faMesto = faMesto;
        this.firePropertyChange(Adresar.FA_MESTO, oldValue, faMesto);
    }

    @Override
    @Column(name = "FaPsc", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getFaPsc() {
        return faPsc;
    }

    @Override
    public void setFaPsc(final String faPsc) {
        final String oldValue = this.faPsc;
        this.faPsc = faPsc;
        this.firePropertyChange(Adresar.FA_PSC, oldValue, faPsc);
    }

    /**
     * A boxed Integer, so a missing value stays null instead of becoming 0. The column is
     * nullable, so callers must test for null before they unbox.
     */
    @Column(name = "SplatDny", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getSplatDny() {
        return splatDny;
    }

    public void setSplatDny(final Integer splatDny) {
        final Integer oldValue = this.splatDny;
        this.splatDny = splatDny;
        this.firePropertyChange(Adresar.SPLAT_DNY, oldValue, splatDny);
    }

    /**
     * Mapped to numeric(15,2), which leaves 13 integer digits, so the largest value the column
     * holds is 9999999999999.99. The setter checks neither range nor scale; the column's bounds
     * apply only when the row is written.
     */
    @Column(name = "LimitFak", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getLimitFak() {
        return limitFak;
    }

    public void setLimitFak(final double limitFak) {
        final double oldValue = this.limitFak;
        this.limitFak = limitFak;
        this.firePropertyChange(Adresar.LIMIT_FAK, oldValue, limitFak);
    }

    /**
     * Nullable like splatDny: null means no value was set, and it stays distinct from 0 days.
     */
    @Column(name = "LimitPoSplatDny", nullable = true, unique = false, columnDefinition = "integer")
    public Integer getLimitPoSplatDny() {
        return limitPoSplatDny;
    }

    public void setLimitPoSplatDny(final Integer limitPoSplatDny) {
        final Integer oldValue = this.limitPoSplatDny;
        this.limitPoSplatDny = limitPoSplatDny;
        this.firePropertyChange(Adresar.LIMIT_PO_SPLAT_DNY, oldValue, limitPoSplatDny);
    }

    /**
     * Stored as not null with default false. Only the setter changes it; no method in this class
     * reads it.
     */
    @Column(name = "LimitPoSplatZakaz", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isLimitPoSplatZakaz() {
        return limitPoSplatZakaz;
    }

    public void setLimitPoSplatZakaz(final boolean limitPoSplatZakaz) {
        final boolean oldValue = this.limitPoSplatZakaz;
        this.limitPoSplatZakaz = limitPoSplatZakaz;
        this.firePropertyChange(Adresar.LIMIT_PO_SPLAT_ZAKAZ, oldValue, limitPoSplatZakaz);
    }

    @Column(name = "PlatceDph", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isPlatceDph() {
        return platceDph;
    }

    public void setPlatceDph(final boolean platceDph) {
        final boolean oldValue = this.platceDph;
        this.platceDph = platceDph;
        this.firePropertyChange(Adresar.PLATCE_DPH, oldValue, platceDph);
    }

    /**
     * A primitive int whose column defaults to 0; initDefaults assigns 0 as well.
     */
    @Column(name = "Bonita", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getBonita() {
        return bonita;
    }

    public void setBonita(final int bonita) {
        final int oldValue = this.bonita;
        this.bonita = bonita;
        this.firePropertyChange(Adresar.BONITA, oldValue, bonita);
    }

    @Column(name = "FormExportK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getFormExportK() {
        return formExportK;
    }

    public void setFormExportK(final String formExportK) {
        final String oldValue = this.formExportK;
        this.formExportK = formExportK;
        this.firePropertyChange(Adresar.FORM_EXPORT_K, oldValue, formExportK);
    }

    @Column(name = "SpecSym", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getSpecSym() {
        return specSym;
    }

    public void setSpecSym(final String specSym) {
        final String oldValue = this.specSym;
        this.specSym = specSym;
        this.firePropertyChange(Adresar.SPEC_SYM, oldValue, specSym);
    }

    @Column(name = "TypVztahuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getTypVztahuK() {
        return typVztahuK;
    }

    public void setTypVztahuK(final String typVztahuK) {
        final String oldValue = this.typVztahuK;
        this.typVztahuK = typVztahuK;
        this.firePropertyChange(Adresar.TYP_VZTAHU_K, oldValue, typVztahuK);
    }

    @Column(name = "KodPojistovny", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getKodPojistovny() {
        return kodPojistovny;
    }

    public void setKodPojistovny(final String kodPojistovny) {
        final String oldValue = this.kodPojistovny;
        this.kodPojistovny = kodPojistovny;
        this.firePropertyChange(Adresar.KOD_POJISTOVNY, oldValue, kodPojistovny);
    }

    @Column(name = "NazevPojistovny", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazevPojistovny() {
        return nazevPojistovny;
    }

    public void setNazevPojistovny(final String nazevPojistovny) {
        final String oldValue = this.nazevPojistovny;
        this.nazevPojistovny = nazevPojistovny;
        this.firePropertyChange(Adresar.NAZEV_POJISTOVNY, oldValue, nazevPojistovny);
    }

    @Column(name = "Osloveni", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getOsloveni() {
        return osloveni;
    }

    public void setOsloveni(final String osloveni) {
        final String oldValue = this.osloveni;
        this.osloveni = osloveni;
        this.firePropertyChange(Adresar.OSLOVENI, oldValue, osloveni);
    }

    /**
     * The column is numeric(6,2), which leaves four integer digits, so the largest storable value
     * is 9999.99. The setter does no bounds check of its own.
     */
    @Column(name = "SlevaDokl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSlevaDokl() {
        return slevaDokl;
    }

    public void setSlevaDokl(final double slevaDokl) {
        final double oldValue = this.slevaDokl;
        this.slevaDokl = slevaDokl;
        this.firePropertyChange(Adresar.SLEVA_DOKL, oldValue, slevaDokl);
    }

    @Column(name = "ObpAutomHotovo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isObpAutomHotovo() {
        return obpAutomHotovo;
    }

    public void setObpAutomHotovo(final boolean obpAutomHotovo) {
        final boolean oldValue = this.obpAutomHotovo;
        this.obpAutomHotovo = obpAutomHotovo;
        this.firePropertyChange(Adresar.OBP_AUTOM_HOTOVO, oldValue, obpAutomHotovo);
    }

    @Column(name = "Nazev2", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev2() {
        return nazev2;
    }

    public void setNazev2(final String nazev2) {
        final String oldValue = this.nazev2;
        this.nazev2 = nazev2;
        this.firePropertyChange(Adresar.NAZEV_2, oldValue, nazev2);
    }

    @Column(name = "Nazev2A", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev2A() {
        return nazev2A;
    }

    public void setNazev2A(final String nazev2A) {
        final String oldValue = this.nazev2A;
        this.nazev2A = nazev2A;
        this.firePropertyChange(Adresar.NAZEV_2_A, oldValue, nazev2A);
    }

    @Column(name = "Nazev2B", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev2B() {
        return nazev2B;
    }

    public void setNazev2B(final String nazev2B) {
        final String oldValue = this.nazev2B;
        this.nazev2B = nazev2B;
        this.firePropertyChange(Adresar.NAZEV_2_B, oldValue, nazev2B);
    }

    @Column(name = "Nazev2C", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getNazev2C() {
        return nazev2C;
    }

    public void setNazev2C(final String nazev2C) {
        final String oldValue = this.nazev2C;
        this.nazev2C = nazev2C;
        this.firePropertyChange(Adresar.NAZEV_2_C, oldValue, nazev2C);
    }

    @Column(name = "Insolvence", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isInsolvence() {
        return insolvence;
    }

    public void setInsolvence(final boolean insolvence) {
        final boolean oldValue = this.insolvence;
        this.insolvence = insolvence;
        this.firePropertyChange(Adresar.INSOLVENCE, oldValue, insolvence);
    }

    @Column(name = "NespolehlivyPlatce", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isNespolehlivyPlatce() {
        return nespolehlivyPlatce;
    }

    public void setNespolehlivyPlatce(final boolean nespolehlivyPlatce) {
        final boolean oldValue = this.nespolehlivyPlatce;
        this.nespolehlivyPlatce = nespolehlivyPlatce;
        this.firePropertyChange(Adresar.NESPOLEHLIVY_PLATCE, oldValue, nespolehlivyPlatce);
    }

    /**
     * A plain stored number: nothing in this class increments it, and the setter only assigns the
     * value it is given.
     */
    @Column(name = "Revize", nullable = true, unique = false, columnDefinition = "integer Default 0")
    public int getRevize() {
        return revize;
    }

    public void setRevize(final int revize) {
        final int oldValue = this.revize;
        this.revize = revize;
        this.firePropertyChange(Adresar.REVIZE, oldValue, revize);
    }

    /**
     * A transient text derived from vybKlice. While the need-init flag for STITKY is set, the
     * first read formats the current tags through WSFormatUtil.formatToString and stores the
     * result via setStitky. That call clears the flag and fires a change event, so even a first
     * read produces an event. Later reads return the cached string. This class never sets the flag
     * again when vybKlice changes, so the text reflects the tags as they were at that first read
     * unless the flag is reset.
     */
    @Override
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            this.setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }

        return stitky;
    }

    /**
     * Clearing the need-init flag here is what stops getStitky from recomputing. A value set by a
     * caller therefore replaces the formatted text and is kept on later reads.
     */
    public void setStitky(final String stitky) {
        final String oldValue = this.stitky;
        this.stitky = stitky;
        setNeedInitVirtualProperty(STITKY, false);
        this.firePropertyChange(Adresar.STITKY, oldValue, stitky);
    }

    /**
     * A read-only mapping: insertable and updatable are false, so Hibernate never writes this
     * column. The value arrives only on load, and setPocetPriloh changes only the copy in memory
     * while still firing a change event.
     */
    @Column(name = "PocetPriloh", nullable = true, unique = false, columnDefinition = "integer Default 0", insertable = false, updatable = false)
    public int getPocetPriloh() {
        return pocetPriloh;
    }

    public void setPocetPriloh(final int pocetPriloh) {
        final int oldValue = this.pocetPriloh;
        this.pocetPriloh = pocetPriloh;
        this.firePropertyChange(Adresar.POCET_PRILOH, oldValue, pocetPriloh);
    }

    @Column(name = "KatastrUzemi", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getKatastrUzemi() {
        return katastrUzemi;
    }

    public void setKatastrUzemi(final String katastrUzemi) {
        final String oldValue = this.katastrUzemi;
        this.katastrUzemi = katastrUzemi;
        this.firePropertyChange(Adresar.KATASTR_UZEMI, oldValue, katastrUzemi);
    }

    @Column(name = "Parcela", nullable = true, unique = false, columnDefinition = "varchar (255)")
    public String getParcela() {
        return parcela;
    }

    public void setParcela(final String parcela) {
        final String oldValue = this.parcela;
        this.parcela = parcela;
        this.firePropertyChange(Adresar.PARCELA, oldValue, parcela);
    }

    /**
     * Its column is defined as date, as for datZaloz, unlike the timestamp column behind
     * createdDate.
     */
    @Column(name = "DatNaroz", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatNaroz() {
        return datNaroz;
    }

    public void setDatNaroz(final Calendar datNaroz) {
        final Calendar oldValue = this.datNaroz;
        this.datNaroz = datNaroz;
        this.firePropertyChange(Adresar.DAT_NAROZ, oldValue, datNaroz);
    }

    @Column(name = "RodCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getRodCis() {
        return rodCis;
    }

    public void setRodCis(final String rodCis) {
        final String oldValue = this.rodCis;
        this.rodCis = rodCis;
        this.firePropertyChange(Adresar.ROD_CIS, oldValue, rodCis);
    }

    @Column(name = "DatZaloz", nullable = true, unique = false, columnDefinition = "date")
    public Calendar getDatZaloz() {
        return datZaloz;
    }

    public void setDatZaloz(final Calendar datZaloz) {
        final Calendar oldValue = this.datZaloz;
        this.datZaloz = datZaloz;
        this.firePropertyChange(Adresar.DAT_ZALOZ, oldValue, datZaloz);
    }

    @Column(name = "SkrytNeuhrFaktNaTisku", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isSkrytNeuhrFaktNaTisku() {
        return skrytNeuhrFaktNaTisku;
    }

    public void setSkrytNeuhrFaktNaTisku(final boolean skrytNeuhrFaktNaTisku) {
        final boolean oldValue = this.skrytNeuhrFaktNaTisku;
        this.skrytNeuhrFaktNaTisku = skrytNeuhrFaktNaTisku;
        this.firePropertyChange(Adresar.SKRYT_NEUHR_FAKT_NA_TISKU, oldValue, skrytNeuhrFaktNaTisku);
    }

    @Column(name = "CreditCheckK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getCreditCheckK() {
        return creditCheckK;
    }

    public void setCreditCheckK(final String creditCheckK) {
        final String oldValue = this.creditCheckK;
        this.creditCheckK = creditCheckK;
        this.firePropertyChange(Adresar.CREDIT_CHECK_K, oldValue, creditCheckK);
    }

    /**
     * Stored as not null with default false. No derived member in this class consults it.
     */
    @Column(name = "Canceled", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(final boolean canceled) {
        final boolean oldValue = this.canceled;
        this.canceled = canceled;
        this.firePropertyChange(Adresar.CANCELED, oldValue, canceled);
    }

    @Column(name = "IsdocPrilohaMailuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
    public String getIsdocPrilohaMailuK() {
        return isdocPrilohaMailuK;
    }

    public void setIsdocPrilohaMailuK(final String isdocPrilohaMailuK) {
        final String oldValue = this.isdocPrilohaMailuK;
        this.isdocPrilohaMailuK = isdocPrilohaMailuK;
        this.firePropertyChange(Adresar.ISDOC_PRILOHA_MAILU_K, oldValue, isdocPrilohaMailuK);
    }

    /**
     * The stored number itself; whether it was generated is recorded only in the transient
     * customerNumberGenerated flag, which is not saved.
     */
    @Column(name = "CustomerNumber", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getCustomerNumber() {
        return customerNumber;
    }

    public void setCustomerNumber(final String customerNumber) {
        final String oldValue = this.customerNumber;
        this.customerNumber = customerNumber;
        this.firePropertyChange(Adresar.CUSTOMER_NUMBER, oldValue, customerNumber);
    }

    @Column(name = "SupplierNumber", nullable = true, unique = false, columnDefinition = "varchar (20)")
    public String getSupplierNumber() {
        return supplierNumber;
    }

    public void setSupplierNumber(final String supplierNumber) {
        final String oldValue = this.supplierNumber;
        this.supplierNumber = supplierNumber;
        this.firePropertyChange(Adresar.SUPPLIER_NUMBER, oldValue, supplierNumber);
    }

    /**
     * Has no column, so its value is never saved or loaded. It starts false from initDefaults and
     * holds only what the setter put there during this object's life.
     */
    @Transient
    public boolean isCustomerNumberGenerated() {
        return customerNumberGenerated;
    }

    public void setCustomerNumberGenerated(final boolean customerNumberGenerated) {
        final boolean oldValue = this.customerNumberGenerated;
        this.customerNumberGenerated = customerNumberGenerated;
        this.firePropertyChange(Adresar.CUSTOMER_NUMBER_GENERATED, oldValue, customerNumberGenerated);
    }

    @Transient
    public boolean isSupplierNumberGenerated() {
        return supplierNumberGenerated;
    }

    public void setSupplierNumberGenerated(final boolean supplierNumberGenerated) {
        final boolean oldValue = this.supplierNumberGenerated;
        this.supplierNumberGenerated = supplierNumberGenerated;
        this.firePropertyChange(Adresar.SUPPLIER_NUMBER_GENERATED, oldValue, supplierNumberGenerated);
    }

    /**
     * Implements an interface accessor. Its column is a timestamp, whereas datNaroz and datZaloz
     * use date columns.
     */
    @Override
    @Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(final Calendar createdDate) {
        final Calendar oldValue = this.createdDate;
        this.createdDate = createdDate;
        this.firePropertyChange(CREATED_DATE, oldValue, createdDate);
    }

    /**
     * Each many-to-one reference is loaded by a separate SELECT and stands as a Hibernate proxy
     * until first used. Using an uninitialised proxy after its session has closed raises
     * LazyInitializationException. The join column holds the foreign key on this table, so setting
     * the reference is what changes the stored link.
     */
    @ManyToOne
    @JoinColumn(name = "IdSkupFir")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupFir getSkupFir() {
        return skupFir;
    }

    public void setSkupFir(final SkupFir skupFir) {
        final SkupFir oldValue = this.skupFir;
        this.skupFir = skupFir;
        this.firePropertyChange(Adresar.SKUP_FIR, oldValue, skupFir);
    }

    /**
     * Implements an interface accessor. It is mapped the same way as the other references: lazy
     * proxy, separate select, nullable foreign key IdStred.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    @Override
    public void setStredisko(final Stredisko stredisko) {
        final Stredisko oldValue = this.stredisko;
        this.stredisko = stredisko;
        this.firePropertyChange(Adresar.STREDISKO, oldValue, stredisko);
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "IdFaStatu")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stat getFaStat() {
        return faStat;
    }

    @Override
    public void setFaStat(final Stat faStat) {
        final Stat oldValue = this.faStat;
        this.faStat = faStat;
        this.firePropertyChange(Adresar.FA_STAT, oldValue, faStat);
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "Idfaregion")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Region getFaRegion() {
        return faRegion;
    }

    @Override
    public void setFaRegion(final Region faRegion) {
        final Region oldValue = this.faRegion;
        this.faRegion = faRegion;
        this.firePropertyChange(Adresar.FA_REGION, oldValue, faRegion);
    }

    /**
     * Holds a Uzivatel, as updatedBy and createdBy do, but each of the three uses its own join
     * column, so each stores a separate link.
     */
    @ManyToOne
    @JoinColumn(name = "IdZodpOsoba")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getZodpOsoba() {
        return zodpOsoba;
    }

    public void setZodpOsoba(final Uzivatel zodpOsoba) {
        final Uzivatel oldValue = this.zodpOsoba;
        this.zodpOsoba = zodpOsoba;
        this.firePropertyChange(Adresar.ZODP_OSOBA, oldValue, zodpOsoba);
    }

    @ManyToOne
    @JoinColumn(name = "IdSkupCen")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupCen getSkupCen() {
        return skupCen;
    }

    public void setSkupCen(final SkupCen skupCen) {
        final SkupCen oldValue = this.skupCen;
        this.skupCen = skupCen;
        this.firePropertyChange(Adresar.SKUP_CEN, oldValue, skupCen);
    }

    @ManyToOne
    @JoinColumn(name = "IdFormaUhradyCis")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public FormaUhradyCis getFormaUhradyCis() {
        return formaUhradyCis;
    }

    public void setFormaUhradyCis(final FormaUhradyCis formaUhradyCis) {
        final FormaUhradyCis oldValue = this.formaUhradyCis;
        this.formaUhradyCis = formaUhradyCis;
        this.firePropertyChange(Adresar.FORMA_UHRADY_CIS, oldValue, formaUhradyCis);
    }

    /**
     * The two audit references implement interface accessors. This class only stores them; neither
     * is filled automatically by any method shown here.
     */
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        return updatedBy;
    }

    @Override
    public void setUpdatedBy(final Uzivatel updatedBy) {
        final Uzivatel oldValue = this.updatedBy;
        this.updatedBy = updatedBy;
        this.firePropertyChange(Adresar.UPDATED_BY, oldValue, updatedBy);
    }

    @Override
    @ManyToOne
    @JoinColumn(name = "IdCreatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(final Uzivatel createdBy) {
        final Uzivatel oldValue = this.createdBy;
        this.createdBy = createdBy;
        this.firePropertyChange(Adresar.CREATED_BY, oldValue, createdBy);
    }

    /**
     * mappedBy firma means the BanSpoj side owns the foreign key. A child added here is saved
     * through the cascade, but the link is written from the child's firma, which must point at
     * this record. orphanRemoval deletes a child row once it leaves the set. Rows load ordered by
     * id.
     */
    @OneToMany(mappedBy = "firma", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<BanSpoj> getBankovniSpojeni() {
        this.firePropertyAccess(Adresar.BANKOVNI_SPOJENI_SET, this.bankovniSpojeni);
        return this.bankovniSpojeni;
    }

    /**
     * Swaps the reference and fires no event. With orphanRemoval, Hibernate expects the collection
     * it loaded to stay in place, so on a managed entity mutate the returned set instead of
     * assigning a new one.
     */
    public void setBankovniSpojeni(final Set<BanSpoj> bankovniSpojeni) {
        this.bankovniSpojeni = bankovniSpojeni;
    }

    /**
     * Owned by Kontakt through firma, with the same cascade and orphan rules as the bank
     * connections. Rows load sorted by prijmeni, and by jmeno where prijmeni is equal.
     */
    @OneToMany(mappedBy = "firma", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("prijmeni,jmeno")
    public Set<Kontakt> getKontakty() {
        this.firePropertyAccess(Adresar.KONTAKTY_SET, this.kontakty);
        return this.kontakty;
    }

    public void setKontakty(final Set<Kontakt> kontakty) {
        this.kontakty = kontakty;
    }

    /**
     * getMistUrc scans this same collection, so its nazev order decides which primarni place is
     * found first.
     */
    @OneToMany(mappedBy = "firma", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("nazev")
    public Set<MistUrc> getMistaUrceni() {
        this.firePropertyAccess(Adresar.MISTA_URCENI_SET, this.mistaUrceni);
        return this.mistaUrceni;
    }

    public void setMistaUrceni(final Set<MistUrc> mistaUrceni) {
        this.mistaUrceni = mistaUrceni;
    }

    /**
     * Same ownership, cascade and orphan removal as the other children; rows load ordered by
     * zahajeni.
     */
    @OneToMany(mappedBy = "firma", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("zahajeni")
    public Set<AdrUdalost> getUdalosti() {
        this.firePropertyAccess(Adresar.UDALOSTI_SET, this.udalosti);
        return this.udalosti;
    }

    public void setUdalosti(final Set<AdrUdalost> udalosti) {
        this.udalosti = udalosti;
    }

    /**
     * Unlike the sets above, there is no orphan removal and no remove cascade: dropping a
     * reservation from this set, or deleting this record, does not delete Rezervace rows. Save,
     * update, merge, persist and detach still cascade to them.
     */
    @OneToMany(mappedBy = "firma")
    @Cascade(value = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("datumOd")
    public Set<Rezervace> getRezervace() {
        this.firePropertyAccess(Adresar.REZERVACE_SET, this.rezervace);
        return this.rezervace;
    }

    public void setRezervace(final Set<Rezervace> rezervace) {
        this.rezervace = rezervace;
    }

    @Override
    @OneToMany(mappedBy = "adresar", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @Where(clause = "idadresar is not null")
    @Filter(name = "byDefiniceUcelu")
    public Set<UcelUcto> getUcely() {
        this.firePropertyAccess(Adresar.UCELY_SET, this.ucely);
        return this.ucely;
    }

    public void setUcely(final Set<UcelUcto> ucely) {
        this.ucely = ucely;
    }

    /**
     * Carries the same fixed "idadresar is not null" restriction as ucely but no session filter.
     * Rows load ordered by id, with full cascade and orphan removal through adresar.
     */
    @Override
    @OneToMany(mappedBy = "adresar", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    @Where(clause = "idadresar is not null")
    public Set<UctoExtId> getExtIds() {
        this.firePropertyAccess(Adresar.EXT_IDS_SET, this.extIds);
        return this.extIds;
    }

    public void setExtIds(final Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }

    /**
     * Owned by Atribut through adresar, with full cascade and orphan removal. Rows load ordered by
     * id.
     */
    @OneToMany(mappedBy = "adresar", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
    public Set<Atribut> getAtributy() {
        this.firePropertyAccess(Adresar.ATRIBUTY_SET, this.atributy);
        return this.atributy;
    }

    public void setAtributy(final Set<Atribut> atributy) {
        this.atributy = atributy;
    }

    /**
     * The owning side of the many-to-many, since no mappedBy is given. Adding or removing a
     * VybKlic here inserts or deletes rows of join table WKLI_AADRESAR, keyed by IdFirmy and
     * IdVybKlic. No cascade is declared, so each VybKlic must already be persistent. getStitky
     * formats this set into its cached text.
     */
    @Override
    @ManyToMany(targetEntity = VybKlic.class)
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WKLI_AADRESAR", joinColumns = @JoinColumn(name = "IdFirmy"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
    public Set<VybKlic> getVybKlice() {
        this.firePropertyAccess(Adresar.VYB_KLICE_SET, this.vybKlice);
        return this.vybKlice;
    }

    @Override
    public void setVybKlice(final Set<VybKlic> vybKlice) {
        this.vybKlice = vybKlice;
    }

    /**
     * The owning side, with join table cchl_adr. Save, merge, persist and detach cascade to
     * CenHlad, but there is no remove cascade. Deleting this record removes only its join rows,
     * not the CenHlad rows themselves.
     */
    @ManyToMany(targetEntity = CenHlad.class)
    @Cascade(value = {CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "cchl_adr", joinColumns = @JoinColumn(name = "IdFirmy"), inverseJoinColumns = @JoinColumn(name = "IdCenHlad"))
    public Set<CenHlad> getCenHladiny() {
        this.firePropertyAccess(Adresar.CEN_HLADINY_SET, this.cenHladiny);
        return this.cenHladiny;
    }

    /**
     * Like the other collection setters, it swaps the reference without firing a change event.
     */
    public void setCenHladiny(final Set<CenHlad> cenHladiny) {
        this.cenHladiny = cenHladiny;
    }
}
