/*
 * Mutable section mixing whole-number amounts, two nested breakdown objects and one decimal
 * average. Nothing here computes or checks totals; mzdaZuctovana is not derived from mzdaRozpad or
 * nahrady.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzMzdaBezPriznaku {
    /**
     * Integer, not BigDecimal, so fractional values cannot be stored here, unlike
     * vydelekPrumernyHod.
     */
    private Integer mzdaZuctovana;
    private JmhzMzdaRozpad mzdaRozpad;
    private JmhzNahrady nahrady;
    private Integer odmenyPohotovost;
    /**
     * BigDecimal keeps the scale it was given, so equals treats 1.5 and 1.50 as different while
     * compareTo treats them as equal.
     */
    private BigDecimal vydelekPrumernyHod;

    public Integer getMzdaZuctovana() { return mzdaZuctovana; }
    public void setMzdaZuctovana(Integer mzdaZuctovana) { this.mzdaZuctovana = mzdaZuctovana; }
    public JmhzMzdaRozpad getMzdaRozpad() { return mzdaRozpad; }
    public void setMzdaRozpad(JmhzMzdaRozpad mzdaRozpad) { this.mzdaRozpad = mzdaRozpad; }
    public JmhzNahrady getNahrady() { return nahrady; }
    public void setNahrady(JmhzNahrady nahrady) { this.nahrady = nahrady; }
    public Integer getOdmenyPohotovost() { return odmenyPohotovost; }
    public void setOdmenyPohotovost(Integer odmenyPohotovost) { this.odmenyPohotovost = odmenyPohotovost; }
    public BigDecimal getVydelekPrumernyHod() { return vydelekPrumernyHod; }
    public void setVydelekPrumernyHod(BigDecimal vydelekPrumernyHod) { this.vydelekPrumernyHod = vydelekPrumernyHod; }
}
