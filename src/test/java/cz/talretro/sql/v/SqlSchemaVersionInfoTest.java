package cz.talretro.sql.v;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.Test;

import cz.talretro.sql.CodedUpgrade;
import cz.talretro.sql.v.SqlSchemaVersionInfo.VersionStatus;

/**
 * Which coded upgrades a company database still needs, from the rows of its dbversion table. The
 * database is answered by a fake JDBC connection that serves those rows.
 */
public class SqlSchemaVersionInfoTest {

	private static final List<CodedUpgrade> KNOWN = Arrays.asList(new CodedUpgrade("a", 11), new CodedUpgrade("b", 22));

	/** rows of (upgradeCode, upgradeHash); hasColumn false: an old dbversion without the column */
	private static Connection db(boolean hasColumn, String[]... rows) {
		return proxy(Connection.class, (name, args) -> {
			switch (name) {
			case "createStatement":
				return proxy(Statement.class, (n, a) -> "executeQuery".equals(n)
						? resultSet(Arrays.asList(new Object[][] { { hasColumn } }).iterator()) : null);
			case "prepareStatement":
				return proxy(PreparedStatement.class, (n, a) -> "executeQuery".equals(n)
						? resultSet(Arrays.<Object[]> asList(rows).iterator()) : null);
			default:
				return null;
			}
		});
	}

	private interface Answer {
		Object answer(String method, Object[] args) throws Exception;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Answer answer) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, m, a) -> answer.answer(m.getName(), a));
	}

	private static ResultSet resultSet(Iterator<Object[]> rows) {
		Object[][] current = new Object[1][];
		return proxy(ResultSet.class, (n, a) -> {
			switch (n) {
			case "next":
				current[0] = rows.hasNext() ? rows.next() : null;
				return current[0] != null;
			case "getBoolean":
				return current[0][0];
			case "getString":
				return current[0][(Integer) a[0] - 1];
			default:
				return null;
			}
		});
	}

	private static Pair<VersionStatus, Integer> status(Connection connection) {
		return SqlSchemaVersionInfo.getVersionStatusFromUpgradeCodes(connection, KNOWN);
	}

	@Test
	public void allKnownUpgradesImported() {
		assertEquals(Pair.of(VersionStatus.UP_TO_DATE, 2), status(db(true, new String[] { "a", "11" }, new String[] { "b", null })));
	}

	/** A known upgrade not yet imported, or imported with another content hash, is pending. */
	@Test
	public void missingOrChangedUpgradeIsPending() {
		assertEquals(Pair.of(VersionStatus.OLD, 1), status(db(true, new String[] { "a", "11" })));
		assertEquals(Pair.of(VersionStatus.OLD, 2), status(db(true, new String[] { "a", "12" }, new String[] { "b", "22" })));
		assertEquals(Pair.of(VersionStatus.OLD, 0), status(db(false)));
	}

	/** An upgrade this program does not know means a newer database, even with others pending. */
	@Test
	public void unknownUpgradeMeansNewer() {
		assertEquals(Pair.of(VersionStatus.NEWER, 2), status(db(true, new String[] { "a", "11" }, new String[] { "z", null })));
	}
}
