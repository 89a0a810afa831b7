/*
 * Browses VykMoss report rows and lets the user open the source document of a row in the FORM_E
 * mode of the open action. Its table controller enables that action only while a row is selected
 * and the row's module is anything other than "-". This is rechecked on every refreshActions,
 * after the inherited refresh has run.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.vyk.VykMoss;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Browser form MossB.
 */
public class VykMossB extends DoklVykazB<VykMoss> {

	private static final Logger LOG = LoggerFactory
			.getLogger(VykMossB.class);

	/**
	 * Creates browser for given Form info, GUI panel and owner form.
	 * 
	 * @param formInfo
	 *            Form info
	 * @param gui
	 *            GUI panel
	 * @param ownerForm
	 *            Owner form
	 */
	public VykMossB(WSFormInfo formInfo, WSGUIPanel gui,
			WSFormPane ownerForm) {
		
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected WSTableBController createDefaultTableBController(
			WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new VykMossTableBController(this, tableModel, tableType);
	}
	
	/**
	 * Runs the inherited refresh first, so the state set here for the open action overrides it.
	 */
	protected class VykMossTableBController extends DoklVykazTableController {

		public VykMossTableBController(WSFormPane parentForm,
				WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
			super(parentForm, tm, tableType);
		}
		
		@Override
		public void refreshActions() {
			super.refreshActions();
			WSValueObject selVO = getSelectedRowVo();
			// No selection or a module of "-" disables the action; any other module, including
			// null, enables it.
			if (selVO != null && ( ! "-".equals(((VykMoss)selVO).getModul()))) {
				getOpenDoklAction().setEnabled(true);
			} else {
				getOpenDoklAction().setEnabled(false);
			}
		}
	}
	
	@Override
	protected OpenDokladAction createOpenDoklAction() {
		// The inherited action is kept and only its form mode is changed.
		OpenDokladAction action = super.createOpenDoklAction();
		action.setFormMode(OpenDokladAction.FormMode.FORM_E);
		return action;
	}	
	
}
