/*
 * Embeds a DJ Native Swing JWebBrowser, with its bars, button bar and menu bar hidden, in a
 * BorderLayout panel that serves as the view. load and reload map to navigate and reloadPage, and
 * addListener translates the library's location, status, title and progress events into
 * WebBrowserListener calls. The desktop bridge and dispose do nothing here.
 */
package cz.talretro.uiswing.browser;

import chrriis.dj.nativeswing.NSOption;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class DJNativeSwingWebBrowserPanel implements WebBrowserPanel {

    private JPanel webBrowserPanel;
    private JWebBrowser webBrowser;

    public DJNativeSwingWebBrowserPanel() {
        webBrowserPanel = new JPanel(new BorderLayout());
        webBrowser = new JWebBrowser(new NSOption[]{JWebBrowser.constrainVisibility()});
        webBrowser.setBarsVisible(false);
        webBrowser.setButtonBarVisible(false);
        webBrowser.setMenuBarVisible(false);
        webBrowserPanel.add(webBrowser, BorderLayout.CENTER);
    }

    @Override
    public JComponent getWebView() {
        return webBrowserPanel;
    }

    @Override
    public void setDesktopAppBridge(DesktopAppBridge bridge) {
        ;
    }

    @Override
    public void reload() {
        webBrowser.reloadPage();
    }

    @Override
    public void load(String url) {
        webBrowser.navigate(url);
    }

    /**
     * Each call registers a further adapter, so adding the same listener twice delivers every
     * event twice; the exception callback is never raised from here.
     */
    @Override
    public void addListener(final WebBrowserListener listener) {
        webBrowser.addWebBrowserListener(new WebBrowserAdapter() {

            @Override
            public void locationChanged(WebBrowserNavigationEvent e) {
                // Location comes from the navigation event, while the other three callbacks read
                // current values from the browser that fired the event.
                listener.locationChanged(e.getNewResourceLocation());
            }

            @Override
            public void statusChanged(WebBrowserEvent e) {
                listener.statusChanged(e.getWebBrowser().getStatusText());
            }

            @Override
            public void titleChanged(WebBrowserEvent e) {
                listener.titleChanged(e.getWebBrowser().getPageTitle());
            }

            @Override
            public void loadingProgressChanged(WebBrowserEvent e) {
                listener.progressChanged(e.getWebBrowser().getLoadingProgress());
            }
        });
    }

    /**
     * Runs NativeInterface's event pump on the calling thread; the panel itself never calls this.
     */
    public void run() {
        NativeInterface.runEventPump();
    }

    @Override
    public void dispose() {
    }

}
