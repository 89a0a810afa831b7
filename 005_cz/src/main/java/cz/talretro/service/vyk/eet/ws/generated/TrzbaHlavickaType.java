package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for TrzbaHlavickaType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TrzbaHlavickaType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="uuid_zpravy" use="required" type="{http://fs.gov.cz/eet/schema/v4}UuidType" />
 *       &lt;attribute name="dat_odesl" use="required" type="{http://www.w3.org/2001/XMLSchema}dateTime" />
 *       &lt;attribute name="prvni_zaslani" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *       &lt;attribute name="overeni" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrzbaHlavickaType")
public class TrzbaHlavickaType {

    /**
     * uuid_zpravy and dat_odesl are schema-required but can be null in this class. A null value is
     * dropped from the attribute list, not rejected.
     */
    @XmlAttribute(name = "uuid_zpravy", required = true)
    protected String uuidZpravy;
    /**
     * Passes through the package-level calendar adapter declared in package-info.
     */
    @XmlAttribute(name = "dat_odesl", required = true)
    protected XMLGregorianCalendar datOdesl;
    /**
     * Primitive boolean, so it is always written. A header that never had this set goes out with
     * prvni_zaslani="false".
     */
    @XmlAttribute(name = "prvni_zaslani", required = true)
    protected boolean prvniZaslani;
    /**
     * Boxed so that null leaves overeni out completely, unlike prvniZaslani, which is always
     * present.
     */
    @XmlAttribute(name = "overeni")
    protected Boolean overeni;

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
     * Gets the value of the datOdesl property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDatOdesl() {
        return datOdesl;
    }

    /**
     * Sets the value of the datOdesl property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDatOdesl(XMLGregorianCalendar value) {
        this.datOdesl = value;
    }

    /**
     * Gets the value of the prvniZaslani property.
     * 
     */
    public boolean isPrvniZaslani() {
        return prvniZaslani;
    }

    /**
     * Sets the value of the prvniZaslani property.
     * 
     */
    public void setPrvniZaslani(boolean value) {
        this.prvniZaslani = value;
    }

    /**
     * Gets the value of the overeni property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isOvereni() {
        return overeni;
    }

    /**
     * Sets the value of the overeni property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setOvereni(Boolean value) {
        this.overeni = value;
    }

}
