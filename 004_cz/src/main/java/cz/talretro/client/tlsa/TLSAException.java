/*
 * Unchecked exception carrying a message, a cause, both or neither; extending RuntimeException
 * lets it propagate without throws clauses or forced catches.
 */
package cz.talretro.client.tlsa;

public class TLSAException extends RuntimeException {

	private static final long serialVersionUID = -2235455066012563763L;

	public TLSAException() {
		super();
	}
	
	public TLSAException(String message, Throwable cause) {
		super(message, cause);
	}
	
	public TLSAException(String message) {
		super(message);
	}
	
	public TLSAException(Throwable cause) {
		super(cause);
	}
}
