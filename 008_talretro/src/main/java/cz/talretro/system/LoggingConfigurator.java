/*
 * Finds a log4j properties file and applies it at runtime. The location is resolved once at class
 * load from the log4j.configuration system property (default log4j.properties), first as a URL,
 * else as a classpath resource. reconfigure swaps in a checked local file or resolves the location
 * again, resets log4j, reloads it, and filters a Jersey java.util.logging logger.
 */
package cz.talretro.system;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.Filter;
import java.util.logging.LogRecord;

import org.apache.log4j.LogManager;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.Loader;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggingConfigurator {
	private static final Logger LOG = LoggerFactory.getLogger(LoggingConfigurator.class);

	private static URL configurationFile = findLog4jConfiguration();

	private LoggingConfigurator() {
	}

	public static URL getConfigurationFile() {
		return configurationFile;
	}

	public static synchronized void reconfigure(URL configurationFile) throws IllegalArgumentException {
		LOG.info("reconfigure(configurationFile={}); old file: {}", configurationFile, LoggingConfigurator.configurationFile);
		if (configurationFile != null) {
			validate(configurationFile);
		}
		// A null argument falls back to the property-based lookup, restoring the default file.
		LoggingConfigurator.configurationFile = configurationFile == null ? findLog4jConfiguration() : configurationFile;
		LogManager.resetConfiguration();
		PropertyConfigurator.configure(LoggingConfigurator.configurationFile);
		final java.util.logging.Logger jerseyLogger = java.util.logging.Logger.getLogger("com.sun.jersey.spi.container.servlet.WebComponent");
		jerseyLogger.setFilter(new Filter() {
			@Override
			public boolean isLoggable(LogRecord record) {
				// Drops records whose message is null or contains this warning text; all others
				// pass.
				return record.getMessage() != null && !record.getMessage().contains("Only resource methods using @FormParam"); // ne, nepotrebuji tento jejich log varovani
			}
		});
	}

	private static void validate(URL url) {
		// Only file: URLs pass, because the check converts the URL to a File and tests
		// readability.
		if (!"file".equals(url.getProtocol())) {
			throw new IllegalArgumentException("The url " + url + " uses unsupported protocol. Only file protocol supported.");
		}
		File file;
		try {
			file = new File(url.toURI());
		} catch (URISyntaxException e) {
			throw new IllegalArgumentException("The url " + url + " could not be interpreted as local file.");
		}
		if (!file.canRead()) {
			throw new IllegalArgumentException("The file " + file + " could not be read.");
		}
	}

	private static URL findLog4jConfiguration() {
		String cfgFile = System.getProperty("log4j.configuration", "log4j.properties");
		try {
			// A plain name such as log4j.properties throws MalformedURLException, so it is looked
			// up on the classpath instead.
			return new URL(cfgFile);
		} catch (MalformedURLException e) {
			return Loader.getResource(cfgFile);
		}
	}

}
