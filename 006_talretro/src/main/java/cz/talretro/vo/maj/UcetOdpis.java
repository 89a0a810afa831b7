/*
 * Maps one asset write-off row of table mUcetOdpisy as a JPA entity that extends Odpis and
 * implements WSModulable and Strediskable. The mapping annotations sit on the getters, so the
 * provider reads and writes state through the getters and setters. Each setter stores the new
 * value and reports the change through the inherited firePropertyChange. Five many-to-one links
 * (Majetek, two Ucet accounts, Stredisko, Zakazka) are loaded lazily through proxies, each with
 * its own select. @BatchSize lets up to 30 pending UcetOdpis proxies be initialised in one query.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.ucto.Stredisko;
import cz.talretro.vo.ucto.Ucet;
import cz.talretro.vo.ucto.Zakazka;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import java.util.Calendar;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Účetní odpis majetku.
 * 
 */
@Entity
@Table(name = "mUcetOdpisy")
@SequenceGenerator(name = "SEQ_MUCETODPISY", sequenceName = "seq_mUcetOdpisy", allocationSize = 1)
@BatchSize(size = 30)
public class UcetOdpis
		extends Odpis
		implements WSModulable, Strediskable {
	
	private static final Logger LOG = LoggerFactory.getLogger(UcetOdpis.class);
	
	public static final boolean CACHEABLE = false;
	
	/**
	 * Each constant equals the name of the bean property it labels and is the event name its
	 * setter passes to firePropertyChange. Renaming a field without its constant leaves events
	 * carrying the old name.
	 */
	public static final String UCETNI = "ucetni";
	public static final String ZMENA = "zmena";
	public static final String DAT_VYST = "datVyst";
	public static final String SUM_ZKL = "sumZkl";
	public static final String POZNAM = "poznam";
	public static final String KOD = "kod";
	public static final String MODUL = "modul";
	public static final String ZAMEK = "zamek";
	public static final String ZUST_PO_ODP = "zustPoOdp";
	public static final String DAT_UCTO = "datUcto";
	public static final String MAJETEK = "majetek";
	public static final String ZKL_MD_UCET = "zklMdUcet";
	public static final String ZKL_DAL_UCET = "zklDalUcet";
	public static final String STREDISKO = "stredisko";
	public static final String ZAKAZKA = "zakazka";
	
	private boolean ucetni;
	private boolean zmena;
	private Calendar datVyst;
	private double sumZkl;
	private String poznam;
	private String kod;
	private String modul;
	private boolean zamek;
	private double zustPoOdp;
	private Calendar datUcto;
	
	private Majetek majetek;
	
	private Ucet zklMdUcet;
	private Ucet zklDalUcet;
	private Stredisko stredisko;
	private Zakazka zakazka;
	
	@Override
	protected void initDefaults() {
		// The base defaults run first, then these flags and amounts are reset to false and 0.0.
		// Those values match the Default clauses of their columns, so a new object and a freshly
		// inserted row agree. datVyst, kod and modul get no default, yet their columns are not
		// null, so callers must set them before insert.
		super.initDefaults();
		ucetni = false;
		zmena = false;
		sumZkl = 0.0;
		zamek = false;
		zustPoOdp = 0.0;
	}
	
	/**
	 * Interní ID odpisu.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MUCETODPISY")
	@Column(name = "IdUcetOdpisu")
	public int getId() {
		// Only the mapping is overridden here; the id value itself stays in the base class. This
		// getter ties it to column IdUcetOdpisu and to sequence seq_mUcetOdpisy. With
		// allocationSize 1, every insert draws exactly one sequence value from the database.
		return super.getId();
	}
	
	/**
	 * Zobrazit v účetnictví.
	 */
	@Column(name = "Ucetni", nullable = false, unique = false, columnDefinition="boolean not null Default false")
	public boolean isUcetni() {
		return ucetni;
	}
	
	/**
	 * Zobrazit v účetnictví.
	 * @param ucetni hodnota
	 */
	public void setUcetni(final boolean ucetni) {
		// The old value has to be read before the assignment, or firePropertyChange would receive
		// the new value twice. Under property access the provider also calls this setter while
		// loading a row, so the event fires during loads too.
		final boolean oldValue = this.ucetni;
		this.ucetni = ucetni;
		firePropertyChange(UCETNI, oldValue, ucetni);
	}

	/**
	 * Označení změny.
	 * @return hodnota
	 */
	@Override
	@Column(name = "Zmena", nullable = false, unique = false, columnDefinition="boolean not null Default false")
	public boolean isZmena() {
		return zmena;
	}
	
	/**
	 * Označení změny.
	 * @param zmena hodnota
	 */
	@Override
	public void setZmena(final boolean zmena) {
		final boolean oldValue = this.zmena;
		this.zmena = zmena;
		firePropertyChange(ZMENA, oldValue, zmena);
	}
	
	/**
	 * Datum vystavení.
	 */
	@Override
	@Column(name = "DatVyst", nullable = false, unique = false, columnDefinition="date not null")
	public Calendar getDatVyst() {
		return datVyst;
	}
	
	/**
	 * Datum vystavení.
	 * @param datVyst hodnota
	 */
	public void setDatVyst(final Calendar datVyst) {
		final Calendar oldValue = this.datVyst;
		this.datVyst = datVyst;
		firePropertyChange(DAT_VYST, oldValue, datVyst);
	}
	
	/**
	 * Součet základu.
	 * @return hodnota
	 */
	@Override
	@Column(name = "SumZkl", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumZkl() {
		// numeric(15,2) has precision 15 and scale 2, which leaves 13 digits before the point. The
		// largest storable magnitude is therefore 9999999999999.99. A double can carry more
		// fractional digits than the column keeps.
		return sumZkl;
	}
	
	/**
	 * Součet základu.
	 * @param sumZkl hodnota
	 */
	public void setSumZkl(final double sumZkl) {
		final double oldValue = this.sumZkl;
		this.sumZkl = sumZkl;
		firePropertyChange(SUM_ZKL, oldValue, sumZkl);
	}
	
	/**
	 * Poznámka k odpisu.
	 * @return hodnota
	 */
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition="text")
	public String getPoznam() {
		return poznam;
	}
	
	/**
	 * Poznámka k odpisu.
	 * @param poznam hodnota
	 */
	public void setPoznam(final String poznam) {
		final String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}
	
	/**
	 * Kód.
	 * @return hodnota
	 */
	@Column(name = "Kod", nullable = false, unique = false)
	public String getKod() {
		return kod;
	}
	
	/**
	 * Kód.
	 * @param kod hodnota
	 */
	@Override
	public void setKod(final String kod) {
		final String oldValue = this.kod;
		this.kod = kod;
		firePropertyChange(KOD, oldValue, kod);
	}
	
	/**
	 * Vygenerován z modulu.
	 * @return hodnota
	 */
	@Column(name = "Modul", nullable = false, unique = false, columnDefinition="varchar (3) not null")
	public String getModul() {
		// varchar(3) not null means the module code must be set, and be at most three characters,
		// before the row is flushed.
		return modul;
	}
	
	public void setModul(final String modul) {
		final String oldValue = this.modul;
		this.modul = modul;
		firePropertyChange(MODUL, oldValue, modul);
	}

	/**
	 * Zamčeno proti změnám.
	 * @return hodnota
	 */
	@Column(name = "Zamek", nullable = false, unique = false, columnDefinition="boolean not null Default false")
	public boolean isZamek() {
		return zamek;
	}
	
	/**
	 * Zamčeno proti změnám.
	 * @param zamek hodnota
	 */
	public void setZamek(final boolean zamek) {
		final boolean oldValue = this.zamek;
		this.zamek = zamek;
		firePropertyChange(ZAMEK, oldValue, zamek);
	}
	
	/**
	 * Zůstatek po odpisu.
	 * @return hodnota
	 */
	@Override
	@Column(name = "ZustPoOdp", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getZustPoOdp() {
		// Same numeric(15,2) limits as getSumZkl; 0.0 here matches both initDefaults and the
		// column default.
		return zustPoOdp;
	}
	
	/**
	 * Zůstatek po odpisu.
	 * @param zustPoOdp hodnota
	 */
	@Override
	public void setZustPoOdp(final double zustPoOdp) {
		final double oldValue = this.zustPoOdp;
		this.zustPoOdp = zustPoOdp;
		firePropertyChange(ZUST_PO_ODP, oldValue, zustPoOdp);
	}
	
	/**
	 * Datum promítnutí do účetnictví.
	 * @return hodnota
	 */
	@Override
	@Column(name = "DatUcto", nullable = true, unique = false, columnDefinition="date")
	public Calendar getDatUcto() {
		// Unlike getDatVyst, this column is nullable, so null is a valid stored value here.
		return datUcto;
	}
	
	/**
	 * Datum promítnutí do účetnictví.
	 * @param datUcto hodnota
	 */
	@Override
	public void setDatUcto(final Calendar datUcto) {
		final Calendar oldValue = this.datUcto;
		this.datUcto = datUcto;
		firePropertyChange(DAT_UCTO, oldValue, datUcto);
	}
	
	/**
	 * Příslušný majetek.
	 * @return hodnota
	 */
	@Override
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdMajetku")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Majetek getMajetek() {
		// optional = false makes the link required, joined on IdMajetku. FetchMode.SELECT with a
		// proxy means the Majetek is loaded by a separate select only when first used, not joined
		// into the query for this row.
		return majetek;
	}
	
	/**
	 * Příslušný majetek.
	 * @param majetek hodnota
	 */
	@Override
	public void setMajetek(final Majetek majetek) {
		final Majetek oldValue = this.majetek;
		this.majetek = majetek;
		firePropertyChange(MAJETEK, oldValue, majetek);
	}
	
	/**
	 * Účet základu MD.
	 * @return hodnota
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdZklMdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklMdUcet() {
		// Both account links are required and use separate join columns, IdZklMdUcet and
		// IdZklDalUcet. The MD and DAL sides may therefore reference different Ucet rows or the
		// same one.
		return zklMdUcet;
	}
	
	/**
	 * Účet základu MD.
	 * @param zklMdUcet hodnota
	 */
	public void setZklMdUcet(final Ucet zklMdUcet) {
		final Ucet oldValue = this.zklMdUcet;
		this.zklMdUcet = zklMdUcet;
		firePropertyChange(ZKL_MD_UCET, oldValue, zklMdUcet);
	}
	
	/**
	 * Účet základu DAL.
	 * @return hodnota
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdZklDalUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklDalUcet() {
		return zklDalUcet;
	}
	
	/**
	 * Účet základu DAL.
	 * @param zklDalUcet hodnota
	 */
	public void setZklDalUcet(final Ucet zklDalUcet) {
		final Ucet oldValue = this.zklDalUcet;
		this.zklDalUcet = zklDalUcet;
		firePropertyChange(ZKL_DAL_UCET, oldValue, zklDalUcet);
	}
	
	/**
	 * Středisko.
	 * @return hodnota
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		// Stredisko is required on this entity, while the Zakazka link below is not.
		return stredisko;
	}
	
	/**
	 * Středisko.
	 * @param stredisko hodnota
	 */
	public void setStredisko(final Stredisko stredisko) {
		final Stredisko oldValue = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldValue, stredisko);
	}

	/**
	 * Zakázka.
	 * @return hodnota
	 */
	@ManyToOne()
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		// The plain @ManyToOne() leaves this link optional. null is accepted and stored as a null
		// IdZakazky; a set value is loaded lazily like the others.
		return zakazka;
	}
	
	/**
	 * Zakázka.
	 * @param zakazka hodnota
	 */
	public void setZakazka(final Zakazka zakazka) {
		final Zakazka oldValue = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldValue, zakazka);
	}

}
