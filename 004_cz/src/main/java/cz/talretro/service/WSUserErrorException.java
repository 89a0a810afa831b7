package cz.talretro.service;

import cz.talretro.dao.WSDaoLocalizedException;

/**
 * Chyba zpusobena zadanim uzivatele (napr. text dotazu); zprava je urcena uzivateli. Vyhazuji ji
 * i metody cteni dat (deklaruji WSDaoException), proto je lokalizovanou chybou datove vrstvy
 * a formulare a tabulky zobrazi jeji text.
 */
public class WSUserErrorException extends WSDaoLocalizedException {

    private static final long serialVersionUID = 1L;

    public WSUserErrorException(String message) {
        super(message);
    }

    public WSUserErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
