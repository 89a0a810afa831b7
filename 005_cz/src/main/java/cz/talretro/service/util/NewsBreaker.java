/*
 * Asks a license support server for news about the installed license and passes each answer to a
 * LicenseListener. Depending on the response status, it can block the user, download a new license
 * file, offer a new version or report an expired license. readNews always finishes by running the
 * rent-to check in checkLicense. The flag readNewsResult is shared across these steps and records
 * whether the server exchange succeeded. The project may be null, and then the server date equals
 * the client date.
 */
package cz.talretro.service.util;

import cz.talretro.INewsBreaker;
import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.service.LicenseHelper;
import cz.talretro.service.LicenseListener;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSServerException;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUIUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.util.WSXMLLoader;
import cz.talretro.vo.ServerInfo;
import cz.talretro.vo.UserInfo;
import cz.talretro.vo.license.License;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * <p>Breaker zpráv</p>
 *
 */
public class NewsBreaker implements INewsBreaker {

    private static final Logger LOG = LoggerFactory.getLogger(NewsBreaker.class);

	private License license;
	private final LicenseListener listener;
	private final LicenseHelper licenseHelper;
	private UserInfo userInfo;
	private final UctoProject project;
	/**
	 * Reset to true at the start of each readNews call. It is set to false when updateLicense
	 * fails or any exception is caught, and getReadNewsResult exposes it.
	 */
	private boolean readNewsResult = true;

	/**
	 * The constant names are compared with the response's status attribute. ok, or any value not
	 * listed here, triggers no listener call.
	 */
	private enum RESPONSE_STATUS {
		ok, bad, license, auto_license, version, expired,
	}

	public NewsBreaker(LicenseHelper licenseHelper, LicenseListener listener, License license, UserInfo userInfo) {
		this.license = license;
		this.licenseHelper = licenseHelper;
		this.listener = listener;
		this.project = null;
		this.userInfo = userInfo;
	}

	/**
	 * userInfo comes from the logged-in user. If that lookup throws WSServerException, the error
	 * is logged and userInfo stays null.
	 */
	public NewsBreaker(LicenseHelper licenseHelper, LicenseListener listener, License license, UctoProject project) {
		this.license = license;
		this.licenseHelper = licenseHelper;
		this.listener = listener;
		this.project = project;

		try {
			userInfo = LoggedUserHolder.getCsLoggedUser().findUzivatel();
		} catch (WSServerException e) {
			LOG.info(e.getMessage(), e);
		}
	}

	public void upgradeLicense() {
		//Nic
	}

	public boolean getReadNewsResult() {
		return readNewsResult;
	}

	/**
	 *
	 * @param checkFromSupport Jestli chci opravdu zkontrolovat pres web
	 * @return false, pokud se kontrola pres web nepodarila
	 */
	@Override
	public boolean readNews(boolean checkFromSupport) {
		this.readNewsResult = true;
		try {
			if (checkFromSupport) {
				String message;
				String url;
				ServerInfo serverInfo = TalreTroClient.getServerInfo(false);
				boolean isCloud = serverInfo.isCloud();
				// The request address comes from getLicenseSupportServerXML, built from the
				// license, the application version detail, the OS name and the cloud flag. The
				// downloaded response is then parsed as XML.
				File resFile = WSFileUtil.getResponseFile(LicenseHelper.getLicenseSupportServerXML(license, WSConfig.getApplicationVersionDetail(), WSOSUtil.getOSName(), isCloud));
				Document resDoc = WSXMLLoader.getDOM(resFile.getPath());
				Element resElem = WSXMLLoader.getFirstElement(resDoc, "res");
				String status = resElem.getAttribute("status");

				if (!RESPONSE_STATUS.ok.name().equals(status)) {
					if (RESPONSE_STATUS.bad.name().equals(status)) {
						message = WSXMLLoader.getNodeContent(resElem, "message");
						message = WSStringUtils.terminateSentenceIfNeeded(message);
						listener.blockUser(null, null, message, Calendar.getInstance(), true);
					} else if (RESPONSE_STATUS.license.name().equals(status)) {
						url = WSXMLLoader.getNodeContent(resElem, "url");
						message = WSXMLLoader.getNodeContent(resElem, "message");
						// license asks the user before applying the new file, while auto_license
						// passes ask as false.
						this.readNewsResult = updateLicense(true, url, message);
					} else if (RESPONSE_STATUS.auto_license.name().equals(status)) {
						url = WSXMLLoader.getNodeContent(resElem, "url");
						message = WSXMLLoader.getNodeContent(resElem, "message");
						this.readNewsResult = updateLicense(false, url, message);
					} else if (RESPONSE_STATUS.version.name().equals(status)) {
						String version = WSXMLLoader.getNodeContent(resElem, "version");
						url = WSXMLLoader.getNodeContent(resElem, "url");
						message = WSXMLLoader.getNodeContent(resElem, "message");
						String longMessage = WSXMLLoader.getNodeContent(resElem, "long-message");
						// The first argument tells the listener whether the dialog should actually
						// appear. It comes from the version and settings check below.
						listener.showNewVersionDialog(showNewVersionDialog(version, serverInfo), version, url, message, longMessage);
					} else if (RESPONSE_STATUS.expired.name().equals(status)) {
						message = WSXMLLoader.getNodeContent(resElem, "message");
						listener.errorOccured(message, licenseHelper);
					}
				}
			}
		} catch (Exception e) {
			// Any failure, including network or parsing errors, only makes the result false. The
			// license check below still runs.
			LOG.info(e.getMessage(), e);
			readNewsResult = false;
		}

		// checkLicense is evaluated first and always returns true, so the result equals
		// readNewsResult, while the rent-to check always runs.
		return checkLicense() && readNewsResult;
	}

	public boolean checkLicense() {
		Calendar clientDate = Calendar.getInstance();
		Calendar serverDate = Calendar.getInstance();

		if (project != null) {
			// The server date is the client time shifted by the project's stored offset.
			serverDate.setTimeInMillis(clientDate.getTimeInMillis() + project.getServerClientDateOffset());
		}

		RentToLicenseController controller = new RentToLicenseController();
		Calendar currentDate = controller.chooseDate(serverDate, clientDate, null);
		controller.checkLicenseRentTo(licenseHelper, license, currentDate, userInfo, listener, project, false);
		return true;
	}

	private boolean updateLicense(boolean ask, String url, String message) throws IOException, MalformedURLException, NoSuchAlgorithmException, KeyManagementException, WSServerException {
		// Fails without a url, without a logged-in user, or when that user lacks license
		// management rights.
		if (url == null || LoggedUserHolder.getCsLoggedUser() == null || !LoggedUserHolder.getCsLoggedUser().isLicenseMgmt()) {
			return false;
		}

		// The license key is appended as a query parameter, so url U becomes U?key=K.
		url = url + "?key=" + license.getKey();
		File licFile = WSFileUtil.getResponseFile(url);
		if (licFile == null) {
			return false;
		}
		listener.updateLicense(licFile, ask, url, message);
		return true;
	}

	private boolean showNewVersionDialog(String version, ServerInfo serverInfo) {
		// A blank version always shows the dialog, and a cloud server never does. Otherwise the
		// dialog is shown only when the version differs from the one stored under newVersionInfo,
		// and the new version is saved first.
		if (WSValidationUtil.isBlank(version)) {
			return true;
		}
		
		if (serverInfo.isCloud()) {
			return false;
		}
		
		WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
		try {
			String lastVersion = settingsHelper.getSetting("newVersionInfo");
			if (WSValidationUtil.equals(lastVersion, version)) {
				return false;
			}

			settingsHelper.putSetting("newVersionInfo", version);
			settingsHelper.saveAppSettings();
		} catch (WSAppSettingsHelper.WSAppSettingsException exc) {
			//alespon vim ze tu verzi uz jsem ukazal
			if (WSUIUtil.TEST) {
				LOG.error("Could not save application settings.", exc);
			}
		}
		return true;
	}

	/**
	 * Replaces the license used by later readNews, checkLicense and updateLicense calls.
	 */
	public void setLicense(License license) {
		this.license = license;
	}
}
