/*
 * Client-side handler that turns calls on a proxied Remote interface into HTTP POSTs. invoke packs
 * the method name, arguments and parameter type names into a MethodCall. makeCall sends it through
 * Connector and reads back a Response with MarshallInputStream, so remote references inside
 * results also become proxies. Server exceptions are unwrapped or rethrown according to their
 * type.
 */
package cz.talretro.client.rmi;

import cz.talretro.client.Connector;
import cz.talretro.net.rmi.internal.MethodCall;
import cz.talretro.net.rmi.internal.Response;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerRTException;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.rmi.ConnectIOException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Obalka jednoho remote rozhrani.
 * <p>
 * Obalka jednoho remote rozhrani. Navenek se tvari jako prvek implementujici rozhrani. Volani metod prevadi na HTTP pozadavky.
 */
public class RemoteStub implements Remote, Serializable, InvocationHandler,
		net.sf.cglib.proxy.InvocationHandler {

	protected final String objectURL; // finalni url

	protected final String remoteUrl; // zaklad URL pro registry

	protected RemoteStub(String remoteUrl, String objectURL) {
		this.objectURL = objectURL;
		this.remoteUrl = remoteUrl;
	}

	/**
	 * Restores both URL fields with default serialization, so a stub received from the stream
	 * keeps its target.
	 */
	private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
		stream.defaultReadObject();
	}

	private static Object makeCall(String remoteUrl, String registryURL, Serializable object) throws RemoteException,
			WSServerRTException, WSNotAuthorizedException {

		// The more specific IOException subclasses are caught before IOException itself, so only
		// the remaining I/O failures become ConnectIOException.
		try {

			byte[] resp = Connector.getPostConnection(registryURL, object);

			ObjectInputStream in = new MarshallInputStream(remoteUrl, new ByteArrayInputStream(resp));
			Response response = (Response) in.readObject();
			in.close();

			/* ok, vyhodme vyjimku */
			if (response.exception != null) {
				// A detail that is a WSServerRTException, a WSNotAuthorizedException or a
				// RuntimeException is thrown as is. An Error detail is wrapped in a new
				// RemoteException, and any other detail rethrows the server's RemoteException
				// unchanged.
				if (response.exception.detail instanceof WSServerRTException) {
					throw (WSServerRTException) response.exception.detail;
				} else if (response.exception.detail instanceof WSNotAuthorizedException) {
					throw (WSNotAuthorizedException) response.exception.detail;
				} else if (response.exception.detail instanceof Error) {
					throw new RemoteException("Server error ocurred", response.exception.detail);
				} else if (response.exception.detail instanceof RuntimeException) {
					throw (RuntimeException) response.exception.detail;
				} else {
					throw response.exception;
				}
			}

			return response.returnValue;
		} catch (FileNotFoundException e) {
			throw new RemoteException("Bad registry URL: " + registryURL, e); //$NON-NLS-1$
		} catch (ObjectStreamException e) {
			throw new RemoteException("Unmarshalling error ocurred during RMI call", e);
		} catch (ClassNotFoundException e) {
			throw new RemoteException("Unmarshalling error ocurred during RMI call", e);
		} catch (IOException e) {
			throw new ConnectIOException("I/O error ocurred during RMI call", e);
		}

	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

		int i = 0;
		// Parameter types are sent as canonical names, such as int or java.lang.String[], in the
		// same order as the arguments.
		String[] paramClassNames = new String[method.getParameterTypes().length];
		for (Class<?> clazz : method.getParameterTypes()) {
			paramClassNames[i++] = clazz.getCanonicalName();
		}

		Object returnValue = makeCall(this.remoteUrl, this.objectURL, new MethodCall(method.getName(), args, paramClassNames));

		return returnValue;
	}
}
