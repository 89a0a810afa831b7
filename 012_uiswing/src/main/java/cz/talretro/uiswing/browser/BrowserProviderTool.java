/*
 * Chooses the application's web-browser backend once, when the class is first loaded, and hands it
 * out through getProvider. The chosen provider's init runs right after selection; when no backend
 * reports support, getProvider returns null for the rest of the run.
 */
package cz.talretro.uiswing.browser;

public final class BrowserProviderTool {

    private static WebBrowserProvider PROVIDER;

    // first supported provider wins: JavaFX, DJ Native Swing, system desktop browser
    static {
        WebBrowserProvider provider = new JavaFXWebBrowserProvider();
        if (provider.isSupported()) {
            PROVIDER = provider;
        } else {
            provider = new DJNativeSwingWebBrowserProvider();
            if (provider.isSupported()) {
                PROVIDER = provider;
            } else {
                provider = new DesktopOpenWebBrowserProvider();
                if (provider.isSupported()) {
                    PROVIDER = provider;
                } else {
                    PROVIDER = null;
                }
            }
        }

        if (PROVIDER != null) {
            getProvider().init();
        }
    }

    private BrowserProviderTool() {
    }

    public static WebBrowserProvider getProvider() {
        return PROVIDER;
    }

}
