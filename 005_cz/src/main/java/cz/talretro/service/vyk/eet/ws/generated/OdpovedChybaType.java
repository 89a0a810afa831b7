package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * Error part of a response. The element text carries the message and the kod attribute carries its
 * code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OdpovedChybaType", propOrder = {
    "content"
})
public class OdpovedChybaType {

    // @XmlValue maps the element text. It is the only entry in propOrder because attributes have
    // no order.
    @XmlValue
    protected String content;
    // Primitive int, so an absent kod attribute leaves 0 after unmarshalling. That 0 cannot be
    // told apart from a real code of 0.
    @XmlAttribute(name = "kod", required = true)
    protected int kod;
    // Boxed, so null means the attribute was absent.
    @XmlAttribute(name = "test")
    protected Boolean test;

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
     * Gets the value of the kod property.
     * 
     */
    public int getKod() {
        return kod;
    }

    /**
     * Sets the value of the kod property.
     * 
     */
    public void setKod(int value) {
        this.kod = value;
    }

    /**
     * Gets the value of the test property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isTest() {
        return test;
    }

    /**
     * Sets the value of the test property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setTest(Boolean value) {
        this.test = value;
    }

}
