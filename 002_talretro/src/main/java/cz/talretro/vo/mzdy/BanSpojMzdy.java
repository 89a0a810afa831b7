/*
 * JPA entity that maps the aBanSpoj table and links each row to a person (OsobaHlav) through
 * IdOsoba. It also owns a set of MzdyExtId rows. Ids come from the seq_aBanSpoj sequence, one
 * sequence call per insert because allocationSize is 1. The setter for the person reports old and
 * new values through the inherited firePropertyChange, and reading the ext-id set reports an
 * access through firePropertyAccess.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.adr.BanSpojAbstract;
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

@Entity
@Table(name = "aBanSpoj")
@SequenceGenerator(name = "SEQ_ABANSPOJ", sequenceName = "seq_aBanSpoj", allocationSize = 1)
public class BanSpojMzdy extends BanSpojAbstract implements Osobable, ExtIdsHaving {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(BanSpojMzdy.class);
	public static final boolean CACHEABLE = false;
	public static final String OSOBA = "osoba";
	public static final String EXT_IDS_SET = "extIds";

	// Fields

	private OsobaHlav osoba;
	/**
	 * Starts as an empty LinkedHashSet, so a new entity can take children at once without a null
	 * check.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overridden only to attach the id and sequence mapping; the value itself lives in the
	 * superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ABANSPOJ")
	@Column(name = "IdBanSpoj")
	public int getId() {
		return super.getId();
	}

	/**
	 * With a lazy proxy and SELECT fetching, the person is loaded by a separate query on first
	 * use, not joined into the bank-row query.
	 */
	@ManyToOne
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	@Override
	public void setOsoba(OsobaHlav osoba) {
		// The old value is captured before the field is overwritten so listeners receive both
		// values.
		final OsobaHlav oldValue = this.osoba;
		final OsobaHlav newValue = osoba;
		this.osoba = newValue;
		firePropertyChange(OSOBA, oldValue, newValue);
	}

	@OneToMany(mappedBy = "banSpojMzdy", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idBanSpojMzdy is not null")
	public Set<MzdyExtId> getExtIds() {
		// The access is reported on every call, before the set is returned.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Swaps the reference and fires no change event, unlike setOsoba.
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		this.extIds = extIds;
	}
}
