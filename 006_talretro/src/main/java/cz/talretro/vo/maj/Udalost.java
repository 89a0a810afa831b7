/*
 * Maps one asset event row of table mUdalosti as a JPA entity that extends WSVersionedValueObject
 * and implements WSModulable and Strediskable. Mapping annotations sit on the getters, so the
 * provider works through property access. Each setter saves the previous value, stores the new one
 * and passes both to the inherited firePropertyChange under a name constant. The entity holds five
 * numeric(15,2) amounts, dates, flags and two plain-text codes. Of its seven many-to-one links,
 * only Majetek is required; the others may be null. All links are loaded lazily through proxies,
 * and @BatchSize lets up to 30 pending Udalost proxies load in one query.
 */
package cz.talretro.vo.maj;

import cz.talretro.vo.Strediskable;
import cz.talretro.vo.WSModulable;
import cz.talretro.vo.WSVersionedValueObject;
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
 * Událost majetku.
 * 
 */
@Entity
@Table(name = "mUdalosti")
@SequenceGenerator(name = "SEQ_MUDALOSTI", sequenceName = "seq_mUdalosti", allocationSize = 1)
@BatchSize(size = 30)
public class Udalost
		extends WSVersionedValueObject
		implements WSModulable, Strediskable {
	
	private static final Logger LOG = LoggerFactory.getLogger(Udalost.class);
	
	public static final boolean CACHEABLE = false;
	
	/**
	 * Each scalar constant equals the property name it labels and is the event name its setter
	 * passes to firePropertyChange. A renamed field needs its constant renamed too.
	 */
	public static final String UCETNI = "ucetni";
	public static final String TYP_UDALOSTI_K = "typUdalostiK";
	public static final String DAT_VYST = "datVyst";
	public static final String POZNAM = "poznam";
	public static final String SUM_ZKL = "sumZkl";
	public static final String SUM_ZKL_MEN = "sumZklMen";
	public static final String SUM_DPH = "sumDph";
	public static final String SUM_DPH_MEN = "sumDphMen";
	public static final String ZAMEK = "zamek";
	public static final String KOD = "kod";
	public static final String MODUL = "modul";
	public static final String ZMENA_DOBY_ODPIS = "zmenaDobyOdpis";
	public static final String DAT_UCTO = "datUcto";
	public static final String ZMENA = "zmena";
	public static final String SUM_DPH_DANOVE = "sumDphDanove";
	public static final String NAHR_UCET_ODP_K = "nahrUcetOdpK";
	
	/**
	 * Association property names. They go to firePropertyChange the same way the scalar ones do.
	 */
	public static final String MAJETEK = "majetek";
	public static final String STREDISKO = "stredisko";
	public static final String DPH_MD_UCET = "dphMdUcet";
	public static final String ZAKAZKA = "zakazka";
	public static final String ZKL_MD_UCET = "zklMdUcet";
	public static final String ZKL_DAL_UCET = "zklDalUcet";
	public static final String DPH_DAL_UCET = "dphDalUcet";
	
	/**
	 * typUdalostiK and nahrUcetOdpK are mapped as plain text of up to 50 characters. They are not
	 * joined to any entity, so the mapping checks only their length.
	 */
	private boolean ucetni;
	private String typUdalostiK;
	private Calendar datVyst;
	private String poznam;
	private double sumZkl;
	private double sumZklMen;
	private double sumDph;
	private double sumDphMen;
	private boolean zamek;
	private String kod;
	private String modul;
	private int zmenaDobyOdpis;
	private Calendar datUcto;
	private boolean zmena;
	private double sumDphDanove;
	private String nahrUcetOdpK;
	
	private Majetek majetek;
	private Stredisko stredisko;
	private Ucet dphMdUcet;
	private Zakazka zakazka;
	private Ucet zklMdUcet;
	private Ucet zklDalUcet;
	private Ucet dphDalUcet;
	
	@Override
	protected void initDefaults() {
		// Base defaults run first, then amounts, flags and zmenaDobyOdpis are reset to the same
		// values as their column Default clauses. datVyst, datUcto, kod and modul stay null
		// although their columns are not null, so callers must set them before insert.
		super.initDefaults();
		ucetni = false;
		sumZkl = 0.0;
		sumZklMen = 0.0;
		sumDph = 0.0;
		sumDphMen = 0.0;
		zamek = false;
		zmenaDobyOdpis = 0;
		zmena = false;
		sumDphDanove = 0.0;
	}
	
	/**
	 * Interní ID události.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_MUDALOSTI")
	@Column(name = "IdUdalosti")
	public int getId() {
		// Only the mapping is overridden; the value lives in the base class. With allocationSize
		// 1, every insert takes one value from seq_mUdalosti for column IdUdalosti.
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
		// The old value is captured before the assignment so the event carries both values. With
		// property access, loading a row also calls the setters and fires events.
		final boolean oldValue = this.ucetni;
		this.ucetni = ucetni;
		firePropertyChange(UCETNI, oldValue, ucetni);
	}

	/**
	 * Typ události.
	 * @return hodnota
	 */
	@Column(name = "TypUdalostiK", nullable = true, unique = false, columnDefinition="varchar (50)")
	public String getTypUdalostiK() {
		return typUdalostiK;
	}
	
	/**
	 * Typ události.
	 * @param typUdalostiK hodnota
	 */
	public void setTypUdalostiK(final String typUdalostiK) {
		final String oldValue = this.typUdalostiK;
		this.typUdalostiK = typUdalostiK;
		firePropertyChange(TYP_UDALOSTI_K, oldValue, typUdalostiK);
	}
	
	/**
	 * Datum vystavení.
	 */
	@Column(name = "DatVyst", nullable = false, unique = false, columnDefinition="date not null")
	public Calendar getDatVyst() {
		// Not null, with no default, so it has to be set before the row is inserted.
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
	 * Poznámka.
	 * @return hodnota
	 */
	@Column(name = "Poznam", nullable = true, unique = false, columnDefinition="text")
	public String getPoznam() {
		return poznam;
	}
	
	/**
	 * Poznámka.
	 * @param poznam hodnota
	 */
	public void setPoznam(final String poznam) {
		final String oldValue = this.poznam;
		this.poznam = poznam;
		firePropertyChange(POZNAM, oldValue, poznam);
	}
	
	/**
	 * Součet základu.
	 * @return hodnota
	 */
	@Column(name = "SumZkl", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumZkl() {
		// numeric(15,2) leaves 13 digits before the point and 2 after. The largest storable
		// magnitude is 9999999999999.99.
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
	 * Součet základu v měně.
	 * @return hodnota
	 */
	@Column(name = "SumZklMen", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumZklMen() {
		// Stored independently of sumZkl. Nothing here keeps the two in step, so a caller changing
		// one amount must update the other itself.
		return sumZklMen;
	}
	
	/**
	 * Součet základu v měně.
	 * @param sumZklMen hodnota
	 */
	public void setSumZklMen(final double sumZklMen) {
		final double oldValue = this.sumZklMen;
		this.sumZklMen = sumZklMen;
		firePropertyChange(SUM_ZKL_MEN, oldValue, sumZklMen);
	}
	
	/**
	 * Součet DPH.
	 * @return hodnota
	 */
	@Column(name = "SumDph", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumDph() {
		return sumDph;
	}
	
	/**
	 * Součet DPH.
	 * @param sumDph hodnota
	 */
	public void setSumDph(final double sumDph) {
		final double oldValue = this.sumDph;
		this.sumDph = sumDph;
		firePropertyChange(SUM_DPH, oldValue, sumDph);
	}

	/**
	 * Sum. DPH v měně.
	 * @return hodnota
	 */
	@Column(name = "SumDphMen", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumDphMen() {
		// Same numeric(15,2) limits and 0.0 default as the other sums; it is independent of
		// sumDph.
		return sumDphMen;
	}
	
	/**
	 * Sum. DPH v měně.
	 * @param sumDphMen hodnota
	 */
	public void setSumDphMen(final double sumDphMen) {
		final double oldValue = this.sumDphMen;
		this.sumDphMen = sumDphMen;
		firePropertyChange(SUM_DPH_MEN, oldValue, sumDphMen);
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
	 * Kód.
	 * @return hodnota
	 */
	@Column(name = "Kod", nullable = false, unique = false)
	public String getKod() {
		// unique = false allows several events to share a code. Not null means a value is required
		// before insert.
		return kod;
	}
	
	/**
	 * Kód.
	 * @param kod hodnota
	 */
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
		// varchar(3) not null: a required code of at most three characters.
		return modul;
	}
	
	public void setModul(final String modul) {
		final String oldValue = this.modul;
		this.modul = modul;
		firePropertyChange(MODUL, oldValue, modul);
	}
	
	/**
	 * Změna doby odpisů od.
	 * @return hodnota
	 */
	@Column(name = "ZmenaDobyOdpis", nullable = false, unique = false, columnDefinition="integer not null Default 0")
	public int getZmenaDobyOdpis() {
		// integer not null Default 0; initDefaults also starts it at 0, so a new object matches
		// the column default.
		return zmenaDobyOdpis;
	}
	
	/**
	 * Změna doby odpisů od.
	 * @param zmenaDobyOdpis hodnota
	 */
	public void setZmenaDobyOdpis(final int zmenaDobyOdpis) {
		final int oldValue = this.zmenaDobyOdpis;
		this.zmenaDobyOdpis = zmenaDobyOdpis;
		firePropertyChange(ZMENA_DOBY_ODPIS, oldValue, zmenaDobyOdpis);
	}
	
	/**
	 * Datum promítnutí do účetnictví.
	 * @return hodnota
	 */
	@Column(name = "DatUcto", nullable = false, unique = false, columnDefinition="date not null")
	public Calendar getDatUcto() {
		// Unlike the write-off entity's date of the same name, this column is not null here, so an
		// event cannot be stored without it.
		return datUcto;
	}
	
	/**
	 * Datum promítnutí do účetnictví.
	 * @param datUcto hodnota
	 */
	public void setDatUcto(final Calendar datUcto) {
		final Calendar oldValue = this.datUcto;
		this.datUcto = datUcto;
		firePropertyChange(DAT_UCTO, oldValue, datUcto);
	}

	/**
	 * Označení změny.
	 * @return hodnota
	 */
	@Column(name = "Zmena", nullable = false, unique = false, columnDefinition="boolean not null Default false")
	public boolean isZmena() {
		return zmena;
	}
	
	/**
	 * Označení změny.
	 * @param zmena hodnota
	 */
	public void setZmena(final boolean zmena) {
		final boolean oldValue = this.zmena;
		this.zmena = zmena;
		firePropertyChange(ZMENA, oldValue, zmena);
	}
	
	/**
	 * Součet daňového DPH.
	 * @return hodnota
	 */
	@Column(name = "SumDphDanove", nullable = false, unique = false, columnDefinition="numeric (15,2) not null Default 0.0")
	public double getSumDphDanove() {
		// A fifth numeric(15,2) amount, defaulted to 0.0. It is set separately from sumDph and
		// sumDphMen.
		return sumDphDanove;
	}
	
	/**
	 * Součet daňového DPH.
	 * @param sumDphDanove hodnota
	 */
	public void setSumDphDanove(final double sumDphDanove) {
		final double oldValue = this.sumDphDanove;
		this.sumDphDanove = sumDphDanove;
		firePropertyChange(SUM_DPH_DANOVE, oldValue, sumDphDanove);
	}

	/**
	 * Účet nahrazení.
	 * @return hodnota
	 */
	@Column(name = "NahrUcetOdpK", nullable = true, unique = false, columnDefinition="varchar (50)")
	public String getNahrUcetOdpK() {
		// Kept as free text, not as a link to Ucet. A value here is not resolved to any account
		// row by this mapping.
		return nahrUcetOdpK;
	}
	
	/**
	 * Účet nahrazení.
	 * @param nahrUcetOdpK hodnota
	 */
	public void setNahrUcetOdpK(final String nahrUcetOdpK) {
		final String oldValue = this.nahrUcetOdpK;
		this.nahrUcetOdpK = nahrUcetOdpK;
		firePropertyChange(NAHR_UCET_ODP_K, oldValue, nahrUcetOdpK);
	}
	
	/**
	 * Příslušný majetek.
	 * @return hodnota
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdMajetku")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Majetek getMajetek() {
		// The only required association on this entity. Its proxy loads with its own select on
		// first access, and touching an uninitialised proxy after the Hibernate session has closed
		// raises LazyInitializationException.
		return majetek;
	}
	
	/**
	 * Příslušný majetek.
	 * @param majetek hodnota
	 */
	public void setMajetek(final Majetek majetek) {
		final Majetek oldValue = this.majetek;
		this.majetek = majetek;
		firePropertyChange(MAJETEK, oldValue, majetek);
	}

	/**
	 * Středisko.
	 * @return hodnota
	 */
	@ManyToOne()
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		// Optional here: a null Stredisko is stored as a null IdStred.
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
	 * Účet DPH MD.
	 * @return hodnota
	 */
	@ManyToOne()
	@JoinColumn(name = "IdDphMdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphMdUcet() {
		// Optional account link. null is stored as a null IdDphMdUcet, and a set value is loaded
		// lazily.
		return dphMdUcet;
	}
	
	/**
	 * Účet DPH MD.
	 * @param dphMdUcet hodnota
	 */
	public void setDphMdUcet(final Ucet dphMdUcet) {
		final Ucet oldValue = this.dphMdUcet;
		this.dphMdUcet = dphMdUcet;
		firePropertyChange(DPH_MD_UCET, oldValue, dphMdUcet);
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
		// Optional link joined on IdZakazky; null is allowed.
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
	
	/**
	 * Účet základu MD.
	 * @return hodnota
	 */
	@ManyToOne()
	@JoinColumn(name = "IdZklMdUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklMdUcet() {
		// Unlike the write-off entity, both base-amount accounts are optional here, so either side
		// may be null.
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
	@ManyToOne()
	@JoinColumn(name = "IdZklDalUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getZklDalUcet() {
		// Separate join column from the MD side, so MD and DAL may reference different Ucet rows
		// or the same one.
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
	 * Účet DPH DAL.
	 * @return hodnota
	 */
	@ManyToOne()
	@JoinColumn(name = "IdDphDalUcet")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Ucet getDphDalUcet() {
		// Paired with getDphMdUcet. Both are optional and independent, so setting one does not set
		// or check the other.
		return dphDalUcet;
	}
	
	/**
	 * Účet DPH DAL.
	 * @param dphDalUcet hodnota
	 */
	public void setDphDalUcet(final Ucet dphDalUcet) {
		final Ucet oldValue = this.dphDalUcet;
		this.dphDalUcet = dphDalUcet;
		firePropertyChange(DPH_DAL_UCET, oldValue, dphDalUcet);
	}
}
