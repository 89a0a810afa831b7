package cz.talretro.service.dok.impl;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.ucto.impl.ClenKonVykDphBLImpl;
import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.service.util.MathBL;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T> implements PolDoklBL<T>,
		WSMassUpdateableBL, BaleniableBL<T> {
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);
	private boolean bCalcCenaMjFromSumyProcessing;

	/**
	 * Setter clena kontrolniho hlaseni polozky. Pri nastaveni nove hodnoty se podle shody s clenem kontrolniho
	 * hlaseni dokladu nastavi priznak kopirovani (u autogenerovanych polozek zapne, pri neshode vypne).
	 */
	public static class ClenKonVykDphSetter implements ValueSetter<ClenKonVykDph> {
		private final PolDokl pol;

		public ClenKonVykDphSetter(PolDokl pol) {
			this.pol = pol;
		}

		@Override
		public void setValue(ClenKonVykDph value) {
			pol.setClenKonVykDph(value);
			ClenKonVykDph valDokl = pol.getDoklad().getClenKonVykDph();
			if (ClenKonVykDph.equalsIgnoreVersion(value, valDokl)) {
				if (pol.isAutogen()) {
					pol.setKopClenKonVykDph(true);
				}
			} else {
				pol.setKopClenKonVykDph(false);
			}
		}
	}

	private void refreshPolDoklAfterCleneniDphChange(T pol) {
		boolean isTaxKey = isTaxKeyUsed();
		// Reverse charge is assumed when the item's DPH breakdown does not count DPH into the
		// total.
		boolean bReverseCharge = !isSumCelkemVcetneDph(pol);
		// Copying of the DPH account is switched on only for issues, and never with reverse charge
		// or with a tax key.
		if (isTypPohybuVydej(pol) && !pol.isKopDphDalUcet() && !bReverseCharge && !isTaxKey) {
			pol.setKopDphDalUcet(true);
		}

		if (isTaxKey) {
			refreshPrimUcetTaxKey(pol);
		} else {
			copyUctyFromDoklad(pol, pol.getDoklad(), pol.getTypSzbDphK());
		}

		ClenKonVykDphSetter setter = new ClenKonVykDphSetter(pol);

		try {
			// The CZ 26 K case sets the value itself and skips the refresh derived from the
			// document.
			if (fillClenKonVykDphBezDphForKnihy(pol, setter)) {
				return;
			}

			getDokladBL().refreshClenKonVykDph(pol.getDoklad(), pol.getClenKonVykDph(), pol.getClenDph(), pol.getDoklad().getTypDokl(),
					false, setter);
		} catch (WSDaoException e) {
			// A DAO failure does not propagate; it is logged and reported as a warning on
			// clenKonVykDph.
			LOG.warn(e.getMessage(), e);
			firePostValidationResult("clenKonVykDph", 110, e.getLocalizedMessage());
		}
	}

	/**
	 * Pokud je stat DPH dokladu CZ, clen DPH polozky je CZ 26 K a clen kontrolniho hlaseni dokladu neni 0.0.,
	 * nastavi polozce clen kontrolniho hlaseni bez DPH.
	 *
	 * @param pol
	 * @param setter
	 * @return true, pokud byl nastaven clen kontrolniho hlaseni bez DPH
	 * @throws WSDaoLocalizedException
	 */
	public boolean fillClenKonVykDphBezDphForKnihy(T pol, ClenKonVykDphSetter setter) throws WSDaoLocalizedException {
		ClenDph polClenDph = pol.getClenDph();
		boolean isStatDphCz = "CZ".equals(WSUtils.getKodOrNull(pol.getDoklad().getStatDph()));
		// A missing DPH breakdown counts as non-CZ, so the method returns false.
		boolean isCzClenDph = "CZ".equals(polClenDph != null ? WSUtils.getKodOrNull(polClenDph.getStat()) : null);

		if (isStatDphCz && isCzClenDph && "26 K".equals(WSUtils.getKodOrNull(polClenDph))
				&& (!"0.0.".equals(WSUtils.getKodOrNull(pol.getDoklad().getClenKonVykDph())))) {
			ClenKonVykDphBLImpl bl = (ClenKonVykDphBLImpl) getVoBL(20042);
			ClenKonVykDph clenKonVykDphBezDph = bl.findClenKonVykDphBezDph(pol.getDoklad().getStatDph());
			setter.setValue(clenKonVykDphBezDph);
			return true;
		}

		return false;
	}

	/**
	 * Obnovi sazbu DPH polozky podle vychoziho typu sazby; sazba smi zustat nevyplnena.
	 *
	 * @param pol
	 */
	@Override
	public void refreshSazbuDph(T pol) {
		refreshSazbuDph(pol, getDefaultTypSzbDph(pol, pol.getDoklad(), pol.getCenik(), pol.getClenDph(), pol.getTypSzbDphK()), true);
	}

	@Override
	public void refreshSazbuDph(T pol, String prefTypSzbDphK, boolean isNullPossible) {
		SazbaDph oldSazbaDph = pol.getSazbaDph();
		SazbaDph newSazbaDph = null;
		boolean bWarnMsg = false;

		Doklad d = pol.getDoklad();
		if ((prefTypSzbDphK != null) && (d != null)) {
			newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			if (newSazbaDph == null) {
				String szbDphTitle = WSConfig.getTitle(7, prefTypSzbDphK, true);
				String errMsg = getMessage("polDoklNeniSazbaDph", "Ke dni %p neexistuje platn\u00e1 %p sazba DPH.", new Object[]{
						WSFormatUtil.formatToShortDate(d.getDatSazbyDph()), szbDphTitle});
				firePostValidationResult("sazbaDph", 110, errMsg);
				bWarnMsg = true;
			}
		}

		// When a rate is required, the document must not be null here. A missing rate falls back
		// to a higher one and finally to the exempt rate of the document.
		if (!isNullPossible) {
			newSazbaDph = correctToVyssiSazbaDph(prefTypSzbDphK, newSazbaDph, d);
			if (newSazbaDph == null) {
				newSazbaDph = d.getSazbaDphOsv();
			}
		}

		String newTypSzbDphK = (newSazbaDph != null) ? newSazbaDph.getTypSzbDphK() : null;
		if (newTypSzbDphK == null) {
			newTypSzbDphK = pol.getTypSzbDphK();
			// If no new rate was found but the item's rate type has not changed, the previous rate
			// is kept rather than cleared.
			if (oldSazbaDph != null && newSazbaDph == null && newTypSzbDphK != null && newTypSzbDphK.equals(oldSazbaDph.getTypSzbDphK())) {
				newSazbaDph = oldSazbaDph;
			}
		}
		pol.setSazbaDph(newSazbaDph);
		// The OK result is fired only without a warning, so it does not clear the warning fired
		// above.
		if (!bWarnMsg) {
			fireOkPostValidationResult("sazbaDph");
		}
		// rozlisujeme SazbaDph a typSzbDphK
		refreshTypSzbDphK(pol, newTypSzbDphK);
		// An item without a rate gets a rate of 0.
		double newSzbDph = (newSazbaDph != null) ? newSazbaDph.getSzbDph() : 0D;
		refreshSzbDph(pol, newSzbDph);

		removeAutogenPolozkyBezSazbyDph(d);
	}

	private SazbaDph correctToVyssiSazbaDph(String prefTypSzbDphK, SazbaDph newSazbaDph, Doklad d) {
		// chybi-li sazba na dokladu, prechazi se od snizene sazby k vyssi (sniz2 -> sniz -> zakl)
		if (newSazbaDph == null) {
			// prefTypSzbDphK is reassigned, so sniz2 can fall through two steps: sniz2 -> sniz ->
			// zakl.
			if ("typSzbDph.dphSniz2".equals(prefTypSzbDphK)) {
				prefTypSzbDphK = "typSzbDph.dphSniz";
				newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			}
		}
		if (newSazbaDph == null) {
			if ("typSzbDph.dphSniz".equals(prefTypSzbDphK)) {
				prefTypSzbDphK = "typSzbDph.dphZakl";
				newSazbaDph = getSazbaDphFromDokl(d, prefTypSzbDphK);
			}
		}
		return newSazbaDph;
	}

	/**
	 * Vraci sazbu DPH dokladu podle typSzbDphK.
	 *
	 * @param d
	 * @param prefTypSzbDphK
	 * @return sazba dokladu pro dany typ
	 */
	@Override
	public SazbaDph getSazbaDphFromDokl(Doklad d, String prefTypSzbDphK) {
		if ("typSzbDph.dphOsv".equals(prefTypSzbDphK)) {
			return d.getSazbaDphOsv();
		} else if ("typSzbDph.dphSniz".equals(prefTypSzbDphK)) {
			return d.getSazbaDphSniz();
		} else if ("typSzbDph.dphSniz2".equals(prefTypSzbDphK)) {
			return d.getSazbaDphSniz2();
		} else if ("typSzbDph.dphZakl".equals(prefTypSzbDphK)) {
			return d.getSazbaDphZakl();
		}
		// A null or unrecognised type throws rather than returning null.
		throw new IllegalArgumentException("Unknown prefTypSzbDphK(='" + prefTypSzbDphK + "').");
	}

	protected void removeAutogenPolozkyBezSazbyDph(Doklad d) {
		if (d.isBezPolozek()) {
			// Items are removed only after the scan, so the collection being iterated does not
			// change during iteration.
			Collection<PolDokl> polozkyToDelete = new ArrayList<PolDokl>();
			for (PolDokl p : d.getPolozkyDokladu()) {
				if (p.isAutogen() && p.getTypSzbDphK() == null) {
					polozkyToDelete.add(p);
				}
			}
			for (PolDokl p : polozkyToDelete) {
				d.removePolDokl(p);
			}
			// The table is notified once, and only if something was removed.
			if (!polozkyToDelete.isEmpty()) {
				fireTableRowsDeleted();
			}
		}
	}

	private void refreshTypSzbDphK(T pol, String newTypSzbDphK) {
		String oldTypSzbDphK = pol.getTypSzbDphK();
		if (!WSValidationUtil.equals(newTypSzbDphK, oldTypSzbDphK)) {
			pol.setTypSzbDphK(newTypSzbDphK);
			postValidate("typSzbDphK", oldTypSzbDphK, newTypSzbDphK, pol);
		}
	}

	private void refreshSzbDph(T pol, double newSzbDph) {
		double oldSzbDph = pol.getSzbDph();
		if (newSzbDph != oldSzbDph) {
			pol.setSzbDph(newSzbDph);
			postValidate("szbDph", oldSzbDph, newSzbDph, pol);
		}
	}

	/**
	 * Nastavi polozce sazbu dph a k tomu asociovany typ a konecne hodnotu.
	 *
	 * @param pol
	 * @param sazbaDph
	 */
	public void fillSazbaDph(T pol, SazbaDph sazbaDph) {
		String typSzbDphK = (sazbaDph != null) ? sazbaDph.getTypSzbDphK() : null;
		double szbDph = (sazbaDph != null) ? sazbaDph.getSzbDph() : 0D;

		pol.setSazbaDph(sazbaDph);
		pol.setTypSzbDphK(typSzbDphK);
		pol.setSzbDph(szbDph);
	}

	@Override
	public boolean isSumCelkemVcetneDph(T pol) {
		return getDokladBL().isSumCelkemVcetneDph(pol.getClenDph());
	}

	private void refreshSumCelkemForZaklMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		double sumCelkem = zaklMenaCalc.getCelkem();
		pol.setSumCelkem(sumCelkem);
	}

	private void refreshSumCelkemForCiziMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		double sumCelkemMen = ciziMenaCalc.getCelkem();
		pol.setSumCelkemMen(sumCelkemMen);
	}

	public void refreshSumyForZaklMena(T pol, DphCalculatorUtil dphCalc) throws WSDaoException {
		DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		pol.setSumZkl(zaklMenaCalc.getZkl());
		pol.setSumDph(zaklMenaCalc.getDph());
		refreshSumCelkemForZaklMena(pol, dphCalc);
	}

	public void refreshSumyForCiziMena(T pol, DphCalculatorUtil dphCalc) {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		pol.setSumZklMen(ciziMenaCalc.getZkl());
		pol.setSumDphMen(ciziMenaCalc.getDph());
		refreshSumCelkemForCiziMena(pol, dphCalc);
	}

	public T setCastky(T polozka, boolean isCiziMena, BigDecimal zkl, BigDecimal dph) throws WSBusinessException {
		// BigDecimal amounts are rounded to amount precision before the double overload is called.
		return setCastky(polozka, isCiziMena, WSMath.roundAmountDbl(zkl), WSMath.roundAmountDbl(dph));
	}

	/**
	 * Nastavi polozce castky zakladu a DPH; v cizi mene prepocte kurzem i sumy v tuzemske mene.
	 *
	 * @param polozka
	 * @param isCiziMena
	 * @param zkl
	 * @param dph
	 * @return polozka
	 * @throws WSBusinessException
	 */
	public T setCastky(T polozka, boolean isCiziMena, double zkl, double dph) throws WSBusinessException {
		if (isCiziMena) {
			DphCalculatorUtil dphCalcUtil = new DphCalculatorUtil(isDphCoefficientEnabled(polozka));
			DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalcUtil.getSingleDphCalcProCiziMenu();
			// The rate must be set before applyKurz, which derives the domestic values from the
			// foreign ones. Foreign sums are written before domestic ones.
			dphCalcUtil.setKurz(polozka.getDoklad().getKurzZaJednotku());
			// The rate is held as a percentage. Example: 21 becomes 0.21.
			double dphProc = polozka.getSzbDph() / 100;
			ciziMenaCalc.initValues(zkl, dph, dphProc);
			dphCalcUtil.applyKurz();
			refreshSumyForCiziMena(polozka, dphCalcUtil);
			refreshSumyForZaklMena(polozka, dphCalcUtil);
		} else {
			// In domestic currency only the base and DPH are set; sumCelkem is not recalculated
			// here.
			polozka.setSumZkl(zkl);
			polozka.setSumDph(dph);
		}

		return polozka;
	}

	public void refreshAllSumy(T pol, DphCalculatorUtil dphCalc, Mena mena, double jednKurz) throws WSDaoException {
		DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		if (isTuzemskaMena(mena, true)) {
			// In domestic currency any remaining foreign values are cleared, so no foreign sums
			// are written back.
			if (ciziMenaCalc.getCelkem() != 0) {
				ciziMenaCalc.resetAllValues();
			}
		} else {
			dphCalc.setKurz(jednKurz);
			dphCalc.applyKurz();
		}
		refreshSumyForCiziMena(pol, dphCalc);
		refreshSumyForZaklMena(pol, dphCalc);
	}

	private void refreshSumyByMena(T pol, Mena mena, double jednKurz) throws WSBusinessException {
		// Domestic correction items are not supported by this recalculation.
		if ("typPolozky.korekceTuz".equals(pol.getTypPolozkyK())) {
			throw new UnsupportedOperationException();
		} else {
			DphCalculatorUtil dphCalc = createDphCalculator(pol);
			DphCalculatorUtil.SingleDphCalculator zaklMenaCalc = dphCalc.getSingleDphCalcProZaklMenu();
			DphCalculatorUtil.SingleDphCalculator ciziMenaCalc = dphCalc.getSingleDphCalcProCiziMenu();
			if (isTuzemskaMena(mena, true)) {
				// v tuzemske mene
				if (ciziMenaCalc.getCelkem() != 0) {
					// a jsou vyplneny ciz.men.sumy
					zaklMenaCalc.initValues(ciziMenaCalc);
				}
			} else {
				// ciz.men.
				if (zaklMenaCalc.getCelkem() != 0 && ciziMenaCalc.getCelkem() == 0) {
					// jsou vyplneny zakl.men.sumy a jsou vynulovany ciz.men.sumy
					ciziMenaCalc.initValues(zaklMenaCalc);
				}
			}
			refreshAllSumy(pol, dphCalc, mena, jednKurz);
		}
	}

	public void calcAllSumy(T pol) throws WSDaoException {
		calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
	}

	private void calcAllSumy(T pol, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj, double slevaPol, boolean uplSlevaDokl)
			throws WSDaoException {
		calcAllSumy(pol, (DphCalculatorUtil) null, mnozstvi, typCenyDphK, szbDph, cenaMj, slevaPol, uplSlevaDokl);
	}

	public void calcAllSumy(T pol, DphCalculatorUtil dphCalc, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj,
			double slevaPol, boolean uplSlevaDokl) throws WSDaoException {

		Doklad d = pol.getDoklad();
		double slevaDokl = d.getSlevaDokl();
		Mena mena = d.getMena();
		double jednKurz = d.getKurzZaJednotku();

		calcAllSumy(pol, dphCalc, mnozstvi, typCenyDphK, szbDph, cenaMj, slevaPol, uplSlevaDokl, slevaDokl, mena, jednKurz);
	}

	private void calcAllSumy(T pol, DphCalculatorUtil dphCalc, double mnozstvi, String typCenyDphK, double szbDph, double cenaMj,
			double slevaPol, boolean uplSlevaDokl, double slevaDokl, Mena mena, double jednKurz) throws WSDaoException {
		if (dphCalc == null) {
			// The DPH coefficient is enabled only for prices of type typCeny.sDphKoef.
			boolean bCoefficientEnabled = "typCeny.sDphKoef".equals(typCenyDphK);
			dphCalc = createDphCalculator(pol, bCoefficientEnabled);
		}

		DphCalculatorUtil.SingleDphCalculator menaCalc;

		if (isTuzemskaMena(mena, true)) {
			menaCalc = dphCalc.getSingleDphCalcProZaklMenu();
		} else {
			menaCalc = dphCalc.getSingleDphCalcProCiziMenu();
		}

		double cena = getCena(pol, mnozstvi, cenaMj, slevaPol, uplSlevaDokl, slevaDokl).doubleValue();

		double dphProc = szbDph / 100;
		menaCalc.setDphProc(dphProc);
		// While calcCenaMjFromSumy is running, the flag is set, so the calculator takes the new
		// base or total without computing DPH from it.
		boolean bCalcDph = !bCalcCenaMjFromSumyProcessing;
		// A null price type is handled as without DPH, the same as in getCenaMjFromSumy.
		if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
			// bezDPH
			menaCalc.setZkl(cena, bCalcDph);
		} else {
			// sDPH
			menaCalc.setCelkem(cena, bCalcDph);
		}

		refreshAllSumy(pol, dphCalc, mena, jednKurz);
		refreshCenovyRozdilProps(pol);
	}

	private BigDecimal getCena(T pol, double mnozstvi, double cenaMj, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		// Example: quantity 3, unit price 10, overall discount 0.145 gives 3 * 10 * 0.855 = 25.65,
		// rounded to 2 decimals.
		BigDecimal cenaRatio = WSMath.BD_1.subtract(WSMath.bd(calcSlevaCelkemProc(pol, slevaPol, uplSlevaDokl, slevaDokl)));
		BigDecimal cena = WSMath.bd(mnozstvi).multiply(WSMath.bd(cenaMj)).multiply(cenaRatio);
		return WSMath.round(cena, 2);
	}

	private void calcCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen) {
		calcCenaMjFromSumy(pol, zakladTuz, celkemTuz, zakladMen, celkemMen, pol.getMena(), pol.getMnozMj(), pol.getTypCenyDphK(),
				pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	private void calcCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen, Mena mena, double mnozMj,
			String typCenyDphK, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {

		if (isTypKatalogova(pol) || isTypObecna(pol)) {
			// With a 100 % item or document discount the price ratio is 0 and no unit price can be
			// derived, so cenaMj is left unchanged. These checks read the item and document, not
			// the slevaPol and slevaDokl arguments.
			if (pol.getSlevaPol() != 100 && pol.getDoklad().getSlevaDokl() != 100) {
				try {
					// The flag is always cleared in finally, so an exception inside cannot leave
					// DPH computation switched off for later calcAllSumy calls.
					bCalcCenaMjFromSumyProcessing = true;
					double newCenaMj = getCenaMjFromSumy(pol, zakladTuz, celkemTuz, zakladMen, celkemMen, mena, mnozMj, typCenyDphK, slevaPol,
							uplSlevaDokl, slevaDokl);
					double oldCenaMj = pol.getCenaMj();
					pol.setCenaMj(newCenaMj);
					postValidate("cenaMj", oldCenaMj, newCenaMj, pol);
				} finally {
					bCalcCenaMjFromSumyProcessing = false;
				}
			}
		}
	}

	public double getCenaMjFromSumy(T pol) {
		return getCenaMjFromSumy(pol, pol.getSumZkl(), pol.getSumCelkem(), pol.getSumZklMen(), pol.getSumCelkemMen(), pol.getMena(),
				pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	private double getCenaMjFromSumy(T pol, double zakladTuz, double celkemTuz, double zakladMen, double celkemMen, Mena mena, double mnozMj,
			String typCenyDphK, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		boolean bTuzMena = isTuzemskaMena(mena, true);
		final double cenaCelkem;
		if (typCenyDphK == null || "typCeny.bezDph".equals(typCenyDphK)) {
			cenaCelkem = bTuzMena ? zakladTuz : zakladMen;
		} else {
			cenaCelkem = bTuzMena ? celkemTuz : celkemMen;
		}
		double cenaRatio = 1 - calcSlevaCelkemProc(pol, slevaPol, uplSlevaDokl, slevaDokl);
		// Zero ratio or zero quantity gives 0 instead of a division by zero. Example: total 121,
		// 10 % discount (ratio 0.9), quantity 2 gives 121 / 0.9 / 2 = 67.22 before rounding.
		double newCenaMj = (cenaRatio != 0) && (mnozMj != 0) ? (cenaCelkem / cenaRatio / mnozMj) : 0;
		newCenaMj = MathBL.round(newCenaMj, "cenaMj", this);
		return newCenaMj;
	}

	public double calcSlevaCelkemProc(T pol) {
		return calcSlevaCelkemProc(pol, pol.getSlevaPol(), pol.isUplSlevaDokl(), pol.getSlevaDokl());
	}

	public double calcSlevaCelkemProc(T pol, double slevaPol, boolean uplSlevaDokl, double slevaDokl) {
		double slevaProc;
		if (uplSlevaDokl) {
			// slevy se uplatnuji na celek
			double cenaRatio = (1 - (slevaPol / 100)) * (1 - (slevaDokl / 100));
			slevaProc = 1 - cenaRatio;
		} else {
			// slevy se uplatnuji na jednotky
			slevaProc = slevaPol / 100;
		}
		return WSMath.roundFraction(slevaProc);
	}

	public static <D extends Doklad> boolean existsCenaMj(D doklad) {
		boolean existsCenaMj = false;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// Any nonzero unit price, including a negative one, counts.
			if (pol.getCenaMj() != 0) {
				existsCenaMj = true;
				break;
			}
		}
		return existsCenaMj;
	}

	@Override
	public void refreshCenaMj(T pol) throws WSDaoException {
		refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), pol.getSklad());
	}
}
