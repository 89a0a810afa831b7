// Stand-in for chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent of DJ Native Swing.
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserEvent extends EventObject {

    public WebBrowserEvent(JWebBrowser webBrowser) {
        super(webBrowser);
    }

    public JWebBrowser getWebBrowser() {
        return (JWebBrowser) getSource();
    }
}
