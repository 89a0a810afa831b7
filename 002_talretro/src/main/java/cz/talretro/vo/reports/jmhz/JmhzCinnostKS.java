/*
 * Mutable holder for five report sections, the same kinds JmhzBezPriznaku uses but without its
 * prubehZamestnani and mzda sections. It has nothing beyond getters and setters. Each field is
 * null until set, and the setters store the caller's reference, not a copy.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzCinnostKS {
    private JmhzIdentifikace identifikace;
    private JmhzSouhrnDataZec souhrnDataZec;
    private JmhzPojisteni pojisteni;
    private JmhzVykonavanaPozice vykonavanaPozice;
    private JmhzPrijem prijem;

    public JmhzIdentifikace getIdentifikace() { return identifikace; }
    public void setIdentifikace(JmhzIdentifikace identifikace) { this.identifikace = identifikace; }
    public JmhzSouhrnDataZec getSouhrnDataZec() { return souhrnDataZec; }
    public void setSouhrnDataZec(JmhzSouhrnDataZec souhrnDataZec) { this.souhrnDataZec = souhrnDataZec; }
    public JmhzPojisteni getPojisteni() { return pojisteni; }
    public void setPojisteni(JmhzPojisteni pojisteni) { this.pojisteni = pojisteni; }
    public JmhzVykonavanaPozice getVykonavanaPozice() { return vykonavanaPozice; }
    public void setVykonavanaPozice(JmhzVykonavanaPozice vykonavanaPozice) { this.vykonavanaPozice = vykonavanaPozice; }
    public JmhzPrijem getPrijem() { return prijem; }
    public void setPrijem(JmhzPrijem prijem) { this.prijem = prijem; }
}
