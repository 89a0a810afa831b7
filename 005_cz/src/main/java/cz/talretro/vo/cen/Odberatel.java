/*
 * Maps one row of table cOdberatele to a Hibernate entity. It holds an optional code, a text note,
 * a validity date range, a flag, a base price, and prices and quantity limits numbered 2 to 5. It
 * also links to one required Cenik and to optional Adresar, SkupCen, Stredisko and Mena records.
 * Every setter reads the old value, stores the new one and passes both to firePropertyChange under
 * its name constant. Associations load as lazy proxies through a separate select on first use. Ext
 * ids live in a set owned by UctoExtId through its odberatel property, and saves and deletes
 * cascade to them.
 */
package cz.talretro.vo.cen;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Adresar;
import cz.talretro.vo.ucto.Mena;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.w.UctoExtId;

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
@Table(name="cOdberatele")
@SequenceGenerator(name="SEQ_CODBERATELE", sequenceName="seq_cOdberatele", allocationSize=1)
public class Odberatel extends  WSVersionedValueObject implements ExtIdsHaving{


	private static final Logger LOG = LoggerFactory.getLogger(Odberatel.class);

	public static final boolean CACHEABLE = false;



	/**
	 * Each constant equals the property name its setter fires; for example, setLimMnoz3 passes
	 * LIM_MNOZ_3, whose value is limMnoz3.
	 */
	public static final String KOD_INDI = "kodIndi";
	public static final String PRODEJ_CENA = "prodejCena";
	public static final String POZNAM = "poznam";
	public static final String PLATI_OD_DATA = "platiOdData";
	public static final String PLATI_DO_DATA = "platiDoData";
	public static final String RUCNE_VYBRAT = "rucneVybrat";
	public static final String LIM_MNOZ_2 = "limMnoz2";
	public static final String LIM_MNOZ_3 = "limMnoz3";
	public static final String LIM_MNOZ_4 = "limMnoz4";
	public static final String LIM_MNOZ_5 = "limMnoz5";
	public static final String PRODEJ_CENA_2 = "prodejCena2";
	public static final String PRODEJ_CENA_3 = "prodejCena3";
	public static final String PRODEJ_CENA_4 = "prodejCena4";
	public static final String PRODEJ_CENA_5 = "prodejCena5";
	public static final String CENIK = "cenik";
	public static final String FIRMA = "firma";
	public static final String SKUP_CEN = "skupCen";
	public static final String STREDISKO = "stredisko";
	public static final String MENA = "mena";

	/**
	 * Name that getExtIds passes to firePropertyAccess together with the current set.
	 */
	public static final String EXT_IDS_SET = "extIds";




	private String kodIndi;
	/**
	 * The prices and limits are primitive doubles backed by NOT NULL numeric(19,6) columns, so
	 * they are never null. The columns allow 13 digits before the point and 6 after; for example,
	 * 1234.5 is stored as 1234.500000.
	 */
	private double prodejCena;
	private String poznam;
	/**
	 * Both validity dates map to SQL date columns and may be null; the two setters accept their
	 * values independently of each other.
	 */
	private java.util.Calendar platiOdData;
	private java.util.Calendar platiDoData;
	/**
	 * Backed by a NOT NULL boolean column that defaults to false.
	 */
	private boolean rucneVybrat;
	private double limMnoz2;
	private double limMnoz3;
	private double limMnoz4;
	private double limMnoz5;
	private double prodejCena2;
	private double prodejCena3;
	private double prodejCena4;
	private double prodejCena5;

	// kolekce asociati
	private Cenik cenik;
	/**
	 * After loading, these fields hold lazy proxies; only cenik is declared non-optional.
	 */
	private Adresar firma;
	private SkupCen skupCen;
	private Stredisko stredisko;
	private Mena mena;


	// kolekce relaci
	private Set<UctoExtId> extIds= new LinkedHashSet<UctoExtId>();


	/**
	 * Sets every numeric field to 0.0 and the flag to false, the same values as the DDL column
	 * defaults. A fresh object therefore agrees with a row inserted without these columns.
	 * Strings, dates and associations are not touched here.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.prodejCena =0.0d;
		this.rucneVybrat =false;
		this.limMnoz2 =0.0d;
		this.limMnoz3 =0.0d;
		this.limMnoz4 =0.0d;
		this.limMnoz5 =0.0d;
		this.prodejCena2 =0.0d;
		this.prodejCena3 =0.0d;
		this.prodejCena4 =0.0d;
		this.prodejCena5 =0.0d;
	}

	/**
	 * Because allocationSize is 1, each insert draws exactly one value from seq_cOdberatele.
	 */
	@Override
	@Id @GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_CODBERATELE")
		@Column(name="IdOdberatel")
		public int getId() {
			return super.getId();
		}
	/**
	 * KodIndi is a nullable varchar(64).
	 */
	@Column(name="KodIndi", nullable=true, unique=false, columnDefinition="varchar (64)")
	public String getKodIndi() {
		return kodIndi;
	}
	public void setKodIndi(String kodIndi) {
		String oldValue = this.kodIndi;
		this.kodIndi = kodIndi;
		firePropertyChange(KOD_INDI, oldValue, kodIndi);
	}
	@Column(name="ProdejCena", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getProdejCena() {
		return prodejCena;
	}
	/**
	 * firePropertyChange is called on every set, even when the new value equals the old one.
	 */
	public void setProdejCena(double prodejCena) {
		double oldValue = this.prodejCena;
		this.prodejCena = prodejCena;
		firePropertyChange(PRODEJ_CENA, oldValue, prodejCena);
	}
	/**
	 * Poznam is an unbounded, nullable text column.
	 */
	@Column(name="Poznam", nullable=true, unique=false, columnDefinition="text")
	public String getPoznam() {
		return poznam;
	}
	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}
	@Column(name="PlatiOdData", nullable=true, unique=false, columnDefinition="date")
	public java.util.Calendar getPlatiOdData() {
		return platiOdData;
	}
	public void setPlatiOdData(java.util.Calendar platiOdData) {
		java.util.Calendar oldValue = this.platiOdData;
		this.platiOdData = platiOdData;
		firePropertyChange(PLATI_OD_DATA, oldValue, platiOdData);
	}
	@Column(name="PlatiDoData", nullable=true, unique=false, columnDefinition="date")
	public java.util.Calendar getPlatiDoData() {
		return platiDoData;
	}
	public void setPlatiDoData(java.util.Calendar platiDoData) {
		java.util.Calendar oldValue = this.platiDoData;
		this.platiDoData = platiDoData;
		firePropertyChange(PLATI_DO_DATA, oldValue, platiDoData);
	}
	@Column(name="RucneVybrat", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isRucneVybrat() {
		return rucneVybrat;
	}
	public void setRucneVybrat(boolean rucneVybrat) {
		boolean oldValue = this.rucneVybrat;
		this.rucneVybrat = rucneVybrat;
		firePropertyChange(RUCNE_VYBRAT, oldValue, rucneVybrat);
	}
	/**
	 * LimMnoz2 to LimMnoz5 and ProdejCena2 to ProdejCena5 repeat the ProdejCena mapping: NOT NULL
	 * numeric(19,6) with default 0.0, each setter firing its own numbered constant.
	 */
	@Column(name="LimMnoz2", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getLimMnoz2() {
		return limMnoz2;
	}
	public void setLimMnoz2(double limMnoz2) {
		double oldValue = this.limMnoz2;
		this.limMnoz2 = limMnoz2;
		firePropertyChange(LIM_MNOZ_2, oldValue, limMnoz2);
	}
	@Column(name="LimMnoz3", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getLimMnoz3() {
		return limMnoz3;
	}
	public void setLimMnoz3(double limMnoz3) {
		double oldValue = this.limMnoz3;
		this.limMnoz3 = limMnoz3;
		firePropertyChange(LIM_MNOZ_3, oldValue, limMnoz3);
	}
	@Column(name="LimMnoz4", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getLimMnoz4() {
		return limMnoz4;
	}
	public void setLimMnoz4(double limMnoz4) {
		double oldValue = this.limMnoz4;
		this.limMnoz4 = limMnoz4;
		firePropertyChange(LIM_MNOZ_4, oldValue, limMnoz4);
	}
	@Column(name="LimMnoz5", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getLimMnoz5() {
		return limMnoz5;
	}
	public void setLimMnoz5(double limMnoz5) {
		double oldValue = this.limMnoz5;
		this.limMnoz5 = limMnoz5;
		firePropertyChange(LIM_MNOZ_5, oldValue, limMnoz5);
	}
	@Column(name="ProdejCena2", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getProdejCena2() {
		return prodejCena2;
	}
	public void setProdejCena2(double prodejCena2) {
		double oldValue = this.prodejCena2;
		this.prodejCena2 = prodejCena2;
		firePropertyChange(PRODEJ_CENA_2, oldValue, prodejCena2);
	}
	@Column(name="ProdejCena3", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getProdejCena3() {
		return prodejCena3;
	}
	public void setProdejCena3(double prodejCena3) {
		double oldValue = this.prodejCena3;
		this.prodejCena3 = prodejCena3;
		firePropertyChange(PRODEJ_CENA_3, oldValue, prodejCena3);
	}
	@Column(name="ProdejCena4", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getProdejCena4() {
		return prodejCena4;
	}
	public void setProdejCena4(double prodejCena4) {
		double oldValue = this.prodejCena4;
		this.prodejCena4 = prodejCena4;
		firePropertyChange(PRODEJ_CENA_4, oldValue, prodejCena4);
	}
	@Column(name="ProdejCena5", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getProdejCena5() {
		return prodejCena5;
	}
	public void setProdejCena5(double prodejCena5) {
		double oldValue = this.prodejCena5;
		this.prodejCena5 = prodejCena5;
		firePropertyChange(PRODEJ_CENA_5, oldValue, prodejCena5);
	}
	/**
	 * optional=false makes the Cenik required, so one must be set before the entity is saved.
	 * FetchMode SELECT with a PROXY lazy-to-one means the row is read by its own query only when
	 * the proxy is first used.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="IdCenik")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cenik getCenik() {
		return cenik;
	}
	public void setCenik(Cenik cenik) {
		Cenik oldValue = this.cenik;
		this.cenik = cenik;
		firePropertyChange(CENIK, oldValue, cenik);
	}
	/**
	 * The firm, price-group, centre and currency links are optional, so passing null to their
	 * setters leaves the join column empty on save.
	 */
	@ManyToOne
	@JoinColumn(name="IdFirmy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirma() {
		return firma;
	}
	/**
	 * The parameter name differs from the property, but the event is still fired under FIRMA.
	 */
	public void setFirma(Adresar adresar) {
		Adresar oldValue = this.firma;
		this.firma = adresar;
		firePropertyChange(FIRMA, oldValue, adresar);
	}
	@ManyToOne
	@JoinColumn(name="IdSkupCen")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SkupCen getSkupCen() {
		return skupCen;
	}
	public void setSkupCen(SkupCen skupCen) {
		SkupCen oldValue = this.skupCen;
		this.skupCen = skupCen;
		firePropertyChange(SKUP_CEN, oldValue, skupCen);
	}
	@ManyToOne
	@JoinColumn(name="IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}
	public void setStredisko(Stredisko stredisko) {
		Stredisko oldValue = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldValue, stredisko);
	}
	@ManyToOne
	@JoinColumn(name="IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		Mena oldValue = this.mena;
		this.mena = mena;
		firePropertyChange(MENA, oldValue, mena);
	}

	/**
	 * UctoExtId owns the link through its odberatel property, so its side must be set for the
	 * foreign key to be written. Cascade ALL with orphanRemoval saves, deletes and removes
	 * elements along with this entity. Only rows with idOdberatel not null are loaded, lazily and
	 * ordered by id.
	 */
	@Override
	@OneToMany(mappedBy="odberatel", orphanRemoval = true)
    @Cascade(CascadeType.ALL)
    @LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("id")
	@Where(clause="idOdberatel is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return extIds;
	}

	/**
	 * Swaps the set reference without firing a change; Hibernate calls it to install its own
	 * collection on load.
	 */
	public void setExtIds(Set<UctoExtId> list) {
		this.extIds = list;
	}


}
