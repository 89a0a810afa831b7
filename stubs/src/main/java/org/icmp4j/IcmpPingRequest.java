// Stand-in for icmp4j (org.icmp4j), which no registry serves. It answers with java.net.InetAddress.isReachable,
// which uses ICMP echo when the process may and a TCP echo probe otherwise.
package org.icmp4j;

public class IcmpPingRequest {
    private String host;
    private long timeout = 5000;
    private int packetSize = 32;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public int getPacketSize() {
        return packetSize;
    }

    public void setPacketSize(int packetSize) {
        this.packetSize = packetSize;
    }
}
