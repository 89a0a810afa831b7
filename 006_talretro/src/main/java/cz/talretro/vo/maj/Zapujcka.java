/*
 * Maps a JPA entity for table mZapujcky with nullable string columns Jmeno through Tel, date
 * columns DatZahaj and DatKonec, a text column Poznam, a CreatedDate timestamp, and lazy
 * many-to-one links to Majetek, Leasing, Stat and three Uzivatel references. Every setter except
 * setUcely saves the old value, assigns the new one and passes both to firePropertyChange under
 * the matching name constant. The UcelMajetek children form a set owned on their side, cascaded
 * from this entity and narrowed by an optional Hibernate filter. Ids come one per insert from
 * seq_mZapujcky, and the class carries no second-level cache annotation.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.Kontaktable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.adr.Stat;
import cz.talretro.vo.w.UcelMajetek;
import cz.talretro.vo.w.Uzivatel;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "mZapujcky")
@SequenceGenerator(name = "SEQ_MZAPUJCKY", sequenceName = "seq_mZapujcky", allocationSize = 1)
@BatchSize(size = 30)
public class Zapujcka extends WSVersionedValueObject implements Kontaktable, WSUcelable, UserModifiable {

	private static final Logger LOG = LoggerFactory.getLogger(Zapujcka.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Property names handed to firePropertyChange by the setters below; each string equals its
	 * field name, so renaming a field means changing its constant as well.
	 */
	public static final String JMENO = "jmeno";
	public static final String PRIJMENI = "prijmeni";
	public static final String ULICE = "ulice";
	public static final String MESTO = "mesto";
	public static final String PSC = "psc";
	public static final String WWW = "www";
	public static final String EMAIL = "email";
	public static final String FAX = "fax";
	public static final String MOBIL = "mobil";
	public static final String TEL = "tel";
	public static final String DAT_ZAHAJ = "datZahaj";
	public static final String DAT_KONEC = "datKonec";
	public static final String POZNAM = "poznam";
	public static final String CREATED_DATE = "createdDate";

	/**
	 * Names for the association properties, passed to firePropertyChange by their setters in the
	 * same way.
	 */
	public static final String MAJETEK = "majetek";
	public static final String LEASING = "leasing";
	public static final String OSOBA = "osoba";
	public static final String STAT = "stat";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";

	public static final String UCELY_SET = "ucely";

	private String jmeno;
	private String prijmeni;
	private String ulice;
	private String mesto;
	private String psc;
	private String www;
	private String email;
	private String fax;
	private String mobil;
	private String tel;
	private Calendar datZahaj;
	private Calendar datKonec;
	private String poznam;
	private Calendar createdDate;

	private Majetek majetek;
	private Leasing leasing;
	private Uzivatel osoba;
	private Stat stat;
	private Uzivatel updatedBy;
	private Uzivatel createdBy;

	/**
	 * Starts as an empty LinkedHashSet so a new, unsaved entity returns an empty set from getUcely
	 * instead of null.
	 */
	private Set<UcelMajetek> ucely = new LinkedHashSet<>();

	public Zapujcka() {
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overrides only to attach the id mapping: the value comes from seq_mZapujcky with
	 * allocationSize 1, one sequence call per insert, and is stored in IdZapujcky.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MZAPUJCKY")
	@Column(name = "IdZapujcky")
	public int getId() {
		return super.getId();
	}

	/**
	 * Nullable varchar(255) column with no uniqueness constraint; the same settings repeat for
	 * each string property down to Tel, and columnDefinition matters only when the schema is
	 * generated.
	 */
	@Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmeno() {
		return jmeno;
	}

	/**
	 * Reads the old value before assigning so the event carries both; every setter below except
	 * setUcely follows the same three steps.
	 */
	public void setJmeno(String jmeno) {
		String oldValue = this.jmeno;
		this.jmeno = jmeno;
		firePropertyChange(JMENO, oldValue, this.jmeno);
	}

	@Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		String oldValue = this.prijmeni;
		this.prijmeni = prijmeni;
		firePropertyChange(PRIJMENI, oldValue, this.prijmeni);
	}

	@Column(name = "Ulice", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getUlice() {
		return ulice;
	}

	public void setUlice(String ulice) {
		String oldValue = this.ulice;
		this.ulice = ulice;
		firePropertyChange(ULICE, oldValue, this.ulice);
	}

	@Column(name = "Mesto", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMesto() {
		return mesto;
	}

	public void setMesto(String mesto) {
		String oldValue = this.mesto;
		this.mesto = mesto;
		firePropertyChange(MESTO, oldValue, this.mesto);
	}

	@Column(name = "Psc", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		String oldValue = this.psc;
		this.psc = psc;
		firePropertyChange(PSC, oldValue, this.psc);
	}

	@Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getWww() {
		return www;
	}

	public void setWww(String www) {
		String oldValue = this.www;
		this.www = www;
		firePropertyChange(WWW, oldValue, this.www);
	}

	@Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		String oldValue = this.email;
		this.email = email;
		firePropertyChange(EMAIL, oldValue, this.email);
	}

	@Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		String oldValue = this.fax;
		this.fax = fax;
		firePropertyChange(FAX, oldValue, this.fax);
	}

	@Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMobil() {
		return mobil;
	}

	public void setMobil(String mobil) {
		String oldValue = this.mobil;
		this.mobil = mobil;
		firePropertyChange(MOBIL, oldValue, this.mobil);
	}

	@Column(name = "Tel", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		String oldValue = this.tel;
		this.tel = tel;
		firePropertyChange(TEL, oldValue, this.tel);
	}

	/**
	 * Declared as a date column; DatKonec uses the same type, while CreatedDate is a timestamp.
	 */
	@Column(name = "DatZahaj", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatZahaj() {
		return datZahaj;
	}

	/**
	 * The Calendar is kept by reference, not copied, so changing that object in place afterwards
	 * is not reported through firePropertyChange.
	 */
	public void setDatZahaj(Calendar datZahaj) {
		Calendar oldValue = this.datZahaj;
		this.datZahaj = datZahaj;
		firePropertyChange(DAT_ZAHAJ, oldValue, this.datZahaj);
	}

	@Column(name = "DatKonec", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatKonec() {
		return datKonec;
	}

	public void setDatKonec(Calendar datKonec) {
		Calendar oldValue = this.datKonec;
		this.datKonec = datKonec;
		firePropertyChange(DAT_KONEC, oldValue, this.datKonec);
	}

	/**
	 * Declared as text rather than varchar(255), unlike the other string columns.
	 */
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, this.poznam);
	}

	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Calendar createdDate) {
		Calendar oldValue = this.createdDate;
		this.createdDate = createdDate;
		firePropertyChange(CREATED_DATE, oldValue, this.createdDate);
	}

	/**
	 * Foreign key IdMajetku; with PROXY laziness and SELECT fetch, loading a Zapujcka does not
	 * join Majetek, and a proxy stands in until first use triggers its own select. The other
	 * to-one links below follow the same pattern.
	 */
	@ManyToOne
	@JoinColumn(name = "IdMajetku")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Majetek getMajetek() {
		return majetek;
	}

	public void setMajetek(Majetek majetek) {
		Majetek oldValue = this.majetek;
		this.majetek = majetek;
		firePropertyChange(MAJETEK, oldValue, this.majetek);
	}

	@ManyToOne
	@JoinColumn(name = "IdLeasing")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Leasing getLeasing() {
		return leasing;
	}

	public void setLeasing(Leasing leasing) {
		Leasing oldValue = this.leasing;
		this.leasing = leasing;
		firePropertyChange(LEASING, oldValue, this.leasing);
	}

	@ManyToOne
	@JoinColumn(name = "IdOsoby")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getOsoba() {
		return osoba;
	}

	public void setOsoba(Uzivatel osoba) {
		Uzivatel oldValue = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, this.osoba);
	}

	@ManyToOne
	@JoinColumn(name = "IdStatu")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Stat getStat() {
		return stat;
	}

	public void setStat(Stat stat) {
		Stat oldValue = this.stat;
		this.stat = stat;
		firePropertyChange(STAT, oldValue, this.stat);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel updatedBy) {
		Uzivatel oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		firePropertyChange(UPDATED_BY, oldValue, this.updatedBy);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(Uzivatel createdBy) {
		Uzivatel oldValue = this.createdBy;
		this.createdBy = createdBy;
		firePropertyChange(CREATED_BY, oldValue, this.createdBy);
	}

	@OneToMany(mappedBy = "zapujcka", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@Where(clause = "idzapujcky is not null")
	@Filter(name = "byDefiniceUcelu")
	public Set<UcelMajetek> getUcely() {
		// Reports the read under the ucely key and returns the live set, so additions and removals
		// made by callers change the mapped collection.
		firePropertyAccess(UCELY_SET, ucely);
		return ucely;
	}

	/**
	 * Replaces the set reference without firing a change event, unlike the other setters.
	 */
	public void setUcely(Set<UcelMajetek> ucely) {
		this.ucely = ucely;
	}
}
