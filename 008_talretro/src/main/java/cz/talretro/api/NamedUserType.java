/*
 * Lists the kinds of named user and the rules attached to them: which kinds count as REST API
 * users, which are hidden from users, what each kind becomes when deactivated, and which kinds
 * need a registration email. Strings are parsed in two ways. safeValueOf never throws and falls
 * back to AUTOMATIC. fromString rejects unknown or hidden kinds with a WSBusinessException that
 * carries a localized message.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum NamedUserType {

	NORMAL,

	READ_ONLY,

	REST_API,

	/**
	 * Interni typ uzivatele, na ktery se meni deaktivovany REST API uzivatel. V seznamu uzivatelu se neobjevuje.
	 */
	REST_API_INACTIVE,

	// Interni typ uzivatele, na ktery se meni deaktivovany NORMAL uzivatel. V seznamu uzivatelu se neobjevuje.
	AUTOMATIC;

	private static final Logger LOG = LoggerFactory.getLogger(NamedUserType.class);

	/**
	 * A null or empty name gives AUTOMATIC without logging. Any other unknown name, including " "
	 * or the wrong case such as "normal", is logged as an error and also gives AUTOMATIC.
	 */
	public static NamedUserType safeValueOf(String name) {
		try {
			return StringUtils.isNotEmpty(name) ? NamedUserType.valueOf(name) : AUTOMATIC;
		} catch (IllegalArgumentException ex) {
			LOG.error(ex.getMessage(), ex);
			return AUTOMATIC;
		}
	}

	public static boolean isRestApi(NamedUserType userType) {
		return userType == REST_API || userType == REST_API_INACTIVE;
	}

	public static boolean isVisibleToUsers(NamedUserType userType) {
		return userType != AUTOMATIC && userType != REST_API_INACTIVE;
	}

	/**
	 * NORMAL becomes AUTOMATIC and REST_API becomes REST_API_INACTIVE; the remaining kinds map to
	 * themselves, so calling this twice gives the same result as calling it once.
	 */
	public NamedUserType inactivate() {
		if (this == NORMAL) {
			return AUTOMATIC;
		}
		if (this == REST_API) {
			return REST_API_INACTIVE;
		}
		return this; // ostatni typy zustavaji beze zmeny
	}

	public boolean requiresRegistrationEmail() {
		return this == NORMAL || this == READ_ONLY;
	}

	/**
	 * A null type never counts as missing. For example, READ_ONLY with "  " is missing, while
	 * REST_API with null is not.
	 */
	public static boolean isRegistrationEmailMissing(NamedUserType type, String email) {
		return type != null && type.requiresRegistrationEmail() && StringUtils.isBlank(email);
	}

	/**
	 * True only when an email existed before and the new value leaves a kind that requires one
	 * without it.
	 */
	public static boolean isRegistrationEmailRemoved(NamedUserType type, String currentEmail, String newEmail) {
		return StringUtils.isNotBlank(currentEmail) && isRegistrationEmailMissing(type, newEmail);
	}

	/**
	 * Null input returns null instead of throwing. The second check stops callers from choosing
	 * AUTOMATIC or REST_API_INACTIVE directly; its message shows the label for the requested name.
	 */
	public static NamedUserType fromString(String userType, BundleAccessor bundleAccessor) throws WSBusinessException {
		if (userType == null) {
			return null;
		}
		NamedUserType parsedUserType;
		try {
			parsedUserType = NamedUserType.valueOf(userType);
		} catch (IllegalArgumentException e) {
			throw new WSBusinessException(bundleAccessor.getMessage("invalidUserTypeUsed", "Neplatná hodnota typu uživatele (= %p).", userType));
		}
		if (!NamedUserType.isVisibleToUsers(parsedUserType)) {
			throw new WSBusinessException(bundleAccessor.getMessage("systemUserTypeUsed", "Typ uživatele '%p' nelze použít. Jedná se o systémové nastavení.", bundleAccessor.getLabelTitle("namedUserType." + userType)));
		}
		return parsedUserType;
	}

}
