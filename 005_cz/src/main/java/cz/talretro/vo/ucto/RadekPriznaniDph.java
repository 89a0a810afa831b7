/*
 * Maps a row of the uRadekPriznaniDph table to a Hibernate entity. It holds a year, a month and a
 * quarter, a date, a state code stavK, a base amount zaklad, a dph amount, a rate-type code
 * typSzbDphK, a required Uzivatel link, and optional ClenDph and Stat links. Each setter stores
 * the value and then passes the old and new value, under the matching name constant, to the
 * inherited firePropertyChange. toString builds a caption from stavK, the date and the user, using
 * titles looked up through WSConfig. Ids are drawn one at a time from seq_uRadekPriznaniDph.
 */
package cz.talretro.vo.ucto;

import cz.talretro.config.WSBundleConstants;
import cz.talretro.config.WSConfig;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * BatchSize 30 lets Hibernate initialise up to 30 lazy proxies of this entity in one query.
 * allocationSize=1 makes each new id a separate sequence call.
 */
@Entity
@Table(name="uRadekPriznaniDph")
@BatchSize(size=30)
@SequenceGenerator(name="SEQ_URADEKPRIZNANIDPH", sequenceName="seq_uRadekPriznaniDph", allocationSize=1)
public class RadekPriznaniDph 
	   extends WSVersionedValueObject
	   implements Uzivatelable
{
  /**
   * The name constants below equal the properties they name and are the keys the setters pass to
   * firePropertyChange.
   */
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger( RadekPriznaniDph.class );
/** Priznak, zda jsou instance cachovány */
  public static final boolean CACHEABLE           = false;
/** rok */
  public static final String ROK                  = "rok";
/** Mìsíc, za který se podává výkaz */  
  public static final String MESIC                = "mesic";
/** Ètvrtletí, za které se podává výkaz */  
  public static final String CTVRTLETI            = "ctvrtleti";
/** Datum podání výkazu */
  public static final String DATUM                = "datum";
/** Kód stavu obsahu výkazu */
  public static final String STAV_K               = "stavK";
/** Částka základy */
  public static final String ZAKLAD               = "zaklad";
/** Částka DPH */
  public static final String DPH                  = "dph";
/** Kód typu plnìní s aplikovanou sazbou DPH */
  public static final String TYP_SZB_DPH_K        = "typSzbDphK";
/** Uživatel řádku */
  public static final String UZIVATEL             = "uzivatel";
/** Odkaz na ClenDph */
  public static final String CLEN_DPH             = "clenDph";
/** Stát, jeho kód */
  public static final String STAT                 = "stat";
  
/** rok */
  private int rok;
/** Mìsíc, za který se podává výkaz */  
  private int mesic;
/** Ètvrtletí, za které se podává výkaz */  
  private int ctvrtleti;
/** Datum podání výkazu */
  private Calendar datum;
/** Kód stavu obsahu výkazu */
  private String stavK;
/** Částka základy */
  private double zaklad;
/** Částka DPH */
  private double dph;
/** Kód typu plnìní s aplikovanou sazbou DPH */
  private String typSzbDphK;
/** Uživatel řádku */
  private Uzivatel uzivatel;
/** Odkaz na ClenDph */
  private ClenDph clenDph;
/** Stát, jeho kód */
  private Stat stat;

  public RadekPriznaniDph()
  {
    super();
  }

  /**
   * Initialize default values for new instance
   */
  @Override
  protected void initDefaults() {
    // Both amounts start at 0.0, matching their not-null columns with default 0.0. stavK,
    // typSzbDphK, datum and every reference keep whatever they held before.
    super.initDefaults();
    rok = 0;
    mesic = 0;
    ctvrtleti = 0;
    zaklad = 0.0;
    dph = 0.0;
	}

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    // The caption has the form "<title of stavK> <zeDne label> <short date> (<user>)". The stavK
    // part and its space are left out when stavK is null, and the bracketed part when there is no
    // user. The zeDne label and the formatted datum are always appended.
    String result = stavK != null 
                      ? (  WSConfig.getTitle(WSBundleConstants.GID_DIALS, stavK, true) + " " )
                      : "";
    result += WSConfig.getTitle(WSBundleConstants.GID_LABELS, "zeDne", true) + " ";
    result += WSFormatUtil.formatToShortDate( datum );
    result += getUzivatel() != null
                ? " (" +  getUzivatel().toString() + ")" 
                : "";
    return result;
  }

  /** {@inheritDoc} */
  @Override
  @Id
  @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_URADEKPRIZNANIDPH")
  @Column(name="IdRadekPriznaniDph")
  public int getId()
  {
    return super.getId();
  }

  /**
   * Rok is the only period column declared not null. Mesic and Ctvrtleti may be null in the table,
   * even though their int getters cannot return null.
   */
  @Column(name="Rok", unique=false, nullable=false,
    columnDefinition="integer not null Default 0")
  public int getRok()
  {
    return rok;
  }

  public void setRok(int rok)
  {
      // The old value is read first so that firePropertyChange gets both old and new values. Every
      // setter here uses this order.
      int prevVal = this.rok;
      this.rok = rok;
      this.firePropertyChange(ROK, prevVal, rok);
  }

  @Column(name="Mesic", unique=false, nullable=true,
    columnDefinition="integer Default 0")
  public int getMesic()
  {
    return mesic;
  }

  public void setMesic(int mesic)
  {
      int prevVal = this.mesic;
      this.mesic = mesic;
      this.firePropertyChange(MESIC, prevVal, mesic);
  }

  @Column(name="Ctvrtleti", unique=false, nullable=true,
    columnDefinition="integer Default 0")
  public int getCtvrtleti()
  {
    return ctvrtleti;
  }

  public void setCtvrtleti(int ctvrtleti)
  {
      int prevVal = this.ctvrtleti;
      this.ctvrtleti = ctvrtleti;
      this.firePropertyChange(CTVRTLETI, prevVal, ctvrtleti);
  }

  /**
   * datum may be null, and toString still passes it to formatToShortDate.
   */
  @Column(name="Datum", unique=false, nullable=true,
    columnDefinition="date")
  public Calendar getDatum()
  {
    return datum;
  }

  public void setDatum(Calendar datum)
  {
      Calendar prevVal = this.datum;
      this.datum = datum;
      this.firePropertyChange(DATUM, prevVal, datum);
  }

  /**
   * stavK is required by the column, and toString uses it as a key into the GID_DIALS titles.
   */
  @Column(name="StavK", unique=false, nullable=false,
    columnDefinition="varchar (50) not null")
  public String getStavK()
  {
    return stavK;
  }

  public void setStavK(String stavK)
  {
      String prevVal = this.stavK;
      this.stavK = stavK;
      this.firePropertyChange(STAV_K, prevVal, stavK);
  }

  /**
   * zaklad and dph are kept to six decimal places in numeric(19,6) columns that may not be null,
   * while the Java fields are doubles.
   */
  @Column(name="Zaklad", unique=false, nullable=false,
    columnDefinition="numeric (19,6) not null Default 0.0")
  public double getZaklad()
  {
    return zaklad;
  }

  public void setZaklad(double zaklad)
  {
      double prevVal = this.zaklad;
      this.zaklad = zaklad;
      this.firePropertyChange(ZAKLAD, prevVal, zaklad);
  }

  @Column(name="Dph", unique=false, nullable=false,
    columnDefinition="numeric (19,6) not null Default 0.0")
  public double getDph()
  {
    return dph;
  }

  public void setDph(double dph)
  {
      double prevVal = this.dph;
      this.dph = dph;
      this.firePropertyChange(DPH, prevVal, dph);
  }

  /**
   * typSzbDphK is an optional code of up to 50 characters. Unlike stavK, it may be null.
   */
  @Column(name="TypSzbDphK", unique=false, nullable=true,
    columnDefinition="varchar (50)")
  public String getTypSzbDphK()
  {
    return typSzbDphK;
  }

  public void setTypSzbDphK(String typSzbDphK)
  {
      String prevVal = this.typSzbDphK;
      this.typSzbDphK = typSzbDphK;
      this.firePropertyChange(TYP_SZB_DPH_K, prevVal, typSzbDphK);
  }

  /**
   * Only the user link is required. clenDph and stat below may be null. All three load as lazy
   * proxies, each fetched by its own select.
   */
  @ManyToOne(optional=false)
  @JoinColumn(name="IdUzivatel")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Uzivatel getUzivatel()
  {
      return uzivatel;
  }

  public void setUzivatel(Uzivatel uzivatel)
  {
      Uzivatel prevVal = this.uzivatel;
      this.uzivatel = uzivatel;
      this.firePropertyChange(UZIVATEL, prevVal, uzivatel);
  }

  @ManyToOne
  @JoinColumn(name="IdClenDph")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public ClenDph getClenDph()
  {
      return clenDph;
  }

  public void setClenDph(ClenDph clenDph)
  {
      ClenDph prevVal = this.clenDph;
      this.clenDph = clenDph;
      this.firePropertyChange(CLEN_DPH, prevVal, clenDph);
  }

  @ManyToOne
  @JoinColumn(name="IdStat")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Stat getStat()
  {
      return stat;
  }

  public void setStat(Stat stat)
  {
      Stat prevVal = this.stat;
      this.stat = stat;
      this.firePropertyChange(STAT, prevVal, stat);
  }

}
