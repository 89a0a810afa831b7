/*
 * Maps one parameter of a Dotaz to a row of the wDotazyParam table through Hibernate. It holds an
 * order number, a type code, default text, two flags, a bean key and a set of UctoExtId rows. Each
 * setter stores the new value and then passes the property-name constant with the old and new
 * values to firePropertyChange from Ciselnik. Mapping annotations sit on the getters, so Hibernate
 * reads and writes the state through these accessors rather than through the fields.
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
@Table(name = "wDotazyParam")
@SequenceGenerator(name = "SEQ_WDOTAZYPARAM", sequenceName = "seq_wDotazyParam", allocationSize = 1)
@BatchSize(size = 30)
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE)
public class DotazParam extends Ciselnik implements WSOrderable, ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(DotazParam.class);
	public static final boolean CACHEABLE = true;

	/**
	 * Property names, spelled as the bean properties, used as keys of the change and access events
	 * fired by the accessors below.
	 */
	public static final String CIS_RAD = "cisRad";
	public static final String TYP_PARAM_K = "typParamK";
	public static final String VYCHOZI = "vychozi";
	public static final String MOHUTNOST_N = "mohutnostN";
	public static final String BEAN_KEY = "beanKey";
	public static final String POVINNY = "povinny";
	public static final String DOTAZ = "dotaz";
	public static final String EXT_IDS_SET = "extIds";

	private int cisRad;
	private String typParamK;
	private String vychozi;
	private boolean mohutnostN;
	private String beanKey;
	private boolean povinny;
	private Dotaz dotaz;
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	public DotazParam() {

	}

	@Override
	protected void initDefaults() {
		// Runs the base defaults first. The zero and false values then match the Default clauses
		// of the CisRad, MohutnostN and Povinny columns, so a new object agrees with a row
		// inserted without these columns.
		super.initDefaults();
		this.cisRad = 0;
		this.mohutnostN = false;
		this.povinny = false;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_WDOTAZYPARAM")
	@Column(name = "IdDotazParam")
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
	 * The varchar sizes are 50 here and 100 for BeanKey, while Vychozi is text, so only the first
	 * two columns cap the string length in a schema built from these definitions.
	 */
	@Column(name = "TypParamK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypParamK() {
		return typParamK;
	}

	public void setTypParamK(String typParamK) {
		String oldTypParamK = this.typParamK;
		this.typParamK = typParamK;
		firePropertyChange(TYP_PARAM_K, oldTypParamK, typParamK);
	}

	@Column(name = "Vychozi", nullable = true, unique = false, columnDefinition = "text")
	public String getVychozi() {
		return vychozi;
	}

	public void setVychozi(String vychozi) {
		String oldVychozi = this.vychozi;
		this.vychozi = vychozi;
		firePropertyChange(VYCHOZI, oldVychozi, vychozi);
	}

	@Column(name = "MohutnostN", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isMohutnostN() {
		return mohutnostN;
	}

	public void setMohutnostN(boolean mohutnostN) {
		boolean oldMohutnostN = this.mohutnostN;
		this.mohutnostN = mohutnostN;
		firePropertyChange(MOHUTNOST_N, oldMohutnostN, mohutnostN);
	}

	@Column(name = "BeanKey", nullable = true, unique = false, columnDefinition = "varchar (100)")
	public String getBeanKey() {
		return beanKey;
	}

	public void setBeanKey(String beanKey) {
		String oldBeanKey = this.beanKey;
		this.beanKey = beanKey;
		firePropertyChange(BEAN_KEY, oldBeanKey, beanKey);
	}

	@Column(name = "Povinny", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isPovinny() {
		return povinny;
	}

	public void setPovinny(boolean povinny) {
		boolean oldPovinny = this.povinny;
		this.povinny = povinny;
		firePropertyChange(POVINNY, oldPovinny, povinny);
	}

	/**
	 * optional = false requires a Dotaz before flush. The Dotaz is loaded lazily as a proxy, by
	 * its own select, when first touched.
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
	 * UctoExtId holds the IdDotazParam foreign key. Saving or deleting this parameter cascades to
	 * those rows, and a row removed from the set is deleted as an orphan. The Where clause keeps
	 * rows that are not linked here out of the set, and ordering by id gives a stable order when
	 * loaded.
	 */
	@OneToMany(mappedBy = "dotazParam", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Override
	@Where(clause = "idDotazParam is not null") // colum name of primary key from join table
	public Set<UctoExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Unlike the other setters, this fires no change event. On a persistent object, edit the set
	 * returned by getExtIds, since Hibernate tracks that instance for orphan removal.
	 */
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}
}
