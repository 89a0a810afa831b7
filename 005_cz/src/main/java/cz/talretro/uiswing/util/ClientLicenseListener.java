/*
 * Reacts to license events with Swing dialogs for license import, new version notices, rental
 * expiry and blocked users, and logs the user out and closes the window when they are blocked.
 * Each public callback schedules its work on the event thread with SwingUtilities.invokeLater and
 * delegates to a protected Internal method, which subclasses may call directly. State shared
 * between calls: status records the last expiry or block outcome, bUpdated marks an import not yet
 * handed to the NewsBreaker, and updateResult carries the import outcome from the event thread
 * back to updateLicense.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSBundle;
import cz.talretro.config.WSConfig;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.LicenseListener;
import cz.talretro.service.WSServerException;
import cz.talretro.service.cs.impl.ClientLicenseHelper;
import cz.talretro.service.util.NewsBreaker;
import cz.talretro.service.util.RentToLicenseController;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSLinkLabel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.license.License;

import java.awt.BorderLayout;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientLicenseListener implements LicenseListener {

    private static final Logger LOG = LoggerFactory.getLogger(ClientLicenseListener.class);
    /**
     * Starts as OK, becomes a rent-to-expired value after the expiry dialog or BLOCKED after
     * blockUserInternal, and is read through getCheckStatus.
     */
    private LicenseListener.CheckStatus status = LicenseListener.CheckStatus.OK;
    private String msg;
    protected WSGUIPanel gui;
    /**
     * Set after an OK import and cleared only once setUpdatedLicenseToNewsBreaker has passed the
     * new license on; blockUser uses it to recheck the license before blocking.
     */
    protected boolean bUpdated = false;
    private NewsBreaker newsBreaker;


    public ClientLicenseListener(WSGUIPanel gui) {
        super();
        this.gui = gui;
    }

    public String getMessage() {
        return msg;
    }

    /**
     * Written on the event thread by the task that updateLicense schedules, and read back by
     * updateLicense on the calling thread.
     */
    private boolean updateResult = false;

    @Override
    public boolean updateLicense(final File licFile, boolean ask, String url, String message)
        throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
        // The dialog and import run later on the event thread, so the method returns straight
        // after scheduling them. The value returned is whatever updateResult holds at that moment:
        // the result of an earlier scheduled import, or false if none has finished.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                try {
                    updateResult = updateLicenseInternal(licFile, ask, url, message);
                } catch (Exception e) {
                    // Failures are only logged, because nothing waits for the scheduled task to
                    // receive them.
                    LOG.info(e.getMessage(), e);
                }
            }
        });
        return updateResult;
    }

    @Override
    public void errorOccured(String message, final LicenseHelper licenseHelper) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                WSHlaseni.showError(message);
            }
        });
    }

    @Override
    public void showNewVersionDialog(final boolean showNewVersionDialog, final String version, final String url, final String message, final String longMessage) {
        // Returns before queueing anything when no dialog is wanted; the Internal method repeats
        // this check for callers that use it directly.
        if (!showNewVersionDialog) return;
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                showNewVersionDialogInternal(showNewVersionDialog, version, url, message, longMessage);
            }
        });
    }

    @Override
    public void showLicenseRentToExpiredDialog(final String key, final boolean readOnly,
                                               final String text, final Object... params) {
        SwingUtilities.invokeLater(() ->
                showLicenseRentToExpiredDialogInternal(key, readOnly, text, params));
    }

    @Override
    public void blockUser(final String causeTitle, final String causeKey, final String cause, final Calendar date, final boolean stripHtml,
                          final Object... params) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                // After an import in this session the license may have changed, so it is fetched
                // again, and the block goes ahead only if RentToLicenseController still reports
                // the user blocked on the given date. If the fetch throws, the error is logged and
                // the user is blocked anyway.
                if (bUpdated) {
                    try {
                        LicenseHelper licenseHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
                        License l = licenseHelper.getApplicationLicense(true);
                        licenseHelper.setLicense(l);
                        boolean blocked = RentToLicenseController.isUserBlocked(l, date);
                        if (!blocked) return;
                    } catch (Exception e) {
                        LOG.error(e.getMessage(), e);
                    }
                }
                blockUserInternal(causeTitle, causeKey, cause, params);
                gui.logout();
                gui.closeWindow();
            }
        });
    }

    public LicenseListener.CheckStatus getCheckStatus() {
        return status;
    }

    public String getWarningTitle() {
        return null;
    }

    /**
     * Does nothing when no NewsBreaker is set, so bUpdated stays true. Otherwise it loads the
     * application license for the logged-in user's group, passes it on and clears bUpdated; on a
     * failure it logs a warning and bUpdated stays true.
     */
    protected void setUpdatedLicenseToNewsBreaker() {
        if (newsBreaker != null) {
            try {
                LicenseHelper licenseHelper = new ClientLicenseHelper(LoggedUserHolder.getCsLoggedUser().getIdCsSkupinaUzivatele());
                License l = licenseHelper.getApplicationLicense(true);
                newsBreaker.setLicense(l);
                bUpdated = false;
            } catch (Exception e) {
                LOG.warn(e.getMessage(), e);
            }
        }
    }

    /**
     * With ask set, shows the message and an overwrite question first; any answer other than Yes,
     * including No, Cancel or closing the dialog, returns false without importing. An OK import
     * sets bUpdated and forwards the license to the NewsBreaker. The result is true when the
     * import status is anything other than OK, and false when it is OK.
     */
    protected boolean updateLicenseInternal(final File licFile, boolean ask, String url, String message)
            throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
        if (ask) {
            JPanel messagePN = new JPanel(new BorderLayout(3, 3));
            JLabel messageLB = new JLabel(message);
            messagePN.add(messageLB, BorderLayout.NORTH);
            JLabel prepsatLB = new JLabel(WSConfig.getLabelTitle("updateLicencePrepsat", "Přejete si ji přepsat?"));
            messagePN.add(prepsatLB, BorderLayout.CENTER);
            final int answer = WSHlaseni.showConfirm(messagePN, JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer != JOptionPane.YES_OPTION) {
                return false;
            }
        }
        CsLicenseService.ImportStatus is = CsLicenseService.importLicenseForLicenseGroup(gui, licFile, ask, false);
        if (is == CsLicenseService.ImportStatus.OK) {
            bUpdated = true;
            setUpdatedLicenseToNewsBreaker();
        }
        return is != CsLicenseService.ImportStatus.OK;
    }

    /**
     * Puts the message as a header at the top, the long text with its links made into HTML anchors
     * in a scroll pane in the middle, and a link to url at the bottom. The title is built from a
     * label template with the version as its argument.
     */
    protected void showNewVersionDialogInternal(final boolean showNewVersionDialog, final String version, final String url, final String message, final String longMessage) {
        if (!showNewVersionDialog) return;
        String versionTitle = WSConfig.getLabelTitle("newVersionTitle", "Informace o nové verzi: %p", version);
        JPanel messagePN = new JPanel(new BorderLayout(3, 3));
        JLabel nadpisLB = new JLabel(message);
        WSUISwingUtil.setHeader3ForLabel(nadpisLB, true);
        messagePN.add(nadpisLB, BorderLayout.NORTH);
        String longMessageWithLinks = WSStringUtils.makeLinksHtmlHref(longMessage);
        JScrollPane textPN = WSHlaseni.createTextPane(longMessageWithLinks);
        messagePN.add(textPN, BorderLayout.CENTER);
        JLabel viceInfoLB = new JLabel(WSConfig.getLabelTitle("newVersionInfo", "Pro více informací navštivte") + " ");
        WSLinkLabel linkLL = new WSLinkLabel(WSConfig.getLabelTitle("newVersionLink", "webové stránky."));
        linkLL.setLinkUrl(url);
        // A null preferred size makes Swing compute the label's size from its content again.
        linkLL.setPreferredSize(null);
        JPanel southPN = new JPanel();
        southPN.add(viceInfoLB);
        southPN.add(linkLL);
        messagePN.add(southPN, BorderLayout.SOUTH);
        WSOptionPane.showMessageDialog(gui, messagePN, versionTitle, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Sets status before showing anything: RENT_TO_EXPIRED_READONLY when readOnly,
     * RENT_TO_EXPIRED_WARNING otherwise. Then it shows the bundle message built from key, text and
     * params in an info pane.
     */
    protected void showLicenseRentToExpiredDialogInternal(String key, boolean readOnly,
                                                          String text, Object... params) {
        status = readOnly
                ? LicenseListener.CheckStatus.RENT_TO_EXPIRED_READONLY
                : LicenseListener.CheckStatus.RENT_TO_EXPIRED_WARNING;

        WSBundle bundle = gui.getBundle();
        String title = bundle.getMessageTitle("licenseRentToExpiredTitle", "Uplynutí doby pronájmu licence");
        String msg = bundle.getMessageTitle(key, text, params);
        WSHlaseni.showInfoPane(gui, msg, title);
    }

    /**
     * Builds the message from causeKey when one is given, and otherwise from a default
     * blocked-license key with cause and params; causeTitle is used unchanged when non-null. After
     * the warning it sets status to BLOCKED, logs out and closes the window.
     */
    protected void blockUserInternal(String causeTitle, String causeKey, String cause, Object... params) {
        WSBundle bundle = gui.getBundle();
        String msg;
        if (causeKey != null) {
            msg = bundle.getMessageTitle(causeKey, cause, params);
        } else {
            msg = bundle.getMessageTitle("loginDialogBlokovanaLicenceUzivatele",
                    "Zablokovaná licence: %p\n\nV případě nejasností kontakujte ...",
                    cause, params);
        }
        final String title;
        if (causeTitle != null) {
            title = causeTitle;
        } else {
            title = bundle.getMessageTitle("licenseBlockedTitle", "Zablokovaná licence");
        }

        WSHlaseni.showWarningPane(gui, msg, title);
        status = LicenseListener.CheckStatus.BLOCKED;
        gui.logout();
        gui.closeWindow();
    }

    public NewsBreaker getNewsBreaker() {
        return newsBreaker;
    }

    public void setNewsBreaker(NewsBreaker newsBreaker) {
        this.newsBreaker = newsBreaker;
    }

    /**
     * Uses the rental expiry dialog in read-only mode with no message parameters, so status
     * becomes RENT_TO_EXPIRED_READONLY.
     */
    @Override
    public void showLicenseReadOnlyDialog(String key, String text) {
        SwingUtilities.invokeLater(() ->
                showLicenseRentToExpiredDialogInternal(key, true, text));
    }
}
