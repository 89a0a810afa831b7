/*
 * Immutable value that carries a user-facing message with an optional code and detail, plus the
 * untranslated original text, sub-messages and a raw message map. JAXB writes it as a message
 * element whose text is the message and whose attributes are detail and messageCode. Jackson
 * writes message, detail and the key message@messageCode. The original text and raw map are hidden
 * from both unless ApiHelper reports translation mode, when they surface through the read-only
 * messageParts and messagesRaw properties. createMessagesRawJson turns the same raw map into an
 * org.json tree for callers working outside Jackson.
 */
package cz.talretro.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import cz.talretro.api.ApiHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlValue;

import org.json.JSONException;
import org.json.JSONObject;

@XmlRootElement(name = "message")
public class MessageCode implements Serializable {
    private final String message;
    private final String code;
    private final List<String> originalSubMessages;
    private final String originalMessage;
    private final Map<String, Object> messagesRawMap;
    private final String detail;

    /**
     * No-argument form used for unmarshalling. Its lists and maps start as immutable empties
     * rather than null, so readers of the sub-messages or raw map need no null check for instances
     * built here or with the one-argument constructor.
     */
    public MessageCode() {
        this.message = null;
        this.code = null;
        originalSubMessages = Collections.emptyList();
        originalMessage = null;
        messagesRawMap = Collections.emptyMap();
        detail = null;
    }

    public MessageCode(String message) {
        this.message = message;
        code = null;
        originalSubMessages = Collections.emptyList();
        originalMessage = null;
        messagesRawMap = Collections.emptyMap();
        detail = null;
    }

    /**
     * Stores the collections as given, so a null map is possible here; getValidMessagesRawMap
     * treats null and empty alike.
     */
    public MessageCode(String message, String code, List<String> originalSubMessages, String originalMessage, Map<String, Object> messagesRawMap, String detail) {
        this.message = message;
        this.code = code;
        this.originalSubMessages = originalSubMessages;
        this.originalMessage = originalMessage;
        this.messagesRawMap = messagesRawMap;
        this.detail = detail;
    }

    @JsonProperty("message")
    @XmlValue
    public String getMsg() {
        return message;
    }

    @JsonProperty("detail")
    @XmlAttribute(name = "detail")
    public String getDetail() {
        return detail;
    }

    @JsonProperty("message@messageCode")
    @XmlAttribute(name = "messageCode")
    public String getCode() {
        return code;
    }

    @JsonIgnore
    @XmlTransient
    public List<String> getOriginalSubMessages() {
        return originalSubMessages;
    }

    @JsonIgnore
    @XmlTransient
    public String getOriginalMessage() {
        return originalMessage;
    }

    @JsonIgnore
    @XmlTransient
    public Map<String, Object> getMessagesRawMap() {
        return messagesRawMap;
    }

    /**
     * Původní zpráva, pouze v režimu překladu a pokud se liší od zprávy.
     *
     * @return původní zpráva nebo {@code null}
     */
    @JsonProperty(value = "messageParts", access = JsonProperty.Access.READ_ONLY)
    @XmlTransient
    public String getMessageParts() {
        // Returns the original only if it exists and differs from the message. For example,
        // original "Chyba" with message "Error" yields "Chyba", but equal texts yield null, so the
        // same text is not written twice.
        return ApiHelper.isTranslationMode() && hasDistinctMessage() ? getOriginalMessage() : null;
    }

    @JsonProperty(value = "messagesRaw", access = JsonProperty.Access.READ_ONLY)
    @XmlTransient
    public Object getMessagesRawJson() {
        // Unlike messageParts, this emits the map even when it is empty, as long as translation
        // mode is on.
        return ApiHelper.isTranslationMode() ? getMessagesRawMap() : null;
    }

    public boolean hasDistinctMessage() {
        return originalMessage != null && !originalMessage.equals(message);
    }

    public Map<String, Object> getValidMessagesRawMap() {
        // Collapses null and empty into null, so createMessagesRawJson has a single absent case to
        // test.
        return messagesRawMap == null || messagesRawMap.isEmpty() ? null : messagesRawMap;
    }

    @SuppressWarnings("unchecked")
    @JsonIgnore
    public JSONObject createMessagesRawJson() throws JSONException {
        Map<String, Object> messagesMap = getValidMessagesRawMap();
        if (messagesMap == null) {
            return null;
        }

        JSONObject json = new JSONObject();

        // Map values become nested JSON objects, each inner entry copied as a string value; any
        // other value is put directly. For example, {"a": {"cs": "x"}, "b": 1} becomes
        // {"a":{"cs":"x"},"b":1}.
        for (Map.Entry<String, Object> entry : messagesMap.entrySet()) {
            if (entry.getValue() instanceof Map) {
                Map<String, String> messageInfo = (Map<String, String>) entry.getValue();
                JSONObject nestedJson = new JSONObject();
                for (Map.Entry<String, String> nestedEntry : messageInfo.entrySet()) {
                    nestedJson.put(nestedEntry.getKey(), nestedEntry.getValue());
                }
                json.put(entry.getKey(), nestedJson);
            } else {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json;
    }

    @Override
    public String toString() {
        // Leaves out the detail, the original message and the raw map.
        return "MessageCode{" +
                "message='" + message + '\'' +
                ", code='" + code + '\'' +
                ", originalSubMessages=" + originalSubMessages +
                '}';
    }
}
