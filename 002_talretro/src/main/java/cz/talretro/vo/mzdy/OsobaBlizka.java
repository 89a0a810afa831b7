/*
 * Maps one related person of a payroll person as a JPA entity, with the Hibernate mapping placed
 * on the getters. Each scalar setter stores its value and then passes the old and new value to
 * firePropertyChange under the matching name constant. The collection getters instead report each
 * read through firePropertyAccess. A record links to a person header, an optional relation, a
 * related-person header, external ids and selected keys. The stitky text is derived from the
 * selected keys and is never stored.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSValidationUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.Klicable;
import cz.talretro.vo.Osobable;
import cz.talretro.vo.Platiable;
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
import jakarta.persistence.Transient;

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
 * Osoba blízká (např. dítě) osoby evidované v mzdách, uložená v tabulce pDite.
 */
@Entity
@Table(name = "pDite")
@SequenceGenerator(name = "SEQ_PDITE", sequenceName = "seq_pDite", allocationSize = 1)
public class OsobaBlizka extends WSVersionedValueObject implements Klicable, Osobable, ExtIdsHaving, Platiable {
	private static final Logger LOG = LoggerFactory.getLogger(OsobaBlizka.class);

	public static final boolean CACHEABLE = false;

	/**
	 * These are the property names passed to firePropertyChange and firePropertyAccess; each
	 * equals the name of the field it reports.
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
	public static final String DITE = "dite";
	public static final String STUDENT = "student";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String STITKY = "stitky";
	public static final String OSOBA = "osoba";
	public static final String VZTAH = "vztah";
	public static final String OSOBA_BLIZKA_HLAV = "osobaBlizkaHlav";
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
	private boolean dite;
	private boolean student;
	private Calendar platiOd;
	private Calendar platiDo;
	private String stitky;
	/**
	 * This is the owning person header. The property is named osoba although its type is
	 * OsobaHlav, and setOsoba overrides a supertype method.
	 */
	private OsobaHlav osoba;
	private Vztah vztah;
	private OsobaBlizkaHlav osobaBlizkaHlav;
	/**
	 * Both collections start as empty LinkedHashSet instances, which keep insertion order until a
	 * setter replaces them.
	 */
	private Set<MzdyExtId> extIds = new LinkedHashSet<>();
	private Set<VybKlic> vybKlice = new LinkedHashSet<>();

	/**
	 * New instances get dite true and ztp_P and student false. These are the same values as the
	 * column defaults declared for Ztp_P, Dite and Student.
	 */
	@Override
	protected void initDefaults() {
		super.initDefaults();
		ztp_P = false;
		dite = true;
		student = false;
	}

	/**
	 * Joins jmeno and prijmeni with a space, returns only the non-empty one when the other is
	 * empty per WSValidationUtil.isEmpty, and returns "" when both are empty. For example, jmeno
	 * "Eva" with an empty prijmeni gives "Eva".
	 */
	@Override
	public String toString() {
		boolean emptyJmeno = WSValidationUtil.isEmpty(getJmeno());
		boolean emptyPrij = WSValidationUtil.isEmpty(getPrijmeni());
		if (emptyJmeno && emptyPrij) {
			return "";
		}
		if (emptyJmeno) {
			return getPrijmeni();
		}
		if (emptyPrij) {
			return getJmeno();
		}
		return getJmeno() + ' ' + getPrijmeni();
	}

	/**
	 * The id is held by the base class. This override only carries the mapping to column IdDite
	 * and draws values from seq_pDite, which with allocationSize 1 is read once per new row.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_PDITE")
	@Column(name = "IdDite")
	@Override
	public int getId() {
		return super.getId();
	}

	@Column(name = "Prijmeni", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getPrijmeni() {
		return prijmeni;
	}

	/**
	 * Every setter follows the same order: remember the old value, assign, then fire. The event
	 * therefore carries both values and is sent after the field has changed.
	 */
	public void setPrijmeni(String prijmeni) {
		String oldValue = this.prijmeni;
		this.prijmeni = prijmeni;
		firePropertyChange(PRIJMENI, oldValue, prijmeni);
	}

	@Column(name = "Jmeno", nullable = true, unique = false, columnDefinition = "varchar (255)")
	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		String oldValue = this.jmeno;
		this.jmeno = jmeno;
		firePropertyChange(JMENO, oldValue, jmeno);
	}

	@Column(name = "DatNaroz", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getDatNaroz() {
		return datNaroz;
	}

	public void setDatNaroz(Calendar datNaroz) {
		Calendar oldValue = this.datNaroz;
		this.datNaroz = datNaroz;
		firePropertyChange(DAT_NAROZ, oldValue, datNaroz);
	}

	@Column(name = "PohlaviK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getPohlaviK() {
		return pohlaviK;
	}

	public void setPohlaviK(String pohlaviK) {
		String oldValue = this.pohlaviK;
		this.pohlaviK = pohlaviK;
		firePropertyChange(POHLAVI_K, oldValue, pohlaviK);
	}

	@Column(name = "RodCis", nullable = true, unique = false, columnDefinition = "varchar (20)")
	public String getRodCis() {
		return rodCis;
	}

	public void setRodCis(String rodCis) {
		String oldValue = this.rodCis;
		this.rodCis = rodCis;
		firePropertyChange(ROD_CIS, oldValue, rodCis);
	}

	@Column(name = "Ztp_P", nullable = true, unique = false, columnDefinition = "boolean Default false")
	public boolean isZtp_P() {
		return ztp_P;
	}

	public void setZtp_P(boolean ztp_P) {
		boolean oldValue = this.ztp_P;
		this.ztp_P = ztp_P;
		firePropertyChange(ZTP_P, oldValue, ztp_P);
	}

	@Column(name = "Ztp_POd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getZtp_POd() {
		return ztp_POd;
	}

	public void setZtp_POd(Calendar ztp_POd) {
		Calendar oldValue = this.ztp_POd;
		this.ztp_POd = ztp_POd;
		firePropertyChange(ZTP_P_OD, oldValue, ztp_POd);
	}

	@Column(name = "Ztp_PDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getZtp_PDo() {
		return ztp_PDo;
	}

	public void setZtp_PDo(Calendar ztp_PDo) {
		Calendar oldValue = this.ztp_PDo;
		this.ztp_PDo = ztp_PDo;
		firePropertyChange(ZTP_P_DO, oldValue, ztp_PDo);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return poznam;
	}

	public void setPoznam(String poznam) {
		String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}

	/**
	 * Unlike Ztp_P, this column and Student are declared not null, and each default matches
	 * initDefaults.
	 */
	@Column(name = "Dite", nullable = false, unique = false, columnDefinition = "boolean not null Default true")
	public boolean isDite() {
		return dite;
	}

	public void setDite(boolean dite) {
		boolean oldValue = this.dite;
		this.dite = dite;
		firePropertyChange(DITE, oldValue, dite);
	}

	@Column(name = "Student", nullable = false, unique = false, columnDefinition = "boolean not null Default false")
	public boolean isStudent() {
		return student;
	}

	public void setStudent(boolean student) {
		boolean oldValue = this.student;
		this.student = student;
		firePropertyChange(STUDENT, oldValue, student);
	}

	/**
	 * platiOd and platiDo implement Platiable and map to nullable date columns, so either end of
	 * the validity period may be unset.
	 */
	@Override
	@Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOd() {
		return platiOd;
	}

	@Override
	public void setPlatiOd(Calendar platiOd) {
		Calendar oldValue = this.platiOd;
		this.platiOd = platiOd;
		firePropertyChange(PLATI_OD, oldValue, platiOd);
	}

	@Override
	@Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiDo() {
		return platiDo;
	}

	@Override
	public void setPlatiDo(Calendar platiDo) {
		Calendar oldValue = this.platiDo;
		this.platiDo = platiDo;
		firePropertyChange(PLATI_DO, oldValue, platiDo);
	}

	/**
	 * Virtuální vlastnost; při prvním přístupu se sestaví z vybraných štítků.
	 */
	@Transient
	public String getStitky() {
		// Because setStitky clears the init flag, the text is built from getVybKlice only until a
		// value has been set. Later changes to vybKlice are not reflected unless something raises
		// the flag again.
		if (isNeedInitVirtualProperty(STITKY)) {
			setStitky(WSFormatUtil.formatToString(getVybKlice()));
		}

		return stitky;
	}

	public void setStitky(String stitky) {
		String oldValue = this.stitky;
		this.stitky = stitky;
		setNeedInitVirtualProperty(STITKY, false);
		firePropertyChange(STITKY, oldValue, stitky);
	}

	/**
	 * This is a required many-to-one to the person header through IdOsoba, loaded as a lazy proxy
	 * with a separate select.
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
		OsobaHlav oldValue = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, osoba);
	}

	/**
	 * Without optional=false the relation may be absent, so getVztah can return null;
	 * NepritomnostInfo turns that into an empty relation text.
	 */
	@ManyToOne
	@JoinColumn(name = "IdVztah")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Vztah getVztah() {
		return vztah;
	}

	public void setVztah(Vztah vztah) {
		Vztah oldValue = this.vztah;
		this.vztah = vztah;
		firePropertyChange(VZTAH, oldValue, vztah);
	}

	/**
	 * This is the required link to the related-person header through IdDiteHlav, also loaded as a
	 * lazy proxy.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdDiteHlav")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaBlizkaHlav getOsobaBlizkaHlav() {
		return osobaBlizkaHlav;
	}

	public void setOsobaBlizkaHlav(OsobaBlizkaHlav osobaBlizkaHlav) {
		OsobaBlizkaHlav oldValue = this.osobaBlizkaHlav;
		this.osobaBlizkaHlav = osobaBlizkaHlav;
		firePropertyChange(OSOBA_BLIZKA_HLAV, oldValue, osobaBlizkaHlav);
	}

	/**
	 * The inverse side of MzdyExtId.osobaBlizka. All operations cascade, ids removed from the set
	 * are deleted, and only rows with idDite set are loaded, ordered by id.
	 */
	@OneToMany(mappedBy = "osobaBlizka", orphanRemoval = true)
	@Cascade(CascadeType.ALL)
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy("id")
	@Where(clause = "idDite is not null")
	public Set<MzdyExtId> getExtIds() {
		// The read is reported before the live set is returned, so callers that modify the result
		// change the entity's collection directly.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	/**
	 * Unlike the scalar setters, the collection setters replace the set without firing a change
	 * event.
	 */
	public void setExtIds(Set<MzdyExtId> extIds) {
		this.extIds = extIds;
	}

	/**
	 * Selected keys are linked through join table WKLI_ZDITE, from IdDite to IdVybKlic, and this
	 * set is the source of the derived stitky text.
	 */
	@ManyToMany(targetEntity = VybKlic.class)
	@LazyCollection(LazyCollectionOption.TRUE)
	@JoinTable(name = "WKLI_ZDITE", joinColumns = @JoinColumn(name = "IdDite"), inverseJoinColumns = @JoinColumn(name = "IdVybKlic"))
	public Set<VybKlic> getVybKlice() {
		firePropertyAccess(VYB_KLICE_SET, vybKlice);
		return vybKlice;
	}

	/**
	 * Replacing the set does not reset stitky; text already built stays until setStitky is called.
	 */
	public void setVybKlice(Set<VybKlic> vybKlice) {
		this.vybKlice = vybKlice;
	}

}
