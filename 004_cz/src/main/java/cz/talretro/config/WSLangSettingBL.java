/*
 * Keeps the localized settings of one bundle in one locale: seven flat maps plus two maps nested
 * by bean or report class name, all created empty by the constructor. loadBundle first checks for
 * the bundle's resource on the classpath. If the resource is absent and a locale-specific
 * initializer class can be created by reflection, that initializer supplies a ready instance.
 * Otherwise loadFromFile builds a new instance, and load hands the stream and that instance to
 * LangSettingJsonLoader. Afterwards adjustBasedOnLegislation can swap keys for their
 * country-specific variants in place, and the static flags are shared by every instance.
 */
package cz.talretro.config;

import cz.talretro.WSApplicationException;
import cz.talretro.config.lang.WSAbstractLangInitializer;
import cz.talretro.config.lang.WSLangSettingConstants;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSLangSettingBL implements WSLangSettingConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSLangSettingBL.class);
	/**
	 * Separates a base key from a country code in keys such as "title__sk"; see
	 * adjustMapBasedOnLegislation.
	 */
	public static final String LEGISLATION_COUNTRY_CODE_DIVIDER = "__";

	/**
	 * These three flags are static, so every loaded bundle sees the same values; bMarkTitles
	 * copies WSUIUtil.testMarkL10nTitles once, when the class is initialized.
	 */
	public static boolean textWrap = true;
	public static boolean bMarkTitles = WSUIUtil.testMarkL10nTitles;
	public static boolean bReplaceFixedParams = true;

	/** Vychozi lokalizacni XML soubor pro samostatne testovani WSLangSettingXmlLoader. */
	public static final String DEFAULT_SETTINGS_FILENAME = "lang.cs.xml";

	/**
	 * Filled either by load, from the file path, or by findInitializer, just before it builds the
	 * initializer class name.
	 */
	private String localeCode;

	// hlavicka (specif) lokalizacniho XML
	private String program;
	private String version;
	private String date;

	// Maps of keys and their localized settings, one map per kind of setting.
	private Map<String, WSLangSetting> actionsMap;
	private Map<String, WSLangSetting> buttonsMap;
	private Map<String, WSLangSetting> dialogsMap;
	private Map<String, WSLangSetting> messagesMap;
	private Map<String, WSLangSetting> formsInfoMap;
	private Map<String, WSLangSetting> labelsMap;
	private Map<String, WSLangSetting> dialsMap;
	// nested maps keyed by bean / report class name
	private Map<String, Map<String, WSLangSetting>> beansMap;
	private Map<String, Map<String, WSLangSetting>> reportsMap;


	public WSLangSettingBL() {
		init();
	}

	/**
	 * TreeMaps keep keys in sorted order, and every map exists before loading, so the getters
	 * return empty maps rather than null until a setter replaces them.
	 */
	private void init() {
		actionsMap = new TreeMap<>();
		buttonsMap = new TreeMap<>();
		dialogsMap = new TreeMap<>();
		messagesMap = new TreeMap<>();
		formsInfoMap = new TreeMap<>();
		labelsMap  = new TreeMap<>();
		dialsMap = new TreeMap<>();
		beansMap = new TreeMap<>();
		reportsMap = new TreeMap<>();
	}

	public static void enableReplaceFixedParams() {
		bReplaceFixedParams = true;
	}

	public static void disableReplaceFixedParams() {
		bReplaceFixedParams = false;
	}

	public static WSLangSettingBL loadBundle(String bundleName, String localeCode) throws WSConfigRTException {
		// Bundle bez JSON souboru v resourcech se bere z jeho inicializacni tridy.
		WSAbstractLangInitializer initializer = WSUIUtil.class.getResource("/" + WSBundle.getBundlePath(bundleName, localeCode)) == null
				? findInitializer(bundleName, localeCode) : null;
		// If the resource is missing and no initializer class exists either, loadFromFile still
		// runs; it only logs a warning and returns an instance with empty maps.
		return initializer != null ? initializer.getLangSettingBL() : loadFromFile(bundleName, localeCode);
	}

	/**
	 * Inicializacni trida bundle v danem jazyce (viz {@link #convertOutputClassName}), nebo null.
	 */
	public static WSAbstractLangInitializer findInitializer(String bundleName, String localeCode) {
		// This throwaway instance only carries localeCode, which convertOutputClassName needs.
		WSLangSettingBL lsBL = new WSLangSettingBL();
		lsBL.localeCode = localeCode;
		try {
			return (WSAbstractLangInitializer) Class.forName("cz.talretro.config.lang." + lsBL.convertOutputClassName(bundleName))
					.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			// Any reflective failure (no such class, no no-argument constructor, a constructor
			// that throws) gives null, so loadBundle falls back to loadFromFile.
			return null;
		}
	}

	public static WSLangSettingBL loadFromFile(String bundleName, String localeCode) throws WSConfigRTException {
		WSLangSettingBL langSettingBL = new WSLangSettingBL();
		String path = WSBundle.getBundlePath(bundleName, localeCode);
		// Only a leading "lang." is removed and the remaining dots become dashes, e.g.
		// "lang.ucto.reports" gives "ucto-reports".
		String componentName = bundleName.replaceFirst("^lang\\.", "").replace(".", "-");
		loadFromResourcePath(langSettingBL, path, componentName);
		return langSettingBL;
	}

	//load language settings from a classpath resource
	private static void loadFromResourcePath(WSLangSettingBL langSettingBL, String path, String componentName)
			throws WSConfigRTException {
		// The leading slash makes Class.getResourceAsStream resolve from the classpath root rather
		// than from WSUIUtil's package.
		String resourcePath = "/" + path;
		InputStream is = WSUIUtil.class.getResourceAsStream(resourcePath);
		if (is == null) {
			String errMsg = "Nepodarilo se nalezt lokalizacni soubor '" + resourcePath + "'";
			LOG.warn(errMsg);
			return;
		}

		try {
			langSettingBL.load(is, path, componentName);
		}
		catch (WSXMLUncorrectException ex) {
			throw new WSConfigRTException(ex.getMessage(), ex);
		}
	}

	public void adjustBasedOnLegislation(String legislationCountryCode) {
		// With an empty or null code, no map is touched, so keys containing "__" stay in the maps.
		if(WSStringUtils.isEmpty(legislationCountryCode)) {
			return;
		}
		adjustMapBasedOnLegislation(actionsMap, legislationCountryCode);
		adjustMapBasedOnLegislation(buttonsMap, legislationCountryCode);
		adjustMapBasedOnLegislation(dialogsMap, legislationCountryCode);
		adjustMapBasedOnLegislation(messagesMap, legislationCountryCode);
		adjustMapBasedOnLegislation(formsInfoMap, legislationCountryCode);
		adjustMapBasedOnLegislation(labelsMap, legislationCountryCode);
		adjustMapBasedOnLegislation(dialsMap, legislationCountryCode);
		adjustNestedMapBasedOnLegislation(beansMap, legislationCountryCode);
		adjustNestedMapBasedOnLegislation(reportsMap, legislationCountryCode);
	}

	/**
	 * Example with code "SK" and keys "title", "title__sk", "title__cz": "title" gets the value of
	 * "title__sk", and both suffixed keys are removed. Every key containing "__" that does not end
	 * in the requested code is dropped. The suffix check ignores case. Changes are collected first
	 * and applied after the loop, because modifying the map while iterating its entries would
	 * break the iteration.
	 */
	private void adjustMapBasedOnLegislation(Map<String, WSLangSetting> map, String legislationCountryCode) {
		String code = legislationCountryCode.toLowerCase();
		Map<String, WSLangSetting> replacements = new HashMap<>();
		Set<String> keysToRemove = new HashSet<>();
		for (Map.Entry<String, WSLangSetting> entry : map.entrySet()) {
			String key = entry.getKey();
			if (key.toLowerCase().endsWith(LEGISLATION_COUNTRY_CODE_DIVIDER + code)) {
				String baseKey = key.substring(0, key.length() - (LEGISLATION_COUNTRY_CODE_DIVIDER.length() + code.length()));
				replacements.put(baseKey, entry.getValue());
				keysToRemove.add(key);
			} else if (key.contains(LEGISLATION_COUNTRY_CODE_DIVIDER.toLowerCase())) {
				keysToRemove.add(key);
			}
		}
		map.putAll(replacements);
		map.keySet().removeAll(keysToRemove);
	}

	/**
	 * Only the inner maps are rewritten; the class-name keys of the outer map stay as they are.
	 */
	private void adjustNestedMapBasedOnLegislation(Map<String, Map<String, WSLangSetting>> nestedMap, String legislationCountryCode) {
		for(Map.Entry<String, Map<String, WSLangSetting>> entry : nestedMap.entrySet()) {
			adjustMapBasedOnLegislation(entry.getValue(), legislationCountryCode);
		}
	}

	public void load(InputStream is, String filepath, String componentName)
	throws WSXMLUncorrectException {
		String[] tmpAr = filepath.split("\\.");
		// The locale is taken as the second-to-last dot-separated part of the path, e.g. a path
		// ending "reports.cs.json" gives "cs"; the path must therefore contain at least one dot.
		localeCode = tmpAr[tmpAr.length - 2];
		if (LOG.isInfoEnabled()) {
			LOG.info("Loading localization from '" + filepath + "' ...");
		}

		try {
			LangSettingsLoader loader = new LangSettingJsonLoader(this, componentName);
			// In test-report mode, a copy under "../common/etc/" relative to the working directory
			// takes precedence, and the given stream is not read.
			if (WSUIUtil.testReport) {
				File file = new File("../common/etc/" + filepath);
				if (file.exists()) {
					loader.loadSettings(file);
					return;
				}
			}
			loader.loadSettings(is);
		}
		catch (WSApplicationException e) {
			LOG.error("Error loading lang resource:", e);
		}
	}

	public String getLocaleCode() {
		return localeCode;
	}

	public Map<String, WSLangSetting> getActionsMap() {
		return actionsMap;
	}

	public Map<String, WSLangSetting> getButtonsMap(){
		return buttonsMap;
	}

	public Map<String, WSLangSetting> getDialogsMap() {
		return dialogsMap;
	}

	public Map<String, WSLangSetting> getMessagesMap() {
		return messagesMap;
	}

	public Map<String, WSLangSetting> getFormsInfoMap() {
		return formsInfoMap;
	}

	public Map<String, WSLangSetting> getLabelsMap() {
		return labelsMap;
	}

	/**
	 * Returns the whole dials map, whatever dialName is passed.
	 */
	public Map<String, WSLangSetting> getDialMap(String dialName) {
		return dialsMap; //ToDO: vylistit podle dialName
	}

	public Map<String, WSLangSetting> getDialsMap() {
		return dialsMap;
	}

	public Map<String, Map<String, WSLangSetting>> getBeansMap() {
		return beansMap;
	}

	/**
	 * Returns null when no settings were loaded for that bean class; the same holds for
	 * getReportMap.
	 */
	public Map<String, WSLangSetting> getBeanMap(String beanClassName) {
		return beansMap.get(beanClassName);
	}

	public Map<String, Map<String, WSLangSetting>> getReportsMap() {
		return reportsMap;
	}

	public Map<String, WSLangSetting> getReportMap(String reportClassName) {
		return reportsMap.get(reportClassName);
	}

	public void setActionsMap(Map<String, WSLangSetting> actionsMap) {
		this.actionsMap = actionsMap;
	}

	public void setButtonsMap(Map<String, WSLangSetting> buttonsMap) {
		this.buttonsMap = buttonsMap;
	}

	public void setDialogsMap(Map<String, WSLangSetting> dialogsMap) {
		this.dialogsMap = dialogsMap;
	}

	public void setMessagesMap(Map<String, WSLangSetting> messagesMap) {
		this.messagesMap = messagesMap;
	}

	public void setFormsInfoMap(Map<String, WSLangSetting> formsInfoMap) {
		this.formsInfoMap = formsInfoMap;
	}

	public void setLabelsMap(Map<String, WSLangSetting> labelsMap) {
		this.labelsMap = labelsMap;
	}

	public void setDialsMap(Map<String, WSLangSetting> dialsMap) {
		this.dialsMap = dialsMap;
	}

	public void setBeansMap(Map<String, Map<String, WSLangSetting>> beansMap) {
		this.beansMap = beansMap;
	}

	public void setReportsMap(Map<String, Map<String, WSLangSetting>> reportsMap) {
		this.reportsMap = reportsMap;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * Jmeno tridy inicializeru pro bundle v jazyce tohoto objektu, napr. "lang.ucto.reports" a
	 * "cs" dava "UctoReportsLangInitializer_CS".
	 */
	public String convertOutputClassName(String bundleName) {
		StringBuilder sb = new StringBuilder();
		for (String part : bundleName.replaceFirst("^lang\\.", "").split("\\.")) {
			sb.append(WSStringUtils.capitalize(part));
		}
		// localeCode must already be set, which findInitializer does just before calling this;
		// each dot-separated part is capitalized by WSStringUtils.capitalize.
		return sb.append("LangInitializer_").append(localeCode.toUpperCase()).toString();
	}
}
