package cz.talretro.uiswing.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The converter's command line (the form FlexiBee2XML.main hands over to): each run reads one
 * format and writes another. Only runs that end normally are used, since failures call System.exit.
 */
public class CommandLineParserTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String write(String name, String text, Charset cs) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), text.getBytes(cs));
        return f.getPath();
    }

    private String path(String name) {
        return new File(tmp.getRoot(), name).getPath();
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
    }

    private static void run(String... args) {
        CommandLineParser clp = new CommandLineParser();
        clp.parseCommandLine(args);
        assertFalse("run ended with the usage: " + String.join(" ", args), clp.isNeedsHelp());
    }

    @Test
    public void csvToXmlAndBack() throws Exception {
        String csv = write("in.csv", "kod,nazev\nA1,Kůň\nB2,Pes\n", StandardCharsets.UTF_8);
        run("-c", csv, "-m", "cenik", "-o", path("out.xml"));
        String xml = read(path("out.xml"));
        assertTrue(xml, xml.contains("<talretro version=\"1.0\"><cenik><kod>A1</kod><nazev>Kůň</nazev></cenik>\n"
                + "<cenik><kod>B2</kod><nazev>Pes</nazev></cenik>"));

        run("-x", path("out.xml"), "-s", path("back.csv"));
        assertEquals("\"kod\",\"nazev\"\n\"A1\",\"Kůň\"\n\"B2\",\"Pes\"\n", read(path("back.csv")));
    }

    /** -d and -e reach the CSV reader; -n names the columns by number; the row element defaults to "row". */
    @Test
    public void csvOptionsDelimiterEncodingAndNoHeader() throws Exception {
        String csv = write("in.csv", "Žluťoučký;12\n", Charset.forName("windows-1250"));
        run("-c", csv, "-d", ";", "-e", "windows-1250", "-n", "-o", path("out.xml"));
        String xml = read(path("out.xml"));
        assertTrue(xml, xml.contains("<row><column1>Žluťoučký</column1><column2>12</column2></row>"));
    }

    /** XML -> DBF -> XML; DBF field names are cut to 10 characters. */
    @Test
    public void dbfRoundTrip() throws Exception {
        String in = write("in.xml", "<talretro><r><kod>A1</kod><dlouhynazevpole>x y</dlouhynazevpole></r>"
                + "<r><kod>B22</kod></r></talretro>", StandardCharsets.UTF_8);
        run("-x", in, "-a", path("out.dbf"));
        run("-b", path("out.dbf"), "-m", "zaznam", "-o", path("back.xml"));
        String xml = read(path("back.xml"));
        assertTrue(xml, xml.contains("<zaznam><kod>A1</kod><dlouhynaze>x y</dlouhynaze></zaznam>\n"
                + "<zaznam><kod>B22</kod><dlouhynaze></dlouhynaze></zaznam>"));
    }

    /** --toxls/--toxlsx pick the workbook format; reading it back gives the same records. */
    @Test
    public void xlsAndXlsxRoundTrip() throws Exception {
        String in = write("in.xml", "<talretro><r><kod>A1</kod><cena>10.5</cena></r></talretro>",
                StandardCharsets.UTF_8);
        for (String fmt : new String[] {"xls", "xlsx"}) {
            String book = path("out." + fmt);
            run("-x", in, "--to" + fmt, book);
            byte[] head = Files.readAllBytes(new File(book).toPath());
            // XLSX is a zip ("PK"), XLS an OLE2 file (D0 CF)
            assertEquals(fmt, "xlsx".equals(fmt), head[0] == 'P' && head[1] == 'K');
            run("--from" + fmt, book, "-m", "r", "-o", path("back-" + fmt + ".xml"));
            String xml = read(path("back-" + fmt + ".xml"));
            assertTrue(fmt + ": " + xml, xml.contains("<r><kod>A1</kod><cena>10.5</cena></r>"));
        }
    }

    /** -t runs the stylesheet, which reads the -p parameters through XSLTool.getParams. */
    @Test
    public void xsltWithParameters() throws Exception {
        String in = write("in.xml", "<talretro><r><kod>A1</kod></r></talretro>", StandardCharsets.UTF_8);
        String xsl = write("t.xsl", "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
                + " xmlns:t=\"http://xml.apache.org/xalan/java/cz.talretro.xml.XSLTool\" exclude-result-prefixes=\"t\">"
                + "<xsl:template match=\"/\"><out kod=\"{talretro/r/kod}\"><xsl:value-of select=\"t:getParams('kdo')\"/></out>"
                + "</xsl:template></xsl:stylesheet>", StandardCharsets.UTF_8);
        run("-x", in, "-t", xsl, "-p", "kdo=Jan Novák&x=1", "-o", path("out.xml"));
        String xml = read(path("out.xml"));
        assertTrue(xml, xml.contains("<out kod=\"A1\">Jan Novák</out>"));
    }
}
