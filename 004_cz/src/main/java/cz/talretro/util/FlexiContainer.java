package cz.talretro.util;

import org.picocontainer.DefaultPicoContainer;
import org.picocontainer.MutablePicoContainer;
import org.picocontainer.Parameter;
import org.picocontainer.behaviors.Caching;

/**
 * The application-wide container of main components (server configuration, authenticator, usage
 * collector, marker keys such as test mode). A component is found by its key or, for a class, by
 * any registered component of that type.
 */
public final class FlexiContainer {

    private static final MutablePicoContainer MAIN = new DefaultPicoContainer(new Caching());

    private FlexiContainer() {
    }

    /**
     * Registers the component: a class or string is its own key, an instance is keyed by its class.
     */
    public static synchronized void addMainComponent(Object component) {
        if (component instanceof Class || component instanceof String) {
            MAIN.addComponent(component, component);
        } else {
            MAIN.addComponent(component.getClass(), component);
        }
    }

    public static synchronized void addMainComponent(Object key, Object implOrInstance, Parameter... parameters) {
        MAIN.addComponent(key, implOrInstance, parameters);
    }

    /**
     * The component under the key; fails when there is none.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getMainComponent(Object key) {
        Object component = MAIN.getComponent(key);
        if (component == null) {
            throw new IllegalStateException("Main component not registered: " + key);
        }
        return (T) component;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getMainComponentIfExists(Object key) {
        return (T) MAIN.getComponent(key);
    }

    public static synchronized boolean existsMainComponent(Object key) {
        return MAIN.getComponent(key) != null;
    }

    public static synchronized void removeMainComponentIfExists(Object key) {
        if (MAIN.getComponentAdapter(key) != null) {
            MAIN.removeComponent(key);
        }
    }
}
