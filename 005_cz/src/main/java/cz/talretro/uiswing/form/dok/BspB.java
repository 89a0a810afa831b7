package cz.talretro.uiswing.form.dok;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.dok.Bsp;

/**
 * Form for Bsp records. It only passes the constructor arguments through to UctoFormB.
 */
public class BspB extends UctoFormB<Bsp> {

    /**
     * Konstruktor
     * @param formInfo the form info
     * @param gui the gui panel
     * @param ownerForm the owner form panel
     */
    public BspB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }
}
