/*
 * Authorization failure that names the user type that was turned away, exposed through a getter.
 */
package cz.talretro.service;

import cz.talretro.api.NamedUserType;

/**
 * Uzivatel tohoto typu neni opravnen pouzivat aplikaci.
 */
public class WSWrongUserTypeException extends WSNotAuthorizedException {

    private static final long serialVersionUID = 1L;

    private final NamedUserType userType;

    public WSWrongUserTypeException(NamedUserType userType) {
        // The message uses the type's toString; a null type gives "Wrong user type: null".
        super("Wrong user type: " + userType);
        this.userType = userType;
    }

    public NamedUserType getUserType() {
        return userType;
    }
}
