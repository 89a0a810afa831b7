package cz.talretro.service;

import cz.talretro.WSApplicationException;

/**
 * Server nepodporuje verzi klienta; klienta je treba aktualizovat. Zprava nese odpoved serveru.
 */
public class UpgradeRequiredException extends WSApplicationException {

    private static final long serialVersionUID = 1L;

    public UpgradeRequiredException(String message) {
        super(message);
    }
}
