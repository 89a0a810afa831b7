/*
 * Builds client TLS sockets that, once connected, finish the handshake, check the server
 * certificate through RemoteCertificateVerifier, wrap the socket in MySocket and write a login
 * block before handing it back. Every connecting createSocket overload runs this same sequence, so
 * a caller only gets a socket whose peer passed verification and which has already sent its
 * credentials. The login block reads process-wide static state: companyId and
 * originalServerAndPort from the static setters, and the authenticator from TalreTroClient, so all
 * three must be set before the first connection.
 */
package cz.talretro.client;

import cz.talretro.api.HostAndPort;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.util.ClientNullTrustManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SSL socket factory that verifies the peer certificate, wraps each socket
 * in a MySocket and sends the authentication data after the handshake.
 */
public class MySSLClientSocketFactory extends SSLSocketFactory {

    private static final Logger LOG = LoggerFactory.getLogger(MySSLClientSocketFactory.class);

    private static final String ERROR_NOT_INITIALIZED = "MySSLClientSocketFactory not initialized, call setAuthenticator(authenticator)";

    private static String companyId;

    private static HostAndPort originalServerAndPort;

    private final SSLSocketFactory wrapped;

    public static final boolean COMPRESS = false;

    /**
     * Compression is enabled only when COMPRESS is true and the host is not one of the listed
     * loopback names or addresses. The comparison ignores case, so "LOCALHOST" also turns it off.
     * While COMPRESS is false, the result is false for every host.
     */
    public static boolean useCompression(String host) {
        boolean useCompression = true;
        if ("127.0.0.1".equalsIgnoreCase(host))           useCompression = false;
        if ("::1".equalsIgnoreCase(host))                 useCompression = false;
        if ("127.0.1.1".equalsIgnoreCase(host))           useCompression = false;
        if ("localhost".equalsIgnoreCase(host))           useCompression = false;
        if ("localhost.localdomain".equalsIgnoreCase(host)) useCompression = false;

        return useCompression && COMPRESS;
    }

    public static void setCompanyId( String companyId) {
        MySSLClientSocketFactory.companyId = companyId;
    }

    public static void setOriginalServerAndPort(HostAndPort originalServerAndPort) {
        MySSLClientSocketFactory.originalServerAndPort = originalServerAndPort;
    }

    /**
     * Creates the factory wrapping a TLS context socket factory
     */
    public MySSLClientSocketFactory() {
        // Any failure while building the context is rethrown unchecked, so the factory is never
        // constructed without a wrapped factory.
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            // ClientNullTrustManager is the only trust manager given to the context. The peer
            // certificate is checked after the handshake by RemoteCertificateVerifier.
            context.init(null, new TrustManager[] { new ClientNullTrustManager() }, null);
            wrapped = context.getSocketFactory();
        } catch (Exception e) {
            LOG.error( "Error creating SSL context", e);
            throw  new RuntimeException( "Error creating SSL context", e);
        }
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return wrapped.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return wrapped.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        SSLSocket socket = (SSLSocket) wrapped.createSocket(s, host, port, autoClose);
        // The handshake is forced here so the session holds the peer certificates before
        // verifyPeer reads them. It also means a rejected server never receives the authentication
        // data sent below.
        socket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(socket);
        Socket sock = new MySocket(socket, useCompression(host));
        // Authentication writes through the MySocket wrapper, not through the raw SSL socket, so
        // the login bytes take the same path as later traffic.
        authenticate(sock);
        // Keep-alive is set on the underlying SSL socket only after authentication has succeeded.
        socket.setKeepAlive(true);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) wrapped.createSocket(host, port);
        socket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(socket);
        Socket sock = new MySocket(socket, useCompression(host));
        authenticate(sock);
        socket.setKeepAlive(true);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket socket = (SSLSocket) wrapped.createSocket(host, port);
        socket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(socket);
        Socket sock = new MySocket(socket, useCompression(host.getHostAddress()));
        authenticate(sock);
        socket.setKeepAlive(true);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) wrapped.createSocket(host, port, localHost, localPort);
        socket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(socket);
        Socket sock = new MySocket(socket, useCompression(host));
        authenticate(sock);
        socket.setKeepAlive(true);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) wrapped.createSocket(address, port, localAddress, localPort);
        socket.startHandshake();
        RemoteCertificateVerifier.verifyPeer(socket);
        Socket sock = new MySocket(socket, useCompression(address.getHostAddress()));
        authenticate(sock);
        socket.setKeepAlive(true);
        return sock;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Unconnected sockets cannot be verified and authenticated here
        return super.createSocket();
    }

    // Writes at most length bytes of data followed by a zero terminator
    private static void write(ByteArrayOutputStream baos, String data, int length) throws UnsupportedEncodingException {
        // Truncation counts UTF-8 bytes, not characters. For example, "abc" with a length of 512
        // writes 3 bytes plus the terminator, 4 bytes in all. A 600-byte value with a length of
        // 512 writes only its first 512 bytes plus the terminator.
        byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
        int writeLength = length;
        if (bytes.length < length) {
            writeLength = bytes.length;
        }
        baos.write(bytes, 0, writeLength);
        baos.write(0);
    }

    /**
     * Builds the whole block in memory and sends it in one write, so the peer receives
     * zero-terminated fields in this fixed order: marker, version detail, original host, port,
     * user, auth session id, company session id and company id.
     */
    private static void authenticate(Socket socket) throws IOException {

        final Authenticator authenticator = TalreTroClient.getAuthenticator();

        LOG.debug("Entering authentication - handshake completed");

        if (authenticator!= null) {
            try {
                LOG.debug("Logging in");

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The marker is written at its own length, giving 8 bytes plus the terminator.
                write( baos, "JDWSJDWS", "JDWSJDWS".length());
                write( baos, WSConfig.getApplicationVersionDetail(), 128);
                // originalServerAndPort must already be set through setOriginalServerAndPort, and
                // companyId through setCompanyId, before any socket is created.
                write( baos, originalServerAndPort.getHost(), 512);
                // The port is sent as decimal text, for example 8443 becomes the 4 bytes "8443"
                // followed by a zero.
                write( baos, String.format("%d", originalServerAndPort.getPort()), 255);
                write( baos, authenticator.getUser(), 512);
                write( baos, authenticator.getAuthSessionId().getSessionId(), 512);
                if (authenticator.getCompanySessionId() != null) {
                    write( baos, authenticator.getCompanySessionId().getSessionId(), 512);
                } else {
                    // A missing company session is sent as a single zero byte, which keeps the
                    // number of fields the same.
                    write( baos, "", 512);
                }
                write( baos, companyId, 512);

                OutputStream os = socket.getOutputStream();
                os.write(baos.toByteArray());

                LOG.debug("All authentication data sent");

            } catch (IOException e) {
                LOG.error("Error sending authentication data", e);
                if (!socket.isClosed()) {
                    try {
                        socket.close();
                    } catch (IOException ex) {
                        LOG.error("Error closing socket", ex);
                    }
                }
                throw e;
            }
        } else {
            // This is thrown after the handshake and certificate check have already taken place.
            throw new RuntimeException(ERROR_NOT_INITIALIZED);
        }

    }

}
