package cz.talretro.service.dok.impl;

import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.PolInt;

/**
 * Item accessor for PolInt. Batch, expiry and EET payment type are locked once the document has
 * been sent to EET, and most price fields are locked once a payment exists.
 */
public class PolIntAccessor extends PolDoklAccessor<PolInt> {

	public PolIntAccessor(UctoBLImpl<PolInt> polDoklBL) {
		super(polDoklBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		setEditable(false, "doklInt");
	}

	/**
	 * Změnit šarži lze pouze u dokladů neodeslaných do EET.
	 * 
	 * @see PolDoklAccessor#canEditableSarze(cz.talretro.vo.Vo)
	 */
	@Override
	public boolean canEditableSarze(PolInt pol){
		return super.canEditableSarze(pol) && !isDokladOdeslanEet(pol);
	}
	
	/**
	 * Změnit expiraci lze pouze u dokladů neodeslaných do EET.
	 * 
	 * @see PolDoklAccessor#canEditableExpirace(cz.talretro.vo.Vo)
	 */
	@Override
	public boolean canEditableExpirace(PolInt pol){
		return super.canEditableExpirace(pol)  && !isDokladOdeslanEet(pol);
	}

	/**
	 * Při změně EET typu platby se obnoví dostupnost původní sazby DPH.
	 */
	public void propertyChangeEetTypPlatbyK(PolInt pol,
			WSPropertyState oldPropState, WSPropertyState newPropState) {

		refreshEnabledSazbaDphPuv(pol);
	}

	/**
	 * Zaškrtnutím příznaku <b>Kopírovat</b> u
	 * <b>Evidenční důvod DPH</b> bude vždy kopírováno z dokladu, tudíž se
	 * pole stane neaktivním.
	 */
	public void propertyChangeKopDanEvid(PolInt pol, //
			WSPropertyState oldPropState, WSPropertyState newPropState) {

		// danEvidK is enabled exactly when Kopírovat is unchecked, so unchecking Kopírovat turns
		// the field back on.
		setEnabled(!pol.isKopDanEvid(), "danEvidK");
	}


	@Override
	protected void refreshEetPoleAccesibility(PolInt pol) {
		super.refreshEetPoleAccesibility(pol);

		boolean dokladOdeslanEet = isDokladOdeslanEet(pol);

		setEditable(!dokladOdeslanEet, "eetTypPlatbyK");
	}

	/**
	 * Ceník lze měnit jen u dokladu neodeslaného do EET, bez úhrady
	 * a u položky, která je zdrojem pro sklad.
	 * 
	 * @see PolDoklAccessor#canEditableCenik(cz.talretro.vo.Vo)
	 */
	@Override
	protected boolean canEditableCenik(PolInt pol) {
		// The operands short-circuit from left to right, so the payment lookup runs only for
		// documents not sent to EET.
		return !isDokladOdeslanEet(pol)
				&& !uhradaExists(pol)
				&& super.canEditableCenik(pol)
				&& isZdrojProSkl(pol);
	}

	private boolean uhradaExists(PolInt pol) {
		// The document BL must be a DoklIntBLImpl, or the cast throws. Unlike isZdrojProSkl, pol
		// must not be null here.
		return ((DoklIntBLImpl)getPolDoklBL().getDokladBL())
				.uhradaExists(pol.getDoklInt()) ;
	}

	private boolean isZdrojProSkl(PolInt pol) {
		// A null item counts as not being a warehouse source.
		return pol!= null && pol.isZdrojProSkl();
	}

	@Override
	protected boolean canEditableMnozstvi(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableMnozstvi(pol) 
				&& isZdrojProSkl(pol);
	}

	@Override
	protected boolean canEditableTypCenyDph(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableTypCenyDph(pol);
	}

	@Override
	public boolean canEditableCenaMj(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableCenaMj(pol) 
				&& isZmenaCenyPriVytvorenemSklDokladuEnabled(pol);
	}

	private boolean isZmenaCenyPriVytvorenemSklDokladuEnabled(PolInt pol) {
		// For a null item the type becomes "", which is never "typPohybu.vydej", so the method
		// returns true.
		String typPohybuK = pol != null ? pol.getDoklInt().getTypPohybuK() : "";
		// Price changes are blocked only in the POK module, on an item that is not a warehouse
		// source, on a "typPohybu.vydej" document.
		return !getModul().isPok() 
				|| isZdrojProSkl(pol)
				|| !"typPohybu.vydej".equals(typPohybuK);
	}

	@Override
	protected boolean canEditableZaklMenaComponents(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableZaklMenaComponents(pol) 
				&& isZmenaCenyPriVytvorenemSklDokladuEnabled(pol);
	}

	@Override
	protected boolean canEditableCiziMenaComponents(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableCiziMenaComponents(pol) 
				&& isZmenaCenyPriVytvorenemSklDokladuEnabled(pol);
	}

	@Override
	protected boolean canEditableSleva(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableSleva(pol);
	}

	@Override
	protected boolean canEditableSazbaDph(PolInt pol) {
		return !uhradaExists(pol) 
				&& super.canEditableSazbaDph(pol);
	}

	@Override
	protected boolean canEditableKopZklMd(PolInt pol) {
		// This is the same rule as isZmenaCenyPriVytvorenemSklDokladuEnabled, but without the null
		// guard, so pol must not be null.
		return (!getModul().isPok() 
				|| pol.isZdrojProSkl()
				|| !"typPohybu.vydej".equals(pol.getDoklInt().getTypPohybuK()))
					&& super.canEditableKopZklMd(pol);
	}

	@Override
	protected boolean canEditableCenovaHladina(PolInt pol) {
		return !uhradaExists(pol)
				&& super.canEditableCenovaHladina(pol);
	}

	@Override
	protected boolean isHlavniVfPfPoSupported() {
		return getModul().isPok();
	}

	@Override
	protected boolean isUpresneniVfSupported() {
		return getModul().isPok();
	}


}
