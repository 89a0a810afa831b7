/*
 * JPA entity for the table pDite: one child record (names, birth date, gender code, rodCis, a
 * ZTP/P flag with from/to dates, a note) that must belong to an OsobaHlav, with attached MzdyExtId
 * rows and VybKlic labels. Mapping annotations sit on the getters, so Hibernate reads and writes
 * state through the accessors. Each setter stores the value and then calls firePropertyChange with
 * the matching name constant. stitky is not stored: getStitky builds it from vybKlice on first
 * read, and the base class's virtual-property flag keeps that result for later reads.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.MzdyExtId;
import cz.talretro.vo.w.VybKlic;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.Set;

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
 * Předpoklady pro daňové úlevy, děti
 */
@Entity
@Table(name = "pDite")
@SequenceGenerator(name = "SEQ_PDITE", sequenceName = "seq_pDite")
public class Dite extends WSVersionedValueObject implements Klicable, Osobable, ExtIdsHaving {
	private static final Logger LOG = LoggerFactory.getLogger(Dite.class);

	public static final boolean CACHEABLE = false;

	/**
	 * Each string equals a property name, and the setters pass these to firePropertyChange so
	 * listeners can filter events by them. STITKY also keys the virtual-property flag. EXT_IDS_SET
	 * and VYB_KLICE_SET are not fired by any setter here.
	 */
	public static final String PRIJMENI = "prijmeni";
	public static final String JMENO = "jmeno";
	public static final String DAT_NAROZ = "datNaroz";
	public static final String POHLAVI_K = "pohlaviK";
	public static final String ROD_CIS = "rodCis";
	public static final String ZTP_P = "ztp_P";
	public static final String ZTP_P_OD = "ztp_POd";
	public static final String ZTP_P_DO = "ztp_PDo";
	public static final String POZNAM = "poznam";
	public static final String STITKY = "stitky";
	public static final String OSOBA = "osoba";
	public static final String EXT_IDS_SET = "extIds";
	public static final String VYB_KLICE_SET = "vybKlice";

	private String prijmeni;
	private String jmeno;
	private Calendar datNaroz;
	private String pohlaviK;
	private String rodCis;
	private boolean ztp_P;
	private Calendar ztp_POd;
	private Calendar ztp_PDo;
	private String poznam;
	private String stitky;
	private OsobaHlav osoba;
	/**
	 * Both sets start as empty LinkedHashSets, so a new instance keeps insertion order and never
	 * returns null before Hibernate puts its own collection in place on load.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<MzdyExtId>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<VybKlic>();

	@Override
	protected void initDefaults() {
		// The superclass defaults are set first, and then this class adds its own, so none of them
		// is overwritten by the base.
		super.initDefaults();

		// Matches the column default of false, so a new instance and a row saved without this
		// value agree.
		this.ztp_P = false;
	}

	@Override
	public String toString() {
		// Builds a display name from whichever parts are present. For jmeno "Jan" and an empty
		// prijmeni it returns "Jan". With both filled it returns jmeno, a space, then prijmeni.
		// With both empty it returns "" rather than null.
		final boolean emptyJmeno = WSValidationUtil.isEmpty(getJmeno());
		final boolean emptyPrij = WSValidationUtil.isEmpty(getPrijmeni());

		if (emptyJmeno && emptyPrij) {
			return "";
		} else if (emptyJmeno) {
			return getPrijmeni();
		} else if (emptyPrij) {
			return getJmeno();
		} else {
			return getJmeno() + " " + getPrijmeni();
		}
	}

	/**
	 * Overridden only to carry the id mapping: IdDite is filled from sequence seq_pDite through
	 * the generator SEQ_PDITE declared on the class.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_PDITE")
	@Column(name = "IdDite")
	public int getId() {
		return super.getId();
	}

	/**
	 * SDKO: Prijmeni
	 *
	 * @return the prijmeni
	 */
	@Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return this.prijmeni;
	}

	/**
	 * @param prijmeni
	 *            the prijmeni to set
	 */
	public void setPrijmeni(final String prijmeni) {
		// The old value is read before assignment so the event carries both values. The event
		// fires after assignment, so listeners that read the bean see the new state. Every setter
		// below that fires an event follows this order.
		final String newValue = prijmeni;
		final String oldValue = this.prijmeni;
		this.prijmeni = newValue;

		firePropertyChange(PRIJMENI, oldValue, newValue);
	}

	/**
	 * SDKO: Jméno dítěte
	 *
	 * @return the jmeno
	 */
	@Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmeno() {
		return this.jmeno;
	}

	/**
	 * @param jmeno
	 *            the jmeno to set
	 */
	public void setJmeno(final String jmeno) {
		final String newValue = jmeno;
		final String oldValue = this.jmeno;
		this.jmeno = newValue;

		firePropertyChange(JMENO, oldValue, newValue);
	}

	/**
	 * SDKO: Datum narození
	 *
	 * @return the datNaroz
	 */
	@Column(name = "DatNaroz", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatNaroz() {
		return this.datNaroz;
	}

	/**
	 * @param datNaroz
	 *            the datNaroz to set
	 */
	public void setDatNaroz(final Calendar datNaroz) {
		final Calendar newValue = datNaroz;
		final Calendar oldValue = this.datNaroz;
		this.datNaroz = newValue;

		firePropertyChange(DAT_NAROZ, oldValue, newValue);
	}

	/**
	 * SDKO: Pohlavi
	 *
	 * @return the pohlaviK
	 */
	@Column(name = "PohlaviK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPohlaviK() {
		return this.pohlaviK;
	}

	/**
	 * @param pohlaviK
	 *            the pohlaviK to set
	 */
	public void setPohlaviK(final String pohlaviK) {
		final String newValue = pohlaviK;
		final String oldValue = this.pohlaviK;
		this.pohlaviK = newValue;

		firePropertyChange(POHLAVI_K, oldValue, newValue);
	}

	/**
	 * SDKO: Rodné číslo
	 *
	 * @return the rodCis
	 */
	@Column(name = "RodCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getRodCis() {
		return this.rodCis;
	}

	/**
	 * @param rodCis
	 *            the rodCis to set
	 */
	public void setRodCis(final String rodCis) {
		final String newValue = rodCis;
		final String oldValue = this.rodCis;
		this.rodCis = newValue;

		firePropertyChange(ROD_CIS, oldValue, newValue);
	}

	/**
	 * SDKO: Zvlášť těžké postižení dítěte
	 *
	 * @return the ztp_P
	 */
	@Column(name = "Ztp_P", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZtp_P() {
		return this.ztp_P;
	}

	/**
	 * @param ztp_P
	 *            the ztp_P to set
	 */
	public void setZtp_P(final boolean ztp_P) {
		final boolean newValue = ztp_P;
		final boolean oldValue = this.ztp_P;
		this.ztp_P = newValue;

		// Both booleans are autoboxed for the event. An unchanged value produces a call with equal
		// old and new values.
		firePropertyChange(ZTP_P, oldValue, newValue);
	}

	/**
	 * SDKO: Zvlášť těžké postižení od
	 *
	 * @return the ztp_POd
	 */
	@Column(name = "Ztp_POd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getZtp_POd() {
		return this.ztp_POd;
	}

	/**
	 * @param ztp_POd
	 *            the ztp_POd to set
	 */
	public void setZtp_POd(final Calendar ztp_POd) {
		final Calendar newValue = ztp_POd;
		final Calendar oldValue = this.ztp_POd;
		this.ztp_POd = newValue;

		firePropertyChange(ZTP_P_OD, oldValue, newValue);
	}

	/**
	 * SDKO: Zvlášť těžké postižení do
	 *
	 * @return the ztp_PDo
	 */
	@Column(name = "Ztp_PDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getZtp_PDo() {
		return this.ztp_PDo;
	}

	/**
	 * @param ztp_PDo
	 *            the ztp_PDo to set
	 */
	public void setZtp_PDo(final Calendar ztp_PDo) {
		final Calendar newValue = ztp_PDo;
		final Calendar oldValue = this.ztp_PDo;
		this.ztp_PDo = newValue;

		firePropertyChange(ZTP_P_DO, oldValue, newValue);
	}

	/**
	 * SDKO: Poznámka
	 *
	 * @return the poznam
	 */
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return this.poznam;
	}

	/**
	 * @param poznam
	 *            the poznam to set
	 */
	public void setPoznam(final String poznam) {
		final String newValue = poznam;
		final String oldValue = this.poznam;
		this.poznam = newValue;

		firePropertyChange(POZNAM, oldValue, newValue);
	}

	/**
	 * @return the stitky, lazily formatted from vybKlice on first access
	 */
	@Transient
	public String getStitky() {
		// While the flag for STITKY is set, the string is built from the current vybKlice. Storing
		// it through setStitky clears the flag, so later reads return the cached text without
		// touching the lazy collection again.
		if (this.isNeedInitVirtualProperty(STITKY)) {
			this.setStitky(WSFormatUtil.formatToString(this.getVybKlice()));
		}
		return stitky;
	}

	/**
	 * @param stitky
	 *            the stitky to set
	 */
	public void setStitky(final String stitky) {
		final String newValue = stitky;
		final String oldValue = this.stitky;
		this.stitky = newValue;
		// The flag is cleared before the event fires, so a listener that calls getStitky gets this
		// value instead of a fresh rebuild from vybKlice.
		this.setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, newValue);
	}

	/**
	 * SDKO: Záznam osoba
	 *
	 * @return the osoba
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return this.osoba;
	}

	/**
	 * @param osoba
	 *            the osoba to set
	 */
	@Override
	public void setOsoba(final OsobaHlav osoba) {
		final OsobaHlav newValue = osoba;
		final OsobaHlav oldValue = this.osoba;
		this.osoba = newValue;

		firePropertyChange(OSOBA, oldValue, newValue);
	}

	/**
	 * @return the extIds
	 */
	@OneToMany(mappedBy = "dite", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idDite is not null")
	public Set<MzdyExtId> getExtIds() {
		return extIds;
	}

	/**
	 * @param extIds
	 *            the extIds to set
	 */
	public void setExtIds(final Set<MzdyExtId> extIds) {
		// On a managed entity, change the existing set rather than passing a new one, because
		// Hibernate tracks orphan removal on the collection instance it loaded.
		this.extIds = extIds;
	}

	/**
	 * SDKO: Anotace k etiketám
	 *
	 * @return the vybKlice
	 */
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_ZDITE", joinColumns = { @JoinColumn(name = "IdDite") }, inverseJoinColumns = { @JoinColumn(name = "IdVybKlic") })
	public Set<VybKlic> getVybKlice() {
		return this.vybKlice;
	}

	/**
	 * @param vybKlice
	 *            the vybKlice to set
	 */
	public void setVybKlice(final Set<VybKlic> vybKlice) {
		// The stitky flag is not reset here. The cached label text is rebuilt only when that flag
		// is set again.
		this.vybKlice = vybKlice;
	}
}
