/*
 * Maps one row of table wDotazy as a Ciselnik subtype: the stored query text, bean-key strings, a
 * private flag, a report name, a uuid and a lazy owner Uzivatel, plus masterFormId, which lives
 * only in memory. Owned children DotazParam, DotazProp and UctoExtId are loaded lazily in a fixed
 * order and are cascaded and orphan-deleted with this row. Report records are linked many-to-many
 * through a join table that this side owns. Setters fire property-change events and collection
 * getters fire property-access events, as in the other entities of this package.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Privatable;
import cz.talretro.vo.Uzivatelable;
import cz.talretro.vo.WSUuidable;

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
 * BatchSize 30 lets Hibernate load up to 30 pending Dotaz proxies in one SELECT.
 * NONSTRICT_READ_WRITE caches instances in the second-level cache without locking and evicts an
 * entry after an update commits, so a concurrent reader can briefly see old data.
 */
@Entity
@Table(name = "wDotazy")
@SequenceGenerator(name = "SEQ_WDOTAZY", sequenceName = "seq_wDotazy", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class Dotaz extends Ciselnik implements ExtIdsHaving, Uzivatelable, WSUuidable, Privatable {
	private static final Logger LOG = LoggerFactory.getLogger(Dotaz.class);
	
	public static final boolean CACHEABLE = true;
	
	public static final String DOTAZ = "dotaz";
	public static final String MASTER_BEAN_KEY = "masterBeanKey";
	public static final String SHOW_BEAN_KEYS = "showBeanKeys";
	public static final String PRIVATNI = "privatni";
	public static final String REPORT = "report";
	public static final String UUID = "uuid";
	public static final String MASTER_FORM_ID = "masterFormId";
	public static final String UZIVATEL = "uzivatel";

	public static final String PARAMS_SET = "params";
	public static final String PROPS_SET = "props";
	public static final String EXT_IDS_SET = "extIds";
	public static final String REPORTY_SET = "reporty";

	@Override
	protected void initDefaults() {
		super.initDefaults();
		// Matches the column default false, so a new unsaved object and a row inserted without the
		// column agree.
		privatni = false;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDOTAZY")
	@Column(name = "IdDotaz")
	@Override
	public int getId() {
		return super.getId();
	}

	private String dotaz;
	/**
	 * Required both by the mapping and by the SQL type; saving with a null value fails at insert.
	 */
	@Column(name = "Dotaz", nullable = false, unique = false, columnDefinition = "text not null")
	public String getDotaz() {
		return dotaz;
	}

	public void setDotaz(String newDotaz) {
		String oldDotaz = this.dotaz;
		this.dotaz = newDotaz;
		firePropertyChange(DOTAZ, oldDotaz, newDotaz);
	}
	
	private String masterBeanKey;
	@Column(name = "MasterBeanKey", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getMasterBeanKey() {
		return masterBeanKey;
	}

	public void setMasterBeanKey(String newMasterBeanKey) {
		String oldMasterBeanKey = this.masterBeanKey;
		this.masterBeanKey = newMasterBeanKey;
		firePropertyChange(MASTER_BEAN_KEY, oldMasterBeanKey, newMasterBeanKey);
	}

	private String showBeanKeys;
	@Column(name = "ShowBeanKeys", nullable = true, unique = false, columnDefinition = "text")
	public String getShowBeanKeys() {
		return showBeanKeys;
	}

	public void setShowBeanKeys(String newShowBeanKeys) {
		String oldShowBeanKeys = this.showBeanKeys;
		this.showBeanKeys = newShowBeanKeys;
		firePropertyChange(SHOW_BEAN_KEYS, oldShowBeanKeys, newShowBeanKeys);
	}

	private boolean privatni;
	@Column(name = "Privatni", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPrivatni() {
		return privatni;
	}
	
	public void setPrivatni(boolean newPrivatni) {
		boolean oldPrivatni = this.privatni;
		this.privatni = newPrivatni;
		firePropertyChange(PRIVATNI, oldPrivatni, newPrivatni);
	}
	
	private String report;
	@Column(name = "Report", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getReport() {
		return report;
	}

	public void setReport(String newReport) {
		String oldReport = this.report;
		this.report = newReport;
		firePropertyChange(REPORT, oldReport, newReport);
	}
	
	private String uuid;
	@Column(name = "Uuid", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getUuid() {
		return uuid;
	}
	
	public void setUuid(String newUuid) {
		String oldUuid = this.uuid;
		this.uuid = newUuid;
		firePropertyChange(UUID, oldUuid, newUuid);
	}
	
	private Integer masterFormId;
	/**
	 * Not mapped to any column: the value is lost when the entity is reloaded or read from the
	 * cache, yet its setter still fires a change event.
	 */
	@Transient
	public Integer getMasterFormId() {
		return masterFormId;
	}
	
	public void setMasterFormId(Integer newId) {
		Integer oldId = this.masterFormId;
		this.masterFormId = newId;
		firePropertyChange(MASTER_FORM_ID, oldId, newId);
	}
	

	private Uzivatel uzivatel;
	@ManyToOne
	@JoinColumn(name = "IdUzivatel")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Uzivatel getUzivatel() {
		return uzivatel;
	}

	public void setUzivatel(Uzivatel newUzivatel) {
		Uzivatel oldUzivatel = uzivatel;
		this.uzivatel = newUzivatel;
		firePropertyChange(UZIVATEL, oldUzivatel, newUzivatel);
	}

	private Set<DotazParam> params = new LinkedHashSet<DotazParam>();
	/**
	 * Children are loaded sorted by cisRad ascending (for example 3, 1, 2 arrive as 1, 2, 3), and
	 * the LinkedHashSet field keeps that order for a new object; the DotazParam side holds the
	 * foreign key.
	 */
	@OneToMany(mappedBy = "dotaz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("cisRad ASC")
	public Set<DotazParam> getParams() {
		firePropertyAccess(PARAMS_SET, params);
		return params;
	}

	public void setParams(Set<DotazParam> newDotazParam) {
		this.params = newDotazParam;
	}

	private Set<DotazProp> props = new LinkedHashSet<DotazProp>();
	@OneToMany(mappedBy = "dotaz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
    @OrderBy("cisRad ASC")
	public Set<DotazProp> getProps() {
		firePropertyAccess(PROPS_SET, props);
		return props;
	}

	public void setProps(Set<DotazProp> newDotazProp) {
		this.props = newDotazProp;
	}

	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();
	@Override
	@OneToMany(mappedBy = "dotaz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idDotaz is not null")
    public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return this.extIds;
	}

	public void setExtIds(Set<UctoExtId> newUctoExtId) {
		this.extIds = newUctoExtId;
	}

	private Set<Report> reporty = new LinkedHashSet<Report>();
	/**
	 * This side owns WDOTAZ_WREPORT, so adding or removing a Report here writes or deletes join
	 * rows on flush. The cascade list has no delete or remove type, so deleting a Dotaz never
	 * deletes Report rows.
	 */
	@ManyToMany(targetEntity = Report.class)
	@Cascade({CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.SAVE_UPDATE})
    @LazyCollection(LazyCollectionOption.TRUE)
    @JoinTable(name = "WDOTAZ_WREPORT", joinColumns = @JoinColumn(name = "IdDotaz"), inverseJoinColumns = @JoinColumn(name = "IdReport"))
	public Set<Report> getReporty() {
		firePropertyAccess(REPORTY_SET, reporty);
		return reporty;
	}

	public void setReporty(Set<Report> newReporty) {
		this.reporty = newReporty;
	}
}
