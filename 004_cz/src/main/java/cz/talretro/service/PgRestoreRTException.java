package cz.talretro.service;

/**
 * Obnova databaze ze zalohy (pg_restore) selhala; kod chyby je klic lokalizovane hlasky.
 */
public class PgRestoreRTException extends WSServerRTException {

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    public PgRestoreRTException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public PgRestoreRTException(String errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
