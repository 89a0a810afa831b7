/*
 * Maps rows of the table sRezervace as a versioned entity with two dates, two non-null quantities,
 * a text note and five to-one references, one of them optional. Ids come from the sequence
 * seq_sRezervace. Each setter stores the value and reports the old and new values through
 * firePropertyChange under the matching name constant.
 */
package cz.talretro.vo.skl;

import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.cen.Cenik;
import cz.talretro.vo.dok.Bsp;
import cz.talretro.vo.dok.PolObch;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes each insert take exactly one value from seq_sRezervace. Ids therefore
 * follow the sequence with no pooled block, at the cost of one sequence call per new row.
 */
@Entity
@Table(name = "sRezervace")
@SequenceGenerator(name = "SEQ_SREZERVACE", sequenceName = "seq_sRezervace", allocationSize = 1)
public class Rezervace extends WSVersionedValueObject implements Uzivatelable {
  private static final Logger LOG = LoggerFactory.getLogger(Rezervace.class);

  public static final boolean CACHEABLE = false;

  // Properties names
  public static final String DATUM_OD = "datumOd";
  /**
   * These names match the bean properties, so events from the setters below carry, for example,
   * "datumDo" for setDatumDo.
   */
  public static final String DATUM_DO = "datumDo";
  public static final String MNOZSTVI = "mnozstvi";
  public static final String SKLAD_MJ = "skladMj";
  public static final String POZNAMKA = "poznamka";
  public static final String FIRMA = "firma";
  public static final String CENIK = "cenik";
  public static final String SKLAD = "sklad";
  public static final String POL_OBCH = "polObch";
  public static final String UZIVATEL = "uzivatel";

  // fields
  private Calendar datumOd; // TIMESTAMP, NULL
  /**
   * DatumOd is a timestamp but DatumDo is a date. If both are set to 10:30 on the same day,
   * DatumOd loads back with 10:30 and DatumDo with no time of day, so comparing the two Calendars
   * can place DatumDo before DatumOd on the same day.
   */
  private Calendar datumDo; // DATE, NULL
  /**
   * Both quantities are primitive because their columns are not null; they read 0.0 until set.
   */
  private double mnozstvi; // (19,6), NOT NULL
  private double skladMj; // (19,6), NOT NULL
  private String poznamka; // TEXT, NULL
  private Adresar firma;
  private Cenik cenik;
  private Bsp sklad;
  private PolObch polObch;
  private Uzivatel uzivatel;

  /**
   * Sets both quantities to 0.0 to match their columns' not-null Default 0.0, after
   * super.initDefaults has applied the base defaults.
   */
  @Override
  protected void initDefaults() {
    super.initDefaults();

    mnozstvi = 0.0;
    skladMj = 0.0;

  }

  // constructor
  public Rezervace() {
    super();
  }

  /**
   * Unlike PolInventuraView, this id is generated from the SEQ_SREZERVACE generator declared on
   * the class.
   */
  @Override
  @Id
  @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_SREZERVACE")
  @Column(name = "IdRezervace")
  public int getId() {
    return super.getId();
  }

  @Column(name = "DatumOd", nullable = true, columnDefinition = "timestamp")
  public Calendar getDatumOd() {
    return this.datumOd;
  }

  /**
   * The old value is captured before the assignment so that the event can carry both the previous
   * and the new value.
   */
  public void setDatumOd(Calendar datumOd) {
    Calendar oldValue = this.datumOd;
    this.datumOd = datumOd;
    firePropertyChange(DATUM_OD, oldValue, datumOd);
  }

  @Column(name = "DatumDo", nullable = true, columnDefinition = "date")
  public Calendar getDatumDo() {
    return this.datumDo;
  }

  public void setDatumDo(Calendar datumDo) {
    Calendar oldValue = this.datumDo;
    this.datumDo = datumDo;
    firePropertyChange(DATUM_DO, oldValue, datumDo);
  }

  @Column(name = "Mnozstvi", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getMnozstvi() {
    return this.mnozstvi;
  }

  public void setMnozstvi(double mnozstvi) {
    double oldValue = this.mnozstvi;
    this.mnozstvi = mnozstvi;
    firePropertyChange(MNOZSTVI, oldValue, mnozstvi);
  }

  @Column(name = "SkladMj", nullable = false, columnDefinition = "numeric (19,6) not null Default 0.0")
  public double getSkladMj() {
    return this.skladMj;
  }

  public void setSkladMj(double skladMj) {
    double oldValue = this.skladMj;
    this.skladMj = skladMj;
    firePropertyChange(SKLAD_MJ, oldValue, skladMj);
  }

  @Column(name = "Poznamka", nullable = true, columnDefinition = "text")
  public String getPoznamka() {
    return this.poznamka;
  }

  public void setPoznamka(String poznamka) {
    String oldValue = this.poznamka;
    this.poznamka = poznamka;
    firePropertyChange(POZNAMKA, oldValue, poznamka);
  }

  /**
   * The firma reference is required and lazily proxied, so getFirma may return an uninitialised
   * proxy that loads on first access.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdFirmy")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Adresar getFirma() {
    return firma;
  }

  public void setFirma(Adresar firma) {
    Adresar oldValue = this.firma;
    this.firma = firma;
    firePropertyChange(FIRMA, oldValue, this.firma);
  }

  @ManyToOne(optional = false)
  @JoinColumn(name = "IdCenik")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Cenik getCenik() {
    return cenik;
  }

  public void setCenik(Cenik cenik) {
    Cenik oldValue = this.cenik;
    this.cenik = cenik;
    firePropertyChange(CENIK, oldValue, this.cenik);
  }

  @ManyToOne(optional = false)
  @JoinColumn(name = "IdSklad")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Bsp getSklad() {
    return sklad;
  }

  public void setSklad(Bsp sklad) {
    Bsp oldValue = this.sklad;
    this.sklad = sklad;
    firePropertyChange(SKLAD, oldValue, this.sklad);
  }

  /**
   * polObch is the only optional reference here, so IdPolObch may be NULL and getPolObch then
   * returns null.
   */
  @ManyToOne
  @JoinColumn(name = "IdPolObch")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public PolObch getPolObch() {
    return polObch;
  }

  public void setPolObch(PolObch polObch) {
    PolObch oldValue = this.polObch;
    this.polObch = polObch;
    firePropertyChange(POL_OBCH, oldValue, this.polObch);
  }

  /**
   * The uzivatel reference is required and joined through IdUziv.
   */
  @ManyToOne(optional = false)
  @JoinColumn(name = "IdUziv")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Uzivatel getUzivatel() {
    return uzivatel;
  }

  public void setUzivatel(Uzivatel uzivatel) {
    Uzivatel oldValue = this.uzivatel;
    this.uzivatel = uzivatel;
    firePropertyChange(UZIVATEL, oldValue, this.uzivatel);
  }
}
