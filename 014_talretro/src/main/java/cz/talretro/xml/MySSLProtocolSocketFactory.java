/*
 * Supplies TLS sockets to commons-httpclient by passing each call to the JVM's default
 * SSLSocketFactory, fetched through getFactory on every call. Only the variant that takes params
 * applies a connect timeout. With a non-zero timeout it creates an unconnected socket, binds it to
 * the local address and then connects with that limit; otherwise it falls back to the plain
 * four-argument variant. equals and hashCode make every instance of this exact class equal to
 * every other.
 */
package cz.talretro.xml;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocketFactory;

import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * HTTPS socket factory for commons-httpclient using the JVM's TLS settings, honouring the
 * connection timeout of the request.
 */
public class MySSLProtocolSocketFactory implements SecureProtocolSocketFactory {

    private SSLSocketFactory getFactory() {
        return (SSLSocketFactory) SSLSocketFactory.getDefault();
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort)
            throws IOException, UnknownHostException {
        return getFactory().createSocket(host, port, localAddress, localPort);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort,
            HttpConnectionParams params) throws IOException, UnknownHostException, ConnectTimeoutException {
        // A null params object counts as timeout 0, which means no limit and takes the path
        // without a connect timeout. For example, a connection timeout of 5000 makes connect give
        // up after five seconds with a SocketTimeoutException.
        int timeout = params != null ? params.getConnectionTimeout() : 0;
        if (timeout == 0) {
            return createSocket(host, port, localAddress, localPort);
        }
        Socket socket = getFactory().createSocket();
        SocketAddress local = new InetSocketAddress(localAddress, localPort);
        SocketAddress remote = new InetSocketAddress(host, port);
        // Binding before connecting sets the local end, as the four-argument variant does; a null
        // localAddress with port 0 binds to the wildcard address and any free port.
        socket.bind(local);
        socket.connect(remote, timeout);
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return getFactory().createSocket(host, port);
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException, UnknownHostException {
        return getFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares classes exactly, so an instance of a subclass is never equal to one of this
        // class.
        return obj != null && obj.getClass().equals(MySSLProtocolSocketFactory.class);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: all instances share the class's hash.
        return MySSLProtocolSocketFactory.class.hashCode();
    }
}
