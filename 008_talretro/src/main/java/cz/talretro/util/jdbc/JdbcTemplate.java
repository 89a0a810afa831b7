package cz.talretro.util.jdbc;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs SQL with bound parameters on a given connection; the connection stays open and its
 * transaction is left to the caller.
 */
public class JdbcTemplate {

	private static final Logger LOG = LoggerFactory.getLogger(JdbcTemplate.class);

	private final Connection connection;

	public JdbcTemplate(Connection connection) {
		this.connection = connection;
	}

	public Connection getConnection() {
		return connection;
	}

	private PreparedStatement prepare(String sql, Parameter... params) throws SQLException {
		LOG.debug("SQL: {} {}", sql, Arrays.toString(params));
		PreparedStatement stmt = connection.prepareStatement(sql);
		try {
			for (int i = 0; i < params.length; i++) {
				params[i].apply(stmt, i + 1);
			}
		} catch (SQLException | RuntimeException e) {
			stmt.close();
			throw e;
		}
		return stmt;
	}

	/**
	 * Runs an INSERT, UPDATE, DELETE or DDL statement; returns the number of rows changed. A
	 * database error comes as {@link JdbcException}.
	 */
	public int update(String sql, Parameter... params) {
		try (PreparedStatement stmt = prepare(sql, params)) {
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw new JdbcException(sql, e);
		}
	}

	/**
	 * Runs the query and maps every row.
	 */
	public <T> List<T> query(String sql, RowMapper<T> mapper, Parameter... params) throws SQLException {
		try (PreparedStatement stmt = prepare(sql, params); ResultSet rs = stmt.executeQuery()) {
			List<T> result = new ArrayList<>();
			while (rs.next()) {
				result.add(mapper.mapRow(rs));
			}
			return result;
		}
	}

	/**
	 * Runs the query and throws its result away (e.g. to test the connection).
	 */
	public void queryVoid(String sql, Parameter... params) throws SQLException {
		try (PreparedStatement stmt = prepare(sql, params); ResultSet rs = stmt.executeQuery()) {
			while (rs.next()) {
				// rows are read only to finish the query
			}
		}
	}

	/**
	 * A database error of an update, unchecked.
	 */
	public static class JdbcException extends RuntimeException {

		private static final long serialVersionUID = 1L;

		public JdbcException(String sql, SQLException cause) {
			super("SQL failed: " + sql + ": " + cause.getMessage(), cause);
		}

		public SQLException getSQLException() {
			return (SQLException) getCause();
		}
	}
}
