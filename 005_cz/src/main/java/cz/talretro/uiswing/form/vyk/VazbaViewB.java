/*
 * Browser over the VazbaView relations of one master record, with a vazbaTyp filter combo and a
 * toolbar to create, open and delete relations. Static factories build a show-relations Action for
 * a table controller or a form; both resolve the master form id and record id, create this browser
 * through WSFormFactory and set the master on its VazbaViewBLImpl before showing it. An optional
 * parent pane, set by setParent, replaces this form as owner of new windows and as the
 * controller's parent form, and is disposed together with it. Controller actions work on the
 * selected row and refresh the table after changes.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSDaoException;
import cz.talretro.dao.query.WSFilters;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseService;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.service.impl.ModulableVoBLImpl;
import cz.talretro.service.impl.WSValueObjectBLImpl;
import cz.talretro.service.mzdy.HlavNastavBL;
import cz.talretro.service.mzdy.HlavickableBL;
import cz.talretro.service.vyk.impl.VazbaViewBLImpl;
import cz.talretro.service.w.impl.VazbaBLImpl;
import cz.talretro.service.w.impl.VazbaTypBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.form.w.VytvorVazbuWizard;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBCellRenderer;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.VazbaView;
import cz.talretro.vo.w.VazbaTyp;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vazby.
 * 
 */
public class VazbaViewB extends VykazB<VazbaView> {

	private static final Logger LOG = LoggerFactory.getLogger(VazbaViewB.class);
	/**
	 * Optional owner pane; null means this form acts as owner itself.
	 */
	private WSFormPane parent = null;
	private WSComboBox typVazbyCB;

	public VazbaViewB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		initFilters();
	}

	/**
	 * The combo's unrestricted entry uses the filterVazbaTypNeomezen label; newVazba reads the
	 * current selection to preselect a type in the wizard.
	 */
	protected void initFilters() {
		String typNeomezenTitle = getLabelText("filterVazbaTypNeomezen");
		typVazbyCB = addFilterComboBox("vazbaTyp", typNeomezenTitle);
	}

	public void setParent(WSFormPane parent) {
		this.parent = parent;
	}

	private WSFormPane getOwnerForNewForm() {
		return parent != null ? parent : this;
	}

	@Override
	public void dispose() {
		super.dispose();
		// Disposing this browser also disposes the pane given to setParent, tying that pane's
		// lifetime to this form.
		if (parent != null) {
			parent.dispose();
		}
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new VazbaViewTableController(this, tableModel, tableType);
	}

	private VazbaViewBLImpl getVazbaViewBL() {
		return (VazbaViewBLImpl) getVoBL();
	}

	/**
	 * Returns null when the controller's BL has no user relations resource key, so callers can
	 * skip the action; otherwise the selected row is read when the action fires, not when it is
	 * built.
	 */
	public static Action createShowVazbyAction(final WSTableBController tbc) {
		String resKey = tbc.getVoBL().getUserRelationsResourceKey();
		if (resKey == null) return null;

		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showVazby(tbc);
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyZobrazit");
		return action;
	}

	/**
	 * Same null rule as the controller variant, but relations are shown for the form's current
	 * value object.
	 */
	public static Action createShowVazbyAction(final WSForm form) {
		String resKey = form.getVoBL().getUserRelationsResourceKey();
		if (resKey == null) return null;

		Action action = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showVazby(form);
			}
		};
		WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "vazbyZobrazit");
		return action;
	}

	/**
	 * Returns null when there is no owner value object, or after showing an error when access to
	 * the relations form is denied.
	 */
	public static VazbaViewB createVazbyForm(WSFormPane owner, WSValueObjectBL ownerBl, WSValueObject ownerVo) {
		if (ownerVo == null) {
			return null;
		}
		int selId = ownerVo.getId();
		// For an HlavNastavBL, relations belong to the record from getHlavicka: a row with id 7
		// whose getHlavicka record has id 3 gives master id 3 on the form of getHlavickaBL.
		if (ownerBl instanceof HlavNastavBL) {
			HlavNastavBL platiBL = (HlavNastavBL) ownerBl;
			selId = platiBL.getHlavicka(ownerVo).getId();
			ownerBl = platiBL.getHlavickaBL();
		}

		int formId = ownerBl.getFormInfo().getId();
		// A modulable BL without a module key has no fixed form, so the form id is looked up from
		// the VO class and the record's own modul; ownerVo must then implement WSModulable or the
		// cast throws.
		if (ownerBl instanceof ModulableVoBLImpl && ownerBl.getModulKey() == null) {
			String modul = ((WSModulable) ownerVo).getModul();
			formId = WSFormInfoSettings.getDefaultFormId(ownerBl.getVoClass(), modul, null);
		}

		try {
			WSFormB vazbyB = WSFormFactory.createBrowserForm(UctoFormConstants.VAZBA_VIEW_ID, owner, true, false);
			VazbaViewBLImpl vazbyBL = (VazbaViewBLImpl) vazbyB.getVoBL();
			vazbyBL.setMasterObject(formId, selId);

			return (VazbaViewB) vazbyB;
		} catch (WSAccessDeniedException ex) {
			WSHlaseni.showError(owner, ex.getLocalizedMessage(), ex);
			return null;
		}
	}

	public static VazbaViewB createVazbyForm(WSForm owner) {
		return createVazbyForm(owner, owner.getVoBL(), owner.getVo());
	}

	private static void showVazby(WSTableBController tbc) {
		WSFormB vazbyB = createVazbyForm(tbc.getParentForm(), tbc.getVoBL(), tbc.getSelectedRowVo());
		if (vazbyB != null) {
			vazbyB.showForm();
		}
	}

	private static void showVazby(WSForm owner) {
		WSFormB vazbyB = createVazbyForm(owner);
		if (vazbyB != null) {
			vazbyB.showForm();
		}
	}

	// VazbaViewTableController
	protected class VazbaViewTableController extends VykazTableController {

		private Action newAction;
		private Action editAction;
		private Action deleteAction;

		public VazbaViewTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}

		/**
		 * A negative master id means no master is set, so no wizard opens. The WSBaseService built
		 * on the master form supplies the master BL to the wizard and is closed in finally even if
		 * the wizard throws; the table is refreshed after showForm returns.
		 */
		private void newVazba() {
			int id = getVazbaViewBL().getMasterVoId();
			if (id < 0) return;
			WSBaseService bs = new WSBaseService(getVazbaViewBL().getMasterFormId(), null, getProject());
			try {
				VytvorVazbuWizard vvw = new VytvorVazbuWizard(getOwnerForNewForm(), (WSValueObjectBLImpl) bs.getMasterVoBL(), id);
				// The type is preselected only when the filter holds a real VazbaTyp, not the
				// unrestricted entry.
				if (typVazbyCB.getSelectedItem() instanceof VazbaTyp) {
					vvw.preselectTypVazby(((VazbaTyp)typVazbyCB.getSelectedItem()).getId());
				}
				vvw.showForm();
				refreshData();
			} finally {
				bs.close();
			}
		}

		private void openVazba() {
			VazbaView vv = (VazbaView) getSelectedRowVo();
			if (vv == null) return;
			VazbaTypBLImpl.VazbaBeanKey beanKey = getVazbaTypBL().getBeanKey(vv.getBeanKey());
			int formId = beanKey.getFormInfo().getId();
			int voId = vv.getVazId();
			boolean searchNastav = false;
			WSValueObjectBL bl = getVoBL().getVoBL(formId);
			// For an HlavickableBL the target is shown in its getNastaveniBL form, and the id is
			// then mapped to the first row whose getHlavickaProperty equals it, or -1 when none
			// matches.
			if (bl instanceof HlavickableBL) {
				bl = ((HlavickableBL) bl).getNastaveniBL();
				formId = bl.getFormInfo().getId();
				searchNastav = true;
			}
			try {
				WSFormB formB = WSFormFactory.createBrowserForm(formId, getOwnerForNewForm(), true, false);
				WSValueObjectBL formBL = formB.getVoBL();
				if (searchNastav && formBL instanceof HlavNastavBL) {
					WSFilters.WSFilter filter = WSFilters.eq(((HlavNastavBL) formBL).getHlavickaProperty(), voId);
					WSValueObject nastVo = formBL.findFirstTO(filter, true);
					voId = (nastVo != null) ? nastVo.getId() : -1;
				}
				// Targets whose bean key is not in the menu open with create, update and delete
				// modes switched off.
				if (!beanKey.isInMenu()) {
					formB.setCreateModeEnabled(false);
					formB.setUpdateModeEnabled(false);
					formB.setDeleteModeEnabled(false);
				}
				formB.getTableBController().selectVoById(voId);
				formB.showForm();
			} catch (WSDaoException ex) {
				String msg = getMessage("zaznamChybaHledani", "Chyba během hledání záznamu v datovém zdroji.");
				WSHlaseni.showError(getOwnerForNewForm(), msg, ex);
			} catch (WSAccessDeniedException ex) {
				WSHlaseni.showWarning (getOwnerForNewForm(), ex.getLocalizedMessage());
			}
		}

		/**
		 * Asks ano/ne/cancel with ne preselected; only choice index 0 (ano) goes on to delete the
		 * selected row's Vazba and refresh. refreshActions enables this action only for a row
		 * whose getVazba is non-null.
		 */
		private void deleteVazba() {
			String anoButton = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "ano", true);
			String neButton = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "ne", true);
			String zrusitButton = WSConfig.getTitle(WSBundleConstants.GID_BUTTONS, "cancel", true);
			String smazatZaznamText = WSConfig.getMessageTitle("zaznamOpravduSmazatVybranyZaznam", "Opravdu chcete smazat vybraný záznam?");
			Object[] options = new Object[] {
					anoButton, neButton, zrusitButton
			};
			int result = WSHlaseni.showChoice(smazatZaznamText, WSOptionPane.titleConfirm, options, neButton);
			if (result != 0) return;

			VazbaView vv = (VazbaView) getSelectedRowVo();
			try {
				getVazbaBL().delete(vv.getVazba());
				refreshData();
			} catch (WSDaoException ex) {
				String errMsg = WSConfig.getMessageTitle("zaznamNepodariloSmazat", "Záznam se nepodařilo smazat!");
				WSHlaseni.showError(getOwnerForNewForm(), errMsg, ex);
			}
		}

		/**
		 * Both helper BLs are fetched by form id from this browser's BL on each call.
		 */
		private VazbaTypBLImpl getVazbaTypBL() {
			return (VazbaTypBLImpl) getVoBL().getVoBL(UctoFormConstants.VAZBA_TYP_ID);
		}

		private VazbaBLImpl getVazbaBL() {
			return (VazbaBLImpl) getVoBL().getVoBL(UctoFormConstants.VAZBA_ID);
		}

		/**
		 * New and delete start enabled according to isCreationEnabled and isDeletionEnabled; open
		 * also becomes the table's default action. The actions are kept in fields so
		 * refreshActions can update delete later.
		 */
		@Override
		protected WSToolBar createFileToolBar(int toolBarId) {
			final WSToolBar toolBar = new WSToolBar();
			toolBar.setRollover(true);

			newAction = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					newVazba();
				}
			};
			WSUIUtil.initActionProps(newAction, WSBundleConstants.GID_ACTIONS, "new", isCreationEnabled());

			editAction = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					openVazba();
				}
			};
			WSUIUtil.initActionProps(editAction, WSBundleConstants.GID_ACTIONS, "open");

			deleteAction = new AbstractAction() {

				@Override
				public void actionPerformed(ActionEvent e) {
					deleteVazba();
				}
			};
			WSUIUtil.initActionProps(deleteAction, WSBundleConstants.GID_ACTIONS, "delete", isDeletionEnabled());

			toolBar.addLargeButton(newAction);
			toolBar.addLargeButton(editAction);
			toolBar.addLargeButton(deleteAction);

			getTableActions().setDefaultAction(editAction);

			return toolBar;
		}

		@Override
		public void refreshActions() {
			super.refreshActions();
			VazbaView vo = (VazbaView) getSelectedRowVo();
			// The null check covers calls made before createFileToolBar has set deleteAction;
			// delete then needs a selected row with a Vazba that passes the per-row
			// isDeletionEnabled.
			if (deleteAction != null) {
				boolean delete = vo != null && vo.getVazba() != null && isDeletionEnabled(vo);
				deleteAction.setEnabled(delete);
			}
		}

		@Override
		public WSFormPane getParentForm() {
			// Windows opened through this controller use the parent pane as owner when one is set.
			if (parent != null) {
				return parent;
			} else {
				return super.getParentForm();
			}
		}

		protected final WSTableBCellRenderer createDefaultRenderer() {
			return new WSTableBCellRenderer() {

				@Override
				public void adjustTableCellRendererComponent(Component comp, JTable table, Object cellValue, Object rowValue, boolean isSelected, boolean hasFocus, int row, int column,
						String propertyName) {
					// The beanKey column shows the matching VazbaBeanKey's toString; a key with no
					// match keeps its raw value, and the superclass adjustment runs afterwards in
					// every case.
					if ("beanKey".equals(propertyName)) {
						VazbaTypBLImpl.VazbaBeanKey beanKey = getVazbaTypBL().getBeanKey((String) cellValue);
						if (beanKey != null) {
							setValue(comp, beanKey.toString());
						}
					}
					super.adjustTableCellRendererComponent(comp, table, cellValue, rowValue, isSelected, hasFocus, row, column, propertyName);
				}
			};
		}

	} // VazbaViewTableController
}
