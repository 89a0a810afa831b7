/*
 * Swing action tied to one form id and an open-mode code. Each invocation records menu usage for
 * that form's info, then dispatches on the mode: open the form in the current window or a new one,
 * open it and start a new record at once, or show the desktop form reactivated with this form's
 * info. The form-opening paths first check the open-form limit. They report limit and business
 * exceptions as warning or error dialogs instead of letting them propagate. When the form info
 * carries a desktop-browser menu action, that action is used through its showDesktopBrowserForm
 * hook, which subclasses override.
 */
package cz.talretro.uiswing;

import cz.talretro.WSProject;
import cz.talretro.config.WSBundle;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.form.WSDesktopForm;
import cz.talretro.uiswing.form.WSFormB;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSDefaultMenuAction extends AbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(WSDefaultMenuAction.class);

    /**
     * Values for type. actionPerformed switches on them, and any other value, OPEN_POPUP included,
     * does nothing there.
     */
    public static final int OPEN_FORM = 1;
    public static final int OPEN_FORM_IN_NEW_WINDOW = 2;
    public static final int OPEN_FORM_AND_NEW_VO = 3;    // formular a rovnou novou volbu
    public static final int OPEN_DESKTOP_FORM = 4;
    public static final int OPEN_POPUP = 5;

    private int formId;
    private int type;

    public WSDefaultMenuAction(int formId, int type) {
        init(formId, type);
    }

    private void init(int formId, int type) {
        this.formId = formId;
        this.type = type;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Usage is recorded before the switch, so every invocation is counted, even one whose type
        // opens nothing.
        UiUsageCollector uiUsageCollector = FlexiContainer.getMainComponent(UiUsageCollector.class);
        uiUsageCollector.addMenuUsage(WSFormInfoSettings.getFormInfo(formId));

        switch (type) {
            case OPEN_FORM:
                showForm(false);
                break;
            case OPEN_FORM_IN_NEW_WINDOW:
                showForm(true);
                break;
            case OPEN_FORM_AND_NEW_VO:
                showFormAndNewVo();
                break;
            case OPEN_DESKTOP_FORM:
                showDesktopForm();
                break;
            default:
                // no operation
        }
    }

    public int getFormId() {
        return formId;
    }

    private void showForm(boolean bNewFormWindow) {
        try {
            // The limit is checked before the form info is looked up, so exceeding it shows only a
            // warning and opens nothing.
            WSFormFactory.throwIfNumberOfFormsExceed(false);
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
            return;
        }

        try {
            WSFormInfo info = WSFormInfoSettings.getFormInfo(getFormId());

            if (info == null) {
                String msg = WSBundle.getDefaultBundle().getMessageTitle("formZaznamNenalezen",
                        "Z\u00e1znam nebyl v datov\u00e9m zdroji nalezen.");
                WSHlaseni.showWarning(msg);
                return;
            }

            // The cast requires the info's browser action to be a WSDefaultMenuAction or a
            // subclass; a null action passes the cast.
            WSDefaultMenuAction action = (WSDefaultMenuAction) info.getDesktopBrowserMenuAction();

            // The factory is skipped when the info asks to launch the browser, or when a browser
            // action exists and a new window was requested. With launch-browser set but no action,
            // nothing is shown.
            if (info.isLaunchBrowser() || (action != null && bNewFormWindow)) {
                if (action != null) {
                    action.showDesktopBrowserForm();
                }
                return;
            }

            // spoecb zobrazeni formualre
            WSFormPane form = WSFormFactory.showForm(getFormId(), bNewFormWindow);

            // In the current-window case the form opens first, then the browser action runs with a
            // null event. That runs its own type dispatch, including a second usage record.
            if (action != null) {
                action.actionPerformed(null);
            }

            LOG.info("showedForm=" + (form != null ? form.getTitle() : "null"));
        } catch (WSBusinessException be) {
            WSHlaseni.showError(be.getMessage());
        }
    }

    private void showDesktopForm() {
        try {
            // The desktop form is always opened by the fixed desktop id; formId only supplies the
            // info passed to reactivate.
            WSDesktopForm form = (WSDesktopForm) WSFormFactory.showForm(WSBaseFormConstants.DESKTOP_ID);
            WSFormInfo info = WSFormInfoSettings.getFormInfo(getFormId());
            if (form != null) {
                form.reactivate(info);
            }
            LOG.info("showedDesktopForm=" + (form != null ? form.getTitle() : "null"));
        } catch (WSBusinessException be) {
            WSHlaseni.showError(be.getMessage());
        }
    }

    /**
     * True only when a project is present and grants read privilege for the info's id; a null
     * formInfo throws.
     */
    private boolean hasPermission(WSFormInfo formInfo) {
        WSProject p = WSFormFactory.gui.getProject();
        return p != null && p.hasReadPrivilege(formInfo.getId());
    }

    private void showFormAndNewVo() {
        try {
            WSFormFactory.throwIfNumberOfFormsExceed(false);
        } catch (WSAccessDeniedException ex) {
            WSHlaseni.showWarning(ex.getLocalizedMessage());
            return;
        }

        try {
            WSFormB form = (WSFormB) WSFormFactory.showForm(getFormId(), false);
            // newVo is called right after showing, so the form opens on a fresh record.
            form.getTableBController().newVo();
            LOG.info("showedForm=" + (form != null ? form.getTitle() : "null"));
        } catch (WSBusinessException be) {
            WSHlaseni.showError(be.getMessage());
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    protected void showDesktopBrowserForm() {

    }

}
