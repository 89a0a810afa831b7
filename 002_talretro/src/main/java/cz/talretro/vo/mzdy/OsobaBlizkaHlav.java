/*
 * Maps one row of pDiteHlav to a Hibernate entity that hangs under a parent OsobaHlav through the
 * required osoba reference. Each scalar or reference setter first stores the new value and then
 * calls firePropertyChange with its key constant and the old and new values. Each collection
 * getter calls firePropertyAccess before it returns the live set. extIds and osobyBlizke are lazy
 * one-to-many sets whose child rows point back through osobaBlizkaHlav. Both cascade all
 * operations and use orphan removal. vybKlice is a lazy many-to-many kept in the join table
 * WKLI_ZDITE, and toString builds a display text from jmeno and prijmeni.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.MzdyExtId;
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

import java.util.Calendar;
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
 * Domovska data blizke osoby (ditete)
 * 
 * Tabulka - pDiteHlav
 * Sekvence - seq_pDiteHlav
 */
@Entity
@Table(name="pDiteHlav")
@SequenceGenerator(name="SEQ_PDITEHLAV", sequenceName="seq_pDiteHlav", allocationSize=1)
public class OsobaBlizkaHlav extends WSVersionedValueObject implements Osobable, ExtIdsHaving {

	// Inicializace loggeru
	private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizkaHlav.class);

	
	/** Kesovatelny do Hibernate. */
    public static final boolean CACHEABLE = false;
	
	// Klice obsahu
	public static final String PRIJMENI = "prijmeni";
	/**
	 * Each key equals the name of the field it reports, and the matching setter passes it to
	 * firePropertyChange together with the old and new value.
	 */
	public static final String JMENO = "jmeno";
	public static final String ROD_CIS = "rodCis";
	public static final String DAT_NAROZ = "datNaroz";
	
	// Vazby
	public static final String OSOBA = "osoba";

	// Kolekce export
	public static final String EXT_IDS_SET = "extIds";
	/**
	 * Collection keys passed to firePropertyAccess by the matching getters; each equals the field
	 * name of its set.
	 */
	public static final String OSOBY_BLIZKE_SET = "osobyBlizke";
	public static final String VYB_KLICE_SET = "vybKlice";
	
	private String prijmeni;  // Prijmeni dite
	private String jmeno;  // Jmeno dite
	private String rodCis;  // Rodne cislo deti
	private Calendar datNaroz;  // Datum Narození dítěte
	
	/**
	 * Owning side of the link to the parent: the IdOsoba column is written from this field, so a
	 * new record must have it set before it is saved, while OsobaHlav.osobyBlizke only mirrors it.
	 */
	private OsobaHlav osoba;  // Reference na osoba - rodic

	// Vazba na cizi system
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
	
	// Vazba na odpocty
	private Set<OsobaBlizka> osobyBlizke = new LinkedHashSet<OsobaBlizka>();
	
	// Vazba na zvolene klice
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();
	
	
	/**
	 * Inicializace z konstruktoru.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
	}


	/**
	 * Vraci textovy popis dane OsobaBlizkaHlav
	 */
	@Override
	public String toString() {
		
		// Both checks go through WSValidationUtil.isEmpty, so a part it judges empty is left out
		// of the text instead of being printed.
		boolean emptyJmeno = WSValidationUtil.isEmpty(this.getJmeno());
		boolean emptyPrij = WSValidationUtil.isEmpty(this.getPrijmeni());
		
		// With neither part present the result is an empty string, never null.
		if (emptyJmeno && emptyPrij) {
			return "";
		}
		
		if (emptyJmeno) {
			return this.getPrijmeni();
		}
		
		if (emptyPrij) {
			return this.getJmeno();
		}

		// Example: jmeno "A" and prijmeni "B" give "A B"; with prijmeni empty only "A" comes back,
		// with no trailing space.
		return this.getJmeno() + " " + this.getPrijmeni();
	}


	/*
	 *
	 *   ++++++++++++++++++++++++++++++++++ getters and setters ++++++++++++++++++++
	 *
	 */


	@Id
	@GeneratedValue(strategy=GenerationType.SEQUENCE, 
			generator="SEQ_PDITEHLAV")
	@Column(name="IdDiteHlav")
	@Override
	public int getId() {
		// The id value is kept by the superclass; this override only carries the mapping to
		// IdDiteHlav and seq_pDiteHlav, whose allocationSize of 1 makes each insert take its own
		// sequence value.
		return super.getId();
	}


	/**
	 * Prijmeni dite
	 */
	@Column(	name="Prijmeni",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return this.prijmeni;
	}

	/**
	 * Prijmeni dite
	 */
	public void setPrijmeni(String prijmeni) {
		String newValue = prijmeni;
		String oldValue = this.prijmeni;

		this.prijmeni = newValue;

		// The field is assigned before the event fires, so a listener that reads getPrijmeni
		// already sees the new value.
		firePropertyChange(PRIJMENI, oldValue, newValue);
	}

	/**
	 * Jmeno dite
	 */
	@Column(	name="Jmeno",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getJmeno() {
		return this.jmeno;
	}

	/**
	 * Jmeno dite
	 */
	public void setJmeno(String jmeno) {
		String newValue = jmeno;
		String oldValue = this.jmeno;

		this.jmeno = newValue;

		firePropertyChange(JMENO, oldValue, newValue);
	}

	/**
	 * Rodne cislo dileta
	 */
	@Column(	name="RodCis",
			nullable=true,
			unique=false,
			columnDefinition = "varchar (255)")
	public String getRodCis() {
		return this.rodCis;
	}

	/**
	 * Rodne cislo dileta
	 */
	public void setRodCis(String rodCis) {
		String newValue = rodCis;
		String oldValue = this.rodCis;

		this.rodCis = newValue;

		firePropertyChange(ROD_CIS, oldValue, newValue);
	}

	/**
	 *	Datum narozeni dile
	 */
	@Column( name="DatNaroz",
		 nullable=true,
		 unique=false,
		 columnDefinition = "date")
	public Calendar getDatNaroz() {
		return this.datNaroz;
	}

	/**
	 * Datum narozeni dile
	 */
	public void setDatNaroz(Calendar datNaroz) {
		Calendar newValue = datNaroz;
		Calendar oldValue = this.datNaroz;

		this.datNaroz = newValue;

		firePropertyChange(DAT_NAROZ, oldValue, newValue);
	}

	/**
	 * Required reference (optional = false, so IdOsoba must hold a value); Hibernate hands out a
	 * lazy proxy and loads the parent with its own select on first use.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba") 
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return osoba;
	}

	@Override
	public void setOsoba(OsobaHlav osoba) {
		OsobaHlav newValue = osoba;
		OsobaHlav oldValue = this.osoba;

		this.osoba = newValue;

		firePropertyChange(OSOBA, oldValue, newValue);
	}
	
	/**
	 * Vazba na id system
	 */
	@OneToMany(mappedBy = "osobaBlizkaHlav", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause="idDiteHlav is not null")
	public Set<MzdyExtId> getExtIds() {
		// Only rows with idDiteHlav not null are loaded, ordered by id; the returned set is the
		// live collection, so removing an MzdyExtId from it deletes that row on flush because of
		// orphanRemoval.
		firePropertyAccess(EXT_IDS_SET, this.extIds);
		return this.extIds;
	}
	
	/**
	 * Vazba na id system
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		// Replaces the set reference without firing an event; Hibernate tracks the loaded
		// collection instance for orphan removal, so editing the contents of the set from
		// getExtIds keeps that tracking intact.
		this.extIds = extIds;
	}

	/**
	 * Reference data na odpocty
	 */
	@OneToMany(mappedBy = "osobaBlizkaHlav", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("prijmeni ASC")
	public Set<OsobaBlizka> getOsobyBlizke() {
		firePropertyAccess(OSOBY_BLIZKE_SET, this.osobyBlizke);
		// Loaded in the order of prijmeni on each OsobaBlizka; the child rows point back through
		// their osobaBlizkaHlav property.
		return this.osobyBlizke;
	}

	/**
	 * Reference data na odpocty
	 */
	public void setOsobyBlizke(Set<OsobaBlizka> osobyBlizke) {
		this.osobyBlizke = osobyBlizke;
	}

	/**
	 * Vazba na vybrane klice
	 */
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_ZDITE", joinColumns = { @JoinColumn(name = "IdDite") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
	public Set<VybKlic> getVybKlice() {
		// No mappedBy, so this side owns the WKLI_ZDITE rows from IdDite to IdVybKlic: changing
		// this set changes only join rows, and with no cascade each VybKlic must already be
		// persisted.
		firePropertyAccess(VYB_KLICE_SET, this.vybKlice);
		return this.vybKlice;
	}

	/**
	 * Vazba na vybrane klice
	 */
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}
	
}
