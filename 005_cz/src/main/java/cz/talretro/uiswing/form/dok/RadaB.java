/*
 * Form for the list of Rada series, differing from its base only in its table controller.
 * createDefaultTableBController returns RadaTableBController, whose toolbar drops the separate XLS
 * and XML export buttons and adds one combined import/export button from ImportUtil. The
 * overridden init hooks only delegate to super.
 */
package cz.talretro.uiswing.form.dok;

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
import cz.talretro.vo.dok.Rada;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RadaB extends UctoFormB<Rada> {

    private static final Logger LOG = LoggerFactory.getLogger(RadaB.class);

    public RadaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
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

    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Every default table of this form gets RadaTableBController, with this form as its owner.
        return new RadaTableBController(this, tableModel, tableType);
    }

    /**
     * Speciální table controller, aby tabulka řad měla standardní ovládací
     * tlačítka, mimo to je přidáno tlačítko pro import a export řad.
     */
    private static final class RadaTableBController extends UctoTableBController {

        private RadaTableBController(WSFormPane ownerForm, WSDefaultTableModel tm, WSTableConstants.TableType tableType) {
            super(ownerForm, tm, tableType);
        }

        @Override
        protected WSToolBar createExtendedToolBar(int toolBarId) {

            // Pro řady chceme zobrazovat v jednom toolbaru (!) jak import XLS řad, tak export XLS seznamu řad

            final boolean bXls = isActionNeeded(toolBarId, EXPORT_XLS_ACTION);
            // toolBarId is a bit mask of requested actions, and isActionNeeded tests one bit per
            // export action.
            final boolean bXml = isActionNeeded(toolBarId, EXPORT_XML_ACTION);

            int ownToolBarId = toolBarId;

            // export obstará společné tlačítko importu/exportu (viz níže)
            if (bXls || bXml) {
                // Both export bits are cleared so super builds no export buttons. For example,
                // with XLS requested and XML not, clearing the XML bit changes nothing, and the
                // XLS bit is removed.
                ownToolBarId &= ~EXPORT_XLS_ACTION;
                ownToolBarId &= ~EXPORT_XML_ACTION;
            }

            final WSToolBar toolBar = super.createExtendedToolBar(ownToolBarId);

            if (bXls || bXml) {
                final ImportUtil importUtil = new ImportUtil(this);
                // The combined button is created with the XLS flag twice and the XML flag twice.
                // If only XLS was requested, the arguments are true, true, false, false.
                toolBar.add(importUtil.createExportImportButton(bXls, bXls, bXml, bXml));
            }

            return toolBar;
        }
    }
}
