package cz.talretro.service.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import cz.talretro.config.WSValSetting;
import cz.talretro.dao.WSGenericDao;
import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.WSValidationResultEvent;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;

/**
 * Validation of single properties by their validation settings, as every record form uses it
 * (mandatory, text length, number range, digits and decimal places). The settings are given here;
 * no database is opened.
 */
public class WSValidationBLImplTest {

	private static WSValueObjectBLImpl<WSValueObject> bl;

	private static boolean propnameTitles;

	@BeforeClass
	public static void setUp() {
		// messages then name the property instead of looking up its title
		propnameTitles = WSUIUtil.testPropnameTitles;
		WSUIUtil.testPropnameTitles = true;
		Map<String, WSValSetting> settings = new HashMap<>();
		settings.put("kod", new WSValSetting("kod", "string", Boolean.TRUE, 2, 5, null, null, null, null, null, null));
		settings.put("pocet", new WSValSetting("pocet", "integer", Boolean.FALSE, null, null, null, 3, null, 1.0, 500.0, null));
		settings.put("cena", new WSValSetting("cena", "numeric", Boolean.TRUE, null, null, null, 5, 2, null, null, null));
		settings.put("mnozstvi", new WSValSetting("mnozstvi", "numeric", Boolean.FALSE, null, null, null, null, 0, null, null, null));
		settings.put("stitky", new WSValSetting("stitky", "array", Boolean.FALSE, null, null, null, null, null, null, null, null, null, null, "string"));
		bl = new WSValueObjectBLImpl<WSValueObject>(WSValueObject.class, null) {
			@Override
			protected WSGenericDao<WSValueObject, Integer> createDao(WSSessionManager sessionManager) {
				return null;
			}

			@Override
			protected Map<String, WSValSetting> createValidationSettings() {
				return settings;
			}
		};
	}

	@AfterClass
	public static void tearDown() {
		WSUIUtil.testPropnameTitles = propnameTitles;
	}

	private static boolean ok(String prop, Object value) {
		return bl.validate(prop, value).isSuccess();
	}

	/** Mandatory texts refuse null and blanks; length counts between min and max inclusive. */
	@Test
	public void textMandatoryAndLength() {
		assertFalse(ok("kod", null));
		assertFalse(ok("kod", "   "));
		assertFalse(ok("kod", "A"));
		assertTrue(ok("kod", "AB"));
		assertTrue(ok("kod", "ABCDE"));
		WSValidationResultEvent tooLong = bl.validate("kod", "ABCDEF");
		assertFalse(tooLong.isSuccess());
		assertTrue(tooLong.getMessage(), tooLong.getMessage().contains("5"));
		assertFalse(ok("kod", 12));
	}

	/** Numbers stay within min and max; an optional zero passes; digits limit the integer part. */
	@Test
	public void numberRangeAndDigits() {
		assertTrue(ok("pocet", 1));
		assertTrue(ok("pocet", 500));
		assertTrue(ok("pocet", 0));
		assertTrue(ok("pocet", null));
		assertFalse(ok("pocet", 501));
		assertFalse(ok("pocet", -3));
		assertFalse(ok("pocet", 1.5));
	}

	/** A mandatory amount refuses zero; at most 3 integer digits and 2 decimal places. */
	@Test
	public void amountDigitsAndDecimals() {
		assertTrue(ok("cena", 999.99));
		assertTrue(ok("cena", 1.23));
		assertFalse(ok("cena", 0.0));
		assertFalse(ok("cena", 999.996));
		assertFalse(ok("cena", 1.234));
		assertFalse(ok("cena", 5));
	}

	/** With 0 decimal places only whole numbers pass. */
	@Test
	public void noDecimals() {
		assertTrue(ok("mnozstvi", 3.0));
		assertFalse(ok("mnozstvi", 2.5));
	}

	/** Each item of an array is checked by the item type. */
	@Test
	public void arrayItems() {
		assertTrue(ok("stitky", new String[] { "a", "b" }));
	}
}
