package cz.talretro.service;

/**
 * Informativní vyjímka nesoucí varování pro uživatele.
 *
 */
public class WSWarningException extends WSBusinessException {
    /**
     * A subtype of WSBusinessException, so handlers for that type also catch warnings.
     */
    public WSWarningException(final String message) {
        super(message);
    }
}
