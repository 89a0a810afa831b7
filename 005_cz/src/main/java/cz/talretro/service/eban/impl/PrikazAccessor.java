/*
 * Controls which fields of a payment order form are editable, enabled or visible. initDefaults
 * makes the system-filled fields read-only. Each property-change handler then recomputes only the
 * flags that depend on the changed value, and a change of record id refreshes all three groups.
 * Every decision comes from the object returned by getVoBL, which must be a PrikazBLImpl.
 */
package cz.talretro.service.eban.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.dok.impl.ElBanFormatBLImpl;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.eban.Prikaz;

public class PrikazAccessor extends UctoAccessor<Prikaz> {

	public PrikazAccessor(UctoBLImpl<Prikaz> voBL) {
		super(voBL);
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEditable(false, "datVytvor");
		setEditable(false, "jmenoSoub");
		setEditable(false, "poradiPrikaz");
		setEditable(false, "stavPrikazK");
		setEditable(false, "celCastka");
		setVisible(false, "datSplatZHlavicky");		
	}
	
	@Override
	public void propertyChangeId(Prikaz prikaz) {
		super.propertyChangeId(prikaz);
		refreshAccessibilityBanka(prikaz);
		refreshAccessibilityMena(prikaz);
      refreshAccessibilityStavPrikazK(prikaz);
	}
	
	public void propertyChangeBanka(Prikaz prikaz) {
		refreshAccessibilityBanka(prikaz);
		refreshAccessibilityMena(prikaz);
	}
	
	public void propertyChangeMena(Prikaz prikaz) {
		refreshAccessibilityMena(prikaz);
	}
	
	/**
	 * A new amount can change the result of isCastkaNula, which gates both the bank field and the
	 * currency field.
	 */
	public void propertyChangeCelCastka(Prikaz vo) {
		refreshAccessibilityBanka(vo);
        refreshAccessibilityMena(vo);
	}
	
	public void propertyChangeZahranicni(Prikaz vo) {
		refreshAccessibilityMena(vo);
	}
      
   public void propertyChangeStavPrikazK(Prikaz prikaz) {
      refreshAccessibilityStavPrikazK(prikaz);
   }


	private void refreshAccessibilityBanka(Prikaz vo) {
		final boolean bOdeslano = isOdeslano(vo);
		final boolean bCastkaNula = isCastkaNula(vo);
		// The bank stays editable only while the order is unsent, its amount is zero and editing
		// is allowed. The zahranicni flag also needs zahranicniVisibled, and it is hidden for a
		// pain.001 v9 order whatever the other checks say.
		final boolean bEnabled = !bOdeslano && bCastkaNula && isEditationEnabled(vo);
		
		setEditable(bEnabled, "banka");
		setEnabled(getPrikazBL().zahranicniVisibled(vo) && bEnabled, "zahranicni");
		setVisible(!ElBanFormatBLImpl.isPainV9Prikaz(vo), "zahranicni");
	}
	
	/**
	 * Throws ClassCastException if the accessor was built with a business object of another class.
	 */
	private PrikazBLImpl getPrikazBL() {
		return (PrikazBLImpl) getVoBL();
	}
	
	/**
	 *  Mena by mela umoznovat vyber v pripade zahranicni transakce
	 *  nebo v pripade cz prikazu, pokud vybrana banka funguje dle smernice sepa.
	 *  A v pripade vypisu CITIBANK projektu CZ legA
	 */
	private void refreshAccessibilityMena(Prikaz vo) {
		final boolean bOdeslano = isOdeslano(vo);
		final boolean bCastkaNula = isCastkaNula(vo);
		final boolean bZahranicni = vo != null && vo.isZahranicni();
		final boolean bSepa = vo != null && ElBanFormatBLImpl.isSepaFormatPrikaz(vo.getBanka());
        final boolean isPain001v9 = ElBanFormatBLImpl.isPainV9Prikaz(vo);

		// For example, an unsent order with a zero amount that is not foreign, on a SEPA bank, for
		// which isCZLegAndCitibankPrikaz is false, gives true. The same order gives false once it
		// has been sent.
		final boolean bEnable = !bOdeslano && bCastkaNula && (isPain001v9 || bZahranicni || (bSepa && ! getPrikazBL().isCZLegAndCitibankPrikaz(vo)));
		setEditable(bEnable, "mena");
	}
    
    private void refreshAccessibilityStavPrikazK(Prikaz vo) {
		final boolean bOdeslano = isOdeslano(vo);
        // Once the order is sent, the symbol, due date and partner name and address fields become
        // read-only.
        setEditable(!bOdeslano, "konSym", "datSplat", "nazFirmy", "faUlice", "faMesto", "faPsc", "faStat", "faRegion");
	}
    
	public boolean isCastkaNula(Prikaz prikaz) {
		return getPrikazBL().isCastkaNula(prikaz);
	}
	
	public boolean isOdeslano(Prikaz prikaz) {
		return getPrikazBL().isOdeslano(prikaz);
	}
	
}
