/*
 * Wraps the scheduler's HTTP API for automations. Each operation builds a small JSON body and
 * passes it to call, which POSTs it to the base address plus "/api/app/<name>/v1" with the API key
 * header. call treats a non-2xx status, or a "code" other than 0 in the reply, as a failure and
 * turns it into a WSDaoException with a localized message from bl. Apart from the configuration,
 * no state is kept: each call builds a new HttpClient.
 */
package cz.talretro.service.w.impl;

import cz.talretro.api.ServerConfiguration;
import cz.talretro.dao.WSDaoException;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klient REST API plánovače Cronicle (adresa a API klíč z konfigurace serveru), přes který běží
 * automatizace.
 */
class CronicleClient {

	private static final Logger LOG = LoggerFactory.getLogger(CronicleClient.class);
	/**
	 * Used as the request timeout and as the connect timeout of the client built in call, so one
	 * call can wait up to 30 seconds in each phase.
	 */
	private static final Duration TIMEOUT = Duration.ofSeconds(30);

	/**
	 * Only used to look up localized error messages.
	 */
	private final AutomationBLImpl bl;
	private final ServerConfiguration config;

	CronicleClient(AutomationBLImpl bl, ServerConfiguration config) {
		this.bl = bl;
		this.config = config;
	}

	/**
	 * Událost (naplánovaná úloha) plánovače.
	 */
	static class CronicleEvent {
		private final JSONObject json;

		CronicleEvent(JSONObject json) {
			this.json = json;
		}

		public String getId() {
			// The null default makes a missing key come back as null rather than an empty string.
			return json.optString("id", null);
		}

		public String getNotes() {
			return json.optString("notes", null);
		}

		public boolean isEnabled() {
			// The flag is numeric: any non-zero value means enabled, and a missing key means
			// disabled.
			return json.optInt("enabled", 0) != 0;
		}
	}

	/**
	 * Založí událost.
	 *
	 * @return id nové události
	 */
	String createEvent(Map<String, Object> payload) throws WSDaoException {
		// The reply must carry "id"; if it does not, getString throws an unchecked JSONException
		// straight to the caller.
		JSONObject res = call("create_event", new JSONObject(payload));
		return res.getString("id");
	}

	CronicleEvent getEvent(String id) throws WSDaoException {
		JSONObject res = call("get_event", new JSONObject().put("id", id));
		JSONObject event = res.optJSONObject("event");
		// Returns null when the reply has no "event" object.
		return event != null ? new CronicleEvent(event) : null;
	}

	void deleteEvent(String id) throws WSDaoException {
		call("delete_event", new JSONObject().put("id", id));
	}

	void disableEvent(String id) throws WSDaoException {
		// Sends 0, the value isEnabled reads as disabled.
		call("update_event", new JSONObject().put("id", id).put("enabled", 0));
	}

	/**
	 * @return historie běhů události (JSON odpověď plánovače)
	 */
	String getEventHistory(String id, int offset, int limit) throws WSDaoException {
		JSONObject res = call("get_event_history",
				new JSONObject().put("id", id).put("offset", offset).put("limit", limit));
		// Returns the whole reply as text, including its "code" field.
		return res.toString();
	}

	private JSONObject call(String apiName, JSONObject body) throws WSDaoException {
		// Checked first, so missing settings give the user a message before any URI is built.
		if (config == null || config.getCronicleUrl() == null || config.getCronicleApiKey() == null) {
			throw new WSDaoException(bl.getMessage("automationSchedulerMisconfigured",
					"Automatizace nejsou nakonfigurovány. Kontaktujte administrátora."));
		}
		String base = config.getCronicleUrl();
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		URI uri = URI.create(base + "/api/app/" + apiName + "/v1");
		HttpRequest request = HttpRequest.newBuilder(uri)
				.timeout(TIMEOUT)
				.header("Content-Type", "application/json")
				.header("X-API-Key", config.getCronicleApiKey())
				.POST(HttpRequest.BodyPublishers.ofString(body.toString(), StandardCharsets.UTF_8))
				.build();
		try {
			HttpResponse<String> response = HttpClient.newBuilder().connectTimeout(TIMEOUT).build()
					.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
			// Integer division picks the status class: 204 gives 2 and passes, while 404 gives 4
			// and fails.
			if (response.statusCode() / 100 != 2) {
				throw new WSDaoException(bl.getMessage("automationCronicleError",
						"Plánovač vrátil chybu: %p", new Object[] { "HTTP " + response.statusCode() }));
			}
			JSONObject json = new JSONObject(response.body());
			Object code = json.opt("code");
			// Compared as text, so both a numeric 0 and "0" pass, and so does a reply with no
			// code; otherwise the message shows "description", or else the code.
			if (code != null && !"0".equals(String.valueOf(code))) {
				throw new WSDaoException(bl.getMessage("automationCronicleError", "Plánovač vrátil chybu: %p",
						new Object[] { json.optString("description", String.valueOf(code)) }));
			}
			return json;
		} catch (IOException | JSONException e) {
			// Only transport and parse failures are logged here; status and code errors are thrown
			// without a log entry.
			LOG.error("Cronicle call {} failed.", apiName, e);
			throw new WSDaoException(bl.getMessage("automationCronicleError", "Plánovač vrátil chybu: %p",
					new Object[] { e.getMessage() }), e);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, so code further up still sees that the thread was
			// interrupted.
			Thread.currentThread().interrupt();
			throw new WSDaoException(e.getMessage(), e);
		}
	}
}
