package cz.talretro.net.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.config.WSConfig;
import cz.talretro.service.mail.Mail;
import cz.talretro.service.mail.MailException;
import cz.talretro.service.mail.MailerTool;
import cz.talretro.vo.UserInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The reset of a forgotten password that the client's wizard calls ({@code PUT}, JSON):
 * {@code /password-reset/send-email} with {@code email} mails a token to the user found by that
 * address; {@code /password-reset/set-password} with {@code resetToken} checks the token and, with
 * {@code password} as well, sets the user's new password. The answer is
 * {@code {"talretro":{"@content":{"success":..,"message":..}}}}.
 */
class PasswordResetHandler implements HttpHandler {

	private static final Logger LOG = LoggerFactory.getLogger(PasswordResetHandler.class);

	/** how long a token is valid */
	static final long TOKEN_TTL_MILLIS = 60L * 60 * 1000;

	private final CentralServerConnector connector;

	private final ServerConfiguration conf;

	private final SecureRandom random = new SecureRandom();

	/** user names and the times of issue by the tokens; a user's new token replaces his earlier one */
	private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();

	PasswordResetHandler(CentralServerConnector connector, ServerConfiguration conf) {
		this.connector = connector;
		this.conf = conf;
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String error;
		try {
			String path = exchange.getRequestURI().getPath();
			JSONObject body;
			try (InputStream in = exchange.getRequestBody()) {
				body = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			if (path.endsWith("/send-email")) {
				error = sendEmail(body.optString("email", "").trim());
			} else if (path.endsWith("/set-password")) {
				error = setPassword(body.optString("resetToken", "").trim(), body.has("password") ? body.getString("password") : null);
			} else {
				error = "Not found";
			}
		} catch (JSONException | MailException e) {
			LOG.warn("Password reset failed", e);
			error = e.getMessage();
		} catch (Exception e) {
			LOG.error("Password reset failed", e);
			error = String.valueOf(e.getMessage());
		}
		JSONObject content = new JSONObject().put("success", error == null);
		if (error != null) {
			content.put("message", error);
		}
		byte[] answer = new JSONObject().put("talretro", new JSONObject().put("@content", content)).toString()
				.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(error == null ? 200 : 400, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	/**
	 * @return the error, null when the token has been sent
	 */
	String sendEmail(String email) throws Exception {
		UserInfo user = email.isEmpty() ? null : connector.findUserByEmail(email, null);
		if (user == null || user.isBlocked()) {
			return WSConfig.getMessageTitle("passwordResetUnknownEmail", "Uživatel s tímto e-mailem neexistuje.");
		}
		String token = new BigInteger(130, random).toString(32);
		Mail mail = new Mail.Builder().addRecipients(Collections.singletonList(user.getEmail()))
				.setSubject(WSConfig.getMessageTitle("passwordResetMailSubject", "Obnovení hesla"))
				.setContentText(WSConfig.getMessageTitle("passwordResetMailText", "Token pro obnovení hesla uživatele %p: %p",
						new Object[] {user.getUsername(), token}))
				.build();
		new MailerTool().sendViaServer(mail, conf.getSmtpConf());
		tokens.values().removeIf(t -> user.getUsername().equals(t[0]) || System.currentTimeMillis() - (Long) t[1] > TOKEN_TTL_MILLIS);
		tokens.put(token, new Object[] {user.getUsername(), System.currentTimeMillis()});
		return null;
	}

	/**
	 * Checks the token; sets the password when one is given, and the token is used up then.
	 *
	 * @return the error, null when the token is valid (and the password set)
	 */
	String setPassword(String token, String password) throws Exception {
		Object[] issued = tokens.get(token);
		if (issued == null || System.currentTimeMillis() - (Long) issued[1] > TOKEN_TTL_MILLIS) {
			tokens.remove(token);
			return WSConfig.getMessageTitle("invalidResetToken", "Token pro obnovení hesla je neplatný nebo vypršel.");
		}
		if (password != null) {
			connector.resetPassword((String) issued[0], password);
			tokens.remove(token);
		}
		return null;
	}
}
