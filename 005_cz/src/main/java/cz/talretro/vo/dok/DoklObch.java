/*
 * A JPA/Hibernate entity stored in table dDoklObch that adds sums, percentages, flags, text codes,
 * lazily loaded references and child collections to the inherited Doklad state. Each scalar and
 * reference setter saves the old value, stores the new one, then calls firePropertyChange with the
 * matching name constant, so listeners get both values. Each collection getter calls
 * firePropertyAccess with the current set before returning it. getPolozkyDokladu reads the item
 * set by name through getValue rather than from the field. initDefaults chains to the superclass
 * first and then resets this class's numeric and flag fields.
 */
package cz.talretro.vo.dok;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Skontable;
import cz.talretro.vo.WSRoundable;
import cz.talretro.vo.WSUcelable;
import cz.talretro.vo.cen.Atribut;
import cz.talretro.vo.w.UcelUcto;
import cz.talretro.vo.w.UctoExtId;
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
import jakarta.persistence.UniqueConstraint;

import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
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
 * No two rows may share the same pair of kod and modul values. With allocationSize 1, Hibernate
 * takes each new id straight from seq_dDoklObch, one sequence call per insert, so ids follow the
 * sequence without pooled gaps.
 */
@Entity
@Table(name = "dDoklObch", uniqueConstraints = @UniqueConstraint(columnNames = { "kod", "modul" }))
@SequenceGenerator(name = "SEQ_DDOKLOBCH", sequenceName = "seq_dDoklObch", allocationSize = 1)
public class DoklObch extends Doklad implements ExtIdsHaving, WSUcelable, WSRoundable,
		Skontable {
	private static final Logger LOG = LoggerFactory.getLogger(DoklObch.class);

	public static final boolean CACHEABLE = false;

	// The constants serve as event names for firePropertyChange and firePropertyAccess and as the
	// key for getValue, so each must equal its bean property name; for example,
	// POLOZKY_OBCH_DOKLADU_SET is "polozkyObchDokladu", matching getPolozkyObchDokladu. A property
	// renamed without its constant would no longer match.
	public static final String JUH_SUM = "juhSum",
			JUH_SUM_MEN = "juhSumMen",
			FORMA_UHR_K = "formaUhrK",
			PROC_REAL = "procReal",
			FAKT_SOUHRN = "faktSouhrn",
			FAKT_TXT = "faktTxt",
			METODA_ZAOKR_DOKL_K = "metodaZaokrDoklK",
			VYTVARET_KOR_POL = "vytvaretKorPol",
			SUM_CELKEM_SKONTO = "sumCelkemSkonto",
			SUM_CELKEM_SKONTO_MEN = "sumCelkemSkontoMen",
			TYP_DOKL_NAB_FAK = "typDoklNabFak",
			FORMA_UHRADY_CIS = "formaUhradyCis",
			SKLAD_CIL = "skladCil",
			STAV_DOKL_OBCH = "stavDoklObch",
			SKONTO = "skonto",
			POLOZKY_OBCH_DOKLADU_SET = "polozkyObchDokladu",
			ATRIBUTY_SET = "atributy",
			EXT_IDS_SET = "extIds",
			UCELY_SET = "ucely",
			VYB_KLICE_SET = "vybKlice";

	private double juhSum;
	private double juhSumMen;
	private String formaUhrK;
	private double procReal;
	private boolean faktSouhrn;
	private String faktTxt;
	private String metodaZaokrDoklK;
	private boolean vytvaretKorPol;
	private double sumCelkemSkonto;
	private double sumCelkemSkontoMen;
	private TypDokl typDoklNabFak;
	private FormaUhradyCis formaUhradyCis;
	private Bsp skladCil;
	private StavDoklObchCis stavDoklObch;
	private Skonto skonto;
	private Set<PolObch> polozkyObchDokladu = new LinkedHashSet<>();
	private Set<Atribut> atributy = new LinkedHashSet<>();
	private Set<UctoExtId> extIds = new LinkedHashSet<>();
	private Set<UcelUcto> ucely = new LinkedHashSet<>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
		juhSum = 0;
		juhSumMen = 0;
		procReal = 0;
		faktSouhrn = false;
		vytvaretKorPol = true;
		sumCelkemSkonto = 0;
		sumCelkemSkontoMen = 0;
	}

	@Override
	@Transient
	public Set<PolDokl> getPolozkyDokladu() {
		return (Set<PolDokl>) getValue(POLOZKY_OBCH_DOKLADU_SET);
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DDOKLOBCH")
	@Column(name = "IdDoklObch")
	@Override
	public int getId() {
		return super.getId();
	}

	// numeric(15,2) allows 13 digits before the decimal point and 2 after, so the double is stored
	// at two-decimal precision.
	@Column(name = "JuhSum", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getJuhSum() {
		return juhSum;
	}

	public void setJuhSum(double juhSum) {
		// The old value is read before the assignment so the event carries both values. The event
		// fires after the assignment, so a listener that reads the entity sees the new value.
		double newValue = juhSum;
		double oldValue = this.juhSum;
		this.juhSum = newValue;
		firePropertyChange(JUH_SUM, oldValue, newValue);
	}

	@Column(name = "JuhSumMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getJuhSumMen() {
		return juhSumMen;
	}

	public void setJuhSumMen(double juhSumMen) {
		double newValue = juhSumMen;
		double oldValue = this.juhSumMen;
		this.juhSumMen = newValue;
		firePropertyChange(JUH_SUM_MEN, oldValue, newValue);
	}

	@Override
	@Column(name = "FormaUhrK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getFormaUhrK() {
		return formaUhrK;
	}

	@Override
	public void setFormaUhrK(String formaUhrK) {
		String newValue = formaUhrK;
		String oldValue = this.formaUhrK;
		this.formaUhrK = newValue;
		firePropertyChange(FORMA_UHR_K, oldValue, newValue);
	}

	// With numeric(6,2), the largest storable magnitude is 9999.99.
	@Column(name = "ProcReal", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcReal() {
		return procReal;
	}

	public void setProcReal(double procReal) {
		double newValue = procReal;
		double oldValue = this.procReal;
		this.procReal = newValue;
		firePropertyChange(PROC_REAL, oldValue, newValue);
	}

	@Column(name = "FaktSouhrn", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isFaktSouhrn() {
		return faktSouhrn;
	}

	public void setFaktSouhrn(boolean faktSouhrn) {
		boolean newValue = faktSouhrn;
		boolean oldValue = this.faktSouhrn;
		this.faktSouhrn = newValue;
		firePropertyChange(FAKT_SOUHRN, oldValue, newValue);
	}

	@Column(name = "FaktTxt", nullable = true, unique = false, columnDefinition = "text")
	public String getFaktTxt() {
		return faktTxt;
	}

	public void setFaktTxt(String faktTxt) {
		String newValue = faktTxt;
		String oldValue = this.faktTxt;
		this.faktTxt = newValue;
		firePropertyChange(FAKT_TXT, oldValue, newValue);
	}

	@Override
	@Column(name = "MetodaZaokrDoklK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getMetodaZaokrDoklK() {
		return metodaZaokrDoklK;
	}

	@Override
	public void setMetodaZaokrDoklK(String metodaZaokrDoklK) {
		String newValue = metodaZaokrDoklK;
		String oldValue = this.metodaZaokrDoklK;
		this.metodaZaokrDoklK = newValue;
		firePropertyChange(METODA_ZAOKR_DOKL_K, oldValue, newValue);
	}

	@Override
	@Column(name = "VytvaretKorPol", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isVytvaretKorPol() {
		return vytvaretKorPol;
	}

	@Override
	public void setVytvaretKorPol(boolean vytvaretKorPol) {
		boolean newValue = vytvaretKorPol;
		boolean oldValue = this.vytvaretKorPol;
		this.vytvaretKorPol = newValue;
		firePropertyChange(VYTVARET_KOR_POL, oldValue, newValue);
	}

	// Not persisted, so this sum is lost when the document is reloaded and must be set again
	// through the overriding setter.
	@Transient
	public double getSumCelkemSkonto() {
		return sumCelkemSkonto;
	}

	@Override
	public void setSumCelkemSkonto(double sumCelkemSkonto) {
		double newValue = sumCelkemSkonto;
		double oldValue = this.sumCelkemSkonto;
		this.sumCelkemSkonto = newValue;
		firePropertyChange(SUM_CELKEM_SKONTO, oldValue, newValue);
	}

	@Transient
	public double getSumCelkemSkontoMen() {
		return sumCelkemSkontoMen;
	}

	@Override
	public void setSumCelkemSkontoMen(double sumCelkemSkontoMen) {
		double newValue = sumCelkemSkontoMen;
		double oldValue = this.sumCelkemSkontoMen;
		this.sumCelkemSkontoMen = newValue;
		firePropertyChange(SUM_CELKEM_SKONTO_MEN, oldValue, newValue);
	}

	// The reference is loaded as a proxy and fetched by a separate select on first access, so
	// touching it outside an open session can fail to initialize.
	@ManyToOne
	@JoinColumn(name = "IdTypDoklNabFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklNabFak() {
		return typDoklNabFak;
	}

	public void setTypDoklNabFak(TypDokl typDoklNabFak) {
		TypDokl newValue = typDoklNabFak;
		TypDokl oldValue = this.typDoklNabFak;
		this.typDoklNabFak = newValue;
		firePropertyChange(TYP_DOKL_NAB_FAK, oldValue, newValue);
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "IdFormaUhradyCis")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public FormaUhradyCis getFormaUhradyCis() {
		return formaUhradyCis;
	}

	@Override
	public void setFormaUhradyCis(FormaUhradyCis formaUhradyCis) {
		FormaUhradyCis newValue = formaUhradyCis;
		FormaUhradyCis oldValue = this.formaUhradyCis;
		this.formaUhradyCis = newValue;
		firePropertyChange(FORMA_UHRADY_CIS, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdSkladCil")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Bsp getSkladCil() {
		return skladCil;
	}

	public void setSkladCil(Bsp skladCil) {
		Bsp newValue = skladCil;
		Bsp oldValue = this.skladCil;
		this.skladCil = newValue;
		firePropertyChange(SKLAD_CIL, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdStavDoklObchCis")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public StavDoklObchCis getStavDoklObch() {
		return stavDoklObch;
	}

	public void setStavDoklObch(StavDoklObchCis stavDoklObch) {
		StavDoklObchCis newValue = stavDoklObch;
		StavDoklObchCis oldValue = this.stavDoklObch;
		this.stavDoklObch = newValue;
		firePropertyChange(STAV_DOKL_OBCH, oldValue, newValue);
	}

	@ManyToOne
	@JoinColumn(name = "IdSkonto")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Skonto getSkonto() {
		return skonto;
	}

	public void setSkonto(Skonto skonto) {
		Skonto newValue = skonto;
		Skonto oldValue = this.skonto;
		this.skonto = newValue;
		firePropertyChange(SKONTO, oldValue, newValue);
	}

	// Cascades save, update, merge, delete, detach, replicate and lock operations to the items.
	// With orphanRemoval, an item removed from the set is deleted on flush. When loaded, items are
	// ordered by cisRad ascending.
	@OneToMany(mappedBy = "doklObch", orphanRemoval = true)
	@Cascade({ CascadeType.PERSIST, CascadeType.MERGE, CascadeType.DELETE,
			CascadeType.REMOVE, CascadeType.SAVE_UPDATE, CascadeType.DETACH,
			CascadeType.REPLICATE, CascadeType.LOCK })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("cisRad ASC")
	public Set<PolObch> getPolozkyObchDokladu() {
		// Fires on every read and passes the live set, not a copy, so listeners and callers share
		// the same instance.
		firePropertyAccess(POLOZKY_OBCH_DOKLADU_SET, polozkyObchDokladu);
		return polozkyObchDokladu;
	}

	public void setPolozkyObchDokladu(Set<PolObch> polozkyObchDokladu) {
		// Replaces the whole set without firing any event, unlike the scalar setters.
		this.polozkyObchDokladu = polozkyObchDokladu;
	}

	// CascadeType.ALL plus orphanRemoval means attributes are saved and deleted together with the
	// document. They are ordered by id when loaded.
	@OneToMany(mappedBy = "doklObch", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	public Set<Atribut> getAtributy() {
		firePropertyAccess(ATRIBUTY_SET, atributy);
		return atributy;
	}

	public void setAtributy(Set<Atribut> atributy) {
		this.atributy = atributy;
	}

	// The @Where clause loads only rows whose iddoklobch is non-null, in addition to the join by
	// mappedBy.
	@Override
	@OneToMany(mappedBy = "doklObch", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "iddoklobch is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	// The byDefiniceUcelu filter narrows the loaded set only on sessions where that filter is
	// enabled; otherwise every matching non-null row is loaded. Without @OrderBy, the load order
	// is not fixed.
	@Override
	@OneToMany(mappedBy = "doklObch", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@Where(clause = "iddoklobch is not null")
	@Filter(name = "byDefiniceUcelu")
	public Set<UcelUcto> getUcely() {
		firePropertyAccess(UCELY_SET, ucely);
		return ucely;
	}

	public void setUcely(Set<UcelUcto> ucely) {
		this.ucely = ucely;
	}

	// Links live in join table WKLI_DOKLOBCH (IdDoklObch to IdVybKlic). No cascade is declared, so
	// saving or deleting the document changes only the link rows, not the VybKlic entities.
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_DOKLOBCH", joinColumns = @JoinColumn(name = "IdDoklObch"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
}
