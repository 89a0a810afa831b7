/*
 * Wraps an existing socket as an SSLSocket, so callers get one socket type whether or not the
 * connection is TLS, and can put block compression on its byte streams. The constructor chooses
 * the streams once. With compression on, it first writes a marker over the raw stream and then
 * layers compressed streams; at trace level it adds logging wrappers on top. getInputStream and
 * getOutputStream hand out those stored streams. Plain socket calls go straight to the wrapped
 * socket. The SSL-specific calls go through getSSLSocket and do nothing, or return null or false,
 * when the wrapped socket is not an SSLSocket.
 */
package cz.talretro.client;

import cz.talretro.util.CompressedBlockInputStream;
import cz.talretro.util.CompressedBlockOutputStream;
import cz.talretro.util.LoggingOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//The methods in this class that are not commented are just forwarded
//to the original socket
public class MySocket extends SSLSocket {

  private final static Logger LOG = LoggerFactory.getLogger(MySocket.class);

  /**
   * Written as US-ASCII bytes on the raw output stream before any compressing stream exists, so it
   * is the only uncompressed data the compressing path sends.
   */
  private final static String DEFLATE_MAGIC = "DEFLATED";

  /**
   * Target of every delegated call; its own streams are used only in the constructor and are
   * reached afterwards through in and out.
   */
  Socket orig;

  /**
   * Built once in the constructor and returned by getInputStream; when compression is on, the
   * bytes read from orig's own stream are compressed blocks, so readers must use this field
   * instead.
   */
  InputStream in;

  OutputStream out;

  /**
   * Order matters here: the marker goes out through the raw stream before the compressed output
   * stream wraps it, so it precedes any compressed block on the wire. Logging wrappers go on last,
   * so they see bytes as the application reads and writes them, above any compression layer.
   * Keep-alive is turned on for every wrapped socket, compressed or not. An IOException while
   * writing the marker or getting the streams propagates and no instance is created.
   */
  public MySocket(Socket orig, boolean compress) throws IOException {
    this.orig = orig;
    if (compress) {
      orig.getOutputStream().write(DEFLATE_MAGIC.getBytes(StandardCharsets.US_ASCII));
      CompressedBlockInputStream compressedIn = new CompressedBlockInputStream(orig.getInputStream());
      CompressedBlockOutputStream compressedOut = new CompressedBlockOutputStream(orig.getOutputStream(), 4096);
      this.in = compressedIn;
      this.out = compressedOut;
    } else {
      this.in = orig.getInputStream();
      this.out = orig.getOutputStream();
    }
    // Both trace checks run only at construction, so changing the log level later neither adds nor
    // removes the logging wrappers on an existing socket.
    if (LOG.isTraceEnabled()) {
      this.in = new LoggingInputStream("IN:", this.in);
    }
    if (LOG.isTraceEnabled()) {
      this.out = new LoggingOutputStream("OUT:", this.out);
    }
    orig.setKeepAlive(true);
  }

  /**
   * Returns the wrapped socket cast to SSLSocket, or null for a plain socket; every SSL override
   * below checks this first, which is how a plain connection turns those calls into no-ops or null
   * and false results.
   */
  private SSLSocket getSSLSocket() {
    if (orig instanceof SSLSocket) {
      return (SSLSocket) orig;
    } else {
      return null;
    }
  }

  /**
  * @see java.net.Socket#getInputStream()
  */
  @Override
  public InputStream getInputStream() throws IOException {
    // Returns the same stream instance on every call, so all readers share one stream and its
    // internal state.
    return in;
  }

  /**
  * @see java.net.Socket#getOutputStream()
  */
  @Override
  public OutputStream getOutputStream() throws IOException {
    return out;
  }

  @Override
  public void bind(SocketAddress bindpoint) throws IOException {
    orig.bind(bindpoint);
  }

  @Override
  public synchronized void close() throws IOException {
    orig.close();
  }

  @Override
  public void connect(SocketAddress endpoint, int timeout) throws IOException {
    orig.connect(endpoint, timeout);
  }

  @Override
  public void connect(SocketAddress endpoint) throws IOException {
    orig.connect(endpoint);
  }

  @Override
  public SocketChannel getChannel() {
    return orig.getChannel();
  }

  @Override
  public InetAddress getInetAddress() {
    return orig.getInetAddress();
  }

  @Override
  public boolean getKeepAlive() throws SocketException {
    return orig.getKeepAlive();
  }

  @Override
  public InetAddress getLocalAddress() {
    return orig.getLocalAddress();
  }

  @Override
  public int getLocalPort() {
    return orig.getLocalPort();
  }

  @Override
  public SocketAddress getLocalSocketAddress() {
    return orig.getLocalSocketAddress();
  }

  @Override
  public boolean getOOBInline() throws SocketException {
    return orig.getOOBInline();
  }

  @Override
  public int getPort() {
    return orig.getPort();
  }

  @Override
  public synchronized int getReceiveBufferSize() throws SocketException {
    return orig.getReceiveBufferSize();
  }

  @Override
  public SocketAddress getRemoteSocketAddress() {
    return orig.getRemoteSocketAddress();
  }

  @Override
  public boolean getReuseAddress() throws SocketException {
    return orig.getReuseAddress();
  }

  @Override
  public synchronized int getSendBufferSize() throws SocketException {
    return orig.getSendBufferSize();
  }

  @Override
  public int getSoLinger() throws SocketException {
    return orig.getSoLinger();
  }

  @Override
  public synchronized int getSoTimeout() throws SocketException {
    return orig.getSoTimeout();
  }

  @Override
  public boolean getTcpNoDelay() throws SocketException {
    return orig.getTcpNoDelay();
  }

  @Override
  public int getTrafficClass() throws SocketException {
    return orig.getTrafficClass();
  }

  @Override
  public boolean isBound() {
    return orig.isBound();
  }

  @Override
  public boolean isClosed() {
    return orig.isClosed();
  }

  @Override
  public boolean isConnected() {
    return orig.isConnected();
  }

  @Override
  public boolean isInputShutdown() {
    return orig.isInputShutdown();
  }

  @Override
  public boolean isOutputShutdown() {
    return orig.isOutputShutdown();
  }

  @Override
  public void sendUrgentData(int data) throws IOException {
    orig.sendUrgentData(data);
  }

  @Override
  public void setKeepAlive(boolean on) throws SocketException {
    orig.setKeepAlive(on);
  }

  @Override
  public void setOOBInline(boolean on) throws SocketException {
    orig.setOOBInline(on);
  }

  @Override
  public void setPerformancePreferences(int connectionTime, int latency, int bandwidth) {
    orig.setPerformancePreferences(connectionTime, latency, bandwidth);
  }

  @Override
  public synchronized void setReceiveBufferSize(int size) throws SocketException {
    orig.setReceiveBufferSize(size);
  }

  @Override
  public void setReuseAddress(boolean on) throws SocketException {
    orig.setReuseAddress(on);
  }

  @Override
  public synchronized void setSendBufferSize(int size) throws SocketException {
    orig.setSendBufferSize(size);
  }

  @Override
  public void setSoLinger(boolean on, int linger) throws SocketException {
    orig.setSoLinger(on, linger);
  }

  @Override
  public synchronized void setSoTimeout(int timeout) throws SocketException {
    orig.setSoTimeout(timeout);
  }

  @Override
  public void setTcpNoDelay(boolean on) throws SocketException {
    orig.setTcpNoDelay(on);
  }

  @Override
  public void setTrafficClass(int tc) throws SocketException {
    orig.setTrafficClass(tc);
  }

  @Override
  public void shutdownInput() throws IOException {
    orig.shutdownInput();
  }

  @Override
  public void shutdownOutput() throws IOException {
    orig.shutdownOutput();
  }

  @Override
  public String toString() {
    return orig.toString();
  }

  @Override
  public boolean equals(Object obj) {
    // Equality and hash code are taken from the wrapped socket, so they agree with each other as
    // orig's do.
    return orig.equals(obj);
  }

  @Override
  public int hashCode() {
    return orig.hashCode();
  }

  @Override
  public String[] getSupportedCipherSuites() {
    // Returns null rather than an empty array for a plain socket, so callers must check for null.
    if (getSSLSocket() != null) {
      return getSSLSocket().getSupportedCipherSuites();
    } else {
      return null;
    }
  }

  @Override
  public String[] getEnabledCipherSuites() {
    if (getSSLSocket() != null) {
      return getSSLSocket().getEnabledCipherSuites();
    } else {
      return null;
    }
  }

  @Override
  public void setEnabledCipherSuites(String[] cipherSuites) {
    // For a plain socket the setting is dropped without any exception, so callers cannot tell it
    // had no effect.
    if (getSSLSocket() != null) {
      getSSLSocket().setEnabledCipherSuites(cipherSuites);
    }
  }

  @Override
  public String[] getSupportedProtocols() {
    if (getSSLSocket() != null) {
      return getSSLSocket().getSupportedProtocols();
    } else {
      return null;
    }
  }

  @Override
  public String[] getEnabledProtocols() {
    if (getSSLSocket() != null) {
      return getSSLSocket().getEnabledProtocols();
    } else {
      return null;
    }
  }

  @Override
  public void setEnabledProtocols(String[] protocols) {
    if (getSSLSocket() != null) {
      getSSLSocket().setEnabledProtocols(protocols);
    }
  }

  @Override
  public SSLSession getSession() {
    // Null for a plain socket; SSLSocket.getSession on a TLS socket may block while it runs the
    // initial handshake.
    if (getSSLSocket() != null) {
      return getSSLSocket().getSession();
    } else {
      return null;
    }
  }

  @Override
  public void addHandshakeCompletedListener(HandshakeCompletedListener listener) {
    if (getSSLSocket() != null) {
      getSSLSocket().addHandshakeCompletedListener(listener);
    }
  }

  @Override
  public void removeHandshakeCompletedListener(HandshakeCompletedListener listener) {
    if (getSSLSocket() != null) {
      getSSLSocket().removeHandshakeCompletedListener(listener);
    }
  }

  @Override
  public void startHandshake() throws IOException {
    // only starts the handshake when the current session is not valid yet
    if (getSSLSocket() != null) {
      // SSLSocket.getSession starts and waits for the initial handshake if none has run yet, so on
      // a fresh TLS socket this check can itself complete the handshake and leave no second call
      // to make.
      if (! getSSLSocket().getSession().isValid()) {
        getSSLSocket().startHandshake();
      }
    }
  }

  @Override
  public void setUseClientMode(boolean enabled) {
    if (getSSLSocket() != null) {
      // The mode is set only when it differs from the current one, so no mode change is ever
      // attempted on the wrapped socket; JSSE refuses a mode change with IllegalArgumentException
      // once the handshake has begun.
      if (getSSLSocket().getUseClientMode() != enabled) {
        getSSLSocket().setUseClientMode(enabled);
      }
    }
  }

  @Override
  public boolean getUseClientMode() {
    // A plain socket reports false, which callers cannot tell apart from server mode.
    if (getSSLSocket() != null) {
      return getSSLSocket().getUseClientMode();
    } else {
      return false;
    }
  }

  @Override
  public void setNeedClientAuth(boolean enabled) {
    if (getSSLSocket() != null) {
      getSSLSocket().setNeedClientAuth(enabled);
    }
  }

  @Override
  public boolean getNeedClientAuth() {
    // As with the other authentication flags, a plain socket reports false.
    if (getSSLSocket() != null) {
      return getSSLSocket().getNeedClientAuth();
    } else {
      return false;
    }
  }

  @Override
  public void setWantClientAuth(boolean enabled) {
    if (getSSLSocket() != null) {
      getSSLSocket().setWantClientAuth(enabled);
    }
  }

  @Override
  public boolean getWantClientAuth() {
    if (getSSLSocket() != null) {
      return getSSLSocket().getWantClientAuth();
    } else {
      return false;
    }
  }

  @Override
  public void setEnableSessionCreation(boolean enabled) {
    if (getSSLSocket() != null) {
      getSSLSocket().setEnableSessionCreation(enabled);
    }
  }

  @Override
  public boolean getEnableSessionCreation() {
    // False for a plain socket even though no TLS session can exist there.
    if (getSSLSocket() != null) {
      return getSSLSocket().getEnableSessionCreation();
    } else {
      return false;
    }
  }

}
