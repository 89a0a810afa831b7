/*
 * Mutable entry with a code, a validity interval, a day count, an amount and two nested
 * day-breakdown objects. It is the element type of JmhzEldpObdobi's list. No field is checked
 * against another; for instance, nothing ties pocetDnu to the span between platnostOd and
 * platnostDo.
 */
package cz.talretro.vo.reports.jmhz;

import java.math.BigDecimal;
import java.util.Calendar;

public class JmhzEldpItem {
    private String kod;
    /**
     * Calendar is mutable and is stored by reference, so changing the passed instance after
     * calling the setter also changes this entry.
     */
    private Calendar platnostOd;
    private Calendar platnostDo;
    /**
     * Boxed Integer, so null means unset, and unboxing it into an int throws NullPointerException.
     */
    private Integer pocetDnu;
    private BigDecimal vymerovaciZaklad;
    private JmhzVylouceneDny vylouceneDny;
    private JmhzOdecitaneDny odecitaneDny;

    public String getKod() { return kod; }
    public void setKod(String kod) { this.kod = kod; }
    public Calendar getPlatnostOd() { return platnostOd; }
    public void setPlatnostOd(Calendar platnostOd) { this.platnostOd = platnostOd; }
    public Calendar getPlatnostDo() { return platnostDo; }
    public void setPlatnostDo(Calendar platnostDo) { this.platnostDo = platnostDo; }
    public Integer getPocetDnu() { return pocetDnu; }
    public void setPocetDnu(Integer pocetDnu) { this.pocetDnu = pocetDnu; }
    public BigDecimal getVymerovaciZaklad() { return vymerovaciZaklad; }
    public void setVymerovaciZaklad(BigDecimal vymerovaciZaklad) { this.vymerovaciZaklad = vymerovaciZaklad; }
    public JmhzVylouceneDny getVylouceneDny() { return vylouceneDny; }
    public void setVylouceneDny(JmhzVylouceneDny vylouceneDny) { this.vylouceneDny = vylouceneDny; }
    public JmhzOdecitaneDny getOdecitaneDny() { return odecitaneDny; }
    public void setOdecitaneDny(JmhzOdecitaneDny odecitaneDny) { this.odecitaneDny = odecitaneDny; }
}
