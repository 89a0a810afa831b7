package cz.talretro.service;

import cz.talretro.vo.ucto.peppol.PeppolImport;
import cz.talretro.vo.ucto.realizace.PolozkaRealizace;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciFakturyVydane;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciProdejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoExistujiciVydejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveFakturyVydane;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveProdejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyPrijateDoNoveVydejky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoExistujiciPrijemky;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNoveFakturyPrijate;
import cz.talretro.vo.ucto.realizace.RealizaceObjednavkyVydaneDoNovePrijemky;
import cz.talretro.vo.w.EFakturaKImportu;

// Form settings table for the accounting service: the rows pair each form id and
// name with its target class and option values.
public class UctoFormConstants {

    /**
     * Package-private static holder, so only code in cz.talretro.service can reach the table, and
     * no UctoFormConstants instance is needed to read it.
     */
    static class SluzbyUctoFormConstants {
        /**
         * Each row has fourteen positional columns and nothing enforces their types, since ints
         * and booleans autobox into Object cells. A row of the wrong length or order still
         * compiles, so new rows must copy the existing shape exactly. The eighth cell is "OBP" for
         * the received-order rows, "OBV" for the issued-order rows and null otherwise. The twelfth
         * cell always holds the class that matches the name in the second cell. Ids rise with row
         * order but skip values, for example 30073 to 30077.
         */
        static final Object[][] FORMS_INFOS_SETTINGS = {
            {30064, "realizaceObjednavkyPrijateDoNoveFakturyVydane", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveFakturyVydane.class, null, null},
            {30065, "realizaceObjednavkyPrijateDoExistujiciFakturyVydane", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciFakturyVydane.class, null, null},
            {30066, "realizaceObjednavkyPrijateDoNoveProdejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveProdejky.class, null, null},
            {30067, "realizaceObjednavkyPrijateDoExistujiciProdejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciProdejky.class, null, null},
            {30068, "realizaceObjednavkyPrijateDoNoveVydejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoNoveVydejky.class, null, null},
            {30069, "realizaceObjednavkyPrijateDoExistujiciVydejky", -1, -1, -1, true, -1, "OBP", false, false, false, RealizaceObjednavkyPrijateDoExistujiciVydejky.class, null, null},
            {30070, "realizaceObjednavkyVydaneDoNoveFakturyPrijate", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoNoveFakturyPrijate.class, null, null},
            {30071, "realizaceObjednavkyVydaneDoExistujiciFakturyPrijate", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoExistujiciFakturyPrijate.class, null, null},
            {30072, "realizaceObjednavkyVydaneDoNovePrijemky", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoNovePrijemky.class, null, null},
            {30073, "realizaceObjednavkyVydaneDoExistujiciPrijemky", -1, -1, -1, true, -1, "OBV", false, false, false, RealizaceObjednavkyVydaneDoExistujiciPrijemky.class, null, null},
            { 30077, "polozkaRealizace", -1, -1, -1, true, -1, null, false, false, false, PolozkaRealizace.class, null, null },
            { 30085, "peppolImport", -1, -1, -1, true, -1, null, false, false, false, PeppolImport.class, null, null },
            { 30089, "eFakturaKImportu", -1, -1, -1, true, -1, null, false, false, false, EFakturaKImportu.class, null, null },
        };
    }

}
