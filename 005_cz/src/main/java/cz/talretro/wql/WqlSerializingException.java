/*
 * Thrown when a filter cannot be written as WQL, offering the four usual constructor forms over
 * WSBusinessRTException.
 */
package cz.talretro.wql;

import cz.talretro.service.WSBusinessRTException;

public final class WqlSerializingException extends WSBusinessRTException {
	public WqlSerializingException() {
		super();
	}

	public WqlSerializingException(String message) {
		super(message);
	}

	public WqlSerializingException(Throwable cause) {
		super(cause);
	}

	public WqlSerializingException(String message, Throwable cause) {
		super(message, cause);
	}
}
