/*
 * Persistent user record mapped to table wUzivatel. It builds on the address fields inherited from
 * Adresa and adds name parts, contact details, a validity range, flags, a required role, audit
 * links to the creating and updating users, and three lazily loaded child collections. Every
 * scalar and relation setter stores the new value and then reports the old and new values through
 * firePropertyChange under the matching property-name constant. The collection getters report
 * access through firePropertyAccess before returning the live set. The stitky text is not stored;
 * it is derived on demand from the vybKlice collection and cached until a flag marks it as needing
 * initialisation.
 */
package cz.talretro.vo.w;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.Adresa;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSKodable;
import cz.talretro.vo.WSUcelable;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The id comes from sequence seq_wUzivatel with allocation size 1, so each insert takes one
 * sequence value. Lazy proxies of this entity are initialised in batches of up to 30. Instances
 * are kept in the second-level cache with non-strict read-write concurrency, which allows briefly
 * stale reads after an update.
 */
@Entity
@Table(name = "wUzivatel")
@SequenceGenerator(name = "SEQ_WUZIVATEL", sequenceName = "seq_wUzivatel", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Uzivatel extends Adresa implements WSKodable, Klicable, ExtIdsHaving, WSUcelable, UserModifiable {

	private static final Logger LOG = LoggerFactory.getLogger(Uzivatel.class);


	public static final boolean CACHEABLE = true;

	/**
	 * Property-name keys passed to firePropertyChange by the setters below. Each equals the Java
	 * bean property name, for example KOD is "kod" for setKod, so listeners can match events to
	 * accessors.
	 */
	public static final String KOD = "kod";
	public static final String PRIJMENI = "prijmeni";
	public static final String JMENO = "jmeno";
	public static final String TITUL = "titul";
	public static final String TITUL_ZA = "titulZa";
	public static final String FUNKCE = "funkce";
	public static final String TEL = "tel";
	public static final String MOBIL = "mobil";
	public static final String FAX = "fax";
	public static final String EMAIL = "email";
	public static final String WWW = "www";
	public static final String POZNAM = "poznam";
	public static final String POPIS = "popis";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String JAZYK_K = "jazykK";
	public static final String PRAVO_ZAMYKAT = "pravoZamykat";
	public static final String ADD_USER = "addUser";
	public static final String DB_USER_NAME = "dbUserName";
	public static final String DELETED = "deleted";
	public static final String SYSTEM_USER = "systemUser";
	public static final String STITKY = "stitky";
	public static final String HAS_COMPANY_ACCESS = "hasCompanyAccess";
	public static final String CREATED_DATE = "createdDate";

	/**
	 * English aliases of the keys above. Several differ from the bean names, for example
	 * PRIJMENI_EN is "surname" and PLATI_DO_EN is "validTill". None of them is passed to
	 * firePropertyChange in this class.
	 */
	public static final String KOD_EN = "code";
	public static final String PRIJMENI_EN = "surname";
	public static final String JMENO_EN = "name";
	public static final String TITUL_EN = "title";
	public static final String TITUL_ZA_EN = "suffix";
	public static final String FUNKCE_EN = "function";
	public static final String TEL_EN = "phone";
	public static final String MOBIL_EN = "mobile";
	public static final String FAX_EN = "fax";
	public static final String EMAIL_EN = "email";
	public static final String WWW_EN = "www";
	public static final String POZNAM_EN = "note";
	public static final String POPIS_EN = "description";
	public static final String PLATI_OD_EN = "validFrom";
	public static final String PLATI_DO_EN = "validTill";
	public static final String JAZYK_K_EN = "languageK";
	public static final String PRAVO_ZAMYKAT_EN = "rightLock";
	public static final String ADD_USER_EN = "addUser";
	public static final String DB_USER_NAME_EN = "dbUserName";
	public static final String DELETED_EN = "deleted";
	public static final String SYSTEM_USER_EN = "systemUser";
	public static final String STITKY_EN = "tags";
	public static final String HAS_COMPANY_ACCESS_EN = "hasCompanyAccess";
	public static final String CREATED_DATE_EN = "createdDate";

	/**
	 * Keys for the relation properties, fired by setRole, setUpdatedBy and setCreatedBy.
	 */
	public static final String ROLE = "role";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	
	public static final String ROLE_EN = "role";
	public static final String UPDATED_BY_EN = "updatedBy";
	public static final String CREATED_BY_EN = "createdBy";
	
	/**
	 * Keys passed to firePropertyAccess by the collection getters. VYB_KLICE_SET_EN
	 * ("selectiveTags") differs from its Czech key, while the other English aliases repeat the
	 * Czech name.
	 */
	public static final String EXT_IDS_SET = "extIds";
	public static final String UCELY_SET = "ucely";
	public static final String EXT_IDS_SET_EN = "extIds";
	public static final String UCELY_SET_EN = "ucely";
	public static final String VYB_KLICE_SET = "vybKlice";
	public static final String VYB_KLICE_SET_EN = "selectiveTags";

	private String kod;
	private String prijmeni;
	private String jmeno;
	private String titul;
	private String titulZa;
	private String funkce;
	private String tel;
	private String mobil;
	private String fax;
	private String email;
	private String www;
	private String poznam;
	private String popis;
	/**
	 * Integer validity bounds, defaulted to 0 and 9999 in initDefaults and in the column
	 * definitions, so a user without explicit bounds spans the whole range.
	 */
	private int platiOd;
	private int platiDo;
	private String jazykK;
	private boolean pravoZamykat;
	private boolean addUser;
	private String dbUserName;
	private boolean deleted;
	private boolean systemUser;
	private String stitky;
	private boolean hasCompanyAccess;	
	private Calendar createdDate;

	private Role role;
	private Uzivatel updatedBy;
	private Uzivatel createdBy;

	/**
	 * Collections start as empty LinkedHashSets so children can be added to a new user before it
	 * is persisted, and insertion order is kept in memory.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	private Set<UcelUcto> ucely = new LinkedHashSet<UcelUcto>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

	/**
	 * Form field keys with no backing field or column in this entity.
	 */
	public static final String PASSWORD = "password";
	public static final String PASSWORD_AGAIN = "passwordAgain";
	public static final String PASSWORD_OLD = "oldPassword";
	public static final String REGISTRATION_EMAIL = "registrationEmail";

	/**
	 * Default constructor
	 */
	public Uzivatel() {
		super();
	}


	/**
	 * Runs the superclass defaults first so the inherited fields are set, then sets this class's
	 * fields. The values match the database column defaults (0, 9999, false).
	 */
	@Override
	protected void initDefaults() {

		super.initDefaults();


		// PlatiOd
		platiOd = 0;
		// PlatiDo
		platiDo = 9999;
		// PravoZamykat
		pravoZamykat = false;
		// AddUser
		addUser = false;
		// Deleted
		deleted = false;
		// SystemUser
		systemUser = false;
		// HasCompanyAccess
		hasCompanyAccess = false;
	}

    /**
     * Vrati textovou reprezentaci
     */
	@Override
    public String toString() {
        // The id is the last fallback: id 42 with no surname and no code yields "42".
        String s = "" + getId();

        // Preference order is surname and first name joined by a space, then surname alone, then
        // code, each tested with WSValidationUtil.isEmpty. A first name without a surname is
        // ignored: surname "Doe", first name empty, code "jd" gives "Doe".
        if(!WSValidationUtil.isEmpty( getPrijmeni()) && !WSValidationUtil.isEmpty( getJmeno())){
            s = getPrijmeni() + " " + getJmeno();
        } else if(!WSValidationUtil.isEmpty( getPrijmeni())){
            s = getPrijmeni();
        } else if(!WSValidationUtil.isEmpty( getKod())){
            s = getKod();
        }
        return s;
    }

	// VO operations
    @Transient
	public String getTitulJmenoPrijmeni() {
		// parts
		String s = "";

		// Each present part except the suffix gets a trailing space, and a part that is null or
		// empty is skipped. Example: title "Ing.", first name "Jan", surname "Doe", no suffix
		// builds "Ing. Jan Doe " before trimming.
		if (null != getTitul() && !getTitul().isEmpty()) {
			s += getTitul() + " ";
		}

		if (null != getJmeno() && !getJmeno().isEmpty()) {
			s += getJmeno() + " ";
		}

		if (null != getPrijmeni() && !getPrijmeni().isEmpty()) {
			s += getPrijmeni() + " ";
		}
		
		if (null != getTitulZa() && !getTitulZa().isEmpty()) {
			s += getTitulZa();
		}

		// Trimming removes the trailing space left when the suffix is absent, so "Ing. Jan Doe "
		// becomes "Ing. Jan Doe". When all parts are empty the result is "".
		s = s.trim();

		return s;
	}	

	// Property accessors

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WUZIVATEL")
	@Column(name = "IdUzivatel")
	public int getId() {
		// Overridden only to carry the id mapping, column IdUzivatel with values from the
		// SEQ_WUZIVATEL generator. The value itself stays in the superclass.
		return super.getId();
	}

	/**
	 * Code must be present and unique across all users; a duplicate is rejected by the database on
	 * flush.
	 */
	@Column(name = "Kod", nullable = false, unique = true)
	@Override
	public String getKod() {
		return this.kod;
	}

	/**
	 * @param kod the kod to set
	 */
	public void setKod(String kod) {
		// The old value is captured before assignment so the change event carries both values. The
		// same pattern repeats in every scalar and relation setter below.
		String oldValue = this.kod;
		String newValue = kod;
		this.kod = kod;
		firePropertyChange(KOD, oldValue, newValue);
	}

	@Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return this.prijmeni;
	}

	/**
	 * @param prijmeni the prijmeni to set
	 */
	public void setPrijmeni(String prijmeni) {
		String oldValue = this.prijmeni;
		String newValue = prijmeni;
		this.prijmeni = prijmeni;
		firePropertyChange(PRIJMENI, oldValue, newValue);
	}

	@Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmeno() {
		return this.jmeno;
	}

	/**
	 * @param jmeno the jmeno to set
	 */
	public void setJmeno(String jmeno) {
		String oldValue = this.jmeno;
		String newValue = jmeno;
		this.jmeno = jmeno;
		firePropertyChange(JMENO, oldValue, newValue);
	}

	@Column(name = "Titul", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTitul() {
		return this.titul;
	}

	/**
	 * @param titul the titul to set
	 */
	public void setTitul(String titul) {
		String oldValue = this.titul;
		String newValue = titul;
		this.titul = titul;
		firePropertyChange(TITUL, oldValue, newValue);
	}
	
	@Column(name = "TitulZa", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTitulZa() {
		return this.titulZa;
	}

	/**
	 * @param titulZa the titulZa to set
	 */
	public void setTitulZa(String titulZa) {
		String oldValue = this.titulZa;
		String newValue = titulZa;
		this.titulZa = titulZa;
		firePropertyChange(TITUL_ZA, oldValue, newValue);
	}

	@Column(name = "Funkce", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFunkce() {
		return this.funkce;
	}

	/**
	 * @param funkce the funkce to set
	 */
	public void setFunkce(String funkce) {
		String oldValue = this.funkce;
		String newValue = funkce;
		this.funkce = funkce;
		firePropertyChange(FUNKCE, oldValue, newValue);
	}

	@Column(name = "Tel", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTel() {
		return this.tel;
	}

	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		String oldValue = this.tel;
		String newValue = tel;
		this.tel = tel;
		firePropertyChange(TEL, oldValue, newValue);
	}

	@Column(name = "Mobil", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getMobil() {
		return this.mobil;
	}

	/**
	 * @param mobil the mobil to set
	 */
	public void setMobil(String mobil) {
		String oldValue = this.mobil;
		String newValue = mobil;
		this.mobil = mobil;
		firePropertyChange(MOBIL, oldValue, newValue);
	}

	@Column(name = "Fax", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFax() {
		return this.fax;
	}

	/**
	 * @param fax the fax to set
	 */
	public void setFax(String fax) {
		String oldValue = this.fax;
		String newValue = fax;
		this.fax = fax;
		firePropertyChange(FAX, oldValue, newValue);
	}

	@Column(name = "Email", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getEmail() {
		return this.email;
	}

	/**
	 * @param email the email to set
	 */
	public void setEmail(String email) {
		String oldValue = this.email;
		String newValue = email;
		this.email = email;
		firePropertyChange(EMAIL, oldValue, newValue);
	}

	@Column(name = "Www", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getWww() {
		return this.www;
	}

	/**
	 * @param www the www to set
	 */
	public void setWww(String www) {
		String oldValue = this.www;
		String newValue = www;
		this.www = www;
		firePropertyChange(WWW, oldValue, newValue);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return this.poznam;
	}

	/**
	 * @param poznam the poznam to set
	 */
	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		String newValue = poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, newValue);
	}

	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return this.popis;
	}

	/**
	 * @param popis the popis to set
	 */
	public void setPopis(String popis) {
		String oldValue = this.popis;
		String newValue = popis;
		this.popis = popis;
		firePropertyChange(POPIS, oldValue, newValue);
	}

	/**
	 * Not nullable; the database fills 0 when an insert omits the column.
	 */
	@Column(name = "PlatiOd", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getPlatiOd() {
		return this.platiOd;
	}

	/**
	 * @param platiOd the platiOd to set
	 */
	public void setPlatiOd(int platiOd) {
		int oldValue = this.platiOd;
		int newValue = platiOd;
		this.platiOd = platiOd;
		firePropertyChange(PLATI_OD, oldValue, newValue);
	}

	@Column(name = "PlatiDo", nullable = false, unique = false, columnDefinition = "integer not null Default 9999")
	public int getPlatiDo() {
		return this.platiDo;
	}

	/**
	 * @param platiDo the platiDo to set
	 */
	public void setPlatiDo(int platiDo) {
		int oldValue = this.platiDo;
		int newValue = platiDo;
		this.platiDo = platiDo;
		firePropertyChange(PLATI_DO, oldValue, newValue);
	}

	@Column(name = "JazykK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getJazykK() {
		return this.jazykK;
	}

	/**
	 * @param jazykK the jazykK to set
	 */
	public void setJazykK(String jazykK) {
		String oldValue = this.jazykK;
		String newValue = jazykK;
		this.jazykK = jazykK;
		firePropertyChange(JAZYK_K, oldValue, newValue);
	}

	/**
	 * Mapped to column Ucetni; the column name differs from the property name.
	 */
	@Column(name = "Ucetni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPravoZamykat() {
		return this.pravoZamykat;
	}

	/**
	 * @param pravoZamykat the pravoZamykat to set
	 */
	public void setPravoZamykat(boolean pravoZamykat) {
		boolean oldValue = this.pravoZamykat;
		boolean newValue = pravoZamykat;
		this.pravoZamykat = pravoZamykat;
		firePropertyChange(PRAVO_ZAMYKAT, oldValue, newValue);
	}

	@Column(name = "AddUser", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAddUser() {
		return this.addUser;
	}

	/**
	 * @param addUser the addUser to set
	 */
	public void setAddUser(boolean addUser) {
		boolean oldValue = this.addUser;
		boolean newValue = addUser;
		this.addUser = addUser;
		firePropertyChange(ADD_USER, oldValue, newValue);
	}

	/**
	 * Limited to 63 characters by the column definition.
	 */
	@Column(name = "DbUserName", nullable = true, unique = false, columnDefinition = "varchar (63)")
	public String getDbUserName() {
		return this.dbUserName;
	}

	/**
	 * @param dbUserName the dbUserName to set
	 */
	public void setDbUserName(String dbUserName) {
		String oldValue = this.dbUserName;
		String newValue = dbUserName;
		this.dbUserName = dbUserName;
		firePropertyChange(DB_USER_NAME, oldValue, newValue);
	}

	@Column(name = "Deleted", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDeleted() {
		return this.deleted;
	}

	/**
	 * @param deleted the deleted to set
	 */
	public void setDeleted(boolean deleted) {
		boolean oldValue = this.deleted;
		boolean newValue = deleted;
		this.deleted = deleted;
		firePropertyChange(DELETED, oldValue, newValue);
	}

	@Column(name = "SystemUser", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSystemUser() {
		return this.systemUser;
	}

	/**
	 * @param systemUser the systemUser to set
	 */
	public void setSystemUser(boolean systemUser) {
		boolean oldValue = this.systemUser;
		boolean newValue = systemUser;
		this.systemUser = systemUser;
		firePropertyChange(SYSTEM_USER, oldValue, newValue);
	}

	/**
	 * While the flag for STITKY says initialisation is needed, the text is built by
	 * WSFormatUtil.formatToString from getVybKlice, which may load the lazy tag collection.
	 * setStitky then clears the flag, so later calls return the cached text without touching the
	 * collection.
	 */
	@Override
    @Transient
	public String getStitky() {

        if(isNeedInitVirtualProperty(STITKY)) {
            setStitky(WSFormatUtil.formatToString(getVybKlice()));
        }
        return this.stitky;
    }

	/**
	 * @param stitky the stitky to set
	 */
	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		String newValue = stitky;
		this.stitky = stitky;
        // Clearing the flag here also makes an explicit value from a caller take precedence over
        // the derived text until the flag is set again elsewhere.
        this.setNeedInitVirtualProperty(STITKY, false);  //hodnota je nastavena, priznak inicializace zrusime
		firePropertyChange(STITKY, oldValue, newValue);
	}

    /**
     * Transient: the field keeps whatever was last set in memory and never reaches the database.
     */
    @Transient
	public boolean isHasCompanyAccess() {
		return this.hasCompanyAccess;
	}

	/**
	 * @param hasCompanyAccess the hasCompanyAccess to set
	 */
	public void setHasCompanyAccess(boolean hasCompanyAccess) {		
		boolean oldValue = this.hasCompanyAccess;
		boolean newValue = hasCompanyAccess;
		this.hasCompanyAccess = hasCompanyAccess;		
		firePropertyChange(HAS_COMPANY_ACCESS, oldValue, newValue);
	}


	/**
	 * @return the createdDate
	 */	
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false, columnDefinition = "timestamp")	
	public Calendar getCreatedDate() {
		return this.createdDate;
	}

	/**
	 * @param createdDate the createdDate to set
	 */
	public void setCreatedDate(Calendar createdDate) {
		Calendar oldValue = this.createdDate;
		Calendar newValue = createdDate;
		this.createdDate = createdDate;
		firePropertyChange(CREATED_DATE, oldValue, newValue);
	}

	/**
	 * Role is required (optional = false), so every row needs an IdRole. The role is loaded lazily
	 * through a proxy with its own select on first access.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdRole")
	@Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Role getRole() {
		return this.role;
	}

	/**
	 * @param role the role to set
	 */
	public void setRole(Role role) {
		Role oldValue = this.role;
		Role newValue = role;
		this.role = role;
		firePropertyChange(ROLE, oldValue, newValue);
	}

	/**
	 * Optional audit reference to another row of the same table, loaded lazily by a separate
	 * select.
	 */
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")	
	@Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	@Override
	public Uzivatel getUpdatedBy() {
		return this.updatedBy;
	}

	/**
	 * @param updatedBy the updatedBy to set
	 */
	@Override
	public void setUpdatedBy(Uzivatel updatedBy) {
		Uzivatel oldValue = this.updatedBy;
		Uzivatel newValue = updatedBy;
		this.updatedBy = updatedBy;
		firePropertyChange(UPDATED_BY, oldValue, newValue);
	}

	/**
	 * Same mapping as updatedBy, through column IdCreatedBy.
	 */
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")	
	@Fetch(org.hibernate.annotations.FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	@Override
	public Uzivatel getCreatedBy() {
		return this.createdBy;
	}

	/**
	 * @param createdBy the createdBy to set
	 */
	@Override
	public void setCreatedBy(Uzivatel createdBy) {
		Uzivatel oldValue = this.createdBy;
		Uzivatel newValue = createdBy;
		this.createdBy = createdBy;
		firePropertyChange(CREATED_BY, oldValue, newValue);
	}

	@Override
	@OneToMany(mappedBy = "uzivatel", orphanRemoval = true)
	@Cascade({CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idUzivatel is not null")
	public Set<UctoExtId> getExtIds() {
		// Reports the access before handing out the live set, so callers modify the persistent
		// collection directly.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the reference without a change event, unlike the scalar setters.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * Owned by the zodpOsoba side of UcelUcto. The loaded contents also depend on whether the
	 * Hibernate filter byDefiniceUcelu is enabled in the session when the collection is
	 * initialised.
	 */
	@Override
	@OneToMany(mappedBy = "zodpOsoba", orphanRemoval = true)
	@Cascade({CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@Where(clause = "idzodposoba is not null")
	@Filter(name = "byDefiniceUcelu")
	public Set<UcelUcto> getUcely() {
		firePropertyAccess(UCELY_SET, ucely);
		return ucely;
	}

	public void setUcely(Set<UcelUcto> ucely) {
		this.ucely = ucely;
	}

	/**
	 * Many-to-many through join table WKLI_WUZIVATEL (IdUzivatel, IdVybKlic). No cascade is
	 * declared, so adding or removing an element changes only the join rows; VybKlic entities are
	 * not saved or deleted through this set.
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_WUZIVATEL", joinColumns = @JoinColumn(name = "IdUzivatel"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Replacing the set does not touch the STITKY flag, so a stitky text already cached stays as
	 * it was until the flag is set again.
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}

}
