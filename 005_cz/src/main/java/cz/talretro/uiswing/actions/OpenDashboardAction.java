/*
 * Menu action that shows a dashboard panel, chosen by id, for the current company. createUrl
 * builds a server link carrying the session id, the filtered division when one is set, the default
 * locale language and an in-desktop-app flag. The form settings decide whether the link opens in
 * the system browser or is loaded into the already registered dashboard form.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.service.UctoProject;
import cz.talretro.service.WSFormInfo;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.WSDefaultMenuAction;
import cz.talretro.uiswing.form.WSDashboardForm;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.util.WSDesktopUtil;
import cz.talretro.vo.ucto.Stredisko;

import java.awt.event.ActionEvent;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenDashboardAction extends WSDefaultMenuAction {

	private static final Logger LOG = LoggerFactory.getLogger(OpenDashboardAction.class);

	/**
	 * Dashboard panel id placed in the URL path; it is separate from the form id passed to the
	 * superclass.
	 */
	private int id;

	private UctoProject uctoProject;

	public OpenDashboardAction(int formId, int type, int id,
			UctoProject project) {
		super(formId, type);
		this.id = id;
		this.uctoProject = project;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String url = this.createUrl();

		WSFormInfo info = WSFormInfoSettings.getFormInfo(this.getFormId());
		if(info.isLaunchBrowser()) {
			showDesktopBrowserForm();
		} else {
			WSDashboardForm dashboardForm = (WSDashboardForm) WSFormFactory
					.getFormForId(this.getFormId());
			// If no dashboard form is registered for the form id, nothing is loaded.
			if (dashboardForm != null) {
				dashboardForm.load(url);
			}
		}
	}

	private String createUrl() {
		String token = TalreTroClient.getAuthenticator().getAuthSessionId()
				.getSessionId();
		Stredisko stredisko = uctoProject.getFilteredStredisko();
		try {
			return "https://" + TalreTroClient.getHostAndPort() + "/c/"
					+ uctoProject.getAktualniFirma().getDbNazev()
					+ "/dashboard-panel/" + this.getId() + "?authSessionId="
					+ URLEncoder.encode(token, "utf-8")
					+ (stredisko != null ? ("&selectedDivision=" + stredisko.getId())
							: "") + "&lang=" + Locale.getDefault().getLanguage()
					+ "&inDesktopApp=true";
		} catch (UnsupportedEncodingException e) {
			LOG.error(e.getMessage(), e);
			return null;
		}
	}

	protected void showDesktopBrowserForm() {
		WSDesktopUtil.launchBrowser(createUrl());
	}

	public int getId() {
		return id;
	}

}
