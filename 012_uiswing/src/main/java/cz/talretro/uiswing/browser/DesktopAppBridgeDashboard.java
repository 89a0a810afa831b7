/*
 * Bridges requests from the embedded browser panel to desktop Swing actions: opening a form by id,
 * opening an editor form on a given record, and showing help pages. Each request is queued with
 * SwingUtilities.invokeLater, so the Swing work runs later on the event dispatch thread whatever
 * thread calls in.
 */
package cz.talretro.uiswing.browser;

import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.uiswing.form.WSFormE;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.util.WSHelpUtil;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesktopAppBridgeDashboard implements DesktopAppBridge {

	private static final Logger LOG = LoggerFactory.getLogger(DesktopAppBridgeDashboard.class);

	private static final String HELP_BEGINNING_FORM_CODE = "uvod";


	private final WSBrowserPanelLite browser;

	public DesktopAppBridgeDashboard(WSBrowserPanelLite browser) {
		this.browser = browser;
	}

	@Override
	public void showForm(int id) {
		LOG.debug("Opening form: "+id);
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Only WSAccessDeniedException is caught and logged; any other exception from
				// showForm propagates on the event dispatch thread.
				try {
					WSFormFactory.showForm(id);
				} catch (WSAccessDeniedException e) {
					LOG.error("Cannot show the form.", e);
				}
			}
		});
	}


	@Override
	public void showFormOnVo(final int idForm, final int idVo) {
		LOG.debug("Opening form: "+idForm+" vo: "+idVo);

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				try {
					// The editor is owned by the browser's owner form, and the record is opened
					// before the form is shown.
					final WSFormE formE = WSFormFactory.createEditorForm(idForm, browser.getOwnerForm());
					formE.openVo(idVo);
					formE.showForm();
				} catch (Exception e) {
					LOG.error("Cannot show the form.", e);
				}
			}
		});

	}

	@Override
	public void showHelpBeginning() {
		showHelp(HELP_BEGINNING_FORM_CODE);
	}

	@Override
	public void showHelp(final String formCode) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// No try here, so a failure in showHelp goes to the event dispatch thread's
				// exception handler.
				WSHelpUtil.showHelp(formCode);
			}
		});
	}
}
