/*
 * Opens a wizard form on top of a browser form and shows the browser only if the wizard is
 * accepted. actionPerformed records a menu use for the wizard form, builds the browser form
 * without post-init, passes it to WSFormFactory.createForm as the wizard's owner and shows the
 * wizard. On acceptance the browser's table is flagged for refresh, post-init runs and the browser
 * form is shown; otherwise the browser form is disposed. An access-denied failure from either
 * factory call is shown to the user as an error message.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.service.WSValueObjectBL;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSClassUtil;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WizardBeforeFormBAction extends AbstractAction {
    private static final Logger LOG = LoggerFactory.getLogger(WizardBeforeFormBAction.class);
    private int browserFormId;
    private int wizardFormId;

    public WizardBeforeFormBAction(int browserFormId, int wizardFormId) {
        this.browserFormId = browserFormId;
        this.wizardFormId = wizardFormId;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addMenuUsage(WSFormInfoSettings.getFormInfo(wizardFormId));
        try {
            // With false here, post-init is put off until the wizard is accepted, so a cancelled
            // wizard never triggers it.
            boolean bPostInit = false;
            WSFormB formB = WSFormFactory.createBrowserForm(browserFormId, null, false, false, bPostInit);
            WSFormPane wizard = WSFormFactory.createForm(wizardFormId, formB);
            wizard.showForm();
            if (wizard.isAccepted()) {
                formB.getTableBController().setNeedRefresh(true);
                if (!bPostInit) {
                    WSFormFactory.postInitBrowserForm(formB);
                }
                formB.showForm();
            } else {
                formB.dispose();
            }
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showError(ex.getMessage());
        }
    }

    /**
     * Builds a form reflectively through the class's (WSGUIPanel, WSFormPane, String,
     * WSValueObjectBL) constructor; a null or unknown class name becomes an
     * IllegalArgumentException.
     */
    private static WSFormPane createWizzardInstance(String className, WSGUIPanel gui, WSFormPane ownerForm, String title, WSValueObjectBL bl) {
        if (className == null) {
            throw new IllegalArgumentException("ClassName cannot be null");
        }

        try {
            Class formClazz = Class.forName(className);
            Class[] parameterTypes = new Class[]{WSGUIPanel.class, WSFormPane.class, String.class, WSValueObjectBL.class};
            Object[] initArgs = new Object[]{gui, ownerForm, title, bl};
            return (WSFormPane) WSClassUtil.newInstance(formClazz, parameterTypes, initArgs);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Form class " + className + " not found", e);
        }
    }
}
