/*
 * Holds one usage statistics request (client and user identifiers plus a batch of events), which
 * Jackson writes under the keys client_id, user_id and events.
 */
package cz.talretro.uiswing.util.uiusage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One request with usage statistics: client and user identification and a batch of events.
 */
public class Measurement {

    @JsonProperty("client_id")
    private final String clientId;

    @JsonProperty("user_id")
    private final String userId;

    @JsonProperty("events")
    private final List<Event> events;

    /**
     * The events list is stored by reference, so later changes by the caller appear in the
     * request.
     */
    public Measurement(String clientId, String userId, List<Event> events) {
        this.clientId = clientId;
        this.userId = userId;
        this.events = events;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserId() {
        return userId;
    }

    public List<Event> getEvents() {
        return events;
    }
}
