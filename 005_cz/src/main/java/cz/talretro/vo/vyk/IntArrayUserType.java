/*
 * Maps a PostgreSQL int[] column to a Java int[] for Hibernate. nullSafeGet unboxes the JDBC array
 * read from the result set, and nullSafeSet boxes the Java array and binds it as an int4 array.
 * Equality and hashing compare element by element through Arrays, and deepCopy clones the array,
 * which also backs disassemble and assemble for the cache.
 */
package cz.talretro.vo.vyk;

import java.io.Serializable;
import java.sql.Array;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.usertype.UserType;

/**
 * Mapování sloupce PostgreSQL int[] na int[].
 */
public class IntArrayUserType implements UserType<int[]> {

	@Override
	public int getSqlType() {
		return Types.ARRAY;
	}

	@Override
	public Class<int[]> returnedClass() {
		return int[].class;
	}

	@Override
	public boolean equals(int[] x, int[] y) {
		return Arrays.equals(x, y);
	}

	@Override
	public int hashCode(int[] x) {
		return Arrays.hashCode(x);
	}

	@Override
	public int[] nullSafeGet(ResultSet rs, int position, SharedSessionContractImplementor session, Object owner)
			throws SQLException {
		Array array = rs.getArray(position);
		if (array == null) {
			return null;
		}
		// The driver returns the elements as an Object array. Each element is cast to Number, so
		// any integer element type the driver produces is accepted.
		Object[] values = (Object[]) array.getArray();
		int[] result = new int[values.length];
		for (int i = 0; i < values.length; i++) {
			// A NULL element becomes 0, so {1, NULL, 3} reads as {1, 0, 3}.
			result[i] = values[i] != null ? ((Number) values[i]).intValue() : 0;
		}
		return result;
	}

	@Override
	public void nullSafeSet(PreparedStatement st, int[] value, int index, SharedSessionContractImplementor session)
			throws SQLException {
		// A null Java array is bound as SQL NULL, not as an empty array.
		if (value == null) {
			st.setNull(index, Types.ARRAY);
			return;
		}
		Integer[] boxed = new Integer[value.length];
		for (int i = 0; i < value.length; i++) {
			boxed[i] = value[i];
		}
		st.setArray(index, st.getConnection().createArrayOf("int4", boxed));
	}

	@Override
	public int[] deepCopy(int[] value) {
		return value != null ? value.clone() : null;
	}

	@Override
	public boolean isMutable() {
		// Because arrays can change in place, Hibernate compares them against snapshots taken
		// through deepCopy.
		return true;
	}

	@Override
	public Serializable disassemble(int[] value) {
		return deepCopy(value);
	}

	@Override
	public int[] assemble(Serializable cached, Object owner) {
		return deepCopy((int[]) cached);
	}
}
