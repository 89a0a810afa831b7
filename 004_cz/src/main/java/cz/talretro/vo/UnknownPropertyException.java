package cz.talretro.vo;

import cz.talretro.service.WSBusinessException;

/**
 * A property name the dictionary of the evidence does not know.
 */
public class UnknownPropertyException extends WSBusinessException {

    private final String propertyName;

    public UnknownPropertyException(String propertyName) {
        super("Vlastnost '" + propertyName + "' neexistuje"); //$NON-NLS-1$ //$NON-NLS-2$
        this.propertyName = propertyName;
    }

    public String getPropertyName() {
        return propertyName;
    }
}
