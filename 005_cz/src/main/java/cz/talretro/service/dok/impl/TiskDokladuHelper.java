/*
 * Turns an iterator of value objects into a map from each object to the reports to print for it,
 * in iteration order. For a Doklad under a DokladBLImpl, the document type's AutoTisk entries
 * choose which reports are made and how many copies. In the FAV module they can also add reports
 * for linked pokladni and sklad documents. A type without entries falls back to a default
 * AutoTisk. A SaldoKdatu gets one fixed jasper report, and other objects get no entry. Every
 * report goes through createReportBL, which resolves the path, fills a WSReportDescriptor and
 * attaches the BL's report adapter.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.dao.WSDaoException;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.dok.impl.parovani.ParovaniPolozekSklHelper;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.vyk.impl.SaldoKdatuBLImpl;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.service.w.impl.PrintParamProviderAdapter;
import cz.talretro.service.w.impl.ReportBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.AutoTisk;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklSklad;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.vyk.SaldoKdatu;
import cz.talretro.vo.w.Report;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TiskDokladuHelper {

	static final Logger LOG = LoggerFactory.getLogger(TiskDokladuHelper.class);

	private TiskDokladuHelper() {
		//only static
	}


	/**
	 * With jedenPocet set, each AutoTisk yields one copy; otherwise autoTisk.getPocet() copies,
	 * and a count of zero skips that entry. An object that matches neither branch, or whose BL
	 * type does not fit, gets no map key at all.
	 */
	public static Map<WSValueObject, List<Exportable>> createReportBLsByDoklad(WSValueObjectBL voBL, Iterator<? extends WSValueObject> vos, final boolean jedenPocet, final String langCode) throws WSDaoException {
		Map<WSValueObject, List<Exportable>> reports = new LinkedHashMap<WSValueObject, List<Exportable>>();
		while (vos.hasNext()) {
			WSValueObject vo = vos.next();

			if (vo instanceof Doklad && voBL instanceof DokladBLImpl) {
				reports.put(vo, new ArrayList<Exportable>());

				DokladBLImpl dokladBL = (DokladBLImpl) voBL;
				TypDoklBLImpl typDoklBL = (TypDoklBLImpl) dokladBL.getVoBL(UctoFormConstants.TYP_DOKL_MODULFREE_ID);
				VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) dokladBL.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);

				Doklad dokl = (Doklad) vo;
				// The type is loaded by its id through typDoklBL, and its AutoTisky list drives
				// everything below.
				TypDokl td = typDoklBL.findByPk(dokl.getTypDokl().getId());


				// Both lists are loaded lazily, at most once per document, and then reused by
				// every AutoTisk entry of the same kind.
				List<DoklInt> intDoklady = null;
				List<DoklSklad> sklDoklady = null;
				AutoTiskBLImpl autoTiskBL = (AutoTiskBLImpl) dokladBL.getVoBL(UctoFormConstants.AUTOTISK_ID);

				if (td.getAutoTisky() != null && !td.getAutoTisky().isEmpty()) {
					for (AutoTisk autoTisk : td.getAutoTisky()) {
						int pocet = jedenPocet ? 1 : autoTisk.getPocet();
						if (pocet == 0) {
							continue;
						}

						if ("typTiskDokladu.doklad".equals(autoTisk.getTypTiskDoklK())) {
							// Each copy is a separate report holding just this document, so pocet
							// 3 adds three reports; the preselection "1" overrides any value the
							// descriptor received from a db report.
							for (int i = 0; i < pocet; i++) {
								WSReportImpl report = createReportBL(dokladBL, autoTisk, langCode);
								report.setData(Collections.singletonList((WSValueObject) dokl));
								report.getReportDescriptor().setPredvybranyPocet("1");
								reports.get(vo).add(report);
							}
						}

						// dokladPokladny and dokladSkladu entries are handled only for FAV; in
						// other modules they add nothing.
						if ("FAV".equals(voBL.getModulKey())) {
							// tisky uhrazujicich pokladnich dokladu
							if ("typTiskDokladu.dokladPokladny".equals(autoTisk.getTypTiskDoklK())) {
								if (intDoklady == null) {
										// The cast to DoklFak relies on FAV documents being
										// DoklFak instances.
										intDoklady = vazbaBL.findUhrazujiciPokladniDoklady((DoklFak) dokl);
								}

								if (!intDoklady.isEmpty()) {
									// The form id of the BL that prints the linked documents is
									// resolved through autoTiskBL. Each copy gets the whole list,
									// so one report covers all linked documents.
									int typTiskDokId = autoTiskBL.getDokladFormId("typTiskDokladu.dokladPokladny", "FAV", -1);
									DokladBLImpl doklIntBL = (DokladBLImpl) dokladBL.getVoBL(typTiskDokId);
									for (int i = 0; i < pocet; i++) {
										WSReportImpl report = createReportBL(doklIntBL, autoTisk, langCode);
										report.setData(new ArrayList<WSValueObject>(intDoklady));
										reports.get(vo).add(report);
									}
								}
							} else if ("typTiskDokladu.dokladSkladu".equals(autoTisk.getTypTiskDoklK())) {
								// tisky dokladu ze skladu
								if (sklDoklady == null) {
										ParovaniPolozekSklHelper ppsh = new ParovaniPolozekSklHelper(dokladBL);
										sklDoklady = ppsh.findParovaneDoklSklad(dokl);
								}

								// When no paired stock documents exist, this entry adds no report.
								if (!sklDoklady.isEmpty()) {
									int typTiskDokId = autoTiskBL.getDokladFormId("typTiskDokladu.dokladSkladu", "FAV", -1);
									DokladBLImpl doklSklBL = (DokladBLImpl) dokladBL.getVoBL(typTiskDokId);
									for (int i = 0; i < pocet; i++) {
										WSReportImpl report = createReportBL(doklSklBL, autoTisk, langCode);
										report.setData(new ArrayList<WSValueObject>(sklDoklady));
										reports.get(vo).add(report);
									}
								}
							}
						}
					}

				} else {
					// default
					AutoTisk defaultAutotisk = autoTiskBL.getDefaultAutoTisk(DokladBLImpl.getFormIdForVO(dokl));
					// A type with no AutoTisk entries gets the default AutoTisk for the document's
					// form id, printed once regardless of jedenPocet.
					WSReportImpl reportBL = createReportBL(dokladBL, defaultAutotisk, langCode);
					reportBL.setData(Collections.singletonList((WSValueObject) dokl));
					reportBL.getReportDescriptor().setPredvybranyPocet("1");

					reports.get(vo).add(reportBL);
				}
			} else if (vo instanceof SaldoKdatu && voBL instanceof SaldoKdatuBLImpl) {
				reports.put(vo, new ArrayList<Exportable>());

				// Uses a fixed report path with sum code "SUM", summed and not extended, and
				// preselection "N".
				String reportPath = "/resources/wsreports/vykazSaldoKdatu/inventarizacePohledavek.jasper";
				Exportable reportBL = createReportBL(voBL, reportPath, "SUM", true, false, langCode);
				reportBL.getReportDescriptor().setPredvybranyPocet("N");
				reportBL.setData(Collections.singletonList(vo));

				reports.get(vo).add(reportBL);
			}
		}

		return reports;
	}


	/**
	 * A report value starting with "db:" is already a path; any other value is looked up among the
	 * descriptors.
	 */
	private static String getReportPath(DokladBL voBL, AutoTisk autoTisk) {
		if (autoTisk.getReport().startsWith("db:")) {
			return autoTisk.getReport();
		} else {


			return findDescriptor(voBL, autoTisk).getName();
		}
	}

	/**
	 * The modul comes from the AutoTisk's own type when present, else from the BL's module key. A
	 * validation failure is rethrown as IllegalStateException. The first descriptor whose name or
	 * normalized name equals the report value wins, and otherwise the form's default report is
	 * returned.
	 */
	private static WSReportDescriptor findDescriptor(DokladBL voBL, AutoTisk autoTisk) {
		AutoTiskBLImpl autoTiskBL = (AutoTiskBLImpl) voBL.getVoBL(UctoFormConstants.AUTOTISK_ID);
		List<WSReportDescriptor> descriptors;
		try {
			String modul = autoTisk.getTypDokl() != null ? autoTisk.getTypDokl().getModul() : voBL.getModulKey();
			descriptors = autoTiskBL.getReportDescriptors(autoTisk.getTypTiskDoklK(), modul, voBL.getTypDoklBL().getFormId());
		} catch (WSValidationException e) {
			// tady uz by to nemelo padnout
			throw new IllegalStateException(e);
		}

		for (WSReportDescriptor descriptor : descriptors) {
			if (descriptor.getNameForAutoTisk().equals(autoTisk.getReport()) ||
					descriptor.getNameForAutoTiskNormalized().equals(autoTisk.getReport())) {
				return descriptor;
			}
		}

		// kdyz nic jineho nevyhovi, vratime defaultni sestavu
		return AutoTiskBLImpl.getDefaultReport(voBL.getFormInfo().getId(), voBL.getProject());

	}

	/**
	 * Resolves the path, then passes the AutoTisk's sum code, summed flag and extended flag to the
	 * general overload.
	 */
	private static WSReportImpl createReportBL(DokladBL voBL, AutoTisk autoTisk, String langCode) {
		String reportPath = getReportPath(voBL, autoTisk);
		return createReportBL(voBL, reportPath, autoTisk.getSumKod(), autoTisk.isSumovany(), autoTisk.isRozsireny(), langCode);
	}


	/**
	 * For a "db:" path the report id is the text between "db:" and the first "/", so "db:42/x"
	 * gives 42.
	 */
	private static WSReportImpl createReportBL(WSValueObjectBL voBL, String reportPath, String sumKod, boolean sumovany, boolean rozsireny, String langCode) {

		WSReportImpl reportBL = new WSReportImpl();
		reportBL.setLocaleCode(langCode);

		WSReportDescriptor rd = new WSReportDescriptor(reportPath, voBL.getFormInfo().getCode(), "1");
		rd.setSumovana(sumovany);
		rd.setSumKod(sumKod);

		if (reportPath != null && reportPath.startsWith("db:")) {
			String reportIdStr = reportPath.substring("db:".length(), reportPath.indexOf("/"));
			int reportId = Integer.parseInt(reportIdStr);
			rd.setReportId(reportId);

			ReportBLImpl reportBLImpl = (ReportBLImpl) voBL.getVoBL(UctoFormConstants.REPORT_ID);

			String description = "dokument";
			String codeForLocalization = "dokument";
			String attachmentName = null;
			String code = "";
			String predvybranyPocet = null;
			String addonLocales = null;
			Calendar lastUpdate = null;
			boolean isConfigurable = false;
			int version = 0;
			// Missing reports and load failures keep the defaults set above. predvybranyPocetK
			// aktualni maps to "1", vsechny maps to "N", and any other value leaves null.
			try {
				Report report = reportBLImpl.findByPk(reportId, true);
				if (null != report) {
					lastUpdate = report.getLastUpdate();
					version = report.getVersionForCaching();
					description = report.getNazev();
					attachmentName = report.getNazevPrilohy();
					code = report.getKod();
					codeForLocalization = ReportBLImpl.getReportCodeForLocalization(report);
					if ("predvybranyPocet.aktualni".equals(report.getPredvybranyPocetK())) {
						predvybranyPocet = "1";
					} else if ("predvybranyPocet.vsechny".equals(report.getPredvybranyPocetK())) {
						predvybranyPocet = "N";
					}
					addonLocales = report.getAddonLocales();
					isConfigurable = report.isConfigurable();
				}
			} catch (WSDaoException e) {
				// pokud se nepodari nacist, zustanou vychozi hodnoty
			}
			rd.setReportLastUpdate(lastUpdate);
			rd.setReportVersionForCaching(version);
			rd.setDescription(description);
			rd.setAttachmentName(attachmentName);
			rd.setCode(code);
			rd.setCodeForLocalization(codeForLocalization);
			rd.setPredvybranyPocet(predvybranyPocet);
			rd.setAddonLocales(addonLocales);
			rd.setConfigurable(isConfigurable);
		} else {
			try {
				List<WSReportDescriptor> reports = new WSReportHelper().getAppReports();
				// configurable comes from the first application report whose normalized name
				// matches; if none matches it is false, and any exception is wrapped in
				// RuntimeException.
				Predicate<WSReportDescriptor> matchLine = r -> WSStringUtils.equals(r.getNameForAutoTiskNormalized(), rd.getNameForAutoTiskNormalized());
				boolean b = reports.stream().filter(matchLine).findFirst().map(WSReportDescriptor::isConfigurable).orElse(false);
				rd.setConfigurable(b);
			} catch (Exception e) {
					throw new RuntimeException(e);
			}
		}

		// pripojime uctovne-specifickou rozsirenou adapter
		UctoReportAdapterImpl reportAdapter = (UctoReportAdapterImpl) voBL.getReportAdapter();

		// The BL's adapter is cast to UctoReportAdapterImpl and given a bundle for the language
		// and legislation country. After the adapter receives rd, its attachment title replaces
		// any attachment name set above.
		reportAdapter.setBundle(WSBundle.getBundle(langCode, voBL.getCurrentLegislationCountryCode()));
		reportAdapter.setReportDescriptor(rd);

		rd.setAttachmentName(reportAdapter.getAttachmentTitle());

		reportBL.setReportDescriptor(rd);
		reportBL.setFormInfo(voBL.getFormInfo());
		reportBL.setDataBL(voBL);
		reportBL.setRozsireny(rozsireny);


		WSProject project = voBL.getProject();
		// A default printer filter is set only when the project is a UctoProject.
		if (project instanceof UctoProject) {
			ParamProvider paramProvider = ((UctoProject) project).getParamProvider();
			reportBL.setPrinterNameFilter(new PrintParamProviderAdapter(paramProvider).getDefaultPrinterForReport(rd));
		}
		return reportBL;
	}
}
