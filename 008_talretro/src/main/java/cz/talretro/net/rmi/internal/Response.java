package cz.talretro.net.rmi.internal;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * Serializable answer of the server to a remote call: the return value, or the error wrapped in
 * a {@link RemoteException} whose cause is the exception the remote method threw.
 */
public final class Response implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Return value of the method, null when it failed. */
	public final Object returnValue;

	/** Error of the call, null when it succeeded. */
	public final RemoteException exception;

	public Response(Object returnValue, RemoteException exception) {
		this.returnValue = returnValue;
		this.exception = exception;
	}
}
