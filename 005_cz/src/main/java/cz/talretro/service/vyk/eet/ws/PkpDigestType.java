package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpDigestType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PkpDigestType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="SHA256"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PkpDigestType")
@XmlEnum
public enum PkpDigestType {

    /**
     * The only allowed literal. The constant name SHA_256 differs from its XML form "SHA256".
     */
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
     * Exact, case-sensitive match on "SHA256". Any other value, null included, throws
     * IllegalArgumentException.
     */
    public static PkpDigestType fromValue(String v) {
        for (PkpDigestType c: PkpDigestType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
