package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.util.FlexiContainer;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * WSPopupMenu
 */
public class WSPopupMenu extends JPopupMenu {

    private static final Logger LOG = LoggerFactory.getLogger(WSPopupMenu.class);

    /**
     * Adds the specified action to this menu.
     *
     * @param action the action to be added to the menu
     * @return the new menu item that was created
     * @see Action
     */
    @Override
    public JMenuItem add(Action action) {
        // Each item is named by the action's command key, or null if none is set. It is also
        // registered with the usage collector from FlexiContainer.
        JMenuItem mi = super.add(action);

        // Set name item in the popup Menu by ActionCommandKey for test scenario.
        mi.setName((String)action.getValue(Action.ACTION_COMMAND_KEY));
        ((UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class)).addLoggingActionToButton(mi);
        return mi;
    }

    /**
     * Adds a named separator to the menu.
     */
    @Override
    public void addSeparator() {
        JSeparator separator = new JPopupMenu.Separator();
        // The fixed name lets separators be found by name, like the named action items.
        separator.setName("separator");
        add(separator);
    }
    
    /**
     * Displays the popup menu at the position x,y in the coordinate
     * space of the component invoker.
     * For test scenario log name of the <code>invoker</code> Component.
     *
     * @param invoker the component in whose space the popup menu is to appear
     * @param x       the x coordinate in invoker's coordinate space at which
     *                the popup menu is to be displayed
     * @param y       the y coordinate in invoker's coordinate space at which
     *                the popup menu is to be displayed
     */
    @Override
    public void show(Component invoker, int x, int y) {
        // Logs the invoker's class before showing the menu.
        LOG.debug("Invoker: " + invoker.getClass().getSimpleName());
        super.show(invoker, x, y);
    }
}
