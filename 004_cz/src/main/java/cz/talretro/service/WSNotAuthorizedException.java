package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Uzivatel nebyl overen (chybne jmeno ci heslo) nebo nema pristup.
 */
public class WSNotAuthorizedException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    public WSNotAuthorizedException() {
        super();
    }

    public WSNotAuthorizedException(String message) {
        super(message);
    }

    public WSNotAuthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
