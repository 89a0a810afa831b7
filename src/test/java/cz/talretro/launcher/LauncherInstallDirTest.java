/*
 * Runs the launcher over a temporary install directory whose client.txt lists one jar with its
 * size and SHA-1. The first run must start Program; after the jar's bytes change, the same run
 * must throw IllegalStateException.
 */
package cz.talretro.launcher;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import cz.talretro.launcher.tool.LauncherTool;

import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.codec.digest.DigestUtils;
import org.codehaus.classworlds.ClassWorld;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LauncherInstallDirTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Set by Program.main, so the test can see that the launcher called the main class it was
	 * given.
	 */
	static boolean ran;

	public static class Program {
		public static void main(String[] args) {
			ran = true;
		}
	}

	/** The install directory's client.txt lists each jar with size and SHA-1; a jar changed since is refused. */
	@Test
	public void changedJarIsRefused() throws Exception {
		Path dir = tmp.getRoot().toPath();
		byte[] jar = {1, 2, 3};
		Files.write(dir.resolve("a.jar"), jar);
		Files.writeString(dir.resolve("VERSION.txt"), "1.0");
		// A tab-separated entry: the jar name, its length of 3 matching the three bytes written,
		// and the hex SHA-1 of those bytes.
		Files.writeString(dir.resolve("client.txt"), "a.jar\t3\tsha1:" + DigestUtils.sha1Hex(jar) + "\n");
		Launcher launcher = new Launcher(null, dir.toString(), new String[0]);
		ClassWorld world = new ClassWorld("launcher", Launcher.class.getClassLoader());

		launcher.execute(Program.class.getName(), LauncherTool.Variant.CLIENT, world);
		assertTrue(ran);

		// Still three bytes, so the size entry matches and only the digest differs.
		Files.write(dir.resolve("a.jar"), new byte[] {1, 2, 4});
		assertThrows(IllegalStateException.class,
				() -> launcher.execute(Program.class.getName(), LauncherTool.Variant.CLIENT, world));
	}
}
