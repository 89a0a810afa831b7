package cz.talretro.reports.security;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jasperreports.engine.DefaultJasperReportsContext;
import net.sf.jasperreports.engine.JRPropertiesUtil;
import net.sf.jasperreports.engine.JRRuntimeException;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.repo.DefaultRepositoryService;
import net.sf.jasperreports.repo.RepositoryContext;
import net.sf.jasperreports.repo.RepositoryService;
import net.sf.jasperreports.repo.Resource;
import net.sf.jasperreports.repo.ResourceInfo;

/**
 * {@link RepositoryService} that restricts the locations reports may load resources from. Denies:
 *
 * <ul>
 *   <li>non-HTTP(S) locations such as {@code file:}, {@code jar:}, {@code classpath:}, {@code
 *       jndi:}, {@code data:}, ...
 *   <li>HTTP(S) locations whose resolved address is not public or whose host is on the denylist
 * </ul>
 */
public final class SafeReportResourceRepositoryService extends DefaultRepositoryService {

  /** CSV of host fragments that are explicitly denied. */
  static final String DENYLIST_PROPERTY = "cz.talretro.report.image.host.denylist";

  /** Captures the URL scheme. */
  private static final Pattern SCHEME = Pattern.compile("^\\s*([a-zA-Z][a-zA-Z0-9+.\\-]*):");

  private static final int TIMEOUT_MS = 60_000;

  private final HttpTargetPolicy httpTargetPolicy;

  public SafeReportResourceRepositoryService(JasperReportsContext jasperReportsContext) {
    super(jasperReportsContext);
    // An unset property gives a null CSV and therefore an empty denylist.
    this.httpTargetPolicy =
        HttpTargetPolicy.from(
            JRPropertiesUtil.getInstance(jasperReportsContext).getProperty(DENYLIST_PROPERTY));
  }

  /**
   * Builds a JasperReports context whose repository only permits public HTTP(S) locations.
   *
   * <p>A {@link SimpleJasperReportsContext} on top of the {@link DefaultJasperReportsContext} is
   * used, with the restricted {@link RepositoryService} as its repository extension.
   */
  public static JasperReportsContext restrictedContext() {
    SimpleJasperReportsContext context =
        new SimpleJasperReportsContext(DefaultJasperReportsContext.getInstance());
    // The service is built on the same context it is registered in, so it reads the denylist
    // property from that context.
    context.setExtensions(
        RepositoryService.class,
        Collections.singletonList(
            new SafeReportResourceRepositoryService(context)));
    return context;
  }

  @Override
  public <K extends Resource> K getResource(
      RepositoryContext context, String location, Class<K> resourceType) {
    checkLocation(location);
    return super.getResource(context, location, resourceType);
  }

  @Override
  public InputStream getInputStream(RepositoryContext context, String location) {
    checkLocation(location);
    if (isHttp(location)) {
      // Redirect targets would escape validation, so redirects are refused.
      return openWithoutRedirects(location);
    }
    // After checkLocation, only a null location reaches this call.
    return super.getInputStream(context, location);
  }

  @Override
  public ResourceInfo getResourceInfo(RepositoryContext context, String location) {
    checkLocation(location);
    return super.getResourceInfo(context, location);
  }

  void checkLocation(String location) {
    // A null location is not checked and is passed unchanged to the superclass.
    if (location == null) {
      return;
    }
    if (isHttp(location)) {
      httpTargetPolicy.check(location);
      return;
    }
    // Every other location is denied, including scheme-less relative paths, for which scheme()
    // returns null.
    throw new ReportResourceDeniedException(location);
  }

  /** Opens the location without following redirects; a redirect response is denied. */
  InputStream openWithoutRedirects(String location) {
    try {
      URLConnection connection = new URL(location.trim()).openConnection();
      // The limit applies separately to connecting and to each read.
      connection.setConnectTimeout(TIMEOUT_MS);
      connection.setReadTimeout(TIMEOUT_MS);
      if (connection instanceof HttpURLConnection) {
        HttpURLConnection http = (HttpURLConnection) connection;
        http.setInstanceFollowRedirects(false);
        // getResponseCode() sends the request. Any 3xx status is denied instead of followed.
        int status = http.getResponseCode();
        if (status >= 300 && status < 400) {
          http.disconnect();
          // This is unchecked, so it escapes the IOException handler without being wrapped.
          throw new ReportResourceDeniedException(location);
        }
      }
      return connection.getInputStream();
    } catch (IOException ex) {
      throw new JRRuntimeException(ex);
    }
  }

  private static boolean isHttp(String location) {
    String scheme = scheme(location);
    return "http".equals(scheme) || "https".equals(scheme);
  }

  private static String scheme(String location) {
    // The ^ anchor allows only leading whitespace before the scheme. The scheme is lowercased, so
    // "HTTPS:" also counts.
    Matcher matcher = SCHEME.matcher(location);
    return matcher.find() ? matcher.group(1).toLowerCase(Locale.ROOT) : null;
  }
}
