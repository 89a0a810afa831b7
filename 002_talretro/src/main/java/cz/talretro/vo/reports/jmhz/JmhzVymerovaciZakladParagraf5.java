/*
 * Holds three independent BigDecimal values with plain getters and setters; none is computed or
 * checked, and each is null until set.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzVymerovaciZakladParagraf5 {

    /**
     * BigDecimal is immutable, so a value returned to callers cannot be altered in place.
     */
    private BigDecimal pismenoA;
    private BigDecimal pismenoB;
    private BigDecimal pismenoC;

    public BigDecimal getPismenoA() {
        return pismenoA;
    }

    public void setPismenoA(BigDecimal pismenoA) {
        this.pismenoA = pismenoA;
    }

    public BigDecimal getPismenoB() {
        return pismenoB;
    }

    public void setPismenoB(BigDecimal pismenoB) {
        this.pismenoB = pismenoB;
    }

    public BigDecimal getPismenoC() {
        return pismenoC;
    }

    public void setPismenoC(BigDecimal pismenoC) {
        this.pismenoC = pismenoC;
    }
}
