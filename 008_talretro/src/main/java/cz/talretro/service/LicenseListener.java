/*
 * Declares the callbacks through which a licence check reports what it finds, together with the
 * CheckStatus values of its result. The implementor decides how each report is shown or acted on;
 * the interface holds no state and fixes no order of calls.
 */
package cz.talretro.service;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

/**
 * Receives what a licence check finds: news, a new version, an expired rent or a blocked licence.
 */
public interface LicenseListener {

	/**
	 * Result of a licence check.
	 */
	enum CheckStatus {
		OK,
		RENT_TO_EXPIRED_WARNING,
		RENT_TO_EXPIRED_READONLY,
		BLOCKED;

		/**
		 * Only BLOCKED returns true here; both RENT_TO_EXPIRED values return false even though one
		 * of them is read-only.
		 */
		public boolean isBlocked() {
			return this == BLOCKED;
		}
	}

	boolean updateLicense(File licFile, boolean ask, String url, String message)
			throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException;

	void errorOccured(String message, LicenseHelper licenseHelper);

	void showNewVersionDialog(boolean showNewVersionDialog, String version, String url, String message,
			String additionalMessage);

	void showLicenseRentToExpiredDialog(String code, boolean readOnly, String defaultMsg, Object... params);

	void blockUser(String titleTranslationKey, String msgTranslationKey, String msgParams, Calendar calendar,
			boolean removeHtmlAndBr, Object... params);

	void showLicenseReadOnlyDialog(String code, String msg);
}
