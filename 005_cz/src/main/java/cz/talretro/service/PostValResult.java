package cz.talretro.service;

/**
 * Vysledek post-validace (zavaznost a zprava), ktery lze upravit pred odeslanim
 * (firePostValidationResult).
 */
public class PostValResult {

	private int severity;
	private String message;

	public PostValResult(int severity, String message) {
		this.severity = severity;
		this.message = message;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
