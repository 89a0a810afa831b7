/*
 * Shows price lists through VykazB; after the inherited setup it enables the table checker, and
 * setCenyPro puts the given name into the localized "cenyViewB.title" text and uses the result as
 * the title.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.vyk.CenyView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * B funkce pro seznamy ceníků.
 */
public class CenyViewB<T extends CenyView> extends VykazB<T> {

	private static final Logger LOG = LoggerFactory.getLogger(CenyViewB.class);

	public CenyViewB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		getTableBController().enableTableChecker();
	}

	public void setCenyPro(String cenyPro) {
		String title = getLabelText("cenyViewB.title", new Object[] { cenyPro });
		setTitle(title);
	}

}
