package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.Response;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Replacement of the RMI registry lookup: finds remote objects of a server over HTTPS.
 * <p>
 * The registry of a server lives under {@code https://host:port/rmi}; a lookup posts the
 * serialized name to {@code <registry>/<name>/} and gets back a {@link Response} whose value is
 * the stub of the object.
 */
public final class Naming {

	public static final String PROTOCOL = "https://";

	public static final String RMI_PATH = "/rmi";

	private Naming() {
	}

	/**
	 * @return base URL of the registry of the given server
	 */
	public static String getRemoteUrl(String host, String port) {
		return PROTOCOL + host + ":" + port + RMI_PATH;
	}

	/**
	 * Returns the stub of the object registered under the simple name of the given interface.
	 *
	 * @param connector transport of the calls
	 * @param host server host
	 * @param port server port
	 * @param clazz remote interface
	 * @param timeout timeout handed to the stub
	 * @return stub implementing the remote interface
	 * @throws NotBoundException the server has no such object
	 * @throws RemoteException the server reported an error
	 * @throws IOException the server could not be reached
	 */
	public static Remote lookup(Connector connector, String host, String port, Class<? extends Remote> clazz,
			long timeout) throws RemoteException, NotBoundException, IOException {
		String remoteUrl = getRemoteUrl(host, port);
		String name = clazz.getSimpleName();
		String registryURL = remoteUrl + "/" + name + "/";

		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(buffer)) {
				out.writeObject(name);
			}
			byte[] resp = connector.getPostConnection(registryURL, buffer.toByteArray());

			Response response;
			try (ObjectInputStream in = new MarshallInputStream(connector, remoteUrl, new ByteArrayInputStream(resp),
					timeout)) {
				response = (Response) in.readObject();
			}

			if (response.exception != null) {
				if (response.exception.getCause() instanceof NotBoundException) {
					throw (NotBoundException) response.exception.getCause();
				}
				throw response.exception;
			}
			if (!clazz.isInstance(response.returnValue)) {
				throw new NotBoundException(name);
			}
			return (Remote) response.returnValue;
		} catch (FileNotFoundException e) {
			throw new RemoteException("Cannot connect to URL '" + registryURL + "'", e);
		} catch (StreamCorruptedException e) {
			throw new RemoteException("Lookup URL '" + registryURL + "' probably does not point to registry", e);
		} catch (ClassNotFoundException e) {
			throw new RemoteException("Cannot find stub class", e);
		}
	}
}
