/*
 * Persists one row of table pOdecitPol with the same shape as Duchod: a type code, a validity
 * range platiOd to platiDo, a note, and a required link to an OsobaHlav. Mapping annotations on
 * the getters make JPA use property access, so loading and saving go through these accessors.
 * Every setter saves the previous value, assigns the new one, and reports the pair to
 * firePropertyChange under the property's name constant.
 */
package cz.talretro.vo.mzdy;

import cz.talretro.vo.Osobable;
import cz.talretro.vo.WSVersionedValueObject;

import java.util.Calendar;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.apache.log4j.Logger;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;

@Entity
@Table(name = "pOdecitPol")
@SequenceGenerator(name = "SEQ_PODECITPOL", sequenceName = "seq_pOdecitPol")
public class OdecitPol extends WSVersionedValueObject implements Osobable {
	private static final Logger LOG = Logger.getLogger(OdecitPol.class);


	// CACHEABLE
	public static final boolean CACHEABLE = false;

	// PUBLIC ITEM PROPERTY NAME CONSTANTS
	public static final String TYP_ODECIT_POL_K = "typOdecitPolK";
	public static final String PLATI_OD = "platiOd";
	public static final String PLATI_DO = "platiDo";
	public static final String POZNAM = "poznam";
	public static final String OSOBA = "osoba";

	// INSTANCE ATTRIBUTES
	private String typOdecitPolK;

	private Calendar platiOd;

	private Calendar platiDo;

	private String poznam;

	private OsobaHlav osoba;

	@Override
	protected void initDefaults() {
		super.initDefaults();
	}

	/**
	 * Overridden only to attach the id mapping: column IdOdecitPol, with values drawn from
	 * sequence seq_pOdecitPol through generator SEQ_PODECITPOL.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "SEQ_PODECITPOL")
	@Column(name = "IdOdecitPol")
	public int getId() {
		return super.getId();
	}

	/**
	 * Varchar column of 50 characters; a longer type code can fail when the row is written, and
	 * null is accepted.
	 */
	@Column(name = "TypOdecitPolK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getTypOdecitPolK() {
		return this.typOdecitPolK;
	}

	public void setTypOdecitPolK(String typOdecitPolK) {
		final String oldValue = this.typOdecitPolK;
		this.typOdecitPolK = typOdecitPolK;
		firePropertyChange(TYP_ODECIT_POL_K, oldValue, typOdecitPolK);
	}

	@Column(name = "PlatiOd", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOd() {
		return this.platiOd;
	}

	public void setPlatiOd(Calendar platiOd) {
		final Calendar oldValue = this.platiOd;
		this.platiOd = platiOd;
		firePropertyChange(PLATI_OD, oldValue, platiOd);
	}

	/**
	 * Date column, so only the day of the Calendar is stored; null is accepted for both ends of
	 * the range.
	 */
	@Column(name = "PlatiDo", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiDo() {
		return this.platiDo;
	}

	public void setPlatiDo(Calendar platiDo) {
		final Calendar oldValue = this.platiDo;
		this.platiDo = platiDo;
		firePropertyChange(PLATI_DO, oldValue, platiDo);
	}

	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition = "text")
	public String getPoznam() {
		return this.poznam;
	}

	public void setPoznam(String poznam) {
		final String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}

	/**
	 * The person is mandatory (optional = false) and joined on IdOsoba; it is loaded as a lazy
	 * proxy with a separate select, so it is not read together with this row.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdOsoba")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public OsobaHlav getOsoba() {
		return this.osoba;
	}

	public void setOsoba(OsobaHlav osoba) {
		// Capturing the old reference before the assignment lets the change event report both the
		// previous and the new person.
		final OsobaHlav oldValue = this.osoba;
		this.osoba = osoba;
		firePropertyChange(OSOBA, oldValue, osoba);
	}

}
