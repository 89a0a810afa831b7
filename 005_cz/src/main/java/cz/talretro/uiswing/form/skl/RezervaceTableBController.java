/*
 * Table controller for reservations that adds a lazily created document-opening action to the file
 * toolbar. The action is enabled only when the selected row's polObch value is non-null.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.WSValueObject;

public class RezervaceTableBController extends UctoTableBController {

	private OpenDokladAction openDoklAction;

	public RezervaceTableBController(WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
		super(parentForm, tableModel, tableType);
	}

    protected WSToolBar createFileToolBar(int toolBarId) {
        WSToolBar toolBar = super.createFileToolBar(toolBarId);
        // When the base class supplies no toolbar, a new rollover toolbar is made so the button is
        // still added.
        if (toolBar == null) {
            toolBar = new WSToolBar();
            toolBar.setRollover(true);
        }
        toolBar.addLargeButton(getOpenDoklAction());
        return toolBar;
    }

	protected OpenDokladAction createOpenDoklAction() {
		return new OpenDokladAction(this);
	}

	public OpenDokladAction getOpenDoklAction() {
		// Created on first use; refreshActions leaves it alone until then.
		if (openDoklAction == null) {
			openDoklAction = createOpenDoklAction();
		}
		return openDoklAction;
	}

    /**
     * Podkladová metoda, která se stará o nastavení akcí.
     */
    public void refreshActions() {
    	super.refreshActions();
    	WSValueObject vo = getSelectedRowVo();
    	if (openDoklAction != null) {
    		openDoklAction.setEnabled(vo != null && vo.getValue("polObch") != null);
    	}
    }
}
