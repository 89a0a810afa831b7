/*
 * Shows IntrPol rows in a table form built on DoklVykazB and adds two toolbar actions to its
 * table. The form supplies its own nested table controller, and that controller's toolbar gets the
 * form's open-document action and an action that opens the selected row's Cenik. The open-document
 * action from the superclass is switched to FORM_E mode before it is handed out.
 */
package cz.talretro.uiswing.form.intr;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.cen.CenikHybridEB;
import cz.talretro.uiswing.form.dok.OpenDokladAction;
import cz.talretro.uiswing.form.vyk.DoklVykazB;
import cz.talretro.uiswing.form.vyk.VykazB;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.intr.IntrPol;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IntrPolB extends DoklVykazB<IntrPol> {

    private static final Logger LOG = LoggerFactory.getLogger(IntrPolB.class);

    public IntrPolB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Passing this form as the parent lets the controller's toolbar reach the form's own
        // open-document action.
        return new IntrPolTableController(this, tableModel, tableType);
    }

    @Override
    protected OpenDokladAction createOpenDoklAction() {
        OpenDokladAction openDokladAction = super.createOpenDoklAction();
        // Keeps the action the superclass builds and changes only its form mode, so everything
        // else the superclass sets up stays as it is.
        openDokladAction.setFormMode(OpenDokladAction.FormMode.FORM_E);
        return openDokladAction;
    }

    protected class IntrPolTableController extends VykazB<IntrPol>.VykazTableController {
        private Action openCenikAction;

        protected Action getOpenCenikAction() {
            // Created on the first request and then reused, so the toolbar and any later caller
            // share one action instance.
            if (openCenikAction == null) {
                openCenikAction = createOpenCenikAction();
            }
            return openCenikAction;
        }

        protected Action createOpenCenikAction() {
            Action action = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    IntrPol intr = (IntrPol) getSelectedRowVo();
                    // Does nothing when no row is selected or the row has no Cenik; only the Cenik
                    // id is handed on, with this form as the owner.
                    if (intr != null && intr.getCenik() != null) {
                        CenikHybridEB.showCenik(IntrPolB.this, intr.getCenik().getId());
                    }
                }
            };
            // The action's properties are initialised from the GID_ACTIONS group under the key
            // openCenik.
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "openCenik");
            return action;
        }

        public IntrPolTableController(WSFormPane parentForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(parentForm, tm, tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar = super.createUserToolBar();
            // The superclass may return no toolbar; a new rollover toolbar is made then, so both
            // buttons below always have somewhere to go.
            if (toolBar == null) {
                toolBar = new WSToolBar();
                toolBar.setRollover(true);
            }
            // Button order is fixed here: open document first, then open Cenik.
            toolBar.addLargeButton(IntrPolB.this.getOpenDoklAction());
            toolBar.addLargeButton(getOpenCenikAction());
            return toolBar;
        }
    }
}
