/*
 * Business logic for VybKlic records. It provides a static check of whether a key is enabled for a
 * given Modul. It also restricts each vsb flag property whose module the current project has no
 * access to.
 */
package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.impl.RokCiselnikBLImpl;
import cz.talretro.vo.Modul;
import cz.talretro.vo.w.VybKlic;

import java.util.Set;

public class VybKlicBLImpl extends RokCiselnikBLImpl<VybKlic>
{

	private static final Class<VybKlic> VO_CLAZZ = VybKlic.class;

	public VybKlicBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * Returns true when the modul has some flag whose matching vsb flag on the key is set, with
	 * both maj and lea sharing vsbMaj. For example, a modul that is only fav gives false when
	 * vsbFav is off.
	 */
	public static boolean isVybKlicAllowedForModul(VybKlic klic, Modul modul) {
		if ((modul.isFap() && klic.isVsbFap())
				|| (modul.isFav() && klic.isVsbFav())
				|| (modul.isPhl() && klic.isVsbPhl())
				|| (modul.isZav() && klic.isVsbZav())
				|| (modul.isTxp() && klic.isVsbTxp())
				|| (modul.isTxz() && klic.isVsbTxz())
				|| (modul.isBan() && klic.isVsbBan())
				|| (modul.isPok() && klic.isVsbPok())
				|| (modul.isInt() && klic.isVsbInt())
				|| (modul.isSkl() && klic.isVsbSkl())
				|| (modul.isPpp() && klic.isVsbPpp())
				|| (modul.isNav() && klic.isVsbNav())
				|| (modul.isObp() && klic.isVsbObp())
				|| (modul.isPpv() && klic.isVsbPpv())
				|| (modul.isNap() && klic.isVsbNap())
				|| (modul.isObv() && klic.isVsbObv())
				|| ((modul.isMaj() || modul.isLea()) && klic.isVsbMaj())
				)
		{
			return true;
		}
		return false;
	}
	
	@Override
	protected Set<String> createDefaultLicenseRestrictedProperties() {
        // Adds one vsb property for each module code the project cannot access. Mzdy is checked
        // with isMzdySupported instead of a module code.
        Set<String> set = super.createDefaultLicenseRestrictedProperties();
        if (!getUctoProject().hasModulAccess("SKL")) {
        	set.add("vsbSkl");
        }
        if (!getUctoProject().hasModulAccess("NAP")) {
        	set.add("vsbNap");
        }
        if (!getUctoProject().hasModulAccess("NAV")) {
        	set.add("vsbNav");
        }
        if (!getUctoProject().hasModulAccess("PPP")) {
        	set.add("vsbPpp");
        }
        if (!getUctoProject().hasModulAccess("PPV")) {
        	set.add("vsbPpv");
        }
        if (!getUctoProject().hasModulAccess("OBP")) {
        	set.add("vsbObp");
        }
        if (!getUctoProject().hasModulAccess("OBV")) {
        	set.add("vsbObv");
        }
        if (!getUctoProject().isMzdySupported()) {
        	set.add("vsbMzd");
        }
        if (!getUctoProject().hasModulAccess("MAJ")) {
        	set.add("vsbMaj");
        }
        if (!getUctoProject().hasModulAccess("TXP")) {
        	set.add("vsbTxp");
        }
        if (!getUctoProject().hasModulAccess("TXZ")) {
        	set.add("vsbTxz");
        }
        return set;
	}
}
