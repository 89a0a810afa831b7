/*
 * Fetches files from a server repository directory with an HTTP GET obtained from ConnectorImpl,
 * and parses the descriptor into a map of file entries. Every public method ends in
 * loadBytesFromUrl with a file name, which builds the URL, maps error status codes to exceptions
 * and releases the connection whether or not it succeeds.
 */
package cz.talretro.uiswing.updater;

import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSConfig;
import cz.talretro.launcher.tool.ContentLoader;
import cz.talretro.launcher.tool.FileEntry;
import cz.talretro.launcher.tool.LauncherTool.Variant;
import cz.talretro.service.UpgradeRequiredException;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.system.InstallerInfo;

import java.io.IOException;
import java.util.Map;

import org.apache.commons.httpclient.methods.GetMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

//@formatter:off
/**
 * Nacteni repositare z HTTP.
 */
//@formatter:on
final class URLContentLoader {

  private static final Logger LOG = LoggerFactory.getLogger(URLContentLoader.class.getName());

  private URLContentLoader() {

  }

  /**
   * Načte repozitář z URL
   *
   * @param url - adresa repozitáře na serveru
   */
  public static Map<String, FileEntry> loadFromURL(String url, Variant variant, String username, String password)
          throws IOException, WSNotAuthorizedException, UpgradeRequiredException {
    // The descriptor named by the variant is downloaded whole and parsed by ContentLoader.
    byte[] b = loadBytesFromUrl(url, variant, username, password);
    return ContentLoader.parse(b, variant);
  }

  public static byte[] loadBytesFromUrl(String url, Variant variant, String username, String password)
          throws IOException, WSNotAuthorizedException, UpgradeRequiredException {
    return loadBytesFromUrl(url, variant.getFile(), username, password);
  }

  public static byte[] loadBytesFromUrl(String url, String fileName, String username, String password)
          throws IOException, WSNotAuthorizedException, UpgradeRequiredException {
    if (!url.endsWith("/")) {
      url += "/";
    }
    url += fileName;
    url += "?client_version=" + InstallerInfo.getInternalInstallerVersion();

    GetMethod get = ConnectorImpl.getGetDataConnection(url, username, password);
    byte[] b;

    try {
      int statusCode = get.getStatusCode();
      if (statusCode >= 400) {
        String responseBody = get.getResponseBodyAsString();
        LOG.error("Couldn't load '{}'; got '{} {} ({})'", url, statusCode, get.getStatusText(), responseBody);
        String errMsg = WSConfig.getMessageTitle("contentLoaderDownloadFailed",
                "Nepodařilo se stáhnout data ze serveru, odpověď: %p - %p'", statusCode, get.getStatusText());
        errMsg = String.join("\n\n", errMsg, responseBody);
        if (statusCode == 401) {
          throw new WSNotAuthorizedException(errMsg);
        }
        else if (statusCode == 426) {
          throw new UpgradeRequiredException(responseBody);
        }
        throw new IOException(errMsg);
      }
      b = get.getResponseBody();
    } finally {
      // Released in every case, including after the error exceptions above.
      get.releaseConnection();
    }

    return b;
  }
}
