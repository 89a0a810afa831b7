package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Kontrolovana vyjimka byznys logiky. Predek vyjimek validace, pristupu a databazove vrstvy.
 */
public class WSBusinessException extends WSApplicationException {

    public WSBusinessException() {
        super();
    }

    public WSBusinessException(String message) {
        super(message);
    }

    public WSBusinessException(Throwable cause) {
        super(cause);
    }

    public WSBusinessException(String message, Throwable cause) {
        super(message, cause);
    }
}
