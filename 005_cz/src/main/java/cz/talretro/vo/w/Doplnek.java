/*
 * Maps one row of table waddon to a Hibernate entity: a unique code, a name, status and pricing
 * fields, a group of URL strings, lazy links to an Integrace and to Uzivatel records, and an owned
 * set of ObjektDoplnku children. Every scalar and to-one setter keeps the old value, assigns the
 * new one and calls firePropertyChange, inherited from WSValueObject, under the matching name
 * constant. The collection getter calls firePropertyAccess on each read instead. Because the id
 * mapping sits on a getter, JPA uses property access, so Hibernate also goes through these setters
 * when it loads a row, and those calls fire the same events.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSValueObject;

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

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize = 1 makes each new id a separate fetch from seq_waddon, with no block of ids
 * reserved in memory; this must match the increment of the database sequence.
 */
@Entity
@Table(name = "waddon")
@SequenceGenerator(name = "SEQ_WADDON", sequenceName = "seq_waddon", allocationSize = 1)
public class Doplnek extends WSValueObject implements WSKodable, UserModifiable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(Doplnek.class);
	
	public static final boolean CACHEABLE = false;
	
	/**
	 * Each constant is the property name passed to firePropertyChange or firePropertyAccess and
	 * equals the field name, so renaming one changes the name that listeners receive.
	 */
	public static final String KOD = "kod";
	public static final String NAZEV = "nazev";
	public static final String INTEGRATOR_ADDON_ID = "integratorAddonId";
	public static final String STATUS_K = "statusK";
	public static final String VERSION = "version";
	public static final String PRICE = "price";
	
	public static final String PRICE_URL = "priceUrl";
	public static final String ACTIVATE_URL = "activateUrl";
	public static final String CONFIG_URL = "configUrl";
	public static final String PAUSE_URL = "pauseUrl";
	public static final String UNPAUSE_URL = "unpauseUrl";
	public static final String STATUS_URL = "statusUrl";
	public static final String STATUS_MESSAGE = "statusMessage";
	public static final String DEACTIVATE_URL = "deactivateUrl";
	public static final String CENIK_KOD_FAKTURACE = "cenikKodFakturace";
	public static final String ADDON_STORE_ID = "addonStoreId";

	public static final String CREATED_DATE = "createdDate";
	
	public static final String INTEGRACE = "integrace";
	public static final String API_USER = "apiUser";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	/**
	 * INTEGRACE_EN ("integration") differs from INTEGRACE ("integrace"); the other three _EN
	 * constants have the same value as their counterparts. None of the four is used in this class.
	 */
	public static final String INTEGRACE_EN = "integration";
	public static final String API_USER_EN = "apiUser";
	public static final String UPDATED_BY_EN = "updatedBy";
	public static final String CREATED_BY_EN = "createdBy";
	
	public static final String OBJEKTY_DOPLNKU_SET = "objektyDoplnku";
	
	
	/**
	 * The superclass defaults run first, so setting price here is not overwritten by them; 0.0
	 * matches the column's SQL default.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		price = 0.0;
	}
	
	/**
	 * Hibernate fills the id from SEQ_WADDON on persist; until then the value is whatever
	 * super.getId() holds.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WADDON")
	@Column(name = "Idaddon")
	@Override
	public int getId() {
		return super.getId();
	}
	
	private String kod;
	/**
	 * The database rejects a second row with the same Kod or a row with no Kod; that error
	 * surfaces when the session flushes, not when this setter runs.
	 */
	@Column(name = "Kod", nullable = false, unique = true)
	@Override
	public String getKod() {
		return kod;
	}
	
	/**
	 * The old value is captured before assignment so the change event carries both values;
	 * firePropertyChange decides what listeners see when the two are equal.
	 */
	public void setKod(String newKod) {
		String oldKod  = this.kod;
		this.kod = newKod;
		firePropertyChange(KOD, oldKod, newKod);
	}
	
	private String nazev;
	@Column(name = "Nazev", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getNazev() {
		return nazev;
	}
	
	public void setNazev(String newNazev) {
		String oldNazev  = this.nazev;
		this.nazev = newNazev;
		firePropertyChange(NAZEV, oldNazev, newNazev);
	}
	
	private String integratorAddonId;
	@Column(name = "Integratoraddonid", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getIntegratorAddonId() {
		return integratorAddonId;
	}
	
	public void setIntegratorAddonId(String newIntegratorAddonId) {
		String oldIntegratorAddonId  = this.integratorAddonId;
		this.integratorAddonId = newIntegratorAddonId;
		firePropertyChange(INTEGRATOR_ADDON_ID, oldIntegratorAddonId, newIntegratorAddonId);
	}
	
	private String statusK;
	@Column(name = "Statusk", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getStatusK() {
		return statusK;
	}
	
	public void setStatusK(String newStatusK) {
		String oldStatusK  = this.statusK;
		this.statusK = newStatusK;
		firePropertyChange(STATUS_K, oldStatusK, newStatusK);
	}
	
	private String version;
	@Column(name = "Version", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getVersion() {
		return version;
	}
	
	public void setVersion(String newVersion) {
		String oldVersion  = this.version;
		this.version = newVersion;
		firePropertyChange(VERSION, oldVersion, newVersion);
	}
	
	private double price;
	/**
	 * numeric(15,2) keeps at most two decimal places, so a value with more digits comes back with
	 * two after a reload; the unit is not defined here.
	 */
	@Column(name = "Price", nullable = true, unique = false, columnDefinition = "numeric (15,2) Default 0.0")
	public double getPrice() {
		return price;
	}
	
	public void setPrice(double newPrice) {
		double oldPrice  = this.price;
		this.price = newPrice;
		// Both doubles are autoboxed to Double for the change event.
		firePropertyChange(PRICE, oldPrice, newPrice);
	}
	
	private String priceUrl;
	/**
	 * This and the other URL columns below hold at most 500 characters; a longer value fails or is
	 * cut by the database on flush, depending on the database.
	 */
	@Column(name = "Priceurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getPriceUrl() {
		return priceUrl;
	}
	
	public void setPriceUrl(String newPriceUrl) {
		String oldPriceUrl  = this.priceUrl;
		this.priceUrl = newPriceUrl;
		firePropertyChange(PRICE_URL, oldPriceUrl, newPriceUrl);
	}
	
	private String activateUrl;
	@Column(name = "Activateurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getActivateUrl() {
		return activateUrl;
	}
	
	public void setActivateUrl(String newActivateUrl) {
		String oldActivateUrl  = this.activateUrl;
		this.activateUrl = newActivateUrl;
		firePropertyChange(ACTIVATE_URL, oldActivateUrl, newActivateUrl);
	}
	
	private String configUrl;
	@Column(name = "Configurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getConfigUrl() {
		return configUrl;
	}
	
	public void setConfigUrl(String newConfigUrl) {
		String oldConfigUrl  = this.configUrl;
		this.configUrl = newConfigUrl;
		firePropertyChange(CONFIG_URL, oldConfigUrl, newConfigUrl);
	}
	
	private String pauseUrl;
	@Column(name = "Pauseurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getPauseUrl() {
		return pauseUrl;
	}
	
	public void setPauseUrl(String newPauseUrl) {
		String oldPauseUrl  = this.pauseUrl;
		this.pauseUrl = newPauseUrl;
		firePropertyChange(PAUSE_URL, oldPauseUrl, newPauseUrl);
	}
	
	private String unpauseUrl;
	@Column(name = "Unpauseurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getUnpauseUrl() {
		return unpauseUrl;
	}
	
	public void setUnpauseUrl(String newUnpauseUrl) {
		String oldUnpauseUrl  = this.unpauseUrl;
		this.unpauseUrl = newUnpauseUrl;
		firePropertyChange(UNPAUSE_URL, oldUnpauseUrl, newUnpauseUrl);
	}
	
	private String statusUrl;
	@Column(name = "Statusurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getStatusUrl() {
		return statusUrl;
	}
	
	public void setStatusUrl(String newStatusUrl) {
		String oldStatusUrl  = this.statusUrl;
		this.statusUrl = newStatusUrl;
		firePropertyChange(STATUS_URL, oldStatusUrl, newStatusUrl);
	}
	
	private String statusMessage;
	@Column(name = "Statusmessage", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getStatusMessage() {
		return statusMessage;
	}
	
	public void setStatusMessage(String newStatusMessage) {
		String oldStatusMessage  = this.statusMessage;
		this.statusMessage = newStatusMessage;
		firePropertyChange(STATUS_MESSAGE, oldStatusMessage, newStatusMessage);
	}
	
	
	private String deactivateUrl;
	@Column(name = "Deactivateurl", nullable = true, unique = false, columnDefinition = "varchar (500)")
	public String getDeactivateUrl() {
		return deactivateUrl;
	}
	
	public void setDeactivateUrl(String newDeactivateUrl) {
		String oldDeactivateUrl  = this.deactivateUrl;
		this.deactivateUrl = newDeactivateUrl;
		firePropertyChange(DEACTIVATE_URL, oldDeactivateUrl, newDeactivateUrl);
	}
	
	private String cenikKodFakturace;
	@Column(name = "Cenikkodfakturace", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getCenikKodFakturace() {
		return cenikKodFakturace;
	}
	
	public void setCenikKodFakturace(String newCenikKodFakturace) {
		String oldCenikKodFakturace  = this.cenikKodFakturace;
		this.cenikKodFakturace = newCenikKodFakturace;
		firePropertyChange(CENIK_KOD_FAKTURACE, oldCenikKodFakturace, newCenikKodFakturace);
	}
	
	private Integer addonStoreId;
	/**
	 * Unlike price, this is an Integer, so an absent value stays null instead of turning into 0.
	 */
	@Column(name = "Addonstoreid", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getAddonStoreId() {
		return addonStoreId;
	}
	
	public void setAddonStoreId(Integer newAddonStoreId) {
		Integer oldAddonStoreId  = this.addonStoreId;
		this.addonStoreId = newAddonStoreId;
		firePropertyChange(ADDON_STORE_ID, oldAddonStoreId, newAddonStoreId);
	}	
	

	private Calendar createdDate;
	/**
	 * The getter implements a supertype method; the setter does not and is a plain bean setter.
	 */
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")
	@Override
	public Calendar getCreatedDate() {
		return createdDate;
	}
	
	public void setCreatedDate(Calendar newCreatedDate) {
		Calendar oldCreatedDate  = this.createdDate;
		this.createdDate = newCreatedDate;
		firePropertyChange(CREATED_DATE, oldCreatedDate, newCreatedDate);
	}
		
	private Integrace integrace;
	/**
	 * The referenced Integrace is a Hibernate proxy loaded by its own SELECT the first time one of
	 * its properties is used; that first use needs an open session, otherwise Hibernate throws a
	 * lazy-initialization error.
	 */
	@ManyToOne
	@JoinColumn(name = "Idintegration")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Integrace getIntegrace() {
		return this.integrace;
	}
	
	public void setIntegrace(Integrace newIntegrace) {
		Integrace oldIntegrace = this.integrace;
		this.integrace = newIntegrace;
		firePropertyChange(INTEGRACE, oldIntegrace, newIntegrace);
	}
	
	private Uzivatel apiUser;
	@ManyToOne
	@JoinColumn(name = "Apiuserid")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getApiUser() {
		return this.apiUser;
	}
	
	public void setApiUser(Uzivatel newApiUser) {
		Uzivatel oldApiUser = this.apiUser;
		this.apiUser = newApiUser;
		firePropertyChange(API_USER, oldApiUser, newApiUser);
	}
	
	
	private Uzivatel updatedBy;
	/**
	 * The getter and setter pairs for updatedBy and createdBy implement supertype methods; they
	 * are mapped as lazy proxies in the same way as integrace.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		return this.updatedBy;
	}
	
	@Override
	public void setUpdatedBy(Uzivatel newUpdatedBy) {
		Uzivatel oldUpdatedBy = this.updatedBy;
		this.updatedBy = newUpdatedBy;
		firePropertyChange(UPDATED_BY, oldUpdatedBy, newUpdatedBy);
	}
	
	private Uzivatel createdBy;
	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return this.createdBy;
	}
	
	@Override
	public void setCreatedBy(Uzivatel newCreatedBy) {
		Uzivatel oldCreatedBy = this.createdBy;
		this.createdBy = newCreatedBy;
		firePropertyChange(CREATED_BY, oldCreatedBy, newCreatedBy);
	}
	
	/**
	 * Starts as an empty LinkedHashSet, so a new instance never returns null and keeps insertion
	 * order; after a load Hibernate replaces it with its own collection. mappedBy means
	 * ObjektDoplnku holds the foreign key, so adding an element here persists a link only if that
	 * element's doplnek property points back to this object. With orphanRemoval, removing an
	 * element from the set deletes its row on flush.
	 */
	private Set<ObjektDoplnku> objektyDoplnku = new LinkedHashSet<ObjektDoplnku>();
	@OneToMany(mappedBy = "doplnek", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
    public Set<ObjektDoplnku> getObjektyDoplnku() {
		// The read is reported on each call, before the caller can touch a collection that may not
		// be initialized yet.
		firePropertyAccess(OBJEKTY_DOPLNKU_SET, objektyDoplnku);
		return this.objektyDoplnku;
	}
    
	/**
	 * Unlike the scalar setters, this one fires no change event. Hibernate also calls it to
	 * install its own collection when loading the entity.
	 */
	public void setObjektyDoplnku(Set<ObjektDoplnku> newObjektDoplnku) {
		this.objektyDoplnku = newObjektDoplnku;
	}
}
