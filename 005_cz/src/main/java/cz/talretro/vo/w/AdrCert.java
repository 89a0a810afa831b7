/*
 * Maps one row of the wAdrCert table as a CertInfo subtype, adding a 50-character value
 * duveryhodnostK and a required link to an Adresar. The mapping annotations sit on the getters, so
 * the persistence provider reads and writes state through the getters and setters. Each setter
 * reports its old and new value to firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.adr.Adresar;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wAdrCert")
@SequenceGenerator(
    name = "SEQ_WADRCERT",
    sequenceName = "seq_wAdrCert",
    allocationSize = 1
)
public class AdrCert extends CertInfo  {

  private static final Logger LOG = LoggerFactory.getLogger(AdrCert.class);

  public static final boolean CACHEABLE = false;

  public static final String DUVERYHODNOST_K = "duveryhodnostK";
  public static final String ADRESAR = "adresar";

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  private String duveryhodnostK;
  private Adresar adresar;

  
  /**
   * Overrides getId only to attach this table's key column and its own sequence; allocationSize 1
   * on the class means each insert draws one fresh value from seq_wAdrCert.
   */
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WADRCERT")
  @Column(
      name = "IdAdrCert"
  )
  public int getId() {
    return super.getId();
  }

  @Column(
      name = "DuveryhodnostK",
      nullable = false,
      unique = false,
      columnDefinition = "varchar (50) not null"
  )
  public String getDuveryhodnostK() {
    return duveryhodnostK;
  }

  public void setDuveryhodnostK(String duveryhodnostK) {
    String oldValue = this.duveryhodnostK;
    this.duveryhodnostK = duveryhodnostK;
    firePropertyChange(DUVERYHODNOST_K, oldValue, this.duveryhodnostK);
  }
  

  /**
   * optional=false makes the link mandatory, so the IdAdresar key must be set before insert; the
   * Adresar is fetched by a separate select and stands behind a proxy until first used.
   */
  @ManyToOne(
      optional = false
  )
  @JoinColumn(
      name = "IdAdresar"
  )
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Adresar getAdresar() {
    return adresar;
  }

  public void setAdresar(Adresar adresar) {
    Adresar oldValue = this.adresar;
    this.adresar = adresar;
    firePropertyChange(ADRESAR, oldValue, this.adresar);
  }
  
}
