/*
 * Factory methods that each wrap one Java value in an anonymous Parameter. Its apply method binds
 * that value to a given 1-based index of a PreparedStatement using the matching typed setter, and
 * its toString gives a short readable form of the value.
 */
package cz.talretro.util.jdbc;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import javax.sql.rowset.serial.SerialBlob;

public final class Parameters {

	private Parameters() {
	}

	/**
	 * A shared zero-length array for statements that take no parameters; because it is empty, it
	 * cannot be altered.
	 */
	public static final Parameter[] NO_PARAMS = new Parameter[0];

	public static Parameter bool(final boolean value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				stmt.setBoolean(parameterIndex, value);
			}
			
			public String toString() {
				return Boolean.toString(value);
			}
		};
	}

	public static Parameter integer(final int value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				stmt.setInt(parameterIndex, value);
			}
			
			public String toString() {
				return Integer.toString(value);
			}
		};
	}

	public static Parameter longInt(final long value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				stmt.setLong(parameterIndex, value);
			}
			
			public String toString() {
				return Long.toString(value);
			}
		};
	}

	public static Parameter string(final String value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				stmt.setString(parameterIndex, value);
			}
			
			public String toString() {
				return value == null? "null": value;
			}
		};
	}

	public static Parameter timestamp(final Long value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				// A null Long is passed to setTimestamp as a null Timestamp; any other value is
				// read as epoch milliseconds.
				stmt.setTimestamp(parameterIndex, value == null? null: new Timestamp(value));
			}
			
			public String toString() {
				return value == null? "null": Long.toString(value);
			}
		};
	}

	public static Parameter timestamp(final Date value) {
		// Converts the Date to its epoch milliseconds and delegates, so both overloads bind and
		// print the same way, and null stays null.
		return timestamp(value == null? null: value.getTime());
	}

	public static Parameter bytes(final byte[] value) {
		// The array is captured by reference and not copied, so changes made to it before apply
		// are what gets bound. toString shows only the length, such as byte[16].
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				stmt.setBytes(parameterIndex, value);
			}

			public String toString() {
				return value == null? "null": "byte[" + value.length + "]";
			}
		};
	}

	public static Parameter serialBlob(final byte[] value) {
		return new Parameter() {
			@Override
			public void apply(PreparedStatement stmt, int parameterIndex) throws SQLException {
				// A fresh SerialBlob is built from the array on every apply call, so one Parameter
				// can be applied more than once.
				stmt.setBlob(parameterIndex, new SerialBlob(value));
			}

			public String toString() {
				return value == null? "null": "byte[" + value.length + "]";
			}
		};
	}
}
