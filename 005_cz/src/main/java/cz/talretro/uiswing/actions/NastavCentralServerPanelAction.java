/*
 * Opens the /sencha/admin browser page as an admin panel, offered only to users with the
 * manage-all right.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.util.LoggedUserHolder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NastavCentralServerPanelAction extends AbstractBrowserAction {

	private static final Logger LOG = LoggerFactory.getLogger(NastavCentralServerPanelAction.class);

	public NastavCentralServerPanelAction(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	public boolean canAccess() {
		try {
			// A server error while checking the right is rethrown unchecked instead of being
			// treated as no access.
			return LoggedUserHolder.getCsLoggedUser().isManageAll();
		} catch (WSServerException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public String getBrowserUrl() {
		return "/sencha/admin";
	}

}
