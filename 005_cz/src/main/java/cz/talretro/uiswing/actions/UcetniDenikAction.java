/*
 * Opens the browser form for VYS_UCETNIDENIK_ID behind a UcetniDenikWizard built on that form's
 * GUI, title and VoBL. The form is shown only if the wizard is accepted and is disposed otherwise,
 * so a cancelled wizard leaves no open form. Missing access is reported as an error message.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.vyk.UcetniDenikWizard;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UcetniDenikAction extends AbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(UcetniDenikAction.class);

    @Override
    public void actionPerformed(ActionEvent evt) {
        try {
            WSFormB denikB = WSFormFactory.createBrowserForm(UctoFormConstants.VYS_UCETNIDENIK_ID);
            UcetniDenikWizard wiz = new UcetniDenikWizard(denikB.getGui(), denikB, denikB.getTitle(), denikB.getVoBL());
            wiz.showForm();
            if (wiz.isAccepted()) {
                denikB.showForm();
            } else {
                // Disposing releases the form that was created only to drive the wizard.
                denikB.dispose();
            }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getMessage());
        }
    }
}
