// Stand-in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent of DJ Native Swing.
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * Lacks DJ Native Swing's consume and isTopFrame methods.
 */
public class WebBrowserNavigationEvent extends WebBrowserEvent {

    private final String newResourceLocation;

    public WebBrowserNavigationEvent(JWebBrowser webBrowser, String newResourceLocation) {
        super(webBrowser);
        this.newResourceLocation = newResourceLocation;
    }

    public String getNewResourceLocation() {
        return newResourceLocation;
    }
}
