package cz.talretro.service;

/**
 * Chyba pri komunikaci s centralnim serverem nebo pri praci na nem; zprava je urcena uzivateli.
 * Neni WSApplicationException: volajici ji zachytavaji vedle ni (viz UctoProjectUtil).
 */
public class WSServerException extends Exception {

    private static final long serialVersionUID = 1L;

    public WSServerException(String message) {
        super(message);
    }

    public WSServerException(Throwable cause) {
        super(cause);
    }

    public WSServerException(String message, Throwable cause) {
        super(message, cause);
    }
}
