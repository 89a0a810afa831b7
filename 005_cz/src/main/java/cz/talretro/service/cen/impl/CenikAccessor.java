/*
 * Ties which Cenik properties are enabled to flags: initDefaults sets the typCenyDphK and
 * typSzbDphK fields from the project's isPlatceDph setting, and each propertyChange handler passes
 * one boolean of the Cenik to setEnabled for its dependent property names.
 */
package cz.talretro.service.cen.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.WSPropertyState;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.cen.Cenik;

import org.apache.log4j.Logger;

public class CenikAccessor extends UctoAccessor<Cenik> {

	private static final Logger LOG =
			Logger.getLogger(CenikAccessor.class);
	
	public CenikAccessor(UctoBLImpl<Cenik> udaBL) {
		super(udaBL);
	}

	@Override
	protected void initDefaults() {
		// The superclass defaults run first, so the enablement set below is what remains for these
		// two fields.
		super.initDefaults();
		
		boolean jePlatce = this.getUctoProject().getNastaveni().isPlatceDph();
		// sazba DPH
		this.setEnabled(jePlatce,new String[] {"typCenyDphK","typSzbDphK"});
	}
	
	
	/**
	 * Each handler ignores both property states and reads the flag from cen, so the result follows
	 * the entity's current value.
	 */
	public void propertyChangeMinMarzeCenik( final Cenik cen, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		setEnabled( cen.isMinMarzeCenik(), "minMarze");
	}


	public void propertyChangeEvidVyrCis( final Cenik cen, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		setEnabled( cen.isEvidVyrCis(),  "unikVyrCis" );
	}

	
	public void propertyChangeEvidExpir( final Cenik cen, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		setEnabled( cen.isEvidExpir(), "dnyTrvanPoExpir");
	}
	
	
	public void propertyChangeInEvid( final Cenik cen, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		setEnabled( cen.isInEvid(), 
				new String[] {"inKodSled", "inKoefMj","inKoefStat","nomen","stat"});
	}

	
	/**
	 * One flag switches all fourteen listed fields together.
	 */
	public void propertyChangeIndividCena( final Cenik cen, final WSPropertyState oldPropState,
			final WSPropertyState newPropState) {
		setEnabled( cen.isIndividCena(),
				new String[] {"limMnoz2", "limMnoz3","limMnoz4","limMnoz5",
				"procento2","procento3","procento4","procento5",
				"zaokrJakK","zaokrNaK","typCenyVychoziK","typCenyVychozi25K",
				"typVypCenyK","typVypCeny25K"});
	}
	
}
