package cz.talretro.uiswing.component;

import cz.talretro.uiswing.util.UiUsageCollector;
import cz.talretro.uiswing.util.WSUISwingUtil;
import cz.talretro.util.FlexiContainer;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JToolBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Toolbar s tlacitky vytvarenymi pres {@link WSUISwingUtil}
 * a s logovanim pouziti jejich akci.
 */
public class WSToolBar extends JToolBar
{
    private static final Logger LOG = LoggerFactory.getLogger(WSToolBar.class);

    private WSUISwingUtil.SizeButton actualButtonSize = null;

    /**
     * Defaultní konstruktor.
     */
    public WSToolBar()
    {
        super();
        init();
    }

    /**
     * Toolbar se zadanou orientaci.
     *
     * @param orientation orientace toolbaru
     */
    public WSToolBar(int orientation)
    {
        super(orientation);
        init();
    }


    /**
     * Toolbar se zadanym nazvem.
     *
     * @param name nazev toolbaru
     */
    public WSToolBar(String name)
    {
        super(name);
        init();
    }


    /**
     * Toolbar se zadanym nazvem a orientaci.
     *
     * @param name nazev toolbaru
     * @param orientation orientace toolbaru
     */
    public WSToolBar(String name, int orientation)
    {
        super(name, orientation);
        init();
    }


    /**
     * Inicializace volana z konstruktoru; zde prazdna.
     */
    protected void init()
    {
    }


    /**
     * {@inheritDoc}
     * Tlacitko se vytvari pres {@link WSUISwingUtil#createToolBarButton(Action)}.
     */
    @Override
    protected JButton createActionComponent(Action action)
    {
        Icon icon = action != null ? (Icon) action.getValue(Action.SMALL_ICON) : null;

        // JToolBar.add(Action) uses this button but adds it as a Component, so it does not pass
        // through add(JButton) and gets no usage logging.
        return WSUISwingUtil.createToolBarButton(action);
    }


    public JButton addLargeButton(Action action)
    {
        return addButton(action, WSUISwingUtil.SizeButton.LARGE);
    }


    public JButton addSmallButton(Action action)
    {
        return addButton(action, WSUISwingUtil.SizeButton.SMALL);
    }


    public JButton addMediumButton(Action action)
    {
        return addButton(action, WSUISwingUtil.SizeButton.MEDIUM);
    }


    /**
     * Prida na konec toolbaru nove tlacitko zadane velikosti pro akci.
     *
     * @param action akce tlacitka
     * @param size velikost tlacitka
     * @return pridane tlacitko
     */
    public JButton addButton(Action action, WSUISwingUtil.SizeButton size)
    {
        // -1 is Container's index for appending at the end.
        return addButton(action, -1, size);
    }


    /**
     * Prida na zadanou pozici toolbaru nove tlacitko zadane velikosti pro akci.
     *
     * @param action akce tlacitka
     * @param index pozice tlacitka, -1 pro pridani na konec
     * @param size velikost tlacitka
     * @return pridane tlacitko
     */
    public JButton addButton(Action action, int index, WSUISwingUtil.SizeButton size)
    {
        JButton b = WSUISwingUtil.createToolBarButton(action, size);
        // Binds the action even if the created button lacks it, so addLoggingAction below sees it.
        b.setAction(action);
        // This is Container.add(Component, int), not add(JButton), so logging is attached
        // explicitly on the next line, once.
        add(b, index);
        addLoggingAction(b);
        return b;
    }


    /**
     * Prida tlacitko na toolbar; krome WSComboButton k nemu prida logovani akce.
     */
    public Component add(JButton b)
    {
        // add(JButton) is an overload, reached only when the argument's static type is JButton.
        // Calls passing a Component skip the logging.
        Component component = super.add(b);
        // WSComboButton instances get no logging here.
        if (!(b instanceof WSComboButton)) {
            addLoggingAction(b);
        }
        return component;
    }

    /**
     * Prida k tlacitku s akci logovani jejiho pouziti.
     *
     * @param button tlacitko toolbaru
     */
    private void addLoggingAction(JButton button)
    {
        // Buttons without an action get no logging.
        if (button.getAction() != null) {

            // The collector is looked up again on every call.
            UiUsageCollector uiUsageCollector = (UiUsageCollector) FlexiContainer.getMainComponent(UiUsageCollector.class);
            uiUsageCollector.addLoggingActionToButton(button);
        }
    }


}
