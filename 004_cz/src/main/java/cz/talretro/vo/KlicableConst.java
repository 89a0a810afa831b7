package cz.talretro.vo;

/**
 * Holds property names only. The private constructor prevents instances.
 */
public final class KlicableConst {

    /**
     * Nazev vazby z etabulky na tabulku vybKlice.
     */
    public static final String VYB_KLICE_SET = "vybKlice";

    /**
     * Nazev property se stitky.
     */
    public static final String STITKY = "stitky";

    private KlicableConst() {
        // static access only
    }

}
