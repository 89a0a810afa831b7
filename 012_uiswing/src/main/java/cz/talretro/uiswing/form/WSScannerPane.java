package cz.talretro.uiswing.form;

import cz.talretro.config.WSConfig;
import cz.talretro.service.WSAccessDeniedException;
import cz.talretro.service.WSBaseFormConstants;
import cz.talretro.uiswing.component.WSTextField;
import cz.talretro.uiswing.event.WSScannerEvent;
import cz.talretro.uiswing.event.WSScannerEventListener;
import cz.talretro.uiswing.form.dialog.WSHlaseni;
import cz.talretro.uiswing.form.dialog.WSScannerForm;
import cz.talretro.uiswing.util.WSScannerHelper;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tato komponenta zajistuje zachytavani eventu ze scanneru. Patri do ni
 * listenerList, lze do ni pridat WSScannerEventListener. Zachyceny EAN je
 * predan vsem registrovanym listenerum.
 * 
 * @see WSScannerEvent
 * @see WSScannerEventListener
 */
@SuppressWarnings("serial")
public class WSScannerPane extends JPanel {
  private static final Logger LOG = LoggerFactory.getLogger(WSScannerPane.class);
  /**
   * Urcuje, jak dlouho se pocka na ukonceni vstupu kodu ze scanneru (resp. na
   * stisk VK_ENTER) po posledni stisku klavesy
   */
  private static final int WAIT_TO_INPUT = 500;

  private Action scannerAction; // <- z klavesnice

  private Action userScannerAction; // <- uzivatel sam zada EAN

  private int hardNoOfItems = 0;

  public WSScannerPane() {
    super();
    init();
  }

  private void init() {
    scannerAction = new ScannerAction();
    userScannerAction = new UserScannerAction();

    WSScannerHelper scannerHelper = new WSScannerHelper();

    for (KeyStroke defKeyStroke : scannerHelper.getScannerPrefixes()) {
      addScannerActionPrefix(defKeyStroke);
    }

    // uzivatel sam zada EAN kod:

    registerKeyboardAction(userScannerAction, scannerHelper.getUserScannerPrefix(),
        WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Prida klavesovou kombinaci, ktera spousti cteni kodu ze scanneru.
   * 
   * @param keyStroke klavesova kombinace
   */
  public void addScannerActionPrefix(KeyStroke keyStroke) {
    // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT fires the action while focus is anywhere inside this
    // pane.
    registerKeyboardAction(scannerAction, keyStroke, WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
  }

  /**
   * Nastavuje fixni pocet kusu v EAN formu. Musi byt vetsi nez 0, jinak vyhodi
   * vyjimku.
   * 
   * @param num pocet kusu
   */
  public void setHardNoOfItems(int num) {
    // Zero is refused because 0 is the value meaning no fixed count.
    if (num <= 0) {
      throw new IllegalArgumentException("num < 1");
    }

    this.hardNoOfItems = num;
  }

  /**
   * Tato metoda zrusi natvrdo nastaveny pocet kusu v EAN formu.
   */
  public void restoreEANPocetKSEditability() {
    this.hardNoOfItems = 0;
  }

  /**
   * Vraci, zda je WSScannerPane pripravena na scanovani, tj. zda je
   * registrovan aspon jeden WSScannerEventListener.
   */
  public boolean isReadyToScan() {
    return !getScannerEventListeners().isEmpty();
  }

  /**
   * Captures a scanned code: the prefix key attaches a dispatcher that swallows all keys until
   * Enter or until WAIT_TO_INPUT ms pass with no new character. One instance is shared by every
   * prefix, so there is only one code buffer.
   */
  private class ScannerAction extends AbstractAction {

    private String code = ""; // sem se sbira kod ze scanneru

    private KeyEventDispatcher keyEventDispatcher;

    private Timer timer;

    private boolean keyEventDispatcherAttached = false;

    public ScannerAction() {
      super();

      createKeyEventDispatcher();
    }

    private void cleanup() {
      // The flag keeps the dispatcher from being removed twice when both Enter and the timeout run
      // cleanup().
      if (keyEventDispatcherAttached) {

        KeyboardFocusManager.getCurrentKeyboardFocusManager()
            .removeKeyEventDispatcher(keyEventDispatcher);
        keyEventDispatcherAttached = false;
      }

      if (timer != null && timer.isRunning()) {
        timer.stop();
        timer = null;
      }

      // Clearing here keeps a later scan from starting with leftover characters from an earlier
      // one.
      code = "";
    }

    private void createKeyEventDispatcher() {
      keyEventDispatcher = new KeyEventDispatcher() {
        /**
         * Behem cteni ze scanneru pohlcuje vsechny klavesove udalosti.
         * 
         * @return vzdy true
         */
        @Override
        public boolean dispatchKeyEvent(KeyEvent e) {

          if (e.getID() != KeyEvent.KEY_RELEASED) {
            // scanner posila pro kazdy znak pressed, released a typed;
            // zpracovava se jen released
            return true;
          }

          if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            // Enter ukoncuje kod

            Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            final String codeTemp = code; // cleanup() kod vymaze, proto se uchova predem

            cleanup();

            fireScannerEvent(
                new WSScannerEvent(comp, WSScannerHelper.convertToNumbers(codeTemp), 1.));
            return true;
          } else {
            // jinak - co chodi (cislo, pismeno), scanner postupne scanne

            char keyChar = e.getKeyChar();
            // Keys such as Shift report CHAR_UNDEFINED (U+FFFF), which has type UNASSIGNED, so
            // they add nothing to the code.
            int charType = Character.getType(keyChar);

            if (charType == Character.CONTROL || charType == Character.UNASSIGNED) {
              // ridici a neprirazene znaky se ignoruji
              return true;
            }

            // restart timeru
            if (timer != null && timer.isRunning()) {
              // Restarting counts the 500 ms from this key rather than from the prefix, so a
              // longer code is not cut off.
              timer.restart();
            }

            code += keyChar;
            return true;
          }
        }
      };
    }

    private void setupAndStartTimer() {
      timer = new Timer(WAIT_TO_INPUT, new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // The timeout drops the partly read code and fires no event.
          cleanup();

          String message = WSConfig.getMessageTitle("scannerNoCodeEntered",
              "Časový limit pro zadání EAN kódu vypršel.");
          WSScannerHelper.showWarning(message);
        }
      });

      // The timer is one-shot: one timeout ends the whole scan.
      timer.setRepeats(false);
      timer.start();
    }

    @Override
    public synchronized void actionPerformed(ActionEvent e) {

      // With no listener, nothing is captured and keys reach the focused component as usual.
      if (!isReadyToScan()) {
        return;
      }

      KeyboardFocusManager.getCurrentKeyboardFocusManager()
          .addKeyEventDispatcher(keyEventDispatcher);
      keyEventDispatcherAttached = true;
      setupAndStartTimer();
    }
  }

  private class UserScannerAction extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e) {

      if (!isReadyToScan()) {
        return;
      }

      // This is read before the form opens, so the event source is the component that had focus
      // when the prefix was pressed.
      Component comp = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();

      WSTextField tf = new WSTextField(); // pomocne textovy pole pro specificke prefixy
      WSScannerHelper scannerHelper = new WSScannerHelper();

      Action nothing = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
          // NOTHING
        }
      };
      tf.getInputMap(WHEN_FOCUSED).put(scannerHelper.getUserScannerPrefix(), nothing);
      for (KeyStroke keyStroke : scannerHelper.getScannerPrefixes()) {
        tf.getInputMap(WHEN_FOCUSED).put(keyStroke, nothing);
      }

      WSScannerForm scannerForm = null;
      try {
        scannerForm = (WSScannerForm) WSFormFactory.createForm(WSBaseFormConstants.SCANNER_FORM_ID,
            (WSScannerPane.this instanceof WSFormPane ? (WSFormPane) WSScannerPane.this : null));

        if (scannerForm != null) {
          // Zero means no fixed count. setHardNoOfItems never stores zero or less, so only a real
          // fixed count is passed on.
          if (hardNoOfItems > 0) {
            scannerForm.setHardPocetKusu(hardNoOfItems);
          }

          // mame prislusny form
          scannerForm.showForm();

          // A cancelled form fires no event.
          if (scannerForm.isAccepted()) {
            fireScannerEvent(new WSScannerEvent(comp, scannerForm.getEanCode(),
                scannerForm.getCount()));
          }
        }
      } catch (WSAccessDeniedException exc) {
        WSHlaseni.showError(exc.getLocalizedMessage());
      }
    }
  }

  /********************************************** BEGIN - EVENTS ***************************************************/

  /* Scanner events handling */
  public void addScannerEventListener(WSScannerEventListener listener) {
    listenerList.add(WSScannerEventListener.class, listener);
  }

  public void removeScannerEventListener(WSScannerEventListener listener) {
    listenerList.remove(WSScannerEventListener.class, listener);
  }

  protected void fireScannerEvent(WSScannerEvent evt) {
    // The loop runs over a copy, so a listener that adds or removes listeners while handling the
    // event does not change this firing.
    List<WSScannerEventListener> listeners = getScannerEventListeners();
    for (WSScannerEventListener listener : listeners) {
      listener.scannerEventOccured(evt);
    }
  }

  /**
   * Vrati registrovane WSScannerEventListenery. Pouziva ji i isReadyToScan.
   */
  private List<WSScannerEventListener> getScannerEventListeners() {

    Object[] listeners = listenerList.getListenerList();
    List<WSScannerEventListener> scListeners = new ArrayList<WSScannerEventListener>();
    // listenerList stores pairs (class, listener), so it steps by 2 and takes the listener at i +
    // 1. Registration order is kept.
    for (int i = 0; i < listeners.length; i = i + 2) {
      if (listeners[i].equals(WSScannerEventListener.class)) {
        scListeners.add((WSScannerEventListener) listeners[i + 1]);
      }
    }

    return scListeners;

  }

  /********************************************** END - EVENTS ***************************************************/

}
