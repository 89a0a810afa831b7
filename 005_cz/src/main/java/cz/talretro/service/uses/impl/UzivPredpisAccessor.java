/*
 * Form accessor for user prescriptions that hides the "radek" property by default. Whenever the
 * record id changes, it turns editing and enabling of every property on or off together, turning
 * them on only when the row's report is not a standard one.
 */
package cz.talretro.service.uses.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.uses.UzivPredpis;

public class UzivPredpisAccessor extends UctoAccessor<UzivPredpis> {
	public UzivPredpisAccessor(UctoBLImpl<UzivPredpis> uzivPredpisBL) {
		super(uzivPredpisBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
		setVisible(false, "radek");		
	}

	@Override
	public void propertyChangeId(UzivPredpis vo) {
		super.propertyChangeId(vo);
		
		//standardni sestavu nejde editovat
		boolean notSestavaStandard = !vo.getRadek().getUcetniSestava().isStandard();
		// This needs vo.getRadek() and its report to be non-null, or a NullPointerException
		// follows.
		setEditable(notSestavaStandard, getVoBL().getAllPropertiesNames());
		setEnabled(notSestavaStandard, getVoBL().getAllPropertiesNames());
	}
	
}
