package cz.talretro.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

/**
 * The item that a filter path selects in a Finbricks answer, as {@code FinbricksHelper} reads the
 * next page's cursor and the account id of an IBAN.
 */
public class JsonPathUtilTest {

	/** Rule: a filter path gives the first item it selects, and null when it selects none. */
	@Test
	public void filterPathGivesItsItem() {
		DocumentContext page = JsonPath.parse("{\"links\": [{\"rel\": \"self\", \"value\": \"0\"}, {\"rel\": \"nextPage\", \"value\": \"2\"}]}");
		assertEquals("2", JsonPathUtil.readItem(page, "$.links[?(@.rel == 'nextPage')].value", false));
		assertNull(JsonPathUtil.readItem(JsonPath.parse("{\"links\": []}"), "$.links[?(@.rel == 'nextPage')].value", false));
	}
}
