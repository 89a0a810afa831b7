package cz.talretro.uiswing.ui;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.plaf.basic.BasicHyperlinkUI;

/**
 * UI odkazu v task panech navigacniho menu.
 */
public class WSHyperlinkUI extends BasicHyperlinkUI {

    public static ComponentUI createUI(JComponent c) {
        return new WSHyperlinkUI();
    }
}
