/*
 * Holds the header data for one MOSS report together with its list of VykMoss rows, as a plain
 * object with no persistence mapping. The constructor presets the software title and version, a
 * fixed version string, the DapossForma code and two fixed literals, so a new instance already
 * carries those header values. The remaining header fields (company, bank codes, VAT numbers,
 * period, quarter, year, registration state) stay null or zero until the caller sets them. The row
 * list starts empty and is handed out and replaced by reference.
 */
package cz.talretro.vo.vyk;

import cz.talretro.AppConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.service.vyk.moss.xml.MossXMLHodnoty;
import cz.talretro.vo.adr.Stat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VykazMoss {
    /**
     * Filled only by the constructor and never given a setter, so it always reflects AppConstants
     * at construction time.
     */
    private String nazevSW;
    private String verzeSW;
    private String verzePis;
    private String accountName;
    private String bicCode;
    private String companyName;
    private String dapossForma;
    private String dokument;
    private String ibanCode;
    private String kUladis;
    private String m1SsRezim;
    private String obanCode;
    private Calendar periodEndDate;
    private Calendar periodStartDate;
    /**
     * Primitive, so it reads as 0 until setQuarter is called; the same applies to year.
     */
    private int quarter;
    private String trans;
    private String vatNumber;
    private String voesNumber;
    private int year;
    private String dic;
    private Stat statReg;
    /**
     * Runs after the field initializer of vykMossList, so the list already exists here even though
     * it is declared below.
     */
    public VykazMoss() {
        this.nazevSW = AppConstants.getApplicationTitle();
        // Taken from WSConfig at construction time but, unlike nazevSW, can be overwritten through
        // setVerzeSW.
        this.verzeSW = WSConfig.getApplicationVersionDetail();
        // Fixed literal with no setter, so every instance reports the same value.
        this.verzePis = "01.01.01";
        // Stores the code of the NOVE constant, not the enum itself; setDapossForma can later
        // replace it with any string.
        this.dapossForma = MossXMLHodnoty.DapossForma.NOVE.getKod();
        this.dokument = "DI1";
        this.kUladis = "OSS";
    }
    /**
     * Starts as an empty ArrayList so callers can add rows without a null check, unless
     * setVykMossList later replaces it with null.
     */
    private List<VykMoss> vykMossList = new ArrayList<VykMoss>();

    public String getNazevSW() {
        return nazevSW;
    }
    public String getVerzeSW() {
        return verzeSW;
    }
    public void setVerzeSW(String verzeSW) {
        this.verzeSW = verzeSW;
    }
    public String getVerzePis() {
        return verzePis;
    }
    public String getAccountName() {
        return accountName;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public String getBicCode() {
        return bicCode;
    }
    public void setBicCode(String bicCode) {
        this.bicCode = bicCode;
    }
    public String getCompanyName() {
        return companyName;
    }
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
    public String getDapossForma() {
        return dapossForma;
    }
    public void setDapossForma(String dapossForma) {
        this.dapossForma = dapossForma;
    }
    public String getDokument() {
        return dokument;
    }
    public void setDokument(String dokument) {
        this.dokument = dokument;
    }
    public String getIbanCode() {
        return ibanCode;
    }
    public void setIbanCode(String ibanCode) {
        this.ibanCode = ibanCode;
    }
    public String getkUladis() {
        return kUladis;
    }
    public void setkUladis(String kUladis) {
        this.kUladis = kUladis;
    }
    public String getM1SsRezim() {
        return m1SsRezim;
    }
    public void setM1SsRezim(String m1SsRezim) {
        this.m1SsRezim = m1SsRezim;
    }
    public String getObanCode() {
        return obanCode;
    }
    public void setObanCode(String obanCode) {
        this.obanCode = obanCode;
    }
    public Calendar getPeriodEndDate() {
        return periodEndDate;
    }
    public void setPeriodEndDate(Calendar periodEndDate) {
        this.periodEndDate = periodEndDate;
    }
    public Calendar getPeriodStartDate() {
        return periodStartDate;
    }
    public void setPeriodStartDate(Calendar periodStartDate) {
        this.periodStartDate = periodStartDate;
    }
    public int getQuarter() {
        return quarter;
    }
    public void setQuarter(int quarter) {
        this.quarter = quarter;
    }
    public String getTrans() {
        return trans;
    }
    public void setTrans(String trans) {
        this.trans = trans;
    }
    public String getVatNumber() {
        return vatNumber;
    }
    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }
    public String getVoesNumber() {
        return voesNumber;
    }
    public void setVoesNumber(String voesNumber) {
        this.voesNumber = voesNumber;
    }
    public int getYear() {
        return year;
    }
    public void setYear(int year) {
        this.year = year;
    }
    public String getDic() {
        return dic;
    }
    public void setDic(String dic) {
        this.dic = dic;
    }
    public Stat getStatReg() {
        return statReg;
    }
    public void setStatReg(Stat statReg) {
        this.statReg = statReg;
    }
    /**
     * Returns the live list rather than a copy, so rows added by the caller become part of this
     * report.
     */
    public List<VykMoss> getVykMossList() {
        return vykMossList;
    }
    /**
     * Replaces the list reference as given; a null argument makes later getVykMossList calls
     * return null.
     */
    public void setVykMossList(List<VykMoss> vykMossList) {
        this.vykMossList = vykMossList;
    }
}
