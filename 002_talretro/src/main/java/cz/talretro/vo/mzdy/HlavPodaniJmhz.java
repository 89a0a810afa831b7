/*
 * JPA entity for the pHlavPodaniJmhz table: a header row holding year, month, timestamp, a guid
 * string, an XML text and a type code. It owns a set of PolPodaniJmhz child rows. Ids come from
 * seq_pHlavPodaniJmhz, one sequence call per insert because allocationSize is 1. Each scalar
 * setter stores the new value and then reports the old and new value through the inherited
 * firePropertyChange. Reading the child set reports an access through firePropertyAccess.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.OneToMany;
import jakarta.persistence.OrderBy;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.sql.Timestamp;
import java.util.LinkedHashSet;
import java.util.Set;

import org.hibernate.annotations.Cascade;
import org.hibernate.annotations.CascadeType;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Entity
@Table(name = "pHlavPodaniJmhz")
@SequenceGenerator(name = "SEQ_PHLAVPODANIJMHZ", sequenceName = "seq_pHlavPodaniJmhz", allocationSize = 1)
public class HlavPodaniJmhz extends WSValueObject {
	@SuppressWarnings("unused")
	private static final Logger LOG = LoggerFactory.getLogger(HlavPodaniJmhz.class);
	public static final boolean CACHEABLE = false;
	public static final String ROK = "rok";
	public static final String MESIC = "mesic";
	public static final String DATUM_PODANI = "datumPodani";
	public static final String GUID = "guid";
	public static final String XML = "xml";
	public static final String TYP_PODANI_K = "typPodaniK";
	public static final String POL_PODANI_JMHZ_SET_SET = "polPodaniJmhzSet";

	/**
	 * Wrapper types start as null, yet every column is declared not null, so each must be set
	 * before the row is flushed or the insert fails in the database.
	 */
	private Integer rok;
	private Integer mesic;
	private Timestamp datumPodani;
	private String guid;
	private String xml;
	private String typPodaniK;

	/**
	 * Starts empty, so children can be added before the first save.
	 */
	private Set<PolPodaniJmhz> polPodaniJmhzSet = new LinkedHashSet<PolPodaniJmhz>();

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overridden only to attach the id and sequence mapping; the value is kept by the superclass.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PHLAVPODANIJMHZ")
	@Column(name = "IdHlavPodaniJmhz")
	public int getId() {
		return super.getId();
	}

	/**
	 * columnDefinition takes effect only when Hibernate generates the schema. Here it makes Rok an
	 * integer column.
	 */
	@Column(name = "Rok", nullable = false, unique = false, columnDefinition = "integer not null")
	public Integer getRok() {
		return rok;
	}

	public void setRok(Integer rok) {
		// The old value is captured before the assignment so the change event can carry both
		// values.
		final Integer oldValue = this.rok;
		final Integer newValue = rok;
		this.rok = newValue;
		firePropertyChange(ROK, oldValue, newValue);
	}

	/**
	 * Stored as smallint in the generated schema although the Java type is Integer, so values must
	 * fit that column type.
	 */
	@Column(name = "Mesic", nullable = false, unique = false, columnDefinition = "smallint not null")
	public Integer getMesic() {
		return mesic;
	}

	public void setMesic(Integer mesic) {
		final Integer oldValue = this.mesic;
		final Integer newValue = mesic;
		this.mesic = newValue;
		firePropertyChange(MESIC, oldValue, newValue);
	}

	@Column(name = "DatumPodani", nullable = false, unique = false, columnDefinition = "timestamp not null")
	public Timestamp getDatumPodani() {
		return datumPodani;
	}

	public void setDatumPodani(Timestamp datumPodani) {
		final Timestamp oldValue = this.datumPodani;
		final Timestamp newValue = datumPodani;
		this.datumPodani = newValue;
		firePropertyChange(DATUM_PODANI, oldValue, newValue);
	}

	@Column(name = "Guid", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		final String oldValue = this.guid;
		final String newValue = guid;
		this.guid = newValue;
		firePropertyChange(GUID, oldValue, newValue);
	}

	/**
	 * Text column holding the whole XML string in the row itself.
	 */
	@Column(name = "Xml", nullable = false, unique = false, columnDefinition = "text not null")
	public String getXml() {
		return xml;
	}

	public void setXml(String xml) {
		final String oldValue = this.xml;
		final String newValue = xml;
		this.xml = newValue;
		firePropertyChange(XML, oldValue, newValue);
	}

	@Column(name = "TypPodaniK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypPodaniK() {
		return typPodaniK;
	}

	public void setTypPodaniK(String typPodaniK) {
		final String oldValue = this.typPodaniK;
		final String newValue = typPodaniK;
		this.typPodaniK = newValue;
		firePropertyChange(TYP_PODANI_K, oldValue, newValue);
	}

	/**
	 * mappedBy leaves the foreign key on PolPodaniJmhz. Cascade ALL with orphanRemoval deletes a
	 * child row once it is dropped from this set, and loaded children come back ordered by
	 * ascending id.
	 */
	@OneToMany(mappedBy = "hlavPodaniJmhz", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id ASC")
	public Set<PolPodaniJmhz> getPolPodaniJmhzSet() {
		// The access is reported on every call, before the set is returned.
		firePropertyAccess(POL_PODANI_JMHZ_SET_SET, polPodaniJmhzSet);
		return polPodaniJmhzSet;
	}

	/**
	 * Swaps the reference without firing a change event, unlike the scalar setters.
	 */
	public void setPolPodaniJmhzSet(Set<PolPodaniJmhz> polPodaniJmhzSet) {
		this.polPodaniJmhzSet = polPodaniJmhzSet;
	}
}
