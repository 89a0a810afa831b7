/*
 * Holds a question put to the caller: a messageCode that identifies it, a QuestionType, an
 * optional answer, a message and a property name. Setters return this so calls can be chained.
 * isValidAnswer checks the answer against the answers the type allows, and isQuestionSame compares
 * questions by message code only.
 */
package cz.talretro.api;

import java.io.Serializable;

@SuppressWarnings({"unused", "deprecation"})
public class Question implements Serializable {

	private static final long serialVersionUID = 6271873353774685452L;

	public static final QuestionType DEFAULT_QUESTION_TYPE = QuestionType.YES_NO_OPTION;

	// identifies the question
	private String messageCode;

	// Each new question starts with DEFAULT_QUESTION_TYPE, YES_NO_OPTION, until setType replaces
	// it.
	private QuestionType type = DEFAULT_QUESTION_TYPE;

	private Answer answer;

	// optional message detail, may be null
	private String message;

	// name of the property the question relates to, may be null
	private String propertyName;

	public String getMessageCode() {
		return messageCode;
	}

	public Question setMessageCode(String messageCode) {
		this.messageCode = messageCode;
		return this;
	}

	public QuestionType getType() {
		return type;
	}

	public Question setType(QuestionType type) {
		this.type = type;
		return this;
	}

	public Answer getAnswer() {
		return answer;
	}

	public Question setAnswer(Answer answer) {
		this.answer = answer;
		return this;
	}

	// Converts the text through Answer.fromString before storing it.
	public Question setAnswer(String answer) {
		this.answer = Answer.fromString(answer);
		return this;
	}

	public String getMessage() {
		return message;
	}

	public Question setMessage(String message) {
		this.message = message;
		return this;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public Question setPropertyName(String propertyName) {
		this.propertyName = propertyName;
		return this;
	}

	// A null answer is invalid without consulting the type. getType() must not be null here,
	// because setType accepts null.
	public boolean isValidAnswer() {
		return this.answer != null && getType().getPossibleAnswers().contains(this.answer);
	}

	//returns true if questions has same message code
	public boolean isQuestionSame(Question q) {
		// Throws NullPointerException if this question has no messageCode or q is null; type and
		// answer are ignored.
		return getMessageCode().equals(q.getMessageCode());
	}
}
