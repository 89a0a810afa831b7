package cz.talretro.service.vyk.impl;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The purchase analysis without grouping sums all items into one row; over no items that row
 * would have no id, so the query keeps it out.
 */
public class PrehledPolozekFakturBLImplTest {

	@Test
	public void totalsRowOnlyOverSomeItems() {
		String sql = new PrehledPolozekFakturBLImpl(null).createSqlSubselect();
		assertTrue(sql, sql.endsWith(" HAVING count(*) > 0)"));
	}
}
