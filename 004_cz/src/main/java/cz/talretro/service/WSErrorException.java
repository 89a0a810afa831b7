package cz.talretro.service;

/**
 * Obecná výjimka pro "řízenou" chybu v business aplikaci.
 */
public class WSErrorException extends WSBusinessException {
    
    public WSErrorException(final String msg) {
        super(msg);
    }
    
    /**
     * Keeps the cause so its stack trace stays attached.
     */
    public WSErrorException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
