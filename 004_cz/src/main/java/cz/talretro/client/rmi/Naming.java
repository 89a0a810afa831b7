package cz.talretro.client.rmi;

import cz.talretro.client.Connector;
import cz.talretro.net.rmi.internal.Response;

import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.net.MalformedURLException;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Nahrada RMI Naming tridy, vyhledava vzdalene objekty pres HTTP.
 */
public class Naming {

	private Naming() {
	}

	/**
	 * Vrati stub z remote adresy.
	 * <p>
	 * Volano z klienta.
	 * 
	 * @param url zaklad url registru
	 * @param name jmeno objektu v registru
	 * @return Stub na ktery se da volat remote interface
	 * @throws MalformedURLException chybne url
	 * @throws RemoteException server ohlasil nejakou chybu
	 */
	public static Remote lookup(String url, String name) throws MalformedURLException,
			RemoteException {

		String registryURL = url + name + "/";

		try {

			byte[] resp = Connector.getPostConnection(registryURL, name);
			ObjectInputStream in = new MarshallInputStream(url, new ByteArrayInputStream(resp));

			Response response = (Response) in.readObject();
			in.close();

			/* ok, vyhodme vyjimku */
			if (response.exception != null) {
				throw response.exception;
			} else {
				return (Remote) response.returnValue;
			}
		} catch (FileNotFoundException e) {
			throw new RemoteException("Cannot connect to URL '" + url + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (StreamCorruptedException e) {
			throw new RemoteException("Lookup URL '" + url + "' probably does not point to registry",
					e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (RemoteException e) {// vyjimku ze serveru jen posleme dal
			throw e;
		} catch (IOException e) {
			throw new RemoteException("I/O error ocurred during lookup to URL '" + url + "'", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (ClassNotFoundException e) {
			throw new RemoteException("Cannot find stub class", e); //$NON-NLS-1$

		}
	}

}
