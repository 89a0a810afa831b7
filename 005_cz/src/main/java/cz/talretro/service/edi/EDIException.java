package cz.talretro.service.edi;

/**
 * Chyba pri importu nebo exportu dokladu ve formatu EDI.
 */
public class EDIException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	/** podrobny popis chyb (napr. seznam chyb jednotlivych dokladu), muze byt null */
	private CharSequence detailMessage;

	public EDIException(String message) {
		super(message);
	}

	public EDIException(String message, Throwable cause) {
		super(message, cause);
	}

	public CharSequence getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(CharSequence detailMessage) {
		this.detailMessage = detailMessage;
	}
}
