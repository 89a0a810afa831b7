/*
 * Fills {name} placeholders in an add-on URL with values taken from the current organisation,
 * user, licence, integration and linked objects. In add-on test mode it also redirects the result
 * to a configured base URL. A Builder collects the inputs once. resolveUrl then gathers every
 * value into one map, substitutes URL-encoded values and passes the text to rewriteBaseUrl. The
 * project must be set, because these calls read its parameters, licence, user and bundle.
 */
package cz.talretro.service.w.impl;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.JwtUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.w.Doplnek;
import cz.talretro.vo.w.Integrace;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provider parametrů pro URL v rámci dopňku.
 * */
public final class AddonUrlParamProvider {
	private static final Logger LOG = LoggerFactory.getLogger(AddonUrlParamProvider.class);
	/**
	 * Captures the text between a brace pair, which may not itself contain '}'. In "a/{orgId}/b"
	 * the captured group is "orgId".
	 */
	private static final Pattern PLACEHOLDER_PATTERN = Pattern.compile("\\{([^}]+)}");

	private final UctoProject project;
	private final String apiUser;
	private final String apiUserSecret;
	private final Doplnek addon;
	private final Integrace integrace;
	private final String serverUrl;
	private final String callbackUrl;
	/**
	 * Each entry adds a placeholder named by getParamName whose value is the id of the linked
	 * object; entries missing either part are skipped.
	 */
	private final List<AddonObjectParam> objectParams;
	private final String integrationAuthTokenPart;
	private final String licenseId;

	private AddonUrlParamProvider(Builder builder) {
		this.project = builder.project;
		this.apiUser = builder.apiUser;
		this.apiUserSecret = builder.apiUserSecret;
		this.serverUrl = builder.serverUrl;
		this.objectParams = builder.objectParams;
		this.callbackUrl = builder.callbackUrl;
		this.addon = builder.addon;
		this.integrace = builder.integrace;
		this.integrationAuthTokenPart = builder.integrationAuthTokenPart;
		this.licenseId = builder.licenseId;
	}

	/**
	 * Substituuje všechny {paramName} placeholdery v URL za odpovídající hodnoty.
	 * Pokud parametr není dostupný, nahradí prázdným řetězcem.
	 *
	 * @param url URL s placeholdery
	 * @return URL s nahrazenými parametry
	 */
	public String resolveUrl(String url) throws WSBusinessException {
		if (url == null) {
			return null;
		}

		// The map is rebuilt on every call, so the values (including a newly generated token)
		// reflect the current project state.
		var allParams = collectAllParams();

		var matcher = PLACEHOLDER_PATTERN.matcher(url);
		var result = new StringBuilder();
		// Each placeholder is replaced in order of appearance, and text between matches is copied
		// unchanged by appendReplacement.
		while(matcher.find()) {
			String paramName = matcher.group(1);
			String value = allParams.get(paramName);
			if (value != null) {
				// The value is encoded as a URL query component in UTF-8, so a space becomes "+"
				// and "/" becomes "%2F". quoteReplacement stops "$" and "\" in the value from
				// being read as group references.
				String encodedValue = URLEncoder.encode(value, StandardCharsets.UTF_8);
				matcher.appendReplacement(result, Matcher.quoteReplacement(encodedValue));
			} else {
				LOG.debug("Placeholder '{}' nemá hodnotu, nahrazuji prázdným řetězcem.", paramName);
				// This branch is reached only for names not in the map, because collectAllParams
				// stores every built-in key, at least as an empty string.
				matcher.appendReplacement(result, "");
			}
		}

		// Copies whatever follows the last placeholder; without this the URL tail would be lost.
		matcher.appendTail(result);

		// The rewrite is logged only on this path; the public rewriteBaseUrl rewrites silently.
		return rewriteBaseUrl(result.toString(), true);
	}

	/**
	 * Testovací režim dopňků přesměruje odchozí volání dopňku na základní URL dopňků.
	 */
	public String rewriteBaseUrl(String url) throws WSBusinessException {
		return rewriteBaseUrl(url, false);
	}

	private String rewriteBaseUrl(String url, boolean logRewrite) throws WSBusinessException {
		var baseUrl = testModeBaseUrl(project);
		// With test mode off, no base URL configured, or an empty input, the URL is returned
		// untouched. An invalid configured base throws before this check.
		if (baseUrl == null || WSStringUtils.isEmpty(url)) {
			return url;
		}

		// Text that java.net.URL cannot parse is left unchanged instead of failing the call.
		var original = parseUrlOrNull(url);
		if (original == null) {
			return url;
		}

		var rewritten = new StringBuilder(baseUrl);
		if (WSStringUtils.isNotEmpty(original.getPath())) {
			rewritten.append(original.getPath());
		}
		if (original.getQuery() != null) {
			rewritten.append('?').append(original.getQuery());
		}
		if (original.getRef() != null) {
			rewritten.append('#').append(original.getRef());
		}
		if (logRewrite) {
			LOG.warn("Testovací režim doplňků: volání na {} přesměrováno na {}", original.getHost(), baseUrl);
		}
		return rewritten.toString();
	}

	/**
	 * Ověří základní URL testovacího režimu doplňků; při neplatné adrese vyhodí výjimku.
	 */
	public static void validateTestModeBaseUrl(UctoProject project) throws WSBusinessException {
		// Calling testModeBaseUrl for its exception alone checks the configuration without
		// rewriting anything.
		testModeBaseUrl(project);
	}

	/**
	 * Returns null when test mode is off or the base URL is blank. Otherwise it returns the
	 * trimmed, validated base without one trailing slash.
	 */
	private static String testModeBaseUrl(UctoProject project) throws WSBusinessException {
		if (!project.getParamProvider().isTrue(ParamConstants.Parameter.DOPLNKY_TESTOVACI_REZIM)) {
			return null;
		}
		var baseUrl = project.getParamProvider().getStringValue(ParamConstants.Parameter.DOPLNKY_ZAKLADNI_URL);
		return WSStringUtils.isBlank(baseUrl) ? null : validatedBaseUrl(project, baseUrl.trim());
	}

	private static String validatedBaseUrl(UctoProject project, String baseUrl) throws WSBusinessException {
		var uri = parseUriOrNull(baseUrl);
		var scheme = uri != null && uri.getScheme() != null ? uri.getScheme().toLowerCase(Locale.ROOT) : null;
		if (uri == null || uri.getHost() == null || (!"http".equals(scheme) && !"https".equals(scheme))) {
			throw new WSBusinessException(
					project.getBundle().getMessageTitle("addonsBaseUrlInvalid", "Pokročilý parametr addonsBaseUrl neobsahuje platnou http(s) adresu: %p", new Object[]{baseUrl})
			);
		}
		return baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
	}

	private static URI parseUriOrNull(String url) {
		try {
			return new URI(url);
		} catch (URISyntaxException e) {
			return null;
		}
	}

	private static URL parseUrlOrNull(String url) {
		try {
			return new URL(url);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private Map<String, String> collectAllParams() {
		var params = new HashMap<String, String>();

		// safeResolve turns nulls and exceptions into "", so each of these keys is always present
		// and a failure shows up as an empty value in the URL.
		putIfNotNull(params, "instanceId", safeResolve(this::instanceId));
		putIfNotNull(params, "orgId", safeResolve(this::orgId));
		putIfNotNull(params, "orgName", safeResolve(this::orgName));
		putIfNotNull(params, "orgEmail", safeResolve(this::orgEmail));
		putIfNotNull(params, "username", safeResolve(this::username));
		putIfNotNull(params, "userEmail", safeResolve(this::userEmail));
		putIfNotNull(params, "authToken", safeResolve(this::authToken));
		putIfNotNull(params, "authSecret", safeResolve(this::authSecret));
		putIfNotNull(params, "userId", safeResolve(this::userId));
		putIfNotNull(params, "locale", safeResolve(this::locale));
		putIfNotNull(params, "serverUrl", safeResolve(this::serverUrl));
		putIfNotNull(params, "apiUser", safeResolve(this::apiUser));
		putIfNotNull(params, "apiUserSecret", safeResolve(this::apiUserSecret));
		putIfNotNull(params, "callbackUrl", safeResolve(this::callbackUrl));
		putIfNotNull(params, "licenseId", safeResolve(this::licenseId));
		// If the add-on is missing, the resulting exception is caught by safeResolve and addonId
		// becomes "".
		putIfNotNull(params, "addonId", safeResolve(() -> String.valueOf(this.addonId())));

		// Object parameters are added last, so one whose name matches a built-in key replaces that
		// built-in value.
		if (objectParams != null) {
			for (var param : objectParams) {
				if (param.getParamName() != null && param.getObject() != null) {
					params.put(param.getParamName(), String.valueOf(param.getObject().getId()));
				}
			}
		}

		return params;
	}

	private static void putIfNotNull(Map<String, String> map, String key, String value) {
		if (value != null) {
			map.put(key, value);
		}
	}

	private static void putIfNotEmpty(Map<String, Object> map, String key, String value) {
		if (WSStringUtils.isNotEmpty(value)) {
			map.put(key, value);
		}
	}

	/**
	 * Unlike java.util.function.Supplier, this lets the resolvers throw checked exceptions, which
	 * safeResolve then catches.
	 */
	@FunctionalInterface
	private interface ParamSupplier {
		String get() throws Exception;
	}

	/**
	 * Bezpečně resolve parameter - při chybě vrátí prázdný řetězec
	 */
	private String safeResolve(ParamSupplier supplier) {
		// A failure is only logged as a warning, so one broken value never stops URL resolution.
		try {
			var value = supplier.get();
			return value != null ? value : "";
		} catch (Exception e) {
			LOG.warn("Nepodařilo se resolvovat parametr: {}", e.getMessage());
			return "";
		}
	}

	public String instanceId() {
		return project.getLicense().getKey();
	}

	public String orgId() {
		return project.getNastaveniAPI().getFirmaUUID();
	}

	private String orgName() {
		return project.getNastaveniAPI().getNazFirmy();
	}

	/**
	 * Falls back to the organisation e-mail when there is no user or the user e-mail is empty.
	 */
	private String userEmail() {
		return project.getUzivatel() != null && WSStringUtils.isNotEmpty(project.getUzivatel().getEmail())
				? project.getUzivatel().getEmail()
				: orgEmail();
	}

	private String orgEmail() {
		return project.getNastaveniAPI().getEmail();
	}

	private String username() {
		return project.getUzivatel() != null ? project.getUzivatel().getKod() : "";
	}

	public String authToken() {
		// 15 × 60 × 1000 = 900000 ms, so each token is generated fresh with a fifteen-minute
		// lifetime.
		long authTokenTTL = 15 * 60 * 1000L; // 15 minut v ms
		return JwtUtil.generateJwt(authSecret(), authTokenTTL, identityClaims());
	}

	/**
	 * Identifikace uživatele a instance vkládaná do JWT tokenu.
	 */
	public Map<String, Object> identityClaims() {
		var claims = new HashMap<String, Object>();
		// The userId claim is added only when a user is present; with no user the claims carry
		// just the instance and organisation.
		if (project.getUzivatel() != null) {
			claims.put("userId", project.getUzivatel().getId());
		}
		// Unlike the URL parameters, empty or failed values are left out of the claims rather than
		// stored as "".
		putIfNotEmpty(claims, "instanceId", safeResolve(this::instanceId));
		putIfNotEmpty(claims, "orgId", safeResolve(this::orgId));
		return claims;
	}

	public String authSecret() {
		// The secret combines the part held by this provider with the part stored on the
		// integration, so both builder values must be set.
		var secondAuthTokenPart = integrace.getAuthTokenPart();
		return JwtUtil.generateSecret(integrationAuthTokenPart, secondAuthTokenPart);
	}

	/**
	 * With no user this throws; in collectAllParams safeResolve turns that into an empty userId.
	 */
	public String userId() {
		return Integer.toString(project.getUzivatel().getId());
	}

	public String locale() {
		return project.getBundle().getLocaleCode();
	}

	public String serverUrl() {
		return serverUrl;
	}

	public String apiUser() {
		return apiUser;
	}

	public String apiUserSecret() {
		return apiUserSecret;
	}

	public String callbackUrl() {
		return callbackUrl;
	}

	public int addonId() {
		return addon.getId();
	}

	public String licenseId() {
		return licenseId;
	}

	/**
	 * The builder does no checks, so any field left unset stays null in the provider.
	 */
	public static class Builder {
		private UctoProject project;
		private String apiUser;
		private String apiUserSecret;
		private String serverUrl;
		private Doplnek addon;
		private Integrace integrace;
		private String callbackUrl;
		private List<AddonObjectParam> objectParams;
		private String integrationAuthTokenPart;
		private String licenseId;

		public Builder project(UctoProject project) {
			this.project = project;
			return this;
		}

		public Builder apiUser(String apiUser) {
			this.apiUser = apiUser;
			return this;
		}

		public Builder apiUserSecret(String apiUserSecret) {
			this.apiUserSecret = apiUserSecret;
			return this;
		}

		public Builder serverUrl(String serverUrl) {
			this.serverUrl = serverUrl;
			return this;
		}

		public Builder objectParams(List<AddonObjectParam> objectParams) {
			this.objectParams = objectParams;
			return this;
		}

		public Builder callbackUrl(String callbackUrl) {
			this.callbackUrl = callbackUrl;
			return this;
		}

		public Builder addon(Doplnek addon) {
			this.addon = addon;
			return this;
		}

		public Builder integrace(Integrace integrace) {
			this.integrace = integrace;
			return this;
		}

		public Builder integrationAuthTokenPart(String integrationAuthTokenPart) {
			this.integrationAuthTokenPart = integrationAuthTokenPart;
			return this;
		}

		public Builder licenseId(String licenseId) {
			this.licenseId = licenseId;
			return this;
		}

		public AddonUrlParamProvider build() {
			return new AddonUrlParamProvider(this);
		}
	}
}
