/*
 * A plain mutable holder for one absence entry with fields for cisSlozky, kod, a datumOd to
 * datumDo range, hour, day and amount figures, and skupSlozkyK. It has only getters and setters,
 * with no validation and no change notification, so whoever fills it decides what each value
 * means.
 */
package cz.talretro.vo.mzdy;

import java.util.Calendar;

public class MzdovyListNepritInfo {
    private int cisSlozky;
    private String kod;
    /**
     * Setters keep the Calendar reference they are given, so a caller that changes that Calendar
     * afterwards also changes the value this object reports.
     */
    private Calendar datumOd;
    private Calendar datumDo;
    /**
     * The numeric fields are primitive doubles, so a field that is never set reads as 0.0 instead
     * of null and cannot be told apart from a real zero.
     */
    private double hodiny;
    private double hodinySvatek;
    private double dnyPrac;
    private double dnySvatek;
    private double dnyKal;
    private double vymerZakl;
    private double castMzd;
    private String skupSlozkyK;

    public int getCisSlozky() {
        return cisSlozky;
    }

    public void setCisSlozky(int cisSlozky) {
        this.cisSlozky = cisSlozky;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public Calendar getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Calendar datumOd) {
        this.datumOd = datumOd;
    }

    public Calendar getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Calendar datumDo) {
        this.datumDo = datumDo;
    }

    public double getHodiny() {
        return hodiny;
    }

    public void setHodiny(double hodiny) {
        this.hodiny = hodiny;
    }

    public double getHodinySvatek() {
        return hodinySvatek;
    }

    public void setHodinySvatek(double hodinySvatek) {
        this.hodinySvatek = hodinySvatek;
    }

    public double getDnyPrac() {
        return dnyPrac;
    }

    public void setDnyPrac(double dnyPrac) {
        this.dnyPrac = dnyPrac;
    }

    public double getDnySvatek() {
        return dnySvatek;
    }

    public void setDnySvatek(double dnySvatek) {
        this.dnySvatek = dnySvatek;
    }

    public double getDnyKal() {
        return dnyKal;
    }

    public void setDnyKal(double dnyKal) {
        this.dnyKal = dnyKal;
    }

    public double getVymerZakl() {
        return vymerZakl;
    }

    public void setVymerZakl(double vymerZakl) {
        this.vymerZakl = vymerZakl;
    }

    public double getCastMzd() {
        return castMzd;
    }

    public void setCastMzd(double castMzd) {
        this.castMzd = castMzd;
    }

    public String getSkupSlozkyK() {
        return skupSlozkyK;
    }

    /**
     * The parameter is named skupSlozky, but its value is stored in skupSlozkyK and returned by
     * getSkupSlozkyK.
     */
    public void setSkupSlozkyK(String skupSlozky) {
        this.skupSlozkyK = skupSlozky;
    }
}
