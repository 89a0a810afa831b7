/*
 * Turns calls on a proxy into HTTP POSTs of a serialized method call, and turns the reply back
 * into a return value or exception. invoke describes the called method as a MethodCall, appends
 * its query string to the object URL and hands it to makeCall. makeCall writes the call with Java
 * serialization, posts the bytes through the connector and reads a Response with a
 * MarshallInputStream. Server-side failures come back inside the Response and are rethrown as
 * declared service exceptions where the cause matches one.
 */
package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.MethodCall;
import cz.talretro.net.rmi.internal.Response;
import cz.talretro.service.WSAlreadyAuthenticatedException;
import cz.talretro.service.WSCompanyNotFoundException;
import cz.talretro.service.WSCompanyStateException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerRTException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.exception.NamedUsersLimitExceededException;
import cz.talretro.service.exception.WSUserEmailDuplicatedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.ConnectIOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Base class for all dynamic RMI dynamic proxies.
 */
public class RemoteStub implements Remote, Serializable, InvocationHandler, net.sf.cglib.proxy.InvocationHandler {

	/**
	 * Base URL of the remote object; each call appends the method name and optional auth query
	 * parameters to it.
	 */
	protected final String objectURL;

	/**
	 * Passed to MarshallInputStream when the reply is read, while objectURL addresses the POST.
	 */
	protected final String remoteUrl;

	protected final Connector connector;

	protected final long timeout;

	protected RemoteStub(Connector connector, String remoteUrl,
			String objectURL, long timeout) {
		this.objectURL = objectURL;
		this.remoteUrl = remoteUrl;
		this.connector = connector;
		this.timeout = timeout;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args)
			throws Exception {
		// Finalization of the proxy is answered locally with null so it never reaches the server;
		// the name is matched ignoring case.
		if ("finalize".equalsIgnoreCase(method.getName())) {
			return null;
		}
		// Parameter types are sent by class name next to the argument values, e.g. a (String, int)
		// method gives {"java.lang.String", "int"}.
		String[] paramClassNames = new String[method.getParameterTypes().length];
		int i = 0;
		for (Class<?> clazz : method.getParameterTypes()) {
			paramClassNames[i++] = clazz.getName();
		}
		MethodCall methodCall = new MethodCall(method.getName(), args,
				paramClassNames);
		final Object returnValue = makeCall(this.connector, this.remoteUrl,
				(this.objectURL + methodCall.buildQueryString()), methodCall);

		// Runs only after a keepAlive call returned without throwing; the connector then drops its
		// idle connections.
		if ("keepAlive".equals(method.getName())) {
			this.connector.closeIdleConnections();
		}
		return returnValue;
	}

	private static Object makeCall(Connector connector, String remoteUrl, String registryURL,
			Object object) throws RemoteException, WSServerRTException,
			WSNotAuthorizedException, WSServerStateException,
			WSCompanyStateException, WSCompanyNotFoundException,
			WSAlreadyAuthenticatedException,
			NamedUsersLimitExceededException, WSUserEmailDuplicatedException {
		try {
			// marshall input to byte buffer
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(buffer);
			out.writeObject(object);
			out.close();

			// The whole request is built in memory before sending; getPostConnection returns the
			// reply body as a byte array.
			byte[] resp = connector.getPostConnection(registryURL,
					buffer.toByteArray());
			// The reply stream gets -1L as its last argument rather than the stub's timeout.
			ObjectInputStream in = new MarshallInputStream(connector, remoteUrl,
					new ByteArrayInputStream(resp), -1L);
			Response response = (Response) in.readObject();
			in.close();

			if (response.exception != null) {
				// Checks run in order and the first matching type wins; an Error cause is wrapped
				// in a RemoteException, while the listed service types and any RuntimeException
				// are thrown unwrapped, keeping their class for the caller.
				Throwable cause = response.exception.getCause();
				if (cause instanceof WSServerRTException) {
					throw (WSServerRTException) cause;
				} else if (cause instanceof WSNotAuthorizedException) {
					throw (WSNotAuthorizedException) cause;
				} else if (cause instanceof Error) {
					throw new RemoteException("Server error ocurred", cause);
				} else if (cause instanceof RuntimeException) {
					throw (RuntimeException) cause;
				} else if (cause instanceof WSServerStateException) {
					throw (WSServerStateException) cause;
				} else if (cause instanceof WSCompanyStateException) {
					throw (WSCompanyStateException) cause;
				} else if (cause instanceof WSCompanyNotFoundException) {
					throw (WSCompanyNotFoundException) cause;
				} else if (cause instanceof WSAlreadyAuthenticatedException) {
					throw (WSAlreadyAuthenticatedException) cause;
				} else if (cause instanceof NamedUsersLimitExceededException) {
					throw (NamedUsersLimitExceededException) cause;
				} else if (cause instanceof WSUserEmailDuplicatedException) {
					throw (WSUserEmailDuplicatedException) cause;
				}

				// A cause of none of these types, or no cause at all, leaves the wrapping
				// exception itself to be thrown.
				throw response.exception;
			}
			return response.returnValue;
		} catch (FileNotFoundException e) {
			// FileNotFoundException and ObjectStreamException are IOException subtypes, so they
			// are caught first to get their own messages; other I/O failures become
			// ConnectIOException.
			throw new RemoteException("Bad registry URL: " + registryURL, e);
		} catch (ObjectStreamException e) {
			throw new RemoteException(
					"Unmarshalling error ocurred during RMI call", e);
		} catch (ClassNotFoundException e) {
			throw new RemoteException(
					"Unmarshalling error ocurred during RMI call", e);
		} catch (IOException e) {
			throw new ConnectIOException(
					"I/O error ocurred during RMI call", e);
		}
	}

}
