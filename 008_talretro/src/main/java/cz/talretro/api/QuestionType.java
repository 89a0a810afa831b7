package cz.talretro.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Kind of an import question: the answers offered, the first being the default one used when the
 * question cannot be asked.
 */
public enum QuestionType {
    YES_NO_OPTION(Answer.YES, Answer.NO),
    NO_YES_OPTION(Answer.NO, Answer.YES);

    private final List<Answer> possibleAnswers;

    QuestionType(Answer... answers) {
        this.possibleAnswers = Collections.unmodifiableList(Arrays.asList(answers));
    }

    public List<Answer> getPossibleAnswers() {
        return possibleAnswers;
    }

    public List<String> getPossibleAnswersKeys() {
        List<String> keys = new ArrayList<>();
        for (Answer a : possibleAnswers) {
            keys.add(a.getKey());
        }
        return keys;
    }

    public Answer getDefaultAnswer() {
        return possibleAnswers.get(0);
    }
}
