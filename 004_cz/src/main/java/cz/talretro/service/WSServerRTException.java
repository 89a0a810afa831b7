/*
 * Unchecked server-side error, so it can cross methods without a throws clause; its subclasses
 * mark specific server conditions.
 */
package cz.talretro.service;

import cz.talretro.WSApplicationRTException;

/**
 * Neocekavana chyba na strane serveru; predava se klientovi beze zmeny.
 */
public class WSServerRTException extends WSApplicationRTException {

    private static final long serialVersionUID = 1L;

    /**
     * Four constructors mirror the usual Throwable forms: no message, message, cause, or both.
     */
    public WSServerRTException() {
        super();
    }

    public WSServerRTException(String message) {
        super(message);
    }

    public WSServerRTException(Throwable cause) {
        super(cause);
    }

    public WSServerRTException(String message, Throwable cause) {
        super(message, cause);
    }
}
