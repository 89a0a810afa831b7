package cz.talretro.stapler.export;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * Event-style sink for export output. Start and end calls are expected to pair up, since
 * CsvDataWriter pops its element stack on every end call.
 */
public interface DataWriter {

    /**
     * CsvDataWriter compares object names against this same text written as a literal, so a change
     * here needs a matching change there.
     */
    String ROOT_ELEMENT = "talretro";

    String TALRETRO_XML_VERSION = "1.0";

    void value(String name, Object value) throws IOException;

    void valueWithAttribute(String name, Object value, Class<?> type, Map<String, Object> attrs) throws IOException;

    void valueWithAttribute(String name, Object value, Map<String, Object> attrs) throws IOException;

    String convertValue(Object value, String itemName, String type);

    String escape(String value);

    void startArray(String name, String arrayName, Map<String, Object> elementAttrs) throws IOException;

    void startArray(String name, String arrayName) throws IOException;

    void endArray() throws IOException;

    void startObject(String name) throws IOException;

    void endObject() throws IOException;

    void writeAttribute(String key, Object value) throws IOException;

    void writeComment(String comment) throws IOException; // comment should not contain -- because it is not allowed character sequence

    /**
     * CsvDataWriter writes nothing to its stream before this call.
     */
    void close() throws IOException;

    XmlExportUrlResolver getUrlResolver();

    boolean matchesPathToInclude(String path);

    void updateIncludePathMatcher(Collection<String> paths, String matchTo, String matchId);

    boolean supportsMoreElementsOfTheSameName(); // in XML writer - multiple elements with same name are in the same scope

    boolean supportsAttributes(); // if not supported, attributes should be written as separate values

    boolean supportsComments(); // JSON does not support comments
}
