package cz.talretro.uiswing.xml;

import cz.talretro.io.ByteArrayIfExceedFileOutputStream;
import cz.talretro.stapler.export.XMLDataWriter;
import cz.talretro.stapler.export.xml2csv.CSV2XML;
import cz.talretro.stapler.export.xml2csv.CSV2XMLImpl;
import cz.talretro.stapler.export.xml2csv.Xml2CsvWriter;
import cz.talretro.stapler.export.xml2dbf.DBF2XML;
import cz.talretro.stapler.export.xml2dbf.DBF2XMLImpl;
import cz.talretro.stapler.export.xml2dbf.Xml2DbfWriter;
import cz.talretro.stapler.export.xml2xls.XLS2XML;
import cz.talretro.stapler.export.xml2xls.XLS2XMLImpl;
import cz.talretro.stapler.export.xml2xls.Xml2XlsWriter;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;
import cz.talretro.xml.MySSLProtocolSocketFactory;
import cz.talretro.xml.XSLTool;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.TransformerException;

import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.io.IOUtils;
import org.json.JSONException;
import org.json.JSONTokener;
import org.json.XML;

/**
 * Provides functionality of converting XML from, to another format
 * such as CSV, DBF, XLS
 *
 */
public final class FlexiBee2XML {

    static {
        Protocol easyhttps = new Protocol("https",
                new MySSLProtocolSocketFactory(), 443);
        Protocol.registerProtocol("https", easyhttps);
    }

    /**
     * Disable default constructor
     */
    private FlexiBee2XML() {
    }

    /**
     * Load CSV. Convert CSV to XML
     *
     * @param in        CSV as stream
     * @param delimeter character delimeter
     * @param encoding  Which encoding is use in streams
     * @param tagName   XML element for each CSV line
     * @param useHeader does CSV have header in the first line
     * @return XML from CSV
     * @throws XMLStreamException XMLStream exception
     * @throws IOException        I/O exception
     */
    public static InputStream loadCSV(InputStream in, String delimeter,
                                      String encoding, String tagName, boolean useHeader)
            throws XMLStreamException, IOException {
        CSV2XML csv2xml = new CSV2XMLImpl(tagName);
        if (delimeter != null && delimeter.length() > 0) {
            csv2xml.setDelimeter(delimeter.charAt(0));
        }
        if (encoding != null && !encoding.isEmpty()) {
            csv2xml.setEncoding(encoding);
        }
        csv2xml.setUseHeader(useHeader);
        ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
        XMLStreamWriter xmlWriter = XMLOutputFactory.newDefaultFactory().
                createXMLStreamWriter(out, StandardCharsets.UTF_8.name());
        csv2xml.readCsv(in, new XMLDataWriter(xmlWriter, null, null));
        return out.getData();
    }

    /**
     * Write CSV file
     *
     * @param content stream
     * @param out     output steam
     * @throws XMLStreamException           XMLStream exception
     * @throws IOException                  I/O exception
     * @throws WSXMLUncorrectException Exception
     */
    public static void writeCSV(InputStream content, String delimeter,
                                String encoding, OutputStream out) throws XMLStreamException, 
            IOException, WSXMLUncorrectException {
        Xml2CsvWriter xml2csv = new Xml2CsvWriter(false);
        if (delimeter != null && delimeter.length() > 0) {
            xml2csv.setDelimeter(delimeter.charAt(0));
        }
        if (encoding != null) {
            xml2csv.setEncoding(Charset.forName(encoding));
        }

        xml2csv.write(WSXMLLoader.getDOM(content).getDocumentElement(), out);
    }
    
    /**
     * Load DBF. Convert DBF to XML
     *
     * @param in        DBF as input stream
     * @param encoding  Which encoding is used in DBF
     * @param tagName   XML tag for each DBF line
     * @return XML from DBF
     * @throws XMLStreamException XMLStream exception
     * @throws IOException        I/O exception
     */
    public static InputStream loadDBF(InputStream in, String encoding,
                                      String tagName) throws XMLStreamException, IOException {
        return loadDBF(in, null, encoding, tagName);
    }

    /**
     * Load DBF. Convert DBF to XML
     *
     * @param in        DBF as input stream
     * @param memoIn    memo file as input stream, may be null
     * @param encoding  Which encoding is used in DBF
     * @param tagName   XML tag for each DBF line
     * @return XML from DBF
     * @throws XMLStreamException XMLStream exception
     * @throws IOException        I/O exception
     */
    public static InputStream loadDBF(InputStream in, InputStream memoIn, String encoding,
            String tagName) throws XMLStreamException, IOException {
        DBF2XML dbf2xml = new DBF2XMLImpl(tagName);
        if (encoding != null && !encoding.isEmpty()) {
            dbf2xml.setEncoding(encoding);
        }
        ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
        XMLStreamWriter xmlWriter = XMLOutputFactory.newDefaultFactory().
                createXMLStreamWriter(out, StandardCharsets.UTF_8.name());
        dbf2xml.readDbf(in, memoIn, new XMLDataWriter(xmlWriter, null, null));
        return out.getData();
    }
    
    public static InputStream loadXLS(InputStream in, String tagName, boolean useHeader, boolean xlsx)
            throws XMLStreamException, IOException {
        XLS2XML dbf2xml = new XLS2XMLImpl(tagName, xlsx);
        ByteArrayIfExceedFileOutputStream out = new ByteArrayIfExceedFileOutputStream();
        XMLStreamWriter xmlWriter = XMLOutputFactory.newDefaultFactory().
                createXMLStreamWriter(out, StandardCharsets.UTF_8.name());
        dbf2xml.setUseHeader(useHeader);
        dbf2xml.read(in, new XMLDataWriter(xmlWriter, null, null));
        return out.getData();
    }

    public static byte[] loadJSON(InputStream in) throws JSONException, IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(in, out);
        in.close();
        String json = new String(out.toByteArray(), StandardCharsets.UTF_8);
        Object o = new JSONTokener(json).nextValue();
        String res = XML.toString(o);

        return res.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Write DBF file
     *
     * @param content stream
     * @param out     output steam
     * @throws XMLStreamException           XMLStream exception
     * @throws IOException                  I/O exception
     * @throws WSXMLUncorrectException Exception
     */
    public static void writeDBF(InputStream content, String encoding, OutputStream out)
            throws XMLStreamException, IOException, WSXMLUncorrectException {
        Xml2DbfWriter xml2dbf = new Xml2DbfWriter();
        if (encoding != null) {
            xml2dbf.setEncoding(Charset.forName(encoding));
        }
        xml2dbf.write(WSXMLLoader.getDOM(content).getDocumentElement(), out);
    }
    
    /**
     * Write XLS file
     *
     * @param content stream
     * @param out     output steam
     * @throws XMLStreamException           XMLStream exception
     * @throws IOException                  I/O exception
     * @throws WSXMLUncorrectException Exception
     */
    public static void writeXLS(InputStream content, OutputStream out,
                                boolean useHeader, boolean xlsx) throws XMLStreamException, IOException, WSXMLUncorrectException {
        Xml2XlsWriter xml2xls = new Xml2XlsWriter(xlsx);
        xml2xls.setUseHeader(useHeader);
        xml2xls.write(WSXMLLoader.getDOM(content).getDocumentElement(), out);
    }
    
    public static byte[] loadXML(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        IOUtils.copy(in, out);
        in.close();
        return out.toByteArray();
    }


    /**
     * Arguments for XSL are not parsed; always returns null.
     */
    public static Map<String, String> parseXmlArgs(String args) {
        return null;
    }

    /**
     * Apply XSLT on content
     */
    public static InputStream applyXslt(InputStream content, InputStream xsl,
                                        Map<String, String> args) throws IOException {
        try {
            return XSLTool.convert(content, xsl, args);


        } catch (TransformerException e) {
            throw new IOException(e);
        }
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String[] args) throws IOException,
            WSXMLUncorrectException, XMLStreamException {
        Locale.setDefault(new Locale("cs", "CZ"));
        String lookAndFeelClassName = UIManager.getSystemLookAndFeelClassName();
        if (lookAndFeelClassName.equals(MetalLookAndFeel.class.getName())) {
            try {
                String className = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel";
                Class.forName(className);
                lookAndFeelClassName = className;
            } catch (ClassNotFoundException e) {
                try {
                    String className = "org.jdesktop.swingx.plaf.nimbus.NimbusLookAndFeel";
                    Class.forName(className);
                    lookAndFeelClassName = className;
                } catch (ClassNotFoundException e2) {
                    try {
                        String className = "com.sun.java.swing.plaf.nimbus.NimbusLookAndFeel";
                        Class.forName(className);
                        lookAndFeelClassName = className;
                    } catch (ClassNotFoundException e1) {
                    }
                }
            }
        }
        try {
            UIManager.setLookAndFeel(lookAndFeelClassName);
        } catch (UnsupportedLookAndFeelException exc) {
            System.err.println("Unsupported Look and Feel Error:" + exc);
        } catch (IllegalAccessException exc) {
            System.err.println("IllegalAccessException Error:" + exc);
        } catch (ClassNotFoundException exc) {
            System.err.println("ClassNotFoundException Error:" + exc);
        } catch (InstantiationException exc) {
            System.err.println("InstantiateException Error:" + exc);
        }
        CommandLineParser.createParser(args);
    }
}
