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
 * Persistent asset type stored in mTypMaj. The code ("kod") is unique per organisation type
 * (IdTypOrg), not across the whole table. With allocationSize=1, every insert takes one value from
 * seq_mTypMaj.
 */
@Entity
@Table(name="mTypMaj", uniqueConstraints = {@UniqueConstraint(columnNames={"kod","IdTypOrg"})})
@SequenceGenerator(name="SEQ_MTYPMAJ", sequenceName="seq_mTypMaj", allocationSize=1)
@BatchSize(size=30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
/**
 * The Class TypMaj.
 */
public class TypMaj extends ObdCiselnik implements Strediskable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(TypMaj.class);
	/** The Constant CACHEABLE. */
	public static final boolean CACHEABLE = true;
	
	/** The Constant JE_ODPIS. */
	public static final String JE_ODPIS = "jeOdpis";
	
	/** The Constant DRUH_K. */
	public static final String DRUH_K = "druhK";
	
	/** The Constant WORK_FLOW. */
	public static final String WORK_FLOW = "workFlow";
	
	/** The Constant STREDISKO. */
	public static final String STREDISKO = "stredisko";
	
	/** The Constant PRIMARNI_UCET. */
	public static final String PRIMARNI_UCET = "primarniUcet";
	
	/** The Constant PROTI_UCET_ZARAZENI. */
	public static final String PROTI_UCET_ZARAZENI = "protiUcetZarazeni";
	
	/** The Constant OPRAVNY_UCET. */
	public static final String OPRAVNY_UCET = "opravnyUcet";
	
	/** The Constant ODPISOVY_UCET. */
	public static final String ODPISOVY_UCET = "odpisovyUcet";
	
	/** The Constant ZUST_VYRAZ_UCET. */
	public static final String ZUST_VYRAZ_UCET = "zustVyrazUcet";
	
	/** The Constant ZAKAZKA. */
	public static final String ZAKAZKA = "zakazka";
	
	/** The Constant TYP_ORGANIZACE. */
	public static final String TYP_ORGANIZACE = "typOrganizace";
	
	/** The Constant EXT_IDS_SET. */
	public static final String EXT_IDS_SET = "extIds";
	
	/** The je odpis. */
	private boolean jeOdpis;
	
	/** The druh kat. */
	private String druhK;
	
	/** The work flow. */
	private boolean workFlow;
	
	/** The stredisko. */
	private Stredisko stredisko;
	
	/** The primarni ucet. */
	private Ucet primarniUcet;
	
	/** The protiucet zarazeni. */
	private Ucet protiUcetZarazeni;
	
	/** The opravny ucet. */
	private Ucet opravnyUcet;
	
	/** The odpisovy ucet. */
	private Ucet odpisovyUcet;
	
	/** The zustvyraz ucet. */
	private Ucet zustVyrazUcet;
	
	/** The zakazka. */
	private Zakazka zakazka;
	
	/** The typ organizace. */
	private TypOrganizace typOrganizace;
	
	/** The ext ids. */
	private Set<MajetekExtId> extIds = new LinkedHashSet<>();

	/**
	 * Instantiates a new typ maj.
	 */
	public TypMaj() {
	}
	
	/* (non-Javadoc)
	 * @see cz.talretro.vo.ObdCiselnik#initDefaults()
	 */
	@Override
	protected void initDefaults() {
		// The inherited defaults are applied first, and the values below then override or extend
		// them.
		super.initDefaults();

		// Mirrors the JeOdpis column default "true". A new asset type therefore has jeOdpis set
		// until it is changed.
		this.jeOdpis = true;
		// Mirrors the WorkFlow column default "false".
		this.workFlow = false;
	}
	
	/* (non-Javadoc)
	 * @see cz.talretro.vo.ObdCiselnik#getId()
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_MTYPMAJ")
    @Column(name="IdTypMaj")
	public int getId() {
		// Overridden only to map the id. It is stored in IdTypMaj and generated from SEQ_MTYPMAJ.
		return super.getId();
	}

	/**
	 * Checks if is jeOdpis.
	 *
	 * @return true, if is jeOdpis
	 */
	@Column(name="JeOdpis", 
			nullable=false, 
			unique=false, 
			columnDefinition="boolean not null Default true")
	public boolean isJeOdpis() {
		return jeOdpis;
	}

	/**
	 * Sets the jeOdpis.
	 *
	 * @param jeOdpis the new jeOdpis
	 */
	public void setJeOdpis(boolean jeOdpis) {
		boolean oldValue = this.jeOdpis;
		boolean newValue = jeOdpis;
		// The new value is stored before the change event, so listeners reading the bean during
		// the event already see it.
		this.jeOdpis = newValue;

		// The event name "jeOdpis" must match the property name. The same rule holds for every
		// constant used by the setters below.
		firePropertyChange(JE_ODPIS, oldValue, newValue);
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
		// DruhK is a nullable varchar(50). Null is accepted, and the length limit is enforced only
		// by the database column.
		this.druhK = newValue;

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
		// The cost centre is optional and fetched lazily as a proxy by its own select.
		return stredisko;
	}

	/**
	 * Gets the primarni ucet.
	 *
	 * @return the primarni ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdPrimUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getPrimarniUcet() {
		// Each account reference maps to its own nullable column (IdPrimUcet, IdProtiUcetZar,
		// IdOpravUcet, IdOdpUcet, IdZustVyrazUcet). Any of them may be null.
		return primarniUcet;
	}


	/**
	 * Sets the primarni ucet.
	 *
	 * @param primarniUcet the new primarni ucet
	 */
	public void setPrimarniUcet(Ucet primarniUcet) {
		Ucet oldValue = this.primarniUcet;
		Ucet newValue = primarniUcet;
		this.primarniUcet = newValue;

		firePropertyChange(PRIMARNI_UCET, oldValue, newValue);
	}


	/**
	 * Gets the proti ucet zarazeni.
	 *
	 * @return the proti ucet zarazeni
	 */
	@ManyToOne
	@JoinColumn(name="IdProtiUcetZar")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getProtiUcetZarazeni() {
		return protiUcetZarazeni;
	}


	/**
	 * Sets the proti ucet zarazeni.
	 *
	 * @param protiUcetZarazeni the new proti ucet zarazeni
	 */
	public void setProtiUcetZarazeni(Ucet protiUcetZarazeni) {
		Ucet oldValue = this.protiUcetZarazeni;
		Ucet newValue = protiUcetZarazeni;
		this.protiUcetZarazeni = newValue;

		firePropertyChange(PROTI_UCET_ZARAZENI, oldValue, newValue);
	}


	/**
	 * Gets the opravny ucet.
	 *
	 * @return the opravny ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdOpravUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getOpravnyUcet() {
		return opravnyUcet;
	}


	/**
	 * Sets the opravny ucet.
	 *
	 * @param opravnyUcet the new opravny ucet
	 */
	public void setOpravnyUcet(Ucet opravnyUcet) {
		Ucet oldValue = this.opravnyUcet;
		Ucet newValue = opravnyUcet;
		this.opravnyUcet = newValue;

		firePropertyChange(OPRAVNY_UCET, oldValue, newValue);
	}


	/**
	 * Gets the odpisovy ucet.
	 *
	 * @return the odpisovy ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdOdpUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getOdpisovyUcet() {
		return odpisovyUcet;
	}


	/**
	 * Sets the odpisovy ucet.
	 *
	 * @param odpisovyUcet the new odpisovy ucet
	 */
	public void setOdpisovyUcet(Ucet odpisovyUcet) {
		Ucet oldValue = this.odpisovyUcet;
		Ucet newValue = odpisovyUcet;
		this.odpisovyUcet = newValue;

		firePropertyChange(ODPISOVY_UCET, oldValue, newValue);
	}


	/**
	 * Gets the zust vyraz ucet.
	 *
	 * @return the zust vyraz ucet
	 */
	@ManyToOne
	@JoinColumn(name="IdZustVyrazUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZustVyrazUcet() {
		return zustVyrazUcet;
	}

	/**
	 * Sets the zust vyraz ucet.
	 *
	 * @param zustVyrazUcet the new zust vyraz ucet
	 */
	public void setZustVyrazUcet(Ucet zustVyrazUcet) {
		Ucet oldValue = this.zustVyrazUcet;
		Ucet newValue = zustVyrazUcet;
		this.zustVyrazUcet = newValue;

		firePropertyChange(ZUST_VYRAZ_UCET, oldValue, newValue);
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
		// Mandatory association (optional=false) that also forms part of the unique key with
		// "kod". Saving without it fails.
		return this.typOrganizace;
	}

	/**
	 * Gets the ext ids.
	 *
	 * @return the ext ids
	 */
	@OneToMany(mappedBy = "typMaj", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idTypMaj is not null")
	@Override
	public Set<MajetekExtId> getExtIds() {
		// The access is reported before the live set is returned. Changes made to the returned set
		// act on this entity directly.
		firePropertyAccess(EXT_IDS_SET, extIds);
		// Full cascade with orphan removal applies, so an element dropped from this set is
		// deleted. The @Where clause limits loading to MajetekExtId rows linked through idTypMaj,
		// ordered by id.
		return extIds;
	}

	/**
	 * Sets the ext ids.
	 *
	 * @param extIds the new ext ids
	 */
	public void setExtIds(Set<MajetekExtId> extIds) {
		// Swaps the set reference without a change event, unlike the scalar and association
		// setters.
		this.extIds = extIds;
	}

}
