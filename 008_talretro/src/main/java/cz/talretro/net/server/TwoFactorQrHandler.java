package cz.talretro.net.server;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.auth.totp.OTPVerificator;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.util.AuthUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A new secret of the two-factor sign-in that the client's setup asks for
 * ({@code GET /u/<user>/qrcode-2fa}, signed in with its auth session): the QR code of its otpauth
 * address as a PNG image, the secret in the {@code Secret} header. The client stores the secret
 * once the user has typed a valid code of it.
 */
class TwoFactorQrHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(TwoFactorQrHandler.class);

	private final CentralServerConnector connector;

	TwoFactorQrHandler(CentralServerConnector connector) {
		this.connector = connector;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		byte[] body;
		try {
			String user = connector.findSessionUser(exchange.getRequestHeaders().getFirst(TalreTroConnector.X_AUTH_SESSION_ID));
			if (!exchange.getRequestURI().getPath().endsWith(AuthUtils.URL_2FA)) {
				status = 404;
				body = "Not found".getBytes(StandardCharsets.UTF_8);
			} else if (user == null) {
				status = 401;
				body = "Unauthorized".getBytes(StandardCharsets.UTF_8);
			} else {
				OTPVerificator otp = new OTPVerificator();
				String secret = otp.genTOTP();
				String host = exchange.getRequestHeaders().getFirst("Host");
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				MatrixToImageWriter.writeToStream(new QRCodeWriter().encode(otp.getOTPUrl(user, host, secret),
						BarcodeFormat.QR_CODE, 200, 200), "png", png);
				exchange.getResponseHeaders().set(AuthUtils.SECRET, secret);
				body = png.toByteArray();
			}
		} catch (Exception e) {
			LOG.error("QR code of the two-factor sign-in failed", e);
			status = 500;
			body = String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8);
		}
		ApiHandler.send(exchange, status, status == 200 ? "image/png" : "text/plain", body);
	}
}
