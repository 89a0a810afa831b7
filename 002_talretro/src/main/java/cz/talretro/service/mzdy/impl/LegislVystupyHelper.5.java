package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSQuery;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.mzdy.PracPomHlav;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszEldp;
import cz.talretro.vo.reports.CsszOzuspoj;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LegislVystupyHelper {

	private static final Logger LOG = LoggerFactory.getLogger(LegislVystupyHelper.class);

	/**
	 * Read-only lookup of DPP kinds for validujMalyRozsah.
	 */
	private static final Set<String> CSSZ_ONZ_MALY_ROZSAH_NEPOVOLEN = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(LegislVystupyHelper.CSSZ_KODY_DPP)));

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
			StringBuilder msg = new StringBuilder();
			// Issues without a message add no text but stay in the list. Each message is followed
			// by a newline.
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

	private boolean exAdrNotEmpty(String ulice, String cis, String psc, String mesto, String posta, String stat) {
		// True when at least one part of the address is filled.
		return WSStringUtils.isNotEmpty(ulice) || WSStringUtils.isNotEmpty(cis) || WSStringUtils.isNotEmpty(psc) || WSStringUtils.isNotEmpty(mesto)
				|| WSStringUtils.isNotEmpty(posta) || WSStringUtils.isNotEmpty(stat);
	}

	private String validujMalyRozsah(boolean malyRozsah, String druhCinnosti, int rokMesic) {
		// tuto validaci potrebujeme od roku 2023
		if (rokMesic < 202300) {
			return null;
		}

		// rokMesic is year * 100 + month, e.g. 202412. The check applies only from 202300 up to
		// 202412.
		if (malyRozsah && CSSZ_ONZ_MALY_ROZSAH_NEPOVOLEN.contains(druhCinnosti) && rokMesic < 202500) {
			return bl.getMessage("mzdyVystupCsszOnzDruhCinnostiMalyRozsah", "Jedná-li se o zaměstnání malého rozsahu, nesmí být druhem pracovního poměru DPP.");
		}
		return null;
	}

	private String getMessageMissingPracPomField(String propertyName, Osoba osoba, PracPom pracPom) {
		String propertyTitle = getPracPomPropertyTitle(propertyName);
		return bl.getMessage("mzdyGeneraceZavOsobaNemaZadanoPoleNaPomeru",
				"Osoba %p nemá zadáno pole '%p' u pracovního poměru %p.",
				new Object[]{osoba, propertyTitle, pracPom});
	}

	private String getPracPomPropertyTitle(String propertyName) {
		return bl.getVoBL(58113).getPropertyTitle(propertyName);
	}

	public CsszOzuspoj createOzuspojData(Osoba osoba, PracPom pracPom, int typAkce) throws WSDaoException, LegislVystupyException {
		if (typAkce < 0) {
			// A negative type means the type is chosen here: cancellation (2) when 'Sleva do' is
			// filled, otherwise application (1).
			typAkce = pracPom.getSlevaSpFirmaDo() != null ? 2 : 1;
		}
		//Máme zajistit, aby CsszManip ID, což je rodné číslo (včetně případného lomítka), bylo v datové zprávě zadáno bez lomítka
		String rc = (String) WSUtils.defaultIfNull(osoba.getRodCis(), "");
		// Null becomes an empty string and every slash is removed, e.g. "123456/7890" becomes
		// "1234567890".
		rc = rc.replace("/", "").trim();
		
		if ((typAkce == 1 || typAkce == 3) && (pracPom.getSlevaSpFirmaOd() == null)) {
			//Pokud budou vyplněny informace o slevě a vyplní např. datum „Sleva do“, ale nevyplní Datum „Sleva od“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupSlevaSpFirmaOd", "U pracovního poměru musí být vyplněno pole 'Sleva od'.");
			throw new LegislVystupyException(msg);
		} else if (typAkce == 2 && (pracPom.getSlevaSpFirmaDo() == null)) {
			//zrušení slevy na sociální pojištění, musí být uvedeno datum konce slevy na SP
			//Pokud u pracovního poměru nevyplní datum „Sleva do“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupSlevaSpFirmaDo", "U pracovního poměru musí být vyplněno pole 'Sleva do'.");
			throw new LegislVystupyException(msg);
		}
		CsszOzuspoj ozuspoj = new CsszOzuspoj();
		ozuspoj.setDatumUplatneni(typAkce == 1 || typAkce == 3 ? pracPom.getSlevaSpFirmaOd() : null);
		ozuspoj.setDatumSkonceni(typAkce == 2 ? pracPom.getSlevaSpFirmaDo() : null);

		ozuspoj.setJmeno(osoba.getJmeno());
		ozuspoj.setPrijmeni(osoba.getPrijmeni());
		ozuspoj.setDatNar(osoba.getDatNaroz());
		ozuspoj.setRc(rc);

		// nastaveni OSSZ
		Calendar datumAkce = (Calendar) WSUtils.defaultIfNull(ozuspoj.getDatumUplatneni(), ozuspoj.getDatumSkonceni());
		Nastaveni nast = getNastaveni(datumAkce);

		if (nast.getMzdAdrSocPoj() == null) {
			// nastaveni sociálního pojištění nemá OSSZ
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOssz",
					"U sociálního pojištění není v nastavení firmy platném k %p zadána OSSZ.\n" +
							"OSSZ přidáte v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		} else if (nast.getMzdAdrSocPoj() != null && nast.getMzdAdrSocPoj().getKodPojistovny() == null) {
			// OSSZ nemá vyplněný kód při sestavě Zaměstnavatel - oznámení o zaměstnání
			// (Pokud chybí kód pojišťovny, zobrazí se chyba: U sociálního pojištění není v nastavení firmy zadán kód pro tisky pro OSSZ.)
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOsszKod",
					"U sociálního pojištění není v nastavení firmy platném k %p zadán kód pro tisky pro OSSZ.\n" +
							"Kód pro tisky přidáte editací záznamu OSSZ\n" +
							"uvedené v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		}
		ozuspoj.setKodOssz(nast.getMzdAdrSocPoj().getKodPojistovny());
		ozuspoj.setNazevOssz(nast.getMzdAdrSocPoj().getNazev());

		// kontrola bankovního spojení - musí být v záznamu OSSZ vyplněn bankovní účet
		//(Pokud chybí bankovní spojení, zobrazí se chyba: U sociálního pojištění není v nastavení firmy zadáno bankovní spojení.)
		BanSpoj spoj = null;
		for (BanSpoj banSpoj : nast.getMzdAdrSocPoj().getBankovniSpojeni()) {
			// The first account is kept until a primary one appears, and with several primary
			// accounts the last one wins. An empty list leaves spoj null, which fails below.
			if (banSpoj.isPrimarni() || spoj == null) {
				spoj = banSpoj;
			}
		}

		if (spoj == null) {
			String msg = bl.getMessage("mzdyVystupOzuspojNeniOsszBanSpoj",
					"U sociálního pojištění není v nastavení firmy platném k %p zadáno bankovní spojení pro OSSZ.\n" +
							"Bankovní spojení přidáte editací záznamu OSSZ\n" +
							"uvedené v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.",
					new Object[]{WSFormatUtil.formatToShortDate(datumAkce)});
			throw new LegislVystupyException(msg);
		}

		ozuspoj.setVarSymbol(spoj.getVarSym());

		ozuspoj.setZamestnavatel(nast.getNazFirmy());
		ozuspoj.setIc(nast.getIc());
		ozuspoj.setTypPodani(typAkce);

		UctoProject project = (UctoProject) bl.getProject();
		ozuspoj.setJmenoPrac(project.getUzivatel().getJmeno());
		ozuspoj.setPrijmeniPrac(project.getUzivatel().getPrijmeni());
		ozuspoj.setTelPrac(project.getUzivatel().getTel());
		ozuspoj.setEmailPrac(project.getUzivatel().getEmail());

		return ozuspoj;
	}

	private void validujDatumDuchoduOd(Osoba osoba) throws LegislVystupyException {
		Calendar duchodOd = osoba.getDuchodOd();
		if (duchodOd == null) {
			// Pokud u osoby vyplní „Druh důchodu“, ale nevyplní „Důchod od“, zobrazí se chyba.
			String msg = bl.getMessage("mzdyVystupCsszOsobaNemaDatumDuchoduOd",
					"Osoba %p má vyplněné pole Druh důchodu, ale nemá vyplněné pole Důchod od.", new Object[]{osoba});
			throw new LegislVystupyException(msg);
		}

		Calendar dnes = WSCalendarUtil.getActualCalendar();
		Calendar datNarozeni = osoba.getDatNaroz();
		// Both bounds are inclusive, so the date may equal the birth date or today. The birth date
		// must be set for this check.
		if (datNarozeni.after(duchodOd) || duchodOd.after(dnes)) {
			String msg = bl.getMessage("mzdyVystupCsszOsobaNemaValidniDatumDuchoduOd",
					"U osoby %p je chybně vyplněno pole Důchod od, datum musí být větší nebo rovno datu narození a zároveň menší nebo rovno datu vytváření výkazu.",
					new Object[]{osoba});
			throw new LegislVystupyException(msg);
		}
	}

	private Integer parseCiselnikValue(String ciselnikItem) {
		String itemSufix = StringUtils.substringAfter(ciselnikItem, ".");
		// Takes the digits after the first dot, e.g. "abc.kod3" gives 3. With no dot or no digits
		// the string is empty and Integer.valueOf throws NumberFormatException.
		return Integer.valueOf(StringUtils.getDigits(itemSufix));
	}

	/**
	 * Vrátí průnik dvou intervalů datumů
	 *
	 * @param datumy1 první interval (od, do)
	 * @param datumy2 druhý interval (od, do)
	 * @return průnik intervalů, null pokud je některý z intervalů null nebo se intervaly neprotínají
	 */
	public static Calendar[] prunikDatumu(Calendar[] datumy1, Calendar[] datumy2) {
		// A null bound counts as open, so the later start and the earlier end win. For example, [1
		// Mar, 31 May] with [1 Apr, null] gives [1 Apr, 31 May]. The result holds the same
		// Calendar instances as the inputs.
		if (datumy1 == null || datumy2 == null) {
			return null;
		}
		Calendar odD = null;
		Calendar doD = null;
		if (datumy1[0] != null || datumy2[0] != null) {
			if (datumy1[0] == null) {
				odD = datumy2[0];
			} else if (datumy2[0] == null) {
				odD = datumy1[0];
			} else {
				odD = datumy1[0].before(datumy2[0]) ? datumy2[0] : datumy1[0];
			}
		}
		if (datumy1[1] != null || datumy2[1] != null) {
			if (datumy1[1] == null) {
				doD = datumy2[1];
			} else if (datumy2[1] == null) {
				doD = datumy1[1];
			} else {
				doD = datumy1[1].before(datumy2[1]) ? datumy1[1] : datumy2[1];
			}
		}
		if (odD != null && doD != null && odD.after(doD)) {
			LOG.debug("odD {}, doD {}", WSFormatUtil.formatToDateTimeInSecondsTz(odD), WSFormatUtil.formatToDateTimeInSecondsTz(doD));
			return null;
		}

		return new Calendar[] { odD, doD };
	}

	// počet dnů v intervalu včetně krajních dnů (podle dne v roce), 0 pokud interval není úplný
	public static int rozdilDnu(Calendar[] datumy) {
		if (datumy != null && datumy[0] != null && datumy[1] != null) {
			// Works on day-of-year numbers, so both ends must lie in the same calendar year;
			// callers clip intervals to the year with prunikDatumu first. Example: 1 March to 31
			// March 2023 gives 90 - 60 + 1 = 31.
			return datumy[1].get(Calendar.DAY_OF_YEAR) - datumy[0].get(Calendar.DAY_OF_YEAR) + 1;
		}
		return 0;
	}

	public CsszEldp createEldpData(Osoba osoba, PracPom pracPom, int rok, String typEldp, Calendar opravaEldpZeDne, PracPom prvniPom)
			throws WSDaoLocalizedException, WSBusinessException {
		CsszEldp eldp = new CsszEldp();
		Nastaveni nast = getNastaveni();
		Integer idPrvnihoPomu = (prvniPom == null) ? null : prvniPom.getId();
		Adresar ossz = nast.getMzdAdrSocPoj();
		if (ossz == null || ossz.getBankovniSpojeni().isEmpty()) {
			// nastaveni sociálního pojištění nemá OSSZ nebo její bankovní spojení
			String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2", "Není zadáno bankovní spojení pro sociální pojištění. "
					+ "Bankovní spojení přidáte editací záznamu OSSZ \n"
					+ "uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new WSBusinessException(msg);
		}
		// The whole calendar year is used to clip employment and absence intervals; month 11 is
		// December.
		Calendar[] rokDat = new Calendar[] {new GregorianCalendar(rok, 0, 1), new GregorianCalendar(rok, 11, 31)};
		int vymerZakl = getVymerZakl(pracPom, rok, idPrvnihoPomu, null);
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(58106);
		// čerpání z nemocenské
		WSFilters.WSFilter filterNep = getFilterNepritomnost(pracPom.getPracPomHlav(), nepritBL, rokDat[0], rokDat[1]);
		WSQuery nepritQuery = WSQuery.createInstance(Nepritomnost.class);
		nepritQuery.add(filterNep).
				createQuery("cisMzdSloz").
				add(WSFilters.or(
						WSFilters.in("skupSlozkyK", new String[] {"skupinaSlozky.nepritNemoc", "skupinaSlozky.nepritKaran"}),
						WSFilters.in("uuid", new String[] {"OCR", "OTCOVSKA_DOVOLENA", "DLOUHODOBE_OSETROVNE"})
				)
				);
		List<Nepritomnost> nemoci = nepritBL.readViewRS(nepritQuery);

		List<Nepritomnost> neplacene = getNeplaceneNepritomnostiEldp(pracPom.getPracPomHlav(), rokDat[0], rokDat[1]);

		// Indexes 0 to 11 are months and index 12 is the whole-year flag, which is passed on to
		// the ELDP item.
		boolean[] bezPojisteni = new boolean[13];
		boolean bezPojCelyRok = true;
		for (int mesic = 0; mesic <= 11; mesic++) {
			boolean bezPojM = isBezPojM(osoba, rok, mesic, neplacene);
			bezPojCelyRok = bezPojCelyRok && bezPojM;
			bezPojisteni[mesic] = bezPojM;
		}
		bezPojisteni[12] = bezPojCelyRok;
		if (bezPojCelyRok) {
			for (int m = 0; m <= 11; m++) {
				// reset bezPojisteni pro mesice pokud je bezPojCelyRok, protoze se pak měsíce nevypisuji
				// a tedy lze smazat
				bezPojisteni[m] = false;
			}
		}

		eldp.setOpravaEldpZeDne(opravaEldpZeDne);
		eldp.setRok(rok);
		eldp.setTypEldp(typEldp);

		eldp.setKodOssz(ossz.getKodPojistovny());
		eldp.setNazevOssz(getNazevOssz(ossz));

		eldp.setOsoba(osoba);
		eldp.setStat(osoba.getStat() != null ? osoba.getStat() : nast.getStatLegislativa());
		// A person with no state set is treated as domestic.
		eldp.setZahranicniAdresa(osoba.getStat() != null && !osoba.getStat().equals(nast.getStatLegislativa()));
		String naz = nast.getNazFirmy();
		if (nast.getMesto() != null && !nast.getMesto().isEmpty()) {
			naz += ", " + nast.getMesto();
		}
		eldp.setFirma(naz);
		eldp.setIco(nast.getIc());
		BanSpoj socSpoj = LegislVystupyHelper.getPrimBanSpoj(ossz.getBankovniSpojeni());
		List<String> errors = new ArrayList<>();
		String vs = (socSpoj != null) ? socSpoj.getVarSym() : "";
		eldp.setVs((vs != null) ? vs : "");
		// A missing primary account or variable symbol leaves an empty string, which fails this
		// length check.
		if (eldp.getVs().length() != 8 && eldp.getVs().length() != 10) {
			errors.add(bl.getMessage("csszVsNevalidniDelka", "Variabilní symbol musí mít délku 8 nebo 10 znaků."));
		}
		eldp.setVydelCinnostOd(pracPom.getSkutecnyNastup());
		eldp.setVystaveno(WSCalendarUtil.getActualCalendar());

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);
		// Copied into a LinkedHashMap so that messages can be added and the relations keep their
		// order in the final message.
		Map<PracPom, List<String>> errorsPp = new LinkedHashMap<>(validateForEldp(pracPom, pracPomBL));

		Calendar[] pracDat = LegislVystupyHelper.prunikDatumu(rokDat,
				new Calendar[]{pracPom.getSkutecnyNastup(), pracPom.getKonecPomeru()});

		CsszEldp.CsszEldpPolozka eldpPol = new CsszEldp.CsszEldpPolozka();
		eldpPol.setKodPracPom(pracPom.getKodELDP());
		eldpPol.setMalyRozsah(pracPom.isMalyRozsah());
		eldpPol.setOdData(pracDat != null ? pracDat[0] : null);
		eldpPol.setDoData(pracDat != null ? pracDat[1] : null);

		// This is zero when the employment does not touch the year, since pracDat is then null;
		// each month subtraction below then also yields zero.
		int dnyZapoc = LegislVystupyHelper.rozdilDnu(pracDat);
		// odečti dny bez pojištění
		for (int mesic = 0; mesic <= 11; mesic++) {
			// Index 12 marks the whole year as uninsured. Because the month flags are cleared in
			// that case, checking it here still subtracts every month.
			if (bezPojisteni[mesic] || bezPojisteni[12]) {
				Calendar mesicOd = new GregorianCalendar(rok, mesic, 1);
				Calendar mesicDo = WSCalendarUtil.getEndOfThisMonth(mesicOd);
				dnyZapoc -= LegislVystupyHelper.rozdilDnu(
						LegislVystupyHelper.prunikDatumu(pracDat, new Calendar[]{mesicOd, mesicDo}));
			}
		}
		// The reported count never goes below zero.
		if (dnyZapoc < 0) {
			dnyZapoc = 0;
		}
		eldpPol.setDnyZapoctene(dnyZapoc);
		eldpPol.setBezPojisteni(bezPojisteni);
		// pracDat is null when the employment lies wholly outside the year, so sickness found in
		// that year cannot belong to it.
		if (pracDat == null && !nemoci.isEmpty()) {
			String msg = bl.getMessage(
					"mzdyNeukoncenaNepritomnost",
					"Zaměstnanec má neukončenou nepřítomnost, ale jeho pracovní poměr již skončil.");
			WSUtils.addToMapListByKey(errorsPp, pracPom, msg);
		}
		// vyloučené doby - nemocenské dny a dny mateřské
		int vylouc = 0;
		for (Nepritomnost neprit : nemoci) {
			vylouc += LegislVystupyHelper.upravVyloucDoby(neprit, pracPom,
					LegislVystupyHelper.rozdilDnu(LegislVystupyHelper.prunikDatumu(pracDat,
							new Calendar[]{neprit.getPlatiOd(), neprit.getPlatiDo()})), null, null);
		}
		vylouc += getVylouceneDnyMaterskeEldp(filterNep, osoba.getOsobaHlav(), pracDat);
		eldpPol.setVylouceneDoby(vylouc);
		eldpPol.setVymerZaklad(vymerZakl);
		eldp.add(eldpPol);

		if (!errorsPp.isEmpty()) {
			List<String> pracPomerChyby = errorsPp.entrySet().stream().map(e -> {
				PracPom pp = e.getKey();
				return bl.getMessage(
						"osobaPracPomerChyby",
						"Osoba %p - pracovní poměr %p obsahuje nedostatky, které brání podání výkazu:", new Object[] {pp.getOsoba(), pp}) +
						"\n" + WSStringUtils.join(e.getValue(), "\n");
			}).collect(Collectors.toList());
			errors.addAll(pracPomerChyby);
		}
		if (!errors.isEmpty()) {
			// All collected messages are thrown together as one exception, so every problem is
			// reported at once.
			throw new WSBusinessException(String.join("", errors));
		}
		return eldp;
	}

	public List<Nepritomnost> getNeplaceneNepritomnostiEldp(PracPomHlav pracPomHlav, Calendar zacObdobi, Calendar konecObdobi) throws WSDaoException {
		NepritomnostBLImpl nepritBL = (NepritomnostBLImpl) bl.getVoBL(58106);
		WSQuery nepritQuery = WSQuery.createInstance(Nepritomnost.class);
		nepritQuery.add(
				getFilterNepritomnost(pracPomHlav, nepritBL, zacObdobi, konecObdobi)).
				createQuery("cisMzdSloz").
				add(WSFilters.and(
						WSFilters.eq("skupSlozkyK", "skupinaSlozky.nepritNeplac"),
						WSFilters.notIn("uuid", new String[] {"OCR", "DLOUHODOBE_OSETROVNE"})
				)
				);
		return nepritBL.readViewRS(nepritQuery);
	}

}
