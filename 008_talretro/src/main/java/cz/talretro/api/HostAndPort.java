package cz.talretro.api;

import java.io.Serializable;
import java.util.Objects;

/**
 * Host name (or address) and port of a server; its text form is {@code host:port}.
 */
public final class HostAndPort implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String host;
    private final int port;

    public HostAndPort(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /**
     * @throws NumberFormatException when the port is not a number
     */
    public HostAndPort(String host, String port) {
        this(host, Integer.parseInt(port.trim()));
    }

    /**
     * Splits {@code host:port} at the last colon without checking the host; an IPv6 address may
     * stand in brackets.
     *
     * @throws IllegalArgumentException when there is no port or it is not a number
     */
    public static HostAndPort uncheckedFrom(String hostAndPort) {
        int colon = hostAndPort.lastIndexOf(':');
        if (colon < 0) {
            throw new IllegalArgumentException("Missing port in '" + hostAndPort + "'");
        }
        String host = hostAndPort.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        }
        try {
            return new HostAndPort(host, hostAndPort.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Invalid port in '" + hostAndPort + "'", e);
        }
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HostAndPort)) {
            return false;
        }
        HostAndPort other = (HostAndPort) obj;
        return port == other.port && Objects.equals(host, other.host);
    }

    @Override
    public int hashCode() {
        return Objects.hash(host, port);
    }

    @Override
    public String toString() {
        return (host != null && host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + port;
    }
}
