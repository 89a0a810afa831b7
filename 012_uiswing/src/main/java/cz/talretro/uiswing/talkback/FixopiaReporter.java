package cz.talretro.uiswing.talkback;

import cz.cymebex.fixopia.swing.ErrorInfo;
import cz.cymebex.fixopia.swing.FixopiaDialog;
import cz.talretro.config.WSBundle;
import cz.talretro.uiswing.TalreTro;
import cz.talretro.uiswing.util.testclient.TestClientUtil;

import java.awt.Component;

/**
 * Report hlaseni do Fixopie.
 */
public final class FixopiaReporter {

	public static boolean showErrorEnabled = true;

	private FixopiaReporter() {
		// Nothing to do
	}

	/**
	 * Vyvolani zobrazeni dialogu error reporter-u z Fixopie.
	 * 
	 * @param parentComponent parent component
	 * @param message internal message
	 * @param cause chyba
	 */
	public static void showReportDialog(final Component parentComponent, final String message, final Throwable cause) {
		// The test client records every exception and returns before the reentrancy flag is
		// checked.
		if (TalreTro.testClient) {
			TestClientUtil.getInstance().logException(cause);
			return;
		}

		if (!showErrorEnabled) {
			return;
		}
		try {
			// The flag is set before anything is built, so a report raised while this dialog is
			// open is dropped. The finally block resets it even when building or showing the
			// dialog throws.
			showErrorEnabled = false;

			WSBundle bundle = WSBundle.getDefaultBundle();
			final String title = bundle.getLabelTitle("talkbackTitle", "Chyba aplikace");
			final String descHowSendInfo = bundle.getLabelTitle("talkbackDescriptionHowSendInfo", "Klepnutím na tlačítko Odeslat informaci o chybě odešlete chybové hlášení.");

			String description = null;
			// Specialni popis pro chybu spojeni
			if (ExceptionHandler.isCauseConnectionError(cause)) {
				String descConnectionError = bundle.getLabelTitle("talkbackDescriptionConnectionError", "Komunikace s datovým serverem byla přerušena z důsledku chyby sítě.");
				description = descConnectionError + "\n" + descHowSendInfo;
			}

			// description is non-null only for connection errors. It then serves both as the start
			// of the message and as the dialog's description.
			String errorMessage = description;
			if (errorMessage == null) {
				String descUnknownError = bundle.getLabelTitle("talkbackDescriptionUnknownError", "V aplikaci se vyskytla chyba.");
				errorMessage = descUnknownError + "\n" + descHowSendInfo;
			}

			// A null or empty message adds no detail line.
			if (message != null && message.length() > 0) {
				String detail = bundle.getLabelTitle("talkbackDetail", "Detail chyby:");
				errorMessage += "\n" + detail + " " + message;
			}

			// This is a static handoff read by TalretroFixopiaAddon while the dialog collects
			// report fields. It is cleared in the finally block so a later report never carries
			// this exception's SQL.
			TalretroFixopiaAddon.setCause(cause);
			ErrorInfo info = new ErrorInfo(title, errorMessage, cause);
		
			FixopiaDialog tb = new FixopiaDialog(parentComponent, info);
			if (description != null) {
				tb.setDescription(description);
			}
			tb.showDialog();
		} finally {
			TalretroFixopiaAddon.setCause(null);
			showErrorEnabled = true;
		}

	}

}
