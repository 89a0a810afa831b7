/*
 * Pins down how MzdyUtil reads a Czech birth number: sex from the month digits, birth year from
 * the first two digits together with the length, and conversion between the forms with and without
 * a slash. matchesRodCis accepts either form on both sides.
 */
package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Birth-number (rodné číslo) rules of part 002 payroll. */
public class MzdyUtilTest {

	/** Job: sex and birth year come from the birth number. */
	@Test
	public void sexAndBirthYearFromBirthNumber() {
		assertEquals("pohlavi.muz", MzdyUtil.convertRcToPohlavi("800101/1234"));
		assertEquals("pohlavi.zena", MzdyUtil.convertRcToPohlavi("805101/1234"));
		// "804101" has month 41, which is neither 01–12 nor 51–62, so no sex is given. A
		// five-character value is too short to carry a month and also gives null.
		assertNull(MzdyUtil.convertRcToPohlavi("804101"));
		assertNull(MzdyUtil.convertRcToPohlavi("80510"));

		// Ten digits put year 05 in 2005 and year 80 in 1980, so the century follows the two-digit
		// year.
		assertEquals("2005", MzdyUtil.getRokNarozeniZRodnehoCisla("050101/1234"));
		assertEquals("1980", MzdyUtil.getRokNarozeniZRodnehoCisla("800101/1234"));
		// nine digits: issued before 1954
		assertEquals("1905", MzdyUtil.getRokNarozeniZRodnehoCisla("055101/123"));
		// A year part that is not digits gives null, not an exception.
		assertNull(MzdyUtil.getRokNarozeniZRodnehoCisla("x5"));
	}

	@Test
	public void slashFormattingAndSearch() {
		// The value is trimmed and a slash goes after the sixth digit; a seven-digit value comes
		// back unchanged.
		assertEquals("800101/1234", MzdyUtil.formatRcLomitko(" 8001011234 "));
		assertEquals("8001011", MzdyUtil.formatRcLomitko("8001011"));
		// The slash and the spaces around it are removed.
		assertEquals("8001011234", MzdyUtil.formatRcBezLomitka("800101 / 1234"));

		// Slash and no-slash forms match in either order, and two nulls count as a match.
		assertTrue(MzdyUtil.matchesRodCis("800101/1234", "8001011234"));
		assertTrue(MzdyUtil.matchesRodCis("8001011234", "800101/1234"));
		assertFalse(MzdyUtil.matchesRodCis("800101/1235", "8001011234"));
		assertTrue(MzdyUtil.matchesRodCis(null, null));
	}
}
