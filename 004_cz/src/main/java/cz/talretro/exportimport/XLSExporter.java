/*
 * Writes values into one sheet of an Apache POI workbook and saves it to a file. The workbook is
 * either built here (streaming SXSSF for an .xlsx name, HSSF otherwise) or loaded from a stream as
 * a template. write checks each value against the column's WSValSetting and only logs mismatches,
 * then writeByType dispatches on the runtime class to typed overloads that store a number, date or
 * text. Every cell goes through getFormatedCell, which enforces index limits and applies the
 * shared styles built by init, switching to strike-through variants while that flag is set. close
 * writes the file and releases streaming temp files.
 */
package cz.talretro.exportimport;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSValSetting;
import cz.talretro.config.val.WSValSettingConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.util.WSFormatUtil;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.SpreadsheetVersion;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CreationHelper;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XLSExporter {

	private static final Logger LOG = LoggerFactory.getLogger(XLSExporter.class);
	/**
	 * These format strings also act as keys: getFormatedCell compares its format argument to them
	 * with equals to pick a prebuilt style, so an equivalent but different string gets no number
	 * or date style.
	 */
	public static final String DATE_FORMAT = "DD.MM.YYYY";
	public static final String DOUBLE_FORMAT = "# ### ###\u00A0##0.00;[RED]-# ###\u00A0### ##0.00";
	public static final String INTEGER_FORMAT = "# ### ### ##0;[RED]-# ###\u00A0### ##0";
	/**
	 * Multiplier from characters to sheet width units in setColumnWidth; 20 characters become 800.
	 */
	private static final int WIDTH_RATIO = 40;
	private Workbook workbook;
	private Sheet sheet;
	private List<WSValSetting> columnTypes;
	private String fileName;
	private CellStyle headerStyle;
	private CellStyle dateStyle;
	private CellStyle doubleStyle;
	private CellStyle integerStyle;
	private CellStyle strikeThroughDateStyle;
	private CellStyle strikeThroughDoubleStyle;
	private CellStyle strikeThroughIntegerStyle;
	private CellStyle strikeThroughStyle;
	private boolean bStrikeThrough;
	/**
	 * When false, the constructor builds no workbook, and getFormatedCell only looks up existing
	 * rows instead of creating them.
	 */
	private boolean createWorkbook;
	
	public XLSExporter(String fileName) {
		this(fileName,true);
	}

	/**
	 * With createWorkbook false, workbook, sheet and styles stay null until loadXlsWorkbook or
	 * loadXlsxWorkbook is called, so any write or close before that fails.
	 */
	public XLSExporter(String fileName, boolean createWorkbook) {
		this.fileName = fileName;
		this.createWorkbook = createWorkbook;
		if (createWorkbook){
			boolean xlsx = false;
			// The extension after the last dot is compared case-insensitively: "report.XLSX" gives
			// a streaming xlsx workbook, while "report.xls" or a name with no dot gives HSSF.
			if (fileName.lastIndexOf(".")!=-1){
				String extension = fileName.substring(fileName.lastIndexOf(".")+1);
				xlsx = "xlsx".equals(extension.toLowerCase());
			}
			if (xlsx){
				// SXSSF keeps only the newest 100 rows in memory and flushes older ones to
				// temporary files, so a row more than 100 behind the newest cannot be written
				// again.
				workbook = new SXSSFWorkbook(100); //max 100 rows in sliding memory
			}else {
				workbook = new HSSFWorkbook();
			}
			sheet = workbook.createSheet();
			init();
		}
	}

	/**
	 * Picks the format from the flag instead of a file extension; fileName stays unset here.
	 */
	public XLSExporter(boolean xlsx) {
		createWorkbook = true;
		if (xlsx){
			workbook = new SXSSFWorkbook(100); //max 100 rows in sliding memory
		}else {
			workbook = new HSSFWorkbook();
		}
		sheet = workbook.createSheet();
		init();
	}
	
	public boolean isXlsxExport() {
		// Only a streaming workbook counts as xlsx, which lifts the XLS row limit checked in
		// getFormatedCell.
		return (workbook instanceof SXSSFWorkbook);
	}

	/**
	 * Styles and fonts belong to a single workbook, so they are rebuilt each time a workbook is
	 * created or loaded; this also resets strike-through to off.
	 */
	private void init() {
		headerStyle = workbook.createCellStyle();
		Font font = workbook.createFont();
		font.setBold(true);
		headerStyle.setFont(font);
		
		DataFormat df = workbook.createDataFormat();
		dateStyle = workbook.createCellStyle();
		dateStyle.setDataFormat(df.getFormat(DATE_FORMAT));
		
		doubleStyle = workbook.createCellStyle();
		doubleStyle.setDataFormat(df.getFormat(DOUBLE_FORMAT));
		
		integerStyle = workbook.createCellStyle();
		integerStyle.setDataFormat(df.getFormat(INTEGER_FORMAT));
		
		// One strike-out font is shared by the four strike-through styles, and each pairs it with
		// the matching format so struck cells keep their number or date formatting.
		Font strikeThroughFont = workbook.createFont();
		strikeThroughFont.setStrikeout(true);
		
		strikeThroughStyle = workbook.createCellStyle();
		strikeThroughStyle.setFont(strikeThroughFont);
		
		strikeThroughDateStyle = workbook.createCellStyle();
		strikeThroughDateStyle.setDataFormat(df.getFormat(DATE_FORMAT));
		strikeThroughDateStyle.setFont(strikeThroughFont);
		
		strikeThroughDoubleStyle = workbook.createCellStyle();
		strikeThroughDoubleStyle.setDataFormat(df.getFormat(DOUBLE_FORMAT));
		strikeThroughDoubleStyle.setFont(strikeThroughFont);
		
		strikeThroughIntegerStyle = workbook.createCellStyle();
		strikeThroughIntegerStyle.setDataFormat(df.getFormat(INTEGER_FORMAT));
		strikeThroughIntegerStyle.setFont(strikeThroughFont);
		
		
		
		bStrikeThrough = false;
	}
	
	/**
	 * Replaces the current workbook and targets its first sheet. createWorkbook keeps its
	 * constructor value, so with false, writes reach only rows that already exist in the template.
	 */
	public Workbook loadXlsWorkbook(InputStream inputStream) throws IOException{
		workbook = new HSSFWorkbook(inputStream);
		sheet = workbook.getSheetAt(0);
		init();
		return workbook;
	}
	
	/**
	 * Same as loadXlsWorkbook, but the stream is parsed as xlsx with a non-streaming XSSFWorkbook.
	 */
	public Workbook loadXlsxWorkbook(InputStream inputStream) throws IOException{
		workbook = new XSSFWorkbook(inputStream);
		sheet = workbook.getSheetAt(0);
		init();
		return workbook;
	}
	
	public Sheet getSheet() {
		return sheet;
	}

	public void setSheet(Sheet sheet) {
		this.sheet = sheet;
	}

	/**
	 * Affects only cells written afterwards, because getFormatedCell reads the flag for each cell.
	 */
	public void setStrikeThrough(boolean bStrikeThrough) {
		this.bStrikeThrough = bStrikeThrough;
	}
	
	public boolean isStrikeThrough() {
		return bStrikeThrough;
	}

	/**
	 * List position equals column index: write reads the setting for column i at index i, so the
	 * list must cover every column written through write.
	 */
	public void setColumnTypes(List<WSValSetting> columnTypeMap) {
		this.columnTypes = columnTypeMap;
	}

	/**
	 * Central cell factory: checks bounds, finds or creates the row, then creates the cell through
	 * createCell and assigns a style.
	 */
	private Cell getFormatedCell(int rowIndex, int colIndex, String format, boolean bBoldText, boolean bWrapText) throws XlsRozsahPrekrocenException {
		// (2 << 14) - 1 is 32767, the largest value the short cast below can hold.
		if (colIndex > (2 << 14) - 1) {
			throw new IllegalArgumentException("Prekrocen rozsah short");
		}		
		// EXCEL97's last row index is 65535, so row 65536 in a non-streaming workbook throws, with
		// a message pointing to XLSX.
		int maxRowIndex = SpreadsheetVersion.EXCEL97.getLastRowIndex(); 
		if (!isXlsxExport() && rowIndex > maxRowIndex) {
			throw new XlsRozsahPrekrocenException(WSConfig.getMessageTitle("exportXlsPrekrocenLimitPocetRadek", "Byl překročen limit pro počet řádek (65536) formátu XLS. Použijte formát XLSX."));
		}
		Row row = null;
		// Only a workbook created here gets missing rows; a loaded template with createWorkbook
		// false relies on the row already existing.
		if (createWorkbook){
			row = sheet.getRow(rowIndex);
			if (row == null){
				row = sheet.createRow(rowIndex);
			}
		}else {
			row = sheet.getRow(rowIndex);
		}
		Cell cell = row.createCell((short) colIndex);
		// With strike-through on, a null or unknown format (text, booleans) still gets the plain
		// strike-out style; with it off, such cells keep the default style.
		if (this.bStrikeThrough) {
			if (XLSExporter.DATE_FORMAT.equals(format)) {
				cell.setCellStyle(strikeThroughDateStyle);
			} else if (XLSExporter.DOUBLE_FORMAT.equals(format)) {
				cell.setCellStyle(strikeThroughDoubleStyle);
			} else if (XLSExporter.INTEGER_FORMAT.equals(format)) {
				cell.setCellStyle(strikeThroughIntegerStyle);
			} else {
				cell.setCellStyle(strikeThroughStyle);
			}
		} else {
			if (XLSExporter.DATE_FORMAT.equals(format)) {
				cell.setCellStyle(dateStyle);
			} else if (XLSExporter.DOUBLE_FORMAT.equals(format)) {
				cell.setCellStyle(doubleStyle);
			} else if (XLSExporter.INTEGER_FORMAT.equals(format)) {
				cell.setCellStyle(integerStyle);
			}
		}
		// The bold header style replaces any style chosen above, so header cells are never struck
		// through or number-formatted.
		if (bBoldText) {
			cell.setCellStyle(headerStyle);
		}
		return cell;
	}

	/**
	 * Writes o's toString as bold rich text; o must not be null.
	 */
	public Cell writeHeader(int rowIndex, int colIndex, Object o) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, null, true, true);
		CreationHelper createHelper = workbook.getCreationHelper();
		cell.setCellValue(createHelper.createRichTextString(o.toString()));
		return cell;
	}
	
	/**
	 * columnTypes must be set first, because the lookup runs even for a null value. A null value
	 * then writes nothing and returns null.
	 */
	public Cell write(int rowIndex, int colIndex, Object o) throws XlsRozsahPrekrocenException {
		WSValSetting valSetting = columnTypes.get(colIndex);
		if (o == null) {
			return null;
		}

		// A null setting leaves typeId at -1, which turns off year-month formatting. Example: a
		// Long in a TYPE_ID_STRING column logs an error but is still written as an
		// integer-formatted number.
		int typeId = -1;
		if (valSetting != null) {
			typeId = valSetting.getTypeId();
			if (WSValSettingConstants.TYPE_ID_LOGIC == typeId) {
				if (!(o instanceof Boolean)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_INTEGER == typeId) {
				if (!(o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof BigInteger)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_NUMERIC == typeId) {
				if (!(o instanceof Double || o instanceof Float || o instanceof BigDecimal)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_DATE == typeId) {
				if (!(o instanceof Calendar || o instanceof Date || o instanceof Timestamp)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_DATETIME == typeId || WSValSettingConstants.TYPE_ID_YEAR_MONTH == typeId) {
				if (!(o instanceof Calendar || o instanceof Date || o instanceof Timestamp)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_STRING == typeId) {
				if (!(o instanceof String)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_BYTE == typeId) {
				if (!(o instanceof Byte)) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_ARRAY == typeId) {
				if (!o.getClass().isArray()) {
					logOnError(valSetting, o);
				}
			} else if (WSValSettingConstants.TYPE_ID_OBJECT == typeId) {
				// typ 5 se nekontroluje
			} else {
				// An unknown typeId is logged, but it is still passed on to writeByType.
				String msg = "Validacni nastaveni pro sloupec " + valSetting.getName() + " obsahuje nedefinovany typ (typeId=" + typeId + ")";
				LOG.error(msg);
			}
		}
		return writeByType(rowIndex, colIndex, o, typeId);		
	}
	
	private void logOnError(WSValSetting valSetting, Object o) {
		String msg = "Ve validacnim nastaveni pro sloupec " + valSetting.getName() + " je " + valSetting.getTypeName() + " a hodnota v nem je ";
		if (o != null) {
			msg = msg + o.getClass().getName();
		}
		LOG.error(msg);
	}

	/**
	 * No column type is passed, so Calendar and Date values are always written as dates, never as
	 * year-month text.
	 */
	public Cell writeByType(int rowIndex, int colIndex, Object o) throws XlsRozsahPrekrocenException{
		return writeByType(rowIndex, colIndex, o, -1);
	}
	
	/**
	 * The casts make Java choose the private typed write overloads, not the public write(Object),
	 * so no column check runs again. Integer, Short and Long widen to the long overload (integer
	 * format); Float and Double use the double overload (decimal format).
	 */
	public Cell writeByType(int rowIndex, int colIndex, Object o, int typeId) throws XlsRozsahPrekrocenException {
		if (o instanceof Boolean) {
			return write(rowIndex, colIndex, ((Boolean) o).booleanValue());
		} else if (o instanceof Integer) {
			return write(rowIndex, colIndex, ((Integer) o).intValue());
		} else if (o instanceof Short) {
			return write(rowIndex, colIndex, ((Short) o).shortValue());
		} else if (o instanceof Long) {
			return write(rowIndex, colIndex, ((Long) o).longValue());
		} else if (o instanceof BigInteger) {
			BigInteger bigValue = (BigInteger) o;
			return write(rowIndex, colIndex, bigValue);
		} else if (o instanceof Float) {
			return write(rowIndex, colIndex, ((Float) o).floatValue());
		} else if (o instanceof Double) {
			return write(rowIndex, colIndex, ((Double) o).doubleValue());
		} else if (o instanceof BigDecimal) {
			BigDecimal bigValue = (BigDecimal) o;
			return write(rowIndex, colIndex, bigValue);
		} else if (o instanceof Calendar) {
			Calendar calendar = (Calendar) o;
			// For TYPE_ID_YEAR_MONTH the date is written as text from
			// WSFormatUtil.formatYearSlashMonth instead of as a date cell.
			if (typeId == WSValSettingConstants.TYPE_ID_YEAR_MONTH) {
				return write(rowIndex, colIndex, WSFormatUtil.formatYearSlashMonth(calendar));
			} else
				return write(rowIndex, colIndex, calendar);
		} else if (o instanceof Date) {
			// Timestamp extends Date, so it lands here too; other dates are copied into a
			// GregorianCalendar so they can use the date overload.
			if (typeId == WSValSettingConstants.TYPE_ID_YEAR_MONTH) {
				return write(rowIndex, colIndex, WSFormatUtil.formatYearSlashMonth((Date)o));
			} else {
				// Pokud misto Calendar dostaneme Datum
				Calendar cal = new GregorianCalendar();
				cal.setTime((Date)o);
				return write(rowIndex, colIndex, cal);
			}
		} else if (o instanceof String) {
			return write(rowIndex, colIndex, (String) o);
		} else	if (o != null && o.getClass().isArray()) {
			String toWrite = IntStream.range(0, Array.getLength(o)).mapToObj(i -> Array.get(o, i)).map(Object::toString).collect(Collectors.joining(";"));
			return write(rowIndex, colIndex, toWrite);
		} else if (o != null) {
			return write(rowIndex, colIndex, o.toString());
		}
		return null;
	}

	/**
	 * Updates the value of an already existing cell in the Excel sheet.
	 * This preserves the cell's original style while updating its value.
	 * 
	 * This method is particularly useful when:
	 * - Using a pre-existing template with formatting already applied
	 * - Needing to update values without altering the existing formatting
	 * 
	 * The method handles any type of value (String, Number, Date, etc.)
	 * by first writing the value to the cell as normal (which may change the style),
	 * then restoring the original style that was present before the update.
	 * 
	 * @param rowNumber The row number (0-based index) of the cell to update
	 * @param columnIndex The column index (0-based) of the cell to update
	 * @param value The new value to write to the cell (can be any type: String, Number, Date, etc.)
	 * @throws XlsRozsahPrekrocenException if the row doesn't exist
	 */
	public void updateCellValue(int rowNumber, int columnIndex, Object value) throws XlsRozsahPrekrocenException {
		Row row = sheet.getRow(rowNumber);
		if (row == null) {
			throw new XlsRozsahPrekrocenException("Řádek " + rowNumber + " neexistuje v šabloně.");
		}
		
		// A missing cell is created blank only so its style can be read. writeByType then creates
		// the written cell and gets no typeId, so year-month columns are written as dates.
		Cell cell = row.getCell(columnIndex, Row.MissingCellPolicy.CREATE_NULL_AS_BLANK);
		
		CellStyle originalStyle = cell.getCellStyle();
		Cell newCell = writeByType(rowNumber, columnIndex, value);
		if (newCell != null) {
			newCell.setCellStyle(originalStyle);
		}
	}

	/**
	 * Booleans get no number format, only the strike-out style when that flag is on.
	 */
	private Cell write(int rowIndex, int colIndex, boolean value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, null, false, false);
		cell.setCellValue(value);
		return cell;
	}

	private Cell write(int rowIndex, int colIndex, long value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, INTEGER_FORMAT, false, false);
		cell.setCellValue(value);
		return cell;
	}

	private Cell write(int rowIndex, int colIndex, double value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, DOUBLE_FORMAT, false, false);
		cell.setCellValue(value);
		return cell;
	}

	/**
	 * A BigDecimal outside the double range converts to an infinity and is written as text, so
	 * 1E+400 becomes the string "1E+400". Any other value goes through the double overload and
	 * keeps only double precision.
	 */
	private Cell write(int rowIndex, int colIndex, BigDecimal value) throws XlsRozsahPrekrocenException {
		if (value.doubleValue() == Double.NEGATIVE_INFINITY || value.doubleValue() == Double.POSITIVE_INFINITY) {
			Cell cell = getFormatedCell(rowIndex, colIndex, DOUBLE_FORMAT, false, false);
			CreationHelper createHelper = workbook.getCreationHelper();
			cell.setCellValue(createHelper.createRichTextString(value.toString()));
			return cell;
		} else {
			return write(rowIndex, colIndex, value.doubleValue());
		}
	}
	
	/**
	 * Same overflow rule as for BigDecimal, but the cell gets the integer format first; values in
	 * range are stored as doubles, so integers above 2^53 can be rounded.
	 */
	private Cell write(int rowIndex, int colIndex, BigInteger value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, INTEGER_FORMAT, false, false);
		if (value.doubleValue() == Double.NEGATIVE_INFINITY || value.doubleValue() == Double.POSITIVE_INFINITY) {
			CreationHelper createHelper = workbook.getCreationHelper();
			cell.setCellValue(createHelper.createRichTextString(value.toString()));
		} else {
			cell.setCellValue(value.doubleValue());
		}
		return cell;
	}

	/**
	 * The null branch writes empty text and keeps the date style; writeByType never passes null
	 * here.
	 */
	private Cell write(int rowIndex, int colIndex, Calendar value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, DATE_FORMAT, false, false);
		if (value != null) {
			cell.setCellValue(value);
		} else {
			CreationHelper createHelper = workbook.getCreationHelper();
			cell.setCellValue(createHelper.createRichTextString(""));
		}
		return cell;

	}

	private Cell write(int rowIndex, int colIndex, String value) throws XlsRozsahPrekrocenException {
		Cell cell = getFormatedCell(rowIndex, colIndex, null, false, false);
		CreationHelper createHelper = workbook.getCreationHelper();
		cell.setCellValue(createHelper.createRichTextString(value));
		return cell;

	}

	/**
	 * Nastavuje šířku daného sloupce v počtu znaků. Šířka není zcela přesná.
	 * @param colIndex pozice 0 based
	 * @param size šířka v počtu znaků
	 */
	public void setColumnWidth(int colIndex, int size) {
		// Same column bound as in getFormatedCell.
		if (colIndex > (2 << 14) - 1) {
			throw new IllegalArgumentException("Prekrocen rozsah short");
		}
		// The cap keeps the short cast from wrapping: 20 characters give 800, while 1000 give
		// 40000, which is cut to 32767.
		int pomocSize = size * WIDTH_RATIO;
		if (pomocSize > Short.MAX_VALUE) {
			pomocSize = Short.MAX_VALUE;
		}
		sheet.setColumnWidth((short) colIndex , (short) pomocSize );
	}
	
	/**
	 * Zapíše workbook do souboru specifikovaného v konstruktoru.
	 * @throws WSBusinessException
	 */
	public void close() throws WSBusinessException {
		// Creates or overwrites the file named in the constructor; open, write and close failures
		// each become a WSBusinessException with a localized message.
		FileOutputStream fileOut = null;
		try {
			fileOut = new FileOutputStream(fileName);
		} catch (FileNotFoundException ex) {
			throw new WSBusinessException(WSConfig.getMessageTitle("importXlsNepodariloSeOtevritSoubor", "Soubor se nepodařilo otevřít."),
					ex);
		}
		try {
			workbook.write(fileOut);
		} catch (IOException ex) {
			throw new WSBusinessException(
					WSConfig.getMessageTitle("importXlsSelhalZapisDoSouboru", "Selhal zápis do souboru."), ex);
		} finally {
			// dispose deletes the SXSSF temporary files even when writing fails, so the workbook
			// cannot be written again after this.
			if (workbook instanceof SXSSFWorkbook) {
				((SXSSFWorkbook) workbook).dispose();
			}
		}
		try {
			fileOut.close();
		} catch (IOException ex) {
			throw new WSBusinessException(WSConfig.getMessageTitle("fileNepodariloSeUzavritSoubor", "Nepodařilo se uzavřít soubor."), ex);
		}
	}
	
	/**
	 * Thrown for the XLS row limit and by updateCellValue for a missing template row; as a
	 * WSBusinessException it can be handled along with other business errors.
	 */
	public static class XlsRozsahPrekrocenException extends WSBusinessException {

		public XlsRozsahPrekrocenException() {
		}
	
		public XlsRozsahPrekrocenException(String msg) {
			super(msg);
		}
	
	}

}
