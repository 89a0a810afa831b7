/*
 * Maps the header block of the sk document as nine child elements. Every value is a String, so
 * numbers and dates pass through as text with no parsing or checking, and a null field leaves its
 * element out.
 */
package cz.talretro.service.vyk.moss.generated.sk;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the order of the nine elements when marshalling, whatever order the setters were
 * called in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ZVAT_S_WDHEADER", propOrder = {
    "selection",
    "name",
    "zland",
    "countryid",
    "vatnumberid",
    "gjahr",
    "quarter",
    "periodstartdate",
    "periodenddate"
})
public class ZVATSWDHEADER {

    @XmlElement(name = "SELECTION")
    protected String selection;
    @XmlElement(name = "NAME")
    protected String name;
    @XmlElement(name = "ZLAND")
    protected String zland;
    @XmlElement(name = "COUNTRY_ID")
    protected String countryid;
    @XmlElement(name = "VAT_NUMBER_ID")
    protected String vatnumberid;
    // GJAHR, QUARTER and both period dates are plain strings, unlike the BigDecimal year and
    // quarter in Pisemnost. A caller therefore has to supply the exact text to be written, and no
    // range or ordering rule is applied.
    @XmlElement(name = "GJAHR")
    protected String gjahr;
    @XmlElement(name = "QUARTER")
    protected String quarter;
    @XmlElement(name = "PERIOD_START_DATE")
    protected String periodstartdate;
    @XmlElement(name = "PERIOD_END_DATE")
    protected String periodenddate;

    public String getSELECTION() {
        return selection;
    }

    public void setSELECTION(String value) {
        this.selection = value;
    }

    public String getNAME() {
        return name;
    }

    public void setNAME(String value) {
        this.name = value;
    }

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

    public String getVATNUMBERID() {
        return vatnumberid;
    }

    public void setVATNUMBERID(String value) {
        this.vatnumberid = value;
    }

    public String getGJAHR() {
        return gjahr;
    }

    public void setGJAHR(String value) {
        this.gjahr = value;
    }

    public String getQUARTER() {
        return quarter;
    }

    public void setQUARTER(String value) {
        this.quarter = value;
    }

    public String getPERIODSTARTDATE() {
        return periodstartdate;
    }

    public void setPERIODSTARTDATE(String value) {
        this.periodstartdate = value;
    }

    public String getPERIODENDDATE() {
        return periodenddate;
    }

    public void setPERIODENDDATE(String value) {
        this.periodenddate = value;
    }

}
