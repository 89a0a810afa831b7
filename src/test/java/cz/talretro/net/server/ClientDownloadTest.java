/*
 * Builds an install directory with one jar and its client.txt and server.txt lists, serves it
 * through DownloadHandler on a loopback HttpServer, and plays the client updater against it. Each
 * request authenticates, so a central-database user is inserted and given a password through
 * CentralServerConnector before any request. The finally block stops the server and deletes that
 * user. Two helpers issue an authenticated GET that returns only its status, and run a
 * one-parameter SQL statement with the user name.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.launcher.tool.ContentLoader;
import cz.talretro.launcher.tool.FileEntry;
import cz.talretro.launcher.tool.LauncherTool;
import cz.talretro.launcher.tool.LauncherTool.Variant;
import cz.talretro.uiswing.updater.Launcher;

/**
 * Login of a client whose version differs from the server's: the client's updater loads the
 * server version's client.txt and the jars it lists from the server's install directory into its
 * cache, which then verifies; a file the list does not name, or a wrong password, gets nothing.
 */
public class ClientDownloadTest {

	private static final String USER = "unittest_download_user";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void clientOfServerVersionIsDownloaded() throws Exception {
		Path lib = tmp.newFolder("lib").toPath();
		// Three bytes stand for the jar. Its client.txt line is the name, a tab, the size 3, a
		// tab, and "sha1:" with the hex SHA-1 of those bytes.
		byte[] jar = {1, 2, 3};
		Files.write(lib.resolve("a.jar"), jar);
		Files.writeString(lib.resolve("client.txt"), "a.jar\t3\tsha1:" + DigestUtils.sha1Hex(jar) + "\n");
		// server.txt is present in the directory, but it has to be refused with 404 below.
		Files.writeString(lib.resolve("server.txt"), "a.jar\n");
		ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = new CentralDatabase(conf);
		// Creates or updates the central database, so the csuzivatel table exists before the user
		// is inserted.
		central.createOrUpdate();
		CentralServerConnector connector = new CentralServerConnector(central, conf);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/download/", new DownloadHandler(connector, lib.toString()));
		server.start();
		try {
			sql(central, "INSERT INTO csuzivatel (username) VALUES (?)");
			connector.resetPassword(USER, "download123");
			// The version segment in the URL makes the updater ask for the server's own version.
			String url = "http://localhost:" + server.getAddress().getPort() + "/download/" + CentralDatabase.getAppVersion() + "/";

			GetMethod list = ConnectorImpl.getGetDataConnection(url + "client.txt", USER, "download123");
			// The list is parsed as the client variant, and its connection is released once the
			// body is read.
			Map<String, FileEntry> remote = ContentLoader.parse(list.getResponseBody(), Variant.CLIENT);
			list.releaseConnection();
			String cache = tmp.newFolder("cache") + File.separator;
			// Downloads every listed file into the cache; verifyLocalInfo then checks the cache
			// against the list.
			new Launcher(cache, tmp.newFolder("install").toString()).downloadFiles(url, cache, null, remote, USER, "download123");
			assertTrue(LauncherTool.verifyLocalInfo(cache, Variant.CLIENT));

			// With the right password the unlisted server.txt gets 404; with a wrong password even
			// client.txt gets 401.
			assertEquals(404, status(url + "server.txt", "download123"));
			assertEquals(401, status(url + "client.txt", "wrong"));
		} finally {
			server.stop(0);
			sql(central, "DELETE FROM csuzivatel WHERE username = ?");
		}
	}

	private static int status(String url, String password) throws Exception {
		GetMethod get = ConnectorImpl.getGetDataConnection(url, USER, password);
		// The connection is released before the status is read, since only the status code kept on
		// the method is needed.
		get.releaseConnection();
		return get.getStatusCode();
	}

	private static void sql(CentralDatabase central, String sql) throws Exception {
		// open() without a name opens the central database, where csuzivatel lives; the change is
		// committed explicitly.
		try (Connection c = central.open(); PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, USER);
			st.executeUpdate();
			c.commit();
		}
	}
}
