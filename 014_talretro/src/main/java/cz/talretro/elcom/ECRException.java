/*
 * Exception type that ECRTool throws; its four constructors hand the message and cause straight to
 * EcrException.
 */
package cz.talretro.elcom;

public class ECRException extends EcrException
{
    public ECRException()
    {
    }

    public ECRException(Throwable cause)
    {
        super(cause);
    }

    public ECRException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ECRException(String msg)
    {
        super(msg);
    }
}
