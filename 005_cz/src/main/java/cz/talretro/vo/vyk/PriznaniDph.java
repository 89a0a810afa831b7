package cz.talretro.vo.vyk;

import cz.talretro.vo.ucto.ClenDph;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.FetchType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;

import java.io.Serializable;

/**
 * Objekt reprezentujici tabulku PriznaniDph
 */
@Entity
public class PriznaniDph extends AbstractVykaz implements Serializable {

  public static final boolean CACHEABLE = false;

  /**
   * These are property names taken from the getters (getClenDph gives "clenDph") and must change
   * together with them.
   */
  public static final String CLEN_DPH = "clenDph";
  public static final String TYP_SZB_DPH_K = "typSzbDphK";
  public static final String SUM_ZKL_TUZ = "sumZklTuz";
  public static final String SUM_DPH_TUZ = "sumDphTuz";

  private Long idPriznaniDph;
  /**
   * The primitive doubles start at 0.0 and cannot hold a NULL column.
   */
  private double sumZklTuz;
  private double sumDphTuz;
  private String typSzbDphK;
  private ClenDph clenDph;

  /**
   * Vrací hodnotu primárního klíče entity.
   *
   * @return hodnota primárního klíče entity
   */
  @Id
  @Column(name = "idPriznaniDph")
  public long getIdPriznaniDph() {
    return idPriznaniDph == null ? 0L : idPriznaniDph;
  }

  /**
   * Nastavuje hodnotu primárního klíče entity.
   *
   * @param idPriznaniDph hodnota primárního klíče entity
   */
  public void setIdPriznaniDph(long idPriznaniDph) {
    this.idPriznaniDph = idPriznaniDph;
  }

  /**
   * @return Součet základu v Kč TUZ
   */
  @Column(name = "SumZklTuz")
  public double getSumZklTuz() {
    return sumZklTuz;
  }

  /**
   * @param sumZklTuz Součet základu v Kč TUZ
   */
  public void setSumZklTuz(double sumZklTuz) {
    this.sumZklTuz = sumZklTuz;
  }

  /**
   * @return Suma součtu DPH TUZ
   */
  @Column(name = "SumDphTuz")
  public double getSumDphTuz() {
    return sumDphTuz;
  }

  /**
   * @param sumDphTuz Suma součtu DPH TUZ
   */
  public void setSumDphTuz(double sumDphTuz) {
    this.sumDphTuz = sumDphTuz;
  }

  /**
   * @return Typ sazby DPH k dokladu
   */
  @Column(name = "TypSzbDphK")
  public String getTypSzbDphK() {
    return typSzbDphK;
  }

  /**
   * @param typSzbDphK Typ sazby DPH k dokladu
   */
  public void setTypSzbDphK(String typSzbDphK) {
    this.typSzbDphK = typSzbDphK;
  }

  /**
   * @return Člen DPH ve vazbě na PriznaniDph
   */
  @ManyToOne(fetch = FetchType.LAZY)
  @JoinColumn(name = "idClenDph")
  public ClenDph getClenDph() {
    // The lazy relation may return a proxy that needs an open persistence context to read.
    return clenDph;
  }

  /**
   * @param clenDph Člen DPH ve vazbě na PriznaniDph
   */
  public void setClenDph(ClenDph clenDph) {
    this.clenDph = clenDph;
  }

}
