/*
 * Extends JButton so a row of buttons can be walked with the arrow keys. Each constructor runs the
 * same init(), which adds plain Right to the forward and plain Left to the backward focus
 * traversal keys, keeping the inherited ones. setEnabled is tightened so the button cannot be
 * switched on while its Action is disabled.
 */
package cz.talretro.uiswing.component;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.KeyStroke;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WSButton extends JButton {
    
    private static final Logger LOG = LoggerFactory.getLogger(WSButton.class);
    
    public static final int PREFERRED_WIDTH = 48;
    public static final int PREFERRED_HEIGHT = 26;
    
    /** Creates a new instance of WSButton */
    public WSButton() {
        super();
        init();
    }
    
    public WSButton(Icon icon) {
        super(icon);
        init();
    }
    
    public WSButton(String text) {
        super(text);
        init();
    }
    
    public WSButton(Action action) {
        super(action);
        init();
    }
    
    public WSButton(String text, Icon icon) {
        super(text, icon);
        init();
    }
    
    public WSButton(String name, String text) {
        super(text);
        // name sets the AWT component name, which is separate from the displayed text.
        setName(name);
        init();
    }
    
    private void init() {
        
        //Pridani prave sipky pro posun focusu v jedine rade
        Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The set returned by getFocusTraversalKeys cannot be modified, so it is copied before
        // Right is added; Tab and the other defaults stay.
        Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
        KeyStroke keyRight = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
        newForwardKeys.add(keyRight);
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        
        //Pridani leve sipky pro posun focusu v jedine rade
        Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
        KeyStroke keyLeft = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
        newBackwardKeys.add(keyLeft);
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
        
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            //Pokud neni akce povolena, tak nemuze dojit k povoleni
            //nastaveneho buttonu
            Action act = getAction();
            // Example: a button built from a disabled Action gets setEnabled(true), returns here
            // unchanged and stays disabled; setEnabled(false) always goes through.
            if (act != null && !act.isEnabled()) return;
        }
        super.setEnabled(enabled);
    }

}
