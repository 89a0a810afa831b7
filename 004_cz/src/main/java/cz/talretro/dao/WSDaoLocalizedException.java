package cz.talretro.dao;

/**
 * Specifikovana vyjimka pro databazovou vrstvu jazykove lokalizovana.
 */
public class WSDaoLocalizedException extends WSDaoException {

  /**
   * Chyba s danym (textovym) popisem.
   *
   * @param message Popis chyby.
   */
  public WSDaoLocalizedException(String message) {
    // There is no no-argument or cause-only constructor, so every instance carries a message.
    super(message);
  }

  /**
   * Chyba s danym (textovym) popisem a s identifikaci predchozi chyby, ktera
   * ji zapouzdrena ({@link #getCause()}).
   *
   * @param message Popis chyby.
   * @param cause Predchozi rozpoznana vyjimka.
   */
  public WSDaoLocalizedException(String message, Throwable cause) {
    super(message, cause);
  }


}
