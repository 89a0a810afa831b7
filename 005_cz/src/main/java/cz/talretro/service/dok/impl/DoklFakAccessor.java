/*
 * Controls which fields of the invoice form can be edited or seen, and keeps them in step as the
 * document changes. initDefaultsExc sets the starting states. The propertyChange handlers re-run
 * the matching refresh methods when a field changes. The overridden can... checks add invoice
 * locks on top of the base accessor's rules: paid, sent to EET, or tied to an auxiliary document,
 * plus further conditions in some checks. The private helpers near the end ask the invoice
 * business layer these questions and treat a null document as not paid, not partly paid, not
 * deducted and without an auxiliary document.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.dok.impl.parovani.ParovaniZalohHelper;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.dok.DoklFak;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DoklFakAccessor extends DokladAccessor<DoklFak> {
    
	private static final Logger LOG = LoggerFactory.getLogger(DoklFakAccessor.class);

	public DoklFakAccessor(UctoBLImpl<DoklFak> doklFakBL) {
		super(doklFakBL);
	}

	@Override
	protected void initDefaultsExc() throws WSDaoLocalizedException {
		super.initDefaultsExc();
		// EET receipt fields and the e-invoicing state are locked in every case, whatever the
		// document state.
		setEditable(false, "eetStavK");
		setEditable(false, "eetPok");
		setEditable(false, "eetPkp");
		setEditable(false, "eetDatCasTrzby");
		setEditable(false, "eetBkp");
		
		setEditable(false, "stavEFakturaceK");
		// The tax-evidence code is editable only when that property is switched on in the business
		// layer.
		setEditable(getDoklFakBL().isActiveProperty("danEvidK"), "danEvidK");

		Modul modul = getModul();
		setEditable(false, "datUhr", "generovatSkl", "juhSum", "sumZalohyMen", "prikazSum", "juhDat", "zbyvaUhraditMen", "zbyvaUhradit",
				"juhDatMen", "juhSumMen", "prikazSumMen", "stavOdpocetK", "podpisPrik", "sumZalohy", "sumNaklady", "prodejka");
		
		// In the FAV module the cash-discount date and rate are hidden and locked here, and
		// refreshSkontoAccessibility only touches them again in the FAP module.
		if(modul.isFav()) {			
			setEditable(false, "skontoDatum", "skontoSleva");
			setVisible(false, "skontoDatum", "skontoSleva");
		} 
		
		// In the tax module the due date and payment state are hidden and read-only. Elsewhere
		// they start editable, and refreshStavUhradyComponent later narrows stavUhrK.
		setEditable(!modul.isTax(), "datSplat", "stavUhrK");
		setVisible(!modul.isTax(), "datSplat", "stavUhrK");
	}

	/**
	 * A payment-state change can alter the amounts, the VAT rate date and whether cash discount is
	 * still allowed, so all four dependent groups are refreshed.
	 */
	public void propertyChangeStavUhrK(DoklFak dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshStavUhradyComponent(dokl);
		refreshCastkyComponents(dokl);
		refreshDatSazbyDph(dokl);
		refreshSkontoAccessibility(dokl);
	}

	public void propertyChangeStavOdpocetK(DoklFak dokl) {
		refreshDatSazbyDph(dokl);
	}

	@Override
	public void propertyChangeSumCelkem(DoklFak dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		super.propertyChangeSumCelkem(dokl, oldPropState, newPropState);
		refreshOsobUpravaDph(dokl);
		refreshStavUhradyComponent(dokl);
	}

	public void propertyChangeEetStavK(DoklFak doklFak) {
		refreshEetComponent(doklFak);
        refreshDatSazbyDph(doklFak);

    }

	public void propertyChangeOsobUpravaDph(DoklFak dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		refreshOsobUpravaDphDodavatelVisibility(dokl);
	}

	@Override
	public void propertyChangeTypDokl(DoklFak dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		super.propertyChangeTypDokl(dokl, oldPropState, newPropState);
		refreshSkontoAccessibility(dokl);
	}

	@Override
	protected void refreshZpusobZaokrouhleniComponent(DoklFak dokl) {
		super.refreshZpusobZaokrouhleniComponent(dokl);
		if (getDoklFakBL().isActiveProperty("zaokrouhlitPoOdpoctu")) {
			setEditable(isZaokrouhlitPoOdpoctuEditable(dokl), "zaokrouhlitPoOdpoctu");
		}
	}

	/**
	 * Gives false for a null document or one without items; otherwise the result is
	 * canEditableZaokrouhleni.
	 */
	public boolean isZaokrouhlitPoOdpoctuEditable(DoklFak dokl) {
		boolean enabled = dokl != null && !dokl.isBezPolozek();
		// &= does not short-circuit, so canEditableZaokrouhleni runs even when the first test has
		// already failed.
		enabled &= canEditableZaokrouhleni(dokl);
		return enabled;
		
	}

	/**
	 * A document with no type yet counts as editable. Otherwise cash discount needs the
	 * typDokladu.faktura type, and the document must not be cancelled, locked, sent to EET, paid
	 * or tied to an auxiliary document. Example: a paid invoice of that type gives false.
	 */
	public boolean isSkontoFieldsEditable(DoklFak doklFak) {
		return doklFak.getTypDokl() == null ||
				("typDokladu.faktura".equals(doklFak.getTypDokl().getTypDoklK())
				&& !doklFak.isStorno() && !isDokladZamknut(doklFak)
				&& !isDokladOdeslanEet(doklFak) && !isDokladUhrazen(doklFak)
				&& !hasPomocnyDoklad(doklFak));
	}

	private void refreshSkontoAccessibility(DoklFak dokl) {
		boolean skontoFieldsEditable = isSkontoFieldsEditable(dokl);
		setEditable(skontoFieldsEditable, "skonto");

		// The date and rate follow the skonto flag only in FAP; in FAV they stay hidden and locked
		// from initDefaultsExc.
		if(getModul().isFap())
			setEditable(skontoFieldsEditable, "skontoDatum", "skontoSleva");
	}

	@Override
	public boolean canEditableZaokrouhleni(DoklFak dokl) {
		// The invoice locks are checked before the base rule, and any one of paid, sent to EET or
		// auxiliary document makes rounding read-only.
		return !isDokladOdeslanEet(dokl) && !isDokladUhrazen(dokl)
				&& !hasPomocnyDoklad(dokl)
				&& super.canEditableZaokrouhleni(dokl);
	}

	@Override
	protected boolean canEditableSleva(DoklFak dokl) {
		return !isDokladOdeslanEet(dokl) && !isDokladUhrazen(dokl)
			&& !cannotEditOsobUprava(dokl) && !hasPomocnyDoklad(dokl)
			&& super.canEditableSleva(dokl);
	}

	@Override
	public boolean canEditableZaklMenaComponents(DoklFak dokl) {
		return !isDokladOdeslanEet(dokl) && !isDokladUhrazen(dokl)
				&& !cannotEditOsobUprava(dokl) && !hasPomocnyDoklad(dokl)
				&& super.canEditableZaklMenaComponents(dokl);
	}
	
	@Override
	protected boolean canEditableMenaAKurz(DoklFak dokl) {
		// Besides the common locks, currency and rate stay fixed once advances have been deducted
		// on the document.
		return !isDokladOdeslanEet(dokl) && !isDokladUhrazen(dokl)
			&& !cannotEditOsobUprava(dokl)
			&& !getDoklFakBL().isDokladSOdpoctemZaloh(dokl)
			&& !hasPomocnyDoklad(dokl)
			&& super.canEditableMenaAKurz(dokl);
	}

	@Override
	protected boolean canEditableCiziMenaComponents(DoklFak dokl) {
		return !isDokladOdeslanEet(dokl) && !isDokladUhrazen(dokl)
			&& !hasPomocnyDoklad(dokl)
			&& super.canEditableCiziMenaComponents(dokl);
	}

	@Override
	public boolean canEditableFirma(DoklFak dokl) {
		boolean b = super.canEditableFirma(dokl);
		
		return b && !isDokladUhrazen(dokl) && !dokl.isDokladOdeslanEet()
			&& !hasPomocnyDoklad(dokl);
	}

	@Override
	public boolean canEnableStatDph(DoklFak dokl) {
		boolean b = super.canEnableStatDph(dokl);

		// State VAT is already locked by partial payment or a deduction, not only by full payment.
		return b && !isDokladUhrazen(dokl) && !isDokladCastecneUhrazen(dokl) && !isDokladOdpocten(dokl) &&!dokl.isDokladOdeslanEet()
				&& !hasPomocnyDoklad(dokl);
	}

	@Override
	public boolean canEnableTypDokl(DoklFak dokl) {
		boolean canEnableTypDokl = super.canEnableTypDokl(dokl);
		if (!canEnableTypDokl)
			return false;
		
		boolean dokladUhrazen = isDokladUhrazen(dokl);
		// A paid invoice may still change type when the force parameter allows it. This path skips
		// the auxiliary-document check, so paid and forced gives true even with an auxiliary
		// document.
		if (dokladUhrazen && getDokladBL().isForceTypDoklEditableParam(dokl)) {
			return true;
		}
		
		return !dokladUhrazen && !hasPomocnyDoklad(dokl);
	}

	private void refreshStavUhradyComponent(DoklFak d) {
		boolean bStavUhrEnabled;
		if (d != null) {
			// Payment state is editable only while unset or set to manual payment; any other
			// state, or a null document, locks it.
			bStavUhrEnabled = d.getStavUhrK() == null
					|| "stavUhr.uhrazenoRucne".equals(d.getStavUhrK());
		} else {
			bStavUhrEnabled = false;
		}
		setEditable(bStavUhrEnabled, "stavUhrK");
	}

	private void refreshOsobUpravaDphDodavatelVisibility(DoklFak d) {
		boolean osobUpravaDph = d.isOsobUpravaDph();

		// Clearing the supplier flag when the adjustment is off stops a hidden field from still
		// holding true.
		if (!osobUpravaDph) {
			d.setOsobUpravaDphDodavatel(false);
		}

		setVisible(osobUpravaDph, "osobUpravaDphDodavatel");
	}

	@Override
	public void refreshOdpocAutoAccessibility(DoklFak d) {
		// The type code stays null when the document, its type or the code is missing, and it is
		// passed on as null.
		String typDoklK = null;
		if (d != null && d.getTypDokl() != null) {
			if (d.getTypDokl().getTypDoklK() != null) {
				typDoklK = d.getTypDokl().getTypDoklK();
			}
		}
		// Automatic deduction is enabled only for the types accepted by
		// ParovaniZalohHelper.isTypDoklZalohyOrZdd.
		boolean bOdpocAutoEnabled = ParovaniZalohHelper.isTypDoklZalohyOrZdd(typDoklK);
		setEnabled(bOdpocAutoEnabled, "odpocAuto");
	}
	
	// === Tools ===============================================================

	private boolean isDokladUhrazen(DoklFak vo) {
		// A null document counts as not paid, and the three helpers below follow the same null
		// rule.
		return vo != null ? getDoklFakBL().isDokladUhrazen(vo) : false;
	}

	private boolean isDokladCastecneUhrazen(DoklFak vo) {
		return vo != null ? getDoklFakBL().isDokladCastecneUhrazen(vo) : false;
	}

	private boolean isDokladOdpocten(DoklFak vo) {
		return vo != null ? getDoklFakBL().isDokladOdpocten(vo) : false;
	}

	private boolean hasPomocnyDoklad(DoklFak vo) {
		return vo != null ? getDoklFakBL().hasPomocnyDoklad(vo) : false;
	}
	
	private DoklFakBLImpl getDoklFakBL() {
		// The accessor must be built with a DoklFakBLImpl, or this cast throws ClassCastException.
		return (DoklFakBLImpl) getVoBL();
	}

	private boolean cannotEditOsobUprava(DoklFak doklFak) {
		return getDoklFakBL().cannotEditOsobUprava(doklFak);
	}

	@Override
	public boolean canEnableOsUpravaDph(DoklFak d) {
		if (!super.canEnableOsUpravaDph(d)) {
			return false;
		}
		
		try {
			// Any existing payment or deduction locks the VAT adjustment flag. A database failure
			// becomes an unchecked business exception with a localized message, or the built-in
			// text when no translation exists.
			return !getDoklFakBL().existUhradaNeboOdpocet(d);
		} catch (WSDaoException e) {
			String msg = getDoklFakBL().getMessage("daoChybaPraceSDatabazi", "Nastala chyba při práci s databází.");
			throw new WSBusinessRTException(msg, e);
		}
	}
	
	@Override
	public boolean canEnableKorekceCastek(DoklFak d) {
		// Amount corrections follow the same paid and auxiliary-document locks as the other amount
		// fields.
		return !isDokladUhrazen(d) && !hasPomocnyDoklad(d) && super.canEnableKorekceCastek(d);
	}
}
