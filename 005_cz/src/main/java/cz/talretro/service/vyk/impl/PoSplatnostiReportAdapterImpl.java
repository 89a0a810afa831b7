/*
 * Report adapter whose bucket labels are produced by the PoSplatnostiBLImpl it was created with.
 */
package cz.talretro.service.vyk.impl;

import cz.talretro.config.WSBundle;
import cz.talretro.service.impl.UctoReportAdapterImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.vyk.PoSplatnostiReportAdapter;
import cz.talretro.vo.vyk.PoSplatnosti;

public class PoSplatnostiReportAdapterImpl extends UctoReportAdapterImpl<PoSplatnosti> implements PoSplatnostiReportAdapter
{
    private PoSplatnostiBLImpl poSlatBL;

    public PoSplatnostiReportAdapterImpl(WSValueObjectBLImpl voBL) {
	    super(voBL);
	    // The cast throws ClassCastException when given any other business-logic type.
	    poSlatBL = (PoSplatnostiBLImpl) voBL;
    }
    
    @Override
    public String getStavLabel(String stav, WSBundle bundle) {
    	return poSlatBL.getStavLabel(stav, bundle);
    }
}
