/*
 * JAXB binding for an element whose text body is value and which carries digest and encoding
 * attributes. Field access means JAXB reads and writes the fields directly rather than through the
 * getters and setters.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for BkpElementType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkpElementType", propOrder = {
        "value"
})
public class BkpElementType {

    // Bound to the element's text content rather than to a child element, which is why propOrder
    // names only this field.
    @XmlValue
    protected String value;
    // required applies to the XML mapping only; nothing in this class rejects a null digest.
    @XmlAttribute(name = "digest", required = true)
    protected BkpDigestType digest;
    // Also marked required in the mapping only; the setter stores whatever it is given.
    @XmlAttribute(name = "encoding", required = true)
    protected BkpEncodingType encoding;


    public String getValue() {
        return value;
    }


    public void setValue(String value) {
        this.value = value;
    }


    public BkpDigestType getDigest() {
        return digest;
    }


    public void setDigest(BkpDigestType value) {
        this.digest = value;
    }


    public BkpEncodingType getEncoding() {
        return encoding;
    }


    public void setEncoding(BkpEncodingType value) {
        this.encoding = value;
    }

}
