/*
 * Business exception raised when a UBL/PEPPOL document cannot be processed; the second constructor
 * keeps the underlying cause.
 */
package cz.talretro.service.peppol;

import cz.talretro.service.WSBusinessException;

/**
 * Chyba při zpracování UBL/PEPPOL dokumentu.
 */
public class PeppolImportException extends WSBusinessException {

    public PeppolImportException(String message) {
        super(message);
    }

    public PeppolImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
