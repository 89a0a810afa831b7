/*
 * Excel export for report rows that behaves like XlsExportController except that cells are
 * produced by RadekVoExporter.
 */
package cz.talretro.uiswing.export;

import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSTableBController;

public class RadekXlsExportController extends XlsExportController {

    public RadekXlsExportController(WSTableBController tbc) {
        super(tbc);
    }

    public RadekXlsExportController(WSValueObjectBL bl, WSGUIPanel gui, WSFormPane ownerForm, WSTableBController tbc) {
        super(bl, gui, ownerForm, tbc);
    }

    @Override
    protected VoExporter createVoExporter(String exportFileName) {
        return new RadekVoExporter(exportFileName);
    }

}
