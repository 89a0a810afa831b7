package cz.talretro.service.dok.impl.parovani;

/**
 * Pairing mode, keyed by a command string. DEFAULT is VAR_CAS.
 */
public enum Paromod implements ParovaniParam {
	/**
	 * Parovani dokladů dle variabilního symbolu, času a účtu.
	 */
	VAR_CAS_UCET("varCasUcet"),
	/**
	 * Parovani dokladů dle variabilního symbolu a času.
	 */
	VAR_CAS("varCas"),
	/**
	 * Parovani dokladů stejného variabilního symbolu.
	 */
	JEN_VAR("jenVar"),
	/**
	 * Parovani dokladů se stejnou částkou.
	 */
	JEN_CASTKA("jenCastka"),
	/**
	 * Parovani dokladů stejného účtu (výpisu)
	 */
	JEN_UCET("jenUcet");

	public static final Paromod DEFAULT = VAR_CAS;

	private final String command;

	Paromod(String command) {
		this.command = command;
	}

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public String getResourceKey() {
		// For example, JEN_VAR gives "paromod.jenVar".
		return "paromod." + command;
	}

	/**
	 * Matching ignores case. An unknown or null command returns null, so callers must handle that.
	 */
	public static Paromod getEnum(String command) {
		for (Paromod paromod : Paromod.values()) {
			if (paromod.getCommand().equalsIgnoreCase(command)) {
				return paromod;
			}
		}
		return null;
	}

}
