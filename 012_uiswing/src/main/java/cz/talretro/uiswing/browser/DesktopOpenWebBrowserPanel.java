/*
 * Browser backend with no embedded view: getWebView returns null and load hands the URL to the
 * system default browser through java.awt.Desktop. Reload, bridge, listeners and dispose do
 * nothing, so no progress, title or error callbacks ever arrive.
 */
package cz.talretro.uiswing.browser;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DesktopOpenWebBrowserPanel implements WebBrowserPanel {
    private static final Logger LOG = LoggerFactory.getLogger(DesktopOpenWebBrowserPanel.class);

    @Override
    public JComponent getWebView() {
        return null;
    }

    @Override
    public void setDesktopAppBridge(DesktopAppBridge bridge) {
        ;
    }

    @Override
    public void reload() {
        ;
    }

    @Override
    public void load(String url) {
        try {
            // A malformed URL or a failed launch is logged, not thrown, so callers get no signal.
            Desktop.getDesktop().browse(new URI(url));
        }
        catch (URISyntaxException ex) {
            LOG.error("Invalid url: " + url, ex);
        }
        catch (IOException ex) {
            LOG.error("load failed, url: " + url, ex);
        }
    }

    @Override
    public void addListener(WebBrowserListener listener) {
    }

    @Override
    public void dispose() {
    }
}
