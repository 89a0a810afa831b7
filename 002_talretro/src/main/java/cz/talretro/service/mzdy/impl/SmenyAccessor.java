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
	public void propertyChangeId(Smeny vo) {
		super.propertyChangeId(vo);

		// Year and month are chosen when a plan is added and stay fixed once it is saved.
		setEditable(!vo.isPersistent(), new String[]{"rok", "mesic"});
	}
}
