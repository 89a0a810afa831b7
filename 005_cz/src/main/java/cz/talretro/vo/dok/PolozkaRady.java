/*
 * Maps table dRadyRok, one row per pairing of a Rada and an UcetniObdobi, holding the integers
 * cisDelka, cisAkt and cisPoc, the flag zobrazNuly and optional prefix and postfix strings. Both
 * parents are required and loaded lazily, and the row owns a set of DiraRady children read in
 * cisDira order. Scalar and reference setters store the value and then fire a change event with
 * the attribute-name constant; the collection setter fires nothing.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.nast.UcetniObdobi;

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

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="dRadyRok")
@SequenceGenerator(name="SEQ_DRADYROK", sequenceName="seq_dRadyRok", allocationSize=1)
public class PolozkaRady
    extends WSVersionedValueObject
{
  private static final Logger LOG = LoggerFactory.getLogger(PolozkaRady.class);

  public static final boolean CACHEABLE = false;

  // Konstanty zde
  public static final String CIS_DELKA = "cisDelka";
  public static final String ZOBRAZ_NULY = "zobrazNuly";
  public static final String CIS_AKT = "cisAkt";
  public static final String CIS_POC = "cisPoc";
  public static final String PREFIX = "prefix";
  public static final String POSTFIX = "postfix";
  public static final String RADA = "rada";
  public static final String UCET_OBDOBI = "ucetObdobi";
  public static final String DIRY_SET = "diry";

	// Atributy - s get-ry i set-ry
  private int cisDelka;
  private boolean zobrazNuly;
  private int cisAkt;
  private int cisPoc;
  private String prefix;
  private String postfix;
  private Rada rada;  // Ptr-parent pro Rada;
  private UcetniObdobi ucetObdobi; // Ptr-parent pro UcetniObdobi;
  private Set<DiraRady> diry = new LinkedHashSet<DiraRady>();


  @Override
  protected void initDefaults() {
    // Parent defaults first; the integers start at 0 and zobrazNuly at true, the same values as
    // the column defaults, while prefix and postfix stay null, which their nullable columns allow.
    super.initDefaults();
    cisDelka = 0;
    zobrazNuly = true;
    cisAkt = 0;
    cisPoc = 0;
  }

  // PK setters/getters
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DRADYROK")
  @Column(name = "IdRadyRok")
  public int getId() {
    return super.getId();
  }

  // Properties setters/getters

  @Column(name = "CisDelka", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
  public int getCisDelka() {
    return cisDelka;
  }

  public void setCisDelka(int cisDelka) {
    int oldCisDelka = this.cisDelka;
    this.cisDelka = cisDelka;
    firePropertyChange(CIS_DELKA, oldCisDelka, cisDelka);
  }


  @Column(name = "ZobrazNuly", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
  public boolean isZobrazNuly() {
    return zobrazNuly;
  }

  public void setZobrazNuly(boolean zobrazNuly) {
    boolean oldZobrazNuly = this.zobrazNuly;
    this.zobrazNuly = zobrazNuly;
    firePropertyChange(ZOBRAZ_NULY, oldZobrazNuly, zobrazNuly);
  }


  @Column(name = "CisAkt", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
  public int getCisAkt() {
    return cisAkt;
  }

  public void setCisAkt(int cisAkt) {
    // Any int is stored as given; nothing here checks cisAkt against cisPoc or cisDelka, so no
    // relation between them is enforced by this class.
    int oldCisAkt = this.cisAkt;
    this.cisAkt = cisAkt;
    firePropertyChange(CIS_AKT, oldCisAkt, cisAkt);
  }


  @Column(name = "CisPoc", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
  public int getCisPoc() {
    return cisPoc;
  }

  public void setCisPoc(int cisPoc) {
    int oldCisPoc = this.cisPoc;
    this.cisPoc = cisPoc;
    firePropertyChange(CIS_POC, oldCisPoc, cisPoc);
  }


  @Column(name = "Prefix", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getPrefix() {
    return prefix;
  }

  /**
   * The setter does not check the length against the varchar(50) column; null is allowed since the
   * column is nullable, and the same holds for postfix.
   */
  public void setPrefix(String prefix) {
    String oldPrefix = this.prefix;
    this.prefix = prefix;
    firePropertyChange(PREFIX, oldPrefix, prefix);
  }


  @Column(name = "Postfix", nullable = true, unique = false, columnDefinition = "varchar (50)")
  public String getPostfix() {
    return postfix;
  }

  public void setPostfix(String postfix) {
    String oldPostfix = this.postfix;
    this.postfix = postfix;
    firePropertyChange(POSTFIX, oldPostfix, postfix);
  }


  // Ptr-parent setters/getters

  @ManyToOne(optional=false)
  @JoinColumn(name="IdRady")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Rada getRada()
  {
    // Both parents are non-optional and come back as lazy proxies fetched by a separate select, so
    // a row cannot be saved without rada and ucetObdobi set.
    return rada;
  }

  public void setRada(Rada rada) {
    Rada oldRada = this.rada;
    // Setting rada here does not add this row to Rada.getPolozkyRady(); because that collection is
    // mappedBy rada, this field is what Hibernate writes to IdRady.
    this.rada = rada;
    firePropertyChange(RADA, oldRada, rada);
  }

  @ManyToOne(optional=false)
  @JoinColumn(name="IdUcetObdobi")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public UcetniObdobi getUcetObdobi()
  {
    return ucetObdobi;
  }

  public void setUcetObdobi(UcetniObdobi ucetObdobi) {
    UcetniObdobi oldUcetObdobi = this.ucetObdobi;
    this.ucetObdobi = ucetObdobi;
    firePropertyChange(UCET_OBDOBI, oldUcetObdobi, ucetObdobi);
  }

	// Child
  @OneToMany(mappedBy = "polRady", orphanRemoval= true)
  @Cascade(value = { CascadeType.ALL })
  @LazyCollection(value = LazyCollectionOption.TRUE)
  @OrderBy("cisDira")
  public Set<DiraRady> getDiry()
  {
    // Children are ordered by cisDira on load; cascade ALL with orphanRemoval deletes a DiraRady
    // removed from this set, and its polRady field holds the link.
    firePropertyAccess(DIRY_SET, diry);
    return diry;
  }

  public void setDiry(Set<DiraRady> diry) {
    // Replacing the managed set instead of editing it breaks Hibernate's orphan tracking for that
    // collection; no change event is fired.
    this.diry = diry;
  }
}
