package cz.talretro.uiswing.component;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JTextPane;
import javax.swing.KeyStroke;

public class WSTextPane extends JTextPane {

	/**
	 * Override default focus traversal keys so as ENTER and SHIFT-DOWN ARROW works as switch to next
	 * component and SHIFT-UP ARROW as switch to previous component.
	 */
	public WSTextPane() {
		super();
		init();
	}

	/**
	 * Initialize component and its focus traversal keys.
	 */
	@SuppressWarnings("unchecked")
	private void init() {
		Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
		// getFocusTraversalKeys returns an unmodifiable set, so a copy is extended and set back;
		// the raw HashSet is why unchecked warnings are suppressed.
		Set<AWTKeyStroke> newForwardKeys = new HashSet(forwardKeys);
		// Traversal keys are consumed by the focus manager, so Enter moves focus instead of
		// inserting a line break.
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
		newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

		Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
		Set<AWTKeyStroke> newBackwardKeys = new HashSet(backwardKeys);
		newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
		setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
	}
}
