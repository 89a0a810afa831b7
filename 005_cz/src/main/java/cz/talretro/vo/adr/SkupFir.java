/*
 * Maps rows of table aSkupFir as a RokCiselnik with a workflow flag, two optional Ucet links, a
 * required TypOrganizace and two child collections, one of Adresar and one of UctoExtId. Scalar
 * and to-one setters report each change with its old and new value through firePropertyChange. The
 * collection getters call firePropertyAccess before returning the live set, while the collection
 * setters replace the set without any notification.
 */
package cz.talretro.vo.adr;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.UctoExtId;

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
 * The unique constraint on kod and IdTypOrg lets one code repeat across organisation types but not
 * within a single type. Ids come one per insert from seq_aSkupFir.
 */
@Entity
@Table(name = "aSkupFir"
	, uniqueConstraints = @UniqueConstraint(columnNames = {"kod", "IdTypOrg"})
	)
@SequenceGenerator(name = "SEQ_ASKUPFIR"
	, sequenceName = "seq_aSkupFir"
	, allocationSize = 1
	)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SkupFir extends RokCiselnik implements ExtIdsHaving {

	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(SkupFir.class);

	public static final boolean CACHEABLE = true;

	public static final String WORK_FLOW = "workFlow";

	public static final String UCET_PRIM_VFA = "ucetPrimVfa";

	public static final String UCET_PRIM_PFA = "ucetPrimPfa";

	public static final String TYP_ORGANIZACE = "typOrganizace";

	public static final String FIRMY_SET = "firmy";

	public static final String EXT_IDS_SET = "extIds";

	private boolean workFlow;

	private Ucet ucetPrimVfa;

	private Ucet ucetPrimPfa;

	private TypOrganizace typOrganizace;

	// Both sets start as empty LinkedHashSets, so a new object can be filled before it is saved
	// and keeps the order in which elements were added.
	private Set<Adresar> firmy = new LinkedHashSet<Adresar>();

	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// This matches the column default of false, so a new object and a row inserted without
		// this column agree.
		this.workFlow = false;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_ASKUPFIR")
	@Column(name="IdSkupFir")
	public int getId() {
		return super.getId();
	}

	@Column(name="WorkFlow", nullable=false, unique=false, columnDefinition="boolean not null Default false")
	public boolean isWorkFlow() {
		return this.workFlow;
	}

	public void setWorkFlow(boolean workFlow) {
		boolean newValue = workFlow;
		boolean oldValue = this.workFlow;
		this.workFlow = newValue;
		this.firePropertyChange(WORK_FLOW
			, oldValue
			, newValue
			);
	}

	// Neither account link is marked as required, so either may be null. Each is loaded as a proxy
	// through its own select.
	@ManyToOne
	@JoinColumn(name="IdPrimUcetVfa")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPrimVfa() {
		return this.ucetPrimVfa;
	}

	public void setUcetPrimVfa(Ucet ucetPrimVfa) {
		Ucet newValue = ucetPrimVfa;
		Ucet oldValue = this.ucetPrimVfa;
		this.ucetPrimVfa = newValue;
		this.firePropertyChange(UCET_PRIM_VFA
			, oldValue
			, newValue
			);
	}

	@ManyToOne
	@JoinColumn(name="IdPrimUcetPfa")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetPrimPfa() {
		return this.ucetPrimPfa;
	}

	public void setUcetPrimPfa(Ucet ucetPrimPfa) {
		Ucet newValue = ucetPrimPfa;
		Ucet oldValue = this.ucetPrimPfa;
		this.ucetPrimPfa = newValue;
		this.firePropertyChange(UCET_PRIM_PFA
			, oldValue
			, newValue
			);
	}

	// Unlike the accounts, the organisation type is required, and its column IdTypOrg is part of
	// the unique key declared on the table.
	@ManyToOne(optional=false)
	@JoinColumn(name="IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		return this.typOrganizace;
	}

	public void setTypOrganizace(TypOrganizace typOrganizace) {
		TypOrganizace newValue = typOrganizace;
		TypOrganizace oldValue = this.typOrganizace;
		this.typOrganizace = newValue;
		this.firePropertyChange(TYP_ORGANIZACE
			, oldValue
			, newValue
			);
	}

	// mappedBy means Adresar.skupFir owns the foreign key, so adding a firm only to this set does
	// not change that firm's row. The cascade saves, updates and detaches members together with
	// this object, but never deletes them.
	@OneToMany(mappedBy="skupFir")
	@Cascade(value = {CascadeType.DETACH, CascadeType.SAVE_UPDATE})
	@LazyCollection(value = LazyCollectionOption.TRUE)
	public Set<Adresar> getFirmy() {
		firePropertyAccess(FIRMY_SET, this.firmy);
		return this.firmy;
	}

	public void setFirmy(Set<Adresar> firmy) {
		this.firmy = firmy;
	}

	// Cascade ALL with orphanRemoval ties each UctoExtId to this object, so removing one from the
	// set deletes its row at flush. Rows load ordered by id, and only those with idskupfir set. On
	// a loaded entity, change the returned set in place, because Hibernate refuses to flush an
	// orphan-removal collection that has been swapped for another instance.
	@Override
	@OneToMany(mappedBy="skupFir", orphanRemoval = true)
	@Cascade(value = CascadeType.ALL)
	@LazyCollection(value = LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idskupfir is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

}
