/*
 * Runs XMLDataWriter and JSONDataWriter through the same call sequence and checks where each puts
 * the records. The sequence writes a root object, an array with no name, and two "adresar" records
 * that each hold one kod value. XML is checked with XPath, JSON with org.json.
 */
package cz.talretro.stapler.export;

import static org.junit.Assert.assertEquals;

import cz.talretro.util.WSToXml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.json.JSONObject;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The records of an evidence as the REST API lists them: the exporter opens their array without
 * a name, so XML puts each record straight under the root and JSON names the array after them.
 */
public class RecordArrayWriterTest {

    private static void write(DataWriter writer) throws Exception {
        writer.startObject("talretro");
        // null is the array's own name and "adresar" its items' name: XML writes no wrapping
        // element for the array, and JSON uses the item name as the array's key.
        writer.startArray(null, "adresar");
        for (String kod : new String[] {"ALFA", "BETA"}) {
            writer.startObject("adresar");
            writer.value("kod", kod);
            writer.endObject();
        }
        writer.endArray();
        writer.endObject();
        // Closing flushes the JSON case's OutputStreamWriter, so the bytes are in the stream
        // before the test reads it.
        writer.close();
    }

    @Test
    public void xmlRecordsUnderTheRoot() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(new XMLDataWriter(WSToXml.createXMLStreamWriter(out), null));
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(out.toByteArray()));
        // The written XML serves as the assertion message.
        assertEquals(out.toString("UTF-8"), "ALFA|BETA", XPathFactory.newInstance().newXPath()
                .evaluate("concat(/talretro/adresar[1]/kod, '|', /talretro/adresar[2]/kod)", doc));
    }

    @Test
    public void jsonRecordsInANamedArray() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(new JSONDataWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), null));
        JSONObject json = new JSONObject(out.toString("UTF-8"));
        // Index 1 is the second record, so this also checks the order of the records.
        assertEquals("BETA", json.getJSONObject("talretro").getJSONArray("adresar").getJSONObject(1).getString("kod"));
    }
}
