/*
 * Persists one transport-method record in table dFormaDopravy through JPA and Hibernate. All
 * mapping annotations sit on the getters, so Hibernate reads and writes state through these
 * accessors. Each setter keeps the old value, stores the new one and passes both to the inherited
 * firePropertyChange under the string constant equal to the field name. The transient stitky text
 * is built on first read from the vybKlice set and then cached while the inherited need-init flag
 * for STITKY stays false. The dopravne price list and the vybKlice join-table set are both loaded
 * lazily by Hibernate.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes Hibernate fetch one sequence value per insert instead of reserving a
 * block of ids in memory. BatchSize lets Hibernate initialize up to 30 uninitialized FormaDopravy
 * proxies in one query. The NONSTRICT_READ_WRITE strategy keeps rows in the second-level cache
 * without locking, so a concurrent update can briefly leave a stale cached entry.
 */
@Entity
@Table(name = "dFormaDopravy")
@SequenceGenerator(name = "SEQ_DFORMADOPRAVY", sequenceName = "seq_dFormaDopravy", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class FormaDopravy extends RokCiselnik implements Klicable {

  private static final Logger LOG = LoggerFactory.getLogger(FormaDopravy.class);

  /**
   * A plain flag constant that nothing in this class reads; the caching itself comes from the
   * Cache annotation on the class.
   */
  public static final boolean CACHEABLE = true;

  /**
   * Property names that the setters pass to firePropertyChange. Each constant equals its field
   * name, so code listening for one property must use exactly these strings.
   */
  public static final String EXPORT_ESHOP = "exportEshop";
  public static final String CIS_BAL = "cisBal";
  public static final String CIS_BAL_PREFIX = "cisBalPrefix";
  public static final String CIS_BAL_POSTFIX = "cisBalPostfix";
  public static final String CIS_BAL_CISLIC = "cisBalCislic";
  public static final String CIS_BAL_OD = "cisBalOd";
  public static final String CIS_BAL_DO = "cisBalDo";
  public static final String CIS_BAL_AKT = "cisBalAkt";
  public static final String CIS_BAL_OD_BUD = "cisBalOdBud";
  public static final String CIS_BAL_DO_BUD = "cisBalDoBud";
  public static final String CIS_BAL_KOD_ZAK = "cisBalKodZak";
  public static final String CIS_BAL_DEPO = "cisBalDepo";
  public static final String FORMA_DOPRAVY_K = "formaDopravyK";
  public static final String SPECIALNI_SLUZBY = "specialniSluzby";
  public static final String CIS_BAL_ID_ZAK = "cisBalIdZak";
  public static final String PORADOVE_CISLO = "poradoveCislo";
  public static final String CIS_BAL_KON_CIS = "cisBalKonCis";

  /**
   * Serves both as the property-change name and as the key for the need-init flag used by
   * getStitky and setStitky.
   */
  public static final String STITKY = "stitky";

  public static final String DOPRAVNE = "dopravne";
  
  /**
   * The name passed to firePropertyAccess each time getVybKlice is read.
   */
  public static final String VYB_KLICE_SET  = "vybKlice";
  
  /**
   * The primitive fields get their starting values in initDefaults. The String and Cenik fields
   * start as null, which the nullable columns accept.
   */
  private boolean exportEshop;
  private boolean cisBal;
  private String cisBalPrefix;
  private String cisBalPostfix;
  private int cisBalCislic;
  private long cisBalOd;
  private long cisBalDo;
  private long cisBalAkt;
  private long cisBalOdBud;
  private long cisBalDoBud;
  private String cisBalKodZak;
  private String cisBalDepo;
  private String formaDopravyK;
  private String specialniSluzby;
  private String cisBalIdZak;
  private int poradoveCislo;
  private boolean cisBalKonCis;
  private String stitky;
  private Cenik dopravne;
  /**
   * Starts as an empty LinkedHashSet, so a new instance can collect keys before it is saved and
   * iterate them in insertion order. When an entity is loaded, Hibernate supplies its own
   * collection through setVybKlice.
   */
  private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

  /** {@inheritDoc} */
  @Override
  protected void initDefaults() {
    // The base defaults run first, and the assignments below then set this class's fields to
    // values that match each column's SQL default: true for exportEshop, false for cisBal and
    // cisBalKonCis, and 0 for the numbers.
    super.initDefaults();

    exportEshop = true;
    cisBal = false;
    cisBalCislic = 0;
    cisBalOd = 0;
    cisBalDo = 0;
    cisBalAkt = 0;
    cisBalOdBud = 0;
    cisBalDoBud = 0;
    poradoveCislo = 0;
    cisBalKonCis = false;
  }

  /** PK */
  @Override
 	@Id 
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DFORMADOPRAVY")
	@Column(name = "IdFormaDopravy")
  public int getId(){
    // Re-declared only so the Id, sequence generator and IdFormaDopravy column mapping can sit on
    // a getter; the value itself is held by the base class.
    return super.getId();
  }

  /**
   * The column default of true mirrors the value set in initDefaults, so rows inserted by SQL and
   * new Java objects start out alike.
   */
  @Column(name = "ExportEshop", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
  public boolean isExportEshop() {
    return exportEshop;
  }

  public void setExportEshop(boolean exportEshop) {
    // The old value must be read before the assignment on the next line. Reading it afterwards
    // would pass the new value as both old and new to firePropertyChange. Every setter in this
    // class follows this order.
    final boolean newExportEshop = exportEshop;
    final boolean oldExportEshop = this.exportEshop;
    this.exportEshop = newExportEshop;
    firePropertyChange(EXPORT_ESHOP, oldExportEshop, newExportEshop);
  }

  @Column(name = "CisBal", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
  public boolean isCisBal() {
    return cisBal;
  }

  public void setCisBal(boolean cisBal) {
    final boolean newCisBal = cisBal;
    final boolean oldCisBal = this.cisBal;
    this.cisBal = newCisBal;
    firePropertyChange(CIS_BAL, oldCisBal, newCisBal);
  }

  /**
   * The column holds at most 30 characters; the same limit applies to cisBalPostfix and
   * cisBalIdZak.
   */
  @Column(name = "CisBalPrefix", nullable = true, unique = false, columnDefinition = "varchar (30)")
  public String getCisBalPrefix() {
    return cisBalPrefix;
  }

  public void setCisBalPrefix(String cisBalPrefix) {
    final String newCisBalPrefix = cisBalPrefix;
    final String oldCisBalPrefix = this.cisBalPrefix;
    this.cisBalPrefix = newCisBalPrefix;
    firePropertyChange(CIS_BAL_PREFIX, oldCisBalPrefix, newCisBalPrefix);
  }

  @Column(name = "CisBalPostfix", nullable = true, unique = false, columnDefinition = "varchar (30)")
  public String getCisBalPostfix() {
    return cisBalPostfix;
  }

  public void setCisBalPostfix(String cisBalPostfix) {
    final String newCisBalPostfix = cisBalPostfix;
    final String oldCisBalPostfix = this.cisBalPostfix;
    this.cisBalPostfix = newCisBalPostfix;
    firePropertyChange(CIS_BAL_POSTFIX, oldCisBalPostfix, newCisBalPostfix);
  }

  /**
   * Maps to an SQL integer with default 0, matching the value from initDefaults.
   */
  @Column(name = "CisBalCislic", nullable = true, unique = false, columnDefinition = "integer Default 0")
  public int getCisBalCislic() {
    return cisBalCislic;
  }

  public void setCisBalCislic(int cisBalCislic) {
    final int newCisBalCislic = cisBalCislic;
    final int oldCisBalCislic = this.cisBalCislic;
    this.cisBalCislic = newCisBalCislic;
    firePropertyChange(CIS_BAL_CISLIC, oldCisBalCislic, newCisBalCislic);
  }

  /**
   * The bigint columns here and for cisBalDo, cisBalAkt, cisBalOdBud and cisBalDoBud match Java
   * long, so any long value fits without loss.
   */
  @Column(name = "CisBalOd", nullable = true, unique = false, columnDefinition = "bigint Default 0")
  public long getCisBalOd() {
    return cisBalOd;
  }

  public void setCisBalOd(long cisBalOd) {
    final long newCisBalOd = cisBalOd;
    final long oldCisBalOd = this.cisBalOd;
    this.cisBalOd = newCisBalOd;
    firePropertyChange(CIS_BAL_OD, oldCisBalOd, newCisBalOd);
  }

  @Column(name = "CisBalDo", nullable = true, unique = false, columnDefinition = "bigint Default 0")
  public long getCisBalDo() {
    return cisBalDo;
  }

  public void setCisBalDo(long cisBalDo) {
    final long newCisBalDo = cisBalDo;
    final long oldCisBalDo = this.cisBalDo;
    this.cisBalDo = newCisBalDo;
    firePropertyChange(CIS_BAL_DO, oldCisBalDo, newCisBalDo);
  }

  @Column(name = "CisBalAkt", nullable = true, unique = false, columnDefinition = "bigint Default 0")
  public long getCisBalAkt() {
    return cisBalAkt;
  }

  public void setCisBalAkt(long cisBalAkt) {
    final long newCisBalAkt = cisBalAkt;
    final long oldCisBalAkt = this.cisBalAkt;
    this.cisBalAkt = newCisBalAkt;
    firePropertyChange(CIS_BAL_AKT, oldCisBalAkt, newCisBalAkt);
  }

  @Column(name = "CisBalOdBud", nullable = true, unique = false, columnDefinition = "bigint Default 0")
  public long getCisBalOdBud() {
    return cisBalOdBud;
  }

  public void setCisBalOdBud(long cisBalOdBud) {
    final long newCisBalOdBud = cisBalOdBud;
    final long oldCisBalOdBud = this.cisBalOdBud;
    this.cisBalOdBud = newCisBalOdBud;
    firePropertyChange(CIS_BAL_OD_BUD, oldCisBalOdBud, newCisBalOdBud);
  }

  @Column(name = "CisBalDoBud", nullable = true, unique = false, columnDefinition = "bigint Default 0")
  public long getCisBalDoBud() {
    return cisBalDoBud;
  }

  public void setCisBalDoBud(long cisBalDoBud) {
    final long newCisBalDoBud = cisBalDoBud;
    final long oldCisBalDoBud = this.cisBalDoBud;
    this.cisBalDoBud = newCisBalDoBud;
    firePropertyChange(CIS_BAL_DO_BUD, oldCisBalDoBud, newCisBalDoBud);
  }

  /**
   * Limited to 100 characters, as are cisBalDepo and specialniSluzby; formaDopravyK allows 50.
   */
  @Column(name = "CisBalKodZak", nullable = true, unique = false, columnDefinition = "varchar (100)")
  public String getCisBalKodZak() {
    return cisBalKodZak;
  }

  public void setCisBalKodZak(String cisBalKodZak) {
    final String newCisBalKodZak = cisBalKodZak;
    final String oldCisBalKodZak = this.cisBalKodZak;
    this.cisBalKodZak = newCisBalKodZak;
    firePropertyChange(CIS_BAL_KOD_ZAK, oldCisBalKodZak, newCisBalKodZak);
  }

  @Column(name = "CisBalDepo", nullable = true, unique = false, columnDefinition = "varchar (100)")
  public String getCisBalDepo() {
    return cisBalDepo;
  }

  public void setCisBalDepo(String cisBalDepo) {
    final String newCisBalDepo = cisBalDepo;
    final String oldCisBalDepo = this.cisBalDepo;
    this.cisBalDepo = newCisBalDepo;
    firePropertyChange(CIS_BAL_DEPO, oldCisBalDepo, newCisBalDepo);
  }

  @Column(name = "FormaDopravyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getFormaDopravyK() {
    return formaDopravyK;
  }

  public void setFormaDopravyK(String formaDopravyK) {
    final String newFormaDopravyK = formaDopravyK;
    final String oldFormaDopravyK = this.formaDopravyK;
    this.formaDopravyK = newFormaDopravyK;
    firePropertyChange(FORMA_DOPRAVY_K, oldFormaDopravyK, newFormaDopravyK);
  }

  @Column(name = "SpecialniSluzby", nullable = true, unique = false, columnDefinition = "varchar (100)")
  public String getSpecialniSluzby() {
    return specialniSluzby;
  }

  public void setSpecialniSluzby(String specialniSluzby) {
    final String newSpecialniSluzby = specialniSluzby;
    final String oldSpecialniSluzby = this.specialniSluzby;
    this.specialniSluzby = newSpecialniSluzby;
    firePropertyChange(SPECIALNI_SLUZBY, oldSpecialniSluzby, newSpecialniSluzby);
  }

  @Column(name = "CisBalIdZak", nullable = true, unique = false, columnDefinition = "varchar (30)")
  public String getCisBalIdZak() {
    return cisBalIdZak;
  }

  public void setCisBalIdZak(String cisBalIdZak) {
    final String newCisBalIdZak = cisBalIdZak;
    final String oldCisBalIdZak = this.cisBalIdZak;
    this.cisBalIdZak = newCisBalIdZak;
    firePropertyChange(CIS_BAL_ID_ZAK, oldCisBalIdZak, newCisBalIdZak);
  }

  /**
   * The only integer column here declared not null, with default 0.
   */
  @Column(name = "PoradoveCislo", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
  public int getPoradoveCislo() {
    return poradoveCislo;
  }

  public void setPoradoveCislo(int poradoveCislo) {
    final int newPoradoveCislo = poradoveCislo;
    final int oldPoradoveCislo = this.poradoveCislo;
    this.poradoveCislo = newPoradoveCislo;
    firePropertyChange(PORADOVE_CISLO, oldPoradoveCislo, newPoradoveCislo);
  }

  @Column(name = "CisBalKonCis", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
  public boolean isCisBalKonCis() {
    return cisBalKonCis;
  }

  public void setCisBalKonCis(boolean cisBalKonCis) {
    final boolean newCisBalKonCis = cisBalKonCis;
    final boolean oldCisBalKonCis = this.cisBalKonCis;
    this.cisBalKonCis = newCisBalKonCis;
    firePropertyChange(CIS_BAL_KON_CIS, oldCisBalKonCis, newCisBalKonCis);
  }

  @Override
  @Transient
  public String getStitky() {
    // On the first call the flag is set, so getVybKlice fires its access event,
    // WSFormatUtil.formatToString turns the set into text, and setStitky stores it and clears the
    // flag. Later calls skip this branch and return the stored string, even if the key set has
    // changed since.
    if (isNeedInitVirtualProperty(STITKY)) {
      setStitky(WSFormatUtil.formatToString(getVybKlice()));
    }
    return stitky;
  }

  public void setStitky(String stitky) {
    final String oldStitky = this.stitky;
    this.stitky = stitky;
    // The flag is cleared here whether the value comes from the getter or from a direct caller, so
    // a directly set string is returned unchanged by later reads.
    setNeedInitVirtualProperty(STITKY, false);
    firePropertyChange(STITKY, oldStitky, stitky);
  }

  /**
   * doprava default
   */
  @ManyToOne
	@JoinColumn(name = "IdDopravne")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
  public Cenik getDopravne() {
    // With PROXY and SELECT fetch, this may be an uninitialized Hibernate proxy that runs its own
    // select on first use. The IdDopravne join column is nullable, so the result can be null.
    return dopravne;
  }

  public void setDopravne(Cenik dopravne) {
    final Cenik newDopravne = dopravne;
    final Cenik oldDopravne = this.dopravne;
    this.dopravne = newDopravne;
    firePropertyChange(DOPRAVNE, oldDopravne, newDopravne);
  }

  /**
   * Links IdFormaDopravy to IdVybKlic through table WKLI_DFORMADOPRAVY. The set is lazy, so
   * reading its contents after the Hibernate session closes fails.
   */
  @Override
  @ManyToMany(targetEntity = VybKlic.class)
  @LazyCollection(LazyCollectionOption.TRUE)
  @JoinTable(
        name = "WKLI_DFORMADOPRAVY",
        joinColumns = @JoinColumn(name = "IdFormaDopravy"),
        inverseJoinColumns = @JoinColumn(name = "IdVybKlic")
  )
  public Set<VybKlic> getVybKlice(){
    // The access event fires on every read, including the one made inside getStitky.
    firePropertyAccess(VYB_KLICE_SET, vybKlice);
    return vybKlice;
  }

  @Override
  public void setVybKlice(Set<VybKlic> vybKlice) {
    // Stores the given set itself with no change event and leaves any cached stitky text
    // untouched.
    this.vybKlice = vybKlice;
  }
}
