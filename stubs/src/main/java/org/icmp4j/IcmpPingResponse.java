// Stand-in for icmp4j (org.icmp4j), which no registry serves. It answers with java.net.InetAddress.isReachable,
// which uses ICMP echo when the process may and a TCP echo probe otherwise.
package org.icmp4j;

public class IcmpPingResponse {
    private final boolean successFlag;
    private final int rtt;

    IcmpPingResponse(boolean successFlag, int rtt) {
        this.successFlag = successFlag;
        this.rtt = rtt;
    }

    public boolean getSuccessFlag() {
        return successFlag;
    }

    /** round-trip time in milliseconds */
    public int getRtt() {
        return rtt;
    }
}
