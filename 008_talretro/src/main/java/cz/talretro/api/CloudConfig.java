/*
 * Builds an immutable CouchDB connection setting from two property sets. create looks up each key
 * first in the cloud properties, then in the server properties under a "cloud." prefix, and
 * returns null when "disabled" parses as true. The constructor checks that host, port, username,
 * password and central database are set and non-empty and that the port is an integer, and throws
 * IllegalArgumentException otherwise. A blank instance name becomes null, which marks
 * multi-instance mode. toString prints every field except the password.
 */
package cz.talretro.api;

import java.util.Properties;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Configuration for cloud integration, immutable
 */
public final class CloudConfig {

	private static final String COUCHDB_HOST_KEY = "couchdb.host";
	private static final String COUCHDB_PORT_KEY = "couchdb.port";
	private static final String COUCHDB_SSL_KEY = "couchdb.ssl";
	private static final String COUCHDB_USERNAME_KEY = "couchdb.username";
	private static final String COUCHDB_PASSWORD_KEY = "couchdb.password";
	private static final String COUCHDB_CENTRAL_SERVER_DB_KEY = "couchdb.centralServerDatabase";
	private static final String INSTANCE_HARDCODED_KEY = "instance.hardcoded";
	private static final String AUTH_SESSION_SYNC_PROACTIVE = "authSessionSync.proactive";

	private final String couchdbHost;
	private final int couchdbPort;
	private final boolean couchdbUseSsl;
	private final String couchdbUsername;
	private final String couchdbPassword;
	private final String couchdbCentralServerDatabase;
	private final String hardcodedInstance;
	private final boolean proactiveAuthSessionSync;

	/**
	 * Returns property from cloud properties, or from server properties (prefixed with "cloud.") if there is no
	 * record in cloud properties
	 */
	private static String prop(String key, Properties cloudProps, Properties serverProps) {
		// A key present in cloudProps wins even if its value is empty; for example, with no
		// couchdb.host in cloudProps and cloud.couchdb.host=db1 in serverProps, the result is db1.
		// It returns null if neither set has the key.
		return cloudProps.getProperty(key) == null ? serverProps.getProperty("cloud." + key) : cloudProps.getProperty(key);
	}

	/**
	 * Creates cloud config from properties, returns null if cloud integration is disabled
	 *
	 * @param cloudProps cloud properties
	 * @param serverProps server properties
	 */
	public static CloudConfig create(Properties cloudProps, Properties serverProps) {
		String disabled = prop("disabled", cloudProps, serverProps);
		// Boolean.parseBoolean is true only for "true", ignoring case, so a missing or misspelled
		// value leaves the cloud integration enabled.
		if (Boolean.parseBoolean(disabled)) { // If cloud is disabled, don't create config at all
			return null;
		} else {
			// Unlike the other keys, the proactive auth session sync flag is read only from
			// cloudProps, with no server fallback, and it defaults to "true" when absent.
			return new CloudConfig(
					prop(COUCHDB_HOST_KEY, cloudProps, serverProps),
					prop(COUCHDB_PORT_KEY, cloudProps, serverProps),
					prop(COUCHDB_SSL_KEY, cloudProps, serverProps),
					prop(COUCHDB_USERNAME_KEY, cloudProps, serverProps),
					prop(COUCHDB_PASSWORD_KEY, cloudProps, serverProps),
					prop(COUCHDB_CENTRAL_SERVER_DB_KEY, cloudProps, serverProps),
					prop(INSTANCE_HARDCODED_KEY, cloudProps, serverProps),
					cloudProps.getProperty(AUTH_SESSION_SYNC_PROACTIVE, Boolean.TRUE.toString())
			);
		}
	}

	/**
	 * Creates cloud config from given properties
	 *
	 * @param hardcodedInstance null means multi-instance
	 */
	public CloudConfig(String couchdbHost, String couchdbPort, String useSsl,
					   String couchdbUsername, String couchdbPassword,
					   String couchdbCentralServerDatabase, String hardcodedInstance, String proactiveAuthSessionSync) {
		if (couchdbHost == null || couchdbHost.isEmpty()) {
			throw new IllegalArgumentException("CouchDB host must be set");
		}

		if (couchdbPort == null || couchdbPort.isEmpty()) {
			throw new IllegalArgumentException("CouchDB port must be set");
		}

		// The port is parsed here only to validate it, so a value such as "80a" fails with a clear
		// message; digits outside the int range also fail.
		try {
			Integer.parseInt(couchdbPort);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("CouchDB port must be a number");
		}

		if (couchdbUsername == null || couchdbUsername.isEmpty()) {
			throw new IllegalArgumentException("CouchDB username must be set");
		}

		if (couchdbPassword == null || couchdbPassword.isEmpty()) {
			throw new IllegalArgumentException("CouchDB password must be set");
		}

		if (couchdbCentralServerDatabase == null || couchdbCentralServerDatabase.isEmpty()) {
			throw new IllegalArgumentException("CouchDB central server database name must be set");
		}

		// A whitespace-only instance such as "  " is treated as unset, so isMultiInstance returns
		// true.
		if (hardcodedInstance != null && hardcodedInstance.trim().isEmpty()) {
			hardcodedInstance = null;
		}

		this.couchdbHost = couchdbHost;
		// Any useSsl other than "true" (case-insensitive), including null, means no SSL.
		this.couchdbUseSsl = Boolean.parseBoolean(useSsl);
		this.couchdbPort = Integer.parseInt(couchdbPort);
		this.couchdbUsername = couchdbUsername;
		this.couchdbPassword = couchdbPassword;
		this.couchdbCentralServerDatabase = couchdbCentralServerDatabase;
		this.hardcodedInstance = hardcodedInstance;
		this.proactiveAuthSessionSync = Boolean.parseBoolean(proactiveAuthSessionSync);
	}

	public String getCouchdbHost() {
		return couchdbHost;
	}

	public int getCouchdbPort() {
		return couchdbPort;
	}

	public String getCouchdbUsername() {
		return couchdbUsername;
	}

	public String getCouchdbPassword() {
		return couchdbPassword;
	}

	public String getCouchdbCentralServerDatabase() {
		return couchdbCentralServerDatabase;
	}

	public String getHardcodedInstance() {
		return hardcodedInstance;
	}

	public boolean isCouchdbUseSsl() {
		return couchdbUseSsl;
	}

	/**
	 * The config is multi-instance exactly when no hardcoded instance was configured.
	 */
	public boolean isMultiInstance() {
		return hardcodedInstance == null;
	}

	public boolean isProactiveAuthSessionSync() {
		return proactiveAuthSessionSync;
	}

	@Override
	public String toString() {
		return new ReflectionToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE)
				.setExcludeFieldNames("couchdbPassword")
				.build();
	}
}
