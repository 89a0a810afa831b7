/*
 * Callback contract for tab lifecycle events, one method per WSTabEvent id, with tabClosing listed
 * alongside tabClosed.
 */
package cz.talretro.uiswing.event;

import java.util.EventListener;

public interface WSTabListener
        extends EventListener 
{

    public void tabOpened(WSTabEvent e);
    public void tabClosed(WSTabEvent e);
    public void tabClosing(WSTabEvent e);
    public void tabIconified(WSTabEvent e);
    public void tabDeiconified(WSTabEvent e);
    public void tabActivated(WSTabEvent e);
    public void tabDeactivated(WSTabEvent e);

}
