/*
 * Writes fixed-width EDI text files for documents, with subclasses supplying the message type and
 * the header, item and footer records. export reads every document from the iterator and looks up
 * the company settings for each document's date. It validates them all, and only when no error was
 * found does it write a SYS line followed by the records of the documents that share the first
 * document's partner EAN. The field writers pad or format each value to an exact width and add
 * that width to a running position counter, which writeLN resets and assertPosition checks.
 * Subclasses must therefore call them in record order.
 */
package cz.talretro.service.edi;

import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoLocalizedException;
import cz.talretro.service.UctoProject;
import cz.talretro.service.dok.PolDoklBL;
import cz.talretro.service.dok.impl.DokladBLImpl;
import cz.talretro.service.w.impl.ParamConstants;
import cz.talretro.service.w.impl.ParamProvider;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.cen.Baleni;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.dok.PolDokl;
import cz.talretro.vo.nast.Nastaveni;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Predcek vsech EDI exportu
 *
 */
public abstract class EDIExporter<T extends Doklad> {

    private static final Logger LOG = LoggerFactory.getLogger(EDIExporter.class);
    public static final String EDI_STANDARD = "E";
    public static final String EDI_VERSION = "D  96A";
    public static final String CRLF = "\r\n";
    public static final char SEP = '|';
    /**
     * Characters of fields written on the current line; separators from test mode are not counted,
     * so positions match the plain file layout.
     */
    private int position = 0;
    protected final UctoProject project;
    protected final ParamProvider paramProvider;
    /**
     * When true, writeSep appends SEP after each field and line break so the columns can be seen
     * during testing.
     */
    private boolean enableExtraTest = false;

    /**
     * The provider is taken from the project right away, so a null project is rejected before it
     * is dereferenced.
     */
    public EDIExporter(UctoProject project) {
        if (project == null) {
            throw new IllegalArgumentException("project is null");
        }
        this.project = project;
        this.paramProvider = project.getParamProvider();
    }

    protected UctoProject getProject() {
        return project;
    }

    protected ParamProvider getParamProvider() {
        return paramProvider;
    }

    /**
     * Returns this so it can be chained after construction; nothing on the instance switches test
     * mode off again.
     */
    public EDIExporter<T> enableTestMode() {
        this.enableExtraTest = true;
        return (this);
    }

    public void export(OutputStream output, Iterator<? extends T> doklady, DokladBLImpl dokladBL)
            throws EDIException, IOException, WSDaoLocalizedException {
        // An empty iterator produces no output at all, not even the SYS line.
        if (!doklady.hasNext()) {
            return;
        }

        // The iterator can be walked only once, but the documents are needed twice, first for
        // validation and then for writing, so they are buffered here.
        List<T> data = new ArrayList<T>();
        // Keyed by the document objects themselves, so lookups depend on the equals and hashCode
        // of T.
        Map<T, Nastaveni> nastaveniMap = new HashMap<T, Nastaveni>();
        StringBuilder errors = new StringBuilder();
        while (doklady.hasNext()) {
            T doklad = doklady.next();
            data.add(doklad);
            Nastaveni nastaveni = project.getNastaveni(doklad.getDatumDokladu());
            nastaveniMap.put(doklad, nastaveni);
            // Problems from every document are collected rather than stopping at the first, so one
            // exception reports them all and nothing is written to the output.
            errors.append(verify(doklad, dokladBL, nastaveni));
        }
        if (errors.length() > 0){
            EDIException exception = new EDIException("Při práci se souborem formátu EDI nastala chyba." + errors);
            exception.setDetailMessage(errors);
            throw exception;
        }
        // The writer is never closed here, so the caller keeps ownership of the stream; text is
        // encoded as windows-1250.
        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, "windows-1250"));

        // The SYS line names only this first partner, and documents for any other EAN are not
        // written in this file.
        String eanPartner = data.get(0).getEanKod();
        writeSystem(writer, eanPartner);

        for (T doklad : data) {
            if (doklad.getEanKod().equals(eanPartner)) {
                Nastaveni nastaveni = nastaveniMap.get(doklad);
                writeHeader(writer, doklad, nastaveni);
                // Item numbering restarts at 1 for each document.
                int lineNo = 1;
                for (PolDokl pol : getPolozkyDokladu(doklad)) {
                    writeLine(lineNo++, writer, doklad, pol);
                }
                writeFooter(writer, doklad, nastaveni);
            }
        }

        // PrintWriter does not throw on write failures, so checkError after the flush is the only
        // point where a failed write is detected.
        writer.flush();
        if (writer.checkError()) {
            throw new IOException("Zápis souboru formátu EDI se nezdařil.");
        }
    }

    /**
     * The message type is written into the 6-character SYS field, prefixes the file name, and is
     * compared with "DESADV" in getDodaneMnozstvi.
     */
    public abstract String getEDIType();

    /**
     * Zapise uvodni radek SYS: 1. uvozeni 'SYS' 2. EAN partnera 3. standard
     * (E=EDIFACT) 4. verze EDI 5. typ zpravy 6. indikator testu: |P| = provozni
     * |T| = testovaci
     */
    public void writeSystem(PrintWriter writer, String eanPartner) throws EDIException {
        // Field widths 3+14+1+6+6+1 add up to 31 before writeLN resets the position. The test
        // indicator is always "P", even in test mode.
        writeString(writer, 3, true, "SYS", "Uvození 'SYS'");
        writeString(writer, 14, true, eanPartner, "Identifikace partnera (jeho EAN)");
        writeString(writer, 1, true, EDI_STANDARD, "Standard");
        writeString(writer, 6, true, EDI_VERSION, "Verze");
        writeString(writer, 6, true, getEDIType(), "Zpráva");
        writeString(writer, 1, true, "P", "Test identifikátor");
        writeLN(writer);
    }

    /**
     * Returns newline-terminated messages for each missing company, partner or item value, or an
     * empty string when everything is filled in.
     */
    private String verify(T doklad, DokladBLImpl<T> dokladBL, Nastaveni nastaveni) throws EDIException, WSDaoLocalizedException {
        //EDI export předpokládá, že v nastavení firmy jsou vyplněné
        StringBuilder errors = new StringBuilder();
        //je vyplněn EAN
        if (WSValidationUtil.isBlank(nastaveni.getEanKod())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiEAN", "Není vyplněn EAN v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //je vyplněna ulice
        if (WSValidationUtil.isBlank(nastaveni.getUlice())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiUlice", "Není vyplněna ulice v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //je vyplněno město
        if (WSValidationUtil.isBlank(nastaveni.getMesto())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiMesto", "Není vyplněno město v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //je vyplněno PSČ
        if (WSValidationUtil.isBlank(nastaveni.getPsc())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiPsc", "Není vyplněno PSČ v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //je vyplněno IC
        if (WSValidationUtil.isBlank(nastaveni.getIc())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiIc", "Není vyplněno IČO v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //je vyplněna spisová značka
        if (WSValidationUtil.isBlank(nastaveni.getSpisZnac())) {
            String errMsg = dokladBL.getMessage("nastaveniChybiSpisZnacka", "Není vyplněna spisová značka v nastavení firmy.");
            errors.append(errMsg + "\n");
        }
        //EDI předpokládá vyplněné údaje u partnera, co se mu vystavuje (příjemce)
        //EAN
        if (WSValidationUtil.isBlank(doklad.getEanKod())) {
            String errMsg = dokladBL.getMessage("exportEdiAdresarChybiEan", "Není vyplněn EAN u obchodního partnera.");
            errors.append(errMsg + "\n");
        }
        //je vyplněn název firmy
        if (WSValidationUtil.isBlank(doklad.getNazFirmy())) {
            String errMsg = dokladBL.getMessage("exportEdiAdresarChybiNazFirmy", "Není vyplněn název u obchodního partnera.");
            errors.append(errMsg + "\n");
        }
        //je-li to parametrem vyžadováno, musí mít každá položka EAN
        boolean polEanRequired = paramProvider.isTrue(ParamConstants.Parameter.EDI_FAV_LIN_EAN_ZBOZI_POVINNY);
        if (polEanRequired){
            PolDoklBL polDoklBL = dokladBL.getPolDoklBL();
            for (PolDokl polozka: getPolozkyDokladu(doklad)){
                if (WSValidationUtil.isBlank(polozka.getEanKod())){
                    String errMsg = polDoklBL.getMessage("polDoklChybiEan", "Položka %p (%p) nemá vyplněn EAN.", new Object[] {polozka.getNazev(), polozka.getKod()});
                    errors.append(errMsg + "\n");
                }
            }
        }
        return errors.toString();
    }

    protected List<PolDokl> getPolozkyDokladu(Doklad d) {
        return d.getPolozkyDokladuEdi();
    }

    /**
     * Called once per written document, before its item lines, with the settings found for that
     * document's date.
     */
    public abstract void writeHeader(PrintWriter writer, T doklad, Nastaveni nastaveni)
            throws EDIException, WSDaoLocalizedException;

    /**
     * lineNo is 1-based and counts only the items of the current document.
     */
    public abstract void writeLine(int lineNo, PrintWriter writer, Doklad doklad, PolDokl pol)
            throws EDIException;

    /**
     * Empty by default, for message types that have no closing record.
     */
    public void writeFooter(PrintWriter writer, T doklad, Nastaveni nastaveni)
            throws EDIException, WSDaoLocalizedException {

    }

    /**
     * Builds the name as type plus yyyyMMddHHmmss plus extension from the current time when
     * called. Calendar months start at 0, hence the +1, and the "00" pattern pads single digits to
     * two.
     */
    public String getFileName() throws EDIException {
        Calendar c = Calendar.getInstance();
        DecimalFormat df = new DecimalFormat("00");
        return getEDIType()
                + c.get(Calendar.YEAR)
                + df.format(c.get(Calendar.MONTH) + 1)
                + df.format(c.get(Calendar.DAY_OF_MONTH))
                + df.format(c.get(Calendar.HOUR_OF_DAY))
                + df.format(c.get(Calendar.MINUTE))
                + df.format(c.get(Calendar.SECOND))
                + getFileExtension();
    }

    public String getFileExtension() {
        return ".TXT";
    }

    public void writeSep(PrintWriter writer) {
        if (enableExtraTest) {
            writer.append(SEP);
        }
    }

    /**
     * A required null value throws before anything is written. An optional null becomes 8 spaces,
     * otherwise the output is yyyyMMdd.
     */
    public void writeDate(PrintWriter writer, boolean required, Calendar c, String name) throws EDIException {
        if (required && c == null) {
            String errMsg = WSConfig.getMessageTitle("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI není vyplněna: '%p'."
                    , new Object[]{name});
            throw new EDIException(errMsg);
        }
        position += 8;
        if (c == null) {
            writeStringInternal(writer, 8, required, "", name);
        } else {
            writer.format("%04d", c.get(Calendar.YEAR));
            writer.format("%02d", c.get(Calendar.MONTH) + 1);
            writer.format("%02d", c.get(Calendar.DAY_OF_MONTH));
        }
        writeSep(writer);
    }

    /**
     * In test mode the separator written after CRLF starts the next line, but position stays 0
     * because separators are never counted.
     */
    public void writeLN(PrintWriter writer) {
        position = 0;
        writer.print(CRLF);
        writeSep(writer);
    }

    /**
     * Same rules as writeDate, but 4 characters in HHmm form.
     */
    public void writeTime(PrintWriter writer, boolean required, Calendar c, String name) throws EDIException {
        if (required && c == null) {
            String errMsg = WSConfig.getMessageTitle("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI není vyplněna: '%p'."
                    , new Object[]{name});
            throw new EDIException(errMsg);
        }
        position += 4;
        if (c == null) {
            writeStringInternal(writer, 4, required, "", name);
        } else {
            writer.format("%02d", c.get(Calendar.HOUR_OF_DAY));
            writer.format("%02d", c.get(Calendar.MINUTE));
        }
        writeSep(writer);
    }

    /**
     * Formats with dec 0, so the value is written as a right-aligned integer padded with spaces to
     * maxLength.
     */
    public void writeNumber(PrintWriter writer, int maxLength, boolean required, Number num, String name)
            throws EDIException {
        if (required && num == null) {
            String errMsg = WSConfig.getMessageTitle("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI není vyplněna: '%p'."
                    , new Object[]{name});
            throw new EDIException(errMsg);
        }
        position += maxLength;
        if (num == null) {
            writeStringInternal(writer, maxLength, required, "", name);
        } else {
            writer.append(formatNumber(maxLength, 0, num, name));
        }
        writeSep(writer);
    }

    //BD to double
    public void writeDouble(PrintWriter writer, int maxLength, int dec, boolean required, BigDecimal bd, String name) throws EDIException {
        // The value passes through double, so it carries only double precision before rounding to
        // dec places.
        writeDouble(writer, maxLength, dec, required, bd.doubleValue(), name);
    }

    /**
     * For example, maxLength 8, dec 2 and 12.5 use "%8.2f" and give "   12.50", right-aligned to 8
     * characters.
     */
    public void writeDouble(PrintWriter writer, int maxLength, int dec, boolean required, Double num, String name) throws EDIException {
        if (required && num == null) {
            String errMsg = WSConfig.getMessageTitle("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI není vyplněna: '%p'."
                    , new Object[]{name});
            throw new EDIException(errMsg);
        }
        position += maxLength;
        if (num == null) {
            writeStringInternal(writer, maxLength, required, "", name);
        } else {
            writer.append(formatNumber(maxLength, dec, num, name));
        }
        writeSep(writer);
    }

    private String formatNumber(int maxLength, int dec, Number num, String name) throws EDIException {
        // A fixed locale is passed instead of the JVM default, so the output does not depend on
        // the machine's default locale.
        Formatter fm = new Formatter(new Locale("C"));
        // A width in a format pads but never truncates, so a value that is too long shows up only
        // as extra length, checked below.
        String val = fm.format("%" + maxLength + (dec > 0 ? "." + dec + "f" : "d"), num).toString();
        if (val.length() > maxLength) {
            String rules;
            if (dec > 0) {
                // For example, maxLength 6 and dec 2 give the pattern "###.##": 6-2-1 digits
                // before the point. A value of 1234.567 formats to "1234.57", which is 7
                // characters, and is rejected.
                String preview = StringUtils.repeat("#", maxLength-dec-1)+"."+StringUtils.repeat("#", dec);
                rules = WSConfig.getMessageTitle("ediCisloDlouheDouble", "Desetinné číslo o celkové délce %p. Z toho jedno místo pro oddělovač a %p pro desetinná místa (vzor: %p)", new Object[]{maxLength, dec, preview});
            } else {
                rules = WSConfig.getMessageTitle("ediCisloDlouheInt", "Celé číslo o maximální délce %p", new Object[]{maxLength});
            }
            String msg = WSConfig.getMessageTitle("ediCisloDlouhe", "Vlastnost '%p' nelze zapsat do EDI zprávy, hodnota '%p' nesplňuje limity formátu EDI A96 pro toto pole: %p!"
                    , new Object[]{name, num, rules});
            throw new EDIException(msg);
        }
        return val;
    }

    /**
     * Does not move position; each public caller adds the width itself so that padded empty fields
     * still count.
     */
    private void writeStringInternal(PrintWriter writer, int maxLength, boolean required, String str, String name,
                                     boolean isTrim) throws EDIException {
        if (str == null) {
            str = "";
        }
        if (isTrim) {
            str = str.trim();
        }
        // Overlong text is cut to the width rather than rejected, unlike numbers.
        if (str.length() > maxLength) {
            str = str.substring(0, maxLength);
        }
        // Checked after trimming, so a required field holding only whitespace is treated as
        // missing.
        if (required && str.isEmpty()) {
            String errMsg = WSConfig.getMessageTitle("formatEdiNevyplnenaPovinnaPolozka", "Povinná položka EDI není vyplněna: '%p'."
                    , new Object[]{name});
            throw new EDIException(errMsg);
        }
        // Left-aligned and space-padded to exactly maxLength; for example, width 5 turns " AB "
        // into "AB   ".
        writer.format("%-" + maxLength + "s", str);
    }

    private void writeStringInternal(PrintWriter writer, int maxLength, boolean required, String str, String name)
            throws EDIException {
        writeStringInternal(writer, maxLength, required, str, name, true);
    }

    private void writeStringInnerTrimInternal(PrintWriter writer, int maxLength, boolean required, String str,
                                              String name) throws EDIException {
        // Removes whitespace inside the value as well as at its ends before the usual trim, cut
        // and pad.
        str = WSStringUtils.deleteWhitespace(str);
        writeStringInternal(writer, maxLength, required, str, name);
    }

    /**
     * Trimming is turned off so the spaces survive, and no separator is written after the gap.
     */
    public void writeEmptySpace(PrintWriter writer, int length) throws EDIException {
        position += length;
        String emptySpace = WSStringUtils.repeat(" ", length);
        writeStringInternal(writer, length, false, emptySpace, "Empty space", false);
    }

    public void writeString(PrintWriter writer, int maxLength, boolean required, String str, String name)
            throws EDIException {
        position += maxLength;
        writeStringInternal(writer, maxLength, required, str, name);
        writeSep(writer);
    }

    public void writeStringInnerTrim(PrintWriter writer, int maxLength, boolean required, String str, String name)
            throws EDIException {
        position += maxLength;
        writeStringInnerTrimInternal(writer, maxLength, required, str, name);
        writeSep(writer);
    }

    /**
     * Subclasses call this after a record's fields to confirm that their widths add up to the
     * layout; a mismatch throws with both values.
     */
    public void assertPosition(int expectedPosition) throws EDIException {
        if (position != expectedPosition) {
            String errMsg = WSConfig.getMessageTitle("formatEdiChybaPozice", "Špatná pozice ve výstupním souboru (očekávaná %p): %p."
                    , new Object[]{expectedPosition, position});
            throw new EDIException(errMsg);
        }
    }

    /**
     * Package units are used only when the parameter is on, the item's price list knows its
     * package, and the package quantity is non-zero.
     */
    private boolean canExportBaleni(PolDokl pol) {
        return paramProvider.isTrue(ParamConstants.Parameter.EDI_EXPORT_BALENI) && getBaleni(pol) != null
                && pol.getMnozBaleni() != 0;
    }

    public Baleni getBaleni(PolDokl pol) {
        return pol.getCenik() != null ? pol.getCenik().getBaleni(pol.getBaleniId()) : null;
    }

    /**
     * Returns the number of units per package, or 1 when the item is reported in plain units.
     */
    public double getPocetSpotrebitelskychJednotekVBaleni(PolDokl pol) {
        if (canExportBaleni(pol)) {
            return getBaleni(pol).getPocetMj();
        } else {
            return 1;
        }
    }

    /**
     * Uses the package count when packages are exported. Otherwise, for DESADV an item with zero
     * unit quantity reports its planned quantity instead; every other case uses the unit quantity.
     */
    public double getDodaneMnozstvi(PolDokl pol) {
        return canExportBaleni(pol) ? pol.getMnozBaleni() : pol.getMnozMj() == 0 && "DESADV".equals(getEDIType()) ?
                pol.getMnozMjPlan() : pol.getMnozMj();
    }

    /**
     * Returns the package name when packages are exported, otherwise the unit code, or an empty
     * string when the item has no unit.
     */
    public String getMernaJednotka(PolDokl pol) {
        if (canExportBaleni(pol)) {
            return getBaleni(pol).getNazev();
        } else {
            return pol.getMj() != null ? pol.getMj().getKod() : "";
        }
    }

}
