/*
 * Unchecked error for requests that arrive before the server has finished starting.
 */
package cz.talretro.service.exception;

import cz.talretro.service.WSServerRTException;

/**
 * Server se teprve spousti a pozadavky zatim neobsluhuje.
 */
public class ServerStartingException extends WSServerRTException {

    private static final long serialVersionUID = 1L;

    /**
     * Without an argument the message is the fixed text below.
     */
    public ServerStartingException() {
        super("Server is starting.");
    }

    public ServerStartingException(String message) {
        super(message);
    }
}
