/*
 * Maps a row of the uPriznaniKonVykDph table to a Hibernate entity holding a year, a month and a
 * quarter, a date, a state code stavK, an XML text, and required links to a Uzivatel and a Stat.
 * Each setter stores the value and then passes the old and new value, under the matching name
 * constant, to the inherited firePropertyChange. toString builds a readable caption from stavK,
 * the date and the user, using titles looked up through WSConfig. Ids are drawn one at a time from
 * seq_uPriznaniKonVykDph.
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

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize=1 makes each new id a separate call to seq_uPriznaniKonVykDph.
 */
@Entity
@Table(name="uPriznaniKonVykDph")
@SequenceGenerator(name="SEQ_UPRIZNANIKONVYKDPH", sequenceName="seq_uPriznaniKonVykDph", allocationSize=1)
public class PriznaniKonVykDph 
	   extends WSVersionedValueObject
	   implements Uzivatelable
{
  @SuppressWarnings("unused")
  private static final Logger LOG = LoggerFactory.getLogger( PriznaniKonVykDph.class );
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
/** Struèný XML popis výkazu */
  public static final String XML                  = "xml";
/** Uživatel výkazu */
  public static final String UZIVATEL             = "uzivatel";
/** Stát výkazu */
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
/** Struèný XML popis výkazu */
  private String xml;
/** Uživatel výkazu */
  private Uzivatel uzivatel;
/** Stát výkazu */
  private Stat stat;

  public PriznaniKonVykDph()
  {
    super();
  }

  /**
   * Initialize default values for new instance
   */
  @Override
  protected void initDefaults() {
    // mesic and ctvrtleti both start at 0. Nothing in this class ties them together or requires
    // that only one of them be non-zero.
    super.initDefaults();
    rok = 0;
    mesic = 0;
    ctvrtleti = 0;
	}

  /** {@inheritDoc} */
  @Override
  public String toString()
  {
    // The caption has the form "<title of stavK> <zeDne label> <short date> (<user>)". The stavK
    // part and its trailing space are dropped when stavK is null, and the bracketed part is
    // dropped when there is no user. The label and the formatted datum are always appended.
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
  @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_UPRIZNANIKONVYKDPH")
  @Column(name="IdPriznaniKonVykDph")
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

  /**
   * The old value is read first so that firePropertyChange gets both old and new values. Every
   * setter here uses this order.
   */
  public void setRok(int rok)
  {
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
   * The XML is stored in an unbounded text column and may not be null.
   */
  @Column(name="Xml", unique=false, nullable=false,
    columnDefinition="text not null")
  public String getXml()
  {
    return xml;
  }

  public void setXml(String xml)
  {
      String prevVal = this.xml;
      this.xml = xml;
      this.firePropertyChange(XML, prevVal, xml);
  }

  /**
   * Both the user and the Stat link are required. Each loads as a lazy proxy fetched by its own
   * select.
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

  @ManyToOne(optional=false)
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
