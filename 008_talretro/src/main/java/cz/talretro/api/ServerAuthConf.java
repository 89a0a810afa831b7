/*
 * Checks server-level credentials and limits them to a fixed set of administrative URI patterns.
 * The constructor fixes one username and password after validating them. authenticate accepts a
 * request only when both match exactly and the URI fully matches one of ACCESSIBLE_URLS.
 */
package cz.talretro.api;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class ServerAuthConf {
	
	/**
	 * Passwords shorter than this are rejected in the constructor, so a 14-character password
	 * throws IllegalArgumentException.
	 */
	private static final int MIN_PASSWORD_LENGTH = 15;

	/**
	 * Each pattern must match the whole URI, since authenticate uses matches(); only the api-usage
	 * and db-usage patterns allow a trailing query string. For example, "/status.json" is
	 * accepted, while "/status.html" and "/status.json?x=1" match none.
	 */
	private static final List<Pattern> ACCESSIBLE_URLS = Arrays.asList(
			Pattern.compile("/admin/batch(\\.xml)?"),
			Pattern.compile("/c(-all)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/c(-all)?/.*?/database-upgrade"),
			Pattern.compile("/c(-all)?/.*?/statistics(\\.(html|xml|json|js))?"),
			Pattern.compile("/c(-all)?/.*?/move-db(-instance)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/u(/.*)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/g(/.*)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/i(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/a(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/db-pools(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/app-pools(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/company-pools(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/default-license(/.*)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/license(/.*)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/setting(/.*)?(\\.(html|xml|json|js))?"),
			Pattern.compile("/status(\\.(xml|json|js))?"),
			Pattern.compile("/status/cluster(\\.(xml|json|js))?"),
			Pattern.compile("/status/conn-pool(/.*)?(\\.(xml|json|js))?"),
			Pattern.compile("/status/connection(\\.(xml|json|js))?"),
			Pattern.compile("/status/session(\\.(xml|json|js))?"),
			Pattern.compile("/status/api-usage(\\.(xml|json|js))?(\\?.*)?"),
			Pattern.compile("/status/api-usage-all(\\.(xml|json|js))?(\\?.*)?"),
			Pattern.compile("/status/db-usage(\\.(xml|json|js))?(\\?.*)?"),
			Pattern.compile("/status/db-usage-all(\\.(xml|json|js))?(\\?.*)?"),
			Pattern.compile("/certificate(\\.(xml|json|js))?")
			);

	private final String username;
	private final String password;

	public ServerAuthConf(String username, String password) {
		if (username == null || username.isEmpty()) {
			throw new IllegalArgumentException("ServerAuth username must be set");
		}
		if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
			throw new IllegalArgumentException("ServerAuth password must be set and at least " + MIN_PASSWORD_LENGTH
					+ " characters long");
		}
		this.username = username;
		this.password = password;
	}

	public boolean authenticate(String username, String password, String uri) {
		// A null username or password fails the equals check rather than throwing, and a null URI
		// is rejected before any matching is attempted.
		if (!this.username.equals(username) || !this.password.equals(password) || uri == null) {
			return false;
		}

		for (Pattern pattern : ACCESSIBLE_URLS) {
			if (pattern.matcher(uri).matches()) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String toString() {
		return username;
	}
}
