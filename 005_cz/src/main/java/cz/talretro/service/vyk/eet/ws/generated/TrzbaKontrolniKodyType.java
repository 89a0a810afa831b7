/*
 * JAXB binding that groups one pkp child element and one bkp child element under a single parent.
 * Field access means JAXB uses the fields directly, and propOrder fixes the XML order as pkp then
 * bkp.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TrzbaKontrolniKodyType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrzbaKontrolniKodyType", propOrder = {
        "pkp",
        "bkp"
})
public class TrzbaKontrolniKodyType {

    // Written before bkp because of propOrder, so reordering that list changes the element order
    // in the XML.
    @XmlElement(required = true)
    protected PkpElementType pkp;
    // Marked required for the mapping, but setBkp accepts null without complaint.
    @XmlElement(required = true)
    protected BkpElementType bkp;


    public PkpElementType getPkp() {
        return pkp;
    }


    public void setPkp(PkpElementType value) {
        this.pkp = value;
    }


    public BkpElementType getBkp() {
        return bkp;
    }


    public void setBkp(BkpElementType value) {
        this.bkp = value;
    }

}
