/*
 * Reads the Transakcie XML element. Each child element, A1 through D2, unmarshals into its own
 * list of KonVykDphSkPol rows. getKonVykDphPolList flattens these lists into one and stamps every
 * row with the code of the element it came from.
 */
package cz.talretro.vo.vyk;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Transakcie")
public class KonVykDphSkTransakce {

    private List<KonVykDphSkPol> konVykDphPolList;

    @XmlElement(name = "A1")
    private List<KonVykDphSkPol> a1List;

    @XmlElement(name = "A2")
    private List<KonVykDphSkPol> a2List;

    @XmlElement(name = "B1")
    private List<KonVykDphSkPol> b1List;

    @XmlElement(name = "B2")
    private List<KonVykDphSkPol> b2List;

    @XmlElement(name = "B31")
    private List<KonVykDphSkPol> b31List;

    @XmlElement(name = "B32")
    private List<KonVykDphSkPol> b32List;

    @XmlElement(name = "C1")
    private List<KonVykDphSkPol> c1List;

    @XmlElement(name = "C2")
    private List<KonVykDphSkPol> c2List;

    @XmlElement(name = "D1")
    private List<KonVykDphSkPol> d1List;

    @XmlElement(name = "D2")
    private List<KonVykDphSkPol> d2List;

    /**
     * Rebuilds the list on every call in the fixed order A1 to D2, discarding anything set through
     * the setter. Two B31 rows and one D1 row give three rows: two with B3 and B.3.1, then one
     * with D1 and null.
     */
    public List<KonVykDphSkPol> getKonVykDphPolList() {
        konVykDphPolList = new ArrayList<>();
        addList(a1List, "A1", null);
        addList(a2List, "A2", null);
        addList(b1List, "B1", null);
        addList(b2List, "B2", null);
        addList(b31List, "B3", "B.3.1");
        addList(b32List, "B3", "B.3.2");
        addList(c1List, "C1", null);
        addList(c2List, "C2", null);
        addList(d1List, "D1", null);
        addList(d2List, "D2", null);
        return konVykDphPolList;
    }

    /**
     * A null list, meaning an absent element, is skipped. Rows are changed in place, and
     * vyplnCisKod and vyplnDruh become true only when the matching value is non-null.
     */
    private void addList(List<KonVykDphSkPol> list, String name, String clenKonVykVysledny) {
        if (list != null) {
            list.forEach(k -> {
                k.setClenKonVykDphKodTransakce(name);
                k.setClenKonVykDphVysledny(clenKonVykVysledny);
                k.setVyplnCisKod(k.getCiselnyKodZbozi() != null);
                k.setVyplnDruh(k.getDruhZbozi() != null);
            });
            konVykDphPolList.addAll(list);
        }
    }

    public void setKonVykDphPolList(List<KonVykDphSkPol> konVykDphPolList) {
        this.konVykDphPolList = konVykDphPolList;
    }
}
