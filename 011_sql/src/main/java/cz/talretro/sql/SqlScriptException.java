/*
 * Checked exception for a failed SQL script, optionally wrapping the exception that caused it.
 */
package cz.talretro.sql;

public class SqlScriptException extends Exception {

	private static final long serialVersionUID = 785057585412686685L;

	public SqlScriptException(String message, Exception cause) {
		super(message, cause);
	}

	public SqlScriptException(String message) {
		super(message);
	}

}
