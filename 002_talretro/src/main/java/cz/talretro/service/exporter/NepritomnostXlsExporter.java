/*
 * Fills an Excel notification template for an absence. The uuid of the absence's wage component
 * selects an MzdyXlsDefinition, and that definition's default file is loaded from the classpath as
 * the workbook. When prefilling is requested, each field definition in EXPORT or BOTH mode is
 * resolved against the absence and written to its row and column. Logic options become an X mark,
 * paths through "osoba" read the person settings valid at the absence start, paths through
 * "osobyBlizkeHlav" read one close person, and any other path is read directly. Unknown reasons
 * and missing templates raise WSBusinessException.
 */
package cz.talretro.service.exporter;

import cz.talretro.config.WSConfig;
import cz.talretro.exportimport.XLSExporter;
import cz.talretro.exportimport.XlsFieldDefinition;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.mzdy.impl.OsobaHlavBLImpl;
import cz.talretro.util.MzdyXlsDefinition;
import cz.talretro.util.WSValueObjectUtils;
import cz.talretro.vo.mzdy.CisMzdSloz;
import cz.talretro.vo.mzdy.Nepritomnost;
import cz.talretro.vo.mzdy.Osoba;
import cz.talretro.vo.mzdy.OsobaBlizkaHlav;
import cz.talretro.vo.mzdy.OsobaHlav;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Set;

import org.apache.poi.ss.usermodel.Workbook;

/**
 * Export nepritomnosti do Excelu jako oznameni zamestnavateli
 * podle sablony urcene duvodem nepritomnosti.
 */
public class NepritomnostXlsExporter {


    /**
     * The name handed to XLSExporter for each export.
     */
    private final String fileName;

    /**
     * Supplies localized messages and the person logic object used for the date-based settings
     * lookup.
     */
    private final WSValueObjectBL logika;

    public NepritomnostXlsExporter(String fileName, WSValueObjectBL logika) {
        this.fileName = fileName;
        this.logika = logika;
    }

    /*
     * Hlavni metoda
     */

    public Workbook generateNepritomnostExcel(final Nepritomnost nepritomnost, boolean predvyplnit)
            throws WSBusinessException {

        // The absence must carry a CisMzdSloz with a non-null uuid, because a switch on a null
        // String throws NullPointerException before any template is chosen.
        final CisMzdSloz cisMzdSloz = nepritomnost.getCisMzdSloz();
        String duvodNepritomnosti = cisMzdSloz.getUuid();
        final MzdyXlsDefinition definition = getXlsDefinitionFromDuvodNepritomnosti(duvodNepritomnosti);

        return generateExcel(nepritomnost, predvyplnit, definition);
    }

    /*
     * Pomocne metody
     */

    private MzdyXlsDefinition getXlsDefinitionFromDuvodNepritomnosti(String duvodNepritomnosti)
            throws WSBusinessException {

        // Only four uuids are recognised, and matching is exact and case-sensitive; any other
        // value reaches the default branch.
        switch (duvodNepritomnosti) {
            case "DLOUHODOBE_OSETROVNE" :
                return MzdyXlsDefinition.OZNAMENI_POTREBA_DLOUHODOBE_PECE;
            case "OCR" :
                return MzdyXlsDefinition.OZNAMENI_POTREBA_OSETROVANI;
            case "OTCOVSKA_DOVOLENA" :
                return MzdyXlsDefinition.OZNAMENI_NASTUP_OTCOVSKA;
            case "MATERSKA DOVOLENA" :
                return MzdyXlsDefinition.OZNAMENI_POMOC_MATERSTVI;
            default :
                // The message key is looked up with a Czech fallback text and the uuid as its
                // argument, and the exception stops the export before any file is opened.
                String errMsg = logika.getMessage("exportXlsNepritomnostNeexistuje",
                        "Pro důvod nepřítomnosti (%p) neexistuje k dispozici export jako oznámení zaměstnavateli.",
                        new Object[]{duvodNepritomnosti});
                throw new WSBusinessException(errMsg);
        }
    }

    private Workbook generateExcel(final Nepritomnost nepritomnost,
                                   boolean predvyplnit,
                                   final MzdyXlsDefinition cellsDefinition) throws WSBusinessException {

        final char separator = '.';
        // Fetched once per export and passed down, so every osoba field reuses the same logic
        // object.
        final OsobaHlavBLImpl osobaHlavBl = (OsobaHlavBLImpl) logika.getVoBL(UctoFormConstants.PER_OSOBA_HLAV_ID);

        // The exporter is closed in the finally block whether the template loads, the stream is
        // missing or reading fails.
        XLSExporter exporter = new XLSExporter(fileName, false);

        // getResourceAsStream resolves a relative path against this class's package and returns
        // null rather than throwing when nothing is found; try-with-resources closes the stream.
        try (
            InputStream inputStream = NepritomnostXlsExporter.class.getResourceAsStream(cellsDefinition.getDefaultFile());
        ) {

            if (inputStream == null) {
                String errMsg = WSConfig.getMessageTitle(
                        "exportXlsNepritomnostSablonaNenalezena",
                        "Pro tento důvod nepřítomnosti nebyla v systému nalezena šablona pro export.");
                throw new WSBusinessException(errMsg);
            }

            //nacitani ze sablony
            Workbook workbook = exporter.loadXlsxWorkbook(inputStream);

            // Without prefilling, the template is returned exactly as loaded.
            if (predvyplnit) {

                for (XlsFieldDefinition field : cellsDefinition.getFieldDefinitions()) {

                    // Fields in any other definition mode are left as they are in the template.
                    if (Objects.equals(field.getDefinitionMode(), XlsFieldDefinition.DefinitionMode.BOTH)
                            || Objects.equals(field.getDefinitionMode(), XlsFieldDefinition.DefinitionMode.EXPORT)) {

                        Object value = extractFieldValue(nepritomnost, field, separator, osobaHlavBl);
                        // Writes through the exporter that loaded the workbook; a null from the
                        // resolvers below is passed on unchanged.
                        exporter.updateCellValue(field.getRowIndex(), field.getColumnIndex(), value);
                    }
                }
            }

            return workbook;

        } catch (IOException e) {
            String errMsg = WSConfig.getMessageTitle(
                    "importXlsSelhalZapisDoSouboru",
                    "Selhal zápis do souboru.");
            throw new WSBusinessException(errMsg, e);
        } finally {
            exporter.close();
        }
    }

    /**
     * Vyhledá hodnotu v nepritomnost podle nazvu atributu specifikovaneho v definici XLS
     */
    private Object extractFieldValue(final Nepritomnost nepritomnost,
                                     final XlsFieldDefinition field,
                                     final char separator,
                                     final OsobaHlavBLImpl osobaHlavBl) throws WSBusinessException {

        // Fields with type id 4 are handled before any path parsing, so their names never reach
        // the osoba lookups.
        int typeID = field.getTypeId();
        String fieldDescription = field.getFieldName();

        if (typeID == 4) {
            //logicka hodnota - porovnava se s hodnotou volby z definice XLS
            return solveLogicValue(field, separator, nepritomnost);
        }

        // Only the first occurrence counts. "osobyBlizkeHlav" does not contain "osoba", so
        // close-person paths reach the second branch, but a path containing both substrings takes
        // the first branch.
        int osobaIndex = fieldDescription.indexOf("osoba");
        int osobaBlizkaIndex = fieldDescription.indexOf("osobyBlizkeHlav");

        if (osobaIndex != -1) {
            //atribut osoby: dohleda se hlavni osoba a jeji nastaveni platne k datu nepritomnosti
            return getOsobaValue(nepritomnost, fieldDescription, separator, osobaIndex, osobaHlavBl);
        } else if (osobaBlizkaIndex != -1) {
            //pracujeme s atributem blizke osoby, je to Set.
            return getOsobaBlizkaValue(nepritomnost, fieldDescription, separator, osobaBlizkaIndex);
        } else {
            //pouze bezny vstupni atribut.
            return WSValueObjectUtils.getValueByFieldName(nepritomnost, fieldDescription, separator);
        }
    }

    /**
     * Specialni logika hodnot - pokud je hodnota z nepritomnosti ve tride stejna jako hodnota
     * definovana v definici vystupniho XLS, pak je vracena hodnota "X"
     */
    private Object solveLogicValue(final XlsFieldDefinition field,
                                   final char separator,
                                   final Nepritomnost nepritomnost) {
        // The field value must be a String or null because of the cast. Objects.equals also
        // matches when both values are null, so an unset attribute with no option value still gets
        // the mark.
        String optionValue = field.getOptionValue();
        String result = (String) WSValueObjectUtils.getValueByFieldName(nepritomnost, field.getFieldName(), separator);

        if (Objects.equals(result, optionValue)) {
            // The result is a boxed Character rather than a String; a non-match returns null,
            // which updateCellValue receives as the value.
            return 'X';
        } else {
            return null;
        }
    }

    private Object getOsobaValue(final Nepritomnost nepritomnost,
                                 String fieldDescription,
                                 final char separator,
                                 int osobaIndex,
                                 final OsobaHlavBLImpl osobaHlavBl) throws WSBusinessException {

        //hlavni osoba z nepritomnosti, hodnota se cte z jejiho nastaveni platneho k datu od
        String beforeOsoba = fieldDescription.substring(0, osobaIndex + "osoba".length());

        // For "osoba.jmeno" with '.' as the separator, osobaIndex is 0, the prefix read here is
        // "osoba", and after skipping one separator character the remainder is "jmeno". For
        // "x.osoba.jmeno" the prefix is "x.osoba".
        OsobaHlav osobaHlav = (OsobaHlav) WSValueObjectUtils.getValueByFieldName(nepritomnost, beforeOsoba, separator);
        // The Osoba settings are looked up from the OsobaHlav and the absence's platiOd date, and
        // the rest of the path is read from those settings rather than from the OsobaHlav.
        Osoba osoba = osobaHlavBl.findNastaveni(osobaHlav, nepritomnost.getPlatiOd());

        // The +1 skips the separator after "osoba", so the path must continue past that word for
        // substring to succeed.
        return WSValueObjectUtils.getValueByFieldName(osoba,
                fieldDescription.substring(osobaIndex + "osoba".length() + 1), separator);
    }

    private Object getOsobaBlizkaValue(final Nepritomnost nepritomnost,
                                       String fieldDescription,
                                       final char separator,
                                       int osobaBlizkaIndex) {

        // For "osobyBlizkeHlav.jmeno", the prefix is "osobyBlizkeHlav" and the part after the
        // separator is "jmeno".
        String beforeOsobaBlizka = fieldDescription.substring(0,
                osobaBlizkaIndex + "osobyBlizkeHlav".length());
        @SuppressWarnings("unchecked")
        Set<OsobaBlizkaHlav> osobaBlizkaSet = (Set<OsobaBlizkaHlav>) WSValueObjectUtils
                .getValueByFieldName(nepritomnost, beforeOsobaBlizka, separator);

        // A null or empty set yields null. Otherwise only the first element the iterator returns
        // is used, so with several close persons the choice depends on the set's iteration order.
        if (osobaBlizkaSet != null && !osobaBlizkaSet.isEmpty()) {
            OsobaBlizkaHlav osobaBlizka = osobaBlizkaSet.iterator().next();

            return WSValueObjectUtils.getValueByFieldName(osobaBlizka,
                    fieldDescription.substring(osobaBlizkaIndex + "osobyBlizkeHlav".length() + 1), separator);
        } else {
            return null;
        }
    }

}
