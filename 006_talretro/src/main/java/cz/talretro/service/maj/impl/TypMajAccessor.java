/*
 * Specializes the generic accessor for TypMaj so that each id change also enables or disables the
 * "jeOdpis" property, based on the business layer's editability check for that record.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.maj.TypMaj;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypMajAccessor extends UctoAccessor<TypMaj> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(TypMajAccessor.class);
    
    public TypMajAccessor(UctoBLImpl<TypMaj> typMajUctoBL) {
        super(typMajUctoBL);
    }

    @Override
    public void propertyChangeId(TypMaj typMaj) {
        super.propertyChangeId(typMaj);
        // The constructor's business object must actually be a TypMajBLImpl, or this cast throws
        // ClassCastException.
        TypMajBLImpl typMajBL = (TypMajBLImpl)getVoBL();
        setEnabled(typMajBL.isOdpisEditable(typMaj), "jeOdpis");
    }

}
