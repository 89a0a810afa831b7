/*
 * Opens the system browser at the licence update address, built from the current project's
 * licence; the project must be an UctoProject, or the cast fails.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.LicenseHelper;
import cz.talretro.service.UctoProject;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.vo.license.License;

import java.awt.event.ActionEvent;

public class AktualizaceLicenceAction extends WSGUIAbstractAction {

	public void doActionPerformed(ActionEvent e) {
		final UctoProject uctoProject = (UctoProject) getGui(e).getProject();
		final License license = uctoProject.getLicense();

		WSDesktopUtil.launchBrowser(LicenseHelper
				.getAktualizaceLicenceURL(license));
	}

}
