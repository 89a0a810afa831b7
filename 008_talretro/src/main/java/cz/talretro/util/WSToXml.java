package cz.talretro.util;

import cz.talretro.vo.WSKodable;

import java.io.OutputStream;

import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/**
 * Holds the id prefixes used in XML identifiers and the XML writing helpers. The private
 * constructor prevents instances.
 */
public final class WSToXml {

    /**
     * Vzor ext:id pro generovani a parsovani.
     */
    public static final String EXT_ID_PATTERN = "((ext:[^:]+:.+)|(code:.+)|(uuid:.+)|(ean:.+)|(plu:.+)|(vatid:.+)|(ws:.+)|(in:.+)|(key:.+)|(iban:.+))";

    /**
     * id z kodu
     */
    public static final String TALRETRO_XML_ID_CODE = "code:";

    /**
     * id z EAN (carovykod)
     */
    public static final String TALRETRO_XML_ID_EAN = "ean:";

    /**
     * id z VAT ID
     */
    public static final String TALRETRO_XML_ID_VAT_ID = "vatid:";

    /**
     * id z UUID
     */
    public static final String TALRETRO_XML_ID_UUID = "uuid:";

    /**
     * id z PLU (kod pro stitkovace)
     */
    public static final String TALRETRO_XML_ID_PLU = "plu:";

    /**
     * id z vlastniho id
     */
    public static final String TALRETRO_XML_ID_EXT = "ext:";

    /**
     * docasne id
     */
    public static final String TALRETRO_XML_ID_TMP = "tmp:";

    /**
     * id z id ve WS
     */
    public static final String TALRETRO_XML_ID_WS = "ws:";

    /**
     * id z id internetu
     */
    public static final String TALRETRO_XML_ID_IN = "in:";

    /**
     * id z klice
     */
    public static final String TALRETRO_XML_ID_KEY = "key:";

    /**
     * id z IBAN
     */
    public static final String TALRETRO_XML_ID_IBAN = "iban:";

    /**
     * predpona pro kod partnera
     */
    public static final String TALRETRO_XML_ID_PARTNER_CODE = "partnercode:";

    private WSToXml() {
    }

    public static XMLStreamWriter createXMLStreamWriter(
            OutputStream out) throws XMLStreamException {
        XMLOutputFactory factory = XMLOutputFactory.newDefaultFactory();
        // The stream is written as UTF-8. The factory's writer is returned inside a wrapper, not
        // directly.
        return new PrettyPrintXMLStreamWriter(factory.createXMLStreamWriter(
                out, "utf-8"));
    }

    public static void writeXml(Document doc, OutputStream stream)
            throws TransformerConfigurationException, TransformerException {
        // Javové specifické ukládání DOM dokumentu do proudu
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer zapisovac;
        zapisovac = tf.newTransformer();
        zapisovac.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
        zapisovac.setOutputProperty(OutputKeys.METHOD, "xml");
        zapisovac.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        zapisovac.setOutputProperty(OutputKeys.INDENT, "yes");
        // This vendor-specific key is read by the JDK's built-in transformer. It sets two spaces
        // per nesting level, which INDENT alone does not set.
        zapisovac.setOutputProperty(
                "{http://xml.apache.org/xslt}indent-amount", "2");
        zapisovac.setOutputProperty(OutputKeys.STANDALONE, "yes");
        // The document flag is set together with the STANDALONE property so the written
        // declaration and the document agree on standalone="yes".
        doc.setXmlStandalone(true);
        zapisovac.transform(new DOMSource(doc), new StreamResult(stream));
    }

    /**
     * Vrati code:kod pro zadany kodable.
     */
    public static String toCode(WSKodable kodable) {
        // A kod of null produces the text "code:null".
        return TALRETRO_XML_ID_CODE + kodable.getKod();
    }

    /**
     * Pokud zadane id je ve tvaru code:ABC, vrati ABC. Jinak vraci nezmenene id.
     * Pokud je id null, vraci null.
     */
    public static String extractCode(String id) {
        // Null and empty ids come back unchanged.
        if (id == null || id.isEmpty()) {
            return id;
        }
        // The prefix test ignores case but the cut uses the original id, so "CODE:Abc" gives "Abc"
        // with its case kept.
        String idLc = id.toLowerCase();
        if (!idLc.startsWith(TALRETRO_XML_ID_CODE)) {
            return id;
        }
        return id.substring(TALRETRO_XML_ID_CODE.length());
    }
}
