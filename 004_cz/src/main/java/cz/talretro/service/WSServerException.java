package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Chyba pri komunikaci s centralnim serverem nebo pri praci na nem; zprava je urcena uzivateli.
 */
public class WSServerException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    public WSServerException(String message) {
        super(message);
    }

    public WSServerException(Throwable cause) {
        super(cause);
    }

    public WSServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
