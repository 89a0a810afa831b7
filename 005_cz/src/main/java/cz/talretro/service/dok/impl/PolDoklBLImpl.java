package cz.talretro.service.dok.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.vyk.impl.DanovaEvidenceBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSMath;
import cz.talretro.vo.Modul;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolFak;
import cz.talretro.vo.dok.PolInt;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.dok.PolSklad;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.vo.DanEvidable;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.ucto.TaxKey;
import java.util.LinkedHashMap;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateInfo;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.importer.ImporterFactory;
import cz.talretro.service.ucto.impl.ZakazkaBLImpl;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import javax.xml.parsers.DocumentBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import cz.talretro.dao.dok.PolDoklDao;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.cen.impl.TypSazbyDphBLImpl;
import cz.talretro.service.dok.StornoSuppressedException;
import cz.talretro.service.dok.impl.storno.StornoCache;
import cz.talretro.service.dok.impl.storno.StornoPolDokl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.TypSazbyDph;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Mena;
import java.util.Calendar;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.skl.impl.RezervaceBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.skl.VyrobniCislo;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.math.BigDecimal;
import cz.talretro.service.cen.CenaCalculatorUtil;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Zakazka;
import java.util.Iterator;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSValidationUtil;
import java.util.Optional;
import cz.talretro.config.WSConfig;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSFormatUtil;
import java.util.Collection;
import cz.talretro.service.cen.impl.SkupZbozBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.vo.ucto.Kurz;
import java.util.HashSet;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.ZamekException;
import cz.talretro.service.cen.impl.DodavatelBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.nast.impl.UcetniObdobiBLImpl;
import cz.talretro.service.ucto.impl.TaxKeyBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.ucto.TaxKeyItem;
import org.apache.commons.lang3.StringUtils;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.vo.WSEetablePolDokl;
import cz.talretro.vo.cen.Sada;
import java.util.Objects;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.vo.WSEetable;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.dp.DataPravaHelper;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.ucto.DphPren;
import cz.talretro.service.PostValResult;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.service.cen.impl.CenHladBLImpl;
import cz.talretro.vo.cen.SkupCen;
import cz.talretro.api.ActionDescriptor;
import cz.talretro.api.ActionDescriptorIsService;
import cz.talretro.api.ActionMakesSense;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.ActionTask;
import cz.talretro.service.cen.CenotvorbaUtil;
import cz.talretro.service.ucto.impl.TaxKeyItemBLImpl;
import cz.talretro.util.PaymentRequiredException;
import java.util.function.Predicate;
import cz.talretro.service.impl.WSLokCiselnikBLImpl;
import cz.talretro.vo.WSLokCiselnik;
import java.util.LinkedHashSet;

/**
 * Base business logic for document items. It covers PolFak, PolInt, PolSklad and PolObch, each
 * tied to its document association.
 */
@SuppressWarnings("unchecked")
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
    implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T>
{

    private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

    private String defaultTypPolozky;
    private String lastTypPolozkyK;
    /**
     * The last type of VAT price, restored when an item changes from účetní or text to obecná or
     * katalog.
     */
    private String lastTypCenyDphK;
    /**
     * Cached on the instance, not per document. It is set only while null, so the first rate type
     * derived here is reused for later items without a price-list entry or default.
     */
    private String lastTypSzbDphK;
	/**
	 * Holds the warehouse code, not the object. A null warehouse never clears it.
	 */
    private String lastSklad;
    private boolean bLastTypPolozkyInitialized;
    private boolean bCalcCenaMjFromSumyProcessing;
	/**
	 * Set to false only for the postValidate in setSelectedSklad, then set back to true, not to
	 * the prior value.
	 */
    /**
     * Prvek je nastaven na <code>false</code>, pokud se nema
     * a nesmi nacitat cenaMjNakup
     */
    public boolean bNacitejCenuMjNakup = true;
    /**
     * Set after a currency-conversion notice on cenaMj has been fired, so that postValidateCenaMj
     * does not overwrite that notice with an empty severity-100 result. postValidateCenaMj clears
     * it again.
     */
    private boolean bFiredWarningCenaMjValResult;
    private boolean bNacitejSklady = true;
	/**
	 * When false, a warehouse change does not refresh serial numbers.
	 */
    private boolean bRefreshujVyrobniCisla = true;
    private boolean bIgnoreRefreshBaleniPocet;
    /**
     * Příznak, zda byl poslední vstup při výpočtu položky zadán shora dolů,
     * tj. z celkové ceny (v základní nebo cizí měně).
     */
    private boolean bInputShoraDolu = false;
    // poslední zadaná celková cena při vstupu shora dolů
    private double lastSumCelkem = 0.0d;

// @formatter:off
    // constructor
    public PolDoklBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
        super(voClazz, sessionManager);
        this.init();
    }
    private void init() {
    }
// @formatter:on

    @Override
    public PolDoklAccessor<T> createAccessor() {
        return new PolDoklAccessor<T>(this);
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        // Purchase price stays visible if the user holds the NakupCena privilege or the feature is
        // not defined.
        if (!this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(this.getFormInfo().getId(),
                UctoPristPravaFeatures.NakupCena)) {
            vp.remove("cenaMjNakup");
        }
        Modul modul = this.getModul();
        if (!modul.isUcetniSupported() || !this.getProject().isUcto()) {
            vp.removeAll(this.createZauctovaniProperties());
        }
        if (!modul.isDphUctySupported() || !this.getProject().isUcto()) {
            vp.removeAll(this.createDphUctyProperties());
            vp.removeAll(List.of("taxKey", "kopTaxKey"));
        }
        // The accounting operation type is shown only for an accounting project whose module
        // supports accounting, or for a non-accounting project whose module supports DE.
        if ((this.getProject().isUcto() && !modul.isUcetniSupported()) ||
                (!this.getProject().isUcto() && !modul.isDeSupported())) {
            vp.remove("kopTypUcOp");
            vp.remove("typUcOp");
        }
        if (!modul.isDphLegislativaSupported()) {
            vp.remove("kopClenDph");
            vp.remove("clenDph");
        }
        // When the tax key is used, the DPH account fields are hidden unless the parameter asks to
        // show them. When it is not used, the tax key fields are hidden instead.
        if (isTaxKeyUsed()) {
            if (!this.getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.TAX_KEY_ZOBRAZIT_DPH_FIELDY)) {
                vp.remove("kopDphDalUcet");
                vp.remove("kopDphMdUcet");
                vp.remove("dphDalUcet");
                vp.remove("dphMdUcet");
            }
        } else {
            vp.remove("kopTaxKey");
            vp.remove("taxKey");
        }
        return vp;
    }

    /**
     * Arrays.asList returns a fixed-size list, so callers must copy it before adding or removing
     * entries.
     */
    public List<String> createZauctovaniProperties() {
        return Arrays.asList(new String[] {"kopZklMdUcet", "kopZklDalUcet", "zklMdUcet", "zklDalUcet"});
    }

    public List<String> createDphUctyProperties() {
        return Arrays.asList(new String[] {"kopDphMdUcet", "kopDphDalUcet", "dphMdUcet", "dphDalUcet"});
    }

    public List<String> createMdProperties() {
        return Arrays.asList(new String[] {"kopZklMdUcet", "kopDphMdUcet", "zklMdUcet", "dphMdUcet"});
    }

    public List<String> createDalProperties() {
        return Arrays.asList(new String[] {"kopZklDalUcet", "kopDphDalUcet", "zklDalUcet", "dphDalUcet"});
    }

    /**
     * Final so that the copy rule cannot be bypassed. Subclasses extend
     * createDefaultLicenseRestrictedPropertiesImpl instead. Whenever a property is restricted, its
     * paired copy-flag property from getKopirovatPropNamesMap is restricted too.
     */
    @Override
    protected final Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> restricted = createDefaultLicenseRestrictedPropertiesImpl();
        for (Map.Entry<String, String> kopirovat : getKopirovatPropNamesMap().entrySet()) {
            if (restricted.contains(kopirovat.getKey())) {
                restricted.add(kopirovat.getValue());
            }
        }
        return restricted;
    }

    protected Set<String> createDefaultLicenseRestrictedPropertiesImpl() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        UctoProject project = this.getUctoProject();
        if (!project.isEkokomSupported()) {
            set.add("ekokomK");
            set.add("kopEkokom");
        }
        if (!project.isRozsirenyCenikSupported()) {
            set.add("cenHlad");
        }
        if (!project.isRozsirenyCenikSupported() && !project.isSarzeSupported()) {
            set.add("sarze");
            set.add("expirace");
        }
        if (!project.isSkontoSupported()) {
            set.add("skontoApplicable");
        }
        if (!project.isVyrobniCislaSupported()) {
            set.add("vyrobniCislaOk");
        }
        if (!project.isSkladSupported()) {
            set.add("stavSkladu");
        }
        if (!project.isRezervaceSupported()) {
            set.add("rezervovano");
            set.add("rezervovat");
        }
        return set;
    }

    /**
     * Returns true when the change to a non-editable property should be silently ignored. For fee
     * items, quantity, price and sum fields are ignored. When the tax key is used, the four DPH
     * account fields are ignored. Any name not listed here returns false.
     */
    @Override
    public boolean isNonEditablePropertyIgnored(T pol, String propertyName, Object newPropertyValue) {
        if (super.isNonEditablePropertyIgnored(pol, propertyName, newPropertyValue)) {
            return true;
        }
        Map<String, Boolean> poplatek = new HashMap<String, Boolean>();
        boolean isPoplatek = isPoplatek(pol);
        boolean isTaxKeySuported = isTaxKeyUsed();
        poplatek.put("mnozMj", isPoplatek);
        poplatek.put("cenik", isPoplatek);
        poplatek.put("sklad", isPoplatek);
        poplatek.put("mj", isPoplatek);
        poplatek.put("cenHlad", isPoplatek);
        poplatek.put("cenaMj", isPoplatek);
        poplatek.put("typCenyDphK", isPoplatek);
        poplatek.put("typSzbDphK", isPoplatek);
        poplatek.put("sazbaDphPuv", isPoplatek);
        poplatek.put("slevaPol", isPoplatek);
        poplatek.put("uplSlevaDokl", isPoplatek);
        poplatek.put("sumZkl", isPoplatek);
        poplatek.put("sumDph", isPoplatek);
        poplatek.put("sumCelkem", isPoplatek);
        poplatek.put("sumZklMen", isPoplatek);
        poplatek.put("sumDphMen", isPoplatek);
        poplatek.put("sumCelkemMen", isPoplatek);
        poplatek.put("kopDphDalUcet", isTaxKeySuported);
        poplatek.put("kopDphMdUcet", isTaxKeySuported);
        poplatek.put("dphDalUcet", isTaxKeySuported);
        poplatek.put("dphMdUcet", isTaxKeySuported);
        return poplatek.getOrDefault(propertyName, false);
    }

    @Override
    public Set<String> createAdditionalFilledProperties() {
        Set<String> additionalFilledProperties = super.createAdditionalFilledProperties();
        Collections.addAll(additionalFilledProperties, new String[]{"marze", "minMarze", "prirazka", "typVypoctuHlidatMinK"});
        return additionalFilledProperties;
    }

    @Override
    public Set<String> createExpensiveAdditionalFilledProperties() {
        Set<String> properties = super.createExpensiveAdditionalFilledProperties();
        Collections.addAll(properties, new String[] { "stavSkladu", "rezervovano"});
        return properties;
    }

    /**
     * Vraci seznam virtualnich vlastnosti, ktere jsou anotovane SQL dotazem.
     * <p>
     * Vyuzito pro formulare typu "prehled", pro nastaveni poradi virtualnich vlastnosti,
     * viz {@link WSStatusSupport#setMasterVirtualOrder(String...)}.
     */
    @Override
    public List<String> getMasterVirtualSqlAnnotatedProperties() {
        // Entries are appended after those of the superclass, so setMasterVirtualOrder receives
        // them in that order.
        List<String> visPropsAr = super.getMasterVirtualSqlAnnotatedProperties();
        visPropsAr.add("sumCelkem");
        visPropsAr.add("sumCelkemMen");
        return visPropsAr;
    }

    /**
     * Indikuje, je-li aktualni formular formularem prodejky.
     */
    public boolean isProdejkaModul() {
        return getFormInfo().getId() == 8014;
    }

    /**
     * Indikuje, je-li aktualni formular formularem zapoctu.
     */
    public boolean isZapocetModul() {
        return getFormInfo().getId() == 13012 || getFormInfo().getId() == 13014;
    }

    protected void initProjectionsForGui() {

        int prehledFormId;
        // If no overview form exists for this module, the id falls back to -1. The projection
        // setup is then skipped for every form whose id differs from it.
        try {
            prehledFormId = getPolDoklPrehledFormId(this.getModulKey(), this.isZapocetModul());
        } catch (IllegalArgumentException ex) {
            prehledFormId = -1;
        }
        if (this.getFormInfo().getId() == prehledFormId) {        // uprava masterVo SQL dotazu (prehledForm)
            String[] visPropsAr = this.getViewMasterProjectionPropertiesArray();
            List<String> visProps = new ArrayList<String>(Arrays.asList(visPropsAr));
            // These names are dropped from the SQL projection. sumCelkem, sumCelkemMen,
            // mnozMjPrijem, mnozMjVydej and stitky are computed per row in
            // fillViewVoVirtualProperties instead.
            visProps.remove("sumCelkem");
            visProps.remove("sumCelkemMen");
            visProps.remove("mnozMjPrijem");
            visProps.remove("mnozMjVydej");
            visProps.remove("mnozMjZbyva");
            visProps.remove("vyrobce");
            visProps.remove("stitky");
            visPropsAr = visProps.toArray(new String[0]);
            WSStatusSupport ss = new WSStatusSupport(this.getVoClass());
            ss.setMasterProjection(visPropsAr);

            List<String> visSqlPropsAr = this.getMasterVirtualSqlAnnotatedProperties();
            // The virtual SQL properties are ordered to match the projection set just above.
            ss.setMasterVirtualOrder(visSqlPropsAr.toArray(new String[visSqlPropsAr.size()]));

            String dokladAsocProperty = this.getDokladProperty();

            String[] dokladPropertyNames;
            Modul modul = this.getModul();
            // Form 13012 is one of the offset forms, see isZapocetModul. Only in the bank module
            // does it add the "zapocet" column.
            if ((modul.isBan())&&(this.getFormInfo().getId() == 13012)) {
                dokladPropertyNames = new String[] { "typPohybuK", "firma", "nazFirmy", "ulice", "mesto", "zapocet" };
            } else if (modul.isFinance()||modul.isSkl()) {
                dokladPropertyNames = new String[] { "typPohybuK", "firma", "nazFirmy", "ulice", "mesto" };
            } else if (modul.isObp()) {
                dokladPropertyNames = new String[] { "firma", "nazFirmy", "ulice", "mesto", "datTermin", "datReal", "mistUrc", "stavUzivK"};
            } else if (modul.isObv()) {
                dokladPropertyNames = new String[] { "firma", "nazFirmy", "ulice", "mesto", "datTermin"};
            } else if (modul.isFav()||modul.isPpp()||modul.isNav()) {
                dokladPropertyNames = new String[] { "firma", "nazFirmy", "ulice", "mesto", "mistUrc" };
            } else {
                dokladPropertyNames = new String[] { "firma", "nazFirmy", "ulice", "mesto" };
            }
            // Association columns reach the view row as "<doklad property>_<name>". For example,
            // typPohybuK in the stock module is read back as "doklSklad_typPohybuK" in
            // fillViewVoVirtualProperties, and "doklFak_firma" is resolved by
            // getFkPropertyVoClazz.
            ss.putAssociationProjection(dokladAsocProperty, dokladPropertyNames);
            if (modul.isSkl()) {
                // cenik_typZasobyK from this projection is resolved by getLokCiselnikName.
                ss.putAssociationProjection("cenik", new String[] { "evidVyrCis", "typZasobyK" });
            } else if (modul.isPok()||modul.isFav()||modul.isFap()) {
                ss.putAssociationProjection("cenik", new String[] { "evidVyrCis" });
            }

            this.getDao().setStatusSupport(ss);
        }
    }

    /**
     * This compares exact classes, so a subclass of one of these VO types ends in the exception.
     * The overloads below use instanceof instead.
     */
    @Override
    public String getDokladProperty() {
        String dokladAsocProperty;
        Class<T> voClass = this.getVoClass();
        if (voClass == PolFak.class) {
            dokladAsocProperty = "doklFak";
        } else if (voClass == PolInt.class) {
            dokladAsocProperty = "doklInt";
        } else if (voClass == PolSklad.class) {
            dokladAsocProperty = "doklSklad";
        } else if (voClass == PolObch.class) {
            dokladAsocProperty = "doklObch";
        } else {
            throw new UnsupportedOperationException("Unsupported for voClass " + voClass);
        }
        return dokladAsocProperty;
    }

    @Override
    public String getDokladProperty(T pol) {
        String dokladAsocProperty;
        if (pol instanceof PolFak) {
            dokladAsocProperty = "doklFak";
        } else if (pol instanceof PolInt) {
            dokladAsocProperty = "doklInt";
        } else if (pol instanceof PolSklad) {
            dokladAsocProperty = "doklSklad";
        } else if (pol instanceof PolObch) {
            dokladAsocProperty = "doklObch";
        } else {
            throw new UnsupportedOperationException("Unsupported for voClass "+((pol!=null)?pol.getClass():"null"));
        }
        return dokladAsocProperty;
    }

    @Override
    public String getDokladProperty(Doklad doklad) {
        String dokladAsocProperty;
        if (doklad instanceof DoklFak) {
            dokladAsocProperty = "doklFak";
        } else if (doklad instanceof DoklInt) {
            dokladAsocProperty = "doklInt";
        } else if (doklad instanceof DoklSklad) {
            dokladAsocProperty = "doklSklad";
        } else if (doklad instanceof DoklObch) {
            dokladAsocProperty = "doklObch";
        } else {
            throw new UnsupportedOperationException("Unsupported for voClass "+((doklad!=null)?doklad.getClass():"null"));
        }
        return dokladAsocProperty;
    }

    /**
     * Returns null when the module does not belong to the VO class, for example PolSklad outside
     * the stock module.
     */
    public EvidenceType getDokladEvidenceType() {
        Modul modul = this.getModul();
        Class<T> voClass = this.getVoClass();
        if (voClass == PolFak.class) {
            if (modul.isFav()) {
                return EvidenceType.FAKTURA_OUT;
            }
            if (modul.isFap()) {
                return EvidenceType.FAKTURA_IN;
            }
            if (modul.isPhl()) {
                return EvidenceType.POHLEDAVKA;
            }
            if (modul.isZav()) {
                return EvidenceType.ZAVAZEK;
            }
            if (modul.isTxp()) {
                return EvidenceType.UPLATNENI_DANE_POHL;
            }
            if (modul.isTxz()) {
                return EvidenceType.UPLATNENI_DANE_ZAV;
            }
        } else if (voClass == PolInt.class) {
            if (modul.isPok()) {
                return EvidenceType.POKLADNI_POHYB;
            }
            if (modul.isBan()) {
                return EvidenceType.BANKA;
            }
            if (modul.isInt()) {
                return EvidenceType.INTERNI_DOKLAD;
            }
        } else if (voClass == PolObch.class) {
            if (modul.isObp()) {
                return EvidenceType.OBJEDNAVKA_IN;
            }
            if (modul.isObv()) {
                return EvidenceType.OBJEDNAVKA_OUT;
            }
            if (modul.isPpp()) {
                return EvidenceType.POPTAVKA_IN;
            }
            if (modul.isPpv()) {
                return EvidenceType.POPTAVKA_OUT;
            }
            if (modul.isNap()) {
                return EvidenceType.NABIDKA_IN;
            }
            if (modul.isNav()) {
                return EvidenceType.NABIDKA_OUT;
            }
        } else if (voClass == PolSklad.class) {
            if (modul.isSkl()) {
                return EvidenceType.SKLADOVY_POHYB;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Set<String> createViewVirtualProperties() {
        Set<String> vvp = super.createViewVirtualProperties();
        vvp.add("sumCelkem");
        vvp.add("sumCelkemMen");
        vvp.add("stitky");
        if (this.isVisibleProperty("mnozMjPrijem")) {
            vvp.add("mnozMjPrijem");
        }
        if (this.isVisibleProperty("mnozMjVydej")) {
            vvp.add("mnozMjVydej");
        }
        return vvp;
    }

    @Override
    public void fillViewVoVirtualProperties(WSViewVo viewVo) {
        super.fillViewVoVirtualProperties(viewVo);
        this.fillCelkem(viewVo, "sumCelkem", "sumZkl", "sumDph");
        this.fillCelkem(viewVo, "sumCelkemMen", "sumZklMen", "sumDphMen");

        // patchnuti property "doklad"
        Doklad d = (Doklad) viewVo.getValue(this.getDokladProperty());
        viewVo.setValue("doklad", d);

        // patchnuti property mnozMjPrijem, mnozMjVydej, podle typPohybuK
        String typPohybuK = null;
        Modul modul = this.getModul();
        if (modul.isSkl()) {
            typPohybuK = (String) viewVo.getValue("doklSklad_typPohybuK");
        }
        // The movement type is only read in the stock module, so elsewhere mnozMjPrijem and
        // mnozMjVydej stay unset. Any value other than "typPohybu.prijem" counts as an issue. For
        // example, mnozMj 5 on a receipt gives prijem 5 and vydej 0; on any other movement it
        // gives prijem 0 and vydej 5.
        if (typPohybuK != null) {
            double mnozMj = viewVo.getDouble("mnozMj");
            if ("typPohybu.prijem".equals(typPohybuK)) {
                viewVo.setValue("mnozMjPrijem", mnozMj);
                viewVo.setValue("mnozMjVydej", 0.0);
            } else {
                viewVo.setValue("mnozMjPrijem", 0.0);
                viewVo.setValue("mnozMjVydej", mnozMj);
            }
        }
        // The row must carry its VO under "_this". getStitky and the margin getters are called
        // without a null check.
        T pol = (T) viewVo.getValue("_this");

        // patchnuti stitku
        viewVo.setValue("stitky", pol.getStitky());

        if (isMarzeSupported(pol)) {
            viewVo.setValue("prirazka", pol.getPrirazka());
            viewVo.setValue("marze", pol.getMarze());
            viewVo.setValue("minMarze", pol.getMinMarze());
            viewVo.setValue("typVypoctuHlidatMinK", pol.getTypVypoctuHlidatMinK());
        } else {
            viewVo.setValue("prirazka", 0.0);
            viewVo.setValue("marze", 0.0);
            viewVo.setValue("minMarze", 0.0);
            viewVo.setValue("typVypoctuHlidatMinK", null);
        }
    }

    /**
     * The total is base plus VAT, rounded only when the VAT property is active. For example, 100.0
     * + 21.0 gives 121.0 after roundFraction. With VAT inactive the total equals the base,
     * unrounded.
     */
    private void fillCelkem(WSViewVo viewVo, String celkemProperty, String zklProperty, String dphProperty) {
        double sumCelkem = viewVo.getDouble(zklProperty);
        if (this.isActiveProperty(dphProperty)) {
            sumCelkem += viewVo.getDouble(dphProperty);
            sumCelkem = WSMath.roundFraction(sumCelkem);
        }
        viewVo.setValue(celkemProperty, sumCelkem);
    }

    @Override
    public Class getFkPropertyVoClazz(String fkPropName) {
        if ("doklFak_firma".equals(fkPropName) || "doklInt_firma".equals(fkPropName)
                || "doklSklad_firma".equals(fkPropName) || "doklObch_firma".equals(fkPropName)) {
            return Adresar.class;
        } else if ("doklFak_mistUrc".equals(fkPropName) || "doklObch_mistUrc".equals(fkPropName)) {
            return MistUrc.class;
        } else if ("vyrobce".equals(fkPropName)) {
            return Adresar.class;
        }
        return super.getFkPropertyVoClazz(fkPropName);
    }

    @Override
    public String getLokCiselnikName(String propName) {
        String lokCiselnikName;
        if ("doklFak_typPohybuK".equals(propName) || "doklInt_typPohybuK".equals(propName)
                || "doklSklad_typPohybuK".equals(propName) || "doklObch_typPohybuK".equals(propName)) {
            // Movement type codes for every document association are resolved through the document
            // BL under the plain name typPohybuK.
            lokCiselnikName = this.getDokladBL().getLokCiselnikName("typPohybuK");
        } else if ("doklObch_stavUzivK".equals(propName)) {
            lokCiselnikName = this.getDokladBL().getLokCiselnikName("stavUzivK");
        } else if ("cenik_typZasobyK".equals(propName)) {
            lokCiselnikName = "typZasoby";
        } else if("danEvidK".equals(propName)) {
        	DanovaEvidenceBLImpl danovaEvidenceBl = (DanovaEvidenceBLImpl) this.getVoBL(UctoFormConstants.VYS_DAN_EVID_ID);
        	lokCiselnikName = danovaEvidenceBl.getDanEvidCiselnik(false);
        }
        else {
            lokCiselnikName = super.getLokCiselnikName(propName);
        }
        return lokCiselnikName;
    }

    @Override
    public boolean isVoEditable(T pol) {
        // An item is editable only when both this BL and its accessor allow it. Deleting follows
        // the same rule below.
        return super.isVoEditable(pol) && this.createAccessor().isVoEditable(pol);
    }

    @Override
    public boolean isVoDeletable(T pol) {
        return super.isVoDeletable(pol) && this.createAccessor().isVoDeletable(pol);
    }

    @Override
    public boolean canImportProperty(T valueObject, String propertyName) {

        if(!super.canImportProperty(valueObject, propertyName)) {
            return false;
        }

        List<String> ucetniVlastnosti = Arrays.asList("dphMdUcet", "zklMdUcet", "dphDalUcet", "zklDalUcet", "typUcOp", "datUcto",
                "clenDph", "clenKonVykDph", "taxKey", "kopDphMdUcet", "kopZklMdUcet",
                "kopDphDalUcet", "kopZklDalUcet", "kopTypUcOp", "kopDatUcto", "kopClenDph", "kopClenKonVykDph", "kopTaxKey");

        // Non-accounting items reject both the accounting values and their copy flags on import.
        if(!valueObject.isUcetni() && ucetniVlastnosti.contains(propertyName)) {
            return false;
        }

        return true;
    }


	@Override
	public boolean isPropertyChangePossible(T vo, String propertyName, Object newPropertyValue) {
		boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
		if (!result) {
			return result;
		}
		Doklad doklad = vo.getDoklad();
		DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		Modul modul = dokladBL.getModul();
		// A reversal on the header, on the item or as a reversal item blocks every change,
		// whatever the map below says.
		boolean isStorno = vo.getDoklad().isStorno() || vo.isStorno() || vo.isStornoPol();
		if (isStorno || !isPropertyChangeableForNeimportTypPol(vo, propertyName)) {
			return false;
		}
		//obchozi pole pro editaci => specialni kotrola pres operace
		if ("skontoApplicable".equals(propertyName) && !createAccessor().canEditableSkontoApplicable(vo))	return false;

		// A new (not yet persistent) item always counts as not sent to EET, not paid and without a
		// helper document, so all three flags below are true for it.
		boolean bNeodeslanEET = !vo.isPersistent() || !dokladBL.isDokladOdeslanEet(doklad);
		boolean bNeuhrazen = !vo.isPersistent() || !dokladBL.isDokladUhrazenOrSparovan(doklad);
		boolean bNeuhrazenNeodeslanNemapomoc = bNeodeslanEET && bNeuhrazen && bNemaPomocny(vo, dokladBL, doklad);
		boolean isPoplatek = isPoplatek(vo);
		Map<String, Boolean> zakazovaneVlastnosti = new LinkedHashMap<>();
		// Price, quantity and amount fields stay editable only while the document is unpaid, not
		// sent to EET and has no helper document. They are never editable on a fee item (one with
		// a parent fee item).
		zakazovaneVlastnosti.put("cenik", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// On FAP the warehouse stays editable even after payment or EET sending, but still not on
		// a fee item.
		zakazovaneVlastnosti.put("sklad", !isPoplatek && (modul.isFap() || bNeuhrazenNeodeslanNemapomoc));
		zakazovaneVlastnosti.put("mnozMj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("mj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("cenHlad", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("cenaMj", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// The purchase price depends only on whether the item is a fee, not on the document state.
		zakazovaneVlastnosti.put("cenaMjNakup", !isPoplatek);
		zakazovaneVlastnosti.put("typCenyDphK", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("typSzbDphK", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("slevaPol", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("uplSlevaDokl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("slevaDokl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// Batch and expiry depend only on EET sending, so they stay editable on a paid document.
		zakazovaneVlastnosti.put("sarze", bNeodeslanEET);
		zakazovaneVlastnosti.put("expirace", bNeodeslanEET);
		zakazovaneVlastnosti.put("sazbaDphPuv", bNeodeslanEET && !isPoplatek);
		zakazovaneVlastnosti.put("skupPlneni", isSkupPlneniEditable(vo));
		zakazovaneVlastnosti.put("sumZkl", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumZklMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumDph", bNeuhrazenNeodeslanNemapomoc &&  !isPoplatek);
		zakazovaneVlastnosti.put("sumDphMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumCelkem",bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		zakazovaneVlastnosti.put("sumCelkemMen", bNeuhrazenNeodeslanNemapomoc && !isPoplatek);
		// In tax key mode the VAT accounts are never editable; they are filled from the tax key.
		if (isTaxKeyUsed()) {
			zakazovaneVlastnosti.put("kopDphDalUcet", false);
			zakazovaneVlastnosti.put("kopDphMdUcet", false);
			zakazovaneVlastnosti.put("dphDalUcet", false);
			zakazovaneVlastnosti.put("dphMdUcet", false);
		}
		// Listed properties take their answer from the map, even when the superclass allowed them.
		// A true value means the property may be changed. Properties not in the map keep the
		// superclass result.
		if (zakazovaneVlastnosti.containsKey(propertyName)) return zakazovaneVlastnosti.get(propertyName);
		return result;
	}

	private static <T extends PolDokl> boolean bNemaPomocny(T vo, DokladBLImpl dokladBL, Doklad doklad) {
		return !vo.isPersistent() || !dokladBL.hasPomocnyDoklad(doklad);
	}

	/**
	 * The item must first be editable at all. Items of an importable type may change any property.
	 * Other types may change only the names, accounting and note fields listed below.
	 */
	private boolean isPropertyChangeableForNeimportTypPol(T pol, String propertyName) {
		if (!createAccessor().isVoEditable(pol)) return false;
		if (hasImportovatelnyTypPolozky(pol)) return true;
		return getChangeablePropsForNotImportableItemType().contains(propertyName);
	}

	private boolean hasImportovatelnyTypPolozky(T pol) {
		return getImportovatelneTypyPolozky().contains(pol.getTypPolozkyK());
	}

	public List<String> getChangeablePropsForNotImportableItemType() {
		// A new fixed-size list is built on each call; add or remove on it throws
		// UnsupportedOperationException.
		List<String> changePropsForNotImportableItemType = Arrays.asList("nazev", "nazevA", "nazevB", "nazevC", "clenKonVykDph", "kopClenKonVykDph", "typUcOp", "kopTypUcOp", "zklMdUcet", "kopZklMdUcet", "zklDalUcet", "kopZklDalUcet", "dphMdUcet", "kopDphMdUcet", "dphDalUcet", "kopDphDalUcet", "clenDph", "kopClenDph", "datUcto", "kopDatUcto", "poznam", "kopKlice", "stitky", "stredisko", "kopStred", "cinnost", "kopCinnost", "zakazka", "kopZakazku", "taxKey", "kopTaxKey");
		return changePropsForNotImportableItemType;
	}

	/**
	 * Null-safe: a null item is not a fee.
	 */
	public boolean isPoplatek(PolDokl polDokl) {
		return polDokl != null && polDokl.getPoplatekParentPolDokl() != null;
	}

	/**
	 * Nastaví výchozí typ položky a výchozí typ ceny a sazby DPH.
	 */
	@Override
	public void setFormInfo(WSFormInfo formInfo) {
		super.setFormInfo(formInfo);
		// Without a module key nothing is set. lastTypCenyDphK then stays null, and new general or
		// catalogue items get a null price type.
		if (getModulKey() != null) {
			defaultTypPolozky = getDefaultTypPolozky();
			if (isDphSupported()) {
				lastTypCenyDphK = "typCeny.bezDph";
				lastTypSzbDphK = "typSzbDph.dphZakl";
			}
		}
	}

	/**
	 * Vrátí výchozí typ položky, nastavený podle modulu dokladu.
	 */
	public String getDefaultTypPolozky() {
		Modul modul = getModul();
		if (modul.isFav() || modul.isObchod()) {
			return "typPolozky.obecny";
		}
		if (modul.isFap()) {
			return "typPolozky.ucetni";
		}
		if (modul.isPhl() || modul.isZav() || modul.isFinance() || modul.isInt() || modul.isTxp() || modul.isTxz()) {
			return "typPolozky.ucetni";
		}
		if (modul.isSkl()) {
			return "typPolozky.katalog";
		}
		// An empty module has no default type, so callers can receive null. Any other module not
		// handled above throws.
		if (modul.isEmpty()) {
			return null;
		}
		throw modul.createUnsupportedOperationException();
	}

	/**
	 * Vrátí seznam typů položek, který je možné použít na hlavičce dokladu.
	 * Podle modulu je třeba filtrovat (katalogové položky lze přidat pouze na
	 * některé doklady).
	 */
	public List<String> getDostupneTypyPolozkyList() {
		List<String> typy = new ArrayList<>();
		Modul modul = getModul();
		if (modul.isFav() || modul.isFap() || modul.isPok()) {
			typy.add("typPolozky.obecny");
			typy.add("typPolozky.katalog");
			typy.add("typPolozky.ucetni");
			typy.add("typPolozky.text");
		} else if (modul.isObchod()) {
			typy.add("typPolozky.obecny");
			typy.add("typPolozky.katalog");
			typy.add("typPolozky.text");
		} else {
			// For modules without a choice the list holds only the default type, which is null for
			// an empty module.
			typy.add(getDefaultTypPolozky());
		}
		return typy;
	}

	/**
	 * Vrátí seznam typů položek, které je možné použít na hlavičce dokladu.
	 * Podle modulu je třeba filtrovat.
	 *
	 * @see #getDostupneTypyPolozkyList
	 */
	public String[] getDostupneTypyPolozky() {
		List<String> typy = getDostupneTypyPolozkyList();
		return typy.toArray(new String[typy.size()]);
	}

	public String getLastTypPolozky() {
		// Loaded lazily from the DB setting once. After any setLastTypPolozky call the flag is
		// set, so a stored null is not re-read and leads to the module default.
		if (!bLastTypPolozkyInitialized) {
			WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
			String typPolozkyK = settingHelper.getValueString(
					getLastPolDoklSettingKey());
			setLastTypPolozky(typPolozkyK, false);
		}
		return lastTypPolozkyK;
	}

	public void setLastTypPolozky(String typPolozkyK, boolean bStoreDbSetting) {
		this.lastTypPolozkyK = typPolozkyK;
		// The choice is persisted only on request; otherwise it lives only in this instance.
		if (bStoreDbSetting) {
			WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
			settingHelper.putValue(getLastPolDoklSettingKey(), typPolozkyK);
		}
		if (!bLastTypPolozkyInitialized) {
			bLastTypPolozkyInitialized = true;
		}
	}

	/**
	 * Nastaví přístupnost polí.
	 */
	@Override
	protected void initPropertiesActivityState() {

		Modul modul = getModul();
		// An empty module keeps the superclass accessibility.
		if (modul.isEmpty()) {
			super.initPropertiesActivityState();
		} else {
			boolean bObchod = modul.isObchod();

			boolean bUcto = modul.isUcetniSupported();
			boolean bZakazka = getUctoProject().isZakazkaSupported();
			boolean bStrediska = getUctoProject().isStrediskoSupported();
			boolean bCinnosti = getUctoProject().isCinnostSupported();
			boolean bCenaMjNakup = !modul.isObchodVydej();
			// Margin fields need a purchase price, so they are off for outbound trade documents.
			boolean bMarze = bCenaMjNakup && getUctoProject().isMinimalniMarzeSupported();

			boolean modulRezervovano = modul.isFav() || modul.isFap() || modul.isSkl() || modul.isObp();
			boolean modulStavSkladu = modul.isObchod() || modul.isPok() || modulRezervovano;
			boolean bStavSkladu = modulStavSkladu && getUctoProject().hasModulAccess("SKL");
			// Reserved quantity needs both stock access (SKL) and a module that reserves.
			boolean bRezervovano = bStavSkladu && modulRezervovano;
			// The array below alternates property name and activity flag, so every name needs
			// exactly one boolean after it.
			boolean isCenikAndSkladActive = !modul.isPhl() && !modul.isZav() && !modul.isTxp() && !modul.isTxz() && !modul.isInt();

			/**
			 * @formatter:off
			 */
			Object[] PROPERTIES_ACCESSIBILITY = {
					// persistentní nepřepsatelná metadata
					"id", true,
					"lastUpdate", true,
					"updatedBy", true,
					"createdBy", true,
					"createdDate", true,

					"ucetni", !bObchod,

					"modul", true,

					"kod", !modul.isPhl() && !modul.isZav(),
					"eanKod", true,
					"nazev", true,
					"nazevA", true,
					"nazevB", true,
					"nazevC", true,
					"cisRad", true,

					"typPolozkyK", true,
					"baleniId", true,
					"mnozBaleni", true,
					"mnozMj", true,

					"mnozMjPrijem", modul.isSkl(),
					"mnozMjVydej", modul.isSkl(),

					"typCenyDphK", true,
					"typSzbDphK", modul.isDphSazbySupported() || modul.isSkl(), "szbDph", modul.isDphSazbySupported(),
					"cenaMj", true,
					"slevaPol", isSlevaSupported(),
					"uplSlevaDokl", isSlevaSupported(),
					"skontoApplicable", modul.isSkontoSupported(),
					"sumZkl", true,
					"sumDph", modul.isDphSazbySupported(),
					"sumCelkem", true, "sumZklMen", true,
					"sumDphMen", modul.isDphSazbySupported(),
					"sumCelkemMen", true, "objem", true,
					"cenJednotka", true,

					"typVypCenyK", !bObchod && !modul.isSkl(),
					"cenaMjNakup", bCenaMjNakup && !modul.isSkl(),
					"cenaMjProdej", bCenaMjNakup,
					"cenaMjCenikTuz", bCenaMjNakup,

					"procZakl", !bObchod && !modul.isSkl(),
					"slevaMnoz", !bObchod && !modul.isSkl(),
					"zaokrJakK", !bObchod && !modul.isSkl(),
					"zaokrNaK", !bObchod && !modul.isSkl(),
					"sarze", !bObchod,
					"expirace", !bObchod,

					"datTrvan", !bObchod,
					"datVyroby", !bObchod,
					"stavUzivK", !bObchod && !modul.isSkl(),
					"objednatK", modul.isPpp() || modul.isNav() || modul.isObp() || modul.isObv(),

					"rezervovat", modul.isRezervaceSupported(),

					"mnozMjPlan", !bObchod || modul.isObp() || modul.isObv(),
					"mnozMjReal", !bObchod || modul.isObp() || modul.isObv(),
					"mnozMjZbyva", modul.isObp(),
					"vyrobce", modul.isObp(),

					"autoZaokr", !bObchod && !modul.isSkl() || modul.isObp(),

					"autogen", true,

					"poznam", true,

					"slevaDokl", isSlevaSupported(),
					"datVyst", true,

					"kopZklMdUcet", true,
					"kopZklDalUcet", true,

					"kopDphMdUcet", true,
					"kopDphDalUcet", true,

					"kopTypUcOp", true,
					"kopZakazku", bZakazka,
					"kopStred", bStrediska,
					"kopCinnost", bCinnosti,
					"kopKlice", true,
					"kopClenDph", true,

					"kopDatUcto", bUcto,
					"datUcto", bUcto,

					"storno", true,
					"stornoPol", true,

					"sklad", isCenikAndSkladActive,
					"stredisko", bStrediska,
					"cinnost", bCinnosti,
					"mena", true,
					// ---- ucetni
					"typUcOp", bUcto,
					"zklMdUcet", bUcto,
					"zklDalUcet", bUcto,

					"dphMdUcet", modul.isDphUctySupported(),
					"dphDalUcet", modul.isDphUctySupported(),

					"zakazka", bZakazka,
					"dodavatel", true,
					"clenDph", modul.isDphLegislativaSupported(),

					"dphPren", modul.isDphLegislativaSupported()
						&& getUctoProject().isDphCeskaRepublikaSupported(),
					"cenik", isCenikAndSkladActive,
					"cenHlad", modul.isCenovaHladinaSupported(),
					"mj", true,
					"mjObjem", true,
					"sazbaDph", modul.isDphSazbySupported(),
					"sazbaDphPuv", modul.isFav() || modul.isFap() || modul.isEetSupported(getUctoProject()),
					"vyrobniCislaOk", modul.isFav() || modul.isFap() || modul.isPok() || modul.isSkl(),
					"idPolDobropis", false,

					"idPolObchZdroj", true,
					"skupPlneni", modul.isFav() || modul.isFap(),

					"stitky", true,
					"source", true,
					"ekokomK", modul.isEkokomSupported(),
					"kopEkokom", modul.isEkokomSupported(),
					"clenKonVykDph", isKontrolnyVykazDphSupported(),
					"kopClenKonVykDph", isKontrolnyVykazDphSupported(),

					"ciselnyKodZbozi", isKontrolnyVykazDphSupported(),
					"druhZbozi", isKontrolnyVykazDphSupported(),

					// Minimální marže
					"marze", bMarze,
					"prirazka", bMarze,
					"minMarze", bMarze,
					"typVypoctuHlidatMinK", bMarze,

					// Stav skladu a rezervována položky
					"stavSkladu", bStavSkladu,
					"rezervovano", bRezervovano,

					"kopTaxKey", modul.isDphUctySupported(),
					"taxKey",modul.isDphUctySupported(),
			};
			/**
			 * @formatter:on
			 */
			putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
		}
	}

	public abstract T newPolDoklInstance(Doklad doklad);

	/**
	 * Při vytvoření nového záznamu VO nastavuje výchozí hodnoty.
	 */
	@Override
	public void initNewVoDefaults(T pol) throws WSDaoLocalizedException {
		super.initNewVoDefaults(pol);
		// With no remembered type the module default is used.
		String typPolozkyK = getLastTypPolozky();
		if (typPolozkyK == null) {
			typPolozkyK = defaultTypPolozky;
		}
		initNewVoDefaults(pol, typPolozkyK);
	}

	/**
	 * Při vytvoření nového záznamu VO nastavuje výchozí hodnoty.
	 */
	public void initNewVoDefaults(T pol, String typPolozkyK) {
		// A catalogue item without a price list item falls back to general, but only where general
		// is offered.
		if ("typPolozky.katalog".equals(typPolozkyK)
				&& pol.getCenik() == null
				&& getDostupneTypyPolozkyList().contains("typPolozky.obecny")) {
			typPolozkyK = "typPolozky.obecny";
		}
		pol.setTypPolozkyK(typPolozkyK);
		// Must come before initAllPolDoklDefaults so that copyDefaultsFromDoklad does not copy the
		// EKO-KOM key when the field is inactive.
		if (!isActiveProperty("kopEkokom")) 	pol.setKopEkokom(false);
		initAllPolDoklDefaults(pol, pol.getTypPolozkyK());
		// Credit notes and returns start at -1, others at 1. Only general and catalogue items get
		// this quantity.
		double mnozMj = isDobropisOrVratka(pol) ? -1 : 1;
		if ("typPolozky.obecny".equals(typPolozkyK)) {
			pol.setMnozMj(mnozMj);
		} else if ("typPolozky.katalog".equals(typPolozkyK)) {
			pol.setMnozMj(mnozMj);
		}
		// The line number continues after the document's highest one, e.g. highest 3 gives 4.
		fillNextCisloRadkyDatovePolozky(pol);
	}

	public boolean isDobropisOrVratka(T pol) {
		boolean bVratka = false;
		if (pol instanceof PolSklad) {
			String typPohybuSkladK = ((PolSklad)pol).getDoklSklad().getTypPohybuSkladK();
			bVratka = "typPohybuSklad.prijemVydejVratka".equals(typPohybuSkladK);
		}
		return getDokladBL().isDobropis(pol.getDoklad()) || bVratka;
	}

	@Override
	public boolean isDobropis(T pol) {
		// Only a negative quantity counts; zero is not a credit note.
		return pol.getMnozMj() < 0;
	}

	private void fillNextCisloRadkyDatovePolozky(T pol) {
		Doklad d = pol.getDoklad();
		int poradi = getMaxCisloRadkyDatovePolozky(d) + 1;
		pol.setCisRad(poradi);
	}

	/**
	 * Nastaví výchozí hodnoty podle typu položky a pro nepovinné údaje z
	 * hlavičky dokladu.
	 */
	public void initAllPolDoklDefaults(T pol, String typPolozkyK) {
		boolean bObecnaPol = "typPolozky.obecny".equals(typPolozkyK);
		boolean bKataPol = "typPolozky.katalog".equals(typPolozkyK);
		boolean bUcetniPol = "typPolozky.ucetni".equals(typPolozkyK);
		boolean bTextPol = "typPolozky.text".equals(typPolozkyK);
		boolean bOdpocetPol = "typPolozky.odpocetZalohy".equals(typPolozkyK)
				|| "typPolozky.odpocetZdd".equals(typPolozkyK);// odpocty z zaloh,z DZDD

		// Only general and catalogue items take the last used price type; other types get null.
		final String newTypCenyDphK = bObecnaPol || bKataPol ? lastTypCenyDphK : null;
		pol.setTypCenyDphK(newTypCenyDphK);

		// Text items copy nothing from the header.
		boolean bKop = !bTextPol;
		pol.setKopZklMdUcet(bKop);
		pol.setKopZklDalUcet(bKop);
		pol.setKopDphMdUcet(bKop);
		pol.setKopDphDalUcet(bKop);
		pol.setKopTypUcOp(bKop);
		pol.setKopStred(bKop);
		pol.setKopCinnost(bKop);
		pol.setKopClenDph(bKop);
		pol.setKopClenKonVykDph(bKop);
		pol.setKopZakazku(bKop);
		pol.setKopKlice(bKop);
		if (isTaxKeyUsed()) pol.setKopTaxKey(bKop);
		// Must run after the copy flags are set, because the copy checks each flag.
		initPolDoklDefaultsFromDoklad(pol, pol.getDoklad(), bTextPol);

		refreshUcetni(pol, pol.getDoklad().isUcetni(), pol.getTypPolozkyK());

		// Document discount applies only to general and catalogue items.
		if (isSlevaSupported()) 	pol.setUplSlevaDokl(bObecnaPol || bKataPol);
		// Under tax keys this overrides the VAT account flags set above to false, because the
		// accounts come from the tax key.
		if(isTaxKeyUsed()){
			pol.setKopDphDalUcet(false);
			pol.setKopDphMdUcet(false);
		}
		pol.setAutoZaokr(false);
		pol.setAutogen(false);
	}

	/**
	 * Převzít defaultní údaje z hlavičky dokladu.
	 */
	public void initPolDoklDefaultsFromDoklad(T pol, Doklad d, boolean bTextPol) {
		copyDefaultsFromDoklad(pol, d, bTextPol);
		// Text items get no VAT rate and no accounts. The rate is resolved first because the VAT
		// account choice depends on it.
		if (!bTextPol) {
			String typSzbDphK = copyDefaultSazbuDphFromDoklad(pol, d);
			copyUctyFromDoklad(pol, d, typSzbDphK);
		}
	}

	/**
	 * Převzít defaultní údaje z hlavičky dokladu.
	 */
	public void copyDefaultsFromDoklad(T pol, Doklad d, boolean bTextPol) {
		pol.setModul(d.getModul());
		refreshUcetni(pol, d.isUcetni(), bTextPol);

		pol.setSlevaDokl(d.getSlevaDokl());

		pol.setDatVyst(d.getDatVyst());

		// The accounting date is copied only when kopDatUcto is set.
		if (pol.isKopDatUcto()) pol.setDatUcto(d.getDatUcto());

		pol.setMena(d.getMena());

		if (!bTextPol) {
			if (pol.isKopTypUcOp()) 	pol.setTypUcOp(d.getTypUcOp());
			if (pol.isKopStred())	pol.setStredisko(d.getStredisko());
			if (pol.isKopCinnost()) pol.setCinnost(d.getCinnost());
			if (pol.isKopClenDph()) pol.setClenDph(d.getClenDph());
			if (pol.isKopClenKonVykDph()) 	pol.setClenKonVykDph(d.getClenKonVykDph());
			if (pol.isKopZakazku()) pol.setZakazka(d.getZakazka());
			if (pol.isKopEkokom()) 				pol.setEkokomK(d.getEkokomK());

			if(isTaxKeyUsed() && pol.isKopTaxKey()){
				// With no tax key for the header, null is stored and the accounts are filled from
				// null.
				TaxKey taxKey = TypSazby.from(pol).getTaxKey(d).orElse(null);
				pol.setTaxKey(taxKey);
				fillUctyByTaxKey(pol, taxKey);
			}
			// The header must then implement DanEvidable; otherwise the cast throws
			// ClassCastException.
			if (pol instanceof DanEvidablePolDokl) {
				DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
				if (polDe.isKopDanEvid()) {
					polDe.setDanEvidK(((DanEvidable)d).getDanEvidK());
				}
			}
		}
	}

	public void copyUctyFromDoklad(T pol, Doklad d, String typSzbDphK) {
		// ZAKLAD
		refreshZklUcty(pol, d.getPrimUcet(), d.getProtiUcet());

		// In tax key mode the VAT accounts come from the tax key, and only when kopTaxKey is set.
		// Otherwise they are picked from the header accounts by rate type.
		if (isDphUctySupported()) {
			if(isTaxKeyUsed()){
				if(pol.isKopTaxKey()){
					fillTaxKey(pol);
				}
			}else{
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d
					.getDphSniz2Ucet(), d.getDphZaklUcet(), typSzbDphK);
			}
		}
	}

	public String copyDefaultSazbuDphFromDoklad(T pol, Doklad d) {
		// The default rate is derived from the header, the item's price list item and its VAT
		// classification.
		String typSzbDphK = getDefaultTypSzbDph(pol, d, pol.getCenik(), pol.getClenDph(), null);
		return copySazbuDphFromDoklad(pol, d, typSzbDphK);
	}


    /** Podminka pro vyhledani polozky dokladu. */
    interface PolDoklMatcher<T extends PolDokl> {
        boolean match(T pol);
    }

    /** Nastavi na polozce sazbu DPH podle typu sazby z dokladu. */
    private String copySazbuDphFromDoklad(T pol, Doklad d, String typSzbDphK) {

        // A null type clears the rate object and sets the rate to 0. An unknown type throws before
        // the item is touched.
        SazbaDph sazbaDph = null;
        double szbDph = 0;
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphZakl();
                szbDph = d.getSzbDphZakl();
            }
            else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz();
                szbDph = d.getSzbDphSniz();
            }
            else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz2();
                szbDph = d.getSzbDphSniz2();
            }
            else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphOsv();
                // Exempt is always rate 0, whatever the doklad holds.
                szbDph = 0;
            }
            else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }

        pol.setSazbaDph(sazbaDph);
        pol.setTypSzbDphK(typSzbDphK);
        pol.setSzbDph(szbDph);

        return pol.getTypSzbDphK();
    }

    /** Nastavi na polozce puvodni sazbu DPH podle typu sazby z dokladu. */
    private void copySazbuDphPuvFromDoklad(T pol, Doklad d, String typSzbDphK) {

        // Same type mapping as copySazbuDphFromDoklad, but only the original rate object is set.
        SazbaDph sazbaDph = null;
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphZakl();
            }
            else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz();
            }
            else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphSniz2();
            }
            else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                sazbaDph = d.getSazbaDphOsv();
            }
            else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }

        pol.setSazbaDphPuv(sazbaDph);
    }

    
    /** Kopiruje i zvolene uctovani. */
    public void copySazbuDphAndUctyFromDoklad(T pol, String typSzbDphK) {        
        // Uses the item's own doklad. With a non-null type the item must already belong to a
        // doklad.
        copySazbuDphFromDoklad(pol, pol.getDoklad(), typSzbDphK);
        copyUctyFromDoklad(pol, pol.getDoklad(), typSzbDphK);
    }

    /**
     * Vytvori novou katalogovou polozku dokladu a vyplni ji podle ceniku a EAN kodu.
     * @param doklad doklad
     * @param cenik cenikova polozka
     * @param sklad sklad
     * @param eanCode EAN kod
     * @param count mnozstvi
     * @return vyplnena polozka dokladu
     */
    public T createPolozkaWithEanCode(Doklad doklad, Cenik cenik, Bsp sklad, String eanCode, double count) throws CenikBLImpl.CenikNotFoundException, WSDaoLocalizedException, WSDaoException, WSValidationException {
        T polDokl = newPolDoklInstance(doklad);
        initAllPolDoklDefaults(polDokl, "typPolozky.katalog");
        return fillPolozkaWithEanCode(polDokl, cenik, sklad, eanCode, count);
    }

    public T fillPolozkaWithEanCode(T polDokl, Cenik cenik, Bsp sklad, String eanCode, double count) throws WSValidationException {
        Integer cisloBaleni = CenikBLImpl.getCisloBaleni(cenik, eanCode);
        // A non-null package number means the EAN belongs to a package. The count then goes to
        // mnozBaleni, otherwise to mnozMj.
        boolean isBaleni = cisloBaleni != null;
        
        polDokl.setTypPolozkyK("typPolozky.katalog");
        // The old states are built empty (null or 0) rather than read from the item, so each
        // handler sees a change from an empty value. Quantity comes last, after type, cenik, sklad
        // and package are in place.
        WSPropertyState oldTypPolState = new WSPropertyState("typPolozkyK", "stara hodnota typu polozky", null);
        WSPropertyState newTypPolState = new WSPropertyState("typPolozkyK", "nova hodnota typu polozky", "typPolozky.katalog");
        postValTypPolozkyK(polDokl, oldTypPolState, newTypPolState);

        WSPropertyState oldCenikState = new WSPropertyState("cenik", "stara hodnota ceniku", null);
        WSPropertyState newCenikState = new WSPropertyState("cenik", "nova hodnota ceniku", cenik);
        polDokl.setCenik(cenik);
        postValCenik(polDokl, oldCenikState, newCenikState);

        if (sklad != null) {
            WSPropertyState oldSkladState = new WSPropertyState("sklad", "stara hodnota skladu", null);
            WSPropertyState newSkladState = new WSPropertyState("sklad", "nova hodnota skladu", sklad);
            polDokl.setSklad(sklad);
            postValSklad(polDokl, oldSkladState, newSkladState);
        }

        int oldBaleniId = polDokl.getBaleniId();
        // 0 stands for no package, the same value increasePolozkaCountIfExists looks for.
        int newBaleniId = isBaleni ? cisloBaleni.intValue() : 0;
        polDokl.setBaleniId(newBaleniId);
        postValidate("baleniId", oldBaleniId, newBaleniId,polDokl);

        if (!isBaleni) {
            polDokl.setMnozMj(count);
            WSPropertyState oldMnozstviState = new WSPropertyState("mnozMj", "stará hodnota mnozMJ", 0.0d);
            WSPropertyState newMnozstviState = new WSPropertyState("mnozMj", "nová hodnota mnozMJ", polDokl.getMnozMj());
            postValMnozMj(polDokl, oldMnozstviState, newMnozstviState);
        }

        if (isBaleni) {
            polDokl.setMnozBaleni(count);
            WSPropertyState oldPropState = new WSPropertyState("mnozBaleni", "stará hodnota mnozBaleni", 0);
            WSPropertyState newPropertyState = new WSPropertyState("mnozBaleni", "nová hodnota mnozBaleni", polDokl.getMnozBaleni());
            postValMnozBaleni(polDokl, oldPropState, newPropertyState);
        }

        return polDokl;
    }

    /**
     * Numbers the row before adding it to the doklad. The 1+1 action runs only when asked for and
     * applicable in AUTOMATIC mode. Sums are refreshed after it so they include any rows it
     * changes.
     */
    private void attachPolozkaWithDoklad(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl, boolean applyActions) {
        fillNextCisloRadkyDatovePolozky(polDokl);
        doklad.addPolDokl(polDokl);

        if (applyActions && dokladBLImpl.isJednaPlusJednaApplicable(doklad, JednaPlusJednaMode.AUTOMATIC)) {
            dokladBLImpl.applyJednaPlusJedna(doklad);
        }

        dokladBLImpl.refreshAllSumyByPolozky(doklad);
        doklad.setDirty(true);
    }

    /**
     * Pridani existujici polozky k dokladu a aktualizace souctu dokladu.
     */
    public void attachPolozkaWithDoklad(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl) {
        attachPolozkaWithDoklad(doklad, polDokl, dokladBLImpl, false);
    }

    /**
     * Pridani existujici polozky k dokladu, aktualizace souctu a spusteni akci nad dokladem (jednaPlusJedna).
     */
    public void attachPolozkaWithDokladAndApplyActions(Doklad doklad, T polDokl, DokladBLImpl dokladBLImpl) {
        attachPolozkaWithDoklad(doklad, polDokl, dokladBLImpl, true);
    }

    private void updateMassUpdateInfo(WSMassUpdateInfo updateInfo, String kod, int errorCount, String errorMessage) {
        // Adds one identical error per rejected item, with the doklad code appended. Example: 3
        // items of a locked doklad give 3 errors ending in " [kod]".
        List<ImportResultMessage> errorList = new ArrayList<ImportResultMessage>();

        for (int i = 0; i < errorCount; i++) {
            errorList.add(new ImportResultMessage(null, null, errorMessage + " [" + kod + "]", 0, null));
        }

        updateInfo.add(new WSMassUpdateInfo(errorCount, errorList));
    }

    @SuppressWarnings("unchecked")
    @Override
    public WSMassUpdateInfo massUpdateXML(Map<String, Object> newValues, List<Integer> ids, Map<String, Map<String, String>> params) throws WSBusinessException {
        DocumentBuilder db;
        try {
            db = WSXMLLoader.newDocumentBuilder(false);
        } catch (Exception e) {
            throw new WSBusinessException(e);
        }

        final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        final XmlImporter<Doklad> importer = (XmlImporter<Doklad>) ImporterFactory.createXmlImporter(dokladBL, false, true);
        importer.ctx().changeDefaultObdobiFrom(dokladBL);
        
        try {
            final WSMassUpdateInfo updateInfo = new WSMassUpdateInfo();

            // polozky seskupene podle dokladu; bezpolozkove a zamcene doklady se preskoci
            final List<T> pols = findByPks(ids, false);
            Map<Doklad, List<T>> polsByDoklad = WSValueObjectUtils.groupByKey(pols, pol -> pol.getDoklad());
            List<T> polsFiltered = new ArrayList<T>();

            for (Map.Entry<Doklad, List<T>> entry : polsByDoklad.entrySet()) {
                Doklad doklad = entry.getKey();

                if (doklad.isBezPolozek()) {
                    updateMassUpdateInfo(updateInfo, doklad.getKod(), entry.getValue().size(), getMessage("importXmlDokladJeBezpolozkovy", "Doklad je bezpoložkový. Položky není možné měnit jednotlivě."));
                } else if (dokladBL.isDokladZamknut(doklad)) {
                    updateMassUpdateInfo(updateInfo, doklad.getKod(), entry.getValue().size(), getMessage("importXmlJeZamceno", "Záznam je zamčený."));
                } else {
                    polsFiltered.addAll(entry.getValue()); // vse OK
                }
            }

            Document doc = importer.createMassUpdateDocument(db);

            for (T pol : polsFiltered) {
                // The DokladBL for the update element comes from each item's own doklad, not from
                // this class. Each item gets its own doklad element holding a single item.
                PolDoklBL polDoklBL = dokladBL.getPolDoklBL(pol.getDoklad());
                DokladBL correctDokladBL = polDoklBL.getDokladBL();
                Node polozkyNode = importer.appendUpdateElement(doc.getDocumentElement(), correctDokladBL, pol.getDoklad()).appendChild(doc.createElement(correctDokladBL.getPolozkyDokladuPropertyName()));
                Node polNode = importer.appendUpdateElement((Element) polozkyNode, this, pol); // hlavicka polozky

                // Fresh elements are created for every item, because a DOM node can have only one
                // parent.
                for (Element element : createElementsForValues(newValues, params, doc)) {
                    polNode.appendChild(element);
                }
            }

            importer.massUpdate(doc);
            // The reported count is the number of items sent to import. Import errors come from
            // the importer context.
            updateInfo.add(new WSMassUpdateInfo(polsFiltered.size(), importer.ctx().data().errorList()));

            return updateInfo;
        } finally {
            // The importer is disposed even when the import throws.
            importer.dispose();
        }
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        Set<String> set = super.listMassUpdateProperties();

        // Accounting properties are offered only with the MenitZauctovani privilege. For FAV or
        // FAP with the API parameter on, a side the module does not support still offers its copy
        // flags.
        if (
            getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.MenitZauctovani)
        ) {
            boolean editMaDatiDalAPI = (getModul().isFav() || getModul().isFap())
                && getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_MA_DATI_DAL_POLOZKY_API);
            if (isPrijemSupported()) {
                set.addAll(createDalProperties());
            } else if (editMaDatiDalAPI) {
                set.add("kopZklDalUcet");
                set.add("kopDphDalUcet");
            }

            if (isVydejSupported()) {
                set.addAll(createMdProperties());
            } else if (editMaDatiDalAPI) {
                set.add("kopZklMdUcet");
                set.add("kopDphMdUcet");
            }

            if (getModul().isSkl() || getModul().isObchod()) {
                set.add("datUcto");
                set.add("kopDatUcto");
            }
        }

        if (
            getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.MenitTuo)
        ) {
            set.add("typUcOp");
            set.add("kopTypUcOp");
        }

        set.add("sklad");
        set.add("baleniId");

        set.add("stredisko");
        set.add("kopStred");

        set.add("cinnost");
        set.add("kopCinnost");

        set.add("zakazka");
        set.add("kopZakazku");

        set.add("ekokomK");
        set.add("kopEkokom");

        set.add("clenDph");
        set.add("kopClenDph");

        set.add("clenKonVykDph");
        set.add("kopClenKonVykDph");

        // The VAT rate type cannot be mass-changed in the warehouse module.
        if (!getModul().isSkl()) {
            set.add("typSzbDphK");
        }

        set.add("typCenyDphK");
        set.add("uplSlevaDokl");
        set.add("slevaPol");
        set.add("objednatK");
        set.add("skupPlneni");
        set.add("poznam");

        set.add("kopTaxKey");
        set.add("taxKey");

        return set;
    }

    @Override
    protected Map<String, String> getKopirovatPropNamesMap() {
        // Maps each value to its copy flag. Keep it in step with the pairs offered in
        // listMassUpdateProperties.
        Map<String, String> map = super.getKopirovatPropNamesMap();
        map.put("typUcOp", "kopTypUcOp");
        map.put("zklDalUcet", "kopZklDalUcet");
        map.put("dphDalUcet", "kopDphDalUcet");
        map.put("zklMdUcet", "kopZklMdUcet");
        map.put("dphMdUcet", "kopDphMdUcet");
        map.put("datUcto", "kopDatUcto");
        map.put("stredisko", "kopStred");
        map.put("cinnost", "kopCinnost");
        map.put("zakazka", "kopZakazku");
        map.put("ekokomK", "kopEkokom");
        map.put("clenDph", "kopClenDph");
        map.put("clenKonVykDph", "kopClenKonVykDph");
        map.put("taxKey", "kopTaxKey");
        return map;
    }

    public void removeHotoveZakazkyAndFireWarning(Set<T> polozkyDokladu, ZakazkaBLImpl zakazkaBL, boolean isApi) {

        // Rows whose zakazka is copied from the doklad are left alone. Any other row with a
        // non-editable zakazka gets warning 110 and loses its zakazka. The passed items are
        // changed in place.
        polozkyDokladu.stream()
            .filter(polDokl -> !polDokl.isKopZakazku() && !zakazkaBL.isZakazkaMenitelna(polDokl.getZakazka()))
            .forEach(polDokl -> {
                // The two messages take the row number and zakazka in opposite order, matching
                // their placeholders.
                fireValidationResult(
                        "zakazka",
                        WSValidationConstants.WARNING_SEVERITY,
                        isApi
                            ? getMessage("zakazkaOdebranaPolozkaApi", "Na položce č. %p zdrojového dokladu byla vyplněna hotová zakázka %p, která bude z nově vytvořeného dokladu odebrána.", new Object[]{Integer.valueOf(polDokl.getCisRad()), polDokl.getZakazka()})
                            : getMessage("zakazkaOdebranaNaPolozce", "• zakázka %p na položce č. %p\n", new Object[]{polDokl.getZakazka(), Integer.valueOf(polDokl.getCisRad())}));
                polDokl.setZakazka(null);
            });

    }

    public boolean isSkupPlneniEditable(final T pol) {
        // Deduction rows never allow skupPlneni to be edited.
        return !Arrays.asList("typPolozky.odpocetZdd", "typPolozky.odpocetZalohy")
                .contains(pol.getTypPolozkyK());
    }

    /**
     * Navysi mnozstvi existujici polozky dokladu odpovidajici ceniku, EAN kodu nebo baleni.
     *
     * @return Existujici polozka, ktere se navysilo mnozstvi. <code>null</code>
     *         v opacnem pripade.
     */
    public T increasePolozkaCountIfExists(DokladBLImpl dokladBLImpl, Doklad doklad, Cenik cenik, String eanCode, double count) throws WSValidationException {
        // A given cenik takes precedence over the EAN. Without a cenik, eanCode must not be null.
        final PolDoklMatcher<PolDokl> polozkaMatcher = (cenik != null)
                ? new PolDoklMatcher<PolDokl>() {

                    @Override
                    public boolean match(PolDokl polDokl) {
                        return cenik.equalsIgnoreVersion(polDokl.getCenik());
                    }

                }
                : new PolDoklMatcher<PolDokl>() {

                    @Override
                    public boolean match(PolDokl polDokl) {
                        return eanCode.equals(polDokl.getEanKod());
                    }

                };

        for (PolDokl polozka : doklad.getPolozkyDokladu()) {
            
            // Only rows without a package (baleniId 0) get mnozMj raised. The first matching row
            // wins, and the method returns after one change.
            if (polozkaMatcher.match(polozka) && (polozka.getBaleniId() == 0) ) {
                double mnozMj = polozka.getMnozMj();
                polozka.setMnozMj(mnozMj + count);

                // The old state holds the real previous quantity, so the handler sees the actual
                // change.
                WSPropertyState oldPropState = new WSPropertyState("mnozMj", "stará hodnota mnozMJ", mnozMj);
                WSPropertyState newPropState = new WSPropertyState("mnozMj", "nová hodnota mnozMJ", polozka.getMnozMj());
                postValMnozMj((T) polozka, oldPropState, newPropState);

                dokladBLImpl.refreshAllSumyByPolozky(doklad);
                doklad.setDirty(true);

                return (T) polozka;
            } else {
                // pokud je baleni 2,3, nebo X, tak hledat zda obsahuje cenik tento EAN
                // pokud ano, pridej pocet baleni v polozce + count
                Cenik cenikPolozka = polozka.getCenik();
                Integer cisloBaleni = CenikBLImpl.getCisloBaleni(cenikPolozka, eanCode);
                if (cenikPolozka != null && cisloBaleni != null) {
                    if (polozka.getBaleniId() == cisloBaleni.intValue()) {
                        double mnozBal = polozka.getMnozBaleni();
                        polozka.setMnozBaleni(mnozBal + count);

                        WSPropertyState oldPropState = new WSPropertyState("mnozBaleni", "stará hodnota mnozBaleni", mnozBal);
                        WSPropertyState newPropertyState = new WSPropertyState("mnozBaleni", "nová hodnota mnozBaleni", polozka.getMnozBaleni());
                        postValMnozBaleni((T) polozka, oldPropState, newPropertyState);

                        dokladBLImpl.refreshAllSumyByPolozky(doklad);
                        doklad.setDirty(true);

                        return (T) polozka;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public void create(T transientPolDokl) throws WSStaleStateException, WSDaoException {
        // Items are never created, saved or deleted on their own here, only through their doklad.
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneVytvorit", "Položku dokladu není možné samostatně vytvořit."));
    }

    @Override
    public void update(T transientPolDokl) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneUlozit", "Položku dokladu není možné samostatně uložit."));
    }

    @Override
    public void delete(T persistentPolDokl) throws WSStaleStateException, WSDaoException {
        throw new UnsupportedOperationException(getMessage("polDoklNeniMozneSmazat", "Položku dokladu není možné samostatně smazat."));
    }

    public void refreshMnozMjReal(List<T> pols) throws WSBusinessException {
        if (pols == null || pols.isEmpty()) {
            return;
        }

        VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        Map<T, PolObch> polObchMap = null;
        String typVazbySady = null;
        // The first item's module picks the link type for the whole list. FAV and FAP use the
        // invoice link, warehouse uses the warehouse link, and any other module changes nothing.
        Modul modul = getModul(pols.get(0));

        if (modul.isFav() || modul.isFap()) {
            polObchMap = vazbaBL.findPolozky(pols, "typVazbyDokl.obchod_faktura_pol");
        } else if (modul.isSkl()) {
            typVazbySady = "typVazbyDokl.obchod_sklad_pol";
            polObchMap = vazbaBL.findPolozky(pols, "typVazbyDokl.obchod_sklad_pol");
        }

        if (WSUtils.isNotEmpty(polObchMap)) {
            // Groups rows per order item. The LinkedHashMap keeps the order in which they were
            // found.
            Map<PolObch, List<T>> polObchMapInverted = new LinkedHashMap<PolObch, List<T>>();

            for (Map.Entry<T, PolObch> entry : polObchMap.entrySet()) {
                polObchMapInverted.computeIfAbsent(entry.getValue(), k -> new ArrayList<>()).add(entry.getKey());
            }

            for (Map.Entry<PolObch, List<T>> entry : polObchMapInverted.entrySet()) {
                List<T> polDokls = entry.getValue();
                PolObch polObch = entry.getKey();

                // A set in a warehouse link is not reduced row by row. It is reduced once, only
                // when no other row of the doklad outside pols still links to it. The other rows
                // are taken from the first item's doklad.
                if (getModul(polDokls.get(0)).isSkl() && typVazbySady != null && isCenikSada(polObch)) {
                    List<PolDokl> vsechnyPolDokl = new ArrayList<PolDokl>(pols.get(0).getDoklad().getPolozkyDokladu());
                    List<PolDokl> zbyvajiciPolozky = (List) WSUtils.subtract(vsechnyPolDokl, pols);
                    boolean existujiDalsiVazby = vazbaBL.existVazba(polObch, zbyvajiciPolozky, typVazbySady);

                    if (!existujiDalsiVazby) {
                        List<VazbaDokl> vazby = vazbaBL.findVazby(polDokls.get(0), typVazbySady);

                        // Subtracts the amount only when the first row has exactly one set link
                        // and that amount is non-zero. The result is floored at 0.
                        if (vazby != null && vazby.size() == 1 && vazby.get(0).getCastka() != 0.0) {
                            polObch.setMnozMjReal(Math.max(polObch.getMnozMjReal() - vazby.get(0).getCastka(), 0));
                        }

                    }

                    // Skips the per-row subtraction below for sets.
                    continue;
                }

                for (T pol : polDokls) {
                    // In the warehouse module a row with zero mnozMj counts with its planned
                    // quantity. Example: real 5, row 7 gives max(5 - 7, 0) = 0, never negative.
                    double mnozMj = (pol.getMnozMj() == 0.0 && modul.isSkl() ? pol.getMnozMjPlan() : pol.getMnozMj());
                    polObch.setMnozMjReal(Math.max(polObch.getMnozMjReal() - mnozMj, 0));
                }
            }
        }
    }

    @FunctionalInterface
    interface TypSazbyDphPropGetter extends Function<TypSazbyDph, String> {}

    public void beforeDelete(List<T> pols) throws WSBusinessException {
        // Text items carry no quantity and do not count toward triggering the refresh. The refresh
        // itself still receives the whole list.
        List<T> polsWithMnozMj = pols.stream().filter(p -> !"typPolozky.text".equals(p.getTypPolozkyK())).collect(Collectors.toList());
        boolean parovaniObchodSupported = ((DokladBLImpl) getDokladBL()).isParovaniObchodSupported();

        // Runs only when at least one non-text item exists, business pairing is supported, and
        // this module is not the business module itself.
        if (WSUtils.isNotEmpty(polsWithMnozMj) && parovaniObchodSupported && !getModul().isObchod()) {
            refreshMnozMjReal(pols);
            VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
            // All items are taken to belong to the first item's document. The list is non-empty
            // here because the filtered list is.
            Doklad doklad = pols.get(0).getDoklad();
            List<VazbaDokl> vazby = vazbaBL.findVazby(doklad, new String[]{"typVazbyDokl.obchod_faktura_hla", "typVazbyDokl.obchod_sklad_hla"});
            if (WSUtils.isNotEmpty(vazby)) {
                // Only the first matching link is followed to refresh the business document's user
                // state.
                DoklObch doklObch = (DoklObch) vazbaBL.findNavazanyZaznam(doklad, vazby.get(0));
                if ( doklObch != null) {
                    ((DokladBLImpl) getDokladBL()).refreshStavUzivK(doklObch);
                }
            }
        }

        // Per-item cleanup runs after the pairing refresh.
        for (T pol : pols) {
            beforeDelete(pol);
        }

    }

    @Override
    public void beforeDelete(T odstranovanaPol) throws WSDaoException {
        // Only advance and tax-document deduction items can own a deduction link whose purposes
        // need removing.
        if ("typPolozky.odpocetZalohy".equals(odstranovanaPol.getTypPolozkyK())
                || "typPolozky.odpocetZdd".equals(odstranovanaPol.getTypPolozkyK())) {
            VazbaDoklBLImpl vazbaDoklBL = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
            DoklInt intKr = vazbaDoklBL.findKrOdpoctu(odstranovanaPol);
            if (intKr != null) {
                DoklIntBLImpl doklIntBL = (DoklIntBLImpl) getVoBL(UctoFormConstants.DOKLINT_MODULFREE_ID);
                doklIntBL.deleteNavazaneUcely(intKr);
            }
        }
    }

    @Override
    public void throwIfNotStornable(T persistentPolDokl) throws StornoSuppressedException, WSDaoException {
        // Validation only: prepare throws StornoSuppressedException when cancelling is not
        // allowed. The cache is never persisted.
        StornoCache cache = new StornoCache();
        StornoPolDokl stornoPolDokl = new StornoPolDokl(getDokladBL(), cache);
        stornoPolDokl.setMasterStorno(true);
        stornoPolDokl.setIndividualStorno(true);
        stornoPolDokl.prepare(persistentPolDokl);
    }

    @Override
    public void storno(T persistentPolDokl) throws StornoSuppressedException, WSDaoException {
        // The privilege is checked before any transaction is opened.
        if (!getUctoProject().hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno))
            throw new WSBusinessRTException(getMessage("polDoklStornoNeopraven", "Neoprávněný pokus o stornování položky dokladu."));

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            StornoCache cache = new StornoCache();
            StornoPolDokl stornoPolDokl = new StornoPolDokl(getDokladBL(), cache);
            stornoPolDokl.setMasterStorno(true);
            stornoPolDokl.setIndividualStorno(true);
            stornoPolDokl.prepare(persistentPolDokl);
            // Toggles the state: an active item is cancelled, a cancelled one is restored.
            boolean storno = !persistentPolDokl.isStorno();
            stornoPolDokl.setStorno(storno);
            // resultTx becomes true only after persisting, so any exception makes the finally
            // block end the transaction as failed.
            cache.persist(this);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    @Override
    public void refresh(T persistentObject) throws WSDaoException {
        super.refresh(persistentObject);
        // Serial numbers cached on the item are dropped after reload so stale values are not
        // reused.
        persistentObject.getVyrobniCislaCache().clear();
    }

    public void overVazbyBeforeDelete(T polDokl) throws WSBusinessException, WSDaoException {
        VazbaDoklBLImpl vazbaDoklBLImpl = (VazbaDoklBLImpl) getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
        if (vazbaDoklBLImpl.existForbiddenVazbaForDelete(polDokl)) {
            throw new WSBusinessException(getMessage("polDoklNelzeSmazatVazba", "Nelze smazat položku dokladu, protože je ve vazbě."));
        }
    }

    public boolean hasVazbaKrOpoctu(T polDokl) throws WSDaoException {
        if (!"typPolozky.odpocetZalohy".equals(polDokl.getTypPolozkyK()) && !"typPolozky.odpocetZdd".equals(polDokl.getTypPolozkyK())) {
            return false;
        }
        VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
        return vazbaBL.existVazba(polDokl, true, new String[]{"typVazbyDokl.KROdpoctu"});
    }

    @Override
    public DokladBL getDokladBL() {
        // The document BL is found by mapping this item form id to its document form id.
        return (DokladBL) getVoBL(WSFormInfoSettings.getDoklFormIdFromPolDoklFormId(getFormId()));
    }

    public String getLastPolDoklSettingKey() {
        // For a module code ABC the key is "polDoklABC.typPolozkyK.lastValue".
        return "polDokl" + getModul().getKod() + ".typPolozkyK.lastValue";
    }

    @Override
    public boolean isDphRequired(T pol) throws WSDaoException {
        // False when VAT is unsupported, the item is text, or the document's company is not a VAT
        // payer.
        return isDphSupported() ? !isTypTextova(pol) && getDokladBL().isPlatceDph(pol.getDoklad()) : false;
    }

    public boolean isKontrolnyVykazDphSupported() {
        return getModul().isDphLegislativaSupported();
    }

    @Override
    public boolean isSlevaSupported() {
        Modul modul = getModul();
        return modul.isSlevaSupported();
    }

    @Override
    public boolean isSlevaSupported(T pol) {
        Modul modul = getModul();
        boolean supported = isSlevaSupported();
        if (supported) {
            supported &= isTypObecnaOrKatalogova(pol);
        }
        // In the cash module a discount is allowed only on receipts.
        if (supported && modul.isPok()) {
            supported &= isTypPohybuPrijem(pol);
        }
        return supported;
    }

    @Override
    public boolean isCenaMjNakupSupported(T pol) {
        Modul modul = getModul();
        String typPohybuK = pol.getTypPohybuK();
        String typPolozkyK = pol.getTypPolozkyK();
        boolean supported = true;
        // Purchase price applies only to catalog items, and in the cash module only to receipts.
        if (
            "typPolozky.katalog".equals(typPolozkyK) &&
                ( modul.isFav()
                    || (modul.isPok() && "typPohybu.prijem".equals(typPohybuK))
                    || modul.isPpp()
                    || modul.isNav()
                    || modul.isObp())
        ) {
            supported = true;
        } else {
            supported = false;
        }
        return supported;
    }

    @Override
    public boolean isMarzeSupported(T pol) {
        // Margin is available exactly where purchase price is.
        return isCenaMjNakupSupported(pol);
    }

    public boolean isCenovaHladinaSupported(T pol) {
        if (isActiveProperty("cenHlad") && !isLicenseRestrictedProperty("cenHlad")) {
            Modul modul = getModul();
            String typPohybuK = pol.getTypPohybuK();
            String typPolozkyK = pol.getTypPolozkyK();
            // Non-stock items get an empty string, so the stock-module condition cannot match for
            // them.
            String typPohybuSkladK = pol instanceof PolSklad ? ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK() : "";
            boolean supported = false;
            // Unlike purchase price, any item with a price-list entry qualifies, not just catalog
            // items.
            if (("typPolozky.katalog".equals(typPolozkyK) || pol.getCenik() != null)
                    && ( modul.isFav()
                    || modul.isPpp()
                    || modul.isNav()
                    || modul.isObp()
                    || (modul.isPok() && "typPohybu.prijem".equals(typPohybuK))
                    || (modul.isSkl() && "typPohybuSklad.vydejProFakRucne".equals(typPohybuSkladK)))) {
                supported = true;
            } else {
                supported = false;
            }
            return supported;
        }
        return false;
    }

    @Override
    public boolean isCenotvorbaSupported() {
        Modul modul = getModul();
        return modul.isFav() || modul.isPok();
    }

    @Override
    public boolean isPoplatkySupported() {
        return getModul().isPoplatkySupported();
    }

    public PoplatkyHelper<T> getPoplatkyHelper() {
        return new PoplatkyHelper<>(this);
    }

    @Override
    public boolean isSadaSupported(PolDokl polDokl) {
        // Uses the item's own module rather than this BL's module.
        Modul modul = new Modul(polDokl.getModul());
        boolean bSadaSupported = modul.isFav()
            || (modul.isPok() && "typPohybu.prijem".equals(polDokl.getTypPohybuK()))
            || modul.isPpp()
            || modul.isNav()
            || modul.isObp();

        return bSadaSupported;
    }

    public boolean isVyrobniCislaSupported() {
        if (!getUctoProject().isVyrobniCislaSupported()) {
            return false;
        }

        Modul modul = getModul();
        return modul.isFav() || modul.isFap() || modul.isSkl() || modul.isPok();
    }

    public boolean isBudeVygenerovanSkladovyDoklad(T polDokl) {
        Modul modul = getModul();
        boolean zdrojProSkl = false;
        boolean generovatSkl = false;
        if (polDokl instanceof PolFak) {
            zdrojProSkl = ((PolFak) polDokl).isZdrojProSkl();
            generovatSkl = ((PolFak) polDokl).getDoklFak().isGenerovatSkl();
        } else if (polDokl instanceof PolInt) {
            zdrojProSkl = ((PolInt) polDokl).isZdrojProSkl();
            generovatSkl = ((PolInt) polDokl).getDoklInt().isGenerovatSkl();
        } else if (polDokl instanceof PolSklad) {
            // For stock items only receipts are a source, and generation happens only for
            // production receipts.
            zdrojProSkl = "typPohybu.prijem".equals(polDokl.getTypPohybuK());
            generovatSkl = "typPohybuSklad.prijemVyrob".equals(((PolSklad) polDokl).getDoklSklad().getTypPohybuSkladK());
        }

        Cenik cenik = polDokl.getCenik();
        return (cenik != null)
            && zdrojProSkl
            && generovatSkl
            && isTypKatalogova(polDokl)
            && (modul.isFav() || modul.isFap() || modul.isPok() || modul.isSkl())
            && polDokl.getSklad() != null
            && CenikBLImpl.isSkladove(cenik);
    }

    public boolean isSkladovyPrijem(T p) {
        // True for an issue with positive quantity or a receipt with negative quantity. Zero
        // quantity is never true.
        return (isTypPohybuVydej(p) && p.getMnozMj() > 0) || (isTypPohybuPrijem(p) && p.getMnozMj() < 0);
    }

    public boolean isMuzeBytVygenerovanSkladovyDoklad(T p) {
        return isBudeVygenerovanSkladovyDoklad(p);
    }

    public PolDoklDao getPolDoklDao() {
        return new PolDoklDao(getDao());
    }

    @Override
    public VyrobniCislaHelper<T> getVyrobniCislaHelper() {
        return new VyrobniCislaHelper<>(this);
    }

    public int getMaxCisloRadkyDatovePolozky(Doklad d) {
        // Returns 0 when the document has no data items. Text and other non-data items are not
        // counted.
        int maxCisRad = 0;
        List<PolDokl> datovePolozky = d.getDatovePolozkyDokladu();
        for (PolDokl p : datovePolozky) {
            if (p.getCisRad() > maxCisRad) {
                maxCisRad = p.getCisRad();
            }
        }
        return maxCisRad;
    }

    @Override
    public String getDefaultTypSzbDph(T pol, Doklad d, Cenik cenik, ClenDph clenDph, String defaultTypSzbDph) {
        if (!isDphSupported()) {
            return null;
        }
        String typSzbDphK = null;

        // Reverse charge wins over the price list, the explicit default and the cached value.
        if (isPolozkaReverseCharge(pol, d, clenDph)) {
            typSzbDphK = "typSzbDph.dphOsv";
        } else if (cenik != null) {
            try {
                PolDokl poplatekParentPolDokl = pol.getPoplatekParentPolDokl();
                if (poplatekParentPolDokl != null) {
                    Poplatek poplatek = getPoplatkyHelper().findPoplatek(pol.getCenik(), poplatekParentPolDokl.getCenik());
                    // A fee item takes its parent's rate type only when the fee is set to inherit
                    // it. Otherwise the rate comes from the price list.
                    if (poplatek != null && poplatek.isParentTypSzbDph()) {
                        typSzbDphK = poplatekParentPolDokl.getTypSzbDphK();
                    }
                }

                if (typSzbDphK == null) {
                    typSzbDphK = getTypSzbDphK(cenik, d);
                }
            } catch (WSDaoException e) {
                LOG.error("Chyba při čtení typů sazeb DPH", e);
                typSzbDphK = cenik.getTypSzbDphK();
            }
        } else if (defaultTypSzbDph != null) {
            typSzbDphK = defaultTypSzbDph;
        } else {
            // The fallback order is basic, reduced, second reduced, then exempt, taking the first
            // rate the document has. If it has none, the cache stays null and is tried again next
            // call.
            if (lastTypSzbDphK == null) {
                if (d.getSazbaDphZakl() != null) {
                    lastTypSzbDphK = "typSzbDph.dphZakl";
                } else if (d.getSazbaDphSniz() != null) {
                    lastTypSzbDphK = "typSzbDph.dphSniz";
                } else if (d.getSazbaDphSniz2() != null) {
                    lastTypSzbDphK = "typSzbDph.dphSniz2";
                } else if (d.getSazbaDphOsv() != null) {
                    lastTypSzbDphK = "typSzbDph.dphOsv";
                }
            }
            typSzbDphK = lastTypSzbDphK;
        }
        // Any result whose rate the document does not carry becomes null. An unrecognised key
        // throws IllegalArgumentException, so every branch above must yield one of the four known
        // keys or null.
        typSzbDphK = correctTypSzbDph(d, typSzbDphK);
        return typSzbDphK;
    }

    public boolean isPolozkaReverseCharge(T pol, Doklad d, ClenDph clenDph) {
        Stat statDph = d.getStatDph();
        NastaveniReadOnly nast = getUctoProject().getNastaveniReadOnly();
        Stat statOdberatele = ((DokladBLImpl) getDokladBL()).getStatFirmyProDph(d);
        boolean platceDph = getDokladBL().isFirmaPlatceDph(d);
        final String typObchoduK = ClenDphBLImpl.getTypObchoduK(statDph, statOdberatele, platceDph, nast,
                s -> getUctoProject().isStatClenEu(s, d), pol.getTypUcOp());
        // A receipt from an EU VAT payer is always reverse charge.
        if ("typPohybu.prijem".equals(d.getTypPohybuK()) && "typObchodu.EUplatce".equals(typObchoduK)) {
            return true;
        }
        // In foreign trade, the issue side is reverse charge only for items whose performance code
        // has no effect. The receipt side and the business module always are.
        if ("typObchodu.cizina".equals(typObchoduK)) {
            Modul modul = Modul.of(d.getModul());
            if (modul.isFakturaceOrTaxVydej() || (modul.isPok() && "typPohybu.vydej".equals(d.getTypPohybuK()))) {
                if (pol.getTypUcOp() != null && "kodPlneni.bezVlivu".equals(pol.getTypUcOp().getKodPlneniK())) {
                    return true;
                }
            } else if (modul.isFakturaceOrTaxPrijem() || (modul.isPok() && "typPohybu.prijem".equals(d.getTypPohybuK()))) {
                return true;
            } else if (modul.isObchod()) {
                return true;
            }
        }
        // Checked last; covers reverse charge defined by the VAT classification for the movement
        // type.
        if (ClenDphBLImpl.isPrenesenaDanovaPovinnost(clenDph, d.getTypPohybuK())) {
            return true;
        }
        return false;
    }

    /**
     * The date is the rate date, else the original tax point for accounting documents, else the
     * issue date. Without any date the default is returned and no lookup is made.
     */
    private String getPropSazbyDph(Doklad doklad, Cenik cenik, TypSazbyDphPropGetter getter, Supplier<String> defaultValue) throws WSDaoLocalizedException {
        Calendar datumProDPH = doklad.getDatSazbyDph();
        if (datumProDPH == null) {
            datumProDPH = doklad.isUcetni() && doklad.getDuzpPuv() != null ? doklad.getDuzpPuv() : doklad.getDatVyst();
        }
        if (datumProDPH == null) {
            return defaultValue.get();
        }

        Stat stat = doklad.getStatDph();
        // With no VAT country, the legislative country is used only for a VAT payer. Otherwise the
        // lookup runs with a null country.
        if (stat == null) {
            Nastaveni nastaveni = getUctoProject().getNastaveni(doklad.getDatumDokladuProDph());
            if (nastaveni.isPlatceDph()) {
                stat = nastaveni.getStatLegislativa();
            }
        }

        // try-with-resources closes the BL created for this lookup.
        try (TypSazbyDphBLImpl typSazbyDphBL = (TypSazbyDphBLImpl) WSBLFactory.createBL(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID, getProject())) {
            return typSazbyDphBL.getTypSazbyDph(cenik, stat, datumProDPH)
                    .map(getter)
                    .orElseGet(defaultValue);
        }
    }

    public String getTypSzbDphK(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        String prefTypSzbDphK = getPropSazbyDph(doklad, cenik, TypSazbyDph::getTypSzbDphK,
                () -> cenik.getTypSzbDphK() == null ? "typSzbDph.dphZakl" : cenik.getTypSzbDphK());
        if (prefTypSzbDphK != null) {
            SazbaDph newSazbaDph = getSazbaDphFromDokl(doklad, prefTypSzbDphK);
            SazbaDph sazbaDph = correctToVyssiSazbaDph(prefTypSzbDphK, newSazbaDph, doklad);
            // A null result from the correction keeps the preferred key.
            if (sazbaDph != null) {
                prefTypSzbDphK = sazbaDph.getTypSzbDphK();
            }
        }
        return prefTypSzbDphK;
    }

    public String getTypSzbDphKZTypSazbyDph(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        return getPropSazbyDph(doklad, cenik, TypSazbyDph::getTypSzbDphK, () -> null);
    }

    private String getKodPlneniK(Cenik cenik, Doklad doklad) throws WSDaoLocalizedException {
        return getPropSazbyDph(doklad, cenik, TypSazbyDph::getKodPlneniK, () -> null);
    }

    private String correctTypSzbDph(Doklad d, String typSzbDphK) {
        if (typSzbDphK != null) {
            if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
                if (d.getSazbaDphZakl() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
                if (d.getSazbaDphSniz() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
                if (d.getSazbaDphSniz2() == null) {
                    typSzbDphK = null;
                }
            } else if ("typSzbDph.dphOsv".equals(typSzbDphK)) {
                if (d.getSazbaDphOsv() == null) {
                    typSzbDphK = null;
                }
            } else {
                throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSzbDphK + "').");
            }
        }
        return typSzbDphK;
    }

    private boolean isTuzemskaMena(Mena mena, boolean bIfNullRetTrue) {
        // A null currency yields the caller's flag instead of a lookup.
        return mena != null ? getUctoProject().isZaklMena(mena) : bIfNullRetTrue;
    }

    private boolean isPoPlatnostiNovelyZdph2019(PolDokl pol) {
        DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        return dokladBL.isPoPlatnostiNovelyZdph2019(pol.getDoklad());
    }

    public boolean isDphCoefficientEnabled(PolDokl pol) {
        // The coefficient method is disabled for documents under the 2019 VAT amendment.
        return !isPoPlatnostiNovelyZdph2019(pol);
    }

    public DphCalculatorUtil createDphCalculator(PolDokl pol) {
        return createDphCalculator(pol, isDphCoefficientEnabled(pol));
    }

    public DphCalculatorUtil createDphCalculator(PolDokl pol, boolean bCoefficientEnabled) {
        DphCalculatorUtil dphCalcUtil = new DphCalculatorUtil(bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalcUtil.getSingleDphCalcProZaklMenu();
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalcUtil.getSingleDphCalcProCiziMenu();
        dphCalcUtil.setKurz(pol.getDoklad().getKurzZaJednotku());
        // Converts a percentage to a fraction, e.g. 21 becomes 0.21.
        double dphProc = pol.getSzbDph() / 100.0d;
        // Both calculators share the rate; the foreign one works on currency sums, converted with
        // the document's rate per unit.
        zaklMenaCalc.initValues(pol.getSumZkl(), pol.getSumDph(), dphProc);
        ciziMenaCalc.initValues(pol.getSumZklMen(), pol.getSumDphMen(), dphProc);
        return dphCalcUtil;
    }

    @Override
    public boolean isTypObecna(T pol) {
        return "typPolozky.obecny".equals(pol.getTypPolozkyK());
    }

    @Override
    public boolean isTypKatalogova(T pol) {
        return "typPolozky.katalog".equals(pol.getTypPolozkyK());
    }

    @Override
    public boolean isTypObecnaOrKatalogova(T pol) {
        return isTypObecna(pol) || isTypKatalogova(pol);
    }

    @Override
    public boolean isTypUcetni(T pol) {
        return "typPolozky.ucetni".equals(pol.getTypPolozkyK());
    }


	/**
	 * Pomocna funkce pro rozliseni ucetnich korekcnich polozek dokladu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozka ucetni korekce
	 */
	@Override
	public boolean isTypUcetniKorekce(final T pol)
	{
		final String typPol = pol.getTypPolozkyK();
		// korekceOdpoctu is counted here and also by isTypKorekcePoOdpoctu, so such an item is
		// both an accounting correction and a deduction.
		return "typPolozky.dorovnaniTuz".equals(typPol) || "typPolozky.korekceTuz".equals(typPol)
				|| "typPolozky.korekceKRZisk".equals(typPol)
				|| "typPolozky.korekceKRZtrata".equals(typPol)
				|| "typPolozky.korekceOdpoctu".equals(typPol)
				|| "typPolozky.korekceRekapitulace".equals(typPol);
	}

	/**
	 * Pomocna funkce pro rozliseni textove a jine polozky dokladu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li textova radka
	 */
	@Override
	public boolean isTypTextova(final T pol)
	{
		return "typPolozky.text".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu ZDD a ostatnich polozek
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu ZDD
	 */
	@Override
	public boolean isTypOdpocetZDD(final T pol)
	{
		return "typPolozky.odpocetZdd".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu zalohy a ostatnich polozek
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu zalohy
	 */
	@Override
	public boolean isTypOdpocetZalohy(final T pol)
	{
		return "typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni poloz odpoctu a ostatnich polozek
	 * 
	 * @param polDokl
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu
	 */
	@Override
	public boolean isTypOdpocet(final T polDokl)
	{
		// The helper types (rounding and correction after a deduction) also count as deductions.
		return isTypOdpocetZDD(polDokl) || isTypOdpocetZalohy(polDokl) || isTypOdpocetPomocna(polDokl);
	}

	
	/**
	 * Pomocna funkce pro rozliseni pomocnych poloz odpoctu a ostatnich polozek
	 * 
	 * @param polDokl
	 *            Polozka dokladu
	 * @return True je-li polozkou odpoctu
	 */
	@Override
	public boolean isTypOdpocetPomocna(final PolDokl polDokl)
	{
		return isTypZaokrouhlPoOdpoctu(polDokl) || isTypKorekcePoOdpoctu(polDokl);
	}

	
	/**
	 * Je polozka korekcni polozkou odpoctu?
	 * @param polDokl
	 * @return
	 */
	@Override
	public boolean isTypKorekcePoOdpoctu(final PolDokl polDokl)
	{
		return "typPolozky.korekceOdpoctu".equals(polDokl.getTypPolozkyK());
	}

	
	/**
	 * Je polozka zaokrouhlovaci polozkou odpoctu?
	 * @param polDokl
	 * @return
	 */
	@Override
	public boolean isTypZaokrouhlPoOdpoctu(final PolDokl polDokl)
	{
		return "typPolozky.zaokrPoOdpoctu".equals(polDokl.getTypPolozkyK());
	}

	/**
	 * Pomocna funkce pro rozliseni prijmu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li se jedna o prijem
	 */
	@Override
	public boolean isTypPohybuPrijem(final T pol)
	{
		// The movement type is read from the document, not from the item. When it is neither
		// receipt nor issue, the account getters return null and the flag getters return false.
		return "typPohybu.prijem".equals(pol.getDoklad().getTypPohybuK());
	}

	/**
	 * Pomocna funkce pro rozliseni vydeju
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li se jedna o vydej
	 */
	@Override
	public boolean isTypPohybuVydej(final T pol)
	{
		return "typPohybu.vydej".equals(pol.getDoklad().getTypPohybuK());
	}

	/**
	 * Vraci primarni ucet (Salda nebo zuctovaci)
	 * 
	 * @param pol
	 * @return Primarni ucet
	 */
	public Ucet getPrimUcet(final T pol)
	{
		Ucet ucet = null;
		if (isTypPohybuPrijem(pol))
		{
			ucet = pol.getZklMdUcet();
		}
		else if (isTypPohybuVydej(pol))
		{
			ucet = pol.getZklDalUcet();
		}
		return ucet;
	}

	/**
	 * Nastaveni primarniho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param primUcet
	 *            Primarni ucet (Salda nebo zuctovaci)
	 */
	public void setPrimUcet(final T pol, final Ucet primUcet)
	{
		// A receipt puts the primary account on the debit side and an issue on the credit side.
		// For any other movement type the posting accounts are left unchanged.
		if (isTypPohybuPrijem(pol))
		{
			pol.setZklMdUcet(primUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setZklDalUcet(primUcet);
		}

		// The VAT step runs even when the movement type is neither a receipt nor an issue. In that
		// case a missing rate type or an exempt rate still clears both VAT accounts.
		if (isDphUctySupported())
		{
			final String typSzbDphK = pol.getTypSzbDphK();
			// A missing rate type or an exempt rate clears both VAT accounts. Otherwise the VAT
			// account on the same side as the primary account receives that account.
			if (typSzbDphK == null || "typSzbDph.dphOsv".equals(typSzbDphK))
			{
				pol.setDphMdUcet(null);
				pol.setDphDalUcet(null);
			}
			else if (isTypPohybuPrijem(pol))
			{
				pol.setDphMdUcet(primUcet);
			}
			else if (isTypPohybuVydej(pol))
			{
				pol.setDphDalUcet(primUcet);
			}
		}
	}

	/**
	 * Vraci priznak pro automaticke kopirovani primarniho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li ucet kopirovan z Predpisu
	 */
	protected boolean isKopPrimUcet(final T pol)
	{
		boolean kop = false;
		if (isTypPohybuPrijem(pol))
			kop = pol.isKopZklMdUcet();
		else if (isTypPohybuVydej(pol))
			kop = pol.isKopZklDalUcet();

		return kop;
	}

	/**
	 * Nastaveni priznaku automaticke kopie primarniho uctu z Predpisu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param kopPrimUcet
	 *            True je-li ucet kopirovan z Predpisu
	 */
	protected void setKopPrimUcet(final T pol, final boolean kopPrimUcet)
	{
		// The copy flag is set for the base account and the VAT account on the same side together.
		if (isTypPohybuPrijem(pol))
		{
			pol.setKopZklMdUcet(kopPrimUcet);
			pol.setKopDphMdUcet(kopPrimUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setKopZklDalUcet(kopPrimUcet);
			pol.setKopDphDalUcet(kopPrimUcet);
		}
	}

	/**
	 * Vraci protiuctovaci ucet (Salda nebo zuctovaci)
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return Protiucet
	 */
	@Override
	public Ucet getProtiUcet(final T pol)
	{
		Ucet pruc = null;
		if (isTypPohybuPrijem(pol))
		{
			pruc = pol.getZklDalUcet();
		}
		else if (isTypPohybuVydej(pol))
		{
			pruc = pol.getZklMdUcet();
		}
		return pruc;
	}

	/**
	 * Nastaveni protiuctovaciho uctu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param protiUcet
	 *            Protiucet (zuctovaci)
	 */
	@Override
	public void setProtiUcet(final T pol, final Ucet protiUcet)
	{
		// The counter account always takes the side opposite the primary account. The VAT accounts
		// are not touched here.
		if (isTypPohybuPrijem(pol))
		{
			pol.setZklDalUcet(protiUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setZklMdUcet(protiUcet);
		}
	}

	/**
	 * Vraci priznak pro automaticke kopirovani protiuctovaciho uctu (Salda nebo
	 * zuctovaci)
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @return True je-li nastaven priznak pro kopirovani protiuctu z Predpisu
	 */
	@Override
	public boolean isKopProtiUcet(final T pol)
	{
		boolean kopPruc = false;
		if (isTypPohybuPrijem(pol))
			kopPruc = pol.isKopZklDalUcet();
		else if (isTypPohybuVydej(pol))
			kopPruc = pol.isKopZklMdUcet();

		return kopPruc;
	}

	/**
	 * Nastaveni priznaku automaticke kopie protiuctu z Predpisu
	 * 
	 * @param pol
	 *            Polozka dokladu
	 * @param kopProtiUcet
	 *            Priznak pro kopii
	 */
	@Override
	public void setKopProtiUcet(final T pol, final boolean kopProtiUcet)
	{
		if (isTypPohybuPrijem(pol))
		{
			pol.setKopZklDalUcet(kopProtiUcet);
		}
		else if (isTypPohybuVydej(pol))
		{
			pol.setKopZklMdUcet(kopProtiUcet);
		}
	}

	/** {@inheritDoc} */
	@Override
	public boolean isWithOmezDphPren(final T pol)
	{
		// This is true only for a transfer setting with this limit code whose VAT row is a
		// domestic transfer. Any other setting gives false.
		if (pol.getDphPren() != null && "omezPrenDanPov.odCastky100k".equals(pol.getDphPren().getOmezPrenDanPovK()))
		{
			final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			return clenDphBL.isClenTuzemDphPren(pol.getClenDph());
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public boolean isWithoutOmezDphPren(final T pol)
	{
		if (pol.getDphPren() != null && "omezPrenDanPov.odCastky100k".equals(pol.getDphPren().getOmezPrenDanPovK()))
		{
			final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);
			// This holds when the limit applies and at least one of these is true: the VAT row is
			// not a domestic transfer, the rate is not exempt, or no original rate was saved. The
			// rate is read only when the row is a domestic transfer, because of short-circuit
			// evaluation.
			if (!clenDphBL.isClenTuzemDphPren(pol.getClenDph()) || !"typSzbDph.dphOsv".equals(pol.getSazbaDph().getTypSzbDphK()) || pol.getSazbaDphPuv() == null)
			{
				return true;
			}
		}

		return false;
	}

	/** {@inheritDoc} */
	@Override
	public void nastavDphPren(final T pol, final ClenDph radekDph, final ClenKonVykDph radekKHDph)
			throws TooManySazebDphException, WSDaoException
	{
		final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);

		// nastavime radek DPH
		if (!clenDphBL.isClenTuzemDphPren(pol.getClenDph()))
		{
			final ClenDph clenDokladu = pol.getDoklad().getClenDph();
			final ClenKonVykDph clenKHDokladu = pol.getDoklad().getClenKonVykDph();
			// The item is marked as copied from the document only when the document's own VAT row
			// is a domestic transfer and the item's accounting operation type is copied or
			// missing.
			final boolean kopirovatClenDphZPredpisuDokladu = clenDokladu != null && clenDphBL.isClenTuzemDphPren(clenDokladu) && (pol.isKopTypUcOp() || pol.getTypUcOp() == null);
			// The control statement row counts as copied when the document's row equals the given
			// one, ignoring versions.
			final boolean kopirovatClenKHDphZPredpisuDokladu = clenKHDokladu != null && ClenKonVykDph.equalsIgnoreVersion(clenKHDokladu, radekKHDph);
	
			// zapamatujeme priznak kopirovani z predpisu dph dokladu
			pol.setKopClenDph(kopirovatClenDphZPredpisuDokladu);
			pol.setClenDph(radekDph);
			pol.setKopClenKonVykDph(kopirovatClenKHDphZPredpisuDokladu);
			pol.setClenKonVykDph(radekKHDph);
		}

		// zapamatujeme puvodni DPH sazbu
		if (pol.getSazbaDphPuv() == null)
		{
			pol.setSazbaDphPuv(pol.getSazbaDph());
		}
		
		// prenos DPH vyzaduje osvobozenou sazbu, hledanou po datu sazby dokladu
		if (! "typSzbDph.dphOsv".equals(pol.getSazbaDph().getTypSzbDphK()))
		{
			final SazbaDph staraSazba = pol.getSazbaDph();
			final SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			final SazbaDph sazbaDph = sazbaDphBL.findSazbuDph(pol.getDoklad().getDatSazbyDph(), "typSzbDph.dphOsv");
			pol.setSazbaDph(sazbaDph);
			
			// A validation exception is swallowed, so the exempt rate stays set even when the
			// check fails.
			try {
				// a znovu probehne validace
				postValSazbaDph(pol, new WSPropertyState("", "", staraSazba), new WSPropertyState("", "", pol.getSazbaDph()));
			} catch ( WSValidationException e ){
				// ne-chybne chovani .. pridal by se do validaci vysledku
			}
		}
	}

	/** {@inheritDoc} */
	@Override
	public void zrusDphPren(final T pol, final ClenDph radekDph, final ClenKonVykDph radekKHDph)
			throws TooManySazebDphException, WSDaoException
	{
		final ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(UctoFormConstants.CIS_CLENDPH_ID);

		// nastavime radek DPH
		if (clenDphBL.isClenTuzemDphPren(pol.getClenDph()))
		{
			final Doklad d = pol.getDoklad();
			final TypUcOp predpisPol = pol.getTypUcOp();
			ClenDph novyClenDph;
			ClenDph clenDphDoklad = d.getClenDph();
			boolean kopirovatClenDphZPredpisuDokladu;

			// zkontrolujeme misto pres ktere plneni probehne
			kopirovatClenDphZPredpisuDokladu = pol.isKopClenDph();
			// A document row without the transfer code becomes the item's row. Otherwise the given
			// row is kept and the item is no longer marked as copied.
			if (clenDphDoklad != null
					&& !"kodPlneni.prenDanPov".equals(clenDphDoklad.getKodPlneniK()))
			{
				// pouzije se standardni kod plneni misto prenesene danove povinnosti
				novyClenDph = clenDphDoklad;

				// zkontrolujeme, zda se ma polozka vratit zpet na puvodni kopirowani
				if (pol.isKopTypUcOp() || predpisPol == null)
				{
					kopirovatClenDphZPredpisuDokladu = true;
				}
			}
			else
			{
				// zadne mozne plneni, puvodne to byl prenos DPH, polozku opet
				// nastavime jako prenesenou
				novyClenDph = radekDph;

				// kdyz neni nastaven predpis dokladu, tak polozka nebyla
				// mensena podle predpisu
				kopirovatClenDphZPredpisuDokladu = false;
			}

			pol.setKopClenDph(kopirovatClenDphZPredpisuDokladu);
			pol.setClenDph(novyClenDph);
			// The control statement row is always marked as copied when the transfer is cancelled.
			pol.setKopClenKonVykDph(true);
			pol.setClenKonVykDph(radekKHDph);
		}
		
		// The rate is captured before any branch below replaces it, so the comparison further on
		// sees the value held while the tax liability was transferred.
		SazbaDph staraSazba = pol.getSazbaDph();
		// obnovime sazbu
		if ( pol.getCenik() != null ){ 
			// ceniky maji sazbu DPH, tu je treba pouzit
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			SazbaDph sazbaDph = sazbaDphBL.findSazbuDph( pol.getDatVyst(), getTypSzbDphK( pol.getCenik(), pol.getDoklad() ));
			pol.setSazbaDph( sazbaDph );
		} else if ( pol.getSazbaDphPuv() != null ){ 
			// pokud ne .. pouzije se ta, ktera byla nastavena vzdy predtim pred prechodem do prenesene povinnosti
			pol.setSazbaDph( pol.getSazbaDphPuv() );
		} else { 
			// pokud ani to ne, pouzije se zakladni sazba
			SazbaDphBLImpl sazbaDphBL = (SazbaDphBLImpl) getVoBL(UctoFormConstants.NASTAV_DPH_ID);
			SazbaDph sazbaDph = sazbaDphBL.findSazbuDph( pol.getDoklad().getDatSazbyDph(), "typSzbDph.dphZakl");
			pol.setSazbaDph( sazbaDph );
		}
		// pri zmene sazby znovu probehne validace
		if ( staraSazba.getId() != pol.getSazbaDph().getId() ){
			try {
				postValSazbaDph(pol, new WSPropertyState("", "", staraSazba), new WSPropertyState("", "", pol.getSazbaDph()));
			} catch ( WSValidationException e ){
				// ne-chybne chovani .. pridal by se do validaci vysledku
			}
		}
		// smazeme zapamovatko
		if ( pol.getSazbaDphPuv() != null ){ 
			pol.setSazbaDphPuv( null );
		}
	}

	
	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	@Override
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma) throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, pol.getSarze(), pol.getExpirace(), false);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace)
					throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, false);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @param idPolObchZdroj PO polozka obchzdokl
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	public double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, int idPolObchZdroj)
					throws WSDaoException
	{
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, false, idPolObchZdroj);
	}

	protected double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, boolean ignoreRezer)
					throws WSDaoException
	{
		// The shorter overloads pass ignoreRezer as false and idPolObchZdroj as -1.
		return readStavNaSklade(pol, polSkl, skladKarta, kDatu, firma, sarze, expirace, ignoreRezer, -1);
	}

	/**
	 * Metoda pro cteni aktualniho stavu na sklade
	 * 
	 * @param pol
	 *            Polozka
	 * @param polSkl
	 *            Polozka skladu odpovidajici polozce pohybu - v pripade editace
	 *            faktury typ odpovida domu
	 * @param skladKarta
	 *            Skladova karta
	 * @param kDatu
	 *            Datum k vypoctu stavu
	 * @param firma
	 *            Firma
	 * @param sarze
	 *            Sarze
	 * @param expirace
	 *            Expirace
	 * @param idPolObchZdroj PO polozka obchzdokl
	 * @return Stav na sklade
	 * @throws WSDaoException
	 */
	protected double readStavNaSklade(final T pol, final PolSklad polSkl, SkladKarta skladKarta,
			final Calendar kDatu, final Adresar firma, final String sarze, final Calendar expirace, boolean ignoreRezer, int idPolObchZdroj)
					throws WSDaoException
	{
		final UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi(getSessionManager());

		// TODO pridat praci zastupcu skladoveKarty
		final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
		// Stock cannot be read without a warehouse, a price list item and an accounting period.
		// The exception message carries all three values.
		if (pol.getSklad() == null || pol.getCenik() == null || ucetObd == null)
		{
			throw new WSBusinessRTException("sklad " + pol.getSklad() + ", cenik " + pol.getCenik() + ", ucetObd "
					+ ucetObd);
		}
		else
		{
			if (skladKarta == null)
			{
				// When no stock card is passed, it is looked up from the item's warehouse and
				// price list item in the current accounting period.
				skladKarta = skladKartaBL.findSkladKartu(pol.getSklad(), pol.getCenik(), ucetObd);
			}

			String typPohybuK = pol.getTypPohybuK();
			final Modul modul = new Modul(pol.getModul());
			// Outside the stock module the movement type is reversed. Any type other than a
			// receipt, including null, becomes a receipt.
			if (!modul.isSkl())
			{
				// mimo skladovy modul se typ pohybu obraci
				if ("typPohybu.prijem".equals(typPohybuK))
				{
					typPohybuK = "typPohybu.vydej";
				}
				else
				{
					typPohybuK = "typPohybu.prijem";
				}
			}
			return skladKartaBL.readStavNaSklade(skladKarta, kDatu, polSkl, typPohybuK, firma, sarze, expirace, ignoreRezer, idPolObchZdroj);
		}
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	@Override
	public double readStavNaSkladeAktualni(final T pol) throws WSDaoException
	{
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), pol.getDatVyst());
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @param isSada
	 *            jedna se o sadu
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(final T pol, final boolean isSada) throws WSDaoException
	{
		final double stavSkladu;
		if (isSada)
		{
			SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
			// A set is read with the document's firm and with no reservation ids.
			stavSkladu = skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), pol.getDatVyst(), pol.getDoklad().getFirma(), null); 
		}
		else
		{
			stavSkladu = readStavNaSkladeAktualni(pol);
		}
		return stavSkladu;
	}

	/**
	 * Vraci aktualni stav zboza na sklade.
	 * 
	 * @param pol
	 *            polozka
	 * @param polIds
	 *            seznam ID rezervaci k vyjmuti
	 * @param zohledniRezervace zda odecist aktualni a dalsi rezervace a cekajici
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(T pol, List<Integer> polIds, final boolean zohledniRezervace) throws WSDaoException
	{
		return readStavNaSkladeAktualni(pol, pol.getDatVyst(), polIds, zohledniRezervace);
	}

	
	/**
	 * Vraci aktualni stav zboza na sklade.
	 * @param pol
	 *            polozka
	 * @param datum
	 * 			  datum stavu
	 * @param polIds
	 *            seznam ID rezervaci k vyjmuti
	 * @param zohledniRezervace zda odecist aktualni a dalsi rezervace a cekajici
	 * @return stav zboza na sklade pro stredisko, zbozi a sklad uvedene na
	 *         polozce
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(T pol, Calendar datum, List<Integer> polIds, final boolean zohledniRezervace) throws WSDaoException
	{
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
		// Without reservations the shorter lookup is used, which takes neither the firm nor the
		// reservation ids.
		if (zohledniRezervace)
		{
			return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), datum, pol.getDoklad().getFirma(), polIds);
		}
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), datum);
	}

	/**
	 * Vraci aktualni stav zbozi na sklade s vyjmutim rezervaci polozek
	 * obchodniho dokladu
	 * 
	 * @param cenik
	 *            Zbozi
	 * @param sklad
	 *            Sklad
	 * @param fromDoklObch
	 *            Doklad, jehoz rezervace polozek se vyjimaji
	 * @param datum
	 *            Datum kdy to chce znat
	 * @return
	 * @throws WSDaoException
	 */
	public double readStavNaSkladeAktualni(final T pol, final Cenik cenik, final Bsp sklad,
			final Doklad fromDoklObch, final Calendar datum) throws WSDaoException
	{
		// Reservation ids are collected only for a DoklObch. For any other document, or for null,
		// null is passed.
		List<Integer> polIds = (fromDoklObch instanceof DoklObch) ?
				fromDoklObch.getRezervacePolozkyDokladu().stream()
					.map(WSValueObject::getId)
					.collect(Collectors.toList())
				: null;
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
		return skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), cenik, sklad, datum, pol.getDoklad().getFirma(), polIds);
	}

	/**
	 * Pomocna metoda pro zopakovani puvodni implementace vypoctu nakup. ceny
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	public double readCenaMjNakup(T pol) throws WSDaoException
	{
		final VyrobniCislaHelper helper = getVyrobniCislaHelper();
		final Set<VyrobniCislo> vc = helper.getVyrobniCislaVydanaPoZmenach(pol);
		return readCenaMjNakup(pol, pol.getMnozMj(), pol.getCenik(), pol.getSklad(), pol.getDatVyst(), pol.getSarze(),
				pol.getExpirace(), pol.getDatTrvan(), vc, pol.getStredisko()
				);
	}

	
	/**
	 * Pomocna metoda pro nacteni nakupni ceny polozky dokladu (na vazby)
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	@SuppressWarnings("rawtypes")
	public BigDecimal readCenaMjNakupByVazby(PolDokl pol) throws WSDaoException {
		// The third argument of the procedure is passed as null.
		final List list = callStoredProcedure("skladGetCenaMjNakup", new Object[] { pol.getId(), pol.getModul(), null } );
		return WSUtils.storedProcedureResultAsBigDecimal(list);
	}

	/**
	 * Vypocet nakupni ceny za MJ pres skladovou kartu
	 * 
	 * @param pol
	 * @param mnozMj
	 * @param cenik
	 * @param sklad
	 * @param datum
	 * @param sarze
	 * @param expirace
	 * @param datTrvan
	 * @param vyrobniCisla
	 * @param stredisko
	 * @return
	 * @throws WSDaoException
	 */
	@Override
	public double readCenaMjNakup(PolDokl pol, double mnozMj, Cenik cenik, Bsp sklad, Calendar datum, String sarze,
			Calendar expirace, Calendar datTrvan, Set<VyrobniCislo> vyrobniCisla, Stredisko stredisko)
					throws WSDaoException
	{
		// The service is closed in the finally block, so it is released even when the price
		// calculation throws.
		WSBaseService service = new WSBaseService(UctoFormConstants.SKL_KAR_ID, null, getProject());
		try
		{
			// TODO pridat praci se zastupcem skladove karty
			// pro uplny vypocet musi byt vzdy SkladKarta
			final SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) service.getMasterVoBL();
			return skladKartaBL.readCenaMjNakup(pol, mnozMj, cenik, sklad, datum, sarze, expirace, datTrvan,
					vyrobniCisla, stredisko);

		}
		finally
		{
			service.close();
		}
	}

	/**
	 * Vraci pocet rezervovanych mnozstvi od jinych firem
	 * 
	 * @param pol
	 * @return
	 * @throws WSDaoException
	 */
	public double readRezervovanoExcludeFirmaMj(T pol) throws WSDaoException
	{
		if (pol != null && pol.getCenik() != null && pol.getSklad() != null)
		{
			RezervaceBLImpl rezerBL = (RezervaceBLImpl) getVoBL(UctoFormConstants.SKL_REZERVACE_ID);
			// When the item has no document, null is passed as the firm.
			return rezerBL.readRezervovanoMj(pol.getCenik(), pol.getSklad(), pol.getDoklad() != null ? pol.getDoklad().getFirma() : null);
		}
		// An item without a price list item or a warehouse, or a null item, has no reservations
		// counted.
		return 0.0;
	}

	/**
	 * Nacteni stavajici hodnoty mnozstvi zbozi pro existujici polozku dokladu
	 * z databaze
	 * 
	 * @param pol
	 *            Polozka
	 * @return Mnozstvi v MJ uctovane v databazi
	 * @throws WSDaoException
	 */
	public double readMnozMjZDb(final T pol) throws WSDaoException
	{
		double mnozMjZDb = 0.0;

		// A new item has no stored quantity, so 0 is returned.
		if (pol.isPersistent())
		{
			// Reload in a new session
			PolDoklBLImpl<T> polDoklBLNewSession = (PolDoklBLImpl) WSBLFactory.createBL(getFormInfo().getId(), getProject());
			try
			{
				PolDokl polZDb = (PolDokl) polDoklBLNewSession.findByPk(pol.getId());
				// The stored quantity is used only while the price list item and the warehouse are
				// unchanged. For example, an item stored with 5 units and then moved to another
				// warehouse gives 0, because those 5 units were booked on a different stock card.
				if (Cenik.equalsIgnoreVersion(pol.getCenik(), polZDb.getCenik())
						&& Bsp.equalsIgnoreVersion(pol.getSklad(), polZDb.getSklad()))
				{
					mnozMjZDb = polZDb.getMnozMj();
				}
			}
			finally
			{
				if (polDoklBLNewSession != null)
				{
					polDoklBLNewSession.close();
				}
			}
		}

		return mnozMjZDb;
	}

	/**
	 * Kontrola moznosti ulozeni skladove polozky do daneho skladoveho dokladu
	 * 
	 * @param pol
	 *            Polozka pohybu
	 * @param skladKarta
	 *            Skladova karta
	 * @param idPolSklad
	 *            ID typu polozky skladu
	 * @param typPohybuK
	 *            Typ pohybu (typPohybu.prijem, typPohybu.vydej)
	 * @return True je-li mozne uolozit
	 * @throws WSDaoException
	 */
	public boolean isUlozeniSkladovePolozkyPossible(final T pol, final SkladKarta skladKarta,
			final int idPolSklad, final String typPohybuK) throws WSDaoException
	{

		final int i_skladkartaid = skladKarta.getId();
		final Calendar i_datum = pol.getDatVyst();
		final int i_polskladid = idPolSklad;
		final double i_mnozmj = pol.getMnozMj();
		final String i_typpohybuk = typPohybuK;
		// -1 is passed when the document has no firm.
		int i_adresarid = -1;

		if (pol.getDoklad().getFirma() != null)
		{
			i_adresarid = pol.getDoklad().getFirma().getId();
		}

		final String i_sarze = pol.getSarze();
		final Calendar i_expirace = pol.getExpirace();

		// The procedure's first result element is read as a Boolean.
		final boolean bUlozeniMozne = (Boolean) getDao().callStoredProcedure("dCanUlozitPolozku", new Object[]
		{
				i_skladkartaid, i_datum, i_polskladid, i_mnozmj, i_typpohybuk, i_adresarid, i_sarze, i_expirace
	}).get(0);

		return bUlozeniMozne;
	}

	/**
	 * Metoda, ktera urci zda se jedna o bezvazebni prijemku
	 * @param polSklad
	 * @return
	 */
	public boolean isPrijemkaBezVazby(T polSklad)
	{
		// Only a real quantity of exactly 0 counts as a receipt without a link.
		return polSklad.getMnozMjReal() == 0;
	}

	public boolean isVydejkaSVazbouRozpaduSady(T polSklad) throws WSDaoLocalizedException
	{
		VazbaDoklBLImpl vazbaBL = getDokladBL().getVazbyDoklBL();
		// The link lookup runs only for issues, because of short-circuit evaluation.
		return isTypPohybuVydej(polSklad) &&
				vazbaBL.existVazba(polSklad, false, new String[] { "typVazbyDokl.polozkaSklSada"});
	}

	
	/**
	 * Nacte info o sarzich polozek na sklade
	 * 
	 * @param sklad
	 * @param cenik
	 * @param expirace
	 * @param datTrvan
	 * @return
	 * @throws WSDaoException
	 */
	public List<PolDoklDao.SarzeInfo> readDostupneSarze(Bsp sklad, Cenik cenik, Calendar expirace, Calendar datTrvan)
			throws WSDaoException
	{
		// This overload passes -1 as the last argument.
		return readDostupneSarze(sklad, cenik, expirace, datTrvan, -1);
	}


	public List<PolDoklDao.SarzeInfo> readDostupneSarze(Bsp sklad, Cenik cenik, Calendar expirace, Calendar datTrvan, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		// Price lists that do not track batches get an empty list without a database query. The
		// expiry is mandatory for the query only when the price list also tracks expiry and the
		// project parameter is on.
		if (cenik.isEvidSarze()) {
			boolean isExpiraceMandatory = cenik.isEvidExpir()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY);
			return dao.readDostupneSarze(sklad, cenik, expirace, datTrvan, isExpiraceMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	public List<PolDoklDao.ExpiraceInfo> readDostupneExpirace(Bsp sklad, Cenik cenik, String sarze, Calendar datTrvan) throws WSDaoException {
		return readDostupneExpirace(sklad, cenik, sarze, datTrvan, -1);
	}

	public List<PolDoklDao.ExpiraceInfo> readDostupneExpirace(Bsp sklad, Cenik cenik, String sarze, Calendar datTrvan, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		if (cenik.isEvidExpir()) {
			boolean isSarzeMandatory = cenik.isEvidSarze()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY);
			return dao.readDostupneExpirace(sklad, cenik, sarze, datTrvan, isSarzeMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	public List<PolDoklDao.DatTrvanInfo> readDostupneDatTrvan(Bsp sklad, Cenik cenik, String sarze, Calendar expirace) throws WSDaoException {
		return readDostupneDatTrvan(sklad, cenik, sarze, expirace, -1);
	}

	public List<PolDoklDao.DatTrvanInfo> readDostupneDatTrvan(Bsp sklad, Cenik cenik, String sarze, Calendar expirace, int ignoredPol) throws WSDaoException {
		PolDoklDao dao = new PolDoklDao(getDao());
		// Availability of shelf-life dates depends on expiry tracking, not on a separate flag.
		if (cenik.isEvidExpir()) {
			boolean isSarzeMandatory = cenik.isEvidSarze()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY);
			boolean isExpiraceMandatory = cenik.isEvidExpir()
					&& getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY);
			return dao.readDostupneDatTrvan(sklad, cenik, sarze, expirace, isSarzeMandatory, isExpiraceMandatory, ignoredPol);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * Vrati kod chyby pro evidenci kusovniku (uplatnuje se u PolSklad).
	 */
	private String readErrorCodeInInsertKusovnik(T pol) throws WSDaoLocalizedException {
		// Only stock items on production documents are checked. Everything else yields null,
		// meaning no error.
		if (pol instanceof PolSklad) {
			final PolSklad polSklad = (PolSklad) pol;
			final DoklSklad doklSklad = polSklad.getDoklSklad();
			if (!DoklSkladBLImpl.isVyroba(doklSklad)) {
				return null;
			}
			// For a stored item, a separate service session loads the row as persisted. If the
			// price list and warehouse match the edited item, the inputs of the check are
			// unchanged and the procedure is not called.
			if (pol.isPersistent()) {
				// pokud podrizenou polozku vubec nemenime, tak ji nemusime overovat
				WSBaseService bsNewSession = new WSBaseService(UctoFormConstants.SKL_POL_ID, null, getProject());
				try {
					try {
						PolSkladBLImpl polSkladBLNewSession = (PolSkladBLImpl) bsNewSession.getMasterVoBL();
						PolSklad polNewSession = polSkladBLNewSession.findByPk(pol.getId());
						if (polNewSession != null
								&& Cenik.equalsIgnoreVersion(pol.getCenik(), polNewSession.getCenik())
								&& Bsp.equalsIgnoreVersion(pol.getSklad(), polNewSession.getSklad())) {
							return null;
						}
					} catch (WSDaoException ex) {
						final String errMsg = getMessage("kusovnikOvereniSkladuChybaDB", "Při ověřování naleznutí skladů k podřízeným položkám kusovníku nastala chyba databáze.");
						throw new WSDaoLocalizedException(errMsg, ex);
					}
				} finally {
					// The extra session is closed even when the lookup throws.
					bsNewSession.close();
				}
			}

			try {
				final boolean beginTx = beginTransaction();
				boolean resultTx = false;
				String result = null;
				final String typPohybuSkladK = pol instanceof PolSklad ? ((PolSklad) pol).getDoklSklad().getTypPohybuSkladK() : null;
				try {
					// The first row returned is taken as the error code. An empty result leaves
					// null, meaning no error.
					List list = getDao().callStoredProcedure("errorInInsertKusovnik",
							new Object[]{
									pol.getDoklad().getTypPohybuK(),
									typPohybuSkladK,
									pol.getStredisko(),
									pol.getDatVyst(),
									pol.getCenik().getId(),
									pol.getSklad().getId(),
									((PolSklad) pol).isPrevodka()});
					if (list.iterator().hasNext()) {
						result = (String) list.iterator().next();
					}
					// Set only after the call succeeds, so endTransaction in the finally block
					// sees false when the procedure threw.
					resultTx = true;
				} finally {
					endTransaction(resultTx, beginTx);
				}
				return result;
			} catch (WSDaoException exc) {
				final String errMsg = getMessage("kusovnikOvereniSkladuChybaDB", "Při ověřování naleznutí skladů k podřízeným položkám kusovníku nastala chyba databáze.");
				throw new WSDaoLocalizedException(errMsg, exc);
			}
		} else {
			return null;
		}
	}

	/**
	 * Picks a price level for the item. A preferred level is kept only when it is in the offered
	 * list. Otherwise the cheapest level is picked among those not flagged for manual choice, and
	 * only if it is strictly cheaper than the item's current price.
	 */
	public CenHlad selectBestCenHlad(final T pol, final List<CenHlad> cenoveHladiny, CenHlad preferovanaCenHlad) {
		CenHlad selectedCenHlad = null;
		if (preferovanaCenHlad != null && cenoveHladiny.contains(preferovanaCenHlad)) {
			selectedCenHlad = preferovanaCenHlad;
		}
		final CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
		if (selectedCenHlad == null || !cenoveHladiny.contains(selectedCenHlad)) {
			if (cenoveHladiny.size() > 0) {
				// pokud je aktualni cena vetsi nez cena z cenove hladiny, zvol cenu z hladiny
				final Calendar datum = (pol.getDatUcto() != null) ? pol.getDatUcto() : pol.getDatVyst();
				final Double cenaObj = calc.getCenaForOdberatel(
						pol.getCenik(),
						pol.getDoklad().getFirma(),
						pol.getStredisko(),
						datum,
						pol.getMena(),
						pol.getMnozMj());
				// A customer-specific price overrides all levels, so the result is null even if a
				// preferred level was given.
				if (cenaObj != null) {
					// existuje cena pro odberatele, zadna hladina se nevybere
					return null;
				}
				double cena = calc.getCena(pol.getCenik(), pol.getDoklad().getFirma(), null, pol.getMnozMj(), pol.getMena(), pol.getStredisko(), datum);
				// With zero as the limit no level could pass the strict comparison below, so any
				// level that has a price is allowed to win.
				if (cena == 0) {
					// nulova cena - vyhovi kterakoli hladina s cenou
					cena = Double.MAX_VALUE;
				}
				for (CenHlad cenHlad : cenoveHladiny) {
					if (!cenHlad.isRucneVybrat()) {
						final Double tmpCena = calc.getCenaForCenHlad(cenHlad, pol.getCenik(), pol.getMnozMj(), pol.getStredisko(), datum, pol.getMena());
						// Strict comparison: among levels with equal prices the first one in the
						// list wins.
						if (tmpCena != null && tmpCena < cena) {
							selectedCenHlad = cenHlad;
							cena = tmpCena;
						}
					}
				}
			} else {
				// nejsou hladiny, nic se nevybere
				selectedCenHlad = null;
			}
		}
		return selectedCenHlad;
	}

	@Override
	public boolean checkZauctovani(final T pol) {
		final String[] errorProps = getZauctovaniErrorProperties(pol);
		return errorProps.length == 0;
	}

	/**
	 * Returns the property names that block posting, in the order they will appear in the message.
	 * A non-accounting item always returns an empty array.
	 */
	public String[] getZauctovaniErrorProperties(final T pol) {
		if (!pol.isUcetni()) {
			return new String[0];
		}
		final List<String> propList = new ArrayList<String>();
		if (getDokladBL().isUcetnictviKDatuIfPossible(pol.getDoklad())) {
			// Base accounts are required only when the base amount is nonzero.
			if ((pol.getSumZkl() != 0.0) && (pol.getZklMdUcet() == null)) {
				propList.add("zklMdUcet");
			}
			if ((pol.getSumZkl() != 0.0) && (pol.getZklDalUcet() == null)) {
				propList.add("zklDalUcet");
			}
			if (isDphUctySupported()) {
				final String typSzbDphK = pol.getTypSzbDphK();
				// VAT accounts are skipped when no rate type is set or for the dphOsv rate type,
				// and required only when the VAT amount is nonzero.
				if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
					// pro typ sazby dphOsv se ucty DPH nekontroluji
					if ((pol.getSumDph() != 0.0) && (pol.getDphMdUcet() == null)) {
						propList.add("dphMdUcet");
					}
					if ((pol.getSumDph() != 0.0) && (pol.getDphDalUcet() == null)) {
						propList.add("dphDalUcet");
					}
				}
			}
			// Centre and accounting date are required whenever posting to the ledger, regardless
			// of amounts.
			if (pol.getStredisko() == null) {
				propList.add("stredisko");
			}
			if (pol.getDatUcto() == null) {
				propList.add("datUcto");
			}
		} else if (getModul().isDeSupported()) {
			if (pol.getDatVyst() == null) {
				propList.add("datVyst");
			}
			// An issue date without an accounting date is treated as an inconsistent item and
			// fails at once instead of being reported as a missing field.
			if (pol.getDatVyst() != null && pol.getDatUcto() == null) {
				throw new WSBusinessRTException("U polozky ucetniho dokladu v DE je datVyst not null, ale datUcto je null.");
			}
			if (pol instanceof DanEvidable) {
				if (((DanEvidable) pol).getDanEvidK() == null) {
					propList.add("danEvidK");
				}
			}
		}
		return propList.toArray(new String[propList.size()]);
	}

	public String[] getZauctovaniErrorPropertiesTitles(final T pol) {
		String[] propsAr = getZauctovaniErrorProperties(pol);
		// Overwrites the array in place, which is safe because it is freshly built on each call.
		for (int i = 0; i < propsAr.length; i++) {
			propsAr[i] = getPropertyTitle(propsAr[i]);
		}
		return propsAr;
	}

	@Override
	public String getZauctovaniErrorMessage(final T pol) {
		final String[] errorProps = getZauctovaniErrorPropertiesTitles(pol);
		if (errorProps.length == 0) {
			return null;
		}
		String msg = getMessage("polDoklZauctovaniErrorMessage", "Položka nebude zaúčtována.\nPro řádné zaúčtování musíte vyplnit následující pole:");
		for (String propTitle : errorProps) {
			// Every title gets a trailing ", ", and the last two characters are cut below. For
			// titles A and B the list ends "\n - A, \n - B.\n".
			msg += "\n - " + propTitle + ", ";
		}
		// odstranim posledni carku
		msg = msg.substring(0, msg.length() - 2);
		msg += ".\n";
		return msg;
	}

	/**
	 * Pokud ma ucet cizi menu, musi se shodovat s menou dokladu.
	 */
	private boolean checkMenuUctu(Ucet ucet, T pol) {
		// A missing account, or an account without its own currency, always passes.
		if ((ucet != null) && (ucet.getMena() != null)) {
			final Mena menaDokladu = pol.getDoklad().getMena();
			final Mena menuUctu = ucet.getMena();
			return Mena.equalsIgnoreVersion(menuUctu, menaDokladu);
		}
		return true;
	}

	private boolean checkMenuUctu(Ucet ucet, T pol, boolean bFireOkOrWarningMessage, final String valPropName) {
		boolean result = checkMenuUctu(ucet, pol);
		if (bFireOkOrWarningMessage) {
			if (!result) {
				final String msg = getMessage("dokladMenaUctuChyba",
						"Měna vybraného účtu [%p] by se měla shodovat s měnou dokladu [%p].",
						new Object[]{getPropertyTitle(valPropName), pol.getMena().getKod()});
				firePostValidationResult(valPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			} else {
				fireOkPostValidationResult(valPropName);
			}
		}
		return result;
	}

	@Override
	public boolean checkMenyUctu(final T pol, boolean bFireOkOrWarningMessage, final String valPropName) {
		boolean result = true;
		// Accounts copied from the document header are not checked. Checking stops at the first
		// mismatch, so only that account gets a warning and later ones get neither a warning nor
		// an OK.
		if (result && !pol.isKopZklMdUcet()) {
			result = checkMenuUctu(pol.getZklMdUcet(), pol, bFireOkOrWarningMessage, "zklMdUcet");
		}
		if (result && !pol.isKopZklDalUcet()) {
			result = checkMenuUctu(pol.getZklDalUcet(), pol, bFireOkOrWarningMessage, "zklDalUcet");
		}
		if (result && !pol.isKopDphMdUcet()) {
			result = checkMenuUctu(pol.getDphMdUcet(), pol, bFireOkOrWarningMessage, "dphMdUcet");
		}
		if (result && !pol.isKopDphDalUcet()) {
			result = checkMenuUctu(pol.getDphDalUcet(), pol, bFireOkOrWarningMessage, "dphDalUcet");
		}
		// Besides the per-account results, one summary result is fired for the property the caller
		// passed in.
		if (bFireOkOrWarningMessage) {
			if (!result) {
				final String msg = getMessage("dokladMenaDokladuChyba", "Měna dokladu by se měla shodovat s měnou účtů.");
				firePostValidationResult(valPropName, WSValidationConstants.WARNING_SEVERITY, msg);
			} else {
				fireOkPostValidationResult(valPropName);
			}
		}
		return result;
	}

	public boolean checkSarze(final T pol) {
		final Cenik cenik = pol.getCenik();
		final String sarze = pol.getSarze();
		final Modul modul = getModul();
		// The obchod module never requires a batch. An empty string counts as a missing batch.
		return modul.isObchod() || (cenik == null) || !cenik.isEvidSarze() || (sarze != null && !sarze.isEmpty());
	}

	public boolean checkExpirace(final T pol) {
		final Cenik cenik = pol.getCenik();
		final Calendar expirace = pol.getExpirace();
		final Modul modul = getModul();
		// The obchod module never requires an expiry date. Items without a price list always pass.
		return modul.isObchod() || (cenik == null) || !cenik.isEvidExpir() || (expirace != null);
	}

	@Override
	public void refreshPolozkyByPrimUcet(Doklad d, Ucet oldPrimUcet, Ucet newPrimUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Base accounts are refreshed on every item. VAT accounts are refreshed either through
			// the tax key or per VAT rate, never both.
			refreshZklUcty(pol, newPrimUcet, d.getProtiUcet());
			if (isDphUctySupported()) {
				if (isTaxKeyUsed()) {
					refreshPrimUcetTaxKey(pol);
				} else {
					refreshDphUcty(pol, newPrimUcet, d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
				}
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByProtiUcet(Doklad d, Ucet oldProtiUcet, Ucet newProtiUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshZklUcty(pol, d.getPrimUcet(), newProtiUcet);
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphSnizUcet(Doklad d, Ucet oldDphSnizUcet, Ucet newDphSnizUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), newDphSnizUcet, d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphSniz2Ucet(Doklad d, Ucet oldDphSniz2Ucet, Ucet newDphSniz2Ucet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), newDphSniz2Ucet, d.getDphZaklUcet(), pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDphZaklUcet(Doklad d, Ucet oldDphZaklUcet, Ucet newDphZaklUcet) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), newDphZaklUcet, pol.getTypSzbDphK());
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByTypUcOp(Doklad d, TypUcOp oldTuo, TypUcOp newTuo) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Like the other header refreshes, only items marked to copy the header value are
			// changed. The table is notified once after the loop.
			if (pol.isKopTypUcOp()) {
				pol.setTypUcOp(newTuo);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDanEvidK(Doklad d, String oldDanEvidK, String newDanEvidK) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// Throws on the first item that is not tax-evidence capable. Items before it are
			// already updated.
			if (pol instanceof DanEvidablePolDokl) {
				final DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
				if (polDe.isKopDanEvid()) {
					polDe.setDanEvidK(newDanEvidK);
				}
			} else {
				throw new UnsupportedOperationException(getMessage("polDoklDanoveEvidenceNepodporovana", "Daňová evidence není podporována pro třídu %p.", new Object[]{pol.getClass().getName()}));
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByCleneniDph(Doklad d, ClenDph oldClenDph, ClenDph newClenDph) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopClenDph()) {
				refreshCleneniDph(pol, newClenDph);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByClenKonVykDph(Doklad d, ClenKonVykDph oldClenKonVykDph, ClenKonVykDph newClenKonVykDph) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopClenKonVykDph()) {
				pol.setClenKonVykDph(newClenKonVykDph);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByStredisko(Doklad d, Stredisko oldStredisko, Stredisko newStredisko) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopStred()) {
				pol.setStredisko(newStredisko);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByCinnost(Doklad d, Cinnost oldCinnost, Cinnost newCinnost) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopCinnost()) {
				pol.setCinnost(newCinnost);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByZakazka(Doklad d, Zakazka oldZakazka, Zakazka newZakazka) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopZakazku()) {
				pol.setZakazka(newZakazka);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByEkokomK(Doklad d, String oldEkokomK, String newEkokomK) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			if (pol.isKopEkokom()) {
				pol.setEkokomK(newEkokomK);
			}
		}
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyBySlevaDokl(Doklad d, double slevaDokl) throws WSBusinessException {
		boolean bChanged = false;
		for (final Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			final T pol = (T) iterator.next();
			// The document discount is stored on every item, but sums are recalculated only for
			// items that apply it. The document's currency and exchange rate are used.
			pol.setSlevaDokl(slevaDokl);
			if (pol.isUplSlevaDokl()) {
				final DphCalculatorUtil dphCalc = createDphCalculator(pol);
				calcAllSumy(pol, dphCalc, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
						pol.getSlevaPol(), pol.isUplSlevaDokl(), slevaDokl, d.getMena(), d.getKurzZaJednotku());
			}
			if (!bChanged) {
				bChanged = true;
			}
		}
		// True once the loop has run at least once, so an empty document fires no table update.
		if (bChanged) {
			fireTableRowsUpdated();
		}
	}

    /**
     * Sets the clause without touching the copy-from-document flag.
     */
	/**
	 * Callback that stores the value the lookup picks onto one item.
	 */
	public static class ClenKonVykDphPolSetter implements ValueSetter<ClenKonVykDph> {

		private final PolDokl polDokl;

		public ClenKonVykDphPolSetter(PolDokl polDokl) {
			this.polDokl = polDokl;
		}

		@Override
		public void setValue(ClenKonVykDph value) {
			polDokl.setClenKonVykDph(value);
		}
	}

	@Override
	public void refreshPolozkyByTaxKey(Doklad doklad, TaxKey value, TypSazby typSazby) {
		boolean isChanged = false;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// Only items that still copy the key and share the changed rate type get the new
			// value.
			if (pol.isKopTaxKey() && TypSazby.from(pol) == typSazby) {
				TaxKey old = pol.getTaxKey();
				pol.setTaxKey(value);
				postValidate("taxKey", old, value, pol);
				isChanged = true;
			}
		}
		if (isChanged) {
			fireTableRowsUpdated();
		}
	}

	@Override
	public void refreshPolozkyByMena(Doklad d, Mena mena, double jednKurz) throws WSBusinessException {
		boolean bChanged = false;
		// Looked up once for the issue date and shared by every item.
		Double kurzProCenotvorbu = getKurzProCenotvorbu(d.getDatVyst(), mena);
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext();) {
			T pol = (T) iterator.next();
			pol.setMena(d.getMena());
			// Correction items keep their sums but still get their selling price recalculated
			// below.
			if (!"typPolozky.korekceTuz".equals(pol.getTypPolozkyK())
                    && !"typPolozky.korekceKRZisk".equals(pol.getTypPolozkyK())
                    && !"typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())
            ) {
				refreshSumyByMena(pol, mena, jednKurz);
			}
			// Set for any item, so the table refresh fires exactly when the document has items.
			if (!bChanged) {
				bChanged = true;
			}

			refreshCenaMjProdej(pol, pol.getCenaMjCenikTuz(), d.getDatVyst(), mena, kurzProCenotvorbu,
					jednKurz);
		}

		if (bChanged) {
			fireTableRowsUpdated();
		}
	}

	@Override
	public void refreshPolozkyByDatVyst(Doklad d, Calendar datVyst) {
		Double kurzProCenotvorbu = getKurzProCenotvorbu(datVyst, d.getMena());
		boolean prepocitatProdejniCeny = getUctoProject().getParamProvider().isTrue(
				ParamConstants.Parameter.PREPOCITAT_CENY_PRI_ZMENE_DATVYST, d.getTypDokl()
		);
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			T pol = (T) iterator.next();
			pol.setDatVyst(datVyst);
			// Prices follow the new issue date only when the document type's parameter asks for
			// it.
			if (prepocitatProdejniCeny) {
				refreshCenaMjProdej(
                        pol, pol.getCenaMjCenikTuz(), datVyst, pol.getMena(), kurzProCenotvorbu,
                        pol.getDoklad().getKurzZaJednotku()
                );
			}
		}
		// Fires even when the document has no items.
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDatUcto(Doklad d, Calendar datUcto) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext();) {
			T pol = (T) iterator.next();
			// Only items still copying the date take it, but tax-key accounts are refilled on
			// every item.
			if (pol.isKopDatUcto()) {
				pol.setDatUcto(datUcto);
			}
			if (isTaxKeyUsed()) {
				fillUctyByTaxKey(pol, pol.getTaxKey());
			}
		}
		fireTableRowsUpdated();
	}

	/**
	 * Refresh účtů pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	protected final void refreshZklUcty(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		// Incoming movement: MD takes the primary account and DAL the counter account; outgoing
		// swaps them. Items of any other movement type keep their accounts.
		if (pol.isKopZklMdUcet()) {
			copyZklMdUcet(pol, primUcetDokl, protiUcetDokl);
		}
		if (pol.isKopZklDalUcet()) {
			copyZklDalUcet(pol, primUcetDokl, protiUcetDokl);
		}
	}

	/**
	 * Refresh účtů DPH (nastavení DPH účtů na položce podle údajů z dokladu).
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      typ sazby DPH zadaný na dokladu
	 * @see #refreshZklUcty(PolDokl, Ucet, Ucet)
	 */
	protected final void refreshDphUcty(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (!isDphUctySupported()) {
			throw getModul().createUnsupportedOperationException();
		}
		if (isTaxKeyUsed()) {
			// Tax keys and per-rate VAT accounts are exclusive; with tax keys the VAT accounts
			// come from fillUctyByTaxKey instead.
			throw new IllegalStateException("When tax keys are used, this method should not be called");
		}

		// A missing or exempt rate clears both VAT accounts even when the item's copy flags are
		// off, so a pinned account is dropped too.
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			if (pol.isKopDphMdUcet()) {
				copyDphMdUcet(pol, primUcetDokl, dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);
			}
			if (pol.isKopDphDalUcet()) {
				copyDphDalUcet(pol, primUcetDokl, dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);
			}
		}
		else {
			pol.setDphMdUcet(null);
			pol.setDphDalUcet(null);
		}
	}

	/**
	 * Kopie MD účtu pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	public void copyZklMdUcet(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		if (isTypPohybuPrijem(pol)) {
			pol.setZklMdUcet(primUcetDokl);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setZklMdUcet(protiUcetDokl);
		}
	}

	/**
	 * Kopie DAL účtu pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	public void copyZklDalUcet(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		if (isTypPohybuPrijem(pol)) {
			pol.setZklDalUcet(protiUcetDokl);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setZklDalUcet(primUcetDokl);
		}
	}

	/**
	 * Kopie MD účtu pro účtování DPH.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      kód typu sazby DPH
	 */
	public void copyDphMdUcet(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			// Resolved before the module and movement checks, so an unknown rate code throws even
			// on the branches that do not use the result.
			Ucet newDphUcet = selectNewDphUcetForCopyDph(
					dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);

			// Fakturace, daně i skladu
			Modul modul = getModul();
			// Movement types other than incoming or outgoing leave the VAT account untouched.
			if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
				if (isTypPohybuPrijem(pol)) {
					pol.setDphMdUcet(primUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					pol.setDphMdUcet(newDphUcet);
				}
			}
			// Interní doklady
			else if (modul.isInt()) {
				if (isTypPohybuPrijem(pol)) {
					// For internal documents the MD VAT account is always the first reduced-rate
					// account, whatever the rate type.
					pol.setDphMdUcet(dphSnizUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					// Internal documents support only incoming movements.
					throw modul.createUnsupportedOperationException();
				}
			}
			else {
				throw modul.createUnsupportedOperationException();
			}
		}
		else {
			pol.setDphMdUcet(null);
		}
	}

	/**
	 * Kopie DAL účtu pro účtování DPH.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      kód typu sazby DPH
	 */
	public void copyDphDalUcet(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			Ucet newDphUcet = selectNewDphUcetForCopyDph(
					dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);

			// Fakturace, daně i skladu
			Modul modul = getModul();
			if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
				// When the item's totals are not VAT-inclusive, the DAL VAT account is taken from
				// the rate type even for an outgoing movement.
				boolean bReverseCharge = !isSumCelkemVcetneDph(pol);
				if (isTypPohybuPrijem(pol) || bReverseCharge) {
					pol.setDphDalUcet(newDphUcet);
				}
				else if (isTypPohybuVydej(pol)) {
					pol.setDphDalUcet(primUcetDokl);
				}
			}
			// Interní doklady
			else if (modul.isInt()) {
				if (isTypPohybuPrijem(pol)) {
					// For internal documents the DAL VAT account is always the standard-rate
					// account, whatever the rate type.
					pol.setDphDalUcet(dphZaklUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					throw modul.createUnsupportedOperationException();
				}
			}
			else {
				throw modul.createUnsupportedOperationException();
			}
		}
		else {
			pol.setDphDalUcet(null);
		}
	}

	/**
	 * Selects the appropriate VAT account based on the VAT rate type.
	 * <p>
	 * For a missing or exempt VAT rate type, returns <code>null</code>.
	 *
	 * @param dphSnizUcetDokl  DPH účet pro základní sníženou sazbu DPH
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH
	 * @param dphZaklUcetDokl  DPH účet pro základní sazbu DPH
	 * @param typSazbyDphK     the VAT rate type
	 * @return the selected VAT account or <code>null</code> if VAT account cannot be selected
	 */
	public static Ucet selectNewDphUcetForCopyDphOsv(
			Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl, String typSazbyDphK) {
		// Null and the exempt code return null instead of reaching the throwing branch below.
		if (typSazbyDphK != null && !"typSzbDph.dphOsv".equals(typSazbyDphK)) {
			return selectNewDphUcetForCopyDph(dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSazbyDphK);
		}
		return null;
	}

	/**
	 * Selects the appropriate VAT account based on the VAT rate type.
	 *
	 * @param dphSnizUcetDokl  DPH účet pro základní sníženou sazbu DPH
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH
	 * @param dphZaklUcetDokl  DPH účet pro základní sazbu DPH
	 * @param typSazbyDphK     the VAT rate type
	 * @return the selected VAT account
	 */
	public static Ucet selectNewDphUcetForCopyDph(
			Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl, String typSazbyDphK) {
		if ("typSzbDph.dphSniz".equals(typSazbyDphK)) {
			return dphSnizUcetDokl;
		}
		else if ("typSzbDph.dphSniz2".equals(typSazbyDphK)) {
			return dphSniz2UcetDokl;
		}
		else if ("typSzbDph.dphZakl".equals(typSazbyDphK)) {
			return dphZaklUcetDokl;
		}
		else {
			// Null also lands here; callers that may pass null or the exempt code go through
			// selectNewDphUcetForCopyDphOsv or check first.
			throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSazbyDphK + "').");
		}
	}

	/**
	 * Fills the fields of the item from the given accounting operation type.
	 *
	 * @param pol Entity
	 * @param tuo accounting operation type
	 */
	public void fillPolDoklByTypUcOp(T pol, TypUcOp tuo) throws WSDaoException {
		fillPolDoklByTypUcOp(pol, tuo, pol.getTypPohybuK());
	}

	/**
	 *
	 * @param pol polozka, do ktere se to plni
	 * @param tuo aktualni nastaveni
	 * @param typPohybuK typ pohybu
	 * @throws WSDaoException
	 */
	private void fillPolDoklByTypUcOp(T pol, TypUcOp tuo, String typPohybuK) throws WSDaoException {

		// Without a movement type nothing can be filled.
		if (typPohybuK == null){
			return;
		}

		boolean bDe;
		try {
			bDe = getDokladBL().isDe(pol.getDoklad());
		} catch (WSDaoException ex) {
			LOG.warn("Could not check if company has a tax evidence record for the document. Returning.", ex);
			return;
		}

		// Items under tax evidence get only the evidence code; accounts and tax key are not
		// touched.
		if (bDe) {
			fillDanEvid(pol, tuo, typPohybuK);
		}
		else {
			fillUcty(pol, tuo, typPohybuK);
			if (isTaxKeyUsed()) {
				fillTaxKeyByTypUcOp(pol, tuo);
			}
		}

		if (getModul().isDphLegislativaSupported()) {
			fillCleneniDph(pol, tuo, pol.getCenik(), typPohybuK);
			fillClenKonVykDph(pol, tuo);
		}
	}

	/**
	 * Fills the correct tax key according to the VAT rate type.
	 */
	private void fillTaxKeyByTypUcOp(T pol, TypUcOp tuo) {
		TypSazby typSazby = TypSazby.from(pol);
		Optional<TaxKey> taxKeyOpt = typSazby.getTaxKey(tuo);
		if (taxKeyOpt.isPresent()) {
			// Pins the key so later document changes no longer overwrite it. With no key for this
			// rate type the item is left as it is.
			pol.setKopTaxKey(false);
			fillTaxKey(pol, taxKeyOpt.get());
		}
	}

	/**
	 * Ensures the TaxKey field has a content by assigning the default value
	 * (if no value is unequivocally determined, entering
	 * the field at a later date must be allowed)
	 *
	 * @param pol entity, to which belongs the tax key
	 */
	public void fillTaxKey(T pol) {
		TypSazby typSazby = TypSazby.from(pol);
		TaxKey taxKey;
		// Copying items take the key from the document, others from their own operation type;
		// either may leave the key null, to be entered later.
		if (pol.isKopTaxKey()) {
			taxKey = typSazby.getTaxKey(pol.getDoklad()).orElse(null);
		}
		else {
			taxKey = typSazby.getTaxKey(pol.getTypUcOp()).orElse(null);
		}
		fillTaxKey(pol, taxKey);
	}

	private void fillTaxKey(T pol, TaxKey taxKey) {
		pol.setTaxKey(taxKey);
		fillUctyByTaxKey(pol, taxKey);
	}

	private void fillUcty(T pol, TypUcOp tuo, String typPohybuK) {
		// Interní doklady
		if (getModul().isInt()) {
			fillUctyForInt(pol, tuo, typPohybuK);
			return;
		}

		Ucet newDphUcet = null;
		// With tax keys the VAT accounts come from the key, so only base accounts are filled here.
		if (!isTaxKeyUsed()) {
			if ("typSzbDph.dphSniz".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphSnizUcet() : null;
			}
			else if ("typSzbDph.dphSniz2".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphSniz2Ucet() : null;
			}
			else if ("typSzbDph.dphZakl".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphZaklUcet() : null;
			}
		}

		if ("typPohybu.prijem".equals(typPohybuK)) {
			Ucet newZklDalUcet = tuo != null ? tuo.getProtiUcetPrijem() : null;
			if (newZklDalUcet != null) {
				// The account is pinned against later copying from the document even when it
				// already matches. postValidate runs only on a real change.
				pol.setKopZklDalUcet(false);
				Ucet oldZklDalUcet = pol.getZklDalUcet();
				if (!Ucet.equals(oldZklDalUcet, newZklDalUcet)) {
					pol.setZklDalUcet(newZklDalUcet);
					postValidate("zklDalUcet", oldZklDalUcet, newZklDalUcet, pol);
				}
			}
			if (newDphUcet != null) {
				pol.setKopDphDalUcet(false);
				Ucet oldDphDalUcet = pol.getDphDalUcet();
				if (!Ucet.equals(oldDphDalUcet, newDphUcet)) {
					pol.setDphDalUcet(newDphUcet);
					postValidate("dphDalUcet", oldDphDalUcet, newDphUcet, pol);
				}
			}
		}
		else if ("typPohybu.vydej".equals(typPohybuK)) {
			Ucet newZklMdUcet = tuo != null ? tuo.getProtiUcetVydej() : null;
			if (newZklMdUcet != null) {
				pol.setKopZklMdUcet(false);
				Ucet oldZklMdUcet = pol.getZklMdUcet();
				if (!Ucet.equals(oldZklMdUcet, newZklMdUcet)) {
					pol.setZklMdUcet(newZklMdUcet);
					postValidate("zklMdUcet", oldZklMdUcet, newZklMdUcet, pol);
				}
			}
			if (newDphUcet != null) {
				pol.setKopDphMdUcet(false);
				Ucet oldDphMdUcet = pol.getDphMdUcet();
				if (!Ucet.equals(oldDphMdUcet, newDphUcet)) {
					pol.setDphMdUcet(newDphUcet);
					postValidate("dphMdUcet", oldDphMdUcet, newDphUcet, pol);
				}
			}
		}
		else {
			// A null operation type leaves the accounts alone, but any movement other than
			// incoming or outgoing throws.
			throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
	}

	private void fillUctyForInt(T pol, TypUcOp tuo, String typPohybuK) {

		if (!getModul().isInt()) {
			throw getModul().createUnsupportedOperationException();
		}

		// Only incoming movements are handled for internal documents.
		if (!"typPohybu.prijem".equals(typPohybuK)) {
			throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}

		boolean bUcetni = pol.isUcetni();

		Ucet newZklMdUcet = bUcetni && tuo != null ? tuo.getProtiUcetVydej() : null;
		Ucet newZklDalUcet = bUcetni && tuo != null ? tuo.getProtiUcetPrijem() : null;
		Ucet newDphMdUcet = bUcetni && tuo != null ? tuo.getDphSnizUcet() : null;
		Ucet newDphDalUcet = bUcetni && tuo != null ? tuo.getDphZaklUcet() : null;

		// A non-accounting item gets all four accounts cleared and pinned. An accounting item with
		// no operation type, or one lacking the account, keeps its current one.
		if (newZklMdUcet != null || !bUcetni) {
			pol.setKopZklMdUcet(false);
			Ucet oldZklMdUcet = pol.getZklMdUcet();
			if (!Ucet.equals(oldZklMdUcet, newZklMdUcet)) {
				pol.setZklMdUcet(newZklMdUcet);
				postValidate("zklMdUcet", oldZklMdUcet, newZklMdUcet, pol);
			}
		}

		if (newZklDalUcet != null || !bUcetni) {
			pol.setKopZklDalUcet(false);
			Ucet oldZklDalUcet = pol.getZklDalUcet();
			if (!Ucet.equals(oldZklDalUcet, newZklDalUcet)) {
				pol.setZklDalUcet(newZklDalUcet);
				postValidate("zklDalUcet", oldZklDalUcet, newZklDalUcet, pol);
			}
		}

		if (newDphMdUcet != null || !bUcetni) {
			pol.setKopDphMdUcet(false);
			Ucet oldDphMdUcet = pol.getDphMdUcet();
			if (!Ucet.equals(oldDphMdUcet, newDphMdUcet)) {
				pol.setDphMdUcet(newDphMdUcet);
				postValidate("dphMdUcet", oldDphMdUcet, newDphMdUcet, pol);
			}
		}

		if (newDphDalUcet != null || !bUcetni) {
			pol.setKopDphDalUcet(false);
			Ucet oldDphDalUcet = pol.getDphDalUcet();
			if (!Ucet.equals(oldDphDalUcet, newDphDalUcet)) {
				pol.setDphDalUcet(newDphDalUcet);
				postValidate("dphDalUcet", oldDphDalUcet, newDphDalUcet, pol);
			}
		}
	}

	private void fillDanEvid(T pol, TypUcOp tuo, String typPohybuK) {
		if (pol instanceof DanEvidablePolDokl) {
			String newDanEvidK = tuo != null ? tuo.getDanEvidK() : null;
			if (newDanEvidK != null) {
				DanEvidablePolDokl dePol = (DanEvidablePolDokl) pol;
				dePol.setKopDanEvid(false);
				String oldDanEvidK = dePol.getDanEvidK();
				if (!WSValidationUtil.equals(oldDanEvidK, newDanEvidK)) {
					dePol.setDanEvidK(newDanEvidK);
					postValidate("danEvidK", oldDanEvidK, newDanEvidK, pol);
				}
			}
		}
	}

	public ClenDph findClenDph(T pol, TypUcOp tuo, String typPohybuK) throws WSDaoLocalizedException {
		String kodPlneniK = getKodPlneniK(pol.getCenik(), pol.getDoklad());
		return getDokladBL().findClenDph(pol.getDoklad(), tuo, typPohybuK, kodPlneniK);
	}

	/**
	 * Vyplní členění DPH na položce podle typu účetní operace a ceníku.
	 *
	 * @param pol      polozka dokladu, ktera má být členěna
	 * @param tuo      typ účetní operace
	 * @param cenik    skladová karta na položce dokladu
	 * @param typPohybuK typ pohybu
	 * @throws WSDaoLocalizedException
	 */
	public void fillCleneniDph(T pol, TypUcOp tuo, Cenik cenik, String typPohybuK) throws WSDaoLocalizedException {

		if (!getModul().isDphLegislativaSupported()) {
			return;
		}

		// Text-only items carry no VAT breakdown.
		if (isTypTextova(pol)) {
			return;
		}

		// Refill when the item has no breakdown yet, or when the operation type or price list
		// entry supplies a performance code that may decide a new one.
		boolean bFillCleneniDph
				= pol.getClenDph() == null
				|| (
				(tuo != null && (tuo.getKodPlneniK() != null))
						|| (cenik != null && (getKodPlneniK(cenik, pol.getDoklad()) != null))
		);

		if (!bFillCleneniDph) {
			return;
		}

		try {

			ClenDph newClenDph;
			if (
				getDokladBL().isPlatceDph(pol.getDoklad())
				&& pol.getDoklad().getTypDokl().isUcetni()
			) {
				newClenDph = findClenDph(pol, tuo, typPohybuK);
				// A null result keeps the current breakdown.
				if (newClenDph != null) {
					fillIndividualCleneniDph(pol, newClenDph);
				}
			}
			else {
				newClenDph = getDokladBL().findClenDphBezDph(pol.getDoklad());
				// Here the copy flag is cleared only when the breakdown actually changes, unlike
				// the branch above.
				if (!ClenDph.equals(pol.getClenDph(), newClenDph)) {
					fillIndividualCleneniDph(pol, newClenDph);
				}
			}
		}
		catch (WSDaoException ex) {
			LOG.warn("Could not fill VAT breakdown. Ignoring the exception.", ex);
		}
	}

	private void fillIndividualCleneniDph(T pol, ClenDph newClenDph) {
		pol.setKopClenDph(false);
		ClenDph oldClenDph = pol.getClenDph();
		if (!ClenDph.equals(oldClenDph, newClenDph)) {
			pol.setClenDph(newClenDph);
			postValidate("clenDph", oldClenDph, newClenDph, pol);
		}
	}

	private void fillClenKonVykDph(T pol, TypUcOp tuo) throws WSDaoException {
		ClenKonVykDph oldClenKonVyk = pol.getClenKonVykDph();
		// The setter lets the lookup write straight into this item.
		getDokladBL().refreshClenKonVykDph(
				pol.getDoklad(), tuo, pol.getClenKonVykDph(), pol.getClenDph(),
				pol.getDoklad().getTypDokl(), false, new ClenKonVykDphPolSetter(pol)
		);
		ClenKonVykDph newClenKonVyk = pol.getClenKonVykDph();
		// The callback may already have written a new value. The copy flag is cleared only when
		// the result differs from the document's value, so an item matching the document keeps
		// following it.
		if (!ClenKonVykDph.equals(oldClenKonVyk, newClenKonVyk)) {
			if (!ClenKonVykDph.equals(pol.getDoklad().getClenKonVykDph(), newClenKonVyk)) {
				pol.setKopClenKonVykDph(false);
			}
			postValidate("clenKonVykDph", oldClenKonVyk, newClenKonVyk, pol);
		}
	}

	/**
	 * Nastaví na položce individuální protiúčet podle typu pohybu.
	 *
	 * @param pol položka dokladu
	 * @param protiUcet protiúčet
	 */
	public void setIndividualProtiucet(T pol, Ucet protiUcet) {
		// Clears the copy flag so the chosen counter account survives later refreshes from the
		// document. Items of any other movement type are left unchanged.
		if (isTypPohybuPrijem(pol)) {
			pol.setKopZklDalUcet(false);
			pol.setZklDalUcet(protiUcet);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setKopZklMdUcet(false);
			pol.setZklMdUcet(protiUcet);
		}
	}

	/**
	 * Refresh kódu členění DPH a všech závislých operací.
	 *
	 * @param pol      položka dokladu
	 * @param clenDph  nově nastavený člen DPH
	 */
	public void refreshCleneniDph(T pol, ClenDph clenDph) {
		pol.setClenDph(clenDph);
		// Setting the breakdown alone leaves the dependent values stale; the follow-up refresh
		// must run after it.
		refreshPolDoklAfterCleneniDphChange(pol);
	}

	/**
	 * Setter clena kontrolniho hlaseni polozky. Pri nastaveni nove hodnoty se podle shody s clenem kontrolniho
	 * hlaseni dokladu nastavi priznak kopirovani (u autogenerovanych polozek zapne, pri neshode vypne).
	 */
    public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {
        private final PolDokl pol;

        public ClenKonVykDphSetter(PolDokl pol) {
            this.pol = pol;
        }

        @Override
        public void setValue(ClenKonVykDph value) {
            pol.setClenKonVykDph(value);
            // the item keeps copying the document's clause only while both agree
            ClenKonVykDph valDokl = pol.getDoklad().getClenKonVykDph();
            if (ClenKonVykDph.equalsIgnoreVersion(value, valDokl)) {
                if (pol.isAutogen()) {
                    pol.setKopClenKonVykDph(true);
                }
            } else {
                pol.setKopClenKonVykDph(false);
            }
        }
    }

	private void refreshPolDoklAfterCleneniDphChange(T pol) {
		boolean isTaxKey = isTaxKeyUsed();
		// Reverse charge is assumed when the item's DPH breakdown does not count DPH into the
		// total.
		boolean bReverseCharge = !isSumCelkemVcetneDph(pol);
		// Copying of the DPH account is switched on only for issues, and never with reverse charge
		// or with a tax key.
		if (isTypPohybuVydej(pol) && !pol.isKopDphDalUcet() && !bReverseCharge && !isTaxKey) {
			pol.setKopDphDalUcet(true);
		}

		if (isTaxKey) {
			refreshPrimUcetTaxKey(pol);
		} else {
			copyUctyFromDoklad(pol, pol.getDoklad(), pol.getTypSzbDphK());
		}

		ClenKonVykDphSetter setter = new ClenKonVykDphSetter(pol);

		try {
			// The CZ 26 K case sets the value itself and skips the refresh derived from the
			// document.
			if (fillClenKonVykDphBezDphForKnihy(pol, setter)) {
				return;
			}

			getDokladBL().refreshClenKonVykDph(pol.getDoklad(), pol.getClenKonVykDph(), pol.getClenDph(), pol.getDoklad().getTypDokl(),
					false, setter);
		} catch (WSDaoException e) {
			// A DAO failure does not propagate; it is logged and reported as a warning on
			// clenKonVykDph.
			LOG.warn(e.getMessage(), e);
			firePostValidationResult("clenKonVykDph", WSValidationConstants.WARNING_SEVERITY, e.getLocalizedMessage());
		}
	}

	/**
	 * Pokud je stat DPH dokladu CZ, clen DPH polozky je CZ 26 K a clen kontrolniho hlaseni dokladu neni 0.0.,
	 * nastavi polozce clen kontrolniho hlaseni bez DPH.
	 *
	 * @param pol
	 * @param setter
	 * @return true, pokud byl nastaven clen kontrolniho hlaseni bez DPH
	 * @throws WSDaoLocalizedException
	 */
	public boolean fillClenKonVykDphBezDphForKnihy(T pol, ClenKonVykDphSetter setter) throws WSDaoLocalizedException {
		ClenDph polClenDph = pol.getClenDph();
		boolean isStatDphCz = "CZ".equals(WSUtils.getKodOrNull(pol.getDoklad().getStatDph()));
		// A missing DPH breakdown counts as non-CZ, so the method returns false.
		boolean isCzClenDph = "CZ".equals(polClenDph != null ? WSUtils.getKodOrNull(polClenDph.getStat()) : null);

		if (isStatDphCz && isCzClenDph && "26 K".equals(WSUtils.getKodOrNull(polClenDph))
				&& (!"0.0.".equals(WSUtils.getKodOrNull(pol.getDoklad().getClenKonVykDph())))) {
			ClenKonVykDphBLImpl bl = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
			ClenKonVykDph clenKonVykDphBezDph = bl.findClenKonVykDphBezDph(pol.getDoklad().getStatDph());
			setter.setValue(clenKonVykDphBezDph);
			return true;
		}

		return false;
	}

	/**
	 * Obnovi sazbu DPH polozky podle vychoziho typu sazby; sazba smi zustat nevyplnena.
	 *
	 * @param pol
	 */
	@Override
	public void refreshSazbuDph(T pol) {
		refreshSazbuDph(pol, getDefaultTypSzbDph(pol, pol.getDoklad(), pol.getCenik(), pol.getClenDph(), pol.getTypSzbDphK()), true);
	}

	@Override
	public void refreshSazbuDph(T pol, String prefTypSzbDphK, boolean isNullPossible) {
		SazbaDph oldSazbaDph = pol.getSazbaDph();
		SazbaDph newSazbaDph = null;
		boolean bWarnMsg = false;

		Doklad d = pol.getDoklad();
		if ((prefTypSzbDphK != null) && (d != null)) {
			newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			if (newSazbaDph == null) {
				String szbDphTitle = WSConfig.getTitle(WSBundleConstants.GID_DIALS, prefTypSzbDphK, true);
				String errMsg = getMessage("polDoklNeniSazbaDph", "Ke dni %p neexistuje platn\u00e1 %p sazba DPH.", new Object[]{
						WSFormatUtil.formatToShortDate(d.getDatSazbyDph()), szbDphTitle});
				firePostValidationResult("sazbaDph", WSValidationConstants.WARNING_SEVERITY, errMsg);
				bWarnMsg = true;
			}
		}

		// When a rate is required, the document must not be null here. A missing rate falls back
		// to a higher one and finally to the exempt rate of the document.
		if (!isNullPossible) {
			newSazbaDph = correctToVyssiSazbaDph(prefTypSzbDphK, newSazbaDph, d);
			if (newSazbaDph == null) {
				newSazbaDph = d.getSazbaDphOsv();
			}
		}

		String newTypSzbDphK = (newSazbaDph != null) ? newSazbaDph.getTypSzbDphK() : null;
		if (newTypSzbDphK == null) {
			newTypSzbDphK = pol.getTypSzbDphK();
			// If no new rate was found but the item's rate type has not changed, the previous rate
			// is kept rather than cleared.
			if (oldSazbaDph != null && newSazbaDph == null && newTypSzbDphK != null && newTypSzbDphK.equals(oldSazbaDph.getTypSzbDphK())) {
				newSazbaDph = oldSazbaDph;
			}
		}
		pol.setSazbaDph(newSazbaDph);
		// The OK result is fired only without a warning, so it does not clear the warning fired
		// above.
		if (!bWarnMsg) {
			fireOkPostValidationResult("sazbaDph");
		}
		// rozlisujeme SazbaDph a typSzbDphK
		refreshTypSzbDphK(pol, newTypSzbDphK);
		// An item without a rate gets a rate of 0.
		double newSzbDph = (newSazbaDph != null) ? newSazbaDph.getSzbDph() : 0D;
		refreshSzbDph(pol, newSzbDph);

		removeAutogenPolozkyBezSazbyDph(d);
	}

	private SazbaDph correctToVyssiSazbaDph(String prefTypSzbDphK, SazbaDph newSazbaDph, Doklad d) {
		// chybi-li sazba na dokladu, prechazi se od snizene sazby k vyssi (sniz2 -> sniz -> zakl)
		if (newSazbaDph == null) {
			// prefTypSzbDphK is reassigned, so sniz2 can fall through two steps: sniz2 -> sniz ->
			// zakl.
			if ("typSzbDph.dphSniz2".equals(prefTypSzbDphK)) {
				prefTypSzbDphK = "typSzbDph.dphSniz";
				newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			}
		}
		if (newSazbaDph == null) {
			if ("typSzbDph.dphSniz".equals(prefTypSzbDphK)) {
				prefTypSzbDphK = "typSzbDph.dphZakl";
				newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			}
		}
		return newSazbaDph;
	}

	/**
	 * Vraci sazbu DPH dokladu podle typSzbDphK.
	 *
	 * @param d
	 * @param prefTypSzbDphK
	 * @return sazba dokladu pro dany typ
	 */
	@Override
	public SazbaDph getSazbaDphFromDokl(Doklad d, String prefTypSzbDphK) {
		if ("typSzbDph.dphOsv".equals(prefTypSzbDphK)) {
			return d.getSazbaDphOsv();
		} else if ("typSzbDph.dphSniz".equals(prefTypSzbDphK)) {
			return d.getSazbaDphSniz();
		} else if ("typSzbDph.dphSniz2".equals(prefTypSzbDphK)) {
			return d.getSazbaDphSniz2();
		} else if ("typSzbDph.dphZakl".equals(prefTypSzbDphK)) {
			return d.getSazbaDphZakl();
		}
		// A null or unrecognised type throws rather than returning null.
		throw new IllegalArgumentException("Unknown prefTypSzbDphK(='" + prefTypSzbDphK + "').");
	}

	protected void removeAutogenPolozkyBezSazbyDph(Doklad d) {
		if (d.isBezPolozek()) {
			// Items are removed only after the scan, so the collection being iterated does not
			// change during iteration.
			Collection<PolDokl> polozkyToDelete = new ArrayList<PolDokl>();
			for (PolDokl p : d.getPolozkyDokladu()) {
				if (p.isAutogen() && p.getTypSzbDphK() == null) {
					polozkyToDelete.add(p);
				}
			}
			for (PolDokl p : polozkyToDelete) {
				d.removePolDokl(p);
			}
			// The table is notified once, and only if something was removed.
			if (!polozkyToDelete.isEmpty()) {
				fireTableRowsDeleted();
			}
		}
	}

	private void refreshTypSzbDphK(T pol, String newTypSzbDphK) {
		String oldTypSzbDphK = pol.getTypSzbDphK();
		if (!WSValidationUtil.equals(newTypSzbDphK, oldTypSzbDphK)) {
			pol.setTypSzbDphK(newTypSzbDphK);
			postValidate("typSzbDphK", oldTypSzbDphK, newTypSzbDphK, pol);
		}
	}

	private void refreshSzbDph(T pol, double newSzbDph) {
		double oldSzbDph = pol.getSzbDph();
		if (newSzbDph != oldSzbDph) {
			pol.setSzbDph(newSzbDph);
			postValidate("szbDph", oldSzbDph, newSzbDph, pol);
		}
	}

	/**
	 * Nastavi polozce sazbu dph a k tomu asociovany typ a konecne hodnotu.
	 *
	 * @param pol
	 * @param sazbaDph
	 */
	public void fillSazbaDph(T pol, SazbaDph sazbaDph) {
		String typSzbDphK = (sazbaDph != null) ? sazbaDph.getTypSzbDphK() : null;
		double szbDph = (sazbaDph != null) ? sazbaDph.getSzbDph() : 0D;

		pol.setSazbaDph(sazbaDph);
		pol.setTypSzbDphK(typSzbDphK);
		pol.setSzbDph(szbDph);
	}

	@Override
	public boolean isSumCelkemVcetneDph(T pol) {
		return getDokladBL().isSumCelkemVcetneDph(pol.getClenDph());
	}

	private void refreshSumCelkemForZaklMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		double sumCelkem = zaklMenaCalc.getCelkem();
		pol.setSumCelkem(sumCelkem);
	}

	private void refreshSumCelkemForCiziMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		double sumCelkemMen = ciziMenaCalc.getCelkem();
		pol.setSumCelkemMen(sumCelkemMen);
	}

	public void refreshSumyForZaklMena(T pol, DphCalculatorUtil dphCalc) throws WSDaoException {
		DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		pol.setSumZkl(zaklMenaCalc.getZkl());
		pol.setSumDph(zaklMenaCalc.getDph());
		refreshSumCelkemForZaklMena(pol, dphCalc);
	}

	public void refreshSumyForCiziMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		pol.setSumZklMen(ciziMenaCalc.getZkl());
		pol.setSumDphMen(ciziMenaCalc.getDph());
		refreshSumCelkemForCiziMena(pol, dphCalc);
	}

	public T setCastky(T polozka, boolean isCiziMena, BigDecimal zkl, BigDecimal dph) throws WSBusinessException {
		// BigDecimal amounts are rounded to amount precision before the double overload is called.
		return setCastky(polozka, isCiziMena, WSMath.roundAmountDbl(zkl), WSMath.roundAmountDbl(dph));
	}

	/**
	 * Nastavi polozce castky zakladu a DPH; v cizi mene prepocte kurzem i sumy v tuzemske mene.
	 *
	 * @param polozka
	 * @param isCiziMena
	 * @param zkl
	 * @param dph
	 * @return polozka
	 * @throws WSBusinessException
	 */
	public T setCastky(T polozka, boolean isCiziMena, double zkl, double dph) throws WSBusinessException {
		if (isCiziMena) {
			DphCalculatorUtil dphCalcUtil = new DphCalculatorUtil(isDphCoefficientEnabled(polozka));
			DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalcUtil.getSingleDphCalcProCiziMenu();
			// The rate must be set before applyKurz, which derives the domestic values from the
			// foreign ones. Foreign sums are written before domestic ones.
			dphCalcUtil.setKurz(polozka.getDoklad().getKurzZaJednotku());
			// The rate is held as a percentage. Example: 21 becomes 0.21.
			double dphProc = polozka.getSzbDph() / 100;
			ciziMenaCalc.initValues(zkl, dph, dphProc);
			dphCalcUtil.applyKurz();
			refreshSumyForCiziMena(polozka, dphCalcUtil);
			refreshSumyForZaklMena(polozka, dphCalcUtil);
		} else {
			// In domestic currency only the base and DPH are set; sumCelkem is not recalculated
			// here.
			polozka.setSumZkl(zkl);
			polozka.setSumDph(dph);
		}

		return polozka;
	}

	public void refreshAllSumy(T pol, DphCalculatorUtil dphCalc, Mena mena, double jednKurz) throws WSDaoException {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		if (isTuzemskaMena(mena, true)) {
			// In domestic currency any remaining foreign values are cleared, so no foreign sums
			// are written back.
			if (ciziMenaCalc.getCelkem() != 0) {
				ciziMenaCalc.resetAllValues();
			}
		} else {
			dphCalc.setKurz(jednKurz);
			dphCalc.applyKurz();
		}
		refreshSumyForCiziMena(pol, dphCalc);
		refreshSumyForZaklMena(pol, dphCalc);
	}

	private void refreshSumyByMena(T pol, Mena mena, double jednKurz) throws WSBusinessException {
		// Domestic correction items are not supported by this recalculation.
		if ("typPolozky.korekceTuz".equals(pol.getTypPolozkyK())) {
			throw new UnsupportedOperationException();
		} else {
			DphCalculatorUtil dphCalc = createDphCalculator(pol);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
			DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
			if (isTuzemskaMena(mena, true)) {
				// v tuzemske mene
				if (ciziMenaCalc.getCelkem() != 0) {
					// a jsou vyplneny ciz.men.sumy
					zaklMenaCalc.initValues(ciziMenaCalc);
				}
			} else {
				// ciz.men.
				if (zaklMenaCalc.getCelkem() != 0 && ciziMenaCalc.getCelkem() == 0) {
					// jsou vyplneny zakl.men.sumy a jsou vynulovany ciz.men.sumy
					ciziMenaCalc.initValues(zaklMenaCalc);
				}
			}
			refreshAllSumy(pol, dphCalc, mena, jednKurz);
		}
	}

	public void calcAllSumy(T pol) throws WSDaoException {
		calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
	}

	private void calcAllSumy(T pol, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj, double slevaPol, boolean uplSlevaDokl)
			throws WSDaoException {
		calcAllSumy(pol, (DphCalculatorUtil) null, mnozstvi, typCenyDphK, szbDph, cenaMj, slevaPol, uplSlevaDokl);
	}

	public void calcAllSumy(T pol, DphCalculatorUtil dphCalc, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj,
			double slevaPol, boolean uplSlevaDokl) throws WSDaoException {

		Doklad d = pol.getDoklad();
		double slevaDokl = d.getSlevaDokl();
		Mena mena = d.getMena();
		double jednKurz = d.getKurzZaJednotku();

		calcAllSumy(pol, dphCalc, mnozstvi, typCenyDphK, szbDph, cenaMj, slevaPol, uplSlevaDokl, slevaDokl, mena, jednKurz);
	}

	private void calcAllSumy(T pol, DphCalculatorUtil dphCalc, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj,
			double slevaPol, boolean uplSlevaDokl, double slevaDokl, Mena mena, double jednKurz) throws WSDaoException {
		if (dphCalc == null) {
			// The DPH coefficient is enabled only for prices of type typCeny.sDphKoef.
			boolean bCoefficientEnabled = "typCeny.sDphKoef".equals(typCenyDphK);
			dphCalc = createDphCalculator(pol, bCoefficientEnabled);
		}

		DphCalculatorUtil.SingleDphCalculator menaCalc;

		if (isTuzemskaMena(mena, true)) {
			menaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		} else {
			menaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		}

		double cena = getCena(pol, mnozstvi, cenaMj, slevaPol, uplSlevaDokl, slevaDokl).doubleValue();

		double dphProc = szbDph / 100;
		menaCalc.setDphProc(dphProc);
		// While calcCenaMjFromSumy is running, the flag is set, so the calculator takes the new
		// base or total without computing DPH from it.
		boolean bCalcDph = !bCalcCenaMjFromSumyProcessing;
		// A null price type is handled as without DPH, the same as in getCenaMjFromSumy.
		if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
			// bezDPH
			menaCalc.setZkl(cena, bCalcDph);
		} else {
			// sDPH
			menaCalc.setCelkem(cena, bCalcDph);
		}

		refreshAllSumy(pol, dphCalc, mena, jednKurz);
		refreshCenovyRozdilProps(pol);
	}

	private BigDecimal getCena(T pol, double mnozstvi, double cenaMj, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		// Example: quantity 3, unit price 10, overall discount 0.145 gives 3 * 10 * 0.855 = 25.65,
		// rounded to 2 decimals.
		BigDecimal cenaRatio = WSMath.BD_1.subtract(WSMath.bd(calcSlevaCelkemProc(pol, slevaPol, uplSlevaDokl, slevaDokl)));
		BigDecimal cena = WSMath.bd(mnozstvi).multiply(WSMath.bd(cenaMj)).multiply(cenaRatio);
		return WSMath.round(cena, 2);
	}

	private void calcCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen) {
		calcCenaMjFromSumy(pol, zakladTuz, celkemTuz, zakladMen, celkemMen, pol.getMena(), pol.getMnozMj(), pol.getTypCenyDphK(),
				pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	private void calcCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen, Mena mena, double mnozMj,
			String typCenyDphK, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {

		if (isTypKatalogova(pol) || isTypObecna(pol)) {
			// With a 100 % item or document discount the price ratio is 0 and no unit price can be
			// derived, so cenaMj is left unchanged. These checks read the item and document, not
			// the slevaPol and slevaDokl arguments.
			if (pol.getSlevaPol() != 100 && pol.getDoklad().getSlevaDokl() != 100) {
				try {
					// The flag is always cleared in finally, so an exception inside cannot leave
					// DPH computation switched off for later calcAllSumy calls.
					bCalcCenaMjFromSumyProcessing = true;
					double newCenaMj = getCenaMjFromSumy(pol, zakladTuz, celkemTuz, zakladMen, celkemMen, mena, mnozMj, typCenyDphK, slevaPol,
							uplSlevaDokl, slevaDokl);
					double oldCenaMj = pol.getCenaMj();
					pol.setCenaMj(newCenaMj);
					postValidate("cenaMj", oldCenaMj, newCenaMj, pol);
				} finally {
					bCalcCenaMjFromSumyProcessing = false;
				}
			}
		}
	}

	public double getCenaMjFromSumy(T pol) {
		return getCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen(), pol.getMena(),
				pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	private double getCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen, Mena mena, double mnozMj,
			String typCenyDphK, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		boolean bTuzMena = isTuzemskaMena(mena, true);
		final double cenaCelkem;
		if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
			cenaCelkem = bTuzMena ? zakladTuz : zakladMen;
		} else {
			cenaCelkem = bTuzMena ? celkemTuz : celkemMen;
		}
		double cenaRatio = 1 - calcSlevaCelkemProc(pol, slevaPol, uplSlevaDokl, slevaDokl);
		// Zero ratio or zero quantity gives 0 instead of a division by zero. Example: total 121,
		// 10 % discount (ratio 0.9), quantity 2 gives 121 / 0.9 / 2 = 67.22 before rounding.
		double newCenaMj = (cenaRatio != 0) && (mnozMj != 0) ? (cenaCelkem / cenaRatio / mnozMj) : 0;
		newCenaMj = MathBL.round(newCenaMj, "cenaMj", this);
		return newCenaMj;
	}

	public double calcSlevaCelkemProc(T pol) {
		return calcSlevaCelkemProc(pol, pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	public double calcSlevaCelkemProc(T pol, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		double slevaProc;
		if (uplSlevaDokl) {
			// slevy se uplatnuji na celek
			double cenaRatio = (1 - (slevaPol / 100)) * (1 - (slevaDokl / 100));
			slevaProc = 1 - cenaRatio;
		} else {
			// slevy se uplatnuji na jednotky
			slevaProc = slevaPol / 100;
		}
		return WSMath.roundFraction(slevaProc);
	}

	public static <D extends Doklad> boolean existsCenaMj(D doklad) {
		boolean existsCenaMj = false;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// Any nonzero unit price, including a negative one, counts.
			if (pol.getCenaMj() != 0) {
				existsCenaMj = true;
				break;
			}
		}
		return existsCenaMj;
	}

	@Override
	public void refreshCenaMj(T pol) throws WSDaoException {
		refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), pol.getSklad());
	}

 // zda uz bylo vyhlaseno upozorneni k cenaMj (prepocet kurzem)

    public void refreshCenaMj(final T pol, final Cenik cenik, final CenHlad cenovaHladina, final double mnozMj,
        final Bsp sklad) throws WSDaoException
    {
        Modul modul = getModul();

        // Only these modules recompute the price from the cenik. Skl only recalculates sums from
        // the values already on the item, and any other module throws.
        if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            if (cenik != null) {
                double newCenaMj = calcCenaMj(pol, cenik, cenovaHladina, mnozMj, sklad);

                // naplni polozku podle cenyMj
                fillByCenaMj(pol, newCenaMj);
            } else {
                // Cenik jen nebyl definovan, lze spocitat sumy z
                // jiz definovanych hodnot.
                calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
                        pol.getSlevaPol(), pol.isUplSlevaDokl());
            }
        } else if (modul.isSkl()) {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(),
                    pol.getSlevaPol(), pol.isUplSlevaDokl());
        } else {
            throw modul.createUnsupportedOperationException();
        }

        // Margins are refreshed last, after the price and sums they depend on.
        refreshCenovyRozdilProps(pol);
    }

    public double calcCenaMj(final T pol, final Cenik cenik, final CenHlad cenovaHladina, double mnozMj,
            final Bsp sklad)
    {
        double newCenaMj;
        Modul modul = getModul();
        
        if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            if (cenik != null) {
                boolean cenaVMene = false;

                Doklad d = pol.getDoklad();

                // zisti adresar z dokladu
                Adresar firma = d.getFirma();

                String typDoklK = null;
                if (pol.getDoklad() != null)
                    if (pol.getDoklad().getTypDokl() != null)
                        typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();

                double cena;
                // For a receipt movement, the price comes from getCena, dated by the accounting
                // date or else the issue date. Otherwise it is a purchase price that depends on
                // warehouse, batch, expiry and shelf-life date.
                if (isTypPohybuPrijem(pol)) {
                    CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
                    cena = calc.getCena(cenik, firma, cenovaHladina, mnozMj, pol.getMena(), pol.getStredisko(),
                            pol.getDatUcto() != null ? pol.getDatUcto() : pol.getDatVyst());
                    cenaVMene = calc.isCenaVMene();
                } else {
                    CenaCalculatorUtil calc = new CenaCalculatorUtil(getUctoProject(), pol.getDoklad().getDuzpUcto());
                    cena = calc.getNakupCena(this, pol, mnozMj, cenik, firma, sklad, pol.getDatVyst(),
                        pol.getDoklad().getTypPohybuK(), typDoklK, pol.getSarze(), pol.getExpirace(),
                        pol.getDatTrvan(), pol.getStredisko());
                    cenaVMene = calc.isCenaVMene();
                }

                newCenaMj = calcCenaZaMj(cenik, cena);

                // Conversion is skipped when the calculator already returned a price in the
                // document currency.
                if (!cenaVMene) {
                    if(getDokladBL().isCiziMena(pol.getDoklad())) {
                        newCenaMj = calcCenuVCiziMene(pol, newCenaMj);
                    }
                }
            } else {
                // nesetovat cenu -> cena zustane taka, jaka byla do teto doby
                newCenaMj = pol.getCenaMj();
            }
        } else if (modul.isSkl()) {
            newCenaMj = pol.getCenaMj();
        } else {
            throw modul.createUnsupportedOperationException();
        }

        return newCenaMj;
    }

    public void refreshCenaMjNakup(T polozka) throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            // With bNacitejCenuMjNakup false, the purchase price is left untouched.
            if (bNacitejCenuMjNakup) {
                Cenik cenik = polozka.getCenik();
                Bsp sklad = polozka.getSklad();
                String sarze;
                Calendar expirace, datTrvan;
                Stredisko stredisko = polozka.getStredisko();

                sarze = polozka.getSarze();
                expirace = polozka.getExpirace();
                datTrvan = polozka.getDatTrvan();

                Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();
                if (cenik != null)
                    if (cenik.isEvidVyrCis())
                        vyrobniCisla = getVyrobniCislaHelper().getVyrobniCislaForKalkulaciCenyMjNakup(polozka);

                // A persisted item first takes the price read from its links. The overload below
                // keeps a nonzero price for stock items, so the linked value wins unless it is 0.
                if (polozka.isPersistent()) {
                    double mjNakup = readCenaMjNakupByVazby(polozka).doubleValue();
                    polozka.setCenaMjNakup(mjNakup);
                }

                refreshCenaMjNakup(polozka, cenik, sklad, polozka.getMnozMj(), polozka.getDatVyst(), sarze, expirace,
                        datTrvan, vyrobniCisla, stredisko);
            }
        }
    }

    public void refreshCenaMjNakup(final T polozka, final Cenik cenik, final Bsp sklad, final double mnozMj,
            final Calendar datum, final String sarze, Calendar expirace, Calendar datTrvan, Stredisko stredisko)
        throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            if (bNacitejCenuMjNakup) {
                Set<VyrobniCislo> vyrobniCisla = new HashSet<VyrobniCislo>();
                if (cenik != null)
                    if (cenik.isEvidVyrCis())
                        vyrobniCisla = getVyrobniCislaHelper().getVyrobniCislaForKalkulaciCenyMjNakup(polozka);

                // Mazu cenu pro teto polozku, protoze se ma znovu nacist
                polozka.setCenaMjNakup(0d);

                // The price was just reset to 0, so for a stock cenik with a warehouse it is
                // always read again.
                refreshCenaMjNakup(polozka, cenik, sklad, mnozMj, datum, sarze, expirace, datTrvan, vyrobniCisla,
                        stredisko);
            }
        }
    }

    public void refreshCenaMjNakup(final T polozka, final Cenik cenik, final Bsp sklad, final double mnozMj,
        final Calendar datum, String sarze, Calendar expirace, Calendar datTrvan, final  Set<VyrobniCislo> vyrobniCisla,
        Stredisko stredisko) throws WSDaoException
    {
        if (!isCenaMjNakupSupported(polozka)) {
            return;
        } else {
            if (bNacitejCenuMjNakup) {                
                // Stays 0 without a cenik. A non-stock cenik, or a missing warehouse, takes the
                // purchase price from the cenik.
                double cenaMjNakup = 0d; 
                if (cenik != null) {
                    if (CenikBLImpl.isSkladove(cenik) && sklad != null) {
                        // pouzije se jiz nastavena cena, nactena se jen kdyz zadna neni
                        cenaMjNakup = polozka.getCenaMjNakup();
                        
                        // 0 counts as not yet loaded, so a real zero price is re-read on every
                        // call.
                        if (cenaMjNakup == 0.0) {                        
                            // Na zaklade mnozstvi v polozce dokladu a evidovanych cen jednotliveho skladu
                            cenaMjNakup = readCenaMjNakup(polozka, mnozMj, cenik, sklad, datum, sarze, expirace,
                                datTrvan, vyrobniCisla, stredisko);
                        }
                    } else {
                        cenaMjNakup = cenik.getNakupCenaZaMj();
                    }
                }
                polozka.setCenaMjNakup(cenaMjNakup);

                // Margin and markup depend on cenaMjNakup, so they are refreshed after it is set.
                refreshCenovyRozdilProps(polozka);
            }
        }
    }

    public double getCenaMjTuzBezDph(T pol) {
        double cenaMjTuzBezDph = 0d;

        cenaMjTuzBezDph = pol.getSumZkl();
        // With zero quantity the whole sum is returned as the unit price. Otherwise, for example,
        // 300 / 3 gives 100.
        if (pol.getMnozMj() != 0d)
            cenaMjTuzBezDph = pol.getSumZkl() / pol.getMnozMj();

        return cenaMjTuzBezDph;
    }

    public double getCenaMjBezDph(T pol) {
        double cenaMjBezDph = 0d;

        // Foreign-currency documents use the currency sum, so the result is in the document
        // currency.
        if (getDokladBL().isCiziMena(pol.getDoklad())) {
            cenaMjBezDph = pol.getSumZklMen();
            if (pol.getMnozMj() != 0d)
                cenaMjBezDph = pol.getSumZklMen() / pol.getMnozMj();
        } else {
            cenaMjBezDph = pol.getSumZkl();
            if (pol.getMnozMj() != 0d)
                cenaMjBezDph = pol.getSumZkl() / pol.getMnozMj();
        }

        return cenaMjBezDph;
    }

    public void refreshCenovyRozdilProps(final T pol) {
        pol.setMarze(calculateMarze(pol));
        pol.setPrirazka(calculatePrirazka(pol));
    }

    public void refreshMinCenovyRozdilProps(final T pol) {
        refreshTypVypoctuHlidatMin(pol);
        refreshMinMarze(pol);
    }

    public void refreshMinMarze(final T pol) {
        pol.setMinMarze(calculateMinMarze(pol));
    }

    public void refreshTypVypoctuHlidatMin(final T pol) {
        pol.setTypVypoctuHlidatMinK(findTypVypoctuHlidatMinK(pol));
    }

    // stav skladu a rezervovano

    public boolean isZobrazitRezervovano(T polozka) throws WSDaoException {
        boolean zobrazit = false;

        Modul modul = getModul();
        // Reserved stock is shown for Fav/Fap, Obp/Obv and Skl issues, but never for a cenik that
        // is a sada.
        if (modul.isFav() || modul.isFap()) {
            zobrazit = true;
        } else if (modul.isSkl() && "typPohybu.vydej".equals(polozka.getTypPohybuK())) {
            zobrazit = true;
        } else if (modul.isObp() || modul.isObv()) {
            zobrazit = true;
        }

        if (zobrazit) {
            Cenik cenik = polozka.getCenik();
            if (cenik != null)
                zobrazit = !cenik.isSada();
        }

        return zobrazit;
    }

    public void refreshStavSkladuRezervovano(final T pol) throws WSDaoException {
        // Only PolObch items pass their own id here; every other type passes -1.
        Integer polId = (pol instanceof PolObch) ? pol.getId() : -1;

        SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
        StavSkladuAgg agg = skladKartaBL.readStavNaSkladeAgg(
                pol.getStredisko(), pol.getCenik(),
                pol.getSklad(), pol.getDatVyst(), pol.getDoklad().getFirma(),
                polId, pol.getId(), pol.getModul(), pol.getTypPohybuK(),
                isDobropis(pol));

        double stavSkladu;
        // For a sada, the available quantity is reported instead of the stock quantity.
        if (agg.isSada())
            stavSkladu = agg.getDostupMj();
        else
            stavSkladu = agg.getStavSkladuMj();

        pol.setStavSkladu(stavSkladu);
        pol.setRezervovano(agg.getRezervMj());
    }

    public boolean isStavSkladuAndRezervovanoPossible(T polozka) {
        Cenik cenik = polozka.getCenik();
        Bsp sklad = polozka.getSklad();
        Calendar datum = polozka.getDatVyst();

        return (cenik != null) && cenik.isSkladove() && (sklad != null) && (datum != null);
    }

    /**
     * Spocita cenu za jednotku
     */
    public double calcCenaZaMj(Cenik cenik, double cenikCena)
    {
        double cenaMj;
        final double pocetMjVCene = cenik.getCenJednotka();

        // vypocitam cenu za 1 jednotku
        cenaMj = pocetMjVCene != 0.0 ? cenikCena / pocetMjVCene : 0.0;

        CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(UctoFormConstants.CEN_AKT_ID);
        SkupZbozBLImpl skupZbozBL = (SkupZbozBLImpl) getVoBL(UctoFormConstants.CEN_SKU_ID);
        
        // Je vyreseno zaokrouhlovani u ceniku ci skupiny zbozi?
        boolean bCenikZaokrActive = cenikBL.isActiveProperty("zaokrJakK") && cenikBL.isActiveProperty("zaokrNaK");
        boolean bSkupZboziZaokrActive = skupZbozBL.isActiveProperty("zaokrJakK") && skupZbozBL.isActiveProperty("zaokrNaK");

        String zaokrJakK = null;
        String zaokrNaK = null;
        
        // Group rounding is used when the cenik is not individually priced and the group
        // properties are active, or when the cenik's own properties are inactive. Without a group
        // or active group properties, both codes stay null.
        if ((!cenik.isIndividCena() && bSkupZboziZaokrActive) || !bCenikZaokrActive) { //jen kdyz neni cenik individ., nebo je zaokr. priznak neaktivni,
            //cerpam zaokrouhlovani u skupiny zbozi            
            if (cenik.getSkupZboz() != null) {
                if (bSkupZboziZaokrActive) {
                    zaokrJakK = cenik.getSkupZboz().getZaokrJakK();
                    zaokrNaK = cenik.getSkupZboz().getZaokrNaK();
                }
            }
        } else {
            //cerpam zaokr. u ceniku
            zaokrJakK = cenik.getZaokrJakK();
            zaokrNaK = cenik.getZaokrNaK();           
        }
            
        // zaokrouhleni ceny
        if (zaokrJakK != null && zaokrNaK != null) {
            // Only both codes together define a rounding. Otherwise the rounding configured for
            // the cenaMj field applies.
            cenaMj = MathBL.round(cenaMj, zaokrJakK, zaokrNaK);            
        } else { // nezadano zaokrouhleni u ceniku ani u skupiny zbozi -> cenu zaokrouhlim podle nastaveni u pole cenaMj
            cenaMj = MathBL.round(cenaMj, "cenaMj", this);
        }
                
        return cenaMj;
    }

    /**
     * Prepocita cenu za MJ z tuzemske meny do meny dokladu podle kurzu platneho ke dni vystaveni dokladu.
     *
     * @param cenaMjTuz cena v tuzemske mene
     * @return cena v mene dokladu
     */
    protected double calcCenuVCiziMene(T pol, double cenaMjTuz)
    {
        // Stays the home-currency price when the document is not in a foreign currency or has no
        // issue date.
        double cenaMjCizi = cenaMjTuz;

        Calendar datVyst = pol.getDoklad().getDatVyst();

        // doklad je v cizi mene a je znamo datum vystaveni
        if (getDokladBL().isCiziMena(pol.getDoklad()) && (datVyst != null)) {
            KurzBLImpl kurzBL = (KurzBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_KURZY_CEN_ID, getProject());
            try {
                Kurz kurz = kurzBL.findKurzByDatum(pol.getDoklad().getMena(), datVyst);
                if (kurz != null) {
                    double jednKurz = kurz.getKurzKoeficient();
                    // Divides by the rate coefficient and rounds to 2 decimals. For example, 1000
                    // with coefficient 25 gives 40.00.
                    cenaMjCizi = WSMath.round(cenaMjTuz / jednKurz, 2);

                    String symbolTuzMeny = getUctoProject().getZaklMena().getSymbol();
                    String symbolCiziMeny = kurz.getMena().getKod();

                    String kurzStr = WSFormatUtil.formatCurrency(kurz.getKurz())+ " " + symbolTuzMeny + " ";
                    kurzStr += getMessage("dokladKurzZaMnozstviJednotekMeny", "za %p %p",
                            new Object[]{WSFormatUtil.format(kurz.getMena().getKurzMnozstvi()), symbolCiziMeny});

                    String oldCenaText = WSFormatUtil.formatCurrency(cenaMjTuz) + " " + symbolTuzMeny;
                    String newCenaText = WSFormatUtil.formatCurrency(cenaMjCizi) + " " + symbolCiziMeny;

                    String msg = getMessage("polDoklKurzCenotvorbyPrepocet",
                            "Kurzem pro cenotvorbu (%p) platnému ke dni %p byla přepočtena cena za MJ z %p na %p.",
                            new Object[]{kurzStr, WSFormatUtil.formatToShortDate(kurz.getPlatiOdData()), oldCenaText,
                            newCenaText});
                    firePostValidationResult("cenaMj", WSValidationConstants.WARNING_SEVERITY, msg);
                    // Lets postValidateCenaMj keep this notice instead of replacing it with an
                    // empty result.
                    bFiredWarningCenaMjValResult = true;
                } else {
                    bFiredWarningCenaMjValResult = false;
                }
            } catch (KurzBLImpl.KurzNotFoundException e){
                // If no rate is found or a business error occurs, the home-currency price is
                // returned unconverted and the flag is left unchanged. kurzBL is still closed in
                // finally.
                return cenaMjCizi;
            } catch (WSBusinessException e) {
                return cenaMjCizi;
            } finally {
                kurzBL.close();
            }
        }

        return cenaMjCizi;
    }

    public void fillByCenaMj(final T pol, double cenaMj)
        throws WSDaoException
    {
        // uloz cenu do objektu
        pol.setCenaMj(cenaMj);

        // vypocitej sumy
        calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), cenaMj,
            pol.getSlevaPol(), pol.isUplSlevaDokl());

        // Runs after calcAllSumy, because the checks derive the net unit price from the freshly
        // computed sums.
        postValidateCenaMj(pol, cenaMj);
    }

    public Ucet getUcetForTypSzbDphK(final PolDokl pol, final Doklad doklad){
        Ucet ucet = null;

        // Returns null for any VAT rate type other than the three listed.
        if ("typSzbDph.dphSniz".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphSnizUcet();
        else if ("typSzbDph.dphSniz2".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphSniz2Ucet();
        else if ("typSzbDph.dphZakl".equals(pol.getTypSzbDphK()))
            ucet = doklad.getDphZaklUcet();

        return ucet;
    }

    public void postValidateCenaMj(T pol, double cenaMj)
        throws WSDaoLocalizedException
    {
        // nastaveni vlastnosti
        refreshMinMarze(pol);
        // The purchase-price check reads the net price from sumZkl/sumZklMen, so sums and margins
        // must already be current here.
        refreshCenovyRozdilProps(pol);

        // vypocet severity a message pro zobrazeni warningu
        String message = checkCenaMjVsNakupCena(pol, getCenaMjBezDph(pol));
        // The minimum-margin check runs only when the purchase-price check gave no message, so at
        // most one message is reported.
        if (message == null)
            message = checkCenaMjVsMinMarze(pol, cenaMj);

        // 100 means no message. Otherwise it is 110 when the user holds ProdejPodMinMarzi (or the
        // feature is undefined), and 120 when not.
        int severity = WSValidationConstants.OK_SEVERITY;

        if (message != null) {
            int formId = getDokladBL().getFormInfo().getId();

            boolean podMarzi = getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(formId, UctoPristPravaFeatures.ProdejPodMinMarzi);
            severity = podMarzi ? 110 : 120;
        }

        // vysledek se nastavi, pokud nebylo vyhlaseno upozorneni na prepocet kurzem nebo je co hlasit
        if (!bFiredWarningCenaMjValResult || severity != WSValidationConstants.OK_SEVERITY)
            firePostValidationResult("cenaMj", severity, message);
        // The flag holds for one validation only. A later postValidateCenaMj with nothing to
        // report fires its severity-100 result again.
        bFiredWarningCenaMjValResult = false;
    }

    @Override
    public String checkCenaMjVsNakupCena(T pol)
        throws WSDaoLocalizedException
    {
        Modul modul = getModul();
        // Skl compares the selling price cenaMjProdej; other modules compare the net unit price
        // derived from the sums.
        final double cenaMj = (modul.isSkl()) ? pol.getCenaMjProdej() : getCenaMjBezDph(pol);
        return checkCenaMjVsNakupCenaInternal(pol, cenaMj);
    }

    public String checkCenaMjVsNakupCena(final T pol, final double cenaMj)
        throws WSDaoLocalizedException
    {
        // The check runs only in a GUI project. Elsewhere no message is produced.
        if (isGuiProject()) {
            return checkCenaMjVsNakupCenaInternal(pol, cenaMj);
        } else {
            return null;
        }
    }

    private String checkCenaMjVsNakupCenaInternal(T pol, final double cenaMj)
        throws WSDaoLocalizedException
    {
        Modul modul = getModul();

        if (modul.isFav() || modul.isPpp() || modul.isNav() || modul.isObp()
            || (modul.isPok() && isTypPohybuPrijem(pol))) {
            String typDoklK = null;
            if (pol.getDoklad() != null)
                if (pol.getDoklad().getTypDokl() != null)
                    typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();
            // Credit notes (dobropis) are never checked against the purchase price.
            if (typDoklK != null && "typDokladu.dobropis".equals(typDoklK)) {
                // u dobropisu se nekontroluje
                return null;
            } else {
                // kontrola jestli prodejni cena neni nizsi nez nakupni
                Doklad d = pol.getDoklad();
                boolean bCiziMena = getDokladBL().isCiziMena(d);

                // The purchase price is in home currency, so a foreign selling price is converted
                // first. For example, 40 at 25 per unit gives 1000.00.
                double tuzProdejCenaMj = bCiziMena ? WSMath.round(cenaMj * d.getKurzZaJednotku(), 2) : cenaMj;
                double tuzNakupCena = pol.getCenaMjNakup();

                // A zero purchase price disables the check. A zero quantity is also accepted when
                // the parameter allows zero quantities.
                if (tuzNakupCena != 0d && tuzProdejCenaMj < tuzNakupCena) {
                    //pokud je povolené nulové množství na polozce a mnozstvi = 0, pak konci
                    ParamProvider pp = getUctoProject().getParamProvider();
                    Boolean povolitNuloveMnozstvi = pp.getBooleanValue(
                            ParamConstants.Parameter.POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE, pol.getModul());
                    if (povolitNuloveMnozstvi != null && povolitNuloveMnozstvi && pol.getMnozMj()==0 ) {
                        return null;
                    }

                    return createCheckCenaProdejVsNakupErrorMessage(pol, tuzProdejCenaMj, tuzNakupCena, bCiziMena, cenaMj);
                }
            }
        } else if (modul.isSkl() && isTypPohybuVydej(pol) && "typPohybuSklad.vydejProFakRucne".equals(((DoklSklad) pol.getDoklad()).getTypPohybuSkladK())) {
            // For a manual issue for invoicing in Skl, the item's cenaMj serves as the purchase
            // price.
            double nakupCenaMj = pol.getCenaMj();

            if (nakupCenaMj != 0d && cenaMj < nakupCenaMj) {
                // Without the NakupCena privilege, a generic message is returned so the purchase
                // price is not shown.
                if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                        UctoPristPravaFeatures.NakupCena)){

                    return getMessage("polDoklCenaMjNizsiNezNakupni",
                            "Zadaná prodejní cena %p za MJ je nižší než nákupní cena %p.",
                            new Object[]{WSFormatUtil.formatCurrency(cenaMj),
                            WSFormatUtil.formatCurrency(nakupCenaMj)});
                } else {

                    return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
                            "Při prodeji zboží byla překročena maximální sleva");
                }
            }
        }

        return null;
    }

    private String createCheckCenaProdejVsNakupErrorMessage(T pol, double prodejCenaMjTuz, double nakupCenaMjTuz,
                                                            boolean bCiziMena, double prodejCenaMen) throws WSDaoLocalizedException {
        Doklad d = pol.getDoklad();

        String prodejCenaMjText = WSFormatUtil.formatCurrency(prodejCenaMjTuz);
        String nakupCenaMjText = WSFormatUtil.formatCurrency(nakupCenaMjTuz);

        if(bCiziMena){
            Mena doklMena = d.getMena();
            Mena tuzMena = getUctoProject().getNastaveni(d.getDatumDokladu()).getMena();

            // The selling price is shown in the document currency followed by the home amount in
            // parentheses. The purchase price gets the home currency code.
            prodejCenaMjText = ((doklMena != null) ? doklMena.getKod() + " " : "")
                    + WSFormatUtil.formatCurrency(prodejCenaMen);
            prodejCenaMjText += " (" + tuzMena.getKod() + " " + WSFormatUtil.formatCurrency(prodejCenaMjTuz) + ")";
            nakupCenaMjText = tuzMena.getKod() + " " + nakupCenaMjText;
        }

        // The purchase price appears in the message only with the NakupCena privilege (or when the
        // feature is undefined).
        if (getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(),
                UctoPristPravaFeatures.NakupCena))
            return getMessage("polDoklCenaMjNizsiNezNakupni",
                    "Zadaná prodejní cena %p za MJ je nižší než nákupní cena %p.",
                    new Object[]{prodejCenaMjText, nakupCenaMjText});
        else
           return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
                   "Při prodeji zboží byla překročena maximální sleva");
    }

    @Override
    public String checkCenaMjVsMinMarze(T pol) {
        Modul modul = getModul();
        // Skl passes the item's cenaMj; other modules pass cenaMjNakup.
        final double cenaMj = (modul.isSkl()) ? pol.getCenaMj() : pol.getCenaMjNakup();
        return checkCenaMjVsMinMarzeInternal(pol, cenaMj);
    }


	/** Kontrola minimální marže; provádí se jen v GUI projektu. */
	public String checkCenaMjVsMinMarze(T pol, double cenaMj) {
		// Outside the GUI project the minimum-margin check never runs, so callers always get null
		// there.
		if (!isGuiProject()) {
			return null;
		}
		return checkCenaMjVsMinMarzeInternal(pol, cenaMj);
	}

	/**
	 * Returns null when the price is acceptable, otherwise a message to show. Credit notes are
	 * exempt.
	 */
	public String checkCenaMjVsMinMarzeInternal(T pol, double cenaMj) {
		getModul();
		if (isMarzeSupported(pol) && isHlidatMinCenovyRozdil(pol)) {
			final String typDoklK = (pol.getDoklad() != null) && (pol.getDoklad().getTypDokl() != null)
					? pol.getDoklad().getTypDokl().getTypDoklK() : null;
			// u dobropisu se minimální marže nehlídá
			if ("typDokladu.dobropis".equals(typDoklK)) {
				return null;
			}
			return checkMinCenovyRozdil(pol, cenaMj);
		}
		return null;
	}

	private String checkMinCenovyRozdil(T pol, double cenaMjNakup) {
		final boolean hasFeatureNakupniCena = getUctoProject()
				.hasFeaturePrivilegeOrUndefinedFeature(getFormInfo().getId(), UctoPristPravaFeatures.NakupCena);
		// A zero unit price skips the check entirely, even when the margin is below the minimum.
		if (isHlidatMinCenovyRozdil(pol) && (cenaMjNakup != 0.0)) {
			// Both the margin and the markup branches compare against getMinMarze; only
			// getTypVypoctuHlidatMinK decides which one is checked.
			if ("typVypCeny.marze".equals(pol.getTypVypoctuHlidatMinK()) && (pol.getMarze() < pol.getMinMarze())) {
				// bez práva na nákupní cenu se marže neukazuje
				if (hasFeatureNakupniCena) {
					return getMessage("polDoklMarzeNizsiNezMinimalniMarze",
							"Marže %p% je nižší než minimální marže %p%.",
							new Object[] { WSFormatUtil.format(pol.getMarze()), WSFormatUtil.format(pol.getMinMarze()) });
				}
				// Without the purchase-price privilege the message leaves out the figures, so the
				// user cannot work the purchase price back from them.
				return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
						"Při prodeji zboží byla překročena maximální sleva");
			}
			if ("typVypCeny.prirazka".equals(pol.getTypVypoctuHlidatMinK()) && (pol.getPrirazka() < pol.getMinMarze())) {
				if (hasFeatureNakupniCena) {
					return getMessage("polDoklPrirazkaNizsiNezMinimalniPrirazka",
							"Přirážka %p% je nižší než minimální přirážka %p%.",
							new Object[] { WSFormatUtil.format(pol.getPrirazka()), WSFormatUtil.format(pol.getMinMarze()) });
				}
				return getMessage("polDoklMarzeNizsiNezMinimalniMarzeNezobrMarzi",
						"Při prodeji zboží byla překročena maximální sleva");
			}
		}
		return null;
	}

	/**
	 * A null getTypVypoctuHlidatMinK switches the minimum-difference check off for the item.
	 */
	private static <T extends PolDokl> boolean isHlidatMinCenovyRozdil(T pol) {
		return pol.getTypVypoctuHlidatMinK() != null;
	}

	@Override
	public boolean isAktualizaceNakupniCenyVCeniku(T pol) {

		boolean bAktualizovat = false;
		final Modul modul = getModul();
		final String typPohybuK = pol.getTypPohybuK();
		final boolean isPrijemka = "typPohybu.prijem".equals(typPohybuK);
		final boolean isVydej = "typPohybu.vydej".equals(typPohybuK);
		String typDoklK = null;
		if ((pol.getDoklad() != null) && (pol.getDoklad().getTypDokl() != null)) {
			typDoklK = pol.getDoklad().getTypDokl().getTypDoklK();
		}

		// Only positive quantities count: in FAP anything but a credit note, in SKL a receipt, in
		// POK an issue.
		final boolean fapNedobropis = modul.isFap()
				&& !"typDokladu.dobropis".equals(typDoklK)
				&& (pol.getMnozMj() > 0);
		final boolean sklPrijemka = modul.isSkl() && isPrijemka
				&& (pol.getMnozMj() > 0);
		final boolean pokVydej = modul.isPok() && isVydej
				&& (pol.getMnozMj() > 0);

		if ((pol.getCenik() != null) && (fapNedobropis || sklPrijemka || pokVydej)) {

			// The price list is updated only for a positive unit price, so zero or negative prices
			// never overwrite it.
			if (pol.getCenaMj() > 0) {
				bAktualizovat = true;
			}
		}

		return bAktualizovat;
	}

	/**
	 * Automatické nastavení kódu položky.
	 */
	public void refreshKod(T pol, Cenik cenik, final Adresar firma) {
		String kod = null;
		if (cenik != null) {
			kod = cenik.getKod();
			if (firma != null) {
				String kodIndi = null;
				final Modul modul = getModul();
				if (modul.isFakturaceOrTax() || modul.isFinance()
						|| modul.isInt() || modul.isObchod()) {
					// In invoicing, finance, INT and trading modules a receipt movement takes the
					// customer-specific code and any other movement takes the supplier code.
					if (isTypPohybuPrijem(pol)) {
						kodIndi = OdberatelBLImpl.findKodIndiNoExc(cenik, firma,
                                firma.getSkupCen(), pol.getStredisko(),
								pol.getDatUcto() != null ? pol.getDatUcto()
										: pol.getDatVyst(), getProject(),
								pol.getMena());
					} else {
						kodIndi = DodavatelBLImpl.findKodIndiNoExc(cenik, firma, getProject(), pol.getMena());
					}
				} else if (modul.isSkl()) {
					// In SKL only non-receipt movements look up a customer code; receipts keep the
					// price-list code.
					if (!isTypPohybuPrijem(pol)) {
						kodIndi = OdberatelBLImpl.findKodIndiNoExc(cenik, firma, firma.getSkupCen(), pol.getStredisko(),
                                pol.getDatUcto() != null ? pol.getDatUcto() : pol.getDatVyst(), getProject(), pol.getMena());
					}
				} else {
					// Any other module is rejected before the item is changed.
					throw modul.createUnsupportedOperationException();
				}
				kodIndi = WSStringUtils.trimToNull(kodIndi);
				// z poznámky se odebere dříve uložený indi kód
				if (pol.getPoznam() != null) {
				    String poznam = WSStringUtils.trimToEmpty(pol.getPoznam());
                    // A tag stored by an earlier refresh is removed first, so refreshing again
                    // does not pile up tags in the note.
                    poznam = WSStringUtils.replacePattern(poznam, "\\[kodIndi:(\\w+)\\]", "");
					pol.setPoznam(poznam);
				}
				if (kodIndi != null) {
					final int maxLength = getValidationSetting("kod").getMaxLength();
					// The specific code replaces the price-list code only if it fits the validated
					// length of "kod". For example, with a limit of 20 a 25-character code keeps
					// the price-list code and goes into the note as "[kodIndi:...]".
					if (StringUtils.length(kodIndi) <= maxLength) {
						kod = kodIndi;
					} else {
						// indi kód je delší než povolená délka kódu, uloží se do poznámky
						String poznam = WSStringUtils.trimToEmpty((pol.getPoznam() != null) ? pol.getPoznam() : "");
						if (WSValidationUtil.isNotBlank(poznam)) {
							// Keeps the tag on its own line after any existing note text.
							poznam = WSStringUtils.appendIfMissing(poznam, "\n", "\n");
						}
						poznam = poznam + "[kodIndi:" + kodIndi + "]";
						pol.setPoznam(poznam);
					}
				}
			}
		}
		// Without a price list the item code is cleared to null.
		pol.setKod(kod);
	}

	/** Automatické nastavení příznaku účetní položky. */
	public void refreshUcetni(T pol, boolean isDoklUcetni, String typPolozkyK) {

		final boolean bTextPol = "typPolozky.text".equals(typPolozkyK);
		refreshUcetni(pol, isDoklUcetni, bTextPol);
	}

	public void refreshUcetni(T pol, boolean isDoklUcetni,
                                 boolean bTextPol) {
		// Text items are never accounting items, even on an accounting document.
		final boolean isUcetni = isDoklUcetni && !bTextPol;
		pol.setUcetni(isUcetni);
	}

	@Override
    public Ucet getPreferredProtiUcet(final T pol, Cenik cen) {
		final String modul = pol.getModul();
		final String typPohybuK = pol.getTypPohybuK();
		final String typPohybuSkladK = (pol.getDoklad() instanceof DoklSklad) ? ((DoklSklad) pol.getDoklad()).getTypPohybuSkladK() : null;
		final SkupZboz skupZboz = (cen != null) ? cen.getSkupZboz() : null;
		return getPreferredProtiUcet(modul, typPohybuK, typPohybuSkladK, skupZboz, pol.isUcetni());
	}

	@Override
	public Ucet getPreferredProtiUcet(final String modulCode, final String typPohybuK, final String typPohybuSkladK,
			final SkupZboz skupZboz, final boolean jeUcetni) {
		Ucet pruc = null;
		// Returns null when there is no goods group, when no branch matches, and for
		// non-accounting SKL items.
		if (skupZboz != null) {
			final Modul modul = Modul.createModul(modulCode);
			final boolean bTypPohybuPrijem = "typPohybu.prijem".equals(typPohybuK);
			final boolean bTypPohybuVydej = "typPohybu.vydej".equals(typPohybuK);
			if (modul.isFakturaceOrTaxPrijem() || (modul.isPok() && bTypPohybuPrijem)) {
				pruc = skupZboz.getUcetProtiVfa();
			} else if (modul.isFakturaceOrTaxVydej() || (modul.isPok() && bTypPohybuVydej)) {
				pruc = skupZboz.getUcetProtiPfa();
			} else if (modul.isSkl() && jeUcetni) {
				if (bTypPohybuPrijem) {
					pruc = skupZboz.getUcetProtiSklp();
				} else if (bTypPohybuVydej) {
					if ("typPohybuSklad.vydejHoly".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejPoFak".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejPoObch".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejProFakCenik".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejProFakRucne".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklv();
					} else if ("typPohybuSklad.vydejPolot".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejVyrob".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklHolyv();
					} else if ("typPohybuSklad.vydejPrevod".equals(typPohybuSkladK)) {
						pruc = skupZboz.getUcetProtiSklPrevv();
					} else {
						pruc = skupZboz.getUcetProtiSklv();
					}
				}
			}
		}
		return pruc;
	}

	/**
	 * Při automatickém plnění účtů nastaví vhodný protiúčet podle
	 * {@link SkupZboz skupiny zboží} zadaného ceníku, jinak obnoví daňovou
	 * evidenci podle ceníku.
	 */
	public void refreshProtiUcetByCenik(T pol, Cenik oldCenik, Cenik newCenik) {

		final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		final boolean bAutoUctyFilling = dokladBL.isAutoUctyFilling(pol.getDoklad());
		if (!bAutoUctyFilling) {
			refreshDanEvidByCenik(pol, oldCenik, newCenik);
			return;
		}

		Ucet newPrefPruc = getPreferredProtiUcet(pol, newCenik);

		// A preferred account from the new price list always wins, and the item stops taking its
		// account from the header.
		if (newPrefPruc != null) {
			setKopProtiUcet(pol, false);
			setProtiUcet(pol, newPrefPruc);
		} else {
			// protiúčet převzatý ze starého ceníku se nahradí protiúčtem z hlavičky dokladu
			Ucet actPruc = getProtiUcet(pol);
			Ucet oldPrefPruc = getPreferredProtiUcet(pol, oldCenik);
			// The account goes back to the header's only if it still equals the one the old price
			// list preferred. An account the user chose by hand is kept.
			if ((oldPrefPruc != null) && (Ucet.equalsIgnoreVersion(oldPrefPruc, actPruc))) {
				setKopProtiUcet(pol, true);
				setProtiUcet(pol, pol.getDoklad().getProtiUcet());
			}
		}
	}

	/**
	 * Nastaví daňovou evidenci položky podle skupiny zboží ceníku. Pokud ji
	 * skupina zboží neurčuje, převezme se z hlavičky dokladu.
	 */
    public void refreshDanEvidByCenik(T pol, Cenik oldCenik, Cenik newCenik) {
		final DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
		final boolean bAutoUctyFilling = dokladBL.isAutoUctyFilling(pol.getDoklad());
		// This runs only when automatic account filling is off. refreshProtiUcetByCenik calls it
		// for exactly that case, so the two never both change one item.
		if (bAutoUctyFilling) {
			return;
		}
		final Modul modul = Modul.createModul(pol.getModul());
		// Modules without tax records leave the item alone. That also keeps the casts below to
		// modules where they hold.
		if (!modul.isDeSupported()) {
			return;
		}
		// Items of modules that support tax records must implement DanEvidablePolDokl, and their
		// document must implement DanEvidable.
		final DanEvidablePolDokl dePol = (DanEvidablePolDokl) pol;

		final SkupZboz newSkupZboz = (newCenik != null) ? newCenik.getSkupZboz() : null;
		final SkupZboz oldSkupZboz = (oldCenik != null) ? oldCenik.getSkupZboz() : null;
		final String newPrefDanEvidK = (newSkupZboz != null) ? newSkupZboz.getDanEvidK() : null;
		if (newPrefDanEvidK != null) {
			dePol.setKopDanEvid(false);
			dePol.setDanEvidK(newPrefDanEvidK);
		} else {
			// daňová evidence převzatá ze starého ceníku se nahradí evidencí z hlavičky dokladu
			final String actDanEvidK = dePol.getDanEvidK();
			final String oldPredDanEvidK = (oldSkupZboz != null) ? oldSkupZboz.getDanEvidK() : null;
			// Same rule as for the counter account: a value the user set by hand is not replaced
			// with the header's.
			if ((oldPredDanEvidK != null) && oldPredDanEvidK.equals(actDanEvidK)) {
				final DanEvidable deDokl = (DanEvidable) pol.getDoklad();
				dePol.setKopDanEvid(true);
				dePol.setDanEvidK(deDokl.getDanEvidK());
			}
		}
	}

	/**
	 * Vyhodí výjimku, pokud se položka vkládá nebo přesouvá do zamčeného
	 * období nebo se mění položka v zamčeném období.
	 */
	@Override
	public void throwIfLockedPeriod(T pol, T polOld) throws ZamekException {

		final boolean newDatumZamceno = getDokladBL().isObdobiZamknuto(pol.getDataProZamky(), pol.isUcetni(), true);
		boolean oldDatumZamceno = false;
		if (polOld != null) {
			oldDatumZamceno = getDokladBL().isObdobiZamknuto(polOld.getDataProZamky(), polOld.isUcetni(), true);
		}
		// With no previous state the item counts as taking its accounting date from the header.
		final boolean oldKopDatUcto = (polOld != null) ? polOld.isKopDatUcto() : true;

		boolean bNovyVZamcenem = (!pol.isPersistent()) && newDatumZamceno;
		boolean bPresunDoZamceneho = (pol.isPersistent())
				&& ((newDatumZamceno) && (!oldDatumZamceno));
		// Editing an item in a locked period is refused only if the old item did not take its
		// accounting date from the header.
		boolean bZmenaNaZamcenem = (pol.isPersistent())
				&& ((oldDatumZamceno) && (!oldKopDatUcto));
		// Inserting or moving into a locked period is reported before editing inside one.
		if (bNovyVZamcenem || bPresunDoZamceneho) {
			final String msg = getMessage("polDoklNelzeVlozitDoZamcenehoObdobi",
                    "Položku nelze vložit do zamčeného období.");
			throw new ZamekException(msg);
		} else if (bZmenaNaZamcenem) {
			throw new ZamekException(
					getMessage("polDoklVZamcenemObdobiNeniMozneMenit",
							"Položku v zamčeném období není možné změnit."));
		}
	}

	@Override
    public void validate(T pol) throws WSValidationException, WSDaoException {
		validate(pol, true, true, true);
	}

	/** Validace položky bez výchozího obchodního dokladu. */
	public void validate(T pol, boolean bValidovatVyrobniCisla,
			boolean bValidovatNasobkyMJ, boolean bValidovatRezervaceNaSklade)
			throws WSValidationException, WSDaoException {

		validate(pol, null, bValidovatVyrobniCisla, bValidovatNasobkyMJ,
				bValidovatRezervaceNaSklade);
	}

	@Override
	public void validate(final T pol, DoklObch dokladK, boolean bValidovatVyrobniCisla,
			boolean bValidovatNasobkyMJ, boolean bValidovatRezervaceNaSklade)
			throws WSValidationException, WSDaoException {

		super.validate(pol);
		final boolean bObecnaPol = "typPolozky.obecny".equals(pol.getTypPolozkyK());
		final boolean bKataPol = "typPolozky.katalog".equals(pol.getTypPolozkyK());
		final boolean bUctoPol = "typPolozky.ucetni".equals(pol.getTypPolozkyK());
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
		validateSazbaDph(pol);
		// The item date is used first, then the issue date.
		final Calendar datumValidacePlatnosti = pol.getDatumPolozky() != null ? pol.getDatumPolozky() : pol.getDatVyst();
		boolean validovatPlatnost = false;
		// Validity of code lists is checked only when the date lies in some accounting period,
		// either the current one or any found for that date.
		if (datumValidacePlatnosti != null && getProject().isDatumVUcetnimObdobi(datumValidacePlatnosti)) {
			validovatPlatnost = true;
		} else if (datumValidacePlatnosti != null) {
			final UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			final UcetniObdobi uo = uoBL.findUcetniObdobiKDatu(datumValidacePlatnosti);
			validovatPlatnost = uo != null;			
		}
		if (validovatPlatnost) {
			// členění DPH se validuje k datu dokladu pro DPH, ostatní číselníky k datu položky
			List<String> propertiesToValidate = getValidatedPropertiesNamesList();
			// The entries under true (clenDph and clenKonVykDph) are checked against the
			// document's VAT date, and all others against the item date.
			Map<Boolean, List<String>> partitionedMap = propertiesToValidate.stream().collect(Collectors.partitioningBy(p -> "clenDph".equals(p) || "clenKonVykDph".equals(p)));
			validatePlatnostCiselniku(pol, datumValidacePlatnosti, partitionedMap.get(false), true);
			validatePlatnostCiselniku(pol, pol.getDoklad().getDatumDokladuProDph(), partitionedMap.get(true), false);			
		}
		validateKonzistenciVsDoklad(pol);

		final String propName = "cenik";
		// A catalogue item without a price list fails here, before quantity and stock checks,
		// which rely on the price list.
		if (bKataPol && (pol.getCenik() == null)) {
			final String msg = getMessage("polDoklCenikPovinnyProKatal",
                    "U katalogové položky dokladu musíte zvolit nějakou položku z katalogu.");
			fireValidationResult(propName,
					WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}
		fireOkValidationResult(propName);

		validateMnozstvi(pol, bValidovatNasobkyMJ);
		if (bKataPol) {
			validateSady(pol, pol.getCenik(), true);
			validateMnozstviNaSklade(pol, dokladK, bValidovatRezervaceNaSklade);
		}

		validateBaleniProperties(pol);
		validateDphProperties(pol);
		if (bKataPol) {
			validateSklad(pol);
			validateSkladRada(pol);
		}
		if (getModul().isSkl()) {
			validateKusovnik(pol);
		}
		if (bValidovatVyrobniCisla && bKataPol) {
			validateVyrobniCisla(pol);
		}
		
		validateDobropis(pol);
		validateClenDph(pol);
		validateClenKonVykDph(pol);
		validateSazbaDphPuv(pol);
		validateSarze(pol);
		validateExpirace(pol);
		
		// kontrolu součtu po slevě lze vypnout parametrem
		boolean isValidacePoloziek = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.VALIDACE_SUM_FAKTURY, pol.getDoklad());
		if (isValidacePoloziek) {
			validateSumAfterSleva(pol);
		}
		
		validateTaxKey(pol);
	}

	private void validateTaxKey(final T pol) throws WSValidationException, WSDaoException {
		// Skipped when tax keys are not in use or when isKopTaxKey is set on the item.
		if (!isTaxKeyUsed() || pol.isKopTaxKey()) {
			return;
		}
		final TaxKeyBLImpl taxKeyBl = TaxKeyBLImpl.instance(this);
		final TaxKey taxKey = pol.getTaxKey();
		final String propertyName = "taxKey";
		if (taxKey != null) {
			// validace zda je platna verze polozky
			final Optional<TaxKeyItem> taxKeyItem = taxKeyBl.getTaxKeyItem(taxKey, pol.getDoklad().getDatumDokladu());
			// A missing valid tax-key item for the document date is only reported. Validation goes
			// on to the checks below.
			if (taxKeyItem.isEmpty()) {
				fireValidationResult(propertyName, WSValidationConstants.WARNING_SEVERITY, getMessage("noTaxKeyItemValid", "Pro datum dokladu neexistuje platná položka daňového klíče."));
			}
			// validace typu plneni
			String typPlneniK = taxKey.getTypPlneniK();
			final List<String> typyPlneni = ((DokladBLImpl) getDokladBL()).getTaxKeyTypyPlneni(Modul.of(pol), pol.getClenDph());
	        // The allowed supply types depend on the module and the item's clenDph. Any other type
	        // stops validation.
	        if (!typyPlneni.contains(typPlneniK)) {
				String msg = getMessage("taxKeyPlneniInvalidDoklad", "Pro tento doklad lze použít daňové klíče pouze s typy plnění [%p].",
						new Object[] { typyPlneni.stream().map(this::getDialTextOrKey).collect(Collectors.joining(", ")) });
	            fireAndThrowError(propertyName, msg, WSValidationConstants.ValidationType.VALIDATION);
	        }
	        // sazba daňového klíče nesedí s nastavenou na položce
			if (pol.getTypSzbDphK() != null && taxKey.getTypSzbDphK() != null && !taxKey.getTypSzbDphK().equals(pol.getTypSzbDphK())) {
				String error = getMessage("taxKeySazbaInvalid", "Typ sazby DPH daňového klíče musí být %p.", new Object[] { getDialTextOrKey(pol.getTypSzbDphK()) });
				fireAndThrowError(propertyName, error, WSValidationConstants.ValidationType.VALIDATION);
			}
		}
	}

	private void validateSarze(final T pol) throws WSValidationException {
		// A missing batch is an error only when SARZE_MANDATORY is on for the document. Otherwise
		// it passes without a message.
		if (!checkSarze(pol)) {
			// chyba se hlásí jen při zapnutém parametru
			final boolean error = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.SARZE_MANDATORY, pol.getDoklad());
			final String msg = getMessage("polDoklENeniVyplnenaSarze", "Na položce %p není vyplněna šarže, která se má evidovat.", new Object[] { pol });
			if (error) {
				throw new WSValidationException("sarze", msg);
			}
		}
	}

	private void validateExpirace(final T pol) throws WSValidationException {
		// A missing expiry is an error only when EXPIRACE_MANDATORY is on for the document.
		if (!checkExpirace(pol)) {
			// chyba se hlásí jen při zapnutém parametru
			final boolean error = getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.EXPIRACE_MANDATORY, pol.getDoklad());
			final String msg = getMessage("polDoklENeniVyplnenaExpirace",
					"Na položce %p není vyplněna expirace, která se má evidovat.", new Object[] { pol });
			if (error) {
				throw new WSValidationException("sarze", msg);
			}
		}
	}


	// kontroluje konzistenciu sazbyDph vs. typSzbDphK a szbDph
	private void validateSazbaDph(T pol) throws WSValidationException {
		SazbaDph sazbaDph = pol.getSazbaDph();
		String typSzbDphK = pol.getTypSzbDphK();

		if (sazbaDph != null) {
			// typSzbDphK musi byt zadano dle sazbaDph
			String comparedTypSzbDphK = Optional.ofNullable(typSzbDphK).orElse("typSzbDph.dphOsv");

			if (!Objects.equals(sazbaDph.getTypSzbDphK(), comparedTypSzbDphK)) {
				throw new WSValidationException("typSzbDphK", getMessage("polDoklNekonzistenceSazbaDphDef",
						"%p: Hodnota [%p] se liší od hodnoty [%p] odvozené z vlastnosti [%p].",
						pol, typSzbDphK, sazbaDph.getTypSzbDphK(), "sazbaDph"));
			}

			// to same pro szbDph
			if (sazbaDph.getSzbDph() != pol.getSzbDph()) {
				throw new WSValidationException("szbDph", getMessage("polDoklNekonzistenceSazbaDphDef",
						"%p: Hodnota [%p] se liší od hodnoty [%p] odvozené z vlastnosti [%p].",
						pol, pol.getSzbDph(), sazbaDph.getSzbDph(), "sazbaDph"));
			}
		}
		else {
			// pokud je typSzbDphK vyplneno, tak nesmi byt jine nez "dphOsv"
			if (WSValidationUtil.isNotBlank(typSzbDphK) && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
				throw new WSValidationException("typSzbDphK", getMessage("polDoklNekonzistenceSazbaDphUndef",
						"%p: Hodnota [%p] nesmí být vyplněná.", pol, typSzbDphK));
			}

			// to same pro szbDph
			if (pol.getSzbDph() != 0) {
				throw new WSValidationException("szbDph", getMessage("polDoklNekonzistenceSazbaDphUndef",
						"%p: Hodnota [%p] nesmí být vyplněná.", pol, pol.getSzbDph()));
			}
		}
	}

	// kontroluje vyplneni sazbyDphPuv u pouziteho zbozi v osvobozene sazbe DPH
	private void validateSazbaDphPuv(T pol) throws WSValidationException {
		String propName = "sazbaDphPuv";

		// Only items that implement WSEetablePolDokl are checked. All other items get the ok
		// result for sazbaDphPuv straight away.
		if (pol instanceof WSEetablePolDokl polEet) {
			if (pol.getSazbaDphPuv() == null &&
					"typSzbDph.dphOsv".equals(pol.getTypSzbDphK()) &&
					"eetTypPlatby.pouzite".equals(polEet.getEetTypPlatbyK())) {
				String msg = getMessage("polDoklEetPouziteDphPuvPov",
						"Pro použité zboží v osvobozené sazbě DPH musí být vyplněna hodnota původní sazby.");
				throw new WSValidationException(propName, msg);
			}
		}

		fireOkValidationResult(propName);
	}

	private void validateClenKonVykDph(T pol) throws WSValidationException, WSDaoException {
		String propName = "clenKonVykDph";
		// The document's business logic does the real check. A null message means the value is
		// valid.
		String msg = getDokladBL().validateClenKonVykDph(pol.getDoklad(), pol.getClenKonVykDph());

		if (msg != null) {
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	public void validateClenDph(T pol) throws WSValidationException, WSDaoException {
		String propName = "clenDph";
		String msg = getDokladBL().validateClenDph(pol.getDoklad(), pol.getClenDph());

		if (msg != null) {
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	private void validateKonzistenciVsDoklad(T pol) throws WSValidationException {
		Doklad d = pol.getDoklad();

		// modul
		validatePropertyVsDoklad("modul", pol, pol.getModul(), d.getModul());

		// ucetni
		if (!d.isUcetni()) {
			validatePropertyVsDoklad("ucetni", pol, pol.isUcetni(), d.isUcetni());
		}

		// slevaDokl
		validatePropertyVsDoklad("slevaDokl", pol, pol.getSlevaDokl(), d.getSlevaDokl());

		// datVyst
		validatePropertyVsDoklad("datVyst", pol, pol.getDatVyst(), d.getDatVyst());

		// datUcto
		if (pol.isKopDatUcto()) {
			validatePropertyVsDoklad("datUcto", pol, pol.getDatUcto(), d.getDatUcto());
		}

		// mena
		validatePropertyVsDoklad("mena", pol, pol.getMena(), d.getMena());

		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		// Text items skip every copy-driven and account check below.
		if (!bTextPol) {
			validatePropertyVsDokladNotTextPol(pol, d);
		}
	}

	/**
	 * Each property is compared only when its copy flag is set on the item. With the flag off, the
	 * item may differ from the document.
	 */
	protected void validatePropertyVsDokladNotTextPol(T pol, Doklad d) throws WSValidationException {
		// typUcOp
		if (pol.isKopTypUcOp()) {
			validatePropertyVsDoklad("typUcOp", pol, pol.getTypUcOp(), d.getTypUcOp());
		}

		// stredisko
		if (pol.isKopStred()) {
			validatePropertyVsDoklad("stredisko", pol, pol.getStredisko(), d.getStredisko());
		}

		// cinnost
		if (pol.isKopCinnost()) {
			validatePropertyVsDoklad("cinnost", pol, pol.getCinnost(), d.getCinnost());
		}

		// clenDph
		if (pol.isKopClenDph()) {
			validatePropertyVsDoklad("clenDph", pol, pol.getClenDph(), d.getClenDph());
		}

		// clenKonVykDph
		if (pol.isKopClenKonVykDph()) {
			validatePropertyVsDoklad("clenKonVykDph", pol, pol.getClenKonVykDph(), d.getClenKonVykDph());
		}

		// zakazka
		if (pol.isKopZakazku()) {
			validatePropertyVsDoklad("zakazka", pol, pol.getZakazka(), d.getZakazka());
		}

		// ekokom
		if (pol.isKopEkokom()) {
			validatePropertyVsDoklad("ekokomK", pol, pol.getEkokomK(), d.getEkokomK());
		}

		// danEvid
		if (pol instanceof DanEvidablePolDokl) {
			DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;
			if (polDe.isKopDanEvid()) {
				// The document of a DanEvidablePolDokl must implement DanEvidable. If it does not,
				// this cast throws ClassCastException.
				validatePropertyVsDoklad("danEvidK", pol, polDe.getDanEvidK(), ((DanEvidable) d).getDanEvidK());
			}
		}

		// validace uctu vuci dokladu
		validateKonzistenciUctuVsDoklad(pol);
	}

	private void validateKonzistenciUctuVsDoklad(T pol) throws WSValidationException {
		Doklad d = pol.getDoklad();
		// The text-item test is repeated so this method gives the same result when reached by an
		// overriding validatePropertyVsDokladNotTextPol.
		boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());

		if (!bTextPol) {
			// zklMdUcet
			if (pol.isKopZklMdUcet()) {
				// Receipts expect the base debit account to be the document's primary account.
				// Issues expect the counter account. Items that are neither are not checked.
				if (isTypPohybuPrijem(pol)) {
					validatePropertyVsDoklad("zklMdUcet", pol, pol.getZklMdUcet(), d.getPrimUcet());
				}
				else if (isTypPohybuVydej(pol)) {
					validatePropertyVsDoklad("zklMdUcet", pol, pol.getZklMdUcet(), d.getProtiUcet());
				}
			}

			// zklDalUcet
			if (pol.isKopZklDalUcet()) {
				if (isTypPohybuPrijem(pol)) {
					validatePropertyVsDoklad("zklDalUcet", pol, pol.getZklDalUcet(), d.getProtiUcet());
				}
				else if (isTypPohybuVydej(pol)) {
					validatePropertyVsDoklad("zklDalUcet", pol, pol.getZklDalUcet(), d.getPrimUcet());
				}
			}

			String typSzbDphK = pol.getTypSzbDphK();

			// VAT accounts are compared only when supported and the item has a non-exempt rate
			// type. A null type skips the check.
			if (isDphUctySupported() && typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
				// Resolved once and shared by the debit and credit branches below.
				Ucet dphUcetDokl = getUcetForTypSzbDphK(pol, d);

				// dphMdUcet
				if (pol.isKopDphMdUcet()) {
					Modul modul = getModul();

					// With a tax key in use, receipts in invoicing or tax modules take the tax-key
					// account. This branch wins over the module branch below.
					if (isTaxKeyUsed() && modul.isFakturaceOrTaxPrijem()) {
						validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), getExpectedPrimUcetTaxKey(pol));
					}
					else if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), d.getPrimUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), dphUcetDokl);
						}
					}
					else if (modul.isInt()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphMdUcet", pol, pol.getDphMdUcet(), d.getDphSnizUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							throw modul.createUnsupportedOperationException();
						}
					}
					else {
						throw modul.createUnsupportedOperationException();
					}
				}

				// dphDalUcet
				if (pol.isKopDphDalUcet()) {
					Modul modul = getModul();

					if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
						// A sum that excludes VAT is treated as reverse charge. The credit VAT
						// account must then equal the rate's account even on an issue, because
						// this test runs before the issue branch.
						boolean bReverseCharge = !isSumCelkemVcetneDph(pol);

						if (isTypPohybuPrijem(pol) || bReverseCharge) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), dphUcetDokl);
						}
						else if (isTypPohybuVydej(pol)) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), d.getPrimUcet());
						}
					}
					else if (modul.isInt()) {
						if (isTypPohybuPrijem(pol)) {
							validatePropertyVsDoklad("dphDalUcet", pol, pol.getDphDalUcet(), d.getDphZaklUcet());
						}
						else if (isTypPohybuVydej(pol)) {
							throw modul.createUnsupportedOperationException();
						}
					}
					else {
						throw modul.createUnsupportedOperationException();
					}
				}
			}
		}
	}

	// validace pole mezi polozkou dokladu a doklade
	protected void validatePropertyVsDoklad(String propName, T pol, Object polDoklValue, Object doklValue) throws WSValidationException {
		if (!WSValidationUtil.equals(polDoklValue, doklValue)) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (int varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, int polDoklValue, int doklValue) throws WSValidationException {
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (double varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, double polDoklValue, double doklValue) throws WSValidationException {
		// The comparison is exact, with no tolerance. For example, 0.1 + 0.2 does not equal 0.3 as
		// a double, so such values are reported as inconsistent.
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace pole mezi polozkou dokladu a doklade (boolean varianta => implementovana porovnanim)
	protected void validatePropertyVsDoklad(String propName, T pol, boolean polDoklValue, boolean doklValue) throws WSValidationException {
		if (polDoklValue != doklValue) {
			Doklad d = pol.getDoklad();
			String msg = getMessage("polDoklNekonzistenceVuciDokladu",
					"Na položce %p není pole %p konzistentní s dokladem (%p#%p).",
					pol, getPropertyTitle(propName), d.getKod(), pol.getCisRad());

			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg);
		}

		fireOkValidationResult(propName);
	}

	// validace vyrobnich cisel
	protected void validateVyrobniCisla(T pol) throws WSValidationException {
		// When unsupported, nothing is checked and no ok result is fired.
		if (!isVyrobniCislaSupported()) {
			return;
		}

		Cenik cenik = pol.getCenik();
		VyrobniCislaHelper<T> vcHelper = getVyrobniCislaHelper();
		boolean prijem = vcHelper.isPrijemVyrobnichCisel(pol);
		String vyrCislaPriProp = vcHelper.getVyrobniCislaProperty(pol, prijem);

		//check prasarny v systemu : v jednom pohybu neco prijato a taky vydano
		try {
			Collection<VyrobniCislo> vyrobniCislaPrijata = vcHelper.getVyrobniCislaPrijataPoZmenach(pol);
			Collection<VyrobniCislo> vyrobniCislaVydana = vcHelper.getVyrobniCislaVydanaPoZmenach(pol);

			// A receipt must carry no issued numbers, and an issue no received ones. The error is
			// reported on the property of the opposite movement.
			Collection<VyrobniCislo> vyrobniCisla = prijem ? vyrobniCislaVydana : vyrobniCislaPrijata;
			if (!vyrobniCisla.isEmpty()) {
				// nemaji se evidovat
				String vyrCislaPriPropOpacnyTypPohybu = vcHelper.getVyrobniCislaProperty(pol, !prijem);
				String msg = getMessage("polDoklUPolozkySeNemajiEvidovatVyrobniCisla",
						"U této ceníkové položky se nemají evidovat výrobní čísla.");
				fireValidationResult(
						vyrCislaPriPropOpacnyTypPohybu, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(vyrCislaPriPropOpacnyTypPohybu, msg);
			}

			// From here on, only the numbers for the item's own direction are counted.
			vyrobniCisla = prijem ? vyrobniCislaPrijata : vyrobniCislaVydana;

			// pri prijemu je potreba validovat, zda mezi nove vytvarenymi vyrobnimi cisly
			// neni vice stejnych cisel
			if (prijem) {
				// Only numbers newly created on a receipt are checked for duplicates.
				validujUnikatnostVyrobnichCisel(pol);
			}

			// kontrola poctu vyrobnich cisel
			boolean isSada;
			try {
				isSada = isCenikSada(pol);
				if (isSada) {
					checkVyrobniCislaPocetAsSada(isVyrCislaNeeded(pol), cenik, vyrCislaPriProp, vyrobniCisla);
				}
			}
			catch (WSBusinessException e) {
				String msg = getMessage("polDoklSelhalaKontrolaSady",
						"Nepodařilo se zjistit jestli ceník není sadou.");
				fireValidationResult(vyrCislaPriProp, WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException(vyrCislaPriProp, msg);
			}

			if (!isSada) {
				checkVyrobniCislaPocetAsNesada(pol, cenik, vyrCislaPriProp, vyrobniCisla);
			}
		}
		catch (WSDaoException e) {
			String msg = getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
			fireValidationResult(vyrCislaPriProp, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	/**
	 * Vrátí, zda je ceník položky sadou a sada je podporovaná pro daný typ položky dokladu.
	 */
	public boolean isCenikSada(PolDokl pol) {
		Cenik cenik = pol.getCenik();
		// pokud ceník je sada a zároveň je podporovaná sada pro daný typ polozky dokladu
		return cenik != null && cenik.isSada() && isSadaSupported(pol);
	}

	/**
	 * Vrátí, zda je ceníková položka sada.
	 * Výchozí implementace vrací vždy `false`.
	 */
	public boolean isCenikPolSada(T pol) throws WSBusinessException {
		// Subclasses that support sets override this.
		return false;
	}

	private void checkVyrobniCislaPocetAsNesada(T pol, Cenik cenik,
			String vyrCislaPriProp, Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException {
		checkVyrobniCislaPocet(
				isVyrCislaNeeded(pol), pol.getCenik(), pol.getMnozMj(), vyrCislaPriProp, vyrobniCisla);

		// validace, ze vyrobni cisla patri k ceniku polozky (krome menenych vyrobnich cisel)
		for (VyrobniCislo vCislo: vyrobniCisla) {
			// A number bound to another price item is allowed only if it is in the set of received
			// numbers being changed.
			if (!WSValidationUtil.equals(vCislo.getCenik(), cenik)) {
				Set<VyrobniCislo> vcProZmenu = pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemZmenit();
				if (!vcProZmenu.contains(vCislo)) {
					String errMsg = getMessage("vyrobniCisloSJinymCenikemNezPolozkaDokladu",
							"Výrobní číslo se váže na jinou položku ceníku než položka dokladu.");
					throw new WSValidationException(vyrCislaPriProp, errMsg);
				}
			}
		}
	}

	private void validujUnikatnostVyrobnichCisel(T pol) throws WSValidationException {
		Collection<VyrobniCislo> noveVytvarenaVyrCisla = pol.getVyrobniCislaCache().getTmpVyrobniCislaPrijemVytvorit();
		if (noveVytvarenaVyrCisla.isEmpty()) {
			return;
		}

		// The business object is closed in finally, so it is released even when the uniqueness
		// check throws.
		VyrobniCisloBLImpl vcBL = (VyrobniCisloBLImpl) WSBLFactory.createBL(UctoFormConstants.SKL_VYR_CIS_ID, getProject());
		try {
			vcBL.validujUnikatnostVyrobnichCisel(pol.getCenik(), noveVytvarenaVyrCisla);
		}
		finally {
			vcBL.close();
		}
	}

	/**
	 * Kontrola vyrobnich cisel u pohybu obsahujiciho sadu.
	 * @param polCenik Cenik polozky dokladu.
	 * @param vyrobniCisla vyrobni cisla vsech polozek sady zaroven (kazde s odkazem na cenik)
	 * @throws WSValidationException pokud pocet vyrobnich cisel neodpovida
	 * @throws WSDaoException pokud se nepodari nacist sadu
	 */
	private void checkVyrobniCislaPocetAsSada(boolean vyrCisNeeded, Cenik polCenik, String vyrCislaPriProp,
			Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException, WSDaoException {
        // Each component is checked on its own first, so a component mismatch throws before the
        // total is compared.
        Set<Sada> sadaList = polCenik.getSadyIfNeeded();

		int totalRequired = 0;
		int totalFound = 0;
		for (Sada sada: sadaList) {
			Cenik cenik = sada.getCenik();
			// The component quantity is truncated, so 2.5 counts as 2.
			int mnozMj = (int) sada.getMnozMj();
			List<VyrobniCislo> vyrobniCislaForCenik = getVyrobniCislaForCenik(cenik, vyrobniCisla);
			checkVyrobniCislaPocet(vyrCisNeeded, cenik, mnozMj, vyrCislaPriProp, vyrobniCislaForCenik);

			// vyzadovany pocet se pocita jen z ceniku evidovanych podle vyrobnich cisel
			if (cenik.isEvidVyrCis()) {
				totalRequired += mnozMj;
			}
			totalFound += vyrobniCislaForCenik.size();
		}

		if (vyrCisNeeded && totalRequired != totalFound) {
			String msg = getMessage("polDoklNeniDostVyrobnichCisel",
					"Není zadáno odpovídající množství výrobních čísel (%p/%p).",
					totalFound, totalRequired);

			fireValidationResult(vyrCislaPriProp, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	private List<VyrobniCislo> getVyrobniCislaForCenik(Cenik cenik, Collection<VyrobniCislo> vyrobniCisla) {
		List<VyrobniCislo> cisla = new ArrayList<>();
		for (VyrobniCislo vc: vyrobniCisla) {
			// Matching ignores the version, so a number loaded with an older copy of the same
			// price item still counts.
			if (WSValueObject.equalsIgnoreVersion(cenik, vc.getCenik())) {
				cisla.add(vc);
			}
		}
		return cisla;
	}

	private void checkVyrobniCislaPocet(boolean vyrCisNeeded, Cenik cenik, double mnozMjd, String vyrCislaPriProp,
			Collection<VyrobniCislo> vyrobniCisla) throws WSValidationException {
		// A null or empty collection counts as 0.
		int pocetVyrobnichCisel = vyrobniCisla != null && !vyrobniCisla.isEmpty() ? vyrobniCisla.size() : 0;
		// Truncation happens before the sign is dropped. For example, -3.7 becomes -3 and then 3,
		// and 2.9 becomes 2.
		int mnozMj = (int) mnozMjd;

		if (mnozMj < 0) {
			// zaporne mnozstvi se bere v absolutni hodnote
			mnozMj = -mnozMj;
		}

		// pocet vyrobnich cisel odpovida cele mnozstvi
		if (vyrCisNeeded && cenik.isEvidVyrCis() &&
				pocetVyrobnichCisel != mnozMj) {
			String msg = getMessage("polDoklNeniDostVyrobnichCisel",
					"Není zadáno odpovídající množství výrobních čísel (%p/%p).",
					pocetVyrobnichCisel, mnozMj);

			fireValidationResult(vyrCislaPriProp, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}

		// This runs even when the count check is not needed. Any number on an untracked price item
		// is an error.
		if (!cenik.isEvidVyrCis() && pocetVyrobnichCisel > 0) {
			// nemaji se evidovat
			String msg = getMessage("polDoklUPolozkySeNemajiEvidovatVyrobniCisla",
					"U této ceníkové položky se nemají evidovat výrobní čísla.");
			fireValidationResult(vyrCislaPriProp, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(vyrCislaPriProp, msg);
		}
	}

	// vyrobni cisla - je kontrola na vyrobni cisla potreba ?
	public boolean isVyrCislaNeeded(T pol) {
		// Delegates with the second argument false.
		return isVyrCislaNeeded(pol, false);
	}

	@Override
	public boolean isVyrCislaNeeded(T pol, boolean ignoreGenSkl) {
		// Serial numbers are needed only for price-list items that track them. The Obchod module
		// never needs them.
		if (pol.getCenik() != null && pol.getCenik().isEvidVyrCis()) {
			Modul modul = new Modul(pol.getModul());
			if (modul.isObchod()) {
				return false; // pro obchod nikdy nemusi byt zadane vyrobni cislo
			}
			// pokud se negeneruje skladovy doklad, neni nutne vyrobni cisla vyplnovat
			if (!ignoreGenSkl) {
				Doklad doklad = pol.getDoklad();
				if (doklad instanceof DoklFak) {
					DoklFak doklFak = (DoklFak) doklad;
					if (!doklFak.isGenerovatSkl()) { // jinak ano
						return false;
					}
				} else if (doklad instanceof DoklInt) {
					DoklInt doklInt = (DoklInt) doklad;
					if (!doklInt.isGenerovatSkl()) { // jinak ano
						return false;
					}
				}
			}
			return true;
		}
		return false;
	}

	/*==========================================================================================================================================*
	 *                                                              VALIDACE
	 *==========================================================================================================================================*/

	/**
	 * Zkontroluje, zda je na skladu dostatek zbozi.
	 * @param pol Kontrolovana polozka.
	 * @param ignoreDoklObch Ignorovane rezervace z dané nabídky či objednávky. (NOTE: Nepovinný parametr.)
	 * @throws WSValidationException
	 */
	protected void validateMnozstviNaSklade(final T pol, final DoklObch ignoreDoklObch, boolean bValidovatRezervaceNaSklade) throws WSValidationException {
		try {
			String msg = null;

			ParamProvider pp = getUctoProject().getParamProvider();

			Boolean vypnutiValidace = pp.getBooleanValue(ParamConstants.Parameter.VYPNUTI_VALIDACE_NA_DOSTUPNE_MNOZ_NA_SKLADE_PRO_POL_DOKL);
			// The configuration switch disables only this check. The following-period check below
			// runs whenever demand generation is off.
			if (!vypnutiValidace && (msg = checkMnozstviNaSklade(pol, ignoreDoklObch, bValidovatRezervaceNaSklade)) != null) {
				fireValidationResult("mnozMj", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("mnozMj", msg);
			}

			// With demand generation on, future shortages are left to the generated requests.
			boolean sklGenerovatPozadavky = getUctoProject().getNastaveni(pol.getDatVyst()).isSklGenerovatPozadavky();
			if(!sklGenerovatPozadavky && (msg = checkMnozstviNaSkladeNasledujiciUcObdobi(pol, bValidovatRezervaceNaSklade)) != null) {
				fireValidationResult("mnozMj", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("mnozMj", msg);
			}
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = getMessage("polSkladSelhalaKontrolaStavuSkladu", "Selhala kontrola stavu skladu.");
			fireValidationResult("mnozMj", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("mnozMj", msg);
		}
		fireOkValidationResult("mnozMj");
	}

	/**
	 * Zkontroluje, zda je na skladu v nasledujicich ucetnich obdobich dostatek zbozi.
	 * obslouzeno pouze pro skladove ceniky.
	 * @param pol Zkoumana polozka dokladu.
	 * @return Text chyby nebo null.
	 */
	public String checkMnozstviNaSkladeNasledujiciUcObdobi(T pol, boolean bValidovatRezervaceNaSklade) throws WSDaoException {

		if (isTypKatalogova(pol)) {

			Cenik cenik = pol.getCenik();
			boolean zdrojProSkl = true;
			boolean generovatSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
				generovatSkl = ((PolFak) pol).getDoklFak().isGenerovatSkl();
			} else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
				generovatSkl = ((PolInt) pol).getDoklInt().isGenerovatSkl();
			}

			Bsp sklad = pol.getSklad();
			String typPohybuK = getTypPohybuK(pol);
			// A purchase-invoice credit note is the only receipt checked against following
			// periods.
			boolean fapDobropis = getModul().isFap() && "typDokladu.dobropis".equals(pol.getDoklad().getTypDokl().getTypDoklK());

			if (cenik == null || sklad == null || !zdrojProSkl || !generovatSkl
			|| !("typPohybu.vydej".equals(typPohybuK)
			||   "typPohybu.prijem".equals(typPohybuK) && fapDobropis)) {
				return null;
			}

			boolean jePrijem = "typPohybu.prijem".equals(typPohybuK);

			// For a credit-note receipt the signs are flipped so that a positive value always
			// means goods leaving. A receipt of -5 becomes an outflow of 5.
			double mnozMjVydejZDb = (jePrijem ? -1 : 1) * readMnozMjZDb(pol);
			double mnozMjVydej = (jePrijem ? -1 : 1) * pol.getMnozMj();
			UcetniObdobiBLImpl uoBL = (UcetniObdobiBLImpl) getVoBL(UctoFormConstants.NASTAV_UCETNIOBDOBI_ID);
			UcetniObdobi ucetObd = uoBL.findUcetniObdobiKDatu(pol.getDatVyst());

			double stavSkladu = 0.0;
			if (CenikBLImpl.isSkladove(cenik)) {
				stavSkladu = readStavNaSkladeAktualni(pol);
			}

			// Only real outflows are checked, and only when the date falls into an accounting
			// period. Zero or net-incoming quantities return null.
			if (ucetObd != null && mnozMjVydej > 0.0) {
				// následující účetní období musí mít dostatek zboží
				BigDecimal stavPoVydeji = WSMath.bd(stavSkladu).add(WSMath.bd(mnozMjVydejZDb)).subtract(WSMath.bd(mnozMjVydej));
				String chybneObdMsg = validujDostatekZboziVNasledujicichUcObd(uoBL, ucetObd, stavPoVydeji, pol);
				if(chybneObdMsg != null) {
					return chybneObdMsg;
				}
			}
		}
		return null;
	}

	/**
	 * Zkontroluje, zda je na skladu dostatek zbozi.
	 * obslouzeno pouze pro skladove ceniky, pripadne sarze/expirace.
	 * @param pol Zkoumana polozka dokladu.
	 * @param bValidovatRezervaceNaSklade true - uvazuje zavazky
	 * @return Text chyby nebo null.
	 */
	public String checkMnozstviNaSklade(T pol, DoklObch fromDoklObch, boolean bValidovatRezervaceNaSklade) throws WSDaoException {

		if (isTypKatalogova(pol)) {

			Cenik cenik = pol.getCenik();
			Bsp sklad = pol.getSklad();

			boolean zdrojProSkl = true;
			boolean generovatSkl = true;
			if (pol instanceof PolFak) {
				zdrojProSkl = ((PolFak) pol).isZdrojProSkl();
				generovatSkl = ((PolFak) pol).getDoklFak().isGenerovatSkl();
			} else if (pol instanceof PolInt) {
				zdrojProSkl = ((PolInt) pol).isZdrojProSkl();
				generovatSkl = ((PolInt) pol).getDoklInt().isGenerovatSkl();
			}

			// -1 stands for "no source order line" in the reservation and stock reads below.
			int polObchId = -1;
			if (pol.getIdPolObchZdroj() != null) {
				polObchId = pol.getIdPolObchZdroj().intValue();
			}

			Nastaveni nastaveni = getUctoProject().getNastaveni(pol.getDatVyst());
			boolean sklGenerovatPozadavky = nastaveni.isSklGenerovatPozadavky();
			boolean sklIsRezervovatZapor = nastaveni.isRezervovatZapor();
			String typPohybuK = getTypPohybuK(pol);

			double mnozMj = pol.getMnozMj();
			boolean bVydejka = "typPohybu.vydej".equals(typPohybuK);
			boolean bPrijemka = "typPohybu.prijem".equals(typPohybuK);
			boolean bZapornaPrijemka = bPrijemka && pol.getMnozMj() < 0;

			// u příjemky se kontroluje opačné (záporné) množství
			if (bPrijemka) {
				// A receipt is negated so that a negative receipt is checked like an issue. A
				// receipt of -4 becomes an outflow of 4, and a positive receipt never passes the
				// check below.
				mnozMj = 0.00 - mnozMj;
			}

			// Only outflows are checked, meaning issues or negative receipts. A check runs when
			// there is a batch, an expiry or a serial number, when it is an issue without demand
			// generation, or when it is a negative receipt.
			if (cenik != null && sklad != null && zdrojProSkl && generovatSkl &&
			    (
					(pol.getSarze() != null && !pol.getSarze().isEmpty()) || pol.getExpirace() != null || cenik.isEvidVyrCis() || (bVydejka && !sklGenerovatPozadavky) || bZapornaPrijemka
				) &&
				(bVydejka || bZapornaPrijemka)
			   ) {

				// množství položky uložené v databázi
				double mnozMjZDb = readMnozMjZDb(pol);
				if (bPrijemka) {
					mnozMjZDb = 0.00 - mnozMjZDb;
				}

				double stavSkladu = 0.0;
				if (CenikBLImpl.isSkladove(cenik)) {
					stavSkladu = readStavNaSkladeAktualni(pol);
				}

				boolean umiSnizitRezervace = bPrijemka && sklIsRezervovatZapor;
				boolean umiPozadavekNaVydej = bVydejka && sklGenerovatPozadavky;

				// The delta against the saved quantity is compared, and it is rounded to absorb
				// double noise. When demand generation is on, a shortage on an issue becomes a
				// request rather than an error.
				if (!umiPozadavekNaVydej && (WSMath.roundFraction(mnozMj - mnozMjZDb) > stavSkladu)) {
					String msg = getMessage("polSkladNaSkladeNeniDostatekZbozi",
							"Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed.");
					return msg;
				}

				if (bValidovatRezervaceNaSklade && !umiSnizitRezervace && !umiPozadavekNaVydej) {
					double rezervovano = 0.0;
					double rezervovanoProMe = 0.0;
					// Without a source document, all reservations are subtracted and those of this
					// document's firm are added back. Available is 10 - 6 + 4 = 8 for stock 10, 6
					// reserved in total, 4 for this firm.
					if (fromDoklObch == null && !isCenikSada(pol)) {
						Adresar firma = pol.getDoklad().getFirma();
						RezervaceBLImpl rezerBL = (RezervaceBLImpl) getVoBL(UctoFormConstants.SKL_REZERVACE_ID);
						rezervovano = rezerBL.readRezervovanoMj(cenik, sklad, null, null, -1);
						if (bVydejka && firma != null) {
						    rezervovanoProMe = rezerBL.readRezervovanoMj(cenik, sklad, firma, null, polObchId);
						}
					} else {
						// With a source, the stock is re-read excluding the reservations of the
						// source order line or source document. rezervovano and rezervovanoProMe
						// stay 0 in this branch.
						if (pol.getIdPolObchZdroj() != null) {
							List<Integer> polIds = new ArrayList<Integer>();
							polIds.add(pol.getIdPolObchZdroj());
							stavSkladu = readStavNaSkladeAktualni(pol, pol.getDatVyst(), polIds, true);
						} else {
							stavSkladu = readStavNaSkladeAktualni(pol, pol.getCenik(), pol.getSklad(), fromDoklObch, pol.getDatVyst());
						}
					}

					if (WSMath.roundFraction(mnozMj - mnozMjZDb) > (stavSkladu - rezervovano) + rezervovanoProMe) {
						return getMessage("polSkladNaSkladeNeniDostatekZboziNerez",
								"Na sklad\u011b %p nen\u00ed dostatek nerezervovan\u00e9ho zbo\u017e\u00ed %p.",
								new Object[]{pol.getSklad(), pol.getCenik()});
					}
				}

                // Kontrola šarže a expirace.
                if ((pol.getSarze() != null && !pol.getSarze().isEmpty()) || pol.getExpirace() != null) {

                    PolSklad polSklad = null;
                    // Only a persistent item can have a paired stock line. New items pass null.
                    if (pol.isPersistent()) {
                        if (getModul().isFav() || getModul().isFap() || getModul().isPok()) {
                            ParovaniPolozekSklHelper parHelper = new ParovaniPolozekSklHelper(((DokladBLImpl) getDokladBL()));
                            polSklad = parHelper.findParovanyPolSklad(pol);
                        } else if (getModul().isSkl()) {
                            polSklad = (PolSklad) pol;
                        }
                    }

                    // Batch and expiry reservations are ignored exactly when reservation
                    // validation is off.
                    boolean ignoreRezerSarze = !bValidovatRezervaceNaSklade;
                    double stavNaSkladeNeaktualni = readStavNaSklade(pol, polSklad, null, pol.getDatVyst(), pol.getDoklad().getFirma(), pol.getSarze(), pol.getExpirace(), ignoreRezerSarze, polObchId);

                    if (mnozMj > stavNaSkladeNeaktualni) {

                        String msg = getMessage("polSkladNaSkladeNeniDostatekZboziSarzeExpirace",
                                "Na sklad\u011b nen\u00ed dostatek zbo\u017e\u00ed pro vyskladn\u011bn\u00ed po\u017eadovan\u00e9 \u0161ar\u017ee nebo expirace.");
                        msg += "\n";
                        String mjKod;
                        if (pol.getMj() != null) {
                            mjKod = pol.getMj().getKod();
                        } else {
                            mjKod = "";
                        }
                        if (pol.getSarze() != null && !pol.getSarze().isEmpty() && pol.getExpirace() != null) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziSarzeExpiracePocet",
                                    "Po\u017eadovan\u00e9 \u0161ar\u017ee %p s expirac\u00ed %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{pol.getSarze(), WSFormatUtil.formatToShortDate(pol.getExpirace()), stavNaSkladeNeaktualni, mjKod});
                        } else if (pol.getSarze() != null && !pol.getSarze().isEmpty()) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziSarzePocet",
                                    "Po\u017eadovan\u00e9 \u0161ar\u017ee %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{pol.getSarze(), stavNaSkladeNeaktualni, mjKod});
                        } else if (pol.getExpirace() != null) {
                            msg += getMessage("polSkladNaSkladeNeniDostatekZboziExpiracePocet",
                                    "Po\u017eadovan\u00e9 expirace %p m\u00e1te na sklad\u011b jen %p %p.",
                                    new Object[]{WSFormatUtil.formatToShortDate(pol.getExpirace()), stavNaSkladeNeaktualni, mjKod});
                        }
                        return msg;
                    }
                }
            }
		}
		return null;
	}

	// This maps the module to the goods direction. Sales invoices always issue, purchase invoices
	// always receive, and the cash register inverts the item's direction. Other modules yield
	// null, so both stock checks return null.
	private String getTypPohybuK(T pol) {
		String typPohybuK = null;
		if (getModul().isSkl()) {
			typPohybuK = pol.getTypPohybuK();

		} else if (getModul().isFav()) {
			typPohybuK = "typPohybu.vydej";

		} else if (getModul().isFap()) {
			typPohybuK = "typPohybu.prijem";

		} else if (getModul().isPok()) {
			if ("typPohybu.prijem".equals(pol.getTypPohybuK())) {
				typPohybuK = "typPohybu.vydej";

			} else if ("typPohybu.vydej".equals(pol.getTypPohybuK())) {
				typPohybuK = "typPohybu.prijem";
			}
		}
		return typPohybuK;
	}

	/**
	 * validuje zda je následující účetní období dostatek zboží se započtením stavu aktuálního účetního období
	 * počítá se s plánovaným výdejem
	 * @param uoBL
	 * @param ucetniObdobi účetní období zjištěné podle data výdejky
	 * @param stavPoVydeji po výdeji stav v účetním období výdejky
	 * @param pol polozka
	 * @return msg jedná-li se o chybu, nebo null
	 * @throws WSDaoException
	 */
	private String validujDostatekZboziVNasledujicichUcObd(UcetniObdobiBLImpl uoBL,
															UcetniObdobi ucetniObdobi, BigDecimal stavPoVydeji, T pol) throws WSDaoException {
		// kontrola všech následujících účetních období
		UcetniObdobi dalsiUo = uoBL.getNasledujiciUcetniObdobi(ucetniObdobi);
		// The recursion ends at the last period, or at the first period that has no stock card. In
		// those cases no shortage is reported, not even one in the current period.
		if (dalsiUo == null) {
			return null;
		}

		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
		double pocatecniDalsiUo = skladKartaBL.readStavNaSkladePocatecni(pol.getCenik(), pol.getSklad(), dalsiUo.getPlatiOdData());
		double aktualniDalsiUo = skladKartaBL.readStavNaSkladeAktualni(pol.getStredisko(), pol.getCenik(), pol.getSklad(), dalsiUo.getPlatiOdData());
		// The next period's own movement is its current stock minus its opening stock. Adding the
		// carried-over state gives the new state: a carry of 2 with movement -2 is 0 and passes, a
		// carry of 1 gives -1 and fails.
		BigDecimal bilanceDalsiUo = WSMath.bd(aktualniDalsiUo).subtract(WSMath.bd(pocatecniDalsiUo));

		// pokud neexistuje, není problém
		SkladKarta kartaDalsiUo = skladKartaBL.findSkladKartu(pol.getSklad(), pol.getCenik(), dalsiUo);
		if (kartaDalsiUo == null) {
			return null;
		}

		// This is the stock before the issue and is used only in the message. The absolute value
		// is used because receipts were sign-flipped earlier.
		BigDecimal stavPredVydejem = WSMath.bd(Math.abs(pol.getMnozMj())).add(stavPoVydeji);
		// pokud došlo v tomto účetním období k nedostatku zboží, vrátit chybovou hlášku
		if (stavPoVydeji.doubleValue() < 0) {
			return getMessage("polSkladNaSkladeNeniDostatekZboziVBudoucnu",
					"V\u00fddejem zp\u016fsob\u00edte nedostatek zbo\u017e\u00ed v \u00fa\u010detn\u00edm obdob\u00ed %p (aktu\u00e1ln\u00ed stav: %p, nov\u00fd stav: %p).",
					new Object[]{ucetniObdobi.getKod(), stavPredVydejem, stavPoVydeji});
		}

		// pokud bude v následujícím období nedostatek zboží je problém
		BigDecimal novyStavDalsiUo = bilanceDalsiUo.add(stavPoVydeji);
		if(novyStavDalsiUo.doubleValue() < 0) {
			BigDecimal predVydejemDasliUo = bilanceDalsiUo.add(stavPredVydejem);
			return getMessage("polSkladNaSkladeNeniDostatekZboziVBudoucnu",
					"V\u00fddejem zp\u016fsob\u00edte nedostatek zbo\u017e\u00ed v \u00fa\u010detn\u00edm obdob\u00ed %p (aktu\u00e1ln\u00ed stav: %p, nov\u00fd stav: %p).",
					new Object[]{dalsiUo.getKod(), predVydejemDasliUo.doubleValue(), novyStavDalsiUo.doubleValue()});
		}
		// rekurzivní volání
		return validujDostatekZboziVNasledujicichUcObd(uoBL, dalsiUo, novyStavDalsiUo, pol);
	}

	/**
	 * Zjistí, zda bude vygenerován požadavek na výdej, tj. zda na skladě není dostatek (nerezervovaného) zboží.
	 * @param pol Zkoumaná položka dokladu.
	 * @return True jestliže bude vygenerován požadavek na výdej.
	 */
	public boolean budeVygenerovanPozadavekNaVydej(T pol) throws WSDaoException {

		Modul modul = getModul();
		double stavSkladu = 0.0;
		String typPohybuK = pol.getTypPohybuK();
		// faktura vydaná nebo prodej na pokladně, pokud se bude generovat skladový doklad
		if ((modul.isFav() || modul.isPok() && "typPohybu.prijem".equals(typPohybuK)) && isBudeVygenerovanSkladovyDoklad(pol)) {
			double mnozMjZDb = readMnozMjZDb(pol);
			double rezervovano = 0.0;
			// For non-stock items the stock stays 0, so any positive delta produces a request.
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				stavSkladu = readStavNaSkladeAktualni(pol);
				rezervovano = readRezervovanoExcludeFirmaMj(pol);
			}
			// The first check is against total stock, the second against stock minus other firms'
			// reservations.
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > stavSkladu) {
				return true;
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > WSMath.roundFraction(stavSkladu - rezervovano)) {
				return true;
			}

		}
		// This is the same test for issues in the stock module.
		if (modul.isSkl() && "typPohybu.vydej".equals(typPohybuK)) {
			double mnozMjZDb = readMnozMjZDb(pol);
			double rezervovano = 0.0;
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				stavSkladu = readStavNaSkladeAktualni(pol);
				rezervovano = readRezervovanoExcludeFirmaMj(pol);
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > stavSkladu) {
				return true;
			}
			if (WSMath.roundFraction(pol.getMnozMj() - mnozMjZDb) > WSMath.roundFraction(stavSkladu - rezervovano)) {
				return true;
			}
		}
		return false;
	}

	protected void validateKusovnik(T pol) throws WSValidationException, WSDaoLocalizedException {
		// Only the stock module checks bills of materials.
		if (!getModul().isSkl()) return;

		// A non-null value is the code of the component that has no warehouse, and it is shown in
		// the message.
		String error = readErrorCodeInInsertKusovnik(pol);
		String propName = "cenik";
		if (error != null) {
			String errMsg = getMessage("polKusovnikuNemaSpecSklad",
					"Polo\u017eku cen\u00edku %p nelze naj\u00edt na skladu %p. Bu\u010f ji naskladn\u011bte nebo ur\u010dete jej\u00ed sklad p\u0159es mapov\u00e1n\u00ed sklad\u016f.",
					new Object[]{error, pol.getSklad() != null ? pol.getSklad().getKod() : "---"});
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		fireOkValidationResult(propName);
	}

	protected void validateSklad(T pol) throws WSValidationException, WSDaoException {
		// Items without a price list, and non-stock items, pass with no validation result fired.
		if (pol.getCenik() != null) {
			String propName = "sklad";
			if (CenikBLImpl.isSkladove(pol.getCenik())) {
				if (pol.getSklad() == null) {
					String msg = getMessage("polDoklSkladovaPolozkaNemaVyplnenSklad",
							"Pokud je vybr\u00e1na skladov\u00e1 polo\u017eka nebo v\u00fdrobek, mus\u00ed b\u00fdt vypln\u011bn sklad.");
					fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException(propName, msg);
				} else {
					fireOkValidationResult(propName);
				}
			}
		}
	}

    /**
     * Kontrola, zda má skladová položka vybraný sklad.
     * @param pol
     * @return Null nebo chybový text.
     */
    public String checkSklad(T pol) {
        // This applies the same rule as validateSklad but returns the message instead of firing
        // and throwing.
        if (pol.getCenik() != null && CenikBLImpl.isSkladove(pol.getCenik()) && pol.getSklad() == null) {
            String msg = getMessage("polDoklSkladovaPolozkaNemaVyplnenSklad",
                    "Pokud je vybr\u00e1na skladov\u00e1 polo\u017eka nebo v\u00fdrobek, mus\u00ed b\u00fdt vypln\u011bn sklad.");
            return msg;
        }
        return null;
    }

	/**
	 * Kontroluje sklad položky podle chyby vrácené z getSkladRadaErrorWhenMissing.
	 * @param pol Položka ke kontrole.
	 * @throws cz.talretro.service.WSValidationException Vyhozená chyba.
	 */
	protected void validateSkladRada(T pol) throws WSValidationException, WSDaoException {
		String propName = "sklad";
		// A non-null message means the warehouse series is missing for this item.
		String errMsg = getSkladRadaErrorWhenMissing(pol);
		if (errMsg != null) {
			fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		fireOkValidationResult(propName);
	}

    /**
     * Ziska text chyby pro nevyplnene rady na skladu
     *
     * @param pol
     * @return null pokud neni chyba
     */
    public String getSkladRadaErrorWhenMissing(T pol) {
        // This returns null unless a stock document will be generated and the document has a stock
        // document type.
        if (isBudeVygenerovanSkladovyDoklad(pol)) {
            if (pol.getDoklad().getTypDoklSkl() != null) {
                DokladBLImpl doklBL = (DokladBLImpl) getDokladBL();
                Doklad d = pol.getDoklad();
                TypDokl tdSkl = d.getTypDoklSkl();
                Bsp sklad = pol.getSklad();
                String errMsg = null;
                // An error is produced only when the store has no series and the stock document
                // type has none either. In this branch the store series is null, so the ternary
                // can only return the document type's series. A document that generates a receipt
                // never reaches the issue check.
                if (doklBL.isGenerovanaPrijemka(d) && sklad.getRadaPrijem() == null) {
                    Rada rada = tdSkl.getRadaPrijem() != null ? tdSkl.getRadaPrijem() : sklad
                            .getRadaPrijem();
                    if (rada == null) {
                        errMsg = getMessage("skladNevyplnenaRadaPrijem",
                                "Na skladě není vyplněna řada pro příjem.");
                    }
                } else if (doklBL.isGenerovanaVydejka(d) && sklad.getRadaVydej() == null) {
                    Rada rada = tdSkl.getRadaVydej() != null ? tdSkl.getRadaVydej() : sklad
                            .getRadaVydej();
                    if (rada == null) {
                        errMsg = getMessage("skladNevyplnenaRadaVydej",
                                "Na skladě není vyplněna řada pro výdej.");
                    }
                }
                return errMsg;
            }
        }
        return null;
    }

    protected void validateSady(T pol, Cenik cenik, boolean validate)
            throws WSValidationException {
        // Sets are refused where the item does not support them. The result goes to validation or
        // post-validation depending on validate, and the method throws in both cases.
        if ((cenik != null) && !isSadaSupported(pol) && (cenik.isSada())) {
            String msg = getMessage("polDoklNepodporovanyModulProSady",
                    "V tomto modulu nesmějí být použity sady.");
            if (validate) {
                fireValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
            } else {
                firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
            }
            throw new WSValidationException("cenik", msg);
        }
    }

    protected void validateSkladoveNeskladove(T pol, Cenik cenik) throws WSValidationException {
        boolean zboziJeSkladove = false;
        boolean dokladJeSkladovy = false;
        if (cenik != null) {
            zboziJeSkladove = cenik.isSkladove();
        }
        Doklad doklad = pol.getDoklad();
        if (doklad != null) {
            TypDokl typDokl = doklad.getTypDokl();
            if (typDokl != null) {
                dokladJeSkladovy = "SKL".equals(typDokl.getModul());
            }
        }
        // A stock document (module "SKL") accepts only stock goods. A missing ceník counts as
        // non-stock, so it is rejected as well.
        if (dokladJeSkladovy && !zboziJeSkladove) {
            String msg = getMessage("polDoklSkladovyDokladNeskladoveZbozi",
                    "Vybraná položka ceníku není skladovým zbožím.");
            firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("cenik", msg);
        }
    }

    /**
     * Pokud je pozadovano mnozstvi a ono je nula, hodi vyjimku
     *
     * @param pol
     * @throws WSValidationException
     */
    protected void validateMnozstvi(T pol) throws WSValidationException {
        validateMnozstvi(pol, true);
    }

    protected void validateMnozstvi(T pol, boolean bValidovatNasobkyMJ)
            throws WSValidationException {
        String propName = "mnozMj";
        boolean bNeedMnozstvi;
        String errMsgKey = null;
        String defaultErrMsgText = null;
        Modul modul = getModul();
        if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
            bNeedMnozstvi = isTypObecnaOrKatalogova(pol);
            errMsgKey = "polDoklMnozstviPovinneProKatalAObec";
            defaultErrMsgText = "U obecné a katalogové položky nelze zadat nulové množství.";
            ParamProvider pp = getUctoProject().getParamProvider();
            Boolean povolitNuloveMnozstvi = pp.getBooleanValue(
                    ParamConstants.Parameter.POVOLIT_NULOVE_MNOZSTVI_NA_POLOZCE,
                    modul.getKod());
            // Zero quantity is allowed only when the parameter is explicitly true. A null
            // parameter keeps the quantity required.
            if (bNeedMnozstvi && (povolitNuloveMnozstvi != null) && povolitNuloveMnozstvi) {
                bNeedMnozstvi = false;
            }
        } else if (modul.isSkl()) {
            bNeedMnozstvi = false;
        } else {
            // Modules outside these groups are not supported by this validation and throw.
            throw modul.createUnsupportedOperationException();
        }
        // Only exactly 0.0 counts as missing. Negative quantities pass here.
        if (bNeedMnozstvi && (pol.getMnozMj() == 0.0d)) {
            String msg = getMessage(errMsgKey, defaultErrMsgText);
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        // A text item must keep a zero quantity in every module.
        boolean bTextPol = "typPolozky.text".equals(pol.getTypPolozkyK());
        if (bTextPol && (pol.getMnozMj() != 0.0d)) {
            String msg = getMessage("polDoklTextPolNesmiMitMnozstvi",
                    "U textové položky nelze zadat množství.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        if (bValidovatNasobkyMJ) {
            try {
                checkMnozMjVsProdejNasobkyMj(pol, pol.getMnozMj(), true, false);
            } catch (WSValidationException ex) {
                // The multiple error is fired on mnozMj before being rethrown, so the field
                // carries the message.
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, ex.getLocalizedMessage());
                throw ex;
            }
        }
        if (getDokladBL().isJednaPlusJednaActivated(pol.getDoklad(), null)
                && !checkPolozkaForJednaPlusJedna(pol)) {
            String msg = getMessage("polDoklMnozMjJednaPlusJednaError",
                    "Na dokladu položky je aktivní akce 1+1, množství nesmí být větší než jedna.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("mnozMj", msg);
        }
        // The OK result is fired only after every quantity check has passed.
        fireOkValidationResult(propName);
    }

    @Override
    public boolean checkPolozkaForJednaPlusJedna(PolDokl p) {
        // Fees and storno items are exempt from the 1+1 limit, as are ceník items excluded from it
        // further down.
        if (isPoplatek(p) || p.isStornoPol()) {
            return true;
        }
        if ((p.getCenik() != null) && p.getCenik().isVyloucitZJednaPlusJedna()) {
            return true;
        }
        // Under an active 1+1 action the quantity must be exactly 1 or not positive. Zero and
        // negative quantities pass, and so does NaN, because !(NaN > 0) is true.
        return p.getMnozMj() == 1d || !(p.getMnozMj() > 0);
    }

    @Override
    public boolean checkPolozkaChybiKodPrenDphPriKonVykDph(PolDokl p, ClenKonVykDph clenDoklad) {
        // The code is reported as missing only when dphPren is empty, the item is not text, and
        // the transaction code is A1 or B1.
        if (p.getDphPren() != null) {
            return false;
        }
        if ("typPolozky.text".equals(p.getTypPolozkyK())) {
            return false;
        }
        String kodTransakce = null;
        // When the item copies its member from the document, the code is taken from the document's
        // member, not the item's own.
        if (p.isKopClenKonVykDph()) {
            kodTransakce = (clenDoklad != null ? clenDoklad.getKodTransakce() : null);
        } else {
            kodTransakce = (p.getClenKonVykDph() != null ? p.getClenKonVykDph().getKodTransakce()
                    : null);
        }
        if ((kodTransakce != null)
                && ("A1".equals(kodTransakce) || "B1".equals(kodTransakce))) {
            return true;
        }
        return false;
    }

    /**
     * Jestlize je zadan clen DPH s kodem kodPlneni.prenDanPov a stat DPH dokladu je CZ,
     * pak je nutne vyplnit i dphPren.
     * 
     * @return <code>true</code>, pokud dphPren chybi
     */
    public boolean checkJeVyplnenPrenDphProClenDph(T pol) {
        Doklad d = pol.getDoklad();
        // This returns true when dphPren is missing, and only if the property is active and the
        // document's VAT country is CZ.
        if (isActiveProperty("dphPren") && (pol.getClenDph() != null)
                && "kodPlneni.prenDanPov".equals(pol.getClenDph().getKodPlneniK())
                && (d.getStatDph() != null) && "CZ".equals(d.getStatDph().getKodDph())
                && (pol.getDphPren() == null)) {
            return true;
        }
        return false;
    }

    private void checkMnozMjVsProdejNasobkyMj(T pol, double mnozMj, boolean bValidation,
            boolean bFireResult) throws WSValidationException {
        Modul modul = getModul();
        // The multiple rule applies only to income movements in received invoicing, finance and
        // obchod, or to issue movements in the skl module. Every other combination accepts any
        // quantity.
        if (((modul.isFakturacePrijem() || modul.isFinance() || modul.isObchod())
                && isTypPohybuPrijem(pol))
                || (modul.isSkl() && isTypPohybuVydej(pol))) {
            Cenik c = pol.getCenik();
            // A ceník with prodejMj 0 sets no multiple rule and is skipped, which also avoids
            // dividing by zero.
            if ((c != null) && (c.getProdejMj() != 0.0d)) {
                // The quantity must be a whole multiple of the ceník's prodejMj. For example, with
                // prodejMj 6 and mnozMj 18, presne is 3.0, nejblizsi is 3 and diff is 0, so it
                // passes. With mnozMj 20, presne is about 3.33 and diff about 0.33, so it is
                // rejected. Both results go through roundFraction so that floating-point noise in
                // the division does not count as a remainder.
                double presne = WSMath.roundFraction(mnozMj / c.getProdejMj());
                int nejblizsi = (int) WSMath.round(presne);
                double diff = WSMath.roundFraction(presne - nejblizsi);
                if (diff != 0.0d) {
                    String msg = getMessage("polDoklMnozstviProdejNasobkyMjChyba",
                            "U ceníkové položky %p je nastaveno,\n že se má prodávat v násobcích %p MJ.", c.getNazev(),
                            c.getProdejMj());
                    throw new WSValidationException("mnozMj", msg);
                }
            }
        }
    }

    protected void validateBaleniProperties(T pol) throws WSValidationException, WSDaoException {
        String propName = "baleniId";
        boolean bValidateBaleniIdFilled = true;
        // An item that is already persistent is reloaded in a separate service session so it can
        // be compared with its stored state. Packaging checks are skipped only when that load
        // succeeds and the ceník is unchanged apart from its version.
        if (pol.isPersistent()) {
            // polozka se muze jiz nachazet v dokladu, tedy je persistent;
            // pokud jsou puvodni i novy cenik stejne (bez ohledu na verzi), neni treba
            // validovat
            WSBaseService bsNewSession = new WSBaseService(UctoFormConstants.SKL_POL_ID, null, getProject());
            try {
                PolSkladBLImpl polSkladBLNewSession = ((PolSkladBLImpl) bsNewSession
                        .getMasterVoBL());
                PolSklad polNewSession = polSkladBLNewSession.findByPk(pol.getId());
                if ((polNewSession != null)
                        && Cenik.equalsIgnoreVersion(pol.getCenik(), polNewSession.getCenik())) {
                    bValidateBaleniIdFilled = false;
                }
            } catch (WSDaoException e) {
                // pri vyjimce nebude bValidateBaleniIdFilled nastaveno na false
            } finally {
                // The extra session is closed in finally, whether or not findByPk throws.
                bsNewSession.close();
            }
        }
        Cenik cenik = pol.getCenik();
        if (bValidateBaleniIdFilled) {
            if (isTypKatalogova(pol)) {
                if (cenik != null) {
                    validateBaleniExists(pol, cenik);
                    validateBaleniDefined(pol, cenik);
                }
            }
        }
        fireOkValidationResult(propName);
        propName = "mnozBaleni";
        // A number of packages is required only for a katalog item with a chosen packaging and a
        // positive quantity. A zero or negative quantity needs no count.
        if (isTypKatalogova(pol) && (pol.getBaleniId() != 0) && (pol.getMnozMj() > 0.0d)
                && (pol.getMnozBaleni() == 0.0d)) {
            String msg = getMessage("polDoklPocetBaleniPovinnyProKatalSBalenimi",
                    "U katalogové položky s vybraným balením nelze zadat nulový počet balení.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
    }

    private void validateBaleniDefined(T pol, Cenik cenik) throws WSValidationException {
        // A ceník with at least one filled packaging forces a choice, and baleniId 0 means none
        // was chosen.
        if ((cenik.getVyplnenaBaleni().length > 0) && (pol.getBaleniId() == 0)) {
            String msg = getMessage(
                    "polDoklBaleniPovinneProKatalSBalenimi",
                    "U katalogové položky (kód: %p) s předdefinovanými "
                            + "baleními musíte zvolit nějaké balení.", cenik.getKod());
            fireValidationResult("baleniId", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("baleniId", msg);
        }
    }

    /**
     * Provede povinne kontroly DPH pokud je potreba.
     *
     * @param pol
     * @throws WSValidationException
     * @throws WSDaoException
     */
    protected void validateDphProperties(T pol) throws WSValidationException, WSDaoException {
        Modul modul = getModul();
        boolean bNeedDph = isDphRequired(pol);
        String propName = "sazbaDph";
        if (bNeedDph && (pol.getSazbaDph() == null)) {
            String msg = getMessage("polDoklSazbaDphPovinnaProNetext",
                    "U netextové položky musíte zvolit sazbu DPH.");
            fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException(propName, msg);
        }
        fireOkValidationResult(propName);
        propName = "typCenyDphK";
        if (bNeedDph && (isTypKatalogova(pol) || isTypObecna(pol))) {
            if (pol.getTypCenyDphK() == null) {
                String msg = getMessage("polDoklVyplnitTypCenyDPH",
                        "U netextové položky musíte zvolit typ ceny DPH.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
        }
        fireOkValidationResult(propName);
        // Členění DPH is required only in modules that support VAT legislation.
        if (modul.isDphLegislativaSupported()) {
            propName = "clenDph";
            if (bNeedDph && (pol.getClenDph() == null)) {
                String msg = getMessage("polDoklCleneniDphPovinneProNetext",
                        "U netextové položky musíte zvolit členění DPH.");
                fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                throw new WSValidationException(propName, msg);
            }
            fireOkValidationResult(propName);
        }
    }

    /**
     * Validuje pouze doklady z faktur vydanych nebo faktur prijatych.
     *
     * @param pol
     * @throws WSValidationException
     * @throws WSDaoException
     */
    protected void validateDobropis(T pol) throws WSValidationException, WSDaoException {
        Modul modul = getModul();
        if (modul.isFav() || modul.isFap()) {
            if (getDokladBL().isDobropis(pol.getDoklad())
                    && (isTypKatalogova(pol) || isTypObecna(pol))) {
                String propName = "mnozMj";
                // A credit note needs a strictly negative quantity, so zero is rejected too.
                if (pol.getMnozMj() >= 0d) {
                    String msg = getMessage("polDoklDobropisChybaZaporneMnozstvi",
                            "U dobropisu musí být zadáno záporné množství.");
                    fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                    throw new WSValidationException(propName, msg);
                }
                fireOkValidationResult(propName);
            }
        }
    }

    @Override
    public Optional<String> getImportCollectionItemError(WSValueObject vo,
            Class<?> collectionItemClass) {
        // An error from the superclass takes precedence over the serial number check.
        Optional<String> error = super.getImportCollectionItemError(vo, collectionItemClass);
        if (error.isPresent()) {
            return error;
        }
        if (VyrobniCislo.class.isAssignableFrom(collectionItemClass)) {
            T polDokl = (T) vo;
            String duvod = getNewOrDeleteVyrobniCisloError(polDokl);
            if (duvod != null) {
                return Optional.ofNullable(getMessage("importXmlNeniMoznePridatVyrobniCislo",
                        "Není možné přiřadit výrobní číslo k položce č. %p: %p - %p. %p",
                        polDokl.getCisRad(), polDokl.getKod(), polDokl.getNazev(), duvod));
            }
        }

        return Optional.empty();
    }

    /**
     * Vysledek zda je povoleno pridat nebo smazat výrobní čísla
     * 
     * @param polDokl
     * @return pokud vraci null, zmena povolena, jinak zprava
     */
    public String getNewOrDeleteVyrobniCisloError(PolDokl polDokl) {
        // Serial numbers on an item not yet persisted can always be added or removed.
        if (!polDokl.isPersistent()) {
            return null;
        }
        String result = null;
        // Only documents implementing WSEetable are checked. For others the change is always
        // allowed.
        Doklad dEet = polDokl.getDoklad() instanceof WSEetable ? polDokl.getDoklad() : null;
        if (dEet != null) {
            DokladBLImpl doklBL;
            int formId = DokladBLImpl.getFormIdForVO(dEet);
            doklBL = (DokladBLImpl) getVoBL(formId);
            boolean bUhrazen = doklBL.isDokladUhrazenOrSparovan(dEet);
            boolean bOdeslanEET = doklBL.isDokladOdeslanEet(dEet);
            if (bOdeslanEET || bUhrazen) {
                // When a document is both sent to EET and paired, the EET message is reported.
                result = bOdeslanEET ? getMessage("dokladOdeslanEet", "Doklad je odeslán do EET.")
                        : getMessage("dokladSparovan", "Doklad spárován.");
            }
            // The link to an auxiliary document is checked only when no earlier reason was found.
            if (result == null && doklBL.hasPomocnyDoklad(dEet)) {
                result = getMessage("dokladVeVazbeNaPomocny",
                        "ve vazbě s dokladem na uplatnění nebo vrácení DPH");
            }
        }
        return result;
    }

    public void postValTypPolozkyK(T pol, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typPolozkyK";
        String newTypPolozkyK = newPropState.stringValue();
        String oldTypPolozkyK = oldPropState.stringValue();
        LOG.trace("Postval {} old: {} new: {} [{}]", propName, oldTypPolozkyK, newTypPolozkyK, pol);
        // The new type is recorded even when it is null, before the early return.
        setLastTypPolozky(newTypPolozkyK, true);
        if (newTypPolozkyK == null) {
            fireOkPostValidationResult(propName);
            return;
        }
        try {
            refreshByTypPolozkyK(pol, newTypPolozkyK, oldTypPolozkyK);
        } catch (WSDaoLocalizedException e) {
            // A localized DAO error becomes a validation failure on typPolozkyK, with the cause
            // kept.
            throw new WSValidationException(propName, "Problem with validation", e);
        }
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypPolozkyK(T pol, String newTypPolozkyK, String oldTypPolozkyK)
            throws WSValidationException, WSDaoLocalizedException {
        if (newTypPolozkyK == null) {
            return;
        }
        boolean bObecnaPol = "typPolozky.obecny".equals(newTypPolozkyK);
        boolean bKataPol = "typPolozky.katalog".equals(newTypPolozkyK);
        boolean bUcetniPol = "typPolozky.ucetni".equals(newTypPolozkyK);
        boolean bTextPol = "typPolozky.text".equals(newTypPolozkyK);
        if (!bKataPol) {
            Cenik oldCenik = pol.getCenik();
            // The ceník is cleared before refreshProtiUcetByCenik, so the counter account sees the
            // old ceník and the new null one.
            pol.setCenik(null);
            fireOkPostValidationResult("cenik");
            refreshProtiUcetByCenik(pol, oldCenik, pol.getCenik());
            pol.setSklad(null);
            pol.setBaleniId(0);
            pol.setMnozBaleni(0d);
            pol.setCenaMjProdej(0.0d);
            pol.setCenaMjCenikTuz(0.0d);
            if (isPoplatkySupported()) {
                getPoplatkyHelper().removeAllPoplatky(pol);
            }
        }
        // Only obecná items keep their code.
        if (bKataPol || bTextPol || bUcetniPol) {
            pol.setKod(null);
        }
        // Text and účetní items carry no quantity or unit.
        if (bTextPol || bUcetniPol) {
            pol.setEanKod(null);
            pol.setMnozMj(0.0d);
            pol.setMj(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setTypCenyDphK(null);
            pol.setCenaMj(0.0d);
            if (isSlevaSupported()) {
                pol.setSlevaPol(0);
                pol.setUplSlevaDokl(false);
            }
        } else if ("typPolozky.ucetni".equals(oldTypPolozkyK)
                || "typPolozky.text".equals(oldTypPolozkyK)) {
            // pri prechodu z ucetni nebo textove polozky je lepsi strategie dat
            // puvodni defaultni hodnotu
            pol.setTypCenyDphK(lastTypCenyDphK);
            if (isSlevaSupported()) {
                pol.setUplSlevaDokl(true);
            }
        }
        // A text item loses all VAT settings and amounts, in both local and foreign currency.
        if (bTextPol) {
            pol.setSazbaDph(null);
            fireOkPostValidationResult("sazbaDph");
            pol.setTypSzbDphK(null);
            pol.setSzbDph(0);
            pol.setClenDph(null);
            // default hodnotu
            pol.setKopClenDph(false);
            pol.setClenKonVykDph(null);
            // default hodnotu
            pol.setKopClenKonVykDph(false);
            pol.setSumZkl(0d);
            pol.setSumDph(0d);
            pol.setSumCelkem(0d);
            pol.setSumZklMen(0d);
            pol.setSumDphMen(0d);
            pol.setSumCelkemMen(0d);
            pol.setPoznam(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setObjem(0.0d);
            pol.setMjObjem(null);
        }
        // nulovani pro vse krome katalogove polozky
        if (!bKataPol) {
            pol.setCenJednotka(0d);
            pol.setDodavatel(null);
        }
        // nulovani pro vse krome obecne a katalogove polozky
        if (!bObecnaPol && !bKataPol) {
            pol.setTypVypCenyK(null);
            pol.setCenaMjNakup(0.0d);
            pol.setCenaMjProdej(0.0d);
            pol.setCenaMjCenikTuz(0.0d);
            pol.setProcZakl(0.0d);
            pol.setSlevaMnoz(0d);
            pol.setZaokrJakK(null);
            pol.setZaokrNaK(null);
        }
        if (bTextPol || bUcetniPol) {
            pol.setSarze(null);
            pol.setExpirace(null);
            pol.setDodavatel(null);
            pol.setStavUzivK(null);
            pol.setObjednatK(null);
            pol.setRezervovat(false);
            pol.setMnozMjPlan(0d);
            pol.setMnozMjReal(0d);
        }
        // nulovani pro textovou polozku
        if (bTextPol) {
            pol.setZklMdUcet(null);
            pol.setZklDalUcet(null);
            pol.setDphMdUcet(null);
            pol.setDphDalUcet(null);
            pol.setTypUcOp(null);
            pol.setStredisko(null);
            pol.setCinnost(null);
            pol.setZakazka(null);
            pol.setKopZklMdUcet(false);
            pol.setKopZklDalUcet(false);
            pol.setKopDphMdUcet(false);
            pol.setKopDphDalUcet(false);
            pol.setKopTypUcOp(false);
            pol.setKopStred(false);
            pol.setKopCinnost(false);
            pol.setKopZakazku(false);
            pol.setKopKlice(false);
        }
        // obnoveni puvodnich defaultu po prechodu z textove polozky
        if (!bTextPol) {
            if ("typPolozky.text".equals(oldTypPolozkyK)) {
                // z textove polozky prechazim na obecnou/katalogovou/ucetni
                // polozku, nastavim vychozi hodnoty jako u nove polozky
                initAllPolDoklDefaults(pol, newTypPolozkyK);
            }
        }
        try {
            // Stock cards are reloaded for the current ceník, which is already null for every type
            // except katalog. A database error becomes a post-validation failure on typPolozkyK.
            loadSkladoveKarty(pol, pol.getCenik(), newTypPolozkyK);
        } catch (WSDaoException ex) {
            String msg = getMessage(
                    "skladKartaDbChybaHledaniKCeniku",
                    "Při databázovém čtení skladových karet příslušných k ceníku nastala chyba.");
            firePostValidationResult("typPolozkyK", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("typPolozkyK", msg, ex);
        }
        // refresh fieldů souvisejících s UCETNI
        refreshUcetni(pol, pol.getDoklad().isUcetni(), newTypPolozkyK);
    }

	/**
	 * Returns null for no restriction when a general or catalog item has no price-list entry. An
	 * empty warehouse list gives a filter on id -1 so the result is still restricted rather than
	 * unrestricted.
	 */
	public WSFilters.WSFilter filterSklad(T pol) throws WSDaoException {
		if (isTypObecnaOrKatalogova(pol)) {
			if (vsechnySklady(pol.getCenik())) {
				return null;
			}
		}
		List<Bsp> sklady = pol.getSklady();
		if (sklady == null) {
			// Loads for every item of the document in one pass. Only items whose list is still
			// null are read.
			loadSkladoveKarty((Set<T>) (Set) pol.getDoklad().getPolozkyDokladu());
			sklady = pol.getSklady();
		}

		if (sklady != null) {
			if (sklady.isEmpty()) {
				return WSFilters.eq("id", -1);
			}
			return WSFilters.in("id", sklady);
		} else
			return null;
	}

	public void loadSkladoveKarty(T pol, Cenik cenik, String typPolozkyK) throws WSDaoException {
		Map<T, Cenik> polozkaSCenikem = new HashMap<>();
		polozkaSCenikem.put(pol, cenik);
		loadSkladoveKarty(polozkaSCenikem, typPolozkyK);
	}

	public void loadSkladoveKarty(Set<T> polozky) throws WSDaoException {
		Map<T, Cenik> polozkySCenikem = new LinkedHashMap<>();
		for (T pol : polozky) {
			if (pol.getSklady() == null) {
				polozkySCenikem.put(pol, pol.getCenik());
			}
		}
		loadSkladoveKarty(polozkySCenikem, null);
	}

	/**
	 * Skipped while bNacitejSklady is false. fillPolDoklCenikem turns it off around its own
	 * postValidate because it loads right afterwards with the new item type. The full warehouse
	 * list is read at most once per call, and stock cards are read in one query for all price-list
	 * entries.
	 */
	private void loadSkladoveKarty(Map<T, Cenik> polozkySCenikem, String newTypPolozkyK) throws WSDaoException {
		if (!bNacitejSklady) {
			return;
		}

		DataPravaHelper dpHelper = getUctoProject().getDataPravaHelper();
		BspBLImpl skladBL = (BspBLImpl) getVoBL(UctoFormConstants.SKL_BSP_ID);
		SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);

		Set<Cenik> ceniky = vyberCeniky(polozkySCenikem, newTypPolozkyK);
		List<Bsp> vsechnySklady = null;

		// An empty map skips the query entirely.
		List<SkladKarta> skladoveKartyCenikuPolozek = polozkySCenikem.isEmpty() ? new ArrayList<SkladKarta>()
				: skladKartaBL.readSkladKartyForAktualniUcetniObdobi(ceniky);

		List<Bsp> editableSklady;

		for (T pol : polozkySCenikem.keySet()) {

			List<SkladKarta> skladoveKartyPolozky = new ArrayList<>();
			Set<Bsp> skladyPolozky = new HashSet<>();

			// A non-null newTypPolozkyK overrides the type of every item in the map.
			String typPolozkyK = newTypPolozkyK != null ? newTypPolozkyK : pol.getTypPolozkyK();
			if ("typPolozky.katalog".equals(typPolozkyK) || "typPolozky.obecny".equals(typPolozkyK)) {

				Cenik cenik = polozkySCenikem.get(pol);
				if (vsechnySklady(cenik)) {
					if (vsechnySklady == null) {
						vsechnySklady = skladBL.readAll();
					}
					skladyPolozky.addAll(vsechnySklady);
				} else if (CenikBLImpl.isSkladove(cenik)) {
					for (SkladKarta skladKarta : skladoveKartyCenikuPolozek) {
						// Linear scan of all loaded cards for each item.
						if (cenik.equals(skladKarta.getCenik())) {
							skladoveKartyPolozky.add(skladKarta);
							skladyPolozky.add(skladKarta.getSklad());
						}
					}
				}

				// Only warehouses the data rights allow editing under "SKL" are offered, sorted by
				// code.
				editableSklady = skladyPolozky.stream().filter(bsp -> dpHelper.isEditableVo(Bsp.class, "SKL", bsp))
						.sorted((o1, o2) -> WSStringUtils.getComparator().compare(o1.getKod(), o2.getKod()))
						.collect(Collectors.toList());
			} else {
				editableSklady = Collections.emptyList();
			}
			// Both lists are always set, even when empty, so filterSklad will not reload them.
			pol.setSkladoveKarty(skladoveKartyPolozky);
			pol.setSklady(editableSklady);
		}

	}

	private Set<Cenik> vyberCeniky(Map<T, Cenik> polozkySCenikem, String newTypPolozkyK) {
		Set<Cenik> ceniky = new HashSet<>();
		for (Map.Entry<T, Cenik> polCen : polozkySCenikem.entrySet()) {
			Cenik cenik = polCen.getValue();
			String typPolozkyK = newTypPolozkyK != null ? newTypPolozkyK : polCen.getKey().getTypPolozkyK();
			boolean obecnaOrKatalogova = "typPolozky.katalog".equals(typPolozkyK)
					|| "typPolozky.obecny".equals(typPolozkyK);
			// Same conditions as the loop in loadSkladoveKarty, so only entries whose cards are
			// used get queried.
			if (!vsechnySklady(cenik) && CenikBLImpl.isSkladove(cenik) && obecnaOrKatalogova) {
				ceniky.add(cenik);
			}
		}
		return ceniky;
	}

	// položka bez ceníku může být na kterémkoli skladu
	private static boolean vsechnySklady(Cenik cenik) {
		return cenik == null;
	}

	/**
	 * Does nothing when the warehouse differs only in version. The postValidate runs without
	 * reloading the purchase price or serial numbers. A reservation flag that was on beforehand is
	 * restored in case postValidate cleared it.
	 */
	public void setSelectedSklad(T pol, Bsp newSklad) {
		if (!Bsp.equalsIgnoreVersion(newSklad, pol.getSklad())) {
			Bsp oldSklad = pol.getSklad();
			setSkladToPolDokl(pol, newSklad);

			boolean rezervovat = pol.isRezervovat();
			try {
				bNacitejCenuMjNakup = false;
				bRefreshujVyrobniCisla = false;
				postValidate("sklad", oldSklad, newSklad, pol);
			} finally {
				bNacitejCenuMjNakup = true;
				bRefreshujVyrobniCisla = true;
				if (rezervovat) {
					pol.setRezervovat(rezervovat);
				}
			}
		}
	}

	public String getLastSklad() {
		return this.lastSklad;
	}

	public void setLastSklad(Bsp sklad) {
		if (sklad != null) {
			this.lastSklad = sklad.getKod();
		}
	}

	public void setSkladToPolDokl(PolDokl pol, Bsp sklad) {
		pol.setSklad(sklad);
		setLastSklad(sklad);
	}

	/**
	 * Order of choice is: the only offered warehouse, else the current one if still offered, else
	 * the document type's warehouse, else the last used code, else null. The loops do not break,
	 * so the last match wins. A non-stock entry or an unloaded list clears the warehouse.
	 */
	public void fillSkladByCenikIfNeeded(T pol, Cenik newCenik) {
		if (CenikBLImpl.isSkladove(newCenik)) {
			List<Bsp> sklady = null;
			sklady = pol.getSklady();
			Bsp oldSklad = pol.getSklad();
			if (sklady != null) {
				if (sklady.size() == 1) {
					Bsp sklad = sklady.get(0);
					setSkladToPolDokl(pol, sklad);
				} else {
					boolean bObsahujeStarySklad = false;
					for (Bsp sklad : sklady) {
						if (Bsp.equals(sklad, oldSklad)) {
							bObsahujeStarySklad = true;
							break;
						}
					}
					if (!bObsahujeStarySklad) {
						Bsp vyberSklad = null;
						if (pol.getDoklad() != null && pol.getDoklad().getTypDokl() != null
								&& pol.getDoklad().getTypDokl().getBspSkl() != null) {
							Bsp skladTypDokl = pol.getDoklad().getTypDokl().getBspSkl();
							for (Bsp sklad : sklady) {
								if (Bsp.equalsIgnoreVersion(sklad, skladTypDokl)) {
									vyberSklad = sklad;
								}
							}
						}
						if (vyberSklad == null && getLastSklad() != null) {
							for (Bsp sklad : sklady) {
								if (WSValidationUtil.compareTo(sklad.getKod(), this.getLastSklad())) {
									vyberSklad = sklad;
								}
							}
						}
						setSkladToPolDokl(pol, vyberSklad);
					}
				}
			} else {
				pol.setSklad(null);
			}
		} else {
			pol.setSklad(null);
		}
	}

	public void fillPolDoklCenikem(T pol, Cenik newCenik, Cenik oldCenik) throws WSValidationException {
		fillPolDoklCenikem(pol, newCenik, oldCenik, StringUtils.EMPTY);
	}

	/**
	 * An item with a price-list entry becomes catalog, one without becomes general. A general item
	 * returns right after the type change.
	 */
	public void fillPolDoklCenikem(T pol, Cenik newCenik, Cenik oldCenik, String eanZId) throws WSValidationException {
		String newTypPolozkyK = newCenik != null ? "typPolozky.katalog" : "typPolozky.obecny";

		if (!WSValidationUtil.compareTo(newTypPolozkyK, pol.getTypPolozkyK())) {
			final String oldTypPolozkyK = pol.getTypPolozkyK();
			pol.setTypPolozkyK(newTypPolozkyK);
			try {
				bNacitejSklady = false;
				postValidate("typPolozkyK", oldTypPolozkyK, newTypPolozkyK, pol);
			} finally {
				bNacitejSklady = true;
			}
		}

		if (this.isTypObecna(pol)) {
			return;
		}

		if (!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '" + pol.getTypPolozkyK() + "'");
		}

		// Load before choosing a warehouse, because fillSkladByCenikIfNeeded reads
		// pol.getSklady().
		try {
			loadSkladoveKarty(pol, newCenik, newTypPolozkyK);
		} catch (WSDaoException ex) {
			String msg = getMessage("skladKartaDbChybaHledaniKCeniku",
					"Při databázovém čtení skladových karet příslušných k ceníku nastala chyba.");
			firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("cenik", msg, ex);
		}

		if (newCenik == null) {
			pol.setKod(null);
			pol.setBaleniId(0);
			pol.setMnozBaleni(0.0);

			pol.setCenaMjProdej(0.0);
			pol.setCenaMjCenikTuz(0.0);
		} else {
			// Needs pol.getDoklad() to be non-null.
			refreshKod(pol, newCenik, pol.getDoklad().getFirma());
			pol.setEanKod(newCenik.getEanKod());
			WSValueObjectUtils.copyNazvy(newCenik, pol);

			refreshMinCenovyRozdilProps(pol);
			refreshCenovyRozdilProps(pol);

			// Runs after the EAN is copied from the entry, so a blank eanZId falls back to that
			// EAN.
			this.setBaleniToPolDokl(pol, newCenik, eanZId);

			pol.setMj(newCenik.getMj1());

			Modul modul = this.getModul();

			// Must precede the purchase-price and price refreshes, which take pol.getSklad().
			this.fillSkladByCenikIfNeeded(pol, newCenik);

			// Receipts take the entry's price type, turning sDphKoef into sDph once
			// isPoPlatnostiNovelyZdph2019 holds. Other movements are always net. The stock module
			// leaves the type unchanged.
			if (!modul.isSkl()) {
				String typCenyDphK;

				if (this.isTypPohybuPrijem(pol)) {
					typCenyDphK = newCenik.getTypCenyDphK();
					if ("typCeny.sDphKoef".equals(typCenyDphK)) {
						if (isPoPlatnostiNovelyZdph2019(pol)) {
							typCenyDphK = "typCeny.sDph";
						}
					}
				} else {
					typCenyDphK = "typCeny.bezDph";
				}
				pol.setTypCenyDphK(typCenyDphK);
			}

			if (modul.isFakturace() || modul.isFinance() || modul.isInt() || modul.isObchod()) {
				try {
					refreshSazbuDph(pol);

					if (this.isActiveProperty("sazbaDphPuv")) {
						copySazbuDphPuvFromDoklad(pol, pol.getDoklad(),
								getTypSzbDphK(newCenik, pol.getDoklad()));
					}

				} catch (WSBusinessException ex) {
					String msg = "Problém během hledání sazeb DPH\n" + ex.getMessage();
					firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException("cenik", msg, ex);
				}

			} else if (!modul.isSkl()) {
				throw modul.createUnsupportedOperationException();
			}

			pol.setObjem(newCenik.getObjem());
			pol.setMjObjem(newCenik.getMjObj());
			pol.setCenJednotka(newCenik.getCenJednotka());

			String eetTypPlatbyCeniku = EetHelper.typPlatbyProDoklad(newCenik.getEetTypPlatbyK(), pol.getDoklad());
			// Only PolFak and PolInt carry an EET payment type.
			if (pol instanceof PolFak) {
				((PolFak) pol).setEetTypPlatbyK(eetTypPlatbyCeniku);
			}
			if (pol instanceof PolInt) {
				((PolInt) pol).setEetTypPlatbyK(eetTypPlatbyCeniku);
			}

			CenikBLImpl cenikBL = (CenikBLImpl) getVoBL(UctoFormConstants.CEN_AKT_ID);

			Adresar primDodavatel = null;
			try {
				primDodavatel = cenikBL.findPrimDodavatel(newCenik);
			} catch (WSDaoLocalizedException exc) {
				String msg = exc.getLocalizedMessage();
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cenik", msg, exc);
			}
			pol.setDodavatel(primDodavatel);

			try {
				if (this.isCenaMjNakupSupported(pol)) {
					refreshCenaMjNakup(pol, newCenik, pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(),
							pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
				}
			} catch (WSDaoException ex) {
				String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup",
						"Došlo k chybě při zjišťování nákupní ceny.");
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cenik", msg, ex);
			}

			// Any module not listed in this chain throws.
			if (modul.isFav() || modul.isPok()) {
				String newTypVypCenyK = newCenik.getTypVypCenyK();
				pol.setTypVypCenyK(newTypVypCenyK);

				this.refreshCenaMjCenikTuz(pol, newCenik);

				// The percentage is copied only for calculation types based on purchase price.
				if (CenikBLImpl.getPossibleValuesForTypVypoctuK("typCenyVychozi.nakCena")
						.contains(newTypVypCenyK)) {
					pol.setProcZakl(newCenik.getProcZakl());
				}
				pol.setZaokrJakK(newCenik.getZaokrJakK());
				pol.setZaokrNaK(newCenik.getZaokrNaK());
			} else if (modul.isSkl()) {
				this.refreshCenaMjCenikTuz(pol, newCenik);
			} else if (modul.isPpp() || modul.isNav() || modul.isObp()) {
				this.refreshCenaMjCenikTuz(pol, newCenik);
			} else if (modul.isFakturace() || modul.isBan() || modul.isInt() || modul.isObchod()) {
				// bez akce
			} else {
				throw modul.createUnsupportedOperationException();
			}

			try {
				// Runs after cenaMjCenikTuz is refreshed.
				refreshCenaMj(pol, newCenik, pol.getCenHlad(), pol.getMnozMj(), pol.getSklad());
			} catch (WSBusinessException ex) {
				String errMsg = ex.getMessage();
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException("cenik", errMsg);
			}

			try {
				if (pol.getCenik() != null) {
					if (getKodPlneniK(pol.getCenik(), pol.getDoklad()) != null) {
						fillCleneniDph(pol, null, pol.getCenik(), pol.getTypPohybuK());
					}
				}
			} catch (WSDaoException ex) {
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, ex.getMessage());
				throw new WSValidationException("cenik", ex.getMessage(), ex);
			}
		}

		if (newCenik != null) {
			// A non-stock entry never keeps a warehouse.
			if (!CenikBLImpl.isSkladove(newCenik)) {
				pol.setSklad(null);
			}
		}

		refreshProtiUcetByCenik(pol, oldCenik, newCenik);

		if (this.isGuiProject() && this.isPoplatkySupported() && !Cenik.equals(newCenik, oldCenik)) {
			try {
				getPoplatkyHelper().refreshPoplatkyByCenik(pol, newCenik);
			} catch (WSBusinessException ex) {
				String msg = ex.getLocalizedMessage();
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}

		if (this.isVyrobniCislaSupported() && bRefreshujVyrobniCisla) {
			try {
				getVyrobniCislaHelper().refreshVyrobniCisla(pol, newCenik, pol.getSklad());
			} catch (WSDaoException ex) {
				String msg = getMessage("vyrobniCislaNepodariloSeNacist",
						"Nepodařilo se načíst výrobní čísla.");
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}

		DphPren newDphPren = newCenik != null ? newCenik.getDphPren() : null;
		DphPren oldDphPren = oldCenik != null ? oldCenik.getDphPren() : null;

		// Replaced only when empty or still equal to the old entry's value, so a value set by hand
		// survives.
		if (pol.getDphPren() == null || DphPren.equals(oldDphPren, pol.getDphPren())) {
			pol.setDphPren(newDphPren);
		}

		if (isKontrolnyVykazDphSupported() && newCenik != null) {
			pol.setCiselnyKodZbozi(newCenik.getCiselnyKodZbozi());
			pol.setDruhZbozi(newCenik.getDruhZbozi());
		}

		// A changed entry detaches the credit-note item from the credited one, with a warning.
		if (pol.getIdPolDobropis() != null && !WSValueObject.equalsIgnoreVersion(oldCenik, newCenik)) {
			pol.setIdPolDobropis(null);
			String msg = getMessage("polDoklDobropisAutoManul",
					"Po změně ceníku dobropisující položky nebudou automaticky upraveny ceny dle dobropisované položky.");
			firePostValidationResult("cenik", WSValidationConstants.WARNING_SEVERITY, msg);
		}

		if (newCenik != null) {
			pol.setSkontoApplicable(newCenik.isSkontoApplicable());
		}
	}

	/**
	 * The package is found by EAN, else the first filled package is used, else 0. With a package
	 * and a nonzero mnozMj, mnozBaleni is reset to 0. With a package, mnozMj 0 and mnozBaleni 0,
	 * it becomes 1, or -1 for a credit note or return.
	 */
	private void setBaleniToPolDokl(T pol, Cenik newCenik, String eanZId) {
		int oldBaleniId = pol.getBaleniId();
		String eanKodBaleni = StringUtils.defaultIfBlank(eanZId, pol.getEanKod());
		Integer cisloBaleni = CenikBLImpl.getCisloBaleni(newCenik, eanKodBaleni);

		int newBaleniId = cisloBaleni == null ? 0 : cisloBaleni;
		if (newBaleniId == 0) {
			Baleni[] vyplnenaBaleni = newCenik.getVyplnenaBaleni();
			newBaleniId = vyplnenaBaleni.length > 0 ? vyplnenaBaleni[0].getId() : 0;
		}

		if (newBaleniId > 0 && Math.abs(pol.getMnozMj()) > 0) {
			pol.setMnozBaleni(0);
		} else {
			if (newBaleniId > 0) {
				if (pol.getMnozBaleni() == 0) {
					double mnozBaleni = this.isDobropisOrVratka(pol) ? -1.0 : 1.0;
					pol.setMnozBaleni(mnozBaleni);
				}
			}
		}

		pol.setBaleniId(newBaleniId);
		postValidate("baleniId", oldBaleniId, newBaleniId, pol);
	}

	/**
	 * A zero base price sets the sale price to 0 without any currency lookup.
	 */
	public void refreshCenaMjCenikTuz(T pol, Cenik newCenik) {
		double newCenaMjCenikTuz = 0.0;
		if (newCenik != null) {
			newCenaMjCenikTuz = newCenik.getCenaZakl();
		}

		pol.setCenaMjCenikTuz(newCenaMjCenikTuz);

		if (newCenaMjCenikTuz != 0.0) {
			Doklad dok = pol.getDoklad();
			Double kurzProCenotvorbu = this.getKurzProCenotvorbu(dok.getDatVyst(), dok.getMena());
			this.refreshCenaMjProdej(pol, newCenaMjCenikTuz, dok.getDatVyst(), dok.getMena(), kurzProCenotvorbu,
									 dok.getKurzZaJednotku());
		}
		else {
			pol.setCenaMjProdej(0.0);
		}
	}

	/**
	 * Vrátí kurz k datu pro účely cenotvorby, nebo null, pokud ho nelze zjistit
	 */
	public Double getKurzProCenotvorbu(Calendar datVyst, Mena mena) {
		Double jednKurz = null;
		if (mena != null && getProject().isCiziMena(mena.getKod()) && datVyst != null) {
			KurzBLImpl kurzBL = null;
			Kurz kurz = null;
			try {
				kurzBL = (KurzBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_KURZY_CEN_ID, getProject());
				kurz = kurzBL.findKurzByDatum(mena, datVyst);
			} catch (KurzBLImpl.KurzNotFoundException e) { // kurz nenalezen
			} catch (WSDaoException e) {
				// nastala chyba při komunikaci s db
			} finally {
				if (kurzBL != null) kurzBL.close();
			}

			if (kurz != null) {
				jednKurz = kurz.getKurzKoeficient();
			}
		}
		return jednKurz;
	}

	/**
	 * The looked-up rate wins over the document's per-unit rate, and a rate of 0 leaves the price
	 * unconverted. Example: 100 at rate 24.5 gives 4.0816, which rounds to 4.08.
	 */
	public void refreshCenaMjProdej(T pol, double newCenaMjcenikTuz, Calendar datVyst, Mena mena, Double kurzProCenotvorbu, double kurzZDokladu) {
		double cenaMjProdej = newCenaMjcenikTuz;
		if (this.getDokladBL().isCiziMena(pol.getDoklad()) && datVyst != null) {
			double jednKurz = 0.0;
			if (kurzProCenotvorbu != null) {
				jednKurz = kurzProCenotvorbu;
			} else {
				jednKurz = kurzZDokladu;
			}

			if (jednKurz != 0.0) {
				cenaMjProdej = WSMath.round(cenaMjProdej / jednKurz, 2);
			}
		}

		pol.setCenaMjProdej(cenaMjProdej);
	}

	public void postValCenik(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenik";
		Cenik newCenik = (Cenik)newPropState.getValue();
		Cenik oldCenik = (Cenik)oldPropState.getValue();
		LOG.trace("Postval {} old: {} new: {} [{}]", new Object[]{propName, oldCenik, newCenik, pol});
		validateSady(pol, newCenik, false);
		validateSkladoveNeskladove(pol, newCenik);

		// A first filled package holding more than one unit sets the quantity to the package size
		// times the package count. A count of 0 means one package, negative on credit notes and
		// returns. For example, with 12 units, no count and a credit note, the quantity is -12.
		if (newCenik != null && newCenik.getVyplnenaBaleni().length > 0
				&& newCenik.getVyplnenaBaleni()[0].getPocetMj()>1.) {
			double defaultMnozBaleni = isDobropisOrVratka(pol)?-1:1;
			double mnozBaleni = pol.getMnozBaleni()==0?defaultMnozBaleni:pol.getMnozBaleni();
			pol.setMnozMj(newCenik.getVyplnenaBaleni()[0].getPocetMj() * mnozBaleni);
		}
		fillPolDoklCenikem(pol, newCenik, oldCenik);
		// the item form, as the API, takes the best price level of the item and the partner
		refreshCenHlad(pol, newCenik, pol.getStredisko());
		fireOkPostValidationResult(propName);
	}

	public void postValCenHlad(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenHlad";
		CenHlad newCenHlad = (CenHlad)newPropState.getValue();
		// A price level that forbids the document discount clears the flag, then replays it as a
		// true to false change so that dependants recalculate before the price refresh below.
		if (newCenHlad != null && newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
			pol.setUplSlevaDokl(false);
			postValUplSlevaDokl(pol, new WSPropertyState("uplSlevaDokl", "true", true), new WSPropertyState("uplSlevaDokl", "false", true));
		}
		if(!getModul().isSkl()) {
			try {
				refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		fireOkPostValidationResult(propName);
	}

	
	public void postValSklad(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sklad";
		Bsp newSklad = (Bsp)newPropState.getValue();
		Bsp oldSklad = (Bsp)oldPropState.getValue();
		// An item is general only when it has neither a warehouse nor a price-list entry.
		// Otherwise it is a catalogue item.
		final String newTypPolozkyK = (newSklad == null && pol.getCenik() == null)
				? "typPolozky.obecny" : "typPolozky.katalog";
				
		if(!WSValidationUtil.compareTo(newTypPolozkyK, pol.getTypPolozkyK())) {
			String oldTypPolozkyK = pol.getTypPolozkyK();
			pol.setTypPolozkyK(newTypPolozkyK);
			postValidate("typPolozkyK", oldTypPolozkyK, newTypPolozkyK, pol);
		}
		// General items have no warehouse-dependent price, so nothing more is recalculated.
		if(isTypObecna(pol)) {
			fireOkPostValidationResult(propName);
			return;
		}
		else if(!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '"+pol.getTypPolozkyK()+"'");
		}
		if(newSklad != null) {
			setLastSklad(newSklad);
		}
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), newSklad, pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult("sklad", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("sklad", msg, ex);
		}
		boolean bNeedCalcSumy = true; // pokud byla zmenena cena, je nutne prepocitat znova
		double oldTemplateCena = calcCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), oldSklad);
		// The current price is compared with the template price computed for the old warehouse. If
		// they are equal, the price was never set by hand, so it is re-derived for the new
		// warehouse. Any difference, even a rounding one from the exact double comparison, keeps
		// the operator's price and only recalculates the sums.
		if(pol.getCenaMj() == oldTemplateCena) { // cena musela byt pred zmenou skladu templatova
			try {
				refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), newSklad);
				bNeedCalcSumy = false;
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		if(bNeedCalcSumy) { // cena byla zmenena operatorem
			try {
				calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		// Errors loading serial numbers are reported against "cenik", not "sklad".
		if(isVyrobniCislaSupported() && bRefreshujVyrobniCisla) {
			try {
				getVyrobniCislaHelper().refreshVyrobniCisla(pol, pol.getCenik(), newSklad);
			}
			catch(WSDaoException ex) {
				final String msg = getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
				firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}
		fireOkPostValidationResult(propName);
	}

	
	public void postValSarze(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sarze";
		String newSarze = (String)newPropState.getValue();
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), newSarze, pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}

	
	public void postValExpirace(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "expirace";
		Calendar newExpirace = (Calendar)newPropState.getValue();
		refreshDatTrvan(pol, newExpirace);
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), newExpirace, pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}

	
	/**
	 * Derives the shelf-life date from a new expiry date when batches are supported.
	 */
	private void refreshDatTrvan(T pol, Calendar datExpirace) {
		if(!getUctoProject().isSarzeSupported()) {
			return;
		}
		Modul modul = getModul();
		boolean bPrijemSarze;
		if(modul.isSkl()) {
			bPrijemSarze = isTypPohybuPrijem(pol);
		}
		else {
			bPrijemSarze = isTypPohybuVydej(pol);
		}
		// The shelf-life date is filled only if it is still empty, on receipts in the warehouse
		// module and on issues elsewhere. It needs an expiry date and a non-zero day count from
		// the price list.
		if(bPrijemSarze && pol.getDatTrvan() == null && datExpirace != null
				&& pol.getCenik() != null && pol.getCenik().getDnyTrvanPoExpir() != 0) {
			Calendar oldDatTrvan = pol.getDatTrvan();
			// The expiry is cloned so that adding days does not change the line's expiry. For
			// example, an expiry of 25 Jan plus 10 days gives 4 Feb.
			Calendar newDatTrvan = (Calendar)datExpirace.clone();
			newDatTrvan.add(Calendar.DAY_OF_MONTH, pol.getCenik().getDnyTrvanPoExpir());
			pol.setDatTrvan(newDatTrvan);
			postValidate("datTrvan", oldDatTrvan, newDatTrvan, pol);
		}
	}

	
	public void postValDatTrvan(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datTrvan";
		Calendar newDatTrvan = (Calendar)newPropState.getValue();
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), newDatTrvan, pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}

	
	public void postValBaleniId(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValBaleniId(pol, oldPropState, newPropState);
	}

	public void postValMnozBaleni(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValMnozBaleni(pol, oldPropState, newPropState);
	}

	@Override
	public boolean isIgnoreRefreshBaleniPocet() {
		return bIgnoreRefreshBaleniPocet;
	}

	@Override
	public void setIgnoreRefreshBaleniPocet(boolean ignoreRefreshBaleniPocet) {
		this.bIgnoreRefreshBaleniPocet = ignoreRefreshBaleniPocet;
	}

	// the old quantity is used to find out whether the price was the template price
	public void postValMnozMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mnozMj";
		double newMnozMj = newPropState.doubleValue();
		double oldMnozMj = oldPropState.doubleValue();
		LOG.trace("Postval {} old: {} new: {} [{}]", new Object[]{propName, oldMnozMj, newMnozMj, pol});
		PostValResult result = new PostValResult(WSValidationConstants.OK_SEVERITY, null);

		// A positive quantity on a credit note is negated rather than rejected. For example, 5
		// becomes -5 and the method continues with severity 110 as a warning. The value read is
		// the line's current quantity, not the one passed in newPropState.
		if(getDokladBL().isDobropis(pol.getDoklad()) && (isTypKatalogova(pol) || isTypObecna(pol)) && pol.getMnozMj()>0) {
			newMnozMj = -pol.getMnozMj();
			pol.setMnozMj(newMnozMj);
			result.setMessage(getMessage("polDoklDobropisChybaZaporneMnozstvi", "U dobropisu musí být zadáno záporné množství."));
			result.setSeverity(WSValidationConstants.WARNING_SEVERITY);
		}

		refreshValBal(pol, newMnozMj, result);

		final Cenik cenik = pol.getCenik();
		boolean bNeedCalcSumy = true;
		// Prices are never re-derived on a credit note. Otherwise this happens only for unsaved
		// lines, receipts, sales issues or the warehouse module.
		final boolean canRefreshCenaMj = !getDokladBL().isDobropis(pol.getDoklad()) && (pol.isTransient() || this.isTypPohybuPrijem(pol) || getModul().isObchodVydej() || getModul().isSkl());
		if (canRefreshCenaMj) {
			// This uses the same template test, but with the old quantity. For example, a tiered
			// price of 90 at quantity 1 that still reads 90 is refreshed for the new quantity. A
			// hand-typed 85 is kept.
			double oldTemplateCena = calcCenaMj(pol, pol.getCenik(), pol.getCenHlad(), oldMnozMj, pol.getSklad());
			if(pol.getCenaMj() == oldTemplateCena) {
				try {
					refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), newMnozMj, pol.getSklad());
					bNeedCalcSumy = false;
				}
				catch(WSBusinessException ex) {
					final String errMsg = ex.getMessage();
					firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
					throw new WSValidationException(propName, errMsg);
				}
			}
		}
		if(bNeedCalcSumy) {
			try {
				calcAllSumy(pol, newMnozMj, pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}

		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, cenik, pol.getSklad(), newMnozMj, pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult("mnozMj", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("mnozMj", msg, ex);
		}

		try {
			// A quantity that breaks the sales multiple does not stop processing. It becomes a
			// severity 120 result, fired only at the end, and it replaces any credit-note warning
			// set above.
			checkMnozMjVsProdejNasobkyMj(pol, newMnozMj, false, false);
		}
		catch(WSValidationException ex) {
			result.setSeverity(WSValidationConstants.ERROR_SEVERITY);
			result.setMessage(ex.getLocalizedMessage());
		}

		if (isGuiProject()) {
			// Fees follow the quantity only in the GUI project and only when the quantity really
			// changed.
			if(isPoplatkySupported() && newMnozMj != oldMnozMj) {
				try {
					getPoplatkyHelper().refreshPoplatkyByMnozMj(pol, newMnozMj, oldMnozMj);
				}
				catch(WSBusinessException ex) {
					final String msg = ex.getLocalizedMessage();
					firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
					throw new WSValidationException("cenik", msg, ex);
				}
			}
		}
		// The 1+1 check runs last, so when it throws, the prices, sums and fees above have already
		// been updated on the line.
		if(getDokladBL().isJednaPlusJednaActivated(pol.getDoklad(), null)) {
			if(!checkPolozkaForJednaPlusJedna(pol)) {
				final String msg = getMessage("polDoklMnozMjJednaPlusJednaError", "Na dokladu položky je aktivní akce 1+1, množství nesmí být větší než jedna.");
				firePostValidationResult("mnozMj", WSValidationConstants.ERROR_SEVERITY, msg);
				throw new WSValidationException("mnozMj", msg);
			}
		}
		// The accumulated result is fired here instead of an OK result, so warnings from earlier
		// steps reach the caller.
		firePostValidationResult(propName, result.getSeverity(), result.getMessage());
	}

	
	public void postValMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mj";
		MerJed newMj = (MerJed)newPropState.getValue();
		if(isTypObecna(pol)) {
			// TODO: Kontrola existence jednotky
		}
		else if(!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '"+pol.getTypPolozkyK()+"'");
		}
		fireOkPostValidationResult(propName);
	}

	
	public void postValTypCenyDphK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typCenyDphK";
		String newTypCenyDphK = newPropState.stringValue();
		String oldTypCenyDphK = oldPropState.stringValue();
		// This is stored before any validation, so it holds the value even if the change is then
		// rejected.
		lastTypCenyDphK = newTypCenyDphK;
		boolean success = true;
		// Coefficient VAT rounding after the 2019 VAT amendment is an error only for receipts that
		// are not credit notes. Otherwise it is a 110 warning, the sums are still recalculated and
		// no OK result is fired.
		if("typCeny.sDphKoef".equals(newTypCenyDphK) && isPoPlatnostiNovelyZdph2019(pol)) {
			String errMsg = getMessage("polDoklTypDphSKoefError", "Zaokrouhlení DPH s koeficientem není u nových dokladů možné.");
			int severity = isTypPohybuPrijem(pol) && !getDokladBL().isDobropis(pol.getDoklad()) ? 120 : 110;
			firePostValidationResult(propName, severity, errMsg);
			if (severity == WSValidationConstants.ERROR_SEVERITY) {
				throw new WSValidationException(propName, errMsg);
			}
			success = false;
		}
		try {
			calcAllSumy(pol, pol.getMnozMj(), newTypCenyDphK, pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
		}
		catch(WSBusinessException ex) {
			final String errMsg = ex.getMessage();
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		refreshCenovyRozdilProps(pol);
		if (success) fireOkPostValidationResult(propName);
	}

	
	public void postValSazbaDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sazbaDph";
		SazbaDph newSazbaDph = (SazbaDph)newPropState.getValue();
		LOG.trace("Postval {} new: {} ", propName, newSazbaDph);
		// A missing rate clears the rate type and uses a rate of 0.
		String newTypSzbDphK = newSazbaDph != null ? newSazbaDph.getTypSzbDphK() : null;
		refreshTypSzbDphK(pol, newTypSzbDphK);
		double newSzbDph = newSazbaDph != null ? newSazbaDph.getSzbDph() : 0;
		refreshSzbDph(pol, newSzbDph);
		refreshSumyUcetniV2(pol);
		fireOkPostValidationResult(propName);
	}

	
	public void postValTypSzbDphK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typSzbDphK";
		String newTypSzbDphK = newPropState.stringValue();
		lastTypSzbDphK = newTypSzbDphK;
		LOG.trace("Postval {} new: {} ", propName, newTypSzbDphK);
		if (isDphUctySupported()) {
			final Doklad d = pol.getDoklad();
			if (isTaxKeyUsed()) {
				fillTaxKey(pol);
			} else {
				refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), newTypSzbDphK);
			}
		}
		PolDoklAccessor<T> accessor = createAccessor();
		// An original VAT rate that can no longer be edited is cleared.
		if(!accessor.canEditableSazbaDphPuv(pol)) {
			// pokud se stara sazba nemuze editovat, vymaze se
			pol.setSazbaDphPuv(null);
		}

		// poplatky s prevzatou sazbou od nadrazene polozky dostanou novy typSzbDphK
		Set<PolDokl> poplatkyPolDokl = pol.getPoplatkyPolDokl();
		// ma polozka nejaky poplatek, jehoz typSzbDphK je jiny nez nadrazene polozky?
		boolean anyMatch = poplatkyPolDokl.stream().anyMatch(p -> {
			return !WSStringUtils.equals(newTypSzbDphK, p.getTypSzbDphK());
		});
		if(anyMatch) {
			PoplatekBLImpl poplatekBL = (PoplatekBLImpl)getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
			try {
				List<Poplatek> poplatky = poplatekBL.readPoplatky(pol.getCenik());
				for(PolDokl popl : pol.getPoplatkyPolDokl()) {
					Optional<Poplatek> poplatekForPolozka = getPoplatkyHelper().findPoplatekForPolozka(poplatky, popl);
					if(poplatekForPolozka.isPresent() && poplatekForPolozka.get().isParentTypSzbDph()) {
						getPoplatkyHelper().refreshTypSzbDphK(newTypSzbDphK, this, popl);
					}
				}
			}
			catch(WSBusinessException e) {
				final String errMsg = e.getMessage();
				firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		refreshSumyUcetniV2(pol);
		fireOkPostValidationResult(propName);
	}

	
	/**
	 * Only accounting-type items in V2 are affected. Their VAT and total are zeroed in the
	 * document currency, either the foreign one or the local one.
	 */
	private void refreshSumyUcetniV2(T pol) {
		if(isV2() && isTypUcetni(pol)) {
			if(getDokladBL().isCiziMena(pol.getDoklad())) {
				pol.setSumDphMen(0);
				pol.setSumCelkemMen(0);
			}
			else {
				pol.setSumDph(0);
				pol.setSumCelkem(0);
			}
		}
	}

    
	public void postValSzbDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "szbDph";
        double newSzbDph = newPropState.doubleValue();
        LOG.trace("Postval {} new: {} ", propName, newSzbDph);
            
        // The coefficient is used only for the price type "typCeny.sDphKoef".
        boolean  bCoefficientEnabled = 
            "typCeny.sDphKoef".equals(pol.getTypCenyDphK());
        
        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = 
                        dphCalc.getSingleDphCalcProZaklMenu();
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                        dphCalc.getSingleDphCalcProCiziMenu();

        // sazba je zadána v %, kalkulátor pracuje s podílem
        double dphProc = newSzbDph/100.0d;
        // For example, a rate of 21 becomes 0.21. Both currency calculators get the same rate.
        zaklMenaCalc.setDphProc(dphProc);
        ciziMenaCalc.setDphProc(dphProc);

        // Advance and ZDD deduction items keep their sums. Only the price difference props and the
        // tax key are refreshed for them.
        if (!"typPolozky.odpocetZalohy".equals(pol.getTypPolozkyK()) &&
            !"typPolozky.odpocetZdd".equals(pol.getTypPolozkyK())) {
            try {
                calcAllSumy(pol, dphCalc, pol.getMnozMj(), pol.getTypCenyDphK(),
                            newSzbDph, pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
            }
            catch (WSBusinessException ex) {
                String errMsg = ex.getMessage();
                // A business error is reported against the changed property with severity 120 and
                // then rethrown as a validation error.
                firePostValidationResult(propName,
                        WSValidationConstants.ERROR_SEVERITY, errMsg);
                throw new WSValidationException(propName, errMsg);
            }
        }

        refreshCenovyRozdilProps(pol);

        // pokud se používá daňový klíč, vyplníme ho
        if (isTaxKeyUsed()) {
        	fillTaxKey(pol);
        }
        
        fireOkPostValidationResult(propName);
    }

    
    public void postValStredisko(T pol, WSPropertyState oldPropState,
                                            WSPropertyState newPropState)
    throws WSValidationException
    {
        Stredisko newStredisko = (Stredisko) newPropState.getValue();

		try
		{
			// The purchase price is looked up with the new centre, because the item still holds
			// the old one. A DAO failure here is reported against "cenik".
			if (isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(),
								pol.getDatVyst(), pol.getSarze(), pol.getExpirace(),
								pol.getDatTrvan(), newStredisko);
			}
		}
		catch (WSDaoException ex)
		{
			String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup",
					"Do\u0161lo k chyb\u011b p\u0159i zji\u0161\u0165ov\u00e1n\u00ed n\u00e1kupn\u00ed ceny.");
			firePostValidationResult("cenik", WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException("cenik", msg, ex);
		}

        // The price level is reselected only when the document value may still change.
        if (jeMoznoMenitHodnotuDokladu(pol)) {
            refreshCenHlad(pol, pol.getCenik(), newStredisko);
        }
                
        fireOkPostValidationResult("stredisko");
    }

    /**
     * Znovu vybere cenovou hladinu položky podle ceníku, firmy dokladu a střediska.
     */
    private void refreshCenHlad(T pol, Cenik cenik, Stredisko stredisko)
            throws WSValidationException {
        
        // Fees and items without price level support never get a price level.
        if (!isCenovaHladinaSupported(pol) || isPoplatek(pol)) {
            // cenové hladiny nejsou u položky použity
            return;
        }
        
        // With no price list, there is no level to choose, so any previous level is dropped.
        if (cenik == null) {
            pol.setCenHlad(null);
            return;
        }

        try {
            CenHlad oldCenHlad = pol.getCenHlad();
            // The result is cast to CenHladBLImpl because readCenoveHladiny is called on that
            // class.
            CenHladBLImpl cenHladBL = (CenHladBLImpl) getVoBL(UctoFormConstants.CEN_HLAD_ID);
            // The document or its firm may be missing. In that case the levels are read without a
            // firm and without a price group.
            Adresar firma = pol.getDoklad() != null ? pol.getDoklad().getFirma() : null;
            SkupCen skupCen = firma != null ? firma.getSkupCen() : null;
            
            List<CenHlad> cenoveHladiny = cenHladBL.readCenoveHladiny(cenik.getSkupZboz(),
                    cenik, skupCen, firma, pol.getDatVyst(), stredisko);

            CenHlad newCenHlad = selectBestCenHlad(pol, cenoveHladiny, oldCenHlad);

            // The comparison ignores the version, so reloading the same level does not retrigger
            // price recalculation. Only a real change is propagated.
            if (!CenHlad.equalsIgnoreVersion(newCenHlad, oldCenHlad)) {
                pol.setCenHlad(newCenHlad);
                // Calling the post-validation directly runs the same recalculation as a user
                // change of cenHlad.
                this.postValCenHlad(pol,
                        new WSPropertyState("cenHlad", "stara cen hlad", oldCenHlad),
                        new WSPropertyState("cenHlad", "nova cen hlad", newCenHlad));
            }
        }
        catch (WSDaoException ex) {
            String msg = getMessage("polDoklDosloKChybeBehemHledaniCenovychHladin",
                    "Do\u0161lo k chyb\u011b p\u0159i hled\u00e1n\u00ed cenov\u00fdch hladin.");
            // The DAO error is reported against "stredisko", since the change of centre caused the
            // lookup.
            firePostValidationResult("stredisko", WSValidationConstants.ERROR_SEVERITY, msg);
            throw new WSValidationException("stredisko", msg, ex);
        }
    }

    
    
    /**
     * Post validation of CenaMj property
     * 
     * @param pol - item for which property was changed
     * @param oldPropState - property state before change
     * @param newPropState - property state after change
     */
	public void postValCenaMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException, WSDaoLocalizedException
    {
        String propName = "cenaMj";
        double newCenaMj = newPropState.doubleValue();
        
        try {        
            // Unlike postValSzbDph, this overload takes no prepared calculator.
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), newCenaMj, 
                      pol.getSlevaPol(), pol.isUplSlevaDokl());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }     
       
        // ve skladu se jednotková cena dále nekontroluje
        if (!getModul().isSkl()) {
        	postValidateCenaMj(pol, newCenaMj); 	
        }
       
    }

    
    public void postValSlevaPol(T pol, WSPropertyState oldPropState,
                                           WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "slevaPol";
        double newSleva = newPropState.doubleValue();
        
        try {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), 
                              pol.getCenaMj(), newSleva, pol.isUplSlevaDokl());
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshCenovyRozdilProps(pol);
        
        fireOkPostValidationResult(propName);

    }

    
    
    /**
     * Kontroluje, zda cena položky odpovídá ceně spočtené z jednotkové ceny,
     * množství a slev. Pokud ne a neodpovídá ani jednotková cena zaokrouhlená
     * na 2 desetinná místa, nahlásí nesoulad.
     * 
     * @param pol
     */
    private void validateSumAfterSleva(T pol) throws WSValidationException {
        
        BigDecimal expectedCena = null;
        String msg = null;
        // kontrolujeme pouze pro obecné a katalogové položky
    	if (isTypObecnaOrKatalogova(pol)) {
            // Only general and catalogue items are checked. For other types msg stays null.
            expectedCena = getCena(pol, pol.getMnozMj(), pol.getCenaMj(), pol.getSlevaPol(),
            		pol.isUplSlevaDokl(), pol.getSlevaDokl());

            // spočítáme aktuální cenu položky
            BigDecimal actualCena = getActualCena(pol);

            if (!WSMath.eq(expectedCena, actualCena)) {

                // jakou jednotkovou cenu bychom měli při této hodnotě dostat
                BigDecimal expectedCenaMj = calculateExpectedCenaMj(actualCena, pol, 2);
                // Tolerance: the entered price is accepted if it implies the same unit price at 2
                // decimals. For example, unit price 33.333 and quantity 3 with an actual price of
                // 100.00 give 100.00 / 3 = 33.33, which equals 33.333 rounded.
                BigDecimal polCenaMjRounded = WSMath.round(WSMath.bd(pol.getCenaMj()), 2);
                if (WSMath.eq(expectedCenaMj, polCenaMjRounded)) {
                    // rozdíl je jen zaokrouhlením jednotkové ceny
                } else {

                	msg = getMessage("polDoklNesediSumyPoSleve",
                            "Pro polo\u017eku s jednotkovou cenou [%p] za Mj, mno\u017estv\u00edm [%p], slevou na dokladu [%p] a slevou na polo\u017ece [%p] vych\u00e1z\u00ed o\u010dek\u00e1van\u00e1 cena [%p], ale zadan\u00e1 hodnota byla [%p].",
                            new Object[] { pol.getCenaMj(), pol.getMnozMj(), pol.getSlevaDokl(),
                            	pol.getSlevaPol(), expectedCena.doubleValue(), actualCena.doubleValue() });
                }
            }
        }
        // This runs on every path. A null msg means the check passed or was not applicable.
        finishValidation("cenaMj", msg, true, WSValidationConstants.WARNING_SEVERITY);
    }

    
    
    /**
     * Vrací skutečnou cenu položky v základní nebo cizí měně, zaokrouhlenou na 2 desetinná místa.
     * @param pol
     * @return
     */
    private BigDecimal getActualCena(T pol) {

    	boolean isCiziMena = this.getUctoProject().isCiziMena(pol.getMena());
        // A missing price type counts as a price without DPH. Then the base is compared; otherwise
        // the total including DPH is compared.
        boolean isCenaBezDPH = pol.getTypCenyDphK() == null ||
        					   "typCeny.bezDph".equals(pol.getTypCenyDphK());
        
    	BigDecimal result;
    	if (isCiziMena) {
    		result = isCenaBezDPH
    						? WSMath.bd(pol.getSumZklMen())
    						: WSMath.bd(pol.getSumCelkemMen());
    	} else {
    		result = isCenaBezDPH
    						? WSMath.bd(pol.getSumZkl())
							: WSMath.bd(pol.getSumCelkem());
        }

    	return WSMath.round(result, 2);
    }

    
    
	/**
	 * This reverses the price calculation: actual price divided by (1 minus the total discount
	 * fraction), then by the quantity. For example, 90.00 with a 10 % discount and quantity 2
	 * gives 90.00 / 0.9 / 2 = 50.00.
	 */
	private BigDecimal calculateExpectedCenaMj(BigDecimal actualCena, T pol, int roundDigits) {
		
		// podíl ceny po odečtení celkové slevy
        BigDecimal cenaRatio = WSMath.BD_1.subtract(
                				WSMath.bd(calcSlevaCelkemProc(
                                		pol, pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl())));
        
        BigDecimal mnozMjPol = WSMath.bd(pol.getMnozMj());

        BigDecimal cenaMj = null;
        // This returns null for a 100 % total discount or a zero quantity, because either would
        // divide by zero.
        if (WSMath.isNotZero(cenaRatio) && WSMath.isNotZero(mnozMjPol)) {
			cenaMj = WSMath.divide(
			        WSMath.divide(actualCena, cenaRatio), mnozMjPol, roundDigits);
		}
    	
		return cenaMj;
	}

	
	@Override
	public void normalizeData(T pol) {
	    super.normalizeData(pol);

	    // v API dopočítáme chybějící jednotkovou cenu nové položky z její ceny
	    if (isTypObecnaOrKatalogova(pol) && pol.getCenaMj() == 0.0d && pol.isTransient() && isApiProject()) {
	        // With a zero quantity no unit price can be derived, so it stays 0.
	        if (pol.getMnozMj() != 0.0d) {
	            BigDecimal actualCena = getActualCena(pol);
	            // Six decimals keep the derived unit price close to the entered price. For
	            // example, 100.00 / 3 gives 33.333333.
	            BigDecimal calculatedCenaMj = calculateExpectedCenaMj(actualCena, pol, 6);
	            if (calculatedCenaMj != null) {
	                pol.setCenaMj(calculatedCenaMj.doubleValue());
	            }
	        }
	    }
	}

    
    public void postValUplSlevaDokl(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "uplSlevaDokl";
        boolean newUplSlevaDokl = newPropState.booleanValue();
        
        try {
            calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), 
                    pol.getCenaMj(), pol.getSlevaPol(), newUplSlevaDokl);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        refreshCenovyRozdilProps(pol);
        
        fireOkPostValidationResult(propName);
    }

    public void postValKopClenDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopClenDph";
        boolean newKopClenDph = newPropState.booleanValue();
        
        // Modules without DPH legislation reject the change before any value is touched.
        if (!getModul().isDphLegislativaSupported())
        {
        	throw getModul().createUnsupportedOperationException();
        }
                
        if (newKopClenDph) {
            // Setting the flag copies the document's DPH breakdown. Clearing it leaves the item's
            // own breakdown unchanged.
            this.refreshCleneniDph(pol, pol.getDoklad().getClenDph());
        }
        
        fireOkPostValidationResult(propName);

    }

    
    // změna členění DPH u položky
    public void postValClenDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "clenDph";
        ClenDph newClenDph = (ClenDph) newPropState.getValue();
        
        if (!getModul().isDphLegislativaSupported())
        {
        	throw getModul().createUnsupportedOperationException();
        }

        // The DPH legislation check above runs before anything on the item is recalculated.
        refreshPolDoklAfterCleneniDphChange(pol);

        fireOkPostValidationResult(propName);
    }

    
    // změna základu v základní měně - přepočítá DPH a celkovou cenu
	public void postValSumZkl(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumZkl";
        double newSumZkl = newPropState.doubleValue();
        
        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = 
            dphCalc.getSingleDphCalcProZaklMenu();
      
        boolean bCalcDph = true;         
        // DPH is computed from the entered base, and the total then follows from the base and DPH.
        zaklMenaCalc.setZkl(newSumZkl, bCalcDph);
        
        //update sumDph & sumCelkem
        pol.setSumDph(zaklMenaCalc.getDph());
        refreshSumCelkemForZaklMena(pol, dphCalc);

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, newSumZkl, pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());
        
        // The base was entered directly, so a later DPH edit must recompute the total instead of
        // the base.
        bInputShoraDolu = false;
        fireOkPostValidationResult(propName);
    }

    
	public void postValSumDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumDph";
        double newSumDph = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc =
                dphCalc.getSingleDphCalcProZaklMenu();

        zaklMenaCalc.setDph(newSumDph);

        // If the last entry was a total and that total is unchanged, the base is derived from it
        // so the entered total stays fixed. For example, total 121.00 with new DPH 21.00 gives
        // base 100.00. Otherwise the base is kept and the total is recomputed below.
        if (bInputShoraDolu
                // celková cena se od posledního vstupu shora dolů nezměnila
                && lastSumCelkem == pol.getSumCelkem()) {

            // základ dopočítáme z celkové ceny a DPH
            double newSumZkl = pol.getSumCelkem() - newSumDph;
            newSumZkl = WSMath.round(newSumZkl, 2);

            zaklMenaCalc.setZkl(newSumZkl, false);
            pol.setSumZkl(newSumZkl);
        }
        
        refreshSumCelkemForZaklMena(pol, dphCalc);

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());

        fireOkPostValidationResult(propName);
    }

    
	public void postValSumCelkem(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumCelkem";
        double newSumCelkem = newPropState.doubleValue();       
        
        // The DPH coefficient applies only when it is enabled for the item and the module does not
        // support prijem.
        final boolean  bCoefficientEnabled = isDphCoefficientEnabled(pol) && 
                        !getModul().isPrijemSupported();
          
        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator zaklMenaCalc =
                        dphCalc.getSingleDphCalcProZaklMenu();

        // The flag is false when the entered total equals the current base plus DPH. For example,
        // base 100.00 plus DPH 21.00 against an entered 121.00 gives false. The comparison uses
        // exact doubles.
        boolean bCalcDph = (newSumCelkem != pol.getSumZkl() + pol.getSumDph());         
        zaklMenaCalc.setCelkem(newSumCelkem, bCalcDph);
        pol.setSumZkl(zaklMenaCalc.getZkl());
        pol.setSumDph(zaklMenaCalc.getDph());
        
        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), newSumCelkem, pol.getSumZklMen(), pol.getSumCelkemMen());
        
        // The flag and the total are recorded only after the sums were recomputed, so later DPH
        // edits keep this total.
        bInputShoraDolu = true;
        lastSumCelkem = newSumCelkem;
        
        fireOkPostValidationResult(propName);
    }

    
	public void postValSumZklMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumZklMen";
        double newSumZklMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        boolean bCalcDph = true;
        ciziMenaCalc.setZkl(newSumZklMen, bCalcDph);

        pol.setSumDphMen(ciziMenaCalc.getDph());

        refreshSumCelkemForCiziMena(pol, dphCalc);

        // The foreign-currency sums must be complete before the exchange rate is applied. The
        // base-currency sums are then derived from them, and the unit price is derived last.
        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), newSumZklMen, pol.getSumCelkemMen());
        // The foreign base was entered directly, so the top-down derivation of the base is turned
        // off.
        bInputShoraDolu = false;

        fireOkPostValidationResult(propName);
        
    }

    
	public void postValSumDphMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumDphMen";
        double newSumDphMen = newPropState.doubleValue();

        DphCalculatorUtil dphCalc = createDphCalculator(pol);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        ciziMenaCalc.setDph(newSumDphMen);

        // This mirrors postValSumDph, but compares lastSumCelkem with the foreign-currency total.
        if (bInputShoraDolu
                // celková cena se od posledního vstupu shora dolů nezměnila
                && lastSumCelkem == pol.getSumCelkemMen()) {

            // základ dopočítáme z celkové ceny a DPH
            double newSumZklMen = pol.getSumCelkemMen() - newSumDphMen;
            newSumZklMen = WSMath.round(newSumZklMen, 2);

            ciziMenaCalc.setZkl(newSumZklMen, false);
            pol.setSumZklMen(newSumZklMen);
        }

        refreshSumCelkemForCiziMena(pol, dphCalc);

        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }

        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen());

        fireOkPostValidationResult(propName);
    }

    
	public void postValSumCelkemMen(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "sumCelkemMen";
        double newSumCelkemMen = newPropState.doubleValue();
        
        final boolean  bCoefficientEnabled = isDphCoefficientEnabled(pol) &&
                        !getModul().isPrijemSupported();

        DphCalculatorUtil dphCalc = createDphCalculator(pol, bCoefficientEnabled);
        DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = 
                dphCalc.getSingleDphCalcProCiziMenu();

        // This works the same way as postValSumCelkem, using the foreign-currency base and DPH.
        boolean bCalcDph = (newSumCelkemMen != pol.getSumZklMen() + pol.getSumDphMen());
        ciziMenaCalc.setCelkem(newSumCelkemMen, bCalcDph);
        pol.setSumZklMen(ciziMenaCalc.getZkl());
        pol.setSumDphMen(ciziMenaCalc.getDph());

        dphCalc.applyKurz();
        try {
            refreshSumyForZaklMena(pol, dphCalc);
        }
        catch (WSBusinessException ex) {
            String errMsg = ex.getMessage();
            firePostValidationResult(propName,
                    WSValidationConstants.ERROR_SEVERITY, errMsg);
            throw new WSValidationException(propName, errMsg);
        }
        
        // jednotkovou cenu dopočítáme ze sum
        calcCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), newSumCelkemMen);
        // This line is reached only if the base-currency refresh did not throw, so a failed
        // conversion leaves the previous entry state.
        bInputShoraDolu = true;
        lastSumCelkem = newSumCelkemMen;
        
        fireOkPostValidationResult(propName);
    }

    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopZklMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopZklMdUcet";
        boolean newKopZklMdUcet = newPropState.booleanValue();

        // The document accounts are copied only when the flag is set. Clearing it keeps the item's
        // current accounts.
        if (newKopZklMdUcet) {
            Doklad d = pol.getDoklad();
            copyZklMdUcet(pol, d.getPrimUcet(), d.getProtiUcet());
        }

        fireOkPostValidationResult(propName);

    }

    
    
    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopZklDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopZklDalUcet";
        boolean newKopZklDalUcet = newPropState.booleanValue();

        // As with kopZklMdUcet, only setting the flag copies. Clearing it keeps the item's values.
        if (newKopZklDalUcet) {
            Doklad d = pol.getDoklad();
            copyZklDalUcet(pol, d.getPrimUcet(), d.getProtiUcet());
        }
        
        fireOkPostValidationResult(propName);

    }    

    public void postValKopDphMdUcet(T pol, WSPropertyState oldPropState,
                                    WSPropertyState newPropState)
            throws WSValidationException
    {
        String propName = "kopDphMdUcet";
        boolean newKopDphMdUcet = newPropState.booleanValue();

        // je nastaven příznak kopírování hodnot z dokladu na položku
        if (newKopDphMdUcet) {
            Doklad d = pol.getDoklad();
            // The DPH account is chosen by the item's rate type from the document's reduced,
            // second reduced and base accounts.
            copyDphMdUcet(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
        }
        
        fireOkPostValidationResult(propName);
    }

    

    public void postValKopDphDalUcet(T pol, WSPropertyState oldPropState,
                                          WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopDphDalUcet";
        boolean newKopDphDalUcet = newPropState.booleanValue();

        // je nastaven příznak kopírování hodnot z dokladu na položku
        if (newKopDphDalUcet) {
            Doklad d = pol.getDoklad();
            // This uses the same selection as kopDphMdUcet, but for the credit side.
            copyDphDalUcet(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), pol.getTypSzbDphK());
        }
       
        fireOkPostValidationResult(propName);

    }

    
    
    // je nastaven příznak kopírování hodnot z dokladu na položku
    public void postValKopTypUcOp(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
    throws WSValidationException
    {
        String propName = "kopTypUcOp";
        boolean newKopTypUcOp = newPropState.booleanValue();

        // Only setting the flag copies the document's accounting operation type. Clearing it keeps
        // the item's own.
        if (newKopTypUcOp) {
            pol.setTypUcOp(pol.getDoklad().getTypUcOp());
        }

        fireOkPostValidationResult(propName);

    }


	public void postValKopDanEvid(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopDanEvid";
		boolean newKopDanEvid = newPropState.booleanValue();

		// The value is copied only when the flag is switched on. Switching it off keeps the
		// current value, and the copy methods below follow the same rule.
		if (newKopDanEvid) {
			// Requires the document to be DanEvidable and the item DanEvidablePolDokl; other types
			// fail the cast.
			DanEvidable doklDe = (DanEvidable) pol.getDoklad();
			DanEvidablePolDokl polDe = (DanEvidablePolDokl) pol;

			polDe.setDanEvidK(doklDe.getDanEvidK());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValKopStred(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopStred";
		boolean newKopStred = newPropState.booleanValue();

		if (newKopStred)
			pol.setStredisko(pol.getDoklad().getStredisko());

		fireOkPostValidationResult(propName);
	}

	public void postValKopCinnost(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopCinnost";
		boolean newKopCinnost = newPropState.booleanValue();

		if (newKopCinnost)
			pol.setCinnost(pol.getDoklad().getCinnost());

		fireOkPostValidationResult(propName);
	}

	public void postValKopZakazku(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopZakazku";
		boolean newKopZakazku = newPropState.booleanValue();

		if (newKopZakazku)
			pol.setZakazka(pol.getDoklad().getZakazka());

		fireOkPostValidationResult(propName);
	}

	public void postValKopDatUcto(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopDatUcto";
		boolean newKopDatUcto = newPropState.booleanValue();

		if (newKopDatUcto)
			pol.setDatUcto(pol.getDoklad().getDatUcto());

		fireOkPostValidationResult(propName);
	}

	public void postValKopEkokom(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopEkokom";
		boolean newKopEkokom = newPropState.booleanValue();

		if (newKopEkokom)
			pol.setEkokomK(pol.getDoklad().getEkokomK());

		fireOkPostValidationResult(propName);
	}

	public void postValKopClenKonVykDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopClenKonVykDph";
		boolean kopClenKonVykDph = newPropState.booleanValue();

		if (kopClenKonVykDph) {
			pol.setClenKonVykDph(pol.getDoklad().getClenKonVykDph());
		}

		fireOkPostValidationResult(propName);
	}

	public void postValClenKonVykDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "clenKonVykDph";
		ClenKonVykDph newClenKonVykDph = (ClenKonVykDph) newPropState.getValue();

		Stat statDph = getUctoProject().getSupportedStatDph(pol.getDoklad());
		ClenKonVykDphBLImpl clenKonVykDphBL = (ClenKonVykDphBLImpl) getVoBL(UctoFormConstants.CIS_CLEN_KON_VYK_DPH_ID);
		String msg = clenKonVykDphBL.validateClenKonVykDphTypPohybu(getModul(), statDph, pol.getDoklad().getTypPohybuK(), newClenKonVykDph);
		// A null message means the movement type is accepted.
		if (msg == null)
			fireOkPostValidationResult(propName);
		else
			firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
	}

	public void postValKopKlice(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopKlice";
		newPropState.booleanValue();
		fireOkPostValidationResult(propName);
	}

	public void postValTypUcOp(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "typUcOp";
		TypUcOp newTuo = (TypUcOp) newPropState.getValue();
		// A lookup failure while filling from the operation type is reported with level 120 and
		// then thrown, so later checks do not run.
		try {
			fillPolDoklByTypUcOp(pol, newTuo, pol.getTypPohybuK());
		} catch (WSDaoException e) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, e.getLocalizedMessage());
			throw new WSValidationException(propName, e.getLocalizedMessage());
		}
		// This check is a hard error that also throws. The two checks below report level 110
		// without throwing, so the value is kept.
		String valRes = getDokladBL().validateTypUcOpMossOssNastBezMossOss(pol.getDoklad(), pol.getTypUcOp());
		if (valRes != null) {
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, valRes);
			throw new WSValidationException(propName, valRes);
		}
		valRes = getDokladBL().validateMossOssOdberatelPlatce(pol.getDoklad(), pol.getTypUcOp());
		// The country check runs only in the GUI project and only if the buyer check passed, so at
		// most one message is reported.
		if (valRes == null && isGuiProject()) {
			valRes = getDokladBL().validateTypUcOpMossOssStatDph(pol.getDoklad(), pol.getTypUcOp());
		}
		if (valRes == null)
			fireOkPostValidationResult(propName);
		else
			firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, valRes);
	}

	public void postValZklMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "zklMdUcet";
		Ucet newZklMdUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newZklMdUcet, pol, true, propName);
	}

	public void postValZklDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "zklDalUcet";
		Ucet newZklDalUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newZklDalUcet, pol, true, propName);
	}

	public void postValDphMdUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "dphMdUcet";
		Ucet newDphMdUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newDphMdUcet, pol, true, propName);
	}

	public void postValDphDalUcet(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "dphDalUcet";
		Ucet newDphDalUcet = (Ucet) newPropState.getValue();

		checkMenuUctu(newDphDalUcet, pol, true, propName);
	}

	public void postValDanEvidK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "danEvidK";
		newPropState.stringValue();
		oldPropState.stringValue();
		fireOkPostValidationResult(propName);
	}

	public void postValKopTaxKey(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "kopTaxKey";
		boolean newCopy = newPropState.booleanValue();
		if (newCopy) {
			// The document's key is chosen by this item's rate type.
			fillTaxKey(pol, pol.getDoklad().getTaxKey(TypSazby.from(pol)));
		}
		fireOkPostValidationResult(propName);
	}

	public void postValTaxKey(T pol, WSPropertyState oldPropState, WSPropertyState newPropState)
			throws WSValidationException {
		String propName = "taxKey";
		TaxKey newTaxKey = (TaxKey) newPropState.getValue();
		TaxKey oldTaxKey = (TaxKey) oldPropState.getValue();
		// Accounts are refilled only when the key really changes, ignoring version. Re-selecting
		// the same key keeps accounts the user edited by hand.
		if (!TaxKey.equalsIgnoreVersion(newTaxKey, oldTaxKey)) {
			fillUctyByTaxKey(pol, newTaxKey);
		}
		fireOkPostValidationResult(propName);
	}

	public void fillUctyByTaxKey(T pol, TaxKey newTaxKey) {
		Ucet primarniDph;
		Ucet protiDph;
		// An exempt rate clears both VAT accounts, so no tax key lookup happens and any accounts
		// set earlier are overwritten with null.
		if (TypSazby.from(pol) == TypSazby.OSVOBOZENA) {
			primarniDph = null;
			protiDph = null;
		} else {
			TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);
			TaxKeyItemBLImpl taxKeyItemBL = taxKeyBL.getTaxKeyItemBL();
			Doklad doklad = pol.getDoklad();
			// The tax key item is chosen by the document date, not by the item's own accounting
			// date.
			Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(newTaxKey, doklad.getDatumDokladu());
			primarniDph = getPrimarniDphUcetTaxKey(pol, taxKeyItem);
			protiDph = taxKeyItemBL.getProtiDphUcet(doklad, taxKeyItem.orElse(null));
		}
		// Both accounts are always written, including nulls, so an exempt item or an unresolved
		// key never keeps stale accounts.
		TypUctu.PRIMARNI_DPH.setUcet(pol, primarniDph);
		TypUctu.PROTI_DPH.setUcet(pol, protiDph);
	}

	private Ucet getPrimarniDphUcetTaxKey(T pol, Optional<TaxKeyItem> taxKeyItem) {
		// Only reverse-charge items take the primary VAT account from the tax key item. They get
		// null when no item is valid for the document date. All other items use the document's
		// primary account.
		return !ClenDphBLImpl.isReverseCharge(pol.getClenDph()) ? pol.getDoklad().getPrimUcet() : taxKeyItem
				.map(TaxKeyItem::getReverseChargeAccount).orElse(null);
	}

	private Ucet getExpectedPrimUcetTaxKey(T pol) {
		if (TypSazby.from(pol) == TypSazby.OSVOBOZENA)
			return null;
		TaxKeyBLImpl taxKeyBL = TaxKeyBLImpl.instance(this);
		Optional<TaxKeyItem> taxKeyItem = taxKeyBL.getTaxKeyItem(pol.getTaxKey(), pol.getDoklad().getDatumDokladu());
		return getPrimarniDphUcetTaxKey(pol, taxKeyItem);
	}

	/**
	 * Only the primary VAT account is recomputed. The counter account is left as it is.
	 */
	private void refreshPrimUcetTaxKey(T pol) {
		TypUctu.PRIMARNI_DPH.setUcet(pol, getExpectedPrimUcetTaxKey(pol));
	}

	/**
	 * Maps a module code to the item form id. Unknown codes throw IllegalArgumentException.
	 */
	public static int getPolDoklFormId(String modulCode) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);

		if (modul.isFav()) {
			formId = UctoFormConstants.FAV_POL_ID;
		} else if (modul.isFap()) {
			formId = UctoFormConstants.FAP_POL_ID;
		} else if (modul.isPhl()) {
			formId = UctoFormConstants.PHL_POL_ID;
		} else if (modul.isZav()) {
			formId = UctoFormConstants.ZAV_POL_ID;
		} else if (modul.isTxp()) {
			formId = UctoFormConstants.TXP_POL_ID;
		} else if (modul.isTxz()) {
			formId = UctoFormConstants.TXZ_POL_ID;
		} else if (modul.isBan()) {
			formId = UctoFormConstants.BAN_POL_ID;
		} else if (modul.isPok()) {
			formId = UctoFormConstants.POK_POL_ID;
		} else if (modul.isInt()) {
			formId = UctoFormConstants.INT_POL_ID;
		} else if (modul.isSkl()) {
			formId = UctoFormConstants.SKL_POL_ID;
		} else if (modul.isNap()) {
			formId = UctoFormConstants.NAP_POL_ID;
		} else if (modul.isNav()) {
			formId = UctoFormConstants.NAV_POL_ID;
		} else if (modul.isPpp()) {
			formId = UctoFormConstants.PPP_POL_ID;
		} else if (modul.isPpv()) {
			formId = UctoFormConstants.PPV_POL_ID;
		} else if (modul.isObp()) {
			formId = UctoFormConstants.OBP_POL_ID;
		} else if (modul.isObv()) {
			formId = UctoFormConstants.OBV_POL_ID;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}

		return formId;
	}

	/**
	 * zapocetModul changes the result only for BAN.
	 */
	public static int getPolDoklPrehledFormId(String modulCode, boolean zapocetModul) throws IllegalArgumentException {
		int formId;
		Modul modul = new Modul(modulCode);

		if (modul.isFav()) {
			formId = UctoFormConstants.FAV_POL_PR_ID;
		} else if (modul.isFap()) {
			formId = UctoFormConstants.FAP_POL_PR_ID;
		} else if (modul.isPhl()) {
			formId = UctoFormConstants.PHL_POL_PR_ID;
		} else if (modul.isZav()) {
			formId = UctoFormConstants.ZAV_POL_PR_ID;
		} else if (modul.isTxp()) {
			formId = UctoFormConstants.TXP_POL_PR_ID;
		} else if (modul.isTxz()) {
			formId = UctoFormConstants.TXZ_POL_PR_ID;
		} else if (modul.isBan() && !zapocetModul) {
			formId = UctoFormConstants.BAN_POL_PR_ID;
		} else if (modul.isBan() && !zapocetModul) {
			formId = UctoFormConstants.BAN_POL_PR_ID;
		} else if (modul.isBan() && zapocetModul) {
			formId = UctoFormConstants.BAN_POL_ZAPOCTY_PR_ID;
		} else if (modul.isPok()) {
			formId = UctoFormConstants.POK_POL_PR_ID;
		} else if (modul.isInt()) {
			formId = UctoFormConstants.INT_POL_PR_ID;
		} else if (modul.isSkl()) {
			formId = UctoFormConstants.SKL_POL_PR_ID;
		} else if (modul.isNap()) {
			formId = UctoFormConstants.NAP_POL_PR_ID;
		} else if (modul.isNav()) {
			formId = UctoFormConstants.NAV_POL_PR_ID;
		} else if (modul.isPpp()) {
			formId = UctoFormConstants.PPP_POL_PR_ID;
		} else if (modul.isPpv()) {
			formId = UctoFormConstants.PPV_POL_PR_ID;
		} else if (modul.isObp()) {
			formId = UctoFormConstants.OBP_POL_PR_ID;
		} else if (modul.isObv()) {
			formId = UctoFormConstants.OBV_POL_PR_ID;
		} else {
			throw new IllegalArgumentException("Unknown modul(value=" + modulCode + "'");
		}

		return formId;
	}

	public static boolean isEvidVyrCis(PolDokl polozka) {
		// A null price list gives false; only catalog items can carry serial numbers.
		return polozka.getCenik() != null && "typPolozky.katalog".equals(polozka.getTypPolozkyK())
				&& polozka.getCenik().isEvidVyrCis();
	}

	public static String getDokladFkPropertyName(String modulKey) {
		Modul modul = new Modul(modulKey);

		// Order matters: stock is tested first. Finance modules and INT both map to doklInt.
		if (modul.isSkl()) {
			return "doklSklad";
		} else if (modul.isFakturaceOrTax()) {
			return "doklFak";
		} else if (modul.isFinance()) {
			return "doklInt";
		} else if (modul.isInt()) {
			return "doklInt";
		} else if (modul.isObchod()) {
			return "doklObch";
		} else {
			return "doklad";
		}
	}

	/**
	 * Margin and markup differ only in the calculation type passed to calcProcento.
	 */
	public static double calculateMarze(PolDokl pol) {
		return calculateCenovyRozdil(pol, "typVypCeny.marze");
	}

	public static double calculateCenovyRozdil(PolDokl pol, String typRozdilu) {
		String modul = pol.getModul();
		String typPohybuK = pol.getTypPohybuK();
		String typPolozkyK = pol.getTypPolozkyK();

		double cenovyRozdil = 0;

		// && binds tighter than ||. Catalog items qualify in POK receipts or in FAV, PPP, NAV and
		// OBP. A stock manual-invoice issue qualifies for any item type.
		if ("typPolozky.katalog".equals(typPolozkyK)
				&& ("POK".equals(modul) && "typPohybu.prijem".equals(typPohybuK)
						|| Arrays.asList(new String[] { "FAV", "PPP", "NAV", "OBP" }).contains(modul))
				|| isSkladVydejProFakRucne(pol)) {
			double cenaProdej;
			double cenaNakup;
			if ("SKL".equals(pol.getModul())) {
				cenaProdej = pol.getCenaMjProdej();
				cenaNakup = pol.getCenaMj();
			} else {
				cenaProdej = pol.getSumZkl();
				// Zero quantity would divide by zero. The total base is then used as the unit
				// price, e.g. a sum of 100 with quantity 0 gives 100.
				if (pol.getMnozMj() != 0) {
					cenaProdej = pol.getSumZkl() / pol.getMnozMj();
				}
				cenaNakup = pol.getCenaMjNakup();
			}
			// Without a price list the difference stays 0 even when the module and type match.
			if (pol.getCenik() != null) {
				cenovyRozdil = CenotvorbaUtil.calcProcento(cenaProdej, cenaNakup, typRozdilu);
			}
		}

		return cenovyRozdil;
	}

	public static double calculatePrirazka(PolDokl pol) {
		return calculateCenovyRozdil(pol, "typVypCeny.prirazka");
	}

	public static double calculateMinMarze(PolDokl pol) {
		String modul = pol.getModul();
		String typPohybuK = pol.getTypPohybuK();
		double minMarze = 0;

		// Unlike the price difference, the item type is not checked here, only that a price list
		// is present.
		if (pol.getCenik() != null
				&& ("POK".equals(modul) && "typPohybu.prijem".equals(typPohybuK)
						|| Arrays.asList(new String[] { "FAV", "PPP", "NAV", "OBP" }).contains(modul)
						|| isSkladVydejProFakRucne(pol))) {
			// A minimum set on the price list item wins over the one on its goods group. A group
			// counts only when its minimum is being watched.
			if (pol.getCenik().isMinMarzeCenik()) {
				minMarze = pol.getCenik().getMinMarze();
			} else if (pol.getCenik().getSkupZboz() != null && pol.getCenik().getSkupZboz().isHlidatMinMarzi()) {
				minMarze = pol.getCenik().getSkupZboz().getMinMarze();
			}
		}

		return minMarze;
	}

	private static boolean isSkladVydejProFakRucne(PolDokl pol) {
		if (pol instanceof PolSklad) {
			PolSklad polSklad = (PolSklad) pol;
			return polSklad.getDoklSklad() != null
					&& "typPohybuSklad.vydejProFakRucne".equals(polSklad.getDoklSklad().getTypPohybuSkladK());
		}
		return false;
	}

	public static String findTypVypoctuHlidatMinK(PolDokl pol) {
		return findTypVypoctuHlidatMinK(pol.getCenik());
	}

	/**
	 * Uses the same precedence as calculateMinMarze so the calculation type matches the minimum
	 * value. Returns null when neither source applies.
	 */
	public static String findTypVypoctuHlidatMinK(Cenik cenik) {
		if (cenik != null) {
			if (cenik.isMinMarzeCenik()) {
				return cenik.getTypVypoctuHlidatMinK();
			} else if (cenik.getSkupZboz() != null && cenik.getSkupZboz().isHlidatMinMarzi()) {
				return cenik.getSkupZboz().getTypVypoctuHlidatMinK();
			}
		}
		return null;
	}

	@Override
	public Collection<ActionDescriptor> getActionDescriptors(T vo) throws WSBusinessException {
		Collection<ActionDescriptor> actions = super.getActionDescriptors(vo);
		// Storno is offered only with the Storno feature privilege on this form. With a null
		// instance the action is listed without the stornability check.
		if (((UctoProject) getProject()).hasFeaturePrivilege(getFormInfo().getId(), UctoPristPravaFeatures.Storno)) {
			try {
				if (vo != null) {
					throwIfNotStornable(vo);
				}
				actions.add(createStornoActionDesc());
			} catch (StornoSuppressedException e) {
				/* action is not supported */
			}
		}
		return actions;
	}

	protected ActionDescriptor createStornoActionDesc() {
		return new ActionDescriptor("storno", getBundle().getTitle(WSBundleConstants.GID_ACTIONS, "stornoPolDokl", true),
				ActionMakesSense.ONLY_WITH_INSTANCE, true, ActionDescriptorIsService.NO);
	}

	@Override
	public ActionTask<T> getActionTask(String actionName, final T vo) throws WSBusinessException,
			PaymentRequiredException {
		if ("storno".equalsIgnoreCase(actionName)) {
			return new ActionTask<T>() {

				@Override
				public void perform(T vo) throws WSBusinessException {
					// An item already cancelled is skipped, so repeated runs are harmless.
					// Stornability is checked again at run time because the item may have changed
					// since the action was listed.
					if (!vo.isStorno()) {
						PolDoklBLImpl.this.throwIfNotStornable(vo);
						PolDoklBLImpl.this.storno(vo);
					}
				}
			};
		}

		return super.getActionTask(actionName, vo);
	}

	public List<PolDokl> filterPolozkyDokladuForDodaciList(List<PolDokl> polozkyDokladu) {
		// By default only general and catalog items go onto a delivery note.
		return filterPolozkyDokladuForDodaciList(polozkyDokladu, "typPolozky.obecny", "typPolozky.katalog");

	}

	public List<PolDokl> filterPolozkyDokladuForDodaciList(List<PolDokl> polozkyDokladu, String... typPolozky) {
		List<String> typyPolozek = Arrays.asList(typPolozky);
		List<PolDokl> result = new ArrayList<PolDokl>();

		for (PolDokl polDokl : polozkyDokladu) {
			if (!polDokl.isStorno() && !polDokl.isAutoZaokr() && !polDokl.isAutogen()
					&& typyPolozek.contains(polDokl.getTypPolozkyK())) {
				result.add(polDokl);
			}
		}

		return result;
	}

	@Override
	public double getValidationSettingsMinValue(WSValSetting vs) {
		// The parameter overrides the discount bounds only when it is set; otherwise the inherited
		// bound applies.
		if ("slevaDokl".equals(vs.getName())
				|| "slevaPol".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double minValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MIN_VALUE);
			if (minValue != null) {
				return minValue;
			}
		}
		return super.getValidationSettingsMinValue(vs);
	}

	@Override
	public double getValidationSettingsMaxValue(WSValSetting vs) {
		if ("slevaDokl".equals(vs.getName())
				|| "slevaPol".equals(vs.getName())) {
			ParamProvider pp = getUctoProject().getParamProvider();
			Double maxValue = pp.getDoubleValue(ParamConstants.Parameter.SLEVA_MAX_VALUE);
			if (maxValue != null) {
				return maxValue;
			}
		}
		return super.getValidationSettingsMaxValue(vs);
	}

	public static <U extends PolDokl> Predicate<U> stornovana() {
		// nestornovana is the exact complement of this predicate.
		return p -> p.isStorno() || p.isStornoPol();
	}

	public static <U extends PolDokl> Predicate<U> nestornovana() {
		return p -> !p.isStorno() && !p.isStornoPol();
	}

	public static <U extends PolDokl> Predicate<U> dobropisovatelna() {
		// Advance deductions, rounding corrections and ZDD deductions cannot be credited.
		return p -> !"typPolozky.odpocetZalohy".equals(p.getTypPolozkyK())
				&& !"typPolozky.korekceKRZisk".equals(p.getTypPolozkyK())
				&& !"typPolozky.korekceKRZtrata".equals(p.getTypPolozkyK())
				&& !"typPolozky.odpocetZdd".equals(p.getTypPolozkyK());
	}

	public static <U extends PolDokl> Predicate<U> realizovatelna() {
		// True only for a positive remaining quantity. Exactly realised or over-realised items
		// give false, e.g. 5 − 5 = 0.
		return p -> p.getMnozMj() - p.getMnozMjReal() > 0;
	}

	public static <U extends PolDokl> Predicate<U> netextova() {
		return p -> !"typPolozky.text".equals(p.getTypPolozkyK());
	}

	public static <U extends PolDokl> Predicate<U> poplatek() {
		// True for fee items that are linked to a parent item.
		return p -> p.getPoplatekParentPolDokl() != null;
	}


    @Override
    public T cloneVo(T sourceVo) throws WSBusinessException {
        // The check runs before anything is cloned, so a refused copy leaves the document
        // untouched.
        String msg = canCopyPol(sourceVo);
        if (WSStringUtils.isNotEmpty(msg)) {
            throw new WSBusinessException(msg);
        }
        T pol = super.cloneVo(sourceVo);
        fillNextCisloRadkyDatovePolozky(pol);

        // fee items are copied along with their parent item and numbered right after it
        int nextCisRad = pol.getCisRad() + 1;
        if (isPoplatkySupported() && !sourceVo.getPoplatkyPolDokl().isEmpty()) {
            for (PolDokl sourcePopl : sourceVo.getPoplatkyPolDokl()) {
                // Each fee goes through cloneVo itself, so it is checked by canCopyPol and its own
                // fees are copied as well.
                T poplPol = cloneVo((T) sourcePopl);
                // The fee copy is added to the source item's document, alongside the copied
                // parent.
                sourceVo.getDoklad().getPolozkyDokladu().add(poplPol);
                poplPol.setPoplatekParentPolDokl(pol);
                pol.getPoplatkyPolDokl().add(poplPol);
                // This overwrites the row number the recursive clone assigned. For example, a
                // parent copied to row 5 with two fees puts the fees on rows 6 and 7.
                poplPol.setCisRad(nextCisRad++);
            }
        }
        if (pol instanceof PolFak) {
            ((PolFak) pol).setZdrojProSkl(true);
        } else if (pol instanceof PolInt) {
            ((PolInt) pol).setZdrojProSkl(true);
        }
        // The copy is not linked to the source item's trade origin.
        pol.setIdPolObchZdroj(null);
        return pol;

    }

    /**
     * Returns null when the copy is allowed. A message is returned only when serial numbers are
     * supported and the item's price-list entry records them; a null item always yields null.
     */
    public String canCopyPol(T pol) {
        String msg = null;
        if (pol != null && isVyrobniCislaSupported() && pol.getCenik() != null) {
            if (pol.getCenik().isEvidVyrCis()) {
                msg = getMessage("polDoklKopieNelzeSVyrobnimiCisly", "Nelze kopírovat položku s výrobními čísly.");
            }
        }
        return msg;
    }

    @Override
    public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName) throws WSDaoException {
        return readLokCiselnikValues(propertyName, lokCiselnikName, null, false);
    }

    @Override
    public List<WSLokCiselnik> readImportableLokCiselnikValues(String propertyName, String lokCiselnikName, T polDokl) throws WSDaoException {
        return readLokCiselnikValues(propertyName, lokCiselnikName, polDokl, true);
    }

    private List<WSLokCiselnik> readLokCiselnikValues(String propertyName, String lokCiselnikName, T polDokl, boolean onlyImportable) throws WSDaoException {
        if ("typPolozkyK".equals(propertyName)) {
            Set<String> dostupneTypy = getDostupneTypyPolozkyComplete();
            Set<String> importovatelneTypy = getImportovatelneTypyPolozky();
            WSLokCiselnikBLImpl lokCisBl = (WSLokCiselnikBLImpl) getVoBL(WSBaseFormConstants.CIS_LOKCIS_ID);
            List<WSLokCiselnik> allValues = lokCisBl.readCiselnikItems("typPolozkyAll");
            // For export, every available type is offered. For import, only types that are both
            // importable and available are offered.
            List<WSLokCiselnik> values = allValues.stream()
                    .filter(c -> !onlyImportable || importovatelneTypy.contains(c.getKod()))
                    .filter(c -> dostupneTypy.contains(c.getKod()))
                    .collect(Collectors.toList());
            // the item's current type is always offered, even when it is not otherwise importable
            if (onlyImportable && polDokl != null && polDokl.getTypPolozkyK() != null && values.stream().noneMatch(v -> polDokl.getTypPolozkyK().equals(v.getKod()))) {
                // In this case the list holds only the item's current type, taken from the full
                // list without the availability filter.
                values = allValues.stream().filter(c -> polDokl.getTypPolozkyK().equals(c.getKod())).collect(Collectors.toList());
            }
            return values;
        }
        return onlyImportable ? super.readImportableLokCiselnikValues(propertyName, lokCiselnikName, polDokl) : super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
    }

    public Set<String> getImportovatelneTypyPolozky() {
        Set<String> typy = new HashSet<>();
        typy.add("typPolozky.obecny");
        typy.add("typPolozky.katalog");
        typy.add("typPolozky.text");
        typy.add("typPolozky.ucetni");
        return typy;
    }

    /**
     * A set is used because the same type, such as typPolozky.ucetni, can be added by more than
     * one branch. An empty module still gets the feature-dependent types.
     */
    private Set<String> getDostupneTypyPolozkyComplete() {
        Modul modul = getModul();
        DokladBLImpl dokladBL = (DokladBLImpl) getDokladBL();
        Set<String> dostupneTypy = new LinkedHashSet<>();
        if (!modul.isEmpty()) {
            dostupneTypy.addAll(getDostupneTypyPolozkyList());
        }
        if (modul.isZaokrouhleniSupported()) {
            dostupneTypy.add("typPolozky.ucetni");
            dostupneTypy.add("typPolozky.korekceRekapitulace");
        }
        if (getDokladBL().isOdpocetZalohySupported()) {
            dostupneTypy.add("typPolozky.odpocetZalohy");
            dostupneTypy.add("typPolozky.odpocetZdd");
            if (modul.isZaokrouhleniSupported()) {
                dostupneTypy.add("typPolozky.korekceOdpoctu");
                dostupneTypy.add("typPolozky.zaokrPoOdpoctu");
            }
        }
        if (dokladBL.isKorekceCenPossible()) {
            dostupneTypy.add("typPolozky.dorovnaniTuz");
            dostupneTypy.add("typPolozky.korekceTuz");
        }
        return dostupneTypy;
    }

    /**
     * Matches items that are not fees attached to another item.
     */
    public static <U extends PolDokl> Predicate<U> nepoplatek() {
        return p -> p.getPoplatekParentPolDokl() == null;
    }

    public static <U extends PolDokl> Predicate<U> skladova() {
        // Matches only catalog items with a price-list entry that is kept in stock; an item
        // without a price-list entry never matches.
        return p -> "typPolozky.katalog".equals(p.getTypPolozkyK()) && p.getCenik() != null && CenikBLImpl.isSkladove(p.getCenik());
    }

    public boolean jeMoznoMenitHodnotuDokladu(T polDokl) {
        Doklad doklad = polDokl.getDoklad();
        // An item not yet attached to a document may always change the value.
        return doklad == null || ((DokladBLImpl) getDokladBL()).jeMoznoMenitHodnotuDokladu(doklad);
    }

    @Override
    public WSFilters.WSFilter getFilterForProperty(String propertyName, T polozka) throws WSBusinessException {
        WSFilters.WSFilter propertyFilter = super.getFilterForProperty(propertyName, polozka);
        WSFilters.WSFilter newFilter = null;
        switch (propertyName) {
            case "taxKey":
                newFilter = getTaxKeyFilter(polozka);
                break;
        }
        // For any property other than taxKey, newFilter stays null, so only the inherited filter
        // applies.
        return WSFilters.andSkipNulls(new WSFilters.WSFilter[]{propertyFilter, newFilter});
    }

    public WSFilters.WSFilter getTaxKeyFilter(T polDokl) throws WSBusinessException {
        // Without an item, the filter uses this BL's module and no VAT clause.
        return ((DokladBLImpl) getDokladBL()).getTaxKeyFilter(
                polDokl == null ? getModul() : Modul.of(polDokl),
                polDokl == null ? null : polDokl.getClenDph(),
                TypSazby.from(polDokl));
    }
}
