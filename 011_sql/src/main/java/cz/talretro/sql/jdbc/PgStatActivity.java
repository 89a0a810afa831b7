/*
 * Carries one pg_stat_activity row in public mutable fields; PgDbServer.activityFromResultSet
 * fills it from a result set and listActivity logs each field.
 */
package cz.talretro.sql.jdbc;

import java.sql.Timestamp;

public class PgStatActivity {

    public String database;
    public String user;
    public String state;
    public Timestamp started;
    public String query;

    public PgStatActivity(String database, String user, String state, Timestamp started, String query) {
        this.database = database;
        this.user = user;
        this.state = state;
        this.started = started;
        this.query = query;
    }
}
