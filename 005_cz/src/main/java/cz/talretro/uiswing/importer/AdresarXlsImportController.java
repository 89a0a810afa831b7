/*
 * Adjusts XLS import for Adresar records: a created row gets a placeholder name, and an updated
 * row gets nothing added.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.Map;

public class AdresarXlsImportController extends XlsImportController {

	public AdresarXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			@Override
			public void forCreate(Map<String, Object> xlsRow, DataWriter xmlWriter) throws IOException {
				// containsKey only checks that the column exists, so a row with a nazev key keeps
				// it even when its value is null; otherwise "..." is written so that the created
				// record has a name.
				if (!xlsRow.containsKey("nazev")) {
					xmlWriter.value("nazev", "...");
				}
			}

			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
			}
		};
	}

}
