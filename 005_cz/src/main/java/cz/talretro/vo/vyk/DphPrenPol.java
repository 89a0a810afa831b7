/*
 * Maps rows keyed by a long idDphPrenPol, each holding dic and kod strings, a duzpUcto date, sum
 * and rozsah amounts and a link to a MerJed. It uses property access from the getters. Setters
 * assign without checks or change events, and the constants repeat property names for text
 * lookups.
 */
package cz.talretro.vo.vyk;

import cz.talretro.vo.cen.MerJed;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

@Entity
public class DphPrenPol extends AbstractDoklVykazAPI {

  public static final boolean CACHEABLE = false;
  public static final String DIC = "dic";
  public static final String KOD = "kod";
  public static final String DUZP_UCTO = "duzpUcto";
  public static final String SUM = "sum";
  public static final String ROZSAH = "rozsah";
  public static final String MJ = "mj";

  private long idDphPrenPol;
  private String dic;
  private String kod;
  /**
   * A plain Calendar: the getter returns the held mutable instance, so editing it changes this
   * entity's date directly.
   */
  private Calendar duzpUcto;
  private double sum;
  private double rozsah;

  private MerJed mj;

  public DphPrenPol() {

  }/*konstruktor*/

  //<editor-fold defaultstate="collapsed" desc="get/set">
  @Id
  @Column(name = "idDphPrenPol")
  public long getIdDphPrenPol() {
    return idDphPrenPol;
  }

  public void setIdDphPrenPol(long idDphPrenPol) {
    this.idDphPrenPol = idDphPrenPol;
  }

  @Column(name = "dic")
  public String getDic() {
    return dic;
  }

  public void setDic(String dic) {
    this.dic = dic;
  }

  @Column(name = "kod")
  public String getKod() {
    return kod;
  }

  public void setKod(String kod) {
    this.kod = kod;
  }

  @Column(name = "duzpUcto")
  public Calendar getDuzpUcto() {
    return duzpUcto;
  }

  public void setDuzpUcto(Calendar duzpUcto) {
    this.duzpUcto = duzpUcto;
  }

  @Column(name = "sum")
  public double getSum() {
    return sum;
  }

  public void setSum(double sum) {
    this.sum = sum;
  }

  @Column(name = "rozsah")
  public double getRozsah() {
    return rozsah;
  }

  public void setRozsah(double rozsah) {
    this.rozsah = rozsah;
  }

  /**
   * FetchMode.SELECT loads the MerJed with its own query instead of a join, and LazyToOne PROXY
   * asks Hibernate for a proxy, so that query waits until the unit is actually used.
   */
  @ManyToOne
  @JoinColumn(name = "idMj")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public MerJed getMj() {
    return mj;
  }

  public void setMj(MerJed mj) {
    this.mj = mj;
  }
  //</editor-fold>

}
