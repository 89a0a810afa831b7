package cz.talretro.elcom;

/**
 * Failure of a cash desk (ECR) operation. ECRException, raised by the calls of ECRTool, is one.
 */
public class EcrException extends Exception {

    private static final long serialVersionUID = 1L;

    public EcrException() {
    }

    public EcrException(String message) {
        super(message);
    }

    public EcrException(Throwable cause) {
        super(cause);
    }

    public EcrException(String message, Throwable cause) {
        super(message, cause);
    }
}
