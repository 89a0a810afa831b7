/*
 * Persistent Hibernate entity for table wZastupnosti: a record of one user standing in for another
 * over a date range. It holds three flags, for approval, use and blocking, each with its own
 * timestamp, plus a set of external ids. Every setter except setExtIds keeps the old value, stores
 * the new one and passes both to firePropertyChange under a matching name constant. getExtIds
 * reports each read through firePropertyAccess. Ids come from sequence seq_wZastupnosti one value
 * per insert, loads are batched 30 rows per query, and instances use the second-level cache in
 * nonstrict read-write mode.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;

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

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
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
 * Zaznam o zastupnosti jednoho uzivatele druhym.
 * 
 */
@Entity
@Table(name = "wZastupnosti")
@SequenceGenerator(
        name = "SEQ_WZASTUPNOSTI",
        sequenceName = "seq_wZastupnosti", 
        allocationSize = 1
)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
@SuppressWarnings("serial")
public class Zastupnost extends WSVersionedValueObject implements ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(Zastupnost.class);

	/** Identifikace cachebility. */
	public static final boolean CACHEABLE = true;

	/**
	 * Nazvy zaznamu pro notifikacni mechanizmus.
	 */
	public static final String DATUM_OD = "datumOd";
	/**
	 * Each constant equals the property name derived from its getter (getDatumDo gives datumDo),
	 * so notifications and property names agree; renaming a property without its constant breaks
	 * that match.
	 */
	public static final String DATUM_DO = "datumDo";
	public static final String SCHVALENO = "schvaleno";
	public static final String DATUM_SCHVALENI = "datumSchvaleni";
	public static final String VYUZITO = "vyuzito";
	public static final String DATUM_VYUZITI = "datumVyuziti";
	public static final String ZABLOKOVANO = "zablokovano";
	public static final String DATUM_ZABLOKOVANI = "datumZablokovani";
	public static final String UZIVATEL_KDO = "uzivatelKdo";
	public static final String UZIVATEL_KOHO = "uzivatelKoho";
    /**
     * Ext ids pro notifikacni mechanizmus.
     */
	public static final String EXT_IDS_SET = "extIds";

	/**
	 * Datum zacatku platnosti zastupnosti.
	 */
	private Calendar datumOd;

	/**
	 * Datum konce platnosti zastupnosti.
	 */
	private Calendar datumDo;

	/**
	 * Priznak, zda byla zastupnost schvalena.
	 */
	private boolean schvaleno;

	/**
	 * Datum schvaleni zastupnosti.
	 */
	private Calendar datumSchvaleni;

	/**
	 * Priznak, zda bylo toto pravo zastupnosti nekdy pouzito.
	 */
	private boolean vyuzito;

	/**
	 * Datum, kdy bylo pravo zastupnosti vyuzito.
	 */
	private Calendar datumVyuziti;

	/**
	 * Priznak, zda je toto pravo zastupnosti zablokovano.
	 */
	private boolean zablokovano;

	/**
	 * Datum zablokovani prava zastupnosti.
	 */
	private Calendar datumZablokovani;

	/**
	 * Uzivatel, ktery zastupuje.
	 */
	private Uzivatel uzivatelKdo;

	/**
	 * Uzivatel, ktery je zastupovan.
	 */
	private Uzivatel uzivatelKoho;

	/**
	 * Mnozina externich odkazu na dalsi systemy.
	 */
	private Set<UctoExtId> extIds;

	/**
	 * Konstruktor.
	 */
	public Zastupnost() {
		// Creating the set here means a freshly built object returns an empty set from getExtIds
		// rather than null, and the LinkedHashSet keeps entries in insertion order until Hibernate
		// replaces it on load.
		super();

		// Inicializace.
		this.extIds = new LinkedHashSet<UctoExtId>();
	}

	/**
	 * Nastavi vychozi hodnoty atributum.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();

		// These mirror the "Default false" column definitions, so an unsaved object and a row
		// inserted without these columns start in the same state: not approved, not used, not
		// blocked.
		this.schvaleno = false;
		this.vyuzito = false;
		this.zablokovano = false;
	}

	/**
	 * Overridden only to attach the id mapping; with allocationSize 1 each insert takes exactly
	 * one value from seq_wZastupnosti.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WZASTUPNOSTI")
	@Column(name="IdZastupnost")
	public int getId() {
		return super.getId();
	}

	/**
	 * Mapped to a date column, so only the day part of the Calendar is stored; the time of day is
	 * lost on reload. The same holds for DatumDo, whereas the approval, use and blocking times are
	 * timestamps.
	 */
	@Column(name = "DatumOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumOd() {
		return this.datumOd;
	}

	public void setDatumOd(Calendar aDatumOd) {
		// NOTIF DATUM_OD
		Calendar o = this.datumOd;
		this.datumOd = aDatumOd;
		// The old value is read before the assignment, so listeners receive the pair (previous,
		// new); all later setters follow this same three-step order.
		this.firePropertyChange(DATUM_OD, o, aDatumOd);
	}

	@Column(name = "DatumDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatumDo() {
		return this.datumDo;
	}

	public void setDatumDo(Calendar aDatumDo) {
		// NOTIF DATUM_DO
		Calendar o = this.datumDo;
		this.datumDo = aDatumDo;
		this.firePropertyChange(DATUM_DO, o, aDatumDo);
	}

	/**
	 * The column is not null and the field is a primitive, so a loaded row can never yield an
	 * unknown approval state.
	 */
	@Column(name = "Schvaleno", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSchvaleno() {
		return this.schvaleno;
	}

	public void setSchvaleno(boolean aSchvaleno) {
		// NOTIF SCHVALENO
		boolean o = this.schvaleno;
		this.schvaleno = aSchvaleno;
		this.firePropertyChange(SCHVALENO, o, aSchvaleno);
	}

	/**
	 * Neither this setter nor setSchvaleno changes the other, so the caller must set the flag and
	 * its timestamp together for them to stay consistent.
	 */
	@Column(name = "DatumSchvaleni", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getDatumSchvaleni() {
		return this.datumSchvaleni;
	}

	public void setDatumSchvaleni(Calendar aDatumSchvaleni) {
		// NOTIF DATUM_SCHVALENI
		Calendar o = this.datumSchvaleni;
		this.datumSchvaleni = aDatumSchvaleni;
		this.firePropertyChange(DATUM_SCHVALENI, o, aDatumSchvaleni);
	}

	/**
	 * Like the other two flags, use is stored as a separate boolean and timestamp, and setting one
	 * updates nothing else.
	 */
	@Column(name = "Vyuzito", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVyuzito() {
		return this.vyuzito;
	}

	public void setVyuzito(boolean aVyuzito) {
		// NOTIF VYUZITO
		boolean o = this.vyuzito;
		this.vyuzito = aVyuzito;
		this.firePropertyChange(VYUZITO, o, aVyuzito);
	}

	@Column(name = "DatumVyuziti", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getDatumVyuziti() {
		return this.datumVyuziti;
	}

	public void setDatumVyuziti(Calendar aDatumVyuziti) {
		// NOTIF DATUM_VYUZITI
		Calendar o = this.datumVyuziti;
		this.datumVyuziti = aDatumVyuziti;
		this.firePropertyChange(DATUM_VYUZITI, o, aDatumVyuziti);
	}

	/**
	 * Blocking does not clear schvaleno or vyuzito; all three flags are independent columns.
	 */
	@Column(name = "Zablokovano", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isZablokovano() {
		return this.zablokovano;
	}

	public void setZablokovano(boolean aZablokovano) {
		// NOTIF ZABLOKOVANO
		boolean o = this.zablokovano;
		this.zablokovano = aZablokovano;
		this.firePropertyChange(ZABLOKOVANO, o, aZablokovano);
	}

	@Column(name = "DatumZablokovani", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getDatumZablokovani() {
		return this.datumZablokovani;
	}

	public void setDatumZablokovani(Calendar aDatumZablokovani) {
		// NOTIF DATUM_ZABLOKOVANI
		Calendar o = this.datumZablokovani;
		this.datumZablokovani = aDatumZablokovani;
		this.firePropertyChange(DATUM_ZABLOKOVANI, o, aDatumZablokovani);
	}

    /**
     * Vazba na uzivatele, ktery zastupuje (sloupec IdUzivatelKdo).
     * 
     * @return zastupujici uzivatel
     */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdUzivatelKdo")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getUzivatelKdo() {
		// optional = false makes the join column required, so saving with a null user fails; the
		// PROXY option means the user row is fetched by its own select on first access, not with
		// this entity.
		return this.uzivatelKdo;
	}

	public void setUzivatelKdo(Uzivatel aUzivatelKdo) {
		// NOTIF UZIVATEL_KDO
		Uzivatel o = this.uzivatelKdo;
		this.uzivatelKdo = aUzivatelKdo;
		this.firePropertyChange(UZIVATEL_KDO, o, aUzivatelKdo);
	}

	/**
	 * Vazba na toho, ktereho zastupuje.
     * @return uzivatel, ktereho zastupujete
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdUzivatelKoho")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getUzivatelKoho() {
		return this.uzivatelKoho;
	}

	public void setUzivatelKoho(Uzivatel aUzivatelKoho) {
		// NOTIF UZIVATEL_KOHO
		Uzivatel o = this.uzivatelKoho;
		this.uzivatelKoho = aUzivatelKoho;
		this.firePropertyChange(UZIVATEL_KOHO, o, aUzivatelKoho);
	}

	/**
	 * The owning side is the zastupnost property of UctoExtId, so adding to this set alone does
	 * not link a row. Cascade ALL saves and deletes ext ids together with this entity, and
	 * orphanRemoval deletes an ext id removed from the set. The Where clause excludes rows with a
	 * null idzastupnost, and entries load lazily in id order.
	 */
	@Override
	@OneToMany(mappedBy = "zastupnost", orphanRemoval = true)
	@Cascade(value = { CascadeType.ALL })
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idzastupnost is not null")
	public Set<UctoExtId> getExtIds() {
		// NOTIF EXT_IDS_SET
		this.firePropertyAccess(EXT_IDS_SET, this.extIds);
		// The access notification fires before the set is returned, on every call, including calls
		// Hibernate makes through this property getter.
		return this.extIds;
	}

	public void setExtIds(Set<UctoExtId> aExtIds) {
		// Unlike the other setters this fires no notification, so replacing the whole set is not
		// reported to listeners.
		this.extIds = aExtIds;
	}

}
