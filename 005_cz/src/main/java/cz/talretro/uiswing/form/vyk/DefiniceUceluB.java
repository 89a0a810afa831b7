/*
 * Specializes the generic UctoFormB for DefiniceUcelu records by plugging in its own table
 * controller. That controller lets the business object veto row deletion. It also adds an action
 * built by GdprUtil to the custom toolbar and enables it only while the current record reports
 * isAutomaticky. Finally, it replaces the separate XLS and XML export items with one combined
 * export/import button.
 */
package cz.talretro.uiswing.form.vyk;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSComboButton;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.uiswing.util.GdprUtil;
import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.w.DefiniceUcelu;

import javax.swing.Action;

public class DefiniceUceluB extends UctoFormB<DefiniceUcelu> {
    public DefiniceUceluB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new DefiniceUceluTableBController(this, tableModel, tableType);
    }

    private class DefiniceUceluTableBController extends UctoTableBController<DefiniceUcelu> {
        private Action generovatUcelyAction;

        public DefiniceUceluTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }

        @Override
        public boolean isRowDeletable(WSValueObject vo) {
            // The base check runs first, and the business object's isVoDeletable is consulted only
            // when the base allows deletion, so both must agree.
            boolean bDeletable = super.isRowDeletable(vo);
            if (bDeletable) {
                bDeletable = getVoBL().isVoDeletable((DefiniceUcelu)vo);
            }
            return bDeletable;
        }

        @Override
        protected WSToolBar createCustomButtonToolBar() {
            WSToolBar toolBar = super.createCustomButtonToolBar();

            // The action is kept in a field because refreshActions updates it. refreshActions
            // skips it while the field is still null, that is, before this toolbar has been built.
            generovatUcelyAction = new GdprUtil(DefiniceUceluB.this).createGenerovatUcelyAction();
            toolBar.addLargeButton(generovatUcelyAction);

            return toolBar;
        }

        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
            // Example: when toolBarId carries both flags, the mask clears them, so super builds
            // the toolbar without the two items. The combo button then offers XLS export, XML
            // export and XML import; XLS import is always passed as false.
            boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
            if (bXls || bXml) {
                // the separate XLS/XML items are replaced by one export/import button
                toolBarId = toolBarId & ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
            }
            WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
            if (bXls || bXml) {
                ImportUtil importUtil = new ImportUtil(this);
                boolean exportXls = bXls, importXls = false, exportXml = bXml, importXml = bXml;
                WSComboButton comboButton = importUtil.createExportImportButton(exportXls, importXls, exportXml, importXml);
                toolBar.add(comboButton);
            }
            return toolBar;
        }


        @Override
        public void refreshActions() {
            super.refreshActions();
            if (generovatUcelyAction != null) {
                // Enabled only when a record is current and its isAutomaticky flag is true.
                generovatUcelyAction.setEnabled(DefiniceUceluB.this.getVo() != null && DefiniceUceluB.this.getVo().isAutomaticky());
            }
        }
    }
}
