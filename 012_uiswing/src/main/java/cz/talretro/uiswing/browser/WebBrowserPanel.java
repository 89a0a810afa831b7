/*
 * Contract each browser backend implements: a view, navigation, an app bridge, event listeners and
 * cleanup.
 */
package cz.talretro.uiswing.browser;

import javax.swing.JComponent;

public interface WebBrowserPanel {

    /**
     * May be null: the Desktop backend has no embedded view, and panels then show nothing.
     */
    public JComponent getWebView();

    public void setDesktopAppBridge(DesktopAppBridge bridge);

    public void reload();

    public void load(String url);

    public void addListener(WebBrowserListener listener);

    public void dispose();

    public interface WebBrowserListener {

        public void titleChanged(String newTitle);

        public void exception(String location, Throwable exception);

        public void statusChanged(String status);

        public void locationChanged(String url);

        public void progressChanged(int percent);
    }
}
