/*
 * Persists one row of pSmeny per record, tying an optional year and month to planned and actual
 * shift text, to optional links to a SkupOsob, an OsobaHlav and a PracPomHlav, and to a set of
 * MzdyExtId rows. Because @Id sits on the getId getter, JPA uses property access. Hibernate
 * therefore reads and writes every column through these getters and setters, so the setters'
 * firePropertyChange calls run when rows are loaded as well as when they are edited.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.PracPomable;
import cz.talretro.vo.WSVersionedValueObject;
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
 * Each insert draws its IdSmeny from seq_pSmeny one value at a time, because allocationSize is 1
 * and no block of ids is reserved in memory.
 */
@Entity
@Table(name = "pSmeny")
@SequenceGenerator(name = "SEQ_PSMENY", sequenceName = "seq_pSmeny", allocationSize = 1)
public class Smeny extends WSVersionedValueObject implements Osobable, PracPomable,
		ExtIdsHaving {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(Smeny.class);

	public static final boolean CACHEABLE = false;

	/**
	 * These constants equal the bean property names handed to firePropertyChange, so renaming a
	 * property means updating its constant as well.
	 */
	public static final String ROK = "rok";

	public static final String MESIC = "mesic";

	public static final String PLANOVANE = "planovane";

	public static final String SKUTECNE = "skutecne";

	public static final String SKUP_OSOB = "skupOsob";

	public static final String OSOBA = "osoba";

	public static final String PRAC_POM = "pracPom";

	public static final String EXT_IDS_SET = "extIds";

	private Integer rok;

	private Integer mesic;

	private String planovane;

	private String skutecne;

	private SkupOsob skupOsob;

	private OsobaHlav osoba;

	private PracPomHlav pracPom;

	/**
	 * Starts as an empty LinkedHashSet, so a new, unsaved record keeps its elements in insertion
	 * order; on load Hibernate replaces it through setExtIds.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	// ---------------------------------------------------------------
	// Properties
	// ---------------------------------------------------------------

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PSMENY")
	@Column(name = "IdSmeny")
	public int getId() {
		return super.getId();
	}

	@Column(name = "Rok", nullable = true, columnDefinition = "integer")
	public Integer getRok() {
		return rok;
	}

	public void setRok(Integer val) {
		// The old value is read before the assignment so that firePropertyChange receives distinct
		// old and new values; the other setters follow the same order.
		Integer old = this.rok;
		this.rok = val;
		firePropertyChange(ROK, old, val);
	}

	@Column(name = "Mesic", nullable = true, columnDefinition = "integer")
	public Integer getMesic() {
		return mesic;
	}

	public void setMesic(Integer val) {
		Integer old = this.mesic;
		this.mesic = val;
		firePropertyChange(MESIC, old, val);
	}

	@Column(name = "Planovane", nullable = true, columnDefinition = "text")
	public String getPlanovane() {
		return planovane;
	}

	public void setPlanovane(String val) {
		String old = this.planovane;
		this.planovane = val;
		firePropertyChange(PLANOVANE, old, val);
	}

	@Column(name = "Skutecne", nullable = true, columnDefinition = "text")
	public String getSkutecne() {
		return skutecne;
	}

	public void setSkutecne(String val) {
		String old = this.skutecne;
		this.skutecne = val;
		firePropertyChange(SKUTECNE, old, val);
	}

	/**
	 * Starts as a proxy and is fetched by a separate select on first access; a NULL IdSkupOsob
	 * leaves the property null.
	 */
	@ManyToOne
	@JoinColumn(name = "IdSkupOsob")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public SkupOsob getSkupOsob() {
		return skupOsob;
	}

	public void setSkupOsob(SkupOsob val) {
		SkupOsob old = this.skupOsob;
		this.skupOsob = val;
		firePropertyChange(SKUP_OSOB, old, val);
	}

	@ManyToOne
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	@Override
	public void setOsoba(OsobaHlav val) {
		OsobaHlav old = this.osoba;
		this.osoba = val;
		firePropertyChange(OSOBA, old, val);
	}

	@ManyToOne
	@JoinColumn(name = "IdPracPom")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PracPomHlav getPracPom() {
		return pracPom;
	}

	@Override
	public void setPracPom(PracPomHlav val) {
		PracPomHlav old = this.pracPom;
		this.pracPom = val;
		firePropertyChange(PRAC_POM, old, val);
	}

	/**
	 * MzdyExtId owns the link through its smeny property. CascadeType.ALL carries saves and
	 * deletes on to the ext ids, and orphanRemoval deletes any element removed from this set at
	 * flush. Only rows with a non-null idSmeny are loaded, and they are ordered by id.
	 */
	@OneToMany(mappedBy = "smeny", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idSmeny is not null")
	public Set<MzdyExtId> getExtIds() {
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Replaces the collection without firing a change. With orphanRemoval, Hibernate fails at
	 * flush if a managed entity's set is swapped for a new instance, so callers should change the
	 * contents instead.
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		this.extIds = extIds;
	}
}
