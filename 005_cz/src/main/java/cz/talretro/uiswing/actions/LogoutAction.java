/*
 * Signs the user out of the company after confirmation, then shows the login again.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.util.WSUIUtil;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoutAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory
            .getLogger(LogoutAction.class);

    public void doActionPerformed(ActionEvent evt) {
	// Test mode refuses to log out and only shows an error.
	if (WSUIUtil.testLoginOff) {
	    WSHlaseni.showError("V testovacím režimu se nelze odhlásit!");
	    return;
	}

	// If running tasks are not cancelled, the logout is abandoned without asking.
	if (!TaskMonitor.getInstance().cancelTasks()) {
	    return;
	}

	final WSGUIPanel gui = getGui(evt);
	// Zeptame se uzivatele, zda se chce odhlasit
	String questionStr = WSConfig.getMessageTitle("logoutQuestion",
		"Chcete se skutečně odhlásit od firmy?");
	if (WSHlaseni.showConfirm(questionStr, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
	    if (gui.logout(true)) {
		// The new login is queued on the Swing event thread so that it runs after this action
		// ends, and only when logout succeeded.
		SwingUtilities.invokeLater(new Runnable() {

		    @Override
		    public void run() {
			gui.login();
		    }

		});
	    }
	}

    }
}
