package cz.talretro.service.exception;

import cz.talretro.api.NamedUserType;
import cz.talretro.service.WSNotAuthorizedException;

/**
 * Licence neumoznuje vytvorit dalsiho pojmenovaneho uzivatele daneho typu. Server ji hlasi jako odmitnuti pozadavku
 * (WSNotAuthorizedException), volajici ji rozlisuji pred ni.
 */
public class NamedUsersLimitExceededException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    private final NamedUserType userType;

    public NamedUsersLimitExceededException(NamedUserType userType) {
        super("Named users limit exceeded for user type " + userType);
        this.userType = userType;
    }

    public NamedUserType getUserType() {
        return userType;
    }

    @Override
    public boolean isStackTraceUseful() {
        return false;
    }
}
