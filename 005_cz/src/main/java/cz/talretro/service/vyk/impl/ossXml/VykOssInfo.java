/*
 * Holds the inputs for one OSS report: period, trader identifiers, mode flags, settings state and
 * rows, each with a plain getter and setter and no validation. VykazOssXmlCreator reads the mode
 * flags to pick a mode, and SkVykazOssXmlCreator reads the period, identifiers, state and rows
 * while writing XML.
 */
package cz.talretro.service.vyk.impl.ossXml;

import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.vyk.VykOss;

import java.util.Calendar;
import java.util.List;

public class VykOssInfo {
    private boolean elRozhrani;
    /**
     * Read through intValue outside import mode, so it must be set whenever that mode is not used.
     */
    private Integer ctvrtleti;
    /**
     * Used only in import mode, formatted with two digits.
     */
    private Integer mesic;
    private int rok;
    /**
     * Both period bounds are written through formatToShortSqlDate as StartDate and EndDate.
     */
    private Calendar zacObdobi;
    private Calendar konecObdobi;
    private String dic;
    /**
     * Written as VATNumber in EU mode.
     */
    private String vatId;
    /**
     * Written as VoesNumber in non-EU mode.
     */
    private String voes;
    private String oban;
    /**
     * Written as IOSSNumber in import mode.
     */
    private String im;
    /**
     * Optional: written as IntNumber only when it is not blank.
     */
    private String in;
    private String nazevFirmy;
    private Bsp ucet;

    /**
     * Checked in this order: EU, then non-EU, then import, and the first true flag wins; with none
     * set, no XML content is built.
     */
    private boolean rezimEU = false;
    private boolean rezimMimoEu = false;
    private boolean dovozniRezim = false;

    private boolean seskupPolozkyMena = false;
    /**
     * Its getKodDph value fills every issuedBy attribute on trader identifiers, so it must be
     * non-null.
     */
    private Stat statNastaveni;

    /**
     * Must be non-null, since isEmptyRows streams it and the supplies loop filters it.
     */
    private List<VykOss> vykOssRadek;


    public boolean isElRozhrani() {
        return elRozhrani;
    }

    public void setElRozhrani(boolean elRozhrani) {
        this.elRozhrani = elRozhrani;
    }

    public Integer getCtvrtleti() {
        return ctvrtleti;
    }

    public void setCtvrtleti(Integer ctvrtleti) {
        this.ctvrtleti = ctvrtleti;
    }

    public Integer getMesic() {
        return mesic;
    }

    public void setMesic(Integer mesic) {
        this.mesic = mesic;
    }

    public int getRok() {
        return rok;
    }

    public void setRok(int rok) {
        this.rok = rok;
    }

    public Calendar getZacObdobi() {
        return zacObdobi;
    }

    public void setZacObdobi(Calendar zacObdobi) {
        this.zacObdobi = zacObdobi;
    }

    public Calendar getKonecObdobi() {
        return konecObdobi;
    }

    public void setKonecObdobi(Calendar konecObdobi) {
        this.konecObdobi = konecObdobi;
    }

    public String getDic() {
        return dic;
    }

    public void setDic(String dic) {
        this.dic = dic;
    }

    public String getVoes() {
        return voes;
    }

    public void setVoes(String voes) {
        this.voes = voes;
    }

    public String getOban() {
        return oban;
    }

    public void setOban(String oban) {
        this.oban = oban;
    }

    public String getIm() {
        return im;
    }

    public void setIm(String im) {
        this.im = im;
    }

    public String getIn() {
        return in;
    }

    public void setIn(String in) {
        this.in = in;
    }

    public String getNazevFirmy() {
        return nazevFirmy;
    }

    public void setNazevFirmy(String nazevFirmy) {
        this.nazevFirmy = nazevFirmy;
    }

    public Bsp getUcet() {
        return ucet;
    }

    public void setUcet(Bsp ucet) {
        this.ucet = ucet;
    }

    public boolean isRezimEU() {
        return rezimEU;
    }

    public void setRezimEU(boolean rezimEU) {
        this.rezimEU = rezimEU;
    }

    public boolean isRezimMimoEu() {
        return rezimMimoEu;
    }

    public void setRezimMimoEu(boolean rezimMimoEu) {
        this.rezimMimoEu = rezimMimoEu;
    }

    public boolean isDovozniRezim() {
        return dovozniRezim;
    }

    public void setDovozniRezim(boolean dovozniRezim) {
        this.dovozniRezim = dovozniRezim;
    }

    public boolean isSeskupPolozkyMena() {
        return seskupPolozkyMena;
    }

    public void setSeskupPolozkyMena(boolean seskupPolozkyMena) {
        this.seskupPolozkyMena = seskupPolozkyMena;
    }

    public Stat getStatNastaveni() {
        return statNastaveni;
    }

    public void setStatNastaveni(Stat statNastaveni) {
        this.statNastaveni = statNastaveni;
    }

    public List<VykOss> getVykOssRadek() {
        return vykOssRadek;
    }

    public void setVykOssRadek(List<VykOss> vykOssRadek) {
        this.vykOssRadek = vykOssRadek;
    }


    public String getVatId() {
        return vatId;
    }

    public void setVatId(String vatId) {
        this.vatId = vatId;
    }
}
