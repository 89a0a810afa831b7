/*
 * Finds a Log4j2 configuration and applies it to the running logger context. The constructor
 * resolves a starting location from a system property or a classpath lookup. reconfigure checks an
 * explicit URL, stores it, points the context at it, reloads, runs a hook for subclasses, and
 * finally installs a filter on a java.util.logging logger used by Jersey. Because reconfigure is
 * synchronized, concurrent calls apply one configuration at a time.
 */
package cz.talretro.logging;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.logging.LogRecord;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingConfigurator
{
  private static final Logger LOG = LoggerFactory.getLogger(LoggingConfigurator.class);
  /**
   * Can be null when the lookup found nothing, in which case Log4j2 falls back to its own default.
   */
  private URL configurationFile;

  public LoggingConfigurator()
  {
    configurationFile = findLog4j2Configuration();
  }

  public URL getConfigurationFile()
  {
    return configurationFile;
  }
  
  /**
   * A null argument repeats the lookup rather than keeping the old file. An invalid URL throws
   * IllegalArgumentException before any state changes.
   */
  public synchronized void reconfigure(URL configurationFile)
  {
    LOG.info("reconfigure(configurationFile={}); old file: {}", configurationFile, this.configurationFile);
    
    if (configurationFile != null)
    {
      validate(configurationFile);
    }

    this.configurationFile = configurationFile == null ? findLog4j2Configuration() : configurationFile;

    // The cast needs the Log4j core implementation behind the API; false asks for the context of
    // the caller's class loader.
    LoggerContext context = (LoggerContext)LogManager.getContext(false);
    try
    {
      context.setConfigLocation(this.configurationFile == null ? null : this.configurationFile.toURI());
      context.reconfigure();
      
      // Runs after reconfigure() so that reloading the file cannot undo what a subclass changes.
      applyPlatformSpecificConfiguration(context);
      
      LOG.info("Successfully reconfigured Log4j2 with: {}", this.configurationFile);
    } catch (URISyntaxException e)
    {
      throw new IllegalArgumentException("Failed to configure Log4j2 with file: " + this.configurationFile, e);
    }

    java.util.logging.Logger jerseyLogger = java.util.logging.Logger.getLogger("com.sun.jersey.spi.container.servlet.WebComponent");
    // Passes a record only if it has a message that lacks the given phrase. Records with a null
    // message are dropped too.
    jerseyLogger.setFilter((LogRecord r) ->
    {
      return r.getMessage() != null && !r.getMessage().contains("Only resource methods using @FormParam");
    });
  }

  protected void applyPlatformSpecificConfiguration(LoggerContext context)
  {
    // hook for subclasses
  }

  /**
   * Accepts only file: URLs that convert to a local path the process can read; anything else
   * throws IllegalArgumentException.
   */
  private void validate(URL file)
  {
    // povolujeme pouze lokalni soubory
    if (!"file".equals(file.getProtocol()))
      throw new IllegalArgumentException("The url " + file + " uses unsupported protocol. Only file protocol supported.");
    
    File cfgFile;
    try
    {
      cfgFile = new File(file.toURI());
    } catch (URISyntaxException ex)
    {
      throw new IllegalArgumentException("The url " + file + " could not be interpreted as local file.");
    }
    
    if (!cfgFile.canRead())
      throw new IllegalArgumentException("The file " + cfgFile + " could not be read.");
  }

  protected URL findLog4j2Configuration()
  {
    return findLog4j2Configuration("log4j2.xml");
  }

  protected URL findLog4j2Configuration(String defaultConfigFileName)
  {
    // The system property, when set, wins over the default name.
    String cfgFile = System.getProperty("log4j2.configurationFile", defaultConfigFileName);
    try
    {
      // A full URL is returned as is, without checking that it exists. A bare name such as
      // log4j2.xml has no protocol, so it throws and falls through to the classpath search.
      return new URL(cfgFile);
    } catch (MalformedURLException ex)
    {
      // This class's own loader is tried first, then the thread's context loader.
      URL result = LoggingConfigurator.class.getClassLoader().getResource(cfgFile);
      if (result == null)
        result = Thread.currentThread().getContextClassLoader().getResource(cfgFile);
      
      if (result == null)
        LOG.warn("Could not find Log4j2 configuration file: {}. Using default configuration.", cfgFile);
      
      return result;
    }
  }
}
