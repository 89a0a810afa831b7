package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.PrilohableBL;
import cz.talretro.service.UdalostableBL;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.adr.impl.KontaktBLImpl;
import cz.talretro.service.dok.DokladBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.nast.TooManySazebDphException;
import cz.talretro.service.nast.impl.SazbaDphBLImpl;
import cz.talretro.service.ucto.impl.ClenDphBLImpl;
import cz.talretro.service.ucto.impl.KurzBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.adr.Kontakt;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Kurz;
import cz.talretro.vo.ucto.Mena;
import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared business logic for documents: VAT rates, discount, exchange rate and the totals in base
 * and foreign currency.
 */
public abstract class DokladBLImpl<T extends Doklad> extends ModulableVoBLImpl<T>
		implements DokladBL<T>, PrilohableBL, UdalostableBL {


	private static final Logger LOG = LoggerFactory.getLogger(DokladBLImpl.class);

	/**
	 * Filled on the first getVolneKontakty call and then returned as-is for the life of this
	 * instance.
	 */
	private List<Kontakt> gloKontakty = null;

	/**
	 * Contacts with a null firma, read once and cached.
	 */
	public List<Kontakt> getVolneKontakty() throws WSDaoException {
		if (gloKontakty == null) {
			WSFilters.WSFilter filter = WSFilters.isNull("firma");
			KontaktBLImpl kontaktBL = (KontaktBLImpl) getVoBL(4003);
			gloKontakty = kontaktBL.readTO(filter);
		}
		return gloKontakty;
	}

	@Override
	public void refreshSazbyDph(T d) throws TooManySazebDphException, WSDaoException {
		Calendar cal = d.getDatSazbyDph() != null
				? d.getDatSazbyDph()
				: getTmpDatumProSazbyDph(d, false);
		refreshSazbyDph(d, cal);
	}

	@Override
	public void refreshSazbyDph(T d, Calendar datDph)
            throws TooManySazebDphException, WSDaoException {
        if (!isDphSupported()) {
            return;
        }
        LOG.debug("refreshSazbyDph(d={}, datDph={})", d, WSValidationUtil.toLocalDateTime(datDph));
        SazbaDph sazbaDphOsv = null;
        SazbaDph sazbaDphSniz = null;
        SazbaDph sazbaDphSniz2 = null;
        SazbaDph sazbaDphZakl = null;
        TooManySazebDphException exc = null;

        boolean bPlatceDph = isPlatceDph(getTmpDatumProDph(d, true));
        // When isDobropis holds and no VAT date was given, the issue date decides which rates
        // apply.
        if (bPlatceDph && datDph == null && isDobropis(d)) {
            datDph = d.getDatVyst();
        }
        String typSzbDphK = null;
        // Falls back to today and passes typSzbDph.dphOsv as the type filter for the lookup.
        if (bPlatceDph && datDph == null) {
            datDph = WSCalendarUtil.getActualCalendar();
            typSzbDphK = "typSzbDph.dphOsv";
        }
        if (datDph != null && bPlatceDph) {
			SazbaDphBLImpl sazbaBL =
					(SazbaDphBLImpl) getVoBL(1003);
			List<SazbaDph> allPlatneSazbyDph = sazbaBL.findAllSazbyDph(datDph, typSzbDphK, d.getStatDph());

            Map<String, SazbaDph> firstSazbyDph =
					sazbaBL.getFirstSazbyDphByTypSazby(allPlatneSazbyDph);
            sazbaDphOsv = firstSazbyDph.get("typSzbDph.dphOsv");
            sazbaDphSniz = firstSazbyDph.get("typSzbDph.dphSniz");
            sazbaDphSniz2 = firstSazbyDph.get("typSzbDph.dphSniz2");
            sazbaDphZakl = firstSazbyDph.get("typSzbDph.dphZakl");

            // Duplicate rates only produce an exception here; it is thrown at the very end so the
            // document is still fully updated first.
            List<SazbaDph> duplSazbyDph = sazbaBL.getDuplicitniSazbyDph(allPlatneSazbyDph);
            if (!duplSazbyDph.isEmpty()) {
				exc = sazbaBL.convertToExceptionWithDuplicitedItems(datDph, duplSazbyDph, true);
            }
        }
        // All four rates are always assigned, so a non-payer or a missing date leaves them null.
        d.setSazbaDphOsv(sazbaDphOsv);
        fireOkPostValidationResult("sazbaDphOsv");
        d.setSazbaDphSniz(sazbaDphSniz);
        fireOkPostValidationResult("sazbaDphSniz");
        d.setSazbaDphSniz2(sazbaDphSniz2);
        fireOkPostValidationResult("sazbaDphSniz2");
        d.setSazbaDphZakl(sazbaDphZakl);
        fireOkPostValidationResult("sazbaDphZakl");
        // The VAT date is stored only for a VAT payer; otherwise the previous value stays.
        if (bPlatceDph) {
            d.setDatSazbyDph(datDph);
        }

        boolean bPrepocitat = false;
        // A missing rate counts as 0.0. Any change in the three percentages (exact double compare)
        // triggers a recalculation; the dphOsv rate has no percentage and never does.
        double oldSzbDphSniz = d.getSzbDphSniz();
        double newSzbDphSniz = sazbaDphSniz == null ? 0.0 : sazbaDphSniz.getSzbDph();
        d.setSzbDphSniz(newSzbDphSniz);
        if (oldSzbDphSniz != newSzbDphSniz) {
            bPrepocitat = true;
        }
        double oldSzbDphSniz2 = d.getSzbDphSniz2();
        double newSzbDphSniz2 = sazbaDphSniz2 == null ? 0.0 : sazbaDphSniz2.getSzbDph();
        d.setSzbDphSniz2(newSzbDphSniz2);
        if (oldSzbDphSniz2 != newSzbDphSniz2) {
            bPrepocitat = true;
        }
        double oldSzbDphZakl = d.getSzbDphZakl();
        double newSzbDphZakl = sazbaDphZakl == null ? 0.0 : sazbaDphZakl.getSzbDph();
        d.setSzbDphZakl(newSzbDphZakl);
        if (oldSzbDphZakl != newSzbDphZakl) {
            bPrepocitat = true;
        }
        LOG.trace("prepocitat: {}, due to (sazba old:new): sniz1={}:{}, sniz2={}:{}, zkl={}:{}",
				bPrepocitat, oldSzbDphSniz, newSzbDphSniz, oldSzbDphSniz2 , newSzbDphSniz2, oldSzbDphZakl, newSzbDphZakl
        );
        // Only documents without items and with a non-zero total are recalculated here.
        if (bPrepocitat && d.isBezPolozek() && d.getSumCelkem() != 0.0) {
            DphCalculatorUtil dphCalc = createDphCalculator(d);
            // Rates that dropped to 0.0 have their amounts reset so calcDph does not keep sums
            // under a rate that no longer applies.
            if (newSzbDphSniz == 0.0) {
                dphCalc.resetDphSnizValues();
            }
            if (newSzbDphSniz2 == 0.0) {
                dphCalc.resetDphSniz2Values();
            }
            if (newSzbDphZakl == 0.0) {
                dphCalc.resetDphZaklValues();
            }
            dphCalc.calcDph();
            refreshAllSumyForZaklMena(d, dphCalc);
            refreshAllSumyForCiziMena(d, dphCalc);
        }
        // Thrown after the document and its sums were already updated.
        if (exc != null) {
            throw exc;
        }
    }
	/**
	 *
	 * @param oldDat datum platnosti vstupni sazbyDph
	 * @param newDat datum platnosti vystupni sazbyDph, kterou chceme nastavit jako datSazbyDph dokladu
	 */
	@Override
	public boolean isZmenaSazbyDph(T d, Calendar oldDat, Calendar newDat)
			throws WSDaoException {
		// A null date means the current moment; equal dates return false without any lookup.
		if (oldDat == null) {
			oldDat = Calendar.getInstance();
		}
		if (newDat == null) {
			newDat = Calendar.getInstance();
		}
		if (newDat.equals(oldDat)) {
			return false;
		}
		SazbaDphBLImpl sazbaBL =
				(SazbaDphBLImpl) getVoBL(1003);
		// Unlike refreshSazbyDph, no type filter is used, so all four rate types are compared.
		List<SazbaDph> oldAllPlatneSazbyDph = sazbaBL.findAllSazbyDph(oldDat, null, d.getStatDph());
		Map<String, SazbaDph> oldFirstSazbyDph = sazbaBL.getFirstSazbyDphByTypSazby(oldAllPlatneSazbyDph);
		SazbaDph oldSazbaDphOsv = oldFirstSazbyDph.get("typSzbDph.dphOsv");
		SazbaDph oldSazbaDphSniz = oldFirstSazbyDph.get("typSzbDph.dphSniz");
		SazbaDph oldSazbaDphSniz2 = oldFirstSazbyDph.get("typSzbDph.dphSniz2");
		SazbaDph oldSazbaDphZakl = oldFirstSazbyDph.get("typSzbDph.dphZakl");

		List<SazbaDph> newAllPlatneSazbyDph = sazbaBL.findAllSazbyDph(newDat, null, d.getStatDph());
		Map<String, SazbaDph> newFirstSazbyDph = sazbaBL.getFirstSazbyDphByTypSazby(newAllPlatneSazbyDph);
		SazbaDph newSazbaDphOsv = newFirstSazbyDph.get("typSzbDph.dphOsv");
		SazbaDph newSazbaDphSniz = newFirstSazbyDph.get("typSzbDph.dphSniz");
		SazbaDph newSazbaDphSniz2 = newFirstSazbyDph.get("typSzbDph.dphSniz2");
		SazbaDph newSazbaDphZakl = newFirstSazbyDph.get("typSzbDph.dphZakl");
		if (!SazbaDph.equals(oldSazbaDphOsv, newSazbaDphOsv)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphSniz, newSazbaDphSniz)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphSniz2, newSazbaDphSniz2)) {
			return true;
		}
		if (!SazbaDph.equals(oldSazbaDphZakl, newSazbaDphZakl)) {
			return true;
		}
		return false;
	}

	/**
	 * A key missing from the map behaves like a null rate.
	 */
	public void fillSazbaDph(Doklad d, Map<String, SazbaDph> sazbyDph, String typSzbDphK) {
		fillSazbaDph(d, sazbyDph.get(typSzbDphK) , typSzbDphK);
	}

	/**
	 * Any other key, including typSzbDph.dphOsv, is ignored. A null rate clears the object but
	 * keeps the old percentage.
	 */
	public void fillSazbaDph(Doklad d, SazbaDph sazbaDph, String typSzbDphK) {
        if ("typSzbDph.dphSniz".equals(typSzbDphK)) {
            d.setSazbaDphSniz(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphSniz(sazbaDph.getSzbDph());
            }
        } else if ("typSzbDph.dphSniz2".equals(typSzbDphK)) {
            d.setSazbaDphSniz2(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphSniz2(sazbaDph.getSzbDph());
            }
        } else if ("typSzbDph.dphZakl".equals(typSzbDphK)) {
            d.setSazbaDphZakl(sazbaDph);
            if (sazbaDph != null) {
                d.setSzbDphZakl(sazbaDph.getSzbDph());
            }
        }
    }

	/**
	 * Resets the discount to 0.0 only for documents without items; otherwise nothing changes.
	 */
	private void refreshSlevaDokl(T d, boolean bezPolozek) {
		if (bezPolozek) {
			refreshSlevaDokl(d, 0.0);
		}
	}

	private void refreshSlevaDokl(T d, TypDokl td, Adresar firma) {
		// No old values, so the old preferred discount evaluates to 0.0.
		refreshSlevaDokl(d,null, td, null, firma);
	}

	private void refreshSlevaDokl(T d, TypDokl oldTd, TypDokl newTd, Adresar oldFirma,
										 Adresar newFirma) {
		if (!isSlevaSupported()) {
			return;
		}
		// Only documents with items take the preferred discount; canRewrite decides from the
		// current, new and old preferred values.
		if (!d.isBezPolozek()) {
			double oldSlevaDokl = getPreferredSlevaDokl(oldTd, oldFirma);
			double newSlevaDokl = getPreferredSlevaDokl(newTd, newFirma);
			if (canRewrite(d.getSlevaDokl(), newSlevaDokl, oldSlevaDokl)) {
				refreshSlevaDokl(d, newSlevaDokl);
			}
		}
	}

	private void refreshSlevaDokl(T d, double slevaDokl) {
		double oldSlevaDokl = d.getSlevaDokl();
		double newSlevaDokl = slevaDokl;
		d.setSlevaDokl(newSlevaDokl);
		postValidate("slevaDokl", oldSlevaDokl, newSlevaDokl, d);
	}


	public double getPreferredSlevaDokl(Doklad d) {
		return getPreferredSlevaDokl(d.getTypDokl() ,d.getFirma());
	}

	/**
	 * The firma discount wins when non-zero, then the document type's, else 0.0. Example: firma
	 * 0.0 and type 5.0 give 5.0.
	 */
	public double getPreferredSlevaDokl(TypDokl td, Adresar firma) {
		double slevaDokl = 0.0;
		if (firma != null && firma.getSlevaDokl() != 0.0) {
			slevaDokl = firma.getSlevaDokl();
		} else if (td != null && td.getSlevaDokl() != 0.0) {
			slevaDokl = td.getSlevaDokl();
		}
		return slevaDokl;
	}

	public void setMenaAndSumOsvSumaCelkem(T doklad, Mena mena, double castka, Calendar datum)
			throws WSBusinessException {
		// Currency and rate are set first so applyKurz converts with the new rate.
		doklad.setMena(mena);
		refreshKurz(doklad, mena, datum);
		if (getUctoProject().isCiziMena(mena) ) {
			// In a foreign currency the whole amount goes into both the total and the exempt (Osv)
			// sum.
			doklad.setSumCelkemMen(castka);
			doklad.setSumOsvMen(castka);
			DphCalculatorUtil dphCalc = createDphCalculator(doklad);
			dphCalc.applyKurz();
			refreshAllSumy(doklad, dphCalc);
		} else {
			doklad.setSumCelkem(castka);
			doklad.setSumOsv(castka);
		}
	}

	@Override
	public void refreshKurz(T d, Mena mena, Calendar datum) throws WSBusinessException {
		refreshKurz(d, mena, datum,  false);
	}

	@Override
	public void refreshKurz(T d, Mena mena, Calendar datum, boolean bRefreshCastky)
			throws WSBusinessException {
		int severity = 100;
		String message = null;
		double newKurzValue;
		double newKurzMnozstvi;
		// A domestic currency stores 0.0 for both rate and quantity.
		if (!getUctoProject().isCiziMena(mena)) {
			newKurzValue = 0.0;
			newKurzMnozstvi = 0.0;
		} else {
			KurzBLImpl kurzBL = (KurzBLImpl) getVoBL(20006);
			Kurz kurz = null;
			// With a null date no lookup is made: the rate is 0.0 and the quantity comes from the
			// currency.
			if (datum != null) {
				try {
					kurz = kurzBL.findKurzByDatum(mena, datum);
				} catch (KurzBLImpl.KurzNotDownloadedException ex) {
					severity = 110;
					message = ex.getLocalizedMessage();
					// This exception still carries a rate that is used, only with a raised
					// severity.
					kurz = ex.getKurz();
				} catch (KurzBLImpl.KurzNotFoundException ex) {
					severity = 110;
					message = ex.getLocalizedMessage();
				} catch (WSBusinessException ex) {
					throw ex;
				}
			}
			if (kurz != null) {
				newKurzValue = kurz.getKurz();
				newKurzMnozstvi = kurz.getKurzMnozstvi();
				// Checked only while no earlier warning is set, so an exception message is not
				// overwritten.
				if (severity == 100 && kurzBL.isKurzPredbezny(kurz, datum)) {
					severity = 110;
					message = getMessage("neaktualniKurz",
							"Kurz k datu dokladu zatím nebyl vyhlášen ČNB, je použit poslední známý kurz. "
							+ "Po vyhlášení bude automaticky aktualizován.");
				}
			} else {
				newKurzValue = 0.0;
				newKurzMnozstvi = mena.getKurzMnozstvi();
			}
		}
		d.setKurz(newKurzValue);
		firePostValidationResult("kurz", severity, message);
		d.setKurzMnozstvi(newKurzMnozstvi);
		fireOkPostValidationResult("kurzMnozstvi");
		// Uses the values just stored on the document.
		if (bRefreshCastky) {
			refreshCastkyByMenaAndKurz(d, mena, d.getKurzMnozstvi(), d.getKurz());
		}
	}

	public void setKurzByCastky(T doklad) {
		int kurzPresnost = getValidationSetting("kurz").getDecimal();
		// With an inverted rate the rate is fixed to the currency's quantity and the quantity is
		// derived from the totals; otherwise the rate is derived.
		if (getUctoProject().isInvertedExchangeRate()) {
			doklad.setKurz(doklad.getMena().getKurzMnozstvi());
			BigDecimal novyKurz = WSMath.calcFraction(
					doklad.getSumCelkemMen(), doklad.getKurz(), doklad.getSumCelkem(), kurzPresnost);
			doklad.setKurzMnozstvi(novyKurz.doubleValue());
		} else {
			BigDecimal novyKurz = WSMath.calcFraction(
					doklad.getSumCelkem(), doklad.getKurzMnozstvi(), doklad.getSumCelkemMen(), kurzPresnost);
			doklad.setKurz(novyKurz.doubleValue());
		}
	}

	public void refreshCastkyByMenaAndKurz(T d) throws WSBusinessException {
		refreshCastkyByMenaAndKurz(d, d.getMena(), d.getKurzMnozstvi(), d.getKurz());
	}

	private void refreshCastkyByMenaAndKurz(T d, Mena mena, double kurzMnozstvi, double kurzValue)
			throws WSBusinessException {
		// Rate per one unit: rate 2500 for quantity 100 gives 25.0. A zero quantity gives 0.0
		// instead of dividing by zero.
		final double jednKurz = kurzMnozstvi != 0.0
				? kurzValue / kurzMnozstvi : 0.0;
		// Documents with items are recalculated through their items; the rest through the
		// calculator.
		if (!d.isBezPolozek() && !d.isReadyForBezPolozkovy()) {
			getPolDoklBL().refreshPolozkyByMena(d, mena, jednKurz);
		} else {
			DphCalculatorUtil dphCalc =  createDphCalculator(d);
			dphCalc.setKurz(jednKurz);
			if (getUctoProject().isCiziMena(mena)) {
				dphCalc.applyKurz();
				refreshAllSumyForZaklMena(d, dphCalc);
			} else {
				// For a domestic currency the foreign-currency values are reset, so the foreign
				// sums become those reset values.
				DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
				ciziMenaCalc.resetAllValues();
				refreshAllSumyForCiziMena(d, dphCalc);
			}
		}
	}

	public boolean isSumCelkemVcetneDph(T d) {
		return isSumCelkemVcetneDph(d.getClenDph());
	}

	/**
	 * Ve fakturaci, taxových výdejích a financích je součet celkem bez DPH při přenesení daňové povinnosti.
	 */
	@Override
	public boolean isSumCelkemVcetneDph(ClenDph clenDph) {
		Modul modul = getModul();
		boolean bSumCelkemBezDph = modul.isFakturaceOrTaxVydej() || modul.isFinance();
		if (bSumCelkemBezDph) {
			ClenDphBLImpl clenDphBL = (ClenDphBLImpl) getVoBL(20025);
			// A null clenDph counts as not reverse charge, so the total includes VAT.
			bSumCelkemBezDph = clenDph != null
					&& ClenDphBLImpl.isReverseCharge(clenDph);
		}
		return !bSumCelkemBezDph;
	}

	private void refreshSumyCelkemForZaklMena(T d, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		d.setSumCelkSniz(zaklMenaCalc.getCelkSniz());
		d.setSumCelkSniz2(zaklMenaCalc.getCelkSniz2());
		d.setSumCelkZakl(zaklMenaCalc.getCelkZakl());
		d.setSumZklCelkem(zaklMenaCalc.getZklCelkem());
		d.setSumDphCelkem(zaklMenaCalc.getDphCelkem());
		// Total either with VAT (celkem) or the base only, per isSumCelkemVcetneDph.
		double sumCelkem = isSumCelkemVcetneDph(d)
				? zaklMenaCalc.getCelkCelkem() : zaklMenaCalc.getZklCelkem();
		d.setSumCelkem(sumCelkem);
	}

	private void refreshSumyCelkemForCiziMena(T d, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
		d.setSumCelkSnizMen(ciziMenaCalc.getCelkSniz());
		d.setSumCelkSniz2Men(ciziMenaCalc.getCelkSniz2());
		d.setSumCelkZaklMen(ciziMenaCalc.getCelkZakl());
		d.setSumZklCelkemMen(ciziMenaCalc.getZklCelkem());
		d.setSumDphCelkemMen(ciziMenaCalc.getDphCelkem());
		double sumCelkemMen = isSumCelkemVcetneDph(d)
				? ciziMenaCalc.getCelkCelkem() : ciziMenaCalc.getZklCelkem();
		d.setSumCelkemMen(sumCelkemMen);
	}

	/**
	 * Refreshne všechny součty dokladu (sumOsv, sumZklSniz atd.) v základní měně.
	 */
	public void refreshAllSumyForZaklMena(T d, DphCalculatorUtil dphCalc) {
		LOG.debug("refreshAllSumyForZaklMena(d={}, dphCalc={})", d, dphCalc);
		final DphCalculatorUtil.MultiDphCalculator zaklMenaCalc = dphCalc.getMultiDphCalcProZaklMenu();
		d.setSumOsv(zaklMenaCalc.getOsv());
		d.setSumZklSniz(zaklMenaCalc.getZklSniz());
		d.setSumDphSniz(zaklMenaCalc.getDphSniz());
		d.setSumZklSniz2(zaklMenaCalc.getZklSniz2());
		d.setSumDphSniz2(zaklMenaCalc.getDphSniz2());
		d.setSumZklZakl(zaklMenaCalc.getZklZakl());
		d.setSumDphZakl(zaklMenaCalc.getDphZakl());
		// Component sums first, then the totals from the same calculator.
		refreshSumyCelkemForZaklMena(d, dphCalc);
	}

	/**
	 * Refreshne všechny součty dokladu (sumOsvMen, sumZklSnizMen atd.) v cizí měně.
	 */
	public void refreshAllSumyForCiziMena(T d, DphCalculatorUtil dphCalc) {
		LOG.debug("refreshAllSumyForCiziMena(d={}, dphCalc={})", d, dphCalc);
		final DphCalculatorUtil.MultiDphCalculator ciziMenaCalc = dphCalc.getMultiDphCalcProCiziMenu();
		d.setSumOsvMen(ciziMenaCalc.getOsv());
		d.setSumZklSnizMen(ciziMenaCalc.getZklSniz());
		d.setSumDphSnizMen(ciziMenaCalc.getDphSniz());
		d.setSumZklSniz2Men(ciziMenaCalc.getZklSniz2());
		d.setSumDphSniz2Men(ciziMenaCalc.getDphSniz2());
		d.setSumZklZaklMen(ciziMenaCalc.getZklZakl());
		d.setSumDphZaklMen(ciziMenaCalc.getDphZakl());
		refreshSumyCelkemForCiziMena(d, dphCalc);
	}

}
