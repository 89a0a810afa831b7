// Stand-in for org.icmp4j.IcmpPingUtil (icmp4j is not served by Maven Central). It pings with
// InetAddress.isReachable, which uses ICMP echo where the JVM may and else a TCP echo probe.
package org.icmp4j;

import java.io.IOException;
import java.net.InetAddress;

public final class IcmpPingUtil {

    private IcmpPingUtil() {
    }

    public static IcmpPingRequest createIcmpPingRequest() {
        return new IcmpPingRequest();
    }

    public static IcmpPingResponse executePingRequest(IcmpPingRequest request) {
        IcmpPingResponse response = new IcmpPingResponse();
        long start = System.nanoTime();
        try {
            InetAddress address = InetAddress.getByName(request.getHost());
            boolean reachable = address.isReachable((int) request.getTimeout());
            response.setSuccessFlag(reachable);
            response.setRtt((int) ((System.nanoTime() - start) / 1_000_000L));
            if (!reachable) {
                response.setErrorMessage("Timeout");
            }
        } catch (IOException e) {
            response.setSuccessFlag(false);
            response.setErrorMessage(e.getMessage());
        }
        return response;
    }
}
