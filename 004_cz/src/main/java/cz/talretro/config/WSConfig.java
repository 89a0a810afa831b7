package cz.talretro.config;

import cz.cymebex.svninfo.SVNInfo;
import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.AppConstants;
import cz.talretro.WSEmptyProject;
import cz.talretro.WSProject;
import cz.talretro.util.WSUIConfigurator;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.vo.StatInfo;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Trida WSConfig - jednoduchý facade, zprostředkovávající přístup na konfiguraci aplikace
 * a zajištující ostatním třídám jednoduše a hlavně centrální přístup na konfiguraci aplikace
 */
public final class WSConfig implements WSBundleConstants {

	private static final Logger LOG = LoggerFactory.getLogger(WSConfig.class);

	/**
	 * Název konfiguračního souboru s INI nastavením
	 */
	public static final String INI_FILENAME = "/ws.ini.xml";

	/**
	 * Název bundle pro validace
	 */
	public static final String VAL_CORE_BUNDLENAME = "val.core";

	/**
	 * Every country settings object loads all of these bundles when it is created.
	 */
	public static final List<String> VAL_BUNDLE_NAMES = Arrays.asList(
		VAL_CORE_BUNDLENAME,
		"val.ucto",
		"val.mzdy",
		"val.majetek"
	);

	/**
	 * Název bundle pro teksty do UI a pod.
	 */
	public static final String LANG_CORE_BUNDLENAME = "lang.core";

	public static final String LANG_FILETYPE = "json";

	public static final String VAL_SETTING_FILETYPE = "xml";

	public static final String NAME_GLOBAL = "global";

	private static WSValSettingBL vsBL = null;
	private static final Map<String, WSValSettingBL> COUNTRY_VAL_SETTING_BLS = new ConcurrentHashMap<>();

	private static WSIniSettingBL iniBL = null;

	/**
	 * Volatile, so the flag is published to other threads once it is set.
	 */
	private static volatile boolean bInitialized;

	static {
		try {
			getInstance();
		} catch (Exception e) {
			LOG.error("Initial WSConfig creation failed. " + e.getMessage());
			throw new ExceptionInInitializerError(e);
		}
	}

	private WSConfig() throws WSConfigRTException {
	}

	/**
	 * All state is static, so once initialization has succeeded every call just returns a new
	 * instance with no state of its own. The method is synchronized so two threads cannot load the
	 * configuration at the same time.
	 */
	public static synchronized WSConfig getInstance() throws WSConfigRTException {
		if (bInitialized)
			return new WSConfig();

		// Opening the stream only checks that the INI resource exists, so a missing file gives a
		// localized message. The stream is closed straight away, and loadIni reads the file again
		// by name.
		InputStream is = WSConfig.class.getResourceAsStream(INI_FILENAME);
		if (null == is) {
			String errMsg = getMessageTitle("settingIniSouborNenalezen", "Inicializační soubor '%p' nebyl nalezen.", INI_FILENAME);
			throw new WSConfigRTException(errMsg);
		} else {
			try {
				is.close();
			} catch (IOException e) {
				LOG.error("Error closing init file", e);
				throw new WSConfigRTException(e.getMessage(), e);
			}
		}  // end if

		// Must run before the locale is chosen below, because the available language codes come
		// from iniBL.
		loadIni();

		// nastaveni jazyka, pokud ten z OS nemam mezi dostupnymi
		boolean bUseSystemLocale = false;
		final String systemLanguage = Locale.getDefault().getLanguage();
		for (final String langCode : iniBL.getLangCodes()) {
			if (langCode.equals(systemLanguage))
				bUseSystemLocale = true;
		}  // end for
		// The system locale is kept only if its language is one of the INI language codes;
		// otherwise the INI default language is used.
		if (!bUseSystemLocale)
			Locale.setDefault(createCorrectLocale(iniBL.getDefaultLangCode()));

		WSBundle.putBundleName(LANG_CORE_BUNDLENAME);

		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		final String language = settingsHelper.getSetting("language");
		// A "language" value in the application settings takes priority over both the system and
		// the INI language.
		if (language != null && !language.equals(Locale.getDefault().getLanguage()))
			Locale.setDefault(createCorrectLocale(language));

		// Runs only after the final default locale is set, because the default bundle follows
		// Locale.getDefault().
		getDefaultBundle();
		putValidationSettings(VAL_CORE_BUNDLENAME);

		// localizeUI reads the default locale, so it must run after all locale changes above.
		if(WSUtils.isClient())
			localizeUI();

		// Set last, so an initialization that throws partway through leaves the flag false and the
		// next call starts again from the beginning.
		bInitialized = true;
		return new WSConfig();
	}

	/**
	 * Získat správný objekt {@link Locale} na základě předaných string ISO kódů locale
	 *
	 * @param language
	 * kód jazyka
	 * @return Locale
	 */
	public static Locale createCorrectLocale(final String language) {
		// Known languages get a fixed country, for example "sk" becomes sk_SK. Any other code
		// becomes a locale with no country, and a null language makes the Locale constructor throw
		// NullPointerException.
		if ("cs".equals(language)) {
			return new Locale("cs", "CZ");
		} else if ("sk".equals(language)) {
			return new Locale("sk", "SK");
		} else if ("de".equals(language)) {
			return new Locale("de", "DE");
		} else if ("pl".equals(language)) {
			return new Locale("pl", "PL");
		} else if ("ru".equals(language)) {
			return new Locale("ru", "RU");
		} else {
			return new Locale(language);
		}
	}

	/**
	 * Získat správný objekt {@link Locale} na základě předaných string
	 * ISO kódů locale
	 * @param language
	 * kód jazyka
	 * @param countryCode
	 * kód země
	 * @return Locale
	 */
	public static Locale createCorrectLocale(final String language, final String countryCode) {
		// The country code only matters for "de": "CH" gives de_CH, and any other value gives
		// de_DE. All other languages ignore it.
		if ("cs".equals(language)) {
			return new Locale("cs", "CZ");
		} else if ("sk".equals(language)) {
			return new Locale("sk", "SK");
		} else if ("de".equals(language)) {
			if ("CH".equals(countryCode))
				return new Locale("de", "CH");
			else
				return new Locale("de", "DE");
		} else if ("pl".equals(language)) {
			return new Locale("pl", "PL");
		} else if ("ru".equals(language)) {
			return new Locale("ru", "RU");
		} else {
			return new Locale(language);
		}
	}

	private static void loadIni() throws WSConfigRTException {
		try {
			// nactu contens ze souboru init xml
			iniBL = new WSIniSettingBL(INI_FILENAME);
		} catch (WSXMLUncorrectException e) {
			String errMsg = getMessageTitle("settingIniChybnySoubor", "Chybný inicializační soubor");
			throw new WSConfigRTException(errMsg + " '" + INI_FILENAME + "':\n" + e.getMessage());
		} catch (IOException ex) {
			// Reading the INI file failed with an I/O error; it is wrapped so callers only see
			// WSConfigRTException.
			LOG.error("Error closing init file", ex);
			throw new WSConfigRTException("Error closing init file", ex);
		}
	}

	public static void putValidationSettings(String bundleName) throws WSConfigRTException {
		// Created on first use. Every later call loads one more bundle into the same shared
		// instance.
		if (vsBL == null) {
			vsBL = new WSValSettingBL();
		}
		vsBL.loadBundle(bundleName);
	}	

	/**
	 * Metoda provede lokalizaci UI komponent; pro češtinu navíc nainstaluje mnemoniky.
	 */
	public static void localizeUI() {
		WSUIConfigurator.installResourceBundle("resources.basic");
		WSUIConfigurator.installResourceBundle("resources.metal");
		WSUIConfigurator.installResourceBundle("resources.motif");
		WSUIConfigurator.installResourceBundle("resources.synth");

		WSUIConfigurator.installResourceBundle("resources.gtk");
		WSUIConfigurator.installResourceBundle("resources.windows");

		final String language = Locale.getDefault().getLanguage();
		// The extra mnemonics are installed only when the default language is Czech.
		if ("cs".equals(language)) {
			localizeUI_cs();
		}
	}

	/**
	 * Metoda provede lokalizaci UI komponent
	 */
	public static void localizeUI_cs() {
		WSUIConfigurator uic = new WSUIConfigurator(new Locale("cs"), "resources.plafextra");
		uic.installInteger("FileChooser.lookInLabelMnemonic");
		uic.installInteger("FileChooser.fileNameLabelMnemonic");
		uic.installInteger("FileChooser.filesOfTypeLabelMnemonic");
		uic.installInteger("FileChooser.enterFileNameLabelMnemonic");
		uic.installInteger("FileChooser.filesLabelMnemonic");
		uic.installInteger("FileChooser.foldersLabelMnemonic");
		uic.installInteger("FileChooser.pathLabelMnemonic");
		uic.installInteger("FileChooser.filterLabelMnemonic");
	}

	/**
	 * Metoda vrací verzi aplikace, případně "SNAPSHOT", pokud verzi nelze zjistit.
	 *
	 * @return verze aplikace
	 */
	public static String getApplicationVersionDetail() {
		VersionInfo vInfo = SVNInfo.fetchVersion("talretro");
		// Falls back to "SNAPSHOT" when no version information is available.
		if (vInfo != null && vInfo.getVersion() != null)
			return vInfo.getVersion();
		return "SNAPSHOT";
	}

	/**
	 * Metoda vrací titulek aplikace včetně názvu firmy projektu.
	 *
	 * @param newProject
	 * aplikace
	 * @return textová informace zákazníka a verze aplikace
	 */
	public static String getApplicationTitle(WSProject newProject) {
		StringBuilder buff = new StringBuilder();
		// A WSEmptyProject, or a project with no company name, gives just the application title.
		// Otherwise the result is "company - title", followed by " - appendix" if the appendix is
		// not blank.
		if (newProject != null && !(newProject instanceof WSEmptyProject) && newProject.getNazevFirmy() != null) {
			buff.append(newProject.getNazevFirmy()).append(" - ")
								.append(AppConstants.getApplicationTitle());
			if (!WSValidationUtil.isBlank(newProject.getAppTitleAppendix()))
				buff.append(" - ").append(newProject.getAppTitleAppendix());
		} else {
			buff.append(AppConstants.getApplicationTitle());
		}

		return buff.toString();
	}

	/**
	 * Metoda vrací ikonu aplikace z lang setting, pokud není nastavena, vrací null.
	 *
	 * @return application ikona
	 */
	public static Image getApplicationIcon() {
		// Returns null when the setting is missing or has no icon file name.
		WSLangSetting ls = getLangSetting(GID_DIALOGS, "aplikace-ikona");
		if (ls != null && ls.getIconFileName() != null)
			return ls.getIcon().getImage();

		return null;
	}

	/**
	 * Metoda vrací cestu k adresáři ze setting v konfiguračním souboru talretro.
	 * Nejedná se o adresář projektů, ale adresář, kam je instalována aplikace.
	 *
	 * @return adresář s aplikací
	 */
	public static String getApplicationDirectory() {
		return iniBL.getApplicationDirectory();
	}

	/**
	 * Metoda vrací cestu k setting adresáři projektů
	 *
	 * @return adresář projektů
	 */
	public static String getProjectDirectory() {
		return iniBL.getProjectDirectory();
	}

	/**
	 * Metoda setuje cestu k adresáři projektů
	 *
	 * @param newProjectDirectory
	 * nový adresář projektů
	 */
	public static void setProjectDirectory(String newProjectDirectory) {
		iniBL.setProjectDirectory(newProjectDirectory);
	}


	/**
	 * Získat business logiku {@link WSIniSettingBL}
	 *
	 * @return WSIniSettingBL
	 */
	public static WSIniSettingBL getIniBL() {
		return iniBL;
	}


	public static Map<String, WSLocale> getLocales() {
		return WSLocale.createLocales(getIniBL().getLangCodes());
	}

	public static Set<String> getAcceptableResourceKeysWithoutGlobal(String resourceKey) {
		Set<String> beanKeys = getAcceptableResourceKeys0(resourceKey);
		return beanKeys;
	}

	public static Set<String> getAcceptableResourceKeys(String resourceKey) {
		Set<String> beanKeys = new LinkedHashSet<>();
		// "global" is added first, so it has the lowest priority for callers that let later keys
		// override earlier ones.
		beanKeys.add(NAME_GLOBAL);
		Set<String> tmpBeanKeys = getAcceptableResourceKeys0(resourceKey);
		beanKeys.addAll(tmpBeanKeys);
		return beanKeys;
	}

	/**
	 * Get acceptable resource keys for the given key.
	 * <p>
	 * The key consists of parts separated by "$$". For keys with more than two
	 * parts, the keys with one inner part left out are added first (recursively),
	 * followed by all prefixes of the key from the shortest one to the full key.
	 * </p>
	 *
	 * @param resourceKey default resource key
	 * @return acceptable keys
	 */
	private static Set<String> getAcceptableResourceKeys0(String resourceKey) {
		Set<String> beanKeys = new LinkedHashSet<>();

		// Example: "a$$b$$c" gives, in order, "a", "a$$c", "a$$b", "a$$b$$c". For more than two
		// parts, each inner part is dropped once and the shorter key is expanded recursively, so
		// those keys come first. Then come all prefixes, shortest to full key. The first and last
		// parts are never dropped, and a key without "$$" yields only itself.
		String[] parts = resourceKey.split("\\$\\$");
		if (parts.length > 2) {
			for (int ignoredIndex = 1; ignoredIndex < (parts.length - 1); ignoredIndex++) {
				String tmpKey = parts[0];
				for (int i = 1; i < parts.length; i++) {
					if (i == ignoredIndex) {
						continue;
					}
					tmpKey += "$$" + parts[i];
				}
				// tmpKey is resource key without ignored part
				beanKeys.addAll(getAcceptableResourceKeys0(tmpKey));
			}
		}
		String tmpKey = null;
		for (String part : parts) {
			tmpKey = tmpKey != null ? tmpKey + "$$" + part : part;
			beanKeys.add(tmpKey);
		}

		return beanKeys;
	}

	/**
	 * Uses the "CZ" country settings.
	 */
	public static Map<String, WSValSetting> getDefaultValidationSettings(String beanKey) {
		return getValidationSettings(beanKey, "CZ");
	}

	public static Map<String, WSValSetting> getValidationSettings(String beanKey, String countryCode) {
		// An unsupported country code throws IllegalArgumentException here, before any country
		// settings are built or cached.
		assertCountryCodeSupported(countryCode);
		Map<String, WSValSetting> vsMap = new LinkedHashMap<>();
		final WSValSettingBL countryValSettingBL = getCountryValSettingBL(countryCode);
		Set<String> beanKeys = getAcceptableResourceKeys(beanKey);
		// Keys run from least to most specific ("global" first), and putAll overwrites, so a
		// setting from a more specific key wins. For the same key, the country settings are
		// applied after the core ones and override them.
		for (String partBeanKey : beanKeys) {
			// vsBL is only created by putValidationSettings, which getInstance calls while the
			// class initializes.
			vsMap.putAll(vsBL.getBeanSettings(partBeanKey));
			vsMap.putAll(countryValSettingBL.getBeanSettings(partBeanKey));
		}
		return vsMap;
	}

	private static WSValSettingBL getCountryValSettingBL(String countryCode) {
		Objects.requireNonNull(countryCode);
		// computeIfAbsent builds and caches one settings object per country code, loading all
		// VAL_BUNDLE_NAMES once. The mapping function must not modify COUNTRY_VAL_SETTING_BLS
		// itself, because ConcurrentHashMap forbids that.
		return COUNTRY_VAL_SETTING_BLS.computeIfAbsent(countryCode, WSConfig::createValSettingCountryBL);
	}

	private static void assertCountryCodeSupported(String countryCode) {
		if (!StatInfo.SUPPORTED_COUNTRY_CODES.contains(countryCode)) {
			throw new IllegalArgumentException(String.format("Country code '%s' is not supported.", countryCode));
		}
	}

	private static WSValSettingCountryBL createValSettingCountryBL(String countryCode) {
		Objects.requireNonNull(countryCode);
		final WSValSettingCountryBL countryValSettingBL = new WSValSettingCountryBL(countryCode);
		VAL_BUNDLE_NAMES.forEach(countryValSettingBL::loadBundle);

		return countryValSettingBL;
	}

	/**
	 * Metoda vrací mapu všech ws langSetting s definovaným group v parametru. Mapa obsahuje pouze prvky
	 * na daný group, ne jejich subgroup.
	 *
	 * @param groupId
	 * flag hlavniho nastaveni
	 * @return seznam langSetting mapovaných podle name
	 */
	@Deprecated
	public static Map<String, WSLangSetting> getLangSettings(int groupId) {
		return getDefaultBundle().getLangSettings(groupId);
	}

	/**
	 * Metoda vrací mapu ws langSetting s definovaným group a subgroup v parametru. Vrací pouze langSetting
	 * definované v group a subgroup a nikoli jejich subprvky
	 *
	 * @param groupId
	 * flag hlavniho nastaveni - vetsinou groupId + zadani subgroupu daneho nastaveni
	 * @param subgroupName
	 * flag subgroupu
	 * @return seznam langSetting
	 */
	@Deprecated
	public static Map<String, WSLangSetting> getLangSettings(int groupId, String subgroupName) {
		return getDefaultBundle().getLangSettings(groupId, subgroupName);
	}

	/**
	 * Metoda vrací ws langSetting s definovaným group a hodnotou name v parametru
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @return <code>LangSetting</code> uspesne nastaveno
	 */
	@Deprecated
	public static WSLangSetting getLangSetting(int groupId, String itemName) {
		return getDefaultBundle().getLangSetting(groupId, itemName);
	}

	/**
	 * Metoda vrací ws langSetting s definovaným group a subgroup a hodnotou name v parametru
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param subgroupName
	 * - flag subgrupy daneho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @return <code>LangSetting</code> uspesne nastaveno
	 */
	@Deprecated
	public static WSLangSetting getLangSetting(int groupId, String subgroupName, String itemName) {
		return getDefaultBundle().getLangSetting(groupId, subgroupName, itemName);
	}

	/**
	 * Provede zkompletování titulku a popisu
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @return titulek
	 */
	@Deprecated
	public static String getFullTitle(int groupId, String itemName) {
		return getDefaultBundle().getFullTitle(groupId, itemName, false);
	}

	/**
	 * Provede zkompletování titulku a popisu
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @param subgroupName
	 * - flag subgrupy daneho nastaveni
	 * @return titulek
	 */
	@Deprecated
	public static String getFullTitle(int groupId, String subgroupName, String itemName) {
		return getDefaultBundle().getFullTitle(groupId, subgroupName, itemName, false);
	}

	/**
	 * Zkratka nastaveni (jako {@link #getFullTitle(int, String, String)}); null, neni-li nastaveni.
	 */
	@Deprecated
	public static String getAbbreviation(int groupId, String subgroupName, String itemName) {
		return getDefaultBundle().getAbbreviation(groupId, subgroupName, itemName, false);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni
	 * @param bDefaultTextWhenNotExist
	 * - true -> funkce vrátí řetězec v podobně <> jinak ne v případě, kdy se nepodaří načíst prvek
	 * @return titulek
	 */
	@Deprecated
	public static String getTitle(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		return getDefaultBundle().getTitle(groupId, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni
	 * @param bDefaultTextWhenNotExist
	 * - true -> funkce vrátí řetězec v podobně <> jinak ne v případě, kdy se nepodaří načíst prvek
	 * @param parameters
	 * parametry pro format textu Výsledek metody je tedy možné dát do sprintf(text, param1, param2....)
	 * @return titulek
	 */
	@Deprecated
	public static String getTitle(int groupId, String itemName, boolean bDefaultTextWhenNotExist, Object... parameters) {
		return getDefaultBundle().getTitle(groupId, itemName, bDefaultTextWhenNotExist, parameters);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @param subgroupName
	 * - flag subgrupy daneho nastaveni
	 * @param bDefaultTextWhenNotExist
	 * - true -> funkce vrátí řetězec v podobně <> jinak ne v případě, kdy se nepodaří načíst prvek
	 * @return titulek
	 */
	@Deprecated
	public static String getTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		return getDefaultBundle().getTitle(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v podgrupe
	 * @param subgroupName
	 * - flag subgrupy daneho nastavení
	 * @param bDefaultTextWhenNotExist
	 * - true -> funkce vrátí řetězec v podobně <> jinak ne v případě, kdy se nepodaří načíst prvek
	 * @param parameters
	 * parametry pro format textu Výsledek metody je tedy možné dát do sprintf(text, param1, param2....)
	 * @return titulek
	 */
	@Deprecated
	public static String getTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist, Object... parameters) {
		return getDefaultBundle().getTitle(groupId, subgroupName, itemName, bDefaultTextWhenNotExist, parameters);
	}

	/**
	 * Metoda vrací popis daného nastavení
	 *
	 * @param groupId
	 * - flag hlavniho nastaveni
	 * @param itemName
	 * - flag nastaveni v subgrupe
	 * @param subgroupName
	 * - flag subgrupy daneho nastaveni
	 * @param bDefaultTextWhenNotExist
	 * - true -> funkce vrátí řetězec v podobně <> jinak ne v případě, kdy se nepodaří načíst prvek
	 * @return popis
	 */
	@Deprecated
	public static String getDescription(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		return getDefaultBundle().getDescription(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param itemName
	 * - flag nastaveni
	 * @param defaultMessage
	 * - defaultni zprava
	 * @return titulek
	 */
	@Deprecated
	public static String getMessageTitle(String itemName, String defaultMessage) {
		return getDefaultBundle().getMessageTitle(itemName, defaultMessage);
	}

	/**
	 * Metoda vrací textový název daného nastavení
	 *
	 * @param itemName
	 * - flag nastaveni
	 * @param defaultMessage
	 * - defaultni zprava
	 * @param parameters
	 * parametry pro format textu
	 * @return titulek
	 */
	@Deprecated
	public static String getMessageTitle(String itemName, String defaultMessage, Object... parameters) {
		return getDefaultBundle().getMessageTitle(itemName, defaultMessage, parameters);
	}

	/**
	 * Metoda vrátí titulek labelu
	 *
	 * @param labelName
	 * název labelu
	 * @param defaultTitle
	 * defaultní titulek
	 * @return titulek
	 */
	@Deprecated
	public static String getLabelTitle(String labelName, String defaultTitle) {
		return getDefaultBundle().getLabelTitle(labelName, defaultTitle);
	}

	/**
	 * Metoda vrátí titulek labelu
	 *
	 * @param labelName
	 * název labelu
	 * @param defaultTitle
	 * defaultní titulek
	 * @param parameters
	 * parametry pro formátování textu
	 * @return titulek
	 */
	@Deprecated
	public static String getLabelTitle(String labelName, String defaultTitle, Object... parameters) {
		return getDefaultBundle().getLabelTitle(labelName, defaultTitle, parameters);
	}

	/**
	 * Metoda vrátí titulek tlačítka
	 *
	 * @param buttonName
	 * název labelu
	 * @param defaultTitle
	 * defaultní titulek
	 * @return titulek
	 */
	@Deprecated
	public static String getButtonTitle(String buttonName, String defaultTitle) {
		return getDefaultBundle().getButtonTitle(buttonName, defaultTitle);
	}

	/**
	 * Metoda vrátí titulek dialogů
	 *
	 * @param itemName
	 * - flag dialogu
	 * @return titulek
	 */
	@Deprecated
	public static String getDialTitle(String itemName) {
		return getDefaultBundle().getDialTitle(itemName);
	}

	/**
	 * Metoda vrací bundle pro daný kód locale
	 *
	 * @param localeCode
	 * string kód zeme a jazyka
	 * @return bundle
	 */
	@Deprecated
	public static WSBundle getBundle(String localeCode) {
		return WSBundle.getBundle(localeCode);
	}

	/**
	 * Zjistit defaultní {@link WSBundle} pro locale {@link Locale#getDefault()}
	 *
	 * @return WSBundle
	 */
	@Deprecated
	public static WSBundle getDefaultBundle() {
		return WSBundle.getDefaultBundle();
	}

	/**
	 * Zjistit mnemonic pro klávesovou zkratku
	 *
	 * @param groupId
	 * id ve skupině
	 * @param itemName
	 * id položky
	 * @return mnemonic nebo null
	 */
	public static Integer getMnemonic(int groupId, String itemName) {
		Integer result = null;

		// Returns null when the setting does not exist, and otherwise whatever mnemonic key the
		// setting holds, which may itself be null.
		WSLangSetting ls = getDefaultBundle().getLangSetting(groupId, itemName);
		if (ls != null) {
			result = ls.getMnemonicKey();
		}

		return result;
	}
}  // end class WSConfig
