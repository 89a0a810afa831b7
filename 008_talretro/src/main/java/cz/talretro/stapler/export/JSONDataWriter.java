/*
 * Streams the export as JSON through a Jackson JsonGenerator, using the parent's stack to know
 * whether each call happens inside an array, where members carry no names. The first startObject
 * on an empty stack also opens the enclosing document object, and the endObject that empties the
 * stack closes it again. Calls must therefore nest properly and end at the root. Every value,
 * whatever its Java type, is written as a JSON string produced by convertValue. close flushes and
 * closes the generator.
 */
package cz.talretro.stapler.export;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

/**
 * Writes the export as JSON. The root call startObject(ROOT_ELEMENT) gives {"talretro": {...}},
 * an array gives "name": [...] whose objects are written without names, and an attribute becomes
 * a member named "@name". A value with attributes becomes "name": value plus "name@attr": value,
 * or, inside an array, an object {"name": value, "@attr": value}.
 */
public class JSONDataWriter extends DataWriterHelper {

    /**
     * One factory is shared by all writers, and each writer gets its own generator.
     */
    private static final JsonFactory FACTORY = new JsonFactory();

    private final JsonGenerator generator;

    public JSONDataWriter(Writer writer, XmlExportUrlResolver urlResolver) throws IOException {
        this(writer, urlResolver, null);
    }

    public JSONDataWriter(Writer writer, XmlExportUrlResolver urlResolver, IncludePathMatcher includePathMatcher) throws IOException {
        super(urlResolver, includePathMatcher);
        this.generator = FACTORY.createGenerator(writer);
    }

    /**
     * True only when the innermost open element is an array.
     */
    private boolean inArray() {
        return objectName != null && objectName.array;
    }

    /**
     * Array items have no member names, so the name is dropped there.
     */
    private void fieldName(String name) throws IOException {
        if (!inArray()) {
            generator.writeFieldName(name);
        }
    }

    @Override
    public void value(String name, Object value) throws IOException {
        valueWithAttribute(name, value, null, null);
    }

    @Override
    public void valueWithAttribute(String name, Object value, Class<?> type, Map<String, Object> attrs) throws IOException {
        String text = convertValue(value, name, type != null ? type.getSimpleName() : null);
        boolean hasAttrs = attrs != null && !attrs.isEmpty();
        // Inside an array a bare string can't carry sibling members, so the value and its
        // attributes are wrapped in an object. For example, item "kod" with attribute ref=x
        // becomes {"kod": "...", "@ref": "x"}.
        if (inArray() && hasAttrs) {
            generator.writeStartObject();
            generator.writeStringField(name, text);
            for (Map.Entry<String, Object> e : attrs.entrySet()) {
                generator.writeStringField("@" + e.getKey(), convertValue(e.getValue(), e.getKey(), null));
            }
            generator.writeEndObject();
            return;
        }
        fieldName(name);
        generator.writeString(text);
        // Outside an array the attributes follow as sibling members, so "kod" with attribute ref=x
        // adds the member "kod@ref".
        if (hasAttrs) {
            for (Map.Entry<String, Object> e : attrs.entrySet()) {
                generator.writeStringField(name + "@" + e.getKey(), convertValue(e.getValue(), e.getKey(), null));
            }
        }
    }

    @Override
    public void startArray(String name, String arrayName, Map<String, Object> elementAttrs) throws IOException {
        // The array's attributes go out as sibling members before the array itself, and only
        // outside an array. Null values are skipped.
        if (elementAttrs != null) {
            for (Map.Entry<String, Object> e : elementAttrs.entrySet()) {
                if (!inArray() && e.getValue() != null) {
                    generator.writeStringField(name + "@" + e.getKey(), convertValue(e.getValue(), e.getKey(), null));
                }
            }
        }
        // an array without a name (the evidence's records) is the field of its elements' name
        fieldName(name != null ? name : arrayName);
        // fieldName is called before push so that inArray looks at the parent, not at this new
        // array.
        push(new ObjectName(name, arrayName, true));
        generator.writeStartArray();
    }

    @Override
    public void endArray() throws IOException {
        pop();
        generator.writeEndArray();
    }

    @Override
    public void startObject(String name) throws IOException {
        // An empty stack means this is the first element, so the document's own object is opened
        // first.
        if (objectName == null) {
            generator.writeStartObject(); // the document itself
        }
        // The name is written before push for the same reason as in startArray.
        fieldName(name);
        push(new ObjectName(name, null, false));
        generator.writeStartObject();
    }

    @Override
    public void endObject() throws IOException {
        pop();
        generator.writeEndObject();
        // After pop, a null objectName means the root has just closed.
        if (objectName == null) {
            generator.writeEndObject(); // the document itself
        }
    }

    @Override
    public void writeAttribute(String key, Object value) throws IOException {
        // Attributes inside an array are dropped because no member name may be written there.
        if (value != null && !inArray()) {
            generator.writeStringField("@" + key, convertValue(value, key, null));
        }
    }

    /**
     * JSON has no comments; nothing is written.
     */
    @Override
    public void writeComment(String comment) throws IOException {
    }

    @Override
    public void close() throws IOException {
        generator.flush();
        generator.close();
    }

    @Override
    public boolean supportsMoreElementsOfTheSameName() {
        // False because a JSON object can't hold two members with the same name.
        return false;
    }

    @Override
    public boolean supportsAttributes() {
        return true;
    }

    @Override
    public boolean supportsComments() {
        return false;
    }
}
