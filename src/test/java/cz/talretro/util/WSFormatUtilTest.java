package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashSet;
import java.util.TreeSet;

import org.junit.Test;

public class WSFormatUtilTest {

	/** Numbers of documents print as runs: consecutive values become "first-last". */
	@Test
	public void formatIntervalJoinsRuns() {
		assertEquals("1-4, 7-8, 13", WSFormatUtil.formatInterval(new HashSet<>(Arrays.asList(13, 8, 1, 2, 3, 4, 7))));
		assertEquals("1-3, 5", WSFormatUtil.formatInterval(new HashSet<>(Arrays.asList(1, 2, 3, 5))));
		assertEquals("", WSFormatUtil.formatInterval(new HashSet<>()));
	}

	/** A list of ids round-trips through its text form, and long lists break at commas. */
	@Test
	public void parseAndSplitIntLists() {
		assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3)), new TreeSet<>(WSFormatUtil.parseIntList("[1, 2 ,, 3]")));
		assertEquals(Arrays.asList("1, 2,", "3, 4"), WSFormatUtil.splitIntList("1, 2, 3, 4", 5));
	}

	/** The VAT id splits into country prefix and root after separators are removed. */
	@Test
	public void vatIdCountryAndRoot() {
		assertEquals("CZ", WSFormatUtil.extractVatIdCountry("cz 12-345-678"));
		assertEquals("12345678", WSFormatUtil.extractVatIdRoot("CZ 12-345-678"));
		assertNull(WSFormatUtil.extractVatIdRoot("12345678"));
		assertNull(WSFormatUtil.extractVatIdCountry(null));
	}

	/** An IBAN is accepted only with a valid check number; spaces are allowed. */
	@Test
	public void ibanCheck() {
		assertTrue(WSFormatUtil.isValidIban("CZ65 0800 0000 1920 0014 5399"));
		assertEquals("0800", WSFormatUtil.extractBankCodeFromIban("CZ6508000000192000145399"));
		assertFalse(WSFormatUtil.isValidIban("CZ66 0800 0000 1920 0014 5399"));
		assertFalse(WSFormatUtil.isValidIban("CZ65-0800-0000-1920-0014-5399"));
		assertFalse(WSFormatUtil.isValidIban(" "));
	}

	@Test
	public void quarterAndPadding() {
		assertEquals("2016-Q2", WSFormatUtil.formatToQuarter(LocalDate.of(2016, 5, 10)));
		assertEquals("2016Q4", WSFormatUtil.formatToQuarterNoSep(LocalDate.of(2016, 12, 31)));
		assertEquals("007", WSFormatUtil.formatToString(7, '0', 3));
		assertEquals("1234", WSFormatUtil.formatToString(1234, '0', 3));
	}

	/** Shortening keeps both ends, masking keeps keepChars at each end. */
	@Test
	public void shortenAndAnonymize() {
		assertEquals("abc...hij", WSFormatUtil.getShortenStringTo("abcdefghij", 6));
		assertEquals("abcdef", WSFormatUtil.getShortenStringTo("abcdef", 6));
		assertEquals("12******90", WSFormatUtil.anonymizeString("1234567890", 2));
		assertEquals("1234", WSFormatUtil.anonymizeString("1234", 2));
		assertEquals("123/4", WSFormatUtil.createCisloDomu("123", "4"));
		assertEquals("123", WSFormatUtil.createCisloDomu("123", null));
	}

	/** A text table pads every column to its widest cell and underlines the header. */
	@Test
	public void asTableLines() {
		assertEquals(Arrays.asList("a   | bb", "--------", "ccc |   "),
				WSFormatUtil.asTableLines(Arrays.asList(Arrays.asList("a", "bb"), Arrays.asList("ccc")), true));
	}
}
