/*
 * Static XML helpers built on the JAXP APIs: serializing DOM nodes to streams or strings,
 * validating a document against a W3C XML Schema, evaluating XPath expressions, loading a DOM from
 * a URL, and several text checks on raw XML. Validation serializes the DOM and re-reads it as a
 * stream, and the XPath queries share one private compile step. The class holds no mutable state,
 * and every transformer, factory and XPath object is created anew on each call.
 */
package cz.talretro.util;

import cz.talretro.config.WSBundleable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.stream.XMLStreamException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class WSXmlUtil {
	/** XML header */
	public static final String XML_PROLOG = "<?xml version=\"1.0\" encoding=\"utf-8\"?>";

	private WSXmlUtil() {

	}

	/**
	 * Prepare inputstream for input document
	 */
	public static InputStream getInputStreamForDocument(Document document) throws TransformerException {
		// Runs an identity transform (no stylesheet, default output properties) into an in-memory
		// buffer, so the whole serialized document is held as bytes before the input stream over
		// them is returned.
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		Source xmlSource = new DOMSource(document);
		Result outputTarget = new StreamResult(outputStream);
		TransformerFactory.newInstance().newTransformer().transform(xmlSource, outputTarget);
		return new ByteArrayInputStream(outputStream.toByteArray());
	}

	/**
	 * Transform Nodes into string which contains formated XML.
	 */
	public static String writeXmlDocumentToStringFormatted(Node document) throws TransformerException {
		return  writeXmlDocumentToString(document, true);
	}

	
	/**
	 * Transform Nodes into string which contains XML.
	 */
	public static String writeXmlDocumentToString(Node document) throws TransformerException {
		return writeXmlDocumentToString(document, false);
	}
	
	/**
	 * Both public overloads delegate here, and a new Transformer is built on every call, so the
	 * output properties set below stay local to this call.
	 */
	public static String writeXmlDocumentToString(Node document, boolean formatted) throws TransformerException {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		StringWriter writer = new StringWriter();

		// Indentation is switched on only in formatted mode, with a two-space indent width set
		// through the Apache-specific property key.
		transformer.setOutputProperty(OutputKeys.INDENT, formatted ? "yes" : "no");

		if (formatted) {
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
		}
		
		transformer.transform(new DOMSource(document), new StreamResult(writer));
		
		return writer.toString();
	}

	public static boolean validateXml(String document, URL resource) throws Exception {
		// The string is encoded as UTF-8 bytes and parsed to a DOM first, so malformed XML fails
		// with a parse exception before any schema check runs.
		ByteArrayInputStream is = new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8));
		DocumentBuilder docBuilder = WSXMLLoader.newDocumentBuilder(false);
		return validateXml(docBuilder.parse(is), resource);
	}

	public static boolean validateXml(Document document, URL resource) throws Exception {
		// The DOM is serialized back to bytes because the validator is fed a StreamSource, not the
		// DOM itself. The schema is loaded and compiled from the URL on every call, and the method
		// returns true or throws, never false.
		InputStream is = WSXmlUtil.getInputStreamForDocument(document);
		Source xmlFile = new StreamSource(is);
		SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		Schema schema = schemaFactory.newSchema(resource);
		Validator validator = schema.newValidator();
		validator.validate(xmlFile); // exception if validation fails
		return true;
	}

	private static XPathExpression compileXpath(String xpath) throws XPathExpressionException {
		// No namespace context is set on the XPath, so a query with namespace prefixes has nothing
		// to resolve them against. The local-name() helpers at the end of the class build paths
		// that match elements whatever their namespace.
		XPath xPath = XPathFactory.newInstance().newXPath();
		return xPath.compile(xpath);
	}

	public static String getXpathStringValue(Document document, String xpath) throws Exception {
		return (String) compileXpath(xpath).evaluate(document, XPathConstants.STRING);
	}

	public static NodeList getElementsByXpath(Document document, String xpath) throws Exception {
		return (NodeList) compileXpath(xpath).evaluate(document, XPathConstants.NODESET);
	}

	public static boolean isElementPresentByXpath(Document document, String xpath) throws Exception {
		// This and the count below both evaluate the full node set. An expression matching nothing
		// yields an empty list, which gives false here and 0 below.
		NodeList nodes = getElementsByXpath(document, xpath);
		return nodes.getLength() > 0;
	}

	public static int countOfElementByXpath(Document document, String xpath) throws Exception {
		NodeList nodes = getElementsByXpath(document, xpath);
		return nodes.getLength();
	}

	private static final String MESSAGE_START_ELEMENT = "<message>";
	private static final String MESSAGE_STOP_ELEMENT = "</message>";

	public static String parseMessage(String responseEntity) {
		// Only the first opening tag and the first closing tag are used, and the text between them
		// is returned raw. For "<r><message>Hi</message></r>", beginIndex is 3 + 9 = 12 and
		// endIndex is 14, so the result is "Hi". A missing tag, an empty "<message></message>"
		// (begin 9, end 9), or a closing tag before the opening one all return null.
		String msg = null;
		int beginIndex = responseEntity.indexOf(MESSAGE_START_ELEMENT);
		if (beginIndex != -1) {
			beginIndex += MESSAGE_START_ELEMENT.length();
		}
		int endIndex = responseEntity.indexOf(MESSAGE_STOP_ELEMENT);
		if ((beginIndex != -1) && (endIndex != -1) && (endIndex > beginIndex)) {
			msg = responseEntity.substring(beginIndex, endIndex);
		}
		return msg;
	}

	public static boolean isXml(String s) {
		if (s == null) {
			return false;
		}
		
		return isXml(s.getBytes(StandardCharsets.UTF_8));
	}

	public static boolean isXml(byte[] data) {
		// Returns true when, after an optional UTF-8 BOM and any leading whitespace, the next byte
		// equals 60. Empty or all-whitespace input returns false.
		int index = 0;

		// skip UTF-8 BOM
		if (WSStringUtils.startsWith(data, new byte[] { -17, -69, -65 })) {
			index = 3;
		}

		// Masking with 255 turns the signed byte into a value from 0 to 255 before the whitespace
		// test, so bytes above 127 are tested as unsigned values rather than as negative code
		// points.
		while (index < data.length && Character.isWhitespace(data[index] & 255)) {
			++index;
		}

		return (index < data.length && data[index] == 60);
	}

	public static String handleXmlStreamException(XMLStreamException ex, WSBundleable bundle) {
		// Each of two known parser messages is matched by substring and mapped to a bundle text
		// under its own key, with a Czech default text passed along. Any other message is returned
		// unchanged.
		if (ex.getMessage().contains("Content is not allowed in prolog.")) {
			return bundle.getMessageTitle("xmlStreamExceptionContentIsNotAllowedInProlog", "Soubor neobsahuje validní XML.\n(Content is not allowed in prolog)");
		} else if (ex.getMessage().contains("Invalid byte 1 of 1-byte UTF-8 sequence.")) {
			return bundle.getMessageTitle("xmlStreamExceptionInvalidByte1ofUTF8", 
					"Importovaný soubor XML se pokoušíme načíst v kódování UTF-8, ale soubor\n"
					+ "je pravděpodobně uložen v jiném kódování. Požádejte o soubor uložený\n"
					+ "v kódování UTF-8 nebo jej v tomto kódování uložte sami.");
		} else {
			return ex.getMessage();
		}
	}

	// Odstraní řídicí znaky kromě tabulátoru, LF, CR a NEL (#x85)
	public static String removeInvalidCharacters(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		// řídicí znaky nejsou nikdy součástí náhradních párů, stačí iterovat po jednotlivých Char
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (!Character.isISOControl(ch) || 
					(ch == '\t' || ch == '\n' || ch == '\r' || ch == Character.MIN_VALUE + 0x85 ))
			{ //#x85 je Next Line (NEL) -> dovoleno
				sb.append(ch);
			}
		}
		return sb.toString();
	}

	public static Document getDOM(URL url) throws WSXMLUncorrectException, IOException, SAXException {
		DocumentBuilder db = WSXMLLoader.newDocumentBuilder(false);
		return getDOM(db, url);
	}
	
	public static Document getDOM(DocumentBuilder db, URL url) throws IOException, SAXException {
		Document responseDoc;
		
		// The try-with-resources closes the URL stream whether parsing succeeds or throws.
		try (InputStream is = url.openStream()) {
			responseDoc = db.parse(is);
		}
		
		return responseDoc;
	}


	public static String xpathLocalNameNode(String name) {
		return "*[local-name()='" + name + "']";
	}

	public static String xpathFromLocalNames(String... nodes) {
		return Arrays.stream(nodes)
				.map(WSXmlUtil::xpathLocalNameNode)
				.collect(Collectors.joining("/", "/", ""));
	}
}
