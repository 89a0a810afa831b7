package cz.talretro.uiswing.form;

import cz.talretro.WSApplicationRTException;

/**
 * Vyhazovaná v případě přerušení práce formuláře.
 */
public class WSFormInterruptedException extends WSApplicationRTException {

    /**
     * Konstruktor bez parametrů
     */
    public WSFormInterruptedException() {
    }

    /**
     * Konstruktor s nastavením textu chyby
     *
     * @param message text chyby
     */
    public WSFormInterruptedException(String message) {
        // The message is passed unchanged to the parent constructor.
        super(message);
    }

    /**
     * Konstruktor s zapouzdrenim jiné vyjimky
     *
     * @param cause vyjimka
     */
    public WSFormInterruptedException(Throwable cause) {
        // Use when the interruption stems from another exception. Only the cause is passed on.
        super(cause);
    }

    /**
     * Konstruktor s zapouzdrenim jiné vyjimky
     *
     * @param message text chyby
     * @param cause původní vyjimka zapouzdrena do této
     */
    public WSFormInterruptedException(String message, Throwable cause) {
        // Message and cause are handed to WSApplicationRTException unchanged.
        super(message, cause);
    }

}
