/*
 * Reads the first sheet of an Excel workbook into a list of maps, one map per non-empty row, each
 * keyed by the column names from the configured WSValSetting list. importDocument walks every row
 * index, skips empty rows, and passes the rest to importRow. importRow converts each configured
 * column with the typed import method picked by importCellValue. Each conversion problem goes
 * through logError, which both records a located message in errorList and throws
 * ImportXlsException. importRow catches that exception and drops the row, so the result holds only
 * rows whose cells all converted.
 */
package cz.talretro.exportimport;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSBusinessRTException;
import cz.talretro.util.WSValidationUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.openxml4j.exceptions.ODFNotOfficeXmlFileException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.RichTextString;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Instances are stateful. The constructor opens the file, the setters must be called before
 * importDocument, and close releases the stream afterwards.
 */
public class XlsImporter {

    public static final int ERR_COUNT = 30;
    private final Workbook workbook; // podporovana je i verze XSSF z apache-poi
    /**
     * Created lazily on the first formula cell and then reused for the rest of the workbook.
     */
    private FormulaEvaluator evaluator;
    /**
     * Always the sheet at index 0; any other sheets are never read.
     */
    protected final Sheet sheet; // list nebo-li stranka v dokumentu
    /**
     * Position i in this list describes spreadsheet column i, and its name becomes the map key. It
     * must be set before importDocument, because importRow calls size() on it.
     */
    protected List<WSValSetting> typeOfColumns; // seznam s informaci o typu hodnot jednotlivych sloupcu
    /**
     * When true, importRow returns null for row index 0, so a header row is never imported.
     */
    protected boolean ignorovatPrvniRadku;
    protected boolean atomicFalse;
    /**
     * Replaced with a new list at the start of each importDocument call. Until that first call it
     * is null, so logError, and with it every import method that can fail, needs importDocument to
     * run first.
     */
    protected List<String> errorList;
    /**
     * Kept open for the whole life of the object and closed only by close().
     */
    protected final InputStream fileInStream;

    public XlsImporter(String fileName) throws IOException, WSBusinessException {
        // The stream is not closed here on success; the caller must call close() when done.
        fileInStream = new FileInputStream(fileName);
        try {
            workbook = WorkbookFactory.create(fileInStream);
        } catch (EncryptedDocumentException e) {
            throw new WSBusinessException(e);
        } catch (ODFNotOfficeXmlFileException e) {
            // format souboru je "OpenDocument Spreadsheet (ODS)"
            final String message = WSConfig.getMessageTitle("importXlsNepodporovanyFormatOds", "Formát dokumentu OpenDocument Spreadsheet (ODS) není podporován, převeďte soubor nejprve do XLS formátu.");
            throw new WSBusinessException(message, e);
        } catch(IllegalArgumentException e) {
            // WorkbookFactory reports unreadable legacy formats as IllegalArgumentException. Only
            // messages mentioning BIFF8 become a user-facing WSBusinessException; any other
            // message is rethrown unchecked.
            String originalMessage = e.getMessage();
            if(isErrorMessageAboutInvalidOrUnsupportedXlsFileFormat(originalMessage)) {
                final String message = WSConfig.getMessageTitle("importXlsNevalidniFormat", "Verze XLS formátu importovaného souboru není podporována, zkuste uložit soubor do jiného.");
                throw new WSBusinessException(message, e);
            } else {
                throw new WSBusinessRTException(originalMessage, e);
            }
        }
        sheet = workbook.getSheetAt(0);
    }

    private static boolean isErrorMessageAboutInvalidOrUnsupportedXlsFileFormat(String errorMessage) {
        // A null message counts as not being about the file format.
        return errorMessage == null ? false : errorMessage.contains("BIFF8");
    }

    public void setIgnorovatPrvniRadku(boolean ignorovatPrvniRadku) {
        this.ignorovatPrvniRadku = ignorovatPrvniRadku;
    }

    public void setAtomicFalse(boolean atomicFalse) {
        this.atomicFalse = atomicFalse;
    }

    public void setTypeOfColumns(List<WSValSetting> typeOfColumns) {
        this.typeOfColumns = typeOfColumns;
    }

    /**
     * Turns a cell type into a short label that is appended to error messages.
     */
    private String getCellTypeName(CellType cellTypeCode) {
        switch (cellTypeCode) {
            case BLANK:
                return "blank";
            case STRING:
                return "text";
            case BOOLEAN:
                return "boolean";
            case ERROR:
                return "error";
            case NUMERIC:
                return "numeric";
            case FORMULA:
                return "formula";
            default:
                return "#unknown (" + cellTypeCode + ")#"; // neznamy typ, vrat cely kod
        }
    }

    /**
     * For a formula cell, returns the type of the evaluated result rather than FORMULA, so callers
     * can read the computed value. For example, =A1*2 gives NUMERIC. For other cells, returns the
     * stored type unchanged.
     */
    private CellType getCellTypeAndEvalueteFormulaIfNeeded(Cell cell) {
        CellType cellType = cell.getCellType();
        if (CellType.FORMULA == cellType) {
            if (evaluator == null) {
                evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            }
            cellType = evaluator.evaluateFormulaCell(cell);
        }
        return cellType;
    }

    /**
     * Returns null for a missing cell. Numbers come back as the text Excel would display, and
     * booleans as "true" or "false". Other types are read as rich text. Any failure is reported
     * through logError, which throws ImportXlsException, so execution never continues past a
     * logged cell.
     */
    protected String importString(Row row, int colIndex) throws ImportXlsException {
        Cell cell;
        cell = row.getCell(colIndex);
        String result = null;
        if (cell != null) {
            CellType cellType = getCellTypeAndEvalueteFormulaIfNeeded(cell);
            try {
                if (CellType.NUMERIC == cellType) {
                    // DataFormatter applies the cell's number format, so a value formatted as 0.00
                    // gives "3.00", not "3.0".
                    result = new DataFormatter().formatCellValue(cell);
                    // Catches scientific output such as "1.23457E+10", which would lose digits.
                    // Rebuilding the value from the double gives its full plain form, for example
                    // 12345678901.0 becomes "12345678901".
                    if (result != null && result.matches("-?\\d+[.,]?\\d*E[+-]\\d+")) {
                        // cislo bylo naformatovano do tvaru X.XE+XX,
                        // vratime proto jeho celou hodnotu pres double.
                        result = new BigDecimal(cell.getNumericCellValue()).toPlainString();
                    }
                } else if (CellType.BOOLEAN == cellType) {
                    result = "" + cell.getBooleanCellValue();
                } else {
                    RichTextString rtString = null;
                    try {
                        rtString = cell.getRichStringCellValue();
                    } catch(IllegalStateException ise) {
                        logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniString", "buňka není řetězec.")
                            + "(" + getCellTypeName(cellType) + ")");
                    }
                    if (rtString != null) {
                        result = rtString.getString();
                    }
                }
            } catch (NumberFormatException ex) {
                // numericka hodnota bez desetinne casti se vraci jako cele cislo (1 misto 1.0)
                if (cellType == CellType.NUMERIC) {
                    // Fallback for numeric cells whose formatting fails. 3.0 gives "3" because 3.0
                    // - 3 == 0, while 2.5 gives "2.5".
                    double nactenyDouble = cell.getNumericCellValue();
                    int nactenyInteger = (int)nactenyDouble;
                    if (nactenyDouble - nactenyInteger == 0) {
                        return Integer.toString(nactenyInteger); // lze interpretovat jako int
                    } else {
                        return Double.toString(nactenyDouble); // neda se interpretovat jako int
                    }
                } else {
                    logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniString", "buňka není řetězec.")
                        + "(" + getCellTypeName(cellType) + ")");
                }
            } catch(IllegalStateException ise) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniString", "buňka není řetězec.")
                    + "(" + getCellTypeName(cellType) + ")");
            }
        }
        return result;
    }

    /**
     * Missing cells, blank cells and blank strings give null. Text cells are parsed with
     * Double.parseDouble, so "abc" is logged as not a decimal. Other non-blank types are read as
     * numbers, and a type that cannot be read that way is logged through the IllegalStateException
     * branch.
     */
    protected Double importDouble(Row row, int colIndex) throws ImportXlsException {
        Cell cell;
        cell = row.getCell(colIndex);
        Double result = null;
        if (cell != null) {
            CellType cellType = getCellTypeAndEvalueteFormulaIfNeeded(cell);
            try {
                if (cellType == CellType.STRING) {
                    // konvertovat ze stringu, vyhodi vyjimku pokud neni konvertovatelne
                    RichTextString rtString = null;
                    rtString = cell.getRichStringCellValue();
                    String str = rtString.getString();
                    if (!WSValidationUtil.isBlank(str)) {
                        result = Double.parseDouble(str);
                    }
                } else if (cellType != CellType.BLANK) {
                    result = cell.getNumericCellValue();
                }
            } catch (NumberFormatException ex) {
                // misto puvodni vyjimky zapiseme vlastni srozumitelnou hlasku
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniDouble", "buňka není desetinné číslo."));
            } catch(IllegalStateException ise) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniDouble", "buňka není desetinné číslo.")
                    + "(" + getCellTypeName(cellType) + ")");
            }
        }
        return result;
    }

    /**
     * Text is parsed with Integer.parseInt, so "3.5" is rejected and logged. Numeric cells are
     * truncated toward zero instead, so 3.9 becomes 3 and -3.9 becomes -3.
     */
    protected Integer importInt(Row row, int colIndex) throws ImportXlsException {
        Cell cell;
        cell = row.getCell(colIndex);
        Integer result = null;
        if (cell != null) {
            CellType cellType = getCellTypeAndEvalueteFormulaIfNeeded(cell);
            try {
                if (cellType == CellType.STRING) {
                    // konvertovat ze stringu, vyhodi vyjimku pokud neni konvertovatelne
                    RichTextString rtString = null;
                    rtString = cell.getRichStringCellValue();
                    String str = rtString.getString();
                    if (!WSValidationUtil.isBlank(str)) {
                        // An empty or blank string leaves the result null rather than logging an
                        // error.
                        result = Integer.parseInt(str);
                    }
                } else if (cellType != CellType.BLANK) {
                    Double pomoc = cell.getNumericCellValue();
                    if (pomoc != null) {
                        result = pomoc.intValue();
                    }
                }
            } catch (NumberFormatException ex) {
                // misto puvodni vyjimky zapiseme vlastni srozumitelnou hlasku
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniInteger", "buňka není celé číslo."));
            } catch (IllegalStateException ise) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniInteger", "buňka není celé číslo.")
                    + "(" + getCellTypeName(cellType) + ")");
            }
        }
        return result;
    }

    /**
     * noErrorLogging lets a caller treat unrecognised content as null without aborting.
     * importCellValue passes false, so for typed columns any non-convertible cell that exists,
     * including a blank one, is logged. A missing cell always returns null without an error.
     */
    protected Boolean importBoolean(Row row, int colIndex, boolean noErrorLogging) throws ImportXlsException {
        Cell cell;
        cell = row.getCell(colIndex);
        Boolean result = null;
        if (cell != null) {
            CellType cellType = getCellTypeAndEvalueteFormulaIfNeeded(cell);
            if (CellType.BOOLEAN == cellType) {
                result = cell.getBooleanCellValue();
            } else {
                String cellContent = null;
                if (CellType.FORMULA == cellType) {
                    cellContent = cell.getCellFormula();
                } else if (CellType.NUMERIC == cellType) {
                    // Any non-zero number is true. For example, 0 gives false, and both 2 and -1
                    // give true.
                    cellContent = Boolean.toString(cell.getNumericCellValue() != 0);
                } else if (CellType.STRING == cellType) {
                    RichTextString richString = cell.getRichStringCellValue();
                    if (richString != null) {
                        // The text goes through the normalisation below. For example, " Ano "
                        // becomes "ano" and then true, while "maybe" becomes null and is logged.
                        cellContent = richString.toString();
                    }
                    if (cellContent != null) {
                        // normalizovat
                        String lowerCellContent = cellContent.toLowerCase().trim();
                        // The accepted true words are ano, pravda, a, t, 1 and x. The false words
                        // below do not include x, so an x mark can only mean true.
                        if ("ano".equals(lowerCellContent) || "pravda".equals(lowerCellContent)
                            || "a".equals(lowerCellContent) || "t".equals(lowerCellContent)
                            || "1".equals(lowerCellContent) || "x".equals(lowerCellContent)) {
                            cellContent = "true";
                        } else if ("ne".equals(lowerCellContent) || "nepravda".equals(lowerCellContent)
                            || "n".equals(lowerCellContent) || "f".equals(lowerCellContent)
                            || "0".equals(lowerCellContent)) {
                            cellContent = "false";
                        } else {
                            cellContent = null;
                        }
                    }
                }
                if (cellContent != null) {
                    // cellContent is now "true" or "false", or the formula text for a FORMULA
                    // result; Boolean.valueOf turns anything other than "true" into false.
                    result = Boolean.valueOf(cellContent);
                } else if (!noErrorLogging) {
                    logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniBoolean", "buňka není logicka hodnota."));
                }
            }
        }
        return result;
    }

    /**
     * The result is a GregorianCalendar in the JVM default time zone, set to the cell's date.
     * cellType is evaluated here so that formula results are computed and can name the type in the
     * error message. Text cells that look like dates are not parsed; they end up in the error
     * branches.
     */
    protected Calendar importCalendar(Row row, int colIndex) throws ImportXlsException {
        Cell cell;
        cell = row.getCell(colIndex);
        Calendar result = null;
        if (cell != null) {
            CellType cellType = getCellTypeAndEvalueteFormulaIfNeeded(cell);
            try {
                Date date = cell.getDateCellValue();
                if (date != null) {
                    result = new GregorianCalendar();
                    result.setTime(date);
                }
            } catch (NullPointerException ex) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniCalendar", "buňka není datum."));
            } catch (NumberFormatException ex) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniCalendar", "buňka není datum."));
            } catch (IllegalStateException ise) {
                logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsBunkaNeniCalendar", "buňka není datum.")
                    + "(" + getCellTypeName(cellType) + ")");
            }
        }
        return result;
    }

    /**
     * Dispatches on the numeric type id of the column setting. Ids 0, 5 and 8 read text, 1 reads
     * an integer, 2 reads a decimal, 3 and 6 read a date, and 4 reads a boolean. Any other id
     * yields null.
     */
    protected Object importCellValue(Row row, int colIndex, WSValSetting valSetting) throws ImportXlsException {
        int typeOfCell = valSetting.getTypeId();
        Object result = null;

        // Checked before the type id, so a column named "id" is read as text whatever its declared
        // type.
        if ("id".equals(valSetting.getName())) {
            // sloupec id se vzdy importuje jako retezec
            result = importString(row, colIndex);
        } else if (4 == typeOfCell) {
            result = importBoolean(row, colIndex, false);
        } else if (1 == typeOfCell) {
            result = importInt(row, colIndex);
        } else if (2 == typeOfCell) {
            result = importDouble(row, colIndex);
        } else if (3 == typeOfCell
            || 6 == typeOfCell) {
            result = importCalendar(row, colIndex);
        } else if (0 == typeOfCell) {
            result = importString(row, colIndex);
        } else if (5 == typeOfCell) {
            result = importString(row, colIndex);
        } else if (8 == typeOfCell) {
            result = importString(row, colIndex);
        }

        // Runs after conversion, so a mandatory column fails both when the cell is missing or
        // blank and when its type id maps to no importer.
        if (valSetting.isMandatory() && result == null) {
            logError(row.getRowNum() + 1, colIndex, WSConfig.getMessageTitle("importXlsNeniVyplnenoMandatory", "povinná buňka není vyplněna."));
        }

        return result;
    }

    /**
     * Vrati null, pokud radek obsahuje nejakou chybnou hodnotu.
     */
    protected Map<String, Object> importRow(int rowIndex) throws WSBusinessException {
        // Returns null for the ignored header row, the same value used for rows with errors.
        // Callers cannot tell the two cases apart.
        if (ignorovatPrvniRadku && rowIndex == 0) {
            return null;
        }

        // LinkedHashMap keeps column order. A duplicate column name keeps its first position but
        // ends up with the last value written for it.
        Map<String, Object> result = new LinkedHashMap<>();
        boolean isOk = true;

        Row row;
        row = sheet.getRow(rowIndex);
        // A row absent from the sheet yields an empty map. importDocument never reaches this case,
        // because isEmptyRow reports such rows as empty.
        if (row != null) {
            for (int i = 0; i < typeOfColumns.size(); i++) {
                WSValSetting valSetting = typeOfColumns.get(i);
                Object value = null;
                // The loop continues after a failed cell, so every bad cell in the row adds its
                // own message to errorList before the row is discarded.
                try {
                    value = importCellValue(row, i, valSetting);
                } catch (ImportXlsException ex) {
                    // bylo logovano
                    isOk = false;
                } catch (RuntimeException re) {
                    // logError throws here as well, and this catch block is outside the try. The
                    // resulting ImportXlsException therefore leaves importRow and importDocument
                    // instead of only dropping the row.
                    logError(rowIndex, i, re.getMessage());
                }
                // The key is written even when conversion failed, with a null value.
                result.put(typeOfColumns.get(i).getName(), value);
            }
        }

        return isOk ? result : null;
    }

    /**
     * Kontroluje cely radek, zda je prazdny.
     */
    protected final boolean isEmptyRow(int rowIndex) {
        Row row;
        row = sheet.getRow(rowIndex);
        if (row == null) {
            return true;
        }
        Cell bunka = null;
        // getLastCellNum is one past the last cell index, or -1 when the row has no cells, in
        // which case the loop body never runs.
        for (int i = 0; i < row.getLastCellNum(); i++) {
            if ((bunka = row.getCell(i)) != null) {
                String retezec = null;
                if (bunka.getCellType() == CellType.NUMERIC) {
                    retezec = Double.toString(bunka.getNumericCellValue());
                } else if (bunka.getCellType() == CellType.BOOLEAN) {
                    retezec = Boolean.toString(bunka.getBooleanCellValue());
                } else if (bunka.getCellType() == CellType.FORMULA) {
                    retezec = bunka.getCellFormula();
                } else if (bunka.getCellType() == CellType.ERROR) {
                    // chybova bunka se nepovazuje za obsah
                } else {
                    // Blank cells also reach this branch, along with strings.
                    RichTextString rtString = bunka.getRichStringCellValue();
                    if(rtString != null) {
                        retezec = rtString.getString();
                    }
                }
                if (retezec != null) {
                    // A cell holding only spaces is not empty, because isEmpty does not trim.
                    if (!retezec.isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Rows are visited from 0 through getLastRowNum inclusive. Empty rows are skipped before
     * importRow, so they neither appear in the result nor produce errors. After the call,
     * getErrorList holds the messages from this run only.
     */
    public Collection<Map<String, Object>> importDocument() throws WSBusinessException {
        List<Map<String, Object>> result = new ArrayList<>();
        errorList = new ArrayList<>();
        errorList.clear();

        int lastRowIndex = sheet.getLastRowNum();
        for (int i = 0; i <= lastRowIndex; i++) {
            if (!isEmptyRow(i)) {
                Map<String, Object> row = importRow(i);
                // Jen platne radky se importuji.
                if (row != null) {
                    result.add(row);
                }
            }
        }
        return result;
    }

    /**
     * Closes only the underlying file stream; an IOException is wrapped as a WSBusinessException.
     */
    public void close() throws WSBusinessException {
        try {
            fileInStream.close();
        } catch(IOException ex) {
            throw new WSBusinessException(ex);
        }
    }

    /**
     * logne chybu a zaroven do hlasky prida cislo radku a sloupec
     * (pismeno)
     *
     * @param row cislo radku uvedene ve zprave
     * @param column 0-based
     */
    protected void logError(int row, int column, String message) throws ImportXlsException {
        // Converts the 0-based column index into spreadsheet letters. For example, 0 becomes "A",
        // 25 becomes "Z", 26 becomes "AA", and 27 gives 27/26=1 and 27%26=1, so "AB". The
        // two-letter scheme covers indexes up to 701, which is "ZZ".
        int jednotky = 0;
        int desitky = 0;
        desitky = column / 26;
        jednotky = column % 26;
        String columnChar = "";
        if (desitky > 0) {
            columnChar = columnChar + (char) (desitky - 1 + 'A');
        }
        columnChar = columnChar + (char) (jednotky + 'A');
        String errLoc = WSConfig.getMessageTitle("importXlsCellLocation", "Řádek %p, sloupec %p - ", row, columnChar);
        // Every call both records the message and throws. Callers rely on the throw to stop
        // converting the current cell and on the recorded text for reporting.
        errorList.add(errLoc + message);
        throw new ImportXlsException(errLoc + message);
    }

    /**
     * Returns the live list from the last importDocument run, or null if none has run yet.
     */
    public List<String> getErrorList() {
        return this.errorList;
    }

    /**
     * A checked exception that marks an already-logged cell error. importRow catches it to reject
     * the row without logging it again.
     */
    public static class ImportXlsException extends WSBusinessException {

        public ImportXlsException() {
        }

        public ImportXlsException(String msg) {
            super(msg);
        }
    }
}
