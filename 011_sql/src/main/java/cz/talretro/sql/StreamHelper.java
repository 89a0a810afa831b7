package cz.talretro.sql;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reading of SQL resources (scripts, variables) as UTF-8 text.
 */
public final class StreamHelper {

	/**
	 * Opens a new stream on each call; the reader closes it.
	 */
	@FunctionalInterface
	public interface InputStreamSupplier {
		InputStream get() throws IOException;
	}

	private StreamHelper() {
	}

	/**
	 * Whole content of the supplied stream as UTF-8 text; the stream is closed afterwards.
	 */
	public static String toString(InputStreamSupplier inputStreamSupplier) throws IOException {
		try (InputStream is = inputStreamSupplier.get()) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

}
