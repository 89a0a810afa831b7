/*
 * Mutable holder for nine Integer counts and one BigDecimal value, all null until set, with plain
 * getters and setters and no validation.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;

public class JmhzVylouceneDny {

    /**
     * Nothing here computes this BigDecimal from the Integer fields below, so whoever fills the
     * object must keep it consistent. For example, with docasNeschopnost 3, otcovska 2 and the
     * rest null, this field still stays null unless set. BigDecimal.equals also compares scale, so
     * new BigDecimal("5") and new BigDecimal("5.0") are not equal, while compareTo returns 0.
     */
    private BigDecimal vylouceneDobyCelkem;
    /**
     * Each Integer here is null when unset, so summing them with + or unboxing into int throws
     * NullPointerException unless nulls are treated as zero first.
     */
    private Integer docasNeschopnost;
    private Integer penezitaPomocMaterstvi;
    private Integer osetrovaniClenaRodiny;
    private Integer otcovska;
    private Integer vyloucenePar16;
    private Integer vyloucenePar18;
    private Integer omluvenaNepritomnost;
    private Integer pracovniNeschopnost;
    private Integer vyplaceniDavek;

    public BigDecimal getVylouceneDobyCelkem() {
        return vylouceneDobyCelkem;
    }

    public void setVylouceneDobyCelkem(BigDecimal vylouceneDobyCelkem) {
        this.vylouceneDobyCelkem = vylouceneDobyCelkem;
    }

    public Integer getDocasNeschopnost() {
        return docasNeschopnost;
    }

    public void setDocasNeschopnost(Integer docasNeschopnost) {
        this.docasNeschopnost = docasNeschopnost;
    }

    public Integer getPenezitaPomocMaterstvi() {
        return penezitaPomocMaterstvi;
    }

    public void setPenezitaPomocMaterstvi(Integer penezitaPomocMaterstvi) {
        this.penezitaPomocMaterstvi = penezitaPomocMaterstvi;
    }

    public Integer getOsetrovaniClenaRodiny() {
        return osetrovaniClenaRodiny;
    }

    public void setOsetrovaniClenaRodiny(Integer osetrovaniClenaRodiny) {
        this.osetrovaniClenaRodiny = osetrovaniClenaRodiny;
    }

    public Integer getOtcovska() {
        return otcovska;
    }

    public void setOtcovska(Integer otcovska) {
        this.otcovska = otcovska;
    }

    public Integer getVyloucenePar16() {
        return vyloucenePar16;
    }

    public void setVyloucenePar16(Integer vyloucenePar16) {
        this.vyloucenePar16 = vyloucenePar16;
    }

    public Integer getVyloucenePar18() {
        return vyloucenePar18;
    }

    public void setVyloucenePar18(Integer vyloucenePar18) {
        this.vyloucenePar18 = vyloucenePar18;
    }

    public Integer getOmluvenaNepritomnost() {
        return omluvenaNepritomnost;
    }

    public void setOmluvenaNepritomnost(Integer omluvenaNepritomnost) {
        this.omluvenaNepritomnost = omluvenaNepritomnost;
    }

    public Integer getPracovniNeschopnost() {
        return pracovniNeschopnost;
    }

    public void setPracovniNeschopnost(Integer pracovniNeschopnost) {
        this.pracovniNeschopnost = pracovniNeschopnost;
    }

    public Integer getVyplaceniDavek() {
        return vyplaceniDavek;
    }

    public void setVyplaceniDavek(Integer vyplaceniDavek) {
        this.vyplaceniDavek = vyplaceniDavek;
    }
}
