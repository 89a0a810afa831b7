/*
 * Deserializes server answers and replaces each RemoteStubWrapper in them with a cglib proxy of
 * its remote interface, whose callback is a RemoteStub built with this stream's connector,
 * registry URL and timeout; every other object passes through unchanged.
 */
package cz.talretro.net.rmi;

import cz.talretro.net.rmi.internal.RemoteStubWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.rmi.Remote;
import java.rmi.RemoteException;

import net.sf.cglib.proxy.Enhancer;

/**
 * {@link ObjectInputStream} that turns every {@link RemoteStubWrapper} read from the server into
 * a (cglib) proxy calling the remote object through the same connector.
 */
public class MarshallInputStream extends ObjectInputStream {

	private final Connector connector;

	private final String remoteUrl;

	private final long timeout;

	public MarshallInputStream(Connector connector, String remoteUrl, InputStream in, long timeout) throws IOException {
		super(in);
		this.connector = connector;
		this.remoteUrl = remoteUrl;
		this.timeout = timeout;
		// Without this switch resolveObject is never called, and wrappers would reach the caller
		// as plain data instead of stubs.
		enableResolveObject(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object resolveObject(Object obj) throws IOException {
		if (obj instanceof RemoteStubWrapper) {
			RemoteStubWrapper wrapper = (RemoteStubWrapper) obj;
			try {
				Class<? extends Remote> rem = (Class<? extends Remote>) Class.forName(wrapper.getClazz());
				RemoteStub stub = new RemoteStub(connector, remoteUrl,
						remoteUrl + "/" + wrapper.getFacadeName() + "/", timeout);
				return Enhancer.create(rem, stub);
			} catch (ClassNotFoundException e) {
				throw new RemoteException("Can't create class " + wrapper.getClazz(), e);
			}
		}
		return super.resolveObject(obj);
	}
}
