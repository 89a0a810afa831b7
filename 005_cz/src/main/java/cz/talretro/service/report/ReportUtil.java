/*
 * Static helpers that report templates call to compute printed values: customer prices with or
 * without VAT, exchange-rate dates and coefficients, payment dates, per-currency totals, filtered
 * invoice items, packaging and excise sums, order numbers found through document links, account
 * balances and bar-chart images. Most methods take a WSValueObjectBL, fetch the business-logic
 * object of another form through getVoBL with a UctoFormConstants id, and query it with WSFilters
 * and WSOrder. The class has no mutable static fields; the payroll report paths and codes at the
 * top are plain constants. readPolozkyFakturySkupZboz and readPolozkyFakturyApd only build a ceník
 * filter and pass it to readPolozkyFaktury, which adds the document, storno and rounding
 * conditions and runs the query.
 */
package cz.talretro.service.report;

import cz.talretro.chart.WSChartConstants;
import cz.talretro.chart.WSChartFactory;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.reports.Exportable;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.UctoReportAdapter;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.service.cen.impl.CenikBLImpl;
import cz.talretro.service.cen.impl.OdberatelBLImpl;
import cz.talretro.service.cen.impl.SkupZbozBLImpl;
import cz.talretro.service.dok.impl.BspBLImpl;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.dok.impl.IsDocHelper;
import cz.talretro.service.dok.impl.PolDoklBLImpl;
import cz.talretro.service.dok.impl.VazbaDoklBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.ucto.impl.MenaBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.vyk.impl.DotazViewBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.SkupZboz;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;
import cz.talretro.vo.dok.DoklObch;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.dok.PolSklad;
import cz.talretro.vo.dok.VazbaDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.vyk.PohybyNaUctech;
import cz.talretro.vo.vyk.SaldoKdatu;
import cz.talretro.vo.w.Dotaz;
import cz.talretro.vo.w.DotazProp;

import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jfree.chart.JFreeChart;
import org.jfree.data.category.DefaultCategoryDataset;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Only static members; the private constructor keeps it from being instantiated.
 */
public final class ReportUtil {
	public static final String AKTUAL_MZDY_TEMPLATE_NAME = "odeslani-mzdy";
	
	/**
	 * Base folder for the payroll reports; each _PATH constant below appends its own subfolder,
	 * ending with a slash so a file name can be appended directly.
	 */
	private static final String MZDY_REPORT_PATH_WS = "resources/wsreports/zamestnanci/";
	// Jednotlive reporty
	public static final String REPORT_ZAPOCTAK_PATH = MZDY_REPORT_PATH_WS+"zamZapoctak/";
	public static final String REPORT_ZAPOCTAK_CODE = "zapoctak";
	public static final String REPORT_VYCETKA_PLATIDEL_PATH = MZDY_REPORT_PATH_WS+"zamVycetPlatidel/";
	public static final String REPORT_VYCETKA_PLATIDEL_CODE = "vycetkaPlatidel";
	public static final String REPORT_FIN_PODKLAD_DAN_PATH = MZDY_REPORT_PATH_WS+"finPodkladyDan/";
	public static final String REPORT_FIN_PODKLAD_DAN_CODE = "finPodkladyDan";
	public static final String REPORT_FIN_PODKLAD_DAN_SRAZK_CODE = "finPodkladyDanSrazka";
	public static final String REPORT_SOC_POJ_PATH = MZDY_REPORT_PATH_WS+"socPojOdpovednosti/";
	public static final String REPORT_SOC_POJ_CODE = "socPojOdpovednosti";
	public static final String REPORT_SOC_PREHLED_POJ_CODE = "socPrehledPoj";
	
    public static final String REPORT_SOC_PREHLED_POJ_ZAKL_DPP_CODE = "socPrehledPojZakl";
	public static final String REPORT_ZDR_PREHLED_POJ_CODE = "zdrPrehledPoj";
	public static final String REPORT_FIN_PREHLED_CODE =  "finPrehledDan";
	public static final String REPORT_FIN_PREHLED_SRAZ_CODE =  "finPrehledDanSrazka";
	public static final String REPORT_ZAM_PREHLED_CODE = "zamPrehledMezd";
	public static final String REPORT_PODPIS_ARCH_CODE = "zamPodpisArch";
	public static final String REPORT_DOVOLENA_CODE = "dovolena";
	public static final String REPORT_NEODPRAC_DOBA_NEMOC_POJIST_CODE = "neodpracDobaNemocPojist";
	public static final String REPORT_MZD_SLOZ_CODE = "mzdSlozVstupAVybery";
	public static final String REPORT_PRAC_PRAV_PRUM_CODE = "pracPravPrumer";
	public static final String REPORT_CERP_DOVOLONA_CODE = "cerpaniDovolene";
	public static final String REPORT_PRAC_POMER_CODE = "pracovniPomery";
	public static final String REPORT_PREHLED_ZAMESTNANCI_CODE = "prehledZamestnancu";
	
	/**
	 * Holds the same string as REPORT_SOC_POJ_CODE, so both constants select the same report code.
	 */
	public static final String REPORT_SOC_POJ_ODPOVEDNOSTI_CODE =  "socPojOdpovednosti";
	public static final String REPORT_SOC_POJ_PREHLED_SLEVA_SP_CODE =  "socPrehledSlevaSp";
	
	public static final String REPORT_HLAV_KNIHA_CODE =  "stavyHlavniKniha";
	
	// Muze existovat ciselny udaj, ktery je uveden po nazvu
	private static final String LABELED_NUMBER = "^\\s*%s\\s*(\\d+(?:[.,]\\d+)?)";

	private static final Logger LOG = LoggerFactory.getLogger(ReportUtil.class);
	
	private ReportUtil() {
		// prevent constructor
	}
	
	/**
	 * Convenience overload for a quantity of 1; the chain ends in the full getCena with mena null
	 * (project base currency) and allowVsechnyFirmy false.
	 */
	public static Double getCena(WSValueObjectBL voBL, Cenik cenik,
            Adresar odberatel, Stredisko str, Calendar datum, boolean sDph)
            throws WSDaoException, TooManySazebDphException {
        return getCena(voBL, cenik, odberatel, str, datum, 1, sDph);
    }

	/**
	 * Forwards with allowVsechnyFirmy false, so the customer price search uses the narrower scope.
	 */
	public static Double getCena(WSValueObjectBL voBL, Cenik cenik,
			Adresar odberatel, Stredisko str, Calendar datum, double mnozMj,
			boolean sDph) throws WSDaoException, TooManySazebDphException {
		return getCena(voBL, cenik, odberatel, str, datum, mnozMj, sDph, false);
	}

	/**
	 * Passes mena as null; the full overload replaces it with the project's base currency.
	 */
	public static Double getCena(WSValueObjectBL voBL, Cenik cenik,
			Adresar odberatel, Stredisko str, Calendar datum, double mnozMj,
			boolean sDph, boolean allowVsechnyFirmy) throws WSDaoException,
			TooManySazebDphException {
		return getCena(voBL, null, cenik, odberatel, str, datum, mnozMj, sDph,
				allowVsechnyFirmy);
	}

	/**
	 * Same as the currency-aware full overload with quantity 1 and allowVsechnyFirmy false.
	 */
	public static Double getCena(WSValueObjectBL voBL, Mena mena, Cenik cenik,
            Adresar odberatel, Stredisko str, Calendar datum, boolean sDph)
            throws WSDaoException, TooManySazebDphException {
        return getCena(voBL, mena, cenik, odberatel, str, datum, 1, sDph, false);
    }

	public static Double getCena(WSValueObjectBL voBL, Mena mena, Cenik cenik,
            Adresar odberatel, Stredisko str, Calendar datum, double mnozMj,
            boolean sDph) throws WSDaoException, TooManySazebDphException {
        return getCena(voBL, mena, cenik, odberatel, str, datum, mnozMj, sDph, false);
    }

	/**
	 * Resolves the base unit price in three steps: a price defined for the customer, then one for
	 * the customer's price group (getSkupCen), then the ceník's own base price. The result is
	 * multiplied by the quantity and passed through the single-rate VAT calculator. Returns null
	 * only when none of the three sources gives a price. Example: base price 100, mnozMj 3 gives
	 * 300 to the calculator. Whether 300 is read as net or gross depends on the ceník's
	 * getTypCenyDphK. sDph picks the calculator's total or base amount.
	 */
	public static Double getCena(WSValueObjectBL voBL, Mena mena, Cenik cenik,
			Adresar odberatel, Stredisko str, Calendar datum, double mnozMj,
			boolean sDph, boolean allowVsechnyFirmy) throws WSDaoException,
			TooManySazebDphException {
		OdberatelBLImpl odberBL = (OdberatelBLImpl) voBL
				.getVoBL(UctoFormConstants.CEN_ODBERATELE_ID);
		UctoProject project = (UctoProject) voBL.getProject();
		Double cenaZakl = null;
		// Customer prices are looked up per currency, so a missing currency falls back to the
		// project's base currency.
		if (mena == null) {
			mena = project.getZaklMena();
		}
		// Without a customer, both customer and price-group lookups are skipped and only the ceník
		// base price can apply.
		if (odberatel != null) {
			cenaZakl = odberBL.findCena(cenik, odberatel, str, datum, mena,
					allowVsechnyFirmy);
			// No price for the customer itself, so the customer's price group is tried next with
			// the same centre, date and currency.
			if (cenaZakl == null) {
				cenaZakl = odberBL.findCena(cenik, odberatel.getSkupCen(), str,
						datum, mena, allowVsechnyFirmy);
			}
		}
		// The ceník base price is not looked up by currency; it is used as stored.
		if (cenaZakl == null) {
			cenaZakl = cenik.getCenaZakl();
		}
		if (cenaZakl != null) {
			// The quantity is applied before VAT, so the calculator works on the line total rather
			// than the unit price.
			cenaZakl = cenaZakl * mnozMj;
			// The project's VAT rates are keyed by rate type code; the ceník's type selects the
			// rate the calculator uses.
			SazbaDph szbDph = project.getSazbyDph()
					.get(cenik.getTypSzbDphK());
			DphCalculatorUtil.SingleDphCalculator calc = new DphCalculatorUtil.SingleDphCalculator(cenaZakl,
					cenik.getTypCenyDphK(), szbDph);
			if (sDph) {
				cenaZakl = calc.getCelkem();
			} else {
				cenaZakl = calc.getZkl();
			}
		}
		return cenaZakl;
	}

	/**
	 * Finds the selling unit price of a stock item from the invoice or cash item it is linked to.
	 * The link has the stock item as side B in module SKL, and side A is an item in FAV, FAP or
	 * POK. Returns 0.0 when there is no link or the linked item is not found. Example: sumZkl 250
	 * and mnozMj 5 give 50.
	 */
	public static Double getProdejCenaZFak(WSValueObjectBL voBL, int idPolSklad)
			throws WSDaoException {
		VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) voBL
				.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
		WSFilter filter = WSFilters.and(
				WSFilters.eq("idTabB", idPolSklad),
				WSFilters.eq("typVazbyK", "typVazbyDokl.polozkaSkl"),
				WSFilters.eq("modulB", "SKL"),
				WSFilters.or(WSFilters.eq("modulA", "FAV"),
						WSFilters.eq("modulA", "FAP"),
						WSFilters.eq("modulA", "POK")));
		// If several links match, only the first one returned is used.
		VazbaDokl vazba = vazbaBL.findFirstTO(filter);
		if (vazba == null) {
			return 0.0;
		}
		PolDoklBLImpl polDoklBL = null;
		// The module on side A decides which item business logic loads the linked item by its id.
		if ("FAV".equals(vazba.getModulA())) {
			polDoklBL = (PolDoklBLImpl) voBL
					.getVoBL(UctoFormConstants.FAV_POL_ID);
		} else if ("FAP".equals(vazba.getModulA())) {
			polDoklBL = (PolDoklBLImpl) voBL
					.getVoBL(UctoFormConstants.FAP_POL_ID);
		} else if ("POK".equals(vazba.getModulA())) {
			polDoklBL = (PolDoklBLImpl) voBL
					.getVoBL(UctoFormConstants.POK_POL_ID);
		}
		PolDokl polDokl = (PolDokl) polDoklBL.findByPk(vazba.getIdTabA());
		if (polDokl != null) {
			double result = polDokl.getSumZkl();
			// A zero quantity would make the division meaningless, so the total base sum is
			// returned unchanged in that case.
			if (polDokl.getMnozMj() != 0.0) {
				result = polDokl.getSumZkl() / polDokl.getMnozMj();
			}
			return result;
		}
		return 0.0;
	}

	/**
	 * Returns the first contact flagged primary. With firma null there is no company condition, so
	 * a primary contact of any company may be returned.
	 */
	public static Kontakt getPrimarniKontakt(WSValueObjectBL voBL,
			Adresar firma) throws WSDaoException {
		KontaktBLImpl kontaktBL = (KontaktBLImpl) voBL
				.getVoBL(UctoFormConstants.ADR_KON_ID);
		WSFilter filter = WSFilters.eq("primarni", true);
		if (firma != null) {
			filter = WSFilters.and(WSFilters.eq("firma", firma), filter);
		}
		return kontaktBL.findFirstTO(filter);
	}

	/**
	 * Finds when the rate stored on the document took effect. It looks for a rate record with the
	 * same rate, quantity and currency, valid on or before the issue date. Returns null for a
	 * document without a currency or when no record matches.
	 */
	public static Calendar getDatumKurzu(WSValueObjectBL voBL, Doklad doklad)
			throws WSDaoException {
		KurzBLImpl kurzBL = (KurzBLImpl) voBL.getVoBL(UctoFormConstants.CIS_KURZY_ID);
		if (doklad.getMena() == null) {
			return null;
		}
		WSFilter filter = WSFilters.and(WSFilters.eq("kurz", doklad.getKurz()),
				WSFilters.eq("kurzMnozstvi", doklad.getKurzMnozstvi()),
				WSFilters.eq("mena", doklad.getMena()),
				WSFilters.le("platiOdData", doklad.getDatVyst()));
		// Sorting by validity date descending makes findFirstTO return the newest matching record.
		// The order stays set on this rate business-logic object after the call.
		kurzBL.setOrder(WSOrder.desc("platiOdData"));
		Kurz kurz = kurzBL.findFirstTO(filter);
		if (kurz == null) {
			return null;
		}
		return kurz.getPlatiOdData();
	}

	/**
	 * Vytvari přehled součtů dokladů pro dané měny
	 */
	public static List<SouctyInfo> createSouctyInfo(WSReportImpl reportBL,
			UctoProject project) {
		// LinkedHashMap keeps the currencies in the order they first appear in the report data,
		// and the returned list follows that order.
		Map<Mena, SouctyInfo> resMap = new LinkedHashMap<Mena, SouctyInfo>();
		// Only Doklad rows are summed; other value objects in the report data are skipped, as are
		// cancelled documents.
		for (WSValueObject vo : reportBL.getData()) {
			if (vo instanceof Doklad) {
				Doklad doklad = (Doklad) vo;
				if (doklad.isStorno()) {
					continue;
				}
				Mena mena = doklad.getMena();
				if (mena == null) {
					mena = project.getZaklMena();
				}
				SouctyInfo souctyInfo = resMap.get(mena);
				// The first document of a currency creates its entry with all four sums at zero,
				// so later additions never see null.
				if (souctyInfo == null) {
					souctyInfo = new SouctyInfo();
					souctyInfo.setMena(mena);
					souctyInfo.setSumCelkem(0.0);
					souctyInfo.setSumCelkemMen(0.0);
					souctyInfo.setZbyvaUhradit(0.0);
					souctyInfo.setZbyvaUhraditMen(0.0);
					resMap.put(mena, souctyInfo);
				}
				// For a foreign currency, the Men fields add currency amounts and the plain fields
				// add base-currency amounts. The remaining amount comes from the invoice's own
				// fields, or for SaldoKdatu rows from total minus paid to date. Example: sumCelkem
				// 1000, juhSumDat 400 adds 600. DoklFak is checked first.
				if (project.isCiziMena(mena)) {
					souctyInfo.setSumCelkemMen(souctyInfo.getSumCelkemMen()
							+ doklad.getSumCelkemMen());
					souctyInfo.setSumCelkem(souctyInfo.getSumCelkem()
							+ doklad.getSumCelkem());
					if (doklad instanceof DoklFak) {
						souctyInfo.setZbyvaUhraditMen(souctyInfo
								.getZbyvaUhraditMen()
								+ ((DoklFak) doklad).getZbyvaUhraditMen());
						souctyInfo.setZbyvaUhradit(souctyInfo
								.getZbyvaUhradit()
								+ ((DoklFak) doklad).getZbyvaUhradit());
					} else if (doklad instanceof SaldoKdatu) {
						souctyInfo
								.setZbyvaUhraditMen(souctyInfo
										.getZbyvaUhraditMen()
										+ (doklad.getSumCelkemMen() - ((SaldoKdatu) doklad)
												.getJuhSumDatMen()));
						souctyInfo.setZbyvaUhradit(souctyInfo
								.getZbyvaUhradit()
								+ (doklad.getSumCelkem() - ((SaldoKdatu) doklad)
										.getJuhSumDat()));
					}
				} else {
					// For the base currency, the Men fields receive base amounts too, so the
					// currency and base columns show the same totals.
					souctyInfo.setSumCelkemMen(souctyInfo.getSumCelkemMen()
							+ doklad.getSumCelkem());
					souctyInfo.setSumCelkem(souctyInfo.getSumCelkem()
							+ doklad.getSumCelkem());
					if (doklad instanceof DoklFak) {
						souctyInfo.setZbyvaUhraditMen(souctyInfo
								.getZbyvaUhraditMen()
								+ ((DoklFak) doklad).getZbyvaUhradit());
						souctyInfo.setZbyvaUhradit(souctyInfo
								.getZbyvaUhradit()
								+ ((DoklFak) doklad).getZbyvaUhradit());
					} else if (doklad instanceof SaldoKdatu) {
						souctyInfo
								.setZbyvaUhraditMen(souctyInfo
										.getZbyvaUhraditMen()
										+ (doklad.getSumCelkem() - ((SaldoKdatu) doklad)
												.getJuhSumDat()));
						souctyInfo.setZbyvaUhradit(souctyInfo
								.getZbyvaUhradit()
								+ (doklad.getSumCelkem() - ((SaldoKdatu) doklad)
										.getJuhSumDat()));
					}
				}
			}
		}
		// Returns a new list of the per-currency entries; changing it does not affect the map.
		return new ArrayList<SouctyInfo>(resMap.values());
	}

    /**
     * Collects the distinct orders of the items in first-seen order, with duplicates found by
     * Zakazka equals and hashCode. Each code is followed by ", ", including the last one. Example:
     * items with orders A, B, A give "A, B, ". Returns an empty string when no item has an order.
     */
    public static String createZakazkyString(Collection<PolDokl> polozky) {
		Set<Zakazka> zakazkaSet = new LinkedHashSet<Zakazka>();
		for (PolDokl polDokl : polozky) {
			if (polDokl.getZakazka() != null) {
				zakazkaSet.add(polDokl.getZakazka());
			}
		}
		String result = "";
		for (Zakazka zakazka : zakazkaSet) {
			result += zakazka.getKod() + ", ";
		}
		return result;
	}

	/**
	 * Adds secondary costs from warehouse items only: cenaMjNakl times mnozMj per PolSklad.
	 * Example: 2.5 × 4 adds 10. Other item types add nothing, and an empty collection gives 0.0.
	 */
	public static Double readSumVedlejsiNaklady(Collection<PolDokl> polozky) {
		double result = 0.0;
		for (PolDokl polDokl : polozky) {
			if (polDokl instanceof PolSklad) {
				result += ((PolSklad) polDokl).getCenaMjNakl()
						* polDokl.getMnozMj();
			}
		}
		return result;
	}

	/**
	 * Returns the payment date of an invoice. Fully or manually paid invoices use their own
	 * datUhr. Partly paid invoices use the latest issue date among the documents linked as
	 * payments. Any other state, or a non-invoice document, gives null.
	 */
	public static Calendar readDatUhr(Doklad doklad, WSValueObjectBL voBL)
			throws WSDaoException {
		Calendar result = null;
		if (doklad instanceof DoklFak) {
			DoklFak doklFak = (DoklFak) doklad;
			if ("stavUhr.uhrazeno".equals(doklFak
					.getStavUhrK())
					|| "stavUhr.uhrazenoRucne".equals(doklFak
							.getStavUhrK())) {
				result = doklFak.getDatUhr();
			} else if ("stavUhr.castUhr".equals(doklFak
					.getStavUhrK())) {
				VazbaDoklBLImpl vazbaBL = (VazbaDoklBLImpl) voBL
						.getVoBL(UctoFormConstants.NEZ_VAZBY_DOKL_ID);
				List<DoklInt> uhrazujiciDoklady = vazbaBL
						.findUhrazujiciDoklady(doklFak, "typVazbyDokl.uhrada");
				if (uhrazujiciDoklady != null && !uhrazujiciDoklady.isEmpty()) {
					for (DoklInt doklInt : uhrazujiciDoklady) {
						// Keeps the latest issue date seen, so the last partial payment sets the
						// result.
						if (result == null) {
							result = doklInt.getDatVyst();
						} else {
							if (result.before(doklInt.getDatVyst())) {
								result = doklInt.getDatVyst();
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Sums the discount over items that have a ceník: quantity times the ceník base price, minus
	 * the item's base sum after discount. Example: 3 × 100 = 300 against sumZkl 270 adds 30. An
	 * item priced above the ceník makes the sum smaller or negative.
	 */
	public static Double getCelkovaSlevaKc(Doklad doklad) {
		Double result = 0.0;
		for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
			if (polDokl.getCenik() != null) {
				double cenaMjZakl = polDokl.getCenik().getCenaZakl();
				double zklPredSlevou = polDokl.getMnozMj() * cenaMjZakl;
				double zklPoSleve = polDokl.getSumZkl();
				result += zklPredSlevou - zklPoSleve;
			}
		}
		return result;
	}

	/**
	 * Formats the delivery term of a business document. The month count is read from the document
	 * type's description, between "rozsah" and "mesic". Example: "rozsah3mesic" reads 3, so the
	 * result is the date three months before the term, a dash, then the term. Without those
	 * markers, one date is printed. A missing term gives an empty string.
	 */
	public static String getTerminOdDo(DoklObch doklObch) {
		String result = "";
		if (doklObch.getDatTermin() != null) {
			int rozdil = 0;
			String popisTypDokl = doklObch.getTypDokl().getPopis();
			int indexRozsah = popisTypDokl.indexOf("rozsah");
			if (indexRozsah != -1) {
				int indexMesice = popisTypDokl.indexOf("mesic");
				if (indexMesice != -1) {
					// The text between the two markers must be a bare integer, because
					// Integer.parseInt accepts no spaces or other characters.
					String substr = popisTypDokl.substring(indexRozsah + 6,
							indexMesice);
					rozdil = 0 - Integer.parseInt(substr);
				}
			}
			if (rozdil == 0) {
				result = WSFormatUtil.formatToShortDate(doklObch.getDatTermin());
			} else {
				// Cloned so that shifting the start date does not change the document's own term
				// date.
				Calendar datTerminOd = (Calendar) doklObch.getDatTermin()
						.clone();
				datTerminOd.add(Calendar.MONTH, rozdil);
				result = WSFormatUtil.formatToShortDate(datTerminOd) + " - "
						+ WSFormatUtil.formatToShortDate(doklObch.getDatTermin());
			}
		}
		return result;
	}

	/**
	 * Vyhledá položky dokladu dle zadané skupiny zboží.
	 * 
	 * @param skupZboz
	 *        kód skupiny zboží
	 */
	public static List<PolDokl> readPolozkyFakturySkupZboz(Doklad doklad,
			DokladBLImpl voBL, String skupZboz,
			boolean ignorujZaokrouhlovaciPolozky) {
		// With skupZboz null there is no ceník condition, and all valid items of the document are
		// returned.
		WSFilter filter = null;
		if (skupZboz != null) {
			try {
                SkupZbozBLImpl szbl = (SkupZbozBLImpl) voBL.getVoBL(UctoFormConstants.CEN_SKU_ID);
				List<SkupZboz> skupiny = szbl.readTO(WSFilters
						.eq("kod", skupZboz));
				// An unknown group code returns null, not an empty list, so callers must handle
				// null.
				if (skupiny.isEmpty()) {
					return null;
				}
                CenikBLImpl cbl = (CenikBLImpl) voBL.getVoBL(UctoFormConstants.CEN_AKT_ID);
				// Only the first group with this code is used; items are kept when their ceník is
				// one of that group's ceníky.
				filter = WSFilters.in("cenik", cbl.readIdCeniku(skupiny.get(0)));
			} catch (WSDaoException ex) {
				// Database errors are logged and null is returned instead of a list.
				LOG.error(ex.getMessage(), ex);
				return null;
			}
		}
		return readPolozkyFaktury(doklad, voBL, filter,
				ignorujZaokrouhlovaciPolozky);
	}

	/**
	 * Vyhledá položky dokladu bez položek se zadanými kódy ceníků.
	 * 
	 * @param ignorovaneKodyCeniku
	 *        kódy ceníků, jejichž položky se vynechají
	 */
	public static List<PolDokl> readPolozkyFakturyApd(Doklad doklad,
			DokladBLImpl voBL, String[] ignorovaneKodyCeniku,
			boolean ignorujZaokrouhlovaciPolozky) {
		WSFilter filter = null;
		// z faktury vyfiltrovat položky s ignorovanými kódy ceníku
		if (ignorovaneKodyCeniku != null && ignorovaneKodyCeniku.length > 0) {
			try {
				CenikBLImpl cenikBL = (CenikBLImpl) voBL
						.getVoBL(UctoFormConstants.CEN_AKT_ID);
				// The cast makes the String array the varargs array itself, so each code becomes
				// its own IN value instead of the whole array being one value.
				WSFilter filterCenik = WSFilters.in("kod",
						(Object[]) ignorovaneKodyCeniku);
				List<Cenik> ignorovaneCeniky = cenikBL.readTO(filterCenik);
				if (ignorovaneCeniky != null && !ignorovaneCeniky.isEmpty()) {
					// polozka bez ceniku (napr. textova) se zahrne
					filter = WSFilters.or(WSFilters.isNull("cenik"),
							WSFilters.notIn("cenik", ignorovaneCeniky));
				}
			} catch (WSDaoException ex) {
				LOG.error(ex.getMessage(), ex);
				return null;
			}
		}
		return readPolozkyFaktury(doklad, voBL, filter,
				ignorujZaokrouhlovaciPolozky);
	}

	/**
	 * Runs the item query for one document. The condition combines the document (through the
	 * property name the item business logic reports for it), non-cancelled items, optionally no
	 * automatic rounding items, and the optional ceník filter. Results are ordered by cisRad. A
	 * WSDaoException gives null; any other throwable is wrapped in WSBusinessRTException.
	 */
	private static List<PolDokl> readPolozkyFaktury(Doklad doklad,
			DokladBLImpl voBL, WSFilter filterCenik,
			boolean ignorujZaokrouhlovaciPolozky) {
		PolDoklBLImpl polBL = (PolDoklBLImpl) voBL.getPolDoklBL(doklad);
		WSFilter filter = WSFilters.and(
				WSFilters.eq(polBL.getDokladProperty(doklad), doklad),
				WSFilters.eq("storno", false));
		if (ignorujZaokrouhlovaciPolozky) {
			filter = WSFilters.and(filter, WSFilters.eq("autoZaokr", false));
		}
		try {
			if (filterCenik != null) {
				filter = WSFilters.and(filter, filterCenik);
			}
			// The business logic's current order is saved and restored after the read, so its
			// other users keep their sorting.
			IOrder[] order = polBL.getOrder();
			polBL.setOrder(WSOrder.asc("cisRad"));

			List<PolDokl> result = polBL.readTO(filter);
			polBL.setOrder(order);
			return result;
		} catch (WSDaoException ex) {
			return null;
		} catch(Throwable ex) {
			throw new WSBusinessRTException(ex);
		}
	}

	/**
	 * Sečte přes nestornované položky dokladu s ceníkem kodObalu buď sumu
	 * celkem, nebo množství. Podle parametru vydej se sčítají jen kladné, nebo
	 * jen záporné hodnoty.
	 * 
	 * @param kodObalu
	 *        kód ceníku obalu
	 * @param vydej
	 *        true sčítá kladné hodnoty, false záporné
	 * @param suma
	 *        true sčítá sumu celkem, false množství
	 */
	public static double sumujObalyApd(Doklad doklad, DokladBLImpl voBL,
			String kodObalu, boolean vydej, boolean suma) {
		// Only non-cancelled items whose ceník code equals kodObalu are counted. Example: totals
		// 50, -20 and 30 give 80 with vydej true and -20 with vydej false. Returns are therefore
		// negative.
		double result = 0.0;
		for (PolDokl polDokl : doklad.getNestornovanePolozkyDokladu()) {
			if (polDokl.getCenik() != null
					&& kodObalu.equals(polDokl.getCenik().getKod())) {
				if (suma) {
					if (vydej && polDokl.getSumCelkem() > 0) {
						result += polDokl.getSumCelkem();
					} else if (!vydej && polDokl.getSumCelkem() < 0) {
						result += polDokl.getSumCelkem();
					}
				} else {
					if (vydej && polDokl.getMnozMj() > 0) {
						result += polDokl.getMnozMj();
					} else if (!vydej && polDokl.getMnozMj() < 0) {
						result += polDokl.getMnozMj();
					}
				}
			}
		}
		return result;
	}

	/**
	 * Adds the named double property of the items whose VAT rate type equals typSzbDphK.
	 * typSzbDphK must not be null, because equals is called on it.
	 */
	public static double sumujPoleRekapitulaceDphApd(List<PolDokl> polozky,
			String polePropName, String typSzbDphK) {
		double result = 0.0;
		for (PolDokl polDokl : polozky) {
			if (typSzbDphK.equals(polDokl.getTypSzbDphK())) {
				double pole = polDokl.getDouble(polePropName);
				result += pole;
			}
		}
		return result;
	}

	/**
	 * Adds quantity times the ceník's second unit coefficient for each item with a ceník. Example:
	 * 10 × 0.5 adds 5. Items without a ceník add nothing.
	 */
	public static double sumSpotrebniDanApd(List<PolDokl> polozky) {
		double result = 0.0;
		for (PolDokl polDokl : polozky) {
			Cenik cenik = polDokl.getCenik();
			if (cenik != null) {
				result += polDokl.getMnozMj() * cenik.getMjKoef2();
			}
		}
		return result;
	}

	/**
	 * Najde spotřební daň pro zadaný ceník jako číslo uvedené za „SD:“ v
	 * poznámce.
	 * 
	 * @param polozky
	 *        řádky dotazu
	 * @param cenik
	 *        ceník, pro který se hodnota hledá
	 */
	public static Double findSpotrebniDanSD(List<?> polozky, Cenik cenik) {
		// Looks up rows whose "idcenik" column equals the ceník id and reads the number after the
		// label in their "poznam" text.
		return (cenik == null) ? null : findLabeledNumberInQuery(polozky,
				"idcenik", cenik.getId(), "poznam", "SD:");
	}

	/**
	 * Returns the number after labelPrefix in the first row whose key column equals keyValue and
	 * whose text matches. Keys are compared through intValue, so any Number type matches. The
	 * label must open the text, after optional spaces only. Example: "SD: 12,5 Kč" gives 12.5. A
	 * row with the right key but no label lets the scan go on. Each row must be a WSViewVo.
	 */
	public static Double findLabeledNumberInQuery(List<?> rows,
			String keyColumn, int keyValue, String valueColumn,
			String labelPrefix) {
		if (rows == null || labelPrefix == null) {
			return null;
		}
		// Pattern.quote makes characters of the label such as ":" or "." match literally inside
		// the template.
		Pattern pattern = Pattern.compile(String.format(LABELED_NUMBER,
				Pattern.quote(labelPrefix)));
		for (Object row : rows) {
			WSViewVo vo = (WSViewVo) row;
			Object key = vo.getValue(keyColumn);
			if (key instanceof Number && ((Number) key).intValue() == keyValue) {
				Object value = vo.getValue(valueColumn);
				if (value instanceof String) {
					Matcher matcher = pattern.matcher((String) value);
					if (matcher.find()) {
						// A decimal comma is turned into a dot so Double.valueOf accepts it.
						return Double.valueOf(matcher.group(1).replace(',', '.'));
					}
				}
			}
		}
		return null;
	}

	/**
	 * Follows the document links from an invoice to its order code. The path goes through the ZDD
	 * link to the payment document, that payment's link to the advance invoice, and the advance
	 * invoice's business link to the order. Only the first link at each step is used. A missing
	 * link gives a Czech message naming the missing step. Non-invoices, and any WSDaoException
	 * along the chain, give an empty string.
	 */
	public static String getCisloObjednavky(Doklad doklad, DokladBLImpl voBL) {
		String cisloDokladu = "";
		try {
			if (doklad instanceof DoklFak) {
				VazbaDoklBLImpl vazbyBL = voBL.getVazbyDoklBL();
				List<VazbaDokl> vazby = vazbyBL.findVazby(doklad, new String[] { "typVazbyDokl.vazbaZDD" });
				if (vazby != null && !vazby.isEmpty()) {
					VazbaDokl vazbaZDD = vazby.get(0);
					int idUhrady = vazbaZDD.getIdTabB();
					String modulUhrady = vazbaZDD.getModulB();
					DokladBLImpl doklIntBL = (DokladBLImpl) voBL.getVoBL(WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklInt.class, modulUhrady));
					Doklad uhrada = (Doklad) doklIntBL.findByPk(idUhrady);
					vazby = vazbyBL.findVazby(uhrada, new String[]{"typVazbyDokl.uhrada", "typVazbyDokl.uhradaZALOHY"});
					if (vazby != null && !vazby.isEmpty()) {
						VazbaDokl vazbaUhrady = vazby.get(0);
						int idZalohy = vazbaUhrady.getIdTabA();
						String modulZalohy = vazbaUhrady.getModulA();
						DokladBLImpl doklFakBL = (DokladBLImpl) voBL.getVoBL(WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklFak.class, modulZalohy));
						Doklad zaloha = (Doklad) doklFakBL.findByPk(idZalohy);
						vazby = vazbyBL.findVazby(zaloha, new String[] { "typVazbyDokl.obchod_zaloha_hla", "typVazbyDokl.obchod_faktura_hla" });
						if (vazby != null && !vazby.isEmpty()) {
							VazbaDokl vazbaObchod = vazby.get(0);
							int idObjednavky = vazbaObchod.getIdTabA();
							String modulObjednavky = vazbaObchod.getModulA();
							DokladBLImpl doklObchBL = (DokladBLImpl) voBL.getVoBL(WSValueObjectBLImpl.getPotentiallyWrongFormId(DoklObch.class, modulObjednavky));
							Doklad objednavka = (Doklad) doklObchBL.findByPk(idObjednavky);
							cisloDokladu = objednavka.getKod();
						} else {
							cisloDokladu = "Záloha není z objednávky";
						}
					} else {
						cisloDokladu = "Na dokladu není záloha";
					}
				} else {
					cisloDokladu = "Na dokladu není vazba ZDD";
				}
			}
		} catch (WSDaoException e) {}
		return cisloDokladu;
	}

	/**
	 * Sums credit minus debit (sumTuzDal − sumTuzMd) over movements with the same account (version
	 * ignored), normalised company name and pair symbol. BigDecimal avoids drift from adding
	 * doubles. Example: 100 credit and 100 debit net to zero, so the result is false. Every
	 * element of data must be a PohybyNaUctech.
	 */
	public static boolean saldoNeniNulove(List<?> data, Ucet ucet, String nazFirmy, String parSymbol) {
		BigDecimal saldo = BigDecimal.ZERO;
		String normalizovanaFirma = normalizujFirmu(nazFirmy);
		for (Object o : data) {
			PohybyNaUctech pohyb = (PohybyNaUctech)o;
			boolean stejnyUcet = WSValueObject.equalsIgnoreVersion(ucet, pohyb.getUcet());
			boolean stejnaFirma = WSStringUtils.equals(normalizovanaFirma, normalizujFirmu(pohyb.getNazFirmy()));
			boolean stejnyParSymbol = WSStringUtils.equals(parSymbol, pohyb.getParSymbol());
			if (stejnyUcet && stejnaFirma && stejnyParSymbol) {
				saldo = saldo.add(WSMath.bd(pohyb.getSumTuzDal()).subtract(WSMath.bd(pohyb.getSumTuzMd())));
			}
		}
		return saldo.signum() != 0;
	}

	/**
	 * Null becomes "". Names that differ only in HTML escaping compare equal, for example `A "B" &
	 * C` and `A &quot;B&quot; &amp; C` both become `A &quot;B&quot; & C`.
	 */
	private static String normalizujFirmu(String nazev) {
		return WSStringUtils.trimToEmpty(nazev).replace("\"", "&quot;").replace("&amp;", "&");
	}

	/**
	 * Holds one rendered chart image; createCharts sets the public field directly.
	 */
	public static class Chart {
		public BufferedImage image;

		public BufferedImage getImage() {
			return image;
		}

		public void setImage(BufferedImage image) {
			this.image = image;
		}

	}

	/**
	 * Builds one chart of the "celkem_neuhrazeno" values, then one more for each query property
	 * whose code starts with "po_limit". Those extra charts exist only when logika is a
	 * DotazViewBLImpl. The data is read once and shared by all charts, and the first list entry is
	 * always the total chart.
	 */
	public static List<Chart> createCharts(WSValueObjectBL logika)
			throws WSDaoException {
		List<DotazProp> vlastnosti = new ArrayList<DotazProp>();
		if (logika instanceof DotazViewBLImpl) {
			Dotaz dotaz = ((DotazViewBLImpl) logika).getDotaz();
			for (DotazProp dotazProp : dotaz.getProps()) {
				if (dotazProp.getKod().startsWith("po_limit")) {
					vlastnosti.add(dotazProp);
				}
			}
		}
		List<WSValueObject> data = logika.readAll();
		List<Chart> grafy = new ArrayList<Chart>();
		String osaXTitle = "Měsíce";
		String osaYTitle = "Neuhrazeno [Kč]";
		BufferedImage bi = createChart("celkem_neuhrazeno",
				"Celkem neuhrazeno", osaXTitle, osaYTitle, data);
		Chart graf = new Chart();
		graf.image = bi;
		grafy.add(graf);

		for (DotazProp dotazProp : vlastnosti) {
			bi = createChart(dotazProp.getKod(), dotazProp.getNazev(),
					osaXTitle, osaYTitle, data);
			graf = new Chart();
			graf.image = bi;
			grafy.add(graf);
		}
		return grafy;
	}

	/**
	 * Puts one bar per row into the dataset: the value comes from the named property, the series
	 * key is the year and the category key is the month. A later row with the same year and month
	 * replaces the earlier value. The value must be a Number or null. The chart is drawn at 900 ×
	 * 650 pixels.
	 */
	private static BufferedImage createChart(String valuePropertyName,
			String nazevGrafu, String osaXTitle, String osaYTitle,
			List<WSValueObject> data) throws WSDaoException {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		for (WSValueObject item : data) {
			dataset.setValue((Number) item.getValue(valuePropertyName),
					(Comparable<?>) item.getValue("rok"),
					(Comparable<?>) item.getValue("mesic"));
		}
		JFreeChart chart = WSChartFactory.createBarChart(WSChartConstants.BarType.Vertical,
				nazevGrafu, osaXTitle, osaYTitle, dataset, true, true);
		return chart.createBufferedImage(900, 650);
	}

	/**
	 * Adds up the balances of all cash and bank records of the given form as of datum.
	 * Foreign-currency balances are multiplied by the rate valid on that date. A currency with no
	 * rate is added unconverted. Rates are cached per currency for the call, but only after a
	 * successful lookup, so a missing rate is looked up again for each such record.
	 */
	public static Double readSumStavPokladenBankKDatu(WSValueObjectBL voBL,
			int formId, Calendar datum) throws WSDaoException {
		Map<Mena, Kurz> kurzy = new HashMap<Mena, Kurz>();
		DoklIntBLImpl doklIntBL = (DoklIntBLImpl) voBL.getVoBL(formId);
		BspBLImpl bspBL = doklIntBL.getBspBL();
		UctoProject projekt = doklIntBL.getUctoProject();
		List<Bsp> pokladny = bspBL.readAll();
		BigDecimal zustatekCelkem = WSMath.bd(0.0);
		for (Bsp pokladna : pokladny) {
			DoklIntBLImpl.StavyResult stav = doklIntBL.readStavy(pokladna, datum);
			BigDecimal zustatek = stav.getZustatekCash();
			if (projekt.isCiziMena(stav.getMena())) {
				Kurz kurz = kurzy.get(stav.getMena());
				if (kurz == null) {
					KurzBLImpl kurzBL = (KurzBLImpl) doklIntBL.getVoBL(UctoFormConstants.CIS_KURZY_ID);
					try {
						kurz = kurzBL.findKurzByDatum(stav.getMena(), datum);
						kurzy.put(stav.getMena(), kurz);
					} catch (KurzBLImpl.KurzNotFoundException ex) {
						kurz = null;
					}
				}
				if (kurz != null) {
					// The balance is in the record's currency; the rate coefficient converts it to
					// base currency before it is added.
					zustatek = zustatek.multiply(WSMath.bd(kurz.getKurzKoeficient()));
				}
			}
			zustatekCelkem = zustatekCelkem.add(zustatek);
		}
		return zustatekCelkem.doubleValue();
	}

	/**
	 * Returns the rate coefficient of the currency with code menaCode, using the document's tax
	 * date, else its accounting date, else its issue date. An unknown currency code or a missing
	 * rate gives the default 1.0.
	 */
	public static double findKurzForMena(String menaCode, Doklad doklad, WSValueObjectBL voBL)
			throws WSDaoException {
		double result = 1.0;
		MenaBLImpl menaBL = (MenaBLImpl)voBL.getVoBL(UctoFormConstants.CIS_MENY_ID);
		Mena mena = menaBL.findByCode(menaCode);
		if (mena != null) {
			KurzBLImpl kurzBL = (KurzBLImpl)voBL.getVoBL(UctoFormConstants.CIS_KURZY_ID);
			Calendar datum = doklad.getDuzpUcto();
			if (datum == null) {
				datum = doklad.getDatUcto();
			}
			if (datum == null) {
				datum = doklad.getDatVyst();
			}
			try {
				Kurz kurz = kurzBL.findKurzByDatum(mena, datum, true, false);
				result = kurz.getKurzKoeficient();
			} catch (KurzBLImpl.KurzNotFoundException e) {
				//zachytit, pokud by nebyl kurz nalezen - pak default hodnota
			}
		}
		return result;
	}

	/**
	 * A blank value returns the default without logging; text that does not parse is logged and
	 * also returns the default.
	 */
	public static double parseDouble(String value, double defaultValue) {
		try {
			if (WSValidationUtil.isBlank(value)) {
				return defaultValue;
			}
			return Double.parseDouble(value);
		} catch (NumberFormatException ex) {
			// pouzit hodnotu defaultni
			LOG.error(ex.getMessage(), ex);
			return defaultValue;
		}
	}

	/**
	 * Collects the distinct values of sumPropName from items whose filterPropName equals
	 * filterValue. When filterValue is null, items with a blank filterPropName are collected
	 * instead. The values are sorted as strings, so "10" comes before "9", and then joined by the
	 * report helper.
	 */
	public static  String getCislaDodacichListu(List<WSValueObject> polozky, String sumPropName,
			String filterPropName, String filterValue) {
		Set<String> filtrovanaCislaDodacichListu = new LinkedHashSet<String>();
		for (WSValueObject polozka : polozky) {
			if ((filterValue == null && WSValidationUtil.isBlank(polozka.getString(filterPropName)))
					|| (filterValue != null && filterValue.equals(polozka.getString(filterPropName)))) {
				filtrovanaCislaDodacichListu.add(polozka.getString(sumPropName));
			}
		}
		// serazeni cisel dodacich listu
		List<String> listForSorting = new ArrayList<String>(filtrovanaCislaDodacichListu);
		Collections.sort(listForSorting);
		return WSReportHelper.transformCollectionToString(listForSorting);
	}
	
	/**
	 * True as soon as an item with a ceník, whose name starts with zacatekNazvu, has a unit price
	 * different from the one calcCenaMj recomputes. The recomputation uses the ceník, price level,
	 * quantity and warehouse. The doubles are compared exactly, so any difference counts.
	 */
	public static Boolean isAkcniCenaVisible(UctoReportAdapter adapter, Doklad doklad, String zacatekNazvu) {
		Boolean visible = false;
		PolDoklBLImpl polDoklBL = (PolDoklBLImpl) ((DokladBLImpl)adapter.getVoBL()).getPolDoklBL();
		for (PolDokl polDokl : doklad.getPolozkyDokladu()) {
			if (polDokl.getCenik() != null && polDokl.getNazev() != null && polDokl.getNazev().startsWith(zacatekNazvu)) {
				double cenaMjSpoctena = polDoklBL.calcCenaMj(polDokl, polDokl.getCenik(), polDokl.getCenHlad(), polDokl.getMnozMj(), polDokl.getSklad());
				if (cenaMjSpoctena != polDokl.getCenaMj()) {
					visible = true;
					break;
				}
			}
		}
		return visible;
	}

	/**
	 * Zjistí, zda report potřebuje pomocníka pro certifikát: report faktur bez
	 * načtených dat, nebo data obsahující doklad exportovatelný do ISDOC.
	 */
	public static boolean isCertHelperNeeded(Exportable report) {
		// No report means no certificate helper is needed.
		if (report == null) {
			return false;
		}

		WSValueObjectBL dataBL = report.getDataBL();
		// A report bound to invoice business logic with no data loaded yet returns true without
		// looking at any document.
		if (dataBL != null && report.getData() == null
				&& DoklFak.class == dataBL.getVoClass()) {
			return true;
		}

		// Only type-safe data is scanned; the first Doklad that IsDocHelper marks as ISDOC-capable
		// returns true.
		if (report.getData() != null && report.isTypeSafe()) {
			for (Object vo : report.getData()) {
				if (vo instanceof Doklad && IsDocHelper.isDoklIsdocable((Doklad) vo)) {
					return true;
				}
			}
		}
		return false;
	}

}
