package cz.talretro.service.mzdy.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.impl.UcetniVystupyHelper;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.mzdy.AktualMzdy;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaHlav;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszOznameniONastupu;
import cz.talretro.vo.reports.CsszPrehledPojistne;
import cz.talretro.vo.reports.CsszPrehledPojistneOsoba;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.apache.commons.lang3.StringUtils;

public class LegislVystupyHelper {

	// druhy cinnosti, u kterych neni oznameni o nastupu povinne
	private static final Set<String> CSSZ_OZN_BEZ_DOVODU_UKONCENI;

	static {
		CSSZ_OZN_BEZ_DOVODU_UKONCENI = Collections.unmodifiableSet(new HashSet<>(Arrays.asList("M", "N", "O", "P", "Q", "R", "S")));
	}


	private WSValueObjectBL bl;

	public static class LegislVystupyException extends WSBusinessException {
		private List<LegisVystupyValidationIssue> validationIssues;

		public LegislVystupyException(String errMsg) {
			super(errMsg);
		}

		/**
		 * With the one-argument constructor, getValidationIssues returns null.
		 */
		public LegislVystupyException(String errMsg, List<LegisVystupyValidationIssue> validationIssues) {
			super(errMsg);
			this.validationIssues = validationIssues;
		}

		public static LegislVystupyException makeLegislVystupyException(List<LegisVystupyValidationIssue> validationIssues) {
			// Only non-null messages are joined, each followed by a newline. Issues with no
			// message stay in the list but not in the text.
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

	/**
	 * Vraci (zapouzdruje) celkove hodnoty CssszPrehledPojistne
	 * @param aktMzdy aktualni mzdy pro zadany rok a mesic
	 * @param rok pro zjisteni CSSZ pravidel
	 */
	@SuppressWarnings("unchecked")
	public CsszPrehledPojistne createPrehledPojistneData(List<AktualMzdy> aktMzdy, int rok, int mesic) throws WSDaoLocalizedException,
			WSBusinessException {

		Nastaveni nast = getNastaveni(rok, mesic);
		// This guard must come before 121 to 123, which dereference the address.
		if (nast.getMzdAdrSocPoj() == null) {
			String msg = bl.getMessage("mzdyVystupNeniAdrSocPoj2",
					"Není zadáno bankovní spojení pro sociální pojištění. Bankovní spojení přidáte editací záznamu OSSZ \n" +
							"uvedeného v Nastavení -> Moduly -> Zaměstnanci -> Pojištění -> Adresa a bankovní spojení.");
			throw new WSBusinessException(msg);
		}

		List<Object[]> pracPomsSlevaSp;
		// From 2023 on, the report is refused when a listed contract has the company discount
		// switched off. The message names all such persons, separated by ",\n".
		if (rok >= 2023) {
			PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);
			pracPomsSlevaSp = pracPomBL.getPracPomSlevaSpFirma(rok, mesic);

			String seznamOsob = "";
			for (Object[] slevy : pracPomsSlevaSp) {
				PracPom pp = (PracPom) slevy[0];
				if (!pp.isSlevaSPFirma()) {
					if (!seznamOsob.isEmpty()) {
						seznamOsob += ",\n";
					}
					seznamOsob += pp.getOsoba();
				}
			}
			if (!seznamOsob.isEmpty()) {
				String msg = bl.getMessage("mzdyVystupSlevaSpPriVypnuti",
						"Přestože mají následující osoby u svých pracovních poměrů vypnutou slevu SP za firmu,\n" +
								"byla jim vypočtena. Jedná se o pracovní poměry těchto osob:\n%p", new Object[]{seznamOsob});
				throw new WSBusinessException(msg);
			}
		} else {
			pracPomsSlevaSp = null;
		}
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(58117);
		
		CsszPrehledPojistne prehled = new CsszPrehledPojistne(rok, mesic);
		prehled.setKodOssz(nast.getMzdAdrSocPoj().getKodPojistovny());
		prehled.setNazevOssz(nast.getMzdAdrSocPoj().getMesto());
		BanSpoj socSpoj = getPrimBanSpoj(nast.getMzdAdrSocPoj().getBankovniSpojeni());
		// Without a primary bank connection the variable symbol is left empty.
		prehled.setFirmaVs(socSpoj != null ? socSpoj.getVarSym() : "");
		prehled.setFirmaIco(nast.getIc());
		prehled.setFirmaNazev(nast.getNazFirmy());
		prehled.setFirmaUlice(nast.getUliceNazev());
		prehled.setFirmaCisloDomu(nast.getCisloPopisAOrient());
		prehled.setFirmaObec(nast.getMesto());
		prehled.setFirmaPsc(nast.getPsc());
		// If no state is set, the legislative state code is used.
		prehled.setFirmaStat(nast.getStat() != null ? nast.getStat().getKod() : nast.getStatLegislativyCode());


		int zamest = 0;
		for (AktualMzdy aktMzda : aktMzdy) {
			// Only wages with socPojCelkSpada above zero count as employees.
			if (aktMzda.getSocPojCelkSpada() > 0) {
				zamest++;
			}
		}
		prehled.setZamestnancu(zamest);

		List<AktualMzdy> aktMzdyDuchSpor = new ArrayList<>();
		List<AktualMzdy> aktMzdyDuchNespor = new ArrayList<>();
		for (AktualMzdy aktMzda : aktMzdy) {
			// Each wage goes into exactly one list, so zspDs + zspDns equals zsp.
			if (aktMzda.getOsoba().isUcastnikDuchSpor()) {
				aktMzdyDuchSpor.add(aktMzda);
			} else {
				aktMzdyDuchNespor.add(aktMzda);
			}
		}

		int zsp = getSumaSloupceInt(aktMzdy, "socPojZakl");
		int cspp = getSumaSloupceInt(aktMzdy, "socPojPrac");
		int csp = getSumaSloupceInt(aktMzdy, "socPojCelk");
		int cspSniz = getSumaSloupceInt(aktMzdy, "socPojCelkSniz");
		int cspf = getSumaSloupceInt(aktMzdy, "socPojFirma");
		int cspfSniz = getSumaSloupceInt(aktMzdy, "socPojFirmaSniz");
		int spFSnizZap = getSumaSloupceInt(aktMzdy, "socPojFirmaSnizZap");
		int spFSnizZakl = getSumaSloupceInt(aktMzdy, "socPojZaklSniz");
		int zspDp = getSumaSloupceInt(aktMzdy, "socPojZaklDp");
		// Only the pension savings premium is summed with rounding up.
		int cspDp = getSumaSloupceIntRoundUp(aktMzdy, "socPojCelkDp");
		int zspDs = getSumaSloupceInt(aktMzdyDuchSpor, "socPojZakl");
		int cspDs = getSumaSloupceInt(aktMzdyDuchSpor, "socPojPrac");
		int zspDns = getSumaSloupceInt(aktMzdyDuchNespor, "socPojZakl");
		int cspDns = getSumaSloupceInt(aktMzdyDuchNespor, "socPojPrac");
		int ssp = getSumaSloupceInt(aktMzdy, "socPojSleva");
		int sspCount = getVyskytuSloupcu(aktMzdy, "socPojSleva");
		int nmpn = getSumaSloupceInt(aktMzdy, "nahradaNeschop");
		int rmpn = getSumaSloupceInt(aktMzdy, "refundNeschop");
		int prispIzolacka = getSumaSloupceInt(aktMzdy, "prispIzolacka");

		Object[] slevaSpDuchodci = mzdSlozBL.getSumSlevaSpDuchodci(rok, mesic);
		// A null sum from the query is taken as 0.
		prehled.setVymZakladSlevaSpZamestnanci(slevaSpDuchodci[0] == null ? 0 : ((Number) slevaSpDuchodci[0]).intValue());
		prehled.setSlevaSpZamestnanci(slevaSpDuchodci[1] == null ? 0 : ((Number) slevaSpDuchodci[1]).intValue());

		prehled.setPocetZamestnancuSlevaSpZamestnanci(mzdSlozBL.getPocetOsobSlevaSpDuchodci(rok, mesic));

		prehled.setSpFirmaSnizZap(spFSnizZap > 0 ? true : false);
		prehled.setSpFirmaZaklSniz(spFSnizZakl);

		prehled.setUhrnVymerovacichZakladu(zsp);
		prehled.setUhrnPojistnehoZamestnance(cspp + prehled.getSlevaSpZamestnanci());
		// The pension savings part (cspDp) is left out of the total here and reported on its own
		// at 185. For example, csp 10000 and cspDp 300 give 9700.
		prehled.setUhrnPojistneho(csp - cspDp);
		prehled.setUhrnVymerovacichZakladuDuchodove(zspDp);
		prehled.setUhrnPojistnehoDuchodove(cspDp);
		prehled.setUhrnVymerovacichZakladuDuchSpor(zspDs);
		prehled.setUhrnPojistnehoDuchSpor(cspDs);
		prehled.setUhrnVymerovacichZakladuDuchNespor(zspDns);
		prehled.setUhrnPojistnehoDuchNespor(cspDns);

		// za 6. az 8. mesic 2020 se vykazuje snizene pojistne
		if (rok == 2020 && mesic >= 6 && mesic <= 8) {
			// For June to August 2020 the reduced sums are reported instead of the full ones.
			prehled.setPojistneFirmaCelkem(cspfSniz);
			prehled.setPojistneCelkem(cspSniz);
		} else {
			prehled.setPojistneFirmaCelkem(cspf);
			// The employee discount is added back to the total premium, as it is to the employee
			// premium at 182. For example, csp 9000 and a discount of 500 give 9500.
			prehled.setPojistneCelkem(csp + prehled.getSlevaSpZamestnanci()); // pridat slevu na CELK pojistne!
		}

		prehled.setSlevyPocetZamestnancu(sspCount);
		prehled.setSlevyVyse(ssp);
		prehled.setRozdilPojistneSlevy(csp - ssp);
		prehled.setUhrnZuctovanychNahrad(nmpn);
		prehled.setPolovinaZuctovanychNahrad(rmpn);
		prehled.setRozdilPojistneSlevyDavky(csp - ssp - rmpn);

		WSValueObjectBLImpl banUcetBL = (WSValueObjectBLImpl) bl.getVoBL(13020);
		try {
			Bsp banUcet = (Bsp) banUcetBL.findFirstTO(WSFilters.eq("bucPrimarni", true));
			// The account is set only when a primary account with a bank code exists. Otherwise it
			// stays unset.
			if (banUcet != null && banUcet.getSmerKod() != null) {
				prehled.setBankaCisloUctu(banUcet.getBuc() + "/" + banUcet.getSmerKod().getKod());
			}
		} catch (WSDaoException ex) {
			String errMsg = banUcetBL.getMessage("doklIntChybaNacitaniBankUctu",
					"Při načítaní bankovních účtů došlo k chybě.");
			// A DAO failure is rethrown with a localized message that keeps the cause.
			throw new WSDaoLocalizedException(errMsg, ex);
		}

		UctoProject projekt = (UctoProject) bl.getProject();
		prehled.setOprPracJmeno(projekt.getUzivatel().getJmeno());
		prehled.setOprPracPrijmeni(projekt.getUzivatel().getPrijmeni());
		prehled.setOprPracTelefon(UcetniVystupyHelper.getTelUzivatel(projekt.getUzivatel(), nast));
        prehled.setOprPracEmail(projekt.getUzivatel().getEmail());

		prehled.setDatumVyplneni(WSCalendarUtil.getActualCalendar());

		int kodSazby = nast.isMzdRefundNahrNemoc() ? 2 : 1;
		prehled.setKodSazby(kodSazby);

		// When refunds are off (kodSazby 1), the wage compensation amounts are reported as zero,
		// except in 2010. The value set at 205 was already computed from rmpn and is not changed
		// here.
		if (rok != 2010 && kodSazby == 1) {
			prehled.setUhrnZuctovanychNahrad(0);
			prehled.setPolovinaZuctovanychNahrad(0);
		}

		prehled.setPrispIzolacka(prispIzolacka);
		prehled.setPocetZamestnancuIzolacka(mzdSlozBL.getPocetOsobPrispIzolacka(rok, mesic));

		// This copies the company total set at 193 or 196, so it must stay after that branch.
		prehled.setPojistneFirmaBezni(prehled.getPojistneFirmaCelkem()); // zatim z CELKEM
		prehled.setUhrnVymerovacichZakladuZachr(0);
		prehled.setPojistneZamestnavateleZachranari(0);
		// This reads the value set at 182, so that line must come first.
		prehled.setPojZamestnanecCelkem(prehled.getUhrnPojistnehoZamestnance());
		prehled.setUhrnVymerovacichZakladuRizikovi(0);
		prehled.setPojistneZamestnavateleRizikovi(0);
		prehled.setVymZakladSlevaSpFirma(mzdSlozBL.getSumZklSlevaSpFirma(rok, mesic));
		prehled.setSlevaSpFirma(mzdSlozBL.vypoctiSlevaSpFirma(rok, mesic));
		prehled.setPocetZamestnancuSlevaSpFirma(mzdSlozBL.getPocetOsobSpFirma(rok, mesic));

		if (rok >= 2023) {
			OsobaHlavBLImpl osobaHlavBL = (OsobaHlavBLImpl) bl.getVoBL(58101);
			// mesic is 1-based but the calendar month is 0-based. Person data is looked up as
			// valid at the end of that month.
			Calendar cal = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic - 1, 1));
			List<CsszPrehledPojistneOsoba> osoby = new ArrayList<>();
			// This loop only runs for 2023 and later, the same condition under which
			// pracPomsSlevaSp was filled at 97. For earlier years that list stays null, so both
			// checks must use the same year rule.
			for (Object[] slevy : pracPomsSlevaSp) {
				PracPom pp = (PracPom) slevy[0];
				MzdSloz sloz = (MzdSloz) slevy[1];
				CsszPrehledPojistneOsoba o = new CsszPrehledPojistneOsoba();
				OsobaHlav osobaHlav = pp.getOsoba();
				Osoba os = osobaHlavBL.findNastaveni(osobaHlav, cal);
				o.setJmeno(os.getJmeno());
				o.setPrijmeni(os.getPrijmeni());
				o.setDatNar(os.getDatNaroz());
				o.setDatNarShortStr(WSFormatUtil.formatToShortDate(os.getDatNaroz()));
				// A null birth number becomes an empty string, then slashes and surrounding spaces
				// are removed.
				String rc = (String) WSUtils.defaultIfNull(os.getRodCis(), "");
				rc = rc.replace("/", "").trim();
				o.setRc(rc);
				o.setRozsahDoby(pp.getUvazHodTydne());
				// Keeps the text after the first "."; for example, "A.B" gives "B". If there is no
				// dot, the result is empty.
				o.setDuvodSlevy(StringUtils.substringAfter(pp.getDuvodSlevaSPFirmaK(), "."));
				// The base is rounded to whole units before it is cast to int.
				o.setVymZaklad((int) WSMath.round(sloz.getZaklMzd(), 0));
				osoby.add(o);
			}
			prehled.setZamestnanciSlevaSpFirma(osoby);
		}

		return prehled;
	}

	/** Vraci kod odpovidajici druhu cinnosti zamestnance v Cssz formatu
	 */
	public String getDruhCinnostiCssz(PracPom pracPom) throws LegislVystupyException, WSDaoLocalizedException {
		// Passes a null issue list to the two-argument overload.
		return getDruhCinnostiCssz(pracPom, null);
	}

	/** Vraci kod odpovidajici druhu cinnosti zamestnance v Cssz formatu
	 * @param pracPom z nehoz se kod atributu kodCsszPP predava
	 * @param validationIssues do kterych se tato validace vlozi
	 */
	public String getDruhCinnostiCssz(PracPom pracPom, List<LegisVystupyValidationIssue> validationIssues) throws
	LegislVystupyException, WSDaoLocalizedException {

		PracPomBLImpl pracPomBL = (PracPomBLImpl) bl.getVoBL(58113);
		pracPomBL.validujKodCsszPP(pracPom, true, true, true, validationIssues);

		return StringUtils.trim(pracPom.getKodCsszPP());
	}

	/**
	 * @return true pokud ma byt povinne odesilane oznamenni, pokud ne, false
	 */
	private boolean isCsszOznNastupDruhCinnostiPovinny(OsobaHlav osoba, PracPom pracPom) throws LegislVystupyException, WSDaoLocalizedException {
		String druhCinnosti = getDruhCinnostiCssz(pracPom);
		// Codes in this set make the notice optional. A null code is not in the set, so the notice
		// counts as mandatory.
		if (CSSZ_OZN_BEZ_DOVODU_UKONCENI.contains(druhCinnosti)) {
            return false;
        }
		return true;
	}

	/**
	 * Upravi postu - odstrani mezery a zkrati ji na nejvyse 5 znaku
	 * @return upravene PSC
	 */
	public String upravPostuCssz(String posta) {
		// Blank input is returned unchanged. For example, "110 00" becomes "11000", and longer
		// values are cut to 5 characters.
		if (!WSValidationUtil.isBlank(posta)) {
			posta = posta.replace(" ", "");
			posta = posta.substring(0, Math.min(posta.length(), 5));
		}
		return posta;
	}

	public CsszOznameniONastupu createOznameniData(Osoba osoba, PracPom pracPom, int typAkce, List<LegisVystupyValidationIssue> validationIssues) throws WSDaoException,
			LegislVystupyException {

		return createOznameniData(osoba, pracPom, typAkce, 1, validationIssues);
	}

}
