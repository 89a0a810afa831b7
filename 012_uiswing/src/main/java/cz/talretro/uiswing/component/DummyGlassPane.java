package cz.talretro.uiswing.component;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;

/**
 * Pruhledny glass pane pres celou zadanou plochu. Pri stisku mysi
 * nad nim se ozve pipnuti.
 */
public class DummyGlassPane extends JPanel {
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    
    public DummyGlassPane(Dimension dim) {
        setOpaque(false);
        // Covers the rectangle from the origin to the given size, so only that area is blocked.
        setBounds(0, 0, dim.width, dim.height);
        addKeyListener(new KeyAdapter() {});
        // The mouse listener makes the glass pane take mouse presses itself, so components
        // underneath do not get them; each press only beeps.
        addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                super.mousePressed(e);
                toolkit.beep();
            }
        });
    }
}
