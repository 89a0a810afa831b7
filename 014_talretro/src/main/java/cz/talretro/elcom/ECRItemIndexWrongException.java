/*
 * Subclass of ECRException that ECRTool throws instead of a plain ECRException when the native
 * error code is 221 or 391; its constructors only pass arguments up.
 */
package cz.talretro.elcom;

public class ECRItemIndexWrongException extends ECRException
{
    public ECRItemIndexWrongException()
    {
    }

    public ECRItemIndexWrongException(Throwable cause)
    {
        super(cause);
    }

    public ECRItemIndexWrongException(String message, Throwable cause)
    {
        super(message, cause);
    }

    public ECRItemIndexWrongException(String msg)
    {
        super(msg);
    }
}
