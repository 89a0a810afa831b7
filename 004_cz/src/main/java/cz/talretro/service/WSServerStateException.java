package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Server neni ve stavu, ktery pozadavek vyzaduje. Stav slouzi klientovi jako klic hlasky.
 */
public class WSServerStateException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    private final String state;

    public WSServerStateException(String state) {
        super(state);
        this.state = state;
    }

    public WSServerStateException(String state, Throwable cause) {
        super(state, cause);
        this.state = state;
    }

    /**
     * @return stav serveru (zaroven klic lokalizovane hlasky)
     */
    public String getState() {
        return state;
    }
}
