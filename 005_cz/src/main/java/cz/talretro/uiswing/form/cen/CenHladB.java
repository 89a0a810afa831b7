/*
 * Browser form for CenHlad records that installs its own table controller. That controller's
 * toolbar replaces the separate XLS and XML export buttons with a single combined export/import
 * button.
 */
package cz.talretro.uiswing.form.cen;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.importer.ImportUtil;
import cz.talretro.uiswing.table.UctoTableBController;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.cen.CenHlad;

public class CenHladB extends UctoFormB<CenHlad> {

    public CenHladB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        return new CenHladTableBController(this, tableModel, tableType);
    }

    private static final class CenHladTableBController extends UctoTableBController {

        private CenHladTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }

        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {
            // Both flags are read before the bits are cleared, because the cleared toolBarId no
            // longer carries them.
            boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);
            if (bXls || bXml) {
                // standardni tlacitka XLS/XML nahradi spolecne tlacitko exportu a importu
                toolBarId &= ~(EXPORT_XLS_ACTION | EXPORT_XML_ACTION);
            }
            WSToolBar toolBar = super.createExtendedToolBar(toolBarId);
            if (bXls || bXml) {
                ImportUtil importUtil = new ImportUtil(this);
                // Each format flag is passed twice, once for export and once for import.
                toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
            }
            return toolBar;
        }
    }
}
