package cz.talretro.uiswing.form.dialog;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.uiswing.component.WSPasswordField;
import cz.talretro.uiswing.util.WSUISwingUtil;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * Trida rozsirujici JOptionPane a prizpusobujici ho pro ucely Winstromu.
 *
 */
public class WSOptionPane extends JOptionPane {

    
    /**
     * The static block fills these once at class load. They are public and mutable, so a later
     * loadDefaultTitles call overwrites any value assigned directly.
     */
    public static String titleError;
    public static String titleInfo;
    public static String titleWarning;
    public static String titleConfirm;
    public static String titleInternalError;

    public WSOptionPane() {
        super();
    }

    public WSOptionPane(Object message, int messageType) {
        super(message, messageType);
    }

    static {
        loadDefaultTitles();
    }

    /**
     * The show methods read these fields at call time, so reloading changes the titles of dialogs
     * opened afterwards.
     */
    public static void loadDefaultTitles() {
        titleError = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "chyba", true);
        titleInfo = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "informace", true);
        titleWarning = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "varovani", true);
        titleConfirm = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "dotaz", true);
        titleInternalError = WSConfig.getTitle(WSBundleConstants.GID_LABELS, "interniChyba", true);
    }

    /*
     * Vytvori vstupni dialog, ale nezobrazi ho; vrati ho ve dvojici s jeho optionpane.
     */
    public static WSDialogPanePair createWSInputDialog(Component parentComponent, String message) {

        // The title comes from the look-and-feel defaults, not from the titles above.
        final String inputDialogTitle = UIManager.getString("OptionPane.inputDialogTitle");

        final JOptionPane pane = new JOptionPane(message, JOptionPane.QUESTION_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION, null, null, null);

        pane.setWantsInput(true);

        // With no selection values the pane shows a text field rather than a combo box, and the
        // field starts empty.
        pane.setSelectionValues(null);
        pane.setInitialSelectionValue(null);

        // Orientation follows the parent, or the shared root frame when the parent is null.
        pane.setComponentOrientation((parentComponent == null ? getRootFrame() : parentComponent)
                .getComponentOrientation());
        // With a null owner the dialog is not placed relative to parentComponent.
        JDialog dialog = pane.createDialog(null, inputDialogTitle);

        // This asks the pane's UI to focus its initial value, here the input field.
        pane.selectInitialValue();

        return new WSDialogPanePair(dialog, pane);
    }

    /**
     * Zobrazi vstupni dialog, ktery se po uplynuti zadane doby bez stisku klavesy sam zavre.
     *
     * @param parentComponent parent
     * @param message         zprava
     * @param hideDelay       doba v ms, po ktere se dialog zavre, nebo null
     * @return zadana hodnota, nebo null, pokud nebylo nic zadano.
     */
    public static String showWSInputDialog(Component parentComponent, String message, Integer hideDelay) {
        WSDialogPanePair paneDialog = createWSInputDialog(parentComponent, message);
        final JDialog dialog = paneDialog.getDialog();
        final JOptionPane pane = paneDialog.getPane();

        // hlidaci thread zavre dialog po uplynuti hideDelay
        Thread th = new Thread(new Runnable() {
            public void run() {
                if (hideDelay != null) {
                    for (;;) {
                        try {
                            Thread.sleep(hideDelay);
                            dialog.dispose();
                            return;
                        } catch (InterruptedException e) {
                            // stiskem klavesy zacne odpocet znovu
                            if (!dialog.isVisible()) {
                                return;
                            }
                        }
                    }
                }
            }
        });

        // stisk klavesy prerusi cekani hlidaciho threadu
        WSUISwingUtil.addKeyAndContainerListenerRecursively(pane, new InterruptingKeyListener(th), null);

        // spusteni hlidaciho threadu
        th.start();

        // zobrazeni dialogu
        dialog.show();

        // cekani na dokonceni hlidaciho threadu
        th.interrupt();
        try {
            // The modal show returns once the dialog closes, whether by the user or by the
            // watcher. The interrupt above ends the watcher once the dialog is hidden, so join
            // returns without waiting out the delay.
            th.join();
        } catch (InterruptedException ie) {
        }

        // zruseni dialogu
        dialog.dispose();

        // otestujeme navratovou hodnotu zadanou do optionpane
        Object value = pane.getInputValue();
        // The input value stays UNINITIALIZED_VALUE unless the user confirmed the text, so cancel,
        // closing and timeout all give null.
        return (value == JOptionPane.UNINITIALIZED_VALUE ? null : (String) value);
    }

    /**
     * Zobrazi modalni dialog definovany zadanymi parametry.
     *
     * @param parentComponent parent component
     * @param message         zprava
     * @param title           titulek
     * @param optionType      typ voleb
     * @param messageType     typ zpravy
     * @param icon            ikona
     * @param options         volby tlacitek
     * @param initialValue    vychozi hodnota
     * @param focusComp       komponenta, ktera dostane fokus
     * @return -1, pokud je vynuceno zavreni dialogu, jinak index vybraneho tlacitka (0..N)
     */
    public static int showWSOptionDialog(Component parentComponent, Object message, String title,
                                         int optionType, int messageType, Icon icon, Object[] options,
                                         Object initialValue, JComponent focusComp) {
        return showWSOptionDialog(parentComponent, message, title, optionType, messageType, icon, options,
                initialValue, focusComp, false);
    }

    public static int showWSOptionDialog(Component parentComponent, Object message, String title,
                                         int optionType, int messageType, Icon icon, Object[] options,
                                         Object initialValue, JComponent focusComp, boolean resizable) {

        return showWSOptionDialog(parentComponent, message, title, optionType, messageType, icon, options,
                initialValue, focusComp, resizable, null, null);
    }

    /**
     * Defaultne otevirany dialog s moznosti nastavit tlacitka dle parametru.
     *
     * @param parentComponent parent component
     * @param message         zprava dialogu
     * @param title           nazev dialogu
     * @param optionType      typ voleb
     * @param messageType     typ zpravy
     * @param icon            ikona
     * @param options         volby tlacitek dle poradi zleva
     * @param initialValue    vychozi volba
     * @param focusComp       komponenta, ktera je po otevreni vybrana
     * @param resizable       zda jdou okno pretahnout
     * @param width           sirka dialogu nebo null
     * @param height          vyska dialogu nebo null
     * @return -1 ve vsech pripadech zruseni a jinak index provedene volby (0..N)
     */
    public static int showWSOptionDialog(final Component parentComponent, final Object message, final String title,
                                         final int optionType, final int messageType, final Icon icon,
                                         final Object[] options, final Object initialValue, final JComponent focusComp,
                                         final boolean resizable, final Integer width, final Integer height) {

        // The empty selectInitialValue stops the pane from focusing its initial button when shown,
        // so focusComp can take the focus instead.
        JOptionPane jop = new JOptionPane(message, messageType, optionType, icon, options, initialValue) {
            public void selectInitialValue() {
            }
        };

        JDialog dialog = jop.createDialog(parentComponent, title);
        // Focus can only be requested once the window is showing, so the request waits for
        // componentShown.
        if (focusComp != null) {
            // fokus se nastavi az po zobrazeni dialogu
            dialog.addComponentListener(new ComponentAdapter() {
                public void componentShown(final ComponentEvent e) {
                    focusComp.requestFocusInWindow();
                }
            });
        }

        // The size is applied only when both width and height are given. One alone is ignored and
        // the packed size stays.
        if (height != null && width != null) {
            dialog.setSize(width, height);
        }

        dialog.setResizable(resizable);
        // The dialog is modal, so this blocks until it closes.
        dialog.setVisible(true);
        dialog.dispose();

        Object selectedValue = jop.getValue();
        // Closing the window sets the value to null, which maps to -1.
        if (selectedValue == null) {
            return -1;
        }
        // Without custom options the value is the standard Integer code, such as YES_OPTION, and
        // it is returned as is.
        if (options == null) {
            if (selectedValue instanceof Integer) {
                return ((Integer) selectedValue).intValue();
            }
            return -1;
        }

        // With custom options the result is the index of the first entry equal to the value.
        // Entries must be non-null, and duplicates resolve to the first one.
        int counter, maxCounter = options.length;
        for (counter = 0; counter < maxCounter; counter++) {
            if (options[counter].equals(selectedValue)) {
                return counter;
            }
        }
        return -1;
    }

    /**
     * Zobrazi okno dialogu s tlacitky OK, Cancel a polem pro zadani hesla. Vrati heslo a nebo <code>null</code>, pokud uzivatel dialog zrusil nebo uzavrel.
     *
     * @param parentComponent  parent component
     * @param message          otazka k heslu
     * @return heslo nebo null
     */
    public static String showWSPasswordDialog(Component parentComponent, String message) {
        WSPasswordField passField = new WSPasswordField();
        return showWSInputDialog(parentComponent, passField, message);
    }

    /**
     * Zobrazi okno dialogu s tlacitky OK, Cancel a zadanym textovym polem.
     *
     * @param parentComponent  parent component
     * @param tf               textove pole
     * @param message          otazka
     * @return zadany text nebo null
     */
    public static String showWSTextFieldInputDialog(Component parentComponent, JTextField tf, String message) {
        return showWSInputDialog(parentComponent, tf, message);
    }

    /**
     * Centralizovana metoda pro dva vysse implementovane dialogy.
     *
     * @param parentComponent parent component
     * @param tf              textove pole
     * @param message         zprava
     * @return heslo jako retezec, resp. obsah textoveho pole, nebo null pri zruseni dialogu
     */
    private static String showWSInputDialog(Component parentComponent, final JTextField tf, String message) {
        WSUISwingUtil.acceptDialogOnEnter(tf);
        Object[] comps = { message, tf };
        final JOptionPane jop = new JOptionPane(comps, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION) {
            public void selectInitialValue() {
            }
        };

        // The empty title leaves the question text inside the pane as the only prompt.
        JDialog dialog = jop.createDialog(parentComponent, "");

        // fokus se nastavi az po zobrazeni dialogu
        dialog.addComponentListener(new ComponentAdapter() {
            public void componentShown(final ComponentEvent e) {
                tf.requestFocusInWindow();
            }
        });
        dialog.setVisible(true);
        // A null value from closing the window is not an Integer and gives null.
        if (!(jop.getValue() instanceof Integer)) {
            return null;
        }
        Integer result = (Integer) jop.getValue();
        dialog.dispose();
        String value = null;
        // 0 is OK_OPTION. Cancel gives null.
        if (result != null && result.equals(new Integer(0))) {
            if (tf instanceof WSPasswordField) {
                // The password characters are copied into a new String.
                value = new String(((WSPasswordField) tf).getPassword());
            } else {
                value = tf.getText();
            }
        }
        return value;
    }

    /**
     * Trida jen pro ucely metody
     * {@link WSOptionPane#showWSInputDialog(Component, String, Integer) showWSInputDialog}. Zachyti stisk kterekoliv klavesy pri dialogu a prerusi bezici thread.
     *
     */
    static class InterruptingKeyListener implements KeyListener {

        // Thread, ktery se po stisknuti prerusi
        private Thread thread;

        public InterruptingKeyListener(Thread thread) {
            this.thread = thread;
        }

        @Override
        public void keyPressed(KeyEvent e) {
            // Interrupting the watcher's sleep restarts its countdown.
            thread.interrupt();
        }

        @Override
        public void keyReleased(KeyEvent e) {
        }

        @Override
        public void keyTyped(KeyEvent e) {
        }
    }

    /*
     * Dvojice dialogu a jeho optionpane vracena metodou createWSInputDialog(Component, String).
     */
    public static class WSDialogPanePair {

        private JDialog dialog;
        private JOptionPane pane;

        public WSDialogPanePair(JDialog dialog, JOptionPane pane) {
            this.dialog = dialog;
            this.pane = pane;
        }

        public JDialog getDialog() {
            return dialog;
        }

        public JOptionPane getPane() {
            return pane;
        }
    }

    public static int showWSConfirmDialog(Component parentComponent, Object message, int optionType) {
        // This uses the configured confirm title instead of the look-and-feel default.
        return showConfirmDialog(parentComponent, message, titleConfirm, optionType);
    }

    /**
     * Zobrazi confirm dialog s tlacitky Ano a Ne, ale s defaultnim tlacitkem Ne.
     *
     * @param parentComponent komponenta rodice
     * @param message         zprava
     * @param optionType      typ moznosti; pri JOptionPane.YES_NO_CANCEL_OPTION se prida tlacitko Zrusit
     * @return index vybraneho tlacitka, nebo -1 pri zavreni dialogu
     */
    public static int showWSConfirmDialogDefaultNo(Component parentComponent, Object message, int optionType) {
        // The order fixes the result: 0 is yes, 1 is no, and 2 is cancel, which is present only
        // with YES_NO_CANCEL_OPTION.
        List<String> optionsList = new ArrayList<>();
        optionsList.add(WSConfig.getButtonTitle("ano", "Ano"));
        optionsList.add(WSConfig.getButtonTitle("ne", "Ne"));
        if (optionType == JOptionPane.YES_NO_CANCEL_OPTION) {
            optionsList.add(WSConfig.getButtonTitle("cancel", "Zrušit"));
        }
        String[] options = optionsList.toArray(new String[optionsList.size()]);
        // options[1], the no button, is the initial and default choice, so Enter answers no.
        return showWSChoiceDialog(parentComponent, message, titleConfirm, options, options[1]);
    }

    public static void showWSErrorDialog(Component parentComponent, String message) {
        // showMessageDialog throws HeadlessException when there is no display. Then only a line
        // goes to stderr and the call returns normally.
        try {
            showMessageDialog(parentComponent, message, titleError, JOptionPane.ERROR_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleError + " Dialog can not be opened!");
        }
    }

    public static void showWSErrorDialog(Component parentComponent, String message, String title) {
        try {
            showMessageDialog(parentComponent, message, title, JOptionPane.ERROR_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleError + " Dialog can not be opened!");
        }
    }

    public static void showWSInfoDialog(Component parentComponent, String message) {
        try {
            showMessageDialog(parentComponent, message, titleInfo, JOptionPane.INFORMATION_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleInfo + " Dialog can not be opened!");
        }
    }

    public static void showWSInfoDialog(Component parentComponent, String message, String title) {
        try {
            showMessageDialog(parentComponent, message, title, JOptionPane.INFORMATION_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleInfo + " Dialog can not be opened!");
        }
    }

    public static void showWSWarningDialog(Component parentComponent, String message) {
        try {
            showMessageDialog(parentComponent, message, titleWarning, JOptionPane.WARNING_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleWarning + " Dialog can not be opened!");
        }
    }

    public static void showWSWarningDialog(Component parentComponent, String message, String title) {
        try {
            showMessageDialog(parentComponent, message, title, JOptionPane.WARNING_MESSAGE);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleWarning + " Dialog can not be opened!");
        }
    }

    public static int showWSChoiceDialog(Component parentComponent, Object message, String title,
                                         Object[] options, Object initialValue) {
        return showWSChoiceDialog(parentComponent, message, title, DEFAULT_OPTION, QUESTION_MESSAGE, null,
                options, initialValue);
    }

    public static int showWSChoiceDialog(Component parentComponent, Object message, String title,
                                         int optionType, int messageType, Icon icon, Object[] options,
                                         Object initialValue) {
        // This returns -1 when there is no display, the same value as a closed dialog.
        try {
            return showOptionDialog(parentComponent, message, title, DEFAULT_OPTION, messageType, icon, options,
                    initialValue);
        } catch (HeadlessException e) {
            System.err.println("#Error: " + titleWarning + " Dialog can not be opened!");
        }
        return -1;
    }

    public static void main(String[] args) {
        WSOptionPane.showWSPasswordDialog(null, "Zadejte heslo:");

        WSOptionPane.showInputDialog("Zadejte heslo:");
    }

}
