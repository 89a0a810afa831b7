/*
 * JAXB binding of a revenue message with three required child elements, Hlavicka, Data and
 * KontrolniKody, which propOrder fixes in that order when marshalling. The class only holds the
 * three parts through plain getters and setters. The EET message handler adds KontrolniKody at the
 * SOAP level when the serialized Trzba lacks it.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Zpráva o tržbě: hlavička, data tržby a kontrolní kódy.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TrzbaType", propOrder = {
        "hlavicka",
        "data",
        "kontrolniKody"
})
public class TrzbaType {

    @XmlElement(name = "Hlavicka", required = true)
    protected TrzbaHlavickaType hlavicka;
    @XmlElement(name = "Data", required = true)
    protected TrzbaDataType data;
    @XmlElement(name = "KontrolniKody", required = true)
    protected TrzbaKontrolniKodyType kontrolniKody;

    public TrzbaHlavickaType getHlavicka() {
        return hlavicka;
    }

    public void setHlavicka(TrzbaHlavickaType value) {
        this.hlavicka = value;
    }

    public TrzbaDataType getData() {
        return data;
    }

    public void setData(TrzbaDataType value) {
        this.data = value;
    }

    public TrzbaKontrolniKodyType getKontrolniKody() {
        return kontrolniKody;
    }

    public void setKontrolniKody(TrzbaKontrolniKodyType value) {
        this.kontrolniKody = value;
    }
}
