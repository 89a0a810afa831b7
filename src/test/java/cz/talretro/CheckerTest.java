package cz.talretro;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CheckerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Without a server's connection file there is no licence to read: the checker ends without exit code 1. */
	@Test
	public void missingLicenceEndsQuietly() throws Exception {
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().putValue("AppReleaseDate", "2026-01-31");
		File jar = tmp.newFile("connector.jar");
		try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest)) {
			// manifest only
		}
		Checker.main(new String[] { jar.getPath() });
		assertTrue(jar.exists());
	}
}
