/*
 * Runs the other automatic payment pairing in one step, without any setup dialog. After a yes/no
 * confirmation it builds a ParovaniUhradHromDragonHelper from the owner BL's form id, accounting
 * project, filters and order. It runs the helper in a progress process and then reports the
 * helper's message. An application exception is reported with its message appended, and the owner
 * table is refreshed once the run is entered. The static factory wraps this in a Swing Action that
 * creates a new instance on each invocation.
 */
package cz.talretro.uiswing.form.dok;

import cz.talretro.WSApplicationException;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.service.dok.impl.DoklIntBLImpl;
import cz.talretro.service.dok.impl.parovani.ParovaniUhradHromDragonHelper;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.WSUIUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomucka pro formular uzivatelskeho rozhrani {@link DoklIntB} obstarvajici kroky
 * automatickeho parovani uhrad v poptavku {@link ParovaniUhradHromDragonHelper}.
 */
public class ParovaniUhradHromDragon {

    private static final Logger LOG = LoggerFactory.getLogger(ParovaniUhradHromDragon.class);

    private DoklIntB ownerForm;

    public ParovaniUhradHromDragon(DoklIntB ownerForm) {
        this.ownerForm = ownerForm;
    }

    // -- Metody

    public void parujUhradouAutomaticky() {

        String msg = ownerForm.getMessage("parovaniUhradAuto.opravduSpustit",
                "Chcete spustit automatickou tvorbu spojení úhrady?");
        int result = WSHlaseni.showConfirm(ownerForm, msg, JOptionPane.YES_NO_OPTION);

        // Any answer other than yes, including closing the dialog, returns before the try, so the
        // table is not refreshed.
        if (result != JOptionPane.YES_OPTION) {
            return;
        }

        try {
            WSProgressProcess process = new WSProgressProcess(ownerForm.getGui().getFrame());
            process.setPrototypeDisplayValueLength(40);

            DoklIntBLImpl ownerVoBL = (DoklIntBLImpl) ownerForm.getVoBL();

            ParovaniUhradHromDragonHelper helper =
                    new ParovaniUhradHromDragonHelper(ownerVoBL.getFormInfo().getId(),
                    ownerVoBL.getUctoProject(), ownerVoBL.getAllFilters(), ownerVoBL.getOrder());

            process.setTask(helper);
            // The process result is ignored, so the completion message appears even if the
            // progress task was cancelled.
            process.processAndCatchForeignExceptions();

            // The helper's message is supplied as the parameter for the %p text.
            msg = ownerForm.getMessage("parovaniUhradAuto.dokonceno",
                    "Automatická tvorba spojení úhrad byla dokončena:\n%p", new Object[] { helper.getMessage() });
            WSHlaseni.showInfo(ownerForm, msg);

        } catch (WSApplicationException ex) {
            msg = ownerForm.getMessage("parovaniUhradAutoChyba",
                    "Chyba během automatické tvorby spojení úhrady.");

            // The exception message is always appended after a space, whatever the exception type.
            WSHlaseni.showError(ownerForm, msg + " " + ex.getMessage(), ex);

        } finally {
            ownerForm.getTableBController().refreshData();
        }
    }

    /**
     * The owner form is captured, and each action event builds a fresh controller and runs the
     * pairing.
     */
    public static Action createParovaniUhradHromAction(final DoklIntB doklIntB) {
        Action action = new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                ParovaniUhradHromDragon ctrl = new ParovaniUhradHromDragon(doklIntB);
                ctrl.parujUhradouAutomaticky();
            }
        };
        // The action's text and other properties come from the actions bundle under this key.
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "parovaniUhradAutomatickeDragon");

        return action;
    }

}
