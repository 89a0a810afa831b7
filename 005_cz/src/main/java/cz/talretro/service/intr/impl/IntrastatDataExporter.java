package cz.talretro.service.intr.impl;

import cz.talretro.WSProject;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSCalendarUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSMath;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.IntrMerJed;
import cz.talretro.vo.intr.IntrRadka;
import cz.talretro.vo.intr.ZvlPoh;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro export Intrastatu do txt/csv souboru.
 * 
 */
public class IntrastatDataExporter
{
    private static final Logger LOG = LoggerFactory.getLogger(IntrastatXlsExporter.class);

    /**
     * Column separator. Every column, empty ones included, is closed by one separator, so the
     * column count of a row depends only on the year branches.
     */
    private static final String SEP = ";";

    public static final String DEFAULT_DIC = "QV123";

    public static enum INTR_TYP_EXP {
        IDES, ISTAT;
    }

    /**
     * cesta k exportnímu souboru
     */
    private String cesta;

    private WSProject project;

    /**
     * These counters are never reset, so a second export call on the same instance adds to the
     * counts of the first.
     */
    private int pocetSDoplnenymDic = 0;
    private int pocetOdebranychNulovychRadku = 0;

    /**
     * Konstruktor třídy. Vytvoří instanci pro export do zadaného souboru.
     * 
     * @param cesta -
     *            cesta k výstupnímu souboru
     * @param project -
     *            Uctovací project s konkrétní účetní jednotkou a uživatelem
     */
    public IntrastatDataExporter(String cesta, WSProject project)
    {
        this.cesta = cesta;
        this.project = project;
    }

    /**
     * Provede samotný export dat do exportního souboru.
     * 
     * @param mesic -
     *            měsíc, za který se budou exportovat intrastatové řádky.
     * @param rok -
     *            rok, za který se budou exportovat intrastatové řádky.
     * @throws WSDaoLocalizedException
     *             - vyhozena v případě nějaké chyby v databázi
     * @throws WSBusinessException
     * @throws IOException
     *             - vyhozena v případě chyby IO operací.
     */
    public void export(int mesic, int rok, boolean prijem, boolean vydej, boolean vynechatNeucetni, boolean zjednoduseneHlaseni, double hraniceMaleHodnoty)
            throws WSDaoLocalizedException, WSBusinessException, IOException
    {

        // mesic is zero-based as in Calendar. The period is the last day of that month (mesic 1,
        // rok 2023 gives 28 February 2023), and the settings holding the DIČ are read for that
        // date.
        Calendar obdobi = WSCalendarUtil.getEndOfThisMonth(new GregorianCalendar(rok, mesic, 1));
        String dic = filterDic(project.getNastaveniAPI(obdobi).getDic());
        
        // FileOutputStream truncates the file before any rows are read, so a failed read leaves an
        // empty file. The writer is closed on every path.
        try (Writer out = new OutputStreamWriter(new FileOutputStream(cesta), StandardCharsets.UTF_8))
        {
            // The simplified report writes one ZH row without reading any lines. vydej,
            // vynechatNeucetni and hraniceMaleHodnoty are ignored, and the flow direction comes
            // from prijem alone.
            if (zjednoduseneHlaseni)
            {
                exportZjednoduseneHlaseni(out, mesic, rok, dic, prijem);
            }
            else
            {
                try (IntrRadkaBLImpl intrRadkaBL = (IntrRadkaBLImpl) WSBLFactory.createBL(UctoFormConstants.INTRASTAT_RADKA_ID, project))
                {
                    intrRadkaBL.setParameters(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
                    List<IntrRadka> radky = intrRadkaBL.readAll();
                    // A null or empty result gives a single NN row. If rows exist but all have
                    // zero invoice value, exportRows writes nothing and a single NN row is added.
                    if (radky == null || radky.isEmpty())
                    {
                        exportPrazdnaDeklarace(out, mesic, rok, dic, prijem);
                    }
                    else
                    {
                        exportRows(out, radky, mesic, rok, dic);
                        if (radky.stream().allMatch(r -> r.getFaktHodnota() == 0.0))
                        {
                            exportPrazdnaDeklarace(out, mesic, rok, dic, prijem);
                        }
                    }
                }
                catch (WSDaoException exc)
                {
                    // Only DAO failures are wrapped with a localized message; IOException passes
                    // through unchanged.
                    throw new WSDaoLocalizedException(project.getBundle().getMessageTitle("intrastatChybaCteniRadek",
                            "Nastala chyba při čtení řádek intrastatu z databáze."), exc);
                }
            }
        }
    }

    /**
     * Removes only letters, so digits, spaces and hyphens stay; for example "CZ12345678" becomes
     * "12345678". A null or blank input gives "".
     */
    private String filterDic(String dic)
    {
        StringBuilder newDic = new StringBuilder();
        if (!WSValidationUtil.isBlank(dic))
        {
            char[] c = dic.toCharArray();
            for (char ch : c)
            {
                Character ch2 = ch;
                if (!Character.isLetter(ch2))
                {
                    newDic.append(ch2);
                }
            }
        }
        return newDic.toString();
    }

    private void exportPrazdnaDeklarace(Writer out, int mesic, int rok, String dic, boolean prijem) throws IOException
    {
        exportSpecialRow(out, mesic, rok, dic, prijem, "NN");
    }

    /*
     * Sloupec   popisovaná informace
     *      (a)  Kód vykazovaného období
     *      (b)  Rok vykazovaného období
     *      (c)  ID vykazujícího subjektu
     *      (d)  Příznak toku zboží (1 nebo 2)
     */
    private void exportRowHeader(Writer out, int mesic, int rok, String dic, boolean bPrijem) throws IOException
    {
        // Converts the zero-based month to a one-based, two-digit month: 0 gives "01", 11 gives
        // "12".
        int mesicExp = mesic + 1;
        String mesicStr = mesicExp < 10 ? "0" + mesicExp : String.valueOf(mesicExp);
        out.write(mesicStr + SEP); // (a)
        out.write(rok + SEP); // (b)
        out.write(dic + SEP); // (c)
        // 1 marks arrivals (prijem) and 2 marks dispatches.
        out.write((bPrijem ? "1" : "2") + SEP); // (d)
    }

    /**
     * Zapíše speciální řádek bez položek.
     * 
     * @param out
     * @param mesic
     * @param rok
     * @param dic
     * @param prijem
     * @param typVety
     *            - ZH - Zjednodušené hlášení, NN - Nulové hlášení (nic se nedělo)
     * @throws IOException
     */
    private void exportSpecialRow(Writer out, int mesic, int rok, String dic, boolean prijem, String typVety) throws IOException
    {
        // From 2022 the empty partner DIČ column is included, as in data rows.
        exportRowHeader(out, mesic, rok, dic, prijem);

        if (rok >= 2022)
        {
            out.write(SEP); // (e) "DIC partnera"
        }

        out.write(SEP);
        out.write(SEP); // (g) Kód státu
        out.write(SEP); // (h) "Stát původu" - neplní se
        out.write(SEP); // (j) Obchodní transakce
        out.write(SEP);// (k)
        out.write(SEP);// (l)
        // The record type lands in the same column where data rows write the special movement
        // code: six separators after the header or DIČ column.
        out.write(typVety);// (r)
        out.write(SEP);
        out.write(SEP); // (m)
        out.write(SEP); // (n) Jméno
        out.write(SEP); // (o) Délka jména
        out.write(SEP); // (p) Hmotnost v kg
        out.write(SEP); // (q) Doplňková mj
        out.write(SEP); // (r) Faktur. hodnota
        out.write(SEP); // (s) Populace
        out.write(SEP);
        out.write(SEP);
    }

    private void exportZjednoduseneHlaseni(Writer out, int mesic, int rok, String dic, boolean prijem) throws IOException
    {
        exportSpecialRow(out, mesic, rok, dic, prijem, "ZH");
    }

    private void exportRows(Writer out, List<IntrRadka> radky, int mesic, int rok, String dic) throws IOException
    {
        // CRLF is written before every row except the first, so the file has no trailing line
        // break.
        boolean newLine = false;
        for (IntrRadka radka : radky)
        {
            // Exact comparison, so only rows with a value of exactly 0.0 are dropped and counted.
            if (radka.getFaktHodnota() == 0.0)
            {
                pocetOdebranychNulovychRadku++;
                continue;
            }
            // Any movement type other than typPohybu.prijem is written as a dispatch.
            boolean prijem = "typPohybu.prijem".equals(radka.getTypPohybuK());

            if (newLine)
            {
                out.write("\r\n");
            }
            else
            {
                newLine = true;
            }
            exportRowHeader(out, mesic, rok, dic, prijem);
            if (rok >= 2022)
            {
                // From 2022 the partner DIČ column exists in every row but is filled only for
                // dispatches.
                if (!prijem)
                {
                    String dicPartnera = WSStringUtils.trimToNull(radka.getDicPartnera());
                    // trimToNull makes a whitespace-only DIČ count as missing as well.
                    if (dicPartnera == null)
                    {
                        out.write(DEFAULT_DIC); // chybějící DIČ partnera se nahradí výchozím
                        pocetSDoplnenymDic++;
                    }
                    else
                    {
                        out.write(dicPartnera); // (e)
                    }
                }
                out.write(SEP);
            }

            // Kód státu a následující sloupce
            ZvlPoh zvlPoh = radka.getZvlPoh();

            Stat stat = null;
            // Arrivals with special movement ZZ leave the state column empty. Dispatches always
            // use the destination state, and a null state gives an empty column.
            if (prijem && (zvlPoh == null || !"ZZ".equals(zvlPoh.getKod())))
            {
                stat = radka.getStatOdesl();
            }
            else if (!prijem)
            {
                stat = radka.getStatUrc();
            }
            String statKod = stat != null ? stat.getKod() : "";
            out.write(statKod); // (g)
            out.write(SEP);
            out.write(SEP); // (h)

            // From 2022 the country of origin is written for both directions; before that, only
            // for arrivals.
            if (rok >= 2022)
            {
                out.write(radka.getStatPuvod() == null ? "" : radka.getStatPuvod().getKod()); // (i)
            }
            else
            {
                out.write(radka.getStatPuvod() != null && prijem ? radka.getStatPuvod().getKod() : ""); // (h)
            }

            out.write(SEP);
            out.write(radka.getObchTrans() == null ? "" : radka.getObchTrans().getKod()); // (j)
            out.write(SEP);
            out.write(radka.getDruhDopr() == null? "" : radka.getDruhDopr().getKod());
            out.write(SEP); // (k)
            out.write(radka.getDodPodm() == null ? "" : radka.getDodPodm().getKod());
            out.write(SEP); // (l)
            // A missing special movement is written as ST, not left empty.
            out.write(radka.getZvlPoh() == null ? "ST" : radka.getZvlPoh().getKod());
            out.write(SEP); //(r)
            out.write(radka.getNomen() == null ? "" : radka.getNomen().getKod()); //(m)
            out.write(SEP);
            // A blank sequence code or "00" is written as an empty column.
            out.write(WSValidationUtil.isBlank(radka.getKodSled()) || "00".equals(radka.getKodSled()) ? "" : radka.getKodSled());
            out.write(SEP); //(n)
            String nazevExp = radka.getNazevPolCen();
            // Whitespace is replaced by spaces so that line breaks in the name cannot split the
            // row. The name is then escaped against the separator, with 80 passed to escapeCsv.
            nazevExp = WSFormatUtil.replaceWhiteCharsWithChar(nazevExp, ' ');
            String escapedNazev = WSStringUtils.escapeCsv(nazevExp, SEP, 80);
            out.write(escapedNazev); //(o)
            out.write(SEP); //(p)
            
            String hmotnost;
            // zvlPoh.getKod() and getNomen().getKod() must be non-null here. "%.3f" uses the JVM
            // default locale, so the decimal separator follows it.
            if (zvlPoh != null && zvlPoh.getKod().matches("MZ|ZI")) //(p)
            {
               hmotnost = "";
            }
            else if (radka.getNomen() != null && radka.getNomen().getKod().matches("(2844|2716).*"))
            {
               hmotnost = String.format("%.3f", 0.001);    
            }
            else
            {
                double hmotMj = radka.getHmotMj();
                // Only masses above 1 are rounded; smaller ones keep three decimals, e.g. 0.4567
                // is written as 0.457.
                if (hmotMj > 1.0)
                {
                    hmotMj = WSMath.round(hmotMj);
                }
                hmotnost = String.format("%.3f", hmotMj);
            }
            out.write(hmotnost);     
            out.write(SEP);
            
            double mnozDopln = radka.getMnozDopln();
            
            /*
             *  U doplňkových jednotek PCE, NPR a NEL se množství zaokrouhluje na celé číslo.
             */
            
            if (mnozDopln != 0)
            {
                 IntrMerJed mj = radka.getNomen() != null ? radka.getNomen().getIntrMerJed() : null;
                 if (mj != null && ("PCE".equals(mj.getKod()) || "NPR".equals(mj.getKod()) || "NEL".equals(mj.getKod())))
                 {
                        mnozDopln = WSMath.round(mnozDopln);
                 }
                 // From 2022 every quantity above 1 is rounded, whatever its unit.
                 if (rok >= 2022 && mnozDopln > 1.0)
                 {
                     mnozDopln = WSMath.round(mnozDopln);
                 }
                 // These zeroing rules run after rounding, so special movements MZ, ZZ, ZT, ZI and
                 // unit ZZZ always give "0.000".
                 if (zvlPoh != null && ("MZ".equals(zvlPoh.getKod()) || "ZZ".equals(zvlPoh.getKod()) || "ZT".equals(zvlPoh.getKod()) || "ZI".equals(zvlPoh.getKod())))
                 {
                     mnozDopln = 0;
                 }
                 if (mj != null && "ZZZ".equals(mj.getKod()))
                 {
                     mnozDopln = 0;
                 }
            }
            String mnozstvi = String.format("%.3f", mnozDopln);
            out.write(mnozstvi); //(q)
            out.write(SEP);
            // The rounded-up value is truncated to int; values beyond the int range are clamped to
            // Integer.MAX_VALUE.
            out.write(""+ new Double(WSMath.roundUp(radka.getFaktHodnota())).intValue()); //(r)
            out.write(SEP);
            // This extra empty column before 2022 stands in for the missing partner DIČ column, so
            // both layouts have the same column count.
            if (rok < 2022)
            {
                out.write("");
                out.write(SEP);
            }
            out.write(SEP);
            out.write(SEP);
        }
    }

    /**
     * Read after export for the number of dispatch rows written with DEFAULT_DIC.
     */
    public int getPocetSDoplnenymDic()
    {
        return pocetSDoplnenymDic;
    }

    /**
     * Read after export for the number of rows skipped because of zero invoice value.
     */
    public int getPocetOdebranychNulovychRadku()
    {
        return pocetOdebranychNulovychRadku;
    }
}
