/*
 * Copies address values between objects: copyAdresable copies ulice, mesto, psc, stat and region,
 * and copyFaAdresable copies the Fa-prefixed equivalents. Each target value is overwritten with
 * whatever the source getter returns, null included.
 */
package cz.talretro.util;

import cz.talretro.vo.Adresable;
import cz.talretro.vo.FaAdresable;

public final class WSUctoVoUtils {

    private WSUctoVoUtils() {
    }

    public static void copyAdresable(Adresable from, Adresable to) {
        to.setUlice(from.getUlice());
        to.setMesto(from.getMesto());
        to.setPsc(from.getPsc());
        to.setStat(from.getStat());
        to.setRegion(from.getRegion());
    }

    public static void copyFaAdresable(FaAdresable from, FaAdresable to) {
        to.setFaUlice(from.getFaUlice());
        to.setFaMesto(from.getFaMesto());
        to.setFaPsc(from.getFaPsc());
        to.setFaStat(from.getFaStat());
        to.setFaRegion(from.getFaRegion());
    }

}
