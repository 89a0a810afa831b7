package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpCipherType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PkpCipherType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="RSA2048"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PkpCipherType")
@XmlEnum
public enum PkpCipherType {

    /**
     * The only allowed literal. The constant name RSA_2048 differs from its XML form "RSA2048".
     */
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
     * Exact, case-sensitive match on "RSA2048". Any other value, null included, throws
     * IllegalArgumentException.
     */
    public static PkpCipherType fromValue(String v) {
        for (PkpCipherType c: PkpCipherType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
