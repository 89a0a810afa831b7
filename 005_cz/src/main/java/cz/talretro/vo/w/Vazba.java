/*
 * Maps one row of table wVazba as a JPA entity. Its state is two parallel sides, A and B, each
 * holding a bean key, a visibility flag, an integer table id, a table name and a primary-key
 * column name. It also holds a lazily proxied VazbaTyp and a cascaded set of UctoExtId rows.
 * Mapping annotations sit on the getters, so persistence reads and writes state through these
 * accessors. Every setter except setExtIds keeps the old value, assigns the new one and passes
 * both to firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BatchSize lets lazy loads of Vazba instances be fetched up to 30 per query. allocationSize 1
 * makes each insert take exactly one value from seq_wVazba. No second-level cache annotation is
 * present, in line with CACHEABLE being false.
 */
@Entity
@Table(name = "wVazba")
@SequenceGenerator(name = "SEQ_WVAZBA", sequenceName = "seq_wVazba", allocationSize = 1)
@org.hibernate.annotations.BatchSize(size = 30) 
public class Vazba extends Ciselnik implements ExtIdsHaving {

  private static final Logger LOG = LoggerFactory.getLogger(Vazba.class);

  public static final boolean CACHEABLE = false;
  

  /**
   * Property names handed to firePropertyChange by the setters below; each string equals the field
   * it names, for example VISIBLE_A is "visibleA".
   */
  public static final String BEAN_KEY_A = "beanKeyA";
  public static final String BEAN_KEY_B = "beanKeyB";
  public static final String VISIBLE_A = "visibleA";
  public static final String VISIBLE_B = "visibleB";
  public static final String ID_TAB_A = "idTabA";
  public static final String ID_TAB_B = "idTabB";
  
  public static final String TABLE_NAME_A = "tableNameA";
  public static final String TABLE_NAME_B = "tableNameB";
  public static final String PK_DB_NAME_A = "pkDbNameA";
  public static final String PK_DB_NAME_B = "pkDbNameB";
  public static final String VAZBA_TYP = "vazbaTyp";
  
  public static final String EXT_IDS_SET = "extIds";

  private String beanKeyA;
  private String beanKeyB;
  private boolean visibleA;
  private boolean visibleB;
  private int idTabA;
  private int idTabB;
  
  private String tableNameA;
  private String tableNameB;
  private String pkDbNameA;
  private String pkDbNameB;
  private VazbaTyp vazbaTyp;

  /**
   * Starts as an empty insertion-ordered set, so a fresh instance yields an empty set rather than
   * null until setExtIds replaces it.
   */
  private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
  

  /**
   * Runs the base defaults first, then sets both visibility flags to true and both table ids to 0,
   * the same values the column definitions declare as database defaults.
   */
  @Override
  protected void initDefaults() {
    super.initDefaults();

    visibleA = true;
    visibleB = true;
    idTabA = 0;
    idTabB = 0;
  }

  /**
   * Overridden only to attach the id mapping: the value is held by the base class and filled from
   * sequence SEQ_WVAZBA into column IdVazba.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WVAZBA")
  @Column(name = "IdVazba")
  public int getId() {
    return super.getId();
  }

  @Column(name = "BeanKeyA",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getBeanKeyA() {
    return beanKeyA;
  }

  /**
   * The previous value is captured before assignment so that firePropertyChange receives both old
   * and new values.
   */
  public void setBeanKeyA(String beanKeyA) {
    String oldValue = this.beanKeyA;
    this.beanKeyA = beanKeyA;
    firePropertyChange(BEAN_KEY_A, oldValue, this.beanKeyA);
  }
  
  @Column(name = "BeanKeyB",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getBeanKeyB() {
    return beanKeyB;
  }

  public void setBeanKeyB(String beanKeyB) {
    String oldValue = this.beanKeyB;
    this.beanKeyB = beanKeyB;
    firePropertyChange(BEAN_KEY_B, oldValue, this.beanKeyB);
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

  @Column(name = "IdTabA",
      nullable = true, unique = false,
      columnDefinition = "integer Default 0")
  public int getIdTabA() {
    return idTabA;
  }

  public void setIdTabA(int idTabA) {
    int oldValue = this.idTabA;
    this.idTabA = idTabA;
    firePropertyChange(ID_TAB_A, oldValue, this.idTabA);
  }

  @Column(name = "IdTabB",
      nullable = true, unique = false,
      columnDefinition = "integer Default 0")
  public int getIdTabB() {
    return idTabB;
  }

  public void setIdTabB(int idTabB) {
    int oldValue = this.idTabB;
    this.idTabB = idTabB;
    firePropertyChange(ID_TAB_B, oldValue, this.idTabB);
  }
  
  @Column(name = "TableNameA",
	  nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getTableNameA() {
	return tableNameA;
  }
	
  public void setTableNameA(String tableNameA) {
    String oldValue = this.tableNameA;
    this.tableNameA = tableNameA;
    firePropertyChange(TABLE_NAME_A, oldValue, this.tableNameA);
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

  @Column(name = "PkDbNameA",
      nullable = true, unique = false,
      columnDefinition = "varchar (100)")
  public String getPkDbNameA() {
	return pkDbNameA;
  }
  
  public void setPkDbNameA(String pkDbNameA) {
    String oldValue = this.pkDbNameA;
	this.pkDbNameA = pkDbNameA;
	firePropertyChange(PK_DB_NAME_A, oldValue, this.pkDbNameA);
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

  /**
   * VazbaTyp is loaded as a proxy and fetched with its own select on first real use, so that first
   * access needs an open session.
   */
  @ManyToOne
  @JoinColumn(name = "IdVazbaTyp")
  @org.hibernate.annotations.Fetch(org.hibernate.annotations.FetchMode.SELECT)
  @org.hibernate.annotations.LazyToOne(org.hibernate.annotations.LazyToOneOption.PROXY)
  public VazbaTyp getVazbaTyp() {
    return vazbaTyp;
  }

  public void setVazbaTyp(VazbaTyp vazbaTyp) {
    VazbaTyp oldValue = this.vazbaTyp;
    this.vazbaTyp = vazbaTyp;
    firePropertyChange(VAZBA_TYP, oldValue, this.vazbaTyp);
  }

  /**
   * Vazba is the inverse side, because the foreign key belongs to UctoExtId's vazba property, so
   * an added element must have its vazba set to be linked. Cascade ALL carries saves and deletes
   * to the elements, and orphanRemoval deletes an element dropped from the set. The Where clause
   * keeps rows with a null idVazba out of the loaded set, which is ordered by id.
   */
  @Override
  @OneToMany(mappedBy = "vazba", orphanRemoval = true)
  @org.hibernate.annotations.Cascade({org.hibernate.annotations.CascadeType.ALL})
  @org.hibernate.annotations.LazyCollection(org.hibernate.annotations.LazyCollectionOption.TRUE)
  @OrderBy(value = "id")
  @Where(clause = "idVazba is not null")
  public Set<UctoExtId> getExtIds() {
    firePropertyAccess(EXT_IDS_SET, extIds);
    return extIds;
  }

  /**
   * Replaces the collection reference without firing a change event, unlike the other setters.
   */
  public void setExtIds(Set<UctoExtId> extIds) {
    this.extIds = extIds;
  }

}
