/*
 * Maps a goods-group code-list row to table cSkupZboz as a JPA/Hibernate entity. Its id comes from
 * sequence seq_cSkupZboz, and the pair kod plus IdTypOrg must be unique. Because the mapping
 * annotations sit on the getters, Hibernate uses property access and calls these setters when it
 * loads a row, so firePropertyChange also runs during loading. Each setter saves the old value,
 * assigns the new one, then reports both under its property-name constant. The collection getters
 * call firePropertyAccess before returning the set. stitky is an unmapped string built from
 * vybKlice on first read.
 */
package cz.talretro.vo.cen;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.RokCiselnik;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.uses.TypOrganizace;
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
 * The unique constraint lets the same kod repeat across organization types but not within one.
 * allocationSize 1 takes one sequence value per insert. BatchSize 30 lets Hibernate initialise up
 * to 30 lazy proxies of this entity in one query. The second-level cache uses nonstrict
 * read-write, so cached copies may briefly lag behind concurrent updates.
 */
@Entity
@Table(
		name = "cSkupZboz"
		, uniqueConstraints = {@UniqueConstraint(columnNames = {"kod", "IdTypOrg"})}
)
@SequenceGenerator(name = "SEQ_CSKUPZBOZ", sequenceName = "seq_cSkupZboz", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class SkupZboz extends RokCiselnik implements Klicable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory
			.getLogger(SkupZboz.class);

	// Kept true in line with the @Cache annotation on the class.
	public static final boolean CACHEABLE = true;

	// properties
	public static final String TYP_CENY_DPH_K = "typCenyDphK";
	// These strings are passed as property names to firePropertyChange, firePropertyAccess and the
	// virtual-property flag methods. Each value equals the bean property name derived from its
	// getter, for example typCenyVychoziK for getTypCenyVychoziK, so renaming a property means
	// changing its constant too.
	public static final String TYP_CENY_VYCHOZI_K = "typCenyVychoziK";
	public static final String TYP_VYP_CENY_K = "typVypCenyK";
	public static final String PROC_ZAKL = "procZakl";
	// The constant name spells the digits as 2_5, but its value must stay "typCenyVychozi25K" to
	// match the field and getter names.
	public static final String TYP_CENY_VYCHOZI_2_5_K = "typCenyVychozi25K";
	public static final String TYP_VYP_CENY_2_5_K = "typVypCeny25K";
	public static final String LIM_MNOZ_2 = "limMnoz2";
	public static final String LIM_MNOZ_3 = "limMnoz3";
	public static final String LIM_MNOZ_4 = "limMnoz4";
	public static final String LIM_MNOZ_5 = "limMnoz5";
	public static final String PROCENTO_2 = "procento2";
	public static final String PROCENTO_3 = "procento3";
	public static final String PROCENTO_4 = "procento4";
	public static final String PROCENTO_5 = "procento5";
	public static final String ZAOKR_JAK_K = "zaokrJakK";
	public static final String ZAOKR_NA_K = "zaokrNaK";
	public static final String SKONTO_APPLICABLE = "skontoApplicable";
	public static final String HLIDAT_MIN_MARZI = "hlidatMinMarzi";
	public static final String MIN_MARZE = "minMarze";
	public static final String TYP_VYPOCTU_HLIDAT_MIN_K = "typVypoctuHlidatMinK";
	public static final String WORK_FLOW = "workFlow";
	public static final String DAN_EVID_K = "danEvidK";
	public static final String STITKY = "stitky";
	public static final String UCET_PROTI_PFA = "ucetProtiPfa";
	public static final String UCET_PROTI_VFA = "ucetProtiVfa";
	public static final String UCET_PROTI_SKLP = "ucetProtiSklp";
	public static final String UCET_PROTI_SKLV = "ucetProtiSklv";
	public static final String UCET_PROTI_SKL_HOLYV = "ucetProtiSklHolyv";
	public static final String UCET_PROTI_SKL_PREVV = "ucetProtiSklPrevv";
	public static final String TYP_ORGANIZACE = "typOrganizace";
	// The three collection constants name the set properties exactly as the fields are named:
	// extIds, cenoveHladiny and vybKlice.
	public static final String EXT_IDS_SET = "extIds";
	public static final String CENOVE_HLADINY_SET = "cenoveHladiny";
	public static final String VYB_KLICE_SET = "vybKlice";

	// fields
	private String typCenyDphK;
	// Code fields ending in K are stored as nullable varchar(50) columns, except
	// typVypoctuHlidatMinK.
	private String typCenyVychoziK;
	private String typVypCenyK;
	// Mapped to numeric(6,2), so the database keeps at most four integer digits and two decimals.
	// A value such as 12.345 is stored with two decimal places.
	private double procZakl;
	
	private String typCenyVychozi25K;
	private String typVypCeny25K;
	// The quantity limits use numeric(19,6). Each limit shares its numeric suffix, 2 to 5, with a
	// procento field, and every one of them defaults to 0.0.
	private double limMnoz2;
	private double limMnoz3;
	private double limMnoz4;
	private double limMnoz5;
	private double procento2;
	private double procento3;
	private double procento4;
	private double procento5;
	private String zaokrJakK;
	private String zaokrNaK;
	
	// Defaults to true both here in initDefaults and in the column definition.
	private boolean skontoApplicable;

	// hlidatMinMarzi is a not-null flag defaulting to false. minMarze is a not-null numeric(6,2)
	// defaulting to 0.0.
	private boolean hlidatMinMarzi;
	private double minMarze;
	// This column is not null but has no default, and initDefaults leaves it null. A new row
	// therefore needs a value before it is flushed, or the insert fails.
	private String typVypoctuHlidatMinK;
	private boolean workFlow;
	private String danEvidK;
	// Holds the formatted form of vybKlice. It is never persisted and is filled lazily by
	// getStitky.
	private String stitky;

	// The six account references are nullable foreign keys. Each is loaded as a lazy proxy by a
	// separate select.
	private Ucet ucetProtiPfa;
	private Ucet ucetProtiVfa;
	private Ucet ucetProtiSklp;
	private Ucet ucetProtiSklv;
	private Ucet ucetProtiSklHolyv;
	private Ucet ucetProtiSklPrevv;
	// Required association that also forms part of the unique key with kod.
	private TypOrganizace typOrganizace;
	// LinkedHashSet keeps insertion order for sets built in memory. After loading, Hibernate's own
	// collections are put in through the setters.
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	private Set<CenHlad> cenoveHladiny = new LinkedHashSet<CenHlad>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

	public SkupZboz() {
		super();
	}

	// Calls the parent first so inherited defaults are set, then gives every numeric field and
	// flag the same value as its column Default clause. A fresh unsaved object therefore agrees
	// with what the database would fill in.
	@Override
	protected void initDefaults() {
		super.initDefaults();
		this.procZakl = 0.0;
		this.limMnoz2 = 0.0;
		this.limMnoz3 = 0.0;
		this.limMnoz4 = 0.0;
		this.limMnoz5 = 0.0;
		this.procento2 = 0.0;
		this.procento3 = 0.0;
		this.procento4 = 0.0;
		this.procento5 = 0.0;
		this.skontoApplicable = true;
		this.hlidatMinMarzi = false;
		this.minMarze = 0.0;
		this.workFlow = false;
	}

	// Overridden only to attach the id mapping and sequence generator. The value itself lives in
	// the parent class.
	@Override
	@Id()
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_CSKUPZBOZ")
	@Column(name = "IdSkupZboz")
	public int getId() {
		return super.getId();
	}

	@Column(name = "TypCenyDphK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCenyDphK() {
		return typCenyDphK;
	}

	// The old value is read before assignment so that firePropertyChange receives both the
	// previous and the new value. The other setters follow the same order.
	public void setTypCenyDphK(String typCenyDphK) {
		String oldValue = this.typCenyDphK;
		this.typCenyDphK = typCenyDphK;
		firePropertyChange(TYP_CENY_DPH_K, oldValue, this.typCenyDphK);
	}

	@Column(name = "TypCenyVychoziK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCenyVychoziK() {
		return typCenyVychoziK;
	}

	public void setTypCenyVychoziK(String typCenyVychoziK) {
		String oldValue = this.typCenyVychoziK;
		this.typCenyVychoziK = typCenyVychoziK;
		firePropertyChange(TYP_CENY_VYCHOZI_K, oldValue, this.typCenyVychoziK);
	}

	@Column(name = "TypVypCenyK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypVypCenyK() {
		return typVypCenyK;
	}

	public void setTypVypCenyK(String typVypCenyK) {
		String oldValue = this.typVypCenyK;
		this.typVypCenyK = typVypCenyK;
		firePropertyChange(TYP_VYP_CENY_K, oldValue, this.typVypCenyK);
	}

	// Not null with default 0.0, so the primitive double needs no null handling.
	@Column(name = "ProcZakl", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcZakl() {
		return procZakl;
	}

	// The primitive values are boxed to Double when passed to firePropertyChange.
	public void setProcZakl(double procZakl) {
		double oldValue = this.procZakl;
		this.procZakl = procZakl;
		firePropertyChange(PROC_ZAKL, oldValue, this.procZakl);
	}

	@Column(name = "TypCenyVychozi25K", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypCenyVychozi25K() {
		return typCenyVychozi25K;
	}

	public void setTypCenyVychozi25K(String typCenyVychozi25K) {
		String oldValue = this.typCenyVychozi25K;
		this.typCenyVychozi25K = typCenyVychozi25K;
		firePropertyChange(TYP_CENY_VYCHOZI_2_5_K, oldValue,
				this.typCenyVychozi25K);
	}

	@Column(name = "TypVypCeny25K", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypVypCeny25K() {
		return typVypCeny25K;
	}

	public void setTypVypCeny25K(String typVypCeny25K) {
		String oldValue = this.typVypCeny25K;
		this.typVypCeny25K = typVypCeny25K;
		firePropertyChange(TYP_VYP_CENY_2_5_K, oldValue, this.typVypCeny25K);
	}

	// The quantity limits allow six decimal places, unlike the numeric(6,2) percentage columns.
	@Column(name = "LimMnoz2", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getLimMnoz2() {
		return limMnoz2;
	}

	public void setLimMnoz2(double limMnoz2) {
		double oldValue = this.limMnoz2;
		this.limMnoz2 = limMnoz2;
		firePropertyChange(LIM_MNOZ_2, oldValue, this.limMnoz2);
	}

	@Column(name = "LimMnoz3", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getLimMnoz3() {
		return limMnoz3;
	}

	public void setLimMnoz3(double limMnoz3) {
		double oldValue = this.limMnoz3;
		this.limMnoz3 = limMnoz3;
		firePropertyChange(LIM_MNOZ_3, oldValue, this.limMnoz3);
	}

	@Column(name = "LimMnoz4", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getLimMnoz4() {
		return limMnoz4;
	}

	public void setLimMnoz4(double limMnoz4) {
		double oldValue = this.limMnoz4;
		this.limMnoz4 = limMnoz4;
		firePropertyChange(LIM_MNOZ_4, oldValue, this.limMnoz4);
	}

	@Column(name = "LimMnoz5", nullable = false, unique = false, columnDefinition = "numeric (19,6) not null Default 0.0")
	public double getLimMnoz5() {
		return limMnoz5;
	}

	public void setLimMnoz5(double limMnoz5) {
		double oldValue = this.limMnoz5;
		this.limMnoz5 = limMnoz5;
		firePropertyChange(LIM_MNOZ_5, oldValue, this.limMnoz5);
	}

	@Column(name = "Procento2", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcento2() {
		return procento2;
	}

	public void setProcento2(double procento2) {
		double oldValue = this.procento2;
		this.procento2 = procento2;
		firePropertyChange(PROCENTO_2, oldValue, this.procento2);
	}

	@Column(name = "Procento3", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcento3() {
		return procento3;
	}

	public void setProcento3(double procento3) {
		double oldValue = this.procento3;
		this.procento3 = procento3;
		firePropertyChange(PROCENTO_3, oldValue, this.procento3);
	}

	@Column(name = "Procento4", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcento4() {
		return procento4;
	}

	public void setProcento4(double procento4) {
		double oldValue = this.procento4;
		this.procento4 = procento4;
		firePropertyChange(PROCENTO_4, oldValue, this.procento4);
	}

	@Column(name = "Procento5", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getProcento5() {
		return procento5;
	}

	public void setProcento5(double procento5) {
		double oldValue = this.procento5;
		this.procento5 = procento5;
		firePropertyChange(PROCENTO_5, oldValue, this.procento5);
	}

	@Column(name = "ZaokrJakK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrJakK() {
		return zaokrJakK;
	}

	public void setZaokrJakK(String zaokrJakK) {
		String oldValue = this.zaokrJakK;
		this.zaokrJakK = zaokrJakK;
		firePropertyChange(ZAOKR_JAK_K, oldValue, this.zaokrJakK);
	}

	@Column(name = "ZaokrNaK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getZaokrNaK() {
		return zaokrNaK;
	}

	public void setZaokrNaK(String zaokrNaK) {
		String oldValue = this.zaokrNaK;
		this.zaokrNaK = zaokrNaK;
		firePropertyChange(ZAOKR_NA_K, oldValue, this.zaokrNaK);
	}

	// Mapped as a not-null boolean whose column default is true, matching initDefaults.
	@Column(name = "SkontoApplicable", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isSkontoApplicable() {
		return skontoApplicable;
	}

	public void setSkontoApplicable(boolean skontoApplicable) {
		boolean oldValue = this.skontoApplicable;
		this.skontoApplicable = skontoApplicable;
		firePropertyChange(SKONTO_APPLICABLE, oldValue, this.skontoApplicable);
	}

	@Column(name = "HlidatMinMarzi", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isHlidatMinMarzi() {
		return hlidatMinMarzi;
	}

	public void setHlidatMinMarzi(boolean hlidatMinMarzi) {
		boolean oldValue = this.hlidatMinMarzi;
		this.hlidatMinMarzi = hlidatMinMarzi;
		firePropertyChange(HLIDAT_MIN_MARZI, oldValue, this.hlidatMinMarzi);
	}

	@Column(name = "MinMarze", nullable = false, unique = false, columnDefinition = "numeric (6,2) not null Default 0.0")
	public double getMinMarze() {
		return minMarze;
	}

	public void setMinMarze(double minMarze) {
		double oldValue = this.minMarze;
		this.minMarze = minMarze;
		firePropertyChange(MIN_MARZE, oldValue, this.minMarze);
	}

	// Declared not null with no Default, unlike the other not-null columns here.
	@Column(name = "TypVypoctuHlidatMinK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypVypoctuHlidatMinK() {
		return typVypoctuHlidatMinK;
	}

	public void setTypVypoctuHlidatMinK(String typVypoctuHlidatMinK) {
		String oldValue = this.typVypoctuHlidatMinK;
		this.typVypoctuHlidatMinK = typVypoctuHlidatMinK;
		firePropertyChange(TYP_VYPOCTU_HLIDAT_MIN_K, oldValue,
				this.typVypoctuHlidatMinK);
	}

	@Column(name = "WorkFlow", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isWorkFlow() {
		return workFlow;
	}

	public void setWorkFlow(boolean workFlow) {
		boolean oldValue = this.workFlow;
		this.workFlow = workFlow;
		firePropertyChange(WORK_FLOW, oldValue, this.workFlow);
	}

	@Column(name = "DanEvidK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getDanEvidK() {
		return danEvidK;
	}

	public void setDanEvidK(String danEvidK) {
		String oldValue = this.danEvidK;
		this.danEvidK = danEvidK;
		firePropertyChange(DAN_EVID_K, oldValue, this.danEvidK);
	}

	// On first read, or whenever the virtual-property flag for STITKY is set, this formats the
	// current vybKlice through WSFormatUtil.formatToString and stores the result via setStitky.
	// That call clears the flag, so later reads return the cached string. Reading vybKlice here
	// may trigger a lazy load of that collection.
	@Override
	@Transient
	public String getStitky() {
		if (isNeedInitVirtualProperty(STITKY))
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		return stitky;
	}

	// Clearing the flag means an explicitly set value, even null, is not overwritten by the next
	// getStitky. A change event is still fired as for mapped properties.
	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		this.stitky = stitky;
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, this.stitky);
	}

	// association fields
	@ManyToOne
	@JoinColumn(name = "IdProtiUcetPfa")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiPfa() {
		// With PROXY and SELECT fetch, this returns an uninitialised proxy when a key is present.
		// The account row is read by its own select only when a non-id member is used.
		return ucetProtiPfa;
	}

	public void setUcetProtiPfa(Ucet ucetProtiPfa) {
		Ucet oldValue = this.ucetProtiPfa;
		this.ucetProtiPfa = ucetProtiPfa;
		firePropertyChange(UCET_PROTI_PFA, oldValue, this.ucetProtiPfa);
	}

	@ManyToOne
	@JoinColumn(name = "IdProtiUcetVfa")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiVfa() {
		return ucetProtiVfa;
	}

	public void setUcetProtiVfa(Ucet ucetProtiVfa) {
		Ucet oldValue = this.ucetProtiVfa;
		this.ucetProtiVfa = ucetProtiVfa;
		firePropertyChange(UCET_PROTI_VFA, oldValue, this.ucetProtiVfa);
	}

	@ManyToOne
	@JoinColumn(name = "IdProtiUcetSklP")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiSklp() {
		return ucetProtiSklp;
	}

	public void setUcetProtiSklp(Ucet ucetProtiSklp) {
		Ucet oldValue = this.ucetProtiSklp;
		this.ucetProtiSklp = ucetProtiSklp;
		firePropertyChange(UCET_PROTI_SKLP, oldValue, this.ucetProtiSklp);
	}

	@ManyToOne
	@JoinColumn(name = "IdProtiUcetSklV")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiSklv() {
		return ucetProtiSklv;
	}

	public void setUcetProtiSklv(Ucet ucetProtiSklv) {
		Ucet oldValue = this.ucetProtiSklv;
		this.ucetProtiSklv = ucetProtiSklv;
		firePropertyChange(UCET_PROTI_SKLV, oldValue, this.ucetProtiSklv);
	}

	@ManyToOne
	@JoinColumn(name = "IdProtiUcetSklHolyV")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiSklHolyv() {
		return ucetProtiSklHolyv;
	}

	public void setUcetProtiSklHolyv(Ucet ucetProtiSklHolyv) {
		Ucet oldValue = this.ucetProtiSklHolyv;
		this.ucetProtiSklHolyv = ucetProtiSklHolyv;
		firePropertyChange(UCET_PROTI_SKL_HOLYV, oldValue,
				this.ucetProtiSklHolyv);
	}

	@ManyToOne
	@JoinColumn(name = "IdProtiUcetSklPrevV")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getUcetProtiSklPrevv() {
		return ucetProtiSklPrevv;
	}

	public void setUcetProtiSklPrevv(Ucet ucetProtiSklPrevv) {
		Ucet oldValue = this.ucetProtiSklPrevv;
		this.ucetProtiSklPrevv = ucetProtiSklPrevv;
		firePropertyChange(UCET_PROTI_SKL_PREVV, oldValue,
				this.ucetProtiSklPrevv);
	}

	// optional false makes Hibernate require a non-null value. A missing organization type fails
	// at flush rather than reaching the database.
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdTypOrg")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypOrganizace getTypOrganizace() {
		return typOrganizace;
	}

	public void setTypOrganizace(TypOrganizace typOrganizace) {
		TypOrganizace oldValue = this.typOrganizace;
		this.typOrganizace = typOrganizace;
		firePropertyChange(TYP_ORGANIZACE, oldValue, this.typOrganizace);
	}

	// mappedBy skupZboz means the foreign key is written from each UctoExtId's own skupZboz
	// reference, so a child added here must also point back to this group. Cascade ALL with
	// orphanRemoval ties child rows to this group: removing one from the set deletes its row. The
	// Where clause skips rows whose idSkupZboz is null, and OrderBy keeps them in id order.
	@Override
	@OneToMany(mappedBy = "skupZboz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idSkupZboz is not null")
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET , extIds);
		return extIds;
	}

	// Hibernate calls this during loading. On a managed entity, callers should change the returned
	// set rather than pass a new one, because Hibernate rejects a replaced orphan-removal
	// collection at flush.
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

	// This side owns join table cchl_skz, so adding or removing CenHlad entries rewrites join
	// rows. The cascades exclude delete, so deleting a group removes only its join rows and leaves
	// the price levels in place.
	@ManyToMany(targetEntity = CenHlad.class)
	@Cascade({ CascadeType.DETACH, CascadeType.MERGE,
			CascadeType.PERSIST, CascadeType.SAVE_UPDATE })
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "cchl_skz", joinColumns = { @JoinColumn(name = "IdSkupZboz") }
	, inverseJoinColumns = { @JoinColumn(name = "IdCenHlad") }
	)
	public Set<CenHlad> getCenoveHladiny() {
		firePropertyAccess(CENOVE_HLADINY_SET, cenoveHladiny);
		return cenoveHladiny;
	}

	public void setCenoveHladiny(Set<CenHlad> cenoveHladiny) {
		this.cenoveHladiny = cenoveHladiny;
	}

	// Join table WKLI_CSKUPZBOZ is owned by this side. Without cascade, each VybKlic must already
	// be persistent before it is added. This set is the source that getStitky formats.
	@Override
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_CSKUPZBOZ", joinColumns = { @JoinColumn(name = "IdSkupZboz") }
	, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") }
	)
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	// Replacing the set does not reset the STITKY flag, so a stitky string already computed stays
	// as it was.
	@Override
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}

}
