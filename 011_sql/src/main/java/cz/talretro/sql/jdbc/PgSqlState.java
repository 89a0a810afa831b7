/*
 * Names PostgreSQL SQLSTATE codes; PgDbServer.repeatUntilSucceeds compares their getCode values
 * with SQLException.getSQLState to decide which failures to retry.
 */
package cz.talretro.sql.jdbc;

public enum PgSqlState {

    /**
     * invalid_catalog_name
     */
    INVALID_CATALOG_NAME("3D000"),

    /**
     * wrong object type
     */
    WRONG_OBJECT_TYPE("42809"),

    /**
     * duplicate_object
     */
    DUPLICATE_OBJECT("42710"),

    /**
     * Object In Use.
     */
    OBJECT_IN_USE("55006");

    private String code;

    private PgSqlState(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
