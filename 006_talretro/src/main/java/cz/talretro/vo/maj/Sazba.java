/*
 * Maps one row of table mSazby as a JPA/Hibernate entity built on RokCiselnik, holding integer
 * values, three numeric(6,2) percentages, two flags and a read-only uuid. Mapping annotations sit
 * on the getters, so the persistence provider reads and writes state through these accessors. This
 * means the setters, and their calls to the inherited firePropertyChange, also run when rows are
 * loaded. Every mutator except setUuid keeps the old value, assigns the new one and then reports
 * the property key, old value and new value. Identifiers come from sequence seq_mSazby, and loaded
 * instances may be kept in Hibernate's second-level cache.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table( name = "mSazby" )
@SequenceGenerator(name = "SEQ_MSAZBY", sequenceName = "seq_mSazby",allocationSize=1)
@BatchSize(size=30)
@Cache(
    usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE
)
public class Sazba extends RokCiselnik{
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger( Sazba.class );

	/**
	 * Příznak, zda mohou být entity ukládány do cache.
	 */
	public static final boolean CACHEABLE = true;

	/**
	 * Keys passed to firePropertyChange, each spelled exactly like the bean property it reports,
	 * so listeners can compare event names against these constants.
	 */
	public static final String TYP_ODP_K = "typOdpK";
	public static final String DOBA_ODP = "dobaOdp";
	public static final String MIN_DOBA_ODP = "minDobaOdp";
	public static final String KOEF_ZR_ODP_1 = "koefZrOdp1";
	public static final String KOEF_ZR_ODP_DALSI = "koefZrOdpDalsi";
	public static final String KOEF_ZR_ODP_ZV_CENY = "koefZrOdpZvCeny";
	public static final String PRC_RO_ODP_1 = "prcRoOdp1";
	public static final String PRC_RO_ODP_DALSI = "prcRoOdpDalsi";
	public static final String PRC_RO_ODP_ZV_CENY = "prcRoOdpZvCeny";
	public static final String ZAMEK = "zamek";
	public static final String ZMENA = "zmena";
	
	private String typOdpK;
	private int dobaOdp;
	private int minDobaOdp;
	private int koefZrOdp1;
	private int koefZrOdpDalsi;
	private int koefZrOdpZvCeny;
	private double prcRoOdp1;
	private double prcRoOdpDalsi;
	private double prcRoOdpZvCeny;
	private boolean zamek;
	private boolean zmena;

	
	/**
	 * Calls the parent first so its defaults exist before these are applied. It then resets every
	 * persistent field here except typOdpK and uuid. zmena starts true and zamek false, matching
	 * their column defaults.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

		dobaOdp = 0;
		minDobaOdp = 0;
		koefZrOdp1 = 0;
		koefZrOdpDalsi = 0;
		koefZrOdpZvCeny = 0;
		prcRoOdp1 = 0.0;
		prcRoOdpDalsi = 0.0;
		prcRoOdpZvCeny = 0.0;
		zamek = false;
		zmena = true;
	}


	/**
	 * Hibernate never writes the uuid column because insertable and updatable are false, so the
	 * stored value is only read back when a row is loaded. setUuid changes the in-memory copy
	 * alone and fires no change event.
	 */
	public static final String UUID = "uuid";
	private String uuid;
	
	
	@Column( name = "uuid", insertable = false, updatable = false, columnDefinition = "varchar (50)" )
	public String getUuid() {
		return uuid;
	}

	public void setUuid( String uuid ) {
		this.uuid = uuid;
	}


	/**
	 * Overridden only to attach the id mapping: the column is IdSazby and new ids come from
	 * SEQ_MSAZBY. allocationSize=1 makes each insert fetch one sequence value instead of reserving
	 * a block.
	 */
	@Override
	@Id
	@GeneratedValue( strategy = GenerationType.SEQUENCE, generator = "SEQ_MSAZBY" )
	@Column( name = "IdSazby" )
	public int getId() {
		return super.getId();
	}

	/**
	 * TypOdpK is the only nullable column of this entity, and initDefaults does not set it.
	 */
	@Column( name = "TypOdpK", nullable = true, unique = false, columnDefinition = "varchar (50)" )
	public String getTypOdpK() {
		return typOdpK;
	}

	/**
	 * The old value is captured before assignment so the change event can carry both values. The
	 * same three steps repeat in every setter below.
	 */
	public void setTypOdpK( String typOdpK ) {
		final String old = this.typOdpK;
		this.typOdpK = typOdpK;
		firePropertyChange( TYP_ODP_K, old, typOdpK );
	}

	@Column( name = "DobaOdp", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getDobaOdp() {
		return dobaOdp;
	}

	public void setDobaOdp( int dobaOdp ) {
		final int old = this.dobaOdp;
		this.dobaOdp = dobaOdp;
		firePropertyChange( DOBA_ODP, old, dobaOdp );
	}

	@Column( name = "MinDobaOdp", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getMinDobaOdp() {
		return minDobaOdp;
	}

	public void setMinDobaOdp( int minDobaOdp ) {
		final int old = this.minDobaOdp;
		this.minDobaOdp = minDobaOdp;
		firePropertyChange( MIN_DOBA_ODP, old, minDobaOdp );
	}

	@Column( name = "KoefZrOdp1", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getKoefZrOdp1() {
		return koefZrOdp1;
	}

	public void setKoefZrOdp1( int koefZrOdp1 ) {
		final int old = this.koefZrOdp1;
		this.koefZrOdp1 = koefZrOdp1;
		firePropertyChange( KOEF_ZR_ODP_1, old, koefZrOdp1 );
	}
	
	@Column( name = "KoefZrOdpDalsi", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getKoefZrOdpDalsi() {
		return koefZrOdpDalsi;
	}

	public void setKoefZrOdpDalsi( int koefZrOdpDalsi ) {
		final int old = this.koefZrOdpDalsi;
		this.koefZrOdpDalsi = koefZrOdpDalsi;
		firePropertyChange( KOEF_ZR_ODP_DALSI, old, koefZrOdpDalsi );
	}
	
	@Column( name = "KoefZrOdpZvCeny", nullable = false, unique = false, columnDefinition = "integer not null Default 0" )
	public int getKoefZrOdpZvCeny() {
		return koefZrOdpZvCeny;
	}

	public void setKoefZrOdpZvCeny( int koefZrOdpZvCeny ) {
		final int old = this.koefZrOdpZvCeny;
		this.koefZrOdpZvCeny = koefZrOdpZvCeny;
		firePropertyChange( KOEF_ZR_ODP_ZV_CENY, old, koefZrOdpZvCeny );
	}
	
	/**
	 * numeric(6,2) keeps two decimals and at most four integer digits, so 12.5 fits while 10000.0
	 * exceeds the column's range. The double is converted to the column's exact decimal type on
	 * write.
	 */
	@Column( name = "PrcRoOdp1", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0" )
	public double getPrcRoOdp1() {
		return prcRoOdp1;
	}

	public void setPrcRoOdp1( double prcRoOdp1 ) {
		final double old = this.prcRoOdp1;
		this.prcRoOdp1 = prcRoOdp1;
		firePropertyChange( PRC_RO_ODP_1, old, prcRoOdp1 );
	}
	
	@Column( name = "PrcRoOdpDalsi", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0" )
	public double getPrcRoOdpDalsi() {
		return prcRoOdpDalsi;
	}

	public void setPrcRoOdpDalsi( double prcRoOdpDalsi ) {
		final double old = this.prcRoOdpDalsi;
		this.prcRoOdpDalsi = prcRoOdpDalsi;
		firePropertyChange( PRC_RO_ODP_DALSI, old, prcRoOdpDalsi );
	}
	
	@Column( name = "PrcRoOdpZvCeny", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0" )
	public double getPrcRoOdpZvCeny() {
		return prcRoOdpZvCeny;
	}

	public void setPrcRoOdpZvCeny( double prcRoOdpZvCeny ) {
		final double old = this.prcRoOdpZvCeny;
		this.prcRoOdpZvCeny = prcRoOdpZvCeny;
		firePropertyChange( PRC_RO_ODP_ZV_CENY, old, prcRoOdpZvCeny );
	}
	
	/**
	 * The non-null flag columns default to false for Zamek and true for Zmena, in line with
	 * initDefaults. Rows inserted through SQL without these columns therefore start with the same
	 * flags as new Java instances.
	 */
	@Column( name = "Zamek", nullable = false, unique = false, columnDefinition = "boolean not null Default false" )
	public boolean isZamek() {
		return zamek;
	}

	public void setZamek( boolean zamek ) {
		final boolean old = this.zamek;
		this.zamek = zamek;
		firePropertyChange( ZAMEK, old, zamek );
	}

	@Column( name = "Zmena", nullable = false, unique = false, columnDefinition = "boolean not null Default true" )
	public boolean isZmena() {
		return zmena;
	}

	public void setZmena( boolean zmena ) {
		final boolean old = this.zmena;
		this.zmena = zmena;
		firePropertyChange( ZMENA, old, zmena );
	}

}
