/*
 * Turns one CsszPrehledPojistne record into a map from PDF field names to text values, for the
 * form template that matches the record's year and month. The parent PdfPlainFiller receives the
 * template stream and the output file. getPdfFormYear picks the template once, at construction,
 * and that choice also selects the field name table. A static block builds one table per template
 * year, translating the code's own keys into form field names for the older templates, or into
 * page-and-position strings from 2015. From the 2023 template on, page 2 lists at most 11
 * employees, so cnt selects which chunk of the employee list is written, and isAllDataExported
 * reports whether that chunk reached the end.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.service.mzdy.impl.LegislVystupyHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.reports.CsszPrehledPojistne;
import cz.talretro.vo.reports.CsszPrehledPojistneOsoba;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Javovsky filler pro predvyplneni udaju do PDF formulare ČSSZ Přehled o výši pojistného
 */
public class CsszPrehledPojistnePdfFiller extends PdfPlainFiller {

    // Kody prislusnych poli
    private static final Map<Integer, Map<String, String>> FIELD_CODES = new HashMap<Integer, Map<String, String>>();

    /**
     * Number of employee slots on page 2 of the 2023 and 2025 templates. It sets both the row
     * layout and the chunk size in getDataForPdf, so the two always agree. It is a boxed Integer,
     * which is not a compile-time constant, so it must be declared above the static block that
     * reads it.
     */
    private static final Integer PVPOJ23_ZAMESTNANCU_STRANKA = 11;

    /**
     * Source record. All values in getDataForPdf are read from it.
     */
    private CsszPrehledPojistne data;

    /**
     * Template year, fixed at construction. It selects both the FIELD_CODES table and the
     * year-specific branches of getDataForPdf.
     */
    private int pdfFormYear;

    /**
     * Zero-based index of the employee chunk to export. Chunk n covers list entries n*11 to
     * n*11+10.
     */
    private int cnt = 0;
    /**
     * Stays false until getDataForPdf has run, so isAllDataExported is only meaningful after that
     * call.
     */
    private boolean allDataExported = false;

    static {
        // FIELD_CODES and PVPOJ23_ZAMESTNANCU_STRANKA are declared above this block, so they are
        // already set when it runs; moving the block higher would leave them null here. No table
        // is registered for 2010, so for that template every key passes through getTextKey
        // unchanged.
        initFieldMapping2011();
        initFieldMapping2012();
        initFieldMapping2013();
        initFieldMapping2015();
        initFieldMapping2016();
        initFieldMapping2020();
        initFieldMapping2021();
        initFieldMapping2023();
        initFieldMapping2025();
    }

    /**
     * Creates the filler for chunk cnt of the employee list, always in plain text mode. cnt is
     * assigned after delegation, so it is in place before getDataForPdf reads it.
     */
    public CsszPrehledPojistnePdfFiller(CsszPrehledPojistne data, File outFile, int cnt) throws IOException, DocumentException {
        this(data, outFile, true);
        this.cnt = cnt;
    }

    /**
     * The template stream is resolved by a static helper inside the super call, because instance
     * fields cannot be used before super returns. The form year is then computed again for this
     * instance.
     */
    public CsszPrehledPojistnePdfFiller(CsszPrehledPojistne data, File outFile, boolean plainText) throws IOException, DocumentException {
        super(getPdfFormStream(data), outFile, plainText);
        this.data = data;
        this.pdfFormYear = getPdfFormYear(data.getRok(), data.getMesic());
    }

    /**
     * Same as the plainText constructor, but leaves the mode to the parent's two-argument
     * constructor. cnt stays 0, so only the first employee chunk is written.
     */
    public CsszPrehledPojistnePdfFiller(CsszPrehledPojistne data, File outFile) throws IOException, DocumentException {
        super(getPdfFormStream(data), outFile);
        this.data = data;
        this.pdfFormYear = getPdfFormYear(data.getRok(), data.getMesic());
    }

    /**
     * Builds the classpath path povp-<formYear>.pdf under the socPrehledPojForm folder.
     * Class.getResourceAsStream returns null when no such resource exists.
     */
    private static InputStream getPdfFormStream(CsszPrehledPojistne data) {
        return CsszPrehledPojistnePdfFiller.class.getResourceAsStream(
                "/resources/wsreports/zamestnanci/socPrehledPojForm/povp-" + getPdfFormYear(data.getRok(), data.getMesic()) + ".pdf");
    }

    /**
     * Merges year and month through LegislVystupyHelper.getRokMesic, then maps the result onto a
     * template year.
     */
    static int getPdfFormYear(int year, int month) {
        return getPdfFormYear(LegislVystupyHelper.getRokMesic(year, month));
    }

    /**
     * The thresholds are year and month digits, for example 201412 for December 2014. They are
     * checked in ascending order, so the first bound that is not exceeded wins. For example,
     * 202007 passes 202005 and stops at 202008, giving 2020. 202101 falls back to the 2016
     * template. Anything after 202412 gives 2025.
     */
    private static int getPdfFormYear(int rokMesic) {
        if (rokMesic <= 201012) {
            return 2010;
        } else if (rokMesic <= 201412) {
            return 2013;
        } else if (rokMesic <= 201512) {
            return 2015;
        } else if (rokMesic <= 202005) {
            return 2016;
        } else if (rokMesic <= 202008) {
            return 2020;
        } else if (rokMesic <= 202102) {
            return 2016;
        } else if (rokMesic <= 202212) {
            return 2021;
        } else if (rokMesic <= 202412) {
            return 2023;
        }
        return 2025;
    }

    /**
     * Names for the 2011 template: mostly form field names such as fill_n and TextN, plus some
     * Czech labels.
     */
    private static void initFieldMapping2011() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("obdobi", "fill_2");
        map.put("kodOssz", "Kód OSSZ");
        map.put("nazevOssz", "fill_5");
        map.put("firNazev", "Název");
        map.put("firIco", "fill_9");
        map.put("firVs", "Variabilní symbol");
        map.put("firUlice", "Ulice");
        map.put("firCisloDomu", "fill_12");
        map.put("firObec", "Obec");
        map.put("firPsc", "fill_14");
        map.put("firStat", "Stát");
        map.put("uhrnVymZakl", "undefined");
        map.put("uhrnPoj", "Text2");
        map.put("uhrnVymZaklDuch", "Text3");
        map.put("uhrnPojDuch", "Text4");
        map.put("pojCelkem", "Text5");
        map.put("uhrnZuctNahr", "Text1");
        map.put("polZuctNahr", "Text6");
        map.put("rozPojSleDav", "undefined_2");
        map.put("cisloUctu", "Text7");
        map.put("kontPrac", "Text8");
        map.put("datumVyplneni", "Text9");

        // Stored under key 2011. getPdfFormYear never returns 2011, so this table is reached only
        // if that selector changes.
        FIELD_CODES.put(2011, map);
    }

    /**
     * Differs from the 2013 table in which TextN field receives the address parts and the totals.
     */
    private static void initFieldMapping2012() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("obdobi", "Text1");
        map.put("kodOssz", "Text2");
        map.put("nazevOssz", "Text3");
        map.put("firNazev", "Text6");
        map.put("firIco", "Text7");
        map.put("firVs", "Text8");
        map.put("firUlice", "Text9");
        map.put("firCisloDomu", "Text12");
        map.put("firObec", "Text10");
        map.put("firPsc", "Text11");
        map.put("firStat", "Text13");
        map.put("Kód sazby", "Text14");
        map.put("uhrnVymZakl", "Text15");
        map.put("uhrnPoj", "Text16");
        // Three keys map to the same name "none", so their values overwrite one another in the
        // output map and only the last one put remains.
        map.put("uhrnVymZaklDuch", "none");
        map.put("uhrnPojDuch", "none");
        map.put("pojCelkem", "none");
        map.put("uhrnZuctNahr", "Text17");
        map.put("polZuctNahr", "Text18");
        map.put("rozPojSleDav", "Text19");
        map.put("cisloUctu", "Text20");
        map.put("kontPrac", "Text21");
        map.put("datumVyplneni", "Text22");

        FIELD_CODES.put(2012, map);
    }

    private static void initFieldMapping2013() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("obdobi", "Text1");
        map.put("kodOssz", "Text2");
        map.put("nazevOssz", "Text3");
        map.put("firNazev", "Text6");
        map.put("firIco", "Text7");
        map.put("firVs", "Text8");
        map.put("firUlice", "Text9");
        map.put("firCisloDomu", "Text10");
        map.put("firObec", "Text11");
        map.put("firPsc", "Text12");
        map.put("firStat", "Text13");
        map.put("Kód sazby", "Text14");
        // The Dns and Ds keys split the assessment bases and the premiums into two groups. Only
        // the 2013 and 2015 branches of getDataForPdf fill them.
        map.put("uhrnVymZaklDns", "Text15");
        map.put("uhrnPojDns", "Text21");
        map.put("uhrnVymZaklDs", "Text16");
        map.put("uhrnPojDs", "Text22");
        map.put("uhrnVymZakl", "Text17");
        map.put("uhrnPoj", "none");
        map.put("uhrnVymZaklDuch", "none");
        map.put("uhrnPojDuch", "none");
        map.put("pojFirCelkem", "Text23");
        map.put("pojCelkem", "Text24");
        map.put("uhrnZuctNahr", "Text18");
        map.put("polZuctNahr", "Text20");
        map.put("rozPojSleDav", "Text19");
        map.put("cisloUctu", "Text25");
        map.put("kontPrac", "Text26");
        map.put("datumVyplneni", "Text27");

        FIELD_CODES.put(2013, map);
    }

    /**
     * From 2015 the values are position strings, a page followed by two numbers, instead of field
     * names. Month and year of the period get separate slots.
     */
    private static void initFieldMapping2015() {
        final Map<String, String> map = new HashMap<String, String>();

        // The second number decreases for entries listed lower on the form, for example 740 for
        // the period and 182 for the date of filling.
        map.put("obdobiMes", "page1[280,740]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,740]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,696]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,560]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,560]");
        map.put("firVs",              "page1[475,560]");
        map.put("firUlice",           "page1[42,532]");
        map.put("firCisloDomu",       "page1[385,532]");
        map.put("firObec",            "page1[42,504]");
        map.put("firPsc",             "page1[297,504]");
        map.put("firStat",            "page1[385,504]");

        map.put("uhrnVymZaklDns",     "page1[328,446]"); // ZAKLÁDY PRO VÝMĚRU POJISTNÉHO Z POJISTNÉHO A PŘÍJMŮ
        map.put("uhrnVymZaklDs",      "page1[328,418]"); // ZAKLÁDY PRO VÝMĚRU POJISTNÉHO Z PŘÍJMŮ
        map.put("uhrnVymZakl",        "page1[328,390]"); // ZAKLÁDY PRO VÝMĚRU POJISTNÉHO
        map.put("uhrnPojDns",         "page1[448,446]"); // POJISTNÉ Z POJISTNÉHO A PŘÍJMŮ
        map.put("uhrnPojDs",          "page1[448,418]"); // POJISTNÉ Z PŘÍJMŮ
        map.put("pojFirCelkem",       "page1[448,390]"); // POJISTNÉ CELKEM
        map.put("pojCelkem",          "page1[448,362]"); // CELKEM K ÚHRADĚ

        map.put("cisloUctu",      "page1[42,318]");
        map.put("kontPracPrij",   "page1[42,264]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,264]");
        map.put("kontPracTel",    "page1[298,264]");
        map.put("kontPracEmail",  "page1[385,264]");
        map.put("datumVyplneni",  "page1[345,182]");

        FIELD_CODES.put(2015, map);
    }

    /**
     * Same header and contact layout as 2015, but the Dns and Ds rows are replaced by a total and
     * an employee-part row.
     */
    private static void initFieldMapping2016() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("obdobiMes", "page1[280,740]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,740]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,696]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,560]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,560]");
        map.put("firVs",              "page1[475,560]");
        map.put("firUlice",           "page1[42,532]");
        map.put("firCisloDomu",       "page1[385,532]");
        map.put("firObec",            "page1[42,504]");
        map.put("firPsc",             "page1[297,504]");
        map.put("firStat",            "page1[385,504]");

        // The 2016 table has no rows for the separate bases, so the 2013 and 2015 branches never
        // run for this template.
        map.put("uhrnVymZakl",            "page1[448,446]"); // ZAKLÁDY PRO VÝMĚRU POJISTNÉHO
        map.put("uhrnVymZaklZamestanec",  "page1[448,418]"); // ZAKLADY PRO VYMERU POJISTNEHO ZAMESTNANCE
        map.put("pojFirCelkem",           "page1[448,390]"); // POJISTNÉ CELKEM
        map.put("pojCelkem",              "page1[448,362]"); // CELKEM K ÚHRADĚ

        map.put("cisloUctu",      "page1[42,318]");
        map.put("kontPracPrij",   "page1[42,264]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,264]");
        map.put("kontPracTel",    "page1[298,264]");
        map.put("kontPracEmail",  "page1[385,264]");
        map.put("datumVyplneni",  "page1[345,182]");

        FIELD_CODES.put(2016, map);
    }

    /**
     * Adds a yes/no pair of slots for the reduced base and a row for its amount. Every row below
     * moves up accordingly compared with 2016.
     */
    private static void initFieldMapping2020() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("obdobiMes", "page1[280,740]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,740]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,696]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,560]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,560]");
        map.put("firVs",              "page1[475,560]");
        map.put("firUlice",           "page1[42,532]");
        map.put("firCisloDomu",       "page1[385,532]");
        map.put("firObec",            "page1[42,504]");
        map.put("firPsc",             "page1[297,504]");
        map.put("firStat",            "page1[385,504]");

        map.put("uhrnVymZakl",            "page1[448,446]");  // ZAKLADY PRO VYMERU POJISTNEHO
        map.put("uhrnVymZaklZamestanec",  "page1[448,418]");  // ZAKLADY PRO VYMERU POJISTNEHO ZAMESTNANCE
        // getDataForPdf writes "X" into exactly one of these two slots, depending on
        // isSpFirmaSnizZap.
        map.put("snizVymZaklZamAno",      "page1[438,390]");  // ZAKLADY PRO VYMERU POJISTNEHO - SNIZENE - ANO
        map.put("snizVymZaklZamNe",       "page1[502,390]");  // ZAKLADY PRO VYMERU POJISTNEHO - SNIZENE - NE
        map.put("pojFirZaklSniz",         "page1[448,362]");  // ZAKLADY PRO VYMERU POJISTNEHO - SNIZENE
        map.put("pojFirCelkem",           "page1[448,334]");  // POJISTNE CELKEM
        map.put("pojCelkem",              "page1[448,306]");  // POJISTENI CELKEM K UHRADE

        map.put("cisloUctu",      "page1[42,262]");
        map.put("kontPracPrij",   "page1[42,208]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,208]");
        map.put("kontPracTel",    "page1[298,208]");
        map.put("kontPracEmail",  "page1[385,208]");
        map.put("datumVyplneni",  "page1[345,126]");

        FIELD_CODES.put(2020, map);
    }

    /**
     * Header rows sit higher than in 2020, and there is no slot for firStat, so that value is
     * stored under its own key.
     */
    private static void initFieldMapping2021() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("obdobiMes", "page1[280,750]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,750]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,712]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,590]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,590]");
        map.put("firVs",              "page1[475,590]");
        map.put("firUlice",           "page1[42,562]");
        map.put("firCisloDomu",       "page1[385,562]");
        map.put("firObec",            "page1[42,534]");
        map.put("firPsc",             "page1[297,534]");

        map.put("uhrnVymZakl",              "page1[448,490]");  // ZAKLADY PRO VYMERU POJISTNEHO
        map.put("uhrnVymZaklZamestanec",    "page1[448,467]");  // ZAKLADY PRO VYMERU POJISTNEHO ZAMESTNANCE
        map.put("pojFirCelkem",             "page1[448,444]");  // POJISTNE CELKEM
        map.put("pojCelkem",                "page1[448,420]");
        // Rows for the isolation relief. The 2021 branch of getDataForPdf computes spBezIzolacky
        // as total premium minus that relief.
        map.put("pocetZamestnancu",         "page1[448,374]");  // pocet zamestnancu uvadenych v priloze k evidenci
        map.put("sumaIzolacka",             "page1[448,352]");  // suma sleva na poj. za infekcni izolacku zamestnancu
        map.put("spBezIzolacky",            "page1[448,310]");  // pojistne CELKEM mínus suma na izolacku

        map.put("cisloUctu",      "page1[42,262]");
        map.put("kontPracPrij",   "page1[42,208]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,208]");
        map.put("kontPracTel",    "page1[298,208]");
        map.put("kontPracEmail",  "page1[385,208]");
        map.put("datumVyplneni",  "page1[365,132]");

        FIELD_CODES.put(2021, map);
    }

    /**
     * Splits the base into ordinary and rescuer groups and adds rows for the employer relief. It
     * also adds the page 2 employee grid.
     */
    private static void initFieldMapping2023() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("obdobiMes", "page1[280,752]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,752]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,725]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,618]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,618]");
        map.put("firVs",              "page1[475,618]");
        map.put("firUlice",           "page1[42,590]");
        map.put("firCisloDomu",       "page1[385,590]");
        map.put("firObec",            "page1[42,562]");
        map.put("firPsc",             "page1[297,562]");
        map.put("firStat",            "page1[385,562]");

        map.put("uhrnVymZakl",                          "page1[448,520]");  // ZAKLADY PRO VYMERU POJISTNEHO
        // Despite the key name, getDataForPdf fills this slot with getPojistneFirmaBezni.
        map.put("uhrnVymZaklZamestnavatel",             "page1[448,500]");  // CELKEM-ZAMESTNAVATEL,-BEZNI-POJISTENEC
        map.put("uhrnVymZaklZachr",                     "page1[448,480]");  // CELKEM-POJISTENEC-ZACHRANAR
        map.put("uhrnVymZaklZachrZamestnavatel",        "page1[448,460]");  // CELKEM-ZAMESTNAVATEL-POJISTENEC-ZACHRANAR
        map.put("pojFirCelkem",                         "page1[448,440]");  // POJISTNE CELKEM
        map.put("pojZamestnanecCelkem",                 "page1[448,420]");
        map.put("pojCelkem",                            "page1[448,400]");
        map.put("pocetZamestnancuSlevaSp",              "page1[448,360]");  // pocet zamestnancu uvadenych v priloze k evidenci
        map.put("uhrnVymZaklSlevaSp",                   "page1[448,340]");  // suma vymerovacich zakladu zamestnancu
        map.put("slevaSp",                              "page1[448,320]");  // suma slev na poj. zamestnancu

        map.put("pojKUhrade",                           "page1[448,280]");  // pojistne CELKEM mínus suma slev na poj.

        map.put("cisloUctu",      "page1[42,240]");
        map.put("kontPracPrij",   "page1[42,190]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,190]");
        map.put("kontPracTel",    "page1[298,190]");
        map.put("kontPracEmail",  "page1[385,190]");
        map.put("datumVyplneni",  "page1[365,132]");

        // Adds 77 page 2 keys, 7 for each of the 11 employee slots.
        initFieldMappingPrehledZamestnancuSlevaSpFirma(map);

        FIELD_CODES.put(2023, map);
    }

    /**
     * Bases and premiums are laid out as rows A, B and C. Each row has a base in the left column
     * and a premium in the right column. A second relief row is added for employees.
     */
    private static void initFieldMapping2025() {
        final Map<String, String> map = new HashMap<String, String>();

        map.put("obdobiMes", "page1[280,752]");         // mesic vzniku pojisteni
        map.put("obdobiRok", "page1[340,752]");         // rok vzniku pojisteni
        map.put("nazevOssz", "page1[30,725]");          // Nazev PSSZ nebo smluvni ustrednu

        map.put("firNazev",           "page1[42,618]");  // ZAMĚSTNAVATEL - nazev
        map.put("firIco",             "page1[385,618]");
        map.put("firVs",              "page1[475,618]");
        map.put("firUlice",           "page1[42,590]");
        map.put("firCisloDomu",       "page1[385,590]");
        map.put("firObec",            "page1[42,562]");
        map.put("firPsc",             "page1[297,562]");
        map.put("firStat",            "page1[385,562]");

        // Row A holds the ordinary base. B holds the rescuer base and C holds the risk base, as
        // filled in the 2025 branch.
        map.put("uhrnVymZaklZamestnavatelA",            "page1[42,512]");  // ZAKLADY PRO VYMERU POJISTNEHO ZAMESTNAVATEL A
        map.put("uhrnVymZaklZamestnavatelB",            "page1[42,484]");
        map.put("uhrnVymZaklZamestnavatelC",            "page1[42,456]");

        map.put("pojZamestnavatelA",                    "page1[386,512]");
        map.put("pojZamestnavatelB",                    "page1[386,484]");
        map.put("pojZamestnavatelC",                    "page1[386,456]");

        map.put("pojFirCelkem",                         "page1[42,428]");  // POJISTNE CELKEM
        map.put("pojZamestnanecCelkem",                 "page1[214,428]");
        map.put("pojCelkem",                            "page1[386,428]");

        map.put("pocetZamestnancuSlevaSp",              "page1[42,382]");  // pocet zamestnancu uvadenych v priloze
        map.put("uhrnVymZaklSlevaSp",                   "page1[214,382]");  // suma vymerovacich zakladu zamestnancu
        map.put("slevaSp",                              "page1[386,382]");  // suma slev na poj. zamestnancu

        map.put("pocetZamestnancuSleva",                "page1[42,335]");
        map.put("uhrnVymZaklZamestnanciSleva",          "page1[214,335]");
        map.put("pojistneZamestnanciSleva",             "page1[386,335]");

        map.put("pojKUhrade",                           "page1[386,280]");  // pojistne CELKEM mínus suma slev na poj.

        map.put("cisloUctu",      "page1[42,240]");
        map.put("kontPracPrij",   "page1[42,190]");  // KONTAKTNÍ OSOBA
        map.put("kontPracJme",    "page1[184,190]");
        map.put("kontPracTel",    "page1[298,190]");
        map.put("kontPracEmail",  "page1[385,190]");
        map.put("datumVyplneni",  "page1[365,132]");

        // Same employee grid as 2023. That is why the employee-chunk code in getDataForPdf runs
        // for both templates.
        initFieldMappingPrehledZamestnancuSlevaSpFirma(map);

        FIELD_CODES.put(2025, map);
    }

    /**
     * Each employee takes two lines on page 2: personal data at y1, and base, relief reason and
     * working time 28 points lower at y2. Both lines step down by 61.5 per slot. The positions are
     * kept as doubles and truncated only when a key is written, so the half points do not add up.
     * For example, slot 1 is at 763 and 735, slot 2 at 701 and 673, slot 3 at 640 and 612, and
     * slot 11 at 148 and 120.
     */
    private static void initFieldMappingPrehledZamestnancuSlevaSpFirma(Map<String, String> map) {
        double rowHeight = 61.5;
        double y1 = 763;
        double y2 = 735;
        for (int i = 1; i <= PVPOJ23_ZAMESTNANCU_STRANKA; i++) {
            map.put("prijmeni" + i, "page2[42," + (int)(y1) + "]");
            map.put("jmeno" + i, "page2[215," + (int)(y1) + "]");
            map.put("datNar" + i, "page2[388," + (int)(y1) + "]");
            map.put("rc" + i, "page2[475," + (int)(y1) + "]");

            map.put("vymZaklZam" + i, "page2[42," + (int)(y2) + "]");
            map.put("duvodSlevy" + i, "page2[215," + (int)(y2) + "]");
            map.put("pracDoba" + i, "page2[388," + (int)(y2) + "]");

            y1 = y1 - rowHeight;
            y2 = y2 - rowHeight;
        }
    }

    /**
     * Looks ourKey up in the current year's table. When the year has no table (2010) or the key
     * has no entry, the key itself is returned and used as the field name.
     */
    private String getTextKey(String ourKey) {
        if (FIELD_CODES.containsKey(pdfFormYear)) {
            Map<String, String> map = FIELD_CODES.get(pdfFormYear);
            if (map.containsKey(ourKey)) {
                return map.get(ourKey);
            }
        }

        return ourKey;
    }

    /**
     * Builds a new map on every call. Later puts to the same field name overwrite earlier ones,
     * and null values from the record are stored as given. Because of the chunk logic, this call
     * also sets allDataExported.
     */
    public Map<String, String> getDataForPdf() {
        final Map<String, String> values = new HashMap<String, String>();

        // Before 2015 the period is one combined field. The month is not zero-padded, so March
        // 2014 becomes "3/2014".
        if (pdfFormYear >= 2015) { // od 2015 se oddelily mesic a rok v letech
            values.put(getTextKey("obdobiMes"), Integer.toString(data.getMesic()));
            values.put(getTextKey("obdobiRok"), Integer.toString(data.getRok()));
        } else {
            values.put(getTextKey("obdobi"), Integer.toString(data.getMesic()) + "/" + Integer.toString(data.getRok()));
        }

        // Only the pre-2015 templates have a separate office code field.
        if (pdfFormYear < 2015) {
            values.put(getTextKey("kodOssz"), data.getKodOssz());
        }

        values.put(getTextKey("nazevOssz"), data.getNazevOssz());
        values.put(getTextKey("firNazev"), data.getFirmaNazev());
        values.put(getTextKey("firIco"), data.getFirmaIco());
        values.put(getTextKey("firVs"), data.getFirmaVs());
        values.put(getTextKey("firUlice"), data.getFirmaUlice());
        values.put(getTextKey("firCisloDomu"), data.getFirmaCisloDomu());
        values.put(getTextKey("firObec"), data.getFirmaObec());
        values.put(getTextKey("firPsc"), data.getFirmaPsc());
        values.put(getTextKey("firStat"), data.getFirmaStat());

        // Written for every year. The 2013 and 2015 block below writes the same value again.
        values.put(getTextKey("uhrnVymZakl"), Integer.toString(data.getUhrnVymerovacichZakladu()));
        // Covers the 2010 to 2021 templates. Only the 2016, 2020 and 2021 tables map this key; the
        // others keep it under its own name.
        if (pdfFormYear <= 2022) {
            values.put(getTextKey("uhrnVymZaklZamestanec"), Integer.toString(data.getUhrnPojistnehoZamestnance()));
        }
        values.put(getTextKey("pojistneZamestnavatele"), Integer.toString(data.getUhrnVymerovacichZakladuDuchNespor()));
        // Only the 2013 and 2015 templates carry the split between the Ds and Dns groups.
        if (pdfFormYear == 2013 || pdfFormYear == 2015) {
            values.put(getTextKey("uhrnVymZaklDs"), Integer.toString(data.getUhrnVymerovacichZakladuDuchSpor()));
            values.put(getTextKey("uhrnPojDs"), Integer.toString(data.getUhrnPojistnehoDuchSpor()));
            values.put(getTextKey("uhrnVymZaklDns"), Integer.toString(data.getUhrnVymerovacichZakladuDuchNespor()));
            values.put(getTextKey("uhrnPojDns"), Integer.toString(data.getUhrnPojistnehoDuchNespor()));
            values.put(getTextKey("uhrnVymZakl"), Integer.toString(data.getUhrnVymerovacichZakladu()));
        }
        // For 2013, all three of these keys map to "none", so they end up in that single shared
        // entry.
        if (pdfFormYear < 2015) {
            values.put(getTextKey("uhrnPoj"), Integer.toString(data.getUhrnPojistneho()));
            values.put(getTextKey("uhrnVymZaklDuch"), Integer.toString(data.getUhrnVymerovacichZakladuDuchodove()));
            values.put(getTextKey("uhrnPojDuch"), Integer.toString(data.getUhrnPojistnehoDuchodove()));
        }
        values.put(getTextKey("pojFirCelkem"), Integer.toString(data.getPojistneFirmaCelkem()));
        values.put(getTextKey("pojCelkem"), Integer.toString(data.getPojistneCelkem()));
        if (pdfFormYear < 2015) {
            values.put(getTextKey("rozPojSleDav"), Integer.toString(data.getRozdilPojistneSlevyDavky()));
        }

        values.put(getTextKey("cisloUctu"), data.getBankaCisloUctu());
        // Before 2015 the contact person is a single field. Given name, surname, phone and email
        // are joined in that order, and null parts are skipped. A space goes before the surname
        // and a comma before phone and email, but only when something precedes them. For example,
        // a given name and phone with no surname give "<name>, <phone>".
        if (pdfFormYear < 2015) {
            String prac = "";
            if (data.getOprPracJmeno() != null) {
                prac += data.getOprPracJmeno();
            }
            if (data.getOprPracPrijmeni() != null) {
                prac += prac.isEmpty() ? data.getOprPracPrijmeni() : " " + data.getOprPracPrijmeni();
            }
            if (data.getOprPracTelefon() != null) {
                prac += prac.isEmpty() ? data.getOprPracTelefon() : ", " + data.getOprPracTelefon();
            }
            if (data.getOprPracEmail() != null) {
                prac += prac.isEmpty() ? data.getOprPracEmail() : ", " + data.getOprPracEmail();
            }
            values.put(getTextKey("kontPrac"), prac);
        }
        // Written for every year. For the pre-2015 templates these keys are not mapped, so they
        // stay under their own names next to the combined kontPrac.
        values.put(getTextKey("kontPracPrij"), data.getOprPracPrijmeni());
        values.put(getTextKey("kontPracJme"), data.getOprPracJmeno());
        values.put(getTextKey("kontPracTel"), data.getOprPracTelefon());
        values.put(getTextKey("kontPracEmail"), data.getOprPracEmail());
        values.put(getTextKey("datumVyplneni"), WSFormatUtil.formatToShortDate(data.getDatumVyplneni()));

        // "pocetZam" bypasses getTextKey. Since the 2010 template has no table anyway, the result
        // is the same.
        if (pdfFormYear == 2010) {
            values.put("pocetZam", Integer.toString(data.getZamestnancu()));
        } else if (pdfFormYear > 2011 && pdfFormYear < 2015) {
            // With the current selector, only the 2013 template falls in the range from 2012 to
            // 2014.
            values.put(getTextKey("Kód sazby"), Integer.toString(data.getKodSazby()));
        }

        // nahrady se vyplnuji pro formular 2010 nebo pri kodu sazby 2
        if (pdfFormYear == 2010 || data.getKodSazby() == 2) {
            // This block depends on the rate code as well as the year, so for kodSazby 2 it also
            // runs for post-2015 templates. There these keys have no mapping and are stored under
            // their own names.
            values.put(getTextKey("uhrnZuctNahr"), Integer.toString(data.getUhrnZuctovanychNahrad()));
            values.put(getTextKey("polZuctNahr"), Integer.toString(data.getPolovinaZuctovanychNahrad()));
        }

        // The two checkbox slots are complementary: one gets "X" and the other an empty string.
        // The reduced base is written only when the reduction is applied.
        if (pdfFormYear == 2020) {
            values.put(getTextKey("snizVymZaklZamAno"), data.isSpFirmaSnizZap() ? "X" : "");
            values.put(getTextKey("snizVymZaklZamNe"), data.isSpFirmaSnizZap() ? "" : "X");

            if (data.isSpFirmaSnizZap()) {
                values.put(getTextKey("pojFirZaklSniz"), Integer.toString(data.getSpFirmaZaklSniz()));
            }
        }

        // Amount due after the isolation relief: total premium minus relief. For example, 10000
        // minus 1500 gives 8500.
        if (pdfFormYear == 2021) {
            values.put(getTextKey("pocetZamestnancu"), Integer.toString(data.getPocetZamestnancuIzolacka()));
            values.put(getTextKey("sumaIzolacka"), Integer.toString(data.getPrispIzolacka()));
            values.put(getTextKey("spBezIzolacky"), Integer.toString(data.getPojistneCelkem() - data.getPrispIzolacka()));
        }

        // Amount due is the total premium minus the employer relief. For example, 40000 minus 3000
        // gives 37000.
        if (pdfFormYear == 2023) {
            values.put(getTextKey("uhrnVymZaklZamestnavatel"), Integer.toString(data.getPojistneFirmaBezni()));
            values.put(getTextKey("uhrnVymZaklZachr"), Integer.toString(data.getUhrnVymerovacichZakladuZachr()));
            values.put(getTextKey("uhrnVymZaklZachrZamestnavatel"), Integer.toString(data.getPojistneZamestnavateleZachranari()));

            values.put(getTextKey("pojKUhrade"), Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma()));
        }

        // Here the amount due subtracts both the employer and the employee reliefs. For example,
        // 50000 minus 2000 minus 1000 gives 47000.
        if (pdfFormYear == 2025) {
            values.put(getTextKey("uhrnVymZaklZamestnavatelA"), Integer.toString(data.getUhrnVymerovacichZakladu()));
            values.put(getTextKey("uhrnVymZaklZamestnavatelB"), Integer.toString(data.getUhrnVymerovacichZakladuZachr()));
            values.put(getTextKey("uhrnVymZaklZamestnavatelC"), Integer.toString(data.getUhrnVymerovacichZakladuRizikovi()));

            values.put(getTextKey("pojZamestnavatelA"), Integer.toString(data.getPojistneFirmaBezni()));
            values.put(getTextKey("pojZamestnavatelB"), Integer.toString(data.getPojistneZamestnavateleZachranari()));
            values.put(getTextKey("pojZamestnavatelC"), Integer.toString(data.getPojistneZamestnavateleRizikovi()));

            values.put(getTextKey("pocetZamestnancuSleva"), Integer.toString(data.getPocetZamestnancuSlevaSpZamestnanci()));
            values.put(getTextKey("uhrnVymZaklZamestnanciSleva"), Integer.toString(data.getVymZakladSlevaSpZamestnanci()));
            values.put(getTextKey("pojistneZamestnanciSleva"), Integer.toString(data.getSlevaSpZamestnanci()));

            values.put(getTextKey("pojKUhrade"), Integer.toString(data.getPojistneCelkem() - data.getSlevaSpFirma() - data.getSlevaSpZamestnanci()));
        }

        // The header values above are written again for every chunk, so each output carries the
        // full first page plus one slice of the employee list.
        if (pdfFormYear >= 2023) {
            values.put(getTextKey("pojZamestnanecCelkem"), Integer.toString(data.getPojZamestnanecCelkem()));
            values.put(getTextKey("pocetZamestnancuSlevaSp"), Integer.toString(data.getPocetZamestnancuSlevaSpFirma()));
            values.put(getTextKey("uhrnVymZaklSlevaSp"), Integer.toString(data.getVymZakladSlevaSpFirma()));
            values.put(getTextKey("slevaSp"), Integer.toString(data.getSlevaSpFirma()));

            // Index of the first employee in this chunk. For example, cnt 2 gives 22.
            final int offsetZam = cnt * PVPOJ23_ZAMESTNANCU_STRANKA;

            // Takes at most 11 employees from the offset onward. An offset past the end gives an
            // empty sublist.
            final List<CsszPrehledPojistneOsoba> zamestnanciSubList =
                    data.getZamestnanciSlevaSpFirma().stream().skip(offsetZam).limit(PVPOJ23_ZAMESTNANCU_STRANKA)
                            .collect(Collectors.toList());

            // True once this chunk reaches the end of the list. With 25 employees, cnt 0 covers 0
            // to 10 and cnt 1 covers 11 to 21, both false; cnt 2 covers 22 to 24 and is true
            // because 33 is at least 25. An empty list is already true at cnt 0.
            allDataExported = (offsetZam + PVPOJ23_ZAMESTNANCU_STRANKA >= data.getZamestnanciSlevaSpFirma().size());

            // Slot numbers restart at 1 for every chunk, because each chunk fills the same 11 page
            // 2 slots. Unused slots get no entry.
            int i = 1;
            for (CsszPrehledPojistneOsoba z : zamestnanciSubList) {
                values.put(getTextKey("prijmeni" + i), z.getPrijmeni());
                values.put(getTextKey("jmeno" + i), z.getJmeno());
                values.put(getTextKey("datNar" + i), WSFormatUtil.formatToShortDate(z.getDatNar()));
                values.put(getTextKey("rc" + i), z.getRc());

                values.put(getTextKey("vymZaklZam" + i), Integer.toString(z.getVymZaklad()));
                values.put(getTextKey("duvodSlevy" + i), z.getDuvodSlevy());
                values.put(getTextKey("pracDoba" + i), WSFormatUtil.format(z.getRozsahDoby(), 2));

                i++;
            }
        } else {
            // Templates before 2023 have no employee page, so a single call exports everything.
            allDataExported = true;
        }

        return values;
    }

    /**
     * Returns the flag set by the last getDataForPdf call. Before that call it is false.
     */
    public boolean isAllDataExported() {
        return allDataExported;
    }

}
