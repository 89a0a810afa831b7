package cz.talretro.service;

/**
 * Exception when access to resources is in violation of restrictions.
 */
public class WSAccessDeniedException extends WSBusinessException {

    /** constructor */
    public WSAccessDeniedException() {
    }

    /** constructor
     * @param msg */
    public WSAccessDeniedException(String msg) {
        // Every constructor forwards to WSBusinessException, so catch blocks for that type also
        // receive access denials.
        super(msg);
    }

    /** constructor
     * @param cause */
    public WSAccessDeniedException(Throwable cause) {
        super(cause);
    }

    /** constructor
     * @param msg */
    public WSAccessDeniedException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
