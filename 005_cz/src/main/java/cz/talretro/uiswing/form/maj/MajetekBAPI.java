package cz.talretro.uiswing.form.maj;

import cz.talretro.vo.Modul;

/**
 * Rozhrani pro tovarnu majetku.
 *
 */
public interface MajetekBAPI {

    /**
     * Pokud je cislo doklad 0 tak vytvori novy majetek.<br/>
     * Pokud je cislo doklad jine,
     * tak vytvori novy doklad pro majetek modul.majetekIdOriginal.
     *
     * @param cisloDokladu Cislo doklad. 0, pokud se vytvari novy majetek.
     * Jinak vytvari novy doklad.
     * @param modul reference na id majetku nebo id dokladu majetku
     */
    void createMajetek(int cisloDokladu, Modul modul);
}
