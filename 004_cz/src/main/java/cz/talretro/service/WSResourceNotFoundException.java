package cz.talretro.service;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoLocalizedException;

/**
 * Výjimka - požadovaný zdroj nebyl nalezen.
 */
public class WSResourceNotFoundException extends WSDaoLocalizedException {

    private static final String DEFAULT_MESSAGE = "Zdroj nebyl v nalezen";

    /**
     * Vytvořit výjimku.
     */
    public WSResourceNotFoundException() {
        super(DEFAULT_MESSAGE);
    }

    /**
     * Vytvořit výjimku.
     * @param cause vnitřní výjimka
     */
    public WSResourceNotFoundException(Throwable cause) {
        super(DEFAULT_MESSAGE, cause);
    }

    /**
     * Vytvořit výjimku s vlastní chybovou zprávou.
     * @param message chybová zpráva
     */
    public WSResourceNotFoundException(String message) {
        super(message);
    }

    /**
     * Vytvořit výjimku s vlastní chybovou zprávou.
     * @param message chybová zpráva
     * @param cause vnitřní výjimka
     */
    public WSResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Vrátit lokalizovanou zprávu výjimky.
     * @return lokalizovaná zpráva výjimky
     */
    @Override
    public String getLocalizedMessage() {
        // Always returns the configured title for formZdrojNenalezen, falling back to the fixed
        // Czech text. A message passed to a constructor shows only through getMessage, never here.
        String msg = WSConfig.getMessageTitle("formZdrojNenalezen", "Požadovaný zdroj nebyl nalezen.");
        return msg;
    }

}
