package cz.talretro.uiswing.component;

import java.awt.AWTKeyStroke;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JPasswordField;
import javax.swing.KeyStroke;

/**
 * TextField dedicated for password.
 * For more infos read JDoc class WSTextField. It has same functionality
 */
public class WSPasswordField extends JPasswordField {

    public static final int PREFERRED_WIDTH = 160;
    public static final int PREFERRED_HEIGHT = 20;

    /**
     * Nastavuje jestli se po získání focusu v poli označí celý text nebo
     * nikoliv.
     */
    private boolean bSelectAllEnabled;

    /**
     * C'stor
     */
    public WSPasswordField() {
        init();
    }

    /**
     * Vlastní inicializace, klavesy, selectAll,
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void init() {
        // Nastavuje preferovanou velikost komponenty
        setPreferredSize(new Dimension(PREFERRED_WIDTH, PREFERRED_HEIGHT));

        // Keeps the default maximum width but fixes the maximum height, so layouts can stretch the
        // field only horizontally.
        int maxWidth = getMaximumSize().width;
        setMaximumSize(new Dimension(maxWidth, PREFERRED_HEIGHT));

        // Přechod dopředu také na ENTER a Shift+Down
        Set<AWTKeyStroke> forwardKeys =
                getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        // The set returned for traversal keys cannot be modified, so a copy is extended and set
        // back.
        Set<AWTKeyStroke> newForwardKeys = new HashSet<>(forwardKeys);
        // Enter becomes a traversal key, so it moves focus to the next field.
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
        
        // Přechod zpět také na Shift+Up
        Set<AWTKeyStroke> backwardKeys =
                getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> newBackwardKeys = new HashSet<>(backwardKeys);
        newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);

        setSelectAllEnabled(true);

        // Přídavné dodefinovaní toho, co se má stát při změnách stavu
        addListeners();
    }
    
    /**
     * Dodefinuje v této komponentě listeners
     */
    private void addListeners() {
        // Výběr textu při získání focusu
        addFocusListener(new WSTFFocusListener());
    }

    /**
     * @return true pokud je povoleno automaticky vybrat text při přechodu
     * focusu na tuhle komponentu.
     */
    public boolean isSelectAllEnabled() {
        return bSelectAllEnabled;
    }
    
    /**
     * @param bEnabled je povoleno automaticky vybrat text?
     */
    public void setSelectAllEnabled(boolean bEnabled) {
        this.bSelectAllEnabled = bEnabled;
    }
    
    /**
     * Listener na změny focusů.
     */
    private class WSTFFocusListener extends FocusAdapter {

        @Override
        public void focusGained(FocusEvent evt) {
            if (bSelectAllEnabled) {
                selectAll();
            } else {
                // Without select-all, the caret goes to the start instead of keeping its old
                // position.
                setCaretPosition(0);
            }
        }

        @Override
        public void focusLost(FocusEvent evt) {
        }
    }
}
