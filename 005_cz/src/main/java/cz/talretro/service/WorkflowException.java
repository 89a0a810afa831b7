package cz.talretro.service;

/**
 * Chyba pri behu workflow (spusteni procesu, dokonceni ulohy...). Obaluje puvodni chybu enginu.
 */
public class WorkflowException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WorkflowException(Throwable cause) {
		super(cause);
	}

	public WorkflowException(String message, Throwable cause) {
		super(message, cause);
	}
}
