/*
 * Mutable set of six decimal hour counts that the class holds without adding, rounding or
 * comparing them. Because the values are BigDecimal, fractional hours keep their exact decimal
 * form rather than a binary floating-point approximation.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzNeodpracovaneHodiny {
    /**
     * Stored beside the five other counts, not computed from them. Nothing here ensures it matches
     * their sum; for example, setting 8 here and 4 and 2 in two of the others is accepted.
     */
    private BigDecimal hodinyNeodpracCelkem;
    private BigDecimal hodinyNeodpracNahrada;
    private BigDecimal hodinyNeodpracBezNahrady;
    private BigDecimal hodinyNeodpracNeschop;
    private BigDecimal hodinyNeodpracDovol;
    private BigDecimal hodinyNeodpracOcr;

    /**
     * Returns the stored reference. BigDecimal is immutable, so callers cannot alter the value
     * through it.
     */
    public BigDecimal getHodinyNeodpracCelkem() { return hodinyNeodpracCelkem; }
    public void setHodinyNeodpracCelkem(BigDecimal hodinyNeodpracCelkem) { this.hodinyNeodpracCelkem = hodinyNeodpracCelkem; }
    public BigDecimal getHodinyNeodpracNahrada() { return hodinyNeodpracNahrada; }
    public void setHodinyNeodpracNahrada(BigDecimal hodinyNeodpracNahrada) { this.hodinyNeodpracNahrada = hodinyNeodpracNahrada; }
    public BigDecimal getHodinyNeodpracBezNahrady() { return hodinyNeodpracBezNahrady; }
    public void setHodinyNeodpracBezNahrady(BigDecimal hodinyNeodpracBezNahrady) { this.hodinyNeodpracBezNahrady = hodinyNeodpracBezNahrady; }
    public BigDecimal getHodinyNeodpracNeschop() { return hodinyNeodpracNeschop; }
    public void setHodinyNeodpracNeschop(BigDecimal hodinyNeodpracNeschop) { this.hodinyNeodpracNeschop = hodinyNeodpracNeschop; }
    public BigDecimal getHodinyNeodpracDovol() { return hodinyNeodpracDovol; }
    public void setHodinyNeodpracDovol(BigDecimal hodinyNeodpracDovol) { this.hodinyNeodpracDovol = hodinyNeodpracDovol; }
    public BigDecimal getHodinyNeodpracOcr() { return hodinyNeodpracOcr; }
    public void setHodinyNeodpracOcr(BigDecimal hodinyNeodpracOcr) { this.hodinyNeodpracOcr = hodinyNeodpracOcr; }
}
