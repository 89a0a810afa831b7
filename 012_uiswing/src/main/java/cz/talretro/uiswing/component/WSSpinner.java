/*
 * A numeric spinner whose editor shows whole numbers with no grouping separators. Enter and
 * Shift+Down move focus forward, and Shift+Up moves it backward, so keyboard entry can run through
 * a form.
 */
package cz.talretro.uiswing.component;

import java.awt.AWTKeyStroke;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

public class WSSpinner extends JSpinner {

  public WSSpinner() {
    init();
  }

  private void init() {
    // The cast holds while the spinner keeps a DefaultEditor subclass, as the default number
    // editor is. The "####" pattern has no fraction digits, so a value such as 1234.6 shows as
    // 1235.
    JFormattedTextField tf = ((DefaultEditor) getEditor()).getTextField();
    DefaultFormatterFactory factory = (DefaultFormatterFactory) tf.getFormatterFactory();
    ((NumberFormatter) factory.getDefaultFormatter()).setFormat(new DecimalFormat("####"));

    // rozsiri seznam kontrolnich klaves, ktere opoustejis editor
    Set<AWTKeyStroke> forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
    // The set returned by getFocusTraversalKeys is unmodifiable, so it is copied before the new
    // keys are added. The existing keys, such as Tab, stay in the set.
    Set<AWTKeyStroke> newForwardKeys = new HashSet<AWTKeyStroke>(forwardKeys);
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
    newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.SHIFT_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

    Set<AWTKeyStroke> backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
    Set<AWTKeyStroke> newBackwardKeys = new HashSet<AWTKeyStroke>(backwardKeys);
    newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, KeyEvent.SHIFT_MASK));
    setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
  }
}
