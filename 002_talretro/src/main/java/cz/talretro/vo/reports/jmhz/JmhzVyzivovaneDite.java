/*
 * Links one JmhzOsoba to a Boolean flag and a String order value; all three are set and read
 * independently.
 */
package cz.talretro.vo.reports.jmhz;

public class JmhzVyzivovaneDite {

    private JmhzOsoba dite;
    private Boolean prukazZtpp;
    /**
     * A String, so sorting compares text: "10" sorts before "2".
     */
    private String poradi;

    public JmhzOsoba getDite() {
        return dite;
    }

    public void setDite(JmhzOsoba dite) {
        this.dite = dite;
    }

    public Boolean getPrukazZtpp() {
        return prukazZtpp;
    }

    public void setPrukazZtpp(Boolean prukazZtpp) {
        this.prukazZtpp = prukazZtpp;
    }

    public String getPoradi() {
        return poradi;
    }

    public void setPoradi(String poradi) {
        this.poradi = poradi;
    }
}
