/*
 * Account-balance report browser that adds one action, shown as a toolbar button and as the
 * table's default action, which opens a movements browser as a dialog filtered to the selected
 * row's account, currency, strediska and period. initActions runs in preInitComponents, so
 * openUcetAction already exists when postInitComponents registers it as the default action.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.vyk.impl.PohybyNaUctechBLImpl;
import cz.talretro.service.vyk.impl.StavyUctuBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.vyk.StavyUctu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StavyUctuB extends VykazB<StavyUctu> {

	private static final Logger LOG = LoggerFactory.getLogger(StavyUctuB.class);
	private Action openUcetAction;

	public StavyUctuB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(formInfo, gui, ownerForm);
	}

	@Override
	protected void preInitComponents() {
		super.preInitComponents();
		initActions();
	}

	@Override
	protected void postInitComponents() {
		super.postInitComponents();
		getTableBController().getTableActions().setDefaultAction(openUcetAction);
	}

	@Override
	protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		return new VykazTableController(this, tableModel, tableType) {

			@Override
			protected WSToolBar createFileToolBar(int toolBarId) {
				WSToolBar toolBar = new WSToolBar();
				toolBar.addLargeButton(openUcetAction);
				return toolBar;
			}
		};
	}

	private void initActions() {
		openUcetAction = new AbstractAction() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showUctyForm();
			}
		};
		WSUIUtil.initActionProps(openUcetAction, WSBundleConstants.GID_ACTIONS, "openUcet");
	}

	@SuppressWarnings("unchecked")
	private void showUctyForm() {
		// Without a current value object there is no account to filter by, so the action does
		// nothing.
		if (getVo() == null) return;
		try {
			StavyUctuBLImpl stavyBL = (StavyUctuBLImpl) getVoBL();
			PohybyNaUctechB pohybyB = (PohybyNaUctechB) WSFormFactory.createBrowserForm(
					UctoFormConstants.VYS_POHYBY_NA_UCTECH_ID, this, false);
			PohybyNaUctechBLImpl pohybyBL = (PohybyNaUctechBLImpl) pohybyB.getVoBL();
			// Filters left on the movements BL are cleared first; account, currency, strediska,
			// posted flag and date range are then set, and rebuildParameters applies them before
			// showForm.
			pohybyBL.clearParameters();
			pohybyBL.setFiltrUcet(getVo().getUcet());
			// The currency filter is added only when the row has a currency and the project
			// reports its code as foreign (isCiziMena); otherwise movements in any currency are
			// listed.
			if (getVo().getMena() != null && getProject().isCiziMena(getVo().getMena().getKod())) {
				pohybyBL.setFiltrMeny(new Mena[] {
					getVo().getMena()
				});
			}
			if (stavyBL.getSelectedStrediska() != null) {
				pohybyBL.setFiltrStrediska(stavyBL.getSelectedStrediska());
			}
			// Only posted movements are listed, dated from the report period's getPlatiOdData to
			// its getPlatiDoData.
			pohybyBL.setFiltrUctovano(true);
			pohybyBL.setFiltrDatumUctovani(stavyBL.getObdobi().getPlatiOdData(), stavyBL.getObdobi().getPlatiDoData());
			pohybyBL.rebuildParameters();
			pohybyB.setWindowType(WSFormPane.DIALOG_WINDOW);
			pohybyB.showForm();
		} catch (WSAccessDeniedException ex) {
			String errMsg = getMessage("obratovaPredvahaNemateOpravneni", "Pro tuto akci nemáte oprávnění.");
			WSHlaseni.showError(errMsg, ex);
		}
	}
}
