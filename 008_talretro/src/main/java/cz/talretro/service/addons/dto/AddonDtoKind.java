/*
 * Add-on kinds, each paired with a lowercase text value.
 */
package cz.talretro.service.addons.dto;

public enum AddonDtoKind {
	INTEGRATION("integration"),
	UZIVATELSKY_DOTAZ("uzivatelsky-dotaz"),
	REPORT("report"),
	GENERAL("general");

	private final String value;

	AddonDtoKind(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/**
	 * Matches ignoring case, so "REPORT" or "report" gives REPORT; null input or an unknown value
	 * returns null.
	 */
	public static AddonDtoKind fromValue(String value) {
		if (value == null) return null;
		for (AddonDtoKind kind : AddonDtoKind.values()) {
			if (kind.value.equalsIgnoreCase(value)) {
				return kind;
			}
		}
		return null;
	}



}
