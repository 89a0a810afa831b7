package cz.talretro.util;

import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Abstraktní tovární třída na čtení objektů ze souboru XML. rootTag - element dané XML struktury,
 * která je použita pro definici rootElementu v XML souboru, ze kterého se chceme zavadet data.</p>
 * 
 * <p>Přesný formát XML souboru je definován v konkrétní doméně dané (dědící) třídy. Načtení
 * se volá metodami:
 * <ul>
 *   <li>{@link #load(String)} - lze volat pro načtení objektů ze souboru XML
 *       na zadaném filepath</li>
 *   <li>{@link #load(InputStream)} - lze volat pro načtení objektů ze souboru XML
 *       na zadaném proudu (zdroji) dat</li> 
 * </ul>
 * </p>
 * 
 *
 */
public abstract class WSAbstractXmlLoader {

    private static final Logger LOG = LoggerFactory.getLogger(WSAbstractXmlLoader.class);

	/**
	 * Výchozí formát data v CZ.
	 */
	public static final String DATE_PATTERN_CS = "dd.MM.yyyy"; //$NON-NLS-1$

	/**
	 * Výchozí formát data v EN.
	 */
	public static final String DATE_PATTERN_EN = "yyyy-MM-dd"; //$NON-NLS-1$

	private String rootTag;

	/**
	 * Format datumu, ktery je pouzivan parserem pro nacitnani data.
	 */
	private String datePattern;

	/**
	 * @param rootTag - korenovy element dané XML struktury
	 */
	public WSAbstractXmlLoader(String rootTag) {
		this.rootTag = rootTag;
		// Input is expected as yyyy-MM-dd unless setDatePattern is called before loading.
		this.datePattern = DATE_PATTERN_EN;
	}

	/**
	 * Getter na formát Stringu, ktery je pouzivan jako format data
	 * @return the datePattern format datumu, ktery je pouzivan parserem pro nacitnani data.
	 */
	public String getDatePattern() {
		return datePattern;
	}

	/**
	 * Setter - si parser urcuje, jaky format datumu vstupu bude vyzadovat.
	 * 
	 * @param datePattern format datumu, ktery je pouzivan parserem pro nacitnani data.
	 */
	public void setDatePattern(String datePattern) {
		this.datePattern = datePattern;
	}

	/**
	 * Implementace načtení dané objektů ze zadaného proudu (zdroje) dat
	 * 
	 * @see {@link WSAbstractXmlLoader#load(String)}
	 */
	public final Object load(InputStream is) throws WSXMLUncorrectException {
		return load(is, null);
	}

	/**
	 * Implementace načtení dané objektů ze souboru XML na zadaném filepath.
	 * 
	 * @see {@link WSAbstractXmlLoader#load(InputStream)}
	 */
	public final Object load(String filepath) throws WSXMLUncorrectException {
		return load(null, filepath);
	}

	/**
	 * Načtení dané objektů ze souboru XML na zadaném filepath nebo z proudu
	 * dat is.
	 * 
	 * @param is
	 *            - proud dat
	 * @param filepath
	 *            - filepath k načítanému souboru XML
	 * @return načtená data
	 * @throws WSXMLUncorrectException
	 *             v případě uncorrect formátu XML
	 */
	private final Object load(InputStream is, String filepath) throws WSXMLUncorrectException {
		Document doc;
		// The stream takes precedence; filepath is used only when the stream is null.
		if(is != null) {
			doc = WSXMLLoader.getDOM(is);
		} else {
			doc = WSXMLLoader.getDOM(filepath);
		}

		Object result = parseDocument(doc);

		return result;
	}

	/**
	 * Řídicí metoda. Pokud metoda najde prvni element Korenovy element,
	 * tak je pouzita implementace {@link WSAbstractXmlLoader#parseRootElement(Element)}.
	 * 
	 * @param doc vstupni DOM containing XML document structure 
	 * @return instance domenoveho objektu
	 * @throws WSXMLUncorrectException 
	 */
	private final Object parseDocument(Document doc) throws WSXMLUncorrectException {
		// The catch also covers parseRootElement, so subclass errors are reported with the
		// missing-root prefix followed by their own message.
		try {
			Element rootElem = WSXMLLoader.getFirstElement(doc, rootTag);
			return parseRootElement(rootElem);

		} catch (WSXMLUncorrectException e) {
			throw new WSXMLUncorrectException("V XML souboru chybi korenovy element '" + rootTag + "'!\n" + e.getMessage()); //$NON-NLS-1$
		}

	}

	/**
	 * Implementace se postara o zpracovani informace z korenoveho elementu. 
	 * 
	 * @param rootElement korenovy element validni DOM struktury
	 * @return instance domenoveho objektu
	 * @throws WSXMLUncorrectException 
	 */
	protected abstract Object parseRootElement(Element rootElement)
			throws WSXMLUncorrectException;

	private String getNodeContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		return WSXMLLoader.getNodeContent(parentElem, tagName, false);
	}

	/**
	 * Vraci textovy obsah elementu podle daného tagu.
	 * Pokud command element není ve struktuře, anebo element neobsahuje žádný
	 * text (attribut obsahující hodnotu), je vrácena <b>null</b>.
	 * 
	 * @param parentElem parent element v DOM
	 * @param tagName nazev xml tagu
	 * @return string element v zadaném xml tagu
	 * @throws WSXMLUncorrectException vyhozena na chybný formát dat
	 */
	protected String getStringContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		return getNodeContent(parentElem, tagName);
	}

	/**
	 * Vraci boolean element podle daného tagu.
	 * Pokud command element není ve struktuře, anebo element neobsahuje žádný
	 * text (atribut obsahující hodnotu), je vrácena <b>null</b>. 
	 * Pokud je hodnota true, je vrácena
	 * hodnota {@link Boolean#TRUE} jinak {@link Boolean#FALSE}.
	 * 
	 * @param parentElem parent element v DOM
	 * @param tagName nazev xml tagu
	 * @return boolean element v zadaném xml tagu
	 * @throws WSXMLUncorrectException vyhozena na chybný formát dat
	 */
	protected Boolean getBooleanContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		String str = getNodeContent(parentElem, tagName);
		if (str == null) {
			return null;
		}
		// Only "true" in any letter case gives TRUE; "1" or "yes" give FALSE.
		return Boolean.valueOf(str);
	}

	/**
	 * Vraci Date element podle daného tagu.
	 * Pokud command element není ve struktuře, anebo element neobsahuje žádný
	 * text (attribut obsahující hodnotu), je vrácena <b>null</b>. 
	 * Datum se čte podle nastaveného formátu
	 * ({@link WSAbstractXmlLoader#setDatePattern(String)}). 
	 * 
	 * @param parentElem parent element v DOM
	 * @param tagName nazev xml tagu
	 * @return Date element v zadaném xml tagu
	 * @throws WSXMLUncorrectException vyhozena na chybný formát dat
	 */
	protected Date getDateContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		String str = getNodeContent(parentElem, tagName);
		if (str == null) {
			return null;
		}
		try {			
			// A new formatter per call, because SimpleDateFormat is not thread-safe. It is
			// lenient, so out-of-range fields roll over and text after a matching prefix is
			// ignored.
			SimpleDateFormat sdf = new SimpleDateFormat(getDatePattern());
			return sdf.parse(str);

		} catch (ParseException ex) {
			throw new WSXMLUncorrectException("Date format error in element with tag '" + tagName + "': " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Always returns a GregorianCalendar, or null when the element is absent.
	 */
	protected Calendar getCalendarContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		return getGregorianCalendarContent(parentElem, tagName);
	}

	/**
	 * @param parentElem parent element v DOM
	 * @param tagName nazev xml tagu
	 * @return element v zadaném xml tagu převedeny na {@link GregorianCalendar}
	 * @throws WSXMLUncorrectException vyhozena na chybný formát dat
	 */
	protected GregorianCalendar getGregorianCalendarContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		Date date = getDateContent(parentElem, tagName);
		if (date == null) {
			return null;
		}
		// Uses the default time zone and locale of the JVM.
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(date);
		return cal;
	}

	/**
	 * Vraci typ integeru podle dané hodnoty z xml elementu.
	 * Pokud command element není ve struktuře, anebo element neobsahuje žádný
	 * text (attribut obsahující hodnotu), je vrácena <b>null</b>. 
	 * Vyhodí je chybový stav, pokud hodnota z xml atributu nemůže být převedena 
	 * na integer hodnotu ({@link Integer}). 
	 * 
	 * @param parentElem parent element v DOM
	 * @param tagName nazev xml tagu
	 * @return integer element v zadaném xml tagu
	 * @throws WSXMLUncorrectException vyhozena na chybný formát dat
	 */
	protected Integer getIntegerContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		String str = getNodeContent(parentElem, tagName);
		if (str == null) {
			return null;
		}
		try {
			// No trimming is done, so " 5" fails. Values outside the int range fail too.
			return Integer.valueOf(str);

		} catch (NumberFormatException ex) {
			throw new WSXMLUncorrectException("Number format error in element with tag '" + tagName + "': " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	protected int getIntValueContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		Integer intObj = getIntegerContent(parentElem, tagName);
		// A missing element gives 0, the same as an explicit 0.
		return (intObj != null) ? intObj.intValue() : 0;
	}

	protected Double getDoubleContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		String str = getNodeContent(parentElem, tagName);
		if (str == null) {
			return null;
		}
		try {
			// Surrounding whitespace, "NaN" and "Infinity" are accepted; a decimal comma such as
			// "1,5" is not.
			return Double.valueOf(str);

		} catch (NumberFormatException ex) {
			throw new WSXMLUncorrectException("Number format error in element with tag '" + tagName + "': " + ex.getMessage()); //$NON-NLS-1$//$NON-NLS-2$
		}
	}

	protected double getDoubleValueContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
		Double doubleObj = getDoubleContent(parentElem, tagName);
		// A missing element gives 0.0, the same as an explicit 0.
		return (doubleObj != null) ? doubleObj.doubleValue() : 0d;
	}

}
