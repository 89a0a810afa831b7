/*
 * Holds two BigDecimal amounts with plain getters and setters; neither is derived from the other,
 * and both stay null until set.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzVymerovaciZaklad {

    /**
     * Compare with compareTo, not equals: equals treats 100 and 100.00 as different because their
     * scales differ.
     */
    private BigDecimal castkaOdvodPojistneho;
    private BigDecimal prijemNepojistenaCinnost;

    public BigDecimal getCastkaOdvodPojistneho() {
        return castkaOdvodPojistneho;
    }

    public void setCastkaOdvodPojistneho(BigDecimal castkaOdvodPojistneho) {
        this.castkaOdvodPojistneho = castkaOdvodPojistneho;
    }

    public BigDecimal getPrijemNepojistenaCinnost() {
        return prijemNepojistenaCinnost;
    }

    public void setPrijemNepojistenaCinnost(BigDecimal prijemNepojistenaCinnost) {
        this.prijemNepojistenaCinnost = prijemNepojistenaCinnost;
    }
}
