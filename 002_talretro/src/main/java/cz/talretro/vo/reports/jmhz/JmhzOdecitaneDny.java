/*
 * Mutable breakdown with one decimal field and seven whole-number day counts, used as the
 * odecitaneDny field of JmhzEldpItem. It holds values only, and no totals are formed or checked.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzOdecitaneDny {
    /**
     * BigDecimal, while the seven counts are Integer, so this field can hold a fractional value
     * such as 2.5 that the counts cannot. It is not computed from the counts here.
     */
    private BigDecimal odecitaneDobyCelkem;
    /**
     * Each count is a boxed Integer. null means unset, and adding the counts with + throws
     * NullPointerException on any null.
     */
    private Integer pracovniNeschopnost;
    private Integer materstvi;
    private Integer osetrovaniSNarokem;
    private Integer osetrovaniBezNaroku;
    private Integer otcovska;
    private Integer neplaceneVolno;
    private Integer neomluveneAbsence;

    public BigDecimal getOdecitaneDobyCelkem() { return odecitaneDobyCelkem; }
    public void setOdecitaneDobyCelkem(BigDecimal odecitaneDobyCelkem) { this.odecitaneDobyCelkem = odecitaneDobyCelkem; }
    public Integer getPracovniNeschopnost() { return pracovniNeschopnost; }
    public void setPracovniNeschopnost(Integer pracovniNeschopnost) { this.pracovniNeschopnost = pracovniNeschopnost; }
    public Integer getMaterstvi() { return materstvi; }
    public void setMaterstvi(Integer materstvi) { this.materstvi = materstvi; }
    public Integer getOsetrovaniSNarokem() { return osetrovaniSNarokem; }
    public void setOsetrovaniSNarokem(Integer osetrovaniSNarokem) { this.osetrovaniSNarokem = osetrovaniSNarokem; }
    public Integer getOsetrovaniBezNaroku() { return osetrovaniBezNaroku; }
    public void setOsetrovaniBezNaroku(Integer osetrovaniBezNaroku) { this.osetrovaniBezNaroku = osetrovaniBezNaroku; }
    public Integer getOtcovska() { return otcovska; }
    public void setOtcovska(Integer otcovska) { this.otcovska = otcovska; }
    public Integer getNeplaceneVolno() { return neplaceneVolno; }
    public void setNeplaceneVolno(Integer neplaceneVolno) { this.neplaceneVolno = neplaceneVolno; }
    public Integer getNeomluveneAbsence() { return neomluveneAbsence; }
    public void setNeomluveneAbsence(Integer neomluveneAbsence) { this.neomluveneAbsence = neomluveneAbsence; }
}
