package cz.talretro.reports.security;

import cz.talretro.service.WSBusinessRTException;

/**
 * Thrown when the report engine attempts to read a report resource (image, subreport, imported
 * style, font, ...) from a location that is denied.
 */
public final class ReportResourceDeniedException extends WSBusinessRTException {

  /**
   * Only classes in this package can raise this. The location appears verbatim in the message.
   */
  ReportResourceDeniedException(String location) {
    super("Načtení zdroje reportu z lokace \"" + location + "\" bylo odmítnuto.");
  }

  /**
   * Walks the cause chain looking for a denied-resource exception.
   */
  public static ReportResourceDeniedException find(Throwable throwable) {
    // Returns the outermost match in the cause chain, or null when there is none.
    for (Throwable t = throwable; t != null; t = t.getCause()) {
      if (t instanceof ReportResourceDeniedException) {
        return (ReportResourceDeniedException) t;
      }
    }
    return null;
  }
}
