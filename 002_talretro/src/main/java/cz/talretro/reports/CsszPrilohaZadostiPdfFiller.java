/*
 * Builds the field values for a PDF form that accompanies a sickness-insurance benefit claim,
 * taking them from one CsszPrilohaZadosti object. The constructor picks the PDF template resource
 * from the schema version year and, for 2025 forms, from the benefit kind, and hands it to
 * PdfFiller with the output file. getDataForPdf then runs a fixed sequence of section methods that
 * all write into one shared map of field name to value. Most sections branch on the version year:
 * pre-2015 templates use underscore runs or "On" checkbox values, 2015+ use "X", and 2025 forms
 * also depend on the benefit and on its phase flags (vznik, trvani, ukonceni).
 */
package cz.talretro.reports;

import com.lowagie.text.DocumentException;

import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.service.mzdy.impl.CsszPrilohaZadostiHelper;
import cz.talretro.service.mzdy.impl.NepritomnostBLImpl;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.reports.CsszPrilohaZadosti;
import cz.talretro.vo.reports.CsszPrilohaZadosti.Obdobi;
import cz.talretro.vo.reports.CsszPrilohaZadosti.PrilZadPolozka;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Report Příloha k žádosti o dávku nemocenského pojištění dle schémat NEMPRI
 */
public class CsszPrilohaZadostiPdfFiller extends PdfFiller {

    /**
     * Source of every form value; only read after construction, and also read statically during
     * construction to choose the template.
     */
    private final CsszPrilohaZadosti data;
    private final WSBaseService baseService;

    public CsszPrilohaZadostiPdfFiller(CsszPrilohaZadosti data, File outFile, WSBaseService baseService)
            throws DocumentException, IOException {
        // The template name comes from a static method because the super call must run before the
        // fields are assigned. Class.getResourceAsStream returns null when no resource exists
        // under the built path.
        super(CsszPrilohaZadostiPdfFiller.class.getResourceAsStream("/resources/wsreports/zamestnanci/socPrilohaZadostForm/" + getPdfFormYear(data)),
                outFile);
        this.data = data;
        this.baseService = baseService;
    }

    // vybere PDF formular podle verze schematu, od 2025 navic podle druhu davky
    private static String getPdfFormYear(CsszPrilohaZadosti data) {
        // Years 2013 to 2018 each map to their own template; every other year, including ones
        // below 2013, falls through to the final branch.
        int rokVerze = data.getRokVerze();
        if (rokVerze == 2013) {
            return "896213.pdf";
        } else if (rokVerze == 2014) {
            return "896214.pdf";
        } else if (rokVerze == 2015) {
            return "896215.pdf";
        } else if (rokVerze == 2016) {
            return "896216.pdf";
        } else if (rokVerze == 2017) {
            return "89_621_13.pdf";
        } else if (rokVerze == 2018) {
            return "NEMPRI18.pdf";
        } else {
            // When the absence record is not flagged as the 2025 schema, one shared template is
            // used, so a 2025 version year can still get this older form.
            if (!NepritomnostBLImpl.isNempri25(data.getNepritomnost())) {
                return "NEMPRI20_20190918.pdf";
            }
            // From here on, the template depends on the benefit kind derived from the data; an
            // unlisted kind throws inside the super argument, so no filler object is created.
            switch (CsszPrilohaZadostiHelper.druhDavky(data)) {
                case OSE:
                    return "NEMPRI_2025_OSE.pdf";
                case DLO:
                    return "NEMPRI_2025_DLO.pdf";
                case NEM:
                    return "NEMPRI_2025_NEM.pdf";
                case PPM:
                    return "NEMPRI_2025_PPM.pdf";
                case OPP:
                    return "NEMPRI_2025_OPP.pdf";
                case VPM:
                    return "NEMPRI_2025_VPM.pdf";
                default:
                    throw new WSBusinessRTException("Neznámý druh dávky:" + CsszPrilohaZadostiHelper.druhDavky(data));
            }
        }
    }

    /**
     * Returns a new map on each call, filled by the section methods in the order below; values may
     * be null where a checkbox is meant to stay unset.
     */
    @Override
    public Map<String, String> getDataForPdf() {
        Map<String, String> values = new HashMap<String, String>();

        // Sections write mostly disjoint keys, so their order matters only where the same key is
        // written twice; the duplicates occur within initOstatni and initZadostODavku.
        initZamestnavatel(values);
        initOssz(values);
        initHeader(values);
        initZamestnanec(values);
        initZapocitatelnyPrijem(values);
        initZamPracoval(values);
        initDuchod(values);
        initStudent(values);
        initMaSjednano(values);
        initPracovniVolno(values);
        initOstatni(values);
        initZaver(values);
        initZadostODavku(values);
        initPodkladyProVyplatuDavky(values);

        return values;
    }

    /**
     * Copies employer name, company id and variable symbol without conversion, for every version.
     */
    private void initZamestnavatel(Map<String, String> values) {
        values.put("zamestnavatel", data.getZamestnavatel());
        values.put("ic", data.getIc());
        values.put("varSymbol", data.getVarSymbol());
    }

    private void initOssz(Map<String, String> values) {
        // 2015+ templates have one combined field: the office name followed by its code in
        // parentheses, e.g. name "A" with code "7" gives "A(7)"; a null code leaves just the name.
        if (data.getRokVerze() >= 2015) {
            String osszKodNazev = (data.getOsszKod() == null) ? "" : "(" + data.getOsszKod() + ")";
            values.put("osszKodNazev", data.getOsszNazev() + osszKodNazev);
        } else {
            // Older templates keep code and name apart; a null name becomes an empty string, while
            // the code is passed through as it is.
            values.put("osszKod", data.getOsszKod());
            values.put("osszNazev", (data.getOsszNazev() == null) ? "" : data.getOsszNazev());
        }
    }

    private void initHeader(Map<String, String> values) {
        // 2025 forms carry a single decision-number field, picked by the first matching flag in
        // the order nemocenska, otcovska, penPomVMat, osetrovne, dlouhodobeOsetrovne, and all of
        // them take getCisloRozhodnuti.
        if (data.getRokVerze() >= 2025) {
            if (data.isNemocenska()) {
                values.put("cisloNemocenske", data.getCisloRozhodnuti());
            } else if (data.isOtcovska()) {
                values.put("cisloOpp", data.getCisloRozhodnuti());
            } else if (data.isPenPomVMat()) {
                values.put("cisloPpm", data.getCisloRozhodnuti());
            } else if (data.isOsetrovne()) {
                values.put("cisloOse", data.getCisloRozhodnuti());
                // The three phase boxes are set independently, so several phases can be ticked at
                // once.
                if (data.isOseVznik()) {
                    values.put("oseVznik", "X");
                }
                if (data.isOseTrvani()) {
                    values.put("oseTrvani", "X");
                }
                if (data.isOseUkonceni()) {
                    values.put("oseUkonceni", "X");
                }
            } else if (data.isDlouhodobeOsetrovne()) {
                values.put("cisloDlo", data.getCisloRozhodnuti());
                if (data.isDloVznik()) {
                    values.put("dloVznik", "X");
                }
                if (data.isDloTrvani()) {
                    values.put("dloTrvani", "X");
                }
                if (data.isDloUkonceni()) {
                    values.put("dloUkonceni", "X");
                }
            }
        } else if (data.getRokVerze() >= 2015) {
            // For 2015 to 2024 each benefit box is ticked independently, so more than one benefit
            // can be marked; both care benefits read their number from getCisloOsetrovne.
            if (data.isNemocenska()) {
                values.put("nemocenska", "X");
                values.put("cisloNemocenske", data.getCisloNemocenske());
            }
            if (data.isOsetrovne()) {
                values.put("osetrovne", "X");
                values.put("cisloOsetrovne", data.getCisloOsetrovne());
            }
            if (data.isDlouhodobeOsetrovne()) {
                values.put("dlouhodobeOsetrovne", "X");
                values.put("cisloDlouhOsetrovne", data.getCisloOsetrovne());
            }
            if (data.isPenPomVMat()) {
                values.put("penPomVMat", "X");
            }
            if (data.isVyrPrisp()) {
                values.put("vyrPrisp", "X");
            }
        } else {
            // Before 2015 the underscore run is written when the benefit is not claimed; a claimed
            // benefit leaves that field unset and, for the first two, fills its number field
            // instead.
            if (data.isNemocenska() == false) {
                values.put("nemocenska", "_________");
            } else {
                values.put("cisloNemocenske", data.getCisloNemocenske());
            }

            if (data.isOsetrovne() == false) {
                values.put("osetrovne", "________");
            } else {
                values.put("cisloOsetrovne", data.getCisloOsetrovne());
            }

            if (data.isPenPomVMat() == false) {
                values.put("penPomVMat", "_______________________");
            }
            if (data.isVyrPrisp() == false) {
                values.put("vyrPrisp", "_______________________________________");
            }
        }
        // The abroad box exists only on 2016 to 2024 templates; 2025 forms use separate abroad and
        // corrective-filing boxes below.
        if (data.getRokVerze() >= 2016 && data.getRokVerze() < 2025) {
            if (data.isZahrMimoSk()) {
                values.put("zahrMimoSk", "X");
            }
        }
        if (data.getRokVerze() >= 2025) {
            if (data.isZahranicni()) {
                values.put("zahranicni", "X");
            }
        }
        if (data.getRokVerze() >= 2025) {
            if (data.isOpravnePodani()) {
                values.put("opravnePodani", "X");
            }
        }
    }

    private void initZamestnanec(Map<String, String> values) {
        // Dates go through WSFormatUtil.formatToShortDate, the formatter used for most dates in
        // this class.
        values.put("prijmeni", data.getPrijmeni());
        values.put("jmeno", data.getJmeno());
        values.put("nastupDoZam", WSFormatUtil.formatToShortDate(data.getNastupDoZam()));
        values.put("ukonceniZam", WSFormatUtil.formatToShortDate(data.getUkonceniZam()));
        values.put("druhCinnosti", data.getDruhCinnosti());
        // The personal number is written only when present and shorter than 12 characters;
        // pre-2015 templates drop the slash, so "123456/7890" becomes "1234567890".
        if ((data.getRc() != null) && (data.getRc().length() < 12)) {
            if (data.getRokVerze() >= 2015) {
                values.put("rc", data.getRc());
            } else {
                values.put("rc", data.getRc().replace("/", ""));
            }
        }
        // Contact details of the insured person appear only on 2025+ forms.
        if (data.getRokVerze() >= 2025) {
            values.put("zamTel", data.getPojistenecTel());
            values.put("zamEmail", data.getPojistenecEmail());
        }
    }

    private void initZamPracoval(Map<String, String> values) {
        // On 2025+ forms a care benefit outside its initial (vznik) phase skips this whole
        // section; the same guard recurs in several sections below.
        if (data.getRokVerze() >= 2025 && ((data.isOsetrovne() && !data.isOseVznik()) || (data.isDlouhodobeOsetrovne() && !data.isDloVznik()))) {
            return;
        }
        // Checkbox encoding per template: vzor13 writes underscores into the opposite answer and
        // null into the chosen one, vzor14 writes "On" into the chosen box, and 2015+ writes "X"
        // or an empty string; a pre-2015 year with neither flag writes nothing.
        if (isVzor13()) {
            values.put("zamPracovalAno", (data.isZamPracoval() == false) ? "__" : null);
            values.put("zamPracovalNe", (data.isZamPracoval()) ? "_" : null);
        } else if (isVzor14()) {
            values.put("zamPracovalAno", (data.isZamPracoval()) ? "On" : null);
            values.put("zamPracovalNe", (data.isZamPracoval() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015) {
            values.put("zamPracovalAno", (data.isZamPracoval()) ? "X" : "");
            values.put("zamPracovalNe", (data.isZamPracoval() == false) ? "X" : "");
        }
        // This check uses the payment year, not the schema year: from payment year 2025 the hours
        // and first-shift length are written only when the employee worked that day.
        if (data.getRokVyplaty() < 2025 || data.isZamPracoval()) {
            values.put("zamPracovalHodin", WSFormatUtil.format(data.getZamPracovalHodin()));
            values.put("delkaPrvniSmeny", WSFormatUtil.format(data.getDelkaPrvniSmeny()));
        }
    }

    private void initZapocitatelnyPrijem(Map<String, String> values) {
        if (data.getRokVerze() >= 2025 && ((data.isOsetrovne() && !data.isOseVznik()) || (data.isDlouhodobeOsetrovne() && !data.isDloVznik()))) {
            return;
        }
        // 2015+ forms take full dates; older ones take "month, year" with Calendar.MONTH shifted
        // from zero-based, so March 2014 gives "3, 2014".
        if (data.getRozObdOd() != null) {
            if (data.getRokVerze() >= 2015) {
                values.put("rozObdOd", WSFormatUtil.formatToShortDate(data.getRozObdOd()));
            } else {
                int mesRoz = data.getRozObdOd().get(Calendar.MONTH) + 1;
                int rokRoz = data.getRozObdOd().get(Calendar.YEAR);
                values.put("rozObdOd", mesRoz + ", " + rokRoz);
            }
        }
        if (data.getRozObdDo() != null) {
            if (data.getRokVerze() >= 2015) {
                values.put("rozObdDo", WSFormatUtil.formatToShortDate(data.getRozObdDo()));
            } else {
                int mesRoz = data.getRozObdDo().get(Calendar.MONTH) + 1;
                int rokRoz = data.getRozObdDo().get(Calendar.YEAR);
                values.put("rozObdDo", mesRoz + ", " + rokRoz);
            }
        }
        // i numbers the rows from 1 and is incremented by the loop update after each item, so the
        // second item fills "zapPrijem21Mesic", "zapPrijem22" and "zapPrijem23"; there is no upper
        // limit on rows, and every item is expected to have a month.
        int i = 1;
        for (Iterator<PrilZadPolozka> iter = data.getZapPrijem().iterator(); iter.hasNext(); i++) {
            PrilZadPolozka pol = iter.next();
            int mesic = pol.getMesRok().get(Calendar.MONTH) + 1;
            int rok = pol.getMesRok().get(Calendar.YEAR);
            if (data.getRokVerze() >= 2015) {
                // The month label is looked up with the zero-based month, so January uses key
                // "month0" with fallback "měsíc0"; the one-based mesic is used only in the
                // pre-2015 branch.
                String mTitle = baseService.getBundle().getMessageTitle("month" + pol.getMesRok().get(Calendar.MONTH), "měsíc" + pol.getMesRok().get(Calendar.MONTH));
                values.put("zapPrijem" + i + "1Mesic", mTitle);
                values.put("zapPrijem" + i + "1Rok", rok + "");
            } else {
                values.put("zapPrijem" + i + "1", mesic + ", " + rok);
            }
            values.put("zapPrijem" + i + "2", WSFormatUtil.formatCurrency(pol.getVymerZaklad()));
            values.put("zapPrijem" + i + "3", WSFormatUtil.format(pol.getPocetDnu()));
        }

        // Totals and the counted income are written once after the rows, whatever the row count.
        values.put("celkemZaklad", WSFormatUtil.formatCurrency(data.getCelkemZaklad()));
        values.put("celkemDnu", WSFormatUtil.format(data.getCelkemDnu()));
        values.put("vysePrijmuZaklad", WSFormatUtil.formatCurrency(data.getVysePrijmuZaklad()));
        values.put("vysePrijmuDnu", WSFormatUtil.format(data.getVysePrijmuDnu()));
        values.put("zapocitPrijem", WSFormatUtil.format(data.getZapocitPrijem()));
    }

    private void initDuchod(Map<String, String> values) {
        // In 2025+ the pension question is skipped for paternity and both care benefits regardless
        // of phase.
        if (data.getRokVerze() >= 2025 && (data.isOtcovska() || data.isOsetrovne() || data.isDlouhodobeOsetrovne())) {
            return;
        }
        if (isVzor13()) {
            values.put("zamPobiraDuchodAno", (data.isZamPobiraDuchod() == false) ? "____" : null);
            values.put("zamPobiraDuchodNe", (data.isZamPobiraDuchod()) ? "______" : null);
        } else if (isVzor14()) {
            values.put("zamPobiraDuchodAno", (data.isZamPobiraDuchod()) ? "On" : null);
            values.put("zamPobiraDuchodNe", (data.isZamPobiraDuchod() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015) {
            values.put("zamPobiraDuchodAno", (data.isZamPobiraDuchod()) ? "X" : "");
            values.put("zamPobiraDuchodNe", (data.isZamPobiraDuchod() == false) ? "X" : "");
        }
        // The pension kind name is written for any version whenever a pension kind is set,
        // independent of the yes/no answer.
        if (data.getDruhDuchodu() != null) {
            values.put("druhDuchodu", data.getDruhDuchodu().getNazevDuchodu());
        }
    }

    private void initStudent(Map<String, String> values) {
        // Besides the care-phase guard, 2025+ forms also skip this section for paternity and
        // maternity benefits.
        if (data.getRokVerze() >= 2025 && (data.isOtcovska()
                || data.isPenPomVMat()
                || ((data.isOsetrovne() && !data.isOseVznik()) || (data.isDlouhodobeOsetrovne() && !data.isDloVznik())))) {
            return;
        }
        if (isVzor13()) {
            values.put("studentAno", (data.isStundent() == false) ? "_" : null);
            values.put("studentNe", (data.isStundent()) ? "__" : null);

        } else if (isVzor14()) {
            values.put("studentAno", (data.isStundent()) ? "On" : null);
            values.put("studentNe", (data.isStundent() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015) {
            values.put("studentAno", (data.isStundent()) ? "X" : "");
            values.put("studentNe", (data.isStundent() == false) ? "X" : "");
        }

        // 2015+ holiday boxes are filled for pre-2025 versions, but on 2025 forms only when the
        // student answer is yes.
        if (isVzor13()) {
            values.put("prazdninyAno", (data.isPrazdniny() == false) ? "___" : null);
            values.put("prazdninyNe", (data.isPrazdniny()) ? "_____" : null);
        } else if (isVzor14()) {
            values.put("prazdninyAno", (data.isPrazdniny()) ? "On" : null);
            values.put("prazdninyNe", (data.isPrazdniny() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015 && (data.isVerzePred2025() || data.isStundent())) {
            values.put("prazdninyAno", (data.isPrazdniny()) ? "X" : "");
            values.put("prazdninyNe", (data.isPrazdniny() == false) ? "X" : "");
        }
    }

    private void initMaSjednano(Map<String, String> values) {
        // All four listed benefits skip this question on 2025 forms; only sickness and the
        // remaining benefits keep it.
        if (data.isVerzeOd2025() && (data.isOtcovska() || data.isPenPomVMat() || data.isOsetrovne() || data.isDlouhodobeOsetrovne())) {
            return;
        }
        if (isVzor13()) {
            values.put("maSjednanoAno", (data.isMaSjednano() == false) ? "_" : null);
            values.put("maSjednanoNe", (data.isMaSjednano()) ? "___" : null);
        } else if (isVzor14()) {
            values.put("maSjednanoAno", (data.isMaSjednano()) ? "On" : null);
            values.put("maSjednanoNe", (data.isMaSjednano() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015) {
            values.put("maSjednanoAno", (data.isMaSjednano()) ? "X" : "");
            values.put("maSjednanoNe", (data.isMaSjednano() == false) ? "X" : "");
        }
    }

    private void initPracovniVolno(Map<String, String> values) {
        if (data.isVerzeOd2025() && (data.isOtcovska() || data.isVyrPrisp() || (data.isDlouhodobeOsetrovne() && !data.isDloVznik()) || (data.isOsetrovne() && !data.isOseVznik()))) {
            return;
        }
        // On 2015+ templates the leave dates are always written before 2025; on 2025 forms only
        // when unpaid leave was chosen.
        if (data.getRokVerze() >= 2015) {
            if (data.isVerzePred2025() || data.isVolnoBezNahrady()) {
                values.put("pracovniVolnoOd", WSFormatUtil.formatToShortDate(data.getPracovniVolnoOd()));
                values.put("pracovniVolnoDo", WSFormatUtil.formatToShortDate(data.getPracovniVolnoDo()));
            }
        } else {
            // Older templates use one text field "from - to"; the separator is added only when
            // both dates exist.
            String pracVolno = "";
            pracVolno += WSFormatUtil.formatToShortDate(data.getPracovniVolnoOd());
            if ((data.getPracovniVolnoOd() != null) && (data.getPracovniVolnoDo() != null)) {
                pracVolno += " - ";
            }
            pracVolno += WSFormatUtil.formatToShortDate(data.getPracovniVolnoDo());
            values.put("pracovniVolno", pracVolno);
        }
    }

    private void initOstatni(Map<String, String> values) {
        // Additional remarks are written for every version and benefit, before the paternity early
        // return.
        values.put("dalsiSdeleni", data.getDalsiSdeleni());
        // poplatky nebudu vypisovat

        if (data.isVerzeOd2025() && data.isOtcovska()) {
            return;
        }
        
        // && binds tighter than ||, so this reads: any pre-2025 version, or a 2025 version for
        // sickness, maternity or the vyrPrisp benefit.
        if (data.isVerzePred2025() || data.isVerzeOd2025() && (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp())) {
            if (isVzor13()) {
                // vzor13 always puts underscores into the "no" field, whatever isNastupuje
                // returns.
                values.put("nastupujeNe", "_________");
            } else if (isVzor14()) {
                values.put("nastupujeAno", (data.isNastupuje()) ? "On" : null);
                values.put("nastupujeNe", (data.isNastupuje() == false) ? "On" : null);
            } else if (data.getRokVerze() >= 2015) {
                values.put("nastupujeAno", (data.isNastupuje()) ? "X" : "");
                values.put("nastupujeNe", (data.isNastupuje() == false) ? "X" : "");
            }

            // The previous child's birth date is always written before 2025 and on 2025 forms only
            // when the nastupuje answer is yes.
            if (data.isVerzePred2025() || data.isNastupuje()) {
                values.put("narPredDitete", WSFormatUtil.formatToShortDate(data.getNarPredDitete()));
            }

            if (isVzor14()) {
                values.put("exekuceAno", (data.isExekuce()) ? "On" : null);
                values.put("exekuceNe", (data.isExekuce() == false) ? "On" : null);
            }

            // These keys overlap the vzor14 ones just above; when both conditions hold, the later
            // "X"/"" values replace the "On"/null ones.
            if (data.getRokVerze() >= 2015) {
                values.put("exekuceAno", (data.isExekuce()) ? "X" : "");
                values.put("exekuceNe", (data.isExekuce()) ? "" : "X");

                values.put("insolvenceAno", (data.isInsolvence()) ? "X" : "");
                values.put("insolvenceNe", (data.isInsolvence()) ? "" : "X");
            }
        }

        // The daily assessment base is written only up to version 2015 inclusive.
        if (data.getRokVerze() <= 2015) {
            values.put("denniVymZaklad", WSFormatUtil.format(data.getDenniVymZaklad()));
        }
        // bJinaPrace turns off the transfer-to-other-work question for 2025 care benefits outside
        // the initial phase, both the boxes and the transfer date.
        boolean bJinaPrace = true;
        if (data.isVerzeOd2025() && ((data.isOsetrovne() && !data.isOseVznik() || (data.isDlouhodobeOsetrovne() && !data.isDloVznik())))) {
            bJinaPrace = false;
        }
        if (isVzor13()) {
            values.put("jinaPraceNe", "____");
        } else if (isVzor14()) {
            values.put("jinaPraceAno", (data.isJinaPrace()) ? "On" : null);
            values.put("jinaPraceNe", (data.isJinaPrace() == false) ? "On" : null);
        } else if (data.getRokVerze() >= 2015 && bJinaPrace) {
            values.put("jinaPraceAno", (data.isJinaPrace()) ? "X" : "");
            values.put("jinaPraceNe", (data.isJinaPrace() == false) ? "X" : "");
        }
        // From 2016 the transfer date is written unconditionally before 2025; on 2025 forms only
        // when the answer is yes and the question is shown.
        if (data.getRokVerze() >= 2016 && (data.isVerzePred2025() || (data.isJinaPrace() && bJinaPrace))) {
            values.put("tehZamPrevedenaDne", WSFormatUtil.formatToShortDate(data.getDatumJinaPrace()));
        }

        // The first operand alone admits any version from 2017, so the 2025 clause matters only
        // when that year test fails; the paternity box is ticked only on pre-2025 forms.
        if (data.getRokVerze() >= 2017 || (data.isVerzeOd2025() && (data.isNemocenska() || data.isOseVznik() || data.isDloVznik()))) {
            values.put("volnoBezNahradyAno", data.isVolnoBezNahrady() ? "X" : "");
            values.put("volnoBezNahradyNe", data.isVolnoBezNahrady() ? "" : "X");
            if (data.isOtcovska() && data.isVerzePred2025()) {
                values.put("otcovska", "X");
            }
        }
    }

    private void initZaver(Map<String, String> values) {

        // Employer contact person and phone are written for every version.
        values.put("kontaktPracovnik", data.getKontaktPracovnik());
        values.put("kontaktTelefon", data.getKontaktTelefon());
        // City and signing date are not part of 2025 forms; the contact email exists from 2017.
        if (data.getRokVerze() < 2025) {
            values.put("mesto", data.getMesto());
        }
        if (data.getRokVerze() >= 2017) {
            values.put("kontaktPracovnikEmail", data.getKontaktEmail());
        }

        if (data.getRokVerze() < 2025) {
            if (data.getDatum() != null) {
                if (data.getRokVerze() >= 2015) {
                    values.put("datumDDMMYYYY", WSFormatUtil.formatToShortDate(data.getDatum()));
                } else {
                    // Pre-2015 forms split the date: 5 March 2014 gives "05.03." and "14";
                    // SimpleDateFormat uses the JVM default time zone.
                    SimpleDateFormat simpleDF = new SimpleDateFormat("dd.MM.");
                    values.put("datumDDMM", simpleDF.format(data.getDatum().getTime()));
                    simpleDF = new SimpleDateFormat("yy");
                    values.put("datumRok", simpleDF.format(data.getDatum().getTime()));
                }
            }
        }

        // Payment details appear for sickness from version 2020, or on 2025 forms for sickness,
        // maternity, vyrPrisp, paternity or a care benefit in its initial phase; && binds tighter
        // than || in the next condition.
        boolean bPlatUdaje25 = data.isVerzeOd2025() && (data.isNemocenska() || data.isPenPomVMat() || data.isVyrPrisp() || data.isOtcovska() || data.isOseVznik() || data.isDloVznik());
        if ((data.isNemocenska()) && data.getRokVerze() >= 2020 || bPlatUdaje25) {
            // All four method boxes are set independently, but the details below follow only the
            // first true flag in the order address, domestic account, foreign account; cash has no
            // details.
            values.put("vyplatitUcetCRAno", (data.isPlatbaUcetCr() ? "X" : ""));
            values.put("vyplatitUcetCizinaAno", (data.isPlatbaUcetZahr() ? "X" : ""));
            values.put("vyplatitAdresaAno", (data.isPlatbaAdresa() ? "X" : ""));
            values.put("vyplatitHotovostAno", (data.isPlatbaHotovost() ? "X" : ""));

            if (data.isPlatbaAdresa()) {
                values.put("obecPlatSpojeni", data.getAdresaObec());
                // Street is written only when non-blank, and account prefix and specific symbol
                // only when non-null, so those fields stay unset otherwise.
                if (StringUtils.isNotBlank(data.getAdresaUlice())) {
                    values.put("ulicePlatSpojeni", data.getAdresaUlice());
                }
                values.put("cisloPopisPlatSpojeni", data.getAdresaCisPopis());
                values.put("pscPlatSpojeni", data.getAdresaPsc());
            } else if (data.isPlatbaUcetCr()) {
                if (data.getUcetPredcisli() != null) {
                    values.put("predcisliUcetCr", data.getUcetPredcisli());
                }
                values.put("ucetCrCislo", data.getUcetCislo());
                values.put("bankaKodUcetCr", data.getUcetKodBanky());
                if (data.getUcetSpecSym() != null) {
                    values.put("specSymbol", data.getUcetSpecSym());
                }
            } else if (data.isPlatbaUcetZahr()) {
                values.put("statUcetCizina", data.getUcetStatBanky());
                values.put("IBANucetCizina", data.getUcetIban());
            }
        }
    }

    private void initZadostODavku(Map<String, String> values) {
        // This section exists only on 2025 forms.
        if (data.getRokVerze() < 2025) {
            return;
        }
        // The start date is written for every 2025 benefit.
        values.put("odeDne", WSFormatUtil.formatToShortDate(data.getOdeDne()));
        if (data.isOtcovska()) {
            // The reason code becomes part of the field name, so code "2" ticks "duvodOtcovske2";
            // the paternity branch expects a child record, since it is dereferenced directly.
            values.put("duvodOtcovske" + data.getDuvodOtcovske(), "X");
            OsobaBlizkaHlav dite = data.getOsobaBlizkaHlav();
            values.put("ditePrijmeni", dite.getPrijmeni());
            values.put("diteJmeno", dite.getJmeno());
            if (StringUtils.isNotBlank(dite.getRodCis())) {
                values.put("diteRc", dite.getRodCis());
            }
            values.put("diteDatNar", WSFormatUtil.formatToShortDate(dite.getDatNaroz()));
        }
        if (data.isPenPomVMat()) {
            // Same name-suffix scheme for the care reason, applied only when a reason is set.
            if (StringUtils.isNotBlank(data.getDuvodPece())) {
                values.put("duvodPece" + data.getDuvodPece(), "X");
            }
            if (data.getOsobyBlizkeHlav() != null) {
                // i is pre-incremented after each child and the loop stops when it reaches 3, so a
                // list of three children fills dite1 and dite2 only.
                int i = 1;
                for (OsobaBlizkaHlav o : data.getOsobyBlizkeHlav()) {
                    values.put("dite" + i + "Prijmeni", o.getPrijmeni());
                    values.put("dite" + i + "Jmeno", o.getJmeno());
                    if (StringUtils.isNotBlank(o.getRodCis())) {
                        values.put("dite" + i + "Rc", o.getRodCis());
                    }
                    if (o.getDatNaroz() != null) {
                        values.put("dite" + i + "DatNar", WSFormatUtil.formatToShortDate(o.getDatNaroz()));
                    }
                    if (++i == 3) {
                        break; // max 2
                    }
                }
            }
        }
        if (data.isDlouhodobeOsetrovne() || data.isOsetrovne()) {
            // Initial phase of either care benefit: the cared-for person's data, household and
            // entitlement answers; osetrovneOd repeats the start date, and the personal number is
            // written even when blank.
            if (data.isOseVznik() || data.isDloVznik()) {
                OsobaBlizkaHlav osoba = data.getOsobaBlizkaHlav();
                values.put("osobaPrijmeni", osoba.getPrijmeni());
                values.put("osobaJmeno", osoba.getJmeno());
                values.put("osobaRc", osoba.getRodCis());
                values.put("osobaDatNar", WSFormatUtil.formatToShortDate(osoba.getDatNaroz()));
                values.put("spolecnaDomacnostAno", data.isSpolecnaDomacnost() ? "X" : "");
                values.put("spolecnaDomacnostNe", data.isSpolecnaDomacnost() ? "" : "X");
                values.put("osetrovneOd", WSFormatUtil.formatToShortDate(data.getOdeDne()));
                values.put("narokNaPPMjinouOsobouAno", data.isNarokNaPPMjinouOsobou() ? "X" : "");
                values.put("narokNaPPMjinouOsobouNe", data.isNarokNaPPMjinouOsobou() ? "" : "X");
                if (data.isNarokNaPPMjinouOsobou()) {
                    values.put("jinaFOParagraf57Ano", data.isJinaFOParagraf57() ? "X" : "");
                    values.put("jinaFOParagraf57Ne", data.isJinaFOParagraf57() ? "" : "X");
                }
            }
            // Continuing or closing phase: the end date and personal-care answer; only the single
            // period from getPecovalVeDnech is written, as slot 1.
            if (data.isDloTrvani() || data.isDloUkonceni() || data.isOseTrvani() || data.isOseUkonceni()) {
                values.put("osetrovneDo", WSFormatUtil.formatToShortDate(data.getDoDne()));
                values.put("pecovalOsobneAno", data.isPecovalOsobne() ? "X" : "");
                values.put("pecovalOsobneNe", data.isPecovalOsobne() ? "" : "X");
                if (data.getPecovalVeDnech() != null) {
                    values.put("peceOd1", WSFormatUtil.formatToShortDate(data.getPecovalVeDnech().getDatumOd()));
                    values.put("peceDo1", WSFormatUtil.formatToShortDate(data.getPecovalVeDnech().getDatumDo()));
                }
            }
        }
        // The four care reasons are independent boxes; school name and id follow only when the
        // school-closure reason is set.
        if (data.isOseVznik()) {
            values.put("duvodOsetrovani", data.isOnemocnela() ? "X" : "");
            values.put("duvodKarantena", data.isNarizenaKarantena() ? "X" : "");
            values.put("duvodUzavrenaSkola", data.isUzavrenaSkola() ? "X" : "");
            values.put("duvodPecujiciOsobaOnemocnela", data.isNemuzePecovatODite() ? "X" : "");
            if (data.isUzavrenaSkola()) {
                values.put("nazevSkoly", data.getNazevZarizeniSkoly());
                values.put("icSkoly", data.getIcZarizeniSkoly());
            }
            // The relationship text is resolved from master data by code; the dlouhodobeOsetrovne
            // initial block below writes the same osobaVztah key from another code, so when both
            // flags hold that later value wins.
            if (data.getKodRodVztahK() != null) {
                values.put("osobaVztah", baseService.getMasterVoBL().getDialText(data.getKodRodVztahK()));
            }
            values.put("osamelyAno", data.isJeOsamely() ? "X" : "");
            values.put("osamelyNe", data.isJeOsamely() ? "" : "X");
            values.put("diteVPeciAno", data.isvPeciDiteDo16Let() ? "X" : "");
            values.put("diteVPeciNe", data.isvPeciDiteDo16Let() ? "" : "X");
            if (data.isNarokNaPPMjinouOsobou()) {
                values.put("jinaOsobaNecerpaVolnoNeboOSVCAno", data.isNarokNaRPjinaOsobaNecerpaVolnoNeboOSVC() ? "X" : "");
                values.put("jinaOsobaNecerpaVolnoNeboOSVCNe", data.isNarokNaRPjinaOsobaNecerpaVolnoNeboOSVC() ? "" : "X");
            }
        }
        if (data.isDloVznik()) {
            if (data.getKodVztahK() != null) {
                values.put("osobaVztah", baseService.getMasterVoBL().getDialText(data.getKodVztahK()));
            }
            values.put("jeStridaniAno", data.isJeStridani() ? "X" : "");
            values.put("jeStridaniNe", data.isJeStridani() ? "" : "X");
        }

    }
    private void initPodkladyProVyplatuDavky(Map<String, String> values) {
        if (data.getRokVerze() < 2025) {
            return;
        }
        // Planned-shift questions apply to paternity, short-term care in any phase, and long-term
        // care only when continuing or closing.
        if (data.isOtcovska() || data.isOsetrovne() || data.isDloUkonceni() || data.isDloTrvani()) {
            values.put("planovaneSmenyAno", data.isPlanovaneSmeny() ? "X" : "");
            values.put("planovaneSmenyNe", data.isPlanovaneSmeny() ? "" : "X");
            if (data.isOseUkonceni()) {
                values.put("pracovalPoslDenPDAno", data.isPracovalPoslDenPD() ? "X" : "");
                values.put("pracovalPoslDenPDNe", data.isPracovalPoslDenPD() ? "" : "X");
            }
            // && binds tighter than ||: (paternity or long-term care with a return date) or
            // (short-term care initial phase where the last day was worked).
            if ((data.isOtcovska() || data.isDlouhodobeOsetrovne()) && (data.getDatumNavratDoPrace() != null) || (data.isOseVznik() && data.isPracovalPoslDenPD())) {
                values.put("pocetOdpracHodinPoslDenPD", WSFormatUtil.format(data.getPocetOdpracHodinPoslDenPD()));
                values.put("pracDobaPoslDenPD", WSFormatUtil.format(data.getPracovniDobaPoslDenPD()));
            }

            if (data.isPlanovaneSmeny()) {
                // Up to four shift periods are written, numbered 1 to 4, using the SQL-date
                // formatter rather than formatToShortDate; a fifth and later are ignored.
                int i = 1;
                for (Obdobi obdobi : data.getPraceVeDnech()) {
                    values.put("praceVeDnechOd" + i, WSFormatUtil.formatToShortSqlDate(obdobi.getDatumOd()));
                    values.put("praceVeDnechDo" + i, WSFormatUtil.formatToShortSqlDate(obdobi.getDatumDo()));
                    if (++i == 5) {
                        break; // max 4
                    }
                }
            }
        }


        // These answers sit outside the planned-shift block, so they are written for paternity and
        // short-term care even when planovaneSmeny is false.
        if (data.isOtcovska() || data.isOsetrovne()) {
            values.put("planovaneSmenyOdpracovalAno", data.isPlanovaneSmenyOdpracoval() ? "X" : "");
            values.put("planovaneSmenyOdpracovalNe", data.isPlanovaneSmenyOdpracoval() ? "" : "X");
        }
        if (data.isOtcovska() || data.isDlouhodobeOsetrovne()) {
            values.put("datumNavratDoPrace", WSFormatUtil.formatToShortDate(data.getDatumNavratDoPrace()));
        }
        if (data.isDlouhodobeOsetrovne()) {
            values.put("maVolnoAno", data.isMaVolno() ? "X" : "");
            values.put("maVolnoNe", data.isMaVolno() ? "" : "X");
            // At most two leave periods are written; further ones are ignored.
            if (data.isMaVolno()) {
                int i = 1;
                for (Obdobi obdobi : data.getPracovniVolno()) {
                    values.put("maVolnoOd" + i, WSFormatUtil.formatToShortDate(obdobi.getDatumOd()));
                    values.put("maVolnoDo" + i, WSFormatUtil.formatToShortDate(obdobi.getDatumDo()));
                    if (++i == 3) {
                        break; // max 2
                    }
                }
            }
            // Shift schedules only for long-term care in the continuing or closing phase with
            // planned shifts, at most six.
            if (data.isPlanovaneSmeny() && (data.isDloTrvani() || data.isDloUkonceni())) {
                int i = 1;
                for (Obdobi obdobi : data.getRozvrhySmen()) {
                    values.put("rozvrhOd" + i, WSFormatUtil.formatToShortDate(obdobi.getDatumOd()));
                    values.put("rozvrhDo" + i, WSFormatUtil.formatToShortDate(obdobi.getDatumDo()));
                    if (++i == 7) {
                        break; // max 6
                    }
                }
            }
        }
    }

    /**
     * Template-variant flags are held by the data object; these helpers only forward them.
     */
    private boolean isVzor13() {
        return data.isVzor13();
    }

    private boolean isVzor14() {
        return data.isVzor14();
    }
}
