// Stand-in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter of DJ Native Swing.
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * Fewer empty callbacks than DJ Native Swing's adapter.
 */
public abstract class WebBrowserAdapter implements WebBrowserListener {

    public void locationChanged(WebBrowserNavigationEvent e) {
    }

    public void statusChanged(WebBrowserEvent e) {
    }

    public void titleChanged(WebBrowserEvent e) {
    }

    public void loadingProgressChanged(WebBrowserEvent e) {
    }
}
