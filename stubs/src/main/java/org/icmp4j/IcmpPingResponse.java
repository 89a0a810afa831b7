// Stand-in for org.icmp4j.IcmpPingResponse (icmp4j is not served by Maven Central).
package org.icmp4j;

public class IcmpPingResponse {

    private boolean successFlag;
    private int rtt;
    private String errorMessage;

    public boolean getSuccessFlag() {
        return successFlag;
    }

    public void setSuccessFlag(boolean successFlag) {
        this.successFlag = successFlag;
    }

    /** Round-trip time in milliseconds. */
    public int getRtt() {
        return rtt;
    }

    public void setRtt(int rtt) {
        this.rtt = rtt;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
