/*
 * On loading an accounting period, hands a clone of it to UcetniObdobiBLImpl as the previous state
 * and sets whether its date range may be edited.
 */
package cz.talretro.service.nast.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.nast.UcetniObdobi;

public class UcetniObdobiAccessor extends UctoAccessor<UcetniObdobi> {

	public UcetniObdobiAccessor(UctoBLImpl<UcetniObdobi> voBL) {
		super(voBL);
	}
	
        @Override
        protected void initDefaults() {
            super.initDefaults();
        }
	
        @Override
		public void propertyChangeId(UcetniObdobi ucetniObdobi)	{
	        super.propertyChangeId(ucetniObdobi);
	        ((UcetniObdobiBLImpl) this.getVoBL()).setStareUcetniObdobi((UcetniObdobi) ucetniObdobi.clone());
	        this.refreshPlatiOdDoComponent(ucetniObdobi);
        }
	
	private void refreshPlatiOdDoComponent(UcetniObdobi ucetniObdobi) {
		boolean editable = true;
		// New periods are always editable; a saved one is editable only if the BL reports it as
		// the last period.
		if (ucetniObdobi.isPersistent()) {
			editable &= ((UcetniObdobiBLImpl) this.getVoBL()).isPosledniUcetniObdobi();
		}
		setEditable(editable, "platiOdData");
		setEditable(editable, "platiDoData");
	}

}
