/*
 * Mutable serializable bean. The no-argument constructor leaves all three fields null until the
 * setters run, and the three-argument constructor stores them as given, without checks.
 */
package cz.talretro.vo;

import java.io.Serializable;

/**
 * What a database connection needs: JDBC URL, user and password.
 */
public class ConnectionInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;
	private String user;
	private String password;

	public ConnectionInfo() {
	}

	public ConnectionInfo(String url, String user, String password) {
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	/**
	 * Without the password.
	 */
	@Override
	public String toString() {
		// String concatenation prints a missing value as null, so an empty instance shows
		// null@null.
		return user + "@" + url;
	}
}
