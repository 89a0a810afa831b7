/*
 * Holds only the ucetni property-name constant and declares no methods.
 */
package cz.talretro.vo;

public interface Ucetniable {
    public static final String UCETNI = "ucetni";
}
