package bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for Finbricks ({@code https://api.finbricks.com}, sandbox
 * {@code https://api.sandbox.finbricks.com}), the provider of PSD2 access to other banks, as
 * {@code FinbricksHelper} calls it, and for {@code http://checkip.amazonaws.com/}
 * ({@code ConnectionUtil.getPublicIpAddress}), which answers the caller's address.
 * <p>
 * The bank's sign-in runs in the browser: {@code /v2/auth/authenticate} takes the client id and
 * answers the address of a page of the stand-in that stands for the bank's consent; from then on
 * the client id has an access valid for 90 days ({@code /auth/token}, an empty list without one)
 * until {@code /auth/revoke}.
 * A client id with access lists the accounts of the data file ({@code finbricks.json}:
 * {@code banks}, {@code accounts}, {@code transactions} by account id) at {@code /account/list}
 * and the movements of an account booked from {@code dateFrom} to {@code dateTo} at
 * {@code /account/transactions}, two a page; any other client id gets the error 101.
 */
public class FinbricksServer implements HttpHandler {

	static final String[] PATHS = {"/v2/auth/", "/auth/", "/account/", "/status/"};

	private static final int PAGE = 2;

	private final JSONObject data;
	/** the client ids with access, and until when */
	private final Map<String, OffsetDateTime> access = new HashMap<>();

	public FinbricksServer(Path data) throws IOException {
		this.data = new JSONObject(Files.readString(data, StandardCharsets.UTF_8));
	}

	/** {@code checkip.amazonaws.com}: the caller's address */
	static void checkIp(HttpExchange exchange) throws IOException {
		send(exchange, 200, "text/plain", exchange.getRemoteAddress().getAddress().getHostAddress() + "\n");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
			String clientId = q.get("clientId");
			if ("/v2/auth/authenticate".equals(path)) {
				JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
				clientId = request.getString("clientId");
				synchronized (access) {
					access.put(clientId, OffsetDateTime.now().plusDays(90));
				}
				String host = exchange.getRequestHeaders().getFirst("Host");
				send(exchange, 200, "application/json", new JSONObject().put("redirectUrl", "https://" + host + "/v2/auth/consent?clientId="
						+ clientId + "&callbackUrl=" + URLEncoder.encode(request.optString("callbackUrl"), StandardCharsets.UTF_8)).toString());
			} else if ("/v2/auth/consent".equals(path)) {
				send(exchange, 200, "text/html", "<html><body><p>Finbricks stand-in: the bank's consent to the access of the client "
						+ clientId + " is given.</p><p><a href=\"" + q.get("callbackUrl") + "\">Back</a></p></body></html>");
			} else if ("/status/paymentProviders".equals(path)) {
				send(exchange, 200, "application/json", new JSONObject().put("banks", data.getJSONArray("banks")).toString());
			} else if ("/auth/token".equals(path)) {
				// the client id's tokens: none without access
				JSONArray tokens = new JSONArray();
				if (validTo(clientId) != null) {
					tokens.put(new JSONObject().put("clientId", clientId)
							.put("validTo", validTo(clientId).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx"))));
				}
				send(exchange, 200, "application/json", tokens.toString());
			} else if (validTo(clientId) == null) {
				send(exchange, 401, "application/json", new JSONObject().put("code", 101).put("message", "Client not authenticated").toString());
			} else if ("/auth/revoke".equals(path) && "DELETE".equals(exchange.getRequestMethod())) {
				synchronized (access) {
					access.remove(clientId);
				}
				exchange.sendResponseHeaders(204, -1);
				exchange.close();
			} else if ("/account/list".equals(path)) {
				send(exchange, 200, "application/json", new JSONObject().put("accounts", data.getJSONArray("accounts")).toString());
			} else if ("/account/transactions".equals(path)) {
				send(exchange, 200, "application/json", transactions(q).toString());
			} else {
				send(exchange, 404, "application/json", new JSONObject().put("code", 404).put("message", "Not found").toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "application/json", new JSONObject().put("code", 500).put("message", String.valueOf(e)).toString());
		}
	}

	private OffsetDateTime validTo(String clientId) {
		synchronized (access) {
			OffsetDateTime validTo = clientId == null ? null : access.get(clientId);
			return validTo != null && validTo.isAfter(OffsetDateTime.now()) ? validTo : null;
		}
	}

	/** the page of the account's movements booked in the period, from the cursor on */
	private JSONObject transactions(Map<String, String> q) {
		JSONArray all = data.getJSONObject("transactions").optJSONArray(q.get("bankAccountId"));
		LocalDate from = LocalDate.parse(q.get("dateFrom"));
		LocalDate to = LocalDate.parse(q.get("dateTo"));
		JSONArray inPeriod = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			LocalDate booked = LocalDate.parse(all.getJSONObject(i).getJSONObject("bookingDate").getString("date"));
			if (!booked.isBefore(from) && !booked.isAfter(to)) {
				inPeriod.put(all.get(i));
			}
		}
		int start = q.containsKey("cursor") ? Integer.parseInt(q.get("cursor")) : 0;
		JSONArray page = new JSONArray();
		for (int i = start; i < inPeriod.length() && i < start + PAGE; i++) {
			page.put(inPeriod.get(i));
		}
		JSONArray links = new JSONArray();
		if (start + PAGE < inPeriod.length()) {
			links.put(new JSONObject().put("rel", "nextPage").put("value", String.valueOf(start + PAGE)));
		}
		return new JSONObject().put("transactions", page).put("links", links);
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return q;
	}

	private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
		byte[] body = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
