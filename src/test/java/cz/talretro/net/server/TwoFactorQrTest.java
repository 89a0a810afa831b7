/*
 * Registers a user in the central database, serves the two-factor QR handler on a loopback HTTP
 * server, and takes that user through getting a secret, checking a code, and turning two-factor on
 * and off. The Authenticator from the first sign-in is sent with the QR request and used by the
 * later secret changes. Its session id is passed back in the sign-ins that carry a TOTP code. The
 * finally block stops the server and deletes the user, so a rerun starts again from the insert.
 */
package cz.talretro.net.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.imageio.ImageIO;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.auth.totp.OTPVerificator;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.KonektorAuthenticator;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.WSNotAuthorizedException;

/**
 * Tools > Two-factor authentication: the signed-in user gets the QR code of a new secret, and a
 * code of that secret passes the client's check; without a session there is none. Once set, a
 * sign-in needs a code, and the deactivation's sign-in into the live session leaves it usable.
 */
public class TwoFactorQrTest {

	@Test
	public void qrCodeOfNewSecretForSignedInUserOnly() throws Exception {
		ServerConfiguration conf = LocalDatabase.configuration();
		CentralDatabase central = new CentralDatabase(conf);
		central.createOrUpdate();
		// ON CONFLICT DO NOTHING lets the insert run again when an earlier run left the user
		// behind.
		try (Connection c = central.open(); PreparedStatement st = c.prepareStatement(
				"INSERT INTO csuzivatel (username) VALUES ('unittest_2fa_user') ON CONFLICT (username) DO NOTHING")) {
			st.executeUpdate();
			c.commit();
		}
		CentralServerConnector connector = new CentralServerConnector(central, conf);
		// Port 0 lets the system choose a free port, which getAddress reads back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/u/", new TwoFactorQrHandler(connector));
		server.start();
		try {
			// Sets a known password so the sign-in works whatever the row held before.
			connector.resetPassword("unittest_2fa_user", "first123");
			Authenticator auth = connector.authentificateUser(new KonektorAuthenticator("unittest_2fa_user", "first123"));
			String url = "http://localhost:" + server.getAddress().getPort() + "/u/unittest_2fa_user/qrcode-2fa";
			GetMethod get = ConnectorImpl.getGetDataConnection(url, auth, new Header("Accept", "image/png"));
			assertEquals(200, get.getStatusCode());
			// The handler returns the secret in a response header and the QR code as the body, and
			// the body must decode as an image.
			String secret = get.getResponseHeader("Secret").getValue();
			assertNotNull(ImageIO.read(new ByteArrayInputStream(get.getResponseBody())));
			OTPVerificator otp = new OTPVerificator();
			// A code computed from the header's secret must pass the verifier.
			assertTrue(otp.verifyOTP(secret, String.valueOf(otp.authenticator().getTotpPassword(secret))));
			// The same URL without any sign-in must return 401.
			assertEquals(401, ConnectorImpl.getGetDataConnection(url, (Authenticator) null).getStatusCode());
			// deactivation: the code proven by a sign-in into the live session, whose logout keeps it
			connector.changeUserSecret(auth, secret);
			try {
				// With the secret now set, a sign-in into the live session with the code "1" must
				// be refused.
				connector.authentificateUser(new KonektorAuthenticator("unittest_2fa_user", "first123", "1", 0L, auth.getAuthSessionId()));
				fail("a wrong code was taken");
			} catch (WSNotAuthorizedException expected) {
				// refused
			}
			String code = String.valueOf(otp.authenticator().getTotpPassword(secret));
			// The sign-in with the right code is logged out at once, and auth is then used again,
			// which checks that the original session survived that logout.
			connector.logout(connector.authentificateUser(
					new KonektorAuthenticator("unittest_2fa_user", "first123", code, 0L, auth.getAuthSessionId())));
			// A null secret turns two-factor off, and the next assertion checks this.
			connector.changeUserSecret(auth, null);
			assertFalse(connector.isTwoPhaseAuthEnabled("unittest_2fa_user"));
		} finally {
			server.stop(0);
			try (Connection c = central.open(); PreparedStatement st = c.prepareStatement("DELETE FROM csuzivatel WHERE username = 'unittest_2fa_user'")) {
				st.executeUpdate();
				c.commit();
			}
		}
	}
}
