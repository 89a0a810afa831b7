package cz.talretro.sql;

/**
 * Unchecked wrapper of a database failure (SQLException) in the SQL schema tools.
 */
public class SqlRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public SqlRuntimeException(Throwable cause) {
		super(cause);
	}

	public SqlRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

}
