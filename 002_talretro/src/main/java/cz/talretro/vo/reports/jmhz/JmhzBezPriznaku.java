/*
 * Mutable holder that groups seven section objects of one report record, each reached through a
 * plain getter and setter, with no logic of its own. Every field starts as null and stays null
 * until its setter runs, so a reader must null-check any section it was not told was filled.
 * Setters keep the caller's reference rather than a copy. A section object shared between several
 * records is therefore changed for all of them when it is modified.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzBezPriznaku {
    private JmhzIdentifikace identifikace;
    private JmhzSouhrnDataZec souhrnDataZec;
    private JmhzPojisteni pojisteni;
    private JmhzVykonavanaPozice vykonavanaPozice;
    /**
     * Typed with the BezPriznaku variant, as is mzda below, rather than a general type.
     */
    private JmhzPrubehZamestnaniBezPriznaku prubehZamestnani;
    private JmhzPrijem prijem;
    private JmhzMzdaBezPriznaku mzda;

    public JmhzIdentifikace getIdentifikace() { return identifikace; }
    public void setIdentifikace(JmhzIdentifikace identifikace) { this.identifikace = identifikace; }
    public JmhzSouhrnDataZec getSouhrnDataZec() { return souhrnDataZec; }
    public void setSouhrnDataZec(JmhzSouhrnDataZec souhrnDataZec) { this.souhrnDataZec = souhrnDataZec; }
    public JmhzPojisteni getPojisteni() { return pojisteni; }
    public void setPojisteni(JmhzPojisteni pojisteni) { this.pojisteni = pojisteni; }
    public JmhzVykonavanaPozice getVykonavanaPozice() { return vykonavanaPozice; }
    public void setVykonavanaPozice(JmhzVykonavanaPozice vykonavanaPozice) { this.vykonavanaPozice = vykonavanaPozice; }
    public JmhzPrubehZamestnaniBezPriznaku getPrubehZamestnani() { return prubehZamestnani; }
    public void setPrubehZamestnani(JmhzPrubehZamestnaniBezPriznaku prubehZamestnani) { this.prubehZamestnani = prubehZamestnani; }
    public JmhzPrijem getPrijem() { return prijem; }
    public void setPrijem(JmhzPrijem prijem) { this.prijem = prijem; }
    public JmhzMzdaBezPriznaku getMzda() { return mzda; }
    public void setMzda(JmhzMzdaBezPriznaku mzda) { this.mzda = mzda; }
}
