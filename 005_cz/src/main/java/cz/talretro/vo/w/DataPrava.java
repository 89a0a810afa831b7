/*
 * Maps a row of wDataPrava that holds a user id, a data type code, an optional module code, an
 * object id and an edit flag, with ids from seq_wDataPrava. The user and the object are plain int
 * columns rather than associations, so this mapping loads no referenced entity. Rows go into the
 * second-level cache and proxies are initialized in batches. Setters report changes through
 * firePropertyChange.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSValueObject;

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

/**
 * A batch size of 30 lets Hibernate initialize up to 30 pending DataPrava proxies in one query;
 * NONSTRICT_READ_WRITE caching drops entries after updates without locking, so a concurrent reader
 * can briefly see an old row.
 */
@Entity
@Table(name = "wDataPrava")
@SequenceGenerator(name = "SEQ_WDATAPRAVA", sequenceName = "seq_wDataPrava", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DataPrava extends WSValueObject {

  private static final Logger LOG = LoggerFactory.getLogger(DataPrava.class);

  public static final boolean CACHEABLE = true;

  public static final String ID_UZIVATEL = "idUzivatel";
  public static final String TYP_DAT_K = "typDatK";
  public static final String MODUL_K = "modulK";
  public static final String ID_OBJEKTU = "idObjektu";
  public static final String EDITOVAT = "editovat";

  private int idUzivatel;
  private String typDatK;
  private String modulK;
  private int idObjektu;
  private boolean editovat;

  @Override
  protected void initDefaults() {
    // Sets the zero and false values explicitly after the superclass defaults; they equal the
    // Default 0 and Default false of the columns.
    super.initDefaults();
    idUzivatel = 0;
    idObjektu = 0;
    editovat = false;
  }

  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDATAPRAVA")
  @Column(name = "IdDataPrava")
  @Override
  public int getId() {
    return super.getId();
  }

  /**
   * The column default of 0 matches the primitive int, which cannot hold null, so a user id that
   * was never set is saved as 0.
   */
  @Column(name = "IdUzivatel", nullable = false, unique = false,
      columnDefinition = "integer not null Default 0")
  public int getIdUzivatel() {
    return this.idUzivatel;
  }

  public void setIdUzivatel(int idUzivatel) {
    int oldValue = this.idUzivatel;
    this.idUzivatel = idUzivatel;
    firePropertyChange(ID_UZIVATEL, oldValue, idUzivatel);
  }

  @Column(name = "TypDatK", nullable = false, unique = false,
      columnDefinition = "varchar (50) not null")
  public String getTypDatK() {
    return this.typDatK;
  }

  public void setTypDatK(String typDatK) {
    String oldValue = this.typDatK;
    this.typDatK = typDatK;
    firePropertyChange(TYP_DAT_K, oldValue, typDatK);
  }

  /**
   * ModulK is the only nullable column of this entity; typDatK must be set before flush.
   */
  @Column(name = "ModulK", nullable = true, unique = false,
      columnDefinition = "varchar (50)")
  public String getModulK() {
    return this.modulK;
  }

  public void setModulK(String modulK) {
    String oldValue = this.modulK;
    this.modulK = modulK;
    firePropertyChange(MODUL_K, oldValue, modulK);
  }

  @Column(name = "IdObjektu", nullable = false, unique = false,
      columnDefinition = "integer not null Default 0")
  public int getIdObjektu() {
    return this.idObjektu;
  }

  public void setIdObjektu(int idObjektu) {
    int oldValue = this.idObjektu;
    this.idObjektu = idObjektu;
    firePropertyChange(ID_OBJEKTU, oldValue, idObjektu);
  }

  @Column(name = "Editovat", nullable = false, unique = false,
      columnDefinition = "boolean not null Default false")
  public boolean isEditovat() {
    return this.editovat;
  }

  public void setEditovat(boolean editovat) {
    boolean oldValue = this.editovat;
    this.editovat = editovat;
    firePropertyChange(EDITOVAT, oldValue, editovat);
  }
}
