/*
 * Maps the pSkupOsob table as a dated code-list entity (it extends DatumCiselnik) that links a
 * group to up to eleven TypDokl and five TypUcOp entries, and also holds a text, an optional
 * number and a required flag. It owns a set of MzdyExtId rows, which are saved and deleted with
 * it. Every single-value setter fires a property change with the old and new value, and reading
 * the extIds set fires an access event. Instances live in the second-level cache and are loaded in
 * batches.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.DatumCiselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.dok.TypDokl;
import cz.talretro.vo.ucto.TypUcOp;
import cz.talretro.vo.w.MzdyExtId;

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

@Entity
@Table(name="pSkupOsob")
@SequenceGenerator(name="SEQ_PSKUPOSOB", sequenceName="seq_pSkupOsob", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage=CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SkupOsob extends DatumCiselnik implements ExtIdsHaving {
	private static final Logger LOG                              = LoggerFactory.getLogger(SkupOsob.class);
	public static final boolean	CACHEABLE                        = true;

	/**
	 * Names passed to firePropertyChange by the setters; each string equals the field name it
	 * reports.
	 */
	public static final String TYDEN_PRAC_DOBA_K                 = "tydenPracDobaK";
	public static final String FOND_STA                          = "fondSta";
	public static final String WORK_FLOW                         = "workFlow";
	public static final String TD_INT_HRUBA                      = "tdIntHruba";
	public static final String TD_INT_NAHRAD                     = "tdIntNahrad";
	public static final String TD_INT_CEST_DO_LIM                = "tdIntCestDoLim";
	public static final String TD_INT_CEST_NAD_LIM               = "tdIntCestNadLim";
	public static final String TD_INT_STRAV_PAUS_DO_LIM          = "tdIntStravPausDoLim";
	public static final String TD_INT_STRAV_PAUS_NAD_LIM         = "tdIntStravPausNadLim";
	public static final String TD_INT_HOMEOFFICE_DO_LIM          = "tdIntHomeofficeDoLim";
	public static final String TD_INT_HOMEOFFICE_NAD_LIM         = "tdIntHomeofficeNadLim";
	public static final String TUO_ZAV_SOC_ZAM                   = "tuoZavSocZam";
	public static final String TUO_ZAV_SOC_FIR                   = "tuoZavSocFir";
	public static final String TUO_ZAV_ZDR_ZAM                   = "tuoZavZdrZam";
	public static final String TUO_ZAV_ZDR_FIR                   = "tuoZavZdrFir";
	public static final String TUO_ZAV_DAN                       = "tuoZavDan";
	public static final String TD_SRAZKA_STRAV                   = "tdSrazkaStrav";
    public static final String TD_INT_PRISPEVKY                  = "tdIntPrispevky";
    public static final String TD_ZAV_PRISPEVKY                  = "tdZavPrispevky";

    /**
     * Used only by getExtIds for its access event; setExtIds fires nothing.
     */
    public static final String EXT_IDS_SET                       = "extIds";

    private String tydenPracDobaK;
    /**
     * Boxed, so the value can be null; numeric(6,2) stores at most 9999.99.
     */
    private Double fondSta;
    /**
     * Primitive, and matches the not-null column; initDefaults sets it to false.
     */
    private boolean workFlow;
    private TypDokl tdIntHruba;
    private TypDokl tdIntNahrad;
    private TypDokl tdIntCestDoLim;
    private TypDokl tdIntCestNadLim;
    private TypDokl tdIntStravPausDoLim;
    private TypDokl tdIntStravPausNadLim;
    private TypDokl tdIntHomeofficeDoLim;
    private TypDokl tdIntHomeofficeNadLim;
    private TypUcOp tuoZavSocZam;
    private TypUcOp tuoZavSocFir;
    private TypUcOp tuoZavZdrZam;
    private TypUcOp tuoZavZdrFir;
    private TypUcOp tuoZavDan;
    private TypDokl tdSrazkaStrav;
    private TypDokl tdIntPrispevky;
    private TypDokl tdZavPrispevky;
	/**
	 * A LinkedHashSet keeps insertion order for new instances; mapping annotations sit on getters,
	 * so Hibernate uses property access and puts its own collection in through setExtIds on load.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<>();

	@Override
	protected void initDefaults()
	{
		// Base defaults are set first, and then workFlow is reset.
		super.initDefaults();
		workFlow = false;
	}

	@Override
	public String toString()
	{
		// Built from getKod and getNazev of the superclass; a null part prints as "null", for
		// example "null: Dělníci".
		return getKod() + ": " + getNazev();
	}

	/**
	 * Unlike Prumer, this uses the SEQUENCE strategy explicitly.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator="SEQ_PSKUPOSOB")
	@Column(name = "IdSkupOsob")
	@Override
    public int getId()
	{
		return super.getId();
	}

	/**
	 * The column holds at most 50 characters.
	 */
	@Column(nullable = true, unique = false, name = "TydenPracDobaK", columnDefinition = "varchar (50)")
	public String getTydenPracDobaK()
	{
		return tydenPracDobaK;
	}

	public void setTydenPracDobaK(String tydenPracDobaK)
	{
		// The old value is kept before the assignment so listeners get both values.
		String old = this.tydenPracDobaK;
		this.tydenPracDobaK = tydenPracDobaK;
		firePropertyChange(TYDEN_PRAC_DOBA_K, old, tydenPracDobaK);
	}

	@Column(nullable = true, unique = false, name = "FondSta", columnDefinition = "numeric (6,2)")
	public Double getFondSta() {
		return this.fondSta;
	}

	public void setFondSta(Double fondSta) {
		Double or = this.fondSta;
		this.fondSta = fondSta;
		firePropertyChange(FOND_STA, or, fondSta);
	}

	/**
	 * Both the mapping and the DDL forbid null, and the DDL defaults to false.
	 */
	@Column(nullable = false, unique = false, name = "WorkFlow", columnDefinition = "boolean not null Default false")
	public boolean isWorkFlow() {
		return this.workFlow;
	}

	public void setWorkFlow(boolean workFlow)
	{
		boolean or = this.workFlow;
		this.workFlow = workFlow;
		firePropertyChange(WORK_FLOW, or, workFlow);
	}

	/**
	 * None of the TypDokl links set optional=false, so each may be null; each is a lazy proxy that
	 * is loaded by its own select on first use, and its setter fires under its constant.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTdIntHruba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntHruba() {
		return this.tdIntHruba;
	}

	public void setTdIntHruba(TypDokl tdIntHruba)
	{
		TypDokl or = this.tdIntHruba;
		this.tdIntHruba = tdIntHruba;
		firePropertyChange(TD_INT_HRUBA, or, tdIntHruba);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntNahrad")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntNahrad() {
		return this.tdIntNahrad;
	}

	public void setTdIntNahrad(TypDokl tdIntNahrad)
	{
		TypDokl or = this.tdIntNahrad;
		this.tdIntNahrad = tdIntNahrad;
		firePropertyChange(TD_INT_NAHRAD, or, tdIntNahrad);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntCestDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntCestDoLim() {
		return this.tdIntCestDoLim;
	}

	public void setTdIntCestDoLim(TypDokl tdIntCestDoLim)
	{
		TypDokl or = this.tdIntCestDoLim;
		this.tdIntCestDoLim = tdIntCestDoLim;
		firePropertyChange(TD_INT_CEST_DO_LIM, or, tdIntCestDoLim);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntCestNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntCestNadLim() {
		return this.tdIntCestNadLim;
	}

	public void setTdIntCestNadLim(TypDokl tdIntCestNadLim)
	{
		TypDokl or = this.tdIntCestNadLim;
		this.tdIntCestNadLim = tdIntCestNadLim;
		firePropertyChange(TD_INT_CEST_NAD_LIM, or, tdIntCestNadLim);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntStravPausDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntStravPausDoLim() {
		return this.tdIntStravPausDoLim;
	}

	public void setTdIntStravPausDoLim(TypDokl tdIntStravPausDoLim)
	{
		TypDokl or = this.tdIntStravPausDoLim;
		this.tdIntStravPausDoLim = tdIntStravPausDoLim;
		firePropertyChange(TD_INT_STRAV_PAUS_DO_LIM, or, tdIntStravPausDoLim);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntStravPausNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntStravPausNadLim() {
		return this.tdIntStravPausNadLim;
	}

	public void setTdIntStravPausNadLim(TypDokl tdIntStravPausNadLim)
	{
		TypDokl or = this.tdIntStravPausNadLim;
		this.tdIntStravPausNadLim = tdIntStravPausNadLim;
		firePropertyChange(TD_INT_STRAV_PAUS_NAD_LIM, or, tdIntStravPausNadLim);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntHomeofficeDoLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntHomeofficeDoLim() {
		return this.tdIntHomeofficeDoLim;
	}

	public void setTdIntHomeofficeDoLim(TypDokl tdIntHomeofficeDoLim)
	{
		TypDokl or = this.tdIntHomeofficeDoLim;
		this.tdIntHomeofficeDoLim = tdIntHomeofficeDoLim;
		firePropertyChange(TD_INT_HOMEOFFICE_DO_LIM, or, tdIntHomeofficeDoLim);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntHomeofficeNadLim")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
    public TypDokl getTdIntHomeofficeNadLim() {
		return this.tdIntHomeofficeNadLim;
	}

	public void setTdIntHomeofficeNadLim(TypDokl tdIntHomeofficeNadLim)
	{
		TypDokl or = this.tdIntHomeofficeNadLim;
		this.tdIntHomeofficeNadLim = tdIntHomeofficeNadLim;
		firePropertyChange(TD_INT_HOMEOFFICE_NAD_LIM, or, tdIntHomeofficeNadLim);
	}

	/**
	 * The five TypUcOp links follow the same pattern: each is nullable and loaded lazily by a
	 * separate select.
	 */
	@ManyToOne
	@JoinColumn(name = "IdTuoZavSocZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTuoZavSocZam() {
		return this.tuoZavSocZam;
	}

	/**
	 * All five TypUcOp setters share the parameter name ucOpZav; each one writes only its own
	 * field and event name.
	 */
	public void setTuoZavSocZam(TypUcOp ucOpZav)
	{
		TypUcOp or = this.tuoZavSocZam;
		this.tuoZavSocZam = ucOpZav;
		firePropertyChange(TUO_ZAV_SOC_ZAM, or, ucOpZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTuoZavSocFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTuoZavSocFir() {
		return this.tuoZavSocFir;
	}

	public void setTuoZavSocFir(TypUcOp ucOpZav)
	{
		TypUcOp or = this.tuoZavSocFir;
		this.tuoZavSocFir = ucOpZav;
		firePropertyChange(TUO_ZAV_SOC_FIR, or, ucOpZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTuoZavZdrZam")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTuoZavZdrZam() {
		return this.tuoZavZdrZam;
	}

	public void setTuoZavZdrZam(TypUcOp ucOpZav)
	{
		TypUcOp or = this.tuoZavZdrZam;
		this.tuoZavZdrZam = ucOpZav;
		firePropertyChange(TUO_ZAV_ZDR_ZAM, or, ucOpZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTuoZavZdrFir")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTuoZavZdrFir() {
		return this.tuoZavZdrFir;
	}

	public void setTuoZavZdrFir(TypUcOp ucOpZav)
	{
		TypUcOp or = this.tuoZavZdrFir;
		this.tuoZavZdrFir = ucOpZav;
		firePropertyChange(TUO_ZAV_ZDR_FIR, or, ucOpZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTuoZavDan")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTuoZavDan() {
		return this.tuoZavDan;
	}

	public void setTuoZavDan(TypUcOp ucOpZav)
	{
		TypUcOp or = this.tuoZavDan;
		this.tuoZavDan = ucOpZav;
		firePropertyChange(TUO_ZAV_DAN, or, ucOpZav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdSrazkaStrav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdSrazkaStrav() {
		return this.tdSrazkaStrav;
	}

	public void setTdSrazkaStrav(TypDokl tdSrazkaStrav)
	{
		TypDokl or = this.tdSrazkaStrav;
		this.tdSrazkaStrav = tdSrazkaStrav;
		firePropertyChange(TD_SRAZKA_STRAV, or, tdSrazkaStrav);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdIntPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdIntPrispevky() {
		return this.tdIntPrispevky;
	}

	public void setTdIntPrispevky(TypDokl tdPrisp)
	{
		TypDokl or = this.tdIntPrispevky;
		this.tdIntPrispevky = tdPrisp;
		firePropertyChange(TD_INT_PRISPEVKY, or, tdPrisp);
	}

	@ManyToOne
	@JoinColumn(name = "IdTdZavPrispevky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypDokl getTdZavPrispevky() {
		return this.tdZavPrispevky;
	}

	public void setTdZavPrispevky(TypDokl tdPrisp)
	{
		TypDokl or = this.tdZavPrispevky;
		this.tdZavPrispevky = tdPrisp;
		firePropertyChange(TD_ZAV_PRISPEVKY, or, tdPrisp);
	}

	@OneToMany(mappedBy = "skupOsob", orphanRemoval = true)
	@Cascade({CascadeType.ALL})
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idSkupOsob is not null")
	public Set<MzdyExtId> getExtIds() {
		// Any read through this getter reports an access event before the set is returned, and
		// that includes reads by Hibernate under property access.
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}

    public void setExtIds(Set<MzdyExtId> extIds) {
		// No change event fires here. Because of orphanRemoval, callers should change the returned
		// set in place on a managed entity, since Hibernate rejects a replaced orphan-removal
		// collection at flush.
		this.extIds = extIds;
	}
}
