/*
 * Holds regex substitutions that are applied to SQL text before it runs. Each setter turns its
 * placeholder, such as %admin%, into a ReplacementPair keyed by that placeholder string. Setting
 * the same key again replaces the earlier pair. apply runs every pair over the text, and
 * isApplicableTo reports whether any placeholder occurs at all.
 */
package cz.talretro.sql;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SqlReplacementSet {

	private static final Logger LOG = LoggerFactory.getLogger(SqlReplacementSet.class);
	
	public static final String FIRMA_ROLE_REGEX = "%firmaRole%"; // zachovava quotovani
	public static final String FIRMA_ROLE_NO_QUOTES_REGEX = "%firmaRoleNoQuotes%"; // odstrani quotovani
	public static final String FIRMA_DBNAME_REGEX = "%firmaDbName%";
	public static final String ADMIN_USER_REGEX = "%admin%";
	public static final String APP_VERSION_REGEX = "%appVersion%";
	public static final String RESTORED_DB_VERSION_REGEX = "%restoredDbVersion%";

	private final Map<String, ReplacementPair> replacements;

	public SqlReplacementSet() {
		this.replacements = new HashMap<>();
	}

	public void setDatabaseName(String database) {
		// quoteReplacement escapes backslashes and dollar signs so the name is inserted literally
		// rather than read as a group reference. The double quotes make it an SQL identifier, e.g.
		// sales becomes "sales".
		putInternal(FIRMA_DBNAME_REGEX, Matcher.quoteReplacement("\"" + database + "\""));
	}

	public void setCompanyRole(String companyRole) {
		putInternal(FIRMA_ROLE_REGEX, Matcher.quoteReplacement("\"" + companyRole + "\""));
		putInternal(FIRMA_ROLE_NO_QUOTES_REGEX, Matcher.quoteReplacement(companyRole));
	}

	public void setSchemaOwnerRole(String ownerRole) {
		putInternal(ADMIN_USER_REGEX, Matcher.quoteReplacement("\"" + ownerRole + "\""));
	}

	/**
	 * Nastavi admin usera bez uvozovek!
	 *
	 * @param user jmeno spravce bez uvozovek
	 */
	public void setAdminUser(String user) {
		// Uses the same key as setSchemaOwnerRole, so whichever of the two is called last decides
		// the %admin% value.
		putInternal(ADMIN_USER_REGEX, Matcher.quoteReplacement(user));
	}

	public void setAppVersion(String version) {
		putInternal(APP_VERSION_REGEX, "'" + version + "'");
	}

	public void setRestoredDbVersion(int version) {
		putInternal(RESTORED_DB_VERSION_REGEX, String.valueOf(version));
	}

	public void put(String key, String replacement) {
		// The key is compiled as a regex, so callers must escape special characters in it, while
		// the replacement is made literal.
		putInternal(key, Matcher.quoteReplacement(replacement));
	}

	public Collection<ReplacementPair> getReplacementPairs() {
		return replacements.values();
	}

	public ReplacementPair getReplacementPair(String pattern) {
		return replacements.get(pattern);
	}

	public boolean isApplicableTo(String sql) {
		for (ReplacementPair pair : getReplacementPairs()) {
			if (pair.isApplicableTo(sql)) {
				return true;
			}
		}
		return false;
	}

	public String apply(String sql, String scriptId) {
		LOG.trace("apply(sql)");

		String result = sql;
		// Each pair replaces every match in the output of the previous pair, and the order follows
		// the HashMap, so it is not fixed.
		for (ReplacementPair pair : getReplacementPairs()) {
			result = pair.apply(result);
		}

		return result;
	}

	private void putInternal(String pattern, String quotedReplacement) {
		LOG.debug("putInternal(pattern={}, quotedReplacement)", pattern);

		ReplacementPair replacementPair = new ReplacementPair(pattern, quotedReplacement);
		// A pair for an existing pattern overwrites the old one.
		replacements.put(pattern, replacementPair);
	}

	public static final class ReplacementPair {

		private final Pattern pattern;
		private final String replacement;

		public ReplacementPair(String pattern, String replacement) {
			// Compiled once so apply and isApplicableTo reuse it, and an invalid key throws
			// PatternSyntaxException when it is put.
			this.pattern = Pattern.compile(pattern);
			this.replacement = replacement;
		}

		public Pattern getPattern() {
			return pattern;
		}

		public String getReplacement() {
			return replacement;
		}

		public String apply(String sql) {
			return getPattern().matcher(sql).replaceAll(getReplacement());
		}

		/**
		 * Test whether the sql string contains the pattern
		 * @param sql some SQL script (source)
		 * @return true if sql contains the pattern
		 */
		public boolean isApplicableTo(String sql) {
			return getPattern().matcher(sql).find();
		}

		@Override
		public String toString() {
			return "ReplacementPair[pattern: '" + pattern + "']";
		}

	}

}
