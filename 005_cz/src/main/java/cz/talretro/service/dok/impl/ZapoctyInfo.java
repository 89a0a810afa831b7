/*
 * Mutable holder for the offset data of one document: its number, variable symbol, issue and due
 * dates, totals, offset amounts, juhSum amounts, currency and rate. Each amount has a plain field
 * and a field with the Men suffix. The class does no arithmetic. Fields that are never set stay
 * null or 0.
 */
package cz.talretro.service.dok.impl;

import cz.talretro.vo.ucto.Mena;

import java.util.Calendar;

public class ZapoctyInfo {
    private String cisDokl;
    private String varSym;
    /**
     * Set and get store and return the same Calendar instance, so changing it outside this object
     * also changes it here.
     */
    private Calendar datVyst;
    private Calendar datSplat;
    /**
     * The class does not derive this total from sumCelkemMen and kurz. Each paired amount has to
     * be set on its own.
     */
    private double sumCelkem;
    private double sumCelkemMen;
    /**
     * Stays 0 until set, which cannot be told apart from an explicit zero offset.
     */
    private double zapocteno;
    private double zapoctenoMen;
    private double juhSum;
    private double juhSumMen;
    private Mena mena;
    /**
     * The rate is only stored. A value of 0 here means it was never set, not that a conversion was
     * done.
     */
    private double kurz;

    public String getCisDokl() {
        return cisDokl;
    }
    public void setCisDokl(String cisDokl) {
        this.cisDokl = cisDokl;
    }
    public String getVarSym() {
        return varSym;
    }
    public void setVarSym(String varSym) {
        this.varSym = varSym;
    }
    public Calendar getDatVyst() {
        return datVyst;
    }
    public void setDatVyst(Calendar datVyst) {
        this.datVyst = datVyst;
    }
    public Calendar getDatSplat() {
        return datSplat;
    }
    public void setDatSplat(Calendar datSplat) {
        this.datSplat = datSplat;
    }
    public double getSumCelkem() {
        return sumCelkem;
    }
    public void setSumCelkem(double sumCelkem) {
        this.sumCelkem = sumCelkem;
    }
    public double getSumCelkemMen() {
        return sumCelkemMen;
    }
    public void setSumCelkemMen(double sumCelkemMen) {
        this.sumCelkemMen = sumCelkemMen;
    }
    public double getZapocteno() {
        return zapocteno;
    }
    public void setZapocteno(double zapocteno) {
        this.zapocteno = zapocteno;
    }
    public double getZapoctenoMen() {
        return zapoctenoMen;
    }
    public void setZapoctenoMen(double zapoctenoMen) {
        this.zapoctenoMen = zapoctenoMen;
    }
    public Mena getMena() {
        return mena;
    }
    public void setMena(Mena mena) {
        this.mena = mena;
    }
    public double getKurz() {
        return kurz;
    }
    public void setKurz(double kurz) {
        // Any double is accepted, including zero or a negative value.
        this.kurz = kurz;
    }
    /**
     * @return juhSum
     */
    public double getJuhSum() {
        return juhSum;
    }
    /**
     * @param juhSum juhSum k nastavení
     */
    public void setJuhSum(double juhSum) {
        // Stored as given, independently of the amount with the Men suffix.
        this.juhSum = juhSum;
    }
    /**
     * @return juhSumMen
     */
    public double getJuhSumMen() {
        return juhSumMen;
    }
    /**
     * @param juhSumMen juhSumMen k nastavení
     */
    public void setJuhSumMen(double juhSumMen) {
        this.juhSumMen = juhSumMen;
    }
}
