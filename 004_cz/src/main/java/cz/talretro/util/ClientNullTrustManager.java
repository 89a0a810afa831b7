package cz.talretro.util;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trust manager of the client's own SSL sockets to the application server: it accepts the
 * server's certificate without checking it (the server may run with a self-signed one).
 */
public class ClientNullTrustManager implements X509TrustManager {

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) {
        // the client side never authenticates clients
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) {
        // accepted without checking, as the name says
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[0];
    }
}
