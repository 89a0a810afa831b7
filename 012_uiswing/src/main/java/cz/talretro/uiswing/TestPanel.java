/*
 * Builds a vertically stacked Swing panel of test controls: an empty box panel, a button that
 * requests garbage collection, and a MemoryMonitor in its own wrapper panel. Helper methods build
 * further test widgets: a button that opens and disposes a large dialog, a value-object combo with
 * a print button, text fields where Enter moves focus forward, three formatted number fields, and
 * buttons that open forms through WSFormFactory. Callers start and stop the memory monitor from
 * outside through startMemoryMonitor and stopMemoryMonitor, which act on the monitor's surf
 * object.
 */
package cz.talretro.uiswing;

import cz.talretro.service.UctoFormConstants;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.WSFormInfoSettings;
import cz.talretro.uiswing.component.MemoryMonitor;
import cz.talretro.uiswing.component.WSComboVOField;
import cz.talretro.uiswing.form.WSFormFactory;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.awt.AWTKeyStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel testovacích komponent.
 */
public class TestPanel
    extends JPanel {

    /** Logovací framework. */
    private static final Logger LOG = LoggerFactory.getLogger(TestPanel.class);

    protected WSGUIPanel gui;
    /**
     * Public so callers can reach it; startMemoryMonitor and stopMemoryMonitor reach its thread
     * through surf.
     */
    public MemoryMonitor memoryMonitor;

    public TestPanel(WSGUIPanel agui) {
        gui = agui;
        // PAGE_AXIS stacks the children from top to bottom in the order they are added: dialogs
        // panel, GC button, memory panel.
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        //Testovací dialogové okno
        add(createDialogsPanel());
        //==============================
        //GarbageCollector
        JButton button = new JButton("GC");
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // This only asks the JVM to collect; a collection is not guaranteed to run.
                System.gc();
            }
        });
        //vložení GC tlačítka
        add(button);
        //==============================
        //Memory
        memoryMonitor = new MemoryMonitor();
        // The default FlowLayout of the wrapper lets the monitor keep its preferred size instead
        // of being sized by the outer BoxLayout.
        JPanel mmPN = new JPanel();
        mmPN.add(memoryMonitor);
        add(mmPN);
    }

    //==============================
    //Testovací dialogové okno
    private JDialog dlg = null;
    /**
     * The listener shares both fields: a null dlg means no dialog is open, and dlgBT's label is
     * switched to match.
     */
    private JButton dlgBT = null;

    private JButton createTestDlgButton() {
        dlgBT = new JButton("OpenDlg");
        dlgBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Toggle keyed on dlg: when it is null, a new dialog is built and shown; otherwise
                // the dialog is disposed and the reference dropped before a collection is
                // requested, so every open builds a fresh dialog.
                if (dlg == null) {
                    //nastavení dialogového okna
                    dlg = new JDialog();
                    dlg.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
                    dlg.add(new JLabel("abcde"));
                    //textová oblast
                    JTextArea ta = new JTextArea();
                    Random random = new Random();
                    StringBuilder sb = new StringBuilder();
                    // Each random long has up to 19 digits plus a sign, so 100,000 of them give a
                    // text of nearly two million characters.
                    for (int i = 0; i < 100000; i++) {
                        sb.append(random.nextLong());
                    }
                    ta.setText(sb.toString());
                    dlg.add(ta);
                    //zobrazení dialogové okno
                    dlg.pack();
                    dlg.setVisible(true);
                    dlgBT.setText("CloseDlg");
                } else {
                    dlg.dispose();
                    // Clearing the reference makes the next click take the build branch again.
                    dlg = null;
                    System.gc();
                    dlgBT.setText("OpenDlg");
                }
            }
        });
        return dlgBT;
    }

    //==============================
    //Komponenta pro výběr hodnoty VO
    private WSComboVOField cvf;

    /**
     * The label sits on the left and the combo in CENTER, so the combo takes the remaining width;
     * the combo is also kept in cvf for the print button.
     */
    private JPanel createCVFTestPanel() {
        JPanel pn = new JPanel(new BorderLayout());
        pn.add(new JLabel("VO:"), BorderLayout.WEST);
        //Komponenta výběru
        cvf = new WSComboVOField();
        cvf.setFormId(UctoFormConstants.CIS_STATY_ID);
        pn.add(cvf, BorderLayout.CENTER);
        return pn;
    }

    private JButton createCVFTestViewButton() {
        JButton bt = new JButton("Print CVF value");
        bt.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // cvf is set only by createCVFTestPanel, so that method must run before this
                // button is clicked.
                System.out.println("CVF.value='" + cvf.getValComp().getValue() + "'");
            }
        });
        return bt;
    }

    //==============================
    private JPanel createDialogsPanel() {
        JPanel pn = new JPanel();
        // The panel has no children; the constructor adds it as the top entry of the stack.
        pn.setLayout(new BoxLayout(pn, BoxLayout.PAGE_AXIS));
        return pn;
    }

    private JPanel createTextFieldsPanel() {
        JPanel pn = new JPanel();
        //popisek 1
        JTextField tf1 = new JTextField("Výpis1", 10);
        tf1.setName("TEXTFIELD1");
        JLabel lb1 = new JLabel("Popisek1");
        // With setLabelFor below, the look-and-feel's mnemonic key together with K moves focus to
        // tf1.
        lb1.setDisplayedMnemonic(KeyEvent.VK_K);
        lb1.setLabelFor(tf1);
        pn.add(lb1);
        pn.add(tf1);
        // Prints tf1's focus traversal key sets to standard output before the change below.
        Set<AWTKeyStroke> set1 = tf1.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> set2 = tf1.getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        Set<AWTKeyStroke> set3 = tf1.getFocusTraversalKeys(KeyboardFocusManager.UP_CYCLE_TRAVERSAL_KEYS);
        System.out.println("FORWARD_TRAVERSAL_KEYS: " + set1);
        System.out.println("BACKWARD_TRAVERSAL_KEYS: " + set2);
        System.out.println("UP_CYCLE_TRAVERSAL_KEYS: " + set3);
        //k setu 1 (forward) přidat ENTER (realizováno níže)
        Set<AWTKeyStroke> set1_ = new HashSet<>(set1);
        // The copy, not the set read above, gets the change: Enter with no modifiers goes into
        // tf1's forward set, so Enter moves focus to the next component as Tab does.
        set1_.add(AWTKeyStroke.getAWTKeyStroke(KeyEvent.VK_ENTER, 0));
        tf1.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set1_);
        System.out.println("FORWARD_TRAVERSAL_KEYS 1: " + set1_);
        //popisek 2
        JTextField tf2 = new JTextField("Výpis2", 10);
        tf2.setName("TEXTFIELD2");
        JLabel lb2 = new JLabel("Popisek2");
        lb2.setLabelFor(tf2);
        pn.add(lb2);
        pn.add(tf2);
        return pn;
    }

    private JPanel createFormattedTextFieldsPanel() {
        JPanel pn = new JPanel();
        //číslo
        double payment = 3.5;
        //Create a formatter for the payment field.
        NumberFormat paymentFormat = NumberFormat.getCurrencyInstance();
        // Currency format of the default locale with at least two decimals, so 3.5 is shown as
        // 3.50 together with the locale's currency symbol.
        paymentFormat.setMinimumFractionDigits(2);
        //Create the text field and set it up.
        JFormattedTextField amountField;
        amountField = new JFormattedTextField(paymentFormat);
        amountField.setValue(new Double(payment));
        amountField.setColumns(10);
        amountField.setForeground(Color.red);
        pn.add(amountField);
        //----
        NumberFormat amountFormat = NumberFormat.getNumberInstance();
        amountFormat.setMinimumFractionDigits(2);
        // Reusing the variable is harmless because the first field is already in the panel; this
        // second field shows plain number text, such as 3.50 or 3,50 depending on the locale.
        amountField = new JFormattedTextField(amountFormat);
        amountField.setValue(new Double(payment));
        amountField.setColumns(10);
        pn.add(amountField);
        //----
        NumberFormat amountDisplayFormat = NumberFormat.getCurrencyInstance();
        amountDisplayFormat.setMinimumFractionDigits(2);
        NumberFormat amountEditFormat = NumberFormat.getNumberInstance();
        amountEditFormat.setMinimumFractionDigits(2);
        // The three formatters are the default, display and edit formatters: the field shows
        // currency text while it is not being edited and plain number text while it is.
        JFormattedTextField amountField3 = new JFormattedTextField(
            new DefaultFormatterFactory(
            new NumberFormatter(amountDisplayFormat),
            new NumberFormatter(amountDisplayFormat),
            new NumberFormatter(amountEditFormat)));
        amountField3.setValue(payment);
        amountField3.setColumns(10);
        pn.add(amountField3);
        return pn;
    }

    private JPanel createAdresarPanel() {
        JPanel pn = new JPanel();
        pn.setLayout(new BoxLayout(pn, BoxLayout.PAGE_AXIS));
        // Each button looks up its form id from the value-object class name as it is built, so
        // WSFormInfoSettings must know the class name by then.
        pn.add(new WSFormButton("Adresář B ", "cz.talretro.vo.adr.Adresar"));
        pn.add(new WSFormButton("Státy B ", "cz.talretro.vo.adr.Stat"));
        return pn;
    }

    //============================================
    /**
     * Startuje monitor pamět.
     */
    public void startMemoryMonitor() {
        // A null thread is taken to mean the monitor is not running, so repeated calls do not
        // start it a second time.
        if (memoryMonitor.surf.thread == null) {
            //Thread není spuštěn
            memoryMonitor.surf.start();
        }
    }

    /**
     * Zastaví monitor paměti.
     */
    public void stopMemoryMonitor() {
        memoryMonitor.surf.stop();
    }

    //==============================

    private class WSFormButton
        extends JButton
        implements ActionListener {

        int formId;

        public WSFormButton(String buttonText, String voClassName) {
            this(buttonText, WSFormInfoSettings.getFormInfoByClassName(voClassName).getId());
        }

        public WSFormButton(String buttonText, int formId) {
            super(buttonText);
            this.formId = formId;
            // The button is its own listener, so each click reaches actionPerformed below with the
            // stored formId.
            addActionListener(this);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // If opening the form throws a business exception, its message is shown as an error
            // dialog instead of escaping the event handler.
            try {
                WSFormFactory.showForm(formId);
            } catch (WSBusinessException be) {
                WSHlaseni.showError(be.getMessage());
            }
        }
    }

    //============================================
    public static void main(String[] args) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
            }
        });
    }
}
