/*
 * Maps one parameter row of the pTypPracPomParam table as a JPA entity. The row holds an order
 * number, two numeric bounds, a coefficient, two field-name strings, nine boolean flags and links
 * to a MzdCalcHlav, an optional TypPracPom and a CisMzdSloz. Hibernate reads and writes it through
 * the getters and setters. Each setter stores the new value and then reports the old and new value
 * to the inherited firePropertyChange under the matching name constant. initDefaults gives the
 * numbers and flags the same starting values that the column definitions declare.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.DatumCiselnik;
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

/**
 * Ids come from seq_pTypPracPomParam with allocationSize 1, so each insert takes one value from
 * the database sequence. Hibernate may load up to 100 pending instances in one batch and keeps
 * rows in the second-level cache with nonstrict read-write, so a cached copy can briefly lag
 * behind a concurrent update.
 */
@Entity
@Table(name = "pTypPracPomParam")
@SequenceGenerator(name = "SEQ_PTYPPRACPOMPARAM", sequenceName = "seq_pTypPracPomParam", allocationSize = 1)
@BatchSize(size = 100)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TypPracPomParam extends DatumCiselnik implements WSOrderable {
	private static final Logger LOG = LoggerFactory
			.getLogger(TypPracPomParam.class);

	public static final boolean CACHEABLE = true;

	/**
	 * Each constant spells its property exactly as the field does, because the setters pass these
	 * strings as the event name; a rename must change the field and its constant together.
	 */
	public static final String CIS_RAD = "cisRad";
	public static final String OD_HODNOTY = "odHodnoty";
	public static final String DO_HODNOTY = "doHodnoty";
	public static final String KOEFICIENT = "koeficient";
	public static final String POLE_TEST = "poleTest";
	public static final String POLE_NULUJ = "poleNuluj";
	public static final String ACT_MALY_ROZ = "actMalyRoz";
	public static final String ACT_VELKY_ROZ = "actVelkyRoz";
	public static final String ACT_MA_PROHL = "actMaProhl";
	public static final String ACT_NEMA_PROHL = "actNemaProhl";
	public static final String ACT_DAN_NEREZ = "actDanNerez";
	public static final String ACT_DAN_REZ = "actDanRez";
	public static final String ACT_ZDR_DOPL = "actZdrDopl";
	public static final String ACT_ZDR_NEDOPL = "actZdrNedopl";
	public static final String TYP_ROVNO = "typRovno";
	public static final String MZD_CALC_HLAV = "mzdCalcHlav";
	public static final String TYP_PRAC_POM = "typPracPom";
	public static final String CIS_MZD_SLOZ = "cisMzdSloz";

	private int cisRad;
	private double odHodnoty;
	private double doHodnoty;
	private double koeficient;
	/**
	 * Neither string gets a value in initDefaults, yet both columns are declared not null, so a
	 * caller must set them before the row is persisted.
	 */
	private String poleTest;
	private String poleNuluj;
	/**
	 * All nine flags start as true in initDefaults, which matches their column default of true.
	 */
	private boolean actMalyRoz;
	private boolean actVelkyRoz;
	private boolean actMaProhl;
	private boolean actNemaProhl;
	private boolean actDanNerez;
	private boolean actDanRez;
	private boolean actZdrDopl;
	private boolean actZdrNedopl;
	private boolean typRovno;
	private MzdCalcHlav mzdCalcHlav;
	private TypPracPom typPracPom;
	private CisMzdSloz cisMzdSloz;

	/**
	 * Calls the superclass first so inherited defaults are set before the numbers here are zeroed
	 * and every flag is set to true. A change to the columnDefinition defaults must be made here
	 * as well, or new objects and rows inserted by plain SQL would start from different values.
	 */
	protected void initDefaults() {
		super.initDefaults();
		cisRad = 0;
		odHodnoty = 0;
		doHodnoty = 0;
		koeficient = 0;
		actMalyRoz = true;
		actVelkyRoz = true;
		actMaProhl = true;
		actNemaProhl = true;
		actDanNerez = true;
		actDanRez = true;
		actZdrDopl = true;
		actZdrNedopl = true;
		typRovno = true;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PTYPPRACPOMPARAM")
	@Column(name = "IdTypPracPomParam")
	public int getId() {
		return super.getId();
	}

	@Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad(int cisRad) {
		// The old value is read before the field is overwritten so that listeners receive both
		// sides of the change; swapping these two lines would report the new value twice.
		int oldValue = this.cisRad;
		this.cisRad = cisRad;
		firePropertyChange(CIS_RAD, oldValue, cisRad);
	}

	/**
	 * columnDefinition only affects generated DDL: numeric(19,6) keeps six decimal places, while
	 * the Java side is a binary double, so a value such as 0.1 is not stored exactly.
	 */
	@Column(name = "OdHodnoty", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
	public double getOdHodnoty() {
		return odHodnoty;
	}

	public void setOdHodnoty(double odHodnoty) {
		double oldValue = this.odHodnoty;
		this.odHodnoty = odHodnoty;
		firePropertyChange(OD_HODNOTY, oldValue, odHodnoty);
	}

	@Column(name = "DoHodnoty", nullable = true, unique = false, columnDefinition = "numeric (19,6) Default 0.0")
	public double getDoHodnoty() {
		return doHodnoty;
	}

	public void setDoHodnoty(double doHodnoty) {
		double oldValue = this.doHodnoty;
		this.doHodnoty = doHodnoty;
		firePropertyChange(DO_HODNOTY, oldValue, doHodnoty);
	}

	/**
	 * The coefficient column is narrower than the bounds: numeric(10,6) leaves four digits before
	 * the point, so a coefficient of 10000 or more does not fit.
	 */
	@Column(name = "Koeficient", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKoeficient() {
		return koeficient;
	}

	public void setKoeficient(double koeficient) {
		double oldValue = this.koeficient;
		this.koeficient = koeficient;
		firePropertyChange(KOEFICIENT, oldValue, koeficient);
	}

	@Column(name = "PoleTest", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getPoleTest() {
		return poleTest;
	}

	public void setPoleTest(String poleTest) {
		String oldValue = this.poleTest;
		this.poleTest = poleTest;
		firePropertyChange(POLE_TEST, oldValue, poleTest);
	}

	@Column(name = "PoleNuluj", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getPoleNuluj() {
		return poleNuluj;
	}

	public void setPoleNuluj(String poleNuluj) {
		String oldValue = this.poleNuluj;
		this.poleNuluj = poleNuluj;
		firePropertyChange(POLE_NULUJ, oldValue, poleNuluj);
	}

	@Column(name = "ActMalyRoz", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActMalyRoz() {
		return actMalyRoz;
	}

	public void setActMalyRoz(boolean actMalyRoz) {
		boolean oldValue = this.actMalyRoz;
		this.actMalyRoz = actMalyRoz;
		firePropertyChange(ACT_MALY_ROZ, oldValue, actMalyRoz);
	}

	@Column(name = "ActVelkyRoz", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActVelkyRoz() {
		return actVelkyRoz;
	}

	public void setActVelkyRoz(boolean actVelkyRoz) {
		boolean oldValue = this.actVelkyRoz;
		this.actVelkyRoz = actVelkyRoz;
		firePropertyChange(ACT_VELKY_ROZ, oldValue, actVelkyRoz);
	}

	@Column(name = "ActMaProhl", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActMaProhl() {
		return actMaProhl;
	}

	public void setActMaProhl(boolean actMaProhl) {
		boolean oldValue = this.actMaProhl;
		this.actMaProhl = actMaProhl;
		firePropertyChange(ACT_MA_PROHL, oldValue, actMaProhl);
	}

	@Column(name = "ActNemaProhl", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActNemaProhl() {
		return actNemaProhl;
	}

	public void setActNemaProhl(boolean actNemaProhl) {
		boolean oldValue = this.actNemaProhl;
		this.actNemaProhl = actNemaProhl;
		firePropertyChange(ACT_NEMA_PROHL, oldValue, actNemaProhl);
	}

	@Column(name = "ActDanNerez", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActDanNerez() {
		return actDanNerez;
	}

	public void setActDanNerez(boolean actDanNerez) {
		boolean oldValue = this.actDanNerez;
		this.actDanNerez = actDanNerez;
		firePropertyChange(ACT_DAN_NEREZ, oldValue, actDanNerez);
	}

	@Column(name = "ActDanRez", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActDanRez() {
		return actDanRez;
	}

	public void setActDanRez(boolean actDanRez) {
		boolean oldValue = this.actDanRez;
		this.actDanRez = actDanRez;
		firePropertyChange(ACT_DAN_REZ, oldValue, actDanRez);
	}

	@Column(name = "ActZdrDopl", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActZdrDopl() {
		return actZdrDopl;
	}

	public void setActZdrDopl(boolean actZdrDopl) {
		boolean oldValue = this.actZdrDopl;
		this.actZdrDopl = actZdrDopl;
		firePropertyChange(ACT_ZDR_DOPL, oldValue, actZdrDopl);
	}

	@Column(name = "ActZdrNedopl", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isActZdrNedopl() {
		return actZdrNedopl;
	}

	public void setActZdrNedopl(boolean actZdrNedopl) {
		boolean oldValue = this.actZdrNedopl;
		this.actZdrNedopl = actZdrNedopl;
		firePropertyChange(ACT_ZDR_NEDOPL, oldValue, actZdrNedopl);
	}

	@Column(name = "TypRovno", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isTypRovno() {
		return typRovno;
	}

	public void setTypRovno(boolean typRovno) {
		boolean oldValue = this.typRovno;
		this.typRovno = typRovno;
		firePropertyChange(TYP_ROVNO, oldValue, typRovno);
	}

	/**
	 * optional = false makes the link mandatory, so a null here fails at flush. With SELECT
	 * fetching and PROXY laziness the related row is loaded by its own query only when the proxy
	 * is first used, which needs an open session.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdMzdCalcHlav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public MzdCalcHlav getMzdCalcHlav() {
		return mzdCalcHlav;
	}

	public void setMzdCalcHlav(MzdCalcHlav mzdCalcHlav) {
		MzdCalcHlav oldValue = this.mzdCalcHlav;
		this.mzdCalcHlav = mzdCalcHlav;
		firePropertyChange(MZD_CALC_HLAV, oldValue, mzdCalcHlav);
	}

	/**
	 * This link has no optional = false, so the IdTypPracPom column may be null and callers must
	 * allow for a missing TypPracPom.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypPracPom")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypPracPom getTypPracPom() {
		return typPracPom;
	}

	public void setTypPracPom(TypPracPom typPracPom) {
		TypPracPom oldValue = this.typPracPom;
		this.typPracPom = typPracPom;
		firePropertyChange(TYP_PRAC_POM, oldValue, typPracPom);
	}

	/**
	 * Mandatory like MzdCalcHlav; it is loaded lazily through a proxy by a separate select.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdCisMzdSloz")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public CisMzdSloz getCisMzdSloz() {
		return cisMzdSloz;
	}

	public void setCisMzdSloz(CisMzdSloz cisMzdSloz) {
		CisMzdSloz oldValue = this.cisMzdSloz;
		this.cisMzdSloz = cisMzdSloz;
		firePropertyChange(CIS_MZD_SLOZ, oldValue, cisMzdSloz);
	}
}
