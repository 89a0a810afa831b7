/*
 * Holds the shared state of one asynchronous request: the operation, an optional outgoing packet,
 * the parser, the receive timeout and the callbacks that subclasses report to from run. The
 * callback and parser must be set before the request runs. The logging helpers forward to the
 * optional logging callback only when one is set. Before forwarding, fillInfo brings the
 * operation's POS id up to date.
 */
package cz.talretro.cad;

import java.io.IOException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public abstract class CADAsyncRequest implements Runnable {
	private static final Logger LOG = Logger.getLogger(CADAsyncRequest.class);
	protected final CADOperation operation;
	protected CADAsyncRequestCallback callback;
	private CADLoggingCallback loggingCallback;
	protected CADParser parser;
	protected int rcvTimeout;
	/**
	 * Defaults to true, so a reply is awaited unless a caller switches it off.
	 */
	protected boolean resposeRequired = true;
	protected CADPacket packetRequest;
	protected CADPacket packetResponse;

	protected CADAsyncRequest(CADOperation operation) {
		this.operation = operation;
	}

	public void setCallback(CADAsyncRequestCallback callback) {
		this.callback = callback;
	}

	public void setLoggingCallback(CADLoggingCallback loggingCallback) {
		this.loggingCallback = loggingCallback;
	}

	public void setRcvTimeout(int rcvTimeout) {
		this.rcvTimeout = rcvTimeout;
	}

	public boolean isResposeRequired() {
		return resposeRequired;
	}

	public void setResposeRequired(boolean resposeRequired) {
		this.resposeRequired = resposeRequired;
	}

	public void setPacketRequest(CADPacket packetRequest) {
		this.packetRequest = packetRequest;
	}

	public CADParser getParser() {
		return parser;
	}

	public void setParser(CADParser parser) {
		this.parser = parser;
	}

	public CADOperation getOperation() {
		return operation;
	}

	protected void logRequest(CADPacket packet) throws IOException {
		if (loggingCallback != null) {
			loggingCallback.logRequest(fillInfo(packet), packet);
		}
	}

	protected void logResponse(CADPacket packet) throws IOException {
		if (loggingCallback != null) {
			loggingCallback.logResponse(fillInfo(packet), packet);
		}
	}

	protected void logError(String message) {
		if (loggingCallback != null) {
			loggingCallback.logError(fillInfo(null), message);
		}
	}

	/**
	 * A non-blank POS id in the packet overrides the operation's id; for a null packet or blank id
	 * the operation keeps its previous id, which is copied into the info object when one exists.
	 * The returned info may be null.
	 */
	private CADLogging.LoggingInfo fillInfo(CADPacket packet) {
		if (packet != null && StringUtils.isNotBlank(packet.getPosID())) {
			operation.setPosID(packet.getPosID());
		}
		if (operation.getInfo() != null) {
			operation.getInfo().setPosID(operation.getPosID());
		}
		return operation.getInfo();
	}

	/**
	 * The serial and TCP requests call setOperation first, then at most one outcome method; none
	 * is called when no reply is required and sending succeeds.
	 */
	interface CADAsyncRequestCallback {
		void setOperation(CADOperation o);

		void onResponseReceived(CADPacket responsePacket);

		void onTimeoutExpired();

		void onFailure();
	}

	interface CADLoggingCallback {

		void logRequest(CADLogging.LoggingInfo info, CADPacket packet) throws IOException;

		void logResponse(CADLogging.LoggingInfo info, CADPacket packet) throws IOException;

		void logError(CADLogging.LoggingInfo info, String message);
	}
}
