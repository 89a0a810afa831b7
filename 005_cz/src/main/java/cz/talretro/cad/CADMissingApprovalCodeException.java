package cz.talretro.cad;

/**
 * Výjimka indikuje chybějící autorizační kód transakce.
 */
public class CADMissingApprovalCodeException extends Exception {
}
