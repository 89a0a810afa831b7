/*
 * Persistent JPA entity for the defstore table, holding named records with text payload columns, a
 * privacy flag, a type code, a creation date and three user links, plus a child collection of
 * UctoExtId rows. Mapping annotations sit on the getters, so the persistence provider reads and
 * writes state through the accessors. Each setter stores the new value and then passes the old and
 * new values to the inherited firePropertyChange under the matching name constant. getExtIds
 * reports each read through firePropertyAccess.
 */
package cz.talretro.vo;

import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;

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
@Table(name = "defstore")
@SequenceGenerator(name = "SEQ_DEFSTORE", sequenceName = "seq_defstore", allocationSize = 1)
@BatchSize(size = 30)
public class DefinitionStore extends WSVersionedValueObject implements
		ExtIdsHaving, UserModifiable, NazevAbcable, Uzivatelable,
		Privatable {

	private static final Logger LOG = LoggerFactory
			.getLogger(DefinitionStore.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Property names passed to firePropertyChange by the setters below; the _EN variants further
	 * down are not referenced in this file.
	 */
	public static final String NAZEV = "nazev";
	public static final String NAZEV_A = "nazevA";
	public static final String NAZEV_B = "nazevB";
	public static final String NAZEV_C = "nazevC";
	public static final String PRIVATNI = "privatni";
	public static final String DATA = "data";
	public static final String KLIC = "klic";
	public static final String SHOW_BEAN_KEYS = "showBeanKeys"; // NOI18N

	public static final String DEFINITION_TYPE_K = "definitionTypeK"; // NOI18N

	public static final String CREATED_DATE = "createdDate";

	// EN
	public static final String NAZEV_EN = "name";
	public static final String NAZEV_A_EN = "nameA";
	public static final String NAZEV_B_EN = "nameB";
	public static final String NAZEV_C_EN = "nameC";
	public static final String PRIVATNI_EN = "private";
	public static final String DATA_EN = "data";
	public static final String KLIC_EN = "key";
	public static final String SHOW_BEAN_KEYS_EN = "showBeanKeys"; // NOI18N

	public static final String DEFINITION_TYPE_K_EN = "definitionTypeK"; // NOI18N

	public static final String CREATED_DATE_EN = "createdDate";

	public static final String UZIVATEL = "uzivatel";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	public static final String EXT_IDS_SET = "extIds";

	@Override
	protected void initDefaults() {

		// Superclass defaults are applied first, then privatni is set to false, which matches the
		// column default declared on isPrivatni.
		super.initDefaults();

		this.privatni = false;
	}

	/**
	 * Overridden only to attach the identifier mapping: the id comes from the SEQ_DEFSTORE
	 * generator and is stored in column IdDefStore.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DEFSTORE")
	@Column(name = "IdDefStore")
	public int getId() {
		return super.getId();
	}

	private String nazev;

	/**
	 * Nazev is the only name column declared not null; nazevA, nazevB and nazevC may stay null.
	 */
	@Override
	@Column(name = "Nazev", nullable = false, unique = false, columnDefinition = "varchar (255) not null")
	public String getNazev() {
		return nazev;
	}

	@Override
	public void setNazev(String newValue) {
		String oldValue = this.nazev;
		this.nazev = newValue;
		firePropertyChange(NAZEV, oldValue, newValue);
	}

	private String nazevA;

	@Override
	@Column(name = "NazevA", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevA() {
		return nazevA;
	}

	@Override
	public void setNazevA(String newValue) {
		String oldValue = this.nazevA;
		this.nazevA = newValue;
		firePropertyChange(NAZEV_A, oldValue, newValue);
	}

	private String nazevB;

	@Override
	@Column(name = "NazevB", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevB() {
		return nazevB;
	}

	@Override
	public void setNazevB(String newValue) {
		String oldValue = this.nazevB;
		this.nazevB = newValue;
		firePropertyChange(NAZEV_B, oldValue, newValue);
	}

	private String nazevC;

	@Override
	@Column(name = "NazevC", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazevC() {
		return nazevC;
	}

	@Override
	public void setNazevC(String newValue) {
		String oldValue = this.nazevC;
		this.nazevC = newValue;
		firePropertyChange(NAZEV_C, oldValue, newValue);
	}

	private boolean privatni;

	/**
	 * Primitive boolean, so this property can never supply null to the not-null column.
	 */
	@Column(name = "Privatni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrivatni() {
		return privatni;
	}

	public void setPrivatni(boolean newValue) {
		boolean oldValue = this.privatni;
		this.privatni = newValue;
		firePropertyChange(PRIVATNI, oldValue, newValue);
	}

	private String data;

	/**
	 * Data, Klic and ShowBeanKeys map to unbounded text columns, unlike the varchar(255) name
	 * columns and the varchar(50) DefinitionTypeK.
	 */
	@Column(name = "Data", nullable = true, unique = false, columnDefinition = "text")
	public String getData() {
		return data;
	}

	public void setData(String newValue) {
		String oldValue = this.data;
		this.data = newValue;
		firePropertyChange(DATA, oldValue, newValue);
	}

	private String klic;

	@Column(name = "Klic", nullable = true, unique = false, columnDefinition = "text")
	public String getKlic() {
		return klic;
	}

	public void setKlic(String newValue) {
		String oldValue = this.klic;
		this.klic = newValue;
		firePropertyChange(KLIC, oldValue, newValue);
	}

	private String showBeanKeys;

	@Column(name = "ShowBeanKeys", nullable = true, unique = false, columnDefinition = "text")
	public String getShowBeanKeys() {
		return showBeanKeys;
	}

	public void setShowBeanKeys(String newValue) {
		String oldValue = this.showBeanKeys;
		this.showBeanKeys = newValue;
		firePropertyChange(SHOW_BEAN_KEYS, oldValue, newValue);
	}

	private String definitionTypeK;

	@Column(name = "DefinitionTypeK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getDefinitionTypeK() {
		return definitionTypeK;
	}

	public void setDefinitionTypeK(String newValue) {
		String oldValue = this.definitionTypeK;
		this.definitionTypeK = newValue;
		firePropertyChange(DEFINITION_TYPE_K, oldValue, newValue);
	}

	private Calendar createdDate;

	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Calendar newValue) {
		Calendar oldValue = this.createdDate;
		this.createdDate = newValue;
		firePropertyChange(CREATED_DATE, oldValue, newValue);
	}

	private Uzivatel uzivatel;

	/**
	 * With optional=false, a row cannot be stored without a Uzivatel. The user is loaded lazily
	 * through a proxy, with a separate SELECT on first access.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "Uzivatel")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	public void setUzivatel(Uzivatel newValue) {
		Uzivatel oldValue = this.uzivatel;
		this.uzivatel = newValue;
		firePropertyChange(UZIVATEL, oldValue, newValue);
	}

	private Uzivatel updatedBy;

	/**
	 * Unlike uzivatel, both audit-user links are optional and may be null. They use the same lazy
	 * proxy loading.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel newValue) {
		Uzivatel oldValue = this.updatedBy;
		this.updatedBy = newValue;
		firePropertyChange(UPDATED_BY, oldValue, newValue);
	}

	private Uzivatel createdBy;

	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(value = FetchMode.SELECT)
	@LazyToOne(value = LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(Uzivatel newValue) {
		Uzivatel oldValue = this.createdBy;
		this.createdBy = newValue;
		firePropertyChange(CREATED_BY, oldValue, newValue);
	}

	/**
	 * Starts as an empty LinkedHashSet, so a new entity returns a non-null set in insertion order.
	 * A loaded entity instead gets the provider's collection, ordered by id.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	/**
	 * UctoExtId owns the relation through its defStore property, so adding an element to this set
	 * alone does not set the foreign key. Every operation cascades to the children, and removing
	 * an element deletes its row. The set is loaded on first access and includes only rows with a
	 * non-null idDefStore.
	 */
	@Override
	@OneToMany(mappedBy = "defStore", orphanRemoval = true)
	@Cascade(value = CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idDefStore is not null")
	public Set<UctoExtId> getExtIds() {
		// The access is reported on every read, before the live set itself is returned; callers
		// change membership through this reference.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the reference without a property-change event. Because of orphanRemoval, Hibernate
	 * refuses to flush a managed entity whose loaded collection was swapped for another set
	 * instance. On managed entities, change the set returned by getExtIds instead.
	 */
	public void setExtIds(Set<UctoExtId> extIdsParam) {
		this.extIds = extIdsParam;
	}
}
