/*
 * Opens a server path with the session id, locale language and in-desktop-app flag appended. When
 * the JavaFX browser is supported, the superclass opens the form first, and the URL is then loaded
 * into the registered dashboard form. Otherwise the system browser gets the same URL.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.net.connector.AuthSessionId;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSDefaultMenuAction;
import cz.talretro.uiswing.browser.JavaFXWebBrowserProvider;
import cz.talretro.uiswing.form.WSDashboardForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.util.WSDesktopUtil;

import java.awt.event.ActionEvent;
import java.util.Locale;

public class OpenServerURLInFormAction extends WSDefaultMenuAction {

	private final String path;

	public OpenServerURLInFormAction(int formId, String path) {
		super(formId, WSFormInfo.OPEN_FORM);
		this.path = path;
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		JavaFXWebBrowserProvider provider = new JavaFXWebBrowserProvider();
		if (provider.isSupported()) {
			// The form is opened through the superclass before it is looked up by id and loaded.
			super.actionPerformed(e);
			WSDashboardForm browserForm = (WSDashboardForm) WSFormFactory
					.getFormForId(this.getFormId());

			browserForm.load(createUrl());
		} else {
			showDesktopBrowserForm();
		}
	}

	private String createUrl() {
		AuthSessionId authSessionId = TalreTroClient.getAuthenticator()
				.getAuthSessionId();

		// path is appended as it stands, so it needs a leading slash and no query of its own,
		// since the parameters start with ?. The session id is not encoded.
		return "https://" + TalreTroClient.getHostAndPort() + path
				+ "?authSessionId=" + authSessionId.getSessionId() + "&lang="
				+ Locale.getDefault().getLanguage() + "&inDesktopApp=true";
	}

	protected void showDesktopBrowserForm() {
		WSDesktopUtil.launchBrowser(createUrl());
	}

}
