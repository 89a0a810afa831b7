/*
 * Downloads the installer that matches the server's version and starts it, so the client can be
 * upgraded to a version compatible with that server. A caller first gets the upgrade level from
 * checkCompatibility, then asks the user with askWantsAutoUpdate, then calls autoUpdate.
 * autoUpdate runs this object as a task inside a progress dialog, and that dialog calls processRun
 * and autoUpdateImpl. The task reports errors only through setFailResult, which sets
 * updatingResult and updatingResultMessage; autoUpdate reads them once the dialog returns.
 * deleteOldInstallers empties the same update directory that downloads are written to.
 */
package cz.talretro.uiswing.updater;

import cz.cymebex.svninfo.VersionInfo;
import cz.talretro.AppConstants;
import cz.talretro.WSApplicationException;
import cz.talretro.client.ConnectorImpl;
import cz.talretro.config.WSConfig;
import cz.talretro.system.InstallerInfo;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.util.WSProgressProcess;
import cz.talretro.util.DirectoryDetection;
import cz.talretro.util.WSFileUtil;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSOSUtil;
import cz.talretro.util.WSRunnableTask;
import cz.talretro.util.WSUIUtil;
import cz.talretro.vo.ServerInfo;

import java.awt.Frame;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import javax.swing.JOptionPane;

import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Task whose run body is the download-and-install sequence; failure state moves from the running
 * task back to autoUpdate through instance fields rather than return values.
 */
public class InstallationUpdater extends WSRunnableTask {

	private static final Logger LOG = LoggerFactory.getLogger(InstallationUpdater.class);

	/**
	 * Filled with the major version (first two dot-separated parts), the full version and the
	 * installer file name; for version 1.2.3 the first two path parts are 1.2 and 1.2.3.
	 */
	private static final String INSTALLER_URL_TEMPLATE = "https://download.vendor.example/download/%s/%s/%s";
	/**
	 * Filled with the version with dots turned into dashes, so 1.2.3 becomes 1-2-3.
	 */
	private static final String VERSION_CHANGES_URL_TEMPLATE = "https://www.vendor.example/%s/";

	/**
	 * Joined to xdg-open with && on Debian-based Linux, so the package is opened by the chosen
	 * desktop handler and xdg-open does not run if this setting fails.
	 */
	private static final String XDG_MIME_DEFAULT = "xdg-mime default 'gnome-software-local-file-packagekit.desktop;snap-store_ubuntu-software-local-file.desktop' application/vnd.debian.binary-package && ";

	private final Frame parentFrame;
	private final VersionInfo clientInfo;
	private final ServerInfo serverInfo;
	/**
	 * Stays null unless setFailResult runs; autoUpdate treats null the same as success.
	 */
	private UpdatingResult updatingResult;
	private String updatingResultMessage = "";
	/**
	 * Resolved once in the constructor and shared by deleteOldInstallers and the download.
	 */
	private final String updateDir;

	public InstallationUpdater(Frame parentFrame, VersionInfo clientVInfo, ServerInfo serverInfo) {
		this.parentFrame = parentFrame;
		this.clientInfo = clientVInfo;
		this.serverInfo = serverInfo;
		this.updateDir = DirectoryDetection.getUpdateDir();
	}

	/**
	 * Returns true only when the user picks Yes; declining a required upgrade also shows where to
	 * download manually. Any compatibility value other than the two upgrade cases throws, so
	 * callers should ask only when an upgrade is due.
	 */
	public boolean askWantsAutoUpdate(InstallerInfo.Compatibility compatibility) {
		String changesLinkLabel = getMessage("launcherChangesLinkLabel", "Přehled změn ve verzi %p", getServerVersion());
		String installAutomatically = getMessage("launcherUpgradeShouldDownloadAndInstall", "Chcete automaticky stáhnout a nainstalovat novou verzi aplikace?");

		switch (compatibility) {
		case UPGRADE_REQUIRED: {
			String upgradeRequired = getMessage("launcherUpgradeRequired", "Je nutné aktualizovat aplikaci");
			String incompatibleServerVersion = getMessage("launcherIncompatibleServerVersion", "Připojujete se k novější verzi serveru, která není s vaší aplikací kompatibilní. Pro pokračování je nutné aktualizovat aplikaci.");
			String msg = incompatibleServerVersion + "\n\n" + installAutomatically;
			int result = WSHlaseni.showDialogWithUrl(msg, changesLinkLabel, getChangesUrl(getServerVersion()), upgradeRequired, JOptionPane.YES_NO_OPTION, true);
			if (result == JOptionPane.YES_OPTION) {
				return true;
			} else {
				String upgradeManually = getMessage("launcherUpgradeManually", "Prosím stáhněte si a nainstalujte novou verzi aplikace.");
				String url = getMessage("downloadInstallerUrl", "https://www.vendor.example/podpora/stazeni/");
				WSHlaseni.showDialogWithUrl(upgradeManually, url, upgradeRequired, JOptionPane.INFORMATION_MESSAGE);
				return false;
			}
		}

		case UPGRADE_RECOMMENDED: {
			String upgradeRecommended = getMessage("launcherUpgradeRecommended", "Doporučujeme aktualizovat aplikaci");
			String launcherNewVersionExists = getMessage("launcherNewVersionExists", "Máme pro Vás aktualizaci, kterou doporučujeme nainstalovat.");
			String recommendedMessage = launcherNewVersionExists + "\n\n" + installAutomatically;
			int resultRecommended = WSHlaseni.showDialogWithUrl(recommendedMessage, changesLinkLabel, getChangesUrl(getServerVersion()), upgradeRecommended, JOptionPane.YES_NO_OPTION, true);
			return resultRecommended == JOptionPane.YES_OPTION;
		}

		default:
			throw new IllegalStateException("Unexpected value: " + compatibility);
		}
	}

	private String getChangesUrl(String serverVersion) {
		return String.format(VERSION_CHANGES_URL_TEMPLATE, StringUtils.replace(serverVersion, ".", "-"));
	}

	/**
	 * cleanDirectory removes the contents but keeps the directory; errors are logged and never
	 * reach the caller.
	 */
	public void deleteOldInstallers() {
		try {
			File directory = new File(updateDir);
			if (Files.exists(directory.toPath())) {
				FileUtils.cleanDirectory(directory);
			}
		} catch (IOException | IllegalArgumentException e) {
			LOG.error("Couldn't delete files from '{}'", updateDir, e);
		}
	}

	/**
	 * Blocks on the progress dialog, which runs processRun; the settings below must be applied
	 * before processAndCatchForeignExceptions is called.
	 */
	public UpdatingResult autoUpdate() throws IOException, WSApplicationException {
		WSProgressProcess updaterProcess = new WSProgressProcess(parentFrame, this, getMessage("launcherUpdating", "Aktualizuji aplikaci..."));
		updaterProcess.setConfirmOnCancelEnabled(true);
		updaterProcess.setConfirmOnCancelMessage(getMessage("launcherConfirmCancel", "Opravdu chcete zrušit stahování aktualizace?"));
		// The prototype text is the downloading message plus padding characters.
		updaterProcess.setPrototypeDisplayValue(getMessage("launcherDowloadingInstaller", "Stahuji aktualizace na verzi %p...", getServerVersion()) + "# # # # #");
		updaterProcess.setFailureMessage(getMessage("launcherUpdateFailed", "Automatiká aktualizace se nezdařila"));
		boolean processResult = updaterProcess.processAndCatchForeignExceptions();

		// A false result from the progress process is treated as cancellation and reported as
		// CANCELLED, even if the task had also set a failure.
		if (!processResult) {
			String upgradeRequired = getMessage("launcherAutoUpgradeCancelled", "Automatická aktualizace byla zrušena");
			String upgradeManually = getMessage("launcherUpgradeManually", "Prosím stáhněte a nainstalujte si novou verzi aplikace.");
			String url = getMessage("downloadInstallerUrl", "https://www.vendor.example/podpora/stazeni/");
			WSHlaseni.showDialogWithUrl(upgradeManually, url, upgradeRequired, JOptionPane.INFORMATION_MESSAGE);
			return UpdatingResult.CANCELLED;
		}

		// Reads the failure that the task recorded; if none was recorded the result is SUCCESS,
		// which means the installer process was started, not that it finished.
		if (updatingResult == UpdatingResult.FAILED) {
			WSHlaseni.showError(updatingResultMessage);
			return UpdatingResult.FAILED;
		} else {
			return UpdatingResult.SUCCESS;
		}
	}

	@Override
	public void processRun() throws Throwable {
		autoUpdateImpl();
	}

	/**
	 * Steps: resolve the version, build the file name and URL, request it, reuse or download the
	 * file, then launch it. Every failure path returns after setFailResult instead of throwing.
	 */
	public void autoUpdateImpl() {
		String serverVersion = getServerVersion();
		setIndeterminate(true);
		setMessage(getMessage("launcherDowloadingInstaller", "Stahuji aktualizace na verzi %p...", serverVersion));

		String installerFilename = getInstallerFilename(serverVersion);
		String remoteUrl = buildInstallerVersionUrl(serverVersion, installerFilename);

		GetMethod getRequest = null;
		try {
			// Checked before opening the connection, so a cancel made before the request starts
			// sends no request.
			if (isInterrupted()) {
				return;
			}

			getRequest = ConnectorImpl.getGetDataConnection(remoteUrl);
			int statusCode = getRequest.getStatusCode();
			// Any status other than 200 is logged with its body. A 404 gets a message naming the
			// missing version, and other codes are shown to the user by number.
			if (statusCode != 200) {
				// download request failed
				String responseBody = getRequest.getResponseBodyAsString();
				LOG.error("Couldn't load '{}'; got '{} {} ({})'", remoteUrl, statusCode, getRequest.getStatusText(), responseBody);
				if (statusCode == 404) {
					setFailResult(getMessage("launcherInstallerNotFound", "Omlouváme se, verze aplikace %p , kterou používá server, není zveřejněna. Kontaktujte prosím technickou podporu.", serverVersion));
				} else {
					setFailResult(getMessage("launcherInstallerDownloadFailedCode", "Stahování aktualizace se nezdařilo. Server odpověděl chybou %p, zkuste to prosím později, nebo kontaktujte technickou podporu.", statusCode));
				}
				return;
			}

			// check file size, don't download if already exists
			int contentLength = Integer.parseInt(getRequest.getResponseHeader("Content-Length").getValue());
			File installerFile = new File(updateDir, installerFilename);
			// A file with the same name and the same length is reused without reading the body; a
			// different length counts as a partial download and is deleted.
			if (installerFile.exists()) {
				if (installerFile.length() == contentLength) {
					LOG.info("Installer file '{}' already exists, skipping download", installerFile);
					getRequest.abort();
					installUpdate(installerFile);
					return;
				} else {
					installerFile.delete();
				}
			}

			// Switches the dialog from indeterminate to a 0 to 100 scale for the percentage below.
			setMaximum(100);
			setIndeterminate(false);

			LOG.info("Downloading installer file '{}' to '{}'", remoteUrl, installerFile.getAbsolutePath());
			// The update directory may not exist yet, because deleteOldInstallers only empties it.
			Files.createDirectories(installerFile.toPath().getParent());
			installerFile.createNewFile();
			FileOutputStream fileOutputStream = new FileOutputStream(installerFile);
			InputStream responseStream = getRequest.getResponseBodyAsStream();
			try {
				int totalRead = 0;
				byte[] bytes = new byte[4 * 1024];
				int read;
				// Checking for interruption before each read lets a cancel stop the download
				// within one 4 KiB chunk.
				while (!isInterrupted() && (read = responseStream.read(bytes)) != -1) {
					fileOutputStream.write(bytes, 0, read);
					totalRead += read;

					// For example, 1048576 of 4194304 bytes read gives 25.0, so progress becomes
					// 25.
					double percent = 100d * (1d * totalRead / contentLength);
					setProgress((int) Math.round(percent));
					setMessage(getMessage("launcherDowloadingInstallerProgress", "Stahuji instalační soubor: %p %", WSFormatUtil.format(percent, 0, 1)));
				}

				// After a cancel the partial file is left in place and nothing is installed; on
				// the next run its length will not match, so it is deleted.
				if (isInterrupted()) {
					getRequest.abort();
					return;
				}

			} catch (IOException e) {
				installerFile.delete();
				throw e;
			} finally {
				IOUtils.closeQuietly(fileOutputStream);
				IOUtils.closeQuietly(responseStream);
			}

			// Reached only when the stream ended without interruption.
			installUpdate(installerFile);

		} catch (IOException e) {
			LOG.error("Error while downloading installer", e);
			setFailResult(getMessage("launcherInstallerDownloadFailed", "Stahování instalátoru se nezdařilo, zkuste to prosím později, nebo kontaktujte technickou podporu."));
		} finally {
			// Runs on every exit path, including the early returns for cancel, error status and
			// reuse.
			if (getRequest != null) {
				getRequest.releaseConnection();
			}
		}
	}

	/**
	 * A non-blank override replaces the server's reported version everywhere it is used: file
	 * name, URLs and messages.
	 */
	private String getServerVersion() {
		String serverVersion = serverInfo.getServerVersion();
		if (StringUtils.isNotBlank(WSUIUtil.testServerSvnVersion)) {
			serverVersion = WSUIUtil.testServerSvnVersion;
		}
		return serverVersion;
	}

	/**
	 * Runtime.exec returns as soon as the process starts and does not wait for it, so only a
	 * failure to start is recorded here.
	 */
	private void installUpdate(File file) {
		setIndeterminate(true);
		setMessage(getMessage("launcherRunningInstaller", "Spouštím instalaci aktualizace..."));

		try {
			Runtime.getRuntime().exec(getInstallCommand(file));
		} catch (IOException e) {
			LOG.error("Error while executing installer", e);
			setFailResult(getMessage("launcherInstallerRunFailed", "Spuštění instalace aktualizace se nezdařilo."));
		}
	}

	/**
	 * Chooses the launcher by platform. A platform that is not supported has already failed in
	 * getInstallerFilename before any download.
	 */
	private static String[] getInstallCommand(File installerFile) throws IOException {
		String installerAbsolutePath = installerFile.getAbsolutePath();
		if (WSOSUtil.isWindows()) {
			return new String[] { "cmd", "/c", installerAbsolutePath, "-noninteractive", "runas" };

		} else if (WSOSUtil.isMac()) {
			return getMacOsInstallCommand(installerAbsolutePath);

		} else if (WSOSUtil.isLinux()) {
			String mimeDefault = isDebianBasedOS() ? XDG_MIME_DEFAULT : "";
			// With bash -c, "bash" becomes $0 and the installer path becomes $1, so the path is
			// passed as an argument and is not written into the script text.
			return new String[] { "/bin/bash", "-c", mimeDefault + "xdg-open \"$1\"", "bash", installerAbsolutePath };
		} else {
			throw new IllegalStateException("Unsupported OS");
		}
	}

	/**
	 * Builds one bash script for macOS. It logs output to a file, mounts the disk image at a fixed
	 * mount point after unmounting any earlier mount there, and asks for confirmation. It runs the
	 * package installer with administrator privileges in the background, shows a please-wait
	 * dialog again whenever none is visible (checking every half second), and then reports the
	 * exit code or success. Finally it offers to relaunch the app and unmounts the image.
	 */
	private static String[] getMacOsInstallCommand(String installerAbsolutePath) {
		String appName = getMessage("csCentralServerNovyDefaultName", "ABRA Flexi");
		String msgUpdateInfo = getMessage("macOsUpdateInfo", "Bude provedena aktualizace %p.", appName);
		String msgUpdatePleaseWait = getMessage("macOsUpdatePleaseWait", "Probíhá aktualizace %p. Prosím, čekejte...", appName);
		String msgUpdateSuccess = getMessage("macOsUpdateSuccess", "Aktualizace %p byla úspěšně dokončena.", appName);
		String msgUpdateFail = getMessage("macOsUpdateFail", "Při aktualizaci %p došlo k chybě.\nExit kód =", appName);
		String msgUpdateExit = getMessage("macOsUpdateExit", "Aktualizace %p byla ukončena.", appName);
		String title = getMessage("macOsUpdateTitle", "Aktualizace %p", appName);
		String ok = getMessage("macOsUpdateOkButton", "OK");
		String yes = getMessage("macOsUpdateYesButton", "Ano");
		String no = getMessage("macOsUpdateNoButton", "Ne");
		String msgRunApp = getMessage("macOsUpdateRunFlexi", "\n\nAktuálně spuštěná aplikace bude vypnuta. Přejete si spustit aplikaci %p znovu?", AppConstants.getApplicationTitle());
		String cancel = getMessage("macOsUpdateCancelButton", "Zrušit");
		// Left unexpanded here; the shell expands $HOME when the script runs.
		String logFilePath = "$HOME/.talretro/update/flexibee-autoupdate.log";

		return new String[] { "/bin/bash", "-c",
				"exec > " + logFilePath + " 2>&1; "
						+ "hdiutil unmount /Volumes/FlexiBeeAutoUpgrade; " + "hdiutil mount \"$1\""
						+ " -mountpoint /Volumes/FlexiBeeAutoUpgrade && "
						+ "buttonClicked=$(osascript -e 'button returned of (display dialog \""
						+ msgUpdateInfo + "\" buttons {\"" + ok + "\", \"" + cancel
						+ "\"} default button \"" + ok + "\" with title \""
						+ title + "\")') && "
						+ "if [ $buttonClicked = \"" + ok + "\" ]; then "
						+ "   osascript -e 'do shell script \"installer -pkg /Volumes/FlexiBeeAutoUpgrade/FlexiBee-*.pkg -target /\" with administrator privileges' >/dev/null & "
						+ "   installer_pid=$!; "
						+ "   { "
						+ "   while ps -p $installer_pid > /dev/null; do "
						+ "       if [ ! -n \"$(pgrep -f 'display dialog')\" ]; then "
						+ "           osascript -e 'display dialog \"" + msgUpdatePleaseWait + "\" buttons {\"" + ok
						+ "\"} default button \"" + ok + "\" with title \""
						+ title + "\"' & "
						+ "       fi; "
						+ "       sleep 0.5; "
						+ "   done; "
						+ "   } & "
						+ "   wait $installer_pid; "
						+ "   installer_exit_code=$?; "
						+ "   kill -9 $(pgrep -f 'display dialog'); "
						+ "   if [ $installer_exit_code -ne 0 ]; then "
						+ "       osascript -e 'display dialog \"'\"" + msgUpdateFail + " $installer_exit_code\"'\" buttons {\"" + ok + "\"} default button \"" + ok + "\" with title \"" + title + "\"'; "
						+ "   else "
						+ "       runApp=$(osascript -e 'button returned of (display dialog \"" + msgUpdateSuccess + " " + msgRunApp + "\" buttons {\"" + yes + "\", \"" + no + "\"} default button \"" + yes + "\" with title \"" + title + "\")'); "
						+ "   fi; "
						+ "else"
						+ "    runApp=$(osascript -e 'button returned of (display dialog \"" + msgUpdateExit + " " + msgRunApp + "\" buttons {\"" + yes + "\", \"" + no + "\"} default button \"" + yes + "\" with title \"" + title + "\")'); fi; "
						+ "if [ $runApp = \"" + yes + "\" ]; then "
						+ "   open -n /Applications/FlexiBee.app; fi; "
						+ "hdiutil unmount /Volumes/FlexiBeeAutoUpgrade; ",
				"bash", installerAbsolutePath
				};
	}

	/**
	 * A non-blank override URL is returned as it stands and ignores the version. Otherwise the
	 * version needs at least two dot-separated parts, or IllegalArgumentException is thrown.
	 */
	private String buildInstallerVersionUrl(String version, String installerFilename) {
		if (StringUtils.isNotBlank(WSUIUtil.testInstallerUrl)) {
			return WSUIUtil.testInstallerUrl;
		}

		// StringUtils.split drops empty tokens, so 1..2 splits into 1 and 2.
		String[] split = StringUtils.split(version, '.');
		if (split.length < 2) {
			throw new IllegalArgumentException("Invalid version: " + version);
		}
		String majorVersion = String.join(".", split[0], split[1]);
		return String.format(INSTALLER_URL_TEMPLATE, majorVersion, version, installerFilename);
	}

	/**
	 * Client installs add -client to the name; the extension and pattern depend on the platform.
	 */
	private static String getInstallerFilename(String version) {
		String clientSuffix = DirectoryDetection.isClientInstall() ? "-client" : "";

		if (WSOSUtil.isWindows()) {
			return String.format("FlexiBee%s-%s.exe", clientSuffix, version);
		}

		if (WSOSUtil.isMac()) {
			return String.format("FlexiBee%s-%s.dmg", clientSuffix, version);
		}

		// Linux picks deb or rpm from the distribution check; if os-release cannot be read, the
		// error is logged and rpm is used.
		if (WSOSUtil.isLinux()) {
			boolean debian;
			try {
				debian = isDebianBasedOS();
			} catch (IOException e) {
				debian = false;
				LOG.error(e.getMessage(), e);
			}
			if (debian) {
				return String.format("flexibee%s_%s_all.deb", clientSuffix, version);
			} else {
				return String.format("flexibee%s-%s-1.noarch.rpm", clientSuffix, version);
			}
		}

		throw new IllegalArgumentException("Unsupported OS");
	}

	private static boolean isDebianBasedOS() throws IOException {
		// Matches if either word appears anywhere in os-release.
		return WSFileUtil.isFileContainsRegex("/etc/os-release", "debian|ubuntu");
	}

	private static String getMessage(String key, String defaultMessage, Object... params) {
		return WSConfig.getMessageTitle(key, defaultMessage, params);
	}

	/**
	 * Each override that parses replaces the real version; an empty Optional from parse keeps the
	 * real one, and the client version's getCompatibilityWith decides the result.
	 */
	public InstallerInfo.Compatibility checkCompatibility(ServerInfo serverInfo) {
		InstallerInfo.Version clientVersion = InstallerInfo.getInternalInstallerVersion();
		InstallerInfo.Version serverVersion = serverInfo.getInternalInstallerVersion();

		// in case of testing enable old client/server and test upgrade process
		clientVersion = InstallerInfo.Version.parse(WSUIUtil.testClientInternalVersion).orElse(clientVersion);
		serverVersion = InstallerInfo.Version.parse(WSUIUtil.testServerInternalVersion).orElse(serverVersion);

		return clientVersion.getCompatibilityWith(serverVersion);
	}

	/**
	 * Called from the running task; a later call overwrites an earlier message.
	 */
	private void setFailResult(String message) {
		this.updatingResult = UpdatingResult.FAILED;
		this.updatingResultMessage = message;
	}

	/**
	 * Outcome returned by autoUpdate: CANCELLED when the progress process returns false, FAILED
	 * when the task recorded an error, SUCCESS otherwise.
	 */
	public enum UpdatingResult {
		SUCCESS,
		CANCELLED,
		FAILED
	}
}
