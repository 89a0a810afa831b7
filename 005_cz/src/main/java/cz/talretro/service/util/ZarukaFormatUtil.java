package cz.talretro.service.util;

import cz.talretro.config.WSBundle;

/**
 * <p/>
 * Utilita používaná pro formátování údaje o záruce zařízení: <br/>
 * 
 * mjZaruky.den mjZaruky.mesic mjZaruky.rok
 */
public final class ZarukaFormatUtil {

    private ZarukaFormatUtil() {
    }

    /**
     * Vrátí nastavenou záruku v textu, např. 1 rok, 2 roky, 2 měsíce.<br/>
     * Pokud jednotka záruky není známá, vrátí prázdný řetězec.
     * 
     * @param zaruka
     *            číselný údaj o záruce
     * @param mjZaruky
     *            dny, měsíce či roky
     * @param bundle
     *            lokalizační bundle potřebný pro přeložení roku/roky/mesic/...
     * @return zaruka ve formátu číslo mj času
     */
    public static String formatZaruka(int zaruka, String mjZaruky, WSBundle bundle) {
        // A null or unknown unit yields an empty string. zaruka is not checked, so 0 or negative
        // values are formatted too.
        String result = "";

        if ("mjZaruky.rok".equals(mjZaruky)) {
            result = formatRocniZaruka(zaruka, bundle);
        } else if ("mjZaruky.mesic".equals(mjZaruky)) {
            result = formatMesicniZaruka(zaruka, bundle);
        } else if ("mjZaruky.den".equals(mjZaruky)) {
            result = formatDenniZaruka(zaruka, bundle);
        }

        return result;
    }

    private static String formatRocniZaruka(int zaruka, WSBundle bundle) {
        String result = "" + zaruka; // nastaví počet let

        String kodRoku = null;
        // Czech plural forms: 1, then 2–4, then everything else. The last group includes 0, 5 and
        // up, negatives and also 22.
        if (zaruka == 1) {
            kodRoku = "zarukaRok";
        } else if (zaruka >= 2 && zaruka <= 4) {
            kodRoku = "zarukaRoky";
        } else {
            kodRoku = "zarukaRoku";
        }

        // The default "Rok" is used for any count when the key is missing.
        result += " " + bundle.getLabelTitle(kodRoku, "Rok");

        return result;
    }

    private static String formatMesicniZaruka(int zaruka, WSBundle bundle) {
        String result = "" + zaruka;

        String kodMesice = null;
        if (zaruka == 1) {
            kodMesice = "zarukaMesic";
        } else if (zaruka >= 2 && zaruka <= 4) {
            kodMesice = "zarukaMesice";
        } else {
            kodMesice = "zarukaMesicu";
        }

        result += " " + bundle.getLabelTitle(kodMesice, "Měsíc");

        return result;
    }

    private static String formatDenniZaruka(int zaruka, WSBundle bundle) {
        String kodRoku;

        // Same three-way split as for years and months. The default "Den" applies to every count.
        if (zaruka == 1) {
            kodRoku = "zarukaDen";
        } else if (zaruka >= 2 && zaruka <= 4) {
            kodRoku = "zarukaDny";
        } else {
            kodRoku = "zarukaDni";
        }

        return zaruka + " " + bundle.getLabelTitle(kodRoku, "Den");
    }
}
