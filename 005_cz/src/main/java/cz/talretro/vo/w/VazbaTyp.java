/*
 * Maps one row of wVazbaTyp as a second-level-cached JPA entity holding type-wide settings. These
 * are the automaticka flag, text columns beanKeysA and beanKeysB, visibility flags, and B-side
 * names for the foreign key, table, key columns and module. As in Vazba, each scalar setter
 * reports old and new values to firePropertyChange under a constant equal to the field name. It
 * has a cascaded set of UctoExtId rows and a many-to-many set of VybKlic. From that VybKlic set it
 * derives, on demand, the stitky text, which is not persisted.
 */
package cz.talretro.vo.w;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * NONSTRICT_READ_WRITE keeps loaded instances in the second-level cache, where a concurrent update
 * can briefly leave a stale copy; CACHEABLE is true to match. Lazy loads are batched up to 30 per
 * query, and each insert takes one value from seq_wVazbaTyp.
 */
@Entity
@Table(name = "wVazbaTyp")
@SequenceGenerator(name = "SEQ_WVAZBATYP", sequenceName = "seq_wVazbaTyp", allocationSize = 1)
@org.hibernate.annotations.BatchSize(size = 30) 
@org.hibernate.annotations.Cache(usage = org.hibernate.annotations.CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class VazbaTyp extends RokCiselnik implements Klicable, ExtIdsHaving  {

  private static final Logger LOG = LoggerFactory.getLogger(VazbaTyp.class);

  public static final boolean CACHEABLE = true;

  public static final String AUTOMATICKA = "automaticka";
  public static final String BEAN_KEYS_A = "beanKeysA";
  public static final String BEAN_KEYS_B = "beanKeysB";
  public static final String VISIBLE_A = "visibleA";
  public static final String VISIBLE_B = "visibleB";
  public static final String FK_NAME_B = "fkNameB";
  public static final String TABLE_NAME_B = "tableNameB";
  public static final String FK_DB_NAME_B = "fkDbNameB";
  public static final String PK_DB_NAME_B = "pkDbNameB";
  public static final String MODUL_B = "modulB";
  
  /**
   * STITKY names the derived text property; the two set constants are the names passed to
   * firePropertyAccess by the collection getters.
   */
  public static final String STITKY = "stitky";
  public static final String EXT_IDS_SET = "extIds";
  public static final String VYB_KLICE_SET = "vybKlice";

  private boolean automaticka;
  private String beanKeysA;
  private String beanKeysB;
  private boolean visibleA;
  private boolean visibleB;
  private String fkNameB;
  private String tableNameB;
  private String fkDbNameB;
  private String pkDbNameB;
  private String modulB;
  /**
   * Holds the derived text; getStitky fills it from vybKlice when the base class reports STITKY as
   * needing initialisation.
   */
  private String stitky;
  private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
  private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
  

  /**
   * Base defaults first, then automaticka false and both visibility flags true, matching the
   * column defaults declared below.
   */
  @Override
  protected void initDefaults() {
    super.initDefaults();

    automaticka = false;
    visibleA = true;
    visibleB = true;
  }

  /**
   * Overridden only to carry the id mapping: sequence SEQ_WVAZBATYP fills column IdVazbaTyp.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WVAZBATYP")
  @Column(name = "IdVazbaTyp")
  public int getId() {
    return super.getId();
  }

  @Column(name = "Automaticka",
      nullable = false, unique = false,
      columnDefinition = "boolean not null Default false")
  public boolean isAutomaticka() {
    return automaticka;
  }

  public void setAutomaticka(boolean automaticka) {
    boolean oldValue = this.automaticka;
    this.automaticka = automaticka;
    firePropertyChange(AUTOMATICKA, oldValue, this.automaticka);
  }

  /**
   * Mapped to a text column rather than varchar (100), so its length is not capped the way Vazba's
   * single bean key is.
   */
  @Column(name = "BeanKeysA",
      nullable = true, unique = false,
      columnDefinition = "text")
  public String getBeanKeysA() {
    return beanKeysA;
  }

  public void setBeanKeysA(String beanKeysA) {
    String oldValue = this.beanKeysA;
    this.beanKeysA = beanKeysA;
    firePropertyChange(BEAN_KEYS_A, oldValue, this.beanKeysA);
  }

  @Column(name = "BeanKeysB",
      nullable = true, unique = false,
      columnDefinition = "text")
  public String getBeanKeysB() {
    return beanKeysB;
  }

  public void setBeanKeysB(String beanKeysB) {
    String oldValue = this.beanKeysB;
    this.beanKeysB = beanKeysB;
    firePropertyChange(BEAN_KEYS_B, oldValue, this.beanKeysB);
  }

  @Column(name = "VisibleA",
      nullable = false, unique = false,
      columnDefinition = "boolean not null Default true")
  public boolean isVisibleA() {
    return visibleA;
  }

  public void setVisibleA(boolean visibleA) {
    boolean oldValue = this.visibleA;
    this.visibleA = visibleA;
    firePropertyChange(VISIBLE_A, oldValue, this.visibleA);
  }

  @Column(name = "VisibleB",
      nullable = false, unique = false,
      columnDefinition = "boolean not null Default true")
  public boolean isVisibleB() {
    return visibleB;
  }

  public void setVisibleB(boolean visibleB) {
    boolean oldValue = this.visibleB;
    this.visibleB = visibleB;
    firePropertyChange(VISIBLE_B, oldValue, this.visibleB);
  }

  @Column(name = "FkNameB",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getFkNameB() {
    return fkNameB;
  }

  public void setFkNameB(String fkNameB) {
    String oldValue = this.fkNameB;
    this.fkNameB = fkNameB;
    firePropertyChange(FK_NAME_B, oldValue, this.fkNameB);
  }

  @Column(name = "TableNameB",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getTableNameB() {
    return tableNameB;
  }

  public void setTableNameB(String tableNameB) {
    String oldValue = this.tableNameB;
    this.tableNameB = tableNameB;
    firePropertyChange(TABLE_NAME_B, oldValue, this.tableNameB);
  }

  @Column(name = "FkDbNameB",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getFkDbNameB() {
    return fkDbNameB;
  }

  public void setFkDbNameB(String fkDbNameB) {
    String oldValue = this.fkDbNameB;
    this.fkDbNameB = fkDbNameB;
    firePropertyChange(FK_DB_NAME_B, oldValue, this.fkDbNameB);
  }

  @Column(name = "PkDbNameB",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getPkDbNameB() {
    return pkDbNameB;
  }

  public void setPkDbNameB(String pkDbNameB) {
    String oldValue = this.pkDbNameB;
    this.pkDbNameB = pkDbNameB;
    firePropertyChange(PK_DB_NAME_B, oldValue, this.pkDbNameB);
  }

  @Column(name = "ModulB",
      nullable = true, unique = false,
      columnDefinition = "varchar (3)")
  public String getModulB() {
    return modulB;
  }

  public void setModulB(String modulB) {
    String oldValue = this.modulB;
    this.modulB = modulB;
    firePropertyChange(MODUL_B, oldValue, this.modulB);
  }

  /**
   * Builds the value lazily: while the STITKY flag is set, the VybKlic set is formatted by
   * WSFormatUtil and stored through setStitky, which clears the flag, so later calls return the
   * stored text. A first read can therefore load the lazy vybKlice collection.
   */
  @Override
  @Transient
  public String getStitky() {
    if (isNeedInitVirtualProperty(STITKY)) {
      setStitky(WSFormatUtil.formatToString(getVybKlice()));
    }
    return stitky;
  }

  /**
   * Clearing the flag here means a directly set value is kept over the formatted one until the
   * flag is set again; the text is not parsed back into vybKlice.
   */
  public void setStitky(String stitky) {
    String oldValue = this.stitky;
    this.stitky = stitky;
    setNeedInitVirtualProperty(STITKY, false);
    firePropertyChange(STITKY, oldValue, this.stitky);
  }
  
  /**
   * Inverse side, owned by UctoExtId's vazbaTyp property. Saves and deletes cascade to the
   * elements, and elements removed from the set are deleted. Rows with a null idVazbaTyp are
   * filtered out, and the rest are ordered by id.
   */
  @Override
  @OneToMany(mappedBy = "vazbaTyp", orphanRemoval = true)
  @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.ALL})
  @org.hibernate.annotations.LazyCollection(org.hibernate.annotations.LazyCollectionOption.TRUE)
  @OrderBy(value = "id")
  @Where(clause = "idVazbaTyp is not null")
  public Set<UctoExtId> getExtIds() {
    firePropertyAccess(EXT_IDS_SET, extIds);
    return extIds;
  }

  public void setExtIds(Set<UctoExtId> extIds) {
    this.extIds = extIds;
  }

  /**
   * Owning side of the many-to-many: membership changes are written as rows of join table
   * WKLI_WVAZBATYP keyed by IdVazbaTyp and IdVybKlic. No cascade is declared, so VybKlic entities
   * themselves are not saved through this set.
   */
  @Override
  @ManyToMany(targetEntity=VybKlic.class)
  @LazyCollection(LazyCollectionOption.TRUE)
  @JoinTable(name="WKLI_WVAZBATYP",
      joinColumns={@JoinColumn(name="IdVazbaTyp")},
      inverseJoinColumns=@JoinColumn(name="IdVybKlic")
  )
  public Set<VybKlic> getVybKlice() {
    firePropertyAccess(VYB_KLICE_SET, vybKlice);
    return vybKlice;
  }

  /**
   * Replaces the reference without firing a change event and without marking stitky for
   * rebuilding, so an already built stitky stays as it was.
   */
  @Override
  public void setVybKlice(Set<VybKlic> vybKlice) {
    this.vybKlice = vybKlice;
  }
}
