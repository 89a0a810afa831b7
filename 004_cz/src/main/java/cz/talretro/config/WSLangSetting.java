package cz.talretro.config;

import cz.talretro.AppConstants;
import cz.talretro.config.lang.WSLangSettingConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSUtils;

import java.util.Comparator;
import java.util.Objects;
import java.util.StringTokenizer;
import java.util.stream.Stream;

import javax.swing.ImageIcon;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the texts, icon and keys of one UI element, identified by name. Ordering ignores case,
 * while equals and hashCode use the exact name.
 */
public class WSLangSetting implements Comparable<WSLangSetting>, WSLangSettingConstants, Cloneable {

	private static final Logger LOG = LoggerFactory.getLogger(WSLangSetting.class);
	
	/** vychozi titulky pro GUI, pouzite kdyz instance nema vlastni */
	public static final WSLangSettingTitles TITLES_FOR_GUI = new WSLangSettingTitles();
	
	private static final String TXT_ERROR = "TalreTro Config Error";
	
	private String name;
	private String title;
	private String fullTitle;
	private String description;
	private String iconFileName;
	private Integer mnemonicKey;
	private Integer accKey;
	private Integer accMod;
	private WSLangSettingTitles titles;
	private String translationKey;
	private String componentName;

	public static final String NO_MSG_CODE = "#[]";
	public static final String MIDDLE = "middle";
	public static final String LARGE = "large";
	public static final String EXTRA_LARGE = "extra-large";

	/**
	 * Konstruktor pro tridu TalreTroLangSetting
	 *
	 * @param name
	 *		jmeno (ID) pro LangSetting
	 */
	public WSLangSetting(String name) {
		// Nothing else is set, so every text, key and icon stays null.
		this.name = name;
	}

	/**
	 * Konstruktor pro tridu TalreTroLangSetting bez prekladoveho klice a jmena komponenty
	 * (tvar pouzivany jazykovymi inicializatory).
	 *
	 * @param name
	 *		jmeno (ID) pro LangSetting
	 * @param title
	 *		titulek pro komponentu
	 * @param fullTitle
	 *		plny titulek pro komponentu
	 * @param description
	 *		description komponenty
	 * @param iconFileName
	 *		nazev souboru s ikonou komponenty
	 * @param mnem
	 *		klic pro mnemonic
	 * @param accKey
	 *		klic pro akceleraci
	 * @param accMod
	 *		modifikator pro akceleraci
	 */
	public WSLangSetting(String name, 
							String title, 
							String fullTitle, 
							String description, 
							String iconFileName, 
							Integer mnem, 
							Integer accKey, 
							Integer accMod) {
		this(name, title, fullTitle, description, iconFileName, mnem, accKey, accMod, null, null);
	}

	/**
	 * Konstruktor pro tridu TalreTroLangSetting
	 *
	 * @param name
	 *		jmeno (ID) pro LangSetting
	 * @param title
	 *		titulek pro komponentu
	 * @param fullTitle
	 *		plny titulek pro komponentu
	 * @param description
	 *		description komponenty
	 * @param iconFileName
	 *		nazev souboru s ikonou komponenty
	 * @param mnem
	 *		klic pro mnemonic
	 * @param accKey
	 *		klic pro akceleraci
	 * @param accMod
	 *		modifikator pro akceleraci
	 */
	public WSLangSetting(String name, 
							String title, 
							String fullTitle, 
							String description, 
							String iconFileName, 
							Integer mnem, 
							Integer accKey, 
							Integer accMod, 
							String translationKey, 
							String componentName) {
		this.name = name;
		// With marking on, the three texts get a "!" prefix, so "Save" becomes "!Save". The
		// one-argument constructor and the setters never mark.
		if (WSLangSettingBL.bMarkTitles) {
			title = convertToMarkedText(title);
			fullTitle = convertToMarkedText(fullTitle);
			description = convertToMarkedText(description);
		}
		this.title = title;
		this.fullTitle = fullTitle;
		this.description = description;
		this.iconFileName = iconFileName;
		this.mnemonicKey = mnem;
		this.accKey = accKey;
		this.accMod = accMod;
		this.translationKey = translationKey;
		this.componentName = componentName;
	}

	private String convertToMarkedText(String text) {
		if (!WSLangSettingBL.bMarkTitles)
			return text;

		if (text != null) {
			// The mark goes after the tag, so "<html>Save" becomes "<html>!Save" and Swing still
			// renders the text as HTML.
			if (text.startsWith("<html>")) {
				StringBuilder sb = new StringBuilder(text);
				sb.insert("<html>".length(), "!");
				text = sb.toString();
			} else {
				text = "!" + text;
			}
		}

		return text;
	}
	
	
	/**
	 * Get accessor pro jmeno (ID) LangSetting
	 *
	 * @return
	 *		jmeno (ID) LangSetting
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set accessor pro jmeno (ID) LangSetting
	 *
	 * @param name
	 *		jmeno (ID) LangSetting
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Get accessor pro titulek komponenty
	 *
	 * @return
	 *		titulek komponenty
	 */
	public String getTitle() {
		return getTitle(true);
	}

	/**
	 * Get accessor pro titulek komponenty
	 *
	 * @param replaceParams true to replace dynamic parameters (like currency symbol)
	 * @return titulek komponenty
	 */
	public String getTitle(boolean replaceParams) {
		// Placeholders are replaced on each call; the stored title stays unchanged.
		return replaceParams ? replaceFixedParams(title) : title;
	}

	/**
	 * Set accessor pro titulek komponenty
	 *
	 * @param title
	 *		titulek komponenty
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Get accessor pro zkratku komponenty
	 *
	 * @return
	 *		zkratka komponenty
	 */
	public String getFullTitle() {
		return getFullTitle(true);
	}

	/**
	 * Get accessor pro zkratku komponenty
	 *
	 * @param replaceParams true to replace dynamic parameters (like currency symbol)
	 * @return zkratka komponenty
	 */
	public String getFullTitle(boolean replaceParams) {
		return replaceParams ? replaceFixedParams(fullTitle) : fullTitle;
	}

	/**
	 * Get accessor for abbreviation
	 * @return the full title
	 * @deprecated
	 * @see #getFullTitle()
	 */
	@Deprecated
	public String getAbbreviation() {
		return getFullTitle(true);
	}

	/**
	 * Get accessor for abbreviation
	 * @param replaceParams true to replace dynamic parameters (like currency symbol)
	 * @return the full title
	 * @deprecated
	 * @see #getFullTitle(boolean)
	 */
	@Deprecated
	public String getAbbreviation(boolean replaceParams) {
		return replaceParams ? replaceFixedParams(fullTitle) : fullTitle;
	}
	
	/**
	 * Set accessor pro zkratku komponenty
	 *
	 * @param fullTitle
	 *		zkratka komponenty
	 */
	public void setFullTitle(String fullTitle) {
		this.fullTitle = fullTitle;
	}

	/**
	 * Get accessor pro popis komponenty
	 *
	 * @return
	 *		popis komponenty
	 */
	public String getDescription() {
		return replaceFixedParams(description);
	}

	/**
	 * Set accessor pro popis komponenty
	 *
	 * @param description
	 *		popis komponenty
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Get accessor pro nazev souboru s ikonou komponenty
	 *
	 * @return
	 *		nazev souboru s ikonou komponenty
	 */
	public String getIconFileName() {
		return iconFileName;
	}

	/**
	 * Set accessor pro nazev souboru s ikonou komponenty
	 *
	 * @param iconFileName
	 *		nazev souboru s ikonou komponenty
	 */
	public void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	/**
	 * Get accessor pro klic s pristupovym znakem komponenty
	 *
	 * @return
	 *		klic s pristupovym znakem komponenty
	 */
	public Integer getMnemonicKey() {
		return mnemonicKey;
	}

	/**
	 * Set accessor pro klic s pristupovym znakem komponenty
	 *
	 * @param mnem
	 *		klic s pristupovym znakem komponenty
	 */
	public void setMnemonicKey(Integer mnem) {
		this.mnemonicKey = mnem;
	}

	/**
	 * Get accessor pro klic pro tvoreni akceleratoru
	 *
	 * @return
	 *		klic pro tvoreni akceleratoru
	 */
	public Integer getAcceleratorKey() {
		return accKey;
	}

	/**
	 * Set accessor pro klic pro tvoreni akceleratoru
	 *
	 * @param accKey
	 *		klic pro tvoreni akceleratoru
	 */
	public void setAcceleratorKey(Integer accKey) {
		this.accKey = accKey;
	}

	/**
	 * Get accessor pro modifikator pro tvoreni akceleratoru
	 *
	 * @return
	 *		modifikator pro tvoreni akceleratoru
	 */
	public Integer getAcceleratorModifier() {
		return accMod;
	}

	/**
	 * Set accessor pro modifikator pro tvoreni akceleratoru
	 *
	 * @param accMod
	 *		modifikator pro tvoreni akceleratoru
	 */
	public void setAcceleratorModifier(Integer accMod) {
		this.accMod = accMod;
	}

	public WSLangSettingTitles getTitles() {
		return titles;
	}

	public void setTitles(WSLangSettingTitles titles) {
		this.titles = titles;
	}

	private WSLangSettingTitles getLangSettingTitles() {
		if (titles != null)
			return titles;
		// The shared titles are used only once initialized. A null result leaves currency and
		// language placeholders unreplaced.
		if (TITLES_FOR_GUI.isInitialized())
			return TITLES_FOR_GUI;
		return null;
	}
	
	public String getTranslationKeyTitl() {
		// A null translationKey gives "null.titl".
		return translationKey + ".titl";
	}

	public String getTranslationKeyAbbr() {
		return translationKey + ".full";
	}

	public String getComponentName() {
		return componentName;
	}

	/**
	 * Nahradi fixni parametry (napr. %product-name, %currency-symbol) v textu
	 */
	private String replaceFixedParams(String text) {
		// With replacing switched off, every placeholder, including the product ones, is left as
		// is.
		if (!WSLangSettingBL.bReplaceFixedParams)
			return text;
		
		if (text != null) {
			// Product, company and sales placeholders need no titles, so they are replaced before
			// the titles check.
			text = text.replace("%product-name", AppConstants.getApplicationTitle());
			text = text.replace("%manufacturer-name", AppConstants.getCompanyName());
			text = text.replace("%sales-phone-number", AppConstants.getSalesPhoneNumber());
			text = text.replace("%sales-email", AppConstants.getSalesEmail());
		}
		
		WSLangSettingTitles titles = getLangSettingTitles();
		
		if (titles == null)
			return text;

		if (text != null) {
			text = text.replace("%currency-symbol", titles.getCurrencySymbolTitle());
			text = text.replace("%currency-code", titles.getCurrencyCodeTitle());
			// Missing language titles fall back to "A", "B" and "C".
			text = text.replace("%language-a", (CharSequence) WSUtils.defaultIfNull(titles.getLanguageATitle(), "A"));
			text = text.replace("%language-b", (CharSequence) WSUtils.defaultIfNull(titles.getLanguageBTitle(), "B"));
			text = text.replace("%language-c", (CharSequence) WSUtils.defaultIfNull(titles.getLanguageCTitle(), "C"));
		}
		
		return text;
	}
	
	/**
	 * Check if any string contains any of the fixed parameters
	 * @return true if any string contains any of the fixed parameters
	 */
	public boolean containsFixedParams() {
		// Checks the raw fields for only the placeholders that depend on titles; null fields are
		// skipped.
		return Stream.of(title, fullTitle, description)
				.filter(Objects::nonNull)
				.anyMatch( str ->
					str.contains("%currency-symbol") ||
					str.contains("%currency-code") ||
					str.contains("%language-a") ||
					str.contains("%language-b") ||
					str.contains("%language-c")
				);
	}
	
	/**
	 * Get accessor pro mnemonic
	 *
	 * @return klic pro mnemonic, -1 pokud neni vyplnen
	 */
	public int getMnemonic() {
		return (mnemonicKey != null ? mnemonicKey : -1);
	}

	/**
	 * Get accessor pro ikonu
	 *
	 * @return
	 *		ikona komponenty
	 */
	public ImageIcon getIcon() {
		return createImageIcon(iconFileName);
	}

	/**
	 * Get accessor pro ikonu s pozadovanymi rozmery
	 *
	 * @return
	 *		ikona komponenty vhodne skalovana
	 */
	public ImageIcon getVariantIcon(String size) {
		ImageIcon ii = null;
		if (iconFileName != null && iconFileName.length() > 0) {
			// The size goes before the last extension. "save.png" with "large" gives
			// "save-large.png", and "a.b.png" gives "a.b-large.png".
			String largeIconName = "";
			// StringTokenizer skips empty parts, so "a..png" gives "a-large.png". A name without a
			// dot leaves the derived name empty.
			StringTokenizer st = new StringTokenizer(iconFileName, ".");
			if (st.countTokens() == 2) {
				largeIconName = st.nextToken() + "-" + size + "." + st.nextToken();
			} else if (st.countTokens() > 2) {
				while (st.hasMoreTokens()) {
					// velikost se vklada pred posledni cast nazvu (priponu)
					if (st.countTokens() == 2) {
						largeIconName += st.nextToken() + "-" + size + "." + st.nextToken();
						break;
					}
					largeIconName += st.nextToken() + ".";
				}
			}
			ii = createImageIcon(largeIconName);
		}
		return ii;
	}
	
	/**
	 * Vytvori novou ikonu
	 *
	 * @return
	 *		ikona komponenty
	 */
	private ImageIcon createImageIcon(String fileName) {
		// An unset name logs only at debug level, unlike a missing file.
		if (fileName == null) {
			if (LOG.isDebugEnabled()) {
				LOG.debug(TXT_ERROR + " v '" + getName() + "': Pozadovana ikona neni v XML vyplnena!");
			}
			return null;
		} else {
			if (LOG.isDebugEnabled()) {
				LOG.debug(" Ikona '" + getName() + "'");
			}
		}
		ImageIcon ii = WSUIUtil.createImageIcon(fileName);
		if (ii == null) {
			LOG.warn(TXT_ERROR + " v '" + getName() + "': Soubor '" + fileName + "' nebyl nalezen.");
			return null;
		} else if (ii.getIconWidth() == -1 || ii.getIconHeight() == -1) {
			LOG.warn(TXT_ERROR + " v '" + getName() + "': Soubor '" + fileName + "' neobsahuje \u017e\u00e1dn\u00fd obr\u00e1zek.");
			return null;
		}
		return ii;
	}

	/**
	 * Get accessor pro akcelerator
	 *
	 * @return klic pro tvoreni akceleratoru
	 */
	public KeyStroke getAccelerator() {
		int keyCode = (accKey != null ? accKey : -1);
		int modifiers = (accMod != null ? accMod : -1);
		// Both key and modifier must be set, and a stored -1 counts as unset. A modifier of 0 is
		// valid.
		if (keyCode == -1 || modifiers == -1) {
			LOG.warn(TXT_ERROR + " v '" + getName() + "': Pozadovane akceleratory nejsou v XML vyplneni!");
			return null;
		} else {
			return KeyStroke.getKeyStroke(keyCode, modifiers);
		}
	}

	/**
	 * Porovna s jinym WSLangSetting objektem podle jmena bez ohledu
	 * na velikost pismen
	 *
	 * @param ls
	 *		objekt pro porovnani
	 * @return
	 *		vysledek porovnani
	 */
	@Override
	public int compareTo(WSLangSetting ls) {
		// Both names must be non-null. "Save" and "save" compare as 0, though equals treats them
		// as different.
		return name.toLowerCase().compareTo(ls.getName().toLowerCase());
	}

	@Override
	public boolean equals(Object ls) {
		if (ls instanceof WSLangSetting) {
			return getName().equals(((WSLangSetting) ls).getName());
		} else {
			// Any other argument, null included, gives false.
			return super.equals(ls);
		}
	}

	@Override
	public int hashCode() {
		// Matches equals; a null name throws here.
		return name.hashCode();
	}
	
	@Override
	public Object clone() {
		try {
			// This is a shallow copy, so the clone shares the titles object with the original. It
			// cannot fail because the class implements Cloneable.
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e); // should never happen
		}
	}

	/**
	 * This sets empty fields with defined fields. Useful when one language settings overrides the others
	 */
	public void mergeStringsWith(WSLangSetting fallback) {
		// Only null fields are filled, so empty strings are kept. Keys, accelerators, titles and
		// componentName are not merged. Fallback texts are taken raw, with any mark and
		// placeholders.
		title = WSUtils.defaultIfNull(title, fallback.title);
		fullTitle = WSUtils.defaultIfNull(fullTitle, fallback.fullTitle);
		description = WSUtils.defaultIfNull(description, fallback.description);
		iconFileName = WSUtils.defaultIfNull(iconFileName, fallback.iconFileName);
		translationKey = WSUtils.defaultIfNull(translationKey, fallback.translationKey);
	}

	protected static class WSLSComparator implements Comparator<WSLangSetting> {

		@Override
		public int compare(WSLangSetting ls1, WSLangSetting ls2) {
			// Delegates to compareTo, so sorting ignores case.
			return ls1.compareTo(ls2);
		}

	}

}
