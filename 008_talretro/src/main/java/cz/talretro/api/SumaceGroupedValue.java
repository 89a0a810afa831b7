/*
 * Keeps each part of a group total as a BigDecimal in which null means the part is absent, not
 * zero. The plus and minus helpers read null as zero but return null when both sides are null, so
 * an absent part stays absent. getValue derives the value from income and outcome when no value
 * was set, and add, subtract and negate all read it through getValue. Each result keeps the
 * includeBalances flag of the object it was called on, and the other object's flag is ignored.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A total of one group: the value, optionally split to income and outcome, and, when balances
 * are included, the initial balance; the final balance is the initial balance plus the value.
 * The arithmetic returns new objects.
 */
public class SumaceGroupedValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private BigDecimal value;

    private BigDecimal valueIncome;

    private BigDecimal valueOutcome;

    private BigDecimal initialBalance;

    private final boolean includeBalances;

    public SumaceGroupedValue(BigDecimal value, boolean includeBalances) {
        this.value = value;
        this.includeBalances = includeBalances;
        if (includeBalances) {
            // Only when balances are included does the initial balance start at zero; otherwise it
            // stays null and getFinalBalance returns just the value.
            initialBalance = BigDecimal.ZERO;
        }
    }

    private static BigDecimal nz(BigDecimal d) {
        return d == null ? BigDecimal.ZERO : d;
    }

    private static Double toDouble(BigDecimal d) {
        return d == null ? null : d.doubleValue();
    }

    private static BigDecimal plus(BigDecimal a, BigDecimal b) {
        // Example: plus(null, 5) gives 5, while plus(null, null) gives null.
        return a == null && b == null ? null : nz(a).add(nz(b));
    }

    private static BigDecimal minus(BigDecimal a, BigDecimal b) {
        return a == null && b == null ? null : nz(a).subtract(nz(b));
    }

    /**
     * The value; when only income and outcome are known, income minus outcome.
     */
    public BigDecimal getValue() {
        // The fallback runs only when value is null and at least one side is set: with income 100
        // and outcome null the result is 100 - 0 = 100.
        if (value == null && (valueIncome != null || valueOutcome != null)) {
            return minus(valueIncome, valueOutcome);
        }
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public Double getValueAsDouble() {
        return toDouble(getValue());
    }

    public BigDecimal getValueIncome() {
        return valueIncome;
    }

    public void setValueIncome(BigDecimal valueIncome) {
        this.valueIncome = valueIncome;
    }

    public Double getValueIncomeAsDouble() {
        return toDouble(valueIncome);
    }

    public BigDecimal getValueOutcome() {
        return valueOutcome;
    }

    public void setValueOutcome(BigDecimal valueOutcome) {
        this.valueOutcome = valueOutcome;
    }

    public Double getValueOutcomeAsDouble() {
        return toDouble(valueOutcome);
    }

    public boolean isIncludeBalances() {
        return includeBalances;
    }

    public BigDecimal getInitialBalance() {
        return initialBalance;
    }

    public void setInitialBalance(BigDecimal initialBalance) {
        this.initialBalance = initialBalance;
    }

    public void addInitialBalance(BigDecimal balance) {
        // If both the current balance and the argument are null, the balance stays null.
        this.initialBalance = plus(initialBalance, balance);
    }

    public BigDecimal getFinalBalance() {
        // Example: initial 50 with income 100 and outcome 30 gives value 70, so the final balance
        // is 120.
        return plus(initialBalance, getValue());
    }

    public SumaceGroupedValue add(SumaceGroupedValue other) {
        // The fields are assigned directly after construction, so the zero that the constructor
        // gives initialBalance is overwritten. When both initial balances are null, the result's
        // balance is null even when includeBalances is true.
        SumaceGroupedValue r = new SumaceGroupedValue(plus(getValue(), other.getValue()), includeBalances);
        r.valueIncome = plus(valueIncome, other.valueIncome);
        r.valueOutcome = plus(valueOutcome, other.valueOutcome);
        r.initialBalance = plus(initialBalance, other.initialBalance);
        return r;
    }

    public SumaceGroupedValue subtract(SumaceGroupedValue other) {
        SumaceGroupedValue r = new SumaceGroupedValue(minus(getValue(), other.getValue()), includeBalances);
        r.valueIncome = minus(valueIncome, other.valueIncome);
        r.valueOutcome = minus(valueOutcome, other.valueOutcome);
        r.initialBalance = minus(initialBalance, other.initialBalance);
        return r;
    }

    public SumaceGroupedValue negate() {
        // A null value, income, outcome or balance stays null instead of becoming a negated zero.
        SumaceGroupedValue r = new SumaceGroupedValue(getValue() == null ? null : getValue().negate(), includeBalances);
        r.valueIncome = valueIncome == null ? null : valueIncome.negate();
        r.valueOutcome = valueOutcome == null ? null : valueOutcome.negate();
        r.initialBalance = initialBalance == null ? null : initialBalance.negate();
        return r;
    }
}
