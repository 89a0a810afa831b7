package cz.talretro.net.rmi;

import java.io.IOException;

/**
 * Transport of the remote calls: posts a serialized call to an URL and returns the serialized
 * answer.
 */
public interface Connector {

	/**
	 * Posts the content as {@link cz.talretro.net.rmi.internal.MethodCall#MINIRMI_CONTENT_TYPE}
	 * and returns the response body.
	 */
	byte[] getPostConnection(String url, byte[] content) throws IOException;

	/**
	 * Closes the idle pooled connections.
	 */
	void closeIdleConnections();
}
