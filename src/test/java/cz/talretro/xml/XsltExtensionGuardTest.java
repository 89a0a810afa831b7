package cz.talretro.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cz.talretro.service.WSUserErrorException;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class XsltExtensionGuardTest {

    private static final String XSL = "http://www.w3.org/1999/XSL/Transform";

    /** A stylesheet with extra namespace declarations on the root and the given body. */
    private static byte[] xslt(String ns, String body) {
        return ("<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"" + XSL + "\" " + ns + ">" + body + "</xsl:stylesheet>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] template(String ns, String templateBody) {
        return xslt(ns, "<xsl:template match=\"/\">" + templateBody + "</xsl:template>");
    }

    private static void refused(String key, byte[] stylesheet) throws WSUserErrorException {
        try {
            XsltExtensionGuard.check(stylesheet);
            fail("accepted: " + new String(stylesheet, StandardCharsets.UTF_8));
        } catch (XsltExtensionDeniedException e) {
            assertEquals(new String(stylesheet, StandardCharsets.UTF_8), key, e.getKlic());
        }
    }

    @Test
    public void refusesEachFormOfExtension() throws Exception {
        // function of a Java class named by a class: namespace
        refused("xsltDeklaraceJavaTridy", template("xmlns:s=\"class:java.lang.System\"",
                "<xsl:value-of select=\"s:exit(0)\"/>"));
        // prefix bound to the bare Java root, class written in the call
        refused("xsltRozsirujiciFunkce", template("xmlns:j=\"http://xml.apache.org/xalan/java\"",
                "<xsl:value-of select=\"j:java.lang.System.exit(0)\"/>"));
        // the same inside an attribute value template of a literal element
        refused("xsltRozsirujiciFunkce", template("xmlns:j=\"http://xml.apache.org/xslt/java\"",
                "<out a=\"{j:java.io.File.new('x')}\"/>"));
        // extension element and the attribute declaring extension elements
        refused("xsltRozsirujiciElement", template("xmlns:x=\"http://xml.apache.org/xalan\"",
                "<x:component prefix=\"x\"/>"));
        refused("xsltRozsirujiciAtribut", template("", "<out xsl:extension-element-prefixes=\"q\"/>"));
        // default namespace bound to a processor extension
        refused("xsltVychoziNamespace", template("xmlns=\"http://xml.apache.org/xalan/java/java.lang\"", ""));
        // a function with an undeclared prefix
        refused("xsltNedeklarovanyPrefix", template("", "<xsl:value-of select=\"u:f(.)\"/>"));
        // an unlisted function of an allowed namespace
        refused("xsltRozsirujiciFunkce", template("xmlns:e=\"http://exslt.org/common\"",
                "<xsl:value-of select=\"e:object-type(.)\"/>"));
        // nesting deeper than 1000 levels
        StringBuilder deep = new StringBuilder();
        for (int i = 0; i < 1000; i++) {
            deep.append("<d>");
        }
        for (int i = 0; i < 1000; i++) {
            deep.append("</d>");
        }
        refused("xsltHloubkaVnoreni", template("", deep.toString()));
    }

    @Test
    public void acceptsPlainXsltAndAllowedExtensions() throws Exception {
        XsltExtensionGuard.check(template("xmlns:e=\"http://exslt.org/common\" xmlns:x=\"http://xml.apache.org/xslt\""
                        + " xmlns:f=\"http://xml.apache.org/xalan/java/flexibee\"",
                "<xsl:for-each select=\"e:node-set(x:nodeset(.))/child::a[@n = 'p:q(']\">"
                        + "<out a=\"{{j:x()}} {f:Tool.prevod(string(.))}\" b=\"{concat('}', 'k:l(')}\"/>"
                        + "</xsl:for-each>"));
    }
}
