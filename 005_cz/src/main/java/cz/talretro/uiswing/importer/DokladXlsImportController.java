/*
 * Adjusts XLS import for Doklad records: typDokl becomes mandatory, and a created row with no
 * bezPolozek column gets bezPolozek set to true.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.service.WSBusinessException;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public class DokladXlsImportController extends XlsImportController {

	public DokladXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		result.add("typDokl");
		return result;
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			@Override
			public void forCreate(Map<String, Object> xlsRow, DataWriter xmlWriter) throws IOException {
				if (!xlsRow.containsKey("bezPolozek")) {
					// A boolean true is written here, unlike the string defaults in the other
					// controllers; rows that already have the key are left as they are, and so are
					// all updates.
					xmlWriter.value("bezPolozek", true);
				}
			}

			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
			}
		};
	}

}
