/*
 * Maps the wAdrCertCipher table, where each row holds a binary certifikat, a required text otisk
 * and a required link to one AdrCert, so several rows can point at the same AdrCert. State flows
 * through the annotated getters and setters. Every setter passes the property's name constant with
 * its old and new values to firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.UniqueConstraint;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The table-level unique constraint on otisk keeps two rows from sharing that value, although the
 * column mapping below leaves unique=false.
 */
@Entity
@Table(
    name = "wAdrCertCipher",
    uniqueConstraints = {
        @UniqueConstraint(
            columnNames = "otisk"
        )
    }
)
@SequenceGenerator(
    name = "SEQ_WADRCERTCIPHER",
    sequenceName = "seq_wAdrCertCipher",
    allocationSize = 1
)
public class AdrCertCipher extends WSValueObject  {

  private static final Logger LOG = LoggerFactory.getLogger(AdrCertCipher.class);

  public static final boolean CACHEABLE = false;

  public static final String CERTIFIKAT = "certifikat";
  public static final String OTISK = "otisk";
  public static final String ADR_CERTIFIKAT = "adrCertifikat";

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  private byte[] certifikat;
  private String otisk;
  private AdrCert adrCertifikat;

  
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WADRCERTCIPHER")
  @Column(
      name = "IdAdrCertCipher"
  )
  public int getId() {
    return super.getId();
  }

  @Column(
      name = "Certifikat",
      nullable = true,
      unique = false,
      columnDefinition = "bytea"
  )
  public byte[] getCertifikat() {
    return certifikat;
  }

  // The array is stored by reference, not copied, so a caller that later changes its array changes
  // this entity's value too, without any change event.
  public void setCertifikat(byte[] certifikat) {
    byte[] oldValue = this.certifikat;
    this.certifikat = certifikat;
    firePropertyChange(CERTIFIKAT, oldValue, this.certifikat);
  }
  

  @Column(
      name = "Otisk",
      nullable = false,
      unique = false,
      columnDefinition = "varchar (255) not null"
  )
  public String getOtisk() {
    return otisk;
  }

  public void setOtisk(String otisk) {
    String oldValue = this.otisk;
    this.otisk = otisk;
    firePropertyChange(OTISK, oldValue, this.otisk);
  }
  

  // This is the owning side of the link: the IdAdrCert foreign key lives in this table and must be
  // set before insert, and the AdrCert loads lazily through a proxy with its own select.
  @ManyToOne(
      optional = false
  )
  @JoinColumn(
      name = "IdAdrCert"
  )
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public AdrCert getAdrCertifikat() {
    return adrCertifikat;
  }

  public void setAdrCertifikat(AdrCert adrCertifikat) {
    AdrCert oldValue = this.adrCertifikat;
    this.adrCertifikat = adrCertifikat;
    firePropertyChange(ADR_CERTIFIKAT, oldValue, this.adrCertifikat);
  }
  
}
