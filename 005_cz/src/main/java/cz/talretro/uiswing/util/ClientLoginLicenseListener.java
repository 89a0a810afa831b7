/*
 * Login-time variant of ClientLicenseListener that runs each callback directly on the calling
 * thread instead of scheduling it with invokeLater. As a result, updateLicense returns the outcome
 * of its own import rather than a stored one, and each dialog appears before its call returns.
 */
package cz.talretro.uiswing.util;

import cz.talretro.service.LicenseHelper;
import cz.talretro.service.WSServerException;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ClientLoginLicenseListener extends ClientLicenseListener {

    private static final Logger LOG = LoggerFactory.getLogger(ClientLoginLicenseListener.class);

    public ClientLoginLicenseListener(WSGUIPanel gui) {
        super(gui);
    }

    /**
     * Runs the confirmation and import synchronously, so the result is true only when this
     * import's status was not OK.
     */
    @Override
    public boolean updateLicense(final File licFile, boolean ask, String url, String message) throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
        return updateLicenseInternal(licFile, ask, url, message);
    }

    @Override
    public void errorOccured(String message, final LicenseHelper licenseHelper) {
        WSHlaseni.showError(message);
    }

    @Override
    public void showNewVersionDialog(final boolean showNewVersionDialog, final String version, final String url, final String message, final String longMessage) {
        showNewVersionDialogInternal(showNewVersionDialog, version, url, message, longMessage);
    }

    @Override
    public void showLicenseRentToExpiredDialog(final String key, final boolean readOnly,
                                               final String text, final Object... params) {
        showLicenseRentToExpiredDialogInternal(key, readOnly, text, params);
    }

    /**
     * Blocks at once, without the parent's license recheck after an import; date and stripHtml are
     * not passed on.
     */
    @Override
    public void blockUser(final String causeTitle, final String causeKey, final String cause, final Calendar date, final boolean stripHtml,
                          final Object... params) {
        blockUserInternal(causeTitle, causeKey, cause, params);
    }

}
