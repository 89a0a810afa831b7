package cz.talretro.service.mzdy.impl;
import static cz.talretro.dao.query.WSFilters.and;
import static cz.talretro.dao.query.WSFilters.eq;
import static cz.talretro.dao.query.WSFilters.ge;
import static cz.talretro.dao.query.WSFilters.isNull;
import static cz.talretro.dao.query.WSFilters.le;
import static cz.talretro.dao.query.WSFilters.ne;
import static cz.talretro.dao.query.WSFilters.or;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.PrepPocZam;
import cz.talretro.vo.reports.VypocetPrepocPocetZam;
import cz.talretro.vo.reports.VypocetSlozky;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegislVystupyHelper {

	private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);

	private WSValueObjectBL bl;

	/**
	 * In this class these types are only handed to the report and filter nothing here.
	 */
	private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM = Arrays.asList(
			"1-STANDARD",
			"4-SPOL.,JEDN.,\u010cL.DR.",
			"5-STATUT\u00c1RN\u00cd ORG\u00c1N");

	/**
	 * The lookup order is the employment setting, then the person's group, then the company
	 * default. Null or an unknown code throws, so every path needs one of the four known codes.
	 */
	public Double getUvazekTydne(PracPom pracPom, Osoba osoba, String uvazekNastaveni) {
		String uvazekK = null;
		if (pracPom != null) {
			uvazekK = pracPom.getTydenPracDobaK();
		}
		if ((uvazekK == null) && (osoba != null) && (osoba.getSkupOsob() != null)) {
			uvazekK = osoba.getSkupOsob().getTydenPracDobaK();
		}
		if (uvazekK == null) {
			uvazekK = uvazekNastaveni;
		}
		if ("tydenPracDoba.standard".equals(uvazekK)) {
			return 40d;
		}
		if ("tydenPracDoba.dul".equals(uvazekK)) {
			return 37.5d;
		}
		if ("tydenPracDoba.trismenny".equals(uvazekK)) {
			return 37.5d;
		}
		if ("tydenPracDoba.dvousmenny".equals(uvazekK)) {
			return 38.75d;
		}
		throw new WSBusinessRTException("Neznama tydenni pracovni doba: " + uvazekK);
	}

	private static final String[] PREPOC_ODPRACOVANO = { "ODPRACOVANO VYPOCET", "PRESCAS", "PRESCAS_DO_TPD" };

	private static final String[] PREPOC_DOVOLENA = { "DOVOLENA" };

	private static final String[] PREPOC_NEMOC = { "NEMOC", "NEMOC Z POVOLANI", "PRACOVNI URAZ", "NEPRACOVNI URAZ",
			"KARANTENA", "OCR" };

	private static final String[] PREPOC_VOLNO_PLAC_24 = { "VOLNO PLACENE" };

	private static final String[] PREPOC_VOLNO_PLAC_25 = { "VOLNO_PLACENE_1", "VOLNO_PLACENE_2", "VOLNO_PLACENE_3",
			"VOLNO_PLACENE_4", "VOLNO_PLACENE_5" };

	private static final String[] PREPOC_VOLNO_PLAC = WSUtils.concatStringArrays(PREPOC_VOLNO_PLAC_24,
			PREPOC_VOLNO_PLAC_25);

	private static final String[] PREPOC_PREKAZKY = { "KURZARBEIT", "PROSTOJ  60%", "PROSTOJ  80%", "PROSTOJ  100%" };


	/**
	 * Spocita a vrati prepocteny pocet zamestnancu za dany rok v danych mesicich,
	 * rozpadnuty po pracovnich pomerech.
	 *
	 * @param rok
	 * @param mesicOd
	 * @param mesicDo
	 * @throws WSDaoException
	 * @throws WSBusinessException
	 */
	public PrepPocZam createPrepocData(int rok, int mesicOd, int mesicDo) throws WSDaoException, WSBusinessException {

		// Calendar months are zero-based, so this is 1 January of rok.
		Calendar pocRok = new GregorianCalendar(rok, 0, 1);
		Calendar konRok = new GregorianCalendar((rok + 1), 0, 1);
		// This gives 31 December of rok, so the filters below keep records overlapping any day of
		// the year.
		konRok.add(GregorianCalendar.DAY_OF_YEAR, -1);

		Map<Integer, String> uvazekNast = new HashMap<>();

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(58102);

		// pracovni pomery platne v danem roce
		WSFilters.WSFilter pracPomFil = and(
				or(isNull("zacatek"), le("zacatek", konRok)),
				or(isNull("konecPomeru"), ge("konecPomeru", pocRok)),
				or(isNull("platiOd"), le("platiOd", konRok)),
				or(isNull("platiDo"), ge("platiDo", pocRok)),
				ne("zamNenastoupil", Boolean.TRUE));
		Map<OsobaHlav, List<PracPom>> osoby = roztridPracPomy(pracPomBL.readTO(pracPomFil, false));

		// nastaveni osob platna v danem roce
		WSFilters.WSFilter osobaFil = and(
				or(isNull("platiOd"), le("platiOd", konRok)),
				or(isNull("platiDo"), ge("platiDo", pocRok))
		);
		Map<OsobaHlav, List<Osoba>> osobyNast = roztridOsoby(osobaBL.readTO(osobaFil, false));

		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkyNeprit = readSlozkyForPrepocData(rok, WSFilters.in("uuid",
				PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_UUID));
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkyNahrada = readSlozkyForPrepocData(rok,
				WSFilters.eq("uuid", "NAHRADA ZA SVATEK"));
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkySvatekVNemoci = readSlozkyForPrepocData(rok,
				WSFilters.eq("uuid", "SVATEK_V_NEMOCI"));

		double prepocZam = 0.0d;
		double prepocZamZtp = 0.0d;
		List<VypocetPrepocPocetZam> vypocetList = new ArrayList<>();
		// The hour maps are created fresh per person, so nothing carries over between people.
		for (OsobaHlav osobaHlav : osoby.keySet()) {
			List<PracPom> pracPomy = osoby.get(osobaHlav);

			Map<PracPomHlav, Double> hodinyFond = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapoc = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocOdprac = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocDovolena = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocNemoc = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocVolnoPlac = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocPrekazky = new HashMap<>();
			Map<PracPomHlav, Double> hodinyFondZtp = new HashMap<>();
			Map<PracPomHlav, Double> hodinyZapocZtp = new HashMap<>();

			for (int mesic = mesicOd; mesic <= mesicDo; mesic++) {
				// The month is shifted to zero-based for Calendar, so mesic 1 means January.
				Calendar pocMes = new GregorianCalendar(rok, mesic - 1, 1);
				Osoba osobaNast = vyberOsobaNastProMesic(osobyNast.get(osobaHlav), pocMes);
				int pracDnu = najdiPracDni(rok, mesic, mesic, 5, false);
				// vypocet hodin zapoctu

				for (PracPomHlav pracPomHlav : vyberPracPoms(pracPomy)) {

					PracPom pracPom = vyberNastPracPomProMesic(pracPomy, pracPomHlav, pocMes);

					double hodinyFondPom = pracDnu * getUvazekHodinDenne(pocMes, pracPom, osobaNast, uvazekNast);
					double hodinyZapocPom = getHodinyMzdSlozky(slozkyNeprit, pracPomHlav, mesic, s -> {
						// rozklad na jednotlive slozky
						zatridHodZapoc(s, hodinyZapocOdprac,
								hodinyZapocDovolena,
								hodinyZapocNemoc,
								hodinyZapocVolnoPlac,
								hodinyZapocPrekazky);
					});

					// korekce o svatky: hodiny svatku z odpracovanych se odectou a svatek v nepritomnosti
					// se pricte, pokud neni vyplacena nahrada za svatek

					double odpocetSvatek = getStreamMzdSlozky(slozkyNeprit, pracPomHlav, mesic)
							.filter(s -> "ODPRACOVANO VYPOCET".equals(s.getCisMzdSloz().getUuid()))
							.mapToDouble(MzdSloz::getHodinySvatek)
							.sum();

					double svatekNepritomnost = 0.0d;
					// Holiday hours spent in absence count only when no holiday compensation was
					// paid that month, meaning the summed getProcMzd of "NAHRADA ZA SVATEK"
					// components is exactly zero.
					if (getStreamMzdSlozky(slozkyNahrada, pracPomHlav, mesic).mapToDouble(MzdSloz::getProcMzd).sum() == 0.0d) {
						svatekNepritomnost = getStreamMzdSlozky(slozkySvatekVNemoci, pracPomHlav, mesic)
								.mapToDouble(MzdSloz::getHodinySvatek)
								.sum();
					}

					// Holiday hours inside worked time are removed and holiday hours in absence
					// added back, e.g. 8 absent minus 16 worked gives -8.
					double korekceHodZapoc = svatekNepritomnost - odpocetSvatek;
					hodinyZapocPom += korekceHodZapoc;
					// The same correction goes into the worked-hours breakdown, so the category
					// sums still match the counted total.
					pridejDoMapy(hodinyZapocOdprac, pracPomHlav, korekceHodZapoc);

					// souhrn cele osoby/prac pomeru

					double hodinyFondPomOld = hodinyFond.containsKey(pracPomHlav) ? hodinyFond.get(pracPomHlav) : 0.0d;
					double hodinyZapocPomOld = hodinyZapoc.containsKey(pracPomHlav) ? hodinyZapoc.get(pracPomHlav) : 0.0d;

					hodinyFond.put(pracPomHlav, hodinyFondPom + hodinyFondPomOld);
					hodinyZapoc.put(pracPomHlav, hodinyZapocPom + hodinyZapocPomOld);

					// A missing person setting is an error only when an employment record is valid
					// that month. The fund for that month has already been added.
					if (osobaNast == null) {
						if (pracPom != null) {
							throw new WSBusinessException(
									bl.getMessage("mzdyVystupPrepPocZamNeniNastaveniOsoby", "Zaměstnanec '%p' nemá nastavení osoby platné k %p.",
											osobaHlav,
											WSFormatUtil.formatToShortDate(pocMes)));
						}
					} else {
						if (osobaNast.isInvalCast() || osobaNast.isInvalPlna()) {
							// Full invalidity counts three times its counted hours and partial
							// invalidity once. The fund is never weighted, so 100 counted of 160
							// fund gives 300/160 = 1.875 for full invalidity.
							double koef = osobaNast.isInvalPlna() ? 3.0d : 1.0d;
							hodinyFondPomOld = hodinyFondZtp.containsKey(pracPomHlav) ? hodinyFondZtp.get(pracPomHlav) : 0.0d;
							hodinyZapocPomOld = hodinyZapocZtp.containsKey(pracPomHlav) ? hodinyZapocZtp.get(pracPomHlav)
									: 0.0d;
							hodinyFondZtp.put(pracPomHlav, hodinyFondPom + hodinyFondPomOld);
							hodinyZapocZtp.put(pracPomHlav, (hodinyZapocPom * koef) + hodinyZapocPomOld);
						}
					}
				}
			}

			// vysledek rozpadnuty po pracovnich pomerech

			for (PracPomHlav pracPomHlav : hodinyFond.keySet()) {

				double prepocZamPom = 0.0d;
				double prepocZamZtpPom = 0.0d;

				double fond = hodinyFond.get(pracPomHlav);

				Double zapoc = hodinyZapoc.get(pracPomHlav);
				if (zapoc != null) {
					prepocZamPom += zapoc / fond;
					LOG.debug("osoba: " + pracPomHlav.getOsoba() + ";  " + "vysledek: " + (zapoc / fond) + ";  "
							+ "zapocteno: " + zapoc + ";  " + "fond: " + fond);
				}

				Double fondZtp = hodinyFondZtp.get(pracPomHlav);
				Double zapocZtp = hodinyZapocZtp.get(pracPomHlav);
				// A zero ZTP fund is skipped, so it adds nothing.
				if ((fondZtp != null) && (zapocZtp != null) && (fondZtp != 0.0d)) {
					prepocZamZtpPom += zapocZtp / fondZtp;
				}

				VypocetPrepocPocetZam vypocet = new VypocetPrepocPocetZam(osobaHlav, pracPomHlav, fond, zapoc,
						prepocZamPom, prepocZamZtpPom);

				// A category with no matching components stays null here, not 0.
				vypocet.setHodZapoc(hodinyZapocOdprac.get(pracPomHlav),
						hodinyZapocNemoc.get(pracPomHlav),
						hodinyZapocDovolena.get(pracPomHlav),
						hodinyZapocVolnoPlac.get(pracPomHlav),
						hodinyZapocPrekazky.get(pracPomHlav));

				vypocetList.add(vypocet);

				prepocZam += prepocZamPom;
				prepocZamZtp += prepocZamZtpPom;

			}
		}

		PrepPocZam ppz = new PrepPocZam();

		// zaokrouhleni celkovych vysledku dolu na 2 desetinna mista
		prepocZam = WSMath.roundDown(prepocZam, 2);
		// The 4 % duty applies only from 25.00 upward, checked after rounding down. For example,
		// 24.999 becomes 24.99 and gives 0, while 30.00 gives 1.2.
		double povinZtp = (prepocZam >= 25.0d) ? (prepocZam * 0.04d) : 0.0d;

		ppz.setRok(rok);
		ppz.setMesicOd(mesicOd);
		ppz.setMesicDo(mesicDo);
		ppz.setPrepocPocZam(prepocZam);
		ppz.setPovinnyPocZtp(povinZtp);
		ppz.setPrepocPocZtp(WSMath.roundDown(prepocZamZtp, 2));

		Nastaveni nast = getNastaveni();
		ppz.setNazevFirmy(nast.getNazFirmy());
		ppz.setIco(nast.getIc());
		String ulice = nast.getUlice();
		// The town is appended after a comma, or used alone when there is no street.
		if (!WSValidationUtil.isBlank(nast.getMesto())) {
			ulice = WSValidationUtil.isBlank(ulice) ? nast.getMesto() : ulice + ", " + nast.getMesto();
		}
		ppz.setSidlo(ulice);

		// Names sort nulls first, and id breaks any remaining tie, so the row order is stable.
		Comparator<OsobaHlav> osobaHlavComparator = Comparator
				.comparing(OsobaHlav::getPrijmeni, Comparator.nullsFirst(Comparator.naturalOrder()))
				.thenComparing(OsobaHlav::getJmeno, Comparator.nullsFirst(Comparator.naturalOrder()))
				.thenComparing(OsobaHlav::getOsbCis)
				.thenComparingInt(OsobaHlav::getId);

		List<VypocetPrepocPocetZam> vypocetListSorted = vypocetList.stream()
				.sorted(Comparator.comparing(v -> v.getOsoba(), osobaHlavComparator))
				.collect(Collectors.toList());
		ppz.setVypocetList(vypocetListSorted);

		VypocetSlozky slozky = new VypocetSlozky();
		slozky.setSlozkyNemoc(PREPOC_NEMOC);
		slozky.setSlozkyDovol(PREPOC_DOVOLENA);
		slozky.setSlozkyOdprac(PREPOC_ODPRACOVANO);
		slozky.setSlozkyPrekazky(PREPOC_PREKAZKY);
		// Both paid-leave sets are always counted through PREPOC_VOLNO_PLAC. The year only chooses
		// which codes the report lists: the numbered codes from 2025, the single older code before
		// that.
		slozky.setSlozkyVolnoPlac(rok >= 2025 ? PREPOC_VOLNO_PLAC_25 : PREPOC_VOLNO_PLAC_24);
		slozky.setSlozkyVsechny(rok >= 2025 ? PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_25_UUID
				: PREPOCTENY_POCET_ZAHRNOVANE_SLOZKY_24_UUID);
		slozky.setZahrnovanePP(PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM.toArray(new String[0]));
		ppz.setSlozky(slozky);

		LOG.debug("celkem: " + prepocZam + ";  " + "povinnyPocZtp: " + povinZtp + ";  " + "prepocPocZtp: "
				+ prepocZamZtp);

		return ppz;

	}

	private Map<PracPomHlav, Map<Integer, List<MzdSloz>>> readSlozkyForPrepocData(int rok, WSFilters.WSFilter cisFilter) throws WSDaoException {
		// mzdove slozky roku vyhovujici filtru na ciselnik, roztridene podle pracovniho pomeru a mesice
		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
		WSQuery slozQuery = WSQuery.createInstance(MzdSloz.class);
		// The filter applies to the linked cisMzdSloz, so it selects by component type. The year
		// filter applies to MzdSloz itself.
		slozQuery.add(eq("rok", rok))
				.createQuery("cisMzdSloz")
				.add(cisFilter);
		List<MzdSloz> slozky = slozBL.readViewRS(slozQuery);
		Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozkySort = new HashMap<>();
		// Components are grouped by employment, then by month within the year.
		for (MzdSloz mzdSloz : slozky) {
			Map<Integer, List<MzdSloz>> slozPom = slozkySort.get(mzdSloz.getPracPom());
			if (slozPom == null) {
				slozPom = new HashMap<>();
				slozkySort.put(mzdSloz.getPracPom(), slozPom);
			}
			List<MzdSloz> slozList = slozPom.get(mzdSloz.getMesic());
			if (slozList == null) {
				slozList = new ArrayList<>();
				slozPom.put(mzdSloz.getMesic(), slozList);
			}
			slozList.add(mzdSloz);
		}
		return slozkySort;
	}

	private double getHodinyMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav, int mesic) {
		return getHodinyMzdSlozky(slozky, pracPomHlav, mesic, s -> {
		});
	}

	private double getHodinyMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav, int mesic,
	      Consumer<MzdSloz> mzdSlozConsumer) {
		// The consumer sees each component once, as the sum drains the stream.
		return getStreamMzdSlozky(slozky, pracPomHlav, mesic)
				.peek(mzdSlozConsumer)
				.mapToDouble(MzdSloz::getHodiny)
				.sum();
	}

	private static Stream<MzdSloz> getStreamMzdSlozky(Map<PracPomHlav, Map<Integer, List<MzdSloz>>> slozky, PracPomHlav pracPomHlav,
	      int mesic) {
		// The map itself must not be null. A missing employment or month gives an empty stream and
		// therefore 0 hours.
		return Optional.of(slozky)
				.map(m -> m.get(pracPomHlav))
				.map(m -> m.get(Integer.valueOf(mesic)))
				.orElseGet(Collections::emptyList)
				.stream();
	}

	private void zatridHodZapoc(MzdSloz mzdSloz,
	      Map<PracPomHlav, Double> hodinyZapocOdprac,
	      Map<PracPomHlav, Double> hodinyZapocDovolena,
	      Map<PracPomHlav, Double> hodinyZapocNemoc,
			Map<PracPomHlav, Double> hodinyZapocVolnoPlac,
	      Map<PracPomHlav, Double> hodinyZapocPrekazky) {
		pridejDoMapy(PREPOC_ODPRACOVANO, mzdSloz, hodinyZapocOdprac);
		pridejDoMapy(PREPOC_DOVOLENA, mzdSloz, hodinyZapocDovolena);
		pridejDoMapy(PREPOC_NEMOC, mzdSloz, hodinyZapocNemoc);
		pridejDoMapy(PREPOC_VOLNO_PLAC, mzdSloz, hodinyZapocVolnoPlac);
		pridejDoMapy(PREPOC_PREKAZKY, mzdSloz, hodinyZapocPrekazky);
	}

	private void pridejDoMapy(String[] povolenaUuid, MzdSloz mzdSloz, Map<PracPomHlav, Double> mapa) {
		String slozUuid = mzdSloz.getCisMzdSloz().getUuid();
		// A component whose uuid is in no group still counts in the total but in no breakdown. The
		// groups share no uuid, so a component lands in at most one group.
		if (ArrayUtils.contains(povolenaUuid, slozUuid)) {
			pridejDoMapy(mapa, mzdSloz.getPracPom(), mzdSloz.getHodiny());
		}
	}

	private void pridejDoMapy(Map<PracPomHlav, Double> mapa, PracPomHlav pracPomHlav, double hodiny) {
		// The first hours stored for a key are kept as given, and later ones are summed onto them.
		mapa.merge(pracPomHlav, hodiny, Double::sum);
	}

}
