/*
 * Writes the request packet to a serial port and reads the reply byte by byte up to the
 * end-of-text byte, then parses it and reports through the callback. A read timeout leads to
 * onTimeoutExpired, while parse, I/O and port errors lead to onFailure. setPort must be called
 * before run.
 */
package cz.talretro.cad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortTimeoutException;

import org.apache.log4j.Logger;

public class CADSerialAsyncRequest extends CADAsyncRequest {
	private static final Logger LOG = Logger
			.getLogger(CADSerialAsyncRequest.class);

	private SerialPort port;

	public CADSerialAsyncRequest(CADOperation operation) {
		super(operation);
	}

	public void run() {
		callback.setOperation(operation);
		if (LOG.isDebugEnabled()) {
			LOG.debug("run() - " + operation);
		}
		try {
			// -send
			if (packetRequest != null) {
				byte[] request = packetRequest.getBytes();
				if (LOG.isTraceEnabled()) {
					LOG.trace("REQ size: " + request.length + ":\n"
							+ packetRequest);
				}
				port.writeBytes(request);
				logRequest(packetRequest);
			}
			// -receive
			if (resposeRequired) {
				try {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					byte[] b;
					do {
						// Each read waits up to rcvTimeout for one byte, so the limit applies per
						// byte, not to the whole reply; the terminating byte stays in the buffer
						// given to the parser.
						b = port.readBytes(1, rcvTimeout);
						os.write(b);
					} while (b[0] != CADPacket.END_OF_TEXT);

					byte[] response = os.toByteArray();
					if (response.length > 0) {
						packetResponse = parser.parseResponse(response);

						if (LOG.isTraceEnabled()) {
							LOG.trace("RES size: " + response.length + ":\n"
									+ packetResponse);
						}
						logResponse(packetResponse);

						callback.onResponseReceived(packetResponse);
					}
				} catch (SerialPortTimeoutException ex) {
					LOG.warn(ex.getMessage(), ex);
					logError(ex.getMessage());
					callback.onTimeoutExpired();
				} catch (ParseException ex) {
					LOG.error(ex.getMessage(), ex);
					logError(ex.getMessage());
					callback.onFailure();
				}
			}
		} catch (IOException ex) {
			LOG.error(ex.getMessage(), ex);
			callback.onFailure();
		} catch (SerialPortException ex) {
			LOG.warn(ex.getMessage(), ex);
			callback.onFailure();
		}
	}

	public SerialPort getPort() {
		return port;
	}

	public void setPort(SerialPort port) {
		this.port = port;
	}

}
