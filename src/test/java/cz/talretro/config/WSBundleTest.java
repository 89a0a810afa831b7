package cz.talretro.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Texts of the user interface by language and legislation, from the test bundle
 * resources/lang/cs/unittest.cs.json (Czech is the default language in ws.ini.xml).
 */
public class WSBundleTest {

	@BeforeClass
	public static void register() {
		WSBundle.putBundleName("unittest");
	}

	/** A company under Slovak law gets the Slovak variant of a text, others the common one. */
	@Test
	public void textByLegislation() {
		assertEquals("DPH SK", WSBundle.getBundle("cs", "SK").getMessageTitle("dph", "x"));
		assertEquals("DPH", WSBundle.getBundle("cs", null).getMessageTitle("dph", "x"));
		assertEquals("DPH", WSBundle.getBundle("CS", null).getMessageTitle("dph", "x"));
	}

	/** A missing message falls back to the given default; %p marks take the parameters in order. */
	@Test
	public void defaultMessageWithParameters() {
		WSBundle bundle = WSBundle.getBundle("cs", null);
		assertEquals("Pole 'kod' má nejvýše 5 znaků.",
				bundle.getMessageTitle("neniVSouboru", "Pole '%p' má nejvýše %p znaků.", "kod", 5));
		assertEquals("a x%p b y", bundle.createParametrizedMessage("a %p b %p", "x%p", "y"));
		assertEquals("#neniVSouboru", bundle.getLabelTitle("neniVSouboru"));
		assertNull(bundle.getTitle(WSBundle.GID_LABELS, "neniVSouboru", false));
	}

	/** A language without its own texts shows those of the default language. */
	@Test
	public void otherLanguageFallsBackToDefault() {
		WSBundle de = WSBundle.getBundle("de", null);
		assertEquals("Potvrdit", de.getFullTitle(WSBundle.GID_LABELS, "ok"));
		assertEquals("DPH", de.getMessageTitle("dph", "x"));
	}

	/** A markdown link whose label holds a dollar sign becomes a link with that label. */
	@Test
	public void markdownLinkWithDollar() {
		assertEquals("Cena <a href=\"https://a.example/cenik\">10 $</a>",
				WSBundle.replaceUrlMarkdownWithHref("Cena [10 $](https://a.example/cenik)"));
	}
}
