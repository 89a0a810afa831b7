package cz.talretro.service.w.impl;

import cz.talretro.dao.WSSessionManager;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.impl.UctoBLImpl;
import cz.talretro.util.LinkResolver;
import cz.talretro.vo.UctoLokCiselniky;
import cz.talretro.vo.WSIdable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.license.License;
import cz.talretro.vo.w.CustomButton;

import freemarker.template.TemplateException;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.apache.http.entity.ContentType;
import org.json.JSONArray;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Business logika uzivatelskych tlacitek (odkazu) a vyhodnoceni jejich sablon.
 * <p>
 * Sablona odkazu je Freemarker (viz {@link LinkResolver}); navic jsou k dispozici promenne
 * {@code id}/{@code object} pro odkaz na jeden zaznam, {@code ids}/{@code objects} pro odkaz na
 * seznam zaznamu a {@code authSessionId}, {@code flexiUrl}, {@code licenseId}.
 */
public class CustomButtonBLImpl extends UctoBLImpl<CustomButton> {

	private static final Logger LOG = LoggerFactory.getLogger(CustomButtonBLImpl.class);
	private static final Class<CustomButton> VO_CLAZZ = CustomButton.class;

	/** delka odkazu, nad kterou se seznam zaznamu preda pres docasny objekt */
	private static final int MAX_URL_LENGTH = 2000;

	private static final Pattern LIST_PATTERN = Pattern.compile("\\$\\{\\s*(ids|objects)\\b");
	private static final Pattern OBJECT_PATTERN = Pattern.compile("\\$\\{\\s*(id|object)\\b");

	public CustomButtonBLImpl(WSSessionManager sessionManager) {
		super(VO_CLAZZ, sessionManager);
	}

	/**
	 * @return atributy vsech uzivatelskych tlacitek (kod, url, title, description, evidence,
	 *         location, browser)
	 */
	public List<Map<String, Object>> getAvailableActionsAttr() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		List<CustomButton> buttons;
		try {
			buttons = readAll();
		} catch (WSBusinessException e) {
			// the provider's cache keeps its old contents when loading fails
			throw new WSBusinessRTException(e);
		}
		for (CustomButton button : buttons) {
			Map<String, Object> attr = new LinkedHashMap<String, Object>();
			attr.put(CustomButton.KOD, button.getKod());
			attr.put(CustomButton.URL, button.getUrl());
			attr.put(CustomButton.TITLE, button.getTitle());
			attr.put(CustomButton.DESCRIPTION, button.getDescription());
			attr.put(CustomButton.EVIDENCE, button.getEvidence());
			attr.put(CustomButton.LOCATION, button.getLocation());
			attr.put(CustomButton.BROWSER, button.getBrowser());
			result.add(attr);
		}
		return result;
	}

	/**
	 * Odkaz smi vest jen na http(s) adresu, nebo zacinat promennou sablony.
	 */
	public void validateProtocol(String linkTemplate) throws WSBusinessException {
		String link = linkTemplate == null ? "" : linkTemplate.trim().toLowerCase();
		if (!(link.startsWith("http://") || link.startsWith("https://") || link.startsWith("${"))) {
			throw new WSBusinessException(getMessage("custButProtocolError",
					"Odkaz musí začínat protokolem http:// nebo https://."));
		}
	}

	/** Odkaz pracuje se seznamem vybranych zaznamu. */
	public boolean isUrlForList(String linkTemplate) {
		return linkTemplate != null && LIST_PATTERN.matcher(linkTemplate).find();
	}

	/** Odkaz pracuje s jednim zaznamem. */
	public boolean isUrlForObject(String linkTemplate) {
		return linkTemplate != null && OBJECT_PATTERN.matcher(linkTemplate).find();
	}

	/** Vyhodnoti odkaz bez zaznamu. */
	public String resolveLink(String linkTemplate, String companyUrl, String path, URI serverBaseUri)
			throws WSBusinessException {
		return resolve(linkTemplate, companyUrl, path, serverBaseUri, null, createParams(serverBaseUri));
	}

	/** Vyhodnoti odkaz pro jeden zaznam. */
	public String resolveLink(String linkTemplate, String companyUrl, String path, URI serverBaseUri,
			WSValueObject vo) throws WSBusinessException {
		Map<String, Object> params = createParams(serverBaseUri);
		params.put("id", vo instanceof WSIdable ? String.valueOf(((WSIdable) vo).getId()) : null);
		return resolve(linkTemplate, companyUrl, path, serverBaseUri, vo, params);
	}

	/**
	 * Vyhodnoti odkaz pro seznam zaznamu. Prilis dlouhy odkaz preda seznam id pres docasny objekt
	 * (parametr {@value TempObjectBLImpl#DATA_PARAM}).
	 */
	public String resolveLink(String linkTemplate, String companyUrl, String path, URI serverBaseUri,
			WSValueObject[] vos) throws WSBusinessException {
		List<String> ids = new ArrayList<String>();
		List<WSValueObject> objects = new ArrayList<WSValueObject>();
		for (WSValueObject vo : vos) {
			if (vo != null) {
				objects.add(vo);
				if (vo instanceof WSIdable) {
					ids.add(String.valueOf(((WSIdable) vo).getId()));
				}
			}
		}
		Map<String, Object> params = createParams(serverBaseUri);
		params.put("ids", String.join(",", ids));
		params.put("objects", objects);
		String url = resolve(linkTemplate, companyUrl, path, serverBaseUri, null, params);
		if (url == null || url.length() <= MAX_URL_LENGTH) {
			return url;
		}

		LOG.debug("Custom button link too long ({} chars), passing ids via temp object", url.length());
		params.put("ids", "");
		params.put("objects", new ArrayList<WSValueObject>());
		String shortUrl = resolve(linkTemplate, companyUrl, path, serverBaseUri, null, params);
		JSONObject data = new JSONObject();
		data.put("ids", new JSONArray(ids));
		TempObjectBLImpl tempObjectBL = (TempObjectBLImpl) getVoBL(UctoFormConstants.TEMP_OBJECT_ID);
		return tempObjectBL.createFallbackShortedUrl(shortUrl, data, serverBaseUri,
				UctoLokCiselniky.TEMP_OBJ_PURPOSE_CUSTOM_BUTTON, ContentType.APPLICATION_JSON);
	}

	private Map<String, Object> createParams(URI serverBaseUri) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("flexiUrl", serverBaseUri == null ? null : serverBaseUri.toString());
		params.put("authSessionId", ((TempObjectBLImpl) getVoBL(UctoFormConstants.TEMP_OBJECT_ID)).getAuthSessionId());
		License license = getUctoProject().getLicense();
		params.put("licenseId", license == null ? null : license.getId());
		return params;
	}

	private String resolve(String linkTemplate, String companyUrl, String path, URI serverBaseUri, Object object,
			Map<String, Object> params) throws WSBusinessException {
		UctoProject project = getUctoProject();
		try {
			String url = LinkResolver.resolveUrl(linkTemplate, object, project.getUzivatel(), companyUrl, path, params);
			// the template escapes every value; the address part before the query stays readable
			return url == null ? null : LinkResolver.decodeUrlToSeparator(url, "?");
		} catch (TemplateException e) {
			throw new WSBusinessException(e.getMessage(), e);
		}
	}
}
