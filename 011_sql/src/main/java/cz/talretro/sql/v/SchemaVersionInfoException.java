/*
 * Unchecked wrapper for SQL failures while reading the dbversion table; the SQLException is kept
 * as the cause.
 */
package cz.talretro.sql.v;

public class SchemaVersionInfoException extends RuntimeException {

    private static final long serialVersionUID = 2827895639126317648L;

    public SchemaVersionInfoException(String message, Exception cause) {
        super(message, cause);
    }

}
