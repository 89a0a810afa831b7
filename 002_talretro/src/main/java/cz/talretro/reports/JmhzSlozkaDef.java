/*
 * Defines a fixed catalogue of constants. Each constant pairs a label string (uuid) with a pole
 * string, a spolecna flag and an aktMesic flag. The getters expose these values, and uuids() lists
 * every label in declaration order. The pole values come from a small set of strings. Labels are
 * not unique: several constants share one label and differ only in pole, so a lookup by label
 * alone cannot tell them apart.
 */
package cz.talretro.reports;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum JmhzSlozkaDef {

    ZALOHA_NA_DAN("ZALOHA NA DAN", "castMzd", true),
    DAN_BONUS("BONUS", "castMzd", true),
    ZAKL_SOC_POJ_1_POMER("ZAKL.SOC.POJ.1_POMER", "zaklMzd", false),
    ZAKL_SP_1_PRAC_POMER_ZAKL("ZAKL.SP-1 PRAC.POMER", "zaklMzd", false),
    ZAKLAD_PRO_VYPOCET_1_PP_ZAKL("ZAKLAD_PRO_VYPOCET_1_PP", "zaklMzd", false),
    ZAKL_ZP_1_PRAC_POMER_ZAKL("ZAKL.ZP-1 PRAC.POMER", "zaklMzd", false),
    ZAKL_SOC_POJ_1_PP_CELKOVY_ZAKL("ZAKL.SOC.POJ.1_PP_CELKOVY", "zaklMzd", false),
    SOC_POJ_FIRMA("SOC.POJ.FIRMA", "doubleX", true),
    SOC_POJ_PRACOVNIK("SOC.POJ.PRACOVNIK", "castMzd", true),
    SOC_POJ_CELKEM("SOC.POJ.CELKEM", "doubleX", true),
    SLEVA_NA_POPLATNIKA("SLEVA NA POPLATNIKA", "castMzd", true),
    SLEVA_IN_DUCH_1_2("SLEVA IN.DUCH. 1.2.", "castMzd", true),
    SLEVA_IN_DUCH_3("SLEVA IN.DUCH.3.", "castMzd", true),
    SLEVA_ZTP_P("SLEVA ZTP/P", "castMzd", true),
    DAN_ZVYHOD_DETI("DAN.ZVYHOD.DETI", "castMzd", true),
    ZAKLAD_DANE("ZAKLAD DANE", "zaklMzd", false),
    ZAKLAD_SRAZ_DANE("ZAKLAD SRAZ.DANE", "zaklMzd", false),
    ZAKLAD_ZAL_DANE("ZAKLAD_ZAL._DANE", "zaklMzd", true),
    NEZDAN_CASTKY_CELKEM("NEZDAN.CASTKY CELKEM", "castMzd", true),
    /**
     * These three constants are the only ones built with the four-argument constructor, and each
     * passes aktMesic as false.
     */
    SPOR_STARI_DO_LIM_PP("SPOR.STARI_DO_LIM.PP", "castMzd", false, false),
    PRISP_PEN_POJ_RIZIK_DOPLN("PRISP.PEN.POJ.RIZIKOVI_3_DOPLN", "castMzd", false, false),
    PRISP_PEN_POJ_RIZIK_STAT("PRISP.PEN.POJ.RIZIKOVI_3_STAT", "castMzd", false, false),
    ZALOHA_NA_DAN_DILCI("ZALOHA_NA_DAN_DILCI", "castMzd", true),
    ZAKLAD_SRAZKOVE_DANE("ZAKL.SRAZKOVE DANE", "zaklMzd", true),
    SRAZKOVA_DAN("SRAZKOVA DAN", "castMzd", true),
    HRUBA_MZDA_CELKEM("HRUBA MZDA CELKEM", "castMzd", true),
    CELKOVA_DAN("CELKOVA DAN", "castMzd", true),
    POJISTNE_PRACOVNIK("POJISTNE PRACOVNIK", "castMzd", true),
    SRAZKA_PLNENI_ZAMESTNAVATELE_OZ("PLNENI_ZAMESTNAVATELE_OZ", "castMzd", true),
    SRAZKA_UHRADA_SKODY("UHRADA_SKODY", "castMzd", true),
    SRAZKA_ZAVODNI_STRAVOVANI("ZAVODNI_STRAVOVANI", "castMzd", true),
    SRAZKA_ZAVAZKY_ZAMESTNANCE_ZP("ZAVAZKY_ZAMESTNANCE_ZP", "castMzd", true),
    ZDRAV_POJ_FIRMA("ZDRAV.POJ.FIRMA", "castMzd", true),
    ZDRAV_POJ_PRAC("ZDRAV.POJ.PRAC.", "castMzd", true),
    /**
     * procMzd is used only by these two constants, and castkaHod only by PRAC_PRAVNI_PRUMER.
     */
    SLEVA_SP_OVOCNARSTVI_A_N("SLEVA_SP_OVOCNARSTVI_1_PP_A/N", "procMzd", false),
    SLEVA_SP_FIRMA_A_N("SLEVA_SP_FA_1P_A/N", "procMzd", false),
    SLEVA_SP_FIRMA_1P_CASTKA("SLEVA_SP_FIRMA_KR-1P", "doubleX", false),
    /**
     * FOND PRACOVNI DOBY appears on two constants, one with pole hodiny and one with dnyPrac. Only
     * the pole value separates the two.
     */
    FOND_PRACOVNI_DOBY("FOND PRACOVNI DOBY", "hodiny", false),
    FOND_PRACOVNI_DOBY_DNY_PRAC("FOND PRACOVNI DOBY", "dnyPrac", false),
    ODPRACOVANO_VYPOCET("ODPRACOVANO VYPOCET", "hodiny", false),
    PRESCAS("PRESCAS", "hodiny", false),
    PRESCAS_DO_TPD("PRESCAS_DO_TPD", "hodiny", false),
    OCR("OCR", "hodiny", false),
    DOVOLENA_HOD("DOVOLENA", "hodiny", false),
    DOVOLENA_CELKEM_CASTKA("DOVOLENA_CELKEM", "castMzd", false),
    /**
     * NAHR.NEMOC_1-14 is shared by three constants (hodiny, dnyKal and castMzd), and
     * NAHR.KARANTENA_1-14 is shared by three in the same way.
     */
    NAHR_NEMOC_HOD("NAHR.NEMOC_1-14", "hodiny", false),
    NAHR_NEMOC_DNY("NAHR.NEMOC_1-14", "dnyKal", false),
    NAHR_KARANTENA_HOD("NAHR.KARANTENA_1-14", "hodiny", false),
    NAHR_KARANTENA_DNY("NAHR.KARANTENA_1-14", "dnyKal", false),
    NAHR_NEMOC_CAST_MZD("NAHR.NEMOC_1-14", "castMzd", false),
    NAHR_KARANTENA_CAST_MZD("NAHR.KARANTENA_1-14", "castMzd", false),
    PREKAZKY_OSOBNI_HOD("PREKAZKY OSOBNI", "hodiny", false),
    PREKAZKY_OSOBNI_CAST_MZD("PREKAZKY OSOBNI", "castMzd", false),
    VOLNO_PLACENE_CELKEM_HOD("VOLNO_PLACENE_CELKEM", "hodiny", false),
    VOLNO_PLACENE_CELKEM_CAST_MZD("VOLNO_PLACENE_CELKEM", "castMzd", false),
    OBECNY_ZAJEM_HOD("OBECNY ZAJEM", "hodiny", false),
    OBECNY_ZAJEM_CAST_MZD("OBECNY ZAJEM", "castMzd", false),
    /**
     * The two spaces before the percentage are part of the label, and getUuid returns them
     * unchanged. The same holds for the double space in ODMENY  OSTATNI and PRAC.PRAVNI  PRUMER.
     */
    PROSTOJ_60_HOD("PROSTOJ  60%", "hodiny", false),
    PROSTOJ_80_HOD("PROSTOJ  80%", "hodiny", false),
    PROSTOJ_100_HOD("PROSTOJ  100%", "hodiny", false),
    PROSTOJ_60_CAST_MZD("PROSTOJ  60%", "castMzd", false),
    PROSTOJ_80_CAST_MZD("PROSTOJ  80%", "castMzd", false),
    PROSTOJ_100_CAST_MZD("PROSTOJ  100%", "castMzd", false),
    STUDIUM_HOD("STUDIUM", "hodiny", false),
    STUDIUM_CAST_MZD("STUDIUM", "castMzd", false),
    SKOLENI_HOD("SKOLENI", "hodiny", false),
    SKOLENI_CAST_MZD("SKOLENI", "castMzd", false),
    KURZARBEIT_HOD("KURZARBEIT", "hodiny", false),
    KURZARBEIT_CAST_MZD("KURZARBEIT", "castMzd", false),
    POHOTOVOST_MIMO("POHOTOVOST MIMO", "castMzd", false),
    POHOTOVOST("POHOTOVOST", "castMzd", false),
    PRAC_PRAVNI_PRUMER("PRAC.PRAVNI  PRUMER", "castkaHod", false),
    HRUBA_MZDA_DILCI("HRUBA MZDA DILCI", "castMzd", false),
    ODSTUPNE("ODSTUPNE", "castMzd", false),
    CESTOVNE_DO_LIMITU("CESTOVNE DO LIMITU", "castMzd", false),
    CESTOVNE_NAD_LIMIT("CESTOVNE NAD LIMIT", "castMzd", false),
    STRAV_PAUSAL_DO_LIM("STRAV.PAUS.DO_LIMITU", "castMzd", false),
    STRAV_PAUSAL_NAD_LIM("STRAV.PAUS.NAD_LIMIT", "castMzd", false),
    HOMEOFFICE_DO_LIMITU("HOMEOFFICE_DO_LIMITU", "castMzd", false),
    HOMEOFFICE_NAD_LIMIT("HOMEOFFICE_NAD_LIMIT", "castMzd", false),
    HOMEOFFICE_NAKLADY("HOMEOFFICE_NAKLADY", "castMzd", false),
    NAHRADA_PRAC_NESCH("NAHRADA ZA PRAC.NES.", "castMzd", false),
    PRIPLATEK_SVATEK("PRIPLATEK ZA SVATEK", "castMzd", false),
    PRIPLATEK_S_N("PRIPLATEK ZA S+N", "castMzd", false),
    PRIPLATEK_PRESCAS("PRIPLATEK ZA PRESCAS", "castMzd", false),
    NOCNI_PRIPLATEK("NOCNI PRIPLATEK", "castMzd", false),
    JUBILEUM("JUBILEUM", "castMzd", false),
    VYNALEZ("VYNALEZ", "castMzd", false),
    MIMORADNA_ODM_VICE_M("MIMORADNA_ODM.VICE_M", "castMzd", false),
    ODMENY_NEPRAV_UZIV_01("ODMENY_NEPRAV._UZIV.01", "castMzd", false),
    ODMENY_NEPRAV_UZIV_02("ODMENY_NEPRAV._UZIV.02", "castMzd", false),
    ODMENY_NEPRAV_UZIV_03("ODMENY_NEPRAV._UZIV.03", "castMzd", false),
    MESICNI_ODMENA("MESICNI ODMENA", "castMzd", false),
    ODMENY_OSTATNI("ODMENY  OSTATNI", "castMzd", false),
    ODMENY_UZIV_01("ODMENY UZIV.01", "castMzd", false),
    ODMENY_UZIV_02("ODMENY UZIV.02", "castMzd", false),
    ODMENY_UZIV_03("ODMENY UZIV.03", "castMzd", false),
    ODMENY_UZIV_04("ODMENY UZIV.04", "castMzd", false),
    ODMENY_UZIV_05("ODMENY UZIV.05", "castMzd", false),
    ODMENY_UZIV_06("ODMENY UZIV.06", "castMzd", false),
    ODMENY_UZIV_07("ODMENY UZIV.07", "castMzd", false),
    ODMENY_UZIV_08("ODMENY UZIV.08", "castMzd", false),
    ODMENY_UZIV_09("ODMENY UZIV.09", "castMzd", false),
    ODMENY_UZIV_10("ODMENY UZIV.10", "castMzd", false),
    PREMIE_PROC("PREMIE %", "castMzd", false),
    PREMIE_PROC_UKAZATELE("PREMIE % UKAZATELE", "castMzd", false),
    PREMIE_PEVNA("PREMIE PEVNA", "castMzd", false),
    MESICNI_MZDA_CAST_MZD("MESICNI MZDA", "castMzd", false),
    HODINOVA_MZDA("HODINOVA MZDA", "castMzd", false),
    UKOLOVA_MZDA("UKOLOVA MZDA", "castMzd", false),
    PODILOVA_MZDA("PODILOVA MZDA", "castMzd", false),
    NAHRADA_SVATEK("NAHRADA ZA SVATEK", "castMzd", false),
    HODINY_SVATEK("SVATEK", "hodiny", false),
    /**
     * FOND V MESICI and DNY PRED NASTUPEM each pair a constant with pole hodiny and one with pole
     * hodinySvatek under the same label.
     */
    FOND_V_MESICI_HOD("FOND V MESICI", "hodiny", false),
    FOND_V_MESICI_HOD_SVATEK("FOND V MESICI", "hodinySvatek", false),
    KARANTENA_HOD("KARANTENA", "hodiny", false),
    NEMOC_HOD("NEMOC", "hodiny", false),
    NEMOC_Z_POVOLANI_HOD("NEMOC Z POVOLANI", "hodiny", false),
    NEPRACOVNI_URAZ_HOD("NEPRACOVNI URAZ", "hodiny", false),
    PRACOVNI_URAZ_HOD("PRACOVNI URAZ", "hodiny", false),
    SVATEK_V_NEMOCI_HOD("SVATEK_V_NEMOCI", "hodiny", false),
    PRECERPANA_DOVOLENA_CAST_MZD("PRECERPANA DOVOLENA", "castMzd", false),
    EXEKUCE("EXEKUCE", "castMzd", true),
    SRAZKA_VYKON_ROZHODNUTI("SRAZKY_VYKON_ROZHODNUTI", "castMzd", true),
    SRAZKY_DLE_OBC_ZAKONIKU("SRAZKY_DLE_OBC._ZAKONIKU", "castMzd", true),
    PRIPL_ZA_PROSTREDI26("PRIPL.ZA_PROSTREDI26", "castMzd", false),
    PRIPLATEK_UZIV_01("PRIPLATEK UZIV.01", "castMzd", false),
    PRIPLATEK_UZIV_02("PRIPLATEK UZIV.02", "castMzd", false),
    PRIPLATEK_UZIV_03("PRIPLATEK UZIV.03", "castMzd", false),
    PRIPLATEK_UZIV_04("PRIPLATEK UZIV.04", "castMzd", false),
    PRIPLATEK_UZIV_05("PRIPLATEK UZIV.05", "castMzd", false),
    PRIPLATEK_UZIV_06("PRIPLATEK UZIV.06", "castMzd", false),
    PRIPLATEK_UZIV_07("PRIPLATEK UZIV.07", "castMzd", false),
    PRIPLATEK_UZIV_08("PRIPLATEK UZIV.08", "castMzd", false),
    PRIPLATEK_UZIV_09("PRIPLATEK UZIV.09", "castMzd", false),
    PRIPLATEK_UZIV_10("PRIPLATEK UZIV.10", "castMzd", false),
    VYPOCET_DANE("VYPOCET DANE", "castMzd", true),
    ZUCTOVANI_DANE("ZUCTOVANI DANE", "castMzd", true),
    ZAKLAD_DANE_NEZAOKR("ZAKLAD_DANE_NEZAOKR.", "zaklMzd", false),
    MESICU_PRACUJE_CAST_MZD("MESICU_PRACUJE", "castMzd", false),
    DNY_PRED_NASTUPEM_HODINY("DNY PRED NASTUPEM", "hodiny", false),
    DNY_PRED_NASTUPEM_HODINY_SVATEK("DNY PRED NASTUPEM", "hodinySvatek", false);

    /**
     * Label passed as the first constructor argument. Several constants share a value, so it is
     * not a unique key.
     */
    private final String uuid;
    /**
     * Holds one of nine strings across all constants: castMzd, zaklMzd, procMzd, doubleX, hodiny,
     * hodinySvatek, dnyPrac, dnyKal or castkaHod.
     */
    private final String pole;
    /**
     * Set explicitly on each constant and not derived from pole. For example, zaklMzd constants
     * carry true (ZAKLAD_ZAL_DANE, ZAKLAD_SRAZKOVE_DANE) as well as false, and the same mix occurs
     * for castMzd and doubleX.
     */
    private final boolean spolecna;
    /**
     * Mesicni slozka: zda je vuci mesici vypoctu, nebo vuci mesici vzniku
     */
    private final boolean aktMesic;

    /**
     * Shorthand used by all but three constants. It delegates with aktMesic set to true, so a
     * constant that needs false must call the four-argument form.
     */
    JmhzSlozkaDef(String uuid, String pole, boolean spolecna) {
        this(uuid, pole, spolecna, true);
    }

    /**
     * Stores the four arguments as given, with no checks, trimming or normalisation.
     */
    JmhzSlozkaDef(String uuid, String pole, boolean spolecna, boolean aktMesic) {
        this.uuid = uuid;
        this.pole = pole;
        this.spolecna = spolecna;
        this.aktMesic = aktMesic;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPole() {
        return pole;
    }

    /**
     * Returns false only for the three constants built with the four-argument constructor.
     */
    public boolean isAktMesic() {
        return aktMesic;
    }

    /**
     * Value comes straight from the constructor argument, so it must be read per constant.
     */
    public boolean isSpolecna() {
        return spolecna;
    }

    /**
     * Maps values() to their labels, so the list follows declaration order and keeps repeated
     * labels. It has 142 entries, one per constant, and a new list is built on each call.
     */
    public static List<String> uuids() {
        return Arrays.stream(values())
                .map(JmhzSlozkaDef::getUuid)
                .collect(Collectors.toList());
    }
}
