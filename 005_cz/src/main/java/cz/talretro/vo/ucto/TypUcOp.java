/*
 * Maps one row of table uTypUcOp to a JPA/Hibernate entity that extends ObdCiselnik and holds
 * thirteen boolean flags, two short string codes, five Ucet references, four TaxKey references and
 * a set of UctoExtId rows. Every mapping annotation sits on a getter, so Hibernate reads and
 * writes the state through the getters and setters, including while it loads a row. Each setter
 * except setExtIds stores the new value and then calls firePropertyChange with the property-name
 * constant and the old and new values. Ids come from sequence seq_uTypUcOp. Instances live in the
 * second-level cache, and lazy proxies of this type are initialized in batches of up to 30.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.w.UctoExtId;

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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Typ účetního pohybu
 */
@Entity
  @Table(name = "uTypUcOp")
  @SequenceGenerator(name = "SEQ_UTYPUCOP", sequenceName = "seq_uTypUcOp",
                     allocationSize = 1)
  @BatchSize(size = 30)
  @Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TypUcOp extends ObdCiselnik implements ExtIdsHaving {
  private static final Logger LOG = LoggerFactory.getLogger(TypUcOp.class);

  public static final boolean CACHEABLE = true;

  /**
   * Property names passed to firePropertyChange; each value equals the name of its field
   * (MODUL_FAV is "modulFav" for field modulFav), so renaming a field without its constant sends
   * the old name with every change.
   */
  public static final String MODUL_FAV = "modulFav";
  public static final String MODUL_FAP = "modulFap";
  public static final String MODUL_PHL = "modulPhl";
  public static final String MODUL_ZAV = "modulZav";
  public static final String MODUL_TXP = "modulTxp";
  public static final String MODUL_TXZ = "modulTxz";
  public static final String MODUL_BAN_P = "modulBanP";
  public static final String MODUL_BAN_V = "modulBanV";
  public static final String MODUL_POK_P = "modulPokP";
  public static final String MODUL_POK_V = "modulPokV";
  public static final String MODUL_SKL_P = "modulSklP";
  public static final String MODUL_SKL_V = "modulSklV";
  public static final String MODUL_INT = "modulInt";
  public static final String DAN_EVID_K = "danEvidK";
  public static final String KOD_PLNENI_K = "kodPlneniK";
  /**
   * Each *_EN constant holds an alternative name for the constant of the same prefix above, for
   * example MODUL_FAV_EN "moduleInvoiceOut" beside MODUL_FAV "modulFav".
   */
  public static final String MODUL_FAV_EN = "moduleInvoiceOut";
  public static final String MODUL_FAP_EN = "moduleInvoiceIn";
  public static final String MODUL_PHL_EN = "moduleReceivables";
  public static final String MODUL_ZAV_EN = "moduleLiabilieties";
  public static final String MODUL_TXP_EN = "moduleTaxReceivables";
  public static final String MODUL_TXZ_EN = "moduleTaxLiabilieties";
  public static final String MODUL_BAN_P_EN = "moduleBankIn";
  public static final String MODUL_BAN_V_EN = "moduleBankOut";
  public static final String MODUL_POK_P_EN = "moduleCashDeskIn";
  public static final String MODUL_POK_V_EN = "moduleCashDeskOut";
  public static final String MODUL_SKL_P_EN = "moduleStockIn";
  public static final String MODUL_SKL_V_EN = "moduleStockOut";
  public static final String MODUL_INT_EN = "moduleInternalDoc";
  public static final String DAN_EVID_K_EN = "taxK";
  public static final String KOD_PLNENI_K_EN = "fulfilmentCodeK";
  /**
   * Names of the reference properties, following the same rule that each value equals its field
   * name.
   */
  public static final String PROTI_UCET_PRIJEM =
      "protiUcetPrijem";
  public static final String PROTI_UCET_VYDEJ =
      "protiUcetVydej";
  public static final String DPH_SNIZ_UCET =
      "dphSnizUcet";
  public static final String DPH_SNIZ_2_UCET =
      "dphSniz2Ucet";
  public static final String DPH_ZAKL_UCET =
      "dphZaklUcet";
  public static final String TAX_KEY_OSV =
      "taxKeyOsv";
  public static final String TAX_KEY_SNIZ =
      "taxKeySniz";
  public static final String TAX_KEY_SNIZ_2 =
      "taxKeySniz2";
  public static final String TAX_KEY_ZAKL =
      "taxKeyZakl";
  public static final String PROTI_UCET_PRIJEM_EN =
      "offsetAccountCredit";
  public static final String PROTI_UCET_VYDEJ_EN =
      "offsetAccountDebit";
  public static final String DPH_SNIZ_UCET_EN =
      "vatReducedAccount";
  public static final String DPH_SNIZ_2_UCET_EN =
      "vatReduced2Account";
  public static final String DPH_ZAKL_UCET_EN =
      "vatBaseAccount";
  public static final String TAX_KEY_OSV_EN =
      "taxKeyFree";
  public static final String TAX_KEY_SNIZ_EN =
      "taxKeyReduced";
  public static final String TAX_KEY_SNIZ_2_EN =
      "taxKeyReduced2";
  public static final String TAX_KEY_ZAKL_EN =
      "taxKeyBase";
  /**
   * Both constants hold the same string, so the two names resolve to one property.
   */
  public static final String EXT_IDS_SET = "extIds";
  public static final String EXT_IDS_SET_EN = "extIds";

  /**
   * Persisted in the ModulXxx columns; a new entity starts with all thirteen false, set by
   * initDefaults and matching the column default false.
   */
  private boolean modulFav;
  private boolean modulFap;
  private boolean modulPhl;
  private boolean modulZav;
  private boolean modulTxp;
  private boolean modulTxz;
  private boolean modulBanP;
  private boolean modulBanV;
  private boolean modulPokP;
  private boolean modulPokV;
  private boolean modulSklP;
  private boolean modulSklV;
  private boolean modulInt;
  /**
   * Free-text codes stored in varchar(50) columns; the setters check neither length nor null, so
   * the column alone enforces the limit when the row is written.
   */
  private String danEvidK;
  private String kodPlneniK;
  /**
   * Each reference is a nullable foreign key to a Ucet or TaxKey row; null means no account or key
   * is assigned.
   */
  private Ucet protiUcetPrijem;
  private Ucet protiUcetVydej;
  private Ucet dphSnizUcet;
  private Ucet dphSniz2Ucet;
  private Ucet dphZaklUcet;
  private TaxKey taxKeyOsv;
  private TaxKey taxKeySniz;
  private TaxKey taxKeySniz2;
  private TaxKey taxKeyZakl;
  /**
   * Starts as an empty LinkedHashSet, so getExtIds on a new, unsaved entity returns an empty set
   * rather than null and keeps elements in insertion order.
   */
  private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

  @Override
  protected void initDefaults() {
    // Runs the superclass defaults first so that its fields are set before the flags of this class
    // are cleared.
    super.initDefaults();
    // Sets every module flag explicitly to false, mirroring the Default false of each column
    // definition.
    this.modulFav = false;
    this.modulFap = false;
    this.modulPhl = false;
    this.modulZav = false;
    this.modulTxp = false;
    this.modulTxz = false;
    this.modulBanP = false;
    this.modulBanV = false;
    this.modulPokP = false;
    this.modulPokV = false;
    this.modulSklP = false;
    this.modulSklV = false;
    this.modulInt = false;
  }

  /**
   * Overrides only to attach the id mapping; with allocationSize 1 each insert takes exactly one
   * value from seq_uTypUcOp.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UTYPUCOP")
  @Column(name = "IdTypUcOp")
  public int getId() {
    return super.getId();
  }

  /**
   * The column allows null, but the getter returns a primitive boolean, so Java code always sees
   * true or false.
   */
  @Column(name = "ModulFav",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulFav() {
    return modulFav;
  }

  public void setModulFav(boolean modulFav) {
    // Setter pattern used throughout: read the old value before overwriting it so that the
    // notification carries both, e.g. setModulFav(true) on a new entity sends ("modulFav", false,
    // true).
    boolean newValue = modulFav;
    boolean oldValue = this.modulFav;
    this.modulFav = newValue;
    // Also runs when Hibernate fills the entity during a load, because access goes through the
    // setters.
    firePropertyChange(MODUL_FAV, oldValue, newValue);
  }

  @Column(name = "ModulFap",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulFap() {
    return modulFap;
  }

  public void setModulFap(boolean modulFap) {
    boolean newValue = modulFap;
    boolean oldValue = this.modulFap;
    this.modulFap = newValue;
    firePropertyChange(MODUL_FAP, oldValue, newValue);
  }

  @Column(name = "ModulPhl",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulPhl() {
    return modulPhl;
  }

  public void setModulPhl(boolean modulPhl) {
    boolean newValue = modulPhl;
    boolean oldValue = this.modulPhl;
    this.modulPhl = newValue;
    firePropertyChange(MODUL_PHL, oldValue, newValue);
  }

  @Column(name = "ModulZav",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulZav() {
    return modulZav;
  }

  public void setModulZav(boolean modulZav) {
    boolean newValue = modulZav;
    boolean oldValue = this.modulZav;
    this.modulZav = newValue;
    firePropertyChange(MODUL_ZAV, oldValue, newValue);
  }

  @Column(name = "ModulTxp",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulTxp() {
    return modulTxp;
  }

  public void setModulTxp(boolean modulTxp) {
    boolean newValue = modulTxp;
    boolean oldValue = this.modulTxp;
    this.modulTxp = newValue;
    firePropertyChange(MODUL_TXP, oldValue, newValue);
  }

  @Column(name = "ModulTxz",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulTxz() {
    return modulTxz;
  }

  public void setModulTxz(boolean modulTxz) {
    boolean newValue = modulTxz;
    boolean oldValue = this.modulTxz;
    this.modulTxz = newValue;
    firePropertyChange(MODUL_TXZ, oldValue, newValue);
  }

  @Column(name = "ModulBanP",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulBanP() {
    return modulBanP;
  }

  public void setModulBanP(boolean modulBanP) {
    boolean newValue = modulBanP;
    boolean oldValue = this.modulBanP;
    this.modulBanP = newValue;
    firePropertyChange(MODUL_BAN_P, oldValue, newValue);
  }

  @Column(name = "ModulBanV",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulBanV() {
    return modulBanV;
  }

  public void setModulBanV(boolean modulBanV) {
    boolean newValue = modulBanV;
    boolean oldValue = this.modulBanV;
    this.modulBanV = newValue;
    firePropertyChange(MODUL_BAN_V, oldValue, newValue);
  }

  @Column(name = "ModulPokP",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulPokP() {
    return modulPokP;
  }

  public void setModulPokP(boolean modulPokP) {
    boolean newValue = modulPokP;
    boolean oldValue = this.modulPokP;
    this.modulPokP = newValue;
    firePropertyChange(MODUL_POK_P, oldValue, newValue);
  }

  @Column(name = "ModulPokV",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulPokV() {
    return modulPokV;
  }

  public void setModulPokV(boolean modulPokV) {
    boolean newValue = modulPokV;
    boolean oldValue = this.modulPokV;
    this.modulPokV = newValue;
    firePropertyChange(MODUL_POK_V, oldValue, newValue);
  }

  @Column(name = "ModulSklP",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulSklP() {
    return modulSklP;
  }

  public void setModulSklP(boolean modulSklP) {
    boolean newValue = modulSklP;
    boolean oldValue = this.modulSklP;
    this.modulSklP = newValue;
    firePropertyChange(MODUL_SKL_P, oldValue, newValue);
  }

  @Column(name = "ModulSklV",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulSklV() {
    return modulSklV;
  }

  public void setModulSklV(boolean modulSklV) {
    boolean newValue = modulSklV;
    boolean oldValue = this.modulSklV;
    this.modulSklV = newValue;
    firePropertyChange(MODUL_SKL_V, oldValue, newValue);
  }

  @Column(name = "ModulInt",
          nullable = true,
          unique = false,
          columnDefinition = "boolean Default false")
  public boolean isModulInt() {
    return modulInt;
  }

  public void setModulInt(boolean modulInt) {
    boolean newValue = modulInt;
    boolean oldValue = this.modulInt;
    this.modulInt = newValue;
    firePropertyChange(MODUL_INT, oldValue, newValue);
  }

  /**
   * The 50-character limit comes from the column definition only; setDanEvidK accepts any length.
   */
  @Column(name = "DanEvidK",
          nullable = true,
          unique = false,
          columnDefinition = "varchar (50)")
  public String getDanEvidK() {
    return danEvidK;
  }

  public void setDanEvidK(String danEvidK) {
    String newValue = danEvidK;
    String oldValue = this.danEvidK;
    this.danEvidK = newValue;
    firePropertyChange(DAN_EVID_K, oldValue, newValue);
  }

  /**
   * Same rules as DanEvidK: a nullable varchar(50) column with no check in Java.
   */
  @Column(name = "KodPlneniK",
          nullable = true,
          unique = false,
          columnDefinition = "varchar (50)")
  public String getKodPlneniK() {
    return kodPlneniK;
  }

  public void setKodPlneniK(String kodPlneniK) {
    String newValue = kodPlneniK;
    String oldValue = this.kodPlneniK;
    this.kodPlneniK = newValue;
    firePropertyChange(KOD_PLNENI_K, oldValue, newValue);
  }

  /**
   * With FetchMode.SELECT and a PROXY lazy to-one, a loaded entity holds an uninitialized Ucet
   * proxy here; the first access to its non-id data runs a separate select and needs an open
   * session.
   */
  @ManyToOne
  @JoinColumn(name = "IdProtiUcetP")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Ucet getProtiUcetPrijem() {
    return protiUcetPrijem;
  }

  /**
   * Accepts null, which clears the IdProtiUcetP foreign key on the next flush.
   */
  public void setProtiUcetPrijem(Ucet protiUcetPrijem) {
    Ucet newValue = protiUcetPrijem;
    Ucet oldValue = this.protiUcetPrijem;
    this.protiUcetPrijem = newValue;
    firePropertyChange(PROTI_UCET_PRIJEM, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdProtiUcetV")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Ucet getProtiUcetVydej() {
    return protiUcetVydej;
  }

  public void setProtiUcetVydej(Ucet protiUcetVydej) {
    Ucet newValue = protiUcetVydej;
    Ucet oldValue = this.protiUcetVydej;
    this.protiUcetVydej = newValue;
    firePropertyChange(PROTI_UCET_VYDEJ, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdDphSnizUcet")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Ucet getDphSnizUcet() {
    return dphSnizUcet;
  }

  public void setDphSnizUcet(Ucet dphSnizUcet) {
    Ucet newValue = dphSnizUcet;
    Ucet oldValue = this.dphSnizUcet;
    this.dphSnizUcet = newValue;
    firePropertyChange(DPH_SNIZ_UCET, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdDphSniz2Ucet")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Ucet getDphSniz2Ucet() {
    return dphSniz2Ucet;
  }

  public void setDphSniz2Ucet(Ucet dphSniz2Ucet) {
    Ucet newValue = dphSniz2Ucet;
    Ucet oldValue = this.dphSniz2Ucet;
    this.dphSniz2Ucet = newValue;
    firePropertyChange(DPH_SNIZ_2_UCET, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdDphZaklUcet")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Ucet getDphZaklUcet() {
    return dphZaklUcet;
  }

  public void setDphZaklUcet(Ucet dphZaklUcet) {
    Ucet newValue = dphZaklUcet;
    Ucet oldValue = this.dphZaklUcet;
    this.dphZaklUcet = newValue;
    firePropertyChange(DPH_ZAKL_UCET, oldValue, newValue);
  }

  /**
   * The four TaxKey references use the same lazy proxy mapping as the Ucet references, each in its
   * own IdTaxKeyXxx column.
   */
  @ManyToOne
  @JoinColumn(name = "IdTaxKeyOsv")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public TaxKey getTaxKeyOsv() {
    return taxKeyOsv;
  }

  public void setTaxKeyOsv(TaxKey taxKeyOsv) {
    TaxKey newValue = taxKeyOsv;
    TaxKey oldValue = this.taxKeyOsv;
    this.taxKeyOsv = newValue;
    firePropertyChange(TAX_KEY_OSV, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdTaxKeySniz")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public TaxKey getTaxKeySniz() {
    return taxKeySniz;
  }

  public void setTaxKeySniz(TaxKey taxKeySniz) {
    TaxKey newValue = taxKeySniz;
    TaxKey oldValue = this.taxKeySniz;
    this.taxKeySniz = newValue;
    firePropertyChange(TAX_KEY_SNIZ, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdTaxKeySniz2")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public TaxKey getTaxKeySniz2() {
    return taxKeySniz2;
  }

  public void setTaxKeySniz2(TaxKey taxKeySniz2) {
    TaxKey newValue = taxKeySniz2;
    TaxKey oldValue = this.taxKeySniz2;
    this.taxKeySniz2 = newValue;
    firePropertyChange(TAX_KEY_SNIZ_2, oldValue, newValue);
  }

  @ManyToOne
  @JoinColumn(name = "IdTaxKeyZakl")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public TaxKey getTaxKeyZakl() {
    return taxKeyZakl;
  }

  public void setTaxKeyZakl(TaxKey taxKeyZakl) {
    TaxKey newValue = taxKeyZakl;
    TaxKey oldValue = this.taxKeyZakl;
    this.taxKeyZakl = newValue;
    firePropertyChange(TAX_KEY_ZAKL, oldValue, newValue);
  }

  /**
   * UctoExtId owns the foreign key through its typUcOp property; CascadeType.ALL carries save,
   * update and delete to the elements, and orphanRemoval deletes a row once its element is removed
   * from this set.
   */
  @Override
  @OneToMany(mappedBy = "typUcOp", orphanRemoval = true)
  @Cascade({CascadeType.ALL})
  @LazyCollection(LazyCollectionOption.TRUE)
  @OrderBy(value = "id")
  @Where(clause = "idTypUcOp is not null")
  public Set<UctoExtId> getExtIds() {
    // Reports the read through firePropertyAccess before handing out the live set; callers change
    // the mapped collection directly.
    firePropertyAccess(EXT_IDS_SET, extIds);
    return extIds;
  }

  public void setExtIds(Set<UctoExtId> extIds) {
    // Replaces the reference without any change notification, unlike the other setters; Hibernate
    // calls it when loading to install its own collection.
    this.extIds = extIds;
  }
}
