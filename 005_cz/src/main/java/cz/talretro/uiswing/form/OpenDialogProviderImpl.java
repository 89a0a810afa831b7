/*
 * Opens web pages in a desktop window for the process layer. init installs this class as the
 * global dialog provider. openDialog(companyId, url, flag) adds the desktop query parameters and
 * then calls openDialog(url), which shows the page in a browser panel inside its own frame.
 */
package cz.talretro.uiswing.form;

import cz.talretro.client.TalreTroClient;
import cz.talretro.config.WSConfig;
import cz.talretro.service.activiti.OpenDialogProvider;
import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.browser.WSBrowserPanel;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.Dimension;
import java.awt.Image;
import java.io.IOException;
import java.net.URLEncoder;

import javax.swing.JFrame;

public class OpenDialogProviderImpl extends OpenDialogProvider {

    public static void init(){
        setOpenDialogProvider(new OpenDialogProviderImpl());
    }

    /**
     * Parameters are added with "?" or "&", depending on whether the URL already has a query. For
     * example, "/form" becomes "/form?inDesktopApp=true&serverUrl=…&username=…". Values are
     * URL-encoded as UTF-8, and an IOException from encoding is rethrown unchecked.
     */
    @Override
    public void openDialog(String companyId, String url, boolean useAuthSessionId){
        try {
            String serverUrl = "https://"+ TalreTroClient.getHostAndPort()+"/c/"+companyId;
            String username = TalreTroClient.getAuthenticator().getUser();
            if(url.contains("?")){
                url = url + "&";
            } else {
                url = url + "?";
            }
            url = url + "inDesktopApp=true";
            url = url + "&";
            url = url + "serverUrl="+ URLEncoder.encode(serverUrl,"utf-8");
            url = url + "&";
            url = url + "username="+URLEncoder.encode(username,"utf-8");
            // The session token is appended only when the caller asks for it.
            if(useAuthSessionId) {
                String token = TalreTroClient.getAuthenticator().getAuthSessionId().getSessionId();
                url = url + "&";
                url = url + "authSessionId=" + URLEncoder.encode(token, "utf-8");
            }
            openDialog(url);

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void openDialog(String url){
        WSGUIPanel gui = WSFormFactory.getGUIPanel();
        WSBrowserPanel panel = new WSBrowserPanel(gui, url);
        // With no web view available, the panel is removed from the GUI and disposed, and no frame
        // is shown.
        if(panel.isWithoutWebView()){
            gui.removeBrowser(panel);
            panel.dispose();
        } else {
            final JFrame frame = new JFrame();
            frame.getContentPane().add(panel);
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            panel.setFrame(frame);
            Image icon = WSConfig.getApplicationIcon();
            if (icon != null) {
                frame.setIconImage(icon);
            }
            // The preferred size is set before fitting to the screen and packing, because pack
            // sizes the frame from its preferred size. The frame is then centred on the main
            // window.
            frame.setPreferredSize(new Dimension(1100, 1000));
            WSUISwingUtil.fitToMaximumWindowBounds(frame);
            WSUISwingUtil.locateOnParentCenter(frame, gui.getFrame());
            frame.pack();
            frame.setVisible(true);
        }
    }
}
