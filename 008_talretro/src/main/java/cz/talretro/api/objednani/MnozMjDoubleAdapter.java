package cz.talretro.api.objednani;

import java.math.BigDecimal;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Writes a quantity as a plain decimal number without exponent and trailing zeros (2.50 as
 * "2.5", 1.0E7 as "10000000") and reads it back; an empty text is null.
 */
public class MnozMjDoubleAdapter extends XmlAdapter<String, Double> {

    @Override
    public Double unmarshal(String v) {
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        return Double.valueOf(v.trim());
    }

    @Override
    public String marshal(Double v) {
        if (v == null) {
            return null;
        }
        return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
    }
}
