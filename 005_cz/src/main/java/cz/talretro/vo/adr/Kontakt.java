/*
 * JPA entity for one contact person, mapped to table aKontakty and linked through IdFirmy to an
 * owning Adresar company. Mapping annotations sit on the getters, so Hibernate reads and writes
 * state through these accessors. Each scalar and single-reference setter stores the new value and
 * then fires a property change event named by the matching constant. The three collection getters
 * report each read through firePropertyAccess. The stitky text is not stored; it is built from the
 * selected tags on first read and cached until a flag asks for it to be rebuilt.
 */
package cz.talretro.vo.adr;

import cz.talretro.mailer.Mailer;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.KonAdresa;
import cz.talretro.vo.UserModifiable;
import cz.talretro.vo.WSEmailable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
import cz.talretro.vo.w.Uzivatel;
import cz.talretro.vo.w.VybKlic;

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

import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.Filter;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.hibernate.annotations.Where;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The sequence has allocationSize 1, so Hibernate fetches one value from seq_aKontakty for each
 * new contact instead of reserving a block of ids.
 */
@Entity
@Table(name = "aKontakty")
@SequenceGenerator(allocationSize = 1, name = "SEQ_AKONTAKTY", sequenceName = "seq_aKontakty")
public class Kontakt extends KonAdresa implements Klicable, WSEmailable, ExtIdsHaving, WSUcelable, UserModifiable {

	private static final Logger LOG = LoggerFactory.getLogger(Kontakt.class);
	public static final boolean CACHEABLE = false;
	/**
	 * These constants match the bean property names and are passed as the event names to
	 * firePropertyChange and firePropertyAccess, so listeners can tell which property changed.
	 */
	public static final String POPIS = "popis";
	public static final String POZNAM = "poznam";
	public static final String PRIJMENI = "prijmeni";
	public static final String JMENO = "jmeno";
	public static final String OSLOVENI = "osloveni";
	public static final String TITUL = "titul";
	public static final String TITUL_ZA = "titulZa";
	public static final String FUNKCE = "funkce";
	public static final String ODDELENI = "oddeleni";
	public static final String PRIMARNI = "primarni";
	public static final String ODESILAT_FAK = "odesilatFak";
	public static final String ODESILAT_OBJ = "odesilatObj";
	public static final String ODESILAT_NAB = "odesilatNab";
	public static final String ODESILAT_PPT = "odesilatPpt";
	public static final String ODESILAT_SKL = "odesilatSkl";
	public static final String ODESILAT_POK = "odesilatPok";
	public static final String DAT_NAROZ = "datNaroz";
	public static final String ROD_CIS = "rodCis";
	public static final String STITKY = "stitky";
	public static final String POCET_PRILOH = "pocetPriloh";
	public static final String USERNAME = "username";
	public static final String PASSWORD = "password";
	public static final String BLOCKED = "blocked";
	public static final String BLOCKED_TEXT = "blockedText";
	public static final String CREATED_DATE = "createdDate";

	//-----ws-------------
	public static final String POPIS_EN = "description";
	/**
	 * Web-service names for the same properties. Many differ from the persisted names, for example
	 * ODESILAT_PPT maps to sendDemands, while a few, such as USERNAME_EN and BLOCKED_EN, are
	 * identical to them.
	 */
	public static final String POZNAM_EN = "note";
	public static final String PRIJMENI_EN = "surname";
	public static final String JMENO_EN = "name";
	public static final String OSLOVENI_EN = "salutation";
	public static final String TITUL_EN = "title";
	public static final String TITUL_ZA_EN = "suffix";
	public static final String FUNKCE_EN = "function";
	public static final String ODDELENI_EN = "department";
	public static final String PRIMARNI_EN = "primary";
	public static final String ODESILAT_FAK_EN = "sendInvoices";
	public static final String ODESILAT_OBJ_EN = "sendOrders";
	public static final String ODESILAT_NAB_EN = "sendOffers";
	public static final String ODESILAT_PPT_EN = "sendDemands";
	public static final String ODESILAT_SKL_EN = "sendStockDocs";
	public static final String ODESILAT_POK_EN = "sendCashDocs";
	public static final String DAT_NAROZ_EN = "birthDate";
	public static final String ROD_CIS_EN = "personalIdNumber";
	public static final String STITKY_EN = "tags";
	public static final String POCET_PRILOH_EN = "attachmentCount";

	public static final String USERNAME_EN = "username";
	public static final String PASSWORD_EN = "password";
	public static final String BLOCKED_EN = "blocked";
	public static final String BLOCKED_TEXT_EN = "blockedText";
	public static final String CREATED_DATE_EN = "createdDate";

	public static final String FIRMA = "firma";
	public static final String UPDATED_BY = "updatedBy";
	public static final String CREATED_BY = "createdBy";
	public static final String FIRMA_EN = "company";
	public static final String UPDATED_BY_EN = "updatedBy";
	public static final String CREATED_BY_EN = "createdBy";

	/**
	 * Names for the three collections. EXT_IDS_SET and UCELY_SET keep the same name in both forms,
	 * but the tag set is exposed to the web service as selectiveTags.
	 */
	public static final String EXT_IDS_SET = "extIds";
	public static final String UCELY_SET = "ucely";
	public static final String EXT_IDS_SET_EN = "extIds";
	public static final String UCELY_SET_EN = "ucely";
	public static final String VYB_KLICE_SET = "vybKlice";
	public static final String VYB_KLICE_SET_EN = "selectiveTags";

	private String popis;
	private String poznam;
	private String prijmeni;
	private String jmeno;
	private String osloveni;
	private String titul;
	private String titulZa;
	private String funkce;
	private String oddeleni;
	/**
	 * The flags are primitive booleans, so they can never be null. They match the not-null boolean
	 * columns and are reset to false in initDefaults.
	 */
	private boolean primarni;
	private boolean odesilatFak;
	private boolean odesilatObj;
	private boolean odesilatNab;
	private boolean odesilatPpt;
	private boolean odesilatSkl;
	private boolean odesilatPok;
	private Calendar datNaroz;
	private String rodCis;
	private String stitky;
	private int pocetPriloh;
	private String username;
	private String password;
	private boolean blocked;
	private String blockedText;
	private Calendar createdDate;

	private Adresar firma;
	private Uzivatel updatedBy;
	private Uzivatel createdBy;

	/**
	 * The collections start as empty LinkedHashSets, so a new, unsaved contact can have elements
	 * added at once and iterates them in insertion order. Under property access, Hibernate loads
	 * data through the setters and replaces these instances.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<>();
	private Set<UcelUcto> ucely = new LinkedHashSet<>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	/**
	 * Calls super first so the base address defaults are set, then resets every flag and the
	 * attachment count. This gives an instance the same values as the column defaults.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		primarni = false;
		odesilatFak = false;
		odesilatObj = false;
		odesilatNab = false;
		odesilatPpt = false;
		odesilatSkl = false;
		odesilatPok = false;
		pocetPriloh = 0;
		blocked = false;
	}

	/**
	 * Puts the surname first. For prijmeni "A" and jmeno "B" the result is "A B". If only one of
	 * the two is non-null, that value alone is returned. If both are null, the result is the empty
	 * string rather than null.
	 */
	@Override
	public String toString() {
		String text = "";
		if ((getPrijmeni() != null) && (getJmeno() != null)) {
			text = getPrijmeni() + " " + getJmeno();
		} else if (getPrijmeni() != null) {
			text = getPrijmeni();
		} else if (getJmeno() != null) {
			text = getJmeno();
		}
		return text;
	}

	@Override
	@Transient
	public String getEmailForSending() {
		// A null, empty or whitespace-only email gives null, so no display name is built for a
		// contact that cannot be mailed.
		if (StringUtils.isNotBlank(getEmail())) {
			// The display name puts the first name first, the reverse of toString.
			// StringUtils.join treats a null element as empty, so jmeno null and prijmeni "B"
			// first give " B", and trim reduces this to "B".
			String kontakt = StringUtils.join(new String[] {getJmeno(), getPrijmeni()}, ' ').trim();
			return Mailer.formatEmailAdress(kontakt, getEmail().trim());
		}
		return null;
	}

	@Override
	@Transient
	public String getText4Email() {
		// Contacts add no extra text to an email, so this always returns an empty string.
		return "";
	}

	@Override
	@Transient
	public List<String> getEmails() {
		// Always returns a list of exactly one element. When the email is blank, that element is
		// null, so the list is not empty. Arrays.asList makes the list fixed-size, and callers
		// cannot add to it.
		return Arrays.asList(getEmailForSending());
	}

	/**
	 * Overrides the base getter only to attach the id mapping. The value comes from the
	 * SEQ_AKONTAKTY generator and is stored in column IdKontakt.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_AKONTAKTY")
	@Column(name = "IdKontakt")
	public int getId() {
		return super.getId();
	}

	/**
	 * Description and note use unbounded text columns, while the name-like fields below are
	 * limited to varchar(255).
	 */
	@Column(name = "Popis", nullable = true, unique = false, columnDefinition = "text")
	public String getPopis() {
		return popis;
	}

	/**
	 * Every setter follows the same order: it keeps the old value, assigns the new one, and then
	 * fires the event. Because the event comes after the assignment, a listener that reads the
	 * entity already sees the new value.
	 */
	public void setPopis(String popis) {
		String oldValue = this.popis;
		String newValue = popis;
		this.popis = newValue;
		firePropertyChange(POPIS, oldValue, newValue);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		String newValue = poznam;
		this.poznam = newValue;
		firePropertyChange(POZNAM, oldValue, newValue);
	}

	@Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return prijmeni;
	}

	public void setPrijmeni(String prijmeni) {
		String oldValue = this.prijmeni;
		String newValue = prijmeni;
		this.prijmeni = newValue;
		firePropertyChange(PRIJMENI, oldValue, newValue);
	}

	@Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		String oldValue = this.jmeno;
		String newValue = jmeno;
		this.jmeno = newValue;
		firePropertyChange(JMENO, oldValue, newValue);
	}

	@Column(name = "Osloveni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOsloveni() {
		return osloveni;
	}

	public void setOsloveni(String osloveni) {
		String oldValue = this.osloveni;
		String newValue = osloveni;
		this.osloveni = newValue;
		firePropertyChange(OSLOVENI, oldValue, newValue);
	}

	@Column(name = "Titul", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getTitul() {
		return titul;
	}

	public void setTitul(String titul) {
		String oldValue = this.titul;
		String newValue = titul;
		this.titul = newValue;
		firePropertyChange(TITUL, oldValue, newValue);
	}

	@Column(name = "TitulZa", nullable = true, unique = false,
			columnDefinition = "varchar (255)")
	public String getTitulZa() {
		return titulZa;
	}

	public void setTitulZa(String titulZa) {
		String oldValue = this.titulZa;
		String newValue = titulZa;
		this.titulZa = newValue;
		firePropertyChange(TITUL_ZA, oldValue, newValue);
	}

	@Column(name = "Funkce", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getFunkce() {
		return funkce;
	}

	public void setFunkce(String funkce) {
		String oldValue = this.funkce;
		String newValue = funkce;
		this.funkce = newValue;
		firePropertyChange(FUNKCE, oldValue, newValue);
	}

	@Column(name = "Oddeleni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getOddeleni() {
		return oddeleni;
	}

	public void setOddeleni(String oddeleni) {
		String oldValue = this.oddeleni;
		String newValue = oddeleni;
		this.oddeleni = newValue;
		firePropertyChange(ODDELENI, oldValue, newValue);
	}

	/**
	 * The not-null boolean columns with a database default of false match the primitive fields and
	 * their reset values in initDefaults.
	 */
	@Column(name = "Primarni", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isPrimarni() {
		return primarni;
	}

	public void setPrimarni(boolean primarni) {
		boolean oldValue = this.primarni;
		boolean newValue = primarni;
		this.primarni = newValue;
		firePropertyChange(PRIMARNI, oldValue, newValue);
	}

	@Column(name = "OdesilatFak", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatFak() {
		return odesilatFak;
	}

	public void setOdesilatFak(boolean odesilatFak) {
		boolean oldValue = this.odesilatFak;
		boolean newValue = odesilatFak;
		this.odesilatFak = newValue;
		firePropertyChange(ODESILAT_FAK, oldValue, newValue);
	}

	@Column(name = "OdesilatObj", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatObj() {
		return odesilatObj;
	}

	public void setOdesilatObj(boolean odesilatObj) {
		boolean oldValue = this.odesilatObj;
		boolean newValue = odesilatObj;
		this.odesilatObj = newValue;
		firePropertyChange(ODESILAT_OBJ, oldValue, newValue);
	}

	@Column(name = "OdesilatNab", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatNab() {
		return odesilatNab;
	}

	public void setOdesilatNab(boolean odesilatNab) {
		boolean oldValue = this.odesilatNab;
		boolean newValue = odesilatNab;
		this.odesilatNab = newValue;
		firePropertyChange(ODESILAT_NAB, oldValue, newValue);
	}

	@Column(name = "OdesilatPpt", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatPpt() {
		return odesilatPpt;
	}

	public void setOdesilatPpt(boolean odesilatPpt) {
		boolean oldValue = this.odesilatPpt;
		boolean newValue = odesilatPpt;
		this.odesilatPpt = newValue;
		firePropertyChange(ODESILAT_PPT, oldValue, newValue);
	}

	@Column(name = "OdesilatSkl", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatSkl() {
		return odesilatSkl;
	}

	public void setOdesilatSkl(boolean odesilatSkl) {
		boolean oldValue = this.odesilatSkl;
		boolean newValue = odesilatSkl;
		this.odesilatSkl = newValue;
		firePropertyChange(ODESILAT_SKL, oldValue, newValue);
	}

	@Column(name = "OdesilatPok", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isOdesilatPok() {
		return odesilatPok;
	}

	public void setOdesilatPok(boolean odesilatPok) {
		boolean oldValue = this.odesilatPok;
		boolean newValue = odesilatPok;
		this.odesilatPok = newValue;
		firePropertyChange(ODESILAT_POK, oldValue, newValue);
	}

	/**
	 * The column type is date, so only the calendar date is persisted, and any time of day held in
	 * the Calendar is dropped on storage.
	 */
	@Column(name = "DatNaroz", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatNaroz() {
		return datNaroz;
	}

	public void setDatNaroz(Calendar datNaroz) {
		Calendar oldValue = this.datNaroz;
		Calendar newValue = datNaroz;
		this.datNaroz = newValue;
		firePropertyChange(DAT_NAROZ, oldValue, newValue);
	}

	/**
	 * The column holds at most 20 characters. The setter does no length or format checking, so a
	 * longer value fails only when the database writes it.
	 */
	@Column(name = "RodCis", nullable = true, unique = false,
			columnDefinition = "varchar (20)")
	public String getRodCis() {
		return rodCis;
	}

	public void setRodCis(String rodCis) {
		String oldValue = this.rodCis;
		String newValue = rodCis;
		this.rodCis = newValue;
		firePropertyChange(ROD_CIS, oldValue, newValue);
	}

	@Override
	@Transient
	public String getStitky() {
		// virtual property, built lazily from the selected tags
		if (isNeedInitVirtualProperty(STITKY)) {
			// This runs only while the base class flags STITKY as needing initialisation. Reading
			// the tags goes through getVybKlice, which fires an access event for the tag set
			// before WSFormatUtil turns the tags into one string.
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
	}

	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		String newValue = stitky;
		this.stitky = newValue;
		// The flag is cleared before the change event is fired. A listener that calls getStitky
		// therefore gets this value and does not trigger another rebuild. Later changes to
		// vybKlice do not refresh it until the flag is set again.
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newValue);
	}

	/**
	 * The column is neither insertable nor updatable, so Hibernate never writes it and the value
	 * only comes from the database. The setter changes just the in-memory value and the event.
	 */
	@Column(name = "PocetPriloh", nullable = true, unique = false,
			columnDefinition = "integer Default 0", insertable = false, updatable = false)
	public int getPocetPriloh() {
		return pocetPriloh;
	}

	public void setPocetPriloh(int pocetPriloh) {
		int oldValue = this.pocetPriloh;
		int newValue = pocetPriloh;
		this.pocetPriloh = newValue;
		firePropertyChange(POCET_PRILOH, oldValue, newValue);
	}

	/**
	 * The column is declared unique, so storing a second contact with the same username is
	 * rejected by the database when the change is flushed, not by this setter.
	 */
	@Column(name = "Username", nullable = true, unique = true,
			columnDefinition = "varchar (255) unique")
	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		String oldValue = this.username;
		String newValue = username;
		this.username = newValue;
		firePropertyChange(USERNAME, oldValue, newValue);
	}

	@Column(name = "Password", nullable = true, unique = false,
			columnDefinition = "varchar (255)")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		String oldValue = this.password;
		String newValue = password;
		this.password = newValue;
		firePropertyChange(PASSWORD, oldValue, newValue);
	}

	/**
	 * The blocked flag is not null and defaults to false. blockedText is a separate, optional
	 * column that this class does not tie to the flag.
	 */
	@Column(name = "Blocked", nullable = false, unique = false,
			columnDefinition = "boolean not null Default false")
	public boolean isBlocked() {
		return blocked;
	}

	public void setBlocked(boolean blocked) {
		boolean oldValue = this.blocked;
		boolean newValue = blocked;
		this.blocked = newValue;
		firePropertyChange(BLOCKED, oldValue, newValue);
	}

	@Column(name = "BlockedText", nullable = true, unique = false,
			columnDefinition = "varchar (255)")
	public String getBlockedText() {
		return blockedText;
	}

	public void setBlockedText(String blockedText) {
		String oldValue = this.blockedText;
		String newValue = blockedText;
		this.blockedText = newValue;
		firePropertyChange(BLOCKED_TEXT, oldValue, newValue);
	}

	/**
	 * Implements the interface getter for the creation time, which is stored as a timestamp
	 * column. Neither accessor fills it in automatically.
	 */
	@Override
	@Column(name = "CreatedDate", nullable = true, unique = false,
			columnDefinition = "timestamp")
	public Calendar getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Calendar createdDate) {
		Calendar oldValue = this.createdDate;
		Calendar newValue = createdDate;
		this.createdDate = newValue;
		firePropertyChange(CREATED_DATE, oldValue, newValue);
	}

	/**
	 * The owning company is loaded lazily as a proxy by its own select, so the first access
	 * outside an open session may fail to initialise it.
	 */
	@ManyToOne
	@JoinColumn(name = "IdFirmy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Adresar getFirma() {
		return firma;
	}

	public void setFirma(Adresar firma) {
		Adresar oldValue = this.firma;
		Adresar newValue = firma;
		this.firma = newValue;
		firePropertyChange(FIRMA, oldValue, newValue);
	}

	/**
	 * The audit users required by UserModifiable are mapped the same lazy way to IdUpdatedBy and
	 * IdCreatedBy.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "IdUpdatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUpdatedBy() {
		return updatedBy;
	}

	@Override
	public void setUpdatedBy(Uzivatel updatedBy) {
		Uzivatel oldValue = this.updatedBy;
		Uzivatel newValue = updatedBy;
		this.updatedBy = newValue;
		firePropertyChange(UPDATED_BY, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdCreatedBy")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getCreatedBy() {
		return createdBy;
	}

	@Override
	public void setCreatedBy(Uzivatel createdBy) {
		Uzivatel oldValue = this.createdBy;
		Uzivatel newValue = createdBy;
		this.createdBy = newValue;
		firePropertyChange(CREATED_BY, oldValue, newValue);
	}

	/**
	 * The external ids are owned by the kontakt property of UctoExtId. With cascade ALL and
	 * orphanRemoval, saving the contact saves them, and removing an element from this set deletes
	 * its row at flush. Rows are restricted to those with a non-null idkontakt and ordered by id.
	 */
	@Override
	@OneToMany(mappedBy = "kontakt", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idkontakt is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Assigns the set without firing a change event, unlike the scalar setters. Hibernate also
	 * calls it when loading, so adding to or removing from the returned set is the way to change
	 * membership.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	@Override
	@OneToMany(mappedBy = "kontakt", orphanRemoval = true)
	@Cascade(value = {org.hibernate.annotations.CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@Where(clause = "idkontakt is not null")
	@Filter(name = "byDefiniceUcelu")
	public Set<UcelUcto> getUcely() {
		firePropertyAccess(UCELY_SET, ucely);
		return ucely;
	}

	public void setUcely(Set<UcelUcto> ucely) {
		this.ucely = ucely;
	}

	/**
	 * The tags are linked through join table WKLI_AKONTAKT. There is no cascade, so saving or
	 * deleting a contact changes only the join rows and never the VybKlic rows themselves.
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_AKONTAKT", joinColumns = @JoinColumn(name = "IdKontakt"),
			inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Replacing the tag set fires no event and does not reset the STITKY flag, so a stitky value
	 * built earlier stays cached.
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
