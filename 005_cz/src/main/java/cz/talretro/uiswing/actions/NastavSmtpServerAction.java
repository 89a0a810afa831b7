/*
 * Shows a dialog for viewing, testing, saving and deleting the project's SMTP server setting.
 * doActionPerformed works out the create/update/delete privileges, enables the fields and buttons
 * to match, prefills them from the stored setting and shows the dialog. The save and test buttons
 * both build an SmtpConf through createSmtpConf, which validates the fields first. Test then mails
 * a user-entered address, and save stores the conf through the helper. Delete asks for
 * confirmation, removes the stored setting and clears the fields. The dialog, fields, helper and
 * bundle are instance fields set in doActionPerformed, so the button actions depend on it having
 * run first.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.api.SmtpAuthenticator;
import cz.talretro.api.SmtpConf;
import cz.talretro.config.SmtpServerSettingHelper;
import cz.talretro.config.WSBundle;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSErrorException;
import cz.talretro.service.mail.MailException;
import cz.talretro.service.mail.MailerTool;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSComboBox;
import cz.talretro.uiswing.component.WSDialog;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JDialog;
import javax.swing.JPanel;

import org.json.JSONException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog to enter the SMTP server setting.
 */
public class NastavSmtpServerAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(NastavSmtpServerAction.class);

    /**
     * Bound to the current project in doActionPerformed and used for loading, validating, saving
     * and removing the setting.
     */
    private SmtpServerSettingHelper smtpSettingsHelper;

    private JDialog dialog;

    private WSTextField url;
    private WSTextField port;
    private WSTextField jmeno;
    private WSTextField mail;
    private WSPasswordField heslo;
    private WSComboBox encryption;

    /**
     * Kept across test runs on this action instance, so the next prompt is prefilled with the last
     * address entered; empty before the first test.
     */
    private String testMail = "";

    private WSBundle bundle;

    public void doActionPerformed(ActionEvent e) {

        WSGUIPanel gui = getGui(e);
        bundle = gui.getBundle();
        UctoProject project = (UctoProject) gui.getProject();

        int nastavSmtpFormId = UctoFormConstants.NASTAV_SMTP_ID;
        boolean hasCreatePrivilege = project.hasCreatePrivilege(nastavSmtpFormId);
        // The update and delete checks pass null as the second argument.
        boolean hasUpdatePrivilege = project.hasUpdatePrivilege(nastavSmtpFormId, null);
        boolean hasDeletePrivilege = project.hasDeletePrivilege(nastavSmtpFormId, null);


        // Delete is enabled for anyone who can edit. Example: create-only gives editable and
        // deletable both true, and delete-only enables just the delete button.
        boolean editable = hasCreatePrivilege || hasUpdatePrivilege;
        boolean deletable = editable || hasDeletePrivilege;

        // Create and configure the input fields
        url = new WSTextField();
        // The port field holds an integer but is read and written as text everywhere in this
        // class.
        port = new WSIntegerField();
        jmeno = new WSTextField();
        heslo = new WSPasswordField();
        mail = new WSTextField();
        encryption = new WSComboBox();

        url.setEnabled(editable);
        port.setEnabled(editable);
        jmeno.setEnabled(editable);
        heslo.setEnabled(editable);
        mail.setEnabled(editable);
        encryption.setEnabled(editable);

        // Only these four modes exist, so a stored mode is shown by selecting the matching item.
        encryption.addItem(SmtpConf.EncryptionMode.NONE);
        encryption.addItem(SmtpConf.EncryptionMode.SSL);
        encryption.addItem(SmtpConf.EncryptionMode.STARTTLS);
        encryption.addItem(SmtpConf.EncryptionMode.TLS);

        // Build up the dialog
        String title = WSConfig.getMessageTitle("nastavSmtpServerTitle", "Nastavení SMTP serveru");

        // Six rows, one for each label/field pair added below.
        JPanel panel = new JPanel(new GridLayout(6, 2, 2, 2));

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.host", "Adresa serveru")));
        panel.add(url);

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.port", "Port serveru")));
        panel.add(port);

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.user", "Uživatel")));
        panel.add(jmeno);

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.password", "Heslo")));
        panel.add(heslo);

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.mailFrom", "Výchozí odesílatel")));
        panel.add(mail);

        panel.add(new WSLabel(WSConfig.getLabelTitle("smtpSetting.encryption", "Zabezpečení spojení")));
        panel.add(encryption);

        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

        mainPanel.add(panel);
        mainPanel.add(Box.createVerticalStrut(10));
        WSButton testConnectionButton = new WSButton(createTestConnectionAction());
        testConnectionButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        mainPanel.add(testConnectionButton);
        mainPanel.add(Box.createVerticalStrut(15));
        Box buttonBox = Box.createHorizontalBox();
        WSButton save = new WSButton(createSaveAction());
        WSButton delete = new WSButton(createDeleteAction());
        WSButton close = new WSButton(createCloseAction());

        save.setEnabled(editable);
        delete.setEnabled(deletable);

        WSUISwingUtil.addButtonsToManagePanel(buttonBox, save, delete, close);
        mainPanel.add(buttonBox);
        mainPanel.add(Box.createVerticalStrut(5));

        // Populate the dialog with SMTP conf data (if exists)
        smtpSettingsHelper = new SmtpServerSettingHelper(gui.getProject());
        // Null when nothing is stored; the fields then stay empty.
        SmtpConf currentConf = smtpSettingsHelper.getSmtpConfSettingFromDB();

        if (currentConf != null) {
            url.setText(currentConf.getHost());
            port.setText(currentConf.getPort());
            // Username and password are filled only when the stored conf has an authenticator.
            if (currentConf.getAuthenticator() != null) {
                jmeno.setText(currentConf.getAuthenticator().getUsername());
                heslo.setText(currentConf.getAuthenticator().getPassword());
            }
            mail.setText(currentConf.getDefaultFrom());
            encryption.setSelectedItem(currentConf.getEncryptionMode());
        }

        // Configure and show the dialog
        dialog = new JDialog(gui.getWindow(), title, WSDialog.DEFAULT_MODALITY_TYPE);
        dialog.setContentPane(mainPanel);
        // The dialog is packed before positioning so its final size is known when centring it over
        // the panel.
        dialog.pack();
        dialog.setLocationRelativeTo(gui);
        dialog.setVisible(true);

    }

    private Action createCloseAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "close", true, false, false, false);
        return action;
    }

    private Action createSaveAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The dialog stays open after a successful save. Exceptions of type
                    // WSErrorException, which validation can throw, are only shown, while the
                    // others are also logged.
                    SmtpConf newConf = createSmtpConf();
                    smtpSettingsHelper.saveSmtpConf(newConf);

                    WSHlaseni.showInfo(WSConfig.getMessageTitle("nastavSmtpServerUlozeno", "Nastavení SMTP serveru bylo úspěšně uloženo."));
                } catch (JSONException | GeneralSecurityException | UnsupportedEncodingException ex) {
                    LOG.error(ex.getLocalizedMessage(), ex);
                    WSHlaseni.showError(ex.getLocalizedMessage());
                } catch (WSErrorException ex) {
                    WSHlaseni.showError(ex.getLocalizedMessage());
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "save", true, false, false, false);
        return action;
    }

    private Action createDeleteAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                int option = WSHlaseni.showConfirmDefaultNo(dialog, WSConfig.getMessageTitle(
                        "nastavSmtpServerOpravduSmazat", "Opravdu chcete sou\u010dasn\u00e9 nastaven\u00ed SMTP serveru smazat?"),
                        WSHlaseni.YES_NO_OPTION);
                // NO_OPTION means the user did not confirm. Any other result goes on to delete.
                if (option == WSHlaseni.NO_OPTION) {
                    // Uzivatel smazani nepotvrdil
                    return;
                }

                // After removal the fields are cleared and encryption goes back to NONE, so the
                // dialog no longer shows the deleted values.
                smtpSettingsHelper.removeSmtpConfSetting();

                resetInputFields();
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "delete", true, false, false, false);
        return action;
    }

    private void resetInputFields() {
        url.setText("");
        port.setText("");
        jmeno.setText("");
        heslo.setText("");
        mail.setText("");
        encryption.setSelectedItem(SmtpConf.EncryptionMode.NONE);
    }

    private Action createTestConnectionAction() {
        Action action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The conf is built and validated before asking for an address, so invalid
                    // input fails before any prompt.
                    SmtpConf smtpConf = createSmtpConf();

                    testMail = WSHlaseni.showInput(WSConfig.getLabelTitle("smtpSetting.testAddress", "Zadejte adresu pro zaslání testovacího mailu."), testMail);
                    // A blank answer sends nothing and shows no message.
                    if (WSValidationUtil.isNotBlank(testMail)) {
                        MailerTool mailer =  new MailerTool();
                        mailer.sendTestMail(testMail, smtpConf, bundle);

                        WSHlaseni.showInfo(WSConfig.getMessageTitle("nastavSmtpServerTestMailOdeslan",
                                "Testovací email byl úspěšně odeslán, zkotrolujte prosím schránku '%p'.", new Object[]{testMail}));
                    }

                } catch (GeneralSecurityException | MailException | IOException ex) {
                    LOG.error(ex.getLocalizedMessage(), ex);
                    WSHlaseni.showError(ex.getLocalizedMessage());
                } catch (WSErrorException ex) {
                    WSHlaseni.showError(ex.getLocalizedMessage());
                }
            }
        };

        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "odeslatTestMail");
        return action;
    }

    /**
     * Builds the SMTP conf from data in the dialog. The data are validated before the conf
     * object is created.
     * @return the built conf.
     */
    private SmtpConf createSmtpConf() throws GeneralSecurityException, UnsupportedEncodingException, WSErrorException {
        smtpSettingsHelper.checkValid(url.getText(), port.getText(), mail.getText());

        SmtpAuthenticator smtpAuth = null;
        if (WSStringUtils.trimToNull(jmeno.getText()) != null
            && WSStringUtils.trimToNull(new String(heslo.getPassword())) != null) {
            smtpAuth = new SmtpAuthenticator(jmeno.getText().trim(), new String(heslo.getPassword()).trim());
        }

        return new SmtpConf(url.getText().trim(), port.getText().trim(), mail.getText().trim(), (SmtpConf.EncryptionMode) encryption.getSelectedItem(), smtpAuth);
    }

}
