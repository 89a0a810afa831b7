/*
 * Supplies data for payroll reports built from selected AktualMzdy rows. It reads wage components
 * (MzdSloz) through the MzdSlozBLImpl looked up from the shared AktualMzdyBLImpl, and pairs them
 * with persons, absences or employment records. Private helpers turn the selection into a
 * year-to-months map, a person set and a combined filter, and the monthly leave and sickness
 * readers reuse that filter. RokMesic and RokMesicOsoba serve as hash keys for grouping
 * components. Some report codes also get special handling: filter visibility and temp-file name
 * postfixes.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.mzdy.MzdSlozDao;
import cz.talretro.dao.query.IOrder;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSOrder;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.mzdy.AktualMzdyReportAdapter;
import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.MzdSlozInfo;
import cz.talretro.vo.mzdy.MzdovyListInfo;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.SlevaSpFirmaPrehledInfo;
import cz.talretro.vo.mzdy.VymerZakladInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class AktualMzdyReportAdapterImpl<T extends AktualMzdy> extends UctoReportAdapterImpl<T>
		implements AktualMzdyReportAdapter<T> {
	/**
	 * The BL passed to the constructor, kept with its concrete type so getVoBL can fetch the
	 * component and component-catalogue BLs.
	 */
	private AktualMzdyBLImpl aktualMzdyBL;

	public AktualMzdyReportAdapterImpl(final AktualMzdyBLImpl voBL) {
		super(voBL);
		this.aktualMzdyBL = voBL;
	}

	@Override
	public double getSouhrnVymerZakladu(final int rok, final int ctvrtleti) throws WSDaoException {
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) aktualMzdyBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		return mzdSlozBL.readSouhrnVymerZakladu(rok, ctvrtleti);
	}

	/**
	 * The LinkedHashMap keeps the input order of year-month pairs. A person who appears twice for
	 * one month is listed twice, so a matching component then yields two result entries.
	 */
	@Override
	public List<VymerZakladInfo> readDataForSocPrehledPojZakl(final Collection<AktualMzdy> source) throws WSDaoException {
		// najit vsechny RokMesic a osoby z AktualMzdy
		Map<RokMesic, List<Osoba>> rokyMesiceOsoby = new LinkedHashMap<>();
		for (AktualMzdy am : source) {
			RokMesic rm = new RokMesic(am.getRok(), am.getMesic());
			rokyMesiceOsoby.putIfAbsent(rm, new ArrayList<>());
			rokyMesiceOsoby.get(rm).add(am.getOsoba());
		}
		CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) aktualMzdyBL.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);
		// Catalogue entry passed to findSlozky together with the month map, which restricts the
		// components read.
		CisMzdSloz zaklSpPpDpp = cisMzdSlozBL.findByUuid("ZAKL.SP-1_PP_DPP");
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) aktualMzdyBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		// The order is state on the shared BL, so it is saved here and restored in finally, even
		// if the read throws.
		IOrder[] currentOrder = mzdSlozBL.getOrder();
		List<MzdSloz> slozky;
		try {
			// Výpis řadit podle let, měsíců a osob.
			mzdSlozBL.setOrder(WSOrder.asc("rok"), WSOrder.asc("mesic"), WSOrder.asc("osoba"));

			slozky = mzdSlozBL.findSlozky(rokyMesiceOsoby, zaklSpPpDpp);
		} finally {
			mzdSlozBL.setOrder(currentOrder);
		}

		List<VymerZakladInfo> zaklady = new ArrayList<>();
		for (MzdSloz ms : slozky) {
			Integer rok = ms.getRok();
			Integer mesic = ms.getMesic();
			// The year and month of each returned component must be a key of the map, because a
			// missing key makes get return null.
			for (Osoba os : rokyMesiceOsoby.get(new RokMesic(rok, mesic))) {
				// Persons are compared by osbCis, not by object identity. The result therefore
				// carries the Osoba instance taken from the input rows, paired with the component
				// read from storage.
				if (os.getOsbCis().equals(ms.getOsoba().getOsbCis())) {
					zaklady.add(new VymerZakladInfo(rok, mesic, os, ms));
				}
			}
		}

		return zaklady;
	}

	@Override
	public boolean isShowFilter(final WSReportDescriptor reportDescriptor) {
		// pro vyplatni pasku a mzdovy list se filtr nezobrazuje
		if ("vyplatniPaska".equals(reportDescriptor.getReportCode())) {
			return false;
		}

		if ("zamMzdovyList".equals(reportDescriptor.getReportCode())) {
			return false;
		}

		return super.isShowFilter(reportDescriptor);
	}

	/**
	 * Vytvori Map kde klicem je rok, value je mnozina s mesici.
	 * 
	 * @param vos Mnozina objektu, ktere by mely reprezentovat vybrane radky (AktualMzdy).
	 * @return Map toho, jaky roky a jake v nich mesice jsou vybrane.
	 */
	@SuppressWarnings("boxing")
	private Map<Integer, Set<Integer>> createRokyMesiceMap(final Collection<WSValueObject> vos) {
		// A null collection gives an empty map, and elements that are not AktualMzdy are ignored.
		// For example, rows for months 5 and 6 of one year and month 1 of the next give two keys,
		// holding {5,6} and {1}.
		Map<Integer, Set<Integer>> roky = new HashMap<>();
		if (vos != null) {
			for (WSValueObject vo : vos) {
				if (vo instanceof AktualMzdy) {
					AktualMzdy akt = (AktualMzdy) vo;

					Set<Integer> mesice = roky.get(akt.getRok());
					if (mesice == null) {
						mesice = new HashSet<>();
						roky.put(akt.getRok(), mesice);
					}

					mesice.add(akt.getMesic());
				}
			}
		}
		return roky;
	}

	/**
	 * Vytvori kolekci: kazdy objekt je prave 1x
	 * 
	 * @param vos Mnozina objektu, ktere by mely reprezentovat vybrane radky (AktualMzdy).
	 * @return mnozina OsobaHlav z vybranych AktualMzdy
	 */
	private Set<OsobaHlav> createOsobySet(final Collection<WSValueObject> vos) {
		// Duplicates collapse by OsobaHlav equality, so each person appears once whatever number
		// of months are selected.
		Set<OsobaHlav> osoby = new HashSet<>();
		if (vos != null) {
			for (WSValueObject vo : vos) {
				if (vo instanceof AktualMzdy) {
					AktualMzdy akt = (AktualMzdy) vo;
					osoby.add(akt.getOsobaHlav());
				}
			}
		}
		return osoby;
	}

	/**
	 * Pro danou kolekci VO oji AktualMzdy vytvori HQL Filter takovy, aby funguval pro vyber slozek: vsechny slozky za
	 * vybrany osoby v urcity roky a mesice - tzn. i za rozpracovany a slozky kopie.
	 * 
	 * @param vos Mnozina objektu, ktere by mely reprezentovat vybrane radky (AktualMzdy).
	 * @return WSFilter nebo <b>null</b> - pokud ve vos neni ani jedna AktualMzdy, tzn. na vstupu vychazime z neco jineho
	 *         nez vybranych AktualMzdy.
	 */
	private WSFilters.WSFilter createFilterForSlozkyMesicni(final Collection<WSValueObject> vos) {
		// Vybrane roky a mesice:
		Map<Integer, Set<Integer>> roky = createRokyMesiceMap(vos);

		// Vybrane osoby:
		Set<OsobaHlav> osoby = createOsobySet(vos);

		// Both collections are empty exactly when the input has no AktualMzdy, and callers treat
		// the null result as "nothing to read".
		if (!roky.isEmpty() && !osoby.isEmpty()) {
			// roky
			List<WSFilters.WSFilter> filters = new ArrayList<>();
			for (Integer rok : roky.keySet()) {
				// There is one clause per year, so a month selected in one year does not match the
				// same month of another year. The person condition is ANDed separately, so any
				// selected person matches in any selected month.
				filters.add(WSFilters.and(WSFilters.eq("rok", rok), WSFilters.in("mesic", roky.get(rok))));
			}
			return WSFilters.and(WSFilters.in("osoba", osoby), WSFilters.or(filters));
		}
		return null;
	}

	@Override
	public List<MzdSloz> readDataForDovolenaMesicni(final Collection<WSValueObject> vos) throws WSDaoException {
		WSFilters.WSFilter filter = createFilterForSlozkyMesicni(vos);
		if (filter == null) {
			return new ArrayList<>();
		}
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) aktualMzdyBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		WSQuery dovolQuery = WSQuery.createInstance(MzdSloz.class);
		// The join to cisMzdSloz restricts the result to DOVOLENA components, sorted by year,
		// month and person.
		dovolQuery.add(filter).addOrder(WSOrder.asc("rok")).addOrder(WSOrder.asc("mesic"))
			.addOrder(WSOrder.asc("osoba")).createQuery("cisMzdSloz")
				.add(WSFilters.eq("uuid", "DOVOLENA"));
		List<MzdSloz> dovol = slozBL.readViewRS(dovolQuery);
		return dovol;
	}

	/**
	 * @see AktualMzdyReportAdapter#readDataForNemocenskaMesicni(Collection)
	 */
	@SuppressWarnings("boxing")
	@Override
	public List<MzdSlozInfo> readDataForNemocenskaMesicni(final Collection<WSValueObject> vos)
			throws WSDaoException {
		WSFilters.WSFilter filter = createFilterForSlozkyMesicni(vos);
		if (filter == null) {
			return new ArrayList<>();
		}
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) aktualMzdyBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);

		// Nejdriv najdu vsechny neprit:
		WSQuery dovolQuery = WSQuery.createInstance(MzdSloz.class);
		// Absence components of the listed catalogue codes, in the same sort order as the leave
		// report.
		dovolQuery.add(filter).addOrder(WSOrder.asc("rok")).addOrder(WSOrder.asc("mesic"))
			.addOrder(WSOrder.asc("osoba")).createQuery("cisMzdSloz")
				.add(WSFilters.in("uuid", new String[] { "NEMOC",
						"KARANTENA", "OCR",
						"PRACOVNI URAZ", "NEPRACOVNI URAZ",
						"NEMOC Z POVOLANI",
						"MATERSKA DOVOLENA",
						"OTCOVSKA_DOVOLENA",
						"DLOUHODOBE_OSETROVNE"}));
		List<MzdSloz> neprits = slozBL.readViewRS(dovolQuery);

		// Pak castky za kopie slozek
		List<MzdSloz> castky = slozBL
			.readTO(
					WSFilters.and(
							filter,
							WSFilters.eq("typSlozkyK", "typSlozky.kopie"),
							WSFilters.in("skupSlozkyK",
									new String[] { "skupinaSlozky.nepritNemoc",
											"skupinaSlozky.nepritKaran" })), false);

		// Pak spojim castky k neprits
		List<MzdSlozInfo> infa = new ArrayList<>();
		// Each absence gets the sum of castMzd over all copies that share its Nepritomnost. For
		// example, copies of 1200 and 800 give castka 2000, and an absence with no copies gets 0.
		for (MzdSloz neprit : neprits) {
			MzdSlozInfo info = new MzdSlozInfo(neprit);
			double castka = 0;
			for (MzdSloz cast : castky) {
				if (Nepritomnost.equals(neprit.getNepritomnost(), cast.getNepritomnost())) {
					castka += cast.getCastMzd();
				}
			}
			info.setCastka(castka);
			infa.add(info);
		}
		return infa;
	}

	@Override
	public Calendar getDatumDovolenaOd(final MzdSloz sloz) {
		// Stored months are 1-based while Calendar months are 0-based, hence the -1. The absence
		// start is returned only when it falls on or after the first of the month, so an absence
		// that began in the previous month is clamped to the 1st.
		Calendar firstDay = new GregorianCalendar(sloz.getRok(), sloz.getMesic() - 1, 1);
		if (sloz.getNepritomnost() != null && !sloz.getNepritomnost().getPlatiOd().before(firstDay)) {
			return sloz.getNepritomnost().getPlatiOd();
		}
		return firstDay;
	}

	@Override
	public Calendar getDatumDovolenaDo(final MzdSloz sloz) {
		// A null platiDo means an open-ended absence, and an end after the month is clamped, so
		// both return the last day of the component's month.
		Calendar lastDay = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(sloz.getRok(), sloz.getMesic() - 1, 1));
		if (sloz.getNepritomnost() != null && sloz.getNepritomnost().getPlatiDo() != null
				&& !sloz.getNepritomnost().getPlatiDo().after(lastDay)) {
			return sloz.getNepritomnost().getPlatiDo();
		}
		return lastDay;
	}

	@Override
	public List<SlevaSpFirmaPrehledInfo> readDataPrehledSlevaSp(final Collection<WSValueObject> vos) throws WSBusinessException {
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) aktualMzdyBL.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		MzdSlozDao slozDao = new MzdSlozDao(slozBL.getDao());
		// Each result row holds the component at index 0 and its employment record at index 1.
		List<Object[]> slevaSloz = slozDao.readSlevaSlozky(createRokyMesiceMap(vos), createOsobySet(vos));
		Map<RokMesicOsoba, List<Object[]>> slozkySlevaMap = new HashMap<>();
		for (Object[] res : slevaSloz) {
			MzdSloz sloz = (MzdSloz) res[0];
			RokMesicOsoba rokMesOs = new RokMesicOsoba(sloz.getRok(), sloz.getMesic(), sloz.getOsoba());
			// Components are grouped per year, month and person, so each group is checked for the
			// two paired components.
			slozkySlevaMap.computeIfAbsent(rokMesOs, k -> new ArrayList<>()).add(res);
		}
		List<SlevaSpFirmaPrehledInfo> infa = new ArrayList<>();
		for (Map.Entry<RokMesicOsoba, List<Object[]>> e : slozkySlevaMap.entrySet()) {
			// vytahnu si slozky
			MzdSloz slozSleva = null;
			MzdSloz slozSlevaAn = null;
			PracPom pp = null;
			for (Object[] val : e.getValue()) {
				MzdSloz sloz = (MzdSloz) val[0];
				PracPom pracPom = (PracPom) val[1];

				// If a group holds several matching components, the last one read wins.
				if ("SLEVA_SP_FIRMA_KR".equals(sloz.getCisMzdSloz().getUuid())) {
					slozSleva = sloz;
				}
				// The A/N component counts only when its employment record exists and has the
				// slevaSPFirma flag set.
				if ("SLEVA_SP_FA_1P_A/N".equals(sloz.getCisMzdSloz().getUuid()) && pracPom != null
						&& pracPom.isSlevaSPFirma()) {
					slozSlevaAn = sloz;
					pp = pracPom;
				}
			}
			// Exactly one of the pair present aborts the whole report with an exception. A group
			// with neither is silently skipped by the next check.
			if (slozSleva == null && slozSlevaAn != null || slozSleva != null && slozSlevaAn == null) {
				String msg = slozBL.getMessage(
							"prehledSlevaSpChybejiciSlozky",
							"Pro rok %p, mesic %p, osobu %p neexistuje sou\u010dasn\u011b slo\u017eka SLEVA_SP_FIRMA_KR a slo\u017eka SLEVA_SP_FIRMA_KR_A_N.",
							new Object[] { e.getKey().rok, e.getKey().mesic,
											e.getKey().osobaHlav.toString() });
				throw new WSBusinessException(msg);
			}
			if (slozSleva != null && slozSlevaAn != null) {
				SlevaSpFirmaPrehledInfo info = new SlevaSpFirmaPrehledInfo(slozSleva, slozSlevaAn, pp);
				infa.add(info);
			}
		}
		return infa;
	}

	@Override
	public String createTempFileNamePostfix(final Object vo) {
		// Payroll rows get a payslip-specific postfix, and all other objects use the inherited
		// naming.
		if (vo instanceof AktualMzdy) {
			return MzdyUtil.generateVyplatniPaskaPostfix((AktualMzdy) vo);
		}
		return super.createTempFileNamePostfix(vo);

	}

	/**
	 * Klic pro seskupovani slozek mezd podle roku a mesice.
	 */
	static class RokMesic {
		protected final Integer rok;

		protected final Integer mesic;

		/**
		 * @param rok rok
		 * @param mesic mesic
		 */
		RokMesic(final int rok, final int mesic) {
			this.rok = rok;
			this.mesic = mesic;
		}

		public int getRok() {
			return this.rok;
		}

		public int getMesic() {
			return this.mesic;
		}

		@Override
		@SuppressWarnings("boxing")
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			// The exact-class check means a RokMesic never equals a RokMesicOsoba with the same
			// year and month.
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			RokMesic rokMesic = (RokMesic) o;
			return (Objects.equals(getRok(), rokMesic.getRok())
					&& Objects.equals(getMesic(), rokMesic.getMesic()));
		}

		@Override
		public int hashCode() {
			return Objects.hash(getRok(), getMesic());
		}
	}

	/**
	 * Grouping key that adds the person to year and month. The Integer arguments are unboxed for
	 * the super constructor, so a null year or month throws NullPointerException.
	 */
	static class RokMesicOsoba extends RokMesic {
		OsobaHlav osobaHlav;

		public RokMesicOsoba(final Integer rok, final Integer mesic, final OsobaHlav osobaHlav) {
			super(rok, mesic);
			this.osobaHlav = osobaHlav;
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (o == null || getClass() != o.getClass()) {
				return false;
			}
			RokMesicOsoba that = (RokMesicOsoba) o;
			return rok.equals(that.rok) && mesic.equals(that.mesic) && osobaHlav.equals(that.osobaHlav);
		}

		@Override
		public int hashCode() {
			return Objects.hash(rok, mesic, osobaHlav);
		}
	}

	@Override
	public List<MzdovyListInfo> createSpecialDataForMzdovyList(final Osoba osoba, final int rok,
                                                               final String specialCode) throws WSDaoException {
		// A fresh helper is built per call around the shared BL.
		LegislVystupyHelper helper = new LegislVystupyHelper(aktualMzdyBL);
		return helper.createDataForMzdovyListSpecial(osoba, rok, specialCode);
	}
}
