/*
 * Builds the field values for one sheet of an employer's bulk-notification PDF form for a health
 * insurer, as a map from form field name to text. The constructor opens a template chosen by
 * insurer code, or a shared default template. getDataForPdf then assembles the map through helpers
 * that branch on the insurer code, because the forms differ in field names, in how dates, names
 * and addresses are split, and in how many persons fit on a sheet. getTextKey translates internal
 * keys through IRREG_TF_CODES, and getPoradi turns a person's index in the whole list into the
 * slot suffix used on the current sheet.
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.reports.ZdrPojHromOzn;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Plní PDF formulář hromadného oznámení zaměstnavatele pro zdravotní pojišťovnu.
 */
public class ZdrPojHromOznPdfFiller extends PdfFiller {
    // názvy polí ve formulářích pojišťoven, které se liší od našich klíčů
    private static final Map<String, Map<String, String>> IRREG_TF_CODES = new HashMap<String, Map<String, String>>();
    static {
        // Each insurer code gets its own map from internal key to form field name; a key missing
        // from a map falls back to the internal key itself in getTextKey.
        Map<String, String> mapping;
        mapping = new HashMap<String, String>();
        mapping.put("pocetListu", "listu");
        mapping.put("cisloListu", "list");
        mapping.put("mesicARok", "date_1");
        mapping.put("nazevSidlo", "zamestnavatel");
        mapping.put("cisloPlatce", "platce_poj");
        mapping.put("kod", "a");
        mapping.put("cisloPojistence", "b");
        mapping.put("prijmeniAJmeno", "c");
        mapping.put("datumZmeny", "d");
        mapping.put("uliceCp", "e");
        mapping.put("obec", "f");
        mapping.put("psc", "g");
        mapping.put("dne", "date_2");
        IRREG_TF_CODES.put("207", mapping);

        // The 209 and 211 forms use the same structure with different field-name prefixes; keys
        // they lack, such as nazevSidlo or prijmeniAJmeno, are handled by insurer-specific
        // branches below.
        mapping = new HashMap<String, String>();
        mapping.put("pocetListu", "b12c96nfCisLis2");
        mapping.put("cisloListu", "b12c96nfCisLis1");
        mapping.put("cisloPlatce", "b12c96nfZamICO1");
        mapping.put("kod", "b12c96nfKod");
        mapping.put("cisloPojistence", "b12c96nfRC");
        mapping.put("datumZmeny", "b12c96nfDatZme");
        mapping.put("dne", "b12c96nfDatVyp");
        IRREG_TF_CODES.put("209", mapping);

        mapping = new HashMap<String, String>();
        mapping.put("pocetListu", "b12c96nmCisLis2");
        mapping.put("cisloListu", "b12c96nmCisLis1");
        mapping.put("cisloPlatce", "b12c96nmZamICO1");
        mapping.put("kod", "b12c96nmKod");
        mapping.put("cisloPojistence", "b12c96nmRC");
        // For 211 these two keys map to the same field names as for 209.
        mapping.put("datumZmeny", "b12c96nfDatZme");
        mapping.put("dne", "b12c96nfDatVyp");
        IRREG_TF_CODES.put("211", mapping);
    }


    private final ZdrPojHromOzn data;


    private final boolean isDefaultForm;  // výchozí šablona formuláře; textové klíče jako pro kód 111 a kód pojišťovny se opisuje z dat
    /**
     * Zero-based: sheet 0 holds the first block of persons, and the form shows list + 1 as the
     * sheet number.
     */
    private final int list;               // o kolikátý list s osobama jde

    /**
     * With isDefaultForm the template path uses the literal "XXX" instead of the insurer code, so
     * one template serves all insurers without their own form.
     */
    public ZdrPojHromOznPdfFiller(ZdrPojHromOzn data, File outFile, boolean isDefaultForm, int list) throws DocumentException, IOException {
        super(ZdrPojHromOznPdfFiller.class.getResourceAsStream(getPdfFilePath(isDefaultForm ? "XXX" : data.getKodPojistovny())), outFile);
        this.data = data;
        this.isDefaultForm = isDefaultForm;
        this.list = list;
    }


    /**
     * Uses the same resource path as the constructor, so a caller can check whether an insurer has
     * its own template before deciding to use the default one.
     */
    public static boolean existsForm(String kodPojistovny) {
        return ZdrPojPrehledPojistnePdfFiller.class.getResourceAsStream(getPdfFilePath(kodPojistovny)) != null;
    }


    private static String getPdfFilePath(String kodPojistovny) {
        return "/resources/wsreports/zamestnanci/zdrHromadneOznForm/hromOzn-2010-" + kodPojistovny + ".pdf";
    }


    /**
     * Assembles every field for sheet list; the sheet count, employer block and date are repeated
     * on each sheet, while only the persons on this sheet are added.
     */
    public Map<String, String> getDataForPdf() {
        Map<String, String> dataForPdf = new HashMap<String, String>();

        // Only the default template has a field for the insurer code, because insurer-specific
        // templates already carry it.
        if (isDefaultForm) {
            dataForPdf.put("kodPojistovny", data.getKodPojistovny());
        }
        dataForPdf.put(getTextKey("pocetListu"), "" + getPocetFormularu(data));
        dataForPdf.put(getTextKey("cisloListu"), "" + (list + 1));
        dataForPdf.putAll(getMesicARok());
        dataForPdf.putAll(getNazevSidlo());
        dataForPdf.put(getTextKey("cisloPlatce"), data.getZamIc());

        // Covers the persons from list * n up to (list + 1) * n, stopping at the list size; e.g.
        // insurer 207 (n = 10), list = 1 and 23 persons gives i = 10 to 19, shown in slots 01 to
        // 10.
        for (int i = list * getPocetOsobNaFormulari(data); i < (list + 1) * getPocetOsobNaFormulari(data) && i < data.getOsoby().size(); i++) {
            ZdrPojHromOzn.ZdrPojHromOznOsoba osoba = data.getOsoby().get(i);
            dataForPdf.put(getTextKey("kod") + getPoradi(i), osoba.getKod());
            dataForPdf.put(getTextKey("cisloPojistence") + getPoradi(i), getCisloOsoby(osoba));

            // Each helper returns its own small map, which is merged in, so an absent change date
            // simply adds no date fields.
            dataForPdf.putAll(getDataDatumZmeny(osoba.getDatumZmeny(), i));
            dataForPdf.putAll(getPrijmeniAJmeno(osoba, i));
            dataForPdf.putAll(getTrvalyPobyt(osoba, i));
        }

        // The date the form is filled in, formatted as a short date.
        dataForPdf.put(getTextKey("dne"), WSFormatUtil.formatToShortDate(data.getDatum()));

        return dataForPdf;
    }


    /**
     * Insurers 209, 211 and 213 have separate month and year fields. The others get one field
     * holding month/year without padding, e.g. 3/2010, which for 207 goes into date_1.
     */
    private Map<String, String> getMesicARok() {
        Map<String, String> dataForPdf = new HashMap<String, String>();
        if ("209".equals(data.getKodPojistovny())) {
            dataForPdf.put("b12c96nfObdMes", data.getMesic() + "");
            dataForPdf.put("b12c96nfObdRok", data.getRok() + "");
        } else if ("211".equals(data.getKodPojistovny())) {
            dataForPdf.put("b12c96nmObdMes", data.getMesic() + "");
            dataForPdf.put("b12c96nmObdRokX", data.getRok() + "");
        } else if ("213".equals(data.getKodPojistovny())) {
            dataForPdf.put("mesic", data.getMesic() + "");
            dataForPdf.put("rok", data.getRok() + "");
        } else {
            dataForPdf.put(getTextKey("mesicARok"), data.getMesic() + "/" + data.getRok());
        }

        return dataForPdf;
    }


    /**
     * Insurers 209 and 211 get the employer's name and address split into separate fields,
     * including the phone number. All others get a single text built by getDataForZamAdresa.
     */
    private Map<String, String> getNazevSidlo() {
        Map<String, String> dataForPdf = new HashMap<String, String>();
        if ("209".equals(data.getKodPojistovny())) {
            dataForPdf.put("b12c96nfZamNaz", data.getZamNazev());
            dataForPdf.put("b12c96nfZamUli", data.getZamUlice());
            dataForPdf.put("b12c96nfZamCP", data.getZamCp());
            dataForPdf.put("b12c96nfZamCO", data.getZamCo());
            dataForPdf.put("b12c96nfZamPSC", data.getZamPsc());
            dataForPdf.put("b12c96nfZamObe", data.getZamObec());
            dataForPdf.put("b12c96nfZamTel", data.getZamTelefon());
        } else if ("211".equals(data.getKodPojistovny())) {
            dataForPdf.put("b12c96nmZamNaz", data.getZamNazev());
            dataForPdf.put("b12c96nmZamUli", data.getZamUlice());
            dataForPdf.put("b12c96nmZamCP", data.getZamCp());
            dataForPdf.put("b12c96nmZamCO", data.getZamCo());
            dataForPdf.put("b12c96nmZamPSC", data.getZamPsc());
            dataForPdf.put("b12c96nmZamObe", data.getZamObec());
            dataForPdf.put("b12c96nmZamTel", data.getZamTelefon());
        } else {
            dataForPdf.put(getTextKey("nazevSidlo"), getDataForZamAdresa());
        }

        return dataForPdf;
    }


    /**
     * With no street, the municipality name is used in its place. The house number is appended
     * only when something comes before it, so a house number alone yields an empty string.
     */
    private String getUliceCp(ZdrPojHromOzn.ZdrPojHromOznOsoba osoba) {
        String uliceCp = "";

        if (!WSValidationUtil.isBlank(osoba.getUlice())) {
            uliceCp += osoba.getUlice();
        } else if (!WSValidationUtil.isBlank(osoba.getObec())) {
            // bez ulice se místo ní vezme název obce
            uliceCp += osoba.getObec();
        }

        if (!WSValidationUtil.isBlank(osoba.getCp()) && !WSValidationUtil.isBlank(uliceCp)) {
            uliceCp += " " + osoba.getCp();
        }

        return uliceCp;
    }


    /**
     * Adds parts only when they are not blank; e.g. name Firma, street Hlavni, numbers 5 and 3,
     * postcode 11000 and town Praha give "Firma, Hlavni 5/3, 11000 Praha", with line breaks
     * instead of commas for 207.
     */
    private String getDataForZamAdresa() {
        boolean multiLine = "207".equals(data.getKodPojistovny());  // pro 207 se adresa láme do řádků, jinak se odděluje čárkou
        String value = data.getZamNazev();
        boolean hasCP, hasCO, hasZamPsc, hasZamObec;
        if (!WSValidationUtil.isBlank(data.getZamUlice())) {
            hasCP = !WSValidationUtil.isBlank(data.getZamCp());
            hasCO = !WSValidationUtil.isBlank(data.getZamCo());
            // Without a name, no separator is put before the street.
            if (!WSValidationUtil.isBlank(value)) {
                value += (multiLine ? "\n" : ", ");
            }
            value += data.getZamUlice();
            if (hasCP) {
                value += " " + data.getZamCp();
            }
            if (hasCO && hasCP) {
                value += "/";
            }
            if (hasCO) {
                value += data.getZamCo();
            }
        }

        hasZamPsc = !WSValidationUtil.isBlank(data.getZamPsc());
        hasZamObec = !WSValidationUtil.isBlank(data.getZamObec());
        // The separator before the postcode and town is added only when both sides have content.
        if (!WSValidationUtil.isBlank(value) && (hasZamPsc || hasZamObec)) {
            value += (multiLine ? "\n" : ", ");
        }
        if (hasZamPsc) {
            value += data.getZamPsc();
        }
        if (hasZamPsc && hasZamObec) {
            value += " ";
        }
        if (hasZamObec) {
            value += data.getZamObec();
        }

        return value;
    }


    /**
     * For the listed insurers, one short-date field per person. Any other insurer gets separate
     * day, month and year fields; MONTH is zero-based in Calendar, so 1 is added, e.g. March gives
     * 3.
     */
    private Map<String, String> getDataDatumZmeny(Calendar datumZmeny, int poradi) {
        Map<String, String> map = new HashMap<String, String>();

        if (datumZmeny == null) {
            return map;
        }
        if (Arrays.asList("207", "209", "211", "213", "217").contains(data.getKodPojistovny())) {
            map.put(getTextKey("datumZmeny") + getPoradi(poradi), WSFormatUtil.formatToShortDate(datumZmeny));
        } else {
            map.put(getTextKey("den") + getPoradi(poradi), "" + datumZmeny.get(Calendar.DAY_OF_MONTH));
            map.put(getTextKey("mesic") + getPoradi(poradi), "" + (datumZmeny.get(Calendar.MONTH) + 1));
            map.put(getTextKey("rok") + getPoradi(poradi), "" + datumZmeny.get(Calendar.YEAR));
        }

        return map;
    }


    /**
     * Forms 209 and 211 take the number without slashes; a blank number becomes an empty string
     * there, and is passed through unchanged elsewhere.
     */
    private String getCisloOsoby(ZdrPojHromOzn.ZdrPojHromOznOsoba osoba) {
        if (Arrays.asList("209", "211").contains(data.getKodPojistovny())) {
            return !WSValidationUtil.isBlank(osoba.getCisloOsoby()) ? osoba.getCisloOsoby().replace("/", "") : "";
        } else {
            return osoba.getCisloOsoby();
        }
    }


    /**
     * Forms 209 and 211 have separate surname and first-name fields. Form 217 puts the first name
     * first. All others put the surname first, and blank parts are skipped.
     */
    private Map<String, String> getPrijmeniAJmeno(ZdrPojHromOzn.ZdrPojHromOznOsoba osoba, int poradi) {
        Map<String, String> map = new HashMap<String, String>();

        if ("209".equals(data.getKodPojistovny())) {
            // oddělené kolonky pro příjmení a jméno
            map.put("b12c96nfPrijmeni" + getPoradi(poradi), osoba.getPrijmeni());
            map.put("b12c96nfJmeno" + getPoradi(poradi), osoba.getJmeno());
        } else if ("211".equals(data.getKodPojistovny())) {
            // oddělené kolonky pro příjmení a jméno
            map.put("b12c96nmPrijmeni" + getPoradi(poradi), osoba.getPrijmeni());
            map.put("b12c96nmJmeno" + getPoradi(poradi), osoba.getJmeno());
        } else if ("217".equals(data.getKodPojistovny())) {
            String prijmeniAJmeno = "";
            if (!WSValidationUtil.isBlank(osoba.getJmeno())) {
                prijmeniAJmeno += osoba.getJmeno();
            }
            if (!WSValidationUtil.isBlank(osoba.getPrijmeni())) {
                prijmeniAJmeno += " " + osoba.getPrijmeni();
            }
            map.put(getTextKey("prijmeniAJmeno") + getPoradi(poradi), prijmeniAJmeno);

        } else {
            String prijmeniAJmeno = "";
            if (!WSValidationUtil.isBlank(osoba.getPrijmeni())) {
                prijmeniAJmeno += osoba.getPrijmeni();
            }
            if (!WSValidationUtil.isBlank(osoba.getJmeno())) {
                prijmeniAJmeno += " " + osoba.getJmeno();
            }
            map.put(getTextKey("prijmeniAJmeno") + getPoradi(poradi), prijmeniAJmeno);
        }

        return map;
    }


    /**
     * Forms 209, 211 and 217 take the whole address in one field, e.g. "Hlavni 5, 11000 Praha".
     * Form 213 splits it into municipality with street, postcode and country. Any other form gets
     * separate street, municipality and postcode fields.
     */
    private Map<String, String> getTrvalyPobyt(ZdrPojHromOzn.ZdrPojHromOznOsoba osoba, int poradi) {
        Map<String, String> map = new HashMap<String, String>();

        if (Arrays.asList("209", "211", "217").contains(data.getKodPojistovny())) {
            String trvPobyt = getUliceCp(osoba);
            // The comma goes in only when there is a street part and at least a postcode or
            // municipality after it.
            if (!WSValidationUtil.isBlank(trvPobyt) && (!WSValidationUtil.isBlank(osoba.getPsc()) || !WSValidationUtil.isBlank(osoba.getObec()))) {
                trvPobyt += ", ";
            }
            if (!WSValidationUtil.isBlank(osoba.getPsc())) {
                trvPobyt += osoba.getPsc();
            }
            if (!WSValidationUtil.isBlank(osoba.getPsc()) && !WSValidationUtil.isBlank(osoba.getObec())) {
                trvPobyt += " ";
            }
            if (!WSValidationUtil.isBlank(osoba.getObec())) {
                trvPobyt += osoba.getObec();
            }

            // Form 217 uses the plain field name trvByd; 209 and 211 use their prefixed names.
            String key = "209".equals(data.getKodPojistovny()) ? "b12c96nfTrvPobyt"
                    : "211".equals(data.getKodPojistovny()) ? "b12c96nmTrvPobyt"
                    : "trvByd";
            map.put(key + getPoradi(poradi), trvPobyt);
        } else if ("213".equals(data.getKodPojistovny())) {
            // Here the municipality comes first, and the street and house number follow after a
            // comma only when both parts are present.
            String trvPobyt = osoba.getObec();
            String uliceCp = getUliceCp(osoba);
            if (!WSValidationUtil.isBlank(trvPobyt) && !WSValidationUtil.isBlank(uliceCp)) {
                trvPobyt += ", " + uliceCp;
            }

            map.put("obecUliceCislo" + getPoradi(poradi), trvPobyt);
            map.put("psc" + getPoradi(poradi), osoba.getPsc());
            map.put("stat" + getPoradi(poradi), osoba.getStat());
        } else {
            map.put(getTextKey("uliceCp") + getPoradi(poradi), getUliceCp(osoba));
            map.put(getTextKey("obec") + getPoradi(poradi), osoba.getObec());
            map.put(getTextKey("psc") + getPoradi(poradi), osoba.getPsc());
        }

        return map;
    }


    /**
     * Vrátí, kolik PDF formulářů je potřeba pro vytisknutí hromadného oznámení
     * (na formuláři každé pojišťovny je prostor pro jiný počet osob).
     * @param oznData  data hromadného oznámení
     * @return kolik formulářů PDF je třeba vytisknout
     */
    public static int getPocetFormularu(ZdrPojHromOzn oznData) {
        // Rounds up the division, e.g. 23 persons for insurer 207 (10 per sheet) give 2 full
        // sheets plus 1, that is 3; an empty person list gives 0.
        int osobNaForm = getPocetOsobNaFormulari(oznData),
            pocetForm = oznData.getOsoby().size() / osobNaForm;
        if (oznData.getOsoby().size() % osobNaForm != 0) {
            pocetForm++;
        }

        return pocetForm;
    }


    /**
     * Slot capacity of each insurer's form; any insurer not listed, and the default template, get
     * 6.
     */
    private static int getPocetOsobNaFormulari(ZdrPojHromOzn oznData) {
        int osobNaForm = 6;
        if ("207".equals(oznData.getKodPojistovny())) {
            osobNaForm = 10;
        } else if ("209".equals(oznData.getKodPojistovny()) || "211".equals(oznData.getKodPojistovny())) {
            osobNaForm = 5;
        } else if ("213".equals(oznData.getKodPojistovny())) {
            osobNaForm = 11;
        } else if ("217".equals(oznData.getKodPojistovny())) {
            osobNaForm = 27;
        }

        return osobNaForm;
    }


    /**
     * Takes the index modulo the sheet capacity and adds one to get the slot. Form 207 pads to two
     * digits (01 to 09, then 10). Forms 209 and 211 leave the first slot without a suffix and use
     * _2 to _5; e.g. index 7 on 209 gives 7 % 5 + 1 = 3, that is "_3".
     */
    private String getPoradi(int por) {
        por %= getPocetOsobNaFormulari(data);
        por++;
        if ("207".equals(data.getKodPojistovny()) && por < 10) {
            return "0" + por;
        } else if ("209".equals(data.getKodPojistovny()) || "211".equals(data.getKodPojistovny())) {
            return (por == 1) ? "" : ("_" + por);
        } else {
            return "" + por;
        }
    }


    private String getTextKey(String ourKey) {
        // název pole ve formuláři pro náš klíč
        String cisPoj = isDefaultForm ? "111" : data.getKodPojistovny();

        if (IRREG_TF_CODES.containsKey(cisPoj) && IRREG_TF_CODES.get(cisPoj).containsKey(ourKey)) {
            return IRREG_TF_CODES.get(cisPoj).get(ourKey);
        } else {
            return ourKey;
        }
    }

}
