/*
 * Enumerates integration services, each carrying a string code.
 */
package cz.talretro.vo;

public enum IntegrationService {
	EINVOICING("einvoicing");

	private final String code;

	IntegrationService(final String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	/**
	 * Linear, case-sensitive lookup by code; an unknown or null code throws
	 * IllegalArgumentException.
	 */
	public static IntegrationService fromCode(final String code) {
		for (final IntegrationService s : values()) {
			if (s.code.equals(code)) {
				return s;
			}
		}
		throw new IllegalArgumentException("Unknown integration service: " + code);
	}

}
