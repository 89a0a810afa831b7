package cz.talretro.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class WSStringUtilsTest {

	/** Czech order: Č after C, CH after H, Ř after R, digits after letters. */
	@Test
	public void czechCollation() {
		List<String> names = Arrays.asList("1A", "chata", "čaj", "hora", "cukr", "řeka", "ruka", "ibis");
		names.sort(WSStringUtils.getComparator(new Locale("cs", "CZ")));
		assertEquals(Arrays.asList("cukr", "čaj", "hora", "chata", "ibis", "ruka", "řeka", "1A"), names);
	}

	/** A split with an expected count refuses surplus or missing parts instead of hiding them. */
	@Test
	public void splitAndTrimWithExpectedCount() {
		assertArrayEquals(new String[] { "a", "b", "c" }, WSStringUtils.splitAndTrim(" a , b ,c\u00A0", ",", 3));
		assertNull(WSStringUtils.splitAndTrim("a,b,c,d", ",", 3));
		assertNull(WSStringUtils.splitAndTrim("a,b", ",", 3));
		assertArrayEquals(new String[] { "a", "b" }, WSStringUtils.splitAndTrimNoBlanks("a,, b", ","));
	}

	/** CSV cells with the separator, quotes or line breaks are quoted, quotes doubled. */
	@Test
	public void escapeCsv() {
		assertEquals("plain", WSStringUtils.escapeCsv("plain", ";", null));
		assertEquals("\"a;b\"", WSStringUtils.escapeCsv("a;b", ";", null));
		assertEquals("\"a\"\"b\"", WSStringUtils.escapeCsv("a\"b", ";", null));
		assertEquals("\"x\ny\"", WSStringUtils.escapeCsv("x\ny", ";", null));
		assertEquals("abc", WSStringUtils.escapeCsv("abcdef", ";", 3));
	}

	/** A period code is year plus two-digit month, or year plus quarter when no month is given. */
	@Test
	public void periodString() {
		assertEquals("202403", WSStringUtils.getObdobiString(2024, 3, null));
		assertEquals("202412", WSStringUtils.getObdobiString(2024, 12, null));
		assertEquals("2024Q2", WSStringUtils.getObdobiString(2024, 0, 2));
	}
}
