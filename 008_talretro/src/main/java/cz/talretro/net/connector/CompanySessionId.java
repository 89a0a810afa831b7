/*
 * Wraps one non-null session string. Equality, hash code and toString all use that string alone,
 * so two ids from valueOf with the same text are equal.
 */
package cz.talretro.net.connector;

import java.io.Serializable;
import java.util.Objects;

/**
 * Identifier of a company session bound to an auth session.
 */
public final class CompanySessionId implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String sessionId;

	private CompanySessionId(String sessionId) {
		// A null id fails at creation with a NullPointerException whose message is "sessionId".
		this.sessionId = Objects.requireNonNull(sessionId, "sessionId");
	}

	public static CompanySessionId valueOf(String sessionId) {
		return new CompanySessionId(sessionId);
	}

	public String getSessionId() {
		return sessionId;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof CompanySessionId && sessionId.equals(((CompanySessionId) obj).sessionId);
	}

	@Override
	public int hashCode() {
		return sessionId.hashCode();
	}

	@Override
	public String toString() {
		// Prints the whole id, not a shortened form.
		return sessionId;
	}
}
