/*
 * Turns the PostgreSQL change-log triggers in the public schema on and off, and reports whether
 * they are on. The state is read from pg_catalog: change-logging counts as enabled when any
 * non-internal trigger on a public table calls the public function logchanges. Enabling hands the
 * work to a stored procedure, passing true. Disabling looks up every trigger that calls logchanges
 * or saveextid and drops them all in one batch. SQL errors are rethrown as SqlRuntimeException,
 * and no method here commits.
 */
package cz.talretro.sql;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class ChangeLogServiceManager {
    /**
     * The query ends with "in ", so callers must append a parenthesized list of function names. It
     * returns the table name in column 1 and the trigger name in column 2.
     */
    private static final String TRIGGERS_QUERY = "select c.relname, t.tgname " +
        "from pg_catalog.pg_trigger t " +
        "join pg_catalog.pg_class c on c.oid = t.tgrelid " +
        "join pg_catalog.pg_namespace n on n.oid = c.relnamespace " +
        "join pg_catalog.pg_proc p on p.oid = t.tgfoid " +
        "join pg_catalog.pg_namespace f on f.oid = p.pronamespace " +
        "where n.nspname = 'public' " +
        "and f.nspname = 'public' " +
        "and not t.tgisinternal " +
        "and p.proname in ";

    /**
     * Disabling drops triggers for both functions, while the enabled check looks only at
     * logchanges.
     */
    private static final String MANAGED_TRIGGER_FUNCTIONS = "('logchanges', 'saveextid')";

    private static final String CHANGELOG_STATE_TRIGGER_FUNCTIONS = "('logchanges')";

    /**
     * Wrapping the query in exists always yields exactly one boolean row.
     */
    private static final String IS_CHANGELOG_ENABLED_QUERY = "select exists (" + TRIGGERS_QUERY + CHANGELOG_STATE_TRIGGER_FUNCTIONS + ")";

    private static final String PROCEDURE_SQL = "{call public.create_or_drop_changes_triggers(?)}";

    private final Connection connection;

    public ChangeLogServiceManager(Connection connection) {
        this.connection = connection;
    }

    public boolean isChangelogEnabled() {
        try (PreparedStatement stmt = connection.prepareStatement(IS_CHANGELOG_ENABLED_QUERY);
             ResultSet rs = stmt.executeQuery()) {
            if (rs.next()) {
                return rs.getBoolean(1);
            }
            return false;
        } catch (SQLException e) {
            throw new SqlRuntimeException(e);
        }
    }

    public void enableChangelog() {
        executeProcedure(true);
    }

    public void disableChangelog() {
        try (Statement query = connection.createStatement();
             ResultSet rs = query.executeQuery(TRIGGERS_QUERY + MANAGED_TRIGGER_FUNCTIONS);
             Statement drop = connection.createStatement()) {
            while (rs.next()) {
                // Names read from the catalog are quoted so that mixed case or special characters
                // survive. The table is qualified with public because the query matches only that
                // schema.
                drop.addBatch("DROP TRIGGER " + quoteIdentifier(rs.getString(2)) + " ON public." + quoteIdentifier(rs.getString(1)));
            }
            // When no triggers are found, the batch is empty and nothing is dropped.
            drop.executeBatch();
        } catch (SQLException e) {
            throw new SqlRuntimeException(e);
        }
    }

    private static String quoteIdentifier(String identifier) {
        // Embedded double quotes are doubled: a"b becomes "a""b".
        return "\"" + identifier.replace("\"", "\"\"") + "\"";
    }

    private void executeProcedure(boolean enable) {
        try (CallableStatement stmt = connection.prepareCall(PROCEDURE_SQL)) {
            stmt.setBoolean(1, enable);
            stmt.execute();
        } catch (SQLException e) {
            throw new SqlRuntimeException(e);
        }
    }
}
