/*
 * Builds the browse table for reports and swaps the table controller's own spreadsheet and XML
 * export actions for a combined export/import button from ImportUtil. When either export bit is
 * requested, both bits are cleared before the inherited toolbar is built, and the combo button is
 * then appended to that toolbar; otherwise the toolbar is left exactly as the superclass builds
 * it.
 */
package cz.talretro.uiswing.form.w;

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
import cz.talretro.vo.w.Report;

public class ReportB extends UctoFormB<Report> {

    public ReportB(final WSFormInfo formInfo, final WSGUIPanel gui, final WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
        // Runs after the inherited setup, so the checker is switched on for the controller that
        // setup leaves in the form.
        getTableBController().enableTableChecker();
    }

    @Override
    protected WSTableBController createDefaultTableBController(final WSDefaultTableModel tableModel, final WSTableConstants.TableType tableType) {
        final WSTableBController tbc = new UctoTableBController(this, tableModel, tableType) {
            @Override
            protected WSToolBar createExtendedToolBar(int toolBarId) {
                boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
                boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);

                if(bXls || bXml) {
                    // vypnu export a importy WSTableBControlleru a pouziju specialni z ImportUtil
                    toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
                }
                // The superclass never sees either bit. bXls
                // and bXml still hold the values read before masking.
                final WSToolBar toolBar = super.createExtendedToolBar(toolBarId);

                if(bXls || bXml) {
                    ImportUtil importUtil = new ImportUtil(this);
                    // Example: with only the XLS bit requested, bXls is true and bXml false, so
                    // the button gets true, false, false, false; the second flag is false in every
                    // case here.
                    WSComboButton comboButton = importUtil.createExportImportButton(bXls, false, bXml, bXml);
                    toolBar.add(comboButton);
                }

                return toolBar;
            }
        };
        return tbc;
    }
}
