package cz.talretro.service.vyk.eet.ws.generated;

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
 *     &lt;extension base="&lt;http://fs.gov.cz/eet/schema/v4>String100Type">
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

    // The warning text is the element body. The schema types it as String100Type, but nothing here
    // checks it.
    @XmlValue
    protected String content;
    // Required int code. An absent attribute leaves 0 after unmarshalling, which cannot be told
    // apart from a real 0.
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
