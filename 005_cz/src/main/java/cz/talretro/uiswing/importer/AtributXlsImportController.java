/*
 * Adjusts XLS import for Atribut records: cenik and typAtributu become mandatory, four dokl
 * columns are never imported, and a created row with no hodnota column gets 0.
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

public class AtributXlsImportController extends XlsImportController {

	public AtributXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		// Appends to the list the superclass returns, so that list must support add.
		List<String> result = super.getMandatoryProperties();
		result.add("cenik");
		result.add("typAtributu");
		return result;
	}

	@Override
	protected boolean isColumnImportable(String propertyName, WSAbstractImportController.ColumnType typSloupce) {
		// These four columns are rejected whatever their column type; every other property falls
		// back to the inherited rule.
		if ("doklFak".equals(propertyName) || "doklInt".equals(propertyName) ||
				"doklObch".equals(propertyName) || "doklSklad".equals(propertyName)) {
			return false;
		}
		return super.isColumnImportable(propertyName, typSloupce);
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			@Override
			public void forCreate(Map<String, Object> xlsRow, DataWriter xmlWriter) throws IOException {
				if (!xlsRow.containsKey("hodnota")) {
					// The default is written as the string "0", not as a number, and only on
					// create, because forUpdate adds nothing.
					xmlWriter.value("hodnota", "0");
				}
			}

			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
			}
		};
	}

}
