/*
 * Persists one payment record in table dFormaUhrady: exchange rate and quantity, amounts in two
 * currencies, stamp count and amount, card number and an amount to pay back. It links to a
 * required FormaUhradyCis and DoklFak and an optional Mena. Setters follow the same keep-old,
 * store, firePropertyChange pattern under Czech property constants; the English constants beside
 * them are not read anywhere in this class. The stitky text is derived lazily from the vybKlice
 * join-table set and cached under the STITKY need-init flag. Unlike FormaDopravy, this entity
 * carries no second-level cache or batch-size annotation.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.ucto.Mena;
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes each insert fetch exactly one value from seq_dFormaUhrady.
 */
@Entity
@Table(name = "dFormaUhrady")
@SequenceGenerator(name = "SEQ_DFORMAUHRADY", sequenceName = "seq_dFormaUhrady", allocationSize = 1)
public class FormaUhrady extends WSVersionedValueObject implements Klicable {

  private static final Logger LOG = LoggerFactory.getLogger(FormaUhrady.class);

  /**
   * A constant only; it matches the absence of a Cache annotation on this entity.
   */
  public static final boolean CACHEABLE = false;

  public static final String KURZ = "kurz";
  public static final String KURZ_MNOZSTVI = "kurzMnozstvi";
  public static final String CASTKA = "castka";
  public static final String CASTKA_MEN = "castkaMen";
  public static final String MNOZ_CENIN = "mnozCenin";
  public static final String CASTKA_CENIN = "castkaCenin";
  public static final String STROJ_PARAM_UHR = "strojParamUhr";
  public static final String CISLO_KARTY = "cisloKarty";
  public static final String VRATIT = "vratit";
  public static final String STITKY = "stitky";
  /**
   * Each English constant pairs with a Czech one above; for example, KURZ "kurz" pairs with
   * KURZ_EN "rate". The setters fire only the Czech names.
   */
  public static final String KURZ_EN = "rate";
  public static final String KURZ_MNOZSTVI_EN = "exchangeRateAmount";
  public static final String CASTKA_EN = "amount";
  public static final String CASTKA_MEN_EN = "amountCurrency";
  public static final String MNOZ_CENIN_EN = "stampQuantity";
  public static final String CASTKA_CENIN_EN = "stampAmount";
  public static final String STROJ_PARAM_UHR_EN = "settlementParameter";
  public static final String CISLO_KARTY_EN = "atmCardNumber";
  public static final String VRATIT_EN = "payBack";
  public static final String STITKY_EN = "tags";

  // Vazby
  public static final String FORMA_UHRADY_CIS = "formaUhradyCis";
  public static final String DOKL_FAK = "doklFak";
  public static final String MENA = "mena";
  public static final String FORMA_UHRADY_CIS_EN = "settledType";
  public static final String DOKL_FAK_EN = "invoice";
  public static final String MENA_EN = "currency";

  /**
   * VYB_KLICE_SET is the name passed to firePropertyAccess in getVybKlice.
   */
  public static final String VYB_KLICE_SET_EN   = "selectiveTags"; 
  public static final String VYB_KLICE_SET  = "vybKlice";
  
  /**
   * Amounts are held as double but stored in exact numeric columns, so the database rounds each
   * value to the column's scale when it is written.
   */
  private double kurz;
  private double kurzMnozstvi;
  private double castka;
  private double castkaMen;
  private int mnozCenin;
  private double castkaCenin;
  private String strojParamUhr;
  private String cisloKarty;
  private double vratit;
  private String stitky;
  // Vazby
  private FormaUhradyCis formaUhradyCis;
  private DoklFak doklFak;
  private Mena mena;
  /**
   * Starts empty, with insertion order kept, until Hibernate replaces it on load.
   */
  private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

  /** {@inheritDoc} */
  @Override
  protected void initDefaults() {
    // All numeric fields start at zero, matching the "Default 0.0" or "Default 0" column
    // definitions. The String fields and the three links stay null, and formaUhradyCis and doklFak
    // are mapped as required.
    super.initDefaults();

    kurz = 0.0;
    kurzMnozstvi = 0.0;
    castka = 0.0;
    castkaMen = 0.0;
    mnozCenin = 0;
    castkaCenin = 0.0;
    vratit = 0.0;
  }

  /** PK */
  @Override
  @Id 
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DFORMAUHRADY")
  @Column(name = "IdFormaUhrady")
  public int getId(){
    return super.getId();
  }

  /**
   * numeric(10,6) allows 4 integer digits and 6 decimals. For example, 25.123456 fits, while
   * 12345.5 has five integer digits and exceeds the precision. kurzMnozstvi uses the same type.
   */
  @Column(name = "Kurz", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
  public double getKurz() {
    return kurz;
  }

  public void setKurz(double kurz) {
    final double newKurz = kurz;
    final double oldKurz = this.kurz;
    this.kurz = newKurz;
    firePropertyChange(KURZ, oldKurz, newKurz);
  }

  @Column(name = "KurzMnozstvi", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
  public double getKurzMnozstvi() {
    return kurzMnozstvi;
  }

  public void setKurzMnozstvi(double kurzMnozstvi) {
    final double newKurzMnozstvi = kurzMnozstvi;
    final double oldKurzMnozstvi = this.kurzMnozstvi;
    this.kurzMnozstvi = newKurzMnozstvi;
    firePropertyChange(KURZ_MNOZSTVI, oldKurzMnozstvi, newKurzMnozstvi);
  }

  /**
   * numeric(15,2) keeps 13 integer digits and 2 decimals, so 1234.567 is stored to two decimals.
   * castkaMen, castkaCenin and vratit share this type.
   */
  @Column(name = "Castka", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getCastka() {
    return castka;
  }

  public void setCastka(double castka) {
    final double newCastka = castka;
    final double oldCastka = this.castka;
    this.castka = newCastka;
    firePropertyChange(CASTKA, oldCastka, newCastka);
  }

  @Column(name = "CastkaMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getCastkaMen() {
    return castkaMen;
  }

  public void setCastkaMen(double castkaMen) {
    final double newCastkaMen = castkaMen;
    final double oldCastkaMen = this.castkaMen;
    this.castkaMen = newCastkaMen;
    firePropertyChange(CASTKA_MEN, oldCastkaMen, newCastkaMen);
  }

  /**
   * The only nullable numeric column here; it is an SQL integer with default 0.
   */
  @Column(name = "MnozCenin", nullable = true, unique = false, columnDefinition = "integer Default 0")
  public int getMnozCenin() {
    return mnozCenin;
  }

  public void setMnozCenin(int mnozCenin) {
    final int newMnozCenin = mnozCenin;
    final int oldMnozCenin = this.mnozCenin;
    this.mnozCenin = newMnozCenin;
    firePropertyChange(MNOZ_CENIN, oldMnozCenin, newMnozCenin);
  }

  @Column(name = "CastkaCenin", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getCastkaCenin() {
    return castkaCenin;
  }

  public void setCastkaCenin(double castkaCenin) {
    final double newCastkaCenin = castkaCenin;
    final double oldCastkaCenin = this.castkaCenin;
    this.castkaCenin = newCastkaCenin;
    firePropertyChange(CASTKA_CENIN, oldCastkaCenin, newCastkaCenin);
  }

  /**
   * Free text up to 255 characters; cisloKarty below allows 100.
   */
  @Column(name = "StrojParamUhr", nullable = true, unique = false, columnDefinition = "varchar (255)")
  public String getStrojParamUhr() {
    return strojParamUhr;
  }

  public void setStrojParamUhr(String strojParamUhr) {
    final String newStrojParamUhr = strojParamUhr;
    final String oldStrojParamUhr = this.strojParamUhr;
    this.strojParamUhr = newStrojParamUhr;
    firePropertyChange(STROJ_PARAM_UHR, oldStrojParamUhr, newStrojParamUhr);
  }

  @Column(name = "CisloKarty", nullable = true, unique = false, columnDefinition = "varchar (100)")
  public String getCisloKarty() {
    return cisloKarty;
  }

  public void setCisloKarty(String cisloKarty) {
    final String newCisloKarty = cisloKarty;
    final String oldCisloKarty = this.cisloKarty;
    this.cisloKarty = newCisloKarty;
    firePropertyChange(CISLO_KARTY, oldCisloKarty, newCisloKarty);
  }

  @Column(name = "Vratit", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
  public double getVratit() {
    return vratit;
  }

  public void setVratit(double vratit) {
    final double newVratit = vratit;
    final double oldVratit = this.vratit;
    this.vratit = newVratit;
    firePropertyChange(VRATIT, oldVratit, newVratit);
  }
  
  @Override
  @Transient
  public String getStitky() {
    // Same lazy build as in FormaDopravy: the first read formats the vybKlice set through
    // WSFormatUtil, and setStitky caches the result and clears the flag.
    if (isNeedInitVirtualProperty(STITKY)) {
      setStitky(WSFormatUtil.formatToString(getVybKlice()));
    }
    return stitky;
  }

  public void setStitky(String stitky) {
    final String oldStitky = this.stitky;
    this.stitky = stitky;
    // Clearing the flag here also applies to direct callers, whose value is then returned as-is
    // until the flag is set again.
    setNeedInitVirtualProperty(STITKY, false);
    firePropertyChange(STITKY, oldStitky, stitky);
  }


  // Vazby
  /**
   * Forma uhrady - ciselnik
   */
  @ManyToOne(optional = false)
	@JoinColumn(name = "IdFormaUhradyCis")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
  public FormaUhradyCis getFormaUhradyCis() {
    // optional = false declares the IdFormaUhradyCis link required. The value may be a lazy proxy
    // loaded by a separate select.
    return formaUhradyCis;
  }

  public void setFormaUhradyCis(FormaUhradyCis formaUhradyCis) {
    final FormaUhradyCis newFormaUhradyCis = formaUhradyCis;
    final FormaUhradyCis oldFormaUhradyCis = this.formaUhradyCis;
    this.formaUhradyCis = newFormaUhradyCis;
    firePropertyChange(FORMA_UHRADY_CIS, oldFormaUhradyCis, newFormaUhradyCis);
  }

  /**
   * Faktura
   */
  @ManyToOne(optional = false)
	@JoinColumn(name = "IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
  public DoklFak getDoklFak() {
    // Also declared required, through IdDoklFak, and loaded lazily as a proxy.
    return doklFak;
  }

  public void setDoklFak(DoklFak doklFak) {
    final DoklFak newDoklFak = doklFak;
    final DoklFak oldDoklFak = this.doklFak;
    this.doklFak = newDoklFak;
    firePropertyChange(DOKL_FAK, oldDoklFak, newDoklFak);
  }

  /**
   * 	Mena
   */
  @ManyToOne
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
  public Mena getMena() {
    // Unlike the two links above, this one is optional, so the IdMeny column may be null.
    return mena;
  }

  public void setMena(Mena mena) {
    final Mena newMena = mena;
    final Mena oldMena = this.mena;
    this.mena = newMena;
    firePropertyChange(MENA, oldMena, newMena);
  }

  /**
   * Links IdFormaUhrady to IdVybKlic through table WKLI_DFORMAUHRADY. The set loads lazily and
   * needs an open session to be read.
   */
  @Override
  @ManyToMany(targetEntity = VybKlic.class)
  @LazyCollection(LazyCollectionOption.TRUE)
  @JoinTable(
        name = "WKLI_DFORMAUHRADY",
        joinColumns = @JoinColumn(name = "IdFormaUhrady"),
        inverseJoinColumns = @JoinColumn(name = "IdVybKlic")
  )
  public Set<VybKlic> getVybKlice(){
    // Fires the access event on every read, including the one inside getStitky.
    firePropertyAccess(VYB_KLICE_SET, vybKlice);
    return vybKlice;
  }

  @Override
  public void setVybKlice(Set<VybKlic> vybKlice) {
    // Keeps the given set itself, fires no change event and does not reset the cached stitky text.
    this.vybKlice = vybKlice;
  }
}
