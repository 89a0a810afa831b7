package cz.talretro.stapler.export.xml2xls;

import cz.talretro.stapler.export.DataWriter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the first sheet of an XLS or XLSX workbook and writes each row as one record element into
 * a DataWriter.
 */
public interface XLS2XML {

    void setUseHeader(boolean useHeader);

    void read(InputStream in, DataWriter writer) throws IOException;
}
