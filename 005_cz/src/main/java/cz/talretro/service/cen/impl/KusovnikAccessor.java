/*
 * Controls which fields of a bill-of-materials node can be edited: once the record is known, order
 * and price-list item are editable only on nodes that have a parent.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Kusovnik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KusovnikAccessor extends UctoAccessor<Kusovnik> {
	
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(KusovnikAccessor.class);

	public KusovnikAccessor(UctoBLImpl<Kusovnik> kusovnikUctoBL) {
		super(kusovnikUctoBL);
	}

	@Override
	public void propertyChangeId(Kusovnik kusovnik) {
		super.propertyChangeId(kusovnik);
		// A node without a parent (otec) is the root, whose price-list item defines the whole
		// structure, so both fields stay locked there.
		final boolean editable = kusovnik.getOtec() != null;
		
		setEditable(editable, "poradi"); 
		setEditable(editable, "cenik");
	}
}
