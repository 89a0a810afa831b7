package cz.talretro;

/**
 * Parent class for all exceptions connected with business / application logic.
 */
public abstract class WSApplicationException extends Exception {
    /** constructor */
    public WSApplicationException() {}

    /** constructor
     * @param msg */
    public WSApplicationException(String msg) {
        super(msg);
    }

    /** constructor
     * @param cause */
    public WSApplicationException(Throwable cause) {
        // With only a cause, the message becomes cause.toString(), or null if the cause is null.
        super(cause);
    }

    /** constructor
     * @param msg */
    public WSApplicationException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
