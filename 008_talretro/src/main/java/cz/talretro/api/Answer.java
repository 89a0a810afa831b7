package cz.talretro.api;

/**
 * Answer to an import question (see Question). The key identifies the answer in requests and is
 * also the message key of its text; the text can be localized in place with setAnswer.
 * INTERNAL_EMPTY is never offered to the caller: the importer uses it when a question must not be
 * asked.
 */
public enum Answer {
    YES("yes", "Ano"),
    NO("no", "Ne"),
    INTERNAL_EMPTY("internal-empty", "");

    private final String key;

    private String answer;

    Answer(String key, String answer) {
        this.key = key;
        this.answer = answer;
    }

    public String getKey() {
        return key;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * The answer whose key or name equals the text, ignoring case; null for any other text.
     */
    public static Answer fromString(String text) {
        if (text == null) {
            return null;
        }
        for (Answer a : values()) {
            if (a.key.equalsIgnoreCase(text.trim()) || a.name().equalsIgnoreCase(text.trim())) {
                return a;
            }
        }
        return null;
    }
}
