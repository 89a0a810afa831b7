/*
 * Maps one property of a Dotaz to a row of the wDotazyProp table through Hibernate. It holds an
 * order number, a type code, a hide flag, a width, three string keys and a set of UctoExtId rows.
 * Each setter stores the value and then passes the matching name constant with the old and new
 * values to firePropertyChange from Ciselnik. Mapping annotations sit on the getters, so Hibernate
 * uses property access for all of them.
 */
package cz.talretro.vo.w;

import cz.talretro.vo.Ciselnik;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSOrderable;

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
@Table(name = "wDotazyProp")
@SequenceGenerator(name = "SEQ_WDOTAZYPROP", sequenceName = "seq_wDotazyProp", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DotazProp extends Ciselnik implements WSOrderable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(DotazProp.class);
	public static final boolean CACHEABLE = true;

	/**
	 * Bean property names that key the change and access events fired by the accessors.
	 */
	public static final String CIS_RAD = "cisRad";
	public static final String TYP_PROP_K = "typPropK";
	public static final String HIDE_COLUMN = "hideColumn";
	public static final String BEAN_KEY_OPEN = "beanKeyOpen";
	public static final String WIDTH = "width";
	public static final String RESOURCE_BEAN_KEY = "resourceBeanKey";
	public static final String RESOURCE_PROP_NAME = "resourcePropName";
	public static final String DOTAZ = "dotaz";
	public static final String EXT_IDS_SET = "extIds";

	private int cisRad;
	private String typPropK;
	private boolean hideColumn;
	private String beanKeyOpen;
	private int width;
	private String resourceBeanKey;
	private String resourcePropName;
	private Dotaz dotaz;
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	public DotazProp() {

	}

	@Override
	protected void initDefaults() {
		// Base defaults come first. The zero and false values for cisRad, hideColumn and width
		// then equal the Default clauses of their columns, so new objects and rows inserted
		// without these columns agree.
		super.initDefaults();
		this.cisRad = 0;
		this.hideColumn = false;
		this.width = 0;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDOTAZYPROP")
	@Column(name = "IdDotazProp")
	@Override
	public int getId() {
		return super.getId();
	}

	@Override
	@Column(name = "CisRad", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getCisRad() {
		return cisRad;
	}

	public void setCisRad(int cisRad) {
		int oldCisRad = this.cisRad;
		this.cisRad = cisRad;
		firePropertyChange(CIS_RAD, oldCisRad, cisRad);
	}

	/**
	 * TypPropK is capped at 50 characters, and BeanKeyOpen, ResourceBeanKey and ResourcePropName
	 * at 100, in a schema generated from these definitions.
	 */
	@Column(name = "TypPropK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypPropK() {
		return typPropK;
	}

	public void setTypPropK(String typPropK) {
		String oldTypPropK = this.typPropK;
		this.typPropK = typPropK;
		firePropertyChange(TYP_PROP_K, oldTypPropK, typPropK);
	}

	@Column(name = "HideColumn", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isHideColumn() {
		return hideColumn;
	}

	public void setHideColumn(boolean hideColumn) {
		boolean oldHideColumn = this.hideColumn;
		this.hideColumn = hideColumn;
		firePropertyChange(HIDE_COLUMN, oldHideColumn, hideColumn);
	}

	@Column(name = "BeanKeyOpen", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getBeanKeyOpen() {
		return beanKeyOpen;
	}

	public void setBeanKeyOpen(String beanKeyOpen) {
		String oldBeanKeyOpen = this.beanKeyOpen;
		this.beanKeyOpen = beanKeyOpen;
		firePropertyChange(BEAN_KEY_OPEN, oldBeanKeyOpen, beanKeyOpen);
	}

	/**
	 * A primitive int, so an unset width is stored as 0, never null, matching the not null Default
	 * 0 column.
	 */
	@Column(name = "Width", nullable = false, unique = false, columnDefinition = "integer not null Default 0")
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		int oldWidth = this.width;
		this.width = width;
		firePropertyChange(WIDTH, oldWidth, width);
	}

	@Column(name = "ResourceBeanKey", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getResourceBeanKey() {
		return resourceBeanKey;
	}

	public void setResourceBeanKey(String resourceBeanKey) {
		String oldResourceBeanKey = this.resourceBeanKey;
		this.resourceBeanKey = resourceBeanKey;
		firePropertyChange(RESOURCE_BEAN_KEY, oldResourceBeanKey, resourceBeanKey);
	}

	@Column(name = "ResourcePropName", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getResourcePropName() {
		return resourcePropName;
	}

	public void setResourcePropName(String resourcePropName) {
		String oldResourcePropName = this.resourcePropName;
		this.resourcePropName = resourcePropName;
		firePropertyChange(RESOURCE_PROP_NAME, oldResourcePropName, resourcePropName);
	}

	/**
	 * Every DotazProp must reference a Dotaz before flush. The Dotaz is loaded lazily as a proxy
	 * with a separate select.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdDotaz")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Dotaz getDotaz() {
		return dotaz;
	}

	public void setDotaz(Dotaz dotaz) {
		Dotaz oldDotaz = this.dotaz;
		this.dotaz = dotaz;
		firePropertyChange(DOTAZ, oldDotaz, dotaz);
	}

	/**
	 * The foreign key lives in UctoExtId as IdDotazProp. Persist and delete cascade to these rows,
	 * and a row dropped from the set is deleted as an orphan. The Where clause filters out rows
	 * not tied to a DotazProp, and the id ordering fixes the iteration order after load.
	 */
	@OneToMany(mappedBy = "dotazProp", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Override
	@Where(clause = "idDotazProp is not null") // colum name of primary key from join table
	public Set<UctoExtId> getExtIds() {
		// Reports the access under the extIds name before the set is returned.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * No change event is fired here. On a persistent object, change the set from getExtIds in
	 * place, because Hibernate tracks that instance for orphan removal.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
}
