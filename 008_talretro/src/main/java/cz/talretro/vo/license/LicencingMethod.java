package cz.talretro.vo.license;

/**
 * How a licence counts its users.
 */
public enum LicencingMethod {
	NAMED_USERS,
	CONCURRENT_USERS
}
