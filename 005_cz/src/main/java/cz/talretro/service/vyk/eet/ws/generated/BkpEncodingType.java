/*
 * JAXB enum for the BKP encoding attribute, whose only value is base16. value() gives the XML
 * text, and fromValue maps text back, throwing IllegalArgumentException otherwise. The match is
 * case-sensitive, so "BASE16" is rejected.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "BkpEncodingType")
@XmlEnum
public enum BkpEncodingType {
    @XmlEnumValue("base16")
    BASE_16("base16");
    private final String value;

    BkpEncodingType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static BkpEncodingType fromValue(String v) {
        for (BkpEncodingType c : BkpEncodingType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
