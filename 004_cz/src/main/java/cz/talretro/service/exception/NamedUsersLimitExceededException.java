package cz.talretro.service.exception;

import cz.talretro.WSApplicationException;
import cz.talretro.api.NamedUserType;

/**
 * Licence neumoznuje vytvorit dalsiho pojmenovaneho uzivatele daneho typu.
 */
public class NamedUsersLimitExceededException extends WSApplicationException {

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
