package cz.talretro.service.vyk.eet.ws.generated;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for OdpovedType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="OdpovedType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Hlavicka" type="{http://fs.gov.cz/eet/schema/v4}OdpovedHlavickaType"/>
 *         &lt;element name="Potvrzeni" type="{http://fs.gov.cz/eet/schema/v4}OdpovedPotvrzeniType" minOccurs="0"/>
 *         &lt;element name="Chyba" type="{http://fs.gov.cz/eet/schema/v4}OdpovedChybaType" minOccurs="0"/>
 *         &lt;element name="Varovani" type="{http://fs.gov.cz/eet/schema/v4}OdpovedVarovaniType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OdpovedType", propOrder = {
    "hlavicka",
    "potvrzeni",
    "chyba",
    "varovani"
})
public class OdpovedType {

    // Hlavicka is required by the schema. Potvrzeni and Chyba each appear at most once and
    // Varovani may repeat. JAXB does not enforce this when unmarshalling, so a null hlavicka is
    // still possible.
    @XmlElement(name = "Hlavicka", required = true)
    protected OdpovedHlavickaType hlavicka;
    // Null when the response has no Potvrzeni element. Nothing here requires exactly one of
    // potvrzeni or chyba, so callers must null-check both.
    @XmlElement(name = "Potvrzeni")
    protected OdpovedPotvrzeniType potvrzeni;
    @XmlElement(name = "Chyba")
    protected OdpovedChybaType chyba;
    // Stays null until JAXB fills it or getVarovani is first called. Read it through the getter,
    // not the field.
    @XmlElement(name = "Varovani")
    protected List<OdpovedVarovaniType> varovani;

    /**
     * Gets the value of the hlavicka property.
     * 
     * @return
     *     possible object is
     *     {@link OdpovedHlavickaType }
     *     
     */
    public OdpovedHlavickaType getHlavicka() {
        return hlavicka;
    }

    /**
     * Sets the value of the hlavicka property.
     * 
     * @param value
     *     allowed object is
     *     {@link OdpovedHlavickaType }
     *     
     */
    public void setHlavicka(OdpovedHlavickaType value) {
        this.hlavicka = value;
    }

    /**
     * Gets the value of the potvrzeni property.
     * 
     * @return
     *     possible object is
     *     {@link OdpovedPotvrzeniType }
     *     
     */
    public OdpovedPotvrzeniType getPotvrzeni() {
        return potvrzeni;
    }

    /**
     * Sets the value of the potvrzeni property.
     * 
     * @param value
     *     allowed object is
     *     {@link OdpovedPotvrzeniType }
     *     
     */
    public void setPotvrzeni(OdpovedPotvrzeniType value) {
        this.potvrzeni = value;
    }

    /**
     * Gets the value of the chyba property.
     * 
     * @return
     *     possible object is
     *     {@link OdpovedChybaType }
     *     
     */
    public OdpovedChybaType getChyba() {
        return chyba;
    }

    /**
     * Sets the value of the chyba property.
     * 
     * @param value
     *     allowed object is
     *     {@link OdpovedChybaType }
     *     
     */
    public void setChyba(OdpovedChybaType value) {
        this.chyba = value;
    }

    /**
     * Gets the value of the varovani property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the varovani property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getVarovani().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OdpovedVarovaniType }
     * 
     * 
     */
    public List<OdpovedVarovaniType> getVarovani() {
        // Lazy creation means the getter never returns null, and an empty list means no warnings.
        // Even a read-only check allocates the list.
        if (varovani == null) {
            varovani = new ArrayList<OdpovedVarovaniType>();
        }
        return this.varovani;
    }

}
