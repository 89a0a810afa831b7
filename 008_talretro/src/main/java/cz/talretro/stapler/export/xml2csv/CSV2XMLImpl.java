/*
 * Reads CSV through the CsvReader library and hands each row to TableRecordsWriter, which wraps
 * the rows in the root element and names the columns. Delimiter, encoding and header use must be
 * set before readCsv.
 */
package cz.talretro.stapler.export.xml2csv;

import com.csvreader.CsvReader;

import cz.talretro.stapler.export.DataWriter;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * CSV to XML. Default delimiter ',', encoding UTF-8, first line is the header.
 */
public class CSV2XMLImpl implements CSV2XML {

    private final String tagName;

    private char delimeter = ',';

    private Charset encoding = StandardCharsets.UTF_8;

    private boolean useHeader = true;

    public CSV2XMLImpl(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void setDelimeter(char delimeter) {
        this.delimeter = delimeter;
    }

    @Override
    public void setEncoding(String encoding) {
        // Charset.forName throws for an unknown name, so a bad encoding fails here rather than
        // while reading.
        this.encoding = Charset.forName(encoding);
    }

    @Override
    public void setUseHeader(boolean useHeader) {
        this.useHeader = useHeader;
    }

    @Override
    public void readCsv(InputStream in, DataWriter writer) throws IOException {
        CsvReader reader = new CsvReader(in, delimeter, encoding);
        try {
            TableRecordsWriter records = new TableRecordsWriter(writer, tagName);
            // With useHeader set, the first line is consumed as the header. If readHeaders finds
            // nothing, no header is set and columns are named column1, column2 and so on.
            if (useHeader && reader.readHeaders()) {
                records.setHeader(Arrays.asList(reader.getHeaders()));
            }
            while (reader.readRecord()) {
                records.writeRow(Arrays.asList(reader.getValues()));
            }
            // Ends the root and closes the DataWriter only after every row is read. The CSV reader
            // is closed in any case.
            records.close();
        } finally {
            reader.close();
        }
    }
}
