/*
 * Mutable holder for a typ string plus four report sections, with accessors only. typ is not
 * validated, so any string or null is accepted. The sections are stored by reference and are null
 * until set.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzOdlozenyPrijem {
    /**
     * A plain String rather than an enum, so comparisons must use equals, not ==.
     */
    private String typ;
    private JmhzIdentifikace identifikace;
    private JmhzSouhrnDataZec souhrnDataZec;
    private JmhzPojisteni pojisteni;
    private JmhzPrijem prijem;

    public String getTyp() { return typ; }
    public void setTyp(String typ) { this.typ = typ; }
    public JmhzIdentifikace getIdentifikace() { return identifikace; }
    public void setIdentifikace(JmhzIdentifikace identifikace) { this.identifikace = identifikace; }
    public JmhzSouhrnDataZec getSouhrnDataZec() { return souhrnDataZec; }
    public void setSouhrnDataZec(JmhzSouhrnDataZec souhrnDataZec) { this.souhrnDataZec = souhrnDataZec; }
    public JmhzPojisteni getPojisteni() { return pojisteni; }
    public void setPojisteni(JmhzPojisteni pojisteni) { this.pojisteni = pojisteni; }
    public JmhzPrijem getPrijem() { return prijem; }
    public void setPrijem(JmhzPrijem prijem) { this.prijem = prijem; }
}
