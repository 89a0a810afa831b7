package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * Serializable, so every implementation must be serializable as well.
 */
public interface Authenticator extends Serializable {

	AuthSessionId getAuthSessionId();

	/**
	 * @return company session ID if company is bound to authSessionId, otherwise returns null.
	 */
	CompanySessionId getCompanySessionId();

	String getUser();

	/**
	 * Get refresh token. Token can be null as it is not set by default.
	 * @return refresh token or null.
	 */
	RefreshToken getRefreshToken();

	/**
	 * Set refresh token.
	 *
	 * @param refreshToken new refresh token.
	 */
	void setRefreshToken(final RefreshToken refreshToken);

	@Deprecated
	String getPassword();
}
