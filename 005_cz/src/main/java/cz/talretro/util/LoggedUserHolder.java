/*
 * Holds a single CsUzivatelHelper in a static field for the whole process; the setter replaces it
 * and the getter returns null until set.
 */
package cz.talretro.util;

import cz.talretro.service.cs.impl.CsUzivatelHelper;

public final class LoggedUserHolder {
    private static CsUzivatelHelper csLoggedUser;

    private LoggedUserHolder() {
    }

    public static CsUzivatelHelper getCsLoggedUser() {
        return csLoggedUser;
    }

    public static void setCsLoggedUser(CsUzivatelHelper csUzivatelHelper) {
        LoggedUserHolder.csLoggedUser = csUzivatelHelper;
    }
}
