/*
 * Maps a row of the uObraty table to a Hibernate entity: two turnover amounts (obrDal, obrMd) kept
 * to two decimals, nullable backup copies of both, a month number obdobi and a year, and
 * many-to-one links to Mena, Ucet, Stredisko, Cinnost and UcetniObdobi. Each setter stores the new
 * value and then passes the old and new value, under the matching name constant, to the inherited
 * firePropertyChange. Ids are drawn from seq_uObraty. rokMesic is not stored: getRokMesic derives
 * it from rok and obdobi on first use and caches it, because setRokMesic clears an inherited
 * per-property need-init flag.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.VirtualFieldSqlExpression;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.nast.UcetniObdobi;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The unique constraint leaves out IdCinnost, so two rows that differ only in cinnost clash when
 * they share month, year, currency, account, stredisko and ucetniObdobi. allocationSize=1 makes
 * each new id a separate sequence call, and BatchSize 30 lets Hibernate initialise up to 30 lazy
 * Obrat proxies in one query.
 */
@Entity
@Table(name="uObraty",
  uniqueConstraints={@UniqueConstraint(columnNames={"obdobi","rok","idmeny","iducet","idstred","iducetobdobi"})})
@SequenceGenerator(name="SEQ_UOBRATY", sequenceName="seq_uObraty", allocationSize=1)
@BatchSize(size=30)
public class Obrat 
       extends WSVersionedValueObject
       implements Strediskable
{
  // Used only by getRokMesic, to log a failed parse.
  private static final Logger LOG = LoggerFactory.getLogger( Obrat.class );
/** Priznak, zda jsou instance cachovány */
  public static final boolean CACHEABLE           = false;
/** poøadové èíslo mìsíce 0-15 */
  public static final String OBDOBI               = "obdobi";
/** rok */
  public static final String ROK                  = "rok";
/** hodnota obratu v Dal */
  public static final String OBR_DAL              = "obrDal";
/** hodnota obratu v Md */
  public static final String OBR_MD               = "obrMd";
/** hodnota backup obratu v Dal */
  public static final String OBR_DAL_BCK          = "obrDalBck";
/** hodnota backup obratu v Md */
  public static final String OBR_MD_BCK           = "obrMdBck";
/** pøíznak všech uživatelsky nastavitelných dat */
  public static final String UZIV_NASTAV          = "uzivNastav";
/** cz.talretro.vo.ucto.Obrat do mìsíce YYYY-MM */
  public static final String ROK_MESIC            = "rokMesic";
/** Mìna obratu */
  public static final String MENA                 = "mena";
/** Úèet obratu */
  public static final String UCET                 = "ucet";
/** Støedisko obratu */
  public static final String STREDISKO            = "stredisko";
/** Èinnost obratu */
  public static final String CINNOST              = "cinnost";
/** Úètovací období obratu */
  public static final String UCETNI_OBDOBI        = "ucetniObdobi";
  
/** poøadové èíslo mìsíce 0-15 */
  private int obdobi;
/** rok */
  private int rok;
/** hodnota obratu v Dal */
  private double obrDal;
/** hodnota obratu v Md */
  private double obrMd;
/** hodnota backup obratu v Dal */
  private Double obrDalBck;
/** hodnota backup obratu v Md */
  private Double obrMdBck;
/** pøíznak všech uživatelsky nastavitelných dat */
  private boolean uzivNastav;
/** cz.talretro.vo.ucto.Obrat do mìsíce YYYY-MM */
  private Calendar rokMesic;
/** Mìna obratu */
  private Mena mena;              
/** Úèet obratu */
  private Ucet ucet;              
/** Støedisko obratu */
  private Stredisko stredisko;    
/** Èinnost obratu */
  private Cinnost cinnost;        
/** Úètovací období obratu */
  private UcetniObdobi ucetniObdobi;

  public Obrat()
  {
    super();
  }

  /**
   * Initialize default values for new instance
   */
  @Override
  protected void initDefaults() {
    // Only the primitive fields are reset here. The backup amounts, rokMesic and every reference
    // keep whatever they held before.
    super.initDefaults();
    obdobi = 0;
    rok = 0;
    obrDal = 0.0;
    obrMd = 0.0;
    uzivNastav = false;
	}

  /** {@inheritDoc} */
  @Override
  @Id
  @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_UOBRATY")
  @Column(name="IdObrat")
  public int getId()
  {
    return super.getId();
  }

  // The field comment gives obdobi a range of 0-15, but only 1-12 produce a rokMesic value.
  @Column(name="Obdobi", unique=false, nullable=true,
    columnDefinition="smallint Default 0")
  public int getObdobi()
  {
    return obdobi;
  }

  public void setObdobi(int obdobi)
  {
      // The old value is read first so that firePropertyChange gets both old and new values. Each
      // setter in this class follows the same order.
      int prevVal = this.obdobi;
      this.obdobi = obdobi;
      this.firePropertyChange(OBDOBI, prevVal, obdobi);
  }

  @Column(name="Rok", unique=false, nullable=true,
    columnDefinition="smallint Default 0")
  public int getRok()
  {
    return rok;
  }

  public void setRok(int rok)
  {
      int prevVal = this.rok;
      this.rok = rok;
      this.firePropertyChange(ROK, prevVal, rok);
  }

  // The column keeps two decimal places and may not be null, while the Java field is a plain
  // double.
  @Column(name="ObrDal", unique=false, nullable=false,
    columnDefinition="numeric (15,2) not null Default 0.0")
  public double getObrDal()
  {
    return obrDal;
  }

  public void setObrDal(double obrDal)
  {
      double prevVal = this.obrDal;
      this.obrDal = obrDal;
      this.firePropertyChange(OBR_DAL, prevVal, obrDal);
  }

  @Column(name="ObrMd", unique=false, nullable=false,
    columnDefinition="numeric (15,2) not null Default 0.0")
  public double getObrMd()
  {
    return obrMd;
  }

  public void setObrMd(double obrMd)
  {
      double prevVal = this.obrMd;
      this.obrMd = obrMd;
      this.firePropertyChange(OBR_MD, prevVal, obrMd);
  }

  @Column(name="ObrDalBck", unique=false, nullable=true,
    columnDefinition="numeric (15,2)")
  public Double getObrDalBck()
  {
    return obrDalBck;
  }

  public void setObrDalBck(Double obrDalBck)
  {
      Double prevVal = this.obrDalBck;
      this.obrDalBck = obrDalBck;
      this.firePropertyChange(OBR_DAL_BCK, prevVal, obrDalBck);
  }

  @Column(name="ObrMdBck", unique=false, nullable=true,
    columnDefinition="numeric (15,2)")
  public Double getObrMdBck()
  {
    return obrMdBck;
  }

  public void setObrMdBck(Double obrMdBck)
  {
      Double prevVal = this.obrMdBck;
      this.obrMdBck = obrMdBck;
      this.firePropertyChange(OBR_MD_BCK, prevVal, obrMdBck);
  }

  @Column(name="UzivNastav", unique=false, nullable=true,
    columnDefinition="boolean Default false")
  public boolean isUzivNastav()
  {
    return uzivNastav;
  }

  public void setUzivNastav(boolean uzivNastav)
  {
      boolean prevVal = this.uzivNastav;
      this.uzivNastav = uzivNastav;
      this.firePropertyChange(UZIV_NASTAV, prevVal, uzivNastav);
  }

  @VirtualFieldSqlExpression("date_trunc('month',to_date({a}.rok || '-' || to_char({a}.obdobi, '00'), 'YYYY-MM'))")
  @Transient
  public Calendar getRokMesic()
  {
    // The month is computed only while the inherited need-init flag for ROK_MESIC is set. Once
    // setRokMesic has stored a value, the flag is cleared and later calls return the cached
    // Calendar. setRok and setObdobi in this class do not set the flag again.
    if(isNeedInitVirtualProperty(ROK_MESIC)) {
        // obdobi 0 and any value above 12 give no calendar month. Null is returned without
        // caching, and the flag stays set, so each later call tests again.
        if (getObdobi() == 0 || getObdobi() > 12) {
            return null;
        }
        try {
          Calendar cal = new GregorianCalendar();
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
          // The text is rok, a dash and an unpadded obdobi, so obdobi 3 gives rok followed by
          // "-3". The yyyy-MM pattern still reads the single digit, which yields midnight on day 1
          // of month 3 in the default time zone.
          cal.setTime(sdf.parse(getRok() + "-" + getObdobi()));
          // Going through the setter caches the value, clears the flag and fires a change from the
          // previous rokMesic.
          setRokMesic( cal );
        } catch (ParseException e) {
          // On a parse failure the error is only logged. The flag stays set, and the current
          // rokMesic field, which may be null, is returned.
          LOG.error(e.getMessage(), e);
        }
      }
    
          return rokMesic;
        }

  public void setRokMesic(Calendar rokMesic)
  {
      Calendar prevVal = this.rokMesic;
      this.rokMesic = rokMesic;
      // Because the flag is cleared here, a value set from outside, null included, also stops
      // getRokMesic from recomputing.
      this.setNeedInitVirtualProperty(ROK_MESIC, false);
      this.firePropertyChange(ROK_MESIC, prevVal, rokMesic);
  }

  // optional=false makes currency, account and stredisko required links, while cinnost and
  // ucetniObdobi below may be null. All five load as lazy proxies, each fetched by its own select.
  @ManyToOne(optional=false)
  @JoinColumn(name="IdMeny")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Mena getMena()
  {
      return mena;
  }

  public void setMena(Mena mena)
  {
      Mena prevVal = this.mena;
      this.mena = mena;
      this.firePropertyChange(MENA, prevVal, mena);
  }

  @ManyToOne(optional=false)
  @JoinColumn(name="IdUcet")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Ucet getUcet()
  {
      return ucet;
  }

  public void setUcet(Ucet ucet)
  {
      Ucet prevVal = this.ucet;
      this.ucet = ucet;
      this.firePropertyChange(UCET, prevVal, ucet);
  }

  /** {@inheritDoc} */
  @Override
  @ManyToOne(optional=false)
  @JoinColumn(name="IdStred")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Stredisko getStredisko()
  {
      return stredisko;
  }

  /** {@inheritDoc} */
  @Override
  public void setStredisko(Stredisko stredisko)
  {
      Stredisko prevVal = this.stredisko;
      this.stredisko = stredisko;
      this.firePropertyChange(STREDISKO, prevVal, stredisko);
  }

  @ManyToOne
  @JoinColumn(name="IdCinnost")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public Cinnost getCinnost()
  {
      return cinnost;
  }

  public void setCinnost(Cinnost cinnost)
  {
      Cinnost prevVal = this.cinnost;
      this.cinnost = cinnost;
      this.firePropertyChange(CINNOST, prevVal, cinnost);
  }

  @ManyToOne
  @JoinColumn(name="IdUcetObdobi")
  @Fetch(FetchMode.SELECT)
  @LazyToOne(LazyToOneOption.PROXY)
  public UcetniObdobi getUcetniObdobi()
  {
      return ucetniObdobi;
  }

  public void setUcetniObdobi(UcetniObdobi ucetniObdobi)
  {
      UcetniObdobi prevVal = this.ucetniObdobi;
      this.ucetniObdobi = ucetniObdobi;
      this.firePropertyChange(UCETNI_OBDOBI, prevVal, ucetniObdobi);
  }

}
