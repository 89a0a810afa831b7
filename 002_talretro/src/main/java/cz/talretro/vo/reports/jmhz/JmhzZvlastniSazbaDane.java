/*
 * Holds four independent BigDecimal amounts with plain getters and setters; none is computed,
 * checked or tied to another, and each starts as null.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzZvlastniSazbaDane {

    /**
     * Arithmetic on these needs null checks first, because add or subtract involving an unset
     * field throws NullPointerException. For example, getZakladDane().subtract(getSrazenaDan())
     * fails if either field is unset.
     */
    private BigDecimal zakladDane;
    private BigDecimal srazenaDan;
    private BigDecimal odmenaNerezident;
    private BigDecimal srazenaDanNerezident;

    public BigDecimal getZakladDane() {
        return zakladDane;
    }

    public void setZakladDane(BigDecimal zakladDane) {
        this.zakladDane = zakladDane;
    }

    public BigDecimal getSrazenaDan() {
        return srazenaDan;
    }

    public void setSrazenaDan(BigDecimal srazenaDan) {
        this.srazenaDan = srazenaDan;
    }

    public BigDecimal getOdmenaNerezident() {
        return odmenaNerezident;
    }

    public void setOdmenaNerezident(BigDecimal odmenaNerezident) {
        this.odmenaNerezident = odmenaNerezident;
    }

    public BigDecimal getSrazenaDanNerezident() {
        return srazenaDanNerezident;
    }

    public void setSrazenaDanNerezident(BigDecimal srazenaDanNerezident) {
        this.srazenaDanNerezident = srazenaDanNerezident;
    }
}
