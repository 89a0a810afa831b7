package cz.talretro.util.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Makes one object of the current row of a result set.
 */
public interface RowMapper<T> {

	T mapRow(ResultSet rs) throws SQLException;
}
