/*
 * Reports a failed reassignment of large object owners, as a SqlSchemaUpdateException carrying the
 * cause.
 */
package cz.talretro.sql;

public class FixLobsOwnerException extends SqlSchemaUpdateException {
    private static final long serialVersionUID = -3812567594732229088L;

    public FixLobsOwnerException(String message, Exception cause) {
        super(message, cause);
    }

}
