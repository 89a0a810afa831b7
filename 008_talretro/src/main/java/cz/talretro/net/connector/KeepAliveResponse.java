package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * Answer to a keep-alive: a status and an optional message for the user.
 */
public class KeepAliveResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum Status {
		OK,
		MESSAGE,
		OBSOLETE,
		QUIT_LOGOUT,
		QUIT_LICENSE,
		QUIT_MAINTANANCE
	}

	private final Status status;

	private final String message;

	public KeepAliveResponse(Status status, String message) {
		this.status = status;
		this.message = message;
	}

	public Status getStatus() {
		return status;
	}

	public String getMessage() {
		return message;
	}
}
