package cz.talretro.reports.security;

import cz.talretro.service.WSBusinessRTException;

/**
 * Thrown when a report uses an evaluation language or compiler that is not supported.
 */
public final class ReportLanguageDeniedException extends WSBusinessRTException {

  private final String language;
  private final String compilerClass;

  public ReportLanguageDeniedException(String language, String compilerClass) {
    // Either value may be null, in which case it appears as "null" in the message.
    super(
        "Report used an unsupported evaluation language or compiler (language: "
            + language
            + ", compilerClass: "
            + compilerClass
            + ").");
    this.language = language;
    this.compilerClass = compilerClass;
  }

  public String getLanguage() {
    return language;
  }

  public String getCompilerClass() {
    return compilerClass;
  }

  /** Walks the cause chain looking for a denied-language exception. */
  public static ReportLanguageDeniedException find(Throwable throwable) {
    // Returns the outermost match in the cause chain, or null when there is none. A null argument
    // also yields null.
    for (Throwable t = throwable; t != null; t = t.getCause()) {
      if (t instanceof ReportLanguageDeniedException) {
        return (ReportLanguageDeniedException) t;
      }
    }
    return null;
  }
}
