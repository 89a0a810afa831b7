/*
 * Collects what importing one record produced: its identity (id, code, reference), an optional
 * HTTP status, info, warning and error messages, questions, and optionally the record to write
 * back with its form id, output parameters and actions. The message and question lists are created
 * once and have no setters, so callers add to them in place. The OrNull getters turn an empty list
 * into null. The fields content and actions are transient, so serialization keeps identity and
 * messages but drops both.
 */
package cz.talretro.api;

import cz.talretro.api.actions.Action;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Result of importing one record: its id, code and reference, the messages and questions the
 * import gave, and optionally the imported record itself for writing it back to the caller.
 */
public class ImportResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    private String kod;

    private String ref;

    private Set<String> requestIds;

    private Integer statusCode;

    private final List<ImportResultMessage> infos = new ArrayList<>();

    private final List<ImportResultMessage> warnings = new ArrayList<>();

    private final List<ImportResultMessage> errors = new ArrayList<>();

    private final List<Question> questions = new ArrayList<>();

    private int formId;

    /**
     * Transient: a deserialized result has null content.
     */
    private transient Object content;

    private String outputParameters;

    /**
     * Transient like content; null after deserialization and until setActions is called.
     */
    private transient List<Action> actions;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getRef() {
        return ref;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public Set<String> getRequestIds() {
        return requestIds;
    }

    public void setRequestIds(Set<String> requestIds) {
        this.requestIds = requestIds;
    }

    /**
     * HTTP status the result asks for, null for the default one.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<ImportResultMessage> getInfos() {
        return infos;
    }

    public List<ImportResultMessage> getWarnings() {
        return warnings;
    }

    public List<ImportResultMessage> getErrors() {
        return errors;
    }

    /**
     * Returns null instead of an empty list; with one info, it returns the live list itself, not a
     * copy.
     */
    public List<ImportResultMessage> getInfosOrNull() {
        return infos.isEmpty() ? null : infos;
    }

    public List<ImportResultMessage> getWarningsOrNull() {
        return warnings.isEmpty() ? null : warnings;
    }

    public List<ImportResultMessage> getErrorsOrNull() {
        return errors.isEmpty() ? null : errors;
    }

    /**
     * Live list with no setter; questions are added to it in place.
     */
    public List<Question> getQuestions() {
        return questions;
    }

    public int getFormId() {
        return formId;
    }

    public void setFormId(int formId) {
        this.formId = formId;
    }

    public Object getContent() {
        return content;
    }

    public String getOutputParameters() {
        return outputParameters;
    }

    /**
     * The imported record of the form, written back with the given output parameters.
     */
    public void setContent(int formId, Object content, String outputParameters) {
        // Sets formId together with content, overwriting any value given earlier to setFormId.
        this.formId = formId;
        this.content = content;
        this.outputParameters = outputParameters;
    }

    public List<Action> getActions() {
        return actions;
    }

    public void setActions(List<Action> actions) {
        this.actions = actions;
    }
}
