package cz.talretro.service.exception;

import cz.talretro.WSApplicationException;

/**
 * E-mail uz pouziva jiny uzivatel.
 */
public class WSUserEmailDuplicatedException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    public WSUserEmailDuplicatedException(String email) {
        super("E-mail '" + email + "' is already used by another user.");
    }

    @Override
    public boolean isStackTraceUseful() {
        return false;
    }
}
