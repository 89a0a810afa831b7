package cz.talretro.service.vyk.eet.ws;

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
 *       &lt;attribute name="uuid_zpravy" type="{}uuidType" />
 *       &lt;attribute name="bkp" type="{http://www.w3.org/2001/XMLSchema}string" />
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
     * All four attributes are optional, and each getter returns null when its attribute is absent.
     * setUuidZpravy performs no check against uuidType.
     */
    @XmlAttribute(name = "uuid_zpravy")
    protected String uuidZpravy;
    /**
     * Kept as a plain string, not a BkpElementType, so it carries no digest or encoding
     * attributes.
     */
    @XmlAttribute(name = "bkp")
    protected String bkp;
    /**
     * XMLGregorianCalendar keeps the timezone offset from the lexical value instead of converting
     * it to local time. dat_prij and dat_odmit are separate attributes, and either may be null.
     */
    @XmlAttribute(name = "dat_prij")
    protected XMLGregorianCalendar datPrij;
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
        // Stores the value as given; an empty string is written as an empty attribute rather than
        // omitted.
        this.uuidZpravy = value;
    }

    /**
     * Gets the value of the bkp property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getBkp() {
        return bkp;
    }

    /**
     * Sets the value of the bkp property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setBkp(String value) {
        this.bkp = value;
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
