package cz.talretro.stapler.export.xml2csv;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads records of an XML document as a table: each child element of the root is a row and each
 * of its child elements without child elements is a column, in order of first appearance.
 * Nested elements are left out.
 */
public final class XmlTable {

    private final List<String> header = new ArrayList<>();

    private final List<Map<String, String>> rows = new ArrayList<>();

    public XmlTable(Element root) {
        for (Element record : childElements(root)) {
            Map<String, String> row = new LinkedHashMap<>();
            for (Element column : childElements(record)) {
                if (!childElements(column).isEmpty()) {
                    continue;
                }
                String name = column.getTagName();
                if (!header.contains(name)) {
                    header.add(name);
                }
                row.put(name, column.getTextContent());
            }
            rows.add(row);
        }
    }

    public List<String> getHeader() {
        return header;
    }

    public List<Map<String, String>> getRows() {
        return rows;
    }

    public static List<Element> childElements(Element parent) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                result.add((Element) nodes.item(i));
            }
        }
        return result;
    }
}
