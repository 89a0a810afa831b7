/*
 * Maps wAutCertCipher, where each row holds an optional binary certifikat and a required link to
 * one AutCert, so many rows may share an AutCert. Unlike AdrCertCipher, it has no otisk column and
 * no unique constraint. Setters pass the name constant and the old and new values to
 * firePropertyChange.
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "wAutCertCipher")
@SequenceGenerator(
    name = "SEQ_WAUTCERTCIPHER",
    sequenceName = "seq_wAutCertCipher",
    allocationSize = 1
)
public class AutCertCipher extends WSValueObject  {

  private static final Logger LOG = LoggerFactory.getLogger(AutCertCipher.class);

  public static final boolean CACHEABLE = false;

  public static final String CERTIFIKAT = "certifikat";
  public static final String AUT_CERTIFIKAT = "autCertifikat";

  @Override
  protected void initDefaults() {
    super.initDefaults();
  }

  private byte[] certifikat;
  private AutCert autCertifikat;

  
  /**
   * The override binds the inherited id to this table's key column and its own sequence.
   */
  @Override
  @Id
  @GeneratedValue(
      strategy = GenerationType.SEQUENCE,
      generator = "SEQ_WAUTCERTCIPHER")
  @Column(
      name = "IdAutCertCipher"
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

  /**
   * The caller's array is kept by reference, so changes made to it afterward show up in this
   * entity without any change event.
   */
  public void setCertifikat(byte[] certifikat) {
    byte[] oldValue = this.certifikat;
    this.certifikat = certifikat;
    firePropertyChange(CERTIFIKAT, oldValue, this.certifikat);
  }
  

  /**
   * The link is required; the IdAutCert foreign key lives in this table, and the AutCert is
   * fetched lazily through a proxy by a separate select.
   */
  @ManyToOne(
      optional = false
  )
  @JoinColumn(
      name = "IdAutCert"
  )
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public AutCert getAutCertifikat() {
    return autCertifikat;
  }

  public void setAutCertifikat(AutCert autCertifikat) {
    AutCert oldValue = this.autCertifikat;
    this.autCertifikat = autCertifikat;
    firePropertyChange(AUT_CERTIFIKAT, oldValue, this.autCertifikat);
  }
  
}
