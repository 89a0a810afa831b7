package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Uzivatel je jiz ke firme prihlasen (jinou relaci).
 */
public class WSAlreadyAuthenticatedException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    public WSAlreadyAuthenticatedException() {
        super();
    }

    public WSAlreadyAuthenticatedException(String message) {
        super(message);
    }
}
