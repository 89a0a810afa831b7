package cz.talretro.uiswing.util;

import cz.talretro.config.WSAppSettingsHelper;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSLabel;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.WSFormPane;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSOptionPane;
import cz.talretro.util.WSUIUtil;

import java.awt.Frame;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Pomocník pro práci s EAN čtečkami, které simulují stisky kláves. Čtečka
 * posílá nejprve prefix a poté kód ukončený klávesou Enter. Během zobrazení
 * hlášky je vstup z čtečky blokován.
 * 
 * @see KeyboardFocusManager#addKeyEventDispatcher(KeyEventDispatcher)
 * @see WSFormPane#addScannerActionPrefix(KeyStroke)
 */
public class WSScannerHelper {

  private static final Logger LOG = LoggerFactory
      .getLogger(WSScannerHelper.class);

  private static final List<KeyStroke> DEFAULT_KEY_STROKES = new ArrayList<>();

  static {
    DEFAULT_KEY_STROKES.add(KeyStroke.getKeyStroke(KeyEvent.VK_F10,
        KeyEvent.CTRL_MASK | KeyEvent.CTRL_DOWN_MASK));

    DEFAULT_KEY_STROKES.add(KeyStroke.getKeyStroke(KeyEvent.VK_B,
        KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK));
  }

  /**
   * Uživatelský prefix čtečky.
   */
  private static KeyStroke userKeyStoke = KeyStroke.getKeyStroke(KeyEvent.VK_F10,
      0);

  /**
   * Znaky české klávesnice, které čtečka posílá místo číslic 1 až 9 a 0.
   */
  private static final String TRANS_KEY_MAP = "+ěščřžýáíé";

  /** Aktivní blokující dispatcher, jinak null. */
  private static KeyEventDispatcher keyEventDispatcher;

  public WSScannerHelper() {
    super();
  }

  /**
   * @return Uživatelský prefix čtečky.
   */
  public KeyStroke getUserScannerPrefix() {
    return userKeyStoke;
  }

  /**
   * Vrátí výchozí prefixy čtečky a případně prefix uložený v nastavení.
   * 
   * @return Neměnný seznam prefixů čtečky.
   */
  public List<KeyStroke> getScannerPrefixes() {
    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    String keyStokeStr = settingsHelper.getSetting("scannerPrefix");

    // pokud se nic nenačetlo, vrátíme defaultní nastavení
    if (keyStokeStr == null) {
      // Without a stored prefix, only the two defaults are returned. A stored prefix is appended
      // after them, and the setting is read again on every call.
      return Collections.unmodifiableList(DEFAULT_KEY_STROKES);
    } else {
      List<KeyStroke> defs = new ArrayList<>(DEFAULT_KEY_STROKES);
      // The stored text is produced by KeyStroke.toString() in saveScannerPrefix and is parsed
      // back here.
      KeyStroke storedKeyStroke = KeyStroke.getKeyStroke(keyStokeStr);
      if (storedKeyStroke != null) {
        defs.add(storedKeyStroke);
      }
      return Collections.unmodifiableList(defs);
    }
  }

  private void saveScannerPrefix(KeyStroke scannerKeyStroke)
      throws WSAppSettingsHelper.WSAppSettingsException {
    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    settingsHelper.putSetting("scannerPrefix", scannerKeyStroke.toString());
    settingsHelper.saveAppSettings();
  }

  /**
   * Převede znaky české klávesnice v <code>eanCode</code> na číslice, ostatní
   * znaky ponechá.
   * 
   * @param eanCode Načtený kód.
   * @return Kód s číslicemi.
   */
  public static String convertToNumbers(String eanCode) {
    StringBuilder buff = new StringBuilder(eanCode.length());
    int pos;
    for (int i = 0; i < eanCode.length(); ++i) {
      char c = eanCode.charAt(i);
      if ((pos = TRANS_KEY_MAP.indexOf(c)) != -1) {
        // A character's position in TRANS_KEY_MAP becomes a digit through (pos + 1) % 10: index 0
        // gives 1, index 8 gives 9, and index 9 gives 0. A null eanCode throws
        // NullPointerException.
        buff.append((pos + 1) % 10);
      } else {
        buff.append(c);
      }
    }
    return buff.toString();
  }

  /**
   * Začne blokovat vstup z čtečky.
   * 
   * @see EANInputConsumingDispatcher
   */
  private static void blockKeyboardInput() {
    // At most one dispatcher is registered at a time. Its prefix list is read when blocking
    // starts, so a prefix changed later takes effect from the next message.
    if (keyEventDispatcher == null) {
      WSScannerHelper scanHelp = new WSScannerHelper();
      keyEventDispatcher = new EANInputConsumingDispatcher(scanHelp.getScannerPrefixes());
      KeyboardFocusManager.getCurrentKeyboardFocusManager()
          .addKeyEventDispatcher(keyEventDispatcher);
    }
  }

  private static void unblockKeyboardInput() {
    if (keyEventDispatcher != null) {
      KeyboardFocusManager.getCurrentKeyboardFocusManager()
          .removeKeyEventDispatcher(keyEventDispatcher);
      keyEventDispatcher = null;
    }
  }

  /**
   * Pohlcuje události kláves od uvolnění prefixu čtečky až po uvolnění
   * klávesy Enter.
   * 
   * @see KeyboardFocusManager#addKeyEventDispatcher(KeyEventDispatcher)
   * @see WSScannerHelper#blockKeyboardInput() blockKeyboardInput()
   */
  private static class EANInputConsumingDispatcher implements KeyEventDispatcher {
    private boolean catchInput = false;

    private final List<KeyStroke> strokes;

    public EANInputConsumingDispatcher(List<KeyStroke> strokes) {
      this.strokes = strokes;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent e) {

      // While catching, every event is consumed, because returning true stops dispatch. This
      // includes Enter's press and typed events and the Enter release that ends the catch.
      if (catchInput) {
        // uvolnění klávesy Enter ukončí blokování
        if (e.getID() == KeyEvent.KEY_RELEASED) {
          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            catchInput = false;
          }
        }
        return true;
      }

      if (e.getID() != KeyEvent.KEY_RELEASED) {
        return false;
      }

      KeyStroke currentKeyStroke = KeyStroke.getKeyStrokeForEvent(e);
      for (KeyStroke keystroke : strokes) {
        // Both the key code and the modifiers must match. Only KEY_RELEASED events are checked, so
        // the prefix's press and typed events still reach the focused component, and blocking
        // starts with the release.
        if (currentKeyStroke.getKeyCode() == keystroke.getKeyCode()) {
          if (currentKeyStroke.getModifiers() == keystroke.getModifiers()) {
            catchInput = true;
          }
        }
      }

      // Returns true for the prefix release itself, so that event is consumed as well.
      return catchInput;
    }
  }

  /**
   * Zobrazí chybovou hlášku. Během zobrazení je vstup z čtečky blokován.
   * 
   * @param msg Text hlášky.
   */
  public static void showError(String msg) {
    showMessage(msg, WSHlaseni.ShowMessageAdapter.ERROR);
  }

  /**
   * @see WSScannerHelper#showError(String)
   * @see javax.swing.JOptionPane#WARNING_MESSAGE
   */
  public static void showWarning(String msg) {
    showMessage(msg, WSHlaseni.ShowMessageAdapter.WARNING);
  }

  /**
   * @see WSScannerHelper#showError(String)
   * @see javax.swing.JOptionPane#INFORMATION_MESSAGE
   */
  public static void showInfo(String msg) {
    showMessage(msg, WSHlaseni.ShowMessageAdapter.INFO);
  }

  /**
   * Zobrazí hlášku, případně se zvukovým upozorněním.
   */
  private static void showMessage(
      String msg,
      WSHlaseni.ShowMessageAdapter sm) {

    if (isAudioNotificationEnabled()) {
      WSUIUtil.playNotificationSound();
    }

    // The dispatcher is registered with the global KeyboardFocusManager. If showing the message
    // throws, the finally block is what keeps keyboard input from staying blocked in every window.
    try {
      blockKeyboardInput();
      sm.showMessage(msg);
    } finally {
      unblockKeyboardInput();
    }
  }

  /**
   * Je zapnuto zvukové upozornění? Bez nastavení platí, že ano.
   */
  public static boolean isAudioNotificationEnabled() {
    Boolean enabled = WSAppSettingsHelper.getInstance()
        .getBooleanObjSetting("scannerSound");
    return enabled != null
        ? enabled
        : true;
  }

  /**
   * Změní prefix čtečky ve všech registrovaných formulářích a uloží jej do
   * nastavení.
   * 
   * @param oldScannerKeyStroke Dosavadní prefix, může být null.
   * @param scannerKeyStroke Nový prefix.
   */
  public void changeScannerPrefixToForms(
      KeyStroke oldScannerKeyStroke,
      KeyStroke scannerKeyStroke)
      throws WSAppSettingsHelper.WSAppSettingsException {

    // sesbíráme všechny formuláře
    List<WSFormPane> panes = WSFormFactory.getAllRegisteredForms();
    // All registered forms are switched before saving. If saving throws, the forms keep the new
    // prefix but the stored setting stays unchanged.
    for (WSFormPane pane : panes) {
      // rozesílame požadavek na změnu
      if (oldScannerKeyStroke != null) {
        pane.unregisterKeyboardAction(oldScannerKeyStroke);
      }
      pane.addScannerActionPrefix(scannerKeyStroke);
    }

    // uložíme klávesu do nastavení
    saveScannerPrefix(scannerKeyStroke);
  }

  /**
   * Zobrazí dialog pro zadání prefixu čtečky stiskem klávesy.
   * 
   * @param frame Rodičovské okno dialogu.
   * @return Zadaná klávesa, nebo null při zrušení dialogu.
   */
  public KeyStroke readKeyStroke(Frame frame) {
    WSLabel label = new WSLabel(WSConfig.getMessageTitle("scannerEnterKeyStroke", "Prefix EAN čtečky:"));
    String title = WSConfig.getMessageTitle("scannerEnterKeyStrokeTitle", "Editujte políčko.");
    WSTextField tf = new WSTextField();

    WSAppSettingsHelper settingsHelper = WSAppSettingsHelper.getInstance();
    tf.setText(settingsHelper.getSetting("scannerPrefix"));
    // odebereme stávající listenery, pole zobrazuje jen stisknutou klávesu
    KeyListener[] keyListeners = tf.getKeyListeners();
    // Listeners the field already has are removed, so only kskl reacts to key presses.
    for (KeyListener kl : keyListeners) {
      tf.removeKeyListener(kl);
    }
    KeyStrokeKeyListener kskl = new KeyStrokeKeyListener();
    tf.addKeyListener(kskl);

    int result = WSOptionPane.showConfirmDialog(frame,
        new Object[] { label, tf },
        title,
        JOptionPane.OK_CANCEL_OPTION);
    // The result is the last key pressed in the dialog, not the field's text. Pressing OK without
    // pressing any key returns null, even when the field shows the saved prefix.
    if (result == JOptionPane.OK_OPTION) {
      return kskl.getLastKeyStroke();
    }
    return null;
  }

  /**
   * Zapisuje do textového pole poslední stisknutou klávesu.
   */
  private class KeyStrokeKeyListener implements KeyListener {

    private KeyStroke lastKeyStroke = null;

    /**
     * @return Poslední stisknutá klávesa, nebo null.
     */
    public KeyStroke getLastKeyStroke() {
      return lastKeyStroke;
    }

    @Override
    public void keyPressed(KeyEvent e) {
      if (e.getSource() instanceof JTextComponent) {
        JTextComponent comp = (JTextComponent) e.getSource();
        int modif = e.getModifiers();
        int key = e.getKeyCode();
        // Each press replaces the previous one, so a combination must end with its main key.
        // Pressing a modifier last records the modifier key itself.
        lastKeyStroke = KeyStroke.getKeyStroke(key, modif);
        comp.setText(lastKeyStroke.toString());
      }
    }

    @Override
    public void keyReleased(KeyEvent e) {}

    @Override
    public void keyTyped(KeyEvent e) {}
  }
}
