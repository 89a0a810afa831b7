package cz.talretro.net.connector;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifier of an authenticated session on the server. The full id travels only in the
 * serialized authenticator and in the X-authSessionId header; URLs carry the short form.
 */
public final class AuthSessionId implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Number of leading characters of the id used as its short form. */
	private static final int SHORT_ID_LENGTH = 8;

	private final String sessionId;

	private AuthSessionId(String sessionId) {
		this.sessionId = Objects.requireNonNull(sessionId, "sessionId");
	}

	public static AuthSessionId valueOf(String sessionId) {
		return new AuthSessionId(sessionId);
	}

	public String getSessionId() {
		return sessionId;
	}

	/**
	 * @return leading part of the id, for logs and query strings
	 */
	public String getShortId() {
		return sessionId.length() > SHORT_ID_LENGTH ? sessionId.substring(0, SHORT_ID_LENGTH) : sessionId;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof AuthSessionId && sessionId.equals(((AuthSessionId) obj).sessionId);
	}

	@Override
	public int hashCode() {
		return sessionId.hashCode();
	}

	@Override
	public String toString() {
		return getShortId();
	}
}
