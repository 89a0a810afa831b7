package cz.talretro.config;

import cz.talretro.service.WSBusinessRTException;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSTranslationUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;

import java.io.File;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.monitor.FileAlterationListenerAdaptor;
import org.apache.commons.io.monitor.FileAlterationMonitor;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <h2>
 * POZOR
 * </h2>
 * <p>
 * V tomto objektu je do Map ukládám vždy jen jeden exemplář třídy
 * <code>WSLangSetting</code>.<br>
 * Pokud to nebudu takto používat, pak budou neplatnosti.
 * </p>
 *
 */
public class WSBundle implements WSBundleConstants, WSBundleable {

	// Atributy + pripadne inner tridy
	// ---------------------------------------------------

	private static final Logger LOG = LoggerFactory.getLogger(WSBundle.class);

	public static final String PARAM = "%p"; // vsuvka do message v properties

	private boolean bThrowException = false;

	/**
	 * Nazvy skupin lokalizacnich nastaveni.
	 * <p>
	 * Index v poli odpovida ID skupiny.
	 */
	public static final String[] GROUPS = {
			"specif", // SPECIF       = 0
			"actions", // ACTIOINS     = 1
			"buttons", // BUTTONS      = 2
			"dialogs", // DIALOGS      = 3
			"messages", // MESSAGES     = 4
			"formsInfo", // FORMS_INFOS  = 5
			"labels", // LABELS       = 6
			"dials", // DIALS        = 7
			"beans", // GID_BEANS     = 8
			"reports" // GID_REPORTS    = 9
	};

	private final String localeCode;

	private final String legislationCountryCode;

	private final Map<String/* name */, WSLangSetting> actionsMap;// 1

	private final Map<String/* name */, WSLangSetting> buttonsMap;// 2

	private final Map<String/* name */, WSLangSetting> dialogsMap;// 3

	private final Map<String/* name */, WSLangSetting> messagesMap;// 4

	private final Map<String/* name */, WSLangSetting> formsInfoMap;// 5

	private final Map<String/* name */, WSLangSetting> labelsMap;// 6

	private final Map<String/* name */, WSLangSetting> dialsMap;// 7

	// BEANS jsou klicovane proti skupine
	// 8
	private final Map<String/* key */, Map<String/* name */, WSLangSetting>> beansMap;

	// 9
	private final Map<String/* key */, Map<String/* name */, WSLangSetting>> reportsMap;

	private boolean isEmpty;

	private static final Pattern PATTERN_MARKDOWN_URL = Pattern.compile("\\[(.*?)\\]\\((.*?)\\)");

	// Constructors
	// -------------------------------------------------------------

	private WSBundle(String localeCode, String legislationCountryCode) {
		this.localeCode = localeCode;
		this.legislationCountryCode = legislationCountryCode;
		actionsMap = new TreeMap<>();
		buttonsMap = new TreeMap<>();
		dialogsMap = new TreeMap<>();
		messagesMap = new TreeMap<>();
		formsInfoMap = new TreeMap<>();
		labelsMap = new TreeMap<>();
		dialsMap = new TreeMap<>();
		beansMap = new TreeMap<>();
		reportsMap = new TreeMap<>();
	}

	/**
	 * The maps are shared, not copied, so entries added through either bundle are visible in both.
	 * isEmpty is not copied and stays false in the new object.
	 */
	public WSBundle(WSBundle bundle) {
		localeCode = bundle.localeCode;
		legislationCountryCode = bundle.legislationCountryCode;
		actionsMap = bundle.actionsMap;
		buttonsMap = bundle.buttonsMap;
		dialogsMap = bundle.dialogsMap;
		messagesMap = bundle.messagesMap;
		formsInfoMap = bundle.formsInfoMap;
		labelsMap = bundle.labelsMap;
		dialsMap = bundle.dialsMap;
		beansMap = bundle.beansMap;
		reportsMap = bundle.reportsMap;
		bThrowException = bundle.bThrowException;
	}

	/**
	 * Načte daný bundle pro jazyk tohoto objektu, upraví ho dle legislativy a doplní do map.
	 *
	 * @param bundleName - název bundle
	 */
	private void loadBundle(String bundleName) throws WSConfigRTException {

		final WSLangSettingBL langSettingBL = WSLangSettingBL.loadBundle(bundleName, localeCode);
		// Upravuju dle zákonitosti.
		langSettingBL.adjustBasedOnLegislation(legislationCountryCode);
		fillMaps(langSettingBL);
	}

	private void fillMaps(WSLangSettingBL lsBL) {
		// nacitam mapy z BL objektu
		putLangSettings(lsBL.getActionsMap(), actionsMap);
		putLangSettings(lsBL.getButtonsMap(), buttonsMap);
		putLangSettings(lsBL.getDialogsMap(), dialogsMap);
		putLangSettings(lsBL.getMessagesMap(), messagesMap);
		putLangSettings(lsBL.getFormsInfoMap(), formsInfoMap);
		putLangSettings(lsBL.getLabelsMap(), labelsMap);
		putLangSettings(lsBL.getDialsMap(), dialsMap);
		putLangSettings2Dim(lsBL.getBeansMap(), beansMap);
		putLangSettings2Dim(lsBL.getReportsMap(), reportsMap);
	}

	private void putLangSettings(Map<String, WSLangSetting> srcMap, Map<String, WSLangSetting> destMap) {
		// putAll lets a bundle loaded later overwrite entries of the same name from an earlier
		// one. Load order follows BUNDLE_NAMES insertion order.
		destMap.putAll(srcMap);
	}

	private void putLangSettings2Dim(Map<String, Map<String, WSLangSetting>> srcMap, Map<String, Map<String, WSLangSetting>> destMap) {
		for (String key : srcMap.keySet()) {
			Map<String, WSLangSetting> destSubMap = destMap.get(key);
			if (destSubMap == null) {
				// chybejici podmapa se zalozi
				destSubMap = new TreeMap<>();
				destMap.put(key, destSubMap);
			}
			// Submaps are merged rather than replaced, so a later bundle file adds to a group
			// filled by an earlier one and overwrites equal names.
			destSubMap.putAll(srcMap.get(key));
		}
	}

	// Gettery
	// ---------------------------------------------------------------------

	/**
	 * @return kod jazyka
	 */
	public String getLocaleCode() {
		return localeCode;
	}

	/**
	 * Kód země zákonitostí.
	 */
	public String getLegislationCountryCode() {
		return legislationCountryCode;
	}

	/**
	 * Vrací mapu všech specifických nastavení pro akce ze souboru.
	 */
	public Map<String/* name */, WSLangSetting> getActionsMap() {
		return actionsMap;
	}

	/**
	 * Vrací mapu všech specifických nastavení pro akční tlačítka ze souboru.
	 */
	public Map<String/* name */, WSLangSetting> getButtonsMap() {
		return buttonsMap;
	}

	/**
	 * Vrací mapu všech specifických nastavení pro dialogy ze souboru.
	 */
	public Map<String/* name */, WSLangSetting> getDialogsMap() {
		return dialogsMap;
	}

	public Map<String/* name */, WSLangSetting> getMessagesMap() {
		return messagesMap;
	}

	public Map<String/* key */, WSLangSetting> getFormsInfoMap() {
		return formsInfoMap;
	}

	public Map<String/* key */, WSLangSetting> getLabelsMap() {
		return labelsMap;
	}

	public Map<String/* key */, WSLangSetting> getDialsMap() {
		return dialsMap;
	}

	public Map<String/* key */, Map<String/* key */, WSLangSetting>> getBeansMap() {
		return beansMap;
	}

	public Map<String/* key */, Map<String/* key */, WSLangSetting>> getReportsMap() {
		return reportsMap;
	}

	/**
	 * The dialName argument is not used. All dials are returned as one map.
	 */
	public Map<String, WSLangSetting> getDialMap(String dialName) {
		return dialsMap;
	}

	/**
	 * Klíče tříd, pro které existuje mapa nastavení beans.
	 */
	public Set<String> getBeanKeys() {
		// This is a read-only view, not a copy, so it reflects later changes to beansMap.
		return Collections.unmodifiableSet(beansMap.keySet());
	}

	private Map<String, WSLangSetting> getBeanMap0(String beanClassName) {
		return beansMap.get(beanClassName);
	}

	/**
	 * Map pro danou třídu ze souboru - title uložen tam
	 */
	public Map<String, WSLangSetting> getBeanMap(String beanKey) {
		// A new map is built on every call, so changing it does not touch the bundle. Keys are
		// merged in the iteration order of getAcceptableResourceKeys, and for the same name a
		// later key overwrites an earlier one.
		Map<String, WSLangSetting> lsMap = new TreeMap<>();

		Set<String> resourceKeys = WSConfig.getAcceptableResourceKeys(beanKey);
		// Put more detailed or less detailed keys
		for (String resourceKey : resourceKeys) {
			Map<String, WSLangSetting> keyMap = getBeanMap0(resourceKey);
			if (keyMap != null) {
				lsMap.putAll(keyMap);
			}
		}
		return lsMap;
	}

	public Set<String> getReportKeys() {
		return Collections.unmodifiableSet(reportsMap.keySet());
	}

	private Map<String, WSLangSetting> getReportMap0(String reportClassName) {
		return reportsMap.get(reportClassName);
	}

	/**
	 * Map pro reporty dle klíče
	 */
	private Map<String, WSLangSetting> getReportMap(Set<String> resourceKeys) {
		// Same merge as getBeanMap. The result is a fresh map, and later resource keys win on
		// equal names.
		Map<String, WSLangSetting> lsMap = new TreeMap<>();
		// Put more detailed or less detailed keys
		for (String resourceKey : resourceKeys) {
			Map<String, WSLangSetting> keyMap = getReportMap0(resourceKey);
			if (keyMap != null) {
				lsMap.putAll(keyMap);
			}
		}
		return lsMap;
	}

	/**
	 * Map pro reporty dle klíče
	 */
	public Map<String, WSLangSetting> getReportMap(String reportKey) {
		return getReportMap(WSConfig.getAcceptableResourceKeys(reportKey));
	}

	/**
	 * Map pro reporty dle klíče, bez globální výchozí hodnoty
	 */
	public Map<String, WSLangSetting> getReportMapWithoutGlobal(String reportKey) {
		return getReportMap(WSConfig.getAcceptableResourceKeysWithoutGlobal(reportKey));
	}

	// 1-6 OBECNE SKUPINY
	// --------------------------------------------------------------------

	/**
	 * Vrací mapu pro uvedenou skupinu zpráv z properties.
	 *
	 * @param groupId = ID skupiny (pozicce v poli GROUPS[])
	 * @return konkretní mapa nebo null pro neznámou skupinu; pro GID_BEANS a GID_DIALS vyhodí
	 * UnsupportedOperationException
	 */
	public Map<String, WSLangSetting> getLangSettings(int groupId) {
		// GID_BEANS and GID_DIALS are rejected without a subgroup, while GID_REPORTS is let through
		// with a null subgroup.
		if (groupId == GID_BEANS || groupId == GID_DIALS) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda použít!");
		}
		return getLangSettings(groupId, null);
	}

	/**
	 * Vrací mapu pro uvedenou skupinu zpráv z properties.
	 *
	 * @param groupId      = ID skupiny (pozicce v poli GROUPS[])
	 * @param subgroupName - Volitelně podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @return konkrétní mapa nebo null pro neznámou skupinu.
	 */
	public Map<String, WSLangSetting> getLangSettings(int groupId, String subgroupName) {
		Map<String, WSLangSetting> lsMap = null;

		switch (groupId) {
			case GID_ACTIONS:
				lsMap = getActionsMap();
				break;
			case GID_BUTTONS:
				lsMap = getButtonsMap();
				break;
			case GID_DIALOGS:
				lsMap = getDialogsMap();
				break;
			case GID_MESSAGES:
				// Tady je ignorován subgroupName - měl by být vždy null
				lsMap = getMessagesMap();
				break;
			case GID_FORMS_INFO:
				lsMap = getFormsInfoMap();
				break;
			case GID_LABELS:
				lsMap = getLabelsMap();
				break;
			case GID_DIALS:
				lsMap = getDialMap(subgroupName);
				break;
			case GID_BEANS:
				lsMap = getBeanMap(subgroupName);
				break;
			case GID_REPORTS:
				lsMap = getReportMap(subgroupName);
				break;
			default:
				LOG.error("Chybejici lokalizacni XML nastaveni pro skupinu id '{}'", groupId);
				break;
		}
		return lsMap;
	}

	/**
	 * Vrátí WSLangSetting s uvedeným id v dané skupině
	 */
	public WSLangSetting getLangSetting(int groupId, String itemName) {
		if (groupId == GID_BEANS || groupId == GID_DIALS) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda použít!");
		}
		return getLangSetting(groupId, null, itemName);
	}

	/**
	 * Vrátí WSLangSetting s uvedeným id v dané skupině
	 */
	public WSLangSetting getLangSetting(int groupId, String subgroupName, String itemName) {
		return getLangSetting(groupId, subgroupName, itemName, true);
	}

	/**
	 * Vrátí WSLangSetting s uvedeným id v dané skupině
	 */
	public WSLangSetting getLangSetting(int groupId, String subgroupName, String itemName, boolean bLogErrorIfNotExist) {
		Map<String, WSLangSetting> lsMap = getLangSettings(groupId, subgroupName); // z map objektu!
		// --------------

		if (lsMap == null) {
			return null;
		}

		WSLangSetting ls = lsMap.get(itemName);
		if (ls == null) {
			String subgroupStr = ((subgroupName != null) ? ".'" + subgroupName + "'" : "");

			String message = "Chybejici lokalizacni XML nastaveni pro [" + GROUPS[groupId] + subgroupStr + ".'" + itemName + "']";
			if (bLogErrorIfNotExist) {
				LOG.error(message);
			}

			// With the flag set, a missing entry throws even when bLogErrorIfNotExist is false.
			// Callers that expect null so they can fall back to a default text (getMessageTitle,
			// getLabelTitle, getButtonTitle) throw instead.
			if (bThrowException) {
				throw new WSLocalizationNotFoundException(message);
			}
		}

		return ls;
	}

	/**
	 * Metoda overi, zda v Bundle v dane skupine existuji lokalizacni nastaveni.
	 *
	 * @param groupId  Identifikator skupiny nastaveni.
	 * @param itemName Nazev hodnoty v nastaveni skupiny.
	 * @return <code>true</code> existuji-li, <code>false</code> neexistuji-li.
	 */
	public boolean containsLangSetting(int groupId, String itemName) {
		// Unlike getLangSettings(int), this rejects GID_REPORTS rather than GID_DIALS.
		if ((groupId == GID_BEANS) || (groupId == GID_REPORTS)) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda použít!");
		}
		return containsLangSetting(groupId, null, itemName);
	}

	/**
	 * Metoda overi, zda v Bundle v dane skupine existuji lokalizacni nastaveni.
	 *
	 * @param groupId     Identifikator skupiny nastaveni.
	 * @param subgroupName Podskupina pro GID_BEANS!!! ---- jinak vzdy null
	 * @param itemName    Nazev hodnoty v nastaveni skupiny.
	 * @return <code>true</code> existuji-li, <code>false</code> neexistuji-li.
	 */
	public boolean containsLangSetting(int groupId, String subgroupName, String itemName) {
		Map<String, WSLangSetting> lsMap = getLangSettings(groupId, subgroupName); // z map objektu!
		// --------------
		WSLangSetting ls = (lsMap != null ? lsMap.get(itemName) : null);
		return ls != null;
	}

	// PARAMETRY
	// --------------------------------------------------------------------

	/**
	 * Vsune dany parametr na misto prvniho vyskytu <code>PARAM</code> v <code>message</code> od pozice
	 * <code>fromIndex</code>.
	 *
	 * @param message   Zprava, do ktere se parametr vklada (meni se primo).
	 * @param param     Vkladany parametr. Hodnota <code>null</code> nahrazuje <code>PARAM</code> prazdnym retezcem.
	 * @param fromIndex Pozice, od ktere se hleda dalsi vyskyt <code>PARAM</code>.
	 * @return Pozice za vlozenym parametrem, nebo <code>-1</code>, pokud ve zprave dalsi <code>PARAM</code> neni.
	 */
	private int insertParamToMessage(StringBuffer message, Object param, int fromIndex) {

		int paramPos = message.indexOf(PARAM, fromIndex);
		if (paramPos == -1) { // kontrola
			// Odchycuju konec, kdy uz neexistuji dalsi "%p" substituce.
			return -1;
		}

		String paramText = Optional.ofNullable(param)
				.map(Object::toString)
				.orElse(""); // ochrana proti null

		message.delete(paramPos, paramPos + PARAM.length());
		message.insert(paramPos, paramText);

		// The search resumes after the inserted text, so a parameter that itself contains "%p" is
		// never substituted again. For "A %p B %p" with "x%p" and "y" the result is "A x%p B y":
		// the first %p at position 2 is replaced and 2+3=5 is returned, then the next %p is found
		// at 8.
		return (paramPos + paramText.length());
	}

	/**
	 * Dosadi parametry postupne na mista <code>%p</code> ve zprave. Prebyvajici parametry se ignoruji.
	 *
	 * @param message Zprava, kterou parametrizovat.
	 * @param params  Hodnoty parametru uvedene po sobe za sebou.
	 * @return message s dosazenymi parametry, nebo puvodni message, je-li message nebo params null.
	 */
	public String createParametrizedMessage(String message, Object... params) {
		// An empty params array leaves the message unchanged. Surplus parameters are ignored, and
		// if there are fewer parameters than "%p" marks, the remaining marks stay in the text. A
		// null element becomes an empty string.
		if (message == null || params == null) {
			return message;
		}

		StringBuffer sb = new StringBuffer(message);

		int tmpPos = 0;

		for (Object param : params) {
			tmpPos = insertParamToMessage(sb, param, tmpPos);

			if (tmpPos == -1) {
				break; // mam konec
			}
		}

		message = sb.toString();

		return message;
	}

	// TERMINOLOGIE 1
	// ---------------------------------------------------

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId  Skupina Id.
	 * @param itemName Název položky.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String itemName) {
		return this.getTitle(groupId, itemName, true);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		return getTitle(groupId, itemName, bDefaultTextWhenNotExist, new Object[0]);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @param params                 Hodnoty parametrů, které se mají doplnit do textu titulku.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String itemName, boolean bDefaultTextWhenNotExist, Object... params) {
		if (groupId == GID_BEANS) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda použít!");
		}
		// The message code is inserted only for the messages group and only when
		// WSUtils.isServerAndNotTest() holds.
		boolean insertMessageCode = isMessagesGroupId(groupId) && WSUtils.isServerAndNotTest();
		return getTitle(groupId, null, itemName, bDefaultTextWhenNotExist, insertMessageCode, params);
	}

	/**
	 * Vrátí TranslationKey (klič k danému popisu..typicky postupně více verzí jako titl, abbr, desc)
	 *
	 * @param groupId                Skupina Id
	 * @param itemName               Název položky
	 * @param bDefaultTextWhenNotExist <code>true</code> logovat chybu, pokud nastavení neexistuje
	 * @return Klíč překladu nebo null, pokud nastavení neexistuje.
	 */
	public String getTranslationKey(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		if (groupId == GID_BEANS) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda použít!");
		}
		return getTranslationKey(groupId, null, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId       Skupina Id.
	 * @param subgroupName Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName      Název položky.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String subgroupName, String itemName) {
		return getTitle(groupId, subgroupName, itemName, true);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		boolean insertMessageCode = isMessagesGroupId(groupId) && WSUtils.isServerAndNotTest();
		return getTitle(groupId, subgroupName, itemName, bDefaultTextWhenNotExist, insertMessageCode, new Object[0]);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @param params                 Hodnoty parametrů, které se mají doplnit do textu titulku.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist, Object... params) {
		boolean insertMessageCode = isMessagesGroupId(groupId) && WSUtils.isServerAndNotTest();
		return getTitle(groupId, subgroupName, itemName, bDefaultTextWhenNotExist, insertMessageCode, params);
	}

	/**
	 * Vrátí lokalizační nastavení titulek pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @param insertMessageCode      <code>true</code> je-li požadováno vložit do zprávy kód zprávy
	 * @param params                 Hodnoty parametrů, které se mají doplnit do textu titulku.
	 * @return Vrátí nastavený titulek pro danou skupinu a název položky.
	 */
	public String getTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist, boolean insertMessageCode, Object... params) {
		WSLangSetting ls = getLangSetting(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);

		if (ls == null) {
			// A missing entry yields "#" followed by the item name when the default text is
			// requested; otherwise it yields null. The same rule applies in getFullTitle and
			// getDescription.
			return (bDefaultTextWhenNotExist ? '#' + itemName : null);
		}

		String title = ls.getTitle();

		if (title == null) {
			String subgroupStr = ((subgroupName != null) ? ".'" + subgroupName + "'" : "");

			String message = "Chybejici lokalizacni XML nastaveni pro [" + GROUPS[groupId] + subgroupStr + ".'" + itemName + "'.titl]";
			if (bDefaultTextWhenNotExist) {
				LOG.error(message);
			}

			if (bThrowException) {
				throw new WSLocalizationNotFoundException(message);
			}

			return (bDefaultTextWhenNotExist ? '#' + itemName : null);
		}
		// Markdown and newline conversion runs before parameters are inserted, so parameter values
		// are never converted. The message code is added last, to the final text.
		title = processMarkdownAndHtml(title);
		if (params != null && params.length > 0) {
			title = createParametrizedMessage(title, params);
		}
		return insertMessageCode ? insertMessageCode(ls, itemName, title) : title;
	}

	/**
	 * Vrátí TranslationKey (klič k danému popisu..typicky postupně více verzí jako titl, abbr, desc)
	 *
	 * @param groupId                Skupina Id
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky
	 * @param bDefaultTextWhenNotExist <code>true</code> logovat chybu, pokud nastavení neexistuje
	 */
	public String getTranslationKey(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		WSLangSetting ls = getLangSetting(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);

		if (ls == null) {
			return null;
		}
		// The abbreviation translation key is used when a full title exists; otherwise the title
		// key is used.
		return ls.getFullTitle() != null ? ls.getTranslationKeyAbbr() : ls.getTranslationKeyTitl();
	}

	/**
	 * Vloží do dané zprávy kód zprávy.
	 *
	 * @param ls       WSLangSetting, ze kterého byla zpráva vzata
	 * @param itemName Kód zprávy
	 * @param message  Zpráva, do které vkládat kód
	 * @return Zpráva s kódem
	 */
	public static String insertMessageCode(WSLangSetting ls, String itemName, String message) {
		String rawMessage = ls.getTitle(false);
		String translationKey = ls.getTranslationKeyTitl();
		return WSTranslationUtil.insertMessageCode(itemName, message, rawMessage, translationKey);
	}

	private boolean isMessagesGroupId(int groupId) {
		return GID_MESSAGES == groupId;
	}

	/**
	 * Prohledat message na markdown syntaxi nebo html tagy, pokud nalezneno, vytvořit příslušné řešení, jinak message vrátit nezměněno.
	 *
	 * @param text text na prohledání
	 */
	private String processMarkdownAndHtml(String text) {
		// The HTML check comes after the markdown conversion, so links produced there also count
		// when deciding to turn newlines into "<br />".
		if (PATTERN_MARKDOWN_URL.matcher(text).find()) {
			text = replaceUrlMarkdownWithHref(text);
		}
		if (containsHtml(text)) {
			text = text.replace("\n", "<br />");
		}
		return text;
	}

	/**
	 * Nahradit všechny výskyty markdown syntaxe " [label](url) " za odkaz v html.
	 *
	 * @param msg původní zpráva s odkazy v md
	 * @return message s odkazy v html
	 */
	public static String replaceUrlMarkdownWithHref(String msg) {
		StringBuffer sb = new StringBuffer();
		Matcher matcher = PATTERN_MARKDOWN_URL.matcher(msg);
		while (matcher.find()) {
			String label = matcher.group(1);
			String url = matcher.group(2);
			String href = WSStringUtils.makeHref(url, label);
			// Each "[label](url)" match is replaced in place. The non-greedy groups make "[a](b) x
			// [c](d)" yield two separate links, and appendTail keeps the text after the last
			// match.
			matcher.appendReplacement(sb, Matcher.quoteReplacement(href));
		}
		matcher.appendTail(sb);
		return sb.toString();
	}

	// TERMINOLOGIE 2
	// ---------------------------------------------------

	/**
	 * Vrátí lokalizační nastavení zkratku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId  Skupina Id.
	 * @param itemName Název položky.
	 * @return Vrátí nastavenou zkratku pro danou skupinu a název položky.
	 */
	public String getFullTitle(int groupId, String itemName) {
		return getFullTitle(groupId, itemName, true);
	}

	public String getAbbreviation(int groupId, String itemName) {
		return getFullTitle(groupId, itemName);
	}

	/**
	 * Vrátí lokalizační nastavení zkratku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavenou zkratku pro danou skupinu a název položky.
	 */
	public String getFullTitle(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		return getFullTitle(groupId, null, itemName, bDefaultTextWhenNotExist);
	}

	public String getAbbreviation(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		return getFullTitle(groupId, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Vrátí lokalizační nastavení zkratku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId       Skupina Id.
	 * @param subgroupName Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName      Název položky.
	 * @return Vrátí nastavenou zkratku pro danou skupinu a název položky.
	 */
	public String getFullTitle(int groupId, String subgroupName, String itemName) {
		return getFullTitle(groupId, subgroupName, itemName, true);
	}

	public String getAbbreviation(int groupId, String subgroupName, String itemName) {
		return getFullTitle(groupId, subgroupName, itemName);
	}

	/**
	 * Vrátí lokalizační nastavení zkratku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavenou zkratku pro danou skupinu a název položky.
	 */
	public String getFullTitle(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		WSLangSetting ls = getLangSetting(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);

		if (ls == null) {
			return (bDefaultTextWhenNotExist ? '#' + itemName : null);
		}

		String fullTitle = ls.getFullTitle();

		// Here the full title falls back to the plain title. Unlike getTitle, it is returned
		// without markdown or HTML processing.
		if (fullTitle == null) {
			// Neni-li zkratka nastavena, pouzije se titulek.
			fullTitle = ls.getTitle();

			if (fullTitle == null) {

				String subgroupStr = ((subgroupName != null) ? ".'" + subgroupName + "'" : "");

				String message = "Chybejici lokalizacni XML nastaveni pro [" + GROUPS[groupId] + subgroupStr + ".'" + itemName + "'.full]";
				if (bDefaultTextWhenNotExist) {
					LOG.error(message);
				}

				if (bThrowException) {
					throw new WSLocalizationNotFoundException(message);
				}

				return (bDefaultTextWhenNotExist ? '#' + itemName : null);
			}
		}

		return fullTitle;
	}

	public String getAbbreviation(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		return getFullTitle(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);
	}

	// TERMINOLOGIE 3
	// ---------------------------------------------------

	/**
	 * Vrátí lokalizační nastavení popisku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavený popisek pro danou skupinu a název položky.
	 */
	public String getDescription(int groupId, String itemName, boolean bDefaultTextWhenNotExist) {
		if ((groupId == GID_BEANS) || (groupId == GID_REPORTS)) {
			throw new UnsupportedOperationException("Pro skupinu '" + GROUPS[groupId] + "' nelze tato metoda pouzit!");
		}
		return getDescription(groupId, null, itemName, bDefaultTextWhenNotExist);
	}

	/**
	 * Vrátí lokalizační nastavení popisku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId       Skupina Id.
	 * @param subgroupName Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName      Název položky.
	 * @return Vrátí nastavený popisek pro danou skupinu a název položky.
	 */
	public String getDescription(int groupId, String subgroupName, String itemName) {
		return getDescription(groupId, subgroupName, itemName, true);
	}

	/**
	 * Vrátí lokalizační nastavení popisku pro uvedenou skupinu a název pro aktuální jazyk.
	 *
	 * @param groupId                Skupina Id.
	 * @param subgroupName            Podskupina pro GID_BEANS!!! ---- jinak vždy null
	 * @param itemName               Název položky.
	 * @param bDefaultTextWhenNotExist <code>true</code> Vrátit-li implicitní text, <code>false</code> vrátit-li null, když
	 *                               existuje pouze default.
	 * @return Vrátí nastavený popisek pro danou skupinu a název položky.
	 */
	public String getDescription(int groupId, String subgroupName, String itemName, boolean bDefaultTextWhenNotExist) {
		WSLangSetting ls = getLangSetting(groupId, subgroupName, itemName, bDefaultTextWhenNotExist);

		if (ls == null) {
			return (bDefaultTextWhenNotExist ? '#' + itemName : null);
		}

		String desc = ls.getDescription();

		if (desc == null) {
			String subgroupStr = ((subgroupName != null) ? ".'" + subgroupName + "'" : "");

			String message = "Chybejici lokalizacni XML nastaveni pro [" + GROUPS[groupId] + subgroupStr + ".'" + itemName + "'.desc]";
			if (bDefaultTextWhenNotExist) {
				LOG.error(message);
			}

			if (bThrowException) {
				throw new WSLocalizationNotFoundException(message);
			}

			return (bDefaultTextWhenNotExist ? '#' + itemName : null);
		} else {
			return desc;
		}
	}

	@Override
	public String getMessageTitle(String itemName, String defaultMessage) {
		return getMessageTitle(itemName, defaultMessage, new Object[0]);
	}

	/**
	 * Metoda provede vytazeni zpravy daneho typu dle nastaveni lokalizace a dosadi do ni parametry.
	 *
	 * @param itemName       Typ zpravy.
	 * @param defaultMessage Defaultni retezec, ktery je pouzit v pripade nenalezeni zpravy "itemName" daneho
	 *                       jazyka.
	 * @param params         Parametry, ktere se dosadi na mista symbolu "%p".
	 * @return Vytazena zprava z konfigurace, pripadne defaultMessage, vzdy s dosazenymi parametry.
	 */
	@Override
	public String getMessageTitle(String itemName, String defaultMessage, Object... params) {
		String message = getTitle(GID_MESSAGES, itemName, false);
		// getTitle with false returns null without logging when the message is missing. The
		// default then gets the same markdown and HTML processing as a configured text.
		if (message == null) {
			message = processMarkdownAndHtml(defaultMessage);
		}
		if (params != null && params.length > 0) {
			message = createParametrizedMessage(message, params);
		}
		return message;
	}

	/**
	 * Metoda provede vytazeni popiska ("labelu") z GID_LABELS - bez parametru.
	 *
	 * @param itemName Kod popisku.
	 * @return Zprava z nastaveni nebo #+itemName.
	 */
	public String getLabelTitle(String itemName) {
		return getTitle(GID_LABELS, itemName, true);
	}

	/**
	 * Metoda provede vytazeni popiska ("labelu") z GID_LABELS.
	 *
	 * @param itemName     Kod popisku.
	 * @param defaultTitle Popisek pouzity, neni-li nastaveni nalezeno.
	 * @return Zprava z nastaveni nebo defaultTitle.
	 */
	public String getLabelTitle(String itemName, String defaultTitle) {
		String title = getTitle(GID_LABELS, itemName, false);
		if (title == null) {
			title = processMarkdownAndHtml(defaultTitle);
		}
		return title;
	}

	/**
	 * Metoda provede vytazeni popiska ("labelu") z GID_LABELS a dosadi parametry.
	 *
	 * @param itemName     Kod popisku.
	 * @param defaultTitle Popisek pouzity, neni-li nastaveni nalezeno.
	 * @param params       Parametry popisku.
	 * @return Zprava z nastaveni nebo defaultTitle.
	 */
	public String getLabelTitle(String itemName, String defaultTitle, Object... params) {
		String title = getTitle(GID_LABELS, itemName, false);
		if (title == null) {
			title = processMarkdownAndHtml(defaultTitle);
		}
		if (params != null && params.length > 0) {
			title = createParametrizedMessage(title, params);
		}
		return title;
	}

	/**
	 * Metoda provede vytazeni popiska tlacitka ("buttonu") z GID_BUTTONS - bez parametru.
	 *
	 * @param itemName Kod popisku.
	 * @return Zprava z nastaveni nebo #+itemName.
	 */
	public String getButtonTitle(String itemName) {
		return getTitle(GID_BUTTONS, itemName, true);
	}

	/**
	 * Metoda provède vytažení popisku tlačítka "buttonu" z GID_BUTTONS - bez parametru .
	 *
	 * @param itemName     Kód popisku.
	 * @param defaultTitle Popisek použitý, není-li nastavení nalezeno.
	 * @return Zpráva z nastavení nebo defaultTitle.
	 */

	public String getButtonTitle(String itemName, String defaultTitle) {
		String title = getTitle(GID_BUTTONS, itemName, false);
		if (title == null) {
			title = processMarkdownAndHtml(defaultTitle);
		}
		return title;
	}

	/**
	 * Metoda provede vytazeni popiska Dialu ("dialu/prvku dialogu") z GID_DIALS - bez parametru.
	 *
	 * @param itemName Kod popisku.
	 * @return Zprava z nastaveni nebo #+itemName.
	 */
	public String getDialTitle(String itemName) {
		return getTitle(GID_DIALS, itemName, true);
	}

	/**
	 * Metoda provede vytazeni popiska dialogu z GID_DIALOGS - bez parametru.
	 *
	 * @param itemName Kod popisku.
	 * @return Zprava z nastaveni nebo #+itemName.
	 */
	public String getDialogTitle(String itemName) {
		return getTitle(GID_DIALOGS, itemName, true);
	}

	/**
	 * Metoda provede vytazeni popiska dialogu z GID_DIALOGS s parametry.
	 *
	 * @param itemName Kod popisku.
	 * @param params Případné parametry popisku.
	 * @return Zprava z nastaveni nebo #+itemName.
	 */
	public String getDialogTitle(String itemName, Object... params) {
		return getTitle(GID_DIALOGS, itemName, true, params);
	}

	/**
	 * Vrací pole nazvů měsíců na základě lokalizace. Pokud se nepodaří načíst, hodnota defaultní.
	 */
	public String[] getMonths() {
		String[] months = new String[12];
		for (int i = 0; i < months.length; i++) {
			// The keys are "month0" to "month11", with a generated default text when a key is
			// missing.
			months[i] = getMessageTitle("month" + i, "měsíc " + i);
		}
		return months;
	}

	/**
	 * Vrací pole nazvů měsíců na základě lokalizace s velkým počátečním písmenem.
	 */
	public String[] getMonthsUpperCase() {
		String[] months = getMonths();
		// Only the first character of the first month is checked, and the result applies to all
		// twelve names.
		if (Character.isUpperCase(months[0].charAt(0))) {
			return months;
		} else {
			for (int i = 0; i < months.length; i++) {
				months[i] = StringUtils.capitalize(months[i]);
			}
			return months;
		}
	}

	/**
	 * Vrací titulek dané třídy ze skupiny GID_BEANS.
	 *
	 * @param kodTridy = klíč třídy
	 * @return Zpráva z nastavení nebo #_title.
	 */
	public final String getBeanTitle(String kodTridy) {
		// For beans the class key is the subgroup and "_title" is the item. The single-key
		// getTitle overloads throw for GID_BEANS, so this is the way to get a bean title.
		return getTitle(GID_BEANS, kodTridy, "_title", true);
	}

	public void setThrowExceptionFlag(boolean throwException) {
		bThrowException = throwException;
	}

	
	public boolean getThrowExceptionFlag() {
		return bThrowException;
	}

	// Static
	// ------------------------------------------------------------------------

	/**
	 * Názvy bundlů, které se načítají do každého jazyka.
	 */
	private static final Set<String> BUNDLE_NAMES = new LinkedHashSet<>();

	/**
	 * Přidat bundle k balíku bundlů, které budou použity. Zahodit všechny cachované bundly,
	 * aby byly načteny s novým.
	 *
	 * @param bundleName název bundle
	 */
	public static void putBundleName(String bundleName) {
		synchronized (BUNDLE_NAMES) {
			// The monitor is started only when the first name is added. After clearBundle empties
			// the set, the next putBundleName starts another monitor.
			if (BUNDLE_NAMES.isEmpty()) {
				initFileAlternationMonitor(); // init
			}
			BUNDLE_NAMES.add(bundleName);
		}
		// Invalidovat pripadne ulozene bundles
		synchronized (BUNDLES_MAP) {
			// The generation is bumped under the same lock as the cache, so getBundle calls
			// already loading will not store bundles built without the new name.
			bundlesGeneration++;
			BUNDLES_MAP.clear();
		}
	}

	private static void initFileAlternationMonitor() { // pouze v test verzi/hot deploy
		// This is active only when WSUIUtil.testAutoReloadLocalisations is set. A start failure is
		// only logged and does not stop the bundle name from being registered.
		if (WSUIUtil.testAutoReloadLocalisations) {
			try {
				final FileAlterationMonitor monitor = createFileAlterationMonitor();
				monitor.start();
				LOG.info("Monitoring localisation changes started.");
			} catch (Exception e) {
				LOG.error("Monitoring localisation changes failed", e);
			}
		}
	}

	private static FileAlterationMonitor createFileAlterationMonitor() {

		// The path is relative to the working directory: "../common/etc/resources/lang/".
		FileAlterationObserver observer = new FileAlterationObserver(Path.of(WSBundle.BUNDLES_RAW_PATH_PREFIX, BUNDLES_PATH).toFile());
		observer.addListener(new FileAlterationListenerAdaptor() {
			@Override
			public void onFileChange(File file) {
				// Directory events are ignored. Any changed file drops every cached bundle, not
				// only the one it belongs to.
				if (file.isFile()) {
					LOG.info("File ({}) changed, refreshing loaded lang. bundles ", file.getName());
					WSBundle.refreshAllBundles(); // reset all
					LOG.info("Bundle ({}) reloaded", file.getName());
				}
			}
		});

		// The directory is polled every 5000 ms. The thread is a daemon so it does not keep the
		// JVM running.
		FileAlterationMonitor monitor = new FileAlterationMonitor(TimeUnit.SECONDS.toMillis(5), observer);
		monitor.setThreadFactory((Runnable runnable) -> {
			Thread thread = new Thread(runnable, "commons-io-FileAlterationMonitor");
			thread.setDaemon(true);
			return thread;
		});
		return monitor;
	}

	/**
	 * Cache pro vybrané bundle/jazyky/legislations. Pokud není bundle nahrán, tak se nejprve načte výchozí jazyk.<br>
	 * <br>
	 * <h2>POZOR</h2>
	 * V tomto objektu je do Map ukládán vždy jen jeden exemplář třídy <code>WSLangSetting</code>.<br>
	 * Pokud to nebudu takto používat, pak budou neplatnosti.
	 */
	private static final Map<LocaleLegislationKey, WSBundle> BUNDLES_MAP = new LinkedHashMap<LocaleLegislationKey, WSBundle>();

	/**
	 * This is bumped on every invalidation so in-flight loads can tell that their result is stale.
	 */
	private static long bundlesGeneration = 0;

	public static final String BUNDLES_PATH = "resources/lang/";

	public static final String BUNDLES_RAW_PATH_PREFIX = "../common/etc/";

	/**
	 * Vrací bundle pro jazyk daného locale, bez legislativy.
	 */
	@Deprecated
	public static WSBundle getBundle(Locale locale) {
		return getBundle(locale.getLanguage());
	}

	/**
	 * Vrací bundle pro jazyk daného locale a legislativu.
	 *
	 * @param locale               locale, jehož jazyk se použije
	 * @param countryLegislationKc kod země zákoností
	 */
	public static WSBundle getBundle(Locale locale, String countryLegislationKc) {
		return getBundle(locale.getLanguage(), countryLegislationKc);
	}

	/**
	 * Vrací bundle pro daný jazyk, bez legislativy.
	 *
	 * @param localeCode kod jazyka
	 */
	@Deprecated
	public static WSBundle getBundle(String localeCode) {
		return getBundle(localeCode, null);
	}

	/**
	 * Vrací bundle pro daný jazyk a legislativu, případně ho načte a uloží do cache.
	 */
	public static WSBundle getBundle(String localeCode, String countryLegislationKc) {
		LOG.debug("getBundle(localeCode={})", localeCode);

		// Both codes are lowercased in the key, so "CS" and "cs" share one cache entry. The cached
		// bundle keeps the casing of whichever caller built it first.
		final LocaleLegislationKey key = new LocaleLegislationKey(localeCode, countryLegislationKc);
		// Standardne najdu nastaveny bundle <=> lokalizaci pro pozadovanou uroven,
		// pokud existuje.
		synchronized (BUNDLES_MAP) {
			WSBundle bundle = BUNDLES_MAP.get(key);
			if (bundle != null) {
				return bundle;
			}
		}

		// The fallback key always has a null legislation, and it is read from configuration on
		// each call.
		final LocaleLegislationKey fallbackKey = getFallbackBundleKey();

		// Loading happens outside the lock, so two threads can build the same bundle at once. Each
		// pass reads the generation and the fallback bundle under the lock, loads without it, and
		// then re-checks under the lock before storing. Only one instance per key ever ends up in
		// the cache.
		while (true) {
			WSBundle defaultBundle;
			long generation;
			synchronized (BUNDLES_MAP) {
				final WSBundle bundle = BUNDLES_MAP.get(key);
				if (bundle != null) {
					return bundle;
				}
				generation = bundlesGeneration;
				defaultBundle = BUNDLES_MAP.get(fallbackKey);
			}
			// The fallback bundle must be cached before any other language is built, because
			// loadAllBundles merges its entries in as defaults. When the key is the fallback key
			// itself, defaultBundle is null and the load goes ahead with no defaults.
			if (!key.equals(fallbackKey) && defaultBundle == null) {
				// Nejprve načti default bundle.
				getBundle(fallbackKey.localeCode, fallbackKey.legislationCountryCode);
				// Loop again rather than use the recursive result directly. The fallback may have
				// been invalidated in the meantime, and the next pass re-reads both the key and
				// the generation under the lock.
				continue;
			}

			final WSBundle bundle2 = loadBundle(localeCode, countryLegislationKc, defaultBundle);

			synchronized (BUNDLES_MAP) {
				final WSBundle bundle = BUNDLES_MAP.get(key);
				// Another thread stored this key while we were loading. Its instance is returned
				// and ours is dropped, which keeps to the one-WSLangSetting-instance rule in the
				// class comment.
				if (bundle != null) {
					return bundle;
				}
				// Cache byla mezitim invalidovana, nacist znovu
				if (generation != bundlesGeneration) {
					continue;
				}
				BUNDLES_MAP.put(key, bundle2);
			}
			return bundle2;
		}
	}

	/**
	 * Nahraje daný bundle pro požadovaný jazyk,
	 */
	private static WSBundle loadBundle(String localeCode, String countryLegislationKc, WSBundle defaultBundle) {
		try {
			WSBundle result = new WSBundle(localeCode, countryLegislationKc);
			result.loadAllBundles(defaultBundle);
			return result;
		} catch (WSConfigRTException ex) {
			// Only WSConfigRTException is turned into a MissingBundle. Other exceptions propagate
			// out of getBundle. The MissingBundle is cached like any other bundle until the next
			// invalidation.
			LOG.error("Nepodařilo se načíst lokalizaci: " + ex.getMessage());
			// Pokud se nepodaří načíst bundle, vrátit prázdný bundle doplněný výchozími hodnotami.
			return new MissingBundle(localeCode, countryLegislationKc, defaultBundle);
		}
	}

	/**
	 * Získej daný bundle, jinak prázdný {@link Optional#empty()}.
	 *
	 * @param localeCode           Kód jazyka
	 * @param countryLegislationKc Kód země zákonitostí
	 */
	public static Optional<WSBundle> optBundle(String localeCode, String countryLegislationKc) {
		final WSBundle result = getBundle(localeCode, countryLegislationKc);
		// This is empty both for a MissingBundle and for a bundle that loaded no entries of its
		// own. Either one still stays in the cache, so repeated calls return the same object until
		// invalidation.
		return Optional.ofNullable(result.isEmpty() ? null : result);
	}

	/**
	 * Bundle, který se nepodařilo načíst.
	 */
	private static class MissingBundle extends WSBundle {
		/**
		 * Missing bundle má v mapách hodnoty z defaultního bundle.
		 *
		 * @param localeCode       Kód jazyka.
		 * @param defaultBundle    Defaultní bundle.
		 */
		public MissingBundle(String localeCode, String countryLegislationKc, WSBundle defaultBundle) {
			super(localeCode, countryLegislationKc);
			// It is filled only with default values, and isEmpty always returns true, so optBundle
			// treats it as absent.
			addMissingValues(this, defaultBundle);
		}

		@Override
		public boolean isEmpty() {
			return true;
		}
	}

	public boolean isEmpty() {
		return isEmpty;
	}

	/**
	 * Nacativat vsechny soubory do bundle.
	 *
	 * @param defaultBundle    defaultní bundle.
	 */
	private void loadAllBundles(WSBundle defaultBundle) {
		String[] names;
		// The names are copied so that file loading does not hold the BUNDLE_NAMES lock. The
		// LinkedHashSet keeps insertion order, which decides which file wins on equal names.
		synchronized (BUNDLE_NAMES) { // Prekopiruju nazvy, aby se nacitalo mimo synchronizaci
			names = BUNDLE_NAMES.toArray(new String[BUNDLE_NAMES.size()]);
		}
		for (String bundleName : names) {
			loadBundle(bundleName);
		}

		// This is evaluated before addMissingValues, so it reflects only what this language itself
		// loaded. A bundle filled purely from the default language still reports empty, which is
		// what optBundle relies on.
		isEmpty =
				getActionsMap().isEmpty()
						&& getButtonsMap().isEmpty()
						&& getDialogsMap().isEmpty()
						&& getMessagesMap().isEmpty()
						&& getFormsInfoMap().isEmpty()
						&& getLabelsMap().isEmpty()
						&& getDialsMap().isEmpty()
						&& getBeansMap().isEmpty()
						&& getReportsMap().isEmpty();

		addMissingValues(this, defaultBundle);
	}

	/**
	 * Pokud se nahrává nestandardní lokalizace, zahrnout navíc i položky ze standardu, aby vždy byly k dispozici.
	 *
	 * @param bundle        Cílový bundle.
	 * @param defaultBundle Defaultní bundle.
	 */
	private static void addMissingValues(WSBundle bundle, WSBundle defaultBundle) {
		// Merging is skipped when there is no default or when the locale code matches the
		// default's. A legislation variant of the default language therefore gets nothing from the
		// fallback bundle.
		if (defaultBundle == null || Objects.equals(bundle.getLocaleCode(), defaultBundle.getLocaleCode())) {
			return;
		}
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getActionsMap(), defaultBundle.getActionsMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getButtonsMap(), defaultBundle.getButtonsMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getDialogsMap(), defaultBundle.getDialogsMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getMessagesMap(), defaultBundle.getMessagesMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getFormsInfoMap(), defaultBundle.getFormsInfoMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getLabelsMap(), defaultBundle.getLabelsMap());
		addMissingValuesToMap(bundle.legislationCountryCode, bundle.getDialsMap(), defaultBundle.getDialsMap());
		addMissingValuesToMap2Dim(bundle.legislationCountryCode, bundle.getBeansMap(), defaultBundle.getBeansMap());
		addMissingValuesToMap2Dim(bundle.legislationCountryCode, bundle.getReportsMap(), defaultBundle.getReportsMap());
	}

	private static void addMissingValuesToMap2Dim(String countryKc, Map<String, Map<String, WSLangSetting>> currentMap, Map<String, Map<String, WSLangSetting>> defaultMap) {
		for (Map.Entry<String, Map<String, WSLangSetting>> entry : defaultMap.entrySet()) {
			// A whole bean or report group that exists only in the default gets an empty submap
			// here, so its entries can then be merged one by one.
			if (!currentMap.containsKey(entry.getKey())) {
				currentMap.put(entry.getKey(), new TreeMap<>());
			}
			addMissingValuesToMap(countryKc, currentMap.get(entry.getKey()), entry.getValue());
		}
	}

	private static void addMissingValuesToMap(String countryKc, Map<String, WSLangSetting> currentMap, Map<String, WSLangSetting> defaultMap) {
		for (Map.Entry<String, WSLangSetting> entry : defaultMap.entrySet()) {
			final String key = entry.getKey();
			// Klice specificke pro legislativu se prebiraji jen pro legislativu tohoto bundle
			if (key.contains("__") && !WSStringUtils.endsWith(key, "__" + countryKc)) {
				continue;
			}

			// Default entries are merged into a new or existing WSLangSetting of this bundle. The
			// default bundle's own instance is never put into this map.
			final WSLangSetting currentSetting = currentMap.computeIfAbsent(key, k -> new WSLangSetting(key));
			currentSetting.mergeStringsWith(entry.getValue());
		}
	}

	/**
	 * Vrací key k bundlu /defaultnímu/ výchozímu jazyku. Aktuálně nastavuje výchozí legislativu na null.
	 */
	private static LocaleLegislationKey getFallbackBundleKey() {
		return new LocaleLegislationKey(WSConfig.getIniBL().getDefaultLangCode(), null);
	}

	/**
	 * Vrací bundle daného jazyka a legislativy doplněný o předané titles.
	 *
	 * @param localeCode           Kód jazyka.
	 * @param countryLegislationKc Kód země zákonitostí.
	 * @param titles               Předané titles.
	 */
	public static WSBundle getBundleTitles(String localeCode, String countryLegislationKc, WSLangSettingTitles titles) {
		return new WSBundleTitles(getBundle(localeCode, countryLegislationKc), titles);
	}

	/**
	 * Vrací bundle pro jazyk výchozího locale JVM.
	 */
	@Deprecated
	public static WSBundle getDefaultBundle() {
		return getBundle(Locale.getDefault().getLanguage());
	}

	/**
	 * Zahodí všechny načtené bundly, aby se při příštím použití načetly znovu.
	 */
	public static void refreshAllBundles() {
		synchronized (BUNDLES_MAP) {
			bundlesGeneration++;

			BUNDLES_MAP.clear();
		}
	}

	/**
	 * Vymaže názvy bundlů i všechny načtené bundly.
	 */
	public static void clearBundle() {
		synchronized (BUNDLE_NAMES) {
			BUNDLE_NAMES.clear();
		}
		// Invalidovat pripadne ulozene bundles
		synchronized (BUNDLES_MAP) {
			bundlesGeneration++;

			BUNDLES_MAP.clear();
		}
	}

	/**
	 * @return cesta k danému bundle pro daný jazyk, aby bylo možné k němu přistupovat
	 */
	public static String getBundlePath(String bundleName, String langCode) {
		// For bundle "core" and language "en" this gives "resources/lang/en/core.en.json".
		return BUNDLES_PATH + langCode + '/' + bundleName + "." + langCode + ".json";
	}

	// Inner classes
	// ----------------------------------------------

	public static class WSLocalizationNotFoundException extends WSBusinessRTException {
		private static final long serialVersionUID = 8815025887089831456L;

		public WSLocalizationNotFoundException() {
		}

		public WSLocalizationNotFoundException(String message) {
			super(message);
		}
	}

	public static boolean containsHtml(final String text) {
		// The check is case-sensitive and covers only these four tags.
		return text.contains("<a ") || text.contains("<b>") || text.contains("<i>") || text.contains("<html>");
	}

	private static class LocaleLegislationKey {
		private final String localeCode;
		private final String legislationCountryCode;

		public LocaleLegislationKey(String localeCode, String legislationCountryCode) {
			// A null code is allowed in the key. equals and hashCode handle null through Objects.
			this.localeCode = WSStringUtils.toLowerCase(localeCode);
			this.legislationCountryCode = WSStringUtils.toLowerCase(legislationCountryCode);
		}

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if ((o == null) || (getClass() != o.getClass())) {
				return false;
			}
			final LocaleLegislationKey that = (LocaleLegislationKey) o;
			return Objects.equals(localeCode, that.localeCode) &&
					Objects.equals(legislationCountryCode, that.legislationCountryCode);
		}

		@Override
		public int hashCode() {
			return Objects.hash(localeCode, legislationCountryCode);
		}
	}
}
