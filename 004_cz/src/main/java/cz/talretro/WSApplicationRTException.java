package cz.talretro;

/**
 * Parent class for all unchecked exceptions connected with business / application logic.
 */
public abstract class WSApplicationRTException extends RuntimeException {

    public WSApplicationRTException() {
        super();
    }

    public WSApplicationRTException(String message) {
        super(message);
    }

    public WSApplicationRTException(Throwable cause) {
        super(cause);
    }

    public WSApplicationRTException(String message, Throwable cause) {
        super(message, cause);
    }
}
