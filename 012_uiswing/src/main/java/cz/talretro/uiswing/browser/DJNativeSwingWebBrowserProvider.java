/*
 * Supplies DJ Native Swing browser panels. isSupported requires the library and SWT classes to
 * load and the OS not to be macOS, then opens the native interface through init, so a supported
 * answer also means the backend is running.
 */
package cz.talretro.uiswing.browser;

import chrriis.dj.nativeswing.swtimpl.NativeInterface;

import cz.talretro.util.WSOSUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DJNativeSwingWebBrowserProvider implements WebBrowserProvider {
    private static final Logger LOG = LoggerFactory.getLogger(DJNativeSwingWebBrowserProvider.class);

    /**
     * Static, so once any instance has opened the native interface, init on any instance skips the
     * open.
     */
    private static boolean isInitialized = false;

    @Override
    public synchronized void init() {
        if (!isInitialized) {
            NativeInterface.open();
            isInitialized = true;
        }
    }

    public boolean isSupported() {
        try {
            Class.forName("chrriis.dj.nativeswing.swtimpl.NativeInterface");
            Class.forName("org.eclipse.swt.SWT");
            if (WSOSUtil.isMac()) {
                return false;
            }
            init();
            return true;
        }
        catch (LinkageError e) {
            LOG.warn("Unsupported " + WebBrowserProvider.class.getSimpleName() + " due to: " + e.getMessage(), e);
            return false;
        }
        catch (Exception e) {
            LOG.warn("Unsupported " + WebBrowserProvider.class.getSimpleName() + " due to: " + e.getMessage(), e);
            return false;
        }
    }

    @Override
    public WebBrowserPanel getNewBrowser() {
        return new DJNativeSwingWebBrowserPanel();
    }

    public void exit() {
    }

}
