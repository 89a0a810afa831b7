/*
 * Business logic for price-list items (Cenik). It supplies defaults for new records, property
 * visibility driven by license and settings, product-number generation, lookups by EAN, packaging
 * and supplier, stock-card handling and selling-price computation. Price fields are kept
 * consistent through the postVal* handlers: editing an input calls a refresh method, which gets a
 * new value from CenotvorbaUtil, stores it and calls postValidate on the derived property, so that
 * property's own handler continues the chain (for example cenaZakl, then the temporary VAT prices
 * and cena2 to cena5). Create, update and delete wrap the superclass persistence with code
 * generation, duplicate checks and removal of bill-of-materials rows. The last chosen stock type
 * and skladove flag are cached per instance and, in GUI projects, stored as database settings so
 * new items reuse them.
 */
package cz.talretro.service.cen.impl;

import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.isNotNull;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.api.ApiHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.WSTransactionTask;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.ActionTask;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.AdresarBLImpl;
import cz.talretro.service.cen.CenikBL;
import cz.talretro.service.cen.CenotvorbaUtil;
import cz.talretro.service.custom.JednaPlusJednaMode;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.PolFakBLImpl;
import cz.talretro.service.dok.impl.PolIntBLImpl;
import cz.talretro.service.dok.impl.PolSkladBLImpl;
import cz.talretro.service.impl.CiselnikBL;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.impl.SequenceDefinitionBLImpl;
import cz.talretro.service.skl.impl.SkladKartaBLImpl;
import cz.talretro.service.skl.impl.VyrobniCisloBLImpl;
import cz.talretro.service.util.MathBL;
import cz.talretro.service.util.SingleExactDphCalculator;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSKodUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSRelation;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSVoShortCut;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.CenikAbstract;
import cz.talretro.vo.cen.CenikView;
import cz.talretro.vo.cen.Dodavatel;
import cz.talretro.vo.cen.Kusovnik;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.w.Priloha;

import jakarta.persistence.NonUniqueResultException;

import java.awt.Image;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CenikBLImpl extends RokCiselnikBLImpl<Cenik> implements CenikBL<Cenik>,
        PrilohableBL, UdalostableBL {

    private static final Logger LOG = LoggerFactory.getLogger(CenikBLImpl.class);

    private static final Class<Cenik> VO_CLAZZ = Cenik.class;

    /**
     * Upper bound for percentages of the margin and rebate calculation types; validateProcento
     * rejects this value and anything above it.
     */
    public static final double MARZE_MAX = 100.0;
    /** Vlastnosti dostupne jen s podporou minimalni marze */
    private static final String[] MARZE_AR =
            {"minMarzeCenik", "minMarze", "typVypoctuHlidatMinK"};
    /** Vlastnosti dostupne jen s rozsirenym cenikem */
    private static final String[] ROZS_CENIK_AR =
            {"zaokrJakK", "zaokrNaK", "individCena", "typCenyVychoziK", "typVypCenyK",
                    "procZakl", "procZaklSkut", "typCenyVychozi25K", "typVypCeny25K", "limMnoz2",
                    "limMnoz3", "limMnoz4", "limMnoz5", "procento2", "procento3", "procento4",
                    "procento5", "proc2Skut", "proc3Skut", "proc4Skut", "proc5Skut", "cena2",
                    "cena3", "cena4", "cena5", "cenJednotka", "cenaBezna"};
    /**
     * Packaging names, units and EANs plus secondary-unit fields; addLicenseRestrictedProperties
     * restricts these whenever the extended price list is not licensed.
     */
    private static final String[] DALSI_SPEC_AR =
            {"baleniNazev1", "baleniNazev2", "baleniNazev3", "baleniNazev4", "baleniNazev5",
                    "baleniMj1", "baleniMj2", "baleniMj3", "baleniMj4", "baleniMj5", "baleniEan1",
                    "baleniEan2", "baleniEan3", "baleniEan4", "baleniEan5",
                    "prodejMj", "zatrid", "mj2", "mj3", "mjKoef2", "mjKoef3"};

    /**
     * Created lazily by getCenotvorbaUtil from the project, then reused for every price and VAT
     * calculation of this instance.
     */
    private CenotvorbaUtil cenotvorbaUtil;

    /**
     * Database setting key under which GUI projects keep the last chosen typZasobyK.
     */
    public static final String PRESELECTED_TYP_ZASOBY_KEY = "cenikPreselectedTypZasoby";
    /**
     * Turns true on the first get or set, so the stored setting is read at most once per instance.
     */
    private boolean bLastTypZasobyKInitialized;
    private String lastTypZasobyK;

    /**
     * Database setting key under which GUI projects keep the last chosen skladove flag.
     */
    public static final String PRESELECTED_SKLADOVE_KEY = "cenikPreselectedSkladove";
    /**
     * Turns true on the first get or set of the skladove preference, so the setting is read at
     * most once.
     */
    private boolean bLastSkladoveInitialized;
    private Boolean lastSkladove;

    public CenikBLImpl(WSSessionManager sessionManager) {
        super(VO_CLAZZ, sessionManager);
    }

    @Override
    protected void initPropertiesActivityState() {
        super.initPropertiesActivityState();
        // Adds the price-list pairs built from project features and the current form id on top of
        // the inherited activity state.
        putPropertiesActivityState(createPropertiesActivityState(getUctoProject(), getFormInfo()
                .getId()));
    }

    /**
     * Returns a flat array of alternating property names and boolean flags. Web-shop fields are
     * fixed to false. Intrastat fields follow Intrastat support. dphPren is on outside Slovak
     * legislation, while ciselnyKodZbozi and druhZbozi are on only under it. stavMj is on only in
     * the form with id CEN_AKT_VYBER_ID.
     */
    static Object[] createPropertiesActivityState(UctoProject uctoProject, int formId) {
        boolean bIntrastat = uctoProject.isIntrastatSupported();
        boolean bSlovensko = uctoProject.isSlovenskaLegislativa();
        boolean bInternetoveObchody = uctoProject.isInternetoveObchodySupported();
        return new Object[]{
                "typProdejK", false,
                "stavMj", (formId == UctoFormConstants.CEN_AKT_VYBER_ID),
                "dokCesta", false,
                "dokProgram", false,
                "wnahrat", false,
                "wzmena", false,
                "wkatalog", false,
                "wtopCena", false,
                "wsleva", false,
                "wslevaOd", false,
                "wslevaDo", false,
                "www", false,
                "wobrNormal", false,
                "wobrMini", false,
                "wskladem", false,
                "wpriprav", false,
                "wnovinka", false,
                "wvyprodej", false,
                "wneni", false,
                "inEvid", bIntrastat,
                "inKoefMj", bIntrastat,
                "inKoefStat", bIntrastat,
                "stat", bIntrastat,
                "nomen", bIntrastat,
                "inKodSled", bIntrastat,
                "dphPren", !bSlovensko,
                "ciselnyKodZbozi", bSlovensko,
                "druhZbozi", bSlovensko,
                "stavy", bInternetoveObchody,
                "eetTypPlatbyK", uctoProject.isEetSupported(),
                "kodGenerated", uctoProject.isProductAutoNumbersSupported()
        };
    }

    @Override
    protected Set<String> createDefaultLicenseRestrictedProperties() {
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        addLicenseRestrictedProperties(getUctoProject(), set);
        return set;
    }

    /**
     * Adds to set the names of properties that the project's license does not cover, one group per
     * missing feature. Without the extended price list, for example, both ROZS_CENIK_AR and
     * DALSI_SPEC_AR are added. Without warehouse support, skladove, skladKarty, sada and sady are
     * restricted.
     */
    static void addLicenseRestrictedProperties(UctoProject uctoProject, Set<String> set) {
        boolean bRozsCenik = uctoProject.isRozsirenyCenikSupported();
        if (!bRozsCenik) {
            Collections.addAll(set, ROZS_CENIK_AR);
        }
        boolean bMarze = uctoProject.isMinimalniMarzeSupported();
        if (!bMarze) {
            Collections.addAll(set, MARZE_AR);
        }
        // The packaging and secondary-unit fields share the extended price-list flag.
        boolean bDalsiSpec = bRozsCenik; // zatím hold
        if (!bDalsiSpec) {
            Collections.addAll(set, DALSI_SPEC_AR);
        }
        boolean iShop = uctoProject.isInternetoveObchodySupported();
        if (!iShop) {
            set.add("exportNaEshop");
            set.add("kratkyPopis");
            set.add("klicSlova");
            set.add("techParam");
            set.add("dodaciLhuta");
            set.add("mjDodaciLhuta");
        }
        boolean hasSklad = uctoProject.isSkladSupported();
        if (!hasSklad) {
            set.add("skladove");
            set.add("skladKarty");
            set.add("sada");
            set.add("sady");
        }
        boolean hasObchPro = uctoProject.isObchodProdejSupported();
        if (!hasObchPro) {
            set.add("neseskupovatObj");
        }
        boolean hasKasa = uctoProject.isKasaSupported();
        if (!hasKasa) {
            set.add("prodejKasa");
        }
        // When the JEDNA_PLUS_JEDNA parameter yields no enum value, the flag that excludes an item
        // from that mode is restricted.
        JednaPlusJednaMode paramMode = uctoProject.getParamProvider().getEnumValue(
                JednaPlusJednaMode.class, ParamConstants.Parameter.JEDNA_PLUS_JEDNA);
        if (paramMode == null) {
            set.add("vyloucitZJednaPlusJedna");
        }
        if (!uctoProject.isSkontoSupported()) {
            set.add("skontoApplicable");
        }
        if (!uctoProject.isVyrobniCislaSupported()) {
            set.add("evidVyrCis");
            set.add("unikVyrCis");
        }
        if (!uctoProject.isSarzeSupported()) {
            set.add("evidSarze");
            set.add("evidExpir");
            set.add("dnyTrvanPoExpir");
        }
    }

    @Override
    protected Set<String> createDefaultVisibleProperties() {
        Set<String> vp = super.createDefaultVisibleProperties();
        removeCommonInvisibleProperties(getUctoProject(), vp);
        return vp;
    }

    /**
     * Removes the temporary VAT price helpers and the effective percentage fields from the visible
     * set. The EET payment type is also removed when EET is not supported.
     */
    static void removeCommonInvisibleProperties(UctoProject uctoProject, Set<String> vp) {
        vp.remove("cenaZaklBezDphTmp");
        vp.remove("cenaZaklVcDphTmp");
        vp.remove("procZaklSkut");
        vp.remove("proc2Skut");
        vp.remove("proc3Skut");
        vp.remove("proc4Skut");
        vp.remove("proc5Skut");
        if (!uctoProject.isEetSupported()) {
            vp.remove("eetTypPlatbyK");
        }
    }

    @Override
    public boolean isVisiblePropertyInDetail(String propertyName) {
        // The two temporary price fields are removed from the list by
        // removeCommonInvisibleProperties, but they must still show in the detail view.
        if ("cenaZaklBezDphTmp".equals(propertyName) || "cenaZaklVcDphTmp".equals(propertyName)) {
            return true;
        }
        return super.isVisiblePropertyInDetail(propertyName);
    }

    @Override
    public void fillAdditionalValues(Cenik c) {
        // Additional values are filled by the view BL of the current price list, which works on
        // the CenikAbstract fields shared with Cenik.
        CenikViewBLImpl cenikViewBL = (CenikViewBLImpl) getVoBL(UctoFormConstants.CEN_AKT_VIEW_ID);
        cenikViewBL.fillAdditionalValuesAbstract(c);
    }

    @Override
    public WSRelation[] getVisibleRelations() {
        return getVisibleRelations(getUctoProject());
    }

    /**
     * Builds the related forms shown for an item, in a fixed order that depends on project
     * features. Sets and kits need both the extended price list and warehouse support.
     */
    public static WSRelation[] getVisibleRelations(UctoProject uctoProject) {
        List<WSRelation> list = new ArrayList<WSRelation>();
        if (uctoProject.isRozsirenyCenikSupported()) {
            list.add(new WSRelation(UctoFormConstants.CEN_DODAVATELE_VIEW_ID, null, "cenik", "dodavatele"));
            list.add(new WSRelation(UctoFormConstants.CEN_ODBERATELE_ID, null, "cenik", "odberatele"));
            list.add(new WSRelation(UctoFormConstants.CEN_TYP_SAZBY_DPH_ID, null, "cenik", "typy-sazeb-dph"));
            if (uctoProject.isSkladSupported()) {
                list.add(new WSRelation(UctoFormConstants.CEN_SADY_ID, null, "cenikSada", "sady-a-komplety"));
            }
            list.add(new WSRelation(UctoFormConstants.CEN_POPLATEK_ID, null, "cenikOtec", "poplatky"));
            list.add(new WSRelation(UctoFormConstants.CEN_PODOBNE_ID, null, "cenikOtec"));
        }
        if (uctoProject.isEkokomSupported()) {
            list.add(new WSRelation(UctoFormConstants.CEN_EKOKOM_ID, null, "cenik"));
        }
        if (uctoProject.isInternetoveObchodySupported()) {
            list.add(new WSRelation(UctoFormConstants.CEN_PRISLUSENSTVI_ID, null, "cenikOtec"));
            list.add(new WSRelation(UctoFormConstants.CEN_ATRIBUT_ID, "atributy", "cenik"));
        }
        if (uctoProject.isRozsirenyCenikSupported()) {
            list.add(new WSRelation(UctoFormConstants.VYS_CEN_HLAD_VIEW_ID, "cenHladiny", "cenik"));
        }
        if (uctoProject.isVyrobniCislaSupported()) {
            list.add(new WSRelation(UctoFormConstants.SKL_VYR_CIS_ID, null, "cenik"));
        }
        if (uctoProject.isRezervaceSupported()) {
            list.add(new WSRelation(UctoFormConstants.SKL_REZERVACE_CENIK_ID, null, "cenik"));
        }
        if (uctoProject.isSarzeSupported()) {
            list.add(new WSRelation(7019, null, "cenik"));
        }

        return list.toArray(new WSRelation[list.size()]);
    }

    public int getChooserFormId() {
        return 6008;
    }

    @Override
    public List<WSVoShortCut> findSuitableRows(String text, int startIndex, int pageSize,
            String kodPropertyName, String nazevPropertyName) throws WSDaoException {
        // Besides code and name, the search also matches PLU and EAN codes, each labelled with its
        // own title in the results.
        String[] altKodyPropertyNames = {"kodPlu", "eanKod"};
        String[] altKodyTitles = {"PLU", "EAN"};
        return findSuitableRows(text, startIndex, pageSize, kodPropertyName,
                                   nazevPropertyName, altKodyPropertyNames, altKodyTitles);
    }

    public CenotvorbaUtil getCenotvorbaUtil() {
        if (cenotvorbaUtil == null) {
            cenotvorbaUtil = new CenotvorbaUtil(getUctoProject());
        }
        return cenotvorbaUtil;
    }

    /**
     * Returns the VAT percentage for the given rate type through the shared CenotvorbaUtil.
     */
    public double getSzbDphProc(String typSazbyDphK) {
        return getCenotvorbaUtil().getSzbDphProc(typSazbyDphK);
    }

    @Override
    public CenikAbstractAccessor<Cenik> createAccessor() {
        return new CenikAbstractAccessor<Cenik>(this);
    }

    @Override
    public void initNewVoDefaults(Cenik c) throws WSDaoLocalizedException {
        LOG.debug("initNewVoDefaults(c={})", c);
        super.initNewVoDefaults(c);
        // Uses the last skladove choice remembered by setLastSkladove, or false when nothing was
        // ever stored.
        c.setSkladove(WSUtils.defaultIfNull(getLastSkladove(), false));
        try {
            // Adds stock cards for automatic warehouses when the new item is a stock item. The
            // checked exception is swallowed so that initialization continues.
            doplnAutomatickeSklady(c);
        } catch (WSBusinessException e) {
            // nemelo by se stat
        }

        // zvolit nastaveni z Nastaveni/Zaklady
        if (getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar()).isPlatceDph()) {
            // Only VAT payers get a net price type and the base VAT rate as defaults.
            c.setTypCenyDphK("typCeny.bezDph");
            c.setTypSzbDphK("typSzbDph.dphZakl");
        }
        // Reuses the last chosen stock type, or typZasoby.zbozi when none is remembered.
        c.setTypZasobyK(WSUtils.defaultIfNull(getLastTypZasobyK(), "typZasoby.zbozi"));
        // pro pridavani do pole se musi pravidla zob. a kontroly splnit
        c.setTypVypoctuHlidatMinK("typVypCeny.prirazka");
        // default konfigurace
        c.setZaokrJakK("zaokrJak.matem");
        c.setZaokrNaK("zaokrNa.setiny");
        c.setTypCenyVychoziK("typCenyVychozi.nakCena");
        // The calculation type is derived from the source price type, so typCenyVychozi.nakCena
        // gives typVypCeny.prirazka here; the same rule is used for quantity prices two lines
        // below.
        c.setTypVypCenyK(getDefaultValueForTypVypoctu(c.getTypCenyVychoziK()));
        c.setTypCenyVychozi25K("typCenyVychozi.nakCena");
        c.setTypVypCeny25K(getDefaultValueForTypVypoctu(c.getTypCenyVychozi25K()));
        c.setCenJednotka(1d);
        // Six decimals are used unless the mnozMj validation setting of the FAV_POL form supplies
        // its own count.
        int desetinMj = 6;
        WSValSetting vs = getVoBL(UctoFormConstants.FAV_POL_ID).getValidationSetting("mnozMj");
        if (vs != null) {
            desetinMj = vs.getDecimal();
        }
        c.setDesetinMj(desetinMj);

        // A code from the configured stored procedure is applied first; generateNewNumber may
        // overwrite it afterwards when sequence numbering is on.
        String kod = generateKod();
        if (kod != null) {
            c.setKod(kod);
        }

        try {
            // Called with updateSequence false. Later, create calls generateNewNumber again with
            // true for any item whose code is still marked as generated.
            generateNewNumber(c, false);
        } catch (WSDaoException ex) {
            throw new WSDaoLocalizedException(getMessage("productNumberError",
                    "Nastala chyba při generování čísla ceníku."),
                    ex);
        }
    }

    /**
     * Sets the next sequence value as kod and repeats until no other record (any id other than
     * vo's) uses that code. Returns at once unless product auto-numbering is licensed and a
     * sequence definition is configured.
     */
    public void generateNewNumber(Cenik vo, boolean updateSequence) throws WSDaoException {
        if (!isProductNumberGenerationEnabled()) {
            return;
        }

        Optional<Cenik> cenik;
        do {
            setProductNumber(vo, updateSequence);
            cenik = getProductNumberUsage(vo.getKod(), vo.getId());
            // pokud existuje pouzita hodnota ciselne rady, je treba ji
            // o jednicku inkrementovat a ztestovat, zda je cislo pouzito
            if (cenik.isPresent() && !updateSequence) {
                // In preview mode, a taken value triggers one extra request with update true
                // before the loop checks again; in update mode every request already passes true.
                setProductNumber(vo, true);
            }
        } while (cenik.isPresent());
    }

    /**
     * Sets kod from the product sequence and marks it as generated. Without the license or a
     * sequence definition, the item is left unchanged.
     */
    public void setProductNumber(Cenik c, boolean update) throws WSDaoException {
        if (getProject().isProductAutoNumbersSupported()) {
            SequenceDefinition sd = getProductSequenceDefinition();
            SequenceDefinitionBLImpl seqBl = (SequenceDefinitionBLImpl) getVoBL(UctoFormConstants.DEFINICE_SEKVENCE_ID);
            if (sd != null) {
                String newValue = seqBl.getSequenceNextValue(sd, update);
                c.setKod(newValue);
                c.setKodGenerated(true);
            }
        }
    }

    /**
     * Reads the product sequence from the settings valid for the current calendar date.
     */
    private SequenceDefinition getProductSequenceDefinition() throws WSDaoException {
        return getUctoProject().getNastaveni(WSCalendarUtil.getActualCalendar(), getSessionManager())
                .getSeqDefProduct();
    }

    public boolean isProductNumberGenerationEnabled() throws WSDaoException {
        return getProject().isProductAutoNumbersSupported() && getProductSequenceDefinition() != null;
    }

    /**
     * Looks for another record with the same kod, excluding voId so an item never collides with
     * itself. A blank code is reported as unused.
     */
    public Optional<Cenik> getProductNumberUsage(String propValue, int voId) throws WSDaoException {
        if (!WSValidationUtil.isBlank(propValue)) {
            WSFilter filter = eq("kod", propValue);
            filter = and(filter, ne("id", voId));
            return Optional.ofNullable(findFirstTO(filter, false));
        }
        return Optional.empty();
    }

    @Override
    public Set<String> listMassUpdateProperties() {
        Set<String> mup = super.listMassUpdateProperties();
        // kodGenerated is driven by the numbering logic and is kept out of mass updates.
        mup.remove("kodGenerated");
        return mup;
    }

    @Override
    public void create(Cenik vo) throws WSStaleStateException, WSDaoException {
        // When numbering is enabled, an item whose code is marked generated or is missing gets a
        // fresh number with update true. The duplicate check then calls the superclass directly,
        // because this class's own checkDuplicituKodu skips generated codes.
        boolean productNumberGenerationEnabled = isProductNumberGenerationEnabled();
        if (productNumberGenerationEnabled && (vo.isKodGenerated() || vo.getKod() == null)) {
            generateNewNumber(vo, true);
        }
        if (productNumberGenerationEnabled && vo.isKodGenerated()) {
            String error = super.checkDuplicituKodu(vo, vo.getKod());
            if (error != null) {
                throw new WSBusinessRTException(error);
            }
        }
        super.create(vo);
    }

    @Override
    public void update(Cenik vo) throws WSStaleStateException, WSDaoException {
        // Generated codes are checked through the superclass directly, since the override in this
        // class returns null for them.
        if (isProductNumberGenerationEnabled() && vo.isKodGenerated()) {
            String error = super.checkDuplicituKodu(vo, vo.getKod());
            if (error != null) {
                throw new WSBusinessRTException(error);
            }
        }
        super.update(vo);
    }

    /**
     * Returns the first value from the stored procedure named generujKod_ followed by the
     * GENERACE_KODU_CENIKU parameter. A missing parameter, an empty result or any throwable
     * (logged as a warning) all yield null, so the caller keeps the current code.
     */
    private String generateKod() {
        String funkce = getUctoProject().getParamProvider().getStringValue(
                ParamConstants.Parameter.GENERACE_KODU_CENIKU);
        // uzpůsobit kód ceníku podle nastavení v parametru
        if (funkce != null) {
            try {
                // volat ulozenou proceduru generujKod_<funkce>
                List<String> rslt = callStoredProcedure("generujKod_" + funkce);
                // prvni hodnota je novy kod
                if (rslt.isEmpty()) {
                    return null;
                } else {
                    return rslt.get(0);
                }
            } catch (Throwable t) {
                LOG.warn(t.getMessage(), t);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the ids of items in the given goods group by temporarily replacing the skupZboz
     * property filter. The previous filter, or its absence, is restored in finally even when the
     * read fails. An empty result becomes a list holding only -1, so callers always receive at
     * least one id.
     */
    public List<Integer> readIdCeniku(SkupZboz skupZboz) throws WSDaoException {
        WSFilter filter = eq("skupZboz", skupZboz);
        WSFilter oldFilter = getPropertyFilter("skupZboz");
        putPropertyFilter("skupZboz", filter);
        List<Integer> idCeniku = null;
        try {
            idCeniku = readAll("id");
        } finally {
            if (oldFilter == null) {
                removePropertyFilter("skupZboz");
            } else {
                putPropertyFilter("skupZboz", oldFilter);
            }
        }
        if (idCeniku == null) {
            idCeniku = new ArrayList<Integer>();
        }
        if (idCeniku.isEmpty()) {
            idCeniku.add(-1);
        }
        return idCeniku;
    }

    @Override
    public ActionTask<Cenik> getActionTask(String actionName, Cenik vo)
            throws WSBusinessException, PaymentRequiredException {
        // The prepocti-prodejni-cenu action recalculates the item's selling prices; any other
        // action name goes to the superclass.
        if ("prepocti-prodejni-cenu".equals(actionName)) {
            return new ActionTask<Cenik>() {

                @Override
                public void perform(Cenik vo) {
                    spoctiCeny(vo);
                }
            };
        }
        return super.getActionTask(actionName, vo);
    }

    @Override
    public void delete(Cenik cenik) throws WSStaleStateException, WSDaoException {
        // smazat i kusovnik kompletu
        boolean beginTx = beginTransaction();
        // resultTx turns true only after both deletions succeed. endTransaction receives it
        // together with the value beginTransaction returned.
        boolean resultTx = false;
        try {
            // Bill-of-materials rows whose otecCenik is this item are deleted before the item
            // itself, inside the same transaction.
            KusovnikBLImpl kusovnikBL = (KusovnikBLImpl) getVoBL(UctoFormConstants.CEN_KUSOVNIK_ID);
            WSFilter filter = eq("otecCenik", cenik);
            List<Kusovnik> kusky = kusovnikBL.readTO(filter);
            kusovnikBL.deleteAll(kusky);
            super.delete(cenik);
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    public static boolean isSkladove(Cenik cenik) {
        return cenik.isSkladove();
    }

    /**
     * Checks warehouse, invoice and internal document items in that order, stopping at the first
     * table that has a row referring to the item.
     */
    public boolean isCenikPouzitNaDokladu(Cenik cenik) throws WSDaoException {
        // seznam dokladu, ktere muzou mit polozku s vybranym cenikem
        WSFilter filter = eq("cenik", cenik);
        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        int rowCount = polSkladBL.readRowCount(filter);
        if (rowCount == 0) {
            PolFakBLImpl polFakBL = (PolFakBLImpl) getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
            rowCount = polFakBL.readRowCount(filter);
        }
        if (rowCount == 0) {
            PolIntBLImpl polIntBL = (PolIntBLImpl) getVoBL(UctoFormConstants.POK_POL_ID);
            rowCount = polIntBL.readRowCount(filter);
        }
        return rowCount != 0;
    }

    public boolean maNejakeVyrobniCislo(Cenik cenik) throws WSDaoException {
        WSFilter filter = eq("cenik", cenik);
        VyrobniCisloBLImpl bl = (VyrobniCisloBLImpl) getVoBL(UctoFormConstants.SKL_VYR_CIS_ID);
        return bl.exists(filter, true);
    }

    /**
     * Same chained check as isCenikPouzitNaDokladu, but counts only rows of this item that have a
     * batch (sarze) filled in.
     */
    public boolean existujeCenikPolDokladuSeSarzi(Cenik cenik) throws WSDaoException {
        WSFilter cenikFilter = eq("cenik", cenik);
        WSFilter sarzeFilter = isNotNull("sarze");
        WSFilter andFilter = and(cenikFilter, sarzeFilter);

        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        int rowCount = polSkladBL.readRowCount(andFilter);
        if (rowCount == 0) {
            PolFakBLImpl polFakBL = (PolFakBLImpl) getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
            rowCount = polFakBL.readRowCount(andFilter);
        }
        if (rowCount == 0) {
            PolIntBLImpl polIntBL = (PolIntBLImpl) getVoBL(UctoFormConstants.POK_POL_ID);
            rowCount = polIntBL.readRowCount(andFilter);
        }
        return rowCount != 0;
    }

    /**
     * Same chained check, counting only rows of this item that have an expiry (expirace) filled
     * in.
     */
    public boolean existujeCenikPolDokladuSExpiraci(Cenik cenik) throws WSDaoException {
        WSFilter cenikFilter = eq("cenik", cenik);
        WSFilter sarzeFilter = isNotNull("expirace");
        WSFilter andFilter = and(cenikFilter, sarzeFilter);

        PolSkladBLImpl polSkladBL = (PolSkladBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        int rowCount = polSkladBL.readRowCount(andFilter);
        if (rowCount == 0) {
            PolFakBLImpl polFakBL = (PolFakBLImpl) getVoBL(UctoFormConstants.POLFAK_MODULFREE_ID);
            rowCount = polFakBL.readRowCount(andFilter);
        }
        if (rowCount == 0) {
            PolIntBLImpl polIntBL = (PolIntBLImpl) getVoBL(UctoFormConstants.POK_POL_ID);
            rowCount = polIntBL.readRowCount(andFilter);
        }
        return rowCount != 0;
    }

    @Override
    public Cenik cloneVo(Cenik sourceVo) throws WSBusinessException {
        Cenik destCenik = super.cloneVo(sourceVo);
        // skladove karty pro sklady zdrojoveho ceniku v aktualnim obdobi
        if (isSkladove(destCenik)) {
            UcetniObdobi ucetniObdobi = getUctoProject().getUcetniObdobi();
            Set<SkladKarta> skladoveKarty = sourceVo.getSkladKarty();
            List<Bsp> sklady = new ArrayList<Bsp>();
            for (SkladKarta skladKarta : skladoveKarty) {
                if (skladKarta.getUcetObdobi().equals(ucetniObdobi)) {
                    sklady.add(skladKarta.getSklad());
                }
            }
            generujAutomatickeSkladoveKarty(destCenik, sklady, ucetniObdobi);
        }
        // A supplier held in a hidden property is not carried over to the copy.
        if (!isVisibleProperty("dodavatel")) {
            destCenik.setDodavatel(null);
        }
        // With sequence numbering, the copy gets a proposed number (update false); otherwise it
        // gets the stored-procedure code when one is configured.
        if (isProductNumberGenerationEnabled()) {
            setProductNumber(destCenik, false);
        } else {
            String kod = generateKod();
            if (kod != null) {
                destCenik.setKod(kod);
            }
        }
        return destCenik;
    }

    @Override
    public String checkDuplicituKodu(Cenik vo, String kod) throws WSDaoException {
        // Sequence-generated codes are not checked here; create and update check them through the
        // superclass instead.
        if (isProductNumberGenerationEnabled() && vo.isKodGenerated()) {
            return null;
        }
        return super.checkDuplicituKodu(vo, kod);
    }

    /**
     * Looks for another item sharing the EAN and/or PLU selected by the flags, ignoring empty
     * values. When a match is found, the EAN message takes precedence: with both flags set and a
     * match only on PLU, the PLU message is returned. Returns null when nothing is checked or
     * found.
     */
    public String checkDuplicitu(Cenik cen, boolean bEan, boolean bPlu) throws WSDaoException {
        List<WSFilter> filtersList = new ArrayList<WSFilter>();
        if (bEan && !WSValidationUtil.isEmpty(cen.getEanKod())) {
            filtersList.add(eq("eanKod", cen.getEanKod()));
        }
        if (bPlu && !WSValidationUtil.isEmpty(cen.getKodPlu())) {
            filtersList.add(eq("kodPlu", cen.getKodPlu()));
        }
        if (filtersList.isEmpty()) {
            return null;
        }
        WSFilter filter = WSFilters.and(WSFilters.ne("id", cen.getId()), WSFilters.or(filtersList));
        Cenik cen2 = findFirstTO(filter, false);
        if (cen2 != null) {
            String msg = null;
            if (bEan && !WSValidationUtil.isEmpty(cen.getEanKod())
                    && WSValidationUtil.compareTo(cen.getEanKod(), cen2.getEanKod())) {
                msg = getMessage("zaznamJizExistujeStejneEan",
                        "Záznam se shodným EAN již existuje.");
            } else if (bPlu && !WSValidationUtil.isEmpty(cen.getKodPlu())
                    && WSValidationUtil.compareTo(cen.getKodPlu(), cen2.getKodPlu())) {
                msg = getMessage("zaznamJizExistujeStejnePlu",
                        "Záznam se shodným PLU již existuje.");
            }
            return msg;
        } else {
            return null;
        }
    }

    public Cenik convertToCenik(CenikView cenikView) {
        Cenik vo = newVoInstance();
        copyCenikViewToCenik(cenikView, vo);
        return vo;
    }

    /**
     * Copies each visible property that the view can read and the item can write; all other
     * properties keep their values.
     */
    public void copyCenikViewToCenik(CenikView cenikView, Cenik destVo) {
        for (String propertyName : getVisibleProperties()) {
            copyCenikViewToCenik(cenikView, destVo, propertyName);
        }
    }

    /**
     * Returns whether the value was copied, which is false when either side lacks the property.
     */
    public boolean copyCenikViewToCenik(CenikView cenikView, Cenik destVo, String propertyName) {
        if (cenikView.containsReadableProperty(propertyName)
                && destVo.containsWritableProperty(propertyName)) {
            Object value = cenikView.getValue(propertyName);
            destVo.setValue(propertyName, value);
            return true;
        }
        return false;
    }

    private double calcCastkaVcDph(double castkaBezDph, String typSzbDphK) {
        return getCenotvorbaUtil().calcCastkaVcDph(castkaBezDph, typSzbDphK);
    }

    private double calcCastkaBezDph(double castkaVcDph, String typSzbDphK, String typCenyDphK) {
        return getCenotvorbaUtil().calcCastkaBezDph(castkaVcDph, typSzbDphK, typCenyDphK);
    }

    @Override
    public void refreshTmpPC(Cenik c) {
        refreshTmpPC(c, c.getCenaZakl());
    }

    /**
     * Splits cenaZakl into the net and gross temporary fields according to the item's price type
     * and VAT rate, using SingleExactDphCalculator.
     */
    public void refreshTmpPC(Cenik c, double cenaZakl) {
        SazbaDph szbDph = getUctoProject().getSazbyDph().get(c.getTypSzbDphK());
        SingleExactDphCalculator calc = new SingleExactDphCalculator(WSMath.bd(cenaZakl),
                c.getTypCenyDphK(), szbDph, 6);
        c.setCenaZaklBezDphTmp(WSMath.db(calc.getZkl()));
        c.setCenaZaklVcDphTmp(WSMath.db(calc.getCelkem()));
    }

    @Override
    public void spoctiCeny(Cenik c) {
        // The base price is recalculated first, so cena2 to cena5 are then derived from the new
        // cenaZakl.
        refreshCenaZakl(c);
        refreshCeny25(c);
    }

    private void refreshCenaZakl(Cenik c) {
        refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(),
                c.getProcZakl(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(),
                c.getZaokrNaK());
    }

    /**
     * Gets the base price from CenotvorbaUtil using inputs the callers pass explicitly, so a new
     * value not yet stored on c can be used. A null result leaves the item unchanged. Otherwise
     * the price is stored, and postValidate on cenaZakl lets that property's post-validation
     * update the dependent prices.
     */
    public void refreshCenaZakl(Cenik c, String typCenyVychoziK, double nakupCena,
            String typVypCenyK, double proc, String typCenyDphK, String typSzbDphK,
            String zaokrJakK, String zaokrNaK) {
        Double cenaZakl = getCenotvorbaUtil().calcCenaZakl(typCenyVychoziK, nakupCena,
                typVypCenyK, proc, typCenyDphK, typSzbDphK, zaokrJakK, zaokrNaK);
        if (cenaZakl == null) {
            return; // Neni mozne spoctit
        }
        double oldCena = c.getCenaZakl();
        double newCena = cenaZakl;
        c.setCenaZakl(newCena);
        // ne uplne korektni, ale nezbytne v dnesni implementaci spocitat
        // Prodejni cenu bez DPH pro zadany typ cenotvorby
        postValidate("cenaZakl", oldCena, newCena, c);
    }

    public void refreshCeny25(Cenik c) {
        refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(),
                c.getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(),
                c.getZaokrNaK());
    }

    /**
     * Recalculates cena2 to cena5 in order. Index i of the limit and percentage arrays maps to
     * price number i + 2, so limMnoz3 and procento3 drive cena3.
     */
    public void refreshCeny25(Cenik c, String typCenyVychozi25K, double nakupCena,
            double cenaZakl, String typVypCeny25K, String typCenyDphK, String typSzbDphK,
            String zaokrJakK, String zaokrNaK) {
        double[] limMnozAr =
                {c.getLimMnoz2(), c.getLimMnoz3(), c.getLimMnoz4(), c.getLimMnoz5()};
        double[] procAr = {c.getProcento2(), c.getProcento3(), c.getProcento4(), c.getProcento5()};
        for (int i = 0; i < procAr.length; i++) {
            int cenaId = i + 2;
            refreshCena25(c, typCenyVychozi25K, nakupCena, cenaZakl, typVypCeny25K, typCenyDphK,
                    typSzbDphK, zaokrJakK, zaokrNaK, cenaId, limMnozAr[i], procAr[i]);
        }

    }

    /**
     * Computes one quantity price; a null result leaves it unchanged. cenaId selects both the
     * setter and the array slot: cenaId 4 gives index 2, property cena4 and the old cena4 value
     * for postValidate.
     */
    private void refreshCena25(Cenik c, String typCenyVychozi25K, double nakupCena, double cenaZakl,
            String typVypCeny25K, String typCenyDphK, String typSzbDphK, String zaokrJakK,
            String zaokrNaK, int cenaId, double limMnoz, double proc) {
        Double cena25 = getCenotvorbaUtil().calcCena25(typCenyVychozi25K, nakupCena, cenaZakl,
                typVypCeny25K, typCenyDphK, typSzbDphK, zaokrJakK, zaokrNaK, limMnoz, proc);
        if (cena25 == null) {
            return;
        }
        String[] propNamesAr = {"cena2", "cena3", "cena4", "cena5"};
        double[] oldCenyAr = {c.getCena2(), c.getCena3(), c.getCena4(), c.getCena5()};
        // Only ids 2 to 5 fit the four-element arrays.
        int cenaIndex = cenaId - 2;
        String propName = propNamesAr[cenaIndex];
        double oldCena = oldCenyAr[cenaIndex];
        double newCena = cena25;
        switch (cenaId) {
            case 2:
                c.setCena2(newCena);
                break;
            case 3:
                c.setCena3(newCena);
                break;
            case 4:
                c.setCena4(newCena);
                break;
            case 5:
                c.setCena5(newCena);
                break;
            default:
                throw new IllegalArgumentException("Unknown cenaId (value=" + cenaId + ").");
        }
        // ne uplne korektni, ale nezbytne v dnesni implementaci spocitat
        // Prodejni ceny bez DPH pro zadany typ cenotvorby
        postValidate(propName, oldCena, newCena, c);
    }

    /**
     *
     * @param cenik Položka ceníku
     * @param nakupCena nákupní cena v cizí měně
     * @param mena cizí měna zboží
     * @param kurz kurz v hodnotě bezne meny
     */
    public void nastavNakupniCena(Cenik cenik, double nakupCena, Mena mena, double kurz) {
        double nakupCenaTuz = nakupCena;

        // Converts to home currency only for a foreign currency with a non-zero rate: 10 units at
        // rate 25 give 250. Otherwise the amount is used as is. The result is then rounded by the
        // nakupCena settings before being stored.
        if (getUctoProject().isCiziMena(mena) && (kurz != 0)) {
            nakupCenaTuz = nakupCena * kurz;
        }
        nakupCenaTuz = MathBL.round(nakupCenaTuz, "nakupCena", this);
        cenik.setNakupCena(nakupCenaTuz);
    }

    /** Je-li nalezeno, vraci cislo baleni (od 1 do 5), jinak null. Je-li nalezeno u vice baleni,
     * vraci prvni nalezene, prvnim testovanym je baleniEan1. */
    public static Integer getCisloBaleni(Cenik cenik, String eanCode) {
        // A null item or a null, empty or whitespace-only EAN never matches.
        if (cenik == null || (eanCode == null) || eanCode.trim().isEmpty()) {
            return null;
        }
        if (eanCode.equals(cenik.getBaleniEan1())) {
            return 1;
        }
        if (eanCode.equals(cenik.getBaleniEan2())) {
            return 2;
        }
        if (eanCode.equals(cenik.getBaleniEan3())) {
            return 3;
        }
        if (eanCode.equals(cenik.getBaleniEan4())) {
            return 4;
        }
        if (eanCode.equals(cenik.getBaleniEan5())) {
            return 5;
        }
        return null;
    }

    /** Je-li nalezeno, vraci cislo baleni (od 1 do 5), jinak null. Je-li nalezeno u vice baleni,
     * vraci prvni nalezene, prvnim testovanym je baleniNazev1. */
    public static Integer getCisloBaleniByNazev(
            Cenik cenik, String nazev, int maxPrefixLength) {
        if (cenik == null || (nazev == null) || nazev.trim().isEmpty()) {
            return null;
        }
        // Nekdy musim vzit z nazvu baleni jen prefix.
        if (nazev.equals(StringUtils.substring(cenik.getBaleniNazev1(), 0, maxPrefixLength))) {
            return 1;
        }
        if (nazev.equals(StringUtils.substring(cenik.getBaleniNazev2(), 0, maxPrefixLength))) {
            return 2;
        }
        if (nazev.equals(StringUtils.substring(cenik.getBaleniNazev3(), 0, maxPrefixLength))) {
            return 3;
        }
        if (nazev.equals(StringUtils.substring(cenik.getBaleniNazev4(), 0, maxPrefixLength))) {
            return 4;
        }
        if (nazev.equals(StringUtils.substring(cenik.getBaleniNazev5(), 0, maxPrefixLength))) {
            return 5;
        }
        return null;
    }

    /** Je-li nalezeno, vraci cislo baleni (od 1 do 5), jinak null. Je-li nalezeno u vice baleni,
     * vraci prvni nalezene, prvnim testovanym je baleniMj1. */
    public static Integer getCisloBaleniByMj(Cenik cenik, Double mj) {
        // Compares with Double.equals, so the values must be exactly equal.
        if (cenik == null || (mj == null)) {
            return null;
        }
        if (mj.equals(cenik.getBaleniMj1())) {
            return 1;
        }
        if (mj.equals(cenik.getBaleniMj2())) {
            return 2;
        }
        if (mj.equals(cenik.getBaleniMj3())) {
            return 3;
        }
        if (mj.equals(cenik.getBaleniMj4())) {
            return 4;
        }
        if (mj.equals(cenik.getBaleniMj5())) {
            return 5;
        }
        return null;
    }

    public Integer getCisloBaleniByMjNeboNazev(Cenik cenik, Double mj, String nazev,
            int maxPrefixLength) {
        Integer cisloBal = null;
        // The quantity in a package is tried first only when the
        // EDI_IMPORT_BALENI_PODLE_MNOZ_V_BAL parameter is true. The name prefix is used when that
        // finds nothing or the parameter is off.
        if (getUctoProject().getParamProvider().isTrue(
                ParamConstants.Parameter.EDI_IMPORT_BALENI_PODLE_MNOZ_V_BAL)) {
            cisloBal = getCisloBaleniByMj(cenik, mj);
        }
        return cisloBal != null ? cisloBal : getCisloBaleniByNazev(cenik, nazev, maxPrefixLength);
    }

    /**
     * Vyhledá položku ceníku podle EAN kódu, volitelně i podle EAN kódů balení.
     *
     * @param eanCode EAN kód
     * @throws CenikNotFoundException nepodarilo se najit zaznam v ceniku s
     * takovym eanem
     * @see #findCenikOpt(String, boolean)
     */
    public Cenik findCenik(String eanCode, boolean eanBaleni) throws CenikNotFoundException,
            WSDaoLocalizedException {
        // A miss becomes the checked CenikNotFoundException, which carries the searched code.
        return findCenikOpt(eanCode, eanBaleni).orElseThrow(() -> new CenikNotFoundException(eanCode));
    }

    /**
     * Vyhledá položku ceníku podle EAN kódu, volitelně i podle EAN kódů balení.
     *
     * @param eanCode EAN kód
     * @see #findCenik(String, boolean)
     */
    public Optional<Cenik> findCenikOpt(String eanCode, boolean eanBaleni) throws WSDaoLocalizedException {
        Cenik cenik;
        try {
            // The not-null conditions keep items without an EAN out of the match. With eanBaleni,
            // the five packaging EANs are ORed in as well. When several items match, the first row
            // found is returned.
            WSFilter filter = and(isNotNull("eanKod"), eq("eanKod", eanCode));
            if (eanBaleni) {
                filter = or(filter,
                                   and(isNotNull("baleniEan1"), eq("baleniEan1", eanCode)),
                                   and(isNotNull("baleniEan2"), eq("baleniEan2", eanCode)),
                                   and(isNotNull("baleniEan3"), eq("baleniEan3", eanCode)),
                                   and(isNotNull("baleniEan4"), eq("baleniEan4", eanCode)),
                                   and(isNotNull("baleniEan5"), eq("baleniEan5", eanCode)));
            }
            cenik = findFirstTO(filter);
        } catch (WSDaoException exc) {
            // DAO errors are rethrown with a localized message.
            String errMsg =
                    getMessage("cenikChybaNacitani", "Chyba při práci s ceníkem se vyskytla chyba.");
            throw new WSDaoLocalizedException(errMsg, exc);
        }
        return Optional.ofNullable(cenik);
    }

    /**
     * Matches rows whose property is empty, plus rows equal to hodnota when one is given; a null
     * hodnota yields only the empty test.
     */
    static WSFilter prazdneNeboRovno(String property, WSValueObject hodnota) {
        return hodnota != null ? or(isNull(property), eq(property, hodnota)) : isNull(property);
    }

    /**
     * Maps each record to its item and returns that item if all of them agree, ignoring version.
     * An empty list gives null. Records mapping to items A, A, B throw NonUniqueResultException at
     * the third record.
     */
    static <T> Cenik jedinyCenik(List<T> zaznamy, Function<T, Cenik> cenikZaznamu)
            throws NonUniqueResultException {
        Cenik result = null;
        for (T zaznam : zaznamy) {
            Cenik cenik = cenikZaznamu.apply(zaznam);
            if (result == null) {
                result = cenik;
            } else if (!result.equalsIgnoreVersion(cenik)) {
                throw new NonUniqueResultException();
            }
        }
        return result;
    }

    public Adresar findPrimDodavatel(Cenik cenik) throws WSDaoLocalizedException {
        // Prefers the item's own supplier unless CiselnikBL.nullIfNeplatny returns null for it.
        Adresar adresar = CiselnikBL.nullIfNeplatny(() -> (AdresarBLImpl)getVoBL(UctoFormConstants.ADR_FIR_ID), cenik.getDodavatel());
        if (adresar != null) {
            return adresar;
        }
        // Dohledat dodavatele z rozsirene definice
        DodavatelBLImpl dodavatelBL = (DodavatelBLImpl) createVoBL(UctoFormConstants.CEN_DODAVATELE_PLATNY_ID);
        try {
            dodavatelBL.setOrder(new IOrder[]{new WSOrder("primarni", false)});
            // najdi prvni ktery je primarni
            WSFilter filter = eq("cenik", cenik);
            Dodavatel dodavatel = dodavatelBL.findFirstTO(filter);
            return dodavatel != null ? dodavatel.getFirma() : null;
        } catch (WSDaoException exc) {
            String errMsg =
                    getMessage("cenikChybaNacitani", "Při práci s ceníkem se vyskytla chyba.");
            throw new WSDaoLocalizedException(errMsg, exc);
        } finally {
            dodavatelBL.close();
        }
    }

    @Override
    public void refreshAllProcSkut(Cenik c) {
    }

    /**
     * Writes a text of stock levels into stavMj of each item. The text is built from the item's
     * cards in the current accounting period, and from only one warehouse when sklad is given. An
     * empty list returns at once, and items without cards keep their previous stavMj.
     */
    public void fillStavZasoby(List<Cenik> ceniky, Bsp sklad) throws WSDaoException {
        if (ceniky.size() == 0) {
            return;
        }
        SkladKartaBLImpl skBL = (SkladKartaBLImpl) WSBLFactory
                .createBL(UctoFormConstants.SKL_KAR_ID, getProject());
        try {
            // Items are indexed by id so that the cards read in a single query can be matched back
            // to them.
            Map<Integer, Cenik> cenikyMap = new HashMap<Integer, Cenik>();
            for (Cenik cenik : ceniky) {
                cenikyMap.put(cenik.getId(), cenik);
            }
            List<WSFilter> filters = new ArrayList<WSFilter>();
            filters.add(WSFilters.in("cenik", cenikyMap.keySet()));
            filters.add(eq("ucetObdobi", getUctoProject().getUcetniObdobi()));
            if (sklad != null) {
                filters.add(eq("sklad", sklad));
            }

            WSFilter filter = and(filters);
            List<SkladKarta> karty = skBL.readTO(filter);
            // Groups the cards by item id, keeping the order in which they were read.
            Map<Integer, List<SkladKarta>> kartyMap = new HashMap<Integer, List<SkladKarta>>();
            for (SkladKarta karta : karty) {
                int idCenik = karta.getCenik().getId();
                List<SkladKarta> cenKarty = kartyMap.get(idCenik);
                if (cenKarty == null) {
                    cenKarty = new ArrayList<SkladKarta>();
                    kartyMap.put(idCenik, cenKarty);
                }
                cenKarty.add(karta);
            }
            WSValueObjectBL skladyBL = getVoBL(UctoFormConstants.SKL_BSP_ID);
            // When the warehouse form has any rows, each level is followed by its warehouse code
            // in parentheses.
            boolean bViceSkladu = skladyBL.readRowCount() > 0;
            for (int idCenik : kartyMap.keySet()) {
                List<SkladKarta> cenKarty = kartyMap.get(idCenik);
                // Levels are joined with "; ": two cards in warehouses HL and SK give a text like
                // "5 (HL); 2 (SK)", with the numbers as formatted by WSFormatUtil.
                StringBuilder stavZasobSb = new StringBuilder();
                for (SkladKarta karta : cenKarty) {
                    if (stavZasobSb.length() > 0) {
                        stavZasobSb.append("; ");
                    }
                    stavZasobSb.append(WSFormatUtil.format(karta.getStavMJ()));
                    if (bViceSkladu) {
                        String kodSkladu = karta.getSklad() != null ? karta.getSklad().getKod() : "";
                        if (kodSkladu != null) {
                            stavZasobSb.append(" (" + kodSkladu + ")");
                        }
                    }
                }
                Cenik cenik = cenikyMap.get(idCenik);
                cenik.setStavMj(stavZasobSb.toString());
            }
        } finally {
            // The card BL was created by the factory for this call and is closed even after a
            // failure.
            skBL.close();
        }
    }

    /**
     * Naplni ceniky podle jejich skupiny zbozi, prepocita ceny a ulozi je v jedne transakci.
     *
     * @param ceniky
     * @throws WSDaoException
     */
    public void updateCenikyBySkupZboz(List<Cenik> ceniky) throws WSDaoException {
        // Applies group pricing, recalculates and saves each item, all in one transaction; a null
        // or empty list does nothing. The transaction is reported as successful only after every
        // item has been updated.
        if (ceniky == null || ceniky.isEmpty()) {
            return;
        }

        boolean beginTx = beginTransaction();
        boolean resultTx = false;
        try {
            for (Cenik cenik : ceniky) {
                // přepočítat ceny v položce ceniku podle SkupinySkladovehoZbozi
                fillCenikSkupinouZbozi(cenik, cenik.getSkupZboz());
                spoctiCeny(cenik);
                // Výsledek uložit
                update(cenik);
            }
            resultTx = true;
        } finally {
            endTransaction(resultTx, beginTx);
        }
    }

    /**
     * Returns a thumbnail of an image attachment of the item with the given id, or null when it
     * has none. IOException is wrapped in WSBusinessException, and the temporary service is always
     * closed.
     */
    public Image getThumbnailImage(int id, Integer w, Integer h) throws WSBusinessException {
        WSBaseService baseService  = new WSBaseService(UctoFormConstants.PRILOHA_ID, null, getProject());
        try {
            PrilohaBLImpl<Priloha> prilohaBL = (PrilohaBLImpl<Priloha>) baseService.getMasterVoBL();
            // Ikonou přílohy má být ta vybraná v prvém sloupci (hlavní příloha)
            prilohaBL.setOrder(new IOrder[]{WSOrder.desc("mainAttachment"), WSOrder.asc("id")});
            Priloha priloha = prilohaBL.findAttachmentForRelation("cenik", id, "typPrilohy.obrazek");
            if (priloha == null) {
                return null;
            } else {
                try {
                    return prilohaBL.getThumbnailImage(priloha, w, h);
                } catch (IOException e) {
                    throw new WSBusinessException(e);
                }
            }
        } finally {
            baseService.close();
        }
    }

    @Override
    public void validate(Cenik c) throws WSValidationException, WSDaoException {
        super.validate(c);
        // The stored state is read in a separate session, so the comparison uses database values
        // and not the edited object. New items have no stored state.
        Cenik oldCenik = c.isPersistent() ? getSavedVoFromNewSession(c) : null;
        if (oldCenik != null) {
            // Batch and expiry checks run only for stored items, because they compare old and new
            // values.
            validateEvidovatSarze(c, oldCenik);
            validateEvidovatExpir(c, oldCenik);
        }
        validateAllProcenta(c);
        validateEmtyPoplatky(c, oldCenik);
        // Runs in validation mode, comparing the stored stock type with the edited one; for a new
        // item the old type is null.
        validateCenikIsUsedAsPoplatek(c, oldCenik != null ? oldCenik.getTypZasobyK() : null,
                c.getTypZasobyK(), true);
    }

    private void validateEvidovatSarze(Cenik c, Cenik oldCenik)
            throws WSValidationException, WSDaoException {
        // Compares the stored and edited batch-tracking flag in validation mode.
        boolean newEvidSarze = c.isEvidSarze();
        boolean oldEvidSarze = oldCenik.isEvidSarze();
        isVypnutiZakazanoAndCenikIsUsed(c, "evidSarze", oldEvidSarze, newEvidSarze, true);
    }

    private void validateEvidovatExpir(Cenik c, Cenik oldCenik)
            throws WSValidationException, WSDaoException {
        // Compares the stored and edited expiry-tracking flag in validation mode.
        boolean newEvidExpir = c.isEvidExpir();
        boolean oldEvidExpir = oldCenik.isEvidExpir();
        isVypnutiZakazanoAndCenikIsUsed(c, "evidExpir", oldEvidExpir, newEvidExpir, true);
    }

    private void validateEmtyPoplatky(Cenik c, Cenik oldCenik) throws WSValidationException {
        // Reports an error on typZasobyK when the item is being switched to the fee type while it
        // still has fees. Otherwise the property's validation finishes with no message.
        String msg = null;
        if (isClearPoplatky(c, oldCenik != null ? oldCenik.getTypZasobyK() : null,
                c.getTypZasobyK())) {
            if (!c.getPoplatky().isEmpty()) {
                msg = getMessage("cenikPoplatekPoplatkyNotEmpty",
                        "Ceník s typem zásoby %p nesmí mít vyplněné poplatky.",
                        new Object[]{getDialText(c.getTypZasobyK())});
            }
        }
        finishValidation("typZasobyK", msg, true, WSValidationConstants.ERROR_SEVERITY);
    }

    ////////////////////////////////////////////
    // Post-validacni metody se jmenuji postVal + jmeno atributu s prvnim znakem velkym.

    /**
     * Naplni cenotvorbu ceniku podle skupiny zbozi (neni-li nastavena individualni cena).
     *
     * @param c
     */
    public void fillCenikSkupinouZbozi(Cenik c, SkupZboz skupZboz) {
        // Group pricing is copied only for items without an individual price, and the DPH price
        // type only when the group defines one. The skonto flag is taken from any non-null group,
        // whatever individCena is.
        if (skupZboz != null && !c.isIndividCena()) {
            if (skupZboz.getTypCenyDphK() != null) {
                c.setTypCenyDphK(skupZboz.getTypCenyDphK());
            }
            c.setZaokrJakK(skupZboz.getZaokrJakK());
            c.setZaokrNaK(skupZboz.getZaokrNaK());
            c.setTypCenyVychoziK(skupZboz.getTypCenyVychoziK());
            c.setTypVypCenyK(skupZboz.getTypVypCenyK());
            c.setProcZakl(skupZboz.getProcZakl());
            c.setTypCenyVychozi25K(skupZboz.getTypCenyVychozi25K());
            c.setTypVypCeny25K(skupZboz.getTypVypCeny25K());
            c.setLimMnoz2(skupZboz.getLimMnoz2());
            c.setLimMnoz3(skupZboz.getLimMnoz3());
            c.setLimMnoz4(skupZboz.getLimMnoz4());
            c.setLimMnoz5(skupZboz.getLimMnoz5());
            c.setProcento2(skupZboz.getProcento2());
            c.setProcento3(skupZboz.getProcento3());
            c.setProcento4(skupZboz.getProcento4());
            c.setProcento5(skupZboz.getProcento5());
        }
        if (skupZboz != null) {
            c.setSkontoApplicable(skupZboz.isSkontoApplicable());
        }
    }

    public void postValEvidSarze(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        String propName = "evidSarze";
        boolean newEvidSarze = newPropState.booleanValue();
        boolean oldEvidSarze = oldPropState.booleanValue();
        // An OK result is fired only when the usage check reported no warning.
        boolean warning = isVypnutiZakazanoAndCenikIsUsed(c, propName, oldEvidSarze, newEvidSarze,
                false);
        if (!warning) {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValEvidExpir(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        String propName = "evidExpir";
        boolean newEvidExpir = newPropState.booleanValue();
        boolean oldEvidExpir = oldPropState.booleanValue();
        // As for batches, OK is fired only when the usage check reported nothing.
        boolean warning = isVypnutiZakazanoAndCenikIsUsed(c, propName, oldEvidExpir, newEvidExpir,
                false);
        if (!warning) {
            fireOkPostValidationResult(propName);
        }
    }

    private boolean isVypnutiZakazanoAndCenikIsUsed(Cenik c, String propName, boolean oldPropValue,
            boolean newPropValue, boolean bValidation) throws WSDaoException,
                    WSValidationException {
        // Builds a message only when the value actually changed and the
        // POVOLIT_ZMENU_EVIDENCE_SARZI_A_EXPIRACI parameter is not true. validateCiselnikIsUsed
        // then decides whether to report, and callers treat its result as a sign that a warning
        // was fired.
        boolean isVypnutiZakazano = getUctoProject().getParamProvider().isNotTrue(
                ParamConstants.Parameter.POVOLIT_ZMENU_EVIDENCE_SARZI_A_EXPIRACI);
        return validateCiselnikIsUsed(c, propName, oldPropValue,
                ((oldPropValue != newPropValue) && isVypnutiZakazano) ? isCiselnikUsedMsg(c) : null,
                bValidation);
    }

    public void postValSkupZboz(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "skupZboz";
        SkupZboz newSkupZboz = (SkupZboz) newPropState.getValue();

        // Applies the group from the new property state, which may not be stored on c yet.
        refreshBySkupZboz(c, newSkupZboz);
        fireOkPostValidationResult(propName);
    }

    public void refreshBySkupZboz(Cenik c) {
        refreshBySkupZboz(c, c.getSkupZboz());
    }

    /**
     * For items priced by group, copies the group settings and recalculates all prices when
     * possible; otherwise only the temporary VAT prices are refreshed. Items with individCena are
     * left untouched.
     */
    public void refreshBySkupZboz(Cenik c, SkupZboz skupZboz) {
        if (!c.isIndividCena()) {
            fillCenikSkupinouZbozi(c, skupZboz);
            if (isPrepocetCenotvorbySmysluplny(c)) {
                spoctiCeny(c);
            } else {
                this.refreshTmpPC(c);
            }
        }
    }

    private boolean isPrepocetCenotvorbySmysluplny(Cenik c) {
        // Recalculation needs both a positive base percentage and a positive purchase price:
        // procZakl 20 with nakupCena 0 only refreshes the temporary prices.
        return (c.getProcZakl() > 0) && (c.getNakupCena() > 0);
    }

    public void postValSkladove(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "skladove";
        boolean newSkladove = newPropState.booleanValue();
        // Remembers the choice for new items, then adds or clears the stock cards of an unsaved
        // item.
        setLastSkladove(newSkladove);
        doplnAutomatickeSklady(c, propName);
        fireOkPostValidationResult(propName);
    }

    public void postValTypCenyDphK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typCenyDphK";
        String newTypCenyDphK = newPropState.stringValue();
        refreshByTypCenyDphK(c, newTypCenyDphK);
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypCenyDphK(Cenik c) {
        refreshByTypCenyDphK(c, c.getTypCenyDphK());
    }

    public void refreshByTypCenyDphK(Cenik c, String typCenyDphK) {
        // With the extended price list and usable inputs, recomputes cenaZakl and then cena2 to
        // cena5 with the new price type; otherwise only the temporary prices are refreshed. The
        // quantity prices read the already updated cenaZakl, so the two calls must stay in this
        // order.
        if (getUctoProject().isRozsirenyCenikSupported() && isPrepocetCenotvorbySmysluplny(c)) {
            refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(),
                    c.getProcZakl(), typCenyDphK, c.getTypSzbDphK(), c.getZaokrJakK(),
                    c.getZaokrNaK());
            refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(),
                    c.getTypVypCeny25K(), typCenyDphK, c.getTypSzbDphK(), c.getZaokrJakK(),
                    c.getZaokrNaK());
        } else {
            this.refreshTmpPC(c);
        }
    }

    public void postValTypSzbDphK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typSzbDphK";
        String newTypSzbDphK = newPropState.stringValue();
        refreshByTypSzbDphK(c, newTypSzbDphK);
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypSzbDphK(Cenik c) {
        refreshByTypSzbDphK(c, c.getTypSzbDphK());
    }

    public void refreshByTypSzbDphK(Cenik c, String typSzbDphK) {
        // Same as refreshByTypCenyDphK, but with the new VAT rate type replacing the stored one.
        if (getUctoProject().isRozsirenyCenikSupported() && isPrepocetCenotvorbySmysluplny(c)) {
            refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(),
                    c.getProcZakl(), c.getTypCenyDphK(), typSzbDphK, c.getZaokrJakK(), c
                            .getZaokrNaK());
            refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                    .getTypVypCeny25K(), c.getTypCenyDphK(), typSzbDphK, c.getZaokrJakK(), c
                    .getZaokrNaK());
        } else {
            this.refreshTmpPC(c);
        }
    }

    public void postValTypZasobyK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException, WSDaoException {
        String propName = "typZasobyK";
        String newTypZasobyK = newPropState.stringValue();
        String oldTypZasobyK = oldPropState.stringValue();
        // Remembers the stock type for new items.
        setLastTypZasobyK(newTypZasobyK);
        // When the client cannot be asked questions, fees are removed right away on a switch to
        // the fee type. The usage check below can then revert a switch away from it.
        if (!ApiHelper.isQuestionsSupported() &&
                isClearPoplatky(c, oldTypZasobyK, newTypZasobyK)) {
            deletePoplatky(c);
        }
        boolean isFiredErrorOrWarning = validateCenikIsUsedAsPoplatek(c, oldTypZasobyK, newTypZasobyK, false);
        if (!isFiredErrorOrWarning) {
            fireOkPostValidationResult(propName);
        }
    }

    public void deletePoplatky(Cenik c) {
        c.getPoplatky().clear();
    }

    @Override
    public boolean isClearPoplatky(Cenik c, String oldTypZasobyK, String newTypZasobyK) {
        // True only when the type changes from a non-fee type to typZasoby.poplatek and the item
        // still has fees, for example zbozi to poplatek with two fees. A null c gives false.
        return c != null
                && !isTypZasobyPoplatek(oldTypZasobyK)
                && isTypZasobyPoplatek(newTypZasobyK)
                && !c.getPoplatky().isEmpty();
    }

    private boolean validateCenikIsUsedAsPoplatek(Cenik c, String oldTypZasobyK, String newTypZasobyK, boolean validation)
            throws WSValidationException, WSDaoException {
        // Applies only when the type changes from the fee type to another one, and in that case
        // returns true. If a fee record still refers to this item, the old type is restored and
        // the reported message names the cenikOtec of that fee. The severity depends on whether
        // this is full validation.
        boolean isTypZasobyChangedFromPoplatekToOther = isTypZasobyPoplatek(oldTypZasobyK) && !isTypZasobyPoplatek(newTypZasobyK);
        if (isTypZasobyChangedFromPoplatekToOther) {
            PoplatekBLImpl poplatekBL = (PoplatekBLImpl) getVoBL(UctoFormConstants.CEN_POPLATEK_ID);
            Poplatek poplatekSCenikem = poplatekBL.findFirstPoplatekForCenik(c);
            if (poplatekSCenikem != null) {
                c.setTypZasobyK(oldTypZasobyK);
                String msg = getMessage("cenikPoplatekJePouzit",
                        "Nelze změnit typ zásoby z %p na %p. Poplatek je již použit například na ceníku: %p.",
                        new Object[]{getDialText(oldTypZasobyK), getDialText(newTypZasobyK),
                                WSUtils.getKodOrNull(poplatekSCenikem.getCenikOtec())});
                finishValidation("typZasobyK", msg, validation, validation ? 120 : 110, true);
            }
            return true;
        }
        return false;
    }

    private void doplnAutomatickeSklady(Cenik c, String propName) throws WSValidationException {
        // Acts only on unsaved items. Stock items get cards for the automatic warehouses they lack
        // in the current period, and other items lose all cards. A DAO failure is reported on
        // propName and thrown as a validation exception.
        if (!c.isPersistent()) {
            if (isSkladove(c)) {
                try {
                    UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi();
                    List<Bsp> automatickeSklady = findChybejiciAutomatickeSklady(c);
                    generujAutomatickeSkladoveKarty(c, automatickeSklady, ucetObd);
                } catch (WSDaoException ex) {
                    String message = getMessage("cenikNepodariloSeVygenerovatAutoSkladKarty",
                            "Zboží se nepodařilo vložit na automatické sklady.");
                    firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, message);
                    throw new WSValidationException(propName, message);
                }
            } else {
                Set<SkladKarta> skladKarty = c.getSkladKarty();
                skladKarty.clear();
            }
        }
    }

    /**
     * Public entry point that reports problems under typZasobyK.
     */
    public void doplnAutomatickeSklady(Cenik cenik) throws WSBusinessException {
        doplnAutomatickeSklady(cenik, "typZasobyK");
    }

    /**
     * Returns the automatic warehouses for which the item has no card in the current accounting
     * period. With automatic warehouses A and B and a current card only for A, the result is [B].
     */
    private List<Bsp> findChybejiciAutomatickeSklady(Cenik c) throws WSDaoException {
        List<Bsp> result = new ArrayList<Bsp>();
        BspBLImpl skladBL = (BspBLImpl) getVoBL(UctoFormConstants.SKL_BSP_ID);
        WSFilter filter = eq("automatickySklad", true);
        List<Bsp> sklady = skladBL.readTO(filter);
        UcetniObdobi ucetObd = getUctoProject().getUcetniObdobi();
        Set<SkladKarta> skladKarty = c.getSkladKarty();
        for (Bsp bsp : sklady) {
            SkladKarta skladKarta = null;
            for (SkladKarta skladKarta1 : skladKarty) {
                if (skladKarta1.getSklad().equals(bsp) && skladKarta1.getUcetObdobi().equals(ucetObd)) {
                    skladKarta = skladKarta1;
                    break;
                }
            }
            if (skladKarta == null) {
                result.add(bsp);
            }
        }
        return result;
    }

    /**
     * Creates one card per given warehouse for the given period and adds it to the item's card
     * set.
     */
    private void generujAutomatickeSkladoveKarty(Cenik c, List<Bsp> sklady, UcetniObdobi ucetObd)
            throws WSDaoLocalizedException {
        for (Bsp sklad : sklady) {
            SkladKartaBLImpl skladKartaBL = (SkladKartaBLImpl) getVoBL(UctoFormConstants.SKL_KAR_ID);
            SkladKarta skladKarta = skladKartaBL.createNewSkladKarta(c, sklad, ucetObd);
            c.getSkladKarty().add(skladKarta);
        }
    }

    public void postValIndividCena(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "individCena";
        boolean newIndividCena = newPropState.booleanValue();
        // Turning individual pricing off reapplies the goods-group settings; turning it on keeps
        // the current values.
        if (!newIndividCena) {
            // naplnit podle skupiny zbozi
            fillCenikSkupinouZbozi(c, c.getSkupZboz());
            if (isPrepocetCenotvorbySmysluplny(c)) {
                spoctiCeny(c);
            } else {
                this.refreshTmpPC(c);
            }
        }
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrNaK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrNaK";
        String newZaokrNaK = newPropState.stringValue();
        // Toto by se mělo pozdeji ovlivňovat obecneji podle vyznamu vlastnosti
        // zaokrNa
        refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(), c
                .getProcZakl(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(),
                newZaokrNaK);
        refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(),
                newZaokrNaK);
        fireOkPostValidationResult(propName);
    }

    public void postValZaokrJakK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "zaokrJakK";
        String newZaokrJakK = newPropState.stringValue();
        // Toto by se mělo pozdeji ovlivňovat obecneji podle vyznamu vlastnosti
        // zaokrNa
        refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(), c
                .getProcZakl(), c.getTypCenyDphK(), c.getTypSzbDphK(), newZaokrJakK, c
                .getZaokrNaK());
        refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), newZaokrJakK, c
                .getZaokrNaK());
        fireOkPostValidationResult(propName);
    }

    public void postValTypCenyVychoziK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typCenyVychoziK";
        String newTypCenyVychoziK = newPropState.stringValue();
        refreshByTypCenyVychoziK(c, newTypCenyVychoziK);
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypCenyVychoziK(Cenik c) {
        refreshByTypCenyVychoziK(c, c.getTypCenyVychoziK());
    }

    /**
     * When the current calculation type is not allowed for the new source type, it is replaced by
     * that type's default, and procZakl is zeroed if there is no default. Switching to
     * typCenyVychozi.zaklCena with typVypCeny.prirazka, for example, sets typVypCeny.sleva. Only
     * the base price is recomputed here.
     */
    public void refreshByTypCenyVychoziK(Cenik c, String newTypCenyVychoziK) {
        String oldCenaVypK = c.getTypVypCenyK();
        if (!getPossibleValuesForTypVypoctuK(newTypCenyVychoziK).contains(oldCenaVypK)) {
            // predchozi typ vypoctu je nekompatibilni
            String defaultValueForTypVypoctu = getDefaultValueForTypVypoctu(newTypCenyVychoziK);
            c.setTypVypCenyK(defaultValueForTypVypoctu);
            // Pokud se vyprazdnuje typVypCenyK, vynuluje se i procZakl
            if (defaultValueForTypVypoctu == null) {
                c.setProcZakl(0.0);
            }
        }
        refreshCenaZakl(c, newTypCenyVychoziK, c.getNakupCena(), c.getTypVypCenyK(), c
                .getProcZakl(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK());
    }

    public void postValTypVypCenyK(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "typVypCenyK";
        newPropState.stringValue();
        // zkontroluje procZakl a prepocita zakladni cenu
        postValProcZakl(c, new WSPropertyState(propName, "", c.getProcZakl()),
                new WSPropertyState(propName, "", c.getProcZakl()));
        fireOkPostValidationResult(propName);
    }

    public void refreshByTypVypCenyK(Cenik c) {
        refreshByTypVypCenyK(c, c.getTypVypCenyK());
    }

    public void refreshByTypVypCenyK(Cenik c, String newTypVypCenyK) {
        // Recomputes the base price with the given calculation type in place of the stored one.
        refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), newTypVypCenyK, c
                .getProcZakl(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK());
    }

    public void postValNakupCena(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "nakupCena";
        newPropState.doubleValue();
        double oldNakupCena = oldPropState.doubleValue();
        refreshCenyPodleNakupCena(c, oldNakupCena);
        fireOkPostValidationResult(propName);
    }

    /**
     * Prices are filled in only when both the previous purchase price and the base price were
     * zero. Entering a purchase price on a new item computes its prices, while existing prices are
     * not overwritten.
     */
    public void refreshCenyPodleNakupCena(Cenik c, double oldNakupCena) {
        // Pokud pred zadáním nakupni ceny byly ceny vynulovany, ma meni je
        // dopočítat
        if ((oldNakupCena == 0) && (c.getCenaZakl() == 0)) {
            spoctiCeny(c);
        }
    }

    public void postValProcZakl(Cenik c, WSPropertyState oldPropState, WSPropertyState newPropState)
            throws WSValidationException {
        String propName = "procZakl";
        double newProcZakl = newPropState.doubleValue();
        // The percentage is checked against the current calculation type before the base price is
        // recomputed with it.
        validateProcento(c.getTypVypCenyK(), newProcZakl, propName,
                WSValidationConstants.ValidationType.POST_VALIDATION);
        refreshCenaZakl(c, c.getTypCenyVychoziK(), c.getNakupCena(), c.getTypVypCenyK(),
                newProcZakl, c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c.getZaokrNaK());
        fireOkPostValidationResult(propName);
    }

    private void validateProcento(String typVypoctu, double procZakl, String propertyName,
            WSValidationConstants.ValidationType validationType) throws WSValidationException {
        validateProcento(typVypoctu, procZakl, propertyName, validationType, this);
    }

    private void validateAllProcenta(Cenik cenik) throws WSValidationException {
        validateAllProcenta(cenik, this);
    }

    /**
     * Checks procZakl against typVypCenyK and procento2 to procento5 against typVypCeny25K,
     * stopping at the first value out of range.
     */
    public static void validateAllProcenta(WSValueObject vo, WSValueObjectBLImpl bl) throws WSValidationException {
        validateProcento((String) vo.getValue("typVypCenyK"), (Double) vo.getValue("procZakl"),
                "procZakl", WSValidationConstants.ValidationType.VALIDATION, bl);
        String typCeny25 = (String) vo.getValue("typVypCeny25K");
        validateProcento(typCeny25, (Double) vo.getValue("procento2"), "procento2",
                WSValidationConstants.ValidationType.VALIDATION, bl);
        validateProcento(typCeny25, (Double) vo.getValue("procento3"), "procento3",
                WSValidationConstants.ValidationType.VALIDATION, bl);
        validateProcento(typCeny25, (Double) vo.getValue("procento4"), "procento4",
                WSValidationConstants.ValidationType.VALIDATION, bl);
        validateProcento(typCeny25, (Double) vo.getValue("procento5"), "procento5",
                WSValidationConstants.ValidationType.VALIDATION, bl);
    }

    public static void validateProcento(String typVypoctu, double procZakl, String propertyName,
            WSValidationConstants.ValidationType validationType, WSValueObjectBLImpl bl) throws WSValidationException {
        // Only the margin and rebate types are limited: MARZE_MAX or more is an error, so 100
        // fails and 99.99 passes, while a surcharge of 150 is allowed. The error is fired and
        // thrown through the given BL.
        if (Arrays.asList("typVypCeny.marze", "typVypCeny.rabat").contains(typVypoctu)
                && (procZakl >= MARZE_MAX)) {
            String message =
                    bl.getMessage("validace.maxValueLess",
                            "Hodnota pole '%p' musí být menší než %p.",
                            new Object[]{bl.getPropertyTitle(propertyName), WSFormatUtil
                                    .format(MARZE_MAX)});
            bl.fireAndThrowError(propertyName, message, validationType);
        }
    }

    public void postValCenaZakl(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "cenaZakl";
        double newCenaZakl = newPropState.doubleValue();
        // I pro cenový propočet je nutno spočítat cenu bez Dph a s DPH
        refreshTmpPC(c, newCenaZakl);
        refreshCeny25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), newCenaZakl, c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK());
        fireOkPostValidationResult(propName);
    }

    public void postValCenaZaklBezDphTmp(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        // A net-price edit is converted and applied only when the stored base price is gross;
        // otherwise it is just accepted.
        if (isCenaZaklVcDph(c)) {
            applyCenaZakl("cenaZaklBezDphTmp", c, newPropState.doubleValue(), false);
        } else {
            fireOkPostValidationResult("cenaZaklBezDphTmp");
        }
    }

    public void postValCenaZaklVcDphTmp(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        // A gross-price edit is converted and applied only when the stored base price is net;
        // otherwise it is just accepted.
        if (!isCenaZaklVcDph(c)) {
            applyCenaZakl("cenaZaklVcDphTmp", c, newPropState.doubleValue(), true);
        } else {
            fireOkPostValidationResult("cenaZaklVcDphTmp");
        }
    }

    public void postValCenaZaklBezDph(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        applyCenaZakl("cenaZaklBezDph", c, newPropState.doubleValue(), false);
    }

    public void postValCenaZaklVcDph(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        applyCenaZakl("cenaZaklVcDph", c, newPropState.doubleValue(), true);
    }

    /**
     * Stores vstup as cenaZakl, converting it when its VAT basis differs from the item's price
     * type. A gross input for a typCeny.bezDph item goes through calcCastkaBezDph, a net input for
     * a typCeny.sDph item goes through calcCastkaVcDph, and matching bases are stored unchanged.
     * postValidate on cenaZakl then updates the dependent prices.
     */
    public void applyCenaZakl(String propName, Cenik c, double vstup, boolean vstupVcDph)
            throws WSValidationException {
        double oldCenaZakl = c.getCenaZakl();
        double newCenaZakl;
        if (vstupVcDph == isCenaZaklVcDph(c)) {
            newCenaZakl = vstup;
        } else if (vstupVcDph) {
            newCenaZakl = calcCastkaBezDph(vstup, c.getTypSzbDphK(), "typCeny.sDph");
        } else {
            newCenaZakl = calcCastkaVcDph(vstup, c.getTypSzbDphK());
        }
        c.setCenaZakl(newCenaZakl);
        postValidate("cenaZakl", oldCenaZakl, newCenaZakl, c);
        fireOkPostValidationResult(propName);
    }

    public boolean isCenaZaklVcDph(Cenik c) {
        // Both typCeny.sDph and typCeny.sDphKoef mean the base price includes VAT.
        return "typCeny.sDph".equals(c.getTypCenyDphK())
                || "typCeny.sDphKoef".equals(c.getTypCenyDphK());
    }

    public void postValTypCenyVychozi25K(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        // Pri změně se provede přepočet dalších jednotek
        String propName = "typCenyVychozi25K";
        String newTypCenyVychozi25K = newPropState.stringValue();
        String oldCenaVyp25K = c.getTypVypCeny25K();
        // Works like refreshByTypCenyVychoziK but for quantity prices: an incompatible calculation
        // type is replaced by the default. Without a default, all four percentages are zeroed
        // before cena2 to cena5 are recomputed.
        if (!getPossibleValuesForTypVypoctuK(newTypCenyVychozi25K).contains(oldCenaVyp25K)) {
            // predchozi typ vypoctu je nekompatibilni
            String defaultValueForTypVypoctu = getDefaultValueForTypVypoctu(newTypCenyVychozi25K);
            c.setTypVypCeny25K(defaultValueForTypVypoctu);
            if (defaultValueForTypVypoctu == null) {
                c.setProcento2(0);
                c.setProcento3(0);
                c.setProcento4(0);
                c.setProcento5(0);
            }
        }
        refreshCeny25(c, newTypCenyVychozi25K, c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK());
        fireOkPostValidationResult(propName);
    }

    /**
     * nakCena allows margin, surcharge and rebate, and zaklCena allows only discount. Any other or
     * null type allows nothing, so its default is null.
     */
    public static List<String> getPossibleValuesForTypVypoctuK(String typCeny) {
        if ("typCenyVychozi.nakCena".equals(typCeny)) {
            return Arrays.asList("typVypCeny.marze", "typVypCeny.prirazka", "typVypCeny.rabat");
        } else if ("typCenyVychozi.zaklCena".equals(typCeny)) {
            return Arrays.asList("typVypCeny.sleva");
        }
        return Collections.emptyList();
    }

    public static String getDefaultValueForTypVypoctu(String typCeny) {
        if ("typCenyVychozi.nakCena".equals(typCeny)) {
            return "typVypCeny.prirazka";
        } else if ("typCenyVychozi.zaklCena".equals(typCeny)) {
            return "typVypCeny.sleva";
        }
        return null;
    }

    public void postValTypVypCeny25K(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        // Pri změně se provede přepočet dalších jednotek
        String propName = "typVypCeny25K";
        newPropState.stringValue();
        // Post-validates procento2 to procento5 with unchanged values, so each is checked against
        // the new type and its price is recomputed.
        postValidate("procento2", c.getProcento2(), c.getProcento2(), c);
        postValidate("procento3", c.getProcento3(), c.getProcento3(), c);
        postValidate("procento4", c.getProcento4(), c.getProcento4(), c);
        postValidate("procento5", c.getProcento5(), c.getProcento5(), c);
        fireOkPostValidationResult(propName);
    }

    /**
     * Passes the four limits with their property names to the general check; postvalLimMnozId
     * tells which one was just edited.
     */
    private void checkLimMnoz25(int postvalLimMnozId,
                                double lm2, double lm3, double lm4, double lm5) throws WSValidationException {
        double[] lmAr = {lm2,
                lm3,
                lm4,
                lm5};
        String[] lmPropNamesAr = {"limMnoz2", "limMnoz3", "limMnoz4", "limMnoz5"};
        checkLimMnoz25(postvalLimMnozId, lmAr, lmPropNamesAr);
    }

    public void postValLimMnoz2(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "limMnoz2";
        double newLimMnoz2 = newPropState.doubleValue();
        // A zero limit is accepted without checking it against the others.
        if (newLimMnoz2 != 0) {
            checkLimMnoz25(2, newLimMnoz2, c.getLimMnoz3(), c.getLimMnoz4(), c.getLimMnoz5());
        }
        fireOkPostValidationResult(propName);
    }

    public void postValLimMnoz3(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "limMnoz3";
        double newLimMnoz3 = newPropState.doubleValue();
        // Checks the new limMnoz3 against the stored other limits, unless it is zero.
        if (newLimMnoz3 != 0) {
            checkLimMnoz25(3, c.getLimMnoz2(), newLimMnoz3, c.getLimMnoz4(), c.getLimMnoz5());
        }
        fireOkPostValidationResult(propName);
    }

    public void postValLimMnoz4(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "limMnoz4";
        double newLimMnoz4 = newPropState.doubleValue();
        // Checks the new limMnoz4 against the stored other limits, unless it is zero.
        if (newLimMnoz4 != 0) {
            checkLimMnoz25(4, c.getLimMnoz2(), c.getLimMnoz3(), newLimMnoz4, c.getLimMnoz5());
        }
        fireOkPostValidationResult(propName);
    }

    public void postValLimMnoz5(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "limMnoz5";
        double newLimMnoz5 = newPropState.doubleValue();
        // Checks the new limMnoz5 against the stored other limits, unless it is zero.
        if (newLimMnoz5 != 0) {
            checkLimMnoz25(5, c.getLimMnoz2(), c.getLimMnoz3(), c.getLimMnoz4(), newLimMnoz5);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValProcento2(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "procento2";
        double newProcento2 = newPropState.doubleValue();
        validateProcento(c.getTypVypCeny25K(), newProcento2, "procento2",
                WSValidationConstants.ValidationType.POST_VALIDATION);
        refreshCena25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK(), 2, c.getLimMnoz2(), newProcento2);
        // After cena2 is recomputed, a stored procento2 that differs from the entered value
        // triggers the rounding warning instead of OK.
        if (newProcento2 != c.getProcento2()) {
            String errMsg = getMessage("cenikVlivZaokrouhleni",
                    "Vlivem zaokrouhlení bylo upraveno procento na správnou hodnotu.");
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, errMsg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValProcento3(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "procento3";
        double newProcento3 = newPropState.doubleValue();
        validateProcento(c.getTypVypCeny25K(), newProcento3, propName,
                WSValidationConstants.ValidationType.POST_VALIDATION);
        refreshCena25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK(), 3, c.getLimMnoz3(), newProcento3);
        // Same rounding comparison as for procento2, applied to procento3 after cena3 is
        // recomputed.
        if (newProcento3 != c.getProcento3()) {
            String errMsg = getMessage("cenikVlivZaokrouhleni",
                    "Vlivem zaokrouhlení bylo upraveno procento na správnou hodnotu.");
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, errMsg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValProcento4(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "procento4";
        double newProcento4 = newPropState.doubleValue();
        validateProcento(c.getTypVypCeny25K(), newProcento4, propName,
                WSValidationConstants.ValidationType.POST_VALIDATION);
        refreshCena25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK(), 4, c.getLimMnoz4(), newProcento4);
        // Same rounding comparison, applied to procento4 after cena4 is recomputed.
        if (newProcento4 != c.getProcento4()) {
            String errMsg = getMessage("cenikVlivZaokrouhleni",
                    "Vlivem zaokrouhlení bylo upraveno procento na správnou hodnotu.");
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, errMsg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValProcento5(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "procento5";
        double newProcento5 = newPropState.doubleValue();
        validateProcento(c.getTypVypCeny25K(), newProcento5, propName,
                WSValidationConstants.ValidationType.POST_VALIDATION);
        refreshCena25(c, c.getTypCenyVychozi25K(), c.getNakupCena(), c.getCenaZakl(), c
                .getTypVypCeny25K(), c.getTypCenyDphK(), c.getTypSzbDphK(), c.getZaokrJakK(), c
                .getZaokrNaK(), 5, c.getLimMnoz5(), newProcento5);
        // Same rounding comparison, applied to procento5 after cena5 is recomputed.
        if (newProcento5 != c.getProcento5()) {
            String errMsg = getMessage("cenikVlivZaokrouhleni",
                    "Vlivem zaokrouhlení bylo upraveno procento na správnou hodnotu.");
            firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, errMsg);
        } else {
            fireOkPostValidationResult(propName);
        }
    }

    public void postValNazev(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        String propName = "nazev";
        String nazev = (String) newPropState.getValue();
        // When the item has no code yet, one is derived from the name within the kod maximum
        // length, made unique in this BL, and then post-validated like a typed code.
        if (WSValidationUtil.isBlank(c.getKod()) && !WSValidationUtil.isBlank(nazev)) {
            int kodMaxLen = getValidationSetting("kod").getMaxLength();
            String newKod =
                    new WSKodUtil(AdresarBLImpl.createKodFromNazev(nazev, kodMaxLen), kodMaxLen)
                            .getUniqueKod(this);
            String oldKod = c.getKod();
            c.setKod(newKod);
            postValidate("kod", oldKod, newKod, c);
        }
        fireOkPostValidationResult(propName);
    }

    public void postValEvidVyrCis(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) {
        // Turning off serial-number tracking also turns off unique serial numbers.
        if (!c.isEvidVyrCis()) {
            c.setUnikVyrCis(false);
        }
    }

    @Override
    public void postValKod(Cenik c, WSPropertyState oldPropState,
            WSPropertyState newPropState) throws WSValidationException {
        // A code edited by hand is no longer treated as sequence-generated, so the normal
        // duplicate check applies to it again.
        c.setKodGenerated(false);
        super.postValKod(c, oldPropState, newPropState);
    }

    /**
     * Reports a failed EAN lookup; the message is built on every call from the localized title and
     * the EAN.
     */
    public static class CenikNotFoundException extends WSBusinessException {

        private String eanCode;

        public CenikNotFoundException(String eanCode) {
            this.eanCode = eanCode;
        }

        public CenikNotFoundException(String eanCode, Throwable cause) {
            super(cause);
            this.eanCode = eanCode;
        }

        @Override
        public String getLocalizedMessage() {
            return constructMessage();
        }

        @Override
        public String getMessage() {
            return constructMessage();
        }

        private String constructMessage() {
            return WSConfig.getMessageTitle("cenikNelzePodleEanNajit",
                    "Nepodařilo se najít položku s EAN kódem %p.", new Object[]{eanCode});
        }
    }

    @Override
    public WSReportAdapter<Cenik> createReportAdapter() {
        return new CenikReportAdapterImpl(this);
    }

    /**
     * Copies the bill of materials from zdroj to cil with the copykusovniky procedure and returns
     * its numeric result.
     */
    public int copyKusovnik(Cenik zdroj, Cenik cil) throws WSDaoException {
        return volejProceduru("copykusovniky", zdroj.getId(), cil.getId());
    }

    public int deleteKusovnik(Cenik zdroj) throws WSDaoException {
        return volejProceduru("deletekusovniky", zdroj.getId());
    }

    /**
     * Copies the set definition from zdroj to cil with the copysadu procedure and returns its
     * numeric result.
     */
    public int copySadu(Cenik zdroj, Cenik cil) throws WSDaoException {
        return volejProceduru("copysadu", zdroj.getId(), cil.getId());
    }

    public int deleteSadu(Cenik zdroj) throws WSDaoException {
        return volejProceduru("deletesadu", zdroj.getId());
    }

    /**
     * Runs the procedure inside a transaction task and returns its first result as an int. An
     * empty result or a non-numeric first value raises WSDaoException.
     */
    private int volejProceduru(final String procedureName, final Integer... args)
            throws WSDaoException {
        return doTask(new WSTransactionTask<Integer>() {

            @Override
            public Integer execute() throws WSDaoException {
                List resultList = getDao().callStoredProcedure(procedureName, args);
                Object result = resultList.isEmpty() ? null : resultList.get(0);
                if (result instanceof Number) {
                    return ((Number) result).intValue();
                }
                throw new WSDaoException("DB procedura nevrátila číselný výsledek");
            }
        });
    }

    public String getLastTypZasobyK() {
        // On first use, GUI projects read the stored value; the value then passes through the
        // setter, which marks it as initialized. Non-GUI projects start with null.
        if (!bLastTypZasobyKInitialized) {
            String typPolozkyK = null;
            if (isGuiProject()) {
                WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
                typPolozkyK = settingHelper.getValueString(PRESELECTED_TYP_ZASOBY_KEY);
            }
            setLastTypZasobyK(typPolozkyK);
        }
        return lastTypZasobyK;
    }

    /**
     * In GUI projects the value is also saved as a database setting, so later instances preselect
     * it.
     */
    public void setLastTypZasobyK(String lastTypZasobyK) {
        this.lastTypZasobyK = lastTypZasobyK;
        if (isGuiProject()) {
            WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
            settingHelper.putValue(PRESELECTED_TYP_ZASOBY_KEY, lastTypZasobyK);
        }
        if (!bLastTypZasobyKInitialized) {
            bLastTypZasobyKInitialized = true;
        }
    }

    public Boolean getLastSkladove() {
        // Loaded lazily like the stock-type preference; non-GUI projects start with null.
        if (!bLastSkladoveInitialized) {
            Boolean skladove = null;
            if (isGuiProject()) {
                WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
                skladove = settingHelper.getValueBooleanObj(PRESELECTED_SKLADOVE_KEY);
            }
            setLastSkladove(skladove);
        }
        return lastSkladove;
    }

    /**
     * In GUI projects the flag is also saved as a database setting.
     */
    public void setLastSkladove(Boolean lastSkladove) {
        this.lastSkladove = lastSkladove;
        if (isGuiProject()) {
            WSDbSettingHelper settingHelper = getProject().getDbSettingHelper();
            settingHelper.putValue(PRESELECTED_SKLADOVE_KEY, lastSkladove);
        }
        if (!bLastSkladoveInitialized) {
            bLastSkladoveInitialized = true;
        }
    }

    @Override
    public boolean isPropertyChangePossible(Cenik cenik, String propertyName, Object newPropertyValue) {
        // The skladove flag has its own rule; every other property goes to the superclass.
        if ("skladove".equals(propertyName)) {
            return isPropertySkladoveChangePossible(cenik);
        }
        return super.isPropertyChangePossible(cenik, propertyName, newPropertyValue);
    }

    public boolean isPropertySkladoveChangePossible(CenikAbstract cenik) {
        // Stock status may change only for unsaved items or for items with no stock cards.
        return cenik.isTransient() || WSUtils.isNullOrEmpty(cenik.getSkladKarty());
    }

    @Override
    public boolean isCenikPoplatek(CenikAbstract cenik) {
        // A null item is never a fee.
        return cenik != null && isTypZasobyPoplatek(cenik.getTypZasobyK());
    }

    @Override
    public boolean isTypZasobyPoplatek(String typZasobyK) {
        return "typZasoby.poplatek".equals(typZasobyK);
    }

    @Override
    public Map<String, Integer> getMapuEvidenciAPocetPouzitiCiselniku(Cenik cenik) throws WSDaoException {
        Map<String, Integer> map = new HashMap<>();

        PolDoklBLImpl polDoklBL = (PolDoklBLImpl) getVoBL(UctoFormConstants.FAV_POL_ID);
        WSFilter filter = eq("cenik", cenik.getId());
        int useCount = polDoklBL.readRowCount(filter);
        if (useCount > 0) {
            map.put(polDoklBL.getFormInfo().getTitle(), useCount);
        }
        polDoklBL = (PolDoklBLImpl) getVoBL(UctoFormConstants.FAP_POL_ID);
        useCount = polDoklBL.readRowCount(filter);
        if (useCount > 0) {
            map.put(polDoklBL.getFormInfo().getTitle(), useCount);
        }
        polDoklBL = (PolDoklBLImpl) getVoBL(UctoFormConstants.SKL_POL_ID);
        useCount = polDoklBL.readRowCount(filter);
        if (useCount > 0) {
            map.put(polDoklBL.getFormInfo().getTitle(), useCount);
        }
        polDoklBL = (PolDoklBLImpl) getVoBL(UctoFormConstants.POK_POL_ID);
        useCount = polDoklBL.readRowCount(filter);
        if (useCount > 0) {
            map.put(polDoklBL.getFormInfo().getTitle(), useCount);
        }
        return map;
    }

}
