package cz.talretro.config;

import cz.talretro.WSApplicationRTException;

/**
 * The application exception thrown when some unexpected problem
 * occurs in configuration subsystem.
 *
 */
public class WSConfigRTException extends WSApplicationRTException {

	/**
	 * Creates a new instance of the configuration subsystem exception.
	 */
	public WSConfigRTException() {
		// No message and no cause; everything is left to the superclass.
		super();
	}
	
	/**
	 * Creates a new instance of the configuration subsystem exception.
	 * @param message the detail message.
	 */
	public WSConfigRTException(String message) {
		super(message);
	}
	
    /**
     * Constructs an instance of the configuration subsystem exception
     * with the specified detail message and wrapped exception.
     * @param message the detail message.
     * @param cause Error or exception thrown.
     */
    public WSConfigRTException(String message, Throwable cause) {
        // Keeps the original exception as the cause so its stack trace is preserved.
        super(message, cause);
    }
	
	/**
	 * Constructs an instance of wrapped exception.
	 * @param cause Error or exception thrown
	 */
	public WSConfigRTException(Throwable cause) {
        super(cause);
    }
}
