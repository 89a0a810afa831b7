/*
 * Maps a JPA entity for table mUmisteni that extends RokCiselnik and adds one association: the set
 * of MajetekExtId rows whose umisteni property points back to it. Ids come from sequence
 * seq_mUmisteni with allocationSize 1, so each insert takes one sequence value. Instances may be
 * held in Hibernate's second-level cache with non-strict read-write concurrency, and up to 30
 * pending proxies are loaded per batch.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.w.MajetekExtId;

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

@Entity
@Table(name = "mUmisteni")
@SequenceGenerator(name = "SEQ_MUMISTENI", sequenceName = "seq_mUmisteni", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Umisteni extends RokCiselnik implements ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(Umisteni.class);

	public static final boolean CACHEABLE = true;

	public static final String EXT_IDS_SET = "extIds";

	private Set<MajetekExtId> extIds = new LinkedHashSet<>();

	public Umisteni() {
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MUMISTENI")
	@Column(name = "IdUmisteni")
	public int getId() {
		return super.getId();
	}

	@OneToMany(mappedBy = "umisteni", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idUmisteni is not null")
	public Set<MajetekExtId> getExtIds() {
		// Reports the read under the extIds key, then returns the live set rather than a copy.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<MajetekExtId> extIds) {
		this.extIds = extIds;
	}

}
