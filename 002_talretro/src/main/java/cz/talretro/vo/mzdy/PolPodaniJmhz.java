/*
 * Maps one row of pPolPodaniJmhz to a Hibernate entity that ties a HlavPodaniJmhz header to a
 * PracPomHlav record. It extends WSValueObject rather than WSVersionedValueObject and holds no
 * collections. Every setter stores the value first and then calls firePropertyChange with the
 * matching key constant and the old and new value.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.WSValueObject;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Položka podání JMHZ.
 * 
 * Tabulka - pPolPodaniJmhz
 * Sekvence - seq_pPolPodaniJmhz
 */
@Entity
@Table(name="pPolPodaniJmhz")
@SequenceGenerator(name="SEQ_PPOLPODANIJMHZ", sequenceName="seq_pPolPodaniJmhz", allocationSize=1)
public class PolPodaniJmhz extends WSValueObject
{
	// Inicializace loggeru
	private static final Logger LOG = LoggerFactory.getLogger(PolPodaniJmhz.class);

	/** Kesovatelny do Hibernate. */
    public static final boolean CACHEABLE = false;

	// Klice obsahu
	public static final String GUID = "guid";
	/**
	 * Each key equals the name of the field it reports and is the first argument its setter gives
	 * to firePropertyChange.
	 */
	public static final String TYP_PODANI_K = "typPodaniK";
	
	// Vazby
	public static final String HLAV_PODANI_JMHZ = "hlavPodaniJmhz";
	public static final String PRAC_POM_HLAV = "pracPomHlav";
	
	private String guid;  // GUID
	private String typPodaniK;  // Typ podani
	
	/**
	 * Both references are required (optional = false), so a record is saved only with a header and
	 * a PracPomHlav set; each is a lazy proxy loaded by its own select on first use.
	 */
	private HlavPodaniJmhz hlavPodaniJmhz;  // Hlavicka podani
	private PracPomHlav pracPomHlav;  // Odkaz na pracpomhlav, to ze pracPom patri zaznamu


	/**
	 * Inicializace z konstruktoru.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	
	/*
	 *
	 *   ++++++++++++++++++++++++++++++++++ getters and setters ++++++++++++++++++++
	 *
	 */
	

	@Override
	@Id
    @GeneratedValue(strategy=GenerationType.SEQUENCE, 
                    generator="SEQ_PPOLPODANIJMHZ")
	@Column(name="IdPolPodaniJmhz")
	public int getId() {
		// The id value is kept by the superclass; this override maps it to IdPolPodaniJmhz and
		// seq_pPolPodaniJmhz, where allocationSize 1 gives each insert its own sequence value.
		return super.getId();
	}


	/**
	 * Not null but not unique, so the mapping itself allows two items to share a value; the column
	 * holds at most 50 characters.
	 */
	@Column(	name="Guid",
			nullable=false,
			unique=false,
			columnDefinition = "varchar (50) not null")
	public String getGuid() {
		return this.guid;
	}

	/**
	 * GUID
	 */
	public void setGuid(String guid) {
		String newValue = guid;
		String oldValue = this.guid;

		this.guid = newValue;

		firePropertyChange(GUID, oldValue, newValue);
	}

	/**
	 * Typ podani
	 */
	@Column(	name="TypPodaniK",
			nullable=false,
			unique=false,
			columnDefinition = "varchar (50) not null")
	public String getTypPodaniK() {
		// Required like guid and limited to 50 characters by the column definition.
		return this.typPodaniK;
	}

	/**
	 * Typ podani
	 */
	public void setTypPodaniK(String typPodaniK) {
		String newValue = typPodaniK;
		String oldValue = this.typPodaniK;

		this.typPodaniK = newValue;

		firePropertyChange(TYP_PODANI_K, oldValue, newValue);
	}

	/**
	 * Odkaz na hlavicku podani, do ktereho zaznam patri
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdHlavPodaniJmhz") 
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public HlavPodaniJmhz getHlavPodaniJmhz() {
		return this.hlavPodaniJmhz;
	}

	/**
	 * Odkaz na hlavicku podani, do ktereho zaznam patri
	 */
	public void setHlavPodaniJmhz(HlavPodaniJmhz hlavPodaniJmhz) {
		HlavPodaniJmhz newValue = hlavPodaniJmhz;
		HlavPodaniJmhz oldValue = this.hlavPodaniJmhz;

		this.hlavPodaniJmhz = newValue;

		firePropertyChange(HLAV_PODANI_JMHZ, oldValue, newValue);
	}

	/**
	 * Odkaz na pracpomhlav, to ze pracPom patri zaznamu
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdPracPomHlav") 
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public PracPomHlav getPracPomHlav() {
		return this.pracPomHlav;
	}

	/**
	 * Odkaz na pracpomhlav, to ze pracPom patri zaznamu
	 */
	public void setPracPomHlav(PracPomHlav pracPomHlav) {
		PracPomHlav newValue = pracPomHlav;
		PracPomHlav oldValue = this.pracPomHlav;

		this.pracPomHlav = newValue;

		// The event fires after the field changes, so a listener that reads getPracPomHlav sees
		// the new reference.
		firePropertyChange(PRAC_POM_HLAV, oldValue, newValue);
	}
	
}
