/*
 * Signals that a company on the server is not in the state a request needs, keeping the company
 * name and its state for callers to read.
 */
package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Firma na serveru neni ve stavu, ktery pozadavek vyzaduje.
 */
public class WSCompanyStateException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    private final String companyName;

    private final String state;

    /**
     * Builds the message from both values; "A" and "closed" give: Company 'A' is in state
     * 'closed'.
     */
    public WSCompanyStateException(String companyName, String state) {
        super(String.format("Company '%s' is in state '%s'.", companyName, state));
        this.companyName = companyName;
        this.state = state;
    }

    /**
     * Uses the caller's message as is, but still stores both fields.
     */
    public WSCompanyStateException(String message, String companyName, String state) {
        super(message);
        this.companyName = companyName;
        this.state = state;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getState() {
        return state;
    }
}
