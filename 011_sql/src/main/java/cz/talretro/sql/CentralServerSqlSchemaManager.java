/*
 * Creates and upgrades the central server database schema and records applied upgrades in the
 * dbversion table. Two static fields are filled once, when the class is initialized, from the
 * upgrade/cs resources with the csupgrade prefix: the highest numbered upgrade and the list of
 * code-named upgrades. create and update both run scripts, refresh statistics and commit on the
 * connection held by the base class. Script and SQL failures are wrapped in
 * SqlSchemaUpdateException. The dbversion insert and update methods run their statement on the
 * connection passed in and do not commit.
 */
package cz.talretro.sql;

import cz.talretro.sql.sets.CentralServerSqlFileSet;
import cz.talretro.sql.sets.SqlFileSetResolver;
import cz.talretro.sql.v.CentralServerSchemaVersionInfo;
import cz.talretro.sql.v.SchemaVersionInfoException;
import cz.talretro.sql.v.SqlSchemaVersionInfo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CentralServerSqlSchemaManager extends SqlSchemaManager<CentralServerSqlFileSet> {

	private static final Logger LOG = LoggerFactory.getLogger(CentralServerSqlSchemaManager.class);
	/**
	 * Computed once during class initialization, so a failure while scanning the resources fails
	 * loading of this class.
	 */
	public static final int DB_VERSION = findMaxUpgradeVersion("upgrade/cs", "csupgrade");
	/**
	 * Read from the same folder and prefix as DB_VERSION; getUpgradesWithCode and getDbVersion
	 * both return data from this one shared list.
	 */
	public static final List<CodedUpgrade> UPGRADES_WITH_CODE = CodedUpgrade.findUpgradesWithCode("upgrade/cs", "csupgrade");
	/**
	 * Returned unchanged by getMaxManualUpgradeDbVersion.
	 */
	private static final int MANUAL_DB_VERSION_UPDATE = 27;

	public CentralServerSqlSchemaManager(Connection connection, SqlReplacementSet replacements) {
		super(SqlFileSetResolver.forCentralServer(connection), connection, replacements, null);
	}

	@Override
	public SqlSchemaVersionInfo getVersionInfo() {
		return CentralServerSchemaVersionInfo.getInstance(getConnection());
	}

	@Override
	protected List<CodedUpgrade> getUpgradesWithCode() {
		return UPGRADES_WITH_CODE;
	}

	/**
	 * Creates the whole schema of the database from scratch.
	 */
	public void create() throws SqlSchemaUpdateException {
		LOG.trace("create()");
		long start = now();
		try {
			runSqlCreateScripts();
			updateStatistics();
			// The commit runs only after both the scripts and the statistics refresh succeed, so a
			// failure in either leaves this method without committing anything.
			getConnection().commit();
		} catch (SqlScriptException | SQLException e) {
			throw new SqlSchemaUpdateException("Could not create database schema '" + getDatabaseName() + "'", e);
		}
		LOG.info("Schema of database '{}' created in {} ms.", getDatabaseName(), now() - start);
	}

	/**
	 * Updates the schema of the database to the latest version.
	 */
	public void update() throws SqlSchemaUpdateException {
		LOG.trace("update()");
		long start = now();
		SqlSchemaVersionInfo versionInfo = getVersionInfo();
		// When the schema is already current, no script runs and nothing is committed, yet the
		// "updated" message is still logged with the elapsed time.
		if (versionInfo.isCurrentVersionOld()) {
			LOG.info(versionInfo.getUpdateInfoMessage(getDatabaseName()));
			try {
				runSqlUpgradeScripts(versionInfo);
				updateStatistics();
				getConnection().commit();
			} catch (SqlScriptException | SQLException e) {
				throw new SqlSchemaUpdateException("Upgrade of database '" + getDatabaseName() + "' failed.", e);
			}
		}
		LOG.info("Schema of database '{}' updated in {} ms.", getDatabaseName(), now() - start);
	}

	@Override
	public void registerDbVersion(Connection connection, int version) {
		// Numbered versions are always stored with needReimport set to true.
		String sql = "INSERT INTO dbversion (dbVersion, needReimport) VALUES (?, true)";
		try (PreparedStatement stmt = connection.prepareStatement(sql)) {
			stmt.setInt(1, version);
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion table.", e);
		}
	}

	@Override
	public void registerDbVersion(Connection connection, CodedUpgrade upgradeCode) {
		// Coded upgrades are stored with dbVersion 0, so their row is told apart by upgradeCode.
		// The hash is written as SQL NULL when none was computed.
		String sql = "INSERT INTO dbversion (dbVersion, needReimport, upgradeCode, upgradeHash) VALUES (0, true, ?, ?)";
		try (PreparedStatement stmt = connection.prepareStatement(sql)) {
			stmt.setString(1, upgradeCode.getCode());
			if (upgradeCode.getHashCode().isPresent()) {
				stmt.setInt(2, upgradeCode.getHashCode().get());
			} else {
				stmt.setNull(2, Types.INTEGER);
			}
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion table.", e);
		}
	}

	@Override
	public void updateDbVersion(Connection connection, CodedUpgrade upgradeCode) {
		// Every row with this code gets the new hash, or NULL when the upgrade carries none.
		String sql = "UPDATE dbversion SET upgradeHash = ? WHERE upgradeCode = ?";
		try (PreparedStatement stmt = connection.prepareStatement(sql)) {
			if (upgradeCode.getHashCode().isPresent()) {
				stmt.setInt(1, upgradeCode.getHashCode().get());
			} else {
				stmt.setNull(1, Types.INTEGER);
			}
			stmt.setString(2, upgradeCode.getCode());
			stmt.executeUpdate();
		} catch (SQLException e) {
			throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion table.", e);
		}
	}

	@Override
	public int getMaxManualUpgradeDbVersion() {
		return MANUAL_DB_VERSION_UPDATE;
	}

	/**
	 * With DB_VERSION 40 and three coded upgrades this returns "40+3". With no coded upgrades it
	 * returns just "40".
	 */
	public static String getDbVersion() {
		if (UPGRADES_WITH_CODE.isEmpty()) {
			return String.valueOf(DB_VERSION);
		} else {
			return DB_VERSION + "+" + UPGRADES_WITH_CODE.size();
		}
	}
}
