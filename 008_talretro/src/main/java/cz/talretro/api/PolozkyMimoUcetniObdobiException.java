/*
 * A WSBusinessException that also carries the int pocetKaret, fixed at construction.
 */
package cz.talretro.api;

import cz.talretro.service.WSBusinessException;

public class PolozkyMimoUcetniObdobiException extends WSBusinessException {
    private final int pocetKaret;

    public PolozkyMimoUcetniObdobiException(String message, int pocetKaret) {
        super(message);
        this.pocetKaret = pocetKaret;
    }

    public int getPocetKaret() {
        return pocetKaret;
    }
}
