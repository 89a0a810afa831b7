package cz.talretro.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class SqlScriptUtilsTest {

	/** Line and nested block comments go; quoted text stays as written. */
	@Test
	public void removeSqlComments() {
		String sql = "select 1; -- note\n"
				+ "/* outer /* inner */ still */select '--x', \"a/*b\" from t;";
		assertEquals("select 1; \nselect '--x', \"a/*b\" from t;", SqlScriptUtils.removeSqlComments(sql));
	}

	/** Comments are removed only from create and upgrade scripts (and when no id is given). */
	@Test
	public void commentsKeptOutsideCreateAndUpgrade() {
		String sql = "select 1 -- keep\n";
		assertEquals(sql, SqlScriptUtils.removeSqlComments(sql, "zurnal/ZurnalTriggery-pg.sql"));
		assertEquals("select 1 \n", SqlScriptUtils.removeSqlComments(sql, "upgrade1234_fix.sql"));
		assertEquals("select 1 \n", SqlScriptUtils.removeSqlComments(sql, "create12.sql"));
	}

	/** Broken scripts are refused instead of being cut at a random place. */
	@Test
	public void brokenScriptsRefused() {
		for (String sql : new String[] { "select 'abc", "select 1 */", "select \"x" }) {
			try {
				SqlScriptUtils.removeSqlComments(sql);
				fail("accepted: " + sql);
			} catch (IllegalStateException expected) {
				// refused
			}
		}
	}

	/** The hash of an upgrade ignores comments, whitespace and letter case, but not content. */
	@Test
	public void scriptHash() {
		int hash = SqlScriptUtils.getSqlScriptHash("ALTER TABLE t ADD x int; -- why\n");
		assertEquals(hash, SqlScriptUtils.getSqlScriptHash("alter table t\n  add x INT;/* c */"));
		assertNotEquals(hash, SqlScriptUtils.getSqlScriptHash("alter table t add y int;"));
	}

	/** Switching all triggers becomes switching user triggers only; other words starting with ALL stay. */
	@Test
	public void triggerAllBecomesUser() {
		assertEquals("ALTER TABLE u ENABLE  TRIGGER USER;",
				SqlScriptRunner.rewriteTriggerAllToUser("ALTER TABLE u ENABLE  TRIGGER all;", "x.sql"));
		assertEquals("alter table t enable trigger allowed_x;",
				SqlScriptRunner.rewriteTriggerAllToUser("alter table t enable trigger allowed_x;", "x.sql"));
	}
}
