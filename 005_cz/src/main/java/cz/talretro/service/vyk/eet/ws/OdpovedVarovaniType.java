package cz.talretro.service.vyk.eet.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>Java class for OdpovedVarovaniType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OdpovedVarovaniType">
 *   &lt;simpleContent>
 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *       &lt;attribute name="kod_varov" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OdpovedVarovaniType", propOrder = {
    "content"
})
public class OdpovedVarovaniType {

    // Text content of one warning. Its numeric code is held in the kod_varov attribute.
    @XmlValue
    protected String content;
    // Primitive int, so a missing kod_varov reads as 0. A value that is not a valid int fails
    // unmarshalling.
    @XmlAttribute(name = "kod_varov", required = true)
    protected int kodVarov;

    /**
     * Gets the value of the content property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setContent(String value) {
        this.content = value;
    }

    /**
     * Gets the value of the kodVarov property.
     * 
     */
    public int getKodVarov() {
        return kodVarov;
    }

    /**
     * Sets the value of the kodVarov property.
     * 
     */
    public void setKodVarov(int value) {
        this.kodVarov = value;
    }

}
