package cz.talretro.uiswing.browser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Vestavěný prohlížeč JavaFX (WebView v JFXPanel). Podporován je jen tam, kde je JavaFX k
 * dispozici; jinak se použije další poskytovatel (viz {@link BrowserProviderTool}).
 */
public class JavaFXWebBrowserProvider implements WebBrowserProvider {

    private static final Logger LOG = LoggerFactory.getLogger(JavaFXWebBrowserProvider.class);

    private static final String[] REQUIRED_CLASSES = { "javafx.embed.swing.JFXPanel", "javafx.scene.web.WebView" };

    @Override
    public void init() {
        ;
    }

    @Override
    public boolean isSupported() {
        for (String className : REQUIRED_CLASSES) {
            try {
                Class.forName(className, false, JavaFXWebBrowserProvider.class.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                LOG.debug("JavaFX browser not available: {}", className);
                return false;
            }
        }
        return true;
    }

    /**
     * Panel prohlížeče JavaFX v této sestavě není, protože JavaFX není mezi knihovnami programu.
     */
    @Override
    public WebBrowserPanel getNewBrowser() {
        throw new UnsupportedOperationException("JavaFX web browser is not part of this build");
    }

    @Override
    public void exit() {
        ;
    }
}
