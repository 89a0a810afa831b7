package cz.talretro.service.peppol;

/**
 * Kategorie sazby DPH podle <b>PEPPOL BIS Billing 3.0</b>
 * ({@code cac:ClassifiedTaxCategory/cbc:ID}) s příznaky, zda jde o osvobození
 * a zda jde o zvláštní režim.
 */
public enum PeppolVatCategory {

    /** Standardní sazba. */
    S(false, false),
    /** Osvobozeno od daně. */
    E(true, false),
    /** Nulová sazba. */
    Z(true, false),
    /** Přenesení daňové povinnosti (reverse charge). */
    AE(true, true),
    /** Osvobozené dodání uvnitř EU. */
    K(true, true),
    /** Osvobozený vývoz mimo EU. */
    G(true, true),
    /** Mimo působnost daně. */
    O(true, true);

    private final boolean osvobozeno;
    private final boolean specialniRezim;

    /**
     * S is the only category that is not exempt, and every special-regime category is also exempt.
     */
    PeppolVatCategory(boolean osvobozeno, boolean specialniRezim) {
        this.osvobozeno = osvobozeno;
        this.specialniRezim = specialniRezim;
    }

    /** @return kategorie odpovídající zadanému kódu, {@code null} pro neznámý kód */
    public static PeppolVatCategory byCode(String code) {
        // The match is exact and case-sensitive on the constant name, so "ae", " S" or null all
        // give null.
        for (PeppolVatCategory v : values()) {
            if (v.name().equals(code)) {
                return v;
            }
        }
        return null;
    }

    /** @return {@code true} pro osvobozené plnění */
    public boolean isOsvobozeno() {
        return osvobozeno;
    }

    /** @return {@code true} pro zvláštní režim */
    public boolean isSpecialniRezim() {
        return specialniRezim;
    }
}
