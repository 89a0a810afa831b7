package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for PkpEncodingType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="PkpEncodingType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="base64"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "PkpEncodingType")
@XmlEnum
public enum PkpEncodingType {

    /**
     * The only allowed literal, in lower case. The constant name BASE_64 differs from its XML form
     * "base64".
     */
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
     * Exact, case-sensitive match, so "BASE64" is rejected. Any other value, null included, throws
     * IllegalArgumentException.
     */
    public static PkpEncodingType fromValue(String v) {
        for (PkpEncodingType c: PkpEncodingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
