/*
 * Writes the rows of XmlTable into a new workbook with one sheet named after the root element,
 * optionally preceded by a header row. The workbook is streamed to the output before it is closed.
 */
package cz.talretro.stapler.export.xml2xls;

import cz.talretro.stapler.export.xml2csv.XmlTable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Element;

/**
 * XML to XLS or XLSX: one sheet, a row per record (see XmlTable), text cells, a header row with the
 * element names unless told otherwise.
 */
public class Xml2XlsWriter {

    private final boolean xlsx;

    private boolean useHeader = true;

    public Xml2XlsWriter(boolean xlsx) {
        this.xlsx = xlsx;
    }

    public void setUseHeader(boolean useHeader) {
        this.useHeader = useHeader;
    }

    public void write(Element root, OutputStream out) throws IOException {
        XmlTable table = new XmlTable(root);
        List<String> header = table.getHeader();
        try (Workbook workbook = xlsx ? new XSSFWorkbook() : new HSSFWorkbook()) {
            Sheet sheet = workbook.createSheet(root.getTagName());
            // Index of the next sheet row: data starts at 0 without a header and at 1 with one.
            int rowNum = 0;
            if (useHeader) {
                Row row = sheet.createRow(rowNum++);
                for (int i = 0; i < header.size(); i++) {
                    row.createCell(i).setCellValue(header.get(i));
                }
            }
            for (Map<String, String> values : table.getRows()) {
                Row row = sheet.createRow(rowNum++);
                for (int i = 0; i < header.size(); i++) {
                    String value = values.get(header.get(i));
                    // A missing value creates no cell at all, so that cell reads as blank and
                    // later columns keep their index i.
                    if (value != null) {
                        row.createCell(i).setCellValue(value);
                    }
                }
            }
            // Writing happens inside the try so the workbook is still open; this method never
            // closes out.
            workbook.write(out);
        }
    }
}
