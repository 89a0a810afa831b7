/*
 * A mutable pair of a rate string and a BigDecimal amount; the constructor and setters store
 * exactly what they are given, without validation or derived values.
 */
package cz.talretro.service.util;

import java.math.BigDecimal;

/**
 * Dvojice sazba a částka.
 */
public class SzbCastka {
    private String szb;
    private BigDecimal castka;

    public SzbCastka(String szb, BigDecimal castka) {
        this.szb = szb;
        this.castka = castka;
    }

    public String getSzb() {
        return szb;
    }

    public void setSzb(String szb) {
        this.szb = szb;
    }

    public BigDecimal getCastka() {
        return castka;
    }

    public void setCastka(BigDecimal castka) {
        this.castka = castka;
    }
}
