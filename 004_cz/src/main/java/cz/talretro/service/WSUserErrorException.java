package cz.talretro.service;

/**
 * Chyba zpusobena vstupem uzivatele; zprava je urcena uzivateli a stack trace nic neprinasi.
 */
public class WSUserErrorException extends WSBusinessException {

    private static final long serialVersionUID = 1L;

    public WSUserErrorException(String message) {
        super(message);
    }

    public WSUserErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
