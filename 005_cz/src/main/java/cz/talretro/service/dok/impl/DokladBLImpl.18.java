package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.BanSpoj;
import cz.talretro.vo.adr.BanSpojAbstract;
import cz.talretro.vo.adr.MistUrc;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.UcetniObdobi;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class DokladBLImpl<T extends Doklad>
		extends ModulableVoBLImpl<T>
		implements DokladBL<T>, PrilohableBL, UdalostableBL
{

	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	/**
	 * Per-instance holder; postValDuzpPuv records the last duzpPuv here.
	 */
	protected final DefaultDokladValues defaultValues = new DefaultDokladValues();


//  <editor-fold defaultstate="collapsed" desc="Recalculation of sums according to DPH coefficient">

	/**
	 * For a document without items: if the use of the DPH coefficient changed between the old and the current date
	 * and the document sums correspond to the calculation with the old setting, the sums are recalculated
	 * with the current setting and the coefficient flags are switched.
	 * @return true if any sum was recalculated
	 */
	public boolean recaclSumyIfUseDphCoefficientChanged(T d, Calendar oldDate) {

		boolean change = false;

		// Only documents without items, after the 2019 amendment, with at least one rate using the
		// coefficient qualify. Otherwise false is returned and nothing changes.
		if (d.isBezPolozek() && isPoPlatnostiNovelyZdph2019(d) && (d.isDphZaklKoef() || d.isDphSnizKoef() || d.isDphSniz2Koef()))
		{
			DphCalculatorUtil calc = createDphCalculator(d);
			// The flag passed is true when oldDate falls before the 2019 amendment took effect, so
			// oldCalc rebuilds the sums the way they were computed under the previous date.
			DphCalculatorUtil oldCalc = createDphCalculator(d, !getUctoProject().isPoPlatnostiNovelyZdph2019(oldDate));
			DphCalculatorUtil.MultiDphCalculator mcalc = isCiziMena(d)
					? calc.getMultiDphCalcProCiziMenu() : calc.getMultiDphCalcProZaklMenu();
			DphCalculatorUtil.MultiDphCalculator oldMcalc = isCiziMena(d)
					? oldCalc.getMultiDphCalcProCiziMenu() : oldCalc.getMultiDphCalcProZaklMenu();

			//check whether multi sums correspond with document total sums
			if (isDphCoefficientEnabled(d) != d.isDphZaklKoef()) {
				double sumCelkZakl = isCiziMena(d) ? d.getSumCelkZaklMen() : d.getSumCelkZakl();
				double sumDphZakl = isCiziMena(d) ? d.getSumDphZaklMen() : d.getSumDphZakl();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkZakl(sumCelkZakl, true);
				// Exact equality is required: the stored DPH must be exactly what the old setting
				// gives for the same total. If the DPH sum was changed by hand, that rate keeps
				// its flag and its sums.
				if (oldMcalc.getDphZakl() == sumDphZakl) {
					// The same total is recomputed with the current setting, and the flag is
					// flipped to match it.
					mcalc.setCelkZakl(sumCelkZakl, true); 
					d.setDphZaklKoef(!d.isDphZaklKoef());
					change = true;
				}
			}
			if (isDphCoefficientEnabled(d) != d.isDphSnizKoef()) {
				double sumCelkSniz = isCiziMena(d) ? d.getSumCelkSnizMen() : d.getSumCelkSniz();
				double sumDphSniz = isCiziMena(d) ? d.getSumDphSnizMen() : d.getSumDphSniz();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkSniz(sumCelkSniz, true);
				if (oldMcalc.getDphSniz() == sumDphSniz) {
					mcalc.setCelkSniz(sumCelkSniz, true); 
					d.setDphSnizKoef(!d.isDphSnizKoef());
					change = true;
				}
			}
			if (isDphCoefficientEnabled(d) != d.isDphSniz2Koef()) {
				double sumCelkSniz2 = isCiziMena(d) ? d.getSumCelkSniz2Men() : d.getSumCelkSniz2();
				double sumDphSniz2 = isCiziMena(d) ? d.getSumDphSniz2Men() : d.getSumDphSniz2();

				//comparison must be with DPH calculation using the old coefficient setting
				oldMcalc.setCelkSniz2(sumCelkSniz2, true);
				if (oldMcalc.getDphSniz2() == sumDphSniz2) {
					mcalc.setCelkSniz2(sumCelkSniz2, true); 
					d.setDphSniz2Koef(!d.isDphSniz2Koef());
					change = true;
				}
			}

			if (change) {
				if (isCiziMena(d)) {
					// applyKurz runs before refreshAllSumy, so the native-currency sums written
					// back come from the recalculated foreign-currency ones.
					calc.applyKurz(); //recalculation of sums in native currency
				}
				refreshAllSumy(d, calc);
				refreshBezPolozek(d);
				processAutoPolDoklGenerationSilently(d);
			}
		}

		return change;
	}

	/**
	 * Checks the distance of duzpUcto from duzpPuv: before 2025 at most 3 years from the month after duzpPuv,
	 * since 2025 at most 2 years from the start of the year following duzpPuv.
	 */
	public boolean checkDuzpUctoVsDuzpPuv(Calendar duzpPuv, Calendar duzpUcto, boolean bValidation) throws WSValidationException {

		if (duzpPuv != null && duzpUcto != null) {
			// Example: duzpPuv 15 Mar 2024 gives a base of 1 Apr 2024. A duzpUcto 36 or more
			// months from that base, from 1 Apr 2027 on, is reported.
			Calendar cutoffDate = new GregorianCalendar(2025, Calendar.JANUARY, 1);
			if (duzpPuv.before(cutoffDate)) {
				Calendar duzpPuvNextMonth = WSCalendarUtil.getStartOfNextMonth(duzpPuv);
				long rozdil = WSCalendarUtil.diffCalendars(Calendar.MONTH, duzpUcto, duzpPuvNextMonth);
				if (rozdil >= 36) {
					String msg = getMessage("dokladDuzpUctoPoDuzpPuvError", "Datum uskutečnění zdanitelného plnění je více než 3 roky po datu zdanitelného plnění.");
					// 110 is the warning severity used throughout this class. 120 marks errors
					// that end in a WSValidationException.
					finishValidation("duzpUcto", msg, bValidation, 110);
				}
			}
			else {
				// Example: duzpPuv 10 Jun 2025 gives a base of 1 Jan 2026. A duzpUcto 24 or more
				// months from it, from 1 Jan 2028 on, is reported.
				Calendar startOfNextYear = new GregorianCalendar(duzpPuv.get(Calendar.YEAR)+1, Calendar.JANUARY, 1);
				long rozdil = WSCalendarUtil.diffCalendars(Calendar.MONTH, duzpUcto, startOfNextYear);
				if (rozdil >= 24) {
					String msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
					finishValidation("duzpUcto", msg, bValidation, 110);
				}
			}
		}

		// The outcome is reported through finishValidation. The return value is true on every
		// path.
		return true;
	}

	/**
	 * Validates the DUZP property of the document given by its name.
	 */
	public boolean checkDuzpMandatoryAndBorder(String validatedPropName, T doklad, boolean bValidation) throws WSValidationException {
		return checkDuzpMandatoryAndBorder(validatedPropName, (Calendar)doklad.getValue(validatedPropName), doklad.getDatVyst(), doklad.isUcetni(), bValidation, doklad);
	}

	/**
	 * DUZP is mandatory for an accounting document of a DPH payer; a filled DUZP must lie in the current
	 * accounting period (warning) or within the allowed tolerance of years around it (error).
	 */
	public boolean checkDuzpMandatoryAndBorder(String validatedPropName, Calendar duzp, Calendar datVyst, boolean ucetni, boolean bValidation, T d) throws WSValidationException {
		boolean result = true;

		String typPohybuK = d.getTypPohybuK();
		TypDokl typDokl = d.getTypDokl();
		double sumDphCelkem = d.getSumDphCelkem();

		boolean bDuzpPuv = "duzpPuv".equals(validatedPropName);
		boolean bDuzpUcto = "duzpUcto".equals(validatedPropName);

		String typDoklK = (typDokl != null) ? typDokl.getTypDoklK() : null;
		boolean bDobropis = "typDokladu.dobropis".equals(typDoklK);

		Modul modul = getModul();
		// This covers the issuing side: issuing invoicing or tax modules, dobropis documents in
		// the receiving module, and expense movements in finance.
		boolean bModulVydej = modul.isFakturaceOrTaxVydej()
				|| (modul.isFakturaceOrTaxPrijem() && bDobropis)
				|| (modul.isFinance() && "typPohybu.vydej".equals(typPohybuK));

		if (duzp == null) {
			// With zero total DPH, a missing DUZP is accepted on the issuing side, for finance
			// expenses, and where isInt holds.
			boolean bIgnoreDuzpUNuloveCastkyDph = (sumDphCelkem == 0)
					&& (modul.isFakturaceOrTaxVydej() || (modul.isFinance() && "typPohybu.vydej".equals(typPohybuK)) || modul.isInt());
			
			if (ucetni && !bIgnoreDuzpUNuloveCastkyDph) {
				boolean bPlatceDph;
				try {
					bPlatceDph = isPlatceDph(datVyst);
				}
				catch (WSBusinessException ex) {
					if (bValidation) {
						fireValidationResult(validatedPropName, 120, ex.getMessage());
					}
					else {
						firePostValidationResult(validatedPropName, 120, ex.getMessage());
					}
					throw new WSValidationException(validatedPropName, ex.getMessage());
				}
				if (bPlatceDph) {
					String msg = getMessage("dokladDuzpPovinneProUcetniAPlatceDph", "U plátce DPH musí být DUZP vyplněno.");

					if (bValidation) {
						fireValidationResult(validatedPropName, 120, msg);
					}
					else {
						firePostValidationResult(validatedPropName, 120, msg);
					}
					throw new WSValidationException(validatedPropName, msg);
				}
				//else neplátce DPH: ignorovat
			}
			//else optional
			
			if (bValidation) {
				fireOkValidationResult(validatedPropName);
			}
			else {
				fireOkPostValidationResult(validatedPropName);
			}
			return true;
		}

		UcetniObdobi ucObd = getUctoProject().getUcetniObdobi();
		Calendar platiOd = ucObd.getPlatiOdData();
		Calendar platiDo = ucObd.getPlatiDoData();
		// This message is the default. It is replaced only when the tolerance is 3 or 2 years and
		// the date falls outside it. With a 1-year tolerance it is also the error text.
		String msg = getMessage("dokladDuzpMimoAktualniUcetniObdobi", "Zadané DUZP je mimo aktuální účetní období,\nkteré je od %p do %p.",
				new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
		if (duzp.before(platiOd)) {
			int letZpet = 1;
			if (bDuzpPuv && bModulVydej) {
				letZpet = 3;
			}
			
			// This check runs after the 3-year rule, so a document duzpUcto after 1 Jan 2027 sets
			// the tolerance to 2 years even when bDuzpPuv and bModulVydej both hold.
			Calendar cutoffDuzpUcto = new GregorianCalendar(2027, Calendar.JANUARY, 1);
			if (d.getDuzpUcto() != null && d.getDuzpUcto().after(cutoffDuzpUcto)) {
				letZpet = 2;
			}
			
			// Example: the period starts 1 Jan 2026 and letZpet is 1, so the limit is 1 Jan 2025.
			// An earlier DUZP is an error; a DUZP from that date up to 31 Dec 2025 only warns.
			Calendar platiOdStrict = new GregorianCalendar(platiOd.get(Calendar.YEAR)-letZpet, platiOd.get(Calendar.MONTH), platiOd.get(Calendar.DAY_OF_MONTH));
			if (duzp.before(platiOdStrict)) {
				if (letZpet == 3) {
					msg = getMessage("dokladDuzpUctoMocError","Zadané DUZP je více než 3 roky před začátkem aktuálního účetního období, které je od %p do %p.",
							new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
				}
				if (letZpet == 2) {
					msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
				}
				if (bValidation) {
					fireValidationResult(validatedPropName, 120, msg);
				}
				else {
					firePostValidationResult(validatedPropName, 120, msg);
				}
				throw new WSValidationException(validatedPropName, msg); //stop here
			}
			
			//just a warning: out of the period, but within the tolerance
			if (bValidation) {
				fireValidationResult(validatedPropName, 110, msg);
			}
			else {
				firePostValidationResult(validatedPropName, 110, msg);
			}
			// Outside the period but within tolerance, the caller gets false and no exception.
			result = false;
		}
		else if (duzp.after(platiDo)) {
			int letDopredu = 1;
			if (bDuzpUcto && bModulVydej) {
				letDopredu = 3;
			}

			// This check runs last, so a document duzpPuv after 1 Jan 2025 sets the forward
			// tolerance to 2 years, overriding the 3 years given to duzpUcto on the issuing side.
			Calendar cutoffDuzpPuv = new GregorianCalendar(2025, Calendar.JANUARY, 1);
			if (d.getDuzpPuv() != null && d.getDuzpPuv().after(cutoffDuzpPuv)) {
				letDopredu = 2;
			}

			Calendar platiDoStrict = new GregorianCalendar(platiDo.get(Calendar.YEAR)+letDopredu, platiDo.get(Calendar.MONTH), platiDo.get(Calendar.DAY_OF_MONTH));
			if (duzp.after(platiDoStrict)) {
				if (letDopredu == 3) {
					msg = getMessage("dokladDuzpMocDopreduError","Zadané DUZP je více než 3 roky po konci aktuálního účetního období, které je od %p do %p.",
							new Object[] { WSFormatUtil.formatToShortDate(platiOd), WSFormatUtil.formatToShortDate(platiDo) });
				}
				if (letDopredu == 2) {
					msg = getMessage("dokladDuzpUctoPoDuzpPuvError2025", "Uskutečnění zdanitelného plnění přesahuje 2 roky od začátku následujícího roku. Změna platí od roku 2025.");
				}
				if (bValidation) {
					fireValidationResult(validatedPropName, 120, msg);
				}
				else {
					firePostValidationResult(validatedPropName, 120, msg);
				}
				throw new WSValidationException(validatedPropName, msg); //stop here
			}

			//just a warning: out of the period, but within the tolerance
			if (bValidation) {
				fireValidationResult(validatedPropName, 110, msg);
			}
			else {
				firePostValidationResult(validatedPropName, 110, msg);
			}
			result = false;
		}

		if (result) {
			if (bValidation) {
				fireOkValidationResult(validatedPropName);
			}
			else {
				fireOkPostValidationResult(validatedPropName);
			}
		}
		return result;
	}
	
	private boolean checkDuzpUctoVsDatVyst(String propName, Calendar datVyst, Calendar duzpUcto, boolean bValidation) {
		if (datVyst == null || duzpUcto == null) {
			return true;
		}
		
		// This check applies only in the Fap module. An earlier duzpUcto than datVyst only warns.
		if (!getModul().isFap()) {
			return true;
		}
		
		if (duzpUcto.before(datVyst)) {
			//only a warning, not an error
			String msg = getMessage("dokladDuzpUctoPoDatVystWarn",
						"Datum uskutečnění zdanitelného plnění je datem přijetí dokladu");
			if (bValidation) {
				fireValidationResult(propName, 110, msg);
			}
			else {
				firePostValidationResult(propName, 110, msg);
			}
			return false;
		}
		return true;
	}
	
	public void postValDuzpPuv(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValDuzpPuv");
		String propName = "duzpPuv";

		Calendar newDuzpPuv = newPropState.calendarValue();
		
		if (!isDphSupported()) {
			throw getModul().createUnsupportedOperationException();
		}

		boolean bOkResult = checkDuzpMandatoryAndBorder(propName, newDuzpPuv, d.getDatVyst(), d.isUcetni(), false, d);
		
		if (!checkDuzpUctoVsDuzpPuv(newDuzpPuv, d.getDuzpUcto(), false)) {
			bOkResult = false;
		}

		if (isDatumSplatnostiSupported()) {
			ParamProvider pp = getUctoProject().getParamProvider();
			boolean datSplatZDuzp = pp.getBooleanValue(ParamConstants.Parameter.DAT_SPLAT_Z_DUZP, getModulKey());
			if (datSplatZDuzp) {
				refreshDatSplat(d, d.getDatVyst(), newDuzpPuv, d.getZakazka(), d.getFirma(), d.getTypDokl());
			}
		}

		if (d.isUcetni()
				&& isRefreshSazebDphPossible(d))
		{
			try {
				refreshSazbyDph(d, newDuzpPuv);
			}
			catch (TooManySazebDphException ex) {
				bOkResult = false;
				String msg = ex.getMessage();
				firePostValidationResult(propName, 110, msg);
			}
			catch (WSBusinessException ex) {
				String msg = ex.getMessage();
				firePostValidationResult(propName, 120, msg);
				throw new WSValidationException(propName, msg);
			}
		}
		
		// Issuing modules refresh duzpUcto from duzpPuv only when configured to; other modules
		// always call refreshDuzpUcto.
		if (getModul().isFakturaceOrTaxVydej()) {
			refreshDuzpUctoIfConfigured(d, newDuzpPuv, "fapDatProDuzpUctoK.duzpPuv");
		}
		else {
			refreshDuzpUcto(d, newDuzpPuv);
		}

		if (!validateTypCenyDphK(d, false)) {
			bOkResult = false;
		}
		
		// This is stored even when a check above only warned.
		defaultValues.lastDuzpPuv = newDuzpPuv;
		
		if (bOkResult) {
			fireOkPostValidationResult(propName);
		}
	}

	public void postValDuzpUcto(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException, WSDaoLocalizedException {
		String propName = "duzpUcto";
		Calendar newDuzpUcto = newPropState.calendarValue();
		Calendar oldDuzpUcto = oldPropState.calendarValue();

		if (!isDphSupported()) {
			throw getModul().createUnsupportedOperationException();
		}

		boolean bOkResult = checkDuzpMandatoryAndBorder(propName, newDuzpUcto, d.getDatVyst(), d.isUcetni(), false, d);

		if (!checkDuzpUctoVsDuzpPuv(d.getDuzpPuv(), newDuzpUcto, false)) {
			bOkResult = false;
		}

		// This runs only when earlier checks passed, so it can only turn a passing result into
		// false.
		if (bOkResult) {
			bOkResult = checkDuzpUctoVsDatVyst("duzpUcto", d.getDatVyst(), newDuzpUcto, false);
		}

		boolean isFilledClenDph = refreshStatDph(d, "duzpUcto", false);
		
		// When refreshStatDph filled the DPH breakdown, the date-driven refresh of the document
		// and item breakdown is skipped.
		if (!isFilledClenDph) {
			refreshCleneniDphDokladuAPolozek(d, newDuzpUcto, oldDuzpUcto);
		}

		generateZaokrPolDoklSilently(d);

		if (shouldUseDuzpUcto(d)) {
			// The previous duzpUcto is passed because its coefficient setting produced the current
			// sums.
			recaclSumyIfUseDphCoefficientChanged(d, oldPropState.calendarValue());
		}

		if (bOkResult) {
			fireOkPostValidationResult(propName);
		}
	}
//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="Banovni spojeni dodavatele">
	public void fillBanSpojDod(T d, BanSpojAbstract banSpoj) {
		fillBanSpojDod(d, banSpoj, null);
	}

	public void fillBanSpojDod(T d, BanSpojAbstract newBanSpoj, BanSpojAbstract oldBanSpoj) {
		// Only a BanSpoj is kept as a reference. Another BanSpojAbstract just supplies the copied
		// fields, and null clears them all.
		if (newBanSpoj instanceof BanSpoj) {
			d.setBanSpojDod((BanSpoj) newBanSpoj);
		}
		else {
			d.setBanSpojDod(null);
		}
		
		if (newBanSpoj != null) {
			d.setBuc(newBanSpoj.getBuc());
			d.setSmerKod(newBanSpoj.getSmerKod());
			d.setIban(newBanSpoj.getIban());
			d.setBic(newBanSpoj.getBic());
			d.setKonSym(newBanSpoj.getKonSym());
			d.setSpecSym(newBanSpoj.getSpecSym());
		}
		else {
			d.setBuc(null);
			d.setSmerKod(null);
			d.setIban(null);
			d.setBic(null);
			d.setKonSym(null);
			d.setSpecSym(null);
		}

		if (isVarSymAutoFillSupported()) {
			// A non-blank varSym from the new connection wins. Otherwise varSym is reset only when
			// it still equals the old connection's, so a value typed by the user stays.
			if (newBanSpoj != null && !WSValidationUtil.isBlank(newBanSpoj.getVarSym())) {
				d.setVarSym(newBanSpoj.getVarSym());
			}
			else
			if (oldBanSpoj != null && WSValidationUtil.compareTo(d.getVarSym(), oldBanSpoj.getVarSym())) {
				//new BanSpoj has no VarSym and value of VarSym was taken from old BS;
				//refresh VarSym to default value
				refreshVarSym(d, d.getKod(), d.getCisDosle());
			}
		}

		refreshKonSym(d, d.getTypDokl(), newBanSpoj);
	}

	public void postValBanSpojDod(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValBanSpojDod");
		String propName = "banSpojDod";

		BanSpoj newBs = (BanSpoj) newPropState.getValue();
		BanSpoj oldBs = (BanSpoj) oldPropState.getValue();
		fillBanSpojDod(d, newBs, oldBs);
		fireOkPostValidationResult(propName);
	}
//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="Vazba na kontaktni osobu, misto urceni">
	
	public void postValMistUrc(T d, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		LOG.debug("postValMistUrc");
		String propName = "mistUrc";

		MistUrc newMur = (MistUrc) newPropState.getValue();
		MistUrc oldMur = (MistUrc) oldPropState.getValue();

		refreshKontaktOsoba(d, d.getFirma(), d.getFirma(), d.getZakazka(), d.getZakazka(), newMur, oldMur); //refresh related KontaktOsoba
		
		Stat newStat = (newMur != null) ? newMur.getStat() : null;
		Stat oldStat = (oldMur != null) ? oldMur.getStat() : null;
		// States are compared ignoring version, so the same state with a different version does
		// not trigger a DPH refresh.
		if (!Stat.equalsIgnoreVersion(oldStat,newStat)) { 
			refreshStatDph(d, propName, getIsModulProMoss(d));
		}
		
		fireOkPostValidationResult(propName);
	}
//  </editor-fold>


//  <editor-fold defaultstate="collapsed" desc="ZakladniUdajeOFirme">
	@Override
	public void fillZaklUdajeOFirme(T d, Adresar firma) {
		d.setFirma(firma);

		// A null firma clears only the reference; address and identification fields keep their
		// values.
		if (firma != null) {
			DokladCopyUtil.copyAdresa(firma, d);
			d.setEanKod(firma.getEanKod());
			d.setIc(firma.getIc());
			d.setDic(firma.getDic());
			d.setVatId(firma.getVatId());

			// Without a responsible person on the firm, the document keeps its current one.
			if (firma.getZodpOsoba() != null) {
				refreshZodpOsoba(d, firma);
			}
			
			if (isFirmaFaAdresaSupported()) {
				DokladCopyUtil.copyFaAdresa(firma, d);
			}
		}
	}
//  </editor-fold>
}
