/*
 * JAXB binding of the acceptance confirmation. The required fik attribute is held in the field pok
 * and exposed through getPok and setPok. The optional test attribute is a Boolean that stays null
 * when the attribute is absent.
 */
package cz.talretro.service.vyk.eet.ws.generated;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Potvrzení přijetí tržby: fiskální identifikační kód (atribut fik) a příznak testu.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OdpovedPotvrzeniType")
public class OdpovedPotvrzeniType {

    @XmlAttribute(name = "fik", required = true)
    protected String pok;
    @XmlAttribute(name = "test")
    protected Boolean test;

    public String getPok() {
        return pok;
    }

    public void setPok(String value) {
        this.pok = value;
    }

    public Boolean isTest() {
        return test;
    }

    public void setTest(Boolean value) {
        this.test = value;
    }
}
