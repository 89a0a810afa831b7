/*
 * JAXB adapter for EET amounts. Marshalling rounds half-up to two places in plain notation, so
 * 12.345 becomes "12.35" and 1E+2 becomes "100.00". Unmarshalling trims and parses, and null
 * passes through unchanged.
 */
package cz.talretro.service.vyk.eet;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * Částky EET se zapisují vždy se dvěma desetinnými místy, např. 100 jako "100.00".
 */
public class BigDecimalAdapter extends XmlAdapter<String, BigDecimal> {

    @Override
    public String marshal(BigDecimal v) throws Exception {
        return v == null ? null : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    @Override
    public BigDecimal unmarshal(String v) throws Exception {
        return v == null ? null : new BigDecimal(v.trim());
    }
}
