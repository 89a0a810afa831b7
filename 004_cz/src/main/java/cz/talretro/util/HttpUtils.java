/*
 * Builds Apache HttpClient instances that take proxy and other connection settings from the JVM
 * system properties, optionally over a caller-supplied connection manager and with fixed timeouts.
 */
package cz.talretro.util;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;

/**
 * HTTP clients with the system proxy settings.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static CloseableHttpClient createClient() {
        return HttpClientBuilder.create().useSystemProperties().build();
    }

    public static CloseableHttpClient createClient(HttpClientConnectionManager connectionManager) {
        return HttpClientBuilder.create().useSystemProperties().setConnectionManager(connectionManager).build();
    }

    /**
     * Client with the connect and read timeouts in milliseconds.
     */
    public static CloseableHttpClient createClient(HttpClientConnectionManager connectionManager, int connectTimeout,
            int socketTimeout) {
        // The connect timeout also bounds the wait for a free connection from the manager;
        // socketTimeout limits the wait for data once connected.
        RequestConfig config = RequestConfig.custom().setConnectTimeout(connectTimeout)
                .setConnectionRequestTimeout(connectTimeout).setSocketTimeout(socketTimeout).build();
        return HttpClientBuilder.create().useSystemProperties().setConnectionManager(connectionManager)
                .setDefaultRequestConfig(config).build();
    }
}
