/*
 * Business logic for auto-print settings (AutoTisk). It chooses a default report for a form from
 * the form's module, maps a print-document type to the form whose reports apply, caches report
 * descriptor lists per type, module and form, and checks the report code a record holds.
 * Validation runs validate, then validateReport, which calls getDefaultAutotiskReportCode and then
 * getDefaultReport, and getDokladFormId, which calls getValidDokladFormId. The cache ttdCache is
 * shared by every getReportDescriptors call on one instance.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.TypDokl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoTiskBLImpl extends UctoBLImpl<AutoTisk> {

	private static final Logger LOG = LoggerFactory.getLogger(AutoTiskBLImpl.class);
	private static final Class<AutoTisk> VO_CLAZZ = AutoTisk.class;
	public static final String FAKTURA_KB="fakturaKB";
	public static final String FAKTURA_CONFIG="fakturaConfig";

    public AutoTiskBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	@Override
    public AutoTiskAccessor createAccessor() {
        return new AutoTiskAccessor(this);
    }

	/**
	 * Only the FAV module with property typTiskDoklK gets its own list name, and projects with SKL
	 * module access get the variant with storage documents; every other case goes to the base
	 * lookup with propName alone, so modul is not passed on.
	 */
	public String getLokCiselnikName(final String modul, final String propName) {
		if ("FAV".equals(modul)) {
			if ("typTiskDoklK".equals(propName)) {
				if (getUctoProject().hasModulAccess("SKL")) {
					return "typTiskDokladuPokSkl";
				}
				return "typTiskDokladuPok";
			}
		}
		return super.getLokCiselnikName(propName);
	}

	@Override
	public void initNewVoDefaults(AutoTisk autoTisk) throws WSDaoLocalizedException {
		super.initNewVoDefaults(autoTisk);
		autoTisk.setTypTiskDoklK("typTiskDokladu.doklad");
		autoTisk.setPocet(1);
	}

	/**
	 * The report name comes from the module of the form and the path is either a shared global
	 * folder or a folder named by the form code. For example, a FAV form that is not a prodejka,
	 * with the configurable default off, gets "fakturaKB" and no path, so the path becomes
	 * "/resources/wsreports/" + form code + "/fakturaKB.jasper". A module matched by no branch
	 * throws NullPointerException with the form id.
	 */
	public static WSReportDescriptor getDefaultReport(int formId, WSProject project) {
		WSFormInfo formInfo = WSFormInfoSettings.getFormInfo(formId);
		boolean isZapocet = UctoFormConstants.BAN_ZAPOCTY_ID == formId;
		boolean isProdejka= UctoFormConstants.FAV_PRODEJKY_ID == formId;
		String reportName;
		String reportPath = null;
		Modul modul = new Modul(formInfo.getModul());
		if (modul.isSkl()) {
			reportName = "prijemkaVydejka";
		} else if (modul.isFav()) {
			if (isProdejka) {
				reportName = "prodejka";
				reportPath = "/resources/wsreports/_globalreports/prodejka/" + reportName;
			} else if (isConfigurableReportDefault(project)) {
				reportName=FAKTURA_CONFIG;
				reportPath = "/resources/wsreports/_globalreports/faktura/" + reportName;
			} else {
				reportName=FAKTURA_KB;
			}
		} else if (modul.isFap() || (modul.isBan() && !isZapocet) || modul.isInt() || modul.isPhl() || modul.isZav() || modul.isTxp() || modul.isTxz()) {
			reportName = "pruvodka";
			reportPath = "/resources/wsreports/_globalreports/pruvodka/" + reportName;
		} else if (modul.isBan() && isZapocet) {
			reportName = "zapocetPohledavek";
		} else if (modul.isObchod()) {
			// The configurable invoice report replaces the trade reports only for OBP and NAV;
			// other trade modules keep their own report even when the default is on.
			if (isConfigurableReportDefault(project) && (modul.isObp() || modul.isNav())) {
				reportName = "fakturaConfig";
				reportPath = "/resources/wsreports/_globalreports/faktura/" + reportName;
			} else {
			    if (modul.isObv() || modul.isNav() || modul.isPpv()) {
			        reportName = "obchodDokladVystupni";
                } else if (modul.isObp()) {
			        reportName = "obchodDokladVystupniOBP";
                } else {
			        reportName = "obchodDoklad";
                }
				reportPath = "/resources/wsreports/_globalreports/obchodDoklad/" + reportName;
			}
		} else if (modul.isPok()) {
			reportName = "pokDoklad";
		} else {
			throw new NullPointerException("No default report for formId=" + formId);
		}
		if (reportPath == null) {
			reportPath = "/resources/wsreports/" + formInfo.getCode() + "/" + reportName;
		}
		reportPath = reportPath + ".jasper";
		return new WSReportDescriptor(reportPath, formInfo.getCode(), "1", false, true, "SUM", "ALL", "ALL", null, null);
	}

	/**
	 * DACH legislation turns it on for any project; otherwise only a UctoProject can turn it on
	 * through a parameter, and other project types give false.
	 */
	public static boolean isConfigurableReportDefault(WSProject project) {
		if (project.isDachLegislativa()) {
			return true;
		}
		if (project instanceof UctoProject) {
			return ((UctoProject) project).getParamProvider().isTrue(ParamConstants.Parameter.CONFIGURABLE_REPORT_AS_DEFAULT);
		}

		return false;
	}

	public AutoTisk getDefaultAutoTisk(int formId) {
        AutoTisk fakturaAutoTisk = newVoInstance();
        fakturaAutoTisk.setPocet(1);
        fakturaAutoTisk.setReport(getDefaultAutotiskReportCode(formId));
        fakturaAutoTisk.setTypTiskDoklK("typTiskDokladu.doklad");
        return fakturaAutoTisk;
    }

	public String getDefaultAutotiskReportCode(int formId) {
		// The code stored on a record is the descriptor's name for auto-print, not its path.
		return getDefaultReport(formId, getProject()).getNameForAutoTisk();
	}

	/**
	 * Keyed by typTiskDoklK, modul and typDoklFormId and held for the life of this instance.
	 */
	private final Map<String, List<WSReportDescriptor>> ttdCache = new LinkedHashMap<>();

	public List<WSReportDescriptor> getReportDescriptors(final String typTiskDoklK, final String modul, final int typDoklFormId) throws WSValidationException {
		// For type "typTiskDokladu.doklad", modul "FAV" and form id 5 the key is
		// "typTiskDokladu.doklad|FAV|5".
		final String cacheKey = typTiskDoklK + "|" + modul + "|" + typDoklFormId;
	    if (ttdCache.containsKey(cacheKey)) {
	        // The stored list itself is returned, so a change a caller makes to it is seen by
	        // every later call with the same key.
	        return ttdCache.get(cacheKey);
        } else {
    		// A null type and a missing form info both give a new empty list that is not cached. A
    		// null type is therefore never stored.
    		if (typTiskDoklK != null) {
    			// An unmapped type throws WSValidationException to the caller before anything is
    			// cached.
    			final WSFormInfo fi = WSFormInfoSettings.getFormInfo(getValidDokladFormId(typTiskDoklK, modul, typDoklFormId));
    			if (fi == null) {
    				return new ArrayList<>();
    			}
    			try {
    				final List<WSReportDescriptor> rds = new WSReportImpl().getReportsForForm(fi, getProject());
                    ttdCache.put(cacheKey, rds);
                    return rds;
    			} catch (Exception ex) {
    				throw new WSBusinessRTException(ex);
    			}
    		}
	    }
		return new ArrayList<>();
	}

	/**
	 * For callers that cannot handle the checked exception, an unmapped type becomes an
	 * IllegalStateException.
	 */
	public int getDokladFormId(final String typTiskDoklK, final String modul, final int typDoklFormId) {
		try {
			return getValidDokladFormId(typTiskDoklK, modul, typDoklFormId);
		} catch (WSValidationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * "typTiskDokladu.doklad" maps through typDoklFormId for any module, while the cash and
	 * storage document types map to fixed form ids only in FAV. Any other combination, null
	 * included, is an error on field typTiskDoklK.
	 */
	public int getValidDokladFormId(final String typTiskDoklK, final String modul, final int typDoklFormId) throws WSValidationException {
		final boolean modulFav = "FAV".equals(modul);
		if ("typTiskDokladu.doklad".equals(typTiskDoklK)) {
			return WSFormInfoSettings.getDoklFormIdFromTypDoklFormId(typDoklFormId);
		}
		if ("typTiskDokladu.dokladPokladny".equals(typTiskDoklK) && modulFav) {
			return 14002;
		}
		if ("typTiskDokladu.dokladSkladu".equals(typTiskDoklK) && modulFav) {
			return 7003;
		}
		final String msg = getMessage("autoTiskTypTiskDoklNeniNamapovan", "Typ tiskov\u00e9ho dokladu '%p' nen\u00ed namapov\u00e1n.", new Object[] { typTiskDoklK });
		throw new WSValidationException("typTiskDoklK", msg);
	}

	@Override
    public void normalizeData(final AutoTisk vo) {
        super.normalizeData(vo);
        // A blank report becomes null, so validateReport treats it as not set.
        vo.setReport(WSStringUtils.trimToNull(vo.getReport()));
    }

    @Override
    public void validate(AutoTisk at) throws WSValidationException, WSDaoException {
        super.validate(at);
        validateReport(at);
    }

    private void validateReport(AutoTisk at) throws WSValidationException {
        // Nothing is checked when there is no TypDokl or no report, and codes with the "db:"
        // prefix are accepted without lookup.
        final String report = WSStringUtils.trimToNull(at.getReport());
        final TypDokl td = at.getTypDokl();
        if ((td != null) && (report != null)) {
        	if (report.startsWith("db:")) {
        		return;
        	}
            final String modul = td.getModul();
            // The default code is computed from the document form of the TypDokl and is accepted
            // even when the descriptor list lacks it.
            final String defaultAutotiskReportCode = getDefaultAutotiskReportCode(TypDoklBLImpl.getDoklFormIdFromTypDoklVO(td));
            final int typDoklFormId = TypDoklBLImpl.getFormIdForVO(td);
            // This call sits outside the try, so an unmapped type leaves as IllegalStateException,
            // not as a validation error.
            int dokladFormId = getDokladFormId(at.getTypTiskDoklK(), modul, typDoklFormId);
            final WSFormInfo fi = WSFormInfoSettings.getFormInfo(dokladFormId);
            final UctoProject project = getUctoProject();
            try {
                String statLegKod = project.getStatLegislativaKod();
                // The list is read afresh with the state legislation code and does not use
                // ttdCache.
                final List<WSReportDescriptor> descriptors = new WSReportHelper().getReportsForForm(fi, project, statLegKod);
                Predicate<WSReportDescriptor> matchByCode = t -> WSValidationUtil.equals(report, t.getNameForAutoTisk());
				if (descriptors.stream().noneMatch(matchByCode) && (!WSValidationUtil.equals(defaultAutotiskReportCode, report))) {
                    final String msg = getMessage("autoTiskReportNotExists", "Neexistuje report pro zadan\u00fd k\u00f3d [%p].", new Object[] { report });
                    throw new WSValidationException("report", msg);
                }
            } catch (final WSValidationException e) {
                throw e;
            } catch (final Exception e) {
                throw new WSValidationException("report", e.getMessage(), e);
            }
        }
    }

}
