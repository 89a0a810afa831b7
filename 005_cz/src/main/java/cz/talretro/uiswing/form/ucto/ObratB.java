/*
 * Form for Obrat records that adds nothing to UctoFormB. The constructor passes form info, GUI
 * panel and owner form to the superclass.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.vo.ucto.Obrat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ObratB extends UctoFormB<Obrat> {

    @SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(ObratB.class);

    /**
     * Konstruktor.
     *
     * @param formInfo  informace o formulari
     * @param gui       reference na GUI
     * @param ownerForm vlastnici formular
     */
    public ObratB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }
    
    /**
     * Both hook overrides only call the superclass, so the inherited component setup runs
     * unchanged.
     */
    @Override
    protected void preInitComponents() {
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }


    
}
