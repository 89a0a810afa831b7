/*
 * Maps table uTypZakazky to a JPA/Hibernate entity extending RokCiselnik that holds a text code, a
 * workFlow flag, a Stredisko and a Uzivatel reference and a set of UctoExtId rows. It follows the
 * same getter-mapped pattern as TypUcOp, with the setters firing property changes, except that it
 * is not second-level cached. Ids come from sequence seq_uTypZakazky.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;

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
 * Entita pro ciselnik typu zakazky.
 */
@Entity
  @Table(name = "uTypZakazky")
  @SequenceGenerator(name = "SEQ_UTYPZAKAZKY", sequenceName = "seq_uTypZakazky", allocationSize = 1)
  @BatchSize(size = 30)
public class TypZakazky extends RokCiselnik implements Strediskable, ExtIdsHaving {
  private static final Logger LOG = LoggerFactory.getLogger(TypZakazky.class);

  public static final boolean CACHEABLE = false;

  public static final String DRUH_ZAK_K = "druhZakK";
  public static final String WORK_FLOW = "workFlow";
  public static final String STREDISKO = "stredisko";
  public static final String ZODP_PRAC = "zodpPrac";
  public static final String EXT_IDS_SET = "extIds";

  /**
   * Free-text code in a nullable varchar(255) column with no length check in Java.
   */
  private String druhZakK;
  private boolean workFlow;
  private Stredisko stredisko;
  private Uzivatel zodpPrac;
  private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

  @Override
  protected void initDefaults() {
    super.initDefaults();
    // workFlow is the only field of this class given a default; the references and druhZakK stay
    // null.
    this.workFlow = false;
  }

  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UTYPZAKAZKY")
  @Column(name = "IdTypZakazky")
  public int getId() {
    return super.getId();
  }

  @Column(name = "DruhZakK",
          nullable = true,
          unique = false,
          columnDefinition = "varchar (255)")
  public String getDruhZakK() {
    return druhZakK;
  }

  public void setDruhZakK(String druhZakK) {
    String newValue = druhZakK;
    String oldValue = this.druhZakK;
    this.druhZakK = newValue;
    firePropertyChange(DRUH_ZAK_K, oldValue, newValue);
  }

  /**
   * Unlike the flags of TypUcOp, this column is declared not null, which the primitive boolean
   * always satisfies.
   */
  @Column(name = "WorkFlow",
          nullable = false,
          unique = false,
          columnDefinition = "boolean not null Default false")
  public boolean isWorkFlow() {
    return workFlow;
  }

  public void setWorkFlow(boolean workFlow) {
    boolean newValue = workFlow;
    boolean oldValue = this.workFlow;
    this.workFlow = newValue;
    firePropertyChange(WORK_FLOW, oldValue, newValue);
  }

  /**
   * Implements the Strediskable accessor; the Stredisko lives in foreign key IdStred and loads as
   * a lazy proxy on first use.
   */
  @Override
  @ManyToOne
  @JoinColumn(name = "IdStred")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Stredisko getStredisko() {
    return stredisko;
  }

  @Override
  public void setStredisko(Stredisko stredisko) {
    Stredisko newValue = stredisko;
    Stredisko oldValue = this.stredisko;
    this.stredisko = newValue;
    firePropertyChange(STREDISKO, oldValue, newValue);
  }

  /**
   * The responsible Uzivatel is stored in IdUzivatel and is likewise a lazy proxy that needs an
   * open session to initialize.
   */
  @ManyToOne
  @JoinColumn(name = "IdUzivatel")
  @Fetch(value = FetchMode.SELECT)
  @LazyToOne(value = LazyToOneOption.PROXY)
  public Uzivatel getZodpPrac() {
    return zodpPrac;
  }

  public void setZodpPrac(Uzivatel zodpPrac) {
    Uzivatel newValue = zodpPrac;
    Uzivatel oldValue = this.zodpPrac;
    this.zodpPrac = newValue;
    firePropertyChange(ZODP_PRAC, oldValue, newValue);
  }

  /**
   * Mapped by the typZakazky property of UctoExtId and filtered to rows whose idTypZakazky is set;
   * cascade and orphanRemoval delete rows removed from the set.
   */
  @Override
  @OneToMany(mappedBy = "typZakazky", orphanRemoval = true)
  @Cascade({CascadeType.ALL})
  @LazyCollection(LazyCollectionOption.TRUE)
  @OrderBy(value = "id")
  @Where(clause = "idTypZakazky is not null")
  public Set<UctoExtId> getExtIds() {
    firePropertyAccess(EXT_IDS_SET, extIds);
    return extIds;
  }

  public void setExtIds(Set<UctoExtId> extIds) {
    // Swaps the collection reference with no notification; Hibernate uses it to inject the loaded
    // collection.
    this.extIds = extIds;
  }

}
