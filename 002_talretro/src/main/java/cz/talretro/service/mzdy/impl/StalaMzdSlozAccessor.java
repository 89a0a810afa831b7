/*
 * Controls which amount and payment fields of a fixed wage component are editable: initDefaults
 * locks all seven, and propertyChangeCisMzdSloz unlocks them from the flags of the selected wage
 * component.
 */
package cz.talretro.service.mzdy.impl;

import cz.talretro.service.UctoAccessor;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.StalaMzdSloz;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Accessor pro stale mzdove slozky.
 *
 */
public class StalaMzdSlozAccessor 
extends UctoAccessor<StalaMzdSloz> {

	private static final transient Logger LOG = LoggerFactory.getLogger(StalaMzdSlozAccessor.class);	
	
	public StalaMzdSlozAccessor(UctoBLImpl<StalaMzdSloz> stalaMzdSlozUctoBL) {
		super(stalaMzdSlozUctoBL);
	}
	
	@Override
	protected void initDefaults(){
		super.initDefaults();
		
		// setting editable 
		setEditable(false, "castkaHod", "zaklMzd", "procMzd", "castMzd", "banSpoj", "typIntDokl", "typOstZav");
		
	}
		
	/**
	 * Takes the edited record; a null record returns at once and leaves editability as it was.
	 */
	public void propertyChangeCisMzdSloz(StalaMzdSloz stalaMzdSloz) {
		if (stalaMzdSloz == null)
			return;

		if (stalaMzdSloz.getCisMzdSloz() != null) {
			CisMzdSloz cisSloz = stalaMzdSloz.getCisMzdSloz();
			setEditable(cisSloz.isVsCastNaHod(), "castkaHod");
			setEditable(cisSloz.isVsZaklMzd(), "zaklMzd");
			setEditable(cisSloz.isVsProcMzd(), "procMzd");
			setEditable(cisSloz.isVsCastMzd(), "castMzd");
			
			// The three fields unlock only when the component's meaning key equals
			// "vyznamSlozky.prispevkySporStari"; any other key, null included, locks them.
			boolean bBanSpojEditable = "vyznamSlozky.prispevkySporStari".equals(stalaMzdSloz.getCisMzdSloz().getVyznamK());
			setEditable(bBanSpojEditable, "banSpoj");
			setEditable(bBanSpojEditable, "typIntDokl");
			setEditable(bBanSpojEditable, "typOstZav");
			
		} else {
			// With no component selected, all seven fields are locked again, as after
			// initDefaults.
			setEditable(false, "castkaHod", "zaklMzd", "procMzd", "castMzd", "banSpoj", "typIntDokl", "typOstZav");
		}

	}

}
