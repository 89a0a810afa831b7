/*
 * Keeps static client state for talking to the central server: the authenticator, the server host
 * and port, a cached connector, and cached license and server info. Lookups use
 * PreferredAuthenticator and PreferredTalreTroConnector when those return a value, and otherwise
 * the fields set through setAuthenticator and init. init clears the caches and the authenticator,
 * so it has to run before setAuthenticator. Connectors come from Naming.lookup and are wrapped in
 * a proxy that copies the company session id from acquire and release calls into the current
 * authenticator.
 */
package cz.talretro.client;

import cz.talretro.net.connector.Authenticator;
import cz.talretro.net.connector.ClientAuthenticator;
import cz.talretro.net.connector.CompanySession;
import cz.talretro.net.connector.PreferredAuthenticator;
import cz.talretro.net.connector.PreferredTalreTroConnector;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.net.connector.tags.AcquireCompanySessionMethod;
import cz.talretro.net.connector.tags.ReleaseCompanySessionMethod;
import cz.talretro.net.rmi.Naming;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.OpaqueId;
import cz.talretro.vo.license.LicenseData;

import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

import net.sf.cglib.proxy.Enhancer;
import net.sf.cglib.proxy.MethodInterceptor;
import net.sf.cglib.proxy.MethodProxy;

import org.picocontainer.Parameter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class TalreTroClient {

  private final static Logger LOG = LoggerFactory.getLogger(TalreTroClient.class);

  private static final String ERROR_NOT_INITIALIZED = "TalreTroClient not initialized, call init(user, password)";

  public static final String CENTRAL_DB_NAME = "centralServer";

  /**
   * Used only when PreferredAuthenticator.get returns null.
   */
  private static Authenticator fallbackAuthenticator = null;

  private TalreTroClient() {

  }

  public static Authenticator getAuthenticator() {
    Authenticator authenticator = findAuthenticator();
    // Throws instead of returning null; code that may run before an authenticator is set should
    // call findAuthenticator.
    if (authenticator == null) {
      throw new RuntimeException(ERROR_NOT_INITIALIZED);
    }
    return authenticator;
  }

  public static Authenticator findAuthenticator() {
    Authenticator preferredAuthenticator = PreferredAuthenticator.get();
    if (preferredAuthenticator != null) {
      return preferredAuthenticator;
    }
    return fallbackAuthenticator;
  }

  /**
   * Sets the fallback authenticator and registers it in the main container.
   */
  public static void setAuthenticator(Authenticator authToken) {
    LOG.trace("setAuthenticator(authToken={})", authToken);
    fallbackAuthenticator = authToken;
    // The old registration is removed first, so a null argument leaves no Authenticator in the
    // main container and a non-null one takes its place.
    FlexiContainer.removeMainComponentIfExists(Authenticator.class);
    if (authToken != null) {
      FlexiContainer.addMainComponent(Authenticator.class, authToken, new Parameter[0]);
    }
  }

  private static String host;

  private static String port;

  public static String getHostAndPort() {
    return host + ":" + port;
  }

  public static String getHost() {
    return host;
  }

  public static String getPort() {
    return port;
  }

  public static void init(String csHost, String csPort) {
    LOG.debug("init(csHost={}, csPort={})", csHost, csPort);
    host = csHost;
    port = csPort;

    // The flags are cleared so the next getLicense and getServerInfo fetch from the new server;
    // the connector cache is keyed by host:port and needs no reset.
    licenseRead = false;
    serverInfoRead = false;
    setAuthenticator(null);
  }

  /**
   * Gets connector based on last call to {@link #init(String, String)} method.
   */
  public static TalreTroConnector getConnector() throws RemoteException, NotBoundException, IOException {
    TalreTroConnector preferredConnector = PreferredTalreTroConnector.get();
    if (preferredConnector != null) {
      return preferredConnector;
    } else if (host != null && port != null) {
      return getConnector(host, port);
    }
    return null;
  }

  // connector cached for the last used url
  private static String lastUrl = "";

  /**
   * Reused while host:port equals lastUrl, which starts empty, so the first lookup always happens.
   */
  private static TalreTroConnector lastConnector;

  private static boolean licenseRead = false;

  private static LicenseData license = null;

  private static boolean serverInfoRead = false;

  private static cz.talretro.vo.ServerInfo serverInfo = null;

  /**
   * Group id the cached license was fetched for; asking for a different id forces a new fetch.
   */
  private static OpaqueId idCsSkupinaReaded = null;

  /**
   * Gets the license for this instance of this connector
   * @param refresh reread the license
   */
  public static synchronized LicenseData getLicense(boolean refresh, OpaqueId idCsSkupina) throws RemoteException,
      WSNotAuthorizedException, IOException, NotBoundException {
    // A fetch happens on the first call, when refresh is true, or when the group id changes from
    // the one last read. If getConnector returns null nothing is fetched, and the previous
    // license, possibly null, is returned.
    if (!licenseRead || refresh || !WSValidationUtil.equals(idCsSkupina, idCsSkupinaReaded)) {
      if (getConnector() != null) {
        license = getConnector().findLicense(idCsSkupina, getAuthenticator());
        idCsSkupinaReaded = idCsSkupina;
        licenseRead = true;
      }
    }
    return license;
  }

  public static synchronized cz.talretro.vo.ServerInfo getServerInfo(boolean refresh) throws RemoteException,
      IOException, NotBoundException {
    if (!serverInfoRead || refresh) {
      if (getConnector() != null) {
        serverInfo = getConnector().getServerInfo();
        serverInfoRead = true;
      }
    }
    return serverInfo;
  }

  public static synchronized TalreTroConnector getConnector(String host, String port) throws RemoteException,
      NotBoundException, IOException {
    LOG.debug("getConnector(host={}, port={})", host, port);
    String url = host + ":" + port;
    // A new lookup happens only when the host:port string changes; the result is wrapped so that
    // company session calls update the authenticator.
    if (!lastUrl.equals(url)) {
      lastConnector = CompanySessionSettingProxy.create((TalreTroConnector) Naming.lookup(new ConnectorImpl(), host,
          port, TalreTroConnector.class, -1L));
      lastUrl = url;
    }
    return lastConnector;
  }

  /**
   * Intercepts methods acquiring or releasing a company session and stores the company session id from the
   * serverside response in the local authenticator object
   */
  private static class CompanySessionSettingProxy {

    /**
     * Every call runs on the real connector first; only after it returns is the authenticator
     * updated for annotated methods, and an exception from the call skips the update. The current
     * authenticator must be a ClientAuthenticator, and for acquire methods the result a
     * CompanySession; otherwise the cast throws ClassCastException after the remote call has
     * already happened.
     */
    public static TalreTroConnector create(final TalreTroConnector connector) {
      return (TalreTroConnector) Enhancer.create(TalreTroConnector.class, new MethodInterceptor() {
        @Override
        public Object intercept(Object obj, Method method, Object[] args, MethodProxy proxy) throws Throwable {
          Object result = proxy.invoke(connector, args);
          if (method.isAnnotationPresent(AcquireCompanySessionMethod.class)) {
            CompanySession companySession = (CompanySession) result;
            ((ClientAuthenticator) TalreTroClient.getAuthenticator()).setCompanySessionId(companySession
                .getCompanySession());
          } else if (method.isAnnotationPresent(ReleaseCompanySessionMethod.class)) {
            ((ClientAuthenticator) TalreTroClient.getAuthenticator()).setCompanySessionId(null);
          }
          return result;
        }
      });
    }
  }

}
