// Stand-in for icmp4j (org.icmp4j), which no registry serves. It answers with java.net.InetAddress.isReachable,
// which uses ICMP echo when the process may and a TCP echo probe otherwise.
package org.icmp4j;

import java.io.IOException;
import java.net.InetAddress;

public final class IcmpPingUtil {
    private IcmpPingUtil() {
    }

    public static IcmpPingRequest createIcmpPingRequest() {
        return new IcmpPingRequest();
    }

    public static IcmpPingResponse executePingRequest(IcmpPingRequest request) throws IOException {
        long start = System.nanoTime();
        boolean ok = InetAddress.getByName(request.getHost()).isReachable((int) request.getTimeout());
        int rtt = (int) ((System.nanoTime() - start) / 1000000L);
        return new IcmpPingResponse(ok, rtt);
    }
}
