package cz.talretro.sql;

import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.sql.jdbc.PgDbServer;
import cz.talretro.sql.sets.SqlFileSet;
import cz.talretro.sql.v.SqlSchemaVersionInfo;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.apache.commons.lang3.time.StopWatch;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Applies create, numbered upgrade, coded upgrade and test scripts from a file set over one
 * connection. Each applied version is recorded in the DB version table through the abstract
 * register methods.
 */
public abstract class SqlSchemaManager<T extends SqlFileSet> {

	private static final Logger LOG = LoggerFactory.getLogger(SqlSchemaManager.class);

	/**
	 * Default file filter pattern.
	 */
	protected static final Pattern PATTERN_SQL_FILE = Pattern.compile(".+\\.sql");

	/**
	 * Prefix for test purpose upgrades
	 */
	public static final String NEXT_UPGRADE_PREFIX = "_next";

	/**
	 * Cislo jedineho upgrade skriptu, ktery ma samostatny test.
	 */
	private static final int CISLO_JEDINEHO_EXISTUJICIHO_TEST_SCRIPTU = 431;

	/**
	 * Check whether this is a stable version (without "alpha", "beta" or "SNAPSHOT").
	 */
	static final boolean IS_STABLE_VERSION = isStableVersion();

	/**
	 * Maximum number of previous version to check to offer upgrade from one of them
	 */
	static final int UPGRADE_HASH_CHECK_MAX_NUM = 20;

	private final T sqlFileSet;
	private final Connection connection;
	private final SqlReplacementSet replacements;
	private final SqlScriptRunner runner;

	/**
	 * includeReplacements is used only by the script runner.
	 */
	protected SqlSchemaManager(T sqlFileSet, Connection connection, SqlReplacementSet replacements, SqlReplacementSet includeReplacements) {
		LOG.debug("SqlSchemaManager(connection={}, replacements={})", connection, replacements);

		this.sqlFileSet = sqlFileSet;
		this.connection = connection;
		this.replacements = replacements;
		this.runner = new SqlScriptRunner(connection, replacements, includeReplacements);
	}

	/* ======= abstract methods ================================================================== */

	/**
	 * Get parsed version info of the current DB in the context of the available SQL files.
	 * @return sql scheme version info
	 */
	public abstract SqlSchemaVersionInfo getVersionInfo();

	/**
	 * Register schema version number.
	 * @param version new schema version number
	 */
	public abstract void registerDbVersion(Connection connection, int version);

	/**
	 * Register schema version given by an upgrade with code.
	 * @param upgrade new schema version
	 */
	public abstract void registerDbVersion(Connection connection, CodedUpgrade upgrade);

	/**
	 * Updates schema version given by an upgrade with code.
	 * @param upgrade new schema version
	 */
	public abstract void updateDbVersion(Connection connection, CodedUpgrade upgrade);

	public abstract int getMaxManualUpgradeDbVersion();

	/* ======= getters =========================================================================== */

	public T getSqlFileSet() {
		return sqlFileSet;
	}

	protected Connection getConnection() {
		return connection;
	}

	protected SqlReplacementSet getReplacements() {
		return replacements;
	}

	protected SqlScriptRunner getRunner() {
		return runner;
	}

	protected String getDatabaseName() {
		try {
			return getConnection().getCatalog();
		}
		catch (SQLException e) {
			throw new SqlRuntimeException(e);
		}
	}

	/**
	 * Returns current time in milliseconds. Provided to simplify mocking and thus easier testing.
	 * @return current system time
	 *
	 * @see System#currentTimeMillis()
	 */
	protected long now() {
		return System.currentTimeMillis();
	}

	/* ======= protected methods ================================================================= */

	/**
	 * Run the create scripts from this.sqlFileSet that will create the scheme and fill in primary values.
	 * @throws SqlScriptException when at least one script fails
	 */
	protected void runSqlCreateScripts() throws SqlScriptException {
		// Create files run from the upgrade path, in the order the file set returns them.
		for (String sqlFile : sqlFileSet.getSqlCreateFiles()) {
			runSqlUpgradeScript(sqlFile);
		}
		// After a fresh create, the newest version and every coded upgrade are registered, so a
		// later upgrade run does not replay scripts the create files already cover.
		postCreateRegisterDbVersion();
	}

	protected void postCreateRegisterDbVersion() {
		registerDbVersion(getConnection(), getVersionInfo().getNewestVersion());
		getUpgradesWithCode().forEach(u -> registerDbVersion(getConnection(), u));
	}

	protected abstract List<CodedUpgrade> getUpgradesWithCode();

	/**
	 * Run upgrade scripts from this.sqlFileSet that will update the existing scheme and fill in values.
	 *
	 * @param versionInfo current and newest schema version
	 * @throws SqlScriptException when at least one script fails
	 */
	protected void runSqlUpgradeScripts(SqlSchemaVersionInfo versionInfo) throws SqlScriptException {
		runSqlUpgradeScripts(versionInfo, null);
	}
	/**
	 * Run upgrade scripts from this.sqlFileSet that will update the existing scheme and fill in values.
	 *
	 * @param versionInfo current and newest schema version
	 * @param callback optional, receives the version number or code of each applied upgrade
	 * @throws SqlScriptException when at least one script fails
	 */
	protected void runSqlUpgradeScripts(SqlSchemaVersionInfo versionInfo, Consumer<Object> callback) throws SqlScriptException {
		// Runs current+1 through newest inclusive. Current 430 and newest 432 runs 431 and 432;
		// current equal to newest runs none.
		int version = versionInfo.getCurrentVersion() + 1;
		while (version <= versionInfo.getNewestVersion()) {
			if (!isUpgradeScriptMissing(version)) {
				String scriptName = sqlFileSet.getSqlUpgradeFilePrefix() + version + sqlFileSet.getSqlUpgradeFilePostfix();
				runSqlUpgradeScript(scriptName);
				// Versions up to getMaxManualUpgradeDbVersion must register themselves inside
				// their script. Only later versions are registered here.
				if (getMaxManualUpgradeDbVersion() < version) {
					// only explicitly register the automatically generated ids
					registerDbVersion(getConnection(), version);
				}
				if (callback != null) callback.accept(version);
				// The check comes after the callback. It stops the run at the first version left
				// unregistered, so no later script is applied on top of it.
				if (!SqlSchemaVersionInfo.isVersionRegistered(this.getConnection(), version)) {
					throw new SqlScriptException("Upgrade script " + scriptName + " failed: script number " + version + " is not registered in DB version table");
				}
			}
			version++;
		}

		//run upgrades with code
		if (versionInfo.supportsCodableUpgrade()) {
			// Coded upgrades run only after all numbered ones.
			runSqlUpgradeScriptsWithCodes(callback);
		}
	}

	/**
	 * Hook for subclasses to skip upgrade versions that have no script.
	 * @param version upgrade version number
	 * @return true if the upgrade script for the version should be skipped
	 */
	boolean isUpgradeScriptMissing(int version) {
		return false;
	}

	private void runSqlUpgradeScriptsWithCodes(Consumer<Object> callback) throws SqlScriptException {
		// Read once before the loop, so upgrades applied in this loop are not added to it.
		final Set<CodedUpgrade> importedUpgradeCodes = getImportedUpgradeCodes();
		for (CodedUpgrade upgradeToImport : getUpgradesWithCode()) {
			String code = upgradeToImport.getCode();
			String scriptName = upgradeToImport.getScriptName();
			final Optional<CodedUpgrade> importedUpgrade = importedUpgradeCodes.stream().filter(imported -> imported.getCode().equals(code)).findFirst();
			// The same code with non-matching content counts as a changed script. It is run again
			// and then updated instead of registered.
			boolean alreadyImported = importedUpgrade.map(upgradeToImport::matches).orElse(false);
			//skip upgrade that is already imported
			if (alreadyImported) {
				LOG.debug("Upgrade script '{}' already imported, skipping.", code);
				continue;
			}
			//recognize upgrade that is already imported but with different content
			final boolean isUpgradeReimport = importedUpgrade.isPresent();
			if (isUpgradeReimport) {
				LOG.info("Upgrade script '{}' already imported with different content. Let's import it again.", code);
			}
			runSqlUpgradeScript(scriptName);
			//register or update the upgrade
			if (isUpgradeReimport) {
				updateDbVersion(getConnection(), upgradeToImport);
			}
			else {
				registerDbVersion(getConnection(), upgradeToImport);
			}
			if (callback != null) callback.accept(code);
			if (!SqlSchemaVersionInfo.isVersionRegistered(this.getConnection(), code)) {
				throw new SqlScriptException("Upgrade script " + scriptName + " failed: script with code " + code + " is not registered in DB version table");
			}
		}
	}

	/**
	 * Run one script from this.sqlFileSet.
	 * @param scriptName file name excluding path
	 * @throws SqlScriptException when the script fails
	 */
	void runSqlUpgradeScript(String scriptName) throws SqlScriptException {
		runner.runSqlScript(sqlFileSet.getSqlUpgradePath(), scriptName);
	}

	Set<CodedUpgrade> getImportedUpgradeCodes() {
		return SqlSchemaVersionInfo.getImportedUpgradeCodes(getConnection());
	}

	/**
	 * Run test scripts from this.sqlFileSet that will validate the upgraded scheme.
	 *
	 * @param versionInfo current and newest schema version
	 * @throws SqlScriptException when at least one script fails
	 */
	protected void testDatabase(SqlSchemaVersionInfo versionInfo) throws SqlScriptException {
		int version = versionInfo.getCurrentVersion() + 1;
		while (version <= versionInfo.getNewestVersion()) {
			// Only the test for version 431 exists. It runs when 431 lies in the upgrade range,
			// and the loop returns once past it. Current 420 and newest 440 runs just that one
			// test.
			if (version >= CISLO_JEDINEHO_EXISTUJICIHO_TEST_SCRIPTU) {
				if (version > CISLO_JEDINEHO_EXISTUJICIHO_TEST_SCRIPTU) {
					return;
				}
				// Test files reuse the upgrade file postfix.
				String scriptName = sqlFileSet.getSqlTestFilePrefix() + version + sqlFileSet.getSqlUpgradeFilePostfix();
				runner.runSqlScript(sqlFileSet.getSqlTestPath(), scriptName);
			}
			version++;
		}
	}

	/**
	 * Run test scripts from this.sqlFileSet that will validate the upgraded scheme.
	 *
	 * @param versionInfo current and newest schema version
	 * @param exceptionHandler optional script error handle. If not set, exceptions will be propagated.
	 * @throws SqlScriptException when at least one script fails
	 */
	public void testDatabase(SqlSchemaVersionInfo versionInfo, Consumer<SqlScriptException> exceptionHandler) throws SqlScriptException {
		try {
			testDatabase(versionInfo);
		}
		catch (SqlScriptException e) {
			// A handler swallows the failure; without one the exception propagates.
			if (exceptionHandler != null) {
				exceptionHandler.accept(e);
				return;
			}

			throw e;
		}
	}

	protected void updateStatistics() {
		LOG.trace("updateStatistics()");
		try {
			LOG.info("Collecting statistics about database (ANALYZE) '{}'...", getDatabaseName());
			PgDbServer pgServer = new PgDbServer(getConnection());
			// Analyzes every table in the public schema.
			String publicTables[] = pgServer.listTablesForSchema("public").toArray(new String[0]);
			pgServer.analyze(publicTables);
			LOG.info("Statistics about database '{}' were updated.", getDatabaseName());
		}
		catch (SQLException e) {
			throw new SqlRuntimeException(e);
		}
	}

	protected void lockPublicTables(String lockMode, int timeout) throws SQLException {
		LOG.trace("lockPublicTables(lockMode={}, timeout={}", lockMode, timeout);
		StopWatch sw = StopWatch.createStarted();

		PgDbServer pgServer = new PgDbServer(getConnection());
		List<String> tables = pgServer.listTablesForSchema("public");
		pgServer.lockTables(tables, lockMode, timeout);

		LOG.info("All public tables locked in {} ms.", sw.getTime());
	}

	protected static int findMaxUpgradeVersion(String folder, String prefix) {
		SqlResourceProvider provider = new SqlResourceProvider(folder);
		String suffix = ".sql";
		// The prefix is used as regex text and is not quoted. With prefix "upgrade_",
		// "upgrade_432.sql" gives 432. Only the folder's top level is listed, and the method
		// throws when no file matches.
		int maxIndexed = provider.list(Pattern.compile(prefix + "\\d+" + "\\" + suffix + "$"))
				.stream()
				.map(Path::getFileName).map(Path::toString)
				.map(s -> s.substring(prefix.length(), s.length() - suffix.length()))
				.mapToInt(Integer::parseInt)
				.max()
				.orElseThrow(() -> new IllegalStateException("No upgrade scripts found"));
		return maxIndexed;
	}

	public static String getNextUpgradeRegex(String prefix) {
		// Prefix "up" gives "up_next.*\.sql$".
		return prefix + "_next.*" + "\\" + ".sql" + "$";
	}

	public static String getIndexedCodedUpgradeRegex(String prefix) {
		// Matches a number followed by "_" and a code, e.g. "up12_fix.sql" for prefix "up".
		return prefix + "\\d+_.+" + "\\" + ".sql" + "$";
	}

	@Override
	public String toString() {
		// Reads the catalog from the connection, so toString throws SqlRuntimeException if that
		// read fails.
		return super.toString() + "[database='" + getDatabaseName() + "']";
	}

	public static String getFirstMatchGroup(Pattern pattern, String text) {
		// The pattern needs at least one capture group. Group 1 of the first match is returned,
		// and no match throws IllegalStateException.
		return pattern.matcher(text)
				.results()
				.findFirst()
				.map(m -> m.group(1))
				.orElseThrow(() -> new IllegalStateException("Pattern '" + pattern + "' not found in '" + text + "'"));
	}

	/* ======= static privates =================================================================== */

	private static boolean isStableVersion() {
		// Evaluated once at class load. The substring check is case-sensitive, and an unknown
		// version counts as stable.
		VersionInfo versionInfo = SVNInfo.fetchVersion("talretro-server");
		if (versionInfo == null || versionInfo.getVersion() == null) {
			// unknown version is treated as stable
			return true;
		}
		String version = versionInfo.getVersion();
		return !version.contains("SNAPSHOT") && !version.contains("alpha") && !version.contains("beta");
	}

}
