package cz.talretro.fixopia;

/**
 * Globalni nastaveni {@link TalretroFixopia}
 */
public final class TalretroFixopiaSettings {

	/** Indikuje zda je povolene vzdalene volani */
	private static volatile boolean remoteCallEnabled;

	/** Zamezeni instanciace */
	private TalretroFixopiaSettings() {

	}

	/**
	 * Zakaze vzdalene volani
	 */
	public static void disableRemoteCall() {
		// Writes the volatile flag, so every thread sees the change on its next read; remote calls
		// stay disabled until enableRemoteCall is called.
		remoteCallEnabled = false;
	}

	/**
	 * Povoli vzdalene volani
	 */
	public static void enableRemoteCall() {
		remoteCallEnabled = true;
	}

	/**
	 * @return zda je povoleno vzdalene volani
	 */
	public static boolean isRemoteCallEnabled() {
		return remoteCallEnabled;
	}
}
