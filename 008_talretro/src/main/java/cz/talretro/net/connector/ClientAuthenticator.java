package cz.talretro.net.connector;

/**
 * Authenticator the server hands to a client at login. The client keeps it for the whole auth
 * session and records here the company session it opens or releases.
 */
public class ClientAuthenticator implements Authenticator {

	private static final long serialVersionUID = 1L;

	private final String user;

	private final AuthSessionId authSessionId;

	private CompanySessionId companySessionId;

	private RefreshToken refreshToken;

	public ClientAuthenticator(String user, AuthSessionId authSessionId) {
		this.user = user;
		this.authSessionId = authSessionId;
	}

	@Override
	public AuthSessionId getAuthSessionId() {
		return authSessionId;
	}

	@Override
	public CompanySessionId getCompanySessionId() {
		return companySessionId;
	}

	public void setCompanySessionId(CompanySessionId companySessionId) {
		this.companySessionId = companySessionId;
	}

	@Override
	public String getUser() {
		return user;
	}

	@Override
	public RefreshToken getRefreshToken() {
		return refreshToken;
	}

	@Override
	public void setRefreshToken(final RefreshToken refreshToken) {
		this.refreshToken = refreshToken;
	}

	/**
	 * The password never travels with the session; the session id stands for it.
	 */
	@Deprecated
	@Override
	public String getPassword() {
		return null;
	}

	@Override
	public String toString() {
		return "ClientAuthenticator[user=" + user + ", authSessionId=" + authSessionId
				+ ", companySessionId=" + companySessionId + "]";
	}
}
