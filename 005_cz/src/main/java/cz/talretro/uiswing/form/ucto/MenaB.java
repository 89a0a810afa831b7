/*
 * Back controller for the currency list (Mena). It adds no behaviour of its own to UctoFormB
 * beyond a function-buttons panel holding a single empty toolbar.
 */
package cz.talretro.uiswing.form.ucto;

import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSToolBar;
import cz.talretro.uiswing.form.UctoFormB;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.adr.AdresarB;
import cz.talretro.vo.ucto.Mena;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Back controller for currencies ({@link cz.talretro.vo.ucto.Mena Mena}).
 * 
 */
public class MenaB extends UctoFormB<Mena> {

    private static final Logger LOG = LoggerFactory.getLogger(AdresarB.class);

    /**
     * Create instance of back controller.
     * 
     * @param formInfo
     *            Form info.
     * @param gui
     *            The GUI.
     * @param ownerForm
     *            Owner form.
     */
    public MenaB(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
        super(formInfo, gui, ownerForm);
    }

    @Override
    protected void preInitComponents() {
        // Only delegates to the superclass, as postInitComponents below also does.
        super.preInitComponents();
    }

    @Override
    protected void postInitComponents() {
        super.postInitComponents();
    }

    /**
     * Returns a panel holding a non-floatable toolbar with no buttons, placed at the panel's west
     * edge.
     */
    protected JPanel createFunctionButtonsPanel() {
        WSToolBar toolBar = new WSToolBar();
        toolBar.setFloatable(false);

        JPanel functionsPN = new JPanel(new BorderLayout());
        functionsPN.add(toolBar, BorderLayout.WEST);
        return functionsPN;
    }

}
