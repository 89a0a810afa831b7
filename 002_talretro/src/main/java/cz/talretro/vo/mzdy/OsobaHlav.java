/*
 * Maps one row of pOsobaHlav to a Hibernate entity that is kept in the second-level cache with a
 * nonstrict read-write strategy. Each scalar setter stores the new value and then calls
 * firePropertyChange with its key constant and the old and new values. Each collection getter
 * calls firePropertyAccess before it returns the live set. All five collections are lazy
 * one-to-many links whose child side owns the foreign key. A child is therefore linked only once
 * it points back to this OsobaHlav, for OsobaBlizkaHlav through setOsoba. toString joins osbCis,
 * titul, jmeno, prijmeni and a value that MzdyUtil derives from rodCis.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.MzdyUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.UcelMzdy;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Domovská data osoby.
 * 
 * Tabulka - pOsobaHlav
 * Sekvence - seq_pOsobaHlav
 */
@Entity
@Table(name="pOsobaHlav")
@SequenceGenerator(name="SEQ_POSOBAHLAV", sequenceName="seq_pOsobaHlav", allocationSize=1)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class OsobaHlav extends WSVersionedValueObject implements ExtIdsHaving, WSUcelable
{
	
	// Inicializace loggeru
	private static final Logger LOG = LoggerFactory.getLogger(OsobaHlav.class);

    public static final boolean CACHEABLE = true;
    
    /**
     * Each key equals the name of the field it reports and is the first argument the matching
     * setter gives to firePropertyChange.
     */
    public static final String OSB_CIS = "osbCis";
	public static final String PRIJMENI = "prijmeni";		
	public static final String JMENO = "jmeno";
	public static final String TITUL = "titul";
	public static final String PASSWORD = "password";
	public static final String EMAIL = "email";
	public static final String ROD_CIS = "rodCis";
	public static final String ECP = "ecp";
	public static final String OIC = "oic";
	public static final String DUCHOD_OD = "duchodOd";

	// Kolekce
	public static final String NASTAVENI_SET = "nastaveni";
	/**
	 * Collection keys passed to firePropertyAccess by the matching getters; each equals the field
	 * name of its set.
	 */
	public static final String OSOBY_BLIZKE_SET = "osobyBlizke";
	public static final String BAN_SPOJENI_SET = "banSpojeni";
	public static final String EXT_IDS_SET = "extIds";
	public static final String UCELY_SET = "ucely";
	
	/**
	 * Mapped as not null and unique in a varchar of 20, so every OsobaHlav needs its own distinct
	 * value before it is saved; toString puts it first.
	 */
	private String osbCis;  // Osobni cislo
	private String prijmeni;  // Prijmeni
	private String jmeno;  // Jmeno 
	private String titul;  // Titul 
	private String password;  // Password pokud zde jsou zaznamy v pOven
	private String email;  // Email osoby pro zasilani havarijnich hlasek
	private String rodCis;  // Rodne cislo
	private String ecp;  // Znackovaci patek EZK 
	private String oic;  // Cislo opravneni k bezpecnosti prace
	private Calendar duchodOd;  // Datum priznani stavu duchodce

	// Kolekce
	private Set<Osoba> nastaveni = new LinkedHashSet<Osoba>();
	/**
	 * Inverse side of OsobaBlizkaHlav.osoba: the foreign key sits in pDiteHlav, so adding a record
	 * to this set alone does not link it; the child's setOsoba must be called as well.
	 */
	private Set<OsobaBlizkaHlav> osobyBlizke = new LinkedHashSet<OsobaBlizkaHlav>();
	private Set<BanSpojMzdy> banSpojeni = new LinkedHashSet<BanSpojMzdy>();
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
	private Set<UcelMzdy> ucely = new LinkedHashSet<UcelMzdy>();
	
	/**
	 * Placed between osbCis and the name text in toString.
	 */
	public final static String OSB_CIS_ODDELOVAC = ": ";
	

	/**
	 * Inicializace z konstruktoru.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}
	
	
	/**
	 * Vraci textovy popis dane OsobaHlav
	 */
	@Override
	public String toString() {
		// When rokNarozeni is null no bracket is added; otherwise it is wrapped, so a value "1980"
		// becomes "(1980)".
		String rokNarozeni = MzdyUtil.getRokNarozeniZRodnehoCisla(this.getRodCis());
		String rokNarozeniFormatted = rokNarozeni == null ? "" : "(" + rokNarozeni + ")";

		// The parts go to joinNotEmpty in the order titul, jmeno, prijmeni, bracketed year; for
		// example titul "Ing.", jmeno "A", prijmeni "B" and year "1980" form "Ing. A B (1980)".
		String jmeno = WSStringUtils.joinNotEmpty(
				" ", 
				new String[]{
				WSStringUtils.trimToEmpty(this.getTitul()), 
				WSStringUtils.trimToEmpty(this.getJmeno()), 
				WSStringUtils.trimToEmpty(this.getPrijmeni()), 
				rokNarozeniFormatted}
		);

		// The second join puts osbCis before the name text with ": ", so the example above with
		// osbCis "123" reads "123: Ing. A B (1980)".
		return WSStringUtils.joinNotEmpty(
				OSB_CIS_ODDELOVAC, 
				new String[]{
				WSStringUtils.trimToEmpty(this.getOsbCis()), 
				jmeno}
		); 
	}


	/**
	 * Zastarale, vraci vzdy null
	 */
	@Transient
	@Deprecated
	public Set<OsobaBlizka> getDeti() {
		// Marked @Transient so Hibernate does not treat this getter as a mapped property.
		return null;
	}


	/*
	 *
	 *   ++++++++++++++++++++++++++++++++++ getters and setters ++++++++++++++++++++
	 *
	 */


	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, 
			generator="SEQ_POSOBAHLAV")
	@Column(name="IdOsobaHlav")
	@Override
	public int getId() {
		// The id value is kept by the superclass; this override only maps it to IdOsobaHlav and
		// seq_pOsobaHlav, whose allocationSize of 1 makes each insert take its own sequence value.
		return super.getId();
	}


	/**
	 * Osobni cislo osoby
	 */
	@Column(	name="OsbCis",
			nullable=false,
			unique=true,
			columnDefinition = "varchar (20) not null unique")
	public String getOsbCis() {
		return this.osbCis;
	}

	/**
	 * Osobni cislo osoby
	 */
	public void setOsbCis(String osbCis) {
		String newValue = osbCis;
		String oldValue = this.osbCis;

		this.osbCis = newValue;

		firePropertyChange(OSB_CIS, oldValue, newValue);
	}

	/**
	 * Prijmeni.
	 */
	@Column(	name="Prijmeni",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return this.prijmeni;
	}

	/**
	 * Prijmeni
	 */
	public void setPrijmeni(String prijmeni) {
		String newValue = prijmeni;
		String oldValue = this.prijmeni;

		this.prijmeni = newValue;

		firePropertyChange(PRIJMENI, oldValue, newValue);
	}

	/**
	 * Jmeno
	 */
	@Column(	name="Jmeno",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getJmeno() {
		return this.jmeno;
	}

	/**
	 * Jmeno
	 */
	public void setJmeno(String jmeno) {
		String newValue = jmeno;
		String oldValue = this.jmeno;

		this.jmeno = newValue;

		firePropertyChange(JMENO, oldValue, newValue);
	}

	/**
	 * Titul
	 */
	@Column(	name="Titul",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getTitul() {
		return this.titul;
	}

	/**
	 * Titul
	 */
	public void setTitul(String titul) {
		String newValue = titul;
		String oldValue = this.titul;

		this.titul = newValue;

		firePropertyChange(TITUL, oldValue, newValue);
	}

	/**
	 * Password pokud zde jsou zaznamyv pOven
	 */
	@Column(	name="Password",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getPassword() {
		return this.password;
	}

	/**
	 * Password pokud zde jsou zaznamyv pOven
	 */
	public void setPassword(String password) {
		String newValue = password;
		String oldValue = this.password;

		this.password = newValue;

		firePropertyChange(PASSWORD, oldValue, newValue);
	}

	/**
	 * Email osoby pro zasilani havarijnich hlasek
	 */
	@Column(	name="Email",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getEmail() {
		return this.email;
	}

	/**
	 * Email osoby pro zasilani havarijnich hlasek
	 */
	public void setEmail(String email) {
		String newValue = email;
		String oldValue = this.email;

		this.email = newValue;

		firePropertyChange(EMAIL, oldValue, newValue);
	}

	/**
	 * Rodne cislo
	 */
	@Column(	name="RodCis",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (20)")
	public String getRodCis() {
		// toString derives rokNarozeni from this value, so changing it also changes the display
		// text.
		return this.rodCis;
	}

	/**
	 * Rodne cislo
	 */
	public void setRodCis(String rodCis) {
		String newValue = rodCis;
		String oldValue = this.rodCis;

		this.rodCis = newValue;

		firePropertyChange(ROD_CIS, oldValue, newValue);
	}

	/**
	 * Znackovaci patek EZK 
	 */
	@Column(	name="Ecp",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (20)")
	public String getEcp() {
		return this.ecp;
	}

	/**
	 * Znackovaci patek EZK 
	 */
	public void setEcp(String ecp) {
		String newValue = ecp;
		String oldValue = this.ecp;

		this.ecp = newValue;

		firePropertyChange(ECP, oldValue, newValue);
	}

	/**
	 * Cislo opravneni k bezpecnosti prace
	 */
	@Column(	name="Oic",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (10)")
	public String getOic() {
		return this.oic;
	}

	/**
	 * Cislo opravneni k bezpecnosti prace
	 */
	public void setOic(String oic) {
		String newValue = oic;
		String oldValue = this.oic;

		this.oic = newValue;

		firePropertyChange(OIC, oldValue, newValue);
	}

	/**
	 * Datum priznani stavu duchodce
	 */
	@Column( 	name="DuchodOd",
			nullable=true,
			unique=false,
			columnDefinition = "date")
	public Calendar getDuchodOd() {
		return this.duchodOd;
	}

	/**
	 * Datum priznani stavu duchodce
	 */
	public void setDuchodOd(Calendar duchodOd) {
		Calendar newValue = duchodOd;
		Calendar oldValue = this.duchodOd;

		this.duchodOd = newValue;

		firePropertyChange(DUCHOD_OD, oldValue, newValue);
	}

	/**
	 * Nastaveni konkretni osoby mezd
	 */
	@OneToMany(mappedBy = "osobaHlav", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("platiDo ASC")
	public Set<Osoba> getNastaveni() {
		// Osoba rows linked through their osobaHlav property, loaded ordered by platiDo ascending;
		// with orphanRemoval an Osoba taken out of this set is deleted on flush.
		firePropertyAccess(NASTAVENI_SET, this.nastaveni);
		return this.nastaveni;
	}

	/**
	 * Nastaveni konkretni osoby mezd
	 */
	public void setNastaveni(Set<Osoba> nastaveni) {
		// Swaps the set reference without firing an event; editing the contents of the set from
		// getNastaveni keeps Hibernate's orphan tracking on the loaded instance.
		this.nastaveni = nastaveni;
	}

	/**
	 * Reference data na osobni blizke
	 */
	@OneToMany(mappedBy = "osoba", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("prijmeni ASC")
	public Set<OsobaBlizkaHlav> getOsobyBlizke() {
		firePropertyAccess(OSOBY_BLIZKE_SET, this.osobyBlizke);
		return this.osobyBlizke;
	}

	/**
	 * Reference data na osobni blizke
	 */
	public void setOsobyBlizke(Set<OsobaBlizkaHlav> osobyBlizke) {
		this.osobyBlizke = osobyBlizke;
	}

	/**
	 * Rereference data na ucty
	 */
	@OneToMany(mappedBy = "osoba",
			orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<BanSpojMzdy> getBanSpojeni() {
		// Ordered by id; each BanSpojMzdy owns the link through its osoba property, and one
		// removed from this set is deleted through orphanRemoval.
		firePropertyAccess(BAN_SPOJENI_SET, this.banSpojeni);
		return this.banSpojeni;
	}

	public void setBanSpojeni(Set<BanSpojMzdy> banSpojeni) {
		this.banSpojeni = banSpojeni;
	}

	/**
	 * Vazba na id system
	 */
	@OneToMany(mappedBy = "osobaHlav", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idOsobaHlav is not null")
	public Set<MzdyExtId> getExtIds() {
		// Uses the same MzdyExtId type as OsobaBlizkaHlav.extIds; the @Where on idOsobaHlav keeps
		// only rows tied to an OsobaHlav, as idDiteHlav does on the other entity.
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}

	/**
	 * Vazba na id system
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		this.extIds = extIds;
	}

	@OneToMany(mappedBy = "osobaHlav",
			   orphanRemoval = true)
	@Cascade({CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE, CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH, CascadeType.REPLICATE, CascadeType.LOCK})
	@LazyCollection(LazyCollectionOption.TRUE)
	@Where(clause = "idosobahlav is not null")
	@Filter(name="byDefiniceUcelu")
	public Set<UcelMzdy> getUcely()
	{
		firePropertyAccess(UCELY_SET, this.ucely);
		return this.ucely;
	}

	/**
	 * Swaps the set reference without firing an event, unlike the scalar setters.
	 */
	public void setUcely(Set<UcelMzdy> ucely)
	{
		this.ucely = ucely;
	}
	
}
