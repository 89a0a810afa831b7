/*
 * Maps table dSkonto as a DatumCiselnik holding a nullable integer pocetDni and a required
 * percentage slevaProcento. Instances go to Hibernate's second-level cache with nonstrict
 * read-write use, in line with CACHEABLE being true, and up to 30 uninitialized instances can be
 * loaded in one batch. Setters store the value and then fire a change event with the
 * attribute-name constant.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.DatumCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="dSkonto")
@SequenceGenerator(name="SEQ_DSKONTO", sequenceName="seq_dSkonto", allocationSize=1)
@BatchSize(size=30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Skonto
        extends DatumCiselnik
{
  private static final Logger LOG = LoggerFactory.getLogger(Skonto.class);

  public static final boolean CACHEABLE = true;

  // Konstanty zde
  public static final String POCET_DNI = "pocetDni";
  public static final String SLEVA_PROCENTO = "slevaProcento";
  public static final String POCET_DNI_EN = "numberOfDays";
  public static final String SLEVA_PROCENTO_EN = "discountPercentage";

	// Atributy - s get-ry i set-ry
  private Integer pocetDni;
  private double slevaProcento;

  @Override
  protected void initDefaults() {
    super.initDefaults();
    // pocetDni is left null, which its nullable Integer column keeps as no value, while
    // slevaProcento starts at 0.0 like its column default.
    slevaProcento = 0.0;
  }

  // PK setters/getters
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DSKONTO")
  @Column(name = "IdSkonto")
  public int getId() {
    return super.getId();
  }

  // Properties setters/getters

  @Column(name = "PocetDni", nullable = true, unique = false, columnDefinition = "integer")
  public Integer getPocetDni() {
    return pocetDni;
  }

  public void setPocetDni(Integer pocetDni) {
    Integer oldPocetDni = this.pocetDni;
    this.pocetDni = pocetDni;
    firePropertyChange(POCET_DNI, oldPocetDni, pocetDni);
  }


  @Column(name = "SlevaProcento", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
  public double getSlevaProcento() {
    // numeric(10,6) leaves four digits before the decimal point, so the largest value that fits is
    // 9999.999999 and 10000 does not; the setter does not check the range.
    return slevaProcento;
  }

  public void setSlevaProcento(double slevaProcento) {
    double oldSlevaProcento = this.slevaProcento;
    this.slevaProcento = slevaProcento;
    firePropertyChange(SLEVA_PROCENTO, oldSlevaProcento, slevaProcento);
  }
}
