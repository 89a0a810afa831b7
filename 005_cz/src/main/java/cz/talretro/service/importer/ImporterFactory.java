/*
 * Chooses the XmlImporter for a business-logic object, mostly by its form id. The full
 * createXmlImporter first checks import permission and licence. It then asks
 * MajetekImporterFactory and MzdyImporterFactory through reflection. Only when both return null
 * does it map the form id to an importer, passing the BL that getCustomBL may substitute; unlisted
 * ids fall back to UctoXmlImporter. The shorter overloads only fill in a null context and default
 * flags, and the class also picks EDI importers and resolves the BL behind an XML tag name.
 */
package cz.talretro.service.importer;

import cz.talretro.api.EvidenceType;
import cz.talretro.api.ImportStatus;
import cz.talretro.exportimport.ImportContext;
import cz.talretro.exportimport.XmlImporter;
import cz.talretro.service.EvidenceTypeMapping;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.edi.EDIImporter;
import cz.talretro.service.edi.FakturaEDIImporter;
import cz.talretro.service.edi.ObjednavkaEDIImporter;
import cz.talretro.service.edi.PrijemkaEDIImporter;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.impl.WSViewBLImpl;
import cz.talretro.service.importer.realizace.RealizaceObjednavkyDoExistujicihoDokladuXmlImporter;
import cz.talretro.service.importer.realizace.RealizaceObjednavkyDoNovehoNeskladovehoDokladuXmlImporter;
import cz.talretro.service.importer.realizace.RealizaceObjednavkyDoNovehoSkladovehoDokladuXmlImporter;
import cz.talretro.service.importer.taxKey.TaxKeyItemXmlImporter;
import cz.talretro.service.importer.taxKey.TaxKeyXmlImporter;
import cz.talretro.util.PaymentRequiredException;
import cz.talretro.vo.WSValueObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ImporterFactory {
	private static final Logger LOG = LoggerFactory.getLogger(ImporterFactory.class);

	private ImporterFactory() {
	}

	/**
	 * This overload is for a top-level import: no context, not a sub-import, with permission
	 * checked. forceGivenBL is true, so getCustomBL never swaps the BL. The cast assumes the
	 * chosen importer handles T.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends WSValueObject> XmlImporter<T> createXmlImporter(WSValueObjectBLImpl<T> voBl) throws WSBusinessException {
		return (XmlImporter<T>) createXmlImporter(voBl, null, false, true);
	}

	/**
	 * Delegates with a null context; through the four-argument overload, forceGivenBL ends up
	 * false.
	 */
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, boolean isSubImport, boolean isImport) throws WSBusinessException {
		return createXmlImporter(voBl, null, isSubImport, isImport);
	}

	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, boolean isSubImport, boolean isImport, boolean forceGivenBL) throws WSBusinessException {
		return createXmlImporter(voBl, null, isSubImport, isImport, forceGivenBL);
	}

	/**
	 * Builds the importer for the master form of the BL's evidence type instead of the BL's own
	 * form. The BL returned by voBL.getVoBL(masterFormId) is checked as a top-level import. An
	 * unknown evidence type is an error, and so is a master id equal to ROOT_ID.
	 */
	@SuppressWarnings("unchecked")
	public static XmlImporter<? extends WSValueObject> createXmlImporterByEvidenceTypeOf(WSValueObjectBL voBL) throws WSBusinessException {

		final EvidenceType et = EvidenceTypeMapping.getEvidenceTypeForVoBL(voBL);
		if (et == null) {
			final WSFormInfo formInfo = voBL.getFormInfo();
			throw new WSBusinessException(String.format("Evidence type for BL '%s' (formId=%d) is unknown", formInfo, formInfo.getId()));
		}

		final int masterFormId = EvidenceTypeMapping.getMasterFormIdForEvidenceType(et);
		// ROOT_ID is treated here as the sign that the evidence type has no master form.
		if (masterFormId == WSBaseFormConstants.ROOT_ID) {
			throw new WSBusinessException(String.format("Undefined master form ID for evidence type %s", et.name()));
		}

		return createXmlImporter((WSValueObjectBLImpl) voBL.getVoBL(masterFormId), null, false, true);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx, boolean isSubImport, boolean isImport) throws WSBusinessException {
		return createXmlImporter(voBl, ctx, isSubImport, isImport, false);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static XmlImporter<? extends WSValueObject> createXmlImporter(WSValueObjectBLImpl voBl, ImportContext ctx, boolean isSubImport, boolean isImport, boolean forceGivenBL) throws WSBusinessException {
		// Permission runs first, so a disallowed or unlicensed import fails even when a module
		// factory would have supplied the importer.
		checkPermission(voBl, isSubImport, isImport);

		// A non-null importer from a module factory wins over every case below, and it receives
		// the original voBl rather than the BL getCustomBL would choose.
		final XmlImporter<? extends WSValueObject> importer = tryOtherModules(voBl, ctx);
		if (importer != null) {
			return importer;
		}

		// bl differs from voBl only for the ids handled in getCustomBL, and only when forceGivenBL
		// is false. The cases below that construct with voBl all use ids for which getCustomBL
		// returns voBl, so there both are the same object.
		final WSValueObjectBLImpl bl = getCustomBL(voBl, forceGivenBL);
		switch (voBl.getFormInfo().getId()) {
			case 104:
				return new WSSettingXmlImporter(bl, ctx);
			case 106:
				return new GlobalStoreXmlImporter(bl, ctx);
			case 1004:
				return new NastaveniXmlImporter(bl, ctx);
			case 1029:
				return new PrilohaXmlImporter(bl, ctx);
			case 1035:
				return new ReportXmlImporter(bl, ctx);
			case 1042:
				return new OsCertEetXmlImporter(voBl, ctx);
			case 2001:
				return new UcetXmlImporter(bl, ctx);
			case 2006:
				return new ObratXmlImporter(bl, ctx);
			case 2101:
			case 7001:
			case 8001:
			case 8015:
			case 8101:
			case 8201:
			case 8221:
			case 11001:
			case 11101:
			case 13001:
			case 14001:
			case 15101:
			case 15201:
			case 15301:
			case 15401:
			case 15501:
			case 15601:
				return new TypDokladuXmlImporter(bl, ctx);
			case 2102:
			case 13002:
			case 13011:
			case 14002:
				return new DoklIntXmlImporter(bl, ctx);
			case 2103:
			case 7004:
			case 8003:
			case 8014:
			case 8103:
			case 8203:
			case 8223:
			case 11003:
			case 11103:
			case 13003:
			case 13012:
			case 13015:
			case 14003:
				return new PolDoklXmlImporter(bl, ctx);
			case 2104:
			case 7006:
			case 8006:
			case 8106:
			case 8204:
			case 8224:
			case 11006:
			case 11106:
			case 13005:
			case 14006:
			case 15104:
			case 15204:
			case 15304:
			case 15404:
			case 15504:
			case 15604:
			case 30007:
				return new RadaXmlImporter(bl, ctx);
			case 3102:
				return new SestavaXmlImporter(voBl, ctx);
			case 3103:
				return new RadekXmlImporter(voBl, ctx);
			case 3105:
				return new StdPredpisXmlImporter(voBl, ctx);
			case 3106:
				return new UzivPredpisXmlImporter(voBl, ctx);
			case 3107:
				return new SumaceXmlImporter(voBl, ctx);
			case 4002:
				return new AdresarXmlImporter(bl, ctx);
			case 4004:
				return new AdrUdalostXmlImporter<>(bl, ctx);
			case 4005:
				return new BanSpojXmlImporter(bl, ctx);
			case 4013:
				return new AdresarSearchXmlImporter(bl, ctx);
			case 4029:
				return new KontaktXmlImporter(bl, ctx);
			case 4101:
			case 4124:
				return new SmlouvaXmlImporter(bl, ctx);
			// 4121 and 4125 reuse SmlouvaXmlImporter. Unless forceGivenBL is set, getCustomBL
			// gives them the BL of form ADR_SMLOUVY_ID and of form 4124 respectively.
			case 4121:
				return new SmlouvaXmlImporter(bl, ctx);
			case 4125:
				return new SmlouvaXmlImporter(bl, ctx);
			case 6002:
				return new CenHladXmlImporter(bl, ctx);
			// Unless forceGivenBL is set, both ids are imported through the BL of form CEN_AKT_ID,
			// taken from getCustomBL.
			case 6003:
			case 6008:
				return new CenikXmlImporter(bl, ctx);
			case 6011:
				return new SadaXmlImporter(bl, ctx);
			case 6021:
			case 6022:
				return new DodavatelXmlImporter(bl, ctx);
			case 6023:
				return new OdberatelXmlImporter(bl, ctx);
			case 6024:
				return new PoplatekXmlImporter(bl, ctx);
			case 6027:
				return new TypSazbyDphXmlImporter(bl, ctx);
			case 6031:
				return new KusovnikXmlImporter(bl, ctx);
			case 6043:
				return new AtributXmlImporter(bl, ctx);
			case 6045:
				return new StavCenXmlImporter(voBl, ctx);
			case 6046:
			case 6051:
				return new TypAtributuXmlImporter(bl, ctx);
			case 6047:
			case 6052:
				return new TypZboziXmlImporter(bl, ctx);
			case 6050:
				return new EkokomCenikXmlImporter(voBl, ctx);
			case 7002:
				return new SkladKartaXmlImporter(bl, ctx);
			case 7003:
				return new DoklSkladXmlImporter(bl, ctx);
			case 7009:
			case 7029:
			case 7030:
				return new RezervaceXmlImporter(bl, ctx);
			case 7010:
				return new VyrobniCislaXmlImporter(bl, ctx);
			case 7020:
			case 13020:
			case 14020:
				return new BspXmlImporter(bl, ctx);
			case 7026:
				return new InventuraXmlImporter(bl, ctx);
			case 7027:
				return new PolInventuraXmlImporter(bl, ctx);
			case 8002:
			case 8013:
				return new FavDokladXmlImporter(bl, ctx);
			case 8017:
				return new FormaUhradyXmlImporter(bl, ctx);
			case 8102:
			case 8202:
			case 8222:
			case 11002:
			case 11102:
				return new DoklFakXmlImporter(bl, ctx);
			case 15102:
			case 15202:
			case 15302:
			case 15402:
			case 15502:
			case 15602:
				return new DoklObchXmlImporter(bl, ctx);
			case 15103:
			case 15203:
			case 15303:
			case 15403:
			case 15503:
			case 15603:
				return new PolObchXmlImporter(bl, ctx);
			case 20004:
				return new StatXmlImporter(bl, ctx);
			case 20006:
				return new KurzXmlImporter(bl, ctx);
			case 20019:
				return new KurzProPreceneniXmlImporter(bl, ctx);
			case 20023:
				return new StdUcetXmlImporter(bl, ctx);
			case 20024:
				return new UzivatelXmlImporter(bl, ctx);
			case 20027:
				return new StitekXmlImporter(bl, ctx);
			case 20029:
				return new RoleXmlImporter(voBl, ctx);
			case 20030:
				return new PristPravoXmlImporter(voBl, ctx);
			case 20042:
				return new ClenKonVykDphXmlImporter(bl, ctx);
			case 20045:
				return new TaxKeyXmlImporter(voBl, ctx);
			case 20046:
				return new TaxKeyItemXmlImporter(voBl, ctx);
			case 20101:
			case 20131:
			case 20132:
			case 20133:
			case 20134:
			case 20136:
			case 20137:
			case 20139:
			case 20140:
			case 20142:
			case 20143:
			case 20144:
			case 20145:
			case 20146:
				return new TypUcOpXmlImporter(bl, ctx);
			case 20150:
			case 20151:
			case 20152:
			case 20153:
			case 20154:
			case 20155:
			case 20156:
				return new StavDoklObchCisXmlImporter(bl, ctx);
			case 23001:
			case 23005:
				return new PrikazXmlImporter(voBl, ctx);
			case 23002:
			case 23006:
				return new PolozkaPrikazuXmlImporter(voBl, ctx);
			case 30013:
				return new StromXmlImporter(bl, ctx);
			case 30014:
				return new VazUzelXmlImporter(bl, ctx);
			case 30016:
				return new AutoTiskXmlImporter(voBl, ctx);
			case 30017:
				return new FiltrXmlImporter(bl, ctx);
			case 30018:
				return new DotazXmlImporter(bl, ctx);
			case 30028:
			case 30029:
				return new UzivVazbaXmlImporter(bl, ctx);
			case 30030:
				return new ParametrXmlImporter(bl, ctx);
			case 30032:
				return new CustomButtonXmlImporter(bl, ctx);
			case 30033:
				// This is the only case here that needs a call after construction:
				// initDashboardPanels runs before the importer is returned.
				final DashboardPanelXmlImporter dashboardPanelXmlImporter = new DashboardPanelXmlImporter(bl, ctx);
				dashboardPanelXmlImporter.initDashboardPanels();
				return dashboardPanelXmlImporter;
			case 30064:
			case 30066:
			case 30070:
				return new RealizaceObjednavkyDoNovehoNeskladovehoDokladuXmlImporter<>(voBl, ctx);
			case 30065:
			case 30067:
			case 30069:
			case 30071:
			case 30073:
				return new RealizaceObjednavkyDoExistujicihoDokladuXmlImporter<>(voBl, ctx);
			case 30068:
			case 30072:
				return new RealizaceObjednavkyDoNovehoSkladovehoDokladuXmlImporter<>(voBl, ctx);
			case 30074:
				return new SequenceDefinitionXmlImporter(voBl, ctx);
			case 30081:
				return new AutomationXmlImporter(bl, ctx);
			case 30084:
				return new EInvoicingXmlImporter(bl, ctx);
			case 30085:
				return new PeppolImportXmlImporter(voBl, ctx);
			case 30091:
			case 30092:
			case 30093:
			case 30094:
				// All four forms share this importer, whose logika() is cast to
				// HotovostniUhradaDokladuBLImpl, so these ids must be served by that kind of BL.
				return new HotovostniUhradaDokladuXmlImporter<>(voBl, ctx);
			case 66002:
				return new DefiniceUceluXmlImporter(bl, ctx);
			default:
				// Any form id not listed above gets the generic UctoXmlImporter built with bl.
				return new UctoXmlImporter<>(bl, ctx);
		}
	}

	/**
	 * Checks only real imports: with isImport false it returns at once and skips the licence
	 * checks too. Because && binds tighter than ||, the test reads DISALLOWED or (NOT_DIRECT and
	 * not a sub-import). For example, NOT_DIRECT with isSubImport true passes, while NOT_DIRECT
	 * with isSubImport false is rejected. A BL with no evidence type skips this status check.
	 */
	private static void checkPermission(WSValueObjectBLImpl voBl, boolean isSubImport, boolean isImport) throws WSBusinessException {
		if (!isImport) {
			return;
		}

		EvidenceType et = EvidenceTypeMapping.getEvidenceTypeForVoBL(voBl);
		if (et != null) {
			ImportStatus is = EvidenceTypeMapping.getImportStatus(et);
			if (ImportStatus.DISALLOWED.equals(is) ||
					ImportStatus.NOT_DIRECT.equals(is) && !isSubImport) {
				throw new WSBusinessException(voBl.getMessage("importNotAllowed", "Import není povolen"));
			}
		}

		// Licence checks by form id. Forms 30033 and 30034 need both dashboard flags of the
		// UctoProject; 30080 and 30081 need the automation flag; every other id passes.
		switch (voBl.getFormInfo().getId()) {
			case 30033:
			case 30034:
				if (!((UctoProject) voBl.getProject()).isDashboardSupported() ||
						!((UctoProject) voBl.getProject()).isUzivDashboardSupported()) {
					throw new PaymentRequiredException();
				}
				break;
			case 30080:
			case 30081:
				if (!((UctoProject) voBl.getProject()).isAutomatizaceEvidenceSupported()) {
					throw new PaymentRequiredException(voBl.getMessage("automationEvidenceNeniLicence", "Evidence automatizací nejsou povoleny na licenci."));
				}
				break;
		}
	}

	@SuppressWarnings("unchecked")
	private static WSValueObjectBLImpl getCustomBL(WSValueObjectBLImpl voBl, boolean forceGivenBL) {
		if (forceGivenBL) {
			return voBl;
		}

		switch (voBl.getFormInfo().getId()) {
			case 4121:
				return (WSValueObjectBLImpl) voBl.getVoBL(UctoFormConstants.ADR_SMLOUVY_ID);
			case 4125:
				return (WSValueObjectBLImpl) voBl.getVoBL(4124);
			case 6003:
			case 6008:
				return (WSValueObjectBLImpl) voBl.getVoBL(UctoFormConstants.CEN_AKT_ID);
			case 30028:
			case 30029:
				return (WSValueObjectBLImpl) voBl.getVoBL(UctoFormConstants.VAZBA_ID);
			default:
				return voBl;
		}
	}

	/**
	 * Asks MajetekImporterFactory first and MzdyImporterFactory only if the first returns null. A
	 * null result means neither handles this BL, and the form-id switch decides.
	 */
	private static XmlImporter<? extends WSValueObject> tryOtherModules(WSValueObjectBLImpl voBl, ImportContext ctx) {
		XmlImporter<? extends WSValueObject> importer = tryMajetek(voBl, ctx);
		if (importer != null) {
			return importer;
		}
		importer = tryMzdy(voBl, ctx);
		if (importer != null) {
			return importer;
		}
		return null;
	}

	private static XmlImporter<? extends WSValueObject> tryMajetek(WSValueObjectBLImpl voBl, ImportContext ctx) {
		return tryClass("cz.talretro.service.importer.MajetekImporterFactory", voBl, ctx);
	}

	private static XmlImporter<? extends WSValueObject> tryMzdy(WSValueObjectBLImpl voBl,
			ImportContext ctx) {
		return tryClass("cz.talretro.service.importer.MzdyImporterFactory", voBl, ctx);
	}

	/**
	 * Calls the static createXmlImporter(WSValueObjectBLImpl, ImportContext) of the named class by
	 * reflection; invoke gets a null target, so the method must be static. Every reflection
	 * failure is rethrown as WSBusinessRTException, including a missing class or an exception
	 * thrown inside the factory. So the first factory class must load on every call through the
	 * main createXmlImporter, and the second whenever the first returns null. Only a null returned
	 * by a factory lets the caller go on.
	 */
	@SuppressWarnings("unchecked")
	private static XmlImporter<? extends WSValueObject> tryClass(final String className,
			WSValueObjectBLImpl voBl, ImportContext ctx) {
		try {
			final Class majetekImporterFactory = Class.forName(className);
			final Method method = majetekImporterFactory.getMethod("createXmlImporter",
					WSValueObjectBLImpl.class, ImportContext.class);
			final Object result = method.invoke(null, voBl, ctx);
			return (XmlImporter<? extends WSValueObject>) result;
		} catch (ClassNotFoundException e) {
			throw new WSBusinessRTException(e);
		} catch (NoSuchMethodException e) {
			throw new WSBusinessRTException(e);
		} catch (IllegalAccessException e) {
			throw new WSBusinessRTException(e);
		} catch (InvocationTargetException e) {
			throw new WSBusinessRTException(e);
		}
	}

	/**
	 * Only three form ids have an EDI importer; any other id yields null, which the caller has to
	 * check.
	 */
	public static EDIImporter createEDIImporter(WSValueObjectBL voBl) throws WSBusinessException {
		final int formId = voBl.getFormInfo().getId();
		switch (formId) {
			case UctoFormConstants.SKL_AKT_ID:
				return new PrijemkaEDIImporter(voBl);
			case UctoFormConstants.FAP_AKT_ID:
				return new FakturaEDIImporter(voBl);
			case UctoFormConstants.OBP_DOKL_ID:
				return new ObjednavkaEDIImporter(voBl);
			default:
				return null;
		}
	}

	@SuppressWarnings("unchecked")
	public static WSValueObjectBL getVoBlForTagName(WSValueObjectBL masterBL, String tagName) {
		int vazFormId =
				EvidenceTypeMapping.getMasterFormIdForTagName(tagName);
		if (vazFormId <= 0) {
			return null;
		}
		WSValueObjectBL bl = masterBL.getVoBL(vazFormId);
		if (bl instanceof WSViewBLImpl) {
			bl = ((WSViewBLImpl) bl).getMasterBeanVoBL();
		}
		return bl;
	}
}
