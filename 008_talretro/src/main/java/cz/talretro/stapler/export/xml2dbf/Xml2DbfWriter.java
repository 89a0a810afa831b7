/*
 * Converts an XML element tree into a dBASE table. XmlTable supplies the header names and the rows
 * as maps from name to text. A first pass over the rows sizes one character field per header name,
 * and a second pass writes each row as a record through DBFWriter. Fields and record values both
 * follow header order, so the i-th value of each record lands in the i-th field.
 */
package cz.talretro.stapler.export.xml2dbf;

import com.linuxense.javadbf.DBFDataType;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import cz.talretro.stapler.export.xml2csv.XmlTable;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * XML to DBF: a record per row (see XmlTable), character fields as wide as the longest value (at
 * most 254), field names cut to the 10 characters DBF allows.
 */
public class Xml2DbfWriter {

    private static final int MAX_FIELD_NAME = 10;

    private static final int MAX_FIELD_LENGTH = 254;

    /**
     * Charset handed to DBFWriter; while it is null the writer is built without one and uses the
     * library's default.
     */
    private Charset encoding;

    public void setEncoding(Charset encoding) {
        this.encoding = encoding;
    }

    public void write(Element root, OutputStream out) throws IOException {
        XmlTable table = new XmlTable(root);
        List<String> header = table.getHeader();
        DBFField[] fields = new DBFField[header.size()];
        for (int i = 0; i < header.size(); i++) {
            // Starts at 1 so a column whose values are all missing or empty still gets a valid
            // width: values "ab" and "xyz" give width 3, and a 300-character value gives 254.
            int length = 1;
            for (Map<String, String> row : table.getRows()) {
                String value = row.get(header.get(i));
                if (value != null) {
                    length = Math.max(length, value.length());
                }
            }
            String name = header.get(i);
            if (name.length() > MAX_FIELD_NAME) {
                name = name.substring(0, MAX_FIELD_NAME);
            }
            fields[i] = new DBFField(name, DBFDataType.CHARACTER, Math.min(length, MAX_FIELD_LENGTH));
        }
        DBFWriter writer = encoding != null ? new DBFWriter(out, encoding) : new DBFWriter(out);
        try {
            writer.setFields(fields);
            for (Map<String, String> row : table.getRows()) {
                Object[] values = new Object[header.size()];
                for (int i = 0; i < header.size(); i++) {
                    String value = row.get(header.get(i));
                    // Values are cut here as well because the field width was capped at 254, so a
                    // longer value would not fit; a missing value stays null in the record.
                    if (value != null && value.length() > MAX_FIELD_LENGTH) {
                        value = value.substring(0, MAX_FIELD_LENGTH);
                    }
                    values[i] = value;
                }
                writer.addRecord(values);
            }
        } finally {
            writer.close();
        }
    }
}
