/*
 * Maps one row of table pMzdCalc to a JPA entity whose mapping annotations sit on the getters, so
 * the persistence provider reads and writes every column through these accessors. Each setter
 * keeps the previous value, stores the new one, and then passes the property's name constant with
 * both values to the inherited firePropertyChange, so the superclass learns of every assignment.
 * That includes the values set while a row is being loaded. Each row belongs to a required
 * MzdCalcHlav parent, whose collection of these rows is ordered by cisRad. It also points to up to
 * three CisMzdSloz rows, two of them required.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.WSOrderable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "pMzdCalc")
@SequenceGenerator(name = "SEQ_PMZDCALC", sequenceName = "seq_pMzdCalc", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class MzdCalc extends Ciselnik implements WSOrderable {

	private static final Logger LOG = LoggerFactory.getLogger(MzdCalc.class);
	public static final boolean CACHEABLE = true;
	public static final String CIS_RAD = "cisRad";
	public static final String KOEFICIENT = "koeficient";
	public static final String KOEFICIENT_2 = "koeficient2";
	public static final String KOEFICIENT_3 = "koeficient3";
	public static final String ZAOKR_JAK_K = "zaokrJakK";
	public static final String ZAOKR_NA_K = "zaokrNaK";
	public static final String POLE_IN = "poleIn";
	public static final String POLE_IN_2 = "poleIn2";
	public static final String POLE_OUT = "poleOut";
	public static final String OD_HODNOTY = "odHodnoty";
	public static final String DO_HODNOTY = "doHodnoty";
	public static final String VYSL_OD_HODNOTY = "vyslOdHodnoty";
	public static final String VYSL_DO_HODNOTY = "vyslDoHodnoty";
	public static final String OPERACE_K = "operaceK";
	public static final String VYHODNOT_ROCNE = "vyhodnotRocne";
	public static final String SUM_TYP_K = "sumTypK";
	public static final String SUM_MESICU = "sumMesicu";
	public static final String ISPV = "ispv";
	public static final String VSTUP_NAPRIC_POMERY = "vstupNapricPomery";
	//Relations
	public static final String MZD_CALC_HLAV = "mzdCalcHlav";
	/**
	 * Names of the relation properties, fired by setMzdSlozIn, setMzdSlozIn2 and setMzdSlozOut.
	 */
	public static final String MZD_SLOZ_IN = "mzdSlozIn";
	public static final String MZD_SLOZ_IN_2 = "mzdSlozIn2";
	public static final String MZD_SLOZ_OUT = "mzdSlozOut";

	//Attributes
	private int cisRad;
	/**
	 * Stored in numeric(19,6) columns, so only six fractional digits survive a save and reload; a
	 * value such as 0.1234567 is not read back unchanged.
	 */
	private double koeficient;
	private double koeficient2;
	private double koeficient3;
	private String zaokrJakK;
	private String zaokrNaK;
	private String poleIn;
	private String poleIn2;
	private String poleOut;
	/**
	 * These four columns are nullable in the table but held as primitive doubles, so the entity
	 * itself never carries a null and a new instance starts at 0.0 from initDefaults.
	 */
	private double odHodnoty;
	private double doHodnoty;
	private double vyslOdHodnoty;
	private double vyslDoHodnoty;
	private String operaceK;
	private boolean vyhodnotRocne;
	private String sumTypK;
	private int sumMesicu;
	private boolean ispv;
	private boolean vstupNapricPomery;

	//Relations
	private MzdCalcHlav mzdCalcHlav;
	/**
	 * mzdSlozIn and mzdSlozOut are required by their mappings while mzdSlozIn2 is optional, in
	 * line with the not-null PoleIn and PoleOut columns and the nullable PoleIn2.
	 */
	private CisMzdSloz mzdSlozIn;
	private CisMzdSloz mzdSlozIn2;
	private CisMzdSloz mzdSlozOut;

	@Override
	protected void initDefaults() {
		// The superclass defaults run first, then every primitive is set to the same zero or false
		// that the matching column Default clause gives. Strings and relations are not touched
		// here and stay null until set.
		super.initDefaults();
		cisRad = 0;
		koeficient = 0D;
		koeficient2 = 0D;
		koeficient3 = 0D;
		odHodnoty = 0D;
		doHodnoty = 0D;
		vyslOdHodnoty = 0D;
		vyslDoHodnoty = 0D;
		vyhodnotRocne = false;
		sumMesicu = 0;
		ispv = false;
		vstupNapricPomery = false;
	}

	/**
	 * Overridden only to attach the id mapping; the value itself lives in the superclass. Column
	 * IdMzdCalc and sequence SEQ_PMZDCALC belong to this table, just as MzdCalcHlav declares its
	 * own sequence.
	 */
	@Override
	@Id 
	@GeneratedValue(strategy=GenerationType.SEQUENCE, generator="SEQ_PMZDCALC")
	@Column(name="IdMzdCalc")
	public int getId() {
		return super.getId();
	}

	@Column(name="CisRad", nullable=false, unique=false, columnDefinition="integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}
	public void setCisRad(int cisRad) {
		// The old value is read before the assignment so that firePropertyChange receives both.
		// Because the mapping uses property access, this setter, like every other setter here,
		// also runs when the provider fills in a loaded row.
		int newValue = cisRad;
		int oldValue = this.cisRad;
		this.cisRad = newValue;

		firePropertyChange(CIS_RAD, oldValue, newValue);
	}

	@Column(name="Koeficient", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getKoeficient() {
		return koeficient;
	}
	public void setKoeficient(double koeficient) {
		double newValue = koeficient;
		double oldValue = this.koeficient;
		this.koeficient = newValue;

		firePropertyChange(KOEFICIENT, oldValue, newValue);
	}

	@Column(name="Koeficient2", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getKoeficient2() {
		return koeficient2;
	}
	public void setKoeficient2(double koeficient2) {
		double newValue = koeficient2;
		double oldValue = this.koeficient2;
		this.koeficient2 = newValue;

		firePropertyChange(KOEFICIENT_2, oldValue, newValue);
	}

	@Column(name="Koeficient3", nullable=false, unique=false, columnDefinition="numeric (19,6) not null Default 0.0")
	public double getKoeficient3() {
		return koeficient3;
	}
	public void setKoeficient3(double koeficient3) {
		double newValue = koeficient3;
		double oldValue = this.koeficient3;
		this.koeficient3 = newValue;

		firePropertyChange(KOEFICIENT_3, oldValue, newValue);
	}

	/**
	 * The 50-character limit comes only from the column definition; this setter accepts any
	 * length, so an overlong value fails only when the row is written.
	 */
	@Column(name="ZaokrJakK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getZaokrJakK() {
		return zaokrJakK;
	}
	public void setZaokrJakK(String zaokrJakK) {
		String newValue = zaokrJakK;
		String oldValue = this.zaokrJakK;
		this.zaokrJakK = newValue;

		firePropertyChange(ZAOKR_JAK_K, oldValue, newValue);
	}

	@Column(name="ZaokrNaK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getZaokrNaK() {
		return zaokrNaK;
	}
	public void setZaokrNaK(String zaokrNaK) {
		String newValue = zaokrNaK;
		String oldValue = this.zaokrNaK;
		this.zaokrNaK = newValue;

		firePropertyChange(ZAOKR_NA_K, oldValue, newValue);
	}

	/**
	 * The column is not null, yet initDefaults leaves poleIn null, so a caller must set it before
	 * the row is inserted.
	 */
	@Column(name="PoleIn", nullable=false, unique=false, columnDefinition="varchar (255) not null")
	public String getPoleIn() {
		return poleIn;
	}
	public void setPoleIn(String poleIn) {
		String newValue = poleIn;
		String oldValue = this.poleIn;
		this.poleIn = newValue;

		firePropertyChange(POLE_IN, oldValue, newValue);
	}

	@Column(name="PoleIn2", nullable=true, unique=false, columnDefinition="varchar (255)")
	public String getPoleIn2() {
		return poleIn2;
	}
	public void setPoleIn2(String poleIn2) {
		String newValue = poleIn2;
		String oldValue = this.poleIn2;
		this.poleIn2 = newValue;

		firePropertyChange(POLE_IN_2, oldValue, newValue);
	}

	/**
	 * Like poleIn, this must be set before insert, since nothing in this class gives it a value.
	 */
	@Column(name="PoleOut", nullable=false, unique=false, columnDefinition="varchar (255) not null")
	public String getPoleOut() {
		return poleOut;
	}
	public void setPoleOut(String poleOut) {
		String newValue = poleOut;
		String oldValue = this.poleOut;
		this.poleOut = newValue;

		firePropertyChange(POLE_OUT, oldValue, newValue);
	}

	@Column(name="OdHodnoty", nullable=true, unique=false, columnDefinition="numeric (19,6) Default 0.0")
	public double getOdHodnoty() {
		return odHodnoty;
	}
	public void setOdHodnoty(double odHodnoty) {
		double newValue = odHodnoty;
		double oldValue = this.odHodnoty;
		this.odHodnoty = newValue;

		firePropertyChange(OD_HODNOTY, oldValue, newValue);
	}

	@Column(name="DoHodnoty", nullable=true, unique=false, columnDefinition="numeric (19,6) Default 0.0")
	public double getDoHodnoty() {
		return doHodnoty;
	}
	public void setDoHodnoty(double doHodnoty) {
		double newValue = doHodnoty;
		double oldValue = this.doHodnoty;
		this.doHodnoty = newValue;

		firePropertyChange(DO_HODNOTY, oldValue, newValue);
	}

	@Column(name="VyslOdHodnoty", nullable=true, unique=false, columnDefinition="numeric (19,6) Default 0.0")
	public double getVyslOdHodnoty() {
		return vyslOdHodnoty;
	}
	public void setVyslOdHodnoty(double vyslOdHodnoty) {
		double newValue = vyslOdHodnoty;
		double oldValue = this.vyslOdHodnoty;
		this.vyslOdHodnoty = newValue;

		firePropertyChange(VYSL_OD_HODNOTY, oldValue, newValue);
	}

	@Column(name="VyslDoHodnoty", nullable=true, unique=false, columnDefinition="numeric (19,6) Default 0.0")
	public double getVyslDoHodnoty() {
		return vyslDoHodnoty;
	}
	public void setVyslDoHodnoty(double vyslDoHodnoty) {
		double newValue = vyslDoHodnoty;
		double oldValue = this.vyslDoHodnoty;
		this.vyslDoHodnoty = newValue;

		firePropertyChange(VYSL_DO_HODNOTY, oldValue, newValue);
	}

	@Column(name="OperaceK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getOperaceK() {
		return operaceK;
	}
	public void setOperaceK(String operaceK) {
		String newValue = operaceK;
		String oldValue = this.operaceK;
		this.operaceK = newValue;

		firePropertyChange(OPERACE_K, oldValue, newValue);
	}

	/**
	 * The column allows null, but the primitive field means this entity always writes true or
	 * false.
	 */
	@Column(name="VyhodnotRocne", nullable=true, unique=false, columnDefinition="boolean Default false")
	public boolean isVyhodnotRocne() {
		return vyhodnotRocne;
	}
	public void setVyhodnotRocne(boolean vyhodnotRocne) {
		boolean newValue = vyhodnotRocne;
		boolean oldValue = this.vyhodnotRocne;
		this.vyhodnotRocne = newValue;

		firePropertyChange(VYHODNOT_ROCNE, oldValue, newValue);
	}

	@Column(name="SumTypK", nullable=true, unique=false, columnDefinition="varchar (50)")
	public String getSumTypK() {
		return sumTypK;
	}
	public void setSumTypK(String sumTypK) {
		String newValue = sumTypK;
		String oldValue = this.sumTypK;
		this.sumTypK = newValue;

		firePropertyChange(SUM_TYP_K, oldValue, newValue);
	}

	/**
	 * Starts at 0 from initDefaults, the same value as the column default.
	 */
	@Column(name="SumMesicu", nullable=true, unique=false, columnDefinition="integer Default 0")
	public int getSumMesicu() {
		return sumMesicu;
	}
	public void setSumMesicu(int sumMesicu) {
		int newValue = sumMesicu;
		int oldValue = this.sumMesicu;
		this.sumMesicu = newValue;

		firePropertyChange(SUM_MESICU, oldValue, newValue);
	}

	@Column(name="Ispv", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isIspv() {
		return ispv;
	}
	public void setIspv(boolean ispv) {
		boolean newValue = ispv;
		boolean oldValue = this.ispv;
		this.ispv = newValue;

		firePropertyChange(ISPV, oldValue, newValue);
	}

	@Column(name="VstupNapricPomery", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isVstupNapricPomery() {
		return vstupNapricPomery;
	}
	public void setVstupNapricPomery(boolean vstupNapricPomery) {
		boolean newValue = vstupNapricPomery;
		boolean oldValue = this.vstupNapricPomery;
		this.vstupNapricPomery = newValue;

		firePropertyChange(VSTUP_NAPRIC_POMERY, oldValue, newValue);
	}

	/**
	 * optional=false makes the provider treat the parent as required, so persisting a row without
	 * one fails. The parent is a lazy proxy fetched by its own select on first use. The property
	 * name mzdCalcHlav is what the mappedBy of MzdCalcHlav.getRadkyMzdCalc refers to.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="IdMzdCalcHlav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public MzdCalcHlav getMzdCalcHlav() {
		return mzdCalcHlav;
	}
	public void setMzdCalcHlav(MzdCalcHlav mzdCalcHlav) {
		// Only this side's reference changes; the parent's radkyMzdCalc set is not updated here.
		// Because this side owns IdMzdCalcHlav, the reference set here is the one that gets saved.
		MzdCalcHlav newValue = mzdCalcHlav;
		MzdCalcHlav oldValue = this.mzdCalcHlav;
		this.mzdCalcHlav = newValue;

		firePropertyChange(MZD_CALC_HLAV, oldValue, newValue);
	}

	@ManyToOne(optional=false)
	@JoinColumn(name="IdMzdSlozIn")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getMzdSlozIn() {
		return mzdSlozIn;
	}
	public void setMzdSlozIn(CisMzdSloz mzdSlozIn) {
		CisMzdSloz newValue = mzdSlozIn;
		CisMzdSloz oldValue = this.mzdSlozIn;
		this.mzdSlozIn = newValue;

		firePropertyChange(MZD_SLOZ_IN, oldValue, newValue);
	}

	/**
	 * Without optional=false this link may be null, in which case IdMzdSlozIn2 is written as null.
	 */
	@ManyToOne
	@JoinColumn(name="IdMzdSlozIn2")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getMzdSlozIn2() {
		return mzdSlozIn2;
	}
	public void setMzdSlozIn2(CisMzdSloz mzdSlozIn2) {
		CisMzdSloz newValue = mzdSlozIn2;
		CisMzdSloz oldValue = this.mzdSlozIn2;
		this.mzdSlozIn2 = newValue;

		firePropertyChange(MZD_SLOZ_IN_2, oldValue, newValue);
	}

	/**
	 * Required like mzdSlozIn and fetched lazily through a proxy by a separate select.
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="IdMzdSlozOut")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getMzdSlozOut() {
		return mzdSlozOut;
	}
	public void setMzdSlozOut(CisMzdSloz mzdSlozOut) {
		CisMzdSloz newValue = mzdSlozOut;
		CisMzdSloz oldValue = this.mzdSlozOut;
		this.mzdSlozOut = newValue;

		firePropertyChange(MZD_SLOZ_OUT, oldValue, newValue);
	}

}
