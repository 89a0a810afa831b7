package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.EmptyType;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.service.w.impl.ParamConstants.Parameter;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.ElBanFormat;
import cz.talretro.vo.eban.Prikaz;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElBanFormatBLImpl extends RokCiselnikBLImpl<ElBanFormat> {
	private static final Logger LOG = LoggerFactory.getLogger(ElBanFormatBLImpl.class);
    private static final Class<ElBanFormat> VO_CLAZZ = ElBanFormat.class;

    public final static String CAMT_053 = "camt_053";
    public final static String CAMT_053_06 = "camt_053_06";
    public final static String SEPA_XML_CAMT_053 = "SEPA_XML-CAMT.053";
    public final static String SEPA_XML_CAMT_054 = "SEPA_XML-CAMT.054";
    public final static String SEPA_XML_PAIN_001 = "SEPA_XML-PAIN.001";
    public final static String SEPA_XML_PAIN_001_STRUKTUROVANY = "SEPA_XML-PAIN.001-S"; // pain se strukturovanou adresou
    public final static String SEPA_XML_PAIN_001_NESTRUKTUROVANY = "SEPA_XML-PAIN.001-N"; // pain s jednoradkovou adresou
    public final static String DATIVERY = "DATIVERY";
    public final static String PAIN_001_V09 = "PAIN.001";
    public final static String PAIN_001_V09_XSLT = "pain001_09.xslt";

	public ElBanFormatBLImpl(final WSSessionManager ssMan) {
		super(VO_CLAZZ, ssMan);
	}

	@Override
	public void setProject(WSProject prj) {
		super.setProject(prj);

		// Form 20050 restricts the formatPrikaz choice; every other form restricts formatVypis.
		// The filter is rebuilt each time setProject runs.
		if (UctoFormConstants.CIS_ELBANFORMATY_PRIKAZ_ID == getFormId()) {
			// platebni prikazy
			// ze seznamu vyberu vsechny formaty, ktere mohu pouzit pro platebni prikazy
			WSFilter filter = WSFilters.isNotEmpty("formatPrikaz", EmptyType.BLANK_TEXT_OR_NULL);

			// FINBRICKS se mezi formaty prikazu nabizi jen pri pouziti sandboxu
			if (getUctoProject().isFinbricksSupported() &&
				getUctoProject().getParamProvider().isTrue(Parameter.FINBRICKS_USE_SANDBOX)) {
				// FINBRICKS is matched by kod and OR-ed in, so it is listed even with a blank
				// formatPrikaz. For orders it is offered only when FinBricks is supported and the
				// sandbox parameter is true.
				filter = WSFilters.or(filter, WSFilters.eq("kod", "FINBRICKS"));
			}

			putPropertyFilter("formatPrikaz", filter);
		} else {
			// vypisy
			// ze seznamu vyberu vsechny formaty, ktere mohu pouzit k nacteni vypisu z uctu
			WSFilter filter = WSFilters.isNotEmpty("formatVypis", EmptyType.BLANK_TEXT_OR_NULL);

			// FINBRICKS jen u projektu s podporou FinBricks
			if (getUctoProject().isFinbricksSupported()) {
				// Statements offer FINBRICKS whenever the project supports FinBricks, whether or
				// not the sandbox is used.
				filter = WSFilters.or(filter, WSFilters.eq("kod", "FINBRICKS"));
			}

			// DATIVERY jen u projektu s podporou bankyOd od DatIvery
			if (getUctoProject().isBankyOdDativerySupported()) {
				// Matched by kod, so DATIVERY is listed even with a blank formatVypis.
				filter = WSFilters.or(filter, WSFilters.eq("kod", DATIVERY));
			}

			putPropertyFilter("formatVypis", filter);
		}

	}

	@Override
	public String getEvidenceResourceKey() {
		String prefix = super.getEvidenceResourceKey();
		// pokud je aktivni formId 20050 - t.j. ciselnik platebnich prikazu - chci ukazat titulek "Platební příkazy"
		if (getFormInfo() != null && getFormInfo().getId() == 20050) {
			// getFormInfo() may be null; the plain key is kept then.
			prefix = prefix + "$$prikaz";
		}
		return prefix;
	}

	/**
	 * Vraci formaty vypisu zpracovavane pres xslt (krome GEMINI-XML).
	 */
	public List<ElBanFormat> getFormatsForXslt() throws WSDaoException {
		// GEMINI-XML is excluded here and in isFormatForXsltTransformation; keep the two rules in
		// step.
		WSFilter filter = WSFilters.and(
				WSFilters.ne("kod", "GEMINI-XML"),
				// xslt pro vypisy (formatVypis) ma priponu .xslt
				WSFilters.ends("formatVypis", ".xslt"));
		return readTO(filter);
	}

	/**
	 * Vraci formaty s kodem FINBRICKS.
	 */
	public List<ElBanFormat> getFormatsForFinbricks() throws WSDaoException {
		WSFilter filter = WSFilters.eq("kod", "FINBRICKS");
		return readTO(filter);
	}

	public ElBanFormat getFormatSepa053Xml() throws WSDaoLocalizedException {
		return getFormatByKod("SEPA_XML-CAMT.053");
	}

	public ElBanFormat getFormatSepaPainXml() throws WSDaoLocalizedException {
		return getFormatByKod("SEPA_XML-PAIN.001");
	}

	public ElBanFormat getFormatPainV9Xml() throws WSDaoLocalizedException {
		return getFormatByKod(PAIN_001_V09);
	}
	
	/**
	 * DAO failures are logged with their cause and rethrown as a localized exception.
	 */
	private ElBanFormat getFormatByKod(String kod) throws WSDaoLocalizedException {
		try {
			WSFilter filter = WSFilters.eq("kod", kod);
			return findFirstTO(filter);
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = getMessage("doklIntChybaNacitaniBankUctu", "P\u0159i načítaní bankovních účtů došlo k chybě.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	/**
	 * Vraci formaty SEPA_XML-CAMT.053 a SEPA_XML-CAMT.054.
	 */
	public List<ElBanFormat> getFormatSepaXml() throws WSDaoLocalizedException {
		try {
			// Only the two CAMT statement codes; pain.001 codes are not returned.
			WSFilter filter = WSFilters.in("kod", new Object[] {SEPA_XML_CAMT_053, SEPA_XML_CAMT_054});
			return readTO(filter);
		} catch (WSDaoException ex) {
			LOG.error(ex.getMessage(), ex);
			String msg = getMessage("doklIntChybaNacitaniBankUctu", "P\u0159i načítaní bankovních účtů došlo k chybě.");
			throw new WSDaoLocalizedException(msg, ex);
		}
	}

	/**
	 * ucet must not be null. Both the format and its formatVypis must be set. The suffix test is
	 * case-sensitive.
	 */
	public static boolean isFormatForXsltTransformation(Bsp ucet) {
		if (ucet.getElBanFormatVypis() == null) {
			return false;
		}
		if (ucet.getElBanFormatVypis().getFormatVypis() == null) {
			return false;
		}
		// xslt formaty krome GEMINI-XML
		return ucet.getElBanFormatVypis().getFormatVypis().endsWith(".xslt") &&
			!"GEMINI-XML".equals(ucet.getElBanFormatVypis().getKod());
	}

	/**
	 * Import SEPA XML vypisu.
	 *
	 * @return vraci  true pokud je format import SEPA-XML vypisu.
	 */
	public static boolean isSepaFormatVypis(Bsp ucet) {
		if (ucet == null || ucet.getElBanFormatVypis() == null) {
			return false;
		}

		return isSepaXmlFormat(ucet.getElBanFormatVypis());
	}

	/**
	 * Export SEPA XML pain.001
	 *
	 * @return vraci true pokud je format exportu SEPA-XML pain.001
	 */
	public static boolean isSepaFormatPrikaz(Bsp ucet) {
		if (ucet == null || ucet.getElBanFormatPrikaz() == null) {
			return false;
		}

		return isSepaXmlFormat(ucet.getElBanFormatPrikaz());
	}

	/**
	 * Matches the kod exactly. It covers both statement (CAMT) and order (PAIN) codes, so the
	 * caller picks the side through isSepaFormatVypis or isSepaFormatPrikaz. format must not be
	 * null.
	 */
	public static boolean isSepaXmlFormat(ElBanFormat format) {
		String formatKod = format.getKod();

		return SEPA_XML_CAMT_053.equals(formatKod) || SEPA_XML_CAMT_054.equals(formatKod) ||
			   SEPA_XML_PAIN_001.equals(formatKod) ||
			   SEPA_XML_PAIN_001_STRUKTUROVANY.equals(formatKod) ||
			   SEPA_XML_PAIN_001_NESTRUKTUROVANY.equals(formatKod);
	}

	/**
	 * Export SEPA XML pain.001 se strukturovanou adresou.
	 *
	 * @return vraci true pokud je format exportu SEPA-XML pain.001 se strukturovanou adresou
	 */
	public static boolean isPainStrukturovanaAdresa(Bsp ucet) {
		// Only the -S variant counts; plain SEPA_XML-PAIN.001 and the -N variant give false.
		return ucet != null && ucet.getElBanFormatPrikaz() != null &&
						 SEPA_XML_PAIN_001_STRUKTUROVANY.equals(ucet.getElBanFormatPrikaz().getKod());
	}

	/**
	 * Vraci true pokud ma ucet format vypisu, ktery se nezpracovava pres xslt.
	 */
	public static boolean isNotFormatForXsltTransformation(Bsp ucet) {
		// Without a statement format this returns false, so it is not the plain negation of
		// isFormatForXsltTransformation, which also returns false then. Example: null formatVypis
		// gives false from both.
		if (ucet.getElBanFormatVypis() == null) {
			return false;
		}
		return !isFormatForXsltTransformation(ucet);
	}

	/**
	 * Vraci true pokud BSP (konkretne ElBanFormatPrikaz, ktery BSP vezme) je 
	 * formatu ve XML.
	 */
	public static boolean isFormatForXmlPrikaz(Bsp ucet) {
		if (ucet == null || ucet.getElBanFormatPrikaz() == null) {
			return false;
		}
		// A blank formatPrikaz counts as not XML.
		if (WSValidationUtil.isBlank(ucet.getElBanFormatPrikaz().getFormatPrikaz())) {
			return false;
		}
		return ucet.getElBanFormatPrikaz().getFormatPrikaz().endsWith(".xslt");
	}

	public WSFilter getElBanFormatVypisFilter() {
		// Filter that leaves out the DATIVERY format.
		return WSFilters.not(WSFilters.eq("kod", DATIVERY));
	}

	/**
	 * Vraci TRUE pokud banka vyzaduje PAINv9
	 */
	public static boolean isPainV9Prikaz(Prikaz prikaz) {
		// Checks the order's bank account; a null order or bank gives false.
		return prikaz != null && isPainV9Prikaz(prikaz.getBanka());
	}


	/**
	 * Vraci TRUE pokud ucet pouziva PAINv9.
	 */
	public static boolean isPainV9Prikaz(Bsp bsp) {
		// Compares the exact XSLT file name pain001_09.xslt, not the kod PAIN.001.
		return bsp != null &&
			bsp.getElBanFormatPrikaz() != null &&
			bsp.getElBanFormatPrikaz().getFormatPrikaz() != null &&
			PAIN_001_V09_XSLT.equals(bsp.getElBanFormatPrikaz().getFormatPrikaz());
	}
}
