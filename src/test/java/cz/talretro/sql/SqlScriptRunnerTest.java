package cz.talretro.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * Running an upgrade script: includes first, then variables, then comments out, then the trigger
 * rewrite; the whole script goes to the database in one call. The database is a fake connection
 * that records what it is given.
 */
public class SqlScriptRunnerTest {

	private final List<String> executed = new ArrayList<>();

	private Connection db(boolean fail) {
		return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
				(p, m, a) -> {
					switch (m.getName()) {
					case "getCatalog":
						return "firma_test";
					case "createStatement":
						return Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Statement.class },
								(p2, m2, a2) -> {
									if ("execute".equals(m2.getName())) {
										if (fail) {
											throw new SQLException("syntax error");
										}
										executed.add((String) a2[0]);
										return Boolean.FALSE;
									}
									return null;
								});
					default:
						return null;
					}
				});
	}

	private static SqlScriptRunner runner(Connection connection) {
		SqlReplacementSet vars = new SqlReplacementSet();
		vars.setAppVersion("2026.1");
		vars.setDatabaseName("firma_test");
		IncludeReplacementSet includes = new IncludeReplacementSet(Collections.emptyMap(),
				Collections.singletonMap("fn", "select %appVersion%; -- from include"));
		return new SqlScriptRunner(connection, vars, includes);
	}

	@Test
	public void upgradeScriptPrepared() throws Exception {
		runner(db(false)).runSqlScript("unittest", "upgrade77_x.sql");
		assertEquals(Collections.singletonList(
				"\nALTER TABLE t DISABLE TRIGGER USER; select '2026.1'; \nselect '2026.1', '-- kept'; \n"), executed);
	}

	/** A failing script is reported with its name and database. */
	@Test
	public void failureNamesScriptAndDatabase() {
		try {
			runner(db(true)).runSqlScript("unittest", "upgrade77_x.sql");
			fail("failure not reported");
		} catch (SqlScriptException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("'upgrade77_x.sql' script on the 'firma_test'"));
		}
	}

	/** A script that is not there is an error, not an empty script. */
	@Test(expected = SqlScriptException.class)
	public void missingScript() throws Exception {
		runner(db(false)).runSqlScript("unittest", "upgrade78.sql");
	}
}
