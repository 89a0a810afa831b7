/*
 * Serializes the outcome of a data import through a DataWriter as a root "talretro" object holding
 * the success flag, a "stats" object of counts and a "results" array. Each result carries only the
 * fields that are set, its info, warning and error groups via writeMessages, and, in a dry run,
 * its content rendered by the subclass's generateXml. writeMessages writes messages as nested
 * objects or as attributed values, depending on whether the writer supports attributes. Every
 * start call is matched by an end call in strict nesting order.
 */
package cz.talretro.exportimport;

import cz.talretro.api.ApiHelper;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportStats;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.WSValueObject;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

/**
 * Třída pro generování odpovědí při importu dat pomocí cx-api.
 */
public abstract class ImportResultWriter {

    /**
     * Subclasses render one value object inside the "content" object that is already open, and
     * must leave their own start and end calls balanced; it is called only for dry-run results
     * with non-null content.
     */
    public abstract void generateXml(WSValueObjectBL logika, DataWriter writer, WSValueObject vo) throws WSBusinessException;

    /**
     * The whole response is written in a single pass, so any new field must go between the
     * matching start and end pair of its parent.
     */
    public void convertToResult(WSValueObjectBL logika, boolean success, List<ImportResult> results, DataWriter writer, boolean dryRun, ImportStats stats) throws WSBusinessException, XMLStreamException, IOException {
        // Root object "talretro" with version attribute "1.0", since Double.toString(1.0) yields
        // "1.0".
        writer.startObject("talretro");
        writer.writeAttribute("version", Double.toString(1.0));
        writer.value("success", success);

        writer.startObject("stats");
        writer.value("created", stats.getCreated());
        writer.value("updated", stats.getUpdated());
        writer.value("deleted", stats.getDeleted());
        writer.value("skipped", stats.getSkipped());
        writer.value("failed", stats.getFailed());
        writer.endObject();

        writer.startArray("results", "result");
        for (ImportResult result : results) {
            writer.startObject("result");
            // An id of zero or below counts as absent, and the field is left out.
            if (result.getId() > 0) {
                writer.value("id", result.getId());
            }
            if (result.getKod() != null) {
                writer.value("code", result.getKod());
            }
            if (result.getRequestIds() != null && !result.getRequestIds().isEmpty()) {
                // Each request id is written as a separate "request-id" value under the same
                // repeated name rather than as an array.
                for (String id : result.getRequestIds()) {
                    writer.value("request-id", id);
                }

            }
            if (result.getRef() != null && !result.getRef().isEmpty()) {
                // The ref is written as text through its toString.
                writer.value("ref", result.getRef().toString());
            }

            // The groups always come in the order infos, warnings, errors, and a null or empty
            // group writes nothing.
            writeMessages(writer, result.getInfosOrNull(), "info", "infos");
            writeMessages(writer, result.getWarningsOrNull(), "warning", "warnings");
            writeMessages(writer, result.getErrorsOrNull(), "error", "errors");

            if (dryRun && result.getContent() != null) {
                writer.startObject("content");
                // The content is cast to WSValueObject, so content of another type throws
                // ClassCastException here.
                generateXml(logika, writer, (WSValueObject) result.getContent());
                writer.endObject();
            }
            
            writer.endObject();
        }
        writer.endArray();
        writer.endObject();
    }

    private void writeMessages(DataWriter writer, Collection<ImportResultMessage> messages, String title, String titlePlural) throws IOException {
        if (messages != null && messages.size() > 0) {
            writer.startArray(titlePlural, title);
            for (ImportResultMessage msg : messages) {
                // Writers without attribute support get an object per message with child values;
                // the others get one value holding the message text, with the optional fields as
                // attributes.
                if (!writer.supportsAttributes()) {
                    //objecty
                    writer.startObject(title);
                    writer.value("message", msg.getMessage());
                    // "for" is left out whenever ApiHelper.CX_API.get() returns true, and the
                    // machine-readable message is written under "code".
                    if (msg.getFor() != null && msg.getFor().length() > 0 && !ApiHelper.CX_API.get()) {
                        writer.value("for", msg.getFor());
                    }
                    if (msg.getPath() != null && msg.getPath().length() > 0) {
                        writer.value("path", msg.getPath());
                    }
                    if (msg.getValue() != null && msg.getValue().length() > 0) {
                        writer.value("value", msg.getValue());
                    }
                    if (msg.getMachineReadableMessage() != null && msg.getMachineReadableMessage().length() > 0) {
                        writer.value("code", msg.getMachineReadableMessage());
                    }
                    writer.endObject();
                } else {
                    // atributy
                    Map<String, Object> attrs = new HashMap<String, Object>();
                    if (msg.getFor() != null && msg.getFor().length() > 0 && !ApiHelper.CX_API.get()) {
                        attrs.put("for", msg.getFor());
                    }
                    if (msg.getPath() != null && msg.getPath().length() > 0) {
                        attrs.put("path", msg.getPath());
                    }
                    if (msg.getValue() != null && msg.getValue().length() > 0) {
                        attrs.put("value", msg.getValue());
                    }
                    if (msg.getMachineReadableMessage() != null && msg.getMachineReadableMessage().length() > 0) {
                        attrs.put("code", msg.getMachineReadableMessage());
                    }
                    writer.valueWithAttribute(title, msg.getMessage(), attrs);
                }
            }
            writer.endArray();
        }
    }
}
