/*
 * Maps one line of a stock document to table dPolSklad as a subclass of PolDokl, with unit prices,
 * planned and actual quantities, three flags and required links to a DoklSklad parent and a
 * SkladKarta. The doklSklad field also backs the generic getDoklad/setDoklad inherited contract,
 * while the fee-related members of that contract are fixed empty or refused. Every scalar or
 * reference setter keeps the old value, assigns, then calls firePropertyChange with an
 * attribute-name constant. Two child sets hang off the line: extIds, cascaded and orphan-removed
 * through UctoExtId.polSklad, and vybKlice, linked through a join table owned here.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.skl.SkladKarta;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.VybKlic;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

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
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name="dPolSklad")
@SequenceGenerator(name="SEQ_DPOLSKLAD", sequenceName="seq_dPolSklad", allocationSize=1)
@AttributeOverride(name = "mnozMjReal", column = @Column(name = "MnozMjReal", nullable = false, unique = false, insertable = false, updatable = false, columnDefinition="numeric (19,6) not null Default 0.0"))
public class PolSklad
    extends PolDokl
    implements WSOrderable, ExtIdsHaving
{
  private static final Logger LOG = LoggerFactory.getLogger(PolSklad.class);

  public static final boolean CACHEABLE = false;

  // Konstanty - jména atributů
  public static final String CENA_MJ_SKL = "cenaMjSkl";
  public static final String CENA_MJ_NESKL = "cenaMjNeskl";
  public static final String CENA_MJ_PORIZ = "cenaMjPoriz";
  public static final String CENA_MJ_NAKL = "cenaMjNakl";
  public static final String PREVODKA = "prevodka";
  public static final String ZDROJ_PRO_FAK = "zdrojProFak";
  public static final String CENY_RUCNE = "cenyRucne";
  public static final String MNOZ_MJ_PLAN = "mnozMjPlan";
  public static final String MNOZ_MJ = "mnozMj";
  public static final String CENA_MJ_SKL_EN = "unitPriceStock";
  public static final String CENA_MJ_NESKL_EN = "unitPriceNonStock";
  public static final String CENA_MJ_PORIZ_EN = "unitPriceBuy";
  public static final String CENA_MJ_NAKL_EN = "unitPriceExpense";
  public static final String PREVODKA_EN = "transfer";
  public static final String ZDROJ_PRO_FAK_EN = "invoiceSource";
  public static final String CENY_RUCNE_EN = "manualPrices";
  public static final String MNOZ_MJ_PLAN_EN = "quantityPlan";
  public static final String MNOZ_MJ_EN = "unitQuantity";
  public static final String DOKL_SKLAD = "doklSklad";
  public static final String SKLADOVA_KARTA = "skladovaKarta";
  public static final String DOKL_SKLAD_EN = "stockDoc";
  public static final String SKLADOVA_KARTA_EN = "stockCard";
  public static final String EXT_IDS_SET = "extIds";
  public static final String EXT_IDS_SET_EN = "extIds";

  public static final String VYB_KLICE_SET = "vybKlice";
  public static final String VYB_KLICE_SET_EN = "selectiveTags";

	// Atributy - s get-ry i set-ry
  private double cenaMjSkl;
  private double cenaMjNeskl;
  private double cenaMjPoriz;
  private double cenaMjNakl;
  private boolean prevodka;
  private boolean zdrojProFak;
  private boolean cenyRucne;
  private double mnozMjPlan;
  private double mnozMj;
  private DoklSklad doklSklad; // Ptr-parent pro dDoklSklad;
  private SkladKarta skladovaKarta;
  private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
  private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();


  @Override
  protected void initDefaults() {
    // Parent defaults run first; the values below match the column defaults on the getters, so a
    // new object and a freshly inserted row agree, and zdrojProFak is the only flag that starts
    // true.
    super.initDefaults();
    cenaMjSkl = 0.0;
    cenaMjNeskl = 0.0;
    cenaMjPoriz = 0.0;
    cenaMjNakl = 0.0;
    prevodka = false;
    zdrojProFak = true;
    cenyRucne = false;
    mnozMjPlan = 0.0;
    mnozMj = 0.0;
  }

  @Override
  @Transient
  public Doklad getDoklad() {
    // The inherited document accessor resolves to the stock-document parent, so both names read
    // and write the same doklSklad field.
    return getDoklSklad();
  }

  @Override
  public void setDoklad(Doklad d) {
    // The cast throws ClassCastException for a Doklad that is not a DoklSklad; null passes the
    // cast, but the optional=false mapping on doklSklad does not allow a null parent when saved.
    setDoklSklad((DoklSklad) d);
  }

  // Skladová položka nemá poplatky ani nadřazenou položku poplatku
  @Override
  @Transient
  public PolDokl getPoplatekParentPolDokl() {
    return null;
  }

  @Override
  public void setPoplatekParentPolDokl(PolDokl poplatekParentPolSklad) {
    // Always refuses, matching getPoplatekParentPolDokl, which is fixed at null for this line
    // type.
    throw new UnsupportedOperationException();
  }

  @Override
  @Transient
  public Set<PolDokl> getPoplatkyPolDokl() {
    // A new empty set on every call, so anything added to the returned set is discarded and never
    // persisted.
    return new LinkedHashSet<PolDokl>();
  }

  // PK setters/getters
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DPOLSKLAD")
  @Column(name = "IdPolSklad")
  public int getId() {
    // Overridden only to attach the column IdPolSklad and the sequence generator; the value itself
    // is kept by the superclass.
    return super.getId();
  }

  // Properties setters/getters
  @Column(name = "CenaMjSkl", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getCenaMjSkl() {
    return cenaMjSkl;
  }

  public void setCenaMjSkl(double cenaMjSkl) {
    // Each setter here keeps this order: remember the old value, assign, then fire, so the field
    // already holds the new value when the change is reported.
    double oldCenaMjSkl = this.cenaMjSkl;
    this.cenaMjSkl = cenaMjSkl;
    firePropertyChange(CENA_MJ_SKL, oldCenaMjSkl, cenaMjSkl);
  }


  @Column(name = "CenaMjNeskl", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getCenaMjNeskl() {
    return cenaMjNeskl;
  }

  public void setCenaMjNeskl(double cenaMjNeskl) {
    double oldCenaMjNeskl = this.cenaMjNeskl;
    this.cenaMjNeskl = cenaMjNeskl;
    firePropertyChange(CENA_MJ_NESKL, oldCenaMjNeskl, cenaMjNeskl);
  }


  @Column(name = "CenaMjPoriz", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getCenaMjPoriz() {
    return cenaMjPoriz;
  }

  public void setCenaMjPoriz(double cenaMjPoriz) {
    double oldCenaMjPoriz = this.cenaMjPoriz;
    this.cenaMjPoriz = cenaMjPoriz;
    firePropertyChange(CENA_MJ_PORIZ, oldCenaMjPoriz, cenaMjPoriz);
  }


  @Column(name = "CenaMjNakl", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getCenaMjNakl() {
    return cenaMjNakl;
  }

  public void setCenaMjNakl(double cenaMjNakl) {
    double oldCenaMjNakl = this.cenaMjNakl;
    this.cenaMjNakl = cenaMjNakl;
    firePropertyChange(CENA_MJ_NAKL, oldCenaMjNakl, cenaMjNakl);
  }


  @Column(name = "Prevodka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
  public boolean isPrevodka() {
    return prevodka;
  }

  public void setPrevodka(boolean prevodka) {
    boolean oldPrevodka = this.prevodka;
    this.prevodka = prevodka;
    firePropertyChange(PREVODKA, oldPrevodka, prevodka);
  }


  @Column(name = "ZdrojProFak", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
  public boolean isZdrojProFak() {
    return zdrojProFak;
  }

  public void setZdrojProFak(boolean zdrojProFak) {
    boolean oldZdrojProFak = this.zdrojProFak;
    this.zdrojProFak = zdrojProFak;
    firePropertyChange(ZDROJ_PRO_FAK, oldZdrojProFak, zdrojProFak);
  }


  @Column(name = "CenyRucne", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
  public boolean isCenyRucne() {
    return cenyRucne;
  }

  public void setCenyRucne(boolean cenyRucne) {
    boolean oldCenyRucne = this.cenyRucne;
    this.cenyRucne = cenyRucne;
    firePropertyChange(CENY_RUCNE, oldCenyRucne, cenyRucne);
  }


  @Override
  @Column(name = "MnozMjPlan", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0", insertable = false, updatable = false)
  public double getMnozMjPlan() {
    // Read-only mapping: Hibernate never writes MnozMjPlan, so setMnozMjPlan changes only the
    // in-memory value and fires the event, and a new row gets the column default 0.0.
    return mnozMjPlan;
  }

  @Override
  public void setMnozMjPlan(double mnozMjPlan) {
    double oldMnozMjPlan = this.mnozMjPlan;
    this.mnozMjPlan = mnozMjPlan;
    firePropertyChange(MNOZ_MJ_PLAN, oldMnozMjPlan, mnozMjPlan);
  }


  @Override
  @Column(name = "MnozMj", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0", updatable = false)
  public double getMnozMj() {
    // updatable=false: the quantity is written once on insert; a later setMnozMj on a persisted
    // line changes the object but not the row.
    return mnozMj;
  }

  @Override
  public void setMnozMj(double mnozMj) {
    double oldMnozMj = this.mnozMj;
    this.mnozMj = mnozMj;
    firePropertyChange(MNOZ_MJ, oldMnozMj, mnozMj);
  }

  // Ptr-parent setters/getters

  @ManyToOne(optional=false)
  @JoinColumn(name="IdDoklSklad")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
	public DoklSklad getDoklSklad()
  {
		// With LazyToOne PROXY and FetchMode.SELECT this may return an uninitialized proxy loaded
		// by a separate select on first use, which fails once the session is closed.
		return doklSklad;
	}

	public void setDoklSklad(DoklSklad doklSklad) {
    DoklSklad oldDoklSklad = this.doklSklad;
		this.doklSklad = doklSklad;
    firePropertyChange(DOKL_SKLAD, oldDoklSklad, doklSklad);
	}

	// Ptr

  @ManyToOne(optional=false)
  @JoinColumn(name="IdKarty")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public SkladKarta getSkladovaKarta()
  {
    // Loaded the same lazy way as doklSklad; optional=false means a line cannot be saved without a
    // stock card in IdKarty.
    return skladovaKarta;
  }

  public void setSkladovaKarta(SkladKarta skladovaKarta) {
    SkladKarta oldSkladovaKarta = this.skladovaKarta;
    this.skladovaKarta = skladovaKarta;
    firePropertyChange(SKLADOVA_KARTA, oldSkladovaKarta, skladovaKarta);
  }

	// Child
  @Override
  @OneToMany(mappedBy = "polSklad", orphanRemoval= true)
  @Cascade(value = { CascadeType.ALL })
  @LazyCollection(value = LazyCollectionOption.TRUE)
  @OrderBy("id")
  @Where(clause = "idpolsklad is not null")
  public Set<UctoExtId> /*interface ExtIdsHaving*/ getExtIds() {
    // The access is reported with the current set before it is returned; on load the set is
    // ordered by id and filtered by @Where to rows whose idpolsklad is set.
    firePropertyAccess(EXT_IDS_SET, extIds);
 		return extIds;
  }

  public void setExtIds(Set<UctoExtId> extIds) {
    // With cascade ALL and orphanRemoval, removing an element from the managed set deletes that
    // UctoExtId row; Hibernate tracks orphans on the loaded collection instance, so replacing it
    // here on a managed line is rejected at flush, and the existing set should be edited instead.
    this.extIds = extIds;
  }


  @Override
  @ManyToMany (targetEntity = VybKlic.class)
  @LazyCollection(value=LazyCollectionOption.TRUE)
  @JoinTable(name = "WKLI_POLSKLAD",
          joinColumns        = {@JoinColumn(name = "IdPolSklad")},
          inverseJoinColumns = {@JoinColumn(name = "IdVybKlic")})
  public Set<VybKlic> getVybKlice() {
    // This side owns the WKLI_POLSKLAD join table and has no cascade, so adding or removing a
    // VybKlic writes or deletes only the link row, never the VybKlic itself.
    firePropertyAccess(VYB_KLICE_SET, vybKlice);
    return vybKlice;
  }

  @Override
  public void setVybKlice(Set<VybKlic> vybKlice) {
    this.vybKlice = vybKlice;
  }

}
