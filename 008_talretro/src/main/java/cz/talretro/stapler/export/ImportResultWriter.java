/*
 * Renders import results into a DataWriter as one document. It holds a talretro root with a
 * version attribute, the success flag, optional statistics, and a results array with ids, codes,
 * references, messages, unanswered questions and, for subclasses, generated content. Static
 * helpers pick JSON or XML from the request and build a buffered writer. They then run either an
 * evidence-specific subclass or the built-in SIMPLE_WRITER, close the writer and return the text.
 * Subclasses supply only generateXml, which convertToResult calls inside a content object it has
 * already opened and closes afterwards.
 */
package cz.talretro.stapler.export;

import cz.talretro.api.Answer;
import cz.talretro.api.ApiHelper;
import cz.talretro.api.Evidence;
import cz.talretro.api.ImportResult;
import cz.talretro.api.ImportResultMessage;
import cz.talretro.api.ImportResultsStats;
import cz.talretro.api.ImportStats;
import cz.talretro.api.Question;
import cz.talretro.api.RequestArgs;
import cz.talretro.api.actions.Action;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSToXml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Request;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.Variant;
import javax.xml.stream.XMLStreamException;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ImportResultWriter {

    private static final Logger LOG = LoggerFactory.getLogger(ImportResultWriter.class);
    /**
     * Writes the result skeleton without content. convertToResult also skips content for this
     * instance explicitly, so its empty generateXml is never reached.
     */
    private static final ImportResultWriter SIMPLE_WRITER = new ImportResultWriter() {
        @Override
        public final void generateXml(DataWriter writer, int formId, Object valueObject, String outputParams, List<Action> actions) throws WSBusinessException {
        }
    };

    /**
     * Offered in this order: application/xml, text/xml, application/json.
     */
    public static final List<Variant> JSON_OR_XML_VARIANTS = Variant.mediaTypes(MediaType.APPLICATION_XML_TYPE, MediaType.TEXT_XML_TYPE, MediaType.APPLICATION_JSON_TYPE).add().build();

    public static MediaType getJsonOrXmlType(Request request) {
        // selectVariant matches the request's Accept headers against the list above; when none
        // fits, XML is used instead of failing.
        Variant v = request.selectVariant(JSON_OR_XML_VARIANTS);
        return v != null ? v.getMediaType() : MediaType.APPLICATION_XML_TYPE;
    }

    public static List<ImportResult> uriIdResult(Long id, URI uri, MediaType resultType) {
        List<ImportResult> results = new ArrayList<>();
        ImportResult result = new ImportResult();
        // A null id leaves the id unset, so the result carries only the ref.
        if (id != null) {
            result.setId(id.intValue());
        }
        // Example: path /items/5 with application/json gives ref /items/5.json, with the media
        // subtype acting as the extension.
        result.setRef(uri.getPath() + '.' + resultType.getSubtype());
        results.add(result);
        return results;
    }

    public static Response onlyJsonOrXmlAcceptable() {
        return Response.notAcceptable(JSON_OR_XML_VARIANTS).build();
    }

    public static String createJsonOrXmlResult(final boolean success, final List<ImportResult> results, final ImportStats stats,
                                               final MediaType resultType)
            throws UnsupportedEncodingException, IOException, XMLStreamException, WSBusinessException {
        return createJsonOrXmlResult(success, results, stats, resultType, null, null);
    }

    public static String createJsonOrXmlResult(final boolean success, final List<ImportResult> results, final ImportStats stats,
                                               final MediaType resultType, final Evidence evidence, RequestArgs requestArgs)
            throws IOException, XMLStreamException, WSBusinessException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Only application/json selects JSON; any other type, including text/xml, produces XML.
        DataWriter writer = isJson(resultType)
                ? new JSONDataWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), null)
                : new XMLDataWriter(WSToXml.createXMLStreamWriter(out), null);
        try {
            // The evidence's own writer needs both evidence and request args and runs with dryRun
            // true; otherwise the simple writer runs with dryRun false.
            if (evidence != null && requestArgs != null) {
                evidence
                        .createResultWriter(success, results, writer, true, stats, requestArgs)
                        .convertToResult(success, results, writer, true, stats, false);

            } else {
                SIMPLE_WRITER.convertToResult(success, results, writer, false, stats, false);
            }
        } finally {
            // The buffer is read only after the writer is closed, and close runs even when
            // conversion throws.
            writer.close();
        }
        // Decoded as UTF-8, the charset the JSON writer encodes with.
        return out.toString("utf-8");
    }

    public static boolean isJson(MediaType resultType) {
        return MediaType.APPLICATION_JSON_TYPE.equals(resultType);
    }

    public static String createJsonOrXmlResult(final boolean success, final ImportResultsStats irs, final MediaType resultType) throws WSBusinessException {
        try {
            return createJsonOrXmlResult(success, irs.getResults(), irs.getImportStats(), resultType);
        } catch (IOException | XMLStreamException | WSBusinessException ioe) {
            throw new WSBusinessException(ioe);
        }
    }

    public abstract void generateXml(DataWriter writer, int formId, Object valueObject, String outputParams, List<Action> actions)
            throws WSBusinessException;

    /**
     * The writer must have nothing open, since this method opens and closes the root itself. Error
     * and warning codes of every written result are gathered into sets, so each distinct code is
     * logged once after the document is finished.
     */
    public void convertToResult(final boolean success, final List<ImportResult> results, final DataWriter writer, boolean dryRun, ImportStats stats, boolean onlyIssues)
            throws WSBusinessException, XMLStreamException, IOException {
        final Set<String> warningCodes = new HashSet<>();
        final Set<String> errorCodes = new HashSet<>();

        writer.startObject(DataWriter.ROOT_ELEMENT);
        writer.writeAttribute("version", DataWriter.TALRETRO_XML_VERSION);
        writer.value("success", success);

        if (stats != null) {
            writer.startObject("stats");
            writer.value("created", stats.getCreated());
            writer.value("updated", stats.getUpdated());
            writer.value("deleted", stats.getDeleted());
            writer.value("skipped", stats.getSkipped());
            writer.value("failed", stats.getFailed());
            writer.endObject();
        }

        writer.startArray("results", "result");
        for (final ImportResult result : results) {
            // With onlyIssues, results that have only infos or nothing are skipped, and their
            // codes are not logged.
            if (onlyIssues && !hasIssues(result)) {
                continue;
            }
            writer.startObject("result");
            // Zero or negative ids are not written.
            if (result.getId() > 0) {
                writer.value("id", result.getId());
            }
            if (result.getKod() != null) {
                writer.value("code", result.getKod());
            }
            if (result.getRequestIds() != null && !result.getRequestIds().isEmpty()) {
                // Each request id becomes its own value, all under the same name.
                for (String id : result.getRequestIds()) {
                    writer.value("request-id", id);
                }
            }
            if (result.getRef() != null && !result.getRef().isEmpty()) {
                writer.value("ref", result.getRef());
            }
            writeMessages(writer, result.getInfosOrNull(), "info", "infos");
            writeMessages(writer, result.getWarningsOrNull(), "warning", "warnings");
            writeMessages(writer, result.getErrorsOrNull(), "error", "errors");
            writeQuestions(writer, result.getQuestions());
            // Content needs a subclass writer, either V2 or a dry run, and non-null content;
            // generateXml writes inside the content object opened here.
            if (this != SIMPLE_WRITER && (ApiHelper.isV2() || dryRun) && result.getContent() != null) {
                writer.startObject("content");
                generateXml(writer, result.getFormId(), result.getContent(), result.getOutputParameters(), result.getActions());
                writer.endObject();
            }
            writer.endObject();
            errorCodes.addAll(
                    result.getErrors().stream().map(ImportResultMessage::getMessageCode).collect(Collectors.toSet())
            );
            warningCodes.addAll(
                    result.getWarnings().stream().map(ImportResultMessage::getMessageCode).collect(Collectors.toSet())
            );
        }
        writer.endArray();
        writer.endObject();
        if (!warningCodes.isEmpty()) {
            LOG.info("[IMPORT-WARNING] {} warning codes: {}", warningCodes.size(), String.join(", ", warningCodes));
        }
        if (!errorCodes.isEmpty()) {
            LOG.info("[IMPORT-ERROR] {} error codes: {}", errorCodes.size(), String.join(", ", errorCodes));
        }
    }

    private static boolean hasIssues(ImportResult result) {
        // Infos do not count as issues.
        return CollectionUtils.isNotEmpty(result.getErrorsOrNull()) || CollectionUtils.isNotEmpty(result.getWarningsOrNull());
    }

    private void writeMessages(DataWriter writer, Collection<ImportResultMessage> messages, String title, String titlePlural) throws IOException, WSBusinessException {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        writer.startArray(titlePlural, title);
        for (ImportResultMessage msg : messages) {
            // Insertion order fixes the order of attributes or columns: for, path, value, code,
            // messageCode, detail, urgent. Null or empty strings are left out.
            Map<String, Object> attrs = new LinkedHashMap<>();
            // for is omitted in V2.
            if (msg.getFor() != null && msg.getFor().length() > 0 && !ApiHelper.isV2()) {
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
            if (msg.getMessageCode() != null && msg.getMessageCode().length() > 0) {
                attrs.put("messageCode", msg.getMessageCode());
            }
            if (msg.getDetail() != null && msg.getDetail().length() > 0) {
                attrs.put("detail", msg.getDetail());
            }
            if (msg.isUrgent()) {
                attrs.put("urgent", "true");
            }

            if (!writer.supportsAttributes()) { //se i hodnota jde do sloupce
                // Writers without attribute support get one object per message: the text goes
                // under message, then each attribute follows as a sibling value in map order.
                writer.startObject(title);
                writer.value("message", msg.getMessage());
                if (ApiHelper.isTranslationMode()) {
                    msg.writeTranslationInfo(writer);
                }
                for (final String key : attrs.keySet()) {
                    writer.value(key, attrs.get(key));
                }
                writer.endObject();
                continue;
            }

            // Writers with attribute support get a single value named by the singular title,
            // carrying the map as its attributes.
            writer.valueWithAttribute(title, msg.getMessage(), attrs);
        }
        writer.endArray();
    }

    private void writeQuestions(DataWriter writer, Collection<Question> questions) throws IOException {
        if (questions == null || questions.isEmpty()) {
            return;
        }
        // Answered questions are dropped, and if none remain no questions array is written.
        List<Question> notAnsweredQuestions = questions.stream().filter(q -> q.getAnswer() == null).collect(Collectors.toList());
        if (notAnsweredQuestions.isEmpty()) {
            return;
        }
        writer.startArray("questions", "question");

        for (Question question : notAnsweredQuestions) {
            writer.startObject("question");
            // With attribute support the message code is an attribute of message; otherwise both
            // are plain values.
            if (writer.supportsAttributes()) {
                writer.valueWithAttribute("message", question.getMessage(), Map.of("messageCode", question.getMessageCode()));
            } else {
                writer.value("message", question.getMessage());
                writer.value("messageCode", question.getMessageCode());
            }
            writer.value("type", question.getType());
            writePossibleValues(writer, question);
            writer.endArray();
            writer.endObject();
        }
        writer.endArray();
    }

    private void writePossibleValues(DataWriter writer, Question question) throws IOException {
        // Each possible answer of the question's type becomes one entry. Its key is an attribute
        // or, without attribute support, a key value next to message inside a possibleValue
        // object.
        writer.startArray("possibleValues", "possibleValue");
        for (Answer answer : question.getType().getPossibleAnswers()) {
            if (writer.supportsAttributes()) {
                writer.valueWithAttribute("possibleValue", answer.getAnswer(), Map.of("key", answer.getKey()));
            } else {
                writer.startObject("possibleValue");
                writer.value("message", answer.getAnswer());
                writer.value("key", answer.getKey());
                writer.endObject();
            }
        }
    }

    public static String enhancePropertyName(String action, String propertyName, String idKey, String idValue) {
        // Example: update, price, code, A1 gives update(price)[code=A1]; a null idKey or idValue
        // leaves update(price).
        String name = action + "(" + propertyName + ')';
        if (idKey != null && idValue != null) {
            name += '[' + idKey + '=' + idValue + ']';
        }
        return name;
    }
}
