/*
 * Shows the list of internet shop connectors (Konektor records) by giving the generic WSFormB a
 * custom table controller. The controller adds a toolbar button whose action opens the
 * synchronisation wizard. It opens the wizard for the selected connector or, when nothing is
 * selected, once for each row of the table model. Adding a new record opens the creation wizard
 * instead. Both wizards are created through WSFormFactory with the enclosing form's owner as
 * parent, and a denied access is shown to the user as an error dialog.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.w.impl.KonektorBLImpl;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.WSFormB;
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

import org.apache.log4j.Logger;

public class InterObchB extends WSFormB<Konektor> {

    private static final Logger LOG = Logger.getLogger(InterObchB.class);

    public InterObchB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Metoda vytvori defaultni TableBController pro formular internetovych obchodu.
     *
     * @param tableModel tabulkovy model
     * @param tableType  typ formulare
     * @return Default View controller
     */
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // The base form calls this to get its table controller; returning the inner controller is
        // what gives the list its synchronisation toolbar and wizard-based new-record handling.
        return new InterObchTableBController(this, tableModel, tableType);
    }

    /**
     * Controller pro zpracovani konektoru internetovych obchodu
     */
    private class InterObchTableBController extends UctoTableBController {

        /**
         * Set in createUserToolBar so the field and the toolbar button share one action instance;
         * null until the toolbar is built.
         */
        private Action synchronizaceAction;

        /**
         * Konstruktor
         */
        private InterObchTableBController(WSFormPane ownerForm,
                                          WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(ownerForm, tableModel, tableType);
        }

        /**
         * Metoda vytvori uzivatelsky ToolBar
         */
        @Override
        protected WSToolBar createUserToolBar() {
            // The user toolbar holds a single large button bound to the synchronisation action.
            final WSToolBar toolBar = new WSToolBar();
            synchronizaceAction = createSynchronizaceAction();
            final JButton synchBT = WSUISwingUtil
                    .createToolBarButton(synchronizaceAction, WSUISwingUtil.SizeButton.LARGE);
            toolBar.add(synchBT);
            return toolBar;
        }

        /**
         * Metoda pro pridani noveho zaznamu
         */
        public void newVo() {
            InterObchNovyWizard wizard = null;
            try {
                // The form is looked up by its id and cast, so the id must map to
                // InterObchNovyWizard or the cast throws. A denied access is not rethrown: it is
                // reported in an error dialog and nothing is opened.
                wizard = (InterObchNovyWizard) WSFormFactory.createForm(UctoFormConstants.KONEKTOR_NOVY_WIZ_ID, InterObchB.this.getOwnerForm());
                wizard.showForm();
            } catch (WSAccessDeniedException exc) {
                WSHlaseni.showError(exc.getLocalizedMessage());
            }
        }

        private Action createSynchronizaceAction() {
            Action action = new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    InterObchSynchWizard wizard = null;
                    try {
                        // With a row selected only that connector is synchronised. With no
                        // selection the loop walks the whole table model: three rows give three
                        // wizards shown one after another, each bound to its own row object.
                        if (getSelectedRowVo() != null) {
                            wizard = (InterObchSynchWizard) WSFormFactory.createForm(
                                    UctoFormConstants.INTER_OBCH_SYNCH_WIZ_ID, InterObchB.this.getOwnerForm());
                            // Each wizard gets the controller's business object, cast to
                            // KonektorBLImpl, and its connector before it is shown.
                            wizard.setKonektorBL((KonektorBLImpl) getVoBL());
                            wizard.setKonektor((Konektor) getSelectedRowVo());
                            wizard.showForm();
                        } else {
                            for (int i = 0; i < getTmc().getTableModel().getRowCount(); i++) {
                                wizard = (InterObchSynchWizard) WSFormFactory.createForm(
                                        UctoFormConstants.INTER_OBCH_SYNCH_WIZ_ID, InterObchB.this.getOwnerForm());
                                wizard.setKonektorBL((KonektorBLImpl) getVoBL());
                                wizard.setKonektor((Konektor) getTmc().getTableModel().getRowObject(i));
                                wizard.showForm();
                            }
                        }
                    } catch (WSAccessDeniedException exc) {
                        WSHlaseni.showError(exc.getLocalizedMessage());
                    }
                }
            };

            // Text and other action properties are read from the actions bundle under the key
            // synchIObchod.
            WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS,
                    "synchIObchod");
            return action;
        }
    }
}
