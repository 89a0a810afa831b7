package cz.talretro.vo;

import cz.talretro.service.WSBusinessException;

/**
 * A value of a local code table the dictionary does not know.
 */
public class UnknownLokCisValueException extends WSBusinessException {

    private final String value;

    public UnknownLokCisValueException(String value) {
        super("Hodnota '" + value + "' neexistuje"); //$NON-NLS-1$ //$NON-NLS-2$
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
