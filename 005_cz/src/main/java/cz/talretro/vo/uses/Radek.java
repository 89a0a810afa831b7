/*
 * JPA entity for rows of table uSesRadky. Each row holds an integer cisRad, a code and oznaceni,
 * four name variants, two flags, two text notes and six two-decimal amounts, plus a required
 * parent Sestava and five child collections. Each scalar setter records the old value, assigns,
 * then fires a property change. Collection getters fire a property access instead, and collection
 * setters fire nothing. Children link back through their own radek property, which holds the
 * foreign key, and are saved, deleted and orphan-removed together with this row.
 */
package cz.talretro.vo.uses;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.NazevAbcable;
import cz.talretro.vo.WSOrderable;
import cz.talretro.vo.WSVersionedValueObject;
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
import jakarta.persistence.Transient;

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

/**
 * allocationSize 1 makes each new row draw its own value from seq_uSesRadky, with no block of ids
 * reserved in memory.
 */
@Entity
@Table(name = "uSesRadky")
@SequenceGenerator(name = "SEQ_USESRADKY", sequenceName = "seq_uSesRadky", allocationSize = 1)
public class Radek extends WSVersionedValueObject implements WSOrderable, NazevAbcable, ExtIdsHaving {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Radek.class);
	public static final boolean CACHEABLE = false;

	/**
	 * Each name equals a field name. For scalar fields it is also the name the setter passes to
	 * firePropertyChange, but there as a literal, so renaming a property means changing both
	 * places.
	 */
	public static final String CIS_RAD = "cisRad";
	public static final String KOD_RAD = "kodRad";
	public static final String CIS_RAD_XML = "cisRadXml";
	public static final String OZNACENI = "oznaceni";
	public static final String NAZEV = "nazev";
	public static final String NAZEV_A = "nazevA";
	public static final String NAZEV_B = "nazevB";
	public static final String NAZEV_C = "nazevC";
	public static final String ZJEDNODUSENA = "zjednodusena";
	public static final String ZAKLADNI = "zakladni";
	public static final String POZNAM = "poznam";
	public static final String POPIS = "popis";
	public static final String HOD_1 = "hod1";
	public static final String HOD_2 = "hod2";
	public static final String HOD_3 = "hod3";
	public static final String HOD_4 = "hod4";
	public static final String HOD_5 = "hod5";
	public static final String HOD_6 = "hod6";
	public static final String UCETNI_SESTAVA = "ucetniSestava";
	public static final String STD_PREDPISY_SET = "stdPredpisy";
	public static final String UZIV_PREDPISY_SET = "uzivPredpisy";
	public static final String SUMACE_SET = "sumace";
	public static final String ROZPAD_RADKU_SET = "rozpadRadku";
	public static final String EXT_IDS_SET = "extIds";

	private int cisRad;
	private String kodRad;
	private Integer cisRadXml;
	private String oznaceni;
	private String nazev;
	private String nazevA;
	private String nazevB;
	private String nazevC;
	private boolean zjednodusena;
	private boolean zakladni;
	private String poznam;
	private String popis;
	private double hod1;
	private double hod2;
	private double hod3;
	private double hod4;
	private double hod5;
	private double hod6;
	private Sestava ucetniSestava;
	/**
	 * New instances start with empty insertion-ordered sets, so children can be added without a
	 * null check. On load, Hibernate supplies its own collections through the setters, because the
	 * mapping sits on the getters.
	 */
	private Set<StdPredpis> stdPredpisy = new LinkedHashSet<>();
	private Set<UzivPredpis> uzivPredpisy = new LinkedHashSet<>();
	private Set<Sumace> sumace = new LinkedHashSet<>();
	private Set<RozpadUce> rozpadRadku = new LinkedHashSet<>();
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	/**
	 * Calls the base defaults first, then zeros the number, the flags and the amounts. This
	 * matches the Default 0 / false clauses in the column definitions, so a fresh object and a new
	 * database row agree.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		cisRad = 0;
		zjednodusena = false;
		zakladni = false;
		hod1 = 0.0;
		hod2 = 0.0;
		hod3 = 0.0;
		hod4 = 0.0;
		hod5 = 0.0;
		hod6 = 0.0;
	}

	/**
	 * Uses the first non-empty of nazev, nazevA, nazevB and nazevC, prefixed by cisRad and, when
	 * oznaceni is set, by oznaceni plus " - " with the #header# and #nonprintable# markers
	 * stripped. If all four names are null or empty, it returns just the id. Example: cisRad 5,
	 * oznaceni "#header#A", nazev empty, nazevA "X" gives "5 - A - X".
	 */
	@Override
	public String toString() {
		String oznStr = (oznaceni == null ? "" : oznaceni + " - ");
		// The markers are removed after " - " is appended, so an oznaceni made only of a marker
		// still leaves " - " in the text.
		oznStr = oznStr.replace("#header#", "");
		oznStr = oznStr.replace("#nonprintable#", "");
		if ((nazev != null) && (nazev.length() > 0)) {
			return cisRad + " - " + oznStr + nazev;
		} else if ((nazevA != null) && (nazevA.length() > 0)) {
			return cisRad + " - " + oznStr + nazevA;
		} else if ((nazevB != null) && (nazevB.length() > 0)) {
			return cisRad + " - " + oznStr + nazevB;
		} else if ((nazevC != null) && (nazevC.length() > 0)) {
			return cisRad + " - " + oznStr + nazevC;
		}
		return String.valueOf(getId());
	}

	@Transient
	public String[] getNazvy() {
		return (new String[] { getNazev(), getNazevA(), getNazevB(), getNazevC() });
	}

	/**
	 * Overridden only to carry the id mapping: column IdSesRadky, filled from SEQ_USESRADKY on
	 * insert, while the value itself lives in the base class.
	 */
	@Id
	@Override
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_USESRADKY")
	@Column(name = "IdSesRadky")
	public int getId() {
		return super.getId();
	}

	/**
	 * Stored as not null with a database default of 0, and not unique, so several rows may share a
	 * number.
	 */
	@Override
	@Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad(final int cisRad) {
		// The old value is read before the assignment so that firePropertyChange receives both
		// values. Every scalar setter here keeps this read-assign-fire order.
		final int oldValue = this.cisRad;
		this.cisRad = cisRad;
		firePropertyChange("cisRad", oldValue, cisRad);
	}

	@Column(name = "KodRad", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getKodRad() {
		return kodRad;
	}

	public void setKodRad(final String kodRad) {
		final String oldValue = this.kodRad;
		this.kodRad = kodRad;
		firePropertyChange("kodRad", oldValue, kodRad);
	}

	/**
	 * Unlike cisRad, this is a nullable Integer, so null means "no value" rather than 0.
	 */
	@Column(name = "CisRadXml", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getCisRadXml() {
		return cisRadXml;
	}

	public void setCisRadXml(final Integer cisRadXml) {
		final Integer oldValue = this.cisRadXml;
		this.cisRadXml = cisRadXml;
		firePropertyChange("cisRadXml", oldValue, cisRadXml);
	}

	@Column(name = "Oznaceni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOznaceni() {
		return oznaceni;
	}

	public void setOznaceni(final String oznaceni) {
		final String oldValue = this.oznaceni;
		this.oznaceni = oznaceni;
		firePropertyChange("oznaceni", oldValue, oznaceni);
	}

	@Override
	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}

	@Override
	public void setNazev(final String nazev) {
		final String oldValue = this.nazev;
		this.nazev = nazev;
		firePropertyChange("nazev", oldValue, nazev);
	}

	@Override
	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevA() {
		return nazevA;
	}

	@Override
	public void setNazevA(final String nazevA) {
		final String oldValue = this.nazevA;
		this.nazevA = nazevA;
		firePropertyChange("nazevA", oldValue, nazevA);
	}

	@Override
	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevB() {
		return nazevB;
	}

	@Override
	public void setNazevB(final String nazevB) {
		final String oldValue = this.nazevB;
		this.nazevB = nazevB;
		firePropertyChange("nazevB", oldValue, nazevB);
	}

	@Override
	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevC() {
		return nazevC;
	}

	@Override
	public void setNazevC(final String nazevC) {
		final String oldValue = this.nazevC;
		this.nazevC = nazevC;
		firePropertyChange("nazevC", oldValue, nazevC);
	}

	@Column(name = "Zjednodusena", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZjednodusena() {
		return zjednodusena;
	}

	public void setZjednodusena(final boolean zjednodusena) {
		final boolean oldValue = this.zjednodusena;
		this.zjednodusena = zjednodusena;
		firePropertyChange("zjednodusena", oldValue, zjednodusena);
	}

	@Column(name = "Zakladni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZakladni() {
		return zakladni;
	}

	public void setZakladni(final boolean zakladni) {
		final boolean oldValue = this.zakladni;
		this.zakladni = zakladni;
		firePropertyChange("zakladni", oldValue, zakladni);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(final String poznam) {
		final String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange("poznam", oldValue, poznam);
	}

	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return popis;
	}

	public void setPopis(final String popis) {
		final String oldValue = this.popis;
		this.popis = popis;
		firePropertyChange("popis", oldValue, popis);
	}

	/**
	 * All six amounts map to numeric(15,2), so the database keeps two decimals. A value set as
	 * 1.234 reads back as 1.23 after a reload, while the in-memory double keeps its digits until
	 * then.
	 */
	@Column(name = "Hod1", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod1() {
		return hod1;
	}

	public void setHod1(final double hod1) {
		final double oldValue = this.hod1;
		this.hod1 = hod1;
		firePropertyChange("hod1", oldValue, hod1);
	}

	@Column(name = "Hod2", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod2() {
		return hod2;
	}

	public void setHod2(final double hod2) {
		final double oldValue = this.hod2;
		this.hod2 = hod2;
		firePropertyChange("hod2", oldValue, hod2);
	}

	@Column(name = "Hod3", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod3() {
		return hod3;
	}

	public void setHod3(final double hod3) {
		final double oldValue = this.hod3;
		this.hod3 = hod3;
		firePropertyChange("hod3", oldValue, hod3);
	}

	@Column(name = "Hod4", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod4() {
		return hod4;
	}

	public void setHod4(final double hod4) {
		final double oldValue = this.hod4;
		this.hod4 = hod4;
		firePropertyChange("hod4", oldValue, hod4);
	}

	@Column(name = "Hod5", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod5() {
		return hod5;
	}

	public void setHod5(final double hod5) {
		final double oldValue = this.hod5;
		this.hod5 = hod5;
		firePropertyChange("hod5", oldValue, hod5);
	}

	@Column(name = "Hod6", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getHod6() {
		return hod6;
	}

	public void setHod6(final double hod6) {
		final double oldValue = this.hod6;
		this.hod6 = hod6;
		firePropertyChange("hod6", oldValue, hod6);
	}

	/**
	 * Required link through IdSestavy, loaded lazily as a proxy with a separate select, so the
	 * Sestava's own fields are fetched only when first touched.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdSestavy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Sestava getUcetniSestava() {
		return ucetniSestava;
	}

	public void setUcetniSestava(final Sestava ucetniSestava) {
		final Sestava oldValue = this.ucetniSestava;
		this.ucetniSestava = ucetniSestava;
		firePropertyChange("ucetniSestava", oldValue, ucetniSestava);
	}

	/**
	 * mappedBy radek puts the foreign key on the StdPredpis side, so a child added here without
	 * its radek set is not linked. Cascade ALL with orphanRemoval saves and deletes children with
	 * this row, and deletes any child removed from the set. Loaded sets come ordered by child id.
	 * The four collections below use the same mapping. The getter returns the live set, not a
	 * copy.
	 */
	@OneToMany(mappedBy = "radek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<StdPredpis> getStdPredpisy() {
		firePropertyAccess("stdPredpisy", stdPredpisy);
		return stdPredpisy;
	}

	/**
	 * Replaces the set reference without firing a change, unlike the scalar setters. Hibernate
	 * also calls this when loading.
	 */
	public void setStdPredpisy(final Set<StdPredpis> stdPredpisy) {
		this.stdPredpisy = stdPredpisy;
	}

	@OneToMany(mappedBy = "radek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<UzivPredpis> getUzivPredpisy() {
		firePropertyAccess("uzivPredpisy", uzivPredpisy);
		return uzivPredpisy;
	}

	public void setUzivPredpisy(final Set<UzivPredpis> uzivPredpisy) {
		this.uzivPredpisy = uzivPredpisy;
	}

	@OneToMany(mappedBy = "radek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<Sumace> getSumace() {
		firePropertyAccess("sumace", sumace);
		return sumace;
	}

	public void setSumace(final Set<Sumace> sumace) {
		this.sumace = sumace;
	}

	@OneToMany(mappedBy = "radek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<RozpadUce> getRozpadRadku() {
		firePropertyAccess("rozpadRadku", rozpadRadku);
		return rozpadRadku;
	}

	public void setRozpadRadku(final Set<RozpadUce> rozpadRadku) {
		this.rozpadRadku = rozpadRadku;
	}

	@Override
	@OneToMany(mappedBy = "radek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idsesradky is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(final Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
}
