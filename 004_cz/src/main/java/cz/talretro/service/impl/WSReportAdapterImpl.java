/*
 * Default report adapter around a value-object BL. It gives reports the project settings,
 * localized titles and descriptions, localization resource keys, configuration values, and small
 * helpers used in report expressions. The title and description methods need both a report
 * descriptor and a bundle; getBundle falls back to the BL's bundle and then to the default bundle.
 * Configuration is a JSON DocumentContext that getCfg loads lazily through
 * loadConfigurationIfNeeded, which does nothing here, so cfg is only non-null after setCfg.
 * setReportDescriptor discards cfg. The cfg* getters read top-level keys by JSON path and return
 * null when a key is missing or the read fails.
 */
package cz.talretro.service.impl;

import com.jayway.jsonpath.DocumentContext;
import com.jayway.jsonpath.JsonPath;

import cz.talretro.AppConstants;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSLocale;
import cz.talretro.reports.impl.WSBeanCollectionDataSource;
import cz.talretro.reports.impl.WSReportDescriptor;
import cz.talretro.reports.impl.WSReportHelper;
import cz.talretro.reports.impl.WSReportImpl;
import cz.talretro.service.ReportProperty;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSReportAdapter;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.WSValueObject;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSReportAdapterImpl<T extends WSValueObject> implements WSReportAdapter<T> {

	private static final Logger LOG = LoggerFactory.getLogger(WSReportAdapterImpl.class);

	protected static final DocumentContext EMPTY_CONFIG = JsonPath.parse("{}");

	private WSValueObjectBL<T> voBL;
	private WSReportImpl reportUtil;
	private WSBundle bundle;
	private WSReportDescriptor reportDescriptor;
	private DocumentContext cfg;
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private boolean test = false;

	public WSReportAdapterImpl(WSValueObjectBL<T> voBL) {
		this.voBL = voBL;
	}

	@Override
	public WSValueObjectBL<T> getVoBL() {
		return voBL;
	}

	@Override
	public WSNastaveni getNastaveni() {
		return voBL.getProject().getNastaveniAPI();
	}

	@Override
	public WSNastaveni getNastaveni(Calendar datum) throws WSBusinessException {
		// A null date gives the current settings instead of the settings valid on a date.
		if (datum == null) {
			return getNastaveni();
		}
		return voBL.getProject().getNastaveniAPI(datum);
	}

	@Override
	public boolean isTest() {
		return test;
	}

	@Override
	public void setTest(boolean test) {
		this.test = test;
	}

	@Override
	public String getAttachmentName(Collection<WSValueObject> vos) {
		// The same name for any collection.
		return "dokument";
	}

	@Override
	public String getReportTitle(boolean useInternalTitle) {
		// Uses the fallback chain of getBundle, so a null bundle here means that chain produced
		// none; the flag argument is not read.
		WSBundle bundle = getBundle();
		if (reportDescriptor != null && bundle != null) {
			return WSReportHelper.getLocalizedName(reportDescriptor, getVoBL().getModulKey(), bundle);
		}
		throw new IllegalStateException(
				"Spatne nainicializovany report adapter bundle " + bundle + " a reportdescriptor "
						+ reportDescriptor
		);
	}

	public String getReportTitleTranslationKey(boolean useInternalTitle) {
		WSBundle bundle = getBundle();
		if (reportDescriptor != null && bundle != null) {
			return WSReportHelper
					.getLocalizedNameTranslationKey(reportDescriptor, getVoBL().getModulKey(), bundle, false);
		}
		throw new IllegalStateException(
				"Spatne nainicializovany report adapter bundle " + bundle + " a reportdescriptor "
						+ reportDescriptor
		);
	}

	public String getReportDescription(boolean useInternalTitle) {
		WSBundle bundle = getBundle();
		if (reportDescriptor != null && bundle != null) {
			return WSReportHelper.getLocalizedDescription(reportDescriptor, getVoBL().getModulKey(), bundle);
		}
		throw new IllegalStateException(
				"Spatne nainicializovany report adapter bundle " + bundle + " a reportdescriptor "
						+ reportDescriptor
		);
	}

	public String getReportDescriptionTranslationKey(boolean useInternalTitle) {
		WSBundle bundle = getBundle();
		if (reportDescriptor != null && bundle != null) {
			return WSReportHelper.getLocalizedDescriptionTranslationKey(reportDescriptor, getVoBL().getModulKey(),
					bundle
			);
		}
		throw new IllegalStateException(
				"Spatne nainicializovany report adapter bundle " + bundle + " a reportdescriptor "
						+ reportDescriptor
		);
	}

	/**
	 * Název reportu podle modulu formuláře z report descriptoru.
	 */
	public String getReportTitleNoBl() {
		WSBundle bundle = getBundle();
		if (reportDescriptor != null && bundle != null) {
			// Takes the module from the form info registered for the descriptor's form code
			// instead of the BL's module, and returns null when no form info has that code.
			WSFormInfo fi = WSFormInfoSettings.getFormInfoByCode(reportDescriptor.getFormInfoCode());
			if (fi != null) {
				return WSReportHelper.getLocalizedName(reportDescriptor, fi.getModul(), bundle);
			}
			return null;
		}
		throw new IllegalStateException(
				"Spatne nainicializovany report adapter bundle " + bundle + " a reportdescriptor "
						+ reportDescriptor
		);
	}

	public String getReportResourceKey() {
		return getReportResourceKey(getReportDescriptor());
	}

	/**
	 * Appends each non-empty part with "$$", e.g. report code "faktura", module "sklad", form "F1"
	 * and no sum code give "faktura$$sklad$$F1"; empty parts add no separator.
	 */
	public String getReportResourceKey(WSReportDescriptor reportDescriptor) {
		String l10nKey = reportDescriptor.getReportCodeForLocalizations();

		String modul = getVoBL().getModulKey();
		if (modul != null && !modul.isEmpty()) {
			l10nKey += "$$" + modul;
		}

		String formCode = reportDescriptor.getFormInfoCode();
		if (formCode != null && !formCode.isEmpty()) {
			l10nKey += "$$" + formCode;
		}

		String sumKod = reportDescriptor.getSumKod();
		if (sumKod != null && !sumKod.isEmpty()) {
			l10nKey += "$$" + sumKod;
		}

		return l10nKey;
	}

	@Override
	public String getPropertyTitle(String propertyName) {
		String resourceKey = getReportResourceKey();
		// Looks for a report-specific title under the resource key first and falls back to the
		// BL's generic property title only when none exists.
		String text = getBundle().getTitle(WSBundleConstants.GID_REPORTS, resourceKey, propertyName, false);
		if (text == null) {
			text = voBL.getPropertyTitle(propertyName);
		}
		return text;
	}

	/**
	 * Pokud je vo typu {@link WSKodable}, vrátí text odvozený z kódu zbavený neplatných znaků.
	 * V opačném případě {@code null}.
	 */
	public String createTempFileNamePostfix(Object vo) {
		if (vo instanceof WSKodable) {
			return WSFormatUtil.replaceNonLetterOrDigitsCharsWithChar(((WSKodable) vo).getKod(), '_');
		}
		return null;
	}

	@Override
	public boolean isVisibleProperty(String propertyName) {
		return voBL.isVisibleProperty(propertyName);
	}

	/*
	 * Vrátí, zda se zobrazí filtr
	 */
	@Override
	public boolean isShowFilter(WSReportDescriptor reportDescriptor) {
		return true;
	}
	

	/*
	 * Pokud není bundle nastaven, vrátí bundle z BL, případně výchozí bundle.
	 */
	public WSBundle getBundle() {
		if (bundle == null) {
			// Order of fallback: explicit bundle, then the BL's bundle, then the default bundle
			// when there is no BL.
			return voBL != null ? voBL.getBundle() : WSBundle.getDefaultBundle();
		}
		else {
			return bundle;
		}
	}
	
	/**
	 * Zadání bundle
	 * @param bundle - lokalizovaný bundle
	 */
	public void setBundle(WSBundle bundle) {
		this.bundle = bundle;
	}
	
	/**
	 * Vrátí podporované lokalizace pro aktuální report. 
	 * Vrací {@link WSConfig#getLocales()} + sekundární lokalizace z {@link WSReportDescriptor}
	 */
	public Map<String, WSLocale> getAllLocales(WSReportDescriptor rd) {
		Map<String, WSLocale> locales = new LinkedHashMap<>();
		// LinkedHashMap keeps the configured locales first; an addon locale with a key that
		// already exists replaces the value but keeps that key's original position.
		locales.putAll(WSConfig.getLocales());
		locales.putAll(getAddonLocales(rd));
		return locales;
	}

	public Map<String, WSLocale> getAddonLocales(WSReportDescriptor rd) {
		return WSLocale.createLocales(createAddonLocaleKeys(rd));
	}

	/**
	 * Vytáhne z {@link WSReportDescriptor} nastavení sekundárních lokalizací
	 */
	protected List<String> createAddonLocaleKeys(WSReportDescriptor descriptor) {
		List<String> result = new ArrayList<>();
		// A null descriptor yields no addon locales.
		if (descriptor != null) {
			result.addAll(descriptor.getAddonLocalesList());
		}
		return result;
	}
	
	public WSReportDescriptor getReportDescriptor() {
		return reportDescriptor;
	}

	/*
	 * Nastaví report descriptor a zahodí načtenou konfiguraci.
	 */
	public void setReportDescriptor(WSReportDescriptor reportDescriptor) {
		this.reportDescriptor = reportDescriptor;
		// Clearing cfg makes the next getCfg load the configuration for the new descriptor.
		setCfg(null);
	}

	public WSReportImpl getReportUtil() {
		return reportUtil;
	}

	public void setReportUtil(WSReportImpl reportUtil) {
		this.reportUtil = reportUtil;
	}

	/**
	 * Umožňuje upravit řazení pro report. Výchozí implementace nic nedělá.
	 */
	@Override
	public void modifyOrderForReport(WSReportDescriptor rd, List<String> ordering) {

	}
	
	@Override
	public boolean isActiveProperty(String propertyName) {
		return getVoBL().isActiveProperty(propertyName);
	}
	
	/**
	 * Vytvoří text s verzí aplikace pro tisk
	 */
	@Override
	public String createVerzeString(){
		String verze = AppConstants.getApplicationTitle();
		String verzePrint = getBundle().getTitle(WSBundleConstants.GID_REPORTS, "global", "vytistenoSystemem", true, new Object[] {verze});
		return verzePrint;
	}

	/* ====================== KONFIGURACE ======================*/

	protected DocumentContext getCfg() {
		// Because the base loader does nothing, cfg stays null here and every cfg* read returns
		// null unless setCfg was called.
		if (cfg == null) {
			loadConfigurationIfNeeded(getReportDescriptor());
		}
		return cfg;
	}

	protected void setCfg(DocumentContext cfg) {
		this.cfg = cfg;
	}

	@Override
	public Boolean cfgBoolean(String key) {
		// The generic type is inferred from the return type, so a stored value of another JSON
		// type, e.g. a string, fails with ClassCastException in this method, not inside
		// readJsonPath's catch.
		return readCfgValue(key);
	}

	protected void loadConfigurationIfNeeded(WSReportDescriptor reportDescriptor) {
		// no-op
	}

	@Override
	public boolean cfgContains(String key) {
		// A key whose JSON value is null counts as absent.
		return readCfgValue(key) != null;
	}

	@Override
	public Boolean cfgBoolean(String key, boolean defaultValue) {
		// The default applies only to null, not to false.
		return WSUtils.defaultIfNull(cfgBoolean(key), defaultValue);
	}

	@Override
	public String cfgString(String key) {
		return readCfgValue(key);
	}

	@Override
	public String cfgString(String key, String defaultValue) {
		// Unlike the numeric and boolean variants, a blank string is also replaced by the default.
		return WSStringUtils.defaultIfBlank(cfgString(key),defaultValue);
	}

	@Override
	public Integer cfgInteger(String key) {
		return readCfgValue(key);
	}

	@Override
	public Integer cfgInteger(String key, Integer defaultValue) {
		return WSUtils.defaultIfNull(cfgInteger(key), defaultValue);
	}

	@SuppressWarnings("unchecked")
	@Override
	public String cfgProperty(String key) {
		// The key must hold a JSON object; its entries are loaded into a ReportProperty and
		// validated before the resolved property is returned.
		Map<String, Object> map = readValue(getCfg(), key);
		if (map != null) {
			ReportProperty property = new ReportProperty();
			property.putCfgs(map);
			property.validate();
			return property.getProperty();
		}
		return null;
	}

	@Override
	public String cfgProperty(String key, String defaultValue) {
		// Trims the result, so a blank result also gives the default.
		return WSUtils.defaultIfNull(WSStringUtils.trimToNull(cfgProperty(key)), defaultValue);
	}

	/* (non-Javadoc)
	 * @see cz.talretro.service.WSReportAdapter#cfgProperties(java.lang.String)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<ReportProperty> cfgProperties(String key) {
		List<ReportProperty> properties = new ArrayList<>();
		List<Object> o = readCfgValue(key);
		// A missing key gives null rather than an empty list; each array element must be a JSON
		// object.
		if (o == null) return null;
		for (int i = 0; i < o.size(); i++) {
			Map<String, Object> map = (Map<String, Object>) o.get(i);
			ReportProperty property = new ReportProperty();
			property.putCfgs(map);
			property.validate();
			properties.add(property);
		}
		return properties;
	}

	private <U> U readCfgValue(String key) {
		return readValue(getCfg(), key);
	}

	private <U> U readValue(DocumentContext doc, String key) {
		if (key == null) {
			return null;
		}
		// Bracket notation takes the key literally, so "a.b" reads a top-level key named "a.b",
		// not a nested path.
		return readJsonPath(doc, "$['" + key + "']");
	}

	protected <U> U readJsonPath(DocumentContext doc, String jsonPath) {
		if (jsonPath != null && doc != null) {
			try {
				// With the default JsonPath configuration a missing key throws
				// PathNotFoundException, which is logged as a warning and turned into null.
				return doc.read(jsonPath);
			}
			catch (Exception e) {
				LOG.warn(e.getMessage());
				return null;
			}
		}
		return null;
	}

	protected String readString(DocumentContext doc, String key) {
		return readValue(doc, key);
	}
	
	@Override
	public Image createImage(String cfgKey, String defaultValue) {
		String hexColor = cfgString(cfgKey, defaultValue);
		if (WSValidationUtil.isBlank(hexColor) && WSValidationUtil.isNotBlank(defaultValue)) {
			hexColor = defaultValue;
		}
		return createImage(hexColor);
	}

	@Override
	public Image createImage(String hexColor) {
		// An invalid color gives no image instead of an exception.
		int[] color = convertHexColorToIntArray(hexColor);
		if (color == null)
			return null;
		int maxX = 2;
		int maxY = 2;

		// Builds a 2×2 image of one color, e.g. "#FF8000" gives red 255, green 128, blue 0, so
		// each pixel is 0xFFFF8000; the TYPE_INT_RGB image ignores the alpha byte.
		BufferedImage bi = new BufferedImage(maxX, maxY, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < maxX; i++) {
			for (int j = 0; j < maxY; j++) {
				int value = ((255 & 0xFF) << 24) | ((color[0] & 0xFF) << 16) | ((color[1] & 0xFF) << 8)
						| ((color[2] & 0xFF) << 0);
				bi.setRGB(i, j, value);
			}
		}
		return bi;
	}

	private int[] convertHexColorToIntArray(String hexColor) {
		int[] result = null;
		// Accepts only '#' followed by six hex digits, e.g. "#FF8000"; "FF8000", "#F80" or non-hex
		// digits give null.
		if (hexColor != null && hexColor.length() == 7 && hexColor.startsWith("#")) {
			try {
				int resultRed = Integer.valueOf(hexColor.substring(1, 3), 16);
				int resultGreen = Integer.valueOf(hexColor.substring(3, 5), 16);
				int resultBlue = Integer.valueOf(hexColor.substring(5, 7), 16);
				result = new int[]{resultRed, resultGreen, resultBlue};
			}
			catch (NumberFormatException e) {
				// no-op
			}
		}
		return result;
	}

	/* ======================= REPORTOVÉ UTILITKY ===================== */

	/**
	 * Součet položek v kolekci podle zadané vlastnosti.
	 * Hodnoty typu BigDecimal se sečtou přímo, jiné typy Number se převedou na BigDecimal a ostatní hodnoty se přeskočí.
	 *
	 * @param items
	 * @param property - název vlastnosti, podle které se součet počítá
	 * @return
	 */
	@Override
	public BigDecimal sumBigDecimal(Collection<?> items, String property){
		BigDecimal sum = BigDecimal.ZERO;
		if(items == null){return sum;}
		for(Object item : items){
			Object value = readProperty(item, property);
			// BigDecimal values are added exactly, other Numbers go through double, and null or
			// non-numeric values add nothing; empty or null input gives zero.
			if(value instanceof BigDecimal)
				sum = sum.add((BigDecimal)value);
			else if(value instanceof Number)
				sum = sum.add(BigDecimal.valueOf(((Number) value).doubleValue()));
		}
		return sum;
	}

	/**
	 * Umožňuje vytisknout položky ve více kopiích.
	 *
	 * @param items kolekce položek, které se rozmnoží podle počtu
	 * @param quantityProperty název vlastnosti s počtem kopií (zaokrouhleno nahoru, nekladný počet položku vynechá, bez čísla 1 kopie)
	 * @return
	 */
	@Override
	public List<Object> expandByQuantity(Collection<?> items, String quantityProperty) {
		List<Object> result = new ArrayList<>();
		if (items == null) {
			return result;
		}

		for (Object item : items) {
			int quantity = 1;
			Object value = readProperty(item, quantityProperty);
			if (value instanceof Number) {
				double number = ((Number) value).doubleValue();
				// Rounds up: 2.3 gives 3 copies, 0 or -1 give none, and a missing or non-numeric
				// value gives one copy; each copy is the same object reference.
				quantity = number > 0 ? (int) Math.ceil(number) : 0;
			}

			for (int i = 0; i < quantity; i++) {
				result.add(item);
			}
		}

		return result;
	}

	/**
	 * Přečte vlastnost beanu; přístup k vlastnosti 'class' je blokován.
	 */
	private static Object readProperty(Object bean, String property) {
		if (bean == null || WSValidationUtil.isBlank(property)) {
			return null;
		}

		// Any expression that reaches the 'class' property is refused before the bean is touched,
		// returning null as if the property were missing.
		if (WSBeanCollectionDataSource.referencesClassProperty(property)) {
			LOG.trace("Přístup k vlastnosti 'class' ve výrazu reportu byl zablokován: {}", property);
			return null;
		}

		try {
			// PropertyUtils also resolves nested and indexed paths; any failure, such as an
			// unknown property, yields null.
			return PropertyUtils.getProperty(bean, property);
		}
		catch (Exception e) {
			// ignorujeme, a jedeme dál
		}

		return null;
	}

}
