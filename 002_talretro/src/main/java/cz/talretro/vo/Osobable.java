package cz.talretro.vo;

import cz.talretro.vo.mzdy.OsobaHlav;

/**
 * Osobable.
 */
public interface Osobable {

    /** Property osoba. */
    String OSOBA = "osoba";

    /**
     * Setter.
     *
     * @param osoba osoba
     */
    void setOsoba(OsobaHlav osoba);

}
