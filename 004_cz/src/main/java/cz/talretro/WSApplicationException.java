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

    /**
     * Whether the stack trace tells more than the message; expected states (e.g. a missing
     * company) override this and return false.
     */
    public boolean isStackTraceUseful() {
        return true;
    }

    /**
     * Stack trace of an application exception is useful only when it says so; any other
     * throwable (and no throwable) is logged with its stack trace.
     */
    public static boolean isStackTraceUseful(Throwable t) {
        if (t instanceof WSApplicationException) {
            return ((WSApplicationException) t).isStackTraceUseful();
        }
        return true;
    }

}
