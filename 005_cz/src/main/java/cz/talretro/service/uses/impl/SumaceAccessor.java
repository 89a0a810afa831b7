/*
 * Controls how sum items appear in the form: the owning row is hidden, and all properties are
 * locked when the row's report is standard.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.Sumace;

public class SumaceAccessor  extends UctoAccessor<Sumace> {

	public SumaceAccessor(UctoBLImpl<Sumace> sumaceBL) {
		super(sumaceBL);
	}
	
    @Override
    protected void initDefaults() {
        super.initDefaults();
        setVisible(false, "radek");
    }

    @Override
    public void propertyChangeId(Sumace vo) {
        super.propertyChangeId(vo);
        // Recomputed each time a record is selected, so the lock follows the report of the current
        // item.
        boolean notSestavaStandard = !vo.getRadek().getUcetniSestava().isStandard();
        setEditable(notSestavaStandard, getVoBL().getAllPropertiesNames());
        setEnabled(notSestavaStandard, getVoBL().getAllPropertiesNames());
    }
    
}
