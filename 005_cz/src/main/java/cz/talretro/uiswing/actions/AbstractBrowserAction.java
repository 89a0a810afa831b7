/*
 * A tab form that shows a server web page inside an embedded browser panel. Subclasses supply the
 * page path. The constructor adds the https host and port, the session id, and the current Swing
 * panel and selection colours as hex query parameters, and the page's title changes become the tab
 * title.
 */
package cz.talretro.uiswing.actions;

import cz.talretro.client.TalreTroClient;
import cz.talretro.service.WSFormInfo;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.browser.WSBrowserPanel;
import cz.talretro.uiswing.form.WSFormPane;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractBrowserAction extends WSFormPane {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractBrowserAction.class);

	private WSGUIPanel gui;

	public AbstractBrowserAction(WSFormInfo formInfo, WSGUIPanel gui, WSFormPane ownerForm) {
		super(gui, ownerForm, formInfo.getTitle());
		this.gui = gui;
		setLayout(new BorderLayout());
		setWindowType(TAB_PANEL_WINDOW);
		// Called from the constructor, so subclass overrides of canAccess and getBrowserUrl run
		// before the subclass's own fields are set.
		postInitComponents(gui);
    }
	
	public String colorToHex(Color color) {
		// Drops the alpha byte: for an opaque red, getRGB gives 0xFFFF0000, which becomes ff0000.
		return Integer.toHexString(color.getRGB() & 0x00ffffff);
	}
	
	public String getCompanyPrefix() {
		return "/c/" + gui.getProject().getCompanyKey();
	}
	
	public boolean canAccess() {
		return true;
	}
	
	public abstract String getBrowserUrl(); 
	
	private void postInitComponents(WSGUIPanel gui) {
		// When access is denied, no panel is added and the tab stays empty.
		if (!canAccess()) {
			return;
		}
		Color color = UIManager.getColor("Panel.background");
		Color color2 = UIManager.getColor("MenuItem.selectionBackground");
		String myUrl = getBrowserUrl();
		String url = "https://" + TalreTroClient.getHost() + ":" + TalreTroClient.getPort() + myUrl + "?authSessionId=" + TalreTroClient.getAuthenticator().getAuthSessionId().getSessionId() + "&backColor=" + colorToHex(color) + "&selectColor=" + colorToHex(color2);
		WSBrowserPanel panel = new WSBrowserPanel(gui, url) {

			public void onTitleChange(String title) {
				AbstractBrowserAction.this.setTitle(title);
			}
			
		};
		add(panel, BorderLayout.CENTER);
	}
	
}
