/*
 * Holds four BigDecimal amounts as separate fields; the class only stores them, so no value is
 * derived from another here and each is null until set.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzZalohaNaDan {

    /**
     * A field of the same name exists in JmhzZvlastniSazbaDane; the two classes share no state, so
     * setting one does not affect the other.
     */
    private BigDecimal zakladDane;
    private BigDecimal vypoctenaZaloha;
    private BigDecimal danZalohaPoSleve;
    private BigDecimal danBonus;

    public BigDecimal getZakladDane() {
        return zakladDane;
    }

    public void setZakladDane(BigDecimal zakladDane) {
        this.zakladDane = zakladDane;
    }

    public BigDecimal getVypoctenaZaloha() {
        return vypoctenaZaloha;
    }

    public void setVypoctenaZaloha(BigDecimal vypoctenaZaloha) {
        this.vypoctenaZaloha = vypoctenaZaloha;
    }

    public BigDecimal getDanZalohaPoSleve() {
        return danZalohaPoSleve;
    }

    public void setDanZalohaPoSleve(BigDecimal danZalohaPoSleve) {
        this.danZalohaPoSleve = danZalohaPoSleve;
    }

    public BigDecimal getDanBonus() {
        return danBonus;
    }

    public void setDanBonus(BigDecimal danBonus) {
        this.danBonus = danBonus;
    }
}
