package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.MzdyConstants;
import cz.talretro.util.WSMath;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.reports.DanVypocet;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.function.Predicate;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegislVystupyHelper {
	private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);
	private WSValueObjectBL bl;

	/**
	 * radka is 1-based. A value below 1 or beyond the year's table throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getPopisRadkyDanVypocet(int radka, int rok) {
		if (rok <= 2013) { 
			return DAN_VYPOC_NAZVY_RADKU_2013[radka - 1];
		} else if (rok <= 2020) { 
			return DAN_VYPOC_NAZVY_RADKU_2014[radka - 1];
		} else if (rok == 2021) {
			return DAN_VYPOC_NAZVY_RADKU_2021[radka - 1];
		} else if (rok <= 2023) { 
			return DAN_VYPOC_NAZVY_RADKU_2022[radka - 1];
		} else { // rok >= 2024
			return DAN_VYPOC_NAZVY_RADKU_2024[radka - 1];
		}
	}

	/**
	 * Returns numbers of the rows which are filled from wage items in the given year.
	 *
	 * @param rok Year
	 * @return Set of row numbers.
	 */
	public Set<Integer> getCislaVstupuProDanVypocet(int rok) {
		Set<Integer> vysl = new HashSet<>();
		Object[][] danVypoc;
		if (rok <= 2013) { 
			danVypoc = DAN_VYPOC_2013;
		} else if (rok <= 2020) { 
			danVypoc = DAN_VYPOC_2014;
		} else if (rok == 2021) {
			danVypoc = DAN_VYPOC_2021;
		} else if (rok <= 2023) { 
			danVypoc = DAN_VYPOC_2022;
		} else { // rok >= 2024
			danVypoc = DAN_VYPOC_2024;
		}
		// Row 2 appears twice in some tables; the set keeps it once.
		for (Object[] objects : danVypoc) {
			vysl.add((Integer) objects[0]);
		}
		return vysl;
	}

	/**
	 * Maximal amounts of rows by year.
	 *  <li> first item is line number
	 *  <li> other items are pairs of a year from which the limit applies
	 *  and the limit itself (null means no limit)
	 */
	private static final Integer DAN_VYPOC_LIMITY[][] = { 
		{ 12, 2022, MzdyConstants.SLEVA_POPLATNIK_2022.intValue(), 2024, null },
		{ 13, 2010, 24840, 2011, 23640, 2012, 24840, 2021, 27840, 2022, 49680, 2024, null },
		{ 14, 2010, 24840, 2022, 2520, 2024, null },
		{ 15, 2010, 2520, 2022, 5040, 2024, MzdyConstants.SLEVA_POPLATNIK_2022.intValue() },
		{ 16, 2010, 5040, 2022, 16140, 2024, 49680 },
		{ 17, 2010, 16140, 2022, 4020, 2024, 2520 },
		{ 18, 2010, 4020, 2022, null, 2024, 5040 },
		{ 19, 2010, null, 2024, 16140 }
	};
	
	
	/**
	 * Returns max. amounts in line with given number depending on the year.
	 *
	 * @param rok
	 * @return Map with key number for row and maximal value that can be
	 * inserted to that row.
	 */
	public Map<Integer, Double> getDanVypocetMaximaRadek(int rok) {
		Map<Integer, Double> out = new HashMap<>();

		// Each row is {row, year, limit, year, limit, …}; the last pair whose year is at or before
		// rok wins.
		for (Integer[] limits : DAN_VYPOC_LIMITY) {
			Integer hodnota = limits[1];
			if (limits.length > 2) {
				// are limits in range?
				for (int i = 1; i < limits.length; i += 2) {
					// Year entries must be non-null and ascending, because the loop stops at the
					// first year later than rok. Example: row 13, rok 2011 → 24840 from 2010, then
					// 23640 from 2011, stop at 2012 → 23640.
					if (limits[i] <= rok) {
						hodnota = limits[i + 1];
					} else {
						break;
					}
				}
			}

			// A null limit leaves the row out of the map, so a missing key means no maximum.
			// Example: row 12 from 2024.
			if (hodnota != null) {
				out.put(limits[0], hodnota.doubleValue());
			}
		}
		return out;
	}
	
	/**
	 * Sums rounded up values of a field in wage items with the given code.
	 *
	 * @param slozky List of wages items.
	 * @param uuid Code of MzdSloz.
	 * @param pole Field to be summed up (attribute name).
	 * @param jenMesice If not null, then sum up only for specified months.
	 * @return Sum of the rounded up values.
	 */
	private double sumujProDanVypocet(List<MzdSloz> slozky, String uuid, String pole,
			Set<Integer> jenMesice) {
		double suma = 0.0;
		for (MzdSloz slozka: slozky) {
			// A null jenMesice means all months. uuid must be non-null.
			if (uuid.equals(slozka.getCisMzdSloz().getUuid())
					&& (jenMesice == null || jenMesice.contains(slozka.getMesic()))) { 
				// Each item is rounded up before it is added, so the sum can exceed the rounded-up
				// total of the raw values.
				suma += WSMath.roundUp(slozka.getDouble(pole));
			}
		}
		return suma;
	}
	/**
	 * Line names for tax calculations
	 */
		private static final String[] DAN_VYPOC_NAZVY_RADKU_2024 = {
				"1.  Úhrn příjmů od všech plátců s výjimkou příjmů, u nichž je daň vypořádaná zvláštní sazbou daně",
				"2.  hodnota bezúplatného plnění", "3.  úroky z úvěru (úvěrů)",
				"4.  Příspěvky zaplacené poplatníkem na daňově podporované",
				"5.  penzijní připojištění se státním příspěvkem", "6.  doplňkové penzijní spoření",
				"7.  penzijní pojištění u instituce penzijního pojištění", "8.  soukromé životní pojištění",
				"9.  dlouhodobý investiční produkt", "9.  pojištění dlouhodobé péče", "11. Nezdanitelné částky celkem",
				"12. Základ daně snížený o nezdanitelné částky (zaokrouhlený na celé stovky Kč dolů)", "13. Vypočtená daň",
				"14. Sleva na dani podle § 35 odst. 4 zákona za zastavenou exekuci", "15. písm. a) základní sleva na poplatníka",
				"16. písm. b) na manžela", "17. písm. c) základní sleva na invaliditu",
				"18. písm. d) rozšířená sleva na invaliditu", "19. písm. e) na držitele průkazu ZTP/P",
				"20. Slevy na dani podle § 35 odst. 4 a § 35ba odst. 1 zákona celkem",
				"21. Daň po slevách na dani (částka musí být >= 0)", "22. Úhrn skutečně sražených záloh na daň (po slevách na dani) ",
				"23. Přeplatek (označ +) je-li ř. 22 > 21 / Nedoplatek (označ –) je-li ř. 22 < 21",
				"24. Daňové zvýhodnění - nárok celkem", "25. Daňové zvýhodnění - z toho sleva na dani",
				"26. Daňové zvýhodnění - daňový bonus (ř.24 - ř.25)",
				"27. Zúčtování záloh na daň po slevě - daň po slevě (ř.21 - ř.25)",
				"28. Zúčtování záloh na daň po slevě - rozdíl na dani po slevě (ř.22 - ř.27)",
				"29. Zúčtování měsíčních daňových bonusů - vyplacené měsíční daňové bonusy od všech plátců",
				"30. Zúčtování měsíčních daňových bonusů - rozdíl na daňovém bonusu (ř.26 - ř.29)",
				"31. Kompenzace vzniklých rozdílů na dani a na bonusu - Doplatek ze zúčtování (kladná částka) nedoplatek ze zúčtování (záporná částka) (ř.28 + ř.30)",
				"32. Doplatek ze zúčtování(z ř. 31) činí  a) přeplatek na dani po slevě",
				"33. Doplatek ze zúčtování(z ř. 31) činí  b) doplatek na daňovém bonusu" }; 

	/**
	 * Sums up values specified by combination of wage item and field within it.
	 */
	private static final Object[][] DAN_VYPOC_2013 = {
		{ 1, null, "castMzd" },// computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 21, "ZALOHA NA DAN", "castMzd" },
		{ 23, "DAN.ZVYHOD.DETI", "castMzd" },
		{ 28, "BONUS", "castMzd" } };

	/**
	 * Each entry is {row, item code, field}. A row listed twice accumulates both items. A null
	 * code marks a row computed afterwards, not read from items.
	 */
	private static final Object[][] DAN_VYPOC_2014 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, 
		{ 29, "BONUS", "castMzd" } };

	private static final Object[][] DAN_VYPOC_2016 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "castMzd" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		// from 2016 the child relief row is computed in setSlevaDetiOd2016
		{ 29, "BONUS", "castMzd" } };
	
	private static final Object[][] DAN_VYPOC_2020 = {
		{ 1, null, "castMzd" }, // computed from rows 3 and 2
		{ 2, "ZDRAV.POJ.FIRMA", "castMzd" }, { 2, "SOC.POJ.FIRMA", "doubleX" },
		{ 3, "ZAKLAD DANE - SHM", "zaklMzd" }, { 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		// from 2016 the child relief row is computed in setSlevaDetiOd2016
		{ 29, "BONUS", "castMzd" } };


	private static final Object[][] DAN_VYPOC_2021 = {
		{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
		{ 13, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 15, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 16, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 17, "SLEVA ZTP/P", "castMzd" }, { 18, "SLEVA STUDENT", "castMzd" }, { 22, "ZALOHA NA DAN", "castMzd" },
		{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, { 29, "BONUS", "castMzd" } };
	
	private static final Object[][] DAN_VYPOC_2022 = {
		{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
		{ 12, "SLEVA NA POPLATNIKA", "castMzd" },
		{ 14, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 15, "SLEVA IN.DUCH.3.", "castMzd" },
		{ 16, "SLEVA ZTP/P", "castMzd" }, { 17, "SLEVA STUDENT", "castMzd" }, { 21, "ZALOHA NA DAN", "castMzd" },
		{ 23, "DAN.ZVYHOD.DETI", "castMzd" }, { 28, "BONUS", "castMzd" } };
		
	private static final Object[][] DAN_VYPOC_2024 = {
			{ 1, "ZAKLAD_DANE_NEZAOKR.", "zaklMzd" },
			{ 15, "SLEVA NA POPLATNIKA", "castMzd" },
			{ 17, "SLEVA IN.DUCH. 1.2.", "castMzd" }, { 18, "SLEVA IN.DUCH.3.", "castMzd" },
			{ 19, "SLEVA ZTP/P", "castMzd" },  { 22, "ZALOHA NA DAN", "castMzd" },
			{ 24, "DAN.ZVYHOD.DETI", "castMzd" }, { 29, "BONUS", "castMzd" } };
		
	/**
	 * @param osoba Person to be processed.
	 * @param rok Year
	 * @return DanVypocet, an object containing numbers described in the
	 * documentation for annual tax declaration.
	 * @throws WSDaoException During searching wage items.
	 */
	public DanVypocet readDataDanVypocet(OsobaHlav osoba, int rok)
			throws WSDaoException {
		// Year ranges here differ from getCislaVstupuProDanVypocet: years 2016–2019 use the 2016
		// table and 2020 uses the 2020 table, while that method uses the 2014 table for all years
		// up to 2020.
		Object[][] danVypoc;
		if (rok <= 2013) { 
			danVypoc = DAN_VYPOC_2013;
		} else if (rok <= 2015) { 
			danVypoc = DAN_VYPOC_2014;
		} else if (rok <= 2019) { 
			danVypoc = DAN_VYPOC_2016;
		} else if (rok <= 2020) {
			danVypoc = DAN_VYPOC_2020;
		} else if (rok == 2021) {
			danVypoc = DAN_VYPOC_2021;
		} else if (rok <= 2023) { 
			danVypoc = DAN_VYPOC_2022;
		} else {  // rok >= 2024
			danVypoc = DAN_VYPOC_2024;
		}
		// Retrieve monthly tax data.
		List<String> uuids = new ArrayList<String>();
		// Entries with a null code are computed afterwards, so they are not looked up.
		for (Object[] objects : danVypoc) {
			if (objects[1] != null) {
				uuids.add((String) objects[1]);
			}
		}
		CisMzdSlozBLImpl cisSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(58115);
		List<CisMzdSloz> cisel = cisSlozBL.readTO(WSFilters.in("uuid", uuids), false);
		WSFilters.WSFilter filter = WSFilters.and(new WSFilters.WSFilter[] { WSFilters.eq("rok", Integer.valueOf(rok)),
				WSFilters.eq("osoba", osoba), WSFilters.in("cisMzdSloz", cisel) });
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
		List<MzdSloz> slozky = slozBL.readTO(filter, false);
		// Collects the months whose tax-base item has a positive base. A TreeSet keeps them
		// ordered and drops duplicates.
		Set<Integer> mesiceNenulove = new TreeSet<Integer>();
		// Up to 2020 the base item is the rounded one; from 2021 it is the unrounded one, matching
		// row 1 of the tables.
		String zakladDaneKod = rok <= 2020 ? "ZAKLAD DANE - SHM" : "ZAKLAD_DANE_NEZAOKR.";
		Predicate<MzdSloz> isZakladDane = s -> zakladDaneKod.equals(s.getCisMzdSloz().getUuid());
		for (MzdSloz sloz : slozky) {
			if (isZakladDane.test(sloz) && sloz.getZaklMzd() > 0D) {
				mesiceNenulove.add(sloz.getMesic());
			}
		}
		DanVypocet data = new DanVypocet(rok);
		for (Object[] objects : danVypoc) {
			if (objects[1] != null) {
				// Rows 1–3 sum only months with a positive tax base; other rows sum all months. If
				// no month qualifies, the set is empty rather than null, so rows 1–3 stay 0.
				Set<Integer> jenMesice = (int) objects[0] > 3 ? null : mesiceNenulove;
				double castka = sumujProDanVypocet(slozky, (String) objects[1], (String) objects[2], jenMesice);
				data.addHodnota((Integer) objects[0], castka);
			}
		}
		// Must run after the summing loop. Up to 2020 row 1 is row 3 minus row 2, e.g. 300000 −
		// 100000 = 200000.
		if (rok <= 2020) {
			data.setHodnota(1, data.getHodnota(3) - data.getHodnota(2));
		}
		// Runs last because from 2016 it overwrites the child relief row filled by the loop.
		setSlevaDetiOd2016(data, osoba, rok);
		return data;
	}

	private void setSlevaDetiOd2016(DanVypocet data, OsobaHlav osoba, int rok) throws WSDaoLocalizedException {
		// Before 2016 the row keeps the value summed from the DAN.ZVYHOD.DETI item.
		if (rok < 2016) {
			return;
		}
		// The child relief row is 23 for 2022–2023 and 24 otherwise.
		int radekSlevaDeti = (rok > 2021 && rok < 2024) ? 23 : 24;

		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(58102);
		PracPomHlavBLImpl pracPomBL = (PracPomHlavBLImpl) bl.getVoBL(58112);
		WSFilters.WSFilter filter = WSFilters.eq("osobaHlav", osoba);
		WSOrder orders = WSOrder.asc("platiOd");
		List<Osoba> nastOsoby = null;
		// The read order is shared state of osobaBL. It is saved here and restored in finally,
		// even when reading fails.
		IOrder[] oldOrders = osobaBL.getOrder();
		List<PracPomHlav> pracPomy = null;
		try {
			// Load all informations about person from the start to make evaluation easier.
			osobaBL.setOrder(new IOrder[] { orders });
			// Settings are ordered by platiOd ascending.
			nastOsoby = osobaBL.readTO(filter);
			pracPomy = pracPomBL.readTO(WSFilters.eq("osoba", osoba));
			Map<String, SortedSet<Integer>> deti1 = new HashMap<String, SortedSet<Integer>>();
			Map<String, SortedSet<Integer>> deti2 = new HashMap<String, SortedSet<Integer>>();
			Map<String, SortedSet<Integer>> deti = new HashMap<String, SortedSet<Integer>>();
			Map<String, OsobaBlizkaHlav> detiMap = new HashMap<String, OsobaBlizkaHlav>();
			nactiDetiOd2015(deti1, deti2, deti, detiMap, nastOsoby, pracPomy, rok);

			// The three maps filled by nactiDetiOd2015 are evaluated separately and their reliefs
			// added.
			BigDecimal sleva = new BigDecimal(0);
			sleva = sleva.add(vypoctiSlevu(detiMap, deti1, true, false, rok));
			sleva = sleva.add(vypoctiSlevu(detiMap, deti2, false, true, rok));
			sleva = sleva.add(vypoctiSlevu(detiMap, deti, false, false, rok));

			// Replaces any value summed for this row from wage items.
			data.setHodnota(radekSlevaDeti, sleva.doubleValue());

			// A non-zero child relief clears the preceding row.
			if (WSMath.isNotZero(sleva)) {
				data.setHodnota(radekSlevaDeti - 1, 0.0);
			}
		} catch (WSDaoException exc) {
			LOG.error("Could not load informations about person.", exc);
			String errMsg = bl.getMessage("mzdyVystupNelzeNacistNastOsobDB","Nepodařilo se načíst historii nastavení osoby.");
			throw new WSDaoLocalizedException(errMsg, exc);
		} finally {
			osobaBL.setOrder(oldOrders);
		}
	}

}
