package cz.talretro.vo.maj;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.Strediskable;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;
import cz.talretro.vo.uses.TypOrganizace;
import cz.talretro.vo.w.MajetekExtId;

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
 * Persistent lease type stored in mTypLeas. The code ("kod") only has to be unique within one
 * organisation type (IdTypOrg), so the same code may repeat across organisation types. With
 * allocationSize=1, each insert draws exactly one value from seq_mTypLeas.
 */
@Entity
@Table(name="mTypLeas", uniqueConstraints = {@UniqueConstraint(columnNames={"kod","IdTypOrg"})})
@SequenceGenerator(name="SEQ_MTYPLEAS", sequenceName="seq_mTypLeas", allocationSize=1)
@BatchSize(size=30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
/**
 * The Class TypLeas.
 */
public class TypLeas extends ObdCiselnik implements Strediskable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(TypLeas.class);
	/** The Constant CACHEABLE. */
	public static final boolean CACHEABLE = true;
	
	/** The Constant DRUH_K. */
	public static final String DRUH_K = "druhK";
	
	/** The Constant WORK_FLOW. */
	public static final String WORK_FLOW = "workFlow";
	
	/** The Constant DPH_SNIZ_UCET. */
	public static final String DPH_SNIZ_UCET = "dphSnizUcet";
	
	/** The Constant DPH_ZAKL_UCET. */
	public static final String DPH_ZAKL_UCET = "dphZaklUcet";
	
	/** The Constant ZAVAZ_UCET. */
	public static final String ZAVAZ_UCET = "zavazUcet";
	
	/** The Constant CAS_UCET. */
	public static final String CAS_UCET = "casUcet";
	
	/** The Constant NAKL_UCET. */
	public static final String NAKL_UCET = "naklUcet";
	
	/** The Constant STREDISKO. */
	public static final String STREDISKO = "stredisko";
	
	/** The Constant ZAKAZKA. */
	public static final String ZAKAZKA = "zakazka";
	
	/** The Constant TYP_ORGANIZACE. */
	public static final String TYP_ORGANIZACE = "typOrganizace";
	
	/** The Constant EXT_IDS_SET. */
	public static final String EXT_IDS_SET = "extIds";
	
	/** The druh kat. */
	private String druhK;
	
	/** The work flow. */
	private boolean workFlow;
	
	/** The dph snizeny ucet. */
	private Ucet dphSnizUcet;
	
	/** The dph zakladni ucet. */
	private Ucet dphZaklUcet;
	
	/** The zavaz ucet. */
	private Ucet zavazUcet;
	
	/** The cas ucet. */
	private Ucet casUcet;
	
	/** The nakl ucet. */
	private Ucet naklUcet;
	
	/** The stredisko. */
	private Stredisko stredisko;
	
	/** The zakazka. */
	private Zakazka zakazka;
	
	/** The typ organizace. */
	private TypOrganizace typOrganizace;
	
	/** The ext ids. */
	private Set<MajetekExtId> extIds = new LinkedHashSet<>();
	
	/**
	 * Instantiates a new typ leas.
	 */
	public TypLeas() {
	}
	
	/* (non-Javadoc)
	 * @see cz.talretro.vo.ObdCiselnik#initDefaults()
	 */
	@Override
	protected void initDefaults() {
		// Runs the inherited defaults first, then sets this class's own defaults on top of them.
		super.initDefaults();

		// Matches the column default "false" on WorkFlow, so a new entity holds the same value in
		// memory as a row inserted without it.
		workFlow = false;
	}
	
	/* (non-Javadoc)
	 * @see cz.talretro.vo.ObdCiselnik#getId()
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_MTYPLEAS")
    @Column(name="IdTypLeas")
	public int getId() {
		// Overridden only to put the id mapping on this getter. The key is stored in IdTypLeas and
		// filled from SEQ_MTYPLEAS on insert.
		return super.getId();
	}

	/**
	 * Gets the druh kat.
	 *
	 * @return the druh kat
	 */
	@Column(name="DruhK", 
			nullable=true, 
			unique=false, 
			columnDefinition="varchar (50)")
	public String getDruhK() {
		return druhK;
	}
			
	/**
	 * Sets the druh kat.
	 *
	 * @param druhK the new druh kat
	 */
	public void setDruhK(String druhK) {
		String oldValue = this.druhK;
		String newValue = druhK;
		// The field is assigned before the event fires, so listeners that read the bean see the
		// new value. Every setter here follows the same order.
		this.druhK = newValue;

		// The event name is the constant DRUH_K, whose value "druhK" must stay equal to the
		// property name.
		firePropertyChange(DRUH_K, oldValue, newValue);
	}
	
	/**
	 * Checks if is work flow.
	 *
	 * @return true, if is work flow
	 */
	@Column(name="WorkFlow", 
			nullable=false, 
			unique=false, 
			columnDefinition="boolean not null Default false")
	public boolean isWorkFlow() {
		return workFlow;
	}


	/**
	 * Sets the work flow.
	 *
	 * @param workFlow the new work flow
	 */
	public void setWorkFlow(boolean workFlow) {
		boolean oldValue = this.workFlow;
		boolean newValue = workFlow;
		this.workFlow = newValue;

		firePropertyChange(WORK_FLOW, oldValue, newValue);
	}
	
	/**
	 * Gets the dph snizeny ucet.
	 *
	 * @return the dph snizeny ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdDphSnizUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphSnizUcet() {
		// Loaded through a separate select as a proxy. The column is nullable, so null means no
		// account is set.
		return dphSnizUcet;
	}


	/**
	 * Sets the dph snizeny ucet.
	 *
	 * @param dphSnizUcet the new dph snizeny ucet
	 */
	public void setDphSnizUcet(Ucet dphSnizUcet) {
		Ucet oldValue = this.dphSnizUcet;
		Ucet newValue = dphSnizUcet;
		this.dphSnizUcet = newValue;

		firePropertyChange(DPH_SNIZ_UCET, oldValue, newValue);
	}


	/**
	 * Gets the dph zakladni ucet.
	 *
	 * @return the dph zakladni ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdDphZaklUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphZaklUcet() {
		return dphZaklUcet;
	}


	/**
	 * Sets the dph zakladni ucet.
	 *
	 * @param dphZaklUcet the new dph zakladni ucet
	 */
	
	public void setDphZaklUcet(Ucet dphZaklUcet) {
		Ucet oldValue = this.dphZaklUcet;
		Ucet newValue = dphZaklUcet;
		this.dphZaklUcet = newValue;

		firePropertyChange(DPH_ZAKL_UCET, oldValue, newValue);
	}


	/**
	 * Gets the zavaz ucet.
	 *
	 * @return the zavaz ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdZavazUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZavazUcet() {
		return zavazUcet;
	}


	/**
	 * Sets the zavaz ucet.
	 *
	 * @param zavazUcet the new zavaz ucet
	 */
	public void setZavazUcet(Ucet zavazUcet) {
		Ucet oldValue = this.zavazUcet;
		Ucet newValue = zavazUcet;
		this.zavazUcet = newValue;

		firePropertyChange(ZAVAZ_UCET, oldValue, newValue);
	}


	/**
	 * Gets the cas ucet.
	 *
	 * @return the cas ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdCasUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getCasUcet() {
		return casUcet;
	}


	/**
	 * Sets the cas ucet.
	 *
	 * @param casUcet the new cas ucet
	 */
	public void setCasUcet(Ucet casUcet) {
		Ucet oldValue = this.casUcet;
		Ucet newValue = casUcet;
		this.casUcet = newValue;

		firePropertyChange(CAS_UCET, oldValue, newValue);
	}


	/**
	 * Gets the nakl ucet.
	 *
	 * @return the nakl ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdNaklUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getNaklUcet() {
		return naklUcet;
	}


	/**
	 * Sets the nakl ucet.
	 *
	 * @param naklUcet the new nakl ucet
	 */
	public void setNaklUcet(Ucet naklUcet) {
		Ucet oldValue = this.naklUcet;
		Ucet newValue = naklUcet;
		this.naklUcet = newValue;

		firePropertyChange(NAKL_UCET, oldValue, newValue);
	}


	/**
	 * Sets the stredisko.
	 *
	 * @param stredisko the new stredisko
	 */
	public void setStredisko(Stredisko stredisko) {
		Stredisko oldValue = this.stredisko;
		Stredisko newValue = stredisko;
		this.stredisko = newValue;

		firePropertyChange(STREDISKO, oldValue, newValue);		
	}
	
	/**
	 * Gets the stredisko.
	 *
	 * @return the stredisko
	 */
	@ManyToOne
	@JoinColumn(name="IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}

	/**
	 * Sets the zakazka.
	 *
	 * @param zakazka the new zakazka
	 */
	public void setZakazka(Zakazka zakazka) {
		Zakazka oldValue = this.zakazka;
		Zakazka newValue = zakazka;
		this.zakazka = newValue;

		firePropertyChange(ZAKAZKA, oldValue, newValue);		
	}

	/**
	 * Gets the zakazka.
	 *
	 * @return the zakazka
	 */
	@ManyToOne
	@JoinColumn(name="IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		// Both the order and the cost centre (stredisko) are optional and may be null.
		return zakazka;
	}

	/**
	 * Sets the typ organizace.
	 *
	 * @param typOrganizace the new typ organizace
	 */
	public void setTypOrganizace(TypOrganizace typOrganizace) {
		TypOrganizace oldValue = this.typOrganizace;
		TypOrganizace newValue = typOrganizace;
		this.typOrganizace = newValue;

		firePropertyChange(TYP_ORGANIZACE, oldValue, newValue);		
	}

	/**
	 * Gets the typ organizace.
	 *
	 * @return the typ organizace
	 */
	@ManyToOne(optional=false)
	@JoinColumn(name="IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		// Mandatory association (optional=false), and IdTypOrg is part of the unique key with
		// "kod". It must be set before the entity is saved.
		return typOrganizace;
	}

	/**
	 * Gets the ext ids.
	 *
	 * @return the ext ids
	 */
	@OneToMany(mappedBy = "typLeas", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idTypLeas is not null")
	@Override
	public Set<MajetekExtId> getExtIds() {
		// Reports the access before handing out the live set. Callers get the set itself, not a
		// copy.
		firePropertyAccess(EXT_IDS_SET, extIds);
		// Orphan removal and full cascade apply, so removing an element from this set deletes that
		// MajetekExtId row. The @Where clause loads only rows linked through idTypLeas, in id
		// order.
		return extIds;
	}

	/**
	 * Sets the ext ids.
	 *
	 * @param extIds the new ext ids
	 */
	public void setExtIds(Set<MajetekExtId> extIds) {
		// Replaces the set reference without firing a property change, unlike the other setters.
		this.extIds = extIds;
	}
}
