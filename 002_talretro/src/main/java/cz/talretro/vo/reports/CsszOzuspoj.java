/*
 * Holds one report's values as a plain mutable bean. Each private field has a matching getter and
 * setter that store and return the value unchanged. With no declared constructor, a new instance
 * has typPodani at 0 and every other field null, and the class itself checks nothing before its
 * values are read. The Calendar fields are kept by reference, so changes to those objects after
 * setting or getting show up here.
 */
package cz.talretro.vo.reports;

import java.util.Calendar;

public class CsszOzuspoj {

    /**
     * The only primitive field, so it reads 0 rather than null when never set; setTypPodani
     * accepts any int.
     */
    private int typPodani;
    /**
     * Several fields share one declaration line, but each still has its own getter and setter
     * below.
     */
    private String nazevOssz, kodOssz;
    private Calendar datumUplatneni, datumSkonceni;
    private String zamestnavatel, ic, varSymbol;
    private String jmeno, prijmeni;
    private Calendar datNar;
    private String rc;
    private String jmenoPrac, prijmeniPrac, telPrac, emailPrac;

    public int getTypPodani() {
        return this.typPodani;
    }

    public void setTypPodani(int typPodani) {
        this.typPodani = typPodani;
    }

    public String getNazevOssz() {
        return this.nazevOssz;
    }

    public void setNazevOssz(String nazevOssz) {
        this.nazevOssz = nazevOssz;
    }

    public String getKodOssz() {
        return this.kodOssz;
    }

    public void setKodOssz(String kodOssz) {
        this.kodOssz = kodOssz;
    }

    public Calendar getDatumUplatneni() {
        return this.datumUplatneni;
    }

    public void setDatumUplatneni(Calendar datumUplatneni) {
        this.datumUplatneni = datumUplatneni;
    }

    public Calendar getDatumSkonceni() {
        return this.datumSkonceni;
    }

    public void setDatumSkonceni(Calendar datumSkonceni) {
        this.datumSkonceni = datumSkonceni;
    }

    public String getZamestnavatel() {
        return this.zamestnavatel;
    }

    public void setZamestnavatel(String zamestnavatel) {
        this.zamestnavatel = zamestnavatel;
    }

    public String getIc() {
        return this.ic;
    }

    public void setIc(String ic) {
        this.ic = ic;
    }

    public String getVarSymbol() {
        return this.varSymbol;
    }

    public void setVarSymbol(String varSymbol) {
        this.varSymbol = varSymbol;
    }

    public String getJmeno() {
        return this.jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return this.prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public Calendar getDatNar() {
        return this.datNar;
    }

    public void setDatNar(Calendar datNar) {
        this.datNar = datNar;
    }

    public String getRc() {
        return this.rc;
    }

    /**
     * Stores the string without any format, length or null check; empty and null values pass
     * straight through to getRc.
     */
    public void setRc(String rc) {
        this.rc = rc;
    }

    public String getJmenoPrac() {
        return this.jmenoPrac;
    }

    public void setJmenoPrac(String jmenoPrac) {
        this.jmenoPrac = jmenoPrac;
    }

    public String getPrijmeniPrac() {
        return this.prijmeniPrac;
    }

    public void setPrijmeniPrac(String prijmeniPrac) {
        this.prijmeniPrac = prijmeniPrac;
    }

    public String getTelPrac() {
        return this.telPrac;
    }

    public void setTelPrac(String telPrac) {
        this.telPrac = telPrac;
    }

    public String getEmailPrac() {
        return this.emailPrac;
    }

    public void setEmailPrac(String emailPrac) {
        this.emailPrac = emailPrac;
    }


}
