/*
 * JAXB enum with the single constant BASE_64, whose XML text is base64. Here value() returns that
 * text and fromValue maps it back to the constant.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpEncodingType.
 */
@XmlType(name = "PkpEncodingType")
@XmlEnum
public enum PkpEncodingType {
    @XmlEnumValue("base64")
    BASE_64("base64");
    private final String value;

    PkpEncodingType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The comparison is exact and case-sensitive, so "BASE64", an unknown string or null throws
     * IllegalArgumentException.
     */
    public static PkpEncodingType fromValue(String v) {
        for (PkpEncodingType c : PkpEncodingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
