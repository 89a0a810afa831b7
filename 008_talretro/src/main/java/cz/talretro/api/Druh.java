package cz.talretro.api;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;

/**
 * One kind of VAT statement available in a country (see StatDph): its code and name.
 */
public class Druh implements Serializable {

    private static final long serialVersionUID = 1L;

    @XmlElement
    private String kod;

    @XmlElement
    private String nazev;

    public Druh() {
    }

    public Druh(String kod, String nazev) {
        this.kod = kod;
        this.nazev = nazev;
    }

    public String getKod() {
        return kod;
    }

    public String getNazev() {
        return nazev;
    }
}
