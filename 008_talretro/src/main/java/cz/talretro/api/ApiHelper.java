package cz.talretro.api;

import cz.talretro.net.connector.ClientType;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.xml.LocalizedElement;
import cz.talretro.util.xml.LocalizedNode;
import cz.talretro.vo.Dictionary;
import cz.talretro.vo.UnknownLokCisValueException;
import cz.talretro.vo.UnknownPropertyException;
import cz.talretro.vo.WSCiselnikAPI;
import cz.talretro.vo.WSIdable;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequestWrapper;
import javax.ws.rs.core.UriBuilder;
import javax.ws.rs.core.UriInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Static helper holding per-request API flags in inheritable thread locals. The V2/V3 flags decide
 * path prefixes, property names and JSON quoting for the whole request.
 */
public final class ApiHelper {

	private static final Logger LOG = LoggerFactory.getLogger(ApiHelper.class);

	private ApiHelper() {
	}

	/**
	 * Ensure that value is initialized for each thread, and it's inherited by
	 * spawned threads
	 */
	private static final ThreadLocal<Boolean> V3_API = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};
	/**
	 * Child threads started during a request inherit the parent's value at spawn time. Later
	 * changes in the parent are not seen by the child.
	 */
	private static final ThreadLocal<Boolean> V2_API = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};
	/**
	 * The API v2 flag under its older name.
	 */
	public static final ThreadLocal<Boolean> CX_API = V2_API;
	public static final ThreadLocal<Boolean> AUTH_BY_COOKIE = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};

	public static final ThreadLocal<Boolean> ACTION_NEW = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};

	public static final ThreadLocal<Boolean> TRANSLATION_MODE = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};
	public static final ThreadLocal<Boolean> DEVELOPER_MODE = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};
	public static final ThreadLocal<Boolean> WITH_QUESTION = new InheritableThreadLocal<Boolean>() {

		@Override
		protected Boolean initialValue() {
			return Boolean.FALSE;
		}
	};
	public static final ThreadLocal<WSIdable> CURRENT_USER = new InheritableThreadLocal<WSIdable>() {

		@Override
		protected WSIdable initialValue() {
			return null;
		}
	};

	/**
	 * Clears every flag and the current user on this thread. A reused thread would otherwise carry
	 * the previous request's API version and user into the next one.
	 */
	public static void removeAll() {
		V3_API.remove();
		V2_API.remove();
		AUTH_BY_COOKIE.remove();
		ACTION_NEW.remove();
		TRANSLATION_MODE.remove();
		DEVELOPER_MODE.remove();
		WITH_QUESTION.remove();
		removeCurrentUser();
 	}

	public static void removeCurrentUser() {
		CURRENT_USER.remove();
	}

	public static final String API_PATH = "/c";
	public static final String V_2 = "/v2";
	public static final String V_3 = "/v3";
	public static final String COMPANIES_PATH = API_PATH;
	/**
	 * Resolves to "/v2/c"; COMPANIES_PATH_V3 resolves to "/v3/c".
	 */
	public static final String COMPANIES_PATH_V2 = V_2 + API_PATH;
	public static final String COMPANIES_PATH_V3 = V_3 + API_PATH;

	public static final String FLEXI_APP_PATH = "/flexi";
	public static final String FLEXI_CDN_PATH = "/flexi-cdn";

	public static final String APP_PATH = "/app";

	/**
	 * Anchored at the start, so "/cx" or "/company" do not match, but "/c.json" and "/c/a" do.
	 */
	private static final Pattern COMPANY_PATH_PATTERN = Pattern.compile("^" + API_PATH + "([./]|$)"); // "/c", "/c.", "/c/"

	public static final String ATTR_EVIDENCE_PATH = "evidencePath";

	public static final String ATTR_FILLED = "filled";

	public static void setV2Api(Boolean enable) {
		V2_API.set(enable);
	}

	public static void setV3Api(Boolean enable) {
		V3_API.set(enable);
	}

	public static boolean isTranslationMode() {
		return TRANSLATION_MODE.get();
	}

	public static void setTranslationMode(boolean enabled) {
		TRANSLATION_MODE.set(enabled);
	}

	public static boolean isDeveloperMode() {
		return DEVELOPER_MODE.get();
	}

	public static void setDeveloperMode(boolean enabled) {
		DEVELOPER_MODE.set(enabled);
	}

	public static void setWithQuestion(boolean enabled) {
		WITH_QUESTION.set(enabled);
	}

	private static boolean isWithQuestions() {
		return WITH_QUESTION.get();
	}

	public static boolean isQuestionsSupported() {
		return ApiHelper.isV2() && isWithQuestions();
	}

	/**
	 * Also true when only V3 is set, since V3 is handled as V2 with English names. Code that must
	 * tell them apart checks isV3() first.
	 */
	public static boolean isV2() {
		return V2_API.get() || V3_API.get();
	}

	/**
	 * V3 plne odpovida V2, ale vraci nove jmena properties (primarne
	 * anglicke).<br>
	 * Jde skrze cely request.
	 * 
	 * @return true, if is v3
	 */
	public static boolean isV3() {
		return V3_API.get();
	}

	/**
	 * Jde o ID polozek ve volani: POST /c/{companyName}/{evidentionName}. Pokud
	 * je null, pak se vzdy jedna o pridani, jinak update.<br/>
	 * Nejedna se o HTTP Method POST.
	 * 
	 * @return true, pokud se jedna o pridani noveho zaznamu
	 */
	public static boolean isActionNew() {
		return ACTION_NEW.get();
	}

	/**
	 * @param path
	 *            above-REST
	 * @return true, pokud zacina na cloud/url-api:
	 *         <ul>
	 *         <li>/v2
	 *         <li>/v3
	 *         </ul>
	 */
	public static boolean isV2(String path) {
		// Plain prefix test on the raw path: anything beginning with the characters "/v2" or "/v3"
		// counts. A null path gives false.
		return path != null && (path.startsWith(V_2) || path.startsWith(V_3));
	}

	/**
	 * Fixuje cestu k evidenci firmy: /c -> /v2/c pokud se jedna o v2 api
	 * 
	 * @param path
	 *            cesta k evidenci bez serverContextPath
	 */
	public static String fixCompanyPathPrefix(String path) {
		if (isCompanyResourcePath(path)) {
			// V3 is tested before V2 because isV2() is also true under V3. For example, "/c/a"
			// becomes "/v3/c/a" under V3 and "/v2/c/a" under V2.
			if (isV3()) {
				return V_3 + path;
			} else if (isV2()) {
				return V_2 + path;
			}
		}
		return path;
	}

	/**
	 * Fix company path prefix for URIs returned by v2/c APIs 
	 */
	public static URI fixCompanyPathPrefix(URI uri) {
		// isV2() is evaluated first, so the path pattern is only run for v2/v3 requests; other
		// URIs are returned as they are.
		String path = uri.getPath();
		return isV2() && isCompanyResourcePath(path)
			? UriBuilder.fromUri(uri).replacePath(fixCompanyPathPrefix(path)).build()
			: uri;
	}


	/**
	 * Jde o root evidenci firmy: /c, /c/{companyId} ...
	 * 
	 * @param path
	 *            cesta k evidenci bez prefixu cloud/url-api ve formatu
	 *            <code>ServletContext.getRequestDispatcher().getPathInfo()</code>
	 * @return true, pokud se jedna o root evidenci firmy.
	 */
	private static boolean isCompanyResourcePath(String path) {
		// The path must not be null, because the matcher is built directly from it.
		return COMPANY_PATH_PATTERN.matcher(path).find();
	}

	/**
	 * Zjisti, zda jde o V2 autentifikaci. V2 autentifikace je, kdyz je
	 * session & pathInfo == /v2..
	 */
	public static boolean isV2Authentication(HttpServletRequestWrapper request, String authSessionId) {
		return isV2(request.getPathInfo()) && authSessionId != null;
	}

	/**
	 * V2 API provoluje webovou Flexi aplikaci.
	 * 
	 * @param path
	 *            cesta k evidenci bez prefixu cloud/url-api ve formatu
	 *            <code>ServletContext.getRequestDispatcher().getPathInfo()</code>
	 * @return FLEXI client type pro V2 a V3 api, jinak WEB clientType.
	 */
	public static ClientType getWebAppClientType(String path) {
		return ApiHelper.isV2(path) ? ClientType.FLEXI : ClientType.WEB;
	}

	/**
	 * Doplnuje k atributum cestu k evidenci.
	 * 
	 * @param ofEvidence
	 *            evidence
	 * @param toAttrs
	 *            atributy struktury
	 * @return atributy struktury, pripadne s cestou k evidenci.
	 */
	public static Map<String, Object> addPath(EvidenceType ofEvidence, Map<String, Object> toAttrs) {
		// A null evidence returns toAttrs untouched, possibly null. A map is created only when
		// there is a path to add.
		if (ofEvidence != null) {
			if (toAttrs == null)
				toAttrs = new HashMap<String, Object>();
			toAttrs.put(ApiHelper.ATTR_EVIDENCE_PATH, ApiHelper.getEvidencePath(ofEvidence));
		}
		return toAttrs;
	}

	/**
	 * Path povaze sdilene evidence. Pro V2 a V3.
	 * 
	 * @param evidence
	 *            sdilena evidence v2 i v3
	 * @return cesta k evidenci definovana v danem api (v2 vs v3)
	 */
	public static String getEvidencePath(EvidenceTypeContract evidence) {
		return isV3() ? evidence.getPathEn() : evidence.getPath();
	}

	/** Path povaze klasicke v2 evidence */
	private static String getPath(String companyId, String evidencePath, String evidencePathEn) {
		if (isV3()) {
			// Example: companyId "a" with English path "b" gives "/v3/c/a/b". Under V2 it gives
			// "/v2/c/a/<cz path>", otherwise "/c/a/<cz path>".
			return String.join("/", V_3 + COMPANIES_PATH, companyId, evidencePathEn);
		} else if (isV2()) {
			return String.join("/", V_2 + COMPANIES_PATH, companyId, evidencePath);
		} else {
			return String.join("/", COMPANIES_PATH, companyId, evidencePath);
		}
	}

	public static String getEvidenceUrl(String companyId, EvidenceType evidence) {
		return getPath(companyId, evidence.getPath(), evidence.getPathEn());
	}

	public static String getPropertyUrl(String companyId, EvidenceType evidence, String descriptorPath,
			UriInfo uriInfo) {
		// Builds a template whose two evidence placeholders share one name, so buildFromEncoded
		// takes just two values: companyId, then resourcePath. Values are inserted as already
		// encoded.
		String path = getPath("{companyId}", "{evidenceType}", "{evidenceType}");
		String resourcePath;
		if (isV3()) {
			resourcePath = evidence.getPathEn();
		} else {
			resourcePath = descriptorPath;
		}
		return uriInfo.getRequestUriBuilder().replacePath(path).buildFromEncoded(companyId, resourcePath).toString();
	}

	/**
	 * v2 nepotrebuje pro cisla, bool apostrofy
	 *
	 * @param type
	 *            typ properties
	 * @return prazdny retezec pro cisla a bool ve v2/v3 api, jinak apostrof
	 */
	public static String getJsonQuote(Class<?> type) {
		String quote = "\"";
		String noquote = "";
		// Only Number subclasses and Boolean match. Primitive class objects such as int.class are
		// not assignable to Number and still get quotes.
		if (isV2() && type != null && (Number.class.isAssignableFrom(type) || Boolean.class.equals(type))) {
			return noquote;
		}
		return quote;
	}

	/**
	 * Konvertuje property nazev ze slovniku puvodniho nazvu (v2 api) na novy
	 * (v3 API): kod -> code, jmeno -> name...
	 * 
	 * @param textCz
	 *            puvodni text (property nazev) ze slovniku (funkce nekontroluje
	 *            mapu)
	 * @param dictionary
	 *            slovnik pro konverzi
	 * 
	 */
	public static String translateToEn(String textCz, Dictionary dictionary) throws WSBusinessException {
		if (isV3() && dictionary != null) {
			try {
				// A null translation falls back to the Czech text, and so do unknown properties or
				// code-table values. The failure is only logged, never thrown.
				String textEn = dictionary.translateToEn(textCz);
				return textEn != null ? textEn : textCz;
			} catch (UnknownPropertyException | UnknownLokCisValueException e) {
				LOG.warn("Untranslated: " + e.getMessage());
				return textCz;
			}
		}
		return textCz;
	}

	/**
	 * Prepocita jednotlive property v poli na jmena anglicka
	 */
	public static Set<String> translateToEn(Set<String> textsCz, Dictionary dictionary) throws WSBusinessException {
		if (isV3() && dictionary != null) {
			// LinkedHashSet keeps the input order. Two Czech names translating to the same English
			// name collapse into one entry.
			Set<String> textsEn = new LinkedHashSet<>();
			for (String textCz : textsCz) {
				textsEn.add(translateToEn(textCz, dictionary));
			}
			return textsEn;
		}
		return textsCz;
	}

	public static String translateToCz(String textEn, Dictionary dictionary) throws WSBusinessException {
		if (isV3() && dictionary != null) {
			// Unlike translateToEn, nothing is caught here, so any exception from the dictionary
			// reaches the caller.
			String textCz = dictionary.translateToCz(textEn);
			return textCz != null ? textCz : textEn;
		}
		return textEn;
	}

	public static List<String> translateToCz(List<String> textsEn, Dictionary dictionary) throws WSBusinessException {
		if (isV3() && dictionary != null) {
			List<String> textsCZ = new ArrayList<>();
			for (String textEn : textsEn) {
				textsCZ.add(translateToCz(textEn, dictionary));
			}
			return textsCZ;
		}
		return textsEn;
	}

	/**
	 * Preklada ciselnik z CZ na EN nazev.
	 * 
	 * @param cisCz
	 *            puvodni ciselnik v CZ
	 * @return ciselnik v EN, pokud pozadovany API verze vyzaduje, jinak vrati
	 *         original
	 */
	public static <C extends WSCiselnikAPI> C translateToEn(C cisCz, Dictionary dictionary) throws WSBusinessException {
		if (isV3() && dictionary != null) {
			try {
				// Builds a new TranslatedCiselnik with the same id and nazev and the English code.
				// The input object is not modified.
				String kodEn = translateToEn(cisCz.getKod(), dictionary);
				return kodEn != null ? (C) new TranslatedCiselnik(cisCz.getId(), kodEn, cisCz.getNazev()) : cisCz;
			} catch (UnknownLokCisValueException e) {
				LOG.warn("Untranslated: " + e.getMessage());
				return cisCz;
			}
		}
		return cisCz;
	}

	/**
	 * Preklada CZ ciselniky na EN
	 */
	public static <C extends WSCiselnikAPI> List<C> translateToEn(List<C> cisCz, Dictionary dictionary)
			throws WSBusinessException {
		if (isV3() && dictionary != null) {
			List<C> cisEn = new ArrayList<C>();
			for (WSCiselnikAPI ciselnikCz : cisCz) {
				cisEn.add((C) translateToEn(ciselnikCz, dictionary));
			}
			return cisEn;
		}
		return cisCz;
	}

	/**
	 * Pro V3 preklada anglickou cestu k podrizene evidenci na puvodni cestu.
	 * Pokud ji nelze prelozit jako evidenci, preklada ji slovnikem relaci.
	 * 
	 * @param pathEn
	 *            anglicka cesta k podrizene evidenci
	 * @return cesta k evidenci v aktualne platnem API
	 * @throws WSBusinessException
	 */
	public static String translateSubEvidencePath(String pathEn) throws WSBusinessException {

		if (isV3()) {
			// An unchanged result is taken to mean the path is not an evidence path, so the
			// relations dictionary is tried instead.
			String translatedPath = EvidenceType.translatePath(pathEn);
			return translatedPath.equals(pathEn) ?
					ApiHelper.translateToCz(pathEn, RelationsConstants.RELATIONS_DICTIONARY)
					: translatedPath;
		} else
			return pathEn;
	}

	/**
	 * Pro V3 preklada anglickou cestu k evidenci na puvodni cestu.
	 */
	public static String translateEvidencePath(String pathEn) {
		return isV3() ? EvidenceType.translatePath(pathEn) : pathEn;
	}

	/**
	 * Odrizne cast cesty od @
	 */
	public static String stripNamedFilter(String path) {
		// Example: "a@b" gives "a".
		return WSStringUtils.substringBefore(path, "@");
	}

	public static Element createElement(Element documentElement, Dictionary propertiesDictionary) {
		if (isV3() && propertiesDictionary != null) {
			return new LocalizedElement(documentElement, propertiesDictionary);
		}
		return documentElement;
	}

	public static void setDictionary(Element element, Dictionary dictionary) {
		if (element instanceof LocalizedNode) {
			LocalizedNode localizedElement = (LocalizedNode) element;
			localizedElement.setDictionary(dictionary);
		}
	}

	public static boolean isElementInParent(Node node, Element parentElement) {
		// Covers both a plain DOM child and a LocalizedNode wrapper whose unwrapped parent is
		// parentElement.
		boolean elementInParent = node instanceof Element && node.getParentNode().equals(parentElement);
		boolean localizedElementInParent = node instanceof LocalizedNode
				&& parentElement.equals(((LocalizedNode) node.getParentNode()).unwrap());
		return elementInParent || localizedElementInParent;
	}

	public static boolean equalsPolozky(String value) {
		/** polozky -> items */
		String expected = isV3() ? "items" : "polozky";
		// Case-insensitive comparison; null gives false.
		return value != null && value.equalsIgnoreCase(expected);
	}

	/**
	 * Minimal code-table value produced by translation. The name has no setter, and toString
	 * returns the code.
	 */
	private static class TranslatedCiselnik implements WSCiselnikAPI {

		private int id;
		private String kod;
		private String nazev;

		public TranslatedCiselnik(int id, String kod, String nazev) {
			this.id = id;
			this.kod = kod;
			this.nazev = nazev;
		}

		@Override
		public int getId() {
			return id;
		}

		@Override
		public void setId(int id) {
			this.id = id;
		}

		@Override
		public String getKod() {
			return kod;
		}

		@Override
		public void setKod(String kod) {
			this.kod = kod;
		}

		@Override
		public String getNazev() {
			return nazev;
		}

		@Override
		public String toString() {
			return getKod();
		}

	}

	/**
	 * Pro relace V2 vraci zadany path, pro V3 vraci anglicky.
	 *
	 * @param subEvidenceUrl
	 *            evidence v podobe zadane klientem
	 */
	public static String getRelationUrl(EvidenceType subEvidence, String subEvidenceUrl) throws WSBusinessException {
		if (isV3()) {
			try {
				// An unknown relation name falls back to the evidence's English path.
				return translateToEn(subEvidenceUrl, RelationsConstants.RELATIONS_DICTIONARY);
			} catch (UnknownPropertyException ignore) {
				return subEvidence.getPathEn();
			}
		} else {
			return subEvidenceUrl;
		}
	}

	public static ReportDescriptor createReportDescriptor(final String reportId, final String reportName,
			final String reportNameTranslationKey, final String reportDescription,
			final String reportDesriptionTranslationKey, final boolean isDefault, final String predvybranyPocet,
			final boolean rozsiritelna, final boolean sumovana, final String description, final String sumKod,
			final String reportCode, final String autotiskReport, final List<String> statCodes,
			final Map<String, String> languages) {
		if (isV3()) {
			return new ReportDescriptorEn(reportId, reportName, isDefault, predvybranyPocet, rozsiritelna, sumovana,
					description, sumKod, reportCode, autotiskReport, languages);
		}
		return new ReportDescriptor(reportId, reportName, isDefault, predvybranyPocet, rozsiritelna, sumovana,
				description, sumKod, reportCode, autotiskReport, languages);
	}

	/**
	 * Generuje SQL podminku filtru hooks pro API verzi.
	 * @param applyApiFilter zda se ma filtr aplikovat
	 */
	public static String hooksCondition(boolean applyApiFilter) {
		// Yields "v3_api = true" or "v3_api = false" from the boolean only. Returns an empty
		// string when the filter is not applied.
		return  applyApiFilter ? "v3_api = " + isV3() : "";
	}
	public static String whereHooksCondition(boolean applyApiFilter) {
		String hooksCondition = hooksCondition(applyApiFilter);
		// Example: "where v3_api = false", or "" so callers can append it unconditionally.
		return hooksCondition.isEmpty() ? "" : "where " + hooksCondition;
	}

	public static String andHooksCondition(boolean applyApiFilter) {
		String hooksCondition = hooksCondition(applyApiFilter);
		// Example: "and v3_api = true", or "".
		return  hooksCondition.isEmpty() ? "" : "and " + hooksCondition(applyApiFilter);
	}

	/**
	 * Skryva property typu collection, ale jen mimo V2/V3
	 */
	public static boolean isHiddenType(PropertyDescriptor.PropertyType propertyType) {
		return !isV2() && propertyType == PropertyDescriptor.PropertyType.collection;
	}


	/** Vraci false, pokud cesta (i bez koncovky za teckou) konci nekterou ze schvalenych cest. */
	public static boolean isNotApprovedPath(String requestPath, String... approvedPaths) {
		// A null path is never approved. With no approvedPaths given, every path is reported as
		// not approved.
		if (requestPath == null) {
			return true;
		}
		for (String path : approvedPaths) {

			// The second test drops the part after the last dot. For example, "/x/y.json" matches
			// approved "/y" through "/x/y".
			if (requestPath != null && requestPath.endsWith(path)
					|| WSStringUtils.substringBeforeLast(requestPath, ".").endsWith(path)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Automaticka oprava CamelCase hodnot ciselniku ve WQL, jen mimo V2/V3.
	 */
	public static boolean autoFixCamelCaseForCodeTableValuesInWql() {
		return !isV2();
	}
}
