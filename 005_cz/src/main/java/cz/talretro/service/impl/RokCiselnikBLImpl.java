/*
 * Code list whose validity is an integer year range in platiOd/platiDo, kept within the years of
 * the project's accounting range. Final post-validation methods check that the record overlaps
 * those years, then call overridable $$Enhanced hooks. Other helpers test a record against a date,
 * or temporarily narrow the query filter to a single year while a lookup runs.
 */
package cz.talretro.service.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationConstants;
import cz.talretro.service.WSValidationException;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.nast.UcetniObdobi;

import java.util.Calendar;
import java.util.Optional;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Číselník, u kterého lze nastavit platnost pouze v rozmezí let zpracovávaných účetních období.
 */
public class RokCiselnikBLImpl<T extends RokCiselnik> extends CiselnikBLImpl<T> implements RokCiselnikBL<T> {
	private static final Logger LOG = LoggerFactory.getLogger(RokCiselnikBLImpl.class);

	public RokCiselnikBLImpl(Class<T> voClazz, WSSessionManager sessionManager) {
		super(voClazz, sessionManager);
		setFiltrPlatnostiEnabled(true);
	}

	@Override
	public boolean isPlatny(T cis, UcetniObdobi uo) {
		// A missing period start or end becomes year 0 or 9999, so that side is effectively
		// unbounded.
		int rokOd = uo.getPlatiOdData() != null ? uo.getPlatiOdData().get(Calendar.YEAR) : 0;
		int rokDo = uo.getPlatiDoData() != null ? uo.getPlatiDoData().get(Calendar.YEAR) : 9999;

		return cis.getPlatiOd() <= rokDo && cis.getPlatiDo() >= rokOd;
	}

	/**
	 * Final so the year range check always runs; subclasses extend the check by overriding
	 * postValPlatiOd$$Enhanced, which runs only if the check passes.
	 */
	public final void postValPlatiOd(T ciselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "platiOd";
		zkontrolujZadaneRoky(ciselnik, propName);
		postValPlatiOd$$Enhanced(ciselnik, oldPropState, newPropState);
	}

	/**
	 * The default hook only marks platiOd as valid.
	 */
	public void postValPlatiOd$$Enhanced(T ciselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "platiOd";
		fireOkPostValidationResult(propName);
	}

	/**
	 * Same pattern as postValPlatiOd: the range check first, then the overridable hook.
	 */
	public final void postValPlatiDo(T ciselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "platiDo";
		zkontrolujZadaneRoky(ciselnik, propName);
		postValPlatiDo$$Enhanced(ciselnik, oldPropState, newPropState);
	}

	public void postValPlatiDo$$Enhanced(T ciselnik, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		String propName = "platiDo";
		fireOkPostValidationResult(propName);
	}

	/**
	 * Kontrola cenové hladiny.
	 * <p>Hlídá správné vyplnění cenové hladiny dle množství.
	 *
	 * @param postvalLimMnozId
	 *            - číslo kontrolovaného limitu množství (index v poli + 2)<br>
	 * @param lmAr
	 *            - hodnoty limitů množství<br>
	 * @param lmPropNamesAr
	 *            - názvy vlastností limitů množství
	 */
	protected void checkLimMnoz25(int postvalLimMnozId, double[] lmAr, String[] lmPropNamesAr) throws WSValidationException {
		LOG.debug("checkLimMnoz25(postvalLimMnozId={}, lmAr={}, lmPropNamesAr={})", postvalLimMnozId, lmAr, lmPropNamesAr);

		final String messageTooMany = getMessage("cenHladVelkaHodnota", "Příliš velká hodnota vzhledem k některému z následujících množství.");
		final String messageTooFew = getMessage("cenHladMalaHodnota", "Příliš malá hodnota vzhledem k některému z předchozích množství.");

		// The id is the array index plus 2. For example, id 3 tests lmAr[1].
		int testedLmIndex = postvalLimMnozId - 2;
		double testedLm = lmAr[testedLmIndex];
		String testedLmPropName = lmPropNamesAr[testedLmIndex];

		boolean bTooFew = false;
		boolean bTooMany = false;

		// test proti všem předcházejícím a následujícím
		for (int i = 0; i < lmAr.length; i++) {
			// Zero entries are skipped, so unfilled limits are never compared.
			if (i == testedLmIndex || lmAr[i] == 0) {
				continue;
			}

			// Each earlier limit must be strictly below the tested one. An earlier limit that is
			// not gets the too-large message and sets bTooFew, meaning the tested value is too
			// small.
			if (i < testedLmIndex) {
				if (testedLm > lmAr[i]) {
					firePostValidationResult(lmPropNamesAr[i], WSValidationConstants.OK_SEVERITY);
				} else {
					firePostValidationResult(lmPropNamesAr[i], WSValidationConstants.ERROR_SEVERITY, messageTooMany);
					bTooFew = true;
				}
			}

			// Each later limit must be strictly above the tested one; otherwise bTooMany is set.
			if (i > testedLmIndex) {
				if (testedLm < lmAr[i]) {
					firePostValidationResult(lmPropNamesAr[i], WSValidationConstants.OK_SEVERITY);
				} else {
					firePostValidationResult(lmPropNamesAr[i], WSValidationConstants.ERROR_SEVERITY, messageTooFew);
					bTooMany = true;
				}
			}
		}

		// test dalších neporovnaných měr
		for (int i = 0; i < lmAr.length; i++) {
			if (i == testedLmIndex || lmAr[i] == 0) {
				continue;
			}

			// Pairs that do not involve the tested limit are also marked when out of order, but
			// they never cause the exception.
			for (int j = i + 1; j < lmAr.length; j++) {
				if (j == testedLmIndex || lmAr[j] == 0) {
					continue;
				}

				if (lmAr[i] > lmAr[j]) {
					firePostValidationResult(lmPropNamesAr[i], WSValidationConstants.ERROR_SEVERITY, messageTooMany);
					firePostValidationResult(lmPropNamesAr[j], WSValidationConstants.ERROR_SEVERITY, messageTooFew);
				}
			}
		}
		// For example, lmAr {10, 5, 20} with id 3 tests 5. Since 10 is not below it, bTooFew is
		// set, the tested field gets the too-small message and the method throws.
		if (!(bTooFew || bTooMany)) {
			return;
		}

		String message;
		if (bTooFew && bTooMany) {
			message = getMessage("cenHladMalaVelkaHodnota", "Příliš malá (velká) hodnota vzhledem k některému z předchozích (následujících) množství.");
		} else if (bTooFew) {
			message = messageTooFew;
		} else {
			message = messageTooMany;
		}
		firePostValidationResult(testedLmPropName, WSValidationConstants.ERROR_SEVERITY, message);
		throw new WSValidationException(testedLmPropName, message);
	}

	private void zkontrolujZadaneRoky(T ciselnik, String propName) throws WSValidationException {
		int rokOd = getUctoProject().getUcetniObdobiPlatiOd().get(Calendar.YEAR);
		int rokDo = getUctoProject().getUcetniObdobiPlatiDo().get(Calendar.YEAR);

		// Uses the same year overlap rule as isPlatny, taking its bounds from the project's
		// accounting range. On success both year fields are cleared; on failure only the field
		// being validated gets the error.
		if (ciselnik.getPlatiOd() <= rokDo && ciselnik.getPlatiDo() >= rokOd) {
			fireOkPostValidationResult("platiOd");
			fireOkPostValidationResult("platiDo");
		} else {
			String errorMsg = getMessage("ciselnikMimoObdobi", "Není povoleno nastavit platnost mimo aktuální účetní období.");
			firePostValidationResult(propName, WSValidationConstants.ERROR_SEVERITY, errorMsg);
			throw new WSValidationException(propName, errorMsg);
		}
	}

	/**
	 * The finally block restores the normal validity filter even if the lookup throws, so the
	 * single-year filter never outlives the call.
	 */
	public <R> R putFilterPlatnostiAndGet(java.util.Calendar duzpUcto, Callable<R> findRokCis) throws Exception {
		try {
			putFilterPlatnostiPodleRoku(duzpUcto);
			return findRokCis.call();
		} finally {
			refreshFilterPlatnosti();
		}
	}

	public void putFilterPlatnostiPodleRoku(java.util.Calendar duzpUcto) {
		// A null date leaves the current filter unchanged.
		Optional.ofNullable(duzpUcto).ifPresent(cal -> {
			int rok = cal.get(Calendar.YEAR);
			putFiltrPlatnosti(createFiltrPlatnostiRok("platiOd", "platiDo", rok, rok));
		});
	}

	public boolean isCiselnikPlatnyPodleData(T cis, Calendar calendar) {
		boolean platny;
		// A missing record or date counts as not valid. Otherwise the year must lie within
		// platiOd..platiDo, both ends inclusive.
		if (cis == null || calendar == null) {
			platny = false;
		} else {
			int rok = calendar.get(Calendar.YEAR);
			platny = cis.getPlatiOd() <= rok && cis.getPlatiDo() >= rok;
		}
		return platny;
	}
}
