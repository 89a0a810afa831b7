/*
 * Helpers that hand URLs, mail addresses and files to the platform Desktop API, turning failures
 * into an error dialog or a checked WSDesktopException. The public browser and mail methods share
 * one path: launch parses a string into a URI, launchBrowser(URI, int) picks the Desktop action by
 * the operation code, and showError builds the localized message for that same code. The file
 * methods pair editFile and openFile in either order, so one action can fall back to the other.
 */
package cz.talretro.uiswing.util;

import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.exception.WSDesktopException;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.util.WSUIUtil;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WSDesktopUtil {

	private static final Logger LOG = LoggerFactory.getLogger(WSDesktopUtil.class);

	/**
	 * Operation codes shared by launchBrowser and showError; both switch on them, so any new code
	 * must be added to both switches.
	 */
	private static final int LAUNCH_URL = 1;
	private static final int LAUNCH_MAIL = 2;

	private WSDesktopUtil() {
	}

	/**
	 * Returns null instead of throwing when the platform has no Desktop support, so every caller
	 * here checks for null first.
	 */
	public static Desktop getDesktopInstance() {
		if (Desktop.isDesktopSupported()) {
			return Desktop.getDesktop();
		} else {
			return null;
		}
	}

	/**
	 * Parses the string and delegates; a malformed URI is reported through showError with that
	 * exception and yields false.
	 */
	private static boolean launch(String uriStr, int operation) {
		// While test marking of localized titles is on, texts may start with "!", so it is
		// stripped first; "!mailto:x@y" becomes "mailto:x@y" before parsing.
		if (WSUIUtil.testMarkL10nTitles && uriStr.startsWith("!")) { // test starting with exclamation mark
			uriStr = uriStr.substring(1);
		}
		boolean result = false;
		try {
			URI uri = new URI(uriStr);
			result = launchBrowser(uri, operation);
		} catch (URISyntaxException e) {
			showError(operation, e, uriStr);
		}
		return result;
	}

	/**
	 * Returns true only when the Desktop exists, supports the action and the call does not throw
	 * IOException. Every other outcome shows the error dialog, with ex still null when there was
	 * no Desktop or the action was unsupported.
	 */
	private static boolean launchBrowser(URI uri, int operation) {
		boolean result = false;
		Exception ex = null;
		Desktop desktop = getDesktopInstance();
		if (desktop != null) {
			try {
				switch (operation) {
					case LAUNCH_URL:
						if (desktop.isSupported(Desktop.Action.BROWSE)) {
							desktop.browse(uri);
							result = true;
						}
						break;
					case LAUNCH_MAIL:
						if (desktop.isSupported(Desktop.Action.MAIL)) {
							desktop.mail(uri);
							result = true;
						}
						break;
					default:
						// Not caught by the IOException handler, so an unknown operation code
						// reaches the caller instead of the error dialog.
						throw new IllegalArgumentException("Neplatný typ operace u otevírání okna");
				}
			} catch (IOException ioe) {
				ex = ioe;
			}
		}
		if (!result) {
			showError(operation, ex, String.valueOf(uri));
		}
		return result;
	}

	/**
	 * The URL is the only message argument, so the dialog tells the user which address to visit or
	 * write to by hand.
	 */
	private static void showError(int operation, Exception ex, String url) {
		String errMsg;
		switch (operation) {
			case LAUNCH_URL:
				errMsg = WSConfig.getMessageTitle("desktopErrorOpeningBrowser",
						"Nepodařilo se otevřít výchozí webový prohlížeč." +
								"\nProsím navštivte adresu %p.",
						new Object[] { url });
				break;
			case LAUNCH_MAIL:
				errMsg = WSConfig.getMessageTitle("desktopErrorOpeningMail",
						"Nepodařilo se otevřít výchozí poštovní klient." +
								"\nNapište na adresu %p.",
						new Object[] { url });
				break;
			default:
				throw new IllegalArgumentException("Neplatná operace");
		}
		WSHlaseni.showError(errMsg, ex);
	}

	public static boolean launchBrowser(String uriStr) {
		return launch(uriStr, LAUNCH_URL);
	}

	public static boolean launchBrowser(URI uri) {
		return launchBrowser(uri, LAUNCH_URL);
	}

	public static boolean launchMail(String uriStr) {
		return launch(uriStr, LAUNCH_MAIL);
	}

	/**
	 * Tries editing first and falls back to opening. Only when both fail does it log, show an
	 * error dialog with the absolute path and return false.
	 */
	public static boolean editOrOpenFile(File file) {
		try {
			editFile(file);
		} catch (IOException | WSDesktopException e) {
			LOG.warn("Nepodařilo se otevřít soubor pro editaci: {}", e.getMessage());
			try {
				openFile(file);
			} catch (IOException | WSDesktopException ex) {
				LOG.error(ex.getLocalizedMessage(), ex);
				String errMsg = WSConfig.getMessageTitle("desktopErrorOpeningFile",
						"Nepodařilo se otevřít soubor %p." +
								"\nOtevřete si ho prosím ručně.",
						new Object[] { file.getAbsolutePath() });
				WSHlaseni.showError(errMsg, ex);
				return false;
			}
		}
		return true;
	}

	/**
	 * Reverse order of editOrOpenFile with no dialog: the open failure is only logged, and an
	 * exception from the edit fallback reaches the caller.
	 */
	public static void openOrEditFile(File file) throws IOException, WSDesktopException {
		try {
			openFile(file);
		} catch (IOException | WSDesktopException e) {
			LOG.warn("Nepodařilo se otevřít soubor pro prohlížení.", e);
			editFile(file);
		}
	}

	/**
	 * Desktop.edit throws the unchecked UnsupportedOperationException when editing is unsupported.
	 * Wrapping it lets callers handle every failure as checked exceptions.
	 */
	public static void editFile(File file) throws IOException, WSDesktopException {
		Desktop desktop = getDesktopInstance();
		if (desktop != null) {
			try {
				desktop.edit(file);
			} catch (UnsupportedOperationException e) {
				throw new WSDesktopException(e);
			}
		}
	}

	/**
	 * Same wrapping as editFile, for the open action.
	 */
	public static void openFile(File file) throws IOException, WSDesktopException {
		Desktop desktop = getDesktopInstance();
		if (desktop != null) {
			try {
				desktop.open(file);
			} catch (UnsupportedOperationException e) {
				throw new WSDesktopException(e);
			}
		}
	}

}
