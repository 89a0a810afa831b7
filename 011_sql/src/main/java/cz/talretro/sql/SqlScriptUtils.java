package cz.talretro.sql;

import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * Some common utilities for SQL script manipulation.
 */
public final class SqlScriptUtils {

    /**
     * Must match the whole identifier, e.g. "create12.sql" or "upgrade5_x.sql". An identifier with
     * a folder in front does not match.
     */
    private static final Pattern CREATE_UPGRADE_REGEX = Pattern.compile("(create\\d+|upgrade.+)\\.sql");

    private SqlScriptUtils() {
    }

    /**
     * Remove all comments (in format '--' or '/* ... *&#47;') from the SQL script.
     *
     * @param sql SQL script
     * @return sanitized SQL script (without comments)
     */
    public static String removeSqlComments(final String sql) {
        // A null identifier means comments are always removed.
        return removeSqlComments(sql, null);
    }

    /**
     * Remove all comments (in format '--' or '/* ... *&#47;') from the SQL script.
     *
     * @param sql      SQL script
     * @param scriptId identifier of the script; comments are kept for scripts other than create/upgrade ones
     * @return sanitized SQL script (without comments)
     */
    public static String removeSqlComments(final String sql, final String scriptId) {
        if (skipRemovingComments(scriptId)) {
            return sql;
        }

        // Single pass that copies quoted text verbatim and tracks the nesting depth of block
        // comments.
        final StringBuilder sanitizedSql = new StringBuilder();
        int position = 0;
        int multiLineComments = 0;
        char previousChar = ' ';
        while (position < sql.length()) {
            final char currentChar = sql.charAt(position);
            // Quotes count only outside block comments; a quote inside a comment is dropped with
            // the comment.
            if (currentChar == '"' && multiLineComments == 0) {
                final int nextDoubleQuotesPosition = processQuotes(sql, '"', position, sanitizedSql);
                position = nextDoubleQuotesPosition + 1;
                previousChar = ' ';
            } else if (currentChar == '\'' && multiLineComments == 0) {
                final int nextSingleQuotesPosition = processQuotes(sql, '\'', position, sanitizedSql);
                position = nextSingleQuotesPosition + 1;
                previousChar = ' ';
            } else if (currentChar == '-' && previousChar == '-' && multiLineComments == 0) {
                int lineEnd = StringUtils.indexOf(sql, "\n", position);
                if (lineEnd == -1) {
                    lineEnd = sql.length();
                }
                position = lineEnd;
                // The first '-' was already appended, so it is deleted here. The newline itself is
                // kept, because scanning resumes on it.
                sanitizedSql.deleteCharAt(sanitizedSql.length() - 1);
                previousChar = ' ';
            } else if (currentChar == '*' && previousChar == '/') {
                multiLineComments++;
                position++;
                previousChar = ' ';
            } else if (currentChar == '/' && previousChar == '*') {
                multiLineComments--;
                if (multiLineComments < 0) {
                    throw new IllegalStateException("Starts of multi-line comments do not match with comment ends!");
                } else if (multiLineComments == 0) {
                    // Back at depth 0, the last appended char is the '/' that opened the outermost
                    // comment, since nothing was appended inside it.
                    sanitizedSql.deleteCharAt(sanitizedSql.length() - 1);
                }
                previousChar = ' ';
                position++;
            } else {
                if (multiLineComments == 0) {
                    sanitizedSql.append(currentChar);
                }
                previousChar = currentChar;
                position++;
            }
        }
        return sanitizedSql.toString();
    }

    /**
     * Get hash of the SQL script without whitespace and comments in a lowercase format.
     *
     * @param sql SQL script
     * @return hash of the sanitized SQL script
     */
    public static int getSqlScriptHash(final String sql) {
        return normalizeForHash(sql).hashCode();
    }

    /**
     * Whitespace is removed everywhere, including inside quoted literals, so 'a b' and 'ab' give
     * the same hash.
     */
    private static String normalizeForHash(final String sql) {
        return removeWhitespace(
                removeSqlComments(sql)
        ).toLowerCase();
    }

    private static String removeWhitespace(final String input) {
        StringBuilder sb = new StringBuilder(input.length());

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (!Character.isWhitespace(c)) {
                sb.append(c);
            }
        }

        return sb.toString();
    }

    /**
     * Copies from the opening quote through the next quote of the same kind, and returns that
     * closing index. A doubled quote like 'it''s' is read as two adjacent literals.
     */
    private static int processQuotes(final String sql, final char quotesChar, final int position, final StringBuilder sanitizedSql) {
        final int nextQuotesPosition = StringUtils.indexOf(sql, quotesChar, position + 1);
        if (nextQuotesPosition == -1) {
            throw new IllegalStateException("Quotes (" + quotesChar + ") not closed!");
        }
        sanitizedSql.append(sql, position, nextQuotesPosition + 1);
        return nextQuotesPosition;
    }

    static boolean skipRemovingComments(final String scriptId) {
        // True only for a non-blank identifier that is not a create or upgrade script.
        return StringUtils.isNotBlank(scriptId) && !CREATE_UPGRADE_REGEX.matcher(scriptId).matches();
    }

}
