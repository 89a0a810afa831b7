package cz.talretro.stapler.export.xml2csv;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/**
 * XML to CSV through CsvDataWriter: columns in order of first appearance, short rows padded,
 * values of nested objects left out, the showAs attribute as its own column.
 */
public class Xml2CsvWriterTest {

    private static String csv(String xml, char delimiter) throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
        Xml2CsvWriter writer = new Xml2CsvWriter(false);
        writer.setDelimeter(delimiter);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writer.write(root, out);
        return out.toString("UTF-8");
    }

    @Test
    public void recordsBecomeRows() throws Exception {
        assertEquals("\"a\";\"b\";\"b@showAs\";\"r@showAs\";\"c\"\n"
                        + "\"1\";\"2\";\"Bé\";\"\";\"\"\n"
                        + "\"4\";\"\";\"\";\"R\";\"3\"\n",
                csv("<talretro><r><a>1</a><b showAs=\"Bé\" ref=\"/x\">2</b><sub><a>9</a></sub></r>"
                        + "<r showAs=\"R\"><c>3</c><a>4</a></r></talretro>", ';'));
    }

    /** In attribute mode every record's attributes fill their columns, not only the first's. */
    @Test
    public void attributesOfEveryRecord() throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(
                "<talretro><r id=\"1\"><a>x</a></r><r id=\"2\"><a>y</a></r></talretro>".getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new Xml2CsvWriter(true).write(root, out);
        assertEquals("\"id\"\n\"1\"\n\"2\"\n", out.toString("UTF-8"));
    }
}
