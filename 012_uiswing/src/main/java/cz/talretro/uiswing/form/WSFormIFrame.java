package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSInternalFrame;
import cz.talretro.uiswing.form.dialog.WSHlaseni;

import java.beans.PropertyVetoException;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Základní formulář implementovaný jako interní okno <i>internal
 * frame</i>.
 *
 * @see WSFormPane
 * @see WSFormWindowAPI
 * @see WSFormFrame
 * @see WSFormTab
 */
public class WSFormIFrame extends WSInternalFrame implements WSFormWindowAPI {

    private static final Logger LOG = LoggerFactory.getLogger(WSFormIFrame.class);
    protected WSGUIPanel gui;
    private WSFormPane formPane;
    private boolean popup;
    private int frameId;

    /** Statická proměnná obsahující počet otevřených formulářů / iframes */
    private static int openFramesCount = 0;
    private static final int OFFSET_X = 15;
    private static final int OFFSET_Y = 15;

    /**
     * Konstruktor s nastavením modality
     *
     * @param modal - priznak modal-ity okna
     */
    public WSFormIFrame(boolean modal) {
        this(modal, false);
    }

    /**
     * Konstruktor s nastavením modality a popup stylu okna
     *
     * @param modal - priznak modal-ity okna
     * @param popup - popup styl formulare
     */
    public WSFormIFrame(boolean modal, boolean popup) {
        this(null, modal, popup);
    }

    /**
     * Konstruktor s nastavenim modality, popup stylu okna a titulku okna
     * <p>
     * Chovani stejne jako {@link #WSFormIFrame(boolean, boolean)}
     *
     * @param title - titulek okna
     * @param modal - priznak modal-ity okna
     * @param popup - popup styl formulare
     */
    public WSFormIFrame(String title, boolean modal, boolean popup) {
        // The modality given here is read back through isModal() in open() and dispose().
        super(title, modal);
        init(title, popup);
    }

    /**
     * Společná inicializační metoda konstruktorů
     *
     * @param title - titulek okna
     * @param popup - priznak popup formulare
     */
    private void init(String title, boolean popup) {
        // pokud neni nastaven titulek formulare tak nastavim pouze 
        // defaultni titulek formulare
        if (title == null) {
            // The counter grows only for untitled internal frames. The second untitled one is
            // titled "iFrame #2".
            setTitle("iFrame #" + (++openFramesCount));
        }

        // nastavuji DO_NOTHING_ON_CLOSE;jednotliva podoba zavreni
        // formularu je implementovana v metode formPane.cancel()
        setDefaultCloseOperation(
                WindowConstants.DO_NOTHING_ON_CLOSE);
        // Cascades by 15 px per counted frame. A counter of 2 gives location (30, 30). Titled
        // frames reuse the current offset.
        setLocation(OFFSET_X * openFramesCount, OFFSET_Y * openFramesCount);

        gui = null;

        formPane = null;

        // Kept so that open() and dispose() pass the same popup style to gui.
        this.popup = popup;

        // zaloha poradi formularu
        frameId = openFramesCount;
        addListeners();
    }

    /**
     * V této implementaci nastavuji poslouchac uzavreni formulare.
     */
    private void addListeners() {
        addInternalFrameListener(new WSFIFListener());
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
            this.setContentPane(formPane);
        } else {
            this.setContentPane(new JPanel());
        }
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
        // An iconified frame is restored first. If the restore is vetoed, the veto message is
        // shown, false is returned, and the frame is not brought to front.
        if (isIcon()) {
            try {
                setIcon(false);
            } catch (PropertyVetoException e) {
                WSHlaseni.showInfo(e.getMessage());

                return false;
            }
        }
        toFront();
        requestFocus();

        return true;
    }

    /**
     * Priznak, ze formular byl otevren metodou open().
     */
    private boolean bRightOpening = false;

    /**
     * Otevře formulář (=gui.addForm(form)) s ohledem na modalitu a popup
     * styl formulare.
     */
    @Override
    public void open() {
        if (gui != null) {
            // Modality and popup style are passed so gui can register the form accordingly.
            // dispose() passes the same pair on removal.
            gui.addForm(this, this.isModal(), this.popup);
        }

        // Must precede setVisible(true), which otherwise reports an internal error. The flag is
        // never reset.
        this.bRightOpening = true;
        setVisible(true);
    }

    /**
     * Zavře formulář (=gui.removeForm(form))
     */
    @Override
    public void close() {
        dispose(); // == gui.removeForm()
    }

    /**
     * @see WSInternalFrame#dispose()
     */
    @Override
    public void dispose() {
        if (gui != null) {
            // The form is unregistered with the same modality and popup values that were used when
            // it was added.
            gui.removeForm(this, this.isModal(), this.popup);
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
        super.setVisible(b);
        // The frame is already visible when the error is reported, so bypassing open() still shows
        // it.
        if (b && !this.bRightOpening) {
            WSHlaseni.showInternalError(
                    "Formulář by měl být otevřen metodou open()", this, "setVisible(" + b + ")");
        }
    }

    // ---------------------------------------------------------
    // private class
    // ---------------------------------------------------------
    class WSFIFListener implements InternalFrameListener {

        public void internalFrameOpened(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameOpened");

            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_OPENED);
            }
        }

        public void internalFrameClosed(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameClosed");

            if (formPane != null) {
                // The pane is kept after the closed event, so events arriving later still reach
                // it.
                formPane.fireFormEvent(WSFormPane.FORM_CLOSED);
            }
        }

        public void internalFrameClosing(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameClosing");

            // presunu fokus na hlavni panel, aby nahodou neneslo 
            // doposud editovane pole
            WSFormIFrame.this.getContentPane().requestFocus();

            // vyvolam a ukoncim zavirani okna ve vlakne Swingu
            SwingUtilities.invokeLater(new Runnable() {
                // Runs after the pending focus change, so the edited field has lost focus before
                // cancel() decides how to close.
                public void run() {
                    if (formPane != null) {
                        // The pane is checked when the queued task runs, not when closing starts.
                        formPane.cancel();
                    }
                }
            });
        }

        public void internalFrameIconified(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameIconified");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_ICONIFIED);
            }
        }

        public void internalFrameDeiconified(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameDeiconified");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_DEICONIFIED);
            }
        }

        public void internalFrameActivated(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameActivated");

            // Only a showing frame is raised, so activation of a hidden frame does not reorder the
            // desktop.
            if (WSFormIFrame.this.isShowing()) {
                WSFormIFrame.this.toFront();
            }

            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_ACTIVATED);
            }

        }

        public void internalFrameDeactivated(InternalFrameEvent e) {
            WSFormIFrame.LOG.info("internalFrameDeactivated");

            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_DEACTIVATED);
            }

        }
    }
}
