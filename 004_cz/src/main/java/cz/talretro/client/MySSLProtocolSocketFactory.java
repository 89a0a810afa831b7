/*
 * Supplies commons-httpclient with TLS sockets that are handshaken and checked by
 * RemoteCertificateVerifier before being returned. The constructor builds one SSLContext whose
 * socket factory all four createSocket overloads share. Each overload creates or wraps a socket
 * and passes it through verified, so no caller gets a socket before its handshake and peer check
 * have run.
 */
package cz.talretro.client;

import cz.talretro.util.ClientNullTrustManager;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HTTPS sockets for commons-httpclient towards the server. The server certificate is not checked
 * against a CA; as for the database connection, {@link RemoteCertificateVerifier} pins it per
 * host and port and checks it against TLSA.
 */
public class MySSLProtocolSocketFactory implements SecureProtocolSocketFactory {

    private static final Logger LOG = LoggerFactory.getLogger(MySSLProtocolSocketFactory.class);

    private final SSLSocketFactory wrapped;

    public MySSLProtocolSocketFactory() {
        try {
            // Trust is delegated to ClientNullTrustManager. The null key managers and null
            // SecureRandom let JSSE pick its defaults.
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[] { new ClientNullTrustManager() }, null);
            wrapped = context.getSocketFactory();
        } catch (Exception e) {
            LOG.error("Error creating SSL context", e);
            // Fails construction instead of leaving the factory unusable; wrapped is final, so it
            // must be set or the constructor must throw.
            throw new RuntimeException("Error creating SSL context", e);
        }
    }

    private static Socket verified(Socket socket) throws IOException {
        SSLSocket sslSocket = (SSLSocket) socket;
        // Forces the handshake now, so the session and peer certificates exist when verifyPeer
        // runs, and a handshake failure surfaces as an IOException from createSocket.
        sslSocket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(sslSocket);
        return sslSocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        return verified(wrapped.createSocket(host, port, localAddress, localPort));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
            HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        // Missing params or a timeout of 0 fall back to the plain overload, which connects without
        // a time limit. A timeout of 5000, for example, takes the unconnected-socket path below
        // with a 5000 ms connect limit.
        int timeout = params != null ? params.getConnectionTimeout() : 0;
        if (timeout == 0) {
            return createSocket(host, port, localAddress, localPort);
        }
        Socket socket = wrapped.createSocket();
        // Binding before connect keeps the requested local address and port, as the other
        // overloads do.
        socket.bind(new InetSocketAddress(localAddress, localPort));
        socket.connect(new InetSocketAddress(host, port), timeout);
        return verified(socket);
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return verified(wrapped.createSocket(host, port));
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        return verified(wrapped.createSocket(socket, host, port, autoClose));
    }

    @Override
    public boolean equals(Object obj) {
        // All instances compare equal and hash alike, since they share no per-instance settings.
        return obj != null && obj.getClass().equals(MySSLProtocolSocketFactory.class);
    }

    @Override
    public int hashCode() {
        return MySSLProtocolSocketFactory.class.hashCode();
    }
}
