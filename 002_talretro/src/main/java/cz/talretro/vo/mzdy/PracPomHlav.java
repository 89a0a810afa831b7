/*
 * Maps one row of table pPracPomHlav, which refers to a required OsobaHlav and owns a set of
 * MzdyExtId records. The @Id sits on a getter, so the persistence provider uses property access
 * and reads and writes state through these getters and setters. Each setter keeps the previous
 * value and passes old and new to firePropertyChange under the matching name constant, and
 * getExtIds reports reads through firePropertyAccess. Every Calendar column is mapped
 * insertable=false and updatable=false, so it is loaded from the database but never written by
 * this entity.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.MzdyExtId;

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

import java.util.Calendar;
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
 * allocationSize = 1 makes the provider take a fresh value from seq_pPracPomHlav for every insert
 * instead of reserving a block of ids in memory.
 */
@Entity
@Table(name = "pPracPomHlav")
@SequenceGenerator(name = "SEQ_PPRACPOMHLAV", sequenceName = "seq_pPracPomHlav", allocationSize = 1)
public class PracPomHlav extends WSVersionedValueObject implements WSKodable, Osobable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(PracPomHlav.class);

	public static final boolean CACHEABLE = false;

	// Property constants
	public static final String AKTIVNI_OD = "aktivniOd";
	public static final String AKTIVNI_DO = "aktivniDo";
	public static final String KOD = "kod";
	public static final String NAZEV = "nazev";
	public static final String HLAVNI = "hlavni";
	public static final String ZAM_NENASTOUPIL = "zamNenastoupil";
	public static final String ZACATEK = "zacatek";
	public static final String SKUTECNY_NASTUP = "skutecnyNastup";
	public static final String KONEC_POMERU = "konecPomeru";
	public static final String KONEC_ZKUS_DOBY = "konecZkusDoby";
	public static final String KONEC_URCITE_DOBY = "konecUrciteDoby";
	public static final String ID_PPV = "idPpv";
	public static final String OSOBA = "osoba";
	/**
	 * Unlike the other name constants, this one goes to firePropertyAccess when the set is read,
	 * not to a change event.
	 */
	public static final String EXT_IDS_SET = "extIds";

	// Fields
	private Calendar aktivniOd;
	private Calendar aktivniDo;
	private String kod;
	private String nazev;
	private boolean hlavni;
	private boolean zamNenastoupil;
	private Calendar zacatek;
	private Calendar skutecnyNastup;
	private Calendar konecPomeru;
	private Calendar konecZkusDoby;
	private Calendar konecUrciteDoby;
	private String idPpv;
	private OsobaHlav osoba;
	/**
	 * Starts as an empty LinkedHashSet so a new, unsaved object returns a non-null set that
	 * iterates in insertion order.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();

	/**
	 * Runs the superclass defaults first, then sets both flags to false, matching the column
	 * default declared for Hlavni and ZamNenastoupil.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.hlavni = false;
		this.zamNenastoupil = false;
	}

	/**
	 * Shows kod, then idPpv and nazev when WSStringUtils.isEmpty reports idPpv as not empty,
	 * otherwise nazev alone: kod "A1", idPpv "77", nazev "X" gives "A1: 77 X", and with an empty
	 * idPpv it gives "A1: X". A null kod or nazev prints as the text null.
	 */
	@Override
	public String toString() {
		return getKod() + ": " + (WSStringUtils.isEmpty(idPpv) ? getNazev() : idPpv + " " + getNazev());
	}

	/**
	 * Overridden only to carry the id mapping (sequence generator, column IdPracPomHlav); the
	 * value itself is kept by the superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PPRACPOMHLAV")
	@Column(name = "IdPracPomHlav")
	public int getId() {
		return super.getId();
	}
	
	/**
	 * Leaving the column out of INSERT and UPDATE means a value set here lives only in memory
	 * until the row is reloaded; the same holds for every other Calendar column below.
	 */
	@Column(name = "AktivniOd", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getAktivniOd() {
		return this.aktivniOd;
	}
	
	/**
	 * Reads the old value before assigning so the event carries both dates; every setter here that
	 * fires an event follows this order.
	 */
	public void setAktivniOd(Calendar aktivniOd) {
		final Calendar oldValue = this.aktivniOd;
		this.aktivniOd = aktivniOd;
		firePropertyChange(AKTIVNI_OD, oldValue, aktivniOd);
	}
	
	@Column(name = "AktivniDo", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getAktivniDo() {
		return this.aktivniDo;
	}
	
	public void setAktivniDo(Calendar aktivniDo) {
		final Calendar oldValue = this.aktivniDo;
		this.aktivniDo = aktivniDo;
		firePropertyChange(AKTIVNI_DO, oldValue, aktivniDo);
	}

	/**
	 * The schema requires a non-null kod. It is the code of the employment's type, so the
	 * employments of several persons share it.
	 */
	@Override
	@Column(name = "Kod", nullable = false)
	public String getKod() {
		return this.kod;
	}

	public void setKod(String kod) {
		final String oldValue = this.kod;
		this.kod = kod;
		firePropertyChange(KOD, oldValue, kod);
	}

	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return this.nazev;
	}

	public void setNazev(String nazev) {
		final String oldValue = this.nazev;
		this.nazev = nazev;
		firePropertyChange(NAZEV, oldValue, nazev);
	}

	@Column(name = "Hlavni", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isHlavni() {
		return this.hlavni;
	}

	public void setHlavni(boolean hlavni) {
		final boolean oldValue = this.hlavni;
		this.hlavni = hlavni;
		firePropertyChange(HLAVNI, oldValue, hlavni);
	}

	@Column(name = "ZamNenastoupil", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZamNenastoupil() {
		return this.zamNenastoupil;
	}

	public void setZamNenastoupil(boolean zamNenastoupil) {
		final boolean oldValue = this.zamNenastoupil;
		this.zamNenastoupil = zamNenastoupil;
		firePropertyChange(ZAM_NENASTOUPIL, oldValue, zamNenastoupil);
	}

	@Column(name = "Zacatek", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getZacatek() {
		return this.zacatek;
	}

	public void setZacatek(Calendar zacatek) {
		final Calendar oldValue = this.zacatek;
		this.zacatek = zacatek;
		firePropertyChange(ZACATEK, oldValue, zacatek);
	}

	@Column(name = "SkutecnyNastup", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getSkutecnyNastup() {
		return this.skutecnyNastup;
	}

	public void setSkutecnyNastup(Calendar skutecnyNastup) {
		final Calendar oldValue = this.skutecnyNastup;
		this.skutecnyNastup = skutecnyNastup;
		firePropertyChange(SKUTECNY_NASTUP, oldValue, skutecnyNastup);
	}

	@Column(name = "KonecPomeru", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getKonecPomeru() {
		return this.konecPomeru;
	}

	public void setKonecPomeru(Calendar konecPomeru) {
		final Calendar oldValue = this.konecPomeru;
		this.konecPomeru = konecPomeru;
		firePropertyChange(KONEC_POMERU, oldValue, konecPomeru);
	}

	@Column(name = "KonecZkusDoby", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getKonecZkusDoby() {
		return this.konecZkusDoby;
	}

	public void setKonecZkusDoby(Calendar konecZkusDoby) {
		final Calendar oldValue = this.konecZkusDoby;
		this.konecZkusDoby = konecZkusDoby;
		firePropertyChange(KONEC_ZKUS_DOBY, oldValue, konecZkusDoby);
	}

	@Column(name = "KonecUrciteDoby", nullable = true, unique = false, columnDefinition = "date", insertable = false, updatable = false)
	public Calendar getKonecUrciteDoby() {
		return this.konecUrciteDoby;
	}

	public void setKonecUrciteDoby(Calendar konecUrciteDoby) {
		final Calendar oldValue = this.konecUrciteDoby;
		this.konecUrciteDoby = konecUrciteDoby;
		firePropertyChange(KONEC_URCITE_DOBY, oldValue, konecUrciteDoby);
	}

	@Column(name = "IdPpv", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getIdPpv() {
		return this.idPpv;
	}

	public void setIdPpv(String idPpv) {
		final String oldValue = this.idPpv;
		this.idPpv = idPpv;
		firePropertyChange(ID_PPV, oldValue, idPpv);
	}

	/**
	 * The owner must be set before insert, since optional = false. It is fetched by a separate
	 * SELECT through a proxy, so first use needs an open session.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return this.osoba;
	}

	/**
	 * Overrides the supertype setter, so calls made through that supertype also fire the OSOBA
	 * change event.
	 */
	@Override
	public void setOsoba(OsobaHlav osoba) {
		final OsobaHlav oldValue = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, osoba);
	}

	/**
	 * The MzdyExtId side owns the link through its pracPomHlav property. CascadeType.ALL passes
	 * operations on to the records, orphanRemoval deletes a record once it leaves this set, and
	 * the set loads lazily, ordered by id, keeping only rows whose idPracPomHlav is set.
	 */
	@OneToMany(mappedBy = "pracPomHlav", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idPracPomHlav is not null")
	public Set<MzdyExtId> getExtIds() {
		// Reports the read, then returns the live set, so additions and removals made through it
		// fire no change event.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return this.extIds;
	}

	/**
	 * Replaces the reference directly, with no change event.
	 */
	public void setExtIds(Set<MzdyExtId> extId) {
		this.extIds = extId;
	}

}
