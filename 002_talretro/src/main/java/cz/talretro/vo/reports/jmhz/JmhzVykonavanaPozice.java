/*
 * Mutable holder for one record's location codes, flags, an optional JmhzDocasnePrideleni section
 * and three BigDecimal values. Getters and setters pass references straight through, and nothing
 * is checked or derived. Every field is a wrapper or object type, so each starts as null and a
 * missing value can be told apart from zero or false.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzVykonavanaPozice {

    private String mistoObec;
    /**
     * Both code fields are kept as String rather than a number, so a code such as "0123" keeps its
     * leading zero; as an Integer it would become 123.
     */
    private String mistoKodObce;
    private String mistoKodStatu;
    private Boolean uplatnujiPrispevekApz;
    /**
     * Unlike the String codes, this code is an Integer, so leading zeros are not kept and an unset
     * value is null.
     */
    private Integer nastrojApzKod;
    private Boolean funkcniPozitky;
    /**
     * The class does not tie this flag to docasnePrideleni, and either can be set without the
     * other. Code reading the section should check it for null rather than rely on the flag.
     */
    private Boolean docasnePrideleniEvidovano;
    private JmhzDocasnePrideleni docasnePrideleni;
    private BigDecimal fondStanovenyFond;
    private BigDecimal fondSjednanyFond;
    private BigDecimal fondStanovenaTydenniDoba;

    public String getMistoObec() {
        return mistoObec;
    }

    public void setMistoObec(String mistoObec) {
        this.mistoObec = mistoObec;
    }

    public String getMistoKodObce() {
        return mistoKodObce;
    }

    public void setMistoKodObce(String mistoKodObce) {
        this.mistoKodObce = mistoKodObce;
    }

    public String getMistoKodStatu() {
        return mistoKodStatu;
    }

    public void setMistoKodStatu(String mistoKodStatu) {
        this.mistoKodStatu = mistoKodStatu;
    }

    public Boolean getUplatnujiPrispevekApz() {
        return uplatnujiPrispevekApz;
    }

    public void setUplatnujiPrispevekApz(Boolean uplatnujiPrispevekApz) {
        this.uplatnujiPrispevekApz = uplatnujiPrispevekApz;
    }

    public Integer getNastrojApzKod() {
        return nastrojApzKod;
    }

    public void setNastrojApzKod(Integer nastrojApzKod) {
        this.nastrojApzKod = nastrojApzKod;
    }

    public Boolean getFunkcniPozitky() {
        return funkcniPozitky;
    }

    public void setFunkcniPozitky(Boolean funkcniPozitky) {
        this.funkcniPozitky = funkcniPozitky;
    }

    public Boolean getDocasnePrideleniEvidovano() {
        return docasnePrideleniEvidovano;
    }

    public void setDocasnePrideleniEvidovano(Boolean docasnePrideleniEvidovano) {
        this.docasnePrideleniEvidovano = docasnePrideleniEvidovano;
    }

    public JmhzDocasnePrideleni getDocasnePrideleni() {
        return docasnePrideleni;
    }

    public void setDocasnePrideleni(JmhzDocasnePrideleni docasnePrideleni) {
        this.docasnePrideleni = docasnePrideleni;
    }

    public BigDecimal getFondStanovenyFond() {
        return fondStanovenyFond;
    }

    public void setFondStanovenyFond(BigDecimal fondStanovenyFond) {
        this.fondStanovenyFond = fondStanovenyFond;
    }

    public BigDecimal getFondSjednanyFond() {
        return fondSjednanyFond;
    }

    public void setFondSjednanyFond(BigDecimal fondSjednanyFond) {
        this.fondSjednanyFond = fondSjednanyFond;
    }

    public BigDecimal getFondStanovenaTydenniDoba() {
        return fondStanovenaTydenniDoba;
    }

    public void setFondStanovenaTydenniDoba(BigDecimal fondStanovenaTydenniDoba) {
        this.fondStanovenaTydenniDoba = fondStanovenaTydenniDoba;
    }
}
