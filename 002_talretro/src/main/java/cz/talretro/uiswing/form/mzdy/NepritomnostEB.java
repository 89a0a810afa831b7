package cz.talretro.uiswing.form.mzdy;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;

/**
 * Edit form for an absence, registered for the absence forms. It is the absence editor
 * {@link NepritomnostE}; callers that open it on their own fill the employment combo with
 * initPracPomCVB() and updatePracPomCVB(osobaHlav) before opening the record.
 */
public class NepritomnostEB extends NepritomnostE {

	public NepritomnostEB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	public NepritomnostEB(WSFormInfo formInfo, WSGUIPanel gui, WSTableBController tableBController) {
		super(formInfo, gui, tableBController);
	}
}
