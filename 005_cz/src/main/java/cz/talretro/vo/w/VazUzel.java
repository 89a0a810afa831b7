/*
 * Persistent link between a node (Uzel) and a record identified only by its integer id, mapped to
 * table wVazUzel where each node and record pair may appear once. Versioning is inherited from
 * WSVersionedValueObject. Scalar and node setters report old and new values through
 * firePropertyChange. The cascaded external-id child set is reported through firePropertyAccess
 * whenever it is read.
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
import jakarta.persistence.UniqueConstraint;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The unique constraint on (iduzlu, idzaznamu) makes a second link of the same record to the same
 * node fail at flush. Ids come from seq_wVazUzel, one value per insert.
 */
@Entity
@Table(name = "wVazUzel", uniqueConstraints = @UniqueConstraint(columnNames = {"iduzlu", "idzaznamu"}))
@SequenceGenerator(name = "SEQ_WVAZUZEL", sequenceName = "seq_wVazUzel", allocationSize = 1)
public class VazUzel extends WSVersionedValueObject implements ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(VazUzel.class);

	/**
	 * Default constructor
	 */
	public VazUzel() {
		super();
	}


	// Not second-level cached, unlike Uzivatel.
	public static final boolean CACHEABLE = false;

	public static final String ID_ZAZNAMU = "idZaznamu";
	public static final String UZEL = "uzel";
	public static final String EXT_IDS_SET = "extIds";	
	
	// Plain integer with no foreign-key mapping, defaulted to 0 both in initDefaults and in the
	// column definition.
	private int idZaznamu;
	private Uzel uzel;

	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// IdZaznamu
		idZaznamu = 0;
	}

    // Property accessors

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WVAZUZEL")
	@Column(name = "Idvazuzel")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Idzaznamu", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getIdZaznamu() {
		return this.idZaznamu;
	}

	/**
	 * @param idZaznamu the idZaznamu to set
	 */
	public void setIdZaznamu(int idZaznamu) {
		int oldValue = this.idZaznamu;
		int newValue = idZaznamu;
		this.idZaznamu = idZaznamu;
		firePropertyChange(ID_ZAZNAMU, oldValue, newValue);
	}

	// The node is mandatory and is loaded lazily as a proxy with a separate select.
	@ManyToOne(optional = false)
	@JoinColumn(name = "Iduzlu")
	@Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzel getUzel() {
		return this.uzel;
	}

	/**
	 * @param uzel the uzel to set
	 */
	public void setUzel(Uzel uzel) {
		Uzel oldValue = this.uzel;
		Uzel newValue = uzel;
		this.uzel = uzel;
		firePropertyChange(UZEL, oldValue, newValue);
	}

    // Child set cascaded for every operation with orphan removal. Rows with a null idVazUzel are
    // excluded and the rest are ordered by id.
    @Override
	@OneToMany(mappedBy = "vazUzel", orphanRemoval = true)
    @Cascade({CascadeType.ALL})
    @LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idVazUzel is not null")
    public Set<UctoExtId> getExtIds() {
        firePropertyAccess(EXT_IDS_SET, extIds);
        return extIds;
    }

    // Replaces the reference without firing a change event.
    public void setExtIds(Set<UctoExtId> extIds) {
        this.extIds = extIds;
    }
}
