/*
 * Lists the virtual evidences, each with a URL path, an English path, alias paths, and the fully
 * qualified names of its resource class and helper class, kept as plain strings. getPathEn falls
 * back to the path when no English path is set, and toString yields the path, not the constant
 * name.
 */
package cz.talretro.api;

public enum VirtualEvidenceType implements EvidenceTypeContract {
	/**
	 * Every constant here uses the five-argument constructor with a single alias, mostly the path
	 * with an s appended; ROZVAHA_VYKAZ uses "rozvaha-vykazy" instead.
	 */
	BANKOVNI_KNIHA("bankovni-kniha", "bank-book", new String[] { "bankovni-knihas" }, "cz.talretro.net.server.evidence.BankovniKnihaEvidenceResource",
			"cz.talretro.server.BankovniKnihaEvidenceHelper"),
	PAROVANI_UHRAD("parovani-uhrad", "payment-matching", new String[] { "parovani-uhrads" }, "cz.talretro.net.server.evidence.ParovaniUhradEvidenceResource",
			"cz.talretro.server.ParovaniUhradEvidenceHelper"),
	POKLADNI_KNIHA("pokladni-kniha", "cash-book", new String[] { "pokladni-knihas" }, "cz.talretro.net.server.evidence.PokladniKnihaEvidenceResource",
			"cz.talretro.server.PokladniKnihaEvidenceHelper"),
	PRIZNANI_DPH("priznani-dph", "vat-return", new String[] { "priznani-dphs" }, "cz.talretro.net.server.evidence.PriznaniDphEvidenceResource",
			"cz.talretro.server.PriznaniDphEvidenceHelper"),
	SOUHRNNE_HLASENI("souhrnne-hlaseni", "vat-summary-statement", new String[] { "souhrnne-hlasenis" }, "cz.talretro.net.server.evidence.SouhrnneHlaseniVirtualEvidenceResource",
			"cz.talretro.server.SouhrnneHlaseniVirtualEvidenceHelper"),
	KONTROLNI_HLASENI("kontrolni-hlaseni", "vat-control-statement", new String[] { "kontrolni-hlasenis" }, "cz.talretro.net.server.evidence.KonVykDphVirtualEvidenceResource",
			"cz.talretro.server.KonVykDphVirtualEvidenceHelper"),
	ROZVAHA_VYKAZ("rozvaha-vykaz", "balance-sheet-report", new String[] { "rozvaha-vykazy" }, "cz.talretro.net.server.evidence.PriznaniDanPoEvidenceResource",
			"cz.talretro.server.PriznaniDanPoEvidenceHelper"),
	OBJEDNANI("objednani", "ordering", new String[] { "objednanis" }, "cz.talretro.net.server.evidence.ObjednaniEvidenceResource",
			"cz.talretro.server.ObjednaniEvidenceHelper"),
	JMHZ("jmhz", "monthly-employer-report", new String[] { "jmhzs" }, "cz.talretro.net.server.evidence.JmhzEvidenceResource",
			"cz.talretro.server.JmhzEvidenceHelper"),
	REGZEC("regzec","employee-registration", new String[] { "regzecs" }, "cz.talretro.net.server.evidence.RegzecEvidenceResource",
			"cz.talretro.server.RegzecEvidenceHelper");

	private String path;
	private String pathEn;
	private String[] aliasPaths;
	private String resourceClass;
	private String implClass;

	/**
	 * Passes a null English path, so getPathEn of a constant built this way returns its plain
	 * path.
	 */
	private VirtualEvidenceType(String path, String[] aliasPaths, String resourceClass, String implClass) {
		this(path, (String)null , aliasPaths, resourceClass, implClass);
	}

	private VirtualEvidenceType(String path, String pathEn, String[] aliasPaths, String resourceClass, String implClass) {
		this.path = path;
		this.pathEn = pathEn;
		this.resourceClass = resourceClass;
		this.aliasPaths = aliasPaths;
		this.implClass = implClass;
	}

	@Override
	public String getResourceClass() {
		return resourceClass;
	}

	public String getImplClass() {
		return implClass;
	}

	@Override
	public String getPath() {
		return path;
	}

	@Override
	public String getPathEn() {
		// For BANKOVNI_KNIHA this returns "bank-book"; were its pathEn null, it would return
		// "bankovni-kniha".
		return pathEn != null ? pathEn : path;
	}

	@Override
	public String[] getAliasPaths() {
		return aliasPaths;
	}

	@Override
	public String toString() {
		// Returns the path, so PRIZNANI_DPH prints as "priznani-dph"; name() still gives the
		// constant name.
		return this.getPath();
	}

}
