package cz.talretro.util.jdbc;

import cz.talretro.api.ServerConfiguration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds PostgreSQL JDBC URLs whose query string is a template with the timeouts and the
 * application name filled in.
 */
public class JdbcPostgresqlUrlCreator {
    private static final Logger LOG = LoggerFactory.getLogger(JdbcPostgresqlUrlCreator.class);

    /**
     * Placeholders are wrapped in percent signs so that replace() cannot hit other text in the
     * template.
     */
    private static final String CONNECT_TIMEOUT_PARAM = "%CONNECT_TIMEOUT%";
    private static final String LOGIN_TIMEOUT_PARAM = "%LOGIN_TIMEOUT%";
    private static final String APP_NAME_PARAM = "%APP_NAME%";

    public static final String SCHEME = "jdbc:postgresql://";
    public static final String DEFAULT_PARAMS = "?"
            // Timeout for socket connect. Connecting to a host with multiple addresses will attempt to connect to each address for this number of milliseconds.
            + "connectTimeout=" + CONNECT_TIMEOUT_PARAM
            + "&"
            // Specify how long to wait for authentication.
            + "loginTimeout=" + LOGIN_TIMEOUT_PARAM
            + "&"
            // Enables TCP keep-alive on the connection socket.
            + "tcpKeepAlive=true"
            + "&"
            + "binaryTransferDisable=TIMESTAMP"
            // assume at least PostgreSQL 8.3 on the server side
            + "&"
            + "assumeMinServerVersion=8.3"
            + "&"
            + "logUnclosedConnections=true"
            + "&"
            + "sslmode=disable"
            // Sets the application name (as connection parameter) to be communicated to the backend during connection
            // initialization. This name may be queried from the backend using: SELECT application_name FROM pg_stat_activity WHERE
            // pid = pg_backend_pid()
            + "&"
            + "ApplicationName=" + APP_NAME_PARAM;

    /**
     * Starts with "&", so it can only follow an existing query string such as the default
     * parameters.
     */
    public static final String SSL_PARAMS =
            // sslmode=require connects using SSL
            "&"
                    + "sslmode=require"
                    + "&"
                    // SSLSocketFactory class is instantiated via reflection
                    + "sslfactory=cz.talretro.client.MySSLClientSocketFactory";

    private final String applicationName;
    private final Integer connectTimeout;
    private final Integer loginTimeout;

    public JdbcPostgresqlUrlCreator(String applicationName) {
        this(applicationName, ServerConfiguration.DEFAULT_JDBC_CONNECT_TIMEOUT, ServerConfiguration.DEFAULT_JDBC_LOGIN_TIMEOUT);
    }

    public JdbcPostgresqlUrlCreator(String applicationName, Integer connectTimeout, Integer loginTimeout) {
        // Encoded once at construction, so a space becomes "+". Example: "My App" gives "My+App".
        this.applicationName = urlEncodeSafely(applicationName);
        this.connectTimeout = connectTimeout;
        this.loginTimeout = loginTimeout;
    }

    private String urlEncodeSafely(String applicationName) {
        try {
            return URLEncoder.encode(applicationName, StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            LOG.warn(e.getMessage(), e);
            return applicationName;
        }
    }

    public String createFor(String hostAndPort, String dbName) {
        return SCHEME + hostAndPort + "/" + dbName + getDefaultParams();
    }

    public String getDefaultParams() {
        // A null timeout fails here with NullPointerException when the URL is built, not in the
        // constructor.
        return DEFAULT_PARAMS.replace(APP_NAME_PARAM, applicationName)
                .replace(CONNECT_TIMEOUT_PARAM, connectTimeout.toString())
                .replace(LOGIN_TIMEOUT_PARAM, loginTimeout.toString());
    }

    public String createFor(String host, int port, String dbName) {
        return createFor(host + ":" + port, dbName);
    }
}
