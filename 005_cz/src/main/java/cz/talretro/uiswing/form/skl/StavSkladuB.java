/*
 * Shows stock-state (stav skladu) rows and supplies a table controller that adds a sums button to
 * the user toolbar. The button appears only for autoloading tables, and only when the user holds
 * the Sumace privilege for this form or that feature is undefined. Clicking it makes
 * StavSkladuSumaceHelper compute and format sums from the form's business layer. The result is
 * shown in a read-only monospaced dialog, and DAO failures are logged and reported.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.dao.WSDaoException;
import cz.talretro.service.UctoPristPravaFeatures;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.skl.impl.StavSkladuBLImpl;
import cz.talretro.service.skl.impl.StavSkladuSumaceHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSTextArea;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.skl.StavSkladu;

import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavSkladuB extends UctoFormB<StavSkladu> {

	private final static Logger LOG = LoggerFactory.getLogger(StavSkladuB.class);

	public StavSkladuB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new StavSkladuBController(this, tableModel, tableType);
	}
	
	/**
	 * This is an inner class so the controller can reach the enclosing form's project, form info,
	 * messages and dialogs through StavSkladuB.this.
	 */
	protected class StavSkladuBController extends UctoTableBController<StavSkladu> {

		public StavSkladuBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
			super(parentForm, tableModel, tableType);
		}

		@Override
		protected WSToolBar createUserToolBar() {
			WSToolBar toolBar = super.createUserToolBar();
			if (toolBar == null) {
				toolBar = new WSToolBar();
				// Rollover is set only on a toolbar created here; a toolbar returned by the base
				// class is used as it is.
				toolBar.setRollover(true);
			}
			// Both conditions must hold. A table without autoloading never gets the sums button,
			// whatever the privileges.
			if (getTableType() != WSTableConstants.TableType.WITHOUT_AUTOLOADING
				&& StavSkladuB.this.getUctoProject().hasFeaturePrivilegeOrUndefinedFeature(StavSkladuB.this.getFormInfo().getId(), UctoPristPravaFeatures.Sumace)) {
				toolBar.addLargeButton(createSumDoklAction());
			}
			return toolBar;
		}

		private Action createSumDoklAction() {
			Action sumyAction = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					showSumyInfo();
				}
			};
			WSUIUtil.initActionProps(sumyAction, WSBundleConstants.GID_ACTIONS, "sumyDoklad");
			return sumyAction;
		}

		private void showSumyInfo() {
			try {
				StavSkladuSumaceHelper sumace = new StavSkladuSumaceHelper((StavSkladuBLImpl) getVoBL());
				String vysledky = sumace.formatSumaceGroup(sumace.createSumyInfo());
				// The text area shows 10 rows by 70 columns at a fixed size, whatever the number
				// of result lines.
				WSTextArea wta = new WSTextArea(vysledky, 10, 70);
				wta.getTextArea().setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
				wta.getTextArea().setEditable(false);
				// The title comes from the form's dialog texts under sumStavSkladuTitle, with no
				// fallback string given here.
				String title = StavSkladuB.this.getDialogText("sumStavSkladuTitle");
				WSOptionPane.showMessageDialog(StavSkladuB.this, wta, title, JOptionPane.INFORMATION_MESSAGE);
			} catch (WSDaoException ex) {
				// The failure is logged with its stack trace before the localized error dialog is
				// shown with the same exception.
				LOG.error("Could not compute summary.", ex);
				String errMsg = StavSkladuB.this.getMessage("sumStavSkladuChyba", "Nepodařilo se provést sumaci stavu skladu.");
				WSHlaseni.showError(errMsg, ex);
			}
		}

	}
	
}
