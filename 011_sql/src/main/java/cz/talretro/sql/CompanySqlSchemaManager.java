/*
 * Creates and upgrades a company PostgreSQL schema by running SQL script sets through the
 * inherited runner, and records applied versions in the dbversion table. create runs the create
 * scripts, locks the public tables, imports initial data for one state/orgType/ucto directory,
 * installs LOB permission objects and journal triggers, then commits once. update pins the search
 * path and acts only when the stored version is old: it suspends changelog, runs upgrade scripts,
 * reloads local codebooks, recreates journal and changelog setup functions and re-applies
 * triggers, then commits, runs tests and rolls them back. A separate path reassigns large object
 * owners in committed batches whose size comes from server lock settings.
 */
package cz.talretro.sql;

import cz.talretro.sql.jdbc.PgDbServer;
import cz.talretro.sql.sets.CompanySqlFileSet;
import cz.talretro.sql.sets.SqlFileSetResolver;
import cz.talretro.sql.v.CompanySchemaVersionInfo;
import cz.talretro.sql.v.SchemaVersionInfoException;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import org.apache.commons.lang3.Range;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the creation and the upgrade of the database.
 *
 */
public class CompanySqlSchemaManager extends SqlSchemaManager<CompanySqlFileSet> {

    private static final Logger LOG = LoggerFactory.getLogger(CompanySqlSchemaManager.class);

    /**
     * Maximal version expected for this application version (this is
     * constructed from files in {@code upgrade} directory).
     */
    public static final int DB_VERSION =  findMaxUpgradeVersion("upgrade", "upgrade");

    /**
     * Coded upgrades found under the upgrade directory, computed once at class initialisation;
     * getDbVersion reports their count after a plus sign and getUpgradesWithCode hands this same
     * list to the base class.
     */
    public static final List<CodedUpgrade> UPGRADES_WITH_CODE = CodedUpgrade.findUpgradesWithCode("upgrade", "upgrade");

    /** Maximal database version for manual upgrade. */
    private static final int MANUAL_DB_VERSION_UPDATE = 1486;

    // Upgrade versions which have no upgrade script.
    private static final Range<Integer> MISSING_UPGRADES = Range.between(1196, 1219);

    /** Regex for changelog triggers sql scripts */
    private static final Pattern PATTERN_CHANGELOG_TRIGGERS_SQL_FILE = Pattern.compile("ChangeLogTriggery.+\\.sql");

    /** Regex for local codebooks sql scripts */
    private static final Pattern PATTERN_CODEBOOKS_SQL_FILE = Pattern.compile("LokCiselniky.+\\.sql");

    /** Regex for journal triggers sql scripts */
    private static final Pattern PATTERN_JOURNAL_SQL_FILE = Pattern.compile("ZurnalTriggery.+\\.sql");

    /** if {@code max_locks_per_transaction * max_connections} exceed this
     *  this number lobs will be fixed per transaction, even if high numbers can be set
     */
    private static final int MAX_NUM_LOBS_FIXED_PER_TRANSACTION = 10_000;

    /** fallback in case {@code max_locks_per_transaction * max_connections} is not found */
    private static final int DEFAULT_NUM_LOBS_FIXED_PER_TRANSACTION = 100;

    /**
     * Fraction of the server lock capacity left unused when sizing LOB owner batches; it is
     * spliced into the SQL below as (1-0.1).
     */
    private static final double LOBS_FIXED_PER_TRANSACTION_RESERVE = 0.1;

    /**
     * Selects distinct large object oids referenced by wPrilohaData whose owner is not the role
     * bound to the first parameter, in oid order, capped at the batch size. A fixed object no
     * longer matches, so calling this repeatedly walks through the rest until it returns nothing.
     */
    private static final String LOBS_TO_FIX_SQL =
            "SELECT DISTINCT d.blobdata "
            + "FROM wPrilohaData d "
            + "JOIN pg_largeobject_metadata m ON m.oid = d.blobdata "
            + "WHERE m.lomowner <> (SELECT oid FROM pg_roles WHERE rolname = ?) "
            + "ORDER BY d.blobdata "
            + "LIMIT ?";

    /**
     * Estimates how many large objects one transaction may alter: max_locks_per_transaction times
     * max_connections times 0.9, e.g. 64 * 100 * 0.9 = 5760. If either setting is absent its MAX
     * is NULL, the product is NULL, and getInt reads that as 0, which fixLobPermissions turns into
     * the fallback of 100.
     */
    private static final String MAX_NUM_LOBS_FIXED_PER_TRANSACTION_SQL = ""
            + "SELECT\n"
            + "    MAX(p.setting::integer) FILTER (WHERE name = 'max_locks_per_transaction')\n"
            + "    *\n"
            + "    MAX(p.setting::integer) FILTER (WHERE name = 'max_connections')\n"
            + "    *\n"
            + "    (1-" + LOBS_FIXED_PER_TRANSACTION_RESERVE + ")\n"
            + "FROM pg_settings as p;";

    /**
     * Replacement text of %appVersion%, read once in the constructor and written into every
     * dbversion row this instance inserts or updates.
     */
    private final String appVersion;

    /**
     * Resolves the company file set from the connection and delegates to the full constructor.
     */
    public CompanySqlSchemaManager(Connection connection, SqlReplacementSet replacements,
                                   SqlReplacementSet includeReplacements) {
        this(SqlFileSetResolver.forCompany(connection), connection, replacements, includeReplacements);
    }

    public CompanySqlSchemaManager(CompanySqlFileSet fileSet, Connection connection,
                                   SqlReplacementSet replacements, SqlReplacementSet includeReplacements) {
        // Both replacement sets are required here, unlike the file set and connection, because the
        // constructor body reads from replacements at once.
        super(fileSet, connection, Objects.requireNonNull(replacements, "replacements"),
                Objects.requireNonNull(includeReplacements, "includeReplacements"));
        SqlReplacementSet.ReplacementPair appVersionReplacement = replacements.getReplacementPair("%appVersion%");
        this.appVersion = appVersionReplacement.getReplacement();
    }

    /**
     * Version string for display, e.g. DB_VERSION 1500 with three coded upgrades gives "1500+3",
     * and with none gives "1500".
     */
    public static String getDbVersion() {
        if (UPGRADES_WITH_CODE.isEmpty()) {
            return String.valueOf(DB_VERSION);
        } else {
            return DB_VERSION + "+" + UPGRADES_WITH_CODE.size();
        }
    }

    @Override
    public CompanySchemaVersionInfo getVersionInfo() {
        // Reads version info through the current connection; update calls this before and after
        // the upgrade scripts so each call sees the schema state at that moment.
        return CompanySchemaVersionInfo.getInstance(getConnection());
    }

    @Override
    protected List<CodedUpgrade> getUpgradesWithCode() {
        return UPGRADES_WITH_CODE;
    }

    /**
     * Creates the database schema.
     *
     * <ul>
     *     <li>all tables and data types will be created</li>
     *     <li>initial data will be imported (from the import paths of the file set)</li>
     *     <li>LOB permission management and journal triggers will be set up</li>
     * </ul>
     */
    public void create(String state, String orgType, String ucto, boolean restApiEnabled) throws SqlSchemaUpdateException {
        LOG.debug("create(state={}, orgType={}, ucto={}, restApiEnabled={})", state, orgType, ucto, restApiEnabled);

        // state and orgType form the import path filter and must be present; ucto is optional and
        // only adds a third path level.
        Objects.requireNonNull(state, "state must not be null!");
        Objects.requireNonNull(orgType, "orgType must not be null!");

        long start = now();

        try {
            runSqlCreateScripts();

            // Tables are locked before initial data is imported so nothing else touches them until
            // the commit at the end of this method.
            lockPublicTables("ACCESS EXCLUSIVE", 120);

            // For example state "A", orgType "B", ucto "C" gives the relative filter A/B/C; with a
            // null ucto the filter is A/B, so only that subdirectory of each import path is run.
            Path relativePathFilter = ucto != null ? Paths.get(state, orgType, ucto) : Paths.get(state, orgType);
            importInitialData(relativePathFilter);
            setupLobPermissionManagement();

            // set up journal for new DB if supported, changelog is not enabled
            CompanySchemaVersionInfo resolver = getVersionInfo();
            // A new schema has no triggers to drop, so drop is false; triggers are created only
            // when the fresh schema supports journaling, and changelog is never switched on here.
            setupJournal(false, resolver.isJournalSupported());

            // The single commit makes all create steps take effect together; on failure the
            // exceptions below are wrapped with the database name and no commit happens.
            getConnection().commit();

        } catch (SqlScriptException | SqlSchemaUpdateException | SQLException e) {
            throw new SqlSchemaUpdateException("Could not create database schema '" + getDatabaseName() + "'", e);
        }

        LOG.info("Schema of database '{}' created in {} ms.",
                getDatabaseName(), (now() - start));
    }

    /**
     * Upgrades the database schema.
     *
     * <ul>
     *     <li>all prepared upgrade scripts will be run</li>
     *     <li>local codebooks will be reinitialized</li>
     *     <li>actual journal triggers will be setup</li>
     * </ul>
     */
    public void update(final boolean restApiEnabled,
                       final Consumer<Object> upgradeScriptCallback,
                       final Consumer<SqlScriptException> testExceptionHandler) throws SqlSchemaUpdateException {
        LOG.trace("update(restApiEnabled={}, upgradeScriptCallback={}, testExceptionHandler={})",
                restApiEnabled, upgradeScriptCallback, testExceptionHandler);

        long start = now();

        // Pinned before any version check so unqualified table and function names in later
        // statements and scripts resolve to the public schema.
        pinSearchPathToPublic();

        CompanySchemaVersionInfo oldSchema = getVersionInfo();

        try {
            // When the version is current, the block is skipped and only the commit and the tests
            // below run, so the run is logged as "checked".
            if (oldSchema.isCurrentVersionOld()) {
                LOG.info(oldSchema.getUpdateInfoMessage(getDatabaseName()));
                lockPublicTables("ACCESS EXCLUSIVE", 120);

                // Remembers whether changelog was on before suspending it for the upgrade, so it
                // can be switched back on afterwards.
                boolean changelogWasEnabled = disableChangeLogIfSupported(oldSchema);

                // The callback is passed through to the base class script runner together with the
                // pre-upgrade version info.
                runSqlUpgradeScripts(oldSchema, upgradeScriptCallback);

                // The local codebook table is emptied before initializeLocalCodebooks so its
                // scripts insert into an empty table on every upgrade.
                try (Statement stmt = getConnection().createStatement()) {
                    stmt.execute("delete from wlokcis");
                }

                initializeLocalCodebooks();
                // Journal and changelog setup scripts are rerun after the upgrade scripts and
                // before the journal check and trigger setup that follow.
                createJournalSetupFunctions();
                createChangeLogSetupFunctions();

                // Version info is read again so the support flags below reflect the upgraded
                // schema rather than the old one.
                CompanySchemaVersionInfo updatedSchema = getVersionInfo();

                // journal is enabled if its triggers exist or the old schema requires it
                boolean enableJournal = isJournalEnabled() || oldSchema.shouldBeJournalEnabled();
                // drop is true so existing journal triggers are removed before being recreated;
                // they come back only if journaling was wanted and the new schema supports it.
                setupJournal(true, enableJournal && updatedSchema.isJournalSupported());
                // Changelog returns only if it was on before the upgrade, the REST API is enabled
                // and the new schema supports it; otherwise it stays off.
                enableChangeLog(changelogWasEnabled && restApiEnabled && updatedSchema.isChangeLogSupported());

            }
            // Commits the upgrade, or for a current schema just ends the transaction opened by the
            // version check.
            getConnection().commit();
        } catch (SQLException | SqlScriptException e) {
            throw new SqlSchemaUpdateException("Upgrade of database '" + getDatabaseName() + "' failed.", e);
        }

        try {
            // Tests run after the commit in a fresh transaction; the rollback discards anything
            // they changed as well as releasing locks.
            testDatabase(oldSchema, testExceptionHandler);
            getConnection().rollback(); // release table locks, after the test
        } catch(SQLException | SqlScriptException e) {
            throw new SqlSchemaUpdateException("Tests of updated database '" + getDatabaseName() + "' failed.", e);
        }

        // oldSchema was read before the upgrade, so it still reports whether an upgrade ran and
        // picks the word for the log line.
        String action = oldSchema.isCurrentVersionOld() ? "updated" : "checked";
        LOG.info("Schema of database '{}' {} in {} ms.", getDatabaseName(), action, (now() - start));
    }

    /**
     * Sets search_path for the session on this connection; the SQLException is wrapped with the
     * database name.
     */
    private void pinSearchPathToPublic() throws SqlSchemaUpdateException {
        try (Statement stmt = getConnection().createStatement()) {
            stmt.execute("set search_path to public");
        } catch (SQLException e) {
            throw new SqlSchemaUpdateException("Could not pin search path of the database '" + getDatabaseName() + "' connection.", e);
        }
    }

    /**
     * Registers the database version of installation.
     */
    @Override
    public void registerDbVersion(Connection connection, int version) {
        // Inserts a numbered version row flagged needReimport; clock_timestamp records the actual
        // wall time rather than the transaction start that now() would give.
        String sql = "INSERT INTO dbversion (dbVersion, needReimport, appVersion, upgradeTime) " +
                "VALUES (?, true, ?, clock_timestamp())";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            stmt.setInt(1, version);
            stmt.setString(2, appVersion);
            stmt.execute();
        } catch (SQLException e) {
            throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion " +
                    "table.", e);
        }
    }

    /**
     * Registers the coded upgrade of installation.
     */
    @Override
    public void registerDbVersion(Connection connection, CodedUpgrade upgradeCode) {
        // Coded upgrades are stored with dbVersion 0 and identified by their upgradeCode;
        // upgradeHash is NULL when the upgrade has no hash code.
        String sql = "INSERT INTO dbversion (dbVersion, appVersion, needReimport, upgradeTime, upgradeCode, upgradeHash) " +
                "VALUES (0, ?, true, clock_timestamp(), ?, ?)";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            stmt.setString(1, appVersion);
            stmt.setString(2, upgradeCode.getCode());
            if (upgradeCode.getHashCode().isPresent()) {
                stmt.setInt(3, upgradeCode.getHashCode().get());
            } else {
                stmt.setNull(3, Types.INTEGER);
            }
            stmt.execute();
        } catch (SQLException e) {
            throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion " +
                    "table.", e);
        }
    }

    /**
     * Updates the registered coded upgrade of installation.
     */
    @Override
    public void updateDbVersion(Connection connection, CodedUpgrade upgradeCode) {
        // Refreshes appVersion, time and hash on rows whose upgradeCode matches; if no row
        // matches, the UPDATE simply affects nothing and no error is raised.
        String sql = "UPDATE dbversion SET appVersion = ?, upgradeTime = clock_timestamp(), upgradeHash = ? " +
                "WHERE upgradeCode = ?";
        try (PreparedStatement stmt = connection.prepareStatement(sql)) {
            stmt.setString(1, appVersion);
            if (upgradeCode.getHashCode().isPresent()) {
                stmt.setInt(2, upgradeCode.getHashCode().get());
            } else {
                stmt.setNull(2, Types.INTEGER);
            }
            stmt.setString(3, upgradeCode.getCode());
            stmt.execute();
        } catch (SQLException e) {
            throw new SchemaVersionInfoException("Cannot register the current version of database to the dbversion " +
                    "table.", e);
        }
    }

    @Override
    public int getMaxManualUpgradeDbVersion() {
        // Returns the fixed version 1486 reported to the base class as the manual upgrade limit.
        return MANUAL_DB_VERSION_UPDATE;
    }

    /**
     * Imports directly the initial data into database.
     *
     * @param relativePathFilter path relative to the sql files to choose just a specific directory with import scripts.
     *                           If null is given, all scripts of the import paths will be run.
     */
    private void importInitialData(Path relativePathFilter) throws SqlScriptException {
        LOG.debug("importInitialData(relativePathFilter={})", relativePathFilter);
        // Runs the import scripts of each import path in turn; with a filter only that relative
        // subdirectory of each path is run. create always passes a non-null filter.
        for (String importPath : getSqlFileSet().getSqlImportPaths()) {
            if (relativePathFilter == null) {
                getRunner().runSqlScripts(importPath, PATTERN_SQL_FILE);
            } else {
                getRunner().runSqlScripts(importPath, relativePathFilter, PATTERN_SQL_FILE);
            }
        }
    }

    /** Adds the basic local codebooks. */
    public void initializeLocalCodebooks() throws SqlScriptException {
        // Runs the scripts in the lok-ciselniky directory whose names match LokCiselniky followed
        // by at least one character and .sql.
        getRunner().runSqlScripts("lok-ciselniky", PATTERN_CODEBOOKS_SQL_FILE);
    }

    /**
     * Returns whether changelog was enabled and disables it if so; an unsupported schema returns
     * false without creating a manager, so changelog is never restored for it.
     */
    private boolean disableChangeLogIfSupported(CompanySchemaVersionInfo versionInfo) {
        if (!versionInfo.isChangeLogSupported()) {
            return false;
        } else {
            ChangeLogServiceManager manager = new ChangeLogServiceManager(getConnection());
            boolean result = manager.isChangelogEnabled();
            if (result) {
                manager.disableChangelog();
            }
            return result;
        }
    }

    /**
     * Creates the changelog triggers setup functions.
     */
    private void createChangeLogSetupFunctions() throws SqlScriptException {
        getRunner().runSqlScripts(getSqlFileSet().getSqlChangeLog(), PATTERN_CHANGELOG_TRIGGERS_SQL_FILE);
    }

    public void restoreOwners() throws SqlScriptException, FixLobsOwnerException {
        LOG.trace("restoreOwners()");
        // Runs the single script restore_owners.sql from the upgrade directory.
        getRunner().runSqlScript("upgrade", "restore_owners.sql");
    }

    private void enableChangeLog(boolean enable) {
        if (enable) {
            ChangeLogServiceManager manager = new ChangeLogServiceManager(getConnection());
            manager.enableChangelog();
        }
    }

    /**
     * Runs the zurnal scripts whose names match ZurnalTriggery followed by at least one character
     * and .sql.
     */
    private void createJournalSetupFunctions() throws SqlScriptException {
        getRunner().runSqlScripts("zurnal", PATTERN_JOURNAL_SQL_FILE);
    }

    /**
     * True only when the function returns a row whose first value is true; no row counts as false.
     */
    private boolean isJournalEnabled() throws SqlSchemaUpdateException {
        try (PreparedStatement stmt = getConnection().prepareStatement("select public.exist_zurnal_triggers()");
             ResultSet rs = stmt.executeQuery()) {
            return rs.next() && rs.getBoolean(1);
        } catch (SQLException e) {
            throw new SqlSchemaUpdateException("Journal triggers existence test failed", e);
        }
    }

    /**
     * The same call is reused with a new argument: with drop it runs first with false, then with
     * true when enable is set; with both flags false nothing is executed.
     */
    private void setupJournal(boolean drop, boolean enable) throws SqlSchemaUpdateException {
        LOG.debug("setupJournal(drop={}, enable={})", drop, enable);
        try (CallableStatement stmt = getConnection().prepareCall("{call public.create_or_drop_zurnal_triggers(?)}")) {
            if (drop) {
                stmt.setBoolean(1, false);
                stmt.execute();
            }
            if (enable) {
                stmt.setBoolean(1, true);
                stmt.execute();
            }
        } catch (SQLException e) {
            throw new SqlSchemaUpdateException("Could not setup journal triggers.", e);
        }
    }

    /**
     * Creates the schema object which manage the lo_* permissions.
     */
    public void setupLobPermissionManagement() throws SqlScriptException, FixLobsOwnerException {
        LOG.trace("setupLobPermissionManagement()");
        // Runs the lob-perms script whose name is the file set's LOB perms name plus .sql.
        getRunner().runSqlScript("lob-perms", getSqlFileSet().getSqlLobPermsName() + ".sql");
    }

    /**
     * Order matters: the search path is pinned first, owners are fixed (committing in batches)
     * only when the trigger function is missing, wrong or unexpected, and the permission script
     * runs last in every case.
     */
    public void fixLobOwnersAndSetupLobPermissionManagement() throws SqlScriptException, FixLobsOwnerException, SqlSchemaUpdateException {
        pinSearchPathToPublic();
        if (isLobPermissionReinitializationNeeded()) {
            fixLobPermissionIfSupported();
        }
        setupLobPermissionManagement();
    }

    public void fixLobPermissionIfSupported() throws FixLobsOwnerException {
        // Owner fixing is skipped entirely when the file set does not support LOB permissions.
        if (getSqlFileSet().isLobPermissionSupported()) {
            fixLobPermissions();
        }
    }

    public void addLocaleType(String countryCode) {
        try (Statement stmt = getConnection().createStatement()) {
            // The country code is lower-cased and appended to the type name, e.g. "CZ" gives
            // CREATE TYPE locale_cz, which PostgreSQL creates as a shell type with no definition.
            stmt.executeUpdate("CREATE TYPE locale_" + countryCode.toLowerCase());
        } catch (SQLException e) {
            throw new SqlRuntimeException(e);
        }
    }

    private void fixLobPermissions() throws FixLobsOwnerException {
        long start = now();
        LOG.info("Fix LOB permissions has started");
        try {
            int tmp = executeQueryAndGetInt(MAX_NUM_LOBS_FIXED_PER_TRANSACTION_SQL);
            // Zero, meaning no row or NULL settings, falls back to 100; otherwise the estimate is
            // capped, e.g. 5760 is used as is while 200 * 1000 * 0.9 = 180000 becomes 10000.
            int numLobsFixedPerTransaction = tmp == 0 ? DEFAULT_NUM_LOBS_FIXED_PER_TRANSACTION
                    : Math.min(tmp, MAX_NUM_LOBS_FIXED_PER_TRANSACTION);
            LOG.info("Numbers of LOBS fixed per transaction is {}", numLobsFixedPerTransaction);
            // Two forms of the company role are read: the first is spliced into the ALTER
            // statement text, the second is bound as the value compared with pg_roles.rolname.
            String companyRole = getReplacements().getReplacementPair("%firmaRole%")
                    .apply("%firmaRole%");
            String companyRoleName = getReplacements().getReplacementPair("%firmaRoleNoQuotes%")
                    .apply("%firmaRoleNoQuotes%");
            int fixedLobs = 0;
            // Each pass selects the next batch of objects still not owned by the role; the loop
            // ends when the query finds none.
            while (true) {
                List<Long> lobs = selectLobsToFix(companyRoleName, numLobsFixedPerTransaction);
                if (lobs.isEmpty()) {
                    break;
                }
                try (Statement stmt = getConnection().createStatement()) {
                    for (Long lob : lobs) {
                        stmt.addBatch("ALTER LARGE OBJECT " + lob + " OWNER TO " + companyRole);
                    }
                    stmt.executeBatch();
                }
                // Committing after each batch keeps every transaction within the computed object
                // count and makes each finished batch permanent even if a later one fails.
                getConnection().commit();
                fixedLobs += lobs.size();
                LOG.info("{} LOBS have been already fixed", fixedLobs);
            }
            LOG.info("Permissions of {} LOBS fixed in {} ms", fixedLobs, now() - start);
        } catch (SQLException e) {
            throw new FixLobsOwnerException("LOB permission problems could not be fixed.", e);
        }
    }

    /**
     * Returns up to limit oids still owned by another role, empty once every referenced object
     * belongs to the company role.
     */
    private List<Long> selectLobsToFix(String companyRoleName, int limit) throws SQLException {
        List<Long> lobs = new ArrayList<>();
        try (PreparedStatement stmt = getConnection().prepareStatement(LOBS_TO_FIX_SQL)) {
            stmt.setString(1, companyRoleName);
            stmt.setInt(2, limit);
            try (ResultSet rs = stmt.executeQuery()) {
                while (rs.next()) {
                    lobs.add(rs.getLong(1));
                }
            }
        }
        return lobs;
    }

    /**
     * Returns 0 when the query yields no row; getInt also yields 0 when the first value is SQL
     * NULL.
     */
    private int executeQueryAndGetInt(String query) throws SQLException {
        try (Statement stmt = getConnection().createStatement();
             ResultSet rs = stmt.executeQuery(query)) {
            if (!rs.next()) {
                return 0;
            }
            return rs.getInt(1);
        }
    }

    /**
     * Without LOB permission support, reinitialisation is needed only when the trigger function
     * exists anyway; with support, it is needed when the function is missing or its body fails
     * isProcedureCorrect.
     */
    private boolean isLobPermissionReinitializationNeeded() {
        String procedureBody =  getLobTriggerFunction();
        LOG.trace("Procedure body:\n{}", procedureBody);
        if (!getSqlFileSet().isLobPermissionSupported()) {
            return (procedureBody != null); // function exists although not supported
        } else {
            return !isProcedureCorrect(procedureBody); // function is missing or has incorrect body
        }
    }

    private String getLobTriggerFunction() {
        try {
            PgDbServer server = new PgDbServer(getConnection());
            // Reads the body of function wprilohadatagrantlargeobject; callers treat null as the
            // function being absent.
            return server.getFunctionBody("wprilohadatagrantlargeobject");
        } catch (SQLException e) {
            throw new SqlRuntimeException(e);
        }
    }

    /**
     * A body is correct when the %firmaRole% replacement text, compiled as a regular expression,
     * is found in it and the pair reports it is not applicable to the body; a null body is never
     * correct.
     */
    private boolean isProcedureCorrect(String procedureBody) {
        if (procedureBody == null) {
            return false;
        }
        SqlReplacementSet.ReplacementPair replacement = getReplacements().getReplacementPair("%firmaRole%");
        Objects.requireNonNull(replacement, "Replacement for company role not found!");
        return Pattern.compile(replacement.getReplacement()).matcher(procedureBody).find()
                && !replacement.isApplicableTo(procedureBody);
    }

    @Override
    boolean isUpgradeScriptMissing(int version) {
        // Range.between is inclusive, so 1196 and 1219 count as missing while 1195 and 1220 do
        // not.
        return MISSING_UPGRADES.contains(version);
    }
}
