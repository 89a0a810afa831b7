/*
 * Lets the user view or change the registration e-mail held in their central user record.
 * doActionPerformed opens the dialog on demand, while displayPromptIfEmailNotFilled opens it as an
 * automatic reminder. Both paths go through createDialog, which reloads the current address, sets
 * texts and editability from the update privilege, and repeats the option dialog until the user
 * cancels or a valid address is saved. How often the reminder appears is tracked in the project's
 * DB settings under three keys: a do-not-show flag, the day it was last shown, and a count capped
 * at MAX_SHOW_PROMPT_TIMES. The Swing components are fields reused by every dialog this instance
 * opens.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.WSProject;
import cz.talretro.api.NamedUserType;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.config.WSDbSettingHelper;
import cz.talretro.net.connector.ServerVariables;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.component.WSTextPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.SettingInfo;
import cz.talretro.vo.UserInfo;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Optional;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Akce pro nastavení a změnu emailu uživatele.
 *
 */
public class ZmenEmailAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(ZmenEmailAction.class);

    private static final String DONT_SHOW_AGAIN_KEY = "zmen_email_prompt_dont_show";
    private static final String LAST_SHOWN_KEY = "zmen_email_prompt_last_shown";
    private static final String SHOWN_TIMES_KEY = "zmen_email_prompt_shown_times";
    /**
     * The count is reset to 0 whenever a non-blank e-mail is saved, so the reminder budget starts
     * again if the address is later cleared.
     */
    private static final int MAX_SHOW_PROMPT_TIMES = 5;

    /**
     * Created once per action instance and reconfigured on each createDialog call.
     * postInitComponents adds a new change listener to dontShowAgainCB every time.
     */
    private final WSTextField emailTF = new WSTextField();
    private final WSLabel emailLB = new WSLabel();
    private final WSTextPane vyzvaTP = new WSTextPane();
    private final WSCheckBox dontShowAgainCB = new WSCheckBox();

    /**
     * Set at the start of createDialog from the update privilege. It controls whether the text
     * field is editable, which buttons appear and whether the dialog loops.
     */
    private boolean editable;

    @Override
    public void doActionPerformed(ActionEvent e) {
        WSGUIPanel gui = getGui(e);
        // A manual call never offers the "do not show again" checkbox and uses the change-e-mail
        // prompt text.
        createDialog(gui, true, false);
    }

    /**
     * Zobrazí dialog pro zadání emailu pro obnovu hesla, pokud registrační email není vyplněný
     * a uživatel nemá zaslounou výjímku pro nezobrazování.
     * <p>
     * Dialog se zobrazí nejvýše jednou denně a celkem nejvýše 5x.
     */
    public void displayPromptIfEmailNotFilled(WSGUIPanel gui) {
        WSProject wsProject = gui.getProject();
        // The reminder silently does nothing for other project types, without the update
        // privilege, or when the server setting turns it off.
        if (!(wsProject instanceof UctoProject)) {
            return;
        }
        UctoProject project = (UctoProject) wsProject;
        if (!project.hasUpdatePrivilege(UctoFormConstants.ZMEN_EMAIL_ID, null)) {
            return;
        }

        if (!isShowRegistrationEmailPrompt()) {
            return;
        }

        Optional<UserInfo> currentUserInfo = getCurrentUserInfo();
        WSDbSettingHelper dbSettingHelper = project.getDbSettingHelper();
        boolean doNotShowAgain = dbSettingHelper.getValueBoolean(DONT_SHOW_AGAIN_KEY);
        // If the user record cannot be read (an error is already shown by getCurrentUserInfo), the
        // e-mail counts as blank.
        boolean isEmailBlank = StringUtils.isBlank(currentUserInfo.map(UserInfo::getEmail).orElse(""));

        if (!doNotShowAgain && isEmailBlank) {
            Calendar lastShown = dbSettingHelper.getValueCalendar(LAST_SHOWN_KEY);
            // Both dates are truncated to midnight so the check is per day. With lastShown at
            // today 00:00 nothing is shown. With yesterday and shownTimes 4 the prompt is shown
            // and 5 stored, after which 5 < 5 stops it. A null lastShown never equals now, so the
            // first prompt always passes this test.
            Calendar now = DateUtils.truncate(Calendar.getInstance(), Calendar.DATE);
            int shownTimes = dbSettingHelper.getValueInteger(SHOWN_TIMES_KEY, Integer.valueOf(0));

            if (!now.equals(lastShown) && shownTimes < MAX_SHOW_PROMPT_TIMES) {
                dbSettingHelper.putValue(LAST_SHOWN_KEY, DateUtils.truncate(Calendar.getInstance(), Calendar.DATE));
                dbSettingHelper.putValue(SHOWN_TIMES_KEY, shownTimes + 1);
                // The settings are updated before the dialog is scheduled. The checkbox is offered
                // only from the second showing on, since shownTimes > 0.
                SwingUtilities.invokeLater(() -> createDialog(gui, false, shownTimes > 0));
            }
        }
    }

    private void createDialog(WSGUIPanel gui, boolean fromUserAction, boolean displayDoNotShowAgainCB) {
        UctoProject project = (UctoProject) gui.getProject();
        // Checked again here because doActionPerformed reaches this without the privilege test.
        // Without the privilege the dialog is read-only, with a single cancel button.
        editable = project.hasUpdatePrivilege(UctoFormConstants.ZMEN_EMAIL_ID, null);
        setCurrentEmail();
        localizeComponents(fromUserAction);
        postInitComponents(project, displayDoNotShowAgainCB);
        String title = fromUserAction ?
                WSConfig.getMessageTitle("changeEmailTitle", "Nastavení registračního e-mailu")
                : WSConfig.getMessageTitle("setEmailTitle", "Změna registračního e-mailu");
        Object[] messsage = {vyzvaTP, createEmailPanel(), dontShowAgainCB};
        Object[] options;
        if (editable) {
            options = new Object[]{
                    WSConfig.getButtonTitle("nastavEmailOk", "Změnit e-mail"),
                    WSConfig.getButtonTitle("cancel", "Zrušit")
            };
        } else {
            options = new Object[]{WSConfig.getButtonTitle("cancel", "Zrušit")};
        }

        int result;
        // Index 0 is the change button only when editable. The loop repeats while that button is
        // chosen and either validation or saving fails, so a bad address keeps the dialog open.
        // Cancel, closing the window, or the single button of the read-only dialog ends it.
        do {
            result = WSOptionPane.showWSOptionDialog(
                    gui.getFrame(),
                    messsage, title,
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE,
                    null, options, options[0], emailTF, true);
        } while (editable && result == 0 && !(isEmailValid() && zmenEmail(project)));
    }

    private JPanel createEmailPanel() {
        JPanel hPanel = new JPanel();
        hPanel.setBorder(new EmptyBorder(10, 0, 0, 0));
        GroupLayout gl = new GroupLayout(hPanel);
        hPanel.setLayout(gl);

        GroupLayout.ParallelGroup labelGroup = gl.createParallelGroup().addComponent(emailLB);
        GroupLayout.ParallelGroup valuesGroup = gl.createParallelGroup().addComponent(emailTF);
        gl.setHorizontalGroup(gl.createSequentialGroup()
                .addGroup(labelGroup)
                .addGap(10)
                .addGroup(valuesGroup)
        );
        GroupLayout.ParallelGroup verticalGroup = gl.createParallelGroup()
                .addComponent(emailLB)
                .addComponent(emailTF);
        gl.setVerticalGroup(gl.createSequentialGroup()
                .addGroup(verticalGroup)
        );
        return hPanel;
    }

    private void postInitComponents(UctoProject uctoProject, boolean displayDoNotShowAgainCB) {
        WSUISwingUtil.acceptDialogOnEnter(emailTF);
        vyzvaTP.setEditable(false);
        vyzvaTP.setFocusable(false);
        vyzvaTP.setOpaque(false);
        emailTF.setEditable(editable);
        dontShowAgainCB.setVisible(displayDoNotShowAgainCB);
        // Each toggle writes the checkbox value to the DB settings immediately, independent of
        // which button later closes the dialog.
        dontShowAgainCB.addChangeListener(e -> {
            // perzistentni snaha nezobrazovat vic dialog
            uctoProject.getDbSettingHelper()
                    .putValue(DONT_SHOW_AGAIN_KEY, dontShowAgainCB.getValue());
        });
    }

    private void setCurrentEmail() {
        Optional<UserInfo> csUzivatel = getCurrentUserInfo();
        emailTF.setText(csUzivatel.map(UserInfo::getEmail).orElse(""));
    }

    /**
     * On a server error this shows a message and returns empty, so callers treat the user as
     * unknown rather than failing.
     */
    private Optional<UserInfo> getCurrentUserInfo() {
        String login = LoggedUserHolder.getCsLoggedUser().getLogin();
        try {
            return Optional.of(CsUzivatelHelper.findUzivatelByLogin(login));
        } catch (WSServerException e) {
            LOG.error("Could not read user from central DB for email change.", e);
            // TODO zkusit opakovat?
            WSHlaseni.showError(WSConfig.getMessageTitle("uzivatelChybaCteni", "Chyba při čtení uživatele"));
        }
        return Optional.empty();
    }

    private void localizeComponents(boolean fromUserAction) {
        String messageTitle;
        if (editable) {
            messageTitle = fromUserAction
                    ? WSConfig.getMessageTitle("changeEmailPrompt", "Zadejte e-mail pro případné obnovení zapomenutého hesla.")
                    : WSConfig.getMessageTitle("setEmailPrompt",
                        """
                                Nemáte nastavený registrační e-mail pro případnou obnovu zapomenutého hesla.
                                 E-mail je možné kdykoliv změnit z hlavní nabídky Nástroje -> Změnit registrační e-mail.""");
        } else {
            messageTitle = WSConfig.getMessageTitle("changeEmailForbidden", "Na změnu registračního e-mailu nemáte oprávnění!");
        }
        vyzvaTP.setText(messageTitle);
        emailLB.setText(WSConfig.getLabelTitle("email", "E-mail:"));
        dontShowAgainCB.setText(WSConfig.getLabelTitle("registracniEmailNezobrazovatDialog",
                "Příště již nezobrazovat"));
    }

    private boolean zmenEmail(UctoProject uctoProject) {
        try {
            Optional<UserInfo> csUzivatelOpt = getCurrentUserInfo();
            if (csUzivatelOpt.isEmpty()) {
                return false;
            }

            UserInfo csUzivatel = csUzivatelOpt.get();
            String email = getEmailFromTF();
            // When NamedUserType.isRegistrationEmailRemoved returns true for the user type, old
            // address and new address, nothing is saved and false keeps the dialog open.
            if (NamedUserType.isRegistrationEmailRemoved(csUzivatel.getUserType(), csUzivatel.getEmail(), email)) {
                WSHlaseni.showError(WSConfig.getMessageTitle("registrationEmailRequired",
                        "Registrační e-mail je povinný. Slouží k obnovení zapomenutého hesla uživatele."));
                return false;
            }
            csUzivatel.setEmail(email);

            CsUzivatelHelper.createOrUpdateUzivatel(csUzivatel);
            // A blank value is saved as null by getEmailFromTF and does not reset the reminder
            // count.
            if (StringUtils.isNotBlank(email)) {
                uctoProject.getDbSettingHelper().putValue(SHOWN_TIMES_KEY, 0);
            }
            return true;
        } catch (WSServerException e) {
            LOG.error("Could not change email in central DB.", e);

            // TODO zkusit opakovat?
            String errMsg = WSConfig.getMessageTitle("formUkladaniSelhalo", "Ukládání selhalo.") + "\n" +
                    e.getLocalizedMessage();
            WSHlaseni.showError(errMsg, e);
        }
        return false;
    }

    private boolean isEmailValid() {
        String email = getEmailFromTF();
        // A blank address is accepted here; only a non-blank one must pass the format check.
        if (StringUtils.isNotBlank(email) && !WSValidationUtil.isValidEmail(email)) {
            WSHlaseni.showError(WSConfig.getMessageTitle("incorrectEmailType", "Zadejte prosím e-mail ve formátu: email@domena.cz"));
            return false;
        }
        return true;
    }

    private String getEmailFromTF() {
        return WSStringUtils.trimToNull(emailTF.getText());
    }

    private boolean isShowRegistrationEmailPrompt() {
        // A one-element array lets the lambda passed to the connector caller hand its result back.
        final SettingInfo[] showRegEmailPrompt = {new SettingInfo()};
        try {
            WSConnectorMethodCaller caller = new WSConnectorMethodCaller(StringUtils.EMPTY, connector -> {
                showRegEmailPrompt[0] = connector.findServerSetting(ServerVariables.SHOW_REGISTRATION_EMAIL_PROMPT, TalreTroClient.getAuthenticator());
                return true;
            });
            caller.callMethod();
            // A missing setting or value, and a server error after its message, all count as true.
            // Otherwise Boolean.parseBoolean applies, so only "true" in any letter case enables
            // the reminder and "yes" disables it.
            if (showRegEmailPrompt[0] == null || showRegEmailPrompt[0].getHodnota() == null) {
                return true;
            }
            return Boolean.parseBoolean(showRegEmailPrompt[0].getHodnota());
        } catch (WSServerException exc) {
            WSHlaseni.showError(exc.getLocalizedMessage(), exc);
            return true;
        }
    }
}
