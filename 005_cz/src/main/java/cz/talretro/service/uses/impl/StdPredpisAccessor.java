/*
 * Controls how standard-report line items appear in the form: the owning row stays hidden, and
 * each property is locked when the item belongs to a standard report.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.StdPredpis;

public class StdPredpisAccessor extends UctoAccessor<StdPredpis> {

	public StdPredpisAccessor(UctoBLImpl<StdPredpis> stdPredpisBL) {
		super(stdPredpisBL);
	}
	
    @Override
    protected void initDefaults() {
        super.initDefaults();
        // The owning row is set by context, so it is hidden from the form.
        setVisible(false, "radek");
    }


    @Override
    public void propertyChangeId(StdPredpis vo) {
        super.propertyChangeId(vo);
        // Each time a record is selected, every property is made editable and enabled together
        // only when its report is not standard.
        boolean notSestavaStandard = !vo.getRadek().getUcetniSestava().isStandard();
        setEditable(notSestavaStandard, getVoBL().getAllPropertiesNames());
        setEnabled(notSestavaStandard, getVoBL().getAllPropertiesNames());
    }

}
