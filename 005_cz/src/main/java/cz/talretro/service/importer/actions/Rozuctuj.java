/*
 * Binds a rozuctuj request with two optional elements, vedlejsiNaklady and podleCeny;
 * vedlejsiNaklady is null when its element is absent.
 */
package cz.talretro.service.importer.actions;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rozuctuj")
public class Rozuctuj {
    private BigDecimal vedlejsiNaklady;
    /**
     * Starts as FALSE, so an absent element reads as false rather than null; a setter call with
     * null still stores null.
     */
    private Boolean podleCeny = Boolean.FALSE;

    @XmlElement(name = "vedlejsiNaklady")
    public BigDecimal getVedlejsiNaklady() {
        return vedlejsiNaklady;
    }

    public void setVedlejsiNaklady(BigDecimal vedlejsiNaklady) {
        this.vedlejsiNaklady = vedlejsiNaklady;
    }

    @XmlElement(name = "podleCeny")
    public Boolean getPodleCeny() {
        return podleCeny;
    }

    public void setPodleCeny(Boolean podleCeny) {
        this.podleCeny = podleCeny;
    }
}
