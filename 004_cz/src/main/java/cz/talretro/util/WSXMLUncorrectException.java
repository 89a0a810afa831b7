package cz.talretro.util;

import cz.talretro.WSApplicationException;

/**
 * XML data that is missing, malformed or does not fit the expected structure.
 */
public class WSXMLUncorrectException extends WSApplicationException {

    public WSXMLUncorrectException() {
        super();
    }

    public WSXMLUncorrectException(String message) {
        super(message);
    }

    public WSXMLUncorrectException(Throwable cause) {
        super(cause);
    }

    public WSXMLUncorrectException(String message, Throwable cause) {
        super(message, cause);
    }
}
