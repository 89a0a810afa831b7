package cz.talretro.service;

/**
 * Schopnosti aktualniho mechanismu spravy uzivatelu. Program ma jen vlastni spravu uzivatelu
 * (uzivatele vedene na serveru), ktera dovoluje uzivatele zakladat, menit jejich hesla i je
 * odstranovat.
 */
public final class EnabledAuthAbilities {

	private EnabledAuthAbilities() {
	}

	/**
	 * @return smi se zakladat noví uživatelé
	 */
	public static boolean createUser() {
		return true;
	}

	/**
	 * @return smi se menit hesla uzivatelu
	 */
	public static boolean changePassword() {
		return true;
	}

	/**
	 * @return smi se odstranovat uzivatele
	 */
	public static boolean deleteUser() {
		return true;
	}
}
