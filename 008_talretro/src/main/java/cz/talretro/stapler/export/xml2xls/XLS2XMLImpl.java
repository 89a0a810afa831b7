/*
 * Reads the first sheet of a workbook and feeds it row by row into a TableRecordsWriter, which
 * writes records with the given tag name to the DataWriter. The first row either becomes the
 * header or is written like the others. The workbook format, XSSF for XLSX or HSSF for XLS, is
 * fixed when the reader is built.
 */
package cz.talretro.stapler.export.xml2xls;

import cz.talretro.stapler.export.DataWriter;
import cz.talretro.stapler.export.xml2csv.TableRecordsWriter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * XLS or XLSX to XML. Cells are read as the workbook shows them; the first row is the header
 * unless told otherwise.
 */
public class XLS2XMLImpl implements XLS2XML {

    private final String tagName;

    private final boolean xlsx;

    private boolean useHeader = true;

    public XLS2XMLImpl(String tagName, boolean xlsx) {
        this.tagName = tagName;
        this.xlsx = xlsx;
    }

    @Override
    public void setUseHeader(boolean useHeader) {
        this.useHeader = useHeader;
    }

    @Override
    public void read(InputStream in, DataWriter writer) throws IOException {
        // The workbook is closed when reading ends, also when reading fails.
        try (Workbook workbook = xlsx ? new XSSFWorkbook(in) : new HSSFWorkbook(in)) {
            DataFormatter formatter = new DataFormatter();
            TableRecordsWriter records = new TableRecordsWriter(writer, tagName);
            // A workbook with no sheets writes no rows, but the records writer is still closed.
            if (workbook.getNumberOfSheets() > 0) {
                Sheet sheet = workbook.getSheetAt(0);
                boolean first = true;
                for (Row row : sheet) {
                    List<String> values = new ArrayList<>();
                    // getLastCellNum is one past the last cell index, or -1 for a row without
                    // cells, so the loop covers each column up to the last used one; a missing
                    // cell adds null to keep later values in their columns.
                    for (int i = 0; i < row.getLastCellNum(); i++) {
                        Cell cell = row.getCell(i);
                        values.add(cell == null ? null : formatter.formatCellValue(cell));
                    }
                    // Only the first row the sheet iterator yields can become the header, and rows
                    // the sheet does not store are never yielded.
                    if (first && useHeader) {
                        records.setHeader(values);
                    } else {
                        records.writeRow(values);
                    }
                    first = false;
                }
            }
            records.close();
        }
    }
}
