/*
 * Runs the terminal protocol over TCP with this side listening. The server and client sockets live
 * in the shared TcpConnection holder. initConnection creates a server socket on the configured
 * port if it is missing or closed, then accepts the terminal's connection as the client socket.
 * Reads return one byte and set the socket timeout per call. Closing drops only the client socket,
 * so the server socket stays in the holder for later tasks.
 */
package cz.talretro.cad;

import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.SocketTimeoutException;

public class CadTcpOperationTask extends CadOperationTask {
	
	private final CADOperationProcessor.TcpConnection tcp;
	
	public CadTcpOperationTask(CADOperation operation, CADOperationProcessor.TcpConnection tcpConnection) {
		super(operation);
		this.tcp = tcpConnection;
	}

	@Override
	public void initConnection() throws IOException {
		if (tcp.getServerSocket() == null || tcp.getServerSocket().isClosed()) {
			tcp.setServerSocket(new ServerSocket(tcp.getPortNum()));
			// accept() waits at most SOCKET_TIMEOUT_MS (68 s). On expiry it throws a plain
			// SocketTimeoutException, not CadTimeoutException, so the base task reports a
			// communication error instead of a timeout.
			tcp.getServerSocket().setSoTimeout(SOCKET_TIMEOUT_MS);
		}
		
		if (tcp.getServerSocket() != null) {
			if (tcp.getClientSocket() == null || !tcp.getClientSocket().isConnected()) {
				tcp.setClientSocket(tcp.getServerSocket().accept());
			}
		}
		
		if (tcp.getClientSocket() != null) {
			tcp.getClientSocket().setSoTimeout(LONG_TIMEOUT_MS);
		}
	}
	
	@Override
	protected int read(int timeout) throws CadTimeoutException, IOException {
		// setSoTimeout treats 0 as an infinite wait, so zero or negative values are replaced by
		// LONG_TIMEOUT_MS (66 s).
		if (timeout <= 0) {
			timeout = LONG_TIMEOUT_MS;
		}

		try {
			int t = tcp.getClientSocket().getSoTimeout();
			// The socket option is changed only when the requested timeout differs from the
			// current one.
			if (t != timeout) {
				tcp.getClientSocket().setSoTimeout(timeout);
			}
			return tcp.getClientSocket().getInputStream().read();
		} catch (SocketTimeoutException e) {
			throw new CadTimeoutException();
		}
	}
	
	@Override
	protected void write(byte[] bytes) throws IOException {
		OutputStream out = tcp.getClientSocket().getOutputStream();
		out.write(bytes);
		out.flush();
	}
	
	@Override
	protected void closeConnection() {
		tcp.closeClientSocket();
	}
}
