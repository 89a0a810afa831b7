package cz.talretro.util.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * One value bound to a statement parameter; {@link Parameters} makes them.
 */
public interface Parameter {

	void apply(PreparedStatement stmt, int parameterIndex) throws SQLException;
}
