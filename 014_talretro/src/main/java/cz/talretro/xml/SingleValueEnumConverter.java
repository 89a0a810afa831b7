/*
 * Maps the constants of one enum type, given at construction, to and from their names for XStream.
 * Reading trims the text and matches names ignoring case; for Action.Method, " post " yields POST.
 */
package cz.talretro.xml;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * XStream converter writing an enum constant as its name and reading it back ignoring case.
 */
public class SingleValueEnumConverter implements SingleValueConverter {

    @SuppressWarnings("rawtypes")
    private final Class<? extends Enum> enumType;

    @SuppressWarnings("rawtypes")
    public SingleValueEnumConverter(Class<? extends Enum> enumType) {
        this.enumType = enumType;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public boolean canConvert(Class type) {
        // An exact class match, so only the configured enum type is claimed, not other enums.
        return enumType.equals(type);
    }

    @Override
    public String toString(Object obj) {
        return obj == null ? null : ((Enum<?>) obj).name();
    }

    @Override
    public Object fromString(String str) {
        if (str == null) {
            return null;
        }
        String value = str.trim();
        for (Enum<?> constant : enumType.getEnumConstants()) {
            if (constant.name().equalsIgnoreCase(value)) {
                return constant;
            }
        }
        // The message quotes the input before trimming.
        throw new IllegalArgumentException("Unknown value '" + str + "' of " + enumType.getSimpleName());
    }
}
