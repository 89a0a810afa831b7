package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Základní formulář implementovaný jako frame.
 *
 * @see WSFormPane
 * @see WSFormWindowAPI
 * @see WSFormTab
 * @see WSFormIFrame
 */
public class WSFormFrame extends JFrame implements WSFormWindowAPI {

    /**
     * Debug output of the window listener goes through this logger at info level.
     */
    private static final Logger LOG = LoggerFactory.getLogger(WSFormFrame.class);
    protected WSGUIPanel gui;
    private WSFormPane formPane;
    private int formNb;

    /** Statická proměnná obsahující počet otevřených formulářů / frames */
    private static int openFormsCount = 0;
    private static final int OFFSET_X = 15;
    private static final int OFFSET_Y = 15;

    /**
     * Konstruktor bez parametrů.<br> Vychozi chovani => nastavi formularu
     * DefaultCloseOperation =&gt; DO_NOTHING_ON_CLOSE<br> Pri window-closing poslouchani
     * vyvola metodu formPane.cancel()
     */
    public WSFormFrame() {
        // A null title makes init() assign a numbered default title.
        this(null);
    }

    /**
     * Konstruktor s nastavenim titulku okna<br> Chovani stejne jako
     * {@link #WSFormFrame()}
     *
     * @param title - titulek okna
     */
    public WSFormFrame(String title) {
        super(title);
        init(title);
    }

    /**
     * Společná inicializační metoda konstruktorů
     *
     * @param title - titulek okna
     */
    private void init(String title) {
        // pokud neni nastaven titulek formulare tak nastavim pouze 
        // defaultni titulek formulare
        if (title == null) {
            // The counter grows only for untitled frames. It feeds both the default title and the
            // cascade offset below, so the third untitled frame is titled "Frame #3".
            setTitle("Frame #" + (++openFormsCount));
        }

        // nastavuji DO_NOTHING_ON_CLOSE;jednotliva podoba zavreni
        // formularu je implementovana v metode formPane.cancel()
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

        // New frames are cascaded diagonally by 15 px per counted frame. For example, with the
        // counter at 3 the frame is placed at (45, 45). A titled frame leaves the counter
        // unchanged, so it gets the same position as the last untitled one.
        setLocation(OFFSET_X * openFormsCount, OFFSET_Y * openFormsCount);

        gui = null;

        formPane = null;

        // zaloha poradi formularu
        formNb = openFormsCount;

        // Closing is handled by this listener, which calls formPane.cancel() because the default
        // close operation does nothing.
        addListeners();
    }

    /**
     * V této implementaci nastavuji poslouchac uzavreni formulare.
     */
    private void addListeners() {
        addWindowListener(new FormFrameListener());
    }

    /*===============================================================*/
    // ---------------------------------------------------------
    //  veřejné metody rozhraní WSFormWindowAPI
    // ---------------------------------------------------------

    /**
     * Vraci instanci okna (panel).
     *
     * @return instance okna (panel)
     */
    @Override
    public WSFormPane getFormPane() {
        return formPane;
    }

    /**
     * Nastavuje instanci okna (panel).
     *
     * @param formPane - instance okna (panel)
     * @see WSFormPane
     */
    @Override
    public void setFormPane(WSFormPane formPane) {
        this.formPane = formPane;
        if (formPane != null) {
            // A null pane is replaced by an empty JPanel, so the frame never keeps showing the
            // previous pane.
            this.setContentPane(formPane);
        } else {
            this.setContentPane(new JPanel());
        }
        // The frame is resized to the preferred size of the new content each time the pane
        // changes.
        this.pack(); // vyvolam na zpracovani rozmeru containeru 
    }

    /**
     * Vrací instanci GUI panelu, který vyvolal formulář.
     *
     * @return instance GUI panelu, který vyvolal formulář.
     * @see WSGUIPanel
     */
    @Override
    public WSGUIPanel getGui() {
        return gui;
    }

    /**
     * Nastavuje instanci GUI panelu pro formulář.
     *
     * @param gui - instance GUI panelu pro formulář.
     */
    @Override
    public void setGui(WSGUIPanel gui) {
        this.gui = gui;
    }

    /**
     * Metoda aktivuje formular - tzn. dostava na {@code front} mezi
     * ostatnimi otevrenymi formulari.
     *
     * @return Vraci priznak uspechu operace.
     */
    @Override
    public boolean activate() {
        // Always reports success, unlike the internal-frame version, which can fail on a vetoed
        // de-iconify.
        toFront();
        requestFocus();
        return true;
    }

    /**
     * Priznak, ze formular byl otevren metodou open().
     */
    private boolean bCorrectOpening = false;

    /**
     * Otevře formulář (=gui.addForm(form))
     */
    @Override
    public void open() {
        if (gui != null) {
            gui.addForm(this);
        }

        // Must be set before setVisible(true), otherwise setVisible reports an internal error. The
        // flag is never reset, so once set it stays valid for later showings.
        this.bCorrectOpening = true;

        setVisible(true);
    }

    /**
     * Zavře formulář (=gui.removeForm(form))
     */
    @Override
    public void close() {
        // Closing goes through dispose() so that the form is unregistered from gui on every path,
        // including a direct dispose().
        dispose(); // == gui.removeForm()
    }

    /**
     * @see JFrame#dispose()
     */
    @Override
    public void dispose() {
        // The form is unregistered from gui before the window resources are released.
        if (gui != null) {
            gui.removeForm(this);
        }
        super.dispose();
    }

    /**
     * Kontroluje zda je nastaven korektni zpusob otevirani formulare.
     *
     * @param b - priznak viditelnosti okna
     */
    @Override
    public void setVisible(boolean b) {
        // The frame is shown even when open() was bypassed; the error message is reported only
        // afterwards and only when showing.
        super.setVisible(b);
        if (b && !this.bCorrectOpening) {
            WSHlaseni.showInternalError(
                    "Formulář by měl být otevřen metodou open()", this, "setVisible(" + b + ")");
        }

    }

    /**
     * Tovární metoda pro vytvoření nové instance formuláře.
     */
    public static WSFormFrame createFormFrameInstance(String title) {
        return new WSFormFrame(title);
    }

    /*===============================================================*/
    // ---------------------------------------------------------
    // private class
    // ---------------------------------------------------------
    class FormFrameListener implements WindowListener {

        // otevření okna
        @Override
        public void windowOpened(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowOpened");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_OPENED);
            }
        }

        public void windowClosed(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowClosed");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_CLOSED);
                // The pane is cleared after the closed event, so later window events are no longer
                // forwarded to it.
                WSFormFrame.this.formPane = null;

                // a uklidim take podokna
                removeAll();
            }
        }

        public void windowClosing(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowClosing");
            }
            // presunu fokus na hlavni panel, aby nahodou neneslo 
            // doposud editovane pole
            WSFormFrame.this.getContentPane().requestFocus();

            // vyvolam a ukoncim zavirani okna ve vlakne Swingu
            SwingUtilities.invokeLater(new Runnable() {
                // cancel() is queued behind events already pending, including the focus change
                // requested above, so the edited field loses focus before the form decides how to
                // close.
                @Override
                public void run() {
                    // The pane is checked again when the queued task runs, because it may have
                    // been cleared by then.
                    if (formPane != null) {
                        formPane.cancel();
                    }
                }
            });
        }

        public void windowIconified(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowIconified");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_ICONIFIED);
            }
        }

        public void windowDeiconified(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowDeiconified");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_DEICONIFIED);
            }
        }

        public void windowActivated(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowActivated");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_ACTIVATED);
            }
        }

        public void windowDeactivated(WindowEvent e) {
            if (LOG.isInfoEnabled()) {
                LOG.info("windowDeactivated");
            }
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_DEACTIVATED);
            }
        }
    }
}
