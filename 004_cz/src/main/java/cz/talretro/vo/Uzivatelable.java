package cz.talretro.vo;

/**
 * Supplies only the property name and declares no accessors.
 */
public interface Uzivatelable {
    /**
     * Nazev property uzivatele.
     */
    public static final String UZIVATEL = "uzivatel";
}
