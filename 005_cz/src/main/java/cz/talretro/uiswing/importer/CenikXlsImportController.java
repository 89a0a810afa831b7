/*
 * Adjusts XLS import for Cenik records: a created row with no nazev column gets a placeholder, and
 * the createEnabled flag decides whether rows may be created at all.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.exportimport.ConvertXlsToXml;
import cz.talretro.stapler.export.DataWriter;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.io.IOException;
import java.util.Map;

public class CenikXlsImportController extends XlsImportController {
	
	/**
	 * Creation stays allowed until setCreateEnabled(false) is called.
	 */
	private boolean createEnabled = true;

	public CenikXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}
	
	public void setCreateEnabled(boolean createEnabled) {
		this.createEnabled = createEnabled;
	}

	public boolean isCreateEnabled() {
		return createEnabled;
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			@Override
			public void forCreate(Map<String, Object> xlsRow, DataWriter xmlWriter) throws IOException {
				if (!xlsRow.containsKey("nazev")) {
					xmlWriter.value("nazev", "...");
				}
			}

			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) {
			}

			@Override
			public boolean isCreateEnabled() {
				// Reads the controller's flag on every call instead of copying it when the
				// adjuster is built, so a later setCreateEnabled still affects an adjuster that
				// already exists.
				return CenikXlsImportController.this.isCreateEnabled();
			}
		};
	}

}
