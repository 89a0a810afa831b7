package cz.talretro.stapler.export.xml2csv;

import cz.talretro.stapler.export.DataWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes rows of a table (CSV, XLS, DBF) as records: the root element with the version attribute
 * and one element per row, named by the tag name, with one child element per column. Column names
 * come from the header row; without a header, or for an empty header cell, the column is named
 * "column" followed by its number from 1.
 */
public final class TableRecordsWriter {

    private final DataWriter writer;

    private final String tagName;

    private List<String> columns = new ArrayList<>();

    public TableRecordsWriter(DataWriter writer, String tagName) throws IOException {
        this.writer = writer;
        this.tagName = tagName;
        writer.startObject(DataWriter.ROOT_ELEMENT);
        writer.writeAttribute("version", DataWriter.TALRETRO_XML_VERSION);
    }

    public void setHeader(List<String> header) {
        columns = new ArrayList<>();
        for (String name : header) {
            columns.add(toElementName(name));
        }
    }

    public void writeRow(List<String> values) throws IOException {
        writer.startObject(tagName);
        for (int i = 0; i < values.size(); i++) {
            String value = values.get(i);
            if (value == null) {
                continue;
            }
            String column = i < columns.size() && columns.get(i) != null ? columns.get(i) : "column" + (i + 1);
            writer.value(column, value);
        }
        writer.endObject();
    }

    public void close() throws IOException {
        writer.endObject();
        writer.close();
    }

    /**
     * Characters not allowed in an element name become '_'. Null for an empty name.
     */
    static String toElementName(String name) {
        if (name == null || name.trim().isEmpty()) {
            return null;
        }
        String n = name.trim();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n.length(); i++) {
            char c = n.charAt(i);
            boolean ok = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
            if (!ok && i == 0 && (Character.isDigit(c) || c == '-' || c == '.')) {
                sb.append('_');
                ok = true;
            }
            sb.append(ok ? c : '_');
        }
        return sb.toString();
    }
}
