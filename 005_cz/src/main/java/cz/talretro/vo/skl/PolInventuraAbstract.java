/*
 * Defines, as a JPA mapped superclass, the columns and to-one references shared by inventory line
 * entities such as PolInventuraView, which add the id and the table. Each persistent value lives
 * in a private field and is exposed through an annotated getter and a setter. Every setter reads
 * the old value, stores the new one and passes both to firePropertyChange under one of the public
 * name constants. Twelve nullable Double quantities, the non-null mnozMjKarta, the text sarze and
 * the date expirace map to plain columns. Seven references are loaded lazily through proxies, four
 * of them required and the three MerJed ones optional.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.cen.MerJed;
import cz.talretro.vo.dok.Bsp;

import jakarta.persistence.Column;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.MappedSuperclass;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@MappedSuperclass
public abstract class PolInventuraAbstract extends WSVersionedValueObject {

  private static final Logger LOG = LoggerFactory.getLogger(PolInventuraAbstract.class);

  /**
   * Each constant equals the bean name of the property whose setter uses it, for example
   * "mnozMjReal" for getMnozMjReal and setMnozMjReal. If a property is renamed without its
   * constant, events keep carrying the old name.
   */
  public static final String MNOZ_MJ_REAL = "mnozMjReal";
  public static final String MNOZ_MJ_KARTA = "mnozMjKarta";
  public static final String MNOZ_MJ_REAL_2 = "mnozMjReal2";
  public static final String MNOZ_MJ_REAL_3 = "mnozMjReal3";
  public static final String MNOZ_MJ_REAL_VLNA_2 = "mnozMjRealVlna2";
  public static final String MNOZ_MJ_REAL_2_VLNA_2 = "mnozMjReal2Vlna2";
  public static final String MNOZ_MJ_REAL_3_VLNA_2 = "mnozMjReal3Vlna2";
  public static final String MNOZ_MJ_REAL_VLNA_3 = "mnozMjRealVlna3";
  public static final String MNOZ_MJ_REAL_2_VLNA_3 = "mnozMjReal2Vlna3";
  public static final String MNOZ_MJ_REAL_3_VLNA_3 = "mnozMjReal3Vlna3";
  public static final String MNOZ_MJ_REAL_VLNA_4 = "mnozMjRealVlna4";
  public static final String MNOZ_MJ_REAL_2_VLNA_4 = "mnozMjReal2Vlna4";
  public static final String MNOZ_MJ_REAL_3_VLNA_4 = "mnozMjReal3Vlna4";
  public static final String SARZE = "sarze";
  public static final String EXPIRACE = "expirace";
  public static final String SKLAD_KARTA = "skladKarta";
  public static final String CENIK = "cenik";
  public static final String SKLAD = "sklad";
  public static final String INVENTURA = "inventura";
  public static final String MJ = "mj";
  public static final String MJ_2 = "mj2";
  public static final String MJ_3 = "mj3";

  /**
   * Runs after super.initDefaults so that the base defaults are in place first. It sets
   * mnozMjKarta to 0.0 to agree with the column's not-null Default 0.0, while the Double
   * quantities stay null because their columns allow NULL.
   */
  @Override
  protected void initDefaults() {

    super.initDefaults();
    mnozMjKarta = 0.0;

  }

  /**
   * The nullable quantities are boxed Double so that a database NULL loads as null rather than
   * 0.0. Unboxing such a getter result into a double throws NullPointerException.
   */
  private Double mnozMjReal;   //(19,6)
  /**
   * This is a primitive because its column is not null, so it can never hold null and reads 0.0
   * until it is set.
   */
  private double mnozMjKarta; //(19,6)
  private Double mnozMjReal2;   //(19,6)
  private Double mnozMjReal3;   //(19,6)
  private Double mnozMjRealVlna2;   //(19,6)
  private Double mnozMjReal2Vlna2;   //(19,6)
  private Double mnozMjReal3Vlna2;   //(19,6)
  private Double mnozMjRealVlna3;   //(19,6)
  private Double mnozMjReal2Vlna3;   //(19,6)
  private Double mnozMjReal3Vlna3;   //(19,6)
  private Double mnozMjRealVlna4;   //(19,6)
  private Double mnozMjReal2Vlna4;   //(19,6)
  private Double mnozMjReal3Vlna4;   //(19,6)
  private String sarze;   //(255)
  /**
   * The Calendar is stored by reference, so changing the caller's instance in place later alters
   * this field without any property-change event.
   */
  private Calendar expirace;   
  private SkladKarta skladKarta;   //SKLADKARTA
  private Cenik cenik;   //CENIK
  private Bsp sklad;   //BSP
  private Inventura inventura;
  private MerJed mj;   //MERJED
  private MerJed mj2;   //MERJED
  private MerJed mj3;   //MERJED

  // constructor
  public PolInventuraAbstract() {
    super();
  }

  /**
   * numeric (19,6) keeps six decimals and at most thirteen integer digits, so a value such as
   * 0.1234567 cannot be stored exactly.
   */
  @Column(name = "MnozMjReal", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal() {
    return mnozMjReal;
  }

  /**
   * The old value must be read before the assignment; read after it, both arguments passed to
   * firePropertyChange would be the new value. The same order holds in every setter below.
   */
  public void setMnozMjReal(final Double mnozMjReal) {
    final Double oldValue = this.mnozMjReal;
    final Double newValue = mnozMjReal;
    this.mnozMjReal = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL, oldValue, newValue);
  }

  /**
   * This is the only quantity column declared not null, and its Default 0.0 matches the value set
   * in initDefaults.
   */
  @Column(name = "MnozMjKarta", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getMnozMjKarta() {
    return mnozMjKarta;
  }

  public void setMnozMjKarta(final double mnozMjKarta) {
    final double oldValue = this.mnozMjKarta;
    final double newValue = mnozMjKarta;
    this.mnozMjKarta = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_KARTA, oldValue, newValue);
  }

  @Column(name = "MnozMjReal2", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal2() {
    return mnozMjReal2;
  }

  public void setMnozMjReal2(final Double mnozMjReal2) {
    final Double oldValue = this.mnozMjReal2;
    final Double newValue = mnozMjReal2;
    this.mnozMjReal2 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_2, oldValue, newValue);
  }

  @Column(name = "MnozMjReal3", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal3() {
    return mnozMjReal3;
  }

  public void setMnozMjReal3(final Double mnozMjReal3) {
    final Double oldValue = this.mnozMjReal3;
    final Double newValue = mnozMjReal3;
    this.mnozMjReal3 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_3, oldValue, newValue);
  }

  /**
   * The nine Vlna columns repeat the same numeric (19,6) nullable mapping. Adding another one
   * takes a field, a name constant, an annotated getter and a setter that fires under that
   * constant.
   */
  @Column(name = "MnozMjRealVlna2", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjRealVlna2() {
    return mnozMjRealVlna2;
  }

  public void setMnozMjRealVlna2(final Double mnozMjRealVlna2) {
    final Double oldValue = this.mnozMjRealVlna2;
    final Double newValue = mnozMjRealVlna2;
    this.mnozMjRealVlna2 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_VLNA_2, oldValue, newValue);
  }

  @Column(name = "MnozMjReal2Vlna2", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal2Vlna2() {
    return mnozMjReal2Vlna2;
  }

  public void setMnozMjReal2Vlna2(final Double mnozMjReal2Vlna2) {
    final Double oldValue = this.mnozMjReal2Vlna2;
    final Double newValue = mnozMjReal2Vlna2;
    this.mnozMjReal2Vlna2 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_2_VLNA_2, oldValue, newValue);
  }

  @Column(name = "MnozMjReal3Vlna2", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal3Vlna2() {
    return mnozMjReal3Vlna2;
  }

  public void setMnozMjReal3Vlna2(final Double mnozMjReal3Vlna2) {
    final Double oldValue = this.mnozMjReal3Vlna2;
    final Double newValue = mnozMjReal3Vlna2;
    this.mnozMjReal3Vlna2 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_3_VLNA_2, oldValue, newValue);
  }

  @Column(name = "MnozMjRealVlna3", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjRealVlna3() {
    return mnozMjRealVlna3;
  }

  public void setMnozMjRealVlna3(final Double mnozMjRealVlna3) {
    final Double oldValue = this.mnozMjRealVlna3;
    final Double newValue = mnozMjRealVlna3;
    this.mnozMjRealVlna3 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_VLNA_3, oldValue, newValue);
  }

  @Column(name = "MnozMjReal2Vlna3", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal2Vlna3() {
    return mnozMjReal2Vlna3;
  }

  public void setMnozMjReal2Vlna3(final Double mnozMjReal2Vlna3) {
    final Double oldValue = this.mnozMjReal2Vlna3;
    final Double newValue = mnozMjReal2Vlna3;
    this.mnozMjReal2Vlna3 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_2_VLNA_3, oldValue, newValue);
  }

  @Column(name = "MnozMjReal3Vlna3", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal3Vlna3() {
    return mnozMjReal3Vlna3;
  }

  public void setMnozMjReal3Vlna3(final Double mnozMjReal3Vlna3) {
    final Double oldValue = this.mnozMjReal3Vlna3;
    final Double newValue = mnozMjReal3Vlna3;
    this.mnozMjReal3Vlna3 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_3_VLNA_3, oldValue, newValue);
  }

  @Column(name = "MnozMjRealVlna4", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjRealVlna4() {
    return mnozMjRealVlna4;
  }

  public void setMnozMjRealVlna4(final Double mnozMjRealVlna4) {
    final Double oldValue = this.mnozMjRealVlna4;
    final Double newValue = mnozMjRealVlna4;
    this.mnozMjRealVlna4 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_VLNA_4, oldValue, newValue);
  }

  @Column(name = "MnozMjReal2Vlna4", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal2Vlna4() {
    return mnozMjReal2Vlna4;
  }

  public void setMnozMjReal2Vlna4(final Double mnozMjReal2Vlna4) {
    final Double oldValue = this.mnozMjReal2Vlna4;
    final Double newValue = mnozMjReal2Vlna4;
    this.mnozMjReal2Vlna4 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_2_VLNA_4, oldValue, newValue);
  }

  @Column(name = "MnozMjReal3Vlna4", nullable = true, unique = false, columnDefinition = "numeric (19,6)")
  public Double getMnozMjReal3Vlna4() {
    return mnozMjReal3Vlna4;
  }

  public void setMnozMjReal3Vlna4(final Double mnozMjReal3Vlna4) {
    final Double oldValue = this.mnozMjReal3Vlna4;
    final Double newValue = mnozMjReal3Vlna4;
    this.mnozMjReal3Vlna4 = newValue;
    firePropertyChange(PolInventuraAbstract.MNOZ_MJ_REAL_3_VLNA_4, oldValue, newValue);
  }

  /**
   * varchar (255) bounds the stored text, so a longer string does not fit the column when it is
   * written.
   */
  @Column(name = "Sarze", nullable = true, unique = false, columnDefinition = "varchar (255)")
  public String getSarze() {
    return sarze;
  }

  public void setSarze(final String sarze) {
    final String oldValue = this.sarze;
    final String newValue = sarze;
    this.sarze = newValue;
    firePropertyChange(PolInventuraAbstract.SARZE, oldValue, newValue);
  }

  /**
   * The date column keeps no time of day, so a Calendar set to an afternoon hour loads back
   * holding only its date.
   */
  @Column(name = "Expirace", nullable = true, unique = false, columnDefinition = "date")
  public Calendar getExpirace() {
    return expirace;
  }

  public void setExpirace(final Calendar expirace) {
    final Calendar oldValue = this.expirace;
    final Calendar newValue = expirace;
    this.expirace = newValue;
    firePropertyChange(PolInventuraAbstract.EXPIRACE, oldValue, newValue);
  }

  /**
   * optional = false declares the card reference as required. FetchMode.SELECT with a PROXY lazy
   * option means the getter may return an uninitialised proxy that is loaded by its own select on
   * first access. Touching it after the session has closed fails with Hibernate's
   * LazyInitializationException.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdKarty")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public SkladKarta getSkladKarta() {
    return skladKarta;
  }

  public void setSkladKarta(final SkladKarta skladKarta) {
    final SkladKarta oldValue = this.skladKarta;
    final SkladKarta newValue = skladKarta;
    this.skladKarta = newValue;
    firePropertyChange(PolInventuraAbstract.SKLAD_KARTA, oldValue, newValue);
  }

  /**
   * The cenik reference is required and is loaded lazily like skladKarta.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdCenik")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Cenik getCenik() {
    return cenik;
  }

  public void setCenik(final Cenik cenik) {
    final Cenik oldValue = this.cenik;
    final Cenik newValue = cenik;
    this.cenik = newValue;
    firePropertyChange(PolInventuraAbstract.CENIK, oldValue, newValue);
  }

  /**
   * The sklad reference is also required and lazily proxied; it is typed as Bsp.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdSklad")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Bsp getSklad() {
    return sklad;
  }

  public void setSklad(final Bsp sklad) {
    final Bsp oldValue = this.sklad;
    final Bsp newValue = sklad;
    this.sklad = newValue;
    firePropertyChange(PolInventuraAbstract.SKLAD, oldValue, newValue);
  }

  /**
   * The inventura reference joins each row to its parent Inventura through IdInventury and is
   * required.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdInventury")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Inventura getInventura() {
    return inventura;
  }

  public void setInventura(final Inventura inventura) {
    final Inventura oldValue = this.inventura;
    final Inventura newValue = inventura;
    this.inventura = newValue;
    firePropertyChange(PolInventuraAbstract.INVENTURA, oldValue, newValue);
  }

  /**
   * Unlike the four references above, mj has no optional = false, so IdMj may be null and getMj
   * then returns null.
   */
  @ManyToOne()
  @JoinColumn(name = "IdMj")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public MerJed getMj() {
    return mj;
  }

  public void setMj(final MerJed mj) {
    final MerJed oldValue = this.mj;
    final MerJed newValue = mj;
    this.mj = newValue;
    firePropertyChange(PolInventuraAbstract.MJ, oldValue, newValue);
  }

  /**
   * The mj2 reference is optional in the same way as mj.
   */
  @ManyToOne()
  @JoinColumn(name = "IdMj2")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public MerJed getMj2() {
    return mj2;
  }

  public void setMj2(final MerJed mj2) {
    final MerJed oldValue = this.mj2;
    final MerJed newValue = mj2;
    this.mj2 = newValue;
    firePropertyChange(PolInventuraAbstract.MJ_2, oldValue, newValue);
  }

  /**
   * The mj3 reference is optional as well, so callers must handle a null getMj3.
   */
  @ManyToOne()
  @JoinColumn(name = "IdMj3")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public MerJed getMj3() {
    return mj3;
  }

  public void setMj3(final MerJed mj3) {
    final MerJed oldValue = this.mj3;
    final MerJed newValue = mj3;
    this.mj3 = newValue;
    firePropertyChange(PolInventuraAbstract.MJ_3, oldValue, newValue);
  }


}
