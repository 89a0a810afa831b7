package cz.talretro.service.dok.impl;

import cz.talretro.api.EvidenceType;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSStatusSupport;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.UctoProject;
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
    private String lastTypCenyDphK;
    private String lastTypSzbDphK;
    private String lastSklad;
    private boolean bLastTypPolozkyInitialized;
    private boolean bCalcCenaMjFromSumyProcessing;
    public boolean bNacitejCenuMjNakup = true;
    private boolean bFiredWarningCenaMjValResult;
    private boolean bNacitejSklady = true;
    private boolean bRefreshujVyrobniCisla = true;
    private boolean bIgnoreRefreshBaleniPocet;
    private boolean bInputShoraDolu = false;
    private double lastSumCelkem = 0.0;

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
        	DanovaEvidenceBLImpl danovaEvidenceBl = (DanovaEvidenceBLImpl) this.getVoBL(24030);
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
}
