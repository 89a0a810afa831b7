package cz.talretro.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class IncludeReplacementSetTest {

	private static IncludeReplacementSet set(Map<String, String> unversioned) {
		Map<String, Map<Integer, String>> versioned = new HashMap<>();
		Map<Integer, String> fn = new HashMap<>();
		fn.put(10, "fn v10");
		fn.put(20, "fn v20");
		versioned.put("fn", fn);
		return new IncludeReplacementSet(versioned, unversioned);
	}

	/** Upgrades get the newest version not above their number; other scripts the unversioned text. */
	@Test
	public void versionChosenByScript() {
		Map<String, String> unversioned = new HashMap<>();
		unversioned.put("fn", "fn plain");
		IncludeReplacementSet set = set(unversioned);
		assertEquals("a fn v10 b", set.apply("a %include:FN% b", "upgrade15_fix.sql"));
		assertEquals("fn plain", set.apply("%include:fn%", "upgrade5.sql"));
		assertEquals("fn plain", set.apply("%include:fn%", "create1.sql"));
		assertEquals("fn v10", set.apply("%include:fn_v10%", "upgrade25.sql"));
		// without unversioned text a non-upgrade script takes the newest version
		assertEquals("fn v20", set(new HashMap<>()).apply("%include:fn%", "create1.sql"));
	}

	/** Includes inside includes are expanded; the same include used twice side by side is fine. */
	@Test
	public void nestedIncludes() {
		Map<String, String> unversioned = new HashMap<>();
		unversioned.put("outer", "(%include:inner% + %include:inner%)");
		unversioned.put("inner", "x");
		assertEquals("select (x + x);", set(unversioned).apply("select %include:outer%;", "create1.sql"));
	}

	/** A cycle or an unknown name is refused, the latter with a hint of similar names. */
	@Test
	public void cyclesAndUnknownNamesRefused() {
		Map<String, String> unversioned = new HashMap<>();
		unversioned.put("a", "%include:b%");
		unversioned.put("b", "%include:a%");
		try {
			set(unversioned).apply("%include:a%", "create1.sql");
			fail("cycle accepted");
		} catch (IllegalStateException expected) {
			assertTrue(expected.getMessage().contains("Cyclic"));
		}
		try {
			set(unversioned).apply("%include:fx%", "create1.sql");
			fail("unknown include accepted");
		} catch (IllegalStateException expected) {
			assertTrue(expected.getMessage(), expected.getMessage().contains("fn"));
		}
		try {
			set(unversioned).apply("%include:fn_v15%", "upgrade25.sql");
			fail("missing version accepted");
		} catch (IllegalStateException expected) {
			// an explicit version must exist
		}
	}
}
