package cz.talretro.service.dok.impl;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.PostValResult;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.WSValidationException;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.cen.impl.PoplatekBLImpl;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.CenHlad;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.cen.Poplatek;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.SazbaDph;
import java.util.Calendar;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This is the base logic for document lines. Each postVal method reacts to one property change. On
 * failure it fires severity 120 for that property and throws WSValidationException, while severity
 * 110 is a warning and processing continues.
 */
public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
        implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {
	
	private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

	private String lastTypCenyDphK;
	private String lastTypSzbDphK;
	
	/**
	 * When false, a warehouse change does not refresh serial numbers.
	 */
	private boolean bRefreshujVyrobniCisla = true;
	
	private boolean bIgnoreRefreshBaleniPocet;

	public void postValCenik(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenik";
		Cenik newCenik = (Cenik)newPropState.getValue();
		Cenik oldCenik = (Cenik)oldPropState.getValue();
		LOG.trace("Postval {} old: {} new: {} [{}]", new Object[]{propName, oldCenik, newCenik, pol});
		validateSady(pol, newCenik, false);
		validateSkladoveNeskladove(pol, newCenik);

		// A first filled package holding more than one unit sets the quantity to the package size
		// times the package count. A count of 0 means one package, negative on credit notes and
		// returns. For example, with 12 units, no count and a credit note, the quantity is -12.
		if (newCenik != null && newCenik.getVyplnenaBaleni().length > 0
				&& newCenik.getVyplnenaBaleni()[0].getPocetMj()>1.) {
			double defaultMnozBaleni = isDobropisOrVratka(pol)?-1:1;
			double mnozBaleni = pol.getMnozBaleni()==0?defaultMnozBaleni:pol.getMnozBaleni();
			pol.setMnozMj(newCenik.getVyplnenaBaleni()[0].getPocetMj() * mnozBaleni);
		}
		fillPolDoklCenikem(pol, newCenik, oldCenik);
		if (isV2()) {
			refreshCenHlad(pol, newCenik, pol.getStredisko());
		}
		fireOkPostValidationResult(propName);
	}

	public void postValCenHlad(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "cenHlad";
		CenHlad newCenHlad = (CenHlad)newPropState.getValue();
		// A price level that forbids the document discount clears the flag, then replays it as a
		// true to false change so that dependants recalculate before the price refresh below.
		if (newCenHlad != null && newCenHlad.isZakazSlevaDokl() && pol.isUplSlevaDokl()) {
			pol.setUplSlevaDokl(false);
			postValUplSlevaDokl(pol, new WSPropertyState("uplSlevaDokl", "true", true), new WSPropertyState("uplSlevaDokl", "false", true));
		}
		if(!getModul().isSkl()) {
			try {
				refreshCenaMj(pol, pol.getCenik(), newCenHlad, pol.getMnozMj(), pol.getSklad());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, 120, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValSklad(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sklad";
		Bsp newSklad = (Bsp)newPropState.getValue();
		Bsp oldSklad = (Bsp)oldPropState.getValue();
		// An item is general only when it has neither a warehouse nor a price-list entry.
		// Otherwise it is a catalogue item.
		final String newTypPolozkyK = (newSklad == null && pol.getCenik() == null)
				? "typPolozky.obecny" : "typPolozky.katalog";
				
		if(!WSValidationUtil.compareTo(newTypPolozkyK, pol.getTypPolozkyK())) {
			String oldTypPolozkyK = pol.getTypPolozkyK();
			pol.setTypPolozkyK(newTypPolozkyK);
			postValidate("typPolozkyK", oldTypPolozkyK, newTypPolozkyK, pol);
		}
		// General items have no warehouse-dependent price, so nothing more is recalculated.
		if(isTypObecna(pol)) {
			fireOkPostValidationResult(propName);
			return;
		}
		else if(!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '"+pol.getTypPolozkyK()+"'");
		}
		if(newSklad != null) {
			setLastSklad(newSklad);
		}
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), newSklad, pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult("sklad", 120, msg);
			throw new WSValidationException("sklad", msg, ex);
		}
		boolean bNeedCalcSumy = true; // pokud byla zmenena cena, je nutne prepocitat znova
		double oldTemplateCena = calcCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), oldSklad);
		// The current price is compared with the template price computed for the old warehouse. If
		// they are equal, the price was never set by hand, so it is re-derived for the new
		// warehouse. Any difference, even a rounding one from the exact double comparison, keeps
		// the operator's price and only recalculates the sums.
		if(pol.getCenaMj() == oldTemplateCena) { // cena musela byt pred zmenou skladu templatova
			try {
				refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), pol.getMnozMj(), newSklad);
				bNeedCalcSumy = false;
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, 120, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		if(bNeedCalcSumy) { // cena byla zmenena operatorem
			try {
				calcAllSumy(pol, pol.getMnozMj(), pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, 120, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		// Errors loading serial numbers are reported against "cenik", not "sklad".
		if(isVyrobniCislaSupported() && bRefreshujVyrobniCisla) {
			try {
				getVyrobniCislaHelper().refreshVyrobniCisla(pol, pol.getCenik(), newSklad);
			}
			catch(WSDaoException ex) {
				final String msg = getMessage("vyrobniCislaNepodariloSeNacist", "Nepodařilo se načíst výrobní čísla.");
				firePostValidationResult("cenik", 120, msg);
				throw new WSValidationException("cenik", msg, ex);
			}
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValSarze(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sarze";
		String newSarze = (String)newPropState.getValue();
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), newSarze, pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValExpirace(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "expirace";
		Calendar newExpirace = (Calendar)newPropState.getValue();
		refreshDatTrvan(pol, newExpirace);
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), newExpirace, pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Derives the shelf-life date from a new expiry date when batches are supported.
	 */
	private void refreshDatTrvan(T pol, Calendar datExpirace) {
		if(!getUctoProject().isSarzeSupported()) {
			return;
		}
		Modul modul = getModul();
		boolean bPrijemSarze;
		if(modul.isSkl()) {
			bPrijemSarze = isTypPohybuPrijem(pol);
		}
		else {
			bPrijemSarze = isTypPohybuVydej(pol);
		}
		// The shelf-life date is filled only if it is still empty, on receipts in the warehouse
		// module and on issues elsewhere. It needs an expiry date and a non-zero day count from
		// the price list.
		if(bPrijemSarze && pol.getDatTrvan() == null && datExpirace != null
				&& pol.getCenik() != null && pol.getCenik().getDnyTrvanPoExpir() != 0) {
			Calendar oldDatTrvan = pol.getDatTrvan();
			// The expiry is cloned so that adding days does not change the line's expiry. For
			// example, an expiry of 25 Jan plus 10 days gives 4 Feb.
			Calendar newDatTrvan = (Calendar)datExpirace.clone();
			newDatTrvan.add(Calendar.DAY_OF_MONTH, pol.getCenik().getDnyTrvanPoExpir());
			pol.setDatTrvan(newDatTrvan);
			postValidate("datTrvan", oldDatTrvan, newDatTrvan, pol);
		}
	}
	
	public void postValDatTrvan(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "datTrvan";
		Calendar newDatTrvan = (Calendar)newPropState.getValue();
		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, pol.getCenik(), pol.getSklad(), pol.getMnozMj(), pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), newDatTrvan, pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult(propName, 120, msg);
			throw new WSValidationException(propName, msg, ex);
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValBaleniId(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValBaleniId(pol, oldPropState, newPropState);
	}

	public void postValMnozBaleni(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		defaultPostValMnozBaleni(pol, oldPropState, newPropState);
	}

	@Override
	public boolean isIgnoreRefreshBaleniPocet() {
		return bIgnoreRefreshBaleniPocet;
	}

	@Override
	public void setIgnoreRefreshBaleniPocet(boolean ignoreRefreshBaleniPocet) {
		this.bIgnoreRefreshBaleniPocet = ignoreRefreshBaleniPocet;
	}

	// the old quantity is used to find out whether the price was the template price
	public void postValMnozMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mnozMj";
		double newMnozMj = newPropState.doubleValue();
		double oldMnozMj = oldPropState.doubleValue();
		LOG.trace("Postval {} old: {} new: {} [{}]", new Object[]{propName, oldMnozMj, newMnozMj, pol});
		PostValResult result = new PostValResult(100, null);

		// A positive quantity on a credit note is negated rather than rejected. For example, 5
		// becomes -5 and the method continues with severity 110 as a warning. The value read is
		// the line's current quantity, not the one passed in newPropState.
		if(getDokladBL().isDobropis(pol.getDoklad()) && (isTypKatalogova(pol) || isTypObecna(pol)) && pol.getMnozMj()>0) {
			newMnozMj = -pol.getMnozMj();
			pol.setMnozMj(newMnozMj);
			result.setMessage(getMessage("polDoklDobropisChybaZaporneMnozstvi", "U dobropisu musí být zadáno záporné množství."));
			result.setSeverity(110);
		}

		refreshValBal(pol, newMnozMj, result);

		final Cenik cenik = pol.getCenik();
		boolean bNeedCalcSumy = true;
		// Prices are never re-derived on a credit note. Otherwise this happens only for unsaved
		// lines, receipts, sales issues or the warehouse module.
		final boolean canRefreshCenaMj = !getDokladBL().isDobropis(pol.getDoklad()) && (pol.isTransient() || this.isTypPohybuPrijem(pol) || getModul().isObchodVydej() || getModul().isSkl());
		if (canRefreshCenaMj) {
			// This uses the same template test, but with the old quantity. For example, a tiered
			// price of 90 at quantity 1 that still reads 90 is refreshed for the new quantity. A
			// hand-typed 85 is kept.
			double oldTemplateCena = calcCenaMj(pol, pol.getCenik(), pol.getCenHlad(), oldMnozMj, pol.getSklad());
			if(pol.getCenaMj() == oldTemplateCena) {
				try {
					refreshCenaMj(pol, pol.getCenik(), pol.getCenHlad(), newMnozMj, pol.getSklad());
					bNeedCalcSumy = false;
				}
				catch(WSBusinessException ex) {
					final String errMsg = ex.getMessage();
					firePostValidationResult(propName, 120, errMsg);
					throw new WSValidationException(propName, errMsg);
				}
			}
		}
		if(bNeedCalcSumy) {
			try {
				calcAllSumy(pol, newMnozMj, pol.getTypCenyDphK(), pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
			}
			catch(WSBusinessException ex) {
				final String errMsg = ex.getMessage();
				firePostValidationResult(propName, 120, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}

		try {
			if(isCenaMjNakupSupported(pol)) {
				refreshCenaMjNakup(pol, cenik, pol.getSklad(), newMnozMj, pol.getDatVyst(), pol.getSarze(), pol.getExpirace(), pol.getDatTrvan(), pol.getStredisko());
			}
		}
		catch(WSDaoException ex) {
			final String msg = getMessage("polDoklChybeBehemPlneniCenaMjNakup", "Došlo k chybě při zjišťování nákupní ceny.");
			firePostValidationResult("mnozMj", 120, msg);
			throw new WSValidationException("mnozMj", msg, ex);
		}

		try {
			// A quantity that breaks the sales multiple does not stop processing. It becomes a
			// severity 120 result, fired only at the end, and it replaces any credit-note warning
			// set above.
			checkMnozMjVsProdejNasobkyMj(pol, newMnozMj, false, false);
		}
		catch(WSValidationException ex) {
			result.setSeverity(120);
			result.setMessage(ex.getLocalizedMessage());
		}

		if (isGuiProject()) {
			// Fees follow the quantity only in the GUI project and only when the quantity really
			// changed.
			if(isPoplatkySupported() && newMnozMj != oldMnozMj) {
				try {
					getPoplatkyHelper().refreshPoplatkyByMnozMj(pol, newMnozMj, oldMnozMj);
				}
				catch(WSBusinessException ex) {
					final String msg = ex.getLocalizedMessage();
					firePostValidationResult("cenik", 120, msg);
					throw new WSValidationException("cenik", msg, ex);
				}
			}
		}
		// The 1+1 check runs last, so when it throws, the prices, sums and fees above have already
		// been updated on the line.
		if(getDokladBL().isJednaPlusJednaActivated(pol.getDoklad(), null)) {
			if(!checkPolozkaForJednaPlusJedna(pol)) {
				final String msg = getMessage("polDoklMnozMjJednaPlusJednaError", "Na dokladu položky je aktivní akce 1+1, množství nesmí být větší než jedna.");
				firePostValidationResult("mnozMj", 120, msg);
				throw new WSValidationException("mnozMj", msg);
			}
		}
		// The accumulated result is fired here instead of an OK result, so warnings from earlier
		// steps reach the caller.
		firePostValidationResult(propName, result.getSeverity(), result.getMessage());
	}
	
	public void postValMj(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "mj";
		MerJed newMj = (MerJed)newPropState.getValue();
		if(isTypObecna(pol)) {
			// TODO: Kontrola existence jednotky
		}
		else if(!isTypKatalogova(pol)) {
			throw new UnsupportedOperationException("Unsupported method for typPolozky '"+pol.getTypPolozkyK()+"'");
		}
		fireOkPostValidationResult(propName);
	}
	
	public void postValTypCenyDphK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typCenyDphK";
		String newTypCenyDphK = newPropState.stringValue();
		String oldTypCenyDphK = oldPropState.stringValue();
		// This is stored before any validation, so it holds the value even if the change is then
		// rejected.
		lastTypCenyDphK = newTypCenyDphK;
		boolean success = true;
		// Coefficient VAT rounding after the 2019 VAT amendment is an error only for receipts that
		// are not credit notes. Otherwise it is a 110 warning, the sums are still recalculated and
		// no OK result is fired.
		if("typCeny.sDphKoef".equals(newTypCenyDphK) && isPoPlatnostiNovelyZdph2019(pol)) {
			String errMsg = getMessage("polDoklTypDphSKoefError", "Zaokrouhlení DPH s koeficientem není u nových dokladů možné.");
			int severity = isTypPohybuPrijem(pol) && !getDokladBL().isDobropis(pol.getDoklad()) ? 120 : 110;
			firePostValidationResult(propName, severity, errMsg);
			if (severity == 120) {
				throw new WSValidationException(propName, errMsg);
			}
			success = false;
		}
		try {
			calcAllSumy(pol, pol.getMnozMj(), newTypCenyDphK, pol.getSzbDph(), pol.getCenaMj(), pol.getSlevaPol(), pol.isUplSlevaDokl());
		}
		catch(WSBusinessException ex) {
			final String errMsg = ex.getMessage();
			firePostValidationResult(propName, 120, errMsg);
			throw new WSValidationException(propName, errMsg);
		}
		refreshCenovyRozdilProps(pol);
		if (success) fireOkPostValidationResult(propName);
	}
	
	public void postValSazbaDph(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "sazbaDph";
		SazbaDph newSazbaDph = (SazbaDph)newPropState.getValue();
		LOG.trace("Postval {} new: {} ", propName, newSazbaDph);
		// A missing rate clears the rate type and uses a rate of 0.
		String newTypSzbDphK = newSazbaDph != null ? newSazbaDph.getTypSzbDphK() : null;
		refreshTypSzbDphK(pol, newTypSzbDphK);
		double newSzbDph = newSazbaDph != null ? newSazbaDph.getSzbDph() : 0;
		refreshSzbDph(pol, newSzbDph);
		refreshSumyUcetniV2(pol);
		fireOkPostValidationResult(propName);
	}
	
	public void postValTypSzbDphK(T pol, WSPropertyState oldPropState, WSPropertyState newPropState) throws WSValidationException {
		final String propName = "typSzbDphK";
		String newTypSzbDphK = newPropState.stringValue();
		lastTypSzbDphK = newTypSzbDphK;
		LOG.trace("Postval {} new: {} ", propName, newTypSzbDphK);
		if (isDphUctySupported()) {
			final Doklad d = pol.getDoklad();
			if (isTaxKeyUsed()) {
				fillTaxKey(pol);
			} else {
				refreshDphUcty(pol, d.getPrimUcet(), d.getDphSnizUcet(), d.getDphSniz2Ucet(), d.getDphZaklUcet(), newTypSzbDphK);
			}
		}
		PolDoklAccessor<T> accessor = createAccessor();
		// An original VAT rate that can no longer be edited is cleared.
		if(!accessor.canEditableSazbaDphPuv(pol)) {
			// pokud se stara sazba nemuze editovat, vymaze se
			pol.setSazbaDphPuv(null);
		}

		// poplatky s prevzatou sazbou od nadrazene polozky dostanou novy typSzbDphK
		Set<PolDokl> poplatkyPolDokl = pol.getPoplatkyPolDokl();
		// ma polozka nejaky poplatek, jehoz typSzbDphK je jiny nez nadrazene polozky?
		boolean anyMatch = poplatkyPolDokl.stream().anyMatch(p -> {
			return !WSStringUtils.equals(newTypSzbDphK, p.getTypSzbDphK());
		});
		if(anyMatch) {
			PoplatekBLImpl poplatekBL = (PoplatekBLImpl)getVoBL(6024);
			try {
				List<Poplatek> poplatky = poplatekBL.readPoplatky(pol.getCenik());
				for(PolDokl popl : pol.getPoplatkyPolDokl()) {
					Optional<Poplatek> poplatekForPolozka = getPoplatkyHelper().findPoplatekForPolozka(poplatky, popl);
					if(poplatekForPolozka.isPresent() && poplatekForPolozka.get().isParentTypSzbDph()) {
						getPoplatkyHelper().refreshTypSzbDphK(newTypSzbDphK, this, popl);
					}
				}
			}
			catch(WSBusinessException e) {
				final String errMsg = e.getMessage();
				firePostValidationResult(propName, 120, errMsg);
				throw new WSValidationException(propName, errMsg);
			}
		}
		refreshSumyUcetniV2(pol);
		fireOkPostValidationResult(propName);
	}
	
	/**
	 * Only accounting-type items in V2 are affected. Their VAT and total are zeroed in the
	 * document currency, either the foreign one or the local one.
	 */
	private void refreshSumyUcetniV2(T pol) {
		if(isV2() && isTypUcetni(pol)) {
			if(getDokladBL().isCiziMena(pol.getDoklad())) {
				pol.setSumDphMen(0);
				pol.setSumCelkemMen(0);
			}
			else {
				pol.setSumDph(0);
				pol.setSumCelkem(0);
			}
		}
	}
	
}
