/*
 * Opens web help in the browser for Swing forms. A form either has an article registered in
 * WEB_HELP, keyed by its form code through enableHelpWithUrl, or falls back to a search on its
 * title. When the user's locale has no help language of its own, the title is taken from the
 * matching help-language bundle, or the help home page is opened instead. Help and F1 key bindings
 * on a form, and the HelpAction built for them, route into these methods. Every browser launch
 * goes through WSDesktopUtil.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSLangSetting;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.actions.WSGUIAbstractAction;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.HelpLanguage;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class for web help operations
 * 
 */
public final class WSHelpUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WSHelpUtil.class);

	public static final String INTERCOM_BASE_URL = "https://support.example";
	public static final String INTERCOM_QUERY_URL_FORMAT = INTERCOM_BASE_URL + "/%s/?q=%s";
	public static final String INTERCOM_HOME_URL_FORMAT = INTERCOM_BASE_URL + "/%s/";
	public static final String INTERCOM_ARTICLE_URL_FORMAT = INTERCOM_BASE_URL + "/%s/articles/%s";

	/**
	 * Known articles; the id is joined with a language code into the article URL format.
	 */
	public enum HelpArticle {
		LINUX_PRINTER_PAPER_ORIENTATION("15286233");

		private final String id;

		HelpArticle(String id) {
			this.id = id;
		}

		public String urlFor(HelpLanguage lang) {
			return String.format(INTERCOM_ARTICLE_URL_FORMAT, lang.getCode(), id);
		}
	}

	/**
	 * Form code to article. A ConcurrentHashMap rejects null keys, so lookups must guard against a
	 * null code.
	 */
	private static final Map<String, HelpArticle> WEB_HELP = new ConcurrentHashMap<>();

	private WSHelpUtil() {
	}

	/**
	 * Order matters: a registered article wins over search. Search needs a resolvable title. Only
	 * an unsupported locale falls back to the home page, while a supported locale whose form has
	 * no title returns false.
	 */
	public static boolean showHelp(WSFormPane form) {
		// check if help is registered for given form
		if (showWebHelp(form)) {
			return true;
		}

		// The bundle's locale code picks the help language; for unsupported codes fromCode
		// supplies the language used instead, and its code is what goes into the URLs below.
		String userLocale = form.getBundle().getLocaleCode();
		HelpLanguage helpLang = HelpLanguage.fromCode(userLocale);
		String title = resolveSearchTitle(form, helpLang, userLocale);
		if (title != null) {
			showIntercomHelp(title, helpLang.getCode());
			return true;
		} else if (!HelpLanguage.isSupported(userLocale)) {
			WSDesktopUtil.launchBrowser(String.format(INTERCOM_HOME_URL_FORMAT, helpLang.getCode()));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Resolve the title to use for intercom search.
	 * For supported languages, uses the current form title directly.
	 * For unsupported languages, looks up the title in the target language
	 * bundle via the form info code mapping.
	 */
	private static String resolveSearchTitle(WSFormPane form, HelpLanguage targetLang, String userLocale) {
		if (HelpLanguage.isSupported(userLocale)) {
			return form.getTitle();
		}
		// Unsupported language - try to get title from target language bundle
		WSFormInfo info = form.getFormInfo();
		if (info != null && info.getCodeForVisual() != null) {
			// The legislation country is kept so the target bundle matches the form's country
			// variant and only the language changes.
			String legislation = form.getBundle().getLegislationCountryCode();
			WSBundle targetBundle = WSBundle.getBundle(targetLang.getBundleCode(), legislation);
			WSLangSetting ls = targetBundle.getFormsInfoMap().get(info.getCodeForVisual());
			if (ls == null) {
				LOG.debug("No form info entry for code '{}' in bundle '{}'",
						info.getCodeForVisual(), targetLang.getBundleCode());
				return null;
			}
			return ls.getTitle();
		}
		LOG.debug("Form info / code not available, cannot resolve title in {}", targetLang);
		return null;
	}

	/**
	 * Shows the article registered for the form code, or the help home page when there is none.
	 */
	public static void showHelp(String formCode) {
		// Checked before the lookup because ConcurrentHashMap.get throws on a null key.
		HelpArticle article = formCode != null ? WEB_HELP.get(formCode) : null;
		if (article != null) {
			showHelpArticle(article);
		} else {
			showHelp(Locale.getDefault());
		}
	}

	public static void showHelp(Locale locale) {
		String langCode = HelpLanguage.resolveCode(locale);
		WSDesktopUtil.launchBrowser(String.format(INTERCOM_HOME_URL_FORMAT, langCode));
	}

	/**
	 * Uses the form's own bundle locale, not the JVM default, so the article opens in the form's
	 * language.
	 */
	private static boolean showWebHelp(WSFormPane form) {
		String code = form.getFormInfo().getCode();
		HelpArticle article = WEB_HELP.get(code);
		if (article == null) {
			return false;
		}
		showHelpArticle(article, form.getBundle().getLocaleCode());
		return true;
	}

	public static void showHelpArticle(HelpArticle article) {
		showHelpArticle(article, Locale.getDefault());
	}

	public static void showHelpArticle(HelpArticle article, Locale locale) {
		showHelpArticle(article, HelpLanguage.fromLocale(locale));
	}

	public static void showHelpArticle(HelpArticle article, String localeCode) {
		showHelpArticle(article, HelpLanguage.fromCode(localeCode));
	}

	/**
	 * A null article is ignored. The launch is queued with invokeLater, so the browser call and
	 * any error dialog run later on the event thread, after the caller returns.
	 */
	private static void showHelpArticle(HelpArticle article, HelpLanguage lang) {
		if (article == null) {
			return;
		}
		String url = article.urlFor(lang);
		LOG.debug("Opening help article: {}", url);
		SwingUtilities.invokeLater(() -> WSDesktopUtil.launchBrowser(url));
	}

	private static void showIntercomHelp(String title, String langCode) {
		// The title is URL-encoded as UTF-8, so "Faktury a doklady" becomes "Faktury+a+doklady"
		// and accented letters become percent escapes.
		String query = URLEncoder.encode(title, StandardCharsets.UTF_8);
		String url = String.format(INTERCOM_QUERY_URL_FORMAT, langCode, query);
		LOG.debug("Opening intercom help: {}", url);
		WSDesktopUtil.launchBrowser(url);
	}

	/**
	 * Registration overwrites any earlier article for the same code, and the key binding reads the
	 * map when pressed. Calling this again for a form therefore changes which article the key
	 * opens.
	 */
	public static void enableHelpWithUrl(final WSFormPane form, HelpArticle article) {
		final String code = form.getFormInfo().getCode();
		WEB_HELP.put(code, article);
		Action helpAction = new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				HelpArticle current = WEB_HELP.get(code);
				if (current != null) {
					WSHelpUtil.showHelpArticle(current, form.getBundle().getLocaleCode());
				}
			}
		};
		registerAction(form, helpAction);
	}

	/**
	 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes both keys work while focus is on any component
	 * inside the form, not only the form itself.
	 */
	private static void registerAction(WSFormPane form, Action action) {
		form.registerKeyboardAction(action,
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		// F1 to open help...
		form.registerKeyboardAction(action,
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	/**
	 * Returns false without binding keys when there is no title, because the search fallback in
	 * showHelp(WSFormPane) depends on it.
	 */
	public static boolean enableHelpKeyForForm(final WSFormPane form) {
		if(form.getTitle() == null) {
			// Using form.getTitle() to get title for help search
			return false;
		}
		registerAction(form, new HelpAction(form));
		return true;
	}

	public static Action createHelpAction() {
		return createHelpAction(null);
	}
	public static Action createHelpAction(WSFormPane form) {
		return new HelpAction(form);
	}

	/**
	 * With no form, the action opens the home page for the default locale. Otherwise it runs the
	 * full form lookup in showHelp(WSFormPane).
	 */
	private static class HelpAction extends WSGUIAbstractAction {

		private WSFormPane form;

		public HelpAction(WSFormPane form) {
			this.form = form;
		}

		@Override
		public void doActionPerformed(ActionEvent e) {
			if (form == null) {
				WSHelpUtil.showHelp(Locale.getDefault());
				return;
			}
			WSHelpUtil.showHelp(form);
		}

	}
}
