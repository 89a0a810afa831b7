/*
 * Lists the accounting-period ranges that pairing may search, each tied to a command string used
 * for lookup and for its resource key.
 */
package cz.talretro.service.dok.impl.parovani;

public enum ParovaniObdobi implements ParovaniParam {

	/**
	 * V rámci aktuálního účetního období.
	 */
	AKTUALNI("aktualni"),
	/**
	 * V rámci aktuálního a předchozího účetního období.
	 */
	AKTUALNI_PREDCHOZI("aktualni-predchozi"),
	/**
	 * V rámci veškerých účetních období.
	 */
	VSECHNA("vsechna");

	public static final ParovaniObdobi DEFAULT = VSECHNA;

	private final String command;

	ParovaniObdobi(String command) {
		this.command = command;
	}

	@Override
	public String getCommand() {
		return command;
	}

	@Override
	public String getResourceKey() {
		return "parovaniObdobi." + command;
	}

	/**
	 * False only for VSECHNA, since the other two ranges need documents filtered by period.
	 */
	public boolean isObdobiFilterNeeded() {
		return VSECHNA != this;
	}

	/**
	 * Matches the command ignoring case and returns null for unknown or null input, e.g.
	 * "AKTUALNI" gives AKTUALNI.
	 */
	public static ParovaniObdobi getEnum(String command) {
		for (ParovaniObdobi parovaniObdobi : ParovaniObdobi.values()) {
			if (parovaniObdobi.getCommand().equalsIgnoreCase(command)) {
				return parovaniObdobi;
			}
		}
		return null;
	}

}
