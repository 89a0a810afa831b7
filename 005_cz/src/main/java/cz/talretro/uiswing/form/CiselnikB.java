/*
 * Form for a code-list (ciselnik) screen built on UctoFormB; both init hooks only delegate to the
 * superclass, so it behaves like that base form.
 */
package cz.talretro.uiswing.form;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CiselnikB extends UctoFormB {

    private static final Logger LOG = LoggerFactory.getLogger(CiselnikB.class);

    public CiselnikB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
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

}
