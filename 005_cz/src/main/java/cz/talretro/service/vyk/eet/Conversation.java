/*
 * Holds one EET exchange: the request and response texts, a received timestamp, and the request
 * and response times. EETClient hands the same instance to its message handler, clears it before
 * each send, subtracts the two times to log the response time in milliseconds, and attaches the
 * request text to error mails.
 */
package cz.talretro.service.vyk.eet;

import java.sql.Timestamp;

public class Conversation {

    private String request;

    private String response;

    private Timestamp prijetiTimestamp;

    private long requestTime;

    private long responseTime;

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Timestamp getPrijetiTimestamp() {
        return prijetiTimestamp;
    }

    public void setPrijetiTimestamp(Timestamp prijetiTimestamp) {
        this.prijetiTimestamp = prijetiTimestamp;
    }

    /**
     * Resets only the two texts; the timestamp and both times keep their old values until they are
     * set again.
     */
    public void clear() {
        request  = null;
        response = null;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setResponseTime(long responseTime) {
        this.responseTime = responseTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

}
