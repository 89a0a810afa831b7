package cz.talretro.uiswing.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import org.jdesktop.swingx.plaf.basic.BasicTaskPaneContainerUI;

/**
 * UI kontejneru task panu navigacniho menu: bez vlastniho pozadi a s uzkym okrajem, barvu pozadi
 * nastavuje {@link cz.talretro.uiswing.WSTaskNavigPane}.
 */
public class WSTaskPaneContainerUI extends BasicTaskPaneContainerUI {

    public static ComponentUI createUI(JComponent c) {
        return new WSTaskPaneContainerUI();
    }

    @Override
    protected void installDefaults() {
        super.installDefaults();
        taskPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        taskPane.setBackgroundPainter(null);
    }
}
