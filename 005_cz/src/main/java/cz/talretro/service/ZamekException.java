/*
 * Signals that an item is busy, passing each of its four usual constructors straight through to
 * WSBusinessException.
 */
package cz.talretro.service;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Item is busy exception
 */
public class ZamekException extends WSBusinessException {
	private static final Logger LOG = LoggerFactory.getLogger(ZamekException.class);

	public ZamekException() {
	}

	public ZamekException(String message) {
		super(message);
	}

	public ZamekException(Throwable cause) {
		super(cause);
	}

	public ZamekException(String message, Throwable cause) {
		super(message, cause);
	}
}
