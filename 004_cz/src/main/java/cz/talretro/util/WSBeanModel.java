/*
 * Gives beans bound-property support and access to properties by name. Change listeners live in a
 * PropertyChangeSupport created on first use and access listeners in a per-property map; both
 * fields are transient, so a deserialized bean starts without listeners. The fire methods do
 * nothing while no change support exists. Name-based reads and writes, and the typed getters built
 * on them, go through WSBeanUtils, which resolves properties by reflection on the class's getters
 * and setters.
 */
package cz.talretro.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jakarta.persistence.Transient;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Bean with bound properties and access to its properties by name.
 */
public abstract class WSBeanModel implements WSModel, Serializable {

    /**
     * Null until a listener is added or the listeners are queried; the fire methods test it
     * directly rather than creating it.
     */
    private transient PropertyChangeSupport changeSupport;

    /**
     * Property name to its listeners in adding order; a listener added twice is kept twice.
     */
    private transient Map<String, List<PropertyAccessListener>> accessListeners;

    private PropertyChangeSupport changeSupport() {
        if (changeSupport == null) {
            changeSupport = new PropertyChangeSupport(this);
        }
        return changeSupport;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport().addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport().addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport().removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        changeSupport().removePropertyChangeListener(propertyName, listener);
    }

    @Transient
    @XmlTransient
    public PropertyChangeListener[] getPropertyChangeListeners() {
        return changeSupport().getPropertyChangeListeners();
    }

    /**
     * Drops all change and access listeners, e.g. those a clone still shares with its original.
     */
    public void removeAllChangesSupports() {
        // Both are recreated empty when the next listener is added.
        changeSupport = null;
        accessListeners = null;
    }

    @Override
    public void addPropertyAccessListener(String propertyName, PropertyAccessListener listener) {
        if (accessListeners == null) {
            accessListeners = new HashMap<>();
        }
        accessListeners.computeIfAbsent(propertyName, k -> new ArrayList<>()).add(listener);
    }

    @Override
    public void removePropertyAccessListener(String propertyName, PropertyAccessListener listener) {
        if (accessListeners != null) {
            List<PropertyAccessListener> list = accessListeners.get(propertyName);
            if (list != null) {
                // Removes one occurrence of the listener; an emptied list is dropped so the map
                // holds only names that still have listeners.
                list.remove(listener);
                if (list.isEmpty()) {
                    accessListeners.remove(propertyName);
                }
            }
        }
    }

    /**
     * Tells the access listeners of the property that it was read.
     */
    protected void firePropertyAccess(String propertyName, Object value) {
        if (accessListeners == null) {
            return;
        }
        List<PropertyAccessListener> list = accessListeners.get(propertyName);
        if (list != null && !list.isEmpty()) {
            PropertyAccessEvent event = new PropertyAccessEvent(this, propertyName, value);
            // Iterates over a copy so a listener may add or remove access listeners while the
            // event is delivered.
            for (PropertyAccessListener l : new ArrayList<>(list)) {
                l.propertyAccessed(event);
            }
        }
    }

    /**
     * Tells the listeners that the property may have changed (old and new value unknown).
     */
    public void firePropertyChange(String propertyName) {
        if (changeSupport != null) {
            // PropertyChangeSupport still fires with both values null, since it suppresses only
            // events whose old and new values are equal and non-null.
            changeSupport.firePropertyChange(propertyName, null, null);
        }
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public void firePropertyChange(String propertyName, boolean oldValue, boolean newValue) {
        // Equal old and new values fire nothing.
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    public void firePropertyChange(String propertyName, int oldValue, int newValue) {
        if (changeSupport != null) {
            changeSupport.firePropertyChange(propertyName, oldValue, newValue);
        }
    }

    /**
     * Value of the named property.
     *
     * @throws WSBeanUtils.WSPropertyNotFoundException no such property
     */
    public Object getValue(String propertyName) {
        return WSBeanUtils.getValue(this, propertyName);
    }

    /**
     * Sets the named property (its setter fires the change).
     *
     * @throws WSBeanUtils.WSPropertyNotFoundException no such property
     */
    public void setValue(String propertyName, Object newValue) {
        WSBeanUtils.setValue(this, propertyName, newValue);
    }

    public boolean containsProperty(String propertyName) {
        // Uses the runtime class, so properties declared by a subclass count too.
        return WSBeanUtils.containsProperty(getClass(), propertyName);
    }

    public boolean isPropertyReadable(String propertyName) {
        return WSBeanUtils.isPropertyReadable(getClass(), propertyName);
    }

    public boolean isPropertyWritable(String propertyName) {
        return WSBeanUtils.isPropertyWritable(getClass(), propertyName);
    }

    public boolean containsWritableProperty(String propertyName) {
        return containsProperty(propertyName) && isPropertyWritable(propertyName);
    }

    public boolean containsReadableProperty(String propertyName) {
        return containsProperty(propertyName) && isPropertyReadable(propertyName);
    }

    /**
     * Declared type of the named property.
     *
     * @throws WSBeanUtils.WSPropertyNotFoundException no such property
     */
    public Class<?> getPropertyType(String propertyName) {
        // Null for an unknown or null property name, turned here into the exception.
        java.beans.PropertyDescriptor pd = WSBeanUtils.getPropertyDescriptor(getClass(), propertyName);
        if (pd == null) {
            throw new WSBeanUtils.WSPropertyNotFoundException("Property '" + propertyName + "' not found in "
                    + getClass().getName(), this);
        }
        return pd.getPropertyType();
    }

    public boolean isPropertyPrimitive(String propertyName) {
        // An int property gives true, an Integer property false.
        return getPropertyType(propertyName).isPrimitive();
    }

    /**
     * The value as text; null stays null.
     */
    public String getString(String propertyName) {
        Object value = getValue(propertyName);
        return value == null ? null : value.toString();
    }

    /**
     * The numeric value as int; null gives 0.
     */
    public int getInt(String propertyName) {
        Object value = getValue(propertyName);
        // Truncates toward zero, e.g. 3.9 becomes 3; a value that is not a Number fails with a
        // ClassCastException.
        return value == null ? 0 : ((Number) value).intValue();
    }

    /**
     * The numeric value as double; null gives 0.
     */
    public double getDouble(String propertyName) {
        Object value = getValue(propertyName);
        return value == null ? 0d : ((Number) value).doubleValue();
    }

    /**
     * The boolean value; null gives false.
     */
    public boolean getBoolean(String propertyName) {
        Object value = getValue(propertyName);
        // A value that is not a Boolean fails with a ClassCastException.
        return value != null && (Boolean) value;
    }

    /**
     * The numeric value as BigDecimal; null stays null.
     */
    public java.math.BigDecimal getBigDecimal(String propertyName) {
        Object value = getValue(propertyName);
        if (value == null || value instanceof java.math.BigDecimal) {
            return (java.math.BigDecimal) value;
        }
        // Goes through double, so a Float 0.1f becomes 0.10000000149011612 and an Integer 5
        // becomes 5.0.
        return java.math.BigDecimal.valueOf(((Number) value).doubleValue());
    }

    /**
     * Sets a double property from a BigDecimal; null sets null.
     */
    public void setValueDouble(String propertyName, java.math.BigDecimal value) {
        // The value is passed as a Double, so digits beyond double precision are lost; null given
        // to a primitive double setter fails in WSBeanUtils as a WSPropertyAccessException.
        setValue(propertyName, value == null ? null : value.doubleValue());
    }
}
