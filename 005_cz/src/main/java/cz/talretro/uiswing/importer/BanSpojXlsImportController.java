/*
 * Adjusts XLS import for BanSpoj records: firma is added to the mandatory properties, and rows get
 * nothing extra on create or update. Only the not-found mode for smerKod differs from the
 * inherited behaviour.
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

public class BanSpojXlsImportController extends XlsImportController {

	public BanSpojXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		result.add("firma");
		return result;
	}

	@Override
	public ConvertXlsToXml.XlsRowAdjuster createXlsRowAdjuster() {
		return new ConvertXlsToXml.XlsRowAdjuster() {
			@Override
			public void forCreate(Map<String, Object> xlsRow, DataWriter xmlWriter) throws IOException {
			}

			@Override
			public void forUpdate(Map<String, Object> row, DataWriter xmlWriter) throws IOException {
			}

			@Override
			public String getIfNotFoundMode(String propertyName) {
				// smerKod gets "nearest-invalid"; any other name, null included, goes to the
				// inherited getIfNotFoundMode, because calling equals on the literal copes with a
				// null argument.
				if ("smerKod".equals(propertyName)) {
					return "nearest-invalid";
				} else {
					return super.getIfNotFoundMode(propertyName);
				}
			}
		};
	}

}
