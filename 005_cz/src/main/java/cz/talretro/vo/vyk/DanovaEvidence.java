/*
 * Maps one row of a tax-register table to a JPA entity that uses property access: the @Id sits on
 * getIdDanovaEvidence, so the provider reads and writes every column through the getter/setter
 * pairs, not the fields. Its scalar columns hold code strings, three calendar dates, a kurz value
 * and twelve amounts. Six many-to-one links (Mena, Stredisko, Zakazka, Cinnost, TypUcOp, DoklFak)
 * are loaded lazily by foreign key. The public string constants repeat the bean property names so
 * callers can name properties as text. Setters only assign, so nothing checks a value or
 * recomputes one sum when another changes.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.Cinnost;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;
import java.util.GregorianCalendar;

@Entity
public class DanovaEvidence extends AbstractDoklVykazAPI implements Serializable {
  /**
   * This is a constant expression, so javac copies its value into every class that reads it, and
   * changing it means recompiling those readers.
   */
  public static final boolean CACHEABLE = false;
  /**
   * Each constant equals the Java property name, not the column name; for example, DAN_EVID_K is
   * "danEvidK" while its column is "DanEvidK". Renaming a getter/setter pair means updating the
   * matching constant, or lookups by that text stop matching.
   */
  public static final String ID_DANOVA_EVIDENCE = "idDanovaEvidence";
  public static final String DAN_EVID_K = "danEvidK";
  public static final String DAN_EVID_SKUPINA_K = "danEvidSkupinaK";
  public static final String MODUL_K = "modulK";
  public static final String TYP_POHYBU_K = "typPohybuK";
  public static final String DAT_UCTO = "datUcto";
  public static final String DAT_VYST = "datVyst";
  public static final String DAT_DOKL = "datDokl";
  public static final String DOKLAD = "doklad";
  public static final String VAR_SYM = "varSym";
  public static final String POPIS = "popis";
  public static final String KURZ = "kurz";
  public static final String NAZ_FIRMY = "nazFirmy";
  public static final String DIC = "dic";
  public static final String SUM_PRIJEM = "sumPrijem";
  public static final String SUM_PRIJEM_MEN = "sumPrijemMen";
  public static final String SUM_VYDEJ = "sumVydej";
  public static final String SUM_VYDEJ_MEN = "sumVydejMen";
  public static final String SUM_ZKL_PRIJEM = "sumZklPrijem";
  public static final String SUM_ZKL_PRIJEM_MEN = "sumZklPrijemMen";
  public static final String SUM_ZKL_VYDEJ = "sumZklVydej";
  public static final String SUM_ZKL_VYDEJ_MEN = "sumZklVydejMen";
  public static final String SUM_DPH_PRIJEM = "sumDphPrijem";
  public static final String SUM_DPH_PRIJEM_MEN = "sumDphPrijemMen";
  public static final String SUM_DPH_VYDEJ = "sumDphVydej";
  public static final String SUM_DPH_VYDEJ_MEN = "sumDphVydejMen";
  public static final String MENA = "mena";
  public static final String STREDISKO = "stredisko";
  public static final String ZAKAZKA = "zakazka";
  public static final String CINNOST = "cinnost";
  public static final String TYP_UC_OP = "typUcOp";
  public static final String DOKL_FAK = "doklFak";

  /**
   * A primitive int starts at 0, and no generator is declared, so whoever persists a new row must
   * assign the id first.
   */
  private int idDanovaEvidence;
  private String danEvidK;
  private String danEvidSkupinaK;
  private String modulK;
  private String typPohybuK;
  /**
   * GregorianCalendar is mutable and each getter returns the held instance, so changing a returned
   * calendar changes this entity's date without any setter call.
   */
  private GregorianCalendar datUcto;
  private GregorianCalendar datVyst;
  private GregorianCalendar datDokl;
  private String doklad;
  private String varSym;
  private String popis;
  /**
   * Every amount here is a primitive double, so a new instance starts at 0.0 and a NULL in the
   * mapped column cannot be loaded into it.
   */
  private double kurz;
  private String nazFirmy;
  private String dic;
  private double sumPrijem;
  private double sumPrijemMen;
  private double sumVydej;
  private double sumVydejMen;
  private double sumZklPrijem;
  private double sumZklPrijemMen;
  private double sumZklVydej;
  private double sumZklVydejMen;
  private double sumDphPrijem;
  private double sumDphPrijemMen;
  private double sumDphVydej;
  private double sumDphVydejMen;

  private Mena mena;
  private Stredisko stredisko;
  private Zakazka zakazka;
  private Cinnost cinnost;
  private TypUcOp typUcOp;
  private DoklFak doklFak;


  //<editor-fold defaultstate="collapsed" desc="getters/setters">
  @Id
  @Column(name = "idDanovaEvidence")
  public int getIdDanovaEvidence() {
    return idDanovaEvidence;
  }

  /**
   * Under property access the provider also writes through this setter when loading, so any logic
   * added to a setter runs on every load as well.
   */
  public void setIdDanovaEvidence(int idDanovaEvidence) {
    this.idDanovaEvidence = idDanovaEvidence;
  }

  @Column(name = "DanEvidK")
  public String getDanEvidK() {
    return danEvidK;
  }

  public void setDanEvidK(String danEvidK) {
    this.danEvidK = danEvidK;
  }

  @Column(name = "danEvidSkupinaK")
  public String getDanEvidSkupinaK() {
    return danEvidSkupinaK;
  }

  public void setDanEvidSkupinaK(String danEvidSkupinaK) {
    this.danEvidSkupinaK = danEvidSkupinaK;
  }

  @Column(name = "ModulK")
  public String getModulK() {
    return modulK;
  }

  public void setModulK(String modulK) {
    this.modulK = modulK;
  }

  @Column(name = "TypPohybuK")
  public String getTypPohybuK() {
    return typPohybuK;
  }

  public void setTypPohybuK(String typPohybuK) {
    this.typPohybuK = typPohybuK;
  }

  @Column(name = "DatVyst")
  public GregorianCalendar getDatVyst() {
    return datVyst;
  }

  public void setDatVyst(GregorianCalendar datVyst) {
    this.datVyst = datVyst;
  }

  @Column(name = "DatUcto")
  public GregorianCalendar getDatUcto() {
    return datUcto;
  }

  public void setDatUcto(GregorianCalendar datUcto) {
    this.datUcto = datUcto;
  }

  @Column(name = "DatDokl")
  public GregorianCalendar getDatDokl() {
    return datDokl;
  }

  public void setDatDokl(GregorianCalendar datDokl) {
    this.datDokl = datDokl;
  }

  @Column(name = "sumPrijem")
  public double getSumPrijem() {
    return sumPrijem;
  }

  public void setSumPrijem(double sumPrijem) {
    this.sumPrijem = sumPrijem;
  }

  @Column(name = "sumPrijemMen")
  public double getSumPrijemMen() {
    return sumPrijemMen;
  }

  public void setSumPrijemMen(double sumPrijemMen) {
    this.sumPrijemMen = sumPrijemMen;
  }

  @Column(name = "sumVydej")
  public double getSumVydej() {
    return sumVydej;
  }

  public void setSumVydej(double sumVydej) {
    this.sumVydej = sumVydej;
  }

  @Column(name = "sumVydejMen")
  public double getSumVydejMen() {
    return sumVydejMen;
  }

  public void setSumVydejMen(double sumVydejMen) {
    this.sumVydejMen = sumVydejMen;
  }

  @Column(name = "sumZklPrijem")
  public double getSumZklPrijem() {
    return sumZklPrijem;
  }

  public void setSumZklPrijem(double sumZklPrijem) {
    this.sumZklPrijem = sumZklPrijem;
  }

  @Column(name = "sumZklPrijemMen")
  public double getSumZklPrijemMen() {
    return sumZklPrijemMen;
  }

  public void setSumZklPrijemMen(double sumZklPrijemMen) {
    this.sumZklPrijemMen = sumZklPrijemMen;
  }

  @Column(name = "sumZklVydej")
  public double getSumZklVydej() {
    return sumZklVydej;
  }

  public void setSumZklVydej(double sumZklVydej) {
    this.sumZklVydej = sumZklVydej;
  }

  @Column(name = "sumZklVydejMen")
  public double getSumZklVydejMen() {
    return sumZklVydejMen;
  }

  public void setSumZklVydejMen(double sumZklVydejMen) {
    this.sumZklVydejMen = sumZklVydejMen;
  }

  @Column(name = "sumDphPrijem")
  public double getSumDphPrijem() {
    return sumDphPrijem;
  }

  public void setSumDphPrijem(double sumDphPrijem) {
    this.sumDphPrijem = sumDphPrijem;
  }

  @Column(name = "sumDphPrijemMen")
  public double getSumDphPrijemMen() {
    return sumDphPrijemMen;
  }

  public void setSumDphPrijemMen(double sumDphPrijemMen) {
    this.sumDphPrijemMen = sumDphPrijemMen;
  }

  @Column(name = "sumDphVydej")
  public double getSumDphVydej() {
    return sumDphVydej;
  }

  public void setSumDphVydej(double sumDphVydej) {
    this.sumDphVydej = sumDphVydej;
  }

  @Column(name = "sumDphVydejMen")
  public double getSumDphVydejMen() {
    return sumDphVydejMen;
  }

  public void setSumDphVydejMen(double sumDphVydejMen) {
    this.sumDphVydejMen = sumDphVydejMen;
  }

  /**
   * LAZY lets the provider hand back an uninitialized proxy. With Hibernate, reading that proxy
   * after its session has closed throws LazyInitializationException, and the same holds for the
   * other five links.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idMeny")
  public Mena getMena() {
    return mena;
  }

  public void setMena(Mena mena) {
    this.mena = mena;
  }

  /**
   * No optional=false is set, so a NULL foreign key simply loads as a null TypUcOp and any caller
   * must allow for that.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IdTypUcOp")
  public TypUcOp getTypUcOp() {
    return typUcOp;
  }

  public void setTypUcOp(TypUcOp typUcOp) {
    this.typUcOp = typUcOp;
  }

  /**
   * The many-to-one side owns the association, so the value set here is what gets written to
   * IdDoklFak when the row is saved.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "IdDoklFak")
  public DoklFak getDoklFak() {
    return doklFak;
  }

  public void setDoklFak(DoklFak doklFak) {
    this.doklFak = doklFak;
  }

  /**
   * kurz is stored on its own; setting it does not rescale any of the Men or non-Men amounts,
   * which are kept as separate columns.
   */
  @Column(name = "Kurz")
  public double getKurz() {
    return kurz;
  }

  public void setKurz(double kurz) {
    this.kurz = kurz;
  }

  @Column(name = "Doklad")
  public String getDoklad() {
    return doklad;
  }

  public void setDoklad(String doklad) {
    this.doklad = doklad;
  }

  @Column(name = "VarSym")
  public String getVarSym() {
    return varSym;
  }

  public void setVarSym(String varSym) {
    this.varSym = varSym;
  }

  @Column(name = "Popis")
  public String getPopis() {
    return popis;
  }

  public void setPopis(String popis) {
    this.popis = popis;
  }

  @Column(name = "NazFirmy")
  public String getNazFirmy() {
    return nazFirmy;
  }

  public void setNazFirmy(String nazFirmy) {
    this.nazFirmy = nazFirmy;
  }

  @Column(name = "Dic")
  public String getDic() {
    return dic;
  }

  public void setDic(String dic) {
    this.dic = dic;
  }

  /**
   * Like the other links, the Stredisko join column name (idStred) must match the table exactly,
   * because the casing of these column names varies from one link to the next.
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idStred")
  public Stredisko getStredisko() {
    return stredisko;
  }

  public void setStredisko(Stredisko stredisko) {
    this.stredisko = stredisko;
  }

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idZakazky")
  public Zakazka getZakazka() {
    return zakazka;
  }

  public void setZakazka(Zakazka zakazka) {
    this.zakazka = zakazka;
  }

  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idCinnost")
  public Cinnost getCinnost() {
    return cinnost;
  }

  public void setCinnost(Cinnost cinnost) {
    this.cinnost = cinnost;
  }
  //</editor-fold>
}
