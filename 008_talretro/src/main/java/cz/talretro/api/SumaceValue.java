/*
 * Delegates its number to a SumaceGroupedValue, which holds the value, income, outcome and
 * balances; the value getter and setters only forward to it. Every constructor ends in the
 * four-argument one, which creates a fresh grouped value, so two SumaceValue objects never share
 * one unless setGroupedValue is used. The currency (mena) is set only by one constructor or the
 * setter, and it is shown by default.
 */
package cz.talretro.api;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Map;

/**
 * One total of a group of totals: its id, title (label), localized text (msg), the value with
 * optional income, outcome and balances, and the currency it is shown in.
 */
public class SumaceValue implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    private final String label;

    private String msg;

    private SumaceGroupedValue groupedValue;

    private String mena;

    private boolean showMena = true;

    /**
     * The default is an immutable empty map, so putting into the map returned by getAttributes
     * fails unless a constructor supplied a mutable one. A supplied map is stored as given.
     */
    private Map<String, String> attributes = Collections.emptyMap();

    public SumaceValue(String id, String label, BigDecimal value, boolean includeBalances) {
        this.id = id;
        this.label = label;
        this.groupedValue = new SumaceGroupedValue(value, includeBalances);
    }

    public SumaceValue(String id, String label, boolean includeBalances) {
        this(id, label, null, includeBalances);
    }

    public SumaceValue(String id, BigDecimal value) {
        // Values made this way have no label and no balances.
        this(id, null, value, false);
    }

    public SumaceValue(String id, double value) {
        // BigDecimal.valueOf uses the double's shortest decimal form, so 0.1 becomes exactly 0.1,
        // not its long binary expansion.
        this(id, BigDecimal.valueOf(value));
    }

    public SumaceValue(String id, String label, double value, String mena) {
        this(id, label, BigDecimal.valueOf(value), false);
        this.mena = mena;
    }

    /**
     * attributes are extra facts on the value, e.g. "unit".
     */
    public SumaceValue(String id, String label, double value, Map<String, String> attributes) {
        this(id, label, BigDecimal.valueOf(value), false);
        this.attributes = attributes;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public SumaceGroupedValue getGroupedValue() {
        return groupedValue;
    }

    public void setGroupedValue(SumaceGroupedValue groupedValue) {
        // Replacing the grouped value changes what getValue and the income and outcome setters act
        // on; after setting null those calls throw NullPointerException.
        this.groupedValue = groupedValue;
    }

    public BigDecimal getValue() {
        // When no value was set, this returns income minus outcome as derived by the grouped
        // value.
        return groupedValue.getValue();
    }

    public void setValue(BigDecimal value) {
        groupedValue.setValue(value);
    }

    public void setValueIncome(BigDecimal value) {
        groupedValue.setValueIncome(value);
    }

    public void setValueOutcome(BigDecimal value) {
        groupedValue.setValueOutcome(value);
    }

    public String getMena() {
        return mena;
    }

    public void setMena(String mena) {
        this.mena = mena;
    }

    public boolean isShowMena() {
        return showMena;
    }

    public void setShowMena(boolean showMena) {
        this.showMena = showMena;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }
}
