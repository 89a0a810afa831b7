/*
 * Manages field state on customer price records. The manual-selection field is hidden, and company
 * and price group are enabled only when already filled. Each of the quantity-tier prices 2 to 5
 * can be edited only while the matching quantity limit is non-zero.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Odberatel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OdberatelAccessor extends UctoAccessor<Odberatel> {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(OdberatelAccessor.class);

	public OdberatelAccessor(UctoBLImpl<Odberatel> odberatelUctoBL) {
		super(odberatelUctoBL);			
	}		

	@Override
	protected void initDefaults() {
		super.initDefaults();
		
		setVisible(false, "rucneVybrat");
	}
	
	@Override
	public void propertyChangeId(Odberatel odberatel) {
		super.propertyChangeId(odberatel);
		
		// A record with a company but no price group enables only the company field.
		setEnabledFirmaASkupCen(odberatel.getFirma() != null, odberatel.getSkupCen() != null);
	}
	
	/** povolí firmu a skupinu cen */
	public void setEnabledFirmaASkupCen(boolean firma, boolean skupCen) {
		setEnabled(firma, "firma");
		setEnabled(skupCen, "skupCen");
	}

	/**
	 * The check is exact: a limit of 0 disables prodejCena2, and any other value, including a
	 * negative one, enables it. The same applies to the tiers below.
	 */
	public void propertyChangeLimMnoz2(Odberatel odberatel, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
		boolean enabled = newPropertyState.doubleValue() != 0;
		setEnabled(enabled, "prodejCena2");
	}

	public void propertyChangeLimMnoz3(Odberatel odberatel, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
		boolean enabled = newPropertyState.doubleValue() != 0;
		setEnabled(enabled, "prodejCena3");
	}

	public void propertyChangeLimMnoz4(Odberatel odberatel, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
		boolean enabled = newPropertyState.doubleValue() != 0;
		setEnabled(enabled, "prodejCena4");
	}

	public void propertyChangeLimMnoz5(Odberatel odberatel, WSPropertyState oldPropertyState, WSPropertyState newPropertyState) {
		boolean enabled = newPropertyState.doubleValue() != 0;
		setEnabled(enabled, "prodejCena5");
	}
}
