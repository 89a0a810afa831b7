/*
 * Parses an XML import response from a stream into a helper that holds a success flag, a message,
 * import statistics and one result per record. processXml loads the DOM through WSXMLLoader, reads
 * success and message from the first "talretro" element, then fills the stats from every "stats"
 * element and builds an ImportResult for each "result" element. Each result's info, warning and
 * error texts are appended through processMessages. Because the stats setters overwrite, the
 * counts from the last "stats" element in the document are the ones kept.
 */
package cz.talretro.exportimport;

import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.util.WSXMLUncorrectException;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XmlResponseHelper {

    private boolean success;
    public String message;
    private ImportStats stats = new ImportStats();
    private List<ImportResult> results = new ArrayList<ImportResult>();

    public static XmlResponseHelper processXml(InputStream inputStream) throws WSXMLUncorrectException {
        XmlResponseHelper helper = new XmlResponseHelper();
        Document doc = WSXMLLoader.getDOM(inputStream);
        Element talretro = WSXMLLoader.getFirstElement(doc, "talretro");
        String success = WSXMLLoader.getNodeContent(talretro, "success", false);
        // Boolean.valueOf gives true only for "true" in any letter case, so a missing or different
        // value reads as false.
        helper.setSuccess(Boolean.valueOf(success));
        String message = WSXMLLoader.getNodeContent(talretro, "message", false);
        helper.setMessage(message);
        // process stats
        NodeList statsEl = doc.getElementsByTagName("stats");
        for (int i = 0; i < statsEl.getLength(); i++) {
            Element el = (Element) statsEl.item(i);

            // Each count must be integer text, otherwise Integer.parseInt throws
            // NumberFormatException, which is not caught and leaves processXml.
            helper.getStats().setCreated(Integer.parseInt(WSXMLLoader.getNodeContent(el, "created", false)));
            helper.getStats().setUpdated(Integer.parseInt(WSXMLLoader.getNodeContent(el, "updated", false)));
            helper.getStats().setDeleted(Integer.parseInt(WSXMLLoader.getNodeContent(el, "deleted", false)));
            helper.getStats().setSkipped(Integer.parseInt(WSXMLLoader.getNodeContent(el, "skipped", false)));
            helper.getStats().setFailed(Integer.parseInt(WSXMLLoader.getNodeContent(el, "failed", false)));
        }
        // process results
        NodeList resultEl = doc.getElementsByTagName("result");
        for (int j = 0; j < resultEl.getLength(); j++) {
            Element res = (Element) resultEl.item(j);
            ImportResult ir = new ImportResult();
            // extract id
            String idStr = WSXMLLoader.getNodeContent(res, "id", false);
            // The id is optional; when it is absent, the ImportResult keeps whatever id it was
            // created with.
            if (idStr != null) {
                int id = Integer.parseInt(idStr);
                ir.setId(id);
            }
            // extract ref
            String ref = WSXMLLoader.getNodeContent(res, "ref", false);
            ir.setRef(ref);
            // extract code
            String code = WSXMLLoader.getNodeContent(res, "code", false);
            ir.setKod(code);

            // zapamatuj si messages
            ir.getInfos().forEach(ImportResultMessage::clearMessageCode);
            helper.processMessages(res, "info", ir.getInfos());
            helper.processMessages(res, "warning", ir.getWarnings());
            helper.processMessages(res, "error", ir.getErrors());

            helper.getResults().add(ir);
        }
        return helper;
    }

    /**
     * The search covers all descendants of parent, not only direct children, and adds messages in
     * document order to the untyped collection passed in.
     */
    private void processMessages(Element parent, String tagName, Collection list) {
        NodeList errorEl = parent.getElementsByTagName(tagName);
        for (int i = 0; i < errorEl.getLength(); i++) {
            Element err = (Element) errorEl.item(i);
            // getTextContent joins the text of all nested nodes, so markup inside a message
            // element is flattened into one string.
            ImportResultMessage msg = new ImportResultMessage(err.getTextContent());
            list.add(msg);
        }
    }

    /**
     * @return the success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param success the success to set
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @return the message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the stats
     */
    public ImportStats getStats() {
        return stats;
    }

    /**
     * @param stats the stats to set
     */
    public void setStats(ImportStats stats) {
        this.stats = stats;
    }

    /**
     * @return the results
     */
    public List<ImportResult> getResults() {
        return results;
    }

    /**
     * @param results the results to set
     */
    public void setResults(List<ImportResult> results) {
        this.results = results;
    }

}
