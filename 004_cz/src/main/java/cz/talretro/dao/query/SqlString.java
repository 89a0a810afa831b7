package cz.talretro.dao.query;

/**
 * SQL dotaz
 */
public final class SqlString {

	private final String value;

	/**
	 * Private, so instances come only from from(), which wraps the given text unchanged.
	 */
	private SqlString(String value) {
		this.value = value;
	}

	/**
	 * Returns SQL query.
	 */
	public String getValue() {
		return this.value;
	}

	/**
	 * Creates {@link SqlString} from string query.
	 * 
	 * @param query
	 *            SQL dotaz
	 */
	public static SqlString from(String query) {
		return new SqlString(query);
	}

}
