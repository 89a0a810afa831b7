/*
 * Starts a loopback HTTP server whose /rmi/ context sends remote calls to one
 * CentralServerConnector over the central database, with a test user who has a mail address. The
 * tests reach the connector in three ways: through the client's remote lookup, directly for
 * password changes, and through PasswordResetHandler for reset mails and tokens. The class setup
 * inserts or revives the user before the server starts; the teardown stops the server and deletes
 * the user. The last test has a helper accept two mails on a local socket and reads the reset
 * tokens from the captured text.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.rmi.Remote;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.api.SmtpConf;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.net.rmi.Connector;
import cz.talretro.net.rmi.Naming;
import cz.talretro.service.mail.MailerToolTest;
import cz.talretro.vo.UserInfo;

/**
 * The user found by his mail address through the client's remote call (as "Forgot password"
 * needs it), over the central database on the local PostgreSQL (as CentralDatabaseTest), and the
 * password reset refusing an unknown address and a token it has not issued.
 */
public class UserByEmailTest {

	private static final String USER = "unittest_mail_user";

	private static HttpServer server;

	private static CentralServerConnector connector;

	private static CentralDatabase central;

	/**
	 * The client-side transport given to Naming.lookup. Its posts go through ConnectorImpl with
	 * https rewritten to http, because the loopback server speaks plain HTTP only.
	 */
	private static final Connector HTTP = new Connector() {
		private final ConnectorImpl impl = new ConnectorImpl();

		@Override
		public byte[] getPostConnection(String url, byte[] content) throws IOException {
			return impl.getPostConnection(url.replaceFirst("^https://", "http://"), content);
		}

		@Override
		public void closeIdleConnections() {
			impl.closeIdleConnections();
		}
	};

	@BeforeClass
	public static void start() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		central = new CentralDatabase(conf);
		central.createOrUpdate();
		// The upsert gives a user left over from an earlier run its address back and clears
		// deleted, so the lookup can find it.
		try (Connection c = central.open();
				PreparedStatement st = c.prepareStatement("INSERT INTO csuzivatel (username, email) VALUES (?, ?) "
						+ "ON CONFLICT (username) DO UPDATE SET email = excluded.email, deleted = false")) {
			st.setString(1, USER);
			st.setString(2, "Jana.Mail@example.com");
			st.executeUpdate();
			c.commit();
		}
		connector = new CentralServerConnector(central, conf);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The connector is the only remote object served, registered under TalreTroConnector.NAME
		// and filtered by the configured serial filter pattern.
		server.createContext("/rmi/", new RmiHandler(Collections.<String, Remote>singletonMap(TalreTroConnector.NAME, connector),
				conf.getSerialFilterPattern()));
		server.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop(0);
		try (Connection c = central.open(); PreparedStatement st = c.prepareStatement("DELETE FROM csuzivatel WHERE username = ?")) {
			st.setString(1, USER);
			st.executeUpdate();
			c.commit();
		}
	}

	@Test
	public void userFoundByMailOverRemoteCall() throws Exception {
		TalreTroConnector remote = (TalreTroConnector) Naming.lookup(HTTP, InetAddress.getLoopbackAddress().getHostAddress(),
				String.valueOf(server.getAddress().getPort()), TalreTroConnector.class, 0);
		UserInfo user = remote.findUserByEmail("jana.mail@EXAMPLE.com", null);
		assertNotNull(user);
		assertEquals(USER, user.getUsername());
		// An unknown address gives null, not an exception.
		assertNull(remote.findUserByEmail("nobody@example.com", null));
	}

	/** The user form sets the password of the user it names, if the signed-in user may. */
	@Test
	public void passwordSetOnlyWithTheRight() throws Exception {
		connector.resetPassword(USER, "first123");
		Authenticator plain = connector.authentificateUser(new KonektorAuthenticator(USER, "first123"));
		try {
			// A user without the right must not set the password of another user, here "admin".
			connector.changeUserPassword("admin", "taken123", plain);
			fail("a user without the right set another's password");
		} catch (WSNotAuthorizedException expected) {
			// refused
		}
		// Changing one's own password is allowed, and signing in with the new password proves it
		// took effect.
		connector.changeUserPassword(USER, "second123", plain);
		assertNotNull(connector.authentificateUser(new KonektorAuthenticator(USER, "second123")));
	}

	@Test
	public void resetRefusesUnknownMailAndToken() throws Exception {
		// The handler signals a refusal with a non-null result. Here it refuses an unknown address
		// and a token it never issued, both with and without a new password.
		PasswordResetHandler reset = new PasswordResetHandler(connector, new ServerConfiguration());
		assertNotNull(reset.sendEmail("nobody@example.com"));
		assertNotNull(reset.setPassword("12345678", "secret123"));
		assertNotNull(reset.setPassword("12345678", null));
	}

	/** A second reset mail to the same user leaves only its own token valid. */
	@Test
	public void newResetMailRevokesTheEarlierToken() throws Exception {
		StringBuilder received = new StringBuilder();
		ServerConfiguration conf = new ServerConfiguration();
		PasswordResetHandler reset = new PasswordResetHandler(connector, conf);
		// A loopback socket on a free port, with a backlog of one, receives the two reset mails.
		try (ServerSocket smtp = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The helper thread serves exactly two mails, one for each sendEmail call, and appends
			// them to received.
			Thread mails = new Thread(() -> {
				MailerToolTest.serveOneMail(smtp, received);
				MailerToolTest.serveOneMail(smtp, received);
			});
			mails.start();
			// The SMTP settings are set after the thread starts and before the first send; they
			// point at the socket's port with no encryption.
			conf.setSmtpConf(new SmtpConf("localhost", String.valueOf(smtp.getLocalPort()), "server@example.test",
					SmtpConf.EncryptionMode.NONE, null));
			assertNull(reset.sendEmail("jana.mail@example.com"));
			assertNull(reset.sendEmail("jana.mail@example.com"));
			// The join waits at most ten seconds, so a mail that never arrives cannot hang the
			// test.
			mails.join(10000);
		}
		// Removing "=\n" joins quoted-printable soft line breaks, so a token split as "ab=\ncd" is
		// matched as "abcd" after "user: ".
		Matcher token = Pattern.compile(USER + ": (\\w+)").matcher(received.toString().replace("=\n", ""));
		assertTrue(received.toString(), token.find());
		String first = token.group(1);
		assertTrue(received.toString(), token.find());
		// The first token must now be refused and the second accepted, which shows that the second
		// mail revoked the first token.
		assertNotNull(reset.setPassword(first, null));
		assertNull(reset.setPassword(token.group(1), null));
	}
}
