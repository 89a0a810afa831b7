package cz.talretro.util.jdbc;

import cz.talretro.net.connector.AuthSessionId;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.StringUtils;

public final class TracedApplicationName {
    /**
     * Limited by PostgreSQL
     */
    public static final int MAX_LENGTH = 63;

    private static final String TRACE_ID_PREFIX = " t:";
    private static final int TRACE_ID_LENGTH = 32;

    private TracedApplicationName() {
    }

    /**
     * Return application name for JDBC URL,
     * appending given {@code traceId} to it and truncating result to {@code MAX_LENGTH}
     */
    public static String withTraceId(String applicationName, String traceId) {
        String suffix = TRACE_ID_PREFIX + traceId;
        // Keeps the tail of the name. A 32-character trace id makes a 35-character suffix, leaving
        // 28 characters of name within the 63 limit.
        return StringUtils.right(applicationName, MAX_LENGTH - suffix.length()) + suffix;
    }

    /**
     * Return short trace id generated from given auth session's id.
     */
    public static String traceIdOf(AuthSessionId authSessionId) {
        // The first 32 hex digits of SHA-256 give a stable id per session without exposing the
        // session id itself.
        return StringUtils.left(DigestUtils.sha256Hex(authSessionId.getSessionId()), TRACE_ID_LENGTH);
    }
}
