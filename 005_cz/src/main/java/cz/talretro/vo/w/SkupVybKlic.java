/*
 * Cached persistent record in table wSkupVybKlic that extends RokCiselnik with the flag pouzeJeden
 * and owns a set of UctoExtId rows. The flag's setter fires change events, while getExtIds fires
 * an access event and returns the live set, whose members are saved and deleted with this entity.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Proxies of this entity are initialised up to 30 per query; the NONSTRICT_READ_WRITE cache can
 * briefly serve stale state after an update.
 */
@Entity
@Table(name = "wSkupVybKlic")
@SequenceGenerator(name = "SEQ_WSKUPVYBKLIC", sequenceName = "seq_wSkupVybKlic", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SkupVybKlic extends RokCiselnik implements ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(SkupVybKlic.class);
	public static final boolean CACHEABLE = true;
	public static final String POUZE_JEDEN = "pouzeJeden";
	public static final String EXT_IDS_SET = "extIds";
	private boolean pouzeJeden;
	/**
	 * Starts empty so a new instance never returns null; the UctoExtId side's skupVybKlic holds
	 * the foreign key, so an added element is linked only if that reference is set too.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		pouzeJeden = false;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WSKUPVYBKLIC")
	@Column(name = "IdSkupVybKlic")
	public int getId() {
		return super.getId();
	}

	@Column(name = "PouzeJeden", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isPouzeJeden() {
		return pouzeJeden;
	}

	public void setPouzeJeden(boolean pouzeJeden) {
		final boolean newValue = pouzeJeden;
		final boolean oldValue = this.pouzeJeden;
		this.pouzeJeden = newValue;
		firePropertyChange("pouzeJeden", oldValue, newValue);
	}

	/**
	 * Removing an element deletes its row at flush; rows with null idSkupVybKlic are filtered out
	 * and the rest load lazily in id order.
	 */
	@Override
	@OneToMany(mappedBy = "skupVybKlic", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idSkupVybKlic is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {
		// Fires no event; edit the returned set rather than replacing it, since Hibernate installs
		// its own collection here and tracks orphans through it.
		this.extIds = extIds;
	}

}
