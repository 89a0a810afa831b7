/*
 * Runs the monthly payroll calculation for one person or for all persons listed for a month. It
 * loads the month's calculator definition (MzdCalcHlav), the persons' employments and their
 * MzdSloz components, then fills computed components in a fixed order: init rows, ordinary rows
 * per employment and per person, bulk rounding, then the bulk rows. The changed components are
 * saved in one business task. Every step shares one SpravceSlozek, an in-memory index of
 * components by CisMzdSloz and person that creates missing computed components on lookup and
 * collects duplicates for deletion. Vacation entitlement, meal-shift counts, day counts and the
 * 1st-PP SP base come from dedicated methods named in calculator fields; non-fatal problems return
 * as localized warning strings.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdCalc;
import cz.talretro.vo.mzdy.MzdCalcHlav;
import cz.talretro.vo.mzdy.MzdCalcHrom;
import cz.talretro.vo.mzdy.MzdCalcInit;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizka;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.mzdy.Smeny;
import cz.talretro.vo.mzdy.TypPracPom;
import cz.talretro.vo.mzdy.TypPracPomParam;
import cz.talretro.vo.nast.Nastaveni;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.Year;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for vypocet mezd.
 */
public class VypocetMezdHelper {

	private static final Logger LOG = LoggerFactory.getLogger(VypocetMezdHelper.class);

	/**
	 * Index 0 is the CisMzdSloz uuid matched after saving; indexes 1 and 2 are property names, and
	 * the year of the calculation picks which one is compared with zero.
	 */
	private static final String[] DOVOLENA_ZBYVA = new String[] { "DOVOLENA ZBYVA", "dnyPrac", "hodiny" };
	private static final String[] DOVOLENA_ZBYVA_PO_KRACENI = new String[] { "DOVOLENA_ZBYVA_PO_KRACENI", "hodiny" };
	/** hodiny za rok vypocet do roku 2023 */
	private static final String[] HODINY_ROK = new String[] { "HODINY_ROK", "hodiny", "procMzd" };
	/** hodiny za rok vypocet od roku 2024 */
	private static final String[] HODINY_ROK_SUMA = new String[] { "HODINY_ROK_SUMA", "hodiny", "procMzd" };
	/** hodiny za rok suma pro slozku ovocnarstvi */
	private static final String[] HODINY_ROK_SUMA_OVOCNARSTVI = new String[] { "HODINY_ROK_SUMA_OVOCNARSTVI", "hodiny", "procMzd" };

	/**
	 * Number of decimal places used by bulk rounding; calculators whose platiOd is not before
	 * CALC_S_OPRAV_PRESNOSTI_SP_OD use the larger value.
	 */
	private static final int PRESNOST_HROM_STARA = 2;
	private static final int PRESNOST_HROM_2020 = 3;
	/**
	 * The same boundary also switches pocitejRadku from double arithmetic (calcVysledekOut) to
	 * BigDecimal arithmetic (calcVysledekOutBd); GregorianCalendar months here are zero-based.
	 */
	private static final Calendar CALC_S_OPRAV_PRESNOSTI_SP_OD = new GregorianCalendar(2020, 0, 1);
	/**
	 * Boundary used by the shift counts for meal allowance: the "pred" variant counts shifts on
	 * one side of it and the "po" variant on the other side. The month argument is zero-based.
	 */
	private static final Calendar DAT_ZMENY_STRAV_PAUSALU_2022 = new GregorianCalendar(2022, 7, 20);
	/** Rok, od ktereho se pri zapornych castkach hlasi chyba, pred tim jen upozorneni */
	public static final int ROK_ZAPORNY_ZAKLAD_CHYBA_OD = 2026;

	// metody pro scitani smen pro stravne
	public static final String SMEN_STRAVNE_INIT = "getSmenProStravneMesic";
	/**
	 * Init-row input names that start a shift count for meal allowance instead of reading a
	 * property; pocitejRadkuInicializace compares each input field with these strings.
	 */
	public static final String SMEN_STRAVNE_PRED_NOVELOU_2022_INIT = "getSmenProStravneMesicPredNovelou2022";
	public static final String SMEN_STRAVNE_PO_NOVELE_2022_INIT = "getSmenProStravneMesicPoNovele2022";
	public static final String SMEN_STRAVNE_DLOUHE_2X_INIT = "getSmenProStravneDlouhe2xMesic";

	/**
	 * Init-row input names that produce a 0/1 flag for the current employment, such as whether it
	 * is the main one or the one with most benefits.
	 */
	public static final String SLEVA_SP_21 = "getSlevaSocPojPod21";
	public static final String HLAVNI_PP = "getJeHlavniPP";
	public static final String PP_NEJVICE_NEP_BEN = "getJePPNejviceNepBen";
	public static final String PP_NEJVICE_ZDRAV_BEN = "getJePPNejviceZdravBen";
	public static final String PP_NEJVICE_SPOR_STARI = "getJePPNejviceSporStar";

	// metody pro zjisteni poctu dnu
	public static final String MESIC_KAL_DNU = "getKalDnuMesic";
	/**
	 * Init-row input names that produce a number of calendar or working days for the month, the
	 * rest of the year or the whole year.
	 */
	public static final String POM_KAL_DNU = "getKalDnuPracPom";
	public static final String PRAC_DNU_MESIC = "getPracDnuMesic";
	public static final String PRAC_DNU_ZBYTEK_ROKU = "getPracDnuZbytekRoku";
	public static final String PRAC_DNU_ROK = "getPracDnuRok";
	public static final String ROZDIL_PRAC_DNU = "getRozdilPracDnu";

	/** Procento slevy na SP */
	public static final double PROC_SLEVA_SP_FIRMA_KR = 0.05;

	// metody pro zpracovani odpoctu deti
	public static final String ODPOCET_DETI_ZTP = "odpocetDetiZtp";
	/**
	 * Input names for counting children with the ZTP flag; the first name counts the whole list
	 * plus child 1 and child 2, as calcDetiZtp shows.
	 */
	public static final String ODPOCET_DITE_1_ZTP = "odpocetDite1Ztp";
	public static final String ODPOCET_DITE_2_ZTP = "odpocetDite2Ztp";

	// metody pro zpracovani dovolene
	public static final String POCITEJ_DOVOLENA_NAROK = "pocitejDovolenaNarok";
	/**
	 * Input names that pocitejRadkuMzdCalc computes directly when a row's poleIn holds exactly one
	 * of them. They are collected in POVOLENE_METODY_POLE_IN together with VYPOCTI_ZAKLAD_SP_1_PP.
	 */
	public static final String POCITEJ_DOVOLENA_NAROK_KRACENI_DOCASNE = "pocitejDovolenaNarokKraceniDocasne";
	public static final String POCITEJ_DOVOLENA_NAROK_KRACENI_TRVALE = "pocitejDovolenaNarokKraceniTrvale";
	public static final String POCITEJ_DOVOLENA_NAROK_KRACENI = "pocitejDovolenaNarokKraceni";
	public static final String POCITEJ_DOVOLENA_POCATEK = "pocitejDovolenaPocatek";

	// metody pro výpočet základu pro SP
	public static final String VYPOCTI_ZAKLAD_SP_1_PP = "vypoctiZakladSp1PP";

	// Metody, ktere se ve vstupnim poli radku kalkulacky pocitaji primo
	public static final List<String> POVOLENE_METODY_POLE_IN = List.of(POCITEJ_DOVOLENA_NAROK, POCITEJ_DOVOLENA_NAROK_KRACENI_DOCASNE, POCITEJ_DOVOLENA_NAROK_KRACENI_TRVALE,
		POCITEJ_DOVOLENA_NAROK_KRACENI, POCITEJ_DOVOLENA_POCATEK, VYPOCTI_ZAKLAD_SP_1_PP);

	/** mzdove slozky, ktere se pouzivaji pro vypocet naroku na dovolenou */
	private List<CisMzdSloz> cisSlozkyDovolena;
	/** mzdove slozky, ktere se pouzivaji pro vypocet dovolene na pocatku */
	private List<CisMzdSloz> cisSlozkyDovolenaPocatek;
	/** mzdová složka pro základ SP za jeden pracovní poměr */
	private CisMzdSloz cisSlozkyZakladSp;
	/** mzdová složka pro základ soc. zabezpečení od začátku roku */
	private CisMzdSloz cisSlozkySocOdZacRoku;
	/** mzdová složka pro základ pro výpočet 1. PP */
	private CisMzdSloz cisZaklProVypocet1PP;
	/** cisMzdSloz s uuid "ODPRAC.HOD_DOVOL.CASTECNE" */
	private CisMzdSloz cisDovolOdpracCastecne;
	/** pocet tydnu v roce */
	private static final BigDecimal TYDNU_ROK = WSMath.bd(52d);

	/**
	 * Source of all BL beans, messages and project settings. vypoctiMzdy also sets a secondary
	 * filter and active sum properties on it, and that state stays set after the call.
	 */
	private AktualMzdyBLImpl bl;

	/**
	 * Inputs of the "rozdelPomer" operation: the amount to split, the sum of all ratios and this
	 * employment's ratio. The result is delenaCastka * pomer / sumaPomeru, so 1000 with ratio 30
	 * out of 120 gives 250.
	 */
	static class RozdelPomer {
		final double delenaCastka;
		final double sumaPomeru;
		final double pomer;

		public RozdelPomer(double delenaCastka, double sumaPomeru, double pomer) {
			this.delenaCastka = delenaCastka;
			this.sumaPomeru = sumaPomeru;
			this.pomer = pomer;
		}

		@Override
		public String toString() {
			return ReflectionToStringBuilder.toString(this);
		}
	}

	/**
	 * Strategy passed to pocitejDovolenaNarok. It is called once for each month record of a
	 * parameter group and returns the running sum increased by that month's contribution.
	 * zapocitatCastecne is procMzd of the current month's partial-hours component, and
	 * pocitanyMesic is the month being calculated.
	 */
	@FunctionalInterface
	interface VypocetOdpracHodin {
		BigDecimal prictiOdpracHodiny(MzdSlozDovolena mzdSlozDovolena, BigDecimal sumOdpracHodin, BigDecimal zapocitatCastecne, int pocitanyMesic);
	}

	/**
	 * Construct helper object.
	 *
	 * @param bl business logic bean for aktualni mzdy
	 */
	public VypocetMezdHelper(AktualMzdyBLImpl bl) {
		this.bl = bl;
	}

	/**
	 * Vypocte mzdu pro jednu osobu.
	 *
	 * @param idOsoba mandatory ID of osoba
	 * @param rok     year
	 * @param mesic   month
	 * @return potencialni upozorneni na problem pri vypoctu mzdy
	 * @throws WSDaoException        on general IO problem
	 * @throws WSBusinessException   on data problem
	 */
	public List<String> vypoctiMzdu(int idOsoba, int rok, int mesic) throws WSDaoException, WSBusinessException {
		// Fetched up front only for the two vacation-setting warning lookups below.
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		Osoba osoba = osobaBL.findByPk(idOsoba);
		List<Osoba> osoby = new ArrayList<>();
		// An unknown idOsoba leaves the list empty; the core calculation then still checks that a
		// calculator exists and returns without computing anything.
		if (osoba != null) {
			osoby.add(osoba);
		}

		Set<OsobaHlav> dovolZapor = new HashSet<>();
		Set<OsobaHlav> dovolZaporPoKraceni = new HashSet<>();
		Set<OsobaHlav> vicHodin = new HashSet<>();
		List<String> warns = new ArrayList<>();

		// upozorneni na chybejici nastaveni naroku na dovolenou
		if (osoba != null) {
			// The two checks run only when bl decides the notice for key
			// INFO_DOVOLENA_DNI_ZOBRAZENO_X should be shown for this period; 2025 is passed to
			// that decision unchanged.
			if (bl.mameZobrazitUpozorneniDovolena("INFO_DOVOLENA_DNI_ZOBRAZENO_X", 2025, rok, mesic)) {
				// PracPom ma nastaveny hodiny dovolene, ale ne jejich ekvivalent ve dnech
				Map<OsobaHlav, List<PracPom>> pracPomForOsobyDovolenaRocneHodDniNula = pracPomBL
					.findPracPomForOsobyDovolenaRocneHodDniNula(List.of(osoba.getOsobaHlav()), rok, mesic);
				addWarningsIfNotEmpty(pracPomForOsobyDovolenaRocneHodDniNula,
					"mzdyVypocetDovolenaRocneNulaHodNeNula",
					"Následující pracovní poměry mají nastaven nárok na dovolenou v hodinách, ale nemají nastaven nárok na dovolenou ve dnech, který je pro správné fungování výpočtu dovolené nezbytný.",
					warns);
				// PracPom nemá nastaven nárok na dovolenou ve dnech
				Map<OsobaHlav, List<PracPom>> pracPomForOsobyDovolenaRocneNula = pracPomBL.findPracPomForOsobyDovolenaRocneDniNula(List.of(osoba.getOsobaHlav()),
					rok, mesic);
				addWarningsIfNotEmpty(pracPomForOsobyDovolenaRocneNula,
					"mzdyVypocetDovolenaRocneNula",
					"Následující pracovní poměry nemají nastaven nárok na dovolenou ve dnech, který je pro správné fungování výpočtu dovolené nezbytný.",
					warns);
			}
		}

		// The three sets are filled by the core calculation. The licence-limit count it returns is
		// ignored here, because a single person is calculated.
		vypoctiMzdu(osoby, rok, mesic, dovolZapor, dovolZaporPoKraceni, vicHodin, warns);

		// With one person the messages carry no name list, unlike the multi-person variant.
		if (!dovolZapor.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetDovolenaZaporna", "Po výpočtu mzdy je zbývající dovolená záporná.");
			warns.add(msg);
		}
		if (!dovolZaporPoKraceni.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetDovolenaPoKraceniZaporna", "Po výpočtu mzdy je dovolená zbývající po krácení záporná.");
			warns.add(msg);
		}
		if (!vicHodin.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetPracujeVic", "Zaměstnanec překročil stanovený limit odpracovaných hodin.");
			warns.add(msg);
		}

		return warns;
	}

	/**
	 * Builds one warning: the localized header, a newline, then one line per person in the form
	 * "person: pp1, pp2". An empty map adds nothing.
	 */
	private void addWarningsIfNotEmpty(Map<OsobaHlav, List<PracPom>> pracPomForOsoby, String messageKey, String defaultMessage, List<String> warnings) {
		if (!pracPomForOsoby.isEmpty()) {
			StringBuilder msg = new StringBuilder(bl.getMessage(messageKey, defaultMessage));
			msg.append("\n");
			for (Map.Entry<OsobaHlav, List<PracPom>> osobaPP : pracPomForOsoby.entrySet()) {
				OsobaHlav osobaHlav = osobaPP.getKey();
				List<PracPom> pracPoms = osobaPP.getValue();
				msg.append(createSeznamOsobPracPomu(osobaHlav, pracPoms));
			}
			warnings.add(msg.toString());
		}
	}

	/**
	 * Vypocte mzdu pro vybrane osoby.
	 * 
	 * @param rok   rok vypoctu
	 * @param mesic misec vypoctu
	 * @return potencialni seznam upozorneni na problem pri vypoctu mezd nebo null pokud neni potreba upozornovat
	 * @throws WSDaoException        on general IO problem
	 * @throws WSBusinessException   on data problem
	 */
	public String[] vypoctiMzdy(int rok, int mesic) throws WSDaoException, WSBusinessException {
		// Only used for the vacation-setting warnings; the core calculation looks the BL beans up
		// again itself.
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		// generovane slozky mesice (fond pracovni doby aktivnich pomeru), podle nich se osoby mesice nacitaji
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		// Generated components are corrected in their own business task before the month's
		// AktualMzdy rows are read below.
		slozBL.doBusinessTask(() -> {
			slozBL.opravGenerovaneSlozky(rok, mesic, null);
			return null;
		});

		// vycistit sumovane vlastnosti
		bl.setActiveSumProps(new HashSet<>());
		// nastavit filtr
		final WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", Integer.valueOf(rok)), WSFilters.eq("mesic", Integer.valueOf(mesic)));
		// The filter limits readAll to rows of this rok and mesic. It stays on bl after this
		// method ends.
		bl.putSecondaryFilter(filter);
		List<AktualMzdy> aktMzd = bl.readAll();
		List<Osoba> osoby = new ArrayList<>();
		// nacist osoby z vybraneho seznamu
		for (AktualMzdy aktualMzdy : aktMzd) {
			osoby.add(aktualMzdy.getOsoba());
		}
		// kontrola zda byla vybrana osoba pro vypocet
		if (osoby.isEmpty()) {
			// Null means nothing was calculated and there is nothing to report, the same as the
			// final return.
			return null;
		}

		Set<OsobaHlav> dovolZapor = new HashSet<>();
		Set<OsobaHlav> dovolZaporPoKraceni = new HashSet<>();
		Set<OsobaHlav> vicHodin = new HashSet<>();
		List<String> warnings = new ArrayList<>();

		// upozorneni na chybejici nastaveni naroku na dovolenou
		Set<OsobaHlav> osobyHlav = new HashSet<>();
		for (Osoba osoba : osoby) {
			osobyHlav.add(osoba.getOsobaHlav());
		}
		// Same checks as the single-person variant, but run for the whole set of person headers at
		// once.
		if (bl.mameZobrazitUpozorneniDovolena("INFO_DOVOLENA_DNI_ZOBRAZENO_X", 2025, rok, mesic)) {
			// PracPom ma nastaveny hodiny dovolene, ale ne jejich ekvivalent ve dnech
			Map<OsobaHlav, List<PracPom>> pracPomForOsobyDovolenaRocneHodDniNula = pracPomBL.findPracPomForOsobyDovolenaRocneHodDniNula(osobyHlav, rok, mesic);
			addWarningsIfNotEmpty(pracPomForOsobyDovolenaRocneHodDniNula,
				"mzdyVypocetDovolenaRocneNulaHodNeNula",
				"Následující pracovní poměry mají nastaven nárok na dovolenou v hodinách, ale nemají nastaven nárok na dovolenou ve dnech, který je pro správné fungování výpočtu dovolené nezbytný.",
				warnings);
			// PracPom nemá nastaven nárok na dovolenou ve dnech
			Map<OsobaHlav, List<PracPom>> pracPomForOsobyDovolenaRocneNula = pracPomBL.findPracPomForOsobyDovolenaRocneDniNula(osobyHlav, rok, mesic);
			addWarningsIfNotEmpty(pracPomForOsobyDovolenaRocneNula,
				"mzdyVypocetDovolenaRocneNula",
				"Následující pracovní poměry nemají nastaven nárok na dovolenou ve dnech, který je pro správné fungování výpočtu dovolené nezbytný.",
				warnings);
		}

		// pocitat mzdy
		int nespoc = vypoctiMzdu(osoby, rok, mesic, dovolZapor, dovolZaporPoKraceni, vicHodin, warnings);
		// Non-zero only when the licence limit stopped some persons; the %p placeholders receive
		// that count and the limit.
		if (nespoc > 0) {
			final String msg = bl.getMessage("mzdyVypocetLicenceNespocteno", "Z důvodu licenčních omezení nebyli spočteny mzdy pro %p osob."
				+ "\nLicence dovoluje spočítat mzdu pro maximálně %p osob měsíčně.", nespoc, bl.getUctoProject().getMzdyMesicneCountLimit());
			warnings.add(msg);
		}
		if (!dovolZapor.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetDovoleneZaporne", "U následujících osob vyšla zbývající dovolená záporná:");
			warnings.add(createSeznamOsob(msg, dovolZapor));
		}
		if (!dovolZaporPoKraceni.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetDovolenePoKraceniZaporne", "U následujících osob vyšla dovolená zbývající po krácení záporná:");
			warnings.add(createSeznamOsob(msg, dovolZaporPoKraceni));
		}
		if (!vicHodin.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetPracujouVic", "Následující osoby překročily stanovený limit odpracovaných hodin:");
			warnings.add(createSeznamOsob(msg, vicHodin));
		}

		// An empty warning list becomes null rather than an empty array.
		if (!warnings.isEmpty()) {
			return warnings.toArray(new String[warnings.size()]);
		}
		return null;
	}

	/**
	 * Joins the persons after the title, separated by ", ", and starts a new line after every
	 * fifth name. With seven persons the output is "A, B, C, D, E, " then a line break and "F, G".
	 * The order follows HashSet iteration, so it is not sorted.
	 */
	private String createSeznamOsob(String titulek, Set<OsobaHlav> osoby) {
		StringBuilder sb = new StringBuilder();
		sb.append(titulek);
		sb.append("\n");
		int i = 0;
		for (OsobaHlav osoba : osoby) {
			if (i > 0) {
				sb.append(", ");
			}
			// The comma for the sixth name is written before this break, so the break ends the
			// previous line.
			if ((i > 0) && ((i % 5) == 0)) {
				sb.append("\n");
			}
			sb.append(osoba.toString());
			i++;
		}
		return sb.toString();
	}

	private String createSeznamOsobPracPomu(OsobaHlav osoba, List<PracPom> pracPoms) {
		return osoba.toString() + ": " + WSStringUtils.join(pracPoms, ", ") + "\n";
	}

	/**
	 * Collects the components that must be loaded for all persons: inputs and outputs of the bulk
	 * rounding rows, plus every component of the calculator rows from the bulk row to the end.
	 */
	private Set<CisMzdSloz> getCisSlozHromadne(MzdCalcHlav calc) {
		Set<CisMzdSloz> hromadneSlozky = new HashSet<>();
		boolean pracuj;
		for (MzdCalcHrom calcHrom : calc.getRadkyMzdCalcHrom()) {
			hromadneSlozky.add(calcHrom.getMzdSlozIn());
			hromadneSlozky.add(calcHrom.getMzdSlozOut());
		}
		// The flag turns on at the bulk row and stays on, so rows before it contribute nothing.
		if (calc.getRadkaHromadne() != null) {
			pracuj = false;
			for (MzdCalc mzdCalc : calc.getRadkyMzdCalc()) {
				if (!pracuj && MzdCalc.equals(mzdCalc, calc.getRadkaHromadne())) {
					pracuj = true;
				}
				if (pracuj) {
					hromadneSlozky.add(mzdCalc.getMzdSlozIn());
					hromadneSlozky.add(mzdCalc.getMzdSlozIn2());
					hromadneSlozky.add(mzdCalc.getMzdSlozOut());
				}
			}
		}
		// Missing second inputs or outputs add null to the set, which is removed here.
		hromadneSlozky.remove(null);
		return hromadneSlozky;
	}

	/**
	 * Inputs of summing rows. The caller adds them to the protected set so
	 * prepareSlozkyProUkladani does not delete them.
	 */
	private Set<CisMzdSloz> getCisSlozNeedSaveForSum(MzdCalcHlav calc) {
		Set<CisMzdSloz> sumSlozky = new HashSet<>();
		for (MzdCalc mzdCalc : calc.getRadkyMzdCalc()) {
			if (mzdCalc.getSumTypK() != null) {
				sumSlozky.add(mzdCalc.getMzdSlozIn());
				sumSlozky.add(mzdCalc.getMzdSlozIn2());
			}
		}
		sumSlozky.remove(null);
		return sumSlozky;
	}

	/**
	 * Runs each bulk rounding row in calculator order and returns every person whose output
	 * component was changed.
	 */
	private Set<OsobaHlav> vypoctiHromadne(SpravceSlozek slozky, MzdCalcHlav calc) throws WSDaoException {
		Set<OsobaHlav> osoby = new HashSet<>();

		for (MzdCalcHrom calcHrom : calc.getRadkyMzdCalcHrom()) {
			vypoctiHromadneZaokrouhleni(slozky, calcHrom, osoby);
		}

		return osoby;
	}

	/**
	 * Rounds the sum of one input field over all persons and spreads the rounding difference into
	 * the persons' output components. The difference is counted in integer units of 10^-presnost.
	 * Each person receives a share proportional to their input, capped by how far their value can
	 * rise to the next whole number. Example with three decimals: inputs 1.2 and 2.5 sum to 3.7;
	 * if the row rounds this to 4, rozdil is 300 units, and the proportional shares are 97 and
	 * 203.
	 */
	private void vypoctiHromadneZaokrouhleni(SpravceSlozek slozky, MzdCalcHrom calcHrom, Set<OsobaHlav> osoby) throws WSDaoException {
		final String poleIn = calcHrom.getPoleIn().split(";")[0].trim();
		final String poleOut = calcHrom.getPoleOut().split(";")[0].trim();
		final CisMzdSloz mzdSlozOut = calcHrom.getMzdSlozOut();
		List<MzdSloz> slozIn = slozky.findHromadneSlozky(calcHrom.getMzdSlozIn());
		List<MzdSloz> slozOut = slozky.findHromadneSlozky(mzdSlozOut);
		// Newer calculators use three decimals, recompute the divisor from the components still
		// open in every pass and include the rounding already added to a person.
		final boolean vetsiPresnost = !calcHrom.getMzdCalcHlav().getPlatiOd().before(CALC_S_OPRAV_PRESNOSTI_SP_OD);
		int presnostHrom = vetsiPresnost ? PRESNOST_HROM_2020 : PRESNOST_HROM_STARA;
		final int presnostHromRozsah = (int) Math.pow(10d, presnostHrom);
		double soucet = vratSoucetSlozek(slozIn, poleIn);
		final double soucetZaokr = MathBL.round(soucet, calcHrom.getZaokrJakK(), calcHrom.getZaokrNaK());
		// Only a positive difference is handed out: with a negative rozdil no share passes the
		// pricti > 0 check and both loops end.
		int rozdil = (int) Math.round((soucetZaokr - soucet) * presnostHromRozsah);
		// vynulovani vystupnich slozek hromadneho zaokrouhleni pred novym rozpocitanim
		for (MzdSloz sloz : slozOut) {
			// Outputs are reset before the new distribution, and their persons are recorded so
			// that the bulk rows are recomputed for them.
			if (sloz.getDouble(poleOut) != 0) {
				sloz.setValue(poleOut, 0d);
				sloz.setDirty(true);
				osoby.add(sloz.getOsoba());
			}
		}
		// One unit as a double; prictiDleOsoby adds pocet * delta.
		double delta = 1d / presnostHromRozsah;
		int pricteno;
		// Each pass first drops inputs that have already reached a whole number, then hands out
		// proportional shares. It repeats while a pass added something and units remain.
		do {
			double sumZbylych = vyhodCeleAvratSoucet(slozky, mzdSlozOut, slozIn, poleIn, poleOut, presnostHrom);
			if (vetsiPresnost) {
				soucet = sumZbylych;
			}
			pricteno = 0;
			for (MzdSloz sloz : slozIn) {
				// For the newer precision the rounding already added to this person counts as part
				// of the input, so the room up to the next whole number shrinks.
				final double zaokr = vetsiPresnost ? vratSoucetSlozek(slozky, sloz.getOsoba(), mzdSlozOut, poleOut) : 0;
				double castkaIn = sloz.getDouble(poleIn) + zaokr;
				double castkaInRozdil = WSMath.roundUp(castkaIn) - WSMath.roundFraction(castkaIn);
				// Units the input can still take before the next whole number, as WSMath.roundUp
				// and WSMath.roundFraction measure it.
				int moznoPricist = (int) Math.round(castkaInRozdil * presnostHromRozsah);
				// Proportional share: with castkaIn 2.5, rozdil 300 and soucet 3.7 this is
				// round(202.7) = 203.
				int pricti = (int) Math.round(castkaIn * rozdil / soucet);
				pricti = Math.min(moznoPricist, pricti);
				// Keeps the total of one pass from exceeding the remaining difference.
				if (pricti + pricteno > rozdil) {
					pricti = rozdil - pricteno;
				}
				pricteno += pricti;
				if (pricti > 0) {
					MzdSloz zmenena = prictiDleOsoby(sloz, slozky, mzdSlozOut, poleOut, pricti, delta);
					osoby.add(zmenena.getOsoba());
				}
			}
			rozdil -= pricteno;
			// pokracuj dokud budes neco pridavat
		} while ((pricteno > 0) && (rozdil > 0));
		// doprict co zbylo
		while ((rozdil > 0) && (slozIn.size() > 0)) {
			// Units still left after the proportional passes go, one pass at a time, to the
			// largest remaining input, as many as it can take.
			vyhodCeleAvratSoucet(slozky, mzdSlozOut, slozIn, poleIn, poleOut, presnostHrom);

			MzdSloz slozMax = null;
			double castkaMax = 0;
			for (MzdSloz sloz : slozIn) {
				double castkaIn = sloz.getDouble(poleIn);
				if ((slozMax == null) || (castkaIn > castkaMax)) {
					slozMax = sloz;
					castkaMax = castkaIn;
				}
			}
			// Same room-to-next-whole-number measure as above, but applied only to the largest
			// input.
			double castkaMaxRozdil = WSMath.roundUp(castkaMax) - WSMath.roundFraction(castkaMax);
			int moznoPricist = (int) Math.round(castkaMaxRozdil * presnostHromRozsah);
			pricteno = Math.min(moznoPricist, rozdil);
			rozdil -= pricteno;
			MzdSloz zmenena = prictiDleOsoby(slozMax, slozky, mzdSlozOut, poleOut, pricteno, delta);
			osoby.add(zmenena.getOsoba());
		}
	}

	/**
	 * Sum of one field over the list, passed through WSMath.roundFraction to limit the double
	 * error.
	 */
	private double vratSoucetSlozek(List<MzdSloz> slozky, String pole) {
		double sum = 0;
		for (MzdSloz sloz : slozky) {
			sum += sloz.getDouble(pole);
		}
		return WSMath.roundFraction(sum);
	}

	/**
	 * Sums the field over the person's output components of the given component, as
	 * findVystupniSlozky returns them for no employment.
	 */
	private double vratSoucetSlozek(SpravceSlozek spravceSlozek, OsobaHlav osoba, CisMzdSloz mzdSloz, String pole) throws WSDaoLocalizedException {
		List<MzdSloz> slozky = spravceSlozek.findVystupniSlozky(osoba, null, mzdSloz);
		return vratSoucetSlozek(slozky, pole);
	}

	/**
	 * Z pole vyhodim slozky, ktere uz jsou zaokrouhlene na cele. Vratim soucet zbylych pro spocitani delitele.
	 *
	 * @param slozky    cache slozek
	 * @param cisSlozOut out cislo slozky
	 * @param slozkyIn  vstupni slozky hromadneho zaokrouhleni
	 * @param poleIn    vstupni pole
	 * @param poleOut   pole, ktere bude pouzito pro zaokrouhlovani
	 * @param presnost  pocet des. mist
	 * @return hledany soucet
	 */
	private double vyhodCeleAvratSoucet(SpravceSlozek slozky, CisMzdSloz cisSlozOut, List<MzdSloz> slozkyIn, String poleIn, String poleOut, int presnost)
		throws WSDaoLocalizedException {
		// The list passed in is changed: inputs that are finished are removed from it, so later
		// passes and the leftover loop skip them.
		double hod;
		double hodZaokr;
		double soucet = 0;
		List<MzdSloz> odeber = new ArrayList<>();
		for (MzdSloz sloz : slozkyIn) {
			hod = WSMath.roundUp(sloz.getDouble(poleIn), presnost);
			hodZaokr = vratSoucetSlozek(slozky, sloz.getOsoba(), cisSlozOut, poleOut);
			// An input is finished when its value plus the rounding already added equals the whole
			// number the input rounds up to.
			if (WSMath.roundUp(hod) == WSMath.roundFraction(hod + hodZaokr)) {
				odeber.add(sloz);
			} else {
				soucet += hod + hodZaokr;
			}
		}
		slozkyIn.removeAll(odeber);
		return WSMath.roundFraction(soucet);
	}

	/**
	 * Adds pocet units to the first output component the person has. Any further outputs are left
	 * alone, and null is returned when the person has none.
	 */
	private MzdSloz prictiDleOsoby(MzdSloz slozIn, SpravceSlozek slozky, CisMzdSloz cisSlozOut, String poleOut, int pocet, double delta)
		throws WSDaoLocalizedException {
		MzdSloz slozOut = null;
		List<MzdSloz> slozOuts = slozky.findVystupniSlozky(slozIn.getOsoba(), null, cisSlozOut);
		if (slozOuts.size() > 0) {
			slozOut = slozOuts.get(0);
			double vyslOut = slozOut.getDouble(poleOut);
			vyslOut += delta * pocet;
			slozOut.setValue(poleOut, vyslOut);
			slozOut.setDirty(true);
		}
		return slozOut;
	}

	/**
	 * For summing rows, reads from storage the input components of all the given persons for the
	 * period chosen by sumTypK and sumMesicu, and keeps them in the cache for findSumaceSlozky.
	 * Each row replaces the previous set. Other rows clear it, so lookups return nothing.
	 */
	private void nactiSlozkyProSumaci(MzdCalc mzdCalc, Set<OsobaHlav> osoby, SpravceSlozek slozky) throws WSDaoException {
		if (!WSValidationUtil.isBlank(mzdCalc.getSumTypK())) {
			MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
			WSFilters.WSFilter obdfilter = createObdobiFilterForSuma(slozky.getRok(), slozky.getMesic(), mzdCalc.getSumTypK(), mzdCalc.getSumMesicu());
			List<CisMzdSloz> cisSloz = new ArrayList<>();
			cisSloz.add(mzdCalc.getMzdSlozIn());
			if (mzdCalc.getMzdSlozIn2() != null) {
				cisSloz.add(mzdCalc.getMzdSlozIn2());
			}
			final WSFilters.WSFilter filter = WSFilters.and(obdfilter, WSFilters.in("osoba", osoby), WSFilters.in("cisMzdSloz", cisSloz));
			List<MzdSloz> vstupy = slozBL.readTO(filter);
			slozky.setSumaceSlozky(vstupy);
		} else {
			slozky.setSumaceSlozky(null);
		}
	}

	/**
	 * Vyselektuj osoby, ktere maji jen PP s priznakem "Zamestnanec nenastoupil".
	 * Zaroven zrus pripadne ulozeny vypocet mezd pro tyto osoby.
	 *
	 * @param vybraneOsoby vybrane osoby, ke kterym chceme pocitat mzdy
	 * @param pomery nactene PP
	 * @param rok vypoctu mzdy
	 * @param mesic vypoctu mzdy
	 * @param warnings seznam upozorneni, do ktereho se prida upozorneni na osoby, ktere maji jen PP s priznakem "Zamestnanec nenastoupil"
	 * @return osoby, kterym se ma vypocitat mzda
	 */
	List<Osoba> vyradNenastoupivsi(List<Osoba> vybraneOsoby, Map<OsobaHlav, List<PracPom>> pomery,
		int rok, int mesic, List<String> warnings) throws WSDaoException {
		// Removes the employments flagged as not started from the lists in the map itself, so
		// every later step sees only the rest. A person left with no employment has their stored
		// calculation cancelled and is named in one warning.
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

		List<Osoba> osoby = new ArrayList<>();
		final Set<OsobaHlav> nenastoupili = new HashSet<>();
		for (Osoba osoba : vybraneOsoby) {
			List<PracPom> pomeryOsoby = pomery.get(osoba.getOsobaHlav());
			// Changes the list held in pomery, which is the map the core calculation uses
			// afterwards.
			pomeryOsoby.removeIf(PracPom::isZamNenastoupil);
			if (pomeryOsoby.isEmpty()) {
				slozBL.zrusVypocetMezd(osoba, rok, mesic, false);
				nenastoupili.add(osoba.getOsobaHlav());
			} else {
				osoby.add(osoba);
			}
		}
		if (!nenastoupili.isEmpty()) {
			final String msg = bl.getMessage("mzdyVypocetNenastoupil", "Následující osoby mají v období jen pracovní poměry s příznakem "
				+ "\"Zaměstnanec nenastoupil\", mzda se jim nepočítá:");
			warnings.add(createSeznamOsob(msg, nenastoupili));
		}
		return osoby;
	}

	/**
	 * Vypocet mezd.
	 *
	 * @param vybraneOsoby vybrane osoby
	 * @param rok   rok
	 * @param mesic misec
	 * @param dovolZapor out parametr, ktery dostane mnozinu OsobaHlav, ktere maji zbyvajici dovolenou zapornou
	 * @param dovolZaporPoKraceni out parametr, ktery dostane mnozinu OsobaHlav, ktere maji zbyvajici dovolenou po kraceni zapornou
	 * @param vicHodin out parametr, u ktereho se nastavuje mnozina OsobaHlav, ktere maji odpracovano vice hodin nez mohou
	 * @param warnings out parametr pro upozorneni pri vypoctu
	 * @return pocet osob, u kterych nebyla spocitana mzda kvuli omezeni licence
	 * @throws WSBusinessException on business exception
	 */
	private int vypoctiMzdu(List<Osoba> vybraneOsoby, int rok, int mesic, Set<OsobaHlav> dovolZapor, Set<OsobaHlav> dovolZaporPoKraceni,
		Set<OsobaHlav> vicHodin, List<String> warnings) throws WSBusinessException {
		// Core calculation shared by both public entry points. The out sets are filled from the
		// components that are saved.
		LOG.trace("Zahajuji nacitani");

		final MzdCalcHlav calc = ((MzdCalcHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_MZD_CALC_HLAV_ID)).findMzdCalcForDate(rok, mesic);

		// The message is built before the check because it serves both as the error for a missing
		// calculator and as a warning for an expired one.
		final String msg = bl.getMessage("mzdyVypocetNeniKalkulacka", "Pro zvolené období %p není v programu obsažen předpis pro výpočet mezd.", mesic + "/" + rok);
		if (calc == null) {
			throw new WSBusinessException(msg);
		} else {
			// An expired calculator is still used; a platiDo before the first day of the month
			// only adds a warning. The month is zero-based, so mesic - 1 is used.
			if ((calc.getPlatiDo() != null) && calc.getPlatiDo().before(new GregorianCalendar(rok, mesic - 1, 1))) {
				warnings.add(msg);
			}
		}

		Set<OsobaHlav> vybraneOsobyHlav = new HashSet<>();
		for (Osoba osoba : vybraneOsoby) {
			vybraneOsobyHlav.add(osoba.getOsobaHlav());
		}
		// prac poměry vybraných osob
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		// Employments valid in the month, keyed by person header; every later loop reads them from
		// this map.
		Map<OsobaHlav, List<PracPom>> pomery = pracPomBL.findPracPomForOsobyAndDate(vybraneOsobyHlav, rok, mesic);
		List<Osoba> osoby = vyradNenastoupivsi(vybraneOsoby, pomery, rok, mesic, warnings);

		if (osoby.isEmpty()) {
			return 0;
		}

		Set<OsobaHlav> osobyHlav = new HashSet<>();
		for (Osoba osoba : osoby) {
			osobyHlav.add(osoba.getOsobaHlav());
		}

		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		final Calendar calZacatek = new GregorianCalendar(rok, 0, 1);
		// The validity filter limits the uuid lookups to components valid in the year. The finally
		// block resets it even when a lookup fails.
		cisMzdSlozBL.putFiltrPlatnosti(cisMzdSlozBL.createFiltrPlatnosti(calZacatek, WSCalendarUtil.getEndOfThisYear(calZacatek)));
		try {
			// mzdove slozky pro dovolenou
			cisSlozkyDovolena = new ArrayList<>();
			// These fields are read later in the same run by the vacation and SP-base methods, so
			// they must be set before the calculator rows run.
			cisSlozkyDovolena.add(cisMzdSlozBL.findByUuid("ODPRAC.HOD_DOVOL.PLNE"));
			this.cisDovolOdpracCastecne = cisMzdSlozBL.findByUuid("ODPRAC.HOD_DOVOL.CASTECNE");
			cisSlozkyDovolena.add(cisDovolOdpracCastecne);
			cisSlozkyDovolena.add(cisMzdSlozBL.findByUuid("DOVOLENA_VYPOCET_PARAM."));

			cisSlozkyDovolenaPocatek = new ArrayList<>();
			cisSlozkyDovolenaPocatek.add(cisMzdSlozBL.findByUuid("DOVOLENA_VYPOCET_PARAM."));
			cisSlozkyDovolenaPocatek.add(cisMzdSlozBL.findByUuid("MESICU_PRACUJE"));

			cisSlozkyZakladSp = cisMzdSlozBL.findByUuid("ZAKL.SP-1 PRAC.POMER");
			cisSlozkySocOdZacRoku = cisMzdSlozBL.findByUuid("SOC.ZAK.OD_ZAC.ROKU_PREDCH.M.");
			cisZaklProVypocet1PP = cisMzdSlozBL.findByUuid("ZAKLAD_PRO_VYPOCET_1_PP");
		} finally {
			cisMzdSlozBL.refreshFilterPlatnosti();
		}

		// Looked up after the filter reset, so validity in the year is not required; it may be
		// null, and the saving step still receives it.
		CisMzdSloz slevaSp1pom = cisMzdSlozBL.findFirstTO(WSFilters.eq("uuid", "SLEVA_SP_FIRMA_KR-1P"));

		// slozky hromadnych vypoctu se nacitaji pro vsechny osoby
		Set<CisMzdSloz> hromadne = getCisSlozHromadne(calc);
		if (slevaSp1pom != null) {
			hromadne.add(slevaSp1pom);
		}
		// The bulk components are loaded for all persons, while the rest are loaded only for the
		// selected persons.
		List<MzdSloz> slozkyNac = slozBL.findSlozkyProVypocetMzdy(rok, mesic, osobyHlav, hromadne);

		hromadne.addAll(getCisSlozNeedSaveForSum(calc));
		// Inputs of summing rows are added to the protected set only after loading. They only
		// guard against deletion and do not widen the load.
		SpravceSlozek slozky = new SpravceSlozek(rok, mesic, slozkyNac, slozBL, hromadne);

		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		// Absences of the month for the persons being calculated; used to regenerate the absence
		// components below.
		List<Nepritomnost> neprits = nepritBL.findNepritomnosti(rok, mesic, osobyHlav);

		// Regular employments get the month's planned shifts, from which the absence slozky are generated.
		SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(MzdyFormConstants.PER_SMENY_ID);
		// Uses the map after the not-started employments have been removed.
		for (OsobaHlav osobaHlav : osobyHlav) {
			for (PracPom pracPom : pomery.get(osobaHlav)) {
				if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
					smenyBL.ulozPravidelneSmeny(pracPom, rok, mesic);
				}
			}
		}

		// pregenerovani slozek nepritomnosti
		List<MzdSloz> save = new ArrayList<>();
		List<MzdSloz> delete = new ArrayList<>();
		// Existing absence components grouped by absence go in, and the lists to save and to
		// delete come out.
		nepritBL.regenerateNepritomnosti(slozky.findSlozkyNepritomnosti(osobyHlav, neprits), rok, mesic, save, delete);

		// Deletions are applied before additions, so stale components leave the index before
		// regenerated ones enter it.
		slozky.addSlozkyProSmazani(delete);
		slozky.addSlozkyProUlozeni(save);

		LOG.trace("Zahajuji vypocet");

		// vynulovani vypocitavanych slozek, aby v nich nezustaly hodnoty predchoziho vypoctu
		slozky.vynulujVystupniSlozky(osobyHlav);

		// Type parameters are filtered once per employment rather than once per calculator row.
		Map<PracPom, List<TypPracPomParam>> paramsPracPom = new HashMap<>();
		for (OsobaHlav osobaHlav : osobyHlav) {
			for (PracPom pracPom : pomery.get(osobaHlav)) {
				paramsPracPom.put(pracPom, findParametryProPracPom(pracPom, calc.getTypPracPomParams()));
			}
		}

		// Parameters for the person-level call, where there is no employment type.
		List<TypPracPomParam> paramsNullPracPom = findParametryProPracPom(null, calc.getTypPracPomParams());

		// inicializace slozek
		Nastaveni nastav = bl.getUctoProject().getNastaveni(new GregorianCalendar(rok, mesic - 1, 1));
		// Init rows run before any calculator row. A per-person output component is set once per
		// person; otherwise it is set once for each employment of that person.
		for (MzdCalcInit mzdCalcInit : calc.getRadkyMzdCalcInit()) {
			for (Osoba osoba : osoby) {
				if (mzdCalcInit.getMzdSlozOut().isNaOsobu()) {
					pocitejRadkuInicializace(mzdCalcInit, slozky, osoba, null, nastav, rok, mesic);
				} else {
					for (PracPom pracPom : pomery.get(osoba.getOsobaHlav())) {
						pocitejRadkuInicializace(mzdCalcInit, slozky, osoba, pracPom, nastav, rok, mesic);
					}
				}
			}
		}

		// Ordinary rows run up to the bulk row; that row and everything after it run only in the
		// bulk phase below.
		MzdCalc radkaHrom = calc.getRadkaHromadne();
		for (MzdCalc mzdCalc : calc.getRadkyMzdCalc()) {
			if ((radkaHrom != null) && WSValueObject.equals(mzdCalc, radkaHrom)) {
				break;
			}
			// Rows marked ISPV are skipped when the project does not support ISPV.
			if (mzdCalc.isIspv() && !bl.getUctoProject().isIspvSupported()) {
				continue;
			}

			// Summing inputs are loaded once per row for all persons, before the per-person loop.
			nactiSlozkyProSumaci(mzdCalc, osobyHlav, slozky);

			// Each row runs for every employment and then once with no employment, so person-level
			// output components are filled too.
			for (Osoba osoba : osoby) {
				for (PracPom pracPom : pomery.get(osoba.getOsobaHlav())) {
					pocitejRadkuMzdCalc(mzdCalc, osoba.getOsobaHlav(), osoba, pracPom, rok, mesic, slozky, paramsPracPom.get(pracPom));
				}
				// radky se slozkami na osobu, ktere nemaji pracPom
				pocitejRadkuMzdCalc(mzdCalc, osoba.getOsobaHlav(), osoba, null, rok, mesic, slozky, paramsNullPracPom);
			}
		}

		// A negative limit disables the check. Persons are counted in list order, and only those
		// with a non-zero zaklMzd in a superhrubaMzda component count. Once the limit is reached,
		// each later person has their computed components zeroed and is counted as not computed.
		// With limit 2 and persons A (non-zero), B (zero), C (non-zero), D, only D is zeroed and 1
		// is returned.
		int maxOsob = bl.getUctoProject().getMzdyMesicneCountLimit();
		int nespoctenychOsob = 0;
		if (maxOsob > -1 && osoby.size() > maxOsob) {
			int osobNenul = 0;
			for (Osoba osoba : osoby) {
				// Persons after the limit are zeroed without being checked, including persons
				// whose gross amount is zero.
				if (osobNenul == maxOsob) {
					slozky.odstranVypocetOsoby(osoba.getOsobaHlav());
					nespoctenychOsob++;
					continue;
				}
				List<MzdSloz> slozSh = slozky.getVyznamoveSlozkyOsoby(osoba.getOsobaHlav(), "vyznamSlozky.superhrubaMzda");
				for (MzdSloz mzdSloz : slozSh) {
					if (mzdSloz.getZaklMzd() != 0) {
						osobNenul++;
						break;
					}
				}
			}
		}

		// hromadny vypocet
		Set<OsobaHlav> zmeneneOsoby = vypoctiHromadne(slozky, calc);

		// hromadne radky kalkulacky
		if (radkaHrom != null) {
			// The bulk rows run for every selected person, plus anyone whose output the rounding
			// changed, with no Osoba and no employment. Type parameters are therefore not applied,
			// and only lookups without an employment match.
			LOG.trace("Výpočet - hromadné předpisy");
			boolean pracuj = false;
			// hromadne radky se muzou tykat vsech osob
			zmeneneOsoby.addAll(osobyHlav);
			// The flag turns on at the bulk row and stays on, so every row from there to the end
			// runs in this phase.
			for (MzdCalc mzdCalc : calc.getRadkyMzdCalc()) {
				if (!pracuj && WSValueObject.equals(mzdCalc, radkaHrom)) {
					pracuj = true;
				}
				if (pracuj) {
					for (OsobaHlav osobaHlav : zmeneneOsoby) {
						pocitejRadkuMzdCalc(mzdCalc, osobaHlav, null, null, rok, mesic, slozky, paramsNullPracPom);
					}
				}
			}
		}

		// From ROK_ZAPORNY_ZAKLAD_CHYBA_OD on, negative amounts go through validujZaporneCastky.
		// Before that year they are only collected into a single warning joined by newlines.
		if (rok >= ROK_ZAPORNY_ZAKLAD_CHYBA_OD) {
			MzdSlozBLImpl.validujZaporneCastky(slozky.slozky, bl);
		} else {
			// zaporne castky se jen hlasi jako upozorneni
			List<String> zaporneZaklady = MzdSlozBLImpl.findZaporneCastkyMessages(slozky.slozky, bl);
			if (!zaporneZaklady.isEmpty()) {
				warnings.add(String.join("\n", zaporneZaklady));
			}
		}

		LOG.trace("Zahajuji ukladani");
		// The save and delete lists are built before the business task, so the firm SP discount is
		// computed inside the same task that saves.
		slozky.prepareSlozkyProUkladani();
		slozBL.doBusinessTask(() -> {
			pocitejSlevuSpFirma(slozky, slevaSp1pom);
			slozBL.saveVypocetMezd(slozky.getSlozkyProUlozeni(), slozky.getSlozkyProSmazani(), osobyHlav, rok, mesic);
			return null;
		});
		LOG.trace("Hotovo");

		// The yearly-hours check reads a different component uuid from 2024 on; both arrays use
		// the same property names.
		String[] hodinyRok = rok < 2024 ? HODINY_ROK : HODINY_ROK_SUMA;

		// Only components in the save list are checked. Deleted or unchanged components never set
		// these flags.
		for (MzdSloz mzdSloz : slozky.getSlozkyProUlozeni()) {
			// dovolena zaporna
			if (DOVOLENA_ZBYVA[0].equals(mzdSloz.getCisMzdSloz().getUuid())) {
				int propertyNameIndex = rok < 2021 ? 1 : 2; // DOVOLENA ZBYVA se pred rokem 2021 pocita ve dnech, pak v hodinach
				if (mzdSloz.getDouble(DOVOLENA_ZBYVA[propertyNameIndex]) < 0) {
					dovolZapor.add(mzdSloz.getOsoba());
				}
			}
			// dovolena zaporna po kraceni
			if (DOVOLENA_ZBYVA_PO_KRACENI[0].equals(mzdSloz.getCisMzdSloz().getUuid())) {
				if (mzdSloz.getDouble(DOVOLENA_ZBYVA_PO_KRACENI[1]) < 0) {
					dovolZaporPoKraceni.add(mzdSloz.getOsoba());
				}
			}
			// hodiny za rok by nemely prekrocit maximum
			if (hodinyRok[0].equals(mzdSloz.getCisMzdSloz().getUuid())) {
				double maxHodin = mzdSloz.getDouble(hodinyRok[2]);
				// A zero or negative procMzd means no limit is set, so the check is skipped.
				if ((maxHodin > 0) && (mzdSloz.getDouble(hodinyRok[1]) > maxHodin)) {
					vicHodin.add(mzdSloz.getOsoba());
				}
			}
			// hodiny pro slozku ovocnarstvi by nemely prekrocit maximum
			if (HODINY_ROK_SUMA_OVOCNARSTVI[0].equals(mzdSloz.getCisMzdSloz().getUuid())) {
				// Uses the property names from hodinyRok, which match the names in
				// HODINY_ROK_SUMA_OVOCNARSTVI.
				double maxHodin = mzdSloz.getDouble(hodinyRok[2]);
				if ((maxHodin > 0) && (mzdSloz.getDouble(hodinyRok[1]) > maxHodin)) {
					vicHodin.add(mzdSloz.getOsoba());
				}
			}
		}
		return nespoctenychOsob;
	}

	/**
	 * Fills one init row's output fields for a person, or for one of the person's employments. It
	 * first applies the type and validity filters, then picks the source object (settings, person
	 * or employment). Each input name is then turned into a number, either by a built-in method or
	 * from a property or literal, or the row produces the difference between two dates. Values go
	 * only into columns that were not changed by hand.
	 */
	private void pocitejRadkuInicializace(MzdCalcInit mzdCalcInit, SpravceSlozek slozkyIn, Osoba osoba, PracPom pracPom, Nastaveni nastaveni, int rok,
		int mesic) throws WSDaoException, WSBusinessException {
		// filtry typu pracovniho pomeru
		if (mzdCalcInit.getTypPracPom() != null) {
			// A row bound to an employment type never applies to the person-level call, where
			// pracPom is null.
			if ((pracPom == null) || !WSValueObject.equals(mzdCalcInit.getTypPracPom(), pracPom.getTypPracPom())) {
				return;
			}
		}

		// filtry platnosti
		if ((mzdCalcInit.getPlatnostK() != null) && (pracPom != null)) {
			// Validity filters apply only when there is an employment; a person-level call ignores
			// platnostK.
			Calendar aktOd = pracPom.getAktivniOd();
			Calendar zac = pracPom.getZacatek();
			if ("mzdCalcPlatnost.prvniMesic".equals(mzdCalcInit.getPlatnostK())) { // 1. mesic aktivity
				if ((aktOd.get(Calendar.YEAR) != rok) || (aktOd.get(Calendar.MONTH) != mesic - 1)) {
					return;
				}
			} else if ("mzdCalcPlatnost.prvniCtvrtleti".equals(mzdCalcInit.getPlatnostK())) { // 1. ctvrtleti aktivity
				// Quarters are compared by month index / 3: activity from month index 4 and a
				// calculation in month 6 both give 1, so the row applies.
				if ((aktOd.get(Calendar.YEAR) != rok) || ((aktOd.get(Calendar.MONTH) / 3) != ((mesic - 1) / 3))) {
					return;
				}
			} else if ("mzdCalcPlatnost.prvniRok".equals(mzdCalcInit.getPlatnostK())) { // 1. rok aktivity
				if (aktOd.get(Calendar.YEAR) != rok) {
					return;
				}
			} else if ("mzdCalcPlatnost.zacatekPrvniRok".equals(mzdCalcInit.getPlatnostK())) { // 1. rok od zacatku PP
				// A missing employment start excludes the row from this check.
				if ((zac == null) || (zac.get(Calendar.YEAR) != rok)) {
					return;
				}
			}
		}

		// vo stays null for an unknown source, and for the employment source in a person-level
		// call; such inputs then go to calcOstatniVstup.
		WSValueObject vo = null;
		if ("mzdCalcZdroj.nastaveni".equals(mzdCalcInit.getZdrojK())) {
			vo = nastaveni;
		} else if ("mzdCalcZdroj.osoba".equals(mzdCalcInit.getZdrojK())) {
			vo = osoba;
		} else if ("mzdCalcZdroj.pracPom".equals(mzdCalcInit.getZdrojK())) {
			vo = pracPom;
		}

		PracPomHlav pracPomHlav = pracPom != null ? pracPom.getPracPomHlav() : null;
		// Uses the exact employment (or none) and creates the computed component when it is
		// missing.
		List<MzdSloz> slozky = slozkyIn.findInicializacniSlozky(osoba.getOsobaHlav(), pracPomHlav, mzdCalcInit.getMzdSlozOut());
		double hodnota;
		String[] vstupy = mzdCalcInit.getPoleIn().split(";");
		String[] vystupy = mzdCalcInit.getPoleOut().split(";");
		// Input and output names are paired by position, and names without a partner on the other
		// side are ignored.
		int poli = Math.min(vstupy.length, vystupy.length);

		// zpracovani datum
		if (!"mzdCalcZpracDatum.rozdilPracDnu".equals(mzdCalcInit.getZpracDatumK()) && !"mzdCalcZpracDatum.rozdilKalDnu".equals(mzdCalcInit.getZpracDatumK())) {
			for (int i = 0; i < poli; i++) {
				// The first matching name wins. The three ZTP names are caught here by
				// calcDetiZtp, before the branches further down that list them again.
				if (ODPOCET_DETI_ZTP.equals(vstupy[i]) || ODPOCET_DITE_1_ZTP.equals(vstupy[i]) || ODPOCET_DITE_2_ZTP.equals(vstupy[i])) {
					hodnota = calcDetiZtp(rok, mesic, vstupy[i], osoba);
				} else if (SMEN_STRAVNE_INIT.equals(vstupy[i])) {
					hodnota = getPocetSmenProStravne(rok, mesic, pracPomHlav);
				} else if (SMEN_STRAVNE_PRED_NOVELOU_2022_INIT.equals(vstupy[i])) {
					hodnota = getPocetSmenProStravnePredNovelou2022(rok, mesic, pracPomHlav);
				} else if (SMEN_STRAVNE_PO_NOVELE_2022_INIT.equals(vstupy[i])) {
					hodnota = getPocetSmenProStravnePoNovele2022(rok, mesic, pracPomHlav);
				} else if (SMEN_STRAVNE_DLOUHE_2X_INIT.equals(vstupy[i])) {
					hodnota = getPocetSmenProStravneDlouhe2x(rok, mesic, pracPomHlav);
				} else if (MESIC_KAL_DNU.equals(vstupy[i])) {
					hodnota = getKalDnuMesic(rok, mesic);
				} else if (POM_KAL_DNU.equals(vstupy[i])) {
					hodnota = getKalDnuPracPom(rok, mesic, pracPom);
				} else if (PRAC_DNU_MESIC.equals(vstupy[i])) {
					hodnota = getPracDnuMesic(rok, mesic, pracPomHlav);
				} else if (PRAC_DNU_ZBYTEK_ROKU.equals(vstupy[i])) {
					hodnota = getPracDnuZbytekRoku(rok, mesic, pracPomHlav);
				} else if (PRAC_DNU_ROK.equals(vstupy[i])) {
					hodnota = getPracDnuRok(rok, pracPomHlav);
				} else if (SLEVA_SP_21.equals(vstupy[i])) {
					hodnota = getJeSlevaSocPojPod21(pracPom);
				} else if (HLAVNI_PP.equals(vstupy[i])) {
					hodnota = getJeHlavniPP(osoba.getOsobaHlav(), pracPom, rok, mesic);
				} else if (PP_NEJVICE_NEP_BEN.equals(vstupy[i])) {
					hodnota = getJePPNejviceNepBenefitu(osoba.getOsobaHlav(), pracPom, rok, mesic);
				} else if (PP_NEJVICE_ZDRAV_BEN.equals(vstupy[i])) {
					hodnota = getJePPNejviceZdravBenefitu(osoba.getOsobaHlav(), pracPom, rok, mesic);
				} else if (PP_NEJVICE_SPOR_STARI.equals(vstupy[i])) {
					hodnota = getJePPNejviceSporStari(osoba.getOsobaHlav(), pracPom, rok, mesic);
				} else if (ODPOCET_DETI_ZTP.equals(vstupy[i])) {
					hodnota = getPocetOdpocetDetiZtp(osoba, rok, mesic);
				} else if (ODPOCET_DITE_1_ZTP.equals(vstupy[i])) {
					hodnota = getPocetOdpocetDite1Ztp(osoba, rok, mesic);
				} else if (ODPOCET_DITE_2_ZTP.equals(vstupy[i])) {
					hodnota = getPocetOdpocetDite2Ztp(osoba, rok, mesic);
				} else if (vo != null) {
					// A numeric input is taken as a literal. Otherwise the property value is
					// converted with the year and the row's date processing, such as month number
					// or day in the year.
					if (NumberUtils.isParsable(vstupy[i])) {
						hodnota = Double.parseDouble(vstupy[i]);
					} else {
						hodnota = object2Double(vo.getValue(vstupy[i]), rok, mzdCalcInit.getZpracDatumK());
					}
				} else {
					// Without a source object only the ZTP-period count and numeric literals are
					// accepted; anything else throws.
					hodnota = calcOstatniVstup(rok, mesic, vstupy[i], osoba);
				}

				// vlozeni hodnoty do slozek
				for (MzdSloz slozka : slozky) {
					// The time-column check is repeated for each component, although it depends
					// only on the output name.
					boolean casovy = slozkyIn.isCasovySloupec(vystupy[i]);

					// casove sloupce se plni jen u slozek bez zmeny casu, ostatni jen u slozek bez zmeny castky
					if ((casovy && !slozka.isZmenaCasu()) || (!casovy && !slozka.isZmenaCastMzd())) {
						// Time columns are written only when time was not changed by hand, and
						// other columns only when the amount was not changed by hand.
						slozka.setValue(vystupy[i], hodnota);
						slozka.setDirty(true);
					}
				}
			}
		} else {
			// Date-difference rows need exactly two date inputs and one numeric output; any other
			// shape throws a runtime exception.
			if ((vstupy.length != 2) || (vystupy.length != 1)) {
				throw new WSBusinessRTException(
					"Inicializace složek [" + mzdCalcInit + "] se zpracováním '" + mzdCalcInit.getZpracDatumK() + "' vyžaduje 2 vstupní datumová pole a 1 výstupní číselné.");
			} else {
				int pracDnu;
				if ("mzdCalcZpracDatum.rozdilPracDnu".equals(mzdCalcInit.getZpracDatumK())) {
					// Both dates come from vo, and a date missing or outside the year is replaced
					// by the start or end of the year.
					pracDnu = calcRozdilPracDnu(vo, vstupy[0], vstupy[1], rok);
				} else {
					pracDnu = calcRozdilKalDnu(vo, vstupy[0], vstupy[1], rok);
				}

				for (MzdSloz slozka : slozky) {
					slozka.setValue(vystupy[0], pracDnu);
					slozka.setDirty(true);
				}
			}
		}
	}

	/**
	 * Calendar days of the month that fall inside the employment, counting both ends. An
	 * employment starting on the 10th of a 30-day month gives the 10th to the 30th, 21 days. An
	 * open start or end uses the month boundary.
	 */
	double getKalDnuPracPom(int rok, int mesic, PracPom pracPom) {
		LocalDate zacatekMes = LocalDate.of(rok, mesic, 1);
		LocalDate konecMes = YearMonth.of(rok, mesic).atEndOfMonth();

		LocalDate zacatekPom = WSCalendarUtil.toLocalDate(pracPom.getZacatek());
		LocalDate konecPom = WSCalendarUtil.toLocalDate(pracPom.getKonecPomeru());

		// The later of month start and employment start, and below it the earlier of month end and
		// employment end.
		LocalDate zacatek = (zacatekPom != null && zacatekPom.isAfter(zacatekMes)) ? zacatekPom : zacatekMes;
		LocalDate konec = (konecPom != null && konecPom.isBefore(konecMes)) ? konecPom : konecMes;

		// +1 proto aby prvni i posledni den byl zapocitan
		return WSCalendarUtil.getDaysBetween(zacatek, konec) + 1L;
	}

	private double getKalDnuMesic(int rok, int mesic) {
		return YearMonth.of(rok, mesic).lengthOfMonth();
	}

	/**
	 * Working days of the whole month, limited by the employment dates.
	 */
	private double getPracDnuMesic(int rok, int mesic, PracPomHlav pracPomHlav) throws WSDaoException {
		Calendar cal = new GregorianCalendar(rok, mesic - 1, 1);
		Calendar calKonec = WSCalendarUtil.getEndOfThisMonth(cal);
		return getPracDnu(cal, calKonec, true, pracPomHlav);
	}

	/**
	 * Working days from the first day of the month to the end of the year, limited by the
	 * employment dates.
	 */
	private double getPracDnuZbytekRoku(int rok, int mesic, PracPomHlav pracPomHlav) throws WSDaoException {
		final Calendar cal = new GregorianCalendar(rok, mesic - 1, 1);
		return getPracDnu(cal, WSCalendarUtil.getEndOfThisYear(cal), true, pracPomHlav);
	}

	/**
	 * Working days of the whole year; konecPP is false, so the employment end is not applied.
	 */
	private double getPracDnuRok(int rok, PracPomHlav pracPomHlav) throws WSDaoException {
		final Calendar cal = new GregorianCalendar(rok, Calendar.JANUARY, 1);
		return getPracDnu(cal, WSCalendarUtil.getEndOfThisYear(cal), false, pracPomHlav);
	}

	/**
	 * The start is chosen between the period start and the employment start by isAfterOrSameDay.
	 * The end is chosen between the period end and the employment end only when konecPP is set. A
	 * missing employment date falls back to the period bound.
	 */
	private double getPracDnu(Calendar calMesicOd, Calendar calMesicDo, boolean konecPP, PracPomHlav pracPomHlav) throws WSDaoException {
		Calendar zacatek = pracPomHlav.getZacatek() == null ? calMesicOd : pracPomHlav.getZacatek();
		Calendar konec = pracPomHlav.getKonecPomeru() == null ? calMesicDo : pracPomHlav.getKonecPomeru();
		calMesicOd.get(Calendar.YEAR);

		Calendar calOd = WSCalendarUtil.isAfterOrSameDay(calMesicOd, zacatek) ? zacatek : calMesicOd;
		Calendar calDo;
		if (konecPP) {
			calDo = WSCalendarUtil.isBeforeOrSameDay(calMesicDo, konec) ? konec : calMesicDo;
		} else {
			calDo = calMesicDo;
		}

		return WSCalendarUtil.getWorkingDaysBetween(calOd, calDo);
	}

	/**
	 * Reads two Calendar properties from vo. A date that is missing or lies in another year is
	 * replaced by the start or end of the year, so the result always covers part of the given
	 * year. The count is in working days or in calendar days.
	 */
	private int calcRozdilDnu(WSValueObject vo, String propertyOd, String propertyDo, int rok, boolean pracovnich) {
		Calendar calOd = (Calendar) vo.getValue(propertyOd);
		Calendar calDo = (Calendar) vo.getValue(propertyDo);
		if ((calOd == null) || (calOd.get(Calendar.YEAR) != rok)) {
			calOd = WSCalendarUtil.getStartOfThisYear(new GregorianCalendar(rok, Calendar.JANUARY, 1));
		}
		if ((calDo == null) || (calDo.get(Calendar.YEAR) != rok)) {
			calDo = WSCalendarUtil.getEndOfThisYear(new GregorianCalendar(rok, Calendar.DECEMBER, 31));
		}
		// Calendar days use Math.toIntExact, which throws if the difference does not fit an int.
		return pracovnich ? WSCalendarUtil.getWorkingDaysBetween(calOd, calDo) :
			Math.toIntExact(WSCalendarUtil.getDaysBetween(calOd, calDo));
	}

	private int calcRozdilPracDnu(WSValueObject vo, String propertyOd, String propertyDo, int rok) {
		return calcRozdilDnu(vo, propertyOd, propertyDo, rok, true);
	}

	private int calcRozdilKalDnu(WSValueObject vo, String propertyOd, String propertyDo, int rok) {
		return calcRozdilDnu(vo, propertyOd, propertyDo, rok, false);
	}

	/**
	 * 1 only when the firm SP discount is on and its reason code is "duvodSlevaSpFirma.g";
	 * otherwise 0.
	 */
	private double getJeSlevaSocPojPod21(PracPom pracPom) {
		return pracPom.isSlevaSPFirma() && "duvodSlevaSpFirma.g".equals(pracPom.getDuvodSlevaSPFirmaK()) ? 1 : 0;
	}

	/**
	 * 1 when the employment is the person's active main one, 0 otherwise.
	 */
	private double getJeHlavniPP(final OsobaHlav osoba, final PracPom pracPom, int rok, int mesic) throws WSDaoException {
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID);
		PracPom hlavni = pracPomBL.findPracPomAktivniHlavniForOsoba(osoba, rok, mesic);
		// With no active main employment, every employment of the person gets 1.
		if (hlavni == null) {
			// bez aktivniho hlavniho PP se kazdy PP povazuje za hlavni
			return 1;
		}
		return hlavni.equals(pracPom) ? 1 : 0;
	}

	/**
	 * The three "nejvice" flags ask PracPomHlavBLImpl which employment of the person ranks first
	 * and compare it with the current one.
	 */
	private double getJePPNejviceNepBenefitu(final OsobaHlav osoba, final PracPom pracPom, int rok, int mesic) throws WSDaoException {
		return getJePPNejvice(pracPom, getPracPomHlavBL().findPracPomNejviceNepBenefitu(osoba, rok, mesic));
	}

	private double getJePPNejviceZdravBenefitu(final OsobaHlav osoba, final PracPom pracPom, int rok, int mesic) throws WSDaoException {
		return getJePPNejvice(pracPom, getPracPomHlavBL().findPracPomNejviceZdravBenefitu(osoba, rok, mesic));
	}

	private double getJePPNejviceSporStari(final OsobaHlav osoba, final PracPom pracPom, int rok, int mesic) throws WSDaoException {
		return getJePPNejvice(pracPom, getPracPomHlavBL().findPracPomNejviceSporStari(osoba, rok, mesic));
	}

	private PracPomHlavBLImpl getPracPomHlavBL() {
		return (PracPomHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_HLAV_ID);
	}

	/**
	 * Compared with WSValueObjectUtils.equalsIfDefined; 1 on a match, 0 otherwise.
	 */
	private double getJePPNejvice(PracPom pracPom, PracPomHlav pracPomNejvice) {
		return WSValueObjectUtils.equalsIfDefined(pracPom.getPracPomHlav(), pracPomNejvice) ? 1 : 0;
	}

	/**
	 * The three ZTP counts below delegate to OsobaBLImpl.
	 */
	private double getPocetOdpocetDetiZtp(final Osoba osoba, int rok, int mesic) throws WSBusinessException {
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		return osobaBL.getPocetOdpocetDetiZtp(osoba, rok, mesic);
	}

	private double getPocetOdpocetDite1Ztp(final Osoba osoba, int rok, int mesic) throws WSBusinessException {
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		return osobaBL.getPocetOdpocetDite1Ztp(osoba, rok, mesic);
	}

	private double getPocetOdpocetDite2Ztp(final Osoba osoba, int rok, int mesic) throws WSBusinessException {
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(UctoFormConstants.PER_OSOBA_ID);
		return osobaBL.getPocetOdpocetDite2Ztp(osoba, rok, mesic);
	}

	/**
	 * Computes one calculator row for one person and one employment (or none). It finds the output
	 * components, then the input components: summed from the period cache for summing rows,
	 * otherwise the current ones. It applies the first matching type parameter to the inputs, and
	 * then either calls a direct method or reduces the inputs to values and combines them in
	 * pocitejRadku. A "rozdelPomer" row then has its rounding difference corrected.
	 */
	private void pocitejRadkuMzdCalc(MzdCalc mzdCalc, OsobaHlav osobaHlav, Osoba osoba, PracPom pracPom, int rok, int mesic, SpravceSlozek slozky,
		List<TypPracPomParam> params) throws WSDaoException {
		if (LOG.isTraceEnabled()) {
			LOG.trace("pocitejRadkuMzdCalc(mzdCalc={}, osobaHlav={}, osoba, pracPom={}, rok={}, mesic={}, slozky, params={})", getMzdCalcLongInfo(mzdCalc), osobaHlav,
				WSUtils.getKodOrNull(pracPom), rok, mesic, params);
		}

		// "rozdelPomer" rows run only in the person-level call and take the components of all
		// employments, because bRozpust is passed as the vsechnyPom flag.
		boolean bRozpust = "mzdCalcOper.rozdelPomer".equals(mzdCalc.getOperaceK());
		if (bRozpust && pracPom != null) {
			return;
		}

		PracPomHlav pracPomHlav = pracPom != null ? pracPom.getPracPomHlav() : null;
		// Outputs are looked up first, so a missing output skips the costlier input lookup. A
		// computed output is created here when it is missing.
		List<MzdSloz> vystupy = slozky.findVystupniSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozOut(), bRozpust);
		if (vystupy.isEmpty()) {
			return;
		}
		List<MzdSloz> vstupy1;
		List<MzdSloz> vstupy2;
		// The second input takes part only when both its component and its field names are set.
		boolean actVstup2 = (mzdCalc.getMzdSlozIn2() != null) && !WSValidationUtil.isBlank(mzdCalc.getPoleIn2());

		if (!WSValidationUtil.isBlank(mzdCalc.getSumTypK())) {
			vstupy1 = slozky.findSumaceSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn());
			// For the payment-period sum, the current month's components that are paid in this
			// same month are added to the stored ones.
			if ("mzdCalcSuma.obdProplat".equals(mzdCalc.getSumTypK())) {
				List<MzdSloz> pridat = slozky.findVstupniSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn());
				for (MzdSloz prSloz : pridat) {
					if (Integer.valueOf(mesic).equals(prSloz.getMesicPlatba()) && Integer.valueOf(rok).equals(prSloz.getRokPlatba())) {
						vstupy1.add(prSloz);
					}
				}
			}
			if (actVstup2) {
				vstupy2 = slozky.findSumaceSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn2());
				if ("mzdCalcSuma.obdProplat".equals(mzdCalc.getSumTypK())) {
					List<MzdSloz> pridat = slozky.findVstupniSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn2());
					for (MzdSloz prSloz : pridat) {
						if (Integer.valueOf(mesic).equals(prSloz.getMesicPlatba()) && Integer.valueOf(rok).equals(prSloz.getRokPlatba())) {
							vstupy2.add(prSloz);
						}
					}
				}
			} else {
				vstupy2 = Collections.emptyList();
			}
		} else {
			// isVstupNapricPomery lets the first input be taken from every employment of the
			// person.
			vstupy1 = slozky.findVstupniSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn(), mzdCalc.isVstupNapricPomery());
			if (actVstup2) {
				vstupy2 = slozky.findVstupniSlozky(osobaHlav, pracPomHlav, mzdCalc.getMzdSlozIn2(), bRozpust);
			} else {
				vstupy2 = Collections.emptyList();
			}
		}
		// Rows without inputs leave the outputs as they were zeroed or initialized.
		if (vstupy1.isEmpty() || vystupy.isEmpty()) {
			return;
		}

		// uplatneni prvniho vyhovujiciho parametru typu pracovniho pomeru
		if ((params != null) && !params.isEmpty() && (osoba != null)) {
			// The first parameter whose flags fit the person and the employment, and whose
			// component equals the row's first input, is applied to both input lists. Parameter
			// processing then stops. In the person-level call the small-scope flag stays true.
			for (TypPracPomParam param : params) {
				boolean proh = true;
				boolean maly = true;
				boolean nerez = true;
				boolean zdrDopl = true;

				if (pracPom != null) {
					maly = pracPom.isMalyRozsah() ? param.isActMalyRoz() : param.isActVelkyRoz();
				}
				proh = osoba.isPodpisProhl() ? param.isActMaProhl() : param.isActNemaProhl();
				nerez = osoba.isDanNerezid() ? param.isActDanNerez() : param.isActDanRez();
				zdrDopl = osoba.isZdrPojDoplat() ? param.isActZdrDopl() : param.isActZdrNedopl();
				// uplatniParamNaSlozky changes the stored values of the input components
				// themselves, not only the values used by this row.
				if (maly && proh && nerez && zdrDopl && WSValidationUtil.equals(param.getCisMzdSloz(), mzdCalc.getMzdSlozIn())) {
					uplatniParamNaSlozky(param, vstupy1);
					uplatniParamNaSlozky(param, vstupy2);
					break;
				}
			}
		}

		// vstupy se berou po jednotlivych slozkach, pokud odpovidaji vystupnim slozkam, jinak se scitaji
		boolean slozNezavisle1 = mzdCalc.getMzdSlozIn().equalsIgnoreVersion(mzdCalc.getMzdSlozOut()) && (vstupy1.size() == vystupy.size());
		// Each output pairs with the input at the same index only when the first input is the
		// output component and both lists have the same size; otherwise the totals row is used.
		// The second input pairs by index whenever it is the same component as the first.
		boolean slozNezavisle2 = mzdCalc.getMzdSlozIn().equalsIgnoreVersion(mzdCalc.getMzdSlozIn2());

		// cteni hodnot z poli
		String[] poleIn1 = mzdCalc.getPoleIn().split(";");
		String[] poleOut = mzdCalc.getPoleOut().split(";");
		String[] poleIn2 = actVstup2 ? mzdCalc.getPoleIn2().split(";") : null;
		// Only as many fields are computed as the shortest of the field lists has.
		int vysledku = actVstup2 ? Arrays.stream(new int[] {poleIn1.length, poleOut.length, poleIn2.length}).min().getAsInt()
			: Math.min(poleIn1.length, poleOut.length);

		// dovolena a zaklad SP se pocitaji primo metodou
		if ((poleIn1.length == 1) && POVOLENE_METODY_POLE_IN.contains(poleIn1[0])) {
			// Direct methods write their result into the first output field of the first output
			// component; other fields and components are untouched. They read the employment from
			// pracPom.
			MzdSloz vystup = vystupy.get(0);
			double vysledek = 0;

			if (POCITEJ_DOVOLENA_NAROK.equals(poleIn1[0])) {
				vysledek = pocitejDovolenaNarokAktualni(rok, mesic, pracPom.getPracPomHlav(), slozky);
			} else if (POCITEJ_DOVOLENA_NAROK_KRACENI_DOCASNE.equals(poleIn1[0])) {
				vysledek = pocitejDovolenaNarokKraceniDocasne(rok, mesic, pracPom.getPracPomHlav(), slozky);
			} else if (POCITEJ_DOVOLENA_NAROK_KRACENI_TRVALE.equals(poleIn1[0])) {
				vysledek = pocitejDovolenaNarokKraceniTrvale(rok, mesic, pracPom.getPracPomHlav(), slozky);
			} else if (POCITEJ_DOVOLENA_NAROK_KRACENI.equals(poleIn1[0])) {
				vysledek = pocitejDovolenaNarokKraceni(rok, mesic, pracPom.getPracPomHlav(), slozky);
			} else if (POCITEJ_DOVOLENA_POCATEK.equals(poleIn1[0])) {
				vysledek = pocitejDovolenaPocatek(rok, mesic, pracPom.getPracPomHlav(), slozky);
			}
			// For VYPOCTI_ZAKLAD_SP_1_PP no branch above sets the result, so the first output
			// field gets 0 before vypocitZakladSp1PP fills its own components.
			vystup.setValue(poleOut[0], vysledek);
			vystup.setDirty(true);

			if (VYPOCTI_ZAKLAD_SP_1_PP.equals(poleIn1[0])) {
				vypocitZakladSp1PP(rok, mesic, pracPom.getPracPomHlav(), slozky);
			}

			return; // nahrazuje metodu pocitejRadku()
		}

		// hodnoty vstupu
		Double[][] vysledky1 = pocitejHodnotyVstupu(mzdCalc, vstupy1, vysledku, poleIn1, pracPomHlav, osobaHlav, rok, mesic, poleOut);
		// Row 0 of each array holds totals and the following rows hold per-component values; the
		// array is null when that input has no components or fields.
		Double[][] vysledky2 = pocitejHodnotyVstupu(mzdCalc, vstupy2, vysledku, poleIn2, pracPomHlav, osobaHlav, rok, mesic, poleOut);

		// pocitejRadku returns, per field, the sum of the rounded outputs. For "rozdelPomer",
		// rozpust then moves the gap between the undivided amount and that sum into one output.
		double[] overRozpust = pocitejRadku(mzdCalc, vystupy, poleOut, vysledku, vysledky1, vysledky2, vstupy2, slozky, bRozpust, slozNezavisle1, slozNezavisle2);
		if (bRozpust) {
			rozpust(vysledky1, overRozpust, vystupy, poleOut);
		}
	}

	/**
	 * Writes each output field from the input values: it picks the paired or total values,
	 * computes the operation in double or BigDecimal depending on the calculator's validity,
	 * rounds by the row's settings and clamps to the result range. Columns changed by hand are
	 * left as they are.
	 */
	private double[] pocitejRadku(MzdCalc mzdCalc, List<MzdSloz> vystupy, String[] poleOut, int vysledku, Double[][] vysledky1, Double[][] vysledky2,
		List<MzdSloz> vstupy2, SpravceSlozek slozky, boolean bRozpust, boolean slozNezavisle1, boolean slozNezavisle2) {
		if (LOG.isTraceEnabled()) {
			LOG.trace(
				"pocitejRadku(mzdCalc, vystupy, poleOut, vysledku={}, vysledky1={}, vysledky2={}, vstupy2, slozky, bRozpust={}, slozNezavisle1={}, slozNezavisle2={}",
				vysledku, vysledky1, vysledky2, bRozpust, slozNezavisle1, slozNezavisle2);
		}
		// Per-field sum of the rounded results; only the "rozdelPomer" path reads it.
		double[] overRozpust = new double[vysledku];
		for (int cisSloz = 0; cisSloz < vystupy.size(); cisSloz++) {
			MzdSloz vystup = vystupy.get(cisSloz);
			// Outputs changed by hand in both amount and time are skipped, except in
			// "rozdelPomer", where all shares must be counted.
			if (vystup.isZmenaCastMzd() && vystup.isZmenaCasu() && !bRozpust) {
				continue;
			}
			for (int i = 0; i < vysledku; i++) {
				double vysledekOut = vystup.getDouble(poleOut[i]);
				// Non-paired inputs use row 0, the total over all input components.
				double vysledekIn1 = slozNezavisle1 ? vysledky1[cisSloz + 1][i] : vysledky1[0][i];
				double vysledekIn2;
				if (vysledky2 != null) {
					vysledekIn2 = slozNezavisle2 ? vysledky2[cisSloz + 1][i] : vysledky2[0][i];
				} else {
					// bez druheho vstupu se pouzije puvodni hodnota vystupu
					vysledekIn2 = vysledekOut;
				}

				// For "rozdelPomer" the ratio is the second-input value of the same employment,
				// the ratio sum is row 0 of the second input, and the amount is row 0 of the first
				// input. Ratios 30 and 90 split 1000 into 250 and 750.
				RozdelPomer rozdelPomer = null;
				if (bRozpust) {
					for (int j = 0; j < vstupy2.size(); j++) {
						if (PracPomHlav.equals(vstupy2.get(j).getPracPom(), vystup.getPracPom())) {
							rozdelPomer = new RozdelPomer(vysledky1[0][i], vysledky2[0][i], vysledky2[j + 1][i]);
							break; // z cyklu "j"
						}
					}
				}

				vysledekOut = mzdCalc.getMzdCalcHlav().getPlatiOd().before(CALC_S_OPRAV_PRESNOSTI_SP_OD) ?
					calcVysledekOut(mzdCalc, vysledekOut, vysledekIn1, vysledekIn2, rozdelPomer) :
					calcVysledekOutBd(mzdCalc, vysledekOut, vysledekIn1, vysledekIn2, rozdelPomer);

				double vysledekOutExact = vysledekOut;
				// A "rozdelPomer" row without rounding settings is still rounded, mathematically
				// to hundredths, so that rozpust has exact shares to balance.
				if (bRozpust && ((mzdCalc.getZaokrJakK() == null) || (mzdCalc.getZaokrNaK() == null))) {
					vysledekOut = MathBL.round(vysledekOut, "zaokrJak.matem", "zaokrNa.setiny");
				} else {
					vysledekOut = MathBL.round(vysledekOut, mzdCalc.getZaokrJakK(), mzdCalc.getZaokrNaK());
				}

				// omezeni vysledku na rozsah od-do, pokud je nastaven
				if ((mzdCalc.getVyslOdHodnoty() != 0) || (mzdCalc.getVyslDoHodnoty() != 0)) {
					// With a range set, a result below the lower bound becomes 0 and one above the
					// upper bound is capped. With 100 to 500, 50 becomes 0, 700 becomes 500 and
					// 300 stays. Both bounds at 0 disable the range.
					if (vysledekOut < mzdCalc.getVyslOdHodnoty()) {
						vysledekOut = 0d;
					} else if (vysledekOut > mzdCalc.getVyslDoHodnoty()) {
						vysledekOut = mzdCalc.getVyslDoHodnoty();
					}
				}

				// Added even when the write below is skipped, so the balance in rozpust also
				// covers outputs changed by hand.
				overRozpust[i] += vysledekOut;

				// Same rule as for init rows: time columns only without a manual time change,
				// other columns only without a manual amount change.
				boolean casovy = slozky.isCasovySloupec(poleOut[i]);
				if ((casovy && !vystup.isZmenaCasu()) || (!casovy && !vystup.isZmenaCastMzd())) {
					vystup.setValue(poleOut[i], vysledekOut);
					vystup.setDirty(true);

					// A trace level logs every written value; debug alone logs only non-zero ones.
					if (LOG.isTraceEnabled() || ((vysledekOut != 0) && LOG.isDebugEnabled())) {
						String beforeRouding = (vysledekOutExact != vysledekOut) ? (vysledekOutExact + " ≐ ") : "";
						String out = String.format("%20s.%-12s", vystup.getKod(), poleOut[i]);
						LOG.debug("pocitejRadku({}): osoba={}: {} = {}{}", getMzdCalcShortInfo(mzdCalc), vystup.getOsoba(), out, beforeRouding, vysledekOut);
					}
				}
			}
		}
		return overRozpust;
	}

	/**
	 * Rozpocita zaokrouhlenou slevu na SP podle zakladu mezi slozky slevy s procentem 1.
	 *
	 * @param spravceSlozek   spravce slozek
	 * @param slevaSp1pom     mzdova slozka slevy na SP
	 */
	private void pocitejSlevuSpFirma(SpravceSlozek spravceSlozek, CisMzdSloz slevaSp1pom) {
		// Only discount components with procMzd 1 take part. They are sorted by base ascending, so
		// the largest base comes last and receives the remainder.
		List<MzdSloz> slozkySleva1Pom = spravceSlozek.findSlozky(slevaSp1pom).stream()
			.filter((s) -> s.getProcMzd() == 1.0)
			.sorted(Comparator.comparingDouble(MzdSloz::getZaklMzd))
			.collect(Collectors.toList());
		// The total discount is PROC_SLEVA_SP_FIRMA_KR of the summed bases, rounded to whole units
		// by WSMath.roundUp. Bases 10000 and 30000 give 2000 in total.
		final BigDecimal sumZakladu = WSValueObjectUtils.calcSum(slozkySleva1Pom, m -> (m).getZaklMzd());
		BigDecimal slevaVsichni = sumZakladu.multiply(WSMath.bd(PROC_SLEVA_SP_FIRMA_KR));
		BigDecimal slevaZaokr = WSMath.roundUp(slevaVsichni, 0);
		BigDecimal slevaZbyva = slevaZaokr;
		int i = 1;
		for (MzdSloz sloz : slozkySleva1Pom) {
			BigDecimal polHodnota = WSMath.bd(sloz.getZaklMzd());
			// Every component but the last gets its share of the rounded total from
			// WSMath.calcFraction with two decimals. The last gets what is left, so the parts add
			// up to the rounded total; in the example that is 500 and then 1500.
			BigDecimal sleva1pom = (i++ != slozkySleva1Pom.size()) ?
				WSMath.calcFraction(slevaZaokr, polHodnota, sumZakladu, 2) : slevaZbyva;
			sloz.setDoubleX(sleva1pom.doubleValue());
			slevaZbyva = slevaZbyva.subtract(sleva1pom);
		}
		// Adds the components to the cache's list of all components; the save and delete lists
		// were already built before this runs.
		spravceSlozek.addSlozkyProUlozeni(slozkySleva1Pom);
	}

	private String getMzdCalcLongInfo(MzdCalc mzdCalc) {
		String mzdCalcPopis = StringUtils.defaultString(mzdCalc.getPopis(), "-").replace("\n", "");
		return String.format("[%03d, %s, %s, %s(%.3f, %.3f, %.3f)]", mzdCalc.getCisRad(), mzdCalc.getKod(), mzdCalcPopis,
			mzdCalc.getOperaceK(), mzdCalc.getKoeficient(), mzdCalc.getKoeficient2(), mzdCalc.getKoeficient3());
	}

	private String getMzdCalcShortInfo(MzdCalc mzdCalc) {
		return String.format("[cisRad=%03d, kod=%-20s]", mzdCalc.getCisRad(), mzdCalc.getKod());
	}

	private String getTypPracPomParamShortInfo(TypPracPomParam param) {
		return String.format("[cisRad=%03d, kod=%s, od=%.3f, do=%.3f, koef=%.3f]", param.getCisRad(), param.getKod(), param.getOdHodnoty(), param.getDoHodnoty(),
			param.getKoeficient());
	}

	/**
	 * For each field, puts the difference between the undivided amount and the sum of the rounded
	 * shares into the output with the largest absolute value. Ties keep the earlier component, and
	 * all zeros keep the first. Splitting 100 into three rounded shares of 33.33 leaves 0.01,
	 * which goes to the first of them.
	 */
	private void rozpust(Double[][] vysledky1, double[] overRozpust, List<MzdSloz> vystupy, String[] poleOut) {
		LOG.trace("rozpust(vysledky1={}, overRozpust={}, vystupy, poleOut)", vysledky1, overRozpust);

		for (int i = 0; i < overRozpust.length; i++) {
			double rozdil = vysledky1[0][i] - overRozpust[i];
			if (rozdil != 0) {
				MzdSloz vystup = vystupy.get(0);
				double max = 0;
				double hod;
				for (MzdSloz mzdSloz : vystupy) {
					hod = mzdSloz.getDouble(poleOut[i]);
					if (Math.abs(max) < Math.abs(hod)) {
						max = hod;
						vystup = mzdSloz;
					}
				}
				final double novaHodnota = max + rozdil;
				vystup.setValue(poleOut[i], novaHodnota);

				if (LOG.isDebugEnabled()) {
					String out = String.format("%20s.%-12s", vystup.getKod(), poleOut[i]);
					LOG.debug("rozpust: osoba={}: {} = {} -> {}", vystup.getOsoba(), out, max, novaHodnota);
				}
			}
		}
	}

	/**
	 * Vypocet vysledku radku kalkulacky v BigDecimal.
	 *
	 * @param mzdCalc instance kalkulačky
	 * @param vystupIn vychozi stav vystupni slozky
	 * @param vysledekIn1 vystup zpracovani 1. vstupni slozky
	 * @param vysledekIn2 vystup zpracovani 2. vstupni slozky
	 * @param rozdelPomer v pripade rozdelovani pomeru jsou tu castky
	 * @return vysledek kalkulacky
	 */
	double calcVysledekOutBd(MzdCalc mzdCalc, double vystupIn, double vysledekIn1, double vysledekIn2, RozdelPomer rozdelPomer) {
		// Operations: plus gives in1*k1 + in2*k2 + k3, and krat gives in1*in2*k1 + k2 + out*k3.
		// lomeno gives in1*k1/in2 and keeps the current output when in2 is 0. The comparison
		// operations choose between coefficients. max and min take the extreme of the three scaled
		// values. rozdelPomer gives amount*ratio/sum. An unknown operation returns the current
		// output value.
		LOG.trace("calcVysledekOutBd(mzdCalc, vystupIn={}, vysledekIn1={}, vysledekIn2={}, rozdelPomer={})", vystupIn, vysledekIn1, vysledekIn2,
			rozdelPomer);

		// Divisions and the final result keep six decimals; the rounding mode is chosen from
		// zaokrJakK.
		final int presnost = 6;
		RoundingMode rezimZaokr = "zaokrJak.dolu".equals(mzdCalc.getZaokrJakK()) ? RoundingMode.CEILING : RoundingMode.FLOOR;

		final BigDecimal vystupInBd = WSMath.bd(vystupIn);
		final BigDecimal vysledekIn1Bd = WSMath.bd(vysledekIn1);
		final BigDecimal vysledekIn2Bd = WSMath.bd(vysledekIn2);
		final BigDecimal koef1Bd = WSMath.bd(mzdCalc.getKoeficient());
		final BigDecimal koef2Bd = WSMath.bd(mzdCalc.getKoeficient2());
		final BigDecimal koef3Bd = WSMath.bd(mzdCalc.getKoeficient3());

		BigDecimal result = vystupInBd;
		// With in1 = 160, k1 = 150, in2 = 0, k2 = 0 and k3 = 0, plus gives 24000.
		if ("mzdCalcOper.plus".equals(mzdCalc.getOperaceK())) {
			result = vysledekIn1Bd.multiply(koef1Bd).add(vysledekIn2Bd.multiply(koef2Bd)).add(koef3Bd);
		} else if ("mzdCalcOper.krat".equals(mzdCalc.getOperaceK())) {
			result = vysledekIn1Bd.multiply(vysledekIn2Bd).multiply(koef1Bd).add(koef2Bd).add(vystupInBd.multiply(koef3Bd));
		} else if ("mzdCalcOper.lomeno".equals(mzdCalc.getOperaceK())) {
			// A zero divisor leaves the result at the current output value instead of throwing.
			if (vysledekIn2 != 0) {
				result = vysledekIn1Bd.multiply(koef1Bd).divide(vysledekIn2Bd, presnost, rezimZaokr);
			}
		} else if ("mzdCalcOper.rovno".equals(mzdCalc.getOperaceK())) {
			// The comparisons use the raw doubles, so a value that differs from the coefficient
			// only by binary error counts as not equal.
			result = (vysledekIn1 == mzdCalc.getKoeficient()) ? koef2Bd : koef3Bd;
		} else if ("mzdCalcOper.rovnoIn".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 == vysledekIn2) ? koef1Bd : koef2Bd;
		} else if ("mzdCalcOper.mensi".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 < mzdCalc.getKoeficient()) ? koef2Bd : koef3Bd;
		} else if ("mzdCalcOper.mensiRovno".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 <= mzdCalc.getKoeficient()) ? koef2Bd : koef3Bd;
		} else if ("mzdCalcOper.mensiRovnoIn".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 <= vysledekIn2) ? koef1Bd : koef2Bd;
		} else if ("mzdCalcOper.max".equals(mzdCalc.getOperaceK())) {
			result = WSMath.max(vysledekIn1Bd.multiply(koef1Bd), WSMath.max(vysledekIn2Bd.multiply(koef2Bd), vystupInBd.multiply(koef3Bd)));
		} else if ("mzdCalcOper.min".equals(mzdCalc.getOperaceK())) {
			result = WSMath.min(vysledekIn1Bd.multiply(koef1Bd), WSMath.min(vysledekIn2Bd.multiply(koef2Bd), vystupInBd.multiply(koef3Bd)));
		} else if ("mzdCalcOper.rozdelPomer".equals(mzdCalc.getOperaceK())) {
			// Without a matching ratio, or with a zero ratio sum, the output keeps its current
			// value.
			if ((rozdelPomer != null) && (rozdelPomer.sumaPomeru != 0)) {
				final BigDecimal delenaCastka = WSMath.bd(rozdelPomer.delenaCastka);
				final BigDecimal pomer = WSMath.bd(rozdelPomer.pomer);
				final BigDecimal sumaPomeru = WSMath.bd(rozdelPomer.sumaPomeru);
				result = delenaCastka.multiply(pomer).divide(sumaPomeru, presnost, rezimZaokr);
			}
		}

		// The final rescaling applies the same mode as the divisions.
		final BigDecimal rounded = result.setScale(presnost, rezimZaokr);
		if (BigDecimal.ZERO.compareTo(result) != 0) {
			LOG.trace("calcVysledekOutBd: result={}{}", result.compareTo(rounded) == 0 ? "" : (result + " ≐ "), rounded);
		}
		return rounded.doubleValue();
	}

	/**
	 * Vypocet vysledku radku kalkulacky v double.
	 *
	 * @param mzdCalc instance kalkulačky
	 * @param vystupIn vychozi stav vystupni slozky
	 * @param vysledekIn1 vystup zpracovani 1. vstupni slozky
	 * @param vysledekIn2 vystup zpracovani 2. vstupni slozky
	 * @param rozdelPomer v pripade rozdelovani pomeru jsou tu castky
	 * @return vysledek kalkulacky
	 */
	double calcVysledekOut(MzdCalc mzdCalc, double vystupIn, double vysledekIn1, double vysledekIn2, RozdelPomer rozdelPomer) {
		// Double version for calculators older than CALC_S_OPRAV_PRESNOSTI_SP_OD, with the same
		// operations and fallbacks as calcVysledekOutBd.
		LOG.trace("calcVysledekOut(mzdCalc, vystupIn={}, vysledekIn1={}, vysledekIn2={}, rozdelPomer={})", vystupIn, vysledekIn1, vysledekIn2, rozdelPomer);

		double result = vystupIn;
		if ("mzdCalcOper.plus".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 * mzdCalc.getKoeficient()) + (vysledekIn2 * mzdCalc.getKoeficient2()) + mzdCalc.getKoeficient3();
		} else if ("mzdCalcOper.krat".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 * vysledekIn2 * mzdCalc.getKoeficient()) + mzdCalc.getKoeficient2() + (vystupIn * mzdCalc.getKoeficient3());
		} else if ("mzdCalcOper.lomeno".equals(mzdCalc.getOperaceK())) {
			if (vysledekIn2 != 0) {
				result = (vysledekIn1 * mzdCalc.getKoeficient()) / vysledekIn2;
			}
		} else if ("mzdCalcOper.rovno".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 == mzdCalc.getKoeficient()) ? mzdCalc.getKoeficient2() : mzdCalc.getKoeficient3();
		} else if ("mzdCalcOper.rovnoIn".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 == vysledekIn2) ? mzdCalc.getKoeficient() : mzdCalc.getKoeficient2();
		} else if ("mzdCalcOper.mensi".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 < mzdCalc.getKoeficient()) ? mzdCalc.getKoeficient2() : mzdCalc.getKoeficient3();
		} else if ("mzdCalcOper.mensiRovno".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 <= mzdCalc.getKoeficient()) ? mzdCalc.getKoeficient2() : mzdCalc.getKoeficient3();
		} else if ("mzdCalcOper.mensiRovnoIn".equals(mzdCalc.getOperaceK())) {
			result = (vysledekIn1 <= vysledekIn2) ? mzdCalc.getKoeficient() : mzdCalc.getKoeficient2();
		} else if ("mzdCalcOper.max".equals(mzdCalc.getOperaceK())) {
			result = Math.max(vysledekIn1 * mzdCalc.getKoeficient(), Math.max(vysledekIn2 * mzdCalc.getKoeficient2(), vystupIn * mzdCalc.getKoeficient3()));
		} else if ("mzdCalcOper.min".equals(mzdCalc.getOperaceK())) {
			result = Math.min(vysledekIn1 * mzdCalc.getKoeficient(), Math.min(vysledekIn2 * mzdCalc.getKoeficient2(), vystupIn * mzdCalc.getKoeficient3()));
		} else if ("mzdCalcOper.rozdelPomer".equals(mzdCalc.getOperaceK())) {
			if ((rozdelPomer != null) && (rozdelPomer.sumaPomeru != 0)) {
				result = rozdelPomer.delenaCastka * rozdelPomer.pomer / rozdelPomer.sumaPomeru;
			}
		}

		// The result is cut to five decimals with floor or ceil according to zaokrJakK: floor
		// turns 1.234567 into 1.23456, ceil into 1.23457.
		final double roundKoef = 100000.d;
		final double rounded = "zaokrJak.dolu".equals(mzdCalc.getZaokrJakK()) ? (Math.ceil(result * roundKoef) / roundKoef) : (Math.floor(result * roundKoef) / roundKoef);
		if (result != 0d) {
			LOG.trace("calcVysledekOut: result={}{}", result == rounded? "" : (result + " ≐ "), rounded);
		}
		return rounded;
	}

	/**
	 * Vraci hodnoty vstupu: na radku 0 soucty za vsechny slozky, na dalsich radcich hodnoty jednotlivych slozek.
	 *
	 * @param mzdCalc  radek kalkulacky
	 * @param vstupy   vstupni slozky
	 * @param vysledku pocet zpracovavanych poli
	 * @param poleIn   vstupni sloupce
	 * @param pracPomHlav aktualni pracovni pomer
	 * @param osobaHlav aktualni osoba
	 * @param rok      rok vypoctu
	 * @param mesic    aktualni mesic vypoctu
	 * @param poleOut  vystupni sloupce
	 * @return hodnoty vstupu nebo null, pokud nejsou vstupy
	 * @throws WSDaoException on general IO problem
	 */
	private Double[][] pocitejHodnotyVstupu(MzdCalc mzdCalc, List<MzdSloz> vstupy, int vysledku, String[] poleIn, PracPomHlav pracPomHlav, OsobaHlav osobaHlav,
		int rok, int mesic, String[] poleOut) throws WSDaoException {
		// Null tells pocitejRadku that this input is absent; for the second input it then uses the
		// output's current value.
		if (CollectionUtils.isEmpty(vstupy) || ArrayUtils.isEmpty(poleIn)) {
			return null;
		}

		// Row 0 holds the sums over all components and row k+1 the values of component k, one
		// column per field.
		Double[][] vysledky = new Double[vstupy.size() + 1][vysledku];

		Arrays.fill(vysledky[0], Double.valueOf(0.0));

		Double hodnota;
		String poleI;
		for (int cisSloz = 0; cisSloz < vstupy.size(); cisSloz++) {
			MzdSloz vstup = vstupy.get(cisSloz);
			for (int i = 0; i < vysledku; i++) {
				hodnota = null;
				poleI = poleIn[i];
				try {
					// A field starting with a digit or '-' is taken as a constant. If it does not
					// parse, the value is read from the component property of that name.
					if ((poleI != null) && (poleI.length() > 0) && (((poleI.charAt(0) >= '0') && (poleI.charAt(0) <= '9')) || (poleI.charAt(0) == '-'))) {
						hodnota = Double.parseDouble(poleIn[i]);
					}
				} catch (NumberFormatException ignore) {
					// nejde o cislo, hodnota se vezme ze slozky
				}
				// Property values go through object2Double without a year or date mode, so a
				// Calendar gives its day of the year.
				if (hodnota == null) {
					hodnota = object2Double(vstup.getValue(poleI), null, null);
				}
				// omezime hodnotu tak, aby se vysledek vesel do mezi
				if ((mzdCalc.getOdHodnoty() != 0) || (mzdCalc.getDoHodnoty() != 0)) {
					// With a range set, yearly mode adds this year's stored output for earlier
					// months and lowers the value only when the upper bound would be passed. With
					// bound 1000, 900 stored and value 300, the value becomes 100.
					if (mzdCalc.isVyhodnotRocne()) {
						WSFilters.WSFilter pracPomFil;
						// The yearly total is read per person for per-person outputs and per
						// employment otherwise.
						if (mzdCalc.getMzdSlozOut().isNaOsobu()) {
							pracPomFil = WSFilters.isNull("pracPom");
						} else {
							pracPomFil = WSFilters.eq("pracPom", pracPomHlav);
						}
						MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
						final WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("osoba", osobaHlav), pracPomFil, WSFilters.eq("cisMzdSloz", mzdCalc.getMzdSlozOut()),
							WSFilters.eq("rok", Integer.valueOf(rok)), WSFilters.lt("mesic", Integer.valueOf(mesic)));
						double rocni = slozBL.readSum(poleOut[i], filter, false);
						if (hodnota + rocni > mzdCalc.getDoHodnoty()) {
							hodnota -= hodnota + rocni - mzdCalc.getDoHodnoty(); // redukuju jen kdyz je prekrocena horni hranice limitu
						}
					} else {
						// Band mode keeps only the part between the bounds. With 100 to 500, 50
						// gives 0, 600 gives 400 and 300 gives 200.
						if (hodnota < mzdCalc.getOdHodnoty()) {
							hodnota = 0d;
						} else if (hodnota > mzdCalc.getDoHodnoty()) {
							hodnota = mzdCalc.getDoHodnoty() - mzdCalc.getOdHodnoty();
						} else {
							hodnota -= mzdCalc.getOdHodnoty();
						}
					}
				}
				// Each clamped value counts toward the total row as well as its own row.
				vysledky[0][i] = vysledky[0][i] + hodnota;
				vysledky[cisSloz + 1][i] = hodnota;
			}
		}
		return vysledky;
	}

	/**
	 * Uplatni parametr na slozky vstupu.
	 *
	 * @param param     parametr
	 * @param slozky    dotcene slozky
	 */
	private void uplatniParamNaSlozky(TypPracPomParam param, List<MzdSloz> slozky) {
		// When the first test field of a component lies inside the parameter's range, bounds
		// included, every listed field of that component is multiplied by the coefficient. With
		// coefficient 0.5 a value of 2000 becomes 1000. The components are changed in place and
		// marked dirty.
		LOG.trace("uplatniParamNaSlozky(param={}, slozky)", param);

		if (CollectionUtils.isEmpty(slozky)) {
			return;
		}

		// Only the first field of poleTest is tested; any further names are ignored.
		String poleTest = param.getPoleTest().split(";")[0].trim(); // pouzije se jen jedno pole
		String[] poleNuluj = param.getPoleNuluj().split(";");
		for (int i = 0; i < poleNuluj.length; i++) {
			poleNuluj[i] = poleNuluj[i].trim();
		}

		double hodnota;
		double vysl;

		for (MzdSloz slozka : slozky) {
			hodnota = slozka.getDouble(poleTest);
			if ((hodnota >= param.getOdHodnoty()) && (hodnota <= param.getDoHodnoty())) {
				for (String polePrac : poleNuluj) {
					vysl = slozka.getDouble(polePrac) * param.getKoeficient();
					slozka.setValue(polePrac, vysl);

					if (LOG.isDebugEnabled()) {
						String out = String.format("%20s.%-12s", slozka.getKod(), polePrac);
						LOG.debug("uplatniParamNaSlozky({}): osoba={}: {} = {} -> {}", getTypPracPomParamShortInfo(param), slozka.getOsoba(), out, hodnota, vysl);
					}
				}
				slozka.setDirty(true);
			}
		}
	}

	/**
	 * Keeps a parameter when it has no type, when it requires equality and the types match, or
	 * when it requires inequality and the types differ. For the person-level call the type is
	 * null, so every inequality parameter with a type is kept.
	 */
	private List<TypPracPomParam> findParametryProPracPom(PracPom pracPom, Set<TypPracPomParam> paramsIn) {
		List<TypPracPomParam> paramsOut = new ArrayList<>();
		boolean pridat;
		TypPracPom typ = (pracPom != null) ? pracPom.getTypPracPom() : null;
		for (TypPracPomParam param : paramsIn) {
			pridat = ((param.getTypPracPom() == null) || (param.isTypRovno() && WSValidationUtil.equals(typ, param.getTypPracPom())));
			pridat = pridat || (!param.isTypRovno() && !WSValidationUtil.equals(typ, param.getTypPracPom()));

			if (pridat) {
				paramsOut.add(param);
			}
		}
		return paramsOut;
	}

	/**
	 * Builds the rok/mesic filter for summing rows. It computes the first and last month of the
	 * period and compares (rok, mesic) pairs in order. The payment-period type instead filters by
	 * rokPlatba and mesicPlatba.
	 */
	private WSFilters.WSFilter createObdobiFilterForSuma(int rok, int mesic, String typSumaK, int mesicu) {
		int begRok;
		int begMes;
		int endRok;
		int endMes;

		// vypocet datumu pro filtr podle typu sumace
		if ("mzdCalcSuma.obdProplat".equals(typSumaK)) {
			// obdobi vyplaceni
			final WSFilters.WSFilter filter = WSFilters.and(
				// nejedna se o obdobi vypoctu
				WSFilters.or(WSFilters.ne("rok", Integer.valueOf(rok)), WSFilters.ne("mesic", Integer.valueOf(mesic))),
				// v obdobi vypoctu bylo vyplaceno
				WSFilters.eq("rokPlatba", Integer.valueOf(rok)), WSFilters.eq("mesicPlatba", Integer.valueOf(mesic)));
			// Other periods whose payment falls into this month; the current month's own
			// components are added in pocitejRadkuMzdCalc.
			return filter;
		} else if ("mzdCalcSuma.predchozi".equals(typSumaK)) {
			// predchozi mesice
			begRok = rok;
			begMes = 1;
			endRok = rok;
			endMes = mesic - 1;

			// The mesicu months before the current one, carried into earlier years as needed.
			// Month 3 with mesicu 5 starts at month 10 of the previous year and ends at month 2.
			begMes = mesic - mesicu;
			while (begMes < 1) {
				begMes += 12;
				begRok -= 1;
			}
		} else if ("mzdCalcSuma.obdobi".equals(typSumaK)) {
			// predchozi obdobi mesicu
			begRok = rok;
			begMes = 1;
			endRok = rok;
			endMes = mesic - 1;

			// The previous whole block of mesicu months. Month 8 with mesicu 3 is in block 2, so
			// block 1 is used: months 4 to 6.
			int obdobi = ((mesic - 1) / mesicu) - 1;
			begMes = (obdobi * mesicu) + 1;
			// In the first block of a year the start moves to the previous year. Month 2 with
			// mesicu 3 gives months 10 to 12 of the previous year.
			if (begMes < 1) {
				begMes += 12;
				begRok -= 1;
			}
			endMes = begMes + mesicu - 1;
			endRok = begRok;
			if (endMes > 12) {
				endMes -= 12;
				endRok += 1;
			}
		} else if ("mzdCalcSuma.obdobiAkt".equals(typSumaK)) {
			// aktualni obdobi mesicu
			begRok = rok;
			begMes = 1;
			endRok = rok;
			endMes = mesic - 1;

			// From the start of the current block to the previous month; in the first month of a
			// block the end is before the start, so nothing matches.
			int obdobi = (mesic - 1) / mesicu;
			begMes = (obdobi * mesicu) + 1;
			endMes = mesic - 1;
		} else if ("mzdCalcSuma.konecPredchoziRok".equals(typSumaK)) {
			// posledních X měsíců minulého roku
			begRok = rok - 1;
			// The last mesicu months of the previous year, so mesicu 3 gives months 10 to 12.
			begMes = 13 - mesicu;
			endRok = rok - 1;
			endMes = 12;
		} else if ("mzdCalcSuma.rokPred".equals(typSumaK) && mesicu > 0) {
			// X predchozich mesicu od aktualniho mesice
			begRok = rok;
			// The same year only. A start at or below zero simply admits the year from its first
			// month.
			begMes = (mesic - mesicu);
			endRok = rok;
			endMes = mesic - 1;
		} else {
			// aktualni rok
			begRok = rok;
			// The year so far up to the previous month; in month 1 the end is month 0, so nothing
			// matches.
			begMes = 1;
			endRok = rok;
			endMes = mesic - 1;
		}

		final WSFilters.WSFilter filter = WSFilters.and(
			// minimalni hranice dle rok a mesic
			WSFilters.or(WSFilters.gt("rok", Integer.valueOf(begRok)), WSFilters.and(WSFilters.eq("rok", Integer.valueOf(begRok)), WSFilters.ge("mesic", Integer.valueOf(begMes)))),
			// maximalni hranice dle rok a mesic
			WSFilters.or(WSFilters.lt("rok", Integer.valueOf(endRok)), WSFilters.and(WSFilters.eq("rok", Integer.valueOf(endRok)), WSFilters.le("mesic", Integer.valueOf(endMes)))));
		return filter;
	}

	/**
	 * Only the ZTP-period count is built in; any other input must be a number, or a runtime
	 * exception is thrown.
	 */
	private double calcOstatniVstup(int rok, int mesic, String kod, Osoba osoba) throws WSBusinessException {
		double out = 0;
		if ("getOdpocetDetiZtpObdobi".equals(kod)) {
			for (OsobaBlizkaHlav dite : osoba.getDetiOdpoc()) {
				if (isDiteZtp(dite, rok, mesic)) {
					out += 1;
				}
			}
			return out;
		} else {
			try {
				return Double.parseDouble(kod);
			} catch (NumberFormatException ignored) {
				throw new WSBusinessRTException("Neplatny ostatni vstup v kalkulacce: " + kod);
			}
		}
	}

	/**
	 * The four public shift counts call one method and differ only in the boundary date, the side
	 * of it that counts, and whether long shifts count twice.
	 */
	private int getPocetSmenProStravnePredNovelou2022(int rok, int mesic, PracPomHlav pracPom) throws WSDaoException {
		return getPocetSmenProStravne(rok, mesic, pracPom, DAT_ZMENY_STRAV_PAUSALU_2022, true);
	}

	private int getPocetSmenProStravnePoNovele2022(int rok, int mesic, PracPomHlav pracPom) throws WSDaoException {
		return getPocetSmenProStravne(rok, mesic, pracPom, DAT_ZMENY_STRAV_PAUSALU_2022, false);
	}

	protected int getPocetSmenProStravne(int rok, int mesic, PracPomHlav pracPom) throws WSDaoException {
		return getPocetSmenProStravne(rok, mesic, pracPom, null, null);
	}

	protected int getPocetSmenProStravneDlouhe2x(int rok, int mesic, PracPomHlav pracPom) throws WSDaoException {
		return getPocetSmenProStravne(rok, mesic, pracPom, null, null, true);
	}

	private int getPocetSmenProStravne(int rok, int mesic, PracPomHlav pracPom, Calendar hranice, Boolean pred) throws WSDaoException {
		return getPocetSmenProStravne(rok, mesic, pracPom, hranice, pred, false);
	}

	/**
	 * Counts the days of the month on which the employment has a working shift with at least 3
	 * hours left after absences. With a boundary only days on one side of it count, and pred
	 * chooses the side. With dlouhe, a day with at least 11 hours counts once more. Counting stops
	 * at the day after the employment end.
	 */
	private int getPocetSmenProStravne(int rok, int mesic, PracPomHlav pracPom, Calendar hranice, Boolean pred, boolean dlouhe)
		throws WSDaoException {
		int cnt = 0;
		final Calendar zpracMesic = new GregorianCalendar(rok, mesic - 1, 1);
		BigDecimal minOdpracHod = WSMath.bd(3.0);
		BigDecimal hodDalsi = WSMath.bd(11.0);

		// nacist nepritomnosti & smeny
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(UctoFormConstants.PER_NEPRITOMNOST_ID);
		SmenyBLImpl smenyBL = (SmenyBLImpl) bl.getVoBL(MzdyFormConstants.PER_SMENY_ID);
		// Absences for this employment only, expanded below into lists per day.
		List<Nepritomnost> nepritomnosti = nepritBL.findNepritomnostiProPracPom(rok, mesic, Arrays.asList(pracPom));
		Map<String, List<Nepritomnost>> nepritomnostiMap = getNepritomnostiDenMap(nepritomnosti, zpracMesic);
		List<Smeny> smenyList;
		smenyList = smenyBL.findSmenyForPracPomAndDate(pracPom, rok, mesic, rok, mesic);

		// prvni smeny a delky smen
		Smeny smeny = smenyList.iterator().next();
		// Only the first shift plan of the month is used, and shift lengths are looked up in it by
		// shift code.
		Map<String, Integer> delky = smenyBL.getDelkySmen(smeny, null);

		Calendar zacatekPomeru = pracPom.getZacatek();
		Calendar konecPomeru = pracPom.getKonecPomeru();
		String smena;
		Calendar aktDen = (Calendar) zpracMesic.clone();
		for (int den = 1; den <= zpracMesic.getActualMaximum(Calendar.DAY_OF_MONTH); den++) {
			aktDen.set(Calendar.DAY_OF_MONTH, den);
			// Days before the employment start are skipped, and after the end the count is
			// returned at once.
			if ((zacatekPomeru != null) && aktDen.before(zacatekPomeru)) {
				continue;
			}
			if ((konecPomeru != null) && aktDen.after(konecPomeru)) {
				return cnt;
			}
			smena = smenyBL.getSmenuProDen(smeny, den);
			// Days without a shift code, or with a code starting with "s", are not worked days.
			if ((smena == null) || smena.startsWith("s")) {
				continue;
			}
			// The stored length is divided by 60 to get hours.
			BigDecimal delkaSmeny = WSMath.divide(WSMath.bd(delky.get(smena)), WSMath.bd(60.0));
			BigDecimal odpracHodin = delkaSmeny;
			// nastavit odpracovane hodiny + detekovat celodenni
			List<Nepritomnost> absencesForDate = nepritomnostiMap.get(WSFormatUtil.formatToShortDate(aktDen));
			// On an absence's first day hodin1Den is subtracted, on its last day hodinXDen; any
			// other day covered by the absence zeroes the hours. An 8-hour shift with 6 hours of
			// absence on the first day leaves 2 hours, below the minimum of 3.
			if (absencesForDate != null) {
				for (Nepritomnost nepritomnost : absencesForDate) {
					Double d1 = nepritomnost.getHodin1Den();
					Double dX = nepritomnost.getHodinXDen();
					// prvni den nepritomnosti => odecist hodiny z 'hodin1Den'
					if (aktDen.equals(nepritomnost.getPlatiOd()) && (d1 != null)) {
						odpracHodin = odpracHodin.subtract(WSMath.bd(d1));
					} // posledni den nepritomnosti => odecist hodiny z 'hodinXDen'
					else if (nepritomnost.getPlatiDo() != null && aktDen.equals(nepritomnost.getPlatiDo()) && dX != null) {
						odpracHodin = odpracHodin.subtract(WSMath.bd(dX));
					} else { // jinak celodenni nepritomnost
						odpracHodin = BigDecimal.ZERO;
					}
				}
				// Several absences on one day can push the hours below zero, so they are clamped
				// at zero.
				odpracHodin = odpracHodin.max(BigDecimal.ZERO);
			}
			if (WSMath.ge(odpracHodin, minOdpracHod) && ((hranice == null) || (aktDen.before(hranice) && pred) || (WSCalendarUtil.isAfterOrSameDay(hranice, aktDen)
				&& !pred))) {
				cnt++;
			}
			if (dlouhe && WSMath.ge(odpracHodin, hodDalsi)) {
				cnt++;
			}
		}
		return cnt;
	}

	/**
	 * Indexes absences by the short date string of each day they cover. An absence with no end
	 * covers the days up to the end of the month.
	 */
	private Map<String, List<Nepritomnost>> getNepritomnostiDenMap(List<Nepritomnost> nepritomnosti, Calendar rokMesic) {
		Map<String, List<Nepritomnost>> datNepritMap = new HashMap<>();

		for (Nepritomnost n : nepritomnosti) {
			// A clone, so the day loop does not move the absence's own start date.
			Calendar date = (Calendar) n.getPlatiOd().clone();
			Calendar dateDo = n.getPlatiDo();
			if (dateDo == null) {
				dateDo = WSCalendarUtil.getEndOfThisMonth(rokMesic);
			}

			while (WSCalendarUtil.isBeforeOrSameDay(dateDo, date)) {
				String dateString = WSFormatUtil.formatToShortDate(date);
				List<Nepritomnost> absencesForDate = datNepritMap.computeIfAbsent(dateString, (k) -> new ArrayList<>());
				absencesForDate.add(n);
				date.add(Calendar.DATE, 1);
			}
		}
		return datNepritMap;
	}

	/**
	 * Spocita (rekurzivne) odpocet deti ZTP
	 *
	 * @param rok   rok
	 * @param mesic mesic
	 * @param kod   pozadovany odpocet (kod-metoda na osoba)
	 * @param osoba osoba
	 * @return spocitany pocet pro danou osobu
	 * @throws WSBusinessException on error
	 */
	private double calcDetiZtp(int rok, int mesic, String kod, Osoba osoba) throws WSBusinessException {
		// For the total count, adds the children in the deduction list who are ZTP to the results
		// for child 1 and child 2. Two ZTP children in the list plus a ZTP child 1 give 3. The
		// single-child codes return 1 or 0.
		double out = 0;
		if (ODPOCET_DETI_ZTP.equals(kod)) {
			for (OsobaBlizkaHlav dite : osoba.getDetiOdpoc()) {
				if (isDiteZtp(dite, rok, mesic)) {
					out += 1;
				}
			}
			return out +
				calcDetiZtp(rok, mesic, ODPOCET_DITE_1_ZTP, osoba) +
				calcDetiZtp(rok, mesic, ODPOCET_DITE_2_ZTP, osoba);
		} else if (ODPOCET_DITE_1_ZTP.equals(kod)) {
			if (isDiteZtp(osoba.getDiteOdpoc1(), rok, mesic)) {
				return 1;
			}
		} else if (ODPOCET_DITE_2_ZTP.equals(kod)) {
			if (isDiteZtp(osoba.getDiteOdpoc2(), rok, mesic)) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * Vraci true pokud ma dite ke konci daneho mesice platny priznak ZTP/P.
	 *
	 * @param diteHlav dite
	 * @param rok rok platnosti ZTP
	 * @param mesic mesic platnosti ZTP
	 * @return true pokud je dite v danem mesici ZTP/P
	 * @throws WSBusinessException on business exception
	 */
	private boolean isDiteZtp(final OsobaBlizkaHlav diteHlav, int rok, int mesic) throws WSBusinessException {
		// Reads the child's record valid at the end of the month and requires the ZTP flag with a
		// range covering that day. A missing start or end of the range counts as open.
		if (diteHlav == null) {
			return false;
		}
		final Calendar cal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1));
		OsobaBlizkaHlavBLImpl osobaBlizkaHlavBL = (OsobaBlizkaHlavBLImpl) bl.getVoBL(MzdyFormConstants.PER_OSOBA_BLIZKA_HLAV_ID);
		OsobaBlizka dite = osobaBlizkaHlavBL.findOsobaBlizka(diteHlav, cal);
		if ((dite != null) && dite.isZtp_P()) {
			if (((dite.getZtp_POd() == null) || (!dite.getZtp_POd().after(cal)))
				&& ((dite.getZtp_PDo() == null) || WSCalendarUtil.isAfterOrSameDay(cal, dite.getZtp_PDo()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns a property value into a number. Null gives 0, or the length of the year for
	 * denVroceKon; booleans give 1 or 0; any WSValueObject gives 1. Calendars give a month number
	 * or a day of the year. Any other type throws NumberFormatException.
	 */
	private double object2Double(Object o, Integer rok, String zpracDatumK) {
		if (o == null) {
			if ("mzdCalcZpracDatum.denVrocePoc".equals(zpracDatumK)) {
				return 0;
			} else if ("mzdCalcZpracDatum.denVroceKon".equals(zpracDatumK) && (rok != null)) {
				return Year.of(rok).length();
			} else {
				return 0;
			}
		} else if (o instanceof Double) {
			return ((Double) o).doubleValue();
		} else if (o instanceof Integer) {
			return ((Integer) o) * 1d;
		} else if (o instanceof Boolean) {
			return ((Boolean) o).booleanValue() ? 1d : 0d;
		} else if (o instanceof WSValueObject) {
			return 1d;
		} else if (o instanceof Calendar) {
			double vysl = 0;
			Calendar cal = (Calendar) o;
			// A date outside the given year gives 0; without a year every date is converted.
			if ((rok == null) || (cal.get(Calendar.YEAR) == rok.intValue())) {
				if ("mzdCalcZpracDatum.mesic".equals(zpracDatumK)) { // cislo mesice
					vysl = cal.get(Calendar.MONTH) + 1;
				} else if ("mzdCalcZpracDatum.mesicNaslPoc".equals(zpracDatumK)) { // mesic nasledujici, neni-li to 1. den v mesici
					// The month number, plus one unless the date is the 1st: the 15th of month 3
					// gives 4, and the 1st gives 3.
					vysl = cal.get(Calendar.MONTH) + 1;
					if (cal.get(Calendar.DAY_OF_MONTH) > 1) {
						vysl += 1;
					}
				} else if ("mzdCalcZpracDatum.mesicPredKon".equals(zpracDatumK)) { // mesic predchazejici, neni-li to posledni den v mesici
					// The month number itself unless the date is the month's last day, when it is
					// one more. The last day of month 12 gives 13, which is turned into 0.
					vysl = cal.get(Calendar.MONTH) + 2;
					if (cal.get(Calendar.DAY_OF_MONTH) < cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
						vysl -= 1;
					}
					if (vysl == 13) {
						vysl = 0;
					}
				} else if ("mzdCalcZpracDatum.denVrocePoc".equals(zpracDatumK)) {
					if ((rok != null) && (cal.get(Calendar.YEAR) == rok.intValue())) {
						vysl = cal.get(Calendar.DAY_OF_YEAR);
					} else {
						vysl = 1;
					}
				} else if ("mzdCalcZpracDatum.denVroceKon".equals(zpracDatumK)) {
					if ((rok != null) && (cal.get(Calendar.YEAR) == rok.intValue())) {
						vysl = cal.get(Calendar.DAY_OF_YEAR);
					} else {
						vysl = (rok == null) ? 365 : Year.of(rok).length();
					}
				} else {
					// Modes not listed, including none, give the day of the year.
					vysl = cal.get(Calendar.DAY_OF_YEAR);
				}
			}
			return vysl;
		}
		throw new NumberFormatException("Neznamy typ " + o.getClass().getName());
	}

	/**
	 * Each month contributes its fully worked hours plus its partially worked hours times the
	 * current month's procMzd from the partial-hours component. The multiple is rounded down when
	 * only one parameter group exists.
	 */
	private double pocitejDovolenaNarokAktualni(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		VypocetOdpracHodin vypocetOdpracHodin = (mzdSlozDovolena, sumOdpracHodin, zapocitatCastecne, pocitanyMesic) -> {
			// hodiny plne odpracovanych dnu se berou vsechny
			sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozPlne().getHodiny()));
			// hodiny castecne odpracovanych dnu se nasobi koeficientem zapocteni
			sumOdpracHodin =
				sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozCastecne().getCastkaHod()).multiply(zapocitatCastecne));
			return sumOdpracHodin;
		};
		return pocitejDovolenaNarok(rok, mesic, pracPomHlav, spravceSlozek, cisSlozkyDovolena, true, true, vypocetOdpracHodin);
	}

	/**
	 * Only partially worked hours count, and only when the current month's procMzd is zero. The
	 * multiple is never rounded down.
	 */
	private double pocitejDovolenaNarokKraceniDocasne(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		VypocetOdpracHodin vypocetOdpracHodin = (mzdSlozDovolena, sumOdpracHodin, zapocitatCastecne, pocitanyMesic) -> {
			BigDecimal zapocitat = WSMath.isZero(zapocitatCastecne) ? BigDecimal.ONE : BigDecimal.ZERO;
			// hodiny castecne odpracovanych dnu se pocitaji jen pokud nejsou zapocteny
			sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozCastecne().getCastkaHod()).multiply(zapocitat));
			return sumOdpracHodin;
		};
		return pocitejDovolenaNarok(rok, mesic, pracPomHlav, spravceSlozek, cisSlozkyDovolena, true, false, vypocetOdpracHodin);
	}

	/**
	 * Each month contributes the castkaDen of its partial-hours component, with no rounding of the
	 * multiple.
	 */
	private double pocitejDovolenaNarokKraceniTrvale(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		VypocetOdpracHodin vypocetOdpracHodin = (mzdSlozDovolena, sumOdpracHodin, zapocitatCastecne, pocitanyMesic) -> {
			// castka za den castecne odpracovanych dnu
			sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozCastecne().getCastkaDen()));
			return sumOdpracHodin;
		};
		return pocitejDovolenaNarok(rok, mesic, pracPomHlav, spravceSlozek, cisSlozkyDovolena, true, false, vypocetOdpracHodin);
	}

	/**
	 * Adds the partial-hours castkaDen and, when the current month's procMzd is zero, also its
	 * castkaHod. The multiple may be rounded down.
	 */
	private double pocitejDovolenaNarokKraceni(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		VypocetOdpracHodin vypocetOdpracHodin = (mzdSlozDovolena, sumOdpracHodin, zapocitatCastecne, pocitanyMesic) -> {
			// castka za den castecne odpracovanych dnu
			sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozCastecne().getCastkaDen()));
			// hodiny castecne odpracovanych dnu se pocitaji jen pokud nejsou zapocteny
			BigDecimal zapocitat = WSMath.eq(zapocitatCastecne, BigDecimal.ZERO) ? BigDecimal.ONE : BigDecimal.ZERO;
			sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(mzdSlozDovolena.getSlozCastecne().getCastkaHod()).multiply(zapocitat));
			return sumOdpracHodin;
		};
		return pocitejDovolenaNarok(rok, mesic, pracPomHlav, spravceSlozek, cisSlozkyDovolena, true, true, vypocetOdpracHodin);
	}

	/**
	 * Uses the MESICU_PRACUJE component: castkaDen for the month being calculated, castMzd for
	 * earlier months. The multiple is taken per 5 instead of per weekly hours.
	 */
	private double pocitejDovolenaPocatek(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		VypocetOdpracHodin vypocetOdpracHodin = (mzdSlozDovolena, sumOdpracHodin, zapocitatCastecne, pocitanyMesic) -> {
			MzdSloz slozMesPracuje = mzdSlozDovolena.getMesicuPracuje();
			// pro pocitany mesic se bere castka za den, pro ostatni castka mzdy
			if (pocitanyMesic == slozMesPracuje.getMesic()) {
				sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(slozMesPracuje.getCastkaDen()));
			} else {
				sumOdpracHodin = sumOdpracHodin.add(WSMath.bd(slozMesPracuje.getCastMzd()));
			}
			return sumOdpracHodin;
		};
		return pocitejDovolenaNarok(rok, mesic, pracPomHlav, spravceSlozek, cisSlozkyDovolenaPocatek, false, true, vypocetOdpracHodin);
	}

	/**
	 * Vypocita narok na dovolenou.
	 *
	 * @param rok rok vypoctu dovolene
	 * @param mesic mesic, do ktereho se dovolena pocita
	 * @param pracPomHlav hlavicka pro pracovni pomer
	 * @param spravceSlozek cache pro mzdove slozky
	 * @param cisSlozky mzdove slozky, ktere se pouzivaji pro vypocet dovolene
	 * @param bPouzitTpdProNasobky pouzit tydenni uvazek pro nasobky, jinak se pouzije 5
	 * @param bZaokrouhlovat zaokrouhlovat nasobky dolu (jen pri jedinem klici vypoctu)
	 * @param vypocetOdpracHodin vyraz, ktery pricte hodiny mesice k celkovym hodinam
	 * @return narok na dovolenou
	 * @throws WSDaoException general IO exception
	 */
	private double pocitejDovolenaNarok(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek, List<CisMzdSloz> cisSlozky,
		boolean bPouzitTpdProNasobky, boolean bZaokrouhlovat, VypocetOdpracHodin vypocetOdpracHodin) throws WSDaoException {

		// Computes vacation entitlement for one employment from the year's months up to mesic.
		// Components are grouped by month and by the month's parameters (weekly hours and a rate).
		// For each group the sum is turned into a multiple of the weekly divisor and into
		// entitlement as multiple * weekly hours * rate / 52, and the groups are added.
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

		WSFilters.WSFilter filter = WSFilters.and(WSFilters.eq("rok", Integer.valueOf(rok)), WSFilters.le("mesic", Integer.valueOf(mesic)),
			WSFilters.in("pracPom", new Object[] { pracPomHlav }), WSFilters.in("cisMzdSloz", cisSlozky));
		// Stored components of the year up to this month; the current month's cached components
		// are added below.
		List<MzdSloz> slozkyVypocetList = mzdSlozBL.readTO(filter);

		for (CisMzdSloz cis : cisSlozky) {
			slozkyVypocetList.addAll(spravceSlozek.findVstupniSlozky(pracPomHlav.getOsoba(), pracPomHlav,
				cis));
		}

		// Keyed by month and then uuid. The cached components come later in the list, so they
		// replace the stored ones of the same month.
		Map<Integer, Map<String, MzdSloz>> slozkyMesic = new HashMap<>();
		for (MzdSloz ms : slozkyVypocetList) {
			Map<String, MzdSloz> slozMap = slozkyMesic.computeIfAbsent(ms.getMesic(), m -> new HashMap<>());
			slozMap.put(ms.getCisMzdSloz().getUuid(), ms);
		}

		// slozky mesicu seskupene podle parametru dovolene (uvazek, vymera)
		Map<MzdSlozDovolKlic, List<MzdSlozDovolena>> dovolVypocetMap = new HashMap<>();
		for (Map<String, MzdSloz> slozMesMap : slozkyMesic.values()) {
			String KOD_PARAMETRY = "DOVOLENA_VYPOCET_PARAM.";
			String KOD_HODIN_PLNE = "ODPRAC.HOD_DOVOL.PLNE";
			String KOD_HODIN_CASTECNE = "ODPRAC.HOD_DOVOL.CASTECNE";
			String KOD_DNY_MESIC = "MESICU_PRACUJE";
			MzdSloz param = slozMesMap.get(KOD_PARAMETRY);
			MzdSlozDovolKlic klic;
			// A month without a parameter component falls into the (0, 0) group, which contributes
			// nothing because its divisor is zero.
			if (param != null) {
				klic = new MzdSlozDovolKlic(param.getHodiny(), param.getPrumNaHodNem());
			} else {
				klic = new MzdSlozDovolKlic(0, 0);
			}
			// Months with equal weekly hours and rate share one list, so one sum covers them.
			List<MzdSlozDovolena> slozky = dovolVypocetMap.computeIfAbsent(klic, l -> new ArrayList<>());

			MzdSloz odpracPlne = slozMesMap.get(KOD_HODIN_PLNE);
			MzdSloz odpracCastecne = slozMesMap.get(KOD_HODIN_CASTECNE);
			MzdSloz mesicuPracuje = slozMesMap.get(KOD_DNY_MESIC);
			// Any of the three components can be null when that month lacks it.
			slozky.add(new MzdSlozDovolena(odpracCastecne, odpracPlne, mesicuPracuje));
		}


		// Taken from the current month's partial-hours component, which the cache creates if it is
		// missing.
		MzdSloz aktOdpracDovolCastecne = spravceSlozek.findVstupniSlozky(pracPomHlav.getOsoba(), pracPomHlav, cisDovolOdpracCastecne).get(0);
		BigDecimal zapocitatCastecne = WSMath.bd(aktOdpracDovolCastecne.getProcMzd());

		// The multiple is truncated only when rounding is asked for and all months share one
		// parameter group.
		boolean zaokrouhlovatTPD = bZaokrouhlovat && (dovolVypocetMap.keySet().size() == 1);

		BigDecimal celkovyNarok = BigDecimal.ZERO;
		for (Map.Entry<MzdSlozDovolKlic, List<MzdSlozDovolena>> dovolenaEntry : dovolVypocetMap.entrySet()) {
			BigDecimal sumOdpracHodin = BigDecimal.ZERO;
			for (MzdSlozDovolena slozDovolena : dovolenaEntry.getValue()) {
				sumOdpracHodin = vypocetOdpracHodin.prictiOdpracHodiny(slozDovolena, sumOdpracHodin, zapocitatCastecne, mesic);
			}
			MzdSlozDovolKlic dovolKlic = dovolenaEntry.getKey();
			BigDecimal tpdProNasobkyBd = bPouzitTpdProNasobky ? WSMath.bd(dovolKlic.getUvazekHodTydne()) : WSMath.bd(5.0);
			// TPD
			BigDecimal tpdBd = WSMath.bd(dovolKlic.getUvazekHodTydne());
			// With 2080 hours and 40 weekly hours the multiple is 52; a zero divisor gives 0.
			BigDecimal nasobekTPD = WSMath.isZero(tpdProNasobkyBd) ? BigDecimal.ZERO :
					(
						zaokrouhlovatTPD ?
							sumOdpracHodin.divide(tpdProNasobkyBd, 0, RoundingMode.DOWN) :
							WSMath.divide(sumOdpracHodin, tpdProNasobkyBd)
					)
				;

			// Continuing the example with rate 4: 52 * 40 * 4 = 8320, and divided by 52 weeks it
			// is 160.
			BigDecimal narok = nasobekTPD.multiply(tpdBd).multiply(WSMath.bd(dovolKlic.getVymeraDovolena()));
			// narok se prepocita na pocet tydnu v roce
			narok = narok.divide(TYDNU_ROK, 6, RoundingMode.HALF_UP);

			celkovyNarok = celkovyNarok.add(narok);
		}

		return celkovyNarok.doubleValue();
	}

	/**
	 * Splits the person's SP base across employments up to a cap, starting from the base
	 * accumulated since the start of the year. Each employment's ZAKLAD_PRO_VYPOCET_1_PP receives
	 * the employment's full base while the running total stays below the cap, and only the rest up
	 * to the cap otherwise.
	 */
	private void vypocitZakladSp1PP(int rok, int mesic, PracPomHlav pracPomHlav, SpravceSlozek spravceSlozek) throws WSDaoException {
		List<MzdSloz> slozkyZaklSp1Pomer = spravceSlozek.findSlozky(pracPomHlav.getOsoba(), null, cisSlozkyZakladSp, false, true);
		// Largest bases first, so they are counted in full before the cap is reached.
		slozkyZaklSp1Pomer.sort(Comparator.comparing(MzdSloz::getZaklMzd, Comparator.reverseOrder()));
		MzdSloz slozkaSocOdZacRoku = spravceSlozek.findSlozky(pracPomHlav.getOsoba(), null, cisSlozkySocOdZacRoku, false, true).iterator().next();
		BigDecimal strop = getStropSp(rok);
		BigDecimal aktZaklSp = WSMath.bd(slozkaSocOdZacRoku.getZaklMzd());
		for (MzdSloz ms : slozkyZaklSp1Pomer) {
			MzdSloz slozkaZaklProVypocet1PP = spravceSlozek.findSlozky(pracPomHlav.getOsoba(), ms.getPracPom(), cisZaklProVypocet1PP, false, false).iterator().next();
			final Double zaklSp;
			// Cap 100, year-to-date 80 and bases 15 and 10: 15 fits (95), then only 5 of the 10 is
			// counted, and the running total reaches the cap.
			if (WSMath.bd(ms.getZaklMzd()).add(aktZaklSp).compareTo(strop) < 0)
				zaklSp = ms.getZaklMzd();
			else {
				// strop by byl prekrocen, zapocte se jen zbytek do stropu
				zaklSp = strop.subtract(aktZaklSp).max(BigDecimal.ZERO).doubleValue();
			}
			aktZaklSp = aktZaklSp.add(WSMath.bd(zaklSp));
			slozkaZaklProVypocet1PP.setZaklMzd(zaklSp);
			slozkaZaklProVypocet1PP.setDirty(true);
		}
	}

	private BigDecimal getStropSp(int rok) {
		return MzdyConstants.STROP_SP_2026;
	}

	/**
	 * The three components one month contributes to the vacation entitlement.
	 */
	static class MzdSlozDovolena {
		private MzdSloz slozPlne;
		private MzdSloz slozCastecne;
		private MzdSloz mesicuPracuje;

		public MzdSlozDovolena(MzdSloz slozCastecne, MzdSloz slozPlne, MzdSloz mesicuPracuje) {
			this.slozCastecne = slozCastecne;
			this.slozPlne = slozPlne;
			this.mesicuPracuje = mesicuPracuje;
		}

		public MzdSloz getSlozCastecne() {
			return slozCastecne;
		}

		public MzdSloz getSlozPlne() {
			return slozPlne;
		}

		public MzdSloz getMesicuPracuje() {
			return mesicuPracuje;
		}
	}

	/**
	 * Group key for vacation months. Equality and hash use both doubles through Double.compare, so
	 * months with the same weekly hours and rate land in one group.
	 */
	static class MzdSlozDovolKlic {
		private double vymeraDovolena;
		private double uvazekHodTydne;

		/**
		 * The argument order is weekly hours first, then rate, which the caller fills from hodiny
		 * and prumNaHodNem.
		 */
		public MzdSlozDovolKlic(double uvazekHodTydne, double vymeraDovolena) {
			this.uvazekHodTydne = uvazekHodTydne;
			this.vymeraDovolena = vymeraDovolena;
		}

		public double getUvazekHodTydne() {
			return uvazekHodTydne;
		}

		public double getVymeraDovolena() {
			return vymeraDovolena;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if ((o == null) || (getClass() != o.getClass())) {
				return false;
			}
			MzdSlozDovolKlic dovolKlic = (MzdSlozDovolKlic) o;
			return Double.compare(getVymeraDovolena(), dovolKlic.getVymeraDovolena()) == 0 && Double.compare(getUvazekHodTydne(), dovolKlic.getUvazekHodTydne()) ==
				0;
		}

		@Override
		public int hashCode() {
			return Objects.hash(getVymeraDovolena(), getUvazekHodTydne());
		}
	}

	/**
	 * In-memory store of the components being calculated. It keeps a list of all components plus
	 * an index by CisMzdSloz and person header, creates missing computed components when they are
	 * looked up, and records duplicates and deletions. prepareSlozkyProUkladani then builds the
	 * save and delete lists.
	 */
	private static class SpravceSlozek {
		private int rok;
		private int mesic;
		/**
		 * List of every managed component; saving, zeroing and the meaning-based lookups scan it.
		 */
		private List<MzdSloz> slozky;
		/**
		 * Index by CisMzdSloz, then person header. Additions and removals must update it together
		 * with the list.
		 */
		private Map<CisMzdSloz, Map<OsobaHlav, Set<MzdSloz>>> slozkyMap;
		private MzdSlozBLImpl bl;
		/**
		 * Components that prepareSlozkyProUkladani never drops for being unused: bulk-row
		 * components and summing inputs.
		 */
		private Set<CisMzdSloz> hromadne;
		/**
		 * Extra computed components for one person and employment, found during lookup; they are
		 * deleted when saving.
		 */
		private Set<MzdSloz> smazatDuplikat;
		/**
		 * Inputs for the current summing row, replaced for each row; null when the row does not
		 * sum.
		 */
		private List<MzdSloz> sumaceSlozky;
		private MzdSlozBLImpl.Sloupec[] pocitatelneSl;
		/**
		 * Names of the countable columns that hold time; the write and zeroing rules treat them
		 * separately from amount columns.
		 */
		private Set<String> casoveSl;

		public SpravceSlozek(int rok, int mesic, List<MzdSloz> slozky, MzdSlozBLImpl bl, Set<CisMzdSloz> hromadne) {
			this.rok = rok;
			this.mesic = mesic;
			this.slozky = slozky;
			this.bl = bl;
			this.hromadne = hromadne;

			init();
		}

		private void init() {
			this.pocitatelneSl = MzdSlozBLImpl.getPocitatelneSloupce();

			casoveSl = new HashSet<>();
			for (MzdSlozBLImpl.Sloupec sloupec : pocitatelneSl) {
				if (sloupec.isCasovy()) {
					casoveSl.add(sloupec.getColumnName());
				}
			}

			slozkyMap = new HashMap<>();
			smazatDuplikat = new HashSet<>();
			sumaceSlozky = null;
			roztridSlozky(slozky);
		}

		public int getRok() {
			return rok;
		}

		public int getMesic() {
			return mesic;
		}

		public boolean isCasovySloupec(String sloupec) {
			return casoveSl.contains(sloupec);
		}

		public void setSumaceSlozky(List<MzdSloz> sumSloz) {
			this.sumaceSlozky = sumSloz;
		}

		/**
		 * Scans the summing data for the component, person and exact employment; null summing data
		 * gives an empty list.
		 */
		public List<MzdSloz> findSumaceSlozky(OsobaHlav osoba, PracPomHlav pracPom, CisMzdSloz cisSloz) {
			List<MzdSloz> out = new ArrayList<>();
			if (sumaceSlozky != null) {
				for (MzdSloz mzdSloz : sumaceSlozky) {
					if (mzdSloz.getCisMzdSloz().equals(cisSloz) && mzdSloz.getOsoba().equals(osoba) && PracPomHlav.equals(pracPom, mzdSloz.getPracPom())) {
						out.add(mzdSloz);
					}
				}
			}
			return out;
		}

		/**
		 * Needs the exact employment, or none for per-person components, and creates computed
		 * components that are missing.
		 */
		public List<MzdSloz> findInicializacniSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz) throws WSDaoLocalizedException {
			return findSlozky(osobaHlav, pracPom, cisSloz, false, false);
		}

		/**
		 * Input lookups do not accept person-level components for an employment, while output
		 * lookups do.
		 */
		public List<MzdSloz> findVstupniSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz) throws WSDaoLocalizedException {
			return findVstupniSlozky(osobaHlav, pracPom, cisSloz, false);
		}

		public List<MzdSloz> findVstupniSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz, boolean rozpust) throws WSDaoLocalizedException {
			return findSlozky(osobaHlav, pracPom, cisSloz, false, rozpust);
		}

		public List<MzdSloz> findVystupniSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz) throws WSDaoLocalizedException {
			return findVystupniSlozky(osobaHlav, pracPom, cisSloz, false);
		}

		public List<MzdSloz> findVystupniSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz, boolean rozpust) throws WSDaoLocalizedException {
			return findSlozky(osobaHlav, pracPom, cisSloz, true, rozpust);
		}

		/**
		 * Všechny výstupní složky dané mzdové složky bez ohledu na osobu.
		 *
		 * @param cisSloz číslo CisMzdSloz
		 * @return nalezené MzdSloz
		 */
		public List<MzdSloz> findHromadneSlozky(CisMzdSloz cisSloz) throws WSDaoLocalizedException {
			// Person null merges the components of all persons, and nothing is created.
			return findSlozky(null, null, cisSloz, true, false);
		}

		/**
		 * Null until prepareSlozkyProUkladani runs.
		 */
		public List<MzdSloz> getSlozkyProUlozeni() {
			return slozSave;
		}

		public List<MzdSloz> getSlozkyProSmazani() {
			return slozDelete;
		}

		/**
		 * Linear scan of every component of the person whose CisMzdSloz has the given meaning
		 * code.
		 */
		public List<MzdSloz> getVyznamoveSlozkyOsoby(OsobaHlav osoba, String vyznamK) {
			List<MzdSloz> slozOut = new ArrayList<>();
			for (MzdSloz mzdSloz : slozky) {
				if (osoba.equals(mzdSloz.getOsoba()) && vyznamK.equals(mzdSloz.getCisMzdSloz().getVyznamK())) {
					slozOut.add(mzdSloz);
				}
			}
			return slozOut;
		}

		/**
		 * Zeroes the person's computed components and marks them dirty. If every column ends at
		 * zero they are deleted on save, unless the component is configured to be kept at zero.
		 */
		public void odstranVypocetOsoby(OsobaHlav osoba) {
			Set<OsobaHlav> osoby = new HashSet<>();
			osoby.add(osoba);
			vynulujVystupniSlozky(osoby);
		}

		/**
		 * Maps each given absence to its components for the given persons. Components that point
		 * to an absence not in the list are collected under the null key.
		 */
		public Map<Nepritomnost, List<MzdSloz>> findSlozkyNepritomnosti(Set<OsobaHlav> osobyHlav, List<Nepritomnost> neprits) {
			Map<Nepritomnost, List<MzdSloz>> out = new HashMap<>();
			for (Nepritomnost neprit : neprits) {
				out.put(neprit, new ArrayList<>());
			}
			out.put(null, new ArrayList<>());
			for (MzdSloz mzdSloz : slozky) {
				if ((mzdSloz.getNepritomnost() != null) && osobyHlav.contains(mzdSloz.getOsoba())) {
					List<MzdSloz> slozNem = out.get(mzdSloz.getNepritomnost());
					if (slozNem != null) {
						slozNem.add(mzdSloz);
					} else {
						out.get(null).add(mzdSloz);
					}
				}
			}
			return out;
		}

		/**
		 * Prida slozky do spravovanych slozek.
		 *
		 * @param newSloz nove slozky
		 */
		private void addSlozkyProUlozeni(List<MzdSloz> newSloz) {
			// Adds to the list and the index only; the save list stays as prepareSlozkyProUkladani
			// built it.
			slozky.addAll(newSloz);
			roztridSlozky(newSloz);
		}

		/**
		 * Takes components out of the list and the index and records them, so that they end in the
		 * delete list when saving.
		 */
		private void addSlozkyProSmazani(List<MzdSloz> delSloz) {
			slozky.removeAll(delSloz);
			smazatDuplikat.addAll(delSloz);
			for (MzdSloz sloz : delSloz) {
				Map<OsobaHlav, Set<MzdSloz>> slozCis = slozkyMap.get(sloz.getCisMzdSloz());
				if (slozCis != null) {
					Set<MzdSloz> slozOs = slozCis.get(sloz.getOsoba());
					if (slozOs != null) {
						slozOs.remove(sloz);
					}
				}
			}
		}

		/**
		 * Najde slozky osoby (nebo vsech osob) pro danou mzdovou slozku. Chybejici vypoctove slozky vytvori.
		 *
		 * @param osobaHlav hlavicka osoby, null = vsechny osoby
		 * @param pracPom hlavicka pracovniho pomeru
		 * @param cisSloz cislo slozky
		 * @param acceptNullPracPom akceptovat slozky bez pracPom?
		 * @param vsechnyPom vsechny slozky bez ohledu na pracPom?
		 * @return list nactenych slozek
		 * @throws WSDaoLocalizedException on general data exception with localised description
		 */
		private List<MzdSloz> findSlozky(OsobaHlav osobaHlav, PracPomHlav pracPom, CisMzdSloz cisSloz, boolean acceptNullPracPom, boolean vsechnyPom)
			throws WSDaoLocalizedException {
			// Finds components of one CisMzdSloz for one person or for all, filtered by
			// employment. It keeps one computed component per person and employment and creates it
			// when it is missing.
			List<MzdSloz> slozOut = new ArrayList<>();
			Map<OsobaHlav, Set<MzdSloz>> slozkyCis = slozkyMap.get(cisSloz);
			if (slozkyCis != null) {
				Set<MzdSloz> slozkyOsoba = new HashSet<>();
				// For one person the live set from the index is used, so removing duplicates below
				// also removes them from the index.
				if (osobaHlav != null) {
					Set<MzdSloz> slozkyOsobaPracovni = slozkyCis.get(osobaHlav);
					if (slozkyOsobaPracovni != null) {
						slozkyOsoba = slozkyOsobaPracovni;
					}
				} else {
					// hledam hromadne = vsechny slozky dane cis slozky
					for (Set<MzdSloz> list : slozkyCis.values()) {
						slozkyOsoba.addAll(list);
					}
				}
				// vsechnyPom returns every component of the person, whatever its employment, and
				// never creates or removes any.
				if (vsechnyPom) {
					return new ArrayList<>(slozkyOsoba);
				}
				// Keeps components of the requested employment, plus person-level ones when
				// acceptNullPracPom is set.
				for (MzdSloz mzdSloz : slozkyOsoba) {
					if (WSValidationUtil.equals(pracPom, mzdSloz.getPracPom()) || (acceptNullPracPom && (mzdSloz.getPracPom() == null))) {
						slozOut.add(mzdSloz);
					}
				}
				// For computed components of one person only the first match is kept; set order
				// decides which. The rest leave the index and are scheduled for deletion.
				if ((osobaHlav != null) && (slozOut.size() > 1) && "typSlozky.vypocet".equals(cisSloz.getTypSlozkyK())) {
					MzdSloz zachovat = slozOut.get(0);
					slozOut.remove(zachovat);
					slozkyOsoba.removeAll(slozOut);
					smazatDuplikat.addAll(slozOut);
					slozOut.clear();
					slozOut.add(zachovat);
				}
			}
			// A computed component is created only for a known person when nothing matched. It
			// must be per-person exactly when no employment was asked for, or per-person when
			// person-level results are accepted.
			if ((osobaHlav != null) && slozOut.isEmpty() && ("typSlozky.vypocet".equals(cisSloz.getTypSlozkyK())) && (cisSloz.isNaOsobu() == (pracPom == null)
				|| (acceptNullPracPom && cisSloz.isNaOsobu()))) {
				// chybejici vypoctova slozka se vytvori
				MzdSloz newSloz = bl.newVoInstance();
				bl.initNewVoDefaults(newSloz);
				bl.fillMzdSlozFromCisMzdSloz(newSloz, cisSloz);
				newSloz.setOsoba(osobaHlav);
				// The employment is set only for components that are not per-person, so
				// person-level ones stay without it.
				if (cisSloz.isNaOsobu() == false) {
					newSloz.setPracPom(pracPom);
				}
				newSloz.setRok(rok);
				newSloz.setMesic(mesic);
				slozOut.add(newSloz);
				slozky.add(newSloz);
				// The new component is indexed straight away, so the next lookup finds it instead
				// of creating another.
				roztridSlozky(slozOut);
			}

			return slozOut;
		}

		/**
		 * Every component of the CisMzdSloz for all persons and employments; nothing is created.
		 */
		private List<MzdSloz> findSlozky(CisMzdSloz cisSloz) {
			List<MzdSloz> slozOut = new ArrayList<>();
			Map<OsobaHlav, Set<MzdSloz>> slozkyCis = slozkyMap.get(cisSloz);
			if (slozkyCis != null) {
				for (Set<MzdSloz> slozkyOsoby : slozkyCis.values()) {
					slozOut.addAll(slozkyOsoby);
				}
			}
			return slozOut;
		}

		/**
		 * Zaradi slozky do mapy podle mzdove slozky a osoby.
		 *
		 * @param slozky mzdove slozky
		 * @return mapa slozek
		 */
		private Map<CisMzdSloz, Map<OsobaHlav, Set<MzdSloz>>> roztridSlozky(List<MzdSloz> slozky) {
			// Adds each component to the index under its CisMzdSloz and person header, creating
			// the inner map and set when needed.
			for (MzdSloz slozka : slozky) {
				Map<OsobaHlav, Set<MzdSloz>> ciselMap = slozkyMap.get(slozka.getCisMzdSloz());
				if (ciselMap == null) {
					ciselMap = new HashMap<>();
					slozkyMap.put(slozka.getCisMzdSloz(), ciselMap);
				}
				Set<MzdSloz> osobaSlozky = ciselMap.get(slozka.getOsoba());
				if (osobaSlozky == null) {
					osobaSlozky = new HashSet<>();
					ciselMap.put(slozka.getOsoba(), osobaSlozky);
				}
				osobaSlozky.add(slozka);
			}
			return slozkyMap;
		}

		/**
		 * Vynuluje vypoctove slozky danych osob.
		 *
		 * @param osoby osoby, jejichz slozky se nuluji
		 */
		private void vynulujVystupniSlozky(Set<OsobaHlav> osoby) {
			// Resets the countable columns of the computed components of the given persons and
			// marks them dirty. Components changed by hand in both amount and time are skipped,
			// and in the others the columns changed by hand keep their values.
			for (MzdSloz slozka : slozky) {
				if (slozka.isZmenaCastMzd() && slozka.isZmenaCasu()) {
					continue;
				}

				if (!("typSlozky.vypocet".equals(slozka.getTypSlozkyK()) && osoby.contains(slozka.getOsoba()))) {
					continue;
				}

				slozka.setDirty(true);
				for (MzdSlozBLImpl.Sloupec sloupec : pocitatelneSl) {
					// casove sloupce se nuluji jen u slozek bez zmeny casu, ostatni jen u slozek bez zmeny castky
					if ((sloupec.isCasovy() && !slozka.isZmenaCasu()) || (!sloupec.isCasovy() && !slozka.isZmenaCastMzd())) {
						slozka.setValue(sloupec.getColumnName(), 0d);
					}
				}
			}
		}

		private List<MzdSloz> slozSave = null;
		private List<MzdSloz> slozDelete = null;

		/**
		 * Splits the dirty components into saves and deletions. Computed components are deleted
		 * when they are working components without a meaning that are not protected, outside test
		 * mode. They are also deleted when every countable column is zero and the component is not
		 * configured to be kept at zero. Recorded duplicates are added to the deletions at the
		 * end.
		 */
		public void prepareSlozkyProUkladani() {
			MzdSlozBLImpl.Sloupec[] sloupce = MzdSlozBLImpl.getPocitatelneSloupce();

			slozSave = new ArrayList<>();
			slozDelete = new ArrayList<>();
			for (MzdSloz sloz : slozky) {
				if (!sloz.isDirty()) {
					continue;
				}
				// mazani nepotrebnych vypoctovych slozek
				if ("typSlozky.vypocet".equals(sloz.getTypSlozkyK())) {
					// Protected bulk and summing components are exempt here, so other persons'
					// calculations can still read them.
					if (!WSUIUtil.TEST && sloz.isPracovni() && (sloz.getCisMzdSloz().getVyznamK() == null) && !hromadne.contains(sloz.getCisMzdSloz())) {
						slozDelete.add(sloz);
						continue;
					}

					boolean bHodnota = false;
					for (MzdSlozBLImpl.Sloupec sloupec : sloupce) {
						if (sloz.getDouble(sloupec.getColumnName()) != 0d) {
							bHodnota = true;
							break;
						}
					}
					if (!bHodnota && !sloz.getCisMzdSloz().isUkladatNulove()) {
						slozDelete.add(sloz);
						continue;
					}
				}
				// Non-computed components are saved whenever they are dirty.
				slozSave.add(sloz);
			}
			// odpadle duplikaty
			slozDelete.addAll(smazatDuplikat);
		}
	}
}
