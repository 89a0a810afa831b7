package cz.talretro.service;

import java.util.Arrays;

/**
 * Hodnota vlastnosti není mezi hodnotami, které seznam připouští.
 */
public class UnsupportedListValueException extends WSBusinessException {

    private static final long serialVersionUID = 1L;

    private final String propertyId;
    private final String value;
    private final String[] options;

    public UnsupportedListValueException(String propertyId, String value, String[] options) {
        super("Unsupported value '" + value + "' of '" + propertyId + "', supported values: "
                + Arrays.toString(options));
        this.propertyId = propertyId;
        this.value = value;
        this.options = options;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getValue() {
        return value;
    }

    public String[] getOptions() {
        return options;
    }
}
