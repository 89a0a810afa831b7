/*
 * Reads DBF records with the javadbf DBFReader and writes them through TableRecordsWriter, using
 * the DBF field names as the header and turning every value into text. A memo stream, when given,
 * is first copied to a temporary file because the reader takes a File. The file is deleted in
 * finally, right after the reader is closed. Call setEncoding before reading, or the reader's own
 * default applies.
 */
package cz.talretro.stapler.export.xml2dbf;

import com.linuxense.javadbf.DBFReader;

import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.xml2csv.TableRecordsWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.bind.DatatypeConverter;

/**
 * DBF to XML. Elements are named by the DBF field names; deleted records are left out. The memo
 * file, when given, is copied to a temporary file for the reader.
 */
public class DBF2XMLImpl implements DBF2XML {

    private final String tagName;

    /**
     * Null until setEncoding is called, which decides which reader constructor is used.
     */
    private Charset encoding;

    public DBF2XMLImpl(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void setEncoding(String encoding) {
        this.encoding = Charset.forName(encoding);
    }

    @Override
    public void readDbf(InputStream in, DataWriter writer) throws IOException {
        readDbf(in, null, writer);
    }

    @Override
    public void readDbf(InputStream in, InputStream memoIn, DataWriter writer) throws IOException {
        File memoFile = null;
        DBFReader reader = encoding != null ? new DBFReader(in, encoding) : new DBFReader(in);
        try {
            if (memoIn != null) {
                memoFile = File.createTempFile("dbf2xml", ".memo");
                Files.copy(memoIn, memoFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                reader.setMemoFile(memoFile);
            }
            TableRecordsWriter records = new TableRecordsWriter(writer, tagName);
            List<String> header = new ArrayList<>();
            // setHeader passes these names through toElementName, so characters not allowed in an
            // element name become '_'.
            for (int i = 0; i < reader.getFieldCount(); i++) {
                header.add(reader.getField(i).getName());
            }
            records.setHeader(header);
            Object[] record;
            while ((record = reader.nextRecord()) != null) {
                List<String> values = new ArrayList<>();
                for (Object value : record) {
                    values.add(toText(value));
                }
                records.writeRow(values);
            }
            // Ends the root and closes the DataWriter only when every record was read.
            records.close();
        } finally {
            reader.close();
            if (memoFile != null) {
                // Runs even when reading fails, so the temporary copy does not remain.
                memoFile.delete();
            }
        }
    }

    private static String toText(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Date) {
            Calendar cal = new GregorianCalendar();
            cal.setTime((Date) value);
            // Dates are printed as date-only text whatever their time of day, unlike convertValue,
            // which keeps a time that isn't midnight.
            return DatatypeConverter.printDate(cal);
        }
        if (value instanceof BigDecimal) {
            return ((BigDecimal) value).toPlainString();
        }
        if (value instanceof byte[]) {
            return new String((byte[]) value);
        }
        // Trimming drops surrounding spaces, so "ABC   " becomes "ABC". A null value stays null
        // above, so TableRecordsWriter skips that column.
        return value.toString().trim();
    }
}
