/*
 * Maps one row of table uDanEvid to a JPA entity holding four sums, two rate values and links to a
 * required DoklInt plus optional DoklFak, Mena, TypUcOp, Stredisko, Zakazka and Cinnost rows. The
 * mapping sits on the getters, so Hibernate reads and writes state through them. Each setter keeps
 * the previous value, stores the new one and then passes both to firePropertyChange under the
 * matching name constant, so listeners in WSValueObject see every edit made through a setter.
 * Linked rows load lazily as proxies by separate selects, and up to 30 pending instances of this
 * entity can be fetched in one query.
 */
package cz.talretro.vo.ucto;

import cz.talretro.vo.WSValueObject;
import cz.talretro.vo.dok.DoklFak;
import cz.talretro.vo.dok.DoklInt;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;

import org.hibernate.annotations.BatchSize;
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;
import org.hibernate.annotations.LazyToOne;
import org.hibernate.annotations.LazyToOneOption;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * allocationSize 1 makes each insert take its identifier straight from seq_uDanEvid, with no block
 * of ids reserved in memory.
 */
@Entity
@Table(name = "uDanEvid")
@SequenceGenerator(name = "SEQ_UDANEVID", sequenceName = "seq_uDanEvid", allocationSize = 1)
@BatchSize(size = 30)
public class DanEvid extends WSValueObject {

	private static final Logger LOG = LoggerFactory.getLogger(DanEvid.class);

	public final static boolean CACHEABLE = false;

	/**
	 * Property names passed to firePropertyChange; each must equal the bean property of its
	 * setter, e.g. SUM_DPH is "sumDph" for setSumDph, or listeners keyed by name get the wrong
	 * event.
	 */
	public final static String DAN_EVID_K = "danEvidK";
	public final static String SUM_ZKL = "sumZkl";
	public final static String SUM_DPH = "sumDph";
	public final static String SUM_ZKL_MEN = "sumZklMen";
	public final static String SUM_DPH_MEN = "sumDphMen";
	public final static String KURZ = "kurz";
	public final static String KURZ_MNOZSTVI = "kurzMnozstvi";
	public final static String DOKL_INT = "doklInt";
	public final static String DOKL_FAK = "doklFak";
	public final static String MENA = "mena";
	public final static String TYP_UC_OP = "typUcOp";
	public final static String STREDISKO = "stredisko";
	public final static String ZAKAZKA = "zakazka";
	public final static String CINNOST = "cinnost";

	private String danEvidK;
	/**
	 * The four sums are held as double, but their columns keep only two decimal places, so a value
	 * such as 10.005 cannot be stored exactly as set.
	 */
	private double sumZkl;
	private double sumDph;
	private double sumZklMen;
	private double sumDphMen;
	/**
	 * Both rate fields map to numeric(10,6): at most four digits before the point and six after.
	 */
	private double kurz;
	private double kurzMnozstvi;
	private DoklInt doklInt;
	private DoklFak doklFak;
	private Mena mena;
	private TypUcOp typUcOp;
	private Stredisko stredisko;
	private Zakazka zakazka;
	private Cinnost cinnost;

	public DanEvid() {
	}

	@Override
	protected void initDefaults() {
		super.initDefaults();

		sumZkl = 0D;
		sumDph = 0D;
		sumZklMen = 0D;
		sumDphMen = 0D;
		kurz = 0D;
		kurzMnozstvi = 0D;
	}

	/**
	 * Overridden to attach the id mapping for this table; the value itself comes from the
	 * inherited getter.
	 */
	@Override
	@Id
	@GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "SEQ_UDANEVID")
	@Column(name = "IdDanEvid")
	public int getId() {
		return super.getId();
	}

	/**
	 * The only nullable scalar column, up to 50 characters.
	 */
	@Column(name = "DanEvidK", nullable = true, unique = false, columnDefinition = "varchar (50)")
	public String getDanEvidK() {
		return danEvidK;
	}

	public void setDanEvidK(String danEvidK) {
		// The old value is read before assignment so the event carries both states; swapping these
		// lines would report the new value twice.
		String oldValue = this.danEvidK;
		this.danEvidK = danEvidK;
		firePropertyChange(DAN_EVID_K, oldValue, danEvidK);
	}

	@Column(name = "SumZkl", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZkl() {
		return sumZkl;
	}

	public void setSumZkl(double sumZkl) {
		double oldValue = this.sumZkl;
		this.sumZkl = sumZkl;
		firePropertyChange(SUM_ZKL, oldValue, sumZkl);
	}

	@Column(name = "SumDph", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDph() {
		return sumDph;
	}

	public void setSumDph(double sumDph) {
		double oldValue = this.sumDph;
		this.sumDph = sumDph;
		firePropertyChange(SUM_DPH, oldValue, sumDph);
	}

	@Column(name = "SumZklMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumZklMen() {
		return sumZklMen;
	}

	public void setSumZklMen(double sumZklMen) {
		double oldValue = this.sumZklMen;
		this.sumZklMen = sumZklMen;
		firePropertyChange(SUM_ZKL_MEN, oldValue, sumZklMen);
	}

	@Column(name = "SumDphMen", nullable = false, unique = false, columnDefinition = "numeric (15,2) not null Default 0.0")
	public double getSumDphMen() {
		return sumDphMen;
	}

	public void setSumDphMen(double sumDphMen) {
		double oldValue = this.sumDphMen;
		this.sumDphMen = sumDphMen;
		firePropertyChange(SUM_DPH_MEN, oldValue, sumDphMen);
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

	/**
	 * optional = false declares this link required, so IdDoklInt is generated not null, while the
	 * other six links may be null. With PROXY and SELECT the getter returns an uninitialised proxy
	 * after load, and the first call on it runs its own select, which needs an open session.
	 */
	@ManyToOne(optional = false)
	@JoinColumn(name = "IdDoklInt")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklInt getDoklInt() {
		return doklInt;
	}

	public void setDoklInt(DoklInt doklInt) {
		DoklInt oldValue = this.doklInt;
		this.doklInt = doklInt;
		firePropertyChange(DOKL_INT, oldValue, doklInt);
	}

	/**
	 * Optional link; a null here stores a null IdDoklFak.
	 */
	@ManyToOne
	@JoinColumn(name = "IdDoklFak")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public DoklFak getDoklFak() {
		return doklFak;
	}

	public void setDoklFak(DoklFak doklFak) {
		DoklFak oldValue = this.doklFak;
		this.doklFak = doklFak;
		firePropertyChange(DOKL_FAK, oldValue, doklFak);
	}

	@ManyToOne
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

	@ManyToOne
	@JoinColumn(name = "IdTypUcOp")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public TypUcOp getTypUcOp() {
		return typUcOp;
	}

	public void setTypUcOp(TypUcOp typUcOp) {
		TypUcOp oldValue = this.typUcOp;
		this.typUcOp = typUcOp;
		firePropertyChange(TYP_UC_OP, oldValue, typUcOp);
	}

	@ManyToOne
	@JoinColumn(name = "IdStred")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Stredisko getStredisko() {
		return stredisko;
	}

	public void setStredisko(Stredisko stredisko) {
		Stredisko oldValue = this.stredisko;
		this.stredisko = stredisko;
		firePropertyChange(STREDISKO, oldValue, stredisko);
	}

	@ManyToOne
	@JoinColumn(name = "IdZakazky")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Zakazka getZakazka() {
		return zakazka;
	}

	public void setZakazka(Zakazka zakazka) {
		Zakazka oldValue = this.zakazka;
		this.zakazka = zakazka;
		firePropertyChange(ZAKAZKA, oldValue, zakazka);
	}

	@ManyToOne
	@JoinColumn(name = "IdCinnost")
	@Fetch(FetchMode.SELECT)
	@LazyToOne(LazyToOneOption.PROXY)
	public Cinnost getCinnost() {
		return cinnost;
	}

	public void setCinnost(Cinnost cinnost) {
		Cinnost oldValue = this.cinnost;
		this.cinnost = cinnost;
		firePropertyChange(CINNOST, oldValue, cinnost);
	}

}
