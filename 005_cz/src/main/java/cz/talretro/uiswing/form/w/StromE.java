/*
 * Extends RokCiselnikE and replaces its manage panel with one holding just two buttons: accept,
 * driven by the inherited saveAndCloseAction, and cancel, built by createCancelAction. Accept is
 * also passed to setDefaultButton, and main opens a preview of the form.
 */
package cz.talretro.uiswing.form.w;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.form.RokCiselnikE;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.Component;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StromE extends RokCiselnikE {
    private static final Logger LOG = LoggerFactory.getLogger(StromE.class);

    public StromE(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    /**
     * A new panel is built on every call, and the buttons are added in the order accept, then
     * cancel.
     */
    @Override
    protected JPanel createManagePanel() {
        JPanel panel = new JPanel();
        WSButton acceptBT = new WSButton(saveAndCloseAction);
        WSButton cancelBT = new WSButton(createCancelAction());
         // Vložení tlačítek
        WSUISwingUtil.addButtonsToManagePanel(panel, new Component[]{acceptBT, cancelBT});
        setDefaultButton(acceptBT);

        return panel;
    }

    /**
     Testovaci GUI.
     */
    public static void main (String[] args) {
        createAndShowFormPreview(StromE.class);
    }
}
