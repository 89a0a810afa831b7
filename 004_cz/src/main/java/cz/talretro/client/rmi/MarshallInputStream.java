/*
 * Deserializes server responses and replaces each RemoteStubWrapper in the stream with a cglib
 * proxy of the named Remote interface, whose calls go through a RemoteStub.
 */
package cz.talretro.client.rmi;

import cz.talretro.net.rmi.internal.RemoteStubWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.sf.cglib.proxy.Enhancer;

/**
 * {@link ObjectInputStream} prekladajici {@link RemoteStubWrapper} na vzdale (cglib) proxy.
 */
public class MarshallInputStream extends ObjectInputStream {

	private final String urlPrefix;

	public MarshallInputStream(String urlPrefix, InputStream in) throws IOException {
		super(in);
		this.urlPrefix = urlPrefix;
		// Without this call, resolveObject below would never be invoked.
		enableResolveObject(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object resolveObject(Object obj) throws IOException {
		if (obj instanceof RemoteStubWrapper) {
			RemoteStubWrapper wrapper = (RemoteStubWrapper) obj;
			try {
				Class<? extends Remote> rem = (Class<? extends Remote>) Class.forName(wrapper.getClazz());
				// The stub posts to the prefix plus the facade name, so prefix P and facade F give
				// P/F/. It also keeps the prefix, so wrappers nested in later responses resolve
				// against the same base.
				RemoteStub stub = new RemoteStub(urlPrefix, urlPrefix + "/" + wrapper.getFacadeName() + "/");
				
				// pouzivame cglib interface
				return Enhancer.create(rem, stub);
			} catch (ClassNotFoundException e) {
				throw new RemoteException("Can't create class " + wrapper.getClazz(), e);
			}
		}
		
		return super.resolveObject(obj);
	}

}
