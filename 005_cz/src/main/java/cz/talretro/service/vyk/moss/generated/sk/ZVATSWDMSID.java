/*
 * Maps one detail row of the sk document: country codes, an identifier, a rate, an amount and
 * WAERS. The rate and the amount are BigDecimal, while everything else stays text.
 */
package cz.talretro.service.vyk.moss.generated.sk;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder writes the six elements in the listed order, and any null field is left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZVAT_S_WDMSID", propOrder = {
    "zland",
    "countryid",
    "vatidnum",
    "vatrate",
    "taxableamount",
    "waers"
})
public class ZVATSWDMSID {

    @XmlElement(name = "ZLAND")
    protected String zland;
    @XmlElement(name = "COUNTRY_ID")
    protected String countryid;
    @XmlElement(name = "VAT_ID_NUM")
    protected String vatidnum;
    // BigDecimal keeps the exact decimal value from the XML text, so no rounding from binary
    // floating point is introduced.
    @XmlElement(name = "VAT_RATE")
    protected BigDecimal vatrate;
    @XmlElement(name = "TAXABLE_AMOUNT")
    protected BigDecimal taxableamount;
    // Stored as unchecked text next to the amount, and nothing in this class links the two values.
    @XmlElement(name = "WAERS")
    protected String waers;

    public String getZLAND() {
        return zland;
    }

    public void setZLAND(String value) {
        this.zland = value;
    }

    public String getCOUNTRYID() {
        return countryid;
    }

    public void setCOUNTRYID(String value) {
        this.countryid = value;
    }

    public String getVATIDNUM() {
        return vatidnum;
    }

    public void setVATIDNUM(String value) {
        this.vatidnum = value;
    }

    public BigDecimal getVATRATE() {
        return vatrate;
    }

    public void setVATRATE(BigDecimal value) {
        this.vatrate = value;
    }

    public BigDecimal getTAXABLEAMOUNT() {
        return taxableamount;
    }

    public void setTAXABLEAMOUNT(BigDecimal value) {
        this.taxableamount = value;
    }

    public String getWAERS() {
        return waers;
    }

    public void setWAERS(String value) {
        this.waers = value;
    }

}
