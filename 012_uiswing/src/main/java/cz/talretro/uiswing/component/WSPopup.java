package cz.talretro.uiswing.component;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Vyskakovaci okno (vlastni {@link JWindow}) s komponentou na danem miste obrazovky; okno je
 * vlastnene oknem komponenty owner.
 */
public class WSPopup {

    private final JWindow window;

    /**
     * @param owner komponenta, ke ktere popup patri
     * @param contents obsah popupu
     * @param x pozice na obrazovce
     * @param y pozice na obrazovce
     */
    public WSPopup(Component owner, Component contents, int x, int y) {
        Window ownerWindow = owner instanceof Window ? (Window) owner : SwingUtilities.getWindowAncestor(owner);
        window = new JWindow(ownerWindow);
        window.setFocusableWindowState(false);
        window.getContentPane().add(contents, BorderLayout.CENTER);
        window.setLocation(x, y);
        window.pack();
    }

    public void show() {
        window.setVisible(true);
    }

    public void hide() {
        window.setVisible(false);
        window.dispose();
    }

    /**
     * @return okno popupu
     */
    public Window getWindow() {
        return window;
    }

    /**
     * @return komponenta popupu (jeho okno)
     */
    public Component getComponent() {
        return window;
    }

    /**
     * Nepruhledny popup ma pozadi okna, pruhledny ukazuje jen svuj obsah (kde to system umoznuje).
     */
    public void setOpaque(boolean opaque) {
        ((JComponent) window.getContentPane()).setOpaque(opaque);
        GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
        if (!opaque && gd.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT)) {
            window.setBackground(new Color(0, 0, 0, 0));
        }
    }
}
