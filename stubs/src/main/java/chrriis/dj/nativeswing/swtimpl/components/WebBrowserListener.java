// Stand-in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserListener of DJ Native Swing.
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventListener;

/**
 * Lacks callbacks that the library's interface has, such as locationChanging.
 */
public interface WebBrowserListener extends EventListener {

    void locationChanged(WebBrowserNavigationEvent e);

    void statusChanged(WebBrowserEvent e);

    void titleChanged(WebBrowserEvent e);

    void loadingProgressChanged(WebBrowserEvent e);
}
