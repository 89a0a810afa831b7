package cz.talretro.service.mzdy.impl;

import cz.talretro.vo.WSReportable;
import cz.talretro.vo.mzdy.Osoba;

/**
 * Údaje pro výčetku platidel.
 *
 */
public class VycetkaPlatidelInfo implements WSReportable {

    /**
     * Osoba
     */
    private Osoba osoba;
    /**
     * Rok
     */
    private int rok;
    /**
     * Mesic
     */
    private int mesic;
    /**
     * Dobirka
     */
    private double dobirka;
    /**
     * Pocet5000
     */
    private int pocet5000;
    /**
     * Pocet2000
     */
    private int pocet2000;
    /**
     * Pocet1000
     */
    private int pocet1000;
    /**
     * Pocet500
     */
    private int pocet500;
    /**
     * Pocet200
     */
    private int pocet200;
    /**
     * Pocet100
     */
    private int pocet100;
    /**
     * Pocet50
     */
    private int pocet50;
    /**
     * Pocet20
     */
    private int pocet20;
    /**
     * Pocet10
     */
    private int pocet10;
    /**
     * Pocet5
     */
    private int pocet5;
    /**
     * Pocet2
     */
    private int pocet2;
    /**
     * Pocet1
     */
    private int pocet1;

    /**
     * Gets value.
     *
     * @return value
     */
    public Osoba getOsoba() {
        // This is a plain holder for reporting. No field is computed or checked, ints start at 0
        // and osoba at null, and every value reads back exactly as last set.
        return osoba;
    }

    /**
     * Sets value.
     *
     * @param osoba value
     */
    public void setOsoba(Osoba osoba) {
        this.osoba = osoba;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet5000() {
        return pocet5000;
    }

    /**
     * Sets value.
     *
     * @param pocet5000 value
     */
    public void setPocet5000(int pocet5000) {
        // Counts are stored as given, negatives included. Nothing here ties any count to dobirka
        // or to the other counts.
        this.pocet5000 = pocet5000;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet2000() {
        return pocet2000;
    }

    /**
     * Sets value.
     *
     * @param pocet2000 value
     */
    public void setPocet2000(int pocet2000) {
        this.pocet2000 = pocet2000;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet1000() {
        return pocet1000;
    }

    /**
     * Sets value.
     *
     * @param pocet1000 value
     */
    public void setPocet1000(int pocet1000) {
        this.pocet1000 = pocet1000;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet500() {
        return pocet500;
    }

    /**
     * Sets value.
     *
     * @param pocet500 value
     */
    public void setPocet500(int pocet500) {
        this.pocet500 = pocet500;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet200() {
        return pocet200;
    }

    /**
     * Sets value.
     *
     * @param pocet200 value
     */
    public void setPocet200(int pocet200) {
        this.pocet200 = pocet200;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet100() {
        return pocet100;
    }

    /**
     * Sets value.
     *
     * @param pocet100 value
     */
    public void setPocet100(int pocet100) {
        this.pocet100 = pocet100;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet50() {
        return pocet50;
    }

    /**
     * Sets value.
     *
     * @param pocet50 value
     */
    public void setPocet50(int pocet50) {
        this.pocet50 = pocet50;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet20() {
        return pocet20;
    }

    /**
     * Sets value.
     *
     * @param pocet20 value
     */
    public void setPocet20(int pocet20) {
        this.pocet20 = pocet20;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet10() {
        return pocet10;
    }

    /**
     * Sets value.
     *
     * @param pocet10 value
     */
    public void setPocet10(int pocet10) {
        this.pocet10 = pocet10;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet5() {
        return pocet5;
    }

    /**
     * Sets value.
     *
     * @param pocet5 value
     */
    public void setPocet5(int pocet5) {
        this.pocet5 = pocet5;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet2() {
        return pocet2;
    }

    /**
     * Sets value.
     *
     * @param pocet2 value
     */
    public void setPocet2(int pocet2) {
        this.pocet2 = pocet2;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getPocet1() {
        return pocet1;
    }

    /**
     * Sets value.
     *
     * @param pocet1 value
     */
    public void setPocet1(int pocet1) {
        this.pocet1 = pocet1;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getRok() {
        return rok;
    }

    /**
     * Sets value.
     *
     * @param rok value
     */
    public void setRok(int rok) {
        // rok is stored unchecked.
        this.rok = rok;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public int getMesic() {
        return mesic;
    }

    /**
     * Sets value.
     *
     * @param mesic value
     */
    public void setMesic(int mesic) {
        // mesic is stored unchecked, so 0 or 13 is kept as is.
        this.mesic = mesic;
    }

    /**
     * Gets value.
     *
     * @return value
     */
    public double getDobirka() {
        return dobirka;
    }

    /**
     * Sets value.
     *
     * @param dobirka value
     */
    public void setDobirka(double dobirka) {
        // dobirka is a double, unlike the int counts, so fractional amounts are kept. Nothing here
        // keeps it consistent with the counts.
        this.dobirka = dobirka;
    }
}
