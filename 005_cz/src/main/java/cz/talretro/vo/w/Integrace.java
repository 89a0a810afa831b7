package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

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

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Rows of wintegrace. With allocationSize 1, every insert takes its id straight from
 * seq_wintegrace, and no block of ids is held in memory.
 */
@Entity
@Table(name = "wintegrace")
@SequenceGenerator(name = "SEQ_WINTEGRACE", sequenceName = "seq_wintegrace", allocationSize = 1)
public class Integrace extends WSValueObject
                implements WSKodable, ExtIdsHaving {
        private static final Logger LOG = LoggerFactory.getLogger(Integrace.class);
        public static final boolean CACHEABLE = false;
        
        /**
         * These strings are the property names passed to the change and access events. Each must
         * stay equal to the name derived from its getter.
         */
        public static final String NAZEV = "nazev";
	public static final String KOD = "kod";
	public static final String REGISTER_URL = "registerUrl";
	public static final String AUTH_TOKEN_PART = "authTokenPart";
	public static final String ORG_ID = "orgId";
	public static final String INSTANCE_ID = "instanceId";
	public static final String ADDON_STORE_ID = "addonStoreId";
	public static final String STATUS_K = "statusK";
	public static final String DOPLNKY_SET = "doplnky";
	public static final String EXT_IDS_SET = "extIds";
	
	private String nazev;
	private String kod;
	private String registerUrl;
	private String authTokenPart;
	private String orgId;
	private String instanceId;
	private Integer addonStoreId;
	private String statusK;
	/**
	 * Starts as an empty, insertion-ordered set, so a new, unsaved entity never returns null. On
	 * load, Hibernate puts its own collection here through setDoplnky.
	 */
	private Set<Doplnek> doplnky = new LinkedHashSet<Doplnek>();
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

        /**
         * Mapping annotations sit on the getters, so Hibernate reads and writes state through
         * these accessors. The setters, with their change events, therefore also run while an
         * entity is being loaded.
         */
        @Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WINTEGRACE")
	@Column(name = "Idintegration")
        public int getId() {
                return super.getId();
        }
        
	/**
	 * 
	 * @return the value of the property nazev 
	 */
	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return this.nazev;
	}
	
	/**
	 * Set the value related to the column: NAZEV
	 * @param nazev the NAZEV value you wish to set
	 */
	public void setNazev(final String nazev) {
		final String old = this.nazev;
		this.nazev = nazev;
		firePropertyChange(NAZEV, old, nazev);
	}
	
	/**
	 * 
	 * @return the value of the property kod 
	 */
	@Override
        @Column(name = "Kod", nullable = false, unique = true)
	public String getKod() {
		return this.kod;
	}
	
	/**
	 * Set the value related to the column: KOD
	 * @param kod the KOD value you wish to set
	 */
	public void setKod(final String kod) {
		final String old = this.kod;
		this.kod = kod;
		firePropertyChange(KOD, old, kod);
	}
	
	/**
	 * 
	 * @return the value of the property registerUrl 
	 */
	@Column(name = "Registerurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getRegisterUrl() {
		return this.registerUrl;
	}
	
	/**
	 * Set the value related to the column: REGISTER_URL
	 * @param registerUrl the REGISTER_URL value you wish to set
	 */
	public void setRegisterUrl(final String registerUrl) {
		final String old = this.registerUrl;
		this.registerUrl = registerUrl;
		firePropertyChange(REGISTER_URL, old, registerUrl);
	}
	
	/**
	 * 
	 * @return the value of the property authTokenPart 
	 */
	@Column(name = "Authtokenpart", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getAuthTokenPart() {
		return this.authTokenPart;
	}
	
	/**
	 * Set the value related to the column: AUTH_TOKEN_PART
	 * @param authTokenPart the AUTH_TOKEN_PART value you wish to set
	 */
	public void setAuthTokenPart(final String authTokenPart) {
		final String old = this.authTokenPart;
		this.authTokenPart = authTokenPart;
		firePropertyChange(AUTH_TOKEN_PART, old, authTokenPart);
	}
	
	/**
	 * 
	 * @return the value of the property orgId 
	 */
	@Column(name = "Orgid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getOrgId() {
		return this.orgId;
	}

	/**
	 * Set the value related to the column: ORG_ID
	 * @param orgId the ORG_ID value you wish to set
	 */
	public void setOrgId(final String orgId) {
		final String old = this.orgId;
		this.orgId = orgId;
		firePropertyChange(ORG_ID, old, orgId);
	}
	
	/**
	 * 
	 * @return the value of the property instanceId 
	 */
	@Column(name = "Instanceid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getInstanceId() {
		return this.instanceId;
	}
	
	/**
	 * Set the value related to the column: INSTANCE_ID
	 * @param instanceId the INSTANCE_ID value you wish to set
	 */
	public void setInstanceId(final String instanceId) {
		final String old = this.instanceId;
		this.instanceId = instanceId;
		firePropertyChange(INSTANCE_ID, old, instanceId);
	}
	
	/**
	 * 
	 * @return the value of the property addonStoreId 
	 */
	@Column(name = "Addonstoreid", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getAddonStoreId() {
		return this.addonStoreId;
	}

	/**
	 * Set the value related to the column: ADDON_STORE_ID
	 * @param addonStoreId the ADDON_STORE_ID value you wish to set
	 */
	public void setAddonStoreId(final Integer addonStoreId) {
		final Integer old = this.addonStoreId;
		this.addonStoreId = addonStoreId;
		firePropertyChange(ADDON_STORE_ID, old, addonStoreId);
	}
	
	/**
	 * 
	 * @return the value of the property statusK 
	 */
	@Column(name = "Statusk", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getStatusK() {
		return this.statusK;
	}
	
	/**
	 * Set the value related to the column: STATUS_K
	 * @param statusK the STATUS_K value you wish to set
	 */
	public void setStatusK(final String statusK) {
		final String old = this.statusK;
		this.statusK = statusK;
		firePropertyChange(STATUS_K, old, statusK);
	}
	
	/**
	 * 
	 * @return the value of the reference to doplnky
	 */
	@OneToMany(mappedBy = "integrace", orphanRemoval = true)
	@Cascade(value = { CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<Doplnek> getDoplnky() {
		// Fires an access event on every read, even while the lazy set is still unloaded.
		firePropertyAccess(DOPLNKY_SET, this.doplnky);
		return this.doplnky;
	}
	
	/**
	 * 
	 * @param doplnky the value of doplnky you wish to set
	 */
	public void setDoplnky(final Set<Doplnek> doplnky) {
		// Fires no change event. Because of orphanRemoval, keep the collection Hibernate loaded
		// and change its contents. Handing a new set to a managed entity makes Hibernate report an
		// error at flush.
		this.doplnky = doplnky;
	}

	/**
	 * 
	 * @return the value of the reference to extIds
	 */
        @Override
	@OneToMany(mappedBy = "integrace", orphanRemoval = true)
	@Cascade(value = { CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idintegration is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}
	
	/**
	 * 
	 * @param extIds the value of extIds you wish to set
	 */
	public void setExtIds(final Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
}
