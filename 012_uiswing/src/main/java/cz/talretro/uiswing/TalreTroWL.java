package cz.talretro.uiswing;

import cz.talretro.uiswing.actions.CloseApplicationAction;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Talretro window listener. This listener is an adapter for managing
 * Talretro's window.
 * 
 */
class TalreTroWL extends WindowAdapter {

    /**
     * Every window event is forwarded to this panel.
     */
    private final WSGUIPanel guiPN;

    public TalreTroWL(final WSGUIPanel guiPN) {
        this.guiPN = guiPN;
    }

    @Override
    public void windowOpened(WindowEvent e) {
        super.windowOpened(e);
        guiPN.windowOpened();
    }

    /**
     * Metoda se spusti pri pozadavku na zavreni okna a preda jeho obsluhu akci
     * CloseApplicationAction.
     */
    @Override
    public void windowClosing(WindowEvent e) {
        super.windowClosing(e);
        // The close decision belongs to CloseApplicationAction, because the frame uses
        // DO_NOTHING_ON_CLOSE.
        CloseApplicationAction.close(e.getWindow(), guiPN);
    }

    @Override
    public void windowClosed(WindowEvent e) {
        super.windowClosed(e);
        // The panel's cleanup runs only once the window has been disposed.
        guiPN.windowClosed();
    }

    @Override
    public void windowActivated(WindowEvent e) {
        super.windowActivated(e);
        guiPN.windowActivated();
    }

    @Override
    public void windowDeactivated(WindowEvent e) {
        super.windowDeactivated(e);
        guiPN.windowDeactivated();
    }
}
