/*
 * Maps table uKurzy as a versioned entity holding a required Mena, a start date, a type code, kurz
 * with its quantity, four more numeric values, an optional timestamp and a set of UctoExtId rows.
 * The table allows one row per combination of Mena, start date and type code. Setters report each
 * change through firePropertyChange. The UctoExtId set is owned by the other side, cascaded from
 * here, and an entry dropped from it is deleted.
 */
package cz.talretro.vo.ucto;

import cz.talretro.util.WSFormatUtil;
import cz.talretro.vo.ExtIdsHaving;
import cz.talretro.vo.WSVersionedValueObject;
import cz.talretro.vo.w.UctoExtId;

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
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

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
 * allocationSize 1 means each insert takes its id straight from seq_uKurzy.
 */
@Entity
@Table(name = "uKurzy", uniqueConstraints = { @UniqueConstraint(columnNames = { "idMeny", "platiOdData", "typKurzuK" }) })
@SequenceGenerator(name = "SEQ_UKURZY", sequenceName = "seq_uKurzy", allocationSize = 1)
public class Kurz extends WSVersionedValueObject implements ExtIdsHaving {

	private static final Logger LOG = LoggerFactory.getLogger(Kurz.class);

	public final static boolean CACHEABLE = false;

	public final static String PLATI_OD_DATA = "platiOdData";
	public final static String KURZ = "kurz";
	public final static String KURZ_MNOZSTVI = "kurzMnozstvi";
	public final static String DEV_NAKUP = "devNakup";
	public final static String DEV_PRODEJ = "devProdej";
	public final static String VAL_NAKUP = "valNakup";
	public final static String VAL_PRODEJ = "valProdej";
	public final static String TYP_KURZU_K = "typKurzuK";
	public final static String PREDBEZNY_DO = "predbeznyDo";
	public final static String MENA = "mena";
	public final static String EXT_IDS_SET = "extIds";

	private Calendar platiOdData;
	private double kurz;
	private double kurzMnozstvi;
	private double devNakup;
	private double devProdej;
	private double valNakup;
	private double valProdej;
	private String typKurzuK;
	private Calendar predbeznyDo;
	private Mena mena;
	// Starts as an empty LinkedHashSet, so a new object returns an empty set rather than null and
	// keeps insertion order until Hibernate puts in its own collection.
	private Set<UctoExtId> extIds = new LinkedHashSet<UctoExtId>();

	public Kurz() {
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		kurz = 0D;
		kurzMnozstvi = 0D;
		devNakup = 0D;
		devProdej = 0D;
		valNakup = 0D;
		valProdej = 0D;
	}

	@Override
	public String toString() {
		return (mena != null ? mena.getNazev() : "") + (platiOdData != null ? " (" + WSFormatUtil.formatToShortDate(platiOdData) + ")" : "");
	}

	// Not mapped: returns kurz divided by kurzMnozstvi, e.g. 25.0 / 100.0 = 0.25, and 0.0 when the
	// quantity is 0 instead of an infinite or NaN result.
	@Transient
	public double getKurzKoeficient() {
		return kurzMnozstvi != 0D ? kurz / kurzMnozstvi : 0D;
	}

	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UKURZY")
	@Column(name = "IdKurzy")
	public int getId() {
		return super.getId();
	}

	// Column type date keeps only the day, while predbeznyDo below is a timestamp and keeps the
	// time too.
	@Column(name = "PlatiOdData", nullable = true, unique = false, columnDefinition = "date")
	public Calendar getPlatiOdData() {
		return platiOdData;
	}

	public void setPlatiOdData(Calendar platiOdData) {
		Calendar oldValue = this.platiOdData;
		this.platiOdData = platiOdData;
		firePropertyChange(PLATI_OD_DATA, oldValue, platiOdData);
	}

	@Column(name = "Kurz", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKurz() {
		return kurz;
	}

	public void setKurz(double kurz) {
		double oldValue = this.kurz;
		this.kurz = kurz;
		firePropertyChange(KURZ, oldValue, kurz);
	}

	@Column(name = "KurzMnozstvi", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getKurzMnozstvi() {
		return kurzMnozstvi;
	}

	public void setKurzMnozstvi(double kurzMnozstvi) {
		double oldValue = this.kurzMnozstvi;
		this.kurzMnozstvi = kurzMnozstvi;
		firePropertyChange(KURZ_MNOZSTVI, oldValue, kurzMnozstvi);
	}

	@Column(name = "DevNakup", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getDevNakup() {
		return devNakup;
	}

	public void setDevNakup(double devNakup) {
		double oldValue = this.devNakup;
		this.devNakup = devNakup;
		firePropertyChange(DEV_NAKUP, oldValue, devNakup);
	}

	@Column(name = "DevProdej", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getDevProdej() {
		return devProdej;
	}

	public void setDevProdej(double devProdej) {
		double oldValue = this.devProdej;
		this.devProdej = devProdej;
		firePropertyChange(DEV_PRODEJ, oldValue, devProdej);
	}

	@Column(name = "ValNakup", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getValNakup() {
		return valNakup;
	}

	public void setValNakup(double valNakup) {
		double oldValue = this.valNakup;
		this.valNakup = valNakup;
		firePropertyChange(VAL_NAKUP, oldValue, valNakup);
	}

	@Column(name = "ValProdej", nullable = false, unique = false, columnDefinition = "numeric (10,6) not null Default 0.0")
	public double getValProdej() {
		return valProdej;
	}

	public void setValProdej(double valProdej) {
		double oldValue = this.valProdej;
		this.valProdej = valProdej;
		firePropertyChange(VAL_PRODEJ, oldValue, valProdej);
	}

	// Required and part of the unique key, so changing it on a stored row can collide with another
	// row of the same Mena and start date.
	@Column(name = "TypKurzuK", nullable = false, unique = false, columnDefinition = "varchar (50) not null")
	public String getTypKurzuK() {
		return typKurzuK;
	}

	public void setTypKurzuK(String typKurzuK) {
		String oldValue = this.typKurzuK;
		this.typKurzuK = typKurzuK;
		firePropertyChange(TYP_KURZU_K, oldValue, typKurzuK);
	}

	@Column(name = "PredbeznyDo", nullable = true, unique = false, columnDefinition = "timestamp")
	public Calendar getPredbeznyDo() {
		return predbeznyDo;
	}

	public void setPredbeznyDo(Calendar predbeznyDo) {
		Calendar oldValue = this.predbeznyDo;
		this.predbeznyDo = predbeznyDo;
		firePropertyChange(PREDBEZNY_DO, oldValue, predbeznyDo);
	}

	@ManyToOne(optional = false)
	@JoinColumn(name = "IdMeny")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Mena getMena() {
		return mena;
	}

	public void setMena(Mena mena) {
		Mena oldValue = this.mena;
		this.mena = mena;
		firePropertyChange(MENA, oldValue, mena);
	}

	// UctoExtId holds the foreign key through its kurz property, so an entry is linked by setting
	// that property, not only by adding it here. Cascade ALL carries saves and deletes to the
	// entries, orphan removal deletes an entry taken out of the set, the Where clause loads only
	// rows whose idkurz is set, and the rows come ordered by id.
	@Override
	@OneToMany(mappedBy = "kurz", orphanRemoval = true)
	@Cascade({ CascadeType.ALL })
	@LazyCollection(LazyCollectionOption.TRUE)
	@OrderBy(value = "id")
	@Where(clause = "idkurz is not null")
	public Set<UctoExtId> getExtIds() {
		// Reports the read to the base class before handing out the live set, so callers change
		// the persisted collection directly.
		firePropertyAccess(EXT_IDS_SET, extIds);
		return extIds;
	}

	// Replaces the reference without firing a change; with orphan removal Hibernate expects a
	// loaded entity to keep its collection instance, so edit the returned set instead of passing a
	// new one.
	public void setExtIds(Set<UctoExtId> extIds) {
		this.extIds = extIds;
	}

}
