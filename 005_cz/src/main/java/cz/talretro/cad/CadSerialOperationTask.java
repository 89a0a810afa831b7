/*
 * Adapts the byte-level hooks of the base terminal task to a jssc serial port. The port arrives
 * from outside and is opened only if it is closed. Each read waits for exactly one byte within the
 * given timeout, and a jssc timeout becomes CadTimeoutException, which the base loop records as
 * the TIMEOUTED state.
 */
package cz.talretro.cad;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortTimeoutException;

public class CadSerialOperationTask extends CadOperationTask {

	private SerialPort port;
	
	public CadSerialOperationTask(CADOperation operation, SerialPort openedPort) {
		super(operation);
		port = openedPort;		
	}

	@Override
	public void initConnection() throws Exception {
		if (!port.isOpened()) {
			port.openPort();
		}
	}
	
	@Override
	protected int read(int timetout) throws Exception {
		try {
			byte[] bytes = port.readBytes(1, timetout);
			// Java bytes are signed, so the value is masked to 0..255. The 0x03 terminator is unaffected.
			return bytes[0] & 0xFF;
		}catch (SerialPortTimeoutException e) {
			throw new CadTimeoutException();
		}
	}
	
	@Override
	protected void write(byte[] bytes) throws SerialPortException {
		port.writeBytes(bytes);
	}
	
	@Override
	protected void closeConnection() throws Exception {
		if (port.isOpened()) {
			port.closePort();
			// Once the port is closed, the field is cleared, so this task no longer holds the
			// port.
			port = null;
		}
	}
}
