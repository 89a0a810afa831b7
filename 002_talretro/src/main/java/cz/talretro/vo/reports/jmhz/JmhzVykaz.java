/*
 * Root holder of one report: six String values, three section objects and an ordered list of
 * per-person forms. Each form is a JmhzFormularOsoby built from optional section objects such as
 * JmhzVezen. Data goes in through the setters and addJmhzFormularOsoby and comes out through the
 * getters. Nothing is validated, computed or copied, so every getter exposes the live object or
 * list. The list is the one piece of shared state, and it starts empty so forms can be added right
 * away.
 */
package cz.talretro.vo.reports.jmhz;

import java.util.ArrayList;
import java.util.List;

public class JmhzVykaz {

    private String verze;
    private String vendorProductName;
    private String vendorProductVersion;
    private String senderEmailNotifikace;
    private String senderIsdsReport;
    private String senderVerzeProtokolu;
    private JmhzPodaniHlavicka hlavicka;
    private JmhzSouhrn souhrn;
    private JmhzPvpoj pvpoj;
    /**
     * Created eagerly so addJmhzFormularOsoby works on a fresh instance; the list keeps insertion
     * order and accepts duplicates and null entries.
     */
    private List<JmhzFormularOsoby> formulareOsob = new ArrayList<JmhzFormularOsoby>();

    public String getVerze() {
        return verze;
    }

    public void setVerze(String verze) {
        this.verze = verze;
    }

    public String getVendorProductName() {
        return vendorProductName;
    }

    public void setVendorProductName(String vendorProductName) {
        this.vendorProductName = vendorProductName;
    }

    public String getVendorProductVersion() {
        return vendorProductVersion;
    }

    public void setVendorProductVersion(String vendorProductVersion) {
        this.vendorProductVersion = vendorProductVersion;
    }

    public String getSenderEmailNotifikace() {
        return senderEmailNotifikace;
    }

    public void setSenderEmailNotifikace(String senderEmailNotifikace) {
        this.senderEmailNotifikace = senderEmailNotifikace;
    }

    public String getSenderIsdsReport() {
        return senderIsdsReport;
    }

    public void setSenderIsdsReport(String senderIsdsReport) {
        this.senderIsdsReport = senderIsdsReport;
    }

    public String getSenderVerzeProtokolu() {
        return senderVerzeProtokolu;
    }

    public void setSenderVerzeProtokolu(String senderVerzeProtokolu) {
        this.senderVerzeProtokolu = senderVerzeProtokolu;
    }

    public JmhzPodaniHlavicka getHlavicka() {
        return hlavicka;
    }

    public void setHlavicka(JmhzPodaniHlavicka hlavicka) {
        this.hlavicka = hlavicka;
    }

    public JmhzSouhrn getSouhrn() {
        return souhrn;
    }

    public void setSouhrn(JmhzSouhrn souhrn) {
        this.souhrn = souhrn;
    }

    public JmhzPvpoj getPvpoj() {
        return pvpoj;
    }

    public void setPvpoj(JmhzPvpoj pvpoj) {
        this.pvpoj = pvpoj;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove through it change the
     * report directly.
     */
    public List<JmhzFormularOsoby> getFormulareOsob() {
        return formulareOsob;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show here too. Passing null
     * makes a later addJmhzFormularOsoby throw NullPointerException. An unmodifiable list, such as
     * one from Collections.unmodifiableList, makes it throw UnsupportedOperationException.
     */
    public void setFormulareOsob(List<JmhzFormularOsoby> formulareOsob) {
        this.formulareOsob = formulareOsob;
    }

    /**
     * Appends to whatever list is current, so after setFormulareOsob the form goes into the
     * caller's list; adding the same form twice stores it twice.
     */
    public void addJmhzFormularOsoby(JmhzFormularOsoby formular) {
        formulareOsob.add(formular);
    }

    /**
     * Static nested, so it can be created with new JmhzVykaz.JmhzFormularOsoby() without a report
     * instance; it is linked to a report only once added to formulareOsob.
     */
    public static class JmhzFormularOsoby {

        private String idFormulare;
        private String typFormulare;
        private Boolean primarniPpv;
        private JmhzBezPriznaku bezPriznaku;
        private JmhzCinnostKS cinnostKS;
        private JmhzVezen vezen;
        private JmhzOdlozenyPrijem odlozenyPrijem;
        private JmhzJinyPrijem jinyPrijem;

        public String getIdFormulare() {
            return idFormulare;
        }

        public void setIdFormulare(String idFormulare) {
            this.idFormulare = idFormulare;
        }

        public String getTypFormulare() {
            return typFormulare;
        }

        public void setTypFormulare(String typFormulare) {
            this.typFormulare = typFormulare;
        }

        public Boolean getPrimarniPpv() {
            return primarniPpv;
        }

        public void setPrimarniPpv(Boolean primarniPpv) {
            this.primarniPpv = primarniPpv;
        }

        public JmhzBezPriznaku getBezPriznaku() {
            return bezPriznaku;
        }

        public void setBezPriznaku(JmhzBezPriznaku bezPriznaku) {
            this.bezPriznaku = bezPriznaku;
        }

        public JmhzCinnostKS getCinnostKS() {
            return cinnostKS;
        }

        public void setCinnostKS(JmhzCinnostKS cinnostKS) {
            this.cinnostKS = cinnostKS;
        }

        public JmhzVezen getVezen() {
            return vezen;
        }

        public void setVezen(JmhzVezen vezen) {
            this.vezen = vezen;
        }

        public JmhzOdlozenyPrijem getOdlozenyPrijem() {
            return odlozenyPrijem;
        }

        public void setOdlozenyPrijem(JmhzOdlozenyPrijem odlozenyPrijem) {
            this.odlozenyPrijem = odlozenyPrijem;
        }

        public JmhzJinyPrijem getJinyPrijem() {
            return jinyPrijem;
        }

        public void setJinyPrijem(JmhzJinyPrijem jinyPrijem) {
            this.jinyPrijem = jinyPrijem;
        }
    }
}
