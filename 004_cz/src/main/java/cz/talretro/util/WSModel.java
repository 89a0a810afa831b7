package cz.talretro.util;

import java.beans.PropertyChangeListener;
import java.util.EventListener;
import java.util.EventObject;

/**
 * Model with bound properties that also reports reads of chosen properties (lazy collections).
 */
public interface WSModel {

    void addPropertyChangeListener(PropertyChangeListener listener);

    void removePropertyChangeListener(PropertyChangeListener listener);

    void addPropertyAccessListener(String propertyName, PropertyAccessListener listener);

    void removePropertyAccessListener(String propertyName, PropertyAccessListener listener);

    /**
     * Told each time the property is read.
     */
    @FunctionalInterface
    interface PropertyAccessListener extends EventListener {
        void propertyAccessed(PropertyAccessEvent event);
    }

    /**
     * A read of a property and the value read.
     */
    class PropertyAccessEvent extends EventObject {

        private final String propertyName;
        private final transient Object value;

        public PropertyAccessEvent(Object source, String propertyName, Object value) {
            super(source);
            this.propertyName = propertyName;
            this.value = value;
        }

        public String getPropertyName() {
            return propertyName;
        }

        public Object getValue() {
            return value;
        }
    }
}
