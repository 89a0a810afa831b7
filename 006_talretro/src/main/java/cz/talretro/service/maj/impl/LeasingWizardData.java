/*
 * Collects the inputs of the leasing wizard: one logical leasing item for each LOG_TYP_SPL kind,
 * plus the VAT country, document type and series. addValue stores an item under its kind and tags
 * the item with that kind, and a later item of the same kind replaces the earlier one. getCisRad
 * numbers the payments across kinds, and the final-payment numbering reads the count of the
 * registered regular items.
 */
package cz.talretro.service.maj.impl;

import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Rada;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.ClenDph;

import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class LeasingWizardData {
    public enum LOG_TYP_SPL {
        MIM_SPL, MIM_FC, PRV_SPL, OBEC_SPL, OBEC_FC, POSL_SPL, POSL_FC;
    }

    /**
     * The map has one slot for each of the seven enum kinds, hence the initial capacity of 7.
     */
    private final Map<LOG_TYP_SPL, LogickaPolozkaLeasingu> polozky = new HashMap<LOG_TYP_SPL, LogickaPolozkaLeasingu>(7);
    private Stat statDph;
    private TypDokl typDokl;
    private Rada rada;

    /**
     * Payment numbering: every extra (MIM_*) and PRV_SPL payment gets 0, and regular payments get
     * i + 1. A final payment continues after the regular ones: with 10 OBEC_SPL payments, POSL_SPL
     * i = 0 gives 11. An OBEC_SPL or OBEC_FC item must be added before its POSL counterpart is
     * numbered, because its pocet is read and unboxed.
     */
    public int getCisRad(LOG_TYP_SPL typ, int i) {
        switch (typ) {
            case MIM_SPL:
            case MIM_FC:
            case PRV_SPL:
                return 0;
            case OBEC_SPL:
            case OBEC_FC:
                return i + 1;
            case POSL_SPL:
                return polozky.get(LOG_TYP_SPL.OBEC_SPL).getPocet() + 1 + i;
            case POSL_FC:
                return polozky.get(LOG_TYP_SPL.OBEC_FC).getPocet() + 1 + i;
            default:
                return 0;
        }
    }

    public void addValue(LOG_TYP_SPL type, LogickaPolozkaLeasingu item) {
        polozky.put(type, item);
        // Only this method sets the item's kind, through the nested class's private setter. An
        // item built but never added keeps typLogSpl null.
        item.setTypLogSpl(type);
    }

    public LogickaPolozkaLeasingu getValue(LOG_TYP_SPL type) {
        return polozky.get(type);
    }

    /**
     * Returns the HashMap's live values view in no fixed order, so items added later also show up
     * in it.
     */
    public Collection<LogickaPolozkaLeasingu> getValues() {
        return polozky.values();
    }

    public Stat getStatDph() {
        return statDph;
    }

    public void setStatDph(Stat statDph) {
        this.statDph = statDph;
    }

    public TypDokl getTypDokl() {
        return typDokl;
    }

    public void setTypDokl(TypDokl typDokl) {
        this.typDokl = typDokl;
    }

    public Rada getRada() {
        return rada;
    }

    public void setRada(Rada rada) {
        this.rada = rada;
    }

    /**
     * Every field of an item is fixed at construction, except typLogSpl, which addValue sets.
     */
    public static class LogickaPolozkaLeasingu {
        private final Integer pocet;
        private final Double zaklad;
        private final String typSzbDphK;
        private final Double sazbaDph;
        private final Double dph;
        private final ClenDph cleneniDph;
        private final Calendar datum;
        private final String typSpl;
        private final String clenSpl;
        private LOG_TYP_SPL typLogSpl;
        private final Integer mesMeziSpl;

        public LogickaPolozkaLeasingu(Integer pocet, Double zaklad, String typSzbDphK,
                                      Double dph, ClenDph cleneniDph,
                                      Calendar datum, String typSpl, String clenSpl,
                                      Integer mesMeziSpl) {
            // This shorter constructor sets sazbaDph to 0 and copies the other arguments
            // unchanged.
            this(pocet, zaklad, typSzbDphK, 0d, dph, cleneniDph, datum, typSpl, clenSpl,
                    mesMeziSpl);
        }

        public LogickaPolozkaLeasingu(Integer pocet, Double zaklad, String typSzbDphK,
                                      Double sazbaDph, Double dph, ClenDph cleneniDph,
                                      Calendar datum, String typSpl, String clenSpl, Integer mesMeziSpl) {
            this.pocet = pocet;
            this.zaklad = zaklad;
            this.typSzbDphK = typSzbDphK;
            this.sazbaDph = sazbaDph;
            this.dph = dph;
            this.cleneniDph = cleneniDph;
            this.datum = datum;
            this.typSpl = typSpl;
            this.clenSpl = clenSpl;
            this.mesMeziSpl = mesMeziSpl;
        }

        public Integer getPocet() {
            return pocet;
        }

        public Double getZaklad() {
            return zaklad;
        }

        public Double getSazbaDph() {
            return sazbaDph;
        }

        public String getSzbDphK() {
            return typSzbDphK;
        }

        public Double getDph() {
            return dph;
        }

        public ClenDph getCleneniDph() {
            return cleneniDph;
        }

        public Calendar getDatum() {
            return datum;
        }

        public String getTypSpl() {
            return typSpl;
        }

        public String getClenSpl() {
            return clenSpl;
        }

        public LOG_TYP_SPL getTypLogSpl() {
            return typLogSpl;
        }

        private void setTypLogSpl(LOG_TYP_SPL typLogSpl) {
            this.typLogSpl = typLogSpl;
        }

        public Integer getMesMeziSpl() {
            return mesMeziSpl;
        }
    }

}
