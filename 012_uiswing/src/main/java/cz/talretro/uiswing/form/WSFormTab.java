package cz.talretro.uiswing.form;

import cz.talretro.uiswing.WSGUIPanel;
import cz.talretro.uiswing.component.WSClosableTab;
import cz.talretro.uiswing.event.WSTabEvent;
import cz.talretro.uiswing.event.WSTabListener;
import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;
import cz.talretro.util.WSValidationUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Základní formulář jako záložka <i>tab</i>.
 *
 * @see WSFormPane
 * @see WSFormWindowAPI
 * @see WSFormFrame
 * @see WSFormIFrame
 */
public class WSFormTab extends WSClosableTab implements WSFormWindowAPI {

    private static final Logger LOG = LoggerFactory.getLogger(WSFormTab.class);
    protected WSGUIPanel gui;
    private WSFormPane formPane;
    private String title;
    private Window window;
    private WSFTabWindowListener ftWindowListener;
    private int tabId;

    /** Statická proměnná obsahující počet otevřených formulářů / tabs */
    private static int openTabsCount = 0;

    /**
     * Konstruktor bez parametrů.<br> Vychozi chovani => nastavi formularu
     * DefaultCloseOperation =&gt; DO_NOTHING_ON_CLOSE<br> Pri tab-closing poslouchani
     * vyvola metodu formPane.cancel()
     */
    public WSFormTab() {
        this(null);
    }

    /**
     * Konstruktor pro vytvoreni tabu
     * <p>
     * metoda open() vyvola metodu gui.addForm()
     *
     * @param title - titulek tabu
     * @see #open()
     */
    public WSFormTab(String title) {
        // No title reaches the superclass constructor. The title lives only in the overridden
        // setTitle() storage and the component name.
        init(title);
    }

    /**
     * Společná inicializační metoda konstruktorů
     */
    private void init(String title) {
        // pokud neni nastaven titulek formulare tak nastavim pouze 
        // defaultni titulek formulare
        if (title == null) {
            // The counter grows only for untitled tabs. The first untitled tab becomes "Tab #1".
            setTitle("Tab #" + (++openTabsCount));
        } else {
            // Titled tabs must be set explicitly here, because the superclass never receives the
            // title.
            setTitle(title);
        }

        // nastavuji DO_NOTHING_ON_CLOSE;jednotliva podoba zavreni
        // formularu je implementovana v metode formPane.cancel()
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

        gui = null;

        formPane = null;

        // zaloha poradi formularu
        tabId = openTabsCount;
        // Stays null until setOwnerWindow(); dispose() detaches the listener only if one was
        // added.
        window = null;
        ftWindowListener = null;

        addListeners();
    }

    /**
     * V této implementaci nastavuji poslouchac udalosti tabu.
     */
    private void addListeners() {
        addTabListener(new WSFTabListener());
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
        // All previous content is removed first, so a null pane leaves the tab empty.
        removeAll();
        if (formPane != null) {
            add(formPane, BorderLayout.CENTER);
        }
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
     * Vraci komponent ve formulari ktery ma fokus.
     *
     * @return komponent ve formulari ktery ma fokus.
     * @see Component
     */
    @Override
    public Component getFocusOwner() {
        // A tab has no window of its own, so the focus owner is taken from gui's window. Without
        // gui it is null.
        return gui != null ? gui.getWindow().getFocusOwner() : null;
    }

    /**
     * Vraci determinaci zda-li lze menit velikost okna.
     */
    @Override
    public boolean isResizable() {
        // Fixed to true; setResizable() below ignores its argument.
        return true;
    }

    /**
     * Tab je vzdy resizable; nastaveni se ignoruje.
     */
    @Override
    public void setResizable(boolean b) {
    }

    /**
     * Vraci titulek okna
     */
    @Override
    public String getTitle() {
        return this.title;
    }

    /**
     * Nastavuje titulek okna a jmeno komponenty.
     */
    @Override
    public void setTitle(String n) {
        this.title = n;
        // The component name always equals the title.
        setName(n);
    }

    /**
     * Nastavuje instanci vlastnika formulare.
     */
    public void setOwnerWindow(Window window) {
        // The window must not be null. The listener added here is removed again in dispose().
        this.window = window;
        ftWindowListener = new WSFTabWindowListener();
        window.addWindowListener(ftWindowListener);
    }

    /**
     * Metoda aktivuje formular - tzn. dostava na {@code front} mezi
     * ostatnimi otevrenymi formulari.
     *
     * @return Vraci priznak uspechu operace.
     */
    @Override
    public boolean activate() {
        // If the tab cannot be brought to front, no focus is requested and the failure is
        // returned.
        if (!toFront()) {
            return false;
        }

        requestFocus();

        return true;
    }

    /**
     * Otevře formulář (=gui.addForm(form))
     */
    @Override
    public void open() {
        if (gui != null) {
            gui.addForm(this);
        }

        // Unlike the frame classes, there is no check that open() was used; setVisible() just
        // delegates.
        setVisible(true);
    }

    /**
     * Zavře formulář (=gui.removeForm(form))
     */
    @Override
    public void close() {
        this.dispose(); // gui.removeForm()
    }

    /**
     * @see WSClosableTab#dispose()
     */
    @Override
    public void dispose() {
        // The listener on the owner window is detached first, so a disposed tab no longer receives
        // that window's events.
        if (ftWindowListener != null) {
            window.removeWindowListener(ftWindowListener);
            ftWindowListener = null;
        }
        super.dispose();
        // Unlike the frames, the form is unregistered from gui only after the superclass disposal.
        if (gui != null) {
            gui.removeForm(this);
        }
    }

    /**
     * Nastavuje viditelnost tabu.
     */
    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
    }

    /**
     * Poslouchac udalosti okna vlastnika; preposila je jako udalosti tabu.
     */
    class WSFTabWindowListener extends WindowAdapter {

        public void windowClosing(WindowEvent e) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowClosing");
            }
        }

        public void windowClosed(WindowEvent event) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowClosed");
            }
        }

        public void windowIconified(WindowEvent event) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowIconified");
            }
            // Iconifying the owner window is forwarded to the tab's own event chain, which
            // WSFTabListener passes on to the form.
            fireTabEvent(WSTabEvent.TAB_ICONIFIED);
        }

        public void windowDeiconified(WindowEvent event) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowDeiconified");
            }
            fireTabEvent(WSTabEvent.TAB_DEICONIFIED);
        }

        /**
         * Aktivaci preposila jen pokud je tento tab prave vybrany.
         */
        public void windowActivated(WindowEvent event) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowActivated");
            }
            if (WSFormTab.this.getGui() != null) {
                Object selTab = WSFormTab.this.getGui().getTabbedPane().getSelectedTab();
                // Only the selected tab forwards activation. Background tabs of the same window
                // stay quiet.
                if (WSValidationUtil.equals(WSFormTab.this, selTab)) {
                    WSFormTab.this.fireTabEvent(WSTabEvent.TAB_ACTIVATED);
                }
            }
        }

        public void windowDeactivated(WindowEvent event) {
            if (WSFormTab.LOG.isDebugEnabled()) {
                WSFormTab.LOG.debug(getTitle() + " - windowDeactivated");
            }
            if (WSFormTab.this.getGui() != null) {
                Object selTab = WSFormTab.this.getGui().getTabbedPane().getSelectedTab();
                // Mirrors windowActivated, so only the selected tab sees the matching
                // deactivation.
                if (WSValidationUtil.equals(WSFormTab.this, selTab)) {
                    WSFormTab.this.fireTabEvent(WSTabEvent.TAB_DEACTIVATED);
                }
            }
        }
    }

    /*===============================================================*/
    // ---------------------------------------------------------
    //  Integrovaný listener - metody
    // ---------------------------------------------------------
    class WSFTabListener implements WSTabListener {

        public void tabOpened(WSTabEvent e) {
            LOG.info(getTitle() + " - tabOpened");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_OPENED);
            }
        }

        public void tabClosed(WSTabEvent e) {
            LOG.info(getTitle() + " - tabClosed");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_CLOSED);
            }
        }

        public void tabClosing(WSTabEvent e) {
            LOG.info(getTitle() + " - tabClosing");

            // presunu fokus na hlavni panel, aby nahodou neneslo doposud editovane pole
            requestFocus();

            // vyvolam a ukoncim zavirani okna ve vlakne Swingu
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // The pane is checked when the queued task runs, after the focus change has
                    // been processed.
                    if (formPane != null) {
                        formPane.cancel();
                    }
                }
            });
        }

        public void tabIconified(WSTabEvent e) {
            LOG.info(getTitle() + " - tabIconified");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_ICONIFIED);
            }
        }

        public void tabDeiconified(WSTabEvent e) {
            LOG.info(getTitle() + " - tabDeiconified");
            if (formPane != null) {
                formPane.fireFormEvent(WSFormPane.FORM_DEICONIFIED);
            }
        }

        /**
         * Preposle aktivaci formulari a zaznamena ji do statistiky pouziti UI.
         */
        public void tabActivated(WSTabEvent e) {
            LOG.info(getTitle() + " - tabActivated");
            if (formPane != null) {
                // Usage is recorded only when a pane is set, because the record needs its form
                // info.
                formPane.fireFormEvent(WSFormPane.FORM_ACTIVATED);
                ((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addScreenViewActionActivate(formPane.getFormInfo());
            }
        }

        /**
         * Preposle deaktivaci formulari a zaznamena ji do statistiky pouziti UI.
         */
        public void tabDeactivated(WSTabEvent e) {
            LOG.info(getTitle() + " - tabDeactivated");
            if (formPane != null) {
                // Deactivation is recorded for the same form info that was used on activation.
                formPane.fireFormEvent(WSFormPane.FORM_DEACTIVATED);
                ((UiUsageCollector)FlexiContainer.getMainComponent(UiUsageCollector.class)).addScreenViewActionDeactivate(formPane.getFormInfo());
            }
        }
    }
}
