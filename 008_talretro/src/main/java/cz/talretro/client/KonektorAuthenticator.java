/*
 * Serializable holder of login credentials (user, password and an optional one-time code) plus
 * optional validity, time, session id and language. Each constructor sets only its own subset of
 * fields, and the rest stay null or 0. toString leaves out the password and the one-time code by
 * field name.
 */
package cz.talretro.client;

import cz.talretro.net.connector.AuthSessionId;

import java.io.Serializable;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

public class KonektorAuthenticator implements Serializable {

	private static final long serialVersionUID = -4324717683581281805L;

	private String login;
	private String heslo;
	private String otp;
	private long validTill;
	private long time;
	private AuthSessionId authSessionId;
	private String language;

	public KonektorAuthenticator(final String login, final String heslo) {
		this.login = login;
		this.heslo = heslo;
	}

	public KonektorAuthenticator(final String login, final String heslo, final String otp) {
		this.login = login;
		this.heslo = heslo;
		this.otp = otp;
	}

	/**
	 * validTill is set here, while time and authSessionId stay 0 and null.
	 */
	public KonektorAuthenticator(final String login, final String heslo, final String otp, final long validTill){
		this.login = login;
		this.heslo = heslo;
		this.otp = otp;
		this.validTill = validTill;
	}

	/**
	 * time and authSessionId are set only by this constructor and have no setters, so they are
	 * fixed after construction; validTill stays 0 here.
	 */
	public KonektorAuthenticator(final String login, final String heslo, final String otp, final long time, final AuthSessionId authSessionId){
		this.login = login;
		this.heslo = heslo;
		this.otp = otp;
		this.time = time;
		this.authSessionId = authSessionId;
	}

	public String getUser(){
		return login;
	}

	public String getPassword(){
		return heslo;
	}

	public String getOTP() {
		return otp;
	}

	public long getValidTill() {
		return validTill;
	}

	public long getTime() {
		return time;
	}

	public void setUser(final String user) {
		this.login = user;
	}

	public void setPassword(final String password) {
		this.heslo = password;
	}

	public void setOTP(final String otp) {
		this.otp = otp;
	}

	public void setValidTill(final long validTill) {
		this.validTill = validTill;
	}

	/**
	 * Returns the constant false for this class.
	 */
	public boolean isForRefreshToken() {
		return false;
	}

	public AuthSessionId getAuthSessionId() {
		return authSessionId;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	@Override
	public String toString() {
		// heslo and otp are excluded by field name, so renaming those fields requires updating
		// these strings or their values will appear in the output.
		return ReflectionToStringBuilder.toStringExclude(this, "heslo", "otp");
	}
}
