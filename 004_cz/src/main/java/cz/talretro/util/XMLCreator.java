/*
 * Builds an XML DOM document element by element and serializes it to a file or stream. createXml
 * must run first to create the shared doc field, which addNewElement(Element, String, String) uses
 * to make every element; if doc is null, that method adds nothing and returns null. The typed
 * overloads format numbers, dates and booleans into text and then delegate to that method. The
 * NBlank variants add nothing and return null for null or blank input, and the NZero variants also
 * skip zero. Subclasses can override normalizeTextNode to rewrite all element text in one place.
 * writeXml sets up a Transformer for indented UTF-8 output, with or without the standalone
 * declaration.
 */
package cz.talretro.util;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;

public class XMLCreator {

    public static class XmlBusinessException extends WSBusinessException {

        public XmlBusinessException(String errMsg) {
            super(errMsg);
        }
    }

    private static final Logger LOG = LoggerFactory.getLogger(XMLCreator.class);

    /**
     * The document every instance method writes into. It is null until createXml runs and is
     * replaced by each later call.
     */
    protected Document doc;

    /**
     * Only stored and exposed through its getter and setter here.
     */
    private boolean modeXFA = false;

    public void createXml(String namespaceURI, String qualifiedName, DocumentType doctype) {

        // Instance a document based on the DOMImplementation we just discovered
        DocumentBuilder builder = null;
        try {
            // A failure to get a builder is rethrown as an unchecked business exception, so
            // callers need not declare it.
            builder = WSXMLLoader.newDocumentBuilder(true);
        } catch (WSXMLUncorrectException ex) {
            throw new WSBusinessRTException(ex);
        }
        DOMImplementation impl = builder.getDOMImplementation();

        // Instance the document to be built based on the supplied parameters
        // ( document qualified name, document type )
        doc = impl.createDocument(namespaceURI, qualifiedName, doctype);
    }

    /**
     * Přidá nový element patřičně naformátovaný dle vstupního typu.
     *
     * @param target Rodič přidávaného elementu
     * @param tagName Název přadávaného elementu
     * @return zapsaný element
     */
    public Element addNewElement(Element target, String tagName) {
        // The cast picks the String overload, because a bare null would be ambiguous among the
        // object-typed overloads; the result is an element with no text.
        return addNewElement(target, tagName, (String) null);
    }

    public Element addNewElement(Element parent, String tagName, int value) {
        return addNewElement(parent, tagName, Integer.toString(value));
    }

    public Element addNewElement(Element parent, String tagName, double value) {
        // Doubles default to two decimal places.
        return addNewElement(parent, tagName, value, 2);
    }

    public Element addNewElementNBlank(Element parent, String tagName, Double value) {
        if (value != null) {
            return addNewElement(parent, tagName, value.doubleValue(), 2);
        } else {
            return null;
        }
    }

    public Element addNewElement(Element parent, String tagName, double value, int precision) {
        // The same precision is passed as both formatting limits of WSFormatUtil.formatToXml.
        return addNewElement(parent, tagName, WSFormatUtil.formatToXml(value, precision, precision));
    }

    public Element addNewElementNBlank(Element parent, String elementName, BigDecimal value) {

        if (value != null) {
            // toPlainString avoids exponent notation, so a value of 1E+3 is written as "1000".
            return addNewElement(parent, elementName, value.toPlainString());
        } else {
            return null;
        }
    }

    public Element addNewElementNBlank(Element parent, String elementName, BigDecimal value, int totalDigits, int fractionDigits) {
        return addNewElementNBlank(parent, elementName, value, false, totalDigits, fractionDigits, RoundingMode.HALF_UP);
    }

    public Element addNewElementNZero(Element parent, String elementName, BigDecimal value, int totalDigits, int fractionDigits) {
        if (WSMath.isZero(value))
            return null;
        return addNewElementNBlank(parent, elementName, value, false, totalDigits, fractionDigits, RoundingMode.HALF_UP);
    }

    public Element addNewElementNZero(Element parent, String elementName, BigDecimal value, boolean bdAsWhole) {
        if (WSMath.isZero(value))
            return null;
        return addNewElementNBlank(parent, elementName, value, bdAsWhole);
    }
    
    public Element addNewElementNZero(Element parent, String elementName, Integer value) {
        // Both null and zero are skipped; a value of 5 is written as "5".
        if (value == null || value == 0)
            return null;
        return addNewElementNBlank(parent, elementName, value);
    }

    public Element addNewElementNBlank(Element parent, String elementName, BigDecimal value, boolean bdAsWhole, int totalDigits, int fractionDigits, RoundingMode roundingMode) {

        if (value == null) {
            return null;
        }

        BigDecimal v = value;
        // Rounding happens only when there are more decimals than fractionDigits; values with
        // fewer decimals are not padded. With fractionDigits 2, 12.345 becomes 12.35 under
        // HALF_UP, while 1.5 stays "1.5".
        if (v.scale() > fractionDigits) {
            RoundingMode rounding = roundingMode;
            if (roundingMode == null) {
                rounding = RoundingMode.HALF_UP;
            }
            v = v.setScale(fractionDigits, rounding);
        }

        // Checked after rounding, against significant digits only. With totalDigits 4, 12.35 has
        // precision 4 and passes, while 123.45 has precision 5 and throws.
        if (v.abs().precision() > totalDigits) {
            throw new WSBusinessRTException("Celkový počet číslic čísla dávaného do elementu " + v.abs().precision()
                    + " je větší než totalDigits " + totalDigits + ".");
        }

        // RoundingMode.UP rounds away from zero, so 12.01 is written as "13" and -12.01 as "-13".
        String text = bdAsWhole ? v.setScale(0, RoundingMode.UP).toPlainString() : v.toPlainString();

        return addNewElement(parent, elementName, text);

    }

    public Element addNewElementNBlank(Element parent, String elementName, BigDecimal value, boolean bdAsWhole) {

        if (value == null) {
            return null;
        }

        // The same whole-number rounding as the bounded overload, but with no limit on digits or
        // decimals.
        String text = bdAsWhole ? value.setScale(0, RoundingMode.UP).toPlainString() : value.toPlainString();

        return addNewElement(parent, elementName, text);

    }

    public Element addNewElementNBlank(Element parent, String elementName, Integer value) {
        if (value != null) {
            return addNewElement(parent, elementName, value.intValue());
        } else {
            return null;
        }
    }

    public Element addNewElementNBlank(Element parent, String elementName, Calendar value) {
        return addNewElementNBlank(parent, elementName, value, true);
    }

    public Element addNewElementNBlank(Element parent, String elementName, Calendar value, boolean dateOnly) {
        if (value != null) {
            // Date-only output, the default, uses the short SQL date format; otherwise the full
            // XML calendar format is used.
            if (dateOnly)
                return addNewElement(parent, elementName, WSFormatUtil.formatToShortSqlDate(value));
            else
                return addNewElement(parent, elementName, WSCalendarUtil.formatToXml(value));
        } else {
            return null;
        }
    }

    public Element addNewElementNBlank(Element parent, String elementName, Boolean value) {
        if (value != null) {
            // Written as "true" or "false", unlike the boolean attribute helper, which writes "A"
            // or "N".
            return addNewElement(parent, elementName, value.toString());
        } else {
            return null;
        }
    }

    public Element addNewElement(Element target, String tagName, String text) {
        if (doc != null) {
            Element elem = doc.createElement(tagName);
            if (text != null) {
                // All element text passes through normalizeTextNode, so an override there changes
                // the text of every overload. A null text leaves the element empty.
                elem.appendChild(doc.createTextNode(normalizeTextNode(text)));
            }
            // The target must belong to doc, since the element is created by doc.
            target.appendChild(elem);
            return elem;
        } else {
            return null;
        }
    }

    /**
     * Normalizace textu, který bude dán do textNodu. Výchozí implementace
     * vrací text beze změny.
     */
    public String normalizeTextNode(String input) {
        return input;
    }

    public Element addNewElementNBlank(Element target, String tagName, String text) {
        if (!WSValidationUtil.isNotBlank(text)) {
            return null;
        } else {
            return addNewElement(target, tagName, text);
        }
    }

    public Element addNewElementNBlank(Element target, String tagName, String text, int maxLength) {
        // The blank check runs before truncation, so maxLength only shortens text that is already
        // known to be non-blank.
        if (!WSValidationUtil.isNotBlank(text)) {
            return null;
        } else {
            return addNewElement(target, tagName, StringUtils.left(text, maxLength));
        }
    }

    public Element addNewElement(Element target, String tagName, String text, int maxLength) {
        // StringUtils.left returns null for null text, which yields an empty element rather than
        // skipping it.
        return addNewElement(target, tagName, StringUtils.left(text, maxLength));
    }

    /**
     * Převádí kalendář na text pro XML.
     *
     * @param target Rodič do kterého se přidá nový element
     * @param tagName Název elementu, který chci přidat
     * @param calendar Datum, které chci předat jako text
     * @return přidaný element
     */
    public Element addNewElementCal(Element target, String tagName, Calendar calendar) {
        // Unlike the NBlank calendar overloads, a null calendar still adds an empty element, and
        // the text uses the short date format instead of the SQL date format.
        String text = (calendar != null) ? WSFormatUtil.formatToShortDate(calendar) : null;
        return addNewElement(target, tagName, text);
    }

    public boolean addAttributeNNull(Element elem, String attrName, String attrValue) {
        // Returns whether the attribute was set, so callers can tell that a blank value was
        // skipped.
        if (!WSValidationUtil.isBlank(attrValue)) {
            elem.setAttribute(attrName, attrValue);
            return true;
        } else {
            return false;
        }
    }

    public boolean addAttributeNNull(Element elem, String attrName, String attrValue, int maxLength) {
        // Truncation happens before the blank check in the delegated call.
        return addAttributeNNull(elem, attrName, StringUtils.left(attrValue, maxLength));
    }

    public boolean addAttributeNNull(Element elem, String attrName, Integer attrValue) {
        if (attrValue != null) {
            return addAttributeNNull(elem, attrName, attrValue.toString());
        } else {
            return false;
        }
    }

    public boolean addAttributeNNull(Element elem, String attrName, Calendar attrValue) {
        if (attrValue != null) {
            return addAttributeNNull(elem, attrName, WSFormatUtil.formatToShortDate(attrValue));
        } else {
            return false;
        }
    }

    public boolean addAttribute(Element elem, String attrName, boolean attrValue) {
        // Writes "A" for true and "N" for false.
        return addAttributeNNull(elem, attrName, attrValue ? "A" : "N");
    }

    /**
     * Zapsání dokumentu do XML
     *
     * @param doc dokument
     * @param outFile výstupní soubor
     * @throws TransformerConfigurationException
     * @throws TransformerException
     * @throws FileNotFoundException
     */
    public void writeXml(Document doc, File outFile) throws TransformerConfigurationException, TransformerException, FileNotFoundException {
        FileOutputStream fos = null;
        try {
            // The stream is opened and closed here, so the caller owns only the File; a failure to
            // open propagates as FileNotFoundException.
            fos = new FileOutputStream(outFile);
            writeXml(doc, fos);
        } finally {
            if (fos != null) {
                try {
                    // A failure while closing is ignored, so only write and transform errors reach
                    // the caller.
                    fos.close();
                } catch (IOException ex) {
                    // ignore  // NOPMD
                }
            }
        }
    }

    /**
     * Zapsání dokumentu do XML
     *
     * @param doc dokument
     * @param stream výstupní proud
     * @throws TransformerConfigurationException
     * @throws TransformerException
     */
    public void writeXml(Document doc, OutputStream stream) throws TransformerConfigurationException, TransformerException {
        // Defaults to declaring the document standalone.
        writeXml(doc, stream, true);
    }

    public void writeXml(Document doc, OutputStream stream, boolean addStandaloneAttr) throws TransformerException {

        // Instancování transformeru
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer zapisovac = tf.newTransformer();
        zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
        zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
        // Sets the indent width through the Apache XSLT property key; the standard INDENT key
        // alone does not choose a width.
        zapisovac.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");

        if (addStandaloneAttr) {
            // The output property and the document flag are both set, so standalone="yes" appears
            // in the declaration.
            zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes");
            doc.setXmlStandalone(true);
            zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
        } else {
            // Without the standalone flag, the output is post-processed so the first element
            // starts on its own line.
            writeXmlAndFixNewLine(doc, stream, zapisovac);
        }
    }

    private void writeXmlAndFixNewLine(Document doc, OutputStream stream, Transformer zapisovac) throws TransformerException {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        zapisovac.transform(new DOMSource(doc), new StreamResult(baos));
        // The whole document is buffered in memory as a UTF-8 string, so the text can be edited
        // before it is written.
        String xml = baos.toString(StandardCharsets.UTF_8);
        // Only the first match is changed, which is the end of the XML declaration. For example,
        // "<?xml ...?><root>" becomes "<?xml ...?>\n<root>".
        xml = xml.replaceFirst("\\?>\\s*<", "?>\n<");
        try {
            stream.write(xml.getBytes(StandardCharsets.UTF_8));
        } catch (IOException ex) {
            // Write failures on this path are rethrown as transform failures.
            throw new TransformerException("Could not write XML to output stream.", ex);
        }
    }

    /**
     * Uses the shared doc, so it must be called after createXml.
     */
    protected Element addVendorElement(Element target) {
        return addVendorElement(doc, target);
    }

    public static Element addVendorElement(Document document, Element target) {

        // Appends a VENDOR element whose attributes carry the application title and detailed
        // version from configuration. The static form works for any document, provided target
        // belongs to it.
        Element vendor = document.createElement("VENDOR");
        target.appendChild(vendor);

        vendor.setAttribute("productName", AppConstants.getApplicationTitle());
        vendor.setAttribute("productVersion", WSConfig.getApplicationVersionDetail());

        return vendor;
    }

    public boolean isModeXFA() {
        return modeXFA;
    }

    public void setModeXFA(boolean modeXFA) {
        this.modeXFA = modeXFA;
    }
}
