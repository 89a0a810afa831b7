/*
 * Checked exception whose only constructor requires a detail message.
 */
package cz.talretro.uiswing.exception;

public class CancelLogoutException extends Exception
{
	public CancelLogoutException (String errMsg)
	{
		super (errMsg);
	}
}
