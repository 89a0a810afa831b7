package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for BkpElementType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="BkpElementType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="digest" use="required" type="{}BkpDigestType" />
 *       &lt;attribute name="encoding" use="required" type="{}BkpEncodingType" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "BkpElementType", propOrder = {
    "value"
})
public class BkpElementType {

    // Element text content. Digest and encoding are written as attributes of the same element.
    @XmlValue
    protected String value;
    // Marked required only for the schema. A null field is simply left out on marshalling, so
    // callers must set both digest and encoding.
    @XmlAttribute(name = "digest", required = true)
    protected BkpDigestType digest;
    // Its enum type must serialise to the schema literal, as BkpDigestType does through its
    // XmlEnumValue.
    @XmlAttribute(name = "encoding", required = true)
    protected BkpEncodingType encoding;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the digest property.
     * 
     * @return
     *     possible object is
     *     {@link BkpDigestType }
     *     
     */
    public BkpDigestType getDigest() {
        return digest;
    }

    /**
     * Sets the value of the digest property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkpDigestType }
     *     
     */
    public void setDigest(BkpDigestType value) {
        this.digest = value;
    }

    /**
     * Gets the value of the encoding property.
     * 
     * @return
     *     possible object is
     *     {@link BkpEncodingType }
     *     
     */
    public BkpEncodingType getEncoding() {
        return encoding;
    }

    /**
     * Sets the value of the encoding property.
     * 
     * @param value
     *     allowed object is
     *     {@link BkpEncodingType }
     *     
     */
    public void setEncoding(BkpEncodingType value) {
        this.encoding = value;
    }

}
