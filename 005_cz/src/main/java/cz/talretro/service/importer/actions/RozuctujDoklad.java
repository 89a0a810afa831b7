/*
 * Binds a rozuctujDoklad request whose only content is a list of Radek rows under a
 * radkyRozuctovani wrapper. Each row holds a sumZkl and a sumDph amount, each grouped by name
 * prefix with an Md and a Dal account string. Each row also holds plain string codes such as
 * typUcOp, sazbaDph, stredisko, cinnost, zakazka and taxKey.
 */
package cz.talretro.service.importer.actions;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "rozuctujDoklad")
public class RozuctujDoklad {

    /**
     * Used as compile-time constants in the annotations below, so the wrapper and item names are
     * written once; changing a value changes which XML element names are accepted.
     */
    public static final String RADKY_ROZUCTOVANI = "radkyRozuctovani";
    public static final String RADEK = "radek";

    /**
     * Starts null; callers must check it before iterating.
     */
    private List<Radek> radkyRozuctovani;

    /**
     * Items may be named radek or radkyRozuctovani-item; the second name is the wrapper name with
     * the -item suffix appended.
     */
    @XmlElementWrapper(name = RADKY_ROZUCTOVANI)
    @XmlElements( {
            @XmlElement(name = RADEK),
            @XmlElement(name = RADKY_ROZUCTOVANI + "-item")
    })
    public List<Radek> getRadkyRozuctovani() {
        return radkyRozuctovani;
    }

    public void setRadkyRozuctovani(List<Radek> radkyRozuctovani) {
        this.radkyRozuctovani = radkyRozuctovani;
    }

    /**
     * Static, so JAXB can create rows through the implicit no-arg constructor; it is
     * package-private, so only code in this package can name the type.
     */
    static class Radek {
        private String typUcOp;
        private String sazbaDph;
        /**
         * Primitive double: a missing sumZkl element leaves 0.0, which looks the same as an
         * explicit zero, while the String fields stay null.
         */
        private double sumZkl;
        /**
         * zklMdUcet and zklDalUcet share the zkl prefix with sumZkl; dphMdUcet and dphDalUcet
         * share the dph prefix with sumDph.
         */
        private String zklMdUcet;
        private String zklDalUcet;
        /**
         * Like sumZkl, this defaults to 0.0 when its element is missing.
         */
        private double sumDph;
        private String dphMdUcet;
        private String dphDalUcet;
        private String clenDph;
        private String clenKonVykDph;
        private String stredisko;
        private String cinnost;
        private String zakazka;
        private String taxKey;

        public String getTypUcOp() {
            return typUcOp;
        }

        public void setTypUcOp(String typUcOp) {
            this.typUcOp = typUcOp;
        }

        public String getSazbaDph() {
            return sazbaDph;
        }

        public void setSazbaDph(String sazbaDph) {
            this.sazbaDph = sazbaDph;
        }

        public double getSumZkl() {
            return sumZkl;
        }

        /**
         * Takes a primitive, so a boxed null passed by a caller would throw on unboxing before it
         * got here.
         */
        public void setSumZkl(double sumZkl) {
            this.sumZkl = sumZkl;
        }

        public String getZklMdUcet() {
            return zklMdUcet;
        }

        public void setZklMdUcet(String zklMdUcet) {
            this.zklMdUcet = zklMdUcet;
        }

        public String getZklDalUcet() {
            return zklDalUcet;
        }

        public void setZklDalUcet(String zklDalUcet) {
            this.zklDalUcet = zklDalUcet;
        }

        public double getSumDph() {
            return sumDph;
        }

        public void setSumDph(double sumDph) {
            this.sumDph = sumDph;
        }

        public String getDphMdUcet() {
            return dphMdUcet;
        }

        public void setDphMdUcet(String dphMdUcet) {
            this.dphMdUcet = dphMdUcet;
        }

        public String getDphDalUcet() {
            return dphDalUcet;
        }

        public void setDphDalUcet(String dphDalUcet) {
            this.dphDalUcet = dphDalUcet;
        }

        public String getClenDph() {
            return clenDph;
        }

        public void setClenDph(String clenDph) {
            this.clenDph = clenDph;
        }

        public String getClenKonVykDph() {
            return clenKonVykDph;
        }

        public void setClenKonVykDph(String clenKonVykDph) {
            this.clenKonVykDph = clenKonVykDph;
        }

        public String getStredisko() {
            return stredisko;
        }

        public void setStredisko(String stredisko) {
            this.stredisko = stredisko;
        }

        public String getCinnost() {
            return cinnost;
        }

        public void setCinnost(String cinnost) {
            this.cinnost = cinnost;
        }

        public String getZakazka() {
            return zakazka;
        }

        public void setZakazka(String zakazka) {
            this.zakazka = zakazka;
        }

        public String getTaxKey() {
            return taxKey;
        }

        /**
         * Stores the value as given, with no check against sazbaDph or clenDph.
         */
        public void setTaxKey(String taxKey) {
            this.taxKey = taxKey;
        }
    }
}
