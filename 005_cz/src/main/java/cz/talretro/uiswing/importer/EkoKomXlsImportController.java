/*
 * Adjusts XLS import for EkoKom records by taking the mandatory properties from the validation
 * settings.
 */
package cz.talretro.uiswing.importer;

import cz.talretro.WSProject;
import cz.talretro.config.WSValSetting;
import cz.talretro.service.WSBusinessException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.util.List;

public class EkoKomXlsImportController extends XlsImportController {

	public EkoKomXlsImportController(int formId, WSProject project, WSGUIPanel gui,
			WSFormPane ownerForm) {
		super(formId, project, gui, ownerForm);
	}

	@Override
	public List<String> getMandatoryProperties() throws WSBusinessException {
		List<String> result = super.getMandatoryProperties();
		List<String> props = getImportedProperties();
		for (String p : props) {
			// Each imported property whose validation setting exists and is marked mandatory is
			// appended, and properties with no setting are skipped; hmotnost is added after the
			// loop in every case.
			WSValSetting vs = getVoBL().getValidationSetting(p);
			if (vs != null && vs.isMandatory()) {
				result.add(p);
			}
		}
		result.add("hmotnost");
		return result;
	}

}
