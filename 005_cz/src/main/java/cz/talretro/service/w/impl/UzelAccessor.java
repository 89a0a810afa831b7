/*
 * Editing rules for tree nodes: level and path are always read-only, and order is re-evaluated
 * each time a node is loaded, subject to an outside switch.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.w.Uzel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UzelAccessor extends UctoAccessor<Uzel> {
	private static final Logger LOG = LoggerFactory.getLogger(UzelAccessor.class);
	
	private boolean changePoradiAllowed = true;
	
	public UzelAccessor(UctoBLImpl<Uzel> uzelUctoBL) {
		super(uzelUctoBL);
	}
	
	@Override
	protected void initDefaults() {
		super.initDefaults();
		setEditable(false, "hladina", "cesta");
	}
	
	@Override
	public void propertyChangeId(Uzel uzel) {
		super.propertyChangeId(uzel);
		// The root, having no parent, and the two level-2 list nodes from
		// UzelBLImpl.createRootNodes keep a fixed order.
		boolean editable = (uzel.getOtec() != null) && (uzel.getHladina() != 2) && changePoradiAllowed;
		setEditable(editable, "poradi");
	}
	
	/**
	 * Takes effect at the next propertyChangeId call.
	 */
	public void setChangePoradiAllowed(boolean changePoradi) {
		this.changePoradiAllowed = changePoradi;
	}
	
}
