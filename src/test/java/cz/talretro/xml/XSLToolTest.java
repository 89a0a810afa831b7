/*
 * Drives XSLTool through user stylesheets, file reading, error texts, deduplication and splitting.
 * convertWithUserXslt runs a user-supplied stylesheet, refusing a Java extension namespace and any
 * external resource, while the program's own convert may read files. An xsl:message terminate
 * becomes a user error carrying its text. deduplicate drops repeated records per tag, and split
 * cuts a document into numbered part files plus a config file. Inputs are built as UTF-8 streams
 * by small helpers, and outputs are read back as strings; files go to a per-test temporary folder.
 */
package cz.talretro.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSUserErrorException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XSLToolTest {

    /**
     * Each test gets a fresh directory that is deleted afterwards, so the secret file and the
     * split parts do not carry over between tests.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static InputStream in(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String text(InputStream in) throws IOException {
        return IOUtils.toString(in, StandardCharsets.UTF_8);
    }

    /**
     * Wraps a template body in an XSLT 1.0 stylesheet root with the standard namespace.
     */
    private static String stylesheet(String body) {
        return "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                + body + "</xsl:stylesheet>";
    }

    /**
     * Runs a stylesheet the way a user-supplied one is run, always on the input <a><b>1</b></a>,
     * with the other arguments fixed.
     */
    private static InputStream userXslt(String xslt) throws IOException, WSBusinessException {
        return XSLTool.convertWithUserXslt(in("<a><b>1</b></a>"), true, xslt, null, Collections.emptyMap());
    }

    /** A user stylesheet runs; one calling a Java extension is refused before it runs. */
    @Test
    public void userXsltRunsAndJavaExtensionIsRefused() throws Exception {
        // endsWith rather than equals, so any XML declaration in front of the output does not
        // matter.
        assertTrue(text(userXslt(stylesheet("<xsl:template match=\"/\"><c><xsl:value-of select=\"a/b\"/></c>"
                + "</xsl:template>"))).endsWith("<c>1</c>"));
        try {
            // The namespace is bound to a Java class URI so that rt:exec would call Runtime. The
            // stylesheet must be refused before it runs, so fail is never reached.
            userXslt("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
                    + " xmlns:rt=\"http://xml.apache.org/xalan/java/java.lang.Runtime\"><xsl:template match=\"/\">"
                    + "<xsl:value-of select=\"rt:exec(rt:getRuntime(), 'true')\"/></xsl:template></xsl:stylesheet>");
            fail("Java extension accepted");
        } catch (XsltExtensionDeniedException e) {
            assertEquals("xsltDeklaraceJavaTridy", e.getKlic());
        }
    }

    /** document(), xsl:include and xsl:import of a user stylesheet are refused; the program's own may read files. */
    @Test
    public void userXsltCannotReachExternalResources() throws Exception {
        // A readable local file stands for any resource a stylesheet might try to reach.
        File secret = tmp.newFile("secret.xsl");
        Files.write(secret.toPath(), stylesheet("<xsl:template match=\"/\">tajne</xsl:template>")
                .getBytes(StandardCharsets.UTF_8));
        String uri = secret.toURI().toString();
        String readDocument = stylesheet("<xsl:template match=\"/\"><xsl:copy-of select=\"document('" + uri
                + "')\"/></xsl:template>");
        // The program's own convert does read the file through document(). This proves the file
        // and URI work, so the later refusals come from the user path.
        assertTrue(text(XSLTool.convert(in("<a/>"), in(readDocument), null)).contains("tajne"));
        // The same file is reached three ways: document(), xsl:include and xsl:import.
        for (String xslt : Arrays.asList(readDocument,
                stylesheet("<xsl:include href=\"" + uri + "\"/>"),
                stylesheet("<xsl:import href=\"" + uri + "\"/>"))) {
            try {
                String out = text(userXslt(xslt));
                fail("external resource read: " + out);
            } catch (IOException e) {
                // For document(), the reference comparison accepts any IOException. Include and
                // import must carry the EXTERNAL_RESOURCE_DENIED text.
                assertTrue(e.getMessage(), xslt == readDocument
                        || e.getMessage().contains(XSLTool.EXTERNAL_RESOURCE_DENIED));
            }
        }
    }

    /** A stylesheet ending the run with xsl:message terminate gives the user its own text. */
    @Test
    public void messageTerminateBecomesUserError() throws Exception {
        try {
            userXslt(stylesheet("<xsl:template match=\"/\"><xsl:message terminate=\"yes\">Chybí datum</xsl:message>"
                    + "</xsl:template>"));
            fail("not terminated");
        } catch (WSUserErrorException e) {
            // The message text reaches the user unchanged as the exception message.
            assertEquals("Chybí datum", e.getMessage());
        }
    }

    /** Per record tag a repeated id is dropped; the same id under another tag stays; other roots are refused. */
    @Test
    public void deduplicate() throws Exception {
        // The second cenik with id 1 (kod B) is dropped. The adresar with id 1 stays because ids
        // are tracked per tag, and the cenik with id 2 stays too.
        String out = text(XSLTool.deduplicate(in("<talretro version=\"1.0\">"
                + "<cenik><id>1</id><kod>A</kod></cenik><cenik><id>1</id><kod>B</kod></cenik>"
                + "<adresar><id>1</id></adresar><cenik><id>2</id></cenik></talretro>")));
        // Kept records keep their order, and the root keeps its version attribute.
        assertTrue(out, out.contains("<talretro version=\"1.0\"><cenik><id>1</id><kod>A</kod></cenik>"
                + "<adresar><id>1</id></adresar><cenik><id>2</id></cenik></talretro>"));
        try {
            // Any root other than talretro is refused with WSBusinessException.
            XSLTool.deduplicate(in("<jiny><a/></jiny>"));
            fail("root accepted");
        } catch (WSBusinessException e) {
            // expected
        }
    }

    /** Split writes parts of splitSize records, each under the root with its attributes, and a config. */
    @Test
    public void split() throws Exception {
        String dir = tmp.getRoot().getPath();
        // Three records with a split size of 2 give two parts.
        XSLTool.split(in("<talretro version=\"1.0\"><r>1</r><r>2</r><r>3</r></talretro>"), dir, "data", 2, true, 1);
        String p0 = new String(Files.readAllBytes(new File(dir, "data-000000.xml").toPath()), StandardCharsets.UTF_8);
        // Each part's suffix is the zero-based position of its first record, so the parts are
        // 000000 and 000002 and no 000001 exists.
        String p2 = new String(Files.readAllBytes(new File(dir, "data-000002.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(p0, p0.endsWith("<talretro version=\"1.0\"><r>1</r><r>2</r></talretro>"));
        assertTrue(p2, p2.endsWith("<talretro version=\"1.0\"><r>3</r></talretro>"));
        assertFalse(new File(dir, "data-000001.xml").exists());
        String config = new String(Files.readAllBytes(new File(dir, "config-data.xml").toPath()), StandardCharsets.UTF_8);
        // The config is named after the prefix, keeps the {{SERVER}} placeholder and has a mask
        // matching the part files.
        assertTrue(config, config.contains("<host>{{SERVER}}</host>") && config.contains("<mask>data.*\\.xml</mask>"));
    }
}
