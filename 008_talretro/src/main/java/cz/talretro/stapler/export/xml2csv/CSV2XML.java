package cz.talretro.stapler.export.xml2csv;

import cz.talretro.stapler.export.DataWriter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads CSV and writes each line as one record element into a DataWriter.
 */
public interface CSV2XML {

    void setDelimeter(char delimeter);

    void setEncoding(String encoding);

    void setUseHeader(boolean useHeader);

    void readCsv(InputStream in, DataWriter writer) throws IOException;
}
