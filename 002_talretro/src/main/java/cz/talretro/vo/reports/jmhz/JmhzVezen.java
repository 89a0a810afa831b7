/*
 * Groups five nested section objects and one Integer amount into a single mutable holder. Each
 * getter returns the stored reference and each setter replaces it, with no checks or copying.
 * JmhzFormularOsoby in JmhzVykaz keeps one of these in its vezen field. So changes made through a
 * returned section object also show up in the form that holds it.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzVezen {

    private JmhzIdentifikace identifikace;
    private JmhzSouhrnDataZec souhrnDataZec;
    private JmhzPojisteni pojisteni;
    private JmhzOdpracovaneHodiny odpracovaneHodiny;
    private JmhzPrijem prijem;
    /**
     * Integer rather than int, so it stays null until set; unboxing it into an int while unset
     * throws NullPointerException.
     */
    private Integer mzdaNahradyDocasnaNeschopnost;

    public JmhzIdentifikace getIdentifikace() {
        return identifikace;
    }

    public void setIdentifikace(JmhzIdentifikace identifikace) {
        this.identifikace = identifikace;
    }

    public JmhzSouhrnDataZec getSouhrnDataZec() {
        return souhrnDataZec;
    }

    public void setSouhrnDataZec(JmhzSouhrnDataZec souhrnDataZec) {
        this.souhrnDataZec = souhrnDataZec;
    }

    public JmhzPojisteni getPojisteni() {
        return pojisteni;
    }

    public void setPojisteni(JmhzPojisteni pojisteni) {
        this.pojisteni = pojisteni;
    }

    public JmhzOdpracovaneHodiny getOdpracovaneHodiny() {
        return odpracovaneHodiny;
    }

    public void setOdpracovaneHodiny(JmhzOdpracovaneHodiny odpracovaneHodiny) {
        this.odpracovaneHodiny = odpracovaneHodiny;
    }

    public JmhzPrijem getPrijem() {
        return prijem;
    }

    public void setPrijem(JmhzPrijem prijem) {
        this.prijem = prijem;
    }

    public Integer getMzdaNahradyDocasnaNeschopnost() {
        return mzdaNahradyDocasnaNeschopnost;
    }

    public void setMzdaNahradyDocasnaNeschopnost(Integer mzdaNahradyDocasnaNeschopnost) {
        this.mzdaNahradyDocasnaNeschopnost = mzdaNahradyDocasnaNeschopnost;
    }
}
