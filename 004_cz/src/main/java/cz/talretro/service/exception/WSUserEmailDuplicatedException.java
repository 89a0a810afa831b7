package cz.talretro.service.exception;

import cz.talretro.service.WSNotAuthorizedException;

/**
 * E-mail uz pouziva jiny uzivatel. Server ji hlasi jako odmitnuti pozadavku
 * (WSNotAuthorizedException), volajici ji rozlisuji pred ni.
 */
public class WSUserEmailDuplicatedException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    public WSUserEmailDuplicatedException(String email) {
        super("E-mail '" + email + "' is already used by another user.");
    }

    @Override
    public boolean isStackTraceUseful() {
        return false;
    }
}
