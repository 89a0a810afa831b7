package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.Smeny;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Přístupová třída pro {@link Smeny}
 * 
 */
public class SmenyAccessor extends UctoAccessor<Smeny> {

	private static final Logger LOG = LoggerFactory.getLogger(SmenyAccessor.class);
	
	public SmenyAccessor(UctoBLImpl<Smeny> smenyUctoBL) {
		super(smenyUctoBL);
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		// Year and month are read-only. This is applied after the base defaults so it takes effect
		// on top of them.
		setEditable(false, new String[]{"rok", "mesic"});
	}
}
