package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSMassUpdateableBL;
import cz.talretro.service.cen.impl.BaleniableBL;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.util.ValueSetter;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.DanEvidablePolDokl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.ClenKonVykDph;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.TaxKey;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Ucet;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Optional;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class PolDoklBLImpl<T extends PolDokl> extends ModulableVoBLImpl<T>
		implements PolDoklBL<T>, WSMassUpdateableBL, BaleniableBL<T> {

	private static final Logger LOG = LoggerFactory.getLogger(PolDoklBLImpl.class);

	/**
	 * Callback that stores the value the lookup picks onto one item.
	 */
	public static class ClenKonVykDphPolSetter implements ValueSetter<ClenKonVykDph> {

		private final PolDokl polDokl;

		public ClenKonVykDphPolSetter(PolDokl polDokl) {
			this.polDokl = polDokl;
		}

		@Override
		public void setValue(ClenKonVykDph value) {
			polDokl.setClenKonVykDph(value);
		}
	}

	@Override
	public void refreshPolozkyByTaxKey(Doklad doklad, TaxKey value, TypSazby typSazby) {
		boolean isChanged = false;
		for (PolDokl pol : doklad.getPolozkyDokladu()) {
			// Only items that still copy the key and share the changed rate type get the new
			// value.
			if (pol.isKopTaxKey() && TypSazby.from(pol) == typSazby) {
				TaxKey old = pol.getTaxKey();
				pol.setTaxKey(value);
				postValidate("taxKey", old, value, pol);
				isChanged = true;
			}
		}
		if (isChanged) {
			fireTableRowsUpdated();
		}
	}

	@Override
	public void refreshPolozkyByMena(Doklad d, Mena mena, double jednKurz) throws WSBusinessException {
		boolean bChanged = false;
		// Looked up once for the issue date and shared by every item.
		Double kurzProCenotvorbu = getKurzProCenotvorbu(d.getDatVyst(), mena);
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext();) {
			T pol = (T) iterator.next();
			pol.setMena(d.getMena());
			// Correction items keep their sums but still get their selling price recalculated
			// below.
			if (!"typPolozky.korekceTuz".equals(pol.getTypPolozkyK())
                    && !"typPolozky.korekceKRZisk".equals(pol.getTypPolozkyK())
                    && !"typPolozky.korekceKRZtrata".equals(pol.getTypPolozkyK())
            ) {
				refreshSumyByMena(pol, mena, jednKurz);
			}
			// Set for any item, so the table refresh fires exactly when the document has items.
			if (!bChanged) {
				bChanged = true;
			}

			refreshCenaMjProdej(pol, pol.getCenaMjCenikTuz(), d.getDatVyst(), mena, kurzProCenotvorbu,
					jednKurz);
		}

		if (bChanged) {
			fireTableRowsUpdated();
		}
	}

	@Override
	public void refreshPolozkyByDatVyst(Doklad d, Calendar datVyst) {
		Double kurzProCenotvorbu = getKurzProCenotvorbu(datVyst, d.getMena());
		boolean prepocitatProdejniCeny = getUctoProject().getParamProvider().isTrue(
				ParamConstants.Parameter.PREPOCITAT_CENY_PRI_ZMENE_DATVYST, d.getTypDokl()
		);
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext(); ) {
			T pol = (T) iterator.next();
			pol.setDatVyst(datVyst);
			// Prices follow the new issue date only when the document type's parameter asks for
			// it.
			if (prepocitatProdejniCeny) {
				refreshCenaMjProdej(
                        pol, pol.getCenaMjCenikTuz(), datVyst, pol.getMena(), kurzProCenotvorbu,
                        pol.getDoklad().getKurzZaJednotku()
                );
			}
		}
		// Fires even when the document has no items.
		fireTableRowsUpdated();
	}

	@Override
	public void refreshPolozkyByDatUcto(Doklad d, Calendar datUcto) {
		for (Iterator iterator = d.getPolozkyDokladu().iterator(); iterator.hasNext();) {
			T pol = (T) iterator.next();
			// Only items still copying the date take it, but tax-key accounts are refilled on
			// every item.
			if (pol.isKopDatUcto()) {
				pol.setDatUcto(datUcto);
			}
			if (isTaxKeyUsed()) {
				fillUctyByTaxKey(pol, pol.getTaxKey());
			}
		}
		fireTableRowsUpdated();
	}

	/**
	 * Refresh účtů pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	protected final void refreshZklUcty(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		// Incoming movement: MD takes the primary account and DAL the counter account; outgoing
		// swaps them. Items of any other movement type keep their accounts.
		if (pol.isKopZklMdUcet()) {
			copyZklMdUcet(pol, primUcetDokl, protiUcetDokl);
		}
		if (pol.isKopZklDalUcet()) {
			copyZklDalUcet(pol, primUcetDokl, protiUcetDokl);
		}
	}

	/**
	 * Refresh účtů DPH (nastavení DPH účtů na položce podle údajů z dokladu).
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      typ sazby DPH zadaný na dokladu
	 * @see #refreshZklUcty(PolDokl, Ucet, Ucet)
	 */
	protected final void refreshDphUcty(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (!isDphUctySupported()) {
			throw getModul().createUnsupportedOperationException();
		}
		if (isTaxKeyUsed()) {
			// Tax keys and per-rate VAT accounts are exclusive; with tax keys the VAT accounts
			// come from fillUctyByTaxKey instead.
			throw new IllegalStateException("When tax keys are used, this method should not be called");
		}

		// A missing or exempt rate clears both VAT accounts even when the item's copy flags are
		// off, so a pinned account is dropped too.
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			if (pol.isKopDphMdUcet()) {
				copyDphMdUcet(pol, primUcetDokl, dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);
			}
			if (pol.isKopDphDalUcet()) {
				copyDphDalUcet(pol, primUcetDokl, dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);
			}
		}
		else {
			pol.setDphMdUcet(null);
			pol.setDphDalUcet(null);
		}
	}

	/**
	 * Kopie MD účtu pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	public void copyZklMdUcet(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		if (isTypPohybuPrijem(pol)) {
			pol.setZklMdUcet(primUcetDokl);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setZklMdUcet(protiUcetDokl);
		}
	}

	/**
	 * Kopie DAL účtu pro účtování zkladu.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param protiUcetDokl   účet podle protivztahu účtu zvoleného na dokladu (<code>doklad.protiUcet</code>)
	 */
	public void copyZklDalUcet(T pol, Ucet primUcetDokl, Ucet protiUcetDokl) {
		if (isTypPohybuPrijem(pol)) {
			pol.setZklDalUcet(protiUcetDokl);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setZklDalUcet(primUcetDokl);
		}
	}

	/**
	 * Kopie MD účtu pro účtování DPH.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      kód typu sazby DPH
	 */
	public void copyDphMdUcet(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			// Resolved before the module and movement checks, so an unknown rate code throws even
			// on the branches that do not use the result.
			Ucet newDphUcet = selectNewDphUcetForCopyDph(
					dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);

			// Fakturace, daně i skladu
			Modul modul = getModul();
			// Movement types other than incoming or outgoing leave the VAT account untouched.
			if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
				if (isTypPohybuPrijem(pol)) {
					pol.setDphMdUcet(primUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					pol.setDphMdUcet(newDphUcet);
				}
			}
			// Interní doklady
			else if (modul.isInt()) {
				if (isTypPohybuPrijem(pol)) {
					// For internal documents the MD VAT account is always the first reduced-rate
					// account, whatever the rate type.
					pol.setDphMdUcet(dphSnizUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					// Internal documents support only incoming movements.
					throw modul.createUnsupportedOperationException();
				}
			}
			else {
				throw modul.createUnsupportedOperationException();
			}
		}
		else {
			pol.setDphMdUcet(null);
		}
	}

	/**
	 * Kopie DAL účtu pro účtování DPH.
	 *
	 * @param pol             položka dokladu
	 * @param primUcetDokl    účet podle primárního vztahu účtu zvoleného na dokladu (<code>doklad.primUcet</code>)
	 * @param dphSnizUcetDokl DPH účet pro základní sníženou sazbu DPH na dokladu (<code>doklad.dphSnizUcet</code>)
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH na dokladu (<code>doklad.dphSniz2Ucet</code>)
	 * @param dphZaklUcetDokl DPH účet pro základní sazbu DPH na dokladu (<code>doklad.dphZaklUcet</code>)
	 * @param typSzbDphK      kód typu sazby DPH
	 */
	public void copyDphDalUcet(
			T pol, Ucet primUcetDokl, Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl,
			String typSzbDphK
	) {
		if (typSzbDphK != null && !"typSzbDph.dphOsv".equals(typSzbDphK)) {
			Ucet newDphUcet = selectNewDphUcetForCopyDph(
					dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSzbDphK);

			// Fakturace, daně i skladu
			Modul modul = getModul();
			if (modul.isFakturaceOrTax() || modul.isFinance() || modul.isSkl()) {
				// When the item's totals are not VAT-inclusive, the DAL VAT account is taken from
				// the rate type even for an outgoing movement.
				boolean bReverseCharge = !isSumCelkemVcetneDph(pol);
				if (isTypPohybuPrijem(pol) || bReverseCharge) {
					pol.setDphDalUcet(newDphUcet);
				}
				else if (isTypPohybuVydej(pol)) {
					pol.setDphDalUcet(primUcetDokl);
				}
			}
			// Interní doklady
			else if (modul.isInt()) {
				if (isTypPohybuPrijem(pol)) {
					// For internal documents the DAL VAT account is always the standard-rate
					// account, whatever the rate type.
					pol.setDphDalUcet(dphZaklUcetDokl);
				}
				else if (isTypPohybuVydej(pol)) {
					throw modul.createUnsupportedOperationException();
				}
			}
			else {
				throw modul.createUnsupportedOperationException();
			}
		}
		else {
			pol.setDphDalUcet(null);
		}
	}

	/**
	 * Selects the appropriate VAT account based on the VAT rate type.
	 * <p>
	 * For a missing or exempt VAT rate type, returns <code>null</code>.
	 *
	 * @param dphSnizUcetDokl  DPH účet pro základní sníženou sazbu DPH
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH
	 * @param dphZaklUcetDokl  DPH účet pro základní sazbu DPH
	 * @param typSazbyDphK     the VAT rate type
	 * @return the selected VAT account or <code>null</code> if VAT account cannot be selected
	 */
	public static Ucet selectNewDphUcetForCopyDphOsv(
			Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl, String typSazbyDphK) {
		// Null and the exempt code return null instead of reaching the throwing branch below.
		if (typSazbyDphK != null && !"typSzbDph.dphOsv".equals(typSazbyDphK)) {
			return selectNewDphUcetForCopyDph(dphSnizUcetDokl, dphSniz2UcetDokl, dphZaklUcetDokl, typSazbyDphK);
		}
		return null;
	}

	/**
	 * Selects the appropriate VAT account based on the VAT rate type.
	 *
	 * @param dphSnizUcetDokl  DPH účet pro základní sníženou sazbu DPH
	 * @param dphSniz2UcetDokl DPH účet pro druhou sníženou sazbu DPH
	 * @param dphZaklUcetDokl  DPH účet pro základní sazbu DPH
	 * @param typSazbyDphK     the VAT rate type
	 * @return the selected VAT account
	 */
	public static Ucet selectNewDphUcetForCopyDph(
			Ucet dphSnizUcetDokl, Ucet dphSniz2UcetDokl, Ucet dphZaklUcetDokl, String typSazbyDphK) {
		if ("typSzbDph.dphSniz".equals(typSazbyDphK)) {
			return dphSnizUcetDokl;
		}
		else if ("typSzbDph.dphSniz2".equals(typSazbyDphK)) {
			return dphSniz2UcetDokl;
		}
		else if ("typSzbDph.dphZakl".equals(typSazbyDphK)) {
			return dphZaklUcetDokl;
		}
		else {
			// Null also lands here; callers that may pass null or the exempt code go through
			// selectNewDphUcetForCopyDphOsv or check first.
			throw new IllegalArgumentException("Unknown typSzbDphK(value='" + typSazbyDphK + "').");
		}
	}

	/**
	 * Fills the fields of the item from the given accounting operation type.
	 *
	 * @param pol Entity
	 * @param tuo accounting operation type
	 */
	public void fillPolDoklByTypUcOp(T pol, TypUcOp tuo) throws WSDaoException {
		fillPolDoklByTypUcOp(pol, tuo, pol.getTypPohybuK());
	}

	/**
	 *
	 * @param pol polozka, do ktere se to plni
	 * @param tuo aktualni nastaveni
	 * @param typPohybuK typ pohybu
	 * @throws WSDaoException
	 */
	private void fillPolDoklByTypUcOp(T pol, TypUcOp tuo, String typPohybuK) throws WSDaoException {

		// Without a movement type nothing can be filled.
		if (typPohybuK == null){
			return;
		}

		boolean bDe;
		try {
			bDe = getDokladBL().isDe(pol.getDoklad());
		} catch (WSDaoException ex) {
			LOG.warn("Could not check if company has a tax evidence record for the document. Returning.", ex);
			return;
		}

		// Items under tax evidence get only the evidence code; accounts and tax key are not
		// touched.
		if (bDe) {
			fillDanEvid(pol, tuo, typPohybuK);
		}
		else {
			fillUcty(pol, tuo, typPohybuK);
			if (isTaxKeyUsed()) {
				fillTaxKeyByTypUcOp(pol, tuo);
			}
		}

		if (getModul().isDphLegislativaSupported()) {
			fillCleneniDph(pol, tuo, pol.getCenik(), typPohybuK);
			fillClenKonVykDph(pol, tuo);
		}
	}

	/**
	 * Fills the correct tax key according to the VAT rate type.
	 */
	private void fillTaxKeyByTypUcOp(T pol, TypUcOp tuo) {
		TypSazby typSazby = TypSazby.from(pol);
		Optional<TaxKey> taxKeyOpt = typSazby.getTaxKey(tuo);
		if (taxKeyOpt.isPresent()) {
			// Pins the key so later document changes no longer overwrite it. With no key for this
			// rate type the item is left as it is.
			pol.setKopTaxKey(false);
			fillTaxKey(pol, taxKeyOpt.get());
		}
	}

	/**
	 * Ensures the TaxKey field has a content by assigning the default value
	 * (if no value is unequivocally determined, entering
	 * the field at a later date must be allowed)
	 *
	 * @param pol entity, to which belongs the tax key
	 */
	public void fillTaxKey(T pol) {
		TypSazby typSazby = TypSazby.from(pol);
		TaxKey taxKey;
		// Copying items take the key from the document, others from their own operation type;
		// either may leave the key null, to be entered later.
		if (pol.isKopTaxKey()) {
			taxKey = typSazby.getTaxKey(pol.getDoklad()).orElse(null);
		}
		else {
			taxKey = typSazby.getTaxKey(pol.getTypUcOp()).orElse(null);
		}
		fillTaxKey(pol, taxKey);
	}

	private void fillTaxKey(T pol, TaxKey taxKey) {
		pol.setTaxKey(taxKey);
		fillUctyByTaxKey(pol, taxKey);
	}

	private void fillUcty(T pol, TypUcOp tuo, String typPohybuK) {
		// Interní doklady
		if (getModul().isInt()) {
			fillUctyForInt(pol, tuo, typPohybuK);
			return;
		}

		Ucet newDphUcet = null;
		// With tax keys the VAT accounts come from the key, so only base accounts are filled here.
		if (!isTaxKeyUsed()) {
			if ("typSzbDph.dphSniz".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphSnizUcet() : null;
			}
			else if ("typSzbDph.dphSniz2".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphSniz2Ucet() : null;
			}
			else if ("typSzbDph.dphZakl".equals(pol.getTypSzbDphK())) {
				newDphUcet = tuo != null ? tuo.getDphZaklUcet() : null;
			}
		}

		if ("typPohybu.prijem".equals(typPohybuK)) {
			Ucet newZklDalUcet = tuo != null ? tuo.getProtiUcetPrijem() : null;
			if (newZklDalUcet != null) {
				// The account is pinned against later copying from the document even when it
				// already matches. postValidate runs only on a real change.
				pol.setKopZklDalUcet(false);
				Ucet oldZklDalUcet = pol.getZklDalUcet();
				if (!Ucet.equals(oldZklDalUcet, newZklDalUcet)) {
					pol.setZklDalUcet(newZklDalUcet);
					postValidate("zklDalUcet", oldZklDalUcet, newZklDalUcet, pol);
				}
			}
			if (newDphUcet != null) {
				pol.setKopDphDalUcet(false);
				Ucet oldDphDalUcet = pol.getDphDalUcet();
				if (!Ucet.equals(oldDphDalUcet, newDphUcet)) {
					pol.setDphDalUcet(newDphUcet);
					postValidate("dphDalUcet", oldDphDalUcet, newDphUcet, pol);
				}
			}
		}
		else if ("typPohybu.vydej".equals(typPohybuK)) {
			Ucet newZklMdUcet = tuo != null ? tuo.getProtiUcetVydej() : null;
			if (newZklMdUcet != null) {
				pol.setKopZklMdUcet(false);
				Ucet oldZklMdUcet = pol.getZklMdUcet();
				if (!Ucet.equals(oldZklMdUcet, newZklMdUcet)) {
					pol.setZklMdUcet(newZklMdUcet);
					postValidate("zklMdUcet", oldZklMdUcet, newZklMdUcet, pol);
				}
			}
			if (newDphUcet != null) {
				pol.setKopDphMdUcet(false);
				Ucet oldDphMdUcet = pol.getDphMdUcet();
				if (!Ucet.equals(oldDphMdUcet, newDphUcet)) {
					pol.setDphMdUcet(newDphUcet);
					postValidate("dphMdUcet", oldDphMdUcet, newDphUcet, pol);
				}
			}
		}
		else {
			// A null operation type leaves the accounts alone, but any movement other than
			// incoming or outgoing throws.
			throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}
	}

	private void fillUctyForInt(T pol, TypUcOp tuo, String typPohybuK) {

		if (!getModul().isInt()) {
			throw getModul().createUnsupportedOperationException();
		}

		// Only incoming movements are handled for internal documents.
		if (!"typPohybu.prijem".equals(typPohybuK)) {
			throw new IllegalArgumentException("Neplatny typ pohybu (typPohybuK=" + typPohybuK + ")");
		}

		boolean bUcetni = pol.isUcetni();

		Ucet newZklMdUcet = bUcetni && tuo != null ? tuo.getProtiUcetVydej() : null;
		Ucet newZklDalUcet = bUcetni && tuo != null ? tuo.getProtiUcetPrijem() : null;
		Ucet newDphMdUcet = bUcetni && tuo != null ? tuo.getDphSnizUcet() : null;
		Ucet newDphDalUcet = bUcetni && tuo != null ? tuo.getDphZaklUcet() : null;

		// A non-accounting item gets all four accounts cleared and pinned. An accounting item with
		// no operation type, or one lacking the account, keeps its current one.
		if (newZklMdUcet != null || !bUcetni) {
			pol.setKopZklMdUcet(false);
			Ucet oldZklMdUcet = pol.getZklMdUcet();
			if (!Ucet.equals(oldZklMdUcet, newZklMdUcet)) {
				pol.setZklMdUcet(newZklMdUcet);
				postValidate("zklMdUcet", oldZklMdUcet, newZklMdUcet, pol);
			}
		}

		if (newZklDalUcet != null || !bUcetni) {
			pol.setKopZklDalUcet(false);
			Ucet oldZklDalUcet = pol.getZklDalUcet();
			if (!Ucet.equals(oldZklDalUcet, newZklDalUcet)) {
				pol.setZklDalUcet(newZklDalUcet);
				postValidate("zklDalUcet", oldZklDalUcet, newZklDalUcet, pol);
			}
		}

		if (newDphMdUcet != null || !bUcetni) {
			pol.setKopDphMdUcet(false);
			Ucet oldDphMdUcet = pol.getDphMdUcet();
			if (!Ucet.equals(oldDphMdUcet, newDphMdUcet)) {
				pol.setDphMdUcet(newDphMdUcet);
				postValidate("dphMdUcet", oldDphMdUcet, newDphMdUcet, pol);
			}
		}

		if (newDphDalUcet != null || !bUcetni) {
			pol.setKopDphDalUcet(false);
			Ucet oldDphDalUcet = pol.getDphDalUcet();
			if (!Ucet.equals(oldDphDalUcet, newDphDalUcet)) {
				pol.setDphDalUcet(newDphDalUcet);
				postValidate("dphDalUcet", oldDphDalUcet, newDphDalUcet, pol);
			}
		}
	}

	private void fillDanEvid(T pol, TypUcOp tuo, String typPohybuK) {
		if (pol instanceof DanEvidablePolDokl) {
			String newDanEvidK = tuo != null ? tuo.getDanEvidK() : null;
			if (newDanEvidK != null) {
				DanEvidablePolDokl dePol = (DanEvidablePolDokl) pol;
				dePol.setKopDanEvid(false);
				String oldDanEvidK = dePol.getDanEvidK();
				if (!WSValidationUtil.equals(oldDanEvidK, newDanEvidK)) {
					dePol.setDanEvidK(newDanEvidK);
					postValidate("danEvidK", oldDanEvidK, newDanEvidK, pol);
				}
			}
		}
	}

	public ClenDph findClenDph(T pol, TypUcOp tuo, String typPohybuK) throws WSDaoLocalizedException {
		String kodPlneniK = getKodPlneniK(pol.getCenik(), pol.getDoklad());
		return getDokladBL().findClenDph(pol.getDoklad(), tuo, typPohybuK, kodPlneniK);
	}

	/**
	 * Vyplní členění DPH na položce podle typu účetní operace a ceníku.
	 *
	 * @param pol      polozka dokladu, ktera má být členěna
	 * @param tuo      typ účetní operace
	 * @param cenik    skladová karta na položce dokladu
	 * @param typPohybuK typ pohybu
	 * @throws WSDaoLocalizedException
	 */
	public void fillCleneniDph(T pol, TypUcOp tuo, Cenik cenik, String typPohybuK) throws WSDaoLocalizedException {

		if (!getModul().isDphLegislativaSupported()) {
			return;
		}

		// Text-only items carry no VAT breakdown.
		if (isTypTextova(pol)) {
			return;
		}

		// Refill when the item has no breakdown yet, or when the operation type or price list
		// entry supplies a performance code that may decide a new one.
		boolean bFillCleneniDph
				= pol.getClenDph() == null
				|| (
				(tuo != null && (tuo.getKodPlneniK() != null))
						|| (cenik != null && (getKodPlneniK(cenik, pol.getDoklad()) != null))
		);

		if (!bFillCleneniDph) {
			return;
		}

		try {

			ClenDph newClenDph;
			if (
				getDokladBL().isPlatceDph(pol.getDoklad())
				&& pol.getDoklad().getTypDokl().isUcetni()
			) {
				newClenDph = findClenDph(pol, tuo, typPohybuK);
				// A null result keeps the current breakdown.
				if (newClenDph != null) {
					fillIndividualCleneniDph(pol, newClenDph);
				}
			}
			else {
				newClenDph = getDokladBL().findClenDphBezDph(pol.getDoklad());
				// Here the copy flag is cleared only when the breakdown actually changes, unlike
				// the branch above.
				if (!ClenDph.equals(pol.getClenDph(), newClenDph)) {
					fillIndividualCleneniDph(pol, newClenDph);
				}
			}
		}
		catch (WSDaoException ex) {
			LOG.warn("Could not fill VAT breakdown. Ignoring the exception.", ex);
		}
	}

	private void fillIndividualCleneniDph(T pol, ClenDph newClenDph) {
		pol.setKopClenDph(false);
		ClenDph oldClenDph = pol.getClenDph();
		if (!ClenDph.equals(oldClenDph, newClenDph)) {
			pol.setClenDph(newClenDph);
			postValidate("clenDph", oldClenDph, newClenDph, pol);
		}
	}

	private void fillClenKonVykDph(T pol, TypUcOp tuo) throws WSDaoException {
		ClenKonVykDph oldClenKonVyk = pol.getClenKonVykDph();
		// The setter lets the lookup write straight into this item.
		getDokladBL().refreshClenKonVykDph(
				pol.getDoklad(), tuo, pol.getClenKonVykDph(), pol.getClenDph(),
				pol.getDoklad().getTypDokl(), false, new ClenKonVykDphPolSetter(pol)
		);
		ClenKonVykDph newClenKonVyk = pol.getClenKonVykDph();
		// The callback may already have written a new value. The copy flag is cleared only when
		// the result differs from the document's value, so an item matching the document keeps
		// following it.
		if (!ClenKonVykDph.equals(oldClenKonVyk, newClenKonVyk)) {
			if (!ClenKonVykDph.equals(pol.getDoklad().getClenKonVykDph(), newClenKonVyk)) {
				pol.setKopClenKonVykDph(false);
			}
			postValidate("clenKonVykDph", oldClenKonVyk, newClenKonVyk, pol);
		}
	}

	/**
	 * Nastaví na položce individuální protiúčet podle typu pohybu.
	 *
	 * @param pol položka dokladu
	 * @param protiUcet protiúčet
	 */
	public void setIndividualProtiucet(T pol, Ucet protiUcet) {
		// Clears the copy flag so the chosen counter account survives later refreshes from the
		// document. Items of any other movement type are left unchanged.
		if (isTypPohybuPrijem(pol)) {
			pol.setKopZklDalUcet(false);
			pol.setZklDalUcet(protiUcet);
		}
		else if (isTypPohybuVydej(pol)) {
			pol.setKopZklMdUcet(false);
			pol.setZklMdUcet(protiUcet);
		}
	}

	/**
	 * Refresh kódu členění DPH a všech závislých operací.
	 *
	 * @param pol      položka dokladu
	 * @param clenDph  nově nastavený člen DPH
	 */
	public void refreshCleneniDph(T pol, ClenDph clenDph) {
		pol.setClenDph(clenDph);
		// Setting the breakdown alone leaves the dependent values stale; the follow-up refresh
		// must run after it.
		refreshPolDoklAfterCleneniDphChange(pol);
	}
}
