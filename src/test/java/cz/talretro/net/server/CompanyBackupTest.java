/*
 * Backs up one company database over HTTP and restores it as a new company. It starts the central
 * database, a connector over it and an HTTP server on a loopback port, with /c-all/ routed to
 * CompanyBackupHandler. It creates a user who may manage and create companies and a source company
 * holding one table row. It then GETs the source's backup and PUTs those bytes to the
 * destination's restore, sending the session id header with each request. The restored company
 * must carry the requested name and the copied row, and a repeated restore must be answered 409.
 * clean runs before and after the test because the database names are fixed.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.vo.UserInfo;

/**
 * A company backed up as the client's backup action asks for it and restored as a new company as
 * the company chooser sends it back, over the local PostgreSQL (as CentralDatabaseTest) and its
 * pg_dump/pg_restore.
 */
public class CompanyBackupTest {

	private static final String USER = "unittest_backup_user";

	private static final String SRC = "unittest_backup_src";

	private static final String DST = "unittest_backup_dst";

	@Test
	public void backupRestoredAsNewCompany() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = new CentralDatabase(conf);
		central.createOrUpdate();
		CentralServerConnector connector = new CentralServerConnector(central, conf);
		// Port 0 lets the system pick a free port, which is read back when the URL is built; a
		// backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/c-all/", new CompanyBackupHandler(central, connector, conf));
		server.start();
		try {
			// Removes databases, registrations and the user left by an earlier failed run;
			// otherwise the fixed names would already exist.
			clean(central);
			sql(central, "INSERT INTO csuzivatel (username, manageall, createcompany) VALUES (?, true, true)", USER);
			// The password set here is the one the next line authenticates with; the resulting
			// session id authorises every HTTP call below.
			connector.resetPassword(USER, "backup123");
			Authenticator auth = connector.authentificateUser(new KonektorAuthenticator(USER, "backup123"));
			UserInfo user = connector.findUserInfo(USER);
			central.createCompanyDatabase(SRC, "CZ", "typOrganizace.obchodniSpolecnost", null, false);
			connector.registerRestoredCompany(user, SRC, "Source");
			try (Connection c = central.open(SRC)) {
				c.createStatement().execute("CREATE TABLE unittest_zaloha (text varchar(50))");
				try (PreparedStatement st = c.prepareStatement("INSERT INTO unittest_zaloha VALUES (?)")) {
					st.setString(1, "Zalohovana firma");
					st.executeUpdate();
				}
				// Committed before the backup, so the dump, taken outside this connection,
				// contains the row.
				c.commit();
			}

			String base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/c-all/";
			HttpClient http = HttpClient.newHttpClient();
			HttpResponse<byte[]> backup = http.send(HttpRequest.newBuilder(URI.create(base + SRC + "/backup"))
					.header(TalreTroConnector.X_AUTH_SESSION_ID, auth.getAuthSessionId().getSessionId()).build(),
					HttpResponse.BodyHandlers.ofByteArray());
			assertEquals(200, backup.statusCode());

			HttpResponse<String> restore = http.send(HttpRequest.newBuilder(URI.create(base + DST + "/restore?name=Obnovena"))
					.header(TalreTroConnector.X_AUTH_SESSION_ID, auth.getAuthSessionId().getSessionId())
					.PUT(HttpRequest.BodyPublishers.ofByteArray(backup.body())).build(), HttpResponse.BodyHandlers.ofString());
			// The response body is the failure message, so a refused restore shows the server's
			// reply.
			assertEquals(restore.body(), 200, restore.statusCode());
			// The handler has to report the new company's record id in this header.
			assertNotNull(restore.headers().firstValue("X-Flexi-Company-Record-Id").orElse(null));
			// The name query parameter must become the destination company's registered name.
			assertEquals("Obnovena", connector.findDatabase(DST).getNazev());
			try (Connection c = central.open(DST); ResultSet rs = c.createStatement().executeQuery("SELECT text FROM unittest_zaloha")) {
				rs.next();
				assertEquals("Zalohovana firma", rs.getString(1));
			}

			// a second restore under the same name is refused
			assertEquals(409, http.send(HttpRequest.newBuilder(URI.create(base + DST + "/restore?name=Obnovena"))
					.header(TalreTroConnector.X_AUTH_SESSION_ID, auth.getAuthSessionId().getSessionId())
					.PUT(HttpRequest.BodyPublishers.ofByteArray(backup.body())).build(), HttpResponse.BodyHandlers.ofString())
					.statusCode());
		} finally {
			// Stops at once, before clean drops the databases the handler used.
			server.stop(0);
			clean(central);
		}
	}

	private static void clean(CentralDatabase central) throws Exception {
		for (String db : new String[] {SRC, DST}) {
			if (central.existsDatabase(db)) {
				central.dropDatabase(db);
			}
			// The registration row is deleted even when no database exists, since either can be
			// left behind without the other.
			sql(central, "DELETE FROM csdatabaze WHERE dbnazev = ?", db);
		}
		sql(central, "DELETE FROM csuzivatel WHERE username = ?", USER);
	}

	/**
	 * Runs one statement with a single string parameter on its own central connection and commits
	 * it.
	 */
	private static void sql(CentralDatabase central, String sql, String param) throws Exception {
		try (Connection c = central.open(); PreparedStatement st = c.prepareStatement(sql)) {
			st.setString(1, param);
			st.executeUpdate();
			c.commit();
		}
	}
}
