/*
 * Business logic for the company settings record (Nastaveni), which can exist as several rows,
 * each valid from its own platiOdData, with at most one undated row acting as the first settings.
 * It decides which properties are visible, editable or licence-restricted, and fills defaults for
 * a new record by looking up document types, accounts and sequences by code through other BL
 * instances. It reads the settings valid at a date by ordering rows by platiOdData descending.
 * Saves run inside beginTransaction/endTransaction and can push changed values into later-dated
 * rows through NastaveniDao. Post-validation handlers react to single property edits, while
 * validate checks the whole record before it is stored.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.api.ApiHelper;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.WSStaleStateException;
import cz.talretro.dao.nast.NastaveniDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSProjectionOrder;
import cz.talretro.dao.query.WSProjections;
import cz.talretro.service.PeppolIdValidator;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationConstants.ValidationType;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cs.impl.CsFirmaHelper;
import cz.talretro.service.dok.impl.TypDoklBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.nast.impl.hist.NacitacHistorie;
import cz.talretro.service.nast.impl.hist.ZmenaNastaveni;
import cz.talretro.service.ucto.impl.TypUcOpBLImpl;
import cz.talretro.service.ucto.impl.UcetBLImpl;
import cz.talretro.service.vyk.eet.EetHelper;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrilohaBLImpl;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.jdbc.JdbcTemplate;
import cz.talretro.util.jdbc.Parameter;
import cz.talretro.util.jdbc.Parameters;
import cz.talretro.vo.DatabaseInfo;
import cz.talretro.vo.WSLokCiselnik;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.Region;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.nast.NastaveniReadOnly;
import cz.talretro.vo.nast.SequenceDefinition;
import cz.talretro.vo.nast.UcetniObdobi;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.w.Priloha;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Works through the UctoBLImpl base class with Nastaveni as the value-object class; nearly every
 * decision reads the current project via getProject() or getUctoProject(), so results depend on
 * the legislation, licence and parameters of the company that is open.
 */
public class NastaveniBLImpl extends UctoBLImpl<Nastaveni> {

        /**
         * Shared logger; only the debug traces in createWithoutSave, initNastaveniDefaults and
         * readAktualniNastaveniFirmy write to it.
         */
        private static final Logger LOG = LoggerFactory.getLogger(NastaveniBLImpl.class);
        /**
         * Passed to the base constructor so the generic BL code knows which value-object class it
         * handles.
         */
        private static final Class<Nastaveni> VO_CLAZZ = Nastaveni.class;

        /**
         * Representative codes accepted by postValZastupceKod when zastupceTypK is
         * "zastupceTyp.fo"; "1", "4b" and "7a" pass, while "4c" is rejected because it appears
         * only in the PO set.
         */
        private static final Set<String> ZASTUPCE_FO_KOD = Stream.of(
                "1", "2", "3", "4a", "4b", "5a", "5b", "6a", "6b", "7a", "7b")
                .collect(Collectors.toSet());

        /**
         * Representative codes accepted by postValZastupceKod when zastupceTypK is
         * "zastupceTyp.po"; this set has no "1" and no "4b" but adds "4c", so the same code can
         * pass for one representative type and fail for the other.
         */
        private static final Set<String> ZASTUPCE_PO_KOD = Stream.of(
                "2", "3", "4a", "4c", "5a", "5b", "6a", "6b", "7a", "7b")
                .collect(Collectors.toSet());

        /**
         * Pevně daná id formulářů pro vazební vlastnosti nastavení.
         */
        private static final Map<String, Integer> HARD_FORM_ID_FOR_FK_PROP_NAME = new HashMap<>();

        static {
                // Keys must match the property names of Nastaveni exactly, because
                // getFkPropertyFormId looks them up by the raw property name; several properties
                // point to the same form id, as the four state properties do here.
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("stat", 20004);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("statPostovniAdresy", 20004);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("statFakturacniAdresy", 20004);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("statLegislativa", 20004);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("typOrganizace", 3101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mena", 20005);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("menaDual", 20005);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdBanPrijem", 13001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdBanVydej", 13001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdKurzovyRozdilVynos", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdKurzovyRozdilNaklad", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdZbytekVynos", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdZbytekNaklad", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdFavZalohovyDanDokl", 8001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdFapZalohovyDanDokl", 11001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdFapEdi", 11001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdEpGeneracePokladnichDokl", 14001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdEpGeneraceVydejekZeSkladu", 14001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodFav", 8001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodFavZal", 8001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodFap", 11001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodSklPri", 7001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodSklVyd", 7001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodNav", 15201);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodObp", 15501);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodObpEdi", 15501);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodPpv", 15401);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodNap", 15101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdObchodObv", 15601);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdSklEdi", 7001);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavSoc", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTuoZavSocZam", 20134);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTuoZavSocFir", 20134);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdAdrSocPoj", 4023);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavZdrav", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTuoZavZdrZam", 20134);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTuoZavZdrFir", 20134);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdAdrDan", 4024);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavDanZal", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdBanDanZal", 4005);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavDanSra", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdBanDanSra", 4005);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavDanRez", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdBanDanRez", 4005);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavZaloha", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavSrazka", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdZavDobirka", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdIntHruba", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdIntNahrad", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdIntCestDoLim", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("mzdTdIntStravPausDoLim", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdOsUpravaPrijem", 8101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdOsUpravaVydej", 11101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdSkontoZisk", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdSkontoZtrata", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("tdPocatecniStavUctu", 2101);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("seqDefCustomer", 30074);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("seqDefSupplier", 30074);
                HARD_FORM_ID_FOR_FK_PROP_NAME.put("seqDefProduct", 30074);
        }

        /**
         * Hands the value-object class and the session manager to the base class, which owns the
         * DAO, transactions and validation machinery that the methods below use.
         */
        public NastaveniBLImpl(WSSessionManager sessionManager) {
                super(VO_CLAZZ, sessionManager);
        }

        /**
         * Returns a settings-specific accessor bound to this BL instance instead of the generic
         * one from the base class.
         */
        @Override
        public NastaveniAccessor createAccessor() {
                return new NastaveniAccessor(this);
        }

        /**
         * A fixed entry in HARD_FORM_ID_FOR_FK_PROP_NAME wins; only names absent from that map
         * fall back to the base lookup, which may throw IllegalArgumentException for an unknown
         * property.
         */
        @Override
        public int getFkPropertyFormId(String fkPropName) throws IllegalArgumentException {
                Integer hardFormId = HARD_FORM_ID_FOR_FK_PROP_NAME.get(fkPropName);
                if (hardFormId != null) {
                        return hardFormId;
                }
                return super.getFkPropertyFormId(fkPropName);
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected void initPropertiesActivityState() {
                // The base class sets its states first; each putPropertiesActivityState call below
                // takes name/boolean pairs and sets the activity of those properties on top of it.
                super.initPropertiesActivityState();
                // vatId stays active only under Slovak legislation; the UctoProject instanceof
                // check keeps getUctoProject() from being called on a project of another type.
                if (getProject() instanceof UctoProject
                        && !"SK".equals(getUctoProject().getStatLegislativaKod())) {
                        Object[] PROPERTIES_ACCESSIBILITY = { "vatId", false };
                        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
                }
                // Under Slovak legislation the peppolId pair is switched off instead, so for an
                // UctoProject exactly one of vatId or the peppol properties is disabled by these
                // two blocks.
                if (getProject() instanceof UctoProject
                        && "SK".equals(getUctoProject().getStatLegislativaKod())) {
                        putPropertiesActivityState(new Object[] { "peppolId", false, "peppolIdScheme", false });
                }
                // The feature-dependent block runs only once read-only settings exist; for a
                // company being created without them these properties keep whatever state the base
                // class gave them.
                if (getProject() instanceof UctoProject && getUctoProject().getNastaveniReadOnly() != null) {
                        boolean actualTaxationSupported = getUctoProject().isActualTaxationSupported();
                        // Skonto needs both a licence id and the skonto feature; a project without
                        // a licence id disables the skonto properties even if isSkontoSupported
                        // would answer true.
                        boolean skontoSupported = (getProject().getLicenseId() != null) && getProject().isSkontoSupported();
                        boolean isPoSplatnostiSupported = getUctoProject().isPoSplatnostiSupported();
                        // taxTdDanPohl is always made inactive here, while taxTdDanZav follows
                        // isPoSplatnostiSupported.
                        Object[] PROPERTIES_ACCESSIBILITY = { "tdOsUpravaPrijem", actualTaxationSupported,
                                "tdOsUpravaVydej", actualTaxationSupported,
                                "skontoExtraDays", skontoSupported,
                                "tdSkontoZtrata", skontoSupported,
                                "tdSkontoZisk", skontoSupported,
                                "taxTdDanPohl", false,
                                "taxTdDanZav", isPoSplatnostiSupported };
                        putPropertiesActivityState(PROPERTIES_ACCESSIBILITY);
                }
                // Opening-balance properties are active only for DACH legislation, while
                // Czech-style address and registry fields (cisOr, nace, podpisPrik and others) are
                // active only outside it, so each legislation sees one of the two groups.
                boolean isDach = getProject().isDachLegislativa();
                // legislativa DACH ma specificke nastaveni
                putPropertiesActivityState(new Object[] { "tdPocatecniStavUctu", isDach });
                putPropertiesActivityState(new Object[] { "ucetPocStavDluznik", isDach });
                putPropertiesActivityState(new Object[] { "ucetPocStavRozvaha", isDach });
                putPropertiesActivityState(new Object[] { "ucetPocStavVeritel", isDach });
                // Customer and supplier sequences share one feature flag, while the product
                // sequence has its own; validateSequences checks the same flags, so an inactive
                // property is never required.
                putPropertiesActivityState(new Object[] { "seqDefCustomer", getProject().isCustomerSupplierNumbersSupported() });
                putPropertiesActivityState(new Object[] { "seqDefSupplier", getProject().isCustomerSupplierNumbersSupported() });
                putPropertiesActivityState(new Object[] { "seqDefProduct", getProject().isProductAutoNumbersSupported() });
                putPropertiesActivityState(new Object[] { "cisOr", !isDach });
                putPropertiesActivityState(new Object[] { "faCisOr", !isDach });
                putPropertiesActivityState(new Object[] { "postCisOr", !isDach });
                putPropertiesActivityState(new Object[] { "pravFormaPodnik", !isDach });
                putPropertiesActivityState(new Object[] { "nace", !isDach });
                putPropertiesActivityState(new Object[] { "cinnost", !isDach });
                putPropertiesActivityState(new Object[] { "podpisPrik", !isDach });
                // zapnuto pouze pro API v2/v3
                boolean isFlexiApp = ApiHelper.isV3() || ApiHelper.isV2();
                putPropertiesActivityState(new Object[] {"nastaveniFlexiApp",  isFlexiApp});
                // Švýcarsko - není IČO ani zástupce
                boolean isNotSwiss = !getProject().isSvycarskaLegislativa();
                putPropertiesActivityState(new Object[] { "ic", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupceTypK", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupceKod", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupceNazev", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupceIc", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupcePrijmeni", isNotSwiss });
                putPropertiesActivityState(new Object[] { "zastupceJmeno", isNotSwiss });
                putPropertiesActivityState(new Object[]{"zastupceDatNar", isNotSwiss});
                putPropertiesActivityState(new Object[] { "zastupceEvCislo", isNotSwiss });
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Set<String> createDefaultLicenseRestrictedProperties() {
                // The base set is extended in place; because it is a Set, a property added by more
                // than one condition (for example rezervovatZapor by both the warehouse and
                // reservation checks) appears only once.
                Set<String> restrictions = super.createDefaultLicenseRestrictedProperties();
                if (!getUctoProject().isEfakturaceSupported()) {
                        Collections.addAll(restrictions, "peppolId", "peppolIdScheme");
                }
                if (!getUctoProject().isPodvojUctoSupported()) {
                        Collections.addAll(restrictions, "tdKurzovyRozdilVynos", "tdKurzovyRozdilNaklad",
                                "tdZbytekVynos", "tdZbytekNaklad", "ucetZaokrVynos", "ucetZaokrNaklad");
                }
                // Advance-invoice document types, due days and document-type choice defaults are
                // hidden only when neither double-entry bookkeeping nor tax records are supported.
                if (!getUctoProject().isPodvojUctoSupported() && !getUctoProject().isDanEvidSupported()) {
                        Collections.addAll(restrictions, "tdFavZalohovyDanDokl", "tdFapZalohovyDanDokl", "splatDny",
                                "doplnText", "avTranKod", "avSmerKod", "jakyTypFavK", "tdEpGeneracePokladnichDokl",
                                "jakyTypIntK", "jakyTypPhlK", "jakyTypZavK");
                }
                boolean skladAccess = getUctoProject().isSkladSupported();
                if (!skladAccess) {
                        Collections.addAll(restrictions,
                                "sklGenerovatPozadavky", "sklFifo", "sklUcto", "tdObchodSklPri", "tdObchodSklVyd",
                                "rezimRezervaciK", "rezervovatZapor", "tdEpGeneraceVydejekZeSkladu",
                                "sklAktualNakupCena", "jakyTypSklK");
                }
                // podpisPrik stays available when either the FAP or the ZAV module is accessible;
                // it is restricted only when both are missing.
                boolean hasPodpisPrikazuAccess = getUctoProject().hasModulAccess("FAP") || getUctoProject().hasModulAccess("ZAV");
                if (!hasPodpisPrikazuAccess) {
                        restrictions.add("podpisPrik");
                }
                // Trade properties hinge on read privilege for the OBP document form rather than
                // on a licence flag, so two users of one company can get different restriction
                // sets.
                boolean obchodAccess = getProject().hasReadPrivilege(UctoFormConstants.OBP_DOKL_ID);
                if (!obchodAccess) {
                        Collections.addAll(restrictions,
                                "splatDnyNakup", "jakyTypFapK", "jakyTypPpvK", "jakyTypPppK", "jakyTypNapK",
                                "jakyTypNavK", "jakyTypObvK", "jakyTypObpK", "tdObchodFap", "tdObchodSklPri",
                                "tdObchodObv", "tdObchodPpv", "tdObchodNav", "tdObchodNap", "tdObchodObp");
                }
                boolean mzdyAccess = getUctoProject().isMzdySupported();
                if (!mzdyAccess) {
                        Collections.addAll(restrictions,
                                "mzdTdZavSoc", "mzdTuoZavSocZam", "mzdTuoZavSocFir", "mzdAdrSocPoj",
                                "mzdTdZavZdrav", "mzdTuoZavZdrZam", "mzdTuoZavZdrFir", "mzdAdrDan", "mzdTdZavDanZal",
                                "mzdBanDanZal", "mzdTdZavDanSra", "mzdBanDanSra", "mzdTdZavDanRez", "mzdBanDanRez",
                                "mzdSmenyHodinDenne", "mzdSmenyDnuTydne", "mzdSmenyPocPracDoby", "mzdSmenySvatkyPrum",
                                "mzdNemocProplatAuto", "mzdNemocProplatVarov", "mzdDnuDovolAbs", "mzdPenzPrip",
                                "mzdPenzPripProc", "mzdPromilePovPojisteni", "mzdTdZavZaloha", "mzdTdZavSrazka",
                                "mzdTdZavDobirka", "mzdTdIntHruba", "mzdTdIntNahrad", "mzdTdIntCestDoLim",
                                "mzdTdIntStravPausDoLim", "mzdSplatSocPoj", "mzdSplatZdravPoj", "mzdSplatDobirka",
                                "mzdSplatDanZal", "mzdSplatDanSra", "mzdSplatDanRez", "mzdRefundNahrNemoc",
                                "mzdTydenPracDobaK", "mzdKratitDovolAbs", "mzdProcentoKurzarbeit", "sifrovaniPdf",
                                "mzdTypKolSmlouvaK", "mzdFormaKontrolyK", "mzdSplatPrispevky",
                                "mzdFondSta", "mzdChranTrhPrace",
                                "mzdTdIntCestNadLim", "mzdTdIntStravPausNadLim", "mzdTdIntHomeofficeDoLim", "mzdTdIntHomeofficeNadLim",
                                "mzdTdSrazkaStrav", "mzdTdStravenka", "mzdTuoStravZam", "mzdTuoStravFirDoLim", "mzdTuoStravFirNadLim",
                                "mzdTdIntPrispevky", "mzdTdZavPrispevky"
                        );
                }
                boolean ediAccess = getUctoProject().isEdiSupported();
                if (!ediAccess) {
                        String[] notEdiAccessRestriction = new String[] { "eanKod", "tdObchodObpEdi", "tdFapEdi", "tdSklEdi" };
                        Collections.addAll(restrictions, notEdiAccessRestriction);
                }
                boolean ispvAccess = getUctoProject().isIspvSupported();
                if (!ispvAccess) {
                        String[] notIspvAccessRestriction = new String[] { "mzdIspvOkres" };
                        Collections.addAll(restrictions, notIspvAccessRestriction);
                }
                boolean zakazkyAccess = getUctoProject().isZakazkaSupported();
                // autoZakazka needs both the order feature and trade access; losing either one
                // restricts it.
                if (!zakazkyAccess || !obchodAccess) {
                        String[] notZakazkyAccessRestriction = new String[] { "autoZakazka" };
                        Collections.addAll(restrictions, notZakazkyAccessRestriction);
                }
                if (!getUctoProject().isOfflineCteckaSupported()) {
                        restrictions.add("eanRealizaceObj");
                        restrictions.add("eanTvorbaFak");
                        restrictions.add("eanTvorbaSkl");
                }
                if (!getUctoProject().isIntrastatSupported()) {
                        restrictions.add("intrastat");
                }
                if (!getUctoProject().isRezervaceSupported()) {
                        restrictions.add("rezervovatZapor");
                        restrictions.add("rezimRezervaciK");
                }
                if (!getUctoProject().isStrediskoSupported()) {
                        restrictions.add("prenFirStred");
                }
                boolean isMossAccess = getUctoProject().isMossSupported();
                if (!isMossAccess) {
                        String[] notMossAccessRestriction = new String[] { "moss" };
                        Collections.addAll(restrictions, notMossAccessRestriction);
                }
                if(!getUctoProject().isOssSupported()) {
                      restrictions.add("ossEU");
                      restrictions.add("ossMimoEU");
                      restrictions.add("ossDovoz");
                }
                if (!getUctoProject().isAutomatickaKomunikaceSupported()) {
                        restrictions.add("autoSendMailModK");
                        restrictions.add("autoSendMailBccEmail");
                }
                if (!getUctoProject().isEetSupported()) {
                        restrictions.add("eetTypK");
                        restrictions.add("eetEvidJednotka");
                        restrictions.add("eetLimit");
                        restrictions.add("eetModK");
                }
                // finanční úřady: nové číselníky od roku 2013
                if (isNewFu()) {
                        restrictions.add("finUrad");
                } else {
                        restrictions.add("fuKraj");
                        restrictions.add("fuUzemPrac");
                }
                if (!getProject().isSkontoSupported()) {
                        restrictions.add("skontoExtraDays");
                        restrictions.add("tdSkontoZtrata");
                        restrictions.add("tdSkontoZisk");
                }
                // Without advance payments, both the advance-related document types and the two
                // accounts that initDefaultCompanySettings may have filled are restricted.
                if (!getProject().isAdvancePaymentSupported()) {
                        restrictions.add("odpocNeuhrZalFav");
                        restrictions.add("odpocNeuhrZalFap");
                        restrictions.add("tdObchodFavZal");
                        restrictions.add("tdFavZalohovyDanDokl");
                        restrictions.add("tdFapZalohovyDanDokl");
                        restrictions.add("ucetKrOdpoctuNaklad");
                        restrictions.add("ucetKrOdpoctuVynos");
                }
                return restrictions;
        }

        /**
         * Zajistí uložení VO.
         */
        public void create(Nastaveni puvodniNastaveni, Nastaveni transientObject,
                boolean promitnoutDoBudoucnosti, boolean isPrvniNastaveni,
                Calendar prvniNastaveniPlatiDo) throws WSBusinessException {
                // beginTx records whether this call opened the transaction and resultTx becomes
                // true only after every step passed; both flags go to endTransaction in the
                // finally block, so any exception leaves resultTx false.
                boolean beginTx = beginTransaction();
                boolean resultTx = false;
                try {
                        // When a new first record is being created, this returns the former first
                        // record with its platiOdData already shifted; that row is updated before
                        // the new undated row is created.
                        Nastaveni toUpdate = createWithoutSave(puvodniNastaveni, transientObject, promitnoutDoBudoucnosti, isPrvniNastaveni, prvniNastaveniPlatiDo);
                        if (toUpdate != null) {
                                update(toUpdate);
                        }
                        // The new record is stored before propagation and attachment copying,
                        // because both work against an existing row.
                        create(transientObject);
                        // nastavení promítnuté do budoucnosti
                        if (promitnoutDoBudoucnosti) {
                                updateNastaveniDoBudoucnosti(puvodniNastaveni, transientObject);
                        }
                        if (puvodniNastaveni != null) {
                                // převedu přílohy
                                PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
                                prilohaBL.copyPrilohaIfExists(puvodniNastaveni.getId(), Arrays.asList(transientObject));
                        }
                        resultTx = true;
                } finally {
                        endTransaction(resultTx, beginTx);
                }
        }

        /**
         * Prepares but stores nothing: for an ordinary new record it returns null, and for a new
         * first record it clears the transient validity date and, when a cut-off date is given,
         * returns the old first record moved to start the day after that cut-off.
         */
        public Nastaveni createWithoutSave(Nastaveni puvodniNastaveni, Nastaveni transientObject,
                boolean promitnoutDoBudoucnosti, boolean isPrvniNastaveni,
                Calendar prvniNastaveniPlatiDo) throws WSBusinessException {
                LOG.debug("createWithoutSave(puvodniNastaveni={}, transientObject={}, promitnoutDoBudoucnosti={}, isPrvniNastaveni={}, prvniNastaveniPlatiDo={})",
                        new Object[] { puvodniNastaveni, transientObject, promitnoutDoBudoucnosti, isPrvniNastaveni, prvniNastaveniPlatiDo });
                Nastaveni toUpdate = null;
                if (isPrvniNastaveni) { // má se vytvořit první nastavení s platností od
                        // smažu případné informace o jeho data platnosti
                        transientObject.setPlatiOdData(null);
                        // With isPrvniNastaveni true but no cut-off date, only the date of the new
                        // record is cleared and no existing row is touched.
                        if (prvniNastaveniPlatiDo != null) {
                                toUpdate = setPlatiOdDataPrvnimuNastaveni(puvodniNastaveni, prvniNastaveniPlatiDo);
                        }
                }
                return toUpdate;
        }

        /**
         * Zajistí uložení VO.
         */
        public Nastaveni update(Nastaveni puvodniNastaveni, Nastaveni persistentObject, boolean promitnoutDoBudoucnosti)
                throws WSStaleStateException, WSDaoException {
                boolean beginTx = beginTransaction();
                boolean resultTx = false;
                try {
                        // nastavení promítnuté do budoucnosti
                        Map<String, Object> zmeneneHodnoty = vratZmeneneHodnoty(puvodniNastaveni, persistentObject);
                        // The values are copied onto the previously loaded instance so that its
                        // id, lastUpdate and platiOdData are the ones written back, not those of
                        // the edited copy.
                        puvodniNastaveni = nakopirujZmeneneHodnoty(puvodniNastaveni, persistentObject);
                        update(puvodniNastaveni);
                        if (promitnoutDoBudoucnosti) {
                                updateNastaveniDoBudoucnosti(puvodniNastaveni, persistentObject, zmeneneHodnoty);
                        }
                        resultTx = true;
                        return puvodniNastaveni;
                } finally {
                        endTransaction(resultTx, beginTx);
                }
        }

        /**
         * Přejmenuje aktuální firmu.
         */
        public void zmenitNazevFirmy(String novyNazev) throws WSServerException {
                // Uses the database name of the company currently open in the project and
                // delegates to the two-argument variant.
                String dbName = getUctoProject().getAktualniFirma().getDbNazev();
                zmenitNazevFirmy(dbName, novyNazev);
        }

        /**
         * Přejmenuje firmu s danou databází, pokud se název liší.
         */
        public void zmenitNazevFirmy(String dbName, String novyNazev) throws WSServerException {
                // The current name comes from the database info, and renameFirma is called only
                // when the new name differs, so saving an unchanged name does no work.
                DatabaseInfo dbInfo = CsFirmaHelper.findDatabaseInfo(dbName);
                // pokud neni nazev firmy shodny
                if (!dbInfo.getNazev().equals(novyNazev)) {
                        CsFirmaHelper.renameFirma(dbInfo, novyNazev);
                }
        }

        /**
         * Nastaveni by se nemelo smazat!
         */
        @Override
        public void delete(Nastaveni nast) throws WSStaleStateException, WSDaoException {
                // Settings rows are never removed through the BL; every delete attempt ends in
                // UnsupportedOperationException.
                throw new UnsupportedOperationException("Nastaveni firmy by nemelo jit smazat.");
        }

        /**
         * Překopíruje změněné hodnoty z noveNastaveni do puvodniNastaveni (kromě lastUpdate, id a platiOdData).
         *
         * @param puvodniNastaveni
         * @param noveNastaveni
         */
        private Nastaveni nakopirujZmeneneHodnoty(Nastaveni puvodniNastaveni, Nastaveni noveNastaveni) {
                // Goes over every property the BL knows; identity and version fields are skipped
                // so the target keeps its own row identity.
                for (String name : getAllPropertiesNames()) {
                        if (!"lastUpdate".equals(name) && !"id".equals(name) && !"platiOdData".equals(name)) {
                                Object o1 = puvodniNastaveni.getValue(name);
                                Object o2 = noveNastaveni.getValue(name);
                                // WSValidationUtil.equals decides whether a value changed, and
                                // setValue is called only for properties that really differ.
                                if (!WSValidationUtil.equals(o1, o2)) {
                                        puvodniNastaveni.setValue(name, o2);
                                }
                        }
                }
                return puvodniNastaveni;
        }

        /**
         * Fills a new settings record: base defaults first (which also copy company-wide values
         * from the current settings), then fixed values, then references looked up by code for the
         * active legislation.
         */
        public Nastaveni initNastaveniDefaults(Nastaveni nastaveni) throws WSDaoLocalizedException {
                LOG.debug("initNastaveniDefaults(nastaveni={})", nastaveni);
                initNewVoDefaults(nastaveni);
                // All helper BL instances are opened in one try-with-resources block so each is
                // closed when the block ends, even when a lookup throws.
                try (TypDoklBLImpl typDoklBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.INT_TYP_ID, getProject());
                         TypDoklBLImpl tdZavBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.ZAV_TYP_ID, getProject());
                         TypDoklBLImpl tdPhlBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.PHL_TYP_ID, getProject());
                         TypDoklBLImpl tdTxpBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.TXP_TYP_ID, getProject());
                     TypDoklBLImpl tdTxzBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.TXZ_TYP_ID, getProject());
                         TypUcOpBLImpl tuoZavBLImpl = (TypUcOpBLImpl) WSBLFactory.createBL(UctoFormConstants.CIS_TYPUCOP_ZAV_ID, getProject());
                         TypDoklBLImpl tdBanBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.BAN_TYP_ID, getProject());
                         TypDoklBLImpl tdFavBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.FAV_TYP_ID, getProject());
                         TypDoklBLImpl tdFapBLImpl = (TypDoklBLImpl) WSBLFactory.createBL(UctoFormConstants.FAP_TYP_ID, getProject());
                         SequenceDefinitionBLImpl seqDefBLImpl = (SequenceDefinitionBLImpl) WSBLFactory.createBL(UctoFormConstants.DEFINICE_SEKVENCE_ID, getProject());
                         UcetBLImpl ucetBLImpl = (UcetBLImpl) WSBLFactory.createBL(UctoFormConstants.UC_DOKL_UCTY_ID, getProject())) {
                        nastaveni.setPlatceDph(true);
                        nastaveni.setFyzOsoba(false);
                        nastaveni.setSklGenerovatPozadavky(false);
                        nastaveni.setSplatDny(14);
                        nastaveni.setDenniKurzK("denniKurz.predchoziDen");
                        // Runs before the remaining initialisers and throws IllegalStateException
                        // for a legislation that is neither Czech/Slovak nor DACH; that exception
                        // is not a WSDaoException, so it passes the catch below unchanged.
                        initDefaultCompanySettings(nastaveni, typDoklBLImpl, tdZavBLImpl, tdPhlBLImpl,
                                tdTxpBLImpl, tdTxzBLImpl, ucetBLImpl, seqDefBLImpl);
                        initJakyTypDoklDefaults(nastaveni);
                        nastaveni.setPrepocetCenK("prepocetCen.none");
                        initActualTaxationDefaults(nastaveni, tdZavBLImpl, tdPhlBLImpl);
                        // výchozí typy zálohových daňových dokladů
                        nastaveni.setTdFavZalohovyDanDokl(tdFavBLImpl.findByCode("ZDD"));
                        nastaveni.setTdFapZalohovyDanDokl(tdFapBLImpl.findByCode("ZDD"));
                        initMzdyDefaults(nastaveni, typDoklBLImpl, tdZavBLImpl, tuoZavBLImpl, tdBanBLImpl, ucetBLImpl);
                        initEETDefaults(nastaveni);
                } catch (WSDaoException exc) {
                        String errMsg = getMessage("nastaveniChybaCteniDefaultnichHodnot",
                                "Nepodařilo se načíst výchozí hodnoty pro inicializaci nastavení.");
                        throw new WSDaoLocalizedException(errMsg, exc);
                }
                return nastaveni;
        }


        /**
         * Inicializace výchozí hodnoty u Skutečného zdaňování.
         *
         * @param nastaveni      sem se hodnoty nahází
         * @param tdZavBLImpl    implementace B.L. pro typ dokladu zavazky
         * @param tdPhlBLImpl    implementace B.L. pro typ dokladu pohledavky
         *
         * @throws WSDaoException
         */
        private void initActualTaxationDefaults(Nastaveni nastaveni,
                        TypDoklBLImpl tdZavBLImpl, TypDoklBLImpl tdPhlBLImpl) throws WSDaoException {

                // Defaults are filled only when actual taxation is supported; Slovak and Swiss
                // legislation set both directions, German legislation sets only the income
                // document type, and other legislations set neither.
                if (getUctoProject().isActualTaxationSupported()) {
                        if (getProject().isSlovenskaLegislativa()) {
                                // Nastavení dokladů pro slovenskou legislativu
                                nastaveni.setTdOsUpravaPrijem(tdPhlBLImpl.findByCode("POM. DOKL. DPH"));
                                nastaveni.setTdOsUpravaVydej(tdZavBLImpl.findByCode("POM. DOKL. DPH"));
                        } else if (getProject().isSvycarskaLegislativa()) {
                                // Nastavení dokladů pro švýcarskou legislativu
                                nastaveni.setTdOsUpravaPrijem(tdPhlBLImpl.findByCode("ACT. TAX. GEN. VAT"));
                                nastaveni.setTdOsUpravaVydej(tdZavBLImpl.findByCode("ACT. TAX. GEN. VAT"));
                        } else if (getProject().isNemeckaLegislativa()) {
                                nastaveni.setTdOsUpravaPrijem(tdPhlBLImpl.findByCode("ACT. TAX. GEN. VAT"));
                        } else if (getProject().isRakouskaLegislativa()) {
                        }
                }
        }

        /**
         * Inicializace property výchozích hodnot týkajících se firmy.
         *
         * @param nastaveni      nastavení
         * @param typDoklBL      BL pro typ interního dokladu
         * @param typZavBL       BL pro typ dokladu závazky
         * @param typPhlBL       BL pro typ dokladu pohledávky
         */
        private void initDefaultCompanySettings(Nastaveni nastaveni,
                        TypDoklBLImpl typDoklBL, TypDoklBLImpl typZavBL,
                        TypDoklBLImpl typPhlBL, TypDoklBLImpl typTxpBL, TypDoklBLImpl typTxzBL,
                        UcetBLImpl ucetBL, SequenceDefinitionBLImpl seqDefBLImpl)
                        throws WSDaoException {
                UctoProject uctoProject = getUctoProject();
                // Czech and Slovak companies differ here only in the first language; the remaining
                // languages and the codes looked up are the same for both.
                if (uctoProject.isCeskaLegislativa() || uctoProject.isSlovenskaLegislativa()) {
                        nastaveni.setJazyk1K(uctoProject.isCeskaLegislativa() ? "jazyk.cs" : "jazyk.sk");
                        nastaveni.setJazyk2K("jazyk.en");
                        nastaveni.setJazyk3K("jazyk.de");
                        nastaveni.setJazyk4K("jazyk.fr");
                        nastaveni.setTdKurzovyRozdilVynos(typDoklBL.findByCode("KUR.ROZ.ZISK"));
                        nastaveni.setTdKurzovyRozdilNaklad(typDoklBL.findByCode("KUR.ROZ.ZTRÁTA"));
                        nastaveni.setTdZbytekVynos(typDoklBL.findByCode("ZBYTEK VÝNOS"));
                        nastaveni.setTdZbytekNaklad(typDoklBL.findByCode("ZBYTEK NÁKLAD"));
                        nastaveni.setUcetKrOdpoctuNaklad(ucetBL.findByCode("563001"));
                        nastaveni.setUcetKrOdpoctuVynos(ucetBL.findByCode("663001"));
                        nastaveni.setTaxTdDanPohl(typTxpBL.findByCode("POHL. DAŇ PO SPLAT."));
                        nastaveni.setTaxTdDanZav(typTxzBL.findByCode("ZÁV. DAŇ PO SPLAT."));
                } else if (uctoProject.isDachLegislativa()) {
                        nastaveni.setJazyk1K("jazyk.de");
                        nastaveni.setJazyk2K("jazyk.fr");
                        nastaveni.setJazyk3K("jazyk.en");
                        nastaveni.setJazyk4K("jazyk.it");
                        nastaveni.setTdKurzovyRozdilVynos(typDoklBL.findByCode("WECH.KURS.ERTR."));
                        nastaveni.setTdKurzovyRozdilNaklad(typDoklBL.findByCode("WECH.KURS.VERL."));
                        nastaveni.setTdZbytekVynos(typDoklBL.findByCode("RESTZAHL.ERTR."));
                        nastaveni.setTdZbytekNaklad(typDoklBL.findByCode("RESTZAHL.VERL."));
                        nastaveni.setTdPreplatekZav(typZavBL.findByCode("AND.VERB."));
                        nastaveni.setTdPreplatekPhl(typPhlBL.findByCode("AND.FORD."));
                        nastaveni.setUcetZaokrVynos(ucetBL.findByCode("3600"));
                        nastaveni.setUcetZaokrNaklad(ucetBL.findByCode("6700"));
                        nastaveni.setUcetKrOdpoctuVynos(ucetBL.findByCode("3296"));
                        nastaveni.setUcetKrOdpoctuNaklad(ucetBL.findByCode("4296"));
                        nastaveni.setSeqDefCustomer(seqDefBLImpl.findByCode("KUNDE"));
                        nastaveni.setSeqDefSupplier(seqDefBLImpl.findByCode("LIEFERANT"));
                        nastaveni.setSeqDefProduct(seqDefBLImpl.findByCode("PRODUKTE"));
                        // The skonto document types depend on which chart of accounts the German
                        // project uses, with one pair of codes for SKR03 and another pair
                        // otherwise.
                        if (uctoProject.isSkr03De()) {
                                nastaveni.setTdSkontoZtrata(typDoklBL.findByCode("SKONTO RA"));
                                nastaveni.setTdSkontoZisk(typDoklBL.findByCode("SKONTO RE"));
                        } else {
                                nastaveni.setTdSkontoZtrata(typDoklBL.findByCode("SK.VERL."));
                                nastaveni.setTdSkontoZisk(typDoklBL.findByCode("SK.ERTR."));
                        }
                        // jen ve Švýcarsku
                        if (uctoProject.isSvycarskaLegislativa()) {
                                // Švýcarsko: nastavení účtů a dokladu počátečního stavu účtů
                                nastaveni.setTdPocatecniStavUctu(typDoklBL.findByCode("ERÖFFNUNGSBUCHUNG"));
                                nastaveni.setUcetPocStavRozvaha(ucetBL.findByCode("9100"));
                                nastaveni.setUcetPocStavDluznik(ucetBL.findByCode("9108"));
                                nastaveni.setUcetPocStavVeritel(ucetBL.findByCode("9109"));
                        }
                } else {
                        throw new IllegalStateException("Neznama legislativa.");
                }
        }

        /**
         * Nastaví výchozí volbu typu dokladu (poslední použitý) pro jednotlivé agendy.
         *
         * @param nastaveni
         */
        private void initJakyTypDoklDefaults(Nastaveni nastaveni) {
                // Every document agenda defaults to reusing the last document type chosen; the Phl
                // and Zav agendas listed here are also among the names restricted without
                // bookkeeping support.
                nastaveni.setJakyTypFavK("jakyTypDokl.posledni");
                nastaveni.setJakyTypPhlK("jakyTypDokl.posledni");
                nastaveni.setJakyTypFapK("jakyTypDokl.posledni");
                nastaveni.setJakyTypZavK("jakyTypDokl.posledni");
                nastaveni.setJakyTypBanK("jakyTypDokl.posledni");
                nastaveni.setJakyTypPokK("jakyTypDokl.posledni");
                nastaveni.setJakyTypIntK("jakyTypDokl.posledni");
                nastaveni.setJakyTypSklK("jakyTypDokl.posledni");
                nastaveni.setJakyTypPppK("jakyTypDokl.posledni");
                nastaveni.setJakyTypNavK("jakyTypDokl.posledni");
                nastaveni.setJakyTypObpK("jakyTypDokl.posledni");
                nastaveni.setJakyTypPpvK("jakyTypDokl.posledni");
                nastaveni.setJakyTypNapK("jakyTypDokl.posledni");
                nastaveni.setJakyTypObvK("jakyTypDokl.posledni");
        }

        /**
         * Inicializace výchozích hodnot vztahujících se k mzdám.
         *
         * @param nastaveni      nastavení
         * @param typDoklBLImpl      BL pro typ interního dokladu
         * @param tdZavBLImpl    BL pro typ dokladu závazky
         * @param tuoZavBLImpl   BL pro typ účetní operace závazků
         * @param tdBanBLImpl    BL pro typ dokladu bankovní
         * @param ucetBLImpl     BL pro účty
         */
        private void initMzdyDefaults(Nastaveni nastaveni,
                        TypDoklBLImpl typDoklBLImpl, TypDoklBLImpl tdZavBLImpl, TypUcOpBLImpl tuoZavBLImpl,
                        TypDoklBLImpl tdBanBLImpl, UcetBLImpl ucetBLImpl)
                        throws WSDaoException {
                // Payroll defaults are filled whether or not payroll is licensed; without the
                // licence these properties are just restricted in
                // createDefaultLicenseRestrictedProperties.
                UctoProject uctoProject = getUctoProject();
                // nastaveny defaultni hodnoty tohoto formu
                nastaveni.setMzdTdZavSoc(tdZavBLImpl.findByCode("MZDY-SOCIÁLNÍ POJ."));
                nastaveni.setMzdTdZavZdrav(tdZavBLImpl.findByCode("MZDY-ZDRAVOTNÍ POJ."));
                nastaveni.setMzdTdZavDanZal(tdZavBLImpl.findByCode("MZDY-ZÁLOHOVÁ DAŇ"));
                nastaveni.setMzdTdZavDanSra(tdZavBLImpl.findByCode("MZDY-SRÁŽKOVÁ DAŇ"));
                nastaveni.setMzdTdZavDanRez(tdZavBLImpl.findByCode("MZDY-REZIDENT-DAŇ"));
                nastaveni.setMzdTdZavZaloha(tdZavBLImpl.findByCode("MZDY-ZÁLOHA MEZD"));
                nastaveni.setMzdTdZavSrazka(tdZavBLImpl.findByCode("MZDY-SRÁŽKY"));
                nastaveni.setMzdTdZavDobirka(tdZavBLImpl.findByCode("MZDY-DOBÍRKA"));
                nastaveni.setMzdTdIntHruba(typDoklBLImpl.findByCode("MZDY-HRUBÁ MZDA"));
                nastaveni.setMzdTdIntNahrad(typDoklBLImpl.findByCode("MZDY-NÁHRADA MZDY"));
                nastaveni.setMzdTuoZavSocZam(tuoZavBLImpl.findByCode("MZDY - SP PRAC."));
                nastaveni.setMzdTuoZavSocFir(tuoZavBLImpl.findByCode("MZDY - SP FIRMA"));
                nastaveni.setMzdTuoZavZdrZam(tuoZavBLImpl.findByCode("MZDY - ZP PRAC."));
                nastaveni.setMzdTuoZavZdrFir(tuoZavBLImpl.findByCode("MZDY - ZP FIRMA"));
                nastaveni.setMzdSmenyDnuTydne(5);
                nastaveni.setMzdSmenyHodinDenne(8.0);
                nastaveni.setMzdSmenyPocPracDoby(8.0);
                nastaveni.setMzdTydenPracDobaK("tydenPracDoba.standard");
                // Only the bank document-type code depends on legislation; the payroll codes above
                // are the same for every legislation.
                String tdBanCode = uctoProject.isDachLegislativa() ? "BANKBEWEG." : "STANDARD";
                nastaveni.setTdBanPrijem(tdBanBLImpl.findByCode(tdBanCode));
                // Expense and income bank document types receive the very same object, so both
                // start on one document type.
                nastaveni.setTdBanVydej(nastaveni.getTdBanPrijem());
                nastaveni.setRezimRezervaciK("rezimRezervaci.rucni");
                nastaveni.setFapDatProDuzpUctoK("fapDatProDuzpUctoK.duzpPuv");
        }

        private void initEETDefaults(Nastaveni nastaveni) {
                // Výchozí hodnota: EET není
                nastaveni.setEetModK("eetMod.ne");
                if (getUctoProject().isCeskaLegislativa()) {
                        nastaveni.setEetTypK("eetTyp.ne");
                        // The EET type and limit are filled only for Czech legislation.
                        nastaveni.setEetLimit(2.);
                }
                nastaveni.setZobrazWebModK("zobrazWebKompMod.auto");
                // This default equals the upper bound accepted by validateDatZacNovelyZdph19, and
                // because that check uses after() the bound itself passes, so a freshly
                // initialised record validates.
                nastaveni.setDatZacNovelyZdph19(new GregorianCalendar(2019, Calendar.OCTOBER, 1));
        }

        /**
         * Creates a history reader over this BL's DAO as of the given date; isPlatceDphInPeriod
         * uses it to scan past values.
         */
        public NacitacHistorie getHistorieNacitac(Calendar cal) throws WSDaoException {
                return new NacitacHistorie(getDao(), cal, getProject());
        }

        /**
         * Logo jen tak, jak je v příloze.
         *
         * @param nastaveni
         * @return logo firmy v nativním formátu
         * @throws WSDaoLocalizedException
         * @throws WSDaoException
         */
        public Image getLogoFullSize(Nastaveni nastaveni)
                throws WSDaoLocalizedException, WSDaoException {
                PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
                try {
                        // Reads the attachment of type "typPrilohy.logo" bound to this settings
                        // id; an I/O failure becomes a localized DAO exception.
                        return prilohaBL.findPrilohaImage(nastaveni.getId(), "typPrilohy.logo");
                } catch (IOException exc) {

                        String errMsg = getMessage("nastaveniLogoChybaNacitani", "Logo firmy se nepodařilo načíst z databáze.");

                        throw new WSDaoLocalizedException(errMsg, exc);
                }
        }

        /**
         * Logo vložené do stejně dimenzovaného formátu.
         *
         * @param nastaveni nastaveni
         * @return logo firmy zarovnané do bílého pozadí
         * @throws WSDaoLocalizedException exception
         * @throws WSDaoException          exception
         */
        public Image getLogo(Nastaveni nastaveni) throws WSDaoLocalizedException, WSDaoException {

                // The cast assumes the attachment decodes to a BufferedImage.
                BufferedImage image = (BufferedImage) getLogoFullSize(nastaveni);
                // A missing logo is returned as null, and a TYPE_CUSTOM image is returned
                // unchanged because the BufferedImage constructor does not accept TYPE_CUSTOM.
                if (image == null || image.getType() == BufferedImage.TYPE_CUSTOM) {
                        return image;
                } else {
                        PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
                        Priloha priloha = prilohaBL.findPrilohaKNastaveni(nastaveni.getId(), "typPrilohy.logo");
                        // The attachment's picture rate sets the canvas size: a logo of 100x50
                        // with rate 0.5 gets a 200x100 canvas.
                        double pomer = priloha.getPictureRate();
                        BufferedImage result = new BufferedImage(
                                (int) (image.getWidth() / pomer),
                                (int) (image.getHeight() / pomer),
                                image.getType());
                        int rozdilX = result.getWidth() - image.getWidth();
                        int rozdilY = result.getHeight() - image.getHeight();
                        // The offsets centre the logo; in the 100x50 to 200x100 example they are
                        // 50 and 25, and with an odd difference integer division leaves the extra
                        // pixel on the right or bottom.
                        int offsetX = rozdilX / 2;
                        int offsetY = rozdilY / 2;
                        for (int x = 0; x < result.getWidth(); ++x) {
                                for (int y = 0; y < result.getHeight(); ++y) {
                                        // Pixels inside the placed logo are copied from the source
                                        // and the rest get 0xFFFFFF, white in RGB; with a rate
                                        // above 1 the offsets turn negative and the loop copies
                                        // only the centre of the source, cropping it.
                                        if ((x >= offsetX) && (x - offsetX < image.getWidth()) && (y >= offsetY) && (y - offsetY < image.getHeight())) {
                                                result.setRGB(x, y, image.getRGB(x - offsetX, y - offsetY));
                                        } else {
                                                result.setRGB(x, y, 0xFFFFFF);
                                        }
                                }
                        }

                        return result;
                }
        }

        /**
         * Loaduje obrazek podpisu a pecetniho razitka.
         *
         * @param nastaveni
         * @return podpis a pecetni razitko, pokud je null, tak je to v poradku.
         * Nastaly problemy jen pri IOException
         * @throws WSDaoLocalizedException
         * @throws WSDaoException
         */
        public Image getPodRaz(Nastaveni nastaveni)
                throws WSDaoLocalizedException, WSDaoException {
                // A null result means no signature attachment exists and is not an error; only an
                // I/O failure while reading becomes a localized exception.
                PrilohaBLImpl prilohaBL = (PrilohaBLImpl) getVoBL(UctoFormConstants.PRILOHA_ID);
                try {
                        return prilohaBL.findPrilohaImage(nastaveni.getId(), "typPrilohy.podRaz");
                } catch (IOException exc) {

                        String errMsg = getMessage("nastaveniPodRazChybaNacitani", "Podpis a razítko firmy se nepodařilo načíst z databáze.");

                        throw new WSDaoLocalizedException(errMsg, exc);
                }
        }

        /**
         * Načte nastavení firmy platné k aktuálnímu datu, případně ke konci účetního období,
         * pokud aktuální datum do něj nespadá.
         *
         * @return nastavení, které platí pro dané datum
         * @throws WSDaoException výjimka
         */
        public Nastaveni readAktualniNastaveniFirmy() throws WSDaoException {
                LOG.debug("readAktualniNastaveniFirmy()");
                UctoProject uctoProject = getUctoProject();
                // Today's date is used when it falls inside the current accounting period,
                // otherwise that period's end date, so a company viewing a past period gets the
                // settings valid at that period's close.
                Calendar aktualniDatum = Calendar.getInstance();
                Calendar datumKNastaveni;
                if (uctoProject.isDatumVUcetnimObdobi(aktualniDatum)) {
                        datumKNastaveni = aktualniDatum;
                } else {
                        datumKNastaveni = uctoProject.getUcetniObdobi().getPlatiDoData();
                }
                return readNastaveniFirmy(datumKNastaveni);
        }

        /**
         * Slouží k ověření a načtení platného záznamu nastavení firmy k datu.<br>
         * Pokud není nastaveno datum, vezme se nastavení bez datem nastavené platnosti. Počítá se s tím, že k danému datu je v systému
         * nastaveno pouze jedno nastavení firmy.
         *
         * @param cal datum, <i>null</i>
         * @return nastavení, které platí pro zadané datum
         * @throws WSDaoException výjimka
         */
        public Nastaveni readNastaveniFirmy (Calendar cal) throws WSDaoException {
                // The order is BL-wide state used by findFirstTO; it is swapped for the
                // validity-date order and restored in finally, so other callers keep their order
                // even when the query throws.
                IOrder[] order = getOrder();
                try {
                        setOrder(new IOrder[]{getOrderByPlatiOdDesc()});
                        // With a date, candidates are rows valid from that date or earlier plus
                        // the undated first row; the descending order puts the latest dated match
                        // first and the undated row last, so it is used only when no dated row
                        // applies.
                        WSFilters.WSFilter filter = (cal != null) ? WSFilters.or(new WSFilters.WSFilter[]{
                                WSFilters.le("platiOdData", cal),
                                WSFilters.isNull("platiOdData")}) : WSFilters.isNull("platiOdData");
                        return findFirstTO(filter);
                } finally {
                        setOrder(order);
                }
        }

        /**
         * Vrátí projekci nastavení pro ORDER BY dle projekce.
         * <ol>
         * <li>Jakmile je definován atribut platiOdData, je brán jako důležitý.</li>
         * <li>Jakmile není nastaveno platiOdData, řadí se to chronologicky až na konec.</li>
         * </ol>
         * @return projekce
         */
        private IOrder getOrderByPlatiOdDesc() {
                // COALESCE replaces a missing validity date with a fixed very early date, and the
                // false flag asks for descending order, which is how undated rows end up after all
                // dated ones.
                WSProjections.WSProjection coalesce = WSProjections.coalesce("platiOdData", "'1316-05-14'");
                return new WSProjectionOrder(coalesce, "platiOdData", false);
        }

        /**
         * Vrátí nastavení firmy s nejpozdějším datem platnosti. Na rozdíl od metody readAktualniNastaveniFirmy
         * nekontroluje, zda nastavení platí k nějakému účetnímu období.
         *
         * @return Nastavení
         * @throws WSDaoException výjimka
         */
        public Nastaveni readPosledniPlatneNastaveniFirmy() throws WSDaoException {
                // Same ordering as readNastaveniFirmy without any filter, so the row with the
                // latest validity date is returned, or the undated row when it is the only one.
                IOrder[] order = getOrder();
                try {
                        setOrder(new IOrder[]{getOrderByPlatiOdDesc()});
                        return findFirstTO(null);
                } finally {
                        setOrder(order);
                }
        }

  /**
   * Slouží k získání nastavení, které začíná daným datem.
   *
   * @param cal datum
   * @return nastavení
   * @throws WSBusinessException výjimka
   */
        public Nastaveni readNastaveniZacinajiciDatem(Calendar cal) throws WSBusinessException {
                // Matches the validity date exactly; more than one match is reported as a business
                // error instead of picking one, and no match returns null.
                WSFilters.WSFilter filter = WSFilters.eq("platiOdData", cal);
                List<Nastaveni> nastaveni = readTO(filter);
                if (nastaveni.size() > 1) {
                        throw new WSBusinessException(getMessage(
                                "nastaveniVicePlatnychNastaveni",
                                "K danému datu existuje více platných nastavení firmy!"));
                } else if (nastaveni.size()  == 1) {
                        return nastaveni.get(0);
                } else {
                        return null;
                }
        }

        /**
         * Slouží k ověření a načtení prvního nastavení s data platnosti nastaveno.
         *
         * @return první nastavení
         * @throws WSDaoException výjimka
         */
        public Nastaveni readPrvniNastaveniSPlatnostiOd() throws WSDaoException {
                // Uses whatever order the BL holds at call time, so which dated row counts as
                // first depends on getOrder, not on a sort set here.
                WSFilters.WSFilter filter = WSFilters.isNotNull("platiOdData");
                return findFirstTO(filter);
        }

        /**
         * {@inheritDoc}
         * Datum platnosti se mezi změněné hodnoty nezahrnuje.
         */
        @Override
        public Map<String, Object> vratZmeneneHodnoty(Nastaveni puvodniObjekt, Nastaveni novyObjekt) {
                // Dropping platiOdData keeps the validity date of the edited record from being
                // copied into later-dated records during propagation.
                Map<String, Object> result = super.vratZmeneneHodnoty(puvodniObjekt, novyObjekt);
                result.remove("platiOdData");
                return result;
        }

        /**
         * Slouží ke zjištění, zda jde o poslední nastavení. Toto ověřuje filtrem, který testuje, že neexistuje žádné později platné
         * nastavení.
         *
         * @param nastaveni nastavení
         * @return <i>true</i> jedná se o poslední nastavení v systému, <i>false</i> existuje nějaké jiné nastavení, které je od současného nastavení dále
         * @throws WSDaoException výjimka
         */
        public boolean isPosledniNastaveni(Nastaveni nastaveni) throws WSDaoException {
                WSFilters.WSFilter filter;
                // For the undated first record, any other row at all counts as later; for a dated
                // record only rows with a strictly later date count, and the record is last when
                // that count is zero.
                if (nastaveni.getPlatiOdData() == null) {
                        filter = WSFilters.ne("id", nastaveni.getId());
                } else {
                        filter = WSFilters.gt("platiOdData", nastaveni.getPlatiOdData());
                }
                return (readRowCount(filter) == 0);
        }

        /**
         * Promítne změněné hodnoty nastavení do budoucích nastavení.
         *
         * @param puvodniNastaveni puvodní nastaveni
         * @param noveNastaveni      nové nastavení
         * @throws WSDaoException nastala chyba spojená s daty
         */
        public void updateNastaveniDoBudoucnosti(Nastaveni puvodniNastaveni, Nastaveni noveNastaveni) throws WSDaoException {
            // Convenience form that computes the diff itself; callers that have already
            // overwritten the previous instance must use the three-argument form with a diff taken
            // earlier, as update does.
            Map<String, Object> zmeneneHodnoty = vratZmeneneHodnoty(puvodniNastaveni, noveNastaveni);
            updateNastaveniDoBudoucnosti(puvodniNastaveni, noveNastaveni, zmeneneHodnoty);
        }

        /**
         * Promítne zadané změněné hodnoty nastavení do budoucích nastavení.
         *
         * @param puvodniNastaveni puvodní nastaveni
         * @param noveNastaveni      nové nastaveni
         * @param zmeneneHodnoty seznam změněných hodnot
         * @throws WSDaoException nastala chyba spojená s daty
         */
        public void updateNastaveniDoBudoucnosti(Nastaveni puvodniNastaveni, Nastaveni noveNastaveni, Map<String, Object> zmeneneHodnoty)
                throws WSDaoException {
                // The row update is done by NastaveniDao built on this BL's DAO, so it runs in
                // whatever transaction the caller has open.
                NastaveniDao nastaveniDao = new NastaveniDao(getDao());
                nastaveniDao.updateNastaveniDoBudoucnosti(puvodniNastaveni, noveNastaveni, zmeneneHodnoty);
        }

        /**
         * Nastaví datum platnosti dosavadnímu prvnímu nastavení na den po zadaném datu.
         *
         * @param puvodniNastaveni       původní nastavení
         * @param prvniNastaveniPlatiDo
         * @return nastavení, kterému se mění data platnosti
         * @throws WSDaoException nastala chyba s daty
         * @throws WSValidationException nastala chyba validace
         */
        private Nastaveni setPlatiOdDataPrvnimuNastaveni(Nastaveni puvodniNastaveni, Calendar prvniNastaveniPlatiDo)
                throws WSDaoException, WSValidationException {
                // dosavadní první nastavení posunuje svá data platnosti
                Calendar druhePladiOd = WSValidationUtil.getRelativeCalendar(prvniNastaveniPlatiDo, 1);

                Nastaveni prvniNastaveni;
                // If the settings being replaced are dated, the undated first record is loaded
                // separately; otherwise the settings being replaced are that first record.
                if (puvodniNastaveni.getPlatiOdData() != null) {
                        // původní nastavení není první, načte se nastavení bez data platnosti
                        prvniNastaveni = getUctoProject().getNastaveniWithPlatiOdData(null, getSessionManager());
                } else {
                        prvniNastaveni = puvodniNastaveni;
                }
                prvniNastaveni.setPlatiOdData(druhePladiOd);
                // Date-clash validation runs first and the cut-off check after it, so a date
                // already taken by other settings is reported before a cut-off that is too late.
                validatePlatiOdData(prvniNastaveni, prvniNastaveni.getPlatiOdData());
                checkPlatnostPrvnihoNastaveni(prvniNastaveniPlatiDo);
                return prvniNastaveni;
        }

        /**
         * Změní UUID firmy u všech nastavení.
         *
         * @param uuid nové uuid nastavení
         * @throws WSDaoException nastala chyba při komunikaci s databází
         */
        public void updateNastaveniUUID(String uuid) throws WSDaoException {
                // Runs the DAO update in its own transaction, or joins one the caller already
                // opened, judging by the flag from beginTransaction.
                boolean beginTx = beginTransaction();
                boolean resultTx = false;
                try {
                        NastaveniDao nastaveniDao = new NastaveniDao(getDao());
                        nastaveniDao.updateNastaveniUUID(uuid);
                        resultTx = true;
                } finally {
                        endTransaction(resultTx, beginTx);
                }
        }

        /**
         * Konverze nastavení firmy do DE
         *
         * @throws WSBusinessException nastala chyba při komunikaci s databází
         */
        public void updatePrevedNaDe() throws WSBusinessException {
                boolean beginTx = beginTransaction();
                boolean resultTx = false;
                try {
                        NastaveniDao nastaveniDao = new NastaveniDao(getDao());
                        nastaveniDao.updatePrevedNaDe();
                        // přenačtení nastavení firmy po převedení na DE
                        Nastaveni nastaveni = readAktualniNastaveniFirmy();
                        if (nastaveni != null) {
                                getUctoProject().setNastaveni(nastaveni);
                        }
                        resultTx = true;
                } catch (IOException ex) {
                        throw new WSBusinessException(ex);
                } finally {
                        endTransaction(resultTx, beginTx);
                }
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public List<WSLokCiselnik> readLokCiselnikValuesForExportImport(String propertyName, String lokCiselnikName)
                throws WSDaoException {
                // Only eetModK is filtered, keeping the modes that isEetModSupported allows for
                // this project; other lists are returned as the base class built them.
                List<WSLokCiselnik> hodnoty = super.readLokCiselnikValuesForExportImport(propertyName, lokCiselnikName);
                if ("eetModK".equals(propertyName)) {
                        return hodnoty.stream()
                                .filter(hodnota -> getUctoProject().isEetModSupported(hodnota.getKod()))
                                .collect(Collectors.toList());
                }
                return hodnoty;
        }

        /**
         * {@inheritDoc}
         * Některé vlastnosti lze měnit jen za daných podmínek (EET, pořadí jazyků, datum platnosti,
         * plátcovství DPH, fyzická osoba).
         */
        @Override
        public boolean isPropertyChangePossible(Nastaveni vo,
                        String propertyName, Object newPropertyValue) {
                // A refusal from the base class is final; the rules below can only refuse further,
                // never allow what the base class blocked.
                boolean result = super.isPropertyChangePossible(vo, propertyName, newPropertyValue);
                if (!result) {
                        return false;
                }
                boolean eetSupported = getUctoProject().isEetSupported();
                boolean isLanguageOrderChangePossible = isJazykOrderChangePossible();
                Map<String, Boolean> zakazovaneVlastnosti = new HashMap<>();
                zakazovaneVlastnosti.put("eetModK", eetSupported);
                zakazovaneVlastnosti.put("eetLimit", eetSupported);
                zakazovaneVlastnosti.put("eetEvidJednotka", eetSupported);
                zakazovaneVlastnosti.put("eetTypK", eetSupported);
                zakazovaneVlastnosti.put("jazyk1K", isLanguageOrderChangePossible);
                zakazovaneVlastnosti.put("jazyk2K", isLanguageOrderChangePossible);
                zakazovaneVlastnosti.put("jazyk3K", isLanguageOrderChangePossible);
                zakazovaneVlastnosti.put("jazyk4K", isLanguageOrderChangePossible);
                // platiOdData is editable for an unsaved record (id at most 0) or one that already
                // has a date; the stored undated first record can never gain a date by direct
                // edit.
                zakazovaneVlastnosti.put("platiOdData", (vo.getId() <= 0 || vo.getPlatiOdData() != null));
                zakazovaneVlastnosti.put("platceDph", getUctoProject().isVatPayerChangeable());
                zakazovaneVlastnosti.put("fyzOsoba", !getUctoProject().isDachLegislativa());
                // The natural-person name and title fields are editable only while fyzOsoba is
                // true on this record.
                zakazovaneVlastnosti.put("fyzOsJmeno", vo.isFyzOsoba());
                zakazovaneVlastnosti.put("fyzOsPrijmeni", vo.isFyzOsoba());
                zakazovaneVlastnosti.put("fyzOsTitul", vo.isFyzOsoba());
                zakazovaneVlastnosti.put("fyzOsTitulZa", vo.isFyzOsoba());

                // Properties listed in the map get their mapped answer and every other property is
                // allowed; the map is rebuilt on each call so it always reflects the current
                // project state.
                if (zakazovaneVlastnosti.containsKey(propertyName)) {
                        return zakazovaneVlastnosti.get(propertyName);
                }
                return true;
        }

        /**
         * Vrátí kód státu legislativy firmy.
         *
         * @throws WSDaoException nastala chyba při komunikaci s db
         * @return kód státu legislativy firmy
         */
        public String getStatLegislativyCode() throws WSDaoException {
                // Reads the legislation state code through NastaveniDao instead of from the cached
                // project settings.
                NastaveniDao nastaveniDao = new NastaveniDao(getDao());
                return nastaveniDao.getStatLegislativyCode();
        }

        public void postValIc(Nastaveni nastav,
                        WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "ic";
                String newIc = newPropState.stringValue();
                // Outside Slovak legislation a blank DIČ is derived by prefixing the legislation
                // state code to the new company id: code "XX" with id "12345678" gives
                // "XX12345678"; a DIČ that is already filled is left untouched.
                if (!getUctoProject().isSlovenskaLegislativa()) {
                        // prázdné DIČ se doplní z kódu státu a IČ
                        Stat stat = nastav.getStatLegislativa();
                        if (newIc != null && stat != null && WSValidationUtil.isBlank(nastav.getDic())) {
                                nastav.setDic(stat.getKod() + newIc);
                        }
                }
                fireOkPostValidationResult(propName);
        }

        public void postValDic(Nastaveni nastav,
                        WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "dic";
                String newDic = newPropState.stringValue();
                // When the project supports a VAT id, a blank vatId is filled the same way from
                // the state code and the new DIČ.
                if (getUctoProject().isVatIdSupported()) { // pouze pokud existuje property pro VAT ID
                        Stat stat = nastav.getStatLegislativa();
                        if (newDic != null && stat != null && WSValidationUtil.isBlank(nastav.getVatId())) {
                                nastav.setVatId(stat.getKod() + newDic);
                        }
                }
                fireOkPostValidationResult(propName);
        }

        public void postValZastupceTypK(Nastaveni nastav, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "zastupceTypK";
                String newZastupceTypK = newPropState.stringValue();
                if (newZastupceTypK != null) {
                        // údaje fyzické osoby jen u zástupce typu fyzická osoba
                        if (!"zastupceTyp.fo".equals(newZastupceTypK)) {
                                nastav.setZastupcePrijmeni(null);
                                nastav.setZastupceJmeno(null);
                                nastav.setZastupceDatNar(null);
                                nastav.setZastupceEvCislo(null);
                        }
                        // údaje právnické osoby jen u zástupce typu právnická osoba
                        if (!"zastupceTyp.po".equals(newZastupceTypK)) {
                                nastav.setZastupceNazev(null);
                                nastav.setZastupceIc(null);
                        }
                }
                // The allowed representative codes depend on the type, so the code is
                // post-validated again against the type just set.
                postValidate("zastupceKod", null, nastav.getZastupceKod(), nastav);
                fireOkPostValidationResult(propName);
        }

        public void postValZastupceKod(Nastaveni nastav, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "zastupceKod";
                String newZastupceKod = newPropState.stringValue();
                boolean isOk = true;
                // A blank code or missing type is accepted; for a type other than fo or po isOk
                // stays true, so only those two types are checked against their sets.
                if (nastav.getZastupceTypK() != null && !WSValidationUtil.isBlank(newZastupceKod)) {
                        if ("zastupceTyp.fo".equals(nastav.getZastupceTypK())) {
                                isOk = ZASTUPCE_FO_KOD.contains(newZastupceKod);
                        }
                        if ("zastupceTyp.po".equals(nastav.getZastupceTypK())) {
                                isOk = ZASTUPCE_PO_KOD.contains(newZastupceKod);
                        }
                }
                if (isOk) {
                        fireOkPostValidationResult(propName);
                } else {
                        String msg = getMessage("nastaveniZastupceKod", "Kód zástupce obsahuje nepovolenou hodnotu.");
                        // A code outside the set produces a warning rather than an error, so the
                        // value is kept.
                        firePostValidationResult(propName, WSValidationConstants.WARNING_SEVERITY, msg);
                }
        }

        public void postValMzdAdrDan(Nastaveni nastav, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "mzdAdrDan";
                Adresar newMzdAdrDan = (Adresar) newPropState.getValue();
                // A null address gives an empty set, which clears all three tax bank connections
                // below; otherwise only connections not among the new address's bank accounts are
                // cleared.
                Set<BanSpoj> banSpojs = newMzdAdrDan != null ? newMzdAdrDan.getBankovniSpojeni() : new HashSet<>();
                if (nastav.getMzdBanDanZal() != null && !banSpojs.contains(nastav.getMzdBanDanZal())) {
                        nastav.setMzdBanDanZal(null);
                }
                if (nastav.getMzdBanDanSra() != null && !banSpojs.contains(nastav.getMzdBanDanSra())) {
                        nastav.setMzdBanDanSra(null);
                }
                if (nastav.getMzdBanDanRez() != null && !banSpojs.contains(nastav.getMzdBanDanRez())) {
                        nastav.setMzdBanDanRez(null);
                }
                fireOkPostValidationResult(propName);
        }

        public void postValEetEvidJednotka(Nastaveni nastav, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                // Post-validation of EET fields reuses the same checks as full validation, passing
                // false so finishValidation reports them in post-validation mode.
                validateEetProvozovna(nastav.getEetEvidJednotka(), false);
        }

        public void postValEetLimit(Nastaveni nastav, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                validateEetLimit(nastav.getEetLimit(), false);
        }

        public void postValDatZacNovelyZdph19(Nastaveni n, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                validateDatZacNovelyZdph19(n, false);
        }
        
        public void postValJazyk1K(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                postValJazyk(nastaveni, oldPropState, newPropState);
        }

        public void postValJazyk2K(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                postValJazyk(nastaveni, oldPropState, newPropState);
        }

        public void postValJazyk3K(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                postValJazyk(nastaveni, oldPropState, newPropState);
        }

        public void postValJazyk4K(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                postValJazyk(nastaveni, oldPropState, newPropState);
        }

        /**
         * The language post-validators do not check the value; they always emit a warning that
         * changing languages does not rewrite texts already entered.
         */
        private void postValJazyk(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                String message = getMessage("languageOrderChangeWarning", "Úprava jazyků nezmění již vyplněné texty.");
                firePostValidationResult(newPropState.getPropName(), WSValidationConstants.WARNING_SEVERITY, message);
        }

        /**
         * Při změně státu fakturační adresy odstraní region, který k novému státu nepatří.
         * @param nastaveni nastavení
         * @param oldPropState původní stav vlastnosti
         * @param newPropState nový stav vlastnosti
         */
        public void postValStatFakturacniAdresy(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                String propName = "statFakturacniAdresy";
                // The variable holds the newly selected state; the region of the invoicing address
                // is cleared when it belongs to a different state.
                Stat newRegion = (Stat) newPropState.getValue();
                removeRegionWhenStatesAreNoEquals(nastaveni, "regionFakturacniAdresy", newRegion);
                fireOkPostValidationResult(propName);
        }

        /**
         * Při změně státu poštovní adresy odstraní region, který k novému státu nepatří.
         * @param nastaveni nastavení
         * @param oldPropState původní stav vlastnosti
         * @param newPropState nový stav vlastnosti
         */
        public void postValStatPostovniAdresy(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) {
                String propName = "statPostovniAdresy";
                Stat newRegion = (Stat) newPropState.getValue();
                removeRegionWhenStatesAreNoEquals(nastaveni, "regionPostovniAdresy", newRegion);
                fireOkPostValidationResult(propName);
        }

        /**
         * Kontrola druhu typu dokladu pro skutečné zdaňování - příjem.
         */
        public void postValTdOsUpravaPrijem(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "tdOsUpravaPrijem";
                TypDokl newTypDokl = (TypDokl) newPropState.getValue();

                // A null document type passes; a type of another category fails with an error in
                // post-validation mode.
                checkTypDoklIsOfType(propName, newTypDokl, "typDokladu.actualTaxation", ValidationType.POST_VALIDATION);

                fireOkPostValidationResult(propName);
        }

        /**
         * Kontrola druhu typu dokladu pro skutečné zdaňování - výdej.
         */
        public void postValTdOsUpravaVydej(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "tdOsUpravaVydej";
                TypDokl newTypDokl = (TypDokl) newPropState.getValue();
                checkTypDoklIsOfType(propName, newTypDokl, "typDokladu.actualTaxation", ValidationType.POST_VALIDATION);

                fireOkPostValidationResult(propName);
        }

        /**
         * Švýcarsko: typ dokladu počátečního stavu účtů
         */
        public void postValTdPocatecniStavUctu(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "tdPocatecniStavUctu";
                TypDokl newTypDokl = (TypDokl) newPropState.getValue();
                checkTypDoklIsOfType(propName, newTypDokl, "typDokladu.pocatecniStavUctu", ValidationType.POST_VALIDATION);
                fireOkPostValidationResult(propName);
        }

        private void checkTypDoklIsOfType(String propName, TypDokl typDokl, String typDoklK,
                        ValidationType validationType) throws WSValidationException {
                // The check passes for null and for a document type whose category key equals
                // typDoklK; otherwise the message names the expected category through its dialog
                // text.
                if (typDokl != null && !typDoklK.equals(typDokl.getTypDoklK())) {
                        String message = getMessage("settingsInvalidDocTypeCategory",
                                        "Druh typu dokladu musí být '%p'",
                                        new Object[] { getDialText(typDoklK) });
                        fireAndThrowError(propName, message, validationType);
                }
        }

        /**
         * Švýcarsko: účet počátečního stavu účtů - Věřitel
         */
        public void postValucetPocStavVeritel(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState)
                        throws WSValidationException {
                String propName = "ucetPocStavVeritel";
                checkUcet(propName, (Ucet) newPropState.getValue(), ValidationType.POST_VALIDATION);
                fireOkPostValidationResult(propName);
        }

        /**
         * Švýcarsko: účet počátečního stavu účtů - dlužník
         */
        public void postValucetPocStavDluznik(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "ucetPocStavDluznik";
                checkUcet(propName, (Ucet) newPropState.getValue(), ValidationType.POST_VALIDATION);
                fireOkPostValidationResult(propName);
        }

        /**
         * Švýcarsko: účet počátečního stavu účtů - rozvaha
         */
        public void postValucetPocStavRozvaha(Nastaveni nastaveni, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
                String propName = "ucetPocStavRozvaha";
                checkUcet(propName, (Ucet) newPropState.getValue(), ValidationType.POST_VALIDATION);
                fireOkPostValidationResult(propName);
        }

        private void checkUcet(String propName, Ucet ucet, ValidationType validation) throws WSValidationException {
                // An account passes only when both its kind and its type match; a mismatch in
                // either one fails, and a null account passes.
                if (ucet != null && (!"druhUctu.otevknih".equals(ucet.getDruhUctuK()) || !"typUctu.zaverkovy".equals(ucet.getTypUctuK()))) {
                        String message = getMessage("settingsInvalidUcetPocStav",
                                        "Účet musí mít druh '%p' a typ '%p'.",
                                        new Object[] { getDialTextOrKey("druhUctu.otevknih"),
                                        getDialTextOrKey("typUctu.zaverkovy") });
                        fireAndThrowError(propName, message, validation);
                }
        }

        /**
         * Zkontroluje, zda region patří k zadanému státu.
         * Pokud ne, nastaví region na null.
         * @param valueObject nastavení
         * @param regionPropName jméno vlastnosti regionu
         * @param propertyValue stát
         */
        public void removeRegionWhenStatesAreNoEquals(Nastaveni valueObject, String regionPropName, WSValueObject propertyValue) {
                Region region = (Region) valueObject.getValue(regionPropName);
                // Nothing changes when the state or the region is null; the comparison ignores the
                // version field, so the same state loaded at another version still counts as
                // equal.
                if (propertyValue != null && region != null && !Stat.equalsIgnoreVersion(propertyValue, region.getStat())) {
                        valueObject.setValue(regionPropName, null);
                }
        }

        /**
         * Povolení změny pořadí jazyků řídí parametr.
         *
         * @return true = povolit.
         */
        public boolean isJazykOrderChangePossible() {
                // Language reordering is governed by a project parameter, and
                // isPropertyChangePossible applies it to all four language properties.
                return getUctoProject().getParamProvider().isTrue(ParamConstants.Parameter.POVOLIT_ZMENU_PORADI_JAZYKU);
        }

        /**
         * Validace data začátku užití novely ZDPH 2019 (rozmezí 1.4.2019 až 1.10.2019).
         *
         * @param n     nastaveni
         * @param validation validation flag
         * @throws WSValidationException výjimka
         */
        protected void validateDatZacNovelyZdph19(Nastaveni n, boolean validation) throws WSValidationException {
                String msg = null;
                // A null date or one outside the two fixed bounds fails; after() and before()
                // exclude the bounds themselves, so both end dates are accepted.
                if ((n.getDatZacNovelyZdph19() == null)
                        || n.getDatZacNovelyZdph19().after(new GregorianCalendar(2019, Calendar.OCTOBER, 1))
                        || n.getDatZacNovelyZdph19().before(new GregorianCalendar(2019, Calendar.APRIL, 1))) {
                        // The rule is the same for every legislation; only the message key and
                        // text differ between Czech and the rest.
                        if (getUctoProject().isCeskaLegislativa()) {
                                msg = getMessage(
                                        "nastaveniDatZacNovelyZdph19Val",
                                        "Začátek užití novely ZDPH 2019 musí být zadán v rozmezí 1.4.2019 až 1.10.2019.");
                        } else {
                                msg = getMessage(
                                        "nastaveniZruseniDphKoefOdVal",
                                        "Zrušení výpočtu DPH koeficientem musí být zadáno v rozmezí 1.4.2019 až 1.10.2019."
                                );
                        }
                }
                // The property is reported as fine or failed with error severity; the boolean
                // tells finishValidation whether this is full validation or post-validation.
                finishValidation("datZacNovelyZdph19", msg, validation, WSValidationConstants.ERROR_SEVERITY);
        }
        /**
         * {@inheritDoc}
         */
        @Override
        public void validate(Nastaveni vo) throws WSValidationException, WSDaoException {
                super.validate(vo);
                // When the project forbids changing VAT-payer status, a record with platceDph
                // false is rejected in full validation, in line with isPropertyChangePossible.
                if (!getProject().isVatPayerChangeable() && !vo.isPlatceDph()) {
                        // plátcovství DPH nyní nelze vypnout
                        String propName = "platceDph";
                        String msg = getMessage("propertyCantBeChanged", "Vlastnost '%p' (%p) nyní nelze editovat.",
                                        new Object[] { propName, Boolean.valueOf(false) });
                        fireAndThrowError(propName, msg, ValidationType.VALIDATION);
                }
                // Checks run in this order and each failure throws, so the first failing rule
                // stops the rest; a record broken in several places reports only the earliest
                // problem.
                validateMoss(vo);
                validateDatovaSchranka(vo);
                validateEet(vo);
                validateDatZacNovelyZdph19(vo, true);
                validateSkonto(vo);
                validateSequences(vo);
                checkTypDoklIsOfType("tdOsUpravaPrijem", vo.getTdOsUpravaPrijem(), "typDokladu.actualTaxation", ValidationType.VALIDATION);
                checkTypDoklIsOfType("tdOsUpravaVydej", vo.getTdOsUpravaVydej(), "typDokladu.actualTaxation", ValidationType.VALIDATION);
                checkTypDoklIsOfType("tdPocatecniStavUctu", vo.getTdPocatecniStavUctu(), "typDokladu.pocatecniStavUctu", ValidationType.VALIDATION);
                checkUcet("ucetPocStavVeritel", vo.getUcetPocStavVeritel(), ValidationType.VALIDATION);
                checkUcet("ucetPocStavDluznik", vo.getUcetPocStavDluznik(), ValidationType.VALIDATION);
                checkUcet("ucetPocStavRozvaha", vo.getUcetPocStavRozvaha(), ValidationType.VALIDATION);
                PeppolIdValidator.validate(this, vo.getPeppolId(), vo.getPeppolIdScheme(), "peppolId", "peppolIdScheme");
        }

        /**
         * Validace nastavených sekvencí.
         *
         * @param nast
         * @throws WSValidationException
         */
        private void validateSequences(Nastaveni nast) throws WSValidationException {
                // Customer and supplier sequences are mandatory whenever that feature is supported
                // and must target their own entity; a null sequence fails.
                String msg = getMessage("neplatnyTypSekvence", "Tuto sekvenci zde nelze použít.");
                if (getProject().isCustomerSupplierNumbersSupported() && (nast.getSeqDefCustomer() == null || !"target.customers".equals(nast.getSeqDefCustomer().getTargetK()))) {
                        finishValidation("seqDefCustomer", msg, true, WSValidationConstants.ERROR_SEVERITY);
                        // Each failure is both reported through finishValidation and thrown
                        // explicitly, so validation stops at the first wrong sequence.
                        throw new WSValidationException("seqDefCustomer", msg);
                }
                if (getProject().isCustomerSupplierNumbersSupported() && (nast.getSeqDefSupplier() == null || !"target.suppliers".equals(nast.getSeqDefSupplier().getTargetK()))) {
                        finishValidation("seqDefSupplier", msg, true, WSValidationConstants.ERROR_SEVERITY);
                        throw new WSValidationException("seqDefSupplier", msg);
                }
                // The product sequence may stay null; it is checked only when set and when product
                // auto-numbering is supported.
                if (nast.getSeqDefProduct() != null && getProject().isProductAutoNumbersSupported() && !"target.products".equals(nast.getSeqDefProduct().getTargetK())) {
                        finishValidation("seqDefProduct", msg, true, WSValidationConstants.ERROR_SEVERITY);
                        throw new WSValidationException("seqDefProduct", msg);
                }
        }


        /**
         * Validace druhu typů dokladů pro skonto.
         * @param nast
         * @throws WSValidationException
         */
        private void validateSkonto(Nastaveni nast) throws WSValidationException {
                String propName = "tdSkontoZtrata";
                // Each skonto document type is checked for its category; a pass fires an OK result
                // for that property so earlier error marks are cleared.
                if (nast.getTdSkontoZtrata() != null && !"typDokladu.skontoZtrata".equals(nast.getTdSkontoZtrata().getTypDoklK())) {
                        String msg = getMessage("skontoZtrataNeplatnyDruhDokladu",
                                "Neplatný druh dokladu pro Skonto - ztráta.");
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                }
                fireOkValidationResult(propName);
                propName = "tdSkontoZisk";
                if (nast.getTdSkontoZisk() != null && !"typDokladu.skontoZisk".equals(nast.getTdSkontoZisk().getTypDoklK())) {
                        String msg = getMessage("skontoZiskNeplatnyDruhDokladu",
                                "Neplatný druh dokladu pro Skonto - zisk.");
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                }
                fireOkValidationResult(propName);
        }

        private void validateEet(Nastaveni nastav) throws WSValidationException {
                // Full-validation variant; both checks delegate to EetHelper and report through
                // finishValidation with the validation flag set.
                validateEetProvozovna(nastav.getEetEvidJednotka(), true);
                validateEetLimit(nastav.getEetLimit(), true);
        }


        /**
         * Validace příznaků MOSS a OSS
         *
         * @param nast nastavení firmy
         * @throws WSValidationException výjimka
         */
        protected void validateMoss(Nastaveni nast) throws WSValidationException {
                // A company that does not pay VAT may not have the MOSS/OSS flag set; the error is
                // reported on the "moss" property.
                if (!nast.isPlatceDph() && nast.isMossOrOss()) {
                        String propName = "moss";
                        String msg = getMessage("nastaveniNeplatceMaMoss",
                                "Pokud nejste plátce DPH, nemůžete mít nastaveno, že je firma registrována do zvláštního režimu jednoho správního místa.");
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                }
        }

        /**
         * Validace příznaku OMEZOVAT_VYBER_STATU
         *
         * @param nast nastavení firmy
         * @throws WSValidationException výjimka
         */
        protected void validateOmezovatVyberStatu(Nastaveni nast) throws WSValidationException {
                // Same rule as validateMoss for the flag that restricts VAT state selection.
                if (!nast.isPlatceDph() && nast.isOmezovatVyberStatu()) {
                        String propName = "omezovatVyberStatu";
                        String msg = getMessage("nastaveniNeplatceOmezovatVyber",
                                "Pokud nejste plátce DPH, nemůžete mít nastaveno, že se má omezovat výběr států DPH.");
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                }
        }

        /**
         * Zkontroluje ID datové schránky, pokud je vyplněno.
         *
         * @param nast nastavení
         * @throws WSValidationException výjimka
         */
        protected void validateDatovaSchranka(Nastaveni nast) throws WSValidationException {
                // An empty value passes; a filled one must be exactly seven ASCII letters or
                // digits, since matches() requires the whole string to fit the pattern.
                if (!WSValidationUtil.isEmpty(nast.getDatovaSchranka())
                        && !nast.getDatovaSchranka().matches("[A-Za-z0-9]{7}")) {
                        String propName = "datovaSchranka";
                        String msg = getMessage("nastaveniDatovaSchrankaFormat",
                                "Id datové schránky má nesprávný formát. "
                                + "Id datové schránky je tvořeno 7 znaky v libovolné kombinaci číslic a písmen "
                                + "(velká a malá písmena se nerozlišují).");
                        fireValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, msg);
                        throw new WSValidationException(propName, msg);
                }
        }

        /**
         * Zkontroluje zadanou hodnotu EetEvidJednotka.
         *
         * @param provozona číslo provozovny
         * @param bValidation validace (true) / post validace (false)
         * @throws WSValidationException výjimka
         */
        private void validateEetProvozovna(Integer provozona, boolean bValidation) throws WSValidationException {
                String propName = "eetEvidJednotka";
                EetHelper helper = new EetHelper();
                // EetHelper returns the message to report, and finishValidation then marks the
                // property as fine or failed with error severity.
                String msg = helper.validateEetProvozovna(provozona, false, this);
                finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
        }

        /**
         * Zkontroluje limit EET.
         *
         * @param limit limit
         * @param bValidation validace (true) / post validace (false)
         * @throws WSValidationException výjimka
         */
        private void validateEetLimit(Double limit, boolean bValidation) throws WSValidationException {
                String propName = "eetLimit";
                EetHelper helper = new EetHelper();
                // The limit is checked by EetHelper, whose message goes through finishValidation
                // just like the unit check above.
                String msg = helper.validateEetLimit(limit, this);
                finishValidation(propName, msg, bValidation, WSValidationConstants.ERROR_SEVERITY);
        }

        public void validaceEetPredOdeslanim(Nastaveni nast) throws WSBusinessException {
                // Sending is refused while the EET mode is "eetMod.ne", the value initEETDefaults
                // puts into every new record.
                if ("eetMod.ne".equals(nast.getEetModK())) {
                        throw new WSBusinessException(getMessage("eetModVypnuto", "Odesílání datových zpráv do systému EET je vypnuté."));
                }
        }

        /**
         * Validace data platnosti u nastavení firmy.
         *
         * @param vo         nastavení firmy
         * @param platiOdData data platnosti k validaci
         * @throws WSValidationException výjimka
         */
        public void validatePlatiOdData(WSNastaveni vo, Calendar platiOdData) throws WSValidationException {
                String propName = "platiOdData";
                ParamProvider pp = getUctoProject().getParamProvider();
                // A project parameter can switch this check off entirely, and then any date is
                // accepted without a lookup.
                if (pp.getBooleanValue(ParamConstants.Parameter.VYPNUTI_VALIDACE_NASTAVENI_PLATI_OD_DATA)) {
                        return;
                }

                try {
                        Nastaveni nastaveni = getUctoProject().getNastaveniWithPlatiOdData(platiOdData, getSessionManager());
                        // A clash exists only when the record found for this date is a different
                        // record; finding the record being validated itself, at any version, is
                        // accepted.
                        if (nastaveni != null && !nastaveni.equalsIgnoreVersion(vo)) {
                                String msg = getMessage("nastaveniVytvorStejnyDatumNastaveni",
                                        "Od zadaného data již platí jiné nastavení '%p'.",
                                        new Object[] { nastaveni });
                                throw new WSValidationException("platiOdData", msg);
                        }
                } catch (WSDaoException e) {
                        String msg = getMessage("nastaveniFirmyNepodariloZiskat",
                                "Problém během získávání nastavení firmy k datu '%p'.",
                                new Object[] { platiOdData });
                        throw new WSValidationException("platiOdData", msg, e);
                }
        }

        /**
         * Slouží ke kontrole možnosti návrhu nového nastavení firmy.<br>
         * Metoda vyhodí výjimku, pokud chybí datum platnosti nebo od něj již platí jiné nastavení.
         *
         * @param vo nastavení
         * @param platnostOd datum platnosti nového nastavení
         * @throws WSValidationException chybějící datum platnosti nového nastavení
         */
        public void checkPlatnostNovehoNastaveni(WSNastaveni vo, Calendar platnostOd)
                        throws WSValidationException, WSDaoException {
                String propertyName = "platiOdData";
                // A new dated record needs a date; after that the same clash rule as
                // validatePlatiOdData applies.
                if (platnostOd == null) {
                        String message = getMessage("nastaveniVytvorDatumOdkdyChybi",
                                        "Nebylo zadáno datum, odkdy má nové nastavení firmy platit");
                        throw new WSValidationException(propertyName, message);
                }
                // pokud již existuje nastavení s platností od stejného data, je to problém
                validatePlatiOdData(vo, platnostOd);
        }

        /**
         * Slouží ke kontrole data, dokdy má platit nově vytvářené první nastavení.<br>
         * Metoda vyhodí výjimku, pokud datum chybí nebo přesahuje platnost současného prvního nastavení.
         *
         * @param platnostDo datum platnosti současného nastavení
         * @throws WSValidationException chybějící nebo nekorektní datum platnosti
         */
        public void checkPlatnostPrvnihoNastaveni(Calendar platnostDo)
                        throws WSValidationException, WSDaoException {
                // The earliest dated record is fetched before the null check and then serves as
                // the upper limit for the cut-off.
                Nastaveni nastaveni = getUctoProject().getPrvniNastaveniSPlatnostiOd(getSessionManager());
                String propertyName = "puvodniNastaveni.prvniNastaveniPlatiDoData";
                if (platnostDo == null) {
                        String message = getMessage("nastaveniVytvorDatumDokdyChybi",
                                        "Nebylo zadáno datum, dokdy má navazující nastavení firmy platit.");
                        throw new WSValidationException(propertyName, message);
                }
                // pokud nejaké nastavení s platností od již začíná, je to problém
                if (nastaveni != null && nastaveni.getPlatiOdData().compareTo(platnostDo) <= 0) {
                        String message = getMessage("nastaveniVytvorPrvniNastNeplatneDatum",
                                        "Datum zadaného počátečního nastavení je nekorektní (přesahuje platnost současného počátečního nastavení).");
                        throw new WSValidationException(propertyName, message);
                }
        }

        /**
         * Slouží k testu konkrétních hodnot u nastavení.
         *
         * @param propName jméno vlastnosti
         * @param propValue hodnota vlastnosti
         * @throws WSValidationException výjimka
         */
        public void checkNotNull(String propName, Object propValue)
            throws WSValidationException {
            // A non-null value passes; for null the message uses the property's display title, not
            // its internal name.
            if (propValue != null) {
                return;
            }
            String message = getMessage("validace.notNull", "Pole '%p' musí být vyplněno.", new Object[] { getPropertyTitle(propName) });
                throw new WSValidationException(propName, message);
        }

   /**
         * Vrátí, zda firma byla v daném období plátcem DPH.
         *
         * @param start počátek období
         * @param end   konec období
         * @return true je plátce DPH v daném období
         */
        public boolean isPlatceDphInPeriod(Calendar start, Calendar end) throws WSDaoException {
                // History is read as of now and then asked for changes of platceDph between the
                // two dates.
                NacitacHistorie nacitacHistorie = getHistorieNacitac(Calendar.getInstance());
                Collection<ZmenaNastaveni> zmenyPlatcovstviDph = nacitacHistorie.vratSeznamZmen("platceDph", start, end);
                Stream<ZmenaNastaveni> stream = zmenyPlatcovstviDph.stream();
                // True when any listed change has the text value "true"; an empty change list
                // gives false.
                return stream.anyMatch(nastaveni -> "true".equals(nastaveni.getHodnota()));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void initNewVoDefaults(Nastaveni vo) throws WSDaoLocalizedException {
                super.initNewVoDefaults(vo);

                // The short-time work percentage default is set for every new record, before any
                // values are copied from the current settings.
                vo.setMzdProcentoKurzarbeit(80.);

                // převezme vybrané údaje z aktuálního nastavení firmy
                NastaveniReadOnly aktualniNastaveni = getUctoProject().getNastaveniReadOnly();
                // Company-wide values are copied from the current read-only settings so a new
                // dated record keeps the same company identity and legislation; when none exist
                // these fields stay unset.
                if (aktualniNastaveni != null) {
                        vo.setFirmaUUID(aktualniNastaveni.getFirmaUUID());
                        vo.setPodvojUcto(aktualniNastaveni.isPodvojUcto());
                        vo.setStatLegislativa(aktualniNastaveni.getStatLegislativa());
                        vo.setTypOrganizace(aktualniNastaveni.getTypOrganizace());
            }
        }

        public boolean isNewFu() {
                // nové finanční úřady od roku 2013
                UcetniObdobi uo = getUctoProject().getUcetniObdobi();
                // Outside Czech legislation this is always false; for a Czech company it is true
                // when no accounting period is known or the period ends in the threshold year or
                // later.
                return getUctoProject().isCeskaLegislativa() && (uo == null || (uo.getPlatiDoData().get(Calendar.YEAR) >= 2013));
        }

        /**
         * {@inheritDoc}
         */
        @Override
        protected Set<String> createDefaultInvisibleProperties() {
                Set<String> invisibleProperties = super.createDefaultInvisibleProperties();
                // Three account properties are always hidden, on top of what the base class hides,
                // whatever the legislation.
                invisibleProperties.addAll(Arrays.asList(
                        "ucetOsUpravaDphSniz", "ucetOsUpravaDphZakl", "ucetOsUpravaZaklad"
                ));
                return invisibleProperties;
        }

        /**
         * Vygeneruje nové UUID firmy.
         *
         * @return nové UUID
         */
        public static String generateUuidFirmy() {
                // A random UUID string; each call returns a new identity.
                return UUID.randomUUID().toString();
        }

        public static void pregenerujUuidFirmy(JdbcTemplate jdbc) {
                String uuid = generateUuidFirmy();
                // The UPDATE has no WHERE clause, so every settings row gets the same new UUID; it
                // runs straight on the given JdbcTemplate, outside this BL's transaction handling.
                jdbc.update("UPDATE nnastav SET firmauuid = ?", new Parameter[] { Parameters.string(uuid) });
        }
}
