package cz.talretro.cad;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSRunnableResultTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs the queued request packets against the terminal over a transport that subclasses supply
 * through initConnection, read, write and closeConnection, and returns the operation with its
 * final state.
 */
public abstract class CadOperationTask extends WSRunnableResultTask<CADOperation> {
	private static final Logger LOG = LoggerFactory.getLogger(CadOperationTask.class);

	protected final CADOperation operation;
	private CADLoggingCallback loggingCallback;	
	private final CADParser parser = new CADParser();
	private final CADOperationProcessorHelper helper = new CADOperationProcessorHelper();
	/**
	 * setRequests must be called before doInBackground. The loop removes packets from this list,
	 * so the list is used up and must be modifiable.
	 */
	private List<CADPacket> requests;
	
	/**
	 * Nasobek standardniho cekaciho casu
	 */
	public static final double DELAY_QUOTIENT = 1.1d;
	
	/**
	 * cas na cekani odpovedi od terminalu pro dlouhe operace
	 */
	public static final int LONG_TIMEOUT_MS = 66000;
	
	/**
	 * cas na cekani odpovedi od terminalu pri socket komunikaci (vetsi nez #LONG_TIMEOUT_MS)
	 */
	public static final int SOCKET_TIMEOUT_MS = 68000;
	
	/**
	 * cas na cekani odpovedi od terminalu v defaultnim pripade
	 */
	public static final int SHORT_TIMEOUT_MS = 5500;
	
	/**
	 * cas na cekani odpovedi od terminalu pri inicializaci terminalu
	 */
	public static final int INIT_TIMEOUT_MS = 1000 * 20;
	
	public CadOperationTask(CADOperation operation) {
		super();
		this.operation = operation;
	}
	
	@Override
	public CADOperation doInBackground() throws WSBusinessException {
		if (LOG.isDebugEnabled()) {
			LOG.debug(Thread.currentThread() + " doInBackground() - " + operation);
		}
		
		try {
			initConnection();
			
			int timeout = INIT_TIMEOUT_MS;
			CADPacket packetRequest = null;
			CADPacket packetResponse = null;
			boolean sendConfirm = false;
			boolean requireConfirm = false;
			String operationCode = null;
			
			operation.setState(CADOperation.TransactionState.ACTIVE);

			// Each pass does one of three things: send a confirmation, wait again after an
			// activity packet, or send the next queued request. The loop ends when the queue is
			// empty or an error response arrives.
			while (true) {
				
				// A confirmation expects no reply (requireConfirm is false), so the pass after it
				// moves on to the next queued request.
				if (sendConfirm) {
					packetRequest = helper.createConfirmationPacket();
					requireConfirm = false;
					timeout = LONG_TIMEOUT_MS;
				} else if (packetResponse != null && packetResponse.isActivityConfirmationPacket()) {
					packetResponse = null;
					requireConfirm = true;
					timeout = LONG_TIMEOUT_MS;
				} else {
					// packet request
					// existuji dalsi requesty?
					if (requests.size() > 0) {
						packetRequest = requests.remove(0); 
						operationCode = helper.getOperationCode(packetRequest);
						timeout = helper.isGetApplicationInfo(packetRequest) ? INIT_TIMEOUT_MS : SHORT_TIMEOUT_MS;
					}
					
					// pokud uz neni zadny request, konci zpracovani
					if (packetRequest == null) {
						break;
					} else {
						// update progress label
						updateProgressMessage(packetRequest);
					}
					
					// v kazdem pripade budeme cekat na odpoved
					requireConfirm = true;
				}

				if (packetRequest != null) {
					// vygeneruj request byte array a posli ho
					byte[] request = packetRequest.getBytes();
					if (LOG.isTraceEnabled()) {
						LOG.trace("REQ size: " + request.length + " " + packetRequest);
					}

					// odesli request
					write(request);
					logRequest(packetRequest);

					packetRequest = null;
					sendConfirm = false;
				}

				// zkus nacist terminal
				if (requireConfirm) {
					if(LOG.isTraceEnabled()){
						LOG.trace("RES timeout: " + timeout );
					}
					// vyckej na odpoved, dokud neprijde zase nejaka data
					
					// nacitej do buffru, dokud nepridem ETX = 03 (cislo v desitkove soustave)
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					int b;
					do {
						b = read(timeout);
						os.write(b);
					} while (b != CADPacket.END_OF_TEXT);

					// dekoduj odpoved
					byte[] response = os.toByteArray();
					
					if(response.length > 0){
						// parse response
						try {
							packetResponse = parser.parseResponse(response);
							if (LOG.isTraceEnabled()) {
								LOG.trace("RES size: " + response.length + " " + packetResponse);
							}	
						} catch (ParseException e) {
							if (LOG.isTraceEnabled()) {
								LOG.trace("RES size: " + response.length);
							}
							throw new WSBusinessException(
								WSConfig.getMessageTitle("komPlatTerminalChybaKom",
										"P\u0159i komunikaci s platebn\u00edm termin\u00e1lem do\u0161lo k chyb\u011b."));
						}
						// Error fields are filled first so that logResponse gets the error text of
						// this response.
						if (helper.isError(packetResponse)) {
							fillErrorFields(packetResponse);
						}
						logResponse(packetResponse, operation.getErrMsg());
						
						// pokud je prijem potvrzovaci packet nastav timeout na delsi hodnotu a zruz lokalni promennou packetResponse,
						// aby se pri pristi smycce vytahl novy paket
						if (packetResponse.isActivityConfirmationPacket()) {
							continue;
						}
						// pokud je ok, je nutno poslat potvrzeni
						if (packetResponse.isTransactionResponse()) {
							sendConfirm = true;
						}
					}
				}
				
				if (packetResponse != null) {
					// pokud je chyba a operace skoncila, oznac zaznam za chybny a prerus komunikaci s terminalem
					if (helper.isError(packetResponse)) {
						operation.setState(CADOperation.TransactionState.ERROR);
						break;
					} else if (packetResponse.isTransactionResponse()){
						// pokud kod prijateho paketu neni shodny s kodem poslaneho packetu -> chyba
						if (!StringUtils.equals(operationCode, helper.getOperationCode(packetResponse))) {
							throw new WSBusinessException(
								WSConfig.getMessageTitle("komPlatTerminalChybaKom",
										"P\u0159i komunikaci s platebn\u00edm termin\u00e1lem do\u0161lo k chyb\u011b."));
						}
						// pokud uz nejsou dalsi requesty a odpoved je uspesna, vypln vysledek
						if (requests.size() == 0 && helper.isSucces(packetResponse)) {
							fillSuccessFields(packetResponse);
						}
					}
				}
			}
		} catch (CadTimeoutException ex) {
			operation.setState(CADOperation.TransactionState.TIMEOUTED);
			LOG.error(ex.getMessage(), ex);
			logError(ex.getMessage());
		} catch (Exception ex) {
			LOG.error(ex.getMessage(), ex);
			logError(ex.getMessage());
			throw new WSBusinessException(WSConfig.getMessageTitle("komPlatTerminalChybaKom",
			"P\u0159i komunikaci s platebn\u00edm termin\u00e1lem do\u0161lo k chyb\u011b."));
		} finally {
			// The connection is closed in every case. A failure while closing is only logged, so
			// it cannot replace the result or the original exception.
			try {
				closeConnection();
			} catch (Exception e) {
				LOG.error(e.getMessage(), e);					
			}
		}
		
		return operation;
	}

	private void updateProgressMessage(CADPacket packetRequest) {
		String operationCode = helper.getOperationCode(packetRequest);
		CADOperationProcessorHelper.Info info = CADOperationProcessorHelper.Info.getInfoForOperation(operationCode);
		// The label is set to null when the operation code has no known Info.
		setProgressMessage(info != null ? info.getName() : null);
	}
	
	public void setLoggingCallback(CADLoggingCallback loggingCallback) {
		this.loggingCallback = loggingCallback;
	}

	public void setRequests(List<CADPacket> requests) {
		this.requests = requests;
	}
	
	private void fillSuccessFields(CADPacket packet) {
		operation.setState(CADOperation.TransactionState.SUCCESSFUL);
		operation.setApprovalCode(helper.getApprovalCode(packet));
		operation.setCardNumber(helper.getCardNumber(packet));
		String amount = helper.getAmount(packet);
		if (amount != null) {
			operation.setAmount(helper.amountStringToDouble(amount));
		}
		operation.setInvoiceNumber(helper.getInvoiceNumber(packet));
		operation.setTransactionId(helper.getTransactionId(packet));
	}
	
	private void fillErrorFields(CADPacket packet) {
		String erroMsg = helper.getErroMsg(packet);
		// The error code is derived from both the packet's code and its message text.
		operation.setErrCode(CADOperationProcessorHelper.ErrorCode.getErrorCode(helper.getErrorCode(packet), erroMsg));
		operation.setErrMsg(erroMsg);
	}
	
	public abstract void initConnection() throws IOException, Exception;
	
	protected abstract int read(int timeout) throws Exception;
	protected abstract void write(byte[] data) throws Exception;
	protected abstract void closeConnection() throws Exception;
	
	protected void logRequest(CADPacket packet) {
		if (loggingCallback != null) {
			loggingCallback.logRequest(fillInfo(packet), packet);
		}
	}
	
	protected void logResponse(CADPacket packet, String message) {
		if (loggingCallback != null) {
			loggingCallback.logResponse(fillInfo(packet), packet, message);
		}
	}
	
	protected void logError(String message) {
		if (loggingCallback != null) {
			loggingCallback.logError(fillInfo(null), message);
		}
	}
	
	/**
	 * nastavi do operation atribut PosID z paketu, pokud neni prazdny,
	 * a nastavi ho do objektu LoggingInfo v operation
	 */
	private CADLogging.LoggingInfo fillInfo(CADPacket packet) {
		// The last non-blank PosID is kept. logError passes no packet, so it only copies the PosID
		// stored earlier. The returned info may be null.
		if (packet != null && StringUtils.isNotBlank(packet.getPosID())) {
			operation.setPosID(packet.getPosID());
		}
		if (operation.getInfo() != null) {
			operation.getInfo().setPosID(operation.getPosID());
		}
		return operation.getInfo();
	}
	
	interface CADLoggingCallback {
		void logRequest(CADLogging.LoggingInfo info, CADPacket request);
		void logResponse(CADLogging.LoggingInfo info, CADPacket response, String message);
		void logError(CADLogging.LoggingInfo info, String message);
	}
}
