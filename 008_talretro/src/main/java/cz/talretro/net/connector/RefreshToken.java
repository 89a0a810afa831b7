package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * Refresh token of a user; an empty token has no value.
 */
public final class RefreshToken implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String user;

	private final String token;

	public RefreshToken(String user, String token) {
		this.user = user;
		this.token = token;
	}

	public static RefreshToken empty(String user) {
		return new RefreshToken(user, null);
	}

	public String getUser() {
		return user;
	}

	public String getToken() {
		return token;
	}
}
