package cz.talretro.config;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The server run from the build's classes (the README's server command) gives the version of the
 * build, the one that the launcher's client reads from its jar and VERSION.txt holds, so that a
 * client of the same build is not sent to download itself.
 */
public class ApplicationVersionTest {

	@Test
	public void classesGiveTheBuildVersion() throws Exception {
		Matcher m = Pattern.compile("<artifactId>talretro</artifactId>\\s*<version>([^<]+)</version>")
				.matcher(Files.readString(Paths.get("pom.xml")));
		m.find();
		assertEquals(m.group(1), WSConfig.getApplicationVersionDetail());
	}
}
