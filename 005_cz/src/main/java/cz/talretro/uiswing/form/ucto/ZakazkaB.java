/*
 * Shows the form for Zakazka records and customizes its table toolbar through an inner controller.
 * The controller adds a button that opens the linked documents of the current record, enabled only
 * while a persistent row is selected. It reports the base linked-documents action as not needed.
 * It also folds the standard XLS and XML export buttons into one combo button, which offers XLS
 * import when the project supports it.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarB;
import cz.talretro.uiswing.form.vyk.VazebniDokladB;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.WSViewVo;
import cz.talretro.vo.ucto.Zakazka;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ZakazkaB extends UctoFormB<Zakazka> {
    private static final Logger LOG = LoggerFactory.getLogger(AdresarB.class);

    public ZakazkaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        super.preInitComponents();
        
    }
    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    /**
     * Builds the toolbar action that opens the linked-documents view for the form's current value
     * object. Its display properties come from the "vazbyDoklad" entry of the actions bundle
     * group.
     */
    private Action createVazebDokladyAction() {
        Action printGeneralResult = new AbstractAction() {
           @Override
           public void actionPerformed(ActionEvent e) {
                // With no current value object the action does nothing.
                if (getVo() != null) {
                    WSValueObject vo= ZakazkaB.this.getVo();
                    Zakazka zak;
                    // The current object may be a full Zakazka or a view row. A view row is
                    // converted through the business layer first, and any other type throws
                    // IllegalArgumentException.
                    if (vo instanceof Zakazka ) zak= (Zakazka)vo;
                    else if (vo instanceof WSViewVo) zak= getVoBL().convertToVo((WSViewVo) vo);
                    else throw new IllegalArgumentException("Nepodporovaná třída VO: " + vo.getClass().getName());
                    VazebniDokladB.showVazby(ZakazkaB.this,zak);
                }
            }
        };
        WSUIUtil.initActionProps(printGeneralResult, WSBundleConstants.GID_ACTIONS, "vazbyDoklad");
        return printGeneralResult;
    }
    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Installs the inner controller, so tables this form creates use the customized toolbar.
        return new ZakazkaTableBController(this,tableModel,tableType);
    }

    private class ZakazkaTableBController extends UctoTableBController {
        private Action vazbyAction;

        public ZakazkaTableBController (WSFormPane parentForm, WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
            super(parentForm,tableModel,tableType);
        }

        @Override
        protected WSToolBar createUserToolBar() {
            WSToolBar toolBar=super.createUserToolBar();
            // The base may return no user toolbar; a new one is made so the linked-documents
            // button always has a place.
            if (toolBar==null) toolBar=new WSToolBar();
            // A new action is created on each call and stored, so refreshActions toggles the most
            // recently added one.
            vazbyAction=createVazebDokladyAction();
            toolBar.addLargeButton(vazbyAction);
            return toolBar;
        }
        @Override
        protected boolean isDefaultVazbyActionNeeded() {
            // Reports that the base linked-documents action isn't needed, since the user toolbar
            // above supplies one.
            return false;
        }

        @Override
        public void refreshActions() {
            super.refreshActions();
            WSValueObject zak = getSelectedRowVo();
            // Only a selected row that is already persistent enables the button. No selection or
            // an unsaved row disables it.
            boolean bPersistentSelected = zak != null && zak.isPersistent();

            // The action stays null until createUserToolBar has run, so this guard avoids touching
            // it before then.
            if (vazbyAction != null) vazbyAction.setEnabled(bPersistentSelected);
        }

        /**
         * Vytvoří a vrátí výsledný panel s tlačítky.
         *
         * @param toolBarId id nástrojové liště.
         * @return {@link WSToolBar} výsledek s tlačítky.
         */
        @Override
        protected WSToolBar createExtendedToolBar(final int toolBarId) {
            boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
            int updatedToolBarId = toolBarId;

            // Both default buttons are removed from the id
            // passed to super even when only one was requested. The single combo button below
            // replaces them.
            if (bXls || bXml) {
                //Výchozí tlačítka XLS i XML se nahradí vlastním tlačítkem pro import/export
                updatedToolBarId = toolBarId & ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
            }

            WSToolBar toolBar = super.createExtendedToolBar(updatedToolBarId);
            if (bXls || bXml) {

                final ImportUtil importUtil = new ImportUtil(this);
                // XLS import is offered only when XLS export was requested and the project
                // supports it; XML import is never offered. Example: if only XML export was
                // requested, bXls is false, so the combo offers XML export alone.
                boolean importZak = ZakazkaB.this.getUctoProject().isImportXlsZakazkySupported();
                boolean exportXls = bXls;
                boolean importXls = bXls && importZak;
                boolean exportXml = bXml;
                boolean importXml = false;
                final WSComboButton comboButton = importUtil.createExportImportButton(exportXls, importXls, exportXml, importXml);
                toolBar.add(comboButton);
            }
            return toolBar;
        }
    }
}
