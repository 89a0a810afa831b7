/*
 * Internal frame that is always resizable, closable, maximizable and iconifiable, and carries a
 * modal flag that this class only stores and reports.
 */
package cz.talretro.uiswing.component;

import javax.swing.JInternalFrame;

/**
 * Vnitrni okno formulare s priznakem modality.
 */
public class WSInternalFrame extends JInternalFrame {

    /** Priznak modality okna. */
    private boolean modal;

    public WSInternalFrame(String title, boolean modal) {
        super(title, true, true, true, true);
        this.modal = modal;
    }

    public boolean isModal() {
        return modal;
    }

    public void setModal(boolean modal) {
        this.modal = modal;
    }
}
