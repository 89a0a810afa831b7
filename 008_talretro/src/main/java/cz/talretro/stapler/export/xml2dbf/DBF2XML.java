package cz.talretro.stapler.export.xml2dbf;

import cz.talretro.stapler.export.DataWriter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a DBF table (with an optional memo file) and writes each record as one element into a
 * DataWriter.
 */
public interface DBF2XML {

    void setEncoding(String encoding);

    void readDbf(InputStream in, DataWriter writer) throws IOException;

    void readDbf(InputStream in, InputStream memoIn, DataWriter writer) throws IOException;
}
