/*
 * Collects exported values into an in-memory table and writes it as CSV only when closed. The
 * first object whose name is not the root "talretro" sets the record name, and each later opening
 * of an object with that name, while no record is open, starts a new row. Values and selected
 * attributes become cells only while the inherited objectName is that record object, and the
 * header grows as new names appear. Normally values are the columns and only the showAs attribute
 * is kept, as a "name@showAs" column; in attribute mode attributes are the columns and values are
 * not stored. Close writes the header, then every row padded to the header width.
 */
package cz.talretro.stapler.export;

import com.csvreader.CsvWriter;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

public class CsvDataWriter extends DataWriterHelper implements Closeable {
    /**
     * Only attribute names in this set are kept in normal mode, and each becomes a column named
     * record@attribute.
     */
    private static final Set<String> ALLOWED_ATTRIBUTES = new HashSet<>(Collections.singletonList("showAs"));
    private final CsvWriter csvWriter;
    private final boolean useAttributeMode;
    /**
     * Column names in first-seen order; a name's position here is its cell index in every row.
     */
    private final List<String> header = new ArrayList<>();
    /**
     * Every row is held until close, because a later row can add columns that earlier rows must
     * then be padded for.
     */
    private final List<List<String>> lines = new ArrayList<>();
    /**
     * Row being filled. It stays the target after its record ends, but nothing is saved then
     * because the active check fails.
     */
    private List<String> currentLine;
    private String exportedObjectName;
    /**
     * Object instance of the open record, compared by identity; null between records.
     */
    private ObjectName currentExportedObject;
    private boolean valueWritten = false; // in attribute mode a value was already found, so attributes are skipped

    public CsvDataWriter(OutputStream out, XmlExportUrlResolver urlResolver, IncludePathMatcher includePathMatcher, final Charset encoding, char delimiter, boolean attributeMode) throws IOException {
        super(urlResolver, includePathMatcher);
        useAttributeMode = attributeMode;
        // The ',' passed here is replaced at once by the configured delimiter. Force-qualifier
        // quotes every field, and records end with a bare newline.
        csvWriter = new CsvWriter(out, ',', encoding);
        csvWriter.setDelimiter(delimiter);
        csvWriter.setRecordDelimiter('\n');
        csvWriter.setUseTextQualifier(true);
        csvWriter.setTextQualifier('"');
        csvWriter.setForceQualifier(true);
    }

    @Override
    public void value(String name, Object v) throws IOException {
        // In attribute mode values are not stored. The flag only records that a value arrived in
        // the open record, so that record's later attributes are dropped.
        if (!useAttributeMode) {
            saveValueIfActive(name, v);
        } else if (isCurrentExportedObjectActive()) {
            // once a value was written, the following attributes are skipped
            valueWritten = true;
        }
    }

    @Override
    public void valueWithAttribute(String name, Object v, Class<?> type, Map<String, Object> attrs) throws IOException {
        if (!useAttributeMode) {
            saveValueIfActive(name, v);
        } else if (isCurrentExportedObjectActive()) {
            // once a value was written, the following attributes are skipped
            valueWritten = true;
        }
        // Each attribute goes through the same active and mode checks as writeAttribute, but its
        // column is keyed by the value's name rather than the record's.
        if (attrs != null) {
            attrs.forEach((attrName, attrValue) ->
                    saveAttributeIfActive(name, attrName, attrValue)
            );
        }
    }

    @Override
    public void startArray(final String name, final String items, Map<String, Object> attrs) throws IOException {
        // Arrays only change the nesting stack; they never start a row.
        push(new ObjectName(name, items, true));
    }

    @Override
    public void startArray(final String name, final String items) throws IOException {
        push(new ObjectName(name, items, true));
    }

    @Override
    public void endArray() throws IOException {
        pop();
    }

    @Override
    public void startObject(final String name) throws IOException {
        final ObjectName newObject = new ObjectName(name, null, false);
        push(newObject);
        setCurrentExportedObject(name, newObject);
    }

    /**
     * Example: for objects opened as talretro, item, price, item, the record name becomes item.
     * Row one starts at the first item and price does nothing. The second item starts row two only
     * if the first item has already ended, because a nested item finds currentExportedObject still
     * set.
     */
    private void setCurrentExportedObject(String name, ObjectName newObject) {
        // The first object not named "talretro" fixes the record name for the life of the writer;
        // each later object with that name starts a row.
        if (!StringUtils.equals(name, "talretro") && exportedObjectName == null) {
            exportedObjectName = name;
        }
        if (exportedObjectName != null && currentExportedObject == null && StringUtils.equals(exportedObjectName, name)) {
            currentExportedObject = newObject;
            valueWritten = false;
            // The size given here is only a capacity; cells are filled by index through
            // setListItem.
            currentLine = new ArrayList<>(header.size());
            lines.add(currentLine);
        }
    }

    @Override
    public void endObject() throws IOException {
        ObjectName obj = pop();
        // Identity, not name, ends the record, so closing a nested object with the same name
        // leaves the record open.
        if (obj == currentExportedObject) {
            currentExportedObject = null;
        }
    }

    @Override
    public void writeAttribute(final String name, Object value) throws IOException {
        saveAttributeIfActive(null, name, value);
    }

    private void saveAttributeIfActive(String objectName, String attrName, Object value) {
        if (isCurrentExportedObjectActive()) {
            if (useAttributeMode) { // attributes become columns unless a value was already written
                if (!valueWritten) {
                    saveValueIfActive(attrName, value);
                }
            } else if (ALLOWED_ATTRIBUTES.contains(attrName)) {
                // writeAttribute passes no object name, so the column prefix falls back to the
                // record's name.
                objectName = objectName == null ? currentExportedObject.name : objectName;
                // Example: writeAttribute("showAs", "x") inside record item lands in column
                // item@showAs.
                saveValueIfActive(objectName + '@' + attrName, value);
            }
        }
    }

    private boolean isCurrentExportedObjectActive() {
        // True only when the inherited objectName is the very same instance as the open record; an
        // equal name alone is not enough.
        return objectName != null && objectName == currentExportedObject;
    }

    private void saveValueIfActive(String name, Object value) {
        if (isCurrentExportedObjectActive()) {
            // The header entry is registered first, so the indexOf in saveValue always finds the
            // column.
            saveHeaderName(name);
            saveValue(name, value);
        }
    }

    private void saveHeaderName(String name) {
        if (!header.contains(name)) {
            header.add(name);
        }
    }

    private void saveValue(String name, Object value) {
        // A name seen again in the same row overwrites its earlier cell, because it maps to the
        // same header index.
        setListItem(currentLine, header.indexOf(name), convertValue(value, "", ""));
    }

    @Override
    public void writeComment(String comment) throws IOException {

    }

    @Override
    public void close() throws IOException {
        createCsv();
        csvWriter.close();
    }

    private void createCsv() throws IOException {
        // The header is written once and holds every name seen across all rows.
        csvWriter.writeRecord(header.toArray(new String[0]));
        for (final List<String> line : lines) {
            // Example: if row one filled columns a and b and a later row added c, row one gets one
            // null so it has three cells like the header.
            ensureListSize(line, header.size());
            csvWriter.writeRecord(line.toArray(new String[0]));
        }
    }

    @Override
    public boolean supportsMoreElementsOfTheSameName() {
        return false;
    }

    @Override
    public boolean supportsAttributes() {
        return true; // CSV is using @ in column name for attributes
    }

    @Override
    public boolean supportsComments() {
        return false; // not supported
    }

    private void ensureListSize(final List<?> list, final int size) {
        if (list.size() < size) {
            for (int i = list.size(); i < size; i++) {
                list.add(null);
            }
        }
    }

    private void setListItem(final List<String> list, final int index, final String value) {
        if (list.size() <= index) {
            // Example: a two-cell row receiving index 4 gets nulls at 2 and 3, then the value at
            // 4.
            for (int i = list.size(); i < index; i++) {
                list.add(null);
            }
            list.add(value);
        } else {
            list.set(index, value);
        }
    }
}
