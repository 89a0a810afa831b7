/*
 * Maps document summary rows to an entity keyed by a long idDokladView, carrying code, text,
 * partner and sum columns. Like the other entities in this package it uses property access from
 * the getters. Its string constants repeat the property names so callers can refer to them as
 * text, and its setters assign without checks or events.
 */
package cz.talretro.vo.vyk;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;

@Entity
public class DokladView extends AbstractDoklVykazAPI {

  public static final boolean CACHEABLE = false;
  /**
   * Fixed serialization version: keep it unchanged unless previously serialized forms should stop
   * deserializing.
   */
  private static final long serialVersionUID = 1L;

  /**
   * The id is a primitive long, so an instance whose id was never set is keyed 0 rather than null.
   */
  private long idDokladView;
  private String kod;
  private String popis;
  private String varSym;
  private String nazFirmy;
  private String ic;
  private String dic;
  private String faNazev;
  private String evdName;
  private Double sumCelkem;

  public static final String ID_DOKLAD_VIEW = "idDokladView";
  public static final String KOD = "kod";
  public static final String POPIS = "popis";
  public static final String VAR_SYM = "varSym";
  public static final String SUM_CELKEM = "sumCelkem";
  public static final String NAZ_FIRMY = "nazFirmy";
  public static final String IC = "ic";
  public static final String DIC = "dic";
  public static final String FA_NAZEV = "faNazev";
  public static final String EVD_NAME = "evdName";

  /**
   * An explicit no-arg constructor, which JPA needs in order to instantiate rows when loading
   * them.
   */
  public DokladView() {

  }/*konstruktor*/

  @Id
  @Column(name = "idDokladView")
  public long getIdDokladView() {
    return idDokladView;
  }

  public void setIdDokladView(long idDokladView) {
    this.idDokladView = idDokladView;
  }

  @Column(name = "Kod")
  public String getKod() {
    return kod;
  }

  public void setKod(String kod) {
    this.kod = kod;
  }

  @Column(name = "Popis")
  public String getPopis() {
    return popis;
  }

  public void setPopis(String popis) {
    this.popis = popis;
  }

  @Column(name = "VarSym")
  public String getVarSym() {
    return varSym;
  }

  public void setVarSym(String varSym) {
    this.varSym = varSym;
  }

  @Column(name = "SumCelkem")
  public double getSumCelkem() {
    return sumCelkem;
  }

  public void setSumCelkem(double sumCelkem) {
    this.sumCelkem = sumCelkem;
  }

  @Column(name = "NazFirmy")
  public String getNazFirmy() {
    return nazFirmy;
  }

  public void setNazFirmy(String nazFirmy) {
    this.nazFirmy = nazFirmy;
  }

  @Column(name = "Ic")
  public String getIc() {
    return ic;
  }

  public void setIc(String ic) {
    this.ic = ic;
  }

  @Column(name = "Dic")
  public String getDic() {
    return dic;
  }

  public void setDic(String dic) {
    this.dic = dic;
  }

  @Column(name = "FaNazev")
  public String getFaNazev() {
    return faNazev;
  }

  public void setFaNazev(String faNazev) {
    this.faNazev = faNazev;
  }

  @Column(name = "evdName")
  public String getEvdName() {
    return evdName;
  }

  public void setEvdName(String evdName) {
    this.evdName = evdName;
  }

}
