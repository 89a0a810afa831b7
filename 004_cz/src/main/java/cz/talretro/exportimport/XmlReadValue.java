package cz.talretro.exportimport;

import cz.talretro.vo.WSValueObject;

import java.time.Year;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.bind.DatatypeConverter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class XmlReadValue {

    private XmlReadValue() {
    }

    /**
     * Kontroluj přímé děti elementu, bez překládání aliasů
     *
     * @param parent
     * @param elementName
     * @return
     */
    private static Element internalChildOf(final Element parent,
            final String elementName) {
        // Checks direct children only, and returns the first match in document order. getNodeName
        // includes any namespace prefix.
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child instanceof Element && elementName.equals(child.getNodeName())) {
                return (Element) child;
            }
        }
        return null;
    }

    /**
     * Kontroluj přímé děti elementu
     *
     * @param parent
     * @param voClass třída value objektu
     * @param elementName
     * @return
     */
    public static Element childOf(final Element parent, Class<? extends WSValueObject> voClass,
            final String elementName) {
        return childOf(parent, voClass, null, elementName);
    }

    /**
     * Kontroluj přímé děti elementu
     *
     * @param parent
     * @param voClass třída value objektu
     * @param elementName
     * @return
     */
    public static Element childOf(final Element parent, Class<? extends WSValueObject> voClass, String modul,
            final String elementName) {
        // podívám se na jméno odpovídající tagu atributu definované ve value objektu
        Element result = internalChildOf(parent, elementName);

        // Without a value-object class, no aliases are looked up.
        if (result == null && voClass != null) {
            // kontrola jestli nejsou k dispozici aliasy atributů
            for (XmlAliases.Alias alias : XmlAliases.aliasesFor(voClass, modul, elementName)) {
                result = internalChildOf(parent, alias.getName());
                if (result != null) {
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * Existuje subelement takového jména v daném elementu? Testuje i aliasy, ne jen dané jméno.
     *
     * @param parent
     * @param voClass
     * @param elementName hledané jméno subelementu
     * @return
     */
    public static boolean hasValue(final Element parent, Class<? extends WSValueObject> voClass,
                                   final String elementName
    ) {
        return stringElem(parent, voClass, elementName) != null;
    }

    /**
     * Existuje alespoň jeden subelement takového jména v daném elementu
     *
     * @param parent
     * @param elementNames
     * @return
     */
    public static boolean hasAtLeastOneValue(final Element parent, Class<? extends WSValueObject> voClass,
                                             final String... elementNames) {
        if (elementNames != null) {
            for (String eachEl : elementNames) {
                if (hasValue(parent, voClass, eachEl)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Get a string content of element
     *
     * @param parent
     * @param elementName
     * @return
     */
    public static String stringElem(final Element parent, final Class<? extends WSValueObject> voClass,
                                    final String elementName) {
        Element element = childOf(parent, voClass, elementName);
        if (element != null) {
            // Only the first child node is read, so a value split across several text or CDATA
            // nodes yields its first piece. A whitespace-only value counts as absent, while a
            // non-blank value is returned untrimmed.
            Node nodeWithValue = element.getFirstChild();
            if (nodeWithValue != null) {
                // "prázdné" stringy nepoužívat --> odpovídají NULL
                String nodeValue = nodeWithValue.getNodeValue();
                if ((nodeValue != null) && (!nodeValue.trim().isEmpty())) {
                    return nodeValue;
                }
            }
        }
        return null;
    }

    /**
     * Získej hodnotu elementu jako Integer
     *
     * @param parent
     * @param voClass
     * @param elementName
     * @return
     * @throws WSPropertyImportException
     */
    public static Integer integerElem(final Element parent, final Class<? extends WSValueObject> voClass,
                                      final String elementName) throws WSPropertyImportException {
        String text = stringElem(parent, voClass, elementName);
        try {
            // Integer.valueOf does not trim, so " 5" fails here and is reported as a
            // WSPropertyImportException naming the element.
            return text == null ? null : Integer.valueOf(text);
        } catch (NumberFormatException e) {
            throw new WSPropertyImportException(elementName, text, "Zadaný text '" + text + "' musí být číslo", e);
        }
    }

    /**
     * Získej hodnotu elementu jako Boolean
     *
     * @param parent
     * @param voClass
     * @param elementName
     * @return
     * @throws WSPropertyImportException
     */
    public static Boolean booleanElem(final Element parent, final Class<? extends WSValueObject> voClass,
                                      final String elementName) throws WSPropertyImportException {
        String text = stringElem(parent, voClass, elementName);
        // Any text other than "true" (case-insensitive) gives false; this never throws.
        return text == null ? null : Boolean.valueOf(text);
    }

    /**
     * Získej hodnotu elementu jako Double
     *
     * @param parent
     * @param voClass
     * @param elementName
     * @return
     * @throws WSPropertyImportException
     */
    public static Double doubleElem(final Element parent, final Class<? extends WSValueObject> voClass,
                                    final String elementName) throws WSPropertyImportException {
        String text = stringElem(parent, voClass, elementName);
        try {
            // Double.valueOf trims surrounding whitespace and also accepts forms such as "1e3" and
            // "NaN".
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            throw new WSPropertyImportException(elementName, text, "Zadaný text '" + text + "' musí být číslo", e);
        }
    }

    /**
     * Parse XSD date.
     *
     * @param parent
     * @param voClass
     * @param elementName
     * @return
     * @throws WSPropertyImportException
     */
    public static Calendar dateElem(final Element parent, final Class<? extends WSValueObject> voClass,
                                    final String elementName) throws WSPropertyImportException {
        String text = stringElem(parent, voClass, elementName);
        return parseDate(text, elementName);
    }

    /**
     * Get a string attribute of element
     *
     * @param parent
     * @param voClass třída value objektu
     * @param elementName
     * @param attrName
     * @return
     */
    public static String stringAttr(final Element parent, final Class<? extends WSValueObject> voClass,
                                    final String elementName, final String attrName) {
        Element element = childOf(parent, voClass, elementName);
        if (element != null && element.hasAttribute(attrName)) {
            String attrValue = element.getAttribute(attrName);
            // "prázdné" stringy nepoužívat --> odpovídají NULL
            if ((attrValue != null) && (!attrValue.trim().isEmpty())) {
                return attrValue;
            }
        }
        return null;
    }

    /**
     * Matches only at the end of the text. For example, "2020-01-01+01:00" becomes "2020-01-01",
     * and "2020-01-01T10:00:00Z" becomes "2020-01-01T10:00:00".
     */
    private static final Pattern XML_TIMEZONE_PATTERN = Pattern.compile("(Z|([+-]\\d\\d:\\d\\d))$");
    // výchozí datum přechodu na gregoriánský kalendář podle JVM
    private static final Date DEFAULT_GREGORIAN_CUTOVER = new GregorianCalendar().getGregorianChange();

    /**
     * Naparsuje XSD datum. Časová zóna se odstraní, datum se bere v lokálním časovém pásmu.
     *
     * @param date
     * @param propertyName
     * @return
     * @throws WSPropertyImportException
     */
    public static Calendar parseDate(String date, String propertyName) throws WSPropertyImportException {
        if (date == null) {
            return null;
        }
        try {
            // zástupný symbol ${currentYear} nahradíme aktuálním rokem
            date = date.replace("${currentYear}", String.valueOf(Year.now().getValue()));
            // Odstranění zóny, datum se pak bere v lokálním pásmu JVM
            date = stripTimeZone(date);
            Calendar result = DatatypeConverter.parseDate(date);
            // Resets the Julian/Gregorian cutover to the JVM default, so this calendar follows the
            // same rule as a newly created GregorianCalendar.
            if (result instanceof GregorianCalendar) {
                ((GregorianCalendar) result).setGregorianChange(DEFAULT_GREGORIAN_CUTOVER);
            }
            // Runs outside the IllegalArgumentException mapping. Its own WSPropertyImportException
            // propagates as is, carrying the text after substitution and zone stripping.
            checkDate(result, propertyName, date);
            return result;
        } catch (IllegalArgumentException e) {
            throw new WSPropertyImportException(propertyName, date, "Zadaný text '" + date + "' musí být datum", e);
        }
    }

    public static String stripTimeZone(String date) {
        // XML může mít zónu "Z" jako UTC nebo "+-hh:mm"
        Matcher matcher = XML_TIMEZONE_PATTERN.matcher(date);
        if (matcher.find()) {
            date = matcher.replaceFirst("");
            return date;
        }
        return date;
    }

    public static void checkDate(Calendar date, String propertyName, String value) throws WSPropertyImportException {
        // Allowed years are 1900 to 9999 inclusive.
        if (date.get(Calendar.YEAR) < 1900) {
            throw new WSPropertyImportException(propertyName, value, "Datum před rokem 1900 není podporováno");
        }
        if (date.get(Calendar.YEAR) > 9999) {
            throw new WSPropertyImportException(propertyName, value, "Datum po roce 9999 není podporováno");
        }
    }
}
