/*
 * Maps the wAutCert table as a CertInfo subtype that adds no fields of its own. It only binds the
 * inherited id to the IdAutCert column and the seq_wAutCert sequence, drawing one value per
 * insert.
 */
package cz.talretro.vo.w;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wAutCert")
@SequenceGenerator(
    name = "SEQ_WAUTCERT",
    sequenceName = "seq_wAutCert",
    allocationSize = 1
)
public class AutCert extends CertInfo  {

  private static final Logger LOG = LoggerFactory.getLogger(AutCert.class);

  public static final boolean CACHEABLE = false;

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WAUTCERT")
  @Column(
      name = "IdAutCert"
  )
  public int getId() {
    return super.getId();
  }

}
