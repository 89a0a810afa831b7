/*
 * Supplies the XLS-to-XML import with a row adjuster for the asset form. When a row creates a
 * record, the adjuster writes default values for the name and both dates if the row lacks those
 * columns. It asks for the "generuj-odpisy" action on every row and writes nothing extra for
 * updated rows.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import javax.xml.bind.DatatypeConverter;

public class MajetekXlsImportController extends XlsImportController {
    public MajetekXlsImportController(int formId, WSProject project, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formId, project, gui, ownerForm);
    }

    @Override
    public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
        // Defaults are written only when the key is absent from the row map, so a column present
        // in the sheet, even with a null value, gets no default.
        return new ConvertXlsToXml.XlsRowAdjuster() {
            public void forCreate(Map<String, Object> row, DataWriter xmlWriter) throws IOException {
                if (!row.containsKey("nazev")) {
                    xmlWriter.value("nazev", "...");
                }
                if (!row.containsKey("datKoupe")) {
                    // DatatypeConverter.printDate renders the current day as XML Schema date text,
                    // so both dates default to the day the import runs.
                    xmlWriter.value("datKoupe", DatatypeConverter.printDate(new GregorianCalendar()));
                }
                if (!row.containsKey("datZar")) {
                    xmlWriter.value("datZar", DatatypeConverter.printDate(new GregorianCalendar()));
                }
            }

            public List<String> forActions(Map<String, Object> row) {
                // A new list holding this one action is built for each row, whatever the row
                // contains.
                List<String> result = new ArrayList<String>();
                result.add("generuj-odpisy");
                return result;
            }

            public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
                // nothing
            }
        };
    }
}
