/*
 * Defines the module code strings, a list of module codes, and a helper that joins codes into one
 * string with the $$ separator.
 */
package cz.talretro.vo;

/**
 * Verejne konstanty k modulum v uctu
 *
 */
public interface ModulConstants {

    /**
     * getModulWithSep puts this before every code, so a joined string starts with the separator
     * and has none at its end.
     */
    public static final String MODUL_SEP = "$$";
    public static final String MODUL_FAP = "FAP";
    public static final String MODUL_FAV = "FAV";
    public static final String MODUL_BAN = "BAN";
    public static final String MODUL_POK = "POK";
    public static final String MODUL_SKL = "SKL";
    public static final String MODUL_INT = "INT";
    public static final String MODUL_PPP = "PPP";
    public static final String MODUL_PPV = "PPV";
    public static final String MODUL_NAP = "NAP";
    public static final String MODUL_NAV = "NAV";
    public static final String MODUL_OBP = "OBP";
    public static final String MODUL_OBV = "OBV";
    public static final String MODUL_PHL = "PHL";
    public static final String MODUL_ZAV = "ZAV";
    public static final String MODUL_DOD = "DOD";
    public static final String MODUL_ODB = "ODB";
    public static final String MODUL_TXZ = "TXZ";
    public static final String MODUL_TXP = "TXP";
    public static final String MODUL_PRD = "PRD";
    public static final String MODUL_SES = "SES";
    public static final String MODUL_MAJ = "MAJ";
    public static final String MODUL_LEA = "LEA";
    public static final String MODUL_MZD = "MZD";
    public static final String MODUL_CRM = "CRM";
    /**
     * Holds 23 codes: every MODUL_ code constant except MODUL_PRD, with TXP listed before TXZ.
     */
    public static final String[] ALL_MODULES = {
        MODUL_FAP,
        MODUL_FAV,
        MODUL_BAN,
        MODUL_POK,
        MODUL_SKL,
        MODUL_INT,
        MODUL_PPP,
        MODUL_PPV,
        MODUL_NAP,
        MODUL_NAV,
        MODUL_OBP,
        MODUL_OBV,
        MODUL_PHL,
        MODUL_ZAV,
        MODUL_TXP,
        MODUL_TXZ,
        MODUL_DOD,
        MODUL_ODB,
        MODUL_SES,
        MODUL_MAJ,
        MODUL_LEA,
        MODUL_MZD,
        MODUL_CRM,
    };

    /**
     * Vyrobi kody modulu se separatory, napr. pro FAP a FAV vrati "$$FAP$$FAV".
     */
    public static String getModulWithSep(String... modul) {
        StringBuilder sb = new StringBuilder();
        // Appends the separator and then the code for each argument in order, so FAP and FAV give
        // $$FAP$$FAV. A null argument is appended by StringBuilder as the text null.
        for (String modulItem : modul) {
            sb.append(MODUL_SEP).append(modulItem);
        }
        return sb.toString();
    }

}
