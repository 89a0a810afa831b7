/*
 * Loads the start-up settings from an XML resource on the classpath while the object is being
 * constructed, so the getters only ever serve values from a file that passed the checks. The
 * constructor delegates to init, which reads the application and project directories, then the
 * listed language codes and finally the default code. Each code must name a language the JVM knows
 * and must also have a translation resource or a registered initializer. The first code that fails
 * either check aborts construction with a WSConfigRTException.
 */
package cz.talretro.config;

import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <b>Description:</b> <br>
 * Reading known informations from the initialization file
 */
public class WSIniSettingBL
{
	private static final Logger LOG = LoggerFactory.getLogger(WSIniSettingBL.class);
	/**
	 * Init overwrites the "./" default with the applicationDir content.
	 */
	private String applicationDirectory = "./";
	private String projectDirectory;
	private String defaultLangCode;
	/**
	 * Init fills this list in document order, and the getter returns the list itself rather than a
	 * copy.
	 */
	private List<String> langCodes = new ArrayList<String>();

	public WSIniSettingBL(String filename)
		throws WSConfigRTException, WSXMLUncorrectException,
		IOException
	{
		init(filename);
	}

	private void init(String fileName)
		throws WSConfigRTException,WSXMLUncorrectException,
		IOException
	{
		// The name is resolved relative to this class's package unless it starts with a slash.
		InputStream is = getClass().getResourceAsStream(fileName);
		Document doc = WSXMLLoader.getDOM(is);
		is.close();
		Element rootElem = doc.getDocumentElement();
		applicationDirectory = WSXMLLoader.getNodeContent(rootElem,
				"applicationDir");

		setProjectDirectory(WSXMLLoader.getNodeContent(rootElem,
				"projectDir"));

		// Codes are read only from languageFile elements nested in the first languageFiles
		// element.
		Element groupElem = WSXMLLoader.getFirstElement(rootElem,
				"languageFiles");
		NodeList beanNL = groupElem.getElementsByTagName("languageFile");
		if (beanNL == null || beanNL.getLength() == 0)
			throw new WSConfigRTException(
					"V inicializačním souboru '" + fileName
							+ "' není uveden žádný soubor s lokalizací.");

		// The loop stops at the first invalid code, so the constructor fails and no partly filled
		// instance is handed out.
		for (int i = 0; i < beanNL.getLength(); i++)
		{
			Element elem = (Element) beanNL.item(i);
			String langCode = WSXMLLoader.getNodeContent(elem);
			if (!isValidLocalization(langCode))
				throw new WSConfigRTException(
						"Lokalizace s kódem '" + langCode
								+ "' je neplatná nebo nebyla nalezena.");
			langCodes.add(langCode);
		}

		// The default code is validated on its own and is not compared with the listed codes.
		String defLangCode = WSXMLLoader.getNodeContent(rootElem,
				"defaultLanguageFile");
		if (isValidLocalization(defLangCode))
			defaultLangCode = defLangCode;
		else
			throw new WSConfigRTException(
					"Výchozí lokalizační soubor k lokalizaci '"
							+ defLangCode + "' nenalezen.");
	}

	/**
	 * Method for check validity of localizations
	 */
	private boolean isValidLocalization(String localeCode) throws IOException
	{
		if (isValidLocaleCode(localeCode) && isValidFileWithTranslation(localeCode))
			return true;

		return false;
	}
	
	/**
	 * Only the language part of each available locale is compared, so "cs" can match while "cs_CZ"
	 * never does, because Locale.getLanguage holds no country part.
	 */
	private boolean isValidLocaleCode(String localeCode)
	{
		Locale[] locales = Locale.getAvailableLocales();

		for(Locale locale : locales)
		{
			if(locale.getLanguage().compareTo(localeCode) == 0)
				return true;
		}

		return false;
	}

	/**
	 * A code passes if the "lang.core" bundle resource exists on the classpath or, failing that,
	 * an initializer is registered for it. The stream is opened only to test that the resource
	 * exists and is closed at once. An error is logged and false returned only when both are
	 * missing.
	 */
	private boolean isValidFileWithTranslation(String localeCode) throws WSConfigRTException, IOException
	{
		String path = "/"+WSBundle.getBundlePath("lang.core", localeCode);
		InputStream is = WSUIUtil.class.getResourceAsStream(path);

		if (is != null)
		{
			is.close();
		}
		else if (WSLangSettingBL.findInitializer("lang.core", localeCode) == null)
		{
			LOG.error("Lokalizační soubor '" + path + "' se nepodařilo nalézt v resourcech jar souboru.");
			return false;
		}

		return true;
	}

	public String getApplicationDirectory()
	{
		return applicationDirectory;
	}

	public String getProjectDirectory()
	{
		return projectDirectory;
	}

	/**
	 * @return the langCodes
	 */
	public List<String> getLangCodes()
	{
		return langCodes;
	}

	/**
	 * @return the defaultLangCode
	 */
	public String getDefaultLangCode()
	{
		return defaultLangCode;
	}

	public void setProjectDirectory(String projectDirectory)
	{
		this.projectDirectory = projectDirectory;
	}
}
