/*
 * Maps one row of table mSplatKal as a versioned JPA/Hibernate entity. It carries two dates, five
 * numeric(15,2) amounts, text codes, and many-to-one links to Leasing, four Ucet accounts,
 * ClenDph, Stredisko, Zakazka, DoklFak and Stat. Mapping annotations sit on the getters, so the
 * provider works through these accessors. Each setter records the old value, assigns the new one
 * and reports both through the inherited firePropertyChange under its key constant. Ids come from
 * sequence seq_mSplatKal, one value per insert. Every association is loaded lazily through a proxy
 * by a separate select, and exactly four associations are mandatory.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.ucto.ClenDph;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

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

@Entity
@Table( name = "mSplatKal" )
@SequenceGenerator(name = "SEQ_MSPLATKAL", sequenceName = "seq_mSplatKal",allocationSize=1)
@BatchSize(size=30)
public class SplatKal extends WSVersionedValueObject implements WSModulable, Strediskable{
	private static final Logger LOG = LoggerFactory.getLogger( SplatKal.class );

	/**
	 * Příznak, zda mohou být entity ukládány do cache.
	 */
	public static final boolean CACHEABLE = false;

	/**
	 * Keys for firePropertyChange, one per persistent property, spelled exactly like the bean
	 * property names.
	 */
	public static final String UCETNI = "ucetni";
	public static final String CLEN_SPL_K = "clenSplK";
	public static final String TYP_SPL_K = "typSplK";
	public static final String DAT_VYST = "datVyst";
	public static final String POZNAM = "poznam";
	public static final String SUM_DPH = "sumDph";
	public static final String SUM_DPH_MEN = "sumDphMen";
	public static final String SZB_DPH = "szbDph";
	public static final String TYP_SZB_DPH_K = "typSzbDphK";
	public static final String SUM_ZKL = "sumZkl";
	public static final String SUM_ZKL_MEN = "sumZklMen";
	public static final String MODUL = "modul";
	public static final String KOD = "kod";
	public static final String DAT_UCTO = "datUcto";
	public static final String CIS_RAD = "cisRad";
	public static final String LEASING = "leasing";
	public static final String ZKL_MD_UCET = "zklMdUcet";
	public static final String ZKL_DAL_UCET = "zklDalUcet";
	public static final String DPH_MD_UCET = "dphMdUcet";
	public static final String DPH_DAL_UCET = "dphDalUcet";
	public static final String CLEN_DPH = "clenDph";
	public static final String STREDISKO = "stredisko";
	public static final String ZAKAZKA = "zakazka";
	public static final String ZAVAZEK = "zavazek";
	public static final String STAT_DPH = "statDph";

	private boolean ucetni;
	private String clenSplK;
	private String typSplK;
	private Calendar datVyst;
	private String poznam;
	private double sumDph;
	private double sumDphMen;
	private double szbDph;
	private String typSzbDphK;
	private double sumZkl;
	private double sumZklMen;
	private String modul;
	private String kod;
	private Calendar datUcto;
	private int cisRad;
	/**
	 * Association fields hold plain references. After a load they may be uninitialised Hibernate
	 * proxies until first accessed.
	 */
	private Leasing leasing;
	private Ucet zklMdUcet;
	private Ucet zklDalUcet;
	private Ucet dphMdUcet;
	private Ucet dphDalUcet;
	private ClenDph clenDph;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private DoklFak zavazek;
	private Stat statDph;

	
	/**
	 * Runs the parent's defaults first, then zeroes the flag, the five amounts and cisRad.
	 * Strings, dates and associations stay null. datVyst, modul, kod, leasing, clenDph, stredisko
	 * and statDph must therefore be set before the entity is flushed, because their columns or
	 * relations reject null.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

		ucetni = false;
		sumDph = 0.0;
		sumDphMen = 0.0;
		szbDph = 0.0;
		sumZkl = 0.0;
		sumZklMen = 0.0;
		cisRad = 0;
	}


	/**
	 * Overridden only to attach the id mapping: the column is IdSplatKal and ids come from
	 * SEQ_MSPLATKAL.
	 */
	@Override	
	@Id
	@GeneratedValue( strategy = GenerationType.SEQUENCE, generator = "SEQ_MSPLATKAL" )
	@Column( name = "IdSplatKal" )
	public int getId() {
		return super.getId();
	}
	
	@Column( name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false" )
	public boolean isUcetni() {
		return ucetni;
	}

	public void setUcetni( boolean ucetni ) {
		final boolean old = this.ucetni;
		this.ucetni = ucetni;
		firePropertyChange( UCETNI, old, ucetni );
	}

	@Column( name = "ClenSplK", nullable = true, unique = false, columnDefinition = "varchar (50)" )
	public String getClenSplK() {
		return clenSplK;
	}

	public void setClenSplK( String clenSplK ) {
		final String old = this.clenSplK;
		this.clenSplK = clenSplK;
		firePropertyChange( CLEN_SPL_K, old, clenSplK );
	}

	@Column( name = "TypSplK", nullable = true, unique = false, columnDefinition = "varchar (50)" )
	public String getTypSplK() {
		return typSplK;
	}

	public void setTypSplK( String typSplK ) {
		final String old = this.typSplK;
		this.typSplK = typSplK;
		firePropertyChange( TYP_SPL_K, old, typSplK );
	}
	
	/**
	 * DatVyst is a date column, so the time-of-day part of the Calendar does not survive a save
	 * and reload. The setter stores the caller's Calendar object itself, so later changes to that
	 * object alter this entity without an event.
	 */
	@Column( name = "DatVyst", nullable = false, unique = false, columnDefinition = "date not null" )
	public Calendar getDatVyst() {
		return datVyst;
	}

	public void setDatVyst( Calendar datVyst ) {
		final Calendar old = this.datVyst;
		this.datVyst = datVyst;
		firePropertyChange( DAT_VYST, old, datVyst );
	}
	
	@Column( name = "Poznam", nullable = true, unique = false, columnDefinition = "text" )
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam( String poznam ) {
		final String old = this.poznam;
		this.poznam = poznam;
		firePropertyChange( POZNAM, old, poznam );
	}
	
	/**
	 * Every amount column is numeric(15,2), which allows up to 13 integer digits and 2 decimals.
	 * For example, 1234567.891 is kept with only two decimals.
	 */
	@Column( name = "SumDph", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0" )
	public double getSumDph() {
		return sumDph;
	}

	public void setSumDph( double sumDph ) {
		final double old = this.sumDph;
		this.sumDph = sumDph;
		firePropertyChange( SUM_DPH, old, sumDph );
	}
	
	@Column( name = "SumDphMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0" )
	public double getSumDphMen() {
		return sumDphMen;
	}

	public void setSumDphMen( double sumDphMen ) {
		final double old = this.sumDphMen;
		this.sumDphMen = sumDphMen;
		firePropertyChange( SUM_DPH_MEN, old, sumDphMen );
	}
	
	@Column( name = "SzbDph", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0" )
	public double getSzbDph() {
		return szbDph;
	}

	public void setSzbDph( double szbDph ) {
		final double old = this.szbDph;
		this.szbDph = szbDph;
		firePropertyChange( SZB_DPH, old, szbDph );
	}
	
	@Column( name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)" )
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	public void setTypSzbDphK( String typSzbDphK ) {
		final String old = this.typSzbDphK;
		this.typSzbDphK = typSzbDphK;
		firePropertyChange( TYP_SZB_DPH_K, old, typSzbDphK );
	}
	
	@Column( name = "SumZkl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0" )
	public double getSumZkl() {
		return sumZkl;
	}

	public void setSumZkl( double sumZkl ) {
		final double old = this.sumZkl;
		this.sumZkl = sumZkl;
		firePropertyChange( SUM_ZKL, old, sumZkl );
	}
	
	@Column( name = "SumZklMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0" )
	public double getSumZklMen() {
		return sumZklMen;
	}

	public void setSumZklMen( double sumZklMen ) {
		final double old = this.sumZklMen;
		this.sumZklMen = sumZklMen;
		firePropertyChange( SUM_ZKL_MEN, old, sumZklMen );
	}
	
	/**
	 * Modul is varchar(3) not null, so it must be set and no longer than three characters. A
	 * four-character value is rejected by the database at flush.
	 */
	@Column( name = "Modul", nullable = false, unique = false, columnDefinition = "varchar (3) not null" )
	public String getModul() {
		return modul;
	}

	public void setModul( String modul ) {
		final String old = this.modul;
		this.modul = modul;
		firePropertyChange( MODUL, old, modul );
	}
	
	/**
	 * Kod has no columnDefinition, so its SQL type follows the provider's default String mapping.
	 * It is still not null.
	 */
	@Column( name = "Kod", nullable = false, unique = false )
	public String getKod() {
		return kod;
	}

	public void setKod( String kod ) {
		final String old = this.kod;
		this.kod = kod;
		firePropertyChange( KOD, old, kod );
	}
	
	@Column( name = "DatUcto", nullable = true, unique = false, columnDefinition = "date" )
	public Calendar getDatUcto() {
		return datUcto;
	}

	public void setDatUcto( Calendar datUcto ) {
		final Calendar old = this.datUcto;
		this.datUcto = datUcto;
		firePropertyChange( DAT_UCTO, old, datUcto );
	}
	
	/**
	 * CisRad is never null: new rows start at 0, both from initDefaults and from the column
	 * default.
	 */
	@Column( name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad( int cisRad ) {
		final int old = this.cisRad;
		this.cisRad = cisRad;
		firePropertyChange( CIS_RAD, old, cisRad );
	}
	
	@ManyToOne(optional=false)
	@JoinColumn(name = "IdLeasing")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Leasing getLeasing() {
		return leasing;
	}

	public void setLeasing( Leasing leasing ) {
		final Leasing old = this.leasing;
		this.leasing = leasing;
		firePropertyChange( LEASING, old, leasing );
	}

	/**
	 * The four account links are optional, so IdZklMdUcet, IdZklDalUcet, IdDphMdUcet and
	 * IdDphDalUcet may each be null. Each one is read by its own select only when used.
	 */
	@ManyToOne()
	@JoinColumn(name = "IdZklMdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklMdUcet() {
		return zklMdUcet;
	}

	public void setZklMdUcet( Ucet zklMdUcet ) {
		final Ucet old = this.zklMdUcet;
		this.zklMdUcet = zklMdUcet;
		firePropertyChange( ZKL_MD_UCET, old, zklMdUcet );
	}

	@ManyToOne()
	@JoinColumn(name = "IdZklDalUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklDalUcet() {
		return zklDalUcet;
	}

	public void setZklDalUcet( Ucet zklDalUcet ) {
		final Ucet old = this.zklDalUcet;
		this.zklDalUcet = zklDalUcet;
		firePropertyChange( ZKL_DAL_UCET, old, zklDalUcet );
	}

	@ManyToOne()
	@JoinColumn(name = "IdDphMdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphMdUcet() {
		return dphMdUcet;
	}

	public void setDphMdUcet( Ucet dphMdUcet ) {
		final Ucet old = this.dphMdUcet;
		this.dphMdUcet = dphMdUcet;
		firePropertyChange( DPH_MD_UCET, old, dphMdUcet );
	}

	@ManyToOne()
	@JoinColumn(name = "IdDphDalUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphDalUcet() {
		return dphDalUcet;
	}

	public void setDphDalUcet( Ucet dphDalUcet ) {
		final Ucet old = this.dphDalUcet;
		this.dphDalUcet = dphDalUcet;
		firePropertyChange( DPH_DAL_UCET, old, dphDalUcet );
	}
	
	/**
	 * ClenDph is mandatory like leasing: a null value fails the flush instead of leaving IdClenDph
	 * empty.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name = "IdClenDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public ClenDph getClenDph() {
		return clenDph;
	}

	public void setClenDph( ClenDph clenDph ) {
		final ClenDph old = this.clenDph;
		this.clenDph = clenDph;
		firePropertyChange( CLEN_DPH, old, clenDph );
	}
	
	/**
	 * The centre link is mandatory and is stored in column IdStred.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}

	public void setStredisko( Stredisko stredisko ) {
		final Stredisko old = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange( STREDISKO, old, stredisko );
	}
	
	/**
	 * Zakazka is optional, so IdZakazky may be null.
	 */
	@ManyToOne()
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return zakazka;
	}

	public void setZakazka( Zakazka zakazka ) {
		final Zakazka old = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange( ZAKAZKA, old, zakazka );
	}
	
	/**
	 * This link is stored in column IdDoklFak under the property name zavazek. JPQL queries use
	 * zavazek, while SQL uses IdDoklFak.
	 */
	@ManyToOne()
	@JoinColumn(name = "IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getZavazek() {
		return zavazek;
	}

	public void setZavazek( DoklFak zavazek ) {
		final DoklFak old = this.zavazek;
		this.zavazek = zavazek;
		firePropertyChange( ZAVAZEK, old, zavazek );
	}
	
	/**
	 * statDph is the last of the four mandatory links, stored in IdStatDph.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name = "IdStatDph")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stat getStatDph() {
		return statDph;
	}

	public void setStatDph( Stat statDph ) {
		final Stat old = this.statDph;
		this.statDph = statDph;
		firePropertyChange( STAT_DPH, old, statDph );
	}

}
