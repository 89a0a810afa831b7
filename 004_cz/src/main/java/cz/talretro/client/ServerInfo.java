package cz.talretro.client;

import java.net.InetAddress;

/**
 * A server that answered the broadcast search: its address, the host name and port it announced,
 * and its version.
 */
public class ServerInfo {

    private final InetAddress address;
    private final String hostname;
    private final int port;
    private final String version;

    public ServerInfo(InetAddress address, String hostname, int port, String version) {
        this.address = address;
        this.hostname = hostname;
        this.port = port;
        this.version = version;
    }

    public InetAddress getAddress() {
        return address;
    }

    public String getHostname() {
        return hostname;
    }

    public int getPort() {
        return port;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return hostname + " (" + address.getHostAddress() + ":" + port + ") " + version;
    }
}
