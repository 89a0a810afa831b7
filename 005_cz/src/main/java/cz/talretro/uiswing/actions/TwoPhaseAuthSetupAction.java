/*
 * Lets the logged-in user switch two-factor authentication on or off from a modal dialog.
 * doActionPerformed asks the server whether it is already enabled. If it is not, the method
 * downloads a QR code image and its secret and shows both. In either case it adds a numeric code
 * field and a confirm button, bound to enabledAction or disableAction depending on the current
 * state. The fields dialog, verificationCode and secretKey are filled while the dialog is built
 * and read later by the button actions, so those actions only work after doActionPerformed has
 * run. Enabling checks the code locally against the secret and then stores the secret. Disabling
 * proves the code by a server login with the OTP and then clears the secret.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.auth.totp.OTPVerificator;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.net.connector.Authenticator;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.CsUzivatelHelper;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSButton;
import cz.talretro.uiswing.component.WSDialog;
import cz.talretro.uiswing.component.WSIntegerField;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSUIUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.GetMethod;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TwoPhaseAuthSetupAction extends WSGUIAbstractAction {

    private static final Logger LOG = LoggerFactory.getLogger(TwoPhaseAuthSetupAction.class);

    /**
     * Recreated on each invocation and disposed only when a confirm action succeeds, so on an
     * invalid code or an error the dialog stays open for another try.
     */
    private JDialog dialog;

    /**
     * Replaced with a new empty field each time the dialog is built, so a code typed earlier is
     * never carried over.
     */
    private WSIntegerField verificationCode;

    /**
     * Assigned only when the QR response carries a "Secret" header; otherwise it keeps whatever it
     * held before, which is null on a fresh instance.
     */
    private String secretKey;

    @Override
    public void doActionPerformed(ActionEvent e) {
        String login = LoggedUserHolder.getCsLoggedUser().getLogin();
        boolean isActive;
        // If the state cannot be read, the error is logged and shown and no dialog is opened.
        try {
            isActive = CsUzivatelHelper.isTwoPhaseAuthForUserEnabled(login);
        } catch (WSServerException ex) {
            LOG.error(ex.getMessage(), ex);
            WSHlaseni.showError(ex.getMessage());
            return;
        }

        WSGUIPanel gui = getGui(e);

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        panel.add(Box.createRigidArea(new Dimension(0, 10)));

        // The QR code and manual secret are needed only to enable; when 2FA is already active the
        // dialog holds just the code field and the deactivate button.
        if (!isActive) {
            GetMethod method = null;
            JLabel qrCode;
            try {
                UctoProject project = (UctoProject) gui.getProject();
                String path = "/u/" + project.getUzivJmeno() + "/qrcode-2fa";
                String url = "https://" + TalreTroClient.getHostAndPort() + path;

                Header accept = new Header("Accept", "image/png");
                // The timestamp is taken in UTC and formatted with an unpadded hour and with
                // milliseconds after a comma, and it is sent as the otp-timestamp header.
                LocalDateTime localDateTime = LocalDateTime.now(ZoneOffset.UTC);
                Header time = new Header(
                        "otp-timestamp",
                        localDateTime.format(DateTimeFormatter.ofPattern("dd.MM.yyyy', 'H:mm:ss,SSS")));
                method = ConnectorImpl.getGetDataConnection(url, TalreTroClient.getAuthenticator(), new Header[] { accept, time });
                int statusCode = method.getStatusCode();
                // Only status 200 counts as success. Any other status shows the code and status
                // text and aborts before the dialog is built.
                if (statusCode == 200) {
                    Header secret = method.getResponseHeader("Secret");
                    if (secret != null) {
                        secretKey = secret.getValue();
                    }
                    byte[] responseBody = method.getResponseBody();
                    InputStream is = new ByteArrayInputStream(responseBody);
                    // The PNG body is decoded in memory straight from the response bytes into the
                    // label's icon.
                    BufferedImage newBi = ImageIO.read(is);
                    qrCode = new JLabel(new ImageIcon(newBi));
                } else {
                    WSHlaseni.showError("Chyba " + method.getStatusCode() + ": " + method.getStatusText());
                    return;
                }
            } catch (Exception ex) {
                LOG.error(ex.getMessage(), ex);
                WSHlaseni.showError(ex.getMessage(), ex);
                return;
            } finally {
                if (method != null) {
                    method.releaseConnection();
                }
            }

            WSLabel label = new WSLabel(WSConfig.getLabelTitle(
                "2fa.qrCode", "Oskenujte kód ve Vámi vybrané aplikaci"));
            label.setBorder(new EmptyBorder(5, 5, 5, 5));
            panel.add(label);
            panel.add(qrCode);
            panel.add(Box.createRigidArea(new Dimension(0, 10)));

            WSLabel secretLB = new WSLabel(WSConfig.getLabelTitle(
                "2fa.secret", "Pokud nemůžete skenovat, zadejde kód manuálně."));
            secretLB.setBorder(new EmptyBorder(5, 5, 5, 5));
            // Read-only so the secret can be copied into an authenticator app by hand but not
            // changed before it is stored.
            WSTextField secretCode = new WSTextField(secretKey);
            secretCode.setEditable(false);
            panel.add(secretLB);

            JPanel manualPN = new JPanel();
            manualPN.add(Box.createRigidArea(new Dimension(10, 0)));
            manualPN.setLayout(new BoxLayout(manualPN, BoxLayout.X_AXIS));
            manualPN.setBorder(new EmptyBorder(10, 10, 10, 10));
            manualPN.add(secretCode);
            manualPN.add(Box.createRigidArea(new Dimension(10, 0)));
            panel.add(manualPN);
        }

        WSLabel labelKod = new WSLabel(WSConfig.getLabelTitle("2fa.verifCode", "Zadejte ověřovací kód"));
        labelKod.setBorder(new EmptyBorder(5, 5, 5, 5));
        panel.add(labelKod);

        JPanel codePanel = new JPanel();
        codePanel.setLayout(new BoxLayout(codePanel, BoxLayout.X_AXIS));
        codePanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        codePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        verificationCode = new WSIntegerField();
        verificationCode.setMaximumSize(new Dimension(400, 20));
        codePanel.add(verificationCode);
        codePanel.add(Box.createRigidArea(new Dimension(10, 0)));
        // The button's behaviour follows the state read at the start: active leads to the disable
        // flow, inactive to the enable flow.
        WSButton confirm = new WSButton(isActive ? disableAction() : enabledAction());
        codePanel.add(confirm);

        String title = isActive
            ? WSConfig.getMessageTitle("twoPhaseAuthDeactivate", "Deaktivovat dvoufázové ověření")
            : WSConfig.getMessageTitle("twoPhaseAuthActivate", "Aktivovat dvoufázové ověření");

        JPanel mainPN = new JPanel();
        mainPN.setLayout(new BorderLayout());
        mainPN.add(panel, BorderLayout.CENTER);
        mainPN.add(codePanel, BorderLayout.SOUTH);

        // pack sizes the dialog to its content before it is centred over the GUI panel and shown.
        dialog = new JDialog(gui.getWindow(), title, WSDialog.DEFAULT_MODALITY_TYPE);
        dialog.setContentPane(mainPN);

        dialog.pack();
        dialog.setLocationRelativeTo(gui);
        dialog.setVisible(true);
    }

    /**
     * Stores the secret on the server only after isCodeVerified accepts the typed code. If the
     * store throws, the error is shown and the dialog stays open.
     */
    private Action enabledAction() {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if (isCodeVerified(secretKey)) {
                    try {
                        CsUzivatelHelper.changeUserSecret(secretKey);
                        dialog.dispose();
                        WSHlaseni.showInfo(WSConfig.getMessageTitle("twoPhaseAuthEnabledAck", "Dvoufázové ověření bylo úspěšně nastaveno."));
                    } catch (Exception ex) {
                        WSHlaseni.showError(ex.getMessage());
                    }
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "activate", true, false, false, false);
        return action;
    }

    /**
     * Instead of a local check, this proves the code with a fresh server login using the user's
     * login, password, the OTP, the current time and the existing auth session id. Only when that
     * login yields a session id does it call logoutUzivatele on the helper, clear the secret by
     * passing null and close the dialog.
     */
    private Action disableAction() {
        AbstractAction action = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    String otp = getOtp();
                    if (otp == null) {
                        return;
                    }
                    LocalDateTime clientTime = LocalDateTime.now(ZoneOffset.UTC);
                    // Current UTC time as epoch milliseconds, passed to the server login together
                    // with the code.
                    long time = clientTime.toInstant(ZoneOffset.UTC).toEpochMilli();

                    AuthSessionId asi = TalreTroClient.getAuthenticator().getAuthSessionId();
                    CsUzivatelHelper helper = LoggedUserHolder.getCsLoggedUser();
                    Authenticator authToken = helper.overUzivatele(helper.getLogin(), helper.getPassword(), otp, time, asi);
                    // A null token or a token without a session id is treated as a rejected code,
                    // and the dialog stays open.
                    if (authToken == null || authToken.getAuthSessionId().getSessionId() == null) {
                        WSHlaseni.showError(WSConfig.getMessageTitle("twoPhaseAuthCodeExpired", "Ověřovací kód není platný."));
                        return;
                    }

                    helper.logoutUzivatele();
                    CsUzivatelHelper.changeUserSecret(null);
                    dialog.dispose();

                    WSHlaseni.showInfo(WSConfig.getMessageTitle("twoPhaseAuthDisabledAck", "Dvoufázové ověření bylo úspěšně vypnuto."));
                } catch (Exception ex) {
                    LOG.error(ex.getMessage(), ex);
                    WSHlaseni.showError(ex.getMessage());
                }
            }
        };
        WSUIUtil.initActionProps(action, WSBundleConstants.GID_ACTIONS, "deactivate", true, false, false, false);
        return action;
    }

    /**
     * Shows its own error for a wrong code, and getOtp shows one for an empty field, so callers
     * only act on true.
     */
    private boolean isCodeVerified(String secretKey) {
        String otp = getOtp();
        if (otp == null) {
            return false;
        }
        // Verification is local, comparing the typed code with the secret currently held in
        // secretKey.
        if (new OTPVerificator().verifyOTP(secretKey, otp)) {
            return true;
        } else {
            WSHlaseni.showError(WSConfig.getMessageTitle("twoPhaseAuthCodeExpired", "Ověřovací kód není platný."));
            return false;
        }
    }

    private String getOtp() {
        // Null when the field is empty. Otherwise the number is turned back into its decimal
        // string, e.g. 123456 becomes "123456".
        Integer integer = verificationCode.getInteger();
        if (integer == null) {
            WSHlaseni.showError(WSConfig.getMessageTitle("twoPhaseAuthCodeEmpty", "Prosím zadejte ověřovací kód."));
            return null;
        }
        return String.valueOf(integer);
    }
}
