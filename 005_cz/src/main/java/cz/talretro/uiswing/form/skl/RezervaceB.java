package cz.talretro.uiswing.form.skl;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.table.WSDefaultTableModel;
import cz.talretro.uiswing.table.WSTableBController;
import cz.talretro.uiswing.table.WSTableConstants;
import cz.talretro.vo.skl.Rezervace;

/**
 * Tabulkovy formular nad VO tridy Rezervace.
 */
public class RezervaceB extends UctoFormB<Rezervace> {

    public RezervaceB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * Vytvari tabulkovy kontroler.
     * 
     * @param tableModel
     *            WSDefaultTableModel
     * @param tableType
     *            typ tabulky, ktera ma byt prislusnym controllerem vytvorena
     * @return WSTableBController
     */
    @Override
    protected WSTableBController createDefaultTableBController(WSDefaultTableModel tableModel, WSTableConstants.TableType tableType) {
        // Each call returns a new RezervaceTableBController bound to this form, the given model
        // and the requested table type.
        return new RezervaceTableBController(this, tableModel, tableType);
    }
}
