/*
 * Writes one month of intrastat rows into copies of an XLS declaration form loaded from the
 * classpath, with receipts on the first sheet and dispatches on the second. export reads the rows
 * through the intrastat BL, splits them by movement type and produces as many workbooks as 15-row
 * pages need. For each workbook it runs fillSheet once per direction, which points the shared
 * exporter field at that sheet and then fills the header, the row slice and the footer. Codes and
 * dates are spread over the form one character per cell by writeCharacters.
 */
package cz.talretro.service.intr.impl;

import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.exportimport.XLSExporter;
import cz.talretro.exportimport.XLSExporter.XlsRozsahPrekrocenException;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBLFactory;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.WSNastaveni;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.intr.IntrRadka;
import cz.talretro.vo.w.Uzivatel;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Třída pro export intrastatu do formuláře intrastatu. Formulář si načítá ze souboru
 * deklarace20090101.xls.
 * 
 */
public class IntrastatXlsExporter
{
    private static final Logger LOG = LoggerFactory.getLogger(IntrastatXlsExporter.class);

    /** Cesta ke standardnímu formuláři intrastatu */
    private static final String INTRASTAT_REPORT_PATH = "resources/wsreports/intrastat/deklarace20090101.xls";

    /**
     * Shared writer for the workbook being built. export replaces it on each pass, and every fill
     * and writeCharacters method writes through it, so it must be set before fillSheet is called.
     */
    private XLSExporter exporter;

    private UctoProject project;

    private String cesta;

    /**
     * Rows per direction that fit on one form. Both the number of workbooks and each workbook's
     * slice of the rows are derived from it.
     */
    public static final int MAX_POCET_RADEK_V_XLS = 15;

    /**
     * Konstruktor třídy. Vytvoří instanci pro export do zadaného souboru.
     * 
     * @param cesta
     *            cesta k výstupnímu souboru
     * @param project
     *            Uctovací project s konkrétní účetní jednotkou a uživatelem
     */
    public IntrastatXlsExporter(String cesta, UctoProject project)
    {
        this.project = project;
        this.cesta = cesta;
    }

    /**
     * Provede samotný export dat do exportního souboru.
     * 
     * @param mesic
     *            - měsíc, za který se budou exportovat intrastatové řádky.
     * @param rok
     *            - rok, za který se budou exportovat intrastatové řádky.
     * @param prijem
     *            definuje zda se budou exportovat příjmy
     * @param vydej
     *            definuje zda se budou exportovat výdeje
     * @param vynechatNeucetni
     *            definuje zda se budou exportovat pouze účetní řádky faktur
     * @throws WSDaoLocalizedException -
     *             vyhozena v případě nějaké chyby v databázi.
     * @throws WSBusinessException
     * @throws IOException
     *             - vyhozena v případě chyby IO operací.
     */
    public void export(int mesic, int rok, boolean prijem, boolean vydej, boolean vynechatNeucetni, double hraniceMaleHodnoty) throws WSDaoLocalizedException, WSBusinessException,
            IOException
    {
        IntrRadkaBLImpl intrRadkaBL = null;

        // The day is set to the first, then the year and the zero-based month. The time stays
        // that of the current moment, and the settings are read for that instant.
        Calendar obdobi = Calendar.getInstance();
        obdobi.set(Calendar.DAY_OF_MONTH, 1);
        obdobi.set(Calendar.YEAR, rok);
        obdobi.set(Calendar.MONTH, mesic);
        // Settings are read once for the period and reused in the header of every workbook.
        WSNastaveni nastaveni = project.getNastaveniAPI(obdobi);

        try
        {
            intrRadkaBL = (IntrRadkaBLImpl) WSBLFactory.createBL(UctoFormConstants.INTRASTAT_RADKA_ID, project);
            intrRadkaBL.setParameters(mesic, rok, prijem, vydej, vynechatNeucetni, hraniceMaleHodnoty);
            List<IntrRadka> radky = intrRadkaBL.readAll();

            // Rows whose movement type is neither of these two keys appear on no sheet.
            List<IntrRadka> prijemRows = getRows("typPohybu.prijem", radky);
            List<IntrRadka> vydejRows = getRows("typPohybu.vydej", radky);

            // Maximální počet řádek v sestavě je 15. Naplníme více sestav
            int maxRows = Math.max(prijemRows.size(), vydejRows.size());
            // Passes are maxRows / 15 + 1. For example, 0 rows gives 1 workbook, 14 gives 1, 15
            // gives 2 (the second has no rows in its slice) and 31 gives 3.
            for (int i = 0; i < (maxRows / MAX_POCET_RADEK_V_XLS) + 1; i++)
            {
                // A fresh stream is opened on each pass because a stream can be read only once and
                // each workbook is loaded from its own copy of the form.
                InputStream intrastatForm = IntrastatXlsExporter.class.getResourceAsStream("/" + INTRASTAT_REPORT_PATH);

                String expPath = cesta;

                if (i != 0)
                {
                    if (cesta.contains("."))
                    {
                        int lastPeriod = cesta.lastIndexOf(".");
                        // The pass index is inserted before the last period in the whole path. For
                        // example, "out.xls" on pass 1 becomes "out1.xls".
                        expPath = cesta.substring(0, lastPeriod) + i + cesta.substring(lastPeriod);
                    }
                    else
                    {
                        // A path with no period just gets the index appended, for example "out"
                        // becomes "out2".
                        expPath = cesta + i;
                    }
                }

                exporter = new XLSExporter(expPath, false);
                HSSFWorkbook workbook = (HSSFWorkbook) exporter.loadXlsWorkbook(intrastatForm);

                fillSheet(workbook, obdobi, nastaveni, "typPohybu.prijem", prijemRows, i);
                fillSheet(workbook, obdobi, nastaveni, "typPohybu.vydej", vydejRows, i);

                // Closed at the end of the pass, before the next pass replaces the exporter.
                exporter.close();
            }

        }
        catch (WSDaoException exc)
        {
            String errMsg = intrRadkaBL.getMessage("intrastatChybaCteniRadek", "Nastala chyba při čtení řádek intrastatu z databáze.");
            throw new WSDaoLocalizedException(errMsg, exc);
        }
        finally
        {
            if (intrRadkaBL != null)
            {
                // The BL is closed whether reading succeeds or throws.
                intrRadkaBL.close();
            }
        }
    }

    private void fillSheet(HSSFWorkbook workbook, Calendar obdobi, WSNastaveni nastaveni, String typPohybuK, List<IntrRadka> radky, int poradiExcelu)
            throws XlsRozsahPrekrocenException
    {
        boolean isPrijem = "typPohybu.prijem".equals(typPohybuK);
        // The form keeps receipts on sheet 0 and dispatches on sheet 1.
        int sheetIndex = isPrijem ? 0 : 1;
        HSSFSheet sheet = workbook.getSheetAt(sheetIndex);
        // The sheet is selected on the shared exporter before the header, rows and footer are
        // written, since all three write through it.
        exporter.setSheet(sheet);

        fillHlavicka(obdobi, nastaveni, typPohybuK, radky);
        fillRadky(typPohybuK, radky, poradiExcelu);
        fillPaticka();
    }

    private void fillHlavicka(Calendar obdobi, WSNastaveni nastaveni, String typPohybuK, List<IntrRadka> radky) throws XlsRozsahPrekrocenException
    {
        SimpleDateFormat s = new SimpleDateFormat("yyyyMM");
        // The period goes into every third column from 19. For example, month index 0 of 2024
        // formats as "202401" and fills columns 19, 22, …, 34.
        writeCharacters(8, 19, s.format(obdobi.getTime()), 3);

        // The count is the whole list for this direction, not this workbook's slice, so every
        // workbook of a 20-row export shows "20". Counts below 10 get a leading zero, for example
        // 7 becomes "07".
        int rowsCount = radky.size();
        String rowsCountStr = rowsCount < 10 ? "0" + rowsCount : "" + rowsCount;
        writeCharacters(8, 65, rowsCountStr, 3);

        exporter.writeByType(12, 48, nastaveni.getDic());
        String ident;
        // A company shows its name. A natural person shows surname and first name, then street,
        // then postcode with whitespace removed and city, on separate lines.
        if (!nastaveni.isFyzOsoba())
        {
            ident = nastaveni.getNazFirmy();
        }
        else
        {
            ident = getValueNotNull(nastaveni.getFyzOsPrijmeni());
            ident += " ";
            ident += getValueNotNull(nastaveni.getFyzOsJmeno());
            ident += "\n";
            ident += getValueNotNull(nastaveni.getUlice());
            ident += "\n";
            ident += getValueNotNull(StringUtils.deleteWhitespace(nastaveni.getPsc()));
            ident += " ";
            ident += getValueNotNull(nastaveni.getMesto());
        }
        exporter.writeByType(16, 36, ident);

        Uzivatel uzivatel = project.getUzivatel();
        String kontakt = getValueNotNull(uzivatel.getPrijmeni());
        kontakt += " " + getValueNotNull(uzivatel.getJmeno());
        exporter.writeByType(23, 21, kontakt);
        exporter.writeByType(27, 7, uzivatel.getTel());
        exporter.writeByType(27, 54, uzivatel.getFax());
        exporter.writeByType(31, 12, uzivatel.getEmail());
    }

    private String getValueNotNull(String value)
    {
        // Null and blank values both become the empty string, so whitespace-only text is dropped
        // as well.
        return WSValidationUtil.isBlank(value) ? "" : value;
    }

    private void fillRadky(String typPohybuK, List<IntrRadka> radky, int poradiExcelu) throws XlsRozsahPrekrocenException
    {
        boolean isPrijem = "typPohybu.prijem".equals(typPohybuK);

        // The first data row of the form is 45, and each written row advances three rows.
        int idRadka = 45;

        // Slice for this workbook. For example, workbook 1 with 20 rows gives start 15 and end 30,
        // clipped to 20, so rows 15 to 19 are written.
        int pocatek = poradiExcelu * MAX_POCET_RADEK_V_XLS;
        int konec = pocatek + MAX_POCET_RADEK_V_XLS;
        if (konec > radky.size())
        {
            konec = radky.size();
        }

        for (int i = pocatek; i < konec; i++)
        {
            IntrRadka radka = radky.get(i);
            // Lists built by getRows already hold only this movement type, so for export's calls
            // every row in the slice passes this check.
            if (typPohybuK.equals(radka.getTypPohybuK()))
            {
                writeCharacters(idRadka, 4, radka.getNomen());
                // Receipts show the sending state and country of origin. Dispatches show the
                // destination state and destination region in the same two columns.
                Stat stat = isPrijem ? radka.getStatOdesl() : radka.getStatUrc();
                writeCharacters(idRadka, 36, stat);
                Ciselnik puvod = isPrijem ? radka.getStatPuvod() : radka.getKrajUrc();
                writeCharacters(idRadka, 44, puvod);
                exporter.writeByType(idRadka, 52, radka.getFaktHodnota());
                exporter.writeByType(idRadka, 82, radka.getHmotMj());
                exporter.writeByType(idRadka, 113, radka.getMnozDopln());
                writeCharacters(idRadka, 142, radka.getObchTrans());
                exporter.writeByType(idRadka, 150, radka.getDodPodm());
                writeCharacters(idRadka, 156, radka.getDruhDopr());
                writeCharacters(idRadka, 162, radka.getKodSled());
                writeCharacters(idRadka, 170, radka.getZvlPoh());
                idRadka += 3;
            }
        }
    }

    private void fillPaticka() throws XlsRozsahPrekrocenException
    {
        String prijJm = getValueNotNull(project.getUzivPrijmeni());
        // The space is added only when both surname and first name are present, so a single name
        // gets no trailing or leading space.
        if (!WSValidationUtil.isBlank(prijJm) && !WSValidationUtil.isBlank(project.getUzivJmenoReal()))
        {
            prijJm += " ";
        }
        prijJm += getValueNotNull(project.getUzivJmenoReal());
        exporter.writeByType(94, 25, prijJm);
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd");
        // The footer date is the day of export, not the reported period, placed one digit every
        // three columns from 95.
        String datum = s.format(Calendar.getInstance().getTime());
        writeCharacters(94, 95, datum, 3);
    }

    private List<IntrRadka> getRows(String typPohybuK, List<IntrRadka> radky)
    {
        List<IntrRadka> result = new ArrayList<IntrRadka>();
        for (IntrRadka radka : radky)
        {
            if (typPohybuK.equals(radka.getTypPohybuK()))
            {
                result.add(radka);
            }
        }
        return result;
    }

    /**
     * Null code-list values leave their cells empty. Otherwise the code is spread at the default
     * step of 4 columns.
     */
    private void writeCharacters(int row, int column, Ciselnik vo) throws XlsRozsahPrekrocenException
    {
        if (vo != null)
        {
            writeCharacters(row, column, vo.getKod());
        }
    }

    private void writeCharacters(int row, int column, String array) throws XlsRozsahPrekrocenException
    {
        writeCharacters(row, column, array, 4);
    }

    /**
     * Each character of the string goes into its own cell at column + i * step. Digits are written
     * as integers 0 to 9 and other characters as characters. For example, "AB1" at step 4 from
     * column 36 fills columns 36, 40 and 44.
     */
    private void writeCharacters(int row, int column, String array, int step) throws XlsRozsahPrekrocenException
    {
        if (array == null)
        {
            return;
        }
        int i = 0;
        for (char ch : array.toCharArray())
        {
            if (Character.isDigit(ch))
            {
                exporter.writeByType(row, column + i * step, Integer.parseInt("" + ch));
            }
            else
            {
                exporter.writeByType(row, column + i * step, ch);
            }
            i++;
        }
    }
}
