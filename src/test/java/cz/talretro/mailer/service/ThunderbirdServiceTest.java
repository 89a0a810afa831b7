package cz.talretro.mailer.service;

import static org.junit.Assert.assertEquals;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * The -compose argument given to the mail client.
 */
public class ThunderbirdServiceTest {

	/** Subject and body come whole out of the field list, with their quotes and commas. */
	@Test
	public void subjectAndBodyKeepQuotesAndCommas() throws Exception {
		String subject = "Invoice 'A', paid";
		String body = "Don't reply, thanks";
		String params = ThunderbirdService.constructThunderbirdComposeParams(null, null, null, subject, body, null);

		String[] fields = params.split(",");
		assertEquals(params, 2, fields.length);
		assertEquals("subject=" + subject, URLDecoder.decode(fields[0], StandardCharsets.UTF_8.name()));
		assertEquals("body=" + body, URLDecoder.decode(fields[1], StandardCharsets.UTF_8.name()));
	}
}
