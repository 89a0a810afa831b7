package cz.talretro.service.vyk.eet.ws;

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
 *         &lt;element name="Hlavicka" type="{}OdpovedHlavickaType"/>
 *         &lt;element name="Potvrzeni" type="{}OdpovedPotvrzeniType" minOccurs="0"/>
 *         &lt;element name="Chyba" type="{}OdpovedChybaType" minOccurs="0"/>
 *         &lt;element name="Varovani" type="{}OdpovedVarovaniType" maxOccurs="unbounded" minOccurs="0"/>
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

    // Children are written in propOrder order (Hlavicka, Potvrzeni, Chyba, Varovani), matching the
    // schema sequence. Hlavicka is the only required child.
    @XmlElement(name = "Hlavicka", required = true)
    protected OdpovedHlavickaType hlavicka;
    // Potvrzeni and Chyba are each optional, so their getters may return null. Callers must check
    // both rather than assume one is present.
    @XmlElement(name = "Potvrzeni")
    protected OdpovedPotvrzeniType potvrzeni;
    @XmlElement(name = "Chyba")
    protected OdpovedChybaType chyba;
    // Varovani may repeat any number of times. The field stays null until getVarovani is first
    // called or unmarshalling fills it.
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
        // Lazy creation means getVarovani never returns null. An empty list means no warnings.
        // Items added to the returned list go straight into this object, since it is the live
        // field and no setter exists.
        if (varovani == null) {
            varovani = new ArrayList<OdpovedVarovaniType>();
        }
        return this.varovani;
    }

}
