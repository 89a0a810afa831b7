/*
 * Opens a hyperlink in the browser through WSDesktopUtil only when it is activated, so hover
 * events do nothing.
 */
package cz.talretro.uiswing.form.dialog;

import cz.talretro.uiswing.util.WSDesktopUtil;

import java.net.URISyntaxException;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OpenUrlListener implements HyperlinkListener {

    private static final Logger LOG = LoggerFactory.getLogger(OpenUrlListener.class);

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        if (HyperlinkEvent.EventType.ACTIVATED == e.getEventType()) {
            try {
                WSDesktopUtil.launchBrowser(e.getURL().toURI());
            } catch (URISyntaxException ex) {
                // A URL that cannot be turned into a URI is only logged, and no browser opens.
                LOG.error(ex.getMessage(), ex);
            }
        }
    }
}
