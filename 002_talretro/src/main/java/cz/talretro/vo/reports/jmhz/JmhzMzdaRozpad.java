/*
 * Mutable breakdown with three whole-number amounts and a nested JmhzPriplatky; it is the type of
 * JmhzMzdaBezPriznaku's mzdaRozpad field. No sum across the fields is kept or checked.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzMzdaRozpad {
    /**
     * All three amounts are boxed, so null (unset) stays distinct from zero.
     */
    private Integer tarif;
    private Integer odmenyPravidelne;
    private Integer odmenyNepravidelne;
    private JmhzPriplatky priplatky;

    public Integer getTarif() { return tarif; }
    public void setTarif(Integer tarif) { this.tarif = tarif; }
    public Integer getOdmenyPravidelne() { return odmenyPravidelne; }
    public void setOdmenyPravidelne(Integer odmenyPravidelne) { this.odmenyPravidelne = odmenyPravidelne; }
    public Integer getOdmenyNepravidelne() { return odmenyNepravidelne; }
    public void setOdmenyNepravidelne(Integer odmenyNepravidelne) { this.odmenyNepravidelne = odmenyNepravidelne; }
    public JmhzPriplatky getPriplatky() { return priplatky; }
    public void setPriplatky(JmhzPriplatky priplatky) { this.priplatky = priplatky; }
}
