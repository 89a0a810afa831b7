package cz.talretro.logging;

import java.net.URL;

/**
 * Shared access to the LoggingConfigurator of the running program. A program part may install
 * its own configurator (e.g. the client with its log4j2-client.xml) through setDelegate; until
 * then the plain LoggingConfigurator is used.
 */
public final class LoggingConfiguratorSingleton
{
  private static final LoggingConfiguratorSingleton INSTANCE = new LoggingConfiguratorSingleton();

  private LoggingConfigurator delegate;

  private LoggingConfiguratorSingleton()
  {
  }

  public static LoggingConfiguratorSingleton getInstance()
  {
    return INSTANCE;
  }

  public synchronized void setDelegate(LoggingConfigurator delegate)
  {
    this.delegate = delegate;
  }

  public synchronized LoggingConfigurator getDelegate()
  {
    if (delegate == null)
    {
      delegate = new LoggingConfigurator();
    }
    return delegate;
  }

  public URL getConfigurationFile()
  {
    return getDelegate().getConfigurationFile();
  }

  public void reconfigure(URL configurationFile)
  {
    getDelegate().reconfigure(configurationFile);
  }
}
