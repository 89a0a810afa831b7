/*
 * Groups JmhzEldpItem entries under one month and year. mesic and rok are boxed and unchecked, so
 * any value, including null, is accepted.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.ArrayList;
import java.util.List;

public class JmhzEldpObdobi {
    private Integer mesic;
    private Integer rok;
    private List<JmhzEldpItem> eldpSeznam = new ArrayList<>();

    public Integer getMesic() { return mesic; }
    public void setMesic(Integer mesic) { this.mesic = mesic; }
    public Integer getRok() { return rok; }
    public void setRok(Integer rok) { this.rok = rok; }
    public List<JmhzEldpItem> getEldpSeznam() { return eldpSeznam; }
    public void setEldpSeznam(List<JmhzEldpItem> eldpSeznam) { this.eldpSeznam = eldpSeznam; }
    /**
     * Appends to the current list. After setEldpSeznam(null) this throws NullPointerException.
     */
    public void addEldp(JmhzEldpItem eldp) { this.eldpSeznam.add(eldp); }
}
