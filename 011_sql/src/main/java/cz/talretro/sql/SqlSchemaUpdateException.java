/*
 * Checked exception carrying a message and the underlying cause of a failed schema update.
 */
package cz.talretro.sql;

public class SqlSchemaUpdateException extends Exception {

	private static final long serialVersionUID = -8189527838104756543L;

	public SqlSchemaUpdateException(String message, Exception cause) {
		super(message, cause);
	}

}
