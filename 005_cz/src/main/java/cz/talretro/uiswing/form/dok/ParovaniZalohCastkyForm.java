/*
 * Modal, fixed-size dialog that hosts a CastkySazbyDphPanel for entering amounts and VAT rates
 * while pairing advances. The form only lays the panel out above the manage panel and forwards
 * every read and write to it. Callers read back the panel's rate flags and its MultiDphCalculator,
 * and can preset a calculator or the panel's info label text.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.service.util.DphCalculatorUtil;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.awt.BorderLayout;

import javax.swing.JComponent;

/**
 * Okno pro zadani castek a sazby DPH u parovani zaloh v dialogu
 */
public class ParovaniZalohCastkyForm extends WSFormPane {

    private CastkySazbyDphPanel panel;

    public ParovaniZalohCastkyForm(WSGUIPanel gui, WSFormPane ownerForm) {
        // Uses the default title key and allows every VAT rate, since pouzeBezDph is passed as
        // false.
        this(gui, ownerForm, "castkyDaneTitle");
    }

    public ParovaniZalohCastkyForm(WSGUIPanel gui, WSFormPane ownerForm, String titleKey) {
        this(gui, ownerForm, false, titleKey);
    }

    public ParovaniZalohCastkyForm(WSGUIPanel gui, WSFormPane ownerForm, boolean pouzeBezDph, String titleKey, Object... titleParams) {
        super(gui, ownerForm);
        init(getDialogText(titleKey, titleParams), pouzeBezDph);
    }

    private void init(String title, boolean pouzeBezDph) {
        setTitle(title);
        setModal(true);
        setResizable(false);
        setWindowType(DIALOG_WINDOW);
        // The panel must exist before postInitComponents runs, because createContentComponent
        // returns it; otherwise a null component would be added.
        panel = new CastkySazbyDphPanel(this, pouzeBezDph);
        postInitComponents();
    }

    private void postInitComponents() {
        setLayout(new BorderLayout());
        add(createContentComponent(), BorderLayout.CENTER);
        add(createManagePanel(), BorderLayout.PAGE_END);
    }

    /**
     * @see WSFormPane#createContentComponent()
     */
    protected JComponent createContentComponent() {
        return panel;
    }

    public void refreshAll() {
        panel.refreshAll();
    }

    public boolean isZakl() {
        // Reads the panel's field directly, so it reflects whatever the panel holds at the moment
        // of the call.
        return panel.zakl;
    }

    public boolean isSniz() {
        return panel.sniz;
    }

    public boolean isSniz2() {
        return panel.sniz2;
    }

    public boolean isOsv() {
        return panel.osv;
    }

    public DphCalculatorUtil.MultiDphCalculator getDphCalculator() {
        return panel.dphCalc;
    }

    public void setDphCalculator(DphCalculatorUtil.MultiDphCalculator dphCalc) {
        panel.setDphCalculator(dphCalc);
    }

    public void setLabel(String text) {
        panel.infoLB.setText(text);
    }

}
