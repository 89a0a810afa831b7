/*
 * Maps one row of table uTaxKeyItem to an object that ties a TaxKey to up to four Ucet accounts.
 * It also holds validity dates, audit users, a uuid and a set of external ids. The mapping
 * annotations sit on the getters, so Hibernate reads and writes through the getters and setters.
 * Each setter except setExtIds stores the value first and then calls firePropertyChange with a
 * name constant, the old value and the new one, so listeners in the superclass hear about every
 * change, including changes made while Hibernate loads the row. getExtIds reports an access
 * instead. All many-to-one links load lazily as proxies with a separate select.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Platiable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.Uuidable;
import cz.talretro.vo.WSVersionedValueObject;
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
 * allocationSize 1 means each insert takes its id straight from seq_uTaxKeyItem, with no block of
 * ids reserved in memory. Loaded items go into Hibernate's second-level cache with nonstrict
 * read-write and are fetched in batches of up to 30.
 */
@Entity
@Table(name = "uTaxKeyItem")
@SequenceGenerator(name = "SEQ_UTAXKEYITEM", sequenceName = "seq_uTaxKeyItem", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TaxKeyItem extends WSVersionedValueObject implements ExtIdsHaving, UserModifiable, Platiable, Uuidable {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKeyItem.class);

	public static final boolean CACHEABLE = true;

	/**
	 * These names are passed to firePropertyChange and firePropertyAccess. Each _EN twin holds the
	 * same text, except PLATI_OD_EN and PLATI_DO_EN, which read "validFrom" and "validTo".
	 */
	public static final String CREATED_DATE = "createdDate";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String UUID = "uuid";
	public static final String CREATED_DATE_EN = "createdDate";
	public static final String PLATI_OD_EN = "validFrom";
	public static final String PLATI_DO_EN = "validTo";
	public static final String UUID_EN = "uuid";
	public static final String TAX_KEY = "taxKey";
	public static final String TAX_ACCOUNT = "taxAccount";
	public static final String NOT_DUE_ACCOUNT = "notDueAccount";
	public static final String REVERSE_CHARGE_ACCOUNT = "reverseChargeAccount";
	public static final String DISCOUNT_ACCOUNT = "discountAccount";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	public static final String TAX_KEY_EN = "taxKey";
	public static final String TAX_ACCOUNT_EN = "taxAccount";
	public static final String NOT_DUE_ACCOUNT_EN = "notDueAccount";
	public static final String REVERSE_CHARGE_ACCOUNT_EN = "reverseChargeAccount";
	public static final String DISCOUNT_ACCOUNT_EN = "discountAccount";
	public static final String UPDATED_BY_EN = "updatedBy";
	public static final String CREATED_BY_EN = "createdBy";

	public static final String EXT_IDS_SET = "extIds";

	public static final String EXT_IDS_SET_EN = "extIds";


	/**
	 * Initializes default values of fields of a newly instantiated object.
	*/
	@Override
	protected void initDefaults() {
		// Adds no defaults of its own, so a new item starts with only what the superclass sets.
		super.initDefaults();
	}

	/** The identification number of the object. */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UTAXKEYITEM")
	@Column(name = "IdTaxKeyItem")
	public int getId() {
		// Overridden only to attach the id, sequence and column mapping; the value itself lives in
		// the superclass.
		return super.getId();
	}

	/** Time when the object was created. */
	private Calendar createdDate;

	/** Time when the object was created. */
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Calendar createdDate) {
		Calendar newValue = createdDate;
		Calendar oldValue = this.createdDate;
		this.createdDate = newValue;

		// The event fires after the field is assigned, so a listener that calls the getter already
		// sees the new value.
		firePropertyChange(CREATED_DATE, oldValue, newValue);
	}

	/** Date since the object is valid. */
	private Calendar platiOd;

	/** Date since the object is valid. */
	@Override
	@Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOd() {
		return platiOd;
	}

	@Override
	public void setPlatiOd(Calendar platiOd) {
		Calendar newValue = platiOd;
		Calendar oldValue = this.platiOd;

		this.platiOd = newValue;

		firePropertyChange(PLATI_OD, oldValue, newValue);
	}

	/** Date when the validity of the object expires. */
	private Calendar platiDo;

	/** Date when the validity of the object expires. */
	@Override
	@Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiDo() {
		return platiDo;
	}

	@Override
	public void setPlatiDo(Calendar platiDo) {
		Calendar newValue = platiDo;
		Calendar oldValue = this.platiDo;
		this.platiDo = newValue;

		firePropertyChange(PLATI_DO, oldValue, newValue);
	}

	/** Universally unique identifier of the entity. <i>null</i> in case the entity has not yet been saved. */
	private String uuid;

	/** Universally unique identifier of the entity. <i>null</i> in case the entity has not yet been saved. */
	@Override
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)", insertable = false, updatable = false)
	public String getUuid() {
		// Hibernate never writes the Uuid column (insertable and updatable are false). setUuid
		// changes only the object in memory, and the stored value is whatever the database holds.
		return uuid;
	}

	@Override
	public void setUuid(String uuid) {
		String newValue = uuid;
		String oldValue = this.uuid;
		this.uuid = newValue;

		firePropertyChange(UUID, oldValue, newValue);
	}

	private TaxKey taxKey;

	/**
	 * optional = false makes taxKey required, so saving an item with a null taxKey fails. The
	 * value may be an uninitialised proxy, and reading its fields after the session has closed
	 * throws a lazy-initialisation error.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdTaxKey")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TaxKey getTaxKey() {

		return taxKey;
	}

	public void setTaxKey(TaxKey taxKey) {

		TaxKey oldValue = this.taxKey;
		this.taxKey = taxKey;
		firePropertyChange(TAX_KEY, oldValue, taxKey);
	}
	private Ucet taxAccount;

	/**
	 * The four account links have no optional flag, so each may stay null. Note that notDueAccount
	 * maps to column IdNotDueUcet, not an Account-named column.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTaxAccount")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getTaxAccount() {

		return taxAccount;
	}

	public void setTaxAccount(Ucet taxAccount) {

		Ucet oldValue = this.taxAccount;
		this.taxAccount = taxAccount;
		firePropertyChange(TAX_ACCOUNT, oldValue, taxAccount);
	}
	private Ucet notDueAccount;

	@ManyToOne
	@JoinColumn(name = "IdNotDueUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getNotDueAccount() {

		return notDueAccount;
	}

	public void setNotDueAccount(Ucet notDueAccount) {

		Ucet oldValue = this.notDueAccount;
		this.notDueAccount = notDueAccount;
		firePropertyChange(NOT_DUE_ACCOUNT, oldValue, notDueAccount);
	}
	private Ucet reverseChargeAccount;

	@ManyToOne
	@JoinColumn(name = "IdReverseChargeAccount")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getReverseChargeAccount() {

		return reverseChargeAccount;
	}

	public void setReverseChargeAccount(Ucet reverseChargeAccount) {

		Ucet oldValue = this.reverseChargeAccount;
		this.reverseChargeAccount = reverseChargeAccount;
		firePropertyChange(REVERSE_CHARGE_ACCOUNT, oldValue, reverseChargeAccount);
	}
	private Ucet discountAccount;

	@ManyToOne
	@JoinColumn(name = "IdDiscountAccount")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDiscountAccount() {

		return discountAccount;
	}

	public void setDiscountAccount(Ucet discountAccount) {

		Ucet oldValue = this.discountAccount;
		this.discountAccount = discountAccount;
		firePropertyChange(DISCOUNT_ACCOUNT, oldValue, discountAccount);
	}

	private Uzivatel updatedBy;


	/**
	 * updatedBy and createdBy are only stored here. Filling them in is left to callers of the
	 * UserModifiable setters.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {

		return updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel updatedBy) {

		Uzivatel oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}
	private Uzivatel createdBy;


	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {

		return createdBy;
	}

	@Override
	public void setCreatedBy(Uzivatel createdBy) {

		Uzivatel oldValue = this.createdBy;
		this.createdBy = createdBy;
		firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	/**
	 * Set of extIds
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	/**
	 * UctoExtId owns the foreign key through its taxKeyItem field. Cascade ALL with orphanRemoval
	 * saves and deletes ext ids together with this item, and an element removed from the set is
	 * deleted at flush. Loaded rows are sorted by id, and rows with a null idTaxKeyItem are
	 * filtered out.
	 */
	@Override
	@OneToMany(mappedBy="taxKeyItem", orphanRemoval=true)
	@Cascade(value = CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTaxKeyItem is not null")
	public Set<UctoExtId> getExtIds() {

		// Fires an access event, not a change, and then returns the live set. Callers add and
		// remove ext ids on it directly, and the cascade persists those edits.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {

		// Unlike the other setters, this one swaps the reference without firing a change event.
		// Hibernate calls it when it loads the collection.
		this.extIds = extIds;
	}
}
