/*
 * Turns a DOM tree into CSV by replaying it as DataWriter calls on a CsvDataWriter. Each child of
 * the root is opened as an object, its leaf children are written as values with their attributes,
 * and deeper elements are opened as nested objects. The root element itself and its attributes are
 * not written. Delimiter and encoding must be set before write.
 */
package cz.talretro.stapler.export.xml2csv;

import cz.talretro.stapler.export.CsvDataWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * XML to CSV: replays the elements under the root into a CsvDataWriter, so the records are the
 * elements named like the first element under the root. Default delimiter ',', encoding UTF-8.
 */
public class Xml2CsvWriter {

    private final boolean attributeMode;

    private char delimeter = ',';

    private Charset encoding = StandardCharsets.UTF_8;

    public Xml2CsvWriter(boolean attributeMode) {
        this.attributeMode = attributeMode;
    }

    public void setDelimeter(char delimeter) {
        this.delimeter = delimeter;
    }

    public void setEncoding(Charset encoding) {
        this.encoding = encoding;
    }

    public void write(Element root, OutputStream out) throws IOException {
        // A new writer is made for each call and closed after the last record.
        CsvDataWriter writer = new CsvDataWriter(out, null, null, encoding, delimeter, attributeMode);
        for (Element record : XmlTable.childElements(root)) {
            writeElement(writer, record, true);
        }
        writer.close();
    }

    private static void writeElement(CsvDataWriter writer, Element element, boolean record) throws IOException {
        // A record is always opened as an object, even with no children, so it is never flattened
        // into a single value.
        if (XmlTable.childElements(element).isEmpty() && !record) {
            // getTextContent gives all the text of the leaf, and its attributes travel with the
            // value as a map.
            writer.valueWithAttribute(element.getTagName(), element.getTextContent(), attributes(element));
            return;
        }
        writer.startObject(element.getTagName());
        // Attributes of a non-leaf element are written right after it is opened, before any child.
        for (Map.Entry<String, Object> attr : attributes(element).entrySet()) {
            writer.writeAttribute(attr.getKey(), attr.getValue());
        }
        for (Element child : XmlTable.childElements(element)) {
            writeElement(writer, child, false);
        }
        writer.endObject();
    }

    private static Map<String, Object> attributes(Element element) {
        Map<String, Object> attrs = new LinkedHashMap<>();
        // Attributes come in the order the DOM gives, which need not be their order in the
        // document.
        NamedNodeMap map = element.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            Attr attr = (Attr) map.item(i);
            attrs.put(attr.getName(), attr.getValue());
        }
        return attrs;
    }
}
