package cz.talretro.service;

/**
 * Zaznam soucasne meni jiny pozadavek (konflikt soubezneho pristupu).
 */
public class ConcurrentAccessException extends WSBusinessException {

    private static final long serialVersionUID = 1L;

    public ConcurrentAccessException(String message) {
        super(message);
    }

    public ConcurrentAccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
