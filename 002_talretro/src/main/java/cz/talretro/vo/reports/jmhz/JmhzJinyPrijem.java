/*
 * Mutable holder for three sections, identifikace, souhrnDataZec and prijem, with getters and
 * setters only. Each is null until set and is stored by reference.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzJinyPrijem {
    private JmhzIdentifikace identifikace;
    private JmhzSouhrnDataZec souhrnDataZec;
    private JmhzPrijem prijem;

    public JmhzIdentifikace getIdentifikace() { return identifikace; }
    public void setIdentifikace(JmhzIdentifikace identifikace) { this.identifikace = identifikace; }
    public JmhzSouhrnDataZec getSouhrnDataZec() { return souhrnDataZec; }
    public void setSouhrnDataZec(JmhzSouhrnDataZec souhrnDataZec) { this.souhrnDataZec = souhrnDataZec; }
    public JmhzPrijem getPrijem() { return prijem; }
    public void setPrijem(JmhzPrijem prijem) { this.prijem = prijem; }
}
