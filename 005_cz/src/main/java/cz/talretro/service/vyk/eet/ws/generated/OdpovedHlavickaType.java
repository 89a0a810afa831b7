package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for OdpovedHlavickaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OdpovedHlavickaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="uuid_zpravy" type="{http://fs.gov.cz/eet/schema/v4}UuidType" />
 *       &lt;attribute name="dat_prij" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="dat_odmit" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OdpovedHlavickaType")
public class OdpovedHlavickaType {

    /**
     * All three attributes are optional, so every getter in this class may return null. Check each
     * one before use.
     */
    @XmlAttribute(name = "uuid_zpravy")
    protected String uuidZpravy;
    /**
     * Both calendar fields go through the package-level calendar adapter declared in package-info
     * when read or written.
     */
    @XmlAttribute(name = "dat_prij")
    protected XMLGregorianCalendar datPrij;
    /**
     * Nothing in this class requires exactly one of datPrij or datOdmit to be set. A response may
     * carry either, both or neither.
     */
    @XmlAttribute(name = "dat_odmit")
    protected XMLGregorianCalendar datOdmit;

    /**
     * Gets the value of the uuidZpravy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUuidZpravy() {
        return uuidZpravy;
    }

    /**
     * Sets the value of the uuidZpravy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUuidZpravy(String value) {
        this.uuidZpravy = value;
    }

    /**
     * Gets the value of the datPrij property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDatPrij() {
        return datPrij;
    }

    /**
     * Sets the value of the datPrij property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDatPrij(XMLGregorianCalendar value) {
        this.datPrij = value;
    }

    /**
     * Gets the value of the datOdmit property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDatOdmit() {
        return datOdmit;
    }

    /**
     * Sets the value of the datOdmit property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDatOdmit(XMLGregorianCalendar value) {
        this.datOdmit = value;
    }

}
