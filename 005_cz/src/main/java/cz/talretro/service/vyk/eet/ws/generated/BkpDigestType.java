/*
 * JAXB enum with the single constant SHA_1, whose XML text is SHA1. Here value() returns that text
 * and fromValue maps it back to the constant.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkpDigestType.
 */
@XmlType(name = "BkpDigestType")
@XmlEnum
public enum BkpDigestType {
    @XmlEnumValue("SHA1")
    SHA_1("SHA1");
    private final String value;

    BkpDigestType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching uses case-sensitive equals, so "sha1" or null finds nothing and ends in
     * IllegalArgumentException.
     */
    public static BkpDigestType fromValue(String v) {
        for (BkpDigestType c : BkpDigestType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
