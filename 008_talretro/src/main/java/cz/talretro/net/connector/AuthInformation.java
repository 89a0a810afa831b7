package cz.talretro.net.connector;

import java.io.Serializable;

/**
 * How users sign in on a server: the authentication type, the single sign-on login address and
 * whether a one-time password is required (see {@link ServerVariables#AUTHN_TYPE},
 * {@link ServerVariables#SSO_LOGIN_URL}, {@link ServerVariables#OTP_REQUIRE}).
 */
public class AuthInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String authnType;

	private final String ssoLoginUrl;

	private final boolean otpRequired;

	public AuthInformation(String authnType, String ssoLoginUrl, boolean otpRequired) {
		this.authnType = authnType;
		this.ssoLoginUrl = ssoLoginUrl;
		this.otpRequired = otpRequired;
	}

	public String getAuthnType() {
		return authnType;
	}

	public String getSsoLoginUrl() {
		return ssoLoginUrl;
	}

	public boolean isOtpRequired() {
		return otpRequired;
	}
}
