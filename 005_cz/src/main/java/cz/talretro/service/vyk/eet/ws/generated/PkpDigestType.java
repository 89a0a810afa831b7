/*
 * JAXB enum with the single constant SHA_256, whose XML text is SHA256. Here value() returns that
 * text and fromValue maps it back to the constant.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpDigestType.
 */
@XmlType(name = "PkpDigestType")
@XmlEnum
public enum PkpDigestType {
    @XmlEnumValue("SHA256")
    SHA_256("SHA256");
    private final String value;

    PkpDigestType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The comparison is exact and case-sensitive, so "sha256", an unknown string or null throws
     * IllegalArgumentException.
     */
    public static PkpDigestType fromValue(String v) {
        for (PkpDigestType c : PkpDigestType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
