package cz.talretro.service;

import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.util.WSValidationUtil;

import java.util.regex.Pattern;

/**
 * Validace identifikátorů PEPPOL.
 *
 */
public final class PeppolIdValidator {
	/**
	 * Exactly four ASCII digits: "1234" passes, "123", "12345" and " 1234" do not, since matches()
	 * needs the whole string.
	 */
	private static final Pattern EAS_SCHEME_PATTERN = Pattern.compile("[0-9]{4}");

	private PeppolIdValidator() {
	}

	/**
	 * Ověří, že PEPPOL ID a jeho schéma jsou vyplněny buď obě, nebo žádné, a že vyplněné schéma má formát EAS.
	 */
	public static void validate(WSValueObjectBLImpl<?> bl, String peppolId, String peppolIdScheme,
		String peppolIdPropName, String peppolIdSchemePropName) throws WSValidationException {
		// Obě vlastnosti musí být vyplněné (nebo nevyplněné), a pokud je Scheme vyplněné, musí mít správný formát.
		if (WSValidationUtil.isNotBlank(peppolId) != WSValidationUtil.isNotBlank(peppolIdScheme)) {
			String msg = bl.getMessage("neuplnyParVlastnosti", //
				"Vlastnosti '%p' a '%p' musí být vyplněny buď obě, nebo žádná.", //
				new Object[] { bl.getPropertyTitleOrKey(peppolIdPropName), bl.getPropertyTitleOrKey(peppolIdSchemePropName) });
			// The result is fired before throwing and always reported on the ID property,
			// whichever of the two is missing.
			bl.fireValidationResult(peppolIdPropName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(peppolIdPropName, msg);
		}
		// Reached only when both are filled or both blank, so a blank scheme skips the format
		// check.
		if (WSValidationUtil.isNotBlank(peppolIdScheme) && !isValidScheme(peppolIdScheme)) {
			String msg = bl.getMessage("peppolIdSchemeNeplatnyFormat", //
				"Vlastnost '%p' musí být čtyřmístný číselný kód schématu (EAS).", //
				new Object[] { bl.getPropertyTitleOrKey(peppolIdSchemePropName) });
			bl.fireValidationResult(peppolIdSchemePropName, WSValidationConstants.ERROR_SEVERITY, msg);
			throw new WSValidationException(peppolIdSchemePropName, msg);
		}
	}

	/**
	 * Ověří, zda je zadané PEPPOL scheme vyplněné a je čtyřmístným číselným kódem (EAS).
	 *
	 * @param peppolIdScheme
	 *            PEPPOL scheme
	 * @return peppolIdScheme je k dispozici a splňuje formát
	 */
	public static boolean isValidScheme(String peppolIdScheme) {
		// Null gives false instead of throwing.
		return peppolIdScheme != null && EAS_SCHEME_PATTERN.matcher(peppolIdScheme).matches();
	}
}
