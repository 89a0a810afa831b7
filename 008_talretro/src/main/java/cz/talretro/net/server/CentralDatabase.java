package cz.talretro.net.server;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.sql.CentralServerSqlSchemaManager;
import cz.talretro.sql.CompanySqlSchemaManager;
import cz.talretro.sql.IncludeResourceProvider;
import cz.talretro.sql.SqlReplacementSet;
import cz.talretro.sql.SqlSchemaUpdateException;
import cz.talretro.sql.VarResourceProvider;
import cz.talretro.sql.jdbc.PgDbServer;
import cz.talretro.util.ConnectionUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The PostgreSQL server of the settings: the central database ({@value TalreTroClient#CENTRAL_DB_NAME})
 * and the company databases, created and upgraded through the schema managers of 011_sql.
 */
class CentralDatabase {

	private static final Logger LOG = LoggerFactory.getLogger(CentralDatabase.class);

	private final ServerConfiguration conf;

	CentralDatabase(ServerConfiguration conf) {
		this.conf = conf;
	}

	/**
	 * @return host:port of PostgreSQL
	 */
	String getDbHost() {
		return ConnectionUtil.getHostAndPortFromConnectionUrl(conf.getDbHost(), String.valueOf(conf.getDbPort()));
	}

	String getUser() {
		return conf.getDbUser();
	}

	String getPassword() {
		return conf.getDbPassword();
	}

	/**
	 * @return JDBC URL of the database
	 */
	String getUrl(String database) {
		return "jdbc:postgresql://" + getDbHost() + "/" + database;
	}

	/**
	 * Opens a connection without auto-commit to the database.
	 */
	Connection open(String database) throws SQLException {
		Connection connection = DriverManager.getConnection(getUrl(database), conf.getDbUser(), conf.getDbPassword());
		connection.setAutoCommit(false);
		return connection;
	}

	/**
	 * Opens a connection to the central database.
	 */
	Connection open() throws SQLException {
		return open(TalreTroClient.CENTRAL_DB_NAME);
	}

	static String getAppVersion() {
		return WSConfig.getApplicationVersionDetail();
	}

	/**
	 * Creates the central database and its schema, or upgrades its schema.
	 */
	void createOrUpdate() throws SQLException, SqlSchemaUpdateException {
		boolean created = createDatabaseIfMissing(TalreTroClient.CENTRAL_DB_NAME);
		try (Connection connection = open()) {
			CentralServerSqlSchemaManager manager = new CentralServerSqlSchemaManager(connection,
					VarResourceProvider.getCentralServerReplacements(conf.getDbUser(), getAppVersion()));
			if (created) {
				manager.create();
			} else {
				manager.update();
			}
		}
	}

	/**
	 * @return true when the database was created
	 */
	boolean createDatabaseIfMissing(String database) throws SQLException {
		try (Connection connection = open("postgres")) {
			connection.setAutoCommit(true);
			PgDbServer server = new PgDbServer(connection);
			if (server.isDatabase(database)) {
				return false;
			}
			LOG.info("Creating database '{}'", database);
			server.createDatabase(database, null);
			return true;
		}
	}

	boolean existsDatabase(String database) throws SQLException {
		try (Connection connection = open("postgres")) {
			return new PgDbServer(connection).isDatabase(database);
		}
	}

	void dropDatabase(String database) throws SQLException {
		try (Connection connection = open("postgres")) {
			connection.setAutoCommit(true);
			PgDbServer server = new PgDbServer(connection);
			if (server.isDatabase(database)) {
				server.dropDatabase(database);
			}
		}
	}

	/**
	 * Creates the company database and its schema with the initial data of the state, the type of
	 * organisation and the accounting.
	 */
	void createCompanyDatabase(String database, String state, String orgType, String ucto, boolean restApiEnabled)
			throws SQLException, SqlSchemaUpdateException {
		createDatabaseIfMissing(database);
		try (Connection connection = open(database)) {
			companySchemaManager(connection, database).create(state, orgType, ucto, restApiEnabled);
		}
	}

	/**
	 * Upgrades the schema of the company database.
	 */
	void updateCompanyDatabase(String database, boolean restApiEnabled) throws SQLException, SqlSchemaUpdateException {
		try (Connection connection = open(database)) {
			companySchemaManager(connection, database).update(restApiEnabled, null, null);
		}
	}

	private CompanySqlSchemaManager companySchemaManager(Connection connection, String database) {
		SqlReplacementSet replacements = new VarResourceProvider().getReplacements(database, conf.getDbUser(),
				conf.getDbUser(), getAppVersion());
		SqlReplacementSet includes = new IncludeResourceProvider().getReplacements();
		return new CompanySqlSchemaManager(connection, replacements, includes != null ? includes : new SqlReplacementSet());
	}
}
