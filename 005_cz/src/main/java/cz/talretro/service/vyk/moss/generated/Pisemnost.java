/*
 * Maps one XML document onto objects with JAXB field access. The root Pisemnost holds a required
 * OSSDI1 block, an optional Kontrola block, two software attributes and any extra attributes.
 * OSSDI1 holds one VetaD, one VetaP and zero or more VetaR, and those three carry their data only
 * as XML attributes. Unmarshalling fills the fields directly and marshalling reads them directly,
 * so a fallback in a getter never reaches the output. List fields are created lazily by their
 * getters and are changed in place, because they have no setters.
 */
package cz.talretro.service.vyk.moss.generated;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyAttribute;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "ossdi1",
    "kontrola"
})
@XmlRootElement(name = "Pisemnost")
public class Pisemnost {

    // Marked required in the binding, but the setter accepts null and nothing in this class checks
    // it.
    @XmlElement(name = "OSSDI1", required = true)
    protected Pisemnost.OSSDI1 ossdi1;
    // Optional child: a null field means no Kontrola element is written.
    @XmlElement(name = "Kontrola")
    protected Pisemnost.Kontrola kontrola;
    // Both software attributes are free text; no format or length is checked.
    @XmlAttribute(name = "verzeSW")
    protected String verzeSW;
    @XmlAttribute(name = "nazevSW")
    protected String nazevSW;
    // On unmarshal this map collects root attributes that match no mapped field, keyed by their
    // qualified name; on marshal its entries are written back as attributes.
    @XmlAnyAttribute
    private Map<QName, String> otherAttributes = new HashMap<QName, String>();

    public Pisemnost.OSSDI1 getOSSDI1() {
        return ossdi1;
    }

    public void setOSSDI1(Pisemnost.OSSDI1 value) {
        this.ossdi1 = value;
    }

    public Pisemnost.Kontrola getKontrola() {
        return kontrola;
    }

    public void setKontrola(Pisemnost.Kontrola value) {
        this.kontrola = value;
    }

    public String getVerzeSW() {
        return verzeSW;
    }

    public void setVerzeSW(String value) {
        this.verzeSW = value;
    }

    public String getNazevSW() {
        return nazevSW;
    }

    public void setNazevSW(String value) {
        this.nazevSW = value;
    }

    // Returns the live map, so callers add or remove extra attributes by changing it; there is no
    // setter.
    public Map<QName, String> getOtherAttributes() {
        return otherAttributes;
    }

    // Its content is not modelled field by field: it keeps whatever child elements and attributes
    // appear inside the Kontrola element.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "any"
    })
    public static class Kontrola {

        // With lax set, a child element whose name the JAXBContext knows becomes a bound object,
        // and any other child stays a DOM Element; the items keep the order of the document.
        @XmlAnyElement(lax = true)
        protected List<Object> any;
        @XmlAnyAttribute
        private Map<QName, String> otherAttributes = new HashMap<QName, String>();

        // Creates the list on first call instead of returning null; items added to the returned
        // list are marshalled as child elements in list order.
        public List<Object> getAny() {
            if (any == null) {
                any = new ArrayList<Object>();
            }
            return this.any;
        }

        public Map<QName, String> getOtherAttributes() {
            return otherAttributes;
        }

    }

    // propOrder writes VetaD first, then VetaP, then every VetaR.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "vetaD",
        "vetaP",
        "vetaR"
    })
    public static class OSSDI1 {

        // Both single blocks are marked required, yet a null field is still accepted by its
        // setter.
        @XmlElement(name = "VetaD", required = true)
        protected Pisemnost.OSSDI1 .VetaD vetaD;
        @XmlElement(name = "VetaP", required = true)
        protected Pisemnost.OSSDI1 .VetaP vetaP;
        // Zero or more VetaR elements, one list item each; the field stays null until getVetaR or
        // unmarshalling creates it.
        @XmlElement(name = "VetaR")
        protected List<Pisemnost.OSSDI1 .VetaR> vetaR;
        @XmlAttribute(name = "verzePis")
        protected String verzePis;

        public Pisemnost.OSSDI1 .VetaD getVetaD() {
            return vetaD;
        }

        public void setVetaD(Pisemnost.OSSDI1 .VetaD value) {
            this.vetaD = value;
        }

        public Pisemnost.OSSDI1 .VetaP getVetaP() {
            return vetaP;
        }

        public void setVetaP(Pisemnost.OSSDI1 .VetaP value) {
            this.vetaP = value;
        }

        // Lazy list: for example, calling getVetaR().add(r) twice yields two VetaR elements,
        // placed after VetaP when marshalled.
        public List<Pisemnost.OSSDI1 .VetaR> getVetaR() {
            if (vetaR == null) {
                vetaR = new ArrayList<Pisemnost.OSSDI1 .VetaR>();
            }
            return this.vetaR;
        }

        public String getVerzePis() {
            return verzePis;
        }

        public void setVerzePis(String value) {
            this.verzePis = value;
        }

        // Every value is an XML attribute of VetaD, and the required ones are daposs_forma,
        // m1ss_rezim, dokument, year and k_uladis. Both period dates are held as strings, so
        // neither their format nor their order is checked.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VetaD {

            @XmlAttribute(name = "period_start_date")
            protected String periodStartDate;
            @XmlAttribute(name = "daposs_forma", required = true)
            protected String dapossForma;
            @XmlAttribute(name = "vat_number")
            protected String vatNumber;
            @XmlAttribute(name = "account_name")
            protected String accountName;
            @XmlAttribute(name = "iban_code")
            protected String ibanCode;
            @XmlAttribute(name = "bic_code")
            protected String bicCode;
            @XmlAttribute(name = "m1ss_rezim", required = true)
            protected String m1SsRezim;
            /**
             * Typed anySimpleType in the schema and held as String, so the attribute text is kept
             * exactly as read.
             */
            @XmlAttribute(name = "dokument", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String dokument;
            @XmlAttribute(name = "period_end_date")
            protected String periodEndDate;
            @XmlAttribute(name = "voes_number")
            protected String voesNumber;
            @XmlAttribute(name = "oban_code")
            protected String obanCode;
            /**
             * quarter and year are parsed into BigDecimal on unmarshal; for example, the attribute
             * text 2 becomes BigDecimal 2. Nothing here restricts their range.
             */
            @XmlAttribute(name = "quarter")
            protected BigDecimal quarter;
            @XmlAttribute(name = "year", required = true)
            protected BigDecimal year;
            @XmlAttribute(name = "k_uladis", required = true)
            @XmlSchemaType(name = "anySimpleType")
            protected String kUladis;
            @XmlAttribute(name = "trans")
            protected String trans;
            @XmlAttribute(name = "company_name")
            protected String companyName;

            public String getPeriodStartDate() {
                return periodStartDate;
            }

            public void setPeriodStartDate(String value) {
                this.periodStartDate = value;
            }

            public String getDapossForma() {
                return dapossForma;
            }

            public void setDapossForma(String value) {
                this.dapossForma = value;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String value) {
                this.vatNumber = value;
            }

            public String getAccountName() {
                return accountName;
            }

            public void setAccountName(String value) {
                this.accountName = value;
            }

            public String getIbanCode() {
                return ibanCode;
            }

            public void setIbanCode(String value) {
                this.ibanCode = value;
            }

            public String getBicCode() {
                return bicCode;
            }

            public void setBicCode(String value) {
                this.bicCode = value;
            }

            public String getM1SsRezim() {
                return m1SsRezim;
            }

            public void setM1SsRezim(String value) {
                this.m1SsRezim = value;
            }

            /**
             * Returns DI1 when the field is null, otherwise the stored text. The fallback exists
             * only in this getter: under field access a null field is not written as DI1, and a
             * document without the attribute still leaves the field null.
             */
            public String getDokument() {
                if (dokument == null) {
                    return "DI1";
                } else {
                    return dokument;
                }
            }

            public void setDokument(String value) {
                this.dokument = value;
            }

            public String getPeriodEndDate() {
                return periodEndDate;
            }

            public void setPeriodEndDate(String value) {
                this.periodEndDate = value;
            }

            public String getVoesNumber() {
                return voesNumber;
            }

            public void setVoesNumber(String value) {
                this.voesNumber = value;
            }

            public String getObanCode() {
                return obanCode;
            }

            public void setObanCode(String value) {
                this.obanCode = value;
            }

            public BigDecimal getQuarter() {
                return quarter;
            }

            public void setQuarter(BigDecimal value) {
                this.quarter = value;
            }

            public BigDecimal getYear() {
                return year;
            }

            public void setYear(BigDecimal value) {
                this.year = value;
            }

            /**
             * Same pattern as getDokument: a null field reads back as OSS, but marshalling still
             * omits the attribute while the field is null.
             */
            public String getKUladis() {
                if (kUladis == null) {
                    return "OSS";
                } else {
                    return kUladis;
                }
            }

            public void setKUladis(String value) {
                this.kUladis = value;
            }

            public String getTrans() {
                return trans;
            }

            public void setTrans(String value) {
                this.trans = value;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String value) {
                this.companyName = value;
            }

        }

        // Carries a single required attribute, dic, which is stored as plain text.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VetaP {

            @XmlAttribute(name = "dic", required = true)
            protected String dic;

            public String getDic() {
                return dic;
            }

            public void setDic(String value) {
                this.dic = value;
            }

        }

        // One instance per VetaR element. vat_amount, vat_rate and taxable_amount are parsed into
        // BigDecimal independently, and no code here derives one from the others or checks that
        // they agree.
        @XmlAccessorType(XmlAccessType.FIELD)
        @XmlType(name = "")
        public static class VetaR {

            /**
             * Six of the nine attributes are marked required; tin, vat_number and voes_number may
             * be absent and then stay null.
             */
            @XmlAttribute(name = "k_stat_spotr", required = true)
            protected String kStatSpotr;
            @XmlAttribute(name = "vat_amount", required = true)
            protected BigDecimal vatAmount;
            @XmlAttribute(name = "tin")
            protected String tin;
            @XmlAttribute(name = "vat_rate", required = true)
            protected BigDecimal vatRate;
            @XmlAttribute(name = "taxable_amount", required = true)
            protected BigDecimal taxableAmount;
            @XmlAttribute(name = "vat_number")
            protected String vatNumber;
            @XmlAttribute(name = "voes_number")
            protected String voesNumber;
            @XmlAttribute(name = "country", required = true)
            protected String country;
            @XmlAttribute(name = "vat_rate_type_code", required = true)
            protected String vatRateTypeCode;

            public String getKStatSpotr() {
                return kStatSpotr;
            }

            public void setKStatSpotr(String value) {
                this.kStatSpotr = value;
            }

            public BigDecimal getVatAmount() {
                return vatAmount;
            }

            public void setVatAmount(BigDecimal value) {
                this.vatAmount = value;
            }

            public String getTin() {
                return tin;
            }

            public void setTin(String value) {
                this.tin = value;
            }

            public BigDecimal getVatRate() {
                return vatRate;
            }

            public void setVatRate(BigDecimal value) {
                this.vatRate = value;
            }

            public BigDecimal getTaxableAmount() {
                return taxableAmount;
            }

            public void setTaxableAmount(BigDecimal value) {
                this.taxableAmount = value;
            }

            public String getVatNumber() {
                return vatNumber;
            }

            public void setVatNumber(String value) {
                this.vatNumber = value;
            }

            public String getVoesNumber() {
                return voesNumber;
            }

            public void setVoesNumber(String value) {
                this.voesNumber = value;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String value) {
                this.country = value;
            }

            public String getVatRateTypeCode() {
                return vatRateTypeCode;
            }

            public void setVatRateTypeCode(String value) {
                this.vatRateTypeCode = value;
            }

        }

    }

}
