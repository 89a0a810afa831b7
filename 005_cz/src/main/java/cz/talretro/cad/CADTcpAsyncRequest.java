/*
 * Runs one request over a TCP link where this side listens. It opens the shared server socket when
 * missing or closed, accepts a client when none is connected and applies the connection's timeout.
 * It then writes the request and reads bytes up to the end-of-text byte. Both sockets live in the
 * TcpConnection, so later requests reuse them.
 */
package cz.talretro.cad;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.text.ParseException;

import org.apache.log4j.Logger;

public class CADTcpAsyncRequest extends CADAsyncRequest {
	private static final Logger LOG = Logger.getLogger(CADTcpAsyncRequest.class);

	private CADOperationProcessor.TcpConnection tcp;

	public CADTcpAsyncRequest(CADOperation operation, CADOperationProcessor.TcpConnection tcp) {
		super(operation);

		this.tcp = tcp;
	}

	public void run() {
		callback.setOperation(operation);
		if (LOG.isDebugEnabled()) {
			LOG.debug("run() - " + operation);
		}
		try {
			// -connect
			if (tcp.getServerSocket() == null
					|| tcp.getServerSocket().isClosed()) {
				tcp.setServerSocket(new ServerSocket(tcp.getPortNum()));
				// The 72600 ms limit bounds each accept; when it expires, a
				// SocketTimeoutException, an IOException, takes the failure path.
				tcp.getServerSocket().setSoTimeout(72600);
			}
			if (tcp.getServerSocket() != null
					&& (tcp.getClientSocket() == null || !tcp.getClientSocket()
							.isConnected())) {
				tcp.setClientSocket(tcp.getServerSocket().accept());
			}
			// -set timeout
			if (tcp.getClientSocket() != null) {
				int t = tcp.getClientSocket().getSoTimeout();
				// The socket timeout is changed only when it differs from the connection's
				// setting.
				if (tcp.getTimeout() != t) {
					tcp.getClientSocket().setSoTimeout(tcp.getTimeout());
				}
			}
			// -send
			if (packetRequest != null) {
				byte[] request = packetRequest.getBytes();
				if (LOG.isTraceEnabled()) {
					LOG.trace("REQ size: " + request.length + ":\n"
							+ packetRequest);
				}
				Writer out = new OutputStreamWriter(tcp.getClientSocket()
						.getOutputStream());
				out.write(new String(request));
				out.flush();
				logRequest(packetRequest);
			}
			// -receive
			if (resposeRequired) {
				InputStream in = tcp.getClientSocket().getInputStream();
				ByteArrayOutputStream os = new ByteArrayOutputStream();
				int b;
				do {
					b = in.read();
					// connection closed before the terminating byte arrived
					if (b == -1) {
						throw new EOFException("Connection closed");
					}
					os.write(b);
				} while (b != CADPacket.END_OF_TEXT);
				byte[] response = os.toByteArray();
				if (LOG.isTraceEnabled()) {
					LOG.trace("RES size: " + response.length);
				}
				// -parse response
				if (response.length > 0) {
					packetResponse = parser.parseResponse(response);

					if (LOG.isTraceEnabled()) {
						LOG.trace("RES:\n" + packetResponse);
					}
					logResponse(packetResponse);

					callback.onResponseReceived(packetResponse);
				}
			}
		} catch (IOException | ParseException ex) {
			LOG.error(ex.getMessage(), ex);
			logError(ex.getMessage());
			// A RuntimeException from close is logged and swallowed so that onFailure is still
			// called.
			try {
				tcp.close();
			} catch (RuntimeException e) {
				LOG.error(e.getMessage(), e);
			}
			callback.onFailure();
		}
	}
}
