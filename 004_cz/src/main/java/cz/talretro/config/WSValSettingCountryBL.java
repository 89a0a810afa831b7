/*
 * Points validation XML bundle lookup at a per-country folder, using the country code given at
 * construction.
 */
package cz.talretro.config;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BL k načítání lokalizovaných verzí validačních XML
 *
 */
public class WSValSettingCountryBL extends WSValSettingBL {
	private static final Logger LOG = LoggerFactory.getLogger(WSValSettingCountryBL.class);

	private final String countryCode;

	public WSValSettingCountryBL(String countryCode) {
		this.countryCode = countryCode;
	}

	@Override
	protected String getBundlePath(String bundleName) {
		// Locale.ROOT keeps lowercasing independent of the default locale.
		String countryCodeLower = countryCode.toLowerCase(Locale.ROOT);
		String bundleFileName = bundleName + "." + countryCodeLower + ".xml";
		// For bundle "adr" and code "CZ", this gives "resources/validations/cz/adr.cz.xml".
		return "resources/validations/" + countryCodeLower + "/" + bundleFileName;
	}

}
