/*
 * Callback contract for form lifecycle events, one method per WSFormEvent id; WSFormAdapter
 * supplies empty bodies for all six.
 */
package cz.talretro.uiswing.event;

import java.util.EventListener;

public interface WSFormListener
        extends EventListener 
{

    public void formOpened(WSFormEvent e);
    public void formClosed(WSFormEvent e);
    public void formIconified(WSFormEvent e);
    public void formDeiconified(WSFormEvent e);
    public void formActivated(WSFormEvent e);
    public void formDeactivated(WSFormEvent e);

}
