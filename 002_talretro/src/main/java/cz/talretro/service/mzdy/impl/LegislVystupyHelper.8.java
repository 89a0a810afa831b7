package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.BanSpojMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszHzupn;
import cz.talretro.vo.reports.CsszPrilohaZadosti;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;

public class LegislVystupyHelper {

	/**
	 * Employment types counted in recalculated data; isPracPomForPrepocData compares the type code
	 * against this list.
	 */
	private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM =
					Arrays.asList("1-STANDARD", "4-SPOL.,JEDN.,ČL.DR.", "5-STATUTÁRNÍ ORGÁN");

	private WSValueObjectBL bl;

	public static class LegislVystupyException extends WSBusinessException {

		private List<LegisVystupyValidationIssue> validationIssues;

		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}

		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}

		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			// Messages are joined one per line, and null messages are skipped. The full issue
			// list, including those, stays on the exception.
			StringBuilder msg = new StringBuilder();
			for (LegisVystupyValidationIssue issue : validationIssues) {
				if (issue.getMessage() != null) {
					msg.append(issue.getMessage()).append("\n");
				}
			}
			return new LegislVystupyException(msg.toString(), validationIssues);
		}

		public List<LegisVystupyValidationIssue> getValidationIssues() {
			return validationIssues;
		}
	}

	public CsszHzupn createHzupn(Osoba osoba, PracPom pracPom, String cisloPotvrzeni, Calendar datumVystaveni,
					boolean opravnePodani, boolean navratDoPrace, boolean zahranicni, String duvodNenavratuDoPrace,
					Calendar datumNavratDoPrace, double pocetHodinyPoslDenPN, double pracDobaPoslDenPN) throws LegislVystupyException, WSDaoException {
		CsszHzupn hzupn = new CsszHzupn();
		Nastaveni nast = getNastaveni();
		// Later lines use getMzdAdrSocPoj without a null check; this guard makes that possible.
		if (nast.getMzdAdrSocPoj() == null || nast.getMzdAdrSocPoj().getBankovniSpojeni().isEmpty()) {
			String msg =
							bl.getMessage(
											"mzdyVystupNeniAdrSocPoj2",
											"Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \n" +
															"uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new LegislVystupyException(msg);
		}
		hzupn.setZamestnavatel(nast.getNazFirmy());
		hzupn.setIc(nast.getIc());
		BanSpoj socSpoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
		// The variable symbol becomes an empty string when no primary connection is returned.
		String varSymbol = socSpoj == null ? "" : socSpoj.getVarSym();
		hzupn.setVarSymbol(varSymbol);
		Adresar ossz = nast.getMzdAdrSocPoj();
		hzupn.setOsszKod(ossz.getKodPojistovny());
		hzupn.setOsszNazev(ossz.getNazevPojistovny());
		hzupn.setZahranicni(zahranicni);
		hzupn.setCisloPotvrzeni(cisloPotvrzeni);
		hzupn.setDatumVystaveni(datumVystaveni);
		hzupn.setOpravnePodani(opravnePodani);
		hzupn.setPrijmeni(osoba.getPrijmeni());
		hzupn.setJmeno(osoba.getJmeno());
		hzupn.setTitul(osoba.getTitul());
		hzupn.setRodCislo((String) WSUtils.defaultIfNull(osoba.getRodCis(), ""));
		hzupn.setDatumNarozeni(osoba.getDatNaroz());
		hzupn.setNavratDoPrace(navratDoPrace);
		// Return-to-work date and hours are filled only on return to work; otherwise only the
		// reason for not returning is set.
		if (navratDoPrace) {
			hzupn.setDatumNavratDoPrace(datumNavratDoPrace);
			hzupn.setPocetOdpracHodinPoslDenPD(pocetHodinyPoslDenPN);
			hzupn.setPracovniDobaPoslDenPD(pracDobaPoslDenPN);
		} else {
			hzupn.setDuvodNavratDoPrace(duvodNenavratuDoPrace);
		}
		return hzupn;
	}

	private String validujUdajeProPlatebniSpojeni(Osoba osoba, CsszPrilohaZadosti priloha) {
		String osCis = osoba.getOsobaHlav().getOsbCis();
		if (osoba.getZpusPlatbyK() == null) {
			return bl.getMessage("mzdyVystupPrilohaNeniZpusobPlatby", "U zaměstnance %p není zadáno způsob platby.", osCis);
		}
		// Only the branch matching the attachment's payment flag is checked. The first missing
		// item ends validation with its message, and null means no issue was found.
		if (priloha.isPlatbaUcetCr()) {
			if (StringUtils.isBlank(priloha.getUcetCislo())) {
				return bl.getMessage("mzdyVystupPrilohaNeniCUctu", "U zaměstnance %p není zadáno číslo účtu.", osCis);
			}
			int ucetDelka = priloha.getUcetCislo().length();
			// Length is counted in characters of the account number, which must be 2 to 10 long.
			if (ucetDelka < 2 || ucetDelka > 10) {
				return bl.getMessage("mzdyVystupPrilohaChybnaDelkaCUctu",
								"U zaměstnance %p má číslo účtu chybnou délku - očekávaná délka je 2 -10 číslic.", osCis);
			}
			if (StringUtils.isBlank(priloha.getUcetKodBanky())) {
				return bl.getMessage("mzdyVystupPrilohaNeniKodBanky", "U účtu zaměstnance %p není zadán kód banky.", osCis);
			}
		} else if (priloha.isPlatbaUcetZahr()) {
			if (StringUtils.isBlank(priloha.getUcetIban())) {
				return bl.getMessage("mzdyVystupPrilohaNeniIban", "U zahraničního účtu zaměstnance %p není zadán IBAN.", osCis);
			}
			if (StringUtils.isBlank(priloha.getUcetStatBanky())) {
				return bl.getMessage("mzdyVystupPrilohaNeniStat", "U zahraničního účtu zaměstnance %p není zadán stát.", osCis);
			}
		} else if (priloha.isPlatbaAdresa()) {
			if (StringUtils.isBlank(priloha.getAdresaObec())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaObec", "U adresy zaměstnance %p není zadána obec pro výplatu.", osCis);
			}
			if (StringUtils.isBlank(priloha.getAdresaUlice())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaUlice", "U adresy zaměstnance %p není zadána ulice adresy pro výplatu.", osCis);
			}
			if (StringUtils.isBlank(priloha.getAdresaPsc())) {
				return bl.getMessage("mzdyVystupPrilohaNeniAdresaPsc", "U adresy zaměstnance %p není zadáno PSČ adresy pro výplatu.", osCis);
			}
		}
		// This runs independently of the attachment flags. A person paid by account must have at
		// least one bank connection.
		if ("zpusobPlatby.ucet".equals(osoba.getZpusPlatbyK())) {
			BanSpojMzdy ucetPlatby = findUcetZamestnanceProPrilohu(osoba.getOsobaHlav());
			if (ucetPlatby == null) {
				return bl.getMessage("mzdyVystupPrilohaNeniUcet",
								"U zaměstnance %p není zadáno bankovní spojení, přestože má nastavenu výplatu na účet.", osCis);
			}
		}
		return null;
	}

	private BanSpojMzdy findUcetZamestnanceProPrilohu(OsobaHlav osobaHlav) {
		Set<BanSpojMzdy> banSpojeni = osobaHlav.getBanSpojeni();
		for (BanSpojMzdy bSpoj : banSpojeni) {
			if (bSpoj.isPrimarni()) {
				return bSpoj;
			}
		}
		// Without a primary connection, whichever element the set yields first is returned.
		// Returns null when the set is empty.
		return !banSpojeni.isEmpty() ? banSpojeni.iterator().next() : null;
	}

	private WSFilters.WSFilter createOsobyFilter(List<Integer[]> osobyMes) {
		Integer[] idOsob = new Integer[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			// Each row of osobyMes is {month, OsobaHlav id, Osoba id}. This filter uses index 2,
			// while the others use indexes 0 and 1.
			idOsob[i] = osobyMes.get(i)[2];
		}
		return WSFilters.in("id", idOsob);
	}

	private WSFilters.WSFilter createSlozkyFilter(List<Integer[]> osobyMes, int rok) {
		WSFilters.WSFilter[] mesFiltry = new WSFilters.WSFilter[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			Integer[] osobaMes = osobyMes.get(i);
			// Each condition pairs a person with one month, so only the listed person-month
			// combinations are selected, not every month for every person.
			mesFiltry[i] = WSFilters.and(WSFilters.eq("osoba", osobaMes[1]), WSFilters.eq("mesic", osobaMes[0]));
		}
		return WSFilters.and(
						WSFilters.eq("rok", rok),
						WSFilters.in("skupSlozkyK", new String[] { "skupinaSlozky.ispvFirma", "skupinaSlozky.ispvZamestnanec" }),
						WSFilters.or(mesFiltry));
	}

	private Integer[] getIdsOsobyHlav(List<Integer[]> osobyMes) {
		Integer[] idOsob = new Integer[osobyMes.size()];
		for (int i = 0; i < osobyMes.size(); i++) {
			// Index 1 holds the OsobaHlav id, and it may repeat when a person appears in several
			// months.
			idOsob[i] = osobyMes.get(i)[1];
		}
		return idOsob;
	}

	private Map<OsobaHlav, List<PracPom>> roztridPracPomy(List<PracPom> pracPomy) {
		Map<OsobaHlav, List<PracPom>> out = new HashMap<>();
		for (PracPom pracPom : pracPomy) {
			// Groups employments by person, keeping input order within each list.
			List<PracPom> osobyPomy = out.get(pracPom.getOsoba());
			if (osobyPomy == null) {
				osobyPomy = new ArrayList<>();
			}
			osobyPomy.add(pracPom);
			out.put(pracPom.getOsoba(), osobyPomy);
		}
		return out;
	}

	public static Map<OsobaHlav, List<Osoba>> roztridOsoby(List<Osoba> osoby) {
		Map<OsobaHlav, List<Osoba>> out = new HashMap<>();
		for (Osoba osoba : osoby) {
			List<Osoba> osobyNast = out.get(osoba.getOsobaHlav());
			if (osobyNast == null) {
				osobyNast = new ArrayList<>();
			}
			osobyNast.add(osoba);
			out.put(osoba.getOsobaHlav(), osobyNast);
		}
		return out;
	}

	private Map<String, Map<OsobaHlav, List<MzdSloz>>> roztridSlozky(List<MzdSloz> slozkyIn) {
		Map<String, Map<OsobaHlav, List<MzdSloz>>> out = new HashMap<>();
		for (MzdSloz mzdSloz : slozkyIn) {
			// Builds a two-level index, code then person, that sumSlozky reads. A missing code or
			// person means a sum of 0.
			Map<OsobaHlav, List<MzdSloz>> osobaMap = out.get(mzdSloz.getKod());
			if (osobaMap == null) {
				osobaMap = new HashMap<>();
				out.put(mzdSloz.getKod(), osobaMap);
			}
			List<MzdSloz> slozkyOsoby = osobaMap.get(mzdSloz.getOsoba());
			if (slozkyOsoby == null) {
				slozkyOsoby = new ArrayList<>();
				osobaMap.put(mzdSloz.getOsoba(), slozkyOsoby);
			}
			slozkyOsoby.add(mzdSloz);
		}
		return out;
	}

	/**
	 * Sečte hodnotu pole ve složkách s daným kódem pro danou osobu. Složky navázané na pracovní poměr
	 * se zahrnou jen tehdy, je-li poměr požadovaného typu.
	 *
	 * @param slozky        - složky roztříděné podle kódu a osoby
	 * @param kod           - kód sčítaných složek
	 * @param osoba         - osoba, jejíž složky se sčítají
	 * @param pole          - název sloupce pro sumaci
	 * @param kodTypPracPom - požadovaný typ pracovního poměru, null pro libovolný
	 */
	private double sumSlozky(Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky, String kod, OsobaHlav osoba,
					String pole, String kodTypPracPom, Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom) throws WSDaoException {
		double suma = 0;
		Map<OsobaHlav, List<MzdSloz>> slozKod = slozky.get(kod);
		if (slozKod == null) {
			return 0;
		}
		List<MzdSloz> slozkyOsoby = slozKod.get(osoba);
		if (slozkyOsoby == null) {
			return 0;
		}
		for (MzdSloz slozka : slozkyOsoby) {
			// Components without an employment are always counted, whatever type is requested.
			boolean bSpravnyTyp = (slozka.getPracPom() == null) || isPracPomTypu(pracPomHlavPracPom, slozka.getPracPom(), kodTypPracPom);
			if (bSpravnyTyp) {
				suma += slozka.getDouble(pole);
			}
		}
		return suma;
	}

	private double sumSlozky(Map<String, Map<OsobaHlav, List<MzdSloz>>> slozky, String kod, List<OsobaHlav> osoby,
					String pole, int odMesice, String kodTypPracPom,Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom) throws WSDaoException {
		double suma = 0;
		Map<OsobaHlav, List<MzdSloz>> slozKod = slozky.get(kod);
		if (slozKod == null) {
			return 0;
		}
		for (OsobaHlav osoba : osoby) {
			List<MzdSloz> slozkyOsoby = slozKod.get(osoba);
			if (slozkyOsoby == null) {
				continue;
			}
			for (MzdSloz slozka : slozkyOsoby) {
				boolean bSpravnyTyp = (slozka.getPracPom() == null) || isPracPomTypu(pracPomHlavPracPom, slozka.getPracPom(), kodTypPracPom);
				// Only components from month odMesice onward are summed. Persons with no
				// components of the code are skipped.
				if (slozka != null && slozka.getMesic() >= odMesice && bSpravnyTyp) {
					suma += slozka.getDouble(pole);
				}
			}
		}
		return suma;
	}

	private boolean isPracPomTypu(Map<PracPomHlav,List<PracPom>> pracPomHlavPracPom,PracPomHlav pracPom, String kodTypPracPom) throws WSDaoException {
		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);

		boolean bSpravnyTyp = false;

		// A null kodTypPracPom accepts every type without loading any records.
		if (kodTypPracPom != null) {

			List<PracPom> pracPomList;
			// Fills the caller's map as a side effect, so later calls with the same map do not
			// look up the same PracPomHlav again.
			if (pracPomHlavPracPom.containsKey(pracPom)) {
				pracPomList = pracPomHlavPracPom.get(pracPom);
			} else {
				pracPomList = pracPomBL.findPracPomForPracPomHlav(pracPom);
				pracPomHlavPracPom.put(pracPom,pracPomList);
			}

			// A match on any of the relational records is enough. The order of pracPomList does
			// not matter.
			for (PracPom pp : pracPomList) {
				if (pp.getTypPracPom().getKod().equals(kodTypPracPom)) {
					bSpravnyTyp = true;
					break;
				}
			}
		} else {
			bSpravnyTyp = true;
		}

		return bSpravnyTyp;
	}

	private boolean isPracPomVeDni(PracPom pracPom, Calendar den) {
		// Both ends are inclusive, and a missing start or end leaves that side unbounded.
		boolean zac = pracPom.getZacatek() == null || !pracPom.getZacatek().after(den);
		boolean kon = pracPom.getKonecPomeru() == null || !pracPom.getKonecPomeru().before(den);
		return zac && kon;
	}

	/**
	 * Najde počet pracovních dní (dny v týdnu do pracDniTydne, svátky se nevynechávají)
	 * od začátku roku do daného měsíce včetně.
	 *
	 * @param rok
	 * @param doMesice Do kterého měsíce zahrnout pracovní dny.
	 * @param pracDniTydne
	 * @return
	 */
	private int najdiPracDni(int rok, int doMesice, int pracDniTydne) throws WSDaoException {
		return najdiPracDni(rok, 1, doMesice, pracDniTydne, true);
	}

	private int najdiPracDni(int rok, int odMesice, int doMesice, int pracDniTydne, boolean vcetneSvatku) throws WSDaoException {
		MzdyParamBLImpl paramBL = (MzdyParamBLImpl) bl.getVoBL(58402);
		// When vcetneSvatku is true, holidays are not read, and every weekday up to pracDniTydne
		// counts as a working day.
		Set<Calendar> svatky = vcetneSvatku ? new HashSet<>() : paramBL.readSvatky(rok);

		int pracDni = 0;
		Calendar datum = new GregorianCalendar(rok, odMesice - 1, 1);
		// MONTH is zero-based, so this loop covers months odMesice through doMesice inclusive. For
		// example, odMesice 1 and doMesice 3 counts January to March. The year check ends the loop
		// when doMesice is 12, because MONTH never reaches 12.
		while (datum.get(Calendar.MONTH) < doMesice && datum.get(Calendar.YEAR) == rok) {
			if (jePracovniDen(datum, pracDniTydne, svatky)) {
				pracDni++;
			}
			datum.add(Calendar.DATE, 1);
		}
		return pracDni;
	}

	private boolean jePracovniDen(Calendar datum, int pracDniTydne, Set<Calendar> svatky) {
		// DAY_OF_WEEK runs from Sunday=1, so this maps Monday to 1 and Sunday to 7. For example,
		// pracDniTydne 5 accepts Monday to Friday.
		int denVTydnu = datum.get(Calendar.DAY_OF_WEEK) - 1;
		if (denVTydnu == 0) {
			denVTydnu = 7;
		}
		if (denVTydnu <= pracDniTydne && !svatky.contains(datum)) {
			return true;
		}
		return false;
	}

	/**
	 * Vybere relační záznam pracovního poměru pro konkrétní měsíc.
	 */
	private PracPom vyberNastPracPomProMesic(List<PracPom> pracPomy, PracPomHlav pracPomHlav, Calendar pocMes) {
		Calendar konMes = WSCalendarUtil.getEndOfThisMonth(pocMes);
		for (PracPom pracPom : pracPomy) {
			// Records whose type is outside PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM are never
			// returned. Returns null when no record fits.
			if (!isPracPomForPrepocData(pracPom)) {
				continue;
			}
			if (pracPomHlav.equals(pracPom.getPracPomHlav())) {
				// Both bounds are inclusive and a null bound is open. A record qualifies when both
				// its employment and its validity period overlap the month at any point.
				if ((pracPom.getZacatek() == null || !pracPom.getZacatek().after(konMes))
								&& (pracPom.getKonecPomeru() == null || !pracPom.getKonecPomeru().before(pocMes))
								&& (pracPom.getPlatiOd() == null || !pracPom.getPlatiOd().after(konMes))
								&& (pracPom.getPlatiDo() == null || !pracPom.getPlatiDo().before(pocMes))) {
					return pracPom;
				}
			}
		}
		return null;
	}

	private Set<PracPomHlav> vyberPracPoms(List<PracPom> pracPomy) {
		Set<PracPomHlav> out = new HashSet<>();
		for (PracPom pracPom : pracPomy) {
			if (isPracPomForPrepocData(pracPom)) {
				out.add(pracPom.getPracPomHlav());
			}
		}
		return out;
	}

	public static boolean isPracPomForPrepocData(PracPom pracPom) {
		return PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM.contains(pracPom.getTypPracPom().getKod());
	}

	/**
	 * The JMHZ variant counts only the standard employment type.
	 */
	private static final List<String> PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM_JMHZ =
					List.of("1-STANDARD");

	public static boolean isPracPomForPrepocDataJmhz(PracPom pracPom) {
		return PREPOCTENY_POCET_ZAHRNOVANE_TYPY_PRAC_POM_JMHZ.contains(pracPom.getTypPracPom().getKod());
	}

	public static Osoba vyberOsobaNastProMesic(List<Osoba> nasts, Calendar pocMes) {
		for (Osoba osoba : nasts) {
			// Validity is tested only against pocMes itself, and the first matching record in list
			// order wins.
			if (osoba.getPlatiOd() != null && osoba.getPlatiOd().after(pocMes)) {
				continue;
			}
			if (osoba.getPlatiDo() != null && osoba.getPlatiDo().before(pocMes)) {
				continue;
			}
			return osoba;
		}
		return null;
	}

	private double getUvazekHodinDenne(Calendar pocMes, PracPom pracPom, Osoba osoba, Map<Integer, String> nastaveni)
					throws WSDaoLocalizedException, WSBusinessException {
		String uvazekKNastaveni = null;
		// The cache is keyed by the zero-based month of pocMes. A null setting is not cached, so
		// it is read from the project again on the next call.
		uvazekKNastaveni = nastaveni.get(pocMes.get(Calendar.MONTH));
		if (uvazekKNastaveni == null) {
			// Pracovni doba pro mesic jeste neni v mape, nacte se z nastaveni projektu
			uvazekKNastaveni = ((UctoProject) bl.getProject()).getNastaveni(pocMes).getMzdTydenPracDobaK();
			if (uvazekKNastaveni != null) {
				nastaveni.put(pocMes.get(Calendar.MONTH), uvazekKNastaveni);
			}
		}

		Double uvazekTydne = getUvazekTydne(pracPom, osoba, uvazekKNastaveni);
		if (uvazekTydne == null) {
			throw new WSBusinessRTException("Neznama tydenni pracovni doba.");
		}

		// Weekly hours are spread over five days regardless of the actual working week. For
		// example, 40 hours a week gives 8 hours a day.
		return uvazekTydne / 5;
	}
}
