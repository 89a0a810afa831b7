/*
 * Journal browser generic over UcetniDenik subtypes that changes only how documents are opened:
 * the inherited open-document action is switched to FORM_E mode, while the two init overrides just
 * delegate to the superclass.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.vo.vyk.UcetniDenik;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcetniDenikB<T extends UcetniDenik> extends DoklVykazB<T> {

	private static final Logger LOG = LoggerFactory.getLogger(UcetniDenikB.class);

	public UcetniDenikB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
	}

	@Override
	protected OpenDokladAction createOpenDoklAction() {
		OpenDokladAction openDokladAction = super.createOpenDoklAction();
		openDokladAction.setFormMode(OpenDokladAction.FormMode.FORM_E);
		return openDokladAction;
	}
}
