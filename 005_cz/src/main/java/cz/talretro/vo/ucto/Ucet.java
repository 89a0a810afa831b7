/*
 * Persists an account record in table uUcty as a Hibernate entity with a sequence-generated id, a
 * second-level cache and batch loading of 30. Mapping annotations sit on the getters, so
 * persistence reads and writes state through the accessors, and each setter shown except setExtIds
 * reports old and new values through firePropertyChange under the Czech property-name constants.
 * Two string codes drive the side checks isMaDatiHlavni and isDalHlavni. ledgerTypeK is copied on
 * demand from the linked standard account, and external ids are held as a cascaded child
 * collection.
 */
package cz.talretro.vo.ucto;

import cz.talretro.service.util.CiselnikFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.ObdCiselnik;
import cz.talretro.vo.TypOrganizaceable;
import cz.talretro.vo.VirtualFieldSqlExpression;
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
import jakarta.persistence.Transient;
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
 * The unique pair kod plus IdTypOrg lets one code exist once per organization type: two accounts
 * with kod 311 under different types are allowed, but a second 311 under the same type is rejected
 * by the database.
 */
@Entity
@Table(name = "uUcty",
	uniqueConstraints = @UniqueConstraint(columnNames = {"kod", "IdTypOrg",})
		)
@SequenceGenerator(name = "SEQ_UUCTY", sequenceName = "seq_uUcty", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Ucet extends ObdCiselnik implements ExtIdsHaving, TypOrganizaceable {
	private static final Logger LOG = LoggerFactory.getLogger(Ucet.class);

	public static final boolean CACHEABLE = true;

	// Czech property names, passed to firePropertyChange, to firePropertyAccess and to the
	// need-init flag, so listeners and the virtual-property mechanism both key on these exact
	// strings.
	public static final String DANOVY = "danovy";
	public static final String SALDO = "saldo";
	public static final String TYP_UCTU_K = "typUctuK";
	public static final String DRUH_UCTU_K = "druhUctuK";
	public static final String PRIJEM_FAV = "prijemFav";
	public static final String VYDEJ_FAP = "vydejFap";
	public static final String PRIJEM_SKL = "prijemSkl";
	public static final String VYDEJ_SKL = "vydejSkl";
	public static final String PRIJEM_BAN = "prijemBan";
	public static final String VYDEJ_BAN = "vydejBan";
	public static final String PRIJEM_POK = "prijemPok";
	public static final String VYDEJ_POK = "vydejPok";
	public static final String LEDGER_TYPE_K = "ledgerTypeK";


	// English counterparts of the names above, one per Czech constant; LEDGER_TYPE_K_EN and
	// EXT_IDS_SET_EN repeat the Czech value unchanged.
	public static final String DANOVY_EN = "tax";
	public static final String SALDO_EN = "balance";
	public static final String TYP_UCTU_K_EN = "accountTypeK";
	public static final String DRUH_UCTU_K_EN = "accountClassK";
	public static final String PRIJEM_FAV_EN = "incomeInvoiceOut";
	public static final String VYDEJ_FAP_EN = "issueInvoicesIn";
	public static final String PRIJEM_SKL_EN = "incomeStock";
	public static final String VYDEJ_SKL_EN = "issueStock";
	public static final String PRIJEM_BAN_EN = "incomeBank";
	public static final String VYDEJ_BAN_EN = "issueBank";
	public static final String PRIJEM_POK_EN = "incomeCashDesk";
	public static final String VYDEJ_POK_EN = "issueCashDesk";
	public static final String LEDGER_TYPE_K_EN = "ledgerTypeK";

	public static final String MENA = "mena";
	public static final String STD_UCET = "stdUcet";
	public static final String TYP_ORGANIZACE = "typOrganizace";

	public static final String MENA_EN = "currency";
	public static final String STD_UCET_EN = "syntheticAccount";
	public static final String TYP_ORGANIZACE_EN = "companyType";

	public static final String EXT_IDS_SET = "extIds";
	public static final String EXT_IDS_SET_EN = "extIds";

	private boolean danovy;
	private boolean saldo;
	// Holds codes such as typUctu.rozvahovy and druhUctu.aktivni; both are nullable, and a null or
	// unrecognised code makes both side checks return false.
	private String typUctuK;
	private String druhUctuK;
	private boolean prijemFav;
	private boolean vydejFap;
	private boolean prijemSkl;
	private boolean vydejSkl;
	private boolean prijemBan;
	private boolean vydejBan;

	private boolean prijemPok;
	private boolean vydejPok;
	// virtualni vlastnost prevzata ze standardniho uctu
	private String ledgerTypeK;

	private Mena mena;
	private StdUcet stdUcet;
	private TypOrganizace typOrganizace;

	// Resets only the ten boolean flags, matching their column defaults of false; the two codes,
	// ledgerTypeK and the associations keep Java's null.
	@Override
	protected void initDefaults() {
		super.initDefaults();
		danovy = false;
		saldo = false;
		prijemFav = false;
		vydejFap = false;
		prijemSkl = false;
		vydejSkl = false;
		prijemBan = false;
		vydejBan = false;
		prijemPok = false;
		vydejPok = false;
	}

	@Override
	public String toDescription() {
		// Delegates to the shared code-and-name formatter, passing true through as given.
		return CiselnikFormatUtil.formatToKodNazev(this, true);
	}

	/**
	 * Vraci true, pokud je ucet umisten v ramci hlavni ucetni strany (MD)
	 * aktivni ucetni osnovy.
	 *
	 * @return true|false
	 */
	@Transient
	public boolean isMaDatiHlavni() {
		// Comparing the literal against the getter tolerates a null code. Example: rozvahovy with
		// aktivni gives true and vysledkovy with naklady gives true, but rozvahovy with naklady
		// falls through to false, because each type checks only its own kind.
		if ("typUctu.rozvahovy".equals(getTypUctuK())) {
			if ("druhUctu.aktivni".equals(getDruhUctuK())) {
				return true;
			}
		} else if ("typUctu.vysledkovy".equals(getTypUctuK())) {
			if ("druhUctu.naklady".equals(getDruhUctuK())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Vraci true, pokud je ucet umisten v ramci hlavni ucetni strany (Dal)
	 * pasivni osnovy.
	 *
	 * @return true|false
	 */
	@Transient
	public boolean isDalHlavni() {
		// Mirror of isMaDatiHlavni: rozvahovy pairs with pasivni and vysledkovy with vynosy. An
		// account with rozvahovy and aktivni is false here and true there; one with a null or
		// other kind is false in both.
		if ("typUctu.rozvahovy".equals(getTypUctuK())) {
			if ("druhUctu.pasivni".equals(getDruhUctuK())) {
				return true;
			}
		} else if ("typUctu.vysledkovy".equals(getTypUctuK())) {
			if ("druhUctu.vynosy".equals(getDruhUctuK())) {
				return true;
			}
		}

		return false;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UUCTY")
	@Column(name = "IdUcet")
	public int getId() {
		return super.getId();
	}

	/**
	 * Je ucet danovy
	 */
	@Column(name = "Danovy", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDanovy() {
		return danovy;
	}

	// The old value is read before assignment so listeners receive both; every setter in this
	// class that fires an event follows the same order.
	public void setDanovy(boolean danovy) {
		final boolean newValue = danovy;
		final boolean oldValue = this.danovy;
		this.danovy = newValue;
		firePropertyChange(DANOVY, oldValue, newValue);
	}

	/**
	 * Je ucet saldokontni
	 */
	@Column(name = "Saldo", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isSaldo() {
		return saldo;
	}

	public void setSaldo(boolean saldo) {
		final boolean newValue = saldo;
		final boolean oldValue = this.saldo;
		this.saldo = newValue;
		firePropertyChange(SALDO, oldValue, newValue);
	}

	/**
	 * Určuje typ účtu (např. "typUctu.rozvahovy", "typUctu.vysledkovy").
	 */
	@Column(name = "TypUctuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypUctuK() {
		return typUctuK;
	}

	public void setTypUctuK(String typUctuK) {
		final String newValue = typUctuK;
		final String oldValue = this.typUctuK;
		this.typUctuK = newValue;
		firePropertyChange(TYP_UCTU_K, oldValue, newValue);
	}

	/**
	 * Určuje druh účtu (např. "druhUctu.aktivni", "druhUctu.pasivni", "druhUctu.naklady",
	 * "druhUctu.vynosy").
	 */
	@Column(name = "DruhUctuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getDruhUctuK() {
		return druhUctuK;
	}

	public void setDruhUctuK(String druhUctuK) {
		final String newValue = druhUctuK;
		final String oldValue = this.druhUctuK;
		this.druhUctuK = newValue;
		firePropertyChange(DRUH_UCTU_K, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat prijem vydanych faktur.
	 */
	@Column(name = "PrijemFav", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrijemFav() {
		return prijemFav;
	}

	public void setPrijemFav(boolean prijemFav) {
		final boolean newValue = prijemFav;
		final boolean oldValue = this.prijemFav;
		this.prijemFav = newValue;
		firePropertyChange(PRIJEM_FAV, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat vydej prijatych faktur.
	 */
	@Column(name = "VydejFap", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVydejFap() {
		return vydejFap;
	}

	public void setVydejFap(boolean vydejFap) {
		final boolean newValue = vydejFap;
		final boolean oldValue = this.vydejFap;
		this.vydejFap = newValue;
		firePropertyChange(VYDEJ_FAP, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat prijem skladovych dokladu.
	 */
	@Column(name = "PrijemSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrijemSkl() {
		return prijemSkl;
	}

	public void setPrijemSkl(boolean prijemSkl) {
		final boolean newValue = prijemSkl;
		final boolean oldValue = this.prijemSkl;
		this.prijemSkl = newValue;
		firePropertyChange(PRIJEM_SKL, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat vydej skladovych dokladu (vyskladneni).
	 */
	@Column(name = "VydejSkl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVydejSkl() {
		return vydejSkl;
	}

	public void setVydejSkl(boolean vydejSkl) {
		final boolean newValue = vydejSkl;
		final boolean oldValue = this.vydejSkl;
		this.vydejSkl = newValue;
		firePropertyChange(VYDEJ_SKL, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat prijem bankovniho dokladu.
	 */
	@Column(name = "PrijemBan", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrijemBan() {
		return prijemBan;
	}

	public void setPrijemBan(boolean prijemBan) {
		final boolean newValue = prijemBan;
		final boolean oldValue = this.prijemBan;
		this.prijemBan = newValue;
		firePropertyChange(PRIJEM_BAN, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat vydej bankovniho dokladu.
	 */
	@Column(name = "VydejBan", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVydejBan() {
		return vydejBan;
	}

	public void setVydejBan(boolean vydejBan) {
		final boolean newValue = vydejBan;
		final boolean oldValue = this.vydejBan;
		this.vydejBan = newValue;
		firePropertyChange(VYDEJ_BAN, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat prijem pokladniho dokladu.
	 */
	@Column(name = "PrijemPok", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrijemPok() {
		return prijemPok;
	}

	public void setPrijemPok(boolean prijemPok) {
		final boolean newValue = prijemPok;
		final boolean oldValue = this.prijemPok;
		this.prijemPok = newValue;
		firePropertyChange(PRIJEM_POK, oldValue, newValue);
	}

	/**
	 * Je na uctu mozno zauctovat vydej pokladniho dokladu.
	 */
	@Column(name = "VydejPok", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVydejPok() {
		return vydejPok;
	}

	public void setVydejPok(boolean vydejPok) {
		final boolean newValue = vydejPok;
		final boolean oldValue = this.vydejPok;
		this.vydejPok = newValue;
		firePropertyChange(VYDEJ_POK, oldValue, newValue);
	}

	/**
	 * Typ uctu prevzaty ze standardniho uctu.
	 */
	@Transient
	@VirtualFieldSqlExpression("{a}.stdUcet.ledgerTypeK")
	public String getLedgerTypeK() {
		// The copy runs only while the need-init flag for ledgerTypeK is raised and a standard
		// account is linked; reading it may initialise the lazy StdUcet proxy. With no stdUcet the
		// field is returned as is, which is null unless it was set directly.
		if (isNeedInitVirtualProperty(LEDGER_TYPE_K) && (getStdUcet() != null)) {
			setLedgerTypeK(getStdUcet().getLedgerTypeK());
		}
		return ledgerTypeK;
	}

	public void setLedgerTypeK(String ledgerTypeK) {
		final String newValue = ledgerTypeK;
		final String oldValue = this.ledgerTypeK;
		this.ledgerTypeK = newValue;
		// Clearing the flag means the copy from stdUcet happens at most once until the flag is
		// raised again, and an explicit set takes precedence over that copy.
		setNeedInitVirtualProperty(LEDGER_TYPE_K, false);
		firePropertyChange(LEDGER_TYPE_K, oldValue, newValue);
	}

	/**
	 * Cizi mena
	 */
	@ManyToOne
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		// Mena and StdUcet are optional links loaded through lazy proxies with a separate select.
		return mena;
	}

	public void setMena(Mena mena) {
		final Mena newValue = mena;
		final Mena oldValue = this.mena;
		this.mena = newValue;
		firePropertyChange(MENA, oldValue, newValue);
	}

	/**
	 * Standardni ucet
	 */
	@ManyToOne
	@JoinColumn(name = "IdStdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public StdUcet getStdUcet() {
		return stdUcet;
	}

	public void setStdUcet(StdUcet stdUcet) {
		final StdUcet newValue = stdUcet;
		final StdUcet oldValue = this.stdUcet;
		this.stdUcet = newValue;
		firePropertyChange(STD_UCET, oldValue, newValue);
	}

	// Required link whose column IdTypOrg is also part of the unique key, so moving an account to
	// another organization type can collide with an account of the same kod there.
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		return typOrganizace;
	}

	public void setTypOrganizace(TypOrganizace typOrganizace) {
		final TypOrganizace newValue = typOrganizace;
		final TypOrganizace oldValue = this.typOrganizace;
		this.typOrganizace = newValue;
		firePropertyChange(TYP_ORGANIZACE, oldValue, newValue);
	}

	// For a new entity, LinkedHashSet keeps insertion order; loaded elements follow the @OrderBy
	// on id.
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	@Override
	@OneToMany(mappedBy = "ucet", orphanRemoval = true)
	@Cascade({CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idUcet is not null")
	public Set<UctoExtId> getExtIds() {
		// Access is reported before the live set is returned, and callers change it in place. With
		// CascadeType.ALL and orphanRemoval, adding an element persists it and removing one
		// deletes that UctoExtId row on flush. Because the child side owns the join through its
		// ucet field, each element must point back to this account. The @Where clause loads only
		// rows whose idUcet is not null.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {
		// Replaces the reference without firing an event; for a managed entity with orphanRemoval,
		// Hibernate expects the loaded collection to be changed in place rather than swapped.
		this.extIds = extIds;
	}

}
