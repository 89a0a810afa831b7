/*
 * Gives empty bodies for all six WSFormListener callbacks, so a subclass overrides only the form
 * events it handles and silently ignores the rest.
 */
package cz.talretro.uiswing.event;

public class WSFormAdapter implements WSFormListener
{

    @Override
    public void formOpened(WSFormEvent e) {}

    @Override
    public void formClosed(WSFormEvent e) {}

    @Override
    public void formIconified(WSFormEvent e) {}

    @Override
    public void formDeiconified(WSFormEvent e) {}

    @Override
    public void formActivated(WSFormEvent e) {}

    @Override
    public void formDeactivated(WSFormEvent e) {}

}
