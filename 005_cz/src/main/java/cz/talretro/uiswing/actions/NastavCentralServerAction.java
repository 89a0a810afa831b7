/*
 * Lets a user with the manage-all right view and change three server-side boolean settings:
 * network listening, access for Mzdy, and the registration e-mail prompt. The action checks the
 * right, builds the checkboxes, loads the settings through one connector call (filling in defaults
 * for missing ones) and preselects the checkboxes from them. It then shows a save/cancel dialog.
 * On save it checks whether the company database host is a local address. If it is not, and the
 * user is switching network listening off, it asks for confirmation before sending only the
 * settings that differ from the loaded values. The three SettingInfo fields are the shared
 * baseline between loading and saving, and saving updates them in place.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.dao.WSHibernateUtil;
import cz.talretro.net.connector.ServerVariables;
import cz.talretro.net.connector.TalreTroConnector;
import cz.talretro.service.WSNotAuthorizedException;
import cz.talretro.service.WSServerException;
import cz.talretro.service.WSServerStateException;
import cz.talretro.service.cs.WSConnectorMethod;
import cz.talretro.service.cs.WSConnectorMethodCaller;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSCheckBox;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.ConnectionUtil;
import cz.talretro.util.LoggedUserHolder;
import cz.talretro.vo.SettingInfo;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.UnknownHostException;
import java.rmi.RemoteException;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dialog action for three central server settings: network listening, access for TalreTro Mzdy,
 * and the registration e-mail prompt. It loads them from the server, lets the user change them,
 * and writes back only the ones that changed.
 */
public class NastavCentralServerAction extends WSGUIAbstractAction {

	private static final Logger LOG = LoggerFactory.getLogger(NastavCentralServerAction.class);

	/**
	 * Loaded by getCentralServerSetting and never null after it returns true; values are read with
	 * Boolean.valueOf, so any string other than "true" (ignoring case), including null, counts as
	 * false.
	 */
	private SettingInfo listPub;
	private SettingInfo suppMzdy;
	private SettingInfo showRegEmailPrompt;
	
	/**
	 * Recreated on each run of the action; they are fields so the anonymous connector method and
	 * canSwitchoffNetworkListening can read and change them.
	 */
	private WSCheckBox listenPublicCB;
	private WSCheckBox supportMzdyCB;
	private WSCheckBox showRegEmailPromptCB;

	public void doActionPerformed(ActionEvent e) {

		try {
			// A user without the right gets no dialog and no message, while a server error during
			// the check is shown and also stops the action.
			if (!LoggedUserHolder.getCsLoggedUser().isManageAll()) {
				// uzivatel nema pravo na nastavovani
				return;
			}
		} catch (WSServerException exc) {
			LOG.error("isManagedAll() failed.", exc);
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			return;
		}
		WSGUIPanel gui = getGui(e);

		String title = WSConfig.getMessageTitle("nastavServerTitle", "Nastavení serveru TalreTro");

		JLabel labelMsg = new JLabel(WSConfig.getLabelTitle("nastavServerMessage",
                "&lt;html&gt;Následující nastavení umožňuje nastavit TalreTro&lt;br&gt;" +
                "pro práci v síti. Změny se projeví až po restartování&lt;br&gt;" +
				"služby serveru.&lt;/html&gt;"));

		listenPublicCB = new WSCheckBox(WSConfig.getLabelTitle("nastavServerVSiti",
				"Poskytovat službu TalreTro v síti"));
		supportMzdyCB = new WSCheckBox(WSConfig.getLabelTitle("nastavServerMzdyPristup",
                "Umožnit přístup pro TalreTro Mzdy"));
		showRegEmailPromptCB = new WSCheckBox(WSConfig.getLabelTitle("nastavZobrazeniVyzvyKVyplneniRegistracnihoEmailu",
				"Zobrazovat výzvu k vyplnění registračního e-mailu"));

		// Must run after the checkboxes exist, because setOldSetting writes the loaded values into
		// them; on failure the error has already been shown.
		if (!getCentralServerSetting()) {
			// zjistovani nastaveni se nepovedlo
			return;
		}
		setOldSetting();

		Object[] message = { labelMsg, listenPublicCB, supportMzdyCB, showRegEmailPromptCB };

		/* nastaveni tlacitek */
		Object[] options = { WSConfig.getButtonTitle("ulozit", "Uložit"),
				WSConfig.getButtonTitle("cancel", "Zrušit") };

		// zobrazeni dialogu (OK/Cancel)
		int result = WSOptionPane.showWSOptionDialog(
				gui.getFrame(),
				message,
				title, JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0], null,
				false, 400, 220);

		// Index 0 is the save button; any other result, including the cancel button at index 1,
		// returns before anything is written.
		if (result != 0) {
			// uzivatel zrusil
			return;
		}

		/* ukladani */
		WSHibernateUtil hibernateUtil = WSHibernateUtil.getHibernateUtil(gui.getProject().getCompanyKey());
		// Only the host part of the company's database connection URL is used, to tell whether
		// this client runs on the same machine as the server.
		String url = ConnectionUtil.getHostFromConnectionUrl(hibernateUtil.getConnectionUrl());

		boolean isLocal = false;
		// An unresolvable host aborts the whole save, so no setting is written even if other
		// checkboxes changed.
		try {
			isLocal = ConnectionUtil.isLocalAddress(url);
		} catch (UnknownHostException exc) {

			LOG.error("Could not check if the address is local: " + url, exc);

			String errMsg = WSConfig.getMessageTitle("prvniSpusteniNeznamyServer", 
					"Neznámý datový zdroj. Ověřte jeho adresu ve správě datových zdrojů.");
			WSHlaseni.showError(errMsg, exc);
			return;
		}

		// Example: stored value "true", remote host, checkbox cleared gives the warning; a local
		// host or an unchanged checkbox skips it and the save goes ahead directly.
		if (!isLocal && Boolean.valueOf(listPub.getHodnota()) && !listenPublicCB.isSelected()) {
			canSwitchoffNetworkListening(gui.getFrame());
		}
		
		saveCentralServerSetting();

	}

	/**
	 * Returns nothing; the user's choice takes effect by re-checking listenPublicCB, which
	 * saveCentralServerSetting reads right after.
	 */
	private void canSwitchoffNetworkListening(Frame frame) {

		/* otazka na potvrzeni vypnuti site */
		String title = WSConfig.getLabelTitle("nastavServerSitovy",
				"Vypnutí síťového přístupu");
		JLabel labelMsg = new JLabel(WSConfig.getLabelTitle("nastavServerSitovyMessage",
               "&lt;html&gt;Právě přistupujete po síti k serveru TalreTro a pokoušíte se vypnout&lt;br&gt;"
                       +"poskytování služby TalreTro v síti. Je pravděpodobné, že nebudete mít&lt;br&gt;"
                       +"k serveru síťový přístup.&lt;br&gt;&lt;br&gt;"
                       +"Opětovné zapnutí síťového přístupu budete muset provést přímo ze serveru.&lt;/html&gt;"));

		Object[] options = {WSConfig.getButtonTitle("nastavServerSitovyZachovat", "Zachovat síťový přístup"),
                            WSConfig.getButtonTitle("nastavServerSitovyVypnout", "Vypnout síťový přístup")};

		int result = WSOptionPane.showOptionDialog(frame, labelMsg, title,
                                                   JOptionPane.OK_CANCEL_OPTION,
                                                   JOptionPane.PLAIN_MESSAGE,
                                                   null, options, options[0]);

		// Index 0 is the keep button; re-checking the box makes the stored and selected values
		// equal, so listening is not sent; any other result leaves it off.
		if (result == 0) {
			listenPublicCB.setSelected(true);
		}

	}

	private void setOldSetting() {

		listenPublicCB.setSelected(Boolean.valueOf(listPub.getHodnota()));
		supportMzdyCB.setSelected(Boolean.valueOf(suppMzdy.getHodnota()));
		showRegEmailPromptCB.setSelected(Boolean.valueOf(showRegEmailPrompt.getHodnota()));

	}

	/**
	 * Each setting's stored value is compared with its checkbox, and only those that differ are
	 * sent. Example: suppMzdy "false" with the box checked gives one update call with "true", and
	 * the other two are skipped.
	 */
	private void saveCentralServerSetting() {
		
		WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
				new WSConnectorMethod() {
			public Object call(TalreTroConnector connector)
					throws RemoteException, WSNotAuthorizedException,
					                        WSServerStateException {

				/* kdyz se zmenilo nastaveni poskytovani sluzby v siti */
				if (!Boolean.valueOf(listPub.getHodnota()).equals(listenPublicCB.isSelected())) {
					// The SettingInfo is updated before sending so the sent object carries the new
					// value, and it also becomes the new baseline for a later comparison.
					listPub.setHodnota(Boolean.valueOf(listenPublicCB.isSelected()).toString());
					connector.createOrUpdateSettingInfo(listPub, TalreTroClient
							.getAuthenticator());
				}

				/* kdyz se zmenil priznak pristupu Mzdy */
				if (!Boolean.valueOf(suppMzdy.getHodnota()).equals(supportMzdyCB.isSelected())) {
					suppMzdy.setHodnota(Boolean.valueOf(supportMzdyCB.isSelected()).toString());
					connector.createOrUpdateSettingInfo(suppMzdy, TalreTroClient
							.getAuthenticator());
				}

				/* kdyz se zmenil priznak zobrazeni vyzvy k vyplneni registracniho emailu */
				if (!Boolean.valueOf(showRegEmailPrompt.getHodnota()).equals(showRegEmailPromptCB.isSelected())) {
					showRegEmailPrompt.setHodnota(Boolean.valueOf(showRegEmailPromptCB.isSelected()).toString());
					connector.createOrUpdateSettingInfo(showRegEmailPrompt, TalreTroClient
							.getAuthenticator());
				}

				return true;
			}
		});

		try {
			caller.callMethod();
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
		}
		
	}
	
	/**
	 * All three settings are fetched in one connector call, and false is returned only when that
	 * call throws WSServerException, after the error is shown.
	 */
	private boolean getCentralServerSetting() {

		try {
			WSConnectorMethodCaller caller = new WSConnectorMethodCaller("",
					new WSConnectorMethod() {
				public Object call(TalreTroConnector connector)
						throws RemoteException, WSNotAuthorizedException,
						                        WSServerStateException {
							listPub = connector.findServerSetting(
									ServerVariables.LISTEN_PUBLIC, TalreTroClient
									.getAuthenticator());
							suppMzdy = connector.findServerSetting(
									ServerVariables.SUPPORT_MZDY, TalreTroClient
									.getAuthenticator());
							showRegEmailPrompt = connector.findServerSetting(
									ServerVariables.SHOW_REGISTRATION_EMAIL_PROMPT, TalreTroClient
											.getAuthenticator());
					return true; // ignoruje se navratova hodnota
				}
			});
			caller.callMethod();
		} catch (WSServerException exc) {
			WSHlaseni.showError(exc.getLocalizedMessage(), exc);
			// zjistovani nastaveni se nepovedlo
			return false;
		}
		
		// A null result means the setting is not stored on the server yet. Defaults are false for
		// listening and Mzdy and true for the e-mail prompt. The first change then creates it
		// through createOrUpdateSettingInfo.
		if (listPub == null) {
			listPub = new SettingInfo(ServerVariables.LISTEN_PUBLIC, Boolean.FALSE.toString());
		}
		if (suppMzdy == null) {
			suppMzdy = new SettingInfo(ServerVariables.SUPPORT_MZDY, Boolean.FALSE.toString());
		}
		if (showRegEmailPrompt == null) {
			showRegEmailPrompt = new SettingInfo(ServerVariables.SHOW_REGISTRATION_EMAIL_PROMPT,
					Boolean.TRUE.toString());
		}
		
		return true;
		
	}
	
}
