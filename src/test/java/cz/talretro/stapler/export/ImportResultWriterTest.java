/*
 * Builds two import results and import statistics, writes them through
 * ImportResultWriter.createJsonOrXmlResult as XML and as JSON, and reads each output back with
 * XPath or org.json. The checks cover element and attribute names, which result parts are left
 * out, and the defaults added to a question. The first result is a saved record with one error;
 * the second holds only questions, one unanswered and one answered.
 */
package cz.talretro.stapler.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.api.Question;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.w3c.dom.Document;

/**
 * The import answer as the REST API writes it, once as XML (XMLDataWriter) and once as JSON
 * (JSONDataWriter).
 */
public class ImportResultWriterTest {

    /**
     * The first result has an id, code, ref and one error; the second has the default id 0 and two
     * questions.
     */
    private static List<ImportResult> results() {
        ImportResult saved = new ImportResult();
        saved.setId(5);
        saved.setKod("A");
        saved.setRef("/c/firma/cenik/5");
        // The XML check below reads "kod" as the error's for attribute, "X" as its value
        // attribute, the text as element content and "kodExistuje" as its code attribute.
        saved.getErrors().add(new ImportResultMessage("kod", "X", "Kód už existuje", 0, null, "kodExistuje"));
        ImportResult asked = new ImportResult();
        asked.getQuestions().add(new Question().setMessageCode("prepsat").setMessage("Přepsat?"));
        // This question already has an answer, and the writer drops it, so only one question is
        // counted in the output.
        asked.getQuestions().add(new Question().setMessageCode("zodpovezeno").setAnswer("yes"));
        return Arrays.asList(saved, asked);
    }

    /**
     * Two created, one failed and none updated, which the XML check reads as "2|0|1".
     */
    private static ImportStats stats() {
        ImportStats stats = new ImportStats();
        stats.incCreated();
        stats.incCreated();
        stats.incFailed();
        return stats;
    }

    @Test
    public void xmlResult() throws Exception {
        // The first argument is written as the success value: false here gives "false", and the
        // JSON case passes true and gets "true".
        String xml = ImportResultWriter.createJsonOrXmlResult(false, results(), stats(), MediaType.APPLICATION_XML_TYPE);
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        XPath x = XPathFactory.newInstance().newXPath();
        // The whole XML serves as the assertion message, so a failure shows the written document.
        assertEquals(xml, "1.0", x.evaluate("/talretro/@version", doc));
        assertEquals("false", x.evaluate("/talretro/success", doc));
        assertEquals("2|0|1", x.evaluate("concat(/talretro/stats/created, '|', /talretro/stats/updated, '|', "
                + "/talretro/stats/failed)", doc));
        assertEquals("5|A|/c/firma/cenik/5", x.evaluate("concat(//result[1]/id, '|', //result[1]/code, '|', "
                + "//result[1]/ref)", doc));
        // The error text is the element's content; field, value and code are attributes of that
        // element.
        assertEquals("Kód už existuje|kod|X|kodExistuje", x.evaluate("concat(//result[1]/errors/error, '|', "
                + "//result[1]/errors/error/@for, '|', //result[1]/errors/error/@value, '|', "
                + "//result[1]/errors/error/@code)", doc));
        // id 0 is left out; only the unanswered question is written, with its possible answers
        assertEquals("0", x.evaluate("count(//result[2]/id)", doc));
        assertEquals("1", x.evaluate("count(//result[2]/questions/question)", doc));
        // The type YES_NO_OPTION and the possible values yes and no are written though the
        // Question set neither; //question matches only the one unanswered question left.
        assertEquals("Přepsat?|prepsat|YES_NO_OPTION|yes,no", x.evaluate("concat(//question/message, '|', "
                + "//question/message/@messageCode, '|', //question/type, '|', "
                + "//question/possibleValues/possibleValue[1]/@key, ',', "
                + "//question/possibleValues/possibleValue[2]/@key)", doc));
    }

    @Test
    public void jsonResult() throws Exception {
        String json = ImportResultWriter.createJsonOrXmlResult(true, results(), stats(), MediaType.APPLICATION_JSON_TYPE);
        // The JSON keeps the XML root name as its single top-level key.
        JSONObject root = new JSONObject(json).getJSONObject("talretro");
        // Attributes become keys with an "@" prefix.
        assertEquals(json, "1.0", root.getString("@version"));
        assertEquals("true", root.getString("success"));
        assertEquals("2", root.getJSONObject("stats").getString("created"));
        JSONArray results = root.getJSONArray("results");
        assertEquals(2, results.length());
        JSONObject saved = results.getJSONObject(0);
        // Numbers are read back as strings: id "5", created "2".
        assertEquals("5", saved.getString("id"));
        JSONObject error = saved.getJSONArray("errors").getJSONObject(0);
        assertEquals("Kód už existuje", error.getString("error"));
        assertEquals("kod", error.getString("@for"));
        assertEquals("kodExistuje", error.getString("@code"));
        JSONObject asked = results.getJSONObject(1);
        // As in XML, an id of 0 is left out.
        assertFalse(asked.has("id"));
        JSONObject question = asked.getJSONArray("questions").getJSONObject(0);
        // The attribute of the nested message text is folded into one key on the question,
        // "message@messageCode".
        assertEquals("prepsat", question.getString("message@messageCode"));
        // possibleValues is an array; its second entry has the key "no".
        assertEquals("no", question.getJSONArray("possibleValues").getJSONObject(1).getString("@key"));
    }
}
