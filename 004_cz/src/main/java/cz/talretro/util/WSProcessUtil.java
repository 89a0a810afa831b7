package cz.talretro.util;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSProcessUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WSProcessUtil.class);
	
	/**
	 * Replaces the string "from" by the string "to" in all parameters
	 * of the command array that contain it
	 *
	 * @param command the application's arguments
	 * @param from    the original text
	 * @param to      the new text
	 */
	public static void setParameter(String[] command, String from, String to)
	{
		// Changes the array in place and replaces every occurrence in each element. A null element
		// or a null from throws NullPointerException.
		for (int i = 0; i < command.length; i++)
		{
			if (command[i].contains(from))
			{
				command[i] = command[i].replace(from, to);
			}
		}
	}


	public static String getCommandAsString(String[] command)
	{
		StringBuilder buff = new StringBuilder();
		for (String part : command) 
		{
			// Each part is followed by a space, so the result ends with one. An empty array gives
			// "".
			buff.append(part).append(" ");
		}
		return buff.toString();
	}

	public static String getErrorConsoleString(Process proc) {
		StringBuilder buff = new StringBuilder();
		InputStreamReader isr = null;
		try {
			Charset charset = Charset.defaultCharset();
			if (WSOSUtil.isWindows()) {
				// Windows console output uses the cp852 code page
				try {
					charset = Charset.forName("cp852");
				} catch (Exception ignore) {
					// keep the default charset
				}
			}
			isr = new InputStreamReader(proc.getErrorStream(), charset);
			int c = 0;
			// Reads until the stream ends, which happens only when the process closes its error
			// output, so this blocks until then.
			while ((c = isr.read()) != -1) {
				buff.append((char)c);
			}
			isr.close();
		} catch (IOException exc) {
			LOG.error("Could not read from the error stream!", exc);
			// On a read error, a fixed message is returned in place of any output read so far.
			return "Chyba pri cteni chyboveho vystupu programu";
		}

		return buff.toString();
	}

	private WSProcessUtil() {
		super();
	}

}
