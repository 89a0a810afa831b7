package cz.talretro.dao;

/**
 * Vyjimka pri navazovani ci ukoncovani spojeni s databazi.
 */
public class WSConnectionRTException extends WSDaoRTException {
   /**
   * Chyba s chybejicim popisem.
   */
  public WSConnectionRTException() {
    // This exception is unchecked. WSConnector's private Worker.disconnect() calls code that
    // throws it without declaring it, which compiles only for a runtime exception.
    super();
  }

  /**
   * Chyba s danym (textovym) popisem.
   *
   * @param message Popis chyby.
   */
  public WSConnectionRTException(String message) {
    super(message);
  }

  /**
   * Chyba predchozi zapouzdrena v nove.
   *
   * @param cause Predchozi rozpoznana vyjimka.
   */
  public WSConnectionRTException(Throwable cause) {
    super(cause);
  }

  /**
   * Chyba s danym (textovym) popisem a s identifikaci predchozi chyby, ktera 
   * ji zapouzdrena ({@link #getCause()}).
   *
   * @param message Popis chyby.
   * @param cause Predchozi rozpoznana vyjimka.
   */
  public WSConnectionRTException(String message, Throwable cause) {
    super(message, cause);
  }

}
