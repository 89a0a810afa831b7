// Stand-in for chrriis.dj.nativeswing.swtimpl.components.JWebBrowser of DJ Native Swing, which no
// registry serves. It renders no page: it shows the requested address and reports the navigation
// to its listeners.
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.NSOption;

import java.awt.BorderLayout;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class JWebBrowser extends JPanel {

    private final List<WebBrowserListener> listeners = new CopyOnWriteArrayList<WebBrowserListener>();
    private final JLabel locationLB = new JLabel("", SwingConstants.CENTER);
    private String location;
    private String statusText = "";
    private boolean barsVisible = true;
    private boolean buttonBarVisible = true;
    private boolean menuBarVisible = true;

    /**
     * Ignores its options, unlike DJ Native Swing, where they configure the native browser.
     */
    public JWebBrowser(NSOption... options) {
        super(new BorderLayout());
        add(locationLB, BorderLayout.CENTER);
    }

    public static NSOption constrainVisibility() {
        return new NSOption("constrainVisibility");
    }

    public void setBarsVisible(boolean visible) {
        this.barsVisible = visible;
    }

    public void setButtonBarVisible(boolean visible) {
        this.buttonBarVisible = visible;
    }

    public void setMenuBarVisible(boolean visible) {
        this.menuBarVisible = visible;
    }

    public boolean navigate(String resourceLocation) {
        this.location = resourceLocation;
        locationLB.setText(resourceLocation);
        WebBrowserNavigationEvent event = new WebBrowserNavigationEvent(this, resourceLocation);
        for (WebBrowserListener l : listeners) {
            l.locationChanged(event);
        }
        return true;
    }

    public void reloadPage() {
        if (location != null) {
            navigate(location);
        }
    }

    public String getResourceLocation() {
        return location;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Gives the address here, not the title of the loaded page as in DJ Native Swing.
     */
    public String getPageTitle() {
        return location != null ? location : "";
    }

    /**
     * Fixed at 100 in this stub, unlike the library, which reports the real loading progress.
     */
    public int getLoadingProgress() {
        return 100;
    }

    public void addWebBrowserListener(WebBrowserListener listener) {
        listeners.add(listener);
    }

    public void removeWebBrowserListener(WebBrowserListener listener) {
        listeners.remove(listener);
    }
}
