package cz.talretro.net.rmi.internal;

import java.io.Serializable;

/**
 * Stands in the server's answers for a remote object: the name of its remote interface and the
 * facade under which the server serves it. The client turns it into a stub.
 */
public final class RemoteStubWrapper implements Serializable {

	private static final long serialVersionUID = 1L;

	private final String clazz;

	private final String facadeName;

	public RemoteStubWrapper(String clazz, String facadeName) {
		this.clazz = clazz;
		this.facadeName = facadeName;
	}

	public String getClazz() {
		return clazz;
	}

	public String getFacadeName() {
		return facadeName;
	}
}
