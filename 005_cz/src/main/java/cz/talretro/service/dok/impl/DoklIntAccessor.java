/*
 * Controls which form fields of an internal document (DoklInt) are editable, enabled or visible,
 * adding conditions on top of the DokladAccessor base rules. Most canEditable/canEnable overrides
 * AND the base result with extra checks: isDokladOdeslanEet is false, uhradaExists is false, and
 * for some fields isZauctovaniProdejek is false. The propertyChange handlers react to field
 * changes by refreshing the components that depend on them. In the int module, the VAT group
 * overrides allow amounts in only one rate group at a time.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.DoklInt;

public class DoklIntAccessor extends DokladAccessor<DoklInt> {
	public DoklIntAccessor(UctoBLImpl<DoklInt> dokladBL) {
		super(dokladBL);
	}

    /**
     * Calls super first so these read-only settings win over any base defaults for the EET fields,
     * sparovano and the two field pairs.
     */
    @Override
	protected void initDefaultsExc() throws WSDaoLocalizedException {
		super.initDefaultsExc();
		setEditable(false, "eetStavK");
		setEditable(false, "eetPok");
		setEditable(false, "eetPkp");
        setEditable(false, "eetDatCasTrzby");
        setEditable(false, "eetBkp");
        setEditable(false, "sparovano");
        setEditable(false, new String []{"generovatSkl", "sumNaklady"});
        setEditable(false, new String []{"menaAlt", "sumCelkemAlt"});
	}

	/**
	 * After the base id handling, refreshDatSazbyDph runs so the dependent fields match the newly
	 * selected document.
	 */
	@Override
	public void propertyChangeId(DoklInt d) {
		super.propertyChangeId(d);
		refreshDatSazbyDph(d);
	}

	/**
	 * Adds the danEvidK rule after the base refresh; propertyChangeSparovano also routes through
	 * here.
	 */
	@Override
	protected void refreshDanEvidComponents(DoklInt d) {
		super.refreshDanEvidComponents(d);
		setEditable(canEditableDanEvidK(d), "danEvidK");
	}

	@Override
	public void propertyChangeSumCelkem(DoklInt dokl, WSPropertyState oldPropState, WSPropertyState newPropState) {
		super.propertyChangeSumCelkem(dokl, oldPropState, newPropState);
		refreshOsobUpravaDph(dokl);
	}

    /**
     * A change of eetStavK affects both groups, because canEditableBsp also depends on
     * isDokladOdeslanEet.
     */
    public void propertyChangeEetStavK(DoklInt d) {
		refreshEetComponent(d);
		refreshBspComponent(d);
	}

	public void propertyChangeSparovano(DoklInt d) {
		refreshDanEvidComponents(d);
	}

	/**
	 * Asks the business layer on every call with no caching, so one refresh may run this query
	 * several times.
	 */
	private boolean uhradaExists(DoklInt doklad) {
		return getDokladBL().uhradaExists(doklad);
	}
	
	public void propertyChangeStavUzivK(DoklInt doklInt) {
		// Either nactenoEl state locks cisSouhrnne; any other value, null included, leaves it
		// editable because equals is called on the constant.
		boolean nactenoEl = "stavUziv.nactenoEl".equals(doklInt.getStavUzivK()) || "stavUziv.nactenoElPosledni".equals(doklInt.getStavUzivK());
		setEditable(!nactenoEl, "cisSouhrnne");
	}

	/**
	 * Returns false when the base says false; otherwise true unless uhradaExists is true and
	 * isForceTypDoklEditableParam is false. For example, uhradaExists=true with force=true gives
	 * true, and with force=false gives false.
	 */
	@Override
	public boolean canEnableTypDokl(DoklInt d) {
		boolean b = super.canEnableTypDokl(d);
		if (!b)
			return false;
		else {
			boolean uhradaExists = uhradaExists(d);
			if (uhradaExists && getDokladBL().isForceTypDoklEditableParam(d))
				b = true;
			else
				b = b && !uhradaExists;
			return b;
		}
	}

	@Override
	public boolean canEditableFirma(DoklInt d) {
		boolean b = super.canEditableFirma(d);
        return b && !d.isDokladOdeslanEet() && !uhradaExists(d);
	}

	@Override
	public boolean canEnableStatDph(DoklInt d) {
		boolean b = super.canEnableStatDph(d);
		return b && !uhradaExists(d);
	}

	@Override
	public boolean canEditableZaokrouhleni(DoklInt d) {
		// Short-circuit order runs the cheap flag check first, so uhradaExists is not queried once
		// the document is EET-sent.
		return !isDokladOdeslanEet(d) && !uhradaExists(d) && super.canEditableZaokrouhleni(d);
	}

	@Override
	protected boolean canEditableSleva(DoklInt d) {
		// The null check comes first so that no later check or business-layer call receives a null
		// document.
		return d != null && !isDokladOdeslanEet(d) && !uhradaExists(d) && !isZauctovaniProdejek(d) && super.canEditableSleva(d);
	}

	/**
	 * True only for stavUziv.genKasa; a null document gives false.
	 */
	public boolean isZauctovaniProdejek(DoklInt d) {
		return d != null && "stavUziv.genKasa".equals(d.getStavUzivK());
	}

	@Override
	public boolean canEditableBsp(DoklInt d) {
		return !isDokladOdeslanEet(d) && !uhradaExists(d) && super.canEditableBsp(d);
	}

	@Override
	protected boolean canEditableMenaAKurz(DoklInt d) {
		return !isDokladOdeslanEet(d) && !uhradaExists(d) && !isZauctovaniProdejek(d) && super.canEditableMenaAKurz(d);
	}

	@Override
	public boolean canEditableZaklMenaComponents(DoklInt d) {
		return !isDokladOdeslanEet(d) && !uhradaExists(d) && !isZauctovaniProdejek(d) && super.canEditableZaklMenaComponents(d);
	}

	@Override
	protected boolean canEditableCiziMenaComponents(DoklInt d) {
		return !isDokladOdeslanEet(d) && !uhradaExists(d) && !isZauctovaniProdejek(d) && super.canEditableCiziMenaComponents(d);
	}

	@Override
	public boolean canEnableKorekceCastek(DoklInt d) {
		// A null document makes vydej false, so uhradaExists and super are never reached with
		// null; only vydej documents can have their amounts corrected.
		boolean vydej = d != null && "typPohybu.vydej".equals(d.getTypPohybuK());
		boolean odeslanEet = d != null && d.isDokladOdeslanEet();
		return vydej && !odeslanEet && !uhradaExists(d) && super.canEnableKorekceCastek(d);
	}

	@Override
	public boolean canEditableCastkaCelkCelkem(DoklInt d) {
		// In the int module the base rule is ignored: the total is editable only while both
		// sumCelkSniz and sumCelkZakl are zero. For example, sumCelkZakl=100 gives false. d is not
		// null-checked here.
		if (getModul().isInt()) {
			return d.getSumCelkSniz() == 0 && d.getSumCelkZakl() == 0;
		} else {
			return super.canEditableCastkaCelkCelkem(d);
		}
	}

	@Override
	protected boolean canEnableDphZaklComponents(DoklInt d) {
		boolean b = super.canEnableDphZaklComponents(d);
		// The zakl group stays enabled only while the osv, sniz and sniz2 sums, in both base and
		// foreign (Men) currency, are zero. For example, sumCelkSniz=50 disables it, so the first
		// group with an amount locks the others.
		if (b && getModul().isInt()) {
			b &= d.getSumOsv() == 0 && d.getSumCelkSniz() == 0 && d.getSumCelkSniz2() == 0;
			b &= d.getSumOsvMen() == 0 && d.getSumCelkSnizMen() == 0 && d.getSumCelkSniz2Men() == 0;
		}
		return b;
	}

	@Override
	public boolean canEnableDphSnizComponents(DoklInt d) {
		boolean b = super.canEnableDphSnizComponents(d);
		// Same exclusivity rule for the sniz group: osv, sniz2 and zakl sums must all be zero in
		// both currencies.
		if (b && getModul().isInt()) {
			b &= d.getSumOsv() == 0 && d.getSumCelkSniz2() == 0 && d.getSumCelkZakl() == 0;
			b &= d.getSumOsvMen() == 0 && d.getSumCelkSniz2Men() == 0 && d.getSumCelkZaklMen() == 0;
		}
		return b;
	}

	@Override
	public boolean canEnableDphSniz2Components(DoklInt d) {
		boolean b = super.canEnableDphSniz2Components(d);
		// Same rule for sniz2: osv, sniz and zakl sums must be zero in both currencies.
		if (b && getModul().isInt()) {
			b &= d.getSumOsv() == 0 && d.getSumCelkSniz() == 0 && d.getSumCelkZakl() == 0;
			b &= d.getSumOsvMen() == 0 && d.getSumCelkSnizMen() == 0 && d.getSumCelkZaklMen() == 0;
		}
		return b;
	}

	@Override
	public boolean canEnableDphOsvComponents(DoklInt d) {
		boolean b = super.canEnableDphOsvComponents(d);
		// Same rule for osv: sniz, sniz2 and zakl sums must be zero in both currencies.
		if (b && getModul().isInt()) {
			b &= d.getSumCelkSniz() == 0 && d.getSumCelkSniz2() == 0 && d.getSumCelkZakl() == 0;
			b &= d.getSumCelkSnizMen() == 0 && d.getSumCelkSniz2Men() == 0 && d.getSumCelkZaklMen() == 0;
		}
		return b;
	}

	@Override
	public boolean canEditableTypUcOp(DoklInt d) {
		boolean editableTypUcOp = super.canEditableTypUcOp(d);
		// Only in a DE project does an existing uhrada override the base result to false;
		// elsewhere the base result stands.
		if ((getUctoProject().isDe() && uhradaExists(d))) {
			editableTypUcOp = false;
		}
		return editableTypUcOp;
	}

	/**
	 * Used by refreshDanEvidComponents; outside a DE project danEvidK is never editable.
	 */
	public boolean canEditableDanEvidK(DoklInt d) {
		return getUctoProject().isDe() && !uhradaExists(d);
	}

	@Override
	protected DoklIntBLImpl getDokladBL() {
		return (DoklIntBLImpl)getVoBL();
	}
}
