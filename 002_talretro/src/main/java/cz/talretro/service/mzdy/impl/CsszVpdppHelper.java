/*
 * Builds one VPDPP report form for every employment relationship in a map of persons to their
 * relationships, for a single month and action type, and checks each one. Employer and OSSZ data
 * come from the settings valid on the first day of that month and are copied into every form.
 * Person and relationship data are copied next, then the social insurance base is looked up. Each
 * form is validated as it is built; all messages are gathered, and one exception carrying every
 * message is thrown after the loop instead of returning the list. validateZamestnavatel separately
 * checks the variable symbol of the OSSZ bank connection, and every lookup goes through the shared
 * bl object.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.MzdyFormConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.MzdSloz;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.PracPom;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.reports.CsszFormularVpdpp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Helper pro sestaveni a validaci vykazu VPDPP pro CSSZ.
 */
public class CsszVpdppHelper {

	/**
	 * Required length of the OSSZ variable symbol after trimming; for example "12345" has length 5
	 * and is rejected by validateZamestnavatel.
	 */
	public static final int VAR_SYM_DELKA = 10;

	/**
	 * Source of the business-object services, settings, project and localized messages used by
	 * every method here.
	 */
	private final WSValueObjectBL bl;

	public CsszVpdppHelper(WSValueObjectBL bl) {
		this.bl = bl;
	}

	/**
	 * Sestaveni formulare VPDPP.
	 */
	public List<CsszFormularVpdpp> loadCsszVpdpp(Map<Osoba, List<PracPom>> osobyPomy, int mesic, int rok, int typAkce) throws WSDaoException, LegislVystupyHelper.LegislVystupyException {
		// The returned services are cast to their concrete implementations because findSlozka,
		// findByUuid and isMzdaVypoctena are called on those types.
		MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
		CisMzdSlozBLImpl cisMzdSlozBL = (CisMzdSlozBLImpl) bl.getVoBL(MzdyFormConstants.CIS_MZD_SLOZ_ID);

		// Component definition whose stored base value becomes the reported income of each
		// relationship.
		CisMzdSloz socPojZaklCisMzdSloz = cisMzdSlozBL.findByUuid("ZAKL.SOC.POJ.1_PP_CELKOVY");

		// Settings are resolved for the first day of the reported month, so employer name, IČ and
		// OSSZ data match that period.
		Nastaveni nastaveni = ((UctoProject) bl.getProject()).getNastaveni(new GregorianCalendar(rok, mesic - 1, 1), bl.getSessionManager());
		Adresar ossz = nastaveni.getMzdAdrSocPoj();
		String zamestnavatelNazev = nastaveni.getNazFirmy();
		// The variable symbol is taken from the primary bank connection of the OSSZ address
		// without a length check here; validateZamestnavatel performs that check.
		String vs = LegislVystupyHelper.getPrimBanSpoj(ossz.getBankovniSpojeni()).getVarSym();
		String ico = nastaveni.getIc();
		String kodOssz = ossz.getKodPojistovny();

		Calendar zacMesice = new GregorianCalendar(rok, mesic - 1, 1);
		Calendar konecMesice = WSCalendarUtil.getEndOfThisMonth(zacMesice);
		List<CsszFormularVpdpp> formularVpdppList = new ArrayList<>();
		// Sequence number shared across all persons: it starts at 1 and grows by one per
		// relationship, so two persons with two relationships each get 1 to 4 in map iteration
		// order.
		int cnt = 1;

		// Errors for all relationships accumulate here so that a single exception can report every
		// problem at once.
		StringBuilder errMsg = new StringBuilder();
		for (Osoba osoba : osobyPomy.keySet()) {
			List<PracPom> pomy = osobyPomy.get(osoba);
			for (PracPom p : pomy) {
				CsszFormularVpdpp formular = new CsszFormularVpdpp();
				formular.setVs(vs);
				formular.setIco(ico);
				formular.setZamestnavatelNazev(zamestnavatelNazev);
				formular.setPoradoveCislo(cnt);
				formular.setObdobiMesic(mesic);
				formular.setObdobiRok(rok);
				formular.setKodOssz(kodOssz);
				formular.setTypAkce(typAkce);

				formular.setJmeno(osoba.getJmeno());
				formular.setPrijmeni(osoba.getPrijmeni());
				formular.setOsbCis(osoba.getOsbCis());
				String rc = WSUtils.defaultIfNull(osoba.getRodCis(),"");
				// Slashes and surrounding spaces are removed, so "123456/7890" becomes
				// "1234567890"; a null birth number becomes an empty string.
				rc = rc.replace("/", "").trim();
				formular.setRodneCislo(rc);
				formular.setDatumNarozeni(osoba.getDatNaroz());
				formular.setMistoNarozeni(osoba.getMistoNaroz());
				String pohl = null;
				if (osoba.getPohlaviK() != null) {
					// Only the code "pohlavi.muz" maps to "M"; any other non-null code maps to
					// "Z", and a missing code stays null.
					pohl = "pohlavi.muz".equals(osoba.getPohlaviK()) ? "M" : "Z";
				}
				formular.setPohlavi(pohl);
				formular.setRodnePrijmeni(osoba.getPrijmeniRod());
				formular.setKodZdravotniPojistovny(OsobaBLImpl.getKodPojistovny(osoba));
				formular.setStatniObcanstvi(osoba.getStatObcan() == null ? null : osoba.getStatObcan().getKod());

				formular.setZamestnaniOd(p.getSkutecnyNastup());
				formular.setZamestnaniDo(p.getKonecPomeru());
				formular.setKodDpp(p.getKodCsszPP());

				// The base is looked up on the relationship returned by getPracPomHlav, not
				// necessarily on p itself.
				MzdSloz spZakladSloz = mzdSlozBL.findSlozka(rok, mesic, p.getPracPomHlav(), socPojZaklCisMzdSloz);
				// A missing component counts as zero income, which also makes the income-after-end
				// flag false.
				Double spZaklad = spZakladSloz == null ? 0.0 : spZakladSloz.getZaklMzd();

				formular.setPrijmyZuctovane(spZaklad);
				formular.setPrijmyPoSkonceni(isPrijmyPoSkonceni(zacMesice, p.getKonecPomeru(), spZaklad));

				// validate returns an empty string when nothing is wrong, so appending it leaves
				// errMsg unchanged.
				errMsg.append(validate(osoba, p, typAkce, zacMesice, konecMesice, formular.getPrijmyPoSkonceni()));

				cnt++;
				formularVpdppList.add(formular);
			}
		}
		// The forms are built first and only then discarded if any relationship failed; callers
		// get either every form or none.
		if (StringUtils.isNotEmpty(errMsg.toString())) {
			throw new LegislVystupyHelper.LegislVystupyException(errMsg.toString());
		}
		return formularVpdppList;
	}

	/**
	 * Returns false when there is no end of employment or when the calendar helper's comparison of
	 * the period start with that end date holds; otherwise the flag is true exactly when the base
	 * is non-zero.
	 */
	private boolean isPrijmyPoSkonceni(Calendar calZacMesice, Calendar calKoncePomeru, Double spZaklad) {
		if (calKoncePomeru == null || WSCalendarUtil.isAfterOrSameDay(calZacMesice, calKoncePomeru)) {
			return false;
		}
		return spZaklad != 0;
	}

	private String validate(Osoba osoba, PracPom pracPom, int typAkce, Calendar calZac, Calendar calKonecObdobi, boolean prijemPoSkonceni) throws WSDaoException {
		String errMsg = "";

		List<String> pracPomErrList = new ArrayList<>();

		// Flags one fixed year and month; inside that month the health insurer code check below
		// also applies to action types 1 and 3.
		boolean isJuly2024 = calZac.get(Calendar.YEAR) == 2024 && calZac.get(Calendar.MONTH) == Calendar.JULY;

		/* Mzda neni vypocytena */
		if (typAkce != 5) {
			MzdSlozBLImpl mzdSlozBL = (MzdSlozBLImpl) bl.getVoBL(UctoFormConstants.PER_MZD_SLOZ_ID);
			// Calendar months are zero-based, so one is added before asking whether the wage is
			// computed for that month.
			if (!mzdSlozBL.isMzdaVypoctena(pracPom.getPracPomHlav(), calZac.get(Calendar.YEAR), calZac.get(Calendar.MONTH) + 1)) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniVypoctenaMzda", "Není vypočtená mzda.");
			}
		}

		/* Jmeno neni vyplneno */
		if (StringUtils.isBlank(osoba.getJmeno())) {
			pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniJmeno", "Jméno musí být vyplněno.");
		}
		/* Prijmeni neni vyplnene */
		if (StringUtils.isBlank(osoba.getPrijmeni())) {
			pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniPrijmeni", "Příjmení musí být vyplněno.");
		}
		/* Statni obcanstvi neni zadano */
		boolean jeCech = osoba.getStatObcan() == null || "CZ".equals(osoba.getStatObcan().getKod());
		if (typAkce == 2) {
			if (osoba.getStatObcan() == null) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniStatObcan", "Státní občanství musí být vyplněno.");
			} else if (!"CZ".equals(osoba.getStatObcan().getKod())) { // mame cizince
				// A foreigner with a birth number skips the four checks below; without one, birth
				// date, place, gender and birth surname are all required.
				if (StringUtils.isBlank(osoba.getRodCis())) { //osoba nema vyplneno rodne cislo
					if (osoba.getDatNaroz() == null) {
						pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniDatNar", "Datum narození musí být vyplněno nebo vyplňte rodné číslo (EČP).");
					}
					if (StringUtils.isBlank(osoba.getMistoNaroz())) {
						pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniMistoNar", "Místo narození musí být vyplněno nebo vyplňte rodné číslo (EČP).");
					}
					if (StringUtils.isBlank(osoba.getPohlaviK())) {
						pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniPohlavi", "Pohlaví musí být vyplněno nebo vyplňte rodné číslo (EČP).");
					}
					if (StringUtils.isBlank(osoba.getPrijmeniRod())) {
						pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniPrijmeniRod", "Rodné příjmení musí být vyplněno nebo vyplňte rodné číslo (EČP).");
					}
				}
			}
		}
		/* Osoba nema vyplneno rodne cislo - neplati pro cizince v akci 2 */
		if (typAkce != 2 || jeCech) {
			if (StringUtils.isBlank(osoba.getRodCis())) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniRc", "Rodné číslo musí být vyplněno.");
			}
		}

		/* Kod zdravotni pojistovny */
		if (typAkce == 2 ||
		    (typAkce == 1 || typAkce == 3) && isJuly2024) {
			if (StringUtils.isBlank(OsobaBLImpl.getKodPojistovny(osoba))) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniKod", "Kód zdravotní pojišťovny musí být vyplněn.");
			}
		}

		if (pracPom.getSkutecnyNastup() == null) {
			pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniZamOd", "Datum skutečného nástupu do zaměstnání musí být vyplněno.");
		}
		// The start date may not fall after the last day of the reported month.
		if (pracPom.getSkutecnyNastup() != null && pracPom.getSkutecnyNastup().after(calKonecObdobi)) {
			pridejValidacniHlasku(pracPomErrList, "csszVpdppZamOdPoObdobi", "Datum skutečného nástupu do zaměstnání nesmí být větší než poslední den vykazovaného období.");
		}

		// The end of employment is mandatory for action type 3, and for types 1 and 4 when income
		// after the end is reported.
		if (typAkce == 3 || (prijemPoSkonceni && (typAkce == 1 || typAkce == 4))) {
			if (pracPom.getKonecPomeru() == null) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppNeniZamDo", "Datum ukončení pracovního poměru musí být vyplněno.");
			}
		}
		if (typAkce == 3) {
			// For action type 3 the end date must lie within the reported month.
			if (pracPom.getKonecPomeru() != null && !WSCalendarUtil.isBetween(pracPom.getKonecPomeru(), calZac, calKonecObdobi)) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppZamDoNeniVOdbobi", "Datum ukončení pracovního poměru musí být ve vykazovaném období.");
			}
		}
		if ((typAkce == 1 || typAkce == 4) && prijemPoSkonceni) {
			// Income after the end requires that the end date is not after the first day of the
			// period.
			if (pracPom.getKonecPomeru() == null || pracPom.getKonecPomeru().after(calZac)) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppZamDoPredObodbim", "Pokud je příjem po skončení zaměstnání, musí být vykazované období až po konci pracovního poměru.");
			}
		}

		if (typAkce == 2 || typAkce == 3) {
			if (prijemPoSkonceni) {
				pridejValidacniHlasku(pracPomErrList, "csszVpdppPrijemPoSkonceni", "U zvolené akce nesmí být vykazován příjem po skončení zaměstnání.");
			}
		}

		// Errors from the employment code check are captured into the same list instead of
		// propagating, so they appear together with the other messages.
		try {
			((PracPomBLImpl) bl.getVoBL(MzdyFormConstants.PER_PRAC_POM_ID)).validujKodCsszPP(pracPom, false, true, true);
		} catch (LegislVystupyHelper.LegislVystupyException e) {
			pracPomErrList.add("- " + e.getMessage());
		}

		if (!pracPomErrList.isEmpty()) {
			// The header naming the person and the employment type code is added only when at
			// least one problem was found.
			errMsg = bl.getMessage("csszVpdppVysledekValidace", "Při validaci zaměstnanece %p - pracovní poměr %p byly nalezeny tyto nedostatky, které brání podání výkazu:\\n",
					pracPom.getOsoba().toString(), pracPom.getTypPracPom().getKod());
			errMsg = errMsg + WSStringUtils.join(pracPomErrList, "\n");
			// A blank line separates the block of one relationship from the next in the combined
			// message.
			errMsg = errMsg + "\n\n";
		}

		return errMsg;
	}

	/**
	 * Each message is localized by key, falls back to the given Czech text, and gets a "- " prefix
	 * so the final text reads as a list.
	 */
	private void pridejValidacniHlasku(List<String> pracPomErrList, String itemName, String msg) {
		pracPomErrList.add("- " + bl.getMessage(itemName, msg));
	}

	public void validateZamestnavatel(int rok, int mesic) throws LegislVystupyHelper.LegislVystupyException, WSDaoLocalizedException {
		Calendar calZac = new GregorianCalendar(rok, mesic - 1, 1);
		// The bank connection comes from the helper that also validates it; its own failures
		// propagate unchanged.
		BanSpoj banSpoj = LegislVystupyHelper.validateAndGetOsszBanSpoj(bl, rok, mesic);

		if (StringUtils.isBlank(banSpoj.getVarSym())) {
			throw new LegislVystupyHelper.LegislVystupyException(bl.getMessage("mzdyVystupOzuspojNeniOsszBanSpojVs",
					"U sociálního pojištění není v nastavení firmy platném k %p zadán u bankovního spojení %p pro OSSZ variabilní symbol.\\n" +
							"Bankovní spojení přidáte editací záznamu OSSZ\\n" +
							"uvedené v Nastavení -&gt; Moduly -&gt; Zaměstnanci -&gt; Pojištění -&gt; Adresa a bankovní spojení.",
					WSFormatUtil.formatToShortDate(calZac), banSpoj.toString()));
		}

		// The length is checked only when the symbol is non-empty, since a blank symbol has
		// already been rejected above; surrounding spaces are ignored when measuring.
		if (StringUtils.isNotEmpty(banSpoj.getVarSym()) && banSpoj.getVarSym().trim().length() != VAR_SYM_DELKA) {
			throw new LegislVystupyHelper.LegislVystupyException(
					bl.getMessage("mzdyVystupVpdppChybnaDelkaBanSpojVs",
							"U sociálního pojištění v nastavení firmy platném k %p, u bankovního spojení %p pro OSSZ má variabilní symbol %p chybnou délku.\\nOčekávaná délka variabilního symbolu je 10 znaků.", WSFormatUtil.formatToShortDate(calZac), banSpoj.toString(), banSpoj.getVarSym()));
		}
	}
}
