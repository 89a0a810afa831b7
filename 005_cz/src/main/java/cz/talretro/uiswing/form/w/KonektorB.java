/*
 * Shows the connector records in a table and adds a synchronization button to that table's
 * toolbar. The form's createDefaultTableBController installs the inner controller. That controller
 * builds the toolbar action and sends "new record" to a creation wizard. Pressing the action opens
 * one synchronization wizard for the selected row, or, when nothing is selected, one for each row
 * of the table in order. The wizard class is chosen by the connector's type string. Access-denied
 * errors raised while creating forms are shown in an error dialog.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.w.Konektor;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KonektorB extends UctoFormB<Konektor> {
	private static final Logger LOG = LoggerFactory.getLogger(KonektorB.class);

	public KonektorB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	/**
	 * Factory hook override, so this form's table is driven by the inner controller below rather
	 * than the default one.
	 */
	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new InterObchTableBController(this, tableModel, tableType);
	}

	/**
	 * Inner (non-static) class so it can reach KonektorB.this.getOwnerForm() and use that form as
	 * the owner of every wizard it opens.
	 */
	private final class InterObchTableBController extends UctoTableBController {
		/**
		 * Assigned when the toolbar is built; it is null before createUserToolBar runs.
		 */
		private Action synchronizaceAction;

		private InterObchTableBController(final WSFormPane ownerForm, final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
			super(ownerForm, tableModel, tableType);
		}

		@Override
		protected WSToolBar createUserToolBar() {
			final WSToolBar toolBar = new WSToolBar();
			synchronizaceAction = createSynchronizaceAction();
			final JButton synchBT = WSUISwingUtil.createToolBarButton(synchronizaceAction, WSUISwingUtil.SizeButton.LARGE);
			toolBar.add(synchBT);
			return toolBar;
		}

		/** {@inheritDoc} */
		@Override
		public void newVo(){
			// Creating a record always goes through the separate creation wizard instead of the
			// inherited behaviour. If createForm refuses access, the message is shown and no
			// wizard opens.
			try {
				final KonektorNovyWizard wizard = (KonektorNovyWizard) WSFormFactory.createForm(UctoFormConstants.KONEKTOR_NOVY_WIZ_ID, KonektorB.this.getOwnerForm());
				wizard.showForm();
			} catch (final WSAccessDeniedException exc) {
				WSHlaseni.showError(exc.getLocalizedMessage());
			}
		}

		private Action createSynchronizaceAction() {
			final Action action = new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// If opening any row's wizard throws WSAccessDeniedException, the loop ends
					// there: later rows are not processed and the message is shown once.
					try {
						//pokud je neco vybrano, synchronizuje se jen to, jinak vse
						if (getSelectedRowVo() != null) {
							openSynchWizard((Konektor) getSelectedRowVo());
						} else {
							for (int i = 0; i < getTmc().getTableModel().getRowCount(); i++){
								openSynchWizard((Konektor) getTmc().getTableModel().getRowObject(i));
							}
						}
					} catch (final WSAccessDeniedException exc) {
						WSHlaseni.showError(exc.getLocalizedMessage());
					}
				}
			};
			// Fills the action's display properties from the actions resource group under this
			// key.
			WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "synchIObchod");
			return action;
		}

		/**
		 * Dispatches on the connector type string. For the internal type, setKonektor returning
		 * false means the wizard is never shown. For the atcomp type, the setKonektor call may
		 * itself throw WSAccessDeniedException. Any other type raises IllegalStateException, which
		 * the action's handler does not catch.
		 */
		private void openSynchWizard(final Konektor konektor) throws WSAccessDeniedException {
			if ("typKonektoru.interObch".equals(konektor.getTypKonK())) {
				final InterObchSynchWizard wizard = (InterObchSynchWizard) WSFormFactory.createForm(UctoFormConstants.INTER_OBCH_SYNCH_WIZ_ID, KonektorB.this.getOwnerForm());
				// The controller's BL is cast to KonektorBLImpl, so this path needs the table's BL
				// to be that implementation.
				wizard.setKonektorBL((KonektorBLImpl) getVoBL());
				if (!wizard.setKonektor(konektor)) {
					return;
				}
				wizard.showForm();
			} else if ("typKonektoru.atcomp".equals(konektor.getTypKonK())) {
				final KonektorSynchWizard wizard = (KonektorSynchWizard) WSFormFactory.createForm(UctoFormConstants.KONEKTOR_SYNCH_WIZ_ID, KonektorB.this.getOwnerForm());
				wizard.setKonektor(konektor, (KonektorBLImpl) getVoBL());
				wizard.showForm();
			} else {
				throw new IllegalStateException("Neznamy typ konektoru "+ konektor.getTypKonK());
			}
		}
	}
}
