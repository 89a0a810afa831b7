package cz.talretro.uiswing.exception;

import cz.talretro.WSApplicationException;

/**
 * Desktop-level application exception; each constructor delegates to the matching
 * WSApplicationException form.
 */
public class WSDesktopException extends WSApplicationException
{

    /**
     * Creates a new instance of <code>WSDesktopException</code> without detail message.
     */
    public WSDesktopException()
    {
    }


    /**
     * Constructs an instance of <code>WSDesktopException</code> with the specified detail message.
     *
     * @param msg the detail message.
     */
    public WSDesktopException(String msg)
    {
        super(msg);
    }


    /**
     * Wraps a lower-level failure so it travels as a WSApplicationException subtype.
     */
    public WSDesktopException(Throwable cause)
    {
        super(cause);
    }


    public WSDesktopException(String message, Throwable cause)
    {
        super(message, cause);
    }

}
