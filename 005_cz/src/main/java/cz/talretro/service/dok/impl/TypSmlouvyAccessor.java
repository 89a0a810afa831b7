/*
 * Keeps the procPenale and typDoklFakPenale fields of a TypSmlouvy form enabled only while
 * genPenale is set, and re-evaluates this when genPenale or posUpom changes.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.dok.TypSmlouvy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypSmlouvyAccessor extends UctoAccessor<TypSmlouvy> {
	
	private final static Logger LOG = LoggerFactory.getLogger(TypSmlouvyAccessor.class);

	public TypSmlouvyAccessor(UctoBLImpl<TypSmlouvy> typSmlouvyBL) {
		super(typSmlouvyBL);
	}
	
	public void propertyChangeGenPenale(TypSmlouvy tsml) {
		refreshAccessibility(tsml);
	}
	
	public void propertyChangePosUpom(TypSmlouvy tsml) {
		refreshAccessibility(tsml);
	}

	private void refreshAccessibility(TypSmlouvy tsml) {
		// Je-li zaškrtnuta volba Generovat penalizani faktury, možné je vypolnit a modifikovat Typ penalizacnich faktur.
		boolean bEnabledProcPenale = tsml.isGenPenale();
		// Both fields follow one flag, so they are always enabled or disabled together. tsml must
		// not be null.
		setEnabled(bEnabledProcPenale, "procPenale");
		setEnabled(bEnabledProcPenale, "typDoklFakPenale");
	}

	
}
