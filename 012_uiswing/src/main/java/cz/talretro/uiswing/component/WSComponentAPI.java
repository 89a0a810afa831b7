/*
 * Lists the focus, naming and per-property change-listener operations a component exposes, so
 * callers can work with components through this interface alone.
 */
package cz.talretro.uiswing.component;

import java.beans.PropertyChangeListener;

public interface WSComponentAPI {

    boolean isFocusOwner();

    void requestFocus();

    String getName();

    void setName(String s);

    void addPropertyChangeListener(String propName, PropertyChangeListener l);

    void removePropertyChangeListener(String propName, PropertyChangeListener l);

    PropertyChangeListener[] getPropertyChangeListeners(String propName);

    void firePropertyChange(String propName, Object oldValue, Object newValue);

}
