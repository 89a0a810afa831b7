/*
 * Maps a row of table uTaxKey as a JPA entity. It adds two type codes, creation and modification
 * data, a UUID, external ids and a set of TaxKeyItem rows to what DatumCiselnik provides. As in
 * Stredisko, each setter stores the value and then reports the old and new value to
 * firePropertyChange under its name constant, and the collection getters call firePropertyAccess
 * before returning the live set. Ids come from seq_uTaxKey, and instances are batch-loaded 30 at a
 * time and held in the second-level cache in nonstrict read-write mode.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.DatumCiselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.Uuidable;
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

@Entity
@Table(name = "uTaxKey")
@SequenceGenerator(name = "SEQ_UTAXKEY", sequenceName = "seq_uTaxKey", allocationSize = 1)
@BatchSize(size=30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TaxKey extends DatumCiselnik implements ExtIdsHaving,UserModifiable, Uuidable {

	private static final Logger LOG = LoggerFactory.getLogger(TaxKey.class);

	public static final boolean CACHEABLE = true;

	// xml json
	public static final String TYP_SZB_DPH_K = "typSzbDphK";
	public static final String TYP_PLNENI_K = "typPlneniK";
	public static final String CREATED_DATE = "createdDate";
	public static final String UUID = "uuid";
	/**
	 * English names; CREATED_DATE, UUID, the user fields and the set names use the same text in
	 * both forms.
	 */
	public static final String TYP_SZB_DPH_K_EN = "vatRateTypeK";
	public static final String TYP_PLNENI_K_EN = "fulfilmentTypeK";
	public static final String CREATED_DATE_EN = "createdDate";
	public static final String UUID_EN = "uuid";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	public static final String UPDATED_BY_EN = UPDATED_BY;
	public static final String CREATED_BY_EN = CREATED_BY;
	public static final String EXT_IDS_SET = "extIds";
	public static final String TAX_KEY_ITEMS_SET = "taxKeyItems";
	public static final String EXT_IDS_SET_EN = EXT_IDS_SET;
	public static final String TAX_KEY_ITEMS_SET_EN = TAX_KEY_ITEMS_SET;

	@Override
	protected void initDefaults() {
		// Only the parent defaults apply; this class sets none of its own.
		super.initDefaults();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UTAXKEY")
	@Column(name = "IdTaxKey")
	public int getId() {
		return super.getId();
	}

	private String typSzbDphK;

	/**
	 * Both type codes are optional strings of up to 50 characters.
	 */
	@Column(name = "TypSzbDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypSzbDphK() {
		return typSzbDphK;
	}

	public void setTypSzbDphK(String typSzbDphK) {
		String oldValue = this.typSzbDphK;
		this.typSzbDphK = typSzbDphK;
		this.firePropertyChange(TYP_SZB_DPH_K, oldValue, typSzbDphK);
	}

	private String typPlneniK;

	@Column(name = "TypPlneniK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPlneniK() {
		return typPlneniK;
	}

	public void setTypPlneniK(String typPlneniK) {
		String oldValue = this.typPlneniK;
		this.typPlneniK = typPlneniK;
		this.firePropertyChange(TYP_PLNENI_K, oldValue, typPlneniK);
	}

	private Calendar createdDate;
	/**
	 * Required by UserModifiable; stored as a timestamp and may be null.
	 */
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(Calendar createdDate) {
		Calendar oldValue = this.createdDate;
		this.createdDate = createdDate;
		this.firePropertyChange(CREATED_DATE, oldValue, createdDate);
	}

	private String uuid;
	/**
	 * With insertable and updatable set to false, the column is left out of INSERT and UPDATE.
	 * setUuid therefore changes only this object, and a load reads back whatever the row already
	 * holds.
	 */
	@Override
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)", insertable = false, updatable = false)
	public String getUuid() {
		return uuid;
	}
	@Override
	public void setUuid(String uuid) {
		String oldValue = this.uuid;
		this.uuid = uuid;
		this.firePropertyChange(UUID, oldValue, uuid);
	}
	
	/**
	 * Loaded lazily as a proxy and fetched with its own SELECT on first use rather than through a
	 * join. There is no cascade, so the Uzivatel must already be persistent when this row is
	 * saved.
	 */
	private Uzivatel updatedBy;
	/**
	 * Modified by user.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value=LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		return updatedBy;
	}
	@Override
	public void setUpdatedBy(Uzivatel updatedBy) {
		Uzivatel oldValue = this.updatedBy;
		this.updatedBy = updatedBy;
		this.firePropertyChange(UPDATED_BY, oldValue, updatedBy);
	}
	
	/**
	 * Mapped the same way as updatedBy, through column IdCreatedBy.
	 */
	private Uzivatel createdBy;
	/**
	 * Creator. 
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(value=LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return createdBy;
	}
	@Override
	public void setCreatedBy(Uzivatel createdBy) {
		Uzivatel oldValue = this.createdBy;
		this.createdBy = createdBy;
		this.firePropertyChange(CREATED_BY, oldValue, createdBy);
	}

	/**
	 * Owned by UctoExtId through its taxKey field. orphanRemoval deletes ids taken out of the set,
	 * cascade ALL passes saves and deletes on to the ids, and only rows with idTaxKey set are
	 * loaded, ordered by id.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	/**
	 * External Ids.
	 */
	@Override
	@OneToMany(mappedBy = "taxKey", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTaxKey is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}
	/**
	 * Replacing the set of a managed instance conflicts with orphanRemoval; edit the contents
	 * instead.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	private Set<TaxKeyItem> taxKeyItems = new LinkedHashSet<TaxKeyItem>();

	/**
	 * Polozky
	 */
	@OneToMany(mappedBy = "taxKey", orphanRemoval = true)
	@Cascade(value = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK })
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<TaxKeyItem> getTaxKeyItems() {
		firePropertyAccess(TAX_KEY_ITEMS_SET, taxKeyItems);
		return taxKeyItems;
	}

	public void setTaxKeyItems(Set<TaxKeyItem> taxKeyItems) {
		this.taxKeyItems = taxKeyItems;
	}
}
