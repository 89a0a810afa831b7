package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.Ispv;
import cz.talretro.vo.w.Uzivatel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LegislVystupyHelper {
	private WSValueObjectBL bl;

	/**
	 * Builds the ISPV report for the year and period; returns null when nobody has pay components
	 * up to the period end.
	 */
	public Ispv createIspvData(final int rok, final int obdobi)
			throws WSDaoLocalizedException, WSDaoException {
		// obdobi 1-4 are quarters, higher values are half-years
		final int mesicPocatku = obdobi <= 4 ? (obdobi - 1) * 3 + 1 : (obdobi - 5) * 6 + 1;
		final int mesicKonec = obdobi <= 4 ? obdobi * 3 : (obdobi-4) * 6;
		final int mesicu = obdobi <= 4 ? 3 : 6;

		Nastaveni nastav = getNastaveni(rok, mesicPocatku);

		MzdSlozBLImpl slozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
		List<Integer[]> osobyMes = slozBL.findOsobyDoMesice(rok, mesicKonec);
		if (osobyMes.isEmpty()) {
			return null;
		}
		Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky = roztridSlozky(slozBL.readTO(createSlozkyFilter(osobyMes, rok), false));
		
		OsobaBLImpl osobaBL = (OsobaBLImpl) bl.getVoBL(58102);
		List<Osoba> osobyNast = osobaBL.readTO(createOsobyFilter(osobyMes), false);
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);
		
		Map<OsobaHlav,List<PracPom>> pracPomy = roztridPracPomy(pracPomBL.findPracPomyProOsoby(getIdsOsobyHlav(osobyMes), rok, mesicPocatku));
		
		List<Osoba> osobyStdNast = new ArrayList<Osoba>();
		List<OsobaHlav> osobyStd = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyOst = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyDpc = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyDpp = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyStatutar = new ArrayList<OsobaHlav>();
		List<OsobaHlav> osobyVsechny = new ArrayList<OsobaHlav>();
		
		// A person with any standard relationship goes only to the standard lists; otherwise the
		// person may land in several of the DPČ, DPP and statutory lists.
		for (Osoba osoba : osobyNast) {
			boolean std = false;
			boolean dpc = false;
			boolean dpp = false;
			boolean statutar = false;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if (isPracPomStandard(pracPom)) {
					std = true;
				}
				if (isPracPomDpc(pracPom)) {
					dpc = true;
				}
				if (isPracPomDpp(pracPom)) {
					dpp = true;
				}
				if (isPracPomStatutar(pracPom)) {
					statutar = true;
				}
			}
			if (std) {
				osobyStdNast.add(osoba);
				osobyStd.add(osoba.getOsobaHlav());
			} else {
				osobyOst.add(osoba.getOsobaHlav());
				if (dpc) {
					osobyDpc.add(osoba.getOsobaHlav());
				}
				if (dpp) {
					osobyDpp.add(osoba.getOsobaHlav());
				}
				if (statutar) {
					osobyStatutar.add(osoba.getOsobaHlav());
				}
			}
			osobyVsechny.add(osoba.getOsobaHlav());
		}
		int dnuTydne = nastav.getMzdSmenyDnuTydne() != null ? nastav.getMzdSmenyDnuTydne().intValue() : 0;
		double stdUvaz = dnuTydne * nastav.getMzdSmenyHodinDenne();
		double sumaPrum = 0;
		double sumaPrumPrepoc = 0;
		// For a half-year only its last three months enter the headcount averages; for example
		// obdobi 6 gives months 10 to 12, averaged over 3 months.
		int mesicuPrum = obdobi <= 4 ? mesicu : mesicu-3;
		int mesicPocPrum = obdobi <= 4 ? mesicPocatku : mesicPocatku + 3;
		for (int i = 0; i < mesicuPrum; i++) {
			int mesic = mesicPocPrum + i;
			int dni = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1)).get(Calendar.DATE);
			int osobodni = 0;
			double osobodniPrepoc = 0;
			for (Osoba osoba : osobyStdNast) {
				List<PracPom> osobyPomy = pracPomy.get(osoba.getOsobaHlav());
				for (int den = 1; den <= dni; den++) {
					Calendar datum = new GregorianCalendar(rok, mesic - 1, den);
					// With concurrent standard relationships only the largest weekly hours count,
					// not their sum.
					double maxUvaz = 0;
					// each person-day is counted once, even with several concurrent relationships
					boolean zapoc = false;
					for (PracPom pracPom : osobyPomy) {
						if (isPracPomVeDni(pracPom, datum) && isPracPomStandard(pracPom) ) {
							if (!zapoc) {
								zapoc = true;
								osobodni++;
							}
							if (maxUvaz < pracPom.getUvazHodTydne()) {
								maxUvaz = pracPom.getUvazHodTydne();
							}
						}
					}
					if (maxUvaz > 0 && stdUvaz > 0) {
						// For example 20 weekly hours against a 40-hour standard adds 0.5 per day;
						// with no days-per-week setting, stdUvaz is 0 and the recalculated average
						// stays 0.
						osobodniPrepoc += maxUvaz / stdUvaz;
					}
				}
			}
			// Each month adds its average daily headcount divided by the month count; for example
			// 62 person-days in a 31-day month over 3 months adds 0.667.
			sumaPrum += (double) osobodni / dni / mesicuPrum;
			sumaPrumPrepoc += osobodniPrepoc / dni / mesicuPrum;
		}
		Ispv ispv = new Ispv();
		ispv.setRok(rok);
		ispv.setMesicKonec(mesicKonec);
		ispv.setIco(nastav.getIc());
		ispv.setNazev(nastav.getNazFirmy());
		ispv.setUlicecp(nastav.getUlice());
		ispv.setMisto(nastav.getMesto());
		// Keeps digits only, so "110 00" becomes "11000"; a null value gives an empty string.
		StringBuilder psc = new StringBuilder("");
		if (nastav.getPsc() != null) {
			for (int i = 0; i < nastav.getPsc().length(); i++) {
				char ch = nastav.getPsc().charAt(i);
				if (ch >= '0' && ch <= '9') {
					psc.append(ch);
				}
			}
		}
		ispv.setPsc(psc.toString());
		ispv.setLau1(nastav.getMzdIspvOkres());
		Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom = new HashMap<PracPomHlav,List<PracPom>>();
		ispv.setHrmzdyq(sumSlozky(slozky, "HRMZDYQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPoneq(sumSlozky(slozky, "PONEQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setOdpracdq(sumSlozky(slozky, "ODPRACDQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPrescasq(sumSlozky(slozky, "PRESCASQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setAbscelkq(sumSlozky(slozky, "ABSCELKQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setAbsplacq(sumSlozky(slozky, "ABSPLACQ", osobyStd, "hodiny", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setPocfyzq(sumaPrum);
		ispv.setPocprepq(sumaPrumPrepoc);
		// Sums DPČ, DPP and statutory pay over everyone plus severance of standard employees.
		ispv.setOonq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "3-DPČ", pracPomHlavPracPom) + sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "2-DPP", pracPomHlavPracPom)
				+ sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "5-STATUTÁRNÍ ORGÁN", pracPomHlavPracPom) + sumSlozky(slozky, "ODSTUPQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		ispv.setOdmdpcq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "3-DPČ", pracPomHlavPracPom));
		// Hours include worked hours plus both kinds of holiday hours.
		ispv.setHoddpcq(sumSlozky(slozky, "ODPRACDQ", osobyVsechny, "hodiny", mesicPocatku, "3-DPČ", pracPomHlavPracPom) + sumSlozky(slozky, "SVÁTEKIQ", osobyVsechny, "hodinySvatek", mesicPocatku, "3-DPČ", pracPomHlavPracPom)
				+ sumSlozky(slozky, "NÁHRADA ZA SVÁTEK Q", osobyVsechny, "hodiny", mesicPocatku, "3-DPČ", pracPomHlavPracPom));
		ispv.setOdmdppq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "2-DPP", pracPomHlavPracPom));
		ispv.setHoddppq(sumSlozky(slozky, "ODPRACDQ", osobyVsechny, "hodiny", mesicPocatku, "2-DPP", pracPomHlavPracPom) + sumSlozky(slozky, "SVÁTEKIQ", osobyVsechny, "hodinySvatek", mesicPocatku, "2-DPP", pracPomHlavPracPom)
				+ sumSlozky(slozky, "NÁHRADA ZA SVÁTEK Q", osobyVsechny, "hodiny", mesicPocatku, "2-DPP", pracPomHlavPracPom));
		ispv.setOdmstatq(sumSlozky(slozky, "HRMZDYQ", osobyVsechny, "castMzd", mesicPocatku, "5-STATUTÁRNÍ ORGÁN", pracPomHlavPracPom));
		ispv.setOdstupq(sumSlozky(slozky, "ODSTUPQ", osobyStd, "castMzd", mesicPocatku, "1-STANDARD", pracPomHlavPracPom));
		double fondSta = nastav.getMzdSmenyHodinDenne() * najdiPracDni(rok, mesicKonec, dnuTydne);
		Set<Integer> idIspvOsoby = new HashSet<Integer>();
		for (Osoba osoba : osobyStdNast) {
			OsobaHlav oh = osoba.getOsobaHlav();
			// Only the first Osoba of each OsobaHlav id produces an item.
			if (!idIspvOsoby.add(oh.getId())) {
				continue;
			}
			Ispv.IspvPolozka ispvPol = new Ispv.IspvPolozka();
			ispvPol.setIdzam(oh.getId());
			if (osoba.getDatNaroz() != null) {
				ispvPol.setRoknar(osoba.getDatNaroz().get(Calendar.YEAR));
			}
			if (osoba.getPohlaviK() != null) {
				// Any value other than "pohlavi.muz" maps to "Z"; a null value leaves it unset.
				ispvPol.setPohlavi("pohlavi.muz".equals(osoba.getPohlaviK()) ? "M" : "Z");
			}
			if (osoba.getStatObcan() != null) {
				ispvPol.setStobc(osoba.getStatObcan().getKod());
			}
			ispvPol.setVzdelani(osoba.getIspvVzdelani());
			// Full disability takes precedence over partial.
			ispvPol.setInvald((osoba.isInvalPlna() ? "P" : (osoba.isInvalCast() ? "C" : "Z")));
			ispvPol.setMistovp(osoba.getIspvOkres());
			ispvPol.setCzicse(osoba.getIspvPostaveni());
			ispvPol.setZamest(osoba.getIspvZamest());
			ispvPol.setVedouci(osoba.isIspvVedouci() ? "A" : "N");
			boolean pravidelny = false;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if ("pracRozvrh.pravidelny".equals(pracPom.getPracRozvrhK())) {
					pravidelny = true;
					break;
				}
			}
			// "N" when any relationship has a regular schedule, otherwise "A".
			ispvPol.setKontopd(pravidelny ? "N" : "A");
			// Keeps the latest end date; a null end means open-ended, nothing can end later, so
			// the search stops.
			Calendar konec = new GregorianCalendar(1900, 0, 1);
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				if (pracPom.getKonecPomeru() == null || pracPom.getKonecPomeru().after(konec)) {
					konec = pracPom.getKonecPomeru();
				}
				if (konec == null) {
					break;
				}
			}
			// Day 1 of the month after mesicKonec minus one day; for example mesicKonec 6 gives 30
			// June.
			Calendar konecObdobi = new GregorianCalendar(rok, mesicKonec, 1);
			konecObdobi.add(Calendar.DATE, -1);
			Calendar pocatek = null;
			for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
				// The earliest start across relationships, falling back to aktivniOd when zacatek
				// is null.
				Calendar pocPom = pracPom.getZacatek() != null ? pracPom.getZacatek() : pracPom.getAktivniOd();
				if (pocatek == null) {
					pocatek = pocPom;
				} else {
					if (pocPom.before(pocatek)) {
						pocatek = pocPom;
					}
				}
			}
			// An end after the period end is reported as still ongoing, so konecep stays null.
			if (konec != null && konec.after(konecObdobi)) {
				konec = null;
			}
			Calendar konecDobaZam = konec != null ? konec : konecObdobi;
			// The +1 makes the span include both end days; for example 1 January to 31 December of
			// a 365-day year gives 1.0.
			long dnuPrac = WSCalendarUtil.diffCalendars(Calendar.DAY_OF_WEEK, konecDobaZam, pocatek) + 1;
			ispvPol.setDobazam(dnuPrac / 365d);
			Set<Calendar> svatky = new HashSet<Calendar>();
			int eviddny = 0;
			double fondStaOs = 0;
			// Evidence days and the hours fund run from January to the period end, not just over
			// the period; a day counts once in eviddny, but the fund adds the daily hours of every
			// relationship active that day.
			for (int mesic = 1; mesic <= mesicKonec; mesic++) {
				int dni = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1)).get(Calendar.DATE);
				for (int den = 1; den <= dni; den++) {
					Calendar datum = new GregorianCalendar(rok, mesic - 1, den);
					boolean isVeDni = false;
					for (PracPom pracPom : pracPomy.get(osoba.getOsobaHlav())) {
						if (isPracPomVeDni(pracPom, datum)) {
							isVeDni = true;
							if (jePracovniDen(datum, dnuTydne, svatky))
							{
								fondStaOs += pracPom.getUvazHodDenne();
							}
						}
					}
					if (isVeDni) {
						eviddny++;
					}
				}
			}
			ispvPol.setEviddny(eviddny);
			ispvPol.setKonecep(konec);
			ispvPol.setFondsta(fondStaOs);
			ispvPol.setFondsje(sumSlozky(slozky, "FONDSJE", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setOdpracd(sumSlozky(slozky, "ODPRACD", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrescas(sumSlozky(slozky, "PRESCAS", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			// Absence is fund minus worked plus overtime; for example 160 - 150 + 10 = 20 hours.
			ispvPol.setAbscelk(sumSlozky(slozky, "FONDSJE", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom) - sumSlozky(slozky, "ODPRACD", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom)
					+ sumSlozky(slozky, "PRESCAS", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsplac(sumSlozky(slozky, "ABSPLAC", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsdovol(sumSlozky(slozky, "ABSDOVOL", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsnemoc(sumSlozky(slozky, "ABSNEMOC", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setAbsnemz(sumSlozky(slozky, "ABSNEMZ", oh, "hodiny", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setMzda(sumSlozky(slozky, "MZDA", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPoprav(sumSlozky(slozky, "POPRAV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPoneprav(sumSlozky(slozky, "PONEPRAV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrippcas(sumSlozky(slozky, "PRIPPCAS", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPriplat(sumSlozky(slozky, "PRIPLAT", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setNahrady(sumSlozky(slozky, "NAHRADY", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setNahrnemz(sumSlozky(slozky, "NAHRNEMZ", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPohotov(sumSlozky(slozky, "POHOTOV", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			ispvPol.setPrumvyd(sumSlozky(slozky, "PRUMVYD", oh, "castMzd", "1-STANDARD", pracPomHlavPracPom));
			// People with no worked hours get no item but still count in the aggregates above.
			if (ispvPol.getOdpracd() != 0) {
				ispv.add(ispvPol);
			}
		}
		Uzivatel uziv = slozBL.getUctoProject().getUzivatel();
		ispv.setFirma(nastav.getNazFirmy());
		ispv.setJmeno(uziv.getTitulJmenoPrijmeni());
		// Falls back to the company email when the user has none.
		ispv.setEmail(WSValidationUtil.isEmpty(uziv.getEmail()) ? nastav.getEmail() : uziv.getEmail());
		ispv.setTelefon(UcetniVystupyHelper.getTelUzivatel(uziv, nastav));
		return ispv;
	}

	/**
	 * Rounds to desMist places; with 0 places a trailing ".0" is dropped, so 12.0 becomes "12".
	 */
	private String double2String(final double hodnota, final int desMist) {
		double vysl = WSMath.round(hodnota, desMist);
		String out = Double.toString(vysl);
		if (desMist == 0 && out.endsWith(".0")) {
			out = out.substring(0, out.length() - 2);
		}
		return out;
	}

}
