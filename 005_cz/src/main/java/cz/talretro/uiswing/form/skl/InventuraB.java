/*
 * Browse panel for Inventura records that adds one toolbar action for generating difference
 * documents for the current record. createDefaultTableBController returns an anonymous
 * UctoTableBController that puts this action on its user toolbar and re-evaluates its enabled
 * state each time refreshActions runs. The action passes the form's current VO id and this form to
 * a new InventuraController. Until createUserToolBar has run, the action field is null and
 * refreshActions leaves the action alone.
 */
package cz.talretro.uiswing.form.skl;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.skl.impl.InventuraBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.skl.Inventura;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class InventuraB extends WSFormB<Inventura> {
// ----------------------------------------------------------------------------------------------------------- METHODS
    public InventuraB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

// --------------------------------------------------------------------------------------------------------- PROTECTED
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // The anonymous subclass keeps a reference to the action it placed on the toolbar, so
        // refreshActions can toggle that same instance.
        return new UctoTableBController(this, tableModel, tableType) {
            Action generujDokladyAction;

            protected WSToolBar createUserToolBar() {
                WSToolBar toolBar = super.createUserToolBar();
                // The superclass may return no toolbar; a rollover toolbar is then created so the
                // action still gets a button.
                if (toolBar == null) {
                    toolBar = new WSToolBar();
                    toolBar.setRollover(true);
                }
                // A new action is created each time the toolbar is built, and the field is
                // overwritten to point at the one now on the toolbar.
                generujDokladyAction = createGenerujDokladyAction();
                toolBar.addButton(generujDokladyAction, WSUISwingUtil.SizeButton.LARGE);
                return toolBar;
            }

            public void refreshActions() {
                super.refreshActions();

                // The toolbar has not been built yet, so there is nothing to enable or disable.
                if (generujDokladyAction == null) {
                    return;
                }
                // Assumes the form's BL is an InventuraBLImpl; its period check decides the result
                // below.
                InventuraBLImpl invBL = (InventuraBLImpl)getVoBL();
                if (invBL == null) {
                    return;
                }
                Inventura inv = (Inventura) getSelectedRowVo();
                // With no row selected the action stays enabled; clicking it then does nothing
                // when the form has no VO.
                if (inv == null) {
                    generujDokladyAction.setEnabled(true);
                    return;
                }
                if (! isEditationEnabled(inv)) {
                    generujDokladyAction.setEnabled(false);
                    return;
                }
                // Enabled only for a saved record whose start date falls in the current accounting
                // period. For example, a persistent record started in a closed period gives true
                // && false, so the action is disabled.
                boolean datZahajeniVAktUcetObdobi = invBL.jeVAktualnimUcetnimObdobi(inv.getDatZahaj());
                boolean bPersistentSelected = (inv != null)
                        ? inv.isPersistent() : false;
                boolean bInvAct = (bPersistentSelected && datZahajeniVAktUcetObdobi);
                generujDokladyAction.setEnabled(bInvAct);
            }
        };
    }

    protected Action createGenerujDokladyAction() {
        Action generujDokladyAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // No current VO means there is no id to pass, so the click is ignored.
                if (getVo() == null) {
                    return;
                }
                // The controller holds no state, so a fresh one per click is enough.
                InventuraController ctrl = new InventuraController();
                ctrl.generujRozdiloveDoklady(getVoId(), InventuraB.this);
            }
        };
        // Text and other action properties are read from the actions bundle under the key
        // "inventuraGenerujDoklady".
        WSUIUtil.initActionProps(generujDokladyAction, WSBundleConstants.GID_ACTIONS, "inventuraGenerujDoklady", true);
        return generujDokladyAction;
    }
}
