/*
 * Maps one row of the wZamky table to a Hibernate entity that has its own key string, a validity
 * range made of two nullable dates, nineteen boolean module flags and a neucetni flag. Every
 * mapping annotation sits on a getter, so JPA reads and writes all columns through these
 * accessors. Each setter stores the new value and then calls the inherited firePropertyChange with
 * its name constant and the old and new values. The row id comes from the seq_wZamky sequence, and
 * the class is marked for Hibernate's second-level cache with a batch size taken from CACHEABLE.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.WSVersionedValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Tab. wZamky obsahuje zámky s obdobím platnosti a příznaky povolených modulů.
 */
@Entity
@Table(name = "wZamky")
@SequenceGenerator(name = "SEQ_WZAMKY", sequenceName = "seq_wZamky", allocationSize = 1)
@BatchSize(size = Zamek.CACHEABLE ? 30 : 1)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Zamek extends WSVersionedValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(Zamek.class);
	public static final boolean CACHEABLE = true;

	// Názvy jednotlivých vlastností
	public static final String ZAMEK_K = "zamekK";
	/**
	 * Each constant equals the bean property name taken from its accessor (getPlatiOdData gives
	 * platiOdData) and is the name the matching setter passes to firePropertyChange. Renaming a
	 * property means changing its constant too, or change events will carry a stale name.
	 */
	public static final String PLATI_OD_DATA = "platiOdData";
	public static final String PLATI_DO_DATA = "platiDoData";
	/**
	 * There is one MODUL_ constant for each module flag field. Each matches its isModulXxx
	 * accessor with the leading letter lowercased.
	 */
	public static final String MODUL_FAV = "modulFav";
	public static final String MODUL_FAP = "modulFap";
	public static final String MODUL_PHL = "modulPhl";
	public static final String MODUL_ZAV = "modulZav";
	public static final String MODUL_TXP = "modulTxp";
	public static final String MODUL_TXZ = "modulTxz";
	public static final String MODUL_BAN = "modulBan";
	public static final String MODUL_POK = "modulPok";
	public static final String MODUL_INT = "modulInt";
	public static final String MODUL_SKL = "modulSkl";
	public static final String MODUL_PPP = "modulPpp";
	public static final String MODUL_PPV = "modulPpv";
	public static final String MODUL_NAP = "modulNap";
	public static final String MODUL_NAV = "modulNav";
	public static final String MODUL_OBP = "modulObp";
	public static final String MODUL_OBV = "modulObv";
	public static final String MODUL_MAJ = "modulMaj";
	public static final String MODUL_LEA = "modulLea";
	public static final String MODUL_MZD = "modulMzd";
	/**
	 * The name constant for the only flag whose default is true, in initDefaults and in the column
	 * DDL alike.
	 */
	public static final String NEUCETNI = "neucetni";
	
	
	// Inicializace jednotlivých maping proměnných
	private String zamekK;
	// - platnost od data
 	private Calendar platiOdData;
 	// - platnost do data
	private Calendar platiDoData;
	// - příznaky povolených modulů
 	private boolean modulFav;
	private boolean modulFap;
 	private boolean modulPhl;
	private boolean modulZav;
 	private boolean modulTxp;
	private boolean modulTxz;
 	private boolean modulBan;
	private boolean modulPok;
 	private boolean modulInt;
	private boolean modulSkl;
 	private boolean modulPpp;
	private boolean modulPpv;
 	private boolean modulNap;
	private boolean modulNav;
 	private boolean modulObp;
	private boolean modulObv;
 	private boolean modulMaj;
	private boolean modulLea;
 	private boolean modulMzd;
	// - příznak neúčetní
	private boolean neucetni;


	/**
	 * Implicitní hodnoty: moduly false, neucetni true
	 */
	@Override
	protected void initDefaults() {
		// The base class defaults are set first, then every flag gets an explicit value. These
		// values match the Default clauses in the column definitions below, so a new object agrees
		// with a row that was inserted without these columns.
		super.initDefaults();
		modulFav = false;
		modulFap = false;
		modulPhl = false;
		modulZav = false;
		modulTxp = false;
		modulTxz = false;
		modulBan = false;
		modulPok = false;
		modulInt = false;
		modulSkl = false;
		modulPpp = false;
		modulPpv = false;
		modulNap = false;
		modulNav = false;
		modulObp = false;
		modulObv = false;
		modulMaj = false;
		modulLea = false;
		modulMzd = false;
		// Every module flag defaults to false, while this flag defaults to true.
		neucetni = true;
	}


	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WZAMKY")
	@Column(name = "IdZamku")
	public int getId() {
		// The stored value comes from seq_wZamky with allocationSize 1, so each insert takes one
		// value from the sequence with no block reserved in memory.
		return super.getId();
	}

	/**
	 * The column is nullable and limited to 50 characters by the database. The setter does not
	 * check the length, so a longer value fails only when it is flushed.
	 */
	@Column(name = "ZamekK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZamekK() {
		return zamekK;
	}

	public void setZamekK(String zamekK) {
		// The old value is read before the field is overwritten. If these steps were swapped, the
		// event would report the new value as both old and new.
		String newValue = zamekK;
		String oldValue = this.zamekK;
		this.zamekK = newValue;
		firePropertyChange(ZAMEK_K, oldValue, newValue);
	}

	/**
	 * Both ends of the validity range are nullable date columns, so a lock can be stored with only
	 * one bound or with neither.
	 */
	@Column(name = "PlatiOdData", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOdData() {
		return platiOdData;
	}

	public void setPlatiOdData(Calendar platiOdData) {
		Calendar newValue = platiOdData;
		Calendar oldValue = this.platiOdData;
		// The Calendar reference is stored as given. If the caller later changes that Calendar
		// object, this entity's date changes too, and no change event fires.
		this.platiOdData = newValue;
		firePropertyChange(PLATI_OD_DATA, oldValue, newValue);
	}

	@Column(name = "PlatiDoData", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiDoData() {
		return platiDoData;
	}

	public void setPlatiDoData(Calendar platiDoData) {
		Calendar newValue = platiDoData;
		Calendar oldValue = this.platiDoData;
		this.platiDoData = newValue;
		firePropertyChange(PLATI_DO_DATA, oldValue, newValue);
	}

	/**
	 * Each module flag from here down has the same shape: a boolean column defaulting to false, an
	 * is-getter for property access, and a setter that fires with its MODUL_ constant.
	 */
	@Column(name = "ModulFav", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulFav() {
		return modulFav;
	}

	public void setModulFav(boolean modulFav) {
		boolean newValue = modulFav;
		boolean oldValue = this.modulFav;
		this.modulFav = newValue;
		// The name constant and the values line up: MODUL_FAV goes with modulFav. Copying this
		// block for a new flag means updating the field, the constant and the column name
		// together.
		firePropertyChange(MODUL_FAV, oldValue, newValue);
	}

	@Column(name = "ModulFap", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulFap() {
		return modulFap;
	}

	public void setModulFap(boolean modulFap) {
		boolean newValue = modulFap;
		boolean oldValue = this.modulFap;
		this.modulFap = newValue;
		firePropertyChange(MODUL_FAP, oldValue, newValue);
	}

	@Column(name = "ModulPhl", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulPhl() {
		return modulPhl;
	}

	public void setModulPhl(boolean modulPhl) {
		boolean newValue = modulPhl;
		boolean oldValue = this.modulPhl;
		this.modulPhl = newValue;
		firePropertyChange(MODUL_PHL, oldValue, newValue);
	}

	/**
	 * This follows the same pattern as the flags above. Only the column name, field and constant
	 * differ.
	 */
	@Column(name = "ModulZav", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulZav() {
		return modulZav;
	}

	public void setModulZav(boolean modulZav) {
		boolean newValue = modulZav;
		boolean oldValue = this.modulZav;
		this.modulZav = newValue;
		firePropertyChange(MODUL_ZAV, oldValue, newValue);
	}

	@Column(name = "ModulTxp", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulTxp() {
		return modulTxp;
	}

	public void setModulTxp(boolean modulTxp) {
		boolean newValue = modulTxp;
		boolean oldValue = this.modulTxp;
		this.modulTxp = newValue;
		firePropertyChange(MODUL_TXP, oldValue, newValue);
	}

	@Column(name = "ModulTxz", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulTxz() {
		return modulTxz;
	}

	public void setModulTxz(boolean modulTxz) {
		boolean newValue = modulTxz;
		boolean oldValue = this.modulTxz;
		this.modulTxz = newValue;
		firePropertyChange(MODUL_TXZ, oldValue, newValue);
	}

	@Column(name = "ModulBan", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulBan() {
		return modulBan;
	}

	public void setModulBan(boolean modulBan) {
		boolean newValue = modulBan;
		boolean oldValue = this.modulBan;
		this.modulBan = newValue;
		firePropertyChange(MODUL_BAN, oldValue, newValue);
	}

	@Column(name = "ModulPok", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulPok() {
		return modulPok;
	}

	public void setModulPok(boolean modulPok) {
		boolean newValue = modulPok;
		boolean oldValue = this.modulPok;
		this.modulPok = newValue;
		firePropertyChange(MODUL_POK, oldValue, newValue);
	}

	@Column(name = "ModulInt", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulInt() {
		return modulInt;
	}

	public void setModulInt(boolean modulInt) {
		boolean newValue = modulInt;
		boolean oldValue = this.modulInt;
		this.modulInt = newValue;
		firePropertyChange(MODUL_INT, oldValue, newValue);
	}

	@Column(name = "ModulSkl", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulSkl() {
		return modulSkl;
	}

	public void setModulSkl(boolean modulSkl) {
		boolean newValue = modulSkl;
		boolean oldValue = this.modulSkl;
		this.modulSkl = newValue;
		firePropertyChange(MODUL_SKL, oldValue, newValue);
	}

	/**
	 * Like the other flags, the setter assigns first and then fires the event, so listeners
	 * already see the new value through isModulPpp.
	 */
	@Column(name = "ModulPpp", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulPpp() {
		return modulPpp;
	}

	public void setModulPpp(boolean modulPpp) {
		boolean newValue = modulPpp;
		boolean oldValue = this.modulPpp;
		this.modulPpp = newValue;
		firePropertyChange(MODUL_PPP, oldValue, newValue);
	}

	@Column(name = "ModulPpv", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulPpv() {
		return modulPpv;
	}

	public void setModulPpv(boolean modulPpv) {
		boolean newValue = modulPpv;
		boolean oldValue = this.modulPpv;
		this.modulPpv = newValue;
		firePropertyChange(MODUL_PPV, oldValue, newValue);
	}

	@Column(name = "ModulNap", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulNap() {
		return modulNap;
	}

	public void setModulNap(boolean modulNap) {
		boolean newValue = modulNap;
		boolean oldValue = this.modulNap;
		this.modulNap = newValue;
		firePropertyChange(MODUL_NAP, oldValue, newValue);
	}

	@Column(name = "ModulNav", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulNav() {
		return modulNav;
	}

	public void setModulNav(boolean modulNav) {
		boolean newValue = modulNav;
		boolean oldValue = this.modulNav;
		this.modulNav = newValue;
		firePropertyChange(MODUL_NAV, oldValue, newValue);
	}

	@Column(name = "ModulObp", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulObp() {
		return modulObp;
	}

	public void setModulObp(boolean modulObp) {
		boolean newValue = modulObp;
		boolean oldValue = this.modulObp;
		this.modulObp = newValue;
		firePropertyChange(MODUL_OBP, oldValue, newValue);
	}

	@Column(name = "ModulObv", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulObv() {
		return modulObv;
	}

	public void setModulObv(boolean modulObv) {
		boolean newValue = modulObv;
		boolean oldValue = this.modulObv;
		this.modulObv = newValue;
		firePropertyChange(MODUL_OBV, oldValue, newValue);
	}

	@Column(name = "ModulMaj", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulMaj() {
		return modulMaj;
	}

	public void setModulMaj(boolean modulMaj) {
		boolean newValue = modulMaj;
		boolean oldValue = this.modulMaj;
		this.modulMaj = newValue;
		firePropertyChange(MODUL_MAJ, oldValue, newValue);
	}

	@Column(name = "ModulLea", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulLea() {
		return modulLea;
	}

	public void setModulLea(boolean modulLea) {
		boolean newValue = modulLea;
		boolean oldValue = this.modulLea;
		this.modulLea = newValue;
		firePropertyChange(MODUL_LEA, oldValue, newValue);
	}

	/**
	 * This is the last module flag. A new module would need a field, a constant, a default in
	 * initDefaults and a getter/setter pair like this one.
	 */
	@Column(name = "ModulMzd", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isModulMzd() {
		return modulMzd;
	}

	public void setModulMzd(boolean modulMzd) {
		boolean newValue = modulMzd;
		boolean oldValue = this.modulMzd;
		this.modulMzd = newValue;
		firePropertyChange(MODUL_MZD, oldValue, newValue);
	}

	/**
	 * The column default is true, unlike the module columns. This matches the value initDefaults
	 * assigns.
	 */
	@Column(name = "Neucetni", nullable = true, unique = false, columnDefinition = "boolean Default true")
	public boolean isNeucetni() {
		return neucetni;
	}

	public void setNeucetni(boolean neucetni) {
		boolean newValue = neucetni;
		boolean oldValue = this.neucetni;
		this.neucetni = newValue;
		// The event carries the previous and the new flag value, with NEUCETNI as the property
		// name.
		firePropertyChange(NEUCETNI, oldValue, newValue);
	}
}
