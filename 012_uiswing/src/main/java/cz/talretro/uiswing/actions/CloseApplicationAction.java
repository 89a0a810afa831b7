/*
 * Handles the exit command. It finds the window the menu was invoked from and runs close, or exits
 * the JVM at once when no window is found. close first cancels running tasks. It then may offer a
 * backup through BackupAction, with a checkbox to skip the success message and quit right after a
 * successful backup, and finally disposes the window. The outcome is left in the static wantsQuit
 * flag, which is set false on every path that keeps the application open.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.TaskMonitor;
import cz.talretro.util.WSUIUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Ukoncuje celou GUI aplikaci.
 */
public class CloseApplicationAction extends WSGUIAbstractAction {

	private static final Logger LOG = LoggerFactory
            .getLogger(CloseApplicationAction.class);
	/**
	 * Per-database setting that stores the checkbox state; true means no success message after the
	 * backup.
	 */
	private static final String NEZOBRAZ_OK_CONFIG_NAME = "ukonceniProgramuNezobrazUspechZalohy";

	/**
	 * Flag, ktery na konci rekne, jestli ma aplikace skoncit nebo chce zustat
	 */
	public static boolean wantsQuit = true;

	@Override
	public void doActionPerformed(ActionEvent evt) {
                // ziskame odkaz na menuInvoker
		Component comp = getMenuInvoker(evt);
                // Only a JComponent invoker has a root pane whose parent can be checked for a
                // Window.
                if (comp instanceof JComponent) {
                    JComponent invokerJComponent = (JComponent) comp;
                    Container rootPaneParent = invokerJComponent.getRootPane()
                            .getParent();
                    if (rootPaneParent instanceof Window) {
                        // a naladujeme jeji rootpane parenta
			Window frame = (Window) rootPaneParent;
			// close sets wantsQuit itself, so the method returns without exiting.
			close(frame, getGui(evt));
                        return;
                    }
		}

		// Reached when the invoker is not a JComponent or its root pane parent is not a Window.
		LOG.warn("System exit without releasing of resources used by this application");

                // ukoncime aplikaci
		System.exit(0);
	}

	/**
	 * Zavre okno aplikace. Nejdrive probehne dotaz na provedeni zalohy,
	 * provede se zaloha dat firmy (pokud se uzivatel rozhodne) a po uspesnem
	 * dokonceni zalohy nebo potvrzeni uzivatele je okno zavreno.
	 * Vysledek je ulozen ve {@link #wantsQuit} (true znamena aplikaci ukoncit).
	 * 
	 * @param window
	 * @param guiPanel
	 */
	public static void close(Window window, WSGUIPanel guiPanel) {
                // bezici ulohy se nepodarilo zrusit, aplikace se neukonci
                if (!TaskMonitor.getInstance().cancelTasks()) {
                    // A task that could not be cancelled keeps the application open, with no
                    // backup question asked.
                    CloseApplicationAction.wantsQuit = false;
                    return;
                }

		// The backup question is asked only when it is not switched off through
		// WSUIUtil.testBackupIgnored, a project is open and its user may make backups; otherwise
		// the window closes directly.
		if (!WSUIUtil.testBackupIgnored && guiPanel.getProject() != null && guiPanel.getProject().canUzivBackup()) {
			String question = WSConfig.getMessageTitle(
					"zalohovatDBQuestion",
					"Chcete před ukončením programu provést zálohování účetnictví firmy?");
			JLabel lb = new JLabel(question);
			JCheckBox ch = new JCheckBox(WSConfig
					.getLabelTitle("zalohovatDBUkoncit",
							"Po úspěšném zálohování ihned ukončit"));

			JPanel pn = new JPanel();
			pn.setLayout(new BoxLayout(pn, BoxLayout.PAGE_AXIS));
			pn.add(lb);
			pn.add(Box.createRigidArea(new Dimension(0, 6)));
			pn.add(ch);

                        WSDbSettingHelper settHelper = guiPanel.getProject()
                                .getDbSettingHelper();
			boolean nezobrOk = settHelper
					.getValueBoolean(NEZOBRAZ_OK_CONFIG_NAME);
			// The checkbox starts from the stored setting, so the last choice is kept.
			ch.setSelected(nezobrOk);

			String[] options = new String[] {
					WSConfig.getButtonTitle("ano", "Ano"),
					WSConfig.getButtonTitle("ne", "Ne"),
					WSConfig.getButtonTitle("cancel", "Zrušit") };
			// The options are Yes (0), No (1, the default) and Cancel (2).
			int result = WSHlaseni.showChoice(window, pn,
					WSOptionPane.titleConfirm, options, options[1]);

                        // Cancel or closing the dialog keeps the application open and leaves the
                        // setting unchanged.
                        if ((result == 2) || (result == JOptionPane.CLOSED_OPTION)) {
                            CloseApplicationAction.wantsQuit = false;
                            return;
                        }
			
			// The setting is written only when the checkbox state differs from the stored one.
			if (ch.isSelected() != nezobrOk) {
                            nezobrOk = !nezobrOk;
                            settHelper.putValue(NEZOBRAZ_OK_CONFIG_NAME, nezobrOk);
			}

                        if (result == 0)
                        {
                            // A ticked checkbox passes false here, so no success message is shown
                            // before the window closes. On failure the user decides whether to
                            // quit anyway.
                            if(!new BackupAction().backupDatabase(guiPanel, !nezobrOk)) {
                                question = WSConfig
                                        .getMessageTitle("zalohovatDBChybaUkoncit",
						"Přejete si aplikaci ukončit?");
                                    result = WSHlaseni.showConfirm(window, question, JOptionPane.YES_NO_OPTION);
                                    if (result != JOptionPane.YES_OPTION) {
                                        CloseApplicationAction.wantsQuit = false;
					return;
				}
                            }
		}
		}
		// Reached after No, after a successful backup, after agreeing to quit despite a failed
		// backup, or when no backup question was asked.
		window.dispose();
                // pokud jsme se dostali az sem, program se ma ukoncit
		CloseApplicationAction.wantsQuit = true;
	}
}
