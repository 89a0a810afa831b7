/*
 * JAXB enum with the single constant RSA_2048, whose XML text is RSA2048. Here value() returns
 * that text and fromValue maps it back to the constant.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpCipherType.
 */
@XmlType(name = "PkpCipherType")
@XmlEnum
public enum PkpCipherType {
    @XmlEnumValue("RSA2048")
    RSA_2048("RSA2048");
    private final String value;

    PkpCipherType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The comparison is exact and case-sensitive, so "rsa2048", an unknown string or null throws
     * IllegalArgumentException.
     */
    public static PkpCipherType fromValue(String v) {
        for (PkpCipherType c : PkpCipherType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
