/*
 * Drives a character display on a serial port. Each text has its diacritics removed, is turned
 * into US-ASCII bytes, and is written on one background thread right after a clear command. The
 * constructor opens the port on first use through internalWrite and sends the initialise command
 * at once. Each print call queues one write, in order, and skips text equal to the last one. Close
 * drains that queue, clears the screen and closes the port, so it has to be the last call.
 */
package cz.talretro.rxtx;

import cz.talretro.rs232.SerialUtils;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSValidationUtil;

import java.io.UnsupportedEncodingException;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import jssc.SerialPort;
import jssc.SerialPortException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EpsonUserDisplay implements UserDisplay {

	private static final Logger LOG = LoggerFactory.getLogger(EpsonUserDisplay.class);

	// URCENO pro EPSONA
	private static final int LINE_LENGHT = 20;

	// URCENO pro EPSONA
	private static final int LINE_COUNT = 2;

	/**
	 * Used only when the port is first opened, or opened again after internalClose.
	 */
	private String portName;

	/**
	 * A single worker thread keeps queued writes in the order they were submitted and keeps serial
	 * I/O off the caller's thread.
	 */
	private ExecutorService exec;

	/**
	 * Stays null until the first write. It is set back to null once the port has closed, so the
	 * next write reopens it.
	 */
	private SerialPort serialPort;

	private final SerialUtils utils = new SerialUtils();

	public EpsonUserDisplay() {
	}

	public EpsonUserDisplay(String port) throws WSBusinessException {
		portName = port;
		exec = Executors.newSingleThreadExecutor();
		// inicializace displeje (ESC @)
		if(!internalWrite(new byte[] { 27, 64 })){
			throw new WSBusinessException();
		}
	}

	@Override
	public void print(String text1, double number1, String text2, double number2) {
		// Each half is padded to LINE_LENGHT and the two are joined into one string of two
		// 20-character segments.
		if (text1 != null) {
			String number1St = normalizeDouble(number1);
			String number2St = normalizeDouble(number2);
			String text = spoj(text1, number1St, LINE_LENGHT);
			text += spoj(text2, number2St, LINE_LENGHT);
			print(text);
		}
	}

	protected String normalizeDouble(double db) {
		// Gives at most two decimals and drops trailing zeros: 3.0 becomes "3" and 1.456 becomes
		// "1.46". The separator follows the default locale.
		DecimalFormat df = new DecimalFormat("#.##");
		return df.format(db);
	}

	@Override
	public void print(String text) {
		// napise pouze pokud se text zmenil
		if (WSValidationUtil.compareTo(text, lastDisplayedText)){
			return;
		}
		// The text is recorded when it is queued, not when it is written, so a failed write is not
		// repeated for the same text.
		lastDisplayedText = text;
		final byte[] data = czechToUsAsciiToBytes(text);
		exec.execute(new Runnable() {
			@Override
			public void run() {
				// Clear and write run inside one task, so no other text can land between them.
				clear();
				internalWrite(data);
			}
		});
	}

	@Override
	public void close() {
		// Runs on the calling thread once a running text has finished. shutdownNow drops queued
		// texts that have not started.
		exec.shutdownNow();
		try {
			exec.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		clear();
		internalClose();
	}

	private void clear() {
		internalWrite(new byte[] { 0xC });
	}

	/**
	 * Example with maxLen 20: sl "Celkem" and sr "99" give "Celkem", then 12 spaces, then "99". A
	 * 22-character sl with sr "12.5" is cut to its first 15 characters, then one space is added,
	 * then "12.5".
	 */
	protected String spoj(String sl, String sr, int maxLen) {
		StringBuilder sb = new StringBuilder();
		// text je vetsi nez celkova delka a je potreba oriznout levou cast
		if (sl.length() + sr.length() > maxLen) {
			sb.append(sl.substring(0, maxLen - sr.length() - 1));
			sb.append(" ");
		} else {
			sb.append(sl);
		}

		while (sb.length() + sr.length() < maxLen) {
			sb.append(" ");
		}
		sb.append(sr);

		return sb.toString();
	}

	@Deprecated
	private byte[] transformString(String text) {
		byte[] byty = new byte[text.length()];

		for (int i = 0; i < text.length(); i++) {
			byty[i] = transChar(text.charAt(i));
		}
		return byty;
	}
	
	/**
	 * Odstrani z textu diakritiku.
	 */
	protected String czechToUsAsciiToString(String text) {
		// NFD splits a letter such as "č" into "c" plus a combining caron, and the regex removes
		// the marks, so "Žluťoučký" becomes "Zlutoucky".
		String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
		return  decomposed.replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}
	
	/**
	 * Odstrani z textu diakritiku a prevede jej na bajty v kodovani US-ASCII.
	 */
	protected byte[] czechToUsAsciiToBytes(String text) {
		try {
			// Characters that have no decomposition, such as "€", are left in place, and getBytes
			// puts '?' in their place.
			return czechToUsAsciiToString(text).getBytes("US-ASCII");
		} catch (UnsupportedEncodingException ex) {
			LOG.error(ex.getMessage());
			return null;
		}
	}

	@Deprecated
	private byte transChar(char znak) {

		// Characters below 128 are sent unchanged. Only those above go through the table.
		if ((znak >= 0) && (znak < 128)) {
			return (byte) znak;
		}

		switch (znak) {

		case '\u00C1':
			return (byte) 0xB5; // A'
		case '\u00C4':
			return (byte) 0x8E; // A"
		case '\u00C9':
			return (byte) 0x90; // E'
		case '\u00CB':
			return (byte) 0xD3; // E"
		case '\u00CD':
			return (byte) 0xD6; // I'
		case '\u00D6':
			return (byte) 0x99; // O"
		case '\u00DA':
			return (byte) 0xE9; // U'
		case '\u00DC':
			return (byte) 0x9A; // U"
		case '\u00DD':
			return (byte) 0xED; // Y'
		case '\u00E1':
			return (byte) 0xA0; // a'
		case '\u00E4':
			return (byte) 0x84; // a"
		case '\u00E9':
			return (byte) 0x82; // e'
		case '\u00EB':
			return (byte) 0x89; // e"
		case '\u00ED':
			return (byte) 0xA1; // i'
		case '\u00F3':
			return (byte) 0xA2; // o'
		case '\u00F6':
			return (byte) 0x94; // o"
		case '\u00FA':
			return (byte) 0xA3; // u'
		case '\u00FD':
			return (byte) 0xEC; // y'
		case '\u00FF':
			return (byte) 0x98; // y"
		case '\u010C':
			return (byte) 0xAC; // C
		case '\u010D':
			return (byte) 0x9F; // c
		case '\u010F':
			return (byte) 0xD4; // d
		case '\u011A':
			return (byte) 0xB7; // E
		case '\u011B':
			return (byte) 0xD8; // e
		case '\u0147':
			return (byte) 0xD5; // N
		case '\u0148':
			return (byte) 0xE5; // n
		case '\u0158':
			return (byte) 0xFC; // R
		case '\u0159':
			return (byte) 0xFD; // r
		case '\u0160':
			return (byte) 0xE6; // S
		case '\u0161':
			return (byte) 0xE7; // s
		case '\u0164':
			return (byte) 0x9B; // T
		case '\u0165':
			return (byte) 0x9C; // t
		case '\u017D':
			return (byte) 0xA6; // Z
		case '\u017E':
			return (byte) 0xA7; // z
		case '\u20AC':
			return (byte) 0xAA; // EURO

		default:
			// Characters not in the table have their marks stripped and use the first ASCII
			// character left, or '?' if none is left.
			String vysl = java.text.Normalizer
					.normalize("" + znak, java.text.Normalizer.Form.NFD)
					.replaceAll("[^\\p{ASCII}]", "");
			if (vysl != null && vysl.length() > 0) {
				return (byte) vysl.charAt(0);
			} else {
				return (byte) '?';
			}
		}
	}
	
	private String lastDisplayedText = null;

	protected boolean internalWrite(byte[] data) {
		try {
			if (serialPort == null) {
				// If opening throws, serialPort stays null and the next write tries again.
				serialPort = utils.getOpenedPort(portName);
			}
			serialPort.writeBytes(data);
			return true;
		} catch (SerialPortException e) {
			LOG.error(e.getMessage(), e);
			return false;
		}
	}

	protected void internalClose() {
		try {
			if (serialPort != null) {
				serialPort.closePort();
				// The field is cleared only after a successful close.
				serialPort = null;
			}
		} catch (SerialPortException e) {
			LOG.error(e.getMessage(), e);
		}
	}
}
