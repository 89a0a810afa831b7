/*
 * Holds the fixed amounts, type codes and code-list keys that payroll code looks up, plus static
 * helpers that pick an amount for a year. Amounts are scale-zero BigDecimal values named with a
 * year suffix. getMinMesMzda and getSnizVymZakl map a year to one of them. getPracPomEldp and
 * getPracPomNeEldp expose two groupings of the TYP_PRAC_POM strings. The class has no instances
 * and no state beyond these constants.
 */
package cz.talretro.service.mzdy;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MzdyConstants {

    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private MzdyConstants() {
    }

    /**
     * Each group of three per-child amounts is ordered PRVNI, DRUHE, DALSI. Only 2015–2018 and
     * 2022 have a group, so 2019–2021 and years after 2022 have no constant of their own.
     */
    public static final BigDecimal SLEVA_PRVNI_DITE_2015 = new BigDecimal(1117);
    public static final BigDecimal SLEVA_DRUHE_DITE_2015 = new BigDecimal(1317);
    public static final BigDecimal SLEVA_DALSI_DITE_2015 = new BigDecimal(1417);

    public static final BigDecimal SLEVA_PRVNI_DITE_2016 = new BigDecimal(1117);
    public static final BigDecimal SLEVA_DRUHE_DITE_2016 = new BigDecimal(1417);
    public static final BigDecimal SLEVA_DALSI_DITE_2016 = new BigDecimal(1717);

    public static final BigDecimal SLEVA_PRVNI_DITE_2017 = new BigDecimal(1117);
    public static final BigDecimal SLEVA_DRUHE_DITE_2017 = new BigDecimal(1617);
    public static final BigDecimal SLEVA_DALSI_DITE_2017 = new BigDecimal(2017);

    /**
     * DRUHE and DALSI match 2017; only PRVNI changes, from 1117 to 1267.
     */
    public static final BigDecimal SLEVA_PRVNI_DITE_2018 = new BigDecimal(1267);
    public static final BigDecimal SLEVA_DRUHE_DITE_2018 = new BigDecimal(1617);
    public static final BigDecimal SLEVA_DALSI_DITE_2018 = new BigDecimal(2017);

    public static final BigDecimal SLEVA_PRVNI_DITE_2022 = new BigDecimal(1267);
    public static final BigDecimal SLEVA_DRUHE_DITE_2022 = new BigDecimal(1860);
    public static final BigDecimal SLEVA_DALSI_DITE_2022 = new BigDecimal(2320);

    /**
     * Every amount is built with new BigDecimal(int), so it has scale 0. Compare with compareTo,
     * because equals treats 9900 and 9900.00 as different.
     */
    public static final BigDecimal MIN_MES_MZDA_2016 = new BigDecimal(9900);
    public static final BigDecimal MIN_MES_MZDA_2017 = new BigDecimal(11000);
    public static final BigDecimal MIN_MES_MZDA_2018 = new BigDecimal(12200);
    public static final BigDecimal MIN_MES_MZDA_2019 = new BigDecimal(13350);
    public static final BigDecimal MIN_MES_MZDA_2020 = new BigDecimal(14600);
    public static final BigDecimal MIN_MES_MZDA_2021 = new BigDecimal(15200);
    public static final BigDecimal MIN_MES_MZDA_2022 = new BigDecimal(16200);
    public static final BigDecimal MIN_MES_MZDA_2023 = new BigDecimal(17300);
    public static final BigDecimal MIN_MES_MZDA_2024 = new BigDecimal(18900);
    public static final BigDecimal MIN_MES_MZDA_2025 = new BigDecimal(20800);
    public static final BigDecimal MIN_MES_MZDA_2026 = new BigDecimal(22400);

    public static final BigDecimal LIMIT_DPP = new BigDecimal(12000);
    public static final BigDecimal LIMIT_UCAST_NEM_POJ = new BigDecimal(4500);

    public static final BigDecimal SLEVA_POPLATNIK_2022 = new BigDecimal(30840);

    /**
     * Each ROCNI value is exactly twelve times the monthly value of the same year, e.g. 141764 ×
     * 12 = 1701168 for 2021 and 131901 × 12 = 1582812 for 2024. Keep each pair in step when
     * changing either one.
     */
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2021 = new BigDecimal(141764);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2021 = new BigDecimal(1701168);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2022 = new BigDecimal(155644);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2022 = new BigDecimal(1867728);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2023 = new BigDecimal(161296);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2023 = new BigDecimal(1935552);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2024 = new BigDecimal(131901);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2024 = new BigDecimal(1582812);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2025 = new BigDecimal(139671);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2025 = new BigDecimal(1676052);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_2026 = new BigDecimal(146901);
    public static final BigDecimal HRANICE_2_SAZBA_DANE_ROCNI_2026 = new BigDecimal(1762812);

    /**
     * Only 2026 values exist; getSnizVymZakl returns VYM_ZAKL_ZP_STAT_2026 for 2026 and every
     * later year.
     */
    public static final BigDecimal VYM_ZAKL_ZP_STAT_2026 = new BigDecimal(16206);
    public static final BigDecimal STROP_SP_2026 = new BigDecimal(2350416);

    public static final BigDecimal SPOR_STARI_LIMIT = new BigDecimal(50000);

    public static final String ZAKON_2016 = "125/2017";
    public static final String ZAKON_2017 = "170/2017";

    /**
     * These values carry diacritics, and some share a leading prefix (9-… and 9.2-…), so only a
     * full equals comparison tells them apart.
     */
    public static final String TYP_PRAC_POM_STANDARDNI_POMER = "1-STANDARD";
    public static final String TYP_PRAC_POM_DPC = "3-DPČ";
    public static final String TYP_PRAC_POM_DPP = "2-DPP";
    public static final String TYP_PRAC_POM_JEDNATEL = "4-SPOL.,JEDN.,ČL.DR.";
    public static final String TYP_PRAC_POM_STATUTAR = "5-STATUTÁRNÍ ORGÁN";
    public static final String TYP_PRAC_POM_NEREZIDENT = "6-ODM. NEREZ. VNE EU";
    public static final String TYP_PRAC_POM_CLEN_ZASTUPITELSTVA = "7-ČLEN ZASTUPITELSTV";
    public static final String TYP_PRAC_POM_CLEN_DRUZSTVA = "8-ČLEN DRUŽSTVA";
    public static final String TYP_PRAC_POM_CLEN_KOL_ORGANU_PO_SVJ = "9-ČLEN.KOL.ORG. SVJ";
    public static final String TYP_PRAC_POM_CLEN_KOL_ORGANU_PO = "9.2-ČLEN.KOL.ORG. PO";
    public static final String TYP_PRAC_POM_PRAKT_VYCVIK = "PRAKTICKÝ VÝCVIK";
    public static final String TYP_PRAC_POM_DOBR_PRAC = "DOBROVOLNÝ PRACOVNÍK";
    public static final String TYP_PRAC_POM_NEPRAV_VYPOMOC = "NEPRAVIDELNÁ VÝPOMOC";
    public static final String TYP_PRAC_POM_MOT_PRISPEVEK = "Z - MOTIV. PŘÍSPĚVEK";
    public static final String TYP_PRAC_POM_PROKURISTA = "PROKURISTA";

    /**
     * Holds ten of the fifteen TYP_PRAC_POM values, and PRAC_POM_NE_ELDP holds four others. No
     * value is in both, and TYP_PRAC_POM_NEREZIDENT is in neither, so a type can fall outside both
     * groups.
     */
    private static final String[] PRAC_POM_ELDP = { TYP_PRAC_POM_STANDARDNI_POMER, TYP_PRAC_POM_DPP,
            TYP_PRAC_POM_DPC, TYP_PRAC_POM_JEDNATEL, TYP_PRAC_POM_STATUTAR, TYP_PRAC_POM_DOBR_PRAC, TYP_PRAC_POM_CLEN_DRUZSTVA,
            TYP_PRAC_POM_CLEN_KOL_ORGANU_PO_SVJ, TYP_PRAC_POM_CLEN_KOL_ORGANU_PO, TYP_PRAC_POM_PROKURISTA };

    private static final String[] PRAC_POM_NE_ELDP = { TYP_PRAC_POM_CLEN_ZASTUPITELSTVA, TYP_PRAC_POM_PRAKT_VYCVIK,
            TYP_PRAC_POM_NEPRAV_VYPOMOC, TYP_PRAC_POM_MOT_PRISPEVEK };


    public static final String KOD_CSSZ_PP_MOT_PR = "13";
    public static final String KOD_CSSZ_PP_CL_ZAS = "14";

    // Cislovniky

    public static final String NEPRITOMNOST_SET = "nepritomnosti";

    /**
     * The key strings are not uniform: some use spaces and some use underscores (MATERSKA DOVOLENA
     * vs OTCOVSKA_DOVOLENA). Each key must be matched exactly as written.
     */
    public static final String ABSENCE_NEOMLUVENA = "ABSENCE NEOMLUVENA";
    public static final String OCR = "OCR";
    public static final String ODPRACOVANO_VYPOCET = "ODPRACOVANO VYPOCET";
    public static final String DOVOLENA = "DOVOLENA";
    public static final String NEMOC = "NEMOC";
    public static final String NEMOC_Z_POVOLANI = "NEMOC Z POVOLANI";
    public static final String PRACOVNI_URAZ = "PRACOVNI URAZ";
    public static final String NEPRACOVNI_URAZ = "NEPRACOVNI URAZ";
    public static final String KARANTENA = "KARANTENA";
    public static final String OSTATNI_NEPLACENE = "OSTATNI NEPLACENE";
    public static final String OTCOVSKA_DOVOLENA = "OTCOVSKA_DOVOLENA";
    public static final String DLOUHODOBE_OSETROVNE = "DLOUHODOBE_OSETROVNE";
    public static final String MATERSKA_DOVOLENA = "MATERSKA DOVOLENA";
    public static final String RODICOVSKA_DOVOLENA = "RODICOVSKA DOVOLENA";
    public static final String VOJ_CVIC_NEPLACENE = "VOJ.CVIC.NEPLACENE";
    public static final String VOLNO_NEPLACENE = "VOLNO NEPLACENE";
    public static final String VOLNO_PLACENE = "VOLNO PLACENE";
    public static final String VOLNO_PLACENE_1 = "VOLNO_PLACENE_1";
    public static final String VOLNO_PLACENE_2 = "VOLNO_PLACENE_2";
    public static final String VOLNO_PLACENE_3 = "VOLNO_PLACENE_3";
    public static final String VOLNO_PLACENE_4 = "VOLNO_PLACENE_4";
    public static final String VOLNO_PLACENE_5 = "VOLNO_PLACENE_5";
    public static final String VOLNO_PLACENE_CELKEM = "VOLNO_PLACENE_CELKEM";
    /**
     * The PROSTOJ keys have two spaces before the percentage; a value written with one space is
     * not equal to them.
     */
    public static final String PROSTOJ_60 = "PROSTOJ  60%";
    public static final String PROSTOJ_80 = "PROSTOJ  80%";
    public static final String PROSTOJ_100 = "PROSTOJ  100%";
    public static final String KURZARBEIT = "KURZARBEIT";
    public static final String PROCENTO_VOZU = "% VOZU";
    public static final String PRESCAS = "PRESCAS";
    public static final String PRESCAS_DO_TPD = "PRESCAS_DO_TPD";

    public static final String SVATEK = "SVATEK";
    public static final String NAHRADA_ZA_SVATEK = "NAHRADA ZA SVATEK";
    public static final String SVATEK_V_NEMOCI = "SVATEK_V_NEMOCI";
    public static final String CESTOVNE_NAD_LIMIT = "CESTOVNE NAD LIMIT";
    public static final String CISTA_MZDA = "CISTA MZDA";
    public static final String HOMEOFFICE_NAD_LIMIT = "HOMEOFFICE_NAD_LIMIT";
    public static final String NAHR_ZA_PRAC_NESCH = "NAHR. ZA PRAC.NESCH.";
    public static final String STRAV_PAUS_NAD_LIMIT = "STRAV.PAUS.NAD_LIMIT";
    public static final String DOVOLENA_KRACENI = "DOVOLENA_KRACENI";

    public static final String PRAC_PRAVNI_PRUMER = "PRAC.PRAVNI  PRUMER";
    public static final String REDUKOVANY_PRUMER = "REDUKOVANY PRUMER";
    public static final String FOND_PRACOVNI_DOBY = "FOND PRACOVNI DOBY";

    /**
     * An unmodifiable HashSet of NEMOC, NEMOC_Z_POVOLANI, PRACOVNI_URAZ, NEPRACOVNI_URAZ and
     * KARANTENA. add or remove throws UnsupportedOperationException, and contains needs the exact
     * key string.
     */
    public static final Set<String> NEMOCI_LIST = Collections.unmodifiableSet(new HashSet<String>(Arrays.asList(
            NEMOC, NEMOC_Z_POVOLANI, PRACOVNI_URAZ, NEPRACOVNI_URAZ, KARANTENA)));


    /**
     * Returns the matching constant for 2016 through 2025. The default branch returns the 2026
     * value for every other year, so 2030 gives 22400, and so do 2015 and 0.
     */
    public static BigDecimal getMinMesMzda(int rok) {
        switch (rok) {
            case 2016:
                return MIN_MES_MZDA_2016;
            case 2017:
                return MIN_MES_MZDA_2017;
            case 2018:
                return MIN_MES_MZDA_2018;
            case 2019:
                return MIN_MES_MZDA_2019;
            case 2020:
                return MIN_MES_MZDA_2020;
            case 2021:
                return MIN_MES_MZDA_2021;
            case 2022:
                return MIN_MES_MZDA_2022;
            case 2023:
                return MIN_MES_MZDA_2023;
            case 2024:
                return MIN_MES_MZDA_2024;
            case 2025:
                return MIN_MES_MZDA_2025;

            default:
                return MIN_MES_MZDA_2026;
        }
    }

    /**
     * Returns zero before 2026 and 16206 from 2026 on, e.g. 2025 gives BigDecimal.ZERO and 2027
     * gives 16206. Unlike getMinMesMzda, early years do not receive the latest value.
     */
    public static BigDecimal getSnizVymZakl(int rok) {
        if (rok < 2026) {
            return BigDecimal.ZERO;
        }
        else {
            return VYM_ZAKL_ZP_STAT_2026;
        }
    }

    /**
     * Returns the array field itself rather than a copy, so every caller gets the same instance.
     */
    public static String[] getPracPomEldp() {
        return PRAC_POM_ELDP;
    }

    public static String[] getPracPomNeEldp() {
        return PRAC_POM_NE_ELDP;
    }
}
