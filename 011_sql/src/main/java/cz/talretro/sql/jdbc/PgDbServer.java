/*
 * Wraps one JDBC connection to a PostgreSQL server with administrative helpers for databases,
 * roles, users, statistics, table locks and the pg_stat_activity view. Lookups use prepared
 * statements with bound parameters. DDL is assembled as text, with database, role and user names
 * passed through quoteIdent. Each method opens and closes its own statement on the shared
 * connection, which is never closed here. The activity queries adapt to the server version, and
 * repeatUntilSucceeds retries an action while its failures carry tolerated PgSqlState codes.
 */
package cz.talretro.sql.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída poskytující přístup k serveru PostgreSQL.
 */
public class PgDbServer {

    /**
     * Suitable as the locale argument of createDatabase, where it is appended verbatim after the
     * encoding clause.
     */
    public static final String DEFAULT_LOCALE = "LC_COLLATE 'cs_CZ.utf8' LC_CTYPE 'cs_CZ.utf8'";

    private final static Logger LOG = LoggerFactory.getLogger(PgDbServer.class);

    private final Connection connection;

    public PgDbServer(Connection connection) {
        this.connection = connection;
    }

    // identifikátor v uvozovkách, vnitřní uvozovky se zdvojí
    private static String quoteIdent(final String name) {
        // For example, a"b becomes "a""b"; a null name becomes the quoted identifier null because
        // of String.valueOf.
        return "\"" + String.valueOf(name).replace("\"", "\"\"") + "\"";
    }

    public int getPostgresVersion() throws SQLException {
        try (final Statement stmt = connection.createStatement();
                final ResultSet rs = stmt.executeQuery("show server_version_num")) {

            // Returns 0 when the query yields no row, otherwise the numeric version such as 150004
            // or 90605.
            return rs.next() ? rs.getInt(1) : 0;
        }
    }

    public static String getDatabaseMajorVersion(final int serverVersionNum) {

        // From version 10 on, the number is major*10000 + minor, so 150004 gives 15. Earlier
        // versions use major*10000 + minor*100 + patch, so 90605 gives major 9 and minor 6,
        // returned as 9.6.
        final int major = serverVersionNum / 10000;

        if (major >= 10) {
            return Integer.toString(major);
        } else {
            final int minor = (serverVersionNum / 100) % 100;
            return major + "." + minor;
        }
    }

    public boolean isDatabase(final String name) throws SQLException {
        LOG.debug("isDatabase(name={})", name);

        try (final PreparedStatement stmt = connection.prepareStatement("select 1 from pg_database where datname = ?")) {

            stmt.setString(1, name);
            try (final ResultSet rs = stmt.executeQuery()) {
                return rs.next();
            }
        }
    }

    public List<String> listDatabases() throws SQLException {
        LOG.debug("listDatabases()");

        try (final Statement stmt = connection.createStatement();
                final ResultSet rs = stmt.executeQuery("SELECT datname FROM pg_database")) {
            final List<String> databases = new ArrayList<>();

            while (rs.next()) {
                databases.add(rs.getString(1));
            }

            return databases;
        }
    }

    public void createDatabase(final String name, final String locale) throws SQLException {
        LOG.debug("createDatabase(name={}, locale={})", name, locale);

        try (final Statement stmt = connection.createStatement()) {

            // A null or blank locale adds nothing; otherwise the trimmed text follows the encoding
            // clause. PostgreSQL allows an encoding or locale differing from the template's only
            // when copying template0.
            final String loc = (locale == null || locale.trim().isEmpty()) ? "" : " " + locale.trim();
            stmt.execute("create database " + quoteIdent(name) + " " +
                    "template template0 encoding 'UTF8'" + loc);
        }
    }

    public void renameDatabase(final String oldName, final String newName) throws SQLException {
        LOG.debug("renameDatabase(oldName={}, newName={})", oldName, newName);

        try (final Statement stmt = connection.createStatement()) {

            stmt.execute("alter database " + quoteIdent(oldName) + " rename to " + quoteIdent(newName));
        }
    }

    public void setDatabaseOwner(final String database, final String user) throws SQLException {
        LOG.debug("setDatabaseOwner(database={}, user={})", database, user);

        try (final Statement stmt = connection.createStatement()) {
            stmt.execute("alter database " + quoteIdent(database) + " owner to " + quoteIdent(user));
        }
    }

    public void dropDatabase(final String name) throws SQLException {
        LOG.debug("dropDatabase(name={})", name);

        // PostgreSQL refuses to drop a database that has open connections, including the one it is
        // currently connected to.
        try (final Statement stmt = connection.createStatement()) {
            // a co když nejsem superuser? co dělat?
            stmt.execute("DROP DATABASE " + quoteIdent(name));
        }
    }

    public boolean isRole(final String role) throws SQLException {
        LOG.debug("isRole(role={})", role);

        try (final PreparedStatement stmt = connection.prepareStatement("SELECT 1 FROM pg_roles WHERE rolname = ?")) {
            stmt.setString(1, role);

            try (final ResultSet rs = stmt.executeQuery()) {
                return rs.next();
            }
        }
    }

    public void createRole(final String role, final String... options) throws SQLException {
        LOG.debug("createRole(role={}, options={})", role, options);

        try (final Statement stmt = connection.createStatement()) {

            // Options are joined with single spaces and appended unquoted, so role r with LOGIN
            // and NOSUPERUSER gives create role "r" LOGIN NOSUPERUSER. With no options, the
            // statement ends after the name.
            stmt.execute("create role " + quoteIdent(role) + " " + String.join(" ", options));
        }
    }

    public void renameRole(final String oldName, final String newName) throws SQLException {
        LOG.debug("renameRole(oldName={}, newName={})", oldName, newName);

        try (final Statement stmt = connection.createStatement()) {

            stmt.execute("alter role " + quoteIdent(oldName) + " rename to " + quoteIdent(newName));
        }
    }

    public void alterRole(final String role, final String... options) throws SQLException {
        LOG.debug("alterRole(role={}, options={})", role, options);

        try (final Statement stmt = connection.createStatement()) {

            stmt.execute("alter role " + quoteIdent(role) + " " + String.join(" ", options));
        }
    }

    public void dropRole(final String role) throws SQLException {
        LOG.debug("dropRole(role={})", role);

        try (final Statement stmt = connection.createStatement()) {

            stmt.execute("drop role " + quoteIdent(role));
        }
    }

    public void grantPrivilege(final String role, final String database, final String privilege) throws SQLException {
        LOG.debug("grantPrivilege(role={}, database={}, privilege={})", role, database, privilege);

        try (final Statement stmt = connection.createStatement()) {
            // The privilege text is inserted unquoted and must be a valid privilege list such as
            // CONNECT or ALL.
            stmt.execute("grant " + privilege + " on database " + quoteIdent(database) + " to " + quoteIdent(role));
        }
    }

    public void grantMembership(final String role, final String user) throws SQLException {
        LOG.debug("grantMembership(role={}, user={})", role, user);

        try (final Statement stmt = connection.createStatement()) {

            // Makes user a member of role; revokeMembership removes the same membership.
            stmt.execute("grant " + quoteIdent(role) + " to " + quoteIdent(user));
        }
    }

    public void revokeMembership(final String role, final String user) throws SQLException {
        LOG.debug("revokeMembership(role={}, user={})", role, user);

        try (final Statement stmt = connection.createStatement()) {

            stmt.execute("revoke " + quoteIdent(role) + " from " + quoteIdent(user));
        }
    }

    public boolean isUser(final String name) throws SQLException {
        LOG.debug("isDatabase(name={})", name);

        // pg_user lists only roles that can log in, unlike the pg_roles view checked by isRole.
        try (final PreparedStatement stmt = connection.prepareStatement("select 1 from pg_user where usename = ?")) {

            stmt.setString(1, name);
            try (final ResultSet rs = stmt.executeQuery()) {

                return rs.next();
            }
        }
    }

    public void createUser(final String name) throws SQLException {
        LOG.debug("createUser(name={})", name);

        try (final Statement stmt = connection.createStatement()) {
            stmt.execute("create user " + quoteIdent(name));
        }
    }

    public List<String> listTablesForSchema(final String schema) throws SQLException {
        LOG.debug("getTables(schema={})", schema);

        try (final PreparedStatement stmt = connection.prepareStatement("select tablename from pg_tables where schemaname = ?")) {
            stmt.setString(1, schema);
            try (final ResultSet rs = stmt.executeQuery()) {
                final List<String> tableNames = new ArrayList<>();

                while (rs.next()) {
                    // Names come back unqualified, and because pg_tables is queried, views are not
                    // included.
                    tableNames.add(rs.getString("tablename"));
                }

                LOG.debug("Found {} tables in the schema {}", tableNames.size(), schema);

                return tableNames;
            }
        }
    }

    public String getFunctionBody(final String functionName) throws SQLException {
        try (final PreparedStatement stmt = connection.prepareStatement("SELECT prosrc FROM pg_proc WHERE proname = ?")) {
            stmt.setString(1, functionName);

            try (final ResultSet rs = stmt.executeQuery()) {
                // Function names repeat across schemas and overloads, so with several matches the
                // first row returned is used, in no defined order; null means no match.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    public void analyze(final String... tables) throws SQLException {
        LOG.debug("analyze(tables={})", (Object) tables);

        try (final Statement stmt = connection.createStatement()) {

            final String cmd = "analyze ";

            // Each table gets its own analyze statement, all sent in one execute: tables a and b
            // give analyze a; analyze b; with the names unquoted.
            stmt.execute("analyze " + String.join("; analyze ", tables) + ";");
        }
    }

    private String getPgStatActivityQuery(final String whereExpression) throws SQLException {
        String query;

        // Before 9.2, the view had no state column and named the text current_query, so a
        // placeholder state and an alias keep the column names activityFromResultSet reads. The
        // server version is queried again on every call.
        if (getPostgresVersion() < 90200) {
            query = "SELECT datname, usename, '??'::text as state, query_start, current_query as query FROM pg_stat_activity";
        } else {
            query = "SELECT datname, usename, state, query_start, query FROM pg_stat_activity";
        }

        // A null or empty filter leaves only a trailing space after the base query.
        return String.join(" ", query, Optional.ofNullable(whereExpression).orElse(""));
    }

    public PreparedStatement getPgStatActivity() throws SQLException {
        return getPgStatActivity(null);
    }

    public PreparedStatement getPgStatActivityCurrentDatabase() throws SQLException {
        PreparedStatement ps;
        // The filter uses current_database(), so no parameter needs binding.
        ps = connection.prepareStatement(getPgStatActivityQuery("WHERE datname = current_database()"));
        return ps;
    }

    private PreparedStatement getPgStatActivity(final String dbName) throws SQLException {
        PreparedStatement ps;

        // A non-null name is bound to the placeholder; null selects every database.
        if (dbName != null) {
            ps = connection.prepareStatement(getPgStatActivityQuery("WHERE datname = ?"));
            ps.setString(1, dbName);
        } else {
            ps = connection.prepareStatement(getPgStatActivityQuery(""));
        }

        return ps;
    }

    public void listActivity() throws SQLException {
        listActivity(null);
    }

    public void listActivity(final String dbName) throws SQLException {
        LOG.debug("listActivity()");

        // The query is skipped entirely when info logging is off, since its rows would only be
        // logged.
        if (!LOG.isInfoEnabled()) {
            return;
        }

        try (final PreparedStatement stmt = getPgStatActivity(dbName);
                final ResultSet rs = stmt.executeQuery()) {

            while (rs.next()) {
                final PgStatActivity psa = activityFromResultSet(rs);

                LOG.info("Active connection: db: {}, user: {}, start: {}, state: {}, query: {} ",
                        psa.database,
                        psa.user,
                        psa.started,
                        psa.state,
                        psa.query);
            }
        }
    }

    /**
     * Verze, která zapouzdřuje pro připady, kdy není kritický půvobí chyby a chceme zároveň vědět do logu,
     * kde se to po nás sesypalo.
     *
     * @param dbName název databáze, nebo null pro všechny databáze
     */
    public void listActivityNoExc(final String dbName) {
        try {
            listActivity(dbName);
        } catch (SQLException e) {
            LOG.error("Selhal pokus o vypsání aktivních spojení do databáze!", e);
        }
    }

    /**
     * Reads columns by the names the activity queries select, so any result set with datname,
     * usename, state, query_start and query columns works.
     */
    public PgStatActivity activityFromResultSet(final ResultSet rs) throws SQLException {
        final String datname = rs.getString("datname");
        final String usename = rs.getString("usename");
        final String state = rs.getString("state");
        final Timestamp query_start = rs.getTimestamp("query_start");
        final String query = rs.getString("query");

        return new PgStatActivity(datname, usename, state, query_start, query);
    }

    @FunctionalInterface
    public interface RepeatedSqlAction {

        void run() throws SQLException;
    }

    public void repeatUntilSucceeds(final long timeoutInMillis,
            final RepeatedSqlAction action,
            final PgSqlState... toleratedSqlStates) throws SQLException {
        LOG.debug("repeatUntilSucceeds(timeoutInMillis={}, action, toleratedSqlStates={})", timeoutInMillis, toleratedSqlStates);

        // A null array tolerates every SQL state. An empty one, as when no varargs are given,
        // tolerates none, so the first failure is rethrown.
        final Set<String> sqlStates = (toleratedSqlStates == null) ? null : Arrays
                .stream(toleratedSqlStates)
                .map(PgSqlState::getCode)
                .collect(Collectors.toSet());

        final long start = System.currentTimeMillis();

        while (true) {
            try {
                action.run();
                break;
            } catch (SQLException e) {
                if (sqlStates != null && !sqlStates.contains(e.getSQLState())) {
                    throw e;
                }

                // The timeout is checked only after a failed attempt, so the action runs at least
                // once and a running attempt is never cut short; attempts are spaced 100 ms apart.
                if (System.currentTimeMillis() - start > timeoutInMillis) {
                    throw e;
                }

                LOG.warn("SQL error: errorCode={}, sqlState={}, message={}", e.getErrorCode(), e.getSQLState(), e.getMessage());
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
                LOG.debug("Interrupted from the sleep!");
            }
        }
    }


    /**
     * Zamkne seznam tabulek v daném locking módu.
     *
     * @param tables seznam tabulek k zamčení
     * @param lockMode možné hodnoty:  ACCESS SHARE, ROW SHARE, ROW EXCLUSIVE, SHARE UPDATE EXCLUSIVE, SHARE, SHARE ROW EXCLUSIVE, EXCLUSIVE, ACCESS EXCLUSIVE
     * @param timeout timeout pokusů v sekundách. 0 pro okamžitý pokus
     * @throws SQLException
     */
    public void lockTables(final List<String> tables, final String lockMode, final int timeout) throws SQLException  {
        LOG.trace("lockTables(tables, lockMode={}, timeout={}", lockMode, timeout);

        // LOCK TABLE needs at least one table, so an empty list does nothing.
        if (tables.isEmpty()) {
            return;
        }

        try (final Statement stmt = connection.createStatement()) {
            final String allTablesList = tables.stream().collect(Collectors.joining(", "));
            // A timeout of zero or less adds NOWAIT, so the lock fails at once if it cannot be
            // granted; tables a and b in SHARE mode give LOCK TABLE a, b IN SHARE MODE NOWAIT.
            // Locks last until the transaction ends, and PostgreSQL rejects LOCK TABLE outside a
            // transaction block.
            final String nowaitOption = timeout <= 0 ? " NOWAIT" : "";
            final String lockTablesSql = "LOCK TABLE " + allTablesList + " IN " + lockMode + " MODE" + nowaitOption;

            // timeout
            if (timeout > 0) {
                // A positive timeout waits for the lock, bounded by the JDBC query timeout in
                // seconds.
                stmt.setQueryTimeout(timeout);
            }

            stmt.executeUpdate(lockTablesSql);
        }
    }
}
