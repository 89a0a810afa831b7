/*
 * JPA entity for table dTypSml that holds the settings of one contract type: on/off flags, day and
 * month numbers, reminder and penalty values, two links to TypDokl and two lazy sets. The mapping
 * annotations sit on the getters, so Hibernate reads and writes through the getters and setters,
 * and loading a row calls each setter. Every setter for a single value keeps the old value, stores
 * the new one and passes both to firePropertyChange under the matching name constant; the two set
 * getters call firePropertyAccess instead. The stitky text is not stored in a column but built on
 * demand from the vybKlice set.
 */
package cz.talretro.vo.dok;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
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
 * Typ smlouvy.
 */
@Entity
@Table(name = "dTypSml")
@SequenceGenerator(name = "SEQ_DTYPSML", sequenceName = "seq_dTypSml", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class TypSmlouvy extends RokCiselnik implements Klicable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(TypSmlouvy.class);

	/**
	 * Public flag set to true; the class also carries a Hibernate second-level cache annotation
	 * with nonstrict read-write concurrency, so a cached copy may briefly lag behind a concurrent
	 * update.
	 */
	public static final boolean CACHEABLE = true;

	/**
	 * Property names that the setters pass to firePropertyChange, and that the two set getters
	 * pass to firePropertyAccess; each string equals the name of the field it reports.
	 */
	public static final String AUTO_PRODL = "autoProdl";
	
	public static final String AUTO_ZAKAZKA = "autoZakazka";

	public static final String AUTO_GEN = "autoGen";

	public static final String DEN = "den";

	public static final String MESIC = "mesic";

	public static final String POS_UPOM = "posUpom";

	public static final String DNY_UPOM = "dnyUpom";

	public static final String GEN_PENALE = "genPenale";

	public static final String PROC_PENALE = "procPenale";

	public static final String PREPLATKY = "preplatky";

	public static final String ZPUS_FAKT_K = "zpusFaktK";

	public static final String DNY_FAKT = "dnyFakt";

	public static final String AUTO_MAIL = "autoMail";

	public static final String VAR_SYM_FAKT = "varSymFakt";

	public static final String DAT_VYST_Z_DUZP = "datVystZDuzp";

	public static final String GENEROVAT_NULOVE_FAKTURY = "generovatNuloveFaktury";

	public static final String WORK_FLOW = "workFlow";

	public static final String TYP_POHYBU_K = "typPohybuK";

	public static final String STITKY = "stitky";

	public static final String TYP_DOKL_FAK = "typDoklFak";

	public static final String TYP_DOKL_FAK_PENALE = "typDoklFakPenale";

	public static final String EXT_IDS_SET = "extIds";

	public static final String VYB_KLICE_SET = "vybKlice";

	private boolean autoProdl;

	private boolean autoZakazka;
	
	private boolean autoGen;

	/**
	 * Nullable wrapper types where null means no value is set; initDefaults leaves both null,
	 * which matches their nullable columns.
	 */
	private Integer den;

	private Integer mesic;

	private boolean posUpom;

	private int dnyUpom;

	private boolean genPenale;

	private double procPenale;

	private boolean preplatky;

	private String zpusFaktK;

	private int dnyFakt;

	private boolean autoMail;

	private boolean varSymFakt;

	private boolean datVystZDuzp;

	private boolean generovatNuloveFaktury;

	private boolean workFlow;

	private String typPohybuK;

	private String stitky;

	private TypDokl typDoklFak;

	private TypDokl typDoklFakPenale;

	/**
	 * Starts as an empty insertion-ordered set for a new object; when Hibernate loads the row it
	 * passes its own collection to setExtIds, which replaces this one.
	 */
	private Set<UctoExtId> extIds = new LinkedHashSet<>();

	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	/**
	 * Runs the superclass defaults first, then gives each primitive the same value as its column
	 * default, so an unsaved object matches what the database would fill in; den, mesic and the
	 * string and reference fields stay null.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.autoProdl = false;
		this.autoZakazka = false;
		this.autoGen = false;
		this.posUpom = false;
		this.dnyUpom = 0;
		this.genPenale = false;
		this.procPenale = 0.00;
		this.preplatky = false;
		this.dnyFakt = 0;
		this.autoMail = false;
		this.varSymFakt = false;
		this.datVystZDuzp = false;
		// The only flag that defaults to true, matching its column default of true.
		this.generovatNuloveFaktury = true;
		this.workFlow = false;
	}

	/**
	 * Overridden only to carry the id mapping; the value comes from sequence seq_dTypSml with
	 * allocation size 1, so each insert draws one sequence value instead of reserving a block.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_DTYPSML")
	@Column(name = "IdTypSml")
	public int getId() {
		return super.getId();
	}

	/**
	 * Property: Automatické prodloužení
	 */
	@Column(name = "AutoProdl", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoProdl() {
		return this.autoProdl;
	}

	/**
	 * Property: Automatické prodloužení
	 */
	public void setAutoProdl(boolean autoProdl) {
		// Same pattern in every scalar setter below: keep the old value, assign, then report old
		// and new under the property's constant, so the field already holds the new value when
		// firePropertyChange runs.
		boolean oldValue = this.autoProdl;
		this.autoProdl = autoProdl;
		this.firePropertyChange(AUTO_PRODL, oldValue, autoProdl);
	}

	@Column(name = "AutoZakazka", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoZakazka() {
		return this.autoZakazka;
	}

	public void setAutoZakazka(boolean autoZakazka) {
		boolean oldValue = this.autoZakazka;
		this.autoZakazka = autoZakazka;
		this.firePropertyChange(AUTO_ZAKAZKA, oldValue, autoZakazka);
	}

	
	/**
	 * Property: Automatické generování
	 */
	@Column(name = "AutoGen", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoGen() {
		return this.autoGen;
	}

	/**
	 * Property: Automatické generování
	 */
	public void setAutoGen(boolean autoGen) {
		boolean oldValue = this.autoGen;
		this.autoGen = autoGen;
		this.firePropertyChange(AUTO_GEN, oldValue, autoGen);
	}

	/**
	 * Property: Den
	 */
	@Column(name = "Den", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getDen() {
		return this.den;
	}

	/**
	 * Property: Den
	 */
	public void setDen(Integer den) {
		Integer oldValue = this.den;
		this.den = den;
		this.firePropertyChange(DEN, oldValue, den);
	}

	/**
	 * Property: Měsíc
	 */
	@Column(name = "Mesic", nullable = true, unique = false, columnDefinition = "integer")
	public Integer getMesic() {
		return this.mesic;
	}

	/**
	 * Property: Měsíc
	 */
	public void setMesic(Integer mesic) {
		Integer oldValue = this.mesic;
		this.mesic = mesic;
		this.firePropertyChange(MESIC, oldValue, mesic);
	}

	/**
	 * Property: Poslat upomínku
	 */
	@Column(name = "PosUpom", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPosUpom() {
		return this.posUpom;
	}

	/**
	 * Property: Poslat upomínku
	 */
	public void setPosUpom(boolean posUpom) {
		boolean oldValue = this.posUpom;
		this.posUpom = posUpom;
		this.firePropertyChange(POS_UPOM, oldValue, posUpom);
	}

	/**
	 * Property: Dny pro upomínku
	 */
	@Column(name = "DnyUpom", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getDnyUpom() {
		return this.dnyUpom;
	}

	/**
	 * Property: Dny pro upomínku
	 */
	public void setDnyUpom(int dnyUpom) {
		int oldValue = this.dnyUpom;
		this.dnyUpom = dnyUpom;
		this.firePropertyChange(DNY_UPOM, oldValue, dnyUpom);
	}

	/**
	 * Property: Generovat penále
	 */
	@Column(name = "GenPenale", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isGenPenale() {
		return this.genPenale;
	}

	/**
	 * Property: Generovat penále
	 */
	public void setGenPenale(boolean genPenale) {
		boolean oldValue = this.genPenale;
		this.genPenale = genPenale;
		this.firePropertyChange(GEN_PENALE, oldValue, genPenale);
	}

	/**
	 * Property: Procento penále
	 */
	@Column(name = "ProcPenale", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcPenale() {
		return this.procPenale;
	}

	/**
	 * Property: Procento penále
	 */
	public void setProcPenale(double procPenale) {
		// The ProcPenale column is numeric(6,2), so it holds at most four digits before the point
		// and two after, for example up to 9999.99; the double itself has no such limit.
		double oldValue = this.procPenale;
		this.procPenale = procPenale;
		this.firePropertyChange(PROC_PENALE, oldValue, procPenale);
	}

	/**
	 * Property: Přeplatky
	 */
	@Column(name = "Preplatky", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPreplatky() {
		return this.preplatky;
	}

	/**
	 * Property: Přeplatky
	 */
	public void setPreplatky(boolean preplatky) {
		boolean oldValue = this.preplatky;
		this.preplatky = preplatky;
		this.firePropertyChange(PREPLATKY, oldValue, preplatky);
	}

	/**
	 * Property: Způsob fakturace
	 */
	@Column(name = "ZpusFaktK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZpusFaktK() {
		return this.zpusFaktK;
	}

	/**
	 * Property: Způsob fakturace
	 */
	public void setZpusFaktK(String zpusFaktK) {
		String oldValue = this.zpusFaktK;
		this.zpusFaktK = zpusFaktK;
		this.firePropertyChange(ZPUS_FAKT_K, oldValue, zpusFaktK);
	}

	/**
	 * Property: Dny fakturace
	 */
	@Column(name = "DnyFakt", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getDnyFakt() {
		return this.dnyFakt;
	}

	/**
	 * Property: Dny fakturace
	 */
	public void setDnyFakt(int dnyFakt) {
		int oldValue = this.dnyFakt;
		this.dnyFakt = dnyFakt;
		this.firePropertyChange(DNY_FAKT, oldValue, dnyFakt);
	}

	/**
	 * Property: Automatické poslání emailu
	 */
	@Column(name = "AutoMail", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isAutoMail() {
		return this.autoMail;
	}

	/**
	 * Property: Automatické poslání emailu
	 */
	public void setAutoMail(boolean autoMail) {
		boolean oldValue = this.autoMail;
		this.autoMail = autoMail;
		this.firePropertyChange(AUTO_MAIL, oldValue, autoMail);
	}

	/**
	 * Property: Variabilní symbol faktury
	 */
	@Column(name = "VarSymFakt", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isVarSymFakt() {
		return this.varSymFakt;
	}

	/**
	 * Property: Variabilní symbol faktury
	 */
	public void setVarSymFakt(boolean varSymFakt) {
		boolean oldValue = this.varSymFakt;
		this.varSymFakt = varSymFakt;
		this.firePropertyChange(VAR_SYM_FAKT, oldValue, varSymFakt);
	}

	/**
	 * Property: Datum vystavení z DUZP
	 */
	@Column(name = "DatVystZDuzp", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isDatVystZDuzp() {
		return this.datVystZDuzp;
	}

	/**
	 * Property: Datum vystavení z DUZP
	 */
	public void setDatVystZDuzp(boolean datVystZDuzp) {
		boolean oldValue = this.datVystZDuzp;
		this.datVystZDuzp = datVystZDuzp;
		this.firePropertyChange(DAT_VYST_Z_DUZP, oldValue, datVystZDuzp);
	}

	/**
	 * Property: Generovat nulové faktury
	 */
	@Column(name = "GenerovatNuloveFaktury", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isGenerovatNuloveFaktury() {
		return this.generovatNuloveFaktury;
	}

	/**
	 * Property: Generovat nulové faktury
	 */
	public void setGenerovatNuloveFaktury(boolean generovatNuloveFaktury) {
		boolean oldValue = this.generovatNuloveFaktury;
		this.generovatNuloveFaktury = generovatNuloveFaktury;
		this.firePropertyChange(GENEROVAT_NULOVE_FAKTURY, oldValue, generovatNuloveFaktury);
	}

	/**
	 * Property: WorkFlow
	 */
	@Column(name = "WorkFlow", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isWorkFlow() {
		return this.workFlow;
	}

	/**
	 * Property: WorkFlow
	 */
	public void setWorkFlow(boolean workFlow) {
		boolean oldValue = this.workFlow;
		this.workFlow = workFlow;
		this.firePropertyChange(WORK_FLOW, oldValue, workFlow);
	}

	/**
	 * Property: Typ pohybu
	 */
	@Column(name = "TypPohybuK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPohybuK() {
		return this.typPohybuK;
	}

	/**
	 * Property: Typ pohybu
	 */
	public void setTypPohybuK(String typPohybuK) {
		String oldValue = this.typPohybuK;
		this.typPohybuK = typPohybuK;
		this.firePropertyChange(TYP_POHYBU_K, oldValue, typPohybuK);
	}

	/**
	 * Property: Štítky
	 */
	@Override
	@Transient
	public String getStitky() {
		// Builds the text lazily: if the virtual-property flag for STITKY says it still needs
		// initialising, the value is recomputed from the vybKlice set by
		// WSFormatUtil.formatToString, which reads the lazy many-to-many and may need an open
		// session.
		if (isNeedInitVirtualProperty(STITKY)) {
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}
		return stitky;
	}

	/**
	 * Property: Štítky
	 */
	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		this.stitky = stitky;
		// Clearing the flag here means that any assignment, including the one made by getStitky,
		// stops later reads from rebuilding the text; replacing vybKlice through setVybKlice does
		// not set the flag again.
		setNeedInitVirtualProperty(STITKY, false);
		this.firePropertyChange(STITKY, oldValue, stitky);
	}

	/**
	 * Property: Typ faktury
	 */
	@ManyToOne
	@JoinColumn(name = "IdTypDokl")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklFak() {
		// Loaded lazily as a proxy through a separate select on column IdTypDokl, so reading its
		// fields outside a session can fail.
		return this.typDoklFak;
	}

	/**
	 * Property: Typ faktury
	 */
	public void setTypDoklFak(TypDokl typDoklFak) {
		TypDokl oldValue = this.typDoklFak;
		this.typDoklFak = typDoklFak;
		this.firePropertyChange(TYP_DOKL_FAK, oldValue, typDoklFak);
	}
	
	@ManyToOne
	@JoinColumn(name = "IdTypDoklPenale")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTypDoklFakPenale() {
		// Same lazy proxy mapping as getTypDoklFak but through column IdTypDoklPenale, so the two
		// references are independent and may point to the same TypDokl.
		return this.typDoklFakPenale;
	}

	public void setTypDoklFakPenale(TypDokl typDoklFakPenale) {
		TypDokl oldValue = this.typDoklFakPenale;
		this.typDoklFakPenale = typDoklFakPenale;
		this.firePropertyChange(TYP_DOKL_FAK_PENALE, oldValue, typDoklFakPenale);
	}

	/**
	 * UctoExtId owns this link through its typSml field; cascade ALL with orphan removal means
	 * that saving or deleting this type does the same to its ext ids, and removing one from the
	 * set deletes that row on flush. Rows come ordered by id and only where idTypSml is not null.
	 */
	@Override
	@OneToMany(mappedBy = "typSml", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idTypSml is not null")
	public Set<UctoExtId> getExtIds() {
		// Reports the access together with the set before returning it; the caller gets the live
		// collection, not a copy.
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return extIds;
	}

	/**
	 * Replaces the reference without firing a change. For a managed object, change the existing
	 * set instead of passing a new one, since Hibernate rejects a replaced orphan-removal
	 * collection at flush.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * This side owns join table WKLI_DTYPSML (IdTypSml to IdVybKlic), so adding or removing keys
	 * here writes or deletes join rows; with no cascade, each VybKlic must already be persisted.
	 */
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_DTYPSML", joinColumns = @JoinColumn(name = "IdTypSml"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Like setExtIds, this swaps the reference with no change event and leaves any cached stitky
	 * text as it was.
	 */
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}

}
