/*
 * Holds the shared state of a document line item as a JPA mapped superclass: scalar columns,
 * many-to-one references, and several values computed on first read. Each concrete setter apart
 * from setSkladoveKarty and setSklady stores the new value and then reports the old and new value
 * through firePropertyChange under the matching name constant. Derived getters such as the totals,
 * the in and out quantities, the remaining quantity, the margin values and the tags check a
 * need-init flag first. When the flag is raised, they compute through a setter that clears it, and
 * afterwards they return the cached field. The owning document, the parent item and the child item
 * set come from subclasses through abstract accessors, and the in and out quantities read the
 * document through getTypPohybuK.
 */
package cz.talretro.vo.dok;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.Baleniable;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.MnozMjPlanable;
import cz.talretro.vo.MnozMjable;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.Sourceable;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSTypPohybuKable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;
import jakarta.persistence.Transient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The column and relation mappings declared on the getters below are inherited by each entity
 * subclass, which supplies the table. The class itself is abstract, so it is never instantiated
 * directly and contributes only mappings, defaults and shared behaviour. Subclasses must implement
 * the document and parent or child item accessors.
 */
@MappedSuperclass
@SuppressWarnings({"rawtypes", "unused"})
public abstract class PolDokl extends WSVersionedValueObject implements WSModulable, WSTypPohybuKable, NazevAbcable, Sourceable, Strediskable,
                                                                                                            Klicable, ExtIdsHaving, MnozMjPlanable, MnozMjable, UserModifiable, Baleniable {

    private static final Logger LOG = LoggerFactory.getLogger(PolDokl.class);

    // Property names passed as the first argument of firePropertyChange and used as keys for the
    // need-init flags of derived values. Each one equals the Java field name. A field renamed
    // without its constant still fires under the old name, so listeners and flag checks keyed on
    // the new name would not match it.
    public static final String UCETNI = "ucetni";
    public static final String MODUL = "modul";
    public static final String KOD = "kod";
    public static final String EAN_KOD = "eanKod";
    public static final String NAZEV = "nazev";
    public static final String NAZEV_A = "nazevA";
    public static final String NAZEV_B = "nazevB";
    public static final String NAZEV_C = "nazevC";
    public static final String CIS_RAD = "cisRad";
    public static final String TYP_POLOZKY_K = "typPolozkyK";
    public static final String BALENI_ID = "baleniId";
    public static final String MNOZ_BALENI = "mnozBaleni";
    public static final String TYP_CENY_DPH_K = "typCenyDphK";
    public static final String TYP_SZB_DPH_K = "typSzbDphK";
    public static final String SZB_DPH = "szbDph";
    public static final String CENA_MJ = "cenaMj";
    public static final String SLEVA_POL = "slevaPol";
    public static final String UPL_SLEVA_DOKL = "uplSlevaDokl";
    public static final String SKONTO_APPLICABLE = "skontoApplicable";
    public static final String SUM_ZKL = "sumZkl";
    public static final String SUM_DPH = "sumDph";
    public static final String SUM_CELKEM = "sumCelkem";
    public static final String SUM_ZKL_MEN = "sumZklMen";
    public static final String SUM_DPH_MEN = "sumDphMen";
    public static final String SUM_CELKEM_MEN = "sumCelkemMen";
    public static final String MNOZ_MJ_PRIJEM = "mnozMjPrijem";
    public static final String MNOZ_MJ_VYDEJ = "mnozMjVydej";
    public static final String OBJEM = "objem";
    public static final String CEN_JEDNOTKA = "cenJednotka";
    public static final String TYP_VYP_CENY_K = "typVypCenyK";
    public static final String CENA_MJ_NAKUP = "cenaMjNakup";
    public static final String CENA_MJ_PRODEJ = "cenaMjProdej";
    public static final String CENA_MJ_CENIK_TUZ = "cenaMjCenikTuz";
    public static final String PROC_ZAKL = "procZakl";
    public static final String SLEVA_MNOZ = "slevaMnoz";
    public static final String ZAOKR_JAK_K = "zaokrJakK";
    public static final String ZAOKR_NA_K = "zaokrNaK";
    public static final String SARZE = "sarze";
    public static final String EXPIRACE = "expirace";
    public static final String DAT_TRVAN = "datTrvan";
    public static final String DAT_VYROBY = "datVyroby";
    public static final String STAV_UZIV_K = "stavUzivK";
    public static final String OBJEDNAT_K = "objednatK";
    public static final String REZERVOVAT = "rezervovat";
    public static final String MNOZ_MJ_REAL = "mnozMjReal";
    public static final String MNOZ_MJ_ZBYVA = "mnozMjZbyva";
    public static final String AUTO_ZAOKR = "autoZaokr";
    public static final String AUTOGEN = "autogen";

    public static final String POZNAM = "poznam";

    public static final String SLEVA_DOKL = "slevaDokl";
    public static final String DAT_VYST = "datVyst";

    public static final String KOP_ZKL_MD_UCET = "kopZklMdUcet";
    public static final String KOP_ZKL_DAL_UCET = "kopZklDalUcet";
    public static final String KOP_DPH_MD_UCET = "kopDphMdUcet";
    public static final String KOP_DPH_DAL_UCET = "kopDphDalUcet";
    public static final String KOP_TAX_KEY = "kopTaxKey";
    public static final String KOP_TYP_UC_OP = "kopTypUcOp";
    public static final String KOP_ZAKAZKU = "kopZakazku";
    public static final String KOP_STRED = "kopStred";
    public static final String KOP_KLICE = "kopKlice";
    public static final String KOP_CLEN_DPH = "kopClenDph";
    public static final String KOP_CLEN_KON_VYK_DPH = "kopClenKonVykDph";
    public static final String KOP_CINNOST = "kopCinnost";
    public static final String KOP_DAT_UCTO = "kopDatUcto";

    public static final String DAT_UCTO = "datUcto";
    public static final String STORNO = "storno";
    public static final String STORNO_POL = "stornoPol";
    public static final String VYROBNI_CISLA_OK = "vyrobniCislaOk";
    public static final String ID_POL_DOBROPIS = "idPolDobropis";
    public static final String STITKY = "stitky";
    public static final String SOURCE = "source";
    public static final String EKOKOM_K = "ekokomK";
    public static final String KOP_EKOKOM = "kopEkokom";
    public static final String CISELNY_KOD_ZBOZI = "ciselnyKodZbozi";
    public static final String DRUH_ZBOZI = "druhZbozi";
    public static final String MARZE = "marze";
    public static final String MIN_MARZE = "minMarze";
    public static final String PRIRAZKA = "prirazka";
    public static final String TYP_VYPOCTU_HLIDAT_MIN_K = "typVypoctuHlidatMinK";
    public static final String STAV_SKLADU = "stavSkladu";
    public static final String REZERVOVANO = "rezervovano";
    public static final String ID_POL_OBCH_ZDROJ = "idPolObchZdroj";
    public static final String CREATED_DATE = "createdDate";

    // English aliases, paired with the names above by the _EN suffix. Most differ from the Czech
    // name. A few, such as skontoApplicable, source, ekokomK and createdDate, are spelled the same
    // in both blocks.
    public static final String UCETNI_EN = "accounting";
    public static final String MODUL_EN = "module";
    public static final String KOD_EN = "code";
    public static final String EAN_KOD_EN = "barCode";
    public static final String NAZEV_EN = "name";
    public static final String NAZEV_A_EN = "nameA";
    public static final String NAZEV_B_EN = "nameB";
    public static final String NAZEV_C_EN = "nameC";
    public static final String CIS_RAD_EN = "itemNumber";
    public static final String TYP_POLOZKY_K_EN = "itemTypeK";
    public static final String BALENI_ID_EN = "packingId";
    public static final String MNOZ_BALENI_EN = "packingQuantity";
    public static final String TYP_CENY_DPH_K_EN = "priceTypeVatK";
    public static final String TYP_SZB_DPH_K_EN = "vatRateTypeK";
    public static final String SZB_DPH_EN = "vatRateAmount";
    public static final String CENA_MJ_EN = "unitPrice";
    public static final String SLEVA_POL_EN = "itemDiscount";
    public static final String UPL_SLEVA_DOKL_EN = "claimDocDiscount";
    public static final String SKONTO_APPLICABLE_EN = "skontoApplicable";
    public static final String SUM_ZKL_EN = "sumBase";
    public static final String SUM_DPH_EN = "sumVat";
    public static final String SUM_CELKEM_EN = "sumTotal";
    public static final String SUM_ZKL_MEN_EN = "sumBaseCurrency";
    public static final String SUM_DPH_MEN_EN = "sumVatCurrency";
    public static final String SUM_CELKEM_MEN_EN = "sumTotalCurrency";
    public static final String MNOZ_MJ_PRIJEM_EN = "quantityIn";
    public static final String MNOZ_MJ_VYDEJ_EN = "quantityOut";
    public static final String OBJEM_EN = "volume";
    public static final String CEN_JEDNOTKA_EN = "priceUnit";
    public static final String TYP_VYP_CENY_K_EN = "calculationFormK";
    public static final String CENA_MJ_NAKUP_EN = "unitPricePurchase";
    public static final String CENA_MJ_PRODEJ_EN = "unitPriceSale";
    public static final String CENA_MJ_CENIK_TUZ_EN = "unitPriceDomestic";
    public static final String PROC_ZAKL_EN = "percentBase";
    public static final String SLEVA_MNOZ_EN = "quantityDiscount";
    public static final String ZAOKR_JAK_K_EN = "roundMethodK";
    public static final String ZAOKR_NA_K_EN = "roundDegreeK";
    public static final String SARZE_EN = "batch";
    public static final String EXPIRACE_EN = "expiration";
    public static final String DAT_TRVAN_EN = "bestBefore";
    public static final String DAT_VYROBY_EN = "made";
    public static final String STAV_UZIV_K_EN = "userStatusK";
    public static final String OBJEDNAT_K_EN = "orderK";
    public static final String REZERVOVAT_EN = "reserve";
    public static final String MNOZ_MJ_REAL_EN = "quantityReal";
    public static final String MNOZ_MJ_ZBYVA_EN = "#mnozMjZbyva";
    public static final String AUTO_ZAOKR_EN = "autoRound";
    public static final String AUTOGEN_EN = "autoGen";

    public static final String POZNAM_EN = "note";

    public static final String SLEVA_DOKL_EN = "docDiscount";
    public static final String DAT_VYST_EN = "issueDate";

    public static final String KOP_ZKL_MD_UCET_EN = "copyDebitBase";
    public static final String KOP_ZKL_DAL_UCET_EN = "copyCreditBase";
    public static final String KOP_DPH_MD_UCET_EN = "copyDebitVat";
    public static final String KOP_DPH_DAL_UCET_EN = "copyCreditVat";
    public static final String KOP_TAX_KEY_EN = "copyTaxKey";
    public static final String KOP_TYP_UC_OP_EN = "copyBookMethod";
    public static final String KOP_ZAKAZKU_EN = "copyContract";
    public static final String KOP_STRED_EN = "copyCentre";
    public static final String KOP_KLICE_EN = "copyTags";
    public static final String KOP_CLEN_DPH_EN = "copyVatCategory";
    public static final String KOP_CLEN_KON_VYK_DPH_EN = "copyVatControlRow";
    public static final String KOP_CINNOST_EN = "copyActivity";
    public static final String KOP_DAT_UCTO_EN = "copyDateBook";

    public static final String DAT_UCTO_EN = "dateBook";
    public static final String STORNO_EN = "cancel";
    public static final String STORNO_POL_EN = "itemCancel";
    public static final String VYROBNI_CISLA_OK_EN = "serialNoOk";
    public static final String ID_POL_DOBROPIS_EN = "creditNoteItemId";
    public static final String STITKY_EN = "tags";
    public static final String SOURCE_EN = "source";
    public static final String EKOKOM_K_EN = "ekokomK";
    public static final String KOP_EKOKOM_EN = "copyEkokom";
    public static final String CISELNY_KOD_ZBOZI_EN = "codeListGoods";
    public static final String DRUH_ZBOZI_EN = "typeGoods";
    public static final String MARZE_EN = "margin";
    public static final String MIN_MARZE_EN = "minMargin";
    public static final String PRIRAZKA_EN = "markup";
    public static final String TYP_VYPOCTU_HLIDAT_MIN_K_EN = "calcTypCheckMinK";
    public static final String STAV_SKLADU_EN = "stockStatus";
    public static final String REZERVOVANO_EN = "reserved";
    public static final String ID_POL_OBCH_ZDROJ_EN = "orderItemIdOrig";
    public static final String CREATED_DATE_EN = "createdDate";
    // Names of the many-to-one reference properties, used by their setters when firing change
    // events. The _EN block that follows gives their English aliases.
    public static final String SKLAD = "sklad";

    public static final String STREDISKO = "stredisko";

    public static final String MENA = "mena";

    public static final String TYP_UC_OP = "typUcOp";
    public static final String ZKL_MD_UCET = "zklMdUcet";
    public static final String ZKL_DAL_UCET = "zklDalUcet";
    public static final String DPH_MD_UCET = "dphMdUcet";
    public static final String DPH_DAL_UCET = "dphDalUcet";
    public static final String TAX_KEY = "taxKey";
    public static final String CEN_HLAD = "cenHlad";
    public static final String ZAKAZKA = "zakazka";
    public static final String DODAVATEL = "dodavatel";
    public static final String CLEN_DPH = "clenDph";
    public static final String CENIK = "cenik";
    public static final String MJ = "mj";
    public static final String MJ_OBJEM = "mjObjem";
    public static final String SAZBA_DPH = "sazbaDph";
    public static final String SAZBA_DPH_PUV = "sazbaDphPuv";
    public static final String CINNOST = "cinnost";
    public static final String DPH_PREN = "dphPren";
    public static final String CLEN_KON_VYK_DPH = "clenKonVykDph";
    public static final String SKUP_PLNENI = "skupPlneni";

    public static final String UPDATED_BY = "updatedBy";
    public static final String CREATED_BY = "createdBy";

    public static final String SKLAD_EN = "stock";
    public static final String STREDISKO_EN = "centre";
    public static final String MENA_EN = "currency";

    public static final String TYP_UC_OP_EN = "bookMethod";
    public static final String ZKL_MD_UCET_EN = "accDebitBase";
    public static final String ZKL_DAL_UCET_EN = "accCreditBase";
    public static final String DPH_MD_UCET_EN = "accDebitVat";
    public static final String DPH_DAL_UCET_EN = "accCreditVat";
    public static final String TAX_KEY_EN = "taxKey";
    public static final String CEN_HLAD_EN = "priceLevel";
    public static final String ZAKAZKA_EN = "contract";
    public static final String DODAVATEL_EN = "supplier";
    public static final String CLEN_DPH_EN = "vatCategory";
    public static final String CENIK_EN = "priceList";
    public static final String MJ_EN = "unit";
    public static final String MJ_OBJEM_EN = "unitVolume";
    public static final String SAZBA_DPH_EN = "vatRate";
    public static final String SAZBA_DPH_PUV_EN = "vatRateOrig";
    public static final String CINNOST_EN = "activity";
    public static final String DPH_PREN_EN = "vatTransfered";
    public static final String CLEN_KON_VYK_DPH_EN = "vatControlRow";
    public static final String SKUP_PLNENI_EN = "fulfilmentGroup";
    public static final String UPDATED_BY_EN = "updatedBy";
    public static final String CREATED_BY_EN = "createdBy";

    // Backing fields for the mapped getters. Numbers and booleans get their defaults in
    // initDefaults, while strings, dates and the nullable Integer ids start as null. Some of these
    // fields, such as sumCelkem, sumCelkemMen, mnozMjPrijem, mnozMjVydej and mnozMjZbyva, have no
    // column and only cache values that their getters compute.
    private boolean ucetni;
    private String modul;
    private String kod;
    private String eanKod;
    private String nazev;
    private String nazevA;
    private String nazevB;
    private String nazevC;
    private int cisRad;
    private String typPolozkyK;
    private int baleniId;
    private double mnozBaleni;
    private String typCenyDphK;
    private String typSzbDphK;
    private double szbDph;
    private double cenaMj;
    private double slevaPol;
    private boolean uplSlevaDokl;
    private boolean skontoApplicable;
    private double sumZkl;
    private double sumDph;
    private double sumCelkem;
    private double sumZklMen;
    private double sumDphMen;
    private double sumCelkemMen;
    private double mnozMjPrijem;
    private double mnozMjVydej;
    private double objem;
    private double cenJednotka;
    private String typVypCenyK;
    private double cenaMjNakup;
    private double cenaMjProdej;
    private double cenaMjCenikTuz;
    private double procZakl;
    private double slevaMnoz;
    private String zaokrJakK;
    private String zaokrNaK;
    private String sarze;
    private Calendar expirace;
    private Calendar datTrvan;
    private Calendar datVyroby;
    private String stavUzivK;
    private String objednatK;
    private boolean rezervovat;
    private double mnozMjReal;
    private double mnozMjZbyva;
    private boolean autoZaokr;
    private boolean autogen;

    private String poznam;

    private double slevaDokl;
    private Calendar datVyst;

    private boolean kopZklMdUcet;
    private boolean kopZklDalUcet;
    private boolean kopDphMdUcet;
    private boolean kopDphDalUcet;
    private boolean kopTaxKey;
    private boolean kopTypUcOp;
    private boolean kopZakazku;
    private boolean kopStred;
    private boolean kopKlice;
    private boolean kopClenDph;
    private boolean kopClenKonVykDph;
    private boolean kopCinnost;
    private boolean kopDatUcto;

    private Calendar datUcto;
    private boolean storno;
    private boolean stornoPol;
    private boolean vyrobniCislaOk;
    private Integer idPolDobropis;
    // Cache for the tags text that getStitky builds from getVybKlice. It has no column and is only
    // refreshed when the STITKY flag is raised.
    private String stitky;
    private String source;
    private String ekokomK;
    private boolean kopEkokom;
    private String ciselnyKodZbozi;
    private String druhZbozi;
    // Caches for values filled on first read by PolDoklBLImpl: margin, minimum margin, markup and
    // the calculation type to watch. stavSkladu and rezervovano have no column and no computation
    // here, and they hold whatever a caller last set.
    private double marze;
    private double minMarze;
    private double prirazka;
    private String typVypoctuHlidatMinK;
    private double stavSkladu;
    private double rezervovano;
    private Integer idPolObchZdroj;
    private Calendar createdDate;

    // Many-to-one references. Each is mapped on its getter to a foreign-key column and loaded
    // lazily through a proxy. None of them is set by initDefaults.
    private Bsp sklad;

    private Stredisko stredisko;

    private Mena mena;

    private TypUcOp typUcOp;

    private Ucet zklMdUcet;
    private Ucet zklDalUcet;
    private Ucet dphMdUcet;
    private Ucet dphDalUcet;
    private TaxKey taxKey;
    private CenHlad cenHlad;

    private Zakazka zakazka;

    private Adresar dodavatel;

    private ClenDph clenDph;

    private Cenik cenik;

    private MerJed mj;
    private MerJed mjObjem;

    private SazbaDph sazbaDph;
    private SazbaDph sazbaDphPuv;

    private Cinnost cinnost;

    private DphPren dphPren;

    private ClenKonVykDph clenKonVykDph;
    private SkupPlneni skupPlneni;

    private Uzivatel updatedBy;
    private Uzivatel createdBy;

    // Names of properties exposed only through abstract or derived getters, with no backing field
    // in this class. The document, the movement type and the vyrobce are read through other
    // objects.
    public static final String DOKLAD = "doklad";
    public static final String TYP_POHYBU_K = "typPohybuK";
    public static final String POPLATEK_PARENT_POLDOKL = "PoplatekParentPolDokl";
    public static final String POPLATKY_POLDOKL = "PoplatkyPolDokl";
    public static final String VYROBNI_CISLA_PRIJATA_SET = "vyrobniCislaPrijata";
    public static final String VYROBNI_CISLA_VYDANA_SET = "vyrobniCislaVydana";
    public static final String VYROBCE = "vyrobce";

    // Resets fields to the values that match the Default clauses of their column definitions, for
    // example skontoApplicable and every kop flag to true and all amounts and quantities to 0.0.
    // It calls super.initDefaults first so that inherited defaults are in place before these. It
    // assigns fields directly, so no change events fire and no need-init flag is touched. Strings,
    // dates and references are not assigned here.
    @Override
    protected void initDefaults() {
        super.initDefaults();
        ucetni = false;
        cisRad = 0;
        baleniId = 0;
        mnozBaleni = 0.0;
        szbDph = 0.0;
        cenaMj = 0.0;
        slevaPol = 0.0;
        uplSlevaDokl = false;
        skontoApplicable = true;
        sumZkl = 0.0;
        sumDph = 0.0;
        sumCelkem = 0.0;
        sumZklMen = 0.0;
        sumDphMen = 0.0;
        sumCelkemMen = 0.0;
        mnozMjPrijem = 0.0;
        mnozMjVydej = 0.0;
        objem = 0.0;
        cenJednotka = 0.0;
        cenaMjNakup = 0.0;
        cenaMjProdej = 0.0;
        cenaMjCenikTuz = 0.0;
        procZakl = 0.0;
        slevaMnoz = 0.0;
        rezervovat = false;
        mnozMjReal = 0.0;
        mnozMjZbyva = 0.0;
        autoZaokr = false;
        autogen = false;
        slevaDokl = 0.0;

        // The copy flags default to true, in line with their Default true columns, so a new item
        // has all of them switched on until a caller clears one.
        kopZklMdUcet = true;
        kopZklDalUcet = true;
        kopDphMdUcet = true;
        kopDphDalUcet = true;
        kopTaxKey = true;
        kopTypUcOp = true;
        kopZakazku = true;
        kopStred = true;
        kopKlice = true;
        kopClenDph = true;
        kopClenKonVykDph = true;
        kopCinnost = true;
        kopDatUcto = true;
        storno = false;
        stornoPol = false;
        vyrobniCislaOk = false;
        kopEkokom = true;
        marze = 0.0;
        minMarze = 0.0;
        prirazka = 0.0;

        // The two transient stock figures are zeroed as well, although neither has a column
        // default to mirror.
        stavSkladu = 0.0;
        rezervovano = 0.0;
    }


    // The subclass supplies the owning document. The getter is transient here so that the relation
    // mapping lives in the subclass. toString and getTypPohybuK depend on it.
    @Transient
    public abstract Doklad getDoklad();


    public abstract void setDoklad(Doklad doklad);

    // Reads the movement type from the owning document, and returns null when no document is
    // attached. getMnozMjPrijem and getMnozMjVydej compare this value with typPohybu.prijem and
    // typPohybu.vydej, so an item without a document always yields 0.0 for both.
    @Transient
    @Override
    public String getTypPohybuK() {
        return getDoklad() != null ? getDoklad().getTypPohybuK() : null;
    }


    // The subclass supplies the parent item. getPoplatkyPolDokl gives the set of child items. Both
    // are transient here, so their mapping and the consistency between the two sides are left to
    // the subclass.
    @Transient
    public abstract PolDokl getPoplatekParentPolDokl();


    public abstract void setPoplatekParentPolDokl(PolDokl poplatekParentPolDokl);

    @Transient
    public abstract Set<PolDokl> getPoplatkyPolDokl();

    // Always returns null, as does getVyrobniCislaVydana. The per-item state for VyrobniCislo
    // records is reached through getVyrobniCislaCache instead.
    @Transient
    @Deprecated
    public Set<VyrobniCislo> getVyrobniCislaPrijata() {
        return null;
    }

    @Transient
    @Deprecated
    public Set<VyrobniCislo> getVyrobniCislaVydana() {
        return null;
    }

    // Creates the cache on first call and returns the same instance afterwards, so all callers on
    // one item share one cache. It is transient and is not written with the item.
    @Transient
    public VyrobniCislaCache getVyrobniCislaCache() {
        if (vyrobniCislaCache == null) {
            vyrobniCislaCache = new VyrobniCislaCache();
        }
        return vyrobniCislaCache;
    }


    // The vyrobce is read through the cenik reference rather than stored on the item. It is null
    // when no cenik is set, and it follows any later change of cenik.
    @Transient
    public Adresar getVyrobce() {
        return getCenik() != null ? getCenik().getVyrobce() : null;
    }
    // Null until getVyrobniCislaCache is first called, then it holds that one instance for the
    // life of the object.
    private VyrobniCislaCache vyrobniCislaCache;
    /**
     * Skladové karty položky; na jedné položce (PolDokl) jich může být více
     * (více skladů s položkou).
     */
    private List<SkladKarta> skladoveKarty;

    /**
     * Více skladů s položkou
     */
    private List<Bsp> sklady;

    // The stock cards are transient and have no column, so they stay null until a caller sets them
    // and are lost when the item is reloaded.
    @Transient
    public List<SkladKarta> getSkladoveKarty() {
        return skladoveKarty;
    }
    public void setSkladoveKarty(List<SkladKarta> skladoveKarty) {
        this.skladoveKarty = skladoveKarty;
    }



    /**
     * Pokud sklady nebyly nastaveny, sestaví se ze skladových karet (bez uložení).
     */
    @Transient
    public List<Bsp> getSklady() {
        // An explicitly set list always wins, even an empty one. Only a null list makes the getter
        // fall back to building from the cards.
        if (sklady == null) {
            List<Bsp> skladySet = null;
            // With no cards either, the result is null rather than an empty list. An empty card
            // list gives an empty result.
            if (skladoveKarty != null) {
                skladySet = new ArrayList<>();
                // One entry per card, in card order, so two cards for the same sklad yield that
                // sklad twice.
                for (SkladKarta skladKarta: skladoveKarty) {
                    skladySet.add(skladKarta.getSklad());
                }
            }
            // The built list is returned but not stored. Each call builds a fresh list, and adding
            // to it does not change what the next call returns.
            return skladySet;
        }
        return sklady;
    }

    public void setSklady(List<Bsp> sklady) {
        this.sklady = sklady;
    }

    @Override
    public String toString() {
        // Fills the polDoklCisloPol text from the labels bundle with the document and the item
        // number. If the document is not yet attached, null is passed as the first argument.
        return WSConfig.getTitle(WSBundleConstants.GID_LABELS, "polDoklCisloPol", true, new Object[] {getDoklad(), getCisRad()});
    }

    @Transient
    public Calendar getDatumPolozky() {
        // An ucetni item takes its date from datUcto, and any other item takes it from datVyst.
        // datUcto is a nullable column, so an ucetni item without it returns null here.
        return isUcetni() ? getDatUcto() : getDatVyst();
    }

    // An ucetni item contributes only datUcto, while any other item contributes both datVyst and
    // datUcto. Each date goes through WSUtils.addIfNotNull. Because the result is a HashSet, two
    // calendars that are equal under Calendar.equals end up as one entry.
    @Transient
    public Set<Calendar> getDataProZamky() {
        Set<Calendar> data = new HashSet<Calendar>();
        if (isUcetni()) {
            WSUtils.addIfNotNull(data, new Calendar[] {getDatUcto()});
        } else {
            WSUtils.addIfNotNull(data, new Calendar[] {getDatVyst()});
            WSUtils.addIfNotNull(data, new Calendar[] {getDatUcto()});
        }
        return data;
    }

    @Transient
    public String[] getNazvy() {
        // A fresh array in the fixed order nazev, nazevA, nazevB, nazevC. Names that are not set
        // stay null in their slots, so callers must expect null entries.
        return new String[] {getNazev(), getNazevA(), getNazevB(), getNazevC()};
    }

    // Switches the date logic of getDatumPolozky and getDataProZamky between the accounting date
    // and the issue date.
    @Column(name = "Ucetni", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isUcetni() {
        return ucetni;
    }


    // Pattern shared by the setters below: capture the new and old value, store the new one, then
    // fire the change under the name constant. Listeners therefore already see the updated field.
    // Whether an unchanged value still notifies is decided by firePropertyChange, not here.
    public void setUcetni(boolean ucetni) {
        final boolean newValue = ucetni;
        final boolean oldValue = this.ucetni;
        this.ucetni = newValue;
        firePropertyChange(PolDokl.UCETNI, oldValue, newValue);
    }

    // Required, at most three characters, and not set by initDefaults. getMnozMjPrijem and
    // getMnozMjVydej yield a quantity only when this equals SKL.
    @Override
    @Column(name = "Modul", nullable = false, columnDefinition = "varchar (3) not null")
    public String getModul() {
        return modul;
    }


    public void setModul(String modul) {
        final String newValue = modul;
        final String oldValue = this.modul;
        this.modul = newValue;
        firePropertyChange(PolDokl.MODUL, oldValue, newValue);
    }

    // No columnDefinition is given, so the SQL type and length of Kod come from the persistence
    // provider's default for a String.
    @Column(name = "Kod", nullable = true)
    public String getKod() {
        return kod;
    }


    public void setKod(String kod) {
        final String newValue = kod;
        final String oldValue = this.kod;
        this.kod = newValue;
        firePropertyChange(PolDokl.KOD, oldValue, newValue);
    }

    @Column(name = "EanKod", nullable = true, columnDefinition = "varchar (20)")
    public String getEanKod() {
        return eanKod;
    }


    public void setEanKod(String eanKod) {
        final String newValue = eanKod;
        final String oldValue = this.eanKod;
        this.eanKod = newValue;
        firePropertyChange(PolDokl.EAN_KOD, oldValue, newValue);
    }

    // The four name columns are each varchar(255), and together they form the array returned by
    // getNazvy.
    @Override
    @Column(name = "Nazev", nullable = true, columnDefinition = "varchar (255)")
    public String getNazev() {
        return nazev;
    }

    @Override
    public void setNazev(String nazev) {
        final String newValue = nazev;
        final String oldValue = this.nazev;
        this.nazev = newValue;
        firePropertyChange(PolDokl.NAZEV, oldValue, newValue);
    }

    @Override
    @Column(name = "NazevA", nullable = true, columnDefinition = "varchar (255)")
    public String getNazevA() {
        return nazevA;
    }

    @Override
    public void setNazevA(String nazevA) {
        final String newValue = nazevA;
        final String oldValue = this.nazevA;
        this.nazevA = newValue;
        firePropertyChange(PolDokl.NAZEV_A, oldValue, newValue);
    }

    @Override
    @Column(name = "NazevB", nullable = true, columnDefinition = "varchar (255)")
    public String getNazevB() {
        return nazevB;
    }

    @Override
    public void setNazevB(String nazevB) {
        final String newValue = nazevB;
        final String oldValue = this.nazevB;
        this.nazevB = newValue;
        firePropertyChange(PolDokl.NAZEV_B, oldValue, newValue);
    }

    @Override
    @Column(name = "NazevC", nullable = true, columnDefinition = "varchar (255)")
    public String getNazevC() {
        return nazevC;
    }

    @Override
    public void setNazevC(String nazevC) {
        final String newValue = nazevC;
        final String oldValue = this.nazevC;
        this.nazevC = newValue;
        firePropertyChange(PolDokl.NAZEV_C, oldValue, newValue);
    }

    // The item number, alias itemNumber, that toString shows after the document. It defaults to 0
    // both in the column and in initDefaults.
    @Column(name = "CisRad", nullable = false, columnDefinition = "integer not null Default 0")
    public int getCisRad() {
        return cisRad;
    }


    public void setCisRad(int cisRad) {
        final int newValue = cisRad;
        final int oldValue = this.cisRad;
        this.cisRad = newValue;
        firePropertyChange(PolDokl.CIS_RAD, oldValue, newValue);
    }

    // A required varchar(50) code that initDefaults leaves null. It must be assigned before the
    // row is written, or the not null constraint rejects the insert.
    @Column(name = "TypPolozkyK", nullable = false, columnDefinition = "varchar (50) not null")
    public String getTypPolozkyK() {
        return typPolozkyK;
    }


    public void setTypPolozkyK(String typPolozkyK) {
        final String newValue = typPolozkyK;
        final String oldValue = this.typPolozkyK;
        this.typPolozkyK = newValue;
        firePropertyChange(PolDokl.TYP_POLOZKY_K, oldValue, newValue);
    }

    // Defaults to 0 in the column and in initDefaults, and belongs to the Baleniable contract
    // together with mnozBaleni.
    @Override
    @Column(name = "BaleniId", nullable = false, columnDefinition = "integer not null Default 0")
    public int getBaleniId() {
        return baleniId;
    }

    @Override
    public void setBaleniId(int baleniId) {
        final int newValue = baleniId;
        final int oldValue = this.baleniId;
        this.baleniId = newValue;
        firePropertyChange(PolDokl.BALENI_ID, oldValue, newValue);
    }

    // Numeric(19,6) columns such as this one keep six decimal places, so quantities and unit
    // prices are stored to millionths.
    @Override
    @Column(name = "MnozBaleni", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMnozBaleni() {
        return mnozBaleni;
    }

    @Override
    public void setMnozBaleni(double mnozBaleni) {
        final double newValue = mnozBaleni;
        final double oldValue = this.mnozBaleni;
        this.mnozBaleni = newValue;
        firePropertyChange(PolDokl.MNOZ_BALENI, oldValue, newValue);
    }

    @Column(name = "TypCenyDphK", nullable = true, columnDefinition = "varchar (50)")
    public String getTypCenyDphK() {
        return typCenyDphK;
    }


    public void setTypCenyDphK(String typCenyDphK) {
        final String newValue = typCenyDphK;
        final String oldValue = this.typCenyDphK;
        this.typCenyDphK = newValue;
        firePropertyChange(PolDokl.TYP_CENY_DPH_K, oldValue, newValue);
    }

    @Column(name = "TypSzbDphK", nullable = true, columnDefinition = "varchar (50)")
    public String getTypSzbDphK() {
        return typSzbDphK;
    }


    public void setTypSzbDphK(String typSzbDphK) {
        final String newValue = typSzbDphK;
        final String oldValue = this.typSzbDphK;
        this.typSzbDphK = newValue;
        firePropertyChange(PolDokl.TYP_SZB_DPH_K, oldValue, newValue);
    }

    // Numeric(6,2) allows four integer digits and two decimals, so the stored rate ranges up to
    // 9999.99. Setting sazbaDph does not change this stored number.
    @Column(name = "SzbDph", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSzbDph() {
        return szbDph;
    }


    public void setSzbDph(double szbDph) {
        final double newValue = szbDph;
        final double oldValue = this.szbDph;
        this.szbDph = newValue;
        firePropertyChange(PolDokl.SZB_DPH, oldValue, newValue);
    }

    @Column(name = "CenaMj", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaMj() {
        return cenaMj;
    }


    public void setCenaMj(double cenaMj) {
        final double newValue = cenaMj;
        final double oldValue = this.cenaMj;
        this.cenaMj = newValue;
        firePropertyChange(PolDokl.CENA_MJ, oldValue, newValue);
    }

    // slevaPol, slevaMnoz and slevaDokl share this numeric(6,2) range and have no relation to one
    // another in this class.
    @Column(name = "SlevaPol", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSlevaPol() {
        return slevaPol;
    }


    public void setSlevaPol(double slevaPol) {
        final double newValue = slevaPol;
        final double oldValue = this.slevaPol;
        this.slevaPol = newValue;
        firePropertyChange(PolDokl.SLEVA_POL, oldValue, newValue);
    }

    @Column(name = "UplSlevaDokl", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isUplSlevaDokl() {
        return uplSlevaDokl;
    }


    public void setUplSlevaDokl(boolean uplSlevaDokl) {
        final boolean newValue = uplSlevaDokl;
        final boolean oldValue = this.uplSlevaDokl;
        this.uplSlevaDokl = newValue;
        firePropertyChange(PolDokl.UPL_SLEVA_DOKL, oldValue, newValue);
    }

    // Apart from the kop flags, this is the only boolean that defaults to true, both in its column
    // and in initDefaults.
    @Column(name = "SkontoApplicable", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isSkontoApplicable() {
        return skontoApplicable;
    }


    public void setSkontoApplicable(boolean skontoApplicable) {
        final boolean newValue = skontoApplicable;
        final boolean oldValue = this.skontoApplicable;
        this.skontoApplicable = newValue;
        firePropertyChange(PolDokl.SKONTO_APPLICABLE, oldValue, newValue);
    }

    // Amount columns are numeric(15,2): two decimals and up to thirteen integer digits. The
    // in-memory double may carry more digits than the column keeps.
    @Column(name = "SumZkl", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumZkl() {
        return sumZkl;
    }


    public void setSumZkl(double sumZkl) {
        final double newValue = sumZkl;
        final double oldValue = this.sumZkl;
        this.sumZkl = newValue;
        firePropertyChange(PolDokl.SUM_ZKL, oldValue, newValue);
    }

    @Column(name = "SumDph", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumDph() {
        return sumDph;
    }


    public void setSumDph(double sumDph) {
        final double newValue = sumDph;
        final double oldValue = this.sumDph;
        this.sumDph = newValue;
        firePropertyChange(PolDokl.SUM_DPH, oldValue, newValue);
    }

    // Not a column. The total is computed once from the fields sumZkl and sumDph and rounded by
    // WSMath.roundFraction. For example, 100.00 and 21.00 give the rounded 121.00. The annotation
    // states the same sum over the alias {a}, so the computed value and the expression agree. The
    // fields are read directly, so overriding getSumZkl in a subclass does not affect the total.
    @Transient
    @VirtualFieldSqlExpression("{a}.sumZkl + {a}.sumDph")
    public double getSumCelkem() {
        // The setter clears the flag, so this branch runs at most once each time the flag is
        // raised. setSumZkl and setSumDph do not raise it, so later changes to either amount leave
        // the cached total as it was.
        if (isNeedInitVirtualProperty(SUM_CELKEM)) {
            setSumCelkem(WSMath.roundFraction(this.sumZkl + this.sumDph));
        }
        return sumCelkem;
    }


    // Clearing the flag before firing means a value assigned directly replaces the computed one
    // and is not recomputed on the next read.
    public void setSumCelkem(double sumCelkem) {
        final double newValue = sumCelkem;
        final double oldValue = this.sumCelkem;
        this.sumCelkem = newValue;
        setNeedInitVirtualProperty(SUM_CELKEM, false);
        firePropertyChange(PolDokl.SUM_CELKEM, oldValue, newValue);
    }

    @Column(name = "SumZklMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumZklMen() {
        return sumZklMen;
    }


    public void setSumZklMen(double sumZklMen) {
        final double newValue = sumZklMen;
        final double oldValue = this.sumZklMen;
        this.sumZklMen = newValue;
        firePropertyChange(PolDokl.SUM_ZKL_MEN, oldValue, newValue);
    }

    @Column(name = "SumDphMen", nullable = false, columnDefinition = "numeric (15,2) not null Default 0.0")
    public double getSumDphMen() {
        return sumDphMen;
    }


    public void setSumDphMen(double sumDphMen) {
        final double newValue = sumDphMen;
        final double oldValue = this.sumDphMen;
        this.sumDphMen = newValue;
        firePropertyChange(PolDokl.SUM_DPH_MEN, oldValue, newValue);
    }

    // Same pattern as getSumCelkem, applied to the Men amounts. For example, sumZklMen 50.00 and
    // sumDphMen 10.50 give the rounded 60.50, and the result stays cached until its own flag is
    // raised.
    @Transient
    @VirtualFieldSqlExpression("{a}.sumZklMen + {a}.sumDphMen")
    public double getSumCelkemMen() {
        if (isNeedInitVirtualProperty(SUM_CELKEM_MEN)) {
            setSumCelkemMen(WSMath.roundFraction(this.sumZklMen + this.sumDphMen));
        }
        return sumCelkemMen;
    }


    public void setSumCelkemMen(double sumCelkemMen) {
        final double newValue = sumCelkemMen;
        final double oldValue = this.sumCelkemMen;
        this.sumCelkemMen = newValue;
        setNeedInitVirtualProperty(SUM_CELKEM_MEN, false);
        firePropertyChange(PolDokl.SUM_CELKEM_MEN, oldValue, newValue);
    }

    // Derived on first read. The value equals getMnozMj only when modul is SKL and the document
    // movement type is typPohybu.prijem. In every other case it is 0.0, including items without a
    // document. For example, a SKL item of 5 units on a prijem document yields 5, while the same
    // item on a vydej document yields 0.
    @Transient
    public double getMnozMjPrijem() {
        if (isNeedInitVirtualProperty(MNOZ_MJ_PRIJEM)) {
            // The module is tested first, so items outside SKL never consult the document at all.
            if ("SKL".equals(getModul())) {
                if ("typPohybu.prijem".equals(getTypPohybuK())) {
                    setMnozMjPrijem(getMnozMj());
                } else {
                    setMnozMjPrijem(0.0);
                }
            } else {
                setMnozMjPrijem(0.0);
            }
        }
        return mnozMjPrijem;
    }

    // An explicit value clears the flag too, so it is kept even when modul or movement type would
    // give a different result.
    public void setMnozMjPrijem(double mnozMjPrijem) {
        final double newValue = mnozMjPrijem;
        final double oldValue = this.mnozMjPrijem;
        this.mnozMjPrijem = newValue;
        setNeedInitVirtualProperty(MNOZ_MJ_PRIJEM, false);
        firePropertyChange(PolDokl.MNOZ_MJ_PRIJEM, oldValue, newValue);
    }

    // Mirror of getMnozMjPrijem for typPohybu.vydej. Since a movement type cannot equal both
    // strings, at most one of the two quantities is non-zero for a given item.
    @Transient
    public double getMnozMjVydej() {
        if (isNeedInitVirtualProperty(MNOZ_MJ_VYDEJ)) {
            if ("SKL".equals(getModul())) {
                if ("typPohybu.vydej".equals(getTypPohybuK())) {
                    setMnozMjVydej(getMnozMj());
                } else {
                    setMnozMjVydej(0.0);
                }
            } else {
                setMnozMjVydej(0.0);
            }
        }
        return mnozMjVydej;
    }

    public void setMnozMjVydej(double mnozMjVydej) {
        final double newValue = mnozMjVydej;
        final double oldValue = this.mnozMjVydej;
        this.mnozMjVydej = newValue;
        setNeedInitVirtualProperty(MNOZ_MJ_VYDEJ, false);
        firePropertyChange(PolDokl.MNOZ_MJ_VYDEJ, oldValue, newValue);
    }

    // Volume, stored at six decimals. The mjObjem reference holds the unit it is expressed in.
    @Column(name = "Objem", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getObjem() {
        return objem;
    }


    public void setObjem(double objem) {
        final double newValue = objem;
        final double oldValue = this.objem;
        this.objem = newValue;
        firePropertyChange(PolDokl.OBJEM, oldValue, newValue);
    }

    @Column(name = "CenJednotka", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenJednotka() {
        return cenJednotka;
    }


    public void setCenJednotka(double cenJednotka) {
        final double newValue = cenJednotka;
        final double oldValue = this.cenJednotka;
        this.cenJednotka = newValue;
        firePropertyChange(PolDokl.CEN_JEDNOTKA, oldValue, newValue);
    }

    @Column(name = "TypVypCenyK", nullable = true, columnDefinition = "varchar (50)")
    public String getTypVypCenyK() {
        return typVypCenyK;
    }


    public void setTypVypCenyK(String typVypCenyK) {
        final String newValue = typVypCenyK;
        final String oldValue = this.typVypCenyK;
        this.typVypCenyK = newValue;
        firePropertyChange(PolDokl.TYP_VYP_CENY_K, oldValue, newValue);
    }

    // The purchase and sale unit prices are plain columns. This class never derives them from
    // cenaMj or from each other.
    @Column(name = "CenaMjNakup", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaMjNakup() {
        return cenaMjNakup;
    }


    public void setCenaMjNakup(double cenaMjNakup) {
        final double newValue = cenaMjNakup;
        final double oldValue = this.cenaMjNakup;
        this.cenaMjNakup = newValue;
        firePropertyChange(PolDokl.CENA_MJ_NAKUP, oldValue, newValue);
    }

    @Column(name = "CenaMjProdej", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaMjProdej() {
        return cenaMjProdej;
    }


    public void setCenaMjProdej(double cenaMjProdej) {
        final double newValue = cenaMjProdej;
        final double oldValue = this.cenaMjProdej;
        this.cenaMjProdej = newValue;
        firePropertyChange(PolDokl.CENA_MJ_PRODEJ, oldValue, newValue);
    }

    // cenaMjCenikTuz, alias unitPriceDomestic, is stored separately from the other unit prices and
    // is not recalculated here.
    @Column(name = "CenaMjCenikTuz", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getCenaMjCenikTuz() {
        return cenaMjCenikTuz;
    }


    public void setCenaMjCenikTuz(double cenaMjCenikTuz) {
        final double newValue = cenaMjCenikTuz;
        final double oldValue = this.cenaMjCenikTuz;
        this.cenaMjCenikTuz = newValue;
        firePropertyChange(PolDokl.CENA_MJ_CENIK_TUZ, oldValue, newValue);
    }

    @Column(name = "ProcZakl", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getProcZakl() {
        return procZakl;
    }


    public void setProcZakl(double procZakl) {
        final double newValue = procZakl;
        final double oldValue = this.procZakl;
        this.procZakl = newValue;
        firePropertyChange(PolDokl.PROC_ZAKL, oldValue, newValue);
    }

    // Shares the numeric(6,2) limit of the other discount columns, so its stored values range up
    // to 9999.99.
    @Column(name = "SlevaMnoz", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSlevaMnoz() {
        return slevaMnoz;
    }


    public void setSlevaMnoz(double slevaMnoz) {
        final double newValue = slevaMnoz;
        final double oldValue = this.slevaMnoz;
        this.slevaMnoz = newValue;
        firePropertyChange(PolDokl.SLEVA_MNOZ, oldValue, newValue);
    }

    // zaokrJakK and zaokrNaK, aliases roundMethodK and roundDegreeK, are only stored here. No
    // rounding in this class reads them, and the totals use WSMath.roundFraction instead.
    @Column(name = "ZaokrJakK", nullable = true, columnDefinition = "varchar (50)")
    public String getZaokrJakK() {
        return zaokrJakK;
    }


    public void setZaokrJakK(String zaokrJakK) {
        final String newValue = zaokrJakK;
        final String oldValue = this.zaokrJakK;
        this.zaokrJakK = newValue;
        firePropertyChange(PolDokl.ZAOKR_JAK_K, oldValue, newValue);
    }

    @Column(name = "ZaokrNaK", nullable = true, columnDefinition = "varchar (50)")
    public String getZaokrNaK() {
        return zaokrNaK;
    }


    public void setZaokrNaK(String zaokrNaK) {
        final String newValue = zaokrNaK;
        final String oldValue = this.zaokrNaK;
        this.zaokrNaK = newValue;
        firePropertyChange(PolDokl.ZAOKR_NA_K, oldValue, newValue);
    }

    @Column(name = "Sarze", nullable = true, columnDefinition = "varchar (255)")
    public String getSarze() {
        return sarze;
    }


    public void setSarze(String sarze) {
        final String newValue = sarze;
        final String oldValue = this.sarze;
        this.sarze = newValue;
        firePropertyChange(PolDokl.SARZE, oldValue, newValue);
    }

    // Expirace, DatTrvan and DatVyroby are date-only columns. Any time part of the Calendar is not
    // kept in the column.
    @Column(name = "Expirace", nullable = true, columnDefinition = "date")
    public Calendar getExpirace() {
        return expirace;
    }


    public void setExpirace(Calendar expirace) {
        final Calendar newValue = expirace;
        final Calendar oldValue = this.expirace;
        this.expirace = newValue;
        firePropertyChange(PolDokl.EXPIRACE, oldValue, newValue);
    }

    @Column(name = "DatTrvan", nullable = true, columnDefinition = "date")
    public Calendar getDatTrvan() {
        return datTrvan;
    }


    public void setDatTrvan(Calendar datTrvan) {
        final Calendar newValue = datTrvan;
        final Calendar oldValue = this.datTrvan;
        this.datTrvan = newValue;
        firePropertyChange(PolDokl.DAT_TRVAN, oldValue, newValue);
    }

    @Column(name = "DatVyroby", nullable = true, columnDefinition = "date")
    public Calendar getDatVyroby() {
        return datVyroby;
    }


    public void setDatVyroby(Calendar datVyroby) {
        final Calendar newValue = datVyroby;
        final Calendar oldValue = this.datVyroby;
        this.datVyroby = newValue;
        firePropertyChange(PolDokl.DAT_VYROBY, oldValue, newValue);
    }

    @Column(name = "StavUzivK", nullable = true, columnDefinition = "varchar (50)")
    public String getStavUzivK() {
        return stavUzivK;
    }


    public void setStavUzivK(String stavUzivK) {
        final String newValue = stavUzivK;
        final String oldValue = this.stavUzivK;
        this.stavUzivK = newValue;
        firePropertyChange(PolDokl.STAV_UZIV_K, oldValue, newValue);
    }

    @Column(name = "ObjednatK", nullable = true, columnDefinition = "varchar (50)")
    public String getObjednatK() {
        return objednatK;
    }


    public void setObjednatK(String objednatK) {
        final String newValue = objednatK;
        final String oldValue = this.objednatK;
        this.objednatK = newValue;
        firePropertyChange(PolDokl.OBJEDNAT_K, oldValue, newValue);
    }

    // A stored boolean. The transient rezervovano amount further down is separate and is not
    // derived from this flag.
    @Column(name = "Rezervovat", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isRezervovat() {
        return rezervovat;
    }


    public void setRezervovat(boolean rezervovat) {
        final boolean newValue = rezervovat;
        final boolean oldValue = this.rezervovat;
        this.rezervovat = newValue;
        firePropertyChange(PolDokl.REZERVOVAT, oldValue, newValue);
    }

    // The quantity that getMnozMjZbyva subtracts from getMnozMj. Changing it does not refresh an
    // already cached remaining quantity.
    @Column(name = "MnozMjReal", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
    public double getMnozMjReal() {
        return mnozMjReal;
    }


    public void setMnozMjReal(double mnozMjReal) {
        final double newValue = mnozMjReal;
        final double oldValue = this.mnozMjReal;
        this.mnozMjReal = newValue;
        firePropertyChange(PolDokl.MNOZ_MJ_REAL, oldValue, newValue);
    }

    // Computed once as getMnozMj minus mnozMjReal and rounded by WSMath.roundFraction. For
    // example, 10 and 7.5 give 2.5. If mnozMjReal exceeds the quantity, the result is negative and
    // is not clamped. The SQL expression states the same difference.
    @Transient
    @VirtualFieldSqlExpression("{a}.mnozMj - {a}.mnozMjReal")
    public double getMnozMjZbyva() {
        if (isNeedInitVirtualProperty(MNOZ_MJ_ZBYVA)) {
            // getMnozMj is called through the accessor while mnozMjReal is read from the field, so
            // an override of getMnozMjReal does not take part.
            setMnozMjZbyva(WSMath.roundFraction(this.getMnozMj() - this.mnozMjReal));
        }
        return mnozMjZbyva;
    }


    // Clears the flag so an explicit remaining quantity is not overwritten by the computation on
    // the next read.
    public void setMnozMjZbyva(double mnozMjZbyva) {
        final double newValue = mnozMjZbyva;
        final double oldValue = this.mnozMjZbyva;
        this.mnozMjZbyva = newValue;
        setNeedInitVirtualProperty(MNOZ_MJ_ZBYVA, false);
        firePropertyChange(PolDokl.MNOZ_MJ_ZBYVA, oldValue, newValue);
    }

    @Column(name = "AutoZaokr", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isAutoZaokr() {
        return autoZaokr;
    }


    public void setAutoZaokr(boolean autoZaokr) {
        final boolean newValue = autoZaokr;
        final boolean oldValue = this.autoZaokr;
        this.autoZaokr = newValue;
        firePropertyChange(PolDokl.AUTO_ZAOKR, oldValue, newValue);
    }

    @Column(name = "Autogen", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isAutogen() {
        return autogen;
    }


    public void setAutogen(boolean autogen) {
        final boolean newValue = autogen;
        final boolean oldValue = this.autogen;
        this.autogen = newValue;
        firePropertyChange(PolDokl.AUTOGEN, oldValue, newValue);
    }

    // The note is a text column, so no length limit applies at the mapping level, unlike the
    // varchar fields.
    @Column(name = "Poznam", nullable = true, columnDefinition = "text")
    public String getPoznam() {
        return poznam;
    }


    public void setPoznam(String poznam) {
        final String newValue = poznam;
        final String oldValue = this.poznam;
        this.poznam = newValue;
        firePropertyChange(PolDokl.POZNAM, oldValue, newValue);
    }

    @Column(name = "SlevaDokl", nullable = false, columnDefinition = "numeric (6,2) not null Default 0.0")
    public double getSlevaDokl() {
        return slevaDokl;
    }


    public void setSlevaDokl(double slevaDokl) {
        final double newValue = slevaDokl;
        final double oldValue = this.slevaDokl;
        this.slevaDokl = newValue;
        firePropertyChange(PolDokl.SLEVA_DOKL, oldValue, newValue);
    }

    // The column is required, but initDefaults leaves the date null, so it must be set before the
    // row is written. getDatumPolozky returns it for items that are not ucetni.
    @Column(name = "DatVyst", nullable = false, columnDefinition = "date not null")
    public Calendar getDatVyst() {
        return datVyst;
    }


    public void setDatVyst(Calendar datVyst) {
        final Calendar newValue = datVyst;
        final Calendar oldValue = this.datVyst;
        this.datVyst = newValue;
        firePropertyChange(PolDokl.DAT_VYST, oldValue, newValue);
    }


    // The kop flags, all defaulting to true, are stored per item for the base and VAT debit and
    // credit accounts, tax key, booking type, contract, centre, tags, VAT category, control row,
    // activity, booking date and ekokom. This class only stores them, and nothing here reads them.
    @Column(name = "KopZklMdUcet", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopZklMdUcet() {
        return kopZklMdUcet;
    }


    public void setKopZklMdUcet(boolean kopZklMdUcet) {
        final boolean newValue = kopZklMdUcet;
        final boolean oldValue = this.kopZklMdUcet;
        this.kopZklMdUcet = newValue;
        firePropertyChange(PolDokl.KOP_ZKL_MD_UCET, oldValue, newValue);
    }

    @Column(name = "KopZklDalUcet", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopZklDalUcet() {
        return kopZklDalUcet;
    }


    public void setKopZklDalUcet(boolean kopZklDalUcet) {
        final boolean newValue = kopZklDalUcet;
        final boolean oldValue = this.kopZklDalUcet;
        this.kopZklDalUcet = newValue;
        firePropertyChange(PolDokl.KOP_ZKL_DAL_UCET, oldValue, newValue);
    }

    @Column(name = "KopDphMdUcet", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopDphMdUcet() {
        return kopDphMdUcet;
    }


    public void setKopDphMdUcet(boolean kopDphMdUcet) {
        final boolean newValue = kopDphMdUcet;
        final boolean oldValue = this.kopDphMdUcet;
        this.kopDphMdUcet = newValue;
        firePropertyChange(PolDokl.KOP_DPH_MD_UCET, oldValue, newValue);
    }

    @Column(name = "KopDphDalUcet", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopDphDalUcet() {
        return kopDphDalUcet;
    }


    public void setKopDphDalUcet(boolean kopDphDalUcet) {
        final boolean newValue = kopDphDalUcet;
        final boolean oldValue = this.kopDphDalUcet;
        this.kopDphDalUcet = newValue;
        firePropertyChange(PolDokl.KOP_DPH_DAL_UCET, oldValue, newValue);
    }

    @Column(name = "KopTaxKey", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopTaxKey() {
        return kopTaxKey;
    }


    public void setKopTaxKey(boolean kopTaxKey) {
        final boolean newValue = kopTaxKey;
        final boolean oldValue = this.kopTaxKey;
        this.kopTaxKey = newValue;
        firePropertyChange(PolDokl.KOP_TAX_KEY, oldValue, newValue);
    }

    @Column(name = "KopTypUcOp", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopTypUcOp() {
        return kopTypUcOp;
    }


    public void setKopTypUcOp(boolean kopTypUcOp) {
        final boolean newValue = kopTypUcOp;
        final boolean oldValue = this.kopTypUcOp;
        this.kopTypUcOp = newValue;
        firePropertyChange(PolDokl.KOP_TYP_UC_OP, oldValue, newValue);
    }

    @Column(name = "KopZakazku", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopZakazku() {
        return kopZakazku;
    }


    public void setKopZakazku(boolean kopZakazku) {
        final boolean newValue = kopZakazku;
        final boolean oldValue = this.kopZakazku;
        this.kopZakazku = newValue;
        firePropertyChange(PolDokl.KOP_ZAKAZKU, oldValue, newValue);
    }

    @Column(name = "KopStred", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopStred() {
        return kopStred;
    }


    public void setKopStred(boolean kopStred) {
        final boolean newValue = kopStred;
        final boolean oldValue = this.kopStred;
        this.kopStred = newValue;
        firePropertyChange(PolDokl.KOP_STRED, oldValue, newValue);
    }

    @Column(name = "KopKlice", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopKlice() {
        return kopKlice;
    }


    public void setKopKlice(boolean kopKlice) {
        final boolean newValue = kopKlice;
        final boolean oldValue = this.kopKlice;
        this.kopKlice = newValue;
        firePropertyChange(PolDokl.KOP_KLICE, oldValue, newValue);
    }

    @Column(name = "KopClenDph", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopClenDph() {
        return kopClenDph;
    }


    public void setKopClenDph(boolean kopClenDph) {
        final boolean newValue = kopClenDph;
        final boolean oldValue = this.kopClenDph;
        this.kopClenDph = newValue;
        firePropertyChange(PolDokl.KOP_CLEN_DPH, oldValue, newValue);
    }

    @Column(name = "KopClenKonVykDph", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopClenKonVykDph() {
        return kopClenKonVykDph;
    }


    public void setKopClenKonVykDph(boolean kopClenKonVykDph) {
        final boolean newValue = kopClenKonVykDph;
        final boolean oldValue = this.kopClenKonVykDph;
        this.kopClenKonVykDph = newValue;
        firePropertyChange(PolDokl.KOP_CLEN_KON_VYK_DPH, oldValue, newValue);
    }

    @Column(name = "KopCinnost", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopCinnost() {
        return kopCinnost;
    }


    public void setKopCinnost(boolean kopCinnost) {
        final boolean newValue = kopCinnost;
        final boolean oldValue = this.kopCinnost;
        this.kopCinnost = newValue;
        firePropertyChange(PolDokl.KOP_CINNOST, oldValue, newValue);
    }

    @Column(name = "KopDatUcto", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopDatUcto() {
        return kopDatUcto;
    }


    public void setKopDatUcto(boolean kopDatUcto) {
        final boolean newValue = kopDatUcto;
        final boolean oldValue = this.kopDatUcto;
        this.kopDatUcto = newValue;
        firePropertyChange(PolDokl.KOP_DAT_UCTO, oldValue, newValue);
    }

    // The only nullable date that the date helpers above read. An ucetni item without it gets null
    // from getDatumPolozky.
    @Column(name = "DatUcto", nullable = true, columnDefinition = "date")
    public Calendar getDatUcto() {
        return datUcto;
    }


    public void setDatUcto(Calendar datUcto) {
        final Calendar newValue = datUcto;
        final Calendar oldValue = this.datUcto;
        this.datUcto = newValue;
        firePropertyChange(PolDokl.DAT_UCTO, oldValue, newValue);
    }

    // storno and stornoPol, aliases cancel and itemCancel, are two independent flags. Neither one
    // changes any computed value in this class.
    @Column(name = "Storno", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isStorno() {
        return storno;
    }


    public void setStorno(boolean storno) {
        final boolean newValue = storno;
        final boolean oldValue = this.storno;
        this.storno = newValue;
        firePropertyChange(PolDokl.STORNO, oldValue, newValue);
    }

    @Column(name = "StornoPol", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isStornoPol() {
        return stornoPol;
    }


    public void setStornoPol(boolean stornoPol) {
        final boolean newValue = stornoPol;
        final boolean oldValue = this.stornoPol;
        this.stornoPol = newValue;
        firePropertyChange(PolDokl.STORNO_POL, oldValue, newValue);
    }

    // Defaults to false in the column and in initDefaults. Nothing in this class sets it from the
    // serial number cache.
    @Column(name = "VyrobniCislaOk", nullable = false, columnDefinition = "boolean not null Default false")
    public boolean isVyrobniCislaOk() {
        return vyrobniCislaOk;
    }


    public void setVyrobniCislaOk(boolean vyrobniCislaOk) {
        final boolean newValue = vyrobniCislaOk;
        final boolean oldValue = this.vyrobniCislaOk;
        this.vyrobniCislaOk = newValue;
        firePropertyChange(PolDokl.VYROBNI_CISLA_OK, oldValue, newValue);
    }

    // A plain Integer id rather than a relation, so no join or proxy is involved and null means it
    // is unset.
    @Column(name = "IdPolDobropis", nullable = true, columnDefinition = "integer")
    public Integer getIdPolDobropis() {
        return idPolDobropis;
    }


    public void setIdPolDobropis(Integer idPolDobropis) {
        final Integer newValue = idPolDobropis;
        final Integer oldValue = this.idPolDobropis;
        this.idPolDobropis = newValue;
        firePropertyChange(PolDokl.ID_POL_DOBROPIS, oldValue, newValue);
    }

    // The tags text is built once from getVybKlice through WSFormatUtil.formatToString and cached.
    // Changing the selected keys does not refresh it until the STITKY flag is raised again.
    @Override
    @Transient
    public String getStitky() {
        if (isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return stitky;
    }

    // Clearing the flag keeps an explicitly set text in place of the formatted one.
    public void setStitky(String stitky) {
        final String newValue = stitky;
        final String oldValue = this.stitky;
        this.stitky = newValue;
        setNeedInitVirtualProperty(STITKY, false);
        firePropertyChange(PolDokl.STITKY, oldValue, newValue);
    }


    // Implements Sourceable and is limited to 50 characters by its column.
    @Override
    @Column(name = "Source", nullable = true, columnDefinition = "varchar (50)")
    public String getSource() {
        return source;
    }


    @Override
    public void setSource(String source) {
        final String newValue = source;
        final String oldValue = this.source;
        this.source = newValue;
        firePropertyChange(PolDokl.SOURCE, oldValue, newValue);
    }

    // The ekokom code and its kopEkokom copy flag are stored side by side, and this class does not
    // tie them together.
    @Column(name = "EkokomK", nullable = true, columnDefinition = "varchar (50)")
    public String getEkokomK() {
        return ekokomK;
    }


    public void setEkokomK(String ekokomK) {
        final String newValue = ekokomK;
        final String oldValue = this.ekokomK;
        this.ekokomK = newValue;
        firePropertyChange(PolDokl.EKOKOM_K, oldValue, newValue);
    }

    @Column(name = "KopEkokom", nullable = false, columnDefinition = "boolean not null Default true")
    public boolean isKopEkokom() {
        return kopEkokom;
    }


    public void setKopEkokom(boolean kopEkokom) {
        final boolean newValue = kopEkokom;
        final boolean oldValue = this.kopEkokom;
        this.kopEkokom = newValue;
        firePropertyChange(PolDokl.KOP_EKOKOM, oldValue, newValue);
    }

    // ciselnyKodZbozi and druhZbozi, aliases codeListGoods and typeGoods, are each free
    // varchar(255) columns with no validation here.
    @Column(name = "CiselnyKodZbozi", nullable = true, columnDefinition = "varchar (255)")
    public String getCiselnyKodZbozi() {
        return ciselnyKodZbozi;
    }

    
    public void setCiselnyKodZbozi(String ciselnyKodZbozi) {
        final String newValue = ciselnyKodZbozi;
        final String oldValue = this.ciselnyKodZbozi;
        this.ciselnyKodZbozi = newValue;
        firePropertyChange(PolDokl.CISELNY_KOD_ZBOZI, oldValue, newValue);
    }



    @Column(name = "DruhZbozi", nullable = true, columnDefinition = "varchar (255)")
    public String getDruhZbozi() {
        return druhZbozi;
    }

    
    public void setDruhZbozi(String druhZbozi) {
        final String newValue = druhZbozi;
        final String oldValue = this.druhZbozi;
        this.druhZbozi = newValue;
        firePropertyChange(PolDokl.DRUH_ZBOZI, oldValue, newValue);
    }

    // The margin is computed by PolDoklBLImpl.calculateMarze on first read and cached. Because the
    // whole item is passed in, the result reflects the state at that moment and does not follow
    // later price changes until the MARZE flag is raised again.
    @Transient
    public double getMarze() {
        if (isNeedInitVirtualProperty(MARZE)) {
            // The local variable shadows the field. The field changes only through setMarze, which
            // also clears the flag and fires the event.
            double marze = PolDoklBLImpl.calculateMarze(this);
            setMarze(marze);
        }
        return marze;
    }

    public void setMarze(double marze) {
        final double newValue = marze;
        final double oldValue = this.marze;
        this.marze = newValue;
        setNeedInitVirtualProperty(MARZE, false);
        firePropertyChange(PolDokl.MARZE, oldValue, newValue);
    }

    // Same caching as getMarze, using PolDoklBLImpl.calculateMinMarze and the MIN_MARZE flag.
    @Transient
    public double getMinMarze() {
        if (isNeedInitVirtualProperty(MIN_MARZE)) {
            double minMarze = PolDoklBLImpl.calculateMinMarze(this);
            setMinMarze(minMarze);
        }
        return minMarze;
    }

    public void setMinMarze(double minMarze) {
        final double newValue = minMarze;
        final double oldValue = this.minMarze;
        this.minMarze = newValue;
        setNeedInitVirtualProperty(MIN_MARZE, false);
        firePropertyChange(PolDokl.MIN_MARZE, oldValue, newValue);
    }

    // Same caching as getMarze, using PolDoklBLImpl.calculatePrirazka and the PRIRAZKA flag.
    @Transient
    public double getPrirazka() {
        if (isNeedInitVirtualProperty(PRIRAZKA)) {
            double prirazka = PolDoklBLImpl.calculatePrirazka(this);
            setPrirazka(prirazka);
        }
        return prirazka;
    }

    public void setPrirazka(double prirazka) {
        final double newValue = prirazka;
        final double oldValue = this.prirazka;
        this.prirazka = newValue;
        setNeedInitVirtualProperty(PRIRAZKA, false);
        firePropertyChange(PolDokl.PRIRAZKA, oldValue, newValue);
    }

    /**
     * Typ výpočtu, jehož minimum se má hlídat; dopočítává se v PolDoklBLImpl.
     */
    @Transient
    public String getTypVypoctuHlidatMinK() {
        // Whatever findTypVypoctuHlidatMinK returns, including null, is stored and the flag
        // cleared, so the lookup is not repeated on later reads.
        if (isNeedInitVirtualProperty(TYP_VYPOCTU_HLIDAT_MIN_K)) {
            String typ = PolDoklBLImpl.findTypVypoctuHlidatMinK(this);
            setTypVypoctuHlidatMinK(typ);
        }
        return typVypoctuHlidatMinK;
    }

    public void setTypVypoctuHlidatMinK(String typVypoctuHlidatMinK) {
        final String newValue = typVypoctuHlidatMinK;
        final String oldValue = this.typVypoctuHlidatMinK;
        this.typVypoctuHlidatMinK = newValue;
        setNeedInitVirtualProperty(TYP_VYPOCTU_HLIDAT_MIN_K, false);
        firePropertyChange(PolDokl.TYP_VYPOCTU_HLIDAT_MIN_K, oldValue, newValue);
    }

    /**
     * Stav skladu pro tuto položku.
     */
    @Transient
    public double getStavSkladu() {
        // Unlike the computed transient values, this has no need-init check. It stays at 0.0 from
        // initDefaults until a caller sets it.
        return stavSkladu;
    }

    public void setStavSkladu(double stavSkladu) {
        final double newValue = stavSkladu;
        final double oldValue = this.stavSkladu;
        this.stavSkladu = newValue;
        firePropertyChange(PolDokl.STAV_SKLADU, oldValue, newValue);
    }

    // Like getStavSkladu, this is a plain transient value with no computation. Its default is 0.0
    // from initDefaults.
    @Transient
    public double getRezervovano() {
        return rezervovano;
    }

    public void setRezervovano(double rezervovano) {
        final double newValue = rezervovano;
        final double oldValue = this.rezervovano;
        this.rezervovano = newValue;
        firePropertyChange(PolDokl.REZERVOVANO, oldValue, newValue);
    }

    // A second plain Integer id, alias orderItemIdOrig. Like idPolDobropis, it stores only the
    // number, with no reference loading.
    @Column(name = "IdPolObchZdroj", nullable = true, columnDefinition = "integer")
    public Integer getIdPolObchZdroj() {
        return idPolObchZdroj;
    }

    public void setIdPolObchZdroj(Integer idPolObchZdroj) {
        final Integer newValue = idPolObchZdroj;
        final Integer oldValue = this.idPolObchZdroj;
        this.idPolObchZdroj = newValue;
        firePropertyChange(PolDokl.ID_POL_OBCH_ZDROJ, oldValue, newValue);
    }

    // A timestamp column, unlike the date-only columns above, so the time of day is kept. This
    // class never fills it itself.
    @Override
    @Column(name = "CreatedDate", nullable = true, columnDefinition = "timestamp")
    public Calendar getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Calendar createdDate) {
        final Calendar newValue = createdDate;
        final Calendar oldValue = this.createdDate;
        this.createdDate = newValue;
        firePropertyChange(PolDokl.CREATED_DATE, oldValue, newValue);
    }

    // The join column is IdBspSkl. FetchMode.SELECT loads the target with its own select, and
    // LazyToOne PROXY hands out a proxy until the referenced object is used. Every reference below
    // follows the same mapping style.
    @ManyToOne
    @JoinColumn(name = "IdBspSkl")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Bsp getSklad() {
        return sklad;
    }


    public void setSklad(Bsp sklad) {
        final Bsp newValue = sklad;
        final Bsp oldValue = this.sklad;
        this.sklad = newValue;
        firePropertyChange(PolDokl.SKLAD, oldValue, newValue);
    }

    // Implements Strediskable. The kopStred flag above is stored separately and is not read when
    // this is set.
    @Override
    @ManyToOne
    @JoinColumn(name = "IdStred")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Stredisko getStredisko() {
        return stredisko;
    }

    @Override
    public void setStredisko(Stredisko stredisko) {
        final Stredisko newValue = stredisko;
        final Stredisko oldValue = this.stredisko;
        this.stredisko = newValue;
        firePropertyChange(PolDokl.STREDISKO, oldValue, newValue);
    }

    // Currency reference. The amounts whose English aliases end in Currency are stored next to it,
    // but this class never converts between the two sets of sums.
    @ManyToOne
    @JoinColumn(name = "IdMeny")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Mena getMena() {
        return mena;
    }


    public void setMena(Mena mena) {
        final Mena newValue = mena;
        final Mena oldValue = this.mena;
        this.mena = newValue;
        firePropertyChange(PolDokl.MENA, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdTypUcOp")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TypUcOp getTypUcOp() {
        return typUcOp;
    }


    public void setTypUcOp(TypUcOp typUcOp) {
        final TypUcOp newValue = typUcOp;
        final TypUcOp oldValue = this.typUcOp;
        this.typUcOp = newValue;
        firePropertyChange(PolDokl.TYP_UC_OP, oldValue, newValue);
    }

    // The first of four account references, for base and VAT on the debit and credit sides. Each
    // matches one of the kop account flags.
    @ManyToOne
    @JoinColumn(name = "IdZklMdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getZklMdUcet() {
        return zklMdUcet;
    }


    public void setZklMdUcet(Ucet zklMdUcet) {
        final Ucet newValue = zklMdUcet;
        final Ucet oldValue = this.zklMdUcet;
        this.zklMdUcet = newValue;
        firePropertyChange(PolDokl.ZKL_MD_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZklDalUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getZklDalUcet() {
        return zklDalUcet;
    }


    public void setZklDalUcet(Ucet zklDalUcet) {
        final Ucet newValue = zklDalUcet;
        final Ucet oldValue = this.zklDalUcet;
        this.zklDalUcet = newValue;
        firePropertyChange(PolDokl.ZKL_DAL_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDphMdUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getDphMdUcet() {
        return dphMdUcet;
    }


    public void setDphMdUcet(Ucet dphMdUcet) {
        final Ucet newValue = dphMdUcet;
        final Ucet oldValue = this.dphMdUcet;
        this.dphMdUcet = newValue;
        firePropertyChange(PolDokl.DPH_MD_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDphDalUcet")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Ucet getDphDalUcet() {
        return dphDalUcet;
    }


    public void setDphDalUcet(Ucet dphDalUcet) {
        final Ucet newValue = dphDalUcet;
        final Ucet oldValue = this.dphDalUcet;
        this.dphDalUcet = newValue;
        firePropertyChange(PolDokl.DPH_DAL_UCET, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdTaxKey")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public TaxKey getTaxKey() {
        return taxKey;
    }


    public void setTaxKey(TaxKey taxKey) {
        final TaxKey newValue = taxKey;
        final TaxKey oldValue = this.taxKey;
        this.taxKey = newValue;
        firePropertyChange(PolDokl.TAX_KEY, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdCenHlad")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public CenHlad getCenHlad() {
        return cenHlad;
    }


    public void setCenHlad(CenHlad cenHlad) {
        final CenHlad newValue = cenHlad;
        final CenHlad oldValue = this.cenHlad;
        this.cenHlad = newValue;
        firePropertyChange(PolDokl.CEN_HLAD, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdZakazky")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Zakazka getZakazka() {
        return zakazka;
    }


    public void setZakazka(Zakazka zakazka) {
        final Zakazka newValue = zakazka;
        final Zakazka oldValue = this.zakazka;
        this.zakazka = newValue;
        firePropertyChange(PolDokl.ZAKAZKA, oldValue, newValue);
    }

    // The join column is IdFirmy rather than a name derived from dodavatel, so SQL written against
    // the table must use that column name.
    @ManyToOne
    @JoinColumn(name = "IdFirmy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Adresar getDodavatel() {
        return dodavatel;
    }


    public void setDodavatel(Adresar dodavatel) {
        final Adresar newValue = dodavatel;
        final Adresar oldValue = this.dodavatel;
        this.dodavatel = newValue;
        firePropertyChange(PolDokl.DODAVATEL, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdClenDph")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public ClenDph getClenDph() {
        return clenDph;
    }


    public void setClenDph(ClenDph clenDph) {
        final ClenDph newValue = clenDph;
        final ClenDph oldValue = this.clenDph;
        this.clenDph = newValue;
        firePropertyChange(PolDokl.CLEN_DPH, oldValue, newValue);
    }

    // Implements the interface accessor. getVyrobce reads through this reference, so setting cenik
    // to null also makes the vyrobce null.
    @Override
    @ManyToOne
    @JoinColumn(name = "IdCenik")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cenik getCenik() {
        return cenik;
    }

    @Override
    public void setCenik(Cenik cenik) {
        final Cenik newValue = cenik;
        final Cenik oldValue = this.cenik;
        this.cenik = newValue;
        firePropertyChange(PolDokl.CENIK, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMj")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMj() {
        return mj;
    }


    public void setMj(MerJed mj) {
        final MerJed newValue = mj;
        final MerJed oldValue = this.mj;
        this.mj = newValue;
        firePropertyChange(PolDokl.MJ, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdMjObjem")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public MerJed getMjObjem() {
        return mjObjem;
    }


    public void setMjObjem(MerJed mjObjem) {
        final MerJed newValue = mjObjem;
        final MerJed oldValue = this.mjObjem;
        this.mjObjem = newValue;
        firePropertyChange(PolDokl.MJ_OBJEM, oldValue, newValue);
    }

    // Reference to the VAT rate record. The numeric szbDph column is stored separately, and
    // setting this reference does not update it.
    @ManyToOne
    @JoinColumn(name = "IdSazbyDph")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SazbaDph getSazbaDph() {
        return sazbaDph;
    }


    public void setSazbaDph(SazbaDph sazbaDph) {
        final SazbaDph newValue = sazbaDph;
        final SazbaDph oldValue = this.sazbaDph;
        this.sazbaDph = newValue;
        firePropertyChange(PolDokl.SAZBA_DPH, oldValue, newValue);
    }

    // A second reference to the same kind of record through IdSazbyDphPuv, alias vatRateOrig.
    // Setting either reference leaves the other unchanged.
    @ManyToOne
    @JoinColumn(name = "IdSazbyDphPuv")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SazbaDph getSazbaDphPuv() {
        return sazbaDphPuv;
    }


    public void setSazbaDphPuv(SazbaDph sazbaDphPuv) {
        final SazbaDph newValue = sazbaDphPuv;
        final SazbaDph oldValue = this.sazbaDphPuv;
        this.sazbaDphPuv = newValue;
        firePropertyChange(PolDokl.SAZBA_DPH_PUV, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdCinnost")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Cinnost getCinnost() {
        return cinnost;
    }


    public void setCinnost(Cinnost cinnost) {
        final Cinnost newValue = cinnost;
        final Cinnost oldValue = this.cinnost;
        this.cinnost = newValue;
        firePropertyChange(PolDokl.CINNOST, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdDphPren")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public DphPren getDphPren() {
        return dphPren;
    }


    public void setDphPren(DphPren dphPren) {
        final DphPren newValue = dphPren;
        final DphPren oldValue = this.dphPren;
        this.dphPren = newValue;
        firePropertyChange(PolDokl.DPH_PREN, oldValue, newValue);
    }

    @ManyToOne
    @JoinColumn(name = "IdClenKonVykDph")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public ClenKonVykDph getClenKonVykDph() {
        return clenKonVykDph;
    }


    public void setClenKonVykDph(ClenKonVykDph clenKonVykDph) {
        final ClenKonVykDph newValue = clenKonVykDph;
        final ClenKonVykDph oldValue = this.clenKonVykDph;
        this.clenKonVykDph = newValue;
        firePropertyChange(PolDokl.CLEN_KON_VYK_DPH, oldValue, newValue);
    }

    // Mapped through IdSkupPlneni with the same lazy proxy loading as the other references.
    @ManyToOne
    @JoinColumn(name = "IdSkupPlneni")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public SkupPlneni getSkupPlneni() {
        return skupPlneni;
    }


    public void setSkupPlneni(SkupPlneni skupPlneni) {
        final SkupPlneni newValue = skupPlneni;
        final SkupPlneni oldValue = this.skupPlneni;
        this.skupPlneni = newValue;
        firePropertyChange(PolDokl.SKUP_PLNENI, oldValue, newValue);
    }

    // updatedBy and createdBy implement UserModifiable. This class stores them but never assigns
    // them itself, and initDefaults leaves them untouched.
    @Override
    @ManyToOne
    @JoinColumn(name = "IdUpdatedBy")
    @Fetch(FetchMode.SELECT)
    @LazyToOne(LazyToOneOption.PROXY)
    public Uzivatel getUpdatedBy() {
        return updatedBy;
    }


    @Override
    public void setUpdatedBy(Uzivatel updatedBy) {
        final Uzivatel newValue = updatedBy;
        final Uzivatel oldValue = this.updatedBy;
        this.updatedBy = newValue;
        firePropertyChange(PolDokl.UPDATED_BY, oldValue, newValue);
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
    public void setCreatedBy(Uzivatel createdBy) {
        final Uzivatel newValue = createdBy;
        final Uzivatel oldValue = this.createdBy;
        this.createdBy = newValue;
        firePropertyChange(PolDokl.CREATED_BY, oldValue, newValue);
    }
}
