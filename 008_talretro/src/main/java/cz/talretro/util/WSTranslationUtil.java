/*
 * Embeds translation metadata into message text and later recovers it. insertMessageCode wraps a
 * message in start and end marker characters, with a #[...]# tag that carries either a master code
 * or an item name, a translation key and a raw message. parseMessageCodeFromRaw scans such text
 * and strips the tags and markers to get the display message. It also collects the codes, original
 * messages and a code-to-data map into a MessageCode, which writeTranslationInfo then emits
 * through a DataWriter. Inside tags the %p parameter token travels as PARAM_PLACEHOLDER and is
 * restored before parsing.
 */
package cz.talretro.util;

import cz.talretro.stapler.export.DataWriter;
import cz.talretro.vo.MessageCode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSTranslationUtil {
    private static final Logger LOG = LoggerFactory.getLogger(WSTranslationUtil.class);
    public static final char START_MARKER = '\ufFC2';
    public static final char END_MARKER = '\ufFC3';
    public static final char PARAM_PLACEHOLDER = '\u314D';
    /**
     * Non-greedy and DOTALL, so each tag ends at the first "]#" after its "#[" and may span lines;
     * group 2 is the tag body.
     */
    public static final Pattern PATTERN_MESSAGE_CODE = Pattern.compile("(#\\[(.+?)]#)", Pattern.DOTALL);
    public static final Pattern PATTERN_MESSAGE_CODE_CONTENT = Pattern.compile("^([^\u3139]+)\u3139([^\u3139]+)\u3139([^\u3139]+)$", Pattern.DOTALL);
    public static final Pattern PATTERN_MESSAGE_CODE_MASTER = Pattern.compile("^\u3148(.*)");
    /**
     * Splits a tag into "#[code" (group 1), the metadata that starts at the separator (group 3)
     * and the closing "]#" (group 4).
     */
    public static final Pattern PATTERN_MESSAGE_CODE_METADATA = Pattern.compile("(#\\[([^\u3139]+))(\u3139.*?)(]#)", Pattern.DOTALL);
    public static final String MESSAGE_PARTS_ATTR = "messageParts";
    public static final String MESSAGES_RAW_ATTR = "messagesRaw";

    private WSTranslationUtil() {}

    /**
     * An instance holds either the three item fields or only masterCode; the other fields stay
     * null, and later steps rely on that null to tell the two kinds apart.
     */
    static class MessageInfo {

        public String code;
        public String originalMessage;
        public String translationKey;
        public String masterCode;

        public MessageInfo(String code, String originalMessage, String translationKey) {
            this.code = code;
            this.originalMessage = originalMessage;
            this.translationKey = translationKey;
        }

        public MessageInfo(String masterCode) {
            this.masterCode = masterCode;
        }
    }

    /**
     * Returns one entry per tag, in order of appearance; a body that fits neither the master form
     * nor the three-part form is dropped.
     */
    private static List<WSTranslationUtil.MessageInfo> extractMessageInfo(String rawMessage) {
        Matcher matcher = PATTERN_MESSAGE_CODE.matcher(rawMessage);
        List<WSTranslationUtil.MessageInfo> messageInfos = new ArrayList<>();
        while (matcher.find()) {
            String fullCode = matcher.group(2);
            Matcher contentMatcher = PATTERN_MESSAGE_CODE_MASTER.matcher(fullCode);
            if (contentMatcher.matches()) {
                // MASTER CODE FOUND
                String masterCode = contentMatcher.group(1);
                messageInfos.add(new WSTranslationUtil.MessageInfo(masterCode));
                continue;
            }

            contentMatcher = PATTERN_MESSAGE_CODE_CONTENT.matcher(fullCode);
            if (!contentMatcher.matches()) {
                // CONTENT DOES NOT MATCH
                continue;
            }

            String baseCode = contentMatcher.group(1);
            String translationKey = contentMatcher.group(2);
            String originalMessage = contentMatcher.group(3);
            // Strips any tag text and markers left in the raw part, so only plain text is kept as
            // the original message.
            originalMessage = removeMessageCodesAndMarkers(originalMessage);
            messageInfos.add(new WSTranslationUtil.MessageInfo(baseCode, originalMessage, translationKey));
        }
        return messageInfos;
    }

    public static String removeMessageCodesAndMarkers(String message) {
        if (message == null) {
            return null;
        }
        return PATTERN_MESSAGE_CODE.matcher(message).replaceAll("")
                .replace(String.valueOf(START_MARKER), "").replace(String.valueOf(END_MARKER), "");
    }

    /**
     * Master entries are skipped because their code is null. A repeated code keeps the data of its
     * last occurrence, since put overwrites. Empty input gives an immutable empty map.
     */
    private static Map<String, Object> computeMessagesRawMap(List<WSTranslationUtil.MessageInfo> messageInfos) {
        if (messageInfos.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, Object> rawMap = new HashMap<>();
        for (WSTranslationUtil.MessageInfo messageInfo : messageInfos) {
            if (messageInfo.code == null) {
                continue;
            }

            Map<String, String> messageData = new HashMap<>();
            messageData.put("message", messageInfo.originalMessage);
            messageData.put("translationKey", messageInfo.translationKey);
            rawMap.put(messageInfo.code, messageData);
        }
        return rawMap;
    }

    /**
     * Keeps the item code but drops the key and raw message: for example "#[a<sep>k<sep>raw]#text"
     * becomes "#[a]#text".
     */
    private static String removeMetadata(String originalMessage) {
        if (originalMessage == null) {
            return null;
        }
        Matcher matcher = PATTERN_MESSAGE_CODE_METADATA.matcher(originalMessage);
        return matcher.replaceAll("$1$4");
    }


    /**
     * Blank input short-circuits to a MessageCode built from the input alone, with no tag parsing.
     */
    public static MessageCode parseMessageCodeFromRaw(String rawMessage, String rawDetail) {
        if (WSStringUtils.isBlank(rawMessage)) {
            return new MessageCode(rawMessage);
        }

        // turn parameter placeholders back into %p in both message and detail
        rawMessage = rawMessage.replace(String.valueOf(PARAM_PLACEHOLDER), "%p");
        if (rawDetail != null) {
            rawDetail = rawDetail.replace(String.valueOf(PARAM_PLACEHOLDER), "%p");
        }

        List<WSTranslationUtil.MessageInfo> messageInfos = extractMessageInfo(rawMessage);
        // The display message keeps only the visible text: every tag and both marker characters
        // are removed.
        String cleanMessage = removeMessageCodesAndMarkers(rawMessage);
        String cleanDetail = removeMessageCodesAndMarkers(rawDetail);
        // Only the first master tag counts, and when one is present it replaces the joined item
        // codes as the final code.
        Optional<String> masterCodeOpt = messageInfos.stream().map(info -> info.masterCode).filter(Objects::nonNull).findFirst();
        String finalCode;

        if (masterCodeOpt.isPresent()) {
            finalCode = masterCodeOpt.get();
            // we have master code, so we remove it and its end marker from the message
            rawMessage = removeMasterCode(rawMessage, finalCode);
        } else {
            // Without a master tag, item codes are joined in tag order, so tags a and b give
            // "a;b"; a message with no tags gives null.
            finalCode = messageInfos.isEmpty() ? null : messageInfos.stream().map(info -> info.code).collect(Collectors.joining(";"));
        }

        List<String> originalMessagesList = messageInfos.stream().map(info -> info.originalMessage)
                .filter(Objects::nonNull).collect(Collectors.toList());
        // message codes can carry metadata (translation key and raw message), so we remove it
        String processedOriginalMessage = removeMetadata(rawMessage);
        Map<String, Object> messagesRawMap = computeMessagesRawMap(messageInfos);
        return new MessageCode(cleanMessage, finalCode, originalMessagesList, processedOriginalMessage, messagesRawMap, cleanDetail);
    }

    /**
     * messageParts is written only when hasDistinctMessage is true. messagesRaw is written only
     * for a non-null map: nested maps from computeMessagesRawMap become objects, and any other
     * value is written as a string.
     */
    public static void writeTranslationInfo(MessageCode messageCode, DataWriter writer) throws IOException {
        if (messageCode.hasDistinctMessage()) {
            writer.value(MESSAGE_PARTS_ATTR, messageCode.getOriginalMessage());
        }

        Map<String, Object> messagesMap = messageCode.getValidMessagesRawMap();
        if (messagesMap == null) {
            return;
        }

        writer.startObject(MESSAGES_RAW_ATTR);
        for (Map.Entry<String, Object> entry : messagesMap.entrySet()) {
            if (entry.getValue() instanceof Map) {
                writeNestedMapTo(writer, entry.getKey(), (Map<String, String>) entry.getValue());
            } else {
                writer.value(entry.getKey(), entry.getValue().toString());
            }
        }
        writer.endObject();
    }

    private static void writeNestedMapTo(DataWriter writer, String objectName, Map<String, String> data) throws IOException {
        writer.startObject(objectName);
        for (Map.Entry<String, String> item : data.entrySet()) {
            writer.value(item.getKey(), item.getValue());
        }
        writer.endObject();
    }

    public static String insertMessageCode(String masterCode, String message) {
        // master code
        return START_MARKER + "#[\u3148" + masterCode + "]#" + message + END_MARKER;
    }

    public static String insertMessageCode(String itemName, String message, String rawMessage, String translationKey) {
        return START_MARKER + "#[" + itemName + '\u3139' + translationKey + '\u3139' + rawMessage.replace("%p",
                String.valueOf(PARAM_PLACEHOLDER)) + "]#" + message + END_MARKER;
    }

    /**
     * Removes the master tag and its start marker, then the last end marker, which
     * insertMessageCode placed after the wrapped message; with S and E as the markers,
     * "S#[Mx]#hiE" gives "hi".
     */
    private static String removeMasterCode(String message, String masterCode) {
        String temp = message.replace(START_MARKER + "#[\u3148" + masterCode + "]#", "");
        int lastIndex = temp.lastIndexOf(END_MARKER);
        return temp.substring(0, lastIndex) + temp.substring(lastIndex + 1);
    }
}
