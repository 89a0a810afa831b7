package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for BkpDigestType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="BkpDigestType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SHA1"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "BkpDigestType")
@XmlEnum
public enum BkpDigestType {

    /**
     * The only allowed literal. The Java constant name differs from its XML form "SHA1".
     */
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
     * Exact, case-sensitive match on the schema literal. Any other value, null included, throws
     * IllegalArgumentException.
     */
    public static BkpDigestType fromValue(String v) {
        for (BkpDigestType c: BkpDigestType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
