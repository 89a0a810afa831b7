/*
 * Mutable section with a whole-number amount, a flag and two nested objects, and no logic beyond
 * its accessors.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzMzdaCista {
    private Integer mzdaCista;
    /**
     * Boxed Boolean, so it has three states: true, false, and null for unset. Using it directly in
     * an if unboxes it and throws on null.
     */
    private Boolean srazkyZeMzdyEvidovany;
    private JmhzVydelekOsobOZP vydelekOZP;
    private JmhzSrazky srazky;

    public Integer getMzdaCista() { return mzdaCista; }
    public void setMzdaCista(Integer mzdaCista) { this.mzdaCista = mzdaCista; }
    public Boolean getSrazkyZeMzdyEvidovany() { return srazkyZeMzdyEvidovany; }
    public void setSrazkyZeMzdyEvidovany(Boolean srazkyZeMzdyEvidovany) { this.srazkyZeMzdyEvidovany = srazkyZeMzdyEvidovany; }
    public JmhzVydelekOsobOZP getVydelekOZP() { return vydelekOZP; }
    public void setVydelekOZP(JmhzVydelekOsobOZP vydelekOZP) { this.vydelekOZP = vydelekOZP; }
    public JmhzSrazky getSrazky() { return srazky; }
    public void setSrazky(JmhzSrazky srazky) { this.srazky = srazky; }
}
