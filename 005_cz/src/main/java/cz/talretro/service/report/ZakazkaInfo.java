/*
 * Mutable holder for one report row that combines item, document and firm texts with three numeric
 * values and a storno flag. The numeric setters take BigDecimal while the getters return double,
 * so values are converted once on the way in.
 */
package cz.talretro.service.report;

import java.math.BigDecimal;

public class ZakazkaInfo {
  private String kodpol;
  private String nazev;
  private double mnozmj;
  private String kodtisk;
  private double cenamj;
  private double sumcelkem;
  private String koddokl;
  private String kodtypdokl;
  private String nazfirmy;
  private String typToku;
  private boolean storno;
  private String modul;

  public String getKodpol() {
    return kodpol;
  }

  public void setKodpol(String kodpol) {
    this.kodpol = kodpol;
  }

  public String getNazev() {
    return nazev;
  }

  public void setNazev(String nazev) {
    this.nazev = nazev;
  }

  public double getMnozmj() {
    return mnozmj;
  }

  /**
   * Converts with doubleValue, which may round: 0.1 becomes the nearest double,
   * 0.1000000000000000055…, and a null argument throws NullPointerException.
   */
  public void setMnozmj(BigDecimal mnozMj) {
    this.mnozmj = mnozMj.doubleValue();
  }

  public String getKodtisk() {
    return kodtisk;
  }

  public void setKodtisk(String kodtisk) {
    this.kodtisk = kodtisk;
  }

  public double getCenamj() {
    return cenamj;
  }

  /**
   * Same conversion as setMnozmj, including the rounding and the NullPointerException on null.
   */
  public void setCenamj(BigDecimal cenamj) {
    this.cenamj = cenamj.doubleValue();
  }

  public double getSumcelkem() {
    return sumcelkem;
  }

  /**
   * Same conversion, so any sum recomputed from the stored doubles may differ slightly from the
   * BigDecimal source.
   */
  public void setSumcelkem(BigDecimal sumcelkem) {
    this.sumcelkem = sumcelkem.doubleValue();
  }

  public String getKoddokl() {
    return koddokl;
  }

  public void setKoddokl(String koddokl) {
    this.koddokl = koddokl;
  }

  public String getKodtypdokl() {
    return kodtypdokl;
  }

  public void setKodtypdokl(String kodtypdokl) {
    this.kodtypdokl = kodtypdokl;
  }

  public String getNazfirmy() {
    return nazfirmy;
  }

  public void setNazfirmy(String nazfirmy) {
    this.nazfirmy = nazfirmy;
  }

  public String getTypToku() {
    return typToku;
  }

  public void setTypToku(String typToku) {
    this.typToku = typToku;
  }

  public boolean getStorno() {
    return storno;
  }

  public void setStorno(boolean storno) {
    this.storno = storno;
  }

  public String getModul() {
    return modul;
  }

  public void setModul(String modul) {
    this.modul = modul;
  }
}
