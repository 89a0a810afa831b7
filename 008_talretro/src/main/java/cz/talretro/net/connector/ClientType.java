package cz.talretro.net.connector;

/**
 * Kind of client an auth session belongs to.
 */
public enum ClientType {
	FLEXI,
	WEB
}
