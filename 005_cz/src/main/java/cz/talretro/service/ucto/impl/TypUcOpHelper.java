/*
 * Reports whether a kodPlneniK key equals either prenDanPov code; null or any other value gives
 * false.
 */
package cz.talretro.service.ucto.impl;

public final class TypUcOpHelper {

    private TypUcOpHelper() {
    }

    public static boolean isPDP(String kodPlneniK) {
        return "kodPlneni.prenDanPov".equals(kodPlneniK) ||
                "kodPlneni.prenDanPovOprava".equals(kodPlneniK);
    }
}
