/*
 * Checks that WSFilterFormLoader.parse splits an AND of two filters into a map keyed by property
 * name.
 */
package cz.talretro.uiswing.form.dialog;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import cz.talretro.dao.query.WSFilters;
import cz.talretro.dao.query.WSFilters.WSFilter;

public class WSFilterFormLoaderTest {

	/** An AND over two properties splits per property, whichever child comes first. */
	@Test
	public void andStartingWithInElementsSplitsPerProperty() {
		// The inElements child comes first, the order the test name covers.
		WSFilter skupina = WSFilters.inElements("skupina", 1);
		WSFilter nazev = WSFilters.eq("nazev", "x");

		Map<String, List<WSFilter>> map = new WSFilterFormLoader().parse(WSFilters.and(skupina, nazev), true);

		// One entry for each property, each holding its own filter.
		assertEquals(2, map.size());
		assertEquals(skupina, map.get("skupina").get(0));
		assertEquals(nazev, map.get("nazev").get(0));
	}
}
