/*
 * Runs payment terminal operations over either a serial port or a TCP connection, chosen by which
 * constructor is used. createTask picks the matching task type and gives it the request packets
 * for the operation kind. When a CADLogging is set, it also wires that in as the task's callback
 * and prepares the operation's LoggingInfo with device type and port. initConnection runs a
 * TEST_CONNECTION task on a new thread without waiting for it. The serial port is opened lazily
 * and cached until close, which also closes the TCP sockets.
 */
package cz.talretro.cad;

import cz.talretro.rs232.SerialUtils;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import jssc.SerialPort;
import jssc.SerialPortException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facade pomocnych tried a zaroven prace operacemi.
 */
public class CADOperationProcessor {

	private static final Logger LOG = LoggerFactory.getLogger(CADOperationProcessor.class);

	/**
	 * Placeholder for a missing device type, port or posID; CADLogging uses it too.
	 */
	public static final String UNKNOWN = "unknown";

	/**
	 * Set only by the TCP constructor, while portName is set only by the serial constructor;
	 * createTask decides the transport from which one is non-null.
	 */
	private TcpConnection tcpConnection;
	private final String portName;
	private final String deviceType;
	/**
	 * Opened on first use by getOpenedPort and cleared by close, so the next task reopens it.
	 */
	private SerialPort port;

	private final CADOperationProcessorHelper helper = new CADOperationProcessorHelper();
	private final SerialUtils utils = new SerialUtils();

	/**
	 * Optional; without it tasks get no logging callback and the operation's info is left
	 * untouched.
	 */
	private CADLogging cadLogger;

	/**
	 * Konstruktor pro seriovy port.
	 *
	 * @param portName nazev serioveho portu
	 */
	public CADOperationProcessor(String portName, String deviceType) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("CADOperationProcessor() portName = [" + portName + "], deviceType = [" + deviceType + "]");
		}
		this.deviceType = deviceType;
		this.portName = portName;
	}

	/**
	 * Konstruktor pro TCP spojeni.
	 *
	 * @param portNum TCP port
	 */
	public CADOperationProcessor(int portNum, String deviceType) {
		if (LOG.isDebugEnabled()) {
			LOG.debug("CADOperationProcessor() portNum = [" + portNum + "], deviceType = [" + deviceType + "]");
		}
		this.deviceType = deviceType;
		this.portName = null;
		this.tcpConnection = new TcpConnection(portNum);
	}

	/**
	 * Metoda provede poslaní pingu CADu v samostatnem vlakne.
	 *
	 * @param operation operace, pro kterou se vytvori uloha
	 */
	private void ping(CADOperation operation) throws Exception {
		if (LOG.isDebugEnabled()) {
			LOG.debug("ping() operation = [" + operation + "]");
		}
		// createTask may throw here before any thread starts; once started, the task runs on its
		// own thread and this method returns at once.
		CadOperationTask task = createTask(operation);
		new Thread(task).start();
	}

	private List<CADPacket> testConnection() {
		List<CADPacket> requests = new ArrayList<>();
		requests.add(helper.createGetApplicationInfoPacket());
		return requests;
	}

	private List<CADPacket> normalPurchase(CADOperation operation) {
		List<CADPacket> requests = new ArrayList<>();
		// A purchase first sends the application info request and then the purchase packet built
		// from the operation.
		requests.add(helper.createGetApplicationInfoPacket());
		requests.add(helper.createPurchasePacket(operation));
		return requests;
	}

	private List<CADPacket> lastTransaction() {
		List<CADPacket> requests = new ArrayList<>();
		requests.add(helper.createGetLastTransactionPacket());
		return requests;
	}

	/**
	 * Metoda spolecna pro oba pripady, ukonci tcp spojeni a uzavre seriovy port.
	 */
	public void close() {
		if (LOG.isDebugEnabled()) {
			LOG.debug("close()");
		}
		// The TcpConnection object is kept; only its sockets are closed and cleared.
		if (tcpConnection != null) {
			tcpConnection.close();
		}
		try {
			// The port is cleared only after a successful closePort; if that throws, the field
			// keeps the port.
			if (port != null && port.isOpened()) {
				port.closePort();
				port = null;
			}
		} catch (SerialPortException e) {
			LOG.error(e.getMessage(), e);
		}
	}

	/**
	 * Fasada nad operaci pingu (operace TEST_CONNECTION).
	 */
	public void initConnection() throws Exception {
		CADOperation operation = new CADOperation(CADOperation.Operation.TEST_CONNECTION);
		ping(operation);
	}

	private SerialPort getOpenedPort() throws SerialPortException {
		if (port == null) {
			port = utils.getOpenedPort(portName);
		}
		return port;
	}

	/**
	 * Operations other than the three checked leave the list null, and that is what setRequests
	 * receives.
	 */
	private List<CADPacket> requestsForOperation(CADOperation operation) {
		List<CADPacket> requests = null;
		if (CADOperation.Operation.TEST_CONNECTION == operation.getOperation()) {
			requests = testConnection();
		} else if (CADOperation.Operation.NORMAL_PURCHASE == operation.getOperation()) {
			requests = normalPurchase(operation);
		} else if (CADOperation.Operation.LAST_TRANSACTION == operation.getOperation()) {
			requests = lastTransaction();
		}
		return requests;
	}

	/**
	 * Throws when no transport is configured; for example, the serial constructor called with a
	 * null port name leaves both portName and tcpConnection null.
	 */
	public CadOperationTask createTask(CADOperation operation) throws Exception {
		CadOperationTask task = null;
		if (tcpConnection != null) {
			task = new CadTcpOperationTask(operation, tcpConnection);
		}
		if (portName != null) {
			SerialPort openedPort = getOpenedPort();
			task = new CadSerialOperationTask(operation, openedPort);
		}

		if (task == null) {
			LOG.error("Connection can not be established.");
			throw new Exception("Connection can not be established.");
		}

		task.setRequests(requestsForOperation(operation));

		if (cadLogger != null) {
			task.setLoggingCallback(cadLogger);
			CADLogging.LoggingInfo info;
			// If the previous record has a request but no response yet, such as after an error
			// before any answer, it is reused so the next task updates it; otherwise a new record
			// is started.
			if (operation.getInfo() != null && operation.getInfo().getKom().getOdpoved() == null) {
				// pokud je zalogovan request, pouzije se puvodni zaznam - update
				info = operation.getInfo();
			} else {
				// jinak se vytvori novy zaznam
				info = cadLogger.createLoggingInfo();
			}
			operation.setInfo(info);
			// Set on every call, so fillIdentifikace later builds the identification from this
			// processor's values.
			info.setDeviceType(getDeviceType());
			info.setPort(getUsedPortName());
		}
		return task;
	}

	public String getUsedPortName() {
		// Example: serial "COM3" gives "COM3", TCP port 5000 gives "5000", and neither gives
		// UNKNOWN.
		return portName != null ? portName : (tcpConnection != null ? ("" + tcpConnection.getPortNum()) : UNKNOWN);
	}

	public String getDeviceType() {
		return deviceType != null ? deviceType : UNKNOWN;
	}

	public void setCadLogger(CADLogging cadLogger) {
		this.cadLogger = cadLogger;
	}

	/**
	 * Prace s TCP spojenim
	 */
	class TcpConnection {
		/**
		 * The sockets are not created here; they are set and read through the setters and getters,
		 * and close shuts the client before the server.
		 */
		private final int portNum;
		private ServerSocket serverSocket;
		private Socket clientSocket;
		/** read timeout of the client socket in ms, the same wait as for accepting the terminal */
		private final int timeout = 72600;

		public TcpConnection(int portNum) {
			this.portNum = portNum;
		}

		public int getPortNum() {
			return portNum;
		}

		public int getTimeout() {
			return timeout;
		}

		public ServerSocket getServerSocket() {
			return serverSocket;
		}

		public void setServerSocket(ServerSocket serverSocket) {
			this.serverSocket = serverSocket;
		}

		public Socket getClientSocket() {
			return clientSocket;
		}

		public void setClientSocket(Socket clientSocket) {
			this.clientSocket = clientSocket;
		}

		public void close() {
			closeClientSocket();
			closeServerSocket();
		}

		private void closeServerSocket() {
			if (serverSocket != null) {
				if (!serverSocket.isClosed()) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("close() Closing server socket.");
					}
					try {
						serverSocket.close();
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}
				}
				// Cleared even if close threw, so repeated close calls do nothing.
				serverSocket = null;
			}
		}

		/**
		 * Callable on its own, which drops only the client connection and leaves the server socket
		 * open.
		 */
		public void closeClientSocket() {
			if (clientSocket != null) {
				if (!clientSocket.isClosed()) {
					if (LOG.isDebugEnabled()) {
						LOG.debug("close() Closing client socket.");
					}
					try {
						clientSocket.close();
					} catch (IOException e) {
						LOG.error(e.getMessage(), e);
					}
				}
				clientSocket = null;
			}
		}

	}
}
