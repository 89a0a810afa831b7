package cz.talretro.util;

/**
 * The licence does not cover the requested function.
 */
public class PaymentRequiredException extends RuntimeException {

    public PaymentRequiredException() {
        super();
    }

    public PaymentRequiredException(String message) {
        super(message);
    }
}
