/*
 * Parses XML into DOM documents, reads the text of elements in them, and binds DOM nodes or
 * streams to JAXB classes. Every getDOM variant gets its builder from newDocumentBuilder, which
 * uses the hardened factory below, and wraps parser failures in WSXMLUncorrectException with the
 * shared message prefix. The element readers search at any depth and return the first match in
 * document order. The NS variants need a document parsed with namespaceAware set. No state is
 * shared between calls: each call builds a fresh parser or JAXB context.
 */
package cz.talretro.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Loading of XML documents into DOM and reading of element contents.
 */
public final class WSXMLLoader {

    /**
     * Used only to warn when the parser factory rejects one of the hardening features.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSXMLLoader.class);

    /**
     * Prefix for the messages of parse and stream-unmarshal failures, so callers see one lead-in
     * for all of them.
     */
    private static final String errMsg = "Chyba při čtení XML"; //$NON-NLS-1$

    private WSXMLLoader() {
    }

    /**
     * Factory with DTDs and external entities turned off.
     */
    public static DocumentBuilderFactory newSecureDocumentBuilderFactory(boolean namespaceAware) {
        // A new factory is made on every call, so the settings below never leak between callers.
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(namespaceAware);
        dbf.setExpandEntityReferences(false);
        dbf.setXIncludeAware(false);
        // One try covers all four features. If one is rejected, the ones after it are not set, but
        // the factory is still returned after the warning.
        try {
            dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            // With this feature on, any document carrying a DOCTYPE fails in parse with a
            // SAXException, which getDOM turns into WSXMLUncorrectException.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
        } catch (ParserConfigurationException e) {
            LOG.warn("XML parser does not support a security feature", e);
        }
        return dbf;
    }

    /**
     * A ParserConfigurationException from the factory is wrapped with no extra message.
     */
    public static DocumentBuilder newDocumentBuilder(boolean namespaceAware) throws WSXMLUncorrectException {
        try {
            return newSecureDocumentBuilderFactory(namespaceAware).newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new WSXMLUncorrectException(e);
        }
    }

    /**
     * Parses the file at the given path.
     */
    public static Document getDOM(String filepath) throws WSXMLUncorrectException {
        try {
            // Always parses without namespace awareness. The path goes into the error message, so
            // a failure names the file.
            return newDocumentBuilder(false).parse(new File(filepath));
        } catch (SAXException | IOException ex) {
            throw new WSXMLUncorrectException(errMsg + " '" + filepath + "':\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Same as getDOM(is, false). The stream is handed to the parser as it is, and the caller still
     * owns and closes it.
     */
    public static Document getDOM(InputStream is) throws WSXMLUncorrectException {
        return getDOM(is, false);
    }

    public static Document getDOM(InputStream is, boolean namespaceAware) throws WSXMLUncorrectException {
        return getDOM(new InputSource(is), namespaceAware);
    }

    public static Document getDOM(InputSource source, boolean namespaceAware) throws WSXMLUncorrectException {
        try {
            // The error message here carries no source name, only the parser's own message after
            // the prefix.
            return newDocumentBuilder(namespaceAware).parse(source);
        } catch (SAXException | IOException ex) {
            throw new WSXMLUncorrectException(errMsg + ":\n" + ex.getMessage(), ex);
        }
    }

    /**
     * The first element of the given tag (at any depth) under the document or element.
     */
    public static Element getFirstElement(Node parent, String tagName) throws WSXMLUncorrectException {
        // A parent that is neither a Document nor an Element fails with ClassCastException. The
        // search covers all descendants, not only direct children.
        NodeList nl = parent instanceof Document ? ((Document) parent).getElementsByTagName(tagName)
                : ((Element) parent).getElementsByTagName(tagName);
        // An absent tag is an error here, not null. This is unlike getNodeContent, which returns
        // null unless strict is set.
        if (nl.getLength() == 0) {
            throw new WSXMLUncorrectException("Element '" + tagName + "' nebyl nalezen."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return (Element) nl.item(0);
    }

    /**
     * Matching is by namespace and local name, so the document should come from getDOM(..., true).
     */
    public static Element getFirstElementNS(Node parent, String namespaceURI, String tagName) throws WSXMLUncorrectException {
        NodeList nl = parent instanceof Document ? ((Document) parent).getElementsByTagNameNS(namespaceURI, tagName)
                : ((Element) parent).getElementsByTagNameNS(namespaceURI, tagName);
        if (nl.getLength() == 0) {
            throw new WSXMLUncorrectException("Element '" + tagName + "' nebyl nalezen."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return (Element) nl.item(0);
    }

    /**
     * Whether the element holds an element of the tag.
     */
    public static boolean isChild(Element parentElem, String tagName) throws WSXMLUncorrectException {
        // Only this reader checks for a null parent. The others fail with a NullPointerException
        // instead.
        if (parentElem == null) {
            throw new WSXMLUncorrectException("Element pro '" + tagName + "' neexistuje."); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // True also when the tag sits deeper than one level. For example, parent/a/b answers true
        // for tag b.
        return parentElem.getElementsByTagName(tagName).getLength() > 0;
    }

    /**
     * Text of the node, trimmed.
     */
    public static String getNodeContent(Node elem) {
        // getTextContent joins the text of all descendants, and a Document node gives null, which
        // passes through as null.
        return elem.getTextContent() != null ? elem.getTextContent().trim() : null;
    }

    /**
     * Text of the first element of the tag, trimmed; null when there is none.
     */
    public static String getNodeContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
        return getNodeContent(parentElem, tagName, false);
    }

    public static String getNodeContent(Element parentElem, String tagName, boolean strict) throws WSXMLUncorrectException {
        // Trimming is on by default, so " 12 " comes back as "12".
        return getNodeContent(parentElem, tagName, strict, true);
    }

    /**
     * Text of the first element of the tag; null when there is none, unless strict (then it
     * fails). When trim is set, surrounding white space is removed.
     */
    public static String getNodeContent(Element parentElem, String tagName, boolean strict, boolean trim)
            throws WSXMLUncorrectException {
        // The first match may be a grandchild if no direct child has the tag.
        NodeList nl = parentElem.getElementsByTagName(tagName);
        return contentOf(nl, tagName, strict, trim);
    }

    public static String getNodeContentNS(Element parentElem, String namespaceURI, String tagName, boolean strict)
            throws WSXMLUncorrectException {
        NodeList nl = parentElem.getElementsByTagNameNS(namespaceURI, tagName);
        // Unlike getNodeContent, the NS variant always trims.
        return contentOf(nl, tagName, strict, true);
    }

    private static String contentOf(NodeList nl, String tagName, boolean strict, boolean trim) throws WSXMLUncorrectException {
        // An empty list gives null, or throws when strict is set. The NS and plain readers share
        // this rule.
        if (nl.getLength() == 0) {
            if (strict) {
                throw new WSXMLUncorrectException("Element '" + tagName + "' nebyl nalezen."); //$NON-NLS-1$ //$NON-NLS-2$
            }
            return null;
        }
        String content = nl.item(0).getTextContent();
        // The trim is only applied to non-null text. Untrimmed text keeps surrounding white space
        // and line breaks as parsed.
        return (trim && content != null) ? content.trim() : content;
    }

    public static int getNodeIntContent(Element parentElem, String tagName) throws WSXMLUncorrectException {
        // strict is true, so a missing tag throws "not found" rather than passing null to
        // parseInt. The text is already trimmed.
        String content = getNodeContent(parentElem, tagName, true);
        try {
            // Only plain integers pass. "12" gives 12, while "12.0" or "" end in the number-format
            // exception below, whose message carries the tag.
            return Integer.parseInt(content);
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException("Number format error in element with tag '" + tagName + "': " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    public static Double getNodeDoubleContentNS(Element parentElem, String namespaceURI, String tagName, boolean strict)
            throws WSXMLUncorrectException {
        String content = getNodeContentNS(parentElem, namespaceURI, tagName, strict);
        // An empty element such as <x/> gives null instead of a format error. A missing element
        // gives null only when strict is false.
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            // Accepts Java double syntax, so "1.5" and "1e3" both pass, but a decimal comma such
            // as "1,5" does not.
            return Double.valueOf(content);
        } catch (NumberFormatException ex) {
            throw new WSXMLUncorrectException("Number format error in element with tag '" + tagName + "': " + ex.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T unmarshal(Node node, Class<T> clazz) throws JAXBException {
        // A new JAXBContext is built on every call. The result is cast unchecked, so a mismatch
        // shows up as ClassCastException at the caller.
        return (T) JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(node);
    }

    /**
     * Unmarshals the stream; data that does not bind comes as an IOException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unmarshal(InputStream is, Class<T> clazz) throws IOException {
        try {
            // JAXB failures are turned into IOException with the shared prefix, so callers handle
            // one exception type for reading and binding.
            return (T) JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(is);
        } catch (JAXBException e) {
            throw new IOException(errMsg + ": " + e.getMessage(), e);
        }
    }

    /**
     * Unmarshals the node and fails on any deviation the binding reports (unknown elements,
     * values that do not convert).
     */
    @SuppressWarnings("unchecked")
    public static <T> T unmarshalValidated(Node node, Class<T> clazz) throws WSXMLUncorrectException {
        try {
            Unmarshaller unmarshaller = JAXBContext.newInstance(clazz).createUnmarshaller();
            // A handler that returns false makes the unmarshaller stop at the first event of any
            // severity, so unmarshal throws, and that is wrapped below.
            unmarshaller.setEventHandler(event -> false);
            return (T) unmarshaller.unmarshal(node);
        } catch (JAXBException e) {
            throw new WSXMLUncorrectException(errMsg + ":\n" + e.getMessage(), e);
        }
    }
}
