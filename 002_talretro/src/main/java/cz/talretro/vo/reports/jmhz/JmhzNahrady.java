/*
 * Mutable set of six whole-number amounts, used as the nahrady field of JmhzMzdaBezPriznaku. It
 * only stores values and computes nothing.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzNahrady {
    /**
     * Stored beside the five other amounts but not derived from them, so whoever fills the object
     * must keep any relationship between them.
     */
    private Integer mzdyZuctovane;
    private Integer dovolena;
    private Integer svatky;
    private Integer prekazkyZamestnavatel;
    private Integer prekazkyZamestnanec;
    /**
     * Like the others, this is a boxed Integer. Summing the fields with + throws
     * NullPointerException if any of them is still null.
     */
    private Integer docasnaNeschopnost;

    public Integer getMzdyZuctovane() { return mzdyZuctovane; }
    public void setMzdyZuctovane(Integer mzdyZuctovane) { this.mzdyZuctovane = mzdyZuctovane; }
    public Integer getDovolena() { return dovolena; }
    public void setDovolena(Integer dovolena) { this.dovolena = dovolena; }
    public Integer getSvatky() { return svatky; }
    public void setSvatky(Integer svatky) { this.svatky = svatky; }
    public Integer getPrekazkyZamestnavatel() { return prekazkyZamestnavatel; }
    public void setPrekazkyZamestnavatel(Integer prekazkyZamestnavatel) { this.prekazkyZamestnavatel = prekazkyZamestnavatel; }
    public Integer getPrekazkyZamestnanec() { return prekazkyZamestnanec; }
    public void setPrekazkyZamestnanec(Integer prekazkyZamestnanec) { this.prekazkyZamestnanec = prekazkyZamestnanec; }
    public Integer getDocasnaNeschopnost() { return docasnaNeschopnost; }
    public void setDocasnaNeschopnost(Integer docasnaNeschopnost) { this.docasnaNeschopnost = docasnaNeschopnost; }
}
