/*
 * Records the results of license checks on the server as state rather than showing dialogs. Each
 * callback sets some of status, title and message, and the caller reads them back through
 * getCheckStatus, getWarningTitle and getMessage. Texts come from the BundleAccessor with Czech
 * defaults. Depending on the callback and its flags, a text is turned into HTML or into plain text
 * with markup and line breaks removed. The state starts at OK with empty texts, and each callback
 * overwrites what it sets.
 */
package cz.talretro.service;

import cz.talretro.api.BundleAccessor;
import cz.talretro.util.WSStringUtils;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

/**
 * Licence listener pro serveru.
 * 
 */
public class ServerLicenseListener implements LicenseListener {

    private final BundleAccessor bundleAccessor;

    /**
     * These start values mean no problem was reported, and they stay until a callback changes
     * them.
     */
    private LicenseListener.CheckStatus status = LicenseListener.CheckStatus.OK;
    private String msg = "";
    private String title = "";
    private boolean licenseUpdated = false;

    public ServerLicenseListener(BundleAccessor bundleAccessor) {
        super();
        this.bundleAccessor = bundleAccessor;
    }

    public String getMessage() {
        return msg;
    }

    @Override
    public boolean updateLicense(File licFile, boolean ask, String url, String message)
            throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
        // Always returns false and uses none of its arguments.
        return false;
    }

    @Override
    public void errorOccured(String message, LicenseHelper licenseHelper) {
        // Only the message is replaced, so the status and title keep their earlier values; an
        // earlier BLOCKED status stays.
        msg = message;
    }

    @Override
    public void showNewVersionDialog(boolean showNewVersionDialog, String version, String url, String msg, String additionalMsg) {
        // When the flag is false, no state changes.
        if (!showNewVersionDialog) {
            return;
        }
        // Links in the extra text become HTML anchors. The final replace turns the newlines into
        // HTML, so the whole message ends up as HTML.
        additionalMsg = WSStringUtils.makeLinksHtmlHref(additionalMsg);
        this.msg = msg + "\n" + additionalMsg + "\n\n"
                + bundleAccessor.getMessage("newVersionInfo", "Pro více informací navštivte");
        this.msg += " <a href=\"" + url + "\">" + bundleAccessor.getMessage("newVersionLink", "webové stránky.") + "</a>";
        this.msg = WSStringUtils.replaceNewLineWithHtml(this.msg);
        // The version fills the %p placeholder of the title.
        title = bundleAccessor.getMessage("newVersionTitle", "Informace o nové verzi: %p", new Object[]{version});
    }

    @Override
    public void showLicenseRentToExpiredDialog(String code, boolean readOnly, String defaultMsg, Object... params) {
        // readOnly chooses between the two rent-expired states, and both use the same title.
        status = readOnly ? LicenseListener.CheckStatus.RENT_TO_EXPIRED_READONLY : LicenseListener.CheckStatus.RENT_TO_EXPIRED_WARNING;
        title = bundleAccessor.getMessage("licenseRentToExpiredTitle", "Uplynutí doby pronájmu licence");
        msg = getMessageReplaceHtml(code, defaultMsg, params);
    }

    @Override
    public void blockUser(String titleTranslationKey, String msgTranslationKey, String msgParams, Calendar calendar, boolean removeHtmlAndBr, Object... params) {
        status = LicenseListener.CheckStatus.BLOCKED;

        // A non-null title key is used directly as the title text and is not looked up in the
        // bundle.
        if (titleTranslationKey != null) {
            title = titleTranslationKey;
        } else {
            title = bundleAccessor.getMessage("licenseBlockedTitle", "Zablokovaná licence");
        }

        // When a key is given, msgParams is its default text. Otherwise msgParams is passed to the
        // fixed key as the first substitution value.
        if (msgTranslationKey != null) {
            if (removeHtmlAndBr) {
                msg = getMessageReplaceHtml(msgTranslationKey, msgParams, params);
            } else {
                msg = getMessage(msgTranslationKey, msgParams, params);
            }
        } else {
            String msgKey = "loginDialogBlokovanaLicenceUzivatele";
            String defaultMsg = "Zablokovaná licence: %p\n\nV případě nejasností kontakujte ...";
            if (removeHtmlAndBr) {
                msg = getMessageReplaceHtml(msgKey, defaultMsg, msgParams, params);
            } else {
                msg = getMessage(msgKey, defaultMsg, msgParams, params);
            }
        }

        // In the HTML branch, message codes are removed and newlines become <br> tags.
        if (!removeHtmlAndBr) {
            msg = WSStringUtils.removeMessageCodes(msg);
            msg = WSStringUtils.replaceNewlinesWithBr(msg);
        }
    }

    public LicenseListener.CheckStatus getCheckStatus() {
        return status;
    }

    public String getWarningTitle() {
        return title;
    }

    @Override
    public void showLicenseReadOnlyDialog(String code, String msg) {
        // This uses the read-only rent status and title, and msg is the default text for code.
        status = LicenseListener.CheckStatus.RENT_TO_EXPIRED_READONLY;
        title = bundleAccessor.getMessage("licenseRentToExpiredTitle", "Uplynutí doby pronájmu licence");
        this.msg = getMessageReplaceHtml(code, msg);
    }

    private String getMessage(String key, String defaultText, Object... params) {
        return bundleAccessor.getMessage(key, defaultText, params);
    }

    /**
     * Plain-text variant: looks up the text, then strips HTML and line breaks.
     */
    private String getMessageReplaceHtml(String key, String defaultText, Object... params) {
        String message = bundleAccessor.getMessage(key, defaultText, params);
        return WSStringUtils.removeHtmlAndLineBreaks(message);
    }
}
