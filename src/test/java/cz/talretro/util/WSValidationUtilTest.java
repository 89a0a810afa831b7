/*
 * Pins down WSValidationUtil. isValidRodneCislo returns null for an accepted birth number, and
 * otherwise an entry whose key names the fault. isValidEmail accepts or refuses an address.
 * compareTo decides whether two values count as the same.
 */
package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WSValidationUtilTest {

	/**
	 * Only the fault key is returned, so each refusal reads as one assertEquals.
	 */
	private static String fault(String rodneCislo) {
		return WSValidationUtil.isValidRodneCislo(rodneCislo).getKey();
	}

	/** Birth numbers: modulo 11 (remainder 10 as 0), +50 for women, +20 only from 2004, 9 digits only to 1953. */
	@Test
	public void birthNumber() {
		// 780101123 mod 11 is 10, and the check digit 0 is accepted because remainder 10 counts as
		// 0.
		assertNull(WSValidationUtil.isValidRodneCislo("7801011230"));
		// Month 51 is January plus 50, and the slash is allowed; 785101123 mod 11 is 4, which
		// matches the last digit.
		assertNull(WSValidationUtil.isValidRodneCislo("785101/1234"));
		// Month 21 is January plus 20, allowed because year 04 is from 2004 on; 042101123 mod 11
		// is 9.
		assertNull(WSValidationUtil.isValidRodneCislo("0421011239"));
		// A blank value gives null, so blank counts as no fault.
		assertNull(WSValidationUtil.isValidRodneCislo(" "));
		assertEquals("rodCisSpatnyModulo", fault("7801011231"));
		// Month 31 would need the +20 offset, but year 78 is before 2004.
		assertEquals("rodCisSpatnyMesic", fault("7831011232"));
		// Nine digits with year 54 are past 1953, so the length is wrong.
		assertEquals("rodCisSpatnyFormat", fault("540101123"));
		// Nine digits are allowed for 1953, but 30 February fails on the day.
		assertEquals("rodCisSpatnyDen", fault("530230123"));
		assertEquals("rodCisSpatnyFormat", fault("78010112"));
	}

	@Test
	public void email() {
		// Surrounding spaces and a plus sign in the local part are accepted.
		assertTrue(WSValidationUtil.isValidEmail(" jan.novak+x@firma.cz "));
		// Non-ASCII letters are accepted on both sides of the @.
		assertTrue(WSValidationUtil.isValidEmail("účetní@příklad.cz"));
		assertFalse(WSValidationUtil.isValidEmail("jan.novak@firma"));
		assertFalse(WSValidationUtil.isValidEmail("jan..novak@firma.cz"));
		assertFalse(WSValidationUtil.isValidEmail("a@b@firma.cz"));
		assertFalse(WSValidationUtil.isValidEmail(null));
	}

	/** Same value: "" equals null for texts, 1.0 equals 1.00 for numbers of one class. */
	@Test
	public void compareTo() {
		assertTrue(WSValidationUtil.compareTo("", null));
		assertTrue(WSValidationUtil.compareTo(new java.math.BigDecimal("1.0"), new java.math.BigDecimal("1.00")));
		// Integer 1 and Long 1 differ because their classes differ.
		assertFalse(WSValidationUtil.compareTo(1, 1L));
		assertFalse(WSValidationUtil.compareTo("a", null));
	}

	/** An empty text and a number are not the same value. */
	@Test
	public void compareToEmptyTextAndNumber() {
		assertFalse(WSValidationUtil.compareTo("", 5));
	}
}
