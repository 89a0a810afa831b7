/*
 * Holds an ordered list of Uzivatel entries, each a bag of five optional strings. The list starts
 * empty, so addUzivatel works at once. Entries keep insertion order, and duplicates and nulls are
 * accepted, as ArrayList allows.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.ArrayList;
import java.util.List;

public class JmhzDocasnePrideleni {
    /**
     * setUzivatele replaces this list outright, and passing null there makes a later addUzivatel
     * throw NullPointerException.
     */
    private List<Uzivatel> uzivatele = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so changes made through it show up in this object.
     */
    public List<Uzivatel> getUzivatele() { return uzivatele; }
    public void setUzivatele(List<Uzivatel> uzivatele) { this.uzivatele = uzivatele; }
    public void addUzivatel(Uzivatel uzivatel) { this.uzivatele.add(uzivatel); }

    /**
     * Static nested, so entries can be built without an outer instance. All five strings are null
     * until set, and nothing checks which combination of them is filled.
     */
    public static class Uzivatel {
        private String ico;
        private String rodneCislo;
        private String zahranicniOsobaKodStatu;
        private String zahranicniOsobaIdentifikace;
        private String zahranicniOsobaNazev;

        public String getIco() { return ico; }
        public void setIco(String ico) { this.ico = ico; }
        public String getRodneCislo() { return rodneCislo; }
        public void setRodneCislo(String rodneCislo) { this.rodneCislo = rodneCislo; }
        public String getZahranicniOsobaKodStatu() { return zahranicniOsobaKodStatu; }
        public void setZahranicniOsobaKodStatu(String zahranicniOsobaKodStatu) { this.zahranicniOsobaKodStatu = zahranicniOsobaKodStatu; }
        public String getZahranicniOsobaIdentifikace() { return zahranicniOsobaIdentifikace; }
        public void setZahranicniOsobaIdentifikace(String zahranicniOsobaIdentifikace) { this.zahranicniOsobaIdentifikace = zahranicniOsobaIdentifikace; }
        public String getZahranicniOsobaNazev() { return zahranicniOsobaNazev; }
        public void setZahranicniOsobaNazev(String zahranicniOsobaNazev) { this.zahranicniOsobaNazev = zahranicniOsobaNazev; }
    }
}
